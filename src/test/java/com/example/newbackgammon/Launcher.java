package com.example.newbackgammon;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.EditText;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.time.Duration;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.shape.Shape;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.Text;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Plays the game from a terminal. Robolectric hosts BackGammon on a 1024 x 600 landscape screen,
 * each line of standard input is something the user does, and after each the screen is printed
 * as text. The engine's clock runs only while a command waits.
 */
public class Launcher {

	static final String USAGE = "commands: tap X Y | wait S | back | type TEXT | cancel | quit";

	public static void main(String[] args) {
		int failures = 0;
		for (Failure failure : JUnitCore.runClasses(Session.class).getFailures()) {
			System.out.println(failure.getTrace());
			failures++;
		}
		System.exit(failures == 0 ? 0 : 1);
	}

	@RunWith(RobolectricTestRunner.class)
	@Config(qualifiers = "w1024dp-h600dp-land")
	public static class Session {

		@Test
		public void play() throws IOException {
			BackGammon activity = launch();
			System.out.print(screen(activity));
			BufferedReader input = new BufferedReader(new InputStreamReader(System.in));
			for (String line; (line = input.readLine()) != null && !line.trim().equals("quit"); ) {
				if (!run(activity, line.trim())) {
					System.out.println(USAGE);
				} else if (activity.isFinishing()) {
					System.out.println("The game has ended.");
					return;
				} else {
					System.out.print(screen(activity));
				}
			}
		}
	}

	/** Does one command; false when it is unknown or malformed. */
	static boolean run(BackGammon activity, String line) {
		String[] words = line.split("\\s+", 2);
		try {
			switch (words[0]) {
				case "tap":
					String[] xy = words[1].trim().split("\\s+");
					if (xy.length != 2) return false;
					tap(activity, Float.parseFloat(xy[0]), Float.parseFloat(xy[1]));
					return true;
				case "wait":
					wait(activity, Double.parseDouble(words[1].trim()));
					return true;
				case "back":
					if (words.length > 1) return false;
					back(activity);
					return true;
				case "type":
					return dialogButton(DialogInterface.BUTTON_POSITIVE, words.length > 1 ? words[1] : "");
				case "cancel":
					return words.length == 1 && dialogButton(DialogInterface.BUTTON_NEGATIVE, null);
				default:
					return false;
			}
		} catch (RuntimeException malformed) {
			return false;
		}
	}

	/** Launches the game as Android does and lets the loading scene hand over to the menu. */
	static BackGammon launch() {
		BackGammon activity = Robolectric.buildActivity(BackGammon.class).setup().get();
		idle(0.1);
		return activity;
	}

	static void idle(double seconds) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.round(seconds * 1000)));
	}

	/** Runs the clock; a scene or popup that opens before the end is printed as it opens. */
	static void wait(BackGammon activity, double seconds) {
		for (long left = Math.round(seconds * 1000); left > 0; left -= 100) {
			Scene shown = showing(activity);
			idle(Math.min(left, 100) / 1000.0);
			if (left > 100 && showing(activity) != shown) System.out.print(screen(activity));
		}
	}

	static Scene showing(BackGammon activity) {
		Scene scene = activity.getEngine().getScene();
		return scene.getChildScene() != null ? scene.getChildScene() : scene;
	}

	/** A finger down and up at a screen point, through the window, then a moment for its effects. */
	static void tap(BackGammon activity, float x, float y) {
		touch(activity, MotionEvent.ACTION_DOWN, x, y);
		touch(activity, MotionEvent.ACTION_UP, x, y);
		idle(0.1);
	}

	static void touch(BackGammon activity, int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
		activity.getWindow().getDecorView().dispatchTouchEvent(event);
		event.recycle();
	}

	static void back(BackGammon activity) {
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		idle(0.1);
	}

	/** Types text into the open text dialog (unless it is null) and presses one of its buttons. */
	static boolean dialogButton(int which, String text) {
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		if (dialog == null || !dialog.isShowing()) {
			System.out.println("No text dialog is open.");
			return true;
		}
		if (text != null) ((EditText) shadowOf(dialog).getView()).setText(text);
		dialog.getButton(which).performClick();
		idle(0.1);
		return true;
	}

	/** The screen as text: the scene, then each visible entity and those of its popup, in drawing order. */
	static String screen(BackGammon activity) {
		Scene scene = activity.getEngine().getScene();
		StringBuilder out = new StringBuilder("scene " + scene.getUserData() + " " + kind(scene) + "\n");
		entities(scene, "  ", out);
		if (scene.getChildScene() != null) {
			out.append("popup ").append(kind(scene.getChildScene())).append("\n");
			entities(scene.getChildScene(), "  ", out);
		}
		return out.toString();
	}

	private static void entities(Entity parent, String indent, StringBuilder out) {
		for (int i = 0; i < parent.getChildCount(); i++) {
			Entity entity = parent.getChild(i);
			if (!entity.isVisible()) continue;
			out.append(indent).append(kind(entity)).append(' ')
					.append(Math.round(entity.getSceneX())).append(' ').append(Math.round(entity.getSceneY()));
			if (entity instanceof Shape) {
				Shape shape = (Shape) entity;
				out.append(' ').append(Math.round(shape.getWidth())).append(' ').append(Math.round(shape.getHeight()));
			}
			if (entity instanceof Sprite) out.append(' ').append(((Sprite) entity).getTextureRegion().getAssetPath());
			if (entity instanceof Text) out.append(" \"").append(((Text) entity).getText().replace("\n", " / ")).append('"');
			if (entity.getAlpha() < 1) out.append(" alpha ").append(entity.getAlpha());
			if (entity instanceof AnimatedSprite) out.append(" tile ").append(((AnimatedSprite) entity).getCurrentTileIndex());
			out.append('\n');
			entities(entity, indent + "  ", out);
		}
	}

	/** The class's name, or for an anonymous class the name of the class it extends. */
	static String kind(Object object) {
		Class<?> type = object.getClass();
		while (type.getSimpleName().isEmpty()) type = type.getSuperclass();
		return type.getSimpleName();
	}
}
