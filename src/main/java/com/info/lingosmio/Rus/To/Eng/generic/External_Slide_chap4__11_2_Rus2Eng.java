/*
 * Runs one Android lesson screen in which the learner types the English article for each of two
 * Russian prompts, "An" first and then "The". A typed answer is checked against the current
 * entries of text and hint; the shared index count picks the entry, and each filled blank advances
 * it. A right answer to the first blank, or OK on the wrong-answer dialog, shows the word, plays a
 * clip and, after 2.5 s, counts a progress slide, swaps layout1 for layout3 and shows a note on
 * grammatical gender. The second blank follows the same path, and 5 s later the screen moves to
 * Finishline_Rus2Eng once both blanks are done. Chapter progress lives in static counters in
 * UserInfoConstants that this screen increments.
 */
package com.info.lingosmio.Rus.To.Eng.generic;

import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.info.lingosmio.R;
import com.info.lingosmio.constants.UserInfoConstants;
import com.info.lingosmio.helper.Exit_Confirmation_Dialog;
import com.info.lingosmio.helper.TextTranslationAccordingLangToLang;

import java.util.HashMap;

public class External_Slide_chap4__11_2_Rus2Eng extends Activity {
	TextView text1, lt1, lt3, lt4, anst1, anst2, anst3, ans11, ans22, ans33,
			textView_forecontent1, textView_forecontent2, textView_heading2,
			textView_heading;
	Button btn1, btn2, btn3, btn4, btn5, btn6;
	TextView textanswer1, textanswer2, textans3;
	EditText edit1, edit2, edit3;
	/**
	 * Displayed answers, indexed by count: count 0 is the first blank ("An"), count 1 the second
	 * ("The").
	 */
	String[] text = { "An", "The" };
	/**
	 * Lower-case alternatives, read with the same count index as text.
	 */
	String[] hint = { "an", "the" };
	String[] sound = { "4.19", "4.20" };
	/**
	 * count is the number of blanks already answered and the index into text and hint for the
	 * blank now open.
	 */
	int count = 0, counthint = 0;
	MediaPlayer mediaplayer;
	LinearLayout l1, l2, l3;
	Animation ani1, ani2;
	TextView dtext, dtext_one, dtext_two, donetext, dtextView;
	ImageView dimageclose, popup_image, popup_img;
	Button ok;
	Dialog dailog;
	TextView textView_indefiniteHindi;
	TextView textView_definiteHindi;

	// progress bar
	TextView textView_chapProgress_per;
	ProgressBar chapter_progress;

	// Handler
	Handler handler = new Handler();
	/**
	 * Map of UI strings keyed by English phrases such as "Chapter", "ok" and "Close".
	 * initLearnLang must fill it before any lookup.
	 */
	HashMap<String, String> hmap_textTranslationThroughLang;

