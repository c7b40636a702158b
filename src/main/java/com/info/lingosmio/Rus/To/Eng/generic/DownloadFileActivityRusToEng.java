/*
 * Lets the user download one chapter's media, or every chapter, through DownloadIntetntService,
 * and starts the chapter once its folder holds the expected number of files. The expected count
 * comes from the database, and a task repeats each second on the main thread. That task reads the
 * shared static download state in UserInfoConstants (busy flag, chapter tag, file count), which is
 * updated outside this class, and shows either progress or the right button. Both download buttons
 * set the busy flag before starting the service, so a second request while it is set only shows a
 * toast. chapterStart resets the progress counters that the conversation screens read, then opens
 * MainLoad.
 */
package com.info.lingosmio.Rus.To.Eng.generic;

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
import com.bravovel.notifypassive.UninstallSession;
import com.bravovel.notifypassive.segmentIO.Properties;
import com.bravovel.notifypassive.segmentIO.UninstallAnalytics;

import java.io.File;
import java.util.HashMap;

public class DownloadFileActivityRusToEng extends Activity {
	
	Button startbtn,button_DownloadAll;
	
	

	/**
	 * Starting slide passed to MainLoad; it becomes the edit-text value when that is non-empty.
	 */
	String slide="1";
	public static final int progress_bar_type = 0;
	Button btnShowProgress;
	EditText etxt;
	/**
	 * Filled by initArray only when Download all is pressed.
	 */
	String[] arr_chapter;

	String xmlWebSeriverUrl_Download_mp3_jpg = "";

	HashMap<String, String> hmap_learnLang;
	
