/*
 * Walks the learner through 29 letter slides, each showing a letter from word and its label from
 * text at the same index, count, and playing one raw audio clip per slide. onCreate shows slide 0
 * and plays its clip. Each Next tap advances count, swaps the texts and calls song_on_next, which
 * releases the previous MediaPlayer and starts the clip for the new index; the sound icon replays
 * the current clip through status. Both controls are hidden for 1500 ms after each slide appears,
 * then a Handler runnable shows them again. Every slide also bumps a static slide counter in
 * UserInfoConstants, which drives the progress bar and percent text; after the last slide, Next
 * opens Eng2Spn_Chapter1_4 and finishes this activity.
 */
package com.info.lingosmio.Eng.To.Spn.static_files;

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

public class Eng2Spn_Chapter1_3 extends Activity {

	TextView vowel, alphabet;
	Button next;
	MediaPlayer mediaPlayer;
	ImageView img;
	ProgressBar chapter_progress;
	TextView textView_chapProgress_per;

	/**
	 * Label shown in the vowel view for each slide. Its index lines up with word, so both arrays
	 * must keep the same length (29) and the same order.
	 */
	String[] text = { "Vowel", "Consonant", "Consonant", "Consonant",
			"Consonant", "Vowel", "Consonant", "Consonant", "Consonant",
			"Vowel", "Consonant", "Consonant", "Consonant", "Consonant",
			"Consonant", "Consonant", "Consonant", "Vowel", "Consonant",
			"Consonant", "Consonant", "Consonant", "Consonant", "Vowel",
			"Consonant", "Consonant", "Consonant", "Consonant", "Consonant" };
	/**
	 * Letters shown in the alphabet view; count indexes this array from 0 to 28.
	 */
	String[] word = { "A", "B", "C", "CH", "D", "E", "F", "G", "H", "I", "J",
			"K", "L", "LL", "M", "N", "Ñ", "O", "P", "Q", "R", "S", "T", "U",
			"V", "W", "X", "Y", "Z" };

	String[] sound = { "1.1", "1.2", "1.3", "1.4", "1.5", "1.6", "1.7", "1.8",
			"1.9", "1.10", "1.11", "1.12", "1.13", "1.14a", "1.15", "1.16",
			"1.17", "1.18", "1.19", "1.20", "1.21", "1.22", "1.23", "1.24",
			"1.25", "1.26", "1.27", "1.28", "1.29" };

	/**
	 * Index of the current slide into text and word. It also selects the clip in song_on_next and
	 * status.
	 */
	int count = 0;
	/**
	 * Created when the activity is built on the main thread, so the delayed runnables that touch
	 * the views run on the UI thread.
	 */
	Handler handler = new Handler();
	/**
	 * Translation strings for the learner's chosen language, looked up by key; only "Chapter" is
	 * read here.
	 */
	private HashMap<String, String> hmap_TextTranslation;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.eng2spn_chapter1_3);

		// Must run before the action bar title is built, since the title reads the "Chapter" entry
		// from this map.
		hmap_TextTranslation = new TextTranslationAccordingLangToLang()
				.getText(UserInfoConstants.str_learnLang);
	
/* Action bar title. */
		ActionBar mActionBar = getActionBar();
		mActionBar.setDisplayShowTitleEnabled(true);
		// The leading spaces pad the title; the result reads as the translated word for Chapter, a
		// space, then 1.
		mActionBar.setTitle("           "
				+ hmap_TextTranslation.get("Chapter") + " " + 1);
		
		
/* Initialize views */
		vowel = (TextView) findViewById(R.id.textView5);
		alphabet = (TextView) findViewById(R.id.textView6);
		next = (Button) findViewById(R.id.btnnext);
		img = (ImageView) findViewById(R.id.imgsound);
		chapter_progress = (ProgressBar) findViewById(R.id.chapter_progress_bar);
		textView_chapProgress_per = (TextView) findViewById(R.id.progress_percent);
		
/* Set texts. */		
		vowel.setText(text[0].toString());
		alphabet.setText(word[0].toString());

