// Stand-in for the libGDX engine interface Input, written from the game's calls. Obfuscated
// spellings: a(InputProcessor) = setInputProcessor, a(boolean) = setOnscreenKeyboardVisible,
// c() = isTouched, g() = getInputProcessor, f() = setCatchBackKey(true) (the game's one call,
// made in create, with the constant argument removed by ProGuard).
package com.badlogic.gdx;

public interface Input {
	void setInputProcessor(InputProcessor processor);

	InputProcessor getInputProcessor();

	boolean isTouched();

	/** The time of the event being handed to the processor, in nanoseconds. */
	long getCurrentEventTime();

	void setOnscreenKeyboardVisible(boolean visible);

	void setCatchBackKey(boolean catchBack);

	boolean isCatchBackKey();

	default void a(InputProcessor processor) {
		setInputProcessor(processor);
	}

	default void a(boolean visible) {
		setOnscreenKeyboardVisible(visible);
	}

	default boolean c() {
		return isTouched();
	}

	default void f() {
		setCatchBackKey(true);
	}

	default InputProcessor g() {
		return getInputProcessor();
	}

	/** Key codes, equal to Android's KeyEvent codes as in libGDX. */
	class Keys {
		public static final int BACK = 4;
		public static final int DEL = 67;
		public static final int BACKSPACE = 67;
		public static final int ENTER = 66;
	}
}
