/*
 * Chapter slide that plays two clips from the chapter's mp3 folder on external storage, then
 * reveals Next. Tapping either text replays its clip. Each play method creates the new player
 * first and passes it to replacePlayer, which makes it current and disposes of the old one. A clip
 * still sounding is not released, so the second clip can start over the first. Each player frees
 * itself on completion once it is no longer current.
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

public class Chapter15a_external31 extends Activity{

	TextView txt1,txt2;
	Button next;
	MediaPlayer mediaplayer;
	String[] sound={"15.13","15.14"};
	Handler handler=new Handler();
	ProgressBar chapter_progress;
	TextView textView_chapProgress_per;
	
	private HashMap<String, String> hmap_TextTranslation;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.chapter15a_external31);
		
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


		// Integer percent, truncated. For slide 7 of 20, 700/20 gives 35%. Skipped while the total
		// is zero.
		if(UserInfoConstants.totalSlideForChapterProgress!=0)
		{
			chapter_progress.setProgress((UserInfoConstants.slideCountForChapterProgress*100)/UserInfoConstants.totalSlideForChapterProgress);   	
			textView_chapProgress_per.setText(""+ (UserInfoConstants.slideCountForChapterProgress*100)/UserInfoConstants.totalSlideForChapterProgress  +"%");
		}
		
		// The clips start at 1 s and 1.5 s. If the first clip runs longer than 0.5 s, the two
		// overlap.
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


	/**
	 * Creation comes before any release. A null from create, such as for an unreadable file,
	 * returns with the current player untouched.
	 */
	private void playsong() {
		MediaPlayer player=MediaPlayer.create(this,Uri.parse(Environment.getExternalStorageDirectory()+"/Lingosmio/" + UserInfoConstants.mediaContainingFolderName + "/" + UserInfoConstants.chapterName + "/"+sound[0]+".mp3"));
		if (player == null) {
			return;
		}
		replacePlayer(player);
       
	    mediaplayer.setVolume(100.0f, 100.0f);
		
		mediaplayer.start(); 
	}

	private void playsong1() {
		MediaPlayer player=MediaPlayer.create(this,Uri.parse(Environment.getExternalStorageDirectory()+"/Lingosmio/" + UserInfoConstants.mediaContainingFolderName + "/" + UserInfoConstants.chapterName + "/"+sound[1]+".mp3"));
		if (player == null) {
			return;
		}
		replacePlayer(player);
       
	    mediaplayer.setVolume(100.0f, 100.0f);
		
		mediaplayer.start(); 
			
	}
	
	
	/**
	 * The field is switched to the new player before the old one is checked. That way the old
	 * player's completion listener, which compares against the field, already treats it as
	 * superseded. A stopped old player is released at once. A playing one is released by its own
	 * listener when it ends. The dialog's player is excluded from both.
	 */
	private void replacePlayer(MediaPlayer player) {
		MediaPlayer previous = mediaplayer;
		mediaplayer = player;
		if (previous != null && !previous.isPlaying() && previous != Exit_Confirmation_Dialog.mediaPlayer) {
			previous.release();
		}
		player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer mp) {
				// The current player is kept after it ends, so later isPlaying checks in
				// replacePlayer never touch a released player.
				if (mp != mediaplayer && mp != Exit_Confirmation_Dialog.mediaPlayer) {
					mp.release();
				}
			}
		});
	}

	@Override
	protected void onDestroy() {
		// Removing callbacks first stops a delayed play from creating a player after this release.
		handler.removeCallbacksAndMessages(null);
		if (mediaplayer != null) {
			mediaplayer.release();
		}
		super.onDestroy();
	}

	@Override
	public void onBackPressed() {
		// Back goes to Exit_Confirmation_Dialog.showNetworkAlert with the activity, handler and
		// current player, instead of finishing here.
		Exit_Confirmation_Dialog.showNetworkAlert(this, handler, mediaplayer);
	}
}
