/*
 * Plays a chapter's conversation as a series of chat bubbles in three stages, then closes. Rows
 * come from the conversation table for the slide and chapter numbers in the launching Intent. A
 * background task publishes one row at a time, alternating woman and man layouts, playing each
 * row's clip from external storage and sleeping for its length so each bubble appears in step with
 * the audio. The first pass hides the text and the second, started from the continue button, shows
 * it. The third pairs each prompt row with a record view where the user records, replays and
 * skips. The background task and the replay listener share long_extraTime through the activity's
 * monitor, and each shown row raises the shared chapter progress count in UserInfoConstants.
 */
package com.info.lingosmio.Italian.to.eng.generic;

import android.app.ActionBar;
import android.app.Activity;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.info.lingosmio.Help;
import com.info.lingosmio.R;
import com.info.lingosmio.constants.UserInfoConstants;
import com.info.lingosmio.helper.Exit_Confirmation_Dialog;
import com.info.lingosmio.helper.TextTranslationAccordingLangToLang;
import com.info.lingosmio.model.ConversationModel;

import java.util.ArrayList;
import java.util.HashMap;

public class Conversation1_MultiPersons extends Activity {
    /**
     * Player for the user's own recording, kept apart from mediaPlayer; playSound never touches
     * it, so playing a clip does not stop a recording playback.
     */
    private MediaPlayer myPlayer;
    /**
     * Maps a row's voice type to the speaker's drawable; it is built in doInBackground, so it
     * stays null until the first task has started running.
     */
    private HashMap<String, Integer> hmap_personImg;
    private TextView heading;
    /**
     * Extra wait in ms asked for by a replay tap; the click listener writes it and takeExtraTime
     * clears it, both holding the activity's monitor.
     */
    private long long_extraTime = 0;
    private long long_time = 0;
    /**
     * Set in onDestroy so the background loop stops before its next row.
     */
    private boolean flagStop = false;
    /**
     * Index of the next row to show; stored on each sound icon so a tap knows which row to replay.
     * doInBackground and each continue click reset it to 0.
     */
    private int tag = 0;
    private ImageView imgV_next = null;
    /**
     * Current stage: 1 is audio only, 2 is audio with text, 3 is record to compare; the continue
     * button raises it, and at 4 the activity finishes.
     */
    private int flag = 1;
    private LinearLayout.LayoutParams lp;
    /**
     * One path for every recording, so each new recording replaces the last and every play button
     * plays the latest one.
     */
    private String outputFile;
    /**
     * Row index for the record-to-compare stage; it rises by two per prompt and reply pair and is
     * never reset, so that stage runs once.
     */
    private int int_firstTime = 0;
    private MyAsyncTask mMyAsyncTask;
    private ProgressBar chapter_progress;
    /**
     * Voice type for each dataList row at the same index, with "" for a missing type.
     */
    private ArrayList<String> list_str_voice;
    /**
     * Player for conversation clips; playSound releases it before each new clip, so only one clip
     * plays at a time.
     */
    private MediaPlayer mediaPlayer;
    /**
     * Slide numbers from the Intent; callDatabase runs one query for each and keeps the rows in
     * this order.
     */
    private String[] slideNo;
    private HashMap<String, String> hmap_textTranslationThroughLang;
    private ArrayList<ConversationModel> dataList;
    private MediaRecorder myAudioRecorder;
    private LinearLayout layoutParent;
    /**
     * Chapter number from the Intent; used both in the query and as the folder name of the clips.
     */
    private String chaptorNo;
    private TextView textView_chapProgress_per;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Both extras must be present: callDatabase reads slideNo.length outside its try block.
        slideNo = getIntent().getStringArrayExtra("slideno");
        chaptorNo = getIntent().getStringExtra("chaptorNo");
        setContentView(R.layout.conversation_spn_layout);

        hmap_textTranslationThroughLang = new TextTranslationAccordingLangToLang()
                .getText(UserInfoConstants.str_learnLang);
        ActionBar mActionBar = getActionBar();
        mActionBar.setDisplayShowTitleEnabled(true);
        mActionBar.setTitle("           "
                + hmap_textTranslationThroughLang.get("Chapter") + " "
                + UserInfoConstants.origionalChapterName);

