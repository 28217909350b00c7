// Stand-in for the libGDX engine class PolygonSprite (obfuscated name i, the only name the game
// writes), written from the game's calls. Nothing is drawn. util/PolygonActor writes its fields
// under the obfuscated names: b = rotation, c = dirty. a(float, float) = setPosition,
// a(PolygonSpriteBatch, float) = draw(batch, alphaModulation).
package com.badlogic.gdx.graphics.g2d;

public class i {
	public float b;
	public boolean c;

	public i(h region) {
	}

	public void a(float x, float y) {
	}

	public void a(j batch, float alphaModulation) {
	}
}
