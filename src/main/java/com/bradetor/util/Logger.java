package com.bradetor.util;

/**
 * Overloads differ only by parameter types, so passing an int rather than a boolean selects a
 * different method.
 */
public interface Logger {
	public void log(String tag, boolean value);

	public void log(String message);

	public void log(String tag, int value);

	public void log(int value, int count, int milliseconds);

	public void log(int value, boolean has);

	public void log(String tag, int level, int value);

	public void warn(String message);

	public void error(String message);

	public void log(Class<?> level, int value);

	/**
	 * HintQueue passes a Class, an id and a running hint count here and to logCount.
	 */
	public void log(Class<?> level, int value, int score);

	public void log(Class<?> level, int value, boolean back);

	public void logCount(Class<?> level, int value);

	public void logCount(Class<?> level, int value, int milliseconds);

	public void logCount(Class<?> level, int value, boolean back);

	void logError(String tag, String message, Throwable e);

}
