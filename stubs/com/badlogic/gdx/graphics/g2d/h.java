// Stand-in for the libGDX engine class PolygonRegion (obfuscated name h, the only name the game
// writes), written from the game's calls: a texture region with polygon vertices and triangles.
package com.badlogic.gdx.graphics.g2d;

public class h {
	final TextureRegion region;
	final float[] vertices;
	final short[] triangles;

	public h(TextureRegion region, float[] vertices, short[] triangles) {
		this.region = region;
		this.vertices = vertices;
		this.triangles = triangles;
	}
}
