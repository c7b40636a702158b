/*
 * Reads a chapter's slides from the slide_reffrence_spn2eng table and runs them as groups of
 * consecutive slides that share one reff_tbl_name, opening the matching exercise activity for each
 * group. onCreate calls onCreateMethod once to find the chapter's highest slide number and the
 * starting slide's table. Each onResume calls onResumeMethod, which walks forward until the table
 * changes, launches the screen for the finished group, and seeds the next group. tableName,
 * currentTableName, slideno, slide_No_List and _MaxSlideNo carry the position from one resume to
 * the next.
 */
package com.info.lingosmio.Spn.To.Eng.generic;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;

import com.google.analytics.tracking.android.EasyTracker;
import com.info.lingosmio.Help;
import com.info.lingosmio.R;
import com.info.lingosmio.constants.ImageUtils;
import com.info.lingosmio.constants.UserInfoConstants;
import com.info.lingosmio.helper.GoogleAnalyticsHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MainLoad extends Activity {
	/**
	 * tableName is the type of the group being collected and currentTableName the type of the last
	 * slide read; the walk in onResumeMethod stops as soon as they differ, compared ignoring case.
	 * chaptorNo is text and may hold a value such as "29a".
	 */
	String tableName, currentTableName, chaptorNo;
	/**
	 * Slide number as text; after each walk it holds the first slide of the next group.
	 */
	String slideno = null;
	
	/**
	 * Highest slide number of the chapter, or -1 once a walk has gone past it.
	 */
	Integer _MaxSlideNo=0;
	/**
	 * Slide numbers of the group being collected, handed to the exercise screen as the String
	 * array extra "slideno".
	 */
	ArrayList<String> slide_No_List;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.e("MainLoad class", "onCreate");
		setContentView(R.layout.mainload);
		// Both values come from the launching intent; slideno is the slide the chapter starts
		// from.
		chaptorNo = getIntent().getStringExtra("chaptorNo");
		slideno = getIntent().getStringExtra("slideno");
		Log.i("### slide no ##", slideno);
		slide_No_List = new ArrayList<String>();
		// This must finish before onResume, because onResumeMethod relies on tableName,
		// currentTableName and _MaxSlideNo being set here.
		onCreateMethod();

		EasyTracker.getInstance(this).activityStart(this);
	       GoogleAnalyticsHelper.pushOpenScreenEvent(
	       		MainLoad.this,
	       		"Dashboard "+UserInfoConstants.str_learnLang+" chap-"+chaptorNo);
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
		
		// -1 marks that the last slide of the chapter has been passed
		if(_MaxSlideNo == -1){
			 Intent in=new Intent(MainLoad.this,Finishline_spn2eng.class);
			 in.putExtra("Chapter", chaptorNo);			
			 startActivity(in);
			 finish();
		}else{
			Log.d("-----_MaxSlideNo", ""+_MaxSlideNo);
			ImageUtils imageUtils=new ImageUtils(MainLoad.this);
			// Each resume, including the return from a launched exercise screen, advances to the
			// next group.
			onResumeMethod();
		}
		

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EasyTracker.getInstance(this).activityStop(this);
		tableName = null;
		currentTableName = null;
		chaptorNo = null;
		slideno = null;
		_MaxSlideNo = null;
		slide_No_List = null;
	}

	public void onBackPressed() {
		super.onBackPressed();
		finish();
	}

	/**
	 * Its background step does no work, and onPostExecute only logs _MaxSlideNo.
	 */
	class onCreateAsynTask extends AsyncTask<Void, Void, Void> {

		@Override
		protected synchronized Void doInBackground(Void... params) {
			
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			Log.d("-----_MaxSlideNo", ""+_MaxSlideNo);
			
		}

	}

	class onStartAsynTask extends AsyncTask<Void, Void, Void> {

		@Override
		protected synchronized Void doInBackground(Void... params) {
			return null;
		}

	}

	/**
	 * The first query gathers every slide_no of the chapter and parses it to int, so the sort is
	 * numeric; for slides "1","2","10" the maximum is 10. An empty chapter makes get(-1) throw,
	 * and the catch block closes the database and finishes.
	 */
	synchronized void onCreateMethod() {
		Help help = new Help(this);
		SQLiteDatabase db = help.getReadableDatabase();

		Cursor cursor_While = null;

		try {
			String[] params1 = { String.valueOf(chaptorNo) };
			
			cursor_While = db.rawQuery("select slide_no from slide_reffrence_spn2eng where chapter_no =?", params1);
			cursor_While.moveToFirst();
			
			List<Integer> no_list=new ArrayList<Integer>();
			no_list.clear();
			while (!cursor_While.isAfterLast()) {
				
				no_list.add(Integer.parseInt(cursor_While.getString(0)));
				cursor_While.moveToNext();
			}
			Collections.sort(no_list);
			_MaxSlideNo = no_list.get(no_list.size()-1);
			Log.d("-----_MaxSlideNo", ""+_MaxSlideNo);
			no_list.clear();

			cursor_While.close();
			cursor_While=null;
			
			// slide_no is matched both as text and as a number
			String[] params2 = { String.valueOf(slideno), String.valueOf(slideno), String.valueOf(chaptorNo) };
			if (slideno == null) {
				cursor_While = db.rawQuery("select slide_no,reff_tbl_name from slide_reffrence_spn2eng where slide_no in (?,CAST(? AS INTEGER)) and chapter_no=?", params2);

			} else {
				cursor_While = db.rawQuery("select slide_no,reff_tbl_name from slide_reffrence_spn2eng where slide_no in (?,CAST(? AS INTEGER)) and chapter_no=?", params2);

			}
			if (cursor_While.getCount() > 0) {
				cursor_While.moveToFirst();
				while (!cursor_While.isAfterLast()) {
					slideno = cursor_While.getString(0);
					tableName = cursor_While.getString(1);
					cursor_While.moveToNext();
				}
				slide_No_List.add(slideno);
			}
			// When no row matched, tableName is still null, so toString throws and the catch block
			// finishes the activity.
			currentTableName = tableName.toString();
			cursor_While.close();
			
			// The database is closed here, and onResumeMethod opens its own.
			db.close();

		} catch (Exception e) {
			e.printStackTrace();
			if (cursor_While != null)
				cursor_While.close();
			
			db.close();
			finish();
		}

	}

	// Collects the following slides that share the current table, then opens the activity for that slide type.
	synchronized void onResumeMethod() {
		
		Help help = new Help(this);
		SQLiteDatabase db1 = help.getWritableDatabase();

		Cursor cursor_While = null;

		try {

			// Trace: group vocab starts at 3, slides 4 and 5 are vocab, 6 is multiple_choice.
			// Slides 4 and 5 are added, 6 sets currentTableName and ends the loop with slideno
			// "6", so the list [3,4,5] goes to Vocab1.
			while (tableName.toString().equalsIgnoreCase(currentTableName.toString())) {

				int i = Integer.parseInt(slideno);
				i++;
				slideno = String.valueOf(i);
				// Passing the maximum ends the loop, because "chapter end" never equals a slide
				// table, and -1 sends the next onResume to the finish screen.
				if (i <= _MaxSlideNo) {
					String[] params = { slideno, String.valueOf(chaptorNo) };
					// The same number is bound as text and also written into the SQL as a bare
					// integer, so a slide_no stored either way is found.
					cursor_While = db1.rawQuery("select slide_no,reff_tbl_name from slide_reffrence_spn2eng where slide_no in(?," + slideno + ") and chapter_no=?", params);

					// If no row exists for this number, sno stays "0" and currentTableName is
					// unchanged, so the gap is skipped and the loop tries the next number.
					String sno = "0";
					if (cursor_While != null && cursor_While.getCount() > 0) {
						cursor_While.moveToFirst();

						while (!cursor_While.isAfterLast()) {
							sno = cursor_While.getString(0);

							String rtableName = cursor_While.getString(1);
							Log.d("newSlideNo", sno + "");
							Log.d("newTable", rtableName + "");
							currentTableName = rtableName;
							cursor_While.moveToNext();
						}
						// Only same-table slides join the group; a different table ends the loop,
						// and slideno already points at that slide.
						if (tableName.equalsIgnoreCase(currentTableName)) {

							slide_No_List.add(sno);
							slideno = sno;

						}
					}
					if (cursor_While != null)
						cursor_While.close();
				} else {
					currentTableName = "chapter end";
					_MaxSlideNo=-1;							
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			if (cursor_While != null)
				cursor_While.close();
			
			db1.close();
			finish();
			return;
		}

		db1.close();

		Log.d("----tableName", tableName);
		Log.d("----currentTableName", currentTableName);
		for (String s : slide_No_List) {
			Log.d("----slideno ", "slideno  " + s);

		}
		// Each branch passes the collected numbers and the chapter, then resets the list to the
		// next group's first slide and makes its table the group table. The next resume then
		// continues from there.
		if (!tableName.toString().equalsIgnoreCase(currentTableName.toString())) {

			// Only this branch trims the table name before it becomes the new group table.
			if (tableName.equalsIgnoreCase("vocab")) {
				Intent i = new Intent(MainLoad.this, Vocab1.class);
				String[] n = new String[slide_No_List.size()];
				String[] n1 = slide_No_List.toArray(n);

				i.putExtra("slideno", n1);
				i.putExtra("chaptorNo", chaptorNo);
				startActivity(i);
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
				// Every launch from here on adds FLAG_ACTIVITY_NEW_TASK; the vocab and
				// multiple_choice launches do not.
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
			} else if (tableName.equalsIgnoreCase("jumbled_words")) {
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
				// Only chapter 4 starting at slide 11, and chapter 29a, open a screen. For any
				// other external slide, the search moves straight on to the next group, or to the
				// finish screen at chapter end.
				if (chaptorNo.equalsIgnoreCase("4")&&n1[0].equalsIgnoreCase("11")) {
					Intent i = new Intent(MainLoad.this, External_Slide_chap4__11_1.class);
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

				} else if (!"chapter end".equalsIgnoreCase(currentTableName)) {
					// No screen opens for this group, so the next group is collected at once by
					// recursion, and the return skips the reset below.
					slide_No_List.clear();
					slide_No_List.add(slideno);
					tableName = currentTableName;
					onResumeMethod();
					return;
				} else {
					Intent in = new Intent(MainLoad.this, Finishline_spn2eng.class);
					in.putExtra("Chapter", chaptorNo);
					startActivity(in);
					finish();
				}
				// After a screen opens or the finish screen starts, the state moves on to the next
				// group as in the other branches.
				slide_No_List.clear();
				slide_No_List.add(slideno);
				tableName = currentTableName;
			} else if (tableName.equalsIgnoreCase("conversation")) {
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
			}else if (tableName.equalsIgnoreCase("match_column")) {
				 if(!"chapter end".equalsIgnoreCase(currentTableName)){
					 slide_No_List.clear();
						slide_No_List.add(slideno);
						tableName = currentTableName;
						onResumeMethod();
				 }else{
					 // This opens the Spanish-to-English finish screen for this chapter.
					 Intent in = new Intent(MainLoad.this, Finishline_spn2eng.class);
					 in.putExtra("Chapter", chaptorNo);
					 startActivity(in);
					 finish();
				 }
			}  else if ("chapter end".equalsIgnoreCase(currentTableName)) {
				 Intent in = new Intent(MainLoad.this, Finishline_spn2eng.class);
				 in.putExtra("Chapter", chaptorNo);
				 startActivity(in);
				 finish();
			}

		} else {
			// Reached only when the group table still equals the last table read.
			finish();
			
		}

	}
}
