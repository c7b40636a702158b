/*
 * Runs a two-blank fill-in exercise that contrasts the indefinite and definite article. The user
 * types into edit1 and then edit3, and the field count picks the expected answer for the blank in
 * progress. A correct entry, or dismissing the wrong-answer dialog, reveals the answer, plays a
 * clip and advances count. After the first blank, the first panel swaps for the second after 2.5
 * s. After the second, once count reaches 2, the next slide opens after 5 s. Chapter progress is a
 * static counter in UserInfoConstants, shared across slides and raised here twice.
 */
package com.info.lingosmio.Hindi.To.Eng.generic;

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
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;

import com.info.lingosmio.R;
import com.info.lingosmio.constants.UserInfoConstants;
import com.info.lingosmio.helper.Exit_Confirmation_Dialog;
import com.info.lingosmio.helper.TextTranslationAccordingLangToLang;

import java.util.HashMap;

public class External_Slide_chap4__11_1 extends Activity {

	LinearLayout l1, l2, l3;
	TextView textView_heading, textView_heading2, textView_indefiniteHindi,
			textView_definiteHindi, textView_forecontent1, textView_forecontent2;
	ProgressBar chapter_progress;
	TextView textView_chapProgress_per;

	TextView lt1, lt2, ans11, ans22, anst2, anst1, anst3, lt4, text1, lt3,
			ans33, textanswer1, textanswer2, textans3;
	EditText edit1, edit2, edit3;
	Button btn1, btn2, btn3, btn4, btn5, btn6;
	Button ok;
	Dialog dailog;
	MediaPlayer mediaplayer;
	Animation ani1, ani2;
	TextView dtext_one, dtext_two;

	/**
	 * Expected answers indexed by count; the matching hint entry is also accepted, both compared
	 * ignoring case, so blank 0 takes "A" or "a" and blank 1 takes "The" or "the".
	 */
	String[] text = { "A", "The" };
	String[] hint = { "a", "the" };
	String[] sound = { "4.17", "4.18" };
	/**
	 * count is 0 while edit1 is the active blank, 1 while edit3 is, and 2 once both are done;
	 * every answer step must read text[count] before incrementing it.
	 */
	int count = 0, counthint = 0;

	/**
	 * Delayed steps are posted through this handler, so they run on the thread that created the
	 * activity, which is the UI thread, and may touch views directly.
	 */
	Handler handler = new Handler();

