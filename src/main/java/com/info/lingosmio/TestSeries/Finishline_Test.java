/*
 * Shows the score of a finished chapter test and lets the user upload the answers. onCreate loads
 * a translation map for the learning language held in UserInfoConstants and labels the views from
 * it. callDB then scores the newest session in the local test_result1 table, and the chapter is
 * recorded as completed. Tapping the save link checks the network, and showData reads that
 * session's rows through getResultTableData and turns them into XML with getXML. InsertResultData
 * posts the XML in the background and reports the result from the response text. Finish returns to
 * the dashboard, and back opens an exit confirmation.
 */
package com.info.lingosmio.TestSeries;

import android.app.ActionBar;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.info.lingosmio.DashBoardActivity;
import com.info.lingosmio.R;
import com.info.lingosmio.constants.UserInfoConstants;
import com.info.lingosmio.helper.CheckInternet;
import com.info.lingosmio.helper.Exit_Confirmation_Dialog;
import com.info.lingosmio.helper.InsertCompletedChapter;
import com.info.lingosmio.helper.TextTranslationAccordingLangToLang;

import java.util.ArrayList;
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

/**
 * Result screen reached after a test; every visible string comes from the translation map, so
 * nothing here is hard-coded per language except the score denominators.
 */
public class Finishline_Test extends Activity {

