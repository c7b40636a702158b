/*
 * Shows the second screen of chapter 1, with the same alphabet heading, vowel note and bundled
 * sound as the first screen. It adds one to the shared progress count without resetting it. It
 * plays the sound after 500 ms and shows the next button after 2000 ms. The button opens
 * Hindi2eng_chapter1_3 and finishes this screen.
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
import com.info.lingosmio.constants.UserInfoConstants;
import com.info.lingosmio.helper.Exit_Confirmation_Dialog;
import com.info.lingosmio.helper.TextTranslationAccordingLangToLang;

import java.util.HashMap;

public class Hindi2eng_chapter1_2 extends Activity  {

	
	Button next,next2;
	TextView textView_heading;
	TextView textView_Hindi;

	
	
	String chaptename="1a";
	

	
	
	ProgressBar chapter_progress;
	TextView textView_chapProgress_per;
	 HashMap<String, String> hmap_TextTranslation;
	 MediaPlayer mediaplayer;
	Runnable playRunnable;
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.port2eng_chapter1_2);
		
		
		
		
		hmap_TextTranslation= new TextTranslationAccordingLangToLang().getText(UserInfoConstants.str_learnLang);
		
		ActionBar mActionBar = getActionBar();
		mActionBar.setDisplayShowTitleEnabled(true);
		mActionBar.setTitle("           "+ hmap_TextTranslation.get("Chapter") + " 1");
				

		
				
		
		textView_heading=(TextView)findViewById(R.id.textView1);
		textView_Hindi=(TextView)findViewById(R.id.textView5);
		

		chapter_progress=(ProgressBar)findViewById(R.id.chapter_progress_bar);
		textView_chapProgress_per=(TextView)findViewById(R.id.progress_percent);
		
		
		
		
		
		textView_heading.setText("English Alphabet" + System.getProperty("line.separator")+"(इंग्लिश अल्फाबेट)");
		textView_Hindi.setText("The vowels are A,E,I,O,U and the rest are consonants."+System.getProperty("line.separator")+"केवल A,E,I,O,U स्वर हैं एवं बाकी अल्फाबेट व्यंजन हैं।");
				
		
		next=(Button)findViewById(R.id.btnnext);
		next.setVisibility(View.INVISIBLE);

		
		// Coming from the first screen, the count becomes 2, shown as 200/29 = 6%. The total must
		// already be nonzero, since nothing here sets it or checks it.
		UserInfoConstants.slideCountForChapterProgress++;
		chapter_progress
				.setProgress(UserInfoConstants.slideCountForChapterProgress
						* 100 / UserInfoConstants.totalSlideForChapterProgress);
		textView_chapProgress_per
				.setText(UserInfoConstants.slideCountForChapterProgress * 100
						/ UserInfoConstants.totalSlideForChapterProgress + "%");
		
		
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
		
		
		// This returns the same button view, so the delayed tasks already posted on it still run.
		next = (Button)findViewById(R.id.btnnext); 
    	next.setOnClickListener(new View.OnClickListener() {   
			  	  
			@Override 
			public void onClick(View v) {
				
				// finish() takes this screen off the back stack once the third screen starts.
				Intent in = new Intent(getApplicationContext(),Hindi2eng_chapter1_3.class);
	    		startActivity(in);     
	    		finish();
	   
				
			}
		});
    	
	}

	
	

	/**
	 * Plays the same raw sound as the first screen at full volume; playRunnable calls it once.
	 */
	private void playsong() {

		mediaplayer=MediaPlayer.create(getApplicationContext(), R.raw.chapter1_1_1_1);   
		mediaplayer.setVolume(100,100);
		
		
		mediaplayer.start();
		
	}
	
	 
	
	@Override
	public void onBackPressed()
	{
		
		// Back opens the exit confirmation instead of leaving the screen.
		Exit_Confirmation_Dialog.showNetworkAlert(this);
	}

	@Override
	protected void onDestroy() {
		// Cancels the pending sound start and releases the player before the screen goes away.
		next.removeCallbacks(playRunnable);
		if (mediaplayer != null) {
			mediaplayer.release();
			mediaplayer = null;
		}
		super.onDestroy();
	}
}
