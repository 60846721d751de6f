package com.example.newbackgammon;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1024dp-h600dp-land")
public class LaunchTest {

	@Test
	public void launchShowsTheMenu() {
		BackGammon activity = Launcher.launch();
		System.out.print(Launcher.screen(activity));
		assertEquals(1, activity.getEngine().getScene().getUserData());
	}
}
