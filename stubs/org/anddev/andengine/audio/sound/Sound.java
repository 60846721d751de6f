// Stand-in for the engine: a sound effect that counts its plays; no audio device plays it.
package org.anddev.andengine.audio.sound;

public class Sound {

	private int mPlayCount;

	public void play() {
		this.mPlayCount++;
	}

	public int getPlayCount() {
		return this.mPlayCount;
	}
}
