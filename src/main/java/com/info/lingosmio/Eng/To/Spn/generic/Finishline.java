/*
 * Shows the chapter-completion screen: it loads translated labels for the learner's language, puts
 * the chapter name in the action bar, advances the shared static slide counter and shows it as a
 * percentage, and passes the intent's "Chapter" extra to InsertCompletedChapter. The finish button
 * resets the shared counters, and both it and the back key return to the dashboard.
 */
package com.info.lingosmio.Eng.To.Spn.generic;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.info.lingosmio.DashBoardActivity;
import com.info.lingosmio.R;
import com.info.lingosmio.constants.UserInfoConstants;
import com.info.lingosmio.helper.InsertCompletedChapter;
import com.info.lingosmio.helper.TextTranslationAccordingLangToLang;

import java.util.HashMap;

public class Finishline extends Activity {

	private HashMap<String, String> hmap_TextTranslation;
	TextView textView_chapProgress_per;
	ProgressBar chapter_progress;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.finishline_spn2eng);
			hmap_TextTranslation	= new TextTranslationAccordingLangToLang().getText(UserInfoConstants.str_learnLang);
			ActionBar mActionBar = getActionBar();
			
			mActionBar.setDisplayShowTitleEnabled(true);	
			mActionBar.setTitle("           "+hmap_TextTranslation.get("Chapter")+" "+ (UserInfoConstants.origionalChapterName));
			((TextView)findViewById(R.id.textView_Congrats)).setText("Congratulations");
		 chapter_progress=(ProgressBar)findViewById(R.id.chapter_progress_bar);
		 textView_chapProgress_per=(TextView)findViewById(R.id.progress_percent);
		 // Only a fresh creation counts this slide, so recreating the activity from saved state
		 // does not advance the counter a second time.
		 if (savedInstanceState == null) {
			 UserInfoConstants.slideCountForChapterProgress++;
		 }
			// Integer percentage: for example, 12 of 12 slides gives 1200/12 = 100, and 3 of 12
			// gives 300/12 = 25.
			chapter_progress.setProgress((UserInfoConstants.slideCountForChapterProgress*100)/UserInfoConstants.totalSlideForChapterProgress);
			textView_chapProgress_per.setText(((UserInfoConstants.slideCountForChapterProgress*100)/UserInfoConstants.totalSlideForChapterProgress)+"%");
			Button  finish=(Button) findViewById(R.id.btnfinish);
			finish.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					
					// Zeroing both shared counters lets the next chapter's progress start again
					// from 0.
					UserInfoConstants.totalSlideForChapterProgress=0;
					UserInfoConstants.slideCountForChapterProgress=0;
					Intent newIntent=new Intent(getApplicationContext(),DashBoardActivity.class);
					// CLEAR_TOP removes any activities stacked above an existing dashboard
					// instance, which also receives the "slideno" extra of "1".
					newIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					newIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					newIntent.putExtra("slideno", "1");
					startActivity(newIntent);
					finish();
				}
			});
			if(getIntent()!=null){
				Log.e("chapter",""+getIntent().getExtras().getString("Chapter"));
				new InsertCompletedChapter(this).insertChapter(getIntent().getExtras().getString("Chapter"));
			}
			else{
				Log.e("chapter","null");
			}
	}
	@Override
	public void onBackPressed() {
	   // Unlike the finish button, the back key leaves the progress counters unchanged before it
	   // goes to the dashboard.
	   super.onBackPressed();
	   Intent newIntent=new Intent(getApplicationContext(),DashBoardActivity.class);
		newIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		newIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		newIntent.putExtra("slideno", "1");
		startActivity(newIntent);
		finish();
	}

}
