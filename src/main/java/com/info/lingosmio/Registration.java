/*
 * Signs a user up by email and password, or as a generated guest, and then routes them on. On
 * create, a stored non-empty user_id skips the form entirely. Otherwise the spinner position
 * drives setNativeLang, which swaps every label and refills hmap_nativeLang, the map each later
 * message is read from. Both buttons go through register, which checks the network and then runs
 * SignUp off the UI thread. SignUp's onPostExecute fills UserInfoConstants from the reply and
 * hands over to goOn.
 */
package com.info.lingosmio;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.info.lingosmio.adapter.SpinnerAdapter;
import com.info.lingosmio.constants.KissMatricsInit;
import com.info.lingosmio.constants.UserInfoConstants;
import com.info.lingosmio.gcm.GCMRegistration;
import com.info.lingosmio.helper.CheckInternet;
import com.info.lingosmio.helper.LoadDataInSharedPreferenceFromUserInfoConstantHelper;
import com.info.lingosmio.helper.NativeLangTraslationHelper;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.UUID;
import java.util.regex.Pattern;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * Sign up with email, password and native language, or go on as a guest. A user whose session is
 * stored goes on at once: to the dashboard when a course is chosen, else to the course picker.
 */
public class Registration extends Activity {

	/**
	 * The same preferences file name the chapter list adapter reads.
	 */
	private static final String MYPREFS = "MySharedPrefrences";
	/**
	 * These three arrays are parallel and indexed by spinner position, so a new language must be
	 * added to all three at the same index.
	 */
	private static final String[] strArr_lang = {"English", "Español", "Português", "हिंदी", "Русский", "ไทย", "Italian"};
	private static final String[] strArr_langName = {"english", "spanish", "portuguese", "hindi", "russian", "thai", "italian"};
	private static final String[] strArr_langCode = {"en", "es", "pt", "hi", "ru", "th", "it"};

	private EditText edt_email, edt_password;
	private Spinner spinner_nativeLang;
	private Button btn_sign_up, btn_guest_login;
	private TextView txtV_sign_up, txtV_native_lng, txtV_login_here;
	private Drawable warning;
	private HashMap<String, String> hmap_nativeLang;
	/**
	 * Holds the lowercase name sent to the server as lang1; setNativeLang overwrites it before any
	 * button can be tapped.
	 */
	private String str_nativeLang = "english";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		SharedPreferences prefs = getSharedPreferences(MYPREFS, MODE_PRIVATE);
		// Any non-empty user_id counts as a stored session. This path returns before
		// setContentView, so none of the views below exist on it.
		if (!"".equals(prefs.getString("user_id", ""))) {
			DashBoardActivity.restoreSession(this);
			goOn();
			return;
		}

		setContentView(R.layout.registration);
		warning = getResources().getDrawable(R.drawable.erroricon);
		// setError with an icon draws the drawable at its existing bounds, so they are set once
		// here from its intrinsic size.
		warning.setBounds(0, 0, warning.getIntrinsicWidth(), warning.getIntrinsicHeight());

		txtV_sign_up = (TextView) findViewById(R.id.sign_up);
		txtV_native_lng = (TextView) findViewById(R.id.native_lng);
		txtV_login_here = (TextView) findViewById(R.id.link_login);
		edt_email = (EditText) findViewById(R.id.txtUser);
		edt_password = (EditText) findViewById(R.id.txtPassword);
		btn_sign_up = (Button) findViewById(R.id.btn_sign_up);
		btn_guest_login = (Button) findViewById(R.id.btn_guest_login);
		spinner_nativeLang = (Spinner) findViewById(R.id.spinner1);

