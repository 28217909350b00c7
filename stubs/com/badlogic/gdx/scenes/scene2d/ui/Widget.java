// Stand-in for the libGDX engine class Widget, written from the game's calls.
// Layout is kept to what the game's widgets need: preferred size and a layout pass before drawing.
package com.badlogic.gdx.scenes.scene2d.ui;

import com.badlogic.gdx.graphics.g2d.a;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class Widget extends Actor {
	private boolean needsLayout = true;

	public float getMinWidth() {
		return getPrefWidth();
	}

	public float getMinHeight() {
		return getPrefHeight();
	}

	public float getPrefWidth() {
		return 0;
	}

	public float getPrefHeight() {
		return 0;
	}

	/** Lays the widget out again if it was invalidated. */
	public void validate() {
		if (!needsLayout) return;
		needsLayout = false;
		layout();
	}

	public void invalidate() {
		needsLayout = true;
	}

	public void invalidateHierarchy() {
		invalidate();
	}

	protected void sizeChanged() {
		invalidate();
	}

	public void layout() {
	}

	public void draw(a batch, float parentAlpha) {
		validate();
	}
}
