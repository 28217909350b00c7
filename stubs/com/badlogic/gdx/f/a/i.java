// Stand-in for the libGDX engine: Touchable's constants under the obfuscated name the game writes.
package com.badlogic.gdx.f.a;

import com.badlogic.gdx.scenes.scene2d.Touchable;

public final class i {
	public static final Touchable enabled = Touchable.enabled;
	public static final Touchable disabled = Touchable.disabled;
	public static final Touchable childrenOnly = Touchable.childrenOnly;
}
