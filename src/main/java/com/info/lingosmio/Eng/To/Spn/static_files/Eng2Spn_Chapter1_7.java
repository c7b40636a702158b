/*
 * Last content screen of chapter 1. It shows the translated chapter title and the shared progress,
 * counting itself as one slide on a fresh start. Its button records chapter "1" and opens
 * Finishline.
 */
package com.info.lingosmio.Eng.To.Spn.static_files;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.info.lingosmio.Eng.To.Spn.generic.Finishline;
import com.info.lingosmio.R;
import com.info.lingosmio.constants.UserInfoConstants;
import com.info.lingosmio.helper.Exit_Confirmation_Dialog;
import com.info.lingosmio.helper.TextTranslationAccordingLangToLang;

import java.util.HashMap;

//Chapter1 7th Screen
public class Eng2Spn_Chapter1_7 extends Activity {
	Button next;
	private HashMap<String, String> hmap_TextTranslation;
	TextView textView_chapProgress_per;
	ProgressBar chapter_progress;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.eng2spn_chapter1_7);
		
		// Translations for the learner's language; only "Chapter" is read, for the title.
		hmap_TextTranslation=new TextTranslationAccordingLangToLang().getText(UserInfoConstants.str_learnLang);  
		
		ActionBar mActionBar = getActionBar();
		mActionBar.setDisplayShowTitleEnabled(true);

		mActionBar.setTitle( "           " + hmap_TextTranslation.get("Chapter") + " 1");
		
		
		next=(Button)findViewById(R.id.button1);
		
		//PROGRESS
		chapter_progress=(ProgressBar)findViewById(R.id.chapter_progress_bar);
		textView_chapProgress_per=(TextView)findViewById(R.id.progress_percent);
		
		// Skipped when restoring from saved state, so a recreated activity does not add a second
		// slide.
		if(savedInstanceState==null)
			UserInfoConstants.slideCountForChapterProgress++;
		
		//PROGRESS
		if(UserInfoConstants.totalSlideForChapterProgress != 0) {
			chapter_progress.setProgress((UserInfoConstants.slideCountForChapterProgress*100)/UserInfoConstants.totalSlideForChapterProgress);
			textView_chapProgress_per.setText( "" + (UserInfoConstants.slideCountForChapterProgress*100)/UserInfoConstants.totalSlideForChapterProgress + "%" );
		}
		next.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// The chapter is stored both in UserInfoConstants and as the "Chapter" extra on
				// the intent.
				UserInfoConstants.origionalChapterName = "1"; 
				Intent in=new Intent(getApplicationContext(),Finishline.class);
				in.putExtra("Chapter", "1");
				startActivity(in);
				// finish() keeps this screen off the back stack once the finish line opens.
				finish();
			}
		});
	}
	public void onBackPressed() {
		// Back press goes to the exit confirmation helper instead of the default behaviour.
		Exit_Confirmation_Dialog.showNetworkAlert(Eng2Spn_Chapter1_7.this);
	}
}
