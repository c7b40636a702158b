/*
 * Plays two stored mp3 clips, each tied to a tappable text, and reveals a Next button that closes
 * the slide. After setting the translated title and counting the slide into the chapter progress
 * in UserInfoConstants, onCreate queues on one Handler clip one at 1000 ms, clip two at 2000 ms
 * and Next at 2500 ms. The timed steps and the two taps share the mediaPlayer field, so each new
 * clip releases the one before. onDestroy clears the queue and frees the player.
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
import android.widget.ProgressBar;
import android.widget.TextView;

import com.info.lingosmio.R;
import com.info.lingosmio.constants.UserInfoConstants;
import com.info.lingosmio.helper.Exit_Confirmation_Dialog;
import com.info.lingosmio.helper.TextTranslationAccordingLangToLang;

import java.util.HashMap;

public class Chapter14a_external_slide30  extends Activity{
	
	TextView txt1,txt2;
	MediaPlayer mediaPlayer;
	 /**
	  * Clip base names; the play methods trim them before adding the .mp3 extension, so
	  * surrounding spaces do not reach the path.
	  */
	 String[] song={"14.1","14.2"};
	 Button next;
		Handler handler = new Handler();
		ProgressBar chapter_progress;
		TextView textView_chapProgress_per;
		private HashMap<String, String> hmap_TextTranslation;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.chapter14a_exteranal_slide30);
		
		hmap_TextTranslation=new TextTranslationAccordingLangToLang().getText(UserInfoConstants.str_learnLang);
		ActionBar mActionBar = getActionBar();
		   mActionBar.setDisplayShowTitleEnabled(true);
           mActionBar.setTitle("           "+hmap_TextTranslation.get("Chapter")+" "+UserInfoConstants.origionalChapterName);
        
        next=(Button) findViewById(R.id.buttonnext);
		txt1=(TextView)findViewById(R.id.texttodo);
		txt2=(TextView)findViewById(R.id.texttodo1);
		 // An invisible Next takes no clicks, so the slide cannot be closed this way before the
		 // 2500 ms step.
		 next.setVisibility(View.INVISIBLE);
		 
		 chapter_progress = (ProgressBar) findViewById(R.id.chapter_progress_bar);
			textView_chapProgress_per = (TextView) findViewById(R.id.progress_percent);
		    
			//-------------Progress increment start-------------
			if(savedInstanceState==null)
				UserInfoConstants.slideCountForChapterProgress++;
			// The increment above happens only on a fresh start, so recreating the activity does
			// not count the slide twice; a zero total leaves the bar and the percent unchanged.
			if(UserInfoConstants.totalSlideForChapterProgress!=0)
			{
				// Integer percent, truncated: 4 slides of 6 gives 400/6 = 66.
				chapter_progress.setProgress((UserInfoConstants.slideCountForChapterProgress*100)/UserInfoConstants.totalSlideForChapterProgress);
				textView_chapProgress_per.setText(((UserInfoConstants.slideCountForChapterProgress*100)/UserInfoConstants.totalSlideForChapterProgress)+"%");
			}
				  
			 //-------------Progress increment end-------------
			
			 
			 
			 handler.postDelayed(new Runnable() {
				
				@Override
				public void run() {
					playSong();
				}
			},1000);
			 // Clip two starts 1000 ms after clip one and releases its player, so clip one is cut
			 // off if it is longer than that.
			 handler.postDelayed(new Runnable() {
					
					@Override
					public void run() {
						playSong1();
					}
				},2000);
			 // Tapping either text replays its clip and stops whatever clip is playing.
			 txt1.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					playSong();
				}
			});
			 txt2.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View arg0) {
						playSong1();
					}
				});
			 // Next appears 500 ms after clip two is due, whether or not either clip loaded.
			 handler.postDelayed(new Runnable() {
					
					@Override
					public void run() {
						next.setVisibility(View.VISIBLE);
					}
				},2500);
			 next.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View arg0) {
						finish();
					}
				});
	}
	
	

	
	private void playSong() {
		// The path is external storage/Lingosmio/<media folder>/<chapter>/14.1.mp3. Each call
		// releases the previous player and replaces mediaPlayer with a new one.
		if(mediaPlayer!=null){
			mediaPlayer.release();
		}
		mediaPlayer=MediaPlayer.create(this,Uri.parse(Environment.getExternalStorageDirectory()+"/Lingosmio/"+UserInfoConstants.mediaContainingFolderName+"/"+UserInfoConstants.chapterName+"/"+song[0].trim()+".mp3"));
		if(mediaPlayer==null){
			return;
		}
		mediaPlayer.setVolume(100,100);
		mediaPlayer.start();
	}
	private void playSong1() {
		if(mediaPlayer!=null){
			mediaPlayer.release();
		}
		// Builds the same folder path as playSong with song[1]; a null from create means the file
		// could not be opened, so the method returns and the field stays null.
		mediaPlayer=MediaPlayer.create(this,Uri.parse(Environment.getExternalStorageDirectory()+"/Lingosmio/"+UserInfoConstants.mediaContainingFolderName+"/"+UserInfoConstants.chapterName+"/"+song[1].trim()+".mp3"));
		if(mediaPlayer==null){
			return;
		}
		mediaPlayer.setVolume(100,100);
		mediaPlayer.start();
	}
	
	

@Override
	protected void onDestroy() {
		// Removing all pending callbacks keeps a queued clip or the Next step from running after
		// destruction.
		handler.removeCallbacksAndMessages(null);
		if(mediaPlayer!=null){
			mediaPlayer.release();
			mediaPlayer=null;
		}
		super.onDestroy();
	}

@Override
	public void onBackPressed() {
	// The dialog receives the handler; the player is left to onDestroy, since a clip started
	// while the dialog is open releases the one it would hold.
	Exit_Confirmation_Dialog.showNetworkAlert(this,handler);
		
	
}
}
