// Stand-in for the libGDX engine class RunnableAction, written from the game's calls.
package com.badlogic.gdx.scenes.scene2d.actions;

import com.badlogic.gdx.scenes.scene2d.Action;

public class RunnableAction extends Action {
	private Runnable runnable;
	private boolean ran;

	public boolean act(float delta) {
		if (!ran) {
			ran = true;
			run();
		}
		return true;
	}

	public void run() {
		runnable.run();
	}

	public void restart() {
		ran = false;
	}

	public void reset() {
		super.reset();
		runnable = null;
	}

	public void setRunnable(Runnable runnable) {
		this.runnable = runnable;
	}
}
