/*
 * Runs a 32-slide pronunciation lesson in which each slide shows an image, a Thai word, its
 * English word and a heading, and plays a bundled audio clip. The shared counter field indexes
 * every content array in step, so all arrays must keep the same length and order. The next button
 * advances the counter, but it appears only two seconds after each slide is drawn, and it opens
 * the finish screen once the counter passes the last slide. On slides marked "y" the learner can
 * record their voice to one fixed file, stop, and play it back to compare. On other slides a
 * speaker icon replays a second clip instead.
 */
package com.info.lingosmio.ThaiToEng.static_files;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.Environment;
import android.text.Html;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.info.lingosmio.R;
import com.info.lingosmio.ThaiToEng.generic.Finishline_Thai2Eng;
import com.info.lingosmio.constants.ImageUtils;
import com.info.lingosmio.constants.UninstallInit;
import com.info.lingosmio.constants.UserInfoConstants;
import com.info.lingosmio.helper.Exit_Confirmation_Dialog;
import com.info.lingosmio.helper.TextTranslationAccordingLangToLang;
import com.bravovel.notifypassive.UninstallSession;
import com.bravovel.notifypassive.segmentIO.Properties;
import com.bravovel.notifypassive.segmentIO.UninstallAnalytics;

import java.io.IOException;
import java.util.HashMap;

