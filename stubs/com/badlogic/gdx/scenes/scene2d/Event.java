// Stand-in for the libGDX engine class Event, written from the game's calls.
// Field c is the listener actor (the game reads it under that name).
package com.badlogic.gdx.scenes.scene2d;

public class Event {
	Actor target;
	/** The actor whose listener is being told. */
	public Actor c;
	boolean handled;

	/** The actor the event was fired at. */
	public Actor getTarget() {
		return target;
	}

	public Actor getListenerActor() {
		return c;
	}

	/** A listener on the actor said it handled the event. */
	void handledBy(EventListener listener, Actor actor) {
		handled = true;
	}
}
