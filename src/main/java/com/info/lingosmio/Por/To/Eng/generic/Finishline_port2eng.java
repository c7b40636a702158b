/*
 * Ends a chapter. It shows a fixed Portuguese congratulation and a title built from the
 * translation map and the "Chapter" extra, then records the chapter as completed through
 * InsertCompletedChapter. It shares the slide counters in UserInfoConstants with the exercise
 * screens: it counts itself as one more slide on first creation, and the finish button zeroes both
 * counters before returning to DashBoardActivity.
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

import com.info.lingosmio.DashBoardActivity;
import com.info.lingosmio.R;
import com.info.lingosmio.constants.UserInfoConstants;
import com.info.lingosmio.helper.InsertCompletedChapter;
import com.info.lingosmio.helper.TextTranslationAccordingLangToLang;

import java.util.HashMap;

public class Finishline_port2eng extends Activity
{

	/**
	 * Translated UI labels for the learner's language, looked up by keys such as "Chapter" and
	 * "finish"; init_hmap_learnLang must fill it before any lookup.
	 */
	HashMap<String, String> hmap_learnLang;
	Button finish ;
	TextView tvcongrats;
	String finishLineText ;
	ProgressBar chapter_progress;
	TextView textView_chapProgress_per ;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.finishline_spn2eng);
		
		init_hmap_learnLang();
        ActionBar	mActionBar = getActionBar();
        mActionBar.setDisplayShowTitleEnabled(true);
        mActionBar.setTitle("           " + hmap_learnLang.get("Chapter")+" " +getIntent().getExtras().getString("Chapter"));
		
		
		finish =(Button)this.findViewById(R.id.btnfinish);
		tvcongrats =(TextView)this.findViewById(R.id.textView_Congrats);
		
		String finishLineTextPortuguese = "Muito bom! Você completou o capítulo com sucesso";
		
		finishLineText = finishLineTextPortuguese;
		
		
		tvcongrats.setText(finishLineText);
		finish.setText(hmap_learnLang.get("finish"));
		
		
		chapter_progress = (ProgressBar) findViewById(R.id.chapter_progress_bar);
		textView_chapProgress_per = (TextView) findViewById(R.id.progress_percent);
		
			// Counted only on a fresh start, so a recreation with saved state (for example after
			// rotation) does not count this screen twice.
			if (savedInstanceState == null)
				UserInfoConstants.slideCountForChapterProgress++;
			
     // Skipped when the total is zero so the division cannot fail; integer division truncates,
     // e.g. 2 of 3 slides gives 200/3 = 66%.
     if(UserInfoConstants.totalSlideForChapterProgress != 0)
    	  {
    		  chapter_progress.setProgress((UserInfoConstants.slideCountForChapterProgress*100)/UserInfoConstants.totalSlideForChapterProgress);
   		      textView_chapProgress_per.setText((UserInfoConstants.slideCountForChapterProgress*100)/UserInfoConstants.totalSlideForChapterProgress  + "%");
    	  }
        
		
		
		finish.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// Both counters are zeroed so the next chapter's progress starts from 0; the
				// back-button path below leaves them unchanged.
				UserInfoConstants.totalSlideForChapterProgress=0;
				UserInfoConstants.slideCountForChapterProgress=0;
				  Intent i = new Intent(getApplicationContext(), DashBoardActivity.class);
				  // With CLEAR_TOP, if a dashboard is already in the task, the activities above it
				  // are closed, so this chapter's slides are not left on the back stack.
				  i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				  i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				  i.putExtra("slideno", "1");
				  startActivity(i);
				
				finish();
			}
		});
		
		if(getIntent() != null)
		{
			InsertCompletedChapter insertCompletedChapter = new InsertCompletedChapter(this);
			
			// Runs on every creation, including recreations, with the same "Chapter" extra used in
			// the title.
			insertCompletedChapter.insertChapter(getIntent().getExtras().getString("Chapter"));
		}
		
	}
	

	
	
	@Override
	public void onBackPressed()
	{
		// The default back handling runs first, then the dashboard is opened with the same flags
		// and extra as the finish button.
		super.onBackPressed();
		  Intent i = new Intent(getApplicationContext(), DashBoardActivity.class);
		  i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		  i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		  i.putExtra("slideno", "1");
		  startActivity(i);
		
		finish();
		
	}
	
	
	
	private void init_hmap_learnLang()
	{
		
		TextTranslationAccordingLangToLang mobj_textTranslationAccordingSpanToLang = new TextTranslationAccordingLangToLang();
		hmap_learnLang = mobj_textTranslationAccordingSpanToLang.getText(UserInfoConstants.str_learnLang);
	}
}
