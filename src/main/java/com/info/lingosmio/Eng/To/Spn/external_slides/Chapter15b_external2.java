/*
 * Runs the follow-up slide: it plays four clips one second apart, then reveals a Next button that
 * ends the slide. It has the same structure as the first slide: one Handler orders the timed steps
 * on the main thread, and the four playsong methods share one MediaPlayer field, each releasing
 * the current player before making a new one. Tapping a text replays its clip. The slide advances
 * the same shared progress counter as the previous slide.
 */
package com.info.lingosmio.Eng.To.Spn.external_slides;

import android.app.ActionBar;
import android.app.Activity;
import android.app.Dialog;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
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

public class Chapter15b_external2 extends Activity {
	ImageView popup_image,popup_img;
	ImageView dimageclose;
	Dialog dialog , dialogone;
	MediaPlayer mediaplayer;
	Button next;
	TextView dtextView;
	TextView dtext, donetext , txt1,txt2,txt3,txt4;
    private HashMap<String, String> hmap_TextTranslation;
    ProgressBar chapter_progress;
    TextView textView_chapProgress_per;
	/**
	 * Clip names for txt1 to txt4, in order. The file paths are built exactly as in the first
	 * slide.
	 */
	String[] sound = new String[] { "15.59", "15.60", "15.61", "15.62" };
	/**
	 * Main-thread handler that orders the timed clips and the reveal of Next.
	 */
	Handler handler = new Handler();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.chapter15b_external2);
        // ======setTextofDifferentFields===
        hmap_TextTranslation= new TextTranslationAccordingLangToLang().getText(UserInfoConstants. str_learnLang);
        //---------set action bar-------
        ActionBar mActionBar = getActionBar();
        mActionBar.setDisplayShowTitleEnabled(true);
        mActionBar.setTitle("           "+hmap_TextTranslation.get("Chapter")+ " "+ UserInfoConstants. origionalChapterName);
		next = (Button) findViewById(R.id.buttonnext);
		txt1 = (TextView) findViewById(R.id.textView7);
		txt2 = (TextView) findViewById(R.id.textView10);
		txt3 = (TextView) findViewById(R.id.textView8);
		txt4 = (TextView) findViewById(R.id.textView11);
		
		// Shown only at 6000 ms, two seconds after the last clip starts, because this slide has no
		// popup.
		next.setVisibility(View.INVISIBLE);

        chapter_progress = (ProgressBar) findViewById(R.id.chapter_progress_bar);
        textView_chapProgress_per = (TextView) findViewById(R.id. progress_percent);
        // Counted once per fresh creation of this activity, continuing from the first slide's
        // increment.
        if (savedInstanceState == null) {
            UserInfoConstants. slideCountForChapterProgress++;
        }
        // Uses the same guarded integer percentage as the first slide: for example, 8 out of 30
        // slides gives 800 / 30 = 26, shown as "26%".
        if (UserInfoConstants. totalSlideForChapterProgress != 0) {
            chapter_progress.setProgress(( UserInfoConstants. slideCountForChapterProgress * 100) / UserInfoConstants. totalSlideForChapterProgress);
            textView_chapProgress_per.setText(((UserInfoConstants. slideCountForChapterProgress *100) / UserInfoConstants. totalSlideForChapterProgress)+"%");
        }

		// Clips start at 1000, 2000, 3000 and 4000 ms. Each call stops the clip before it, so two
		// clips never overlap.
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				playsong();

			}
		}, 1000);

		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				playsong1();

			}
		}, 2000);
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				playsong2();

			}
		}, 3000);
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				playsong3();

			}
		}, 4000);
		
		
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				next.setVisibility(View.VISIBLE);

			}
		}, 6000);
		
		// Each text view replays its own clip, from txt1 with sound[0] through txt4 with sound[3].
		txt1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				playsong();

			}
		});
		txt2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				playsong1();

			}
		});
		txt3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				playsong2();

			}
		});
		txt4.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				playsong3();

			}
		});
		
		

		// Unlike the first slide, Next here starts no activity, so closing this one returns to the
		// activity below it on the back stack.
		next.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
	// Releases the player and finishes. The first slide already finished itself when it started this one, so the user
	// does not land back on it.
	if (mediaplayer != null) {
		mediaplayer.release();
		mediaplayer = null;
	}
	finish();
			}
		});

	}

	/**
	 * Releases any current player, creates one for sound[0] and starts it. If create() returns
	 * null, the field stays null and nothing plays. The other three methods differ only in the
	 * index.
	 */
	private void playsong() {

		if (mediaplayer != null) {
			mediaplayer.stop();
			mediaplayer.release();
		}
		mediaplayer = null;
		mediaplayer = MediaPlayer.create(Chapter15b_external2.this, Uri
				.parse(Environment.getExternalStorageDirectory() + "/Lingosmio/"
						+ UserInfoConstants.mediaContainingFolderName+"/" + UserInfoConstants. chapterName + "/" + sound[0] + ".mp3"));
		// Null means the file could not be opened, for example when it is missing from external
		// storage, and the slide then stays silent for this clip.
		if (mediaplayer != null) {
			mediaplayer.setVolume(100, 100);
			mediaplayer.start();
		}
	}

	private void playsong1() {

		// nothing to stop if no clip has been played yet
		if (mediaplayer != null) {
			mediaplayer.stop();
			mediaplayer.release();
		}
		mediaplayer = null;
		mediaplayer = MediaPlayer.create(Chapter15b_external2.this, Uri
				.parse(Environment.getExternalStorageDirectory() + "/Lingosmio/"
						+ UserInfoConstants.mediaContainingFolderName+"/" + UserInfoConstants. chapterName + "/" + sound[1] + ".mp3"));
		if (mediaplayer != null) {
			mediaplayer.setVolume(100, 100);
			mediaplayer.start();
		}
	}

	private void playsong2() {

		if (mediaplayer != null) {
			mediaplayer.stop();
			mediaplayer.release();
		}
		mediaplayer = null;
		mediaplayer = MediaPlayer.create(Chapter15b_external2.this, Uri
				.parse(Environment.getExternalStorageDirectory() + "/Lingosmio/"
						+ UserInfoConstants.mediaContainingFolderName+"/" + UserInfoConstants. chapterName + "/" + sound[2] + ".mp3"));
		if (mediaplayer != null) {
			mediaplayer.setVolume(100, 100);
			mediaplayer.start();
		}
	}

	/**
	 * The last clip, scheduled at 4000 ms. It plays until it ends, until a tap replays another
	 * clip, or until Next releases the player.
	 */
	private void playsong3() {

		if (mediaplayer != null) {
			mediaplayer.stop();
			mediaplayer.release();
		}
		mediaplayer = null;
		mediaplayer = MediaPlayer.create(Chapter15b_external2.this, Uri
				.parse(Environment.getExternalStorageDirectory() + "/Lingosmio/"
						+ UserInfoConstants.mediaContainingFolderName+"/" + UserInfoConstants. chapterName + "/" + sound[3] + ".mp3"));
		if (mediaplayer != null) {
			mediaplayer.setVolume(100, 100);
			mediaplayer.start();
		}
	}

	@Override
	public void onBackPressed() {

        // Passes the handler and the current player, which may be null, to the shared confirmation
        // helper instead of closing the slide at once.
        Exit_Confirmation_Dialog.showNetworkAlert(this,handler,mediaplayer);

	}
}
