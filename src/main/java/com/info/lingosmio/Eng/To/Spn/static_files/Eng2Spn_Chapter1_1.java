/*
 * Opens chapter 1 of the English-to-Spanish course. It sets the action bar title from the
 * translation map, starts the uninstall-tracking helper, records a "Chapter Taken" event, and
 * starts the shared chapter progress at slide 1 of 71. The Next button starts Eng2Spn_Chapter1_2
 * and finishes this page, and the count is carried forward in UserInfoConstants.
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
import com.info.lingosmio.constants.UninstallInit;
import com.info.lingosmio.constants.UserInfoConstants;
import com.info.lingosmio.helper.Exit_Confirmation_Dialog;
import com.info.lingosmio.helper.TextTranslationAccordingLangToLang;
import com.bravovel.notifypassive.UninstallSession;
import com.bravovel.notifypassive.segmentIO.Properties;
import com.bravovel.notifypassive.segmentIO.UninstallAnalytics;

import java.util.HashMap;

public class Eng2Spn_Chapter1_1 extends Activity {

	Button next,next2;
	ProgressBar chapter_progress;
	TextView textView_chapProgress_per;
	String chaptename = "1a";
	private HashMap<String,String> hmap_TextTranslation;  //for multi language constants
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.eng2spn_chapter1_1);
		
		//multi language code text for chapter
		hmap_TextTranslation=new TextTranslationAccordingLangToLang().getText(UserInfoConstants.str_learnLang);
		ActionBar mActionBar=getActionBar();
		mActionBar.setDisplayShowTitleEnabled(true);		
		mActionBar.setTitle("           "+hmap_TextTranslation.get("Chapter")+" 1");
		// The tracking helper is set up before UninstallAnalytics.with is used on the next line.
		new UninstallInit(this);
		UninstallAnalytics.with(Eng2Spn_Chapter1_1.this).track("Chapter Taken",new Properties().putValue("English to Spanish  - ANDROID APP", "1"));
		
		next=(Button)findViewById(R.id.btnnext);	
		chapter_progress=(ProgressBar)findViewById(R.id.chapter_progress_bar);
		textView_chapProgress_per=(TextView)findViewById(R.id.progress_percent);
		
		// This page resets the chapter-wide counters that later pages and Vocab1 increase. The
		// count goes to 0, the total to 71, and then the count to 1 for this page, so the bar
		// shows 1*100/71 = 1% in integer math.
		UserInfoConstants.slideCountForChapterProgress=0;		//Change For ProgressBar
		UserInfoConstants.totalSlideForChapterProgress=71;	//Change For ProgressBar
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
				// Finishing this page removes it from the back stack, so Back on the next page
				// does not return here.
				Intent in=new Intent(getApplicationContext(), Eng2Spn_Chapter1_2.class);

				startActivity(in);
				finish();
									
				
			}
		});
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		//Tracking code for Session Used for Uninstall
		UninstallSession.appFocusChange();
	}
	/**
	 * Back shows the exit confirmation dialog instead of closing the page.
	 */
	@Override
	public void onBackPressed() {
		Exit_Confirmation_Dialog.showNetworkAlert(this);
	}
}