        heading = (TextView) findViewById(R.id.textView_heading);
        layoutParent = (LinearLayout) findViewById(R.id.linearLayout_conversation_spn);
        chapter_progress = (ProgressBar) findViewById(R.id.chapter_progress_bar);
        textView_chapProgress_per = (TextView) findViewById(R.id.progress_percent);
        dataList = new ArrayList<ConversationModel>();
        dataList.clear();

        // dataList must be filled before setUI, because the background task reads it at once.
        dataList = callDatabase();

        setUI();
        // Set after the task has started; only the record stage uses this path, and that stage
        // begins later from a click.
        outputFile = Environment.getExternalStorageDirectory()
                .getAbsolutePath() + "/lingosmioRecording.3gpp";
    }

    /**
     * Runs one query per slide number and appends every matching row, so rows are shown slide by
     * slide in the Intent's order and, within a slide, in the order the query returns them.
     */
    private ArrayList<ConversationModel> callDatabase() {
        dataList.clear();
        ConversationModel model;
        Help help = new Help(this);
        SQLiteDatabase db = help.getReadableDatabase();
        for (int i = 0; i < slideNo.length; i++) {
            Cursor cur = null;
            try {
                // The slide number is bound twice, once cast to NUMERIC and once as the plain
                // string, so slide_no is compared both as a number and as text.
                String str = "select italian_text,eng_text,sound_name,sound_time,voicetype,heading  from conversation where slide_no in  (CAST(? AS NUMERIC),?) and chapter_no=?";
                cur = db.rawQuery(str, new String[] { String.valueOf(slideNo[i]),
                        String.valueOf(slideNo[i]), String.valueOf(chaptorNo) });
                if (cur != null && cur.getCount() > 0) {
                    cur.moveToFirst();
                    while (!cur.isAfterLast()) {
                        model = new ConversationModel();
                        // str holds column 0, the italian_text, and is used only for the log
                        // below.
                        str = cur.getString(0);
                        model.spn_txt = cur.getString(cur
                                .getColumnIndex("italian_text"));
                        model.eng_txt = cur.getString(cur
                                .getColumnIndex("eng_text"));
                        model.sound_name = cur.getString(cur
                                .getColumnIndex("sound_name"));
                        model.sound_time = cur.getString(cur
                                .getColumnIndex("sound_time"));
                        model.voice_style = cur.getString(cur
                                .getColumnIndex("voicetype"));
                        model.heading = cur.getString(cur
                                .getColumnIndex("heading"));

                        // Headings may hold escaped line breaks or br tags; each form, such as the
                        // two characters backslash and n, becomes the platform line separator so
                        // the TextView breaks the line there.
                        if (model.heading != null
                                && !"".equalsIgnoreCase(model.heading)) {
                            model.heading = model.heading.replace("\\n",
                                    System.getProperty("line.separator"));
                            model.heading = model.heading.replace("\\r",
                                    System.getProperty("line.separator"));
                            model.heading = model.heading.replace("<\\br>",
                                    System.getProperty("line.separator"));
                            model.heading = model.heading.replace("</br>",
                                    System.getProperty("line.separator"));
                            model.heading = model.heading.replace("<br/>",
                                    System.getProperty("line.separator"));
                            model.heading = model.heading.replace("<br>",
                                    System.getProperty("line.separator"));
                        }

                        Log.d("CConversation Data str", str);
                        Log.d("Conversation Data", model.spn_txt + " "
                                + model.eng_txt + " " + model.sound_name + " "
                                + model.sound_time + " " + model.voice_style
                                + " " + model.heading);

                        dataList.add(model);

                        cur.moveToNext();
                    }
                }
                cur.close();
            } catch (Exception e) {

                // On a failed query the cursor and database are closed and finish() is called;
                // finish() does not end this method, which goes on and returns the rows read so
                // far.
                if (cur != null) {
                    cur.close();
                }
                db.close();
                finish();
            }

        }
        // Closed once every slide has been read; after this the rows are used only through
        // dataList.
        db.close();
        return dataList;
    }

    private void setUI() {
        mMyAsyncTask = new MyAsyncTask();
        // The thread-pool executor lets this task run alongside other AsyncTasks instead of
        // waiting behind them on the default serial executor.
        mMyAsyncTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Reveals dataList one row at a time: doInBackground paces the rows and passes each one to
     * onProgressUpdate, which builds the bubble on the UI thread.
     */
    class MyAsyncTask extends AsyncTask<Void, ConversationModel, Void> {
        /**
         * Count of rows whose wait has ended; incremented on the background thread and read on the
         * UI thread to pick the layout and speaker, and in onPostExecute to check that every row
         * was shown.
         */
        int i = 0;

        @Override
        protected void onProgressUpdate(ConversationModel... model) {

            // Even rows use the woman layout and odd rows the man layout, so rows 0, 2 and 4 sit
            // on one side and rows 1 and 3 on the other.
            if (i % 2 == 0) {
                View v = View.inflate(Conversation1_MultiPersons.this,
                        R.layout.conversation_spn_woman_layout, null);
                v.setAnimation(null);

                TextView txtV_spn = (TextView) v
                        .findViewById(R.id.textView_spn);
                TextView txtV_eng = (TextView) v
                        .findViewById(R.id.textView_eng);
                ImageView img_sound = (ImageView) v
                        .findViewById(R.id.imgsound_conv_spn2eng);
                ImageView img_person = (ImageView) v
                        .findViewById(R.id.imgperson1);

                RelativeLayout speak_layout = (RelativeLayout) v
                        .findViewById(R.id.speaking_layout);

                // The voice style must match a key in hmap_personImg exactly, spacing included; an
                // unknown style gives null, which fails when unboxed to an int. list_str_voice
                // holds one entry per row of dataList, so the index i lines up with it.
                img_person.setImageResource(hmap_personImg.get(list_str_voice
                        .get(i)));
                // Only the woman branch sets the heading, and always from the first row, so it is
                // first set at row 0.
                heading.setText(dataList.get(0).heading);
                // With flag 1, the audio-only pass, the bubble turns white and both texts are
                // hidden yet still take their space (INVISIBLE, not GONE). In later passes the
                // English text goes into textView_spn and the Italian into textView_eng.
                if (flag != 1) {
                    txtV_spn.setText(model[0].eng_txt);
                    txtV_eng.setText(model[0].spn_txt);
                } else {
                    speak_layout.setBackgroundResource(R.color.white_color);
                    txtV_eng.setVisibility(View.INVISIBLE);
                    txtV_spn.setVisibility(View.INVISIBLE);
                }

                // tag equals this row's index in dataList, since doInBackground resets it and each
                // update adds one; MyImageClickListener reads it back to find the clip.
                img_sound.setTag(tag);
                img_sound.setOnClickListener(new MyImageClickListener());
                playSound(model[0].sound_name.trim());
                Animation ani = AnimationUtils.loadAnimation(
                        getApplicationContext(), R.anim.fedinn);
                layoutParent.addView(v);
                v.startAnimation(ani);
            }

            else {
                View v = View.inflate(Conversation1_MultiPersons.this,
                        R.layout.conversation_spn_man_layout, null);
                v.setAnimation(null);

                TextView txtV_spn = (TextView) v
                        .findViewById(R.id.textView_spn);
                TextView txtV_eng = (TextView) v
                        .findViewById(R.id.textView_eng);
                ImageView img_sound = (ImageView) v
                        .findViewById(R.id.imgsound_conv_spn2eng);
                ImageView img_person = (ImageView) v
                        .findViewById(R.id.imgperson2);

                RelativeLayout speak_layout = (RelativeLayout) v
                        .findViewById(R.id.speaking_layout);

                img_person.setImageResource(hmap_personImg.get(list_str_voice
                        .get(i)));

                if (flag != 1) {
                    txtV_spn.setText(model[0].eng_txt);
                    txtV_eng.setText(model[0].spn_txt);
                } else {
                    speak_layout.setBackgroundResource(R.color.white_color);
                    txtV_eng.setVisibility(View.INVISIBLE);
                    txtV_spn.setVisibility(View.INVISIBLE);
                }

                img_sound.setTag(tag);
                img_sound.setOnClickListener(new MyImageClickListener());
                playSound(model[0].sound_name.trim());
                Animation ani = AnimationUtils.loadAnimation(
                        getApplicationContext(), R.anim.fedinn);
                layoutParent.addView(v);
                v.startAnimation(ani);

            }

            // Shared count for the whole chapter; for example, 3 of 12 slides gives 3 * 100 / 12 =
            // 25%. Integer division rounds down, and a total of 0 leaves the bar untouched rather
            // than dividing by zero.
            UserInfoConstants.slideCountForChapterProgress++;
            if (UserInfoConstants.totalSlideForChapterProgress != 0) {
                int percent = ((UserInfoConstants.slideCountForChapterProgress * 100)
                        / UserInfoConstants.totalSlideForChapterProgress);
                chapter_progress.setProgress(percent);
                textView_chapProgress_per.setText("" + percent + "%");
            }

            tag++;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);

            if (i >= dataList.size()) {
                Log.d("i", i + " ------------------");
                makingcontinueImageView();
            }
        }

        @Override
        protected Void doInBackground(Void... params1) {
            // The list and the map are rebuilt on each run of the task.
            list_str_voice = new ArrayList<String>();
            list_str_voice.clear();
            // One entry per row, "" for a row with no voice type, so the list lines up with
            // dataList.
            for (ConversationModel model : dataList) {

                list_str_voice.add(model.voice_style != null ? model.voice_style : "");
            }

            hmap_personImg = new HashMap<String, Integer>();
            hmap_personImg.clear();
            // Spaced and unspaced keys such as "male 1" and "male1" give the same picture, and
            // "female" and "female 1" share one too.
            hmap_personImg.put("male 1", R.drawable.male1);
            hmap_personImg.put("male 2", R.drawable.male2);
            hmap_personImg.put("male 3", R.drawable.male3);
            hmap_personImg.put("male 4", R.drawable.male4);

            hmap_personImg.put("female", R.drawable.female1);
            hmap_personImg.put("female 1", R.drawable.female1);
            hmap_personImg.put("female 2", R.drawable.female2);
            hmap_personImg.put("male1", R.drawable.male1);
            hmap_personImg.put("male2", R.drawable.male2);
            // A row with no voice type shows no person: resource 0 leaves the image empty.
            hmap_personImg.put("", 0);

            // Reset before the first publish so the sound icons are tagged from 0 again on each
            // run.
            tag = 0;
            for (ConversationModel model : dataList) {
                // Checked before each row, so after onDestroy the loop ends once the current wait
                // is over.
                if (flagStop)
                    break;
                publishProgress(model);
                // Each row waits for its clip plus half a second: sound_time "4" gives 4 * 1000 +
                // 500 = 4500 ms. sound_time must hold whole seconds as digits, or parseLong
                // throws.
                long_time = Long.parseLong(model.sound_time) * 1000 + 500;
                try {
                    Thread.sleep(long_time);
                    long extra;
                    // A replay tap during the wait sets long_extraTime; the loop keeps sleeping
                    // while requests remain, so the next bubble waits for the replay. A tap
                    // overwrites rather than adds, so two taps in one wait give a single extra
                    // wait.
                    while ((extra = takeExtraTime()) > 0) {
                        Thread.sleep(extra);
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                i++;
                Log.d("i", i + " -----------------");
            }
            return null;
        }
    }

    private void playSound(String sound_name) {
        Log.d("sound_name", sound_name);
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        // Clips are read from Lingosmio/SpnToEng/<chapter>/<name>.mp3 on external storage; for
        // example, chapter "2" and name "a1" give Lingosmio/SpnToEng/2/a1.mp3.
        mediaPlayer = MediaPlayer.create(Conversation1_MultiPersons.this, Uri
                .parse(Environment.getExternalStorageDirectory()
                        + "/Lingosmio/SpnToEng/" + chaptorNo + "/"
                        + sound_name.trim() + ".mp3"));
        // MediaPlayer.create returns null when the file cannot be opened; the row is then shown
        // without sound.
        if (mediaPlayer == null) {
            return;
        }
        mediaPlayer.setVolume(100, 100);
        mediaPlayer.start();
    }

    class MyImageClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // The tag is the row index set in onProgressUpdate.
            int tag = (Integer) v.getTag();
            synchronized (Conversation1_MultiPersons.this) {
                // The replay's length plus 500 ms replaces any pending value (sound_time "3" gives
                // 3500 ms), and it is written under the same monitor as takeExtraTime so the
                // background loop reads it whole.
                long_extraTime = Long
                        .parseLong(dataList.get(tag).sound_time) * 1000 + 500;
            }
            playSound(dataList.get(tag).sound_name.trim());
        }
    }

    /**
     * Replays only; the record stage has no background timer to extend.
     */
    private class MyImageClickListenerForRecordToCompare implements
            View.OnClickListener {

        @Override
        public void onClick(View v) {
            int tag = (Integer) v.getTag();
            playSound(dataList.get(tag).sound_name.trim());
        }
    }

    /**
     * Shows one prompt row and, after its clip, the next row as a record view whose skip button
     * calls this method again. With five rows: the first call shows row 0 and then the record view
     * for row 1; skip shows 2 and 3; the next skip shows row 4, tag becomes 5 and the continue
     * button follows.
     */
    private void recordToCompareConversation() {
        if (tag < dataList.size()) {
            // On the first call tag is aligned with int_firstTime at 0.
            if (int_firstTime == 0) {
                tag = 0;
            }
            View womanView = View.inflate(Conversation1_MultiPersons.this,
                    R.layout.conversation_spn_woman_layout, null);

            TextView txtV_spn = (TextView) womanView
                    .findViewById(R.id.textView_spn);
            TextView txtV_eng = (TextView) womanView
                    .findViewById(R.id.textView_eng);
            ImageView img_sound = (ImageView) womanView
                    .findViewById(R.id.imgsound_conv_spn2eng);

            ImageView img_person = (ImageView) womanView
                    .findViewById(R.id.imgperson1);
            img_person.setImageResource(hmap_personImg.get(list_str_voice
                    .get(int_firstTime)));

            heading.setText(dataList.get(0).heading);

            // Here both texts are always shown, whatever the value of flag.
            txtV_spn.setText(dataList.get(int_firstTime).eng_txt);
            txtV_eng.setText(dataList.get(int_firstTime).spn_txt);

            UserInfoConstants.slideCountForChapterProgress++;
            if (UserInfoConstants.totalSlideForChapterProgress != 0) {
                chapter_progress
                        .setProgress(((UserInfoConstants.slideCountForChapterProgress * 100) / UserInfoConstants.totalSlideForChapterProgress));
                textView_chapProgress_per
                        .setText(""
                                + ((UserInfoConstants.slideCountForChapterProgress * 100) / UserInfoConstants.totalSlideForChapterProgress)
                                + "%");
            }

            img_sound.setTag(tag);
            img_sound
                    .setOnClickListener(new MyImageClickListenerForRecordToCompare());

            Animation ani = AnimationUtils.loadAnimation(
                    getApplicationContext(), R.anim.fedinn);
            layoutParent.addView(womanView);
            womanView.startAnimation(ani);
            playSound(dataList.get(int_firstTime).sound_name.trim());

            // tag now points at the reply row; when there is none, the conversation ends on this
            // prompt.
            tag++;

            if (tag < dataList.size()) {
                // Show the user's reply line once the prompt has finished playing
                womanView.postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        try {

                            // The first increment moves int_firstTime from the prompt to its
                            // reply.
                            int_firstTime++;
                            View recordView = View
                                    .inflate(
                                            Conversation1_MultiPersons.this,
                                            R.layout.conversation_spn_eng_record_to_compare,
                                            null);
                            TextView txtV_spn = (TextView) recordView
                                    .findViewById(R.id.textView5);
                            ImageView imgV_skip = (ImageView) recordView
                                    .findViewById(R.id.skip1);
                            ImageView img_sound = (ImageView) recordView
                                    .findViewById(R.id.imgsound2);
                            ImageView img_record = (ImageView) recordView
                                    .findViewById(R.id.record1);
                            ImageView img_user = (ImageView) recordView
                                    .findViewById(R.id.imgperson_convsation_record);

                            imgV_skip.setImageResource(R.drawable.skip_italian);
                            img_record
                                    .setImageResource(R.drawable.italian_record_comp1);
                            img_user.setImageResource(hmap_personImg
                                    .get(list_str_voice.get(int_firstTime)));

                            Button btn_play = (Button) recordView
                                    .findViewById(R.id.btnplay0);
                            Button btn_stop = (Button) recordView
                                    .findViewById(R.id.btnstop0);

                            // The reply shows only its Italian text for the user to say.
                            txtV_spn.setText(dataList.get(int_firstTime).spn_txt);

                            UserInfoConstants.slideCountForChapterProgress++;
                            if (UserInfoConstants.totalSlideForChapterProgress != 0) {
                                chapter_progress
                                        .setProgress(((UserInfoConstants.slideCountForChapterProgress * 100) / UserInfoConstants.totalSlideForChapterProgress));
                                textView_chapProgress_per
                                        .setText(""
                                                + ((UserInfoConstants.slideCountForChapterProgress * 100) / UserInfoConstants.totalSlideForChapterProgress)
                                                + "%");
                            }

                            // tag is the reply's row index, used by its sound icon.
                            img_sound.setTag(tag);
                            img_sound
                                    .setOnClickListener(new MyImageClickListenerForRecordToCompare());

                            RecordToCompareClickEvent(btn_play, btn_stop,
                                    img_record);
                            skipImageClickEvent(imgV_skip);
                            tag++;
                            Animation ani = AnimationUtils.loadAnimation(
                                    getApplicationContext(), R.anim.fedinn);
                            layoutParent.addView(recordView);
                            recordView.startAnimation(ani);
                            // The second increment moves on to the next prompt, so each pair
                            // advances int_firstTime by two.
                            int_firstTime++;

                        } catch (Exception e) {
                            // Any failure while building the record view closes the activity.
                            e.printStackTrace();
                            finish();
                        }
                    }
                }, Long.parseLong(dataList.get(int_firstTime).sound_time)
                        * 1000 + 500);
            } else {
                makingcontinueImageView();
            }
        }

        else {
            // tag is already past the last row, so only the continue button is added.
            makingcontinueImageView();
        }
    }

    /**
     * Wires one record view's buttons; every view shares outputFile and the activity's single
     * recorder and player.
     */
    private void RecordToCompareClickEvent(final Button btn_play,
            final Button btn_stop, final ImageView img_record) {

        img_record.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startRecording();
                // startRecording leaves the recorder null when it fails, so the buttons keep their
                // state.
                if (myAudioRecorder == null) {
                    return;
                }
                btn_stop.setVisibility(View.VISIBLE);
                btn_play.setVisibility(View.INVISIBLE);
            }
        });

        btn_stop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (myAudioRecorder != null) {
                    try {
                        // MediaRecorder.stop throws a RuntimeException when nothing valid was
                        // recorded, as on a stop right after start; it is caught so release still
                        // runs.
                        myAudioRecorder.stop();
                    } catch (RuntimeException e) {
                        e.printStackTrace();
                    }
                    myAudioRecorder.release();
                    myAudioRecorder = null;
                }

                if (myPlayer != null) {
                    myPlayer.release();
                    myPlayer = null;
                }

                btn_play.setVisibility(View.VISIBLE);
                btn_stop.setVisibility(View.VISIBLE);
            }
        });

        btn_play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playRecording(v);
            }
        });
    }

    private void skipImageClickEvent(final ImageView imgV_skip) {
        imgV_skip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                recordToCompareConversation();
                // Hidden after one use, so each skip button shows the next pair only once.
                v.setVisibility(View.INVISIBLE);
            }
        });
    }

    private void startRecording() {
        try {
            // Releasing the old recorder and the playback player first frees the microphone and
            // the output file before the new recording starts.
            if (myAudioRecorder != null) {
                myAudioRecorder.release();
                myAudioRecorder = null;
            }

            if (myPlayer != null) {
                myPlayer.release();
                myPlayer = null;
            }

            myAudioRecorder = new MediaRecorder();
            // MediaRecorder needs these calls in this order: source, format, encoder, output file,
            // then prepare and start; another order throws.
            myAudioRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            myAudioRecorder
                    .setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
            myAudioRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            myAudioRecorder.setOutputFile(outputFile);

            myAudioRecorder.prepare();
            myAudioRecorder.start();
        } catch (Exception e) {
            e.printStackTrace();
            // Left null on failure, which the record click checks.
            if (myAudioRecorder != null) {
                myAudioRecorder.release();
                myAudioRecorder = null;
            }
        }
    }

    private void playRecording(final View v) {
        try {
            if (myPlayer != null) {
                myPlayer.release();
                myPlayer = null;
            }

            // A new player for each play, reading the single shared recording file.
            myPlayer = new MediaPlayer();
            myPlayer.setDataSource(outputFile);
            myPlayer.prepare();
            myPlayer.start();
            // The button stays disabled for the playback's length, so a 2300 ms recording enables
            // it again after 2300 ms. If setDataSource or prepare throws, for example before any
            // recording exists, this line is skipped and the button stays enabled.
            v.setEnabled(false);
            v.postDelayed(new Runnable() {
                @Override
                public void run() {
                    v.setEnabled(true);
                }
            }, myPlayer.getDuration());
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void makingcontinueImageView() {
        // The button is built once and reused on each stage.
        if (imgV_next == null) {

            imgV_next = new ImageView(Conversation1_MultiPersons.this);
            imgV_next.setBackgroundResource(R.drawable.yellowboxarrow);
            // 200 by 50 pixels, centred, with margins on every side but the left.
            lp = new LinearLayout.LayoutParams(200, 50);
            lp.setMargins(0, 10, 10, 10);
            lp.gravity = Gravity.CENTER;
            imgV_next.setLayoutParams(lp);
            // Each click advances a stage: replay with text, record to compare, then finish
            imgV_next.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    flag = flag + 1;
                    tag = 0;
                    for (int i = 0; i < layoutParent.getChildCount(); i++) {
                        layoutParent.getChildAt(i).clearAnimation();

                    }
                    // Removing every child also detaches imgV_next, which must have no parent
                    // before addView runs on it again, or addView throws.
                    layoutParent.removeAllViews();
                    layoutParent.removeAllViewsInLayout();

                    if (flag == 2) {
                        // The old task has already run to its end; a new instance is needed
                        // because an AsyncTask runs only once.
                        mMyAsyncTask.cancel(true);
                        mMyAsyncTask = new MyAsyncTask();
                        mMyAsyncTask
                                .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                    } else if (flag == 3) {
                        mMyAsyncTask.cancel(true);
                        recordToCompareConversation();
                    } else if (flag == 4) {
                        // Cancelling a task that has finished has no effect; the activity then
                        // closes.
                        mMyAsyncTask.cancel(true);

                        finish();
                    }
                }
            });
        }
        layoutParent.addView(imgV_next, lp);
    }

    /**
     * Reads and clears in one step under the activity's monitor, so each replay request is
     * consumed once.
     */
    private synchronized long takeExtraTime() {
        long extra = long_extraTime;
        long_extraTime = 0;
        return extra;
    }

    @Override
    protected void onDestroy() {
        // Stops the background loop and frees every player and the recorder so none keeps the
        // audio device or the recording file after the activity is gone.
        flagStop = true;
        if (mMyAsyncTask != null) {
            mMyAsyncTask.cancel(true);
        }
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
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Back is handed, with the running task, to Exit_Confirmation_Dialog.showNetworkAlert
        // instead of closing the activity at once.
        Exit_Confirmation_Dialog.showNetworkAlert(this, mMyAsyncTask);
    }
}
