/*
 * Drives a chapter's slides by grouping consecutive slides that share an exercise table and
 * opening the matching exercise screen for each group. onCreate reads the chapter and starting
 * slide from the intent, then finds the chapter's highest slide number and the starting slide's
 * table. Each onResume walks forward slide by slide, collecting numbers into slide_No_List until
 * the table changes or the chapter runs out. The collected numbers go to that table's screen as a
 * string array, and the list is reseeded with the next group's first slide, so the next resume
 * continues from there. Setting _MaxSlideNo to -1 marks the chapter end, after which the next
 * resume opens the finish line screen and closes this one.
 */
package com.info.lingosmio.Hindi.To.Eng.generic;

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
	 * Slide numbers of the group being collected, as strings, beginning with the group's first
	 * slide; it is handed to the exercise screen as an array.
	 */
	ArrayList<String> slide_No_List;
	/**
	 * tableName is the table of the group being collected and currentTableName the table of the
	 * slide last looked up; the walk stops when they differ, and currentTableName becomes "chapter
	 * end" once past the last slide.
	 */
	String tableName ,currentTableName;
	String chaptorNo, slideno = null;
	/**
	 * Highest slide number in the chapter, or -1 once the walk has gone past it.
	 */
	Integer _MaxSlideNo=0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.e("MainLoad class","onCreate");
		setContentView(R.layout.mainload);
		chaptorNo = getIntent().getStringExtra("chaptorNo");
		slideno = getIntent().getStringExtra("slideno");
		
		slide_No_List=new ArrayList<String>();
		onCreateMethod();
		
		
	//Google Analytics	
		EasyTracker.getInstance(this).activityStart(this);
		// Capitalises the first letter of the learning language, so "english" in chapter 4 gives
		// "Dashboard English Chap-4".
		GoogleAnalyticsHelper.pushOpenScreenEvent(this, "Dashboard " + UserInfoConstants.str_learnLang.substring(0, 1).toUpperCase() + UserInfoConstants.str_learnLang.substring(1) +" Chap-"+chaptorNo);

	}
	
	
	@Override
    protected void onStart() 
	{
		super.onStart();
		Log.e("MainLoad class","onStart");
    }
	
	
	@Override
	protected void onResume() {
		
		super.onResume();
		Log.e("MainLoad class","onResume");
		
		// Checked before walking, so a chapter that ended on the previous pass opens the finish
		// line instead of walking again.
		if(_MaxSlideNo==-1)
		{
			Intent in=new Intent(getApplicationContext(),Finishline_Hindi2Eng.class);
			in.putExtra("Chapter",chaptorNo);
			startActivity(in);
			finish();
		}
		
		else
		{
			Log.d("-----_MaxSlideNo", "" + _MaxSlideNo);
			
			new  ImageUtils(this);
			
			onResumeMethod();
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		
		
		//Google Analytics
		EasyTracker.getInstance(this).activityStop(this);
		
		
		tableName = null;
		currentTableName = null;
		chaptorNo = null;
		slideno = null;
		_MaxSlideNo=null;
		slide_No_List=null;
		
		
	}
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
	}

	/**
	 * Sets _MaxSlideNo, seeds slide_No_List with the starting slide and sets both table names to
	 * that slide's table; onResumeMethod depends on all of these being set.
	 */
	synchronized void onCreateMethod() {
		/*
		 * get Maximum slide number
		 */
		Help help = new Help(MainLoad.this);
		SQLiteDatabase db = help.getReadableDatabase();
		Cursor cur = null;
		try {
			String[] args1 = { String.valueOf(chaptorNo) };
			cur = db.rawQuery("select slide_no from slide_reffrence_hin2eng where chapter_no =? order by slide_no ", args1);
			cur.moveToFirst();
			List<Integer> no_list = new ArrayList<Integer>();
			no_list.clear();
			while (cur.isAfterLast() == false) {
				no_list.add(Integer.parseInt(cur.getString(0)));
				cur.moveToNext();
			}
			// Sorted ascending, so the last element is the maximum; an empty chapter makes get(-1)
			// throw, which the catch turns into finish().
			Collections.sort(no_list);
			_MaxSlideNo = no_list.get(no_list.size() - 1);
			Log.d("-----_MaxSlideNo", "" + _MaxSlideNo);
			no_list.clear();
			cur.close();
			cur = null;

			/*
			 * Entry point
			 */
			if (slideno == null) {
				// The slide number is listed both quoted and bare, so a row matches whether
				// slide_no is stored as text or as a number.
				cur = db.rawQuery("select slide_no,reff_tbl_name from slide_reffrence_hin2eng where slide_no in ('" + slideno + "'," + slideno + ") and chapter_no='" + chaptorNo + "' order by slide_no ", null);
			} else {
				cur = db.rawQuery("select slide_no,reff_tbl_name from slide_reffrence_hin2eng where slide_no in ('" + slideno + "'," + slideno + ") and chapter_no='" + chaptorNo + "' order by slide_no", null);
			}
			if (cur.getCount() > 0) {
				cur.moveToFirst();
				// When several rows match, only the last row's slide number and table are kept.
				while (cur.isAfterLast() == false) {
					slideno = cur.getString(0);
					tableName = cur.getString(1);
					cur.moveToNext();
				}
				slide_No_List.add(slideno);
			}
			// If no row matched, tableName is still null and this throws, which ends the activity
			// through the catch.
			currentTableName = tableName.toString();
			cur.close();
			db.close();
		} catch (Exception e) {
			e.printStackTrace();
			if (cur != null)
				cur.close();
			db.close();
			finish();
		}

	}

	/**
	 * Walks from the current slide to the next table change, then starts the screen for the
	 * finished group. Example: slides 1-2 vocab and 3 multiple_choice, starting at 1 with the list
	 * holding ["1"]: 2 is added, 3 changes the table, Vocab1 gets ["1","2"], and the list becomes
	 * ["3"]. The next resume reaches 4, above the maximum of 3, so Multichoice1 gets ["3"] and the
	 * following resume opens the finish line.
	 */
	synchronized void onResumeMethod() {

		Log.d("onresume method called", "on resme method called current slide is " + slideno);
			String newSlideNo = slideno;
			Help help = new Help(MainLoad.this);
			SQLiteDatabase db = help.getWritableDatabase();
			Cursor cur = null;
			try {
				while (tableName.toString().equalsIgnoreCase(currentTableName.toString())) {
					newSlideNo = "" + (Integer.parseInt(slideno) + 1);
					// slideno is advanced before the lookup, so a number with no row is skipped
					// and the loop moves on to the next one.
					slideno = newSlideNo;
					if (Integer.parseInt(newSlideNo) <= _MaxSlideNo) {
						cur = db.rawQuery("select slide_no,reff_tbl_name,id from slide_reffrence_hin2eng where slide_no in  ('" + newSlideNo + "'," + newSlideNo + ") and chapter_no='" + chaptorNo + "' order by id", null);
						// Stays "0" when no row matches; currentTableName is then unchanged and
						// the loop keeps going.
						newSlideNo = "0";
						if (cur != null && cur.getCount() > 0) {
							cur.moveToFirst();
							while (cur.isAfterLast() == false) {
								newSlideNo = cur.getString(0);
								String newTable = cur.getString(1);
								Log.d("newSlideNo", "" + newSlideNo);
								Log.d("newTable", "" + newTable);
								currentTableName = newTable;
								cur.moveToNext();
							}
							// check new table and current table
							if (tableName.equalsIgnoreCase(currentTableName)) 
							{
								slide_No_List.add(newSlideNo);
								slideno = newSlideNo;
							}
						}
						if (cur != null) {
							cur.close();
						}

					} else {
						// Differs from any table name, which ends the loop; the -1 makes the next
						// onResume open the finish line.
						currentTableName = "chapter end";
						_MaxSlideNo = -1;
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
				if (cur != null)
					cur.close();
				db.close();
				finish();
				return;
			}
			db.close();
			Log.d("----tableName", tableName);
			Log.d("----currentTableName", currentTableName);
			for (String slide : slide_No_List) {
				Log.d("----slideno ", "slideno  " + slide);
			}
			// tableName still names the group just collected, so the screen is chosen by its type
			// while currentTableName already holds the next group's table.
			if (!tableName.toString().equalsIgnoreCase(currentTableName.toString())) {
				String slide[] = new String[slide_No_List.size()];
				if (tableName.equalsIgnoreCase("vocab")) {
					Intent in = new Intent(MainLoad.this, Vocab1.class);
					slide = slide_No_List.toArray(slide);
					in.putExtra("slideno", slide);
					in.putExtra("chaptorNo", chaptorNo);
					startActivity(in);
					
					// Reseeds the list with the next group's first slide and moves tableName on,
					// so the next onResume continues from that slide after the started screen
					// returns.
					slide_No_List.clear();
					slide_No_List.add(slideno);
					tableName = currentTableName.trim();
				} else if (tableName.equalsIgnoreCase("multiple_choice")) {
					slide = slide_No_List.toArray(slide);
					Intent in = new Intent(MainLoad.this, Multichoice1.class);
					in.putExtra("slideno", slide);
					in.putExtra("chaptorNo", chaptorNo);
					startActivity(in);
					slide_No_List.clear();
					slide_No_List.add(slideno);
					tableName = currentTableName;
				} else if (tableName.equalsIgnoreCase("full_translation")) {
					slide = slide_No_List.toArray(slide);
					Intent in = new Intent(MainLoad.this, Fulltranslation1.class);
					
					// Every branch here except Vocab1 and Multichoice1 starts its screen with
					// FLAG_ACTIVITY_NEW_TASK.
					in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					in.putExtra("slideno", slide);
					in.putExtra("chaptorNo", chaptorNo);
					startActivity(in);
					slide_No_List.clear();
					slide_No_List.add(slideno);
					tableName = currentTableName;
				} else if (tableName.equalsIgnoreCase("top_sliding")) {
					slide = slide_No_List.toArray(slide);
					Intent in = new Intent(MainLoad.this, Topslide1.class);
					in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					in.putExtra("slideno", slide);
					in.putExtra("chaptorNo", chaptorNo);
					startActivity(in);
					slide_No_List.clear();
					slide_No_List.add(slideno);
					tableName = currentTableName;
				} else if (tableName.equalsIgnoreCase("fillinblank")) {
					slide = slide_No_List.toArray(slide);
					Intent in = new Intent(MainLoad.this, Fillintheblanks1.class);
					in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					in.putExtra("slideno", slide);
					in.putExtra("chaptorNo", chaptorNo);
					startActivity(in);
					slide_No_List.clear();
					slide_No_List.add(slideno);
					tableName = currentTableName;
				} else if (tableName.equalsIgnoreCase("left_sliding")) {
					slide = slide_No_List.toArray(slide);
					Intent in = new Intent(MainLoad.this, Leftslide1.class);
					in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					in.putExtra("slideno", slide);
					in.putExtra("chaptorNo", chaptorNo);
					startActivity(in);
					slide_No_List.clear();
					slide_No_List.add(slideno);
					tableName = currentTableName;
				} else if (tableName.equalsIgnoreCase("jumbled_words")) {
					slide = slide_No_List.toArray(slide);
					Intent in = new Intent(MainLoad.this, JumbleWord1.class);
					in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					in.putExtra("slideno", slide);
					in.putExtra("chaptorNo", chaptorNo);
					startActivity(in);
					slide_No_List.clear();
					slide_No_List.add(slideno);
					tableName = currentTableName;
				} else if (tableName.equalsIgnoreCase("quen_ans")) {
					slide = slide_No_List.toArray(slide);
					Intent in = new Intent(MainLoad.this, QuestionAnswer1.class);
					in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					in.putExtra("slideno", slide);
					in.putExtra("chaptorNo", chaptorNo);
					startActivity(in);
					slide_No_List.clear();
					slide_No_List.add(slideno);
					tableName = currentTableName;
				} else if (tableName.equalsIgnoreCase("external_slide")) 
				{
					slide = slide_No_List.toArray(slide);	
					// Only these two chapter cases start a screen. For others the list is still
					// reset, the group is passed over and the walk continues.
					if(chaptorNo.equalsIgnoreCase("4") && slide[0].equalsIgnoreCase("11"))
					{	
						Intent in = new Intent(MainLoad.this, External_Slide_chap4__11_1.class);
						in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						in.putExtra("slideno", slide);
						in.putExtra("chaptorNo", chaptorNo);
						startActivity(in);
					}
					else if(chaptorNo.equalsIgnoreCase("29a"))
					{
						Intent in = new Intent(MainLoad.this, External_slide29a.class);
						in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						in.putExtra("slideno", slide);
						in.putExtra("chaptorNo", chaptorNo);
						startActivity(in);
					}
					else
					{
						slide_No_List.clear();
						slide_No_List.add(slideno);
						tableName = currentTableName;
						continueWalk();
						return;
					}
					slide_No_List.clear();
					slide_No_List.add(slideno);
					tableName = currentTableName;
				}
				else if (tableName.equalsIgnoreCase("conversation")) 
				{
					slide = slide_No_List.toArray(slide);
					Intent in = new Intent(MainLoad.this, Conversation_external.class);
					in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					in.putExtra("slideno", slide);
					in.putExtra("chaptorNo", chaptorNo);
					startActivity(in);
					slide_No_List.clear();
					slide_No_List.add(slideno);
					tableName = currentTableName;
				}
				else if (tableName.equalsIgnoreCase("match_column")) 
				{
					// No screen is started for this type. The group is dropped and the walk
					// continues at once, or the finish line opens at the chapter end.
					slide_No_List.clear();
					slide_No_List.add(slideno);
					tableName = currentTableName;
					continueWalk();
				}
			} else {
				finish();
			}
	}

	/**
	 * Continues without showing a screen: at the chapter end it opens the finish line, otherwise
	 * it walks to the next group straight away. The call back into the synchronized onResumeMethod
	 * works because Java monitors are reentrant on the same thread.
	 */
	private void continueWalk() {
		if (_MaxSlideNo == -1) {
			Intent in = new Intent(getApplicationContext(), Finishline_Hindi2Eng.class);
			in.putExtra("Chapter", chaptorNo);
			startActivity(in);
			finish();
		} else {
			onResumeMethod();
		}
	}

}
