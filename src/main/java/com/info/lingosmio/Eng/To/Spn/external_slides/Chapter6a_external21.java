/*
 * Shows a two-part lesson slide with audio, then moves on to Chapter6a_external22. The first part
 * fades in and its clip plays at once. After 2 s a posted task fades in the second part, plays its
 * clip and shows the next button. Tapping either part replays that part's clip. playSong1 and
 * playSong2 share the one mediaplayer field, so starting one clip releases the other.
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

public class Chapter6a_external21 extends Activity {

	/**
	 * Clip names by part: sound[0] belongs to the first part and sound[1] to the second.
	 */
	String[] sound = new String[] { "6.21", "6.22" };
	Handler handler = new Handler();
	/**
	 * sld1 and sld2 are the parts that animate and appear; ln1 and ln2 are the tappable areas that
	 * replay the clips.
	 */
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
		setContentView(R.layout.chapter6a_external21);

		/** Representing translation string **/
		hmap_TextTranslation = new TextTranslationAccordingLangToLang()
				.getText(UserInfoConstants.str_learnLang);

		/** ActionBar title set up **/
		ActionBar mActionBar = getActionBar();

		mActionBar.setDisplayShowTitleEnabled(true);
		mActionBar.setTitle("           "
				+ hmap_TextTranslation.get("Chapter") + " "
				+ UserInfoConstants.origionalChapterName);

		btn = (Button) findViewById(R.id.button1);
		btn.setVisibility(View.INVISIBLE);
		ln1 = (LinearLayout) findViewById(R.id.linear1);
		ln2 = (LinearLayout) findViewById(R.id.linear2);
		sld1 = (LinearLayout) findViewById(R.id.slide1);
		sld2 = (LinearLayout) findViewById(R.id.slide2);
		// Two separate Animation objects are loaded from the same resource, one for each part, so
		// the second part does not restart the first part's instance.
		an1 = AnimationUtils.loadAnimation(getApplicationContext(),
				R.anim.fedinn);
		an2 = AnimationUtils.loadAnimation(getApplicationContext(),
				R.anim.fedinn);
		// The second part stays hidden until the 2000 ms task shows it.
		sld2.setVisibility(View.INVISIBLE);

		/** Progress bar for representing the chapter progress **/
		chapter_progress = (ProgressBar) findViewById(R.id.chapter_progress_bar);

		/** Textview for representing the chapter progress percentage **/
		textView_chapProgress_per = (TextView) findViewById(R.id.progress_percent);

		/** 
		 * Incrementing the slide count for the chapter progress
		 */
		if(savedInstanceState==null)
			UserInfoConstants.slideCountForChapterProgress++;
		// The count is raised only when there is no saved state, so recreating the slide keeps the
		// count. With a nonzero total, for example 7 of 20 slides, both the bar and the text get
		// 700 / 20 = 35.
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

		// The first part needs no delay; its animation and clip start as soon as onCreate reaches
		// this point.
		sld1.startAnimation(an1);
		playSong1();

		ln1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				playSong1();
			}
		});

		// This is the only posted task, and the next button becomes visible inside it, so by the
		// time the button can be tapped nothing is still pending on handler.
		handler.postDelayed(new Runnable() {

			@Override
			public void run() {
				sld2.startAnimation(an2);
				sld2.setVisibility(View.VISIBLE);
				playSong2();
				btn.setVisibility(View.VISIBLE);
			}
		}, 2000);

		ln2.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				playSong2();
			}
		});

		btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// The next slide is started, then this slide's player is released and the activity
				// finishes, so no clip from this slide is held once the flow reaches
				// Chapter6a_external22.
				Intent in = new Intent(getApplicationContext(),
						Chapter6a_external22.class);
				startActivity(in);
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

	private void playSong1() {
		// The current player is released before it is replaced, unless it is the same object as
		// the static Exit_Confirmation_Dialog.mediaPlayer; that one is left alone here.
		if (mediaplayer != null && mediaplayer != Exit_Confirmation_Dialog.mediaPlayer) {
			mediaplayer.release();
		}
		// If the clip, for example ".../6.21.mp3" in the chapter folder, cannot be opened, create
		// returns null, the field stays null and nothing plays.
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
	 * Same steps as playSong1, but for sound[1], the second part's clip.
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
