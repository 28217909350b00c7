/*
 * Draws its region cut off at the right according to a progress fraction, recomputing the cut
 * region whenever the progress is set.
 */
package com.bradetor.util.cocostudio.ui.widget;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * A CocoStudio LoadingBar: its region shown from the left up to the progress (0 to 1).
 */
public class ProgressBar extends Actor {

	private final TextureRegion region;
	private final TextureRegion clip = new TextureRegion();
	private float progress;

	public ProgressBar(TextureRegion region, float progress) {
		this.region = region;
		if (region != null) setSize(region.getRegionWidth(), region.getRegionHeight());
		setProgress(progress);
	}

	public float getProgress() {
		return progress;
	}

	public void setProgress(float progress) {
		// Clamped to 0..1, so 1.5 becomes 1. With a 200 px wide region, 0.37 keeps
		// Math.round(74.0) = 74 px.
		this.progress = Math.max(0, Math.min(1, progress));
		if (region != null)
			clip.setRegion(region, 0, 0, Math.round(region.getRegionWidth() * this.progress), region.getRegionHeight());
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		// Without a region nothing is drawn and the size stays 0; at progress 0 the clip is zero
		// wide, so drawing is skipped.
		if (region == null || progress <= 0) return;
		Color c = getColor();
		batch.setColor(c.r, c.g, c.b, c.a * parentAlpha);
		// The drawn width is the actor's width times progress, so the clip keeps its proportion
		// when the actor is resized.
		batch.draw(clip, getX(), getY(), getOriginX(), getOriginY(), getWidth() * progress, getHeight(),
				getScaleX(), getScaleY(), getRotation());
	}
}
