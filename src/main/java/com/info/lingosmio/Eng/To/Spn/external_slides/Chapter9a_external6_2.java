/*
 * Runs one fill-in-the-blank slide with three rows shown one at a time, where the learner types a
 * word ending, taps to reveal it, or taps for a hint. A shared counter, count, holds the current
 * row's index into the text, hint and sound arrays. Each path that finishes a row (correct typing,
 * the reveal button, or OK on the wrong-answer dialog) plays that row's clip, increments count
 * and, after 2.5 seconds, swaps the visible row for the next. Finishing the third row waits 5
 * seconds, then opens Chapter9a_external7_1 and closes this screen.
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

public class Chapter9a_external6_2 extends Activity {
	LinearLayout l1, l2, l3;
	/**
	 * Per-row tables indexed by count: text is the answer shown and accepted, hint is a second
	 * accepted spelling (row 2 also takes "is" for "ís"), and sound names each row's clip file
	 * without its extension.
	 */
	String[] text = { "imos", "ís", "en" },
			hint = { "imos", "is", "en" },
			ltext = { "Alt", "Guap", "Ric" },
			sound = { "9.22", "9.23",
					"9.29" };
	TextView text1, lt1, lt2, lt3, lt4, anst1, anst2, anst3;
	EditText edit1, edit2, edit3;
	Button btn1, btn2, btn3, btn4, btn5, btn6, ok;
	Animation ani1, ani2;
	/**
	 * One dialog is built in onCreate and reused for every wrong answer; its OK listener is
	 * replaced each time so that it finishes the row that failed.
	 */
	Dialog dailog;
	TextView dtext_one, dtext_two;
	MediaPlayer mediaplayer;
	/**
	 * count is the row in progress, from 0 up to 3 once all rows are done; every row's code reads
	 * text[count], so rows must finish in order. counthint is only incremented by the hint buttons
	 * here.
	 */
	int count = 0, counthint = 0;
	ProgressBar chapter_progress;
	TextView textView_chapProgress_per;
	/**
	 * Created while the activity is constructed on the UI thread, so the delayed row swaps and the
	 * final navigation run back on that thread.
	 */
	Handler handler= new Handler();
////////////////////////////////////////language Implementation Start///////////////////
	private HashMap<String, String>hmap_TextTranslation;
///////////////////////////////////////language Implementation End///////////////////
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.chapter9a_external6_2);
////////////////////////////////////////language Implementation Start///////////////////
   		hmap_TextTranslation=new TextTranslationAccordingLangToLang().getText(UserInfoConstants.str_learnLang);
   		ActionBar  mActionBar = getActionBar();
		   mActionBar.setDisplayShowTitleEnabled(true);
		   mActionBar.setTitle("           "+hmap_TextTranslation.get("Chapter")+" "+UserInfoConstants.origionalChapterName);

