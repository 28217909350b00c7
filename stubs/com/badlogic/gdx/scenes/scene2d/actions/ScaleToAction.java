// Stand-in for the libGDX engine class ScaleToAction, written from the game's calls.
package com.badlogic.gdx.scenes.scene2d.actions;

public class ScaleToAction extends TemporalAction {
	private float startX, startY, endX, endY;

	protected void begin() {
		startX = a.getScaleX();
		startY = a.getScaleY();
	}

	protected void update(float percent) {
		a.setScale(startX + (endX - startX) * percent, startY + (endY - startY) * percent);
	}

	public void setScale(float x, float y) {
		endX = x;
		endY = y;
	}
}
