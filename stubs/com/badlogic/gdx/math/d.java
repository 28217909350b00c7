// Stand-in for the libGDX engine: Interpolation's constants under the obfuscated name the game
// writes (d.G, d.e_3, ... are inherited from Interpolation).
package com.badlogic.gdx.math;

public abstract class d extends Interpolation {
}
