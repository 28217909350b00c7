// Stand-in for the libGDX engine interface Drawable, written from the game's calls.
// e() and f() are getMinWidth() and getMinHeight() under the obfuscated names the game writes.
package com.badlogic.gdx.scenes.scene2d.utils;

import com.badlogic.gdx.graphics.g2d.a;

public interface Drawable {
	void draw(a batch, float x, float y, float width, float height);

	float getMinWidth();

	float getMinHeight();

	default float e() {
		return getMinWidth();
	}

	default float f() {
		return getMinHeight();
	}
}
