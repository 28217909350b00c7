// Stand-in for the libGDX engine: AlphaAction under the obfuscated name the game writes.
package com.badlogic.gdx.f.a.a;

import com.badlogic.gdx.scenes.scene2d.actions.AlphaAction;

public class b extends AlphaAction {
}
