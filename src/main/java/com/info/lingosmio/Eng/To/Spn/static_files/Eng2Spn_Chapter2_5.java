/*
 * Shows a Chapter 2 slide with two phrases, each tied to its own audio clip: the first clip plays
 * at once, the second after two seconds, and tapping either phrase replays its clip. A next button
 * appears after four seconds and opens Eng2Spn_Chapter2_6, closing this slide. The chapter
 * progress counter in UserInfoConstants is advanced and displayed the same way as on the other
 * slides. Both playback methods share the single mediaplayer field, so each new clip replaces the
 * one before it, and onDestroy cancels the pending timers before releasing that player.
 */
package com.info.lingosmio.Eng.To.Spn.static_files;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.info.lingosmio.R;
import com.info.lingosmio.constants.UserInfoConstants;
import com.info.lingosmio.helper.Exit_Confirmation_Dialog;
import com.info.lingosmio.helper.TextTranslationAccordingLangToLang;

import java.util.HashMap;

public class Eng2Spn_Chapter2_5 extends Activity {

    Button next5;
    MediaPlayer mediaplayer;
    String[] sound = { "2.17","2.18"};
    int count = 0;
    Handler handler = new Handler();
    TextView texte1, texte2;
    private HashMap<String, String> hmap_TextTranslation;
    ProgressBar chapter_progress;
    TextView textView_chapProgress_per;
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.eng2spn_chapter2_5);

        hmap_TextTranslation = new TextTranslationAccordingLangToLang().getText(UserInfoConstants.str_learnLang);
        ActionBar mActionBar = getActionBar();
        mActionBar.setDisplayShowTitleEnabled(true);
        mActionBar.setTitle("           " + hmap_TextTranslation.get("Chapter") + " 2");
        next5 = (Button)findViewById(R.id.next5);
        texte1 = (TextView)findViewById(R.id.art_txt1);
        texte2 = (TextView)findViewById(R.id.art_txt2);
        next5.setVisibility(View.INVISIBLE);
        /*** Chapter progress bar */
        chapter_progress = (ProgressBar) findViewById(R.id.chapter_progress_bar);
        textView_chapProgress_per = (TextView)findViewById(R.id.progress_percent);

        // Only a first creation counts the slide; a restored instance leaves the shared counter
        // where it was.
        if(savedInstanceState==null)
            UserInfoConstants.slideCountForChapterProgress++;
        // Percent is slideCount*100/total in integer math, e.g. 7 of 12 gives 700/12 = 58; a total
        // of 0 skips the display rather than divide by zero.
        if (UserInfoConstants.totalSlideForChapterProgress!=0) {
            chapter_progress.setProgress((UserInfoConstants.slideCountForChapterProgress * 100)/(UserInfoConstants.totalSlideForChapterProgress));
            textView_chapProgress_per.setText(((UserInfoConstants.slideCountForChapterProgress * 100) / (UserInfoConstants.totalSlideForChapterProgress))+"%");
        }
        playSong1();
        // The second clip is scheduled 2000 ms in; it goes through playSong2, which releases the
        // first clip's player if that is still the current one.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                count++;
                playSong2();
            }
        }, 2000);
        texte1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playSong1();
            }
        });
        texte2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playSong2();
            }
        });
        // Next appears at 4000 ms, two seconds after the second clip has been started.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                next5.setVisibility(View.VISIBLE);
            }
        }, 4000);
        next5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent in = new Intent(getApplicationContext(),Eng2Spn_Chapter2_6.class);
                startActivity(in);
                finish();

        }
    });
    }
    private void playSong1() {

        // Both playback methods follow the same release rule: the outgoing player is freed unless
        // it is the object stored in Exit_Confirmation_Dialog.mediaPlayer.
        if (mediaplayer != null && mediaplayer != Exit_Confirmation_Dialog.mediaPlayer) mediaplayer.release();
        mediaplayer = MediaPlayer.create(getApplicationContext(),R.raw.chapter2_2_17);
        mediaplayer.setVolume(100, 100);
        mediaplayer.start();

    }
    private void playSong2() {

        if (mediaplayer != null && mediaplayer != Exit_Confirmation_Dialog.mediaPlayer) mediaplayer.release();
        mediaplayer = MediaPlayer.create(getApplicationContext(),R.raw.chapter2_2_18);
        mediaplayer.setVolume(100, 100);
        mediaplayer.start();

    }
    @Override
    public void onBackPressed(){
        Exit_Confirmation_Dialog.showNetworkAlert(this, handler, mediaplayer);

    }

    @Override
    protected void onDestroy() {
        // Dropping every pending runnable first (a null token matches all) stops the delayed
        // playSong2 and the button reveal from running after the activity is gone; only then is
        // the player released.
        handler.removeCallbacksAndMessages(null);
        if (mediaplayer != null) mediaplayer.release();
        super.onDestroy();
    }
}
