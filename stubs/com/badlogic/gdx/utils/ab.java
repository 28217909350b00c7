// Stand-in for the libGDX engine class SnapshotArray (obfuscated name ab, the only name the game
// writes), written from the game's calls. begin() hands out a copy of the items, so the array may
// change while a caller walks the snapshot.
package com.badlogic.gdx.utils;

import java.util.Arrays;

public class ab<T> extends Array<T> {
	private int snapshots;

	public ab() {
	}

	public ab(boolean ordered, int capacity, Class arrayType) {
		super(ordered, capacity, arrayType);
	}

	public T[] begin() {
		snapshots++;
		return Arrays.copyOf(items, Math.max(size, 1));
	}

	public void end() {
		snapshots = Math.max(0, snapshots - 1);
	}
}
