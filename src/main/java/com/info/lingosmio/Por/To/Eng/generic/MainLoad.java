/*
 * Walks one chapter's slides in the slide_reffrence_por2eng table and hands each run of
 * consecutive slides that share a reference table to the activity for that slide type. onCreate
 * reads the chapter and starting slide from the intent, and onCreateMethod finds the chapter's
 * highest slide number and the starting slide's table. Each onResume calls onResumeMethod, which
 * extends the run until the table changes, launches the matching activity with the run's slide
 * numbers, and seeds the next run with the first slide of the new table. Once the walk passes the
 * highest slide, _MaxSlideNo becomes -1 and the next onResume opens Finishline_port2eng instead.
 */
package com.info.lingosmio.Por.To.Eng.generic;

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

public class MainLoad extends Activity{
	
	
	/**
	 * Current slide number as text. It starts as the intent extra and moves forward one number at
	 * a time as onResumeMethod walks the chapter.
	 */
	String slideno=null;
	/**
	 * tableName is the reference table of the run being collected, and currentTableName is the
	 * table of the slide looked up last. A run ends when the two differ, ignoring case.
	 */
	String tableName,currentTableName,chaptorNo;
	/**
	 * Highest slide number in the chapter, or -1 once the walk has gone past it. onResume and the
	 * dispatch code read -1 as the end of the chapter.
	 */
	Integer _MaxSlideNo=0;
	/**
	 * Slide numbers of the current run, in order. After each dispatch it is reset to hold only the
	 * first slide of the next run.
	 */
	ArrayList<String> slide_No_List;
	
	
@Override
protected void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	Log.e("MainLoad class","onCreate");
	setContentView(R.layout.mainload);
	
	chaptorNo=getIntent().getStringExtra("chaptorNo");
	slideno=getIntent().getStringExtra("slideno");
	slide_No_List=new ArrayList<String>();
	
	onCreateMethod();
	EasyTracker.getInstance(this).activityStart(this); 
	// Builds the screen name with the first letter of the learn language upper-cased, e.g. "abc"
	// and chapter "4" give "Dashboard Abc Chap-4". An empty language string makes substring throw.
	GoogleAnalyticsHelper.pushOpenScreenEvent(MainLoad.this,"Dashboard "+UserInfoConstants.str_learnLang.substring(0, 1).toUpperCase()+UserInfoConstants.str_learnLang.substring(1)+" Chap-"+chaptorNo);
}


@Override
protected void onStart() {
	super.onStart();
	Log.e("MainLoad class","onStart");
}

@Override
protected void onResume() {
	super.onResume();
	Log.e("MainLoad class","onResume");
	// onResumeMethod sets -1 after queuing the last run, so returning from that run's activity
	// lands here and opens the finish line.
	if(_MaxSlideNo==-1){
		Intent in=new Intent(getApplicationContext(),Finishline_port2eng.class);
		in.putExtra("Chapter",chaptorNo);
		startActivity(in);
		finish();
	}
	else{
	Log.d("-----_MaxSlideNo",""+_MaxSlideNo);
	new ImageUtils(this);
	onResumeMethod();
	}
}

