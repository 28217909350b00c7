// Stand-in for the libGDX engine class DelayAction, written from the game's calls.
package com.badlogic.gdx.scenes.scene2d.actions;

public class DelayAction extends DelegateAction {
	private float duration, time;

	protected boolean delegate(float delta) {
		if (time < duration) {
			time += delta;
			if (time < duration) return false;
			delta = time - duration;
		}
		if (action == null) return true;
		return action.act(delta);
	}

	public void finish() {
		time = duration;
	}

	public void restart() {
		super.restart();
		time = 0;
	}

	public float getDuration() {
		return duration;
	}

	public void setDuration(float duration) {
		this.duration = duration;
	}
}
