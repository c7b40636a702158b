/*
 * Runs a question-and-answer drill for one chapter. onCreate reads the chapter number and slide
 * numbers from the launching intent, loads the matching rows through callDataBase and shows the
 * first one, and the continue button steps through the rest before finishing. The question and
 * answer buttons play per-row MP3 files from external storage through mediaPlayer. The start, stop
 * and play buttons record the learner's voice to one fixed file through myAudioRecorder and play
 * it back through myPlayer. Every row shown also advances a chapter-wide slide counter kept in
 * UserInfoConstants, which drives the progress bar, and onDestroy releases all three media
 * objects.
 */
package com.info.lingosmio.Eng.To.Spn.generic;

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
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.info.lingosmio.Help;
import com.info.lingosmio.R;
import com.info.lingosmio.constants.UserInfoConstants;
import com.info.lingosmio.helper.Exit_Confirmation_Dialog;
import com.info.lingosmio.helper.TextTranslationAccordingLangToLang;
import com.info.lingosmio.model.QuestionAnswerModel;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

public class QuestionAnswer1 extends Activity {

	Button question, answer, play, stop,button1,recordtocompair, continew;
	private MediaRecorder myAudioRecorder;
	LinearLayout linearLayout_spnToEng;
	/**
	 * Single recording file shared by start and play, so each new recording replaces the previous
	 * one.
	 */
	private String outputFile = null;
	/**
	 * count is the index of the row shown in onCreate; counter is the index of the next row that
	 * continue will show.
	 */
	int count = 0;
	int counter = 0;
	ArrayList<QuestionAnswerModel> datalist;
	TextView textquestionn, textanswerr, txtV_heading;
	QuestionAnswerModel tempModel;
	HashMap<String, String> temphash;
	MediaPlayer mediaPlayer;
	private MediaPlayer myPlayer;
	Help help;
	SQLiteDatabase db;
	String chaptorNo;
	String[] slideno;
	ProgressBar chapter_progress;
	TextView textView_chapProgress_per;
	private HashMap<String, String> hmap_TextTranslation;

	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.questionanswer1);
		linearLayout_spnToEng = (LinearLayout) findViewById(R.id.linearLayout_queAns_spntoeng);
		datalist = new ArrayList<QuestionAnswerModel>();
		
		// Get the output file path where we can write the recording
		outputFile = Environment.getExternalStorageDirectory()
				.getAbsolutePath()
				+ "/javacodegeeksRecording.3gpp";

		// retrieve chapter and slide numbers from the intent
		chaptorNo = getIntent().getStringExtra("chaptorNo");
		slideno = getIntent().getStringArrayExtra("slideno");
		hmap_TextTranslation = new TextTranslationAccordingLangToLang().getText(UserInfoConstants.str_learnLang);
		
		/** Action Bar Code */

		ActionBar mActionBar = getActionBar();
		mActionBar.setDisplayShowTitleEnabled(true);

		mActionBar.setTitle("           "+hmap_TextTranslation.get("Chapter") +" " +UserInfoConstants.origionalChapterName);

		// This recorder is configured but never prepared here; start releases it and builds a
		// fresh one before every recording.
		myAudioRecorder = new MediaRecorder();
		myAudioRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
		myAudioRecorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
		myAudioRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
		myAudioRecorder.setOutputFile(outputFile);

		question = (Button) findViewById(R.id.btnques);
		answer = (Button) findViewById(R.id.btnanswer);
		button1 = (Button) findViewById(R.id.button1);
		recordtocompair = (Button) findViewById(R.id.btnrecord);
		continew = (Button) findViewById(R.id.btncontinew);
		textquestionn = (TextView) findViewById(R.id.textques);
		textanswerr = (TextView) findViewById(R.id.textans);
		txtV_heading = (TextView) findViewById(R.id.textView_heading);
		stop = (Button) findViewById(R.id.btnstop);
		play = (Button) findViewById(R.id.btnplay);
		
		chapter_progress = (ProgressBar) findViewById(R.id.chapter_progress_bar);
		textView_chapProgress_per = (TextView) findViewById(R.id.progress_percent);

		txtV_heading.setText("Listen to the question and record your answer");
		// Create a new DB Helper object
		help = new Help(this);
		db = help.getReadableDatabase();
		// counter becomes 1 because row 0 is displayed below, so the first tap on continue shows
		// row 1.
		counter++;

		datalist = callDataBase();
		// callDataBase must return at least one row, otherwise get(0) throws
		// IndexOutOfBoundsException and the screen cannot open.
		tempModel = datalist.get(count);
		textquestionn.setText(tempModel.spn_text_que);
		textanswerr.setText(tempModel.spn_text_ans);
		
		// ---------percentage for chapter progress----------
		UserInfoConstants.slideCountForChapterProgress++;
		// The guard avoids a division by zero when no total is set. The percentage uses integer
		// division, so slide 3 of 8 gives 300 / 8 = 37 and shows "37%".
		if (UserInfoConstants.totalSlideForChapterProgress != 0) {
			chapter_progress
					.setProgress((UserInfoConstants.slideCountForChapterProgress * 100)
							/ UserInfoConstants.totalSlideForChapterProgress);
			textView_chapProgress_per
					.setText((((UserInfoConstants.slideCountForChapterProgress * 100)
							/ UserInfoConstants.totalSlideForChapterProgress) + "") + "%");
		}
		// ---------percentage for chapter progress----------

		question.setBackgroundResource(R.drawable.english_ques);
		button1.setBackgroundResource(R.drawable.english_show_ques);
		recordtocompair.setBackgroundResource(R.drawable.english_record_comp3);
		answer.setBackgroundResource(R.drawable.english_ans);

		
		// Tapping reveals the question text in place of this button; continue hides the text and
		// shows the button again for each new row.
		button1.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				button1.setVisibility(View.INVISIBLE);
				textquestionn.setVisibility(View.VISIBLE);
			}
		});
		
		
		question.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				playSong();
			}
		});

		answer.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				playSongg();

			}
		});

		continew.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// With 4 rows, counter is 1, 2 and 3 on the first three taps, each showing that
				// row; the fourth tap finds counter equal to size and finishes the activity.
				if (counter < datalist.size()) {
					tempModel = datalist.get(counter);
					counter++;

					textquestionn.setText(tempModel.spn_text_que);
					textanswerr.setText(tempModel.spn_text_ans);
					
					// ---------percentage for chapter progress----------
					UserInfoConstants.slideCountForChapterProgress++;
					if (UserInfoConstants.totalSlideForChapterProgress != 0) {
						chapter_progress
								.setProgress((UserInfoConstants.slideCountForChapterProgress * 100)
										/ UserInfoConstants.totalSlideForChapterProgress);
						textView_chapProgress_per
								.setText((((UserInfoConstants.slideCountForChapterProgress * 100)
										/ UserInfoConstants.totalSlideForChapterProgress) + "") + "%");
					}
					// ---------percentage for chapter progress----------

					stop.setVisibility(View.INVISIBLE);
					play.setVisibility(View.INVISIBLE);
					button1.setVisibility(View.VISIBLE);
					textquestionn.setVisibility(View.INVISIBLE);
					
					
					// The layout stays hidden for 500 ms after the new texts are set, then
					// reappears.
					linearLayout_spnToEng.setVisibility(View.INVISIBLE);

					linearLayout_spnToEng.postDelayed(new Runnable() {

						@Override
						public void run() {
							linearLayout_spnToEng.setVisibility(View.VISIBLE);
						}
					}, 500);
					
				}

				// Exit from activity
				else {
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

	// Helper method to execute SQL Select Query
	private ArrayList<QuestionAnswerModel> callDataBase() {
		// Runs one query per entry of slideno, in array order, so the rows come out grouped by
		// slide in the order the intent listed them.
		ArrayList<QuestionAnswerModel> datalist = new ArrayList<QuestionAnswerModel>();
		// from Help
		SQLiteDatabase db = help.getWritableDatabase();
		for (int i = 0; i < slideno.length; i++) {
			// The slide number is bound twice, once cast to numeric and once as text, so a row
			// matches whether slide_no is stored as a number or a string. The eng_text columns are
			// stored in the spn_text fields that the screen displays.
			Cursor cur = db
					.rawQuery(
							"select slide_no,eng_text_que,eng_text_ans,sound_que,sound_ans,"
									+ "que_sound_time,ans_sound_time from quen_ans where slide_no in("
									+ "cast(? as numeric),?) and chapter_no=?",
							new String[] { String.valueOf(slideno[i]),
									String.valueOf(slideno[i]),
									String.valueOf(chaptorNo) });
			if (cur.getCount() > 0) {
				while (cur.moveToNext()) {
					QuestionAnswerModel model = new QuestionAnswerModel();
					model.slide_no = cur.getString(cur
							.getColumnIndex("slide_no"));
					model.spn_text_que = cur.getString(cur
							.getColumnIndex("eng_text_que"));
					model.spn_text_ans = cur.getString(cur
							.getColumnIndex("eng_text_ans"));
					model.sound_que = cur.getString(cur
							.getColumnIndex("sound_que"));
					model.sound_ans = cur.getString(cur
							.getColumnIndex("sound_ans"));
					model.que_sound_time = cur.getString(cur
							.getColumnIndex("que_sound_time"));
					model.ans_sound_time = cur.getString(cur
							.getColumnIndex("ans_sound_time"));

					datalist.add(model);
				}
			}
			// Close Cursor
			cur.close();
		}
		// Close DB
		db.close();
		return datalist;
	}

	/**
	 * Releases any playback and the previous recorder, then builds a new recorder and sets it up
	 * in the order MediaRecorder requires: source, format, encoder, file, prepare, start. On
	 * failure the exception is only printed and the buttons keep their state.
	 */
	public void start(View view) {
		try {
			if (myPlayer != null) {
				myPlayer.release();
				myPlayer = null;
			}
			if (myAudioRecorder != null) {
				myAudioRecorder.release();
				myAudioRecorder = null;
			}
			myAudioRecorder = new MediaRecorder();
			myAudioRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
			myAudioRecorder
					.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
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
	 * Stopping and releasing the recorder finalises the file at outputFile, and the play button
	 * becomes visible so the recording can be heard. If nothing is recording, the recorder step is
	 * skipped and only the buttons change.
	 */
	public void stop(View view) {
		try {
			if (myAudioRecorder != null) {
				myAudioRecorder.stop();
				myAudioRecorder.release();
				myAudioRecorder = null;
			}
			if (myPlayer != null) {
				myPlayer.release();
				myPlayer = null;
			}
			stop.setVisibility(View.VISIBLE);
			play.setVisibility(View.VISIBLE);
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (RuntimeException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Plays the latest recording and disables the play button for the clip's length in
	 * milliseconds from getDuration, so a 2400 ms clip re-enables it 2.4 s later. Any failure,
	 * such as no recording existing yet, is only printed.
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
			// re-enable the play button once playback has finished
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

	private void playSong() {
		// The path is external storage + "/Lingosmio/EngToSpn/" + chapter + "/" + trimmed name +
		// ".mp3", so chapter "3" and a sound_que of " q1 " give .../Lingosmio/EngToSpn/3/q1.mp3.
		if (tempModel.sound_que != null && (tempModel.sound_que != "")) {
			if (mediaPlayer != null) {
				mediaPlayer.release();
				mediaPlayer = null;
			}
			mediaPlayer = MediaPlayer.create(this,
					Uri.parse(Environment.getExternalStorageDirectory()
							+ "/Lingosmio/EngToSpn/" + chaptorNo + "/"
							+ tempModel.sound_que.trim() + ".mp3"));

			// MediaPlayer.create returns null when the file is missing or cannot be prepared, and
			// in that case nothing plays.
			if (mediaPlayer != null) {
				mediaPlayer.setVolume(100, 100);
				mediaPlayer.start();
			}
		}
	}

	private void playSongg() {
		// Same steps as playSong but for the answer clip. Both methods share mediaPlayer, so
		// starting one releases whatever the other was playing.
		if (tempModel.sound_ans != null && (tempModel.sound_ans != "")) {
			if (mediaPlayer != null) {
				mediaPlayer.release();
				mediaPlayer = null;
			}
			mediaPlayer = MediaPlayer.create(this,
					Uri.parse(Environment.getExternalStorageDirectory()
							+ "/Lingosmio/EngToSpn/" + chaptorNo + "/"
							+ tempModel.sound_ans.trim() + ".mp3"));

			if (mediaPlayer != null) {
				mediaPlayer.setVolume(100, 100);
				mediaPlayer.start();
			}
		}
	}

	/**
	 * Releases the clip player, the playback player and the recorder, setting each to null so that
	 * a repeated call does nothing.
	 */
	private void flush() {
		if (mediaPlayer != null) {
			mediaPlayer.release();
			mediaPlayer = null;
		}

		if (myPlayer != null) {
			myPlayer.release();
			myPlayer = null;
		}

		if (myAudioRecorder != null) {
			myAudioRecorder.release();
			myAudioRecorder = null;
		}
	}

	@Override
	public void onBackPressed() {

		// Back shows the exit confirmation dialog instead of finishing the activity directly.
		Exit_Confirmation_Dialog.showNetworkAlert(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		flush();
	}
}
