/*
 * Shows a static chapter 19a slide. It sets the translated chapter title, counts the slide toward
 * the shared chapter progress and displays the new percentage. It then waits for the next arrow,
 * which finishes the activity, while the back key goes to the exit confirmation instead.
 */
package com.info.lingosmio.Eng.To.Spn.external_slides;

import android.app.ActionBar;
import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.info.lingosmio.R;
import com.info.lingosmio.constants.UserInfoConstants;
import com.info.lingosmio.helper.Exit_Confirmation_Dialog;
import com.info.lingosmio.helper.TextTranslationAccordingLangToLang;

import java.util.HashMap;

public class ExternalSlide_19a extends Activity {

	// chapterProgress
	ProgressBar chapter_progress;
	TextView textView_chapProgress_per;

	// Map for Text Translation through Lang to Lang
	private HashMap<String, String> hmap_TextTranslation;

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.external_slide_chapter_19a_spanish);

		// get text translation through lang to lang
		hmap_TextTranslation = new TextTranslationAccordingLangToLang()
				.getText(UserInfoConstants.str_learnLang);

		
		ActionBar mActionBar = getActionBar();
		mActionBar.setDisplayShowTitleEnabled(true);
		mActionBar.setTitle("           "
				+ hmap_TextTranslation.get("Chapter") + " "
				+ UserInfoConstants.origionalChapterName);

		

		
		// The next arrow only finishes, which returns to whichever activity started this one.
		ImageView btn_next = (ImageView) findViewById(R.id.imageView_next);
		// ******************** CHAPTOR PROGRESS INCREMENT **************** //
		chapter_progress = (ProgressBar) findViewById(R.id.chapter_progress_bar);
		textView_chapProgress_per = (TextView) findViewById(R.id.progress_percent);

		// Counted on the first onCreate only. Integer division truncates the result, so 1 of 3 slides shows
		// 33%.
		if(savedInstanceState==null)
			UserInfoConstants.slideCountForChapterProgress++;
		
		// Skipped when no slide total is set, since that would divide by zero.
		if (UserInfoConstants.totalSlideForChapterProgress != 0) {
			chapter_progress.setProgress((UserInfoConstants.slideCountForChapterProgress * 100) / UserInfoConstants.totalSlideForChapterProgress);
			textView_chapProgress_per.setText(String.valueOf((UserInfoConstants.slideCountForChapterProgress * 100) / UserInfoConstants.totalSlideForChapterProgress)+ "%");
		}
		// ******************** CHAPTOR PROGRESS INCREMENT END **************** //

		btn_next.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				finish();
			}
		});
	}

	@Override
	public void onBackPressed() {
		// Only the activity is passed here, because this slide has no handler or player.
		Exit_Confirmation_Dialog.showNetworkAlert(ExternalSlide_19a.this);
	}
}
