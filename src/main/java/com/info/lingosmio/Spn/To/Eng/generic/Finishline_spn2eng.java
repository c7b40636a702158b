/*
 * Closes a chapter in the Spanish-to-English lessons by showing final progress, recording the
 * chapter as completed, and returning the learner to the dashboard. Progress comes from two shared
 * counters in UserInfoConstants that the slide screens advance. This screen adds its own slide,
 * and the finish button zeroes both counters so the next chapter starts from nothing.
 */
package com.info.lingosmio.Spn.To.Eng.generic;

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

public class Finishline_spn2eng extends Activity {

	Button finish;
	HashMap<String, String> hmap_learnLang;
	ProgressBar chapter_progress;
	TextView textView_chapProgress_per;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.finishline_spn2eng);
		// Must run before the title and button text are set, since both read their labels from
		// this map.
		init_hmap_learnLang();
		
		ActionBar mActionBar = getActionBar();
		mActionBar.setDisplayShowTitleEnabled(true);
		mActionBar.setTitle("           "
				+ hmap_learnLang.get("Chapter") + " "
				+ getIntent().getExtras().getString("Chapter"));
		finish = (Button) findViewById(R.id.btnfinish);
		finish.setText(hmap_learnLang.get("finish"));
		chapter_progress = (ProgressBar) findViewById(R.id.chapter_progress_bar);
		textView_chapProgress_per = (TextView) findViewById(R.id.progress_percent);
		
		
		// Counts this slide only on first creation, so a recreated activity, for example after
		// rotation, does not add it twice.
		if (savedInstanceState == null) {
			UserInfoConstants.slideCountForChapterProgress++;
		}
		// Gives an integer percentage and skips a zero total; e.g. 8 of 8 slides gives 800 / 8 =
		// 100%.
		if (UserInfoConstants.totalSlideForChapterProgress != 0) {
			chapter_progress
					.setProgress((UserInfoConstants.slideCountForChapterProgress * 100)
							/ UserInfoConstants.totalSlideForChapterProgress);
			textView_chapProgress_per
					.setText((UserInfoConstants.slideCountForChapterProgress * 100)
							/ UserInfoConstants.totalSlideForChapterProgress
							+ "%");
		}
		
		finish.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Both counters are cleared before leaving so the next chapter's progress starts
				// at zero.
				UserInfoConstants.totalSlideForChapterProgress = 0;
				UserInfoConstants.slideCountForChapterProgress = 0;
				Intent newIntent = new Intent(getApplicationContext(),DashBoardActivity.class );
				newIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				newIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				newIntent.putExtra("slideno", "1");
				startActivity(newIntent);
				Finishline_spn2eng.this.finish();
			}
		});
		
		// Records the chapter named in the "Chapter" extra as completed each time the screen is
		// created.
		if(getIntent()!=null)
			new InsertCompletedChapter(Finishline_spn2eng.this).insertChapter(getIntent().getExtras().getString("Chapter"));
		
	}
	@Override
	public void onBackPressed() {
		
		super.onBackPressed();
		
		// Opens the dashboard the same way the finish button does, with slide number "1", but
		// leaves the progress counters as they are.
		Intent newIntent = new Intent(getApplicationContext(),DashBoardActivity.class );
		newIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		newIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		newIntent.putExtra("slideno", "1");
		startActivity(newIntent);
		Finishline_spn2eng.this.finish();
		
		
	}
	private void init_hmap_learnLang() {
		TextTranslationAccordingLangToLang obj = new TextTranslationAccordingLangToLang();
		hmap_learnLang = obj.getText(UserInfoConstants.str_learnLang);
	}
}
