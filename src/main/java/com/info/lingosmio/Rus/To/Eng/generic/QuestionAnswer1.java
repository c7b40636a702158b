/*
 * Runs a Russian-to-English question-and-answer drill for one chapter. onCreate loads rows for the
 * slide numbers in the intent from the local SQLite table and shows the first pair. Buttons play
 * the question and answer clips, reveal the hidden question text, and record, stop and replay the
 * learner's voice. Continue steps through the loaded list and finishes the activity after the last
 * row. The progress bar uses static counters in UserInfoConstants that other screens share, and
 * onDestroy releases any player or recorder still held.
 */
package com.info.lingosmio.Rus.To.Eng.generic;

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
	Button question, answer,continew, button_showQues,recordtocompair,play,stop;
	TextView textquestionn, textanswerr;
	Help help;
	SQLiteDatabase db;
	QuestionAnswerModel tempModel;
	HashMap<String, String> temphash;
	ArrayList<QuestionAnswerModel> datalist;
	String chaptorNo;
	String[] slideno;
	/**
	 * Index of the row shown at creation; it stays 0, so the first loaded row is always shown
	 * first.
	 */
	int count = 0;
	MediaPlayer mediaPlayer;
	/**
	 * Index of the next row Continue will show. onCreate sets it to 1 after showing row 0, so with
	 * three rows Continue shows rows 1 and 2, and the third press calls finish().
	 */
	int counter = 0;
	// Record to compair voice
	private MediaRecorder myAudioRecorder;
	/**
	 * One file shared by every take: each recording overwrites it and play() reads it back.
	 */
	private String outputFile = null;

	private MediaPlayer myPlayer;

	LinearLayout linearLayout_spnToEng;
	ProgressBar chapter_progress;
	TextView textView_chapProgress_per;

	HashMap<String, String> hmap_TextTranslate;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.questionanswer1);
		((TextView) findViewById(R.id.textView_heading))
				.setText("Прослушайте вопрос и запишите Ваш ответ");
		linearLayout_spnToEng = (LinearLayout) findViewById(R.id.linearLayout_queAns_spntoeng);
		datalist = new ArrayList<QuestionAnswerModel>();

		outputFile = Environment.getExternalStorageDirectory().getAbsolutePath() + "/"
				+ "javacodegeeksRecording" + ".3gpp";

		// Both extras are needed: callDataBase loops over slideno and binds chaptorNo into each
		// query, and the title and clip paths use the chapter number.
		chaptorNo = getIntent().getStringExtra("chaptorNo");
		slideno = getIntent().getStringArrayExtra("slideno");

		hmap_TextTranslate=new TextTranslationAccordingLangToLang().getText(UserInfoConstants.str_learnLang);
		ActionBar mActionBar = getActionBar();
		mActionBar.setDisplayShowTitleEnabled(true);
		mActionBar.setTitle("           "+hmap_TextTranslate.get("Chapter")+" " + chaptorNo);

		// start() releases this instance and builds a new one with the same settings, since a
		// released MediaRecorder can't be configured again.
		myAudioRecorder = new MediaRecorder();
		myAudioRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
		myAudioRecorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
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
		chapter_progress = (ProgressBar) findViewById(R.id.chapter_progress_bar);
		textView_chapProgress_per = (TextView) findViewById(R.id.progress_percent);

		help = new Help(this);
		// Opened here and closed at the end of callDataBase, so the database is queried only
		// during onCreate.
		db = help.getReadableDatabase();

		// Fetch from Local Database
		++counter;

        datalist=callDataBase();
        // Index 0 is read directly, so callDataBase must return at least one row.
        tempModel = datalist.get(count);
        textquestionn.setText(tempModel.spn_text_que);
        textanswerr.setText(tempModel.spn_text_ans);

        // Each slide counts toward chapter progress when it appears. The percent uses integer
        // math, e.g. 3 of 8 slides gives 300 / 8 = 37%, and the zero check skips the bar when no
        // total is set.
        UserInfoConstants.slideCountForChapterProgress++;
		if (UserInfoConstants.totalSlideForChapterProgress != 0) {
			chapter_progress
					.setProgress(UserInfoConstants.slideCountForChapterProgress
							* 100 / UserInfoConstants.totalSlideForChapterProgress);
			textView_chapProgress_per
					.setText(""
							+ UserInfoConstants.slideCountForChapterProgress
							* 100
							/ UserInfoConstants.totalSlideForChapterProgress
							+ "%");
		}
		// Swaps this button for the question text; Continue hides the text again for each new row.
		button_showQues.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				button_showQues.setVisibility(View.INVISIBLE);
				textquestionn.setVisibility(View.VISIBLE);
			}
		});

		// Question and answer buttons play clips named in tempModel, so they follow whichever row
		// Continue last loaded.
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

		question.setBackgroundResource(R.drawable.russian_ques);
		button_showQues.setBackgroundResource(R.drawable.russian_show_question);
		recordtocompair.setBackgroundResource(R.drawable.russian_record_cmp3);
		answer.setBackgroundResource(R.drawable.russian_ans);
        continew.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The size check comes before the read, so a press after the last row ends the
                // drill instead of reading past the list.
                if (counter < datalist.size()) {
                    tempModel = datalist.get(counter);
                    ++counter;
                    textquestionn.setText(tempModel.spn_text_que);
                    textanswerr.setText(tempModel.spn_text_ans);
                    // Each new row starts with its question hidden and the previous take's stop
                    // and play hidden until a new recording is made.
                    textquestionn.setVisibility(View.INVISIBLE);
                    button_showQues.setVisibility(View.VISIBLE);
                    stop.setVisibility(View.INVISIBLE);
                    play.setVisibility(View.INVISIBLE);

                    // The panel is hidden for 500 ms, and progress is counted only when it
                    // reappears, so the bar moves half a second after the press.
                    linearLayout_spnToEng.setVisibility(View.INVISIBLE);
                    linearLayout_spnToEng.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            linearLayout_spnToEng.setVisibility(View.VISIBLE);
                            // Change chapter progress bar
                            ++UserInfoConstants.slideCountForChapterProgress;
                            if (UserInfoConstants.totalSlideForChapterProgress != 0) {
                                chapter_progress.setProgress(
                                        UserInfoConstants.slideCountForChapterProgress * 100 / UserInfoConstants.totalSlideForChapterProgress);
                                textView_chapProgress_per.setText("" +
                                        UserInfoConstants.slideCountForChapterProgress * 100 / UserInfoConstants.totalSlideForChapterProgress + "%");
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
	 * Runs one query per entry of slideno, in array order, and appends every matching row, so the
	 * list follows the order of the slide numbers passed in. A slide with no rows adds nothing.
	 * The rus_ columns go into the model's spn_ fields, which the rest of the activity reads. The
	 * database is closed only after all slides are read.
	 */
	private ArrayList<QuestionAnswerModel> callDataBase(){
        ArrayList<QuestionAnswerModel> datalist=new ArrayList<>();
        for (int i = 0; i < slideno.length; i++){
            // slide number is matched both as a number and as text
            Cursor cur = db.rawQuery("select slide_no,rus_text_que,rus_text_ans,sound_que,sound_ans,que_sound_time,ans_sound_time from quen_ans_rus2eng where slide_no in (CAST(? AS NUMERIC),?) and chapter_no=?",
                    new String[] { String.valueOf(slideno[i]), String.valueOf(slideno[i]), String.valueOf(chaptorNo) });
            if (cur.getCount() > 0) {
                for (cur.moveToFirst(); cur.isAfterLast() == false; cur.moveToNext()) {
                    QuestionAnswerModel model = new QuestionAnswerModel();
                    model.slide_no = cur.getString(cur.getColumnIndex("slide_no"));
                    model.spn_text_que = cur.getString(cur.getColumnIndex("rus_text_que"));
                    model.spn_text_ans = cur.getString(cur.getColumnIndex("rus_text_ans"));
                    model.sound_que = cur.getString(cur.getColumnIndex("sound_que"));
                    model.sound_ans = cur.getString(cur.getColumnIndex("sound_ans"));
                    model.que_sound_time = cur.getString(cur.getColumnIndex("que_sound_time"));
                    model.ans_sound_time = cur.getString(cur.getColumnIndex("ans_sound_time"));
                    datalist.add(model);
                }
            }
            cur.close();
        }
        db.close();
        return  datalist;
    }

	/**
	 * Releases the replay player and any earlier recorder, then builds a fresh recorder, because
	 * prepare must follow configuration and precede start. While recording, only stop is shown.
	 * Failures are printed and leave the buttons unchanged.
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
			myAudioRecorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
			myAudioRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
			myAudioRecorder.setOutputFile(outputFile);
			myAudioRecorder.prepare();
			myAudioRecorder.start();
			play.setVisibility(View.INVISIBLE);
			stop.setVisibility(View.VISIBLE);

		} catch (IllegalStateException e) {
			// start:it is called before prepare()
			// prepare: it is called after start() or before setOutputFormat()
			e.printStackTrace();
		} catch (IOException e) {
			// prepare() fails
			e.printStackTrace();
		}
	}

	/**
	 * Ends the take, then shows both stop and play. MediaRecorder.stop throws a RuntimeException
	 * when no valid audio was captured. That exception is caught, but the buttons then keep their
	 * earlier state, and the recorder stays held until the next start or flush.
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
			// no valid audio/video data has been received
			e.printStackTrace();
		}

	}

	/**
	 * Replays the recorded file in a new player. Play is disabled for the clip length from
	 * getDuration, in milliseconds, and re-enabled by a delayed post, so a 4000 ms clip blocks
	 * replay for four seconds.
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
	 * Plays the current row's question clip from external storage at
	 * Lingosmio/PorToEng/<chapter>/<trimmed sound_que>.mp3; a null or empty name does nothing.
	 * MediaPlayer.create returns null when the file can't be opened, hence the second check.
	 * Question and answer share mediaPlayer, so starting one releases the other.
	 */
	private void playSong() {
		if (tempModel.sound_que != null && !tempModel.sound_que.equals("")) {
			if (mediaPlayer != null) {
				mediaPlayer.release();
				mediaPlayer = null;
			}
			mediaPlayer = MediaPlayer
					.create(this,
							Uri.parse(Environment
									.getExternalStorageDirectory()
									+ "/"
									+ "Lingosmio/PorToEng/"
									+ chaptorNo
									+"/"
									+ tempModel.sound_que.trim() + ".mp3"));
			if (mediaPlayer != null) {
				mediaPlayer.setVolume(100, 100);
				mediaPlayer.start();
			}
		}
	}

	/**
	 * Same as playSong, for the answer clip named by sound_ans in the same folder.
	 */
	private void playSongg() {
		if (tempModel.sound_ans != null && !tempModel.sound_ans.equals("")) {
			if (mediaPlayer != null) {
				mediaPlayer.release();
				mediaPlayer = null;
			}
			mediaPlayer = MediaPlayer
					.create(this,
							Uri.parse(Environment
									.getExternalStorageDirectory()
									+ "/"
									+ "Lingosmio/PorToEng/" + chaptorNo + "/" + tempModel.sound_ans.trim() + ".mp3"));
			if (mediaPlayer != null) {
				mediaPlayer.setVolume(100, 100);
				mediaPlayer.start();
			}
		}
	}

	/**
	 * Releases the clip player, the replay player and the recorder, and nulls each, so a second
	 * call does nothing more.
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
	 * Back does not close the screen directly; it passes the activity to
	 * Exit_Confirmation_Dialog.showNetworkAlert.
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
