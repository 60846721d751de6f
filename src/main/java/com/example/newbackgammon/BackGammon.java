/*
 * Android activity, built on AndEngine's BaseGameActivity, that runs the backgammon game: it sets
 * up a landscape engine, builds the texture, audio and data managers, and switches among scenes
 * chosen by integer ids. AndEngine calls onLoadEngine, then onLoadResources, then onLoadScene, so
 * the managers exist before the first scene is made and are handed to every scene built later. The
 * back key sends each scene to a parent scene, and the pause and resume hooks remember which of
 * the four music tracks to restart.
 */
package com.example.newbackgammon;

import android.view.KeyEvent;
import android.view.WindowManager;

import com.example.common.Constants;
import com.example.manager.AudioManager;
import com.example.manager.DataManager;
import com.example.manager.TextureManager;
import com.example.scene.GameOverScene;
import com.example.scene.GameScene;
import com.example.scene.InstructionScene;
import com.example.scene.LevelSelectScene;
import com.example.scene.LoadingScene;
import com.example.scene.MenuScene;
import com.example.scene.OptionsScene;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.ui.activity.BaseGameActivity;

public class BackGammon extends BaseGameActivity{

	private Camera mCamera;
	private Scene mScene;
	private TextureManager textureManager;
	private AudioManager audioManager;
	private DataManager dataManager;
	/**
	 * Set by onPause to record which tracks it paused, and read by onResume to restart just those.
	 */
	private boolean isGameMusicPlaying,isOtherSceneMusicPlaying,isMatchLostMusicPlaying,isMatchWonMusicPlaying;
	@Override
	public Engine onLoadEngine() 
	{
		mCamera=new Camera(0,0,Constants.CAMERA_WIDTH,Constants.CAMERA_HEIGHT);
		
		((WindowManager)getSystemService(WINDOW_SERVICE)).getDefaultDisplay();
		
		// RatioResolutionPolicy keeps the camera's width-to-height ratio on any screen size; sound
		// and music must be enabled here, or the audio manager cannot create its tracks.
		final EngineOptions engineOptions=new EngineOptions(true, EngineOptions.ScreenOrientation.LANDSCAPE, new RatioResolutionPolicy(Constants.CAMERA_WIDTH, Constants.CAMERA_HEIGHT), mCamera).setNeedsSound(true).setNeedsMusic(true);
		// Touch events are handled on the engine's update thread, so scene touch code runs in step
		// with entity updates.
		engineOptions.getTouchOptions().setRunOnUpdateThread(true);
		engineOptions.getRenderOptions().disableExtensionVertexBufferObjects();
		return new Engine(engineOptions);
	}

	@Override
	public void onLoadResources() 
	{
		textureManager=new TextureManager(this);
		// Only the loading texture is loaded here, since the loading scene built next needs it
		// right away.
		textureManager.loadLoadingTexture();
		
		audioManager=new AudioManager(this);
		
		dataManager=new DataManager(this);
	}

	@Override
	public Scene onLoadScene() 
	{
		// The loading scene gets this activity, so it can call setScene once it has finished.
		mScene=new LoadingScene(textureManager, this);
		return mScene;
	}

