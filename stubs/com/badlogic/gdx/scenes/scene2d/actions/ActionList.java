// Part of the engine stand-in, not an engine class: the actions of a sequence or a parallel, which
// get the list's actor and restart with it.
package com.badlogic.gdx.scenes.scene2d.actions;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;

import java.util.ArrayList;
import java.util.Arrays;

abstract class ActionList extends Action {
	final ArrayList<Action> actions;

	ActionList(Action[] actions) {
		this.actions = new ArrayList<Action>(Arrays.asList(actions));
	}

	public void restart() {
		for (Action action : actions)
			action.restart();
	}

	public void setActor(Actor actor) {
		super.setActor(actor);
		for (Action action : actions)
			action.setActor(actor);
	}
}
