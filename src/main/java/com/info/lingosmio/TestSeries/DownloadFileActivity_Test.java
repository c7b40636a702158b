/*
 * Decides whether one chapter's test media are already on external storage, then offers a download
 * or launches the test. onCreate maps the learner language to a storage folder, an XML file suffix
 * and a dashboard key, and reads the expected file count from the local database. It then compares
 * that count with the files in the chapter folder. Download clicks hand the work to
 * DownloadIntetntService, and the class reads progress back only through static UserInfoConstants
 * fields. A one-second Handler task polls those fields to swap between the progress bar, the
 * download button and the start button until onDestroy removes it.
 */
package com.info.lingosmio.TestSeries;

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
import java.util.Calendar;
import java.util.HashMap;

public class DownloadFileActivity_Test extends Activity {

	/**
	 * File-name suffix placed after the chapter number to form the test XML name; it stays null
	 * when no language branch matches.
	 */
	private String str_url_part2;

	private Button btnShowProgress, button_DownloadAll;
	
	/**
	 * Starting slide handed to MainLoad; it defaults to "1" when the text field is empty.
	 */
	private String slide = "1"; 

	private ProgressBar p_bar;

	private EditText etxt;

	private TextView textView_downloading_heading;

	/**
	 * Created on the thread that constructs the activity, so timedTask runs on the UI thread and
	 * may touch views.
	 */
	private Handler handler = new Handler();

	private LinearLayout layout_progress;

	String xmlWebSeriverUrl_Download_mp3_jpg = "";

	private HashMap<String, String> hmap_learnLang;

	private String str_dashboard;

	private String foldername = "";

	private Button startbtn;

	/**
	 * Expected number of media files for the chapter, read from the database; the progress and
	 * completeness checks compare against it.
	 */
	private int nooffileindb;

	/**
	 * Per-chapter folder under the language folder, for example .../Lingosmio/EngToSpn/24.
	 */
	private File subfolder1;

	/**
	 * The chapter from the launching intent; for Spanish it is replaced by getCorrectChapter
	 * before it is used in URLs, paths and queries.
	 */
	private String chapter;

	private String[] arr_chapter;

	private String strDashboardForUninstall;

	/**
	 * Builds the chapter list sent with a "download all" request; it is called only from that
	 * button, so arr_chapter is null until then.
	 */
	private void initArray() {

		arr_chapter = new String[] { "1d", "2a", "2b", "3a","3b", "4a", "4b", "5a", "5b", "6a", "6b", "6c", "7a", "7b",

		"7c", "8a", "8b", "8c", "9a", "9b", "10a", "10b", "11a", "11b", "12a",

		"12b", "13a", "13b", "14a", "14b", "15a", "15b", "16a", "16b", "17a",

		"17b", "18a", "18b", "19a", "19b", "20a", "20b", "21a", "21b", "22a",

		"22b", "23a", "23b", "24a", "24b", "25a", "25b", "26a", "26b", "27a",

		"27b", "28a", "28b", "29a", "29b", "30a", "30b", "31a", "31b" };

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.file_download);

		new UninstallInit(this);
		
		// When no branch matches, foldername stays empty, so the language folder resolves to the
		// Lingosmio folder itself.
		if (UserInfoConstants.str_learnLang.equalsIgnoreCase("spanish")) {
			
			foldername = "EngToSpn";
			strDashboardForUninstall = "English to spanish";
			
		} else if (UserInfoConstants.str_learnLang.equalsIgnoreCase("english")) {
			
			foldername = "SpnToEng";
			strDashboardForUninstall = "spanish to English";
		
		}  else if (UserInfoConstants.str_learnLang.equalsIgnoreCase("english_p")) {

			foldername = "PorToEng";
			strDashboardForUninstall = "Portuguese to English";
			
		} else if (UserInfoConstants.str_learnLang.equalsIgnoreCase("english_h")) {

			foldername = "PorToEng";
			strDashboardForUninstall = "Hindi to English";
			
		} else if (UserInfoConstants.str_learnLang.equalsIgnoreCase("mandarin")) {

			foldername = "EngToMand";
			strDashboardForUninstall = "English to Mandarin";
			
		} else if (UserInfoConstants.str_learnLang.equalsIgnoreCase("mandarin_s")) {

			foldername = "SpnToMand";
			strDashboardForUninstall = "Spanish to Mandarin";
			
		} else if (UserInfoConstants.str_learnLang.equalsIgnoreCase("english_r")) {

			foldername = "PorToEng";
			strDashboardForUninstall = "Russian to English";
			
		} else if (UserInfoConstants.str_learnLang.equalsIgnoreCase("english_t")) {

			foldername = "PorToEng";
			strDashboardForUninstall = "Thai to English";
			
		} else if (UserInfoConstants.str_learnLang.equalsIgnoreCase("french")) {

			foldername = "EngToFrench";
			strDashboardForUninstall = "English to French";
			
		} else if (UserInfoConstants.str_learnLang.equalsIgnoreCase("english_it")) {

			foldername = "SpnToEng";
			strDashboardForUninstall = "Italian to English";
			
		}

