/*
 * Lets the user download a chapter's media or start the chapter. It makes the storage folders,
 * reads the expected file count from the database, and compares it with the files on disk to show
 * either Start or Download. Download sends one chapter, or the whole chapter list, to
 * DownloadIntetntService, guarded by a shared static flag. A one-second timer reads the shared
 * download counters to draw progress and re-checks the disk when no download runs for this
 * chapter. Start resets the shared progress counters, opens MainLoad and closes this screen.
 */
package com.info.lingosmio.ThaiToEng.generic;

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

public class DownloadFileActivityThaiToEng extends Activity {

	private File subfolder1;
	/**
	 * Expected file count from the database, or 0 when the chapter has no row. With 0, any
	 * existing folder counts as complete.
	 */
	private int nooffileindb;
	private EditText etxt;
	private ProgressBar p_bar;
	private TextView textView_downloading_heading;
	private LinearLayout layout_progress;
	private Button button_DownloadAll;
	private HashMap<String,String> hmap_learnLang;
	/**
	 * Created on the main thread, so timedTask runs on the UI thread and may touch views.
	 */
	private Handler handler = new Handler();
	private String chapter;
	private Button startbtn;
	private Button btnShowProgress;
	private String slide = "1";
	private String[] arr_chapter;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.file_download);
		new UninstallInit(DownloadFileActivityThaiToEng.this);
		// mkdir makes only one level, so the main folder must exist before the subfolder is made.
		final File mainfolder = new File(Environment
				.getExternalStorageDirectory() + "/Lingosmio");
		if (!mainfolder.exists()) {
			mainfolder.mkdir();
		}

		final File subfolder = new File(Environment
				.getExternalStorageDirectory() + "/Lingosmio/PorToEng");
		if (!subfolder.exists()) {
			subfolder.mkdir();
		}
		
		// Must run before the title and button texts below read from the map.
		init_hmap_learnLang();

		startbtn = (Button) findViewById(R.id.btnstart);
		button_DownloadAll = (Button) findViewById(R.id.btndownloadall);
		
		layout_progress = (LinearLayout) findViewById(R.id.layout_progress);
		
		p_bar=(ProgressBar)findViewById(R.id.progress_bar);
		textView_downloading_heading = (TextView)findViewById(R.id.downloading_header);
		
		Intent intent = getIntent();
		chapter = intent.getStringExtra("chapter");

		 ActionBar mActionBar = getActionBar();
		 mActionBar.setDisplayShowTitleEnabled(true);
		 mActionBar.setTitle("           "+hmap_learnLang.get("Chapter")+" "+chapter);
	
		// Set before timedTask first runs, because the progress maths and the disk check both read
		// it.
		nooffileindb = getNoOfFileInChaptor(chapter);

		subfolder1 = new File(Environment
				.getExternalStorageDirectory()
				+ "/Lingosmio/PorToEng/"
				+ chapter);
		
		// post only queues the task, so it runs after onCreate returns and every view below is
		// assigned by then.
		handler.post(timedTask);
		btnShowProgress = (Button) findViewById(R.id.btndownload);
		etxt = (EditText) findViewById(R.id.editText1);
		
		

		btnShowProgress.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				CheckInternet cd = new CheckInternet();
				if (cd.isNetworkAvailable(DownloadFileActivityThaiToEng.this)) {
					if(UserInfoConstants.isDownloadingInProcess)                                      //Only one download may run at a time.
					{
						Toast.makeText(getApplicationContext(), hmap_learnLang.get("Already_download"), Toast.LENGTH_SHORT).show();
					}
					else 
					{
					// Set before the service starts. Nothing in this class clears it; the timer
					// only reads it.
					UserInfoConstants.isDownloadingInProcess=true;
					Log.e("download click", "click");
					Intent in = new Intent(getApplicationContext(),
							DownloadIntetntService.class);           
					// TYPE "1" means one chapter, sent trimmed. The URL is passed as two parts.
					in.putExtra("TYPE", "1");
					in.putExtra("CHAPTER", chapter.trim());
					in.putExtra("URL_PART1", "https://www.course-files.example/spnxml/");
					in.putExtra("URL_PART2", "_spntoeng.xml");
					in.putExtra("DASH_BOARD", "Thai2eng");
					startService(in);
					}
					// Hidden in both branches; the next timer tick chooses the visible button
					// again.
					btnShowProgress.setVisibility(View.INVISIBLE);
				} else {
					Toast.makeText(getApplicationContext(), hmap_learnLang.get("NoInternet"), Toast.LENGTH_SHORT).show();
				}

			}

		});

		startbtn.setText(hmap_learnLang.get("start"));
		btnShowProgress.setText(hmap_learnLang.get("download_chapters"));
		
		startbtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				chapterStart();

			}

		});
		
		button_DownloadAll.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// The buttons change before the busy check, so they change even when the toast
				// refuses.
				startbtn.setVisibility(View.INVISIBLE);
				btnShowProgress.setVisibility(View.VISIBLE);
				
				if(UserInfoConstants.isDownloadingInProcess)                                      //Only one download may run at a time.
				{
					Toast.makeText(getApplicationContext(), hmap_learnLang.get("Already_download"), Toast.LENGTH_SHORT).show();
				}
				else 
				{
					// The list is filled only here, just before it is sent.
					initArray();
					Toast.makeText(getApplicationContext(), "Downloading started.....", Toast.LENGTH_SHORT).show();
					UserInfoConstants.isDownloadingInProcess=true;
					Log.e("download click", "click");
					Intent in = new Intent(getApplicationContext(),
							DownloadIntetntService.class);
					// TYPE "2" sends the whole chapter list, and no DASH_BOARD extra is added.
					in.putExtra("TYPE", "2");  
					in.putExtra("CHAPTER_ARRAY", arr_chapter);
					in.putExtra("URL_PART1", "https://www.course-files.example/spnxml/");
					in.putExtra("URL_PART2", "_spntoeng.xml");
					
					startService(in);
					// The service keeps downloading after this screen is replaced by the
					// dashboard.
					startActivity(new Intent(DownloadFileActivityThaiToEng.this, DashBoardActivity.class));
					finish();
				}
				
				
				
			}
		});

		// Missing folder: create it and offer Download. Fewer files than expected (for example 38
		// of 40): offer Download. Otherwise the chapter starts at once, and chapterStart closes
		// this screen.
		if (!subfolder1.exists()) {
			subfolder1.mkdir();
			startbtn.setVisibility(View.INVISIBLE);
			btnShowProgress.setVisibility(View.VISIBLE);
		} else if (subfolder1.listFiles() == null || subfolder1.listFiles().length < nooffileindb) {
			startbtn.setVisibility(View.INVISIBLE);
			btnShowProgress.setVisibility(View.VISIBLE);
		} else {
			btnShowProgress.setVisibility(View.INVISIBLE);
			startbtn.setVisibility(View.VISIBLE);
			chapterStart();
		}

	}
	
	// Polls the download state every second and updates the progress views
	private Runnable timedTask = new Runnable(){
		@Override
		public void run() {
			// Progress shows only when the running download's key equals "Thai2eng_" plus this
			// chapter, ignoring case. With 12 of 48 files done, the bar reads 25.
			if(UserInfoConstants.isDownloadingInProcess&&("Thai2eng_"+chapter).equalsIgnoreCase(UserInfoConstants.downloading_chapter))
			{  
				layout_progress.setVisibility(View.VISIBLE);
				btnShowProgress.setVisibility(View.INVISIBLE);
				// Skips the bar when no count was found, which avoids division by zero.
				if (nooffileindb > 0)
					p_bar.setProgress((UserInfoConstants.downloading_count*100)/nooffileindb);
				textView_downloading_heading.setText(""+hmap_learnLang.get("downloading")+"..."+UserInfoConstants.downloading_count+"/"+nooffileindb);
			}
			else
			{
				layout_progress.setVisibility(View.INVISIBLE);
				checkDownloading();
			}
				
			// The task reposts itself, so the loop runs until onDestroy removes it.
			handler.postDelayed(this, 1000);
		}
	};
	
	
	private void checkDownloading(){
		// listFiles returns null when the folder is missing or unreadable, and that case is
		// treated as incomplete.
		if (subfolder1.listFiles() == null || subfolder1.listFiles().length < nooffileindb) {
			startbtn.setVisibility(View.INVISIBLE);
			btnShowProgress.setVisibility(View.VISIBLE);
		}else{
			
			btnShowProgress.setVisibility(View.INVISIBLE);
			startbtn.setVisibility(View.VISIBLE);
		}
		
	}

	private void chapterStart(){
		// Resets the shared counters that the conversation intro screen reads. This has to happen
		// before the chapter opens.
		UserInfoConstants.totalSlideForChapterProgress = getTotalSlide();
		UserInfoConstants.slideCountForChapterProgress = 0;
		// Empty input falls back to slide "1". Any other text is used as-is, with no number check.
		if ((etxt.getText().toString() != null)
				&& (!etxt.getText().toString().isEmpty())) {
			slide = etxt.getText().toString();
		} else {
			slide = "1";
		}
		
		
		UninstallAnalytics.with(DownloadFileActivityThaiToEng.this).track("Chapter Taken", new Properties().putValue("Thai to English - ANDROID APP",chapter));
		Log.e("Chapter",chapter);
		Intent in2 = new Intent(getApplicationContext(),
				MainLoad.class);

		in2.putExtra("chaptorNo", chapter);
		// Sent here as a single String under "slideno".
		in2.putExtra("slideno", slide);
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
		// Stops the one-second loop so it no longer runs against this destroyed screen.
		handler.removeCallbacks(timedTask);
		super.onDestroy();
	}

	/**
	 * Returns total_no from the first matching row for the trimmed chapter, or 0 when there is
	 * none. A value that is not a number throws NumberFormatException, which is not caught here.
	 * The cursor, database and helper are all closed before return.
	 */
	public int getNoOfFileInChaptor(String chaptor) {
		int total = 0;
		Help h = new Help(this);
		SQLiteDatabase db = h.getReadableDatabase();
		Cursor c;
		String sql = "select total_no from image_sound_total_Thai2eng where chapter_name=?";
		
		

		c = db.rawQuery(sql, new String[]{chaptor.trim()});
		if (c.getCount() > 0) {
			c.moveToFirst();
			total = Integer
					.parseInt(c.getString(c.getColumnIndex("total_no")));
			Log.i("@@@@@@@@@@@@@@@@@@@@cursor.getCount()@@@@@@@@@@@@@@@@@@@@@","cursor.getCount() = " + c.getCount());	
		}
		Log.i("@@@@@@@@@@@@@@@@@@@@chaptor@@@@@@@@@@@@@@@@@@@@@",	chaptor + "");
		Log.i("@@@@@@@@@@@@@@@@@@@@total@@@@@@@@@@@@@@@@@@@@@",total + "");
		c.close();
		db.close();
		h.close();
		return total;
	}
	private void init_hmap_learnLang(){
		hmap_learnLang = new TextTranslationAccordingLangToLang().getText(UserInfoConstants.str_learnLang);
		
	}
	private void initArray(){
		// 87 slots for indexes 0 to 86; the size must match the assignments below or the last
		// entries stay null.
		arr_chapter = new String[87];
		arr_chapter[0] = "3a";
		arr_chapter[1] = "3b";
		arr_chapter[2] = "4";
		arr_chapter[3] = "5a";
		arr_chapter[4] = "5b";
		arr_chapter[5] = "5c";
		arr_chapter[6] = "6a";
		arr_chapter[7] = "6b";
		arr_chapter[8] = "7a";
		arr_chapter[9] = "7b";
		arr_chapter[10] = "8a";
		arr_chapter[11] = "8b";
		arr_chapter[12] = "9a";
		arr_chapter[13] = "9b";
		arr_chapter[14] = "10a";
		arr_chapter[15] = "10b";
		arr_chapter[16] = "11a";
		arr_chapter[17] = "11b";
		arr_chapter[18] = "12a";
		arr_chapter[19] = "12b";
		arr_chapter[20] = "12c";
		
		arr_chapter[21] = "13a";
		arr_chapter[22] = "13b";
		arr_chapter[23] = "13c";
		arr_chapter[24] = "14a";
		arr_chapter[25] = "14b";
		arr_chapter[26] = "14c";
		arr_chapter[27] = "15a";
		arr_chapter[28] = "15b";
		arr_chapter[29] = "15c";
		arr_chapter[30] = "16a";
		arr_chapter[31] = "16b";
		arr_chapter[32] = "16c";
		arr_chapter[33] = "17a";
		arr_chapter[34] = "17b";
		arr_chapter[35] = "18a";
		arr_chapter[36] = "18b";
		arr_chapter[37] = "19a";
		arr_chapter[38] = "19b";
		arr_chapter[39] = "20a";
		arr_chapter[40] = "20b";
		arr_chapter[41] = "20c";
		arr_chapter[42] = "21a";
		arr_chapter[43] = "21b";
		arr_chapter[44] = "22a";
		arr_chapter[45] = "22b";
		arr_chapter[46] = "23a";
		arr_chapter[47] = "23b";
		arr_chapter[48] = "24a";
		arr_chapter[49] = "24b";
		arr_chapter[50] = "25a";
		arr_chapter[51] = "25b";
		arr_chapter[52] = "26a";
		arr_chapter[53] = "26b";
		arr_chapter[54] = "27a";
		arr_chapter[55] = "27b";
		arr_chapter[56] = "28a";
		arr_chapter[57] = "28b";
		arr_chapter[58] = "29a";
		arr_chapter[59] = "29b";
		arr_chapter[60] = "29c";
		arr_chapter[61] = "30a";
		arr_chapter[62] = "30b";
		arr_chapter[63] = "30c";
		arr_chapter[64] = "31a";
		arr_chapter[65] = "31b";
		arr_chapter[66] = "31c";
		arr_chapter[67] = "32a";
		arr_chapter[68] = "32b";
		arr_chapter[69] = "33a";
		arr_chapter[70] = "33b";
		arr_chapter[71] = "33c";
		arr_chapter[72] = "34a";
		arr_chapter[73] = "34b";
		arr_chapter[74] = "35a";
		arr_chapter[75] = "35b";
		
		arr_chapter[76] = "36a";
		arr_chapter[77] = "36b";
		arr_chapter[78] = "37a";
		arr_chapter[79] = "37b";
		arr_chapter[80] = "37c";
		arr_chapter[81] = "38a";
		arr_chapter[82] = "38b";
		arr_chapter[83] = "39a";
		arr_chapter[84] = "39b";
		arr_chapter[85] = "40a";
		arr_chapter[86] = "40b";
	}
	
	@Override
	public void onBackPressed() {
		// Back opens the exit confirmation dialog and does not close the screen.
		Exit_Confirmation_Dialog.showNetworkAlert(DownloadFileActivityThaiToEng.this);
	}

	/**
	 * Runs two count queries with the untrimmed chapter field, all slides and then conversation
	 * slides only. Each loop keeps the last row's value; count(*) gives one row. On any exception
	 * the stack trace is printed and 0 is returned, because total is set only after both queries
	 * succeed.
	 */
	public int getTotalSlide() {

		int total = 0;
		Help h = new Help(this);
		SQLiteDatabase db = h.getReadableDatabase();
		Cursor rs = null;
		int totalslide = 0;
		int totalslide2 = 0;
		
		try {
			String query;
			
			query = "select count(*) from slide_reffrence_thai2eng where  chapter_no=?";
						
			Log.e("gggggggggg ", query+ "");

			rs = db.rawQuery(query, new String[]{chapter});
			int count = 0;

			if (rs != null) {
				count = rs.getCount();
				if (count > 0) {
					rs.moveToFirst();
					while (!rs.isAfterLast()) {
						totalslide = Integer.parseInt(rs.getString(0));

						Log.e("totla slide", rs.getString(0));
						rs.moveToNext();
					}

				}
			}
			
			
			query =	"select count(*) from slide_reffrence_thai2eng where  chapter_no=?"
					+ " and reff_tbl_name='conversation'";
			Log.e("gggggggggg ", query+ "");
			
			// The first cursor is closed before the variable is reused for the second query.
			if (rs != null)
				rs.close();
			rs = null;
			
				rs = db.rawQuery(query, new String[]{chapter});
				

				if (rs != null) {
					count = rs.getCount();
					if (count > 0) {
						rs.moveToFirst();
						while (!rs.isAfterLast()) {
							totalslide2 = Integer.parseInt(rs.getString(0));

							
							Log.e("totla slide", rs.getString(0));
							rs.moveToNext();
						}

					}
				}
			
			
			// Conversation slides count twice, plus the extra intro slides
			if (totalslide2 == 0) {
			
				// No conversation slides: 10 slides give 11. With 3 conversation slides among 10:
				// 10 + 3*2 + 2 = 18.
				total = totalslide + 1;
			} else {
				total = totalslide + totalslide2*2 + 2;
				
			}
			if (rs != null)
				rs.close();
			db.close();

		} catch (Exception e) {
			e.printStackTrace();
			if (rs != null)
				rs.close();
			db.close();
		}
		return total;
	}

}
