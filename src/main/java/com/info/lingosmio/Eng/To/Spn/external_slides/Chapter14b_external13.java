/*
 * Chapter slide that plays three numbered audio clips from the chapter's mp3 folder on external
 * storage, and replays any clip when its text is tapped. onCreate counts the slide in the shared
 * chapter progress and shows the percentage. It then posts the clips to the main-thread handler
 * and reveals the Next button afterwards. All play methods share the mediaplayer field. A new clip
 * does not cut off one still sounding, and releaseOld frees the superseded player once it ends.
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

public class Chapter14b_external13 extends Activity{

	TextView txt1,txt2,txt3;
	Button next;
	MediaPlayer mediaplayer;
	/**
	 * Completion listener shared by every player this activity creates. The player still held in
	 * mediaplayer is kept, because the play methods call isPlaying on it, and that throws on a
	 * released player. The player in Exit_Confirmation_Dialog.mediaPlayer is also left alone.
	 */
	private final MediaPlayer.OnCompletionListener releaseOld = new MediaPlayer.OnCompletionListener() {
		@Override
		public void onCompletion(MediaPlayer mp) {
			if (mp != mediaplayer && mp != Exit_Confirmation_Dialog.mediaPlayer) mp.release();
		}
	};
	/**
	 * Clip names indexed 0, 1 and 2 by playsong, playsong1 and playsong2. ".mp3" is appended when
	 * the path is built.
	 */
	String[] sound={"14.55","14.56","14.57"};
	Handler handler=new Handler();
	ProgressBar chapter_progress;
	TextView textView_chapProgress_per;
	
	private HashMap<String, String> hmap_TextTranslation;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.chapter14b_external13);
		
		hmap_TextTranslation = new TextTranslationAccordingLangToLang().getText(UserInfoConstants.str_learnLang);
		
		ActionBar mActionBar = getActionBar();
		mActionBar.setDisplayShowTitleEnabled(true);
		mActionBar.setTitle("           "+hmap_TextTranslation.get("Chapter")+" "+UserInfoConstants.origionalChapterName);
		
		txt1=(TextView)findViewById(R.id.textView8);
		txt2=(TextView)findViewById(R.id.textView10);
		txt3=(TextView)findViewById(R.id.textView12);

		next=(Button)findViewById(R.id.buttonnext);
		next.setVisibility(View.INVISIBLE);
		
		chapter_progress=(ProgressBar)findViewById(R.id.chapter_progress_bar);
		textView_chapProgress_per=(TextView)findViewById(R.id.progress_percent);
		
		
		//slide count chapter progress
		if(savedInstanceState==null)
			UserInfoConstants.slideCountForChapterProgress=UserInfoConstants.slideCountForChapterProgress+1;
		
		
		// The counter above is bumped only on a fresh start (savedInstanceState null), so a
		// recreated activity does not count the slide twice. The percent uses integer math and
		// truncates: slide 5 of 12 gives 500/12 = 41%. The zero check avoids dividing before a
		// total is set.
		if(UserInfoConstants.totalSlideForChapterProgress!=0)
			{
			chapter_progress.setProgress((UserInfoConstants.slideCountForChapterProgress*100)/UserInfoConstants.totalSlideForChapterProgress);   	
			textView_chapProgress_per.setText(""+ (UserInfoConstants.slideCountForChapterProgress*100)/UserInfoConstants.totalSlideForChapterProgress  +"%");
			}
		
		// Every post is timed from this moment, so the delays are absolute. Clips start at 1 s, 3
		// s and 5 s, and Next appears at 6 s.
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
		}, 3000);
		
	
		handler.postDelayed(new Runnable() {

			@Override
			public void run() {

				playsong2();
				
			}
		}, 5000);
		
		
		handler.postDelayed(new Runnable() {

			@Override
			public void run() {

				
				next.setVisibility(View.VISIBLE);
				
			}
		}, 6000);
		
		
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
		
		
		txt3.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				playsong2();				
			}
		});
		
		
		next.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
	
	}


	private void playsong() {
		// A player that is still sounding is not stopped. It plays on alongside the new clip, and
		// releaseOld frees it when it ends. A finished one is released now. If create returns
		// null, the field stays null, so the next call skips this release.
		if (mediaplayer != null && !mediaplayer.isPlaying() && mediaplayer != Exit_Confirmation_Dialog.mediaPlayer) mediaplayer.release();
		mediaplayer=MediaPlayer.create(this,Uri.parse(Environment.getExternalStorageDirectory()+"/Lingosmio/" + UserInfoConstants.mediaContainingFolderName + "/" + UserInfoConstants.chapterName + "/"+sound[0]+".mp3"));
		if (mediaplayer == null) return;
		mediaplayer.setOnCompletionListener(releaseOld);
        
	    mediaplayer.setVolume(100.0f, 100.0f);
		
		mediaplayer.start(); 
			
	}
	
	private void playsong1() {
		if (mediaplayer != null && !mediaplayer.isPlaying() && mediaplayer != Exit_Confirmation_Dialog.mediaPlayer) mediaplayer.release();
		mediaplayer=MediaPlayer.create(this,Uri.parse(Environment.getExternalStorageDirectory()+"/Lingosmio/" + UserInfoConstants.mediaContainingFolderName + "/" + UserInfoConstants.chapterName + "/"+sound[1]+".mp3"));
		if (mediaplayer == null) return;
		mediaplayer.setOnCompletionListener(releaseOld);
        
	    mediaplayer.setVolume(100.0f, 100.0f);
		
		mediaplayer.start(); 
	}
	
	
	private void playsong2() {
		if (mediaplayer != null && !mediaplayer.isPlaying() && mediaplayer != Exit_Confirmation_Dialog.mediaPlayer) mediaplayer.release();
		mediaplayer=MediaPlayer.create(this,Uri.parse(Environment.getExternalStorageDirectory()+"/Lingosmio/" + UserInfoConstants.mediaContainingFolderName + "/" + UserInfoConstants.chapterName + "/"+sound[2]+".mp3"));
		if (mediaplayer == null) return;
		mediaplayer.setOnCompletionListener(releaseOld);
        
	    mediaplayer.setVolume(100.0f, 100.0f);
		
		mediaplayer.start(); 
	}
	
	
	@Override
	protected void onDestroy() {
		// Dropping pending callbacks first keeps a delayed playsong from creating a player after
		// the activity is gone.
		handler.removeCallbacksAndMessages(null);
		if (mediaplayer != null) mediaplayer.release();
		super.onDestroy();
	}
	
	@Override
	public void onBackPressed() {
		// Back does not finish directly. The activity, handler and current player are handed to
		// Exit_Confirmation_Dialog.showNetworkAlert.
		Exit_Confirmation_Dialog.showNetworkAlert(this, handler, mediaplayer);
	}
}
