/*
 * Second page of chapter 1. It adds one to the shared slide counter that Eng2Spn_Chapter1_1 set
 * up, shows chapter progress from that counter, and opens Eng2Spn_Chapter1_3 when Next is tapped.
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

import com.info.lingosmio.R;
import com.info.lingosmio.constants.UserInfoConstants;
import com.info.lingosmio.helper.Exit_Confirmation_Dialog;
import com.info.lingosmio.helper.TextTranslationAccordingLangToLang;

import java.util.HashMap;

public class Eng2Spn_Chapter1_2 extends Activity {

	Button next;
	ProgressBar chapter_progress;
	TextView textView_chapProgress_per;
	private HashMap<String,String> hmap_TextTranslation;  //for multi language constants
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.eng2spn_chapter1_2);
		
		//multi language code text for chapter
		hmap_TextTranslation=new TextTranslationAccordingLangToLang().getText(UserInfoConstants.str_learnLang);
		ActionBar mActionBar=getActionBar();
		mActionBar.setDisplayShowTitleEnabled(true);		
		mActionBar.setTitle("           "+hmap_TextTranslation.get("Chapter")+" 1");
		
		next=(Button)findViewById(R.id.btnnext2);
		chapter_progress=(ProgressBar)findViewById(R.id.chapter_progress_bar);
		textView_chapProgress_per=(TextView)findViewById(R.id.progress_percent);
		
		// The count goes up only on a fresh start, not when the activity is recreated with saved
		// state (for example after rotation), so the page is counted once. Coming from page 1 it
		// becomes 2, shown as 2*100/71 = 2%.
		if(savedInstanceState==null)
			UserInfoConstants.slideCountForChapterProgress++;		//Change For ProgressBar
		
		//for showing Progres bar "Chapter Progress..."
		if(UserInfoConstants.totalSlideForChapterProgress !=0){
			chapter_progress.setProgress(((UserInfoConstants.slideCountForChapterProgress*100)/UserInfoConstants.totalSlideForChapterProgress));
			textView_chapProgress_per.setText(((UserInfoConstants.slideCountForChapterProgress*100)/UserInfoConstants.totalSlideForChapterProgress)+"%");
		}
		
		next.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View v)
			{
				// finish() is called before startActivity here, but it only marks this page to
				// close, so the next page still starts and Back will not return to this one.
				Intent in=new Intent(getApplicationContext(), Eng2Spn_Chapter1_3.class);
				finish();
				startActivity(in);
			}
		});
	}
	
	/**
	 * Back shows the exit confirmation dialog rather than leaving the page.
	 */
	@Override
	public void onBackPressed() {
		Exit_Confirmation_Dialog.showNetworkAlert(this);
	}
}
