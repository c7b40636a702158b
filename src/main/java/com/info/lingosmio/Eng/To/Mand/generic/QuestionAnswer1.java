/*
 * Runs one question-and-answer exercise screen. The chapter and slide numbers passed in the
 * launching Intent select rows from quen_ans_eng2mad, and the rows are shown one at a time with
 * audio for the question and the answer. The learner records an answer to a single fixed file on
 * external storage, then stops and replays it. The recorder and both players live in fields, are
 * released and rebuilt on each use, and are all released by flush in onDestroy. Every slide shown
 * advances the shared UserInfoConstants slide count that drives the chapter progress bar.
 */
package com.info.lingosmio.Eng.To.Mand.generic;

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

	private MediaRecorder myAudioRecorder;
	/**
	 * Set once in onCreate. Each recording overwrites the same file, and play reads from it.
	 */
	private String outputFile = null;
	MediaPlayer mediaPlayer;
	ProgressBar chapter_progress;
	TextView textView_chapProgress_per;
	/**
	 * Plays the learner's own recording. mediaPlayer, a separate field, plays the lesson audio.
	 */
	private MediaPlayer myPlayer;
	LinearLayout linearLayout_spnToEng;
	ArrayList<QuestionAnswerModel> datalist;
	QuestionAnswerModel tempModel;
	HashMap<String, String> temphash;
	/**
	 * Index of the slide shown when the screen opens. It stays 0.
	 */
	int count = 0;
	/**
	 * Index of the next slide that Continue will show. onCreate raises it to 1 because slide 0 is
	 * shown straight away.
	 */
	int counter = 0;
	String chaptorNo;
	String[] slideno;
	Button question, answer, recordtocompair, continew, stop, play,
			button_showQues;
	TextView textquestionn, textanswerr;
	SQLiteDatabase db;
	Help help;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.questionanswer1);
		TextView textView_heading = (TextView) findViewById(R.id.textView_heading);
		textView_heading
				.setText("Listen to the question and record your answer");

		linearLayout_spnToEng = (LinearLayout) findViewById(R.id.linearLayout_queAns_spntoeng);
		datalist = new ArrayList<QuestionAnswerModel>();
		// The recording path is the storage root plus one fixed file name, so there is only ever
		// one saved answer.
		outputFile = Environment.getExternalStorageDirectory().getAbsolutePath() + "/"
				+ "javacodegeeksRecording.3gpp";
		this.chaptorNo = getIntent().getStringExtra("chaptorNo");
		this.slideno = getIntent().getStringArrayExtra("slideno");
		// The map must be filled before the action bar title, which reads its "Chapter" entry.
		hmap_TextTranslation = new TextTranslationAccordingLangToLang()
				.getText(UserInfoConstants.str_learnLang);

		ActionBar mActionBar = getActionBar();
		mActionBar.setDisplayShowTitleEnabled(true);
		mActionBar.setTitle("           "+hmap_TextTranslation.get("Chapter")
				+ " " + UserInfoConstants.origionalChapterName);
		
		// This recorder is configured but never prepared here. start releases it and builds a
		// fresh one, so every recording starts on a new instance.
		myAudioRecorder = new MediaRecorder();
		myAudioRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
		myAudioRecorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
		myAudioRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
		myAudioRecorder.setOutputFile(outputFile);

		question = (Button) findViewById(R.id.btnques);
		answer = (Button) findViewById(R.id.btnanswer);
		button_showQues = (Button) findViewById(R.id.button1);
		recordtocompair = (Button) findViewById(R.id.btnrecord);
		continew = (Button) findViewById(R.id.btncontinew);
		textquestionn = (TextView) findViewById(R.id.textques);
		textanswerr = (TextView) findViewById(R.id.textans);
		stop = (Button) findViewById(R.id.btnstop);
		play = (Button) findViewById(R.id.btnplay);
		chapter_progress = (ProgressBar) findViewById(R.id.chapter_progress_bar);
		textView_chapProgress_per = (TextView) findViewById(R.id.progress_percent);

		help = new Help(this);
		// callDataBase closes this database when it finishes, so db is usable only inside that
		// call.
		db = help.getReadableDatabase();
		counter++;
		// The query must return at least one row, because the first model is read at index 0
		// straight away.
		datalist = callDataBase();
		tempModel = datalist.get(count);
		textquestionn.setText(tempModel.spn_text_que);
		textanswerr.setText(tempModel.spn_text_ans);

		// Integer percentage. For example, slide 3 of 8 gives 3*100/8 = 37. The zero check skips
		// the update when the total was never set.
		UserInfoConstants.slideCountForChapterProgress += 1;
		if (UserInfoConstants.totalSlideForChapterProgress != 0) {
			chapter_progress
					.setProgress((UserInfoConstants.slideCountForChapterProgress * 100 / UserInfoConstants.totalSlideForChapterProgress));
			textView_chapProgress_per
					.setText(""
							+ (UserInfoConstants.slideCountForChapterProgress
									* 100 / UserInfoConstants.totalSlideForChapterProgress)
							+ "%");
		}

		button_showQues.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				button_showQues.setVisibility(View.INVISIBLE);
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

		question.setBackgroundResource(R.drawable.english_ques);
		button_showQues.setBackgroundResource(R.drawable.english_show_ques);
		recordtocompair.setBackgroundResource(R.drawable.english_record_comp3);
		answer.setBackgroundResource(R.drawable.english_ans);

		continew.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// With 3 rows, counter starts at 1: the clicks show rows 1 and 2, and the third
				// click finishes the activity.
				if (counter < datalist.size()) {
					tempModel = datalist.get(counter);
					counter++;

					textquestionn.setText(tempModel.spn_text_que);
					textanswerr.setText(tempModel.spn_text_ans);

					// Each new slide starts with its question text hidden behind the show button
					// and the recording controls hidden.
					textquestionn.setVisibility(View.INVISIBLE);
					button_showQues.setVisibility(View.VISIBLE);
					stop.setVisibility(View.INVISIBLE);
					play.setVisibility(View.INVISIBLE);
					linearLayout_spnToEng.setVisibility(View.INVISIBLE);
					// After 500 ms the exercise layout reappears, and only then is the slide
					// counted toward chapter progress.
					linearLayout_spnToEng.postDelayed(new Runnable() {

						@Override
						public void run() {
							linearLayout_spnToEng.setVisibility(View.VISIBLE);

							UserInfoConstants.slideCountForChapterProgress += 1;
							if (UserInfoConstants.totalSlideForChapterProgress != 0) {
								chapter_progress
										.setProgress(UserInfoConstants.slideCountForChapterProgress
												* 100
												/ UserInfoConstants.totalSlideForChapterProgress);
								textView_chapProgress_per
										.setText(""
												+ UserInfoConstants.slideCountForChapterProgress
												* 100
												/ UserInfoConstants.totalSlideForChapterProgress
												+ "%");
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
	 * Runs one query per slide number, in the order of slideno, so the list follows that order. A
	 * slide with several rows adds each row, and a slide with none adds nothing. The eng_ columns
	 * fill the spn_ fields of the model.
	 */
	private ArrayList<QuestionAnswerModel> callDataBase() {
		ArrayList<QuestionAnswerModel> datalist = new ArrayList<QuestionAnswerModel>();

		for (int i = 0; i < slideno.length; i++) {
			// slide_no is matched both as a number and as text
			Cursor cur = db
					.rawQuery(
							"select slide_no,eng_text_que,eng_text_ans,sound_que,sound_ans,que_sound_time,ans_sound_time from quen_ans_eng2mad where slide_no in (CAST(? AS NUMERIC),?) and chapter_no=?",
							new String[] { slideno[i], slideno[i], chaptorNo });
			if (cur.getCount() > 0) {
				cur.moveToFirst();
				while (cur.isAfterLast() == false) {
					QuestionAnswerModel model = new QuestionAnswerModel();
					model.slide_no = cur.getString(cur
							.getColumnIndex("slide_no"));
					model.spn_text_que = cur.getString(cur
							.getColumnIndex("eng_text_que"));
					model.spn_text_ans = cur.getString(cur
							.getColumnIndex("eng_text_ans"));
					model.sound_que = cur.getString(cur.getColumnIndex("sound_que"));
					model.sound_ans = cur.getString(cur.getColumnIndex("sound_ans"));
					model.que_sound_time = cur.getString(cur
							.getColumnIndex("que_sound_time"));
					model.ans_sound_time = cur.getString(cur
							.getColumnIndex("ans_sound_time"));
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
	 * Releases any playback and the previous recorder, then builds a new recorder, because a
	 * released MediaRecorder cannot be reused. If prepare or start throws, the error is printed
	 * and the buttons keep their state.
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
	 * If MediaRecorder.stop throws, for example when no audio was captured, the release and button
	 * updates after it are skipped. When no recording is active, only the buttons are shown.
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
	 * Uses a new player each time. The play button stays disabled for the recording's duration in
	 * milliseconds, then is enabled again. Errors such as a missing file are printed.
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
	 * Builds the path as storage root/Lingosmio/EngToMand/chapter/name.mp3. For example, chaptorNo
	 * "3" and sound_que "q1 " give .../Lingosmio/EngToMand/3/q1.mp3. An empty or null name plays
	 * nothing.
	 */
	private void playSong() {
		if (tempModel.sound_que != null && !tempModel.sound_que.equals("")) {
			if (mediaPlayer != null) {
				mediaPlayer.release();
				mediaPlayer = null;
			}
			mediaPlayer = MediaPlayer.create(this, Uri.parse(Environment
					.getExternalStorageDirectory()
					+ "/"
					+ "Lingosmio/EngToMand/"
					+ chaptorNo + "/" + tempModel.sound_que.trim() + ".mp3"));
			// MediaPlayer.create returns null when the file cannot be opened, so playback is
			// skipped.
			if (mediaPlayer != null) {
				mediaPlayer.setVolume(100, 100);
				mediaPlayer.start();
			}
		}
	}

	/**
	 * Same as playSong, but for the answer audio. Both share mediaPlayer, so starting one releases
	 * the other.
	 */
	private void playSongg() {
		if (tempModel.sound_ans != null && !tempModel.sound_ans.equals("")) {
			if (mediaPlayer != null) {
				mediaPlayer.release();
				mediaPlayer = null;
			}
			mediaPlayer = MediaPlayer.create(this, Uri.parse(Environment
					.getExternalStorageDirectory()
					+ "/"
					+ "Lingosmio/EngToMand/"
					+ chaptorNo
					+ "/"
					+ tempModel.sound_ans.trim() + ".mp3"));
			if (mediaPlayer != null) {
				mediaPlayer.setVolume(100, 100);
				mediaPlayer.start();
			}
		}
	}

	/**
	 * Releases the lesson player, the playback player and the recorder, whichever exist, and
	 * clears each field.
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

	private HashMap<String, String> hmap_TextTranslation;

	/**
	 * Back does not finish the activity here. It calls Exit_Confirmation_Dialog.showNetworkAlert
	 * instead.
	 */
	@Override
	public void onBackPressed() {
		Exit_Confirmation_Dialog.showNetworkAlert(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		flush();
	}
}
