// Stand-in for the engine: the engine's sound manager; there is no audio device to manage.
package org.anddev.andengine.audio.sound;

public class SoundManager {
}
