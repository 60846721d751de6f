package com.example.scene;

import com.example.common.Constants;
import com.example.manager.AudioManager;
import com.example.manager.DataManager;
import com.example.manager.TextureManager;
import com.example.newbackgammon.BackGammon;

import org.anddev.andengine.engine.handler.timer.ITimerCallback;
import org.anddev.andengine.engine.handler.timer.TimerHandler;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

/**
 * Class :- InstructionScene
 * This class is responsible to display instruction scene for playing the game.
 *
 */
public class InstructionScene extends Scene {

	private Sprite sprite;				// sprite to show new animation
	TextureRegion textureRegions [];	// area of instructions

	private BackGammon backGammon;
	private AudioManager audioManager;

	/**
	 * Index of the next instruction frame. It runs from 0 up to 16, and at 16 the timer leaves the
	 * scene.
	 */
	private int frameIndex=0;


	/**
	 * Constructor :- InstructionScene
	 * default constructor
	 * @param textureManager
	 * @param backGammon
	 */
	public InstructionScene(final TextureManager textureManager, final BackGammon backGammon, DataManager dataManager, AudioManager audioManager) {
		// Same number that MenuScene passes to setScene to open this scene.
		setUserData(Constants.INSTRUCTION_SCENE);
		this.backGammon = backGammon;
		this.audioManager = audioManager;

		// if audio is available and sound is on 
		if( audioManager != null && Constants.isSoundOn)
		{
			// Rewound before play so the music starts from the beginning each time this scene is
			// built.
			audioManager.otherSceneMusic.seekTo(0);
			audioManager.otherSceneMusic.play();
			audioManager.otherSceneMusic.setLooping(true);
		}

		// play animation in current scene
		playAnimation(textureManager, backGammon);
	}

	/**
	 * Instance method :- playAnimation
	 * This method is responsible to plays animation in scene.
	 * @param textureManager
	 * @param backGammon
	 */
	private void playAnimation(final TextureManager textureManager, final BackGammon backGammon)
	{
		// get animation setting
		textureRegions = textureManager.instructionTextureRegions;

		// get timer object
		TimerHandler timerHandler = new TimerHandler(1, true, new ITimerCallback() {

			@Override
			public void onTimePassed(TimerHandler pTimerHandler) {
				// The timer fires once a second. Frames 0 to 15 appear at 1 s to 16 s, and the
				// menu opens at 17 s. textureRegions needs at least 16 entries.
				if(frameIndex==16)
				{
					// clear handler
					clearUpdateHandlers();
					// The handlers were cleared directly above, so the timer stops now instead of
					// waiting for clearScene's deferred clearing.
					clearScene();
					backGammon.setScene(Constants.MENU_SCENE);
				}
				else
				{
					// Frames are stacked, not replaced. Each new sprite is attached over the
					// earlier ones until the scene is cleared.
					sprite = new Sprite(128, 75, textureRegions[frameIndex].deepCopy());
					// Enlarges by a third; for example, a 600-pixel-wide frame draws about 800
					// pixels wide.
					sprite.setScale(1.3333f);
					// attach this sprite to current scene
					attachChild(sprite);
					frameIndex++;
				}
			}
		});
		// register current timer 
		registerUpdateHandler(timerHandler);

		// attach back sprite for current scene
		Sprite previousBtn = new Sprite(2, 495, textureManager.previousTextureRegion.deepCopy())
		{
			/** (non-Javadoc)
			 * @see org.anddev.andengine.entity.primitive.BaseRectangle#onAreaTouched(org.anddev.andengine.input.touch.TouchEvent, float, float)
			 */
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				boolean eventHandled = false;
				// if action down is fired
				if(pSceneTouchEvent.isActionDown())
				{
					// clear current scene
					clearScene();
					// move to menu scene
					backGammon.setScene(Constants.MENU_SCENE);
					eventHandled = true;
				}
				return eventHandled;
			}
		};
		// keep it hidden
		previousBtn.setVisible(false);
		// attaching sprites on scene
		registerTouchArea(previousBtn);
		// Hidden but still registered as a touch area. Its own onAreaTouched handles the down
		// event, since this scene sets no area touch listener.
		attachChild(previousBtn);
	}

	/**
	 * Instance method :- clearScene
	 * This method is responsible to clear current scene.
	 */
	private void clearScene() 
	{
		// if audio is available and its playing than stop it 
		if( audioManager != null && Constants.isSoundOn)
		{
			// if its playing than stop it.
			if(audioManager.otherSceneMusic.isPlaying())
			{
				// Paused only under the same condition that started the music in the constructor.
				audioManager.otherSceneMusic.pause();
			}
		}

		backGammon.runOnUpdateThread(new Runnable() 
		{ 
			@Override 
			public void run() 
			{ 
				detachChildren();
				clearEntityModifiers();
				clearTouchAreas();
				clearUpdateHandlers();
			} 
		});
	}

}
