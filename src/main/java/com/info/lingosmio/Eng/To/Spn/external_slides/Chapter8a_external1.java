/*
 * Plays a slide with three audio clips taken from the chapter's media folder on external storage.
 * onCreate sets up the title and shared progress. It then queues on one Handler the clips at 2,
 * 5.5 and 6.5 seconds and the reveal of the hidden finish button at 8.4 seconds. Tapping linear1
 * or either text view replays its clip. Each play makes a new MediaPlayer that frees itself on
 * completion through releaseOnCompletion, and onDestroy clears the Handler queue.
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

public class Chapter8a_external1 extends Activity {

	Button btn1;
	/**
	 * Most recently started player; older players may still be playing and release themselves on
	 * completion. It is null after a failed create or after the latest player finishes.
	 */
	MediaPlayer mediaplayer;
	LinearLayout ln1;
	TextView ln2,ln3;

	
	TextView textView_chapProgress_per;
	ProgressBar chapter_progress;
	
	private HashMap<String, String> hmap_TextTranslation;
	 /**
	  * Clip base names; indexes 0, 1 and 2 belong to playsong, playsong1 and playsong2.
	  */
	 String[] sound = {"8.2","8.3","8.4",};
	 /**
	  * Created while the activity is built on the main thread, so the posted steps run on the UI
	  * thread.
	  */
	 Handler handler = new Handler();
	 /**
	  * Frees each clip's player once it has finished playing.
	  */
	 private final MediaPlayer.OnCompletionListener releaseOnCompletion = new MediaPlayer.OnCompletionListener() {
		 @Override
		 public void onCompletion(MediaPlayer mp) {
			 // The exit dialog stops and releases the player it was given.
			 if (mp == Exit_Confirmation_Dialog.mediaPlayer) return;
			 mp.release();
			 // Clear the field only if this player is still the latest. If clip 8.2 started at 2 s
			 // and clip 8.3 replaced it at 5.5 s, then 8.2 finishing later leaves the 8.3
			 // reference in place.
			 if (mediaplayer == mp) {
				 mediaplayer = null;
			 }
		 }
	 };
		
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.chapter8a_external1);
		hmap_TextTranslation = new TextTranslationAccordingLangToLang().getText(UserInfoConstants.str_learnLang);
		
		ActionBar mActionBar = getActionBar();
	 	mActionBar.setDisplayShowTitleEnabled(true);
	 	mActionBar.setTitle("           "+hmap_TextTranslation.get("Chapter")+" "+UserInfoConstants.origionalChapterName);
	 	
	 	btn1 = (Button) findViewById(R.id.button1);
	 	ln1 =(LinearLayout) findViewById(R.id.linear1);
	 	ln2=(TextView)findViewById(R.id.texttodo);
	 	ln3=(TextView)findViewById(R.id.texttodo1);
	 	// Kept hidden until the 8.4 s callback below shows it, after the last timed clip has
	 	// started.
	 	btn1.setVisibility(View.INVISIBLE);
	 	
	 	chapter_progress = (ProgressBar)findViewById(R.id.chapter_progress_bar);
		textView_chapProgress_per = (TextView)findViewById(R.id.progress_percent);
		
		//Progress Bar work........				
		if(savedInstanceState==null)
			UserInfoConstants.slideCountForChapterProgress++;
		
		//Set Progress
		if(UserInfoConstants.totalSlideForChapterProgress!=0)
		{
			// Truncated percent, for example 2 of 6 gives 33; skipped when the total is 0.
			chapter_progress.setProgress((UserInfoConstants.slideCountForChapterProgress*100)/UserInfoConstants.totalSlideForChapterProgress);	
			textView_chapProgress_per.setText(""+(UserInfoConstants.slideCountForChapterProgress*100)/UserInfoConstants.totalSlideForChapterProgress+"%");
		}
			
		 //FOR FIRST SOUND
		 handler.postDelayed(new Runnable() {
				
				@Override
				public void run() {
					playsong();
				
				}
			}, 2000);
		 handler.postDelayed(new Runnable() {
				
				@Override
				public void run() {
					playsong1();
					
				}
			}, 5500);
		 // Clip 8.4 starts 1 s after 8.3 whether or not 8.3 has ended, so the two can overlap.
		 handler.postDelayed(new Runnable() {
				
				@Override
				public void run() {
					playsong2();
					
				}
			}, 6500);
		 ln1.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					playsong();
					
				}
			});
		 handler.postDelayed(new Runnable() {
				
				@Override
				public void run() {
					btn1.setVisibility(View.VISIBLE);
				}
			}, 8400);
		ln2.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				playsong1();
				
			}
		});
		ln3.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				playsong2();
				
			}
		});
		 btn1.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					finish();
					
				}
			});	
	}	
	private void playsong() {
    	// Path is the external storage root, then Lingosmio, then the media folder and chapter
    	// names from UserInfoConstants, then the clip name with .mp3.
    	mediaplayer = MediaPlayer.create(this, 
    			(Uri.parse(Environment.getExternalStorageDirectory()+"/Lingosmio/"+UserInfoConstants.mediaContainingFolderName+"/"+UserInfoConstants.chapterName+"/"+sound[0]+".mp3")));
    	// MediaPlayer.create returns null when the file cannot be opened; the clip is then skipped
    	// and the field stays null.
    	if (mediaplayer == null) return;
    	// No other method in this class releases the player, so freeing it depends on this
    	// listener.
    	mediaplayer.setOnCompletionListener(releaseOnCompletion);
    	mediaplayer.setVolume(100, 100);
    
    	mediaplayer.start();
	 }
	private void playsong1() {
    	mediaplayer = MediaPlayer.create(this, 
    			(Uri.parse(Environment.getExternalStorageDirectory()+"/Lingosmio/"+UserInfoConstants.mediaContainingFolderName+"/"+UserInfoConstants.chapterName+"/"+sound[1]+".mp3")));
    	if (mediaplayer == null) return;
    	mediaplayer.setOnCompletionListener(releaseOnCompletion);
    	mediaplayer.setVolume(100, 100);
    
    	mediaplayer.start();
	 }
	private void playsong2() {
    	mediaplayer = MediaPlayer.create(this, 
    			(Uri.parse(Environment.getExternalStorageDirectory()+"/Lingosmio/"+UserInfoConstants.mediaContainingFolderName+"/"+UserInfoConstants.chapterName+"/"+sound[2]+".mp3")));
    	if (mediaplayer == null) return;
    	mediaplayer.setOnCompletionListener(releaseOnCompletion);
    	mediaplayer.setVolume(100, 100);
    
    	mediaplayer.start();
	 }
	 @Override
	 protected void onDestroy() {
		 // A null token removes every pending callback, so clips and the button reveal queued in
		 // onCreate do not run after the activity is gone.
		 handler.removeCallbacksAndMessages(null);
		 super.onDestroy();
	 }
	 @Override
	    public void onBackPressed() { 
	    	// Hands the dialog the Handler and only the latest player; earlier players still
	    	// playing are not passed.
	    	Exit_Confirmation_Dialog.showNetworkAlert(Chapter8a_external1.this,handler,mediaplayer);
	    };
}
