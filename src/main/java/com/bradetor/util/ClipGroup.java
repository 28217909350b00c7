package com.bradetor.util;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.graphics.g2d.Batch;

/**
 * Wraps an actor in a group that clips to the actor's bounds as read at construction.
 */
public final class ClipGroup extends Group {
	private float clipX;
	private float clipY;
	private float clipWidth;
	private float clipHeight;

	public ClipGroup(Group actor) {
		// Must come before addActor, which takes the actor out of its parent. The actor needs a
		// parent here.
		actor.getParent().addActorAfter(actor, this);
		this.addActor(actor);
		clipX = actor.getX();
		clipY = actor.getY();
		clipWidth = actor.getWidth();
		clipHeight = actor.getHeight();
	}

	@Override
	public final void draw(Batch batch, float parentAlpha) {
		batch.f();
		// An empty clip area pushes no clip, so there is nothing to draw or pop.
		if (clipBegin(clipX, clipY, clipWidth, clipHeight)) {
			super.draw(batch, parentAlpha);
			batch.f();
			clipEnd();
		}
	}
}
