/*
 * Walks the slides of one chapter in slide-number order and groups consecutive slides that share
 * the same reff_tbl_name. For each group it starts the screen for that group's type, passing the
 * group's slide numbers and the chapter number. onCreate reads the chapter and start slide from
 * the intent, and onCreateMethod loads the chapter's highest slide number and the start slide's
 * table name. Each onResume calls onResumeMethod, which collects one group, launches its screen
 * and leaves the next group's first slide in slideNoList and tableName, so the walk continues when
 * this activity resumes. Once the walk passes the highest slide, maxSlideNo becomes -1 and the
 * next resume opens the finish screen.
 */
package com.info.lingosmio.Italian.to.eng.generic;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;

import com.info.lingosmio.Help;
import com.info.lingosmio.R;
import com.info.lingosmio.constants.ImageUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MainLoad extends Activity{
	/**
	 * Slide number as text; once the table name changes, it holds the first slide of the next
	 * group.
	 */
	private String slideno = null;
	/**
	 * Table name of the group being collected; compared case-insensitively with currentTableName
	 * to find a group boundary.
	 */
	private String tableName;
	/**
	 * Table name of the most recently read slide, or "chapter end" once the walk passes
	 * maxSlideNo.
	 */
	private String currentTableName;
	private String chaptorNo;
	/**
	 * Highest slide number of the chapter, or -1 once the walk has gone past it; an Integer, so it
	 * is unboxed in comparisons.
	 */
	private Integer maxSlideNo=0;
	/**
	 * Slide numbers of the current group, passed as a String array extra to the launched screen.
	 */
	private ArrayList<String> slideNoList;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.e("MainLoad class","onCreate");
		setContentView(R.layout.mainload);
		chaptorNo=getIntent().getStringExtra("chaptorNo");
		
		slideno=getIntent().getStringExtra("slideno");
		Log.i("### slide no ##", slideno);
		
		slideNoList= new ArrayList<String>();
		
		// Must run after slideNoList is created, since onCreateMethod adds the start slide to it.
		onCreateMethod();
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
		
		// onResumeMethod sets -1 when the walk passes the last slide, so this branch is the resume
		// after the chapter's final group has been shown.
		if(maxSlideNo==-1){
			Intent in=new Intent(getApplicationContext(),Finishline_Italian2Eng.class);		
			in.putExtra("Chapter",chaptorNo);
			startActivity(in);
			finish();
		}else{
			Log.d("-----_MaxSlideNo",""+maxSlideNo);
		ImageUtils cutting=new ImageUtils(this);
		onResumeMethod();
		
		}
		
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		tableName=null;
		currentTableName=null;
		chaptorNo=null;
		slideno=null;
		maxSlideNo=null;
		slideNoList=null;
	}
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
	}
	
	/**
	 * Does no background work; onPostExecute only logs maxSlideNo.
	 */
	class onCreateAsynTask extends AsyncTask<Void, Void, Void>{

		@Override
		protected synchronized Void doInBackground(Void... params) {
			return null;
		}
		
		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			Log.d("-----_MaxSlideNo",""+String.valueOf(maxSlideNo));
		}
		
		
	}
	
	
	
	/**
	 * Reads every slide_no of the chapter, keeps the largest as maxSlideNo, then looks up the
	 * start slide's row so tableName and currentTableName start equal. If the chapter has no rows,
	 * get(-1) throws; if the start slide has no row, tableName stays null and toString() throws.
	 * Either way the catch closes the database and finishes the activity.
	 */
	synchronized void onCreateMethod(){
		Help h=new Help(this);
 		SQLiteDatabase db=h.getReadableDatabase();
 		Cursor cursor=null;

 		try
 		{
 			String[] nume={String.valueOf(chaptorNo)};
 			cursor=db.rawQuery("select slide_no from slide_reffrence_spn2eng where chapter_no =?", nume);
 			cursor.moveToFirst();
 			List<Integer> no_list=new ArrayList<Integer>();
 			
 			no_list.clear();
 			while (cursor.isAfterLast() == false) 
   			{	
 				// Parsed as int so the sort is numeric: for example 2, 10, 9 sorts to 2, 9, 10 and
 				// gives 10, whereas text order would give 9.
 				no_list.add(Integer.parseInt(cursor.getString(0)));
 				
 				cursor.moveToNext();
             }
 			
 			// highest slide number of the chapter
 			Collections.sort(no_list);
 			
 			maxSlideNo=no_list.get(no_list.size()-1);
 			
 			Log.d("-----_MaxSlideNo",""+maxSlideNo);
 			
 			no_list.clear();
 			
 			cursor.close();
 			cursor=null;
 			
 			// The slide number is bound twice, once as text and once cast to integer, so the row
 			// matches whether slide_no is stored as text or as a number.
 			String[] slideArgs={String.valueOf(slideno),String.valueOf(slideno),String.valueOf(chaptorNo)};
 			if(slideno == null)
 			{
 				cursor = db.rawQuery("select slide_no,reff_tbl_name from slide_reffrence_spn2eng where slide_no in (?,cast(? as integer)) and chapter_no=?", slideArgs);
 	 			
 			}else{
 			cursor = db.rawQuery("select slide_no,reff_tbl_name from slide_reffrence_spn2eng where slide_no in (?,cast(? as integer)) and chapter_no=?", slideArgs);
 			}
 			
 			if(cursor.getCount()>0){
 			cursor.moveToFirst();
 			// If several rows match, the values of the last row read are kept.
 			while (cursor.isAfterLast() == false) 
  			{
 				
 				slideno=cursor.getString(0);
 				tableName=cursor.getString(1);
 				cursor.moveToNext();
 			}
 			slideNoList.add(slideno);
 			}
 			currentTableName=tableName.toString();
			cursor.close();
			db.close();
 		}
 		catch(Exception e)
 		{
 			e.printStackTrace();
 			if(cursor!=null)
 				cursor.close();
			db.close();
 			finish();
 		}
 		
	}
	
	
	
	
	/**
	 * Advances from slideno one number at a time until the table name changes, then starts the
	 * screen for the finished group. Example: slides 1 to 5 with tables vocab, vocab, quen_ans,
	 * quen_ans, vocab, starting at slide 1. The first resume gives Vocab1 with [1,2], the second
	 * QuestionAnswer1 with [3,4], and the third Vocab1 with [5], setting maxSlideNo to -1. The
	 * fourth resume opens the finish screen.
	 */
	synchronized void onResumeMethod(){
		Help h=new Help(this);
 		SQLiteDatabase db=h.getWritableDatabase();
 		Cursor cursor=null;
 		try{
 			
 			// collect the following slides as long as they belong to the same table
 			while(tableName.toString().equalsIgnoreCase(currentTableName.toString())){
 				

 				// A non-numeric slide number throws here, and the catch finishes the activity.
 				int i=Integer.parseInt(slideno);
 				 i=i+1;
 				slideno=String.valueOf(i);
 				
 				if(i<=maxSlideNo){
 					String[] slideArgs={slideno,slideno,String.valueOf(chaptorNo)};
 					cursor = db.rawQuery("select slide_no,reff_tbl_name from slide_reffrence_spn2eng where slide_no in(?,cast(? as integer)) and chapter_no=?", slideArgs);
 					String newSlideNo="0";
 					// A missing number leaves currentTableName unchanged, so the loop moves on to
 					// the next number and gaps in numbering are skipped.
 					if(cursor!=null &&cursor.getCount()>0)
 					{
 						cursor.moveToFirst();
 						
 						
 						while(cursor.isAfterLast() == false) 
 	  					{
 	  							newSlideNo=cursor.getString(0);
 	  							String  newTable = cursor.getString(1);
 	 	  						Log.d("newSlideNo",String.valueOf(newSlideNo));
 	 	  						Log.d("newTable",String.valueOf(newTable));
 	  							
 	  							 currentTableName=newTable;
 	  						
 	  						cursor.moveToNext();
 	  					}
 						// Only a slide of the same table joins the group; otherwise slideno keeps
 						// the new number, the loop ends, and that slide starts the next group.
 						if(tableName.equalsIgnoreCase(currentTableName)){
 						slideNoList.add(newSlideNo);
 						slideno=newSlideNo;
 						}
 					}
 					if(cursor!=null)
 						cursor.close();
 					
 				}else{
 					// Ending the loop this way still launches the last group below; the -1 makes
 					// the following onResume go to the finish screen.
 					currentTableName="chapter end";
 					maxSlideNo=-1;
 				}
 				
 			}
 			
 		}

 		catch(Exception e)
 		{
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
 		for (String string : slideNoList) {
 			Log.d("----slideno ", "slideno  "+string);	
 		}
 		
 		
 		// Holds when the loop ended on a table change or at chapter end. A branch that starts a
 		// screen then resets slideNoList to the next group's first slide and sets tableName to
 		// that group's table, so the next resume continues from there.
 		if(!tableName.toString().equalsIgnoreCase(currentTableName.toString())){
 			
 			Intent i;
 			if(tableName.equalsIgnoreCase("vocab")){
	 				
	 				i=new Intent(this,Vocab1.class);
	 				String[] n=new String[slideNoList.size()];
	 				String[] n1= slideNoList.toArray(n);
	 				i.putExtra("slideno",n1);
 					i.putExtra("chaptorNo",chaptorNo);
	 				startActivity(i);
	 				
	 				slideNoList.clear();
	 				slideNoList.add(slideno);
	 		 		tableName=currentTableName.trim();
	 				
 			}else if(tableName.equalsIgnoreCase("multiple_choice")){
 				
 				
 				String[] n=new String[slideNoList.size()];
 				String[] n1= slideNoList.toArray(n);
 				
 				i=new Intent(this,Multichoice1.class);
 				
 				i.putExtra("slideno",n1);
 				i.putExtra("chaptorNo",chaptorNo);
 				startActivity(i);
 				
 				slideNoList.clear();
 				slideNoList.add(slideno);
 		 		tableName=currentTableName;
 				
			}
 			else if(tableName.equalsIgnoreCase("full_translation")){
				 				
	 				String[] n=new String[slideNoList.size()];
	 				String[] n1= slideNoList.toArray(n);
					i=new Intent(this,Fulltranslation1.class);

	 				i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	 				i.putExtra("slideno",n1);
 					i.putExtra("chaptorNo",chaptorNo);
	 				startActivity(i);
	 				
	 				slideNoList.clear();
	 				slideNoList.add(slideno);
	 				tableName=currentTableName;
	 		}else if(tableName.equalsIgnoreCase("top_sliding")){
	 				
	 				String[] n=new String[slideNoList.size()];
	 				String[] n1= slideNoList.toArray(n);
					i=new Intent(this,Topslide1.class);
	 				i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	 				i.putExtra("slideno",n1);
 					i.putExtra("chaptorNo",chaptorNo);
	 				startActivity(i);
	 				
	 				slideNoList.clear();
	 				slideNoList.add(slideno);
	 				tableName=currentTableName;
	 		}else if(tableName.equalsIgnoreCase("fillinblank")){
 				
 				String[] n=new String[slideNoList.size()];
 				String[] n1= slideNoList.toArray(n);
				i=new Intent(this,Fillintheblanks1.class);
 				i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
 				i.putExtra("slideno",n1);
					i.putExtra("chaptorNo",chaptorNo);
 				startActivity(i);
 				
 				slideNoList.clear();
 				slideNoList.add(slideno);
 				tableName=currentTableName;
 		}else if(tableName.equalsIgnoreCase("left_sliding")){
 				
 				String[] n=new String[slideNoList.size()];
 				String[] n1= slideNoList.toArray(n);
				i=new Intent(this,Leftslide1.class);
 				i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
 				i.putExtra("slideno",n1);
			 				i.putExtra("chaptorNo",chaptorNo);
 				startActivity(i);
 				
 				slideNoList.clear();
 				slideNoList.add(slideno);
 				tableName=currentTableName;
 		}else if(tableName.equalsIgnoreCase("jumbled_words")){
 				
 				String[] n=new String[slideNoList.size()];
 				String[] n1= slideNoList.toArray(n);
				i=new Intent(this,JumbleWord1.class);
 				i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
 				i.putExtra("slideno",n1);
			 				i.putExtra("chaptorNo",chaptorNo);
 				startActivity(i);
 				
 				slideNoList.clear();
 				slideNoList.add(slideno);
 				tableName=currentTableName;
 		}
 		else if(tableName.equalsIgnoreCase("quen_ans")){
 			
 			String[] n=new String[slideNoList.size()];
				String[] n1= slideNoList.toArray(n);
			i=new Intent(this,QuestionAnswer1.class);
				i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				i.putExtra("slideno",n1);
 				i.putExtra("chaptorNo",chaptorNo);
				startActivity(i);
				
				slideNoList.clear();
				slideNoList.add(slideno);
				tableName=currentTableName;
		}
 			else if(tableName.equalsIgnoreCase("external_slide")){

				String[] n=new String[slideNoList.size()];
				String[] n1= slideNoList.toArray(n);
				

				// Only these chapter/slide cases start an activity. Other external slides are
				// passed over: the walk moves straight on to the next group, or to the finish
				// screen at chapter end.
				if(chaptorNo.equalsIgnoreCase("4") && n1[0].equalsIgnoreCase("11") ){
					i=new Intent(this,External_Slide_chap4__11_1.class);
					i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					i.putExtra("slideno",n1);
					i.putExtra("chaptorNo",chaptorNo);
					startActivity(i);

				}else if(chaptorNo.equalsIgnoreCase("29a")){

					i=new Intent(this,External_slide29a.class);
					i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					i.putExtra("slideno",n1);
					i.putExtra("chaptorNo",chaptorNo);
					startActivity(i);
				}else if(!"chapter end".equalsIgnoreCase(currentTableName)){
					slideNoList.clear();
					slideNoList.add(slideno);
					tableName=currentTableName;
					onResumeMethod();
					return;
				}else{
					Intent in=new Intent(getApplicationContext(),Finishline_Italian2Eng.class);
					startActivity(in);
					finish();
				}
				

				// Reached only after one of the two external launches or the finish screen, since
				// the pass-over case returns above.
				slideNoList.clear();
				slideNoList.add(slideno);
				tableName=currentTableName;
			}

 			else if(tableName.equalsIgnoreCase("conversation")){

 				String[] n=new String[slideNoList.size()];
 				String[] n1= slideNoList.toArray(n);

 				i=new Intent(this,Conversation_external.class);
 				i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
 				i.putExtra("slideno",n1);
 				i.putExtra("chaptorNo",chaptorNo);
 				startActivity(i);

 				slideNoList.clear();
 				slideNoList.add(slideno);
 				tableName=currentTableName;
 			}
 			
 			else if(tableName.equalsIgnoreCase("match_column")){
	 				
 				// match_column groups never start a screen of their own: the walk recurses into
 				// the next group, or opens the finish screen once the chapter has ended.
 				if(!"chapter end".equalsIgnoreCase(currentTableName)){
	 				slideNoList.clear();
	 				slideNoList.add(slideno);
	 				tableName=currentTableName;

	 				onResumeMethod();
 				}else{
	 				Intent in=new Intent(getApplicationContext(),Finishline_Italian2Eng.class);

	 				startActivity(in);
	 				finish();
	 			}
 			}
 			else if("chapter end".equalsIgnoreCase(currentTableName)){
 				// Reached for a table name that matches none of the branches above; only at
 				// chapter end does it open the finish screen.
 				Intent in=new Intent(getApplicationContext(),Finishline_Italian2Eng.class);

 				startActivity(in);
 				finish();
 			}


 			
 		}else{
 			finish();
 		}
		
	}
	
	/**
	 * Does no background work; doInBackground returns null at once.
	 */
	class onStartAsynTask extends AsyncTask<Void, Void, Void>{

		@Override
		protected synchronized Void doInBackground(Void... params) {
			return null;
		}
		
	}
	
	
}
