// Stand-in for the libGDX engine class Game, written from the game's calls: an ApplicationListener
// that hands the frames and the lifecycle to its current Screen (o).
package com.badlogic.gdx;

public abstract class Game implements ApplicationListener {
	public o screen;

	public void dispose() {
		if (screen != null) screen.hide();
	}

	public void pause() {
		if (screen != null) screen.pause();
	}

	public void resume() {
		if (screen != null) screen.resume();
	}

	public void render() {
		if (screen != null) screen.render(Gdx.graphics.getDeltaTime());
	}

	public void resize(int width, int height) {
		if (screen != null) screen.resize(width, height);
	}

	/** Hides the current screen, then shows the new one and sizes it to the graphics. */
	public void setScreen(o screen) {
		if (this.screen != null) this.screen.hide();
		this.screen = screen;
		if (this.screen != null) {
			this.screen.show();
			this.screen.resize(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
		}
	}

}
