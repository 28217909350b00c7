// Stand-in for the libGDX engine class RotateToAction, written from the game's calls.
package com.badlogic.gdx.scenes.scene2d.actions;

public class RotateToAction extends TemporalAction {
	private final float to;
	private float from;

	RotateToAction(float degrees) {
		to = degrees;
	}

	protected void b() {
		from = a.getRotation();
	}

	protected void b(float p) {
		a.setRotation(from + (to - from) * p);
	}
}
