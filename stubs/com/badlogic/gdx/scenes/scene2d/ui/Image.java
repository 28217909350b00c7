// Stand-in for the libGDX engine class Image, written from the game's calls.
// The drawable is kept in the fields b_3 and drawable (the game reads both names);
// a(Drawable) is setDrawable. The drawable is stretched over the image's bounds.
package com.badlogic.gdx.scenes.scene2d.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.g2d.a;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

public class Image extends Widget {
	public Drawable b_3;
	public Drawable drawable;

	public Image() {
		this((Drawable)null);
	}

	public Image(TextureRegion region) {
		this(new TextureRegionDrawable(region));
	}

	/** Sized to the drawable's minimum size. */
	public Image(Drawable drawable) {
		setDrawable(drawable);
		setSize(getPrefWidth(), getPrefHeight());
	}

	public void draw(a batch, float parentAlpha) {
		validate();
		Color color = getColor();
		batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
		if (b_3 != null) b_3.draw(batch, getX(), getY(), getWidth() * getScaleX(), getHeight() * getScaleY());
	}

	public void setDrawable(Drawable drawable) {
		if (b_3 == drawable) return;
		if (drawable == null || getPrefWidth() != drawable.getMinWidth() || getPrefHeight() != drawable.getMinHeight())
			invalidateHierarchy();
		b_3 = drawable;
		this.drawable = drawable;
	}

	public void a(Drawable drawable) {
		setDrawable(drawable);
	}

	public Drawable getDrawable() {
		return b_3;
	}

	public float getMinWidth() {
		return 0;
	}

	public float getMinHeight() {
		return 0;
	}

	public float getPrefWidth() {
		return b_3 != null ? b_3.getMinWidth() : 0;
	}

	public float getPrefHeight() {
		return b_3 != null ? b_3.getMinHeight() : 0;
	}
}
