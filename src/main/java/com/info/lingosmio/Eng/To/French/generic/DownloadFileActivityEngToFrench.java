/*
 * Serves as the entry screen for one English-to-French chapter. It makes sure the
 * Lingosmio/EngToFrench/<chapter> folder exists on external storage and compares its file count
 * with the expected count for the chapter. If the folder is complete, it starts the chapter;
 * otherwise it offers to download it through DownloadIntetntService. The activity follows a
 * download only through static fields in UserInfoConstants, which a Runnable polls once a second
 * until onDestroy removes it. chapterStart resets the shared slide counter and sets the slide
 * total before it launches the chapter's first screen. Pronunciation parts p1–p6 and the
 * preposition chapter ps1 use hard-coded totals, while numbered chapters take their totals from
 * database counts and start in MainLoad.
 */
package com.info.lingosmio.Eng.To.French.generic;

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
import com.info.lingosmio.Eng.To.French.static_files.Eng2French_Preposition;
import com.info.lingosmio.Eng.To.French.static_files.Eng2French_p1_1;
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

public class DownloadFileActivityEngToFrench extends Activity
{

	/**
	 * The chapter's media folder; when it holds fewer files than nooffileindb, the chapter counts
	 * as not downloaded.
	 */
	private File subfolder1;
	private Button startbtn;
	private Button btnShowProgress;
	private ProgressBar p_bar;
	private LinearLayout layout_progress;
	private EditText etxt;
	/**
	 * The slide number to start from, overwritten in chapterStart with the edit text value or "1".
	 */
	private String slide = "1";
	private String chapter;
	/**
	 * The expected number of files for the chapter. It is 0 for a numbered chapter that has no row
	 * in the database table.
	 */
	private int nooffileindb;
	private TextView textView_downloading_heading;
	private Button button_DownloadAll;
	/**
	 * Set only by initArray, just before a download-all request.
	 */
	private String[] arr_chapter;
	private HashMap<String, String> hmap_learnLang;