	/**
	 * UI strings in the learner's language, keyed by English phrases such as "ok" and "Chapter";
	 * it stays null until initLearnLang runs.
	 */
	HashMap<String, String> hmap_textTranslationThroughLang;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.chapter4_spn2eng_external11_1);

		// Must run before the title and the dialog button read the map, or those get calls would
		// hit a null map.
		initLearnLang();

		ActionBar mActionBar = getActionBar();
		mActionBar.setDisplayShowTitleEnabled(true);
		mActionBar.setTitle("           "
				+ hmap_textTranslationThroughLang.get("Chapter") + " 4");

		textView_heading = (TextView) findViewById(R.id.textView1);
		textView_heading2 = (TextView) findViewById(R.id.textView4);
		textView_indefiniteHindi = (TextView) findViewById(R.id.textView6);
		textView_definiteHindi = (TextView) findViewById(R.id.textView9);
		textView_forecontent1 = (TextView) findViewById(R.id.textView3);
		textView_forecontent2 = (TextView) findViewById(R.id.textView8);

		chapter_progress = (ProgressBar) findViewById(R.id.chapter_progress_bar);
		textView_chapProgress_per = (TextView) findViewById(R.id.progress_percent);

		// Each step raises the shared counter, then shows it as a percentage using integer
		// division; with 3 of 20 slides, 3*100/20 gives 15 and "15%". A zero total skips the
		// update to avoid dividing by zero.
		UserInfoConstants.slideCountForChapterProgress++;
		if (UserInfoConstants.totalSlideForChapterProgress != 0) {
			chapter_progress.setProgress(((UserInfoConstants.slideCountForChapterProgress) * 100)
					/ UserInfoConstants.totalSlideForChapterProgress);

			textView_chapProgress_per.setText((((UserInfoConstants.slideCountForChapterProgress) * 100)
					/ UserInfoConstants.totalSlideForChapterProgress)
					+ "%");
		}

		textView_heading.setText("डेफिनिट और इनडेफिनिट आर्टिकल के बीच तुलना");
		textView_indefiniteHindi.setText("इनडेफिनिट आर्टिकल का प्रयोग");
		textView_definiteHindi.setText("डेफिनिट आर्टिकल का प्रयोग");

		textView_heading2.setVisibility(View.GONE);

		textView_forecontent1.setText("कार");
		textView_forecontent2.setText("कार");

		edit1 = (EditText) findViewById(R.id.editText1);
		edit3 = (EditText) findViewById(R.id.editText3);
		edit1 = (EditText) findViewById(R.id.editText1);
		edit3 = (EditText) findViewById(R.id.editText3);
		l1 = (LinearLayout) findViewById(R.id.layout1);
		l3 = (LinearLayout) findViewById(R.id.layout3);
		l1.setVisibility(View.INVISIBLE);
		l3.setVisibility(View.INVISIBLE);

		ani1 = AnimationUtils.loadAnimation(getApplicationContext(),
				R.anim.fedinn);
		ani2 = AnimationUtils
				.loadAnimation(getApplicationContext(), R.anim.fed_out);

		dailog = new Dialog(this);
		dailog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dailog.setContentView(R.layout.massagedailog);
		dtext_one = (TextView) dailog.findViewById(R.id.dtxt_one);
		dtext_two = (TextView) dailog.findViewById(R.id.dtext_two);
		ok = (Button) dailog.findViewById(R.id.btndialogok);

		ok.setText(hmap_textTranslationThroughLang.get("ok"));

		text1 = (TextView) findViewById(R.id.textView2);
		lt1 = (TextView) findViewById(R.id.textView13);
		lt3 = (TextView) findViewById(R.id.textView15);
		lt4 = (TextView) findViewById(R.id.textView16);

		btn1 = (Button) findViewById(R.id.button1);
		btn2 = (Button) findViewById(R.id.button2);
		btn3 = (Button) findViewById(R.id.button3);
		btn4 = (Button) findViewById(R.id.button4);
		btn5 = (Button) findViewById(R.id.button5);
		btn6 = (Button) findViewById(R.id.button6);

		textanswer1 = (TextView) findViewById(R.id.textanswer11);
		textanswer2 = (TextView) findViewById(R.id.textanswer22);
		textans3 = (TextView) findViewById(R.id.textanswer33);
		anst1 = (TextView) findViewById(R.id.textanswer1);
		anst2 = (TextView) findViewById(R.id.textanswer2);
		anst3 = (TextView) findViewById(R.id.textanswer3);

		lt1.setVisibility(View.INVISIBLE);
		lt3.setVisibility(View.INVISIBLE);
		// Only the first panel is visible at the start; the second panel appears once the first
		// blank is answered.
		l1.setVisibility(View.VISIBLE);

		// Handles both a hardware Enter key event and the soft keyboard's Done action; returning
		// false leaves the default editor handling in place.
		edit1.setOnEditorActionListener(new OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId,
					KeyEvent event) {
				if ((event != null && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER))
						|| (actionId == EditorInfo.IME_ACTION_DONE)) {
					if (edit1.getText().toString()
							.equalsIgnoreCase(text[count])
							|| edit1.getText().toString()
									.equalsIgnoreCase(hint[count])) {
						edit1.setVisibility(View.GONE);
						textanswer1.setVisibility(View.VISIBLE);
						// Shows the canonical text[count] rather than what was typed;
						// setPaintFlags replaces all paint flags with underline alone.
						textanswer1.setText(text[count]);
						textanswer1.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
						playsong();
						// Incremented only after the answer is shown, so text[count] above still
						// refers to this blank; from here count points at the second blank.
						count++;
						btn1.setVisibility(View.INVISIBLE);
						btn2.setVisibility(View.INVISIBLE);
						edit3.requestFocus();
						// After 2.5 s the first panel is hidden, the second shown, and chapter
						// progress advanced a second time, matching the step at creation.
						handler.postDelayed(new Runnable() {

							@Override
							public void run() {

								l1.setVisibility(View.INVISIBLE);
								l3.setVisibility(View.VISIBLE);

								UserInfoConstants.slideCountForChapterProgress++;
								if (UserInfoConstants.totalSlideForChapterProgress != 0) {
									chapter_progress
											.setProgress(((UserInfoConstants.slideCountForChapterProgress) * 100)
													/ UserInfoConstants.totalSlideForChapterProgress);

									textView_chapProgress_per
											.setText((((UserInfoConstants.slideCountForChapterProgress) * 100)
													/ UserInfoConstants.totalSlideForChapterProgress)
													+ "%");
								}

							}

						}, 2500);
					} else {
						// The listener is set again on each wrong attempt, so OK always runs the
						// step for this blank; okstop then reveals the right answer exactly as a
						// correct entry would.
						ok.setOnClickListener(new View.OnClickListener() {
							public void onClick(View v) {
								dailog.dismiss();
								okstop();
							}
						});
						// Called while count still indexes the current blank, so the dialog names
						// its correct answer.
						wrongDailog();
						dailog.show();
					}
				}
				return false;
			}

		});

		// Same flow for the second blank; in normal order count is 1 here, so "The" or "the" is
		// expected.
		edit3.setOnEditorActionListener(new OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId,
					KeyEvent event) {
				if ((event != null && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER))
						|| (actionId == EditorInfo.IME_ACTION_DONE)) {
					if (edit3.getText().toString()
							.equalsIgnoreCase(text[count])
							|| edit3.getText().toString()
									.equalsIgnoreCase(hint[count])) {
						edit3.setVisibility(View.GONE);
						textans3.setVisibility(View.VISIBLE);
						textans3.setText(text[count]);
						textans3.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
						playsong1();
						count++;
						btn5.setVisibility(View.INVISIBLE);
						btn6.setVisibility(View.INVISIBLE);
						handler.postDelayed(new Runnable() {

							@Override
							public void run() {

								// Moves on only once both blanks are done. The flags clear
								// activities above an existing instance of the next slide and
								// allow a start from the application context.
								if (count == 2) {
									Intent in = new Intent(
											getApplicationContext(),
											External_Slide_chap4__11_2.class);
									in.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
									in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
									startActivity(in);
									finish();
								}

							}

						}, 5000);
					} else {
						ok.setOnClickListener(new View.OnClickListener() {
							public void onClick(View v) {
								dailog.dismiss();
								okstop2();
							}
						});
						wrongDailog();
						dailog.show();

					}
				}
				return false;
			}

		});

	}

	/**
	 * Loads the translated UI strings for the learner language held in
	 * UserInfoConstants.str_learnLang.
	 */
	private void initLearnLang() {
		hmap_textTranslationThroughLang = new TextTranslationAccordingLangToLang()
				.getText(UserInfoConstants.str_learnLang);
	}

	/**
	 * Repeats the correct-answer path for the first blank, used when the user dismisses the
	 * wrong-answer dialog: reveal, clip, count advance, hidden options, focus moved to edit3 and
	 * the delayed panel switch with its progress step.
	 */
	private void okstop() {
		edit1.setVisibility(View.GONE);
		textanswer1.setVisibility(View.VISIBLE);
		textanswer1.setText(text[count]);
		textanswer1.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
		playsong();
		count++;
		btn1.setVisibility(View.INVISIBLE);
		btn2.setVisibility(View.INVISIBLE);
		edit3.requestFocus();
		handler.postDelayed(new Runnable() {

			@Override
			public void run() {

				l1.setVisibility(View.INVISIBLE);
				l3.setVisibility(View.VISIBLE);
				UserInfoConstants.slideCountForChapterProgress++;
				if (UserInfoConstants.totalSlideForChapterProgress != 0) {
					chapter_progress
							.setProgress(((UserInfoConstants.slideCountForChapterProgress) * 100)
									/ UserInfoConstants.totalSlideForChapterProgress);

					textView_chapProgress_per
							.setText((((UserInfoConstants.slideCountForChapterProgress) * 100)
									/ UserInfoConstants.totalSlideForChapterProgress)
									+ "%");
				}

			}

		}, 2500);
	}

	/**
	 * Repeats the correct-answer path for the second blank after the wrong-answer dialog; unlike
	 * the typed path, the intent to the next slide adds no flags.
	 */
	private void okstop2() {
		edit3.setVisibility(View.GONE);
		textans3.setVisibility(View.VISIBLE);
		textans3.setText(text[count]);
		textans3.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
		playsong1();
		count++;
		btn5.setVisibility(View.INVISIBLE);
		btn6.setVisibility(View.INVISIBLE);
		handler.postDelayed(new Runnable() {

			@Override
			public void run() {
				if (count == 2) {
					Intent in = new Intent(getApplicationContext(),
							External_Slide_chap4__11_2.class);
					startActivity(in);
					finish();
				}

			}

		}, 5000);
	}

	/**
	 * Fills the dialog with the translated error message and "Correct Answer is" followed by the
	 * trimmed expected answer; it relies on count not yet having advanced.
	 */
	private void wrongDailog() {
			dtext_one.setText(hmap_textTranslationThroughLang
					.get("wrong_ans_fill_up_msg"));

			dtext_two.setText( hmap_textTranslationThroughLang
						.get("Correct Answer is") + " " + text[count].toString().trim());
	}

	/**
	 * Releases the previous player, then creates a new one and stores it in mediaplayer.
	 */
	private void playsong() {
		if (mediaplayer != null)
			mediaplayer.release();
		mediaplayer = MediaPlayer.create(getApplicationContext(),
				R.raw.chapter4_4_17);
		mediaplayer.setVolume(100, 100);
		mediaplayer.start();
	}

	/**
	 * Same release-and-recreate pattern as playsong, but plays the clip for the second blank.
	 */
	private void playsong1() {
		if (mediaplayer != null)
			mediaplayer.release();
		mediaplayer = MediaPlayer.create(getApplicationContext(),
				R.raw.chapter4_4_18);
		mediaplayer.setVolume(100, 100);
		mediaplayer.start();
	}

	/**
	 * Releases any player still held and clears the field before the framework teardown, so no
	 * MediaPlayer outlives the activity.
	 */
	@Override
	protected void onDestroy() {
		if (mediaplayer != null)
			mediaplayer.release();
		mediaplayer = null;
		super.onDestroy();
	}

	/**
	 * Replaces the default back behaviour with a confirmation dialog and does not call super, so
	 * pressing back alone never finishes this activity.
	 */
	@Override
	public void onBackPressed() {
		Exit_Confirmation_Dialog.showNetworkAlert(External_Slide_chap4__11_1.this, 
				handler);
	}

}
