/*
 * Analytics sink for the game: plain and flagged events, tagged numbers, food counts, warnings and
 * errors, and start, hint and end events for tracing and investigation scenes, each identified by
 * a Class and a scene index. HintQueue sends tracing hints when it has a scene and investigation
 * hints when it has none, with hintCount rising by one per hint taken.
 */
package com.bradetor.util;

public interface Logger {
	public void logEvent(String event, boolean on);

	public void logEvent(String event);

	public void log(String tag, int value);

	public void logFoodChange(int burgers, int sausages, int iceCreams);

	public void log(int value, boolean has);

	public void log(String tag, int level, int value);

	public void warn(String message);

	public void error(String message);

	public void logTracingStart(Class<?> menuClass, int sceneIndex);

	/**
	 * HintQueue passes a Class, an id and a running hint count here and to logInvestigationHint.
	 */
	public void logTracingHint(Class<?> menuClass, int sceneIndex, int hintCount);

	public void logTracingEnd(Class<?> menuClass, int sceneIndex, boolean success);

	public void logInvestigationStart(Class<?> menuClass, int sceneIndex);

	public void logInvestigationHint(Class<?> menuClass, int sceneIndex, int hintCount);

	public void logInvestigationEnd(Class<?> menuClass, int sceneIndex, boolean success);

	void logError(String tag, String message, Throwable e);

}
