// Stand-in for the libGDX engine class ActorGestureListener, written from the game's calls. Hands
// the touches its actor gets to a GestureDetector and passes the gestures on in the actor's own
// coordinates, with the event of the touch that made them. A tap's count is always 1.
package com.badlogic.gdx.scenes.scene2d.utils;

import com.badlogic.gdx.input.GestureDetector;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Event;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.InputEvent;

/**
 * Unlike libGDX's ActorGestureListener, there is no pinch callback, getGestureDetector or
 * getTouchDownTarget here.
 */
public class ActorGestureListener implements EventListener {
	private InputEvent event;
	private Actor actor;

	private final GestureDetector detector = new GestureDetector(new GestureDetector.GestureListener() {
		public void tap(float x, float y) {
			Vector2 p = local(x, y);
			ActorGestureListener.this.tap(event, p.x, p.y, 1, event.getButton());
		}

		public boolean longPress(float x, float y) {
			Vector2 p = local(x, y);
			return ActorGestureListener.this.longPress(actor, p.x, p.y);
		}

		public void pan(float x, float y, float deltaX, float deltaY) {
			Vector2 p = local(x, y), d = amount(deltaX, deltaY);
			ActorGestureListener.this.pan(event, p.x, p.y, d.x, d.y);
		}

		public void fling(float velocityX, float velocityY) {
			Vector2 v = amount(velocityX, velocityY);
			ActorGestureListener.this.fling(event, v.x, v.y, event.getButton());
		}

		public void zoom(float initialDistance, float distance) {
			ActorGestureListener.this.zoom(event, initialDistance, distance);
		}
	});

	private Vector2 local(float stageX, float stageY) {
		return actor.stageToLocalCoordinates(new Vector2(stageX, stageY));
	}

	/** A stage amount (a move or a speed) in the actor's coordinates: turned and scaled, not moved. */
	private Vector2 amount(float x, float y) {
		Vector2 p = local(x, y), origin = local(0, 0);
		return p.set(p.x - origin.x, p.y - origin.y);
	}

	public boolean handle(Event e) {
		if (!(e instanceof InputEvent)) return false;
		InputEvent event = (InputEvent) e;
		float x = event.getStageX(), y = event.getStageY();
		int pointer = event.getPointer();
		switch (event.getType()) {
		case touchDown:
			this.event = event;
			actor = event.getListenerActor();
			detector.touchDown(x, y, pointer);
			Vector2 down = local(x, y);
			touchDown(event, down.x, down.y, pointer, event.getButton());
			return true;
		case touchUp:
			if (event.isTouchFocusCancel()) {
				detector.reset();
				return false;
			}
			this.event = event;
			actor = event.getListenerActor();
			detector.touchUp(x, y, pointer);
			Vector2 up = local(x, y);
			touchUp(event, up.x, up.y, pointer, event.getButton());
			return true;
		case touchDragged:
			this.event = event;
			actor = event.getListenerActor();
			detector.touchDragged(x, y, pointer);
			return true;
		default:
			return false;
		}
	}

	public void touchDown(InputEvent event, float x, float y, int pointer, int button) {
	}

	public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
	}

	public void tap(InputEvent event, float x, float y, int count, int button) {
	}

	/** Return true to stop the touch from also ending in a tap, pan or fling. */
	public boolean longPress(Actor actor, float x, float y) {
		return false;
	}

	public void fling(InputEvent event, float velocityX, float velocityY, int button) {
	}

	public void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {
	}

	public void zoom(InputEvent event, float initialDistance, float distance) {
	}
}
