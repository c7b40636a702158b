/*
 * Lets the user download the media for one chapter of the English-to-Mandarin course, or for all
 * chapters, and starts the chapter once its files are on external storage. onCreate maps the
 * displayed chapter name to its stored name and reads the expected file count from the database.
 * It compares that count with the files in the chapter folder to choose between the download and
 * start buttons, and launches the chapter at once when enough files exist. Downloads run in
 * DownloadIntetntService, while a task that repeats every second polls shared flags in
 * UserInfoConstants to show progress and re-check the folder. Starting a chapter resets the shared
 * slide counters that later screens use for their progress bar.
 */
package com.info.lingosmio.Eng.To.Mand.generic;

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

public class DownloadFileActivityEngToMand extends Activity{
	
	String slide="1";
	Button startbtn;
	Button button_DownloadAll;
	/**
	 * Expected number of downloaded files for the chapter, read from image_sound_table; 0 when the
	 * chapter has no row.
	 */
	int nooffileindb;
	LinearLayout layout_progress;
	ProgressBar p_bar;
	TextView textView_downloading_heading;
	
	String chapter;	
	HashMap<String, String> hmap_learnLang;
	String[] arr_chapter;
	
	EditText etxt;
	Button btnShowProgress;

	String xmlWebSeriverUrl_Download_mp3_jpg="";

	File subfolder1;
	Handler handler=new Handler();

