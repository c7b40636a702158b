/*
 * Hosts the logged-in home screen: a frame that shows one fragment at a time, a menu list that can
 * be toggled, and a header with the user id. onCreate restores the session from the prefs when
 * none is in memory, then shows the chapter list of the course named by str_learnLang. Menu taps
 * and the screens' navigation interfaces swap the fragment or start other activities. Screens hand
 * their web requests to callWebService, which runs a CallWebServiceAsynTaskHelper and stores a
 * flag naming the request. The done callback reads that flag and then updates the session, shows a
 * toast or passes the body to the fragment in the frame.
 */
package com.info.lingosmio;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.info.lingosmio.Billing.InApp.InAppActivity;
import com.info.lingosmio.Billing.InApp.InAppPurchasingActivity;
import com.info.lingosmio.Billing.paypal.PayPalWebViewFragment;
import com.info.lingosmio.Billing.paypal.PaymentFragment_BookPrivateClass;
import com.info.lingosmio.Billing.paypal.PaymentFragment_BookPrivateClass_Thai2Eng;
import com.info.lingosmio.Eng.To.French.generic.Tabhost_tab_EngToFrench;
import com.info.lingosmio.Eng.To.Mand.generic.Tabhost_tab_EngToMand;
import com.info.lingosmio.Eng.To.Spn.generic.Tabhost_tab;
import com.info.lingosmio.Hindi.To.Eng.generic.Tabhost_tab_HindiToEng;
import com.info.lingosmio.Italian.to.eng.generic.Tabhost_tab_ItalianToEng;
import com.info.lingosmio.Por.To.Eng.generic.Tabhost_tab_PorToEng;
import com.info.lingosmio.Rus.To.Eng.generic.Tabhost_tab_RusToEng;
import com.info.lingosmio.Spn.To.Eng.generic.Tabhost_tab_SpnToEng;
import com.info.lingosmio.Spn.To.Mand.generic.Tabhost_tab_SpnToMand;
import com.info.lingosmio.ThaiToEng.generic.Tabhost_tab_ThaiToEng;
import com.info.lingosmio.constants.KissMatricsInit;
import com.info.lingosmio.constants.UninstallInit;
import com.info.lingosmio.constants.UserInfoConstants;
import com.info.lingosmio.gcm.ViewAllNotification;
import com.info.lingosmio.helper.CallWebServiceAsynTaskHelper;
import com.info.lingosmio.helper.LoadDataInSharedPreferenceFromUserInfoConstantHelper;
import com.info.lingosmio.helper.NativeLangTraslationHelper;
import com.info.lingosmio.helper.NavigateToBookPrivateClass;
import com.info.lingosmio.helper.NavigateToGetPremiumInteface;
import com.info.lingosmio.helper.TextTranslationAccordingLangToLang;

import java.util.HashMap;
import java.util.List;

import org.apache.http.NameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The home screen. Its frame shows the chapter list of the chosen course, or the screen picked in
 * its menu; it runs the web calls that those screens hand it and gives each answer back to the
 * screen that asked.
 */
