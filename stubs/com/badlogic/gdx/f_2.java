// Stand-in for the libGDX engine class Gdx under its obfuscated name f_2 (a static holder).
package com.badlogic.gdx;

public class f_2 extends Gdx {
}
