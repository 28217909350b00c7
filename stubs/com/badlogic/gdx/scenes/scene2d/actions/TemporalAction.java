// Stand-in for the libGDX engine class TemporalAction, written from the game's calls.
// The game writes duration and interpolation as fields f and g, and overrides begin() and
// update(float) as b() and b(float); act() calls b()/b(float), which default to begin()/update().
package com.badlogic.gdx.scenes.scene2d.actions;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;

public abstract class TemporalAction extends Action {
	public float f;
	public Interpolation g;
	private float time;
	private boolean reverse, began, complete;

	public TemporalAction() {
	}

	public TemporalAction(float duration, Interpolation interpolation) {
		f = duration;
		g = interpolation;
	}

	public boolean act(float delta) {
		if (complete) return true;
		if (!began) {
			b();
			began = true;
		}
		time += delta;
		complete = time >= f;
		float percent;
		if (complete)
			percent = 1;
		else {
			percent = time / f;
			if (g != null) percent = g.apply(percent);
		}
		b(reverse ? 1 - percent : percent);
		if (complete) end();
		return complete;
	}

	/** begin(), under the name the game overrides. */
	protected void b() {
		begin();
	}

	/** update(percent), under the name the game overrides. */
	protected void b(float percent) {
		update(percent);
	}

	/** Called the first time act() runs. */
	protected void begin() {
	}

	/** Called each frame with the interpolated percent, 0 to 1. */
	protected void update(float percent) {
	}

	/** Called when the action completes. */
	protected void end() {
	}

	/** Skips to the end on the next act(). */
	public void finish() {
		time = f;
	}

	public void restart() {
		time = 0;
		began = false;
		complete = false;
	}

	public void reset() {
		super.reset();
		reverse = false;
		g = null;
	}

	public float getTime() {
		return time;
	}

	public void setTime(float time) {
		this.time = time;
	}

	public float getDuration() {
		return f;
	}

	public void setDuration(float duration) {
		f = duration;
	}

	public void setInterpolation(Interpolation interpolation) {
		g = interpolation;
	}

}
