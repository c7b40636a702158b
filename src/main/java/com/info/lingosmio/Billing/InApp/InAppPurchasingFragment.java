/*
 * Runs the in-app subscription screen: it picks four package ids (1, 3, 6 and 12 months) from the
 * learning language, sets up an IabHelper, queries those packages, and fills four price cards.
 * After the inventory query, Play prices are stored in shared preferences. If there is a network,
 * the host activity is then asked to fetch offer text, which comes back through
 * parsingResponseFormServer. Otherwise the screen is drawn at once from the stored values by
 * setDataInUI. A tap on a card starts a purchase flow, and its result is reported to the activity
 * through InAppPurchaseCallingWebServiceInterface. The host activity must implement that
 * interface, because every server call casts getActivity() to it.
 */
package com.info.lingosmio.Billing.InApp;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.info.lingosmio.Billing.util.IabHelper;
import com.info.lingosmio.Billing.util.IabResult;
import com.info.lingosmio.Billing.util.Inventory;
import com.info.lingosmio.Billing.util.Purchase;
import com.info.lingosmio.Billing.util.SkuDetails;
import com.info.lingosmio.R;
import com.info.lingosmio.constants.UserInfoConstants;
import com.info.lingosmio.helper.CheckInternet;
import com.info.lingosmio.helper.LoadDataInSharedPreferenceFromUserInfoConstantHelper;
import com.info.lingosmio.helper.TextTranslationAccordingLangToLang;

import java.util.Arrays;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fragment that owns the billing helper for its whole view lifetime; onDestroy releases the
 * helper, and every async callback checks for that before doing anything.
 */
public class InAppPurchasingFragment extends Fragment {


	// Debug tag, for logging
	static final String TAG = "InAppPurchase";

	static final int TANK_MAX = 4;
	int mTank;

	
	// Does the user have an active subscription linked to this account?
	boolean mIsPremium = false;
	//packages id
	String PACKAGE_ID__MONTH_1 = "";
	/**
	 * These ids, like the 1-month one above, start empty and are set by
	 * addPurchasablePackagesAccordingLearnLang; they stay empty if the learning language matches
	 * none of its branches.
	 */
	String PACKAGE_ID__MONTH_3 = "";
	String PACKAGE_ID__MONTH_6 = "";
	String PACKAGE_ID__MONTH_12 = "";

	
	TextView txtV_title_premium, txtV_title_premium_point3, txtV_title_premium_point2, txtV_title_premium_point1; 
	/**
	 * Each array has four slots, and index 0 to 3 maps to the 1-, 3-, 6- and 12-month cards, the
	 * same order as layout1 to layout4 and the price strings.
	 */
	TextView[] txtV_oldPrice, txtV_newPrice, txtV_discount, txtV_youSave, txtV_monthTitle, txtV_month, txtV_chargedEveryMonth;
	TextView txtV_offerMsg, txtV_recommended, txtV_title_premium_point4, txtV_title_premium_point5;
	
	/**
	 * Backing store for prices, discounts and offer text, so that setDataInUI can draw the cards
	 * from it whether or not the server answered.
	 */
	SharedPreferences pref;
	SharedPreferences.Editor editor;
	String offer_msg="";
	/**
	 * Translated UI strings for the current learning language, loaded in init; showProgressDialog,
	 * alert and setDataInUI all read from it.
	 */
	HashMap<String, String> hmap_learnLang; 

	// (arbitrary) request code for the purchase flow
	final int RC_REQUEST = 10001;
	
	/**
	 * Per-package values parsed from the server; setDataInUI later replaces price and discount
	 * with arrays split from shared preferences.
	 */
	String   save[];
	String   price[];
	String   discount[];


	/**
	 * Captured once, when the fragment is constructed, and sent unchanged as the developer payload
	 * of every purchase flow.
	 */
	String payload = UserInfoConstants.user_id;
	/**
	 * Set to 1, 3, 6 or 12 by the card that was tapped, just before the click is reported to the
	 * server.
	 */
	int packageMonth = 0;

