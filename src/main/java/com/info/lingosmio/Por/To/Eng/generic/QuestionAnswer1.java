/*
 * Presents one chapter's spoken question-and-answer drill: onCreate loads every row for the slide
 * numbers passed in the intent, shows the first item, and the continue button steps through the
 * list until it runs out and the activity finishes. Each item's question and answer audio plays
 * from mp3 files on external storage through one shared MediaPlayer. The user can record a reply
 * into a single 3GPP file and play it back with a separate recorder and player. Each item shown
 * also adds one to the static slide counter in UserInfoConstants that drives the chapter progress
 * bar. onDestroy releases all three media objects.
 */
package com.info.lingosmio.Por.To.Eng.generic;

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
	Button question, answer, button_showQues, recordtocompair, continew,
			stop, play;
	TextView textquestionn, textView_chapProgress_per;
	TextView textanswerr;
	private MediaRecorder myAudioRecorder;
	private MediaPlayer myPlayer;
	SQLiteDatabase db;
	Help help;
	String[] slideno;
	LinearLayout linearLayout_spnToEng;
	/**
	 * Only used to pick the first item and never changes; counter is the index of the next item
	 * the continue button will show.
	 */
	int count = 0;
	ProgressBar chapter_progress;
	int counter = 0;
	/**
	 * One fixed path reused for every recording, so each new recording overwrites the previous one
	 * and play always plays the latest.
	 */
	private String outputFile = null;
	ArrayList<QuestionAnswerModel> datalist;
	/**
	 * The item on screen; playSong and playSongg build their file names from its sound fields.
	 */
	QuestionAnswerModel tempModel;
	HashMap<String, String> temphash;
	String chaptorNo;
	MediaPlayer mediaPlayer;
	private HashMap<String, String> hmap_TextTranslation;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.questionanswer1);

		((TextView) findViewById(R.id.textView_heading))
				.setText("Ouça a pergunta e grave sua resposta");

		linearLayout_spnToEng = (LinearLayout) findViewById(R.id.linearLayout_queAns_spntoeng);
		datalist = new ArrayList<QuestionAnswerModel>();
		outputFile = Environment.getExternalStorageDirectory()
				.getAbsolutePath() + "/javacodegeeksRecording.3gpp";
		// Both extras are read before callDataBase, which loops over slideno and filters every
		// query by chaptorNo.
		chaptorNo = getIntent().getStringExtra("chaptorNo");
		slideno = getIntent().getStringArrayExtra("slideno");

		hmap_TextTranslation = new TextTranslationAccordingLangToLang()
				.getText(UserInfoConstants.str_learnLang);
		ActionBar mActionBar = getActionBar();
		mActionBar.setDisplayShowTitleEnabled(true);
		mActionBar.setTitle("           "
				+ hmap_TextTranslation.get("Chapter") + " " + chaptorNo);

		// start releases and rebuilds the recorder before each recording, so this first instance
		// is only ever released again.
		myAudioRecorder = new MediaRecorder();
		myAudioRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
		myAudioRecorder
				.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
		myAudioRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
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

		// ChaterProgressBar
		chapter_progress = (ProgressBar) findViewById(R.id.chapter_progress_bar);
		textView_chapProgress_per = (TextView) findViewById(R.id.progress_percent);

		help = new Help(this);
		db = help.getReadableDatabase();

		// counter becomes 1 here because index 0 is shown directly below; with no matching rows
		// datalist.get(0) throws.
		counter++;
		datalist = callDataBase();
		tempModel = datalist.get(count);

		textquestionn.setText(tempModel.spn_text_que);
		textanswerr.setText(tempModel.spn_text_ans);
		// Integer percentage of a count shared across screens, e.g. 3 of 8 slides gives 300 / 8 =
		// 37%; the zero check avoids dividing by zero when no total was set.
		UserInfoConstants.slideCountForChapterProgress = UserInfoConstants.slideCountForChapterProgress + 1;
		if (UserInfoConstants.totalSlideForChapterProgress != 0) {
			chapter_progress
					.setProgress((UserInfoConstants.slideCountForChapterProgress * 100 / UserInfoConstants.totalSlideForChapterProgress));
			textView_chapProgress_per
					.setText(String
							.valueOf((UserInfoConstants.slideCountForChapterProgress * 100 / UserInfoConstants.totalSlideForChapterProgress))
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
		question.setBackgroundResource(R.drawable.port_ques);

		button_showQues
				.setBackgroundResource(R.drawable.por_show_question);
		recordtocompair.setBackgroundResource(R.drawable.port_record_comp3);
		answer.setBackgroundResource(R.drawable.port_ans);

		continew.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// With 3 items, presses show indices 1 and 2, and the third press finishes the
				// activity.
				if (counter < datalist.size()) {
					tempModel = datalist.get(counter);
					counter++;
					textquestionn.setText(tempModel.spn_text_que);
					textanswerr.setText(tempModel.spn_text_ans);
					// Resets the screen for the new item: question text hidden behind its reveal
					// button, and the previous recording's stop and play buttons hidden.
					textquestionn.setVisibility(View.INVISIBLE);
					button_showQues.setVisibility(View.VISIBLE);
					stop.setVisibility(View.INVISIBLE);
					play.setVisibility(View.INVISIBLE);
					linearLayout_spnToEng.setVisibility(View.INVISIBLE);
					UserInfoConstants.slideCountForChapterProgress = UserInfoConstants.slideCountForChapterProgress + 1;
					if (UserInfoConstants.totalSlideForChapterProgress != 0) {
						chapter_progress
								.setProgress((UserInfoConstants.slideCountForChapterProgress * 100 / UserInfoConstants.totalSlideForChapterProgress));
						textView_chapProgress_per
								.setText(String
										.valueOf((UserInfoConstants.slideCountForChapterProgress * 100 / UserInfoConstants.totalSlideForChapterProgress))
										+ "%");
					}
					// The layout is hidden just above and shown again 500 ms later.
					linearLayout_spnToEng.postDelayed(new Runnable() {
						public void run() {
							linearLayout_spnToEng.setVisibility(View.VISIBLE);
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
	 * Runs one query per entry of slideno, in that order, appending every row so the list follows
	 * slide order. The por_ columns are stored in the spn_ fields that the rest of the activity
	 * reads. The database is closed at the end, so later queries need a fresh one from help.
	 */
	private ArrayList<QuestionAnswerModel> callDataBase() {
		ArrayList<QuestionAnswerModel> datalist = new ArrayList<QuestionAnswerModel>();

		for (int i = 0; i < (slideno.length); i++) {

			// slide_no is matched both as a number and as text
			Cursor cur = db
					.rawQuery(
							"select slide_no,por_text_que,por_text_ans,sound_que,sound_ans,que_sound_time,ans_sound_time from quen_ans_por2eng where slide_no in (CAST(? AS NUMERIC),?) and chapter_no=?",
							new String[] { slideno[i], slideno[i], chaptorNo });

			// A slide with no rows adds nothing and is skipped.
			if (cur.getCount() > 0) {

				cur.moveToFirst();
				while (!cur.isAfterLast()) {
					QuestionAnswerModel model = new QuestionAnswerModel();
					model.slide_no = cur.getString(cur
							.getColumnIndex("slide_no"));
					model.spn_text_que = cur.getString(cur
							.getColumnIndex("por_text_que"));
					model.spn_text_ans = cur.getString(cur
							.getColumnIndex("por_text_ans"));
					model.sound_que = cur.getString(cur
							.getColumnIndex("sound_que"));
					model.sound_ans = cur.getString(cur
							.getColumnIndex("sound_ans"));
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
	 * Releases any playback and the old recorder first because both use outputFile, then builds a
	 * new recorder; setup, prepare and start must run in that order. On an exception the stack
	 * trace is printed and the buttons keep their state.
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
			myAudioRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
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
	 * MediaRecorder.stop throws a RuntimeException when no audio was captured yet, which the
	 * second catch covers; once released, a second press finds the recorder null and skips it.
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
	 * milliseconds, reported by getDuration, so it cannot be restarted while playing.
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

				public void run() {
					play.setEnabled(true);
				}
			}, myPlayer.getDuration());

		} catch (Exception e) {

			e.printStackTrace();
		}
	}

	// song for question mp3

	private void playSong() {
		// A null or empty sound name plays nothing. The previous clip is released first, so
		// question and answer audio never overlap. The path is external storage +
		// /Lingosmio/PorToEng/<chapter>/<name>.mp3, e.g. chapter "3" and name " q1 " give
		// .../3/q1.mp3 after trim. MediaPlayer.create returns null when it fails, hence the null
		// check before start.
		if (tempModel.sound_que != null && !tempModel.sound_que.equals("")) {
			if (mediaPlayer != null) {
				mediaPlayer.release();
				mediaPlayer = null;
			}
			mediaPlayer = MediaPlayer.create(
							this,
							Uri.parse(Environment.getExternalStorageDirectory()
									+ "/Lingosmio/PorToEng/" + chaptorNo + "/"
									+ tempModel.sound_que.trim() + ".mp3"));

			if (mediaPlayer != null) {
				mediaPlayer.setVolume(100, 100);
				mediaPlayer.start();
			}
		}
	}

	// song for answer
	private void playSongg() {

		// Same as playSong but for the answer clip, sharing the same mediaPlayer field.
		if (tempModel.sound_ans != null && !tempModel.sound_ans.equals("")) {

			if (mediaPlayer != null) {
				mediaPlayer.release();
				mediaPlayer = null;
			}
			mediaPlayer = MediaPlayer.create(
							this,
							Uri.parse(Environment.getExternalStorageDirectory()
									+ "/Lingosmio/PorToEng/" + chaptorNo + "/"
									+ tempModel.sound_ans.trim() + ".mp3"));

			if (mediaPlayer != null) {
				mediaPlayer.setVolume(100, 100);
				mediaPlayer.start();
			}
		}
	}
	/**
	 * Releases the lesson player, the recording player and the recorder, skipping any that are
	 * already null.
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

	/**
	 * Back shows the exit confirmation dialog instead of closing the screen directly.
	 */
	@Override
	public void onBackPressed() {
		Exit_Confirmation_Dialog.showNetworkAlert(QuestionAnswer1.this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		flush();
	}
}
