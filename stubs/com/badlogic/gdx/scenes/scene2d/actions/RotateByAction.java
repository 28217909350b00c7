// Stand-in for the libGDX engine class RotateByAction, written from the game's calls. Each frame
// turns the actor by the share of the amount that the progress gained.
package com.badlogic.gdx.scenes.scene2d.actions;

public class RotateByAction extends TemporalAction {
	private final float degrees;
	private float done;

	protected RotateByAction(float degrees) {
		this.degrees = degrees;
	}

	protected void b() {
		done = 0;
	}

	protected void b(float progress) {
		a.rotateBy(degrees * (progress - done));
		done = progress;
	}
}
