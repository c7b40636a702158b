/*
 * Shows a fixed Italian introduction before a conversation exercise and advances the shared
 * chapter progress counter in UserInfoConstants by one slide. The slide and chapter extras it
 * receives are passed on unchanged to the next screen. When the user taps continue, the chapter
 * code decides between the multi-person and the single conversation screen, and this screen then
 * finishes.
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

import com.info.lingosmio.R;
import com.info.lingosmio.constants.UserInfoConstants;
import com.info.lingosmio.helper.Exit_Confirmation_Dialog;
import com.info.lingosmio.helper.TextTranslationAccordingLangToLang;

import java.util.HashMap;

public class Conversation_external extends Activity {

	private Button next;
	private String chaptorNo;
	private String[] slideNo;
	private TextView textView_heading, textView_line1, textView_line2,
			textView_line3;
	private ProgressBar chapter_progress;
	private TextView textView_chapProgress_per;
	private HashMap<String, String> hmap_textTranslationThroughLang;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.conversation_external);

		// The slide extra is read as a String array and forwarded as-is under the same key.
		slideNo = getIntent().getStringArrayExtra("slideno");
		chaptorNo = getIntent().getStringExtra("chaptorNo");

		// The map is keyed by English labels such as "Chapter" and returns the text for the
		// learner's language, which the title uses.
		hmap_textTranslationThroughLang = new TextTranslationAccordingLangToLang()
				.getText(UserInfoConstants.str_learnLang);

		// ////////using action bar/////////
		ActionBar mActionBar = getActionBar();
		mActionBar.setDisplayShowTitleEnabled(true);
		mActionBar.setTitle("           "
				+ hmap_textTranslationThroughLang.get("Chapter") + " "
				+ UserInfoConstants.origionalChapterName);
		next = (Button) findViewById(R.id.button_continue);

		textView_heading = (TextView) findViewById(R.id.textView_heading);
		textView_line1 = (TextView) findViewById(R.id.textView_line1);
		textView_line2 = (TextView) findViewById(R.id.textView_line2);
		textView_line3 = (TextView) findViewById(R.id.textView_line3);
		// for chaptor overall progress
		chapter_progress = (ProgressBar) findViewById(R.id.chapter_progress_bar);
		textView_chapProgress_per = (TextView) findViewById(R.id.progress_percent);

		textView_heading.setText("Ora vedremo una conversazione:");

		textView_line1.setText("Prima ascolta la conversazione senza il testo.");

		textView_line2.setText("Poi ascolta la conversazione con il testo per controllare quanto hai capito.");

		textView_line3.setText("Infine, Sii parte della conversazione e registra la tua voce.");

		// The slide counter is shared through UserInfoConstants, so the first creation of this
		// screen moves chapter progress on by one slide. The percentage uses integer division: 3 of
		// 8 slides shows 37%.
		if (savedInstanceState == null) {
			UserInfoConstants.slideCountForChapterProgress++;
		}
		// setting chapter progress
		if (UserInfoConstants.totalSlideForChapterProgress != 0) {
			chapter_progress
					.setProgress((UserInfoConstants.slideCountForChapterProgress
							* 100 / UserInfoConstants.totalSlideForChapterProgress));
			textView_chapProgress_per
					.setText((UserInfoConstants.slideCountForChapterProgress
							* 100 / UserInfoConstants.totalSlideForChapterProgress)
							+ "%");
		}

		next.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				Intent i;
				// The intent must carry chaptorNo. Only 7b, 17b and 27b, compared ignoring case,
				// go to the multi-person screen; any other code goes to Conversation1.
				if (chaptorNo.equalsIgnoreCase("7b")
						|| chaptorNo.equalsIgnoreCase("17b")
						|| chaptorNo.equalsIgnoreCase("27b")) {
					i = new Intent(Conversation_external.this,
							Conversation1_MultiPersons.class);
				} else
					i = new Intent(Conversation_external.this,
							Conversation1.class);

				i.putExtra("slideno", slideNo);
				i.putExtra("chaptorNo", chaptorNo);

				startActivity(i);
 
				// Finishing keeps this screen out of the back stack, so leaving the conversation
				// does not return here.
				finish();

			}
		});
	}

	@Override
	public void onBackPressed() {
		// ////Exit confirmation//////
		Exit_Confirmation_Dialog.showNetworkAlert(Conversation_external.this);
	}
}
