// Stand-in for the libGDX engine class ShaderProgram, written from the game's calls. Nothing is
// compiled or bound: a() = begin, and the static b() = end (ProGuard made it static).
package com.badlogic.gdx.graphics.glutils;

public class ShaderProgram {
	/** begin() */
	public void a() {
	}

	/** end() */
	public static void b() {
	}
}
