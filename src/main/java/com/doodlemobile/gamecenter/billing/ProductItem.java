/*
 * Base for a sellable item: holds its sku, and subclasses define what grant() delivers.
 */
package com.doodlemobile.gamecenter.billing;

public abstract class ProductItem {
	protected String sku;

	public ProductItem(String key) {
		this.sku = key;
	}

	public abstract void grant();

	public final String getSku() {
		return sku;
	}
}
