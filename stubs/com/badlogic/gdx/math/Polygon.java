// Stand-in for the libGDX engine class Polygon, written from the game's calls (its polygons are
// never moved, rotated or scaled). a(float, float) is the obfuscated spelling of contains.
package com.badlogic.gdx.math;

public class Polygon {
	private final float[] vertices;

	public Polygon(float[] vertices) {
		if (vertices.length < 6) throw new IllegalArgumentException("polygons must contain at least 3 points.");
		this.vertices = vertices;
	}

	/** Even-odd test of the point against the vertices. */
	public boolean contains(float x, float y) {
		int numFloats = vertices.length;
		int intersects = 0;
		for (int i = 0; i < numFloats; i += 2) {
			float x1 = vertices[i], y1 = vertices[i + 1];
			float x2 = vertices[(i + 2) % numFloats], y2 = vertices[(i + 3) % numFloats];
			if (((y1 <= y && y < y2) || (y2 <= y && y < y1)) && x < ((x2 - x1) / (y2 - y1) * (y - y1) + x1))
				intersects++;
		}
		return (intersects & 1) == 1;
	}

	public boolean a(float x, float y) {
		return contains(x, y);
	}
}
