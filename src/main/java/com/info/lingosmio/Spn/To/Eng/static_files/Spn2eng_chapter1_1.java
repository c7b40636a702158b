/*
 * Opens chapter 1 of the Spanish-to-English course: it sets the translated title, records a
 * "Chapter Taken" analytics event, and resets the shared slide counters for a 29-slide chapter
 * before counting itself as slide 1. Half a second after opening it plays a bundled recording.
 * After two seconds it shows Next, which starts Spn2eng_chapter1_2 and finishes this screen. Later
 * chapter screens only increment the counters, so this reset must run first.
 */
package com.info.lingosmio.Spn.To.Eng.static_files;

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

public class Spn2eng_chapter1_1 extends Activity{

	Button next,next2;
	MediaPlayer mediaplayer;
	/**
	 * Set in onDestroy and checked by playsong, because the delayed playback task can still run
	 * after the activity is gone.
	 */
	private boolean destroyed = false;
	String chaptename="1a";
	String sound="1.1";
	ProgressBar chapter_progress;
	TextView textView_chapProgress_per;
	HashMap<String, String> hmap_textTranslationThroughLang;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.spn2eng_chapter1_1);
		// Text Tranlastion Stars
				hmap_textTranslationThroughLang = new TextTranslationAccordingLangToLang()
						.getText(UserInfoConstants.str_learnLang);
		// Text Tranlastion end
		// Show title bar stars
		android.app.ActionBar mActionBar = getActionBar();
		mActionBar.setDisplayShowTitleEnabled(true);
		mActionBar.setTitle("           "
				+ hmap_textTranslationThroughLang.get("Chapter") + " 1");
		// Show titlebar end
		
		// Analytics implementation stars..
					   new UninstallInit(Spn2eng_chapter1_1.this);
					   // The event carries the property value "1" for this chapter.
					   UninstallAnalytics.with(Spn2eng_chapter1_1.this).track("Chapter Taken", 
					                   new Properties().putValue("Spanish to English - ANDROID APP", "1"));
					// Analytics implementation end..

		
		next=(Button)findViewById(R.id.btnnext);
		chapter_progress=(ProgressBar)findViewById(R.id.chapter_progress_bar);
		textView_chapProgress_per=(TextView)findViewById(R.id.progress_percent);
		
		// The count becomes 1 just below, so the bar shows 100/29 = 3 with integer division, and
		// the text reads "3%".
		UserInfoConstants.totalSlideForChapterProgress=29;
		UserInfoConstants.slideCountForChapterProgress=0;
		
		UserInfoConstants.slideCountForChapterProgress++;
		// The check skips the update when the total is 0, avoiding a division by zero.
		if(UserInfoConstants.totalSlideForChapterProgress!=0){
		chapter_progress.setProgress((UserInfoConstants.slideCountForChapterProgress*100)/UserInfoConstants.totalSlideForChapterProgress);
		textView_chapProgress_per.setText(""+((UserInfoConstants.slideCountForChapterProgress*100)/UserInfoConstants.totalSlideForChapterProgress)+"%");
		}
		
		// Kept INVISIBLE until the two-second task reveals it, so it can't be pressed in the first
		// two seconds.
		next.setVisibility(View.INVISIBLE);
		next.postDelayed(new Runnable() {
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
		next.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent in=new Intent(Spn2eng_chapter1_1.this.getApplicationContext(), Spn2eng_chapter1_2.class);
				startActivity(in);
				// Finishing here keeps only the current chapter screen open.
				finish();
			}
		});
		
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		// Reports a focus change to the analytics session each time the screen is paused.
		UninstallSession.appFocusChange();
	}
	@Override
	protected void onDestroy() {
		destroyed = true;
		super.onDestroy();
		// Released after super.onDestroy; the destroyed flag already stops a pending playsong from
		// creating a new player.
		if(mediaplayer!=null){
			mediaplayer.release();
			mediaplayer=null;
		}
	}
	private void playsong() {
		if (destroyed) {
			return;
		}
		// Built with the application context from a raw resource; each call makes a new player.
		mediaplayer=MediaPlayer.create(Spn2eng_chapter1_1.this.getApplicationContext(), R.raw.chapter1_1_1_1);
		mediaplayer.setVolume(100, 100);
		mediaplayer.start();
	}
	@Override
	public void onBackPressed() {
		Exit_Confirmation_Dialog.showNetworkAlert(Spn2eng_chapter1_1.this);
	}
	


}
