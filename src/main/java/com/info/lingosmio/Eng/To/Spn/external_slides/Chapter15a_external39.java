/*
 * Chapter slide that plays two clips from the chapter's mp3 folder on external storage, shows Next
 * afterwards, and replays a clip when its text is tapped. Each play method saves the current
 * player and creates the new one into the field. It then calls releaseOrWatch to dispose of the
 * saved player and attach a completion listener to the new one. A clip still playing is left to
 * finish and frees itself when it ends. The slide is also counted in the shared chapter progress.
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

public class Chapter15a_external39 extends Activity{

	TextView txt1,txt2;
	Button next;
	MediaPlayer mediaplayer;
	String[] sound={"15.22","15.23"};
	Handler handler=new Handler();
	ProgressBar chapter_progress;
	TextView textView_chapProgress_per;
	
	private HashMap<String, String> hmap_TextTranslation;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.chapter15a_external39);
		
		hmap_TextTranslation = new TextTranslationAccordingLangToLang().getText(UserInfoConstants.str_learnLang);
		
		ActionBar mActionBar = getActionBar();
		mActionBar.setDisplayShowTitleEnabled(true);
		mActionBar.setTitle("           "+hmap_TextTranslation.get("Chapter")+" "+UserInfoConstants.origionalChapterName);
		
		next=(Button)findViewById(R.id.buttonnext);
		txt1=(TextView)findViewById(R.id.textView9);
		txt2=(TextView)findViewById(R.id.textView10);
		
		next.setVisibility(View.INVISIBLE);
		

		chapter_progress=(ProgressBar)findViewById(R.id.chapter_progress_bar);
		textView_chapProgress_per=(TextView)findViewById(R.id.progress_percent);

		//slide count chapter progress
		if(savedInstanceState==null)
			UserInfoConstants.slideCountForChapterProgress=UserInfoConstants.slideCountForChapterProgress+1;


		// Truncating integer percent. For slide 2 of 8, 200/8 gives 25%. Skipped while the total
		// is zero.
		if(UserInfoConstants.totalSlideForChapterProgress!=0)
		{
			chapter_progress.setProgress((UserInfoConstants.slideCountForChapterProgress*100)/UserInfoConstants.totalSlideForChapterProgress);   	
			textView_chapProgress_per.setText(""+ (UserInfoConstants.slideCountForChapterProgress*100)/UserInfoConstants.totalSlideForChapterProgress  +"%");
		}
		
		// The clips are posted at 1 s and 1.5 s after creation, and Next at 2.5 s. All delays are
		// measured from this point.
		handler.postDelayed(new Runnable() {

			@Override
			public void run() {

				playsong();
				
			}
		}, 1000);
		
		handler.postDelayed(new Runnable() {

			@Override
			public void run() {

				playsong1();
				
			}
		}, 1500);
		
		
		txt1.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				playsong();
			}
		});
				
		txt2.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					playsong1();				
				}
			});
		

		handler.postDelayed(new Runnable() {

			@Override
			public void run() {

				
				next.setVisibility(View.VISIBLE);
				
			}
		}, 2500);
		
		
		next.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
	
	}


	private void playsong() {
		// The old player is saved before the field is overwritten, so releaseOrWatch can still
		// reach it.
		MediaPlayer previous=mediaplayer;
		// The name is trimmed before ".mp3" is appended, so spaces around a sound entry do not
		// reach the file path.
		mediaplayer=MediaPlayer.create(this,Uri.parse(Environment.getExternalStorageDirectory()+"/Lingosmio/" + UserInfoConstants.mediaContainingFolderName + "/" + UserInfoConstants.chapterName + "/"+sound[0].trim()+".mp3"));
		releaseOrWatch(previous);
		// A failed create still reaches releaseOrWatch, so a stopped old player is released and
		// the field is left null.
		if (mediaplayer == null) return;
        
	    mediaplayer.setVolume(100.0f, 100.0f);
		
		mediaplayer.start(); 
	}

	private void playsong1() {
		MediaPlayer previous=mediaplayer;
		mediaplayer=MediaPlayer.create(this,Uri.parse(Environment.getExternalStorageDirectory()+"/Lingosmio/" + UserInfoConstants.mediaContainingFolderName + "/" + UserInfoConstants.chapterName + "/"+sound[1].trim()+".mp3"));
		releaseOrWatch(previous);
		if (mediaplayer == null) return;
      
	    mediaplayer.setVolume(100.0f, 100.0f);
		
		mediaplayer.start(); 
	}
	
	
	/**
	 * Releases the previous player only if it has stopped and is not the dialog's player. A
	 * playing one keeps the listener set when it was created. That listener releases it on
	 * completion, because by then it no longer matches mediaplayer.
	 */
	private void releaseOrWatch(MediaPlayer previous) {
		if (previous != null && !previous.isPlaying() && previous != Exit_Confirmation_Dialog.mediaPlayer) previous.release();
		if (mediaplayer == null) return;
		mediaplayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer mp) {
				// The comparison uses the field at completion time, so the player that is current
				// then is kept and stays valid for the next isPlaying check.
				if (mp != mediaplayer && mp != Exit_Confirmation_Dialog.mediaPlayer) mp.release();
			}
		});
	}

	@Override
	protected void onDestroy() {
		handler.removeCallbacksAndMessages(null);
		// Pending posts are removed before the release, so no delayed play can create a new player
		// afterwards.
		if (mediaplayer != null) mediaplayer.release();
		super.onDestroy();
	}

	@Override
	public void onBackPressed() {
		// Back is passed to Exit_Confirmation_Dialog.showNetworkAlert with the activity, handler
		// and current player.
		Exit_Confirmation_Dialog.showNetworkAlert(this, handler, mediaplayer);
	}
}
