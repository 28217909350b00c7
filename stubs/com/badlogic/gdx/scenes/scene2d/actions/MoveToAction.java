// Stand-in for the libGDX engine class MoveToAction, written from the game's calls.
package com.badlogic.gdx.scenes.scene2d.actions;

public class MoveToAction extends TemporalAction {
	private float startX, startY, endX, endY;

	protected void begin() {
		startX = a.getX();
		startY = a.getY();
	}

	protected void update(float percent) {
		a.setPosition(startX + (endX - startX) * percent, startY + (endY - startY) * percent);
	}

	public void setPosition(float x, float y) {
		endX = x;
		endY = y;
	}
}
