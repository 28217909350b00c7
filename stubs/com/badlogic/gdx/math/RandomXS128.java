// Stand-in for the libGDX engine class RandomXS128, written from the game's calls: the game only
// builds one with a seed and draws from java.util.Random's methods.
package com.badlogic.gdx.math;

import java.util.Random;

public class RandomXS128 extends Random {
	public RandomXS128(long seed) {
		// java.util.Random's generator, so a seed gives other numbers than libGDX's.
		super(seed);
	}
}
