/*
 * Runs a five-slide review of Spanish word forms, filling the layout's text views from parallel
 * arrays indexed by count. nextSlideShow draws slide count and adds one to the chapter progress
 * counter shared through UserInfoConstants. It then schedules the two audio clips at 2 s and 4 s,
 * and shows the Next button a second after the second clip starts. Each Next tap advances count
 * and redraws until the arrays run out, then finishes the activity. playSound1 and playSound2
 * share one MediaPlayer, which playerReset releases before each new clip and on destroy.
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

public class Chapter10b_external extends Activity {
	MediaPlayer mediaPlayer;
	Button btnNext;
	TextView textView_heading,textView_heading2,textView_heading3,textView_beforeArrow,
			 textView_view1,textView_view2,textView_bottom,textView_chapProgress_per;
	/**
	 * Index of the slide on screen; it selects the same position in every array below, so each of
	 * them must be at least as long as arrHeading.
	 */
	int count=0;
	ProgressBar chapter_progress;
	Handler handler=new Handler();

	String []arrHeading,arrHeading2,arrHeading3,arrbeforeArrow,
			 arrforview1,arrforview2,arrforbottom,
			 arrSound1,arrSound2; 

	TextView ln1,ln2;
	private HashMap<String, String> hmap_TextTranslation;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.chapter10b_external);
        
        hmap_TextTranslation=new TextTranslationAccordingLangToLang().getText(UserInfoConstants.str_learnLang);
        ActionBar mActionBar = getActionBar();
        mActionBar.setDisplayShowTitleEnabled(true);
		mActionBar.setTitle("           "+hmap_TextTranslation.get("Chapter")+" "+UserInfoConstants.origionalChapterName);

		btnNext=(Button)findViewById(R.id.button1);

		textView_heading=(TextView)findViewById(R.id.textView_heading);
		textView_heading2=(TextView)findViewById(R.id.textView_heading2);
		textView_heading3=(TextView)findViewById(R.id.textView_heading3);
		textView_beforeArrow=(TextView)findViewById(R.id.textView_beforeArrow);
		textView_view1=(TextView)findViewById(R.id.textView_view1);
		textView_view2=(TextView)findViewById(R.id.textView_view2);
		textView_bottom=(TextView)findViewById(R.id.textView_bottom);

		chapter_progress=(ProgressBar)findViewById(R.id.chapter_progress_bar);
		textView_chapProgress_per=(TextView)findViewById(R.id.progress_percent);

		arrHeading=new String[]{
 				"Review","The verb form \"Mucho\" has two meanings",
 				"The verb form \"Algo\" has two meanings",
 				"The verb form \"any\" has two meanings",
 				"The verb form \"Hay\" has two meanings"
				};

		arrHeading2=new String[]{
 				"Todo (everything, all)","Mucho -(much)",
 				"Algo - (something)","",
 				""
				};

		arrHeading3=new String[]{
 				"[Here \"thing\" is not specified]","",
 				"[Here \"thing\" is not specified]","",
 				""
				};

		arrbeforeArrow=new String[]{
 				"Todo","Mucho","Algo","Any","Hay"
				};

		arrforview1=new String[]{
 				"Todos (los) (For masc. noun)","Muchos (many)(For masc. noun)",
				"Algunos (some) (For masc. noun)",
 				"Algún(o)(For masc. sing. noun)",
 				"There is / Is there?"
				};

		arrforview2=new String[]{
 				"Todas (las) (For Fem. noun)","Muchas (many)(For Fem. noun)",
 				"Algunas (some) (For Fem. noun)",
 				"Alguna (For fem. sing. noun)","There are / Are there?"
				};
                               
		arrforbottom=new String[]{
				"[Here \"things\" would be specified]",
 				"",
  				"[Here \"things\" would be specified]","", ""
				};


		// Clip names without the .mp3 extension for the first form on each slide; the last entry
		// is empty, and every play call is guarded by count!=4 so that slide plays nothing.
		arrSound1=new String[]{
 				"8.3",  "10.12", 
				"10.17", "10.33", ""
				};


		arrSound2=new String[]{
 				"8.4", "10.13",
 				"10.18","10.34", ""
				};
		

textView_view1.setOnClickListener(new View.OnClickListener()
{

@Override
public void onClick(View arg0) {
	// Tapping the first form replays its clip, except on the last slide, which has no clip.
	if(count!=4){
		playSound1();
		
	}
	
}
});

