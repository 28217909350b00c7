// Stand-in for the libGDX engine class DelegateAction, written from the game's calls.
package com.badlogic.gdx.scenes.scene2d.actions;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;

public abstract class DelegateAction extends Action {
	protected Action action;

	public void setAction(Action action) {
		this.action = action;
	}

	public Action getAction() {
		return action;
	}

	protected abstract boolean delegate(float delta);

	public final boolean act(float delta) {
		return delegate(delta);
	}

	public void restart() {
		if (action != null) action.restart();
	}

	public void reset() {
		super.reset();
		action = null;
	}

	public void setActor(Actor actor) {
		if (action != null) action.setActor(actor);
		super.setActor(actor);
	}
}
