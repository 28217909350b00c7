// Stand-in for the libGDX engine class ScreenViewport, written from the game's calls: a Viewport
// whose world units are screen pixels.
package com.badlogic.gdx.utils.viewport;

public class ScreenViewport extends Viewport {
}
