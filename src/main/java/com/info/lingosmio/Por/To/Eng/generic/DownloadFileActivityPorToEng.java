/*
 * Lets the learner start one chapter of the Portuguese-to-English course or fetch its media. It
 * chooses between the two by comparing the files in the chapter folder with the count stored in
 * the local database. onCreate creates the storage folders, reads that count, and either starts
 * the chapter at once or shows the download button; the download buttons start
 * DownloadIntetntService for one chapter or for a fixed list. A one-second timedTask then polls
 * the static download state in UserInfoConstants to show progress or to re-check the folder, until
 * onDestroy removes it. chapterStart resets the slide counters that Conversation_external later
 * reads.
 */
package com.info.lingosmio.Por.To.Eng.generic;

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

public class DownloadFileActivityPorToEng extends Activity {
	// Progress Bar
	ProgressBar p_bar;
	TextView textView_downloading_heading;
	/**
	 * Expected number of media files for the chapter, from getNoOfFileInChaptor; 0 when the
	 * database has no row for it.
	 */
	int nooffileindb;
	File subfolder1;

	// Start Button
	Button startbtn, btnShowProgress;
   
	// LinearLayout Layout-Progress
	LinearLayout layout_progress;
	
	// Button download all
		Button button_DownloadAll;
		
	// Edit Text
	EditText etxt;
	/**
	 * slide is replaced by the edit text's value, or reset to 1, in chapterStart before it is sent
	 * to MainLoad.
	 */
	String slide = "1", chapter;

	String arr_chapter[];

	// Progress Dialog Type
	public static final int progress_bar_type = 0;

	// URL to get the Image and sound files
	String xmlWebSeriverUrl_Download_mp3_jpg = "";

	HashMap<String, String> hmap_learnLang;
	
	/**
	 * Built while the activity is constructed, so its posted tasks run on that thread's looper,
	 * which lets timedTask change views.
	 */
	Handler handler=new Handler();	
	
