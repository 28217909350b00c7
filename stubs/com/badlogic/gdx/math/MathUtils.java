// Stand-in for the libGDX engine class MathUtils, written from the game's calls. The obfuscated
// spellings the game uses are declared here too (math.e inherits them).
package com.badlogic.gdx.math;

public class MathUtils {
	public static final float PI = (float) Math.PI;
	public static final float radiansToDegrees = 180f / PI;
	public static final float degreesToRadians = PI / 180;
	public static final RandomXS128 random = new RandomXS128();

	public static float sin(float radians) {
		return (float) Math.sin(radians);
	}

	public static float cos(float radians) {
		return (float) Math.cos(radians);
	}

	public static float sinDeg(float degrees) {
		return (float) Math.sin(degrees * degreesToRadians);
	}

	public static float cosDeg(float degrees) {
		return (float) Math.cos(degrees * degreesToRadians);
	}

	public static float atan2(float y, float x) {
		return (float) Math.atan2(y, x);
	}

	/** A random number between 0 and range, inclusive. */
	public static int random(int range) {
		return random.nextInt(range + 1);
	}

	/** A random number between start and end, inclusive. */
	public static int random(int start, int end) {
		return start + random.nextInt(end - start + 1);
	}

	public static int floor(float value) {
		return (int) Math.floor(value);
	}

	public static int ceil(float value) {
		return (int) Math.ceil(value);
	}

	public static int round(float value) {
		return (int) Math.floor(value + 0.5f);
	}

	public static float a(float y, float x) {
		return atan2(y, x);
	}

	public static int a(int range) {
		return random(range);
	}

	public static int a(int start, int end) {
		return random(start, end);
	}

	public static float a(float radians) {
		return sin(radians);
	}

	public static float b(float radians) {
		return cos(radians);
	}

	public static float c(float degrees) {
		return sinDeg(degrees);
	}

	public static float d(float degrees) {
		return cosDeg(degrees);
	}

	public static int f(float value) {
		return floor(value);
	}

	/** ceil: InvestigationScene's combo bar moves up one step per hit with it, as its comments say. */
	public static int g(float value) {
		return ceil(value);
	}

	public static int h(float value) {
		return round(value);
	}
}
