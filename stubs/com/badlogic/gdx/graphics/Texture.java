// Stand-in for the libGDX engine class Texture, written from the game's calls. Nothing is drawn, so a
// texture holds nothing. a(TextureFilter, TextureFilter) is the obfuscated spelling of setFilter.
package com.badlogic.gdx.graphics;

public class Texture {
	public enum TextureFilter {
		Linear
	}

	public void a(TextureFilter minFilter, TextureFilter magFilter) {
	}
}
