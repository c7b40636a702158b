/*
 * Shows a single slide that plays one audio clip two seconds after opening, and again each time
 * the content area is tapped. The slide closes when the next button is pressed. It raises and
 * displays chapter progress from the same static counters as the other slides. It holds at most
 * one MediaPlayer, releasing the old one before creating another.
 */
package com.info.lingosmio.Eng.To.Spn.external_slides;

import android.app.ActionBar;
import android.app.Activity;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.info.lingosmio.R;
import com.info.lingosmio.constants.UserInfoConstants;
import com.info.lingosmio.helper.Exit_Confirmation_Dialog;
import com.info.lingosmio.helper.TextTranslationAccordingLangToLang;

import java.util.HashMap;

public class Chapter4b_external48 extends Activity{
	MediaPlayer mediaplayer;
	/**
	 * Single clip name, played from the chapter's media folder as 4.57.mp3.
	 */
	String sound[]={"4.57"};
	ProgressBar chapter_progress;
	Button next;
	TextView textView_chapProgress_per;
	Handler handler=new Handler();
	private  HashMap<String, String> hmap_TextTranslation;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.chapter4b_externlslide48);
		 
		hmap_TextTranslation=new TextTranslationAccordingLangToLang().getText(UserInfoConstants.str_learnLang);
		
		ActionBar mActionBar = getActionBar();
		mActionBar.setDisplayShowTitleEnabled(true);
		// Only the "Chapter" entry of the translation map is used, to build the action bar title.
		mActionBar.setTitle("           "+hmap_TextTranslation.get("Chapter")+" "+UserInfoConstants.origionalChapterName);
		
		LinearLayout linear1=(LinearLayout)findViewById(R.id.linear1);
		next=(Button)findViewById(R.id.button1);
		
		chapter_progress=(ProgressBar)findViewById(R.id.chapter_progress_bar);
		textView_chapProgress_per=(TextView)findViewById(R.id.progress_percent);
		
		//increment the slide count by 1 since the user has seen this slide
		if(savedInstanceState==null)
			UserInfoConstants.slideCountForChapterProgress=UserInfoConstants.slideCountForChapterProgress+1;
		
		//now show the user's progress for this slide
		if(UserInfoConstants.totalSlideForChapterProgress!=0)
		{
			// Integer percent, rounded down: 3 of 12 slides gives 25. The slide count rises on a
			// fresh onCreate only.
			chapter_progress.setProgress((UserInfoConstants.slideCountForChapterProgress*100)/UserInfoConstants.totalSlideForChapterProgress);
			textView_chapProgress_per.setText(String.valueOf(
					   (UserInfoConstants.slideCountForChapterProgress*100)/UserInfoConstants.totalSlideForChapterProgress)+"%");
		}
		
		// Plays the clip two seconds after opening. Pressing next before then cancels this.
		handler.postDelayed(new Runnable() {
			
			@Override
			public void run() {
				playSong();
				
			}
		}, 2000);
		
		
		// Tapping the content area replays the clip from the start, since playSong builds a new
		// player each time.
		linear1.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				playSong();
				
			}
		});
		
		next.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
			 // Removing all pending callbacks keeps the delayed first play from starting a player
			 // after the slide has closed.
			 handler.removeCallbacksAndMessages(null);
			 // The player is released here because this class has no onDestroy that would release
			 // it.
			 if(mediaplayer!=null)
			 {
				 mediaplayer.release();
				 mediaplayer=null;
			 }
			 finish();
			}
		});
		
	}


	private void playSong() {
		// The old player is released before a new one is made, so repeated taps never play clips
		// on top of each other.
		if(mediaplayer!=null)
		{
			mediaplayer.release();
			mediaplayer=null;
		}
	
		mediaplayer=MediaPlayer.create(this,Uri.parse(Environment.getExternalStorageDirectory()+"/Lingosmio/"+
	UserInfoConstants.mediaContainingFolderName+"/"+UserInfoConstants.chapterName+"/"+sound[0]+".mp3"));
		// create returns null if the file is missing or cannot be read, and playback is then
		// skipped.
		if(mediaplayer==null)
			return;
		mediaplayer.setVolume(100,100);
		mediaplayer.start();
		
	}
	@Override
	public void onBackPressed() {
		// Back press goes through the exit confirmation helper, with the handler and the player,
		// instead of closing the slide directly.
		Exit_Confirmation_Dialog.showNetworkAlert(this,handler,mediaplayer);
	}
	
}
