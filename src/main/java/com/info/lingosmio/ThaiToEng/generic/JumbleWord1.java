/*
 * Runs a word-ordering exercise. Rows are loaded from jumbled_words_thai2eng for each entry of the
 * "slideno" string-array extra and for the "chaptorNo" chapter. For each row, thai_text is shown
 * as the prompt and eng_text is split on spaces into a shuffled grid of words. The learner must
 * tap the words in their original order: a correct tap hides the word and appends it to the answer
 * line, and a wrong tap flashes the cell red. After the last word the row's sound plays, and after
 * a delay the next row is shown or the activity finishes. Each row advances the shared
 * chapter-progress counters in UserInfoConstants.
 */
package com.info.lingosmio.ThaiToEng.generic;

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
	/**
	 * orignalstring keeps the words in answer order. randomjumblewordsarray is the shuffled copy
	 * that the grid shows by position.
	 */
	private String[] slideNo, randomjumblewordsarray, orignalstring;
	private String chaptorNo;
	private GridView jumblewordlist;
	private TextView filledjumblewordlist, textenglish, tvHeading;
	private MediaPlayer mediaPlayer;
	private String spanishsentecsss;
	private ArrayAdapter<String> randomjumblewordsdata;
	private ArrayList<JumbleWordModel> arrayList;
	private JumbleWordModel tempModel;
	/**
	 * Index of the next row to load. After onCreate it is 1 because row 0 is already shown, so
	 * counter-1 is always the row just finished.
	 */
	private int counter = 0;
	/**
	 * Number of words placed so far, which is also the index in orignalstring of the word the next
	 * tap must match.
	 */
	private int x = 0;
	private ProgressBar chapter_progress;
	private TextView textView_chapProgress_per;
	private HashMap<String, String> hmap_textTranslationThroughLang ;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.jumbleword_layout);

		tvHeading = (TextView) findViewById(R.id.textView_heading);
		tvHeading.setText("จัดคำให้ถูกต้องตามลำดับโดยการคลิกที่คำ");

		tvHeading.setTypeface(Typeface.createFromAsset(getAssets(),"SFUIDisplay-Regular.otf"));

		TextView hidename = (TextView) findViewById(R.id.textView2);
		hidename.setText("");

		chapter_progress = (ProgressBar) findViewById(R.id.chapter_progress_bar);
		textView_chapProgress_per = (TextView) findViewById(R.id.progress_percent);

		slideNo = getIntent().getStringArrayExtra("slideno");
		chaptorNo = getIntent().getStringExtra("chaptorNo");
		
		hmap_textTranslationThroughLang = new TextTranslationAccordingLangToLang()
				.getText(UserInfoConstants.str_learnLang);

		ActionBar mActionBar = getActionBar();
		mActionBar.setDisplayShowTitleEnabled(true);
		mActionBar.setTitle("           "+hmap_textTranslationThroughLang.get("Chapter")+" "+chaptorNo);

		for (String i : slideNo)
			Log.d("slideno ", getClass().getName() + " " + i);

		jumblewordlist = (GridView) findViewById(R.id.jumblewordlist);
		filledjumblewordlist = (TextView) findViewById(R.id.filledjumblewordlist);
		textenglish = (TextView) findViewById(R.id.textenglish);

		// onCreate needs at least one row, because get(0) on an empty list throws
		// IndexOutOfBoundsException.
		arrayList = callDataBase();
		counter = 0;
		tempModel = arrayList.get(counter);
		counter++;
		setupUI();
	}

	/**
	 * Runs one query per slide number. Rows are appended in slide order and then in cursor order.
	 * On a query exception it closes the cursor and the database and calls finish().
	 */
	private ArrayList<JumbleWordModel> callDataBase() {
		ArrayList<JumbleWordModel> arrayList = new ArrayList<JumbleWordModel>();
		arrayList.clear();

		Help clsHelp = new Help(this);
		SQLiteDatabase db = clsHelp.getReadableDatabase();
		for (int i = 0; i < slideNo.length; i++) {
			Cursor crs = null;
			try {

				// slide_no is matched both as a number and as text
				String query = "select thai_text,eng_text,sound_name  from jumbled_words_thai2eng where slide_no in   ("
						+ "CAST(? AS NUMERIC)"
						+ ","
						+ "?"
						+ ") and chapter_no=?";
				crs = db.rawQuery(query, new String[] { String.valueOf(slideNo[i]),
						String.valueOf(slideNo[i]), String.valueOf(chaptorNo) });
				if (crs.getCount() > 0) {
					crs.moveToFirst();
					while (!crs.isAfterLast()) {
						JumbleWordModel model = new JumbleWordModel();
						// Column 0 (thai_text) goes into englishsentecns as the prompt, and column
						// 1 (eng_text) into spanishsentences as the words to arrange.
						model.englishsentecns = crs.getString(0);
						model.spanishsentences = crs.getString(1);
						model.soundname = crs.getString(2);
						// A null sound name becomes "", so the trim() in playSong does not fail.
						if (model.soundname == null)
							model.soundname = "";
						arrayList.add(model);
						crs.moveToNext();
					}
				}
				crs.close();
			} catch (Exception e) {
				e.printStackTrace();
				if (crs != null)
					crs.close();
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

		// Each row counts as one slide, e.g. the 3rd slide of 12 shows 300/12 = 25%.
		UserInfoConstants.slideCountForChapterProgress++;
		if(UserInfoConstants.totalSlideForChapterProgress!=0){
			chapter_progress.setProgress((UserInfoConstants.slideCountForChapterProgress*100)/UserInfoConstants.totalSlideForChapterProgress);
			textView_chapProgress_per.setText(String.valueOf((UserInfoConstants.slideCountForChapterProgress*100)/UserInfoConstants.totalSlideForChapterProgress)+"%");
		}

		// Split twice because RandomizeArray shuffles its argument in place, so orignalstring must
		// be a separate array to keep the answer order.
		String[] sentences = spanishsentecsss.split(" ");
		orignalstring = spanishsentecsss.split(" ");
		String[] ar = RandomizeArray(sentences);
		randomjumblewordsarray = new String[ar.length];
		randomjumblewordsarray = ar;

		randomjumblewordsdata = new ArrayAdapter<String>(JumbleWord1.this,
				R.layout.jumbleword_item_row, randomjumblewordsarray) {
			// The background is set on every call, so a recycled cell view is drawn with the
			// normal colour again.
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				// Get the current item view from the grid
				View view = super.getView(position, convertView, parent);
					// Set a background color for the grid item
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
				final String str = randomjumblewordsarray[position].toString()
						.trim();

				// Matching is by text, so either copy of a repeated word is accepted at its turn.
				// A hidden cell no longer gets taps.
				if (str.equals(orignalstring[x].trim())) {
					view.setVisibility(View.INVISIBLE);
					x++;
					// The first word replaces the previous line, and later words are appended
					// after a space.
					if (x == 1) {
						filledjumblewordlist.setText(str);
					} else {
						filledjumblewordlist.append(" " + str);
					}

					// For a 4-word sentence, the fourth correct tap makes x 4, which is above the
					// last index 3, so the sentence is complete.
					if (x > orignalstring.length - 1) {
						// tempModel and x are updated before playSong, but counter is only
						// incremented after the post. playSong's counter-1 therefore still names
						// the row just completed, e.g. finishing row 0 plays row 0's sound while
						// counter goes from 1 to 2.
						if (counter < arrayList.size()) {
							tempModel = arrayList.get(counter);
							x = 0;
							playSong();
							filledjumblewordlist.postDelayed(new Runnable(){
								@Override
								public void run() {
									filledjumblewordlist.setText(" ");
									setupUI();
								}
								
							}, mediaPlayer == null ? 4000 + 1000 : mediaPlayer.getDuration()+1000);
							counter++;
						}else{
							// Last row: its sound plays and the activity closes after the same
							// delay.
							playSong();
							view.postDelayed(new Runnable(){
								@Override
								public void run() {
									JumbleWord1.this.finish();
								}		
							}, mediaPlayer == null ? 4000 + 1000 : mediaPlayer.getDuration()+1000);
						}
					}
				} else {
					// A wrong tap turns the cell red, and after 1000 ms it goes back to the normal
					// colour.
					view.setBackgroundColor(Color.parseColor("#ff0000"));
					view.postDelayed(new Runnable(){
						@Override
						public void run() {
							view.setBackgroundColor(Color.parseColor("#F1C117"));
						}
						
				    }, 1000);


				}
			};
		});
	}

	/**
	 * The previous player is released first, so only one clip plays at a time. MediaPlayer.create
	 * returns null when the file cannot be prepared, which is why start is guarded. The file is
	 * <external storage>/Lingosmio/PorToEng/<chapter>/<sound name>.mp3.
	 */
	private void playSong() {
		if (mediaPlayer != null) {
			mediaPlayer.release();
			mediaPlayer = null;
		}

		mediaPlayer = MediaPlayer.create(JumbleWord1.this,Uri
				.parse(Environment.getExternalStorageDirectory()
						+ "/Lingosmio/PorToEng/" + chaptorNo + "/"
						+ arrayList.get(counter-1).soundname.trim() + ".mp3"));
		if (mediaPlayer != null) {
			int streamvolume = 100;
			mediaPlayer.setVolume(streamvolume, streamvolume); 
			mediaPlayer.start();
		}
	}

	/**
	 * Swaps each index with a random index from the whole array, changing the argument itself and
	 * returning that same array.
	 */
	private String[] RandomizeArray(String[] array) {
		Random rgen = new Random(); // Random number generator

		for (int i = 0; i < array.length; i++) {
			int randomPosition = rgen.nextInt(array.length);
			String temp = array[i];
			array[i] = array[randomPosition];
			array[randomPosition] = temp;
		}

		for (String s : array)
			System.out.println(s);
		return array;
	}
	
	/**
	 * Back does not leave directly; it shows the exit confirmation dialog.
	 */
	@Override
	  public void onBackPressed() {
	       
	Exit_Confirmation_Dialog.showNetworkAlert(JumbleWord1.this);
	
 }

	/**
	 * Releasing here stops any clip that is still playing when the activity is destroyed.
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
