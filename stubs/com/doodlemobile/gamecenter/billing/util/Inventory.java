/*
 * Stand-in for the vendor SDK's inventory of owned purchases (billing part): purchases by sku.
 */
package com.doodlemobile.gamecenter.billing.util;

import java.util.HashMap;
import java.util.Map;

public final class Inventory {
	public final Map<String, AdRequest> purchaseMap = new HashMap<String, AdRequest>();
}
