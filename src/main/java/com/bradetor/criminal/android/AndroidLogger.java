/*
 * Turns each Logger callback into one space-separated line and passes it to write. Class arguments
 * appear by their simple name through name, investigation events carry a leading count word, and
 * warnings and errors get their own prefixes.
 */
package com.bradetor.criminal.android;

import android.util.Log;

import com.bradetor.util.Logger;

// The game's analytics events, one line each in the Android log under the tag "Analytics".
// It keeps no state, and each line is written by a single Log.d call, so any thread may log.
public final class AndroidLogger implements Logger {
	private static final String TAG = "Analytics";

	private static void write(String line) {
		Log.d(TAG, line);
	}

	private static String name(Class<?> type) {
		// A null class prints as the word null instead of throwing.
		return type == null ? "null" : type.getSimpleName();
	}

	@Override
	public void logEvent(String tag, boolean value) {
		write(tag + " " + value);
	}

	@Override
	public void logEvent(String message) {
		write(message);
	}

	@Override
	public void log(String tag, int value) {
		write(tag + " " + value);
	}

	@Override
	public void logFoodChange(int value, int count, int milliseconds) {
		// Example: logFoodChange(5, 2, 300) writes "food 5 2 300".
		write("food " + value + " " + count + " " + milliseconds);
	}

	@Override
	public void log(int value, boolean has) {
		write("coins " + value + " " + has);
	}

	@Override
	public void log(String tag, int level, int value) {
		// Example: log("level", 3, 120) writes "level 3 120".
		write(tag + " " + level + " " + value);
	}

	@Override
	public void warn(String message) {
		write("warning: " + message);
	}

	@Override
	public void error(String message) {
		write("error: " + message);
	}

	@Override
	public void logTracingStart(Class<?> level, int value) {
		write(name(level) + " " + value);
	}

	@Override
	public void logTracingHint(Class<?> level, int value, int score) {
		write(name(level) + " " + value + " " + score);
	}

	@Override
	public void logTracingEnd(Class<?> level, int value, boolean back) {
		write(name(level) + " " + value + " " + back);
	}

	@Override
	public void logInvestigationStart(Class<?> level, int value) {
		// The leading count word sets investigation lines apart from tracing lines, which
		// otherwise have the same layout.
		write("count " + name(level) + " " + value);
	}

	@Override
	public void logInvestigationHint(Class<?> level, int value, int milliseconds) {
		write("count " + name(level) + " " + value + " " + milliseconds);
	}

	@Override
	public void logInvestigationEnd(Class<?> level, int value, boolean back) {
		write("count " + name(level) + " " + value + " " + back);
	}

	@Override
	public void logError(String tag, String message, Throwable e) {
		// Example: with a null e the line is "error net: timeout"; a non-null e adds its toString
		// in parentheses.
		write("error " + tag + ": " + message + (e == null ? "" : " (" + e + ")"));
	}
}
