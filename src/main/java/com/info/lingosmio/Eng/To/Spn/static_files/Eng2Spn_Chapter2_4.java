/*
 * Shows one Chapter 2 slide that plays a single audio clip on arrival, replays it when the heading
 * is tapped, and reveals a next button after two seconds that moves on to Eng2Spn_Chapter2_5.
 * onCreate sets the translated action bar title, advances the chapter-wide slide counter kept in
 * UserInfoConstants and turns it into a percentage, then starts playback. The mediaplayer field is
 * shared by playSong, onBackPressed and onDestroy: each replay swaps in a new player, back presses
 * pass the current one to Exit_Confirmation_Dialog, and destruction releases it.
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

public class Eng2Spn_Chapter2_4 extends Activity {
    Button next4;
    MediaPlayer mediaplayer;
    TextView span_head;
    String[] sound = {"2.16"};
    Handler handler = new Handler();
    private HashMap<String, String> hmap_TextTranslation;

    ProgressBar chapter_progress;
    TextView textView_chapProgress_per;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.eng2spn_chapter2_4);

        hmap_TextTranslation = new TextTranslationAccordingLangToLang().getText(UserInfoConstants.str_learnLang);
        ActionBar mActionBar = getActionBar();
        mActionBar.setDisplayShowTitleEnabled(true);
        mActionBar.setTitle("           " + hmap_TextTranslation.get("Chapter") + " 2");

        next4 = (Button)findViewById(R.id.next4);
        span_head = (TextView) findViewById(R.id.span_head);
        next4.setVisibility(View.INVISIBLE);

        /*** Chapter progress bar */
        chapter_progress = (ProgressBar) findViewById(R.id.chapter_progress_bar);
        textView_chapProgress_per = (TextView)findViewById(R.id.progress_percent);

        // Counts the slide only on a fresh start; a recreated activity (for example after
        // rotation) arrives with a saved state and must not add to the shared counter a second
        // time.
        if(savedInstanceState==null)
            UserInfoConstants.slideCountForChapterProgress++;
        // Guards the division, so with a total of zero no progress is shown; integer division
        // truncates, so 3 slides of 20 gives 300/20 = 15%, and 1 of 3 gives 33%.
        if (UserInfoConstants.totalSlideForChapterProgress!=0) {
            chapter_progress.setProgress((UserInfoConstants.slideCountForChapterProgress * 100)/(UserInfoConstants.totalSlideForChapterProgress));
            textView_chapProgress_per.setText(((UserInfoConstants.slideCountForChapterProgress * 100) / (UserInfoConstants.totalSlideForChapterProgress))+"%");
        }
        playSong();
        span_head.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playSong();
            }
        });
        // The next button only appears 2000 ms after creation; until then the slide cannot be left
        // through it.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                next4.setVisibility(View.VISIBLE);
            }
        }, 2000);
        next4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishing right after starting the next slide removes this one from the back
                // stack, so backing out of the next slide does not return here.
                Intent in = new Intent(getApplicationContext(),Eng2Spn_Chapter2_5.class);
                startActivity(in);
                finish();

            }
        });
    }
    private void playSong() {

        // Releases the previous clip before creating the new one so replays do not overlap, but
        // skips the release when that player is the same object held in
        // Exit_Confirmation_Dialog.mediaPlayer.
        if (mediaplayer != null && mediaplayer != Exit_Confirmation_Dialog.mediaPlayer) mediaplayer.release();
        mediaplayer = MediaPlayer.create(getApplicationContext(), R.raw.chapter2_2_16);
        mediaplayer.setVolume(100, 100);
        mediaplayer.start();

    }
    @Override
    public void onBackPressed() {
        Exit_Confirmation_Dialog.showNetworkAlert(this, handler, mediaplayer);

    }

    @Override
    protected void onDestroy() {
        // Frees the player's native resources when the activity goes away.
        if (mediaplayer != null) mediaplayer.release();
        super.onDestroy();
    }
}
