/*
 * Shows the opening screen of chapter 1, a fixed "ENGLISH ALPHABET" heading with a sound clip, and
 * opens Rus2eng_chapter1_2 when the next button is pressed. It starts the chapter progress count
 * shared through UserInfoConstants: it sets the total to 29 slides and the count back to zero,
 * then counts this screen. It also records an analytics event that the chapter was taken. Sound
 * starts after 500 ms and the next button appears after 2000 ms.
 */
package com.info.lingosmio.Rus.To.Eng.static_files;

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

public class Rus2eng_chapter1_1 extends Activity
{
	Button next, next2;
	MediaPlayer mediaplayer;
	Runnable playRunnable;
	String sound = "1.1";
	String chaptename = "1a";
	TextView textView_heading, textView_Hindi;
	HashMap<String, String> hmap_TextTranslate;
	ProgressBar chapter_progress;
	TextView textView_chapProgress_per;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.port2eng_chapter1);
		hmap_TextTranslate = new TextTranslationAccordingLangToLang().getText(UserInfoConstants.str_learnLang);
		
		ActionBar mActionBar = getActionBar();
		mActionBar.setDisplayShowTitleEnabled(true);
		mActionBar.setTitle("           " + hmap_TextTranslate.get("Chapter") + " 1");

		new UninstallInit(this);
		/*Segment Track - to know the chapter taken*/
		Properties chapterProperty = new Properties();
		// The event carries the course name as the key and the chapter number as the value.
		chapterProperty.putValue("Russian to English - ANDROID APP", "1");
		UninstallAnalytics.with(this).track("Chapter Taken", chapterProperty);
		
		
		textView_heading = (TextView) this.findViewById(R.id.textView1);
		textView_Hindi = (TextView) this.findViewById(R.id.textView5);
		chapter_progress = (ProgressBar) this.findViewById(R.id.chapter_progress_bar);
		textView_chapProgress_per = (TextView) this.findViewById(R.id.progress_percent);
		
		
		// This screen resets the shared counters, while Rus2eng_chapter1_2 and Vocab1 only add to
		// them, so entering chapter 1 here starts progress again from this slide.
		UserInfoConstants.totalSlideForChapterProgress=29;
		UserInfoConstants.slideCountForChapterProgress=0;
		textView_heading.setText("ENGLISH ALPHABET");
		
		textView_Hindi.setText(" ");
		next = (Button) findViewById(R.id.btnnext);
		next.setVisibility(View.INVISIBLE);
		
		
		/*Logic for Chapter progress bar*/
		UserInfoConstants.slideCountForChapterProgress++;
		// With the count at 1 and the total at 29, integer division gives 100/29 = 3, so this
		// screen shows 3%.
		if(UserInfoConstants.totalSlideForChapterProgress!=0)
		{
			chapter_progress.setProgress((UserInfoConstants.slideCountForChapterProgress*100)/(UserInfoConstants.totalSlideForChapterProgress)); 
			textView_chapProgress_per.setText((UserInfoConstants.slideCountForChapterProgress*100)/(UserInfoConstants.totalSlideForChapterProgress)+"%"); 
		}
		
		
		/* Sound is played 500 milliseconds later */
		next.postDelayed(playRunnable = new Runnable()
		{
			@Override
			public void run()
			{
				playsong();
			}
		}, 500);

		
		
		/* Button next is made visible 2000 milliseconds later */
		
		
		next.postDelayed(new Runnable()
		{
			@Override
			public void run()
			{
				
				next.setVisibility(View.VISIBLE);
			}
		}, 2000);
		
		/* For launching next class */
		next.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				Intent in = new Intent(getApplicationContext(), Rus2eng_chapter1_2.class);
				startActivity(in);
				// Finishing after starting the next screen removes this one from the back stack.
				finish();
			}
		});
		

	}


	@Override
	protected void onPause()
	{
		super.onPause();
		// The pause is passed on to UninstallSession.appFocusChange each time this screen leaves
		// the foreground.
		UninstallSession.appFocusChange();
	}


	
	// Function for playing sound
	private void playsong()
	{

		
		// A new player is made on each call; the one held in mediaplayer is released in onDestroy.
		mediaplayer = MediaPlayer.create(getApplicationContext(), R.raw.chapter1_1_1_1);
		
		mediaplayer.setVolume(100, 100);
		mediaplayer.start();
	}

	@Override
	protected void onDestroy()
	{
		// Removing the pending runnable keeps playsong from running after the activity is gone.
		next.removeCallbacks(playRunnable);
		if (mediaplayer != null)
		{
			mediaplayer.release();
			mediaplayer = null;
		}
		super.onDestroy();
	}

	@Override
	public void onBackPressed()
	{
		Exit_Confirmation_Dialog.showNetworkAlert(this);
	}

}
