// Stand-in for the libGDX engine: Actions holder under the obfuscated name the game writes.
package com.badlogic.gdx.f.a.a;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;

public class a extends Actions {
}
