// Stand-in for the libGDX engine: TemporalAction under the obfuscated name the game writes.
package com.badlogic.gdx.f.a.a;

import com.badlogic.gdx.scenes.scene2d.actions.TemporalAction;

public abstract class p extends TemporalAction {
}
