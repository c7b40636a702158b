/*
 * Shows an intro screen before a conversation exercise and advances the chapter progress bar from
 * two shared static counters in UserInfoConstants. The total is set by the chapter start code and
 * the count is bumped once per new screen. The Continue button forwards the received "slideno"
 * array and "chaptorNo" to the next conversation screen.
 */
package com.info.lingosmio.Rus.To.Eng.generic;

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

	HashMap<String, String> hmap_TextTranslate;
	ProgressBar chapter_progress;
	TextView textView_chapProgress_per;
	String chaptorNo;
	String[] slideNo;
	Button next;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.conversation_external);
		slideNo = getIntent().getStringArrayExtra("slideno");
		chaptorNo = getIntent().getStringExtra("chaptorNo");
		hmap_TextTranslate = new TextTranslationAccordingLangToLang()
				.getText(UserInfoConstants.str_learnLang);
		ActionBar mActionBar = getActionBar();
		mActionBar.setDisplayShowTitleEnabled(true);
		mActionBar.setTitle("           "
				+ hmap_TextTranslate.get("Chapter")  + " " + chaptorNo);
		next = (Button) findViewById(R.id.button_continue);
		chapter_progress = (ProgressBar) findViewById(R.id.chapter_progress_bar);
		textView_chapProgress_per = (TextView) findViewById(R.id.progress_percent);
		
		// The count is raised only on a fresh start, so recreating the screen with saved state
		// (for example on rotation) does not count the same slide twice.
		if (savedInstanceState == null) {
			UserInfoConstants.slideCountForChapterProgress++;
		}
		// A total of 0 means the total was never set or could not be read, so the progress display
		// is skipped rather than dividing by zero. Integer division floors the value: 3 of 12
		// slides gives 300 / 12 = 25%.
		if (UserInfoConstants.totalSlideForChapterProgress != 0) {
		chapter_progress.setProgress((UserInfoConstants.slideCountForChapterProgress * 100)
				/ UserInfoConstants.totalSlideForChapterProgress);
		textView_chapProgress_per.setText((UserInfoConstants.slideCountForChapterProgress * 100)
				/ UserInfoConstants.totalSlideForChapterProgress + "%");
		}
		next.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent i;
				// Chapters "7b", "17b" and "27b" (any letter case) open the multi-person
				// conversation screen; every other chapter opens the single conversation screen.
				if(chaptorNo.equalsIgnoreCase("7b") || chaptorNo.equalsIgnoreCase("17b")
						|| chaptorNo.equalsIgnoreCase("27b")){
					i = new Intent(Conversation_external.this, Conversation1_MultiPersons.class);
				} else {
					i = new Intent(Conversation_external.this, Conversation1.class);
				}
				
				// The intro finishes right after starting the next screen, so Back from the
				// conversation does not return here.
				i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				i.putExtra("slideno",slideNo);
				i.putExtra("chaptorNo", chaptorNo);
				startActivity(i);
				finish();
			}
		});


		
		
		TextView txtV_heading = (TextView)findViewById(R.id.textView_heading);
		TextView txtV_1 = (TextView)findViewById(R.id.textView_line1);
		TextView txtV_2 = (TextView)findViewById(R.id.textView_line2);
		TextView txtV_3 = (TextView)findViewById(R.id.textView_line3);
		
		txtV_heading.setText("Сейчас у нас будет разговорное упражнение");
		txtV_1.setText("Прослушайте разговор.");
		txtV_2.setText("В следующем шаге прослушайте разговор с текстом, чтобы проверить, сколько Вы поняли.");
		txtV_3.setText("В последнем шаге примите участие в разговоре. Вы можете записать свои ответы и сравнить их с ответами носителя языка.");
	
	}

	@Override
	public void onBackPressed() {
		Exit_Confirmation_Dialog.showNetworkAlert(Conversation_external.this);
	
	}
}
