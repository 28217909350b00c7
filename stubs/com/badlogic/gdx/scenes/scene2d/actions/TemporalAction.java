// Stand-in for the libGDX engine class TemporalAction, written from the game's calls: an action
// that lasts f seconds and eases its progress through g (no easing when g is null). The game writes
// f and g itself and overrides b() (the start) and b(float) (the progress) in its own actions.
// With nothing overridden it only waits, which is what delay() needs.
package com.badlogic.gdx.scenes.scene2d.actions;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;

/**
 * Unlike libGDX's abstract TemporalAction, this is concrete, with no reverse flag and no end()
 * call at completion.
 */
public class TemporalAction extends Action {
	public float f;
	public Interpolation g;
	private float time;
	private boolean started;

	/** Calls b() on the first frame, then b(progress) every frame until the time is up (progress 1). */
	public boolean act(float delta) {
		if (!started) {
			started = true;
			b();
		} else if (time >= f) {
			return true;
		}
		time += delta;
		boolean over = time >= f;
		float progress = over ? 1 : time / f;
		b(over || g == null ? progress : g.apply(progress));
		return over;
	}

	/** Start: reads the actor's values the action runs from. */
	protected void b() {
	}

	/** Progress, 0 to 1. */
	protected void b(float progress) {
	}

	public void restart() {
		time = 0;
		started = false;
	}
}
