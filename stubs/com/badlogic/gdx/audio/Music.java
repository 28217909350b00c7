// Stand-in for the libGDX engine interface Music, written from the game's calls. No music is played;
// it keeps whether it is playing.
package com.badlogic.gdx.audio;

public class Music {
	private boolean playing;

	public void play() {
		playing = true;
	}

	public void pause() {
		playing = false;
	}

	public void stop() {
		playing = false;
	}

	public boolean isPlaying() {
		return playing;
	}

	public void setLooping(boolean isLooping) {
	}
}
