// Stand-in for the libGDX engine interface Drawable, written from the game's calls.
// e() and f() are getMinWidth() and getMinHeight() under the obfuscated names the game writes.
package com.badlogic.gdx.scenes.scene2d.utils;

/**
 * Only the minimum size is declared; libGDX's Drawable also has draw and the padding getters.
 */
public interface Drawable {
	float getMinWidth();

	float getMinHeight();

	default float e() {
		return getMinWidth();
	}

	default float f() {
		return getMinHeight();
	}
}
