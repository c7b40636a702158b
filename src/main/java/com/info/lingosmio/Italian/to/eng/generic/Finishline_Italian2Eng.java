/*
 * Shows the closing slide of an Italian-to-English chapter and marks that chapter as completed.
 * Screen text comes from a string map for the learning language. Progress is computed from slide
 * counters shared through UserInfoConstants. The finish button and the back key both reopen the
 * dashboard with the same flags and a "slideno" extra of "1", but only the finish button resets
 * the shared counters.
 */
package com.info.lingosmio.Italian.to.eng.generic;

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

/**
 * Supports the last slide of each chapter, Italian to English generic chapters.
 * @ClassName Finishline_Italian2Eng
 */
public class Finishline_Italian2Eng extends Activity {
	
	private Button finish;
	private TextView textView_Congrats;
	private ProgressBar chapter_progress;
	private TextView textView_chapProgress_per;

	/**
	 * UI strings for the current learning language, looked up by keys such as "Chapter" and
	 * "finish".
	 */
	private HashMap<String, String> hmap_learnLang;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.finishline_spn2eng);
		
	    // Must run before the action bar title and the button text below, since both read from
	    // this map.
	    init_hmap_learnLang();

		ActionBar mActionBar = getActionBar();
		mActionBar.setDisplayShowTitleEnabled(true);

		mActionBar.setTitle("           " +
				hmap_learnLang.get("Chapter") + " "+UserInfoConstants.origionalChapterName);

		finish = (Button) findViewById(R.id.btnfinish);
		finish.setText(hmap_learnLang.get("finish"));
		
		chapter_progress	= (ProgressBar) findViewById(R.id.chapter_progress_bar);
		textView_chapProgress_per		= (TextView) findViewById(R.id.progress_percent);

		textView_Congrats		= (TextView) findViewById(R.id.textView_Congrats);
		textView_Congrats.setText("Complimenti!");
		
		//Count this last slide and show the chapter progress.
		if (savedInstanceState == null) {
			// Counted only on first creation, so recreating the activity, for example after a
			// rotation, does not count the slide twice.
			UserInfoConstants.slideCountForChapterProgress++;
		}
		// Avoids division by zero. With integer division, 9 of 10 slides gives 900/10 = 90, and 2
		// of 3 gives 200/3 = 66.
		if(UserInfoConstants.totalSlideForChapterProgress != 0){
			chapter_progress.setProgress((UserInfoConstants.slideCountForChapterProgress*100)/UserInfoConstants.totalSlideForChapterProgress);
			textView_chapProgress_per.setText((UserInfoConstants.slideCountForChapterProgress*100)/UserInfoConstants.totalSlideForChapterProgress+"%");
		}

		finish.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// Zeroes the shared counters so the next chapter's progress starts fresh.
				UserInfoConstants.totalSlideForChapterProgress=0;
				UserInfoConstants.slideCountForChapterProgress=0;
				Intent newIntent = new Intent(getApplicationContext(),DashBoardActivity.class);
				// CLEAR_TOP removes activities above an existing dashboard, so back does not
				// return into the chapter.
				newIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				newIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				newIntent.putExtra("slideno", "1");
				startActivity(newIntent);
				finish();
			}
		});
		
		//Record the chapter as completed
		if (getIntent() != null){
			InsertCompletedChapter completedChapters = new InsertCompletedChapter(this);
			// The concatenation with "" turns the chapter name into a String, and a null name
			// becomes "null".
			completedChapters.insertChapter(UserInfoConstants.origionalChapterName+"");
		}		
	}
	
	@Override
	public void onBackPressed() {
		// super.onBackPressed() already finishes this activity; the shared counters are left
		// unchanged here.
		super.onBackPressed();
		Intent newIntent = new Intent(getApplicationContext(),DashBoardActivity.class);
		newIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		newIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		newIntent.putExtra("slideno", "1");
		startActivity(newIntent);
		finish();
	}
	
	private void init_hmap_learnLang() {

		hmap_learnLang = new TextTranslationAccordingLangToLang()
				.getText(UserInfoConstants.str_learnLang);
	}
}
