/*
 * Launches the game the way Android does and checks that the loading scene comes first, then, once
 * the clock has run a tenth of a second, the menu with its three buttons and its music.
 */
package com.example.newbackgammon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.example.scene.LoadingScene;

import org.junit.Test;
import org.robolectric.Robolectric;

public class LaunchTest extends BackGammonHarness {

	@Test
	public void launchLoadsThenShowsTheMenuWithItsMusic() throws Exception {
		activity = Robolectric.buildActivity(BackGammon.class).create().start().resume().get();
		assertTrue(scene() instanceof LoadingScene);
		// The loading scene hands over only while the main looper's clock runs.
		Launcher.idle(0.1);
		assertEquals(1, sceneId());
		assertNotNull(sprite(scene(), "menu/instructionBtn.png"));
		assertNotNull(sprite(scene(), "menu/onePlayerBtn.png"));
		assertNotNull(sprite(scene(), "menu/optionsBtn.png"));
		assertTrue(audio().otherSceneMusic.isPlaying());
	}
}
