// Stand-in for the libGDX engine class Gdx, written from the game's calls. The backend sets the
// fields under the spellings read: app, graphics, input as d, files, gl as g.
// k and l are not libGDX fields: the game added them and writes them itself (texture scale,
// small-screen flag).
package com.badlogic.gdx;

import com.badlogic.gdx.graphics.GL20;

public class Gdx {
	public static Application app;
	public static Graphics graphics;
	public static Input d;
	public static Files files;
	public static GL20 g;
	public static float k;
	public static boolean l;
}
