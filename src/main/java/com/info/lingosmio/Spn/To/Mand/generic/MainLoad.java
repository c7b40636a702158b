/*
 * Walks through one chapter's slides in order and opens a screen for each run of consecutive
 * slides that share a reference table. onCreate reads the chapter and start slide, then finds the
 * chapter's highest slide number and the start slide's table. Each onResume collects the following
 * slides until the table changes, launches the screen for the finished run with those slide
 * numbers, and keeps the first slide of the next run for the next return. The fields tableName,
 * currentTableName, slideno, slide_No_List and _MaxSlideNo carry this position between calls. Once
 * the last slide has been passed, _MaxSlideNo becomes -1 and the next resume opens the chapter's
 * finish-line screen.
 */
package com.info.lingosmio.Spn.To.Mand.generic;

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
	 * tableName is the table of the run being collected and currentTableName is the table of the
	 * slide last looked up; a run ends as soon as the two differ.
	 */
	String chaptorNo,tableName,currentTableName;
	String slideno=null;
	/**
	 * Slide numbers of the current run, as strings; after each dispatch it is reset to hold only
	 * the slide that began the next run.
	 */
	ArrayList<String> slide_No_List;
	/**
	 * Highest slide number of the chapter, set in onCreateMethod; -1 marks that every run has been
	 * handed out and the chapter is over.
	 */
	Integer _MaxSlideNo=0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.e("MainLoad class", "onCreate");
		setContentView(R.layout.mainload);
		chaptorNo=getIntent().getStringExtra("chaptorNo");
		slideno=getIntent().getStringExtra("slideno");
		slide_No_List= new ArrayList<String>();

		/* this method finds the reff table name and slide no from slide_reffrence table through the given slide no and chapter no.*/
		onCreateMethod();
		//-- google analytics code-- start //
		EasyTracker.getInstance(this).activityStart(this); 
		// The screen name is the learned language with its first letter upper-cased, so "abc"
		// becomes "Abc", followed by the chapter number.
		GoogleAnalyticsHelper.pushOpenScreenEvent(MainLoad.this, "Dashboard "+UserInfoConstants.str_learnLang.substring(0,1).toUpperCase() + UserInfoConstants.str_learnLang.substring(1)+" Chap-"+chaptorNo);
		//-- google analytics code-- end //
	}
	@Override
	protected void onStart() {
		super.onStart();
		Log.e("MainLoad class", "onStart");
	}
	/**
	 * Runs after onCreate and again each time the user comes back from a launched slide screen, so
	 * every return moves the chapter on by one run.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		Log.e("MainLoad class", "onResume");

		/*check whether the end of the chapter has been reached (_MaxSlideNo is set to -1) */
		if(_MaxSlideNo==-1){
			Intent in=new Intent(getApplicationContext(),Finishline_Spn2Mand.class);
			in.putExtra("Chapter", UserInfoConstants.origionalChapterName);
			startActivity(in);
			finish();
		}
		else{
			Log.d("-----_MaxSlideNo", ""+_MaxSlideNo);
			new ImageUtils(MainLoad.this);
			onResumeMethod();
		}
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();

		//-- google analytics code-- start //
		EasyTracker.getInstance(this).activityStop(this); 
		
		//-- google analytics code-- end //
		
		tableName=null;
		currentTableName=null;
		chaptorNo=null;
		slideno=null;
		_MaxSlideNo=null;
		slide_No_List=null;
	}
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
	}
	/**
	 * Leaves tableName and currentTableName equal so the loop in onResumeMethod can start from the
	 * given slide. Any failure closes the cursor and database and finishes the activity. A chapter
	 * with no slides also fails here, because get(-1) throws.
	 */
	synchronized void onCreateMethod() {
		Help h=new Help(MainLoad.this);
		SQLiteDatabase db=h.getReadableDatabase();
		Cursor c=null;
		try{
			String[] chapterno={String.valueOf(chaptorNo)};

			c=db.rawQuery("select slide_no from slide_reffrence_spn2mad where chapter_no =? order by slide_no ",chapterno);
			c.moveToFirst();

			List<Integer> no_list = new ArrayList<Integer>();
			no_list.clear();
			while (!c.isAfterLast()) {
				// slide_no is read as text and parsed, so the sort is numeric: 2, 10, 9 sorts to
				// 2, 9, 10 and 10 becomes the maximum.
				no_list.add(Integer.parseInt(c.getString(0)));
				c.moveToNext();
			}
			Collections.sort(no_list);
			_MaxSlideNo=no_list.get(no_list.size()-1);
			Log.d("-----_MaxSlideNo", ""+_MaxSlideNo);
			no_list.clear();

			c.close();
			c=null;

			// Both branches run the same query, and both placeholders get the same value, so the
			// IN clause matches just that one slide number.
			if(slideno==null){

				c = db.rawQuery("select slide_no,reff_tbl_name from slide_reffrence_spn2mad where slide_no in (?,?) and chapter_no=? order by slide_no ",
						new String[]{String.valueOf(slideno), String.valueOf(slideno), String.valueOf(chaptorNo)});
			}
			else{

				c = db.rawQuery("select slide_no,reff_tbl_name from slide_reffrence_spn2mad where slide_no in (?,?) and chapter_no=? order by slide_no",
						new String[]{String.valueOf(slideno), String.valueOf(slideno), String.valueOf(chaptorNo)});
			}

			if(c.getCount()>0){
				// With several matching rows the last one in slide_no order wins, and the slide is
				// added to the run only once.
				for (c.moveToFirst(); !c.isAfterLast(); c.moveToNext()) {
					slideno = c.getString(0);
					tableName=c.getString(1);
				}
				slide_No_List.add(slideno);
			}
			// Starting with both names equal is what lets the loop in onResumeMethod begin
			// collecting the run.
			currentTableName=tableName.toString();
			c.close();db.close();
		}catch(Exception e){
			e.printStackTrace();
			c.close();db.close();
			finish();
		}
	}
	/**
	 * Used when a run opens no screen, so no return will trigger onResume. It either ends the
	 * chapter or computes and dispatches the next run straight away.
	 */
	private void continueChapter() {
		if(_MaxSlideNo==-1){
			Intent in=new Intent(getApplicationContext(),Finishline_Spn2Mand.class);
			in.putExtra("Chapter", UserInfoConstants.origionalChapterName);
			startActivity(in);
			finish();
		}
		else{
			onResumeMethod();
		}
	}
	/**
	 * Advances slideno one number at a time and adds each slide with the same table to
	 * slide_No_List. It stops at a slide with another table or at the chapter's end, then
	 * dispatches the finished run to its screen.
	 */
	synchronized void onResumeMethod() {
		Log.d("onresume method called", "on resme method called current slide is "+slideno);
		Help h=new Help(MainLoad.this);
		SQLiteDatabase db=h.getWritableDatabase();
		Cursor c=null;
		try{
			// Example: slides 1 and 2 use vocab and slide 3 uses multiple_choice, starting at 1.
			// Slide 2 is added, giving [1, 2]. Slide 3 changes currentTableName, so the loop stops
			// with slideno "3". Vocab1 then gets [1, 2], and the list becomes [3] with tableName
			// multiple_choice for the next resume.
			while(tableName.toString().equalsIgnoreCase(currentTableName.toString())){
				Integer i=Integer.parseInt(slideno);
				i++;
				slideno=String.valueOf(i);

				/*this block finds the reff table name and slide no from slide_reffrence table through the given slide no and chapter no.*/
				if(i<=_MaxSlideNo){
					c = db.rawQuery("select slide_no,reff_tbl_name,id from slide_reffrence_spn2mad where slide_no in  (?,?) and chapter_no=? order by id",
							new String[]{String.valueOf(slideno), String.valueOf(slideno), String.valueOf(chaptorNo)});
					String sno = "0" ;

					// A slide number with no row leaves currentTableName unchanged, so the gap is
					// skipped and the loop tries the next number.
					if(c != null && c.getCount()>0)
					{
						for (c.moveToFirst(); !c.isAfterLast(); c.moveToNext()) {
							sno=c.getString(0);
							String rtableName=c.getString(1);

							Log.d("newSlideNo", sno+"");
							Log.d("newTable", rtableName+"");
							// Rows are ordered by id, so when more than one matches, the last
							// row's table decides.
							currentTableName=rtableName;
						}
						if(tableName.equalsIgnoreCase(currentTableName)){
							slide_No_List.add(sno);
							slideno=sno;
						}
					}
					if(c != null)
						c.close();
				}else{
					// Past the highest slide, a marker name ends the loop. The -1 tells onResume
					// and continueChapter to open the finish line next.
					currentTableName="chapter end";
					_MaxSlideNo=-1;
				}

			}
		}catch(Exception e){
			e.printStackTrace();
			if(c != null) c.close();db.close();
			finish();
		}
		db.close();

		Log.d("----tableName", tableName);
		Log.d("----currentTableName", currentTableName);
		for(String g:slide_No_List){
			Log.d("----slideno ", "slideno  "+g);
		}


		// The loop only stops once the names differ, so they can still be equal here only if an
		// exception cut it short; then the activity just closes.
		if(!tableName.toString().equalsIgnoreCase(currentTableName.toString())){
			// Each branch hands the run's slide numbers and the chapter to the screen for the
			// run's table. It then resets the list to the next run's first slide and makes that
			// slide's table the current one, so the next resume starts from there.
			if(tableName.equalsIgnoreCase("vocab")){
				Intent i=new Intent(this,Vocab1.class);
				String[] slideBuffer = new String[slide_No_List.size()];
				//toArray will return the String[] array
				String[] slideNumbers = slide_No_List.toArray(slideBuffer);
				i.putExtra("slideno", slideNumbers);
				i.putExtra("chaptorNo", chaptorNo);
				startActivity(i);
				slide_No_List.clear();
				slide_No_List.add(slideno);
				tableName=currentTableName.trim();
			}else if(tableName.equalsIgnoreCase("multiple_choice")){
				String[] slideBuffer = new String[slide_No_List.size()];
				//toArray will return the String[] array
				String[] slideNumbers = slide_No_List.toArray(slideBuffer);
				Intent i=new Intent(this,Multichoice1.class);
				i.putExtra("slideno", slideNumbers);
				i.putExtra("chaptorNo", chaptorNo);
				startActivity(i);
				slide_No_List.clear();
				slide_No_List.add(slideno);
				tableName=currentTableName;
			}else if(tableName.equalsIgnoreCase("full_translation")){
				String[] slideBuffer = new String[slide_No_List.size()];
				//toArray will return the String[] array
				String[] slideNumbers = slide_No_List.toArray(slideBuffer);
				Intent i=new Intent(this,Fulltranslation1.class);
				i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				i.putExtra("slideno", slideNumbers);
				i.putExtra("chaptorNo", chaptorNo);
				startActivity(i);
				slide_No_List.clear();
				slide_No_List.add(slideno);
				tableName=currentTableName;
			}else if(tableName.equalsIgnoreCase("top_sliding")){
				String[] slideBuffer = new String[slide_No_List.size()];
				//toArray will return the String[] array
				String[] slideNumbers = slide_No_List.toArray(slideBuffer);
				Intent i=new Intent(this,Topslide1.class);
				i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				i.putExtra("slideno", slideNumbers);
				i.putExtra("chaptorNo", chaptorNo);
				startActivity(i);
				slide_No_List.clear();
				slide_No_List.add(slideno);
				tableName=currentTableName;
			}else if(tableName.equalsIgnoreCase("fillinblank")){
				String[] slideBuffer = new String[slide_No_List.size()];
				//toArray will return the String[] array
				String[] slideNumbers = slide_No_List.toArray(slideBuffer);
				Intent i=new Intent(this,Fillintheblanks1.class);
				i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				i.putExtra("slideno", slideNumbers);
				i.putExtra("chaptorNo", chaptorNo);
				startActivity(i);
				slide_No_List.clear();
				slide_No_List.add(slideno);
				tableName=currentTableName;
			}else if(tableName.equalsIgnoreCase("left_sliding")){
				String[] slideBuffer = new String[slide_No_List.size()];
				//toArray will return the String[] array
				String[] slideNumbers = slide_No_List.toArray(slideBuffer);
				Intent i=new Intent(this,Leftslide1.class);
				i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				i.putExtra("slideno", slideNumbers);
				i.putExtra("chaptorNo", chaptorNo);
				startActivity(i);
				slide_No_List.clear();
				slide_No_List.add(slideno);
				tableName=currentTableName;
			}else if(tableName.equalsIgnoreCase("jumbled_words")){
				String[] slideBuffer = new String[slide_No_List.size()];
				//toArray will return the String[] array
				String[] slideNumbers = slide_No_List.toArray(slideBuffer);
				Intent i=new Intent(this,JumbleWord1.class);
				i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				i.putExtra("slideno", slideNumbers);
				i.putExtra("chaptorNo", chaptorNo);
				startActivity(i);
				slide_No_List.clear();
				slide_No_List.add(slideno);
				tableName=currentTableName;
			}else if(tableName.equalsIgnoreCase("quen_ans")){
				String[] slideBuffer = new String[slide_No_List.size()];
				//toArray will return the String[] array
				String[] slideNumbers = slide_No_List.toArray(slideBuffer);
				Intent i=new Intent(this,QuestionAnswer1.class);
				i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				i.putExtra("slideno", slideNumbers);
				i.putExtra("chaptorNo", chaptorNo);
				startActivity(i);
				slide_No_List.clear();
				slide_No_List.add(slideno);
				tableName=currentTableName;
			}else if(tableName.equalsIgnoreCase("external_slide")){
				String[] slideBuffer = new String[slide_No_List.size()];
				//toArray will return the String[] array
				String[] slideNumbers = slide_No_List.toArray(slideBuffer);
				// A screen is opened only for chapter "1d". In other chapters the run is dropped
				// and the chapter goes on with the next run.
				if(chaptorNo.equalsIgnoreCase("1d")){
					Intent i=new Intent(this,External_Slide_chap1d.class);
					i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					i.putExtra("slideno", slideNumbers);
					i.putExtra("chaptorNo", chaptorNo);
					startActivity(i);
				}
				slide_No_List.clear();
				slide_No_List.add(slideno);
				tableName=currentTableName;
				if(!chaptorNo.equalsIgnoreCase("1d")){
					continueChapter();
				}
			}else if(tableName.equalsIgnoreCase("conversation")){
				String[] slideBuffer = new String[slide_No_List.size()];
				//toArray will return the String[] array
				String[] slideNumbers = slide_No_List.toArray(slideBuffer);
				Intent i=new Intent(this,Conversation_external.class);
				i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				i.putExtra("slideno", slideNumbers);
				i.putExtra("chaptorNo", chaptorNo);
				startActivity(i);
				slide_No_List.clear();
				slide_No_List.add(slideno);
				tableName=currentTableName;
			}else if(tableName.equalsIgnoreCase("match_column")){
				slide_No_List.clear();
				slide_No_List.add(slideno);
				tableName=currentTableName;
				continueChapter();
			}
		}else{
			finish();
		}		
	}
}
