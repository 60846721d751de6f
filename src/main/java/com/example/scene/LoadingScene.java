package com.example.scene;

import com.example.common.Constants;
import com.example.manager.TextureManager;
import com.example.newbackgammon.BackGammon;

import javax.microedition.khronos.opengles.GL10;

import org.anddev.andengine.engine.handler.timer.ITimerCallback;
import org.anddev.andengine.engine.handler.timer.TimerHandler;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.scene.background.SpriteBackground;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.opengl.util.GLHelper;

/**
 * Class :- LoadingScene
 * This class is responsible to display the loading texture of game.
 * Shortly after LoadingScene loads all scene textures, the menu
 * scene will be shown.
 */
public class LoadingScene extends Scene {

	/**
	 * LoadingScene :- Constructor
	 * This is default constructor of the class.
	 * @param textureManager :- instance of TextureManager to load texture for scenes.
	 * @param backGammon :- Instance of Activity class used to move to the menu scene after loading all textures.
	 */
	public LoadingScene(final TextureManager textureManager, final BackGammon backGammon)
	{
		// Scene id 0. The timer below moves on to id 1, the menu.
		setUserData(Constants.LOADING_SCENE);
		// setting background of current scene
		setBackground(new SpriteBackground(new Sprite(0, 0, Constants.CAMERA_WIDTH, Constants.CAMERA_HEIGHT, textureManager.loadingBgRegion.deepCopy()) {
			// Dither is turned on before the normal draw setup for this 1024x600 background.
			@Override
			protected void onInitDraw(GL10 pGL) {
				// Dithering
				GLHelper.enableDither(pGL);
				super.onInitDraw(pGL);
			}
		}));

		// register timer, after this timer all textures are load
		registerUpdateHandler(new TimerHandler(0, new ITimerCallback() {

			// A zero-second timer runs the loads on the first engine update instead of in the
			// constructor. All textures are loaded before the menu is set, and the handler then
			// removes itself so the loads happen only once.
			@Override
			public void onTimePassed(TimerHandler pTimerHandler) {

				// loading menu scene texture
				textureManager.loadMenuTexture();
				// loading game over scene texture
				textureManager.loadGameOverTexture();
				// loading main scene texture
				textureManager.loadGameTexture();
				// loading level selection scene
				textureManager.loadLevelSelectTexture();

				// moving to main menu scene
				backGammon.setScene(Constants.MENU_SCENE);
				// unregister this from current scene
				unregisterUpdateHandler(pTimerHandler);
			}
		}));
	}
}
