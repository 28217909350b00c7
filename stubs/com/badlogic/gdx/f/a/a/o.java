// Stand-in for the libGDX engine: SequenceAction under the obfuscated name the game writes.
package com.badlogic.gdx.f.a.a;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;

public class o extends SequenceAction {
	public o(Action... actions) {
		super(actions);
	}
}
