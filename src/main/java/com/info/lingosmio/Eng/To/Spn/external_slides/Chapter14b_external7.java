/*
 * Chapter slide that plays two numbered clips from the chapter's mp3 folder on external storage,
 * then shows the Next button. Tapping either layout replays its clip. Only one clip sounds at a
 * time: each play method releases the player held in mediaplayer before creating the next, even
 * mid-play. onCreate also counts the slide in the shared chapter progress and shows its
 * percentage.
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

public class Chapter14b_external7 extends Activity{

	Button next;
	MediaPlayer mediaplayer;
	LinearLayout l1,l2;
	/**
	 * Clip names for playsong (index 0) and playsong1 (index 1). ".mp3" is appended when the path
	 * is built.
	 */
	String[] sound={"14.48","14.49"};
	Handler handler=new Handler();
	ProgressBar chapter_progress;
	TextView textView_chapProgress_per;
	
	private HashMap<String, String> hmap_TextTranslation;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.chapter14b_external7);
		
		hmap_TextTranslation = new TextTranslationAccordingLangToLang().getText(UserInfoConstants.str_learnLang);
		
		ActionBar mActionBar = getActionBar();
		mActionBar.setDisplayShowTitleEnabled(true);
		mActionBar.setTitle("           "+hmap_TextTranslation.get("Chapter")+" "+UserInfoConstants.origionalChapterName);
				
		next=(Button)findViewById(R.id.buttonnext);
		l1=(LinearLayout)findViewById(R.id.linear1);
		l2=(LinearLayout)findViewById(R.id.linear2);
		
		next.setVisibility(View.INVISIBLE);
		
		
		chapter_progress=(ProgressBar)findViewById(R.id.chapter_progress_bar);
		textView_chapProgress_per=(TextView)findViewById(R.id.progress_percent);
		
		
		//slide count chapter progress
		if(savedInstanceState==null)
			UserInfoConstants.slideCountForChapterProgress=UserInfoConstants.slideCountForChapterProgress+1;
		
		
		// Integer percent of the shared counters. For slide 3 of 12, 300/12 gives 25%. The zero
		// check avoids dividing before a total is set.
		if(UserInfoConstants.totalSlideForChapterProgress!=0)
			{
			chapter_progress.setProgress((UserInfoConstants.slideCountForChapterProgress*100)/UserInfoConstants.totalSlideForChapterProgress);   	
			textView_chapProgress_per.setText(""+ (UserInfoConstants.slideCountForChapterProgress*100)/UserInfoConstants.totalSlideForChapterProgress  +"%");
			}
		
		// Delays are all timed from onCreate: the first clip at 0.5 s, the second at 1.5 s, Next
		// at 2.5 s.
		handler.postDelayed(new Runnable() {

			@Override
			public void run() {

				playsong();
				
			}
		}, 500);
		
		handler.postDelayed(new Runnable() {

			@Override
			public void run() {

				playsong1();
				
			}
		}, 1500);
		
	
		
		handler.postDelayed(new Runnable() {

			@Override
			public void run() {

				
				next.setVisibility(View.VISIBLE);
				
			}
		}, 2500);
		
		
		// A tap releases the previous player and starts a new one.
		l1.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				playsong();
			}
		});
		
		l2.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				playsong1();				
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
		// The release comes before create. If create then returns null, the field holds null and
		// the method returns, so the next call has nothing to release. The dialog's shared player
		// is never released here.
		if(mediaplayer!=null && mediaplayer!=Exit_Confirmation_Dialog.mediaPlayer) mediaplayer.release();
		mediaplayer=MediaPlayer.create(this,Uri.parse(Environment.getExternalStorageDirectory()+"/Lingosmio/" + UserInfoConstants.mediaContainingFolderName + "/" + UserInfoConstants.chapterName + "/"+sound[0]+".mp3"));
        
	    if(mediaplayer==null) return;
	    mediaplayer.setVolume(100.0f, 100.0f);
		
		mediaplayer.start(); 
			
	}
	
	private void playsong1() {
		if(mediaplayer!=null && mediaplayer!=Exit_Confirmation_Dialog.mediaPlayer) mediaplayer.release();
		mediaplayer=MediaPlayer.create(this,Uri.parse(Environment.getExternalStorageDirectory()+"/Lingosmio/" + UserInfoConstants.mediaContainingFolderName + "/" + UserInfoConstants.chapterName + "/"+sound[1]+".mp3"));
        
	    if(mediaplayer==null) return;
	    mediaplayer.setVolume(100.0f, 100.0f);
		
		mediaplayer.start(); 
	}
	
	
	@Override
	protected void onDestroy() {
		// Callbacks are removed first so a pending playsong cannot recreate a player. Nulling the
		// field drops the reference to the released player.
		handler.removeCallbacksAndMessages(null);
		if(mediaplayer!=null){
			mediaplayer.release();
			mediaplayer=null;
		}
		super.onDestroy();
	}
	
	@Override
	public void onBackPressed() {
		// Back is routed to Exit_Confirmation_Dialog.showNetworkAlert with this activity, its
		// handler and the current player, rather than finishing here.
		Exit_Confirmation_Dialog.showNetworkAlert(this, handler, mediaplayer);
	}
}
