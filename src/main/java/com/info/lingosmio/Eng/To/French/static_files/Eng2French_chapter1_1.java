/*
 * Shows the opening slide of chapter 1 and starts the chapter's shared progress count. It sets the
 * action bar title from the translation map and tracks a "Chapter Taken" analytics event. It fills
 * in the header and detail text and reveals the next button after 1.5 seconds. Tapping the button
 * opens Eng2French_chapter1_2 and finishes this screen, while back shows the exit confirmation
 * dialog.
 */
package com.info.lingosmio.Eng.To.French.static_files;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.info.lingosmio.R;
import com.info.lingosmio.constants.UninstallInit;
import com.info.lingosmio.constants.UserInfoConstants;
import com.info.lingosmio.helper.Exit_Confirmation_Dialog;
import com.info.lingosmio.helper.TextTranslationAccordingLangToLang;
import com.bravovel.notifypassive.UninstallSession;
import com.bravovel.notifypassive.segmentIO.Properties;
import com.bravovel.notifypassive.segmentIO.UninstallAnalytics;

import java.util.HashMap;

public class Eng2French_chapter1_1 extends Activity {

	private Button next;
	MediaPlayer mediaplayer;
	private ProgressBar chapter_progress;
	private TextView textView_chapProgress_per;

	private HashMap<String, String> hmap_textTranslationThroughLang;

	@Override
	protected void onCreate( Bundle savedInstanceState ) {
		super.onCreate( savedInstanceState );
		setContentView( R.layout.spn2eng_chapter1_1 );

		hmap_textTranslationThroughLang = new TextTranslationAccordingLangToLang().getText( UserInfoConstants.str_learnLang );

		ActionBar mActionBar = getActionBar();  
		mActionBar.setDisplayShowTitleEnabled(true);   
		// The leading spaces pad the title; if the map has no "Chapter" key, get returns null and
		// the title reads "null 1".
		mActionBar.setTitle("           " + hmap_textTranslationThroughLang.get( "Chapter" ) + " 1");

		new UninstallInit( this );
		UninstallAnalytics.with( this).track("Chapter Taken", new Properties().putValue( "English to French - ANDROID APP", "1"));

		TextView textView1_header = (TextView) findViewById( R.id.textView1 );
		TextView textView1_detail = (TextView) findViewById( R.id.textView5 );

		textView1_header.setText( "Alphabet Français (French alphabet)" );
		textView1_detail.setText( "There are 26 letters in French and all of them are pronounced differently from the English alphabet." );

		next = ( Button ) findViewById( R.id.btnnext );

		chapter_progress = (ProgressBar) findViewById(R.id.chapter_progress_bar);
		textView_chapProgress_per = (TextView) findViewById(R.id.progress_percent);

		// This first slide resets the shared counters, so later slides of chapter 1 add to a count
		// out of 36; with count 1 the bar shows 1*100/36 = 2 by integer division, displayed as
		// "2%".
		UserInfoConstants.totalSlideForChapterProgress = 36;
		UserInfoConstants.slideCountForChapterProgress = 0;
		UserInfoConstants.slideCountForChapterProgress++;
		// Skips the update when the total is 0, which would otherwise throw an ArithmeticException
		// on the integer division.
		if(UserInfoConstants.totalSlideForChapterProgress != 0){
			chapter_progress.setProgress((UserInfoConstants.slideCountForChapterProgress*100)/UserInfoConstants.totalSlideForChapterProgress);
			textView_chapProgress_per.setText(String.valueOf((UserInfoConstants.slideCountForChapterProgress*100)/UserInfoConstants.totalSlideForChapterProgress) +"%");
		}


		// Hidden first so the learner sees the slide for 1500 ms before the button appears.
		next.setVisibility(View.INVISIBLE);

		next.postDelayed( new Runnable() {

			@Override
			public void run() {
				next.setVisibility(View.VISIBLE);

			}
		},1500);

		next.setOnClickListener( new View.OnClickListener()
		{

			@Override
			public void onClick( View v )
			{
				Intent in = new Intent( getApplicationContext(), Eng2French_chapter1_2.class );
				startActivity( in );
				// Finishing removes this slide from the back stack, so slides do not pile up as
				// the learner moves forward.
				finish();
			}
		} );
	}

	@Override
	protected void onPause()
	{
		super.onPause();
		UninstallSession.appFocusChange();
	}

	@Override
	public void onBackPressed(){
		Exit_Confirmation_Dialog.showNetworkAlert( this );
	}

}
