/*
 * Runs a chapter slide with no audio: a translated chapter title, the shared chapter progress
 * raised by one, and a button that closes the slide. Back is passed to the exit-confirmation
 * helper instead of closing the activity.
 */
package com.info.lingosmio.Eng.To.Spn.external_slides;

import android.app.ActionBar;
import android.app.Activity;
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

public class Chapter10a_external6 extends Activity {
   

    ProgressBar chapter_progress;
    TextView textView_chapProgress_per;
    private HashMap<String,String> hmap_TextTranslation;
    @Override
    
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);  
        setContentView(R.layout.chapter10a_external6);
        // Labels in the learner's language, looked up below by the English key "Chapter".
        hmap_TextTranslation=new TextTranslationAccordingLangToLang().getText(UserInfoConstants.str_learnLang);
        ActionBar mActionBar = getActionBar();
        mActionBar.setDisplayShowTitleEnabled(true);      
        // Leading spaces pad the title; a missing key would print "null" before the chapter name.
        mActionBar.setTitle("           "+hmap_TextTranslation.get("Chapter")+" "+UserInfoConstants.origionalChapterName);
        final Button btn=(Button) findViewById(R.id.button1);    
        chapter_progress=(ProgressBar)findViewById(R.id.chapter_progress_bar); 
        textView_chapProgress_per=(TextView) findViewById(R.id.progress_percent);
        // Shared counter, raised on the first onCreate only, so recreating this activity does not
        // count the slide again.
        if(savedInstanceState==null)
            UserInfoConstants.slideCountForChapterProgress=UserInfoConstants.slideCountForChapterProgress+1;
        // Skipped while the total is 0 to avoid dividing by zero. Integer math truncates, so slide
        // 7 of 11 gives 700 / 11 = 63, shown as 63%.
        if(UserInfoConstants.totalSlideForChapterProgress!=0)
		{
		chapter_progress.setProgress( (((UserInfoConstants.slideCountForChapterProgress)*100)/UserInfoConstants.totalSlideForChapterProgress));
		textView_chapProgress_per.setText((((UserInfoConstants.slideCountForChapterProgress)*100)/UserInfoConstants.totalSlideForChapterProgress)+"%");
		}
        btn.setOnClickListener(new View.OnClickListener()
		 {
			@Override
			public void onClick(View v) 
			{
				// Closing leaves the shared counter as it is; nothing here lowers it.
				finish();
	    		
			}
		});
    }
    
    /**
     * Does not call super, so back never finishes the slide directly; only the button above does.
     */
    public void onBackPressed() {
    	
    		Exit_Confirmation_Dialog.showNetworkAlert(this);
		
    } 
    
    
    
    
}
