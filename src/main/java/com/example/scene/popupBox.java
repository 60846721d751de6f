/*
 * Shows a message over the game scene, chosen by the messageType string given to the constructor:
 * the toss result, a skipped turn, bearing off, a won or lost match, or a prompt to leave for the
 * main menu. All content is placed relative to a background panel centred on the point (512, 300).
 * The toss, skip-turn and bearing-off messages close themselves through removePopup after two
 * seconds, while the won, lost and main-menu layouts wait for a button tap. Closing in place
 * clears this scene and calls clearChildScene on the GameScene; buttons that leave the game
 * instead call gameScene.clearScene and then BackGammon.setScene.
 */
package com.example.scene;

import com.example.common.Constants;
import com.example.manager.AudioManager;
import com.example.manager.TextureManager;
import com.example.newbackgammon.BackGammon;

import org.anddev.andengine.engine.handler.timer.ITimerCallback;
import org.anddev.andengine.engine.handler.timer.TimerHandler;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.Text;
import org.anddev.andengine.input.touch.TouchEvent;

public class popupBox extends Scene {

	private TextureManager textureManager;
	private BackGammon backGammon;
	/**
	 * The scene this popup overlays; every close or leave path goes through it.
	 */
	private GameScene gameScene;
	private Sprite popupBg;
	private AudioManager audioManager;

	public popupBox(TextureManager textureManager,
			final BackGammon tempBackGammon, GameScene tempGameScene,
			String messageType, AudioManager audioManager) {

		// Popup BG without moving background
		this.setBackgroundEnabled(false);

		this.gameScene = tempGameScene;
		this.backGammon = tempBackGammon;
		this.textureManager = textureManager;
		this.audioManager = audioManager;

		// Centres the panel on (512, 300) by subtracting half its size: a 400 by 300 region, for
		// example, lands at x 312 and y 150. Every child below is offset from this corner.
		popupBg = new Sprite(512
				- textureManager.popupBgTextureRegion.getWidth() / 2, 300
				- textureManager.popupBgTextureRegion.getHeight() / 2,
				textureManager.popupBgTextureRegion.deepCopy());
		this.attachChild(popupBg);

		// Matching ignores case; a type that matches none of these branches leaves only the empty
		// panel, with no buttons and no timer to remove it.
		if (messageType.equalsIgnoreCase(Constants.POPUPTURNDECIDE)) {
			addTurnDecideItems();
		} 
		
		else if (messageType.equalsIgnoreCase(Constants.POPUPSKIPTURN)) {
			addSkipTurnItems();
		} 
		
		else if (messageType.equalsIgnoreCase(Constants.POPUPBEARINGOFF)) {
			addBearingOffItems();
		} 
		
		else if (messageType.equalsIgnoreCase(Constants.POPUPMATCHWON)) {
			addMatchWonItems();
		} 
		
		else if (messageType.equalsIgnoreCase(Constants.POPUPMATCHLOST)) {
			addMatchLostItems();
		} 
		
		else if (messageType.equalsIgnoreCase(Constants.POPUPMAINMENU)) {
			addMainMenuItems();
		}

		this.setTouchAreaBindingEnabled(true);

	}

	/**
	 * It shows Main menu popuup
	 */
	private void addMainMenuItems() {

		Sprite mainMenuMsg = new Sprite(popupBg.getX() + 18, popupBg.getY()
				+ 20, textureManager.menuMsgTextureRegion.deepCopy());
		this.attachChild(mainMenuMsg);

		Sprite mainMenuBtn = new Sprite(popupBg.getX() + 70,
				popupBg.getY() + 300,
				textureManager.popupMenuBtnTextureRegion.deepCopy()) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {

				// Each button returns false whatever happens, so even a handled tap is not
				// reported to the scene as consumed.
				if (pSceneTouchEvent.isActionDown()) {
					gameScene.clearScene();
					backGammon.setScene(Constants.MENU_SCENE);
				}
				return false;
			}
		};
		this.registerTouchArea(mainMenuBtn);
		this.attachChild(mainMenuBtn);

