// Stand-in for the libGDX engine class ScreenAdapter under its obfuscated name p.
package com.badlogic.gdx;

public class p extends ScreenAdapter {
}
