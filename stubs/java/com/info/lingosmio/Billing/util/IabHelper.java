/*
 * STAND-IN for the store: the app's in-app billing helper (its copy of the Google Play In-app
 * Billing v3 helper, package Billing.util), which is not in the tree and which no registry serves.
 * Only the members that the app calls. There is no store here, so this one answers as follows:
 * setup succeeds; an inventory query lists each asked plan ("..._package_month_N", N = 1, 3, 6 or
 * 12 months) with its store price and no purchase (other product ids are unknown to the store);
 * a purchase opens the store's purchase screen (StoreActivity below) for a result, and that screen
 * ends unpaid, with the answer that a user cancelling gives. As with the real store, the answer
 * reaches the app through its activity's onActivityResult and handleActivityResult, and only a
 * paid answer of the store (RESULT_OK, response 0, the purchase data) makes a Purchase. No setting,
 * property or start option makes this stand-in pay; only test code can, by a purchase screen of
 * its own that answers paid.
 */
package com.info.lingosmio.Billing.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.List;

import org.json.JSONException;

public class IabHelper {

	public static final int BILLING_RESPONSE_RESULT_OK = 0;
	public static final int BILLING_RESPONSE_RESULT_USER_CANCELED = 1;
	public static final int IABHELPER_BAD_RESPONSE = -1002;
	public static final int IABHELPER_USER_CANCELLED = -1005;

	/** Extras of the purchase screen's answer, as the store names them. */
	public static final String RESPONSE_CODE = "RESPONSE_CODE";
	public static final String RESPONSE_INAPP_PURCHASE_DATA = "INAPP_PURCHASE_DATA";

	/** The store's prices (USD) of the plans, in micros, by months. */
	private static final String[][] PRICES = { { "1", "9990000" }, { "3", "24990000" }, { "6", "44990000" },
			{ "12", "71990000" } };

	private final Handler handler = new Handler(Looper.getMainLooper());
	private boolean debugLog = false;
	private boolean disposed = false;
	private int mRequestCode;
	private OnIabPurchaseFinishedListener mPurchaseListener;

	public interface OnIabSetupFinishedListener {
		void onIabSetupFinished(IabResult result);
	}

	public interface QueryInventoryFinishedListener {
		void onQueryInventoryFinished(IabResult result, Inventory inv);
	}

	public interface OnIabPurchaseFinishedListener {
		void onIabPurchaseFinished(IabResult result, Purchase info);
	}

	public IabHelper(Context ctx, String base64PublicKey) {
	}

	public void enableDebugLogging(boolean enable) {
		debugLog = enable;
	}

	/** Answers later on the main thread, as the store's service connection does. */
	public void startSetup(final OnIabSetupFinishedListener listener) {
		handler.post(new Runnable() {
			public void run() {
				if (!disposed) {
					listener.onIabSetupFinished(new IabResult(BILLING_RESPONSE_RESULT_OK, "Setup successful."));
				}
			}
		});
	}

	public void queryInventoryAsync(boolean querySkuDetails, final List<String> moreSkus,
			final QueryInventoryFinishedListener listener) {
		final Inventory inventory = new Inventory();
		for (String sku : moreSkus) {
			for (String[] price : PRICES) {
				if (sku.endsWith("_package_month_" + price[0])) {
					inventory.addSkuDetails(new SkuDetails(sku, price[1], "USD"));
				}
			}
		}
		handler.post(new Runnable() {
			public void run() {
				if (!disposed) {
					listener.onQueryInventoryFinished(
							new IabResult(BILLING_RESPONSE_RESULT_OK, "Inventory refresh successful."), inventory);
				}
			}
		});
	}

	/** Opens the store's purchase screen; its answer comes back through handleActivityResult. */
	public void launchPurchaseFlow(Activity act, String sku, int requestCode,
			OnIabPurchaseFinishedListener listener, String extraData) {
		mRequestCode = requestCode;
		mPurchaseListener = listener;
		if (debugLog) {
			Log.d("IabHelper", "Launching buy intent for " + sku + ". Request code: " + requestCode);
		}
		act.startActivityForResult(new Intent(act, StoreActivity.class).putExtra("sku", sku)
				.putExtra("developerPayload", extraData), requestCode);
	}

	public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode != mRequestCode || mPurchaseListener == null) {
			return false;
		}
		OnIabPurchaseFinishedListener listener = mPurchaseListener;
		mPurchaseListener = null;
		if (resultCode == Activity.RESULT_OK && data != null
				&& data.getIntExtra(RESPONSE_CODE, -1) == BILLING_RESPONSE_RESULT_OK
				&& data.getStringExtra(RESPONSE_INAPP_PURCHASE_DATA) != null) {
			try {
				listener.onIabPurchaseFinished(new IabResult(BILLING_RESPONSE_RESULT_OK, "Success"),
						new Purchase(data.getStringExtra(RESPONSE_INAPP_PURCHASE_DATA)));
			} catch (JSONException e) {
				listener.onIabPurchaseFinished(new IabResult(IABHELPER_BAD_RESPONSE, "Failed to parse purchase data."), null);
			}
		} else if (resultCode == Activity.RESULT_OK && data != null) {
			listener.onIabPurchaseFinished(new IabResult(data.getIntExtra(RESPONSE_CODE, IABHELPER_BAD_RESPONSE),
					"Problem purchasing item."), null);
		} else {
			listener.onIabPurchaseFinished(new IabResult(IABHELPER_USER_CANCELLED, "User canceled."), null);
		}
		return true;
	}

	public void dispose() {
		disposed = true;
		mPurchaseListener = null;
	}

	/** The store's purchase screen (extras sku, developerPayload): it gives its answer and ends. */
	public static class StoreActivity extends Activity {
		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			answer();
			finish();
		}

		/** There is no store to pay here: unpaid, as when the user cancels. */
		protected void answer() {
			setResult(RESULT_CANCELED, new Intent().putExtra(RESPONSE_CODE, BILLING_RESPONSE_RESULT_USER_CANCELED));
		}
	}
}
