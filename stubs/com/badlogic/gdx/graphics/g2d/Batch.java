// Stand-in for the libGDX engine interface Batch, written from the game's calls. Nothing is drawn,
// so every call does nothing. Obfuscated spellings: a() = begin, b() = end, f() = flush,
// g() = getProjectionMatrix, h() = getTransformMatrix, a(int, int) = setBlendFunction,
// a(4 floats) = setColor, a(region, 9 floats) = draw.
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.math.Matrix4;

public interface Batch {
	default void begin() {
	}

	default void end() {
	}

	default void dispose() {
	}

	default void setColor(float r, float g, float b, float a) {
	}

	default void draw(TextureRegion region, float x, float y, float width, float height) {
	}

	default void draw(TextureRegion region, float x, float y, float originX, float originY, float width, float height,
			float scaleX, float scaleY, float rotation) {
	}

	default void a() {
		begin();
	}

	default void b() {
		end();
	}

	default void f() {
	}

	default Matrix4 g() {
		// Each call gives a new Matrix4, so edits to it are lost; libGDX's SpriteBatch returns its
		// own matrix.
		return new Matrix4();
	}

	default Matrix4 h() {
		return new Matrix4();
	}

	default void a(int srcFunc, int dstFunc) {
	}

	default void a(float r, float g, float b, float a) {
		setColor(r, g, b, a);
	}

	default void a(TextureRegion region, float x, float y, float originX, float originY, float width, float height,
			float scaleX, float scaleY, float rotation) {
		draw(region, x, y, originX, originY, width, height, scaleX, scaleY, rotation);
	}
}
