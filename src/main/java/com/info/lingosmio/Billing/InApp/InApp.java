/*
 * Shows four premium plans of the current course, of 1, 3, 6 and 12 months, and buys them through
 * Google Play in-app billing. onCreateView builds the product ids and binds the plan rows. It then
 * starts IabHelper setup, whose inventory query fills in the per-month prices, and asks the host
 * to fetch the server's offer, which comes back through parsingResponseFormServer. A tapped row
 * records packageIndex and launches the purchase. The finished listener either unlocks the course
 * and reports the payment, or shows a failure and reports a cancel, both through the host
 * interface. onDestroy disposes the helper and nulls it, and every callback checks for that.
 */
package com.info.lingosmio.Billing.InApp;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.info.lingosmio.Billing.util.IabHelper;
import com.info.lingosmio.Billing.util.IabResult;
import com.info.lingosmio.Billing.util.Inventory;
import com.info.lingosmio.Billing.util.Purchase;
import com.info.lingosmio.Billing.util.SkuDetails;
import com.info.lingosmio.R;
import com.info.lingosmio.constants.UserInfoConstants;
import com.info.lingosmio.helper.LoadDataInSharedPreferenceFromUserInfoConstantHelper;
import com.info.lingosmio.helper.TextTranslationAccordingLangToLang;

import java.util.Arrays;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The four premium plans bought through Google Play in-app billing, with the store's prices and the
 * offer and discounts of the server (android_app_custom_data_premium, which the host fetches and
 * hands to parsingResponseFormServer). A tapped plan is bought through IabHelper; the host hands the
 * store's answer back through onActivityResult. A paid plan unlocks the course for its months; the
 * payment, or its cancel, goes to the server through the host.
 */
public class InApp extends Fragment {

	static final String TAG = "InApp";

	// request code for the purchase flow; InAppActivity forwards its result
	final int RC_REQUEST = 10001;

	/**
	 * Plan lengths in months. Index i here is the same plan as skus[i], the four TextView arrays
	 * and "package" + (i + 1) in the server's answer.
	 */
	static final int[] MONTHS = { 1, 3, 6, 12 };

	/**
	 * Public key handed to IabHelper along with the store's purchase data.
	 */
	String base64EncodedPublicKey = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAkbPCgMMKj0xEMxuhV95u4FSpBQDMvmumd2+mUmmS6OaqjSQMUDb/ZdDGOHgMp/XsErEUiXq/VBeWNdcEaCCCgINocuY1bDkol9puO3SR0KfCT/lelrVOYo2MqNROdKr14MvwiodiP0ujQk9Ld3t3JDm3U1qrECBZ+iuqklMNQWDabx3nXHpxivmftYP6jfL5qMZLscIJWFZu8vLY5eDf38jlAz3ycrF9PJqqZT+AbqF6vVXns/KKOy16HK4DZrnVnwJf78Klcau5I9XHmN/HElc7bpqt8/1PVlUymzOI5r066nO9kLJjSQYEEhgW/HgnU6LGApvSJlW20J31nUBtvQIDAQAB";

	/**
	 * Billing helper. It is null before onCreateView and after onDestroy, and each listener
	 * returns early when it is null.
	 */
	IabHelper mHelper;
	/**
	 * Inventory from the last successful query; sendTransaction reads the paid plan's price from
	 * it. It stays null until a query succeeds.
	 */
	Inventory productInventory;
	/**
	 * Product ids of the four plans. They are filled in onCreateView before setup starts, because
	 * the inventory query takes them as its list.
	 */
	String[] skus = new String[4];
	/**
	 * Plan of the purchase in flight, set by the row tap before launchPurchaseFlow. The finished
	 * listener and sendTransaction read it to pick the product and the months.
	 */
	int packageIndex = 0;

	TextView[] txtV_newPrice = new TextView[4], txtV_oldPrice = new TextView[4],
			txtV_discount = new TextView[4], txtV_youSave = new TextView[4];
	TextView txtV_offerMsg;
	HashMap<String, String> hmap_learnLang;
	/**
	 * The host activity, which runs both web calls for this fragment.
	 */
	InAppPurchaseCallingWebServiceInterface_Paypal111 iface;

