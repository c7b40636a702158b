/*
 * Shows a static slide with no audio or timers. It advances the shared chapter progress counters
 * and shows the percentage, and its button opens Chapter6b_external2 and finishes this activity.
 */
package com.info.lingosmio.Eng.To.Spn.external_slides;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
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

public class Chapter6b_external1 extends Activity {

	Button btn;
	/** Progress bar for representing the chapter progress **/
	ProgressBar chapter_progress;
	/** Textview for representing the chapter progress percentage **/
	TextView textView_chapProgress_per;
	/** String resource for translation activity **/
	private HashMap<String, String> hmap_TextTranslation;

	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.chapter6b_external1);

		/** Representing translation string **/
		hmap_TextTranslation = new TextTranslationAccordingLangToLang()
				.getText(UserInfoConstants.str_learnLang);

		/** ActionBar title set up **/
		ActionBar mActionBar = getActionBar();

		mActionBar.setDisplayShowTitleEnabled(true);
		mActionBar.setTitle("           "
				+ hmap_TextTranslation.get("Chapter") + " "
				+ UserInfoConstants.origionalChapterName);

		btn = (Button) findViewById(R.id.button1);
		chapter_progress = (ProgressBar) findViewById(R.id.chapter_progress_bar);

		/** Textview for representing the chapter progress percentage **/
		textView_chapProgress_per = (TextView) findViewById(R.id.progress_percent);

		/** 
		 * Incrementing the slide count for the chapter progress
		 */
		if(savedInstanceState==null)
			UserInfoConstants.slideCountForChapterProgress++;
		// The count is raised only when there is no saved state, so recreating this slide keeps
		// the count. With a nonzero total, for example 4 of 16 slides, the bar and the text both
		// show 400 / 16 = 25.
		if (UserInfoConstants.totalSlideForChapterProgress != 0) {
			/** Chapter progress set up **/
			chapter_progress
					.setProgress(UserInfoConstants.slideCountForChapterProgress
							* 100
							/ UserInfoConstants.totalSlideForChapterProgress);
			textView_chapProgress_per.setText(""
					+ UserInfoConstants.slideCountForChapterProgress * 100
					/ UserInfoConstants.totalSlideForChapterProgress + "%");
		}

		btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// The next slide is started first, then finish removes this one so it is not left
				// beneath the next slide.
				Intent in = new Intent(getApplicationContext(),
						Chapter6b_external2.class);
				startActivity(in);
				finish();
			}
		});
	}

	/**
	 * Uses the overload that takes only the activity, because this slide has no handler or player
	 * to pass along.
	 */
	@Override
	public void onBackPressed() {
		// show network alert
		Exit_Confirmation_Dialog.showNetworkAlert(this);
	}
}
