/*
 * Shows the intro screen that comes before a chapter's conversation exercise. It reads the slide
 * numbers and the chapter id from the launching intent and titles the action bar with the
 * translated label plus that id. It also advances the shared static slide counter in
 * UserInfoConstants and shows the chapter progress percentage. The continue button passes the same
 * extras on to either the multi-person or the standard conversation screen, then finishes this
 * one. The back key opens the exit confirmation dialog.
 */
package com.info.lingosmio.Hindi.To.Eng.generic;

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
	
	ProgressBar chapter_progress;
	TextView textView_chapProgress_per;
	/**
	 * Array extra "slideno" is not read here, only handed on unchanged to the conversation screen.
	 */
	String[] slideNo;
	String chaptorNo;
	HashMap<String, String> hmap_TextTranslation = null;
	Button next;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.conversation_external);
		slideNo=getIntent().getStringArrayExtra("slideno");
		chaptorNo=getIntent().getStringExtra("chaptorNo");
		
		// Label map keyed by English words such as "Chapter", selected by the current learning
		// language held statically in UserInfoConstants.
		hmap_TextTranslation=new TextTranslationAccordingLangToLang().getText(UserInfoConstants.str_learnLang);
		
		ActionBar mActionBar = getActionBar();
		mActionBar.setDisplayShowTitleEnabled(true);
		mActionBar.setTitle("           "+hmap_TextTranslation.get("Chapter")+" "+ chaptorNo);
		
		
		next=(Button) findViewById(R.id.button_continue);
		
		chapter_progress = (ProgressBar) findViewById(R.id.chapter_progress_bar);
		textView_chapProgress_per=(TextView)findViewById(R.id.progress_percent);
		
		// Each visit to this screen counts as one slide; a re-creation does not. The static
		// counter is set back to 0 in chapterStart when a chapter begins.
		if (savedInstanceState == null)
			UserInfoConstants.slideCountForChapterProgress=UserInfoConstants.slideCountForChapterProgress+1;
		// The total comes from getTotalSlide in chapterStart and is 0 when that query fails, so
		// this guard prevents a division by zero. Integer division truncates: 5 slides of 12 gives
		// 500/12 = 41, shown as "41%".
		if (UserInfoConstants.totalSlideForChapterProgress != 0) {
			chapter_progress.setProgress(((UserInfoConstants.slideCountForChapterProgress) * 100)/ UserInfoConstants.totalSlideForChapterProgress);
			textView_chapProgress_per.setText(""+(((UserInfoConstants.slideCountForChapterProgress) * 100)/ UserInfoConstants.totalSlideForChapterProgress)+"%");
		}
		
		next.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent i;
				//CHECK FOR CONVERSATION BASED ON INTERACTION BETWEEN MANY PERSONS
				if(chaptorNo.equalsIgnoreCase("7b")||chaptorNo.equalsIgnoreCase("17b")||chaptorNo.equalsIgnoreCase("27b"))
				{
					 i=new Intent(Conversation_external.this,Conversation1_MultiPersons.class);
				}
				else
				{
					i=new Intent(Conversation_external.this,Conversation1.class);
				}
				// With CLEAR_TOP plus finish() below, this intro screen does not stay on the back
				// stack.
				i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				i.putExtra("slideno", slideNo);
				i.putExtra("chaptorNo", chaptorNo);
				startActivity(i);
				finish();
				
			}
		});
		
		
		TextView txtV_heading=(TextView) findViewById(R.id.textView_heading);
		TextView txtV_1=(TextView) findViewById(R.id.textView_line1);
		TextView txtV_2=(TextView) findViewById(R.id.textView_line2);
		TextView txtV_3=(TextView) findViewById(R.id.textView_line3);
		// The instruction lines are fixed Unicode escapes, not entries from hmap_TextTranslation,
		// so they do not change with the learning language.
		txtV_heading.setText("\u0905\u092c \u0939\u092e \u092c\u093e\u0924\u091a\u0940\u0924 \u0915\u093e \u0905\u092d\u094d\u092f\u093e\u0938 \u0915\u0930\u0947\u0902\u0917\u0947");
		txtV_1.setText("\u092c\u093e\u0924\u091a\u0940\u0924 \u0938\u0941\u0928\u093f\u092f\u0947\u0964");
		txtV_2.setText("\u0905\u0917\u0932\u0947 \u092d\u093e\u0917 \u092e\u0947\u0902 \u092c\u093e\u0924\u091a\u0940\u0924 \u092a\u0922\u093c\u093f\u092f\u0947, \u0938\u0941\u0928\u093f\u092f\u0947 \u0914\u0930 \u091c\u093e\u0901\u091a\u093f\u092f\u0947 \u0915\u093f \u0906\u092a \u0915\u093f\u0924\u0928\u093e \u0938\u092e\u091d\u0947\u0964");
		txtV_3.setText("\u0905\u0902\u0924\u093f\u092e \u092d\u093e\u0917 \u092e\u0947\u0902 \u092c\u093e\u0924\u091a\u0940\u0924 \u0915\u093e \u0939\u093f\u0938\u094d\u0938\u093e \u092c\u0928\u093f\u092f\u0947, \u0906\u092a \u092c\u094b\u0932 \u0915\u0930 \u091c\u093e\u0901\u091a \u092d\u0940 \u0938\u0915\u0924\u0947 \u0939\u0948\u0902\u0964");
	}
	@Override
	public void onBackPressed() {
		// super.onBackPressed is not called, so the back key alone never closes this screen.
		Exit_Confirmation_Dialog.showNetworkAlert(this);
	}
}
