/*
 * Shows one lesson slide with two tappable rows that each play a stored mp3 clip, then reveals a
 * Next button that closes the slide. onCreate sets the translated title, counts this slide into
 * the chapter progress kept in static UserInfoConstants fields, and queues timed steps on one
 * Handler: clip one at 500 ms, clip two at 1500 ms, Next at 2500 ms. Both play methods and both
 * row taps share the single mediaplayer field, so the clip started last owns it. onDestroy drops
 * the queued steps and releases the player.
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
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.info.lingosmio.R;
import com.info.lingosmio.constants.UserInfoConstants;
import com.info.lingosmio.helper.Exit_Confirmation_Dialog;
import com.info.lingosmio.helper.TextTranslationAccordingLangToLang;

import java.util.HashMap;

public class Chapter14a_external42 extends Activity{
	
	MediaPlayer mediaplayer;
	Button next;
	LinearLayout l1,l2;
	
	 /**
	  * Clip names without extension; index 0 is played by playsong and the first row, index 1 by
	  * playsong1 and the second row.
	  */
	 String[] sound={"14.17","14.18"};
	 Handler handler = new Handler();
	 ProgressBar chapter_progress;
		TextView textView_chapProgress_per;
		private HashMap<String, String> hmap_TextTranslation;
		@Override
	     protected void onCreate(Bundle savedInstanceState) {
	         super.onCreate(savedInstanceState);
	         setContentView(R.layout.chapter14a_external42);
	         
	    	 // The title looks up the "Chapter" key in this map; if that key is missing, string
	    	 // concatenation puts the text null into the title.
	    	 hmap_TextTranslation=new TextTranslationAccordingLangToLang().getText(UserInfoConstants.str_learnLang);
	  		ActionBar mActionBar = getActionBar();
	  		   mActionBar.setDisplayShowTitleEnabled(true);
	            mActionBar.setTitle("           "+hmap_TextTranslation.get("Chapter")+" "+UserInfoConstants.origionalChapterName);
	         
	         
	    	  next=(Button) findViewById(R.id.buttonnext);
		        l1=(LinearLayout)findViewById(R.id.linear1);
		        l2=(LinearLayout)findViewById(R.id.linear2);
		        
		        // An invisible view takes no clicks, so Next cannot close the slide before the
		        // 2500 ms step.
		        next.setVisibility(View.INVISIBLE);
		        
		        chapter_progress = (ProgressBar) findViewById(R.id.chapter_progress_bar);
				textView_chapProgress_per = (TextView) findViewById(R.id.progress_percent);
			    
				//-------------Progress increment start-------------
				if(savedInstanceState==null)
					UserInfoConstants.slideCountForChapterProgress++;
				// The count above grows only on a fresh start, not when the activity is recreated
				// with saved state, so rotating does not count the slide twice; the zero check
				// avoids dividing by zero before a chapter total is set.
				if(UserInfoConstants.totalSlideForChapterProgress!=0)
				{
					// The percent is an integer and is truncated: with 7 slides counted of 20,
					// 700/20 gives 35; with 2 of 3, 200/3 gives 66.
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

				// Starting clip two releases clip one's player, so clip one stops here if it runs
				// longer than one second.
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
				
				
				
				 // A tap replays the row's clip at any time and stops whatever clip is playing.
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
			  
			 	// Each call releases the previous player and replaces the field.
			 	if(mediaplayer!=null) mediaplayer.release();
			 	// MediaPlayer.create returns null when the file cannot be opened; the field is
			 	// then left null and nothing plays.
			 	mediaplayer=MediaPlayer.create(this,Uri.parse(Environment.getExternalStorageDirectory()+"/Lingosmio/"+UserInfoConstants.mediaContainingFolderName+"/"+UserInfoConstants.chapterName+"/"+sound[0]+".mp3"));
			 	if(mediaplayer==null) return;
				mediaplayer.setVolume(100,100);
				mediaplayer.start();
		    }

		private void playsong1()
	    {
		 
		 
		 if(mediaplayer!=null) mediaplayer.release();
		 mediaplayer=MediaPlayer.create(this,Uri.parse(Environment.getExternalStorageDirectory()+"/Lingosmio/"+UserInfoConstants.mediaContainingFolderName+"/"+UserInfoConstants.chapterName+"/"+sound[1]+".mp3"));
		 if(mediaplayer==null) return;
		 mediaplayer.setVolume(100,100);
		 mediaplayer.start();
	    }
		
		
		
		
		
		@Override
		protected void onDestroy() {
			// Removing every pending message keeps the timed steps from playing a clip or touching
			// Next after the activity is gone.
			handler.removeCallbacksAndMessages(null);
			if(mediaplayer!=null) {
				mediaplayer.release();
				mediaplayer=null;
			}
			super.onDestroy();
		}
		
		@Override
		public void onBackPressed() {
			// Back goes through the confirmation dialog instead of closing directly. The dialog
			// gets the handler; the player is left to onDestroy, since a clip started while the
			// dialog is open releases the one it would hold.
			Exit_Confirmation_Dialog.showNetworkAlert(this,handler);	
		}
		
		

	 }
