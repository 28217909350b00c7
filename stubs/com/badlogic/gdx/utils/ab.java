// Stand-in for the libGDX engine class SnapshotArray (obfuscated name ab, the only name the game
// writes), written from the game's calls. begin() hands out a copy of the items, so the array may
// change while a caller walks the copy.
package com.badlogic.gdx.utils;

import java.util.Arrays;

public class ab<T> extends Array<T> {
	public ab(boolean ordered, int capacity, Class type) {
		super(ordered, capacity, type);
	}

	public T[] begin() {
		return Arrays.copyOf(items, size);
	}

	public void end() {
	}
}
