// Stand-in for the libGDX engine class MoveToAction, written from the game's calls.
package com.badlogic.gdx.scenes.scene2d.actions;

public class MoveToAction extends TemporalAction {
	private final float toX, toY;
	private float fromX, fromY;

	MoveToAction(float x, float y) {
		toX = x;
		toY = y;
	}

	protected void b() {
		fromX = a.getX();
		fromY = a.getY();
	}

	protected void b(float p) {
		a.setPosition(fromX + (toX - fromX) * p, fromY + (toY - fromY) * p);
	}
}
