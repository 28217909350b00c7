// Stand-in for the libGDX engine: ParallelAction under the obfuscated name the game writes.
package com.badlogic.gdx.f.a.a;

import com.badlogic.gdx.scenes.scene2d.actions.ParallelAction;

public class h extends ParallelAction {
}
