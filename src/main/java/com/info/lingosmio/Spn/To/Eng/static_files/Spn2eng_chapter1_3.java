package com.info.lingosmio.Spn.To.Eng.static_files;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.info.lingosmio.R;
import com.info.lingosmio.Spn.To.Eng.generic.Finishline_spn2eng;
import com.info.lingosmio.constants.UserInfoConstants;
import com.info.lingosmio.helper.Exit_Confirmation_Dialog;
import com.info.lingosmio.helper.TextTranslationAccordingLangToLang;

import java.util.HashMap;

/**
 * Third screen of chapter 1. It shows the letters A to Z one slide at a time, each with an English
 * word and its Spanish meaning, plays the slide's two clips one second apart and adds one to the
 * chapter progress per slide. The tap after Z opens the finish screen.
 */
public class Spn2eng_chapter1_3 extends Activity {

	MediaPlayer mediaPlayer;
	private boolean destroyed = false;
	TextView vowel, alphabet, uper_text, lower_text, textView_chapProgress_per;
	Button next;
	ImageView img;
	ProgressBar chapter_progress;
	HashMap<String, String> hmap_textTranslationThroughLang;

	/**
	 * Index of the slide on screen, from 0 to 25, into the arrays below.
	 */
	int count = 0;

	String[] text = { "Vocal", "Consonante", "Consonante", "Consonante", "Vocal", "Consonante",
			"Consonante", "Consonante", "Vocal", "Consonante", "Consonante", "Consonante", "Consonante",
			"Consonante", "Vocal", "Consonante", "Consonante", "Consonante", "Consonante", "Consonante",
			"Vocal", "Consonante", "Consonante", "Consonante", "Consonante", "Consonante" };

	String[] word = { "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N",
			"O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z" };

	String[] upr_text = { "Apple", "Ball", "Cat", "Dog", "Elephant", "Friend", "Goat", "Horse",
			"India", "Jug", "Kite", "Lion", "Money", "Nurse", "Orange", "Palace", "Queen", "Radio",
			"Smile", "Table", "Universe", "Very", "World", "Xerox", "Yes", "Zoo" };

	/**
	 * Spanish meaning of the English word at the same index of upr_text.
	 */
	String[] lwr_text = { "Manzana", "Pelota", "Gato", "Perro", "Elefante", "Amigo", "Cabra",
			"Caballo", "India", "Jarra", "Cometa", "Le\u00f3n", "Dinero", "Enfermera", "Naranja",
			"Palacio", "Reina", "Radio", "Sonrisa", "Mesa", "Universo", "Muy", "Mundo", "Fotocopia",
			"S\u00ed", "Zool\u00f3gico" };

