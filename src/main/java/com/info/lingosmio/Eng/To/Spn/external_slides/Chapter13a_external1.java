/*
 * Shows one listening slide: its clip plays half a second after the slide opens and replays each
 * time the text is tapped. After one second a Next button appears, and tapping it closes the
 * activity. As in the other slides, the chapter progress counter advances only on first creation.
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
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.info.lingosmio.R;
import com.info.lingosmio.constants.UserInfoConstants;
import com.info.lingosmio.helper.Exit_Confirmation_Dialog;
import com.info.lingosmio.helper.TextTranslationAccordingLangToLang;

import java.util.HashMap;

public class Chapter13a_external1 extends Activity {
	private HashMap<String, String> hmap_TextTranslation;
	ProgressBar chapter_progress;
	TextView textView_chapProgress_per;

	/**
	 * The single clip name, used to build the file path in `playsong`.
	 */
	String[] sound = { "13.1" };
	TextView txt;
	Button next;
	int count = 0;

	MediaPlayer mediaplayer;
	Handler handler = new Handler();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.chapter13a_external1);

		hmap_TextTranslation = new TextTranslationAccordingLangToLang().getText(UserInfoConstants.str_learnLang);

		ActionBar mActionBar = getActionBar();
		mActionBar.setDisplayShowTitleEnabled(true);
		mActionBar.setTitle("           " + hmap_TextTranslation.get("Chapter") + " " + UserInfoConstants.origionalChapterName);

		next = (Button) findViewById(R.id.buttonnext);
		txt = (TextView) findViewById(R.id.textView9);
		next.setVisibility(View.INVISIBLE);

		chapter_progress = (ProgressBar) findViewById(R.id.chapter_progress_bar);
		textView_chapProgress_per = (TextView) findViewById(R.id.progress_percent);

		// The first onCreate adds one slide. The percentage rounds down by integer division, for
		// example 3 of 8 gives 37%.
		if(savedInstanceState==null)
			UserInfoConstants.slideCountForChapterProgress++;

		if (UserInfoConstants.totalSlideForChapterProgress != 0) {
			chapter_progress.setProgress(((UserInfoConstants.slideCountForChapterProgress * 100) / UserInfoConstants.totalSlideForChapterProgress));
			textView_chapProgress_per.setText(((UserInfoConstants.slideCountForChapterProgress * 100) / UserInfoConstants.totalSlideForChapterProgress) + "%");
		}

		// The first playback is delayed by 500 ms after `onCreate` rather than started
		// immediately.
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {

				playsong();

			}
		}, 500);

		txt.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// Each tap releases the previous player and creates another one in the field.
				playsong();

			}
		});
		// Next stays invisible for the first second so that the slide cannot be skipped at once.
		handler.postDelayed(new Runnable() {

			@Override
			public void run() {
				next.setVisibility(View.VISIBLE);

			}
		}, 1000);
		next.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

	}

	private void playsong() {
		if (mediaplayer != null) {
			mediaplayer.release();
		}
		mediaplayer = MediaPlayer.create(this, Uri.parse(Environment.getExternalStorageDirectory() + "/Lingosmio/" + UserInfoConstants.mediaContainingFolderName + "/"
				+ UserInfoConstants.chapterName + "/" + sound[0] + ".mp3"));
		// A null result means the clip could not be loaded, so playback is skipped.
		if (mediaplayer == null) {
			return;
		}
		mediaplayer.setVolume(100, 100);
		mediaplayer.start();
	}

	@Override
	public void onBackPressed() {
		Exit_Confirmation_Dialog.showNetworkAlert(this, handler, mediaplayer);

	}

	@Override
	protected void onDestroy() {
		// Removes the pending playback and button-reveal runnables so they cannot run after the
		// activity is destroyed.
		handler.removeCallbacksAndMessages(null);
		if (mediaplayer != null) {
			mediaplayer.release();
			mediaplayer = null;
		}
		super.onDestroy();
	}
}