/* Chapter progress calculation. */
		UserInfoConstants.slideCountForChapterProgress = UserInfoConstants.slideCountForChapterProgress + 1;
		// The counter is static and shared with the other chapter screens, so it carries on from
		// earlier slides and has just been bumped for this one. Example: count 3 of a total of 40
		// gives 300 / 40 = 7 percent, because integer division drops the .5. A total of 0 skips
		// the update rather than divide by zero.
		if (UserInfoConstants.totalSlideForChapterProgress != 0) {
			chapter_progress
					.setProgress((UserInfoConstants.slideCountForChapterProgress * 100)
							/ UserInfoConstants.totalSlideForChapterProgress);

			textView_chapProgress_per
					.setText(""
							+ ((UserInfoConstants.slideCountForChapterProgress * 100)
									/ UserInfoConstants.totalSlideForChapterProgress)
							+ "%");
		}

		// Starts slide 0's clip and leaves mediaPlayer set. song_on_next and status rely on this,
		// because they release the current player before creating the next.
		playSong1();
		// An invisible view takes no taps, so the user cannot advance or
		// replay until the delayed runnable below sets both back to VISIBLE.
		next.setVisibility(View.INVISIBLE);
		img.setVisibility(View.INVISIBLE);

		next.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				// While count is below 28 another slide remains. At 28, the last index (Z), the
				// tap leaves the chapter instead of advancing.
				if (count < 28) {
					count = count + 1;
					next.setVisibility(View.INVISIBLE);
					img.setVisibility(View.INVISIBLE);
					// Called after count is incremented, so it plays the clip for the slide being
					// shown, not the one just left.
					song_on_next();

					vowel.setText(text[count].toString());
					alphabet.setText(word[count].toString());

					UserInfoConstants.slideCountForChapterProgress = UserInfoConstants.slideCountForChapterProgress + 1;
					if (UserInfoConstants.totalSlideForChapterProgress != 0) {
						chapter_progress
								.setProgress((UserInfoConstants.slideCountForChapterProgress * 100)
										/ UserInfoConstants.totalSlideForChapterProgress);

						textView_chapProgress_per
								.setText(""
										+ ((UserInfoConstants.slideCountForChapterProgress * 100)
												/ UserInfoConstants.totalSlideForChapterProgress)
										+ "%");
					}

					// Shows the controls again 1500 ms after this slide appears. Because they are
					// hidden until then, taps cannot stack up several slide changes or several
					// runnables.
					handler.postDelayed(new Runnable() {
						@Override
						public void run() {
							next.setVisibility(View.VISIBLE);
							img.setVisibility(View.VISIBLE);
						}
					}, 1500);
				} else {
					// Stops and frees the last clip before leaving, so its audio does not carry
					// into the next screen.
					if (mediaPlayer != null) songrelease();
					Intent in = new Intent(getApplicationContext(),
							Eng2Spn_Chapter1_4.class);
					startActivity(in);
					// Removes this activity from the back stack, so Back from chapter 1_4 does not
					// return here.
					finish();
				}
			}
		});

		// Replays the clip for whichever slide count currently points at.
		img.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				status();
			}
		});

		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				next.setVisibility(View.VISIBLE);
				img.setVisibility(View.VISIBLE);
			}
		}, 1500);
	}

	/**
	 * Maps count to its clip. Each case first releases the current player, because every playSong
	 * call overwrites mediaPlayer. This method runs only after count has been incremented, so it
	 * is reached with counts 1 to 28.
	 */
	private void song_on_next() {

		switch (count) {
		case 0:
			playSong1();
			break;
		case 1:
			songrelease();
			playSong2();
			break;
		case 2:
			songrelease();
			playSong3();
			break;
		case 3:
			songrelease();
			playSong4();
			break;
		case 4:
			songrelease();
			playSong5();
			break;
		case 5:
			songrelease();
			playSong6();
			break;

		case 6:
			songrelease();
			playSong7();
			break;
		case 7:
			songrelease();
			playSong8();
			break;
		case 8:
			songrelease();
			playSong9();
			break;
		case 9:
			songrelease();
			playSong10();
			break;
		case 10:
			songrelease();
			playSong11();
			break;
		case 11:
			songrelease();
			playSong12();
			break;
		case 12:
			songrelease();
			playSong13();
			break;

		// From here the method names drift from the resource numbers. Count 13 plays
		// chapter1_1_14a. From count 14 on, the clip is chapter1_1_(count+1); for example, count
		// 14 plays chapter1_1_15 through playSong14b.
		case 13:
			songrelease();
			playSong14a();
			break;
		case 14:
			songrelease();
			playSong14b();
			break;
		case 15:
			songrelease();
			playSong15();
			break;
		case 16:
			songrelease();
			playSong16();
			break;
		case 17:
			songrelease();
			playSong17();
			break;
		case 18:
			songrelease();
			playSong18();
			break;
		case 19:
			songrelease();
			playSong19();
			break;

		case 20:
			songrelease();
			playSong20();
			break;
		case 21:
			songrelease();
			playSong21();
			break;
		case 22:
			songrelease();
			playSong22();
			break;
		case 23:
			songrelease();
			playSong23();
			break;
		case 24:
			songrelease();
			playSong24();
			break;
		case 25:
			songrelease();
			playSong25();
			break;
		case 26:
			songrelease();
			playSong26();
			break;

		case 27:
			songrelease();
			playSong27();
			break;

		case 28:
			songrelease();
			playSong28();
			break;
		}
	}

	/**
	 * Uses the same count-to-clip mapping as song_on_next, including case 0 for the first slide.
	 * It replays by releasing the player and creating a fresh one, so the clip always restarts
	 * from the beginning.
	 */
	private void status() {
		switch (count) {
		case 0:
			songrelease();
			playSong1();
			break;
		case 1:
			songrelease();
			playSong2();
			break;
		case 2:
			songrelease();
			playSong3();
			break;
		case 3:
			songrelease();
			playSong4();
			break;
		case 4:
			songrelease();
			playSong5();
			break;
		case 5:
			songrelease();
			playSong6();
			break;

		case 6:
			songrelease();
			playSong7();
			break;
		case 7:
			songrelease();
			playSong8();
			break;
		case 8:
			songrelease();
			playSong9();
			break;
		case 9:
			songrelease();
			playSong10();
			break;
		case 10:
			songrelease();
			playSong11();
			break;
		case 11:
			songrelease();
			playSong12();
			break;
		case 12:
			songrelease();
			playSong13();
			break;

		case 13:
			songrelease();
			playSong14a();
			break;
		case 14:
			songrelease();
			playSong14b();
			break;
		case 15:
			songrelease();
			playSong15();
			break;
		case 16:
			songrelease();
			playSong16();
			break;
		case 17:
			songrelease();
			playSong17();
			break;
		case 18:
			songrelease();
			playSong18();
			break;
		case 19:
			songrelease();
			playSong19();
			break;

		case 20:
			songrelease();
			playSong20();
			break;
		case 21:
			songrelease();
			playSong21();
			break;
		case 22:
			songrelease();
			playSong22();
			break;
		case 23:
			songrelease();
			playSong23();
			break;
		case 24:
			songrelease();
			playSong24();
			break;
		case 25:
			songrelease();
			playSong25();
			break;
		case 26:
			songrelease();
			playSong26();
			break;

		case 27:
			songrelease();
			playSong27();
			break;

		case 28:
			songrelease();
			playSong28();
			break;
		}
	}

	/**
	 * Expects mediaPlayer to be set. onCreate and each playSong call assign it, and the leave and
	 * destroy paths check for null first. Nulling it afterwards lets those checks skip a second
	 * release.
	 */
	protected void songrelease() {
		try {
			mediaPlayer.release();
			mediaPlayer = null;
		} catch (IllegalStateException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Each playSong method creates a new player for one raw clip, starts it at once and overwrites
	 * mediaPlayer. In onCreate no earlier player exists; every other path releases the old one
	 * first.
	 */
	private void playSong1() {
		mediaPlayer = MediaPlayer.create(getApplicationContext(),
				R.raw.chapter1_1_1);
		mediaPlayer.setVolume(100, 100);
		mediaPlayer.start();
	}

	private void playSong2() {
		mediaPlayer = MediaPlayer.create(getApplicationContext(),
				R.raw.chapter1_1_2);
		mediaPlayer.setVolume(100, 100);
		mediaPlayer.start();
	}

	private void playSong3() {
		mediaPlayer = MediaPlayer.create(getApplicationContext(),
				R.raw.chapter1_1_3);
		mediaPlayer.setVolume(100, 100);
		mediaPlayer.start();
	}

	private void playSong4() {
		mediaPlayer = MediaPlayer.create(getApplicationContext(),
				R.raw.chapter1_1_4);
		mediaPlayer.setVolume(100, 100);
		mediaPlayer.start();
	}

	private void playSong5() {
		mediaPlayer = MediaPlayer.create(getApplicationContext(),
				R.raw.chapter1_1_5);
		mediaPlayer.setVolume(100, 100);
		mediaPlayer.start();
	}

	private void playSong6() {
		mediaPlayer = MediaPlayer.create(getApplicationContext(),
				R.raw.chapter1_1_6);
		mediaPlayer.setVolume(100, 100);
		mediaPlayer.start();
	}

	private void playSong7() {
		mediaPlayer = MediaPlayer.create(getApplicationContext(),
				R.raw.chapter1_1_71111);
		mediaPlayer.setVolume(100, 100);
		mediaPlayer.start();
	}

	private void playSong8() {
		mediaPlayer = MediaPlayer.create(getApplicationContext(),
				R.raw.chapter1_1_8);
		mediaPlayer.setVolume(100, 100);
		mediaPlayer.start();
	}

	private void playSong9() {
		mediaPlayer = MediaPlayer.create(getApplicationContext(),
				R.raw.chapter1_1_9);
		mediaPlayer.setVolume(100, 100);
		mediaPlayer.start();
	}

	private void playSong10() {
		mediaPlayer = MediaPlayer.create(getApplicationContext(),
				R.raw.chapter1_1_10);
		mediaPlayer.setVolume(100, 100);
		mediaPlayer.start();
	}

	private void playSong11() {
		mediaPlayer = MediaPlayer.create(getApplicationContext(),
				R.raw.chapter1_1_11);
		mediaPlayer.setVolume(100, 100);
		mediaPlayer.start();
	}

	private void playSong12() {
		mediaPlayer = MediaPlayer.create(getApplicationContext(),
				R.raw.chapter1_1_12);
		mediaPlayer.setVolume(100, 100);
		mediaPlayer.start();
	}

	private void playSong13() {
		mediaPlayer = MediaPlayer.create(getApplicationContext(),
				R.raw.chapter1_1_13);
		mediaPlayer.setVolume(100, 100);
		mediaPlayer.start();
	}

	private void playSong14a() {
		mediaPlayer = MediaPlayer.create(getApplicationContext(),
				R.raw.chapter1_1_14a);
		mediaPlayer.setVolume(100, 100);
		mediaPlayer.start();
	}

	private void playSong14b() {
		mediaPlayer = MediaPlayer.create(getApplicationContext(),
				R.raw.chapter1_1_15);
		mediaPlayer.setVolume(100, 100);
		mediaPlayer.start();
	}

	private void playSong15() {
		mediaPlayer = MediaPlayer.create(getApplicationContext(),
				R.raw.chapter1_1_16);
		mediaPlayer.setVolume(100, 100);
		mediaPlayer.start();
	}

	private void playSong16() {
		mediaPlayer = MediaPlayer.create(getApplicationContext(),
				R.raw.chapter1_1_17);
		mediaPlayer.setVolume(100, 100);
		mediaPlayer.start();
	}

	private void playSong17() {
		mediaPlayer = MediaPlayer.create(getApplicationContext(),
				R.raw.chapter1_1_18);
		mediaPlayer.setVolume(100, 100);
		mediaPlayer.start();
	}

	private void playSong18() {
		mediaPlayer = MediaPlayer.create(getApplicationContext(),
				R.raw.chapter1_1_19);
		mediaPlayer.setVolume(100, 100);
		mediaPlayer.start();
	}

	private void playSong19() {
		mediaPlayer = MediaPlayer.create(getApplicationContext(),
				R.raw.chapter1_1_20);
		mediaPlayer.setVolume(100, 100);
		mediaPlayer.start();
	}

	private void playSong20() {
		mediaPlayer = MediaPlayer.create(getApplicationContext(),
				R.raw.chapter1_1_21);
		mediaPlayer.setVolume(100, 100);
		mediaPlayer.start();
	}

	private void playSong21() {
		mediaPlayer = MediaPlayer.create(getApplicationContext(),
				R.raw.chapter1_1_22);
		mediaPlayer.setVolume(100, 100);
		mediaPlayer.start();
	}

	private void playSong22() {
		mediaPlayer = MediaPlayer.create(getApplicationContext(),
				R.raw.chapter1_1_23);
		mediaPlayer.setVolume(100, 100);
		mediaPlayer.start();
	}

	private void playSong23() {
		mediaPlayer = MediaPlayer.create(getApplicationContext(),
				R.raw.chapter1_1_24);
		mediaPlayer.setVolume(100, 100);
		mediaPlayer.start();
	}

	private void playSong24() {
		mediaPlayer = MediaPlayer.create(getApplicationContext(),
				R.raw.chapter1_1_25);
		mediaPlayer.setVolume(100, 100);
		mediaPlayer.start();
	}

	private void playSong25() {
		mediaPlayer = MediaPlayer.create(getApplicationContext(),
				R.raw.chapter1_1_26);
		mediaPlayer.setVolume(100, 100);
		mediaPlayer.start();
	}

	private void playSong26() {
		mediaPlayer = MediaPlayer.create(getApplicationContext(),
				R.raw.chapter1_1_27);
		mediaPlayer.setVolume(100, 100);
		mediaPlayer.start();
	}

	private void playSong27() {
		mediaPlayer = MediaPlayer.create(getApplicationContext(),
				R.raw.chapter1_1_28);
		mediaPlayer.setVolume(100, 100);
		mediaPlayer.start();
	}

	private void playSong28() {
		mediaPlayer = MediaPlayer.create(getApplicationContext(),
				R.raw.chapter1_1_29);
		mediaPlayer.setVolume(100, 100);
		mediaPlayer.start();
	}

	@Override
	public void onBackPressed() {
		// Back does not finish the activity directly. It hands the handler and the current player
		// to the confirmation dialog.
		Exit_Confirmation_Dialog.showNetworkAlert(this, handler, mediaPlayer);
	}

	@Override
	protected void onDestroy() {
		// Frees the player if a clip is still held when the activity is destroyed, for example
		// after Back exits without passing the last slide.
		if (mediaPlayer != null) {
			songrelease();
		}
		super.onDestroy();
	}
}
