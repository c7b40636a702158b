/*
 * STAND-IN for the store (see IabHelper): a plan's product id with its store price, called members
 * only.
 */
package com.info.lingosmio.Billing.util;

public class SkuDetails {

	private final String mSku;
	private final String mPriceInMicros;
	private final String mCurrencyCode;

	SkuDetails(String sku, String priceInMicros, String currencyCode) {
		mSku = sku;
		mPriceInMicros = priceInMicros;
		mCurrencyCode = currencyCode;
	}

	String getSku() {
		return mSku;
	}

	public String getPriceInMicros() {
		return mPriceInMicros;
	}

	public String getCurrencyCode() {
		return mCurrencyCode;
	}

	@Override
	public String toString() {
		return "SkuDetails:" + mSku + " " + mPriceInMicros + " " + mCurrencyCode;
	}
}
