// Stand-in for the libGDX engine class ColorAction, written from the game's calls.
package com.badlogic.gdx.scenes.scene2d.actions;

import com.badlogic.gdx.graphics.Color;

public class ColorAction extends TemporalAction {
	private float startR, startG, startB, startA;
	private Color color;
	private final Color end = new Color(1, 1, 1, 1);

	protected void begin() {
		if (color == null) color = a.getColor();
		startR = color.r;
		startG = color.g;
		startB = color.b;
		startA = color.a;
	}

	protected void update(float percent) {
		float r = startR + (end.r - startR) * percent;
		float g = startG + (end.g - startG) * percent;
		float b = startB + (end.b - startB) * percent;
		float alpha = startA + (end.a - startA) * percent;
		color.set(r, g, b, alpha);
	}

	public void reset() {
		super.reset();
		color = null;
	}

	/** The colour to reach (copied). */
	public void setEndColor(Color color) {
		end.set(color);
	}
}
