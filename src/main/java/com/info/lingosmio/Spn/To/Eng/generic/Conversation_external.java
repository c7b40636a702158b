/*
 * Shows a short screen before a conversation slide. It titles the action bar with the translated
 * word for "Chapter" plus the chapter number, and raises a shared slide counter to show chapter
 * progress as a percentage. On Continue it passes the same slide and chapter extras on to one of
 * two conversation screens and closes itself.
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

import com.info.lingosmio.R;
import com.info.lingosmio.constants.UserInfoConstants;
import com.info.lingosmio.helper.Exit_Confirmation_Dialog;
import com.info.lingosmio.helper.TextTranslationAccordingLangToLang;

import java.util.HashMap;

public class Conversation_external extends Activity {

	Button next;

	String chaptorNo;
	String[] slideNo;
	HashMap<String, String> hmap_textTranslationThroughLang;

	ProgressBar chapter_progress;
	TextView textView_chapProgress_per;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.conversation_external);

		// The slide array is not read here; it is only passed on unchanged to the next screen.
		slideNo = getIntent().getStringArrayExtra("slideno");
		chaptorNo = getIntent().getStringExtra("chaptorNo");

		// Lookup of UI strings keyed by English labels such as "Chapter", chosen by the learning
		// language.
		hmap_textTranslationThroughLang = new TextTranslationAccordingLangToLang().getText(UserInfoConstants.str_learnLang);

		// ///////////////////ACTION_BAR//////////////////////

		ActionBar mActionBar = getActionBar();
		mActionBar.setDisplayShowTitleEnabled(true);
		mActionBar.setTitle("           "+hmap_textTranslationThroughLang.get("Chapter") + " " + chaptorNo);
		// ///////////////////ACTION_BAR//////////////////////

		next = (Button) findViewById(R.id.button_continue);

		chapter_progress = (ProgressBar) findViewById(R.id.chapter_progress_bar);
		textView_chapProgress_per = (TextView) findViewById(R.id.progress_percent);

		// Shared counter, raised once when this screen first opens (not when it is recreated), so
		// the shown progress includes this slide. chapterStart in the download screen resets it to 0.
		if (savedInstanceState == null) {
			UserInfoConstants.slideCountForChapterProgress++;
		}
		// A total of 0 means the download screen never set it, so the division is skipped and the
		// bar and label keep their layout defaults.
		if (UserInfoConstants.totalSlideForChapterProgress != 0) {

			// Integer percent: 3 slides seen of 18 gives 300 / 18 = 16, so the value is truncated,
			// not rounded.
			chapter_progress.setProgress((UserInfoConstants.slideCountForChapterProgress * 100) / UserInfoConstants.totalSlideForChapterProgress);
			textView_chapProgress_per.setText(((UserInfoConstants.slideCountForChapterProgress * 100) / UserInfoConstants.totalSlideForChapterProgress) + "%");
		}

		next.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				Intent i;
				// Only chapters 7b, 17b and 27b (any letter case) open the multi-person screen;
				// every other chapter opens Conversation1.
				if (chaptorNo.equalsIgnoreCase("7b") || chaptorNo.equalsIgnoreCase("17b") || chaptorNo.equalsIgnoreCase("27b")) {
					i = new Intent(Conversation_external.this, Conversation1_MultiPersons.class);
				} else {
					i = new Intent(Conversation_external.this, Conversation1.class);
				}

				i.putExtra("slideno", slideNo);
				i.putExtra("chaptorNo", chaptorNo);

				startActivity(i);

				// Finishing removes this screen from the back stack, so going back from the
				// conversation does not return here.
				finish();
			}
		});
	}

	@Override
	public void onBackPressed() {
		// Back shows the exit confirmation dialog instead of the default finish.
		Exit_Confirmation_Dialog.showNetworkAlert(Conversation_external.this);
	}
}
