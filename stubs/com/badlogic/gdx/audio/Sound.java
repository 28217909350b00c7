// Stand-in for the libGDX engine interface Sound, written from the game's calls. No sound is played:
// play and loop only hand out ids. Any existing file is accepted.
package com.badlogic.gdx.audio;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.GdxRuntimeException;

public class Sound {
	private long lastId;

	public Sound(FileHandle file) {
		if (!file.exists()) throw new GdxRuntimeException("Error loading audio file: " + file);
	}

	public long play() {
		return ++lastId;
	}

	public long loop() {
		return ++lastId;
	}

	public void stop() {
	}

	public void dispose() {
	}
}
