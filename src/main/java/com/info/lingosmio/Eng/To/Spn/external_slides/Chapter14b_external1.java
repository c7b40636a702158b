/*
 * Runs a slide with two tappable rows, each playing an mp3 from a fixed EngToSpn/14b folder on
 * external storage, and a Next button that closes it. onCreate sets the translated title, counts
 * the slide into the shared chapter progress, and schedules on one Handler clip one at 500 ms,
 * clip two at 1500 ms and Next at 2500 ms. Each clip start releases the player in the single
 * mediaplayer field before it creates another. onDestroy cancels the pending steps and releases
 * the player.
 */
package com.info.lingosmio.Eng.To.Spn.external_slides;

import android.app.ActionBar;
import android.app.Activity;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.info.lingosmio.R;
import com.info.lingosmio.constants.UserInfoConstants;
import com.info.lingosmio.helper.Exit_Confirmation_Dialog;
import com.info.lingosmio.helper.TextTranslationAccordingLangToLang;

import java.util.HashMap;

public class Chapter14b_external1 extends Activity{
	
	MediaPlayer mediaplayer;
	Button next;
	LinearLayout l1,l2;
	
	 /**
	  * Clip base names; index 0 is used by playsong and the first row, index 1 by playsong1 and
	  * the second row.
	  */
	 String[] sound={"14.40","14.41"};
	 Handler handler = new Handler();
	ProgressBar chapter_progress;
	TextView textView_chapProgress_per;
	 
	 private HashMap<String, String> hmap_TextTranslation;
	 @Override
     protected void onCreate(Bundle savedInstanceState) {
         super.onCreate(savedInstanceState);
         setContentView(R.layout.chapter14b_external1);
          
         hmap_TextTranslation=new TextTranslationAccordingLangToLang().getText(UserInfoConstants.str_learnLang);
 		ActionBar mActionBar = getActionBar();
 		   mActionBar.setDisplayShowTitleEnabled(true);
           mActionBar.setTitle("           "+hmap_TextTranslation.get("Chapter")+" "+UserInfoConstants.origionalChapterName);
         
    	  next=(Button) findViewById(R.id.buttonnext);
	        l1=(LinearLayout)findViewById(R.id.linear1);
	        l2=(LinearLayout)findViewById(R.id.linear2);
	        
	        // Next stays unclickable while invisible, until the 2500 ms step shows it.
	        next.setVisibility(View.INVISIBLE);
	        
	        chapter_progress = (ProgressBar) findViewById(R.id.chapter_progress_bar);
			textView_chapProgress_per = (TextView) findViewById(R.id.progress_percent);
		    
			//-------------Progress increment start-------------
			if(savedInstanceState==null)
				UserInfoConstants.slideCountForChapterProgress++;
			// The increment above is skipped on recreation with saved state, so the slide is
			// counted once; the non-zero check keeps the division below from dividing by zero.
			if(UserInfoConstants.totalSlideForChapterProgress!=0)
			{
				// Truncating integer percent: 3 of 8 slides gives 300/8 = 37.
				chapter_progress.setProgress((UserInfoConstants.slideCountForChapterProgress*100)/UserInfoConstants.totalSlideForChapterProgress);
				textView_chapProgress_per.setText(((UserInfoConstants.slideCountForChapterProgress*100)/UserInfoConstants.totalSlideForChapterProgress)+"%");
			}
				  
			 //-------------Progress increment end-------------
			
	        handler.postDelayed(new Runnable() {
				
				@Override
				public void run() {
					playsong();
				}
			},500);

			// Clip two's start releases clip one's player, so clip one stops if it is still
			// playing after one second.
			handler.postDelayed(new Runnable() {
				
				@Override
				public void run() {
					playsong1();
				}
			},1500);
			

			handler.postDelayed(new Runnable() {
				
				@Override
				public void run() {
					next.setVisibility(View.VISIBLE);
				}
			},2500);
			
			
			
			 // A row tap replays its clip and stops the clip that is playing.
			 l1.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View arg0) {
						
							playsong();
					}
				});

			 l2.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View arg0) {
						playsong1();
					}
				});
			 
			 next.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View arg0) {
						finish();
					}
				});
			 
         }
	 private void playsong()
	    {
		  
		 // Logs the full path at error level under the tag play; the folder here is fixed, not
		 // built from the UserInfoConstants folder and chapter names that the other slides use.
		 Log.e("play", Environment.getExternalStorageDirectory()+"/Lingosmio/EngToSpn/14b/" + sound[0] + ".mp3");
			if(mediaplayer!=null)
			{
				mediaplayer.release();
			}
			mediaplayer=MediaPlayer.create(this,Uri.parse(Environment.getExternalStorageDirectory()+"/Lingosmio/EngToSpn/14b/" + sound[0] + ".mp3"));
			// create returns null when the file cannot be opened; playback is then skipped and the
			// field stays null.
			if(mediaplayer!=null)
			{
				mediaplayer.setVolume(100,100);
				mediaplayer.start();
			}
	    }

private void playsong1()
{


 Log.e("play", Environment.getExternalStorageDirectory()+"/Lingosmio/EngToSpn/14b/" + sound[1] + ".mp3");
 if(mediaplayer!=null)
 {
  mediaplayer.release();
 }
 mediaplayer=MediaPlayer.create(this,Uri.parse(Environment.getExternalStorageDirectory()+"/Lingosmio/EngToSpn/14b/" + sound[1] + ".mp3"));
 if(mediaplayer!=null)
 {
 mediaplayer.setVolume(100,100);
 mediaplayer.start();
 }
}
@Override
protected void onDestroy() {
	super.onDestroy();
	// Clearing all queued callbacks keeps a pending clip or the Next step from running after
	// destruction.
	handler.removeCallbacksAndMessages(null);
	if(mediaplayer!=null)
	{
		mediaplayer.release();
	}
}
@Override
public void onBackPressed() {
	// Back opens the confirmation dialog with the handler instead of finishing. The player is
	// left to onDestroy, since a clip started while the dialog is open releases the one it would
	// hold.
	Exit_Confirmation_Dialog.showNetworkAlert(this,handler);
	
}

	 }
