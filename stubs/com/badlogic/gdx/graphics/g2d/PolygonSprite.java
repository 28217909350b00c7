// Stand-in for the libGDX engine class PolygonSprite, written from the game's calls. Nothing is
// drawn. util/PolygonActor writes its fields under the obfuscated names: b = rotation, c = dirty.
// a(float, float) = setPosition, a(PolygonSpriteBatch, float) = draw(batch, alphaModulation).
package com.badlogic.gdx.graphics.g2d;

public class PolygonSprite {
	public float b;
	public boolean c;

	public PolygonSprite(PolygonRegion region) {
	}

	/**
	 * Ignored here; libGDX moves the sprite's vertices.
	 */
	public void a(float x, float y) {
	}

	public void a(PolygonSpriteBatch batch, float alphaModulation) {
	}
}
