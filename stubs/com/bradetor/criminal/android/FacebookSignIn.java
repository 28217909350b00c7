/*
 * Stand-in for the Facebook sign-in and share service (sign-in part): Facebook is not available
 * here, so isFacebookAvailable/isFacebookLoggedIn answer false and every login or share request
 * fails at once: the listener's onFailure() runs on the game thread (Gdx.app.postRunnable).
 */
package com.bradetor.criminal.android;

import com.badlogic.gdx.Gdx;
import com.bradetor.util.Toggleable;

public final class FacebookSignIn implements Toggleable {
	@Override
	public void loginFacebook(Listener listener) {
		fail(listener);
	}

	@Override
	public void shareOnFacebook(Listener listener) {
		fail(listener);
	}

	@Override
	public boolean isFacebookAvailable() {
		return false;
	}

	@Override
	public boolean isFacebookLoggedIn() {
		return false;
	}

	private static void fail(final Listener listener) {
		Gdx.app.postRunnable(new Runnable() {
			@Override
			public void run() {
				listener.onFailure();
			}
		});
	}
}
