// Stand-in for the engine: the engine's music manager; there is no audio device to manage.
package org.anddev.andengine.audio.music;

public class MusicManager {
}
