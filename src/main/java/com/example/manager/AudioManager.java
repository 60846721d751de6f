/*
 * Loads the game's sound effects and music tracks once, at construction, through the engine's
 * sound and music managers. The fields are public and filled in the order listed. If a load throws
 * IllegalStateException or IOException, the stack trace is printed and that field and every later
 * one stay null.
 */
package com.example.manager;

import com.example.newbackgammon.BackGammon;

import java.io.IOException;

import org.anddev.andengine.audio.music.Music;
import org.anddev.andengine.audio.music.MusicFactory;
import org.anddev.andengine.audio.sound.Sound;
import org.anddev.andengine.audio.sound.SoundFactory;

public class AudioManager {

	public Music matchLostMusic;
	public Music matchWonMusic;
	public Sound checkerHitSound;
	public Sound checkerMoveSound;
	public Sound DiceRollSound; 
	public Music gameSceneMusic;
	public Music otherSceneMusic;
	
	public AudioManager(BackGammon backGammon) {
	
		// These base paths are static on the factories, so they also apply to any later factory
		// calls made elsewhere.
		MusicFactory.setAssetBasePath("music/");
		SoundFactory.setAssetBasePath("sound/");

		try {
			// Sounds go through the sound manager and the longer tracks through the music manager;
			// files resolve under sound/ and music/ respectively.
			checkerHitSound = SoundFactory.createSoundFromAsset(backGammon.getEngine().getSoundManager(), backGammon, "checkerHit.ogg");
			checkerMoveSound = SoundFactory.createSoundFromAsset(backGammon.getEngine().getSoundManager(), backGammon, "checkerMove.ogg");
			DiceRollSound = SoundFactory.createSoundFromAsset(backGammon.getEngine().getSoundManager(), backGammon, "Dice_Roll.ogg");
			matchLostMusic = MusicFactory.createMusicFromAsset(backGammon.getEngine().getMusicManager(), backGammon, "loss.ogg");
			matchWonMusic = MusicFactory.createMusicFromAsset(backGammon.getEngine().getMusicManager(), backGammon, "win.ogg");
			gameSceneMusic = MusicFactory.createMusicFromAsset(backGammon.getEngine().getMusicManager(), backGammon, "GameSceneSound.ogg");
			otherSceneMusic = MusicFactory.createMusicFromAsset(backGammon.getEngine().getMusicManager(), backGammon, "OtherSceneSound.ogg");
			
			
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
}
