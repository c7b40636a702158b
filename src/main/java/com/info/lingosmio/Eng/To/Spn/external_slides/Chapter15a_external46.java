/*
 * Chapter slide that plays two clips from the chapter's mp3 folder on external storage, reveals
 * Next afterwards, and replays a clip when its text is tapped. usePlayer does not ask the player
 * whether it is playing. It relies on the latestDone flag, set by the completion listener, to know
 * whether the current player has finished. A finished player is released when replaced. An
 * unfinished one keeps sounding and releases itself on completion. onCreate also advances the
 * shared chapter progress.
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

public class Chapter15a_external46 extends Activity{

	TextView txt1,txt2;
	Button next;
	MediaPlayer mediaplayer;
	/**
	 * True only once the player now in mediaplayer has completed. It is reset to false whenever
	 * usePlayer installs a new player, including null.
	 */
	private boolean latestDone;
	String[] sound={"15.30","15.31"};
	Handler handler=new Handler();
	ProgressBar chapter_progress;
	TextView textView_chapProgress_per;
	
	private HashMap<String, String> hmap_TextTranslation;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.chapter15a_external46);
		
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


		// Integer percent that truncates. For slide 4 of 9, 400/9 gives 44%. Skipped while the
		// total is zero.
		if(UserInfoConstants.totalSlideForChapterProgress!=0)
		{
			chapter_progress.setProgress((UserInfoConstants.slideCountForChapterProgress*100)/UserInfoConstants.totalSlideForChapterProgress);   	
			textView_chapProgress_per.setText(""+ (UserInfoConstants.slideCountForChapterProgress*100)/UserInfoConstants.totalSlideForChapterProgress  +"%");
		}
		
		// Timed from onCreate: the clips at 1 s and 1.5 s, Next at 2.5 s.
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
		// usePlayer runs even when create returns null. The field is replaced either way, and the
		// check below then returns.
		usePlayer(MediaPlayer.create(this,Uri.parse(Environment.getExternalStorageDirectory()+"/Lingosmio/" + UserInfoConstants.mediaContainingFolderName + "/" + UserInfoConstants.chapterName + "/"+sound[0]+".mp3")));
		if (mediaplayer == null) return;
       
	    mediaplayer.setVolume(100.0f, 100.0f);
		
		mediaplayer.start(); 
	}

	private void playsong1() {
		usePlayer(MediaPlayer.create(this,Uri.parse(Environment.getExternalStorageDirectory()+"/Lingosmio/" + UserInfoConstants.mediaContainingFolderName + "/" + UserInfoConstants.chapterName + "/"+sound[1]+".mp3")));
		if (mediaplayer == null) return;
       
	    mediaplayer.setVolume(100.0f, 100.0f);
		
		mediaplayer.start(); 
			
	}
	
	
	/**
	 * Example: the 1.5 s post fires while the first clip still plays. latestDone is false, so that
	 * clip is not released. Once the field points at the second player, the first clip's listener
	 * sees mp != mediaplayer and releases it when it ends.
	 */
	private void usePlayer(MediaPlayer created) {
		if (mediaplayer != null && latestDone && mediaplayer != Exit_Confirmation_Dialog.mediaPlayer) mediaplayer.release();
		mediaplayer = created;
		latestDone = false;
		if (created == null) return;
		created.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer mp) {
				// The current player is only flagged, not released. It stays valid until usePlayer
				// replaces it or the activity is destroyed.
				if (mp == mediaplayer) latestDone = true; else if (mp != Exit_Confirmation_Dialog.mediaPlayer) mp.release();
			}
		});
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The release is gated on latestDone, as in usePlayer. The field is cleared in both cases.
		if (mediaplayer != null && latestDone) mediaplayer.release();
		mediaplayer = null;
	}

	@Override
	public void onBackPressed() {
		// Back is handed to Exit_Confirmation_Dialog.showNetworkAlert with the activity, handler
		// and current player.
		Exit_Confirmation_Dialog.showNetworkAlert(this, handler, mediaplayer);
	}
}
