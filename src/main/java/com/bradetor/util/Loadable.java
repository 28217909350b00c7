/*
 * Contract for objects that are filled by load() and report through isLoaded() whether that has
 * happened.
 */
package com.bradetor.util;

public interface Loadable {
	public void load();

	public boolean isLoaded();
}
