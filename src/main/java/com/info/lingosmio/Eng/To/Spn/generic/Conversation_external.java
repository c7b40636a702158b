/*
 * Shows the intro screen for a chapter's conversation exercise and counts it as one slide toward
 * the chapter progress bar. On continue, it passes the slide array and chapter id on to the
 * conversation activity. Chapter "13b" gets the multi-person variant. Progress comes from the
 * static counters in UserInfoConstants, which the download activity resets when a chapter starts.
 */
package com.info.lingosmio.Eng.To.Spn.generic;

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

public class Conversation_external extends Activity{
	
	
	Button next;
	String [] slideNo;
	String chaptorNo;
	// progress bar
	ProgressBar chapter_progress;
	TextView textView_chapProgress_per;
	
	private HashMap<String, String> hmap_TextTranslation;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.conversation_external);
		
		// Both extras are passed through unchanged to the next activity, and chaptorNo must be
		// non-null because the click handler calls equalsIgnoreCase on it.
		slideNo=getIntent().getStringArrayExtra("slideno");
		chaptorNo=getIntent().getStringExtra("chaptorNo");
		
		hmap_TextTranslation = new TextTranslationAccordingLangToLang().getText(UserInfoConstants.str_learnLang);
		
		ActionBar mActionBar = getActionBar();
		mActionBar.setDisplayShowTitleEnabled(true);
		// The title is the translated word for "Chapter" plus the display name, which the download
		// activity sets, e.g. "3" for chapter "3a".
		mActionBar.setTitle("           "+hmap_TextTranslation.get("Chapter")+" "+UserInfoConstants.origionalChapterName);
		
		next=(Button)findViewById(R.id.button_continue);
		
		TextView txtV_heading      = (TextView)findViewById(R.id.textView_heading);
		TextView txtV_line1        = (TextView)findViewById(R.id.textView_line1);
		TextView txtV_line2        = (TextView)findViewById(R.id.textView_line2);
		TextView txtV_line3        = (TextView)findViewById(R.id.textView_line3);
		
		txtV_heading.setText("We will now have a conversation exercise");
		txtV_line1.setText("Listen to the conversation");
		txtV_line2.setText("In the next step, listen to the conversation with the text, to check how much you understood");
		txtV_line3.setText("In the final step, be a part of the conversation,"
				        +" you may choose to record the answers and compare with the voice of the native");
		
		
		 // progress bar
		chapter_progress = (ProgressBar)findViewById(R.id.chapter_progress_bar);
		textView_chapProgress_per = (TextView)findViewById(R.id.progress_percent);
		
		// Counting only when there is no saved state stops a rotation or other recreation from
		// counting this slide twice.
		if (savedInstanceState == null) {
			UserInfoConstants.slideCountForChapterProgress++;
		}
		// A zero total means progress was never computed, so the bar is skipped rather than
		// dividing by zero. Multiplying before the integer division keeps precision: 7 of 20
		// slides gives 700/20 = 35, shown as "35%".
		if(UserInfoConstants.totalSlideForChapterProgress!=0){
			chapter_progress.setProgress(
					UserInfoConstants.slideCountForChapterProgress*100 /
					UserInfoConstants.totalSlideForChapterProgress);
			textView_chapProgress_per.setText(
					(UserInfoConstants.slideCountForChapterProgress*100 /
							UserInfoConstants.totalSlideForChapterProgress)+"%");
		}
		 
		next.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
					Intent i;
					//check if multi persons chat
					if(chaptorNo.equalsIgnoreCase("13b"))
					 i=new Intent(Conversation_external.this, Conversation1_MultiPersons.class);
					else 
					  i=new Intent(Conversation_external.this, Conversation1.class);
					// Finishing after the start means Back from the conversation does not return
					// to this intro screen.
					i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					i.putExtra("slideno",slideNo);
					i.putExtra("chaptorNo",chaptorNo);
					startActivity(i);
					finish();
				}
		});
		
		
		
	}
	
	// for back +++++++++++++++
			@Override
			public void onBackPressed() {
				// Back opens the exit confirmation dialog instead of leaving the screen.
				Exit_Confirmation_Dialog.showNetworkAlert(this);
			}
}
