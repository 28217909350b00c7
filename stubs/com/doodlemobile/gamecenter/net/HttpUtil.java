/*
 * Stand-in for the vendor SDK's HTTP client (network part): there is no vendor server here, so
 * every request answers null ("no network") without opening any connection.
 */
package com.doodlemobile.gamecenter.net;

import org.apache.http.NameValuePair;

public final class HttpUtil {
	private HttpUtil() {
	}

	public static String request(String url, NameValuePair... params) {
		return null;
	}

	public static byte[] downloadBytes(String url) {
		return null;
	}
}
