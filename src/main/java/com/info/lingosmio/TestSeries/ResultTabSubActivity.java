/*
 * Shows a per-question review of one finished test. It reads the user's stored answers and
 * correctness flags for a chapter, session and question type from the results database. It then
 * looks up each question's text and right answer in the main content database and lists the joined
 * rows. onCreate reads the Tag, Session and Chapter extras, then calls getData before
 * getQuestionFromMainDB, which walks the question ids the first method collects. The two methods
 * share three index-aligned lists, and the tag picks both the stored question type and the content
 * table and columns.
 */
package com.info.lingosmio.TestSeries;

import android.app.Activity;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.widget.ListView;
import android.widget.Toast;

import com.info.lingosmio.Help;
import com.info.lingosmio.R;
import com.info.lingosmio.constants.UserInfoConstants;

import java.util.ArrayList;

public class ResultTabSubActivity extends Activity {
	/**
	 * Helper for the main content database; db1 is opened from it in onCreate and read by
	 * getQuestionFromMainDB.
	 */
	private Help help1;
	private SQLiteDatabase db1;
	private ListView resultList;
	/**
	 * Rows shown in the list, filled only by getQuestionFromMainDB with one entry per content row
	 * found.
	 */
	private ArrayList<ResultDataModel> resultModelList;
	/**
	 * Parallel lists filled together by getData, so index i in each belongs to the same stored
	 * answer; getQuestionFromMainDB relies on this alignment.
	 */
	private ArrayList<String> yourAnsList = new ArrayList<String>();
	private ArrayList<String> flagList = new ArrayList<String>();
	private ArrayList<String> quesIdList = new ArrayList<String>();
	/**
	 * Default to empty so the comparisons and query arguments below still run when the intent has
	 * no extras; an empty tag matches none of 1 to 5.
	 */
	private String tag = "",session = "",chapter="";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.chapter_listview_layout);

		help1 = new Help(ResultTabSubActivity.this);
		db1 = help1.getReadableDatabase();

		resultList = (ListView) findViewById(R.id.listView1);

		resultModelList = new ArrayList<ResultDataModel>();
		// Without extras the three values keep their empty defaults, so quesType and tableName
		// stay empty and the queries run with empty values.
		if(getIntent().getExtras()!=null)
		{
		tag = getIntent().getExtras().getString("Tag");
		session = getIntent().getExtras().getString("Session");
		chapter = getIntent().getExtras().getString("Chapter");
		}
		else
		{
			Toast.makeText(getApplicationContext(), "null intent", 500).show();
		}

		// Order matters: getData fills quesIdList, which getQuestionFromMainDB iterates, and the
		// adapter is set only after both have run.
		getData();
		getQuestionFromMainDB();

		resultList.setAdapter(new AdapterResultDetail(this, resultModelList,tag));
	}

	/**
	 * Reads the user's saved answers from test_result1 through a separate TestResultDBHelper. It
	 * filters by chapter, learning language, user id, question type and session, and appends each
	 * row's answer, flag and question id to the parallel lists.
	 */
	public void getData() {
		TestResultDBHelper help = new TestResultDBHelper(this);
		SQLiteDatabase db = help.getReadableDatabase();

		String query_str = "";
		Cursor cursor = null;
		String quesType="";
		// Maps the tag to the ques_type value stored in the results table, e.g. tag "3" gives
		// jumble_word; any other tag leaves quesType empty.
		if(tag.equalsIgnoreCase("1"))
			quesType = "multiple_choice";
		else if(tag.equalsIgnoreCase("2"))
			quesType = "fillup";
		else if(tag.equalsIgnoreCase("3"))
			quesType = "jumble_word";
		else if(tag.equalsIgnoreCase("4"))
			quesType = "full_translation";
		else if(tag.equalsIgnoreCase("5"))
			quesType = "speech";
		
		
		try {
		
			 query_str = "select your_ans,flag,ques_id,sessid_teston from test_result1 where "+" chapter_no=? and lang=? and user_id=? and ques_type=? and sessid_teston=?";

			Log.d("============String ==================",query_str);

			// All five filters are bound as arguments. String.valueOf on a null String yields the
			// text null, so a missing extra is bound as that word.
			cursor = db.rawQuery(query_str, new String[] { String.valueOf(chapter), String.valueOf(UserInfoConstants.str_learnLang), String.valueOf(UserInfoConstants.user_id), quesType, String.valueOf(session) });

			// The cursor is walked from moveToFirst until isAfterLast, and an empty result leaves
			// the lists untouched; column 3 is read only for logging.
			if (cursor != null && cursor.getCount() > 0) {
				cursor.moveToFirst();
				while (!cursor.isAfterLast()) {
					yourAnsList.add(cursor.getString(0));
					flagList.add(cursor.getString(1));
					quesIdList.add(cursor.getString(2));
					Log.d("====data====",cursor.getString(3));
					cursor.moveToNext();
				}
			}
			if (cursor != null) {
				cursor.close();
			}
			// Only this results database is closed here; db1 is a separate connection and stays
			// open for the next step.
			db.close();

		}
		catch (Exception e) {
			// On any failure the cursor and database are closed and the activity is asked to
			// finish, but onCreate still continues after this method returns.
			e.printStackTrace();
			if(cursor != null){
				cursor.close();
			}
			db.close();
			finish();
		}
		
	}

	/**
	 * For each stored question id, queries the content table chosen by tag and learning language
	 * for the question text (column 0), right answer (column 1) and an accent answer (column 2).
	 * It builds one ResultDataModel per row, combined with the stored flag and answer at the same
	 * index.
	 */
	public void getQuestionFromMainDB() {
		String queryString1 = "";
		String tableName = "";
		int i = 0;

		Cursor cursor1 = null;
		Log.d("+++++++native Lang++++++",UserInfoConstants.str_nativeLang);
		Log.d("+++++++learn Lang++++++",UserInfoConstants.str_learnLang);


		// The table name joins the tag's question family with a language suffix, e.g. tag 2 with
		// english_p gives test_fillinblank_por2eng, while tag 5 with spanish uses test_voice. A
		// language outside these branches leaves tableName empty, so the query below throws and
		// the catch block runs.
		if (tag.equalsIgnoreCase("1")) {
			if(UserInfoConstants.str_learnLang.equalsIgnoreCase("spanish"))
				tableName = "test_multiple_choice_eng2spn";
			else if(UserInfoConstants.str_learnLang.equalsIgnoreCase("english")) 
				 tableName = "test_multiple_choice_spn2eng";
			else if(UserInfoConstants.str_learnLang.equalsIgnoreCase("english_p")) 
				 tableName = "test_multiple_choice_por2eng";
			else if(UserInfoConstants.str_learnLang.equalsIgnoreCase("english_h")) 
				 tableName = "test_multiple_choice_hin2eng";
			else if(UserInfoConstants.str_learnLang.equalsIgnoreCase("mandarin"))
				 tableName = "test_multiple_choice_eng2man";
			else if(UserInfoConstants.str_learnLang.equalsIgnoreCase("mandarin_s"))
				 tableName = "test_multiple_choice_spn2man";
			else if(UserInfoConstants.str_learnLang.equalsIgnoreCase("english_r"))
				 tableName = "test_multiple_choice_rus2eng";
			else if(UserInfoConstants.str_learnLang.equalsIgnoreCase("english_t"))
				 tableName = "test_multiple_choice_thai2eng";
			else if(UserInfoConstants.str_learnLang.equalsIgnoreCase("french")) 
				 tableName = "test_multiple_choice_eng2french";
			else if(UserInfoConstants.str_learnLang.equalsIgnoreCase("english_it")) 
				tableName = "test_multiple_choice_italian2eng";
		} else if (tag.equalsIgnoreCase("2")) {
			if(UserInfoConstants.str_learnLang.equalsIgnoreCase("spanish"))
				tableName = "test_fillinblank_eng2spn";
			else if(UserInfoConstants.str_learnLang.equalsIgnoreCase("english")) 
				 tableName = "test_fillinblank_spn2eng";
			else if(UserInfoConstants.str_learnLang.equalsIgnoreCase("english_p")) 
				 tableName = "test_fillinblank_por2eng";
			else if(UserInfoConstants.str_learnLang.equalsIgnoreCase("english_h")) 
				 tableName = "test_fillinblank_hin2eng";
			else if(UserInfoConstants.str_learnLang.equalsIgnoreCase("mandarin"))
				 tableName = "test_fillinblank_eng2man";
			else if(UserInfoConstants.str_learnLang.equalsIgnoreCase("mandarin_s"))
				 tableName = "test_fillinblank_spn2man";
			else if(UserInfoConstants.str_learnLang.equalsIgnoreCase("english_r"))
				 tableName = "test_fillinblank_rus2eng";
			else if(UserInfoConstants.str_learnLang.equalsIgnoreCase("english_t"))
				 tableName = "test_fillinblank_thai2eng";
			else if(UserInfoConstants.str_learnLang.equalsIgnoreCase("french")) 
				 tableName = "test_fillinblank_eng2french";
			else if(UserInfoConstants.str_learnLang.equalsIgnoreCase("english_it")) 
				tableName = "test_fillinblank_italian2eng";
		} else if (tag.equalsIgnoreCase("3")) {
			if(UserInfoConstants.str_learnLang.equalsIgnoreCase("spanish"))
				tableName = "test_jumbled_words_eng2spn";
			else if(UserInfoConstants.str_learnLang.equalsIgnoreCase("english")) 
				 tableName = "test_jumbled_words_spn2eng";
			else if(UserInfoConstants.str_learnLang.equalsIgnoreCase("english_p")) 
				 tableName = "test_jumbled_words_por2eng";
			else if(UserInfoConstants.str_learnLang.equalsIgnoreCase("english_h")) 
				 tableName = "test_jumbled_words_hin2eng";
			else if(UserInfoConstants.str_learnLang.equalsIgnoreCase("mandarin"))
				 tableName = "test_jumbled_words_eng2man";
			else if(UserInfoConstants.str_learnLang.equalsIgnoreCase("mandarin_s"))
				 tableName = "test_jumbled_words_spn2man";
			else if(UserInfoConstants.str_learnLang.equalsIgnoreCase("english_r"))
				 tableName = "test_jumbled_words_rus2eng";
			else if(UserInfoConstants.str_learnLang.equalsIgnoreCase("english_t"))
				 tableName = "test_jumbled_words_thai2eng";
			else if(UserInfoConstants.str_learnLang.equalsIgnoreCase("french")) 
				 tableName = "test_jumbled_words_eng2french";
			else if(UserInfoConstants.str_learnLang.equalsIgnoreCase("english_it")) 
				tableName = "test_jumbled_words_italian2eng";
		} else if (tag.equalsIgnoreCase("4")) {
			if(UserInfoConstants.str_learnLang.equalsIgnoreCase("spanish"))
				tableName = "test_full_translation_eng2spn";
			else if(UserInfoConstants.str_learnLang.equalsIgnoreCase("english")) 
				 tableName = "test_full_translation_spn2eng";
			else if(UserInfoConstants.str_learnLang.equalsIgnoreCase("english_p")) 
				 tableName = "test_full_translation_por2eng";
			else if(UserInfoConstants.str_learnLang.equalsIgnoreCase("english_h")) 
				 tableName = "test_full_translation_hin2eng";
			else if(UserInfoConstants.str_learnLang.equalsIgnoreCase("mandarin"))
				 tableName = "test_full_translation_eng2man";
			else if(UserInfoConstants.str_learnLang.equalsIgnoreCase("mandarin_s"))
				 tableName = "test_full_translation_spn2man";
			else if(UserInfoConstants.str_learnLang.equalsIgnoreCase("english_r"))
				 tableName = "test_full_translation_rus2eng";
			else if(UserInfoConstants.str_learnLang.equalsIgnoreCase("english_t"))
				 tableName = "test_full_translation_thai2eng";
			else if(UserInfoConstants.str_learnLang.equalsIgnoreCase("french")) 
				 tableName = "test_full_translation_eng2french";
			else if(UserInfoConstants.str_learnLang.equalsIgnoreCase("english_it")) 
				tableName = "test_full_translation_italian2eng";
		} else if (tag.equalsIgnoreCase("5")) {
			if(UserInfoConstants.str_learnLang.equalsIgnoreCase("spanish"))
				tableName = "test_voice";
			else if(UserInfoConstants.str_learnLang.equalsIgnoreCase("english")) 
				 tableName = "test_voice_spn2eng";
			else if(UserInfoConstants.str_learnLang.equalsIgnoreCase("english_p")) 
				 tableName = "test_voice_por2eng";
			else if(UserInfoConstants.str_learnLang.equalsIgnoreCase("english_h")) 
				 tableName = "test_voice_hin2eng";
			else if(UserInfoConstants.str_learnLang.equalsIgnoreCase("mandarin"))
				 tableName = "test_voice_eng2man";
			else if(UserInfoConstants.str_learnLang.equalsIgnoreCase("mandarin_s"))
				 tableName = "test_voice_spn2man";
			else if(UserInfoConstants.str_learnLang.equalsIgnoreCase("english_r"))
				 tableName = "test_voice_rus2eng";
			else if(UserInfoConstants.str_learnLang.equalsIgnoreCase("english_t"))
				 tableName = "test_voice_thai2eng";
			else if(UserInfoConstants.str_learnLang.equalsIgnoreCase("french")) 
				 tableName = "test_voice_eng2french";
			else if(UserInfoConstants.str_learnLang.equalsIgnoreCase("english_it")) 
				tableName = "test_voice_italian2eng";

		}

		try {
			// The select is rebuilt on every pass though it depends only on tag and language; only
			// the id argument changes.
			for (i = 0; i < quesIdList.size(); i++) {

				if (tag.equalsIgnoreCase("1")) {
					// english_t reads the Thai column as the question and every other language
					// reads spn_text, with eng_text as the right answer.
					String rightcolforMulti ="";
					if(UserInfoConstants.str_learnLang.equalsIgnoreCase("english_t"))
						rightcolforMulti = "thai_text";
					else
						rightcolforMulti = "spn_text";
							
				// Every variant returns three columns in the same order, so the code below reads
				// positions 0 to 2 for any tag. Tags other than 5 fill the third column with an
				// empty literal.
				queryString1="select "+rightcolforMulti+",eng_text , '' as accentAns from "+tableName+" where "+" chapter_no=? and  id=?";
				} else if (tag.equalsIgnoreCase("2")) {
					
					queryString1 = "select IFNULL(fore_content, '')||' ..... '||IFNULL(back_content, '') ,right_ans , '' as accentAns from "+tableName+" where "+" chapter_no=? and  id=?";
				} else if (tag.equalsIgnoreCase("3")) {
					String rightcolforJumble ="";
					if(UserInfoConstants.str_learnLang.equalsIgnoreCase("english_t"))
						rightcolforJumble = "thai_text";
					else
						rightcolforJumble = "spn_text";
						
					// Column order is reversed compared with multiple choice: eng_text is the
					// question and the Spanish or Thai column is the right answer.
					queryString1 = "select eng_text,"+rightcolforJumble+", '' as accentAns from " + tableName + " where "
						+ " chapter_no=?"
						+ " and  id=?";
				} else if (tag.equalsIgnoreCase("4")) {
					// french reads eng_text as the question, english_t reads thai_text and the
					// rest read spn_text; right_ans is the right answer.
					String rightcolforFull ="";
					if(UserInfoConstants.str_learnLang.equalsIgnoreCase("english_t"))
						rightcolforFull = "thai_text";
					else  if(UserInfoConstants.str_learnLang.equalsIgnoreCase("french"))
						rightcolforFull = "eng_text";
					else 
						rightcolforFull = "spn_text";
						
					queryString1 = "select "+rightcolforFull+",right_ans , '' as accentAns from " + tableName + " where "
							+ " chapter_no=? and  id=?";
				} else if (tag.equalsIgnoreCase("5")) {
					
					String rightcol = "";

					// english_p and spanish answer in eng_text, the listed languages in spn_text,
					// and anything else, including english_t, in thai_text. opt_text supplies the
					// accent answer.
					if (UserInfoConstants.str_learnLang.equalsIgnoreCase("english_p") ||
							UserInfoConstants.str_learnLang.equalsIgnoreCase("spanish"))
						rightcol = "eng_text";
					else if (UserInfoConstants.str_learnLang.equalsIgnoreCase("english")||
							UserInfoConstants.str_learnLang.equalsIgnoreCase("english_h")||
							UserInfoConstants.str_learnLang.equalsIgnoreCase("mandarin")||
							UserInfoConstants.str_learnLang.equalsIgnoreCase("mandarin_s")||
							UserInfoConstants.str_learnLang.equalsIgnoreCase("english_r")||
							UserInfoConstants.str_learnLang.equalsIgnoreCase("french")||
							UserInfoConstants.str_learnLang.equalsIgnoreCase("english_it")){
						rightcol = "spn_text";
					}
					else 
						rightcol = "thai_text";
				queryString1 = "select native_text, " + rightcol + " , opt_text as accentAns from " +
							 ""+ tableName + " where "+" chapter_no=? and  id=?";

				}
				Log.d("====query data====",queryString1);

				// Chapter and id are bound; the table and column names come only from the fixed
				// strings above.
				cursor1 = db1.rawQuery(queryString1, new String[] { String.valueOf(chapter), String.valueOf(quesIdList.get(i)) });

				// A question id with no content row adds nothing. One with several rows adds a
				// model for each, all sharing the flag and answer at index i.
				if (cursor1 != null && cursor1.getCount() > 0) {

					cursor1.moveToFirst();
					while (!cursor1.isAfterLast()) {

						ResultDataModel model1 = new ResultDataModel();

						// Html.fromHtml turns stored markup into plain text. The lowercase none;
						// fragment is stripped before parsing and the capitalised None; after it.
						model1.question = Html.fromHtml(cursor1.getString(0).replace("none;", "")).toString();
						model1.question = model1.question.replace("None;", "");
						
						model1.rightAnswer= Html.fromHtml(cursor1.getString(1)).toString();
						model1.rightAnswer2= Html.fromHtml(cursor1.getString(2)).toString();
						// Flag and user answer come from the parallel lists at the same index i as
						// the question id just queried.
						model1.flag = flagList.get(i);
						model1.yourAns = Html.fromHtml(yourAnsList.get(i)).toString();
						Log.e("====data====",cursor1.getString(0)+"==========="+cursor1.getString(1)+"myanswer"+"==="+yourAnsList.get(i));
						Log.e("====data====", model1.question+"==========="+model1.rightAnswer+"myanswer"+"==="+model1.yourAns);
						resultModelList.add(model1);
						cursor1.moveToNext();
					}
				}
				// Closed on every pass because a new cursor is opened for each id.
				if (cursor1 != null) {
					cursor1.close();
				}
			}
		}  catch (Exception e) {
			e.printStackTrace();
			// On failure the activity is finished and the cursor and db1 are closed. Rows already
			// added to resultModelList remain and are still handed to the adapter in onCreate.
			finish();
			if(cursor1 != null){
				cursor1.close();
			}
			db1.close();
		}
	}

	

	/**
	 * Only defers to the default back handling.
	 */
	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}
}
