// Stand-in for the libGDX engine class Event, written from the game's calls.
// Field c is the listener actor (the game reads it under that name).
package com.badlogic.gdx.scenes.scene2d;

public class Event {
	private Stage stage;
	private Actor targetActor;
	public Actor c;
	private boolean capture;
	private boolean bubbles = true;
	private boolean handled, stopped, cancelled;

	public void handle() {
		handled = true;
	}

	public void cancel() {
		cancelled = true;
		stopped = true;
		handled = true;
	}

	public void stop() {
		stopped = true;
	}

	public void reset() {
		stage = null;
		targetActor = null;
		c = null;
		capture = false;
		bubbles = true;
		handled = stopped = cancelled = false;
	}

	public Actor getTarget() {
		return targetActor;
	}

	public void setTarget(Actor targetActor) {
		this.targetActor = targetActor;
	}

	public Actor getListenerActor() {
		return c;
	}

	public void setListenerActor(Actor listenerActor) {
		c = listenerActor;
	}

	public boolean getBubbles() {
		return bubbles;
	}

	public boolean isHandled() {
		return handled;
	}

	public boolean isStopped() {
		return stopped;
	}

	public boolean isCancelled() {
		return cancelled;
	}

	public void setCapture(boolean capture) {
		this.capture = capture;
	}

	public Stage getStage() {
		return stage;
	}

	public void setStage(Stage stage) {
		this.stage = stage;
	}
}
