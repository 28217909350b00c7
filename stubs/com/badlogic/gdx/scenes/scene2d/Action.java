// Stand-in for the libGDX engine class Action, written from the game's calls.
// Field a is the actor (the game's TemporalAction subclasses read it under that name).
package com.badlogic.gdx.scenes.scene2d;

public abstract class Action {
	protected Actor a;

	/** Runs the action on for delta seconds; true when it is done. */
	public abstract boolean act(float delta);

	/** Makes the action start over. */
	public void restart() {
	}

	/** Set when the action is added to an actor, null when it is taken off. */
	public void setActor(Actor actor) {
		a = actor;
	}
}
