/*
 * Plays two narration clips for a chapter 2 slide, lets the learner replay either clip by tapping
 * its text, and after a delay reveals a button that moves on to the next slide. onCreate wires the
 * views, adds this slide to the shared progress counter and starts the first clip at once. On one
 * Handler it schedules the second clip at 2 seconds and the button at 4 seconds. Both clip methods
 * share the single mediaplayer field, so starting either one replaces whatever was playing.
 */
package com.info.lingosmio.Eng.To.Spn.static_files;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.info.lingosmio.R;
import com.info.lingosmio.constants.UserInfoConstants;
import com.info.lingosmio.helper.Exit_Confirmation_Dialog;
import com.info.lingosmio.helper.TextTranslationAccordingLangToLang;

import java.util.HashMap;

public class Eng2Spn_Chapter2_7 extends Activity 
{
	Button next7;
	String sound[] = {"2.27", "2.28"};
	TextView art_txt1, art_txt2, el_txt, la_txt;
	
	Handler handler = new Handler();
	int count = 0;
	
	ProgressBar chapter_progress;
	TextView textView_chapProgress_per;
	MediaPlayer mediaplayer;
	private HashMap<String, String> hmap_TextTranslation;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.eng2spn_chapter2_7);
		// Labels come from a map keyed by English text and chosen by the learner's language; the
		// title below pads the translated "Chapter" with spaces and appends the chapter number.
		hmap_TextTranslation = new TextTranslationAccordingLangToLang().getText(UserInfoConstants.str_learnLang);
		
		ActionBar mActionBar = getActionBar();
		mActionBar.setDisplayShowTitleEnabled(true);
		mActionBar.setTitle("           "+hmap_TextTranslation.get("Chapter")+" 2");
		
		next7 = (Button) findViewById(R.id.next7);
		art_txt1 = (TextView) findViewById(R.id.art_txt1);
		art_txt2 = (TextView) findViewById(R.id.art_txt2);
		el_txt = (TextView) findViewById(R.id.el_txt);
		la_txt = (TextView) findViewById(R.id.la_txt);
		
		// Stays hidden until the 4-second callback fires, so both clips have started before the
		// learner can move on.
		next7.setVisibility(View.INVISIBLE);
		
		chapter_progress = (ProgressBar) findViewById(R.id.chapter_progress_bar);
		textView_chapProgress_per = (TextView) findViewById(R.id.progress_percent);
		
		// This counter is shared across slides, and the first onCreate adds one; a recreated
		// activity does not count again.
		if(savedInstanceState==null)
			UserInfoConstants.slideCountForChapterProgress += 1;
		
		if(UserInfoConstants.totalSlideForChapterProgress != 0) {
			// Integer percentage of slides seen across the chapter, for example 12 of 40 slides
			// gives 30; the zero check above avoids dividing by an unset total.
			chapter_progress.setProgress((UserInfoConstants.slideCountForChapterProgress*100)/UserInfoConstants.totalSlideForChapterProgress);
			textView_chapProgress_per.setText((UserInfoConstants.slideCountForChapterProgress*100)/UserInfoConstants.totalSlideForChapterProgress+"%");
		}
		
		playSong1();
		
		handler.postDelayed(new Runnable() 
		{
			  @Override
			  public void run()
			  {
				  count += 1;
				  playSong2();
			  }
		  }, 2000);
		
		// art_txt1 and el_txt both replay the first clip, while art_txt2 and la_txt replay the
		// second.
		art_txt1.setOnClickListener(new OnClickListener() 
		{	
			@Override
			public void onClick(View v) 
			{
				playSong1();	
			}
		});
		
		art_txt2.setOnClickListener(new OnClickListener() 
		{	
			@Override
			public void onClick(View v) 
			{
				playSong2();
			}
		});
		
		el_txt.setOnClickListener(new OnClickListener() 
		{	
			@Override
			public void onClick(View v) 
			{
				playSong1();
			}
		});
		
		la_txt.setOnClickListener(new OnClickListener() 
		{	
			@Override
			public void onClick(View v) 
			{
				playSong2();
			}
		});
		
		handler.postDelayed(new Runnable() 
		{
			  @Override
			  public void run()
			  {
				  next7.setVisibility(View.VISIBLE);
			  }
		  }, 4000);
		
		next7.setOnClickListener(new OnClickListener() 
		{	
			@Override
			public void onClick(View v) 
			{
				// finish() removes this slide from the back stack, so Back from the next slide
				// does not return here.
				Intent in = new Intent(getApplicationContext(), Eng2Spn_Chapter2_8.class);
				startActivity(in);
				finish();
			}
		});
	}
	
	private void playSong1()
	{
		// Frees the previous player before creating a new one, except when it is the same object
		// held in Exit_Confirmation_Dialog.mediaPlayer.
		if (mediaplayer != null && mediaplayer != Exit_Confirmation_Dialog.mediaPlayer) mediaplayer.release();
		mediaplayer = MediaPlayer.create(getApplicationContext(), R.raw.chapter2_2_27);
		mediaplayer.setVolume(100, 100);
		mediaplayer.start();
	}
	private void playSong2()
	{
		if (mediaplayer != null && mediaplayer != Exit_Confirmation_Dialog.mediaPlayer) mediaplayer.release();
		mediaplayer = MediaPlayer.create(getApplicationContext(), R.raw.chapter2_2_28);
		mediaplayer.setVolume(100, 100);
		mediaplayer.start();
	}
	@Override
	public void onBackPressed() 
	{
		  Exit_Confirmation_Dialog.showNetworkAlert(Eng2Spn_Chapter2_7.this, handler, mediaplayer);
	}

	@Override
	protected void onDestroy() {
		// Drops the pending 2- and 4-second callbacks so they cannot play audio or touch views
		// after the activity is gone.
		handler.removeCallbacksAndMessages(null);
		if (mediaplayer != null) mediaplayer.release();
		super.onDestroy();
	}
}
