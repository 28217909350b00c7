// Stand-in for the libGDX engine class InputListener, written from the game's calls.
package com.badlogic.gdx.scenes.scene2d;

import com.badlogic.gdx.math.Vector2;

public class InputListener implements EventListener {
	/** Hands a touch to the method of its kind, at the point in the listener actor's coordinates. */
	public boolean handle(Event e) {
		if (!(e instanceof InputEvent)) return false;
		InputEvent event = (InputEvent)e;
		Vector2 p = event.c.stageToLocalCoordinates(new Vector2(event.j, event.k));
		// libGDX's InputListener also dispatches enter, exit, mouseMoved, scrolled and key events;
		// here only touches reach a method.
		switch (event.type) {
		case touchDown:
			return touchDown(event, p.x, p.y, event.getPointer(), event.getButton());
		case touchDragged:
			touchDragged(event, p.x, p.y, event.getPointer());
			return true;
		default:
			touchUp(event, p.x, p.y, event.getPointer(), event.getButton());
			return true;
		}
	}

	/** Returning true makes this listener follow the touch: it gets its drags and touchUp. */
	public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
		return false;
	}

	public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
	}

	public void touchDragged(InputEvent event, float x, float y, int pointer) {
	}
}
