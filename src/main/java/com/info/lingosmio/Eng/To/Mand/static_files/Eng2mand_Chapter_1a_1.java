/*
 * Opening screen of chapter 1a in the English to Mandarin course. It sets the translated action
 * bar title and records a "Chapter Taken" analytics event. It also resets the shared chapter
 * progress to slide 1 of 25. Its button starts Eng2mand_Chapter_1a_2 and finishes this activity.
 */
package com.info.lingosmio.Eng.To.Mand.static_files;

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

public class Eng2mand_Chapter_1a_1 extends Activity {

	ProgressBar chapter_progress ;
	TextView textView_chapProgress_per;

	HashMap<String, String> hmap_TextTranslation;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.chapter_eng2mand_1a_1);

		hmap_TextTranslation = new TextTranslationAccordingLangToLang().getText(UserInfoConstants.str_learnLang);
		
		ActionBar mActionBar = getActionBar();
		mActionBar.setDisplayShowTitleEnabled(true);
		
		mActionBar.setTitle("           "+hmap_TextTranslation.get("Chapter")+" 1a");


		// track event in UninstallNotify
		
		  new UninstallInit(Eng2mand_Chapter_1a_1.this); UninstallAnalytics.with(this).track( "Chapter Taken",new 
				  Properties().putValue("English to Mandarin - ANDROID APP", "1a") );
			
		Button button_next=(Button)findViewById(R.id.btncontine);


		chapter_progress =(ProgressBar)findViewById(R.id.chapter_progress_bar);
		textView_chapProgress_per =(TextView)findViewById(R.id.progress_percent);

		// Resetting the shared counters starts a new chapter run; later screens increment
		// slideCountForChapterProgress against this total of 25.
		UserInfoConstants.totalSlideForChapterProgress = 25;
		UserInfoConstants.slideCountForChapterProgress=0;

		//for chapter progress
		UserInfoConstants.slideCountForChapterProgress ++;
		// This screen counts as the first slide, so the bar starts at 100/25 = 4%.
		if (UserInfoConstants.totalSlideForChapterProgress != 0) {
			
			chapter_progress.setProgress((UserInfoConstants.slideCountForChapterProgress*100)/UserInfoConstants.totalSlideForChapterProgress);
			textView_chapProgress_per.setText(""+(UserInfoConstants.slideCountForChapterProgress*100)/UserInfoConstants.totalSlideForChapterProgress+"%");
		}

		
		button_next.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				Intent in=new Intent(Eng2mand_Chapter_1a_1.this,Eng2mand_Chapter_1a_2.class);
				startActivity(in);
				// Finishing removes this screen from the back stack, so going back from the next
				// slide does not return here.
				finish();			
			}
		});
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Tells the analytics session that the app lost focus each time this screen pauses.
		UninstallSession.appFocusChange();
	}
	@Override
	public void onBackPressed() {
		// Back presses open a confirmation dialog instead of leaving the chapter directly.
		Exit_Confirmation_Dialog.showNetworkAlert(Eng2mand_Chapter_1a_1.this);
	}
}
