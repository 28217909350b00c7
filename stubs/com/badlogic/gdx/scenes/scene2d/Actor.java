// Stand-in for the libGDX engine class Actor, written from the game's calls.
// Drawing is plain (the renderer is not rebuilt); geometry, actions and events work.
package com.badlogic.gdx.scenes.scene2d;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.a;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;

import java.util.ArrayList;

public class Actor {
	private Stage stage;
	Group parent;
	private final ArrayList<EventListener> listeners = new ArrayList<EventListener>(0);
	private final ArrayList<EventListener> captureListeners = new ArrayList<EventListener>(0);
	private final Array<Action> actions = new Array<Action>();

	private String name;
	private Touchable touchable = Touchable.enabled;
	private boolean visible = true;
	float x, y;
	float width, height;
	float originX, originY;
	float scaleX = 1, scaleY = 1;
	float rotation;
	final Color color = new Color(1, 1, 1, 1);

	/** Runs the actions; an action that is done is removed. */
	public void act(float delta) {
		Array<Action> actions = this.actions;
		for (int i = 0; i < actions.size; i++) {
			Action action = actions.get(i);
			if (action.act(delta) && i < actions.size) {
				Action current = actions.get(i);
				int actionIndex = current == action ? i : actions.indexOf(action, true);
				if (actionIndex != -1) {
					actions.removeIndex(actionIndex);
					action.setActor(null);
					i--;
				}
			}
		}
	}

	/** Plain: an actor draws nothing by itself. */
	public void draw(a batch, float parentAlpha) {
	}

	/** Sets this actor as the target, then notifies capture listeners from the root down and
	 * listeners from this actor up (bubbling). Returns whether the event was cancelled. */
	public boolean fire(Event event) {
		if (event.getStage() == null) event.setStage(getStage());
		event.setTarget(this);

		ArrayList<Group> ascendants = new ArrayList<Group>();
		Group parent = this.parent;
		while (parent != null) {
			ascendants.add(parent);
			parent = parent.parent;
		}

		for (int i = ascendants.size() - 1; i >= 0; i--) {
			ascendants.get(i).notify(event, true);
			if (event.isStopped()) return event.isCancelled();
		}
		notify(event, true);
		if (event.isStopped()) return event.isCancelled();

		notify(event, false);
		if (!event.getBubbles()) return event.isCancelled();
		if (event.isStopped()) return event.isCancelled();

		for (int i = 0, n = ascendants.size(); i < n; i++) {
			ascendants.get(i).notify(event, false);
			if (event.isStopped()) return event.isCancelled();
		}
		return event.isCancelled();
	}

	/** Notifies this actor's listeners (capture or regular). A listener that handles a touchDown
	 * becomes a touch focus of the stage. */
	public boolean notify(Event event, boolean capture) {
		if (event.getTarget() == null) throw new IllegalArgumentException("The event target cannot be null.");
		ArrayList<EventListener> listeners = capture ? captureListeners : this.listeners;
		if (listeners.isEmpty()) return event.isCancelled();

		event.setListenerActor(this);
		event.setCapture(capture);
		if (event.getStage() == null) event.setStage(stage);

		EventListener[] snapshot = listeners.toArray(new EventListener[listeners.size()]);
		for (EventListener listener : snapshot) {
			if (listener.handle(event)) {
				event.handle();
				if (event instanceof InputEvent) {
					InputEvent inputEvent = (InputEvent)event;
					if (inputEvent.getType() == InputEvent.Type.touchDown && event.getStage() != null) {
						event.getStage().addTouchFocus(listener, this, inputEvent.getTarget(), inputEvent.getPointer(),
							inputEvent.getButton());
					}
				}
			}
		}
		return event.isCancelled();
	}

	/** Returns this actor if (x, y), in local coordinates, is inside it and it can be hit. */
	public Actor hit(float x, float y, boolean touchable) {
		if (touchable && this.touchable != Touchable.enabled) return null;
		if (!isVisible()) return null;
		return x >= 0 && x < width && y >= 0 && y < height ? this : null;
	}

	/** Removes this actor from its parent. */
	public boolean remove() {
		if (parent != null) return parent.removeActor(this, true);
		return false;
	}

	public boolean addListener(EventListener listener) {
		if (listener == null) throw new IllegalArgumentException("listener cannot be null.");
		if (listeners.contains(listener)) return false;
		listeners.add(listener);
		return true;
	}

	/** Adds the listener first in line, so it is notified before the others (this build's extra
	 * member; the game's ToolItem calls it). */
	public boolean insertListener(EventListener listener) {
		if (listener == null) throw new IllegalArgumentException("listener cannot be null.");
		if (listeners.contains(listener)) return false;
		listeners.add(0, listener);
		return true;
	}

	public boolean removeListener(EventListener listener) {
		return listeners.remove(listener);
	}

	public void clearListeners() {
		listeners.clear();
		captureListeners.clear();
	}

	public void addAction(Action action) {
		action.setActor(this);
		actions.add(action);
	}

	public Array<Action> getActions() {
		return actions;
	}

	public void clearActions() {
		for (int i = actions.size - 1; i >= 0; i--)
			actions.get(i).setActor(null);
		actions.clear();
	}

