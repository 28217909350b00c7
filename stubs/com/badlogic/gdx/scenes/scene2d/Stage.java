// Stand-in for the libGDX engine class Stage, written from the game's calls.
// Obfuscated spellings: a()=draw, a(float)=act, a(Actor)=addActor, a(Action)=addAction,
// a(EventListener)=addListener, b(EventListener)=removeListener, c()=dispose, field c=root.
package com.badlogic.gdx.scenes.scene2d;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.viewport.Viewport;

import java.util.ArrayList;

public class Stage implements InputProcessor {
	private final Viewport viewport;
	private final Batch batch = new SpriteBatch();
	public Group c = new Group();
	/** The listeners following a touch: each handled its touchDown. */
	private final ArrayList<Follower> followers = new ArrayList<Follower>();

	/** A stage the size of the screen. */
	public Stage(Viewport viewport) {
		this.viewport = viewport;
		c.setStage(this);
		viewport.update(Gdx.graphics.getWidth(), Gdx.graphics.getHeight(), true);
	}

	/** Draws the actors (nothing is rendered). */
	public void a() {
		batch.begin();
		c.draw(batch, 1);
		batch.end();
	}

	/** Runs the actors' actions. */
	public void a(float delta) {
		c.act(delta);
	}

	/** Fires touchDown at the actor under the point, or at the root when none is. */
	public boolean touchDown(int screenX, int screenY, int pointer, int button) {
		// Unlike libGDX's Stage, this skips the inside-viewport check that makes libGDX return
		// false for a touch outside it.
		InputEvent event = event(InputEvent.Type.touchDown, screenX, screenY, pointer, button);
		Vector2 point = c.fromParent(new Vector2(event.j, event.k));
		Actor target = c.hit(point.x, point.y, true);
		if (target != null)
			target.fire(event);
		else if (c.getTouchable() == Touchable.enabled)
			c.fire(event);
		return event.handled;
	}

	/** Hands the drag to the listeners following the pointer. */
	public boolean touchDragged(int screenX, int screenY, int pointer) {
		InputEvent event = event(InputEvent.Type.touchDragged, screenX, screenY, pointer, 0);
		for (Follower follower : followers.toArray(new Follower[0]))
			if (follower.pointer == pointer && followers.contains(follower)) follower.tell(event);
		return event.handled;
	}

	/** Hands the touchUp to the listeners following the pointer; they stop following it. */
	public boolean touchUp(int screenX, int screenY, int pointer, int button) {
		InputEvent event = event(InputEvent.Type.touchUp, screenX, screenY, pointer, button);
		for (Follower follower : followers.toArray(new Follower[0]))
			if (follower.pointer == pointer && followers.remove(follower)) follower.tell(event);
		return event.handled;
	}

	/** An event at the screen point, in stage coordinates. */
	private InputEvent event(InputEvent.Type type, int screenX, int screenY, int pointer, int button) {
		Vector2 point = viewport.unproject(new Vector2(screenX, screenY));
		return new InputEvent(this, type, point.x, point.y, pointer, button);
	}

	/** The listener, on the actor, follows the rest of the pointer's touch. */
	void follow(EventListener listener, Actor actor, int pointer) {
		followers.add(new Follower(listener, actor, pointer));
	}

	/** The listeners on the actor stop following their touches; each gets a touchUp that says so. */
	void unfollow(Actor actor) {
		for (Follower follower : followers.toArray(new Follower[0]))
			if (follower.actor == actor && followers.remove(follower)) {
				InputEvent event = new InputEvent(this, InputEvent.Type.touchUp, 0, 0, follower.pointer, 0);
				event.cancel = true;
				follower.tell(event);
			}
	}

	/**
	 * Always false here, while libGDX's Stage fires mouseMoved and enter or exit events at the
	 * actor under the pointer.
	 */
	public boolean mouseMoved(int screenX, int screenY) {
		return false;
	}

	/**
	 * libGDX's Stage fires a scrolled event at its scroll-focus actor; here nothing is fired.
	 */
	public boolean scrolled(int amount) {
		return false;
	}

	/** No listener of the game takes keys: the screens (InputMultiplexer) handle them. */
	public boolean keyDown(int keyCode) {
		return false;
	}

	public boolean keyUp(int keyCode) {
		return false;
	}

	public boolean keyTyped(char character) {
		return false;
	}

	public void addActor(Actor actor) {
		c.addActor(actor);
	}

	public void a(Actor actor) {
		addActor(actor);
	}

	public void addAction(Action action) {
		c.addAction(action);
	}

	public void a(Action action) {
		addAction(action);
	}

	public boolean addListener(EventListener listener) {
		return c.addListener(listener);
	}

	public boolean a(EventListener listener) {
		return addListener(listener);
	}

	public boolean b(EventListener listener) {
		return c.removeListener(listener);
	}

	public Group getRoot() {
		return c;
	}

	/** Dispose: the actors leave the stage. */
	public void c() {
		// libGDX's dispose clears the root fully, actions and listeners included, and unfocuses
		// all; this stub removes only the children.
		c.clearChildren();
		batch.dispose();
	}

	private static final class Follower {
		final EventListener listener;
		final Actor actor;
		final int pointer;

		Follower(EventListener listener, Actor actor, int pointer) {
			this.listener = listener;
			this.actor = actor;
			this.pointer = pointer;
		}

		void tell(InputEvent event) {
			event.c = actor;
			if (listener.handle(event)) event.handled = true;
		}
	}
}