	/**
	 * Runs every second for as long as the activity is alive. It shows progress only while the
	 * global download is this pair's chapter; otherwise it re-checks the files on disk to choose
	 * between start and download. The last line re-arms it until onDestroy removes it.
	 */
	private Runnable timedTask=new Runnable() {
		
		@Override
		public void run() {
			// The download is this screen's only when the shared chapter tag equals PorToEng_ plus
			// this chapter, ignoring case; for chapter 5a the tag must be PorToEng_5a.
			if(UserInfoConstants.isDownloadingInProcess==true && ("PorToEng_"+chapter).equalsIgnoreCase(UserInfoConstants.downloading_chapter))
			{
				layout_progress.setVisibility(layout_progress.VISIBLE);	
				btnShowProgress.setVisibility(btnShowProgress.INVISIBLE);
				 // 45 of 60 files gives 4500/60 = 75. nooffileindb comes from the database and is
				 // 0 for a chapter without a row, which leaves the bar as it is.
				 if(nooffileindb>0) p_bar.setProgress((UserInfoConstants.downloading_count*100)/nooffileindb);
				// updating progress text
				textView_downloading_heading.setText(hmap_learnLang.get("downloading")+"..."+UserInfoConstants.downloading_count+"/"+nooffileindb);
			}
			else
			{
				layout_progress.setVisibility(layout_progress.INVISIBLE);
				checkDownloading();
			}
			handler.postDelayed(this, 1000);
		}
	};
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.file_download);
		new UninstallInit(DownloadFileActivityPorToEng.this);
		
		// mkdir makes only one level, so the main folder is made before the PorToEng folder inside
		// it; the chapter folder is made further down.
		File mainfolder=new File(Environment.getExternalStorageDirectory()+"/Lingosmio");
		if(!mainfolder.exists())
		{
			mainfolder.mkdir();
		}
		File subfolder=new File(Environment.getExternalStorageDirectory()+"/Lingosmio/PorToEng");
		if(!subfolder.exists())
		{
			subfolder.mkdir();
		}
		startbtn = (Button) findViewById(R.id.btnstart);
		button_DownloadAll=(Button)findViewById(R.id.btndownloadall);
		// intialise Layout-Progress
		layout_progress=(LinearLayout)findViewById(R.id.layout_progress);
		// Progress ProgressBar
		p_bar = (ProgressBar) findViewById(R.id.progress_bar);
		textView_downloading_heading = (TextView) findViewById(R.id.downloading_header);
		
		chapter = getIntent().getStringExtra("chapter");
		
		// The map must be loaded before the title line, which reads its Chapter entry.
		init_hmap_learnLang();
		ActionBar mActionBar = getActionBar();
		mActionBar.setDisplayShowTitleEnabled(true);
		mActionBar.setTitle("           "+hmap_learnLang.get("Chapter")+ " " +chapter);

		nooffileindb=getNoOfFileInChaptor(chapter);
		subfolder1 = new File(Environment.getExternalStorageDirectory()+"/Lingosmio/PorToEng/"+chapter);
		// post only queues the task, so its first run comes after onCreate returns, when
		// btnShowProgress and the other views below are already assigned.
		handler.post(timedTask);
		xmlWebSeriverUrl_Download_mp3_jpg = "http://www.coursefiles.example/spnxml/"+chapter.trim()+"_spntoeng.xml";
		
		btnShowProgress = (Button) findViewById(R.id.btndownload);

		etxt = (EditText) findViewById(R.id.editText1);

		btnShowProgress.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				
				if ((new CheckInternet()).isNetworkAvailable(DownloadFileActivityPorToEng.this)) {
					if(UserInfoConstants.isDownloadingInProcess)
					{
						Toast.makeText(getApplicationContext(), hmap_learnLang.get("Already_download"), Toast.LENGTH_SHORT).show();
					}
					else
					{  
					   // The shared flag is set before the service starts, so a second tap, or the
					   // other button, sees the download in progress and only shows a toast.
					   UserInfoConstants.isDownloadingInProcess=true;
					  Log.e("download click", "click");
					  Intent downloadIntent = new Intent(getApplicationContext(), DownloadIntetntService.class);
					   // TYPE 1 sends a single trimmed chapter under CHAPTER; the download-all
					   // handler uses TYPE 2 with CHAPTER_ARRAY and the same URL parts and
					   // dashboard tag.
					   downloadIntent.putExtra("TYPE", "1");
					   downloadIntent.putExtra("CHAPTER", chapter.trim());
					   downloadIntent.putExtra("URL_PART1", "https://www.coursefiles.example/spnxml/");
					   downloadIntent.putExtra("URL_PART2", "_spntoeng.xml");
					   downloadIntent.putExtra("DASH_BOARD", "PorToEng");
					   startService(downloadIntent);
				  }
					// The button hides after any tap with network, whether or not a download was
					// already running; the timer shows it again while files are missing and this
					// chapter is not the one downloading.
					btnShowProgress.setVisibility(btnShowProgress.INVISIBLE);
				}
				else
				{
					Toast.makeText(getApplicationContext(), hmap_learnLang.get("NoInternet"), Toast.LENGTH_SHORT).show();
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
		button_DownloadAll.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The buttons are switched before the check, so they change even when another
				// download is already running.
				startbtn.setVisibility(startbtn.INVISIBLE);
				btnShowProgress.setVisibility(btnShowProgress.VISIBLE);
				if(UserInfoConstants.isDownloadingInProcess)
				{
					Toast.makeText(getApplicationContext(), hmap_learnLang.get("Already_download"), Toast.LENGTH_SHORT).show();
				}
				else
				{  
					initArray();
					Toast.makeText(getApplicationContext(), "Downloading started.....", Toast.LENGTH_SHORT).show();
				   UserInfoConstants.isDownloadingInProcess=true;
				  Log.e("download click", "click");
				  Intent downloadIntent = new Intent(getApplicationContext(), DownloadIntetntService.class);
				   downloadIntent.putExtra("TYPE", "2");
				   downloadIntent.putExtra("CHAPTER_ARRAY", arr_chapter);
				   downloadIntent.putExtra("URL_PART1", "https://www.coursefiles.example/spnxml/");
				   downloadIntent.putExtra("URL_PART2", "_spntoeng.xml");
				   downloadIntent.putExtra("DASH_BOARD", "PorToEng");
				   startService(downloadIntent);
					
				    // The download goes on in the service while the user is sent to the dashboard
				    // and this screen is closed.
				    startActivity(new Intent(DownloadFileActivityPorToEng.this,DashBoardActivity.class));
					finish();
			  }
				
			}
		});
		// Three cases decide the screen: a missing chapter folder is created and the download
		// button shown; a folder with fewer files than expected, such as 40 of 60, also shows it;
		// otherwise the chapter starts at once. With an expected count of 0, an existing folder
		// always takes the last branch.
		if (!subfolder1.exists()) {
			subfolder1.mkdir();
			startbtn.setVisibility(startbtn.INVISIBLE);
			btnShowProgress.setVisibility(btnShowProgress.VISIBLE);
		}
			
		else if ((subfolder1.listFiles() == null ? 0 : subfolder1.listFiles().length) < nooffileindb) {
			startbtn.setVisibility(startbtn.INVISIBLE);
			btnShowProgress.setVisibility(btnShowProgress.VISIBLE);
		}

		else {
			btnShowProgress.setVisibility(btnShowProgress.INVISIBLE);
			startbtn.setVisibility(startbtn.VISIBLE);
			chapterStart();
		}
		
	}
	/**
	 * Same file-count test as in onCreate, but it only swaps the buttons and never creates the
	 * folder or starts the chapter.
	 */
	private void checkDownloading()
	{
	
		if ((subfolder1.listFiles() == null ? 0 : subfolder1.listFiles().length) < nooffileindb) {
			startbtn.setVisibility(startbtn.INVISIBLE);
			btnShowProgress.setVisibility(btnShowProgress.VISIBLE);
		}
		
		else {
			btnShowProgress.setVisibility(btnShowProgress.INVISIBLE);
			startbtn.setVisibility(startbtn.VISIBLE);
		}
	}
	private void chapterStart()
	{
		// Conversation_external increments slideCountForChapterProgress and divides by this total,
		// so the count restarts at 0 for every chapter start.
		UserInfoConstants.totalSlideForChapterProgress = getTotalSlide();
		UserInfoConstants.slideCountForChapterProgress = 0;
		// An empty edit text falls back to slide 1; any other text is passed on as typed, without
		// checking that it is a number.
		if (etxt.getText().toString() != null
				&& !etxt.getText().toString().isEmpty()) {
			slide = etxt.getText().toString();
		} else {
			slide = "1";
		}
		UninstallAnalytics.with(DownloadFileActivityPorToEng.this).track("Chapter Taken", new Properties().putValue("Portuguese to English  - ANDROID APP", chapter));
				Intent in2 = new Intent(getApplicationContext(),
						MainLoad.class);
				in2.putExtra("chaptorNo", chapter);
				in2.putExtra("slideno", slide);
				// The chapter opens with NEW_TASK and this screen finishes, so it does not stay
				// behind MainLoad, including when onCreate starts the chapter itself.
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
		// Removing the callback stops the re-posting in timedTask; otherwise it would keep running
		// each second and touching this screen's views after it is destroyed.
		handler.removeCallbacks(timedTask);
		super.onDestroy();
	}
	
	/**
	 * Looks up total_no for the trimmed chapter code and returns it, or 0 when no row matches; a
	 * value that is not an integer makes parseInt throw. The cursor, database and helper are
	 * closed before a normal return.
	 */
	public  int getNoOfFileInChaptor(String chaptor)		//here chaptor is actually chaptor number short name
	
	{         // for e.g 1d,2a
		int total=0;
		Help help=new Help(DownloadFileActivityPorToEng.this);
		SQLiteDatabase database=help.getReadableDatabase();
		String query= "select total_no from image_sound_total_por2eng where chapter_name=?";
		Cursor cursor=database.rawQuery(query, new String[] { chaptor.trim() });
		if(cursor.getCount()>0)
		{
			cursor.moveToFirst();
			total=Integer.parseInt(cursor.getString(cursor.getColumnIndex("total_no")));
			Log.i("@@@@@@@@@@@@@@@@@@@@cursor.getCount()@@@@@@@@@@@@@@@@@@@@@", "cursor.getCount() = "+cursor.getCount());
		}
		Log.i("@@@@@@@@@@@@@@@@@@@@chaptor@@@@@@@@@@@@@@@@@@@@@", ""+chaptor); 
		Log.i("@@@@@@@@@@@@@@@@@@@@total@@@@@@@@@@@@@@@@@@@@@", ""+total);  
		cursor.close();
		database.close();
		help.close();
		return total;
	}
	
	
	private void init_hmap_learnLang()
	{
		TextTranslationAccordingLangToLang textTranslation=new TextTranslationAccordingLangToLang();
		hmap_learnLang=textTranslation.getText(UserInfoConstants.str_learnLang);	
	}
	/**
	 * Fixed list of chapter codes handed to the service as CHAPTER_ARRAY by the download-all
	 * button.
	 */
	private void initArray()
	{    
		arr_chapter = new String[] { "3a", "3b", "4", "5a", "5b", "5c", "6a", "6b", "7a", "7b",
				"8a", "8b", "9a", "9b", "10a", "10b", "11a", "11b", "12a", "12b", "12c", "13a",
				"13b", "13c", "14a", "14b", "14c", "15a", "15b", "15c", "16a", "16b", "16c", "17a",
				"17b", "18a", "18b", "19a", "19b", "20a", "20b", "20c", "21a", "21b", "22a", "22b",
				"23a", "23b", "24a", "24b", "25a", "25b", "26a", "26b", "27a", "27b", "28a", "28b",
				"29a", "29b", "29c", "30a", "30b", "30c", "31a", "31b", "31c", "32a", "32b", "33a",
				"33b", "33c", "34a", "34b", "35a", "35b", "36a", "36b", "37a", "37b", "37c", "38a",
				"38b", "39a", "39b", "40a", "40b" };
	}
	/**
	 * Counts the slides that chapter progress divides by: all reference rows for the chapter, plus
	 * twice the conversation rows plus 2 when there are any, else plus 1. For 20 rows with 3
	 * conversations that gives 20+6+2 = 28; for 20 rows and no conversation, 21. Any exception
	 * gives 0, which makes Conversation_external leave its bar unchanged.
	 */
	public int getTotalSlide() {
		Help help=new Help(DownloadFileActivityPorToEng.this);
		SQLiteDatabase db=help.getReadableDatabase();
		int totalSlide=0, totalSlideConversation=0;
		Cursor cursor=null;
		   try{
		String queryString = "select count(*) from slide_reffrence_por2eng where  chapter_no=?";
			 Log.e("gggggggggg ", queryString + "");
			cursor = db.rawQuery(queryString, new String[] { chapter });
			if (cursor != null) {
				if (cursor.getCount() > 0) {
					// count(*) yields one row, so this loop reads the single count once.
					for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor
							.moveToNext()) {

						totalSlide = Integer.parseInt(cursor.getString(0));
						Log.e("totla slide", cursor.getString(0) + "");

					}
				}
			} else {

				totalSlide = 0;
			}
			if (cursor != null) {
				cursor.close();
			}
			cursor=null;
			queryString = "select count(*) from slide_reffrence_por2eng where  chapter_no=?"
					+ " and reff_tbl_name='conversation'";
			 Log.e("gggggggggg ", queryString + "");
			cursor = db.rawQuery(queryString, new String[] { chapter });
			if (cursor != null) {
				if (cursor.getCount() > 0) {
					for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor
							.moveToNext()) {

						totalSlideConversation = Integer.parseInt(cursor
								.getString(0));
						Log.e("totla slide", cursor.getString(0) + "");

					}
				}
			} else {

				totalSlideConversation = 0;
			}
			
			if(totalSlideConversation==0)
			{
				totalSlide = totalSlide+1;
			}
			else
			{
				totalSlideConversation = 2*totalSlideConversation;
				totalSlide = totalSlide+totalSlideConversation+2;
			}
			if (cursor != null) {
				cursor.close();
			}
			// The database is closed here on success and in the catch block on failure, where a
			// cursor still open is closed too.
			db.close();
		
		}
	catch(Exception e)
	{ 
	e.printStackTrace();
	totalSlide = 0;
	
	if (cursor != null)
	cursor.close();
	
	db.close(); 
	}
		return totalSlide;
	}
	@Override
	public void onBackPressed() {
		// Back does not close the screen; it opens the exit confirmation dialog instead.
		Exit_Confirmation_Dialog.showNetworkAlert(DownloadFileActivityPorToEng.this);
	}

}