////////////////////////////////////////language Implementation End///////////////////
		edit1 = (EditText) findViewById(R.id.editText1);
		edit2 = (EditText) findViewById(R.id.editText2);
		edit3 = (EditText) findViewById(R.id.editText3);
		l1 = (LinearLayout) findViewById(R.id.layout1);
		l2 = (LinearLayout) findViewById(R.id.layout2);
		l3 = (LinearLayout) findViewById(R.id.layout3);
		// All rows start hidden; only the first is made visible again below, once the views are
		// found.
		l1.setVisibility(View.INVISIBLE);
		l2.setVisibility(View.INVISIBLE);
		l3.setVisibility(View.INVISIBLE);
		ani1 = AnimationUtils.loadAnimation(getApplicationContext(),
				R.anim.fedinn);
		ani2 = AnimationUtils.loadAnimation(getApplicationContext(),
				R.anim.fed_out);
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
		// Hint labels stay hidden until their hint button is tapped.
		lt1.setVisibility(View.INVISIBLE);
		lt2.setVisibility(View.INVISIBLE);
		lt3.setVisibility(View.INVISIBLE);
		l1.setVisibility(View.VISIBLE);
		// the chapter progressbar and it's logic
		chapter_progress = (ProgressBar) findViewById(R.id.chapter_progress_bar);
		textView_chapProgress_per = (TextView) findViewById(R.id.progress_percent);
		// This runs on a fresh onCreate, not a re-creation, and counts this slide toward the chapter total.
		if(savedInstanceState==null)
			UserInfoConstants.slideCountForChapterProgress++;
		// Guarded because the total may still be 0. The percentage uses integer division, e.g.
		// slide 2 of 3 gives 200/3 = 66%.
		if (UserInfoConstants.totalSlideForChapterProgress != 0) {
			chapter_progress
					.setProgress((UserInfoConstants.slideCountForChapterProgress * 100)
							/ UserInfoConstants.totalSlideForChapterProgress);
			textView_chapProgress_per
					.setText((UserInfoConstants.slideCountForChapterProgress
							* 100 / UserInfoConstants.totalSlideForChapterProgress)
							+ "%");
		}
		// Reveals row 1 by writing the answer into the field instead of having it typed. The
		// editor listener is detached first so this text cannot be submitted again, then the row
		// advances as on a correct answer, though the field stays in place rather than being
		// swapped for the underlined label.
		btn1.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				edit1.setOnEditorActionListener(null);
				edit1.setText(text[count]);
				playsong();
				count++;
				btn1.setVisibility(View.INVISIBLE);
				btn2.setVisibility(View.INVISIBLE);
				edit2.requestFocus();
				// After 2500 ms row 1 is hidden and row 2 shown; edit2 already has focus from the
				// line above.
				handler.postDelayed(new Runnable() {
				    public void run() {
				    	l1.setVisibility(View.INVISIBLE);
						l2.setVisibility(View.VISIBLE);
				    }
				}, 2500);
				
			}
		});
		// Same reveal flow for row 2, relying on count being 1 at this point.
		btn3.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				edit2.setOnEditorActionListener(null);
				edit2.setText(text[count]);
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
		// Row 3 reveal; the clip plays and the screen moves on only after a 5000 ms delay.
		btn5.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				edit3.setOnEditorActionListener(null);
				edit3.setText(text[count]);
				playsong2();
				count++;
				btn5.setVisibility(View.INVISIBLE);
				btn6.setVisibility(View.INVISIBLE);
				handler.postDelayed(new Runnable() {
				    public void run() {
				    	// Navigation happens only once count has reached 3, meaning rows 1 and 2
				    	// also incremented it; finish() closes this slide so Back does not return
				    	// to it.
				    	if (count == 3) {
							Intent in = new Intent(getApplicationContext(),
									Chapter9a_external7_1.class);
							startActivity(in);
							finish();
						}
				    }
				}, 5000);
				
			}
		});
		btn2.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				lt1.setVisibility(View.VISIBLE);
				// The hint label always shows this row's word, text[0], however many hints have
				// been tapped so far.
				lt1.setText(text[0]);
				counthint++;
			}
		});
		// Shows text[1] in row 2's hint label; like the other hint buttons it changes neither
		// count nor the visible row.
		btn4.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				lt2.setVisibility(View.VISIBLE);
				lt2.setText(text[1]);
				counthint++;
			}
		});
		btn6.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				lt3.setVisibility(View.VISIBLE);
				lt3.setText(text[2]);
				counthint++;
			}
		});
		// Submits row 1 on a hardware Enter key-down or the keyboard's Done action; other actions
		// do nothing. Returning false leaves the event unconsumed in every case.
		edit1.setOnEditorActionListener(new OnEditorActionListener() {

			@Override
			public boolean onEditorAction(TextView v, int actionId,
					KeyEvent event) {
				if ((event != null && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER) && event.getAction() == KeyEvent.ACTION_DOWN)
						|| (actionId == EditorInfo.IME_ACTION_DONE)) {
					// Case-insensitive match against the row's answer or its alternate spelling,
					// so "IMOS" passes. On success the field is replaced by the underlined answer
					// and the row advances.
					if ((edit1.getText().toString().equalsIgnoreCase(text[count]))
							|| (edit1.getText().toString()
									.equalsIgnoreCase(text[count]))
							|| (edit1.getText().toString()
									.equalsIgnoreCase(hint[count]))) {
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
						// On a wrong answer, the dialog shows the correct one and its OK button
						// completes the row through okstop, so the row finishes either way.
						ok.setOnClickListener(new OnClickListener() {

							@Override
							public void onClick(View v) {
								dailog.dismiss();
								okstop();
							}
						});
						// Runs before count changes, so the dialog names this row's answer.
						wrongDailog();
						dailog.show();
					}

				}
				return false;
			}
		});

		// Row 2 submission, with the same rules as row 1, count expected to be 1, and okstop1 as
		// the wrong-answer path.
		edit2.setOnEditorActionListener(new OnEditorActionListener() {

			@Override
			public boolean onEditorAction(TextView v, int actionId,
					KeyEvent event) {
				if ((event != null && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER) && event.getAction() == KeyEvent.ACTION_DOWN)
						|| (actionId == EditorInfo.IME_ACTION_DONE)) {
					if ((edit2.getText().toString().equalsIgnoreCase(text[count]))
							|| (edit2.getText().toString()
									.equalsIgnoreCase(text[count]))
							|| (edit2.getText().toString()
									.equalsIgnoreCase(hint[count]))) {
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

		// Row 3 submission; success, or OK on the dialog through okstop2, leads to the 5000 ms
		// delayed move to the next slide.
		edit3.setOnEditorActionListener(new OnEditorActionListener() {

			@Override
			public boolean onEditorAction(TextView v, int actionId,
					KeyEvent event) {
				if ((event != null && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER) && event.getAction() == KeyEvent.ACTION_DOWN)
						|| (actionId == EditorInfo.IME_ACTION_DONE)) {
					if ((edit3.getText().toString().equalsIgnoreCase(text[count]))
							|| (edit3.getText().toString()
									.equalsIgnoreCase(text[count]))
							|| (edit3.getText().toString()
									.equalsIgnoreCase(hint[count]))) {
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
						    	if (count == 3) {
									Intent in = new Intent(getApplicationContext(),
											Chapter9a_external7_1.class);
									startActivity(in);
									finish();
								}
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

	}

	/**
	 * Completes row 1 after a wrong answer is acknowledged, doing the same steps as a correct
	 * submission: underlined answer, clip, count from 0 to 1, then the row swap.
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
	 * Completes row 2 after a wrong answer, taking count from 1 to 2 and revealing row 3 after
	 * 2500 ms.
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
	 * Completes row 3 after a wrong answer; count goes from 2 to 3, which lets the delayed check
	 * open the next slide.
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
		handler.postDelayed(new Runnable() {
		    public void run() {
		    	if (count == 3) {
					Intent in = new Intent(getApplicationContext(),
							Chapter9a_external7_1.class);
					startActivity(in);
					finish();
				}
		    }
		}, 5000);

	}

	/**
	 * Fills the reused dialog with the current row's answer, so it must be called before count is
	 * incremented; at row 2 it shows "Correct answer: ís".
	 */
	private void wrongDailog() {
		dtext_one.setText("Sorry, this answer is not correct.");
		dtext_two.setText("Correct answer: "+text[count].toString().trim());

	}

	/**
	 * Plays row 1's clip from <external storage>/Lingosmio/<media folder>/<chapter>/9.22.mp3,
	 * releasing any clip already held first.
	 */
	private void playsong() {
		releasePlayer();
		mediaplayer = MediaPlayer
				.create(this,
						Uri.parse(Environment.getExternalStorageDirectory()
								+ "/Lingosmio/"+
								UserInfoConstants.mediaContainingFolderName+"/"+
								UserInfoConstants.chapterName
								+ "/" + sound[0] + ".mp3"));
		// MediaPlayer.create returns null when the file cannot be opened, so a missing clip just
		// means no sound.
		if (mediaplayer == null) {
			return;
		}
		mediaplayer.setVolume(100, 100);
		mediaplayer.start();
	}

	/**
	 * Same as playsong, for row 2's clip 9.23.mp3.
	 */
	private void playsong1() {
		releasePlayer();
		mediaplayer = MediaPlayer
				.create(this,
						Uri.parse(Environment.getExternalStorageDirectory()
								+ "/Lingosmio/"+
								UserInfoConstants.mediaContainingFolderName+"/"+
								UserInfoConstants.chapterName
								+ "/" + sound[1] + ".mp3"));
		if (mediaplayer == null) {
			return;
		}
		mediaplayer.setVolume(100, 100);
		mediaplayer.start();
	}

	/**
	 * Same as playsong, for row 3's clip 9.29.mp3.
	 */
	private void playsong2() {
		releasePlayer();
		mediaplayer = MediaPlayer
				.create(this,
						Uri.parse(Environment.getExternalStorageDirectory()
								+ "/Lingosmio/"+
								UserInfoConstants.mediaContainingFolderName+"/"+
								UserInfoConstants.chapterName
								+ "/" + sound[2] + ".mp3"));
		if (mediaplayer == null) {
			return;
		}
		mediaplayer.setVolume(100, 100);
		mediaplayer.start();
	}

	/**
	 * Frees the native player and clears the field so a later call does not release it twice; each
	 * play method calls this first, so at most one player is held.
	 */
	private void releasePlayer() {
		if (mediaplayer != null) {
			mediaplayer.release();
			mediaplayer = null;
		}
	}

	@Override
	protected void onDestroy() {
		// Releasing here also stops a clip still playing when the screen is destroyed.
		releasePlayer();
		super.onDestroy();
	}

	@Override
	public void onBackPressed() {
		// Back does not close the slide directly; the exit dialog helper is given the handler and
		// the current player.
		Exit_Confirmation_Dialog.showNetworkAlert(Chapter9a_external6_2.this,handler,mediaplayer);
	}
}
