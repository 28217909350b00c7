// Stand-in for the libGDX engine class IntArray, written from the game's calls. GameUtils works on
// its fields: a = items, b = size, c = ordered.
package com.badlogic.gdx.utils;

import java.util.Arrays;

public class IntArray {
	public int[] a = new int[16];
	public int b;
	public boolean c = true;

	/** add(int) */
	public void a(int value) {
		if (b == a.length) a = Arrays.copyOf(a, b * 2);
		a[b++] = value;
	}

	/** ensureCapacity(int): room for that many more items. */
	public void c(int more) {
		if (b + more > a.length) a = Arrays.copyOf(a, b + more);
	}
}
