/*
 * Shows the first screen of chapter 1, with a fixed English alphabet heading and a vowel note, and
 * starts the chapter's progress count. onCreate resets the shared counters to 0 of 29 slides and
 * counts this screen. It also records a "Chapter Taken" event, plays a bundled sound after 500 ms
 * and shows the next button after 2000 ms. The button opens Hindi2eng_chapter1_2 and finishes this
 * screen.
 */
package com.info.lingosmio.Hindi.To.Eng.static_files;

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

public class Hindi2eng_chapter1_1 extends Activity  {

	
	Button next,next2;
	TextView textView_heading;
	TextView textView_Hindi;

	
	
	String chaptename="1a";
	String sound="1.1";
	

	
	
	ProgressBar chapter_progress;
	TextView textView_chapProgress_per;
	 HashMap<String, String> hmap_TextTranslation;
	 MediaPlayer mediaplayer;
	Runnable playRunnable;
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.port2eng_chapter1);
		
		
		
		
		hmap_TextTranslation= new TextTranslationAccordingLangToLang().getText(UserInfoConstants.str_learnLang);
		
		ActionBar mActionBar = getActionBar();
		mActionBar.setDisplayShowTitleEnabled(true);
		mActionBar.setTitle("           "+ hmap_TextTranslation.get("Chapter") + " 1");
	
				new UninstallInit(Hindi2eng_chapter1_1.this);
				
				UninstallAnalytics.with(Hindi2eng_chapter1_1.this).track("Chapter Taken",new Properties().putValue("Hindi to English - ANDROID APP","1"));
	
				
		
		textView_heading=(TextView)findViewById(R.id.textView1);
		textView_Hindi=(TextView)findViewById(R.id.textView5);
		

		chapter_progress=(ProgressBar)findViewById(R.id.chapter_progress_bar);
		textView_chapProgress_per=(TextView)findViewById(R.id.progress_percent);
		
		// Starting chapter 1 resets the shared counters, so this screen makes the count 1, shown
		// as 100/29 = 3%; later screens and Vocab1 add to it.
		UserInfoConstants.totalSlideForChapterProgress = 29;
		UserInfoConstants.slideCountForChapterProgress = 0;
		
		
		textView_heading.setText("English Alphabet"+System.getProperty("line.separator")+"(इंग्लिश अल्फाबेट)");
		textView_Hindi.setText("The vowels are A,E,I,O,U and the rest are consonants."+System.getProperty("line.separator")+"केवल A,E,I,O,U स्वर हैं एवं बाकी अल्फाबेट व्यंजन हैं।");
				
		next=(Button)findViewById(R.id.btnnext);
		next.setVisibility(View.INVISIBLE);
		
		
		
		UserInfoConstants.slideCountForChapterProgress++;
		chapter_progress
				.setProgress(UserInfoConstants.slideCountForChapterProgress
						* 100
						/ UserInfoConstants.totalSlideForChapterProgress);
		textView_chapProgress_per
				.setText(UserInfoConstants.slideCountForChapterProgress
						* 100
						/ UserInfoConstants.totalSlideForChapterProgress
						+ "%");
		
		// playRunnable is kept so that onDestroy can cancel the sound if the screen closes within
		// 500 ms.
		next.postDelayed(playRunnable = new Runnable() {
			public void run() {
				playsong();
			}
		}, 500);
		next.postDelayed(new Runnable() {
			public void run() {
			       next.setVisibility(View.VISIBLE);
			}
		}, 2000);
		
		
		next.setOnClickListener(new View.OnClickListener() {
			  	  
			@Override
			public void onClick(View v) {
				
				// finish() takes this screen off the back stack, so going back from the next
				// screen does not return here.
				Intent in = new Intent(getApplicationContext(),Hindi2eng_chapter1_2.class);
	    		startActivity(in);     
	    		finish();
	   
				
			}
		});
    	
	}



	@Override
	protected void onPause() {
		
		super.onPause();
		// UninstallSession is told of the focus change every time the screen pauses.
		UninstallSession.appFocusChange();
	}
	

	/**
	 * Plays the bundled raw sound at full volume; its only caller is playRunnable, which runs
	 * once.
	 */
	private void playsong() {

		mediaplayer=MediaPlayer.create(getApplicationContext(), R.raw.chapter1_1_1_1);   
		mediaplayer.setVolume(100,100);
		
		
		mediaplayer.start();
		
	}
	
	 
	
	@Override
	public void onBackPressed()
	{
		
		Exit_Confirmation_Dialog.showNetworkAlert(this);  
	}

	@Override
	protected void onDestroy() {
		// Cancels the pending sound start and releases any player already made, so no audio
		// outlives the screen.
		next.removeCallbacks(playRunnable);
		if (mediaplayer != null) {
			mediaplayer.release();
			mediaplayer = null;
		}
		super.onDestroy();
	}
}
