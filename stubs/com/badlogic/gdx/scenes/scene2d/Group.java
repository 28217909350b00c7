// Stand-in for the libGDX engine class Group, written from the game's calls.
// The children are kept in the array type the game reads them as (SnapshotArray).
package com.badlogic.gdx.scenes.scene2d;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.SnapshotArray;

public class Group extends Actor {
	private final SnapshotArray<Actor> children = new SnapshotArray<Actor>();

	/** Runs its own actions, then those of the children it had when called. */
	public void act(float delta) {
		super.act(delta);
		for (Actor child : children.toArray(Actor.class))
			child.act(delta);
	}

	public void draw(Batch batch, float parentAlpha) {
		for (Actor child : children.toArray(Actor.class))
			if (child.isVisible()) child.draw(batch, parentAlpha * getColor().a);
	}

	/** The topmost child hit at the local point, else the group itself if it is hit. */
	public Actor hit(float x, float y, boolean touchable) {
		if (!isVisible() || touchable && getTouchable() == Touchable.disabled) return null;
		for (int i = children.size - 1; i >= 0; i--) {
			Actor child = children.get(i);
			Vector2 point = child.fromParent(new Vector2(x, y));
			Actor hit = child.hit(point.x, point.y, touchable);
			if (hit != null) return hit;
		}
		return super.hit(x, y, touchable);
	}

	/** Adds the actor last, taking it from the group it was in. */
	public void addActor(Actor actor) {
		addActorAt(children.size, actor);
	}

	public void addActorAt(int index, Actor actor) {
		if (actor.parent != null) actor.parent.children.removeValue(actor, true);
		children.insert(Math.min(index, children.size), actor);
		actor.parent = this;
		actor.setStage(getStage());
	}

	/** Adds the actor just above actorAfter. */
	public void addActorAfter(Actor actorAfter, Actor actor) {
		if (actor.parent != null) actor.parent.children.removeValue(actor, true);
		// If actorAfter is not a child, indexOf gives -1 and the actor goes first; libGDX adds it
		// last.
		addActorAt(children.indexOf(actorAfter, true) + 1, actor);
	}

	public void clearChildren() {
		for (Actor child : children) {
			child.parent = null;
			child.setStage(null);
		}
		children.clear();
	}

	/** A child of the name, else the first found inside the child groups in turn; null if none. */
	@SuppressWarnings("unchecked")
	public <T extends Actor> T findActor(String name) {
		for (Actor child : children)
			if (name.equals(child.getName())) return (T)child;
		for (Actor child : children)
			if (child instanceof Group) {
				Actor found = ((Group)child).findActor(name);
				if (found != null) return (T)found;
			}
		return null;
	}

	void setStage(Stage stage) {
		super.setStage(stage);
		for (Actor child : children)
			child.setStage(stage);
	}

	/** The live children, first drawn first. */
	public SnapshotArray<Actor> getChildren() {
		return children;
	}

	/** Plain: nothing is rendered, so there is no transform to switch off. */
	public void setTransform(boolean transform) {
	}
}
