// Stand-in for the libGDX engine class RandomXS128 under its obfuscated name i.
package com.badlogic.gdx.math;

public class i extends RandomXS128 {
	public i(long seed) {
		super(seed);
	}
}
