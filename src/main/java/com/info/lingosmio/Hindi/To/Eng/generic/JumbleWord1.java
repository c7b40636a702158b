/*
 * Runs a word-ordering exercise: for each slide number in the "slideno" extra it reads rows of
 * jumbled_words_hin2eng for the "chaptorNo" chapter. Each row's hin_text is shown as a prompt, and
 * its eng_text is split into shuffled word cells. The learner taps the words in sentence order; a
 * correct tap hides the cell and appends the word, and a wrong one flashes the cell red. When a
 * sentence is complete, its sound plays, and after a delay setupUI shows the next row, or the
 * activity finishes after the last row.
 */
package com.info.lingosmio.Hindi.To.Eng.generic;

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

	GridView jumblewordlist;
	TextView textView_chapProgress_per;
	ProgressBar chapter_progress;
	TextView textenglish;
	TextView filledjumblewordlist;
	TextView tvHeading;
	JumbleWordModel tempModel;
	ArrayList<JumbleWordModel> arrayList;
	ArrayAdapter<String> randomjumblewordsdata;
	String[] randomjumblewordsarray;
	/**
	 * x is the index in orignalstring of the next word to tap; counter is the index in arrayList
	 * of the row after the one on screen.
	 */
	int x = 0;
	int counter = 0;
	String[] orignalstring;
	String spanishsentecsss;
	String[] slideNo;
	String chaptorNo;
	HashMap<String, String> hmap_TextTranslation;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.jumbleword_layout);
		
		tvHeading = (TextView) findViewById(R.id.textView_heading);
		tvHeading.setTypeface(Typeface.createFromAsset(getAssets(), "SFUIDisplay-Regular.otf"));
		tvHeading.setText("शब्दों को सही क्रम में लगाइये।");
		
		TextView textView_heading = (TextView) findViewById(R.id.textView2);
		textView_heading.setText("");
		chapter_progress = (ProgressBar) findViewById(R.id.chapter_progress_bar);

		textView_chapProgress_per = (TextView) findViewById(R.id.progress_percent);

		slideNo=getIntent().getStringArrayExtra("slideno");
		chaptorNo=getIntent().getStringExtra("chaptorNo");
		
		TextTranslationAccordingLangToLang textTranslationAccordingLangToLang = new TextTranslationAccordingLangToLang();
		hmap_TextTranslation = textTranslationAccordingLangToLang.getText(UserInfoConstants.str_learnLang);
		ActionBar mActionBar = getActionBar();
		mActionBar.setDisplayShowTitleEnabled(true);
		mActionBar.setTitle("           "+hmap_TextTranslation.get("Chapter")+" "+chaptorNo);
		
		
		// Requires the intent to carry a "slideno" string array, since this loop and callDataBase
		// iterate it.
		for(String l : slideNo){
		Log.d("slideno ",getClass().getName()+" "+l);
		}

		jumblewordlist = (GridView) findViewById(R.id.jumblewordlist);
		filledjumblewordlist = (TextView) findViewById(R.id.filledjumblewordlist);
		textenglish = (TextView) findViewById(R.id.textenglish);
		arrayList=callDataBase();
		// With no rows there is nothing to show, so the screen closes before arrayList.get(0) is
		// reached.
		if (arrayList.isEmpty()) {
			finish();
			return;
		}
		counter = 0;
		tempModel=arrayList.get(counter);
		counter++;
		setupUI();
	}
	/**
	 * Builds a new list holding the rows of each slide in slideNo order, and in cursor order
	 * within a slide.
	 */
	private ArrayList<JumbleWordModel> callDataBase() {
		ArrayList<JumbleWordModel> arrayList1=new ArrayList<JumbleWordModel>();
		arrayList1.clear();
		Help database = new Help(this);
		SQLiteDatabase db1 = database.getReadableDatabase();

		for (int i = 0; i < slideNo.length; i++) {
			Cursor cursor=null;
			try {
				// slide_no is matched both as a number and as text
				cursor = db1
						.rawQuery(
								"select hin_text,eng_text,sound_name  from jumbled_words_hin2eng where slide_no in " +
								"  (CAST(? AS NUMERIC),?) and chapter_no=?",
										new String[] { slideNo[i], slideNo[i], chaptorNo });


				if (cursor.getCount() > 0) {

					cursor.moveToFirst();
					while (!cursor.isAfterLast()) {
						JumbleWordModel tempModel = new JumbleWordModel();

						tempModel.englishsentecns = cursor.getString(0);
						tempModel.spanishsentences = cursor.getString(1);
						tempModel.soundname = cursor.getString(2);
						// Using an empty name instead of null lets playSong call trim on every
						// row.
						if (tempModel.soundname == null)
							tempModel.soundname = "";
						arrayList1.add(tempModel);
						cursor.moveToNext();
					}

				}
				cursor.close();
			} catch (Exception e) {
				// On a query failure, the cursor and database are closed and the activity is asked
				// to finish.
				e.printStackTrace();
				if (cursor != null) {
					cursor.close();
				}
				db1.close();
				finish();
			}
		}

		db1.close();

		return arrayList1;
	}
	private void setupUI() {
		jumblewordlist.setNumColumns(3);
		textenglish.setText(tempModel.englishsentecns);
		spanishsentecsss=tempModel.spanishsentences;
		
		// Every call counts one more slide, so each sentence of the exercise advances chapter
		// progress.
		++UserInfoConstants.slideCountForChapterProgress;
		if(UserInfoConstants.totalSlideForChapterProgress != 0) {
			chapter_progress.setProgress((UserInfoConstants.slideCountForChapterProgress*100) / UserInfoConstants.totalSlideForChapterProgress);
			textView_chapProgress_per.setText(""+((UserInfoConstants.slideCountForChapterProgress*100) / UserInfoConstants.totalSlideForChapterProgress)+"%");
		}
		// Two separate split calls give two arrays: splited is shuffled for the grid, while
		// orignalstring keeps the order the taps are checked against. Splitting on single spaces
		// means a double space yields an empty word cell.
		String[] splited = spanishsentecsss.split(" ");
		orignalstring = spanishsentecsss.split(" ");
		String[] name = RandomizeArray(splited);
		randomjumblewordsarray = new String[name.length];
		randomjumblewordsarray = name;
		randomjumblewordsdata = new ArrayAdapter<String>(
				JumbleWord1.this, R.layout.jumbleword_item_row,
				randomjumblewordsarray){
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {

				// Row view built by the default adapter
				View view =super.getView(position,convertView,parent);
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
			public void onItemClick(final AdapterView<?> parent, final View view, int position, long id) {

				// Matching is by text, ignoring case, and not by cell position, so when a word
				// occurs twice in a sentence, either cell holding it is accepted.
				final String str = randomjumblewordsarray[position].toString().trim();

				if (str.equalsIgnoreCase(orignalstring[x].trim())) {
					view.setVisibility(View.INVISIBLE);

					x++;
					// The first word replaces the placeholder text; later words are appended after
					// a space.
					if (x == 1) {
						filledjumblewordlist.setText(str);
					} else {
						filledjumblewordlist.append(" " + str);
					}
					if (x > orignalstring.length - 1) {
						// playSong reads row counter-1, which here is still the row just finished,
						// because counter is only incremented after the delayed setupUI is
						// scheduled. With 3 rows, finishing row 0 with counter 1 plays row 0,
						// loads row 1 and sets counter to 2.
						if (counter < arrayList.size()) {
							tempModel=arrayList.get(counter);
							x=0;
							playSong();
							// The wait is the clip length plus one second, so a 3000 ms clip gives
							// 4000 ms; without a player it is 4000 + 1000 = 5000 ms.
							filledjumblewordlist.postDelayed(new Runnable() {

								@Override
								public void run() {

									filledjumblewordlist.setText(" ");
									setupUI();
								}
							}, (mediaPlayer == null ? 4000 : mediaPlayer.getDuration())+1000);
							counter ++;
						} else {
							playSong();
							view.postDelayed(new Runnable() {
								
								@Override
								public void run() {
									finish();
									
								}
							}, (mediaPlayer == null ? 4000 : mediaPlayer.getDuration())+1000);
						}
					}

				} else {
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
	MediaPlayer mediaPlayer;

	/**
	 * Releases any earlier player first, so only one is held at a time.
	 */
	private void playSong() {
		if (mediaPlayer != null) {
			mediaPlayer.release();
			mediaPlayer = null;
		}

		// Reads Lingosmio/PorToEng/<chapter>/<soundname>.mp3 from external storage; create returns
		// null when the file cannot be prepared, so nothing plays and callers use the fixed delay.
		mediaPlayer = MediaPlayer.create(
				this,
				Uri.parse(Environment.getExternalStorageDirectory()
						+"/Lingosmio/"+ "PorToEng/" + chaptorNo + "/"
						+ arrayList.get(counter-1).soundname.trim() + ".mp3"));
		if (mediaPlayer != null) {
			mediaPlayer.setVolume(100, 100);
			mediaPlayer.start();
		}

	}
	/**
	 * Shuffles in place by swapping each position with one drawn from the whole array, and returns
	 * the same array it was given.
	 */
	private String[] RandomizeArray(String[] array) {

		Random rgen = new Random();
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
	@Override
	public void onBackPressed() {
		// Back opens the exit confirmation dialog instead of leaving the exercise directly.
		Exit_Confirmation_Dialog.showNetworkAlert(this);
	}

	@Override
	protected void onDestroy() {
		// Frees a player still held after the last sound.
		if (mediaPlayer != null) {
			mediaPlayer.release();
			mediaPlayer = null;
		}
		super.onDestroy();
	}
}
