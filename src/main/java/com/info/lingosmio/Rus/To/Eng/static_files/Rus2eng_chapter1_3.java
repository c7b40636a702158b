package com.info.lingosmio.Rus.To.Eng.static_files;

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
import com.info.lingosmio.Rus.To.Eng.generic.Finishline_Rus2Eng;
import com.info.lingosmio.constants.UserInfoConstants;
import com.info.lingosmio.helper.Exit_Confirmation_Dialog;
import com.info.lingosmio.helper.TextTranslationAccordingLangToLang;

import java.util.HashMap;

/**
 * Third chapter 1 screen: the 26 letters A to Z, one slide per Next tap. Each slide plays two
 * clips one second apart and adds one to the shared chapter progress; the tap after Z opens the
 * finish screen.
 */
public class Rus2eng_chapter1_3 extends Activity
{
	TextView vowel, alphabet, uper_text, lower_text, textView_chapProgress_per;
	Button next;
	ImageView img;
	ProgressBar chapter_progress;
	MediaPlayer mediaPlayer;
	HashMap<String, String> hmap_TextTranslate;
	Runnable pendingSecondClip;

	/**
	 * Index of the slide on screen, from 0 to 25. It indexes the four arrays below.
	 */
	int count = 0;

	String[] text = { "Гласная", "Согласная", "Согласная", "Согласная", "Гласная", "Согласная",
			"Согласная", "Согласная", "Гласная", "Согласная", "Согласная", "Согласная", "Согласная",
			"Согласная", "Гласная", "Согласная", "Согласная", "Согласная", "Согласная", "Согласная",
			"Гласная", "Согласная", "Согласная", "Согласная", "Согласная", "Согласная" };

	String[] word = { "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N",
			"O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z" };

	String[] upr_text = { "Apple", "Ball", "Cat", "Dog", "Elephant", "Friend", "Goat", "Horse",
			"India", "Jug", "Kite", "Lion", "Money", "Nurse", "Orange", "Palace", "Queen", "Radio",
			"Smile", "Table", "Universe", "Very", "World", "Xerox", "Yes", "Zoo" };

	/**
	 * Russian word for the English word at the same index of upr_text.
	 */
	String[] lwr_text = { "Яблоко", "Мяч", "Кошка", "Собака", "Слон", "Друг", "Коза", "Лошадь",
			"Индия", "Кувшин", "Воздушный змей", "Лев", "Деньги", "Медсестра", "Апельсин", "Дворец",
			"Королева", "Радио", "Улыбка", "Стол", "Вселенная", "Очень", "Мир", "Ксерокс", "Да",
			"Зоопарк" };

	/**
	 * Slide c plays sounds[2c] and, one second later, sounds[2c+1].
	 */
	int[] sounds = { R.raw.chapter1_1_1_2, R.raw.chapter1_1_1_3, R.raw.chapter1_1_1_4,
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
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.spn2eng_chapter1_3);
		hmap_TextTranslate = new TextTranslationAccordingLangToLang().getText(UserInfoConstants.str_learnLang);

		ActionBar mActionBar = getActionBar();
		mActionBar.setDisplayShowTitleEnabled(true);
		mActionBar.setTitle("           " + hmap_TextTranslate.get("Chapter") + " 1");

		vowel = (TextView) findViewById(R.id.textView5);
		alphabet = (TextView) findViewById(R.id.textView6);
		next = (Button) findViewById(R.id.btnnext);
		img = (ImageView) findViewById(R.id.imgsound);
		uper_text = (TextView) findViewById(R.id.upr_txt);
		lower_text = (TextView) findViewById(R.id.lwr_txt);
		chapter_progress = (ProgressBar) findViewById(R.id.chapter_progress_bar);
		textView_chapProgress_per = (TextView) findViewById(R.id.progress_percent);

		// Hidden until the first slide's clips have started.
		next.setVisibility(View.INVISIBLE);
		img.setVisibility(View.INVISIBLE);

		showSlide();

		next.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				if (count < 25)
				{
					count++;
					// Hidden so no second tap replaces the player while the second clip is pending.
					next.setVisibility(View.INVISIBLE);
					img.setVisibility(View.INVISIBLE);
					showSlide();
				}
				else
				{
					Intent in = new Intent(getApplicationContext(), Finishline_Rus2Eng.class);
					in.putExtra("Chapter", "1");
					startActivity(in);
					finish();
				}
			}
		});

		// The sound icon replays the current slide's two clips without changing the progress.
		img.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				playSlideSounds();
			}
		});
	}

	/**
	 * Shows slide count, counts it toward the chapter progress, plays its clips and shows the
	 * controls again after 1500 ms, once the second clip has started.
	 */
	private void showSlide()
	{
		vowel.setText(text[count]);
		alphabet.setText(word[count]);
		uper_text.setText(upr_text[count]);
		lower_text.setText(lwr_text[count]);

		UserInfoConstants.slideCountForChapterProgress++;
		if (UserInfoConstants.totalSlideForChapterProgress != 0)
		{
			chapter_progress.setProgress((UserInfoConstants.slideCountForChapterProgress * 100)
					/ UserInfoConstants.totalSlideForChapterProgress);
			textView_chapProgress_per.setText((UserInfoConstants.slideCountForChapterProgress * 100)
					/ UserInfoConstants.totalSlideForChapterProgress + "%");
		}

		playSlideSounds();

		alphabet.postDelayed(new Runnable()
		{
			public void run()
			{
				next.setVisibility(View.VISIBLE);
				img.setVisibility(View.VISIBLE);
			}
		}, 1500);
	}

	private void playSlideSounds()
	{
		if (pendingSecondClip != null)
		{
			uper_text.removeCallbacks(pendingSecondClip);
		}
		final int slide = count;
		playSong(sounds[2 * slide]);
		pendingSecondClip = new Runnable()
		{
			public void run()
			{
				playSong(sounds[2 * slide + 1]);
			}
		};
		uper_text.postDelayed(pendingSecondClip, 1000);
	}

	/**
	 * Releases the previous player, so only one clip plays at a time, then plays the raw sound.
	 */
	private void playSong(int sound)
	{
		if (mediaPlayer != null)
		{
			mediaPlayer.release();
			mediaPlayer = null;
		}
		mediaPlayer = MediaPlayer.create(getApplicationContext(), sound);
		mediaPlayer.setVolume(100f, 100f);
		mediaPlayer.start();
	}

	@Override
	protected void onDestroy()
	{
		if (pendingSecondClip != null)
		{
			uper_text.removeCallbacks(pendingSecondClip);
			pendingSecondClip = null;
		}
		if (mediaPlayer != null)
		{
			mediaPlayer.release();
			mediaPlayer = null;
		}
		super.onDestroy();
	}

	@Override
	public void onBackPressed()
	{
		// Back asks for exit confirmation instead of leaving the chapter directly.
		Exit_Confirmation_Dialog.showNetworkAlert(this);
	}

}
