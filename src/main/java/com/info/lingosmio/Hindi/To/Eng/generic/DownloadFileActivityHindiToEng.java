/*
 * Serves as the gate to a chapter. It makes sure the storage folders exist and reads the chapter's
 * expected file count from the local database. It then compares that count with the files in the
 * chapter folder to offer either a download or a start, and starts the chapter straight away when
 * the files are complete. Downloads run in DownloadIntetntService; the activity only polls the
 * shared static fields in UserInfoConstants once a second through timedTask to show progress.
 * chapterStart sets up the progress counters read by the conversation screens and then opens
 * MainLoad.
 */
package com.info.lingosmio.Hindi.To.Eng.generic;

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

public class DownloadFileActivityHindiToEng extends Activity 
{

	Button startbtn,btnShowProgress,button_DownloadAll;
	EditText etxt;
	TextView textView_downloading_heading;
	/**
	 * Default start slide; chapterStart overwrites it from the edit field.
	 */
	String chapter, slide = "1";
	File subfolder1;
	String[] arr_chapter;
	ProgressBar p_bar;
	LinearLayout layout_progress;
	public static final int progress_bar_type = 0; 
	HashMap<String, String> hmap_learnLang = null;
	/**
	 * Expected file count for the chapter, or 0 when the database has no row for it; it serves
	 * both as the completeness threshold and as the progress denominator.
	 */
	int nooffileindb;
	/**
	 * Created during construction on the main thread, so timedTask runs on the UI thread and may
	 * touch views.
	 */
	Handler handler = new Handler();

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.file_download);
		
		new UninstallInit(this);
		// mkdir creates only one level, so the main folder has to exist before the subfolder below
		// it is created.
		File mainfolder = new File(Environment.getExternalStorageDirectory() + "/Lingosmio");
		if (!mainfolder.exists()) 
		{
			mainfolder.mkdir();
		}

		File subfolder = new File(Environment.getExternalStorageDirectory() + "/Lingosmio/PorToEng");
		if (!subfolder.exists()) 
		{
			subfolder.mkdir();
		}

		startbtn = (Button) findViewById(R.id.btnstart);
		button_DownloadAll=(Button) findViewById(R.id.btndownloadall);
		layout_progress=(LinearLayout)findViewById(R.id.layout_progress);
		p_bar = (ProgressBar) findViewById(R.id.progress_bar);
		textView_downloading_heading=(TextView)findViewById(R.id.downloading_header);
		chapter = getIntent().getStringExtra("chapter");

		init_hmap_learnLang();

		ActionBar mActionBar = getActionBar();
		mActionBar.setDisplayShowTitleEnabled(true);
		mActionBar.setTitle("           "+hmap_learnLang.get("Chapter")+" "+ chapter);

		nooffileindb = getNoOfFileInChaptor(chapter);
		subfolder1 = new File(Environment.getExternalStorageDirectory() + "/Lingosmio/PorToEng"+ "/" + chapter);
		
		// post queues the first run instead of running it now, so it executes after onCreate
		// returns, once the views are bound.
		handler.post(timedTask);
		
		xmlWebSeriverUrl_Download_mp3_jpg = "http://www.lessons.example/spnxml/" + chapter.trim()+"_spntoeng.xml";
		
		btnShowProgress = (Button) findViewById(R.id.btndownload);
		etxt=(EditText) findViewById(R.id.editText1);
		
		btnShowProgress.setOnClickListener(new View.OnClickListener() 
		{
			public void onClick(View v) {
				if (new CheckInternet().isNetworkAvailable(DownloadFileActivityHindiToEng.this))
				{
					// The flag is static and shared, so a running download for any chapter blocks
					// a new one. It is set true before startService, and nothing in this class
					// sets it back.
					if(UserInfoConstants.isDownloadingInProcess)
						Toast.makeText(getApplicationContext(), hmap_learnLang.get("Already_download"), Toast.LENGTH_SHORT).show();
					else
					{
						UserInfoConstants.isDownloadingInProcess = true;
						Log.e("download click", "click");
						
						// TYPE "1" requests a single chapter; the trimmed chapter id and the two
						// URL parts are sent separately.
						Intent i = new Intent(getApplicationContext(), DownloadIntetntService.class);
						i.putExtra("TYPE", "1");
						i.putExtra("CHAPTER", chapter.trim());
						i.putExtra("URL_PART1", "https://www.lessons.example/spnxml/");
						i.putExtra("URL_PART2", "_spntoeng.xml");
						i.putExtra("DASH_BOARD", "hindi2eng");
				    	startService(i);
					}
					// Hidden in every online case, including when a download was already running.
					btnShowProgress.setVisibility(View.INVISIBLE);
				}
				else
					Toast.makeText(getApplicationContext(), hmap_learnLang.get("NoInternet"), Toast.LENGTH_SHORT).show();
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

		button_DownloadAll.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				// The buttons switch before the in-progress check, so they change even when the
				// toast refuses the request.
				startbtn.setVisibility(View.INVISIBLE);
				btnShowProgress.setVisibility(View.VISIBLE);
				
				if(UserInfoConstants.isDownloadingInProcess)
					Toast.makeText(getApplicationContext(), hmap_learnLang.get("Already_download"), Toast.LENGTH_SHORT).show();
				else
				{
					// arr_chapter is filled only here, just before it is sent as CHAPTER_ARRAY
					// with TYPE "2".
					initArray();
					Toast.makeText(getApplicationContext(), "Downloading started.....", Toast.LENGTH_SHORT).show();
					UserInfoConstants.isDownloadingInProcess = true;
					Log.e("download click", "click");
					
					Intent i = new Intent(getApplicationContext(), DownloadIntetntService.class);
					i.putExtra("TYPE", "2");
					i.putExtra("CHAPTER_ARRAY", arr_chapter);
					i.putExtra("URL_PART1", "https://www.lessons.example/spnxml/");
					i.putExtra("URL_PART2", "_spntoeng.xml");
			    	startService(i);
			    	
			    	// The service keeps downloading after this screen finishes; onDestroy stops
			    	// the polling loop.
			    	startActivity(new Intent(DownloadFileActivityHindiToEng.this, DashBoardActivity.class));
			    	finish();
				}	
			}
		});

		// A missing folder means no files, so the download is offered. Otherwise the file count
		// decides: 40 files of 42 expected shows download, while 42 or more shows start. When
		// nooffileindb is 0, any existing folder counts as complete.
		if (!subfolder1.exists()) {
			subfolder1.mkdir();
			startbtn.setVisibility(View.INVISIBLE);
			btnShowProgress.setVisibility(View.VISIBLE);
		} else {

			File[] files = subfolder1.listFiles();
			int sdcardno = files == null ? 0 : files.length;
			if (sdcardno < nooffileindb) 
			{
				startbtn.setVisibility(View.INVISIBLE);
				btnShowProgress.setVisibility(View.VISIBLE);
			}
			else
			{
				btnShowProgress.setVisibility(View.INVISIBLE);
				startbtn.setVisibility(View.VISIBLE);
				// chapterStart finishes the activity, so a complete chapter skips this screen
				// entirely.
				chapterStart();	
			}
		}
	}
	
	
	// page  progress bar
	private Runnable timedTask = new Runnable()
	{
		public void run()
		{
			// Progress is shown only when the active download's key, "hindi2eng_" plus the
			// chapter, matches this chapter.
			if(UserInfoConstants.isDownloadingInProcess && (("hindi2eng_"+chapter)).equalsIgnoreCase(UserInfoConstants.downloading_chapter))
			{
				layout_progress.setVisibility(View.VISIBLE);
				btnShowProgress.setVisibility(View.INVISIBLE);
				// For example, 21 of 42 files gives 2100/42 = 50; the guard avoids dividing by 0.
				if(nooffileindb>0) p_bar.setProgress((UserInfoConstants.downloading_count*100)/nooffileindb);
				textView_downloading_heading.setText(hmap_learnLang.get("downloading")+"..."+ UserInfoConstants.downloading_count+"/"+nooffileindb);
			}
			else
			{
				layout_progress.setVisibility(View.INVISIBLE);
				// When idle, the folder is rechecked each tick, so the start button appears once
				// the files have arrived.
				checkDownloading();
			}
			// Reschedules itself every second until onDestroy removes it.
			handler.postDelayed(this, 1000);
		}
	};

	String xmlWebSeriverUrl_Download_mp3_jpg = "";

	@Override
	protected void onPause()
	{
		super.onPause();
		UninstallSession.appFocusChange();
	}

	@Override
	protected void onDestroy()
	{
		// Without this, the loop would keep running against the views of a destroyed activity.
		handler.removeCallbacks(timedTask);
		super.onDestroy();
	}
	
	private void checkDownloading()
	{
		File[] files = subfolder1.listFiles();
		int sdcardno = files == null ? 0 : files.length;
		if (sdcardno < nooffileindb) 
		{
			startbtn.setVisibility(View.INVISIBLE);
			btnShowProgress.setVisibility(View.VISIBLE);
		}
		else
		{
			btnShowProgress.setVisibility(View.INVISIBLE);
			startbtn.setVisibility(View.VISIBLE);
		}
	}

	//starts the chapter from the entered slide number (or the first slide)
	private void chapterStart(){
		// The total is computed and the counter reset before launch; each Conversation_external
		// visit then increments that counter.
		UserInfoConstants.totalSlideForChapterProgress = getTotalSlide();
		UserInfoConstants.slideCountForChapterProgress =0;
		
		if(etxt.getText().toString()==null || etxt.getText().toString().isEmpty()){
			slide="1";
		}
		else{	
			// The entered text is passed on as-is, with no numeric parsing.
			slide = etxt.getText().toString();
		}		
		
		// segmentIO put Event
		Properties properties = new Properties().putValue(
				"Hindi to English - ANDROID APP", chapter);
		UninstallAnalytics.with(this).track(
				"Chapter Taken", properties);

		Log.e("Chapter", chapter);
		Intent in2 = new Intent(getApplicationContext(), MainLoad.class);
		in2.putExtra("chaptorNo", chapter);
		in2.putExtra("slideno", slide);
		// Combined with finish(), this leaves this screen out of the back stack.
		in2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(in2);
		finish();
	}

	//to count number of file for particular chapter
	public int getNoOfFileInChaptor(String chaptor) {
		int total = 0;
		Help help = new Help(this);
		SQLiteDatabase database = help.getReadableDatabase();
		String query = "select total_no"
				+ " from image_sound_total_hindi2eng where chapter_name=?";
		// The chapter id is trimmed and bound as a parameter.
		Cursor cursor = database.rawQuery(query, new String[] { chaptor.trim() });
		if (cursor.getCount() > 0) {
			cursor.moveToFirst();

			// Only the first matching row is read; its text value is parsed to an int.
			total = Integer.parseInt(cursor.getString(cursor
					.getColumnIndex("total_no")));

			Log.i("@@@@@@@@@@@@@@@@@@@@cursor.getCount()@@@@@@@@@@@@@@@@@@@@@",
					"cursor.getCount() = " + cursor.getCount());

		}
		Log.i("@@@@@@@@@@@@@@@@@@@@chaptor@@@@@@@@@@@@@@@@@@@@@", "" + chaptor);
		Log.i("@@@@@@@@@@@@@@@@@@@@total@@@@@@@@@@@@@@@@@@@@@", "" + total);
		// The cursor, the database and the helper are each closed before returning.
		cursor.close();
		database.close();
		help.close();
		return total;

	}

	//loads the UI text translations for the learning language
	private void init_hmap_learnLang() {
		hmap_learnLang = new TextTranslationAccordingLangToLang()
				.getText(UserInfoConstants.str_learnLang);
	}
	
	private void initArray()
	{
		// "7b", "17b" and "27b" are in the list; Conversation_external routes those ids to the
		// multi-person screen.
		arr_chapter = new String[] { "3a", "3b", "4", "5a", "5b", "5c", "6a","6b", "7a", "7b",
									 "8a", "8b", "9a", "9b", "10a","10b", "11a", "11b", "12a",
									 "12b", "12c", "13a","13b", "13c", "14a", "14b", "14c", "15a",
									 "15b", "15c", "16a","16b", "16c", "17a", "17b", "18a", 
									 "18b", "19a", "19b", "20a","20b", "20c", "21a", "21b", 
									 "22a", "22b", "23a","23b", "24a", "24b", "25a", "25b", 
									 "26a", "26b", "27a","27b","28a", "28b", "29a", "29b", 
									 "29c", "30a", "30b","30c", "31a", "31b", "31c", "32a", 
									 "32b", "33a","33b", "33c", "34a", "34b", "35a", "35b", 
									 "36a", "36b", "37a","37b", "37c", "38a", "38b", "39a", 
									 "39b", "40a", "40b"};
	}
	
	//to calculate total slide at start of each chapter.
		public int getTotalSlide() 
		{
			int result = 0;
			int totalSlide = 0;
			int conversationFirstLineTotalSlide = 0;
			Help hlperClassObj = new Help(this);
			SQLiteDatabase db = hlperClassObj.getReadableDatabase();
			Cursor cursor = null;
			try 
			{
				String queryString = "select count(*) from slide_reffrence_hin2eng where  chapter_no=?";
				Log.e("gggggggggg ", new StringBuilder(String.valueOf(queryString)).toString());
				// Unlike getNoOfFileInChaptor, this query binds the chapter id untrimmed.
				cursor = db.rawQuery(queryString, new String[] { chapter });
				if (cursor != null) 
				{
					if (cursor.getCount() > 0) 
					{
						// count(*) returns a single row, so the loop body runs once.
						for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor
								.moveToNext()) {
							totalSlide = Integer.parseInt(cursor.getString(0));
							Log.e("totla slide", new StringBuilder(String.valueOf(cursor
									.getString(0))).toString());
						}
					}
				} 
				else
				{
					totalSlide = 0;
				}

				//calculate conversation total no of slide
				if (cursor != null)
				{
					cursor.close();
				}
				// The same cursor variable is reused for the second count, so the first cursor is
				// closed before it is replaced.
				cursor = null;
				queryString = "select count(*) from slide_reffrence_hin2eng where  chapter_no=? and reff_tbl_name='conversation'";
				Log.e("gggggggggg ", new StringBuilder(String.valueOf(queryString)).toString());
				cursor = db.rawQuery(queryString, new String[] { chapter });
				if (cursor != null) 
				{
					if (cursor.getCount() > 0) 
					{
						for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor
								.moveToNext()) {
							conversationFirstLineTotalSlide = Integer.parseInt(cursor.getString(0));
							Log.e("totla slide", new StringBuilder(String.valueOf(cursor
									.getString(0))).toString());
						}
					}
				} 
				else
				{
					conversationFirstLineTotalSlide = 0;
				}
				
				// With 20 slides and no conversation rows, the result is 21. With 20 slides and 3
				// conversation rows, it is 20 + 2 + 3*2 = 28.
				if(conversationFirstLineTotalSlide == 0){
					result = totalSlide + 1;
				}
				else{
					result = totalSlide + 2 + (conversationFirstLineTotalSlide * 2);
				}
				if (cursor != null)
				{
					cursor.close();
				}
				db.close();
				

			} 
			catch (Exception e) 
			{
				// result is assigned only after both queries succeed, so any failure returns 0,
				// and Conversation_external then skips its progress display.
				e.printStackTrace();
				if (cursor != null)
					cursor.close();
				db.close();
			}

			return result;
		}

		@Override
		public void onBackPressed()
		{
			// As in Conversation_external, the dialog replaces the default back behaviour.
			Exit_Confirmation_Dialog.showNetworkAlert(this);
		}
}
