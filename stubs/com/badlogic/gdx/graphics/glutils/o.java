// Stand-in for the libGDX engine class ShapeRenderer under its obfuscated name o.
package com.badlogic.gdx.graphics.glutils;

public class o extends ShapeRenderer {
}
