/*
 * Second screen of chapter 1. It adds one to the shared progress count without resetting it and
 * relies on the total that Italian2eng_chapter1_1 set. After that screen the count is 2, giving
 * 200/29 = 6%. It plays the same raw sound resource as the first screen after 500 ms and shows
 * Next after 2000 ms. Next opens Italian2eng_chapter1_3 and finishes this screen.
 */
package com.info.lingosmio.Italian.to.eng.static_files;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.info.lingosmio.R;
import com.info.lingosmio.constants.UserInfoConstants;
import com.info.lingosmio.helper.Exit_Confirmation_Dialog;
import com.info.lingosmio.helper.TextTranslationAccordingLangToLang;

import java.util.HashMap;

@SuppressWarnings({ "unused", "deprecation" })
public class Italian2eng_chapter1_2 extends Activity {
	private Button next;
	private MediaPlayer mediaplayer;
	private Runnable playRunnable;
	private ProgressBar chapter_progress;
    private TextView textView_chapProgress_per;
    private HashMap<String, String> hmap_textTranslationThroughLang;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.italian2eng_chapter1_2);
		hmap_textTranslationThroughLang=new TextTranslationAccordingLangToLang().getText(UserInfoConstants.str_learnLang);
		ActionBar mActionBar = getActionBar();
		mActionBar.setDisplayShowTitleEnabled(true);
		mActionBar.setTitle("           "+hmap_textTranslationThroughLang.get("Chapter")+" 1");
		
		next = (Button) findViewById(R.id.btnnext);
		next.setVisibility(View.INVISIBLE);
		chapter_progress=(ProgressBar)findViewById(R.id.chapter_progress_bar);
        textView_chapProgress_per=(TextView)findViewById(R.id.progress_percent);
        
        // No reset happens here, so the value depends on the screens shown before this one in the
        // chapter.
        UserInfoConstants.slideCountForChapterProgress++;
        
        // If this screen opens before any screen has set a total, the total is still 0 and the
        // progress views are left unchanged.
        if(UserInfoConstants.totalSlideForChapterProgress!=0){
        chapter_progress.setProgress((UserInfoConstants.slideCountForChapterProgress * 100 / UserInfoConstants.totalSlideForChapterProgress));
        textView_chapProgress_per.setText((UserInfoConstants.slideCountForChapterProgress * 100 / UserInfoConstants.totalSlideForChapterProgress) + "%");
        }
		
		
		// The stored runnable is the one onDestroy removes.
		next.postDelayed(playRunnable = new Runnable() {
			
			@Override
			public void run() {
			      playsong();
			}
		}, 500);
		next.postDelayed(new Runnable() {
			
			@Override
			public void run() {
				next.setVisibility(View.VISIBLE);
				
			}
		}, 2000);
		
		// findViewById returns the same button again, so the listener goes on the view the delayed
		// runnables already use.
		next = (Button) findViewById(R.id.btnnext);
		next.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The current screen is finished after launching the next one, so Back from the
				// next screen does not return here.
				Intent in = new Intent(getApplicationContext(),Italian2eng_chapter1_3.class);
				startActivity(in);
				finish();
			}
		});
		
	}

		private void playsong()
		{
			// Uses R.raw.chapter1_1_1_1, the same resource as the first chapter screen, and
			// creates a new player on each call.
			mediaplayer=MediaPlayer.create(getApplicationContext(), R.raw.chapter1_1_1_1);
        	mediaplayer.setVolume(100, 100);
     		mediaplayer.start();
		}
       		
        @Override
        protected void onDestroy() {
            // Cancelling the pending sound means a screen closed within 500 ms never starts
            // playback.
            next.removeCallbacks(playRunnable);
            if (mediaplayer != null) {
                mediaplayer.release();
                mediaplayer = null;
            }
            super.onDestroy();
        }

        @Override
    	public void onBackPressed() {
            // Back shows the exit confirmation dialog instead of closing the screen.
            Exit_Confirmation_Dialog.showNetworkAlert(this);
    	}
}
