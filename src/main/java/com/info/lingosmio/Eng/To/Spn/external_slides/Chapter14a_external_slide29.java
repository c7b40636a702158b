/*
 * Shows a slide without audio whose one action is a button that closes it and opens
 * Chapter14a_external_slide30. onCreate sets the translated chapter title and counts the slide
 * into the shared chapter progress held in UserInfoConstants.
 */
package com.info.lingosmio.Eng.To.Spn.external_slides;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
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

public class Chapter14a_external_slide29 extends Activity{
	Button next;
	ProgressBar chapter_progress;
	TextView textView_chapProgress_per;
	private HashMap<String, String> hmap_TextTranslation;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.chapter14a_exteranal_slide29);
		hmap_TextTranslation=new TextTranslationAccordingLangToLang().getText(UserInfoConstants.str_learnLang);
		 
		ActionBar mActionBar = getActionBar();
		mActionBar.setDisplayShowTitleEnabled(true);
        mActionBar.setTitle("           "+hmap_TextTranslation.get("Chapter")+" "+UserInfoConstants.origionalChapterName);
		
		
		
		// This slide looks the button up as button1, not buttonnext, and leaves it visible from
		// the start.
		next=(Button)findViewById(R.id.button1);
		
		chapter_progress = (ProgressBar) findViewById(R.id.chapter_progress_bar);
		textView_chapProgress_per = (TextView) findViewById(R.id.progress_percent);
	    
		//-------------Progress increment start-------------
		if(savedInstanceState==null)
			UserInfoConstants.slideCountForChapterProgress++;
		// The count rises only when savedInstanceState is null, so a recreated activity keeps its
		// earlier count; for example, the 5th slide of 10 shows 500/10 = 50%.
		if(UserInfoConstants.totalSlideForChapterProgress!=0)
		{
			chapter_progress.setProgress((UserInfoConstants.slideCountForChapterProgress*100)/UserInfoConstants.totalSlideForChapterProgress);
			textView_chapProgress_per.setText(((UserInfoConstants.slideCountForChapterProgress*100)/UserInfoConstants.totalSlideForChapterProgress)+"%");
		}
			  
		 //-------------Progress increment end-------------
		
		next.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				finish();
				 // finish() only marks this activity to close, so the next slide can still be
				 // started from it, and this slide does not stay behind it on the back stack.
				 Intent in=new Intent(getApplicationContext(),Chapter14a_external_slide30.class);
				 startActivity(in);
			}
		});
		
		
		
	}
	@Override
	public void onBackPressed() {
		// This overload gets no handler, because this slide queues no timed work.
		Exit_Confirmation_Dialog.showNetworkAlert(this);
		
	}

}
