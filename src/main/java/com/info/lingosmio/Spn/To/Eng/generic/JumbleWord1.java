/*
 * Runs a word-ordering exercise over the sentences stored in jumbled_words_spn2eng for the given
 * slides and chapter. Each sentence shows one text and a grid of the other text's words in
 * shuffled order, and the learner taps those words in order. callDataBase loads the list once, and
 * setupUI shows the sentence in tempModel. The click handler then moves x through the words and
 * counter through the list, plays each finished sentence's sound, and closes the screen after the
 * last one.
 */
package com.info.lingosmio.Spn.To.Eng.generic;

import android.app.ActionBar;
import android.app.Activity;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.info.lingosmio.Help;
import com.info.lingosmio.R;
import com.info.lingosmio.constants.UserInfoConstants;
import com.info.lingosmio.helper.Exit_Confirmation_Dialog;
import com.info.lingosmio.helper.TextTranslationAccordingLangToLang;
import com.info.lingosmio.model.JumbleWordModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;

public class JumbleWord1 extends Activity {

	GridView jumblewordlist;
	ArrayAdapter<String> randomjumblewordsdata;


	/**
	 * Index in orignalstring of the next word the learner must tap; reset to 0 for each sentence.
	 */
	int x = 0;
	/**
	 * Index of the next sentence to show, kept one ahead of the sentence on screen, which playSong
	 * relies on.
	 */
	int counter = 0;
	JumbleWordModel tempModel;

