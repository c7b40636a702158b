/*
 * Hosts InAppPurchasingFragment and performs the three server calls it requests: fetching package
 * data, reporting a click on a package and recording a completed purchase. Each interface method
 * starts a CallWebServiceAsynTaskHelper and stores a string flag naming the request. The done
 * callback switches on that flag to parse, log or confirm the response. A confirmed payment sends
 * the user back to a fresh dashboard task. Results for request code 10001 are forwarded to the
 * fragment so it can finish the purchase flow.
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

import com.info.lingosmio.DashBoardActivity;
import com.info.lingosmio.R;
import com.info.lingosmio.constants.UserInfoConstants;
import com.info.lingosmio.helper.CallWebServiceAsynTaskHelper;
import com.info.lingosmio.helper.TextTranslationAccordingLangToLang;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class InAppPurchasingActivity extends FragmentActivity implements
		CallWebServiceAsynTaskHelper.CallWebServiceAsynTaskHelperDoneCallBackInterface,
		InAppPurchasingFragment.InAppPurchaseCallingWebServiceInterface {
	/** Fragments **/
	Fragment fragment;

	/** Instance Variables For Calling Web Service AsyncTask Helper Class **/
	CallWebServiceAsynTaskHelper webserviceTask;
	/**
	 * Holds the name of the latest request started. The done callback compares it
	 * case-insensitively against three fixed strings, and only one value is kept at a time.
	 */
	String callWebServiceAsynTaskHelperDoneCallBackInterface_usingFlag = "";
	/**
	 * Localized texts for the learning language, filled in onCreate and read by every request and
	 * by the confirmation dialog.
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
		// The field keeps this instance, and the unchecked cast in the done callback relies on it
		// being an InAppPurchasingFragment.
		fragment = new InAppPurchasingFragment();
		fragmentManager.beginTransaction()
				.replace(R.id.frame_container, fragment).commit();

	}

	/**
	 * 
	 * Implementing Interface's Methods
	 * 
	 */

	/** Implementing Done Interface Method **/
	@Override
	public void CallWebServiceAsynTaskHelperDoneCallBackInterface_callBackMethod(
			String response) {
		/** getting the UI strings response and parsing it **/
		if (callWebServiceAsynTaskHelperDoneCallBackInterface_usingFlag
				.equalsIgnoreCase("inAppPurchase_getUIStringsFromServer")) {

			((InAppPurchasingFragment) fragment)
					.parsingResponseFormServer(response); // parsing the
															// response

		}

		/** getting response for sending no od click on a package to server **/
		else if (callWebServiceAsynTaskHelperDoneCallBackInterface_usingFlag
				.equalsIgnoreCase("inAppPurchase_forsendingNoOfClickOnPackageToServer")) {

			// The click-count response is only logged, and nothing else reacts to it.
			Log.i("response for no of click on a package", response);

		}

		/** getting response for sending User transaction data to server **/
		else if (callWebServiceAsynTaskHelperDoneCallBackInterface_usingFlag
				.equalsIgnoreCase("inAppPurchase_forsendingUserTransactionDataToServer")) {
			// The server reply is logged before it is checked, so failed recordings also show up
			// in the log.
			Log.i("response for sedint user transaction data to server ",
					response);

			// Only a reply containing the substring "success" opens the confirmation. Any other
			// reply leaves the screen unchanged.
			if (response.contains("success")) {

				AlertDialog.Builder bld = new AlertDialog.Builder(this);
				// Not cancelable, so the user leaves only through the neutral button below.
				bld.setCancelable(false);

				bld.setMessage(hmap_learnLang.get("payment_success"));
				bld.setNeutralButton(hmap_learnLang.get("ok"),
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								// Set before navigating, so the dashboard started next can read
								// the shared flag.
								UserInfoConstants.checkOneTimeOnlyFromServer_testPermission = true;

								Intent intent = new Intent(
										InAppPurchasingActivity.this,
										DashBoardActivity.class);
								// CLEAR_TASK together with NEW_TASK starts the dashboard as the
								// only activity in a new task, which removes this screen and
								// anything beneath it.
								intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
										| Intent.FLAG_ACTIVITY_CLEAR_TOP
										| Intent.FLAG_ACTIVITY_CLEAR_TASK);
								startActivity(intent);
								// finish() also ends this activity directly once the dashboard has
								// been started.
								finish();
							}
						});
				Log.d("InAppPurchase", "Showing alert dialog: payment_success");
				bld.create().show();
			}
		}

		// Runs for every response, whatever the flag, and clears the field so the next interface
		// call creates its own helper.
		webserviceTask.cancel(true);
		webserviceTask = null;
	}

	@Override
	public void inAppPurchaseCallingWebServiceInterfaceMethod(String strUrl) {
		/** Instancing for getting UI String's Data for Package from Server **/
		webserviceTask = new CallWebServiceAsynTaskHelper(
				InAppPurchasingActivity.this, strUrl, null, "GET", true,
				hmap_learnLang.get("Please_wait"),
				hmap_learnLang.get("NoInternet"));
		// Unlike the other two requests, this GET parses its result into the fragment without
		// first checking for "success".
		webserviceTask.execute();
		callWebServiceAsynTaskHelperDoneCallBackInterface_usingFlag = "inAppPurchase_getUIStringsFromServer";
	}

	/**
	 * Reports a click on a package. It passes empty wait and no-connection texts, and the callback
	 * only logs the reply.
	 */
	@Override
	public void inAppPurchaseCallingWebServiceInterfaceMethodforsendingNoOfClickOnPackageToServer(
			String strUrl) {

		/** Instancing for sending No Of Click on a Package to Server **/
		webserviceTask = new CallWebServiceAsynTaskHelper(
				InAppPurchasingActivity.this, strUrl, null, "GET", false, "",
				"");
		webserviceTask.execute();
		callWebServiceAsynTaskHelperDoneCallBackInterface_usingFlag = "inAppPurchase_forsendingNoOfClickOnPackageToServer";
	}

	@Override
	public void inAppPurchaseCallingWebServiceInterfaceMethodforSendingUserTransactionDataToSrever(
			String pack, String transaction_id, String amount, String currency,
			String strUrl) {

		// Falls back to an empty country when the telephony service is unavailable. The value is
		// sent in the case the SIM reports it.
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
		// str_learnLang has just been lowercased in place, changing the shared constant for the
		// rest of the app as well as for this parameter.
		params.add(new BasicNameValuePair("user_id", UserInfoConstants.user_id));
		params.add(new BasicNameValuePair("learnlang",
				UserInfoConstants.str_learnLang));
		params.add(new BasicNameValuePair("package", pack));
		params.add(new BasicNameValuePair("amount", amount));
		params.add(new BasicNameValuePair("currency", currency));
		params.add(new BasicNameValuePair("transaction_id", transaction_id));
		params.add(new BasicNameValuePair("country", country));

		// POSTs user, language, package, amount, currency, transaction id and country. The
		// callback then shows the confirmation only if the reply contains "success".
		webserviceTask = new CallWebServiceAsynTaskHelper(
				InAppPurchasingActivity.this, strUrl, params, "POST", true,
				hmap_learnLang.get("Please_wait"),
				hmap_learnLang.get("NoInternet"));
		webserviceTask.execute();
		callWebServiceAsynTaskHelperDoneCallBackInterface_usingFlag = "inAppPurchase_forsendingUserTransactionDataToServer";
	}

	/**
	 * Forwards purchase results to the fragment
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		Log.d("example3", "onActivityResult(" + requestCode + "," + resultCode
				+ "," + data);
		// Forwards only request code 10001, and only when the hosted fragment is an
		// InAppPurchasingFragment.
		if (requestCode == 10001 && fragment instanceof InAppPurchasingFragment) {
			InAppPurchasingFragment in = (InAppPurchasingFragment) fragment;
			in.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	public void onBackPressed() {
		// finish() closes the activity after the default back handling has run.
		super.onBackPressed();
		finish();
	}

}
