/*
 * Turns a chapter's slides into a sequence of exercise screens. Slides that share the same
 * reference table are grouped, and each group is handed to a matching activity. onCreate finds the
 * chapter's highest slide number and the table of the starting slide. Each onResume extends the
 * current group until the table changes or the chapter runs out, then opens the screen for that
 * group. When the user comes back, the next onResume carries the walk on from the slide that ended
 * the group. Once the end has been reached, the finish screen is shown instead.
 */
package com.info.lingosmio.Rus.To.Eng.generic;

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

public class MainLoad extends Activity
{   
	/**
	 * tableName is the table of the group being built, and currentTableName is the table of the
	 * last slide looked up; the walk goes on while the two match, and slideno is the last slide
	 * number tried.
	 */
	String chaptorNo,slideno= null,tableName,currentTableName;
    /**
     * Holds the highest slide number in the chapter; -1 marks that the walk has passed the end, so
     * the next resume opens the finish screen.
     */
    Integer _MaxSlideNo=0;
	/**
	 * Slide numbers collected for the current group; it is sent as the slideno array and then
	 * reset to the slide that started the next group.
	 */
	ArrayList<String> slide_No_List ;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		Log.e("MainLoad class","onCreate");
		setContentView(R.layout.mainload);
		// slideno may be absent; when it is present the walk starts from that slide.
		chaptorNo = getIntent().getStringExtra("chaptorNo");
		slideno= getIntent().getStringExtra("slideno");
		slide_No_List = new ArrayList<String>();
		onCreateMethod();
		
		//Send analytics

		EasyTracker.getInstance(this).activityStart(this);

