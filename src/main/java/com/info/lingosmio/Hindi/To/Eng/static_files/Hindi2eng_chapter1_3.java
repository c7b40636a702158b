package com.info.lingosmio.Hindi.To.Eng.static_files;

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

import com.info.lingosmio.Hindi.To.Eng.generic.Finishline_Hindi2Eng;
import com.info.lingosmio.R;
import com.info.lingosmio.constants.UserInfoConstants;
import com.info.lingosmio.helper.Exit_Confirmation_Dialog;
import com.info.lingosmio.helper.TextTranslationAccordingLangToLang;

import java.util.HashMap;

/**
 * Third screen of chapter 1: the 26 letters A to Z, one slide per Next tap. Each slide shows the
 * letter, whether it is a vowel or a consonant, an English word and its Hindi meaning, and plays
 * two clips one second apart. After Z the chapter ends on the finish screen.
 */
public class Hindi2eng_chapter1_3 extends Activity {

	private TextView vowel, alphabet, uper_text, lower_text, textView_chapProgress_per;
	private Button next;
	private ImageView img;
	private ProgressBar chapter_progress;
	private MediaPlayer mediaPlayer;
	private boolean destroyed = false;
	private HashMap<String, String> hmap_textTranslationThroughLang;

	/**
	 * Index of the slide on screen, from 0 to 25.
	 */
	int count = 0;

	private String[] text = { "स्वर", "व्यंजन", "व्यंजन", "व्यंजन", "स्वर", "व्यंजन",
			"व्यंजन", "व्यंजन", "स्वर", "व्यंजन", "व्यंजन", "व्यंजन", "व्यंजन", "व्यंजन",
			"स्वर", "व्यंजन", "व्यंजन", "व्यंजन", "व्यंजन", "व्यंजन",
			"स्वर", "व्यंजन", "व्यंजन", "व्यंजन", "व्यंजन", "व्यंजन" };

	private String[] word = { "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
			"N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z" };

	private String[] upr_text = { "Apple", "Ball", "Cat", "Dog", "Elephant", "Friend",
			"Goat", "Horse", "India", "Jug", "Kite", "Lion", "Money", "Nurse",
			"Orange", "Palace", "Queen", "Radio", "Smile", "Table",
			"Universe", "Very", "World", "Xerox", "Yes", "Zoo" };

	/**
	 * Hindi meaning of the English word at the same index of upr_text.
	 */
	private String[] lwr_text = { "सेब", "गेंद", "बिल्ली", "कुत्ता", "हाथी", "दोस्त",
			"बकरी", "घोड़ा", "भारत", "जग", "पतंग", "शेर", "पैसा", "नर्स",
			"संतरा", "महल", "रानी", "रेडियो", "मुस्कान", "मेज़",
			"ब्रह्मांड", "बहुत", "दुनिया", "ज़ेरॉक्स", "हाँ", "चिड़ियाघर" };

	/**
	 * The two clips of each slide: slide c plays chapter1_1_1_(2c+2), then chapter1_1_1_(2c+3).
	 */
	private int[] sounds = { R.raw.chapter1_1_1_2, R.raw.chapter1_1_1_3, R.raw.chapter1_1_1_4,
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

		hmap_textTranslationThroughLang = new TextTranslationAccordingLangToLang().getText(UserInfoConstants.str_learnLang);

		ActionBar mActionBar = getActionBar();
		mActionBar.setDisplayShowTitleEnabled(true);
		mActionBar.setTitle("           " + hmap_textTranslationThroughLang.get("Chapter") + " 1");

		vowel = (TextView) findViewById(R.id.textView5);
		alphabet = (TextView) findViewById(R.id.textView6);
		next = (Button) findViewById(R.id.btnnext);
		img = (ImageView) findViewById(R.id.imgsound);
		uper_text = (TextView) findViewById(R.id.upr_txt);
		lower_text = (TextView) findViewById(R.id.lwr_txt);
		chapter_progress = (ProgressBar) findViewById(R.id.chapter_progress_bar);
		textView_chapProgress_per = (TextView) findViewById(R.id.progress_percent);

		// Next and the sound icon stay hidden until the slide's two clips have started.
		next.setVisibility(View.INVISIBLE);
		img.setVisibility(View.INVISIBLE);
		showSlide();

		next.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (count < 25) {
					count++;
					next.setVisibility(View.INVISIBLE);
					img.setVisibility(View.INVISIBLE);
					showSlide();
				} else {
					// After Z the chapter is over.
					Intent in = new Intent(getApplicationContext(), Finishline_Hindi2Eng.class);
					in.putExtra("Chapter", "1");
					startActivity(in);
					finish();
				}
			}
		});

		// The sound icon replays the current slide's clips.
		img.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				playSlideSounds();
			}
		});
	}

	/**
	 * Shows the slide at count, adds it to the chapter progress and plays its clips.
	 */
	private void showSlide() {
		vowel.setText(text[count]);
		alphabet.setText(word[count]);
		uper_text.setText(upr_text[count]);
		lower_text.setText(lwr_text[count]);

		UserInfoConstants.slideCountForChapterProgress++;
		if (UserInfoConstants.totalSlideForChapterProgress != 0) {
			chapter_progress.setProgress((UserInfoConstants.slideCountForChapterProgress * 100) / UserInfoConstants.totalSlideForChapterProgress);
			textView_chapProgress_per.setText(((UserInfoConstants.slideCountForChapterProgress * 100) / UserInfoConstants.totalSlideForChapterProgress) + "%");
		}

		playSlideSounds();

		alphabet.postDelayed(new Runnable() {
			public void run() {
				next.setVisibility(View.VISIBLE);
				img.setVisibility(View.VISIBLE);
			}
		}, 1500);
	}

	private void playSlideSounds() {
		final int slide = count;
		playSong(sounds[2 * slide]);
		uper_text.postDelayed(new Runnable() {
			public void run() {
				if (!destroyed && slide == count) {
					playSong(sounds[2 * slide + 1]);
				}
			}
		}, 1000);
	}

	/**
	 * Releases the clip that is playing, then plays the raw sound given.
	 */
	private void playSong(int rawSound) {
		if (mediaPlayer != null) {
			mediaPlayer.release();
			mediaPlayer = null;
		}
		mediaPlayer = MediaPlayer.create(getApplicationContext(), rawSound);
		if (mediaPlayer != null) {
			mediaPlayer.setVolume(100f, 100f);
			mediaPlayer.start();
		}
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

	@Override
	public void onBackPressed() {
		Exit_Confirmation_Dialog.showNetworkAlert(Hindi2eng_chapter1_3.this);
	}

}
