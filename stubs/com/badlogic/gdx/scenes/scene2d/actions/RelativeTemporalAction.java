// Stand-in for the libGDX engine class RelativeTemporalAction, written from the game's calls.
package com.badlogic.gdx.scenes.scene2d.actions;

public abstract class RelativeTemporalAction extends TemporalAction {
	private float lastPercent;

	protected void begin() {
		lastPercent = 0;
	}

	protected void update(float percent) {
		updateRelative(percent - lastPercent);
		lastPercent = percent;
	}

	/** Applies the part of the change that belongs to this step. */
	protected abstract void updateRelative(float percentDelta);
}
