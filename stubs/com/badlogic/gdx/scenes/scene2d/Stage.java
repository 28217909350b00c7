// Stand-in for the libGDX engine class Stage, written from the game's calls.
// Obfuscated spellings: a()=draw, a(float)=act, a(Actor)=addActor, a(Action)=addAction,
// a(EventListener)=addListener, b(EventListener)=removeListener, c()=dispose, field c=root.
// The game overrides a(float), so act(float) goes through it.
package com.badlogic.gdx.scenes.scene2d;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.g2d.a;
import com.badlogic.gdx.graphics.g2d.l;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.viewport.Viewport;

import java.util.ArrayList;

public class Stage implements InputProcessor {
	private final Viewport viewport;
	private final a batch;
	public Group c;
	private final Vector2 tempCoords = new Vector2();
	private final Actor[] pointerOverActors = new Actor[20];
	private final boolean[] pointerTouched = new boolean[20];
	private final int[] pointerScreenX = new int[20];
	private final int[] pointerScreenY = new int[20];
	private final ArrayList<TouchFocus> touchFocuses = new ArrayList<TouchFocus>();

	/** Creates a stage with its own batch, sized to the screen through the viewport. */
	public Stage(Viewport viewport) {
		this.viewport = viewport;
		this.batch = new l();
		c = new Group();
		c.setStage(this);
		int width = Gdx.graphics != null ? Gdx.graphics.getWidth() : 480;
		int height = Gdx.graphics != null ? Gdx.graphics.getHeight() : 800;
		viewport.update(width, height, true);
	}

	public void draw() {
		if (!c.isVisible()) return;
		batch.begin();
		c.draw(batch, 1);
		batch.end();
	}

	public void a() {
		draw();
	}

	public void act(float delta) {
		a(delta);
	}

	/** act(delta): updates the pointers' enter/exit state, then runs the actors' actions. */
	public void a(float delta) {
		for (int pointer = 0, n = pointerOverActors.length; pointer < n; pointer++) {
			Actor overLast = pointerOverActors[pointer];
			if (!pointerTouched[pointer]) {
				if (overLast != null) {
					pointerOverActors[pointer] = null;
					screenToStageCoordinates(tempCoords.set(pointerScreenX[pointer], pointerScreenY[pointer]));
					InputEvent event = inputEvent(InputEvent.Type.exit, tempCoords.x, tempCoords.y, pointer, 0);
					event.setRelatedActor(overLast);
					overLast.fire(event);
				}
				continue;
			}
			pointerOverActors[pointer] = fireEnterAndExit(overLast, pointerScreenX[pointer], pointerScreenY[pointer], pointer);
		}
		c.act(delta);
	}

	private Actor fireEnterAndExit(Actor overLast, int screenX, int screenY, int pointer) {
		screenToStageCoordinates(tempCoords.set(screenX, screenY));
		Actor over = hit(tempCoords.x, tempCoords.y, true);
		if (over == overLast) return overLast;
		if (overLast != null) {
			InputEvent event = inputEvent(InputEvent.Type.exit, tempCoords.x, tempCoords.y, pointer, 0);
			event.setRelatedActor(over);
			overLast.fire(event);
		}
		if (over != null) {
			InputEvent event = inputEvent(InputEvent.Type.enter, tempCoords.x, tempCoords.y, pointer, 0);
			event.setRelatedActor(overLast);
			over.fire(event);
		}
		return over;
	}

	private InputEvent inputEvent(InputEvent.Type type, float stageX, float stageY, int pointer, int button) {
		InputEvent event = new InputEvent();
		event.setStage(this);
		event.setType(type);
		event.setStageX(stageX);
		event.setStageY(stageY);
		event.setPointer(pointer);
		event.setButton(button);
		return event;
	}

	private boolean isInsideViewport(int screenX, int screenY) {
		int x0 = viewport.getScreenX(), x1 = x0 + viewport.getScreenWidth();
		int y0 = viewport.getScreenY(), y1 = y0 + viewport.getScreenHeight();
		int screenHeight = Gdx.graphics != null ? Gdx.graphics.getHeight() : y1;
		screenY = screenHeight - 1 - screenY;
		return screenX >= x0 && screenX < x1 && screenY >= y0 && screenY < y1;
	}

