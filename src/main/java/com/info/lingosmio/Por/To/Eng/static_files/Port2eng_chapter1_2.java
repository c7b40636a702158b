/*
 * The second slide of chapter 1. It adds itself to the shared progress count only on a fresh start
 * and shows the percent. It plays the same raw sound after 500 ms unless destroyed, and the next
 * button appears after 2 s and leads to Port2eng_chapter1_3.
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
import com.info.lingosmio.constants.UserInfoConstants;
import com.info.lingosmio.helper.Exit_Confirmation_Dialog;
import com.info.lingosmio.helper.TextTranslationAccordingLangToLang;

import java.util.HashMap;

public class Port2eng_chapter1_2 extends Activity 
{
	String chaptename = "1a";
	Button next,next2;
	MediaPlayer mediaplayer;
	boolean destroyed;
	ProgressBar chapter_progress;
	TextView textView_chapProgress_per;
	private HashMap<String, String> hmap_TextTranslation;
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.port2eng_chapter1_2);
		hmap_TextTranslation=new TextTranslationAccordingLangToLang().getText(UserInfoConstants.str_learnLang);
		
		ActionBar mActionBar =getActionBar();
		mActionBar.setDisplayShowTitleEnabled(true);
		mActionBar.setTitle("           "+hmap_TextTranslation.get("Chapter")+" 1");
		
		next=(Button)findViewById(R.id.btnnext);
		chapter_progress=(ProgressBar)findViewById(R.id.chapter_progress_bar);
		textView_chapProgress_per=(TextView)findViewById(R.id.progress_percent);
		
		next.setVisibility(Button.INVISIBLE);
		
		// This slide brings the count to 2, which shows as 200 / 30 = 6%; a re-creation does not.
		if (savedInstanceState == null)
			UserInfoConstants.slideCountForChapterProgress++;
		// There is no zero check here, so the total must already be non-zero, as
		// Port2eng_chapter1_1 sets it to 30.
		chapter_progress.setProgress(((UserInfoConstants.slideCountForChapterProgress * 100) / UserInfoConstants.totalSlideForChapterProgress));	
		textView_chapProgress_per.setText(String.valueOf((UserInfoConstants.slideCountForChapterProgress * 100) / UserInfoConstants.totalSlideForChapterProgress )+"%");
		
		next.postDelayed(new Runnable()
		{
			public void run() 
			{
				// The flag guards against a runnable that runs after onDestroy has released the
				// player.
				if (!destroyed)
					playsong();	
			}
		},500);
	
		next.postDelayed(new Runnable()
		{
			public void run() 
			{
				next.setVisibility(Button.VISIBLE);
			}
		},2000);
		
		next=(Button)findViewById(R.id.btnnext);
		next.setOnClickListener(new View.OnClickListener() 
		{
		
			public void onClick(View v) 
			{
				 // Starting the next slide and finishing this one keeps only one chapter slide on
				 // the back stack.
				 Intent in = new Intent(getApplicationContext(), Port2eng_chapter1_3.class);
				 
				 startActivity(in);
				 finish();
				 
			}
		});
		
	}
private void playsong() {
		
		//Play sound
		mediaplayer = MediaPlayer.create(getApplicationContext(), R.raw.chapter1_1_1_1) ;
		mediaplayer.setVolume(100, 100);
		
		mediaplayer.start();
		
	}//end playSong()
	@Override
	public void onBackPressed() {
		// notify user about not hard close
		Exit_Confirmation_Dialog.showNetworkAlert(this);
	}

	@Override
	protected void onDestroy() {
		// Setting the flag first stops a delayed playsong from creating a player that nothing
		// would release.
		destroyed = true;
		if (mediaplayer != null) {
			mediaplayer.release();
			mediaplayer = null;
		}
		super.onDestroy();
	}
}
