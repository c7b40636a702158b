/*
 * Turns a chapter's slides into a chain of exercise screens, one screen per run of slides that
 * share a table. onCreate reads the chapter and starting slide from the intent, and onCreateMethod
 * looks up the chapter's highest slide number and the starting slide's table in
 * slide_reffrence_eng2french. Each onResume then calls onResumeMethod. It walks forward slide by
 * slide while the table stays the same, then launches the activity for that table with the
 * collected slide numbers. The fields tableName, currentTableName, slideno, slide_No_List and
 * _MaxSlideNo carry the position between resumes. Once the walk passes the last slide, _MaxSlideNo
 * becomes -1 and Finishline is opened.
 */
package com.info.lingosmio.Eng.To.French.generic;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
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
	 * Table of the slide read most recently. It differs from tableName once the walk reaches
	 * another group, and is "chapter end" after the last slide.
	 */
	private String currentTableName;
	/**
	 * slideno is the current slide number as text, tableName is the table of the group being
	 * collected, and chaptorNo is the chapter id from the intent, such as "23a" below.
	 */
	private String slideno = null, tableName, chaptorNo;
	/**
	 * Highest slide number of the chapter. It is set to -1 once the walk passes it, which makes
	 * onResume open Finishline.
	 */
	private Integer _MaxSlideNo = 0;

	/**
	 * Slide numbers of the group being collected. After each launch it holds only the first slide
	 * of the next group.
	 */
	private ArrayList<String> slide_No_List;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.e("MainLoad class", "onCreate");
		
		setContentView(R.layout.mainload);
		// The chained assignment also stores the chapter in the shared
		// UserInfoConstants.chapterName.
		chaptorNo=UserInfoConstants.chapterName= getIntent().getStringExtra("chaptorNo");
		slideno = getIntent().getStringExtra("slideno");

		slide_No_List = new ArrayList<String>();
		
		// Must run before the first onResume, which relies on tableName, currentTableName and
		// _MaxSlideNo being set.
		onCreateMethod();
		
		EasyTracker.getInstance(this).activityStart(this);
		// The screen name capitalises the first letter of the learn language, so an empty
		// str_learnLang would make substring throw.
		GoogleAnalyticsHelper.pushOpenScreenEvent(this, "Dashboard "+UserInfoConstants.str_learnLang.substring(0,1).toUpperCase()+UserInfoConstants.str_learnLang.substring(1) +" Chap-"+chaptorNo);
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
		// onResumeMethod sets -1 when the walk runs past the last slide, so returning from the
		// last group's screen ends the chapter here.
		if(_MaxSlideNo==-1)
		{
			Intent in = new Intent(getApplicationContext(),
					Finishline.class);
			in.putExtra("Chapter", chaptorNo);
			startActivity(in);
			finish();
		}
		else{
			Log.d("-----_MaxSlideNo", ""+ _MaxSlideNo);
			new ImageUtils(this);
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

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
	}

	/*
	 * Finds the highest slide number of the chapter and the table of the
	 * starting slide.
	 */
	synchronized void onCreateMethod() {

		Help help = new Help(this);
		SQLiteDatabase db = help.getReadableDatabase();
		Cursor cursor = null;
		try {
			String arrays[] = { String.valueOf(chaptorNo) };
			// Collects every slide number of the chapter. They are parsed as integers so the sort
			// below is numeric, which puts 10 after 9.
			cursor = db.rawQuery(
					"select slide_no from slide_reffrence_eng2french where chapter_no =?",
							arrays);
			cursor.moveToFirst();
			List<Integer> no_list = new ArrayList<Integer>();
			no_list.clear();
			
			while (cursor.isAfterLast() == false) {
				no_list.add(Integer.parseInt(cursor.getString(0)));
				cursor.moveToNext();
			}
			
			
			Collections.sort(no_list);
			
			// After the sort the last entry is the maximum; for example, 1, 2, 10 gives 10. With
			// no rows, get(-1) throws and the catch below finishes the activity.
			_MaxSlideNo = no_list.get(no_list.size()-1);
			Log.d("-----_MaxSlideNo", ""+ _MaxSlideNo);
			no_list.clear();
			
			cursor.close();
			cursor = null;
			// Both branches run the same query. slide_no is compared both to the text and to its
			// numeric cast, so a row matches whether the column holds text or a number.
			if (slideno == null) {
				cursor = db
						.rawQuery(
								"select slide_no,reff_tbl_name from slide_reffrence_eng2french where slide_no in ("
										+ "?, cast(? as numeric))"
										+ " and " + "chapter_no" + "=?",
								new String[] { String.valueOf(slideno),
										String.valueOf(slideno),
										String.valueOf(chaptorNo) });

			}

			else {
				
				cursor = db
						.rawQuery(
								"select slide_no,reff_tbl_name from slide_reffrence_eng2french where slide_no in ("
										+ "?, cast(? as numeric))"
										+ " and " + "chapter_no" + "=?",
								new String[] { String.valueOf(slideno),
										String.valueOf(slideno),
										String.valueOf(chaptorNo) });

			}
			if (cursor.getCount() > 0) {
				cursor.moveToFirst();

				// If several rows match, the values of the last row are kept.
				while (cursor.isAfterLast() == false) {
					slideno = cursor.getString(0);
					tableName = cursor.getString(1);
					cursor.moveToNext();
				}
				slide_No_List.add(slideno);
			}
			// If no row matched, tableName is still null and toString throws, which sends control
			// to the catch.
			currentTableName = tableName.toString();
			cursor.close();
			db.close();
		} catch (Exception e) {
			// Any failure, an empty chapter included, closes what is open and ends the activity.
			e.printStackTrace();
			if (cursor != null) {
				cursor.close();
			}
			db.close();
			finish();
		}

	}

	/*
	 * Collects the following slide numbers that belong to the same table and
	 * opens the activity for that table with them as a string array.
	 */
	synchronized void onResumeMethod() {

		Help help = new Help(this);
		SQLiteDatabase db = help.getWritableDatabase();
		Cursor cursor = null;
		try {
			// Example: slides 1 to 3 are vocab and slide 4 is multiple_choice, starting at 1.
			// Slides 2 and 3 join the list, then slide 4 changes currentTableName and ends the
			// loop, with slideno "4" and the list [1, 2, 3].
			while (tableName.toString().equalsIgnoreCase(
					currentTableName.toString())) {

				int i = Integer.parseInt(slideno) + 1;
				// slideno advances even when no row exists for the new number, so a gap in
				// numbering is stepped over and the next pass tries the following number.
				slideno = String.valueOf(i);
				if(i <= _MaxSlideNo){
				cursor = db
						.rawQuery(
								"select slide_no,reff_tbl_name from slide_reffrence_eng2french where slide_no in ("
										+ "?, cast(? as numeric))"
										+ " and " + "chapter_no" + "=?",
								new String[] { slideno, slideno,
										String.valueOf(chaptorNo) });

				String newSlideNo = "0";
				if (cursor != null) {
					if (cursor.getCount() > 0) {
						cursor.moveToFirst();
						while (cursor.isAfterLast() == false) {
							newSlideNo = cursor.getString(0);
							String newTable = cursor.getString(1);
							Log.d("newSlideNo", newSlideNo+"");
							Log.d("newTable", newTable+"");
							currentTableName = newTable;

							cursor.moveToNext();
						}

						// Only slides of the same table join the group. A slide from another table
						// ends the loop and stays in slideno as the start of the next group.
						if (tableName.equalsIgnoreCase(currentTableName)) {
							slide_No_List.add(newSlideNo);

							slideno = newSlideNo;
						}
					}
					cursor.close();
				}
				}
				else{
					// Past the highest slide, the group ends at the chapter end. The -1 makes the
					// next onResume open Finishline instead of walking again.
					currentTableName = "chapter end";
					_MaxSlideNo = -1;
				}
				
			}
		} catch (Exception e) {
			e.printStackTrace();
			if (cursor != null) {
				cursor.close();
			}
			db.close();
			finish();
		}

		db.close();

		Log.d("----tableName", tableName);
		Log.d("----currentTableName", currentTableName);
		
		for(String s : slide_No_List)
		{
			Log.d("----slideno ", "slideno  "+s);
		}
		// Dispatches on the table of the group just collected. Each branch passes the group's
		// slide numbers as a String array under "slideno" along with the chapter. It then resets
		// the list to the next group's first slide and makes that group's table the one to collect
		// on the next resume.
		if (!tableName.toString()
				.equalsIgnoreCase(currentTableName.toString())) {
			if (tableName.equalsIgnoreCase("vocab")) {
				Intent i = new Intent(this, Vocab1.class);
				String[] n = new String[slide_No_List.size()];
				n = slide_No_List.toArray(n);
				i.putExtra("slideno", n);
				i.putExtra("chaptorNo", chaptorNo);
				startActivity(i);
				// From here the list starts the next group. If the walk ran past the end, the -1
				// set earlier sends the next onResume to Finishline.
				slide_No_List.clear();
				slide_No_List.add(slideno);
				tableName = currentTableName.trim();
			} else if (tableName.equalsIgnoreCase("multiple_choice")) {
				String[] n = new String[slide_No_List.size()];
				n = slide_No_List.toArray(n);
				Intent i = new Intent(this, Multichoice1.class);
				i.putExtra("slideno", n);
				i.putExtra("chaptorNo", chaptorNo);
				startActivity(i);
				slide_No_List.clear();
				slide_No_List.add(slideno);
				tableName = currentTableName;

			} else if (tableName.equalsIgnoreCase("full_translation")) {
				String[] n = new String[slide_No_List.size()];
				n = slide_No_List.toArray(n);
				Intent i = new Intent(this, Fulltranslation1.class);
				i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				i.putExtra("slideno", n);
				i.putExtra("chaptorNo", chaptorNo);
				startActivity(i);
				slide_No_List.clear();
				slide_No_List.add(slideno);
				tableName = currentTableName;

			} else if (tableName.equalsIgnoreCase("top_sliding")) {
				String[] n = new String[slide_No_List.size()];
				n = slide_No_List.toArray(n);
				Intent i = new Intent(this, Topslide1.class);
				i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				i.putExtra("slideno", n);
				i.putExtra("chaptorNo", chaptorNo);
				startActivity(i);
				slide_No_List.clear();
				slide_No_List.add(slideno);
				tableName = currentTableName;
			} else if (tableName.equalsIgnoreCase("fillinblank")) {
				String[] n = new String[slide_No_List.size()];
				n = slide_No_List.toArray(n);
				Intent i = new Intent(this, Fillintheblanks1.class);
				i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				i.putExtra("slideno", n);
				i.putExtra("chaptorNo", chaptorNo);
				startActivity(i);
				slide_No_List.clear();
				slide_No_List.add(slideno);
				tableName = currentTableName;
			} else if (tableName.equalsIgnoreCase("left_sliding")) {
				Log.d("Inside LeftSlide", "Inside LeftSlide");
				String[] n = new String[slide_No_List.size()];
				n = slide_No_List.toArray(n);
				Intent i = new Intent(this, Leftslide1.class);
				i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				i.putExtra("slideno", n);
				i.putExtra("chaptorNo", chaptorNo);
				startActivity(i);
				slide_No_List.clear();
				slide_No_List.add(slideno);
				tableName = currentTableName;
			} else if (tableName.equalsIgnoreCase("jumbled_words")) {
				String[] n = new String[slide_No_List.size()];
				n = slide_No_List.toArray(n);
				Intent i = new Intent(this, JumbleWord1.class);
				i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				i.putExtra("slideno", n);
				i.putExtra("chaptorNo", chaptorNo);
				startActivity(i);
				slide_No_List.clear();
				slide_No_List.add(slideno);
				tableName = currentTableName;
			} else if (tableName.equalsIgnoreCase("quen_ans")) {
				String[] n = new String[slide_No_List.size()];
				n = slide_No_List.toArray(n);
				Intent i = new Intent(this, QuestionAnswer1.class);
				i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				i.putExtra("slideno", n);
				i.putExtra("chaptorNo", chaptorNo);
				startActivity(i);
				slide_No_List.clear();
				slide_No_List.add(slideno);
				tableName = currentTableName;
			} else if (tableName.equalsIgnoreCase("conversation")) {
				String[] n = new String[slide_No_List.size()];
				n = slide_No_List.toArray(n);
				Intent i = new Intent(this, Conversation_external.class);
				i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				i.putExtra("slideno", n);
				i.putExtra("chaptorNo", chaptorNo);
				startActivity(i);
				slide_No_List.clear();
				slide_No_List.add(slideno);
				tableName = currentTableName;
			} else if (tableName.equalsIgnoreCase("match_column")) {

				// match_column opens no screen here. The group is dropped and the walk goes on at
				// once through recursion, or the chapter ends if nothing follows.
				if (!"chapter end".equalsIgnoreCase(currentTableName)) {
					slide_No_List.clear();
					slide_No_List.add(slideno);
					tableName = currentTableName;
					onResumeMethod();
				} else {
					Intent in = new Intent(getApplicationContext(),
							Finishline.class);
					in.putExtra("Chapter", chaptorNo);
					startActivity(in);
					finish();
				}
			} else if ("chapter end".equalsIgnoreCase(currentTableName) && !tableName.equalsIgnoreCase("external_slide")) {
				Intent in = new Intent(getApplicationContext(),
						Finishline.class);
				in.putExtra("Chapter", chaptorNo);
				startActivity(in);
				finish();
			}

			else if (tableName.equalsIgnoreCase("external_slide")) {

				Log.e("--------------------",
						"------------------externalSlidesOfChapFrm3To15-------------------------");
				Log.e("chaptorNo", chaptorNo);
				Log.e("slide_No_List", slide_No_List.toString());
				// Only these chapters have an external slide activity. For any other chapter the
				// group is passed over, as a match_column group is.
				if (chaptorNo.equalsIgnoreCase("23a")) {
					String[] n = new String[slide_No_List.size()];
					n = slide_No_List.toArray(n);
					Intent i = new Intent(this, External_23a_slide.class);
					i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					i.putExtra("slideno", n);
					i.putExtra("chaptorNo", chaptorNo);
					startActivity(i);
					slide_No_List.clear();
					slide_No_List.add(slideno);
					tableName = currentTableName;
				} else if (chaptorNo.equalsIgnoreCase("26a")) {
					String[] n = new String[slide_No_List.size()];
					n = slide_No_List.toArray(n);
					Intent i;
					// Chapter 26a has two external screens, chosen by the group's first slide:
					// slide 1 opens one, and any other start opens the other.
					if (n[0].equalsIgnoreCase("1")) {
						i = new Intent(this, External_26a_Slide_1.class);
					} else {
						i = new Intent(this, External_26a_Slide_13.class);
					}
					i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					i.putExtra("slideno", n);
					i.putExtra("chaptorNo", chaptorNo);
					startActivity(i);
					slide_No_List.clear();
					slide_No_List.add(slideno);
					tableName = currentTableName;
				} else if (chaptorNo.equalsIgnoreCase("29a")) {
					String[] n = new String[slide_No_List.size()];
					n = slide_No_List.toArray(n);
					Intent i = new Intent(this, External_29a_Slide_1.class);
					i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					i.putExtra("slideno", n);
					i.putExtra("chaptorNo", chaptorNo);
					startActivity(i);
					slide_No_List.clear();
					slide_No_List.add(slideno);
					tableName = currentTableName;
				} else if (chaptorNo.equalsIgnoreCase("34b")) {
					String[] n = new String[slide_No_List.size()];
					n = slide_No_List.toArray(n);
					Intent i = new Intent(this, External_34b_Slide.class);
					i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					i.putExtra("slideno", n);
					i.putExtra("chaptorNo", chaptorNo);
					startActivity(i);
					slide_No_List.clear();
					slide_No_List.add(slideno);
					tableName = currentTableName;
				} else if (!"chapter end".equalsIgnoreCase(currentTableName)) {
					slide_No_List.clear();
					slide_No_List.add(slideno);
					tableName = currentTableName;
					onResumeMethod();
				} else {
					Intent in = new Intent(getApplicationContext(),
							Finishline.class);
					in.putExtra("Chapter", chaptorNo);
					startActivity(in);
					finish();
				}
			}
		} else {

			// The loop ends normally only when the names differ. Equal names here mean it was left
			// through the catch, so the activity closes.
			finish();
		}

	}

}
