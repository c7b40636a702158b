/*
 * Reads and syncs the chapters a user has completed. completedChapter queries the local
 * T_CHAPTERCOMPLETE table through TestResultDBHelper. The inner task asks the server for the
 * user's chapter and, when the response contains true, records that chapter locally through the
 * same helper with status 1 for the current learning language.
 */
package com.info.lingosmio.helper;

import android.app.ProgressDialog;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.util.Log;

import com.info.lingosmio.ServiceHandler;
import com.info.lingosmio.TestSeries.TestResultDBHelper;
import com.info.lingosmio.constants.UserInfoConstants;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class GetCompletedChapter
{
	private Context context;

	public GetCompletedChapter(Context con) {
		context = con;
	}

	/**
	 * Returns the chapter column of every row for learnLang whose status is '1', in cursor order,
	 * or null when no row matches or the query throws; for example, rows ch1 and ch2 give a
	 * two-element array.
	 */
	public String[] completedChapter(String learnLang) {
		TestResultDBHelper help = new TestResultDBHelper(context);
		SQLiteDatabase db = help.getReadableDatabase();
		String[] chapterName = null;
		try {

			String que = "select chapter from T_CHAPTERCOMPLETE where  learn_lang=?"
					+ " and  " + " " + "status=" + "'1'";

			Log.e("gggggggggg " + learnLang, que + "");

			Cursor cur = db.rawQuery(que, new String[]{String.valueOf(learnLang)});
			if (cur != null) {

				ArrayList<String> arrListCompleteChapter = new ArrayList<String>();

				if (cur.getCount() > 0) {
					for (cur.moveToFirst(); !cur.isAfterLast(); cur.moveToNext()) {

						arrListCompleteChapter.add(cur.getString(0));
						Log.e("getchapter", cur.getString(0) + "");
					}
					chapterName = new String[arrListCompleteChapter.size()];
					chapterName = arrListCompleteChapter.toArray(chapterName);
				}

				cur.close();
				db.close();
			}

			return chapterName;

		} catch (Exception e) {
			e.printStackTrace();

		}

		return chapterName;
	}







	/**
	 * The response is kept in ResponseString rather than returned, so onPostExecute reads the
	 * field; nothing is fetched or stored when the network check in onPreExecute fails.
	 */
	class FatchCompleteChapter extends AsyncTask<Void, Void, String> {
		ProgressDialog dialog;

		String ResponseString;
		boolean isInternet;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			try {
				isInternet = new CheckInternet().isNetworkAvailable(context);
				dialog = new ProgressDialog(context);
				dialog.setMessage("please wait");
				dialog.setCancelable(false);
				dialog.show();
			} catch (Exception e) {

			}

		}

		@Override
		protected String doInBackground(Void... params) {

			try {
				if (isInternet) {

					ServiceHandler serverService = new ServiceHandler();

					ResponseString = serverService.makeServiceCall("https://www.learnserver.example/app_chapter_repeat.php?" + "user_id=" + UserInfoConstants.user_id, 1);


				}
			} catch (Exception e) {
				e.printStackTrace();

				Log.v("Complaint Error", e.toString());
			}

			return null;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			// dialog can still be null here, because any exception in onPreExecute is swallowed
			// before the dialog may have been created.
			if (dialog != null && dialog.isShowing())
				dialog.dismiss();
			try {

				if (ResponseString != null) {
					// This is a plain substring test: any response containing true is parsed as
					// JSON and must hold a chapter string, otherwise the JSONException is caught
					// and nothing is stored.
					if (ResponseString.contains("true")) {

						Log.e("complete response", ResponseString + "");
						JSONObject response = new JSONObject(ResponseString.toString());
						String chaptername = response.getString("chapter");

						TestResultDBHelper mTestResultDBHelper = new TestResultDBHelper(context);

						mTestResultDBHelper.completedChapter(chaptername, "1", UserInfoConstants.str_learnLang);


					}


				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

	}



}