	/**
	 * Implemented by the host activity: the first method asks for the server's package info, the
	 * second reports a payment or a cancel.
	 */
	public interface InAppPurchaseCallingWebServiceInterface_Paypal111 {

		public void inAppPurchaseCallingWebServiceInterfaceMethodGettingPackageInfo_Paypal111(String url);

		public void inAppPurchaseCallingWebServiceInterfaceMethodforSendingUserTransactionDataToSrever_Paypal(
				String pack, String paymentId, String amount, String currency, String url, String type);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.payment_plans_layout, container, false);
		hmap_learnLang = new TextTranslationAccordingLangToLang().getText(UserInfoConstants.str_learnLang.trim());
		// The host must implement the interface, otherwise this cast throws ClassCastException.
		iface = (InAppPurchaseCallingWebServiceInterface_Paypal111) getActivity();

		// the Play products of the premium plans: English to Spanish and Portuguese to English have
		// their own, the other courses buy the Spanish to English ones (as InAppPurchasingFragment)
		String learnLang = UserInfoConstants.str_learnLang.trim();
		// For example, learnLang "spanish" gives ids such as eng2spn_package_month_6, and any
		// unlisted course such as "french" gives spn2eng_package_month_6.
		String products = learnLang.equalsIgnoreCase("spanish") ? "eng2spn"
				: learnLang.equalsIgnoreCase("english_p") ? "por2eng" : "spn2eng";

