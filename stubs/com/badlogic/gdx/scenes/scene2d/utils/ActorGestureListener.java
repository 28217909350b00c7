// Stand-in for the libGDX engine class ActorGestureListener, written from the game's calls.
// Feeds the listener actor's touches to a GestureDetector in stage coordinates and hands the
// gestures back in the actor's local coordinates.
package com.badlogic.gdx.scenes.scene2d.utils;

import com.badlogic.gdx.input.GestureDetector;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Event;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.InputEvent;

public class ActorGestureListener implements EventListener {
	private static final Vector2 tmpCoords = new Vector2(), tmpCoords2 = new Vector2();

	private final GestureDetector detector;
	InputEvent event;
	Actor actor;

	public ActorGestureListener() {
		this(20, 0.4f, 1.1f, 0.15f);
	}

	public ActorGestureListener(float halfTapSquareSize, float tapCountInterval, float longPressDuration, float maxFlingDelay) {
		detector = new GestureDetector(halfTapSquareSize, tapCountInterval, longPressDuration, maxFlingDelay,
			new GestureDetector.GestureListener() {
				private final Vector2 initialPointer1 = new Vector2(), initialPointer2 = new Vector2();
				private final Vector2 pointer1 = new Vector2(), pointer2 = new Vector2();

				public boolean touchDown(float x, float y, int pointer, int button) {
					return false;
				}

				public boolean tap(float stageX, float stageY, int count, int button) {
					actor.stageToLocalCoordinates(tmpCoords.set(stageX, stageY));
					ActorGestureListener.this.tap(event, tmpCoords.x, tmpCoords.y, count, button);
					return true;
				}

				public boolean longPress(float stageX, float stageY) {
					actor.stageToLocalCoordinates(tmpCoords.set(stageX, stageY));
					return ActorGestureListener.this.longPress(actor, tmpCoords.x, tmpCoords.y);
				}

				public boolean fling(float velocityX, float velocityY, int button) {
					stageToLocalAmount(tmpCoords.set(velocityX, velocityY));
					ActorGestureListener.this.fling(event, tmpCoords.x, tmpCoords.y, button);
					return true;
				}

				public boolean pan(float stageX, float stageY, float deltaX, float deltaY) {
					stageToLocalAmount(tmpCoords.set(deltaX, deltaY));
					deltaX = tmpCoords.x;
					deltaY = tmpCoords.y;
					actor.stageToLocalCoordinates(tmpCoords.set(stageX, stageY));
					ActorGestureListener.this.pan(event, tmpCoords.x, tmpCoords.y, deltaX, deltaY);
					return true;
				}

				public boolean panStop(float x, float y, int pointer, int button) {
					return false;
				}

				public boolean zoom(float initialDistance, float distance) {
					ActorGestureListener.this.zoom(event, initialDistance, distance);
					return true;
				}

				public boolean pinch(Vector2 stageInitialPointer1, Vector2 stageInitialPointer2, Vector2 stagePointer1,
					Vector2 stagePointer2) {
					toLocal(initialPointer1, stageInitialPointer1);
					toLocal(initialPointer2, stageInitialPointer2);
					toLocal(pointer1, stagePointer1);
					toLocal(pointer2, stagePointer2);
					ActorGestureListener.this.pinch(event, initialPointer1, initialPointer2, pointer1, pointer2);
					return true;
				}

				private void toLocal(Vector2 local, Vector2 stage) {
					actor.stageToLocalCoordinates(local.set(stage.x, stage.y));
				}

				/** A stage-space amount (delta or velocity) as a local amount: rotation and scale only. */
				private void stageToLocalAmount(Vector2 amount) {
					actor.stageToLocalCoordinates(amount);
					actor.stageToLocalCoordinates(tmpCoords2.set(0, 0));
					amount.set(amount.x - tmpCoords2.x, amount.y - tmpCoords2.y);
				}
			});
	}

	public boolean handle(Event e) {
		if (!(e instanceof InputEvent)) return false;
		InputEvent event = (InputEvent)e;
		switch (event.getType()) {
		case touchDown:
			this.event = event;
			actor = event.getListenerActor();
			detector.touchDown(event.getStageX(), event.getStageY(), event.getPointer(), event.getButton());
			actor.stageToLocalCoordinates(tmpCoords.set(event.getStageX(), event.getStageY()));
			touchDown(event, tmpCoords.x, tmpCoords.y, event.getPointer(), event.getButton());
			return true;
		case touchUp:
			if (event.isTouchFocusCancel()) {
				detector.reset();
				return false;
			}
			this.event = event;
			actor = event.getListenerActor();
			detector.touchUp(event.getStageX(), event.getStageY(), event.getPointer(), event.getButton());
			actor.stageToLocalCoordinates(tmpCoords.set(event.getStageX(), event.getStageY()));
			touchUp(event, tmpCoords.x, tmpCoords.y, event.getPointer(), event.getButton());
			return true;
		case touchDragged:
			this.event = event;
			actor = event.getListenerActor();
			detector.touchDragged(event.getStageX(), event.getStageY(), event.getPointer());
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

	public void pinch(InputEvent event, Vector2 initialPointer1, Vector2 initialPointer2, Vector2 pointer1, Vector2 pointer2) {
	}
}
