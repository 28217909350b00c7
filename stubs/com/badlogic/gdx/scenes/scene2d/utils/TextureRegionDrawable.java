// Stand-in for the libGDX engine class TextureRegionDrawable, written from the game's calls.
package com.badlogic.gdx.scenes.scene2d.utils;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.g2d.a;

public class TextureRegionDrawable extends BaseDrawable {
	private TextureRegion region;

	/** Its minimum size is the region's size. */
	public TextureRegionDrawable(TextureRegion region) {
		setRegion(region);
	}

	public void draw(a batch, float x, float y, float width, float height) {
		batch.draw(region, x, y, width, height);
	}

	public void setRegion(TextureRegion region) {
		this.region = region;
		if (region != null) {
			setMinWidth(region.getRegionWidth());
			setMinHeight(region.getRegionHeight());
		}
	}

	public TextureRegion getRegion() {
		return region;
	}
}
