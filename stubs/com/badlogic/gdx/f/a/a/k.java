// Stand-in for the libGDX engine: RotateByAction under the obfuscated name the game writes.
package com.badlogic.gdx.f.a.a;

import com.badlogic.gdx.scenes.scene2d.actions.RotateByAction;

public class k extends RotateByAction {
	public k(float degrees) {
		super(degrees);
	}
}
