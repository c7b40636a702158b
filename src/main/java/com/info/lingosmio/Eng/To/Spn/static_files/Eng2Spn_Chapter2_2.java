/*
 * Runs one timed slide of a chapter 2 lesson. Four picture-and-text rows start hidden, and
 * runnables posted on one Handler reveal them with animations at 2, 4, 6 and 8 seconds, then show
 * the next button at 10 seconds. Audio clips start at 0, 4, 6 and 8 seconds, and every clip goes
 * through the single mediaplayer field by way of the playSong methods. Tapping a row replays that
 * row's clip. The static slide counters in UserInfoConstants drive the progress bar, and the next
 * button opens Eng2Spn_Chapter2_3 and finishes this activity.
 */
package com.info.lingosmio.Eng.To.Spn.static_files;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.info.lingosmio.R;
import com.info.lingosmio.constants.UserInfoConstants;
import com.info.lingosmio.helper.Exit_Confirmation_Dialog;
import com.info.lingosmio.helper.TextTranslationAccordingLangToLang;

import java.util.HashMap;

public class Eng2Spn_Chapter2_2 extends Activity {

    ImageView img, img1, img2, img3;
    ProgressBar chapter_progress;
    TextView textView_chapProgress_per;
    TextView txt, txt1, txt2, txt3, txt4, txt5, txt6, txt7;
    Animation ani, an1, an2;
    TextView imgsound;
    MediaPlayer mediaplayer;
    Button next;
    String[] sound = {
            "2.4",
            "2.5",
            "2.6",
            "2.7",
    };

    /**
     * Raised by each of the three timed audio runnables, so it reaches 3 once the 8-second clip
     * has started.
     */
    int count = 0;
    /**
     * Created while the activity is constructed on the main thread, so every posted runnable runs
     * there and may change views; onDestroy empties its queue.
     */
    Handler handler = new Handler();