	/**
	 * Created during field initialisation on the main thread, so the posted runnable runs on the
	 * UI thread and may touch views.
	 */
	private Handler handler = new Handler();
	// polls the download state once a second and updates the progress views
	private Runnable timedTask = new Runnable()
	{

		@Override
		public void run()
		{
			// The progress views are shown only while a download is active and it belongs to this
			// chapter. downloading_chapter is compared, ignoring case, with "EngToFrench_" plus
			// the chapter, for example "EngToFrench_12a".
			if (UserInfoConstants.isDownloadingInProcess
					&& ("EngToFrench_" + chapter).equalsIgnoreCase(UserInfoConstants.downloading_chapter))
			{
				layout_progress.setVisibility(View.VISIBLE);
				btnShowProgress.setVisibility(View.INVISIBLE);
				// A chapter with no file count (0) shows no percentage. For example, 48 of 96 files
				// gives 50.
				if (nooffileindb > 0)
					p_bar.setProgress((UserInfoConstants.downloading_count * 100)
							/ nooffileindb);
				// The heading shows the count so far over the expected total, for example
				// "...48/96".
				textView_downloading_heading.setText(hmap_learnLang.get("downloading") + "..."
						+ UserInfoConstants.downloading_count + "/"
						+ nooffileindb);
			}
			else
			{
				layout_progress.setVisibility(View.INVISIBLE);
				// With no download running for this chapter, the folder is checked again on every
				// tick, so Start appears once enough files are present.
				checkDownloading();

			}
			// Re-posts itself every second; the loop ends only through removeCallbacks in
			// onDestroy.
			handler.postDelayed(this, 1000);
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.file_download);
		new UninstallInit(this);

		// File.mkdir creates only the last directory, so the Lingosmio folder must exist before
		// the EngToFrench subfolder can be made.
		File mainfolder = new File(Environment.getExternalStorageDirectory()
				+ "/Lingosmio");
		if (!mainfolder.exists())
		{
			mainfolder.mkdir();
		}

		File subfolder = new File(Environment.getExternalStorageDirectory()
				+ "/Lingosmio/" + "EngToFrench");
		if (!subfolder.exists())
		{
			subfolder.mkdir();
		}

		startbtn = (Button) findViewById(R.id.btnstart);
		button_DownloadAll = (Button) findViewById(R.id.btndownloadall);

		layout_progress = (LinearLayout) findViewById(R.id.layout_progress);
		p_bar = (ProgressBar) findViewById(R.id.progress_bar);
		textView_downloading_heading = (TextView) findViewById(R.id.downloading_header);
		btnShowProgress = (Button) findViewById(R.id.btndownload);
		etxt = (EditText) findViewById(R.id.editText1);
		// Later code calls equalsIgnoreCase on this value, so a non-null "chapter" extra is
		// required.
		chapter = getIntent().getStringExtra("chapter");
		Log.e("chapter3aaaaaa", chapter);
		// Stored in a shared static field so that later slides can put the chapter name in their
		// titles.
		UserInfoConstants.origionalChapterName = chapter;

		init_hmap_learnLang();

		// --------------action bar set
		ActionBar mActionBar = getActionBar();
		mActionBar.setDisplayShowTitleEnabled(true);
		// Pronunciation and preposition chapters get fixed English titles; every other chapter
		// gets the translated word "Chapter" followed by its name.
		if (chapter.equalsIgnoreCase("p1"))
		{
			mActionBar.setTitle(" Pronunciation (Part-1)");
		}
		else if (chapter.equalsIgnoreCase("p2"))
		{
			mActionBar.setTitle(" Pronunciation (Part-2)");
		}
		else if (chapter.equalsIgnoreCase("p3"))
		{
			mActionBar.setTitle(" Pronunciation (Part-3)");
		}
		else if (chapter.equalsIgnoreCase("p4"))
		{
			mActionBar.setTitle(" Pronunciation (Part-4)");
		}
		else if (chapter.equalsIgnoreCase("p5"))
		{
			mActionBar.setTitle(" Pronunciation (Part-5)");
		}
		else if (chapter.equalsIgnoreCase("p6"))
		{
			mActionBar.setTitle(" Pronunciation (Part-6)");
		}
		else if (chapter.equalsIgnoreCase("ps1"))
		{
			mActionBar.setTitle("  Preposition");
		}
		else{
			mActionBar
			.setTitle("           "
					+ hmap_learnLang.get("Chapter")
					+ " "
					+ UserInfoConstants.origionalChapterName);
		}
		
		// Both nooffileindb and subfolder1 are assigned before the runnable is posted, because
		// checkDownloading reads them on its first tick.
		nooffileindb = getNoOfFileInChaptor(chapter);
		subfolder1 = new File(Environment.getExternalStorageDirectory()
				+ "/Lingosmio/" + "EngToFrench/" + chapter);

		// The first run is queued and happens only after onCreate returns.
		handler.post(timedTask);
		btnShowProgress.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{

				if ((new CheckInternet()).isNetworkAvailable(DownloadFileActivityEngToFrench.this))
				{
					// The flag is global, so a download of any chapter blocks a new one here.
					if (UserInfoConstants.isDownloadingInProcess)
					{
						Toast.makeText(getApplicationContext(),
								hmap_learnLang.get("Already_download"), Toast.LENGTH_SHORT)
								.show();
					}
					else
					{
						// The flag is set before the service is started, so a second tap is
						// refused even before the service has begun.
						UserInfoConstants.isDownloadingInProcess = true;

						Log.e("download click", "click");
						Intent i = new Intent(getApplicationContext(),
								DownloadIntetntService.class);
						// TYPE "1" asks for the single chapter in CHAPTER, while Download All
						// sends TYPE "2" with a chapter array; the URL is passed in two parts.
						i.putExtra("TYPE", "1");
						i.putExtra("CHAPTER", chapter.trim());
						// Any chapter containing "p" (p1–p6 and ps1) uses a different base path
						// from numbered chapters such as "12a".
						if (chapter.contains("p"))
						{
							i.putExtra("URL_PART1", "https://www.lessons-host.example/webservice_eng_french/eng_french_xmlp/");
						}
						else
						{
							i.putExtra("URL_PART1", "https://www.lessons-host.example/webservice_eng_french/eng_french_xml/");
						}
						i.putExtra("URL_PART2", "_eng2french.xml");
						i.putExtra("DASH_BOARD", "EngToFrench");
						startService(i);
					}
					// The button is hidden whether or not a new download was started, and the
					// runnable then shows the progress layout if the download is for this chapter.
					btnShowProgress.setVisibility(View.INVISIBLE);

				}
				else
				{
					Toast.makeText(getApplicationContext(),
							hmap_learnLang.get("NoInternet"), Toast.LENGTH_SHORT).show();
				}
			}
		});

		startbtn.setText(hmap_learnLang.get("start"));
		btnShowProgress.setText(hmap_learnLang.get("download_chapters"));
		
		startbtn.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{

				chapterStart();

			}
		});

		button_DownloadAll.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				// The buttons are switched before the busy check, so Start is hidden even when the
				// request is refused.
				startbtn.setVisibility(View.INVISIBLE);
				btnShowProgress.setVisibility(View.VISIBLE);
				if (UserInfoConstants.isDownloadingInProcess)
				{
					Toast.makeText(getApplicationContext(),
							hmap_learnLang.get("Already_download"), Toast.LENGTH_SHORT)
							.show();
				}
				else
				{
					// arr_chapter holds only numbered chapters, so pronunciation and preposition
					// chapters are never part of Download All, and the non-"p" base path is always
					// sent.
					initArray();
					Toast.makeText(getApplicationContext(),
							"Downloading started.....", Toast.LENGTH_SHORT)
							.show();

					UserInfoConstants.isDownloadingInProcess = true;

					Log.e("download click", "click");
					Intent i = new Intent(getApplicationContext(),
							DownloadIntetntService.class);
					i.putExtra("TYPE", "2");
					i.putExtra("CHAPTER_ARRAY", arr_chapter);
					i.putExtra("URL_PART1", "https://www.lessons-host.example/webservice_eng_french/eng_french_xml/");
					i.putExtra("URL_PART2", "_eng2french.xml");
					i.putExtra("DASH_BOARD", "EngToFrench");
					startService(i);

					// After queuing the download this screen goes to the dashboard and finishes,
					// so progress is not shown here.
					Intent i2 = new Intent(DownloadFileActivityEngToFrench.this,
							DashBoardActivity.class);
					startActivity(i2);
					finish();
				}

			}
		});

		// A newly created folder is empty, so only the download option is offered.
		if (!subfolder1.exists())
		{
			subfolder1.mkdir();
			startbtn.setVisibility(View.INVISIBLE);
			btnShowProgress.setVisibility(View.VISIBLE);
		}
		else
		{
			// listFiles returns null when the path cannot be listed, and that case counts as
			// incomplete. For example, p3 expects 55 files: 54 files shows Download, while 55 or
			// more starts the chapter at once.
			if (subfolder1.listFiles() == null || (subfolder1.listFiles()).length < (nooffileindb))
			{
				startbtn.setVisibility(View.INVISIBLE);
				btnShowProgress.setVisibility(View.VISIBLE);
			}
			else
			{
				btnShowProgress.setVisibility(View.INVISIBLE);
				startbtn.setVisibility(View.VISIBLE);
				// Starting here finishes this activity, so a fully downloaded chapter skips this
				// screen entirely.
				chapterStart();
			}
		}

	}

	/**
	 * Runs the same completeness test as onCreate but only toggles the buttons; it never starts
	 * the chapter on its own.
	 */
	private void checkDownloading()
	{
		if (subfolder1.listFiles() == null || (subfolder1.listFiles()).length < (nooffileindb))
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

	/**
	 * Resets the shared counter to 0 and sets the total that each slide divides by, then launches
	 * the chapter's first screen and finishes. The branches test the same names as
	 * getNoOfFileInChaptor, so both methods must be changed together.
	 */
	private void chapterStart()
	{
		UserInfoConstants.slideCountForChapterProgress = 0;
		if (chapter.equalsIgnoreCase("p1"))
		{
			UserInfoConstants.totalSlideForChapterProgress = 45;
			Intent in2 = new Intent(getApplicationContext(),
					Eng2French_p1_1.class);
			in2.putExtra("chapter", "p1");
			in2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(in2);
			finish();
		}
		else if (chapter.equalsIgnoreCase("p2"))
		{
			UserInfoConstants.totalSlideForChapterProgress = 63;
			Intent in2 = new Intent(getApplicationContext(),
					Eng2French_p1_1.class);
			in2.putExtra("chapter", "p2");
			in2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(in2);
			finish();
		}
		else if (chapter.equalsIgnoreCase("p3"))
		{
			UserInfoConstants.totalSlideForChapterProgress = 32;
			Intent in2 = new Intent(getApplicationContext(),
					Eng2French_p1_1.class);
			in2.putExtra("chapter", "p3");
			in2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(in2);
			finish();
		}
		else if (chapter.equalsIgnoreCase("p4"))
		{
			UserInfoConstants.totalSlideForChapterProgress = 37;
			Intent in2 = new Intent(getApplicationContext(),
					Eng2French_p1_1.class);
			in2.putExtra("chapter", "p4");
			in2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(in2);
			finish();
		}
		else if (chapter.equalsIgnoreCase("p5"))
		{
			UserInfoConstants.totalSlideForChapterProgress = 41;
			Intent in2 = new Intent(getApplicationContext(),
					Eng2French_p1_1.class);
			in2.putExtra("chapter", "p5");
			in2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(in2);
			finish();
		}
		else if (chapter.equalsIgnoreCase("p6"))
		{
			UserInfoConstants.totalSlideForChapterProgress = 23;
			Intent in2 = new Intent(getApplicationContext(),
					Eng2French_p1_1.class);
			in2.putExtra("chapter", "p6");
			in2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(in2);
			finish();
		}
		else if (chapter.equalsIgnoreCase("ps1"))
		{
			UserInfoConstants.totalSlideForChapterProgress = 22;
			Intent in2 = new Intent(getApplicationContext(),
					Eng2French_Preposition.class);
			in2.putExtra("chapter", "ps1");
			in2.putExtra("slide", "1");
			in2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(in2);
			finish();
		}
		else
		{
			// Numbered chapters take their total from the database; if the query fails, the total
			// is 0 and the slides show no percentage.
			UserInfoConstants.totalSlideForChapterProgress = getTotalSlide();
			// A non-empty entry in the edit text becomes the starting slide, and it is passed to
			// MainLoad as a String.
			if (etxt.getText().toString() != null
					&& !etxt.getText().toString().isEmpty())
			{
				slide = etxt.getText().toString();
			}
			else
			{
				slide = "1";
			}

			// Analytics events are recorded only for numbered chapters, not for the pronunciation
			// or preposition branches.
			UninstallAnalytics
					.with(this)
					.track("Chapter Taken",
							new Properties().putValue(
									"English to French - ANDROID APP",
									UserInfoConstants.origionalChapterName));

			// KISSmetrics analytics
			HashMap<String, String> properties = new HashMap<String, String>();
			properties.put("English to French - ANDROID APP", ":" + chapter);
			KISSmetricsAPI.sharedAPI().record("chapter taken", properties);

			// MainLoad receives the extras "chaptorNo" and "slideno".
			Intent in2 = new Intent(getApplicationContext(), MainLoad.class);
			in2.putExtra("chaptorNo", chapter);
			in2.putExtra("slideno", slide);

			in2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(in2);
			finish();
		}
	}

	@Override
	protected void onPause()
	{
		super.onPause();

		UninstallSession.appFocusChange();
	}

	@Override
	protected void onDestroy()
	{
		// Removes the polling runnable; without this it would keep re-posting itself and touching
		// the views of a destroyed activity.
		handler.removeCallbacks(timedTask);
		super.onDestroy();
	}

	/**
	 * Returns hard-coded file counts for p1–p6 and ps1. For any other chapter it reads total_no
	 * for the trimmed name from image_sound_total_eng2french, using the first row and parsing its
	 * string value. If no row matches, it returns 0, which makes an existing folder count as
	 * complete.
	 */
	public int getNoOfFileInChaptor(String chaptor)
	{
		int total;
		if (chaptor.equalsIgnoreCase("p1"))
		{
			total = 96;
		}
		else if (chaptor.equalsIgnoreCase("p2"))
		{
			total = 116;
		}
		else if (chaptor.equalsIgnoreCase("p3"))
		{
			total = 55;
		}
		else if (chaptor.equalsIgnoreCase("p4"))
		{
			total = 64;
		}
		else if (chaptor.equalsIgnoreCase("p5"))
		{
			total = 74;
		}
		else if (chaptor.equalsIgnoreCase("p6"))
		{
			total = 39;
		}
		else if (chaptor.equalsIgnoreCase("ps1"))
		{
			total = 42;
		}
		else
		{
			total = 0;
			// Each call opens its own helper and database and closes both before returning.
			Help help = new Help(this);

			SQLiteDatabase database = help.getReadableDatabase();
			String query = "select total_no from image_sound_total_eng2french where chapter_name=?";

			Cursor cursor = database.rawQuery(query, new String[] { chaptor.trim() });
			if (cursor.getCount() > 0)
			{
				cursor.moveToFirst();
				total = Integer.parseInt(cursor.getString(cursor
						.getColumnIndex("total_no")));
				
				Log.i("@@@@@@@@@cursor.getCount()@@@@@@@@@", "cursor.getCount() = "  + cursor.getCount());
				
			}
			Log.i("@@@@@@@@@@@@@@@@@@@@chaptor@@@@@@@@@@@@@@@@@@@@@", chaptor+"");
			Log.i("@@@@@@@@@@@@@@@@@@@@total@@@@@@@@@@@@@@@@@@@@@", total+"");
			cursor.close();
			database.close();
			help.close();
		}
		return total;
	}

	private void init_hmap_learnLang()
	{
		hmap_learnLang = new TextTranslationAccordingLangToLang()
				.getText(UserInfoConstants.str_learnLang);
	}

	/**
	 * Lists the numbered chapter names, each with an "a", "b" or "c" suffix, that Download All
	 * sends to the service.
	 */
	private void initArray()
	{
		arr_chapter = new String[] { "5a", "5b", "6a", "6b", "7a", "7b", "7c",
				"8a", "8b", "8c", "9a", "9b", "9c", "10a", "10b", "10c", "11a",
				"11b", "11c", "12a", "12b", "12c", "13a", "13b", "13c", "14a",
				"14b", "14c", "15a", "15b", "16a", "16b", "17a", "17b", "18a",
				"18b", "19a", "19b", "20a", "20b", "21a", "21b", "21c", "22a",
				"22b", "23a", "23b", "23c", "24a", "24b", "25a", "25b", "26a",
				"26b", "27a", "27b", "28a", "28b", "29a", "29b", "30a", "30b",
				"31a", "31b", "32a", "32b","32c", "33a", "33b","33c", "34a", "34b","34c", "35a",
				"35b", "36a",  "36b" };
	}
	
	/**
	 * Counts the chapter's rows in slide_reffrence_eng2french, then the rows whose reff_tbl_name
	 * is 'conversation'. With no conversations the total is rows + 1; otherwise it is rows + 2 ×
	 * conversations + 2. For example, 30 rows with 2 conversations gives 36, and 30 rows with none
	 * gives 31.
	 */
	public int getTotalSlide()
	{
		int result = 0;
		int totalSlide=0,conversationTotal= 0;
		Help help = new Help(this);

		SQLiteDatabase db = help.getReadableDatabase();
		Cursor cursor = null;
		try
		{
			String query = "select count(*) from slide_reffrence_eng2french where  "
					+ "chapter_no=?";
			Log.e("gggggggggg ", query);
			cursor = db.rawQuery(query, new String[] { chapter });

			if (cursor != null)
			{
				if (cursor.getCount() > 0)
				{
					cursor.moveToFirst();
					// count(*) yields a single row, so the loop reads one value.
					while (!cursor.isAfterLast())
					{
						totalSlide = Integer.parseInt(cursor.getString(0));

						Log.e("totla slide", cursor.getString(0));
						cursor.moveToNext();
					}
				}
			}
			else
			{
				totalSlide=0;
			}
			
			// The first cursor is closed before the variable is reused for the second query.
			if (cursor != null)
			{
				cursor.close();
			}
			cursor = null;
			query = "select count(*) from slide_reffrence_eng2french where  "
					+ "chapter_no=? and reff_tbl_name='conversation'";
			Log.e("gggggggggg ", query);
			cursor = db.rawQuery(query, new String[] { chapter });

			if (cursor != null)
			{
				if (cursor.getCount() > 0)
				{
					cursor.moveToFirst();
					while (!cursor.isAfterLast())
					{
						conversationTotal = Integer.parseInt(cursor.getString(0));

						Log.e("totla slide", cursor.getString(0));
						cursor.moveToNext();
					}
				}
			}
			else
			{
				conversationTotal=0;
			}
			
			if(conversationTotal==0){
				result=totalSlide+1;
			}else{
				/*extra two slides - 1 at starting and 1 at mid, to be added*/
				result=totalSlide+ (2*conversationTotal)+2;
			}
			if (cursor != null)
			{
				cursor.close();
			}
			db.close();

		}
		catch (Exception e)
		{
			e.printStackTrace();
			cursor.close();
			db.close();

		}

		// result is assigned only after both queries succeed, so any exception leaves it at 0.
		return result;
	}
	
	@Override
	public void onBackPressed()
	{
		// Back is intercepted to show the exit confirmation dialog instead of closing the screen.
		Exit_Confirmation_Dialog.showNetworkAlert(this);
	}

}
