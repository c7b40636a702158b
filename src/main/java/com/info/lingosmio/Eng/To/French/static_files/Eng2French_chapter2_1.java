/*
 * Shows the opening slide of chapter 2 and starts its progress count. It resets the shared
 * counters to 0 of 51 and counts this slide, giving 1*100/51 = 1 by integer division, shown as
 * "1%". It plays the clip engtofrench_2_24 on open and again whenever the down image is tapped. It
 * shows the continue button 700 ms after opening, and the button opens Eng2French_chapter2_2 and
 * finishes this screen.
 */
package com.info.lingosmio.Eng.To.French.static_files;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.info.lingosmio.R;
import com.info.lingosmio.constants.UserInfoConstants;
import com.info.lingosmio.helper.Exit_Confirmation_Dialog;
import com.info.lingosmio.helper.TextTranslationAccordingLangToLang;

import java.util.HashMap;

public class Eng2French_chapter2_1 extends Activity {

	private MediaPlayer mediaPlayer;
	private Button btncontine;
	private Handler handler = new Handler();
	private ProgressBar chapter_progress;
	private TextView textView_chapProgress_per;

	private HashMap<String, String> hmap_TextTranslation;

	@Override
	protected void onCreate( Bundle savedInstanceState ) {
		super.onCreate( savedInstanceState );
		setContentView( R.layout.eng2french_chapter2_1 );

		hmap_TextTranslation = new TextTranslationAccordingLangToLang().getText( UserInfoConstants.str_learnLang );

		ActionBar mActionBar = getActionBar();
		mActionBar.setDisplayShowTitleEnabled(true);  
		mActionBar.setTitle("           " + hmap_TextTranslation.get( "Chapter" ) + " 2");

		// The new total replaces chapter 1's 36, so the later slides of chapter 2 count against
		// 51.
		UserInfoConstants.totalSlideForChapterProgress = 51;
		UserInfoConstants.slideCountForChapterProgress = 0;		

		btncontine=( Button ) findViewById( R.id.btncontine );		
		ImageView imageView_down = ( ImageView ) findViewById( R.id.imageView_down );

		chapter_progress = (ProgressBar) findViewById (R.id.chapter_progress_bar);
		textView_chapProgress_per = (TextView) findViewById(R.id.progress_percent);


		//Chapter progress
		UserInfoConstants.slideCountForChapterProgress++;
		if(UserInfoConstants.totalSlideForChapterProgress != 0){
			chapter_progress.setProgress((UserInfoConstants.slideCountForChapterProgress*100)/UserInfoConstants.totalSlideForChapterProgress);
			textView_chapProgress_per.setText(String.valueOf((UserInfoConstants.slideCountForChapterProgress*100)/UserInfoConstants.totalSlideForChapterProgress) +"%");
		}

		/* Play the intro sound and show the continue button after a short delay */
		setUI();

		btncontine.setOnClickListener( new View.OnClickListener() {

			@Override
			public void onClick( View v ) {
				Intent intent = new Intent( Eng2French_chapter2_1.this, Eng2French_chapter2_2.class);
				startActivity( intent );
				// Finishing keeps only the current slide on the back stack.
				finish();
			}
		} );



		imageView_down.setOnClickListener( new View.OnClickListener() {

			@Override
			public void onClick( View v ) {
				playSound("engtofrench_2_24");
			}
		} );
	}

	private void setUI()
	{
		playSound("engtofrench_2_24");

		// The delay lets the clip start before the learner can move on.
		handler.postDelayed( new Runnable() {

			@Override
			public void run() {
				btncontine.setVisibility( View.VISIBLE );

			}
		}, 700);

	}

	@Override
	public void onBackPressed(){
		// Hands the handler and player to the exit dialog helper instead of finishing straight
		// away.
		Exit_Confirmation_Dialog.showNetworkAlert( this, handler, mediaPlayer );
	}

	@Override
	protected void onDestroy() {
		// Releases the player so its audio resources are freed when the screen closes.
		if(mediaPlayer!=null){ mediaPlayer.release(); mediaPlayer = null; }
		super.onDestroy();
	}

	// Play a raw sound by its resource name
	private void playSound( String sound_File ){

		// Releasing the old player first means repeated taps on the down image restart the clip
		// instead of layering copies of it.
		if(mediaPlayer!=null){ mediaPlayer.release(); mediaPlayer = null;	}

		// The name is resolved under res/raw at run time, so it must match a sound file name
		// exactly.
		mediaPlayer = MediaPlayer.create(getApplicationContext(), getResources().getIdentifier( sound_File, "raw", getPackageName()));
		mediaPlayer.setVolume(100, 100);
		mediaPlayer.start();
	}
}
