/*
 * Stage on a ScreenViewport whose a(float) skips the superclass call while paused is true;
 * StageScreen reads enabled to skip a stage entirely.
 */
package com.bradetor.util;

import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.viewport.ScreenViewport;

public final class PausableStage extends Stage {
	public boolean paused = false;
	boolean enabled = true;
	
	public PausableStage() {
		super(new ScreenViewport());
	}

	@Override
	public final void a(float delta) {
		if (!paused) super.a(delta);
	}
}
