// Stand-in for the libGDX engine class Group, written from the game's calls.
// Children live in the engine's SnapshotArray (utils.ab, the name the game writes).
package com.badlogic.gdx.scenes.scene2d;

import com.badlogic.gdx.graphics.g2d.a;
import com.badlogic.gdx.utils.ab;

public class Group extends Actor {
	final ab<Actor> children = new ab<Actor>(true, 4, Actor.class);
	private boolean transform = true;

	public void act(float delta) {
		super.act(delta);
		Actor[] actors = children.begin();
		for (int i = 0, n = children.size; i < n; i++)
			actors[i].act(delta);
		children.end();
	}

	/** Draws the visible children; the batch calls are plain. */
	public void draw(a batch, float parentAlpha) {
		drawChildren(batch, parentAlpha * getColor().a);
	}

	protected void drawChildren(a batch, float parentAlpha) {
		Actor[] actors = children.begin();
		for (int i = 0, n = children.size; i < n; i++) {
			Actor child = actors[i];
			if (child.isVisible()) child.draw(batch, parentAlpha);
		}
		children.end();
	}

	/** Hit-tests the children from the top (last) down, then this group itself. */
	public Actor hit(float x, float y, boolean touchable) {
		if (touchable && getTouchable() == Touchable.disabled) return null;
		if (!isVisible()) return null;
		for (int i = children.size - 1; i >= 0; i--) {
			Actor child = children.get(i);
			float[] point = child.parentToLocal(x, y);
			Actor hit = child.hit(point[0], point[1], touchable);
			if (hit != null) return hit;
		}
		return super.hit(x, y, touchable);
	}

	protected void childrenChanged() {
	}

	/** Adds the actor as the last child, taking it out of its previous parent. */
	public void addActor(Actor actor) {
		if (actor.parent != null) actor.parent.removeActor(actor, false);
		children.add(actor);
		actor.setParent(this);
		actor.setStage(getStage());
		childrenChanged();
	}

	public void addActorAt(int index, Actor actor) {
		if (actor.parent != null) actor.parent.removeActor(actor, false);
		if (index >= children.size)
			children.add(actor);
		else
			children.insert(index, actor);
		actor.setParent(this);
		actor.setStage(getStage());
		childrenChanged();
	}

	/** Adds the actor right after actorAfter (drawn on top of it). */
	public void addActorAfter(Actor actorAfter, Actor actor) {
		if (actor.parent != null) actor.parent.removeActor(actor, false);
		int index = children.indexOf(actorAfter, true);
		if (index == children.size)
			children.add(actor);
		else
			children.insert(index + 1, actor);
		actor.setParent(this);
		actor.setStage(getStage());
		childrenChanged();
	}

	public boolean removeActor(Actor actor) {
		return removeActor(actor, true);
	}

	/** With unfocus, the stage also drops the touch focus of the actor's listeners. */
	public boolean removeActor(Actor actor, boolean unfocus) {
		if (!children.removeValue(actor, true)) return false;
		if (unfocus) {
			Stage stage = getStage();
			if (stage != null) stage.unfocus(actor);
		}
		actor.setParent(null);
		actor.setStage(null);
		childrenChanged();
		return true;
	}

	public void clearChildren() {
		Actor[] actors = children.begin();
		for (int i = 0, n = children.size; i < n; i++) {
			Actor child = actors[i];
			child.setStage(null);
			child.setParent(null);
		}
		children.end();
		children.clear();
		childrenChanged();
	}

	/** Removes all children, actions and listeners. */
	public void clear() {
		super.clear();
		clearChildren();
	}

	/** Returns the first child with the name, else searches the child groups in turn; null if none. */
	@SuppressWarnings("unchecked")
	public <T extends Actor> T findActor(String name) {
		ab<Actor> children = this.children;
		for (int i = 0, n = children.size; i < n; i++)
			if (name.equals(children.get(i).getName())) return (T)children.get(i);
		for (int i = 0, n = children.size; i < n; i++) {
			Actor child = children.get(i);
			if (child instanceof Group) {
				Actor actor = ((Group)child).findActor(name);
				if (actor != null) return (T)actor;
			}
		}
		return null;
	}

	protected void setStage(Stage stage) {
		super.setStage(stage);
		Actor[] actors = children.begin();
		for (int i = 0, n = children.size; i < n; i++)
			actors[i].setStage(stage);
		children.end();
	}

	/** The live, ordered children. */
	public ab<Actor> getChildren() {
		return children;
	}

	/** Plain: only stored, since drawing is not rebuilt. Hit tests always use the transform. */
	public void setTransform(boolean transform) {
		this.transform = transform;
	}
}
