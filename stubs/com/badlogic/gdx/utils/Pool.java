// Stand-in for the libGDX engine class Pool, written from the game's calls.
package com.badlogic.gdx.utils;

public abstract class Pool<T> {
	public final int max;
	private final Array<T> freeObjects;

	public Pool() {
		this(16, Integer.MAX_VALUE);
	}

	public Pool(int initialCapacity) {
		this(initialCapacity, Integer.MAX_VALUE);
	}

	public Pool(int initialCapacity, int max) {
		freeObjects = new Array<T>(false, initialCapacity);
		this.max = max;
	}

	protected abstract T newObject();

	public T obtain() {
		return freeObjects.size == 0 ? newObject() : freeObjects.pop();
	}

	public void free(T object) {
		if (object == null) throw new IllegalArgumentException("object cannot be null.");
		if (freeObjects.size < max) freeObjects.add(object);
		if (object instanceof Poolable) ((Poolable) object).reset();
	}

	public interface Poolable {
		void reset();
	}
}
