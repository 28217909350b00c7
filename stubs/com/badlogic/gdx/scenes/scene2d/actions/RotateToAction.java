// Stand-in for the libGDX engine class RotateToAction, written from the game's calls.
package com.badlogic.gdx.scenes.scene2d.actions;

public class RotateToAction extends TemporalAction {
	private float start, end;

	protected void begin() {
		start = a.getRotation();
	}

	protected void update(float percent) {
		a.setRotation(start + (end - start) * percent);
	}

	public void setRotation(float rotation) {
		end = rotation;
	}
}
