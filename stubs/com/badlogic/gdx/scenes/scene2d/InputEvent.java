// Stand-in for the libGDX engine class InputEvent, written from the game's calls.
// Fields j and k are stageX and stageY (the game reads them under those names).
package com.badlogic.gdx.scenes.scene2d;

import com.badlogic.gdx.math.Vector2;

public class InputEvent extends Event {
	private Type type;
	public float j, k;
	private int pointer, button;
	private Actor relatedActor;

	public void reset() {
		super.reset();
		relatedActor = null;
		button = -1;
	}

	public Type getType() {
		return type;
	}

	public void setType(Type type) {
		this.type = type;
	}

	public float getStageX() {
		return j;
	}

	public void setStageX(float stageX) {
		j = stageX;
	}

	public float getStageY() {
		return k;
	}

	public void setStageY(float stageY) {
		k = stageY;
	}

	public int getPointer() {
		return pointer;
	}

	public void setPointer(int pointer) {
		this.pointer = pointer;
	}

	public int getButton() {
		return button;
	}

	public void setButton(int button) {
		this.button = button;
	}







	/** The actor the pointer came from (enter) or went to (exit). */
	public Actor getRelatedActor() {
		return relatedActor;
	}

	public void setRelatedActor(Actor relatedActor) {
		this.relatedActor = relatedActor;
	}

	/** Sets the actor's local coordinates of this event's stage position into the vector. */
	public Vector2 toCoordinates(Actor actor, Vector2 actorCoords) {
		actorCoords.set(j, k);
		actor.stageToLocalCoordinates(actorCoords);
		return actorCoords;
	}

	/** True for the touchUp sent when the stage cancels a touch focus. */
	public boolean isTouchFocusCancel() {
		return j == Integer.MIN_VALUE || k == Integer.MIN_VALUE;
	}

	public String toString() {
		return String.valueOf(type);
	}

	public enum Type {
		touchDown, touchUp, touchDragged, enter, exit
	}
}
