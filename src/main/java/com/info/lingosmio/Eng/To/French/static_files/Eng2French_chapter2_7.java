/*
 * A fill-in-the-blank quiz on French articles. The "slide" extra chooses one of two sets of
 * parallel arrays: six items for "27", five for any other value. setUI shows the item at counter.
 * An answer is checked when Enter or Done is pressed. A correct answer, or the OK button of the
 * wrong-answer dialog, reveals the article, plays the item's sound and advances counter. setUI
 * then runs again 3 seconds later. After the last item, the next slide's activity opens 2.5
 * seconds later and this one finishes. Each setUI call also bumps the chapter progress counters
 * held in UserInfoConstants.
 */
package com.info.lingosmio.Eng.To.French.static_files;

import android.app.ActionBar;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Paint;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;

import com.info.lingosmio.R;
import com.info.lingosmio.constants.UserInfoConstants;
import com.info.lingosmio.helper.Exit_Confirmation_Dialog;
import com.info.lingosmio.helper.TextTranslationAccordingLangToLang;

import java.util.HashMap;

public class Eng2French_chapter2_7 extends Activity {

	/**
	 * Value of the "slide" extra. "27" selects the first item set and leads on to chapter2_8 at
	 * the end; any other value selects the second set and leads on to chapter2_10.
	 */
	String slide;
	ImageView imageView1;
	TextView textView_heading, textView_title, textview_Answer, textView_hint,
			textView_chapProgress_per;
	EditText edittext_blank;

	/**
	 * All five arrays are indexed by the same counter, so they must keep equal lengths. The length
	 * of after_blank_Array decides when the quiz ends.
	 */
	String[] sound_Array, image_Array, title_Array, after_blank_Array,
			answer_Array;

	/**
	 * Index of the current item. It rises by one per answered item and is never reset, so it also
	 * marks how far the quiz has gone.
	 */
	int counter = 0;
	TextView textview_back_content;
	Button button_hint, button_ans;
	ProgressBar chapter_progress;

	/**
	 * One dialog is built here and reused for every wrong answer. Its button (btnNextSlide) both
	 * closes it and moves on to the next item.
	 */
	Dialog dailog;

	TextView dtext_one, dtext_two;
	Button btnNextSlide;

