// Stand-in for the libGDX engine interface InputProcessor under its obfuscated name k.
package com.badlogic.gdx;

public interface k extends InputProcessor {
}
