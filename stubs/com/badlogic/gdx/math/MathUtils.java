// Stand-in for the libGDX engine class MathUtils, written from the game's calls: java.lang.Math
// under the names the game writes. a(int,int) = random, a(float) = sin, b = cos, c = sin of degrees,
// d = cos of degrees, f = floor, g = ceil, h = round.
package com.badlogic.gdx.math;

import java.util.Random;

public class MathUtils {
	public static final float radiansToDegrees = (float) (180 / Math.PI);
	private static final Random random = new Random();

	public static float atan2(float y, float x) {
		return (float) Math.atan2(y, x);
	}

	/** A whole number from 0 to range, range included. */
	public static int random(int range) {
		// Drawn from java.util.Random; libGDX's MathUtils draws from a RandomXS128.
		return random.nextInt(range + 1);
	}

	/** A whole number from start to end, both included. */
	public static int a(int start, int end) {
		return start + random.nextInt(end - start + 1);
	}

	public static float a(float radians) {
		// Exact here; libGDX reads sine and cosine from a lookup table.
		return (float) Math.sin(radians);
	}

	public static float b(float radians) {
		return (float) Math.cos(radians);
	}

	public static float c(float degrees) {
		return (float) Math.sin(Math.toRadians(degrees));
	}

	public static float d(float degrees) {
		return (float) Math.cos(Math.toRadians(degrees));
	}

	public static int f(float value) {
		return (int) Math.floor(value);
	}

	/** InvestigationScene's combo bar moves up one step per hit with it, as its comments say. */
	public static int g(float value) {
		return (int) Math.ceil(value);
	}

	public static int h(float value) {
		return Math.round(value);
	}
}
