// Stand-in for the libGDX engine class Vector2, written from the game's calls. The game also reads
// and writes x and y under the obfuscated names d and e: the constructors and set() keep d = x and
// e = y (a direct write to one field does not change the other).
package com.badlogic.gdx.math;

public class Vector2 {
	public float x, y;
	/** Obfuscated names of x and y. */
	public float d, e;

	public Vector2() {
	}

	public Vector2(float x, float y) {
		set(x, y);
	}

	public Vector2 set(float x, float y) {
		this.x = d = x;
		this.y = e = y;
		return this;
	}
}
