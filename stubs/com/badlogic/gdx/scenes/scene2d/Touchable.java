// Stand-in for the libGDX engine class Touchable, written from the game's calls.
package com.badlogic.gdx.scenes.scene2d;

public enum Touchable {
	enabled, disabled, childrenOnly
}
