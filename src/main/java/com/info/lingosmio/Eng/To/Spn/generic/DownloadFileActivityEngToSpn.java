/*
 * Entry screen for one English-to-Spanish chapter: it creates the storage folders, maps the
 * requested chapter to its stored id and reads from the local database how many media files it
 * needs. It then offers either a download or a start. Downloads run in a service started by
 * intent, for one chapter or for a fixed list. Progress is read back every second from shared
 * static fields in UserInfoConstants (isDownloadingInProcess, downloading_chapter,
 * downloading_count). Starting computes the chapter's total slide count, resets the slide counter
 * that the lesson screens increment, records analytics and opens MainLoad with the chapter and
 * slide number.
 */
package com.info.lingosmio.Eng.To.Spn.generic;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.info.lingosmio.DashBoardActivity;
import com.info.lingosmio.Help;
import com.info.lingosmio.R;
import com.info.lingosmio.constants.UninstallInit;
import com.info.lingosmio.constants.UserInfoConstants;
import com.info.lingosmio.helper.CheckInternet;
import com.info.lingosmio.helper.Exit_Confirmation_Dialog;
import com.info.lingosmio.helper.TextTranslationAccordingLangToLang;
import com.info.lingosmio.services.DownloadIntetntService;
import com.kissmetrics.sdk.KISSmetricsAPI;
import com.bravovel.notifypassive.UninstallSession;
import com.bravovel.notifypassive.segmentIO.Properties;
import com.bravovel.notifypassive.segmentIO.UninstallAnalytics;

import java.io.File;
import java.util.HashMap;

public class DownloadFileActivityEngToSpn extends Activity {

	Button startbtn, btnShowProgress, button_DownloadAll;
	/*
	 * * progress dialog
	 */
	ProgressBar p_bar;
	/**
	 * This is the expected media file count. It is the denominator for download progress and the
	 * threshold for deciding that a chapter's folder is complete.
	 */
	int nooffileindb;
	public static final int progress_bar_type = 0;
	File subfolder1;
	EditText etxt;
	/**
	 * The slide number is handed to MainLoad as a string and defaults to "1".
	 */
	String slide = "1";
	String chapter;
	/**
	 * Uses the same base, trimmed chapter id and "_etos.xml" suffix that the download buttons pass
	 * to the service as separate extras.
	 */
	String xmlWebSeriverUrl_Download_mp3_jpg = "";

	/************************************/

	Handler handler = new Handler();

	private Runnable timedTask = new Runnable() {
		@Override
		public void run() {
			// Progress is shown only while a download runs and only if it is this chapter, matched
			// as "EngToSpn_" plus the mapped id, ignoring case. Otherwise the progress row is
			// hidden and the folder is rechecked, so the start button appears once all files are
			// present.
			if ( UserInfoConstants.isDownloadingInProcess &&("EngToSpn_" + chapter).equalsIgnoreCase(
					UserInfoConstants.downloading_chapter)) {
				layout_progress.setVisibility(View.VISIBLE);
				btnShowProgress.setVisibility(View.INVISIBLE);
				// The guard avoids dividing by zero for chapters with no database row. Example: 12
				// of 48 files gives 1200/48 = 25.
				if (nooffileindb > 0) p_bar.setProgress(UserInfoConstants.downloading_count  * 100
						 / nooffileindb);
				textView_downloading_heading.setText(
						hmap_learnLang.get("downloading")+"..."+
						 UserInfoConstants.downloading_count+"/"+nooffileindb 
						 );
			} else {
				layout_progress.setVisibility(View.INVISIBLE);
				checkDownloading();
			}
			// The task reposts itself every second and stops only when onDestroy removes its
			// callbacks.
			handler.postDelayed(this, 1000); // set time here to refresh textView
		}
	};

	HashMap<String, String> hmap_learnLang;

