// Stand-in for the libGDX engine interface ImmediateModeRenderer, written from the game's calls.
// Nothing is drawn. Obfuscated spellings: a(float) = color, a(float, float) = vertex.
package com.badlogic.gdx.graphics.glutils;

public class ImmediateModeRenderer {
	public void a(float colorBits) {
	}

	public void a(float x, float y) {
	}
}
