/*
 * Runs the next timed slide of chapter 2, with the same pattern as the previous slide. Four
 * picture-and-text rows are revealed by Handler runnables at 2, 4, 6 and 8 seconds, the next
 * button appears at 10 seconds, and clips 2_8 to 2_11 play at 0, 4, 6 and 8 seconds through one
 * shared mediaplayer field. The fourth step also reveals a tappable image and opens an AlertDialog
 * note about el and la; tapping that image reopens the note. The UserInfoConstants counters drive
 * the progress bar, and the next button moves on to Eng2Spn_Chapter2_4.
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

public class Eng2Spn_Chapter2_3 extends Activity {

    ImageView img, img1, img2, img3, img5,dialogimag;
    ProgressBar chapter_progress;
    TextView textView_chapProgress_per;
    TextView txt, txt1, txt2, txt3, txt4, txt5, txt6, txt7;
    Animation ani, an1, an2;
    TextView imgsound;
    MediaPlayer mediaplayer;
    Button next;
    String[] sound={
            "2.8",
            "2.9",
            "2.10",
           "2.11",
    };
    
/**
 * Raised once by each timed audio runnable, reaching 3 after the 8-second clip begins.
 */
int count=0;
/**
 * Bound to the main thread when the activity is built, so the posted runnables may change views
 * and open the dialog.
 */
