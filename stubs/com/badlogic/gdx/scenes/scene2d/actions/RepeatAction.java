// Stand-in for the libGDX engine class RepeatAction, written from the game's calls: runs the action
// the given number of times, starting it over on the frame after each run ends; a negative number
// repeats it for ever.
package com.badlogic.gdx.scenes.scene2d.actions;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class RepeatAction extends Action {
	private final Action action;
	private final int times;
	private int runs;

	RepeatAction(int times, Action action) {
		this.times = times;
		this.action = action;
	}

	public boolean act(float delta) {
		if (runs == times) return true;
		if (!action.act(delta)) return false;
		if (++runs == times) return true;
		action.restart();
		return false;
	}

	public void restart() {
		runs = 0;
		action.restart();
	}

	public void setActor(Actor actor) {
		super.setActor(actor);
		action.setActor(actor);
	}
}