		// create download folder in mobile memory

		File mainfolder = new File(Environment.getExternalStorageDirectory()
				+ "/Lingosmio");

		// The parent must exist before the subfolder, because mkdir creates only one directory
		// level.
		if (!mainfolder.exists()) {
			mainfolder.mkdir();
		}

		File subfolder = new File(Environment.getExternalStorageDirectory()
				+ "/Lingosmio/" + foldername);

		if (!subfolder.exists()) {

			subfolder.mkdir();
		}

		startbtn = (Button) findViewById(R.id.btnstart);
		button_DownloadAll = (Button) findViewById(R.id.btndownloadall);
		layout_progress = (LinearLayout) findViewById(R.id.layout_progress);

		p_bar = (ProgressBar) findViewById(R.id.progress_bar);
		textView_downloading_heading = (TextView) findViewById(R.id.downloading_header);

		chapter = getIntent().getStringExtra("chapter");

		init_hmap_learnLang();

		// Stored before the Spanish remapping, so the title shows the chapter as received, e.g.
		// "23", while files use "24".
		UserInfoConstants.origionalChapterName = chapter;
		ActionBar mActionBar = getActionBar();
		mActionBar.setDisplayShowTitleEnabled(true);
		mActionBar.setTitle("          "+hmap_learnLang.get("test")+UserInfoConstants.origionalChapterName);

		if (UserInfoConstants.str_learnLang.equalsIgnoreCase("spanish")) {
			
			// Example: "23" becomes "24", so the request targets 24_test_eng2spn.xml and the
			// folder .../EngToSpn/24.
			chapter = getCorrectChapter(chapter);
			xmlWebSeriverUrl_Download_mp3_jpg = "https://www.courseware.example/test_xml/"
					+ chapter + "_test_eng2spn.xml";
			str_url_part2 = "_test_eng2spn.xml";
			str_dashboard = "test_eng2spn";

		} else if (UserInfoConstants.str_learnLang.equalsIgnoreCase("english")) {
			
			xmlWebSeriverUrl_Download_mp3_jpg = "https://www.courseware.example/test_xml/"
					+ chapter + "_test_spn2eng.xml";
		
			str_url_part2 = "_test_spn2eng.xml";
			str_dashboard = "test_spn2eng";

		} else if (UserInfoConstants.str_learnLang.equalsIgnoreCase("english_p")) {
			
			xmlWebSeriverUrl_Download_mp3_jpg = "https://www.courseware.example/test_xml/"
					+ chapter + "_test_spn2eng.xml";
			str_url_part2 = "_test_spn2eng.xml";
			str_dashboard = "test_por2eng";

		} else if (UserInfoConstants.str_learnLang.equalsIgnoreCase("english_h")) {
			
			xmlWebSeriverUrl_Download_mp3_jpg = "https://www.courseware.example/test_xml/"
					+ chapter + "_test_spn2eng.xml";
			str_url_part2 = "_test_spn2eng.xml";
			str_dashboard = "test_hindi2eng";

		} else if (UserInfoConstants.str_learnLang.equalsIgnoreCase("mandarin")) {
			
			xmlWebSeriverUrl_Download_mp3_jpg = "https://www.courseware.example/test_xml/"
					+ chapter + "_test_eng2man.xml";
			str_url_part2 = "_test_eng2man.xml";
			str_dashboard = "test_eng2man";

		} else if (UserInfoConstants.str_learnLang.equalsIgnoreCase("mandarin_s")) {
			
			xmlWebSeriverUrl_Download_mp3_jpg = "https://www.courseware.example/test_xml/"
					+ chapter + "_test_spn2man.xml";
			str_url_part2 = "_test_spn2man.xml";
			str_dashboard = "test_spn2man";

		} else if (UserInfoConstants.str_learnLang.equalsIgnoreCase("english_r")) {
			
			xmlWebSeriverUrl_Download_mp3_jpg = "https://www.courseware.example/test_xml/"
					+ chapter + "_test_spn2eng.xml";
			str_url_part2 = "_test_spn2eng.xml";
			str_dashboard = "test_rus2eng";

		} else if (UserInfoConstants.str_learnLang.equalsIgnoreCase("english_t")) {
			
			xmlWebSeriverUrl_Download_mp3_jpg = "https://www.courseware.example/test_xml/"
					+ chapter + "_test_spn2eng.xml";
			str_url_part2 = "_test_spn2eng.xml";
			str_dashboard = "test_thai2eng";

		} else if (UserInfoConstants.str_learnLang.equalsIgnoreCase("french")) {
			
			xmlWebSeriverUrl_Download_mp3_jpg = "https://www.courseware.example/test_xml/"
					+ chapter + "_test_eng2french.xml";
			str_url_part2 = "_test_eng2french.xml";
			str_dashboard = "test_engtofrench";

		} else if (UserInfoConstants.str_learnLang.equalsIgnoreCase("english_it")) {
			
			xmlWebSeriverUrl_Download_mp3_jpg = "https://www.courseware.example/test_xml/"
					+ chapter + "_test_spn2eng.xml";
			str_url_part2 = "_test_spn2eng.xml";
			str_dashboard = "test_italian2eng";

		} 

