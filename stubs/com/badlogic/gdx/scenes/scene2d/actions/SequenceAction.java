// Stand-in for the libGDX engine class SequenceAction, written from the game's calls: runs its
// actions one after the other, each from the frame after the one before it ends.
package com.badlogic.gdx.scenes.scene2d.actions;

import com.badlogic.gdx.scenes.scene2d.Action;

public class SequenceAction extends ActionList {
	private int next;

	public SequenceAction(Action... actions) {
		super(actions);
	}

	/** An action that takes this one off its actor (a runnable clearing the actions) ends it. */
	public boolean act(float delta) {
		if (next < actions.size() && actions.get(next).act(delta)) next++;
		return next == actions.size() || a == null;
	}

	public void restart() {
		super.restart();
		next = 0;
	}
}