@Override
protected void onDestroy() {
	super.onDestroy();
	EasyTracker.getInstance(this).activityStop(this);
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

synchronized void onCreateMethod(){
	Help help=new Help(MainLoad.this);
	SQLiteDatabase db1=help.getReadableDatabase();
	  Cursor department = null;
	  
	  try{
  		// slideno is not used here, so only the chapter number is bound.
  		String[] selectionArgs = new String[]{String.valueOf(chaptorNo)};
  		department = db1.rawQuery("select slide_no from slide_reffrence_por2eng where chapter_no =?",selectionArgs);
  	    department.moveToFirst();
  	    List<Integer> no_list=new ArrayList<Integer>();
  	    no_list.clear();
  	    while (!department.isAfterLast()) {
  	    	  // This local shadows the field and only holds the parsed row. The field is set once
  	    	  // the list is sorted.
  	    	  Integer _MaxSlideNo=Integer.parseInt(department.getString(0));
  	    	  no_list.add(_MaxSlideNo);
  	        department.moveToNext();
  	      }
  	    // Numbers are compared as integers, so rows "3", "10", "2" sort to 2, 3, 10 and the
  	    // maximum is 10, where text order would pick "3".
  	    Collections.sort(no_list);
  	    // With no rows for the chapter, get(-1) throws and the catch below finishes the activity.
  	    _MaxSlideNo=no_list.get(no_list.size()-1);
  	    Log.d("-----_MaxSlideNo",""+_MaxSlideNo);
  	    no_list.clear();
  	    department.close();
  	    department=null;
	if(slideno==null)
  	 {
	// Both IN placeholders get the same value, so the clause matches that single slide number
	// within the chapter.
	department = db1.rawQuery("select slide_no,reff_tbl_name from slide_reffrence_por2eng where slide_no in (?,?) and chapter_no=?", new String[]{String.valueOf(slideno), String.valueOf(slideno), String.valueOf(chaptorNo)});
  		} 
  	
	else
		{
	department = db1.rawQuery("select slide_no,reff_tbl_name from slide_reffrence_por2eng where slide_no in (?,?) and chapter_no=?", new String[]{String.valueOf(slideno), String.valueOf(slideno), String.valueOf(chaptorNo)});
			
		}
	if(department.getCount()>0){
    department.moveToFirst();

    // If several rows match, the last row's number and table win, and only that one number is
    // added to the run.
    while (!department.isAfterLast()) {
    	
      slideno = department.getString(0);
       tableName=department.getString(1);
      department.moveToNext();
    }
    
    slide_No_List.add(slideno);
	}
	
	// When no row matched, tableName is still null and this call throws, which sends control to
	// the catch.
	currentTableName=tableName.toString();
	
	department.close();
		db1.close();
	  }catch(Exception e)
	  {
	  	e.printStackTrace();
	  	if(department!=null)
	  	department.close();
		db1.close();
		finish();

	  }

}

// Gathers the following slides that share the current table, then opens the activity for that table.
synchronized void onResumeMethod(){
	Log.d("onresume method called","on resme method called current slide is "+slideno);
	Help help=new Help(MainLoad.this);
	SQLiteDatabase db1=help.getWritableDatabase();
	  Cursor department= null;
	  try{
  	  // Example: slides 1-3 are vocab, 4-5 are multiple_choice and the maximum is 5, starting at
  	  // 1. The first pass adds 2 and 3. Slide 4 changes currentTableName, so the loop ends with
  	  // slideno "4". The next pass adds 5. Slide 6 exceeds the maximum and ends the chapter.
  	  while(true)
  	  {
  		if(tableName.toString().equalsIgnoreCase(currentTableName.toString()))
  		{
  			
	  			int newslide=Integer.parseInt(slideno);
	  			newslide++;
	  			slideno=String.valueOf(newslide);
	  			
	  			// A number with no row leaves currentTableName unchanged, so the loop moves on to
	  			// the next number and skips the gap.
	  			if(newslide<=_MaxSlideNo){
	  				department=db1.rawQuery("select slide_no,reff_tbl_name from slide_reffrence_por2eng where slide_no in (?,?) and chapter_no=?", new String[]{String.valueOf(slideno), String.valueOf(slideno), String.valueOf(chaptorNo)});
	  				String newSlideNo="0";
	  			    String newTable;
	  			    if(department!=null && department.getCount()>0){
	  			    department.moveToFirst();
	  				while (!department.isAfterLast()) {
	  					newSlideNo=department.getString(0);
	  					newTable=department.getString(1);
	  					Log.d("newSlideNo", newSlideNo+"");
	  					Log.d("newTable", newTable+"");
	  					currentTableName=newTable;
	  					department.moveToNext();
	  				}
	  				// When the table differs, the slide is not added, and slideno stays at it so
	  				// it can become the first slide of the next run.
	  				if(tableName.equalsIgnoreCase(currentTableName)){
	  				slide_No_List.add(newSlideNo);
	  				slideno=newSlideNo;
	  			   }
	  			      }
	  			    if(department!=null)
	  			    	department.close();
	  			}
	  			else{
	  				// "chapter end" ends the loop because no real table matches it. The -1 tells
	  				// onResume and the dispatch code to finish the chapter.
	  				currentTableName="chapter end";
	  				_MaxSlideNo=-1;
	  				}
  		}
    	  else	
    		  break;
    	
  	  }
  	
  	  }catch(Exception e)
  	  {
  	  	// The return skips the dispatch, so nothing is launched after a failure.
  	  	e.printStackTrace();
  	  	if(department!=null)
  	  	department.close();
  		db1.close();
		finish();
		return;

  	  }
  	 db1.close();
  	 
  		Log.d("----tableName", tableName);
    	Log.d("----currentTableName", currentTableName);
    	
    	for(String s:slide_No_List)
    	{
    		Log.d("----slideno ", "slideno  "+s);
    	}
    	
    	// Dispatch uses tableName, the table of the run just completed. currentTableName already
    	// names the next run's table.
    	if(!tableName.toString().equalsIgnoreCase(currentTableName.toString()))	
    	{
    		
    		
	if(tableName.equalsIgnoreCase("vocab"))
	{
		Intent i=new Intent(MainLoad.this,Vocab1.class);

		// The array is sized to the list, so toArray fills it and returns it in run order.
		String[] n=new String[slide_No_List.size()];
		String[] n1;
		n1=slide_No_List.toArray(n);
		i.putExtra("slideno", n1);

		i.putExtra("chaptorNo",chaptorNo);
		startActivity(i);
		// The list restarts with slideno, the first slide of the new table, so the next onResume
		// continues the walk from there.
		slide_No_List.clear();
		slide_No_List.add(slideno);
		// Only this branch trims the next table name before it is compared again.
		tableName=currentTableName.trim();
	}
		else if(tableName.equalsIgnoreCase("multiple_choice"))
	{
			String[] n=new String[slide_No_List.size()];
			String[] n1;
			n1=slide_No_List.toArray(n); 
			Intent i=new Intent(MainLoad.this,Multichoice1.class);
			i.putExtra("slideno", n1);
			i.putExtra("chaptorNo",chaptorNo);
			startActivity(i);
			slide_No_List.clear();
			slide_No_List.add(slideno);
			tableName=currentTableName;
	}
	
	
		else if(tableName.equalsIgnoreCase("full_translation"))
	{
			String[] n=new String[slide_No_List.size()];
			String[] n1;
			n1=slide_No_List.toArray(n); 
			Intent i=new Intent(MainLoad.this,Fulltranslation1.class);
			i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			i.putExtra("slideno", n1);
			i.putExtra("chaptorNo",chaptorNo);
			startActivity(i);
			slide_No_List.clear();
			slide_No_List.add(slideno);
			tableName=currentTableName;
	}
		else if(tableName.equalsIgnoreCase("top_sliding"))
	{
			String[] n=new String[slide_No_List.size()];
			String[] n1;
			n1=slide_No_List.toArray(n); 
			Intent i=new Intent(MainLoad.this,Topslide1.class);
			i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			i.putExtra("slideno", n1);
			i.putExtra("chaptorNo",chaptorNo);
			startActivity(i);
			slide_No_List.clear();
			slide_No_List.add(slideno);
			tableName=currentTableName;
	}
		else if(tableName.equalsIgnoreCase("fillinblank"))
	{
			String[] n=new String[slide_No_List.size()];
			String[] n1;
			n1=slide_No_List.toArray(n); 
			Intent i=new Intent(MainLoad.this,Fillintheblanks1.class);
			i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			i.putExtra("slideno", n1);
			i.putExtra("chaptorNo",chaptorNo);
			startActivity(i);
			slide_No_List.clear();
			slide_No_List.add(slideno);
			tableName=currentTableName;
	}

	else if(tableName.equalsIgnoreCase("left_sliding"))
	{
			String[] n=new String[slide_No_List.size()];
			String[] n1;
			n1=slide_No_List.toArray(n); 
			Intent i=new Intent(MainLoad.this,Leftslide1.class);
			i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			i.putExtra("slideno", n1);
			i.putExtra("chaptorNo",chaptorNo);
			startActivity(i);
			slide_No_List.clear();
			slide_No_List.add(slideno);
			tableName=currentTableName;
	}
	else if(tableName.equalsIgnoreCase("jumbled_words"))
	{
			String[] n=new String[slide_No_List.size()];
			String[] n1;
			n1=slide_No_List.toArray(n); 
			Intent i=new Intent(MainLoad.this,JumbleWord1.class);
			i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			i.putExtra("slideno", n1);
			i.putExtra("chaptorNo",chaptorNo);
			startActivity(i);
			slide_No_List.clear();
			slide_No_List.add(slideno);
			tableName=currentTableName;
	}
	else if(tableName.equalsIgnoreCase("quen_ans"))
	{
			String[] n=new String[slide_No_List.size()];
			String[] n1;
			n1=slide_No_List.toArray(n); 
			Intent i=new Intent(MainLoad.this,QuestionAnswer1.class);
			i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			i.putExtra("slideno", n1);
			i.putExtra("chaptorNo",chaptorNo);
			startActivity(i);
			slide_No_List.clear();
			slide_No_List.add(slideno);
			tableName=currentTableName;
	}
	else if(tableName.equalsIgnoreCase("external_slide"))
	{
			String[] n=new String[slide_No_List.size()];
			String[] n1;
			n1=slide_No_List.toArray(n);
			// Only chapter 4 starting at slide 11, or chapter 29a, opens an activity. Other
			// chapters move past the run without showing it, to the next run or the finish line.
			if(chaptorNo.equalsIgnoreCase("4") && n1[0].equalsIgnoreCase("11")){
			Intent i=new Intent(MainLoad.this,External_Slide_chap4__11_1.class);
			i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			i.putExtra("slideno", n1);
			i.putExtra("chaptorNo",chaptorNo);
			startActivity(i);
			}
			else if(chaptorNo.equalsIgnoreCase("29a")){
				Intent i=new Intent(MainLoad.this,External_slide29a.class);
				i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				i.putExtra("slideno", n1);
				i.putExtra("chaptorNo",chaptorNo);
				startActivity(i);
			}
			// The reset comes before the possible recursive call below, so that call starts from
			// the next run.
			slide_No_List.clear();
			slide_No_List.add(slideno);
			tableName=currentTableName;
			if(!(chaptorNo.equalsIgnoreCase("4") && n1[0].equalsIgnoreCase("11")) && !chaptorNo.equalsIgnoreCase("29a"))
			{
				// With no activity opened, no later onResume would continue the walk, so it either
				// finishes here or recurses at once.
				if(_MaxSlideNo==-1)
				{
					Intent in=new Intent(getApplicationContext(),Finishline_port2eng.class);
					in.putExtra("Chapter",chaptorNo);
					startActivity(in);
					finish();
				}
				else
			 onResumeMethod();
			}
	}
	else if(tableName.equalsIgnoreCase("conversation"))
	{
			String[] n=new String[slide_No_List.size()];
			String[] n1;
			n1=slide_No_List.toArray(n); 
			Intent i=new Intent(MainLoad.this,Conversation_external.class);
			i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			i.putExtra("slideno", n1);
			i.putExtra("chaptorNo",chaptorNo);
			startActivity(i);
			slide_No_List.clear();
			slide_No_List.add(slideno);
			tableName=currentTableName;
	}
	else if(tableName.equalsIgnoreCase("match_column"))
	{
		// No activity is opened for this table. The run is dropped and the next run is processed
		// at once, or the finish line opens after the last slide.
		slide_No_List.clear();
		slide_No_List.add(slideno);
		tableName=currentTableName;
		// The -1 set in the loop means this was the last run, so the finish line opens directly.
		if(_MaxSlideNo==-1)
		{
			Intent in=new Intent(getApplicationContext(),Finishline_port2eng.class);
			in.putExtra("Chapter",chaptorNo);
			startActivity(in);
			finish();
		}
		else
	 onResumeMethod();
	}
    }
	
	else
	{
		finish();
			
		}
}


}