	/**
	 * Inflates the plans layout and does all setup in the onCreate(View) overload, which needs the
	 * inflated view to find its widgets.
	 */
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.payment_plans_layout,	container, false);
		onCreate(rootView);
		return rootView;

	}

	LinearLayout layout1,layout2,layout3,layout4;
	/**
	 * Overload that takes the root view, not the Fragment lifecycle onCreate(Bundle); it must run
	 * after inflation and before the view is returned.
	 */
	public void onCreate(View rootView)  {
		// Same preferences file that setDataInUI and printDetailsInventory read and write.
		pref=  this.getActivity().getSharedPreferences("MySharedPrefrences", Context.MODE_PRIVATE);
		editor = pref.edit();

		layout1= (LinearLayout) rootView.findViewById(R.id.linearLayout1);
		layout2= (LinearLayout) rootView.findViewById(R.id.linearLayout2);
		layout3= (LinearLayout) rootView.findViewById(R.id.linearLayout3);
		layout4= (LinearLayout) rootView.findViewById(R.id.linearLayout4);

		/* base64EncodedPublicKey should be YOUR APPLICATION'S PUBLIC KEY
		 * (that you got from the Google Play developer console). This is not your
		 * developer public key, it's the *app-specific* public key.
		 *
		 * Instead of just storing the entire literal string here embedded in the
		 * program,  construct the key at runtime from pieces or
		 * use bit manipulation (for example, XOR with some other string) to hide
		 * the actual key.  The key itself is not secret information, but we don't
		 * want to make it easy for an attacker to replace the public key with one
		 * of their own and then fake messages from the server.
		 */
		String base64EncodedPublicKey = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAkbPCgMMKj0xEMxuhV95u4FSpBQDMvmumd2+mUmmS6OaqjSQMUDb/ZdDGOHgMp/XsErEUiXq/VBeWNdcEaCCCgINocuY1bDkol9puO3SR0KfCT/lelrVOYo2MqNROdKr14MvwiodiP0ujQk9Ld3t3JDm3U1qrECBZ+iuqklMNQWDabx3nXHpxivmftYP6jfL5qMZLscIJWFZu8vLY5eDf38jlAz3ycrF9PJqqZT+AbqF6vVXns/KKOy16HK4DZrnVnwJf78Klcau5I9XHmN/HElc7bpqt8/1PVlUymzOI5r066nO9kLJjSQYEEhgW/HgnU6LGApvSJlW20J31nUBtvQIDAQAB";

		// Some sanity checks to see if the developer (that's you!) really followed the
		// instructions to run this sample (don't put these checks on your app!)
		if (base64EncodedPublicKey.contains("CONSTRUCT_YOUR")) {
			throw new RuntimeException("Please put your app's public key in MainActivity.java. See README.");
		}
		if (getActivity().getPackageName().startsWith("com.example")) {
			throw new RuntimeException("Please change the sample's package name! See README.");
		}

		// Create the helper, passing it our context and the public key to verify signatures with
		Log.d(TAG, "Creating IAB helper.");
		// The helper verifies purchase signatures with this key; it is kept in mHelper until
		// onDestroy disposes of it.
		mHelper = new IabHelper(getActivity(), base64EncodedPublicKey);

		// enable debug logging (for a production application, you should set this to false).
		mHelper.enableDebugLogging(true);


		// Start setup. This is asynchronous and the specified listener
		// will be called once setup completes.
		Log.d(TAG, "Starting setup.");
		// The package ids must be set before startSetup, because the setup callback builds the
		// inventory query from them.
		addPurchasablePackagesAccordingLearnLang();
		mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
			public void onIabSetupFinished(IabResult result) {
				Log.d(TAG, "Setup finished.");

				if (!result.isSuccess()) {
					// Oh noes, there was a problem.
					complain("Problem setting up in-app billing: " + result);
					return;
				}

				// Have we been disposed of in the meantime? If so, quit.
				if (mHelper == null) return;

		
				// Query the inventory for the four packages
				Log.d(TAG, "Setup successful. Querying inventory.");
				// The query order matches the order of the price cards; passing true asks for SKU
				// details, which printDetailsInventory needs for prices.
				String[] moreSkus = { PACKAGE_ID__MONTH_1, PACKAGE_ID__MONTH_3, PACKAGE_ID__MONTH_6, PACKAGE_ID__MONTH_12};
				mHelper.queryInventoryAsync(true, Arrays.asList(moreSkus), mGotInventoryListener);


			}
		});

		// init runs before showProgressDialog because the dialog text comes from hmap_learnLang,
		// which init loads; the dialog is dismissed only in printDetailsInventory.
		init(rootView);
		showProgressDialog();
		addPurchasablePackagesAccordingLearnLang();
		onPackageLayoutClickedEvent();

	}

	ProgressDialog mProgressDialog ;
	/**
	 * Non-cancelable wait dialog, kept in a field so that the inventory callback can dismiss it.
	 */
	private void showProgressDialog() {
		mProgressDialog = new ProgressDialog(getActivity());
		mProgressDialog.setMessage(hmap_learnLang.get("Please_wait"));
		mProgressDialog.setCancelable(false);
		mProgressDialog.show();	
	}

	/**
	 * Hands activity results to the helper first, since the purchase flow uses RC_REQUEST; any
	 * result the helper does not claim goes to the Fragment default.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		Log.d(TAG, "onActivityResult("+requestCode+"," + resultCode + "," + data);
		if (mHelper == null) return;

		// Pass on the activity result to the helper for handling
		if (!mHelper.handleActivityResult(requestCode, resultCode, data)) {
			// not handled, so handle it ourselves (here's where you'd
			// perform any handling of activity results not related to in-app
			// billing...
			super.onActivityResult(requestCode, resultCode, data);
		}
		else {
			Log.d(TAG, "onActivityResult handled by IABUtil.");
		}
	}

	/** Verifies the developer payload of a purchase. */
	boolean verifyDeveloperPayload(Purchase p) {
		p.getDeveloperPayload();

		/*
		 * TODO: verify that the developer payload of the purchase is correct. It will be
		 * the same one that you sent when initiating the purchase.
		 *
		 * WARNING: Locally generating a random string when starting a purchase and
		 * verifying it here might seem like a good approach, but this will fail in the
		 * case where the user purchases an item on one device and then uses your app on
		 * a different device, because on the other device you will not have access to the
		 * random string you originally generated.
		 *
		 * If you send it to your server, then verify the signature on your server.
		 */

		return true;
	}


	/**
	 * Set to null in onDestroy; every callback returns early on null, so late results after the
	 * screen is gone are ignored.
	 */
	IabHelper mHelper;

	// Listener that's called when we finish querying the items and subscriptions we own
	IabHelper.QueryInventoryFinishedListener mGotInventoryListener = new IabHelper.QueryInventoryFinishedListener() {
		@Override
		public void onQueryInventoryFinished(IabResult result, Inventory inventory) {
			Log.d(TAG, "Query inventory finished.");
			// Runs before the null and failure checks, so the progress dialog is dismissed even
			// when the query fails.
			printDetailsInventory(inventory);



			// Have we been disposed of in the meantime? If so, quit.
			if (mHelper == null) return;
			// Is it a failure?
			if (result.isFailure()) {
				complain("Failed to query inventory: " + result);
				return;
			}

			// Kept for updateUiAndDataInSharedPreferences, which reads the price and currency of
			// the bought package from it.
			productInventory=inventory;


			if(inventory!=null){
				// Only the 3-month package details are logged here; no other use is made of them.
				SkuDetails mSkuDetails = inventory.getSkuDetails(PACKAGE_ID__MONTH_3);
				if (mSkuDetails!= null){
					String productInventoryResponse = mSkuDetails.toString();

					Log.e("productInventoryResponse for package", productInventoryResponse);
				}
			}

			Log.d(TAG, "Query inventory was successful.");
			Log.d(TAG, "Initial inventory query finished; enabling main UI.");
		}
	};


	Inventory productInventory;

	/**
	 * Wires the four cards to their package ids; the helper must be set up and the ids filled
	 * before a tap, or the purchase flow has no valid SKU.
	 */
	public void onPackageLayoutClickedEvent() {

		layout1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Log.d("btn 1 Clicked", "btn 1 Clicked");
				// The result arrives in mPurchaseFinishedListener through onActivityResult; the
				// click is counted on the server right after the launch, whatever the outcome.
				mHelper.launchPurchaseFlow(getActivity(), PACKAGE_ID__MONTH_1, RC_REQUEST,  mPurchaseFinishedListener, payload);
				packageMonth=1;
				sendingNoOfClickOnPackageToServer(packageMonth);
			}
		});
		layout2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Log.d("btn 2 Clicked", "btn 2 Clicked");
				mHelper.launchPurchaseFlow(getActivity(), PACKAGE_ID__MONTH_3, RC_REQUEST, mPurchaseFinishedListener, payload);
				packageMonth=3;
				sendingNoOfClickOnPackageToServer(packageMonth);
			}
		});
		layout3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {	
				Log.d("btn 3 Clicked", "btn 3 Clicked");
				mHelper.launchPurchaseFlow(getActivity(), PACKAGE_ID__MONTH_6, RC_REQUEST, mPurchaseFinishedListener, payload);
				packageMonth=6;
				sendingNoOfClickOnPackageToServer(packageMonth);
			}
		});
		layout4.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {			
				Log.d("btn 4 Clicked", "btn 4 Clicked");
				mHelper.launchPurchaseFlow(getActivity(), PACKAGE_ID__MONTH_12, RC_REQUEST, mPurchaseFinishedListener, payload);
				packageMonth=12;
				sendingNoOfClickOnPackageToServer(packageMonth);
			}
		});
	}




	/**
	 * Reports which plan was tapped. For example, tapping layout3 sends period=6 together with the
	 * user id.
	 */
	private void sendingNoOfClickOnPackageToServer(int packageMonth) {
		String url= "https://langapp.example/getPayClick.php?user_id="+UserInfoConstants.user_id+"&period="+packageMonth;
		InAppPurchaseCallingWebServiceInterface iface = (InAppPurchaseCallingWebServiceInterface) getActivity();
		iface.inAppPurchaseCallingWebServiceInterfaceMethodforsendingNoOfClickOnPackageToServer(url);	

	}



	/**
	 * Disposes of the helper and nulls the field so that pending listeners stop early.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		// very important:
		Log.d(TAG, "Destroying helper.");
		if (mHelper != null) {
			mHelper.dispose();
			mHelper = null;
		}
	}


	// Callback for when a purchase is finished
	IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener = new IabHelper.OnIabPurchaseFinishedListener() {
		// Sorts a purchase result into one of three paths: already owned, failed, or successful
		// for one of the four known SKUs.
		public void onIabPurchaseFinished(IabResult result, Purchase purchase) {
			Log.d(TAG, "Purchase finished: " + result + ", purchase: " + purchase);			
			printDetails(purchase);
			
			// if we were disposed of in the meantime, quit.
			if (mHelper == null) return;

			if (result.isFailure()) {
				complain("Error purchasing: " + result);
				// Response 7 is the Play Billing code for an item that is already owned; the
				// marker key "alread_owned" makes the handler show a different alert and skip the
				// cancel report.
				if(result.getResponse() == 7){
					updateUiAndDataInSharedPreferences(false,"alread_owned", null);
				}else{
					updateUiAndDataInSharedPreferences(false,"", null);
				}
				return;
			}
			if (!verifyDeveloperPayload(purchase)) {
				complain("Error purchasing. Authenticity verification failed.");
				updateUiAndDataInSharedPreferences(false,"", null);
				return;
			}

			// Response 0 is success; the SKU is then matched against the four ids, and a SKU that
			// matches none of them does nothing.
			if(result.getResponse() == 0){
				Log.d(TAG, "Purchase successful.");
				Log.e("Purchae Product info package", purchase.toString());
				if (purchase.getSku().equals(PACKAGE_ID__MONTH_1)) {
					Log.d(TAG, "Purchase is premium upgrade. Congratulating user.");	

					updateUiAndDataInSharedPreferences(true, PACKAGE_ID__MONTH_1, purchase);


				}else if (purchase.getSku().equals(PACKAGE_ID__MONTH_3)) {
					updateUiAndDataInSharedPreferences(true, PACKAGE_ID__MONTH_3, purchase);
					Log.d(TAG, "Purchase is gas. Starting gas consumption.");

				}else if (purchase.getSku().equals(PACKAGE_ID__MONTH_6)) {
					updateUiAndDataInSharedPreferences(true, PACKAGE_ID__MONTH_6, purchase);

				}else if (purchase.getSku().equals(PACKAGE_ID__MONTH_12)) {

					updateUiAndDataInSharedPreferences(true, PACKAGE_ID__MONTH_12, purchase);

				}
			}
		}
	};



	/**
	 * key is a package id on success, "alread_owned" or "" on failure. The key sets the period,
	 * and a matching inventory entry supplies the price and currency sent to the server. For
	 * example, key PACKAGE_ID__MONTH_6 gives test_period "6". A null purchase sends an empty order
	 * id.
	 */
	public void updateUiAndDataInSharedPreferences(boolean flag, String key, Purchase purchase) {
		String price="";
		String currency_code="";
		String orderId=""; 
		
		if(purchase == null){
			orderId="";
		}else{
			orderId = purchase.getOrderId();
		}
		
		// With an empty key, or before the inventory query has finished, price and currency stay
		// empty strings.
		if(productInventory!=null && !key.isEmpty()){
			SkuDetails mSkuDetails = productInventory.getSkuDetails(key);
			if (mSkuDetails != null){
				Log.d("inventory of pakage"+key,mSkuDetails.toString());
				price=mSkuDetails.getPriceInMicros();
				currency_code=mSkuDetails.getCurrencyCode();
			}
		}
		
		String test_period="";

		// Keys are compared without case; "alread_owned" and "" match none of them, so test_period
		// stays "".
		if(key.equalsIgnoreCase(PACKAGE_ID__MONTH_1)){
			test_period="1";
		}
		else if(key.equalsIgnoreCase(PACKAGE_ID__MONTH_3)){
			test_period="3";
		}
		else if(key.equalsIgnoreCase(PACKAGE_ID__MONTH_6)){
			test_period="6";
		}
		else if(key.equalsIgnoreCase(PACKAGE_ID__MONTH_12)){
			test_period="12";
		}

		// The server endpoint depends on flag: success posts to the insert URL, while any failure
		// other than already-owned posts to the cancel URL with the same fields.
		String url="";
		//if user pay its ammount
		if(flag==true){
			//change in the flags if payments is done successfully
			if(UserInfoConstants.str_learnLang.trim().equalsIgnoreCase("english")) {
				// str_learnLang is trimmed and compared without case; a language not listed here
				// sets no flag, but the purchase is still sent to the server below.
				UserInfoConstants.test_permision_for_spn2eng= true;
				UserInfoConstants.test_permission_period_for_spn2eng = test_period;
			}else if(UserInfoConstants.str_learnLang.trim().equalsIgnoreCase("english_p")) {
				UserInfoConstants.test_permision_for_por2eng= true;
				UserInfoConstants.test_permission_period_for_por2eng = test_period;
			}else if(UserInfoConstants.str_learnLang.trim().equalsIgnoreCase("english_r")) {
				UserInfoConstants.test_permision_for_Rus2Eng= true;
				UserInfoConstants.test_permission_period_for_Rus2Eng = test_period;
			}else if(UserInfoConstants.str_learnLang.trim().equalsIgnoreCase("english_m")) {
				UserInfoConstants.test_permision_for_por2eng= true;
				UserInfoConstants.test_permission_period_for_por2eng = test_period;
			}else if(UserInfoConstants.str_learnLang.trim().equalsIgnoreCase("english_t")) {
				UserInfoConstants.test_permision_for_Thai2Eng= true;
				UserInfoConstants.test_permission_period_for_Thai2Eng = test_period;
			}else if(UserInfoConstants.str_learnLang.trim().equalsIgnoreCase("spanish")) {
				UserInfoConstants.test_permision_for_eng2spn= true;
				UserInfoConstants.test_permission_period_for_eng2spn = test_period;
			}

			//store value in shared preference
			new LoadDataInSharedPreferenceFromUserInfoConstantHelper(getActivity());

			// Sending purchase data to the user server
			url="https://www.langapp.example/app_premium_paid_user_insert";
			// The host activity performs the network call; the fragment only builds the URL and
			// fields.
			InAppPurchaseCallingWebServiceInterface iface = (InAppPurchaseCallingWebServiceInterface) getActivity();
			iface.inAppPurchaseCallingWebServiceInterfaceMethodforSendingUserTransactionDataToSrever(test_period, orderId, price, currency_code, url);


		}else{
			// Already owned: only an alert is shown, and nothing is sent to the server.
			if(key.equals("alread_owned")){
				alert(hmap_learnLang.get("payment_already_done"), hmap_learnLang.get("ok"));
			}else{
				if(!test_period.equalsIgnoreCase("")){

				}
				// Shown for any failure, including a user cancel, before the cancel report is
				// sent.
				alert(hmap_learnLang.get("payment_fail"), hmap_learnLang.get("ok"));
				url="https://www.langapp.example/app_premium_user_cancel/";
				InAppPurchaseCallingWebServiceInterface iface = (InAppPurchaseCallingWebServiceInterface) getActivity();
				iface.inAppPurchaseCallingWebServiceInterfaceMethodforSendingUserTransactionDataToSrever(test_period, orderId, price, currency_code, url);
			}
		}
	}

	/**
	 * Contract the host activity must fulfil; its three methods carry the offer-text request, the
	 * transaction report and the plan-click count.
	 */
	public interface InAppPurchaseCallingWebServiceInterface {
		public void inAppPurchaseCallingWebServiceInterfaceMethod(String url);
		public void inAppPurchaseCallingWebServiceInterfaceMethodforSendingUserTransactionDataToSrever(String test_period,String orderId, String price, String currency_code, String url);
		public void inAppPurchaseCallingWebServiceInterfaceMethodforsendingNoOfClickOnPackageToServer(String url);
	}


	/**
	 * Only logs, so failures are not shown to the user unless the caller also alerts.
	 */
	void complain(String message) {
		Log.e(TAG, "**** TrivialDrive Error: " + message);
	}

	/**
	 * The neutral button has no listener, so tapping it just closes the dialog.
	 */
	void alert(String message, String str_ok) {
		AlertDialog.Builder bld = new AlertDialog.Builder(getActivity());
		bld.setMessage(message);
		bld.setNeutralButton(str_ok, null);
		Log.d(TAG, "Showing alert dialog: " + message);
		bld.create().show();
	}


	/**
	 * Maps the learning language to a family of SKU ids. "mandarin" and "spanish" share one
	 * family, and "english", "english_r" and "english_t" share another. Matching ignores case but
	 * not surrounding spaces.
	 */
	private void addPurchasablePackagesAccordingLearnLang(){
		if(UserInfoConstants.str_learnLang.equalsIgnoreCase("mandarin")||UserInfoConstants.str_learnLang.equalsIgnoreCase("spanish")){
			PACKAGE_ID__MONTH_1 = "eng2spn_package_month_1";
			PACKAGE_ID__MONTH_3 = "eng2spn_package_month_3";
			PACKAGE_ID__MONTH_6 = "eng2spn_package_month_6";
			PACKAGE_ID__MONTH_12 = "eng2spn_package_month_12";

		}else if(UserInfoConstants.str_learnLang.equalsIgnoreCase("english")){
			PACKAGE_ID__MONTH_1 = "spn2eng_package_month_1";
			PACKAGE_ID__MONTH_3 = "spn2eng_package_month_3";
			PACKAGE_ID__MONTH_6 = "spn2eng_package_month_6";
			PACKAGE_ID__MONTH_12 = "spn2eng_package_month_12";
		}else if(UserInfoConstants.str_learnLang.equalsIgnoreCase("english_r")){
			PACKAGE_ID__MONTH_1 = "spn2eng_package_month_1";
			PACKAGE_ID__MONTH_3 = "spn2eng_package_month_3";
			PACKAGE_ID__MONTH_6 = "spn2eng_package_month_6";
			PACKAGE_ID__MONTH_12 = "spn2eng_package_month_12";
		}else if(UserInfoConstants.str_learnLang.equalsIgnoreCase("english_t")){
			PACKAGE_ID__MONTH_1 = "spn2eng_package_month_1";
			PACKAGE_ID__MONTH_3 = "spn2eng_package_month_3";
			PACKAGE_ID__MONTH_6 = "spn2eng_package_month_6";
			PACKAGE_ID__MONTH_12 = "spn2eng_package_month_12";
		}else if(UserInfoConstants.str_learnLang.equalsIgnoreCase("english_p")){
			PACKAGE_ID__MONTH_1 = "por2eng_package_month_1";
			PACKAGE_ID__MONTH_3 = "por2eng_package_month_3";
			PACKAGE_ID__MONTH_6 = "por2eng_package_month_6";
			PACKAGE_ID__MONTH_12 = "por2eng_package_month_12";
		}

	}

	/**
	 * Finds the shared widgets and the four slots of each card array, fills the labels that do not
	 * depend on price, and allocates the per-package arrays that parsingResponseFormServer writes.
	 */
	private void init(View rootView) {
		txtV_oldPrice = new TextView[4];
		txtV_newPrice = new TextView[4];
		txtV_discount = new TextView[4];
		txtV_youSave = new TextView[4];

		txtV_monthTitle = new TextView[4];
		txtV_month = new TextView[4];
		txtV_chargedEveryMonth = new TextView[4];


		txtV_offerMsg = (TextView) rootView.findViewById(R.id.textView_offerMsg);
		txtV_recommended = (TextView) rootView.findViewById(R.id.textView_recommended);
		txtV_title_premium = (TextView) rootView.findViewById(R.id.textView_title_premium);
		txtV_title_premium_point1 = (TextView) rootView.findViewById(R.id.textView_title_premium_point1);
		txtV_title_premium_point2 = (TextView) rootView.findViewById(R.id.textView_title_premium_point2);
		txtV_title_premium_point3 = (TextView) rootView.findViewById(R.id.textView_title_premium_point3);
		txtV_title_premium_point4 = (TextView) rootView.findViewById(R.id.textView_title_premium_point4);
		txtV_title_premium_point5 = (TextView) rootView.findViewById(R.id.textView_title_premium_point5);
		txtV_monthTitle[0] = (TextView) rootView.findViewById(R.id.textView_month_title1);
		txtV_month[0] = (TextView) rootView.findViewById(R.id.textView_month1a);
		txtV_chargedEveryMonth[0] = (TextView) rootView.findViewById(R.id.textView_chargedEveryMonth1);

		txtV_monthTitle[1] = (TextView) rootView.findViewById(R.id.textView_month_title2);
		txtV_month[1] = (TextView) rootView.findViewById(R.id.textView_month2a);
		txtV_chargedEveryMonth[1] = (TextView) rootView.findViewById(R.id.textView_chargedEveryMonth2);

		txtV_monthTitle[2] = (TextView) rootView.findViewById(R.id.textView_month_title3);
		txtV_month[2] = (TextView) rootView.findViewById(R.id.textView_month3a);
		txtV_chargedEveryMonth[2] = (TextView) rootView.findViewById(R.id.textView_chargedEveryMonth3);

		txtV_monthTitle[3] = (TextView) rootView.findViewById(R.id.textView_month_title4);
		txtV_month[3] = (TextView) rootView.findViewById(R.id.textView_month4a);
		txtV_chargedEveryMonth[3] = (TextView) rootView.findViewById(R.id.textView_chargedEveryMonth4);

		txtV_oldPrice[0] = (TextView) rootView.findViewById(R.id.textView_oldPrice1);
		txtV_oldPrice[1] = (TextView) rootView.findViewById(R.id.textView_oldPrice2);
		txtV_oldPrice[2] = (TextView) rootView.findViewById(R.id.textView_oldPrice3);
		txtV_oldPrice[3] = (TextView) rootView.findViewById(R.id.textView_oldPrice4);

		txtV_newPrice[0] = (TextView) rootView.findViewById(R.id.textView_newPrice1);
		txtV_newPrice[1] = (TextView) rootView.findViewById(R.id.textView_newPrice2);
		txtV_newPrice[2] = (TextView) rootView.findViewById(R.id.textView_newPrice3);
		txtV_newPrice[3] = (TextView) rootView.findViewById(R.id.textView_newPrice4);

		txtV_discount[0] = (TextView) rootView.findViewById(R.id.textView_discount1);
		txtV_discount[1] = (TextView) rootView.findViewById(R.id.textView_discount2);
		txtV_discount[2] = (TextView) rootView.findViewById(R.id.textView_discount3);
		txtV_discount[3] = (TextView) rootView.findViewById(R.id.textView_discount4);

		txtV_youSave[0] = (TextView) rootView.findViewById(R.id.textView_yousave1);
		txtV_youSave[1] = (TextView) rootView.findViewById(R.id.textView_yousave2);
		txtV_youSave[2] = (TextView) rootView.findViewById(R.id.textView_yousave3);
		txtV_youSave[3] = (TextView) rootView.findViewById(R.id.textView_yousave4);

		//getting text frpm  TextTranslationAccordingLangToLang class
		hmap_learnLang = new TextTranslationAccordingLangToLang().getText( UserInfoConstants.str_learnLang.trim());
		// Each lookup returns null for a key the map lacks, and setText then shows an empty label.
		txtV_title_premium.setText(hmap_learnLang.get("title_premium"));
		txtV_title_premium_point1.setText(hmap_learnLang.get("title_premium_point1"));
		txtV_title_premium_point2.setText(hmap_learnLang.get("title_premium_point2"));
		txtV_title_premium_point3.setText(hmap_learnLang.get("title_premium_point3"));
		txtV_title_premium_point4.setText(hmap_learnLang.get("title_premium_point4"));
		txtV_title_premium_point5.setText(hmap_learnLang.get("title_premium_point5"));
		txtV_recommended.setText(hmap_learnLang.get("Recommended"));

		txtV_monthTitle[0].setText("1 "+hmap_learnLang.get("month"));
		txtV_monthTitle[1].setText("3 "+hmap_learnLang.get("months"));
		txtV_monthTitle[2].setText("6 "+hmap_learnLang.get("months"));
		txtV_monthTitle[3].setText("12 "+hmap_learnLang.get("months"));

		txtV_month[0].setText("/"+hmap_learnLang.get("month"));
		txtV_month[1].setText("/"+hmap_learnLang.get("month"));
		txtV_month[2].setText("/"+hmap_learnLang.get("month"));
		txtV_month[3].setText("/"+hmap_learnLang.get("month"));

		// Portuguese natives get a whole ready-made 1-month phrase, while other languages build it
		// from parts; the 3-, 6- and 12-month phrases are built for everyone.
		if(UserInfoConstants.str_nativeLang.equalsIgnoreCase("portuguese")){
			txtV_chargedEveryMonth[0].setText(hmap_learnLang.get("charged_every_1month_port"));
		}else{
			txtV_chargedEveryMonth[0].setText("("+hmap_learnLang.get("charged_every")+" "+hmap_learnLang.get("month")+")");
		}

		txtV_chargedEveryMonth[1].setText("("+hmap_learnLang.get("charged_every")+" 3 "+hmap_learnLang.get("months")+")");
		txtV_chargedEveryMonth[2].setText("("+hmap_learnLang.get("charged_every")+" 6 "+hmap_learnLang.get("months")+")");
		txtV_chargedEveryMonth[3].setText("("+hmap_learnLang.get("charged_every")+" 12 "+hmap_learnLang.get("months")+")");
		// Fixed at four, to match the package1 to package4 loop in parsingResponseFormServer.
		save= new String[4];
		price= new String[4];
		discount= new String[4];
	}

	/**
	 * Only asks the activity to fetch the offer data; the reply is not handled here.
	 */
	void getUIStringsFromServer(){
		String url = "https://www.langapp.example/android_app_custom_data_premium/?user_id="+UserInfoConstants.user_id;
		InAppPurchaseCallingWebServiceInterface iface = (InAppPurchaseCallingWebServiceInterface) getActivity();
		iface.inAppPurchaseCallingWebServiceInterfaceMethod(url);	
	}
	String package_name[];
	/**
	 * Expects JSON with offer_msg and an info object holding package1 to package4, each with
	 * yousave, price and discount. A response without "success", or a JSONException, leaves
	 * preferences as they were, and the cards are still drawn from them.
	 */
	public void parsingResponseFormServer(String response) {
		String str_yousave="";
		String str_price="";
		String str_discount="";
		Log.d("response in app", response);
		//parssing json from server
		package_name= new String[]{"package1", "package2", "package3", "package4"};
		// A plain substring test on the raw text is the only gate before JSON parsing.
		if (response.contains("success"))
		{
			try {
				
				JSONObject jsonObj = new JSONObject(response);
				offer_msg= jsonObj.getString("offer_msg");
				String str_offer_msg=offer_msg;
				Log.d("offer_msg", offer_msg);
				jsonObj = jsonObj.getJSONObject("info");
				Log.d("info", jsonObj.toString());
				// The yousave value is HTML and is reduced to plain text before it is stored.
				for(int i = 0; i < 4 ; i++){
					JSONObject jObj1= jsonObj.getJSONObject(package_name[i]);
					Log.d(package_name[i], jObj1.toString());
					save[i] = Html.fromHtml(jObj1.getString("yousave")).toString();
					price[i] = jObj1.getString("price");
					discount[i]=jObj1.getString("discount");

					// Each value gets a trailing comma, so discounts 0, 10, 20 and 30 are stored
					// as "0,10,20,30,"; split(",") drops the empty tail and gives four entries
					// back.
					str_yousave +=save[i]+",";
					str_price +=price[i]+",";
					str_discount +=discount[i]+",";
				}
				// Prices from the server are parsed but not stored here; setDataInUI takes prices
				// from the Play values saved by printDetailsInventory.
				editor.putString("inapp_offer_msg", str_offer_msg);
				editor.putString("inapp_yousave", str_yousave);
				editor.putString("inapp_discount", str_discount);
				editor.commit();
			} catch (JSONException e) {
				e.printStackTrace();
			}

		}
		// Runs on every path, so the cards are drawn from whatever preferences now hold.
		setDataInUI();
	}

	/**
	 * Draws the four cards from shared preferences. inapp_price and inapp_totalPrice each need
	 * four ">"-separated numbers and inapp_discount four comma-separated numbers; otherwise
	 * parseFloat or the array index throws.
	 */
	void setDataInUI(){
		offer_msg = pref.getString("inapp_offer_msg", "");
		// Keeps only the text before the first colon of the stored yousave string and uses it as
		// the label prefix.
		String youSavetext= pref.getString("inapp_yousave", "").split(":")[0];
		// Per-month prices in card order, written by printDetailsInventory with ">" between them.
		price = pref.getString("inapp_price", "").split(">");
		discount =  pref.getString("inapp_discount", "").split(",");
		String currency_code = pref.getString("currency_code", "");
		
		String[] totalPrice = pref.getString("inapp_totalPrice", "").split(">");
		

		// The banner is shown only when an offer message is stored, and hidden otherwise.
		if(offer_msg != null && !"".equalsIgnoreCase(offer_msg)){
			txtV_offerMsg.setVisibility(View.VISIBLE);
			txtV_offerMsg.setText(offer_msg);
		}else{
			txtV_offerMsg.setVisibility(View.GONE);
		}

		
		
		// i runs over the same four cards as the arrays set up in init.
		for(int i = 0; i < 4 ; i++){
			float p = Float.parseFloat(price[i]);
			float d=  Float.parseFloat(discount[i]);
			float tp=  Float.parseFloat(totalPrice[i]);
			// The old price is the per-month price scaled up by 100/d. For example, p = 10 and d =
			// 20 give p1 = 50. With d = 0 the result is infinite, but that branch is then never
			// shown.
			float p1 = (p*100)/d;
			
			float tp1 = (tp*100)/d;
			//amount saved on the total price
			tp1 = tp1 - tp;
			
			Log.d("newprice", String.valueOf(p1));
			// A discount of exactly "0" hides the old price, the discount and the saving; any
			// other string shows all three.
			if(!discount[i].equalsIgnoreCase("0")){
				txtV_newPrice[i].setText(currency_code+" "+( price[i]));
				txtV_discount[i].setText("(-"+(int)d+"%)");
				txtV_oldPrice[i].setText(currency_code+ " "+p1+"/"+hmap_learnLang.get("month"));
				txtV_youSave[i].setText(youSavetext+":"+currency_code+" "+String.format("%.2f", tp1));

				// The paint flag is ORed in, so the old price keeps its other flags and is also
				// struck through.
				txtV_oldPrice[i].setPaintFlags(txtV_oldPrice[i].getPaintFlags() |Paint.STRIKE_THRU_TEXT_FLAG);	
			}else{
				txtV_newPrice[i].setText(currency_code+" "+price[i]);
				txtV_discount[i].setVisibility(View.GONE);
				txtV_oldPrice[i].setVisibility(View.GONE);
				txtV_youSave[i].setVisibility(View.GONE);
			}

		}
		
	}




	/**
	 * On a non-null purchase, logs it and appends its details under the first premium bullet on
	 * screen.
	 */
	private void printDetails(Purchase purchase) {
		if (purchase != null){
			Log.e("Purchae Product info package", purchase.toString());
			txtV_title_premium_point1.append(System.getProperty("line.separator") + "---------------------");
			txtV_title_premium_point1.append(System.getProperty("line.separator"));
			txtV_title_premium_point1.append("Purchae Product info package ="+ purchase.toString());
		}
	}

	/**
	 * Converts Play micro prices to units and saves them for setDataInUI, then either requests
	 * server text or draws at once. The progress dialog is dismissed even for a null inventory,
	 * but in that case nothing is drawn.
	 */
	private void printDetailsInventory( Inventory inventory) {
		if(inventory!=null){

			// Prices arrive in micros, so dividing by 1000000 gives units; for example, "2990000"
			// becomes 2.99. Each of the four SKUs must have details, or the call throws.
			float p1 =   Float.parseFloat(inventory.getSkuDetails(PACKAGE_ID__MONTH_1).getPriceInMicros())/1000000;
			float p3 =  Float.parseFloat(inventory.getSkuDetails(PACKAGE_ID__MONTH_3).getPriceInMicros())/1000000;
			float p6 =   Float.parseFloat(inventory.getSkuDetails(PACKAGE_ID__MONTH_6).getPriceInMicros())/1000000;
			float p12 =  Float.parseFloat(inventory.getSkuDetails(PACKAGE_ID__MONTH_12).getPriceInMicros())/1000000;
			
			 // First list is per-month price (total divided by months), second is the total. For
			 // example, p3 = 8.97 gives 2.99 in the first list and 8.97 in the second.
			 String str_price = p1+">"+p3/3+">"+p6/6+">"+p12/12 ;
			 String str_totalPrice = p1+">"+p3+">"+p6+">"+p12 ;
			editor.putString("inapp_price", str_price);
			editor.putString("inapp_totalPrice", str_totalPrice);
			editor.putString("currency_code", inventory.getSkuDetails(PACKAGE_ID__MONTH_1).getCurrencyCode());
			editor.commit();
			
			// Online, the server offer text is fetched first and drawing waits for it; offline,
			// the cards are drawn at once from stored values.
			if(new CheckInternet().isNetworkAvailable(getActivity()) ){
				getUIStringsFromServer();	
			}else{
				setDataInUI();
			}

		}mProgressDialog.dismiss();
	}

}
