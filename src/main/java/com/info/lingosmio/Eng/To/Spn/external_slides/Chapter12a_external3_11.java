/*
 * Runs a three-row fill-in exercise in which each row asks for one Spanish verb form and the rows
 * are shown one at a time. The shared `count` indexes `text`, `hint` and the current row. Each way
 * of finishing a row fills or reveals the answer, plays that row's clip, increments `count` once,
 * and then swaps to the next layout after 2.5 seconds. These ways are a correct typed answer, a
 * tap on the row's fill button, or OK on the wrong-answer dialog. After the third row the activity
 * closes 5 seconds later. On first creation the activity also advances the chapter progress
 * counters held in `UserInfoConstants`.
 */
package com.info.lingosmio.Eng.To.Spn.external_slides;

import android.app.ActionBar;
import android.app.Activity;
import android.app.Dialog;
import android.graphics.Paint;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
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

public class Chapter12a_external3_11 extends Activity {
	/**
	 * Translation table for the learner's language; only the "Chapter" entry is read, for the
	 * action bar title.
	 */
	private HashMap<String, String> hmap_TextTranslation;
	ProgressBar chapter_progress;
	TextView textView_chapProgress_per;

	/**
	 * Answers as displayed, indexed by `count`; `hint` at the same index is the unaccented
	 * spelling also accepted as correct, and `sound` names the clip for each row.
	 */
	String[] text = { "Estamos", "Estáis", "Están" };
	String[] hint = { "Estamos", "Estais", "Estan" };
	String[] sound = { "12.7", "12.8", "12.9" };
	TextView lt1, lt2, lt3, lt4;
	Button btn1, btn2, btn3, btn4, btn5, btn6;
	/**
	 * Index of the row being asked, from 0 to 3. Every completion path adds exactly one, and
	 * reaching 3 marks the exercise as done.
	 */
	int count = 0;
	int counthint = 0;
	Button ok;
	EditText edit1, edit2, edit3;
	TextView text1, textans3;
	LinearLayout l1, l2, l3;
	TextView textanswer1, textanswer2;
	TextView anst1, anst2, anst3;
	/**
	 * Created on the main thread, so every delayed layout swap and `finish()` below runs on the UI
	 * thread.
	 */
	Handler handler = new Handler();

	MediaPlayer mediaplayer;

