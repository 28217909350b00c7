// Stand-in for the libGDX engine class Align, written from the game's calls.
package com.badlogic.gdx.utils;

public class Align {
	public static final int center = 1 << 0;
	public static final int top = 1 << 1;
	public static final int bottom = 1 << 2;
	public static final int left = 1 << 3;
	public static final int right = 1 << 4;
}
