// Stand-in for the libGDX engine interface Batch (obfuscated name a, the name the game's draw
// overrides take), written from the game's calls. The obfuscated spellings call the real ones:
// a() = begin, b() = end, f() = flush, g() = getProjectionMatrix, h() = getTransformMatrix,
// a(int, int) = setBlendFunction, a(4 floats) = setColor, a(region, 9 floats) = draw.
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Matrix4;

public interface a {
	void begin();

	void end();

	void flush();

	void dispose();

	boolean isDrawing();

	Color getColor();

	void setColor(Color tint);

	void setColor(float r, float g, float b, float a);

	void setBlendFunction(int srcFunc, int dstFunc);

	Matrix4 getProjectionMatrix();

	Matrix4 getTransformMatrix();

	void setProjectionMatrix(Matrix4 projection);

	void setTransformMatrix(Matrix4 transform);

	void draw(TextureRegion region, float x, float y, float width, float height);

	void draw(TextureRegion region, float x, float y, float originX, float originY, float width, float height,
			float scaleX, float scaleY, float rotation);

	default void a() {
		begin();
	}

	default void b() {
		end();
	}

	default void f() {
		flush();
	}

	default Matrix4 g() {
		return getProjectionMatrix();
	}

	default Matrix4 h() {
		return getTransformMatrix();
	}

	default void a(int srcFunc, int dstFunc) {
		setBlendFunction(srcFunc, dstFunc);
	}

	default void a(float r, float g, float b, float a) {
		setColor(r, g, b, a);
	}

	default void a(TextureRegion region, float x, float y, float originX, float originY, float width, float height,
			float scaleX, float scaleY, float rotation) {
		draw(region, x, y, originX, originY, width, height, scaleX, scaleY, rotation);
	}
}