	String chapter;
	/**
	 * Expected file count for this chapter, read from the database; 0 when the table has no row
	 * for it.
	 */
	int nooffileindb;
	File subfolder1;
	LinearLayout layout_progress;
	TextView textView_downloading_heading;
	ProgressBar p_bar;
	Handler handler = new Handler();
	// Refreshes the download progress of this chapter once per second
	private Runnable timedTask = new Runnable() {
		@Override
		public void run() {
			// The tag compared is "Rus2eng_" plus the chapter, case-insensitive, so chapter "5a"
			// matches "Rus2eng_5a". With 15 of 60 files done the bar shows 1500 / 60 = 25. The
			// nooffileindb check avoids dividing by zero.
			if(UserInfoConstants.isDownloadingInProcess && ("Rus2eng_" + chapter)
					.equalsIgnoreCase(UserInfoConstants.downloading_chapter)){
				layout_progress.setVisibility(View.VISIBLE);
				btnShowProgress.setVisibility(View.INVISIBLE);
				if (nooffileindb > 0)
					p_bar.setProgress((UserInfoConstants.downloading_count * 100) / nooffileindb);
				
				textView_downloading_heading.setText(hmap_learnLang.get("downloading") + "..." + UserInfoConstants.downloading_count + "/" + nooffileindb);
			} else {
				// When no download of this chapter is running, the buttons are re-derived from the
				// file count, so Start appears after a finished download without reopening the
				// screen.
				layout_progress.setVisibility(View.INVISIBLE);
				checkDownloading();
			}
		// The task reposts itself every run; the loop ends only when onDestroy removes it.
		handler.postDelayed(this, 1000);
		}
		};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.file_download);
		new UninstallInit(DownloadFileActivityRusToEng.this);
		
		File mainfolder;
		// mkdir creates a single level, so the root folder must exist before the subfolder, and
		// the subfolder before the chapter folder made below.
		mainfolder = new File(Environment.getExternalStorageDirectory()  + "/Lingosmio");
		if (!mainfolder.exists()) {
			mainfolder.mkdir();
			 
		}
		
		File subfolder0;
		subfolder0 = new File(Environment.getExternalStorageDirectory()  + "/Lingosmio/PorToEng");
		if (!subfolder0.exists()) {
			subfolder0.mkdir();
			 
		}
		
		startbtn = (Button) findViewById(R.id.btnstart);
		button_DownloadAll = (Button) findViewById(R.id.btndownloadall);
		layout_progress = (LinearLayout) findViewById(R.id.layout_progress);
		p_bar = (ProgressBar) findViewById(R.id.progress_bar);
		textView_downloading_heading = (TextView) findViewById(R.id.downloading_header);

		chapter = this.getIntent().getStringExtra("chapter");
		init_hmap_learnLang();
				
		// screen title.........................................
		ActionBar mActionBar = getActionBar();
		mActionBar.setDisplayShowTitleEnabled(true);
		mActionBar.setTitle("           "
				+ hmap_learnLang.get("Chapter")  + " " + chapter);

		nooffileindb = getNoOfFileInChaptor(chapter);
	
		subfolder1 = new File(Environment.getExternalStorageDirectory() + "/Lingosmio/PorToEng" +  "/" + chapter);

		// The posted task first runs after onCreate returns, so views assigned further down, such
		// as btnShowProgress, are already set when it uses them.
		handler.post(timedTask);

		xmlWebSeriverUrl_Download_mp3_jpg = "http://www.lessons.example/spnxml/"
				+ chapter.trim()
				+ "_spntoeng.xml";
		// Button to download the chapter
		btnShowProgress = (Button) findViewById(R.id.btndownload);
		etxt = (EditText) findViewById(R.id.editText1);

		// Download button click event
		btnShowProgress.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				
				// TYPE "1" asks the service for one chapter, with the chapter name between
				// URL_PART1 and URL_PART2. The Download button is hidden whether or not a download
				// was already running, and the polling task then takes over the display.
				if (new CheckInternet().isNetworkAvailable(DownloadFileActivityRusToEng.this)) {
					if (UserInfoConstants.isDownloadingInProcess) {
						Toast.makeText(getApplicationContext(), hmap_learnLang.get("Already_download"), Toast.LENGTH_SHORT).show();
					} else {
						UserInfoConstants.isDownloadingInProcess = true;
						Log.e("download click", "click");
						Intent downloadIntent = new Intent(
								getApplicationContext(),
								DownloadIntetntService.class);
						downloadIntent.putExtra("TYPE", "1");
						downloadIntent.putExtra("CHAPTER", chapter.trim());
						downloadIntent.putExtra("URL_PART1",
								"https://www.lessons.example/spnxml/");
						downloadIntent.putExtra("URL_PART2", "_spntoeng.xml");
						downloadIntent.putExtra("DASH_BOARD", "Rus2eng");
						DownloadFileActivityRusToEng.this.startService(downloadIntent);
					}
					btnShowProgress.setVisibility(View.INVISIBLE);
				} else {
				   Toast.makeText(getApplicationContext(), hmap_learnLang.get("NoInternet"), Toast.LENGTH_SHORT).show();
				}
			}
		});

		startbtn.setText(hmap_learnLang.get("start"));
		btnShowProgress.setText(hmap_learnLang.get("download_chapters"));
		// Start button click event
		startbtn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				chapterStart();
			}
		});


		// TYPE "2" sends the whole chapter list, then moves to the dashboard and closes this
		// screen, leaving the service to download on its own.
		button_DownloadAll.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				startbtn.setVisibility(View.INVISIBLE);
				btnShowProgress.setVisibility(View.VISIBLE);
				if (UserInfoConstants.isDownloadingInProcess) {
					Toast.makeText(getApplicationContext(), hmap_learnLang.get("Already_download"), Toast.LENGTH_SHORT).show();
				} else {
					initArray();

					Toast.makeText(getApplicationContext(), "Downloading started.....", Toast.LENGTH_SHORT).show();
					UserInfoConstants.isDownloadingInProcess = true;
					Log.e("download click", "click");
					Intent downloadIntent = new Intent(getApplicationContext(),
							DownloadIntetntService.class);
					downloadIntent.putExtra("TYPE", "2");
					downloadIntent.putExtra("CHAPTER_ARRAY", arr_chapter);
					downloadIntent.putExtra("URL_PART1",
							"https://www.lessons.example/spnxml/");
					downloadIntent.putExtra("URL_PART2", "_spntoeng.xml");
					startService(downloadIntent);
					startActivity(new Intent(DownloadFileActivityRusToEng.this,
							DashBoardActivity.class));
					finish();
				}
			}
		});

		
		// A folder created just now is empty, so Download is shown. An existing folder with at
		// least the expected number of files starts the chapter at once and closes this screen.
		// That includes an expected count of 0.
		if (!subfolder1.exists()) {
			 subfolder1.mkdir();		
			 

				 startbtn.setVisibility(View.INVISIBLE); 
				 btnShowProgress.setVisibility(View.VISIBLE); 
		}
			else {

				if (fileCount() < nooffileindb) {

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
	 * Uses the same file-count test as onCreate but never starts the chapter automatically.
	 */
	private void checkDownloading(){
		if (fileCount() < nooffileindb) {

			 startbtn.setVisibility(View.INVISIBLE);
			 btnShowProgress.setVisibility(View.VISIBLE); 
		} else {
			 btnShowProgress.setVisibility(View.INVISIBLE); 
			 startbtn.setVisibility(View.VISIBLE);
		}
		
	}

	private int fileCount() {
		// listFiles returns null when the path is not a readable directory; that is counted as 0
		// files. Only direct entries are counted.
		File[] files = subfolder1.listFiles();
		return files == null ? 0 : files.length;
	}
	
	private void chapterStart(){
		
		// The total and count must be reset here, before the slide screens start incrementing the
		// count and dividing by the total.
		UserInfoConstants.totalSlideForChapterProgress = getTotalSlide();
		UserInfoConstants.slideCountForChapterProgress  = 0;
		// An empty field falls back to slide "1".
		if (etxt.getText().toString() != null && !etxt.getText().toString().isEmpty()) {
			slide = etxt.getText().toString();
		} else {
			slide = "1";
		}
		UninstallAnalytics
		.with(DownloadFileActivityRusToEng.this)
		.track("Chapter Taken",
				new Properties()
				.putValue(
						"Russian to English - ANDROID APP",
						chapter));

		Log.e("Chapter", chapter);
		
		Intent in2 = new Intent(getApplicationContext(), MainLoad.class);
		
		
		in2.putExtra("chaptorNo", chapter);
		in2.putExtra("slideno",slide);
		// NEW_TASK is set because the intent is built on the application context.
		in2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		
	
		startActivity(in2);
		finish();
		
		
	}

	@Override
	protected void onDestroy() {
		// Stops the once-per-second loop, which would otherwise keep reposting after the screen is
		// gone.
		handler.removeCallbacks(timedTask);
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
		UninstallSession.appFocusChange();

	}

	

	/**
	 * Reads total_no for the trimmed chapter name from the first matching row only. A non-numeric
	 * value makes parseInt throw, and that is not caught here. The cursor, database and helper are
	 * all closed before returning.
	 */
	public int getNoOfFileInChaptor(String chaptor) {

		Help helper = new Help(DownloadFileActivityRusToEng.this);
		SQLiteDatabase db = helper.getReadableDatabase();

		int total = 0;

		String query = "select total_no from image_sound_total_rus2eng where chapter_name=?";
		Cursor cursor = db.rawQuery(query, new String[] { chaptor.trim() });
		if (cursor.getCount() > 0) {
			cursor.moveToFirst();
			total = Integer.parseInt(cursor.getString(cursor
					.getColumnIndex("total_no")));
			Log.i("@@@@@@@@@@@@@@@@@@@@cursor.getCount()@@@@@@@@@@@@@@@@@@@@@",
					"cursor.getCount() = " + cursor.getCount());
		}

		Log.i("@@@@@@@@@@@@@@@@@@@@chaptor@@@@@@@@@@@@@@@@@@@@@", "" + chaptor);
		Log.i("@@@@@@@@@@@@@@@@@@@@total@@@@@@@@@@@@@@@@@@@@@", "" + total);
		cursor.close();
		db.close();
		helper.close();
		return total;
	}

	private void init_hmap_learnLang() {
		hmap_learnLang = new TextTranslationAccordingLangToLang()
				.getText(UserInfoConstants.str_learnLang);

	}

	@Override
	public void onBackPressed() {
		Exit_Confirmation_Dialog.showNetworkAlert(DownloadFileActivityRusToEng.this);
		
	}
	
	/**
	 * Chapter names in the order handed to the service for a full download.
	 */
	private void initArray(){
		arr_chapter = new String[] { "3a", "3b", "4",
				"5a", "5b", "5c",

				"6a", "6b", "7a",
				"7b", "8a", "8b",

				"9a", "9b", "10a",
				"10b", "11a", "11b",

				"12a", "12b", "12c",
				"13a", "13b", "13c",
				"14a", "14b", "14c",
				"15a", "15b", "15c",
				"16a", "16b", "16c",

				"17a", "17b", "18a",
				"18b", "19a", "19b",

				"20a", "20b", "20c",
				"21a", "21b",
				
				"22a", "22b",
				"23a", "23b",
				"24a", "24b",
				"25a", "25b",
				"26a", "26b",
				
				"27a", "27b",
				"28a", "28b",
				"29a", "29b",
				
				"29c", "30a", "30b",
				"30c", "31a", "31b",
				"31c", "32a", "32b",
				"33a", "33b", "33c",

				"34a", "34b", "35a",
				"35b", "36a", "36b",

				"37a", "37b", "37c",
				"38a", "38b", "39a",
				"39b", "40a", "40b"};
	}
	
	/**
	 * Computes the slide total used for chapter progress from two counts for the chapter: all
	 * slides, and slides whose reff_tbl_name is "conversation". Any exception returns 0, which the
	 * conversation screens' zero check treats as no progress to show.
	 */
	public int getTotalSlide() {
		Help helper = new Help(DownloadFileActivityRusToEng.this);
		SQLiteDatabase db = helper.getReadableDatabase();
		int total1 = 0;
		int total2 = 0;

		Cursor c = null;

		String query = "";

		query = "select count(*) from slide_reffrence_rus2eng where  chapter_no=?";
		Log.e("gggggggggg ", "" + query);
		try {
			c = db.rawQuery(query, new String[] { chapter });

			if (c != null) {
				if (c.getCount() > 0) {
					c.moveToFirst();
					// count(*) yields a single row, so the loop reads one value.
					while (c.isAfterLast() == false) {
						total1 = Integer.parseInt(c.getString(0));
					
						Log.e("totla slide", "" + c.getString(0));
						c.moveToNext();
					}
				}
			} else {
				total1 = 0;
			}

			// count of conversation slides
			if (c != null)
				c.close();
			 // Clearing c keeps the catch block from closing an already closed cursor if the
			 // second query throws.
			 c = null;
			query = "select count(*) from slide_reffrence_rus2eng where  chapter_no=?"
					+ " and reff_tbl_name='conversation'";
			Log.e("gggggggggg ", "" + query);
			
			c = db.rawQuery(query, new String[] { chapter });

			if (c != null) {
				if (c.getCount() > 0) {
					c.moveToFirst();
					while (c.isAfterLast() == false) {
						total2 = Integer.parseInt(c.getString(0));
					
						Log.e("totla slide", "" + c.getString(0));
						c.moveToNext();
					}
				}
			} else {
				total2 = 0;
			}
			
			if (c != null)
				c.close();
			db.close();
			// With no conversation slides the total is total1 + 1, so 20 slides give 21. Otherwise
			// it is total1 + 2 + 2 × total2, so 20 slides with 2 conversation slides give 22 + 4 =
			// 26.
			if(total2 == 0){
				return total1 + 1;
			} else {
				return (total1 + 2) + (2 *total2);
			}
			

		} catch (Exception e) {
			e.printStackTrace();
			if (c != null)
				c.close();
			db.close();
			return 0;
		}

	}
	
	


}
