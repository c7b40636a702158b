/*
 * Shows the chapter-complete screen. It counts itself as the last slide of chapter progress,
 * records the chapter named in the launching intent as completed, and offers a way back to the
 * dashboard. The finish button and back press both start DashBoardActivity with clear-top and
 * new-task flags and a slideno extra of "1", then finish this screen. Only the finish button also
 * zeroes the shared progress counters.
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

import com.info.lingosmio.DashBoardActivity;
import com.info.lingosmio.R;
import com.info.lingosmio.constants.UserInfoConstants;
import com.info.lingosmio.helper.InsertCompletedChapter;
import com.info.lingosmio.helper.TextTranslationAccordingLangToLang;

import java.util.HashMap;

public class Finishline_Eng2Mand extends Activity {

    ProgressBar chapter_progress;
    TextView textView_chapProgress_per;
    String finishLineText;
    Button finish;
    TextView tvcongrats;
    HashMap<String,String> hmap_learnLang ;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.finishline_spn2eng);

        init_hmap_learnLang();

        ActionBar mActionBar = getActionBar();
        mActionBar.setDisplayShowTitleEnabled(true);
        mActionBar.setTitle("           " + hmap_learnLang.get("Chapter") + " " + UserInfoConstants.origionalChapterName);

		finish = (Button)findViewById(R.id.btnfinish); 
		tvcongrats = (TextView)findViewById(R.id.textView_Congrats);
        finishLineText =  "Well done!";
		tvcongrats.setText(finishLineText);
        finish.setText(hmap_learnLang.get("finish"));

        chapter_progress = (ProgressBar)findViewById(R.id.chapter_progress_bar);
        textView_chapProgress_per = (TextView)findViewById(R.id.progress_percent);

        if (savedInstanceState == null) {
            // Counted only on first creation, so recreating the activity with saved state, e.g.
            // after rotation, does not add the slide again.
            UserInfoConstants.slideCountForChapterProgress++;
        }
        if (UserInfoConstants.totalSlideForChapterProgress!=0) {
            // Integer percentage; e.g. with 20 of 20 slides counted this shows 100%.
            chapter_progress.setProgress((UserInfoConstants.slideCountForChapterProgress * 100) / UserInfoConstants.totalSlideForChapterProgress);
            textView_chapProgress_per.setText("" + (UserInfoConstants.slideCountForChapterProgress*100) / UserInfoConstants.totalSlideForChapterProgress + "%");
        }

		finish.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				// Zeroing both static counters lets the next chapter start its progress from
				// scratch.
				UserInfoConstants.totalSlideForChapterProgress =0; //for chapter progress
				UserInfoConstants.slideCountForChapterProgress =0; //for chapter progress

				Intent newIntent = new Intent(getApplicationContext(), DashBoardActivity.class);
				// Clear-top removes any activities stacked above an existing dashboard instance in
				// the task.
				newIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				newIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				newIntent.putExtra("slideno", "1");
				startActivity(newIntent);
				finish();				
			}
		});

      //for completed chapter
        if(getIntent()!=null) {

            // Marks the chapter from the "Chapter" intent extra as completed; this runs on every
            // onCreate, including recreations.
            new InsertCompletedChapter(this).insertChapter(getIntent().getExtras().getString("Chapter"));

        }
		
	}

	public void onBackPressed() {
		
		// super finishes this activity. The dashboard is then started the same way the finish
		// button starts it, but the progress counters are left as they are.
		super.onBackPressed();
		Intent newIntent = new Intent(getApplicationContext(), DashBoardActivity.class);
		newIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		newIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		newIntent.putExtra("slideno", "1");
		startActivity(newIntent);
		finish();	
	}

    private void init_hmap_learnLang() {

        // Loads UI strings for the learning language; onCreate reads "Chapter" and "finish" from
        // this map, so it must run before them.
        hmap_learnLang = new TextTranslationAccordingLangToLang().getText(UserInfoConstants.str_learnLang);
    }
}
