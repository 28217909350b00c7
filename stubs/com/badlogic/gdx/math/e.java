// Stand-in for the libGDX engine class MathUtils under its obfuscated name e (a static holder).
package com.badlogic.gdx.math;

public class e extends MathUtils {
}
