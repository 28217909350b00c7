// Stand-in for the libGDX engine class BaseDrawable, written from the game's calls.
package com.badlogic.gdx.scenes.scene2d.utils;

import com.badlogic.gdx.graphics.g2d.a;

public class BaseDrawable implements Drawable {
	private float minWidth, minHeight;

	public void draw(a batch, float x, float y, float width, float height) {
	}

	public float getMinWidth() {
		return minWidth;
	}

	public void setMinWidth(float minWidth) {
		this.minWidth = minWidth;
	}

	public float getMinHeight() {
		return minHeight;
	}

	public void setMinHeight(float minHeight) {
		this.minHeight = minHeight;
	}
}
