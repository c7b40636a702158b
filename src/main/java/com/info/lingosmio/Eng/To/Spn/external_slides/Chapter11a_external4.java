/*
 * Shows one chapter slide whose button opens Chapter11a_external5_1 and closes this screen. On
 * creation it also advances the shared chapter progress and shows it.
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

public class Chapter11a_external4 extends Activity 
{
	TextView textView_chapProgress_per;
	ProgressBar chapter_progress;
	private HashMap<String, String> hmap_TextTranslation;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.chapter11a_external4);
		
		hmap_TextTranslation = new TextTranslationAccordingLangToLang().getText(UserInfoConstants.str_learnLang);

		ActionBar mActionBar = getActionBar();
			    mActionBar.setDisplayShowTitleEnabled(true);
			    mActionBar.setTitle("           " + hmap_TextTranslation.get("Chapter") + " " + UserInfoConstants.origionalChapterName);

		Button btn=(Button) findViewById(R.id.button1);
        chapter_progress = (ProgressBar) findViewById(R.id.chapter_progress_bar);
        textView_chapProgress_per =(TextView) findViewById(R.id.progress_percent);
		// Counts this slide only on a fresh creation, not on recreation; the guard avoids dividing
		// by zero, and integer division floors the percentage.
		if(savedInstanceState==null)
			UserInfoConstants.slideCountForChapterProgress++;
	    if (UserInfoConstants.totalSlideForChapterProgress != 0) 
	    {
	    	chapter_progress.setProgress(UserInfoConstants.slideCountForChapterProgress * 100 / UserInfoConstants.totalSlideForChapterProgress);
	    	textView_chapProgress_per.setText("" + (UserInfoConstants.slideCountForChapterProgress * 100 / UserInfoConstants.totalSlideForChapterProgress) + "%");
		}

		
		
		btn.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) 
			{
				Intent in=new Intent(getApplicationContext(),Chapter11a_external5_1.class);
				startActivity(in);
				// Finishing takes this slide off the back stack, so pressing back on the next
				// screen does not return here.
				finish();
			}
		});
	
	}

	
	 @Override
	    public void onBackPressed() {
	        // Back opens the exit confirmation dialog instead of closing the slide.
	        Exit_Confirmation_Dialog.showNetworkAlert(this);

	    }	
}
