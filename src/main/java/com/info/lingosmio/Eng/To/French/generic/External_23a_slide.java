/*
 * Shows a fixed informational slide for chapter 23a under a hard-coded title. Opening it advances
 * the shared chapter progress counter in UserInfoConstants, in the same way as the other slides.
 * Continue only closes this activity and does not start another one.
 */
package com.info.lingosmio.Eng.To.French.generic;

import android.app.ActionBar;
import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.info.lingosmio.R;
import com.info.lingosmio.constants.UserInfoConstants;
import com.info.lingosmio.helper.Exit_Confirmation_Dialog;

public class External_23a_slide extends Activity
{
	private ProgressBar chapter_progress;
	private TextView textView_chapProgress_per;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		setContentView(R.layout.eng_french_external_23a);
		// --------------action bar set
		ActionBar mActionBar = getActionBar();
		mActionBar.setDisplayShowTitleEnabled(true);
		mActionBar.setTitle("           Chapter 23a");
		Button button_next = (Button) findViewById(R.id.btncontine);

		chapter_progress = (ProgressBar) findViewById(R.id.chapter_progress_bar);
		textView_chapProgress_per = (TextView) findViewById(R.id.progress_percent);
		// The progress is counted once per creation, against the total that chapterStart set.
		UserInfoConstants.slideCountForChapterProgress ++; 
		// The guard skips the display when no total is set. Integer division truncates: 10 slides
		// of 40 gives 25%.
		if(UserInfoConstants.totalSlideForChapterProgress!=0){
			chapter_progress.setProgress((UserInfoConstants.slideCountForChapterProgress*100)/UserInfoConstants.totalSlideForChapterProgress);
			textView_chapProgress_per.setText(""+ (UserInfoConstants.slideCountForChapterProgress*100)/UserInfoConstants.totalSlideForChapterProgress +"%");
			
		}
		
		button_next.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				// Only finishes this activity; it carries no extras forward.
				finish();

			}
		});

	}

	@Override
	public void onBackPressed()
	{
		// Back is intercepted to show the exit confirmation dialog instead of closing the slide.
		Exit_Confirmation_Dialog.showNetworkAlert(this);
	}

}
