// Stand-in for the libGDX engine class InputMultiplexer, written from the game's calls: hands each
// event to its processors in order until one handles it.
package com.badlogic.gdx;

import java.util.ArrayList;
import java.util.function.Predicate;

public class InputMultiplexer implements InputProcessor {
	private final ArrayList<InputProcessor> processors = new ArrayList<InputProcessor>();

	public void addProcessor(int index, InputProcessor processor) {
		processors.add(index, processor);
	}

	public void addProcessor(InputProcessor processor) {
		processors.add(processor);
	}

	public void removeProcessor(InputProcessor processor) {
		processors.remove(processor);
	}

	public int size() {
		return processors.size();
	}

	/** True once a processor handles the event; a processor may add or remove processors meanwhile. */
	private boolean send(Predicate<InputProcessor> event) {
		for (InputProcessor processor : processors.toArray(new InputProcessor[0]))
			if (event.test(processor)) return true;
		return false;
	}

	public boolean keyDown(int keycode) {
		return send(p -> p.keyDown(keycode));
	}

	public boolean keyUp(int keycode) {
		return send(p -> p.keyUp(keycode));
	}

	public boolean keyTyped(char character) {
		return send(p -> p.keyTyped(character));
	}

	public boolean touchDown(int screenX, int screenY, int pointer, int button) {
		return send(p -> p.touchDown(screenX, screenY, pointer, button));
	}

	public boolean touchUp(int screenX, int screenY, int pointer, int button) {
		return send(p -> p.touchUp(screenX, screenY, pointer, button));
	}

	public boolean touchDragged(int screenX, int screenY, int pointer) {
		return send(p -> p.touchDragged(screenX, screenY, pointer));
	}

	/** Nothing sends these. */
	public boolean mouseMoved(int screenX, int screenY) {
		// Answers false without asking any processor. libGDX's InputMultiplexer passes mouse moves
		// and scrolls on to its processors like the other events.
		return false;
	}

	public boolean scrolled(int amount) {
		return false;
	}
}
