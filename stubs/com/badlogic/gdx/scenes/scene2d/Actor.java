// Stand-in for the libGDX engine class Actor, written from the game's calls.
// Drawing is plain (nothing is rendered); geometry, actions and events work.
package com.badlogic.gdx.scenes.scene2d;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;

import java.util.ArrayList;

public class Actor {
	private Stage stage;
	Group parent;
	private final ArrayList<EventListener> listeners = new ArrayList<EventListener>();
	private final Array<Action> actions = new Array<Action>();

	private String name;
	private Touchable touchable = Touchable.enabled;
	private boolean visible = true;
	private float x, y, width, height, originX, originY, rotation;
	private float scaleX = 1, scaleY = 1;
	private final Color color = new Color(1, 1, 1, 1);

	/** Runs each action still on the actor; one that is done is taken off. */
	public void act(float delta) {
		for (Action action : actions.toArray(Action.class))
			if (actions.contains(action, true) && action.act(delta)) {
				actions.removeValue(action, true);
				action.setActor(null);
			}
	}

	public void draw(Batch batch, float parentAlpha) {
	}

	/** Hands the event to the listeners of this actor, then of each actor it was in when fired,
	 * up to the root. */
	public void fire(Event event) {
		// No capture phase and no stop: unlike libGDX, capture listeners are not run and bubbling
		// always goes to the root.
		event.target = this;
		ArrayList<Actor> actors = new ArrayList<Actor>();
		for (Actor actor = this; actor != null; actor = actor.parent)
			actors.add(actor);
		for (Actor actor : actors) {
			event.c = actor;
			for (EventListener listener : actor.listeners.toArray(new EventListener[0]))
				if (listener.handle(event)) event.handledBy(listener, actor);
		}
	}

	/** This actor if it is visible, takes touches (when asked) and the local point is inside it. */
	public Actor hit(float x, float y, boolean touchable) {
		if (!visible || touchable && this.touchable != Touchable.enabled) return null;
		return x >= 0 && x < width && y >= 0 && y < height ? this : null;
	}

	/** Takes this actor out of its parent; its listeners lose the touch they are following. */
	public boolean remove() {
		if (parent == null) return false;
		if (stage != null) stage.unfollow(this);
		parent.getChildren().removeValue(this, true);
		parent = null;
		setStage(null);
		return true;
	}

	public boolean addListener(EventListener listener) {
		// A null listener is accepted here; libGDX throws IllegalArgumentException.
		if (listeners.contains(listener)) return false;
		listeners.add(listener);
		return true;
	}

	/** Adds the listener before the others (this build's extra member; the game's ToolItem calls it). */
	public boolean insertListener(EventListener listener) {
		if (listeners.contains(listener)) return false;
		listeners.add(0, listener);
		return true;
	}

	public boolean removeListener(EventListener listener) {
		return listeners.remove(listener);
	}

	public void clearListeners() {
		listeners.clear();
	}

	public void addAction(Action action) {
		action.setActor(this);
		actions.add(action);
	}

	public Array<Action> getActions() {
		return actions;
	}

	public void clearActions() {
		for (Action action : actions)
			action.setActor(null);
		actions.clear();
	}

	public Stage getStage() {
		return stage;
	}

	void setStage(Stage stage) {
		this.stage = stage;
	}

	public Group getParent() {
		return parent;
	}

	public Touchable getTouchable() {
		return touchable;
	}

	public void setTouchable(Touchable touchable) {
		this.touchable = touchable;
	}

	public boolean isVisible() {
		return visible;
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public float getX() {
		return x;
	}

	public void setX(float x) {
		// No positionChanged hook runs here, nor sizeChanged or rotationChanged in the setters
		// below, unlike libGDX.
		this.x = x;
	}

	public float getY() {
		return y;
	}

	public void setY(float y) {
		this.y = y;
	}

	public void setPosition(float x, float y) {
		this.x = x;
		this.y = y;
	}

	public void moveBy(float x, float y) {
		this.x += x;
		this.y += y;
	}

	public float getWidth() {
		return width;
	}

	public void setWidth(float width) {
		this.width = width;
	}

	public float getHeight() {
		return height;
	}

	public void setHeight(float height) {
		this.height = height;
	}

	public void setSize(float width, float height) {
		this.width = width;
		this.height = height;
	}

	public void setBounds(float x, float y, float width, float height) {
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
	}

	public float getOriginX() {
		return originX;
	}

	public void setOriginX(float originX) {
		this.originX = originX;
	}

	public float getOriginY() {
		return originY;
	}

	public void setOrigin(float originX, float originY) {
		this.originX = originX;
		this.originY = originY;
	}

	public float getScaleX() {
		return scaleX;
	}

	public void setScaleX(float scaleX) {
		this.scaleX = scaleX;
	}

	public float getScaleY() {
		return scaleY;
	}

	public void setScaleY(float scaleY) {
		this.scaleY = scaleY;
	}

	public void setScale(float scale) {
		scaleX = scaleY = scale;
	}

	public void setScale(float scaleX, float scaleY) {
		this.scaleX = scaleX;
		this.scaleY = scaleY;
	}

	public float getRotation() {
		return rotation;
	}

	public void setRotation(float degrees) {
		rotation = degrees;
	}

	public void rotateBy(float degrees) {
		rotation += degrees;
	}

	public void setColor(Color color) {
		this.color.set(color);
	}

	public void setColor(float r, float g, float b, float a) {
		color.set(r, g, b, a);
	}

	/** The live colour: changing it changes the actor's tint and alpha. */
	public Color getColor() {
		return color;
	}

	/** Puts this actor last among its siblings, drawn over them. */
	public void toFront() {
		if (parent != null) setZIndex(parent.getChildren().size);
	}

	/** Moves this actor to the place among its siblings (past the end means last). */
	public void setZIndex(int index) {
		if (parent == null) return;
		Array<Actor> siblings = parent.getChildren();
		siblings.removeValue(this, true);
		siblings.insert(Math.min(index, siblings.size), this);
	}

	/** Plain: nothing is rendered, so nothing is clipped. */
	public boolean clipBegin(float x, float y, float width, float height) {
		// Always true; libGDX returns false for an empty or fully clipped area, and the caller
		// then skips drawing.
		return true;
	}

	public void clipEnd() {
	}

	public Vector2 localToStageCoordinates(Vector2 point) {
		for (Actor actor = this; actor != null; actor = actor.parent)
			actor.toParent(point);
		return point;
	}

	public Vector2 stageToLocalCoordinates(Vector2 point) {
		if (parent != null) parent.stageToLocalCoordinates(point);
		return fromParent(point);
	}

	/** Scale and rotation about the origin, then the position. */
	Vector2 toParent(Vector2 p) {
		double turn = Math.toRadians(rotation);
		float cos = (float)Math.cos(turn), sin = (float)Math.sin(turn);
		float dx = (p.x - originX) * scaleX, dy = (p.y - originY) * scaleY;
		return p.set(dx * cos - dy * sin + originX + x, dx * sin + dy * cos + originY + y);
	}

	/** The reverse of toParent. */
	Vector2 fromParent(Vector2 p) {
		double turn = Math.toRadians(rotation);
		float cos = (float)Math.cos(turn), sin = (float)Math.sin(turn);
		float dx = p.x - x - originX, dy = p.y - y - originY;
		return p.set(originX + (dx * cos + dy * sin) / scaleX, originY + (dy * cos - dx * sin) / scaleY);
	}
}
