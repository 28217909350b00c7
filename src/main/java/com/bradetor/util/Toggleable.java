package com.bradetor.util;

public interface Toggleable {
	public void addListener(Listener listener);

	public void removeListener(Listener listener);

	public boolean isEnabled();

	public boolean isVisible();

	/**
	 * Receives open and close callbacks from a Toggleable it was added to.
	 */
	static interface Listener {
		public void onOpen();

		public void onClose();
	}
}
