/*
 * Final slide of chapter 2: it counts itself toward chapter progress. When the learner taps the
 * button, it records chapter "2", opens Finishline with the chapter passed as an extra and closes
 * this slide. Its Back handling calls the confirmation dialog without a handler or player, since
 * this screen plays no audio.
 */
package com.info.lingosmio.Eng.To.Spn.static_files;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.info.lingosmio.Eng.To.Spn.generic.Finishline;
import com.info.lingosmio.R;
import com.info.lingosmio.constants.UserInfoConstants;
import com.info.lingosmio.helper.Exit_Confirmation_Dialog;
import com.info.lingosmio.helper.TextTranslationAccordingLangToLang;

import java.util.HashMap;

public class Eng2Spn_Chapter2_9 extends Activity 
{
	Button next;
	
	ProgressBar chapter_progress;
	TextView textView_chapProgress_per;
	private HashMap<String, String> hmap_TextTranslation;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.eng2spn_chapter2_9);
		
		hmap_TextTranslation = new TextTranslationAccordingLangToLang().getText(UserInfoConstants.str_learnLang);
		
		ActionBar mActionBar = getActionBar();
		mActionBar.setDisplayShowTitleEnabled(true);
		// The title is the translated word "Chapter" padded with spaces, followed by the chapter
		// number.
		mActionBar.setTitle("           "+hmap_TextTranslation.get("Chapter")+" 2");
		
		next = (Button) findViewById(R.id.button1);
		
		chapter_progress = (ProgressBar) findViewById(R.id.chapter_progress_bar);
		textView_chapProgress_per = (TextView) findViewById(R.id.progress_percent);
		
		// Shared slide counter; the first onCreate adds one, a recreation does not.
		if(savedInstanceState==null)
			UserInfoConstants.slideCountForChapterProgress += 1;
		
		if(UserInfoConstants.totalSlideForChapterProgress != 0) {
			// Integer percentage, for example 39 of 40 slides gives 97; it is skipped when no
			// total is set, which avoids dividing by zero.
			chapter_progress.setProgress((UserInfoConstants.slideCountForChapterProgress*100)/UserInfoConstants.totalSlideForChapterProgress);
			textView_chapProgress_per.setText((UserInfoConstants.slideCountForChapterProgress*100)/UserInfoConstants.totalSlideForChapterProgress+"%");
		}
		
		next.setOnClickListener(new OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{
				// The chapter is written to the shared constant and also sent as the "Chapter"
				// extra, so Finishline can read it either way.
				UserInfoConstants.origionalChapterName = "2";
				Intent in = new Intent(getApplicationContext(), Finishline.class);
				in.putExtra("Chapter", "2");
				startActivity(in);
				finish();
			}
		});
	}
	
	@Override
    public void onBackPressed() 
    {
		  Exit_Confirmation_Dialog.showNetworkAlert(Eng2Spn_Chapter2_9.this);
    }
}
