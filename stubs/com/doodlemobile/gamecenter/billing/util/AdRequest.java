/*
 * Stand-in for the vendor SDK's purchase record (billing part): plain data; the billing stand-in
 * never produces one, only a test's own call can hand one in.
 */
package com.doodlemobile.gamecenter.billing.util;

public final class AdRequest {
	public String sku;
	public String developerPayload;
	public String orderId;

	@Override
	public String toString() {
		return "AdRequest(sku " + sku + ", order " + orderId + ")";
	}
}
