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

/**
 * Third screen of chapter 1: the 26 letters of the French alphabet, one per slide, each with its
 * French name and an example word, and its bundled sound engtofrench_1_<n> (A is 1, Z is 26).
 * After Z, Next opens the listening quiz Eng2French_chapter1_4.
 */
public class Eng2French_chapter1_3 extends Activity {

	private TextView vowel, alphabet, uper_text, lower_text, textView_chapProgress_per;
	private Button next;
	private ImageView img;
	private ProgressBar chapter_progress;
	private MediaPlayer mediaPlayer;
	private Handler handler = new Handler();
	private HashMap<String, String> hmap_textTranslationThroughLang;

	/**
	 * Index of the letter on screen, 0 to 25. The five arrays are parallel and keep 26 entries.
	 */
	private int count = 0;

	private String[] text = { "Vowel", "Consonant", "Consonant", "Consonant", "Vowel", "Consonant",
			"Consonant", "Consonant", "Vowel", "Consonant", "Consonant", "Consonant", "Consonant", "Consonant",
			"Vowel", "Consonant", "Consonant", "Consonant", "Consonant", "Consonant",
			"Vowel", "Consonant", "Consonant", "Consonant", "Vowel", "Consonant" };

	private String[] word = { "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N",
			"O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z" };

	/**
	 * How the letter's name sounds, written for an English speaker.
	 */
	private String[] upr_text = { "[ah]", "[bay]", "[say]", "[day]", "[uh]", "[eff]", "[zhay]", "[ahsh]",
			"[ee]", "[zhee]", "[kah]", "[ell]", "[em]", "[en]", "[oh]", "[pay]", "[kü]", "[air]", "[ess]",
			"[tay]", "[ü]", "[vay]", "[doo-bluh-vay]", "[eeks]", "[ee-grek]", "[zed]" };

	private String[] lwr_text = { "Ami (friend)", "Bonjour (hello)", "Chat (cat)", "Dîner (dinner)",
			"École (school)", "Fromage (cheese)", "Gâteau (cake)", "Hôtel (hotel)", "Île (island)",
			"Jardin (garden)", "Kilo (kilo)", "Livre (book)", "Maison (house)", "Nuit (night)",
			"Orange (orange)", "Pain (bread)", "Quatre (four)", "Rouge (red)", "Soleil (sun)",
			"Table (table)", "Usine (factory)", "Vélo (bicycle)", "Wagon (railway carriage)",
			"Taxi (taxi)", "Yaourt (yogurt)", "Zéro (zero)" };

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
		uper_text = (TextView) findViewById(R.id.upr_txt);
		lower_text = (TextView) findViewById(R.id.lwr_txt);
		next = (Button) findViewById(R.id.btnnext);
		img = (ImageView) findViewById(R.id.imgsound);
		chapter_progress = (ProgressBar) findViewById(R.id.chapter_progress_bar);
		textView_chapProgress_per = (TextView) findViewById(R.id.progress_percent);

		next.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (count < word.length - 1) {
					count++;
					showLetter();
				} else {
					// finish() keeps the back stack at one screen as the chapter goes on.
					Intent in = new Intent(getApplicationContext(), Eng2French_chapter1_4.class);
					startActivity(in);
					finish();
				}
			}
		});

		// The sound icon replays the current letter without counting a slide.
		img.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				playSong();
			}
		});

		showLetter();
	}

	/**
	 * Shows the letter at count, plays its sound and counts one slide of the chapter. Next and the
	 * sound icon come back 1500 ms later.
	 */
	private void showLetter() {
		next.setVisibility(View.INVISIBLE);
		img.setVisibility(View.INVISIBLE);

		vowel.setText(text[count]);
		alphabet.setText(word[count]);
		uper_text.setText(upr_text[count]);
		lower_text.setText(lwr_text[count]);
		playSong();

		UserInfoConstants.slideCountForChapterProgress++;
		if (UserInfoConstants.totalSlideForChapterProgress != 0) {
			chapter_progress.setProgress((UserInfoConstants.slideCountForChapterProgress * 100) / UserInfoConstants.totalSlideForChapterProgress);
			textView_chapProgress_per.setText(((UserInfoConstants.slideCountForChapterProgress * 100) / UserInfoConstants.totalSlideForChapterProgress) + "%");
		}

		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				next.setVisibility(View.VISIBLE);
				img.setVisibility(View.VISIBLE);
			}
		}, 1500);
	}

	/**
	 * Plays the bundled sound of the letter at count, releasing the previous player first.
	 */
	private void playSong() {
		if (mediaPlayer != null) {
			mediaPlayer.release();
			mediaPlayer = null;
		}
		mediaPlayer = MediaPlayer.create(getApplicationContext(),
				getResources().getIdentifier("engtofrench_1_" + (count + 1), "raw", getPackageName()));
		mediaPlayer.setVolume(100, 100);
		mediaPlayer.start();
	}

	@Override
	public void onBackPressed() {
		Exit_Confirmation_Dialog.showNetworkAlert(this, handler, mediaPlayer);
	}

	@Override
	protected void onDestroy() {
		if (mediaPlayer != null) {
			mediaPlayer.release();
			mediaPlayer = null;
		}
		super.onDestroy();
	}
}
