/*
 * Runs a three-row fill-in exercise in which the learner types a word ending into edit1, edit2 and
 * edit3, and the layouts l1, l2 and l3 show one row at a time. A shared count indexes text and is
 * advanced by whichever path completes the current row: a typed answer, the row's reveal button,
 * or OK on the wrong-answer dialog. Because of this, rows must be finished in order. Completing a
 * row shows the answer underlined, plays that row's clip through playsong, playsong1 or playsong2,
 * and after a delay swaps to the next layout. After the third row the activity finishes. One
 * MediaPlayer field is released before each new clip and again in onDestroy.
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
import android.view.View.OnClickListener;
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

public class Chapter9a_external7_2 extends Activity {
	Button btn1, btn2, btn3, btn4, btn5, btn6, ok;
	TextView lt1, lt2, lt3, lt4, text1, anst1, anst2, anst3, dtext_one,
			dtext_two;
	EditText edit1, edit2, edit3;
	ProgressBar chapter_progress;
	TextView textView_chapProgress_per;
	Animation ani1, ani2;
	LinearLayout l1, l2, l3;
	Dialog dailog;
	/**
	 * Expected answer for each row, indexed by count; the answer labels, the reveal buttons and
	 * the wrong-answer dialog all read from it.
	 */
	String[] text = { "imos", "ís", "en" };
	/**
	 * Alternate spellings; only the edit2 listener compares against these, so the second row
	 * accepts "is" as well as "ís".
	 */
	String[] hint = { "imos", "is", "en" };
	String[] ltext = { "Alt", "Guap", "Ric" };
	/**
	 * File base names for the clips; playsong, playsong1 and playsong2 each use the fixed index 0,
	 * 1 or 2 and append ".mp3".
	 */
	String[] sound = { "9.27", "9.28", "9.30" };
	/**
	 * count is 0 while the first row is open and reaches 3 once all rows are done, which is the
	 * value the delayed finish checks; counthint is raised by each hint button press.
	 */
	int count = 0, counthint = 0;
	/**
	 * Runs the delayed layout switches and the finish on the main thread, and is also handed to
	 * the exit dialog.
	 */
	Handler handler = new Handler();
	MediaPlayer mediaplayer;
	private HashMap<String, String> hmap_TextTranslation;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		setContentView(R.layout.chapter9a_external7_2);

		// Map keyed by English words for the learner's language, used here for the word "Chapter"
		// in the title.
		hmap_TextTranslation = new TextTranslationAccordingLangToLang()
				.getText(UserInfoConstants.str_learnLang);

		ActionBar mActionBar = getActionBar();
		mActionBar.setDisplayShowTitleEnabled(true);

		mActionBar.setTitle("           "
				+ hmap_TextTranslation.get("Chapter") + " "
				+ UserInfoConstants.origionalChapterName);

		edit1 = (EditText) findViewById(R.id.editText1);

		edit2 = (EditText) findViewById(R.id.editText2);

		edit3 = (EditText) findViewById(R.id.editText3);

		l1 = (LinearLayout) findViewById(R.id.layout1);
		l2 = (LinearLayout) findViewById(R.id.layout2);
		l3 = (LinearLayout) findViewById(R.id.layout3);
		// l1 is made visible again further down, after the other views are looked up, so only the
		// first row shows at start.
		l1.setVisibility(View.INVISIBLE);
		l2.setVisibility(View.INVISIBLE);
		l3.setVisibility(View.INVISIBLE);

		ani1 = AnimationUtils.loadAnimation(getApplicationContext(),
				R.anim.fedinn);
		ani2 = AnimationUtils.loadAnimation(getApplicationContext(),
				R.anim.fed_out);

		// Built once and reused for every wrong answer; only its two texts and the OK listener
		// change per use.
		dailog = new Dialog(Chapter9a_external7_2.this);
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

		lt1.setVisibility(View.INVISIBLE);
		lt2.setVisibility(View.INVISIBLE);
		lt3.setVisibility(View.INVISIBLE);
		l1.setVisibility(View.VISIBLE);

		chapter_progress = (ProgressBar) findViewById(R.id.chapter_progress_bar);
		textView_chapProgress_per = (TextView) findViewById(R.id.progress_percent);

		// This is raised once when the activity is first created, not on a re-creation, and the
		// result counts toward chapter progress.
		if(savedInstanceState==null)
			++UserInfoConstants.slideCountForChapterProgress;
		// The guard avoids dividing by zero when no total is set. Multiplying before dividing
		// keeps integer precision: slide 5 of 12 gives 500 / 12 = 41, shown as 41%, while dividing
		// first would give 0.
		if (UserInfoConstants.totalSlideForChapterProgress != 0) {
			chapter_progress
					.setProgress(UserInfoConstants.slideCountForChapterProgress
							* 100
							/ UserInfoConstants.totalSlideForChapterProgress);
			textView_chapProgress_per
					.setText(""
							+ UserInfoConstants.slideCountForChapterProgress
							* 100
							/ UserInfoConstants.totalSlideForChapterProgress
							+ "%");
		}

		// Reveals the first row by writing text[count] into edit1. Removing the editor listener
		// stops a later Enter in edit1 from being graded and advancing count a second time. Unlike
		// the typed path, edit1 stays visible and anst1 stays hidden.
		btn1.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {

				edit1.setText(text[count]);
				edit1.setOnEditorActionListener(null);
				playsong();
				++count;
				btn1.setVisibility(View.INVISIBLE);
				btn2.setVisibility(View.INVISIBLE);

				// Focus moves to the next row's field before its layout becomes visible 2.5
				// seconds later.
				edit2.requestFocus();

				// The 2500 ms pause lets the clip start and the answer be seen before l1 is
				// replaced by l2.
				handler.postDelayed(new Runnable() {

					@Override
					public void run() {

						l1.setVisibility(View.INVISIBLE);
						l2.setVisibility(View.VISIBLE);
					}
				}, 2500);
			}
		});
		// Same reveal as btn1 for the second row, using playsong1 and moving on to l3.
		btn3.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {

				edit2.setText(text[count]);
				edit2.setOnEditorActionListener(null);

				playsong1();

				++count;
				btn3.setVisibility(View.INVISIBLE);
				btn4.setVisibility(View.INVISIBLE);

				edit3.requestFocus();

				handler.postDelayed(new Runnable() {

					@Override
					public void run() {

						l2.setVisibility(View.INVISIBLE);
						l3.setVisibility(View.VISIBLE);
					}
				}, 2500);
			}
		});
		// On the last row there is no next layout, so the delay is 5000 ms and ends the activity.
		btn5.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {

				edit3.setText(text[count]);
				edit3.setOnEditorActionListener(null);
				playsong2();
				++count;
				btn5.setVisibility(View.INVISIBLE);
				btn6.setVisibility(View.INVISIBLE);

				handler.postDelayed(new Runnable() {

					@Override
					public void run() {

						// count is read when the runnable runs, not when it is posted, so finish
						// happens only if all three rows have advanced it by then.
						if (count == 3) {
							finish();
						}
					}
				}, 5000);
			}
		});
		// Shows the first row's answer in lt1 without completing the row or changing count.
		btn2.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				lt1.setVisibility(View.VISIBLE);
				// Hint buttons show the word from text, not hint. The index is fixed to the
				// button's own row.
				lt1.setText(text[0]);

				++counthint;

			}
		});
		btn4.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				lt2.setVisibility(View.VISIBLE);

				lt2.setText(text[1]);

				++counthint;
			}
		});
		btn6.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				lt3.setVisibility(View.VISIBLE);

				lt3.setText(text[2]);
				++counthint;
			}
		});
		// Fires for a hardware Enter, checked on ACTION_DOWN so the key-up does not grade a second
		// time, and for the IME Done action, where event can be null, hence the null check.
		edit1.setOnEditorActionListener(new OnEditorActionListener() {

			@Override
			public boolean onEditorAction(TextView v, int actionId,
					KeyEvent event) {

				if (((event != null) && event.getAction() == KeyEvent.ACTION_DOWN && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER))
						|| (actionId == EditorInfo.IME_ACTION_DONE)) {

					// equalsIgnoreCase makes "IMOS" match "imos", but accents and spaces must
					// match, since the input is not trimmed. With count 0 the expected answer is
					// text[0].
					if (edit1.getText().toString().equalsIgnoreCase(text[count])) {

						edit1.setVisibility(View.GONE);
						anst1.setVisibility(View.VISIBLE);
						anst1.setText(text[count]);
						anst1.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
						playsong();

						++count;
						btn1.setVisibility(View.INVISIBLE);
						btn2.setVisibility(View.INVISIBLE);
						edit2.requestFocus();

						handler.postDelayed(new Runnable() {

							@Override
							public void run() {

								l1.setVisibility(View.INVISIBLE);
								l2.setVisibility(View.VISIBLE);
							}
						}, 2500);

					} else if (edit1.getText().toString()
							.equalsIgnoreCase(text[count])) {

						edit1.setVisibility(View.GONE);
						anst1.setVisibility(View.VISIBLE);
						anst1.setText(text[count]);
						anst1.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
						playsong();

						++count;
						btn1.setVisibility(View.INVISIBLE);
						btn2.setVisibility(View.INVISIBLE);
						edit2.requestFocus();

						handler.postDelayed(new Runnable() {

							@Override
							public void run() {

								l1.setVisibility(View.INVISIBLE);
								l2.setVisibility(View.VISIBLE);
							}
						}, 2500);
					} else {

						// The OK listener is replaced on each wrong answer so that dismissing the
						// dialog completes the row that raised it, here through okstop.
						ok.setOnClickListener(new OnClickListener() {

							@Override
							public void onClick(View v) {

								dailog.dismiss();
								okstop();

							}
						});

						// This must run before okstop, because okstop increments count and the
						// dialog's correct answer is read from text[count].
						wrongDailog();

						dailog.show();
					}
				}
				// Returning false leaves the action unconsumed, so the system's default handling
				// of the key or IME action still runs.
				return false;
			}
		});
		edit2.setOnEditorActionListener(new OnEditorActionListener() {

			@Override
			public boolean onEditorAction(TextView v, int actionId,
					KeyEvent event) {

				if (((event != null && event.getAction() == KeyEvent.ACTION_DOWN && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) || (actionId == EditorInfo.IME_ACTION_DONE))) {

					if (edit2.getText().toString().equalsIgnoreCase(text[count])) {

						edit2.setVisibility(View.GONE);
						anst2.setVisibility(View.VISIBLE);
						anst2.setText(text[count]);
						anst2.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
						playsong1();

						++count;
						btn3.setVisibility(View.INVISIBLE);
						btn4.setVisibility(View.INVISIBLE);
						edit3.requestFocus();

						handler.postDelayed(new Runnable() {

							@Override
							public void run() {

								l2.setVisibility(View.INVISIBLE);
								l3.setVisibility(View.VISIBLE);
							}
						}, 2500);
					} else if (edit2.getText().toString()
							.equalsIgnoreCase(text[count])) {

						edit2.setVisibility(View.GONE);
						anst2.setVisibility(View.VISIBLE);
						anst2.setText(text[count]);
						anst2.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
						playsong1();

						++count;
						btn3.setVisibility(View.INVISIBLE);
						btn4.setVisibility(View.INVISIBLE);
						edit3.requestFocus();

						handler.postDelayed(new Runnable() {

							@Override
							public void run() {

								l2.setVisibility(View.INVISIBLE);
								l3.setVisibility(View.VISIBLE);
							}
						}, 2500);

					} else if (edit2.getText().toString()
							.equalsIgnoreCase(hint[count])) {

						// Matching the hint spelling still displays text[count], so the accented
						// form appears even when the learner typed "is".
						edit2.setVisibility(View.GONE);
						anst2.setVisibility(View.VISIBLE);
						anst2.setText(text[count]);
						anst2.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
						playsong1();

						++count;
						btn3.setVisibility(View.INVISIBLE);
						btn4.setVisibility(View.INVISIBLE);
						edit3.requestFocus();

						handler.postDelayed(new Runnable() {

							@Override
							public void run() {

								l2.setVisibility(View.INVISIBLE);
								l3.setVisibility(View.VISIBLE);
							}
						}, 2500);

					} else {

						// Rebinds OK to okstop1 so the dialog completes the second row.
						ok.setOnClickListener(new OnClickListener() {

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
			public boolean onEditorAction(TextView v, int actionId,
					KeyEvent event) {

				if (((event != null) && event.getAction() == KeyEvent.ACTION_DOWN && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER))
						|| (actionId == EditorInfo.IME_ACTION_DONE)) {
					if (edit3.getText().toString().equalsIgnoreCase(text[count])) {

						edit3.setVisibility(View.GONE);
						anst3.setVisibility(View.VISIBLE);
						anst3.setText(text[count]);
						anst3.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
						playsong2();

						++count;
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
					} else if (edit3.getText().toString()
							.equalsIgnoreCase(text[count])) {

						edit3.setVisibility(View.GONE);
						anst3.setVisibility(View.VISIBLE);
						anst3.setText(text[count]);
						anst3.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
						playsong2();

						++count;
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

						// Rebinds OK to okstop2 so the dialog completes the last row and schedules
						// the finish.
						ok.setOnClickListener(new OnClickListener() {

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
	 * Completes the first row after the wrong-answer dialog is dismissed, doing exactly what a
	 * correct typed answer does. A wrong answer therefore still shows the correct word, plays the
	 * clip and moves the exercise forward.
	 */
	private void okstop() {

		edit1.setVisibility(View.GONE);
		anst1.setVisibility(View.VISIBLE);
		anst1.setText(text[count]);
		anst1.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
		playsong();

		++count;
		btn1.setVisibility(View.INVISIBLE);
		btn2.setVisibility(View.INVISIBLE);
		edit2.requestFocus();

		handler.postDelayed(new Runnable() {

			@Override
			public void run() {

				l1.setVisibility(View.INVISIBLE);
				l2.setVisibility(View.VISIBLE);
			}
		}, 2500);

	}

	/**
	 * Completes the second row the same way, revealing l3 after 2500 ms.
	 */
	private void okstop1() {

		edit2.setVisibility(View.GONE);
		anst2.setVisibility(View.VISIBLE);
		anst2.setText(text[count]);
		anst2.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
		playsong1();

		++count;
		btn3.setVisibility(View.INVISIBLE);
		btn4.setVisibility(View.INVISIBLE);
		edit3.requestFocus();

		handler.postDelayed(new Runnable() {

			@Override
			public void run() {

				l2.setVisibility(View.INVISIBLE);
				l3.setVisibility(View.VISIBLE);
			}
		}, 2500);

	}

	/**
	 * Completes the last row and, after 5000 ms, finishes if count has reached 3.
	 */
	private void okstop2() {

		edit3.setVisibility(View.GONE);
		anst3.setVisibility(View.VISIBLE);
		anst3.setText(text[count]);
		anst3.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
		playsong2();

		++count;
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
	 * Only fills the dialog's texts; the caller shows the dialog. The correct answer is trimmed
	 * before display.
	 */
	private void wrongDailog() {

		dtext_one.setText("Sorry, this answer is not correct.");

		dtext_two.setText("Correct answer: " + text[count].toString().trim());

	}

	/**
	 * Releasing first means at most one MediaPlayer is held, and a clip started by an earlier row
	 * stops. The path is built as external storage, then Lingosmio, the media folder, the chapter
	 * name and sound[0] plus ".mp3".
	 */
	private void playsong() {
		releasePlayer();
		mediaplayer = MediaPlayer.create(
				Chapter9a_external7_2.this,
				Uri.parse(Environment.getExternalStorageDirectory()
						+ "/Lingosmio/"
						+ UserInfoConstants.mediaContainingFolderName + "/"
						+ UserInfoConstants.chapterName + "/" + sound[0]
						+ ".mp3"));
		// MediaPlayer.create returns null when the file is missing or cannot be prepared. In that
		// case playback is skipped and the row still advances.
		if (mediaplayer != null) {
			mediaplayer.setVolume(100, 100);
			mediaplayer.start();
		}
	}

	/**
	 * Nulling the field makes a second call do nothing, so the play methods and onDestroy can call
	 * this at any time.
	 */
	private void releasePlayer() {
		if (mediaplayer != null) {
			mediaplayer.release();
			mediaplayer = null;
		}
	}

	/**
	 * Same as playsong but plays the clip named by sound[1].
	 */
	private void playsong1() {
		releasePlayer();
		mediaplayer = MediaPlayer.create(
				Chapter9a_external7_2.this,
				Uri.parse(Environment.getExternalStorageDirectory()
						+ "/Lingosmio/"
						+ UserInfoConstants.mediaContainingFolderName + "/"
						+ UserInfoConstants.chapterName + "/" + sound[1]
						+ ".mp3"));
		if (mediaplayer != null) {
			mediaplayer.setVolume(100, 100);
			mediaplayer.start();
		}
	}

	/**
	 * Same as playsong but plays the clip named by sound[2].
	 */
	private void playsong2() {
		releasePlayer();
		mediaplayer = MediaPlayer.create(
				Chapter9a_external7_2.this,
				Uri.parse(Environment.getExternalStorageDirectory()
						+ "/Lingosmio/"
						+ UserInfoConstants.mediaContainingFolderName + "/"
						+ UserInfoConstants.chapterName + "/" + sound[2]
						+ ".mp3"));
		if (mediaplayer != null) {
			mediaplayer.setVolume(100, 100);
			mediaplayer.start();
		}
	}

	@Override
	public void onBackPressed() {
		// Back does not close the activity directly; the handler and the current player are passed
		// to the exit dialog instead.
		Exit_Confirmation_Dialog.showNetworkAlert(
				Chapter9a_external7_2.this, handler, mediaplayer);
	}

	@Override
	protected void onDestroy() {
		// Frees the player before the activity is torn down so its clip does not keep playing
		// afterwards.
		releasePlayer();
		super.onDestroy();
	}

}
