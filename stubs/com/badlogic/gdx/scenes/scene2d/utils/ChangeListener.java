// Stand-in for the libGDX engine class ChangeListener (with its ChangeEvent), written from the
// game's calls.
package com.badlogic.gdx.scenes.scene2d.utils;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Event;
import com.badlogic.gdx.scenes.scene2d.EventListener;

public abstract class ChangeListener implements EventListener {
	public boolean handle(Event event) {
		if (!(event instanceof ChangeEvent)) return false;
		changed((ChangeEvent)event, event.getTarget());
		return false;
	}

	/** Called when the actor (the event's target) fires a change, e.g. a slider's value moved. */
	public abstract void changed(ChangeEvent event, Actor actor);

	/** Fired by a slider when its value changes. */
	public static class ChangeEvent extends Event {
	}
}
