/*
 * Builds the options screen, with on/off switches for possible-point hints, the pip count and
 * sound, and a back button to the menu. The constructor picks each switch's starting tile from the
 * DataManager and tags every touch area with a user data string. onAreaTouched matches that string
 * on a finger-down event, flips the tile, saves the new value through the DataManager and copies
 * it into the matching static flag in Constants. Leaving goes through clearScene, which pauses the
 * music and tears the scene down on the engine's update thread.
 */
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

public class OptionsScene extends Scene implements Scene.IOnAreaTouchListener {

	/**
	 * Tags held as user data on the touch areas and compared case-insensitively. Every registered
	 * area carries one, which matters because onAreaTouched calls toString on the touched area's
	 * user data.
	 */
	private static final String SOUND = "SOUND";
	private static final String BACK = "BACK";
	private static final String SHOWPOSSIBLEPOINT = "SHOWPOSSIBLEPOINT";
	private static final String SHOWPIPECOUNT = "SHOWPIPECOUNT";

	private BackGammon backGammon;
	private AnimatedSprite soundSprite;
	private Sprite playButton;
	private AudioManager audioManager;
	private DataManager dataManager;

	public OptionsScene(TextureManager textureManager,
			BackGammon tempBackGammon, AudioManager audioManager,
			DataManager dataManager) {

		this.backGammon = tempBackGammon;
		this.setUserData(Constants.OPTIONS_SCENE);
		this.setBackground(new SpriteBackground(new Sprite(0, 0,
				textureManager.optionsBgRegion.deepCopy()) {
			@Override
			protected void onInitDraw(GL10 pGL) {
				GLHelper.enableDither(pGL);
				super.onInitDraw(pGL);
			}
		}));

		// IF SOUND IS ON THEN PLAY MUSIC
		if (audioManager != null && Constants.isSoundOn) {
			// Restarts the menu music from the beginning and loops it while this screen is open;
			// skipped when sound is off or no AudioManager was passed.
			audioManager.otherSceneMusic.seekTo(0);
			audioManager.otherSceneMusic.play();
			audioManager.otherSceneMusic.setLooping(true);
		}

		Sprite showPossibleMove = new Sprite(42, 200,
				textureManager.showPossibleMoveTextureRegion.deepCopy());
		this.attachChild(showPossibleMove);

		Sprite showPipeCount = new Sprite(50, 300,
				textureManager.showPipeCountTextureRegion.deepCopy());
		this.attachChild(showPipeCount);

		Sprite soundIcon = new Sprite(82, 400,
				textureManager.soundTextureRegion.deepCopy());
		this.attachChild(soundIcon);

		// ON OFF BUTTON FOR POSSIBLE POINT
		AnimatedSprite showPossiblePoint = new AnimatedSprite(750, 200,
				textureManager.onOffTextureRegion.deepCopy());
		showPossiblePoint.setUserData(SHOWPOSSIBLEPOINT);
		// Tile 0 shows on and tile 1 shows off, the same mapping onAreaTouched uses when it flips
		// a switch. Each switch gets its own deepCopy of the shared on/off region, so setting one
		// switch's tile does not change the others.
		if (dataManager.getShowPossiblePoint()) {
			showPossiblePoint.setCurrentTileIndex(0);
		} else {
			showPossiblePoint.setCurrentTileIndex(1);
		}
		this.registerTouchArea(showPossiblePoint);
		this.attachChild(showPossiblePoint);

		// ON OFF BUTTON FOR PIP COUNT
		AnimatedSprite showPipCount = new AnimatedSprite(750, 300,
				textureManager.onOffTextureRegion.deepCopy());
		showPipCount.setUserData(SHOWPIPECOUNT);
		if (dataManager.getPipeCount()) {
			showPipCount.setCurrentTileIndex(0);
		} else {
			showPipCount.setCurrentTileIndex(1);
		}
		this.registerTouchArea(showPipCount);
		this.attachChild(showPipCount);

		// ON OFF BUTTON FOR SOUND
		AnimatedSprite SoundButton = new AnimatedSprite(750, 400,
				textureManager.onOffTextureRegion.deepCopy());
		SoundButton.setUserData(SOUND);
		if (dataManager.getSoundValue()) {
			SoundButton.setCurrentTileIndex(0);
		} else {
			SoundButton.setCurrentTileIndex(1);
		}

		Sprite backButton = new Sprite(10, 485,
				textureManager.previousTextureRegion.deepCopy());
		backButton.setUserData(BACK);
		this.registerTouchArea(backButton);
		this.attachChild(backButton);

		this.registerTouchArea(SoundButton);
		this.attachChild(SoundButton);

		this.audioManager = audioManager;
		this.dataManager = dataManager;

		this.setOnAreaTouchListener(this);
		this.setTouchAreaBindingEnabled(true);
	}

	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
			ITouchArea pTouchArea, float pTouchAreaLocalX,
			float pTouchAreaLocalY) {

		// Only a finger-down acts, so a tap flips a switch once and not again on release; touch
		// area binding keeps that tap's later events on the same area.
		if (pSceneTouchEvent.isActionDown()) {

			if (pTouchArea instanceof Sprite) {
				Sprite touchSprite = (Sprite) pTouchArea;
				if (touchSprite.getUserData().toString()
						.equalsIgnoreCase(BACK)) {
					// This branch does not return, so a back tap falls through and the method ends
					// with false.
					clearScene();
					backGammon.setScene(Constants.MENU_SCENE);
				}

			}

			if (pTouchArea instanceof AnimatedSprite) {
				AnimatedSprite touchSprite = (AnimatedSprite) pTouchArea;

				// SWITCH FOR SOUND
				if (touchSprite.getUserData().toString()
						.equalsIgnoreCase(SOUND)) {

					// From on (tile 0) the switch goes off, stores false and mirrors it into
					// Constants.isSoundOn, which the constructor and clearScene check before
					// touching the music.
					if (touchSprite.getCurrentTileIndex() == 0) {
						touchSprite.setCurrentTileIndex(1);
						dataManager.setSoundValue(false);
						Constants.isSoundOn = dataManager.getSoundValue();
						// The music playing now stops too, since nothing pauses it once sound is off.
						if (audioManager != null)
							audioManager.otherSceneMusic.pause();
					} else {
						touchSprite.setCurrentTileIndex(0);
						dataManager.setSoundValue(true);
						Constants.isSoundOn = dataManager.getSoundValue();
					}
					return true;

				}
				// SWITCH FOR POSSIBLE POINT
				else if (touchSprite.getUserData().toString()
						.equalsIgnoreCase(SHOWPOSSIBLEPOINT)) {
					if (touchSprite.getCurrentTileIndex() == 0) {
						touchSprite.setCurrentTileIndex(1);
						dataManager.setShowPossiblePointValue(false);
						// The flag is set from what the DataManager reports back, not from the
						// literal just written.
						Constants.IsShowPossiblePoint = dataManager
								.getShowPossiblePoint();
					} else {
						touchSprite.setCurrentTileIndex(0);
						dataManager.setShowPossiblePointValue(true);
						Constants.IsShowPossiblePoint = dataManager
								.getShowPossiblePoint();
					}
					return true;
				}
				// SWITCH FOR PIP COUNT
				else if (touchSprite.getUserData().toString()
						.equalsIgnoreCase(SHOWPIPECOUNT)) {
					if (touchSprite.getCurrentTileIndex() == 0) {
						touchSprite.setCurrentTileIndex(1);
						dataManager.setPipeCountValue(false);
						Constants.IsShowPipeCount = dataManager.getPipeCount();
					} else {
						touchSprite.setCurrentTileIndex(0);
						dataManager.setPipeCountValue(true);
						Constants.IsShowPipeCount = dataManager.getPipeCount();
					}
					return true;
				}
			}

		}
		return false;
	}

	/**
	 * This method is used to pause the music and detach all the child
	 */
	private void clearScene() {
		// IF SOUND IS ON THEN PAUSE MUSIC
		if (audioManager != null && Constants.isSoundOn
				&& audioManager.otherSceneMusic.isPlaying()) {
			audioManager.otherSceneMusic.pause();
		}

		// Teardown is posted to the update thread so children, touch areas and handlers are
		// removed between engine updates rather than while the engine may be walking them; the
		// scene switch in onAreaTouched is therefore requested before this cleanup runs.
		backGammon.runOnUpdateThread(new Runnable() {

			@Override
			public void run() {
				OptionsScene.this.detachChildren();
				OptionsScene.this.clearEntityModifiers();
				OptionsScene.this.clearTouchAreas();
				OptionsScene.this.clearUpdateHandlers();

			}
		});
	}

}
