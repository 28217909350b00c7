// Stand-in for the libGDX engine class PolygonSprite (obfuscated name i, the only name the game
// writes), written from the game's calls. Nothing is drawn. util/PolygonActor writes its internals
// under the obfuscated names: b = rotation, c = dirty. a(float, float) = setPosition,
// a(PolygonSpriteBatch, float) = draw(batch, alphaModulation).
package com.badlogic.gdx.graphics.g2d;

public class i {
	final h region;
	float x, y;
	public float b;
	public boolean c = true;

	public i(h region) {
		this.region = region;
	}

	/** setPosition(float x, float y) */
	public void a(float x, float y) {
		this.x = x;
		this.y = y;
		c = true;
	}

	/** draw(PolygonSpriteBatch, float alphaModulation) */
	public void a(j batch, float alphaModulation) {
		if (!batch.f) throw new IllegalStateException("PolygonSpriteBatch.begin must be called before draw.");
		batch.e = region.region.getTexture();
		batch.c += region.vertices.length;
	}
}