public class Thai2eng_chapter2  extends Activity {
    /**
     * Plays back the learner's own recording from outputFile; it is kept apart from mediaPlayer so
     * lesson clips and playback are released independently.
     */
    private MediaPlayer myPlayer;
    private ProgressBar chapter_progress;
    /**
     * Plays the bundled lesson clips, and playerReset releases it before each new clip.
     */
    private MediaPlayer mediaPlayer;
    private String outputFile = null;
    private String[] arrImage, arrEnglish, arrHindi, arrSound, arrHeading;
    /**
     * Index of the current slide into every content array; it starts at 0 and only the next button
     * increments it.
     */
    private int counter = 0;
    private Animation ani;
    private TextView textView_hindi, textView_english, textView_chapProgress_per, textView_heading;
    private LinearLayout layoutAnimation, layoutNextButton;
    private ImageView imageView, imageViewClickSound;
    private String[] arrClickSound;
    private Button button_next, recordtocompair, stop, play;
    private MediaRecorder myAudioRecorder;
    private String[] arrCompare;
    private HashMap<String, String> hmap_textTranslationThroughLang;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hindi2eng_chapter2);

        // Looks up interface labels for the language the user is learning; the title reads the
        // "Chapter" entry from this map, padded with leading spaces.
        hmap_textTranslationThroughLang = new TextTranslationAccordingLangToLang().getText(UserInfoConstants.str_learnLang);
        ActionBar mActionBar = getActionBar();
        mActionBar.setDisplayShowTitleEnabled(true);
        mActionBar.setTitle("           "+hmap_textTranslationThroughLang.get("Chapter")+" 2");

        //Uninstall analytics
        new UninstallInit(this);
        UninstallAnalytics.with(this)
                .track("Chapter Taken", new Properties().putValue("Thai to English - ANDROID APP", "2"));

        textView_heading=(TextView)findViewById(R.id.textView_heading);
        textView_hindi = (TextView) findViewById(R.id.textView2);
        textView_english = (TextView) findViewById(R.id.textView1);
        layoutAnimation = (LinearLayout) findViewById(R.id.lay_anim);
        layoutNextButton = (LinearLayout) findViewById(R.id.lay_btnNext);
        imageView = (ImageView) findViewById(R.id.imageView1);
        imageViewClickSound = (ImageView) findViewById(R.id.img_sound);
        button_next = (Button) findViewById(R.id.btncontine);
        ani = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.trance);
        outputFile = Environment.getExternalStorageDirectory().getAbsolutePath() + "/javacodegeeksRecording.3gpp";
        recordtocompair = (Button) findViewById(R.id.btnrecord);
        stop = (Button) findViewById(R.id.btnstop);
        play = (Button) findViewById(R.id.btnplay);

        recordtocompair.setBackground(getResources().getDrawable(R.drawable.thai_record_comp));
        chapter_progress = (ProgressBar) findViewById(R.id.chapter_progress_bar);
        textView_chapProgress_per = (TextView) findViewById(R.id.progress_percent);

        // These are shared static counters, so they are reset here so that progress for this
        // chapter starts from zero rather than from a previous chapter's count.
        UserInfoConstants.totalSlideForChapterProgress = 33;
        UserInfoConstants.slideCountForChapterProgress = 0;
        // This recorder is configured but never prepared or started; start() releases it and
        // builds a fresh one on every recording.
        myAudioRecorder = new MediaRecorder();
        myAudioRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        myAudioRecorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
        myAudioRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
        myAudioRecorder.setOutputFile(outputFile);
        imageView.setVisibility(View.VISIBLE);


        // Each entry is passed through Html.fromHtml, so the <br/> tags become line breaks in the
        // heading.
        arrHeading = new String[]{
                "เมื่อโครงสร้างของคำคือ:<br/>ตัวอักษร" +
                " + A" +
                " + ตัวอักษร" +
                " + e." +
                " 'A' ออกเสียงดังนี้",

                " เมื่อโครงสร้างของคำคือ:<br/>ตัวอักษร" +
                        " + A" +
                        " + ตัวอักษร" +
                        " + e." +
                        " 'A' ออกเสียงดังนี้ ",


                "บันทึกเสียงเพื่อเปรียบเทียบ",
                "บันทึกเสียงเพื่อเปรียบเทียบ",
                "บันทึกเสียงเพื่อเปรียบเทียบ",

                "เมื่อโครงสร้างของคำคือ:<br/>ตัวอักษร" +
                        " + A" +
                        " + ตัวอักษร" +
                        " 'A' ออกเสียงดังนี้",

                "เมื่อโครงสร้างของคำคือ:<br/>ตัวอักษร" +
                        " + A" +
                        " + ตัวอักษร" +
                        " 'A' ออกเสียงดังนี้",

                "บันทึกเสียงเพื่อเปรียบเทียบ",
                "บันทึกเสียงเพื่อเปรียบเทียบ",
                "บันทึกเสียงเพื่อเปรียบเทียบ",

                "โดยปกติแล้วถ้าคำขึ้นต้นด้วย A หรือจบด้วย -an, ar,-at, -ant.'A' จะออกเสียงดังนี้",
                "โดยปกติแล้วถ้าคำขึ้นต้นด้วย A หรือจบด้วย -an, ar,-at, -ant.'A' จะออกเสียงดังนี้",
                "บันทึกเสียงเพื่อเปรียบเทียบ",
                "บันทึกเสียงเพื่อเปรียบเทียบ",
                "ในบางกรณี 'a' ออกเสียงดังนี้ด้วย",
                "ในบางกรณี 'a' ออกเสียงดังนี้ด้วย",
                "บันทึกเสียงเพื่อเปรียบเทียบ",
                "บันทึกเสียงเพื่อเปรียบเทียบ",
                "‘B’ ออกเสียงดังนี้",
                "บันทึกเสียงเพื่อเปรียบเทียบ",
                "บันทึกเสียงเพื่อเปรียบเทียบ",
                "ในหลายกรณี ‘d’ ออกเสียงดังนี้",
                "บันทึกเสียงเพื่อเปรียบเทียบ",
                "บันทึกเสียงเพื่อเปรียบเทียบ",
                "'F' ออกเสียงดังนี้",
                "บันทึกเสียงเพื่อเปรียบเทียบ",
                "บันทึกเสียงเพื่อเปรียบเทียบ",
                "บันทึกเสียงเพื่อเปรียบเทียบ",
                "บันทึกเสียงเพื่อเปรียบเทียบ",
                "บันทึกเสียงเพื่อเปรียบเทียบ",
                "บันทึกเสียงเพื่อเปรียบเทียบ",
                "บันทึกเสียงเพื่อเปรียบเทียบ",

        };
        // Clip names for the speaker icon, resolved as raw resources by name; entry i goes with
        // slide i.
        arrClickSound = new String[]{
                "chapter2_2_2_1",
                "chapter2_2_2_1",
                "chapter2_2_2_4",
                "chapter2_2_2_5",
                "chapter2_2_2_6",
                "chapter2_2_2_7",
                "chapter2_2_2_7",
                "chapter2_2_2_10",
                "chapter2_2_2_11",
                "chapter2_2_2_12",
                "chapter2_2_2_13",
                "chapter2_2_2_13",
                "chapter2_2_2_16",
                "chapter2_2_2_17",
                "chapter2_2_2_18",
                "chapter2_2_2_18",
                "chapter2_2_2_21",
                "chapter2_2_2_22",
                "chapter2_2_2_23",
                "chapter2_2_2_25",
                "chapter2_2_2_26",
                "chapter2_2_2_27",
                "chapter2_2_2_29",
                "chapter2_2_2_30",
                "chapter2_2_2_31",
                "chapter2_2_2_33",
                "chapter2_2_2_34",
                "chapter2_2_2_35",
                "chapter2_2_2_36",
                "chapter2_2_2_37",
                "chapter2_2_2_32",
                "chapter2_2_2_24"};
        // Clip names played automatically when slide i appears and when its main image is tapped.
        // For slide 0 this is chapter2_2_2_2, while the speaker icon plays chapter2_2_2_1.
        arrSound = new String[]{
                "chapter2_2_2_2",
                "chapter2_2_2_3",
                "chapter2_2_2_4",
                "chapter2_2_2_5",
                "chapter2_2_2_6",
                "chapter2_2_2_8",
                "chapter2_2_2_9",
                "chapter2_2_2_10",
                "chapter2_2_2_11",
                "chapter2_2_2_12",
                "chapter2_2_2_14",
                "chapter2_2_2_15",
                "chapter2_2_2_16",
                "chapter2_2_2_17",
                "chapter2_2_2_19",
                "chapter2_2_2_20",
                "chapter2_2_2_21",
                "chapter2_2_2_22",
                "chapter2_2_2_24",
                "chapter2_2_2_25",
                "chapter2_2_2_26",
                "chapter2_2_2_28",
                "chapter2_2_2_29",
                "chapter2_2_2_30",
                "chapter2_2_2_32",
                "chapter2_2_2_33",
                "chapter2_2_2_34",
                "chapter2_2_2_35",
                "chapter2_2_2_36",
                "chapter2_2_2_37",
                "chapter2_2_2_32",
                "chapter2_2_2_24"};
        // Drawable names set as the background of the main image for each slide.
        arrImage = new String[]{
                "chapter2_2_2",
                "chapter2_2_3",
                "chapter2_2_4",
                "chapter2_2_5",
                "chapter2_2_6",
                "chapter2_2_8",
                "chapter2_2_9",
                "chapter2_2_10",
                "chapter2_2_11",
                "chapter2_2_12",
                "chapter2_2_14",
                "chapter2_2_15",
                "chapter2_2_16",
                "chapter2_2_17",
                "chapter2_2_19",
                "chapter2_2_20",
                "chapter2_2_21",
                "chapter2_2_22",
                "chapter2_2_24",
                "chapter2_2_25",
                "chapter2_2_26",
                "chapter2_2_28",
                "chapter2_2_29",
                "chapter2_2_30",
                "chapter2_2_32",
                "chapter2_2_33",
                "chapter2_2_34",
                "chapter2_2_35",
                "chapter2_2_36",
                "chapter2_2_37",
                "chapter2_2_32",
                "chapter2_2_24"};
        arrHindi = new String[]{
                "ราคา", "อัตรา", "ประตู", "ช้า", "วันที่", "อ้วน", "แมว",
                "แย่", "เศร้า", "ฝา/หมวก", "ปกติ", "ปกติ", "คนเดียว", "เห็นด้วย", "ถาม", "รถ", "บาร์",
                "ชั้นเรียน", "สวย", "กระเป๋า", "เตียง", "วัน", "แย่", "หมา", "เพื่อน", "พัดลม", "นิ้ว"
                , "หน้า", "พูดคุย", "ล่าสุด/สุดท้าย", "เพื่อน", "สวย"};
        arrEnglish = new String[]{
                "Fare", "Rate", "Gate", "Late", "Date", "Fat", "Cat",
                "Bad", "Sad", "Cap", "Regular", "Normal", "Alone", "Agree",
                "Ask", "Car", "Bar", "Class", "Beautiful", "Bag", "Bed", "Day",
                "Bad", "Dog", "Friend", "Fan", "Finger", "Face"
                , "Chat", "Last", "Friend", "Beautiful"};
        // "y" shows the record button for that slide and hides the speaker icon; "n" does the
        // reverse. For example, slides 0 and 1 are "n" and slide 2 is "y".
        arrCompare = new String[]{"n", "n", "y", "y", "y", "n",
                "n", "y", "y", "y", "n", "n", "y", "y", "n", "n", "y",
                "y", "n", "y", "y", "n", "y", "y", "n", "y", "y",
                "y", "y", "y", "y", "y"};


        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playSound();
            }
        });

        imageViewClickSound.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playSoundImageClick();
            }
        });


        button_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The counter is incremented before the bounds check, so the click after the last
                // slide (index 31) makes it 32, which equals the length and ends the chapter.
                counter++;
                if (counter < arrEnglish.length) {
                    // The button is hidden again so that nextSlideShow's two-second delay controls
                    // when it reappears.
                    layoutNextButton.setVisibility(View.GONE);
                    // A visible stop button is taken to mean a recording may be running, so it is
                    // stopped before leaving the slide. After stop() the recorder is null, so this
                    // call then only releases the playback player.
                    if (myAudioRecorder != null && stop.getVisibility() == View.VISIBLE) {
                        stop(v);
                    }
                    stop.setVisibility(View.INVISIBLE);
                    play.setVisibility(View.INVISIBLE);
                    nextSlideShow();
                } else {
                    // Passes the chapter number as an extra and finishes this activity, so back
                    // from the finish screen does not return to the lesson.
                    Intent in = new Intent(Thai2eng_chapter2.this, Finishline_Thai2Eng.class);
                    in.putExtra("Chapter","2");
                    startActivity(in);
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

        // Draws slide 0 with the counter still at 0.
        nextSlideShow();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Reports the loss of focus to the analytics session on every pause.
        UninstallSession.appFocusChange();
    }

    /**
     * Draws the slide at counter, so counter must be within 0 to 31 when this is called.
     */
    private void nextSlideShow() {
        // The clip starts before the views change, and it is looked up by the same counter as the
        // text and image.
        playSound();
        LinearLayout.LayoutParams parms = new LinearLayout.LayoutParams(ImageUtils.ImageWidth, ImageUtils.ImageHeight);
        imageView.setLayoutParams(parms);

        // Only the literal "y" (in any case) enables recording; any other value shows the speaker
        // icon.
        if (arrCompare[counter].equalsIgnoreCase("y")) {
            recordtocompair.setVisibility(View.VISIBLE);
            imageViewClickSound.setVisibility(View.GONE);
        } else {
            recordtocompair.setVisibility(View.GONE);
            imageViewClickSound.setVisibility(View.VISIBLE);
        }
        textView_heading.setText(Html.fromHtml(arrHeading[counter]));
        textView_hindi.setText(Html.fromHtml(arrHindi[counter]));
        textView_english.setText(arrEnglish[counter]);
        imageView.setBackgroundResource(getResources().getIdentifier(arrImage[counter], "drawable", getPackageName()));
        layoutAnimation.startAnimation(ani);
        // The count is incremented before computing the percentage, so the first slide already
        // counts. With a total of 33, slide 1 gives 100/33 = 3% and slide 32 gives 3200/33 = 96%
        // under integer division.
        UserInfoConstants.slideCountForChapterProgress++;
        // The zero check keeps the division from throwing. Multiplying by 100 before dividing
        // keeps integer division from truncating every value to 0.
        if (UserInfoConstants.totalSlideForChapterProgress != 0) {
            chapter_progress.setProgress((UserInfoConstants.slideCountForChapterProgress * 100) / UserInfoConstants.totalSlideForChapterProgress);
            textView_chapProgress_per.setText(((UserInfoConstants.slideCountForChapterProgress * 100) / UserInfoConstants.totalSlideForChapterProgress) + "%");
        }
        //show the next button after 2 seconds
        layoutAnimation.postDelayed(new Runnable() {
            public void run() {
                layoutNextButton.setVisibility(View.VISIBLE);
            }
        }, 2000);
    }

    /**
     * Any playback of the previous recording is released first, because the new recording
     * overwrites the same outputFile.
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

            // A new recorder is built each time because a MediaRecorder that has been stopped and
            // released cannot be reused. The order is source, format, encoder, file, prepare,
            // start, and MediaRecorder requires this order.
            myAudioRecorder = new MediaRecorder();
            myAudioRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            myAudioRecorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
            myAudioRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            myAudioRecorder.setOutputFile(outputFile);
            myAudioRecorder.prepare();
            myAudioRecorder.start();
            // Play stays hidden while recording so the file being written cannot be opened for
            // playback.
            play.setVisibility(View.INVISIBLE);
            stop.setVisibility(View.VISIBLE);
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Stops and releases the recorder and then releases any playback. The recorder is nulled so
     * that a second call skips the stop.
     */
    public void stop(View view) {
        try {
            if (myAudioRecorder != null) {
                // MediaRecorder.stop throws a RuntimeException when nothing valid was recorded,
                // for example when stop comes right after start. That exception is caught below,
                // and the visibility updates are then skipped.
                myAudioRecorder.stop();
                myAudioRecorder.release();
                myAudioRecorder = null;
            }

            if (myPlayer != null) {
                myPlayer.release();
                myPlayer = null;
            }

            // Stop stays visible after stopping, so the next-button handler will call stop() again
            // when leaving the slide.
            stop.setVisibility(View.VISIBLE);
            play.setVisibility(View.VISIBLE);
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (RuntimeException e) {
            e.printStackTrace();
        }

    }

    /**
     * Replays the learner's last recording from outputFile in a fresh player each time.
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
            // Play is disabled for the clip's duration in milliseconds, which getDuration returns
            // after prepare, so repeated taps cannot restart playback mid-clip.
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

    /**
     * Plays the speaker-icon clip for the current slide. The previous lesson clip is released
     * first so clips never overlap.
     */
    private void playSoundImageClick() {
        playerReset();
        mediaPlayer = MediaPlayer.create(getApplicationContext(), getResources().getIdentifier(arrClickSound[counter], "raw", getPackageName()));
        mediaPlayer.setVolume(100, 100);
        mediaPlayer.start();
    }

    /**
     * Plays the main clip for the current slide; both nextSlideShow and taps on the main image
     * call it.
     */
    private void playSound() {
        playerReset();
        mediaPlayer = MediaPlayer.create(getApplicationContext(), getResources().getIdentifier(arrSound[counter], "raw", getPackageName()));
        mediaPlayer.setVolume(100, 100);
        mediaPlayer.start();
    }

    /**
     * Shared by both clip methods and onDestroy so that only one lesson MediaPlayer is held at a
     * time.
     */
    private void playerReset() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    @Override
    protected void onDestroy() {
        playerReset();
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
        // Replaces the default back behaviour with a confirmation dialog, so back does not close
        // the lesson directly.
        Exit_Confirmation_Dialog.showNetworkAlert(this);
    }
}
