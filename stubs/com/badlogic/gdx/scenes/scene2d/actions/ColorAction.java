// Stand-in for the libGDX engine class ColorAction, written from the game's calls: turns the
// actor's colour into the given one.
package com.badlogic.gdx.scenes.scene2d.actions;

import com.badlogic.gdx.graphics.Color;

public class ColorAction extends TemporalAction {
	private final Color to;
	private Color from;

	ColorAction(Color to) {
		this.to = new Color().set(to);
	}

	protected void b() {
		from = new Color().set(a.getColor());
	}

	protected void b(float p) {
		a.getColor().set(from.r + (to.r - from.r) * p, from.g + (to.g - from.g) * p,
				from.b + (to.b - from.b) * p, from.a + (to.a - from.a) * p);
	}
}
