/*
 * Runs a Spanish-to-Mandarin translation drill. It loads question and answer rows from the local
 * database for the slide numbers passed in the intent, then shows one row at a time with its
 * answer hidden until requested. The learner can record their own voice, play the recording back,
 * and play a per-row audio clip from external storage. onCreate opens the database, callDataBase
 * fills datalist and closes it, and the continue button walks datalist through counter while
 * updating the chapter progress counters held in UserInfoConstants. The recorder and both players
 * are fields shared by start, stop, play and playSong, and flush releases them when the activity
 * is destroyed.
 */
package com.info.lingosmio.Spn.To.Mand.generic;

import android.app.ActionBar;
import android.app.Activity;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.info.lingosmio.Help;
import com.info.lingosmio.R;
import com.info.lingosmio.constants.UserInfoConstants;
import com.info.lingosmio.helper.Exit_Confirmation_Dialog;
import com.info.lingosmio.helper.TextTranslationAccordingLangToLang;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

public class Fulltranslation1 extends Activity {
	SQLiteDatabase db;
	LinearLayout linearLayout_spnToEng;
	TextView textquestionn, textanswerr, textView_chapProgress_per;;
	Button answer, recordtocompair, continew, stop, play;
	ArrayList<FulltranslationModel_eng2mand> datalist;
	FulltranslationModel_eng2mand tempModel;
	HashMap<String, String> temphash;
	/**
	 * One row of full_translation_spn2mad: question holds spn_text and answer holds right_ans.
	 */
	public class FulltranslationModel_eng2mand {

		public String slide_no;
		public String question;
		public String answer;
		public String slide_heading;
		public String sound_name;

	}

