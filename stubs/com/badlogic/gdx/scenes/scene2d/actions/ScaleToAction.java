// Stand-in for the libGDX engine class ScaleToAction, written from the game's calls.
package com.badlogic.gdx.scenes.scene2d.actions;

public class ScaleToAction extends TemporalAction {
	private final float toX, toY;
	private float fromX, fromY;

	ScaleToAction(float x, float y) {
		toX = x;
		toY = y;
	}

	protected void b() {
		fromX = a.getScaleX();
		fromY = a.getScaleY();
	}

	protected void b(float p) {
		a.setScale(fromX + (toX - fromX) * p, fromY + (toY - fromY) * p);
	}
}
