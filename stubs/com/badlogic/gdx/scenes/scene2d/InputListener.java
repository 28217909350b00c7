// Stand-in for the libGDX engine class InputListener, written from the game's calls.
package com.badlogic.gdx.scenes.scene2d;

import com.badlogic.gdx.math.Vector2;

public class InputListener implements EventListener {
	private static final Vector2 tmpCoords = new Vector2();

	public boolean handle(Event e) {
		if (!(e instanceof InputEvent)) return false;
		InputEvent event = (InputEvent)e;

		event.toCoordinates(event.getListenerActor(), tmpCoords);
		float x = tmpCoords.x, y = tmpCoords.y;

		switch (event.getType()) {
		case touchDown:
			return touchDown(event, x, y, event.getPointer(), event.getButton());
		case touchUp:
			touchUp(event, x, y, event.getPointer(), event.getButton());
			return true;
		case touchDragged:
			touchDragged(event, x, y, event.getPointer());
			return true;
		case enter:
			enter(event, x, y, event.getPointer(), event.getRelatedActor());
			return false;
		case exit:
			exit(event, x, y, event.getPointer(), event.getRelatedActor());
			return false;
		default:
			return false;
		}
	}

	/** Returning true makes this listener the touch focus, so it gets touchDragged and touchUp. */
	public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
		return false;
	}

	public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
	}

	public void touchDragged(InputEvent event, float x, float y, int pointer) {
	}

	public void enter(InputEvent event, float x, float y, int pointer, Actor fromActor) {
	}

	public void exit(InputEvent event, float x, float y, int pointer, Actor toActor) {
	}
}
