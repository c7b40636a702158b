/*
 * Shows the end-of-chapter screen: it titles the action bar from the "Chapter" extra, counts
 * itself as one more slide in the shared progress counters kept in UserInfoConstants, and records
 * the chapter as completed through InsertCompletedChapter. The finish button and the back key both
 * return to DashBoardActivity with slideno "1", clearing the activities above it. Only the finish
 * button zeroes the shared slide counters before leaving.
 */
package com.info.lingosmio.Eng.To.French.generic;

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
	private String chapter;
	private ProgressBar chapter_progress;
	private TextView textView_chapProgress_per;
	private HashMap<String, String> hmap_TextTranslation;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.finishline_spn2eng);

		if(getIntent().getExtras()!=null) {
			chapter = getIntent().getExtras().getString("Chapter");
		}
		
		hmap_TextTranslation=new TextTranslationAccordingLangToLang().getText(UserInfoConstants.str_learnLang);
		
		ActionBar mActionBar = getActionBar();
		mActionBar.setDisplayShowTitleEnabled(true);
		
		// Codes p1 to p6 and ps1 get fixed titles, compared ignoring case. Any other code, e.g.
		// "7", becomes the translated word for "Chapter" followed by "7", padded with leading
		// spaces.
		if (chapter.equalsIgnoreCase("p1")) {
			mActionBar.setTitle(" Pronunciation (Part-1)");
		} else if (chapter.equalsIgnoreCase("p2")) {
			mActionBar.setTitle(" Pronunciation (Part-2)");
		} else if (chapter.equalsIgnoreCase("p3")) {
			mActionBar.setTitle(" Pronunciation (Part-3)");
		} else if (chapter.equalsIgnoreCase("p4")) {
			mActionBar.setTitle(" Pronunciation (Part-4)");
		} else if (chapter.equalsIgnoreCase("p5")) {
			mActionBar.setTitle(" Pronunciation (Part-5)");
		} else if (chapter.equalsIgnoreCase("p6")) {
			mActionBar.setTitle(" Pronunciation (Part-6)");
		} else if (chapter.equalsIgnoreCase("ps1")) {
			mActionBar.setTitle(" Preposition ");
		} else {
			mActionBar.setTitle("           "+hmap_TextTranslation.get("Chapter") + " "+ chapter);
		}
		
		TextView text = (TextView) findViewById(R.id.textView_Congrats);
		text.setText("Congratulations");
		
		chapter_progress = (ProgressBar) findViewById(R.id.chapter_progress_bar);		
		textView_chapProgress_per = (TextView) findViewById(R.id.progress_percent);	
		
		// This screen counts as one more slide, once, not again when it is recreated. The integer
		// percentage rounds down, e.g. 9 of 10 slides gives 90.
		if (savedInstanceState == null) {
			UserInfoConstants.slideCountForChapterProgress ++;
		}
		// A zero total leaves the bar and the percent label untouched, so the integer division
		// never divides by zero.
		if (UserInfoConstants.totalSlideForChapterProgress != 0) {
		chapter_progress.setProgress(
				(UserInfoConstants.slideCountForChapterProgress*100)
				/UserInfoConstants.totalSlideForChapterProgress);
		textView_chapProgress_per.setText(String.valueOf(
				(UserInfoConstants.slideCountForChapterProgress*100)
				/UserInfoConstants.totalSlideForChapterProgress) + "%");
		}
		
		Button finish=(Button)findViewById(R.id.btnfinish);
		
		finish.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Zeroing both shared counters lets the next chapter count its progress from zero.
				// The back key path below leaves them as they are.
				UserInfoConstants.totalSlideForChapterProgress=0;
				UserInfoConstants.slideCountForChapterProgress=0;
				Intent newIntent = new Intent(getApplicationContext(), DashBoardActivity.class);
				// CLEAR_TOP removes the activities stacked above an existing dashboard instance,
				// and finish() drops this screen as well, so pressing back on the dashboard does
				// not come back here.
				newIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				newIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				newIntent.putExtra("slideno", "1");
				startActivity(newIntent);
				finish();
			}
		});


		if (getIntent() != null) {
			Log.e("chapter", getIntent().getExtras().getString("Chapter") + "");

			// Runs on every onCreate, so a recreated screen passes the same chapter to
			// insertChapter again. The extra is read afresh here rather than taken from the
			// chapter field.
			new InsertCompletedChapter(this).insertChapter(getIntent().getExtras().getString("Chapter"));
			
		} else {
			Log.e("chapter", "null");
		}


	}

	@Override
	public void onBackPressed() {
	
		// super.onBackPressed() finishes this activity before the dashboard intent is started.
		// Unlike the finish button, this path keeps the shared slide counters.
		super.onBackPressed();
		Intent newIntent = new Intent(getApplicationContext(), DashBoardActivity.class);
		newIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		newIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		newIntent.putExtra("slideno", "1");
		startActivity(newIntent);
		finish();
	}
}
