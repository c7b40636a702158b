/*
 * Presents a slide with two rows that each play one mp3 clip and a Next button that closes the
 * slide once it appears. onCreate builds the title from the translation map, adds this slide to
 * the chapter progress held in static UserInfoConstants fields, and posts three delayed steps on
 * one Handler: clip one after 500 ms, clip two after 1500 ms, and Next after 2500 ms. The timed
 * steps and the row taps all go through one mediaplayer field, each new clip freeing the previous
 * player. onDestroy cancels what is still queued and frees the player.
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

public class Chapter14a_external48 extends Activity{
	
	MediaPlayer mediaplayer;
	Button next;
	LinearLayout l1,l2;
	
	/**
	 * Clip base names; index 0 belongs to playsong and the first row, index 1 to playsong1 and the
	 * second row.
	 */
	String[] sound={"14.24","14.25"};
	Handler handler = new Handler();
	ProgressBar chapter_progress;
	TextView textView_chapProgress_per;
	private HashMap<String, String> hmap_TextTranslation;
		
		@Override
	     protected void onCreate(Bundle savedInstanceState) {
	         super.onCreate(savedInstanceState);
	         setContentView(R.layout.chapter14a_external48);
	         
	    	 hmap_TextTranslation=new TextTranslationAccordingLangToLang().getText(UserInfoConstants.str_learnLang);
	  		ActionBar mActionBar = getActionBar();
	  		   mActionBar.setDisplayShowTitleEnabled(true);
	            mActionBar.setTitle("           "+hmap_TextTranslation.get("Chapter")+" "+UserInfoConstants.origionalChapterName);
	          
	    	  next=(Button) findViewById(R.id.buttonnext);
		        l1=(LinearLayout)findViewById(R.id.linear1);
		        l2=(LinearLayout)findViewById(R.id.linear2);
		        
		        // Next is hidden and cannot be clicked until the delayed step at 2500 ms shows it.
		        next.setVisibility(View.INVISIBLE);
		        
		        chapter_progress = (ProgressBar) findViewById(R.id.chapter_progress_bar);
				textView_chapProgress_per = (TextView) findViewById(R.id.progress_percent);
			    
				//-------------Progress increment start-------------
				if(savedInstanceState==null)
					UserInfoConstants.slideCountForChapterProgress++;
				// The increment above is skipped when savedInstanceState is present, so a
				// recreated activity does not count this slide again; the total must be non-zero
				// before any percent is shown.
				if(UserInfoConstants.totalSlideForChapterProgress!=0)
				{
					// Integer division truncates: 9 of 12 slides gives 900/12 = 75, and 1 of 3
					// gives 100/3 = 33.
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

				// Clip two is due one second after clip one; its start releases clip one's player
				// and cuts clip one off if that clip is longer.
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
				
				
				
				 // Tapping a row plays its clip again and stops any clip that is playing.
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
			  
			 	// Resolves to external storage/Lingosmio/<media folder>/<chapter>/14.24.mp3. The
			 	// previous player is released; the field keeps only the newest one.
			 	if(mediaplayer!=null)
			 		mediaplayer.release();
			 	mediaplayer=MediaPlayer.create(this,Uri.parse(Environment.getExternalStorageDirectory()+"/Lingosmio/"+UserInfoConstants.mediaContainingFolderName+"/"+UserInfoConstants.chapterName+"/"+sound[0]+".mp3"));
			 	if(mediaplayer==null)
			 		return;
				mediaplayer.setVolume(100,100);
				mediaplayer.start();
		    }

		private void playsong1()
	    {
		 
		 
		 if(mediaplayer!=null)
			 mediaplayer.release();
		 // Same steps as playsong for sound[1], so this clip also frees whichever player the field
		 // holds; a null from create means the file could not be opened and nothing plays.
		 mediaplayer=MediaPlayer.create(this,Uri.parse(Environment.getExternalStorageDirectory()+"/Lingosmio/"+UserInfoConstants.mediaContainingFolderName+"/"+UserInfoConstants.chapterName+"/"+sound[1]+".mp3"));
		 if(mediaplayer==null)
			 return;
		 mediaplayer.setVolume(100,100);
		 mediaplayer.start();
	    }
		
		
		
		
		
		@Override
		protected void onDestroy() {
			// Dropping all queued callbacks stops a pending clip or the Next step from running
			// once the activity is destroyed.
			handler.removeCallbacksAndMessages(null);
			if(mediaplayer!=null)
			{
				mediaplayer.release();
				mediaplayer=null;
			}
			super.onDestroy();
		}
		
		@Override
		public void onBackPressed() {
			// Back is routed to the confirmation dialog with the handler, rather than simply
			// finishing. The player is left to onDestroy, since a clip started while the dialog
			// is open releases the one it would hold.
			Exit_Confirmation_Dialog.showNetworkAlert(this,handler);	
		}
		
		

	 }
