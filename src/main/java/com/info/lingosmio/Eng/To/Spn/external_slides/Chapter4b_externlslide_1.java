/*
 * Plays three clips on timers after creation, at 2 s, 3 s and 5 s, then shows a next button at 6.5
 * s that finishes the activity. Tapping any of the three labels replays its clip. All playback
 * shares the mediaplayer field. A new clip replaces the field; the previous player is released at
 * once only if it has stopped, and otherwise the completion listener frees it when its clip ends.
 * onDestroy cancels pending timers and releases the current player.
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

public class Chapter4b_externlslide_1 extends Activity {

	Button next;
	Handler handler = new Handler();
	MediaPlayer mediaplayer;
	ProgressBar chapter_progress;
	TextView textView_chapProgress_per;
	/**
	 * Clip base names for linear1 to linear3 in order; each is trimmed before .mp3 is appended.
	 */
	String sound[]= {"4.17","4.18","4.19"};
	private HashMap<String,String> hmap_TextTranslation;
		
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.chapter4b_externlslide_1);
		
		hmap_TextTranslation = new TextTranslationAccordingLangToLang().getText(UserInfoConstants.str_learnLang);
		
		ActionBar mActionBar = getActionBar();
		mActionBar.setDisplayShowTitleEnabled(true);
		mActionBar.setTitle("           "+hmap_TextTranslation.get("Chapter")+" "+UserInfoConstants.origionalChapterName);
		
		TextView linear1 = (TextView) findViewById(R.id.linear1);
		TextView linear2 = (TextView) findViewById(R.id.linear2);
		TextView linear3 = (TextView) findViewById(R.id.linear3);
		next = (Button) findViewById(R.id.button1);
		chapter_progress = (ProgressBar) findViewById(R.id.chapter_progress_bar);
		textView_chapProgress_per = (TextView) findViewById(R.id.progress_percent);
		
		// The shared slide counter goes up on a fresh onCreate, not on a re-creation.
		if(savedInstanceState==null)
			UserInfoConstants.slideCountForChapterProgress++;
		
		// Integer percentage; e.g. 5 slides of 20 gives 500/20 = 25, and a zero total skips the
		// update.
		if(UserInfoConstants.totalSlideForChapterProgress != 0)
		{
			chapter_progress.setProgress((UserInfoConstants.slideCountForChapterProgress*100)/UserInfoConstants.totalSlideForChapterProgress);
			textView_chapProgress_per.setText(""+((UserInfoConstants.slideCountForChapterProgress*100)/UserInfoConstants.totalSlideForChapterProgress)+"%");
			
		}
		
		// next stays hidden until the scheduled clips have had time to start.
		next.setVisibility(View.INVISIBLE);
		// Every delay counts from onCreate, so the clips start 1 s and then 2 s apart; a clip
		// still playing is not stopped but left to releaseWhenReplaced.
		handler.postDelayed(new Runnable() {
			
			@Override
			public void run() {
				playSong();
			}
		}, 2000);
		handler.postDelayed(new Runnable() {
			
			@Override
			public void run() {
				playSong1();
			}
		}, 3000);
		handler.postDelayed(new Runnable() {
			
			@Override
			public void run() {
				playSong2();
				
			}
		}, 5000);
		
		handler.postDelayed(new Runnable() {
			
			@Override
			public void run() {
				
				next.setVisibility(View.VISIBLE);
				
			}
		}, 6500);
		
		next.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		linear1.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				playSong();
			}
		});
		linear2.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				playSong1();
			}
		});
		linear3.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				playSong2();
			}
		});
	}
	
	/**
	 * Creates a player for sound[0] after releasing an idle predecessor; a null from create, such
	 * as for a missing file, returns without playing.
	 */
	private void playSong() {
		releasePrevious();
		mediaplayer = MediaPlayer.create(this, Uri.parse(Environment.getExternalStorageDirectory()+"/Lingosmio/"+UserInfoConstants.mediaContainingFolderName+"/"+UserInfoConstants.chapterName+"/"+sound[0].trim()+".mp3"));
		if (mediaplayer == null) return;
		mediaplayer.setVolume(100, 100);
		mediaplayer.setOnCompletionListener(releaseWhenReplaced);
		mediaplayer.start();
		
	}
	private void playSong1() {
		
		releasePrevious();
		mediaplayer = MediaPlayer.create(this, Uri.parse(Environment.getExternalStorageDirectory()+"/Lingosmio/"+UserInfoConstants.mediaContainingFolderName+"/"+UserInfoConstants.chapterName+"/"+sound[1].trim()+".mp3"));
		if (mediaplayer == null) return;
		mediaplayer.setVolume(100, 100);
		mediaplayer.setOnCompletionListener(releaseWhenReplaced);
		mediaplayer.start();
	}
	private void playSong2() {
		
		releasePrevious();
		mediaplayer = MediaPlayer.create(this, Uri.parse(Environment.getExternalStorageDirectory()+"/Lingosmio/"+UserInfoConstants.mediaContainingFolderName+"/"+UserInfoConstants.chapterName+"/"+sound[2].trim()+".mp3"));
		if (mediaplayer == null) return;
		mediaplayer.setVolume(100, 100);
		mediaplayer.setOnCompletionListener(releaseWhenReplaced);
		mediaplayer.start();
	}

	// A player that has been replaced is released once its clip ends.
	private final MediaPlayer.OnCompletionListener releaseWhenReplaced = new MediaPlayer.OnCompletionListener() {
		@Override
		public void onCompletion(MediaPlayer mp) {
			// mp is released only once it is no longer the current field and not the exit dialog's
			// player; the current player is left to releasePrevious or onDestroy.
			if (mp != mediaplayer && mp != Exit_Confirmation_Dialog.mediaPlayer) {
				mp.release();
			}
		}
	};

	/**
	 * A player that is still playing is skipped here and freed later by its completion listener;
	 * the one held by the exit dialog is never released here.
	 */
	private void releasePrevious() {
		if (mediaplayer != null && !mediaplayer.isPlaying() && mediaplayer != Exit_Confirmation_Dialog.mediaPlayer) {
			mediaplayer.release();
		}
	}
	
	@Override
	public void onBackPressed() {
		Exit_Confirmation_Dialog.showNetworkAlert(Chapter4b_externlslide_1.this, handler, mediaplayer);
	}

	@Override
	protected void onDestroy() {
		// Removing all callbacks keeps the pending clip and button runnables from running after
		// the activity is gone.
		handler.removeCallbacksAndMessages(null);
		if (mediaplayer != null) {
			mediaplayer.release();
			mediaplayer = null;
		}
		super.onDestroy();
	}

}
