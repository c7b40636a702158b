/*
 * Shows one chapter slide that counts itself toward the chapter progress bar, then plays two audio
 * clips from external storage on a timer and reveals the continue button after the second clip
 * starts. The progress counters are static fields of UserInfoConstants shared by the slides, so
 * every slide's onCreate advances the same count. Tapping either text replays its clip, and the
 * single mediaplayer field is released and replaced on every play.
 */
package com.info.lingosmio.Eng.To.Spn.external_slides;

import android.app.ActionBar;
import android.app.Activity;
import android.media.MediaPlayer;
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

public class Chapter12a_external1 extends Activity {
	TextView txt3,txt5;
	MediaPlayer mediaplayer;
   /**
    * File names, without extension, of the two clips: playsong plays index 0 and playsong1 plays
    * index 1.
    */
   String[] sound = { "12.2", "12.3" };
   Button btn;
   /**
    * Runs the delayed playback on the main thread; onDestroy removes its pending callbacks.
    */
   Handler handler = new Handler();
   private HashMap<String, String> hmap_TextTranslation;
   ProgressBar chapter_progress;
	TextView textView_chapProgress_per;		    
   
	  @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.chapter12a_external1);
		 hmap_TextTranslation = new TextTranslationAccordingLangToLang().getText(UserInfoConstants.str_learnLang);
		   ActionBar mActionBar = getActionBar();
			mActionBar.setDisplayShowTitleEnabled(true);
			mActionBar.setTitle("           "+hmap_TextTranslation.get("Chapter")+" "+UserInfoConstants. origionalChapterName);
			btn=(Button) findViewById(R.id.button1);
			txt3=(TextView) findViewById(R.id.textView3);
			txt5=(TextView) findViewById(R.id.textView5);
			btn.setVisibility(View.INVISIBLE);
			chapter_progress = (ProgressBar) findViewById(R.id.chapter_progress_bar);
			textView_chapProgress_per=(TextView)findViewById(R.id.progress_percent);
			
		   // Only a fresh start counts the slide; a recreation, such as after rotation, passes a
		   // saved state and must not count it a second time.
		   if(savedInstanceState==null)
		   	UserInfoConstants.slideCountForChapterProgress++;
		   // Guards the division by zero; integer math truncates, so slide 4 of 12 gives 4*100/12
		   // = 33, shown as 33%.
		   if(UserInfoConstants.totalSlideForChapterProgress!=0){
			   chapter_progress.setProgress(UserInfoConstants.slideCountForChapterProgress*100/UserInfoConstants.totalSlideForChapterProgress);
			   textView_chapProgress_per.setText(UserInfoConstants.slideCountForChapterProgress*100/UserInfoConstants.totalSlideForChapterProgress+"%");
		   }

		// At 2 s the first clip plays; at 3.6 s the second clip replaces it and the button
		// appears, so the button only shows once both clips have started.
		handler.postDelayed(new Runnable() {
			public void run() {
				playsong();

			}
		}, 2000);

		handler.postDelayed(new Runnable() {
			public void run() {
				playsong1();
				btn.setVisibility(View.VISIBLE);
			}
		}, 3600);

		txt3.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				playsong();

			}
		});
		txt5.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				playsong1();

			}
		});

		btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Only closes this slide; no next slide is started here.
				finish();
			}
		});

	}
	  
		
	/**
	 * The file must exist under Lingosmio/<folder>/<chapter>/ on external storage.
	 * MediaPlayer.create returns null when it cannot prepare the file. Each call releases the
	 * previous player and replaces the field.
	 */
	private void playsong() {
		// play the first sound clip
		if (mediaplayer != null) {
			mediaplayer.release();
		}
		mediaplayer = MediaPlayer
				.create(
						this,
						android.net.Uri.parse(Environment
								.getExternalStorageDirectory()
								+ "/Lingosmio/"+UserInfoConstants.mediaContainingFolderName+"/"+UserInfoConstants.chapterName + "/"
								+ sound[0] + ".mp3"));
		if (mediaplayer == null) {
			return;
		}
		mediaplayer.setVolume(100, 100);
		mediaplayer.start();
	}
	
	/**
	 * Releases whatever clip is playing before it loads sound[1], so the two clips never overlap.
	 */
	private void playsong1() {
		// play the second sound clip
		if (mediaplayer != null) {
			mediaplayer.release();
		}
		mediaplayer = MediaPlayer
				.create(
						this,
						android.net.Uri.parse(Environment
								.getExternalStorageDirectory()
								+ "/Lingosmio/"+UserInfoConstants.mediaContainingFolderName+"/"+UserInfoConstants.chapterName+ "/"
								+ sound[1] + ".mp3"));
		if (mediaplayer == null) {
			return;
		}
		mediaplayer.setVolume(100, 100);
		mediaplayer.start();

	}
	@Override
	public void onBackPressed() {
		// The player is left to onDestroy: a clip started while the dialog is open releases the
		// one the dialog would hold.
		Exit_Confirmation_Dialog.showNetworkAlert(this, this.handler);
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Drops both pending playback runnables, so a slide closed before 3.6 s neither starts
		// audio nor touches its views after destruction.
		handler.removeCallbacksAndMessages(null);
		if (mediaplayer != null) {
			mediaplayer.release();
		}
	}
}
