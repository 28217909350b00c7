package com.bradetor.util;

public interface Toggleable {
	public void loginFacebook(Listener listener);

	public void shareOnFacebook(Listener listener);

	public boolean isFacebookAvailable();

	public boolean isFacebookLoggedIn();

	/**
	 * Hears whether a Facebook login or share it was handed to succeeded or failed.
	 */
	static interface Listener {
		public void onSuccess();

		public void onFailure();
	}
}
