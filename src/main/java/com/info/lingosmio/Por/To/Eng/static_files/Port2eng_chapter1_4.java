/*
 * Shows the closing slide of chapter 1. It adds itself to the shared progress count unless
 * restored from saved state, then shows the percent. Tapping next opens Finishline_port2eng with
 * the chapter number and finishes this screen. There is no sound and no delay on the button here.
 */
package com.info.lingosmio.Por.To.Eng.static_files;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.info.lingosmio.Por.To.Eng.generic.Finishline_port2eng;
import com.info.lingosmio.R;
import com.info.lingosmio.constants.UserInfoConstants;
import com.info.lingosmio.helper.Exit_Confirmation_Dialog;
import com.info.lingosmio.helper.TextTranslationAccordingLangToLang;

import java.util.HashMap;

public class Port2eng_chapter1_4 extends Activity
{
	Button btnnext;
	ProgressBar chapter_progress;
	TextView textView_chapProgress_per;
	private HashMap<String, String> hmap_TextTranslation;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.port2eng_chapter1_4);
		hmap_TextTranslation=new TextTranslationAccordingLangToLang().getText(UserInfoConstants.str_learnLang);
		
		ActionBar mActionBar =getActionBar();
		mActionBar.setDisplayShowTitleEnabled(true);
		mActionBar.setTitle("           "+hmap_TextTranslation.get("Chapter")+" 1");
		
		
		btnnext = (Button)findViewById(R.id.btnnext);
		chapter_progress=(ProgressBar)findViewById(R.id.chapter_progress_bar);
		textView_chapProgress_per=(TextView)findViewById(R.id.progress_percent);
		
		
		//CHAPTERPROGRESS BAR CHAGE
			if (savedInstanceState == null) {
				UserInfoConstants.slideCountForChapterProgress++;
			}
			// There is no zero check, so the total must have been set. A count of 29 out of 30
			// shows 2900 / 30 = 96%.
			chapter_progress.setProgress(((UserInfoConstants.slideCountForChapterProgress * 100) / UserInfoConstants.totalSlideForChapterProgress));	
			textView_chapProgress_per.setText(String.valueOf((UserInfoConstants.slideCountForChapterProgress * 100) / UserInfoConstants.totalSlideForChapterProgress )+"%");	
		
		btnnext.setOnClickListener(new View.OnClickListener() {
		
			
			public void onClick(View v) {
				Intent in = new Intent(getApplicationContext(),Finishline_port2eng.class);
				// The chapter is passed as the string "1" under the key "Chapter".
				in.putExtra("Chapter","1");
				 startActivity(in);
					finish();
				
			}
		});
		
	
	}
	
	/**
	 * As on the other slides, back asks for confirmation rather than leaving the chapter.
	 */
	@Override
	public void onBackPressed() {
		// notify user about not hard close
		Exit_Confirmation_Dialog.showNetworkAlert(this);
	}
}
