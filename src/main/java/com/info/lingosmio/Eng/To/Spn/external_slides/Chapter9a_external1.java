/*
 * Shows a slide with four tappable texts, each playing one audio clip from the chapter's media
 * folder on external storage. onCreate sets the title and shared progress, then queues on a
 * Handler the first clip at 2 s and the third at 4 s. Taps on txt1 to txt4 play clips 0 to 3.
 * Every play goes through releasePlayer first, so at most one player is held and a new clip cuts
 * off the previous one. The button cancels the queue and releases the player before closing the
 * slide.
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
import android.widget.ProgressBar;
import android.widget.TextView;

import com.info.lingosmio.R;
import com.info.lingosmio.constants.UserInfoConstants;
import com.info.lingosmio.helper.Exit_Confirmation_Dialog;
import com.info.lingosmio.helper.TextTranslationAccordingLangToLang;

import java.util.HashMap;

public class Chapter9a_external1 extends Activity {

	Button btn;
	TextView txt1,txt2,txt3,txt4;
	/**
	 * Current player, or null; it is replaced on each play and freed through releasePlayer.
	 */
	MediaPlayer mediaplayer;
	
	TextView textView_chapProgress_per;
	ProgressBar chapter_progress;
	
	private HashMap<String, String> hmap_TextTranslation;
	 /**
	  * Clip base names; indexes 0 to 3 belong to playsong through playsong3.
	  */
	 String[] sound = {"9.1","9.2","9.3","9.4"};
	Handler handler = new Handler();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.chapter9a_external1);
		hmap_TextTranslation = new TextTranslationAccordingLangToLang().getText(UserInfoConstants.str_learnLang);
		
		ActionBar mActionBar = getActionBar();
	 	mActionBar.setDisplayShowTitleEnabled(true);
	 	mActionBar.setTitle("           "+hmap_TextTranslation.get("Chapter")+" "+UserInfoConstants.origionalChapterName);
	 	
	 	btn = (Button) findViewById(R.id.button1);
	 	txt1 =(TextView) findViewById(R.id.textView3);
	 	txt2 =(TextView) findViewById(R.id.textView5);
	 	txt3 =(TextView) findViewById(R.id.textView7);
	 	txt4 =(TextView) findViewById(R.id.textView9);
	 	
	 	chapter_progress = (ProgressBar)findViewById(R.id.chapter_progress_bar);
		textView_chapProgress_per = (TextView)findViewById(R.id.progress_percent);
		
		//Progress Bar work........				
		if(savedInstanceState==null)
			UserInfoConstants.slideCountForChapterProgress++;
		
		//Set Progress
		if(UserInfoConstants.totalSlideForChapterProgress!=0)
		{
			// Truncated percent: 4 of 10 slides gives 40. It is not set when the total is 0.
			chapter_progress.setProgress((UserInfoConstants.slideCountForChapterProgress*100)/UserInfoConstants.totalSlideForChapterProgress);	
			textView_chapProgress_per.setText(""+(UserInfoConstants.slideCountForChapterProgress*100)/UserInfoConstants.totalSlideForChapterProgress+"%");
		}
			
	     btn.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Cancel pending clips first so a delayed play cannot start a player after the
				// slide has finished.
				handler.removeCallbacksAndMessages(null);
				releasePlayer();
				finish();
			}
		});
	    
	     handler.postDelayed(new Runnable() {
				
				@Override
				public void run() {
					playsong();
					
				}
			}, 2000);
	     // At 4 s this stops clip 9.1 if it is still playing, since playsong2 releases the current
	     // player first. Clip 9.2 is only played by tapping txt2.
	     handler.postDelayed(new Runnable() {
				
				@Override
				public void run() {
					playsong2();
					
				}
			}, 4000);
	     
	    txt1.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				playsong();
				
			}
		});
	    txt2.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				playsong1();
				
			}
		});
	    txt3.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				playsong2();
				
			}
		});
	    txt4.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				playsong3();
				
			}
		});
	}    
	private void playsong() {
    	// Stop and free the previous clip before replacing the reference, so quick successive taps
    	// do not stack players.
    	releasePlayer();
    	mediaplayer = MediaPlayer.create(this, 
    			(Uri.parse(Environment.getExternalStorageDirectory()+"/Lingosmio/"+UserInfoConstants.mediaContainingFolderName+"/"+UserInfoConstants.chapterName+"/"+sound[0]+".mp3")));
    	// create returns null when the file cannot be opened; the field then stays null and
    	// nothing plays.
    	if (mediaplayer == null) return;
    	mediaplayer.setVolume(100, 100);
    
    	mediaplayer.start();
	 }
	/**
	 * Frees the held player and clears the field, and does nothing when the field is null. A
	 * player that is also held in Exit_Confirmation_Dialog.mediaPlayer is not released here, only
	 * dropped from this field.
	 */
	private void releasePlayer() {
		if (mediaplayer != null) {
			if (mediaplayer != Exit_Confirmation_Dialog.mediaPlayer) mediaplayer.release();
			mediaplayer = null;
		}
	}

	private void playsong1() {
    	releasePlayer();
    	mediaplayer = MediaPlayer.create(this, 
    			(Uri.parse(Environment.getExternalStorageDirectory()+"/Lingosmio/"+UserInfoConstants.mediaContainingFolderName+"/"+UserInfoConstants.chapterName+"/"+sound[1]+".mp3")));
    	if (mediaplayer == null) return;
    	mediaplayer.setVolume(100, 100);
    
    	mediaplayer.start();
	 }
	private void playsong2() {
    	releasePlayer();
    	mediaplayer = MediaPlayer.create(this, 
    			(Uri.parse(Environment.getExternalStorageDirectory()+"/Lingosmio/"+UserInfoConstants.mediaContainingFolderName+"/"+UserInfoConstants.chapterName+"/"+sound[2]+".mp3")));
    	if (mediaplayer == null) return;
    	mediaplayer.setVolume(100, 100);
    
    	mediaplayer.start();
	 }
	private void playsong3() {
    	releasePlayer();
    	mediaplayer = MediaPlayer.create(this, 
    			(Uri.parse(Environment.getExternalStorageDirectory()+"/Lingosmio/"+UserInfoConstants.mediaContainingFolderName+"/"+UserInfoConstants.chapterName+"/"+sound[3]+".mp3")));
    	if (mediaplayer == null) return;
    	mediaplayer.setVolume(100, 100);
    
    	mediaplayer.start();
	 }
	
	 @Override
	    public void onBackPressed() { 
	    	// Back hands the Handler and the current player to the exit dialog instead of closing
	    	// the slide.
	    	Exit_Confirmation_Dialog.showNetworkAlert(Chapter9a_external1.this,handler,mediaplayer);
	    };
}
