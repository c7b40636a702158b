/*
 * Splits one chapter's test into runs of consecutive slides that share the same question type, and
 * starts the matching test screen for each run. onCreate reads the chapter and starting slide from
 * the intent. onCreateMethod then looks up the chapter's highest slide number and the starting
 * slide's type in a reference table chosen by UserInfoConstants.str_learnLang. Each onResume calls
 * onResumeMethod, which walks slide numbers upward until the type changes or the chapter runs out,
 * launches the screen for the collected run, and keeps the first slide of the next run for the
 * next resume. The fields below carry this position between resumes, and once _MaxSlideNo becomes
 * -1 the next resume opens Finishline_Test.
 */
package com.info.lingosmio.TestSeries;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.util.Log;

import com.google.analytics.tracking.android.EasyTracker;
import com.info.lingosmio.Help;
import com.info.lingosmio.R;
import com.info.lingosmio.constants.UserInfoConstants;
import com.info.lingosmio.helper.GoogleAnalyticsHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MainLoad extends Activity {

	/**
	 * Question type (reff_tbl_name) of the run being collected; it decides which test screen
	 * onResumeMethod launches.
	 */
	private String tableName;
	/**
	 * Chapter from the intent; it is bound as chapter_no in every query and forwarded as the
	 * "chaptorNo" or "Chapter" extra.
	 */
	private String chapterNo;
	/**
	 * Starting slide number from the intent, read only by onCreateMethod.
	 */
	private String slideno;
	/**
	 * Last slide number reached; onResumeMethod parses it as an integer and counts upward from it.
	 */
	private String _slideno=null;
	/**
	 * Question type of the slide read most recently; when it differs from tableName, the current
	 * run is complete.
	 */
	private String currentTableName;
	/**
	 * Highest slide number in the chapter, or -1 once the walk has gone past it.
	 */
	private Integer _MaxSlideNo=0;
	/**
	 * Slide numbers of the run being collected, in ascending order, passed on as the "slideno"
	 * string array extra.
	 */
	private ArrayList<String> slide_No_List;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.e("MainLoad class", "onCreate");
		setContentView(R.layout.mainload);
		chapterNo = getIntent().getStringExtra("chapterNo");
		slideno = getIntent().getStringExtra("slideno");
		slide_No_List= new ArrayList<String>();	
		
		
		// Must run before the first onResume, because onResumeMethod reads tableName,
		// currentTableName and _slideno, which this sets.
		onCreateMethod();
	}

	@Override
	protected void onStart() {
		super.onStart();
		Log.e("MainLoad class", "onStart");
		EasyTracker.getInstance(this).activityStart(this);
		// The language name is capitalised for the screen event: for example "spanish" in chapter
		// "4" gives "Test Spanish Chap-4".
		GoogleAnalyticsHelper.pushOpenScreenEvent(this, "Test "+UserInfoConstants.str_learnLang.substring(0, 1).toUpperCase() + UserInfoConstants.str_learnLang.substring(1)+" Chap-"+chapterNo);
	}

	@Override
	protected void onResume() {
		super.onResume();
		Log.e("MainLoad class", "onResume");
		// -1 marks that the last slide of the chapter has been reached
		if(_MaxSlideNo==-1)
		{
			Intent in= new Intent(getApplicationContext(),Finishline_Test.class);			
			in.putExtra("Chapter",chapterNo);
			startActivity(in);
			finish();
		}		
		else {
			Log.d("-----_MaxSlideNo",""+_MaxSlideNo);
			// A run remains, or the first run has not been dispatched yet, so the next run is
			// collected and launched.
			onResumeMethod();
		}

	}
	@Override
	protected void onDestroy() {		
		super.onDestroy();
		// Releases the walk state once the activity is destroyed; it is not resumed after this
		// point.
		tableName=null;
		currentTableName=null;
		chapterNo=null;
		_slideno=null;
		_MaxSlideNo=null;
		slide_No_List=null;	
		

		EasyTracker.getInstance(this).activityStop(this);
	}

	@Override
	public void onBackPressed() {		
	super.onBackPressed();
		finish();		
	}

	/**
	 * Runs two queries on the readable database. The first reads all slide numbers of the chapter
	 * to find the maximum; the second reads the starting slide's row to learn its type. If the
	 * chapter has no rows, get(size - 1) throws; if the starting slide has no row, tableName stays
	 * null. Either way the catch block closes the database and finishes the activity.
	 */
	synchronized void onCreateMethod()
	{

		Help help = new Help(this);
		SQLiteDatabase db = help.getReadableDatabase();
		Cursor cursor=null;

		try{	
			String sql="";		
			String[] args = new String[] { String.valueOf(chapterNo)};
				
			// Picks the reference table by learning language; "english_it" reads the same spn2eng
			// table as "english".
			if(UserInfoConstants.str_learnLang.equalsIgnoreCase("spanish"))
			{	 
				sql="select slide_no from test_slide_reffrence_eng2spn where chapter_no =?";
			}
			else if(UserInfoConstants.str_learnLang.equalsIgnoreCase("english"))
			{
				sql="select slide_no from test_slide_reffrence_spn2eng where chapter_no =?";
			}
			else if(UserInfoConstants.str_learnLang.equalsIgnoreCase("english_p"))
			{
				sql="select slide_no from test_slide_reffrence_por2eng where chapter_no =?";
			}
			else if(UserInfoConstants.str_learnLang.equalsIgnoreCase("english_h"))
			{
				sql="select slide_no from test_slide_reffrence_hin2eng where chapter_no =?";
			}
			else if(UserInfoConstants.str_learnLang.equalsIgnoreCase("mandarin"))
			{
				sql="select slide_no from test_slide_reffrence_eng2man where chapter_no =?";
			}
			else if(UserInfoConstants.str_learnLang.equalsIgnoreCase("mandarin_s"))
			{
				sql="select slide_no from test_slide_reffrence_spn2man where chapter_no =?";
			}
			else if(UserInfoConstants.str_learnLang.equalsIgnoreCase("english_r"))
			{
				sql="select slide_no from test_slide_reffrence_rus2eng where chapter_no =?";
			}
			else if(UserInfoConstants.str_learnLang.equalsIgnoreCase("english_t"))
			{
				sql="select slide_no from test_slide_reffrence_thai2eng where chapter_no =?";
			}
			else if(UserInfoConstants.str_learnLang.equalsIgnoreCase("french"))
			{
				sql="select slide_no from test_slide_reffrence_eng2french where chapter_no =?";
			}
			else if(UserInfoConstants.str_learnLang.equalsIgnoreCase("english_it"))
			{
				sql="select slide_no from test_slide_reffrence_spn2eng where chapter_no =?";
			}	
			cursor = db.rawQuery(sql,args);
			cursor.moveToFirst();
			List<Integer> no_list =new ArrayList<Integer>();	

			no_list.clear();
			while ( !cursor.isAfterLast( ) )
			{	
				// slide_no is read as text and parsed, so the sort below is numeric: 2, 9, 10
				// rather than the text order "10", "2", "9".
				no_list.add(Integer.parseInt(cursor.getString(0)));	
				cursor.moveToNext( );
			}

			Collections.sort(no_list);			
			// After the ascending sort, the last element is the highest slide number.
			_MaxSlideNo=no_list.get(no_list.size()-1);	
			Log.d("-----_MaxSlideNo",""+_MaxSlideNo);
			no_list.clear();
			cursor.close();
			cursor=null;
			String sql1="";
			// slide_no is matched both as a number and as text
			String[] args1 = new String[] { String.valueOf(slideno), String.valueOf(slideno), String.valueOf(chapterNo)};
			if(UserInfoConstants.str_learnLang.equalsIgnoreCase("spanish"))
			{	 
				sql1="select slide_no,reff_tbl_name from test_slide_reffrence_eng2spn where slide_no in(cast(? as integer),?) and chapter_no = ?";
			}
			else if(UserInfoConstants.str_learnLang.equalsIgnoreCase("english"))
			{
				sql1="select slide_no,reff_tbl_name from test_slide_reffrence_spn2eng where slide_no in (cast(? as integer),?) and chapter_no =?";
			}
			else if(UserInfoConstants.str_learnLang.equalsIgnoreCase("english_p"))
			{
				sql1="select slide_no,reff_tbl_name from test_slide_reffrence_por2eng where slide_no in (cast(? as integer),?) and chapter_no =?";
			}
			else if(UserInfoConstants.str_learnLang.equalsIgnoreCase("english_h"))
			{
				sql1="select slide_no,reff_tbl_name from test_slide_reffrence_hin2eng where slide_no in (cast(? as integer),?) and chapter_no =?";
			}
			else if(UserInfoConstants.str_learnLang.equalsIgnoreCase("mandarin"))
			{
				sql1="select slide_no,reff_tbl_name from test_slide_reffrence_eng2man where slide_no in (cast(? as integer),?) and chapter_no =?";
			}
			else if(UserInfoConstants.str_learnLang.equalsIgnoreCase("mandarin_s"))
			{
				sql1="select slide_no,reff_tbl_name from test_slide_reffrence_spn2man where slide_no in (cast(? as integer),?) and chapter_no =?";
			}
			else if(UserInfoConstants.str_learnLang.equalsIgnoreCase("english_r"))
			{
				sql1="select slide_no,reff_tbl_name from test_slide_reffrence_rus2eng where slide_no in (cast(? as integer),?) and chapter_no =?";
			}
			else if(UserInfoConstants.str_learnLang.equalsIgnoreCase("english_t"))
			{
				sql1="select slide_no,reff_tbl_name from test_slide_reffrence_thai2eng where slide_no in (cast(? as integer),?) and chapter_no =?";
			}
			else if(UserInfoConstants.str_learnLang.equalsIgnoreCase("french"))
			{
				sql1="select slide_no,reff_tbl_name from test_slide_reffrence_eng2french where slide_no in (cast(? as integer),?) and chapter_no =?";
			}
			else if(UserInfoConstants.str_learnLang.equalsIgnoreCase("english_it"))
			{
				sql1="select slide_no,reff_tbl_name from test_slide_reffrence_spn2eng where slide_no in (cast(? as integer),?) and chapter_no =?";
			}
			
			if(_slideno==null){				

				cursor = db.rawQuery(sql1, args1);
			}
			else{				
				cursor = db.rawQuery(sql1, args1);
			}
			if(cursor.getCount() > 0)
			{   
				cursor.moveToFirst();
				// If several rows match, the slide number and type of the last row are kept.
				while ( !cursor.isAfterLast( ) )
				{
					_slideno = cursor.getString(0);
					tableName = cursor.getString(1);
					cursor.moveToNext( );
				}
				// Seeds the first run with the starting slide.
				slide_No_List.add(_slideno);
			}
			// Making both types equal lets the loop in onResumeMethod start collecting.
			currentTableName=tableName.toString();	
			cursor.close();
			db.close();	
		}
		catch(Exception e){
			e.printStackTrace();
			if(cursor!=null)
				cursor.close();
			db.close();
			finish();

		}	
	}


	/**
	 * Collects the slides of one run and launches its screen. Example: slides 1 and 2 are
	 * multiple_choice, slide 3 is fillinblank, the maximum is 3, and the start is 1. The loop adds
	 * 2, reads 3, sees fillinblank and stops; Multichoice1 gets {"1","2"}, the list becomes {"3"},
	 * and tableName becomes fillinblank. The next resume tries 4, which is past the maximum, so
	 * {"3"} goes to Fillintheblanks1 and _MaxSlideNo becomes -1, which makes the following resume
	 * open Finishline_Test.
	 */
	synchronized void onResumeMethod()
	{

		Log.d("onresume method called", "on resme method called current slide is " +  _slideno);
		
		String newSlideNo="";
		Help help = new Help(this);
		SQLiteDatabase db = help.getWritableDatabase();
		Cursor cursor=null;
		try {
			String[] args = new String[] { String.valueOf(chapterNo)};
			// collect consecutive slides that belong to the same test table
			while(tableName.toString().equalsIgnoreCase(currentTableName.toString()))
			{
				// _slideno is incremented before the lookup, so a number with no row is skipped:
				// currentTableName stays the same and the loop tries the next number.
				int i=Integer.parseInt(_slideno);
				i++;
				_slideno=String.valueOf(i);
				if(i<=_MaxSlideNo){
					String sql1="";
					if(UserInfoConstants.str_learnLang.equalsIgnoreCase("spanish"))
					{	 
						// The slide number is written into the SQL text both bare and quoted, so
						// it matches either storage form; only chapter_no is bound from args.
						sql1="select slide_no,reff_tbl_name from test_slide_reffrence_eng2spn where slide_no in ("+_slideno+","+"'"+_slideno+"') and chapter_no = ?";
					}
					else if(UserInfoConstants.str_learnLang.equalsIgnoreCase("english"))
					{
						sql1="select slide_no,reff_tbl_name from test_slide_reffrence_spn2eng where slide_no in ("+_slideno+","+"'"+_slideno+"') and chapter_no = ?";
					}
					else if(UserInfoConstants.str_learnLang.equalsIgnoreCase("english_p"))
					{
						sql1="select slide_no,reff_tbl_name from test_slide_reffrence_por2eng where slide_no in ("+_slideno+","+"'"+_slideno+"') and chapter_no = ?";
					}
					else if(UserInfoConstants.str_learnLang.equalsIgnoreCase("english_h"))
					{
						sql1="select slide_no,reff_tbl_name from test_slide_reffrence_hin2eng where slide_no in ("+_slideno+","+"'"+_slideno+"') and chapter_no = ?";
					}
					else if(UserInfoConstants.str_learnLang.equalsIgnoreCase("mandarin"))
					{
						sql1="select slide_no,reff_tbl_name from test_slide_reffrence_eng2man where slide_no in ("+_slideno+","+"'"+_slideno+"') and chapter_no = ?";
					}	
					else if(UserInfoConstants.str_learnLang.equalsIgnoreCase("mandarin_s"))
					{
						sql1="select slide_no,reff_tbl_name from test_slide_reffrence_spn2man where slide_no in ("+_slideno+","+"'"+_slideno+"') and chapter_no = ?";
					}
					else if(UserInfoConstants.str_learnLang.equalsIgnoreCase("english_r"))
					{
						sql1="select slide_no,reff_tbl_name from test_slide_reffrence_rus2eng where slide_no in ("+_slideno+","+"'"+_slideno+"') and chapter_no = ?";
					}	
					else if(UserInfoConstants.str_learnLang.equalsIgnoreCase("english_t"))
					{
						sql1="select slide_no,reff_tbl_name from test_slide_reffrence_thai2eng where slide_no in ("+_slideno+","+"'"+_slideno+"') and chapter_no = ?";
					}
					else if(UserInfoConstants.str_learnLang.equalsIgnoreCase("french"))
					{
						sql1="select slide_no,reff_tbl_name from test_slide_reffrence_eng2french where slide_no in ("+_slideno+","+"'"+_slideno+"') and chapter_no = ?";
					}
					else if(UserInfoConstants.str_learnLang.equalsIgnoreCase("english_it"))
					{
						sql1="select slide_no,reff_tbl_name from test_slide_reffrence_spn2eng where slide_no in ("+_slideno+","+"'"+_slideno+"') and chapter_no = ?";
					}

					cursor = db.rawQuery(sql1, args);

					String newSno = "0";
					if(cursor!=null && cursor.getCount() > 0)
					{   
						cursor.moveToFirst();
						while ( !cursor.isAfterLast( ) )
						{
							 newSno = cursor.getString(0);
							String newTable = cursor.getString(1);
							Log.d("newSlideNo", new StringBuilder(String.valueOf(newSno)).toString());
							Log.d("newTable", new StringBuilder(String.valueOf(newTable)).toString());

							// When several rows match, the last one decides the type.
							currentTableName = newTable;
							cursor.moveToNext( );
							newSlideNo = newSno;
						}
						// A slide of the same type joins the run. Otherwise the loop ends with
						// _slideno already on the first slide of the next run.
						if(tableName.equalsIgnoreCase(currentTableName))
						{
							slide_No_List.add(newSlideNo);							
							_slideno=newSlideNo;
						}
					}
					cursor.close();
				}							
				else
				{	
					// Past the last slide, "chapter end" stops the loop, and -1 makes the next
					// onResume open Finishline_Test.
					currentTableName = "chapter end";
					_MaxSlideNo=-1;
				}
			}		
		}
		catch (Exception e) {
			e.printStackTrace();
			if(cursor!=null)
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
		// The loop has ended on a type change or at the chapter end, so the collected run is sent
		// to the screen for tableName.
		if(tableName.toString().equalsIgnoreCase(currentTableName.toString())==false)	
		{
			if(tableName.equalsIgnoreCase("multiple_choice"))
			{
				String[] n = new String[slide_No_List.size()];
				String[] n1 = slide_No_List.toArray(n);
				Intent i=new Intent(this,Multichoice1.class);
				i.putExtra("slideno",n1);
				i.putExtra("chaptorNo",chapterNo);
				startActivity(i);
				// The list restarts with the first slide of the next run, and tableName moves to
				// that run's type, so the next onResume carries on from there.
				slide_No_List.clear();
				slide_No_List.add(_slideno);
				tableName=currentTableName;
			}
			else if(tableName.equalsIgnoreCase("fillinblank"))
			{
				String[] n = new String[slide_No_List.size()];
				String[] n1 = slide_No_List.toArray(n);
				Intent i;
				
				// Both Mandarin learning languages use their own fill-in-the-blank screen.
				if(UserInfoConstants.str_learnLang.equalsIgnoreCase("mandarin")
						|| UserInfoConstants.str_learnLang.equalsIgnoreCase("mandarin_s"))
				{
					i = new Intent(this,FillInTheBlanksTestEng2Mand.class);
				}
				else
				{
					i = new Intent(this,Fillintheblanks1.class);
				}
				i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				i.putExtra("slideno",n1);	
				i.putExtra("chaptorNo",chapterNo);
				startActivity(i);
				slide_No_List.clear();
				slide_No_List.add(_slideno);	
				tableName=currentTableName;
			}
			else if(tableName.equalsIgnoreCase("jumbled_words"))
			{
				String[] n = new String[slide_No_List.size()];
				String[] n1 = slide_No_List.toArray(n);
				Intent i=new Intent(this,JumbleWord1.class);
				i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				i.putExtra("slideno",n1);
				i.putExtra("chaptorNo",chapterNo);
				startActivity(i);
				slide_No_List.clear();
				slide_No_List.add(_slideno);	
				tableName=currentTableName;
			}
			else if(tableName.equalsIgnoreCase("full_translation"))
			{
				String[] n = new String[slide_No_List.size()];
				String[] n1 = slide_No_List.toArray(n);
				Intent i=new Intent(this,Fulltranslation1.class);				
				i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				i.putExtra("slideno",n1);
				i.putExtra("chaptorNo",chapterNo);
				startActivity(i);
				slide_No_List.clear();
				slide_No_List.add(_slideno);	
				tableName=currentTableName;
			}
			else if(tableName.equalsIgnoreCase("vocab"))
			{
				String[] n = new String[slide_No_List.size()];
				String[] n1 = slide_No_List.toArray(n);
				Intent i=new Intent(this,VoiceTestActivity.class);
				i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				i.putExtra("slideno",n1);
				i.putExtra("chaptorNo",chapterNo);
				startActivity(i);
				slide_No_List.clear();
				slide_No_List.add(_slideno);	
				tableName=currentTableName;
			}

		}
		else
		{ 	
			Intent in= new Intent(getApplicationContext(),Finishline_Test.class);
			in.putExtra("Chapter",chapterNo);
			startActivity(in);
			finish();

		}		
	}

	@Override
	protected void onStop() {
		
		super.onStop();
		
	}



}