	/** Removes all actions and listeners. */
	public void clear() {
		clearActions();
		clearListeners();
	}

	public Stage getStage() {
		return stage;
	}

	protected void setStage(Stage stage) {
		this.stage = stage;
	}

	public boolean isDescendantOf(Actor actor) {
		if (actor == null) throw new IllegalArgumentException("actor cannot be null.");
		Actor parent = this;
		while (parent != null) {
			if (parent == actor) return true;
			parent = parent.parent;
		}
		return false;
	}

	public Group getParent() {
		return parent;
	}

	protected void setParent(Group parent) {
		this.parent = parent;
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
		if (this.width != width) {
			this.width = width;
			sizeChanged();
		}
	}

	public float getHeight() {
		return height;
	}

	public void setHeight(float height) {
		if (this.height != height) {
			this.height = height;
			sizeChanged();
		}
	}

	public void setSize(float width, float height) {
		if (this.width != width || this.height != height) {
			this.width = width;
			this.height = height;
			sizeChanged();
		}
	}

	public void setBounds(float x, float y, float width, float height) {
		this.x = x;
		this.y = y;
		if (this.width != width || this.height != height) {
			this.width = width;
			this.height = height;
			sizeChanged();
		}
	}

	/** Called when the size changes. */
	protected void sizeChanged() {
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

	public void setScale(float scaleXY) {
		this.scaleX = scaleXY;
		this.scaleY = scaleXY;
	}

	public void setScale(float scaleX, float scaleY) {
		this.scaleX = scaleX;
		this.scaleY = scaleY;
	}

	public float getRotation() {
		return rotation;
	}

	public void setRotation(float degrees) {
		this.rotation = degrees;
	}

	public void rotateBy(float amountInDegrees) {
		rotation += amountInDegrees;
	}

	public void setColor(Color color) {
		this.color.set(color);
	}

	public void setColor(float r, float g, float b, float a) {
		color.set(r, g, b, a);
	}

	/** The live colour; changing it changes the actor's tint and alpha. */
	public Color getColor() {
		return color;
	}

	public void toFront() {
		setZIndex(Integer.MAX_VALUE);
	}

	/** Moves this actor to the index among its parent's children (clamped to the last index). */
	public void setZIndex(int index) {
		if (index < 0) throw new IllegalArgumentException("ZIndex cannot be < 0.");
		Group parent = this.parent;
		if (parent == null) return;
		Array<Actor> children = parent.getChildren();
		if (children.size == 1) return;
		index = Math.min(index, children.size - 1);
		if (children.get(index) == this) return;
		if (!children.removeValue(this, true)) return;
		children.insert(index, this);
	}

	/** Plain: there is no GL scissor; returns whether the area is not empty. */
	public boolean clipBegin(float x, float y, float width, float height) {
		return width > 0 && height > 0;
	}

	public void clipEnd() {
	}

	/** Converts a point from this actor's coordinates to the stage's. */
	public Vector2 localToStageCoordinates(Vector2 localCoords) {
		Actor actor = this;
		while (actor != null) {
			actor.localToParentCoordinates(localCoords);
			actor = actor.parent;
		}
		return localCoords;
	}

	/** Converts a point from the stage's coordinates to this actor's. */
	public Vector2 stageToLocalCoordinates(Vector2 stageCoords) {
		if (parent != null) parent.stageToLocalCoordinates(stageCoords);
		parentToLocalCoordinates(stageCoords);
		return stageCoords;
	}

	/** Converts a point from this actor's coordinates to its parent's (scale, rotation about the
	 * origin, then position). */
	public Vector2 localToParentCoordinates(Vector2 localCoords) {
		float[] p = localToParent(localCoords.x, localCoords.y);
		localCoords.set(p[0], p[1]);
		return localCoords;
	}

	/** Converts a point from the parent's coordinates to this actor's. */
	public Vector2 parentToLocalCoordinates(Vector2 parentCoords) {
		float[] p = parentToLocal(parentCoords.x, parentCoords.y);
		parentCoords.set(p[0], p[1]);
		return parentCoords;
	}

	float[] localToParent(float lx, float ly) {
		float tox = (lx - originX) * scaleX, toy = (ly - originY) * scaleY;
		if (rotation != 0) {
			double radians = Math.toRadians(rotation);
			float cos = (float)Math.cos(radians), sin = (float)Math.sin(radians);
			float rx = tox * cos - toy * sin;
			toy = tox * sin + toy * cos;
			tox = rx;
		}
		return new float[] {tox + originX + x, toy + originY + y};
	}

	float[] parentToLocal(float px, float py) {
		float tox = px - x - originX, toy = py - y - originY;
		if (rotation != 0) {
			double radians = Math.toRadians(rotation);
			float cos = (float)Math.cos(radians), sin = (float)Math.sin(radians);
			float rx = tox * cos + toy * sin;
			toy = -tox * sin + toy * cos;
			tox = rx;
		}
		return new float[] {tox / scaleX + originX, toy / scaleY + originY};
	}

	public String toString() {
		String name = this.name;
		if (name == null) {
			name = getClass().getName();
			int dotIndex = name.lastIndexOf('.');
			if (dotIndex != -1) name = name.substring(dotIndex + 1);
		}
		return name;
	}
}
