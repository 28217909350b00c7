// Stand-in for the libGDX engine class PolygonRegion, written from the game's calls. Nothing is
// drawn, so it keeps nothing.
package com.badlogic.gdx.graphics.g2d;

public class PolygonRegion {
	/**
	 * Keeps nothing; libGDX stores the region and computes texture coordinates.
	 */
	public PolygonRegion(TextureRegion region, float[] vertices, short[] triangles) {
	}
}
