/*
 * Shows the Chapter 29a slide: it adds one to the shared slide counter in UserInfoConstants,
 * redraws the chapter progress bar and percent label from it, and closes when continue is pressed.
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

public class External_29a_Slide_1 extends Activity {
	private ProgressBar chapter_progress;
	private TextView textView_chapProgress_per;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.eng_french_external_29a);

		
		ActionBar mActionBar = getActionBar();
		mActionBar.setDisplayShowTitleEnabled(true);
		mActionBar.setTitle("           Chapter 29a");

		chapter_progress = (ProgressBar) findViewById(R.id.chapter_progress_bar);
		textView_chapProgress_per = (TextView) findViewById(R.id.progress_percent);

		UserInfoConstants.slideCountForChapterProgress++;
		// A zero total leaves the bar untouched; otherwise the percent is floored, e.g. 5 of 8
		// gives 500/8 = 62.
		if(UserInfoConstants.totalSlideForChapterProgress != 0){
			chapter_progress.setProgress(UserInfoConstants.slideCountForChapterProgress*100/UserInfoConstants.totalSlideForChapterProgress);
			textView_chapProgress_per.setText(UserInfoConstants.slideCountForChapterProgress*100/UserInfoConstants.totalSlideForChapterProgress+"%");
		}
		
		Button button_next = (Button) findViewById(R.id.btncontine);

		button_next.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// Finishing returns to the activity below in the back stack; no next slide is
				// started here.
				finish();
			}
		});
	}
	
	@Override
	public void onBackPressed() {
		// Back shows the exit confirmation dialog instead of finishing.
		Exit_Confirmation_Dialog.showNetworkAlert(this);
	}

}
