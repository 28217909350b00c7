// Stand-in for the libGDX engine class Gdx, written from the game's calls. The backend sets the
// fields under the spellings read: app and a, graphics and b, input as d, files and e, gl as g.
// k and l are not libGDX fields: the game added them and writes them itself (texture scale,
// small-screen flag).
package com.badlogic.gdx;

import com.badlogic.gdx.graphics.GL20;

public class Gdx {
	public static Application app, a;
	public static Graphics graphics, b;
	public static Input d;
	public static Files files, e;
	public static GL20 g;
	public static float k;
	public static boolean l;
}