		Sprite cancelBtn = new Sprite(mainMenuBtn.getX() + 200, popupBg.getY()
				+ 300, textureManager.cancelBtnTextureRegion.deepCopy()) {

			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {

				// Cancel closes the popup in place: the touch areas are removed so the buttons
				// stop catching taps, and clearChildScene drops this overlay from the game scene.
				if (pSceneTouchEvent.isActionDown()) {
					this.clearEntityModifiers();
					popupBox.this.clearTouchAreas();
					this.detachChildren();
					gameScene.clearChildScene();
				}
				return false;
			}
		};

		this.registerTouchArea(cancelBtn);
		this.attachChild(cancelBtn);
	}

	/**
	 * It shows match lost popup
	 */
	private void addMatchLostItems() {

		// The lost sound plays only when sound is on and an AudioManager was supplied.
		if (audioManager != null && Constants.isSoundOn) {
			audioManager.matchLostMusic.play();
		}

		Sprite matchLostMsg = new Sprite(popupBg.getX() + 70, popupBg.getY()
				+ 60, textureManager.gameLostTextureRegion.deepCopy());
		this.attachChild(matchLostMsg);

		Sprite mainMenuBtn = new Sprite(popupBg.getX() + 65,
				popupBg.getY() + 280,
				textureManager.popupMenuBtnTextureRegion.deepCopy()) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.isActionDown()) {
					gameScene.clearScene();
					backGammon.setScene(Constants.MENU_SCENE);
				}
				return false;
			}
		};
		this.registerTouchArea(mainMenuBtn);
		this.attachChild(mainMenuBtn);

		Sprite newMatchBtn = new Sprite(mainMenuBtn.getX() + 200,
				popupBg.getY() + 280,
				textureManager.newGameBtnTextureRegion.deepCopy()) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				// New match clears the current game scene and asks BackGammon to show the game
				// scene again.
				if (pSceneTouchEvent.isActionDown()) {
					gameScene.clearScene();
					backGammon.setScene(Constants.GAME_SCENE);
				}
				return false;
			}
		};
		this.registerTouchArea(newMatchBtn);
		this.attachChild(newMatchBtn);
	}

	/**
	 * It shows match won popup
	 */
	private void addMatchWonItems() {

		if (audioManager != null && Constants.isSoundOn) {
			audioManager.matchWonMusic.play();
		}

		Sprite matchWonMsg = new Sprite(popupBg.getX() + 60, popupBg.getY()
				+ 20, textureManager.gameWonTextureRegion.deepCopy());
		this.attachChild(matchWonMsg);

		Sprite mainMenuBtn = new Sprite(popupBg.getX() + 67,
				popupBg.getY() + 300,
				textureManager.popupMenuBtnTextureRegion.deepCopy()) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.isActionDown()) {
					gameScene.clearScene();
					backGammon.setScene(Constants.MENU_SCENE);
				}
				return false;
			}
		};
		this.registerTouchArea(mainMenuBtn);
		this.attachChild(mainMenuBtn);

		Sprite newMatchBtn = new Sprite(mainMenuBtn.getX() + 200,
				popupBg.getY() + 300,
				textureManager.newGameBtnTextureRegion.deepCopy()) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.isActionDown()) {
					gameScene.clearScene();
					backGammon.setScene(Constants.GAME_SCENE);
				}
				return false;
			}
		};
		this.registerTouchArea(newMatchBtn);
		this.attachChild(newMatchBtn);

		// Stars are spread symmetrically around offset 191: one star sits at 191, two sit 71
		// either side at 120 and 262, and three are spaced 142 apart at 49, 191 and 333. Any other
		// count, such as 0, draws none.
		if (Constants.STARSACHIEVED == 1) {
			Sprite star1 = new Sprite(popupBg.getX() + 191,
					popupBg.getY() + 130,
					textureManager.starTextureRegion.deepCopy());
			this.attachChild(star1);
		} else if (Constants.STARSACHIEVED == 2) {
			Sprite star1 = new Sprite(popupBg.getX() + 120,
					popupBg.getY() + 130,
					textureManager.starTextureRegion.deepCopy());
			this.attachChild(star1);

			Sprite star2 = new Sprite(popupBg.getX() + 262,
					popupBg.getY() + 130,
					textureManager.starTextureRegion.deepCopy());
			this.attachChild(star2);
		} else if (Constants.STARSACHIEVED == 3) {
			Sprite star1 = new Sprite(popupBg.getX() + 191,
					popupBg.getY() + 130,
					textureManager.starTextureRegion.deepCopy());
			this.attachChild(star1);

			Sprite star2 = new Sprite(popupBg.getX() + 49,
					popupBg.getY() + 130,
					textureManager.starTextureRegion.deepCopy());
			this.attachChild(star2);

			Sprite star3 = new Sprite(popupBg.getX() + 333,
					popupBg.getY() + 130,
					textureManager.starTextureRegion.deepCopy());
			this.attachChild(star3);
		}

	}

	/**
	 * It shows bearing off popup
	 */
	private void addBearingOffItems() {

		Sprite bearingOffMsg = new Sprite(popupBg.getX() - 90,
				popupBg.getY() + 50,
				textureManager.bearingOffMsgTextureRegion.deepCopy());
		this.attachChild(bearingOffMsg);
		removePopup();
	}

	/**
	 * It shows skip turn popup
	 */
	private void addSkipTurnItems() {

		Sprite skipTurnMsg = new Sprite(popupBg.getX() + 20,
				popupBg.getY() + 40,
				textureManager.skipTurnTextureRegion.deepCopy());
		this.attachChild(skipTurnMsg);
		removePopup();
	}

	/**
	 * It shows toss winner popup
	 */
	private void addTurnDecideItems() {

		// The shown names are kept in locals, leaving the Constants names unchanged. A name longer
		// than 18 characters is cut to its first 17, so a 20-character name shows 17 while an
		// 18-character name is shown whole.
		String tempPlayerName = Constants.PlayerName;
		String tempComputerName = Constants.ComputerName;

		if (Constants.TOSSWINNER.equalsIgnoreCase(Constants.USERPLAYER)) {
			Text popupMsg;

			if (Constants.PlayerName.length() > 18) {
				tempPlayerName = Constants.PlayerName.substring(0, 17);
			}

			// When the user wins the toss, their own colour goes first, so White is named if
			// isWhiteCheckerForUser is set.
			if (Constants.isWhiteCheckerForUser) {
				popupMsg = new Text(popupBg.getX() + 24, popupBg.getY() + 75,
						textureManager.popupBoxMsgText, tempPlayerName
								+ "\nWon The Toss \nWhite Checker goes First");
			} else {
				popupMsg = new Text(popupBg.getX() + 24, popupBg.getY() + 75,
						textureManager.popupBoxMsgText, tempPlayerName
								+ " \nWon The Toss \nBlack Checker goes First");
			}
			this.attachChild(popupMsg);
		} else if (Constants.TOSSWINNER
				.equalsIgnoreCase(Constants.COMPUTERPLAYER)) {
			Text popupMsg;

			if (Constants.ComputerName.length() > 18) {
				tempComputerName = Constants.ComputerName.substring(0, 17);
			}

			// The computer holds the other colour, so the wording is reversed: with the user on
			// white, a computer toss win means Black goes first.
			if (Constants.isWhiteCheckerForUser) {
				popupMsg = new Text(popupBg.getX() + 24, popupBg.getY() + 75,
						textureManager.popupBoxMsgText, tempComputerName
								+ "\nWon The Toss \nBlack Checker goes First");
			} else {
				popupMsg = new Text(popupBg.getX() + 24, popupBg.getY() + 75,
						textureManager.popupBoxMsgText, tempComputerName
								+ "\nWon The Toss \nWhite Checker goes First");
			}
			this.attachChild(popupMsg);
		} else {
			// Any TOSSWINNER that is neither player is treated as a tied roll, and this two-line
			// text sits lower, at offset 125 instead of 75.
			Text popupMsg = new Text(popupBg.getX() + 24, popupBg.getY() + 125,
					textureManager.popupBoxMsgText,
					"Both Dices have same \nDigit. Roll Dice Again");
			this.attachChild(popupMsg);
		}

		removePopup();
	}

	/**
	 * It removes popup after specific time period
	 */
	private void removePopup() {

		// A one-shot TimerHandler, since the false argument turns off repeating, fires after 2
		// seconds. It then clears this popup's modifiers, touch areas and children and asks the
		// game scene to drop it as its child scene.
		this.registerUpdateHandler(new TimerHandler(2, false,
				new ITimerCallback() {

					@Override
					public void onTimePassed(TimerHandler pTimerHandler) {

						popupBox.this.clearEntityModifiers();
						popupBox.this.clearTouchAreas();
						popupBox.this.detachChildren();
						gameScene.clearChildScene();

					}

				}));

	}

}
