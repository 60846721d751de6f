package com.example.scene;

import com.example.common.Constants;
import com.example.manager.AudioManager;
import com.example.manager.DataManager;
import com.example.manager.TextureManager;
import com.example.newbackgammon.BackGammon;
import com.example.objects.InputText;

import javax.microedition.khronos.opengles.GL10;

import android.opengl.GLES11;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.scene.background.SpriteBackground;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.Text;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.util.GLHelper;

/**
 * Class: LevelSelectScene
 * Purpose: This class is responsible to allow user to select mode of game.
 *
 */
public class LevelSelectScene extends Scene implements Scene.IOnAreaTouchListener {

	private TextureManager textureManager;					// textureManager to get background textures
	private BackGammon backGammon;							// backgammon activity object

	private static final String EASY = "EASY";				// user data for easy button
	private static final String HARD = "HARD";				// user data for hard button
	private static final String WHITECHECKER = "WHITECHECKER";	// user data for white checker selection
	private static final String BLACKCHECKER = "BLACKCHECKER";	// user data for black checker selection
	private static final String NEXT = "NEXT";				// user data for next button
	/**
	 * Lower case here, but every check uses equalsIgnoreCase, so the case of these labels does not
	 * matter.
	 */
	private static final String BACK = "back";				// user data for back button
	private DataManager dataManager;						// shared preference manager
	/**
	 * Kept as fields so a touch on one option can update both sprites of its pair.
	 */
	private Sprite easySprite, hardSprite;					// level select sprite for easy and hard
	private Sprite whiteChecker, blackChecker;				// checker selection sprites
	private AudioManager audioManager;						// audio manager to stop and pause.

	InputText userNameInputText;		// input text to take user name

	/**
	 * Constructor: LevelSelectScene 
	 * This class will call in default constructor to initialize required stuff
	 * @param textureManager
	 * @param backGammon
	 */
	public LevelSelectScene(TextureManager textureManager, BackGammon backGammon, DataManager dataManager, AudioManager audioManager) {
		// Initialization
		this.backGammon = backGammon;
		this.textureManager = textureManager;
		this.dataManager = dataManager;

		// setting user data for level selection scene
		setUserData(Constants.LEVEL_SELECT_SCENE);

		// if audio is available and sound is on 
		if( audioManager != null && Constants.isSoundOn)
		{
			audioManager.otherSceneMusic.seekTo(0);
			audioManager.otherSceneMusic.play();
			audioManager.otherSceneMusic.setLooping(true);
		}

		// set Scene Background
		setBackground(new SpriteBackground(new Sprite(0, 0, textureManager.gameBgRegion.deepCopy()) {
			/** (non-Javadoc)
			 * @see org.anddev.andengine.entity.sprite.BaseSprite#onInitDraw(javax.microedition.khronos.opengles.GL10)
			 */
			@Override
			protected void onInitDraw(GL10 pGL) {
				// Dithering
				GLHelper.enableDither(pGL);
				// Dithering is enabled before the normal draw setup to soften colour banding in
				// the background image.
				super.onInitDraw(pGL);
			}

		}));

		// add buttons to current scene
		addButtons();
		addTextBox();

		// Assigned after the buttons and text box are built. Only clearScene reads it, and
		// clearScene runs only from touch handling.
		this.audioManager = audioManager;

		// sort all children to display it on right order
		sortChildren();
		setOnAreaTouchListener(this);
		setTouchAreaBindingEnabled(true);
	}

	/**
	 * Instance Method :- addTextBox
	 * This method is responsible to add text box for input
	 */
	private void addTextBox()
	{
		// Title of level selection scene
		Text enterName = new Text(70, 150, textureManager.bigFont,"Your Name :");
		// attach this to current scene
		attachChild(enterName);

		// get user name from shared preference
		Constants.PlayerName = dataManager.getUserName();

		// initialize it
		userNameInputText = new InputText(325, 150, "User Name", "Enter user name", textureManager.inputTextBoxTextureRegion.deepCopy(), 
				textureManager.userInputFont, 5, 5, backGammon);
		userNameInputText.setPassword(false);

		// set text
		userNameInputText.setText(Constants.PlayerName);
		// add input test to scene
		attachChild(userNameInputText);
		// register this input box as touch listener
		registerTouchArea(userNameInputText);
	}

