/*
 * Shows the chapter's closing screen: on a fresh start it counts itself as one more slide and
 * draws the chapter progress. It also records the chapter named in the launching intent's
 * "Chapter" extra through InsertCompletedChapter. The finish button resets both global progress
 * counters to zero before returning to DashBoardActivity, while the back key returns there without
 * resetting them.
 */
package com.info.lingosmio.Spn.To.Mand.generic;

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

public class Finishline_Spn2Mand extends Activity {

	Button finish;
	TextView tvcongrats;
	HashMap<String, String> hmap_learnLang;
	String	finishLineText;
	ProgressBar chapter_progress;
	TextView textView_chapProgress_per;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.finishline_spn2eng);

		init_hmap_learnLang();
		ActionBar mActionBar = getActionBar();
		mActionBar.setDisplayShowTitleEnabled(true);
		mActionBar.setTitle("           "+hmap_learnLang.get("Chapter")+" "+UserInfoConstants.origionalChapterName);

		finish = (Button) findViewById(R.id.btnfinish);
		tvcongrats = (TextView) findViewById(R.id.textView_Congrats);
		finish.setText(hmap_learnLang.get("finish"));

		chapter_progress = (ProgressBar)findViewById(R.id.chapter_progress_bar);
		textView_chapProgress_per = (TextView)findViewById(R.id.progress_percent);

		// Only on a fresh start, so a recreated screen (for example after rotation) does not count
		// the finish slide twice.
		if (savedInstanceState == null) {
			UserInfoConstants.slideCountForChapterProgress++;
		}

		// Guards the division; with a total of 0 the bar and percentage keep their layout
		// defaults.
		if (UserInfoConstants.totalSlideForChapterProgress != 0) {
		chapter_progress.setProgress(((UserInfoConstants.slideCountForChapterProgress*100)/(UserInfoConstants.totalSlideForChapterProgress)));
		textView_chapProgress_per.setText(""+((UserInfoConstants.slideCountForChapterProgress*100)/(UserInfoConstants.totalSlideForChapterProgress))+"%");
		}

		finish.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Clearing both counters lets the next chapter start its progress from zero.
				UserInfoConstants.totalSlideForChapterProgress = 0;
				UserInfoConstants.slideCountForChapterProgress  = 0;
				Intent newIntent = new Intent(Finishline_Spn2Mand.this.getApplicationContext(),DashBoardActivity.class);
				// CLEAR_TOP brings back an existing dashboard and closes the screens above it.
				newIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				newIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				newIntent.putExtra("slideno", "1");
				startActivity(newIntent);
				finish();
			}
		});
		
		if(getIntent()!=null)
		{
			Bundle extra = getIntent().getExtras();
			
			InsertCompletedChapter compChp = new InsertCompletedChapter(Finishline_Spn2Mand.this);
			compChp.insertChapter(extra.getString("Chapter"));
		}
	}

	@Override
	public void onBackPressed() {
		// super.onBackPressed already finishes this screen; the dashboard is then opened as the
		// finish button does, but the progress counters are left unchanged.
		super.onBackPressed();
		Intent newIntent = new Intent(this.getApplicationContext(),DashBoardActivity.class);
		newIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		newIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		newIntent.putExtra("slideno", "1");
		startActivity(newIntent);
		finish();
	}
	private void init_hmap_learnLang() {
		hmap_learnLang =  new TextTranslationAccordingLangToLang().getText(UserInfoConstants.str_learnLang);
		
	}
}
