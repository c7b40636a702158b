/*
 * Runs a quiz round of eight slides in which the learner plays a sound clip and picks, from four
 * options, the noun of the gender named in the prompt. Parallel arrays indexed by counter supply
 * each slide's sound, heading, options and answer. setDataInUI shows slide 0, and each tap
 * compares the tapped text with answer_Array. A correct tap plays the slide's sound, locks the
 * options and, two seconds later, calls nextSlideShow, which either shows the next slide or opens
 * Eng2French_chapter2_5. Chapter progress lives in static counters on UserInfoConstants shared
 * with other screens, and each slide shown here adds one.
 */
package com.info.lingosmio.Eng.To.French.static_files;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.info.lingosmio.R;
import com.info.lingosmio.constants.UserInfoConstants;
import com.info.lingosmio.helper.Exit_Confirmation_Dialog;
import com.info.lingosmio.helper.TextTranslationAccordingLangToLang;

import java.util.HashMap;

public class Eng2French_chapter2_4 extends Activity {

	TextView textView_option1, textView_option2, textView_option3,
			textView_option4, textView_option5, textView_heading,textView_chapProgress_per;

	ImageView imageView_listenSound;
	Button button_continue;
	ProgressBar chapter_progress;

	/**
	 * Names of raw resources that playSong looks up at run time. All six arrays must hold the same
	 * eight entries in the same order, because counter indexes each of them and nextSlideShow
	 * stops at answer_Array.length.
	 */
	String[] sound_Array = { "engtofrench_2_36", "engtofrench_2_37",
			"engtofrench_2_38", "engtofrench_2_39", "engtofrench_2_40",
			"engtofrench_2_41", "engtofrench_2_42", "engtofrench_2_43", };

	/**
	 * Each value is inserted into the prompt "Choose the ... noun" for the slide with the same
	 * index.
	 */
	String[] heading_Array = { "masculine", "masculine", "feminine",
			"feminine", "masculine", "feminine", "masculine", "feminine" };

	String[] option1_Array = { "Nature", "Id\u00e9e", "Culture", "T\u00e9l\u00e9vision",
			"Fourchette", "Directeur", "Rasoir", "Bavoir" };

	String[] option2_Array = { "Cuisine", "Fromage", "Monument", "T\u00e9l\u00e9phone",
			"Soci\u00e9t\u00e9", "Fraise", "Philosophie", "Voyage" };

	String[] option3_Array = { "Femme", "Surprise", "Chien", "Bouddhisme ",
			"Sentiment", "Romantisme", "Pollution", "Capital" };

	String[] option4_Array = { "Tourisme", "Maison", "Village", "Nuage",
			"T\u00e9l\u00e9vision", "Couteau", "Diff\u00e9rence", "Robe" };

	/**
	 * Each answer must equal one of the four options at the same index, ignoring case, or no tap
	 * can advance that slide; for example, index 1 holds "Fromage", which matches
	 * option2_Array[1].
	 */
	String[] answer_Array = { "Tourisme", "Fromage", "Culture", "T\u00e9l\u00e9vision",
			"Sentiment", "Fraise", "Rasoir", "Robe" };

	/**
	 * Index of the current slide, 0 to 7 while a slide is shown; it reaches 8 only in the
	 * nextSlideShow call that leaves this screen.
	 */
	int counter = 0;

	/**
	 * Created while the activity is constructed on the main thread, so the delayed runnables
	 * posted here run on the UI thread and may update views.
	 */
	Handler handler = new Handler();

	MediaPlayer mediaPlayer;

	LinearLayout layout_opt5, layout_Option;

