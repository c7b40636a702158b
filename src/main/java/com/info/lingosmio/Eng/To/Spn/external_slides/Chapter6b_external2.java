/*
 * Shows a two-part slide with audio, then opens Chapter6b_external3. The first part fades in and
 * plays its clip at once. A task on handler shows the second part and plays its clip 2 s later.
 * The areas of both parts replay their clips through the single mediaplayer field. The button is
 * visible from the start, so its click clears the pending task and releases the player before
 * moving on.
 */
package com.info.lingosmio.Eng.To.Spn.external_slides;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.info.lingosmio.R;
import com.info.lingosmio.constants.UserInfoConstants;
import com.info.lingosmio.helper.Exit_Confirmation_Dialog;
import com.info.lingosmio.helper.TextTranslationAccordingLangToLang;

import java.util.HashMap;

public class Chapter6b_external2 extends Activity {

	/**
	 * The first part plays "6.36.mp3" and the second part plays "6.37.mp3", both from the chapter
	 * folder.
	 */
	String[] sound = new String[] { "6.36", "6.37" };
	Handler handler = new Handler();
	LinearLayout sld1, sld2, ln1, ln2;
	Animation an1, an2;
	MediaPlayer mediaplayer;
	Button btn;
	/** Progress bar for representing the chapter progress **/
	ProgressBar chapter_progress;
	/** Textview for representing the chapter progress percentage **/
	TextView textView_chapProgress_per;
	/** String resource for translation activity **/
	private HashMap<String, String> hmap_TextTranslation;

	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.chapter6b_external2);

		/** Representing translation string **/
		hmap_TextTranslation = new TextTranslationAccordingLangToLang()
				.getText(UserInfoConstants.str_learnLang);

		/** ActionBar title set up **/
		ActionBar mActionBar = getActionBar();

		mActionBar.setDisplayShowTitleEnabled(true);
		mActionBar.setTitle("           "
				+ hmap_TextTranslation.get("Chapter") + " "
				+ UserInfoConstants.origionalChapterName);

		// Two instances of the same animation are loaded so each part runs its own.
		an1 = AnimationUtils.loadAnimation(getApplicationContext(),
				R.anim.fedinn);
		an2 = AnimationUtils.loadAnimation(getApplicationContext(),
				R.anim.fedinn);
		
		// The button is never hidden, so it can be tapped before the second part appears.
		btn = (Button) findViewById(R.id.button1);
		ln1=(LinearLayout)findViewById(R.id.linear1);
		ln2=(LinearLayout)findViewById(R.id.linear2);
		sld1 = (LinearLayout) findViewById(R.id.slide1);
		sld2 = (LinearLayout) findViewById(R.id.slide2);
		
		/** Progress bar for representing the chapter progress **/
		chapter_progress = (ProgressBar) findViewById(R.id.chapter_progress_bar);

		/** Textview for representing the chapter progress percentage **/
		textView_chapProgress_per = (TextView) findViewById(R.id.progress_percent);

		/** 
		 * Incrementing the slide count for the chapter progress
		 */
		if(savedInstanceState==null)
			UserInfoConstants.slideCountForChapterProgress++;
		// The count is raised only on a fresh start. With a nonzero total, for example 11 of 40
		// slides, the integer division gives 1100 / 40 = 27 for both the bar and the text.
		if (UserInfoConstants.totalSlideForChapterProgress != 0) {
			/** Chapter progress set up **/
			chapter_progress
					.setProgress(UserInfoConstants.slideCountForChapterProgress
							* 100
							/ UserInfoConstants.totalSlideForChapterProgress);
			textView_chapProgress_per.setText(""
					+ UserInfoConstants.slideCountForChapterProgress * 100
					/ UserInfoConstants.totalSlideForChapterProgress + "%");
		}

		// The second part stays hidden until the posted task shows it.
		sld2.setVisibility(View.INVISIBLE);

		sld1.startAnimation(an1);
		playSong1();

		ln1.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				playSong1();
			}
		});
		
		// This task stays pending for 2 s unless the button click removes it first.
		handler.postDelayed(new Runnable() {

			@Override
			public void run() {
				sld2.startAnimation(an2);
				sld2.setVisibility(View.VISIBLE);
				playSong2();
			}
		}, 2000);

		ln2.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				playSong2();
			}
		});
		
		btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Clearing handler here stops the pending task from showing the second part or
				// creating a player after this activity has finished.
				handler.removeCallbacksAndMessages(null);
				if (mediaplayer != null) {
					mediaplayer.release();
					mediaplayer = null;
				}
				// The next slide is opened only after this slide's audio is released, and finish
				// then drops this slide.
				Intent in = new Intent(getApplicationContext(),
						Chapter6b_external3.class);
				startActivity(in);
				finish();
			}
		});
	}

	private void playSong1() {
		// The old player is released before it is replaced, unless it is the same object as the
		// static Exit_Confirmation_Dialog.mediaPlayer.
		if (mediaplayer != null && mediaplayer != Exit_Confirmation_Dialog.mediaPlayer) {
			mediaplayer.release();
		}
		// create returns null if the clip cannot be opened; the field then stays null and the
		// method returns without playing.
		mediaplayer = MediaPlayer.create(
				this,
				Uri.parse(Environment.getExternalStorageDirectory()
						+ "/Lingosmio/"
						+ UserInfoConstants.mediaContainingFolderName + "/"
						+ UserInfoConstants.chapterName + "/" + sound[0]
						+ ".mp3"));
		if (mediaplayer == null) {
			return;
		}
		mediaplayer.setVolume(100, 100);
		mediaplayer.start();
	}

	private void playSong2() {
		if (mediaplayer != null && mediaplayer != Exit_Confirmation_Dialog.mediaPlayer) {
			mediaplayer.release();
		}
		mediaplayer = MediaPlayer.create(
				this,
				Uri.parse(Environment.getExternalStorageDirectory()
						+ "/Lingosmio/"
						+ UserInfoConstants.mediaContainingFolderName + "/"
						+ UserInfoConstants.chapterName + "/" + sound[1]
						+ ".mp3"));
		if (mediaplayer == null) {
			return;
		}
		mediaplayer.setVolume(100, 100);
		mediaplayer.start();
	}

	/**
	 * super is not called, so Back shows the shared exit dialog and gives it the handler and the
	 * latest player instead of finishing.
	 */
	@Override
	public void onBackPressed() {
		// show network alert
		Exit_Confirmation_Dialog.showNetworkAlert(this, handler, mediaplayer);
	}
}
