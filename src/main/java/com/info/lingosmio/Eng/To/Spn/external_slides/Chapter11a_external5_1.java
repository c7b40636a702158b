/*
 * Runs one chapter slide where the learner fills in four blanks in turn, each on its own panel (l1
 * to l4), with one panel meant to be shown at a time. The shared counter count is both the number
 * of finished blanks and the index into text. Every path that finishes a blank must increment it
 * exactly once before the next blank is judged. A blank finishes by a correct Enter or Done, by
 * its reveal button where it has one, or by accepting the wrong-answer dialog, which runs the
 * matching okstop method. Each of these plays that blank's clip and posts a delayed step through
 * handler. When count reaches 4 after the fourth blank, the activity opens Chapter11a_external5_2
 * and closes itself.
 */
package com.info.lingosmio.Eng.To.Spn.external_slides;

import android.app.ActionBar;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Paint;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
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

import com.info.lingosmio.R;
import com.info.lingosmio.constants.UserInfoConstants;
import com.info.lingosmio.helper.Exit_Confirmation_Dialog;
import com.info.lingosmio.helper.TextTranslationAccordingLangToLang;

import java.util.HashMap;

public class Chapter11a_external5_1 extends Activity {
	/**
	 * Expected answers, read at index count, so the blank being asked is text[count]. The order
	 * here must match the order of the four panels.
	 */
	String text[] = { "o", "a", "os", "as" };
	String hint[] = { "o", "a", "os", "as" };
	String ltext[] = { "Alt", "Guap", "Ric",  };
	/**
	 * Base names of the clips for blanks one to four. playsong to playsong3 each use a fixed index
	 * 0 to 3 and append .mp3.
	 */
	String sound[] = { "11.6", "11.7", "11.8", "11.9" };
	MediaPlayer mediaplayer;
	Animation ani1, ani2;
	Button btn1, btn2, btn3, btn4, btn5, btn6;
	TextView text1, anst1, anst2, anst3, anst4, lt1, lt2, lt3, lt4,
			dtext_one, dtext_two;
	/**
	 * count runs from 0 to 4 and is the value the last step checks before moving on. counthint
	 * goes up once per hint button press.
	 */
	int count = 0, counthint = 0;
	EditText edit1, edit2, edit3, edit4;
	LinearLayout l1, l2, l3, l4;
	/**
	 * Runs the delayed panel swaps and the final navigation on the thread that built the activity,
	 * the UI thread, so the runnables may touch views.
	 */
	android.os.Handler handler = new android.os.Handler();
	/**
	 * One dialog serves every wrong answer. wrongDailog rewrites its texts, and its OK listener is
	 * replaced for each blank before each show.
	 */
	Dialog dailog;
	Button ok;
	/**
	 * Labels in the learner's chosen language, looked up by key. Only the Chapter key is used
	 * here.
	 */
	private HashMap<String, String> hmap_TextTranslation;

