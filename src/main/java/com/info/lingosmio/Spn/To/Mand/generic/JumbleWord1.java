/*
 * Runs a word-ordering drill. For each row loaded from jumbled_words_spn2mad for the intent's
 * slide numbers, it shows spn_text as the prompt and the words of mad_text shuffled in a
 * three-column grid. Tapping the words in sentence order hides them and builds the answer line,
 * while a wrong tap flashes the cell red for a second. After the last word the row's audio plays,
 * and when the clip ends plus one more second, setupUI loads the next row or the activity
 * finishes. x tracks the position within the sentence, counter the next row, and the progress
 * counters in UserInfoConstants are shared with the other drill screens.
 */
package com.info.lingosmio.Spn.To.Mand.generic;

import android.app.ActionBar;
import android.app.Activity;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.Typeface;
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

	TextView textenglish, filledjumblewordlist,tvHeading;
	GridView jumblewordlist;
	ArrayList<JumbleWordModel> arrayList;
	String spanishsentecsss;
	ArrayAdapter<String> randomjumblewordsdata;
	String[] slideNo;
	String[] randomjumblewordsarray;
	JumbleWordModel tempModel;
	/**
	 * Index in orignalstring of the word the learner must tap next.
	 */
	int x = 0;
	/**
	 * Index of the next row to load. playSong uses counter - 1 as the row whose audio to play.
	 */
	int counter = 0;
	/**
	 * The sentence words in their correct order. randomjumblewordsarray holds the same words
	 * shuffled for the grid.
	 */
	String[] orignalstring;
	String chaptorNo;
	MediaPlayer mediaPlayer;
	ProgressBar chapter_progress;
	TextView textView_chapProgress_per;
	private HashMap<String, String> hmap_TextTranslation;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.jumbleword_layout);
		tvHeading = (TextView)findViewById(R.id.textView_heading);
		tvHeading.setText("Organice las palabras en el orden correcto haciendo click en ellas.");
		Typeface face= Typeface.createFromAsset(getAssets(), "SFUIDisplay-Regular.otf");
		tvHeading.setTypeface(face);
		TextView tvRomanSp = (TextView)findViewById(R.id.textView2);
		tvRomanSp.setText("");
		slideNo = getIntent().getStringArrayExtra("slideno");
		chaptorNo = getIntent().getStringExtra("chaptorNo");
		TextTranslationAccordingLangToLang texttranslation = new TextTranslationAccordingLangToLang();
		hmap_TextTranslation = texttranslation.getText(UserInfoConstants.str_learnLang);
		ActionBar mActionBar = getActionBar();
		mActionBar.setDisplayShowTitleEnabled(true);
		mActionBar.setTitle("           "
				+ hmap_TextTranslation.get("Chapter") + " "
				+ UserInfoConstants.origionalChapterName);
		for (String string : slideNo) {
			Log.d("slideno ", this.getClass().getName() + " " + string);
		}

		jumblewordlist = (GridView) findViewById(R.id.jumblewordlist);
		filledjumblewordlist = (TextView) findViewById(R.id.filledjumblewordlist);
		textenglish = (TextView) findViewById(R.id.textenglish);
		chapter_progress = (ProgressBar) findViewById(R.id.chapter_progress_bar);
		textView_chapProgress_per = (TextView) findViewById(R.id.progress_percent);
		arrayList = callDataBase();
		// setupUI needs a current row, so an empty result ends the activity before any UI is
		// built.
		if (arrayList.isEmpty()) {
			finish();
			return;
		}
		counter = 0;
		tempModel = arrayList.get(counter);
		counter++;
		setupUI();
	}

	/**
	 * Columns are read by position, so the select list must stay in the order spn_text, mad_text,
	 * sound_name. A null sound name becomes "" so that playSong's trim has a string to work on. On
	 * an exception the cursor and database are closed and finish is requested.
	 */
	private ArrayList<JumbleWordModel> callDataBase() {
		ArrayList<JumbleWordModel> arraylist = new ArrayList<JumbleWordModel>();
		arraylist.clear();
		JumbleWordModel model;
		Help help = new Help(JumbleWord1.this);
		SQLiteDatabase db = help.getReadableDatabase();
		for (int i = 0; i < slideNo.length; i++) {
			Cursor cursor = null;
			try {

				// The slide number is bound twice, cast to NUMERIC and as text, so rows match
				// whichever way slide_no is stored.
				String query = "select spn_text,mad_text,sound_name  from jumbled_words_spn2mad where slide_no in   (CAST(? AS NUMERIC),?) and chapter_no=?";
				cursor = db.rawQuery(query, new String[] { slideNo[i],
						slideNo[i], chaptorNo });
				if (cursor.getCount() > 0) {
					cursor.moveToFirst();
					while (cursor.isAfterLast() == false) {
						model = new JumbleWordModel();
						model.englishsentecns = cursor.getString(0);
						model.spanishsentences = cursor.getString(1);
						model.soundname = cursor.getString(2);
						if (model.soundname == null)
							model.soundname = "";
						arraylist.add(model);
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
		return arraylist;
	}

	/**
	 * Called once per row. It advances the shared progress, using integer division as in the other
	 * screens, then splits the sentence on single spaces. Two separate split calls keep
	 * orignalstring in order while the other array is shuffled; for example, "wo ai ni" gives
	 * three words. Each call installs a new adapter and a new click listener.
	 */
	private void setupUI() {
		UserInfoConstants.slideCountForChapterProgress++;
		if(UserInfoConstants.totalSlideForChapterProgress != 0)
		{
			chapter_progress.setProgress(UserInfoConstants.slideCountForChapterProgress*100
					/UserInfoConstants.totalSlideForChapterProgress);
			textView_chapProgress_per.setText(String.valueOf(UserInfoConstants.slideCountForChapterProgress*100
					/UserInfoConstants.totalSlideForChapterProgress)+"%");
		}
		jumblewordlist.setNumColumns(3);
		textenglish.setText(tempModel.englishsentecns);
		spanishsentecsss = tempModel.spanishsentences;
		String[] splited = spanishsentecsss.split(" ");
		orignalstring = spanishsentecsss.split(" ");
		String[] name = RandomizeArray(splited);
		randomjumblewordsarray = new String[name.length];
		randomjumblewordsarray = name;

		// Each cell gets the yellow colour, which the wrong-tap handler restores after its red
		// flash.
		randomjumblewordsdata = new ArrayAdapter<String>(JumbleWord1.this,
				R.layout.jumbleword_item_row, randomjumblewordsarray) {
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				View view = super.getView(position, convertView, parent);
				view.setBackgroundResource(R.drawable.jumbleword_rounded_corner);
				view.setBackgroundColor(Color.parseColor("#F1C117"));

				return view;
			}
		};
		jumblewordlist.setAdapter(randomjumblewordsdata);
		jumblewordlist.setVerticalSpacing(10);
		jumblewordlist.setHorizontalSpacing(10);
		jumblewordlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, final View view,
					int position, long id) {
				// Matching is trimmed and case-insensitive. If a word appears twice in the
				// sentence, either cell is accepted for either position.
				String text = randomjumblewordsarray[position].toString()
						.trim();
				if (text.equalsIgnoreCase(orignalstring[x].trim())) {
					view.setVisibility(View.INVISIBLE);
					x++;
					// The first correct word replaces the answer line; later words are appended
					// after a space.
					if (x == 1) {
						filledjumblewordlist.setText(text);
					} else {
						filledjumblewordlist.append(" " + text);
					}
					// The sentence is complete once x has passed the last index.
					if (x > orignalstring.length - 1) {
						// Loads the next row and resets x before setupUI runs. The delay is the
						// clip length plus 1000 ms, or 5000 ms when no player could be created, so
						// a 3000 ms clip waits 4000 ms.
						if (counter < arrayList.size()) {
							tempModel = arrayList.get(counter);
							x = 0;
							playSong();
							filledjumblewordlist.postDelayed(new Runnable() {
								
								public void run() {
									filledjumblewordlist.setText(" ");
									setupUI();
								}
							}, (mediaPlayer == null?4000:mediaPlayer.getDuration())+1000);
							// counter is incremented after playSong, so counter - 1 still pointed
							// at the row just completed when its audio played.
							counter++;
						} else {
							// Last row: its audio plays, then the activity finishes after the same
							// delay.
							playSong();
							view.postDelayed(new Runnable() {
								
								public void run() {
									
									finish();
								}
							}, (mediaPlayer == null?4000:mediaPlayer.getDuration())+1000);
						}
					}
				} else {
					// A wrong tap leaves x unchanged and turns the cell red for 1000 ms.
					view.setBackgroundColor(Color.parseColor("#ff0000"));
					view.postDelayed(new Runnable() {

						public void run() {
							view.setBackgroundColor(Color.parseColor("#F1C117"));

						}
					}, 1000);
				}

			}
		});

	}

	/**
	 * Plays <external storage>/Lingosmio/SpnToMand/<chaptorNo>/<soundname>.mp3 for row counter -
	 * 1. When create returns null, mediaPlayer stays null and the callers fall back to the fixed
	 * delay.
	 */
	private void playSong() {
		if (mediaPlayer != null) {
			mediaPlayer.release();
			mediaPlayer = null;
		}
		mediaPlayer = MediaPlayer.create(this,
				Uri.parse(Environment.getExternalStorageDirectory()+"/Lingosmio/SpnToMand/"+chaptorNo+"/"+arrayList.get(counter-1).soundname.trim()+".mp3"));

		if (mediaPlayer != null) {
			// set the volume
			mediaPlayer.setVolume(100.0f, 100.0f);
			mediaPlayer.start();

		} 
		
	}

	/**
	 * Swaps each position with a random index anywhere in the array, shuffling in place and
	 * returning the same array. The result can match the original order, and a one-word array
	 * never changes.
	 */
	private String[] RandomizeArray(String[] array) {
		Random rgen = new Random(); // Random number generator

		for (int i = 0; i < array.length; i++) {
			int randomPosition = rgen.nextInt(array.length);
			String temp = array[i];
			array[i] = array[randomPosition];
			array[randomPosition] = temp;
		}

		for (String s : array) {
			System.out.println(s);
		}
		return array;
	}
	
	/**
	 * Does not call super; control passes to Exit_Confirmation_Dialog instead of finishing
	 * directly.
	 */
	@Override
	public void onBackPressed() {
	    Exit_Confirmation_Dialog.showNetworkAlert(JumbleWord1.this);
	}

	@Override
	protected void onDestroy() {
		// The player is released before super.onDestroy, so audio does not keep playing after the
		// screen is gone.
		if (mediaPlayer != null) {
			mediaPlayer.release();
			mediaPlayer = null;
		}
		super.onDestroy();
	}

}
