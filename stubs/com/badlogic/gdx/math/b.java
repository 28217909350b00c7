// Stand-in for the libGDX engine class EarClippingTriangulator (obfuscated name b, the only name
// the game writes), written from the game's calls. util/GameUtils runs the ear clipping itself on
// these internals, so they are public under the obfuscated names: a = indicesArray, b = indices,
// c = vertices, d = vertexCount, e = vertexTypes, f = triangles; a(int) = classifyVertex,
// b(int) = previousIndex, c(int) = nextIndex, static a(6 floats) = computeSpannedAreaSign.
package com.badlogic.gdx.math;

import com.badlogic.gdx.utils.aa;
import com.badlogic.gdx.utils.j;

public class b {
	public final aa a = new aa();
	public short[] b;
	public float[] c;
	public int d;
	public final j e = new j();
	public final aa f = new aa();

	/** classifyVertex(int): 1 for a convex vertex, -1 for a concave one, 0 on a line. */
	public int a(int index) {
		short[] indices = b;
		int previous = indices[b(index)] * 2;
		int current = indices[index] * 2;
		int next = indices[c(index)] * 2;
		float[] vertices = c;
		return a(vertices[previous], vertices[previous + 1], vertices[current], vertices[current + 1],
				vertices[next], vertices[next + 1]);
	}

	/** computeSpannedAreaSign: the sign of the area of the triangle p1 p2 p3. */
	public static int a(float p1x, float p1y, float p2x, float p2y, float p3x, float p3y) {
		float area = p1x * (p3y - p2y);
		area += p2x * (p1y - p3y);
		area += p3x * (p2y - p1y);
		return (int) Math.signum(area);
	}

	/** previousIndex(int) */
	public int b(int index) {
		return (index == 0 ? d : index) - 1;
	}

	/** nextIndex(int) */
	public int c(int index) {
		return (index + 1) % d;
	}
}
