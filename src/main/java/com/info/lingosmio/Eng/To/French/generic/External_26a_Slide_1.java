/*
 * Shows one Chapter 26a lesson slide: it adds itself to the shared chapter progress, fills four
 * text views with HTML-styled example sentences, and closes when the continue button is pressed.
 * The slide counter and total are static fields of UserInfoConstants, so every slide that runs
 * onCreate adds one to the same count.
 */
package com.info.lingosmio.Eng.To.French.generic;

import android.app.ActionBar;
import android.app.Activity;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.info.lingosmio.R;
import com.info.lingosmio.constants.UserInfoConstants;
import com.info.lingosmio.helper.Exit_Confirmation_Dialog;

public class External_26a_Slide_1 extends Activity 
{
	private ProgressBar chapter_progress;
	private TextView textView_chapProgress_per;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.eng_french_external_26a_1);

		ActionBar mActionBar = getActionBar();
		mActionBar.setDisplayShowTitleEnabled(true);
		mActionBar.setTitle("           Chapter 26a");

		chapter_progress = (ProgressBar) findViewById(R.id.chapter_progress_bar);
		textView_chapProgress_per = (TextView) findViewById(R.id.progress_percent);

		// The count rises on every onCreate, so a recreated activity counts a second time.
		UserInfoConstants.slideCountForChapterProgress++;
		// A zero total skips the update and avoids dividing by zero; integer division floors the
		// percent, e.g. 3 of 12 slides gives 300/12 = 25.
		if(UserInfoConstants.totalSlideForChapterProgress != 0){
			chapter_progress.setProgress(UserInfoConstants.slideCountForChapterProgress*100/UserInfoConstants.totalSlideForChapterProgress);
			textView_chapProgress_per.setText(UserInfoConstants.slideCountForChapterProgress*100/UserInfoConstants.totalSlideForChapterProgress+"%");
		}

		TextView textview_example = (TextView) findViewById(R.id.textview_example);
		TextView textview_title1 = (TextView) findViewById(R.id.textview_title1);
		TextView textview_title2 = (TextView) findViewById(R.id.textview_title2);
		TextView textview_title3 = (TextView) findViewById(R.id.textview_title3);
		Button button_next = (Button) findViewById(R.id.btncontine);


		String text = "For example<br/> <font color=#a7adba>J'ai dans\u00e9 can mean</font>";
		textview_example.setText(Html.fromHtml(text));

		String text1 = "1  <font color=#a7adba> I danced (Simple past)</font>";
		textview_title1.setText(Html.fromHtml(text1));

		String text2 = "2  <font color=#a7adba>I have danced (present perfect)</font>";
		textview_title2.setText(Html.fromHtml(text2));

		String text3 = "3  <font color=#a7adba>I did dance (past emphatic)</font>";
		textview_title3.setText(Html.fromHtml(text3));

		button_next.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// Finishing, rather than starting another slide, returns to whatever activity sits
				// below in the back stack.
				finish();
			}
		});
	}


	@Override
	public void onBackPressed() {
		// Back opens the exit confirmation dialog instead of the default action of finishing this
		// slide.
		Exit_Confirmation_Dialog.showNetworkAlert(this);
	}

}
