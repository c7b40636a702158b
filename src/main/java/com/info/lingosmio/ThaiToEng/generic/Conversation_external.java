/*
 * Shows an intro screen before a chapter's conversation exercise, then hands the user on to the
 * conversation screen. It reads the slide array and chapter from the launching intent and builds
 * the title from a translation map. It adds one to the shared static slide counter and draws the
 * chapter percent from that counter. The Continue button passes both extras on unchanged and
 * closes this screen.
 */
package com.info.lingosmio.ThaiToEng.generic;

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

	/**
	 * Labels for the current learn language, keyed by English words such as "Chapter".
	 */
	private HashMap<String,String> hmap_textTranslationThroughLang;
	private TextView textView_chapProgress_per;
	private ProgressBar chapter_progress;
	private String[] slideNo;
	private String chaptorNo;
	private Button next;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.conversation_external);
		// Read as a String array and passed on untouched; this screen never reads its elements.
		slideNo = getIntent().getStringArrayExtra("slideno"); 
		chaptorNo=getIntent().getStringExtra("chaptorNo");
		
		// The map depends on the shared static language value at the time this screen is created.
		hmap_textTranslationThroughLang = new TextTranslationAccordingLangToLang().getText(UserInfoConstants.str_learnLang);
		
         ActionBar mActionBar = getActionBar();
		 mActionBar.setDisplayShowTitleEnabled(true);
		 mActionBar.setTitle("           "+hmap_textTranslationThroughLang.get("Chapter")+" "+chaptorNo);
		next = (Button) findViewById(R.id.button_continue);
		
		chapter_progress = (ProgressBar)findViewById(R.id.chapter_progress_bar);
		textView_chapProgress_per = (TextView)findViewById(R.id.progress_percent);
			// This screen counts as one slide, once: a screen made again (say, turned) adds none. The
			// percent uses integer division, so 3 of 12 slides gives 25. The zero check skips the
			// bar when no total was set, which avoids division by zero.
			if (savedInstanceState == null) {
				UserInfoConstants.slideCountForChapterProgress = UserInfoConstants.slideCountForChapterProgress+1;
			}
			if(UserInfoConstants.totalSlideForChapterProgress!=0){
			chapter_progress.setProgress((UserInfoConstants.slideCountForChapterProgress*100)/UserInfoConstants.totalSlideForChapterProgress);
			textView_chapProgress_per.setText(""+(UserInfoConstants.slideCountForChapterProgress*100)/UserInfoConstants.totalSlideForChapterProgress+"%");
			}
	       
		next.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent i;
				
					// These chapters use the multi-person conversation screen
					if(!chaptorNo.equalsIgnoreCase("7b")&&!chaptorNo.equalsIgnoreCase("17b")&&!chaptorNo.equalsIgnoreCase("27b")){
						i = new Intent(Conversation_external.this, Conversation1.class);
					}else{
						i = new Intent(Conversation_external.this, Conversation1_MultiPersons.class);
					}
				i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

				// The same keys are reused so the next screen receives exactly what this one was
				// given.
				i.putExtra("slideno", slideNo);
				i.putExtra("chaptorNo", chaptorNo);
				startActivity(i);
				// Closing this screen keeps Back on the conversation screen from returning to the
				// intro.
				finish();
				
				
			}
		});
		TextView txtV_heading = (TextView)findViewById(R.id.textView_heading);
		TextView txtV_1 = (TextView)findViewById(R.id.textView_line1);
		TextView txtV_2 = (TextView)findViewById(R.id.textView_line2);
		TextView txtV_3 = (TextView)findViewById(R.id.textView_line3);
		
		// These four texts are fixed and are not taken from the translation map, so they stay the
		// same whatever the learn language.
		txtV_heading.setText("ตอนนี้จะมีแบบฝึกหัดบทสนทนา");
		txtV_1.setText("ฟังบทสนทนา.");
		txtV_2.setText("ลำดับต่อไป ฟังบทสนทนาพร้อมบทความแล้วเลือกว่าคุณเข้าใจมากแค่ไหน");
		txtV_3.setText("ลำดับสุดท้าย เป็นส่วนหนึ่งของบทสนทนานี้ คุณอาจจะอัดเสียงคำตอบของคุณแล้วเปรียบเทียบกับเสียงเจ้าของภาษา");
	}
	
	
	@Override
	public void onBackPressed() {
		// Back opens the exit confirmation dialog and does not close the screen.
		Exit_Confirmation_Dialog.showNetworkAlert(Conversation_external.this);
	}

}