	public static final int progress_bar_type = 0; 
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.file_download);
		@SuppressWarnings("unused")
        UninstallInit uninstallInit = new UninstallInit(DownloadFileActivityEngToMand.this);  // uninstall part

		// Both parent folders are created before the chapter folder, because mkdir creates only
		// the last path element and fails if a parent is missing.
		File mainfolder=new File(Environment.getExternalStorageDirectory()+"/Lingosmio");
		if(!mainfolder.exists()) {
			mainfolder.mkdir();			
		}
		
		File subfolder=new File(Environment.getExternalStorageDirectory()+"/Lingosmio/EngToMand");
		if(!subfolder.exists()){
			subfolder.mkdir();			
		}	
		
		startbtn = (Button)findViewById(R.id.btnstart);
		button_DownloadAll = (Button)findViewById(R.id.btndownloadall);

		layout_progress = (LinearLayout)findViewById(R.id.layout_progress);
		p_bar = (ProgressBar)findViewById(R.id.progress_bar);
		textView_downloading_heading = (TextView)findViewById(R.id.downloading_header);

		chapter = getIntent().getStringExtra("chapter");
		// The displayed name is stored before getCorrectChapter rewrites chapter. Titles here and
		// on later screens keep the displayed name, while folders, queries and downloads use the
		// mapped one.
		UserInfoConstants.origionalChapterName=chapter;
		init_hmap_learnLang();
		
		ActionBar mActionBar = getActionBar();
		mActionBar.setDisplayShowTitleEnabled(true);
		mActionBar.setTitle("           "+hmap_learnLang.get("Chapter")+" "+UserInfoConstants.origionalChapterName);

		chapter = getCorrectChapter(chapter);
		nooffileindb = getNoOfFileInChaptor(chapter);

		subfolder1=new File(Environment.getExternalStorageDirectory()+"/Lingosmio/EngToMand/"+chapter);
		
		// Starts the polling loop at once; timedTask reposts itself every second until onDestroy
		// removes it.
		handler.post(timedTask); 
		
		xmlWebSeriverUrl_Download_mp3_jpg="http://www.langapp.example/mandarin_xml/"+chapter.trim()+"_eng2man.xml";

		btnShowProgress = (Button)findViewById(R.id.btndownload);
		etxt=(EditText)findViewById(R.id.editText1);


		btnShowProgress.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {				
				boolean internet = new CheckInternet().isNetworkAvailable(DownloadFileActivityEngToMand.this);
				if(internet){
					// isDownloadingInProcess is shared across screens and blocks a second
					// download. It is set to true before the service starts, and nothing in this
					// class sets it back.
					if(UserInfoConstants.isDownloadingInProcess){
						Toast.makeText(getApplicationContext(), hmap_learnLang.get("Already_download"), Toast.LENGTH_SHORT).show();
					}else{
						UserInfoConstants.isDownloadingInProcess = true;
						Log.e("download click","click");		
						Intent downloadIntent = new Intent(getApplicationContext(),DownloadIntetntService.class);
						// TYPE "1" requests a single chapter by name; the service receives the URL
						// split into two parts around the chapter name.
						downloadIntent.putExtra("TYPE","1");
						downloadIntent.putExtra("CHAPTER", chapter.trim());
						downloadIntent.putExtra("URL_PART1","https://www.langapp.example/mandarin_xml/");
						downloadIntent.putExtra("URL_PART2","_eng2man.xml");
						downloadIntent.putExtra("DASH_BOARD","eng2mand");		
						startService(downloadIntent);
					}		

					// The download button is hidden after any click while online, including when a
					// download was already running.
					btnShowProgress.setVisibility(View.INVISIBLE);
				}else{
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
				// These visibility changes are made before the check, so they apply even when
				// another download is in progress.
				startbtn.setVisibility(View.INVISIBLE);
				btnShowProgress.setVisibility(View.VISIBLE); 
				if(UserInfoConstants.isDownloadingInProcess){
					Toast.makeText(getApplicationContext(), hmap_learnLang.get("Already_download"), Toast.LENGTH_SHORT).show();
				} else{					
					initArray();				
					Toast.makeText(getApplicationContext(),"Downloading started.....", Toast.LENGTH_SHORT).show();
					UserInfoConstants.isDownloadingInProcess = true;
					Log.e("download click","click");
					Intent downloadIntent = new Intent(getApplicationContext(),DownloadIntetntService.class);				
					// TYPE "2" sends the full chapter list from initArray. The screen then returns
					// to the dashboard and closes while the service works.
					downloadIntent.putExtra("TYPE","2");
					downloadIntent.putExtra("CHAPTER_ARRAY", arr_chapter);				
					downloadIntent.putExtra("URL_PART1","https://www.langapp.example/mandarin_xml/");
					downloadIntent.putExtra("URL_PART2","_eng2man.xml");
					startService(downloadIntent);
					startActivity(new Intent(DownloadFileActivityEngToMand.this, com.info.lingosmio.DashBoardActivity.class));
					finish();
				}	
			}
		});

		// A missing folder means nothing has been downloaded yet, so it is created empty and only
		// the download button is shown.
		if(!subfolder1.exists()) {

			subfolder1.mkdir();
			startbtn.setVisibility(View.INVISIBLE);
			btnShowProgress.setVisibility(View.VISIBLE);

		} else {

			// listFiles returns null when the path is not a readable directory; that case and a
			// count below the database total both count as incomplete. When the full count is
			// present the chapter starts right away, so the user never sees this screen.
			if((subfolder1.listFiles() == null || subfolder1.listFiles().length < nooffileindb)){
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
	 * Applies the same completeness test as onCreate but does not start the chapter. timedTask
	 * calls it whenever no download for this chapter is running.
	 */
	private void checkDownloading(){
		if((subfolder1.listFiles() == null || subfolder1.listFiles().length < nooffileindb)){
			startbtn.setVisibility(View.INVISIBLE);
			btnShowProgress.setVisibility(View.VISIBLE);
		} else {
			btnShowProgress.setVisibility(View.INVISIBLE);
			startbtn.setVisibility(View.VISIBLE);
		}
	}
	
    private void chapterStart(){
        // Resets the shared counters: the total comes from getTotalSlide, and the count starts at
        // 0 so that each later slide screen can increment it.
        UserInfoConstants.totalSlideForChapterProgress=getTotalSlide();
		UserInfoConstants.slideCountForChapterProgress=0;

		UninstallAnalytics.with(DownloadFileActivityEngToMand.this).track("Chapter Taken", new Properties().putValue("English to Mandarin - ANDROID APP", UserInfoConstants.origionalChapterName));
        // Text typed in the field chooses the starting slide as entered; an empty field starts at
        // slide "1".
        if(etxt.getText().toString()!=null && !etxt.getText().toString().isEmpty()){
            slide=etxt.getText().toString();
        }else{
            slide="1";
        }
        Log.e("Chapter", chapter);
        Intent in2 =new Intent(getApplicationContext(),MainLoad.class);
        in2.putExtra("chaptorNo",chapter);
        in2.putExtra("slideno",slide);
        // Calling finish after starting MainLoad removes this screen from the back stack.
        in2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(in2);				
        finish();
    }
	
	@Override
	protected void onPause() {
		super.onPause();
		UninstallSession.appFocusChange();
	}
		
	/**
	 * Reads total_no from the first matching row of image_sound_table and parses it as an int.
	 * Returns 0 when no row matches; a non-numeric value makes parseInt throw. The database and
	 * the helper are closed before returning.
	 */
	public int getNoOfFileInChaptor(String chaptor){
		Help help	= new Help(this);  	
		SQLiteDatabase	dbread 	= help.getReadableDatabase();
		String countQuery = "select total_no from image_sound_table where chapter_name=?";
		Cursor cursor	= null;
		int total = 0;
		cursor	= dbread.rawQuery(countQuery, new String[]{chaptor.trim()}); 
		if(cursor.getCount()>0) {
	        cursor.moveToFirst();
			total = Integer.parseInt(cursor.getString(cursor.getColumnIndex("total_no")));
			Log.i("@@@@@@@@@@@@@@@@@@@@cursor.getCount()@@@@@@@@@@@@@@@@@@@@@", "cursor.getCount() = "+cursor.getCount());   
		}
		Log.i("@@@@@@@@@@@@@@@@@@@@chaptor@@@@@@@@@@@@@@@@@@@@@", ""+chaptor);
		Log.i("@@@@@@@@@@@@@@@@@@@@total@@@@@@@@@@@@@@@@@@@@@", ""+total);
		cursor.close();
		dbread.close();
		help.close(); 
		return total;
	}
	
	private void init_hmap_learnLang(){
		hmap_learnLang = new TextTranslationAccordingLangToLang().getText(UserInfoConstants.str_learnLang);
	}
	
	// Maps the chapter name shown to the user to the name used for stored chapter data
	private String getCorrectChapter(String chapter){
		// The name is compared without case and only the first matching branch applies, so "23a"
		// becomes "22a" and is not mapped again to "22aa". Names not listed, such as "5a", are
		// returned unchanged.
		if(chapter.equalsIgnoreCase("22a")){
			chapter = "22aa";
		}else if(chapter.equalsIgnoreCase("22b")){
			chapter = "22bb";
		}else if(chapter.equalsIgnoreCase("23a")){
			chapter = "22a";
		}else if(chapter.equalsIgnoreCase("23b")){
			chapter = "22b";
		}else if(chapter.equalsIgnoreCase("24a")){
			chapter = "23a";
		}else if(chapter.equalsIgnoreCase("24b")){
			chapter = "23b";
		}else if(chapter.equalsIgnoreCase("25a")){
			chapter = "24a";
		}else if(chapter.equalsIgnoreCase("25b")){
			chapter = "24b";
		}else if(chapter.equalsIgnoreCase("26a")){
			chapter = "25a";
		}else if(chapter.equalsIgnoreCase("26b")){
			chapter = "25b";
		}else if(chapter.equalsIgnoreCase("27a")){
			chapter = "26a";
		}else if(chapter.equalsIgnoreCase("27b")){
			chapter = "26b";
		}else if(chapter.equalsIgnoreCase("28a")){
			chapter = "27a";
		}else if(chapter.equalsIgnoreCase("28b")){
			chapter = "27b";
		}else if(chapter.equalsIgnoreCase("29a")){
			chapter = "28a";
		}else if(chapter.equalsIgnoreCase("29b")){
			chapter = "28b";
		}else if(chapter.equalsIgnoreCase("30a")){
			chapter = "29a";
		}else if(chapter.equalsIgnoreCase("30b")){
			chapter = "29b";
		}else if(chapter.equalsIgnoreCase("31a")){
			chapter = "30a";
		}else if(chapter.equalsIgnoreCase("31b")){
			chapter = "30b";
		}
		return chapter;
	}
	
	/**
	 * Chapter names for Download all, in course order. They are displayed names and are not passed
	 * through getCorrectChapter.
	 */
	private void initArray(){
		arr_chapter = new String[]{
				"1d",
				"2a",
				"2b",
				"3a",
				"3b",
				"4a",
				"4b",
				"5a",
				"5b",
				"6a",
				"6b",
				"6c",
				"7a",
				"7b",
				"7c",
				"8a",
				"8b",
				"8c",
				"9a",
				"9b",
				"10a",
				"10b",
				"11a",
				"11b",
				"12a",
				"12b",
				"13a",
				"13b",
				"14a",
				"14b",
				"15a",
				"15b",
				"16a",
				"16b",
				"17a",
				"17b",
				"18a",
				"18b",
				"19a",
				"19b",
				"20a",
				"20b",
				"21a",
				"21b",
				"22a",
				"22b",
				"23a",
				"23b",
				"24a",
				"24b",
				"25a",
				"25b",
				"26a",
				"26b",
				"27a",
				"27b",
				"28a",
				"28b",
				"29a",
				"29b",
				"30a",
				"30b",
				"31a",
				"31b"
		};
	}
	
	/**
	 * Runs on the main thread through handler. While a download named "eng2mand_" plus the mapped
	 * chapter (compared without case) is running, it shows the progress layout. Otherwise it hides
	 * the layout and re-checks the folder, so the start button appears once the files are
	 * complete.
	 */
	private Runnable timedTask = new Runnable(){
		@Override
		public void run() {
			if(UserInfoConstants.isDownloadingInProcess && ("eng2mand_"+chapter).equalsIgnoreCase(UserInfoConstants.downloading_chapter)){
				layout_progress.setVisibility(View.VISIBLE);
				btnShowProgress.setVisibility(View.INVISIBLE);
				// Percentage of files done, guarded against a zero total; for example 7 of 20
				// files gives 700/20 = 35.
				if(nooffileindb>0) p_bar.setProgress(UserInfoConstants.downloading_count*100/nooffileindb);
				textView_downloading_heading.setText(hmap_learnLang.get("downloading")+"..."+UserInfoConstants.downloading_count+"/"+nooffileindb);
			} else{
				layout_progress.setVisibility(View.INVISIBLE);
				checkDownloading();
			}			
			handler.postDelayed(this, 1000);	
		}
	};
	
	@Override
	protected void onDestroy() {		
		// Removing the callback stops the self-reposting loop, which would otherwise keep touching
		// this activity's views after it is destroyed.
		handler.removeCallbacks(timedTask);
		super.onDestroy();
	}

	/**
	 * Computes the slide total for chapter progress from two counts in slide_reffrence_eng2mad for
	 * the mapped chapter: all rows, and rows whose reff_tbl_name is 'conversation'.
	 */
	public int getTotalSlide(){
		int totalSlide=0;
		Help help	= new Help(this);
		SQLiteDatabase db = help.getReadableDatabase();
		int totalSlide1=0,totalSlide2=0;
		Cursor cursor=null;
		try{
			String queryString="select count(*) from slide_reffrence_eng2mad where  chapter_no=?";
			Log.e("gggggggggg ",queryString+"");
			cursor = db.rawQuery(queryString, new String[]{chapter});
			if(cursor!=null){				
				if(cursor.getCount()>0){
					cursor.moveToFirst();
					// count(*) yields one row, so the loop just keeps that single value.
					while(!cursor.isAfterLast()){
						totalSlide1=Integer.parseInt(cursor.getString(0));
						Log.e("totla slide", cursor.getString(0)+"");
						cursor.moveToNext();
					}				
				}	
			}else{
				totalSlide1=0;
			}
			if(cursor!=null) cursor.close();
			cursor=null;
			queryString="select count(*) from slide_reffrence_eng2mad where  chapter_no=? and reff_tbl_name='conversation'";
			Log.e("gggggggggg ",queryString+"");
			cursor = db.rawQuery(queryString, new String[]{chapter});
			if(cursor!=null){				
				if(cursor.getCount()>0){
					cursor.moveToFirst();
					while(!cursor.isAfterLast()){
						totalSlide2=Integer.parseInt(cursor.getString(0));
						Log.e("totla slide", cursor.getString(0)+"");
						cursor.moveToNext();
					}				
				}	
			}else{
				totalSlide2=0;
			}
			// With no conversation rows the total is all rows plus 1. Otherwise each conversation
			// adds 2 and the base adds 2: for example, 10 rows with 1 conversation gives 1*2 + 10
			// + 2 = 14, and 10 rows with none gives 11.
			if(totalSlide2==0){
				totalSlide=totalSlide1+1;
			}else{
				totalSlide=(totalSlide2*2)+totalSlide1+2;
			}
			if(cursor!=null) cursor.close();
			db.close();
			help.close();

		}catch(Exception e){

			// On a failure the stack trace is printed and totalSlide is returned as it stands,
			// which is 0 if the failure came before the final sum.
			e.printStackTrace();
			cursor.close();
			db.close();
		}
		return totalSlide;
	}

	@Override
	public void onBackPressed() {
		Exit_Confirmation_Dialog.showNetworkAlert(DownloadFileActivityEngToMand.this);
	};
}
