package com.bradetor.util;

import com.badlogic.gdx.f.a.h;
import com.badlogic.gdx.utils.c.b;

public final class PausableStage extends h {
	public boolean paused = false;
	boolean enabled = true;
	
	public PausableStage() {
		super(new b());
	}

	@Override
	public final void a(float delta) {
		// While paused is true, a(delta) does nothing. Drawing is unaffected.
		if (!paused) super.a(delta);
	}
}
