/*
 * Shows the second slide of chapter 1, with the same header and detail text as the first. It does
 * not reset the shared progress counters, so it relies on Eng2French_chapter1_1 having set the
 * total to 36 and the count to 1. It adds one and shows 2*100/36 = 5%. The next button appears
 * after 1.5 seconds and opens Eng2French_chapter1_3, finishing this screen.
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
import com.info.lingosmio.constants.UserInfoConstants;
import com.info.lingosmio.helper.Exit_Confirmation_Dialog;
import com.info.lingosmio.helper.TextTranslationAccordingLangToLang;

import java.util.HashMap;

public class Eng2French_chapter1_2 extends Activity{

	private Button next;
	MediaPlayer mediaplayer;
	private ProgressBar chapter_progress;
	private TextView textView_chapProgress_per;

	private HashMap<String, String> hmap_textTranslationThroughLang;

	@Override
	protected void onCreate( Bundle savedInstanceState ) {		
		super.onCreate( savedInstanceState );		
		setContentView( R.layout.spn2eng_chapter1_2);

		hmap_textTranslationThroughLang = new TextTranslationAccordingLangToLang().getText( UserInfoConstants.str_learnLang );

		ActionBar mActionBar = getActionBar();  
		mActionBar.setDisplayShowTitleEnabled(true);  		
		mActionBar.setTitle("           " + hmap_textTranslationThroughLang.get( "Chapter" ) + " 1");

		TextView textView1_header = (TextView) findViewById( R.id.textView1 );
		TextView textView1_detail = (TextView) findViewById( R.id.textView5 );

		textView1_header.setText( "Alphabet Français (French alphabet)" );
		textView1_detail.setText( "There are 26 letters in French and all of them are pronounced differently from the English alphabet." );

		next = ( Button ) findViewById( R.id.btnnext );		
		// Hidden until the delayed runnable below shows it 1500 ms later.
		next.setVisibility(View.INVISIBLE);

		chapter_progress = (ProgressBar) findViewById(R.id.chapter_progress_bar);
		textView_chapProgress_per = (TextView) findViewById(R.id.progress_percent);

		// There is no reset here, so the count continues from whatever value the shared counter
		// already holds when this screen opens.
		UserInfoConstants.slideCountForChapterProgress++;
		if(UserInfoConstants.totalSlideForChapterProgress != 0){
			chapter_progress.setProgress((UserInfoConstants.slideCountForChapterProgress*100)/UserInfoConstants.totalSlideForChapterProgress);
			textView_chapProgress_per.setText(String.valueOf((UserInfoConstants.slideCountForChapterProgress*100)/UserInfoConstants.totalSlideForChapterProgress) +"%");
		}

		next.postDelayed( new Runnable() {

			@Override
			public void run() {
				next.setVisibility(View.VISIBLE);

			}
		},1500);
		next = ( Button ) findViewById( R.id.btnnext );
		next.setOnClickListener( new View.OnClickListener() {

			@Override
			public void onClick( View v ) {
				Intent in = new Intent( getApplicationContext(), Eng2French_chapter1_3.class );
				startActivity( in );			
				// Finishing keeps only the current slide on the back stack.
				finish();
			}
		} );

	}

	@Override
	public void onBackPressed(){
		// Back is routed to the exit confirmation dialog rather than returning to the previous
		// slide, which was finished anyway.
		Exit_Confirmation_Dialog.showNetworkAlert( this );
	}

}
