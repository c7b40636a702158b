/*
 * Hosts the InApp fragment in the dashboard layout and runs the server calls that fragment asks
 * for through its callback interface. The fragment calls one of the two interface methods, and
 * each one builds a CallWebServiceAsynTaskHelper, starts it and records in one string flag which
 * request is pending. When the helper reports back, the done callback reads that flag and either
 * hands package data to the fragment or confirms a recorded payment with a dialog. Purchase
 * results with request code 10001 are also passed on to the fragment.
 */
package com.info.lingosmio.Billing.InApp;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.info.lingosmio.R;
import com.info.lingosmio.constants.UserInfoConstants;
import com.info.lingosmio.helper.CallWebServiceAsynTaskHelper;
import com.info.lingosmio.helper.TextTranslationAccordingLangToLang;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class InAppActivity extends FragmentActivity implements
		InApp.InAppPurchaseCallingWebServiceInterface_Paypal111,
		CallWebServiceAsynTaskHelper.CallWebServiceAsynTaskHelperDoneCallBackInterface {
	/** Fragments **/
	Fragment fragment;

	/** Instance Variables For Calling Web Service AsyncTask Helper Class **/
	CallWebServiceAsynTaskHelper webserviceTask;
	/**
	 * Names the request most recently started and is compared in the done callback. Only one value
	 * is held, so it always describes the latest request, not each one in flight.
	 */
	String callWebServiceAsynTaskHelperDoneCallBackInterface_usingFlag = "";
	/**
	 * Localized UI texts looked up by keys such as "Please_wait", "NoInternet", "payment_success"
	 * and "ok". They are loaded once in onCreate for the current learning language, so onCreate
	 * must run before any request uses them.
	 */
	HashMap<String, String> hmap_learnLang;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dashboard);

		/** Get The Text According To Learning Language **/
		hmap_learnLang = new TextTranslationAccordingLangToLang()
				.getText(UserInfoConstants.str_learnLang);

		/** Intializing Fragments **/
		FragmentManager fragmentManager = getSupportFragmentManager();
		// The instance is kept in the field so that the done callback and onActivityResult can
		// reach it later.
		fragment = new InApp();
		fragmentManager.beginTransaction()
				.replace(R.id.frame_container, fragment).commit();

	}

	/**
	 * 
	 * Implementing Interface's Methods
	 * 
	 */
	/** Implementing InAppPurchaseCallingWebServiceInterface_Paypal_Method **/
	@Override
	public void inAppPurchaseCallingWebServiceInterfaceMethodGettingPackageInfo_Paypal111(
			String strUrl) {
		/** Instancing for getting UI String's Data for Package from Server **/
		webserviceTask = new CallWebServiceAsynTaskHelper(InAppActivity.this,
				strUrl, null, "GET", false, hmap_learnLang.get("Please_wait"),
				hmap_learnLang.get("NoInternet"));
		// Starts a GET for package data with no parameters, showing the localized wait and
		// no-connection texts.
		webserviceTask.execute();
		// The flag is set right after execute(), and the done callback uses this value to route
		// the package response to the fragment.
		callWebServiceAsynTaskHelperDoneCallBackInterface_usingFlag = "inAppPurchase_getUIStringsFromServer";
	}

	/**
	 * Implementing InAppPurchaseCallingWebServiceInterface_Paypal_forSendData
	 * ing Method
	 **/
	@Override
	public void inAppPurchaseCallingWebServiceInterfaceMethodforSendingUserTransactionDataToSrever_Paypal(
			String pack, String paymentId, String amount, String currency,
			String strUrl, String type) {

		// Stays empty when no telephony service is returned, so the server then receives an empty
		// country.
		String country = "";
		TelephonyManager manager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
		if (manager != null) {
			country = manager.getSimCountryIso();
		}

		/** Intializing Parameters **/
		List<NameValuePair> params = new ArrayList<NameValuePair>();

		/** converting into lowercase **/
		UserInfoConstants.str_learnLang = UserInfoConstants.str_learnLang
				.toLowerCase();

		// str_learnLang was lowercased in place just above, so this request and every later reader
		// of the shared constant see the lowercase form, for example "ES" becomes "es".
		params.add(new BasicNameValuePair("user_id", UserInfoConstants.user_id));
		params.add(new BasicNameValuePair("learnlang",
				UserInfoConstants.str_learnLang));
		params.add(new BasicNameValuePair("package", pack));
		params.add(new BasicNameValuePair("amount", amount));
		params.add(new BasicNameValuePair("currency", currency));
		params.add(new BasicNameValuePair("transaction_id", paymentId));
		// The SIM country code is uppercased before sending, so "in" goes out as "IN", and an
		// empty code stays empty.
		params.add(new BasicNameValuePair("country", country.toUpperCase()));

		// POSTs the seven parameters built above to the URL the fragment supplied.
		webserviceTask = new CallWebServiceAsynTaskHelper(InAppActivity.this,
				strUrl, params, "POST", true,
				hmap_learnLang.get("Please_wait"),
				hmap_learnLang.get("NoInternet"));
		webserviceTask.execute();
		callWebServiceAsynTaskHelperDoneCallBackInterface_usingFlag = "inAppPurchase_forsendingUserTransactionDataToServer";
	}

	/** Implementing Done Interface Method **/
	@Override
	public void CallWebServiceAsynTaskHelperDoneCallBackInterface_callBackMethod(
			String response) {
		/** getting the UI strings response and parsing it **/
		if (callWebServiceAsynTaskHelperDoneCallBackInterface_usingFlag
				.equalsIgnoreCase("inAppPurchase_getUIStringsFromServer")) {

			// This is a substring test, so any response containing "success" anywhere is parsed.
			// Other responses are dropped without notice.
			if (response.contains("success")) {

				// The type check guards the cast, because the field is declared as a plain
				// Fragment.
				if (fragment instanceof InApp) {
					InApp in = (InApp) fragment;
					in.parsingResponseFormServer(response); // parsing the
															// response
				}
			}
		}

		/** getting response for sending no od click on a package to server **/
		else if (callWebServiceAsynTaskHelperDoneCallBackInterface_usingFlag
				.equalsIgnoreCase("inAppPurchase_forsendingNoOfClickOnPackageToServer")) {

			Log.i("response for no of click on a package", response);

		}

		/** getting response for sending User transaction data to server **/
		else if (callWebServiceAsynTaskHelperDoneCallBackInterface_usingFlag
				.equalsIgnoreCase("inAppPurchase_forsendingUserTransactionDataToServer")) {
			Log.i("response for sedint user transaction data to server ",
					response);

			if (response.contains("success")) {

				// With cancelable false, back and outside touches do not close the dialog, so the
				// user has to press the neutral button.
				AlertDialog.Builder bld = new AlertDialog.Builder(this);
				bld.setCancelable(false);

				bld.setMessage(hmap_learnLang.get("payment_success"));
				bld.setNeutralButton(hmap_learnLang.get("ok"), new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								// Setting this shared flag is the only effect of pressing the
								// button, and the activity stays open.
								UserInfoConstants.checkOneTimeOnlyFromServer_testPermission = true;
							}
						});
				Log.d("InAppPurchase", "Showing alert dialog: payment_success");
				bld.create().show();
			}
		}

		// Runs after every branch, including a flag that matches none, and drops the finished task
		// so that the next request builds a fresh helper.
		webserviceTask.cancel(true);
		webserviceTask = null;

	}

	/**
	 * Forwards purchase results to the fragment
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		Log.d("example3", "onActivityResult(" + requestCode + "," + resultCode
				+ "," + data);
		// Only request code 10001 is forwarded. Every other result goes no further than the
		// superclass call.
		if (requestCode == 10001 && fragment instanceof InApp) {
			InApp in = (InApp) fragment;
			in.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	public void onBackPressed() {
		// finish() after the default back handling makes sure this activity closes.
		super.onBackPressed();
		finish();
	}
}
