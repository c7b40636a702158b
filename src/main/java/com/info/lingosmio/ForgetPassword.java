/*
 * Lets a user ask for a password reset by email. The native language name arrives in the
 * "nativeLang" extra. onResume rebuilds the text map from that name and relabels the views, so the
 * map is ready before any click validates or posts. On submit the address is checked against a
 * pattern. A background task then posts it and shows a popup chosen from the reply's "success"
 * field, or a no-connection message when no reply was read.
 */
package com.info.lingosmio;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.info.lingosmio.helper.NativeLangTraslationHelper;

import java.io.IOException;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class ForgetPassword extends Activity {
	private EditText emailid;
	private String email;
	private Button submit;
	private Drawable warning;
	private String str_nativeLang="";
	private HashMap<String, String> hmap_nativeLang;
	private TextView txtV_forgot_password, txtV_enter_email, txtV_textView1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.forgetpassword);
		// If the "nativeLang" extra is absent, getStringExtra returns null, and that null is the
		// language name later handed to the helper.
		if (getIntent()!=null) {
			str_nativeLang=getIntent().getStringExtra("nativeLang");
		}
		// The bounds must be set before the drawable is passed to setError, because that icon is
		// drawn at the given bounds. Here they are its natural size.
		warning = getResources().getDrawable(R.drawable.erroricon);
		warning.setBounds(0, 0, warning.getIntrinsicWidth(),
				warning.getIntrinsicHeight());
		emailid = (EditText) findViewById(R.id.txtUser);
		submit = (Button) findViewById(R.id.btnlogin_submit);

		txtV_forgot_password = (TextView) findViewById(R.id.forgot_password);
		txtV_enter_email = (TextView) findViewById(R.id.enter_email);
		txtV_textView1 = (TextView) findViewById(R.id.textView1_forgetPass);
		submit.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The address is kept in a field because PostReqest reads it from there instead of
				// from its execute parameters.
				email = emailid.getText().toString().trim();
				if (AllFieldsValidate()) {
					new PostReqest().executeOnExecutor(
							AsyncTask.THREAD_POOL_EXECUTOR);
				}
			}
		});
		// Clears the error icon as soon as the field holds non-blank text. The other two callbacks
		// exist only because TextWatcher requires them.
		emailid.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				if (emailid.getText().toString().trim().length() > 0)
					emailid.setError(null);
			}
		});
	}
	@Override
	protected void onResume() {
		super.onResume();
		// Because this runs in onResume, the map and labels are rebuilt each time the screen comes
		// back to the foreground. The map must exist before the first click, since validation, the
		// progress dialog and the popups all read it.
		init_hmap_nativeLang();
		txtChangedAsNativeLang();
	}
	private boolean AllFieldsValidate() {
		boolean isvalid = true;
		String userid = emailid.getText().toString().trim();
		if (userid.length() == 0) {
			isvalid = false;
			emailid.setError(hmap_nativeLang.get("ErrorMsg_emailId_required"), warning);
			emailid.requestFocus();
		} else if (userid.length() > 0) {

			Pattern pattern = Pattern.compile(
					"^[A-Z0-9._%+-]+@[A-Z0-9.-]+\\.[A-Z]{2,}$",
					Pattern.CASE_INSENSITIVE);
			Matcher matcher = pattern.matcher(userid);
			if (matcher.matches()) {
				isvalid = true;
			} else {
				isvalid = false;
				emailid.setError(hmap_nativeLang.get("ErrorMsg_emailId_invalid"), warning);
				emailid.requestFocus();
			}

		}
		return isvalid;
	}
	
	
	/**
	 * Empties and drops the old map before asking the helper for a fresh one for the current
	 * language name.
	 */
	private void init_hmap_nativeLang(){
		if (hmap_nativeLang!=null) {
			hmap_nativeLang.clear();
			hmap_nativeLang=null;
		}
		NativeLangTraslationHelper nativeLangTraslation=new NativeLangTraslationHelper();
		hmap_nativeLang=nativeLangTraslation.getNativeText(str_nativeLang);
	}
	
	private void txtChangedAsNativeLang(){
		submit.setText(hmap_nativeLang.get("btn_login_button"));
		txtV_forgot_password.setText(hmap_nativeLang.get("forgotpassword"));
		txtV_enter_email.setText(hmap_nativeLang.get("enter_email"));
		txtV_textView1.setText(hmap_nativeLang.get("confirmation_link_info"));
	}

	/**
	 * Runs the reset request off the main thread. doInBackground always returns null, so the reply
	 * travels to onPostExecute through ResponseString rather than through the result parameter.
	 */
	class PostReqest extends AsyncTask<String, Void, String> {

		String ResponseString;
		ProgressDialog dialog;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// The dialog cannot be cancelled, which blocks further taps until onPostExecute
			// dismisses it.
			dialog = new ProgressDialog(ForgetPassword.this);
			dialog.setMessage(hmap_nativeLang.get("Please_wait"));
			dialog.setCancelable(false);
			dialog.show();

		}

		@Override
		protected String doInBackground(String... params) {

			// Uri.encode percent-escapes the address, so characters such as "+" or "@" keep their
			// meaning inside the query string.
			HttpPost httppost = new HttpPost(
					"https://api.example/app_lost_pwd/?email=" + Uri.encode(email));
			try {
				DefaultHttpClient dfl = new DefaultHttpClient();
				HttpResponse response = dfl.execute(httppost);
				ResponseString = EntityUtils.toString(response.getEntity());
			} catch (ClientProtocolException e) {
				// After a network failure ResponseString stays null. The dialog then closes
				// and an error popup is shown.
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}

			return null;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			try {
				if (dialog.isShowing())
					dialog.dismiss();

				// Any reply text counts as having reached the server. Only a "success" value equal
				// to "true", ignoring case, shows "Check_mail", and every other value shows
				// "Details_not_found". A reply that is not JSON, or that has no "success" key,
				// throws JSONException, and that exception is caught below, so no popup is shown.
				if (ResponseString != null) {
					String responsestring = ResponseString;
					JSONObject jsonobj = new JSONObject(responsestring);
					String successful = jsonobj.getString("success");
					if (successful.equalsIgnoreCase("true")) {
						showPopup(hmap_nativeLang.get("Check_mail"));
					} else {
						showPopup(hmap_nativeLang.get("Details_not_found"));
					}

				} else {
					showPopup(hmap_nativeLang.get("NoInternet"));
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		this.finish();
	}

	/**
	 * Builds a dialog with only a message. If a positive button does exist, it gets a dark
	 * background, white text and a size of 20.
	 */
	private void showPopup(String msg) {
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);

		alertDialogBuilder.setMessage(msg);

		AlertDialog alertDialog = alertDialogBuilder.create();
		alertDialog.show();

		Button pbutton = alertDialog.getButton(DialogInterface.BUTTON_POSITIVE);
		// the dialog has no positive button set, so it may be absent
		if (pbutton != null) {
			pbutton.setBackgroundColor(Color.parseColor("#2F4F4F"));
			pbutton.setTextSize(20);
			pbutton.setTextColor(Color.WHITE);
		}

	}
}
