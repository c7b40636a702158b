/*
 * Records learner progress in a local SQLite database named TestResultDB: completed chapters per
 * learning language, paid access periods with computed start and end times, and single test
 * answers. Each writer method opens a writable database and creates its own table with CREATE
 * TABLE IF NOT EXISTS. It then fills the shared values field, inserts a row and closes the
 * database, so no method needs another to have run first. Chapter names given to completedChapter
 * are first renumbered through getCorrectChapter, which shifts some chapter codes for Mandarin and
 * Spanish.
 */
package com.info.lingosmio.TestSeries;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.util.Calendar;

public class TestResultDBHelper extends SQLiteOpenHelper {

	private static final String DATABASE_NAME = "TestResultDB";
	/**
	 * Shared by the writer methods; each one reassigns it from getWritableDatabase and closes it
	 * before returning.
	 */
	private SQLiteDatabase db;
	/**
	 * Column-to-value map rebuilt at the start of each insert method and filled with that table's
	 * columns.
	 */
	private ContentValues values;

	public TestResultDBHelper(Context ctx) {
		// Schema version 1; since onUpgrade does nothing, raising this number would leave existing
		// tables unchanged.
		super(ctx, DATABASE_NAME, null, 1);
	}

	/**
	 * Creates no tables here; each table appears on the first call of the method that writes to
	 * it.
	 */
	public void onCreate(SQLiteDatabase db) {

	}

	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

	}

	
	/**
	 * Splits the comma-separated chapter list, renumbers each code for the language, and inserts a
	 * row only when no row with status '1' exists for that chapter and language. Errors are
	 * printed, not rethrown.
	 */
	public void completedChapter(String Chapter_Name,String Status,String learnlang) {
		try{
			String sqlQuery;
			Log.e("complete value","value  "+Chapter_Name+" "+learnlang+" "+Status);
			db = this.getWritableDatabase(); 
			
			String sql="CREATE TABLE IF NOT EXISTS T_CHAPTERCOMPLETE (id   INTEGER PRIMARY KEY   AUTOINCREMENT ,chapter text   ,status text   ,learn_lang text   )";			
			db.execSQL(sql);
			
			// A null list still creates the table, then simply closes the database.
			if(Chapter_Name!=null){
				// For example "24a,25b" with Spanish yields the lookups "23a" and "24b" after
				// mapping.
				String[] arr_Chapter=Chapter_Name.split(",");
				values = new ContentValues();
				for(int i=0;i<arr_Chapter.length;i++){
					// Only rows whose status is '1' count as present, so a chapter saved with any
					// other status gets a new row on every call.
					sqlQuery= "select * from T_CHAPTERCOMPLETE where chapter=? and learn_lang=? and status='"+1+"'";
					// The mapped name is used both here and in the insert, so the lookup matches
					// what an earlier call stored.
					Cursor cursor = getReadableDatabase().rawQuery(sqlQuery, new String[]{getCorrectChapter(arr_Chapter[i],learnlang), learnlang});
					if (cursor != null && cursor.moveToFirst()) {
						Log.e("---all ready inserted------","value     "+arr_Chapter[i]+" "+learnlang);
					}
					else{
						// The same keys are overwritten on each pass, so no value from a previous
						// chapter leaks into this row.
						values.put("chapter", getCorrectChapter(arr_Chapter[i],learnlang));
						values.put("status",Status);
						values.put("learn_lang", learnlang);
						db.insert("T_CHAPTERCOMPLETE", null, values);
						Log.e("---insert value------","insert row value      "+arr_Chapter[i]+" "+learnlang);
					}
					if (cursor != null)
						cursor.close();
				}
			}
		
			db.close();
		}catch(Exception e){
			e.printStackTrace();
			db.close();
		}

	}

	/**
	 * Maps a chapter code to the code stored for that language and returns other codes unchanged.
	 * The comparison ignores case, and lang must be non-null or equalsIgnoreCase throws
	 * NullPointerException.
	 */
	public String getCorrectChapter(String chapter_name, String lang){
		if(lang.equalsIgnoreCase("mandarin") || lang.equalsIgnoreCase("mandarin_s")){
			
			
				// Only the first matching branch fires, so "22a" becomes "23a" and is not shifted
				// again. "22aa" and "22bb" are checked first and become "22a" and "22b". Mandarin
				// codes from 22a to 30b move up by one.
				if(chapter_name.equalsIgnoreCase("22aa"))		
					chapter_name = "22a";
				else if(chapter_name.equalsIgnoreCase("22bb"))
					chapter_name = "22b";
				
				else if(chapter_name.equalsIgnoreCase("22a"))
					chapter_name = "23a";
				else if(chapter_name.equalsIgnoreCase("22b"))
					chapter_name = "23b";
				
				else if(chapter_name.equalsIgnoreCase("23a"))
					chapter_name = "24a";
				else if(chapter_name.equalsIgnoreCase("23b"))
					chapter_name = "24b";
				
				else if(chapter_name.equalsIgnoreCase("24a"))
					chapter_name = "25a";
				else if(chapter_name.equalsIgnoreCase("24b"))
					chapter_name = "25b";
				
				else if(chapter_name.equalsIgnoreCase("25a"))
					chapter_name = "26a";
				
				else if(chapter_name.equalsIgnoreCase("25b"))
					chapter_name = "26b";
				
				else if(chapter_name.equalsIgnoreCase("26a"))
					chapter_name = "27a";
				else if(chapter_name.equalsIgnoreCase("26b"))
					chapter_name = "27b";
				else if(chapter_name.equalsIgnoreCase("27a"))
					chapter_name = "28a";
				else if(chapter_name.equalsIgnoreCase("27b"))
					chapter_name = "28b";
				else if(chapter_name.equalsIgnoreCase("28a"))
					chapter_name = "29a";
				else if(chapter_name.equalsIgnoreCase("28b"))
					chapter_name = "29b";
				else if(chapter_name.equalsIgnoreCase("29a"))
					chapter_name = "30a";
				else if(chapter_name.equalsIgnoreCase("29b"))
					chapter_name = "30b";
				else if(chapter_name.equalsIgnoreCase("30a"))
					chapter_name = "31a";
				else if(chapter_name.equalsIgnoreCase("30b"))
					chapter_name = "31b";
        }else if(lang.equalsIgnoreCase("Spanish")){
        	
			// Spanish codes from 24a to 43c move down by one, for example "36c" becomes "35c".
			// Codes below 24 and all other languages pass through untouched.
			if(chapter_name.equalsIgnoreCase("24a"))		
				chapter_name = "23a";				
			else if(chapter_name.equalsIgnoreCase("24b"))
				chapter_name = "23b";
			
			else if(chapter_name.equalsIgnoreCase("25a"))
				chapter_name = "24a";
			else if(chapter_name.equalsIgnoreCase("25b"))
				chapter_name = "24b";
			
			else if(chapter_name.equalsIgnoreCase("26a"))
				chapter_name = "25a";
			else if(chapter_name.equalsIgnoreCase("26b"))
				chapter_name = "25b";
			else if(chapter_name.equalsIgnoreCase("26c"))
				chapter_name = "25c";
			
			else if(chapter_name.equalsIgnoreCase("27a"))
				chapter_name = "26a";
			else if(chapter_name.equalsIgnoreCase("27b"))
				chapter_name = "26b";
			else if(chapter_name.equalsIgnoreCase("27c"))
				chapter_name = "26c";
			
			else if(chapter_name.equalsIgnoreCase("28a"))
				chapter_name = "27a";
			
			else if(chapter_name.equalsIgnoreCase("28b"))
				chapter_name = "27b";
			
			else if(chapter_name.equalsIgnoreCase("28c"))
				chapter_name = "27c";
			
			else if(chapter_name.equalsIgnoreCase("29a"))
				chapter_name = "28a";
			else if(chapter_name.equalsIgnoreCase("29b"))
				chapter_name = "28b";
			
			else if(chapter_name.equalsIgnoreCase("30a"))
				chapter_name = "29a";
			else if(chapter_name.equalsIgnoreCase("30b"))
				chapter_name = "29b";
			
			else if(chapter_name.equalsIgnoreCase("31a"))
				chapter_name = "30a";
			else if(chapter_name.equalsIgnoreCase("31b"))
				chapter_name = "30b";
			
			
			else if(chapter_name.equalsIgnoreCase("32a"))
				chapter_name = "31a";
			else if(chapter_name.equalsIgnoreCase("32b"))
				chapter_name = "31b";
			
			
			else if(chapter_name.equalsIgnoreCase("33a"))
				chapter_name = "32a";
			else if(chapter_name.equalsIgnoreCase("33b"))
				chapter_name = "32b";
			
			else if(chapter_name.equalsIgnoreCase("34a"))
				chapter_name = "33a";
			else if(chapter_name.equalsIgnoreCase("34b"))
				chapter_name = "33b";
			
			else if(chapter_name.equalsIgnoreCase("35a"))
				chapter_name = "34a";
			else if(chapter_name.equalsIgnoreCase("35b"))
				chapter_name = "34b";
			
			else if(chapter_name.equalsIgnoreCase("36a"))
				chapter_name = "35a";
			else if(chapter_name.equalsIgnoreCase("36b"))
				chapter_name = "35b";
			else if(chapter_name.equalsIgnoreCase("36c"))
				chapter_name = "35c";
			else if(chapter_name.equalsIgnoreCase("37a"))
				chapter_name = "36a";
			else if(chapter_name.equalsIgnoreCase("37b"))
				chapter_name = "36b";
			
			else if(chapter_name.equalsIgnoreCase("38a"))
				chapter_name = "37a";
			else if(chapter_name.equalsIgnoreCase("38b"))
				chapter_name = "37b";
			else if(chapter_name.equalsIgnoreCase("38c"))
				chapter_name = "37c";
			
			else if(chapter_name.equalsIgnoreCase("39a"))
				chapter_name = "38a";
			
			else if(chapter_name.equalsIgnoreCase("39b"))
				chapter_name = "38b";
			else if(chapter_name.equalsIgnoreCase("39c"))
				chapter_name = "38c";
			
			
			
			else if(chapter_name.equalsIgnoreCase("40a"))
				chapter_name = "39a";
			else if(chapter_name.equalsIgnoreCase("40b"))
				chapter_name = "39b";
			
			
			else if(chapter_name.equalsIgnoreCase("41a"))
				chapter_name = "40a";
			else if(chapter_name.equalsIgnoreCase("41b"))
				chapter_name = "40b";
			
			
			else if(chapter_name.equalsIgnoreCase("42a"))
				chapter_name = "41a";
			else if(chapter_name.equalsIgnoreCase("42b"))
				chapter_name = "41b";
			
			else if(chapter_name.equalsIgnoreCase("42c"))
				chapter_name = "41c";
			else if(chapter_name.equalsIgnoreCase("43a"))
				chapter_name = "42a";
			else if(chapter_name.equalsIgnoreCase("43b"))
				chapter_name = "42b";
			
			else if(chapter_name.equalsIgnoreCase("43c"))
				chapter_name = "42c";
			
        }
		
		
        // An unmatched name is returned exactly as passed in, keeping its original case.
        return chapter_name;
	}
	/**
	 * Stores one payment row whose end time is the start time plus the number of months in
	 * testPeriod.
	 */
	public void insertpaymentDetail(String user_id,String testPeriod,
			String transactionid, String productPrice, String currency_code, String lang) {
		
		try{
			db = this.getWritableDatabase(); 
			// Start and end come from two separate Calendar instances taken one after the other,
			// both in local time.
			long start_date = Calendar.getInstance().getTimeInMillis();
			Calendar cal = Calendar.getInstance();
			// Only "1", "3", "6" and "12" add months; any other value leaves cal as read, so the
			// end time equals the start time or is a few milliseconds later. Calendar.add clamps
			// the day, so Jan 31 plus one month gives the last day of February.
			if(testPeriod.equalsIgnoreCase("1"))				
				cal.add(Calendar.MONTH, 1);
			else if(testPeriod.equalsIgnoreCase("3"))
				cal.add(Calendar.MONTH, 3);
			else if(testPeriod.equalsIgnoreCase("6"))
				cal.add(Calendar.MONTH, 6);
			else if(testPeriod.equalsIgnoreCase("12"))
				cal.add(Calendar.MONTH, 12);				
			
			long end_date = cal.getTimeInMillis();

			Log.e("start_date",""+start_date);
			Log.e("end_date",""+end_date);
			
			// Start and end are epoch milliseconds in INTEGER columns; the period is kept as the
			// text passed in.
			String sql="CREATE TABLE IF NOT EXISTS payment_info (id   INTEGER PRIMARY KEY   AUTOINCREMENT ,user_id text  ,permissionlimit text   ,transactionid text   " +
					",productPrice text ,currency_code text ,startdatetime INTEGER   ,enddatetime INTEGER, lang text   )";			
			db.execSQL(sql);
			
			values = new ContentValues();
			values.put("user_id", user_id);
			values.put("permissionlimit", testPeriod);
			values.put("transactionid", transactionid);
			values.put("productPrice", productPrice);
			values.put("currency_code", currency_code);
			values.put("startdatetime", start_date);
			values.put("enddatetime", end_date);
			values.put("lang", lang);
			// SQLiteDatabase.insert returns the new row id, or -1 when the insert fails; the
			// result is only logged.
			long l = db.insert("payment_info", null, values);
			Log.i("---insert value------","insert row value      "+l);
		
		}catch(Exception e){
			e.printStackTrace();
			db.close();
		}
		db.close();

	
		
	}
	
	/**
	 * Stores one answered question for a user, chapter and language, keyed by the session value in
	 * sessid_teston.
	 */
	void insertIntoTestResultDb(String user_id,String chapter_no,String your_ans,String ques_type, String flag,String ques_id,String lang,String sessid_teston) {
		Log.e("Insert voice",""+user_id+" "+chapter_no+" "+your_ans+" "+ques_type+" "+flag+" "+ques_id+" "+lang+" "+sessid_teston);
		try{
			db = this.getWritableDatabase(); 
			
			String sql="CREATE TABLE IF NOT EXISTS test_result1 (id   INTEGER PRIMARY KEY   AUTOINCREMENT ,user_id text  ,chapter_no text   ,your_ans text   ,ques_type text   "
					+ ",flag text    ,ques_id text   ,sessid_teston INTEGER   ,lang text   )";			
			db.execSQL(sql);
			
			values = new ContentValues();
			values.put("user_id", user_id);
			values.put("chapter_no", chapter_no);
			values.put("your_ans", your_ans);
			values.put("ques_type", ques_type);
			values.put("ques_id", ques_id);
			values.put("lang", lang);
			values.put("flag", flag);
			// Long.parseLong throws NumberFormatException for null or non-numeric input; the catch
			// block then prints it, and no row is written.
			values.put("sessid_teston", Long.parseLong(sessid_teston));
			long l = db.insert("test_result1", null, values);
			Log.i("---insert value------","insert row value      "+l);
		
		}catch(Exception e){
			e.printStackTrace();
			db.close();
		}
		db.close();
		
	}

	
}
