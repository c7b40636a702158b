/*
 * Lets the user download or start one chapter of the Spanish-to-English course, using chapter
 * folders under Lingosmio/SpnToEng on external storage. The expected file count comes from the
 * local database and is compared with the files already in the chapter folder; this picks the
 * download button or the start button, and a complete chapter is started at once. Downloads go to
 * DownloadIntetntService, either for one chapter (TYPE 1) or for the whole list (TYPE 2), and the
 * shared isDownloadingInProcess flag allows only one download at a time. A Runnable re-posted
 * every second reads the shared download state to draw progress. Starting a chapter resets the
 * chapter-progress counters and opens MainLoad.
 */
package com.info.lingosmio.Italian.to.eng.generic;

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
import com.info.lingosmio.constants.UserInfoConstants;
import com.info.lingosmio.helper.CheckInternet;
import com.info.lingosmio.helper.Exit_Confirmation_Dialog;
import com.info.lingosmio.helper.TextTranslationAccordingLangToLang;
import com.info.lingosmio.services.DownloadIntetntService;

import java.io.File;
import java.util.HashMap;

public class DownloadFileActivityItalianToEng extends Activity {

	private Button startbtn, btnShowProgress, button_DownloadAll;
	private ProgressBar p_bar;
	private LinearLayout layout_progress;
	private File subfolder1;
	private String chapter;
	private int nooffileindb;
	private EditText etxt;
	/**
	 * This stays "1" unless chapterStart finds text in the edit field.
	 */
	private String slide = "1";
	String xmlWebSeriverUrl_Download_mp3_jpg = "";
	private String[] arr_chapter;
	private HashMap<String, String> hmap_learnLang;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.file_download);

		// mkdir creates only one level, so the Lingosmio folder must exist before SpnToEng can be
		// made inside it.
		File make_Lingosmio_folder = new File(
				Environment.getExternalStorageDirectory() + "/Lingosmio");
		if (!make_Lingosmio_folder.exists())
			make_Lingosmio_folder.mkdir();

		File make_subfolder = new File(
				Environment.getExternalStorageDirectory() + "/Lingosmio"
						+ "/SpnToEng");
		if (!make_subfolder.exists())
			make_subfolder.mkdir();

		startbtn = (Button) findViewById(R.id.btnstart);
		button_DownloadAll = (Button) findViewById(R.id.btndownloadall);

		layout_progress = (LinearLayout) findViewById(R.id.layout_progress);
		p_bar = (ProgressBar) findViewById(R.id.progress_bar);
		textView_downloading_heading = (TextView) findViewById(R.id.downloading_header);
		Intent in = getIntent();
		chapter = in.getStringExtra("chapter");
		// The untrimmed intent value is stored here and shown in the title; the trimmed value is
		// used for the database and the folder.
		UserInfoConstants.origionalChapterName = chapter;

		// ////constructing hmap with learned text//////
		init_hmap_learnLang();
		hmap_learnLang = new TextTranslationAccordingLangToLang()
				.getText(UserInfoConstants.str_learnLang);

		// ////using action bar/////////
		ActionBar mActionBar = getActionBar();
		mActionBar.setDisplayShowTitleEnabled(true);
		mActionBar.setTitle("           " + hmap_learnLang.get("Chapter") + " "
				+ UserInfoConstants.origionalChapterName);
		// /chapter name changing/////
		chapter = getCorrectChapter(chapter);
		// This is 0 when the chapter has no row or the lookup fails.
		nooffileindb = getNoOfFileInChaptor(chapter);
		subfolder1 = new File(Environment.getExternalStorageDirectory()
				+ "/Lingosmio" + "/SpnToEng/" + chapter);

		// this is background process to check downloading progress
		handler.post(timedTask);

		xmlWebSeriverUrl_Download_mp3_jpg = "http://downloads.example/spnxml/"
				+ chapter.trim() + "_spntoeng.xml";

		btnShowProgress = (Button) findViewById(R.id.btndownload);
		etxt = (EditText) findViewById(R.id.editText1);

		btnShowProgress.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {

				boolean isInternetPresent = new CheckInternet()
						.isNetworkAvailable(DownloadFileActivityItalianToEng.this);
				// ////Internet connetion check/////////
				if (isInternetPresent) {

					// If a download is already running, only a toast appears; the download button
					// is still hidden below.
					if (UserInfoConstants.isDownloadingInProcess)
						Toast.makeText(
								getApplicationContext(),
								hmap_learnLang.get("Already_download"),
								Toast.LENGTH_SHORT).show();
					else {
						// The flag is set before the service starts, so a second tap during this
						// download only gets the toast.
						UserInfoConstants.isDownloadingInProcess = true;
						Log.e("download click", "click");

						Intent downloadIntent = new Intent(
								getApplicationContext(),
								DownloadIntetntService.class);
						// The service receives the chapter and the URL in two parts, the parts
						// that come before and after the chapter name.
						downloadIntent.putExtra("TYPE", "1");
						downloadIntent.putExtra("CHAPTER", chapter.trim());
						downloadIntent.putExtra("URL_PART1",
								"https://downloads.example/spnxml/");
						downloadIntent.putExtra("URL_PART2", "_spntoeng.xml");
						downloadIntent.putExtra("DASH_BOARD",
								"ItalianToEng");
						startService(downloadIntent);
						
				
					}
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

			@Override
			public void onClick(View v) {

				chapterStart();
			}
		});

		button_DownloadAll.setOnClickListener(new View.OnClickListener() {

			// /to do with download all button/////
			@Override
			public void onClick(View v) {
				// Start is hidden and download shown before the flag check, so the screen shows
				// the download state even when the request is refused.
				startbtn.setVisibility(View.INVISIBLE);
				btnShowProgress.setVisibility(View.VISIBLE);
				if (UserInfoConstants.isDownloadingInProcess)
					Toast.makeText(getApplicationContext(),
							hmap_learnLang.get("Already_download"),
							Toast.LENGTH_SHORT).show();
				else{
					initArray();
					Toast.makeText(getApplicationContext(), "Downloading started.....", 
							Toast.LENGTH_SHORT)
					.show();
					UserInfoConstants.isDownloadingInProcess = true;
					Log.e("download click", "click");
					Intent downloadIntent = new Intent(
							getApplicationContext(),
							DownloadIntetntService.class);
					downloadIntent.putExtra("TYPE", "2");
					// The whole fixed chapter list from initArray is sent, not only the chapter on
					// this screen.
					downloadIntent.putExtra("CHAPTER_ARRAY", arr_chapter);
					downloadIntent.putExtra("URL_PART1",
							"https://downloads.example/spnxml/");
					downloadIntent.putExtra("URL_PART2", "_spntoeng.xml");
					downloadIntent.putExtra("DASH_BOARD",
							"ItalianToEng");
					startService(downloadIntent);
					
					// After queueing every chapter, the user goes to the dashboard and this screen
					// closes.
					startActivity(new Intent(
							DownloadFileActivityItalianToEng.this,
							DashBoardActivity.class));
					finish();
				}
					
			}
		});

		// checking existence of file for start button
		if (!subfolder1.exists()) {
			subfolder1.mkdir();
			startbtn.setVisibility(View.INVISIBLE);
			btnShowProgress.setVisibility(View.VISIBLE);
		} else {
			// listFiles gives null when the path can't be listed. Fewer files than the database
			// total means the chapter is incomplete: with 40 expected and 38 present, download is
			// shown. If the lookup gave 0, any existing folder counts as complete.
			if (subfolder1.listFiles() == null || subfolder1.listFiles().length < nooffileindb) {
				startbtn.setVisibility(View.INVISIBLE);
				btnShowProgress.setVisibility(View.VISIBLE);
			} else {
				btnShowProgress.setVisibility(View.INVISIBLE);
				startbtn.setVisibility(View.VISIBLE);
				// chapterStart finishes this activity, so a complete chapter never stays on this
				// screen.
				chapterStart();
			}
		}

	}// end of onCreate

	private TextView textView_downloading_heading;

	/* Handler ui thread to operate the operation and update the data */
	private Handler handler = new Handler();
	/** Runnable activity to perform the update on the UI */
	private Runnable timedTask = new Runnable() {
		@Override
		public void run() {

			// Progress shows only when the running download is this chapter, matched as
			// "ItalianToEng_" plus the trimmed chapter code, ignoring case; for chapter 3a the
			// shared value must equal ItalianToEng_3a.
			if (UserInfoConstants.isDownloadingInProcess
					&& ("ItalianToEng_" + chapter)
							.equalsIgnoreCase(UserInfoConstants.downloading_chapter)) {
				
				layout_progress.setVisibility(View.VISIBLE);
				btnShowProgress.setVisibility(View.INVISIBLE);
				// The zero check prevents a division by zero; 15 of 60 files gives 25 percent.
				if (nooffileindb > 0)
					p_bar.setProgress(UserInfoConstants.downloading_count * 100/nooffileindb);
				textView_downloading_heading.setText(hmap_learnLang
						.get("downloading") + "..."
						+ UserInfoConstants.downloading_count + "/"
						+ nooffileindb);

			}
			else{
				layout_progress.setVisibility(View.INVISIBLE);
				// When this chapter is not downloading, the button choice is checked again on each
				// tick, so the start button appears once the folder is full.
				checkDownloading();
			}

			handler.postDelayed(this, 1000);
		}
	};

	private void checkDownloading() {
		// This uses the same completeness rule as onCreate, but it never starts the chapter by
		// itself.
		if (subfolder1.listFiles() == null || subfolder1.listFiles().length < nooffileindb) {
			startbtn.setVisibility(View.INVISIBLE);
			btnShowProgress.setVisibility(View.VISIBLE);
		} else {
			btnShowProgress.setVisibility(View.INVISIBLE);
			startbtn.setVisibility(View.VISIBLE);
		}
		
	}


	private void initArray() {
		// These are the chapter codes sent as CHAPTER_ARRAY for a full download, in download
		// order.
		arr_chapter = new String[] { "1d", "2a", "2b", "3a", "3b", "4a", "4b",
				"5a", "5b", "6a", "6b", "6c", "7a", "7b", "7c", "8a", "8b",
				"8c", "9a", "9b", "10a", "10b", "11a", "11b", "12a", "12b",
				"13a", "13b", "14a", "14b", "15a", "15b", "16a", "16b", "17a",
				"17b", "18a", "18b", "19a", "19b", "20a", "20b", "21a", "21b",
				"22a", "22b", "23a", "23b", "24a", "24b", "25a", "25b", "26a",
				"26b", "27a", "27b", "28a", "28b", "29a", "29b", "30a", "30b",
				"31a", "31b" };
	}

	private void chapterStart() {

		// ////////for chapter progress//////////
		UserInfoConstants.totalSlideForChapterProgress = getTotalSlide();
		// /////here default chapter count is 0 /////
		UserInfoConstants.slideCountForChapterProgress = 0;

		// Any non-empty text in the field is used as the starting slide without checking it; an
		// empty field means slide 1.
		if (etxt.getText().toString() != null
				&& !etxt.getText().toString().isEmpty()) {
			slide = etxt.getText().toString();
		} else {
			slide = "1";
		}

		Intent in2 = new Intent(getApplicationContext(), MainLoad.class);
		in2.putExtra("chaptorNo", chapter);
		// Here the slide goes to MainLoad as a single String, not as an array.
		in2.putExtra("slideno", slide);
		// NEW_TASK is set because the activity is started from the application context and not
		// from this activity.
		in2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(in2);
		
		finish();
	}

	public int getNoOfFileInChaptor(String chaptor) {
		int total = 0;
		try {
			Help h = new Help(DownloadFileActivityItalianToEng.this);
			SQLiteDatabase db = h.getReadableDatabase();

			// The chapter is passed as a bound argument; total_no is read as text and parsed to an
			// int.
			String queryString = "select total_no from image_sound_total_spn2eng where chapter_name=?";

			Cursor cursor = db.rawQuery(queryString,
					new String[] { chaptor.trim() });
			if (cursor.getCount() > 0) {
				cursor.moveToFirst();
				total = Integer.parseInt(cursor.getString(cursor
						.getColumnIndex("total_no")));
				Log.i("@@@@@@cursor.getCount()@@@@",
						"cursor.getCount() = " + cursor.getCount());
			}
			Log.i("@@@@@chaptor@@@@@", "" + chaptor);
			Log.i("@@@@@total@@@@@", "" + total);
			cursor.close();
			db.close();
			h.close();
		} catch (Exception e) {
			// Any failure, such as a missing table or a value that is not a number, is logged, and
			// 0 is returned.
			Log.e("errrrwedsfsdf", e.toString());
		}

		return total;
	}

	private void init_hmap_learnLang() {
		hmap_learnLang = new TextTranslationAccordingLangToLang()
				.getText(UserInfoConstants.str_learnLang);

	}

	@Override
	protected void onDestroy() {
		// Removing the callback stops the one-second polling, which would otherwise keep touching
		// this screen's views after it is destroyed.
		handler.removeCallbacks(timedTask);
		super.onDestroy();
	}

	@Override
	public void onBackPressed() {
		// ////Exit confirmation//////
		Exit_Confirmation_Dialog
				.showNetworkAlert(DownloadFileActivityItalianToEng.this);
	}

	public int getTotalSlide() {
		int total1 = 0, total2 = 0, total = 0;
		Help h = new Help(DownloadFileActivityItalianToEng.this);
		SQLiteDatabase db = h.getReadableDatabase();
		Cursor cursor = null;
		try {
			// Pass 0 counts all slides of the chapter, and pass 1 counts only its conversation
			// slides; each cursor is closed at the end of its pass.
			for (int i = 0; i < 2; i++) {
				String queryString = "";
				switch (i) {
				case 0:
					queryString = "select count(*) from slide_reffrence_spn2eng where  chapter_no=?";
					Log.e("gggggggggg ", "" + queryString);
					cursor = db.rawQuery(queryString, new String[] { chapter });
					if (cursor != null) {
						if (cursor.getCount() > 0) {
							cursor.moveToFirst();
							for (; !cursor.isAfterLast(); cursor.moveToNext()) {

								total1 = Integer.parseInt(cursor.getString(0));
								Log.e("totla slide", "" + cursor.getString(0));

							}
						}
					} else {
						total1 = 0;
					}

					break;

				case 1:
					queryString = "select count(*) from slide_reffrence_spn2eng where  chapter_no=? and reff_tbl_name='conversation'";
					Log.e("gggggggggg ", "" + queryString);
					cursor = db.rawQuery(queryString, new String[] { chapter });
					if (cursor != null) {
						if (cursor.getCount() > 0) {
							cursor.moveToFirst();
							for (; !cursor.isAfterLast(); cursor.moveToNext()) {

								total2 = Integer.parseInt(cursor.getString(0));
								Log.e("totla slide", "" + cursor.getString(0));

							}
						}
					} else {
						total2 = 0;
					}
					break;
				default: {

				}

				}
				if (cursor != null)
					cursor.close();

			}
			db.close();
			// With no conversation slides the total is 1 plus the slide count; otherwise two are
			// added, plus two more for each conversation slide. For example, 20 slides including 3
			// conversations give 2 + 20 + 6 = 28, and 20 slides with none give 21.
			if (total2 == 0) {
				total = 1 + total1;
			} else {
				total = 2 + total1 + 2 * total2;
			}

		} catch (Exception e) {
			e.printStackTrace();
			cursor.close();
			db.close();
		}
		return total;
	}
	/**
	 * This only trims surrounding whitespace; the chapter code is otherwise unchanged.
	 */
	private String getCorrectChapter(String chapter) {
		return chapter.trim();
	}
}