	private Button btn_finish;
	private TextView textView_congrats, txtView_result, txtView_ResultDetail, txtView_SaveResult;
	/**
	 * Keyed by message names such as "finish", "test" and "please_try_again"; built once in
	 * onCreate and read by every label, toast and the progress dialog.
	 */
	private HashMap<String, String> hmap_textAccordingLangToLang;
	/**
	 * Written by showData just before InsertResultData starts and read by its background thread,
	 * so the upload always carries the XML built for the latest tap.
	 */
	private String webXmlData = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.finishline_test);
		textView_congrats = (TextView) findViewById(R.id.textView_Congrats);
		txtView_result = (TextView) findViewById(R.id.textView_Result);
		txtView_ResultDetail = (TextView) findViewById(R.id.textView_GetDetail);
		txtView_SaveResult = (TextView) findViewById(R.id.textView_SaveResult);
		btn_finish = (Button) findViewById(R.id.btnfinish);

		// Must run before any lookup below, because hmap_textAccordingLangToLang is null until
		// this call assigns it.
		init_hmap_textAccordingLangToLang();

		btn_finish.setText(hmap_textAccordingLangToLang.get("finish"));

		btn_finish.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// Returns to the dashboard and clears activities above it, with the extra
				// "slideno" set to "1", then closes this screen.
				Intent newIntent = new Intent(getApplicationContext(),
						DashBoardActivity.class);
				newIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				newIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				newIntent.putExtra("slideno", "1");
				startActivity(newIntent);
				finish();
			}
		});

		ActionBar mActionBar = getActionBar();
		mActionBar.setDisplayShowTitleEnabled(true);
		// Title is leading spaces, the translated word for "test", then the chapter name from
		// UserInfoConstants.
		mActionBar.setTitle("          "
				+ hmap_textAccordingLangToLang.get("test")
				+ UserInfoConstants.origionalChapterName);

		txtView_ResultDetail.setText(Html.fromHtml("<u>"
				+ hmap_textAccordingLangToLang
						.get("check_your_detailed_scorecard") + "</u>"));
		txtView_SaveResult.setText(Html.fromHtml("<u>"
				+ hmap_textAccordingLangToLang.get("save_result") + "</u>"));
		// Runs after the map is loaded because the score message is looked up from it.
		callDB();

		if (getIntent() != null) {
			// Records the chapter from the "Chapter" extra as completed as soon as the result
			// screen opens.
			new InsertCompletedChapter(this).insertChapter(getIntent()
					.getExtras().getString("Chapter"));
		}
	}

	/**
	 * Takes a View so it can act as a click handler; opens the detailed scorecard on top of this
	 * screen.
	 */
	public void goResultDetailScreen(View v) {
		Intent in = new Intent(Finishline_Test.this, ResultTabActivity.class);
		startActivity(in);
	}

	public void SaveResultClick(View v) {

		CheckInternet net = new CheckInternet();

		if (net.isNetworkAvailable(this)) {
			// Hidden before the upload so it cannot be tapped twice; showData or onPostExecute
			// make it visible again if saving fails.
			txtView_SaveResult.setVisibility(View.INVISIBLE);
			showData();
		} else {
			Toast.makeText(getApplicationContext(),
					hmap_textAccordingLangToLang.get("please_check_internet"),
					Toast.LENGTH_LONG).show();
		}

	}

	@Override
	public void onBackPressed() {
		Exit_Confirmation_Dialog.showNetworkAlert(this);
	}

	/**
	 * Uses two cursors: cursor holds every row of test_result1 and drives the loop and logging,
	 * while c holds only the correct answers of the newest session and supplies the score.
	 */
	void callDB() {
		TestResultDBHelper dbHelper = new TestResultDBHelper(Finishline_Test.this);

		SQLiteDatabase db = dbHelper.getWritableDatabase();
		String query = "select * from test_result1";
		Cursor cursor = db.rawQuery(query, null);

		String chapterNo = String.valueOf(UserInfoConstants.test_chapter_no);
		String learnLang = String.valueOf(UserInfoConstants.str_learnLang);
		String userId = String.valueOf(UserInfoConstants.user_id);

		// The subquery finds the highest sessid_teston for this chapter, language and user, so
		// only the latest attempt is counted; if sessions 3 and 4 exist, only flag='1' rows of
		// session 4 are counted.
		Cursor c = db.rawQuery(
				"select flag from test_result1 where flag='1'and chapter_no=?"
						+ " and lang=? and user_id=?"
						+ " and sessid_teston=(select max(sessid_teston) as " +
						"sessid_teston from test_result1 where chapter_no=?" +
						" and " + "lang=?"
						+ " and user_id=?)",
				new String[] { chapterNo, learnLang, userId, chapterNo,
						learnLang, userId });

		// The body runs once per row of the whole table and writes the same score each time; with
		// an empty table the result and message views keep their layout text.
		if (cursor.getCount() > 0) {

			cursor.moveToFirst();
			while (!cursor.isAfterLast()) {

				// Logs the first nine columns of each row, so the table must have at least nine
				// columns.
				Log.d("Result",
						new StringBuilder().append(cursor.getString(0))
								.append(" - ").append(cursor.getString(1))
								.append(" - ").append(cursor.getString(2))
								.append(" - ").append(cursor.getString(3))
								.append(" - ").append(cursor.getString(4))
								.append(" - ").append(cursor.getString(5))
								.append(" - ").append(cursor.getString(6))
								.append(" - ").append(cursor.getString(7))
								.append(" - ").append(cursor.getString(8))
								.append(" - ").toString());
				cursor.moveToNext();

				/*** Counting correct answer (flag='1') ***/
				int score = c.getCount();
				String result;
				String str_cong_msg;

				// Mandarin variants are scored out of 20 and all other languages out of 25; a
				// score of 18 in another language shows " 18 / 25 ".
				if (!UserInfoConstants.str_learnLang.equalsIgnoreCase("mandarin")
						&& !UserInfoConstants.str_learnLang.equalsIgnoreCase("mandarin_s")) {
					result = " " + score + " / 25 ";
				} else {
					result = " " + score + " / 20 ";
				}
				txtView_result.setText(result);

				// Buckets: 0 to 5 uses message 1, 6 to 10 message 2, 11 to 15 message 3, 16 to 20
				// message 4, 21 to 24 message 5, and 25 or more message 6; a score of 12 picks
				// message 3.
				if (score >= 0 && score < 6) {
					str_cong_msg = hmap_textAccordingLangToLang
							.get("congrates_msg_1");
				} else if (score > 5 && score < 11) {
					str_cong_msg = hmap_textAccordingLangToLang
							.get("congrates_msg_2");
				} else if (score > 10 && score < 16) {
					str_cong_msg = hmap_textAccordingLangToLang
							.get("congrates_msg_3");
				} else if (score > 15 && score < 21) {
					str_cong_msg = hmap_textAccordingLangToLang
							.get("congrates_msg_4");
				} else if (score > 20 && score < 25) {
					str_cong_msg = hmap_textAccordingLangToLang
							.get("congrates_msg_5");
				} else {
					str_cong_msg = hmap_textAccordingLangToLang
							.get("congrates_msg_6");
				}
				textView_congrats.setText(Html.fromHtml(str_cong_msg));
			}

		}
		cursor.close();
		c.close();
		db.close();
	}

	public void showData() {
		/** Fetching complete table data for current chapter **/
		ArrayList<ResultModel> dataa = getResultTableData();
		// An empty list means there was no stored attempt or the read failed, so nothing is
		// uploaded and the save link is shown again.
		if (dataa.isEmpty()) {
			Toast.makeText(getApplicationContext(),
					hmap_textAccordingLangToLang.get("please_try_again"),
					Toast.LENGTH_LONG).show();
			txtView_SaveResult.setVisibility(View.VISIBLE);
			return;
		}

		/*** Generating XML from this fetch data ***/
		webXmlData = getXML(dataa);
		Log.d("=========MY XML======", webXmlData);
		// Runs on the thread pool executor so it does not wait behind other AsyncTasks in the
		// serial queue.
		new InsertResultData()
				.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}

	/**
	 * Expects a non-empty list because the session header is taken from the first row; all rows
	 * share that session since getResultTableData filters on one session.
	 */
	public String getXML(ArrayList<ResultModel> data) {

		String strXML;

		strXML = "<?xml version='1.0' encoding='UTF-8'?> <test>"
				+ "<user_id>"
				+ UserInfoConstants.user_id
				+ "</user_id>"
				+ "<chapter_no>"
				+ UserInfoConstants.test_chapter_no
				+ "</chapter_no>"
				+ "<test_lang>"
				+ UserInfoConstants.str_learnLang
				+ "</test_lang>"
				+ "<sessid_teston>"
				+ data.get(0).session
				+ "</sessid_teston><data>";

		for (int i = 0; i < data.size(); i++) {

			// Each answer becomes one row element with its question type, question id, given
			// answer and correct flag.
			strXML = strXML + "<row>" + "   <quet_type>"
					+ data.get(i).quesType + "</quet_type>"
					+ "       <ques_id>" + data.get(i).quesId + "</ques_id>"
					+ "      <your_ans>" + data.get(i).yourAns + "</your_ans>"
					+ "       <flag>" + data.get(i).resultFlag + "</flag>"
					+ "</row>";
		}

		strXML = strXML + "</data></test>";

		return strXML;
	}

	public ArrayList<ResultModel> getResultTableData() {
		ArrayList<ResultModel> data = new ArrayList<>();

		TestResultDBHelper help = new TestResultDBHelper(
				Finishline_Test.this);
		SQLiteDatabase db = help.getReadableDatabase();
		Cursor cursor = null;
		ResultModel myModel;
		try {

			String chapterNo = String.valueOf(UserInfoConstants.test_chapter_no);
			String learnLang = String.valueOf(UserInfoConstants.str_learnLang);
			String userId = String.valueOf(UserInfoConstants.user_id);

			// Selects the same newest-session rows as callDB, but every answer instead of only
			// correct ones; the column order fixes the indexes read below, where 0 is your_ans and
			// 5 is lang.
			String queryString = "select your_ans,flag,ques_id,sessid_teston,"
					+ "ques_type,lang from test_result1 where "
					+ " chapter_no=?"
					+ " and lang=?"
					+ " and user_id=? "
					+ " and sessid_teston=(select max(sessid_teston) as " +
					"sessid_teston from test_result1 where chapter_no=?" +
					" and " + "lang=?"
					+ " and user_id=?)";

			Log.d("============String ==================", queryString);
			cursor = db.rawQuery(queryString, new String[] { chapterNo,
					learnLang, userId, chapterNo, learnLang, userId });
			if (cursor != null && cursor.getCount() > 0) {
				cursor.moveToFirst();
				while (!cursor.isAfterLast()) {

					Log.d("====data====", cursor.getString(4));
					myModel = new ResultModel();
					myModel.yourAns = cursor.getString(0);
					myModel.resultFlag = cursor.getString(1);
					myModel.quesId = cursor.getString(2);
					myModel.session = cursor.getString(3);
					myModel.quesType = cursor.getString(4);
					// The lang column is read only for logging and is not stored in the model.
					Log.d("===============learrn=====", cursor.getString(5));
					data.add(myModel);
					cursor.moveToNext();
				}
			}
			if (cursor != null) {
				cursor.close();
			}
			db.close();

		} catch (Exception e) {
			e.printStackTrace();
			data.clear();
			if (cursor != null) {
				cursor.close();
			}
			db.close();
			finish();
		}
		return data;
	}

	/**
	 * One stored answer; every field starts as an empty string until filled from a cursor row.
	 */
	class ResultModel {
		String session = "";
		String quesType = "";
		String quesId = "";
		String yourAns = "";
		String resultFlag = "";
	}

	public class InsertResultData extends AsyncTask<Void, Void, Void> {
		/**
		 * Created with the activity as its context; made non-cancelable in onPreExecute so the
		 * user waits for the response.
		 */
		ProgressDialog pDialog = new ProgressDialog(Finishline_Test.this);
		String insertResult = "";

		@Override
		protected void onPreExecute() {
			pDialog.setMessage(hmap_textAccordingLangToLang.get("Please_wait"));
			pDialog.setCancelable(false);
			pDialog.show();
			super.onPreExecute();
		}

		@Override
		protected Void doInBackground(Void... params) {

			try {
				HttpClient client = new DefaultHttpClient();
				HttpPost post = new HttpPost(
						"http://quiz-results.example/app_test_series_result.php");

				List<NameValuePair> emailPairs = new ArrayList<NameValuePair>();

				// The whole XML document goes in a single form field named "test", URL-encoded as
				// UTF-8.
				emailPairs.add(new BasicNameValuePair("test", webXmlData));

				post.setEntity(new UrlEncodedFormEntity(emailPairs, "UTF-8"));
				HttpResponse response = client.execute(post);
				Log.v("request", "Executed");
				HttpEntity entity = response.getEntity();

				insertResult = EntityUtils.toString(entity);
				Log.v("add complaint", insertResult);

			} catch (Exception e) {
				// On failure insertResult stays empty, which onPostExecute treats as not saved.
				e.printStackTrace();
				Log.v("Complaint Error", e.toString());

			}

			return null;

		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			if (pDialog.isShowing()) {
				pDialog.dismiss();
			}
			Log.e("===length=====", Integer.toString(insertResult.length()));
			// The response is matched by substring, so a reply containing "already" counts as
			// saved as well, and the link is then removed with GONE.
			if (insertResult.contains("success")||insertResult.contains("already")) {
				txtView_SaveResult.setVisibility(View.GONE);

				Toast.makeText(
						getApplicationContext(),
						hmap_textAccordingLangToLang
								.get("result_saved_success"), Toast.LENGTH_LONG)
						.show();

			} else {
				Toast.makeText(
						getApplicationContext(),
						hmap_textAccordingLangToLang.get("please_try_again"),
						Toast.LENGTH_LONG).show();
				txtView_SaveResult.setVisibility(View.VISIBLE);

			}
		}
	}

	private void init_hmap_textAccordingLangToLang() {
		// Chooses the message set for the current learning language.
		hmap_textAccordingLangToLang = new TextTranslationAccordingLangToLang()
				.getText(UserInfoConstants.str_learnLang);
	}
}
