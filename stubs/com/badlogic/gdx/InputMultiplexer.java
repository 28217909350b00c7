// Stand-in for the libGDX engine class InputMultiplexer, written from the game's calls: hands each
// event to its processors in order until one handles it.
package com.badlogic.gdx;

import com.badlogic.gdx.utils.ab;

public class InputMultiplexer implements InputProcessor {
	private final ab<InputProcessor> processors = new ab<InputProcessor>(true, 4, InputProcessor.class);

	public void addProcessor(int index, InputProcessor processor) {
		if (processor == null) throw new NullPointerException("processor cannot be null");
		processors.insert(index, processor);
	}

	public void addProcessor(InputProcessor processor) {
		if (processor == null) throw new NullPointerException("processor cannot be null");
		processors.add(processor);
	}

	public void removeProcessor(InputProcessor processor) {
		processors.removeValue(processor, true);
	}

	public int size() {
		return processors.size;
	}

	public boolean keyDown(int keycode) {
		InputProcessor[] items = processors.begin();
		try {
			for (int i = 0, n = processors.size; i < n; i++)
				if (items[i].keyDown(keycode)) return true;
		} finally {
			processors.end();
		}
		return false;
	}

	public boolean keyUp(int keycode) {
		InputProcessor[] items = processors.begin();
		try {
			for (int i = 0, n = processors.size; i < n; i++)
				if (items[i].keyUp(keycode)) return true;
		} finally {
			processors.end();
		}
		return false;
	}

	public boolean keyTyped(char character) {
		InputProcessor[] items = processors.begin();
		try {
			for (int i = 0, n = processors.size; i < n; i++)
				if (items[i].keyTyped(character)) return true;
		} finally {
			processors.end();
		}
		return false;
	}

	public boolean touchDown(int screenX, int screenY, int pointer, int button) {
		InputProcessor[] items = processors.begin();
		try {
			for (int i = 0, n = processors.size; i < n; i++)
				if (items[i].touchDown(screenX, screenY, pointer, button)) return true;
		} finally {
			processors.end();
		}
		return false;
	}

	public boolean touchUp(int screenX, int screenY, int pointer, int button) {
		InputProcessor[] items = processors.begin();
		try {
			for (int i = 0, n = processors.size; i < n; i++)
				if (items[i].touchUp(screenX, screenY, pointer, button)) return true;
		} finally {
			processors.end();
		}
		return false;
	}

	public boolean touchDragged(int screenX, int screenY, int pointer) {
		InputProcessor[] items = processors.begin();
		try {
			for (int i = 0, n = processors.size; i < n; i++)
				if (items[i].touchDragged(screenX, screenY, pointer)) return true;
		} finally {
			processors.end();
		}
		return false;
	}

	public boolean mouseMoved(int screenX, int screenY) {
		InputProcessor[] items = processors.begin();
		try {
			for (int i = 0, n = processors.size; i < n; i++)
				if (items[i].mouseMoved(screenX, screenY)) return true;
		} finally {
			processors.end();
		}
		return false;
	}

	public boolean scrolled(int amount) {
		InputProcessor[] items = processors.begin();
		try {
			for (int i = 0, n = processors.size; i < n; i++)
				if (items[i].scrolled(amount)) return true;
		} finally {
			processors.end();
		}
		return false;
	}
}
