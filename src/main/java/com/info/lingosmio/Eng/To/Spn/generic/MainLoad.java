/*
 * Runs a chapter as a chain of slide screens. This activity stays open behind them and, each time
 * it resumes, collects the next run of consecutive slides that share one reference table, then
 * launches the activity for that table type. onCreateMethod runs once to find the chapter's
 * highest slide number and the table of the starting slide. onResumeMethod then walks forward one
 * slide number at a time through slide_reffrence and dispatches. The fields carry the walk from
 * one resume to the next, so onCreateMethod has to run before the first onResumeMethod. When the
 * walk passes the last slide, _MaxSlideNo becomes -1 and the next resume opens Finishline.
 */
package com.info.lingosmio.Eng.To.Spn.generic;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.util.Log;

import com.google.analytics.tracking.android.EasyTracker;
import com.info.lingosmio.Eng.To.Spn.external_slides.Chapter10a_external12;
import com.info.lingosmio.Eng.To.Spn.external_slides.Chapter10a_external25;
import com.info.lingosmio.Eng.To.Spn.external_slides.Chapter10a_external3;
import com.info.lingosmio.Eng.To.Spn.external_slides.Chapter10a_external6;
import com.info.lingosmio.Eng.To.Spn.external_slides.Chapter10a_external9;
import com.info.lingosmio.Eng.To.Spn.external_slides.Chapter10b_external;
import com.info.lingosmio.Eng.To.Spn.external_slides.Chapter11a_external10;
import com.info.lingosmio.Eng.To.Spn.external_slides.Chapter11a_external17;
import com.info.lingosmio.Eng.To.Spn.external_slides.Chapter11a_external4;
import com.info.lingosmio.Eng.To.Spn.external_slides.Chapter12a_external1;
import com.info.lingosmio.Eng.To.Spn.external_slides.Chapter12a_external3_1;
import com.info.lingosmio.Eng.To.Spn.external_slides.Chapter13a_external1;
import com.info.lingosmio.Eng.To.Spn.external_slides.Chapter13a_external3_1;
import com.info.lingosmio.Eng.To.Spn.external_slides.Chapter14a_external36;
import com.info.lingosmio.Eng.To.Spn.external_slides.Chapter14a_external42;
import com.info.lingosmio.Eng.To.Spn.external_slides.Chapter14a_external48;
import com.info.lingosmio.Eng.To.Spn.external_slides.Chapter14a_external_slide29;
import com.info.lingosmio.Eng.To.Spn.external_slides.Chapter14b_external1;
import com.info.lingosmio.Eng.To.Spn.external_slides.Chapter14b_external13;
import com.info.lingosmio.Eng.To.Spn.external_slides.Chapter14b_external7;
import com.info.lingosmio.Eng.To.Spn.external_slides.Chapter15a_external31;
import com.info.lingosmio.Eng.To.Spn.external_slides.Chapter15a_external39;
import com.info.lingosmio.Eng.To.Spn.external_slides.Chapter15a_external46;
import com.info.lingosmio.Eng.To.Spn.external_slides.Chapter15b_external1;
import com.info.lingosmio.Eng.To.Spn.external_slides.Chapter4b_external17_1;
import com.info.lingosmio.Eng.To.Spn.external_slides.Chapter4b_external48;
import com.info.lingosmio.Eng.To.Spn.external_slides.Chapter4b_external7_1;
import com.info.lingosmio.Eng.To.Spn.external_slides.Chapter4b_externlslide_1;
import com.info.lingosmio.Eng.To.Spn.external_slides.Chapter4c_external1;
import com.info.lingosmio.Eng.To.Spn.external_slides.Chapter6a_external21;
import com.info.lingosmio.Eng.To.Spn.external_slides.Chapter6b_external1;
import com.info.lingosmio.Eng.To.Spn.external_slides.Chapter7a_external1;
import com.info.lingosmio.Eng.To.Spn.external_slides.Chapter8a_external1;
import com.info.lingosmio.Eng.To.Spn.external_slides.Chapter9a_external1;
import com.info.lingosmio.Eng.To.Spn.external_slides.Chapter9a_external6_1;
import com.info.lingosmio.Eng.To.Spn.external_slides.Chapter9a_external7_1;
import com.info.lingosmio.Eng.To.Spn.external_slides.ExternalSlide_17a_20b;
import com.info.lingosmio.Eng.To.Spn.external_slides.ExternalSlide_19a;
import com.info.lingosmio.Eng.To.Spn.external_slides.ExternalSlide_21a;
import com.info.lingosmio.Eng.To.Spn.external_slides.External_slide22a;
import com.info.lingosmio.Eng.To.Spn.external_slides.External_slide28b;
import com.info.lingosmio.Eng.To.Spn.external_slides.External_slide29a;
import com.info.lingosmio.Eng.To.Spn.external_slides.External_slide31a_32a_41a_42a_42b_43b;
import com.info.lingosmio.Help;
import com.info.lingosmio.R;
import com.info.lingosmio.constants.ImageUtils;
import com.info.lingosmio.constants.UserInfoConstants;
import com.info.lingosmio.helper.GoogleAnalyticsHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class MainLoad extends Activity {
	/**
	 * slideno is the slide number the walk has reached. tableName is the table of the run being
	 * collected and currentTableName is the table of the slide read most recently; a run ends when
	 * the two differ. The value "chapter end" in currentTableName marks that the walk went past
	 * the last slide.
	 */
	String slideno = null, tableName, currentTableName;

	/**
	 * Highest slide number of the chapter, or -1 once onResumeMethod has walked past it. onResume
	 * checks for -1 to show Finishline instead of walking again.
	 */
	Integer _MaxSlideNo = 0;
	/**
	 * Slide numbers of the run being collected, in walk order. After each dispatch it is reset to
	 * hold only the first slide of the next run, and the external-slide branches choose a class by
	 * its first element.
	 */
	ArrayList< String> slide_No_List;
	/**
	 * Chapter id such as "4b" or "10a"; it filters every query and is passed on as the "chaptorNo"
	 * extra of each launched screen.
	 */
	String chaptorNo;

	/**
	 * Reads the chapter and the optional starting slide from the launching intent, prepares the
	 * walk, and starts analytics tracking.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.e("MainLoad class", "onCreate");
		setContentView(R.layout.mainload);

		chaptorNo = getIntent().getStringExtra("chaptorNo");
		// Publishes the chapter id in a shared static so that other screens can read it.
		UserInfoConstants.chapterName = chaptorNo;
		slideno = getIntent().getStringExtra("slideno");
		slide_No_List = new ArrayList< String>();
		// Must run before onResume, which follows onCreate, because onResumeMethod needs
		// tableName, currentTableName, _MaxSlideNo and the seeded slide_No_List that this sets.
		onCreateMethod();
		EasyTracker.getInstance(this).activityStart(this); 
		// Builds a screen name from the learned language with its first letter upper-cased; for
		// example "spanish" and chapter "4b" give "Dashboard Spanish Chap-4b". An empty language
		// string would make substring(0,1) throw.
		GoogleAnalyticsHelper.pushOpenScreenEvent(this, "Dashboard "+UserInfoConstants.str_learnLang.substring(0,1).toUpperCase()+UserInfoConstants. str_learnLang.substring(1)+" Chap-"+chaptorNo);
	}

	@Override
	protected void onStart() {
		super.onStart();
		Log.e("MainLoad class", "onStart");
	}
	/**
	 * Every return from a launched slide screen lands here, so each resume either ends the chapter
	 * or dispatches the next run.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		Log.e("MainLoad class", "onResume");
		// -1 is set only by onResumeMethod after the walk passes the last slide, so the resume
		// that follows the final run opens the finish screen and closes this activity.
		if (_MaxSlideNo == -1){
			Intent in=new Intent(getApplicationContext(), Finishline.class);
			in.putExtra("Chapter", chaptorNo);
			startActivity(in);
			finish();
		}else{
			Log.d("-----_MaxSlideNo", "" + _MaxSlideNo);
			new ImageUtils(this);
			// Continues the walk from the slide number left in slideno by the previous pass.
			onResumeMethod();
		}
		
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pairs with the activityStart call in onCreate.
		EasyTracker.getInstance(this).activityStop(this);
		tableName = null;
  		currentTableName = null;
		chaptorNo = null;
		slideno = null;
		_MaxSlideNo = null;
		slide_No_List = null;
	}

	/**
	 * Closes the activity on back press
	 */
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
	}
	
	

	/**
	 * Reads the highest slide number of the chapter and the table of the
	 * starting slide.
	 */
	synchronized void onCreateMethod() {
		// Each call builds its own database helper and closes the database before returning.
		Help help = new Help(this);
		SQLiteDatabase db = help.getReadableDatabase();
		Cursor cursor=null;
		try {
 		String[] selectionArgs={String.valueOf(chaptorNo)};
 		// Collects every slide number of the chapter so that the highest one can be found.
 		cursor = db.rawQuery("select slide_no from slide_reffrence where chapter_no =?", selectionArgs);
		cursor.moveToFirst();
		List<Integer> no_list=new ArrayList<Integer>();
		no_list.clear();
		while (!cursor.isAfterLast()) {
			// Slide numbers are stored as text and parsed here; a value that is not a number
			// throws, and the catch below finishes the activity.
			no_list.add(Integer.parseInt(cursor.getString(0)));
			cursor.moveToNext();
		}
		// Sorting as integers rather than strings matters: rows "3", "10" and "2" sort to [2, 3,
		// 10], so the maximum is 10, not 3. With no rows for the chapter, get(-1) throws and the
		// activity finishes.
		Collections.sort(no_list);
		_MaxSlideNo =no_list.get(no_list.size()-1);
		Log.d("-----_MaxSlideNo",""+_MaxSlideNo);
		no_list.clear();
		cursor.close();
		cursor=null;
		// Either branch looks up the starting slide. The same value fills both placeholders of in
		// (?,?), so only rows with that one slide number match.
		if (slideno == null) {
			cursor = db.rawQuery("select slide_no,reff_tbl_name from slide_reffrence where slide_no in (?,?) and chapter_no=?",
							new String[]{String.valueOf(slideno), String.valueOf(slideno), String.valueOf(chaptorNo)});
		} else {
			cursor = db.rawQuery("select slide_no,reff_tbl_name from slide_reffrence where slide_no in (?,?) and chapter_no=?",
							new String[]{String.valueOf(slideno), String.valueOf(slideno), String.valueOf(chaptorNo)});
		}
		// If several rows share the slide number, the last row read decides slideno and tableName;
		// the slide is added to the list once.
		if (cursor.getCount() > 0) {
			cursor.moveToFirst();
			while (!cursor.isAfterLast()) {
				slideno = cursor.getString(0);
				tableName = cursor.getString(1);
				cursor.moveToNext();
			}
			slide_No_List.add(slideno);
		}
		// currentTableName starts equal to tableName, so the loop in onResumeMethod runs at least
		// once. If no row matched, tableName is still null, this line throws, and the catch
		// finishes the activity.
		currentTableName = tableName.toString();
		cursor.close();
		db.close();
		} catch(Exception e) {
			e.printStackTrace();
			if (cursor != null)
				cursor.close();
			db.close();
			finish();
		}
		
	}

	/**
	 * Collects the following slides stored in the same table and opens the
	 * activity that shows them.
	 */
	synchronized void onResumeMethod() {
		Help help = new Help(this);
		SQLiteDatabase db = help.getWritableDatabase();
		Cursor cursor = null;
		try {
		// Extends the run while each next slide is in the same table. Example with maximum 10:
		// start at "1" in vocab with list [1]; slides 2 and 3 are vocab and are added; slide 4 is
		// multiple_choice, so currentTableName changes and the loop stops with slideno "4" and
		// list [1, 2, 3].
		while (tableName.toString().equalsIgnoreCase(
				currentTableName.toString())) {
				// slideno is advanced before the lookup. After the loop it therefore names the
				// first slide of the next run, or the maximum plus one at chapter end.
				int i = Integer.parseInt(slideno);
				i = i + 1;
				slideno = String.valueOf(i);
 				if (i<=_MaxSlideNo){
				cursor = db.rawQuery(
						"select slide_no,reff_tbl_name from slide_reffrence where slide_no in (?,?) and chapter_no=?",
						new String[]{String.valueOf(slideno), String.valueOf(slideno), String.valueOf(chaptorNo)});
				String sno = "0";
				// When no row exists for this number, currentTableName is left unchanged, so the
				// loop just tries the next number and gaps in the numbering are skipped.
				if (cursor != null && cursor.getCount() > 0) {
					cursor.moveToFirst();
					while (!cursor.isAfterLast()) {
						sno = cursor.getString(0);
						String rtableName = cursor.getString(1);
						Log.d("newSlideNo", "" + sno);
						Log.d("newTable", "" + rtableName);
						currentTableName = rtableName;
						cursor.moveToNext();
					}
				// Only slides of the same table join the run. A slide of another table ends the
				// loop without being added, because it becomes the first slide of the next run.
				if (tableName.equalsIgnoreCase(currentTableName)){
						slide_No_List.add(sno);
						slideno = sno;
				} 
				}
					 cursor.close();
			 
  			}else{
   				// Past the highest slide: the marker ends the loop, since it never equals a real
   				// table name. The -1 makes the next onResume show Finishline.
   				currentTableName="chapter end";
 					_MaxSlideNo=-1;
 				}}
		} catch (Exception e) {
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
		// Logs each collected slide number for tracing only.
		Iterator<String> iterator = slide_No_List.iterator();
		while (iterator.hasNext()) {
			Log.d("----slideno ", "slideno  " + iterator.next());
		}
		// After the loop the two names differ, so tableName still names the finished run and
		// selects the screen to open.
		if (!tableName.toString().equalsIgnoreCase(currentTableName.toString())) {
			if (tableName.equalsIgnoreCase("vocab")) {
				// Every launching branch passes the run as a String array under "slideno",
				// together with the chapter. It then resets the list to the next run's first slide
				// and moves tableName on, so the next resume starts a new run. The vocab and
				// multiple_choice launches add no FLAG_ACTIVITY_NEW_TASK, unlike the others.
				Intent i = new Intent(this, Vocab1.class);
				String[] n = new String[slide_No_List.size()];
				String n1[] = slide_No_List.toArray(n);
				i.putExtra("slideno", n1);
				i.putExtra("chaptorNo", chaptorNo);
				this.startActivity(i);
				slide_No_List.clear();
				slide_No_List.add(slideno);
				// Only this branch trims the next table name before storing it.
				tableName = currentTableName.trim();
			} else if (tableName.equalsIgnoreCase("multiple_choice")) {
				String[] n = new String[slide_No_List.size()];
				String n1[] = slide_No_List.toArray(n);
				Intent i = new Intent(this, Multichoice1.class);
				i.putExtra("slideno", n1);
				i.putExtra("chaptorNo", chaptorNo);
				this.startActivity(i);
				slide_No_List.clear();
				slide_No_List.add(slideno);
				tableName = currentTableName;
			}  else if (tableName.equalsIgnoreCase("full_translation")) {
				String[] n = new String[slide_No_List.size()];
				String n1[] = slide_No_List.toArray(n);
				Intent i = new Intent(this, Fulltranslation1.class);
				i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				i.putExtra("slideno", n1);
				i.putExtra("chaptorNo", chaptorNo);
				this.startActivity(i);
				slide_No_List.clear();
				slide_No_List.add(slideno);
				tableName = currentTableName;
			} else if (tableName.equalsIgnoreCase("top_sliding")) {
				String[] n = new String[slide_No_List.size()];
				String n1[] = slide_No_List.toArray(n);
				Intent i = new Intent(this,Topslide1.class);
				i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				i.putExtra("slideno", n1);
				i.putExtra("chaptorNo", chaptorNo);
				this.startActivity(i);
				slide_No_List.clear();
				slide_No_List.add(slideno);
				tableName = currentTableName;
			} else if (tableName.equalsIgnoreCase("fillinblank")) {
				String[] n = new String[slide_No_List.size()];
				String n1[] = slide_No_List.toArray(n);
				Intent i = new Intent(this,Fillintheblanks1.class);
				i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				i.putExtra("slideno", n1);
				i.putExtra("chaptorNo", chaptorNo);
				this.startActivity(i);
				slide_No_List.clear();
				slide_No_List.add(slideno);
				tableName = currentTableName;
			} else if (tableName.equalsIgnoreCase("left_sliding")) {
				Log.d("Inside LeftSlide", "Inside LeftSlide");
				String[] n = new String[slide_No_List.size()];
				String n1[] = slide_No_List.toArray(n);
				Intent i = new Intent(this, Leftslide1.class);
				i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				i.putExtra("slideno", n1);
				i.putExtra("chaptorNo", chaptorNo);
				this.startActivity(i);
				slide_No_List.clear();
				slide_No_List.add(slideno);
				tableName = currentTableName;
			} else if (tableName.equalsIgnoreCase("jumbled_words")) {
				String[] n = new String[slide_No_List.size()];
				String n1[] = slide_No_List.toArray(n);
				Intent i = new Intent(this, JumbleWord1.class);
				i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				i.putExtra("slideno", n1);
				i.putExtra("chaptorNo", chaptorNo);
				this.startActivity(i);
				slide_No_List.clear();
				slide_No_List.add(slideno);
				tableName = currentTableName;
			}else if (tableName.equalsIgnoreCase("quen_ans")) {
				String[] n = new String[slide_No_List.size()];
				String n1[] = slide_No_List.toArray(n);
				Intent i = new Intent(this, QuestionAnswer1.class);
				i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				i.putExtra("slideno", n1);
				i.putExtra("chaptorNo", chaptorNo);
				this.startActivity(i);
				slide_No_List.clear();
				slide_No_List.add(slideno);
				tableName = currentTableName;
			}else if (tableName.equalsIgnoreCase("conversation")) {
				String[] n = new String[slide_No_List.size()];
				String n1[] = slide_No_List.toArray(n);
				Intent i = new Intent(this,Conversation_external.class);
				i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				i.putExtra("slideno", n1);
				i.putExtra("chaptorNo", chaptorNo);
				this.startActivity(i);
				slide_No_List.clear();
				slide_No_List.add(slideno);
				tableName = currentTableName;
			} else if (tableName.equalsIgnoreCase("match_column")) {
				// Runs of match_column are never launched. At chapter end the finish screen opens;
				// otherwise the run is dropped and the walk goes straight on to the next one.
				if ("chapter end".equalsIgnoreCase(currentTableName)){
					Intent in=new Intent(getApplicationContext(), Finishline.class);
					in.putExtra("Chapter", chaptorNo);
 					startActivity(in);
					finish();
				}else{
					slide_No_List.clear();
					slide_No_List.add(slideno);
					tableName = currentTableName;
					// The recursive call opens its own database, since this pass already closed
					// it, and it dispatches the next run in the same resume.
					onResumeMethod();
				}
			} else if ("chapter end".equalsIgnoreCase(currentTableName) && !tableName.equalsIgnoreCase("external_slide")){
				Intent in=new Intent(getApplicationContext(), Finishline.class);
				in.putExtra("Chapter", chaptorNo);
 					startActivity(in);
				finish();
			}
			
//For External Slide Intent
			else if (tableName.equalsIgnoreCase("external_slide")) {
				Log.e("--------------------", "------------------externalSlidesOfChapFrm3To15-------------------------");
				Log.e("chaptorNo", chaptorNo);
				Log.e("slide_No_List", slide_No_List.toString());
				// External slides open chapter-specific classes. For the chapters up to 15b, the
				// first slide number of the run, n1[0], picks the class.
				if(chaptorNo.equalsIgnoreCase("4b")){
					String[] n = new String[slide_No_List.size()];
					String n1[] = slide_No_List.toArray(n);
					Intent i = null;
					// Example: in chapter 4b a run ["7", "8"] has n1[0] = "7" and opens
					// Chapter4b_external7_1.
					if (n1[0].equalsIgnoreCase("1")){
						i = new Intent(this, Chapter4b_externlslide_1.class);
					}
					else if (n1[0].equalsIgnoreCase("7")){
						i = new Intent(this, Chapter4b_external7_1.class);
					}
					else if (n1[0].equalsIgnoreCase("17")){
						i = new Intent(this, Chapter4b_external17_1.class);
					}
					else if (n1[0].equalsIgnoreCase("48")){
						i = new Intent(this, Chapter4b_external48.class);
					}
					// If no class matches the first slide, nothing is launched and the list and
					// tableName are left unchanged.
					if (i != null) {
						i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						i.putExtra("slideno", n1);
						i.putExtra("chaptorNo", chaptorNo);
						this.startActivity(i);
						slide_No_List.clear();
						slide_No_List.add(slideno);
						tableName = currentTableName;
					}
				}
				else if(chaptorNo.equalsIgnoreCase("4c")){
					String[] n = new String[slide_No_List.size()];
					String n1[] = slide_No_List.toArray(n);
					Intent i = null;
					if (n1[0].equalsIgnoreCase("1")){
						i = new Intent(this, Chapter4c_external1.class);
					}
					if (i != null) {
						i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						i.putExtra("slideno", n1);
						i.putExtra("chaptorNo", chaptorNo);
						this.startActivity(i);
						slide_No_List.clear();
						slide_No_List.add(slideno);
						tableName = currentTableName;
					}
				}
				else if(chaptorNo.equalsIgnoreCase("6a")){
					String[] n = new String[slide_No_List.size()];
					String n1[] = slide_No_List.toArray(n);
					Intent i = null;
					if (n1[0].equalsIgnoreCase("21")){
						i = new Intent(this, Chapter6a_external21.class);
					}
					if (i != null) {
						i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						i.putExtra("slideno", n1);
						i.putExtra("chaptorNo", chaptorNo);
						this.startActivity(i);
						slide_No_List.clear();
						slide_No_List.add(slideno);
						tableName = currentTableName;
					}
				}
				else if(chaptorNo.equalsIgnoreCase("6b")){
					String[] n = new String[slide_No_List.size()];
					String n1[] = slide_No_List.toArray(n);
					Intent i = null;
					if (n1[0].equalsIgnoreCase("1")){
						i = new Intent(this, Chapter6b_external1.class);
					}
					if (i != null) {
						i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						i.putExtra("slideno", n1);
						i.putExtra("chaptorNo", chaptorNo);
						this.startActivity(i);
						slide_No_List.clear();
						slide_No_List.add(slideno);
						tableName = currentTableName;
					}
				}
				else if(chaptorNo.equalsIgnoreCase("7a")){
					String[] n = new String[slide_No_List.size()];
					String n1[] = slide_No_List.toArray(n);
					Intent i = null;
					if (n1[0].equalsIgnoreCase("1")){
						i = new Intent(this, Chapter7a_external1.class);
					}
					if (i != null) {
						i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						i.putExtra("slideno", n1);
						i.putExtra("chaptorNo", chaptorNo);
						this.startActivity(i);
						slide_No_List.clear();
						slide_No_List.add(slideno);
						tableName = currentTableName;
					}
				}
				else if(chaptorNo.equalsIgnoreCase("8a")){
					String[] n = new String[slide_No_List.size()];
					String n1[] = slide_No_List.toArray(n);
					Intent i = null;
					if (n1[0].equalsIgnoreCase("1")){
						i = new Intent(this, Chapter8a_external1.class);
					}
					if (i != null) {
						i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						i.putExtra("slideno", n1);
						i.putExtra("chaptorNo", chaptorNo);
						this.startActivity(i);
						slide_No_List.clear();
						slide_No_List.add(slideno);
						tableName = currentTableName;
					}
				}
				else if(chaptorNo.equalsIgnoreCase("9a")){
					String[] n = new String[slide_No_List.size()];
					String n1[] = slide_No_List.toArray(n);
					Intent i = null;
 					// Separate ifs rather than else-if; the compared numbers are distinct, so at
 					// most one of them sets the intent.
 					if (n1[0].equalsIgnoreCase("1")){
						i = new Intent(this, Chapter9a_external1.class);
					}
					if (n1[0].equalsIgnoreCase("6")){
						i = new Intent(this, Chapter9a_external6_1.class);
					}
					if (n1[0].equalsIgnoreCase("7")){
						i = new Intent(this, Chapter9a_external7_1.class);
					}
					if (i != null) {
						i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						i.putExtra("slideno", n1);
						i.putExtra("chaptorNo", chaptorNo);
						this.startActivity(i);
						slide_No_List.clear();
						slide_No_List.add(slideno);
						tableName = currentTableName;
					}
				}
				else if(chaptorNo.equalsIgnoreCase("10a")){
					String[] n = new String[slide_No_List.size()];
					String n1[] = slide_No_List.toArray(n);
					Intent i = null;
					// Same pattern for 10a, choosing among five classes by the run's first slide.
					if (n1[0].equalsIgnoreCase("3")){
						i = new Intent(this, Chapter10a_external3.class);
					}
					if (n1[0].equalsIgnoreCase("6")){
						i = new Intent(this, Chapter10a_external6.class);
					}
					if (n1[0].equalsIgnoreCase("9")){
						i = new Intent(this, Chapter10a_external9.class);
					}
					if (n1[0].equalsIgnoreCase("12")){
						i = new Intent(this, Chapter10a_external12.class);
					}
					if (n1[0].equalsIgnoreCase("25")){
						i = new Intent(this, Chapter10a_external25.class);
					}
					if (i != null) {
						i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						i.putExtra("slideno", n1);
						i.putExtra("chaptorNo", chaptorNo);
						this.startActivity(i);
						slide_No_List.clear();
						slide_No_List.add(slideno);
						tableName = currentTableName;
					}
				}
				else if(chaptorNo.equalsIgnoreCase("10b")){
					String[] n = new String[slide_No_List.size()];
					String n1[] = slide_No_List.toArray(n);
					Intent i = null;
					if (n1[0].equalsIgnoreCase("1")){
						i = new Intent(this, Chapter10b_external.class);
 					}
					if (i != null) {
						i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						i.putExtra("slideno", n1);
						i.putExtra("chaptorNo", chaptorNo);
						this.startActivity(i);
						slide_No_List.clear();
						slide_No_List.add(slideno);
						tableName = currentTableName;
					}
				}
				else if(chaptorNo.equalsIgnoreCase("11a")){
					String[] n = new String[slide_No_List.size()];
					String n1[] = slide_No_List.toArray(n);
					Intent i = null;
					if (n1[0].equalsIgnoreCase("4")){
						i = new Intent(this, Chapter11a_external4.class);
					}
					if (n1[0].equalsIgnoreCase("10")){
						i = new Intent(this, Chapter11a_external10.class);
					}
					if (n1[0].equalsIgnoreCase("17")){
						i = new Intent(this, Chapter11a_external17.class);
					}
					if (i != null) {
						i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						i.putExtra("slideno", n1);
						i.putExtra("chaptorNo", chaptorNo);
						this.startActivity(i);
						slide_No_List.clear();
						slide_No_List.add(slideno);
						tableName = currentTableName;
					}
				}
				else if(chaptorNo.equalsIgnoreCase("12a")){
					String[] n = new String[slide_No_List.size()];
					String n1[] = slide_No_List.toArray(n);
					Intent i = null;
					if (n1[0].equalsIgnoreCase("1")){
						i = new Intent(this, Chapter12a_external1.class);
					}
					if (n1[0].equalsIgnoreCase("3")){
						i = new Intent(this, Chapter12a_external3_1.class);
					}
					if (i != null) {
						i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						i.putExtra("slideno", n1);
						i.putExtra("chaptorNo", chaptorNo);
						this.startActivity(i);
						slide_No_List.clear();
						slide_No_List.add(slideno);
						tableName = currentTableName;
					}
				}
				else if(chaptorNo.equalsIgnoreCase("13a")){
					String[] n = new String[slide_No_List.size()];
					String n1[] = slide_No_List.toArray(n);
					Intent i = null;
					if (n1[0].equalsIgnoreCase("1")){
						i = new Intent(this, Chapter13a_external1.class);
					}
					if (n1[0].equalsIgnoreCase("3")){
						i = new Intent(this, Chapter13a_external3_1.class);
					}
					if (i != null) {
						i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						i.putExtra("slideno", n1);
						i.putExtra("chaptorNo", chaptorNo);
						this.startActivity(i);
						slide_No_List.clear();
						slide_No_List.add(slideno);
						tableName = currentTableName;
					}
				}
				else if(chaptorNo.equalsIgnoreCase("14a")){
					String[] n = new String[slide_No_List.size()];
					String n1[] = slide_No_List.toArray(n);
					Intent i = null;
					// Chapter 14a matches slide numbers in the 29 to 48 range, so a run that
					// starts on any other number launches nothing.
					if (n1[0].equalsIgnoreCase("29")){
						i = new Intent(this, Chapter14a_external_slide29.class);
					}
					if (n1[0].equalsIgnoreCase("36")){
						i = new Intent(this, Chapter14a_external36.class);
					}
					if (n1[0].equalsIgnoreCase("42")){
						i = new Intent(this, Chapter14a_external42.class);
					}
					if (n1[0].equalsIgnoreCase("48")){
						i = new Intent(this, Chapter14a_external48.class);
					}
					if (i != null) {
						i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						i.putExtra("slideno", n1);
						i.putExtra("chaptorNo", chaptorNo);
						this.startActivity(i);
						slide_No_List.clear();
						slide_No_List.add(slideno);
						tableName = currentTableName;
					}
				}
				else if(chaptorNo.equalsIgnoreCase("14b")){
					String[] n = new String[slide_No_List.size()];
					String n1[] = slide_No_List.toArray(n);
					Intent i = null;
					if (n1[0].equalsIgnoreCase("1")){
						i = new Intent(this, Chapter14b_external1.class);
					}
					if (n1[0].equalsIgnoreCase("7")){
						i = new Intent(this, Chapter14b_external7.class);
					}
					if (n1[0].equalsIgnoreCase("13")){
						i = new Intent(this, Chapter14b_external13.class);
					}
					if (i != null) {
						i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						i.putExtra("slideno", n1);
						i.putExtra("chaptorNo", chaptorNo);
						this.startActivity(i);
						slide_No_List.clear();
						slide_No_List.add(slideno);
						tableName = currentTableName;
					}
				}
				else if(chaptorNo.equalsIgnoreCase("15a")){
					String[] n = new String[slide_No_List.size()];
					String n1[] = slide_No_List.toArray(n);
					Intent i = null;
					if (n1[0].equalsIgnoreCase("31")){
						i = new Intent(this, Chapter15a_external31.class);
					}
					if (n1[0].equalsIgnoreCase("39")){
						i = new Intent(this, Chapter15a_external39.class);
					}
					if (n1[0].equalsIgnoreCase("46")){
						i = new Intent(this, Chapter15a_external46.class);
					}
					if (i != null) {
						i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						i.putExtra("slideno", n1);
						i.putExtra("chaptorNo", chaptorNo);
						this.startActivity(i);
						slide_No_List.clear();
						slide_No_List.add(slideno);
						tableName = currentTableName;
					}
				}
				else if(chaptorNo.equalsIgnoreCase("15b")){
					String[] n = new String[slide_No_List.size()];
					String n1[] = slide_No_List.toArray(n);
					Intent i = null;
					if (n1[0].equalsIgnoreCase("1")){
						i = new Intent(this, Chapter15b_external1.class);
					}
					if (i != null) {
						i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						i.putExtra("slideno", n1);
						i.putExtra("chaptorNo", chaptorNo);
						this.startActivity(i);
						slide_No_List.clear();
						slide_No_List.add(slideno);
						tableName = currentTableName;
					}
				}
				
				else if(chaptorNo.equalsIgnoreCase("19a")){
					String[] n = new String[slide_No_List.size()];
					String n1[] = slide_No_List.toArray(n);
					Intent i = new Intent(this,ExternalSlide_19a.class);
					i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					i.putExtra("slideno", n1);
					i.putExtra("chaptorNo", chaptorNo);
					this.startActivity(i);
					slide_No_List.clear();
					slide_No_List.add(slideno);
					tableName = currentTableName;
				}
				else if(chaptorNo.equalsIgnoreCase("17a")||chaptorNo.equalsIgnoreCase("20b")){
					String[] n = new String[slide_No_List.size()];
					String n1[] = slide_No_List.toArray(n);
					Intent i = new Intent(this,ExternalSlide_17a_20b.class);
					i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					i.putExtra("slideno", n1);
					i.putExtra("chaptorNo", chaptorNo);
					this.startActivity(i);
					slide_No_List.clear();
					slide_No_List.add(slideno);
					tableName = currentTableName;
				}
				else if(chaptorNo.equalsIgnoreCase("21a")){
					String[] n = new String[slide_No_List.size()];
					String n1[] = slide_No_List.toArray(n);
					// This launch carries no "slideno" or "chaptorNo" extras, although the list
					// and tableName are still advanced.
					Intent i = new Intent(this,ExternalSlide_21a.class);
					i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					this.startActivity(i);
					slide_No_List.clear();
					slide_No_List.add(slideno);
					tableName = currentTableName;
				}
				
				else if(chaptorNo.equalsIgnoreCase("22a")){
					String[] n = new String[slide_No_List.size()];
					String n1[] = slide_No_List.toArray(n);
					Intent i = new Intent(this,External_slide22a.class);
					i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					i.putExtra("slideno", n1);
					i.putExtra("chaptorNo", chaptorNo);
					this.startActivity(i);
					slide_No_List.clear();
					slide_No_List.add(slideno);
					tableName = currentTableName;
				}
				
				else if(chaptorNo.equalsIgnoreCase("29a")){
					String[] n = new String[slide_No_List.size()];
					String n1[] = slide_No_List.toArray(n);
					Intent i = new Intent(this,External_slide29a.class);
					i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					i.putExtra("slideno", n1);
					i.putExtra("chaptorNo", chaptorNo);
					this.startActivity(i);
					slide_No_List.clear();
					slide_No_List.add(slideno);
					tableName = currentTableName;
				}else if(chaptorNo.equalsIgnoreCase("28b")){
					String[] n = new String[slide_No_List.size()];
					String n1[] = slide_No_List.toArray(n);
					Intent i = new Intent(this,External_slide28b.class);
					i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					i.putExtra("slideno", n1);
					i.putExtra("chaptorNo", chaptorNo);
					this.startActivity(i);
					slide_No_List.clear();
					slide_No_List.add(slideno);
					tableName = currentTableName;
				}
				else if(chaptorNo.equalsIgnoreCase("31a")||chaptorNo.equalsIgnoreCase("32a")||chaptorNo.equalsIgnoreCase("41a")||chaptorNo.equalsIgnoreCase("42a")||chaptorNo.equalsIgnoreCase("42b")||chaptorNo.equalsIgnoreCase("43b")){
					String[] n = new String[slide_No_List.size()];
					String n1[] = slide_No_List.toArray(n);
					Intent i = new Intent(this,External_slide31a_32a_41a_42a_42b_43b.class);
					i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					i.putExtra("slideno", n1);
					i.putExtra("chaptorNo", chaptorNo);
					this.startActivity(i);
					slide_No_List.clear();
					slide_No_List.add(slideno);
					tableName = currentTableName;
				}
				
//For External Slide Intent	END
			else if ("chapter end".equalsIgnoreCase(currentTableName)){
				Intent in=new Intent(getApplicationContext(), Finishline.class);
				in.putExtra("Chapter", chaptorNo);
				startActivity(in);
				finish();
			}
			else {
				// Otherwise the run is skipped like a match_column run, and the walk recurses to
				// the next one at once.
				slide_No_List.clear();
				slide_No_List.add(slideno);
				tableName = currentTableName;
				onResumeMethod();
			}
		}
			
		}
		else {
			finish();
		}
		
	}
	

}
