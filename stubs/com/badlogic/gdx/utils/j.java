// Stand-in for the libGDX engine class IntArray (obfuscated name j, the only name the game writes),
// written from the game's calls. The fields keep the obfuscated names the game reads and writes:
// a = items, b = size, c = ordered.
package com.badlogic.gdx.utils;

public class j {
	public int[] a;
	public int b;
	public boolean c = true;

	public j() {
		a = new int[16];
	}

	/** add(int) */
	public void a(int value) {
		if (b == a.length) a = java.util.Arrays.copyOf(a, Math.max(8, (int) (b * 1.75f)));
		a[b++] = value;
	}

	/** ensureCapacity(int additionalCount): room for that many more items. */
	public int[] c(int additionalCount) {
		int sizeNeeded = b + additionalCount;
		if (sizeNeeded > a.length) a = java.util.Arrays.copyOf(a, Math.max(8, sizeNeeded));
		return a;
	}
}