	private HashMap<String, String> hmap_TextTranslation;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.eng2french_2_4);

		// Only the "Chapter" entry of this translation map is read, to build the action bar title.
		hmap_TextTranslation = new TextTranslationAccordingLangToLang()
				.getText(UserInfoConstants.str_learnLang);

		ActionBar mActionBar = getActionBar();
		mActionBar.setDisplayShowTitleEnabled(true);
		mActionBar.setTitle("           "
				+ hmap_TextTranslation.get("Chapter") + " 2");

		imageView_listenSound = (ImageView) findViewById(R.id.sound_listen);
		textView_option1 = (TextView) findViewById(R.id.textView_opt1);
		textView_option2 = (TextView) findViewById(R.id.textView_opt2);
		textView_option3 = (TextView) findViewById(R.id.textView_opt3);
		textView_option4 = (TextView) findViewById(R.id.textView_opt4);
		textView_option5 = (TextView) findViewById(R.id.textView_opt5);
		textView_heading = (TextView) findViewById(R.id.textView_heading);
		layout_opt5 = (LinearLayout) findViewById(R.id.layout_opt5);
		layout_Option = (LinearLayout) findViewById(R.id.option_layout);
		textView_heading
				.setText("Listen to the sound and choose the correct option");

		button_continue = (Button) findViewById(R.id.btncontine);
		// Hidden here and not made visible anywhere in this class, so progression happens only
		// through correct taps.
		button_continue.setVisibility(View.INVISIBLE);

		chapter_progress = (ProgressBar) findViewById(R.id.chapter_progress_bar);
		textView_chapProgress_per = (TextView) findViewById(R.id.progress_percent);

		// Must run after every findViewById above, because it writes to these views and the
		// progress bar.
		setDataInUI();

		// -----------------------Sound------------------------------

		imageView_listenSound.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				playSong();

			}
		});

		textView_option1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// The five option handlers are identical apart from the view they use; only the
				// tapped text decides the outcome.
				boolean isAnswerRight = checkRightAndWrong(textView_option1
						.getText().toString());

				if (isAnswerRight) {

					playSong();
					// Disabling the options before posting the delayed advance prevents a second
					// correct tap within the two seconds from queuing another nextSlideShow, which
					// would skip a slide.
					stopOptionClick();

					textView_option1.setBackgroundColor(Color
							.parseColor("#009900"));
					// The 2000 ms delay gives the sound and the correct-answer colour time to show
					// before the options disappear.
					handler.postDelayed(new Runnable() {

						@Override
						public void run() {
							layout_Option.setVisibility(View.INVISIBLE);
							nextSlideShow();

						}
					}, 2000);

				} else {
					// A wrong tap only turns red; the options stay enabled, so the learner can try
					// again on the same slide.
					textView_option1.setBackgroundColor(Color.RED);

				}
				// Clears the backgrounds of the other options, so only the last tapped option
				// stays coloured; red from an earlier wrong tap returns to transparent.
				option_1_Select();
			}
		});

		textView_option2.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				boolean isAnswerRight = checkRightAndWrong(textView_option2
						.getText().toString());

				if (isAnswerRight) {

					playSong();
					stopOptionClick();
					textView_option2.setBackgroundColor(Color
							.parseColor("#009900"));
					handler.postDelayed(new Runnable() {

						@Override
						public void run() {
							layout_Option.setVisibility(View.INVISIBLE);
							nextSlideShow();
						}
					}, 2000);

				} else {
					textView_option2.setBackgroundColor(Color.RED);
				}

				option_2_Select();
			}
		});

		textView_option3.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				boolean isAnswerRight = checkRightAndWrong(textView_option3
						.getText().toString());

				if (isAnswerRight) {

					playSong();
					stopOptionClick();
					textView_option3.setBackgroundColor(Color
							.parseColor("#009900"));
					handler.postDelayed(new Runnable() {

						@Override
						public void run() {
							layout_Option.setVisibility(View.INVISIBLE);
							nextSlideShow();

						}
					}, 2000);

				} else {
					textView_option3.setBackgroundColor(Color.RED);
				}

				option_3_Select();
			}
		});

		textView_option4.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				boolean isAnswerRight = checkRightAndWrong(textView_option4
						.getText().toString());

				if (isAnswerRight) {

					playSong();
					stopOptionClick();
					textView_option4.setBackgroundColor(Color
							.parseColor("#009900"));
					handler.postDelayed(new Runnable() {

						@Override
						public void run() {
							layout_Option.setVisibility(View.INVISIBLE);
							nextSlideShow();

						}
					}, 2000);

				} else {
					textView_option4.setBackgroundColor(Color.RED);
				}

				option_4_Select();
			}
		});

		textView_option5.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				boolean isAnswerRight = checkRightAndWrong(textView_option5
						.getText().toString());

				if (isAnswerRight) {

					playSong();
					stopOptionClick();
					textView_option5.setBackgroundColor(Color
							.parseColor("#009900"));
					handler.postDelayed(new Runnable() {

						@Override
						public void run() {
							layout_Option.setVisibility(View.INVISIBLE);
							nextSlideShow();

						}
					}, 2000);

				} else {
					textView_option5.setBackgroundColor(Color.RED);
				}

				option_5_Select();
			}
		});

	}

	/**
	 * Includes the fifth option even though its row is hidden, so all five views always share the
	 * same enabled state.
	 */
	private void stopOptionClick() {

		textView_option1.setEnabled(false);
		textView_option2.setEnabled(false);
		textView_option3.setEnabled(false);
		textView_option4.setEnabled(false);
		textView_option5.setEnabled(false);

	}

	private void startOptionClick() {

		textView_option1.setEnabled(true);
		textView_option2.setEnabled(true);
		textView_option3.setEnabled(true);
		textView_option4.setEnabled(true);
		textView_option5.setEnabled(true);

	}

	private void nextSlideShow() {
		// Incremented before the bounds check, so after the eighth slide counter becomes 8 and the
		// else branch runs instead of indexing past the arrays.
		counter++;
		if (counter < answer_Array.length) {
			// Colours and texts change while layout_Option is still invisible, so the learner
			// never sees the old slide with new words.
			textViewColorReset();

		textView_heading.setText("Choose the "+heading_Array[counter]+" noun");
		textView_option1.setText(option1_Array[counter]);
		textView_option2.setText(option2_Array[counter]);
		textView_option3.setText(option3_Array[counter]);
		textView_option4.setText(option4_Array[counter]);

			// One second later the options reappear and are re-enabled, making a full
			// correct-answer cycle three seconds long.
			handler.postDelayed(new Runnable() {

				@Override
				public void run() {
					layout_Option.setVisibility(View.VISIBLE);
					startOptionClick();

					// Counted only when a new slide is actually revealed, matching the increment
					// setDataInUI makes for the first slide.
					UserInfoConstants.slideCountForChapterProgress++;
					
					// Guards against division by zero. The integer division truncates: with 7
					// slides counted out of 30, 700 / 30 gives 23%.
					if (UserInfoConstants.totalSlideForChapterProgress!=0) {
						
						
					
					chapter_progress
							.setProgress((UserInfoConstants.slideCountForChapterProgress*100)/UserInfoConstants.totalSlideForChapterProgress);
					textView_chapProgress_per.setText((UserInfoConstants.slideCountForChapterProgress*100)/UserInfoConstants.totalSlideForChapterProgress+"%");
					}
				}
			}, 1000);

		} else {
			// Reached after the eighth correct answer. finish removes this screen, so pressing
			// back in the next activity does not return to it.
			Intent intent =new Intent(Eng2French_chapter2_4.this, Eng2French_chapter2_5.class);
			intent.putExtra("slide", "24");
			startActivity(intent);
			finish();

		}

	}

	@Override
	protected void onResume() {
		super.onResume();
		Log.e("my resume external", "my resume");

	}

	@Override
	protected void onDestroy() {
		// Frees the player left over from the last playSong call; it may be null if no sound was
		// ever played.
		if (mediaPlayer != null) {
			mediaPlayer.release();
			mediaPlayer = null;
		}
		super.onDestroy();
	}

	private boolean checkRightAndWrong(String strUserAnswer) {
		// Compares the full text, so apart from case, spaces and accents must match the answer
		// exactly.
		return strUserAnswer.equalsIgnoreCase(answer_Array[counter]);
	}

	private void setDataInUI() {
		
		// The fifth option row stays hidden for the whole round, because nothing in this class
		// makes it visible again.
		layout_opt5.setVisibility(View.GONE);
		
		textView_heading.setText("Choose the "+heading_Array[counter]+" noun");
		textView_option1.setText(option1_Array[counter]);
		textView_option2.setText(option2_Array[counter]);
		textView_option3.setText(option3_Array[counter]);
		textView_option4.setText(option4_Array[counter]);

		// Counts the first slide toward chapter progress, using the same formula nextSlideShow
		// applies to later slides.
		UserInfoConstants.slideCountForChapterProgress++;
		
		if (UserInfoConstants.totalSlideForChapterProgress!=0) {
			
		
		chapter_progress
		.setProgress((UserInfoConstants.slideCountForChapterProgress*100)/UserInfoConstants.totalSlideForChapterProgress);
		textView_chapProgress_per.setText((UserInfoConstants.slideCountForChapterProgress*100)/UserInfoConstants.totalSlideForChapterProgress+"%");
		}

		// Re-enables all options so the first slide accepts taps.
		startOptionClick();

	}

	/**
	 * Plays the sound for the current slide. The previous player is released and dropped before a new
	 * one is created, so taps do not stack sounds. On a correct answer, this runs before counter
	 * moves, so the sound of the slide just answered plays.
	 */
	private void playSong() {
		if (mediaPlayer != null) {
			
			mediaPlayer.release();
			mediaPlayer = null;
		}

		mediaPlayer = MediaPlayer.create(getApplicationContext(),
				getResources().getIdentifier(sound_Array[counter], "raw",
						getPackageName()));

		mediaPlayer.setVolume(100, 100);

		mediaPlayer.start();

	}

	private void option_1_Select() {

		textView_option2.setBackgroundColor(Color.TRANSPARENT);
		textView_option3.setBackgroundColor(Color.TRANSPARENT);
		textView_option4.setBackgroundColor(Color.TRANSPARENT);
		textView_option5.setBackgroundColor(Color.TRANSPARENT);

		// The tapped option gets white text on its coloured background, and every other option
		// gets black text.
		textView_option1.setTextColor(Color.WHITE);
		textView_option2.setTextColor(Color.BLACK);
		textView_option3.setTextColor(Color.BLACK);
		textView_option4.setTextColor(Color.BLACK);
		textView_option5.setTextColor(Color.BLACK);

	}

	private void option_2_Select() {

		textView_option1.setBackgroundColor(Color.TRANSPARENT);
		textView_option3.setBackgroundColor(Color.TRANSPARENT);
		textView_option4.setBackgroundColor(Color.TRANSPARENT);
		textView_option5.setBackgroundColor(Color.TRANSPARENT);

		textView_option2.setTextColor(Color.WHITE);
		textView_option1.setTextColor(Color.BLACK);
		textView_option3.setTextColor(Color.BLACK);
		textView_option4.setTextColor(Color.BLACK);
		textView_option5.setTextColor(Color.BLACK);

	}

	private void option_3_Select() {

		textView_option1.setBackgroundColor(Color.TRANSPARENT);
		textView_option2.setBackgroundColor(Color.TRANSPARENT);
		textView_option4.setBackgroundColor(Color.TRANSPARENT);
		textView_option5.setBackgroundColor(Color.TRANSPARENT);

		textView_option3.setTextColor(Color.WHITE);
		textView_option1.setTextColor(Color.BLACK);
		textView_option2.setTextColor(Color.BLACK);
		textView_option4.setTextColor(Color.BLACK);
		textView_option5.setTextColor(Color.BLACK);

	}

	private void option_4_Select() {
		textView_option1.setBackgroundColor(Color.TRANSPARENT);
		textView_option2.setBackgroundColor(Color.TRANSPARENT);
		textView_option3.setBackgroundColor(Color.TRANSPARENT);
		textView_option5.setBackgroundColor(Color.TRANSPARENT);

		textView_option4.setTextColor(Color.WHITE);
		textView_option1.setTextColor(Color.BLACK);
		textView_option2.setTextColor(Color.BLACK);
		textView_option3.setTextColor(Color.BLACK);
		textView_option5.setTextColor(Color.BLACK);

	}

	private void option_5_Select() {
		textView_option1.setBackgroundColor(Color.TRANSPARENT);
		textView_option2.setBackgroundColor(Color.TRANSPARENT);
		textView_option3.setBackgroundColor(Color.TRANSPARENT);
		textView_option4.setBackgroundColor(Color.TRANSPARENT);

		textView_option5.setTextColor(Color.WHITE);
		textView_option1.setTextColor(Color.BLACK);
		textView_option2.setTextColor(Color.BLACK);
		textView_option3.setTextColor(Color.BLACK);
		textView_option4.setTextColor(Color.BLACK);

	}

	/**
	 * Clears the green and red marks of the previous slide, restoring every option to a
	 * transparent background with black text.
	 */
	private void textViewColorReset() {
		textView_option1.setBackgroundColor(Color.TRANSPARENT);
		textView_option2.setBackgroundColor(Color.TRANSPARENT);
		textView_option3.setBackgroundColor(Color.TRANSPARENT);
		textView_option4.setBackgroundColor(Color.TRANSPARENT);
		textView_option5.setBackgroundColor(Color.TRANSPARENT);

		textView_option1.setTextColor(Color.BLACK);
		textView_option2.setTextColor(Color.BLACK);
		textView_option3.setTextColor(Color.BLACK);
		textView_option4.setTextColor(Color.BLACK);
		textView_option5.setTextColor(Color.BLACK);

	}

	@Override
	public void onBackPressed() {
		// super.onBackPressed is not called, so back does not close the activity directly; the
		// dialog receives the handler and the current player, which may be null.
		Exit_Confirmation_Dialog.showNetworkAlert(Eng2French_chapter2_4.this,
				handler, mediaPlayer);
		return;
	}
}
