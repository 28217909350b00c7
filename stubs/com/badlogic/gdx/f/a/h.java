// Stand-in for the libGDX engine: Stage under the obfuscated name the game writes.
package com.badlogic.gdx.f.a;

import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.viewport.Viewport;

public class h extends Stage {
	public h(Viewport viewport) {
		super(viewport);
	}
}
