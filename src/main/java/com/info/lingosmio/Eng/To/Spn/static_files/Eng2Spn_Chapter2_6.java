/*
 * Runs a timed Chapter 2 slide on noun gender: four groups of images and text animate in one after
 * another, each paired with its own audio clip, and a grammar note pops up in a dialog. onCreate
 * hides every view, then posts a timeline on the handler: groups appear at 2, 4, 6 and 8 seconds,
 * clips two to four start at 4, 6 and 8 seconds, the note opens with the fourth group, and the
 * next button shows at 10 seconds to open Eng2Spn_Chapter2_7. The four playSong methods share one
 * mediaplayer field, tapping a group replays its clip, and onDestroy cancels the timeline before
 * releasing the player.
 */
package com.info.lingosmio.Eng.To.Spn.static_files;

import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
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
import com.info.lingosmio.constants.UserInfoConstants;
import com.info.lingosmio.helper.Exit_Confirmation_Dialog;
import com.info.lingosmio.helper.TextTranslationAccordingLangToLang;

import java.util.HashMap;

public class Eng2Spn_Chapter2_6 extends Activity {

    Button next;
    Animation ani, an1, an2;
    ImageView img1, img2, img3, img, img5;
    TextView imgsound;
    MediaPlayer mediaplayer;
    ImageView dialogimag;
    String[] sound = { "2.23", "2.30", "2.22", "2.44" };
    TextView txt, txt1, txt2, txt3, txt4, txt5, txt6, txt7;
    int count = 0;

