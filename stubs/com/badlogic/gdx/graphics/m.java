// Stand-in for the libGDX engine class Texture under its obfuscated name m: a holder of the static
// members the game reaches through that name (a(AssetManager) = setAssetManager, a.Linear).
package com.badlogic.gdx.graphics;

import com.badlogic.gdx.assets.AssetManager;

public class m {
	/** setAssetManager: textures here are never reloaded, so it keeps nothing. */
	public static void a(AssetManager manager) {
	}

	/** TextureFilter under its obfuscated name. */
	public static final class a {
		public static final Texture.TextureFilter Linear = Texture.TextureFilter.Linear;
	}
}