Handler handler = new Handler();

    private HashMap<String,String> hmap_TextTranslation; //translated text of UI according to learning lang

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.eng2spn_chapter2_3);

        // The map must hold the keys Chapter and Close; the second labels the popup's button in
        // showPopup.
        hmap_TextTranslation = new TextTranslationAccordingLangToLang().getText(UserInfoConstants.str_learnLang);

        //setting view as per text translation
        ActionBar mActionBar = getActionBar();
        mActionBar.setDisplayShowTitleEnabled(true);
        mActionBar.setTitle("           "+ hmap_TextTranslation.get("Chapter")+" 2");

        next = (Button) findViewById(R.id.button1);
        imgsound =(TextView)findViewById(R.id.textView2);
        // Clip 2_8 starts immediately, before the views are looked up, and is the clip row 1
        // replays.
        playSong1();
        
        img = (ImageView) findViewById(R.id.imageView1);
        // dialogimag and img5 are both found by imageView5, so they refer to one view, and the
        // paired visibility calls below act on it twice. Likewise imgsound and txt share
        // textView2.
        dialogimag = (ImageView) findViewById(R.id.imageView5);
        img1 = (ImageView) findViewById(R.id.imageView2);
        img2 = (ImageView) findViewById(R.id.imageView3);
        img3 = (ImageView) findViewById(R.id.imageView4);
        img5 = (ImageView) findViewById(R.id.imageView5);
        txt = (TextView) findViewById(R.id.textView2);
        txt1 = (TextView) findViewById(R.id.textView4);
        txt4 = (TextView) findViewById(R.id.textView6);
        txt5 = (TextView) findViewById(R.id.textView7);
        txt2 = (TextView) findViewById(R.id.textView3);
        txt3 = (TextView) findViewById(R.id.textView5);
        txt6 = (TextView) findViewById(R.id.textView8);
        txt7 = (TextView) findViewById(R.id.textView9);
       
        //chapter progress bar initialise
        chapter_progress = (ProgressBar) findViewById(R.id.chapter_progress_bar);
        textView_chapProgress_per = (TextView) findViewById(R.id.progress_percent);
        //chapter progress bar increment
        if(savedInstanceState==null)
            UserInfoConstants.slideCountForChapterProgress++;
        // The slide counter is bumped only on a fresh start, not a recreation, and the zero check
        // guards the integer division; for example 5 of 12 slides gives 500 / 12 = 41%.
        if(UserInfoConstants.totalSlideForChapterProgress != 0)
        {
            chapter_progress.setProgress(UserInfoConstants.slideCountForChapterProgress*100/ UserInfoConstants.totalSlideForChapterProgress);
            textView_chapProgress_per.setText(String.valueOf(UserInfoConstants.slideCountForChapterProgress* 100/ UserInfoConstants.totalSlideForChapterProgress)+"%");
        }


        img.setVisibility(View.INVISIBLE);
        img1.setVisibility(View.INVISIBLE);
        img2.setVisibility(View.INVISIBLE);
        img3.setVisibility(View.INVISIBLE);
        img5.setVisibility(View.INVISIBLE);
        dialogimag.setVisibility(View.INVISIBLE);

        txt.setVisibility(View.INVISIBLE);
        txt1.setVisibility(View.INVISIBLE);
        txt2.setVisibility(View.INVISIBLE);
        txt3.setVisibility(View.INVISIBLE);

        txt4.setVisibility(View.INVISIBLE);
        txt5.setVisibility(View.INVISIBLE);
        txt6.setVisibility(View.INVISIBLE);
        txt7.setVisibility(View.INVISIBLE);
        next.setVisibility(View.INVISIBLE);


        // ani animates rows one and three, an1 row two and an2 row four together with the popup
        // image.
        ani = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.trance);
        an1 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.trance1);
        an2 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.trance2);

        LinearLayout linear1 = (LinearLayout) findViewById(R.id.linear1);
        LinearLayout linear2 = (LinearLayout) findViewById(R.id.linear2);
        LinearLayout linear3 = (LinearLayout) findViewById(R.id.linear3);
        LinearLayout linear4 = (LinearLayout) findViewById(R.id.linear4);
        
        // The note can be reopened at any time once its image is visible; each tap builds and
        // shows a new dialog.
        dialogimag.setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View arg0) {
                showPopup();
            }
        });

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
        // At 8 seconds the fourth row, the popup image and the note dialog all appear together,
        // while the timed clip 2_11 starts from the runnable posted below with the same delay.
        handler.postDelayed(new Runnable() {
            public void run() {
                img1.setVisibility(View.VISIBLE);
                img5.setVisibility(View.VISIBLE);
                dialogimag.setVisibility(View.VISIBLE);
                img1.startAnimation(an2);
                dialogimag.startAnimation(an2);
                showPopup();
                txt3.setVisibility(View.VISIBLE);
                txt1.setVisibility(View.VISIBLE);
                txt3.startAnimation(an2);
                txt1.startAnimation(an2);
            }
        }, 8000);
        handler.postDelayed(new Runnable() {
            public void run() {
                next.setVisibility(View.VISIBLE);
            }
        }, 10000);

        // next becomes visible only at 10 seconds, after the note has opened.
        next.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent in = new Intent(getApplicationContext(), Eng2Spn_Chapter2_4.class);
                startActivity(in);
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

        // Here the rows map straight to the clips: row 3 plays 2_10 and row 4 plays 2_11, matching
        // the timed order at 6 and 8 seconds.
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
        
        // Timed clips follow the reveals: 2_9 at 4 s, 2_10 at 6 s and 2_11 at 8 s, each releasing
        // the player of the clip before.
        handler.postDelayed(new Runnable() {
            public void run() {
                count = count +1;
                playSong2();
            }
        }, 4000);
        handler.postDelayed(new Runnable() {
            public void run() {
                count = count +1;
                playSong3();
            }
        }, 6000);
        handler.postDelayed(new Runnable() {
            public void run() {
                count = count +1;
                playSong4();
            }
        }, 8000);
        
    }

    /**
     * Releases the current player unless it is the object held by Exit_Confirmation_Dialog, then
     * creates and starts a fresh one for clip 2_8; the other three methods differ only in the
     * clip.
     */
    private void playSong1() {
        if (mediaplayer != null && mediaplayer != Exit_Confirmation_Dialog.mediaPlayer) mediaplayer.release();
        mediaplayer = MediaPlayer.create(getApplicationContext(), R.raw.chapter2_2_8);
        mediaplayer.setVolume(100, 100);
        mediaplayer.start();
    }

    private void playSong2() {
        if (mediaplayer != null && mediaplayer != Exit_Confirmation_Dialog.mediaPlayer) mediaplayer.release();
        mediaplayer = MediaPlayer.create(getApplicationContext(), R.raw.chapter2_2_9);
        mediaplayer.setVolume(100, 100);
        mediaplayer.start();
    }

    private void playSong3() {
        if (mediaplayer != null && mediaplayer != Exit_Confirmation_Dialog.mediaPlayer) mediaplayer.release();
        mediaplayer = MediaPlayer.create(getApplicationContext(), R.raw.chapter2_2_10);
        mediaplayer.setVolume(100, 100);
        mediaplayer.start();
    }

    private void playSong4() {
        if (mediaplayer != null && mediaplayer != Exit_Confirmation_Dialog.mediaPlayer) mediaplayer.release();
        mediaplayer = MediaPlayer.create(getApplicationContext(), R.raw.chapter2_2_11);
        mediaplayer.setVolume(100, 100);
        mediaplayer.start();
    }


    @Override
    public void onBackPressed() {
        //to show confirmation dialog for exit
       Exit_Confirmation_Dialog.showNetworkAlert(this,handler,mediaplayer);
    }
    

    /**
     * Builds a new dialog on each call, so a tap while one is already open stacks a second copy.
     * Html.fromHtml turns the quot and amp entities in the message into plain quote and ampersand
     * characters.
     */
    private void showPopup() {

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder
                .setMessage(
                        Html.fromHtml(
                      "Remembering the gender by el/la is very useful because one cannot predict the gender of a noun easily, except in the case on living creatures. &quot;El&quot; &amp; &quot;La&quot; both mean &quot;the&quot; we will learn more about them later. " ));


        // The button label comes from the translation map, and clicking it only dismisses the
        // dialog.
        alertDialogBuilder.setPositiveButton(hmap_TextTranslation.get("Close"),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                    }
                });

        AlertDialog dialog = alertDialogBuilder.create();
        dialog.show();

        // The button is fetched only after show(), because the dialog creates its buttons when it
        // is first shown; fetching it earlier would return no button to style.
        Button pbutton = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        pbutton.setBackgroundColor(Color.parseColor("#01579b"));
        pbutton.setTextSize(20);
        pbutton.setTextColor(Color.WHITE);
    }

    @Override
    protected void onDestroy() {
        // Clearing the queue also drops the pending 8-second runnable, so showPopup cannot open a
        // dialog after the activity is gone.
        handler.removeCallbacksAndMessages(null);
        if (mediaplayer != null) mediaplayer.release();
        super.onDestroy();
    }
}
