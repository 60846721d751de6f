package com.example.newbackgammon;

import com.example.common.Constants;
import com.example.manager.AudioManager;

import java.lang.reflect.Field;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.shape.Shape;
import org.anddev.andengine.entity.sprite.Sprite;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Runs the game as a user does: launched on a 1024 x 600 screen, touched through its window. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1024dp-h600dp-land")
public abstract class BackGammonHarness {

	BackGammon activity;

	/** Each test is a new process for the game: its shared state starts as a launch leaves it. */
	@Before
	public void newProcess() {
		Constants.isSoundOn = true;
		Constants.IsShowPipeCount = true;
		Constants.IsShowPossiblePoint = true;
		Constants.GAMELEVEL = Constants.EASY;
		Constants.PlayerName = "Player 1";
		Constants.isWhiteCheckerForUser = true;
		Constants.isAllWhiteCheckerAreInHomeBoardFlag = false;
	}

	/** A private field of the game's object, read as the test needs it. */
	@SuppressWarnings("unchecked")
	static <T> T field(Object object, String name) throws ReflectiveOperationException {
		Field field = object.getClass().getDeclaredField(name);
		field.setAccessible(true);
		return (T) field.get(object);
	}

	AudioManager audio() throws ReflectiveOperationException {
		return field(activity, "audioManager");
	}

	Scene scene() {
		return activity.getEngine().getScene();
	}

	int sceneId() {
		return (Integer) scene().getUserData();
	}

	/** The first sprite under parent, at any depth, that shows the given asset. */
	static Sprite sprite(Entity parent, String asset) {
		for (int i = 0; i < parent.getChildCount(); i++) {
			Entity child = parent.getChild(i);
			if (child instanceof Sprite && asset.equals(((Sprite) child).getTextureRegion().getAssetPath())) return (Sprite) child;
			Sprite found = sprite(child, asset);
			if (found != null) return found;
		}
		return null;
	}

	/** Taps the middle of a shape. */
	void tap(Shape shape) {
		Launcher.tap(activity, shape.getSceneX() + shape.getWidth() / 2, shape.getSceneY() + shape.getHeight() / 2);
	}

	void tap(String asset) {
		tap(sprite(Launcher.showing(activity), asset));
	}
}