public class DashBoardActivity extends FragmentActivity implements
		NavigateToGetPremiumInteface, NavigateToBookPrivateClass,
		Contact_Fragment.ContactUsFragmentCallBackInterFace,
		ProfileUpdateFragment.ProfileUpdateFragmentCallBackInterFace,
		PayPalWebViewFragment.InAppPurchaseCallingWebServiceInterface_Paypal,
		PayPalWebViewFragment.TapjoyClickFromPaymentFragment_WebServiceInterface,
		PaymentFragment_BookPrivateClass.InAppPurchaseCallingWebServiceInterface_Paypalfor_8_Package,
		CallWebServiceAsynTaskHelper.CallWebServiceAsynTaskHelperDoneCallBackInterface {

	/**
	 * Prefs file that restoreSession reads; its keys must match the ones
	 * LoadDataInSharedPreferenceFromUserInfoConstantHelper writes.
	 */
	private static final String MYPREFS = "MySharedPrefrences";

	/** The menu; GCMIntentService refreshes it when a message raises the chat badge. **/
	public static BaseAdapter adapter;

	/**
	 * The fragment last put in the frame; the done callback checks its type before handing it a
	 * response.
	 */
	private Fragment fragment;
	private ListView listView_menu;
	private HashMap<String, String> hmap_learnLang, hmap_nativeLang;
	/**
	 * The task in flight, cleared when its callback finishes.
	 */
	private CallWebServiceAsynTaskHelper webserviceTask;
	/**
	 * Names the request started last. Only one flag is kept, so every answer is routed by
	 * whichever request was started last.
	 */
	private String callWebServiceAsynTaskHelperDoneCallBackInterface_usingFlag = "";
	/**
	 * Languages picked on the profile screen, held until the server confirms the update.
	 */
	private String str_nativeLangOfProfile, str_learnLangOfProfile;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dashboard);

		// The launcher forwards a stored user here without a login: take the session back from
		// the prefs that LoadDataInSharedPreferenceFromUserInfoConstantHelper wrote.
		if (UserInfoConstants.user_id.equals("")) {
			restoreSession(this);
		}
		// Writes the in-memory session to the prefs; after restoreSession this stores the same
		// values again.
		new LoadDataInSharedPreferenceFromUserInfoConstantHelper(this);
		new KissMatricsInit(this);
		new UninstallInit(this);

		// Texts for the course language and the native language. The header, the menu and the
		// dialogs read them, so they must load before the adapter is set.
		hmap_learnLang = new TextTranslationAccordingLangToLang()
				.getText(UserInfoConstants.str_learnLang);
		hmap_nativeLang = new NativeLangTraslationHelper().getNativeText(UserInfoConstants.str_nativeLang);

		TextView textView_title = (TextView) findViewById(R.id.textView_dashboard_title);
		// The header reads as the localized "welcome" text followed by the user id.
		textView_title.setText(hmap_learnLang.get("welcome") + " " + UserInfoConstants.user_id);
		findViewById(R.id.layout_dashboard_header).setVisibility(View.VISIBLE);

		listView_menu = (ListView) findViewById(R.id.listView_dashboard_menu);
		// Static so code outside this activity can redraw the badge; onResume also redraws it.
		adapter = new MenuAdapter();
		listView_menu.setAdapter(adapter);
		listView_menu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The menu closes before the chosen entry opens.
				listView_menu.setVisibility(View.GONE);
				openMenuEntry(position);
			}
		});
		((Button) findViewById(R.id.button_dashboard_menu)).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The menu button shows the list when it is hidden and hides it when it is shown.
				listView_menu.setVisibility(listView_menu.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
			}
		});

		Log.i("DashBoardActivity slideno", getIntent().getStringExtra("slideno") + "");
		// Runs before the push check, so a discount push replaces the course list with the premium
		// plans.
		showCourse();
		// A "msg" extra equal to discount_push_notification opens the premium screen straight
		// away.
		if ("discount_push_notification".equals(getIntent().getStringExtra("msg"))) {
			navigateToGetPremiumFragment();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// PayActivity leaves the outcome of a payment page here.
		if (UserInfoConstants.paymentDone.equals("done")) {
			new AlertDialog.Builder(this).setMessage(hmap_learnLang.get("payment_success"))
					.setNeutralButton(hmap_learnLang.get("ok"), null).show();
		} else if (UserInfoConstants.paymentDone.equals("cancel")) {
			new AlertDialog.Builder(this).setMessage(hmap_learnLang.get("payment_fail"))
					.setNeutralButton(hmap_learnLang.get("ok"), null).show();
		}
		// Cleared on every resume, so a payment outcome is shown only on the first resume after
		// it.
		UserInfoConstants.paymentDone = "";
		// Redraws the menu so the chat badge follows the stored notified flag.
		adapter.notifyDataSetChanged();
	}

	/** Reads back the session that LoadDataInSharedPreferenceFromUserInfoConstantHelper stored. **/
	public static void restoreSession(Context context) {
		// Missing keys fall back to "" for strings, false for flags and "0" for the periods and
		// days left, which is how a first-run prefs file reads.
		SharedPreferences prefs = context.getSharedPreferences(MYPREFS, Context.MODE_PRIVATE);
		UserInfoConstants.user_id = prefs.getString("user_id", "");
		UserInfoConstants.str_nativeLang = prefs.getString("native_lang", "");
		UserInfoConstants.str_learnLang = prefs.getString("learn_lang", "");
		UserInfoConstants.tapJoyPoints = prefs.getString("tapJoyPoints", "");
		UserInfoConstants.user_fullname = prefs.getString("user_fullname", "");
		UserInfoConstants.user_country = prefs.getString("user_country", "");
		UserInfoConstants.user_joining_date = prefs.getString("user_joining_date", "");
		// The stored key is spelled isGuestuser, with a small u, unlike the field; it must match
		// the writer's key.
		UserInfoConstants.isGuestUser = prefs.getBoolean("isGuestuser", false);
		UserInfoConstants.guest_user_id = prefs.getString("guest_user_id", "");

		// One permission flag, one period and one days-left value per course, for ten courses
		// each.
		UserInfoConstants.test_permision_for_eng2spn = prefs.getBoolean("test_permision_for_eng2spn", false);
		UserInfoConstants.test_permision_for_spn2eng = prefs.getBoolean("test_permision_for_spn2eng", false);
		UserInfoConstants.test_permision_for_por2eng = prefs.getBoolean("test_permision_for_por2eng", false);
		UserInfoConstants.test_permision_for_Hindi2eng = prefs.getBoolean("test_permision_for_Hindi2eng", false);
		UserInfoConstants.test_permision_for_Eng2Mand = prefs.getBoolean("test_permision_for_Eng2Mand", false);
		UserInfoConstants.test_permision_for_Spn2Mand = prefs.getBoolean("test_permision_for_Spn2Mand", false);
		UserInfoConstants.test_permision_for_Rus2Eng = prefs.getBoolean("test_permision_for_Rus2Eng", false);
		UserInfoConstants.test_permision_for_Thai2Eng = prefs.getBoolean("test_permision_for_Thai2Eng", false);
		UserInfoConstants.test_permision_for_Eng2French = prefs.getBoolean("test_permision_for_Eng2French", false);
		UserInfoConstants.test_permision_for_Italian2Eng = prefs.getBoolean("test_permision_for_Italian2Eng", false);

		UserInfoConstants.test_permission_period_for_eng2spn = prefs.getString("test_permission_period_for_eng2spn", "0");
		UserInfoConstants.test_permission_period_for_spn2eng = prefs.getString("test_permission_period_for_spn2eng", "0");
		UserInfoConstants.test_permission_period_for_por2eng = prefs.getString("test_permission_period_for_por2eng", "0");
		UserInfoConstants.test_permission_period_for_Hindi2eng = prefs.getString("test_permission_period_for_Hindi2eng", "0");
		UserInfoConstants.test_permission_period_for_Eng2Mand = prefs.getString("test_permission_period_for_Eng2Mand", "0");
		UserInfoConstants.test_permission_period_for_Spn2Mand = prefs.getString("test_permission_period_for_Spn2Mand", "0");
		UserInfoConstants.test_permission_period_for_Rus2Eng = prefs.getString("test_permission_period_for_Rus2Eng", "0");
		UserInfoConstants.test_permission_period_for_Thai2Eng = prefs.getString("test_permission_period_for_Thai2Eng", "0");
		UserInfoConstants.test_permission_period_for_Eng2French = prefs.getString("test_permission_period_for_Eng2French", "0");
		UserInfoConstants.test_permission_period_for_Italian2Eng = prefs.getString("test_permission_period_for_Italian2Eng", "0");

		UserInfoConstants.test_permission_dayleft_for_eng2spn = prefs.getString("test_permission_dayleft_for_eng2spn", "0");
		UserInfoConstants.test_permission_dayleft_for_spn2eng = prefs.getString("test_permission_dayleft_for_spn2eng", "0");
		UserInfoConstants.test_permission_dayleft_for_por2eng = prefs.getString("test_permission_dayleft_for_por2eng", "0");
		UserInfoConstants.test_permission_dayleft_for_Hindi2eng = prefs.getString("test_permission_dayleft_for_Hindi2eng", "0");
		UserInfoConstants.test_permission_dayleft_for_Eng2Mand = prefs.getString("test_permission_dayleft_for_Eng2Mand", "0");
		UserInfoConstants.test_permission_dayleft_for_Spn2Mand = prefs.getString("test_permission_dayleft_for_Spn2Mand", "0");
		UserInfoConstants.test_permission_dayleft_for_Rus2Eng = prefs.getString("test_permission_dayleft_for_Rus2Eng", "0");
		UserInfoConstants.test_permission_dayleft_for_Thai2Eng = prefs.getString("test_permission_dayleft_for_Thai2Eng", "0");
		UserInfoConstants.test_permission_dayleft_for_Eng2French = prefs.getString("test_permission_dayleft_for_Eng2French", "0");
		UserInfoConstants.test_permission_dayleft_for_Italian2Eng = prefs.getString("test_permission_dayleft_for_Italian2Eng", "0");
	}

	/** Shows the chapter list of the chosen course; its lessons read their media from its folder. **/
	private void showCourse() {
		// Maps the course code to its chapter-list fragment and media folder. For example,
		// "english_p" gives Tabhost_tab_PorToEng with folder PorToEng, and "english_it" gives
		// Tabhost_tab_ItalianToEng with folder SpnToEng.
		String learnLang = UserInfoConstants.str_learnLang.trim();
		if (learnLang.equalsIgnoreCase("spanish")) {
			// The folder is set before the fragment is created so its lessons find their media.
			UserInfoConstants.mediaContainingFolderName = "EngToSpn";
			showFragment(new Tabhost_tab());
		} else if (learnLang.equalsIgnoreCase("french")) {
			UserInfoConstants.mediaContainingFolderName = "EngToFrench";
			showFragment(new Tabhost_tab_EngToFrench());
		} else if (learnLang.equalsIgnoreCase("mandarin")) {
			UserInfoConstants.mediaContainingFolderName = "EngToMand";
			showFragment(new Tabhost_tab_EngToMand());
		} else if (learnLang.equalsIgnoreCase("english")) {
			UserInfoConstants.mediaContainingFolderName = "SpnToEng";
			showFragment(new Tabhost_tab_SpnToEng());
		} else if (learnLang.equalsIgnoreCase("mandarin_s")) {
			UserInfoConstants.mediaContainingFolderName = "SpnToMand";
			showFragment(new Tabhost_tab_SpnToMand());
		} else if (learnLang.equalsIgnoreCase("english_h")) {
			UserInfoConstants.mediaContainingFolderName = "PorToEng";
			showFragment(new Tabhost_tab_HindiToEng());
		} else if (learnLang.equalsIgnoreCase("english_p")) {
			UserInfoConstants.mediaContainingFolderName = "PorToEng";
			showFragment(new Tabhost_tab_PorToEng());
		} else if (learnLang.equalsIgnoreCase("english_r")) {
			UserInfoConstants.mediaContainingFolderName = "PorToEng";
			showFragment(new Tabhost_tab_RusToEng());
		} else if (learnLang.equalsIgnoreCase("english_it")) {
			UserInfoConstants.mediaContainingFolderName = "SpnToEng";
			showFragment(new Tabhost_tab_ItalianToEng());
		} else if (learnLang.equalsIgnoreCase("english_t")) {
			UserInfoConstants.mediaContainingFolderName = "PorToEng";
			showFragment(new Tabhost_tab_ThaiToEng());
		} else {
			// An empty or unknown course code opens the language choice and closes the dashboard,
			// so Back does not return to an empty frame.
			startActivity(new Intent(this, SelectLanguageActivity.class));
			finish();
		}
	}

	private void showFragment(Fragment newFragment) {
		// Kept so web answers can be routed to the fragment on screen.
		fragment = newFragment;
		// commitAllowingStateLoss lets this run from a web callback after the state is saved
		// without throwing; the change may then not survive a restore.
		getSupportFragmentManager().beginTransaction()
				.replace(R.id.frame_container, fragment).commitAllowingStateLoss();
	}

	private void openMenuEntry(int position) {
		// Positions follow MenuAdapter.menuTexts: 0 course, 1 profile, 2 premium, 3 private
		// classes, 4 notifications with the badge, 5 contact, 6 and 7 the two translators, 8
		// language choice, 9 and 10 the two store screens, 11 the class-booking activity.
		switch (position) {
		case 0:
			showCourse();
			break;
		case 1:
			showFragment(new ProfileUpdateFragment());
			break;
		case 2:
			navigateToGetPremiumFragment();
			break;
		case 3:
			navigateToBookPrivateFragment();
			break;
		case 4:
			startActivity(new Intent(this, ViewAllNotification.class));
			break;
		case 5:
			showFragment(new Contact_Fragment());
			break;
		case 6:
			startActivity(new Intent(this, GoogleTranslator.class));
			break;
		case 7:
			startActivity(new Intent(this, VoiceTranslationActivity.class));
			break;
		case 8:
			startActivity(new Intent(this, SelectLanguageActivity.class));
			break;
		case 9:
			startActivity(new Intent(this, InAppPurchasingActivity.class));
			break;
		case 10:
			startActivity(new Intent(this, InAppActivity.class));
			break;
		case 11:
			startActivity(new Intent(this, BookPrivate_class_Activity.class));
			break;
		}
	}

	/** The premium plans; Thai learners buy class plans instead. **/
	@Override
	public void navigateToGetPremiumFragment() {
		// The code is trimmed and compared ignoring case, so " English_T" counts as the Thai
		// course too.
		if (UserInfoConstants.str_learnLang.trim().equalsIgnoreCase("english_t")) {
			showFragment(new PaymentFragment_BookPrivateClass_Thai2Eng());
		} else {
			showFragment(new PayPalWebViewFragment());
		}
	}

	/** A premium member books on the booking page; others see the class plans first. **/
	@Override
	public void navigateToBookPrivateFragment() {
		// A guest gets a toast and nothing opens; either the flag or a user id containing
		// lingosmioguestlogin marks a guest.
		if (UserInfoConstants.isGuestUser || UserInfoConstants.user_id.contains("lingosmioguestlogin")) {
			Toast.makeText(this, hmap_learnLang.get("guest_book_alert"), Toast.LENGTH_LONG).show();
		} else if (UserInfoConstants.test_permission) {
			showFragment(new BookPrivateClass_WebViewFragment());
		} else if (UserInfoConstants.str_learnLang.trim().equalsIgnoreCase("english_t")) {
			showFragment(new PaymentFragment_BookPrivateClass_Thai2Eng());
		} else {
			showFragment(new PaymentFragment_BookPrivateClass());
		}
	}

	/**
	 * Implementing the screens' interfaces: each hands a request that this activity runs.
	 */
	private void callWebService(String url, List<NameValuePair> params, String method, String usingFlag) {
		// Each call starts a new task, passing the localized wait and no-network texts.
		webserviceTask = new CallWebServiceAsynTaskHelper(DashBoardActivity.this, url, params, method, true,
				hmap_learnLang.get("Please_wait"), hmap_learnLang.get("NoInternet"));
		// The flag is stored before execute so the callback, which runs later, reads the flag for
		// this request.
		callWebServiceAsynTaskHelperDoneCallBackInterface_usingFlag = usingFlag;
		webserviceTask.execute();
	}

	@Override
	public void contactUsFragmentCallBackInterFaceMethod(List<NameValuePair> nameValuePairs, String url, String purpose) {
		// The screen's purpose string is passed as the request method.
		callWebService(url, nameValuePairs, purpose, "contactUs");
	}

	@Override
	public void ProfileUpdateFragmentCallBackInterFaceMethod(String url, List<NameValuePair> params, String requestMethodType,
			String str_nativeLang, String str_learnLang) {
		// Kept until the answer arrives; only a successful answer copies them into the session.
		str_nativeLangOfProfile = str_nativeLang;
		str_learnLangOfProfile = str_learnLang;
		callWebService(url, params, requestMethodType, "profileUpdate");
	}

	@Override
	public void inAppPurchaseCallingWebServiceInterfaceMethodGettingPackageInfo_Paypal(String url) {
		// A GET with no parameters; the answer goes to PayPalWebViewFragment only if it is still
		// in the frame.
		callWebService(url, null, "GET", "paypal_getPackageInfo");
	}

	@Override
	public void tapjoyClickCallingWebServiceInterfaceMethod(String url) {
		callWebService(url, null, "GET", "tapjoyClick");
	}

	@Override
	public void inAppPurchaseCallingWebServiceInterfaceMethodGettingPackageInfo_Paypalfor_8_Package(String url) {
		callWebService(url, null, "GET", "paypal_getPackageInfo_8_Package");
	}

	@Override
	public void CallWebServiceAsynTaskHelperDoneCallBackInterface_callBackMethod(String response) {
		// A null body becomes empty, so a failed call counts as unsuccessful below instead of
		// throwing.
		if (response == null) {
			response = "";
		}
		String usingFlag = callWebServiceAsynTaskHelperDoneCallBackInterface_usingFlag;
		if (usingFlag.equals("contactUs")) {
			// Success means the body contains "true" anywhere in it.
			Toast.makeText(this, hmap_learnLang.get(response.contains("true") ? "contact_sent_successful" : "error_sending"),
					Toast.LENGTH_LONG).show();
		} else if (usingFlag.equals("profileUpdate")) {
			if (response.contains("true")) {
				// The session takes the languages saved with the profile, and the name, country and
				// joining date that the server keeps for it.
				String learnLangBefore = UserInfoConstants.str_learnLang;
				UserInfoConstants.str_nativeLang = str_nativeLangOfProfile;
				UserInfoConstants.str_learnLang = str_learnLangOfProfile;
				try {
					// A body that contains "true" but is not JSON, or has no info object, still
					// switches the languages but leaves name, country and date as they were.
					// optString gives "" for any field missing inside info.
					JSONObject info = new JSONObject(response).getJSONObject("info");
					UserInfoConstants.user_fullname = info.optString("name");
					UserInfoConstants.user_country = info.optString("country");
					UserInfoConstants.user_joining_date = info.optString("join_date");
				} catch (JSONException e) {
					e.printStackTrace();
				}
				// Stores the updated session in the prefs.
				new LoadDataInSharedPreferenceFromUserInfoConstantHelper(this);
				Toast.makeText(this, hmap_learnLang.get("Save"), Toast.LENGTH_LONG).show();
				// For example, moving from "spanish" to "french" rebuilds the activity, and its
				// onCreate reloads the texts and shows the French chapter list.
				if (!learnLangBefore.equalsIgnoreCase(str_learnLangOfProfile)) {
					// another course: the dashboard opens again on its chapter list
					recreate();
				}
			} else {
				Toast.makeText(this, hmap_learnLang.get("please_try_again"), Toast.LENGTH_LONG).show();
			}
		} else if (usingFlag.equals("paypal_getPackageInfo") && fragment instanceof PayPalWebViewFragment) {
			((PayPalWebViewFragment) fragment).parsingResponseFormServer(response);
		} else if (usingFlag.equals("paypal_getPackageInfo_8_Package") && fragment instanceof PaymentFragment_BookPrivateClass) {
			((PaymentFragment_BookPrivateClass) fragment).parsingResponseFormServer(response);
		} else {
			Log.i("DashBoardActivity response", response);
		}
		// Drops the finished task.
		webserviceTask = null;
	}

	/** The menu entries; the chat entry shows a badge while a message waits unread. **/
	private class MenuAdapter extends BaseAdapter {

		/**
		 * Rebuilt on each call, so after a language change the entries follow the current maps.
		 * Both Mandarin courses use their own course title.
		 */
		private String[] menuTexts() {
			String learnLang = UserInfoConstants.str_learnLang.trim();
			String course = hmap_learnLang.get(learnLang.equalsIgnoreCase("mandarin")
					|| learnLang.equalsIgnoreCase("mandarin_s") ? "title_dashboard_spn2Mand" : "title_dashboard");
			// The order of the entries must match the positions handled in openMenuEntry.
			return new String[] { course.trim(),
					hmap_nativeLang.get("profile_update"),
					hmap_learnLang.get("get_premium"),
					hmap_learnLang.get("private_classes").trim(), hmap_learnLang.get("support"),
					hmap_learnLang.get("contact_us"), hmap_learnLang.get("voice_translation"),
					hmap_learnLang.get("voice_translation") + " 2", hmap_learnLang.get("Select"),
					hmap_learnLang.get("get_premium") + " (Google Play)", hmap_learnLang.get("get_premium") + " (Google Play) 2",
					hmap_learnLang.get("private_classes").trim() + " 2" };
		}

		@Override
		public int getCount() {
			// Must equal the length of the menuTexts array, because getView indexes it by
			// position.
			return 12;
		}

		@Override
		public Object getItem(int position) {
			return menuTexts()[position];
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Reuses the recycled row when the list offers one, otherwise inflates a new one.
			TextView textView = convertView == null
					? (TextView) getLayoutInflater().inflate(R.layout.spinner_item, parent, false)
					: (TextView) convertView;
			String text = menuTexts()[position];
			// Entry 4 gains " (1)" while the "notification" prefs hold notified as true.
			if (position == 4 && getSharedPreferences("notification", MODE_PRIVATE).getBoolean("notified", false)) {
				text = text + "  (1)";
			}
			textView.setText(text);
			return textView;
		}
	}
}
