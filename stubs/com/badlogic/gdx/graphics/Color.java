// Stand-in for the libGDX engine class Color, written from the game's calls. Obfuscated spellings:
// static c = WHITE, s = YELLOW, z = RED; a(Color) = set, a() = toFloatBits. (The obfuscated static
// b = BLACK cannot share a class with the field b, so callers use BLACK.)
package com.badlogic.gdx.graphics;

public class Color {
	public static final Color BLACK = new Color(0, 0, 0, 1);
	public static final Color WHITE = new Color(1, 1, 1, 1);
	public static final Color c = WHITE;
	public static final Color s = new Color(1, 1, 0, 1);
	public static final Color z = new Color(1, 0, 0, 1);

	public float r, g, b, a;

	public Color() {
	}

	public Color(float r, float g, float b, float a) {
		set(r, g, b, a);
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
		return this;
	}

	/** toFloatBits(): the renderers draw nothing, so no packed colour is needed. */
	public float a() {
		return 0;
	}
}
