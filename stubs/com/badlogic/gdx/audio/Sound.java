// Stand-in for the libGDX engine interface Sound, written from the game's calls. No sound is played.
package com.badlogic.gdx.audio;

public class Sound {
	public void play() {
	}

	public void loop() {
	}

	public void stop() {
	}
}
