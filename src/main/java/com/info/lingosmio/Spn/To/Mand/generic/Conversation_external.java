/*
 * Shows the instruction screen that comes before a chapter's conversation slides. It reads the
 * slide array and chapter number from the launching intent and sets a translated chapter title. It
 * advances the chapter progress counter shared through UserInfoConstants and shows the result as a
 * bar and a percentage. Continue forwards the same two extras to Conversation1 and closes this
 * screen.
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

import com.info.lingosmio.R;
import com.info.lingosmio.constants.UserInfoConstants;
import com.info.lingosmio.helper.Exit_Confirmation_Dialog;
import com.info.lingosmio.helper.TextTranslationAccordingLangToLang;

import java.util.HashMap;

public class Conversation_external  extends Activity {
	
	String chaptorNo;
	String[] slideNo;
	Button next;
	private HashMap<String, String> hmap_TextTranslation;
	
	ProgressBar chapter_progress;TextView textView_chapProgress_per;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.conversation_external);
		// Both extras are only passed on unchanged when Continue is pressed; this screen does not
		// read them otherwise.
		slideNo = getIntent().getStringArrayExtra("slideno");
		chaptorNo = getIntent().getStringExtra("chaptorNo");
		hmap_TextTranslation = new TextTranslationAccordingLangToLang().getText(UserInfoConstants.str_learnLang);
		ActionBar mActionBar = getActionBar();
		mActionBar.setDisplayShowTitleEnabled(true);
		mActionBar.setTitle("           "+hmap_TextTranslation.get("Chapter")+" "+UserInfoConstants.origionalChapterName);	
		
		next = (Button) findViewById(R.id.button_continue);
		chapter_progress = (ProgressBar) findViewById(R.id.chapter_progress_bar);
		textView_chapProgress_per = (TextView) findViewById(R.id.progress_percent);
		
		// This counter is shared statically across the chapter's screens and is reset to 0 when a
		// chapter starts, so this screen counts as one more slide when it first opens.
		if (savedInstanceState == null) {
			UserInfoConstants.slideCountForChapterProgress++;
		}
		// The total stays 0 until a chapter start computes it, and this guard avoids dividing by
		// zero. Integer division truncates: a count of 5 out of 12 gives 500/12 = 41, so the
		// screen shows "41%".
		if(UserInfoConstants.totalSlideForChapterProgress!=0){
			chapter_progress.setProgress(UserInfoConstants.slideCountForChapterProgress*100/UserInfoConstants.totalSlideForChapterProgress);
			textView_chapProgress_per.setText((UserInfoConstants.slideCountForChapterProgress*100/UserInfoConstants.totalSlideForChapterProgress)+"%");
		}
		
		next.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				Intent i = new Intent(Conversation_external.this,Conversation1.class);
				// CLEAR_TOP removes any screens above an existing Conversation1 in the task. The
				// finish() call below then removes this screen, so Back cannot return to it.
				i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				i.putExtra("slideno", slideNo);
				i.putExtra("chaptorNo", chaptorNo);
				startActivity(i);
				finish();
			}
		});
		TextView txtV_heading = (TextView) findViewById(R.id.textView_heading);
		TextView txtV_1 = (TextView) findViewById(R.id.textView_line1);
		TextView txtV_2 = (TextView) findViewById(R.id.textView_line2);
		TextView txtV_3 = (TextView) findViewById(R.id.textView_line3);
		
		// These instruction lines are fixed Spanish text and do not come from the translation map
		// used for the title.
		txtV_heading.setText("Ahora vamos a ver una conversación:");
		txtV_1.setText("Primero escuche la conversación sin el texto.");
		txtV_2.setText("Ahora escuche la conversación con el texto para comprobar cuánto ha entendido usted.");
		txtV_3.setText("Por último, sea parte de la conversación y grabe su voz.");
	}

	@Override
	public void onBackPressed() {
		// Back opens the exit confirmation dialog instead of simply closing the screen.
		Exit_Confirmation_Dialog.showNetworkAlert(this);
	}

}
