// Stand-in for the libGDX engine class Gdx, written from the game's calls. The backend sets each
// field under both spellings (a = app, b = graphics, d = input, e = files, g = gl). k and l are not
// libGDX fields: the game added them and writes them itself (texture scale, small-screen flag).
package com.badlogic.gdx;

import com.badlogic.gdx.graphics.GL20;

public class Gdx {
	public static Application app, a;
	public static Graphics graphics, b;
	public static Input input, d;
	public static Files files, e;
	public static GL20 gl, g;
	public static float k;
	public static boolean l;
}
