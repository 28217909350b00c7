// Stand-in for the libGDX engine interface Application, written from the game's calls. The
// obfuscated spelling a(String, String) calls log. d() is a no-argument call the game makes first
// thing in create, with its result unused; its libGDX meaning cannot be told from the call, and the
// stand-in has nothing to do for it.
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

	default void a(String tag, String message) {
		log(tag, message);
	}

	default void d() {
	}
}