	/** Fires touchDown at the actor under the point (or the root); listeners that handle it
	 * become touch focuses and get the following touchDragged and touchUp. */
	public boolean touchDown(int screenX, int screenY, int pointer, int button) {
		if (!isInsideViewport(screenX, screenY)) return false;
		if (pointer < pointerTouched.length) {
			pointerTouched[pointer] = true;
			pointerScreenX[pointer] = screenX;
			pointerScreenY[pointer] = screenY;
		}
		screenToStageCoordinates(tempCoords.set(screenX, screenY));
		InputEvent event = inputEvent(InputEvent.Type.touchDown, tempCoords.x, tempCoords.y, pointer, button);
		Actor target = hit(tempCoords.x, tempCoords.y, true);
		if (target == null) {
			if (c.getTouchable() == Touchable.enabled) c.fire(event);
		} else
			target.fire(event);
		return event.isHandled();
	}

	public boolean touchDragged(int screenX, int screenY, int pointer) {
		if (pointer < pointerTouched.length) {
			pointerScreenX[pointer] = screenX;
			pointerScreenY[pointer] = screenY;
		}
		if (touchFocuses.isEmpty()) return false;
		screenToStageCoordinates(tempCoords.set(screenX, screenY));
		InputEvent event = inputEvent(InputEvent.Type.touchDragged, tempCoords.x, tempCoords.y, pointer, 0);
		for (TouchFocus focus : touchFocuses.toArray(new TouchFocus[touchFocuses.size()])) {
			if (focus.pointer != pointer) continue;
			if (!touchFocuses.contains(focus)) continue;
			event.setTarget(focus.target);
			event.setListenerActor(focus.listenerActor);
			if (focus.listener.handle(event)) event.handle();
		}
		return event.isHandled();
	}

	public boolean touchUp(int screenX, int screenY, int pointer, int button) {
		if (pointer < pointerTouched.length) {
			pointerTouched[pointer] = false;
			pointerScreenX[pointer] = screenX;
			pointerScreenY[pointer] = screenY;
		}
		if (touchFocuses.isEmpty()) return false;
		screenToStageCoordinates(tempCoords.set(screenX, screenY));
		InputEvent event = inputEvent(InputEvent.Type.touchUp, tempCoords.x, tempCoords.y, pointer, button);
		for (TouchFocus focus : touchFocuses.toArray(new TouchFocus[touchFocuses.size()])) {
			if (focus.pointer != pointer || focus.button != button) continue;
			if (!touchFocuses.remove(focus)) continue;
			event.setTarget(focus.target);
			event.setListenerActor(focus.listenerActor);
			if (focus.listener.handle(event)) event.handle();
		}
		return event.isHandled();
	}

	public boolean mouseMoved(int screenX, int screenY) {
		return false;
	}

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

	public void addTouchFocus(EventListener listener, Actor listenerActor, Actor target, int pointer, int button) {
		TouchFocus focus = new TouchFocus();
		focus.listenerActor = listenerActor;
		focus.target = target;
		focus.listener = listener;
		focus.pointer = pointer;
		focus.button = button;
		touchFocuses.add(focus);
	}

	/** Sends a cancelling touchUp to, and drops, every touch focus whose listener actor is the actor. */
	public void cancelTouchFocus(Actor listenerActor) {
		InputEvent event = null;
		for (TouchFocus focus : touchFocuses.toArray(new TouchFocus[touchFocuses.size()])) {
			if (focus.listenerActor != listenerActor) continue;
			if (!touchFocuses.remove(focus)) continue;
			if (event == null) event = inputEvent(InputEvent.Type.touchUp, Integer.MIN_VALUE, Integer.MIN_VALUE, 0, 0);
			event.setTarget(focus.target);
			event.setListenerActor(focus.listenerActor);
			event.setPointer(focus.pointer);
			event.setButton(focus.button);
			focus.listener.handle(event);
		}
	}

	/** Drops the touch focus of the actor's listeners. */
	public void unfocus(Actor actor) {
		cancelTouchFocus(actor);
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

	public boolean removeListener(EventListener listener) {
		return c.removeListener(listener);
	}

	public boolean b(EventListener listener) {
		return removeListener(listener);
	}

	public Group getRoot() {
		return c;
	}

	/** Returns the deepest touchable actor at the stage point, or null. */
	public Actor hit(float stageX, float stageY, boolean touchable) {
		float[] point = c.parentToLocal(stageX, stageY);
		return c.hit(point[0], point[1], touchable);
	}

	/** Converts screen coordinates (y down) to stage coordinates through the viewport. */
	public Vector2 screenToStageCoordinates(Vector2 screenCoords) {
		return viewport.unproject(screenCoords);
	}

	public void clear() {
		touchFocuses.clear();
		c.clear();
	}

	public void dispose() {
		clear();
		batch.dispose();
	}

	public void c() {
		dispose();
	}

	static final class TouchFocus {
		EventListener listener;
		Actor listenerActor, target;
		int pointer, button;
	}
}
