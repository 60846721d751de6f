/*
 * Drives the scenes around a match through taps, the back key and the activity lifecycle: the menu
 * and what its buttons open, the instruction slideshow, the option switches and their effect on
 * the next game, level select's name dialog, level and checker colour, pause and resume, and the
 * preferences a first run stores. Scene ids come from each scene's user data; the taps here show 1
 * as the menu, 2 level select, 3 the game, 4 options and 6 instructions, and 5 is set directly and
 * backs out to 2.
 */
package com.example.newbackgammon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.widget.EditText;

import com.example.common.Constants;
import com.example.manager.AudioManager;
import com.example.objects.InputText;
import com.example.objects.Point;
import com.example.objects.WhiteChecker;
import com.example.scene.GameScene;

import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.sprite.Sprite;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

/** The jobs outside a match: menu, instructions, options, level select, back key, pause, first run, game over. */
public class ScenesTest extends BackGammonHarness {

	@Test
	public void menuButtonsOpenTheirScenesAndBackReturns() {
		activity = Launcher.launch();
		String[] buttons = { "menu/instructionBtn.png", "menu/onePlayerBtn.png", "menu/optionsBtn.png" };
		int[] scenes = { 6, 2, 4 };
		for (int i = 0; i < 3; i++) {
			tap(buttons[i]);
			assertEquals(scenes[i], sceneId());
			// Back from each of the three returns to the menu.
			Launcher.back(activity);
			assertEquals(1, sceneId());
		}
	}

	@Test
	public void instructionPagesStackOneASecondThenTheMenuOpens() {
		activity = Launcher.launch();
		tap("menu/instructionBtn.png");
		// One second in only page 1 shows; fifteen seconds later pages 1 to 16 are all on the
		// scene, stacked.
		Launcher.idle(1);
		assertNotNull(sprite(scene(), "menu/instruction/1.png"));
		assertNull(sprite(scene(), "menu/instruction/2.png"));
		Launcher.idle(15);
		assertNotNull(sprite(scene(), "menu/instruction/1.png"));
		assertNotNull(sprite(scene(), "menu/instruction/16.png"));
		assertEquals(6, sceneId());
		// A second after the last page the menu opens by itself.
		Launcher.idle(1);
		assertEquals(1, sceneId());
	}

	@Test
	public void hiddenBackButtonLeavesTheInstructionsAtOnce() {
		activity = Launcher.launch();
		tap("menu/instructionBtn.png");
		// The hidden back button sits near the bottom-left corner.
		Launcher.tap(activity, 20, 540);
		assertEquals(1, sceneId());
	}

	/**
	 * Every animated sprite in the options scene is a switch; after tapping, tile 1 reads as off.
	 */
	private void assertSwitchTiles(int tile) {
		for (int i = 0; i < scene().getChildCount(); i++)
			if (scene().getChild(i) instanceof AnimatedSprite) assertEquals(tile, ((AnimatedSprite) scene().getChild(i)).getCurrentTileIndex());
	}

	@Test
	public void optionSwitchesAreSavedAndTheNextGameIsSilentWithoutPipsOrHints() throws Exception {
		activity = Launcher.launch();
		tap("menu/optionsBtn.png");
		// Taps x 800 at y 240, 340 and 440, the three switch rows; 440 is the sound switch, since
		// turning it off stops the music here and after a resume.
		for (int row = 200; row <= 400; row += 100) Launcher.tap(activity, 800, row + 40);
		assertSwitchTiles(1);
		assertFalse(audio().otherSceneMusic.isPlaying());
		tap("levelSelect/previous.png");
		assertEquals(1, sceneId());
		tap("menu/optionsBtn.png");
		assertSwitchTiles(1);
		// Sound on and off again: the switch is the scene's last child, and all switches end off.
		Launcher.tap(activity, 800, 440);
		assertEquals(0, ((AnimatedSprite) scene().getChild(scene().getChildCount() - 1)).getCurrentTileIndex());
		Launcher.tap(activity, 800, 440);
		Launcher.back(activity);
		tap("menu/onePlayerBtn.png");
		tap("levelSelect/next.png");
		GameScene game = (GameScene) scene();
		assertFalse(game.getUserChangeablePipsScoreText().isVisible());
		assertFalse(game.getComputerChangeablePipsScoreText().isVisible());
		Point point = null;
		for (int i = 0; i < game.getChildCount(); i++) if (game.getChild(i) instanceof Point) point = (Point) game.getChild(i);
		String effect = ((Sprite) point.getChild(0)).getTextureRegion().getAssetPath();
		// With hints off every point uses the disabled effect asset.
		assertTrue(effect, effect.endsWith("ointEffectDisabled.png"));
		tap("game/sideMenu/rollBtn.png");
		Launcher.idle(5);
		AudioManager audio = audio();
		assertFalse(audio.otherSceneMusic.isPlaying() || audio.gameSceneMusic.isPlaying());
		// Five seconds of toss play no music and neither the dice nor the move sound.
		assertEquals(0, audio.DiceRollSound.getPlayCount() + audio.checkerMoveSound.getPlayCount());
	}