	/**
	 * Two clips per slide: slide c plays sound[2c] and, one second later, sound[2c+1].
	 */
	int[] sound = { R.raw.chapter1_1_1_2, R.raw.chapter1_1_1_3, R.raw.chapter1_1_1_4,
			R.raw.chapter1_1_1_5, R.raw.chapter1_1_1_6, R.raw.chapter1_1_1_7, R.raw.chapter1_1_1_8,
			R.raw.chapter1_1_1_9, R.raw.chapter1_1_1_10, R.raw.chapter1_1_1_11, R.raw.chapter1_1_1_12,
			R.raw.chapter1_1_1_13, R.raw.chapter1_1_1_14, R.raw.chapter1_1_1_15, R.raw.chapter1_1_1_16,
			R.raw.chapter1_1_1_17, R.raw.chapter1_1_1_18, R.raw.chapter1_1_1_19, R.raw.chapter1_1_1_20,
			R.raw.chapter1_1_1_21, R.raw.chapter1_1_1_22, R.raw.chapter1_1_1_23, R.raw.chapter1_1_1_24,
			R.raw.chapter1_1_1_25, R.raw.chapter1_1_1_26, R.raw.chapter1_1_1_27, R.raw.chapter1_1_1_28,
			R.raw.chapter1_1_1_29, R.raw.chapter1_1_1_30, R.raw.chapter1_1_1_31, R.raw.chapter1_1_1_32,
			R.raw.chapter1_1_1_33, R.raw.chapter1_1_1_34, R.raw.chapter1_1_1_35, R.raw.chapter1_1_1_36,
			R.raw.chapter1_1_1_37, R.raw.chapter1_1_1_38, R.raw.chapter1_1_1_39, R.raw.chapter1_1_1_40,
			R.raw.chapter1_1_1_41, R.raw.chapter1_1_1_42, R.raw.chapter1_1_1_43, R.raw.chapter1_1_1_44,
			R.raw.chapter1_1_1_45, R.raw.chapter1_1_1_46, R.raw.chapter1_1_1_47, R.raw.chapter1_1_1_48,
			R.raw.chapter1_1_1_49, R.raw.chapter1_1_1_50, R.raw.chapter1_1_1_51, R.raw.chapter1_1_1_52,
			R.raw.chapter1_1_1_53 };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.spn2eng_chapter1_3);
		// Text Tranlastion Stars
		hmap_textTranslationThroughLang = new TextTranslationAccordingLangToLang()
				.getText(UserInfoConstants.str_learnLang);
		// Text Tranlastion end
		// Show title bar stars
		ActionBar mActionBar = getActionBar();
		mActionBar.setDisplayShowTitleEnabled(true);
		mActionBar.setTitle("           "
				+ hmap_textTranslationThroughLang.get("Chapter") + " 1");
		// Show titlebar end

		vowel = (TextView) findViewById(R.id.textView5);
		alphabet = (TextView) findViewById(R.id.textView6);
		next = (Button) findViewById(R.id.btnnext);
		img = (ImageView) findViewById(R.id.imgsound);
		uper_text = (TextView) findViewById(R.id.upr_txt);
		lower_text = (TextView) findViewById(R.id.lwr_txt);
		chapter_progress = (ProgressBar) findViewById(R.id.chapter_progress_bar);
		textView_chapProgress_per = (TextView) findViewById(R.id.progress_percent);

		// Hidden until the 1500 ms runnable below, after the second clip has started.
		next.setVisibility(View.INVISIBLE);
		img.setVisibility(View.INVISIBLE);

		setDataInUI();

		next.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The tap after the last letter (count 25) opens the finish screen.
				if (count < 25) {
					count++;
					next.setVisibility(View.INVISIBLE);
					img.setVisibility(View.INVISIBLE);
					setDataInUI();
				} else {
					Intent in = new Intent(getApplicationContext(), Finishline_spn2eng.class);
					in.putExtra("Chapter", "1");
					startActivity(in);
					finish();
				}
			}
		});

		// The sound icon replays the slide's two clips without changing the progress.
		img.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				playSlideSongs();
			}
		});
	}

	/**
	 * Shows the slide at count, adds it to the shared chapter progress, plays its clips and shows
	 * the controls again after 1500 ms.
	 */
	private void setDataInUI() {
		vowel.setText(text[count]);
		alphabet.setText(word[count]);
		uper_text.setText(upr_text[count]);
		lower_text.setText(lwr_text[count]);

		UserInfoConstants.slideCountForChapterProgress++;
		// Skips the update when the total is 0, which would otherwise divide by zero.
		if (UserInfoConstants.totalSlideForChapterProgress != 0) {
			chapter_progress.setProgress((UserInfoConstants.slideCountForChapterProgress * 100) / UserInfoConstants.totalSlideForChapterProgress);
			textView_chapProgress_per.setText("" + ((UserInfoConstants.slideCountForChapterProgress * 100) / UserInfoConstants.totalSlideForChapterProgress) + "%");
		}

		playSlideSongs();

		alphabet.postDelayed(new Runnable() {

			@Override
			public void run() {
				next.setVisibility(View.VISIBLE);
				img.setVisibility(View.VISIBLE);
			}
		}, 1500);
	}

	/**
	 * Plays the first clip of the slide at once and the second one second later.
	 */
	private void playSlideSongs() {
		final int slide = count;
		playsong(sound[2 * slide]);
		uper_text.postDelayed(new Runnable() {

			@Override
			public void run() {
				// A clip still pending when Next has moved on belongs to the earlier slide.
				if (slide == count) {
					playsong(sound[2 * slide + 1]);
				}
			}
		}, 1000);
	}

	/**
	 * Releases the previous player before a new one is made, so only one clip plays at a time.
	 */
	private void playsong(int resId) {
		if (destroyed) {
			return;
		}
		if (mediaPlayer != null) {
			mediaPlayer.release();
			mediaPlayer = null;
		}
		mediaPlayer = MediaPlayer.create(Spn2eng_chapter1_3.this.getApplicationContext(), resId);
		mediaPlayer.setVolume(100, 100);
		mediaPlayer.start();
	}

	@Override
	protected void onDestroy() {
		destroyed = true;
		if (mediaPlayer != null) {
			mediaPlayer.release();
			mediaPlayer = null;
		}
		super.onDestroy();
	}

	/**
	 * Back shows the exit confirmation instead of closing the screen.
	 */
	@Override
	public void onBackPressed() {
		Exit_Confirmation_Dialog.showNetworkAlert(Spn2eng_chapter1_3.this);
	}

}
