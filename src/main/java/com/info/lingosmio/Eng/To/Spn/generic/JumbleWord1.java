/*
 * Runs a word-ordering exercise: the Spanish sentences for the slide numbers and chapter passed in
 * the intent are loaded from SQLite, then shown one at a time as shuffled word tiles in a grid
 * under the English sentence. The user taps the tiles in sentence order, and each correct tap
 * builds up the answer line. When a sentence is complete, its audio plays, and after a delay
 * setupUI shows the next sentence or the activity finishes. The shared fields counter (index of
 * the next sentence to load), x (position of the next expected word) and mediaPlayer carry this
 * state between the click handler, playSong and setupUI.
 */
package com.info.lingosmio.Eng.To.Spn.generic;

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

public class JumbleWord1 extends Activity
{
	GridView jumblewordlist;
	String[] orignalstring, slideNo, randomjumblewordsarray;
	TextView textenglish, filledjumblewordlist, txtV_heading,
			textView_chapProgress_per;
	String spanishsentecsss;
	ArrayList<JumbleWordModel> arrayList;
	MediaPlayer mediaPlayer;
	ProgressBar chapter_progress;
	JumbleWordModel tempModel;
	String chaptorNo;
	/**
	 * Index into orignalstring of the word the next correct tap must match; it is reset to 0 for
	 * each new sentence.
	 */
	int x = 0;
	/**
	 * Index of the next model not yet shown, so counter - 1 is the sentence on screen.
	 */
	int counter = 0;
	private HashMap<String, String> hmap_TextTranslation;
	ArrayAdapter<String> randomjumblewordsdata;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.jumbleword_layout);
		
		 slideNo = this.getIntent().getStringArrayExtra("slideno");
		 
		 chaptorNo = this.getIntent().getStringExtra("chaptorNo");
 
		 hmap_TextTranslation = new TextTranslationAccordingLangToLang().getText(UserInfoConstants.str_learnLang);
		
		 ActionBar mActionBar = getActionBar();
		 mActionBar.setDisplayShowTitleEnabled(true);
		 mActionBar.setTitle("           "+hmap_TextTranslation.get("Chapter")+ " "+ UserInfoConstants.origionalChapterName);
		
		for (String slideno : slideNo)
		{
			Log.d("slideno ", this.getClass().getName() + " " + slideno);
		}

		jumblewordlist = (GridView) findViewById(R.id.jumblewordlist);
		filledjumblewordlist = (TextView) findViewById(R.id.filledjumblewordlist);
		textenglish = (TextView) findViewById(R.id.textenglish);
		txtV_heading = (TextView) findViewById(R.id.textView_heading);
		
		Typeface cf1 = Typeface.createFromAsset(getAssets(),"SFUIDisplay-Regular.otf");
		
		txtV_heading.setTypeface(cf1);
		
		
		//progress
		chapter_progress = (ProgressBar) findViewById(R.id.chapter_progress_bar);
		textView_chapProgress_per = (TextView) findViewById(R.id.progress_percent);
		
		
		txtV_heading.setText("Arrange the words in the correct order");

		arrayList = callDataBase();
		// callDataBase calls finish() when a query throws, so stop here before reading from the
		// list.
		if (isFinishing()) {
			return;
		}
		// Show the first sentence and move counter to 1, which keeps counter one ahead of the
		// sentence on screen.
		tempModel = arrayList.get(counter);
		counter++;
		setupUI();

	}

	private ArrayList<JumbleWordModel> callDataBase()
	{
		ArrayList<JumbleWordModel> arrayList = new ArrayList<JumbleWordModel>();
		arrayList.clear();
		Help help = new Help(this);
		SQLiteDatabase db = help.getReadableDatabase();

		for (int i = 0; i < slideNo.length; i++)
		{
			Cursor cursor = null;
			try
			{
				// slide number is matched both as a number and as text
				cursor = db.rawQuery(
						"select englishsentence,spanishsentence,soundname  from jumbledwords where slidenumber in ("
								+ "CAST(? AS NUMERIC),?) and chapternumber=?",
						new String[] { slideNo[i], slideNo[i], chaptorNo });

				if (cursor.getCount() > 0)
				{
					while (cursor.moveToNext())
					{
						JumbleWordModel model = new JumbleWordModel();
						model.englishsentecns = cursor.getString(0);
						model.spanishsentences = cursor.getString(1);
						model.soundname = cursor.getString(2);
						// A null sound name is stored as empty so that playSong's trim() has a
						// string to work on.
						if (model.soundname == null)
							model.soundname = "";
						arrayList.add(model);
					}

				}

				cursor.close();

			} catch (Exception e)
			{
				e.printStackTrace();
				if (cursor != null)
				{
					cursor.close();
				}
				// On failure the activity finishes and returns the rows read so far, and onCreate
				// checks isFinishing().
				db.close();
				finish();
				return arrayList;
			}
		}
		db.close();
		return arrayList;
	}

	private void setupUI()
	{
		jumblewordlist.setNumColumns(3);
		textenglish.setText(tempModel.englishsentecns);
		spanishsentecsss = tempModel.spanishsentences;
		
		// This global count goes up once per sentence shown, including each later one shown
		// through the delayed call.
		UserInfoConstants.slideCountForChapterProgress++;
		
		if(UserInfoConstants.totalSlideForChapterProgress != 0)
		{
			// Integer percentage, truncated toward zero: for example 5 of 12 slides gives 500 / 12
			// = 41.
			chapter_progress.setProgress((UserInfoConstants.slideCountForChapterProgress * 100) / UserInfoConstants.totalSlideForChapterProgress);
			textView_chapProgress_per.setText(String.valueOf((UserInfoConstants.slideCountForChapterProgress * 100) / UserInfoConstants.totalSlideForChapterProgress)+ "%");
		}

		String[] splited = spanishsentecsss.split(" ");

		// The sentence is split a second time because RandomizeArray shuffles splited in place,
		// while this copy must keep the correct word order for checking taps.
		orignalstring = spanishsentecsss.split(" ");

		String[] name = RandomizeArray(splited);

		randomjumblewordsarray = new String[name.length];
		randomjumblewordsarray = name;

		randomjumblewordsdata = new ArrayAdapter<String>(this,
				R.layout.jumbleword_item_row, randomjumblewordsarray)
		{
			@Override
			public View getView(int position, View convertView, ViewGroup parent)
			{
				View v = super.getView(position, convertView, parent);
				v.setBackgroundResource(R.drawable.jumbleword_rounded_corner);
				v.setBackgroundColor(Color.parseColor("#F1C117"));
				return v;
			}
		};

		jumblewordlist.setAdapter(randomjumblewordsdata);
		jumblewordlist.setVerticalSpacing(10);
		jumblewordlist.setHorizontalSpacing(10);
		
		jumblewordlist
				.setOnItemClickListener(new AdapterView.OnItemClickListener()
				{

					@Override
					public void onItemClick(AdapterView<?> parent, final View v,
							int position, long id)
					{

						String text = randomjumblewordsarray[position].toString()
								.trim();

						// The tapped word is compared case-insensitively with the expected word.
						// With repeated words, any tile with the same text counts as correct.
						if (text.equalsIgnoreCase(orignalstring[x].trim()))
						{
							v.setVisibility(View.INVISIBLE);
							x = x + 1;

							// The first correct word replaces the placeholder text, and later
							// words are appended with a space.
							if (x == 1)
								filledjumblewordlist.setText(text);
							else
							{
								filledjumblewordlist.append(" " + text);
							}

							// All words are placed. tempModel moves to the next model before
							// playSong runs, but playSong still uses counter - 1, so the finished
							// sentence's audio plays.
							if (x > orignalstring.length - 1)
							{

								if (counter < arrayList.size())
								{
									tempModel = arrayList.get(counter);
									x = 0;

									playSong();

									filledjumblewordlist.postDelayed(
											new Runnable()
											{
												@Override
												public void run()
												{
													filledjumblewordlist
															.setText(" ");
													setupUI();

												}

											},
											(mediaPlayer == null ? 4000
													: mediaPlayer.getDuration())
															+ 1000);
									// counter is advanced only after the delayed setup has been
									// scheduled, so playSong above still sees the finished
									// sentence.
									counter++;
								} else
								{
									playSong();
									
									v.postDelayed(new Runnable()
									{

										@Override
										public void run()
										{
											finish();
										}

									},
									(mediaPlayer == null ? 4000 : mediaPlayer.getDuration()) + 1000);
								}
							}
						} else
						{
							// A wrong tap turns the tile red for one second and then restores the
							// normal tile colour.
							v.setBackgroundColor(Color.parseColor("#ff0000"));

							v.postDelayed(new Runnable()
							{

								@Override
								public void run()
								{
									v.setBackgroundColor(Color.parseColor("#F1C117"));
								}

							}, 1000);

						}

					}
				});						
	} 

	private void playSong()
	{
		// The earlier player is released first, so at most one clip holds player resources at a
		// time.
		if (mediaPlayer != null)
		{
			mediaPlayer.release();
			mediaPlayer = null;
		}

		// The clip is read from external storage under the chapter folder as <soundname>.mp3.
		// MediaPlayer.create returns null when the file cannot be opened, and then the clip is
		// skipped.
		mediaPlayer = MediaPlayer.create(this, Uri.parse(Environment
				.getExternalStorageDirectory()
				+ "/Lingosmio/EngToSpn/"
				+ chaptorNo + "/"
				+ arrayList.get(counter - 1).soundname.trim() + ".mp3"));

		
			if(mediaPlayer != null)
			{
			mediaPlayer.setVolume(100, 100);
			mediaPlayer.start();
			}
		
	}

	@Override
	public void onBackPressed()
	{
		// Back does not leave directly; a confirmation dialog is shown instead.
		Exit_Confirmation_Dialog.showNetworkAlert(this);
	}

	private String[] RandomizeArray(String[] array)
	{
		Random rgen = new Random(); // Random number generator

		// In-place shuffle: each element i is swapped with a random position from 0 to i. For
		// three words, i=0 always swaps with itself, and i=2 may swap with any of the three. The
		// same array is returned.
		for (int i = 0; i < array.length; i++)
		{
			int randomPosition = rgen.nextInt(i + 1);
			String temp = array[i];
			array[i] = array[randomPosition];
			array[randomPosition] = temp;
		}

		for (String s : array)
		{
			System.out.println(s);
		}

		return array;

	}

	@Override
	protected void onDestroy()
	{
		// Frees the player when the activity is destroyed, since a clip may still be playing or
		// waiting on a delayed callback.
		if (mediaPlayer != null)
		{
			mediaPlayer.release();
			mediaPlayer = null;
		}
		super.onDestroy();
	}
}
