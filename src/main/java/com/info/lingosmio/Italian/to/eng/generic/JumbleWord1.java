/*
 * Runs a word-ordering exercise: onCreate reads slide numbers and a chapter from the intent,
 * callDataBase loads the matching jumbled_words rows into arrayList, and setupUI shows the current
 * row's prompt above a three-column grid of the shuffled words of its answer sentence. The grid
 * listener accepts taps only in the answer's word order: a right word hides its tile and is
 * appended to the filled line, and a wrong one flashes red. When a sentence is complete, playSong
 * plays that row's audio, and setupUI runs again after it for the next row, or the activity
 * finishes after the last. The fields counter (next row) and x (next expected word) are shared by
 * the listener and the delayed callbacks.
 */
package com.info.lingosmio.Italian.to.eng.generic;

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

	/**
	 * Labels in the learner's language, looked up by English keys such as "Chapter".
	 */
	private HashMap<String, String> hmap_textTranslateLearn;

	private GridView jumblewordlist;
	private TextView filledjumblewordlist;
	private String spanishsentecsss;
	/**
	 * Index into orignalstring of the next word the learner must tap; it goes back to 0 when a
	 * sentence is completed.
	 */
	private int x = 0;
	private ArrayAdapter<String> randomjumblewordsdata;
	private ArrayList<JumbleWordModel> arrayList;
	private JumbleWordModel tempModel;
	/**
	 * Index of the next row of arrayList to show; onCreate takes row 0 and leaves it at 1, and
	 * each completed sentence advances it by one.
	 */
	private int counter = 0;
	private MediaPlayer mediaPlayer;
	private String[] randomjumblewordsarray;
	private TextView textenglish;
	private String chaptorNo;
	private String[] slideNo;
	/**
	 * Unshuffled words of the answer, the order that taps are checked against.
	 */
	private String[] orignalstring;
	private ProgressBar chapter_progress;
	private TextView textView_chapProgress_per;
	private TextView textView_heading;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.jumbleword_layout);

		slideNo = this.getIntent().getStringArrayExtra("slideno");
		chaptorNo = this.getIntent().getStringExtra("chaptorNo");
		
		for (String st : slideNo) {
			Log.d("slideno ", this.getClass().getName() + " " + st);
		}
		hmap_textTranslateLearn = new TextTranslationAccordingLangToLang().getText(UserInfoConstants.str_learnLang);

		ActionBar mActionBar = getActionBar();
		mActionBar.setDisplayShowTitleEnabled(true);
		mActionBar.setTitle("           " + hmap_textTranslateLearn.get("Chapter") + " " + UserInfoConstants.origionalChapterName);

		jumblewordlist = (GridView) findViewById(R.id.jumblewordlist);
		filledjumblewordlist = (TextView) findViewById(R.id.filledjumblewordlist);
		textenglish = (TextView) findViewById(R.id.textenglish);

		chapter_progress = (ProgressBar) findViewById(R.id.chapter_progress_bar);
		textView_chapProgress_per = (TextView) findViewById(R.id.progress_percent);

		textView_heading = (TextView) findViewById(R.id.textView_heading);

		if (UserInfoConstants.str_learnLang.equalsIgnoreCase("english_it"))
			textView_heading.setText("Disporre le parole nell'ordine corretto facendo clic su di esse.");
		else
			textView_heading.setText("Ordene las palabras haciendo clic en ellas");

		// At least one row must load: with an empty list, get(0) throws IndexOutOfBoundsException.
		arrayList = callDataBase();
		counter = 0;
		tempModel = arrayList.get(counter);
		counter++;

		setupUI();

	}

	private ArrayList<JumbleWordModel> callDataBase() {
		ArrayList<JumbleWordModel> arrayList = new ArrayList<JumbleWordModel>();
		arrayList.clear();

		JumbleWordModel tempModel = null;
		Help help = new Help(JumbleWord1.this);
		SQLiteDatabase db = help.getReadableDatabase();

		for (int i = 0; i < slideNo.length; i++) {
			Cursor cursor = null;
			try {
				// Each slide number appears once unquoted and once quoted, so rows match whether
				// slide_no holds a number or text; for "4" the clause reads in (4,'4').
				cursor = db
						.rawQuery(
								"select italian_text,eng_text,sound_name  from jumbled_words where slide_no in ("
										+ slideNo[i] + ",'" + slideNo[i] + "') and chapter_no='"
										+ chaptorNo + "'",
								null);

				if (cursor.getCount() > 0) {
					cursor.moveToFirst();
					// Looping through all rows and adding to list
					while (!cursor.isAfterLast()) {

						tempModel = new JumbleWordModel();
						// The italian_text column fills englishsentecns, which is shown as the
						// prompt, and eng_text fills spanishsentences, the sentence to rebuild.
						tempModel.englishsentecns = cursor.getString(0);

						tempModel.spanishsentences = cursor.getString(1);

						tempModel.soundname = cursor.getString(2);
						if (tempModel.soundname == null)
							tempModel.soundname = "";

						arrayList.add(tempModel);

						cursor.moveToNext();

					}
				}
				cursor.close();
			} catch (Exception e) {
				// On any failure the cursor and database are closed and the activity is finished.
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

		// Each shown sentence counts as one slide of chapter progress; with 3 done of 12 the bar
		// reads 3*100/12 = 25%, integer division drops any fraction, and a zero total skips the
		// update.
		UserInfoConstants.slideCountForChapterProgress++;

		if (UserInfoConstants.totalSlideForChapterProgress != 0) {
			chapter_progress.setProgress(UserInfoConstants.slideCountForChapterProgress * 100
					/ UserInfoConstants.totalSlideForChapterProgress);
			textView_chapProgress_per.setText(UserInfoConstants.slideCountForChapterProgress * 100
					/ UserInfoConstants.totalSlideForChapterProgress + "%");
		}

		final String[] splited = spanishsentecsss.split(" ");
		orignalstring = spanishsentecsss.split(" ");

		String[] name = RandomizeArray(splited);

		randomjumblewordsarray = new String[name.length];
		randomjumblewordsarray = name;

		randomjumblewordsdata = new ArrayAdapter<String>(JumbleWord1.this, R.layout.jumbleword_item_row, randomjumblewordsarray) {
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {

				View view = super.getView(position, convertView, parent); // get default view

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
			public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
				// Taps are compared by text, so when a word occurs twice, either tile is accepted
				// for either place.
				String printvalue = randomjumblewordsarray[position].toString().trim();

				if (printvalue.equals(orignalstring[x].trim())) {
					view.setVisibility(View.INVISIBLE);
					x++;
					// The first correct word replaces the placeholder space left by the previous
					// round; later words are appended after a space.
					if (x == 1) {
						filledjumblewordlist.setText(printvalue);
					} else {
						filledjumblewordlist.append(" " + printvalue);
					}

					// Whole sentence filled: reset x and go to the next sentence or finish

					if (x > orignalstring.length - 1) {
						if (counter < arrayList.size()) {
							tempModel = arrayList.get(counter);
							x = 0;
							// playSong reads arrayList.get(counter - 1), which is still the row
							// just completed, so counter is advanced only after this call.
							playSong();
							// The next sentence waits for the sound's duration plus 1 s, or 5 s
							// when no player could be created.
							filledjumblewordlist.postDelayed(new Runnable() {
								@Override
								public void run() {

									filledjumblewordlist.setText(" ");
									setupUI();
								}
							}, ((mediaPlayer == null) ? 4000 : mediaPlayer.getDuration()) + 1000);
							counter++;
						} else {
							// After the last row the same sound plays, and the activity finishes
							// after its duration plus 1 s, or after 2 s without a player.
							playSong();
							view.postDelayed(new Runnable() {
								@Override
								public void run() {
									finish();
								}
							}, ((mediaPlayer == null) ? 1000 : mediaPlayer.getDuration()) + 1000);
						}
					}
				} else {

					// A wrong tap turns the tile red and back to yellow after 1 s; x stays the
					// same.
					view.setBackgroundColor(Color.parseColor("#ff0000"));
					view.postDelayed(new Runnable() {
						@Override
						public void run() {
							view.setBackgroundColor(Color.parseColor("#F1C117"));
						}
					}, 1000);
				}

			}
		});

	}

	/**
	 * Releases any earlier player, then creates one for <external
	 * storage>/Lingosmio/SpnToEng/<chapter>/<soundname>.mp3; MediaPlayer.create returns null when
	 * it cannot prepare the file, and then nothing plays.
	 */
	private void playSong() {
		// play a song
		if (mediaPlayer != null) {
			mediaPlayer.release();
			mediaPlayer = null;
		}
		mediaPlayer = MediaPlayer.create(
				JumbleWord1.this,
				Uri.parse(Environment.getExternalStorageDirectory() + "/Lingosmio/SpnToEng/" + chaptorNo + "/"
						+ arrayList.get(counter - 1).soundname.trim() + ".mp3"));

		if (mediaPlayer != null) {
			mediaPlayer.setVolume(100, 100);
			mediaPlayer.start();
		}

	}

	/**
	 * Swaps every index with a random index drawn from the whole array, in place, and returns the
	 * same array; each word is also printed to standard output.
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
	 * Back asks for confirmation through the exit dialog instead of closing at once.
	 */
	@Override
	public void onBackPressed() {
		Exit_Confirmation_Dialog.showNetworkAlert(JumbleWord1.this);

	}

	/**
	 * Releases the player so that its sound stops with the activity.
	 */
	@Override
	protected void onDestroy() {
		if (mediaPlayer != null) {
			mediaPlayer.release();
			mediaPlayer = null;
		}
		super.onDestroy();
	}

}
