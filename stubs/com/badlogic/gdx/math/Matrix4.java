// Stand-in for the libGDX engine class Matrix4, written from the game's calls: a plain 4x4 matrix
// holder (nothing is rendered, so no maths beyond copying is needed).
package com.badlogic.gdx.math;

public class Matrix4 {
	public final float[] val = {1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1};

	public Matrix4 set(Matrix4 matrix) {
		System.arraycopy(matrix.val, 0, val, 0, 16);
		return this;
	}

	public Matrix4 a(Matrix4 matrix) {
		return set(matrix);
	}
}
