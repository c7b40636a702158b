/*
 * Shows a fixed English introduction to the conversation exercise and advances the chapter
 * progress bar by one slide. It reads the slide array and chapter from the launching intent and
 * counts this slide in the shared progress counters of UserInfoConstants. On Continue it passes
 * both values unchanged to Conversation1 and closes itself.
 */
package com.info.lingosmio.Eng.To.Mand.generic;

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
	private HashMap<String, String> hmap_TextTranslation;
	/**
	 * Slide list received under "slideno"; this screen only forwards it to Conversation1.
	 */
	private String[] slideNo;
	private ProgressBar chapter_progress;
	private TextView textView_chapProgress_per;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.conversation_external);
		Intent in = getIntent();
		slideNo = in.getStringArrayExtra("slideno");
		chaptorNo=getIntent().getStringExtra("chaptorNo");
		hmap_TextTranslation = new TextTranslationAccordingLangToLang().getText(UserInfoConstants.str_learnLang);
		ActionBar mActionBar = getActionBar();
		mActionBar.setDisplayShowTitleEnabled(true);
		mActionBar.setTitle("           "+hmap_TextTranslation.get("Chapter")+" "+UserInfoConstants.origionalChapterName);
		next=(Button)findViewById(R.id.button_continue);

		chapter_progress=(ProgressBar)findViewById(R.id.chapter_progress_bar);
		textView_chapProgress_per=(TextView)findViewById(R.id.progress_percent);

		// The slide is counted only on a fresh start, so a recreation that supplies a saved
		// bundle, such as a rotation, does not count the same slide twice.
		if (savedInstanceState == null) {
			UserInfoConstants.slideCountForChapterProgress++;
		}

		// Integer percentage of slides seen so far; for example 3 of 14 slides gives 300/14 = 21,
		// with the remainder dropped.
		chapter_progress.setProgress(UserInfoConstants.slideCountForChapterProgress*100/UserInfoConstants.totalSlideForChapterProgress);
		textView_chapProgress_per.setText(UserInfoConstants.slideCountForChapterProgress*100/UserInfoConstants.totalSlideForChapterProgress+"%");

		next.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent i = new Intent(Conversation_external.this,Conversation1.class);
				// CLEAR_TOP closes any activities above an existing Conversation1 in its task, and
				// finish below removes this screen, so Back cannot return to the introduction.
				i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);  
				i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				
				i.putExtra("slideno", slideNo);
				i.putExtra("chaptorNo",chaptorNo);
				startActivity(i);
				finish();
				
			}
		});
		
		TextView txtV_heading=(TextView)findViewById(R.id.textView_heading);
		TextView txtV_1=(TextView)findViewById(R.id.textView_line1);
		TextView txtV_2=(TextView)findViewById(R.id.textView_line2);
		TextView txtV_3=(TextView)findViewById(R.id.textView_line3);
		
		txtV_heading.setText("We will now have a conversation exercise");
		txtV_1.setText("Listen to the conversation.");
		txtV_2.setText("In the next step, listen to the conversation with the text, to check how much you understood.");
		txtV_3.setText("In the final step, be a part of the conversation, you may choose to record the answers and compare with the voice of the native.");
		
	}
	
	/**
	 * Back does not leave the screen directly; it opens the exit confirmation dialog.
	 */
	public void onBackPressed(){
		Exit_Confirmation_Dialog.showNetworkAlert(this);
	}

}