	// Scene ids: 1 menu, 2 level select, 3 game, 4 options, 5 game over, 6 instructions
	public void setScene(int sceneName)
	{
		switch(sceneName)
		{
			case Constants.MENU_SCENE:
					mScene=new MenuScene(textureManager, this, audioManager, dataManager);
					break;
					
			case Constants.LEVEL_SELECT_SCENE:
					mScene=new LevelSelectScene(textureManager, this, dataManager, audioManager);
					break;
					
			case Constants.GAME_SCENE:
					mScene=new GameScene(textureManager, this, dataManager, audioManager);
					break;
					
			case Constants.OPTIONS_SCENE:
					mScene=new OptionsScene(textureManager, this, audioManager, dataManager);
					break;
	
			case Constants.GAME_OVER_SCENE:
					mScene=new GameOverScene(textureManager, this, dataManager, audioManager);
					break;
					
			case Constants.INSTRUCTION_SCENE:
					mScene=new InstructionScene(textureManager, this, dataManager, audioManager);
					break;
		}

		// The new scene replaces the current one on the engine, and mScene is kept for onKeyDown
		// to read its id.
		getEngine().setScene(mScene);
	}

	
	@Override
	public void onLoadComplete() 
	{
		
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) 
	{
		// Returning true for the back key stops the default handling that would close the
		// activity; any other key returns false and gets the default handling.
		boolean isKeyProcessed=false;

		if(keyCode==KeyEvent.KEYCODE_BACK && event.getAction()==KeyEvent.ACTION_DOWN)
		{
			// the current scene's id is stored as its user data
			int currentScene=Integer.parseInt(mScene.getUserData().toString());
			switch(currentScene)
			{
				// On the menu the back key ends the activity.
				case Constants.MENU_SCENE : finish();
										   break;
										   
				case Constants.LEVEL_SELECT_SCENE : if(audioManager!=null && Constants.isSoundOn && audioManager.otherSceneMusic.isPlaying())
														audioManager.otherSceneMusic.pause();
												  setScene(Constants.MENU_SCENE);
												  break;
												  
				// The game scene may be playing the game track or a won or lost track, so all
				// three are paused before going back to the menu.
				case Constants.GAME_SCENE : if(audioManager!=null && Constants.isSoundOn && audioManager.gameSceneMusic.isPlaying())
													audioManager.gameSceneMusic.pause();	
										   if(audioManager!=null && Constants.isSoundOn && audioManager.matchLostMusic.isPlaying())
													audioManager.matchLostMusic.pause();	
										   if(audioManager!=null && Constants.isSoundOn && audioManager.matchWonMusic.isPlaying())
													audioManager.matchWonMusic.pause();	
									 	   setScene(Constants.MENU_SCENE);
									 	   break;
										   
				case Constants.OPTIONS_SCENE : if(audioManager!=null && Constants.isSoundOn && audioManager.otherSceneMusic.isPlaying())
														audioManager.otherSceneMusic.pause();
												  setScene(Constants.MENU_SCENE);
												  break;
				// Game over goes back to level select, not the menu, and no music is paused on
				// this path.
				case Constants.GAME_OVER_SCENE : setScene(Constants.LEVEL_SELECT_SCENE);
											   break;
											   
				case Constants.INSTRUCTION_SCENE : if(audioManager!=null && Constants.isSoundOn && audioManager.otherSceneMusic.isPlaying())
														audioManager.otherSceneMusic.pause();
												  setScene(Constants.MENU_SCENE);
												  break;
				
			}
			isKeyProcessed=true;
		}
		else
			isKeyProcessed=false;
		return isKeyProcessed;
    }

	@Override
	protected void onPause() 
	{
		// All flags are cleared first, so a track paused on an earlier pause is not resumed twice.
		isGameMusicPlaying=false;
		isOtherSceneMusicPlaying=false;
		isMatchLostMusicPlaying=false;
		isMatchWonMusicPlaying=false;
		if(audioManager!=null && Constants.isSoundOn)
		{
			if(audioManager.gameSceneMusic.isPlaying()) 
			{
				audioManager.gameSceneMusic.pause();
				isGameMusicPlaying=true;
			}
			if(audioManager.otherSceneMusic.isPlaying()) 
			{
				audioManager.otherSceneMusic.pause();
				isOtherSceneMusicPlaying=true;
			}
			if(audioManager.matchLostMusic.isPlaying()) 
			{
				audioManager.matchLostMusic.pause();
				isMatchLostMusicPlaying=true;
			}
			if(audioManager.matchWonMusic.isPlaying()) 
			{
				audioManager.matchWonMusic.pause();
				isMatchWonMusicPlaying=true;
			}
		}
		super.onPause();
	}
	
	@Override
	protected void onResume() 
	{
		// If sound was turned off while paused, nothing is resumed, though the flags stay set.
		if(audioManager!=null && Constants.isSoundOn)
		{
			if(isGameMusicPlaying) 
				audioManager.gameSceneMusic.resume();
			if(isOtherSceneMusicPlaying) 
				audioManager.otherSceneMusic.resume();
			if(isMatchLostMusicPlaying)
				audioManager.matchLostMusic.resume();
			if(isMatchWonMusicPlaying)
				audioManager.matchWonMusic.resume();
		}
		super.onResume();
	}
	
	@Override
	protected void onDestroy() 
	{
		super.onDestroy();
		System.exit(0);
	}
}