	/**
	 * Instance method: addButtons
	 * This method is responsible to add all buttons to current scene.
	 * Following are the different types of buttons.
	 * <ol>
	 * <li> Back Button
	 * <li> Next Button
	 * <li> Easy Button
	 * <li> Hard Button
	 * <li> Checker selection
	 * </ol>
	 */
	private void addButtons()
	{
		// previous button initialization
		Sprite previousBtn = new Sprite(10, 485, textureManager.previousTextureRegion.deepCopy());
		// set sprite as back
		previousBtn.setUserData(BACK);
		// register this sprite
		registerTouchArea(previousBtn);
		// attach back button
		attachChild(previousBtn);

		// next button initialization
		Sprite nextBtn = new Sprite(909, 485, textureManager.nextTextureRegion.deepCopy());
		// sprites caption
		nextBtn.setUserData(NEXT);
		// register this sprite
		registerTouchArea(nextBtn);
		// attach next button
		attachChild(nextBtn);

		// easy game selector
		easySprite = new Sprite(325, 400, textureManager.easyTextureRegion.deepCopy());
		easySprite.setUserData(EASY);
		// register this sprite
		registerTouchArea(easySprite);
		attachChild(easySprite);

		// hard game selector
		hardSprite = new Sprite(525, 400, textureManager.hardTextureRegion.deepCopy());
		hardSprite.setUserData(HARD);
		// register this sprite
		registerTouchArea(hardSprite);
		attachChild(hardSprite);

		// set alpha
		if(Constants.GAMELEVEL.equalsIgnoreCase(EASY))
		{
			// Any GAMELEVEL other than EASY, ignoring case, shows Hard as the selected option.
			easySprite.setAlpha(1.0f);
			hardSprite.setAlpha(0.5f);
			// With GL_SRC_ALPHA as the source factor, the 0.5 alpha fades the sprite's own colour,
			// so the unselected option draws half-transparent. The blend function is never reset,
			// and at alpha 1.0 it still draws the sprite at full strength.
			hardSprite.setBlendFunction(GLES11.GL_SRC_ALPHA, GLES11.GL_ONE_MINUS_SRC_ALPHA);
		}
		else
		{
			hardSprite.setAlpha(1.0f);
			easySprite.setAlpha(0.5f);
			easySprite.setBlendFunction(GLES11.GL_SRC_ALPHA, GLES11.GL_ONE_MINUS_SRC_ALPHA);
		}

		// checker selection
		whiteChecker = new Sprite(420, 280, textureManager.whiteWinningPoint.deepCopy());
		whiteChecker.setUserData(WHITECHECKER);
		// register this sprite
		registerTouchArea(whiteChecker);
		attachChild(whiteChecker);

		blackChecker = new Sprite(520, 280, textureManager.blackWinningPoint.deepCopy());
		blackChecker.setUserData(BLACKCHECKER);
		// register this sprite
		registerTouchArea(blackChecker);
		attachChild(blackChecker);

		// set alpha for checker
		if(dataManager.getIsWhiteCheckerForUser())
		{
			// The stored checker choice is copied into Constants every time this scene is built.
			Constants.isWhiteCheckerForUser = true;
			whiteChecker.setAlpha(1.0f);
			blackChecker.setAlpha(0.5f);
			blackChecker.setBlendFunction(GLES11.GL_SRC_ALPHA, GLES11.GL_ONE_MINUS_SRC_ALPHA);
		}
		else
		{
			Constants.isWhiteCheckerForUser = false;
			blackChecker.setAlpha(1.0f);
			whiteChecker.setAlpha(0.5f);
			whiteChecker.setBlendFunction(GLES11.GL_SRC_ALPHA, GLES11.GL_ONE_MINUS_SRC_ALPHA);
		}
	}

