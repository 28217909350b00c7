/*
 * Carries an IabResult as a billing error; its message becomes the exception message, and an
 * optional cause is kept.
 */
package com.doodlemobile.gamecenter.billing.util;

/**
 * Exception thrown when something went wrong with in-app billing. An IabException has an associated IabResult (an
 * error).
 */
public final class IabException extends Exception {
	 private IabException(IabResult result) {
		 this(result, (Exception)null);
	 }

	 public IabException(int resultCode, String message) {
		 this(new IabResult(resultCode, message));
	 }

	 private IabException(IabResult result, Exception cause) {
		 super(result.message, cause);
		 this.result = result;
	 }

	 public IabException(int resultCode, String message, Exception cause) {
		 this(new IabResult(resultCode, message), cause);
	 }
	IabResult result;
	
}
