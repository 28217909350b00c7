// Stand-in for the libGDX engine class PolygonRegion (obfuscated name h, the only name the game
// writes), written from the game's calls. Nothing is drawn, so it keeps nothing.
package com.badlogic.gdx.graphics.g2d;

public class h {
	public h(TextureRegion region, float[] vertices, short[] triangles) {
	}
}
