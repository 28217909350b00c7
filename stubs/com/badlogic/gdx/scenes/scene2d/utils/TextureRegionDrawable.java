// Stand-in for the libGDX engine class TextureRegionDrawable, written from the game's calls.
package com.badlogic.gdx.scenes.scene2d.utils;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class TextureRegionDrawable implements Drawable {
	private final TextureRegion region;

	public TextureRegionDrawable(TextureRegion region) {
		this.region = region;
	}

	public TextureRegion getRegion() {
		return region;
	}

	/** The region's width. */
	public float getMinWidth() {
		return region.getRegionWidth();
	}

	public float getMinHeight() {
		return region.getRegionHeight();
	}
}
