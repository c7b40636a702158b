/*
 * Walks a chapter's slides in slide-number order and hands each run of consecutive slides that
 * share a reference table to the screen for that exercise type. onCreate reads the chapter and
 * start slide from the intent, and onCreateMethod finds the chapter's highest slide number and the
 * start slide's table. Each onResume then calls onResumeMethod, which extends the run until the
 * table changes or the slides run out, launches the matching screen with the run's slide numbers,
 * and seeds the next run with the slide that broke it. Once the walk passes the last slide,
 * _MaxSlideNo becomes -1 and the next resume opens the chapter finish screen.
 */
package com.info.lingosmio.Eng.To.Mand.generic;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.util.Log;

import com.google.analytics.tracking.android.EasyTracker;
import com.info.lingosmio.Help;
import com.info.lingosmio.R;
import com.info.lingosmio.Spn.To.Eng.generic.External_slide29a;
import com.info.lingosmio.constants.ImageUtils;
import com.info.lingosmio.constants.UserInfoConstants;
import com.info.lingosmio.helper.GoogleAnalyticsHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MainLoad extends Activity {

	/**
	 * Chapter id from the intent, used as a query argument and passed on to every launched screen.
	 */
	String chaptorNo;
	/**
	 * Slide number being walked, kept as text; after each run it holds the first slide of the next
	 * run.
	 */
	String slideno = null;
	/**
	 * Table name of the run being collected, which also picks the screen to launch.
	 */
	String tableName;
	/**
	 * Table name of the slide read most recently; when it differs from tableName the run is over.
	 */
	String currentTableName;
	/**
	 * Slide numbers of the run being collected, sent to the launched screen as a String array.
	 */
	ArrayList<String> slide_No_List;
	/**
	 * Highest slide number of the chapter, or -1 once the walk has gone past it.
	 */
	Integer _MaxSlideNo = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		Log.e("MainLoad class", "onCreate");
		setContentView(R.layout.mainload);
		chaptorNo = getIntent().getStringExtra("chaptorNo");
		slideno = getIntent().getStringExtra("slideno");
		slide_No_List = new ArrayList<String>();
		onCreateMethod();

		EasyTracker.getInstance(this).activityStart(this);

		// The screen label capitalises only the first letter of the learning language, so a value
		// "abc" with chapter "2" gives "Dashboard Abc Chap-2".
		GoogleAnalyticsHelper.pushOpenScreenEvent(
				this,
				"Dashboard "
						+ UserInfoConstants.str_learnLang.substring(0, 1)
								.toUpperCase()
						+ UserInfoConstants.str_learnLang.substring(1) + " Chap-"
						+ chaptorNo);
	}

	@Override
	protected void onStart() {
		super.onStart();
		Log.e("MainLoad class", "onStart");
	}

	@Override
	protected void onResume() {
		super.onResume();
		Log.e("MainLoad class", "onResume");
		// the chapter end was reached on the last pass
		if(_MaxSlideNo == -1){
		  Intent in = new Intent(getApplicationContext(), Finishline_Eng2Mand.class);
		  in.putExtra("Chapter",chaptorNo);
		  startActivity(in);
		  finish();
		}
		else{
		Log.d("-----_MaxSlideNo",""+_MaxSlideNo);
		ImageUtils utlis = new ImageUtils(this);

		// On the first resume after onCreate this launches the first run at once; later resumes
		// come back from that screen and launch the next run.
		onResumeMethod();

		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EasyTracker.getInstance(this).activityStop(this);

		// Clears the walk state when the activity is destroyed.
		tableName = null;
		currentTableName = null;
		chaptorNo = null;
		slideno = null;
		_MaxSlideNo = null;
		slide_No_List = null;
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();

	}

	synchronized void onCreateMethod() {

		Help help = new Help(this);
		// create or open the database
		SQLiteDatabase db = help.getReadableDatabase();
		Cursor cursor = null;
		try {
			String[] selectionArgs = { String.valueOf(this.chaptorNo) };
			// find the highest slide number of the chapter
			cursor = db
					.rawQuery(
							"select slide_no from slide_reffrence_eng2mad where chapter_no =? order by slide_no ",
							selectionArgs);
			// slide_no is read as text and parsed, so the sort below is numeric rather than
			// textual.
			cursor.moveToFirst();
			List<Integer> no_list = new ArrayList<Integer>();
			no_list.clear();
			while (!cursor.isAfterLast()) {
				no_list.add(Integer.parseInt(cursor.getString(0)));
				cursor.moveToNext();
			}

			Collections.sort(no_list);
			
			// The last element after sorting is the maximum. With no rows for the chapter, get(-1)
			// throws and the catch block finishes the activity.
			_MaxSlideNo = no_list.get(no_list.size() - 1);
			
			Log.d("-----_MaxSlideNo",""+_MaxSlideNo);
			no_list.clear();

			cursor.close();
			cursor = null;

			// Both placeholders of the IN clause get the same value. When slideno is null,
			// String.valueOf gives the text "null", and both branches run the same query.
			String[] slideArgs = { String.valueOf(slideno),
					String.valueOf(slideno), String.valueOf(this.chaptorNo) };
			if (slideno == null) {
				cursor = db
						.rawQuery(
								"select slide_no,reff_tbl_name from slide_reffrence_eng2mad where slide_no in (?,?) and chapter_no=? order by slide_no ",
								slideArgs);
			} else {
				cursor = db
						.rawQuery(
								"select slide_no,reff_tbl_name from slide_reffrence_eng2mad where slide_no in (?,?) and chapter_no=? order by slide_no",
								slideArgs);
			}

			if (cursor.getCount() > 0) {
				cursor.moveToFirst();
				while (!cursor.isAfterLast()) {

					// If several rows match, the last row's slide number and table are the ones
					// kept.
					slideno = cursor.getString(0);
					tableName = cursor.getString(1);
					cursor.moveToNext();
				}

				slide_No_List.add(slideno);

			}
			// When no row matched, tableName is still null, so this call throws and the catch
			// closes the database and finishes the activity.
			currentTableName = tableName.toString();
			cursor.close();
			db.close();

		} catch (Exception e) {
			e.printStackTrace();
			if (cursor != null)
				cursor.close();
			db.close();
			finish();
		}

	}

	synchronized void onResumeMethod() {
		Log.d("onresume method called",
				"on resme method called current slide is " + slideno);
		Help help = new Help(this);
		// create or open the database
		SQLiteDatabase db = help.getWritableDatabase();
		Cursor cursor = null;
		try {
			// collect the following slides that belong to the same table
			while (tableName.toString().equalsIgnoreCase(
					currentTableName.toString())) {
				// Slide numbers are stepped by one; a number with no row leaves currentTableName
				// unchanged, so the loop simply moves to the next number and gaps are skipped.
				int i = Integer.parseInt(slideno);
				i++;
				slideno = String.valueOf(i);
				// Past the highest slide no query is made; the else branch ends the walk instead.
				if(i <= _MaxSlideNo)
				{
				cursor = db.rawQuery(
						"select slide_no,reff_tbl_name,id from slide_reffrence_eng2mad where slide_no in  (?,?) and chapter_no=? order by id",
						new String[] { slideno, slideno,
								String.valueOf(chaptorNo) });
				String sno = "0";
				if (cursor != null && cursor.getCount() > 0) {
					cursor.moveToFirst();
					while (!cursor.isAfterLast()) {
						sno = cursor.getString(0);
						String rtableName = cursor.getString(1);
						Log.d("newSlideNo", sno + "");
						Log.d("newTable", rtableName + "");
						// Rows come in id order, so the table of the last row decides whether the
						// run goes on.
						currentTableName = rtableName;
						cursor.moveToNext();
					}
					if (tableName.equalsIgnoreCase(currentTableName)) {
						// Only a slide of the same table joins the run. A slide of another table
						// is left out, but slideno already points at it, so it becomes the first
						// slide of the next run.
						slide_No_List.add(sno);
						slideno = sno;
	
					}
				}
				if (cursor != null) {
					cursor.close();
				}
			}
			else{
				// The marker never equals a real table name, so the loop ends and the dispatch
				// below sends the last run before the finish screen is reached on the next resume.
				currentTableName = "chapter end";
				_MaxSlideNo = -1;
			}
			}
		} catch (Exception e) {

			e.printStackTrace();
			if (cursor != null)
				cursor.close();
			db.close();
			finish();
			
		}
		db.close();
		Log.d("----tableName", tableName);
		Log.d("----currentTableName", currentTableName);
		for (String s : slide_No_List) {
			Log.d("----slideno ", "slideno  " + s);
		}
		// The names still match here only when the loop was left through the catch block, and then
		// no screen is launched.
		if (tableName.toString().equalsIgnoreCase(currentTableName.toString())) {
			finish();
		} else if (tableName.equalsIgnoreCase("vocab")) {

			// Example: slides 1 and 2 are vocab and slide 3 is multiple_choice; the list is
			// ["1","2"], slideno is "3", and after launch the list becomes ["3"] with tableName
			// multiple_choice for the next resume.
			Intent i = new Intent(MainLoad.this, Vocab1.class);
			String[] n = new String[slide_No_List.size()];
			String[] n1 = slide_No_List.toArray(n);
			i.putExtra("slideno", n1);

			i.putExtra("chaptorNo", chaptorNo);
			startActivity(i);
			// Seeding the list with slideno keeps the slide that ended this run as the start of
			// the next one.
			slide_No_List.clear();
			slide_No_List.add(slideno);
			tableName = currentTableName.trim();
		} else if (tableName.equalsIgnoreCase("multiple_choice")) {
			String[] n = new String[slide_No_List.size()];
			String[] n1 = slide_No_List.toArray(n);

			Intent i = new Intent(MainLoad.this, Multichoice1.class);
			i.putExtra("slideno", n1);
			i.putExtra("chaptorNo", chaptorNo);
			startActivity(i);
			slide_No_List.clear();
			slide_No_List.add(slideno);
			tableName = currentTableName;

		} else if (tableName.equalsIgnoreCase("full_translation")) {
			String[] n = new String[slide_No_List.size()];
			String[] n1 = slide_No_List.toArray(n);

			Intent i = new Intent(MainLoad.this, Fulltranslation1.class);
			i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			i.putExtra("slideno", n1);
			i.putExtra("chaptorNo", chaptorNo);
			startActivity(i);
			slide_No_List.clear();
			slide_No_List.add(slideno);
			tableName = currentTableName;
		} else if (tableName.equalsIgnoreCase("top_sliding")) {
			String[] n = new String[slide_No_List.size()];
			String[] n1 = slide_No_List.toArray(n);
			Intent i = new Intent(MainLoad.this, Topslide1.class);
			i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			i.putExtra("slideno", n1);
			i.putExtra("chaptorNo", chaptorNo);
			startActivity(i);
			slide_No_List.clear();
			slide_No_List.add(slideno);
			tableName = currentTableName;
		} else if (tableName.equalsIgnoreCase("fillinblank")) {
			String[] n = new String[slide_No_List.size()];
			String[] n1 = slide_No_List.toArray(n);
			Intent i = new Intent(MainLoad.this, Fillintheblanks1.class);
			i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			i.putExtra("slideno", n1);
			i.putExtra("chaptorNo", chaptorNo);
			startActivity(i);
			slide_No_List.clear();
			slide_No_List.add(slideno);
			tableName = currentTableName;
		} else if (tableName.equalsIgnoreCase("left_sliding")) {
			String[] n = new String[slide_No_List.size()];
			String[] n1 = slide_No_List.toArray(n);
			Intent i = new Intent(MainLoad.this, Leftslide1.class);
			i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			i.putExtra("slideno", n1);
			i.putExtra("chaptorNo", chaptorNo);
			startActivity(i);
			slide_No_List.clear();
			slide_No_List.add(slideno);
			tableName = currentTableName;
		}

		else if (tableName.equalsIgnoreCase("jumbled_words")) {
			String[] n = new String[slide_No_List.size()];
			String[] n1 = slide_No_List.toArray(n);
			Intent i = new Intent(MainLoad.this, JumbleWord1.class);
			i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			i.putExtra("slideno", n1);
			i.putExtra("chaptorNo", chaptorNo);
			startActivity(i);
			slide_No_List.clear();
			slide_No_List.add(slideno);
			tableName = currentTableName;

		} else if (tableName.equalsIgnoreCase("quen_ans")) {
			String[] n = new String[slide_No_List.size()];
			String[] n1 = slide_No_List.toArray(n);
			Intent i = new Intent(MainLoad.this, QuestionAnswer1.class);
			i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			i.putExtra("slideno", n1);
			i.putExtra("chaptorNo", chaptorNo);
			startActivity(i);
			slide_No_List.clear();
			slide_No_List.add(slideno);
			tableName = currentTableName;
		} else if (tableName.equalsIgnoreCase("external_slide")) {
			String[] n = new String[slide_No_List.size()];
			String[] n1 = slide_No_List.toArray(n);
			// Only chapters 1d and 29a have an external slide screen. For other chapters nothing
			// is launched, the list and table move to the next run, and the walk goes on.
			if (chaptorNo.equalsIgnoreCase("1d")) {
				Intent i = new Intent(MainLoad.this,
						External_Slide_chap1d.class);
				i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				i.putExtra("slideno", n1);
				i.putExtra("chaptorNo", chaptorNo);
				startActivity(i);
			} else if (chaptorNo.equalsIgnoreCase("29a")) {

				Intent i = new Intent(MainLoad.this, External_slide29a.class);
				i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				i.putExtra("slideno", n1);
				i.putExtra("chaptorNo", chaptorNo);
				startActivity(i);

			}
			// For chapters other than 1d and 29a no screen opens, so no later onResume would come;
			// the walk is continued right here by recursion or ends at the finish screen.
			slide_No_List.clear();
			slide_No_List.add(slideno);
			tableName = currentTableName;
			if (!chaptorNo.equalsIgnoreCase("1d") && !chaptorNo.equalsIgnoreCase("29a")) {
				if (_MaxSlideNo == -1) {
					Intent in = new Intent(getApplicationContext(), Finishline_Eng2Mand.class);
					in.putExtra("Chapter", chaptorNo);
					startActivity(in);
					finish();
				} else {
					onResumeMethod();
				}
			}
		}

		else if (tableName.equalsIgnoreCase("conversation")) {
			String[] n = new String[slide_No_List.size()];
			String[] n1 = slide_No_List.toArray(n);
			Intent i = new Intent(MainLoad.this, Conversation_external.class);
			i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			i.putExtra("slideno", n1);
			i.putExtra("chaptorNo", chaptorNo);
			startActivity(i);
			slide_No_List.clear();
			slide_No_List.add(slideno);
			tableName = currentTableName;
		}

		else if (tableName.equalsIgnoreCase("match_column")) {

			// match column slides are skipped
			slide_No_List.clear();
			// As with external slides on other chapters, nothing is launched, so the next run
			// starts by a direct recursive call instead of waiting for a resume.
			slide_No_List.add(slideno);

			tableName = currentTableName;
			// -1 means this skipped run was the chapter's last, so the finish screen opens here
			// instead of on the next resume.
			if (_MaxSlideNo == -1) {
				Intent in = new Intent(getApplicationContext(), Finishline_Eng2Mand.class);
				in.putExtra("Chapter", chaptorNo);
				startActivity(in);
				finish();
			} else {
				onResumeMethod();
			}
		}

	}

}