		String lang = Locale.getDefault().getLanguage();
		int selection = 0;
		// Picks the entry whose code equals the device language, so "pt" gives index 2,
		// Portuguese; with no match the selection stays 0, English.
		for (int i = 0; i < strArr_langCode.length; i++) {
			if (strArr_langCode[i].equalsIgnoreCase(lang)) {
				selection = i;
			}
		}
		spinner_nativeLang.setAdapter(new SpinnerAdapter(this, R.layout.spinner_adapter_layout, R.id.textview, strArr_lang));
		spinner_nativeLang.setSelection(selection);
		// Called directly so hmap_nativeLang and the labels are filled before the listener is
		// attached.
		setNativeLang(selection);
		spinner_nativeLang.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				setNativeLang(position);
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});

		btn_sign_up.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String email = edt_email.getText().toString().trim();
				String password = edt_password.getText().toString().trim();
				if (!Pattern.compile("^[A-Z0-9._%+-]+@[A-Z0-9.-]+\\.[A-Z]{2,}$", Pattern.CASE_INSENSITIVE).matcher(email).matches()) {
					edt_email.setError(hmap_nativeLang.get(email.length() == 0 ? "ErrorMsg_emailId_required" : "ErrorMsg_emailId_invalid"), warning);
				} else if (password.length() < 4) {
					edt_password.setError(hmap_nativeLang.get("ErrorMsg_password_invalid"), warning);
				} else {
					register(email, password, false);
				}
			}
		});
		btn_guest_login.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Guest ids are the first eight hex characters of a random UUID plus a fixed guest
				// domain, with an empty password.
				register(UUID.randomUUID().toString().substring(0, 8) + "@lingosmioguestlogin.com", "", true);
			}
		});
		txtV_login_here.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent in = new Intent(Registration.this, LoginUser.class);
				in.putExtra("nativeLang", str_nativeLang);
				// The chosen language name goes along to the login screen, and finish keeps this
				// screen off the back stack.
				startActivity(in);
				finish();
			}
		});
	}

	private void setNativeLang(int position) {
		str_nativeLang = strArr_langName[position];
		hmap_nativeLang = new NativeLangTraslationHelper().getNativeText(str_nativeLang);
		txtV_sign_up.setText(hmap_nativeLang.get("sign_up"));
		txtV_native_lng.setText(hmap_nativeLang.get("nativeLang"));
		txtV_login_here.setText(Html.fromHtml("<u>" + hmap_nativeLang.get("login_here") + "</u>"));
		edt_email.setHint(hmap_nativeLang.get("email_id_edittxt"));
		edt_password.setHint(hmap_nativeLang.get("password_edittxt"));
		btn_sign_up.setText(hmap_nativeLang.get("sign_up"));
		btn_guest_login.setText(hmap_nativeLang.get("Guest_Login"));
	}

	private void register(String user_id, String password, boolean isGuest) {
		// Without a network the request is never started; only the popup shows.
		if (!new CheckInternet().isNetworkAvailable(this)) {
			showPopup(hmap_nativeLang.get("NoInternet"));
			return;
		}
		// Runs on the thread pool executor rather than the default serial one.
		new SignUp(user_id, password, isGuest).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}

	/** The session is set as a login sets it, then the user goes on. **/
	private void goOn() {
		// The course picker stores the Spanish course as "Spanish"; the codes are compared ignoring case.
		String learnLang = UserInfoConstants.str_learnLang.trim().toLowerCase(Locale.ROOT);
		// Only these course codes reach the dashboard; anything else, including the empty string
		// set after a sign-up, opens the course picker.
		Intent ins = new Intent(this, learnLang.matches("spanish|english|english_p|english_h|mandarin|mandarin_s|english_r|english_t|french|english_it")
				? DashBoardActivity.class : SelectLanguageActivity.class);
		// Clearing the task means Back cannot return to this screen.
		ins.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(ins);
		finish();
	}

	private void showPopup(String msg) {
		new AlertDialog.Builder(this).setMessage(msg).create().show();
	}

	private class SignUp extends AsyncTask<Void, Void, String> {
		private final String user_id, password;
		private final boolean isGuest;
		private ProgressDialog pDialog;

		SignUp(String user_id, String password, boolean isGuest) {
			this.user_id = user_id;
			this.password = password;
			this.isGuest = isGuest;
		}

		@Override
		protected void onPreExecute() {
			pDialog = new ProgressDialog(Registration.this);
			// Not cancelable, so the dialog stays until onPostExecute dismisses it.
			pDialog.setCancelable(false);
			pDialog.setMessage(hmap_nativeLang.get("Please_wait"));
			pDialog.show();
		}

		@Override
		protected String doInBackground(Void... params) {
			try {
				// The id is URL-encoded, for example "+" becomes "%2B"; the language name comes
				// from the fixed lowercase list, and the password travels in the form body
				// instead.
				String url = "https://www.app-service.example/app_registration/?usr_id=" + URLEncoder.encode(user_id, "UTF-8")
						+ "&lang1=" + str_nativeLang
						+ "&guest=" + (isGuest ? "1" : "0");
				List<NameValuePair> form = new ArrayList<NameValuePair>();
				form.add(new BasicNameValuePair("usr_pass", password));
				String response = new ServiceHandler().makeServiceCall(url, 2, form);
				// Success is judged by the substring "true". A failure in push registration is
				// swallowed so it cannot change the result returned.
				if (response != null && response.contains("true")) {
					// as a login does: the device registers for push messages for this user
					try {
						new GCMRegistration(user_id, getApplicationContext());
					} catch (Exception e) {
					}
				}
				return response;
			} catch (Exception e) {
				// Any exception yields null, which onPostExecute reports as a failed registration.
				return null;
			}
		}

		@Override
		protected void onPostExecute(String response) {
			pDialog.dismiss();
			Log.d("Registration response", response + "");
			// "exists" is tested before "true", so a reply containing both is treated as an email
			// already taken.
			if (response != null && response.contains("exists")) {
				showPopup(hmap_nativeLang.get("email_exists"));
			} else if (response != null && response.contains("true")) {
				UserInfoConstants.isGuestUser = isGuest;
				UserInfoConstants.user_id = user_id;
				UserInfoConstants.guest_user_id = isGuest ? user_id : "";
				UserInfoConstants.str_nativeLang = str_nativeLang;
				// The course is emptied here, so goOn always sends a fresh sign-up to the course
				// picker.
				UserInfoConstants.str_learnLang = "";
				// Constructed only for its effect; the instance is not kept.
				new LoadDataInSharedPreferenceFromUserInfoConstantHelper(Registration.this);
				new KissMatricsInit(getApplicationContext()).getKISSmetricsAPIObj().identify(user_id);
				// Guests get no success toast.
				if (!isGuest) {
					Toast.makeText(Registration.this, hmap_nativeLang.get("successfull_registration"), Toast.LENGTH_LONG).show();
				}
				goOn();
			} else {
				showPopup(hmap_nativeLang.get("failed_registration"));
			}
		}
	}
}
