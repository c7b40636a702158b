/*
 * Shows the introduction screen of a chapter's conversation exercise and advances the chapter
 * progress shared through UserInfoConstants. onCreate reads the slide array and chapter code from
 * the launching intent and titles the action bar with the translated word for chapter. It then
 * updates the bar and percentage from the static slide counters and fills the fixed instruction
 * lines. Tapping continue hands the same two extras on to one of two conversation screens and
 * closes this one, while back opens the exit confirmation dialog.
 */
package com.info.lingosmio.Por.To.Eng.generic;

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
	
	TextView textView_chapProgress_per;
	ProgressBar chapter_progress;
	Button next;
	String[] slideNo;
	String chaptorNo;
	private HashMap<String, String> hmap_TextTranslation;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.conversation_external);
		// Both extras are passed on unchanged by the continue handler; chaptorNo must not be null,
		// since the handler calls equalsIgnoreCase on it.
		slideNo=getIntent().getStringArrayExtra("slideno");
		chaptorNo=getIntent().getStringExtra("chaptorNo");
		// Map of interface strings for the learner's language; its Chapter entry supplies the word
		// in the title.
		hmap_TextTranslation=new TextTranslationAccordingLangToLang().getText(UserInfoConstants.str_learnLang);
		
	
		ActionBar mActionBar = getActionBar();
		mActionBar.setDisplayShowTitleEnabled(true);
		mActionBar.setTitle("           "+hmap_TextTranslation.get("Chapter")+ " " +chaptorNo);
		
		next=(Button) findViewById(R.id.button_continue);
		
		chapter_progress=(ProgressBar) findViewById(R.id.chapter_progress_bar);
		textView_chapProgress_per=(TextView) findViewById(R.id.progress_percent);
		// Each visit to this screen counts as one slide of the chapter; a re-creation does not.
		// The increment comes first so the bar and the percentage text show the same value.
		if (savedInstanceState == null)
			UserInfoConstants.slideCountForChapterProgress++;
		// Multiplying before dividing keeps integer precision: 3 of 12 slides gives 300/12 = 25.
		// A zero total leaves the bar alone.
		if (UserInfoConstants.totalSlideForChapterProgress != 0) {
		chapter_progress
				.setProgress((UserInfoConstants.slideCountForChapterProgress
						* 100 / UserInfoConstants.totalSlideForChapterProgress));
		textView_chapProgress_per
				.setText(new StringBuilder()
						.append(((UserInfoConstants.slideCountForChapterProgress
								* 100 / UserInfoConstants.totalSlideForChapterProgress)))
						.append("%").toString());
		}
		
		next.setOnClickListener(new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			
			Intent i=null;
			// Only chapters 7b, 17b and 27b, in any letter case, go to the multi-person
			// conversation; every other code, such as 7a, goes to Conversation1.
			if(chaptorNo.equalsIgnoreCase("7b")||chaptorNo.equalsIgnoreCase("17b")||chaptorNo.equalsIgnoreCase("27b"))
			{
				i=new Intent(Conversation_external.this,Conversation1_MultiPersons.class);
				
			}
			else
			{
				i=new Intent(Conversation_external.this,Conversation1.class);
			}
			
			// Clearing the top and finishing this activity keep it out of the back stack, so back
			// from the conversation does not return here.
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
		// These instruction lines are fixed Portuguese text and do not come from the translation
		// map.
		txtV_heading.setText("Agora nós teremos um exercício de conversação:");
		txtV_1.setText("Ouça a conversação");
		txtV_2.setText("No próximo passo, ouça a conversação com o texto para checar o quanto você entendeu.");
		txtV_3.setText("No último passo, faça parte da conversação, você pode escolher gravar as respostas e comparar com a voz nativa.");
		
}
	
	
	@Override
	public void onBackPressed() {
		Exit_Confirmation_Dialog.showNetworkAlert(Conversation_external.this);
	}
}
