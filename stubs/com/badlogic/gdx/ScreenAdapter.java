// Stand-in for the libGDX engine class ScreenAdapter, written from the game's calls: a Screen whose
// methods do nothing.
package com.badlogic.gdx;

public class ScreenAdapter implements Screen {
	public void show() {
	}

	public void render(float delta) {
	}

	public void resize(int width, int height) {
	}

	public void pause() {
	}

	public void resume() {
	}

	public void hide() {
	}

	public void dispose() {
	}
}
