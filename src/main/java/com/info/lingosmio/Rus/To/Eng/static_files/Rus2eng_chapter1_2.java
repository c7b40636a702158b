/*
 * Second screen of chapter 1. It shows the same "ENGLISH ALPHABET" heading, plays a sound 500 ms
 * after opening, reveals the next button after 2000 ms and opens Rus2eng_chapter1_3 when it is
 * pressed. It adds one to the shared progress count that Rus2eng_chapter1_1 starts, instead of
 * resetting it.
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
import com.info.lingosmio.constants.UserInfoConstants;
import com.info.lingosmio.helper.Exit_Confirmation_Dialog;
import com.info.lingosmio.helper.TextTranslationAccordingLangToLang;

import java.util.HashMap;

public class Rus2eng_chapter1_2 extends Activity
{
	Button next, next2;

	TextView textView_heading, textView_Hindi;
	String chaptename = "1a";
	MediaPlayer mediaplayer;
	Runnable playRunnable;
	HashMap<String, String> hmap_TextTranslation;
	ProgressBar chapter_progress;
	TextView textView_chapProgress_per;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.port2eng_chapter1_2);
		hmap_TextTranslation = new TextTranslationAccordingLangToLang().getText(UserInfoConstants.str_learnLang);
		ActionBar mActionBar = getActionBar();
		mActionBar.setDisplayShowTitleEnabled(true);
		mActionBar.setTitle("           " + hmap_TextTranslation.get("Chapter") + " 1");

		textView_heading = (TextView) this.findViewById(R.id.textView1);
		textView_Hindi = (TextView) this.findViewById(R.id.textView5);

		/* Progress bar */
		chapter_progress = (ProgressBar) this.findViewById(R.id.chapter_progress_bar);
		textView_chapProgress_per = (TextView) this.findViewById(R.id.progress_percent);

		textView_heading.setText("ENGLISH ALPHABET");

		textView_Hindi.setText("");
		next = (Button) findViewById(R.id.btnnext);
		next.setVisibility(View.INVISIBLE);

		/* Logic for Chapter progress bar */
		UserInfoConstants.slideCountForChapterProgress++;
		// Coming from Rus2eng_chapter1_1, the count reaches 2, so with its total of 29 this shows
		// 200/29 = 6%. The zero check avoids dividing when no total has been set.
		if (UserInfoConstants.totalSlideForChapterProgress != 0)
		{
			chapter_progress.setProgress((UserInfoConstants.slideCountForChapterProgress * 100)
					/ (UserInfoConstants.totalSlideForChapterProgress));
			textView_chapProgress_per.setText((UserInfoConstants.slideCountForChapterProgress * 100)
					/ (UserInfoConstants.totalSlideForChapterProgress) + "%");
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
		next = (Button) findViewById(R.id.btnnext);
		next.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				Intent in = new Intent(getApplicationContext(), Rus2eng_chapter1_3.class);
				startActivity(in);
				// Finishing after starting the next screen removes this one from the back stack.
				finish();
			}
		});

	}

	// Function for playing sound
	private void playsong()
	{

		// Plays the same raw clip as Rus2eng_chapter1_1; each call makes a new player.
		mediaplayer = MediaPlayer.create(getApplicationContext(), R.raw.chapter1_1_1_1);

		/* For maximum Volume */
		mediaplayer.setVolume(100, 100);
		mediaplayer.start();
	}

	@Override
	protected void onDestroy()
	{
		// Cancels the pending playback first, then releases any player that has already started.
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
		// A back press opens the dialog from Exit_Confirmation_Dialog instead of leaving the
		// chapter.
		Exit_Confirmation_Dialog.showNetworkAlert(this);
	}

}
