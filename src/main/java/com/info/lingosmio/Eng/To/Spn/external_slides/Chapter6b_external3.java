/*
 * Shows one slide of a chapter lesson. onCreate loads the layout and titles the action bar with
 * the translated word for chapter plus the chapter name. It then raises the shared slide counter
 * in UserInfoConstants and draws the chapter's percent done from it. The button opens
 * Chapter6b_external4 and closes this slide, and the back key shows the exit confirmation dialog
 * instead of leaving.
 */
package com.info.lingosmio.Eng.To.Spn.external_slides;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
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

public class Chapter6b_external3 extends Activity {

	Button btn;
	
	TextView textView_chapProgress_per;
	ProgressBar chapter_progress;
	
	private HashMap<String, String> hmap_TextTranslation;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.chapter6b_external3);
		// Map of interface words for the language being learned; the title below reads its
		// "Chapter" entry.
		hmap_TextTranslation = new TextTranslationAccordingLangToLang().getText(UserInfoConstants.str_learnLang);
		
		
		ActionBar mActionBar = getActionBar();
	 	mActionBar.setDisplayShowTitleEnabled(true);
	 	// Leading spaces pad the title, which joins the translated chapter word with the chapter
	 	// name held in UserInfoConstants.
	 	mActionBar.setTitle("           "+hmap_TextTranslation.get("Chapter")+" "+UserInfoConstants.origionalChapterName);

	 	btn = (Button) findViewById(R.id.button1);
		
	 	chapter_progress = (ProgressBar)findViewById(R.id.chapter_progress_bar);
		textView_chapProgress_per = (TextView)findViewById(R.id.progress_percent);
		
		//Progress Bar work........				
		if(savedInstanceState == null)
			UserInfoConstants.slideCountForChapterProgress++;
		
		//Set Progress
		if(UserInfoConstants.totalSlideForChapterProgress!=0)
		{
			// The shared counter goes up once when this slide is first shown, so it counts slides
			// shown. The percent is truncated: slide 5 of 12 gives 500/12 = 41. Skipped when the
			// total is 0 to avoid dividing by zero.
			chapter_progress.setProgress((UserInfoConstants.slideCountForChapterProgress*100)/UserInfoConstants.totalSlideForChapterProgress);	
			// Same truncated value as the bar, with a percent sign added; when the total is 0 the
			// label keeps its layout text.
			textView_chapProgress_per.setText(""+(UserInfoConstants.slideCountForChapterProgress*100)/UserInfoConstants.totalSlideForChapterProgress+"%");
		}
			

		
		btn.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				
				// Calling finish() after the start drops this slide from the back stack, so
				// leaving the next slide does not return here.
				Intent in = new Intent(getApplicationContext(), Chapter6b_external4.class);
				startActivity(in);
				finish();
			}
		});	
	}
	@Override
    public void onBackPressed() { 
    	// super is not called, so back does not close the slide; the dialog is shown instead.
    	Exit_Confirmation_Dialog.showNetworkAlert(Chapter6b_external3.this);
    };

}
