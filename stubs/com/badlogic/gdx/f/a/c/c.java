// Stand-in for the libGDX engine class ChangeListener (with ChangeEvent as c.a), kept under the
// obfuscated names the game writes, since its override changed(c.a, Actor) must match exactly.
package com.badlogic.gdx.f.a.c;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Event;
import com.badlogic.gdx.scenes.scene2d.EventListener;

public abstract class c implements EventListener {
	public boolean handle(Event event) {
		if (!(event instanceof a)) return false;
		changed((a)event, event.getTarget());
		return false;
	}

	/** Called when the actor (the event's target) fires a change, e.g. a slider's value moved. */
	public abstract void changed(a event, Actor actor);

	/** ChangeEvent: fired by a slider when its value changes. */
	public static class a extends Event {
	}
}
