/*
 * Shows the end-of-chapter screen. It gets its title, congratulation text and button label from a
 * translation map chosen by UserInfoConstants.str_learnLang, and it counts itself as one more
 * slide in the shared progress counters in UserInfoConstants before drawing the percentage. It
 * records the chapter from the "Chapter" intent extra through InsertCompletedChapter. The finish
 * button and Back both open DashBoardActivity with slideno "1". Only the finish button sets the
 * shared counters back to zero.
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

import com.info.lingosmio.DashBoardActivity;
import com.info.lingosmio.R;
import com.info.lingosmio.constants.UserInfoConstants;
import com.info.lingosmio.helper.InsertCompletedChapter;
import com.info.lingosmio.helper.TextTranslationAccordingLangToLang;

import java.util.HashMap;

public class Finishline_Thai2Eng extends Activity {
	
	private Button finish;
	private ProgressBar chapter_progress;
	private TextView textView_chapProgress_per;
	private HashMap<String, String> hmap_learnLang ;
	private TextView tvcongrats;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.finishline_spn2eng);
		
		// Must run before the title and texts below are set, because they all read hmap_learnLang
		// and it is null until this call fills it.
		init_hmap_learnLang();
		
		ActionBar mActionBar = getActionBar();
		mActionBar.setDisplayShowTitleEnabled(true);
		// Reads the "Chapter" extra through getExtras(), so this screen must be started with one.
		mActionBar.setTitle("           "+hmap_learnLang.get("Chapter")+" "+getIntent().getExtras().getString("Chapter"));
		
		
		finish = (Button) findViewById(R.id.btnfinish);
		
		tvcongrats = (TextView) findViewById(R.id.textView_Congrats);
		tvcongrats.setText(hmap_learnLang.get("congrates_msg_4"));
		
		finish.setText(hmap_learnLang.get("finish"));
		
		chapter_progress = (ProgressBar) findViewById(R.id.chapter_progress_bar);
		textView_chapProgress_per = (TextView) findViewById(R.id.progress_percent);
		
		// This screen counts as one more slide in the shared chapter progress before the
		// percentage is drawn, once: a screen made again (say, turned) adds none.
		if (savedInstanceState == null) {
			UserInfoConstants.slideCountForChapterProgress++;
		}
		// Guards the division when no total was set. Integer division truncates, e.g. 2 of 3
		// slides gives 200/3 = 66, shown as "66%".
		if(UserInfoConstants.totalSlideForChapterProgress!=0){
			chapter_progress.setProgress((UserInfoConstants.slideCountForChapterProgress*100)/UserInfoConstants.totalSlideForChapterProgress);
			textView_chapProgress_per.setText(String.valueOf((UserInfoConstants.slideCountForChapterProgress*100)/UserInfoConstants.totalSlideForChapterProgress)+"%");
		}



		finish.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				
				// Zeroing both counters here lets the next chapter's screens count their slides
				// from zero.
				UserInfoConstants.totalSlideForChapterProgress=0;
				UserInfoConstants.slideCountForChapterProgress=0;
				
				Intent newIntent = new Intent(getApplicationContext(), DashBoardActivity.class);
		        // CLEAR_TOP drops any activities above an existing DashBoardActivity in the task,
		        // so the learner does not return to this chapter's screens from the dashboard.
		        newIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		        newIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		        newIntent.putExtra("slideno", "1");
		        startActivity(newIntent);
		        
		        Finishline_Thai2Eng.this.finish();

			}
		});
		
		
		// Runs on every onCreate, so a recreated screen calls insertChapter again with the same
		// chapter.
		if(getIntent()!=null){
			InsertCompletedChapter insertCompletedChapter = new InsertCompletedChapter(this);
			insertCompletedChapter.insertChapter(this.getIntent().getExtras().getString("Chapter"));
		}
		
	}
	
	@Override
	public void onBackPressed() {
	    // The default handling finishes this activity, and the dashboard is then started on top.
	    // The progress counters keep their values on this path.
	    super.onBackPressed();
	    Intent newIntent = new Intent(getApplicationContext(), DashBoardActivity.class);
        newIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        newIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        newIntent.putExtra("slideno", "1");
        startActivity(newIntent);
        
        this.finish();
	}
	
	/**
	 * Fills the map that gives the keys "Chapter", "congrates_msg_4" and "finish" used in
	 * onCreate.
	 */
	private void init_hmap_learnLang(){
		TextTranslationAccordingLangToLang texttrans = new TextTranslationAccordingLangToLang();		
		hmap_learnLang =texttrans.getText(UserInfoConstants.str_learnLang);
		
	}

}
