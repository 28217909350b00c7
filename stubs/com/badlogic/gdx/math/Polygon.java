// Stand-in for the libGDX engine class Polygon, written from the game's calls (its polygons are
// never moved, rotated or scaled). a(float, float) is contains, under the obfuscated name the game
// writes.
package com.badlogic.gdx.math;

public class Polygon {
	private final float[] vertices;

	public Polygon(float[] vertices) {
		this.vertices = vertices;
	}

	/** Inside when a ray from the point towards +x crosses the edges an odd number of times. */
	public boolean a(float x, float y) {
		boolean inside = false;
		int n = vertices.length;
		for (int i = 0, j = n - 2; i < n; j = i, i += 2) {
			float xi = vertices[i], yi = vertices[i + 1], xj = vertices[j], yj = vertices[j + 1];
			// Raw vertices; libGDX tests them after position, rotation and scale.
			if ((yi > y) != (yj > y) && x < xi + (y - yi) * (xj - xi) / (yj - yi)) inside = !inside;
		}
		return inside;
	}
}
