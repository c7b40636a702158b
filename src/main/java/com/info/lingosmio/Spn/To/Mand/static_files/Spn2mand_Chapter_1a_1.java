/*
 * Shows the first slide of chapter 1a, a fixed Spanish introduction to the three parts of a Pinyin
 * syllable, with the title built from the translated "Chapter" label. On creation it records a
 * "Chapter Taken" analytics event and resets the chapter-wide progress counters in
 * UserInfoConstants, which slide screens such as Vocab1 keep incrementing. The next button opens
 * Spn2mand_Chapter_1a_2 and finishes this activity.
 */
package com.info.lingosmio.Spn.To.Mand.static_files;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.info.lingosmio.R;
import com.info.lingosmio.constants.UninstallInit;
import com.info.lingosmio.constants.UserInfoConstants;
import com.info.lingosmio.helper.Exit_Confirmation_Dialog;
import com.info.lingosmio.helper.TextTranslationAccordingLangToLang;
import com.bravovel.notifypassive.UninstallSession;
import com.bravovel.notifypassive.segmentIO.Properties;
import com.bravovel.notifypassive.segmentIO.UninstallAnalytics;

import java.util.HashMap;

public class Spn2mand_Chapter_1a_1 extends Activity {
	TextView textView_heading,textView_data1,textView_data2,textView_data3,textView_example;
	HashMap<String, String>hmap_TextTranslation;
	 ProgressBar chapter_progress;
	 TextView textView_chapProgress_per;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.chapter_eng2mand_1a_1);
		hmap_TextTranslation=new TextTranslationAccordingLangToLang().getText(UserInfoConstants.str_learnLang);
		ActionBar mActionBar=getActionBar();
		mActionBar.setDisplayShowTitleEnabled(true);
		mActionBar.setTitle("           "+hmap_TextTranslation.get("Chapter")+" 1a");
		new UninstallInit(Spn2mand_Chapter_1a_1.this);
		// Records one "Chapter Taken" event each time this screen is created, with "1a" as the
		// property value.
		UninstallAnalytics.with(Spn2mand_Chapter_1a_1.this)
		.track("Chapter Taken", new Properties()
		.putValue("English to Mandarin - ANDROID APP", "1a"));
		textView_heading = (TextView)findViewById(R.id.textView_heading);
		textView_data1 = (TextView)findViewById(R.id.textView_data1);
		textView_data2= (TextView)findViewById(R.id.textView_data2);
		textView_data3 = (TextView)findViewById(R.id.textView_data3);
		textView_example = (TextView)findViewById(R.id.textView_example);
		textView_heading.setText("sílaba china (Pinyin) consta de tres componentes:");
		textView_data1.setText("Iniciales – hay 21 iniciales");
		textView_data2.setText("Finales – hay 6 finales y sus combinaciones");
		textView_data3.setText("Tonos – hay 5 tonos");
		textView_example.setText("Ejemplo: la sílaba “mā” está compuesta por la 'm' inicial, la 'a' final y el primer tono '—'");
		Button button_next = (Button)findViewById(R.id.btncontine);
		chapter_progress=(ProgressBar)findViewById(R.id.chapter_progress_bar);
		textView_chapProgress_per= (TextView)findViewById(R.id.progress_percent);
		//***********progress***************
				UserInfoConstants.totalSlideForChapterProgress = 25;
				UserInfoConstants.slideCountForChapterProgress = 0;
				UserInfoConstants.slideCountForChapterProgress++;
				chapter_progress.setProgress((UserInfoConstants.slideCountForChapterProgress * 100)/UserInfoConstants.totalSlideForChapterProgress);
				textView_chapProgress_per.setText(""+((UserInfoConstants.slideCountForChapterProgress * 100)/UserInfoConstants.totalSlideForChapterProgress)+"%");
		button_next.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// Calling finish() after starting the next slide means back from that slide does
				// not return here.
				Intent in = new Intent(Spn2mand_Chapter_1a_1.this, Spn2mand_Chapter_1a_2.class);
				startActivity(in);
				finish();
			}
		});
	}
	@Override
	protected void onPause() {
		super.onPause();
		UninstallSession.appFocusChange();
	}
	@Override
	public void onBackPressed() {
		Exit_Confirmation_Dialog.showNetworkAlert(Spn2mand_Chapter_1a_1.this);
	}
}