textView_view2.setOnClickListener(new View.OnClickListener()
{

@Override
public void onClick(View arg0) {
	if(count!=4){
		playSound2();
	}
		
}
});

		btnNext.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// Hidden on each tap and shown again only by the timer in nextSlideShow, so the
				// learner waits out the audio before moving on.
				btnNext.setVisibility(View.INVISIBLE);
				count++;
				// With five slides, taps take count from 1 to 4; the fifth tap makes it 5 and
				// closes the screen instead of indexing past the arrays.
				if(count<arrHeading.length)
				nextSlideShow();
				else
				{
				Chapter10b_external.this.finish();
				
				}
			}
		});

		// Draws slide 0 once the views and arrays are ready.
		nextSlideShow();

	}

	private void nextSlideShow(){
		textView_heading.setText(arrHeading[count]);
		textView_heading2.setText(arrHeading2[count]);
		textView_heading3.setText(arrHeading3[count]);

		textView_beforeArrow.setText(arrbeforeArrow[count]);

		textView_view1.setText(arrforview1[count]);
		textView_view2.setText(arrforview2[count]);

		textView_bottom.setText(arrforbottom[count]);

		// The counter is shared across the chapter's screens, so every slide drawn here, slide 0
		// included, adds one. Integer division gives a whole percent: 3 of 12 slides gives 300/12
		// = 25. A zero total skips the update rather than dividing by zero.
		UserInfoConstants.slideCountForChapterProgress++;
		if(UserInfoConstants.totalSlideForChapterProgress!=0)
		{
			chapter_progress.setProgress(((UserInfoConstants.slideCountForChapterProgress)*100)/UserInfoConstants.totalSlideForChapterProgress);
			textView_chapProgress_per.setText(String.valueOf(((UserInfoConstants.slideCountForChapterProgress)*100)/UserInfoConstants.totalSlideForChapterProgress)+"%");
		}

		// Delays count from when the slide is drawn: first clip at 2 s, second at 4 s, then Next
		// at 5 s.
		handler.postDelayed(new Runnable() {

			@Override
			public void run() {
				if(count!=4){
					playSound1();
				}}
		},2000);	
		handler.postDelayed(new Runnable() {

			@Override
			public void run() {
			
				if(count!=4){
					playSound2();
				}
				handler.postDelayed(new Runnable() {

					@Override
					public void run() {
						btnNext.setVisibility(View.VISIBLE);

					}
				},1000);	
				
			}
		},4000);	
		
		
	}

	private void playSound1() {

		playerReset();	
		// The path joins external storage, the media folder, the chapter name and the clip name
		// plus .mp3. MediaPlayer.create returns null when the file can't be opened, and the next
		// line then skips playback silently.
		mediaPlayer= MediaPlayer.create(Chapter10b_external.this,Uri.parse(
				Environment.getExternalStorageDirectory()+"/Lingosmio/"+
				UserInfoConstants.mediaContainingFolderName+"/"+UserInfoConstants.chapterName+"/"+arrSound1[count]+".mp3"
				));

		if(mediaPlayer==null) return;
		mediaPlayer.setVolume(100, 100);
		mediaPlayer.start();

	}

	private void playSound2() {
		// Releasing first means only one clip plays at a time, so a tap during the first clip cuts
		// it off.
		playerReset();

		mediaPlayer= MediaPlayer.create(Chapter10b_external.this,Uri.parse(
				Environment.getExternalStorageDirectory()+"/Lingosmio/"+
				UserInfoConstants.mediaContainingFolderName+"/"+UserInfoConstants.chapterName+"/"+arrSound2[count]+".mp3"
				));
		if(mediaPlayer==null) return;
		mediaPlayer.setVolume(100, 100);
		mediaPlayer.start();

	}

	/**
	 * Releases the player and drops the reference so the next play creates a fresh one.
	 */
	private void playerReset(){
		if(mediaPlayer!=null){
			mediaPlayer.reset();
			mediaPlayer.release();
			mediaPlayer=null;
		}
	}

	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Frees the player if a clip is still loaded when the screen goes away.
		playerReset();
	}

	@Override
	public void onBackPressed() {

	// Back is not passed to the superclass, so the screen stays open unless the dialog helper
	// closes it; the handler is handed to the helper as well.
	Exit_Confirmation_Dialog.showNetworkAlert(Chapter10b_external.this, handler);
	}

}
