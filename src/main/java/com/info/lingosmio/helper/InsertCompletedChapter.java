/*
 * Reports one finished chapter to the server and, when the reply contains true or already, marks
 * that chapter complete locally with status 1 for the current learning language. insertChapter
 * stores the chapter and the translations in fields, then starts the inner task. The task shows a
 * progress dialog, sends the request only if the network check passed, and writes to
 * TestResultDBHelper once the request has finished.
 */
package com.info.lingosmio.helper;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.info.lingosmio.ServiceHandler;
import com.info.lingosmio.TestSeries.TestResultDBHelper;
import com.info.lingosmio.constants.UserInfoConstants;

import java.util.HashMap;

public class InsertCompletedChapter
{

	private Context context;
	private String chapter;
	private HashMap<String,String> hmap_learnLang;

	public InsertCompletedChapter(Context con) {
		context = con;
	}

	public void insertChapter(String chap)
	{
		// Each task copies this field when it is created, so a later call does not change what an
		// earlier task sends and stores.
		chapter = chap;
		hmap_learnLang=new TextTranslationAccordingLangToLang().getText(UserInfoConstants.str_learnLang);
		// The thread-pool executor lets this task run alongside other AsyncTasks instead of
		// waiting in the default serial queue; onPreExecute runs on the calling thread before this
		// call returns, so it reads the map set just above.
		new InsertCompleteChapter().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);


	}







	class InsertCompleteChapter extends AsyncTask<String, Void, String> {

		String ResponseString;
		boolean isInternet;
		ProgressDialog dialog;
		String chapter = InsertCompletedChapter.this.chapter;


		@Override
		protected void onPreExecute() {
			super.onPreExecute();

			isInternet = new CheckInternet().isNetworkAvailable(context);
			dialog = new ProgressDialog(context);
			dialog.setMessage(hmap_learnLang.get("Please_wait"));
			dialog.setCancelable(false);
			dialog.show();


		}

		@Override
		protected String doInBackground(String... params) {

			try {
				if (isInternet) {

					ServiceHandler serverService = new ServiceHandler();

					ResponseString = serverService.makeServiceCall("https://www.learnserver.example/app_chapter_complete.php?" +
							"user_id="+ UserInfoConstants.user_id+"&chap="+chapter, 1);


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
			if(dialog.isShowing())
				dialog.dismiss();
			try {
				if (ResponseString != null) {
					// Accepting already as well records the chapter locally even when the server
					// had it before; a null response, as when offline, stores nothing.
					if (ResponseString.contains("true") || ResponseString.contains("already")) {

						Log.e("complete response", ResponseString + "");

						TestResultDBHelper mTestResultDBHelper = new TestResultDBHelper(context);
						mTestResultDBHelper.completedChapter(chapter,"1",UserInfoConstants.str_learnLang);

					}


				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

	}
}
