// Stand-in for the libGDX engine class RandomXS128, written from the game's calls: the xorshift128+
// generator behind java.util.Random's methods.
package com.badlogic.gdx.math;

import java.util.Random;

public class RandomXS128 extends Random {
	private long seed0, seed1;

	public RandomXS128() {
		this(new Random().nextLong());
	}

	public RandomXS128(long seed) {
		long h = murmurHash3(seed == 0 ? Long.MIN_VALUE : seed);
		seed0 = h;
		seed1 = murmurHash3(h);
	}

	@Override
	protected int next(int bits) {
		long s1 = seed0;
		final long s0 = seed1;
		seed0 = s0;
		s1 ^= s1 << 23;
		seed1 = s1 ^ s0 ^ (s1 >>> 17) ^ (s0 >>> 26);
		return (int) ((seed1 + s0) >>> (64 - bits));
	}

	private static long murmurHash3(long x) {
		x ^= x >>> 33;
		x *= 0xff51afd7ed558ccdL;
		x ^= x >>> 33;
		x *= 0xc4ceb9fe1a85ec53L;
		x ^= x >>> 33;
		return x;
	}
}
