// Stand-in for the libGDX engine interface ImmediateModeRenderer, written from the game's calls.
// Nothing is drawn. Obfuscated spellings: a(float) = color,
// a(float, float) = vertex(x, y, 0).
package com.badlogic.gdx.graphics.glutils;

public class ImmediateModeRenderer {
	public void color(float colorBits) {
	}

	public void a(float colorBits) {
		color(colorBits);
	}

	public void vertex(float x, float y, float z) {
	}

	public void a(float x, float y) {
		vertex(x, y, 0);
	}
}
