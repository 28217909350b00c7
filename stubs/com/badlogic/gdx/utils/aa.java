// Stand-in for the libGDX engine class ShortArray (obfuscated name aa, the only name the game
// writes), written from the game's calls. The fields keep the obfuscated names the game reads and
// writes: a = items, b = size, c = ordered.
package com.badlogic.gdx.utils;

public class aa {
	public short[] a;
	public int b;
	public boolean c = true;

	public aa() {
		a = new short[16];
	}

	/** add(short) */
	public void a(short value) {
		if (b == a.length) a = java.util.Arrays.copyOf(a, Math.max(8, (int) (b * 1.75f)));
		a[b++] = value;
	}

	/** ensureCapacity(int additionalCount): room for that many more items. */
	public short[] a(int additionalCount) {
		int sizeNeeded = b + additionalCount;
		if (sizeNeeded > a.length) a = java.util.Arrays.copyOf(a, Math.max(8, sizeNeeded));
		return a;
	}
}
