// Stand-in for the libGDX engine class RunnableAction, written from the game's calls: runs the
// runnable once and is done.
package com.badlogic.gdx.scenes.scene2d.actions;

import com.badlogic.gdx.scenes.scene2d.Action;

public class RunnableAction extends Action {
	private final Runnable runnable;
	private boolean ran;

	RunnableAction(Runnable runnable) {
		this.runnable = runnable;
	}

	public boolean act(float delta) {
		if (!ran) {
			ran = true;
			runnable.run();
		}
		return true;
	}

	public void restart() {
		ran = false;
	}
}