		/*
		 * get number of file which is in current chapter
		 */

		nooffileindb = getNoOfFileInChaptor(chapter);

		// sub folder for the current chapter
		subfolder1 = new File(Environment.getExternalStorageDirectory()
				+ "/Lingosmio/" + foldername + "/" + chapter);

		
		// Starts the polling loop at once; timedTask posts itself again each time it runs.
		handler.post(timedTask);
		
		btnShowProgress = (Button) findViewById(R.id.btndownload);
		etxt = (EditText) findViewById(R.id.editText1);
		
		
		btnShowProgress.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				// execute this when the downloader must be fired

				if (new CheckInternet()
						.isNetworkAvailable(DownloadFileActivity_Test.this)) {
					
					// The static flag keeps a second service request from starting while any
					// download is running, even one started from another screen.
					if (UserInfoConstants.isDownloadingInProcess) {
						
						Toast.makeText(getApplicationContext(), hmap_learnLang.get("Already_download"),Toast.LENGTH_SHORT).show();

					} else {
						
						// Set before startService so that a quick second tap sees the download as
						// running.
						UserInfoConstants.isDownloadingInProcess = true;	
						
						Log.e("download click","click");

						Intent downloadIntent = new Intent(getApplicationContext(),
								DownloadIntetntService.class);

						// TYPE "1" asks for this single chapter, while the download-all handler
						// below sends "2" with a chapter array.
						downloadIntent.putExtra("TYPE", "1");
						downloadIntent.putExtra("CHAPTER", chapter.trim());
						downloadIntent.putExtra("URL_PART1",
								"https://www.courseware.example/test_xml/");
						downloadIntent.putExtra("URL_PART2", str_url_part2);
						downloadIntent.putExtra("DASH_BOARD", str_dashboard);
						startService(downloadIntent);
					
					}
					
					// Hidden whether or not a new download started; timedTask shows it again if
					// the folder is still incomplete and this chapter is not the one downloading.
					btnShowProgress.setVisibility(View.INVISIBLE);
					
				} else {

					Toast.makeText(getApplicationContext(),
							hmap_learnLang.get("NoInternet"),
							Toast.LENGTH_SHORT).show();

				}

			}
		});

		startbtn.setText(hmap_learnLang.get("start"));
		btnShowProgress.setText(hmap_learnLang.get("download_chapters"));

		startbtn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				startTest();

			}
		});

		button_DownloadAll.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Shows the download button in place of the start button before the
				// running-download check.
				startbtn.setVisibility(View.INVISIBLE);
				btnShowProgress.setVisibility(View.VISIBLE);
				
				if (UserInfoConstants.isDownloadingInProcess) {
					
					Toast.makeText(getApplicationContext(), hmap_learnLang.get("Already_download"),Toast.LENGTH_SHORT).show();

				} else {
					
					initArray();
					Toast.makeText(getApplicationContext(), "Downloading started.....",Toast.LENGTH_SHORT).show();

					UserInfoConstants.isDownloadingInProcess = true;	
					
					Log.e("download click","click");

					Intent downloadIntent = new Intent(getApplicationContext(),
							DownloadIntetntService.class);

					downloadIntent.putExtra("TYPE", "2");
					// arr_chapter was filled by initArray just above; it holds fixed chapter codes
					// and does not depend on the current chapter.
					downloadIntent.putExtra("CHAPTER_ARRAY", arr_chapter);
					downloadIntent.putExtra("URL_PART1","http://www.courseware.example/test_xml/");
					downloadIntent.putExtra("URL_PART2", str_url_part2);
					downloadIntent.putExtra("DASH_BOARD", str_dashboard);
					
					startService(downloadIntent);
					
					// After queuing every chapter the user goes to the dashboard, and this screen
					// closes so its polling stops in onDestroy.
					startActivity(new Intent(DownloadFileActivity_Test.this,DashBoardActivity.class));
					finish();
				}
				
			}
		});

		// A missing chapter folder means nothing was downloaded, so it is created empty and only
		// the download button is offered.
		if (!subfolder1.exists()) {

			subfolder1.mkdir();

			startbtn.setVisibility(View.INVISIBLE);
			btnShowProgress.setVisibility(View.VISIBLE);

		} else {

			// listFiles returns null if the path is not a readable directory, and that case also
			// counts as incomplete. Only the number of entries is compared, not their names.
			if (subfolder1.listFiles() == null || subfolder1.listFiles().length < nooffileindb) {

				startbtn.setVisibility(View.INVISIBLE);
				btnShowProgress.setVisibility(View.VISIBLE);
			
			} else {

				btnShowProgress.setVisibility(View.INVISIBLE);
				startbtn.setVisibility(View.VISIBLE);
				
				// A complete folder skips the screen and opens the test straight away; startTest
				// finishes this activity.
				startTest();

			}

		}

	}
	
	// refreshes the download progress once a second
	private Runnable timedTask = new Runnable() {
		public void run() {

			// Progress is shown only when the running download is this chapter. Otherwise the view
			// falls back to the folder check, so another chapter's download cannot move this bar.
			if (UserInfoConstants.isDownloadingInProcess) {
			
				// The key has the form dashboard_chapter, e.g. "test_eng2spn_24", and must match
				// the value in downloading_chapter exactly apart from case.
				if ((str_dashboard + "_" + DownloadFileActivity_Test.this.chapter).equalsIgnoreCase(UserInfoConstants.downloading_chapter)) {
				
					layout_progress.setVisibility(View.VISIBLE);
					btnShowProgress.setVisibility(View.INVISIBLE);
					
					// Multiplying before dividing keeps the integer result, e.g. 12 of 48 files
					// gives 1200 / 48 = 25 percent, and the guard avoids dividing by zero.
					if (nooffileindb > 0)
						p_bar.setProgress(((UserInfoConstants.downloading_count * 100)
								/ nooffileindb));

					textView_downloading_heading
							.setText(hmap_learnLang.get("downloading")
									+ "..."
									+ UserInfoConstants.downloading_count
									+ "/" + nooffileindb);
				
				} else {
					
					layout_progress.setVisibility(View.INVISIBLE);
					checkDownloading();
				
				}
				
			} else {
				
				layout_progress.setVisibility(View.INVISIBLE);
				checkDownloading();
			
			}

			// Runs again one second later, so the screen reacts when the folder fills or the
			// shared flag changes.
			handler.postDelayed(this, 1000);

		}

	};
	
	
	private void checkDownloading() {
		
		// With an expected count of 0, any readable folder counts as complete, because a length is
		// never below 0.
		if (subfolder1.listFiles() == null || subfolder1.listFiles().length < nooffileindb) {

			startbtn.setVisibility(View.INVISIBLE);
			btnShowProgress.setVisibility(View.VISIBLE);
		
		} else {

			btnShowProgress.setVisibility(View.INVISIBLE);
			startbtn.setVisibility(View.VISIBLE);

		}

	}

	private void startTest() {
		
		// An empty field falls back to slide 1; any other text is passed on unchanged.
		if(etxt.getText().toString() != null && !etxt.getText().toString().isEmpty()){
			slide = etxt.getText().toString();
		} else {
			slide = "1";
		}

		// The event property key joins the language-pair label with " - ANDROID APP", and its
		// value is the chapter.
		UninstallAnalytics.with(DownloadFileActivity_Test.this).track("Test Taken",
				new Properties().putValue(strDashboardForUninstall
						+ " - ANDROID APP", chapter));

		UserInfoConstants.test_chapter_no = chapter;
		// The current time in milliseconds, as text, identifies this test session.
		UserInfoConstants.test_sessionID_date = Calendar.getInstance()
				.getTimeInMillis() + "";
		Intent in2 = new Intent(getApplicationContext(), MainLoad.class);
		
		in2.putExtra("chapterNo", chapter);
		in2.putExtra("slideno", slide);
		
		// Needed because the activity is started from the application context rather than from an
		// activity.
		in2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(in2);

		// Closing this screen means Back from the test does not return here.
		finish();

	}

	@Override
	protected void onPause() {
		super.onPause();
		UninstallSession.appFocusChange();
	}

	@Override
	protected void onDestroy() {
		// Removes the pending timedTask; without it the loop would keep reposting and touching
		// views after the activity is gone.
		handler.removeCallbacks(timedTask);
		super.onDestroy();
	}

	/*
	 * Purpose : get the number of files present in the requested chapter
	 * Parameter: CHAPTER NUMBER
	 * 
	 * return value type : integer
	 */

	public int getNoOfFileInChaptor(String chapter) {

		// The helper and database are opened for this single query and closed before returning.
		Help help = new Help(this);
		SQLiteDatabase db = help.getReadableDatabase();
		// matches the chapter both as text and as a number
		String no_of_image = "select total_no from test_total_image_sound where chapter_name in (?, CAST(? AS NUMERIC))";
		Cursor cr = db.rawQuery(no_of_image, new String[] { chapter.trim(), chapter.trim() });
		int total = 0;
		if (cr.getCount() > 0) {

			// If several rows match, the last row's total_no is kept; with no rows the result is
			// 0.
			for (cr.moveToFirst(); !cr.isAfterLast(); cr.moveToNext()) {
				total = cr.getInt(cr.getColumnIndex("total_no"));
			}
		}

		cr.close();
		db.close();
		help.close();

		return total;
	}

	private void init_hmap_learnLang() {
		hmap_learnLang = new TextTranslationAccordingLangToLang()
				.getText(UserInfoConstants.str_learnLang);
	}

	// **********************Function to make proper chapter format
	// **************************

	private String getCorrectChapter(String chapter) {

		// Shifts chapters 23 to 42 up by one, e.g. "30" becomes "31". Any other value, such as
		// "5", is returned unchanged.
		if (chapter.equalsIgnoreCase("23")) {
			chapter = "24";
		} else if (chapter.equalsIgnoreCase("24")) {
			chapter = "25";
		} else if (chapter.equalsIgnoreCase("25")) {
			chapter = "26";
		} else if (chapter.equalsIgnoreCase("26")) {
			chapter = "27";
		} else if (chapter.equalsIgnoreCase("27")) {
			chapter = "28";
		} else if (chapter.equalsIgnoreCase("28")) {
			chapter = "29";
		} else if (chapter.equalsIgnoreCase("29")) {
			chapter = "30";
		} else if (chapter.equalsIgnoreCase("30")) {
			chapter = "31";
		} else if (chapter.equalsIgnoreCase("31")) {
			chapter = "32";
		} else if (chapter.equalsIgnoreCase("32")) {
			chapter = "33";
		} else if (chapter.equalsIgnoreCase("33")) {
			chapter = "34";
		} else if (chapter.equalsIgnoreCase("34")) {
			chapter = "35";
		} else if (chapter.equalsIgnoreCase("35")) {
			chapter = "36";
		} else if (chapter.equalsIgnoreCase("36")) {
			chapter = "37";
		} else if (chapter.equalsIgnoreCase("37")) {
			chapter = "38";
		} else if (chapter.equalsIgnoreCase("38")) {
			chapter = "39";
		} else if (chapter.equalsIgnoreCase("39")) {
			chapter = "40";
		} else if (chapter.equalsIgnoreCase("40")) {
			chapter = "41";
		} else if (chapter.equalsIgnoreCase("41")) {
			chapter = "42";
		} else if (chapter.equalsIgnoreCase("42")) {
			chapter = "43";
		}

		return chapter;
	}

	@Override
   	public void onBackPressed() {		

   		// super is not called, so Back shows the exit confirmation instead of closing the screen.
   		Exit_Confirmation_Dialog.showNetworkAlert(DownloadFileActivity_Test.this);

   	}

}
