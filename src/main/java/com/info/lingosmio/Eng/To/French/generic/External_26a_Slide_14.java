/*
 * Presents Chapter 26a slide 14, where four text views each play one raw audio clip and the
 * continue button closes the slide. It counts itself into the shared static progress in
 * UserInfoConstants like the other slides. It keeps at most one MediaPlayer, in a field that
 * playSong replaces and onDestroy releases.
 */
package com.info.lingosmio.Eng.To.French.generic;

import android.app.ActionBar;
import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.info.lingosmio.R;
import com.info.lingosmio.constants.UserInfoConstants;
import com.info.lingosmio.helper.Exit_Confirmation_Dialog;

public class External_26a_Slide_14 extends Activity
{
	/**
	 * Null until the first tap and again after onDestroy.
	 */
	private MediaPlayer mediaPlayer;
	private ProgressBar chapter_progress;
	private TextView textView_chapProgress_per;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.eng_french_external_26a_14);
		
		ActionBar mActionBar = getActionBar();
		mActionBar.setDisplayShowTitleEnabled(true);
		mActionBar.setTitle("           Chapter 26a");

		chapter_progress = (ProgressBar) findViewById(R.id.chapter_progress_bar);
		textView_chapProgress_per = (TextView) findViewById(R.id.progress_percent);

		UserInfoConstants.slideCountForChapterProgress++;
		// Skipped when the total is zero; otherwise the floor of count times 100 over total, e.g.
		// 14 of 30 gives 1400/30 = 46.
		if(UserInfoConstants.totalSlideForChapterProgress != 0){
			chapter_progress.setProgress(UserInfoConstants.slideCountForChapterProgress*100/UserInfoConstants.totalSlideForChapterProgress);
			textView_chapProgress_per.setText(UserInfoConstants.slideCountForChapterProgress*100/UserInfoConstants.totalSlideForChapterProgress+"%");
		}
		
		TextView textview_title1 = (TextView) findViewById(R.id.textview_title1);
		TextView textview_title2 = (TextView) findViewById(R.id.textview_title2);
		TextView textview_title3 = (TextView) findViewById(R.id.textview_title3);
		TextView textview_title4 = (TextView) findViewById(R.id.textview_title4);
		
		Button button_next = (Button) findViewById(R.id.btncontine);
		
		// Clips 27 to 30 follow slide 13's clips 15 to 26; they are final so the anonymous
		// listeners can capture them.
		final String filename1 = "engtofrench_26_27";
		final String filename2 = "engtofrench_26_28";
		final String filename3 = "engtofrench_26_29";
		final String filename4 = "engtofrench_26_30";
				
		
		button_next.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// Unlike slide 13, no further slide is started; finishing returns to the activity
				// below in the back stack.
				finish();
			}
		});

		textview_title1.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v){
				// Tapping a title cuts off any clip already playing and starts this one.
				playSong(filename1);
			}
		});

		textview_title2.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v){
				playSong(filename2);
			}
		});

		textview_title3.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v){
				playSong(filename3);
			}
		});

		textview_title4.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v){
				playSong(filename4);
			}
		});
	}


	@Override
	public void onBackPressed() {
		// Back opens the exit confirmation dialog in place of the default finish.
		Exit_Confirmation_Dialog.showNetworkAlert(this);
	}

	@Override
	protected void onDestroy() {
		// Releasing here frees the player if the activity is destroyed mid-clip; nulling it
		// prevents reuse of a released player.
		if (mediaPlayer!=null)
		{
			mediaPlayer.release();
			mediaPlayer=null;
		}
		super.onDestroy();
	}

	/**
	 * Same single-player rule as slide 13: the old player is released before the next is created, and
	 * soundname must resolve to a raw resource.
	 */
	private void playSong(String soundname)
	{
		if (mediaPlayer!=null)
		{
			mediaPlayer.release();
			mediaPlayer=null;
		}

		mediaPlayer =MediaPlayer.create(getApplicationContext(),getResources().getIdentifier(soundname,"raw", getPackageName()) );
		mediaPlayer.setVolume(100,100);
		mediaPlayer.start();
	}
	
}
