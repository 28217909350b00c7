// Stand-in for the libGDX engine class TextureRegion, written from the game's calls: a texture and a
// size. The game reads its fields under the obfuscated names, so they are the storage:
// w = texture, B = regionWidth, C = regionHeight.
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.graphics.Texture;

public class TextureRegion {
	public Texture w;
	public int B, C;

	public TextureRegion() {
	}

	public TextureRegion(Texture texture) {
		w = texture;
	}

	/** Part of another region: its texture, this size. */
	public void setRegion(TextureRegion region, int x, int y, int width, int height) {
		// x and y are ignored; libGDX offsets the new region by them.
		w = region.w;
		B = width;
		C = height;
	}

	public int getRegionWidth() {
		return B;
	}

	public int getRegionHeight() {
		return C;
	}
}
