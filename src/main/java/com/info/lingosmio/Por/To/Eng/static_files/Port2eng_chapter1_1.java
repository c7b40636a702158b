/*
 * The first slide of chapter 1. It resets the shared chapter progress to a total of 30 and a count
 * of 0, then counts itself as slide 1. A raw sound plays after 500 ms unless the activity has been
 * destroyed, and the next button appears after 2 s. Tapping it opens Port2eng_chapter1_2 and
 * finishes this screen. On creation it also sets up the uninstall tracker and records a "Chapter
 * Taken" analytics event.
 */
package com.info.lingosmio.Por.To.Eng.static_files;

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
import com.info.lingosmio.constants.UninstallInit;
import com.info.lingosmio.constants.UserInfoConstants;
import com.info.lingosmio.helper.Exit_Confirmation_Dialog;
import com.info.lingosmio.helper.TextTranslationAccordingLangToLang;
import com.bravovel.notifypassive.UninstallSession;
import com.bravovel.notifypassive.segmentIO.Properties;
import com.bravovel.notifypassive.segmentIO.UninstallAnalytics;

import java.util.HashMap;

public class Port2eng_chapter1_1 extends Activity {
	String chaptename = "1a";
	String sound = "1.1";
	Button next, next2;
	MediaPlayer mediaplayer;
	/**
	 * Set in onDestroy and checked by the delayed runnable, so no player is created after the
	 * activity is gone.
	 */
	boolean destroyed;
	ProgressBar chapter_progress;
	TextView textView_chapProgress_per;
	private HashMap<String, String> hmap_TextTranslation;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.port2eng_chapter1);
		hmap_TextTranslation = new TextTranslationAccordingLangToLang()
				.getText(UserInfoConstants.str_learnLang);

		ActionBar mActionBar = getActionBar();
		mActionBar.setDisplayShowTitleEnabled(true);
		mActionBar.setTitle("           " + hmap_TextTranslation.get("Chapter")
				+ " 1");

		new UninstallInit(Port2eng_chapter1_1.this);
		
		UninstallAnalytics.with(this).track("Chapter Taken", 
				  new Properties().putValue("Portuguese to English  - ANDROID APP", "1"));

		chapter_progress = (ProgressBar) findViewById(R.id.chapter_progress_bar);
		textView_chapProgress_per = (TextView) findViewById(R.id.progress_percent);

		// This reset must come before the later chapter screens, which only add to the count and
		// divide by this total.
		UserInfoConstants.totalSlideForChapterProgress = 30;
		UserInfoConstants.slideCountForChapterProgress = 0;

		next = (Button) findViewById(R.id.btnnext);
		next.setVisibility(Button.INVISIBLE);

		//CHAPTERPROGRESS BAR CHAGE
		UserInfoConstants.slideCountForChapterProgress++;
		chapter_progress.setProgress(((UserInfoConstants.slideCountForChapterProgress * 100) / UserInfoConstants.totalSlideForChapterProgress));	
		textView_chapProgress_per.setText(String.valueOf((UserInfoConstants.slideCountForChapterProgress * 100) / UserInfoConstants.totalSlideForChapterProgress )+"%");
		
		next.postDelayed(new Runnable() {
			public void run() {
				if (!destroyed)
					playsong();
			}
		}, 500);

		next.postDelayed(new Runnable() {
			public void run() {
				next.setVisibility(Button.VISIBLE);
			}
		}, 2000);

		next.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				Intent in = new Intent(getApplicationContext(),
						Port2eng_chapter1_2.class);

				startActivity(in);
				// Finishing here keeps this slide off the back stack, so the next screen doesn't
				// return to it.
				finish();

			}
		});

	}

	@Override    
    protected void onPause()
	{
        super.onPause();
        UninstallSession.appFocusChange();
	}
	
	private void playsong() {

		// Play sound
		mediaplayer = MediaPlayer.create(getApplicationContext(),
				R.raw.chapter1_1_1_1);
		mediaplayer.setVolume(100, 100);

		mediaplayer.start();

	}// end playSong()

	@Override
	public void onBackPressed() {
		// notify user about not hard close
		Exit_Confirmation_Dialog.showNetworkAlert(this);
	}

	@Override
	protected void onDestroy() {
		// The flag is set before release, so a pending 500 ms runnable that runs afterwards skips
		// playsong.
		destroyed = true;
		if (mediaplayer != null) {
			mediaplayer.release();
			mediaplayer = null;
		}
		super.onDestroy();
	}
}