	/**
	 * A single dialog is reused for every wrong answer; its OK listener is replaced on each
	 * showing so that it completes whichever row was wrong.
	 */
	Dialog dailog;
	TextView dtext_one, dtext_two;
	Animation ani1, ani2;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.chapter12a_external3_11);

		hmap_TextTranslation = new TextTranslationAccordingLangToLang().getText(UserInfoConstants.str_learnLang);

		ActionBar mActionBar = getActionBar();
		mActionBar.setDisplayShowTitleEnabled(true);
		mActionBar.setTitle("           " + hmap_TextTranslation.get("Chapter") + " " + UserInfoConstants.origionalChapterName);

		edit1 = (EditText) findViewById(R.id.editText1);
		edit2 = (EditText) findViewById(R.id.editText2);
		edit3 = (EditText) findViewById(R.id.editText3);

		edit1 = (EditText) findViewById(R.id.editText1);
		edit2 = (EditText) findViewById(R.id.editText2);
		edit3 = (EditText) findViewById(R.id.editText3);

		textanswer1 = (TextView) findViewById(R.id.textanswer22);
		textanswer2 = (TextView) findViewById(R.id.textanswer33);
		textans3 = (TextView) findViewById(R.id.textanswer44);

		l1 = (LinearLayout) findViewById(R.id.layout1);
		l2 = (LinearLayout) findViewById(R.id.layout2);
		l3 = (LinearLayout) findViewById(R.id.layout3);
		// All rows start hidden and only the first is shown further down, so the rows appear
		// strictly in order.
		l1.setVisibility(View.GONE);
		l2.setVisibility(View.GONE);
		l3.setVisibility(View.GONE);

		chapter_progress = (ProgressBar) findViewById(R.id.chapter_progress_bar);
		textView_chapProgress_per = (TextView) findViewById(R.id.progress_percent);

		// The first onCreate counts one more slide toward the chapter total.
		if(savedInstanceState==null)
			UserInfoConstants.slideCountForChapterProgress++;

		// This guard skips the update when the total is unknown, which avoids a division by zero;
		// for example, slide 3 of 12 shows 25%.
		if (UserInfoConstants.totalSlideForChapterProgress != 0) {
			chapter_progress.setProgress(((UserInfoConstants.slideCountForChapterProgress * 100) / UserInfoConstants.totalSlideForChapterProgress));
			textView_chapProgress_per.setText(((UserInfoConstants.slideCountForChapterProgress * 100) / UserInfoConstants.totalSlideForChapterProgress) + "%");
		}

		ani1 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fedinn);
		ani2 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fed_out);

		dailog = new Dialog(this);
		dailog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dailog.setContentView(R.layout.massagedailog);

		dtext_one = (TextView) dailog.findViewById(R.id.dtxt_one);
		dtext_two = (TextView) dailog.findViewById(R.id.dtext_two);
		ok = (Button) dailog.findViewById(R.id.btndialogok);

		text1 = (TextView) findViewById(R.id.textView2);

		lt1 = (TextView) findViewById(R.id.textView13);
		lt2 = (TextView) findViewById(R.id.textView14);
		lt3 = (TextView) findViewById(R.id.textView15);
		lt4 = (TextView) findViewById(R.id.textView16);

		btn1 = (Button) findViewById(R.id.button1);
		btn2 = (Button) findViewById(R.id.button2);
		btn3 = (Button) findViewById(R.id.button3);
		btn4 = (Button) findViewById(R.id.button4);
		btn5 = (Button) findViewById(R.id.button5);
		btn6 = (Button) findViewById(R.id.button6);

		anst1 = (TextView) findViewById(R.id.textanswer1);
		anst2 = (TextView) findViewById(R.id.textanswer2);
		anst3 = (TextView) findViewById(R.id.textanswer3);

		// The hint labels stay invisible until their row's hint button is tapped.
		lt1.setVisibility(View.INVISIBLE);
		lt2.setVisibility(View.INVISIBLE);
		lt3.setVisibility(View.INVISIBLE);

		l1.setVisibility(View.VISIBLE);

		// Fills row one with the answer without typing and runs the same steps as a correct typed
		// answer, then shows row two after 2.5 seconds.
		btn1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				edit1.setText(text[count]);
				edit1.setEnabled(false);
				playsong();
				count++;
				btn1.setVisibility(View.INVISIBLE);
				btn2.setVisibility(View.INVISIBLE);
				edit2.requestFocus();

				// The delay leaves the filled answer visible while the clip starts, before row one
				// is replaced by row two.
				handler.postDelayed(new Runnable() {
					@Override
					public void run() {

						l1.setVisibility(View.GONE);
						l2.setVisibility(View.VISIBLE);

					}
				}, 2500);
			}
		});

		btn3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				edit2.setText(text[count]);
				edit2.setEnabled(false);
				playsong1();
				count++;
				btn3.setVisibility(View.INVISIBLE);
				btn4.setVisibility(View.INVISIBLE);
				edit3.requestFocus();

				handler.postDelayed(new Runnable() {
					@Override
					public void run() {

						l2.setVisibility(View.GONE);
						l3.setVisibility(View.VISIBLE);

					}
				}, 2500);
			}
		});
		// Last row: the 5-second delay gives the clip time to play, and the activity closes only
		// if `count` has reached 3 by then.
		btn5.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				edit3.setText(text[count]);
				playsong2();
				count++;
				btn5.setVisibility(View.INVISIBLE);
				btn6.setVisibility(View.INVISIBLE);
				handler.postDelayed(new Runnable() {
					@Override
					public void run() {
						if (count == 3) {
							finish();
						}

					}
				}, 5000);
			}
		});

		// Hint buttons show the answer of the row currently being asked
		btn2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// `count` still equals this row's index here, because the hint button is hidden as
				// soon as the row is completed.
				lt1.setVisibility(View.VISIBLE);
				lt1.setText(text[count]);
				counthint++;

			}

		});
		btn4.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				lt2.setVisibility(View.VISIBLE);
				lt2.setText(text[count]);
				counthint++;

			}

		});
		btn6.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				lt3.setVisibility(View.VISIBLE);
				lt3.setText(text[count]);
				counthint++;

			}

		});

		edit1.setOnEditorActionListener(new OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// The check accepts a hardware Enter (the event may be null for keyboard actions)
				// or the keyboard's Done action. The comparison ignores case and matches either
				// the accented answer or its hint spelling. Returning false leaves the event
				// unconsumed.
				if ((event != null && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) || (actionId == EditorInfo.IME_ACTION_DONE)) {
					if ((edit1.getText().toString().equalsIgnoreCase(text[count])) || edit1.getText().toString().equalsIgnoreCase(hint[count])) {
						edit1.setVisibility(View.GONE);
						textanswer1.setVisibility(View.VISIBLE);
						textanswer1.setText(text[count]);
						// Setting it this way replaces any other paint flags on the view.
						textanswer1.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
						playsong();
						count++;
						btn1.setVisibility(View.INVISIBLE);
						btn2.setVisibility(View.INVISIBLE);
						edit2.requestFocus();

						handler.postDelayed(new Runnable() {
							@Override
							public void run() {

								l1.setVisibility(View.GONE);
								l2.setVisibility(View.VISIBLE);
							}
						}, 2500);
					} else {
						// OK completes the row with the correct answer even though the typed one
						// was wrong, so the exercise always moves on.
						ok.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								dailog.dismiss();
								okstop();
							}
						});
						// This must run before any `count++` so that the dialog shows the answer
						// for the current row.
						wrongDailog();
						dailog.show();
					}
				}
				return false;
			}
		});
		edit2.setOnEditorActionListener(new OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				if ((event != null && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) || (actionId == EditorInfo.IME_ACTION_DONE)) {
					if ((edit2.getText().toString().equalsIgnoreCase(text[count])) || edit2.getText().toString().equalsIgnoreCase(hint[count])) {
						edit2.setVisibility(View.GONE);
						textanswer2.setVisibility(View.VISIBLE);
						textanswer2.setText(text[count]);
						textanswer2.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
						playsong1();
						count++;
						btn3.setVisibility(View.INVISIBLE);
						btn4.setVisibility(View.INVISIBLE);
						edit3.requestFocus();

						handler.postDelayed(new Runnable() {

							@Override
							public void run() {

								l2.setVisibility(View.GONE);
								l3.setVisibility(View.VISIBLE);

							}
						}, 2500);

					} else {
						ok.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								dailog.dismiss();
								okstop1();
							}
						});
						wrongDailog();
						dailog.show();
					}
				}
				return false;
			}
		});

		edit3.setOnEditorActionListener(new OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// The `count < 3` test stops `text[count]` from being read past the last entry
				// once all three rows are done.
				if (count < 3 && ((event != null && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) || (actionId == EditorInfo.IME_ACTION_DONE))) {
					if ((edit3.getText().toString().equalsIgnoreCase(text[count])) || edit3.getText().toString().equalsIgnoreCase(hint[count])) {
						edit3.setVisibility(View.GONE);
						textans3.setVisibility(View.VISIBLE);
						textans3.setText(text[count]);
						textans3.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);

						playsong2();
						count++;
						btn5.setVisibility(View.INVISIBLE);
						btn6.setVisibility(View.INVISIBLE);
						handler.postDelayed(new Runnable() {

							@Override
							public void run() {
								if (count == 3) {
									finish();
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
	 * Runs after the wrong-answer dialog on row one and repeats the correct-answer steps,
	 * replacing the input with the underlined answer.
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
		edit2.requestFocus();

		handler.postDelayed(new Runnable() {
			@Override
			public void run() {

				l1.setVisibility(View.GONE);
				l2.setVisibility(View.VISIBLE);
			}
		}, 2500);

	}

	/**
	 * Same completion steps for row two, ending with row three shown.
	 */
	private void okstop1() {
		edit2.setVisibility(View.GONE);
		textanswer2.setVisibility(View.VISIBLE);
		textanswer2.setText(text[count]);
		textanswer2.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
		playsong1();
		count++;
		btn3.setVisibility(View.INVISIBLE);
		btn4.setVisibility(View.INVISIBLE);
		edit3.requestFocus();

		handler.postDelayed(new Runnable() {

			@Override
			public void run() {

				l2.setVisibility(View.GONE);
				l3.setVisibility(View.VISIBLE);

			}
		}, 2500);

	}

	/**
	 * Same completion steps for row three; the activity closes 5 seconds later once `count` is 3.
	 */
	private void okstop2() {
		edit3.setVisibility(View.GONE);
		textans3.setVisibility(View.VISIBLE);
		textans3.setText(text[count]);
		textans3.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
		playsong2();
		count++;
		btn5.setVisibility(View.INVISIBLE);
		btn6.setVisibility(View.INVISIBLE);
		handler.postDelayed(new Runnable() {

			@Override
			public void run() {
				if (count == 3) {
					finish();
				}

			}
		}, 5000);
	}

	/**
	 * Fills the shared dialog's two lines for the current row; it relies on `count` not yet having
	 * advanced.
	 */
	private void wrongDailog() {
		dtext_one.setText("Sorry, this answer is not correct.");
		dtext_two.setText("Correct answer: " + text[count].toString().trim());
	}

	/**
	 * Path: external storage/Lingosmio/<media folder>/<chapter>/<clip>.mp3. Each call releases the
	 * previous player and creates a new one in the field, so only the latest one is kept.
	 */
	private void playsong() {
		if (mediaplayer != null) {
			mediaplayer.release();
		}
		// `MediaPlayer.create` returns null when the clip cannot be prepared, for example if the
		// file is missing, hence the check that follows.
		mediaplayer = MediaPlayer.create(this, Uri.parse(Environment.getExternalStorageDirectory() + "/Lingosmio/" + UserInfoConstants.mediaContainingFolderName + "/"
				+ UserInfoConstants.chapterName + "/" + sound[0] + ".mp3"));
		if (mediaplayer != null) {
			mediaplayer.setVolume(100, 100);
			mediaplayer.start();
		}
	}

	/**
	 * Same as `playsong` but plays the second clip; `playsong2` plays the third.
	 */
	private void playsong1() {
		if (mediaplayer != null) {
			mediaplayer.release();
		}
		mediaplayer = MediaPlayer.create(this, Uri.parse(Environment.getExternalStorageDirectory() + "/Lingosmio/" + UserInfoConstants.mediaContainingFolderName + "/"
				+ UserInfoConstants.chapterName + "/" + sound[1] + ".mp3"));
		if (mediaplayer != null) {
			mediaplayer.setVolume(100, 100);
			mediaplayer.start();
		}
	}

	private void playsong2() {
		if (mediaplayer != null) {
			mediaplayer.release();
		}
		mediaplayer = MediaPlayer.create(this, Uri.parse(Environment.getExternalStorageDirectory() + "/Lingosmio/" + UserInfoConstants.mediaContainingFolderName + "/"
				+ UserInfoConstants.chapterName + "/" + sound[2] + ".mp3"));
		if (mediaplayer != null) {
			mediaplayer.setVolume(100, 100);
			mediaplayer.start();
		}
	}

	@Override
	protected void onDestroy() {
		// Releases the player and clears the field so that no released player is used later.
		if (mediaplayer != null) {
			mediaplayer.release();
			mediaplayer = null;
		}
		super.onDestroy();
	}

	@Override
	public void onBackPressed() {
		// Back is handed to the shared exit helper together with the handler and the current
		// player, instead of closing the activity directly.
		Exit_Confirmation_Dialog.showNetworkAlert(this, handler, mediaplayer);

	}
}