	TextView textView_downloading_heading;
	LinearLayout layout_progress;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.file_download);
		new UninstallInit(this);

		// creating directory in sdcard
		File mainfolder = new File(Environment.getExternalStorageDirectory()
				+ "/Lingosmio");
		// mkdir creates a single level, so the parent folder must exist before the EngToSpn
		// subfolder is made.
		if (!mainfolder.exists()) {
			mainfolder.mkdir();
		}
		File subfolder = new File(Environment.getExternalStorageDirectory()
				+ "/Lingosmio/EngToSpn");
		if (!subfolder.exists()) {
			subfolder.mkdir();
		}

		startbtn = (Button) findViewById(R.id.btnstart);
		// init
		button_DownloadAll = (Button) findViewById(R.id.btndownloadall);
		/*
		 * progress bar
		 */
		layout_progress = (LinearLayout) findViewById(R.id.layout_progress);
		p_bar = (ProgressBar) findViewById(R.id.progress_bar);
		textView_downloading_heading = (TextView) findViewById(R.id.downloading_header);

		chapter = getIntent().getStringExtra("chapter");
		
		Log.e("chapter3aaaaaa",chapter);
		/*
		 * chapter "3a" is shown as "3" without altering the name in database
		 */
		if(chapter.equalsIgnoreCase("3a")) {
			UserInfoConstants.origionalChapterName="3";
		} else {
			UserInfoConstants.origionalChapterName= chapter;
		}
		
		// Must run before the title and button texts are set, because both read from this map.
		init_hmap_learnLang();
		
		ActionBar mActionBar = getActionBar();
		mActionBar.setDisplayShowTitleEnabled(true);
		mActionBar.setTitle("           "+hmap_learnLang.get("Chapter")
				+" "+UserInfoConstants.origionalChapterName);
		
		// From here on, chapter holds the stored id, e.g. "23a" becomes "24a", which is used for
		// the database, the folder and the URL. The title above was already set from the requested
		// name.
		chapter =getCorrectChapter(chapter);
		

		nooffileindb = getNoOfFileInChaptor(chapter);
		subfolder1 = new File(Environment.getExternalStorageDirectory()
				+ "/Lingosmio/EngToSpn/" + chapter);
		/*
		 * Checks for download process in background
		 */
		handler.post(timedTask);
		/************************************/
		xmlWebSeriverUrl_Download_mp3_jpg = "https://www.langcourse.example/xml/"
				+ chapter.trim() + "_etos.xml";

		// download button
		btnShowProgress = (Button) findViewById(R.id.btndownload);

		// slide number input
		etxt = (EditText) findViewById(R.id.editText1);

		/*
		 * click per chapter download
		 */
		btnShowProgress.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// check for avability of internet connection..
				if (new CheckInternet().isNetworkAvailable(DownloadFileActivityEngToSpn.this)) {
					
					// The static flag is set before the service starts, so a second tap while a
					// download runs only shows the "Already_download" toast.
					if (!UserInfoConstants.isDownloadingInProcess) {
						UserInfoConstants.isDownloadingInProcess=true;
						
						Log.e("download click", "click");
						
						// initializing & starting Service Intent
				        Intent downloadIntent = new Intent(getApplicationContext(), DownloadIntetntService.class);
				        //Attach chapter number to intent
				        downloadIntent.putExtra("TYPE", "1");
				        // This button sends TYPE "1" with a single trimmed CHAPTER, while
				        // download-all sends TYPE "2" with CHAPTER_ARRAY.
				        downloadIntent.putExtra("CHAPTER", chapter.trim());
				        downloadIntent.putExtra("URL_PART1", "https://www.langcourse.example/xml/");
				        downloadIntent.putExtra("URL_PART2", "_etos.xml");
				        downloadIntent.putExtra("DASH_BOARD", "EngToSpn");
				        
						startService(downloadIntent);
						
					}else {
						Toast.makeText(getApplicationContext(),
								hmap_learnLang.get("Already_download")
								, Toast.LENGTH_SHORT).show();
					}
					// The button is hidden whether a download was started or one was already
					// running. The poller shows progress or restores the right button.
					btnShowProgress.setVisibility(View.INVISIBLE);
				} else {
					Toast.makeText(getApplicationContext(),
							hmap_learnLang.get("NoInternet")
							, Toast.LENGTH_SHORT).show();
				}
			}
		});

		startbtn.setText(hmap_learnLang.get("start"));	
		btnShowProgress.setText(hmap_learnLang.get("download_chapters"));
		
		startbtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				chapterStart();
			}
		});

		// Downloading order to all chapters
		button_DownloadAll.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				startbtn.setVisibility(View.INVISIBLE);
				btnShowProgress.setVisibility(View.VISIBLE);
				
				if (!UserInfoConstants.isDownloadingInProcess) {
					// Fills arr_chapter just before it is attached, since the field is null until
					// this runs.
					initArray();
					Toast.makeText(getApplicationContext(),
							"Downloading started.....", Toast.LENGTH_SHORT)
							.show();
					
					UserInfoConstants.isDownloadingInProcess=true;
					Log.e("download click", "click");
					// initializing & starting Service Intent
			        Intent downloadIntent = new Intent(getApplicationContext(), DownloadIntetntService.class);
			        //Attach array chapter number to intent
			        downloadIntent.putExtra("TYPE", "2");
			        downloadIntent.putExtra("CHAPTER_ARRAY", arr_chapter);
			        downloadIntent.putExtra("URL_PART1", "https://www.langcourse.example/xml/");
			        downloadIntent.putExtra("URL_PART2", "_etos.xml");
			        downloadIntent.putExtra("DASH_BOARD", "EngToSpn");
					startService(downloadIntent);
					
					//Intent to main class
					startActivity(new Intent(DownloadFileActivityEngToSpn.this,
							DashBoardActivity.class));
					finish();
				} else {
					Toast.makeText(getApplicationContext(),
							hmap_learnLang.get("Already_download"), Toast.LENGTH_SHORT)
							.show();
				}
			}
		});

		/*
		 * checks bellow condition to show start button or download button
		 * screen.
		 */
		if (!subfolder1.exists()) {
			subfolder1.mkdir();
			startbtn.setVisibility(View.INVISIBLE);
			btnShowProgress.setVisibility(View.VISIBLE);
		} else {
			File filesss[] = subfolder1.listFiles();
			if (filesss == null || filesss.length < nooffileindb) {
				startbtn.setVisibility(View.INVISIBLE);
				btnShowProgress.setVisibility(View.VISIBLE);
			} else {
				btnShowProgress.setVisibility(View.INVISIBLE);
				startbtn.setVisibility(View.VISIBLE);
				chapterStart();
			}
		}

	}

	/**
	 * Same file-count test as in onCreate, but it only switches the buttons and never auto-starts.
	 */
	private void checkDownloading() {
		File filesss[] = subfolder1.listFiles();
		if (filesss == null || filesss.length < nooffileindb) {
			startbtn.setVisibility(View.INVISIBLE);
			btnShowProgress.setVisibility(View.VISIBLE);
		} else {
			btnShowProgress.setVisibility(View.INVISIBLE);
			startbtn.setVisibility(View.VISIBLE);
		}
	}

	// starts the chapter at the entered slide, or at slide 1
	private void chapterStart() {
		// The total must be set before the counter is reset, because each lesson screen increments
		// the counter and divides by this total for its progress.
		UserInfoConstants.totalSlideForChapterProgress = getTotalSlide();
		UserInfoConstants.slideCountForChapterProgress=0;
		
		// An empty field gives slide "1". Any other text is passed as it stands, with no numeric
		// check.
		if (etxt.getText().toString() != null
				&& !etxt.getText().toString().isEmpty())
			slide = etxt.getText().toString();
		else
			slide = "1";
		// Keep track of the chapters
		UninstallAnalytics.with(DownloadFileActivityEngToSpn.this).track(
				"Chapter Taken",
				new Properties().putValue("English to Spanish - ANDROID APP",
						UserInfoConstants.origionalChapterName));
		// For Kiss Metrics
		HashMap<String, String> properties1 = new HashMap<String, String>();
		// This tracker gets the mapped id prefixed with ":", while the tracker above gets the
		// display name.
		properties1.put("English to Spanish - ANDROID APP",
				(":" + chapter));

		KISSmetricsAPI kissAPI = KISSmetricsAPI
				.sharedAPI();
		kissAPI.record("chapter taken", properties1);
		Intent in2 = new Intent(getApplicationContext(),
				MainLoad.class);
		in2.putExtra("chaptorNo", chapter);
		in2.putExtra("slideno", slide);
		// FLAG_ACTIVITY_NEW_TASK is set because the intent is built on the application context
		// rather than the activity.
		in2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

		startActivity(in2);
		finish();
	}

	@Override
	protected void onPause() {
		super.onPause();
		UninstallSession.appFocusChange();
	}

	@Override
	protected void onDestroy() {
		// Removing the callbacks ends the self-reposting poll, which would otherwise keep touching
		// this activity's views after it is destroyed.
		handler.removeCallbacks(timedTask);
		super.onDestroy();
	}

	/*
	 * * for total no of file according to chaptor name
	 */

	public int getNoOfFileInChaptor(String chaptor) {
		// Reads total_no for the trimmed chapter name from the first matching row of
		// image_sound_table and parses it as an int. It returns 0 when no row matches and throws
		// NumberFormatException if the stored text is not numeric.
		int total = 0;

		Help help = new Help(this);
		SQLiteDatabase database = help.getReadableDatabase();
		String query = "select total_no from image_sound_table where chapter_name=?";
		

		Cursor cursor = database.rawQuery(query, new String[] { chaptor.trim() });
		if (cursor.getCount() > 0) {
			cursor.moveToFirst();
			total = Integer.parseInt(cursor.getString(cursor
					.getColumnIndex("total_no")));
			Log.i("@@@@@@@@@cursor.getCount()@@@@@@@@@", "cursor.getCount() = "
					+ cursor.getCount());

		}

  		Log.i("@@@@@@@@@@@@@@@@@@@@chaptor@@@@@@@@@@@@@@@@@@@@@", ""
				+ chaptor);
		Log.i("@@@@@@@@@@@@@@@@@@@@total@@@@@@@@@@@@@@@@@@@@@", "" + total);
		cursor.close();
		database.close();
		help.close();
		return total;

	}

	private void init_hmap_learnLang() {
		hmap_learnLang = new TextTranslationAccordingLangToLang()
				.getText(UserInfoConstants.str_learnLang);
	}

	// full Chapter details in Array formate
	String arr_chapter[];

	/**
	 * The download-all list of chapter ids is sent as written, without going through
	 * getCorrectChapter.
	 */
	private void initArray() {
		arr_chapter = new String[] { "1d", "2a", "2b", "3a", "3b", "4a", "4b",
				"5a", "5b", "6a", "6b", "6c", "7a", "7b", "7c", "8a", "8b",
				"8c", "9a", "9b", "10a", "10b", "11a", "11b", "12a", "12b",
				"13a", "13b", "14a", "14b", "15a", "15b", "16a", "16b", "17a",
				"17b", "18a", "18b", "19a", "19b", "20a", "20b", "21a", "21b",
				"22a", "22b", "23a", "23b", "24a", "24b", "25a", "25b", "26a",
				"26b", "27a", "27b", "28a", "28b", "29a", "29b", "30a", "30b",
				"31a", "31b" };

	}
	
	
	/**
	 * Because the chain is else-if, each input is shifted once only, e.g. "23a" becomes "24a" and
	 * is not shifted again to "25a". Matching ignores case, but the results are lowercase. Ids
	 * with no branch, such as "22b" or "43a", come back unchanged.
	 */
	private String getCorrectChapter(String chapter){
		
		/*
		 * maps chapters from 23a on to the stored chapter one number higher
		 */
		
		if(chapter.equalsIgnoreCase("23a"))chapter="24a";
		else if(chapter.equalsIgnoreCase("23b"))chapter="24b";
		else if(chapter.equalsIgnoreCase("24a"))chapter="25a";
		else if(chapter.equalsIgnoreCase("24b"))chapter="25b";
		else if(chapter.equalsIgnoreCase("25a"))chapter="26a";
		else if(chapter.equalsIgnoreCase("25b"))chapter="26b";
		else if(chapter.equalsIgnoreCase("25c"))chapter="26c";
		else if(chapter.equalsIgnoreCase("26a"))chapter="27a";
		else if(chapter.equalsIgnoreCase("26b"))chapter="27b";
		else if(chapter.equalsIgnoreCase("26c"))chapter="27c";
		else if(chapter.equalsIgnoreCase("27a"))chapter="28a";
		else if(chapter.equalsIgnoreCase("27b"))chapter="28b";
		else if(chapter.equalsIgnoreCase("27c"))chapter="28c";
		else if(chapter.equalsIgnoreCase("28a"))chapter="29a";
		else if(chapter.equalsIgnoreCase("28b"))chapter="29b";
		else if(chapter.equalsIgnoreCase("29a"))chapter="30a";
		else if(chapter.equalsIgnoreCase("29b"))chapter="30b";
		else if(chapter.equalsIgnoreCase("30a"))chapter="31a";
		else if(chapter.equalsIgnoreCase("30b"))chapter="31b";
		else if(chapter.equalsIgnoreCase("31a"))chapter="32a";
		else if(chapter.equalsIgnoreCase("31b"))chapter="32b";
		else if(chapter.equalsIgnoreCase("32a"))chapter="33a";
		else if(chapter.equalsIgnoreCase("32b"))chapter="33b";
		else if(chapter.equalsIgnoreCase("33a"))chapter="34a";
		else if(chapter.equalsIgnoreCase("33b"))chapter="34b";
		else if(chapter.equalsIgnoreCase("34a"))chapter="35a";
		else if(chapter.equalsIgnoreCase("34b"))chapter="35b";
		else if(chapter.equalsIgnoreCase("35a"))chapter="36a";
		else if(chapter.equalsIgnoreCase("35b"))chapter="36b";
		else if(chapter.equalsIgnoreCase("35c"))chapter="36c";
		else if(chapter.equalsIgnoreCase("36a"))chapter="37a";
		else if(chapter.equalsIgnoreCase("36b"))chapter="37b";
		else if(chapter.equalsIgnoreCase("37a"))chapter="38a";
		else if(chapter.equalsIgnoreCase("37b"))chapter="38b";
		else if(chapter.equalsIgnoreCase("37c"))chapter="38c";
		else if(chapter.equalsIgnoreCase("38a"))chapter="39a";
		else if(chapter.equalsIgnoreCase("38b"))chapter="39b";
		else if(chapter.equalsIgnoreCase("38c"))chapter="39c";
		else if(chapter.equalsIgnoreCase("39a"))chapter="40a";
		else if(chapter.equalsIgnoreCase("39b"))chapter="40b";
		else if(chapter.equalsIgnoreCase("40a"))chapter="41a";
		else if(chapter.equalsIgnoreCase("40b"))chapter="41b";
		else if(chapter.equalsIgnoreCase("41a"))chapter="42a";
		else if(chapter.equalsIgnoreCase("41b"))chapter="42b";
		else if(chapter.equalsIgnoreCase("41c"))chapter="42c";
		else if(chapter.equalsIgnoreCase("42a"))chapter="43a";
		else if(chapter.equalsIgnoreCase("42b"))chapter="43b";
		else if(chapter.equalsIgnoreCase("42c"))chapter="43c";
		
		return chapter;
		
	}
	
	/*
	 * progress calculate
	 */
	public int getTotalSlide() {

		// Uses the already mapped chapter field as the chapter_no parameter and returns 0 if
		// anything fails before the total is computed.
		int totalSlide = 0;
		String queryString;
		int totalSli = 0;
		int conversationSlides=0;
		Help help = new Help(this);
		SQLiteDatabase db = help.getReadableDatabase();
		Cursor cursor = null;

		try {
			// count(*) yields one row, so the loop leaves totalSli equal to that single count.
			queryString = "select count(*) from slide_reffrence where  chapter_no=?";
			Log.e("gggggggggg ", queryString);
			cursor = db.rawQuery(queryString, new String[] { chapter });
			if (cursor != null) {
				if (cursor.getCount() != 0) {
					cursor.moveToFirst();
					while (!cursor.isAfterLast()) {
						int x = Integer.parseInt(cursor.getString(0));
						Log.e("totla slide", cursor.getString(0));
						totalSli = x;
						cursor.moveToNext();
					}
				}
			} else {
				totalSli = 0;
			}
			// conversation slides
			if (cursor != null) cursor.close();
			cursor = null;
			// Counts only the rows whose reference table is 'conversation'.
			queryString = "select count(*) from slide_reffrence where  chapter_no=? and reff_tbl_name='conversation'";
			Log.e("gggggggggg ", queryString);
			cursor = db.rawQuery(queryString, new String[] { chapter });
			if (cursor != null) {
				if (cursor.getCount() != 0) {
					cursor.moveToFirst();
					while (cursor.isAfterLast() == false) {
						int x = Integer.parseInt(cursor.getString(0));
						Log.e("totla slide", cursor.getString(0));
						conversationSlides = x;
						cursor.moveToNext();
					}
				}
			} else {
				conversationSlides = 0;
			}

			// Example: 20 slides with none of them conversation gives 21; 20 slides including 2
			// conversation slides gives 20 + 4 + 2 = 26.
			if (conversationSlides == 0) {
				totalSlide = totalSli + 1;
			} else {
				totalSlide = totalSli + conversationSlides * 2 + 2;
			}
			if (cursor != null) cursor.close();
			db.close();
			help.close();
		} catch (Exception e) {
			// After a failure, totalSlide is still 0, so Conversation_external skips updating its
			// progress bar.
			e.printStackTrace();
			cursor.close();
			db.close();
		}
		return totalSlide;
	}
	
	
	
	// for back +++++++++++++++
			@Override
			public void onBackPressed() {
				// Back opens the exit confirmation dialog instead of leaving the screen.
				Exit_Confirmation_Dialog.showNetworkAlert(this);
			}
	
}
