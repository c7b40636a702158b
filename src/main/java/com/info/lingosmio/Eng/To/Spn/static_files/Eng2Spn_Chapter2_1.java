/*
 * First screen of chapter 2. It resets the shared progress counters for a 27-slide chapter and
 * reports a chapter-taken event to the analytics tracker. It plays three recordings in turn:
 * chapter2_2_1 at once, chapter2_2_2 after three seconds and chapter2_2_3 after five. The continue
 * button appears after six seconds and opens Eng2Spn_Chapter2_2. Tapping each of three layout rows
 * replays one recording, and onDestroy cancels the timed playback and frees the player.
 */
package com.info.lingosmio.Eng.To.Spn.static_files;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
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

//Chapter2 1st Screen
public class Eng2Spn_Chapter2_1 extends Activity {
	/**
	 * Single player shared by all the play methods. Each one releases it before creating the next,
	 * so a new recording replaces the one playing.
	 */
	MediaPlayer mediaplayer;
	Button next;
	TextView gender;
	String[] sound={"2.1","2.2","2.3"};
	int count=0;
	/**
	 * Kept in fields so onDestroy can remove them from the view's queue before they run.
	 */
	Runnable song1Runnable, song2Runnable;
	
	private HashMap<String, String> hmap_TextTranslation;
	TextView textView_chapProgress_per;
	ProgressBar chapter_progress;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.eng2spn_chapter2_1);
		
		hmap_TextTranslation=new TextTranslationAccordingLangToLang().getText(UserInfoConstants.str_learnLang);  
		
		ActionBar mActionBar = getActionBar();
		mActionBar.setDisplayShowTitleEnabled(true);

		mActionBar.setTitle( "           " + hmap_TextTranslation.get("Chapter") + " 2");
		
        
        new UninstallInit(Eng2Spn_Chapter2_1.this);
        
		// Records a "Chapter Taken" event with chapter "2" for the English to Spanish app.
		UninstallAnalytics analytics = UninstallAnalytics.with(this);
        
        /*Analytics*/
		        analytics.track("Chapter Taken", new Properties().putValue("English to Spanish  - ANDROID APP", "2"));
		    
		
		next=(Button)findViewById(R.id.button1);
		gender=(TextView)findViewById(R.id.textView2);	
		// The first recording starts before the rows and progress are set up. The timed ones below
		// follow it at 3 and 5 seconds.
		playSong();
		LinearLayout linear1=(LinearLayout)findViewById(R.id.linear1);
		LinearLayout linear2=(LinearLayout)findViewById(R.id.linear2);
		LinearLayout linear3=(LinearLayout)findViewById(R.id.linear3);
		//PROGRESS
		chapter_progress=(ProgressBar)findViewById(R.id.chapter_progress_bar);
		textView_chapProgress_per=(TextView)findViewById(R.id.progress_percent);
		
		// Chapter 2 restarts the shared progress: the counter goes to 0, the total to 27, then 1
		// for this slide. The bar shows 100/27 = 3 percent after integer division.
		UserInfoConstants.slideCountForChapterProgress = 0;
		UserInfoConstants.totalSlideForChapterProgress = 27;
		UserInfoConstants.slideCountForChapterProgress++;
		
		//PROGRESS
		if(UserInfoConstants.totalSlideForChapterProgress != 0) {
			chapter_progress.setProgress((UserInfoConstants.slideCountForChapterProgress*100)/UserInfoConstants.totalSlideForChapterProgress);
			textView_chapProgress_per.setText( "" + (UserInfoConstants.slideCountForChapterProgress*100)/UserInfoConstants.totalSlideForChapterProgress + "%" );
		}
		

		// Stays hidden until the 6-second runnable, after all three timed recordings have started.
		next.setVisibility(View.INVISIBLE);
		
		next.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				Intent in=new Intent(getApplicationContext(),Eng2Spn_Chapter2_2.class);
				startActivity(in);
				finish();
			}
		});
		
		// Tapping a row replays a recording: linear1 the first (chapter2_2_1), linear2 the second
		// and linear3 the third.
		linear1.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				playSong3();						
			}
		});
		
		linear2.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				playSong1();						
			}
		});
		linear3.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				playSong2();						
			}
		});
		// Posted on linear3 so it runs on the main thread after 6000 ms.
		linear3.postDelayed(new Runnable() {
			
			@Override
			public void run() {
				next.setVisibility(View.VISIBLE);
				
			}
		}, 6000);
		
		// Each runnable is assigned to its field as it is posted, so onDestroy can cancel it.
		gender.postDelayed(song1Runnable = new Runnable() {
			@Override
			public void run() {
				count++;
				playSong1();						
			}
		}, 3000);
		
		gender.postDelayed(song2Runnable = new Runnable() {
			@Override
			public void run() {
				count++;
				playSong2();						
			}
		}, 5000);
		
	}
	@Override
	protected void onPause() {
		super.onPause();
		// Reports the focus change to the analytics session on every pause.
		UninstallSession.appFocusChange();
			
		
	}
	
	private void playSong() {
		// playSong and playSong3 play the same recording. playSong runs at start, and playSong3
		// runs on a tap on linear1.
		if (mediaplayer != null) mediaplayer.release();
		mediaplayer= MediaPlayer.create(getApplicationContext(), R.raw.chapter2_2_1);
		mediaplayer.setVolume(100, 100);
		mediaplayer.start();
		
	}
	private void playSong3() {
		 if (mediaplayer != null) mediaplayer.release();
		 mediaplayer= MediaPlayer.create(getApplicationContext(), R.raw.chapter2_2_1);
		mediaplayer.setVolume(100, 100);
		mediaplayer.start();
	}
	private void playSong1() {
		 if (mediaplayer != null) mediaplayer.release();
		 mediaplayer= MediaPlayer.create(getApplicationContext(), R.raw.chapter2_2_2);
		mediaplayer.setVolume(100, 100);
		mediaplayer.start();
	}
	private void playSong2() {
		 if (mediaplayer != null) mediaplayer.release();
		 mediaplayer= MediaPlayer.create(getApplicationContext(), R.raw.chapter2_2_3);
		mediaplayer.setVolume(100, 100);
		mediaplayer.start();
	}
	
	public void onBackPressed() {
		Exit_Confirmation_Dialog.showNetworkAlert(Eng2Spn_Chapter2_1.this);
	}

	@Override
	protected void onDestroy() {
		// Pending timed recordings are cancelled first, so none creates a player after this one is
		// released.
		gender.removeCallbacks(song1Runnable);
		gender.removeCallbacks(song2Runnable);
		if (mediaplayer != null) mediaplayer.release();
		super.onDestroy();
	}
}
