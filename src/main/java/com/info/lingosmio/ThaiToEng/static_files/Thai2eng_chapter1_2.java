/*
 * Shows the second slide of chapter 1. It keeps the shared progress count from the previous screen
 * and adds one: after the first slide this gives 2 of 29, which is 200 / 29 = 6%. The same bundled
 * clip plays after 500 ms, and Next appears after 2 s. Next opens Thai2eng_chapter1_3 and finishes
 * this screen. No reset happens here, so the total of 29 set by the first slide must already be in
 * place.
 */
package com.info.lingosmio.ThaiToEng.static_files;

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

public class Thai2eng_chapter1_2 extends Activity{
	private Button next;
	private MediaPlayer mediaplayer;
	private Runnable playRunnable;
	private HashMap<String, String> hmap_textTranslationThroughLang;
	private ProgressBar chapter_progress;
	private TextView textView_heading, textView_Hindi,textView_chapProgress_per;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    setContentView(R.layout.port2eng_chapter1_2);
	    //texts in the language being learned
 		hmap_textTranslationThroughLang = new TextTranslationAccordingLangToLang().getText(UserInfoConstants.str_learnLang);
 		//Display TextTitle
 		ActionBar mActionBar = getActionBar();
 		mActionBar.setDisplayShowTitleEnabled(true);
 		mActionBar.setTitle("           "+hmap_textTranslationThroughLang.get("Chapter")+" "+1);
	    textView_heading=(TextView)findViewById(R.id.textView1);
	    textView_Hindi=(TextView)findViewById(R.id.textView5);
	    chapter_progress=(ProgressBar)findViewById(R.id.chapter_progress_bar);
		textView_chapProgress_per=(TextView)findViewById(R.id.progress_percent);
	    next = (Button)findViewById(R.id.btnnext);
	    next.setVisibility(View.INVISIBLE);
	 
	    textView_heading.setText("ตัวอักษรภาษาอังกฤษ");
	    textView_Hindi.setText("สระคือ A, E, I, O, U และที่เหลือคือพยัญชนะ");
		// No reset here: the count carries on from the first slide, and a zero total would only
		// skip the progress update.
		UserInfoConstants.slideCountForChapterProgress++;
    	if(UserInfoConstants.totalSlideForChapterProgress !=0)
    	{
    		int progress=UserInfoConstants.slideCountForChapterProgress * 100 / UserInfoConstants.totalSlideForChapterProgress;
    		chapter_progress.setProgress(progress);
    		int percentage=UserInfoConstants.slideCountForChapterProgress * 100 / UserInfoConstants.totalSlideForChapterProgress;
    		textView_chapProgress_per.setText(String.valueOf(percentage)+"%");
    	}
    	
    	// Stored so onDestroy can cancel the delayed start if the screen closes first.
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
	    
	    next.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Moves on to the third slide; finish keeps the back stack to one slide.
				Intent in=new Intent(getApplicationContext(),Thai2eng_chapter1_3.class);
				startActivity(in);
				finish();
				
			}
		});
	    
	}

	private void playsong()
	{
		// Plays the same raw clip as the first slide, creating a new player on each call.
		mediaplayer = MediaPlayer.create(getApplicationContext(), R.raw.chapter1_1_1_1); 
	   	mediaplayer.setVolume(100,100);
	   	mediaplayer.start();
	   	
	}

	@Override
	public void onBackPressed() {
		
		// Back opens the exit confirmation dialog rather than leaving the chapter.
		Exit_Confirmation_Dialog.showNetworkAlert(Thai2eng_chapter1_2.this);
	}

	@Override
	protected void onDestroy() {
		// Cancels a clip that hasn't started yet before releasing any player that exists.
		next.removeCallbacks(playRunnable);
		if (mediaplayer != null) {
			mediaplayer.release();
			mediaplayer = null;
		}
		super.onDestroy();
	}

	
}
