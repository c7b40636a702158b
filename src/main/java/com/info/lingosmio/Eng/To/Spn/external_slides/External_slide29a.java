/*
 * Presents a fixed slide defined entirely by its layout, adding the translated chapter title and
 * the shared chapter progress. onCreate raises UserInfoConstants.slideCountForChapterProgress by
 * one on fresh creation and turns it into a truncated percent of the total. Next closes the
 * activity and Back opens the exit confirmation helper.
 */
package com.info.lingosmio.Eng.To.Spn.external_slides;

import android.app.ActionBar;
import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.info.lingosmio.R;
import com.info.lingosmio.constants.UserInfoConstants;
import com.info.lingosmio.helper.Exit_Confirmation_Dialog;
import com.info.lingosmio.helper.TextTranslationAccordingLangToLang;

import java.util.HashMap;

public class External_slide29a extends Activity {
	Button btnNext;
	Dialog dialog;
	ImageView dialogClose;
	TextView dialogTextView;
	String dialogText;
	ProgressBar chapter_progress;
	TextView textView_chapProgress_per;
	private HashMap<String, String> hmap_TextTranslation;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.external_slide29a);
		
		hmap_TextTranslation = new TextTranslationAccordingLangToLang().getText(UserInfoConstants.str_learnLang);
		
		ActionBar mActionBar = getActionBar();
		mActionBar.setDisplayShowTitleEnabled(true);
		String chapter = hmap_TextTranslation.get("Chapter")+" "+UserInfoConstants.origionalChapterName;
		mActionBar.setTitle("           "+chapter);
		
		dialog = new Dialog(this);
		btnNext = (Button) findViewById(R.id.btnnextexternalslide);

		

		chapter_progress = (ProgressBar) findViewById(R.id.chapter_progress_bar);
		textView_chapProgress_per = (TextView) findViewById(R.id.progress_percent);

		// A saved-state bundle means the activity was rebuilt rather than newly reached, so the
		// counter is incremented only when it is null.
		if(savedInstanceState==null)
			UserInfoConstants.slideCountForChapterProgress = UserInfoConstants.slideCountForChapterProgress+1;

		// Divides only when the total is nonzero; integer division truncates, e.g. 2 of 9 gives
		// 200/9 = 22%.
		if(UserInfoConstants.totalSlideForChapterProgress != 0){

			chapter_progress.setProgress((UserInfoConstants.slideCountForChapterProgress*100)/UserInfoConstants.totalSlideForChapterProgress);

			textView_chapProgress_per.setText(((UserInfoConstants.slideCountForChapterProgress*100)/UserInfoConstants.totalSlideForChapterProgress)+"%");

		}

		
		
		
		btnNext.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Closing this activity hands control back to the one that started it.
				finish();

			}
		});

	}

	@Override
	public void onBackPressed() {
		Exit_Confirmation_Dialog.showNetworkAlert(External_slide29a.this);
	}
}
