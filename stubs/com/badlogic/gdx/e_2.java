// Stand-in for the libGDX engine class Game under its obfuscated name e_2. The game overrides the
// obfuscated spellings a() = create, c() = pause, d() = resume, e() = dispose, a(o) = setScreen,
// so the real names (which the backend and callers use) route through them.
package com.badlogic.gdx;

public abstract class e_2 extends Game {
	public void create() {
		a();
	}

	public abstract void a();

	public void pause() {
		c();
	}

	public void c() {
		super.pause();
	}

	public void resume() {
		d();
	}

	public void d() {
		super.resume();
	}

	public void dispose() {
		e();
	}

	public void e() {
		super.dispose();
	}

	public void setScreen(o screen) {
		a(screen);
	}

	public void a(o screen) {
		super.setScreen(screen);
	}
}
