// Stand-in for the libGDX engine class Pool, written from the game's calls: obtain() hands back the
// object freed last, or a new one; free() resets the object and keeps it.
package com.badlogic.gdx.utils;

public abstract class Pool<T> {
	private final Array<T> kept = new Array<T>();

	public Pool(int capacity) {
	}

	protected abstract T newObject();

	public T obtain() {
		return kept.size == 0 ? newObject() : kept.pop();
	}

	public void free(T object) {
		// A null object is kept and later handed out by obtain(); libGDX's free throws
		// IllegalArgumentException for null.
		kept.add(object);
		if (object instanceof Poolable) ((Poolable) object).reset();
	}

	public interface Poolable {
		void reset();
	}
}
