/*
 * Shows a single slide that loads its layout and titles the action bar from the translation map
 * and the chapter name. It also advances and displays the shared chapter progress. Pressing the
 * button closes the slide, and back opens the exit confirmation dialog.
 */
package com.info.lingosmio.Eng.To.Spn.external_slides;

import android.app.ActionBar;
import android.app.Activity;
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

public class Chapter7a_external1 extends Activity {

	Button btn;
	ProgressBar chapter_progress;
	TextView textView_chapProgress_per;
	private HashMap<String, String> hmap_TextTranslation;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.chapter7a_external1);
		hmap_TextTranslation = new TextTranslationAccordingLangToLang().getText(UserInfoConstants.str_learnLang);
		
		ActionBar mActionBar = getActionBar();
	 	mActionBar.setDisplayShowTitleEnabled(true);
	 	mActionBar.setTitle("           "+hmap_TextTranslation.get("Chapter")+" "+UserInfoConstants.origionalChapterName);
	 	
        btn = (Button) findViewById(R.id.button1);
		
        chapter_progress = (ProgressBar)findViewById(R.id.chapter_progress_bar);
		// The counter below is raised only when savedInstanceState is null, so re-creating the
		// slide from saved state does not count it twice.
		textView_chapProgress_per = (TextView)findViewById(R.id.progress_percent);
		
		//Progress Bar work........				
		if(savedInstanceState==null)
			UserInfoConstants.slideCountForChapterProgress++;
		
		//Set Progress
		if(UserInfoConstants.totalSlideForChapterProgress!=0)
		{
			// Integer division truncates: 3 of 8 slides gives 300/8 = 37. This is skipped when the
			// total is 0.
			chapter_progress.setProgress((UserInfoConstants.slideCountForChapterProgress*100)/UserInfoConstants.totalSlideForChapterProgress);	
			textView_chapProgress_per.setText(""+(UserInfoConstants.slideCountForChapterProgress*100)/UserInfoConstants.totalSlideForChapterProgress+"%");
		}
			
	     btn.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Closes the slide without starting another activity.
				finish();
			}
		});
	}
	@Override
    public void onBackPressed() { 
    	// Replaces the default back behaviour, which would close the slide, with the exit
    	// confirmation dialog.
    	Exit_Confirmation_Dialog.showNetworkAlert(Chapter7a_external1.this);
    };

}
