/*
 * Steps through one chapter's slides in order and opens a screen for each run of consecutive
 * slides that share a reference table. onCreate reads the chapter and starting slide from the
 * intent, and onCreateMethod looks up the chapter's highest slide number and the starting slide's
 * table. Each onResume also runs when a launched screen returns, and it calls onResumeMethod to
 * walk forward until the table changes. That call then starts the activity for the finished group,
 * passing its slide numbers. The fields carry the walk between calls, and once the walk passes the
 * last slide, _MaxSlideNo becomes -1 and the next resume opens the chapter finish screen.
 */
package com.info.lingosmio.ThaiToEng.generic;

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

	/* declare of variables start */
	ArrayList<String> slide_No_List;
	String chaptorNo;

	/**
	 * slideno is the walk's current position as text. tableName is the table of the group being
	 * collected, currentTableName is the table of the last slide read, and the walk stops when the
	 * two differ.
	 */
	String slideno = null, tableName, currentTableName;
	/**
	 * Highest slide number of the chapter, set in onCreateMethod; it becomes -1 once the walk has
	 * gone past it.
	 */
	Integer _MaxSlideNo =0;

	/* declare of variables end */

	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		Log.e("MainLoad class", "onCreate");
		setContentView(R.layout.mainload);
		
		chaptorNo = getIntent().getStringExtra("chaptorNo");
		slideno = getIntent().getStringExtra("slideno");
		slide_No_List = new ArrayList<String>();
         // Must run before onResume so that _MaxSlideNo, tableName, currentTableName and the first
         // list entry are ready for the walk.
         onCreateMethod();
		
        // get an Analytics tracker.
     	EasyTracker.getInstance(this).activityStart(this);
     	
 		// track chapter loading.
     	GoogleAnalyticsHelper.pushOpenScreenEvent(this, "Dashboard " + (UserInfoConstants.str_learnLang.substring(0, 1).toUpperCase() + UserInfoConstants.str_learnLang.substring(1)) + " Chap-" + chaptorNo); 
	}

	
	protected void onStart() {
		super.onStart();
		Log.e("MainLoad class", "onStart");
	}

   
    protected void onResume() {
        super.onResume();
		Log.e("MainLoad class", "onResume");
		
		// onResumeMethod sets -1 when it steps past the last slide, so the group launched then was
		// the final one and returning here means the chapter is done.
		if(_MaxSlideNo==-1){
		
			
			   // on Chapter complete.
			Intent in = new Intent(getApplicationContext(), Finishline_Thai2Eng.class);
			in.putExtra("Chapter", chaptorNo);
			startActivity(in);
			finish();
	  }
		else{		
		
			Log.d("-----_MaxSlideNo", ""+_MaxSlideNo);
			
        	new ImageUtils(this);
        	
	     	// call on resume method. 
	    	onResumeMethod();
		}
    }
    
    protected void onDestroy() {
		super.onDestroy();

		 // stop the analytics tracking
 		EasyTracker.getInstance(this).activityStop(this);
 		
 		//garbage collection
 		tableName=null;
 		currentTableName=null;
 		chaptorNo=null;
 		slideno=null;
 		_MaxSlideNo = null;
 		slide_No_List = null;
	}
    
    public void onBackPressed() {
		super.onBackPressed();
		finish();
    }

	/**
	 * Finds the chapter's highest slide number, then the reference table of the starting slide,
	 * which seeds tableName, currentTableName and slide_No_List. Any exception closes the database
	 * and finishes the activity; this includes an empty chapter, where numbers.get(-1) throws.
	 */
	synchronized void onCreateMethod() {

		Help help = new Help(this);
		SQLiteDatabase db = help.getReadableDatabase();
		Cursor cursor = null;

		try {

			String [] selectionArgs = new String[]{String.valueOf(chaptorNo)};
		    cursor = db.rawQuery("select slide_no from slide_reffrence_thai2eng where chapter_no =? order by slide_no ",selectionArgs);
            cursor.moveToFirst();
            
            List<Integer> numbers = new ArrayList<Integer>();
            numbers.clear();
            while (!cursor.isAfterLast()) {
  	 			// slide_no is read as text and parsed, so a non-numeric value throws and the catch
  	 			// ends the activity.
  	 			numbers.add(Integer.parseInt(cursor.getString(0)));
  	 			cursor.moveToNext();
  	 		}
            
            // If the column holds text, the query's order is lexical, for example 1, 10, 11, 12,
            // 2, ..., 9, whose last entry is 9. After the numeric sort the last element is 12, the
            // true maximum.
            Collections.sort(numbers); 	   
            _MaxSlideNo = numbers.get(numbers.size()-1);
           
            Log.d("-----_MaxSlideNo", ""+_MaxSlideNo);
            numbers.clear();
            cursor.close();	
         	cursor =null;
         	
			// slide number is matched both as text and as integer
			if (slideno == null) {
				cursor = db.rawQuery("select slide_no,reff_tbl_name from slide_reffrence_thai2eng where slide_no in (?,null) and chapter_no=? order by slide_no ", new String[]{String.valueOf(slideno), String.valueOf(chaptorNo)});
			} else {
				cursor = db.rawQuery("select slide_no,reff_tbl_name from slide_reffrence_thai2eng where slide_no in (?,CAST(? AS INTEGER)) and chapter_no=? order by slide_no", new String[]{slideno, slideno, String.valueOf(chaptorNo)});
			}
		if (cursor.getCount() > 0) {
				cursor.moveToFirst();
				// When several rows match, the last row's slide number and table are kept.
				while (!cursor.isAfterLast()) {

					slideno = cursor.getString(0);
					tableName = cursor.getString(1);

					cursor.moveToNext();
				}// end of while loop..
				// Only the starting slide goes into the list; it becomes the first member of the
				// first group.
				slide_No_List.add(slideno);

			}// end of if loop..

			// tableName must be set by now; if no row matched, toString throws and the catch
			// finishes the activity.
			currentTableName = tableName.toString();

			cursor.close();
			db.close();

			}// end of try catch..
		catch (Exception e) {
			e.printStackTrace();
			cursor.close();
			db.close();
			finish();
		}
	}// end of onCreate method..

	/**
	 * Extends the current group one slide at a time, then launches the activity for tableName with
	 * the collected numbers and starts the next group from the slide that ended this one. Example:
	 * max 5, slides 1-3 vocab, 4-5 multiple_choice, start 1. The walk adds 2 and 3, meets
	 * multiple_choice at 4, launches Vocab1 with [1,2,3] and leaves the list as [4]. On the next
	 * resume it adds 5, steps to 6, which is past 5, sets -1, and launches Multichoice1 with
	 * [4,5].
	 */
	synchronized void onResumeMethod() {

		Log.d("onresume method called", "on resme method called current slide is " + slideno);
		Help help = new Help(this);
		SQLiteDatabase db = help.getWritableDatabase();
		Cursor cursor = null;

		try {
			// The loop runs while the last slide read belongs to the group's table. It ends when a
			// slide from another table is read or when the chapter-end name is set below.
			while (tableName.toString().equalsIgnoreCase(currentTableName.toString())) {
 
				int i = Integer.parseInt(slideno);
				i++;
				slideno = String.valueOf(i);
				     	
               
              if (i <= _MaxSlideNo) {
                    // slideno comes from String.valueOf of an int here, so it is plain digits. It
                    // is matched quoted and unquoted to find both text and integer slide_no
                    // values.
                    cursor = db.rawQuery("select slide_no,reff_tbl_name,id from slide_reffrence_thai2eng where slide_no in  ('" + slideno + "'," + slideno + ") and chapter_no=? order by id", new String[]{String.valueOf(chaptorNo)});

					String sno = "0";

					// A number with no rows leaves currentTableName unchanged, so gaps in the
					// numbering are skipped and the loop tries the next number.
					if (cursor != null && cursor.getCount() > 0) {

						cursor.moveToFirst();

						while (!cursor.isAfterLast()) {

							sno = cursor.getString(0);
							String rtableName = cursor.getString(1);

							Log.d("newSlideNo", new StringBuilder(String.valueOf(sno)).toString());
							Log.d("newTable", new StringBuilder(String.valueOf(rtableName)).toString());
							currentTableName = rtableName;
							cursor.moveToNext();
						}// end of while loop.
						// A slide from another table is not added; slideno then keeps that slide's
						// number, which seeds the next group's list after the launch below.
						if (tableName.equalsIgnoreCase(currentTableName)) {

							slide_No_List.add(sno);
							slideno = sno;
					 	}

					}// end of cursor count
					cursor.close();
			}
    else{   
    	// A name unequal to tableName ends the loop, and -1 tells onResume and continueWalk that
    	// no groups are left.
    	currentTableName="chapter end";
						_MaxSlideNo=-1;
					}
			}// end of while loop
		}// end of try
		catch (Exception e) {
			// Any failure during the walk closes the database and finishes the activity without
			// launching anything.
			e.printStackTrace();
			if (cursor != null)
				cursor.close();
			db.close();

			finish();
			return;
		}

		db.close();

		Log.d("----tableName", tableName);
		Log.d("----currentTableName", currentTableName);
		for (String s : slide_No_List) {
			Log.d("----slideno ", "slideno  " + s);
		}

		// The branches below dispatch on the table of the group just collected, not on the table
		// of the slide that ended it.
		if (!tableName.toString().equalsIgnoreCase(currentTableName.toString())) {

			if (tableName.equalsIgnoreCase("vocab")) {

 				Intent i = new Intent(MainLoad.this, Vocab1.class);
				// The array holds the group's slide numbers in walk order; each branch passes it
				// as the slideno extra together with the chapter.
				String[] n = new String[slide_No_List.size()];
				String[] n1 = slide_No_List.toArray(n);

				i.putExtra("slideno", n1);
				i.putExtra("chaptorNo", chaptorNo);

 				startActivity(i);
				// Resetting the list to the slide that ended the group and adopting its table lets
				// the next onResume continue the walk from there.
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
			}

			else if (tableName.equalsIgnoreCase("full_translation")) {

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
			}

			else if (tableName.equalsIgnoreCase("top_sliding")) {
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
			}

			else if (tableName.equalsIgnoreCase("fillinblank")) {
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
			}

			else if (tableName.equalsIgnoreCase("left_sliding")) {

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

			}

			else if (tableName.equalsIgnoreCase("quen_ans")) {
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
			}

			else if (tableName.equalsIgnoreCase("external_slide")) {

 				String[] n = new String[slide_No_List.size()];
				String[] n1 = slide_No_List.toArray(n);

				// n1[0] is the first slide of the group. For any other chapter or slide, nothing
				// is started; the group is passed over and the walk continues.
				if(chaptorNo.equalsIgnoreCase("4") && n1[0].equalsIgnoreCase("11")){
					 Intent i = new Intent(MainLoad.this, External_Slide_chap4__11_1_Thai2Eng.class);
	                 i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	                 i.putExtra("slideno", n1);
	                 i.putExtra("chaptorNo", chaptorNo);
				     startActivity(i);
							
				}
				else if(chaptorNo.equalsIgnoreCase("29a")){
	                 Intent i = new Intent(MainLoad.this, External_slide29a.class);
	                 i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	                 i.putExtra("slideno", n1);
	                 i.putExtra("chaptorNo", chaptorNo);
				     startActivity(i);
				}
				else{
					slide_No_List.clear();
					slide_No_List.add(slideno);
					tableName = currentTableName;
					continueWalk();
					// Returning here skips the reset below, which would otherwise clear the list
					// that the nested walk has already rebuilt for a later group.
					return;
				}

 				slide_No_List.clear();
				slide_No_List.add(slideno);
				tableName = currentTableName;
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
				// No activity is started for this table. The recursive call collects and launches
				// the following group straight away; past the chapter's last slide, the finish
				// screen opens instead.
				slide_No_List.clear();
				slide_No_List.add(slideno);
				tableName = currentTableName;
				continueWalk();

			}

		}// end of big if loop
		else {

			MainLoad.this.finish();

		}

	}// end of method

	/**
	 * Used when a group launches nothing. It opens the finish screen if the walk has already
	 * passed the last slide; otherwise it walks and dispatches the next group at once. Consecutive
	 * groups that launch nothing recurse once per group.
	 */
	private void continueWalk() {
		if (_MaxSlideNo == -1) {
			Intent in = new Intent(getApplicationContext(), Finishline_Thai2Eng.class);
			in.putExtra("Chapter", chaptorNo);
			startActivity(in);
			finish();
		} else {
			onResumeMethod();
		}
	}
}