		int[] layouts = { R.id.linearLayout1, R.id.linearLayout2, R.id.linearLayout3, R.id.linearLayout4 };
		int[] titles = { R.id.textView_month_title1, R.id.textView_month_title2, R.id.textView_month_title3, R.id.textView_month_title4 };
		int[] newPrices = { R.id.textView_newPrice1, R.id.textView_newPrice2, R.id.textView_newPrice3, R.id.textView_newPrice4 };
		int[] oldPrices = { R.id.textView_oldPrice1, R.id.textView_oldPrice2, R.id.textView_oldPrice3, R.id.textView_oldPrice4 };
		int[] discounts = { R.id.textView_discount1, R.id.textView_discount2, R.id.textView_discount3, R.id.textView_discount4 };
		int[] youSaves = { R.id.textView_yousave1, R.id.textView_yousave2, R.id.textView_yousave3, R.id.textView_yousave4 };
		for (int i = 0; i < 4; i++) {
			skus[i] = products + "_package_month_" + MONTHS[i];
			((TextView) rootView.findViewById(titles[i])).setText(MONTHS[i] + " "
					+ hmap_learnLang.get(MONTHS[i] == 1 ? "month" : "months"));
			txtV_newPrice[i] = (TextView) rootView.findViewById(newPrices[i]);
			txtV_oldPrice[i] = (TextView) rootView.findViewById(oldPrices[i]);
			txtV_discount[i] = (TextView) rootView.findViewById(discounts[i]);
			txtV_youSave[i] = (TextView) rootView.findViewById(youSaves[i]);
			// Copied to a final local so each listener keeps its own row index.
			final int index = i;
			rootView.findViewById(layouts[i]).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Log.d(TAG, "package " + MONTHS[index] + " clicked");
					// Set before the launch so the finished listener can match the returned
					// product to this plan; the user id goes as the developer payload and is
					// checked when the purchase comes back.
					packageIndex = index;
					mHelper.launchPurchaseFlow(getActivity(), skus[index], RC_REQUEST, mPurchaseFinishedListener,
							UserInfoConstants.user_id);
				}
			});
		}
		((TextView) rootView.findViewById(R.id.textView_title_premium)).setText(hmap_learnLang.get("title_premium"));
		txtV_offerMsg = (TextView) rootView.findViewById(R.id.textView_offerMsg);
		// Hidden until the server's answer carries a non-empty offer.
		txtV_offerMsg.setVisibility(View.GONE);

		mHelper = new IabHelper(getActivity(), base64EncodedPublicKey);
		mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
			public void onIabSetupFinished(IabResult result) {
				// On a failed setup the prices stay unset; the mHelper check covers a helper
				// disposed before setup returned.
				if (!result.isSuccess() || mHelper == null) {
					Log.e(TAG, "Problem setting up in-app billing: " + result);
					return;
				}
				// true asks for product details as well, which the price text needs.
				mHelper.queryInventoryAsync(true, Arrays.asList(skus), mGotInventoryListener);
			}
		});

		String url = "https://www.langapp.example/android_app_custom_data_premium/?user_id=" + UserInfoConstants.user_id;
		// The host fetches this and passes the response body back to parsingResponseFormServer.
		iface.inAppPurchaseCallingWebServiceInterfaceMethodGettingPackageInfo_Paypal111(url);
		return rootView;
	}

	// the store's prices, per month of each plan
	IabHelper.QueryInventoryFinishedListener mGotInventoryListener = new IabHelper.QueryInventoryFinishedListener() {
		@Override
		public void onQueryInventoryFinished(IabResult result, Inventory inventory) {
			if (mHelper == null || result.isFailure()) {
				Log.e(TAG, "Failed to query inventory: " + result);
				return;
			}
			productInventory = inventory;
			for (int i = 0; i < 4; i++) {
				// A product the store does not return gives null, and its row keeps the layout's
				// text.
				SkuDetails details = inventory.getSkuDetails(skus[i]);
				if (details != null) {
					// Micros to currency units, spread over the plan's months: 11990000 micros on
					// the 3-month plan gives 11.99 / 3, shown as "USD 4.00/" plus the month text
					// when the code is USD.
					float perMonth = Float.parseFloat(details.getPriceInMicros()) / 1000000 / MONTHS[i];
					txtV_newPrice[i].setText(details.getCurrencyCode() + " " + String.format("%.2f", perMonth)
							+ "/" + hmap_learnLang.get("month"));
				}
			}
		}
	};

	/** The server's offer, discounts and savings of the four plans. */
	public void parsingResponseFormServer(String response) {
		Log.d("response in app", response);
		try {
			// A missing key or a malformed body throws JSONException. Rows already handled keep
			// their new texts and the rest keep the old ones.
			JSONObject jsonObj = new JSONObject(response);
			String offer_msg = jsonObj.getString("offer_msg");
			txtV_offerMsg.setVisibility(offer_msg.isEmpty() ? View.GONE : View.VISIBLE);
			txtV_offerMsg.setText(offer_msg);
			JSONObject info = jsonObj.getJSONObject("info");
			for (int i = 0; i < 4; i++) {
				JSONObject jObj1 = info.getJSONObject("package" + (i + 1));
				String discount = jObj1.getString("discount");
				// Only the exact string "0" counts as no discount; in that case both the discount
				// and the savings are hidden.
				boolean hasDiscount = !discount.equals("0");
				txtV_discount[i].setVisibility(hasDiscount ? View.VISIBLE : View.GONE);
				txtV_youSave[i].setVisibility(hasDiscount ? View.VISIBLE : View.GONE);
				// The old price is hidden for every plan, whatever the discount.
				txtV_oldPrice[i].setVisibility(View.GONE);
				txtV_discount[i].setText("-(" + discount + "%)");
				// Html.fromHtml turns markup and entities in the savings text into plain text.
				txtV_youSave[i].setText(Html.fromHtml(jObj1.getString("yousave")).toString());
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	// Callback for when a purchase is finished: only the store's paid answer for this user unlocks
	IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener = new IabHelper.OnIabPurchaseFinishedListener() {
		public void onIabPurchaseFinished(IabResult result, Purchase purchase) {
			Log.d(TAG, "Purchase finished: " + result + ", purchase: " + purchase);
			// A result that arrives after onDestroy is ignored.
			if (mHelper == null) return;

			// The product must be the tapped plan's and the payload must equal the user id sent at
			// launch. Any other result, including a user cancel, takes the failure branch.
			if (result.isSuccess() && purchase != null && purchase.getSku().equals(skus[packageIndex])
					&& UserInfoConstants.user_id.equals(purchase.getDeveloperPayload())) {
				// The plan's months become the course's permission period, for example "6" for the
				// third plan.
				updateUiAndDataInSharedPreferences(String.valueOf(MONTHS[packageIndex]));
				sendTransaction("https://www.langapp.example/app_premium_paid_user_insert",
						String.valueOf(MONTHS[packageIndex]), purchase.getOrderId());
			} else {
				new AlertDialog.Builder(getActivity()).setMessage(hmap_learnLang.get("payment_fail"))
						.setNeutralButton(hmap_learnLang.get("ok"), null).create().show();
				// as InAppPurchasingFragment sends it: no package, no order
				sendTransaction("https://www.langapp.example/app_premium_user_cancel/", "", "");
			}
		}
	};

	private void sendTransaction(String url, String pack, String orderId) {
		String amount = "", currency = "";
		// A cancel passes an empty pack and a null inventory has no prices, so both cases send an
		// empty amount and currency.
		SkuDetails details = productInventory == null || pack.isEmpty() ? null
				: productInventory.getSkuDetails(skus[packageIndex]);
		if (details != null) {
			// The amount is sent in micros, exactly as the store gives it, not in currency units.
			amount = details.getPriceInMicros();
			currency = details.getCurrencyCode();
		}
		// The type "inapp" marks this report as a store purchase.
		iface.inAppPurchaseCallingWebServiceInterfaceMethodforSendingUserTransactionDataToSrever_Paypal(
				pack, orderId, amount, currency, url, "inapp");
	}

	/** The course's premium permission and its period in months, stored in the prefs. */
	public void updateUiAndDataInSharedPreferences(String testPeriod) {
		// Each course code sets its own permission flag and period. A code not listed here changes
		// nothing, but the prefs are still written below.
		String learnLang = UserInfoConstants.str_learnLang.trim();
		if (learnLang.equalsIgnoreCase("english")) {
			UserInfoConstants.test_permision_for_spn2eng = true;
			UserInfoConstants.test_permission_period_for_spn2eng = testPeriod;
		} else if (learnLang.equalsIgnoreCase("english_p")) {
			UserInfoConstants.test_permision_for_por2eng = true;
			UserInfoConstants.test_permission_period_for_por2eng = testPeriod;
		} else if (learnLang.equalsIgnoreCase("english_h")) {
			UserInfoConstants.test_permision_for_Hindi2eng = true;
			UserInfoConstants.test_permission_period_for_Hindi2eng = testPeriod;
		} else if (learnLang.equalsIgnoreCase("spanish")) {
			UserInfoConstants.test_permision_for_eng2spn = true;
			UserInfoConstants.test_permission_period_for_eng2spn = testPeriod;
		} else if (learnLang.equalsIgnoreCase("mandarin")) {
			UserInfoConstants.test_permision_for_Eng2Mand = true;
			UserInfoConstants.test_permission_period_for_Eng2Mand = testPeriod;
		} else if (learnLang.equalsIgnoreCase("mandarin_s")) {
			UserInfoConstants.test_permision_for_Spn2Mand = true;
			UserInfoConstants.test_permission_period_for_Spn2Mand = testPeriod;
		} else if (learnLang.equalsIgnoreCase("english_r")) {
			UserInfoConstants.test_permision_for_Rus2Eng = true;
			UserInfoConstants.test_permission_period_for_Rus2Eng = testPeriod;
		} else if (learnLang.equalsIgnoreCase("english_t")) {
			UserInfoConstants.test_permision_for_Thai2Eng = true;
			UserInfoConstants.test_permission_period_for_Thai2Eng = testPeriod;
		} else if (learnLang.equalsIgnoreCase("french")) {
			UserInfoConstants.test_permision_for_Eng2French = true;
			UserInfoConstants.test_permission_period_for_Eng2French = testPeriod;
		} else if (learnLang.equalsIgnoreCase("english_it")) {
			UserInfoConstants.test_permision_for_Italian2Eng = true;
			UserInfoConstants.test_permission_period_for_Italian2Eng = testPeriod;
		}
		// The helper's constructor writes the constants to the prefs, so the new permission
		// outlives the process.
		new LoadDataInSharedPreferenceFromUserInfoConstantHelper(getActivity());
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		Log.d(TAG, "onActivityResult(" + requestCode + "," + resultCode + "," + data);
		// handleActivityResult returns false for other request codes. Those results, and any that
		// arrive after disposal, go to the default handling.
		if (mHelper == null || !mHelper.handleActivityResult(requestCode, resultCode, data)) {
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (mHelper != null) {
			// Nulled so that late callbacks see the helper is gone and return.
			mHelper.dispose();
			mHelper = null;
		}
	}
}
