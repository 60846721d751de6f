package com.example.scene;

import com.example.common.Constants;
import com.example.manager.AudioManager;
import com.example.manager.DataManager;
import com.example.manager.TextureManager;
import com.example.newbackgammon.BackGammon;

import javax.microedition.khronos.opengles.GL10;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.scene.background.SpriteBackground;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.util.GLHelper;

/**
 * Class :- MenuScene
 * This scene is the representation of main menu.
 * It displays different menu items.<br>
 * <ol>
 * <li> Instructions Button
 * <li> One Player Button
 * <li> Options Button
 * </ol>
 *
 */
public class MenuScene extends Scene implements Scene.IOnAreaTouchListener {

	private BackGammon backGammon;						// activity object
	private AudioManager audioManager;					// audio manager to stop and play audio
	private DataManager dataManager;					// Shared preference object

	// Different lables
	private static final String INSTRUCTION = "INSTRUCTION";
	private static final String OPTIONS = "OPTIONS";
	private static final String ONEPLAYER = "ONEPLAYER";
	private AnimatedSprite soundSprite;
	private Sprite playButton;

	/**
	 * Constructor :- MenuScene
	 * This is default constructor which initializes the backgammon class instance and main scene background.
	 * @param textureManager :- Instance of TextureManager to fetch different textures
	 * @param pBackGammon :- backgammon instance
	 * @param dataManager 
	 * @param audioManager 
	 */
	public MenuScene(TextureManager textureManager, final BackGammon pBackGammon, AudioManager audioManager, DataManager dataManager)
	{
		// set backgammon
		this.backGammon = pBackGammon;
		// Scene id 1, the id the other scenes pass to setScene to return here.
		setUserData(Constants.MENU_SCENE);		// user data for current scene
		// add background to current scene
		setBackground(new SpriteBackground(new Sprite(0, 0, textureManager.menuBgRegion.deepCopy()) {
			@Override
			protected void onInitDraw(GL10 pGL) {
				// Dithering
				GLHelper.enableDither(pGL);
				super.onInitDraw(pGL);
			}
		}));

		// This constructor takes AudioManager before DataManager, the reverse of the order in the
		// other scene constructors.
		this.audioManager = audioManager;
		this.dataManager = dataManager;

		// get sound and show point value
		Constants.isSoundOn = dataManager.getSoundValue();

		// play audio for scene
		if( audioManager != null && Constants.isSoundOn)
		{
			// The stored sound value is loaded above, so a game started with sound off is silent.
			audioManager.otherSceneMusic.seekTo(0);
			audioManager.otherSceneMusic.play();
			audioManager.otherSceneMusic.setLooping(true);
		}

		// Settings are copied from dataManager into Constants each time the menu is built.
		Constants.IsShowPossiblePoint = dataManager.getShowPossiblePoint();
		Constants.IsShowPipeCount = dataManager.getPipeCount();

		// set user and computer player score to 0
		Constants.USERPLAYERSCORE = 0;
		Constants.COMPUTERPLAYERSCORE = 0;

		// sprite for instructions
		Sprite instructionSprite = new Sprite(815, 152, textureManager.instructionBtnTextureRegion.deepCopy());
		registerTouchArea(instructionSprite);			// register this sprite
		instructionSprite.setUserData(INSTRUCTION);		// set its label for easy identification
		attachChild(instructionSprite);					// add instruction sprite to current scene

		// sprite for play button
		Sprite onePlayerBtn = new Sprite(745, 280, textureManager.onePlayerTextureRegion.deepCopy());
		registerTouchArea(onePlayerBtn);			// register this sprite
		onePlayerBtn.setUserData(ONEPLAYER);		// set its label for easy identification
		attachChild(onePlayerBtn);					// add one player sprite to current scene

		// sprite for options button
		Sprite optionsbtn = new Sprite(745, 380, textureManager.optionsTextureRegion.deepCopy());
		registerTouchArea(optionsbtn);			// register this sprite
		optionsbtn.setUserData(OPTIONS);		// set its label for easy identification
		attachChild(optionsbtn);					// add options sprite to current scene

		// setting scene listener
		setOnAreaTouchListener(this);
		// With binding on, move and up events go to the area that received the down event, even
		// after the finger leaves it.
		setTouchAreaBindingEnabled(true);
	}

	/** (non-Javadoc)
	 * @see org.anddev.andengine.entity.scene.Scene.IOnAreaTouchListener#onAreaTouched(org.anddev.andengine.input.touch.TouchEvent, org.anddev.andengine.entity.scene.Scene.ITouchArea, float, float)
	 */
	@Override
	public boolean onAreaTouched(TouchEvent event, ITouchArea pTouchArea,
			float pTouchAreaLocalX, float pTouchAreaLocalY) {

		// if current event is action up
		if(event.isActionUp())
		{
			// if current touch area is texture sprite
			if(pTouchArea instanceof Sprite)
			{
				// get the pointer to current sprite
				Sprite sprite = (Sprite)pTouchArea;
				// if user press on instruction button
				if(sprite.getUserData().toString().equalsIgnoreCase(INSTRUCTION))
				{
					// Menu buttons act only on the up event. Down and move events are not
					// consumed.
					clearScene();
					backGammon.setScene(Constants.INSTRUCTION_SCENE);
					return true;
				}
				// if user press on option button
				else if(sprite.getUserData().toString().equalsIgnoreCase(OPTIONS))
				{
					clearScene();
					backGammon.setScene(Constants.OPTIONS_SCENE);
					return true;
				}
				// if user press on one player button
				else if(sprite.getUserData().toString().equalsIgnoreCase(ONEPLAYER))
				{
					// clear current scene
					clearScene();
					backGammon.setScene(Constants.LEVEL_SELECT_SCENE);
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Instance method :- clearScene
	 * This method is responsible to clear the current scene.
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

		// Deferred to the update thread, so the clearing happens after the setScene call in the
		// touch handler.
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