	ArrayList<JumbleWordModel> arrayList;
	HashMap<String, String> hmap_textTranslateLearn;
	String[] orignalstring;
	String[] randomjumblewordsarray;
	TextView filledjumblewordlist, textenglish;
	MediaPlayer mediaPlayer;
	String spanishsentecsss;
	String[] slideNo;
	ProgressBar chapter_progress;
	TextView textView_chapProgress_per;
	String chaptorNo;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.jumbleword_layout);
		slideNo = getIntent().getStringArrayExtra("slideno");
		chaptorNo = getIntent().getStringExtra("chaptorNo");

		for (String slideNo11 : slideNo) {
			Log.d("slideno ", this.getClass().getName() + " " + slideNo11);

		}
		TextTranslationAccordingLangToLang obj = new TextTranslationAccordingLangToLang();
		hmap_textTranslateLearn = obj
				.getText(UserInfoConstants.str_learnLang);

		ActionBar mActionBar = getActionBar();
		mActionBar.setDisplayShowTitleEnabled(true);
		mActionBar.setTitle("           "
				+ hmap_textTranslateLearn.get("Chapter") + " "
				+ chaptorNo);
		jumblewordlist = (GridView) findViewById(R.id.jumblewordlist);
		filledjumblewordlist = (TextView) findViewById(R.id.filledjumblewordlist);
		textenglish = (TextView) findViewById(R.id.textenglish);
		chapter_progress = (ProgressBar) findViewById(R.id.chapter_progress_bar);
		textView_chapProgress_per = (TextView) findViewById(R.id.progress_percent);
		arrayList = callDataBase();
		// A failed query has already finished the screen; get(0) on an empty list would throw.
		if (isFinishing())
			return;

		counter = 0;
		tempModel = arrayList.get(counter);

		counter++;
		setupUI();
	}

	private ArrayList<JumbleWordModel> callDataBase() {
		ArrayList<JumbleWordModel> arrayList = new ArrayList<JumbleWordModel>();
		arrayList.clear();
		Help helper = new Help(JumbleWord1.this);
		SQLiteDatabase db = helper.getReadableDatabase();
		for (int i = 0; i < slideNo.length; i++) {
			Cursor cursor = null;
			try {
				// The same slide number fills both placeholders, so each query matches that one
				// slide_no within the chapter.
				cursor = db.rawQuery(
						"select spn_text,eng_text,sound_name  from jumbled_words_spn2eng"
								+ " where slide_no in (?,?) and "
								+ "chapter_no=?", new String[] { slideNo[i],
								slideNo[i], chaptorNo });
				if ((cursor.getCount()) > 0) {
					cursor.moveToFirst();
					while (!cursor.isAfterLast()) {
						JumbleWordModel tempobj = new JumbleWordModel();
						// The first column becomes the text shown in textenglish and the second is
						// split into tiles; a null sound name becomes empty so playSong's trim
						// cannot throw.
						tempobj.englishsentecns = cursor.getString(0);
						tempobj.spanishsentences = cursor.getString(1);
						tempobj.soundname = cursor.getString(2);
						if (tempobj.soundname == null)
							tempobj.soundname = "";
						arrayList.add(tempobj);
						cursor.moveToNext();
					}
				}
				cursor.close();
			} catch (Exception e) {
				e.printStackTrace();
				if (cursor != null)
					cursor.close();
				db.close();
				finish();
			}
		}
		db.close();
		return arrayList;
	}

	private void setupUI() {
		jumblewordlist.setNumColumns(3);
		textenglish.setText(tempModel.englishsentecns);
		spanishsentecsss = tempModel.spanishsentences;
		// Each sentence counts as one slide of chapter progress; e.g. 3 of 8 slides gives 300 / 8
		// = 37%.
		UserInfoConstants.slideCountForChapterProgress++;
		if (UserInfoConstants.totalSlideForChapterProgress != 0) {
			chapter_progress
					.setProgress((UserInfoConstants.slideCountForChapterProgress * 100)
							/ UserInfoConstants.totalSlideForChapterProgress);
			textView_chapProgress_per
					.setText((UserInfoConstants.slideCountForChapterProgress * 100)
							/ UserInfoConstants.totalSlideForChapterProgress
							+ "%");
		}
		// Two separate splits are needed because RandomizeArray shuffles in place; orignalstring
		// keeps the true order, e.g. "yo soy Ana" expects yo, then soy, then Ana.
		String[] jumbledwords = spanishsentecsss.split(" ");
		orignalstring = spanishsentecsss.split(" ");
		
		String[] tempdata = RandomizeArray(jumbledwords);
		randomjumblewordsarray = new String[tempdata.length];

		randomjumblewordsarray = tempdata;

		randomjumblewordsdata = new ArrayAdapter<String>(this,
				R.layout.jumbleword_item_row, randomjumblewordsarray) {
			// overriding getView method for implementing our own custom view
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				View itemView = super.getView(position, convertView, parent);
				itemView.setBackgroundResource(R.drawable.jumbleword_rounded_corner);
				itemView.setBackgroundColor(Color.parseColor("#F1C117"));
				return itemView;
			}
		};

		jumblewordlist.setAdapter(randomjumblewordsdata);
		jumblewordlist.setVerticalSpacing(10);
		jumblewordlist.setHorizontalSpacing(10);

		jumblewordlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				String data_concate = randomjumblewordsarray[position]
						.toString().trim();
				// A tap matches when its word equals the expected one ignoring case and outer
				// spaces, so any of several identical tiles is accepted.
				if (data_concate.equalsIgnoreCase(orignalstring[x].trim())) {

					// Hidden rather than removed, so grid positions stay aligned with
					// randomjumblewordsarray.
					view.setVisibility(View.INVISIBLE);
					x++;

					// The first correct word replaces the previous sentence's text, and later
					// words are appended after a space.
					if (x == 1)
						filledjumblewordlist.setText(data_concate);
					else
						filledjumblewordlist.append(" " + data_concate);

					if (x > orignalstring.length - 1) {

						// Because counter runs one ahead, playSong's counter - 1 is the sentence
						// just finished; the next one appears 1 second after its sound, or after 4
						// seconds with no player.
						if (counter < arrayList.size()) {
							tempModel = arrayList.get(counter);
							x = 0;
							playSong();
							filledjumblewordlist
									.postDelayed(
											new java.lang.Runnable() {
												public void run() {

													filledjumblewordlist
															.setText(" ");
													setupUI();
												}
											},
											1000
													+ (mediaPlayer == null ? 4000
															: mediaPlayer
																	.getDuration()));
							counter++;
						} else {

							playSong();
							// After the last sentence the screen closes 1 second after its sound,
							// or after 1 second with no player.
							view.postDelayed(new java.lang.Runnable() {
								public void run() {

									finish();

								}
							},
									1000
											+ (mediaPlayer == null ? 1000
													: mediaPlayer.getDuration()));

						}
					}
				}

				else {
					// A wrong tap flashes the tile red for one second and leaves x unchanged.
					view.setBackgroundColor(Color.parseColor("#ff0000"));
					view.postDelayed(new java.lang.Runnable() {
						public void run() {
							view.setBackgroundColor(Color.parseColor("#F1C117"));
						}
					}, 1000);
				}
			}
		});

	}

	private void playSong() {
		// Releases the previous player first, so only one is held at a time.
		if (mediaPlayer != null) {
			mediaPlayer.release();
			mediaPlayer = null;
		}
		// MediaPlayer.create returns null when the file can't be opened, which skips playback and
		// makes the callers use their fixed delays.
		mediaPlayer = MediaPlayer.create(
				this,
				Uri.parse(Environment.getExternalStorageDirectory()
						+ "/Lingosmio/SpnToEng/" + chaptorNo + "/"
						+ arrayList.get(counter - 1).soundname.trim() + ".mp3"));
		if (mediaPlayer != null) {
			mediaPlayer.setVolume(100, 100);
			mediaPlayer.start();
		}

	}

	private String[] RandomizeArray(String[] array) {
	    Random rgen = new Random();  // Random number generator				

	    // Swaps each position with a random one and returns the same array, so every word is kept
	    // and only the order changes.
	    for (int i=0; i<array.length; i++) {
	        int randomPosition = rgen.nextInt(array.length);
	        String temp = array[i];
	        array[i] = array[randomPosition];
	        array[randomPosition] = temp;
	    }

	   for(String s:array)
	   {
		   System.out.println(s);
	   }

	    return array;
	}
	@Override
	public void onBackPressed() {
		// Back press opens the exit confirmation dialog instead of closing the screen.
		Exit_Confirmation_Dialog.showNetworkAlert(JumbleWord1.this);
	}

	@Override
	protected void onDestroy() {
		// Frees the last player when the screen is destroyed.
		if (mediaPlayer != null) {
			mediaPlayer.release();
			mediaPlayer = null;
		}
		super.onDestroy();
	}
}
