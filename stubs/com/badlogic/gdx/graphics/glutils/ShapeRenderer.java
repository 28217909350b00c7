// Stand-in for the libGDX engine class ShapeRenderer, written from the game's calls. Nothing is
// drawn. util/CircleActor adds its vertices itself through the internals, public under the
// obfuscated names: a = renderer, c = color, d = shapeType; a(ShapeType) = begin, a() = end,
// a(Color) = setColor, a(Matrix4) = setProjectionMatrix, a(ShapeType, ShapeType, int) = check.
package com.badlogic.gdx.graphics.glutils;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Matrix4;

public class ShapeRenderer {
	public enum ShapeType {
		Point, Line, Filled
	}

	public final ImmediateModeRenderer a = new ImmediateModeRenderer();
	public final Color c = new Color(1, 1, 1, 1);
	public ShapeType d;
	private final Matrix4 projectionMatrix = new Matrix4();

	public void setColor(Color color) {
		c.set(color);
	}

	public void a(Color color) {
		setColor(color);
	}

	public void setProjectionMatrix(Matrix4 matrix) {
		projectionMatrix.set(matrix);
	}

	public void a(Matrix4 matrix) {
		setProjectionMatrix(matrix);
	}

	public void begin(ShapeType type) {
		if (d != null) throw new IllegalStateException("Call end() before beginning a new shape batch.");
		d = type;
	}

	public void a(ShapeType type) {
		begin(type);
	}

	public void end() {
		d = null;
	}

	public void a() {
		end();
	}

	/** check(preferred, other, newVertices): the batch must have been begun with one of the two types. */
	public void a(ShapeType preferred, ShapeType other, int newVertices) {
		if (d == null) throw new IllegalStateException("begin must be called first.");
		if (d != preferred && d != other)
			throw new IllegalStateException("Must call begin(ShapeType." + preferred + ") or begin(ShapeType." + other + ").");
	}
}