	AlertDialog.Builder alertDialogBuilder;
	Dialog dialogone;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.chapter4_spn2eng_external11_2);

		// CUSTOMIZED Action bar on the basis of learn language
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

		TextView t1 = (TextView) findViewById(R.id.textView2);
		TextView t2 = (TextView) findViewById(R.id.textView10);
		TextView t3 = (TextView) findViewById(R.id.textView5);
		TextView t4 = (TextView) findViewById(R.id.textView7);

		t3.setVisibility(View.GONE);
		t4.setVisibility(View.GONE);

		
		chapter_progress = (ProgressBar) findViewById(R.id.chapter_progress_bar);
		textView_chapProgress_per = (TextView) findViewById(R.id.progress_percent);
		// Opening this slide counts as one step. The percent uses integer division, so 3 slides of
		// 8 gives 300 / 8 = 37%. With a total of 0 the bar is left unchanged, which avoids
		// dividing by zero.
		UserInfoConstants.slideCountForChapterProgress++;
		if (UserInfoConstants.totalSlideForChapterProgress != 0) {
			chapter_progress
					.setProgress((UserInfoConstants.slideCountForChapterProgress) * 100
							/ UserInfoConstants.totalSlideForChapterProgress);
			textView_chapProgress_per
					.setText(((UserInfoConstants.slideCountForChapterProgress)
							* 100 / UserInfoConstants.totalSlideForChapterProgress)
							+ "%");

		}
		t1.setVisibility(View.GONE);
		t2.setVisibility(View.GONE);

		textView_heading
				.setText("Сравнение определенного и неопределенно артикля:");
		textView_indefiniteHindi.setText("Употребление неопределенного артикля");
		textView_definiteHindi.setText("Употребление определенного артикля ");
		textView_heading2.setVisibility(View.GONE);
		textView_forecontent1.setText("Некая машина");
		textView_forecontent2.setText("Эта машина");

		edit1 = (EditText) findViewById(R.id.editText1);
		edit3 = (EditText) findViewById(R.id.editText3);

		edit1 = (EditText) findViewById(R.id.editText1);
		edit3 = (EditText) findViewById(R.id.editText3);

		l1 = (LinearLayout) findViewById(R.id.layout1);
		l3 = (LinearLayout) findViewById(R.id.layout3);

		// Both exercise rows start hidden. layout1 is shown again further down, and layout3 stays
		// hidden until the first blank is done.
		l1.setVisibility(View.INVISIBLE);
		l3.setVisibility(View.INVISIBLE);

		ani1 = AnimationUtils.loadAnimation(getApplicationContext(),
				R.anim.fedinn);
		ani2 = AnimationUtils.loadAnimation(getApplicationContext(),
				R.anim.fed_out);

		// A single message dialog serves every wrong answer. Its OK listener is replaced on each
		// attempt so it fills in the right blank.
		dailog = new Dialog(External_Slide_chap4__11_2_Rus2Eng.this);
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

		popup_image = (ImageView) findViewById(R.id.imageView2);

		popup_img = (ImageView) findViewById(R.id.popupimg);

		// Reused builder. showPopup creates a new AlertDialog from it on every call.
		alertDialogBuilder = new AlertDialog.Builder(this);

		alertDialogBuilder
				.setMessage("ВНИМАНИЕ: Стоит отметить, что в английском языке категория рода применима обычно только для тех слов, которые обозначают лиц мужского или женского пола. У неодушевленных существительных вроде “яблоко” или “машина” рода нет.");

		alertDialogBuilder.setPositiveButton(
				hmap_textTranslationThroughLang.get("Close"),
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});

		lt1.setVisibility(View.INVISIBLE);
		lt3.setVisibility(View.INVISIBLE);

		l1.setVisibility(View.VISIBLE);
		// Tapping the image shows the gender note on demand.
		popup_image.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				showPopup(alertDialogBuilder);

				popup_image.setVisibility(View.VISIBLE);

			}
		});

		edit1.setOnEditorActionListener(new TextView.OnEditorActionListener() {

			@Override
			public boolean onEditorAction(TextView v, int actionId,
					KeyEvent event) {

				// Some IME actions come with a null KeyEvent, so the event is null-checked before
				// its key code is read. The listener returns false, which leaves the event to
				// default handling.
				if ((event != null && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER))
						|| (actionId == EditorInfo.IME_ACTION_DONE)) {
					// The comparison ignores case, so "an", "An" and "AN" all match, but the text
					// is not trimmed, so "an " fails.
					if (edit1.getText().toString()
							.equalsIgnoreCase(text[count])
							|| edit1.getText().toString()

							.equalsIgnoreCase(hint[count])) {
						edit1.setVisibility(View.GONE);
						textanswer1.setVisibility(View.VISIBLE);
						textanswer1.setText(text[count]);
						textanswer1.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);

						playsong();

						// Moves count from 0 to 1, so the second field is checked against "The".
						count++;
						btn1.setVisibility(View.INVISIBLE);
						btn2.setVisibility(View.INVISIBLE);
						edit3.requestFocus();

						// After 2.5 s this counts a second progress slide for the first blank,
						// swaps the rows and shows the note.
						handler.postDelayed(new Runnable() {

							@Override
							public void run() {

								// Progress Bar
								UserInfoConstants.slideCountForChapterProgress++;
								if (UserInfoConstants.totalSlideForChapterProgress != 0) {
									chapter_progress
											.setProgress((UserInfoConstants.slideCountForChapterProgress) * 100
													/ UserInfoConstants.totalSlideForChapterProgress);
									textView_chapProgress_per
											.setText(((UserInfoConstants.slideCountForChapterProgress)
													* 100 / UserInfoConstants.totalSlideForChapterProgress)
													+ "%");

								}

								l1.setVisibility(View.INVISIBLE);
								l3.setVisibility(View.VISIBLE);

								showPopup(alertDialogBuilder);

							}
						}, 2500);

					} else {
						// A fresh listener is set on each wrong answer so that OK here runs okstop
						// for the first blank.
						ok.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								dailog.dismiss();
								okstop();

							}

						});

						// Must run while count still points at this blank, so that the dialog
						// names its answer, e.g. count 0 gives "An".
						wrongDailog();

						dailog.show();

					}
				}

				return false;
			}
		});

		edit3.setOnEditorActionListener(new TextView.OnEditorActionListener() {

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

						// Moves count from 1 to 2, which equals text.length and lets the delayed
						// check below go on.
						count++;
						btn5.setVisibility(View.INVISIBLE);
						btn6.setVisibility(View.INVISIBLE);

						handler.postDelayed(new Runnable() {

							@Override
							public void run() {
								// The finish screen opens only once every entry of text has been
								// answered. With two entries that happens after the second blank.
								if (count == text.length) {

									Intent in = new Intent(
											getApplicationContext(),
											Finishline_Rus2Eng.class);
									// CLEAR_TOP and NEW_TASK are set because the intent is started
									// from the application context, and the chapter number goes
									// along as an extra.
									in.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
									in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
									in.putExtra("Chapter", "4");
									startActivity(in);
									External_Slide_chap4__11_2_Rus2Eng.this
											.finish();

								}
							}
						}, 5000);

					} else {
						ok.setOnClickListener(new View.OnClickListener() {

							@Override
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
	 * Fills in the first blank after a wrong attempt, following the same steps as a right answer:
	 * show the word, play its clip, advance count, then after 2.5 s swap the rows, count the
	 * progress slide and show the note.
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

				// Progress Bar
				UserInfoConstants.slideCountForChapterProgress++;
				if (UserInfoConstants.totalSlideForChapterProgress != 0) {
					chapter_progress
							.setProgress((UserInfoConstants.slideCountForChapterProgress) * 100
									/ UserInfoConstants.totalSlideForChapterProgress);
					textView_chapProgress_per
							.setText(((UserInfoConstants.slideCountForChapterProgress)
									* 100 / UserInfoConstants.totalSlideForChapterProgress)
									+ "%");

				}

				showPopup(alertDialogBuilder);

			}
		}, 2500);

	}

	/**
	 * Fills in the second blank after a wrong attempt. Once count reaches 2 (text.length), it goes
	 * on to the finish screen 5 s later, as the right-answer path does.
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
				if (count==2) {

					Intent in = new Intent(getApplicationContext(),
							Finishline_Rus2Eng.class);
					in.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					in.putExtra("Chapter", "4");
					startActivity(in);
					External_Slide_chap4__11_2_Rus2Eng.this.finish();

				}
			}
		}, 5000);

	}
	
	
	/**
	 * Loads the UI string table for the learner's language, as held in
	 * UserInfoConstants.str_learnLang.
	 */
	private void initLearnLang() {
		this.hmap_textTranslationThroughLang = new TextTranslationAccordingLangToLang()
				.getText(UserInfoConstants.str_learnLang);
	}

	/**
	 * Fills the reused dialog with the localized "wrong answer" text and the expected word, e.g.
	 * "<Correct Answer is> An" when count is 0.
	 */
	private void wrongDailog() {

		dtext_one
				.setText(hmap_textTranslationThroughLang.get("wrong_ans_fill_up_msg"));
		dtext_two
				.setText(hmap_textTranslationThroughLang.get("Correct Answer is")
						+ " " + text[count].toString().trim());

	}

	/**
	 * Any earlier player is released before a new one is created, so the activity holds at most
	 * one. This one plays the clip for the first blank.
	 */
	private void playsong() {

		if (mediaplayer != null)
			mediaplayer.release();
		mediaplayer = MediaPlayer.create(getApplicationContext(),
				R.raw.chapter4_4_19);
		mediaplayer.setVolume(100, 100);
		mediaplayer.start();
	}

	/**
	 * Same steps as playsong, but with the clip for the second blank.
	 */
	private void playsong1() {

		if (mediaplayer != null)
			mediaplayer.release();
		mediaplayer = MediaPlayer.create(getApplicationContext(),
				R.raw.chapter4_4_20);
		mediaplayer.setVolume(100, 100);
		mediaplayer.start();
	}

	@Override
	protected void onDestroy() {
		// Frees the media player when the activity is destroyed, and nulls the field so the player
		// is not released twice.
		if (mediaplayer != null) {
			mediaplayer.release();
			mediaplayer = null;
		}
		super.onDestroy();
	}

	@Override
	public void onBackPressed() {
		// Instead of closing the screen, the back key opens the shared exit-confirmation dialog,
		// which is given this activity's handler.
		Exit_Confirmation_Dialog
				.showNetworkAlert(External_Slide_chap4__11_2_Rus2Eng.this,
						handler);
	}

	/**
	 * Sets the message again and builds a new dialog each time, so repeated calls each show a
	 * fresh dialog.
	 */
	private void showPopup(AlertDialog.Builder alertDialogBuilder) {
		alertDialogBuilder
				.setMessage("ВНИМАНИЕ: Стоит отметить, что в английском языке категория рода применима обычно только для тех слов, которые обозначают лиц мужского или женского пола. У неодушевленных существительных вроде “яблоко” или “машина” рода нет.");

		AlertDialog alertDialog = alertDialogBuilder.create();
		alertDialog.show();

		// AlertDialog.getButton returns null until the dialog is shown, so the button is styled
		// after show().
		Button pbutton = alertDialog.getButton(DialogInterface.BUTTON_POSITIVE);
		pbutton.setBackgroundColor(Color.parseColor("#01579b"));
		pbutton.setTextSize(20);
		pbutton.setTextColor(Color.WHITE);
	};
}
