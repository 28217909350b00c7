// Stand-in for the libGDX engine class RepeatAction, written from the game's calls.
package com.badlogic.gdx.scenes.scene2d.actions;

public class RepeatAction extends DelegateAction {
	public static final int FOREVER = -1;

	private int repeatCount, executedCount;
	private boolean finished;

	protected boolean delegate(float delta) {
		if (executedCount == repeatCount) return true;
		if (action.act(delta)) {
			if (finished) return true;
			if (repeatCount > 0) executedCount++;
			if (executedCount == repeatCount) return true;
			if (action != null) action.restart();
		}
		return false;
	}

	/** Stops after the current run of the action. */
	public void finish() {
		finished = true;
	}

	public void restart() {
		super.restart();
		executedCount = 0;
		finished = false;
	}

	/** FOREVER (-1) repeats without end. */
	public void setCount(int count) {
		repeatCount = count;
	}

}
