package com.example.scene;

import com.example.common.Constants;
import com.example.manager.AudioManager;
import com.example.manager.DataManager;
import com.example.manager.TextureManager;
import com.example.newbackgammon.BackGammon;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.input.touch.TouchEvent;

/**
 * Class: GameOverScene
 * Purpose: This class is a representation of Game Over scene 
 *          where it display current game over screen and provides 
 *          capability to go back to main menu or next level game screen.
 */
public class GameOverScene extends Scene implements Scene.IOnAreaTouchListener {
	/**
	 * Nothing in this class reads textureManager after the constructor stores it.
	 */
	private TextureManager textureManager;					// textureManager to get background textures
	private BackGammon backGammon;							// backgammon activity object

	private static final String NEXT = "NEXT";				// user data for next button
	private static final String BACK = "BACK";				// user data for back button
	private static final String RELOAD = "RELOAD";			// user data for reload button
	private static final String HOME = "HOME";				// user data for home buttin

	/**
	 * Constructor 
	 * This is default constructor of GameOverScene
	 * @param textureManager :- textureManager having all required textures
	 * @param backGammon :- backgammon activity
	 */
	public GameOverScene(TextureManager textureManager, BackGammon backGammon, DataManager dataManager, AudioManager audioManager) {
		// Initialization
		this.backGammon = backGammon;
		this.textureManager = textureManager;

		// setting user data for game over scene
		setUserData(Constants.GAME_OVER_SCENE);

		// register touch listener for current scene
		setOnAreaTouchListener(this);
		setTouchAreaBindingEnabled(true);
	}

	/**
	 * Method :- clearScene
	 * This method is responsible to clear the current scene from Game. 
	 */
	private void clearScene() 
	{
		// Clearing is posted to the update thread so children and touch areas are not removed
		// while the engine is iterating them. It runs after the current touch handling, including
		// the setScene call that follows clearScene.
		backGammon.runOnUpdateThread(new Runnable() 
		{ 
			@Override 
			public void run() 
			{ 
				detachChildren();
				clearEntityModifiers();
				clearTouchAreas();
				// Update handlers are dropped too, so nothing registered on this scene keeps
				// running once it is left.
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

		// if user press on some button
		if(event.isActionDown())
		{
			// if this is sprite click task
			if(pTouchArea instanceof Sprite)
			{
				// get this sprite object 
				Sprite pSprite = ((Sprite)pTouchArea);
				// Every sprite that reaches this point must carry user data, or toString() fails
				// on the missing value.
				String userData = pSprite.getUserData().toString();

				// if this is next button
				if(userData.equalsIgnoreCase(NEXT))
				{
					// A down event only enlarges the button by 10% as press feedback. The button's
					// action waits for the up event.
					pSprite.setScale(1.1f);
					return true;
				}
				// if this is back button
				else if(userData.equalsIgnoreCase(BACK))
				{
					pSprite.setScale(1.1f);
					return true;
				}
				// if this is Reload button
				else if(userData.equalsIgnoreCase(RELOAD))
				{
					pSprite.setScale(1.1f);
					return true;
				}
				// if this is Home button
				else if(userData.equalsIgnoreCase(HOME))
				{
					pSprite.setScale(1.1f);
					return true;
				}
			}
		}

		if(event.isActionMove())
		{
			// if this is sprite click task
			if(pTouchArea instanceof Sprite)
			{
				// get this sprite object 
				Sprite pSprite = ((Sprite)pTouchArea);
				String userData = pSprite.getUserData().toString();

				// if this is next button
				if(userData.equalsIgnoreCase(NEXT))
				{
					// Moving the finger puts the button back to its normal scale.
					pSprite.setScale(1.0f);
					return true;
				}
				// if this is back button
				else if(userData.equalsIgnoreCase(BACK))
				{
					pSprite.setScale(1.0f);
					return true;
				}
				// if this is Reload button
				else if(userData.equalsIgnoreCase(RELOAD))
				{
					pSprite.setScale(1.0f);
					return true;
				}
				// if this is Home button
				else if(userData.equalsIgnoreCase(HOME))
				{
					pSprite.setScale(1.0f);
					return true;
				}
			}
		}

		if(event.isActionUp())
		{
			// if this is sprite click task
			if(pTouchArea instanceof Sprite)
			{
				// get this sprite object 
				Sprite pSprite = ((Sprite)pTouchArea);
				String userData = pSprite.getUserData().toString();

				// if this is next button
				if(userData.equalsIgnoreCase(NEXT))
				{
					clearScene();
					// Only Next advances CURRENTLEVELID. Reload opens the same scene id 3 and
					// leaves the level unchanged.
					Constants.CURRENTLEVELID ++;
					backGammon.setScene(Constants.GAME_SCENE);
					return true;
				}
				// if this is back button
				else if(userData.equalsIgnoreCase(BACK))
				{
					clearScene();
					backGammon.setScene(Constants.LEVEL_SELECT_SCENE);
					return true;
				}
				// if this is Reload button
				else if(userData.equalsIgnoreCase(RELOAD))
				{
					clearScene();
					backGammon.setScene(Constants.GAME_SCENE);
					return true;
				}
				// if this is Home button
				else if(userData.equalsIgnoreCase(HOME))
				{
					clearScene();
					backGammon.setScene(Constants.MENU_SCENE);
					return true;
				}
			}
		}
		// Events on other areas, and event types not matched above, are left unconsumed.
		return false;
	}
}
