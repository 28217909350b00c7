// Stand-in for the libGDX engine: ScreenViewport under the obfuscated name the game writes.
package com.badlogic.gdx.utils.c;

import com.badlogic.gdx.utils.viewport.ScreenViewport;

public class b extends ScreenViewport {
}
