/*
 * Shows the end-of-chapter screen: it greets the learner, advances the shared slide counter in
 * UserInfoConstants by one, shows the resulting chapter percentage and records the chapter named
 * by the "Chapter" extra as completed. The finish button and the back key both open
 * DashBoardActivity with slideno "1" over a cleared stack, then close this screen. Only the button
 * also resets the shared counters to zero.
 */
package com.info.lingosmio.Hindi.To.Eng.generic;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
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

public class Finishline_Hindi2Eng extends Activity {

	Button finish;
	ProgressBar chapter_progress;
	TextView textView_chapProgress_per;
	String finishLineText;
	TextView tvcongrats;
	/**
	 * Labels for the learning language, keyed by English words such as "Chapter" and "finish".
	 */
	HashMap<String, String> hmap_learnLang; 
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.finishline_spn2eng);
		// Must run before the title and button text below, which read from hmap_learnLang.
		init_hmap_learnLang();
		ActionBar mActionBar = getActionBar();
		mActionBar.setDisplayShowTitleEnabled(true);
		mActionBar.setTitle("           "+hmap_learnLang.get("Chapter")+" "+this.getIntent().getExtras().getString("Chapter"));
		
		finish = (Button) findViewById(R.id.btnfinish);
		tvcongrats = (TextView)findViewById(R.id.textView_Congrats);
		
		finishLineText  = "Well done!";
		
		tvcongrats.setText(finishLineText);
		finish.setText(hmap_learnLang.get("finish"));
		chapter_progress = (ProgressBar) findViewById(R.id.chapter_progress_bar);

		textView_chapProgress_per = (TextView) findViewById(R.id.progress_percent);
		// Counting only when savedInstanceState is null keeps a rotation or other re-creation from
		// counting this screen twice.
		if (savedInstanceState == null)
			UserInfoConstants.slideCountForChapterProgress++;
		
		// Integer percentage, guarded against a zero total: 9 of 10 slides gives 900/10 = 90, and
		// 7 of 9 gives 700/9 = 77, rounded down.
		if (UserInfoConstants.totalSlideForChapterProgress != 0) {
		chapter_progress.setProgress((UserInfoConstants.slideCountForChapterProgress*100) / UserInfoConstants.totalSlideForChapterProgress);
		textView_chapProgress_per.setText(""+((UserInfoConstants.slideCountForChapterProgress*100) / UserInfoConstants.totalSlideForChapterProgress)+"%");
		}
		
		finish.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Zeroing both counters makes the next chapter's progress start from an empty
				// count.
				UserInfoConstants.totalSlideForChapterProgress = 0;
				UserInfoConstants.slideCountForChapterProgress = 0;
				Intent newIntent = new Intent(getApplicationContext(),
						DashBoardActivity.class);
				newIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				newIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				newIntent.putExtra("slideno", "1");
				startActivity(newIntent);
				finish();
			}
		});

		if(this.getIntent()!=null && savedInstanceState == null) {
			// The chapter is recorded when this screen is first created, not on a re-creation.
			InsertCompletedChapter insertCompletedChapter = new InsertCompletedChapter(this);
			insertCompletedChapter.insertChapter(this.getIntent().getExtras().getString("Chapter"));
		}
	}

	/**
	 * Unlike the finish button, this leaves the shared counters untouched, and it still routes to
	 * the dashboard rather than to the previous slide.
	 */
	@Override
	public void onBackPressed() {
		super.onBackPressed();

		Intent newIntent = new Intent(getApplicationContext(),
				DashBoardActivity.class);
		newIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		newIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		newIntent.putExtra("slideno", "1");
		startActivity(newIntent);
		finish();
	}
	
private void init_hmap_learnLang() {
	TextTranslationAccordingLangToLang textTranslationAccordingLangToLang = new TextTranslationAccordingLangToLang();
	hmap_learnLang = textTranslationAccordingLangToLang.getText(UserInfoConstants.str_learnLang);
}
}
