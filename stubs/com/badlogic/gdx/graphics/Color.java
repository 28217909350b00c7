// Stand-in for the libGDX engine class Color, written from the game's calls. Obfuscated spellings:
// static c = WHITE, s = YELLOW, z = RED; a(Color) = set, a() = toFloatBits. (The obfuscated static
// b = BLACK cannot share a class with the field b, so callers use BLACK.)
package com.badlogic.gdx.graphics;

public class Color {
	public static final Color BLACK = new Color(0, 0, 0, 1);
	public static final Color WHITE = new Color(1, 1, 1, 1);
	public static final Color YELLOW = new Color(1, 1, 0, 1);
	public static final Color RED = new Color(1, 0, 0, 1);
	public static final Color c = WHITE;
	public static final Color s = YELLOW;
	public static final Color z = RED;

	public float r, g, b, a;

	public Color() {
	}

	public Color(float r, float g, float b, float a) {
		set(r, g, b, a);
	}

	public Color(Color color) {
		set(color);
	}

	public Color set(Color color) {
		return set(color.r, color.g, color.b, color.a);
	}

	public Color a(Color color) {
		return set(color);
	}

	public Color set(float r, float g, float b, float a) {
		this.r = r;
		this.g = g;
		this.b = b;
		this.a = a;
		return clamp();
	}

	public Color clamp() {
		r = Math.max(0, Math.min(1, r));
		g = Math.max(0, Math.min(1, g));
		b = Math.max(0, Math.min(1, b));
		a = Math.max(0, Math.min(1, a));
		return this;
	}

	/** The colour packed into a float, ABGR, as the batches take it. */
	public float toFloatBits() {
		int color = ((int) (255 * a) << 24) | ((int) (255 * b) << 16) | ((int) (255 * g) << 8) | ((int) (255 * r));
		return Float.intBitsToFloat(color & 0xfeffffff);
	}

	public float a() {
		return toFloatBits();
	}
}
