/*
 * Plays two fixed audio clips a short time apart after the screen opens, then reveals a next
 * button that closes the activity. Tapping either layout replays its clip. Players are managed so
 * that only the newest is held in mediaplayer. A replaced player is released at once if idle, or
 * by the completion listener once it finishes. onDestroy clears pending delayed work and releases
 * the current player.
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

public class Chapter14a_external36 extends Activity
{
		LinearLayout l1,l2;
		MediaPlayer mediaplayer;
		Button next;
		/**
		 * Base names of the two clips: sound[0] is tied to l1 and playsong, sound[1] to l2 and
		 * playsong1.
		 */
		String sound[]={"14.9","14.10"};
		Handler handler = new Handler(); 
		
		TextView textView_chapProgress_per;
		ProgressBar chapter_progress;
		
		private HashMap<String, String> hmap_TextTranslation;
		
		@Override
		protected void onCreate(Bundle savedInstanceState) 
		{
			super.onCreate(savedInstanceState);
			setContentView(R.layout.chapter14a_external36);
			
			hmap_TextTranslation = new TextTranslationAccordingLangToLang().getText(UserInfoConstants.str_learnLang);
			
			ActionBar mActionBar = getActionBar();
			mActionBar.setDisplayShowTitleEnabled(true);
			mActionBar.setTitle("           "+hmap_TextTranslation.get("Chapter")+" "+UserInfoConstants.origionalChapterName);
			
			next=(Button)findViewById(R.id.buttonnext);
			l1=(LinearLayout)findViewById(R.id.linear1);
			l2=(LinearLayout)findViewById(R.id.linear2);
			
			next.setVisibility(View.INVISIBLE);
			
			chapter_progress = (ProgressBar)findViewById(R.id.chapter_progress_bar);
			textView_chapProgress_per = (TextView)findViewById(R.id.progress_percent);
			// Rises on the first creation only. The percent is integer-truncated; for example, 9 of 40
			// gives 22.
			if(savedInstanceState==null)
				UserInfoConstants.slideCountForChapterProgress++;
			if(UserInfoConstants.totalSlideForChapterProgress!=0)
			{
				chapter_progress.setProgress(UserInfoConstants.slideCountForChapterProgress*100/UserInfoConstants.totalSlideForChapterProgress);
				textView_chapProgress_per.setText(""+UserInfoConstants.slideCountForChapterProgress*100/UserInfoConstants.totalSlideForChapterProgress+"%");
			}
			
			// Timeline after creation: the first clip at 500 ms, the second at 1500 ms, and the
			// next button at 2500 ms. If the first clip is still playing at 1500 ms, it is
			// replaced but keeps playing.
			handler.postDelayed(new Runnable() 
			{
		          public void run() 
		          {
		            playsong();
		          }
		    }, 500);
			
			handler.postDelayed(new Runnable() 
			{
		          public void run() 
		          {
		           playsong1();
		          }
		    }, 1500);
			
			handler.postDelayed(new Runnable() 
			{
		          public void run() 
		          {
		            next.setVisibility(View.VISIBLE);
		          }
		    }, 2500);
			
			// Each layout replays its own clip on tap, creating a fresh player each time.
			l1.setOnClickListener(new OnClickListener() 
			{
				@Override
				public void onClick(View arg0) 
				{
					playsong();
				}
			});
			
			l2.setOnClickListener(new OnClickListener() 
			{
				@Override
				public void onClick(View arg0) 
				{
					playsong1();
				}
			});
			
			next.setOnClickListener(new OnClickListener() 
			{
				@Override
				public void onClick(View arg0) 
				{
					finish();
				}
			});
		}
		
		/**
		 * Shared by every player this activity creates. When a clip ends, its player is released
		 * only if it is no longer the one held in mediaplayer. The current player is left for
		 * releaseIdlePlayer or onDestroy.
		 */
		private final MediaPlayer.OnCompletionListener releaseWhenReplaced = new MediaPlayer.OnCompletionListener()
		{
			@Override
			public void onCompletion(MediaPlayer mp)
			{
				if (mp != mediaplayer) mp.release();
			}
		};
		
		/**
		 * Releases the held player only when it is not playing, for example after its clip ended.
		 * A playing player is left alone, and the completion listener frees it after it is
		 * replaced.
		 */
		private void releaseIdlePlayer()
		{
			if (mediaplayer != null && !mediaplayer.isPlaying()) mediaplayer.release();
		}
		
		/**
		 * Each call creates a new player and keeps only the latest in mediaplayer; a replaced
		 * player is released once it is idle or done.
		 */
		private void playsong() 
		{
			MediaPlayer mp = MediaPlayer.create(this, Uri.parse(Environment.getExternalStorageDirectory() + "/Lingosmio/"+UserInfoConstants.mediaContainingFolderName+"/"+UserInfoConstants.chapterName+"/"+sound[0]+".mp3"));
			// A failed create leaves the previous player held and untouched.
			if (mp == null) return;
			releaseIdlePlayer();
			mediaplayer = mp;
			mediaplayer.setOnCompletionListener(releaseWhenReplaced);
			mediaplayer.setVolume(100, 100);
			mediaplayer.start();
		}	
		
		private void playsong1() 
		{
			MediaPlayer mp = MediaPlayer.create(this, Uri.parse(Environment.getExternalStorageDirectory() + "/Lingosmio/"+UserInfoConstants.mediaContainingFolderName+"/"+UserInfoConstants.chapterName+"/"+sound[1]+".mp3"));
			if (mp == null) return;
			releaseIdlePlayer();
			mediaplayer = mp;
			mediaplayer.setOnCompletionListener(releaseWhenReplaced);
			mediaplayer.setVolume(100, 100);
			mediaplayer.start();
		}	
		@Override
		protected void onDestroy()
		{
			// Drops any pending delayed clip or button reveal, so nothing starts after the
			// activity is gone.
			handler.removeCallbacksAndMessages(null);
			if (mediaplayer != null)
			{
				mediaplayer.release();
				mediaplayer = null;
			}
			super.onDestroy();
		}
		
		@Override
		public void onBackPressed() 
		{
			// The player is left to onDestroy: a replaced player the dialog would hold is released
			// when it completes.
			Exit_Confirmation_Dialog.showNetworkAlert(Chapter14a_external36.this,handler);
		}
}