	@Test
	public void levelSelectNameLevelAndCheckerColour() {
		activity = Launcher.launch();
		tap("menu/onePlayerBtn.png");
		tap("levelSelect/textBox.png");
		// The dialog opens with the current name.
		assertEquals("Player 1", ((EditText) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView()).getText().toString());
		Launcher.dialogButton(DialogInterface.BUTTON_POSITIVE, "Ann");
		tap("levelSelect/textBox.png");
		// Cancel drops the typed text, so the name stays Ann.
		Launcher.dialogButton(DialogInterface.BUTTON_NEGATIVE, "Bob");
		InputText name = (InputText) sprite(scene(), "levelSelect/textBox.png");
		assertEquals("Ann", name.getText());
		tap("levelSelect/hard.png");
		assertEquals(Constants.HARD, Constants.GAMELEVEL);
		// The chosen level stays at full alpha and the other dims to half; colour works the same
		// way.
		assertEquals(0.5f, sprite(scene(), "levelSelect/easy.png").getAlpha(), 0);
		tap("game/sideMenu/blackWinningPoint.png");
		assertEquals(0.5f, sprite(scene(), "game/sideMenu/whiteWinningPoint.png").getAlpha(), 0);
		tap("levelSelect/next.png");
		assertEquals(3, sceneId());
		assertEquals("Ann", Constants.PlayerName);
		WhiteChecker checker = ((GameScene) scene()).getWhiteCheckerList().get(0);
		// With black chosen, the checkers in the user's white list draw the black asset.
		assertEquals("game/blackChecker1.png", checker.getTextureRegion().getAssetPath());
	}

	@Test
	public void backFromLevelSelectDoesNotSaveTheName() {
		activity = Launcher.launch();
		tap("menu/onePlayerBtn.png");
		tap("levelSelect/textBox.png");
		// An empty name is accepted by the dialog.
		Launcher.dialogButton(DialogInterface.BUTTON_POSITIVE, "");
		assertEquals("", ((InputText) sprite(scene(), "levelSelect/textBox.png")).getText());
		// Leaving through Previous keeps no name, so the next visit shows Player 1.
		tap("levelSelect/previous.png");
		assertEquals(1, sceneId());
		tap("menu/onePlayerBtn.png");
		assertEquals("Player 1", ((InputText) sprite(scene(), "levelSelect/textBox.png")).getText());
	}

	@Test
	public void backKeyInEachScene() throws Exception {
		activity = Launcher.launch();
		tap("menu/onePlayerBtn.png");
		tap("levelSelect/next.png");
		assertTrue(audio().gameSceneMusic.isPlaying());
		Launcher.back(activity);
		assertEquals(1, sceneId());
		assertFalse(audio().gameSceneMusic.isPlaying());
		assertTrue(audio().otherSceneMusic.isPlaying());
		// Back from scene 5 goes to level select, then the menu, and back from the menu finishes
		// the activity.
		activity.setScene(5);
		assertEquals(5, sceneId());
		Launcher.back(activity);
		assertEquals(2, sceneId());
		Launcher.back(activity);
		assertEquals(1, sceneId());
		assertFalse(activity.isFinishing());
		Launcher.back(activity);
		assertTrue(activity.isFinishing());
	}

	@Test
	public void pauseStopsTheMusicAndResumeRestartsItUnlessSoundIsOff() throws Exception {
		ActivityController<BackGammon> controller = Robolectric.buildActivity(BackGammon.class).setup();
		activity = controller.get();
		// Lets the loading scene hand over so the menu music is playing.
		Launcher.idle(0.1);
		controller.pause();
		assertFalse(audio().otherSceneMusic.isPlaying());
		controller.resume();
		assertTrue(audio().otherSceneMusic.isPlaying());
		tap("menu/optionsBtn.png");
		Launcher.tap(activity, 800, 440);
		controller.pause();
		controller.resume();
		assertFalse(audio().otherSceneMusic.isPlaying());
	}

	@Test
	public void firstRunStoresDefaultsAndLaterRunsKeepTheStoredValues() throws Exception {
		activity = Launcher.launch();
		// The first launch stores every option switch as on and the default name.
		SharedPreferences preferences = activity.getPreferences(Context.MODE_PRIVATE);
		assertTrue(preferences.getBoolean("soundOn", false) && preferences.getBoolean("showPipeCount", false)
				&& preferences.getBoolean("showPossiblePoint", false) && preferences.getBoolean("IsWhiteCheckerForUser", false));
		assertEquals("Player 1", preferences.getString("userName", null));
		tap("menu/optionsBtn.png");
		for (int row = 200; row <= 400; row += 100) Launcher.tap(activity, 800, row + 40);
		// Constants return to their launch values while the activity's preferences remain, so the
		// next launch reads the switches saved as off.
		newProcess();
		activity = Launcher.launch();
		assertFalse(activity.getPreferences(Context.MODE_PRIVATE).getBoolean("soundOn", true));
		assertFalse(Constants.isSoundOn || audio().otherSceneMusic.isPlaying());
		assertFalse(Constants.IsShowPossiblePoint || Constants.IsShowPipeCount);
	}
}