	// chapter progress
	ProgressBar chapter_progress;
	TextView textView_chapProgress_per;
	/** End chapter progress variable  */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.chapter11a_external5_1);
		
		 hmap_TextTranslation = new TextTranslationAccordingLangToLang().getText(UserInfoConstants.str_learnLang);
		
		ActionBar mActionBar = getActionBar();
	     mActionBar.setDisplayShowTitleEnabled(true);
	     mActionBar.setTitle("           " + hmap_TextTranslation.get("Chapter") + " " + UserInfoConstants.origionalChapterName);

		edit1 = (EditText) findViewById(R.id.editText1);
		edit2 = (EditText) findViewById(R.id.editText2);
		edit3 = (EditText) findViewById(R.id.editText3);
		edit4 = (EditText) findViewById(R.id.editText4);
		l1 = (LinearLayout) findViewById(R.id.layout1);
		l2 = (LinearLayout) findViewById(R.id.layout2);
		l3 = (LinearLayout) findViewById(R.id.layout3);
		l4 = (LinearLayout) findViewById(R.id.layout4);
		// All four panels start hidden. Panel 1 is made visible further down once the other views
		// are bound.
		l1.setVisibility(View.INVISIBLE);
		l2.setVisibility(View.INVISIBLE);
		l3.setVisibility(View.INVISIBLE);
		l4.setVisibility(View.INVISIBLE);
		
		/** Initialize chapter progress */
		chapter_progress = (ProgressBar)findViewById(R.id.chapter_progress_bar);
		textView_chapProgress_per = (TextView)findViewById(R.id.progress_percent);
		// Counts this slide toward chapter progress only on a fresh start, so a recreation with
		// saved state does not count it twice.
		if(savedInstanceState==null)
			++UserInfoConstants.slideCountForChapterProgress;
		// Guards against dividing by zero when the total is 0. The percent uses integer division:
		// with 3 of 12 slides, 3 * 100 / 12 gives 25, shown as 25%.
		if(UserInfoConstants.totalSlideForChapterProgress != 0) {
		chapter_progress.setProgress(UserInfoConstants.slideCountForChapterProgress * 100 / UserInfoConstants.totalSlideForChapterProgress);	
		textView_chapProgress_per.setText((UserInfoConstants.slideCountForChapterProgress * 100 / UserInfoConstants.totalSlideForChapterProgress) + "%");	
		}	
		/** End Initialize chapter progress */
		
		ani1 = AnimationUtils.loadAnimation(getApplicationContext(),
				R.anim.fedinn);
		ani2 = AnimationUtils.loadAnimation(getApplicationContext(),
				R.anim.fed_out);
		dailog = new Dialog(this);

		// Must come before the dialog's setContentView, because window features can't be requested
		// once content is set.
		dailog.requestWindowFeature(Window.FEATURE_NO_TITLE);

		dailog.setContentView(R.layout.massagedailog);
		dtext_one = (TextView) dailog.findViewById(R.id.dtxt_one);
		dtext_two = (TextView) dailog.findViewById(R.id.dtext_two);
		ok = (Button) dailog.findViewById(R.id.btndialogok);
		text1 = (TextView) findViewById(R.id.textView2);

		lt1 = (TextView) findViewById(R.id.textView13);
		lt2 = (TextView) findViewById(R.id.textView14);
		lt3 = (TextView) findViewById(R.id.textView15);
		lt4 = (TextView) findViewById(R.id.textView44);

		btn1 = (Button) findViewById(R.id.button1);
		btn2 = (Button) findViewById(R.id.button2);
		btn3 = (Button) findViewById(R.id.button3);
		btn4 = (Button) findViewById(R.id.button4);
		btn5 = (Button) findViewById(R.id.button5);
		btn6 = (Button) findViewById(R.id.button6);

		anst1 = (TextView) findViewById(R.id.textanswer1);
		anst2 = (TextView) findViewById(R.id.textanswer2);
		anst3 = (TextView) findViewById(R.id.textanswer3);
		anst4 = (TextView) findViewById(R.id.textanswer4);

		// Hint labels stay hidden until their hint button is pressed.
		lt1.setVisibility(View.INVISIBLE);
		lt2.setVisibility(View.INVISIBLE);
		lt3.setVisibility(View.INVISIBLE);
		lt4.setVisibility(View.INVISIBLE);

		l1.setVisibility(View.VISIBLE);

		btn1.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Reveal button for blank 1 fills the field with text[count], which is text[0] on
				// the first blank, and locks it against further typing.
				edit1.setText(text[count]);
				edit1.setEnabled(false);
				playsong();
				// Advancing count here moves the expected answer to text[1] for blank 2.
				count++;

				btn1.setVisibility(View.INVISIBLE);
				btn2.setVisibility(View.INVISIBLE);
				edit2.requestFocus();
				// The 2.5 second delay leaves the answer on screen while the clip plays, then
				// swaps panel 1 for panel 2.
				handler.postDelayed(new Runnable() {
							public void run() {
								l1.setVisibility(View.INVISIBLE);
								l2.setVisibility(View.VISIBLE);
							}
						}, 2500);
			}
		});

		btn3.setOnClickListener(new OnClickListener() {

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
							public void run() {
								l2.setVisibility(View.INVISIBLE);
								l3.setVisibility(View.VISIBLE);
							}
						}, 2500);
			}
		});

		btn5.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				edit3.setText(text[count]);
				edit3.setEnabled(false);
				playsong2();
				count++;

				btn5.setVisibility(View.INVISIBLE);
				btn6.setVisibility(View.INVISIBLE);
				edit4.requestFocus();
				handler.postDelayed(new Runnable() {
					public void run() {
						// Shows panel 4 so the last field is still asked.
						l3.setVisibility(View.INVISIBLE);
						l4.setVisibility(View.VISIBLE);
					}
				}, 5000);
			}
		});

		// Each hint button shows the hint for the field it belongs to.
		btn2.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Uses the fixed hint[0] rather than count, so this button shows the first blank's
				// hint whatever count holds.
				lt1.setVisibility(v.VISIBLE);
				lt1.setText(hint[0]);
				counthint++;
			}
		});

		btn4.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				lt2.setVisibility(v.VISIBLE);
				lt2.setText(hint[1]);
				counthint++;

			}
		});

		btn6.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				lt3.setVisibility(v.VISIBLE);
				lt3.setText(hint[2]);
				counthint++;
			}
		});

		// Fires on the hardware Enter key or the keyboard Done action. event is null for many soft
		// keyboard actions, hence the null check before reading its key code.
		edit1.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId,
					KeyEvent event) {
				if ((event != null && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER))
						|| (actionId == EditorInfo.IME_ACTION_DONE)) {
					// The match ignores case, so typing "O" for the expected "o" counts as
					// correct. Spaces are not trimmed, so "o " goes to the wrong-answer branch.
					if (edit1.getText().toString()
							.equalsIgnoreCase(text[count])
							&& edit1.getText().toString()
									.equalsIgnoreCase(text[count])) {
						// A correct answer swaps the field for an underlined label, then takes the
						// same steps as okstop.
						edit1.setVisibility(View.GONE);
						anst1.setVisibility(View.VISIBLE);
						anst1.setText(text[count]);
						anst1.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);

						playsong();
						count++;

						btn1.setVisibility(View.INVISIBLE);
						btn2.setVisibility(View.INVISIBLE);
						edit2.requestFocus();
						handler.postDelayed(new Runnable() {
									public void run() {
										l1.setVisibility(View.INVISIBLE);
										l2.setVisibility(View.VISIBLE);
									}
								}, 2500);

					} else {

						// The listener is set again on every wrong try so that OK finishes this
						// blank through okstop, since the dialog is shared by all four blanks.
						ok.setOnClickListener(new OnClickListener() {

							@Override
							public void onClick(View v) {
								dailog.dismiss();

								okstop();

							}
						});
						// wrongDailog reads text[count] before the dialog shows, so count must not
						// change between here and the OK press.
						wrongDailog();
						dailog.show();

					}

				}
				// Returning false leaves the event unconsumed, so the keyboard's default handling
				// for the action still runs.
				return false;
			}
		});

		edit2.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId,
					KeyEvent event) {
				if ((event != null && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER))
						|| (actionId == EditorInfo.IME_ACTION_DONE)) {
					if (edit2.getText().toString()
							.equalsIgnoreCase(text[count])
							&& edit2.getText().toString()
									.equalsIgnoreCase(text[count])) {
						edit2.setVisibility(View.GONE);
						anst2.setVisibility(View.VISIBLE);
						anst2.setText(text[count]);
						anst2.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
						playsong1();
						count++;

						btn3.setVisibility(View.INVISIBLE);
						btn4.setVisibility(View.INVISIBLE);
						edit3.requestFocus();
						handler.postDelayed(new Runnable() {
									public void run() {
										l2.setVisibility(View.INVISIBLE);
										l3.setVisibility(View.VISIBLE);
									}
								}, 2500);

					} else {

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
		edit3.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId,
					KeyEvent event) {
				if ((event != null && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER))
						|| (actionId == EditorInfo.IME_ACTION_DONE)) {
					if (edit3.getText().toString()
							.equalsIgnoreCase(text[count])
							&& edit3.getText().toString()
									.equalsIgnoreCase(text[count])) {
						edit3.setVisibility(View.GONE);
						anst3.setVisibility(View.VISIBLE);
						anst3.setText(text[count]);
						anst3.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
						playsong2();
						count++;

						btn5.setVisibility(View.INVISIBLE);
						btn6.setVisibility(View.INVISIBLE);

						handler.postDelayed(new Runnable() {
									public void run() {
										l3.setVisibility(View.INVISIBLE);
										l4.setVisibility(View.VISIBLE);
									}
								}, 5000);

					} else {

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
		edit4.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId,
					KeyEvent event) {
				if ((event != null && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER))
						|| (actionId == EditorInfo.IME_ACTION_DONE)) {
					if (edit4.getText().toString()
							.equalsIgnoreCase(text[count])
							&& edit4.getText().toString()
									.equalsIgnoreCase(text[count])) {
						edit4.setVisibility(View.GONE);
						anst4.setVisibility(View.VISIBLE);
						anst4.setText(text[count]);
						anst4.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
						playsong3();
						count++;

						// Waits 3 seconds so the last clip can be heard, then moves on only if
						// count shows all four blanks done.
						handler.postDelayed(new Runnable() {
									public void run() {
										l3.setVisibility(View.INVISIBLE);
										l4.setVisibility(View.VISIBLE);
										// count is 4 only after each blank's finishing step has
										// run once. finish() removes this slide so Back from the
										// next one doesn't return here.
										if (count == 4) {
											Intent in = new Intent(
													getApplicationContext(),
													Chapter11a_external5_2.class);
											startActivity(in);
											finish();
										}
									
									}
								}, 3000);

					} else {

						ok.setOnClickListener(new OnClickListener() {

							@Override
							public void onClick(View v) {
								dailog.dismiss();

								okstop3();

							}
						});
						wrongDailog();
						dailog.show();

					}

				}
				return false;
			}
		});

	}// end of oncreate method

	/**
	 * Finishes blank 1 after the wrong-answer dialog is closed, with the same steps as a correct
	 * answer: the correct text is shown underlined, the clip plays and count moves from 0 to 1.
	 */
	private void okstop() {
		edit1.setVisibility(View.GONE);
		anst1.setVisibility(View.VISIBLE);
		anst1.setText(text[count]);
		anst1.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
		playsong();
		count++;

		btn1.setVisibility(View.INVISIBLE);
		btn2.setVisibility(View.INVISIBLE);
		edit2.requestFocus();
		handler.postDelayed(new Runnable() {
					public void run() {
						l1.setVisibility(View.INVISIBLE);
						l2.setVisibility(View.VISIBLE);
					}
				}, 2500);
	}

	/**
	 * Same as okstop for blank 2, and count goes from 1 to 2.
	 */
	private void okstop1() {
		edit2.setVisibility(View.GONE);
		anst2.setVisibility(View.VISIBLE);
		anst2.setText(text[count]);
		anst2.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
		playsong1();
		count++;

		btn3.setVisibility(View.INVISIBLE);
		btn4.setVisibility(View.INVISIBLE);
		edit3.requestFocus();
		handler.postDelayed(new Runnable() {
			public void run() {
				l2.setVisibility(View.INVISIBLE);
				l3.setVisibility(View.VISIBLE);
			}
		}, 2500);

	}

	/**
	 * Same for blank 3, with a 2.5 second panel swap, and count goes from 2 to 3.
	 */
	private void okstop2() {
		edit3.setVisibility(View.GONE);
		anst3.setVisibility(View.VISIBLE);
		anst3.setText(text[count]);
		anst3.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
		playsong2();
		count++;

		btn5.setVisibility(View.INVISIBLE);
		btn6.setVisibility(View.INVISIBLE);
		edit4.requestFocus();
		handler.postDelayed(new Runnable() {
			public void run() {
				l3.setVisibility(View.INVISIBLE);
				l4.setVisibility(View.VISIBLE);
			}
		}, 2500);

	}

	/**
	 * Last blank: there is no panel swap, only the delayed check that moves on to the next slide
	 * once count reaches 4.
	 */
	private void okstop3() {
		edit4.setVisibility(View.GONE);
		anst4.setVisibility(View.VISIBLE);
		anst4.setText(text[count]);
		anst4.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
		playsong3();
		count++;

		handler.postDelayed(new Runnable() {
			public void run() {
				if (count == 4) {
					Intent in = new Intent(
							getApplicationContext(), Chapter11a_external5_2.class);
					startActivity(in);
					finish();
				}

			}
		}, 3000);

	}

	/**
	 * Fills the shared dialog for the blank at index count. trim drops surrounding spaces from the
	 * shown answer.
	 */
	private void wrongDailog() {
		 dtext_one.setText("Sorry, this answer is not correct.");
		 dtext_two.setText("Correct answer: " + text[count].toString().trim());

	}

	/**
	 * Releases any earlier player first so at most one is held, then loads the clip from external
	 * storage under Lingosmio, the media folder and the chapter folder. MediaPlayer.create returns
	 * null when the file can't be prepared, so playback is skipped instead of crashing when the
	 * file is absent.
	 */
	private void playsong() {
		if (mediaplayer != null) {
			mediaplayer.release();
		}
		mediaplayer = MediaPlayer.create(Chapter11a_external5_1.this, Uri.parse(Environment
				.getExternalStorageDirectory()
				+ "/Lingosmio"
				+ "/"
				+ UserInfoConstants.mediaContainingFolderName
				+ "/"
				+ UserInfoConstants.chapterName + "/" + sound[0] + ".mp3"));
		if (mediaplayer != null) {
			mediaplayer.setVolume(100, 100);
			mediaplayer.start();
		}

	}

	/**
	 * Same as playsong but plays sound[1].
	 */
	private void playsong1() {
		if (mediaplayer != null) {
			mediaplayer.release();
		}
		mediaplayer = MediaPlayer.create(Chapter11a_external5_1.this, Uri.parse(Environment
				.getExternalStorageDirectory()
				+ "/Lingosmio"
				+ "/"
				+ UserInfoConstants.mediaContainingFolderName
				+ "/"
				+ UserInfoConstants.chapterName + "/" + sound[1] + ".mp3"));
		if (mediaplayer != null) {
			mediaplayer.setVolume(100, 100);
			mediaplayer.start();
		}

	}

	/**
	 * Same as playsong but plays sound[2].
	 */
	private void playsong2() {
		if (mediaplayer != null) {
			mediaplayer.release();
		}
		mediaplayer = MediaPlayer.create(Chapter11a_external5_1.this, Uri.parse(Environment
				.getExternalStorageDirectory()
				+ "/Lingosmio"
				+ "/"
				+ UserInfoConstants.mediaContainingFolderName
				+ "/"
				+ UserInfoConstants.chapterName + "/" + sound[2] + ".mp3"));
		if (mediaplayer != null) {
			mediaplayer.setVolume(100, 100);
			mediaplayer.start();
		}

	}

	/**
	 * Same as playsong but plays sound[3].
	 */
	private void playsong3() {
		if (mediaplayer != null) {
			mediaplayer.release();
		}
		mediaplayer = MediaPlayer.create(Chapter11a_external5_1.this, Uri.parse(Environment
				.getExternalStorageDirectory()
				+ "/Lingosmio"
				+ "/"
				+ UserInfoConstants.mediaContainingFolderName
				+ "/"
				+ UserInfoConstants.chapterName + "/" + sound[3] + ".mp3"));
		if (mediaplayer != null) {
			mediaplayer.setVolume(100, 100);
			mediaplayer.start();
		}

	}

	/**
	 * Frees the player's native resources when the activity is destroyed, and clears the field so
	 * later null checks treat it as gone.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (mediaplayer != null) {
			mediaplayer.release();
			mediaplayer = null;
		}
	}

	  /**
	   * Instead of leaving at once, hands the decision to Exit_Confirmation_Dialog with the
	   * handler and the current player, which is null if no clip has played yet.
	   */
	  @Override
	public void onBackPressed() {

			  Exit_Confirmation_Dialog.showNetworkAlert( Chapter11a_external5_1.this, handler, mediaplayer);

	  }
}