    Handler handler = new Handler();
    private HashMap<String, String> hmap_TextTranslation;
    ProgressBar chapter_progress;
    TextView textView_chapProgress_per;
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.eng2spn_chapter2_6);

        hmap_TextTranslation = new TextTranslationAccordingLangToLang().getText(UserInfoConstants.str_learnLang);
        ActionBar mActionBar = getActionBar();
        mActionBar.setDisplayShowTitleEnabled(true);
        mActionBar.setTitle("           " + hmap_TextTranslation.get("Chapter") + " 2");
        next = (Button) findViewById(R.id.button1);
        imgsound = (TextView) findViewById(R.id.textView1);
        // The first clip starts before any view is looked up; it is the only clip not tied to a
        // timer.
        playSong1();

        img = (ImageView) findViewById(R.id.imageView1);
        dialogimag = (ImageView) findViewById(R.id.imageView5);
        img1 = (ImageView) findViewById(R.id.imageView2);
        img2 = (ImageView) findViewById(R.id.imageView3);
        img3 = (ImageView) findViewById(R.id.imageView4);
        // img5 and dialogimag both resolve to R.id.imageView5, so they are the same view and are
        // made visible together at 8000 ms.
        img5 = (ImageView) findViewById(R.id.imageView5);

        txt = (TextView) findViewById(R.id.textView2);

        txt1 = (TextView) findViewById(R.id.textView4);
        txt4 = (TextView) findViewById(R.id.textView6);
        txt5 = (TextView) findViewById(R.id.textView7);
        txt2 = (TextView) findViewById(R.id.textView3);
        txt3 = (TextView) findViewById(R.id.textView5);
        txt6 = (TextView) findViewById(R.id.textView8);
        txt7 = (TextView) findViewById(R.id.textView9);
        // Everything starts INVISIBLE so the timed steps below can reveal it; INVISIBLE keeps each
        // view's layout space, so revealing one does not shift the others.
        img.setVisibility(View.INVISIBLE);
        img1.setVisibility(View.INVISIBLE);
        img2.setVisibility(View.INVISIBLE);
        img3.setVisibility(View.INVISIBLE);
        img5.setVisibility(View.INVISIBLE);

        txt.setVisibility(View.INVISIBLE);
        txt1.setVisibility(View.INVISIBLE);
        txt2.setVisibility(View.INVISIBLE);
        txt3.setVisibility(View.INVISIBLE);
        txt4.setVisibility(View.INVISIBLE);
        txt5.setVisibility(View.INVISIBLE);
        txt6.setVisibility(View.INVISIBLE);
        txt7.setVisibility(View.INVISIBLE);

        next.setVisibility(View.INVISIBLE);
        dialogimag.setVisibility(View.INVISIBLE);

        /** animation */
        ani = AnimationUtils.loadAnimation(getApplicationContext(),
                R.anim.trance);
        an1 = AnimationUtils.loadAnimation(getApplicationContext(),
                R.anim.trance1);
        an2 = AnimationUtils.loadAnimation(getApplicationContext(),
                R.anim.trance2);

        LinearLayout linear1 = (LinearLayout) findViewById(R.id.linear1);
        LinearLayout linear2 = (LinearLayout) findViewById(R.id.linear2);
        LinearLayout linear3 = (LinearLayout) findViewById(R.id.linear3);
        LinearLayout linear4 = (LinearLayout) findViewById(R.id.linear4);

        /*** Chapter progress bar */
        chapter_progress = (ProgressBar) findViewById(R.id.chapter_progress_bar);
        textView_chapProgress_per = (TextView)findViewById(R.id.progress_percent);

        // Fresh creation only: a restored instance does not advance the shared slide counter
        // again.
        if(savedInstanceState==null)
            UserInfoConstants.slideCountForChapterProgress++;
        // Integer percentage with a zero-total guard, e.g. 5 of 8 slides gives 500/8 = 62%.
        if (UserInfoConstants.totalSlideForChapterProgress!=0) {
            chapter_progress.setProgress((UserInfoConstants.slideCountForChapterProgress * 100)/(UserInfoConstants.totalSlideForChapterProgress));
            textView_chapProgress_per.setText(((UserInfoConstants.slideCountForChapterProgress * 100) / (UserInfoConstants.totalSlideForChapterProgress))+"%");
        }
        // Tapping the image opens the same note dialog that is shown automatically at 8000 ms.
        dialogimag.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                showPopup();
            }

        });
        // Every delay in the timeline is measured from this point in onCreate, not from the
        // previous step, so 2000, 4000, 6000, 8000 and 10000 ms give a step every two seconds, and
        // changing one delay does not move the rest.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {

                /** 1st part */
                img.setVisibility(View.VISIBLE);
                img.startAnimation(ani);
                txt.setVisibility(View.VISIBLE);
                txt2.setVisibility(View.VISIBLE);
                txt.startAnimation(ani);
                txt2.startAnimation(ani);


            }
        }, 2000);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {

                /** 2nd part */
                img2.setVisibility(View.VISIBLE);
                img2.startAnimation(an1);
                txt4.setVisibility(View.VISIBLE);
                txt5.setVisibility(View.VISIBLE);
                txt4.startAnimation(an1);
                txt5.startAnimation(an1);


            }
        }, 4000);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {

                /** 3rd part */
                img3.setVisibility(View.VISIBLE);
                img3.startAnimation(ani);
                txt6.setVisibility(View.VISIBLE);
                txt7.setVisibility(View.VISIBLE);
                txt6.startAnimation(ani);
                txt7.startAnimation(ani);


            }
        }, 6000);
        // Besides revealing the fourth group, this step opens the note dialog itself, so it
        // appears without a tap.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {

                img1.setVisibility(View.VISIBLE);
                img5.setVisibility(View.VISIBLE);
                img1.startAnimation(an2);
                dialogimag.setVisibility(View.VISIBLE);
                dialogimag.startAnimation(an2);
                showPopup();
                txt3.setVisibility(View.VISIBLE);
                txt1.setVisibility(View.VISIBLE);
                txt3.startAnimation(an2);
                txt1.startAnimation(an2);
            }
        }, 8000);
        // The next button comes last, two seconds after the dialog step.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                next.setVisibility(View.VISIBLE);


            }
        }, 10000);
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishing after starting the next slide removes this one from the back stack.
                Intent in = new Intent(getApplicationContext(),Eng2Spn_Chapter2_7.class);
                startActivity(in);
                finish();

            }
        });
        // Each group's layout replays only its own clip: linear1 with playSong1 through linear4
        // with playSong4.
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
        linear3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playSong3();
            }
        });
        linear4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playSong4();
            }
        });

        // The clip timers reuse the delays of the reveal steps so each clip starts as its group
        // appears; being posted later, each runs no earlier than the reveal with the same delay.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                count++;
                playSong2();
            }
        }, 4000);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                count++;
                playSong3();
            }
        }, 6000);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                count++;
                playSong4();
            }
        }, 8000);
    }
    private void playSong1() {

        // The four playSong methods differ only in the raw resource; each frees the outgoing
        // player unless it is the object in Exit_Confirmation_Dialog.mediaPlayer, so a tap
        // mid-clip cuts the current clip off.
        if (mediaplayer != null && mediaplayer != Exit_Confirmation_Dialog.mediaPlayer) mediaplayer.release();
        mediaplayer = MediaPlayer.create(getApplicationContext(),R.raw.chapter2_2_23);
        mediaplayer.setVolume(100, 100);
        mediaplayer.start();

    }
    private void playSong2() {


        if (mediaplayer != null && mediaplayer != Exit_Confirmation_Dialog.mediaPlayer) mediaplayer.release();
        mediaplayer = MediaPlayer.create(getApplicationContext(),R.raw.chapter2_2_30);
        mediaplayer.setVolume(100, 100);
        mediaplayer.start();

    }
    private void playSong3() {


        if (mediaplayer != null && mediaplayer != Exit_Confirmation_Dialog.mediaPlayer) mediaplayer.release();
        mediaplayer = MediaPlayer.create(getApplicationContext(),R.raw.chapter2_2_22);
        mediaplayer.setVolume(100, 100);
        mediaplayer.start();


    }
    private void playSong4() {


        if (mediaplayer != null && mediaplayer != Exit_Confirmation_Dialog.mediaPlayer) mediaplayer.release();
        mediaplayer = MediaPlayer.create(getApplicationContext(),R.raw.chapter2_2_44);
        mediaplayer.setVolume(100, 100);
        mediaplayer.start();


    }
    @Override
    public void onBackPressed(){
        // Back presses do not close the slide directly; the current player and the handler are
        // passed to Exit_Confirmation_Dialog.showNetworkAlert instead.
        Exit_Confirmation_Dialog.showNetworkAlert(this, handler, mediaplayer);

    }

    /**
     * Builds a new dialog on each call; the close button's label comes from the translation map,
     * while the note text is fixed English passed through Html.fromHtml.
     */
    private void showPopup() {


        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);

        // set dialog message
        alertDialogBuilder.setMessage(Html.fromHtml("Not all nouns end with o and a, sometimes one just has to remember the gender."));

        alertDialogBuilder.setPositiveButton(hmap_TextTranslation.get("Close"), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog,int id) {
                // if this button is clicked, just close
                // the dialog box and do nothing
                dialog.dismiss();
            }
        });

        // create alert dialog
        final AlertDialog dialog =alertDialogBuilder.create();

        // show it
        dialog.show();
        // Dialog buttons exist only once show() has run, so the styling must follow it; getButton
        // would return null before that.
        Button pbutton = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        pbutton.setBackgroundColor(Color.parseColor("#01579b"));
        pbutton.setTextSize(20);
        pbutton.setTextColor(Color.WHITE);
    }

    @Override
    protected void onDestroy() {
        // A null token removes all pending runnables, so none of the timed steps, including the
        // one that opens the dialog, runs after the activity is destroyed.
        handler.removeCallbacksAndMessages(null);
        if (mediaplayer != null) mediaplayer.release();
        super.onDestroy();
    }
}