	/**
	 * Rebuilt by every start call and set to null by stop and flush, so code using it must check
	 * for null.
	 */
	private MediaRecorder myAudioRecorder;
	/**
	 * A single fixed path, so each new recording overwrites the previous one, and play always
	 * reads the latest.
	 */
	private String outputFile = null;
	private MediaPlayer myPlayer;
	/**
	 * Index of the first row, used only in onCreate.
	 */
	int count = 0;
	MediaPlayer mediaPlayer;
	ImageView imageView_sound;
	ProgressBar chapter_progress;
	/**
	 * Index of the next row the continue button will show.
	 */
	int counter = 0;
	Help help;
	String chaptorNo;
	String[] slideno;
	private HashMap<String, String> hmap_TextTranslation;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.fulltranslation_eng2mand);
		final TextView txtV_heading = (TextView) findViewById(R.id.textView_heading);
		linearLayout_spnToEng = (LinearLayout) findViewById(R.id.linearLayout_queAns_spntoeng);

		datalist = new ArrayList<FulltranslationModel_eng2mand>();
		outputFile = Environment.getExternalStorageDirectory()
				.getAbsolutePath() + "/javacodegeeksRecording.3gpp";
		// The slideno extra must be present, because callDataBase iterates over it.
		chaptorNo = getIntent().getStringExtra("chaptorNo");
		slideno = getIntent().getStringArrayExtra("slideno");
		TextTranslationAccordingLangToLang texttranslation = new TextTranslationAccordingLangToLang();
		hmap_TextTranslation = texttranslation.getText(UserInfoConstants.str_learnLang);
		ActionBar mActionBar = getActionBar();
		mActionBar.setDisplayShowTitleEnabled(true);
		mActionBar.setTitle("           "
				+ hmap_TextTranslation.get("Chapter") + " "
				+ UserInfoConstants.origionalChapterName);
		// start releases and rebuilds the recorder before recording, so this instance is only ever
		// released.
		myAudioRecorder = new MediaRecorder();
		myAudioRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
		myAudioRecorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
		myAudioRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
		myAudioRecorder.setOutputFile(outputFile);

		answer = (Button) findViewById(R.id.btnanswer);
		recordtocompair = (Button) findViewById(R.id.btnrecord);
		continew = (Button) findViewById(R.id.btncontinew);
		textquestionn = (TextView) findViewById(R.id.textques);

		textanswerr = (TextView) findViewById(R.id.textans);
		stop = (Button) findViewById(R.id.btnstop);
		play = (Button) findViewById(R.id.btnplay);
		imageView_sound = (ImageView) findViewById(R.id.image_sound);
		chapter_progress = (ProgressBar) findViewById(R.id.chapter_progress_bar);
		textView_chapProgress_per = (TextView) findViewById(R.id.progress_percent);
		help = new Help(Fulltranslation1.this);
		db = help.getReadableDatabase();
		// counter becomes 1 because row 0 is shown below through count, so the first continue
		// press shows datalist index 1.
		counter++;
		datalist = callDataBase();
		// Assumes callDataBase returned at least one row.
		tempModel = datalist.get(count);
		textquestionn.setText(tempModel.question);
		textanswerr.setText(tempModel.answer);
		txtV_heading.setText(tempModel.slide_heading);
		// This count is shared by every slide screen of the chapter and advances once per
		// displayed row. The percentage uses integer division, so 3 slides out of 8 shows 300/8 =
		// 37%. The zero check skips the update when no total has been set.
		UserInfoConstants.slideCountForChapterProgress++;
		if(UserInfoConstants.totalSlideForChapterProgress != 0)
		{
			chapter_progress.setProgress(UserInfoConstants.slideCountForChapterProgress*100
					/UserInfoConstants.totalSlideForChapterProgress);
			textView_chapProgress_per.setText(String.valueOf(UserInfoConstants.slideCountForChapterProgress*100
					/UserInfoConstants.totalSlideForChapterProgress)+"%");
		}
		answer.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				answer.setVisibility(View.GONE);
				textanswerr.setVisibility(View.VISIBLE);

			}
		});

		recordtocompair
				.setBackgroundResource(R.drawable.spanish_record_comp1);
		answer.setBackgroundResource(R.drawable.spanish_show_answer);
		imageView_sound.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				playSong();
			}
		});
		continew.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// With 3 rows, counter is 1 and then 2 on the first two presses, which show rows 1
				// and 2; the third press finishes the activity.
				if (counter < datalist.size()) {

					tempModel = datalist.get(counter);
					counter++;
					textquestionn.setText(tempModel.question);
					textanswerr.setText(tempModel.answer);
					// The stop and play buttons are hidden for the new row, so a fresh recording
					// is needed before playback is offered again.
					stop.setVisibility(View.INVISIBLE);
					play.setVisibility(View.INVISIBLE);

					// The row is hidden for 500 ms and then shown with its answer collapsed again;
					// progress advances only when the row reappears.
					linearLayout_spnToEng.setVisibility(View.INVISIBLE);
					linearLayout_spnToEng.postDelayed(new Runnable() {

						public void run() {

							answer.setVisibility(View.VISIBLE);
							textanswerr.setVisibility(View.GONE);
							linearLayout_spnToEng.setVisibility(View.VISIBLE);
							UserInfoConstants.slideCountForChapterProgress++;
							if(UserInfoConstants.totalSlideForChapterProgress != 0)
							{
								chapter_progress.setProgress(UserInfoConstants.slideCountForChapterProgress*100
										/UserInfoConstants.totalSlideForChapterProgress);
								textView_chapProgress_per.setText(String.valueOf(UserInfoConstants.slideCountForChapterProgress*100
										/UserInfoConstants.totalSlideForChapterProgress)+"%");
							}

						}
					}, 500);
				} else {
					finish();
				}

			}
		});
		recordtocompair.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				start(v);

			}
		});
		stop.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				stop(v);

			}
		});
		play.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				play(v);
			}
		});

	}

	/**
	 * Runs one query per slide number and appends the matching rows in the order of the slideno
	 * array. It then closes db, so the db field cannot be queried after this call.
	 */
	private ArrayList<FulltranslationModel_eng2mand> callDataBase() {

		ArrayList<FulltranslationModel_eng2mand> datalist = new ArrayList<FulltranslationModel_eng2mand>();
		for (int i = 0; i < slideno.length; i++) {
			// The same slide number is bound twice, once cast to NUMERIC and once as text, so rows
			// match whether slide_no is stored as a number or as a string.
			String str = "select slide_no,spn_text,right_ans,sound_name,slide_heading from full_translation_spn2mad where slide_no in (CAST(? AS NUMERIC),?) and chapter_no=?";
			Cursor cur = db.rawQuery(str, new String[] { slideno[i],
					slideno[i], chaptorNo });
			if (cur.getCount() > 0) {

				cur.moveToFirst();
				while (cur.isAfterLast() == false) {
					FulltranslationModel_eng2mand model = new FulltranslationModel_eng2mand();
					model.slide_no = cur.getString(cur
							.getColumnIndex("slide_no"));
					model.question = cur.getString(cur
							.getColumnIndex("spn_text"));
					model.answer = cur.getString(cur
							.getColumnIndex("right_ans"));
					model.sound_name = cur.getString(cur.getColumnIndex("sound_name"));
					model.slide_heading = cur.getString(cur
							.getColumnIndex("slide_heading"));
					datalist.add(model);
					cur.moveToNext();
				}
			}
			cur.close();
		}
		db.close();
		return datalist;
	}

	/**
	 * Releases any playback and any earlier recorder, then builds a new recorder because a
	 * released MediaRecorder cannot be reused. prepare must come before start. On success the play
	 * button is replaced by the stop button; on an exception the error is printed and the buttons
	 * stay as they are.
	 */
	public void start(View view) {
		try {
			// check condition
			if (myPlayer != null) {
				// release the resources
				myPlayer.release();
				myPlayer = null;
			}
			if (myAudioRecorder != null) {
				// release the resources
				myAudioRecorder.release();
				myAudioRecorder = null;
			}
			myAudioRecorder = new MediaRecorder();
			myAudioRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
			myAudioRecorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
			myAudioRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
			myAudioRecorder.setOutputFile(outputFile);
			myAudioRecorder.prepare();
			myAudioRecorder.start();
			play.setVisibility(View.INVISIBLE);
			stop.setVisibility(View.VISIBLE);
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * MediaRecorder.stop throws a RuntimeException when no audio was captured. The catch then
	 * releases the recorder and leaves the buttons unchanged.
	 */
	public void stop(View view) {
		// stop must run before release, and setting the field to null afterwards keeps start and
		// flush from touching a released recorder.
		try {
			// release the resources
			if (myAudioRecorder != null) {
				// stop audio recording
				myAudioRecorder.stop();
				myAudioRecorder.release();
				myAudioRecorder = null;
			}
			if (myPlayer != null) {
				// stop playing audio
				myPlayer.release();
				myPlayer = null;
			}

			stop.setVisibility(View.INVISIBLE);
			play.setVisibility(View.VISIBLE);
		} catch (IllegalStateException e) {
			e.printStackTrace();
			if (myAudioRecorder != null) {
				myAudioRecorder.release();
				myAudioRecorder = null;
			}
		} catch (RuntimeException e) {
			e.printStackTrace();
			if (myAudioRecorder != null) {
				myAudioRecorder.release();
				myAudioRecorder = null;
			}
		}
	}

	/**
	 * Plays the latest recording from outputFile and disables the play button for the clip's
	 * length in milliseconds, so a 2500 ms recording re-enables it after 2.5 s. Any failure, such
	 * as no recording existing yet, is caught and printed.
	 */
	public void play(View view) {
		try {
			if (myPlayer != null) {
				myPlayer.release();
				myPlayer = null;
			}
			myPlayer = new MediaPlayer();
			myPlayer.setDataSource(outputFile);
			myPlayer.prepare();
			myPlayer.start();
			play.setEnabled(false);
			play.postDelayed(new Runnable() {
				@Override
				public void run() {
					play.setEnabled(true);
				}
			}, myPlayer.getDuration());

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Plays <external storage>/Lingosmio/SpnToMand/<chaptorNo>/<sound_name>.mp3 for the current
	 * row. It does nothing when the row has no sound name, and MediaPlayer.create returns null
	 * when the file cannot be opened, which the inner check handles.
	 */
	private void playSong() {
		if(tempModel.sound_name != null && !tempModel.sound_name.isEmpty())
		{
			if (mediaPlayer != null) {
				// ALWAYS RELEASE MEDIAPLAYER
				mediaPlayer.release();
				mediaPlayer = null;
			}
			mediaPlayer = MediaPlayer.create(this,
					Uri.parse(Environment.getExternalStorageDirectory()+"/Lingosmio/SpnToMand/"+chaptorNo+"/"+tempModel.sound_name.trim()+".mp3"));
	
			if (mediaPlayer != null) {
				// set the volume
				mediaPlayer.setVolume(100.0f, 100.0f);
				mediaPlayer.start();
	
			}  
		}
	}

	/**
	 * Releases the clip player, the playback player and the recorder, each only if present, and
	 * clears each field.
	 */
	private void flush() {
		if (mediaPlayer != null) {
		// RELEASE MEDIAPLAYER RELATED RESOURCES
			mediaPlayer.release();
			mediaPlayer = null;
		}
		if (myPlayer != null) {
		// RELEASE MEDIAPLAYER RELATED RESOURCES
			myPlayer.release();
			myPlayer = null;
		}
		if (myAudioRecorder != null) {
		// RELEASE RECORDER RELATED RESOURCES
			myAudioRecorder.release();
			myAudioRecorder = null;
		}
		
	}
	/**
	 * Does not call super, so the back key alone does not finish the activity; control passes to
	 * Exit_Confirmation_Dialog instead.
	 */
	@Override
	public void onBackPressed() {
	    Exit_Confirmation_Dialog.showNetworkAlert(Fulltranslation1.this);
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		flush();
		
	}
}
