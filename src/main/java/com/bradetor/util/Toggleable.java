package com.bradetor.util;

public interface Toggleable {
	public void loginFacebook(Listener listener);

	public void shareOnFacebook(Listener listener);

	public boolean isFacebookAvailable();

	public boolean isFacebookLoggedIn();

	/**
	 * Receives open and close callbacks from a Toggleable it was added to.
	 */
	static interface Listener {
		public void onOpen();

		public void onClose();
	}
}
