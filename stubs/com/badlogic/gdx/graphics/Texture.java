// Stand-in for the libGDX engine class Texture, written from the game's calls. Nothing is drawn, so a
// texture holds nothing. a(TextureFilter, TextureFilter) is the obfuscated spelling of setFilter.
package com.badlogic.gdx.graphics;

import com.badlogic.gdx.assets.AssetManager;

public class Texture {
	/** Textures here are never reloaded, so it keeps nothing. */
	public static void setAssetManager(AssetManager manager) {
	}

	public enum TextureFilter {
		Linear
	}

	public void a(TextureFilter minFilter, TextureFilter magFilter) {
	}
}
