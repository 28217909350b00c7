// Stand-in for the libGDX engine interface Input, written from the game's calls. Obfuscated
// spellings: a(boolean) = setOnscreenKeyboardVisible, f() = setCatchBackKey(true) (the game's one
// call, made in create, with the constant argument removed by ProGuard).
package com.badlogic.gdx;

public interface Input {
	void setInputProcessor(InputProcessor processor);

	InputProcessor getInputProcessor();

	boolean isTouched();

	void setCatchBackKey(boolean catchBack);

	/** No on-screen keyboard is shown: typed keys come through the activity. */
	default void a(boolean visible) {
	}

	default void f() {
		setCatchBackKey(true);
	}

	/** The key codes the game reads: Android's. */
	class Keys {
		public static final int BACK = 4;
		public static final int DEL = 67;
		public static final int BACKSPACE = 67;
		public static final int ENTER = 66;
	}
}
