/*
 * Shows the user's past feedback messages and replies as a chat-style list and lets them send a
 * new message. On creation and on every new intent the list is cleared and the history is fetched
 * with a GET through CallWebServiceAsynTaskHelper, which hands the response back to the callback
 * method; that method turns each item into a notification_model row, blanking repeated dates, and
 * installs the adapter. Sending checks the network, then the inner InsertFeedback task posts the
 * text and, when the reply parses, appends a row to the same list and refreshes the adapter.
 * current_date links the two paths: it holds the last loaded date, so a sent row shows a date only
 * on a new day.
 */
package com.info.lingosmio.gcm;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import com.info.lingosmio.DashBoardActivity;
import com.info.lingosmio.R;
import com.info.lingosmio.adapter.Notification_adapter;
import com.info.lingosmio.constants.UserInfoConstants;
import com.info.lingosmio.helper.CallWebServiceAsynTaskHelper;
import com.info.lingosmio.helper.CheckInternet;
import com.info.lingosmio.helper.NativeLangTraslationHelper;
import com.info.lingosmio.helper.TextTranslationAccordingLangToLang;
import com.info.lingosmio.model.notification_model;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONObject;

public class ViewAllNotification extends Activity implements
		CallWebServiceAsynTaskHelper.CallWebServiceAsynTaskHelperDoneCallBackInterface {

	private EditText feedback;
	private Button send_btn;
	private ListView listView_noti;
	private String feedback_text;
	private String URL;
	/**
	 * Rows shown in the list, in display order; filled by the history callback and appended to
	 * after each send, and shared with the adapter, so each change needs notifyDataSetChanged.
	 */
	private ArrayList<notification_model> arrdata = new ArrayList<notification_model>();
	public SharedPreferences pref;
	public SharedPreferences.Editor editor;
	CallWebServiceAsynTaskHelper webServiceAsyncTask;
	private Notification_adapter adapter;
	/**
	 * After loading, holds the raw date of the last history item; a newly sent row gets today's
	 * date only when it differs from this, so one date label covers a run of same-day rows.
	 */
	private String current_date;
	/**
	 * Date of the history item before the one being parsed; reset to "0" for the first item.
	 */
	private String previous_date = "0";

	private HashMap<String, String> hmap_nativeLang;
	private HashMap<String, String> hmap_textAccordingLangToLang;
	public static int chat_flag = 0;
	/**
	 * Selects how the shared web-service callback reads its response; set to 1 just before the
	 * history request.
	 */
	private int flag = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.viewallnotification);
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		getActionBar().setDisplayShowTitleEnabled(true);
		// Start from an empty list so rows from an earlier load are not repeated.
		arrdata.clear();
		// Must run before the lookups below, which all read the translation maps.
		init_hmap_nativeLang();
		setTitle("     " + hmap_nativeLang.get("Speak To Us"));

		listView_noti = (ListView) this.findViewById(R.id.notification_list);
		feedback = (EditText) this.findViewById(R.id.feedback_edit);
		send_btn = (Button) this.findViewById(R.id.send_button);
		
		// Stack from the bottom and keep scrolling to the end so the newest messages stay in view,
		// like a chat.
		listView_noti.setStackFromBottom(true);
        listView_noti.setTranscriptMode(AbsListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);

		// Opening the screen resets the "notified" flag in the "notification" preferences.
		pref = getApplicationContext().getSharedPreferences("notification", Context.MODE_PRIVATE);
		editor = pref.edit();
		editor.putBoolean("notified", false);
		editor.commit();

		feedback.setHint(hmap_nativeLang.get("have_doubt"));
		send_btn.setText(hmap_nativeLang.get("submit"));

		callwebservice_for_notification(); // Shows the already submitted
												// feedback

		feedback.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {

				// Hide the hint while typing and restore the translated one when focus leaves.
				if (hasFocus == true) {

					feedback.setHint("");
				} else {
					feedback.setHint(hmap_nativeLang
							.get("have_doubt"));
				}

			}
		});

		send_btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				if ((feedback.getText().toString().isEmpty())
						|| (feedback.getText().toString()
								.equalsIgnoreCase(""))) {

					Toast toast = Toast.makeText(getApplicationContext(),
							"Please enter the feedback", Toast.LENGTH_LONG);
					toast.show();
				} else {
					// Copy the text to a field first: the background task reads it after the box
					// is cleared, and it is written back if sending fails.
					feedback_text = feedback.getText().toString();
                    call_service_for_feedback();
					feedback.setText("");
				}

			}
		});

	}

	private void callwebservice_for_notification() {
		flag = 1;

		URL = "http://www.langapp.example/app_feedback_notification_webservice.php?"
				+ "usr_id="
				+ UserInfoConstants.user_id
				+ "&lang="
				+ UserInfoConstants.str_nativeLang;

		// This activity is both the context and the callback; null params means a plain call
		// without parameters, and true shows a progress dialog with the translated wait text.
		webServiceAsyncTask = new CallWebServiceAsynTaskHelper(
				ViewAllNotification.this, URL, null, "GET",
				true, hmap_nativeLang.get("Please_wait"), hmap_nativeLang.get("NoInternet"));
		// Runs on the thread pool so it does not wait behind other AsyncTasks.
		webServiceAsyncTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

	}

	private void call_service_for_feedback() {

		// check internet connection here
		CheckInternet net = new CheckInternet();
		// Checked here so no dialog or request starts while offline; the user gets a translated
		// toast instead.
		if(net.isNetworkAvailable(this)){
		new InsertFeedback().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		}else{
			Toast.makeText(getApplicationContext(),hmap_textAccordingLangToLang.get("please_check_internet"), Toast.LENGTH_LONG).show();
		}

	}

	/**
	 * Posts the user id and message as a UTF-8 form, then turns the server reply into a new list
	 * row; its non-cancelable dialog blocks input while it runs.
	 */
	public class InsertFeedback extends AsyncTask<Void, Void, Void> {

		ProgressDialog pDialog = new ProgressDialog(
				ViewAllNotification.this);
		String insertResult;

		@Override
		protected void onPreExecute() {
			pDialog.setMessage(hmap_textAccordingLangToLang.get("Please_wait"));
			pDialog.setCancelable(false);
			pDialog.show();
			super.onPreExecute();
		}

		@Override
		protected Void doInBackground(Void... arg0) {

			try {
				HttpClient httpclient = new DefaultHttpClient();
				HttpPost httppost = new HttpPost(
						"http://www.langapp.example/app_user_pn_feedback.php");

				List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();

				nameValuePairs.add(new BasicNameValuePair("user",
						UserInfoConstants.user_id));
				nameValuePairs.add(new BasicNameValuePair("message",
						feedback_text));
				httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs,
						"UTF-8"));

				HttpResponse response = httpclient.execute(httppost);
				Log.v("request", "Executed");
				HttpEntity resEntity = response.getEntity();
				// If the request throws, this stays null, and onPostExecute puts the text back in
				// the input box and shows an error instead of adding it to the list.
				insertResult = EntityUtils.toString(resEntity);
				Log.v("add complaint", insertResult);

			} catch (Exception e) {
				e.printStackTrace();
				Log.v("Complaint Error", e.toString());
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			if (pDialog.isShowing())
				pDialog.dismiss();
			if (insertResult == null) {
				feedback.setText(feedback_text);
				Toast.makeText(getApplicationContext(),
						hmap_textAccordingLangToLang.get("error_sending"), Toast.LENGTH_LONG).show();
				return;
			}
			try {

				JSONObject json = new JSONObject(insertResult);

				// A missing "success" key throws, and the catch below then adds no row.
				Boolean complaint_result = json.getBoolean("success");
				notification_model md = new notification_model();
				java.text.SimpleDateFormat sdf = new java.text.SimpleDateFormat(
						"dd-MM-yyyy");

				String currentDateandTime = sdf.format(new Date());

				// If the last loaded item carries today's date in the same dd-MM-yyyy form, the
				// new row gets an empty date and shares the label above it; otherwise it shows
				// today's date.
				if (currentDateandTime.equalsIgnoreCase(current_date)) {
					md.setDate("");
				} else {
					md.setDate(currentDateandTime);

				}

				// The sent text is stored as the reply, with an empty message.
				md.setMessage("");
				md.setReply(feedback_text);
				chat_flag = 1;
				arrdata.add(arrdata.size(), md);
				// Relies on the adapter already set by the history callback; if it is not, this
				// throws and the catch below logs it.
				adapter.notifyDataSetChanged();

				// The row is already in the list at this point; a false success only adds an error
				// toast.
				if (complaint_result) {
					Log.e("Error", "error");
				} else {
					Toast toast = Toast.makeText(getApplicationContext(),
							hmap_textAccordingLangToLang.get("error_sending"), Toast.LENGTH_LONG);
					toast.show();
				}

			} catch (Exception e) {
				e.printStackTrace();
				Log.v("Complaint Error", e.toString());
			}
		}
	}

	@SuppressWarnings("unchecked")
	@Override
	public void CallWebServiceAsynTaskHelperDoneCallBackInterface_callBackMethod(
			String response) {
		// A flag of 1 means the response is the feedback history.
		if (flag == 1) {
			try {

				JSONObject json_new = new JSONObject(response);
				JSONArray feedback = null;
				notification_model mdl = null;

				boolean success = json_new.getBoolean("success");
				if (success) {

					feedback = json_new.getJSONArray("feedback");
					if (feedback.length() > 0) {
						for (int j = 0; j < feedback.length(); j++) {

							mdl = new notification_model();

							JSONObject jobj = feedback.getJSONObject(j);
							// A row's date is blanked when it equals the previous item's date, so
							// a day's label appears only on its first row: for item dates A, A, B
							// the rows get A, "", B.
							if (j > 0) {
								previous_date = feedback.getJSONObject(j - 1)
										.getString("date");
							} else {
								previous_date = "0";
							}
							current_date = jobj.getString("date");

							if (previous_date.equalsIgnoreCase(current_date))
								current_date = "";
							mdl.setDate(current_date);

							mdl.setMessage(jobj.getString("message"));

							mdl.setReply(jobj.getString("replymsg"));

							arrdata.add(mdl);
							// The blanking above may have cleared current_date, so the last item's
							// raw date is restored for comparison with the next sent row.
							if (j == (feedback.length() - 1)) {
								current_date = jobj.getString("date");
							}

						} // End - for

					}
				}
				// Built even when success is false or the array is empty, so the list shows
				// whatever arrdata holds; if parsing throws first, no adapter is set.
				adapter = new Notification_adapter(ViewAllNotification.this,
						arrdata);
				listView_noti.setAdapter(adapter);

			} catch (Exception e) {

				e.printStackTrace();
				Log.v("Complaint Error", e.toString());
			}
		}
		if (flag == 2) {

			try {

				JSONObject json = new JSONObject(response);
				Boolean complaint_result = json.getBoolean("success");

				notification_model md = new notification_model();
				java.text.SimpleDateFormat sdf = new java.text.SimpleDateFormat(
						"dd-MM-yyyy");

				String currentDateandTime = sdf.format(new Date());

				if (currentDateandTime.equalsIgnoreCase(current_date)) {
					md.setDate("");
				} else {
					md.setDate(currentDateandTime);

				}

				md.setMessage("");
				md.setReply(feedback_text);
				chat_flag = 1;
				arrdata.add(arrdata.size(), md);
				adapter.notifyDataSetChanged();

				if (complaint_result) {
					Log.e("Error", "error");
				} else {
					Toast toast = Toast.makeText(getApplicationContext(),
							hmap_textAccordingLangToLang.get("error_sending"), Toast.LENGTH_LONG);
					toast.show();
				}

			} catch (Exception e) {
				e.printStackTrace();
				Log.v("Complaint Error", e.toString());
			}

		}

	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Back returns to the dashboard as a new activity, and this one finishes.
		Intent i = new Intent(ViewAllNotification.this, DashBoardActivity.class);
		startActivity(i);
		finish();
	}

	/**
	 * Loads two lookup tables: interface text keyed by the native language, and messages keyed by
	 * the learning language; both are read throughout the activity.
	 */
	private void init_hmap_nativeLang() {
		hmap_nativeLang = new NativeLangTraslationHelper()
				.getNativeText(UserInfoConstants.str_nativeLang);
		hmap_textAccordingLangToLang = new TextTranslationAccordingLangToLang()
				.getText(UserInfoConstants.str_learnLang);
	}

	@Override
	protected void onResume() {
		super.onResume();

	}

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Clear first so the reload does not double the rows; the "notified" flag is reset as in
        // onCreate.
        arrdata.clear();
        callwebservice_for_notification();
        pref = getApplicationContext().getSharedPreferences("notification", Context.MODE_PRIVATE);
        editor = pref.edit();
        editor.putBoolean("notified", false);
        editor.commit();
    }


}
