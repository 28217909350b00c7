// Stand-in for the libGDX engine class AlphaAction, written from the game's calls: fades the actor's
// alpha to d (the game writes d, f and g itself).
package com.badlogic.gdx.scenes.scene2d.actions;

public class AlphaAction extends TemporalAction {
	public float d;
	private float from;

	protected void b() {
		from = a.getColor().a;
	}

	protected void b(float progress) {
		a.getColor().a = from + (d - from) * progress;
	}
}