	private HashMap<String, String> hmap_TextTranslation;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.eng2french_chapter2_7);

		hmap_TextTranslation = new TextTranslationAccordingLangToLang()
				.getText(UserInfoConstants.str_learnLang);

		ActionBar mActionBar = getActionBar();
		mActionBar.setDisplayShowTitleEnabled(true);
		mActionBar.setTitle("           "
				+ hmap_TextTranslation.get("Chapter") + " 2");

		// The launching intent must carry a "slide" string extra. Without one, this line or the
		// check at 89 throws.
		slide = getIntent().getExtras().getString("slide");

		imageView1 = (ImageView) findViewById(R.id.imageView1);
		textView_heading = (TextView) findViewById(R.id.textView_heading);
		textView_title = (TextView) findViewById(R.id.textView_title);
		edittext_blank = (EditText) findViewById(R.id.edittext_blank);
		textview_back_content = (TextView) findViewById(R.id.textview_back_content);
		textview_Answer = (TextView) findViewById(R.id.textview_Answer);
		textView_hint = (TextView) findViewById(R.id.textView_hint);
		button_ans = (Button) findViewById(R.id.button_ans);
		button_hint = (Button) findViewById(R.id.button_hint);
		chapter_progress=(ProgressBar)findViewById(R.id.chapter_progress_bar);
		textView_chapProgress_per=(TextView)findViewById(R.id.progress_percent);
		

		dailog = new Dialog(Eng2French_chapter2_7.this);
		dailog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dailog.setContentView(R.layout.massagedailog);
		dtext_one = (TextView) dailog.findViewById(R.id.dtxt_one);
		dtext_two = (TextView) dailog.findViewById(R.id.dtext_two);
		btnNextSlide = (Button) dailog.findViewById(R.id.btndialogok);

		if (slide.equalsIgnoreCase("27")) {
			sound_Array = new String[] { "engtofrench_2_6", "engtofrench_2_7",
					"engtofrench_2_8", "engtofrench_2_9", "engtofrench_2_10", "engtofrench_2_3" };
			image_Array = new String[] { "learn_french_2_6", "learn_french_2_7",
					"learn_french_2_8", "learn_french_2_9", "learn_french_2_10", "a_man" };
			title_Array = new String[] { "A dog", "A neighbour", "A woman",
					"A fish", "A thief", "A man" };
			after_blank_Array = new String[] { "chien", "voisine", "femme",
					"poisson", "voleur", "homme" };
			answer_Array = new String[] { "Un", "Une", "Une", "Un", "Un", "Un" };

		} else {
			sound_Array = new String[] { "engtofrench_2_15",
					"engtofrench_2_16", "engtofrench_2_17",
					"engtofrench_2_18", "engtofrench_2_19" };
			image_Array = new String[] { "learn_french_2_15",
					"learn_french_2_16", "learn_french_2_17",
					"learn_french_2_18", "learn_french_2_19" };
			title_Array = new String[] { "The woman", "The Fish", "The Car",
					"The (male) Cat", "The computer" };
			after_blank_Array = new String[] { "femme", "poissons", "voiture",
					"chat", "ordinateur" };
			answer_Array = new String[] { "La", "Les", "La", "Le", "L'" };

		}
		// Must run after the arrays are assigned, because setUI reads index counter (0 here) from
		// each of them.
		setUI();

		button_hint.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				textView_hint.setVisibility(View.VISIBLE);
			}
		});
		// The answer button reuses the wrong-answer dialog to show the correct article. Dismissing
		// it then advances exactly as a correct answer would.
		button_ans.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				textView_hint.setVisibility(View.GONE);
				wrongDailog();

			}
		});

		edittext_blank.setOnEditorActionListener(new OnEditorActionListener() {

			@Override
			public boolean onEditorAction(TextView v, int actionId,
					KeyEvent event) {
				if ((event != null && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER))
						|| (actionId == EditorInfo.IME_ACTION_DONE)) {

					// The typed text is trimmed and compared ignoring case, so " un" matches "Un".
					// "L'" still needs its apostrophe.
					if ((edittext_blank.getText().toString().trim())
							.equalsIgnoreCase((answer_Array[counter]))) {
						edittext_blank.setVisibility(View.GONE);
						textview_Answer.setVisibility(View.VISIBLE);
						textview_Answer.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
						textview_Answer.setText(answer_Array[counter]);
						// Both buttons stay disabled until setUI re-enables them for the next
						// item, so the dialog cannot be raised during the delay.
						button_ans.setEnabled(false);
						button_hint.setEnabled(false);
						// Must come before counter++ because playSound reads sound_Array[counter].
						playSound();
						counter++;
						// With six items, the fifth correct answer makes counter 5, which is below
						// 6, so the next item loads. The sixth makes it 6 and takes the else
						// branch to the next activity.
						if (counter < after_blank_Array.length) {
							handler.postDelayed(new Runnable() {

								@Override
								public void run() {
									setUI();
								}
							}, 3000);
						} else {
							handler.postDelayed(new Runnable() {
								@Override
								public void run() {

									Intent in;
									if (slide.equalsIgnoreCase("27"))
										in = new Intent(
												getApplicationContext(),
												Eng2French_chapter2_8.class);
									else
										in = new Intent(
												getApplicationContext(),
												Eng2French_chapter2_10.class);

									startActivity(in);
									finish();

								}
							}, 2500);
						}

					} else {
						wrongDailog();

					}
				}
				// The event is never consumed, so the editor's default handling of the action
				// still runs.
				return false;
			}
		});

		btnNextSlide.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				dailog.dismiss();

				edittext_blank.setVisibility(View.GONE);
				textview_Answer.setVisibility(View.VISIBLE);
				textview_Answer.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
				// counter still points at the item just answered. It is incremented only after the
				// article is shown and its sound started.
				textview_Answer.setText(answer_Array[counter]);
				button_ans.setEnabled(false);
				button_hint.setEnabled(false);
				playSound();
				counter++;
				if (counter < after_blank_Array.length) {
					handler.postDelayed(new Runnable() {

						@Override
						public void run() {
							setUI();
						}
					}, 3000);
				} else {
					handler.postDelayed(new Runnable() {

						@Override
						public void run() {

							Intent in;
							if (slide.equalsIgnoreCase("27"))
								in = new Intent(getApplicationContext(),
										Eng2French_chapter2_8.class);
							else
								in = new Intent(getApplicationContext(),
										Eng2French_chapter2_10.class);
							startActivity(in);
							finish();

						}
					}, 2500);
				}
			}
		});

	}

	@Override
	public void onBackPressed() {
		// Back presses are passed to the confirmation helper, along with the handler and current
		// player, instead of finishing straight away.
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

	private void wrongDailog() {
		dtext_one.setText("Sorry, this answer is not correct.");
		// Runs before counter is incremented, so it names the article of the item currently shown.
		dtext_two.setText("Correct answer: "
				+ answer_Array[counter].toString().trim());
		dailog.show();
	}

	private void setUI() {
		textView_heading.setText("Fill in the blank with the correct Article");
		textView_hint.setVisibility(View.GONE);
		textview_Answer.setVisibility(View.GONE);
		edittext_blank.setText("");
		edittext_blank.setVisibility(View.VISIBLE);
		// getIdentifier resolves the drawable by name and returns 0 if no such drawable exists.
		imageView1.setBackgroundResource(getResources().getIdentifier(
				image_Array[counter], "drawable", getPackageName()));
		textView_title.setText(title_Array[counter]);
		textview_back_content.setText(after_blank_Array[counter]);
		textview_Answer.setText(answer_Array[counter]);
		textView_hint.setText(answer_Array[counter]);
		button_ans.setEnabled(true);
		button_hint.setEnabled(true);
		
		// Each displayed item counts as one slide of the chapter. Integer division truncates: 7
		// slides of 40 gives 700/40 = 17%. The zero check avoids dividing by an unset total.
		UserInfoConstants.slideCountForChapterProgress++;
		if(UserInfoConstants.totalSlideForChapterProgress!=0){
			chapter_progress.setProgress(UserInfoConstants.slideCountForChapterProgress*100/
					UserInfoConstants.totalSlideForChapterProgress);

			textView_chapProgress_per.setText(""+(UserInfoConstants.slideCountForChapterProgress*100/
					UserInfoConstants.totalSlideForChapterProgress)+"%");

		}
		
	}

	MediaPlayer mediaPlayer;

	Handler handler = new Handler();

	private void playSound() {
		try {
			// Any earlier clip is stopped and released first, so only one player is held at a
			// time.
			if (mediaPlayer != null) {
				mediaPlayer.stop();
				mediaPlayer.release();
				mediaPlayer = null;
			}
			if (sound_Array[counter] != null
					&& !"".equalsIgnoreCase(sound_Array[counter])) {
				// If create returns null, the NullPointerException from setVolume is caught by the
				// last catch and nothing plays.
				mediaPlayer = MediaPlayer
						.create(getApplicationContext(),
								getResources()
										.getIdentifier(sound_Array[counter],
												"raw", getPackageName()));

				// Setting the volume to max
				mediaPlayer.setVolume(100, 100);

				mediaPlayer.start();
			}
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (Exception e) {
		}
	}

}
