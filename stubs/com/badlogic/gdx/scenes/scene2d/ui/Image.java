// Stand-in for the libGDX engine class Image, written from the game's calls.
// The drawable is kept in the fields b_3 and drawable (the game reads both names);
// a(Drawable) is setDrawable.
package com.badlogic.gdx.scenes.scene2d.ui;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

public class Image extends Actor {
	public Drawable b_3;
	public Drawable drawable;

	public Image() {
	}

	public Image(TextureRegion region) {
		this(new TextureRegionDrawable(region));
	}

	/** Sized to the drawable. */
	public Image(Drawable drawable) {
		setDrawable(drawable);
		if (drawable != null) setSize(drawable.getMinWidth(), drawable.getMinHeight());
	}

	public void setDrawable(Drawable drawable) {
		b_3 = this.drawable = drawable;
	}

	public void a(Drawable drawable) {
		setDrawable(drawable);
	}

	public Drawable getDrawable() {
		return b_3;
	}

	/** An image can shrink to nothing. */
	public float getMinHeight() {
		return 0;
	}
}
