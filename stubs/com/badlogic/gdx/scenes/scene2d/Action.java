// Stand-in for the libGDX engine class Action, written from the game's calls.
// Field a is the actor (the game's TemporalAction subclasses read it under that name).
package com.badlogic.gdx.scenes.scene2d;

public abstract class Action {
	protected Actor a;

	/** Updates the action; returns true when it is done. */
	public abstract boolean act(float delta);

	public void restart() {
	}

	/** Set when the action is added to an actor, null when it is removed. */
	public void setActor(Actor actor) {
		a = actor;
	}

	public Actor getActor() {
		return a;
	}

	public void reset() {
		a = null;
		restart();
	}

	public String toString() {
		String name = getClass().getName();
		int dotIndex = name.lastIndexOf('.');
		if (dotIndex != -1) name = name.substring(dotIndex + 1);
		if (name.endsWith("Action")) name = name.substring(0, name.length() - 6);
		return name;
	}
}
