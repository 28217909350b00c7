// Stand-in for the libGDX engine class ParallelAction, written from the game's calls: runs all its
// actions each frame and is done when all are. a(Action) adds one (obfuscated name the game writes).
package com.badlogic.gdx.scenes.scene2d.actions;

import com.badlogic.gdx.scenes.scene2d.Action;

public class ParallelAction extends ActionList {
	/** An empty one, as Actions.action makes it, for the caller to fill. */
	public ParallelAction() {
		super(new Action[0]);
	}

	public ParallelAction(Action... actions) {
		super(actions);
	}

	/** An action that takes this one off its actor (a runnable clearing the actions) ends it. */
	public boolean act(float delta) {
		boolean done = true;
		for (int i = 0; i < actions.size() && a != null; i++)
			if (!actions.get(i).act(delta)) done = false;
		return done || a == null;
	}

	public void a(Action action) {
		actions.add(action);
		action.setActor(a);
	}
}
