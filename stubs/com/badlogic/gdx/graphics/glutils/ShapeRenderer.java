// Stand-in for the libGDX engine class ShapeRenderer, written from the game's calls. Nothing is
// drawn. util/CircleActor adds its vertices itself through the fields, public under the
// obfuscated names: a = renderer, c = color, d = shapeType; a(ShapeType) = begin, a() = end,
// a(Color) = setColor, a(Matrix4) = setProjectionMatrix, a(ShapeType, ShapeType, int) = check.
package com.badlogic.gdx.graphics.glutils;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Matrix4;

public class ShapeRenderer {
	public enum ShapeType {
		Line, Filled
	}

	public final ImmediateModeRenderer a = new ImmediateModeRenderer();
	public final Color c = new Color();
	public ShapeType d;

	public void a(Color color) {
		c.set(color);
	}

	public void a(Matrix4 matrix) {
	}

	public void a(ShapeType type) {
		d = type;
	}

	public void a() {
		d = null;
	}

	/**
	 * Does nothing; libGDX restarts the batch on a type change or full buffer.
	 */
	public void a(ShapeType preferred, ShapeType other, int newVertices) {
	}
}
