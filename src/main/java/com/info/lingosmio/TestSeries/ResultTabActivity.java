/*
 * Shows a learner's saved test results from the local SQLite table test_result1, one test session
 * at a time, inside a tabbed screen. onCreate loads every (chapter, session) pair for the current
 * language and user into three parallel lists and fills a spinner with labels built from them.
 * Picking a spinner item runs setTabView, which calls getResultData to count correct answers per
 * question type into shared fields. setTabView then shows the total score and the session date and
 * time, and rebuilds one tab per question type, each opening ResultTabSubActivity. Mandarin
 * variants drop the written-translation tab and score out of 20 instead of 25.
 */
package com.info.lingosmio.TestSeries;

import android.app.ActionBar;
import android.app.TabActivity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TabHost;
import android.widget.TextView;

import com.info.lingosmio.R;
import com.info.lingosmio.constants.UserInfoConstants;
import com.info.lingosmio.helper.TextTranslationAccordingLangToLang;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

public class ResultTabActivity extends TabActivity implements TabHost.OnTabChangeListener {

	private TabHost tabHost;
	private TabHost.TabSpec tab1, tab2, tab3, tab4, tab5;
	private TextView score_got, score_from, current_date, current_time, txtTotScore;

	/**
	 * Parallel lists indexed by spinner position: arrayList_session holds the session id,
	 * arrayList_chapter the raw chapter number, and arrayList_spinner_session the label shown for
	 * the same row.
	 */
	private ArrayList<String> arrayList_session, arrayList_chapter,
			arrayList_spinner_session;
	private String testSession;
	private Spinner spinner_session;;
	private ActionBar mActionBar;
	/**
	 * Per-type counts of rows flagged "1" for the selected session. getResultData writes them and
	 * setTabView reads them, so they are only valid right after a getResultData call.
	 */
	private int countMultisel = 0, countFillLine = 0, countFullTranslation = 0,
			countJumble = 0, countSpeech = 0;
	private HorizontalScrollView mHorizontalScrollView;
	/**
	 * Lookup of UI label text for the current learning language, keyed by ids such as
	 * "your_score", "on" and "Chapter".
	 */
	private HashMap<String, String> hmap_textAccordingLangToLang;
	private DateFormat formatter_date;
	private DateFormat formatter_time;
	private Typeface font1;
	private TextView textTab1,textTab2,textTab3,textTab4,textTab5;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.testresult_display);

		formatter_date = new SimpleDateFormat("dd/MM/yyyy");
		formatter_time = new SimpleDateFormat("HH:mm:ss");
		arrayList_session = new ArrayList<String>();
		arrayList_chapter = new ArrayList<String>();
		arrayList_spinner_session = new ArrayList<String>();

		mActionBar = getActionBar();
		mActionBar.setDisplayShowTitleEnabled(true);

		// The label map and the session lists must be filled before the spinner adapter is built,
		// because getAllSession builds its labels from the map.
		init_hmap_textAccordingLangToLang();
		getAllSession();

		font1 = Typeface.createFromAsset(getAssets(), "Verdana.ttf");
		mHorizontalScrollView = (HorizontalScrollView) findViewById(R.id.scrollView_tab);
		tabHost = (TabHost) findViewById(android.R.id.tabhost);
		txtTotScore = (TextView) findViewById(R.id.totScore);
		score_got = (TextView) findViewById(R.id.score_got);
		score_from = (TextView) findViewById(R.id.score_from);
		current_date = (TextView) findViewById(R.id.current_date);
		current_time = (TextView) findViewById(R.id.current_time);
		spinner_session = (Spinner) findViewById(R.id.spinerSession);
		if(UserInfoConstants.str_learnLang.equalsIgnoreCase("english_it"))
			txtTotScore.setTextSize(TypedValue.COMPLEX_UNIT_SP,18);
		
		spinner_session.setAdapter(new ArrayAdapter<String>(
				getApplicationContext(), R.layout.spinner_item,
				arrayList_spinner_session));

		tabHost.setOnTabChangedListener(this);

		// The spinner picks its first item when the adapter is attached, so this listener also
		// builds the first set of tabs without user input.
		spinner_session.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int pos, long id) {
				// Action bar title is padded spaces, then the localized "test" text, then the raw
				// (unadjusted) chapter number of the chosen row.
				mActionBar
						.setTitle("          "
								+ hmap_textAccordingLangToLang.get("test")
								+ arrayList_chapter.get(pos));

				setTabView(arrayList_session.get(pos),arrayList_chapter.get(pos),pos);

			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});
	}

	/**
	 * Refreshes the score header and replaces all tabs for one session. pos must index the
	 * parallel lists, which supply the Session and Chapter extras for every tab intent.
	 */
	public void setTabView(String session,String chapter,int pos){
		
		getResultData(session,chapter);
		if (UserInfoConstants.str_learnLang.equalsIgnoreCase("mandarin")
				|| UserInfoConstants.str_learnLang
						.equalsIgnoreCase("mandarin_s")) {

			txtTotScore.setText(hmap_textAccordingLangToLang
					.get("your_score"));

			// Mandarin total leaves out countFullTranslation. For example, 3 multiple choice + 4
			// fill-up + 2 jumble + 5 speech gives "14" shown beside "/20".
			score_got.setText(Integer.toString((countMultisel + countFillLine
					+ countJumble + countSpeech)));

			score_from.setText("/20");

			current_date.setText(getDateTimeFromSession(session));
			current_time.setText(getDateTimeFromSession2(session));

		} else {

			
			txtTotScore.setText(hmap_textAccordingLangToLang
					.get("your_score"));

			// Every other language adds all five counts, each out of 5, so the maximum of 25
			// matches the "/25" label.
			score_got.setText(Integer
					.toString((countMultisel + countFillLine + countJumble
							+ countFullTranslation + countSpeech)));

			score_from.setText("/25");

			current_date.setText(this
					.getDateTimeFromSession(session));
			current_time.setText(this
					.getDateTimeFromSession2(session));

		}
		

		// Moves the host back to the first tab before the tab list is emptied and refilled, so the
		// current index stays inside the new set of tabs.
		tabHost.setCurrentTab(0);	
			
		tabHost.clearAllTabs();
		tabHost.getTabWidget().removeAllViews();

		textTab1=getTextViewForTab();
		textTab1.setText(hmap_textAccordingLangToLang.get("multi_choice") + " " + "["
				+ countMultisel + "/5]");	
		// Appending pos makes tab ids differ between spinner selections. Tag "1" to "5" in the
		// intent extras tells ResultTabSubActivity which question type to list.
		tab1 = tabHost.newTabSpec("Multichoice"+pos);
		tab1.setIndicator(textTab1);
		Intent tab1Intent = new Intent(this,
				ResultTabSubActivity.class);
		tab1Intent.putExtra("Tag", "1");
		tab1Intent.putExtra("Session", arrayList_session.get(pos));
		tab1Intent.putExtra("Chapter", arrayList_chapter.get(pos));
		tab1.setContent(tab1Intent);

		textTab2=getTextViewForTab();
		textTab2.setText(hmap_textAccordingLangToLang
				.get("fill_in_the_blanks")
				+ " "
				+ "["
				+ countFillLine
				+ "/5]");
		tab2 = tabHost.newTabSpec("Fillup"+pos);
		tab2.setIndicator(textTab2);
		Intent inboxIntent = new Intent(this, ResultTabSubActivity.class);
		inboxIntent.putExtra("Tag", "2");
		inboxIntent.putExtra("Session", arrayList_session.get(pos));
		inboxIntent.putExtra("Chapter", arrayList_chapter.get(pos));
		tab2.setContent(inboxIntent);

		textTab3= getTextViewForTab();;
		textTab3.setText(hmap_textAccordingLangToLang
				.get("arrange_thew_ords")
				+ " "
				+ "["
				+ countJumble + "/5]");
		tab3 = tabHost.newTabSpec("arrngewords"+pos);
		tab3.setIndicator(textTab3);
		Intent tab3Intent = new Intent(this, ResultTabSubActivity.class);
		tab3Intent.putExtra("Tag", "3");
		tab3Intent.putExtra("Session", arrayList_session.get(pos));
		tab3Intent.putExtra("Chapter", arrayList_chapter.get(pos));
		tab3.setContent(tab3Intent);

		// The written-translation tab is built and added only for non-Mandarin languages. When it
		// is skipped, the voice tab moves from index 4 to index 3.
		if (!UserInfoConstants.str_learnLang.equalsIgnoreCase("mandarin")
				&& !UserInfoConstants.str_learnLang
						.equalsIgnoreCase("mandarin_s")) {

			textTab4= getTextViewForTab();
			textTab4.setText(hmap_textAccordingLangToLang
					.get("written_translation")
					+ " "
					+ "[" + countFullTranslation
					+ "/5]");
			tab4 = tabHost.newTabSpec("Fulltrans"+pos);
			tab4.setIndicator(textTab4);
			Intent tab4Intent = new Intent(this,
					ResultTabSubActivity.class);
			tab4Intent.putExtra("Tag", "4");
			tab4Intent.putExtra("Session", arrayList_session.get(pos));
			tab4Intent.putExtra("Chapter", arrayList_chapter.get(pos));
			tab4.setContent(tab4Intent);
		}

		textTab5= getTextViewForTab();
		textTab5.setText(hmap_textAccordingLangToLang
				.get("voice_translation")
				+ "  "
				+ "[" + countSpeech
				+ "/5]");
		tab5 = tabHost.newTabSpec("voice"+pos);
		tab5.setIndicator(textTab5);
		Intent tab5Intent = new Intent(this, ResultTabSubActivity.class);
		tab5Intent.putExtra("Tag", "5");
		tab5Intent.putExtra("Session", arrayList_session.get(pos));
		tab5Intent.putExtra("Chapter", arrayList_chapter.get(pos));
		tab5.setContent(tab5Intent);

		// Adding the tabs in this order fixes their index positions, which onTabChanged uses
		// through getCurrentTab.
		tabHost.addTab(tab1);
		tabHost.addTab(tab2);
		tabHost.addTab(tab3);

		if (!UserInfoConstants.str_learnLang.equalsIgnoreCase("mandarin")
				&& !UserInfoConstants.str_learnLang
						.equalsIgnoreCase("mandarin_s")) {
			tabHost.addTab(tab4);
		}

		tabHost.addTab(tab5);
	}

	/**
	 * The session id is read as epoch milliseconds and formatted as dd/MM/yyyy in the device time
	 * zone. A non-numeric session throws NumberFormatException.
	 */
	private String getDateTimeFromSession(String session) {

		Date date = new Date(Long.parseLong(session));
		String testDate = formatter_date.format(date);
		return testDate;
	}

	/**
	 * Same millisecond conversion as getDateTimeFromSession, formatted as a 24-hour HH:mm:ss time.
	 */
	private String getDateTimeFromSession2(String session) {

		Date date = new Date(Long.parseLong(session));
		String testDate = formatter_time.format(date);
		return testDate;
	}

	/**
	 * Runs five queries, one per question type, that share the same bound arguments. Each count is
	 * reset to 0 and then raised once for every row whose flag is "1". A count is reset only when
	 * its cursor is non-null.
	 */
	public void getResultData(String session,String chapter) {

		TestResultDBHelper help = new TestResultDBHelper(this);
		SQLiteDatabase db = help.getReadableDatabase();
		Cursor cursor = null;

		// chapter, language, user and session are bound as query arguments
		String[] queryArgs = new String[] { String.valueOf(chapter),
				String.valueOf(UserInfoConstants.str_learnLang),
				String.valueOf(UserInfoConstants.user_id),
				String.valueOf(session) };

		try {

			// The question type is written into the SQL text as a fixed literal, while all
			// caller-supplied values go through the bound arguments.
			String queryString = "select flag,sessid_teston from test_result1 where  chapter_no=?"
					+ " and lang=?"
					+ " and user_id=?"
					+ " and ques_type='"
					+ "multiple_choice"
					+ "' and sessid_teston=?";
			cursor = db.rawQuery(queryString, queryArgs);
			if (null != cursor) {

				countMultisel = 0;
				if (cursor.getCount() > 0) {
					for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor
							.moveToNext()) {
						String flag = cursor.getString(0);
						// Keeps the session id from the last row only for the debug log below.
						testSession = cursor.getString(1);
						Log.d("==========test session============",
								testSession);
						if (flag.equalsIgnoreCase("1")) {
							countMultisel++;
						}

					}
					;
				}
			}
			;

			queryString = "select flag from test_result1 where  chapter_no=?"
					+ " and lang=?"
					+ " and user_id=?"
					+ " and ques_type='"
					+ "fillup"
					+ "' and sessid_teston=?";

			// Each earlier cursor is closed before the next query replaces it, so only one cursor
			// is open at a time.
			if (null != cursor) cursor.close();
			cursor = null;
			cursor = db.rawQuery(queryString, queryArgs);
			if (null != cursor) {
				countFillLine = 0;
				if (cursor.getCount() > 0) {
					for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor
							.moveToNext()) {
						if (cursor.getString(0).equalsIgnoreCase("1")) {
							countFillLine++;
						}
					}
				}
			}
			;

			queryString = "select flag from test_result1 where  chapter_no=?"
					+ " and lang=?"
					+ " and user_id=?"
					+ " and ques_type='"
					+ "jumble_word"
					+ "' and sessid_teston=?";
			if (null != cursor) cursor.close();
			cursor = null;
			cursor = db.rawQuery(queryString, queryArgs);
			if (null != cursor) {
				countJumble = 0;
				if (cursor.getCount() > 0) {
					for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor
							.moveToNext()) {
						if (cursor.getString(0).equalsIgnoreCase("1")) {
							countJumble++;
						}
					}
				}
			}
			;

			// This query is skipped only for exactly "mandarin", so for "mandarin_s"
			// countFullTranslation is still computed, even though setTabView neither adds it to
			// the score nor shows its tab.
			if (!UserInfoConstants.str_learnLang
					.equalsIgnoreCase("mandarin")) {
				queryString = "select flag from test_result1 where  chapter_no=?"
						+ " and lang=?"
						+ " and user_id=?"
						+ " and ques_type='"
						+ "full_translation"
						+ "' and sessid_teston=?";
				if (null != cursor) cursor.close();
				cursor = null;
				cursor = db.rawQuery(queryString, queryArgs);
				if (null != cursor) {
					countFullTranslation = 0;
					if (cursor.getCount() > 0) {
						for (cursor.moveToFirst(); !cursor
								.isAfterLast(); cursor.moveToNext()) {
							if (cursor.getString(0).equalsIgnoreCase(
									"1")) {
								countFullTranslation++;
							}
						}
					}
				}
			}
			;

			queryString = "select flag from test_result1 where  chapter_no=?"
					+ " and lang=?"
					+ " and user_id=?"
					+ " and ques_type='"
					+ "speech"
					+ "' and sessid_teston=?";
			if (null != cursor) cursor.close();
			cursor = null;
			cursor = db.rawQuery(queryString, queryArgs);
			if (null != cursor) {
				countSpeech = 0;
				if (cursor.getCount() > 0) {
					for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor
							.moveToNext()) {
						if (cursor.getString(0).equalsIgnoreCase("1")) {
							countSpeech++;
						}
					}
					;
				}
			}
			;
			if (null != cursor) cursor.close();
			db.close();
		} catch (Exception e) {
			e.printStackTrace();
			cursor.close();
			db.close();
			// On any exception the database is closed and the activity finishes, so the user
			// leaves the screen instead of seeing partial counts.
			finish();
		}

	}

	/**
	 * Fills the spinner data with one row per distinct (chapter_no, sessid_teston) pair for the
	 * current language and user, newest session first. When the query returns no rows, the lists
	 * are left unchanged.
	 */
	public void getAllSession() {

		TestResultDBHelper help = new TestResultDBHelper(this);
		SQLiteDatabase db = help.getReadableDatabase();
		
		Cursor cursor = null;

		try {

			String queryString = "select  chapter_no, sessid_teston from test_result1 where  lang=?"
					+ " and user_id=?"
					+ " group by chapter_no, sessid_teston order by sessid_teston desc";
			cursor = db.rawQuery(queryString, new String[] {
					String.valueOf(UserInfoConstants.str_learnLang),
					String.valueOf(UserInfoConstants.user_id) });
			if (null != cursor && cursor.getCount() > 0) {

				// Only the session and label lists are cleared here, while arrayList_chapter is
				// only appended to.
				if (!arrayList_session.isEmpty()) {
					arrayList_session.clear();
				}
				if (!arrayList_spinner_session.isEmpty()) {
					arrayList_spinner_session.clear();
				}

				for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor
						.moveToNext()) {
					// Spanish and the default branch build labels like "<Chapter>- 29 <on>
					// 05/03/2021" using getCorrectChapter. French and english_it use "Test - "
					// with the raw chapter number instead.
					if (UserInfoConstants.str_learnLang
							.equalsIgnoreCase("spanish"))
						arrayList_spinner_session
								.add(hmap_textAccordingLangToLang
										.get("Chapter")
										+ "- "
										+ getCorrectChapter(cursor
												.getString(0))
										+ " "
										+ hmap_textAccordingLangToLang
												.get("on")
										+ " "
										+ getDateTimeFromSession(cursor
												.getString(1)));
					else if (UserInfoConstants.str_learnLang
							.equalsIgnoreCase("french")
							|| UserInfoConstants.str_learnLang
									.equalsIgnoreCase("english_it"))
						arrayList_spinner_session.add("Test" + " - "
								+ cursor.getString(0) + " "
								+ hmap_textAccordingLangToLang.get("on")
								+ " "
								+ getDateTimeFromSession(cursor.getString(1)));
					else
						arrayList_spinner_session
								.add(hmap_textAccordingLangToLang
										.get("Chapter")
										+ "- "
										+ getCorrectChapter(cursor
												.getString(0))
										+ " "
										+ hmap_textAccordingLangToLang
												.get("on")
										+ " "
										+ getDateTimeFromSession(cursor
												.getString(1)));

					// Entries are added at the same index in all three lists, which keeps spinner
					// position pos matched to its session and chapter.
					arrayList_session.add(cursor.getString(1));
					arrayList_chapter.add(cursor.getString(0));

					Log.i("-------Data----",
							cursor.getString(0) + "-----"
									+ cursor.getString(1));
				}
			}
			if (null != cursor) cursor.close();
			db.close();
		} catch (Exception e) {
			e.printStackTrace();
			cursor.close();
			db.close();
			finish();
		}

	}

	/**
	 * Turns a stored chapter number into the number shown in labels. Values "24" through "43" drop
	 * by one (for example "30" becomes "29"), and any other string, such as "12", is returned as
	 * is.
	 */
	private String getCorrectChapter(String chapter) {
		if (chapter.equalsIgnoreCase("24")) {
			return "23";
		} else if (chapter.equalsIgnoreCase("25")) {
			return "24";
		} else if (chapter.equalsIgnoreCase("26")) {
			return "25";
		} else if (chapter.equalsIgnoreCase("27")) {
			return "26";
		} else if (chapter.equalsIgnoreCase("28")) {
			return "27";
		} else if (chapter.equalsIgnoreCase("29")) {
			return "28";
		} else if (chapter.equalsIgnoreCase("30")) {
			return "29";
		} else if (chapter.equalsIgnoreCase("31")) {
			return "30";
		} else if (chapter.equalsIgnoreCase("32")) {
			return "31";
		} else if (chapter.equalsIgnoreCase("33")) {
			return "32";
		} else if (chapter.equalsIgnoreCase("34")) {
			return "33";
		} else if (chapter.equalsIgnoreCase("35")) {
			return "34";
		} else if (chapter.equalsIgnoreCase("36")) {
			return "35";
		} else if (chapter.equalsIgnoreCase("37")) {
			return "36";
		} else if (chapter.equalsIgnoreCase("38")) {
			return "37";
		} else if (chapter.equalsIgnoreCase("39")) {
			return "38";
		} else if (chapter.equalsIgnoreCase("40")) {
			return "39";
		} else if (chapter.equalsIgnoreCase("41")) {
			return "40";
		} else if (chapter.equalsIgnoreCase("42")) {
			return "41";
		} else if (chapter.equalsIgnoreCase("43")) {
			return "42";
		} else {
			return chapter;
		}
	}

	@SuppressWarnings("deprecation")
	private TextView getTextViewForTab() {
		TextView mTextView=new TextView(this);
		mTextView.setTypeface(font1);
		mTextView.setBackgroundResource(R.color.tab_color);
		mTextView.setTextColor(getResources().getColor(R.color.orange));
		mTextView.setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.MATCH_PARENT,
				1));
		mTextView.setPadding(15, 10, 15, 10);
		mTextView.setTextSize(16);
		mTextView.setTypeface(Typeface.DEFAULT_BOLD);
		mTextView.setGravity(Gravity.CENTER);		
		return mTextView;
	}

	@Override
	public void onTabChanged(String tabId) {

		for (int i = 0; i < tabHost.getTabWidget().getChildCount(); i++) {
			TextView tv = (TextView) tabHost.getTabWidget().getChildAt(i);
			tv.setTextColor(Color.parseColor("#ffffff"));
			tabHost.getTabWidget()
					.getChildAt(i)
					.setBackgroundResource(R.color.tab_color);

		}
		tabHost.getTabWidget().getChildAt(tabHost.getCurrentTab())
				.setBackgroundResource(R.color.white_color); // selected
		TextView tv = (TextView) tabHost.getTabWidget().getChildAt(
				tabHost.getCurrentTab());
		tv.setTextColor(Color.parseColor("#FFA500"));
		tabHost.getTabWidget().getChildAt(tabHost.getCurrentTab())
				.setHorizontalScrollBarEnabled(true);

	}

	/*
	 * Method to scroll the tab bar
	 */
	@Override
	public void onResume() {
		super.onResume();

		// Scrolls the tab strip fully right after 1 s and back fully left after 1.5 s, so the user
		// briefly sees that the strip holds more tabs than fit on screen.
		mHorizontalScrollView.postDelayed(new Runnable() {
			@Override
			public void run() {
				mHorizontalScrollView.fullScroll(HorizontalScrollView.FOCUS_RIGHT);
			}
		}, 1000L);
		mHorizontalScrollView.postDelayed(new Runnable() {
			@Override
			public void run() {
				mHorizontalScrollView.fullScroll(HorizontalScrollView.FOCUS_LEFT);
			}
		}, 1500L);
	}

	/*
	 * Method to get text to display accordingly
	 */
	private void init_hmap_textAccordingLangToLang() {
		// A new translation helper is created each time, and the map it returns for str_learnLang
		// replaces the field.
		hmap_textAccordingLangToLang = new TextTranslationAccordingLangToLang()
				.getText(UserInfoConstants.str_learnLang);
	}
}
