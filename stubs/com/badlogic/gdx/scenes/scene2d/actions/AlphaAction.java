// Stand-in for the libGDX engine class AlphaAction, written from the game's calls.
// Field d is the end alpha (the game writes it under that name).
package com.badlogic.gdx.scenes.scene2d.actions;

import com.badlogic.gdx.graphics.Color;

public class AlphaAction extends TemporalAction {
	private float start;
	public float d;
	private Color color;

	protected void begin() {
		if (color == null) color = a.getColor();
		start = color.a;
	}

	protected void update(float percent) {
		color.a = start + (d - start) * percent;
	}

	public void reset() {
		super.reset();
		color = null;
	}

	public void setAlpha(float alpha) {
		d = alpha;
	}
}
