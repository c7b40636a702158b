/*
 * Presents Chapter 26a slide 13, where twelve tappable text views each play their own raw audio
 * clip and the continue button opens slide 14 and closes this one. Like the other slides, it adds
 * one to the shared static slide counter in UserInfoConstants and redraws the progress bar and
 * percent label from it. All twelve listeners share a single MediaPlayer field through playSong,
 * which replaces any earlier player. onDestroy releases whatever player is left, so none outlives
 * the activity.
 */
package com.info.lingosmio.Eng.To.French.generic;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.info.lingosmio.R;
import com.info.lingosmio.constants.UserInfoConstants;
import com.info.lingosmio.helper.Exit_Confirmation_Dialog;

public class External_26a_Slide_13 extends Activity {

	/**
	 * Holds the one active player, or null before the first tap and after release.
	 */
	private MediaPlayer mediaPlayer;
	private ProgressBar chapter_progress;
	private TextView textView_chapProgress_per;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.eng_french_external_26a_13);
		
		ActionBar mActionBar = getActionBar();
		mActionBar.setDisplayShowTitleEnabled(true);
		mActionBar.setTitle("           Chapter 26a");

		chapter_progress = (ProgressBar) findViewById(R.id.chapter_progress_bar);
		textView_chapProgress_per = (TextView) findViewById(R.id.progress_percent);

		// Same counting rule as every slide: each onCreate, including a recreation, adds one.
		UserInfoConstants.slideCountForChapterProgress++;
		// Guards against a zero total; with, e.g., 13 of 20 slides counted, the bar reads 1300/20
		// = 65.
		if(UserInfoConstants.totalSlideForChapterProgress != 0){
			chapter_progress.setProgress(UserInfoConstants.slideCountForChapterProgress*100/UserInfoConstants.totalSlideForChapterProgress);
			textView_chapProgress_per.setText(UserInfoConstants.slideCountForChapterProgress*100/UserInfoConstants.totalSlideForChapterProgress+"%");
		}
		
		TextView textview_title1 = (TextView) findViewById(R.id.textview_title1);
		TextView textview_title2 = (TextView) findViewById(R.id.textview_title2);
		TextView textview_title3 = (TextView) findViewById(R.id.textview_title3);
		TextView textview_title4 = (TextView) findViewById(R.id.textview_title4);
		TextView textview_title5 = (TextView) findViewById(R.id.textview_title5);
		TextView textview_title6 = (TextView) findViewById(R.id.textview_title6);
		TextView textview_title7 = (TextView) findViewById(R.id.textview_title7);
		TextView textview_title8 = (TextView) findViewById(R.id.textview_title8);
		TextView textview_title9 = (TextView) findViewById(R.id.textview_title9);
		TextView textview_title10 = (TextView) findViewById(R.id.textview_title10);
		TextView textview_title11 = (TextView) findViewById(R.id.textview_title11);
		TextView textview_title12 = (TextView) findViewById(R.id.textview_title12);

		Button button_next = (Button) findViewById(R.id.btncontine);
		
		// Names of raw resources, looked up only when tapped; they are final so the anonymous
		// listeners below can capture them, and clips 15 to 26 map in order to title1 through
		// title12.
		final String filename1 = "engtofrench_26_15";
		final String filename2 = "engtofrench_26_16";
		final String filename3 = "engtofrench_26_17";
		final String filename4 = "engtofrench_26_18";
		final String filename5 = "engtofrench_26_19";
		final String filename6 = "engtofrench_26_20";
		final String filename7 = "engtofrench_26_21";
		final String filename8 = "engtofrench_26_22";
		final String filename9 = "engtofrench_26_23";
		final String filename10 = "engtofrench_26_24";
		final String filename11 = "engtofrench_26_25";
		final String filename12 = "engtofrench_26_26";		
		
		button_next.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// Slide 14 is started before finish() so the lesson continues without this slide
				// staying in the back stack.
				Intent in= new Intent(External_26a_Slide_13.this,External_26a_Slide_14.class);
				startActivity(in);
				finish();
			}
		});

		textview_title1.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v){
				// Each tap builds a new player for the chosen clip, cutting off any clip still
				// playing.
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
		
		textview_title5.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v){
				playSong(filename5);
			}
		});

		textview_title6.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v){
				playSong(filename6);
			}
		});

		textview_title7.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v){
				playSong(filename7);
			}
		});

		textview_title8.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v){
				playSong(filename8);
			}
		});
		
		textview_title9.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v){
				playSong(filename9);
			}
		});

		textview_title10.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v){
				playSong(filename10);
			}
		});

		textview_title11.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v){
				playSong(filename11);
			}
		});

		textview_title12.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v){
				playSong(filename12);
			}
		});
	}


	@Override
	public void onBackPressed() {
		Exit_Confirmation_Dialog.showNetworkAlert(this);
	}

	@Override
	protected void onDestroy() {
		// Release frees the player's native resources; nulling it keeps playSong and a repeated
		// call here from touching a released player.
		if (mediaPlayer!=null)
		{
			mediaPlayer.release();
			mediaPlayer=null;
		}
		super.onDestroy();
	}

	
	
	private void playSong(String soundname)
	{
		if (mediaPlayer!=null)
		{
			// The previous player is released and dropped first, so at most one clip plays at a time.
			mediaPlayer.release();
			mediaPlayer=null;
		}

		// getIdentifier maps the name to a raw resource id at run time and yields 0 when no
		// resource matches, so the names above must match files under res/raw.
		mediaPlayer =MediaPlayer.create(getApplicationContext(),getResources().getIdentifier(soundname,"raw", getPackageName()) );
		mediaPlayer.setVolume(100,100);
		// start() returns at once while playback runs in the background; the player stays in the
		// field until the next tap or onDestroy.
		mediaPlayer.start();
	}
}
