// Stand-in for the libGDX engine class SpriteBatch under its obfuscated name l.
package com.badlogic.gdx.graphics.g2d;

public class l extends SpriteBatch {
}
