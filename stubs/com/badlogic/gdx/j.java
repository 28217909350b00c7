// Stand-in for the libGDX engine class InputMultiplexer under its obfuscated name j.
package com.badlogic.gdx;

public class j extends InputMultiplexer {
}
