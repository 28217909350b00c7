// Stand-in for the libGDX engine interface Screen (obfuscated name o, the only name the game
// writes), written from the game's calls.
package com.badlogic.gdx;

public interface o {
	void show();

	void render(float delta);

	void resize(int width, int height);

	void pause();

	void resume();

	void hide();

	void dispose();
}
