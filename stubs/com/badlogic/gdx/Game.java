// Stand-in for the libGDX engine class Game, written from the game's calls: an ApplicationListener
// that hands the frames and the lifecycle to its current Screen. The game overrides the obfuscated
// spellings a() = create, c() = pause, d() = resume, e() = dispose, a(Screen) = setScreen, so the
// real names (which the backend and callers use) route through them.
package com.badlogic.gdx;

public abstract class Game implements ApplicationListener {
	public Screen screen;

	public void create() {
		a();
	}

	public abstract void a();

	public void dispose() {
		e();
	}

	public void e() {
		if (screen != null) screen.hide();
	}

	public void pause() {
		c();
	}

	public void c() {
		if (screen != null) screen.pause();
	}

	public void resume() {
		d();
	}

	public void d() {
		if (screen != null) screen.resume();
	}

	public void render() {
		if (screen != null) screen.render(Gdx.graphics.getDeltaTime());
	}

	public void resize(int width, int height) {
		if (screen != null) screen.resize(width, height);
	}

	public void setScreen(Screen screen) {
		a(screen);
	}

	/** Hides the current screen, then shows the new one and sizes it to the graphics. */
	public void a(Screen screen) {
		if (this.screen != null) this.screen.hide();
		this.screen = screen;
		if (this.screen != null) {
			this.screen.show();
			this.screen.resize(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
		}
	}
}
