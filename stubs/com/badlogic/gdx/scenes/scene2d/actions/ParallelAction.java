// Stand-in for the libGDX engine class ParallelAction, written from the game's calls.
// a(Action) is addAction under the obfuscated name the game writes.
package com.badlogic.gdx.scenes.scene2d.actions;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;

import java.util.ArrayList;

public class ParallelAction extends Action {
	final ArrayList<Action> actions = new ArrayList<Action>(4);
	private boolean complete;

	/** Runs all actions each frame; done when all are done. */
	public boolean act(float delta) {
		if (complete) return true;
		complete = true;
		for (int i = 0; i < actions.size() && a != null; i++) {
			Action currentAction = actions.get(i);
			if (currentAction.getActor() != null && !currentAction.act(delta)) complete = false;
			if (a == null) return true; // This action was removed.
		}
		return complete;
	}

	public void restart() {
		complete = false;
		for (Action action : actions)
			action.restart();
	}

	public void reset() {
		super.reset();
		actions.clear();
	}

	public void addAction(Action action) {
		actions.add(action);
		if (a != null) action.setActor(a);
	}

	public void a(Action action) {
		addAction(action);
	}

	public void setActor(Actor actor) {
		for (Action action : actions)
			action.setActor(actor);
		super.setActor(actor);
	}
}
