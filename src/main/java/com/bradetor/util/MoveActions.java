/*
 * Builds pooled MoveToAction and ClipTweenAction instances, storing the target coordinates and the
 * duration in each before returning it.
 */
package com.bradetor.util;

// 继承库的动作工具类，以便通过其对象池创建动作
public final class MoveActions extends com.badlogic.gdx.f.a.a.a {
	public static MoveToAction createMoveTo (float x, float y, float duration) {
		MoveToAction action = a(MoveToAction.class);
		action.targetX = x;
		action.targetY = y;
		action.f = duration;
		action.g = null;
		return action;
	}	
	
	/**
	 * The same as createMoveTo, except that the targets go into ClipTweenAction's clip
	 * coordinates.
	 */
	public static ClipTweenAction createMoveToSmooth (float x, float y, float duration) {
		ClipTweenAction action = a(ClipTweenAction.class);
		action.targetClipX = x;
		action.targetClipY = y;
		action.f = duration;
		action.g = null;
		return action;
	}	
}