	/**
	 * Method :- clearScene
	 * This method is responsible to clear the current scene from Game. 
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

		// Detaching is deferred to the update thread, so children stay attached until after the
		// current touch event has been handled.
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

	/** (non-Javadoc)
	 * @see org.anddev.andengine.entity.scene.Scene.IOnAreaTouchListener#onAreaTouched(org.anddev.andengine.input.touch.TouchEvent, org.anddev.andengine.entity.scene.Scene.ITouchArea, float, float)
	 */
	@Override
	public boolean onAreaTouched(TouchEvent event, ITouchArea pTouchArea,
			float pTouchAreaLocalX, float pTouchAreaLocalY) {

		// if action down is fired on current sprite
		if(event.isActionDown())
		{
			// get current sprite
			if(pTouchArea instanceof Sprite)
			{
				// get this sprite object
				Sprite sprite = ((Sprite)pTouchArea);
				// get the label of the touched sprite
				String signalName = sprite.getUserData().toString(); 
				// if this is back button 
				if(signalName.equalsIgnoreCase(BACK))
				{
					clearScene();
					// Back returns to the menu without saving the typed name.
					backGammon.setScene(Constants.MENU_SCENE);
				}
				// if this is next button
				else if(signalName.equalsIgnoreCase(NEXT))
				{
					clearScene();
					// Read after clearScene. This still works because the text box is detached
					// only later, on the update thread.
					Constants.PlayerName = userNameInputText.getText();
					// set this name into shared preference
					dataManager.setUserName(Constants.PlayerName);
					// The name is saved before the next scene opens.
					backGammon.setScene(Constants.GAME_SCENE);
				}
				// if this is easy button
				else if(signalName.equalsIgnoreCase(EASY))
				{
					easySprite.setAlpha(1.0f);
					hardSprite.setAlpha(0.5f);
					hardSprite.setBlendFunction(GLES11.GL_SRC_ALPHA, GLES11.GL_ONE_MINUS_SRC_ALPHA);
					// Difficulty is kept only in Constants.GAMELEVEL, while the checker choice
					// below is also written to dataManager.
					Constants.GAMELEVEL = EASY;
				}
				// if this is hard button
				else if(signalName.equalsIgnoreCase(HARD))
				{
					Constants.GAMELEVEL = HARD;
					hardSprite.setAlpha(1.0f);
					easySprite.setAlpha(0.5f);
					easySprite.setBlendFunction(GLES11.GL_SRC_ALPHA, GLES11.GL_ONE_MINUS_SRC_ALPHA);
				}
				// if this is black checker
				else if(signalName.equalsIgnoreCase(BLACKCHECKER))
				{
					blackChecker.setAlpha(1.0f);
					whiteChecker.setAlpha(0.5f);
					whiteChecker.setBlendFunction(GLES11.GL_SRC_ALPHA, GLES11.GL_ONE_MINUS_SRC_ALPHA);
					Constants.isWhiteCheckerForUser = false;
					// Saved so the choice is restored the next time this scene is built.
					dataManager.setWhiteCheckerForUser(false);
				}
				// if this is white checker
				else if(signalName.equalsIgnoreCase(WHITECHECKER))
				{
					Constants.isWhiteCheckerForUser = true;
					whiteChecker.setAlpha(1.0f);
					blackChecker.setAlpha(0.5f);
					blackChecker.setBlendFunction(GLES11.GL_SRC_ALPHA, GLES11.GL_ONE_MINUS_SRC_ALPHA);
					dataManager.setWhiteCheckerForUser(true);
				}
			}
		}
		// do nothing
		return false;
	}
}
