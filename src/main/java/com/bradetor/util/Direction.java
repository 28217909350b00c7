/*
 * The four screen directions, plus NONE for no direction.
 */
package com.bradetor.util;

public enum Direction {
	UP, DOWN, LEFT, RIGHT, NONE
}
