// Stand-in for the libGDX engine class SequenceAction, written from the game's calls.
package com.badlogic.gdx.scenes.scene2d.actions;

public class SequenceAction extends ParallelAction {
	private int index;

	/** Runs the actions one after the other; the next one starts on the frame after the previous ends. */
	public boolean act(float delta) {
		if (index >= actions.size()) return true;
		if (actions.get(index).act(delta)) {
			if (a == null) return true; // This action was removed.
			index++;
			if (index >= actions.size()) return true;
		}
		return false;
	}

	public void restart() {
		super.restart();
		index = 0;
	}
}
