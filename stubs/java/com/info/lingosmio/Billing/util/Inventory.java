/*
 * STAND-IN for the store (see IabHelper): the plans that an inventory query found, called members
 * only. It holds no purchase.
 */
package com.info.lingosmio.Billing.util;

import java.util.HashMap;
import java.util.Map;

public class Inventory {

	private final Map<String, SkuDetails> mSkuMap = new HashMap<String, SkuDetails>();

	/** The details of a plan, or null when the store doesn't know the product id. */
	public SkuDetails getSkuDetails(String sku) {
		return mSkuMap.get(sku);
	}

	void addSkuDetails(SkuDetails d) {
		mSkuMap.put(d.getSku(), d);
	}
}
