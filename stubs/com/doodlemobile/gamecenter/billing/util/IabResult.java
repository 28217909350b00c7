/*
 * Stand-in for the vendor SDK's billing result (billing part): a response code (0 = success) and
 * a message.
 */
package com.doodlemobile.gamecenter.billing.util;

public final class IabResult {
	public final int response;
	public final String message;

	public IabResult(int response, String message) {
		this.response = response;
		this.message = message;
	}

	public boolean isSuccess() {
		return response == 0;
	}

	public boolean isFailure() {
		return !isSuccess();
	}

	@Override
	public String toString() {
		return "IabResult: " + message + " (response " + response + ")";
	}
}
