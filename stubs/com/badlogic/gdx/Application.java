// Stand-in for the libGDX engine interface Application, written from the game's calls. The
// obfuscated spellings call the real ones: a() = getApplicationListener, a(String) = getPreferences,
// a(String, String) = log, a(Runnable) = postRunnable, b(String, String) = error,
// f() = getJavaHeap, g() = getNativeHeap. d() is a no-argument call the game makes first thing in
// create, with its result unused; its libGDX meaning cannot be told from the call, and the stand-in
// has nothing to do for it.
package com.badlogic.gdx;

public interface Application {
	ApplicationListener getApplicationListener();

	Input getInput();

	void log(String tag, String message);

	void error(String tag, String message);

	long getJavaHeap();

	long getNativeHeap();

	Preferences getPreferences(String name);

	void postRunnable(Runnable runnable);

	void exit();

	default ApplicationListener a() {
		return getApplicationListener();
	}

	default Preferences a(String name) {
		return getPreferences(name);
	}

	default void a(String tag, String message) {
		log(tag, message);
	}

	default void a(Runnable runnable) {
		postRunnable(runnable);
	}

	default void b(String tag, String message) {
		error(tag, message);
	}

	default void d() {
	}

	default long f() {
		return getJavaHeap();
	}

	default long g() {
		return getNativeHeap();
	}
}