		// Capitalises the first letter of the learner's language, so "spanish" with chapter 3
		// gives the screen name "Dashboard Spanish Chap-3".
		GoogleAnalyticsHelper.pushOpenScreenEvent(this, "Dashboard "+UserInfoConstants.str_learnLang.substring(0,1).toUpperCase() + UserInfoConstants.str_learnLang.substring(1)+
				" Chap-"+chaptorNo);
	}
	
	@Override
	protected void onStart()
	{
		super.onStart();
		Log.e("MainLoad class","onStart");
	}
	
	@Override
	protected void onResume()
	{
		super.onResume();
		Log.e("MainLoad class","onResume");
		     // The end marker is set by an earlier walk while the screen for the last group was
		     // still open, so returning here only needs the finish screen.
		     if(_MaxSlideNo==-1)
			 {
			    	                       
			     Intent in = new Intent(getApplicationContext(),Finishline_Rus2Eng.class);
				 in.putExtra("Chapter", chaptorNo);
				 startActivity(in);
				 finish();
				}
				else
				{
					Log.d("-----_MaxSlideNo", ""+_MaxSlideNo);
					new ImageUtils(this);
					onResumeMethod();
				}
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		//Send analytics
		EasyTracker.getInstance(this).activityStop(this);
		tableName=null;
		currentTableName=null;
		chaptorNo=null;
		slideno =null;
		// _MaxSlideNo is an Integer, so the comparisons with -1 and with i unbox it and need it to
		// be non-null.
		_MaxSlideNo=null;
		slide_No_List = null;
		
		
	}

	@Override
	public void onBackPressed()
	{
		super.onBackPressed();
		finish();
	}
	
	synchronized void onCreateMethod()
	{
		Help help = new Help(MainLoad.this);
		SQLiteDatabase db = help.getReadableDatabase();
		Cursor cursor = null;
		try
		{
			String[] selectionArgs = {String.valueOf(chaptorNo)};
		    // The WHERE clause binds the chapter number through a parameter rather than joining it
		    // into the SQL text.
		    String SQLiteQueryBuilder = "select slide_no from slide_reffrence_rus2eng where chapter_no =? order by slide_no ";
            cursor = db.rawQuery(SQLiteQueryBuilder, selectionArgs);
            cursor.moveToFirst();
            List<Integer> no_list = new ArrayList<Integer>();
            no_list.clear();
          	while (!cursor.isAfterLast())
            {
          		        	// Slide numbers are read as strings and parsed, so a non-numeric value
          		        	// throws into the catch, which closes the database and finishes the
          		        	// activity.
          		        	no_list.add(Integer.parseInt(cursor.getString(0)));
          		       		cursor.moveToNext();
            }
          	
          	//finding the max slide no
          	
          	Collections.sort(no_list);
          	// Sorting the parsed integers gives the numeric maximum whatever order the column
          	// sorts in. An empty chapter makes get(-1) throw, which ends in the catch.
          	_MaxSlideNo = no_list.get(no_list.size()-1);
          	Log.d("-----_MaxSlideNo", ""+_MaxSlideNo);
          	no_list.clear();
          	cursor.close();
          	cursor=null;
			
          	
			if(slideno==null)
			{
			   cursor = db.rawQuery("select slide_no,reff_tbl_name from slide_reffrence_rus2eng where slide_no in (?,null) and chapter_no=? order by slide_no ",
					   new String[]{String.valueOf(slideno), String.valueOf(chaptorNo)});
			}
			else
			{
                 // Matching both the text and the numeric form of slideno finds the row whichever
                 // way slide_no is stored.
                 cursor = db.rawQuery("select slide_no,reff_tbl_name from slide_reffrence_rus2eng where slide_no in (?,CAST(? AS NUMERIC)) and chapter_no=? order by slide_no",
                		 new String[]{slideno, slideno, String.valueOf(chaptorNo)});
			}
			
			if(cursor.getCount()>0)
			{
				cursor.moveToFirst();
				// If several rows match, the last one read sets the starting slide and table.
				while (!cursor.isAfterLast())
				{
					slideno=cursor.getString(0);
					tableName = cursor.getString(1);
					cursor.moveToNext();
				}
				// The starting slide becomes the first member of the first group.
				slide_No_List.add(slideno);
			}
			// Copies the starting table as the current one, so the walk loop in onResumeMethod
			// starts with the two equal. If no row matched, tableName is still null here and the
			// call throws into the catch.
			currentTableName = tableName.toString();
			cursor.close();
			db.close();
		}
		catch (Exception e)
		{
			e.printStackTrace();
			if(cursor!=null)
				cursor.close();
			db.close();
			finish();
		}
	}
	
	synchronized void onResumeMethod()
	{
			Log.d("onresume method called", "on resme method called current slide is "+slideno );
			Help help = new Help(MainLoad.this);
			SQLiteDatabase db = help.getWritableDatabase();
			Cursor cursor = null;
			try
			{
				// Walks forward one slide number at a time. Each step looks up that slide's table,
				// and the loop stops when it differs from the group's table or the end is passed.
				while (tableName.toString().equalsIgnoreCase(currentTableName.toString()))
				{
					int i = Integer.parseInt(slideno);
					i++;
						// slideno advances even when no row exists for that number, so gaps in
						// numbering are stepped over with the table unchanged.
						slideno = String.valueOf(i);
					    if(i<=_MaxSlideNo)
						{
							// Rows are read in id order, so when a slide number has several rows,
							// the last one sets currentTableName.
							cursor = db.rawQuery("select slide_no,reff_tbl_name,id from slide_reffrence_rus2eng where slide_no in  (?,CAST(? AS NUMERIC)) and chapter_no=? order by id",
									new String[]{slideno, slideno, String.valueOf(chaptorNo)});
							String sno="0", rtableName=null;
							if(cursor!=null && cursor.getCount()>0)
							{
								cursor.moveToFirst();
									while (!cursor.isAfterLast())
									{
										sno = cursor.getString(0);
										rtableName = cursor.getString(1);
										Log.d("newSlideNo", ""+sno);
										Log.d("newTable", ""+rtableName);
										currentTableName = rtableName;
										cursor.moveToNext();
									}
									// A slide is added only when its table still matches; the
									// first non-matching slide stays in slideno and opens the next
									// group.
									if(tableName.equalsIgnoreCase(currentTableName))
									{
										slide_No_List.add(sno);
										   slideno=sno;
									}
							}
							if(cursor!=null)
								cursor.close();
						}
						else
						{
							// Giving currentTableName a value that no table uses ends the loop,
							// and the group built so far is still opened below. Setting
							// _MaxSlideNo to -1 makes the next resume go to the finish screen.
							currentTableName="chapter end";
							_MaxSlideNo=-1;
							
						}
				}
			}
			catch (Exception e)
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
			for (String s : slide_No_List)
			{
				Log.d("----slideno ", "slideno  "+s);
			}
			
				// The loop only exits once the tables differ, so this branch runs after every
				// normal walk. Example: slides 1–2 vocab, 3–4 multiple_choice and a max of 4. The
				// first resume opens Vocab1 with [1,2]. The next opens Multichoice1 with [3,4] and
				// marks the end.
				if (!tableName.toString().equalsIgnoreCase(currentTableName.toString()))
				{

				if (tableName.equalsIgnoreCase("vocab"))
				{
				    Intent i = new Intent(this, Vocab1.class);

					// Every branch passes its group as a String array, copied from the list before
					// the list is reset.
					String[]n = new String[slide_No_List.size()];
					n = slide_No_List.toArray(n);
					i.putExtra("slideno", n);
					i.putExtra("chaptorNo", chaptorNo);
					startActivity(i);
					// Clearing the list and setting tableName to the new table prepares the next
					// group before the user returns to this activity.
					slide_No_List.clear();
					slide_No_List.add(slideno);
					tableName=currentTableName.trim();
				} 

				else if (tableName.equalsIgnoreCase("multiple_choice")) 
				{
					String[]n = new String[slide_No_List.size()];
				    n = slide_No_List.toArray(n);
					Intent i = new Intent(this, Multichoice1.class);
					i.putExtra("slideno", n);
					i.putExtra("chaptorNo", chaptorNo);
					startActivity(i);
					slide_No_List.clear();
					slide_No_List.add(slideno);
					tableName=currentTableName;
				} 
				else if (tableName.equalsIgnoreCase("full_translation"))
				{
					String[]n = new String[slide_No_List.size()];
				    n = slide_No_List.toArray(n);
					Intent i = new Intent(this, Fulltranslation1.class);
					i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					i.putExtra("slideno", n);
					i.putExtra("chaptorNo", chaptorNo);
					startActivity(i);
					slide_No_List.clear();
					slide_No_List.add(slideno);
					tableName=currentTableName;
				} 
				else if (tableName.equalsIgnoreCase("top_sliding"))
				{
					String[]n = new String[slide_No_List.size()];
				    n = slide_No_List.toArray(n);
					Intent i = new Intent(this, Topslide1.class);
					i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					i.putExtra("slideno", n);
					i.putExtra("chaptorNo", chaptorNo);
					startActivity(i);
					slide_No_List.clear();
					slide_No_List.add(slideno);
					tableName=currentTableName;
				} 
			     
				else if (tableName.equalsIgnoreCase("fillinblank")) 
				{
					String[]n = new String[slide_No_List.size()];
				    n = slide_No_List.toArray(n);
					Intent i = new Intent(this, Fillintheblanks1.class);
					i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					i.putExtra("slideno", n);
					i.putExtra("chaptorNo", chaptorNo);
					startActivity(i);
					slide_No_List.clear();
					slide_No_List.add(slideno);
					tableName=currentTableName;
				} 
				else if (tableName.equalsIgnoreCase("left_sliding")) 
				{
					String[]n = new String[slide_No_List.size()];
				    n = slide_No_List.toArray(n);
					Intent i = new Intent(this, Leftslide1.class);
					i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					i.putExtra("slideno", n);
					i.putExtra("chaptorNo", chaptorNo);
					startActivity(i);
					slide_No_List.clear();
					slide_No_List.add(slideno);
					tableName=currentTableName;
				} 			
				else if (tableName.equalsIgnoreCase("jumbled_words")) 
				{
					String[]n = new String[slide_No_List.size()];
				    n = slide_No_List.toArray(n);
					Intent i = new Intent(this, JumbleWord1.class);
					i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					i.putExtra("slideno", n);
					i.putExtra("chaptorNo", chaptorNo);
					startActivity(i);
					slide_No_List.clear();
					slide_No_List.add(slideno);
					tableName=currentTableName;
				} 
				else if (tableName.equalsIgnoreCase("quen_ans")) 
				{
					String[]n = new String[slide_No_List.size()];
				    n = slide_No_List.toArray(n);
					Intent i = new Intent(this, QuestionAnswer1.class);
					i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					i.putExtra("slideno", n);
					i.putExtra("chaptorNo", chaptorNo);
					startActivity(i);
					slide_No_List.clear();
					slide_No_List.add(slideno);
					tableName=currentTableName;
				}
				else if (tableName.equalsIgnoreCase("external_slide"))
				{
					String[]n = new String[slide_No_List.size()];
				    n = slide_No_List.toArray(n);
				  
				    // Only these two cases open a screen; other external slides are passed over and
				    // the walk goes on.
				    if(chaptorNo.equalsIgnoreCase("4") && n[0].equalsIgnoreCase("11"))
				    {
				    	Intent i = new Intent(this,External_Slide_chap4__11_1_Rus2Eng.class);
						i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						i.putExtra("slideno", n);
						i.putExtra("chaptorNo", chaptorNo);
						startActivity(i);
				    }
				    else  if(chaptorNo.equalsIgnoreCase("29a"))
				    {
				    	// Chapter 29a opens this screen for every external slide group, whatever
				    	// the slide numbers are.
				    	Intent i = new Intent(this,External_slide29a.class);
						i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						i.putExtra("slideno", n);
						i.putExtra("chaptorNo", chaptorNo);
						startActivity(i);
					}
				    else
				    {
						// The group is passed over without opening a screen, so the walk must
						// continue at once; otherwise this activity would sit with nothing shown
						// until it is resumed.
						slide_No_List.clear();
						slide_No_List.add(slideno);
						tableName=currentTableName;
						continueWalk();
						return;
				    }
				   
					// Reached only after one of the two external screens was opened.
					slide_No_List.clear();
					slide_No_List.add(slideno);
					tableName=currentTableName;
				} 
				else if (tableName.equalsIgnoreCase("conversation"))
				{
					String[]n = new String[slide_No_List.size()];
				    n = slide_No_List.toArray(n);
					Intent i = new Intent(this, Conversation_external.class);
					i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					i.putExtra("slideno", n);
					i.putExtra("chaptorNo", chaptorNo);
					startActivity(i);
					slide_No_List.clear();
					slide_No_List.add(slideno);
					tableName=currentTableName;
				} 
				else if (tableName.equalsIgnoreCase("match_column"))
				{
						// match_column groups never open a screen; they are always passed over,
						// the same way as unmatched external slides.
						slide_No_List.clear();
						slide_No_List.add(slideno);
						tableName=currentTableName;
						continueWalk();
					}
				}
				else
				{
		 // Ends the activity when the walk stops on the same table it started with.
		 finish();
				}
		
	}

	// Goes on with the next group, or opens the finish screen when the group passed over was the last.
	private void continueWalk()
	{
		// Passing over the last group leaves the end marker set, so the finish screen is opened
		// here rather than starting another walk.
		if(_MaxSlideNo==-1)
		{
			Intent in = new Intent(getApplicationContext(),Finishline_Rus2Eng.class);
			in.putExtra("Chapter", chaptorNo);
			startActivity(in);
			finish();
		}
		else
			onResumeMethod();
	}
}
