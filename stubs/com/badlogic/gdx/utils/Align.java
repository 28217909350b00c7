// Stand-in for the libGDX engine class Align, written from the game's calls. left is 8, the number
// CaseList passes for it; the others only need to differ.
package com.badlogic.gdx.utils;

/**
 * right is 16 in libGDX's Align, where 2 means top.
 */
public class Align {
	public static final int center = 1;
	public static final int right = 2;
	public static final int left = 8;
}
