// Stand-in for the libGDX engine class EarClippingTriangulator, written from the game's calls.
// util/GameUtils runs the ear clipping itself and reads and writes these members: a = index buffer,
// b = its array (the polygon's vertex order), c = the vertex coordinates, d = the number of
// vertices left, e = each vertex's turn, f = the triangles; a(int) = the turn at a vertex, b(int) /
// c(int) = the vertex before / after.
package com.badlogic.gdx.math;

import com.badlogic.gdx.utils.IntArray;
import com.badlogic.gdx.utils.ShortArray;

public class EarClippingTriangulator {
	public final ShortArray a = new ShortArray();
	public short[] b;
	public float[] c;
	public int d;
	public final IntArray e = new IntArray();
	public final ShortArray f = new ShortArray();

	/** The turn from the vertex before, through this one, to the one after (see the static a). */
	public int a(int index) {
		int p = b[b(index)] * 2, q = b[index] * 2, r = b[c(index)] * 2;
		return a(c[p], c[p + 1], c[q], c[q + 1], c[r], c[r + 1]);
	}

	/** The sign of the cross product of p1->p3 and p1->p2: 1, -1, or 0 when the points are on a line. */
	public static int a(float p1x, float p1y, float p2x, float p2y, float p3x, float p3y) {
		return (int) Math.signum((p3x - p1x) * (p2y - p1y) - (p2x - p1x) * (p3y - p1y));
	}

	public int b(int index) {
		return (index == 0 ? d : index) - 1;
	}

	public int c(int index) {
		return (index + 1) % d;
	}
}
