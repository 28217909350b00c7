// Stand-in for the libGDX engine interface Input, written from the game's calls. Obfuscated
// spellings: a(InputProcessor) = setInputProcessor, a(boolean) = setOnscreenKeyboardVisible,
// c() = isTouched, g() = getInputProcessor, f() = setCatchBackKey(true) (the game's one call,
// made in create, with the constant argument removed by ProGuard).
package com.badlogic.gdx;

public interface Input {
	void setInputProcessor(InputProcessor processor);

	InputProcessor getInputProcessor();

	boolean isTouched();

	void setCatchBackKey(boolean catchBack);

	default void a(InputProcessor processor) {
		setInputProcessor(processor);
	}

	/** No on-screen keyboard is shown: typed keys come through the activity. */
	default void a(boolean visible) {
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

	/** The key codes the game reads: Android's. */
	class Keys {
		public static final int BACK = 4;
		public static final int DEL = 67;
		public static final int BACKSPACE = 67;
		public static final int ENTER = 66;
	}
}
