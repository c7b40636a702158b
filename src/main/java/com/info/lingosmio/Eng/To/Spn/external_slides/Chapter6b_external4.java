/*
 * Shows the slide that follows Chapter6b_external3 and sets it up the same way: a translated
 * action bar title, one step of the shared slide counter on first creation, and the truncated
 * percent on the bar and label. Its button only closes the slide, and back opens the exit
 * confirmation dialog.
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

public class Chapter6b_external4 extends Activity {

	Button btn;
	
	TextView textView_chapProgress_per;
	ProgressBar chapter_progress;
	
	private HashMap<String, String> hmap_TextTranslation;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.chapter6b_external4);
		hmap_TextTranslation = new TextTranslationAccordingLangToLang().getText(UserInfoConstants.str_learnLang);
		
		
		ActionBar mActionBar = getActionBar();
	 	mActionBar.setDisplayShowTitleEnabled(true);
	 	mActionBar.setTitle("           "+hmap_TextTranslation.get("Chapter")+" "+UserInfoConstants.origionalChapterName);

	 	btn = (Button) findViewById(R.id.button1);
		
	 	chapter_progress = (ProgressBar)findViewById(R.id.chapter_progress_bar);
		textView_chapProgress_per = (TextView)findViewById(R.id.progress_percent);
		
		//Progress Bar work........				
		if(savedInstanceState==null)
			UserInfoConstants.slideCountForChapterProgress++;
		
		//Set Progress
		if(UserInfoConstants.totalSlideForChapterProgress!=0)
		{
			// Percent is the slide count times 100 over the total, truncated by integer division:
			// slide 7 of 9 gives 700/9 = 77. The check for a total of 0 avoids dividing by zero.
			chapter_progress.setProgress((UserInfoConstants.slideCountForChapterProgress*100)/UserInfoConstants.totalSlideForChapterProgress);	
			textView_chapProgress_per.setText(""+(UserInfoConstants.slideCountForChapterProgress*100)/UserInfoConstants.totalSlideForChapterProgress+"%");
		}
			

		
		btn.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				
				// No next slide is started; finishing returns to whatever activity lies below in
				// the stack.
				finish();
				
			}
		});	
	}
	@Override
    public void onBackPressed() { 
    	// Back does not close the slide here, since super is not called.
    	Exit_Confirmation_Dialog.showNetworkAlert(Chapter6b_external4.this);
    };

}
