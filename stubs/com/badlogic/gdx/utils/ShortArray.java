// Stand-in for the libGDX engine class ShortArray, written from the game's calls. GameUtils works
// on its fields: a = items, b = size, c = ordered.
package com.badlogic.gdx.utils;

import java.util.Arrays;

public class ShortArray {
	public short[] a = new short[16];
	public int b;
	public boolean c = true;

	/** add(short) */
	public void a(short value) {
		if (b == a.length) a = Arrays.copyOf(a, b * 2);
		a[b++] = value;
	}

	/** ensureCapacity(int): room for that many more items. */
	public void a(int more) {
		if (b + more > a.length) a = Arrays.copyOf(a, b + more);
	}
}
