/*
 * Runs one question-and-answer exercise for a chapter. It loads the database rows for the given
 * slide numbers into a list, then shows one row at a time. For each row the learner can play the
 * question and answer audio, record a spoken reply and play that reply back. The continue button
 * moves through the list, raises the shared chapter progress counter, and finishes the activity
 * after the last row. Lesson audio uses one player, while the learner's recording uses its own
 * recorder and player tied to a single output file; all three are released when the activity is
 * destroyed.
 */
package com.info.lingosmio.Italian.to.eng.generic;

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
import android.view.View.OnClickListener;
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

    private Button question, answer, play, stop, continew, button_showQues, recordtocompair;
    /**
     * Set to null after a successful stop. start always releases it and builds a fresh one, so an
     * old instance is never reused for a new recording.
     */
    private MediaRecorder myAudioRecorder;
    /**
     * Plays back the learner's own recording from outputFile. It is kept apart from mediaPlayer,
     * so the lesson clips and the recording are created and released separately.
     */
    private MediaPlayer myPlayer;
    /**
     * One fixed file on external storage: each new recording overwrites the last one, and play
     * always reads whatever was recorded most recently.
     */
    private String outputFile = null;
    private Help help;
    private ArrayList<QuestionAnswerModel> datalist;
    /**
     * Plays the question or the answer clip. Both share this one player, so starting either clip
     * releases the one already held.
     */
    private MediaPlayer mediaPlayer;
    private QuestionAnswerModel tempModel;
    /**
     * counter is the index of the next row continue will show. count stays 0 and only selects the
     * first row in onCreate.
     */
    private int counter = 0, count = 0;
    private String chaptorNo;
    private String[] slideno;
    private TextView textquestionn, textanswerr, textView_chapProgress_per, textView_heading;
    private ProgressBar chapter_progress;
    private LinearLayout linearLayout_spnToEng;
    private HashMap<String, String> hmap_LearnTextTranslate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.questionanswer1);
        // Both extras drive the database query: slideno lists which slides of chaptorNo to load,
        // in the order they will be shown.
        chaptorNo = getIntent().getStringExtra("chaptorNo");
        slideno = getIntent().getStringArrayExtra("slideno");

        hmap_LearnTextTranslate = new TextTranslationAccordingLangToLang().getText(UserInfoConstants.str_learnLang);
        ActionBar mActionBar = getActionBar();
        mActionBar.setDisplayShowTitleEnabled(true);
        mActionBar.setTitle("           " + hmap_LearnTextTranslate.get("Chapter") + " " + UserInfoConstants.origionalChapterName);


        linearLayout_spnToEng = (LinearLayout) findViewById(R.id.linearLayout_queAns_spntoeng);

        datalist = new ArrayList<QuestionAnswerModel>();

        outputFile = Environment.getExternalStorageDirectory().getAbsolutePath() + "/javacodegeeksRecording.3gpp";
        // This recorder is only configured here, never prepared or started; start builds a new one
        // before each recording.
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

        question.setBackgroundResource(R.drawable.italian_ques);
        button_showQues.setBackgroundResource(R.drawable.italian_show_question);
        recordtocompair.setBackgroundResource(R.drawable.italian_record_comp3);
        answer.setBackgroundResource(R.drawable.italian_ans);

        chapter_progress = (ProgressBar) findViewById(R.id.chapter_progress_bar);
        textView_chapProgress_per = (TextView) findViewById(R.id.progress_percent);
        textView_heading = (TextView) findViewById(R.id.textView_heading);

        textView_heading.setText("Ascolta la domanda e registra la tua risposta");

        help = new Help(QuestionAnswer1.this);
        // counter becomes 1 because row 0 is shown just below, so the first press of continue
        // shows row 1.
        counter++;
        datalist = callDataBase();
        tempModel = datalist.get(count);
        textquestionn.setText(tempModel.spn_text_que);
        textanswerr.setText(tempModel.spn_text_ans);

        //chapter progress bar
        UserInfoConstants.slideCountForChapterProgress++;
        // Progress is a whole-number share of all slides in the chapter. For example, slide 3 of 8
        // gives 300 / 8 = 37%. The zero check skips the update when no total has been set,
        // avoiding a division by zero.
        if (UserInfoConstants.totalSlideForChapterProgress != 0) {
            chapter_progress.setProgress((UserInfoConstants.slideCountForChapterProgress * 100) / UserInfoConstants.totalSlideForChapterProgress);
            textView_chapProgress_per.setText(((UserInfoConstants.slideCountForChapterProgress * 100) / UserInfoConstants.totalSlideForChapterProgress) + "%");

        }


        button_showQues.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Reveals the question text; continue hides it again for each new row.
                button_showQues.setVisibility(View.INVISIBLE);
                textquestionn.setVisibility(View.VISIBLE);
            }
        });
        question.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                playSong();
            }
        });
        answer.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                playSongg();
            }
        });

        continew.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Advances while unread rows remain. Once counter reaches the list size, the
                // exercise is over and the activity closes.
                if (counter < datalist.size()) {
                    tempModel = datalist.get(counter);
                    counter++;
                    textquestionn.setText(tempModel.spn_text_que);
                    textanswerr.setText(tempModel.spn_text_ans);
                    // Resets the view for the new row: the question is hidden behind its reveal
                    // button, and the play and stop controls stay hidden until a new recording
                    // starts.
                    textquestionn.setVisibility(View.INVISIBLE);
                    button_showQues.setVisibility(View.VISIBLE);
                    stop.setVisibility(View.INVISIBLE);
                    play.setVisibility(View.INVISIBLE);

                    linearLayout_spnToEng.setVisibility(View.INVISIBLE);
                    //chapter progress bar
                    UserInfoConstants.slideCountForChapterProgress++;
                    if (UserInfoConstants.totalSlideForChapterProgress != 0) {
                        chapter_progress.setProgress((UserInfoConstants.slideCountForChapterProgress * 100) / UserInfoConstants.totalSlideForChapterProgress);
                        textView_chapProgress_per.setText(((UserInfoConstants.slideCountForChapterProgress * 100) / UserInfoConstants.totalSlideForChapterProgress) + "%");

                    }
                    // The panel hidden above comes back after 500 ms, so the new row appears after
                    // a short blank.
                    linearLayout_spnToEng.postDelayed(new Runnable() {

                        @Override
                        public void run() {
                            linearLayout_spnToEng.setVisibility(View.VISIBLE);
                        }
                    }, 500);

                } else {
                    finish();
                }

            }
        });

        recordtocompair.setOnClickListener(new OnClickListener() {


            @Override
            public void onClick(View v) {
                start(v);

            }
        });

        stop.setOnClickListener(new OnClickListener() {


            @Override
            public void onClick(View v) {
                stop(v);
            }
        });
        play.setOnClickListener(new OnClickListener() {


            @Override
            public void onClick(View v) {
                play(v);
            }
        });
    }

    /**
     * Runs one query per slide number and appends the matches in slideno order, so the list
     * follows the intent extra; a slide with no match adds nothing. The Italian text columns go
     * into the model's spn_ fields, which the rest of the activity reads. Each cursor is closed
     * after its slide, and the database is closed once all slides are read.
     */
    private ArrayList<QuestionAnswerModel> callDataBase() {

        ArrayList<QuestionAnswerModel> datalist = new ArrayList<QuestionAnswerModel>();

        SQLiteDatabase db = help.getWritableDatabase();

        QuestionAnswerModel model;


        for (int i = 0; i < slideno.length; i++) {

            // slide number is matched both as a number and as text
            Cursor cur = db.rawQuery("select slide_no,italian_text_que,italian_text_ans,sound_que,sound_ans,que_sound_time,ans_sound_time from quen_ans where slide_no in (cast(? as numeric),?) and chapter_no=?",
                    new String[]{String.valueOf(slideno[i]), String.valueOf(slideno[i]), String.valueOf(chaptorNo)});
            if (cur.getCount() > 0) {
                while (cur.moveToNext()) {


                    model = new QuestionAnswerModel();
                    model.slide_no = cur.getString(cur.getColumnIndex("slide_no"));
                    model.spn_text_que = cur.getString(cur.getColumnIndex("italian_text_que"));
                    model.spn_text_ans = cur.getString(cur.getColumnIndex("italian_text_ans"));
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
        return datalist;
    }

    /**
     * Releases any playback of the previous recording and any old recorder, then builds a new
     * recorder writing to outputFile. prepare must come before start in the recorder's state
     * order. Only on success does the visible button switch from play to stop; on failure the
     * error is printed and the buttons stay as they were.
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

            myAudioRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            myAudioRecorder.setOutputFile(outputFile);

            myAudioRecorder.prepare();
            myAudioRecorder.start();


            play.setVisibility(View.INVISIBLE);
            stop.setVisibility(View.VISIBLE);

        } catch (IllegalStateException ise) {
            ise.printStackTrace();
        } catch (IOException ioe) {
            ioe.printStackTrace();
        }
    }

    /**
     * stop must come before release so the recording file is finished. The recorder's stop throws
     * a RuntimeException when nothing valid was recorded, such as on an immediate stop. Both
     * catches only print the error; in that case release is skipped and the field stays set, to be
     * released by the next start or by flush.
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

            // After a successful stop both buttons are visible, so the new recording can be played
            // back.
            stop.setVisibility(View.VISIBLE);
            play.setVisibility(View.VISIBLE);
        } catch (IllegalStateException ise) {
            ise.printStackTrace();
        } catch (RuntimeException stopException) {
            stopException.printStackTrace();
        }
    }

    /**
     * Plays the latest recording from outputFile and disables the play button for the clip's
     * length in milliseconds, so repeated taps cannot restart it mid-clip. If the file cannot be
     * opened, the exception is thrown before the button is disabled, so it stays usable.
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
     * Plays the current row's question clip: sound_que plus .mp3, from the chapter's folder on
     * external storage. Rows with no clip name are skipped. create returns null when the file
     * cannot be loaded, and the null check then leaves nothing playing.
     */
    private void playSong() {

        if (tempModel.sound_que != null && !tempModel.sound_que.equalsIgnoreCase("")) {

            if (mediaPlayer != null) {
                mediaPlayer.release();
                mediaPlayer = null;
            }


            mediaPlayer = MediaPlayer.create(QuestionAnswer1.this, Uri.parse(Environment.getExternalStorageDirectory() + "/Lingosmio/SpnToEng/" + chaptorNo + "/" + tempModel.sound_que.trim() + ".mp3"));
            if (mediaPlayer != null) {
                mediaPlayer.setVolume(100, 100);
                mediaPlayer.start();


            }

        }

    }

    /**
     * Works like playSong but uses sound_ans. Because both share mediaPlayer, starting the answer
     * stops the question clip, and the other way round.
     */
    private void playSongg() {

        if (tempModel.sound_ans != null && !tempModel.sound_ans.equalsIgnoreCase("")) {

            if (mediaPlayer != null) {
                mediaPlayer.release();
                mediaPlayer = null;
            }


            mediaPlayer = MediaPlayer.create(QuestionAnswer1.this, Uri.parse(Environment.getExternalStorageDirectory() + "/Lingosmio/SpnToEng/" + chaptorNo + "/" + tempModel.sound_ans.trim() + ".mp3"));
            if (mediaPlayer != null) {
                mediaPlayer.setVolume(100, 100);
                mediaPlayer.start();

            }

        }
    }

    /**
     * Releases each player and the recorder that is still held. It is called from onDestroy so no
     * media resources outlive the activity.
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
        // Back opens a confirmation dialog instead of closing the activity directly.
        Exit_Confirmation_Dialog.showNetworkAlert(QuestionAnswer1.this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        flush();
    }


}
