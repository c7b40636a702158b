/*
 * Second screen of chapter 1, working like the first: translated title, one progress step, delayed
 * audio and a Next button shown after two seconds. It does not reset the shared counters; it
 * increments the count left by Spn2eng_chapter1_1 against the total of 29 set there. Next opens
 * Spn2eng_chapter1_3 and finishes this screen.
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
import com.info.lingosmio.constants.UserInfoConstants;
import com.info.lingosmio.helper.Exit_Confirmation_Dialog;
import com.info.lingosmio.helper.TextTranslationAccordingLangToLang;

import java.util.HashMap;

public class Spn2eng_chapter1_2 extends Activity {

	Button next,next2;
	MediaPlayer mediaplayer;
	private boolean destroyed = false;
	String chaptename="1a";
	
	ProgressBar chapter_progress;
	TextView textView_chapProgress_per;
	HashMap<String, String> hmap_textTranslationThroughLang;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.spn2eng_chapter1_2);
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
		
		
		
		
		next=(Button)findViewById(R.id.btnnext);
		next.setVisibility(View.INVISIBLE);
		chapter_progress=(ProgressBar)findViewById(R.id.chapter_progress_bar);
		textView_chapProgress_per=(TextView)findViewById(R.id.progress_percent);
		
		
		// Coming from the first screen, the count goes from 1 to 2, giving 200/29 = 6, shown as
		// "6%".
		UserInfoConstants.slideCountForChapterProgress++;
		// The check skips the update when the total is 0, avoiding a division by zero.
		if(UserInfoConstants.totalSlideForChapterProgress!=0){
		chapter_progress.setProgress((UserInfoConstants.slideCountForChapterProgress*100)/UserInfoConstants.totalSlideForChapterProgress);
		textView_chapProgress_per.setText(""+((UserInfoConstants.slideCountForChapterProgress*100)/UserInfoConstants.totalSlideForChapterProgress)+"%");
		}
		
		
		// Audio starts half a second after creation, through the button's message queue.
		next.postDelayed(new Runnable() {
			@Override
			public void run() {
				
				playsong();
			}
		}, 500);
		
		// Next stays invisible for the first two seconds after opening.
		next.postDelayed(new Runnable() {
			
			@Override
			public void run() {
				
				next.setVisibility(View.VISIBLE);

			}
		}, 2000);
		next=(Button)findViewById(R.id.btnnext);
		next.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent in=new Intent(Spn2eng_chapter1_2.this.getApplicationContext(), Spn2eng_chapter1_3.class);
				startActivity(in);
				// Finishing keeps only the current chapter screen open.
				finish();
			}
		});
		
	}
	private void playsong() {
		// The flag set in onDestroy makes a playback task that runs after destruction do nothing.
		if (destroyed) {
			return;
		}
		mediaplayer=MediaPlayer.create(Spn2eng_chapter1_2.this.getApplicationContext(), R.raw.chapter1_1_1_1);
		mediaplayer.setVolume(100, 100);
		mediaplayer.start();
	}
	@Override
	public void onBackPressed() {
		// Back shows the exit confirmation dialog instead of leaving the chapter.
		Exit_Confirmation_Dialog.showNetworkAlert(Spn2eng_chapter1_2.this);
	}
	@Override
	protected void onDestroy() {
		destroyed = true;
		super.onDestroy();
		// Frees the player made by playsong when the screen closes.
		if(mediaplayer!=null){
			mediaplayer.release();
			mediaplayer=null;
		}
	}
	

}
