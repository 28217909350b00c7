// Stand-in for the libGDX engine class InputEvent, written from the game's calls.
// Fields j and k are the stage x and y (the game reads them under those names).
package com.badlogic.gdx.scenes.scene2d;

public class InputEvent extends Event {
	private final Stage stage;
	final Type type;
	public final float j, k;
	private final int pointer, button;
	/** Set on the touchUp sent when an actor leaves the stage during its touch. */
	boolean cancel;

	InputEvent(Stage stage, Type type, float stageX, float stageY, int pointer, int button) {
		this.stage = stage;
		this.type = type;
		j = stageX;
		k = stageY;
		this.pointer = pointer;
		this.button = button;
	}

	/** A listener that handles a touchDown follows the rest of that touch. */
	void handledBy(EventListener listener, Actor actor) {
		super.handledBy(listener, actor);
		if (type == Type.touchDown) stage.follow(listener, actor, pointer);
	}

	public Type getType() {
		return type;
	}

	public float getStageX() {
		return j;
	}

	public float getStageY() {
		return k;
	}

	public int getPointer() {
		return pointer;
	}

	public int getButton() {
		return button;
	}

	public boolean isTouchFocusCancel() {
		return cancel;
	}

	/** The kind of touch (the game logs it). */
	public String toString() {
		return type.toString();
	}

	/**
	 * Only three kinds here; libGDX's InputEvent.Type also has enter, exit, mouseMoved, scrolled,
	 * keyDown, keyUp and keyTyped.
	 */
	public enum Type {
		touchDown, touchUp, touchDragged
	}
}
