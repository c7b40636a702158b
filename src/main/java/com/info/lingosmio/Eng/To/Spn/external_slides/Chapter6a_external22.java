/*
 * Shows the last two-part slide of this sequence. The first part fades in with its clip, and a
 * task posted for 2 s later fades in the second part with its clip. Each part's area replays its
 * own clip through the shared mediaplayer field. The button ends the activity without opening
 * another slide. It can be tapped from the start, so its handler clears the pending task before it
 * releases the audio.
 */
package com.info.lingosmio.Eng.To.Spn.external_slides;

import android.app.ActionBar;
import android.app.Activity;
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

public class Chapter6a_external22 extends Activity {

	/**
	 * sound[0] plays for the first part and sound[1] for the second, which gives the files
	 * "6.23.mp3" and "6.24.mp3".
	 */
	String[] sound = new String[] { "6.23", "6.24" };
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
		setContentView(R.layout.chapter6a_external22);

		/** Representing translation string **/
		hmap_TextTranslation = new TextTranslationAccordingLangToLang()
				.getText(UserInfoConstants.str_learnLang);

		/** ActionBar title set up **/
		ActionBar mActionBar = getActionBar();

		mActionBar.setDisplayShowTitleEnabled(true);
		mActionBar.setTitle("           "
				+ hmap_TextTranslation.get("Chapter") + " "
				+ UserInfoConstants.origionalChapterName);

		// The button is never hidden here, so it can be tapped before the 2000 ms task runs.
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
		// The count is raised only on a fresh start, not on recreation. With a nonzero total, for
		// example 9 of 30 slides, the bar and the text both show 900 / 30 = 30.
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

		// Both animations come from the same resource but are separate instances, one for each
		// part.
		an1 = AnimationUtils.loadAnimation(getApplicationContext(),
				R.anim.fedinn);
		an2 = AnimationUtils.loadAnimation(getApplicationContext(),
				R.anim.fedinn);
		// The second part starts hidden, and only the posted task shows it.
		sld2.setVisibility(View.INVISIBLE);

		sld1.startAnimation(an1);
		playSong1();

		ln1.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				playSong1();
			}
		});
		
		// If the button is tapped first, this task is removed in the click handler, so it never
		// animates or plays after finish.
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
				// Passing null removes every callback and message posted on handler, here the
				// single pending reveal of the second part. Without this, playSong2 could create a
				// new player after this one is released.
				handler.removeCallbacksAndMessages(null);
				// The player is released before finish, and the field is set to null so nothing
				// later sees a released player.
				if (mediaplayer != null) {
					mediaplayer.release();
					mediaplayer = null;
				}
				finish();
			}
		});
	}

	@Override
	public void onBackPressed() {
		// show network alert
		Exit_Confirmation_Dialog.showNetworkAlert(this, handler, mediaplayer);
	}

	/**
	 * Each call releases the previous player, then creates a new one and replaces mediaplayer.
	 * Back hands over only the latest one.
	 */
	private void playSong1() {
		if (mediaplayer != null && mediaplayer != Exit_Confirmation_Dialog.mediaPlayer) {
			mediaplayer.release();
		}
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

	/**
	 * Same steps as playSong1 with sound[1]. If create returns null, the method returns with the
	 * field null; the earlier player has already been released, unless it was the shared
	 * Exit_Confirmation_Dialog.mediaPlayer.
	 */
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
}
