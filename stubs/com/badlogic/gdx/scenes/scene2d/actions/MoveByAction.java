// Stand-in for the libGDX engine class MoveByAction, written from the game's calls. Each frame moves
// the actor by the share of the amount that the progress gained, so other moves add up with it.
package com.badlogic.gdx.scenes.scene2d.actions;

public class MoveByAction extends TemporalAction {
	private final float x, y;
	private float done;

	MoveByAction(float x, float y) {
		this.x = x;
		this.y = y;
	}

	protected void b() {
		done = 0;
	}

	protected void b(float progress) {
		a.moveBy(x * (progress - done), y * (progress - done));
		done = progress;
	}
}
