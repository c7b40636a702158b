/*
 * Shows the introduction screen for a conversation exercise, with fixed English instruction text
 * and a title built from the translated word "Chapter" and the shared chapter name. It advances
 * the chapter progress counter, which is held in static fields of UserInfoConstants and shared
 * with the other slide activities. When Continue is tapped, it forwards the slide array and
 * chapter number to a conversation activity and closes itself. Chapter "5b" goes to
 * Conversation1_MultiPersons and every other chapter goes to Conversation1.
 */
package com.info.lingosmio.Eng.To.French.generic;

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

public class Conversation_external extends Activity
{
	/**
	 * Read from the "slideno" extra as a String array and passed on unchanged to the conversation
	 * activity.
	 */
	private String[] slideNo;
	private String chaptorNo;
	/**
	 * Translated UI strings for the learner's language, keyed by English labels such as "Chapter".
	 */
	private HashMap<String, String> hmap_TextTranslation;
	private Button next;
	private ProgressBar chapter_progress;
	private TextView textView_chapProgress_per;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		setContentView(R.layout.conversation_external);
		slideNo = getIntent().getStringArrayExtra("slideno");
		chaptorNo = getIntent().getStringExtra("chaptorNo");
		hmap_TextTranslation = new TextTranslationAccordingLangToLang()
				.getText(UserInfoConstants.str_learnLang);

		// --------------action bar set
		ActionBar mActionBar = getActionBar();
		mActionBar.setDisplayShowTitleEnabled(true);
		mActionBar
				.setTitle("           "
						+ hmap_TextTranslation.get("Chapter")
						+ " "
						+ UserInfoConstants.origionalChapterName);

		next = (Button) findViewById(R.id.button_continue);
		TextView txtV_heading = (TextView) findViewById(R.id.textView_heading);
		TextView txtV_line1 = (TextView) findViewById(R.id.textView_line1);
		TextView txtV_line2 = (TextView) findViewById(R.id.textView_line2);
		TextView txtV_line3 = (TextView) findViewById(R.id.textView_line3);
		txtV_heading.setText("We will now have a conversation exercise");
		txtV_line1.setText("Listen to the conversation.");
		txtV_line2
				.setText("In the next step, listen to the conversation with the text, to check how much you understood.");
		txtV_line3
				.setText("In the final step, be a part of the conversation, you may choose to record the answers and compare with the voice of the native.");
		
		
		
		chapter_progress = (ProgressBar) findViewById(R.id.chapter_progress_bar);
		textView_chapProgress_per = (TextView) findViewById(R.id.progress_percent);
		// Every slide activity bumps this shared counter once in onCreate, so the percentage
		// reflects how many slides have been opened since chapterStart reset it to 0.
		UserInfoConstants.slideCountForChapterProgress ++; 
		// A total of 0 means no slide total was set, and the guard avoids a division by zero.
		// Integer division truncates: 7 slides of 45 gives 700/45 = 15%.
		if(UserInfoConstants.totalSlideForChapterProgress!=0){
			chapter_progress.setProgress((UserInfoConstants.slideCountForChapterProgress*100)/UserInfoConstants.totalSlideForChapterProgress);
			textView_chapProgress_per.setText(""+ (UserInfoConstants.slideCountForChapterProgress*100)/UserInfoConstants.totalSlideForChapterProgress +"%");
			
		}
		
		next.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				Intent i = null;
				// The comparison ignores case, so "5B" also selects the multi-person conversation.
				if(chaptorNo.equalsIgnoreCase("5b")){
					i = new Intent(Conversation_external.this, Conversation1_MultiPersons.class);
				}else{
					i = new Intent(Conversation_external.this, Conversation1.class);
				}
				
				i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				i.putExtra("slideno", slideNo);
				i.putExtra("chaptorNo", chaptorNo);
				startActivity(i);
				// Finishing removes this intro from the back stack, so Back on the conversation
				// screen does not return here.
				finish();
				
			}
		});

	}

	@Override
	public void onBackPressed()
	{
		// Back is intercepted to show the exit confirmation dialog instead of closing the screen.
		Exit_Confirmation_Dialog.showNetworkAlert(this);
	}
	
	
	
}