    private HashMap<String,String> hmap_TextTranslation; //translated text of UI according to learning lang

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.eng2spn_chapter2_2);

        // Keyed by the learning language held in UserInfoConstants; a missing key makes get return
        // null, which would then appear as text.
        hmap_TextTranslation = new TextTranslationAccordingLangToLang().getText(UserInfoConstants.str_learnLang);

        //setting view as per text translation
        ActionBar mActionBar = getActionBar();
        mActionBar.setDisplayShowTitleEnabled(true);
        // The leading spaces push the title to the right, so a Chapter value X gives the padded
        // text X 2.
        mActionBar.setTitle("           "+ hmap_TextTranslation.get("Chapter")+" 2");

        next = (Button) findViewById(R.id.button1);
        imgsound = (TextView) findViewById(R.id.textView1);
        // The first clip starts at once, before the timed reveals, and is the clip the first row
        // replays when tapped.
        playSong1();

        img = (ImageView) findViewById(R.id.imageView1);
        img1 = (ImageView) findViewById(R.id.imageView2);
        img2 = (ImageView) findViewById(R.id.imageView3);
        img3 = (ImageView) findViewById(R.id.imageView4);
        txt = (TextView) findViewById(R.id.textView2);
        txt1 = (TextView) findViewById(R.id.textView4);
        txt4 = (TextView) findViewById(R.id.textView6);
        txt5 = (TextView) findViewById(R.id.textView7);
        txt2 = (TextView) findViewById(R.id.textView3);
        txt3 = (TextView) findViewById(R.id.textView5);
        txt6 = (TextView) findViewById(R.id.textView8);
        txt7 = (TextView) findViewById(R.id.textView9);



        // Everything starts hidden so the posted runnables can reveal it row by row; the next
        // button stays hidden until every row has appeared.
        img.setVisibility(View.INVISIBLE);
        img1.setVisibility(View.INVISIBLE);
        img2.setVisibility(View.INVISIBLE);
        img3.setVisibility(View.INVISIBLE);

        txt.setVisibility(View.INVISIBLE);
        txt1.setVisibility(View.INVISIBLE);
        txt2.setVisibility(View.INVISIBLE);
        txt3.setVisibility(View.INVISIBLE);

        txt4.setVisibility(View.INVISIBLE);
        txt5.setVisibility(View.INVISIBLE);
        txt6.setVisibility(View.INVISIBLE);
        txt7.setVisibility(View.INVISIBLE);
        next.setVisibility(View.INVISIBLE);


        // Three animations are loaded once and shared: ani for the first and third rows, an1 for
        // the second and an2 for the fourth.
        ani = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.trance);
        an1 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.trance1);
        an2 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.trance2);

        // These rows are the tap targets for replaying audio; their clip mapping is set in the
        // listeners further down.
        LinearLayout linear1 = (LinearLayout) findViewById(R.id.linear1);
        LinearLayout linear2 = (LinearLayout) findViewById(R.id.linear2);
        LinearLayout linear3 = (LinearLayout) findViewById(R.id.linear3);
        LinearLayout linear4 = (LinearLayout) findViewById(R.id.linear4);

        //chapter progress bar initialise
        chapter_progress = (ProgressBar) findViewById(R.id.chapter_progress_bar);
        textView_chapProgress_per = (TextView) findViewById(R.id.progress_percent);
        //chapter progress bar increment
        if(savedInstanceState==null)
            UserInfoConstants.slideCountForChapterProgress++;
        // The counter above is bumped only when savedInstanceState is null, so recreating the
        // activity after a rotation does not count the slide twice. The zero check guards the
        // division, which is in integers and truncates: 3 of 8 slides gives 300 / 8 = 37, shown as
        // 37%.
        if(UserInfoConstants.totalSlideForChapterProgress != 0)
        {
            chapter_progress.setProgress(UserInfoConstants.slideCountForChapterProgress*100/ UserInfoConstants.totalSlideForChapterProgress);
            textView_chapProgress_per.setText(String.valueOf(UserInfoConstants.slideCountForChapterProgress* 100/ UserInfoConstants.totalSlideForChapterProgress)+"%");
        }


        // Every delay is measured from this onCreate, not from the step before, so the steps land
        // 2 seconds apart.
        handler.postDelayed(new Runnable() {
            public void run() {
                img.setVisibility(View.VISIBLE);
                img.startAnimation(ani);
                txt.setVisibility(View.VISIBLE);
                txt2.setVisibility(View.VISIBLE);
                txt.startAnimation(ani);
                txt2.startAnimation(ani);
            }
        }, 2000);

        handler.postDelayed(new Runnable() {
            public void run() {
                img2.setVisibility(View.VISIBLE);
                img2.startAnimation(an1);
                txt4.setVisibility(View.VISIBLE);
                txt5.setVisibility(View.VISIBLE);
                txt4.startAnimation(an1);
                txt5.startAnimation(an1);
            }
        }, 4000);

        handler.postDelayed(new Runnable() {
            public void run() {
                img3.setVisibility(View.VISIBLE);
                img3.startAnimation(ani);
                txt6.setVisibility(View.VISIBLE);
                txt7.setVisibility(View.VISIBLE);
                txt6.startAnimation(ani);
                txt7.startAnimation(ani);
            }
        }, 6000);
        handler.postDelayed(new Runnable() {
            public void run() {
                img1.setVisibility(View.VISIBLE);
                img1.startAnimation(an2);
                txt3.setVisibility(View.VISIBLE);
                txt1.setVisibility(View.VISIBLE);
                txt3.startAnimation(an2);
                txt1.startAnimation(an2);
            }
        }, 8000);
        // Showing next only after the 8-second row keeps the learner from leaving before the whole
        // slide is on screen.
        handler.postDelayed(new Runnable() {
            public void run() {
                next.setVisibility(View.VISIBLE);
            }
        }, 10000);

        next.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent in = new Intent(getApplicationContext(), Eng2Spn_Chapter2_3.class);
                startActivity(in);
                // Finishing removes this slide from the back stack, and its onDestroy cancels any
                // runnables still pending.
                finish();
            }
        });

        linear1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                playSong1();
            }
        });

        linear2.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                playSong2();
            }
        });

        // Row 3 plays clip 2_7 and row 4 plays clip 2_6, the same order the timed audio below uses
        // at 6 and 8 seconds.
        linear3.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                playSong4();
            }
        });

        linear4.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                playSong3();
            }
        });

        // The audio is timed to match the reveals: clip 2_5 with the second row at 4 s, 2_7 with
        // the third at 6 s and 2_6 with the fourth at 8 s. Each new clip cuts off the one before.
        handler.postDelayed(new Runnable() {
            public void run() {
                count = count + 1;
                playSong2();
            }
        }, 4000);
        handler.postDelayed(new Runnable() {
            public void run() {
                count = count + 1;
                playSong4();
            }
        }, 6000);
        handler.postDelayed(new Runnable() {
            public void run() {
                count = count + 1;
                playSong3();
            }
        }, 8000);

    }

    /**
     * Each playSong method releases the current player unless it is the same object stored in
     * Exit_Confirmation_Dialog, then creates, sizes and starts a new one for its raw clip, so only
     * one clip from this slide plays at a time.
     */
    private void playSong1() {
        if (mediaplayer != null && mediaplayer != Exit_Confirmation_Dialog.mediaPlayer) mediaplayer.release();
        mediaplayer = MediaPlayer.create(getApplicationContext(), R.raw.chapter2_2_4);
        mediaplayer.setVolume(100, 100);
        mediaplayer.start();
    }

    private void playSong2() {
        if (mediaplayer != null && mediaplayer != Exit_Confirmation_Dialog.mediaPlayer) mediaplayer.release();
        mediaplayer = MediaPlayer.create(getApplicationContext(), R.raw.chapter2_2_5);
        mediaplayer.setVolume(100, 100);
        mediaplayer.start();
    }

    private void playSong3() {
        if (mediaplayer != null && mediaplayer != Exit_Confirmation_Dialog.mediaPlayer) mediaplayer.release();
        mediaplayer = MediaPlayer.create(getApplicationContext(), R.raw.chapter2_2_6);
        mediaplayer.setVolume(100, 100);
        mediaplayer.start();
    }

    private void playSong4() {
        if (mediaplayer != null && mediaplayer != Exit_Confirmation_Dialog.mediaPlayer) mediaplayer.release();
        mediaplayer = MediaPlayer.create(getApplicationContext(), R.raw.chapter2_2_7);
        mediaplayer.setVolume(100, 100);
        mediaplayer.start();
    }


    @Override
    public void onBackPressed() {
        //to show confirmation dialog for exit
       Exit_Confirmation_Dialog.showNetworkAlert(this,handler,mediaplayer);
    }

    /**
     * Removing all callbacks first stops a pending reveal or clip from running on a destroyed
     * activity; the player is released afterwards.
     */
    @Override
    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        if (mediaplayer != null) mediaplayer.release();
        super.onDestroy();
    }
}
