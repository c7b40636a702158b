/*
 * Runs a four-row fill-in exercise in which the shared counter count marks the current row and
 * picks its expected word from text. Rows sit in layouts l1 to l4, and only one is shown at a
 * time. A correct Enter/Done entry, a reveal button, or OK on the wrong-answer dialog advances a
 * row: the word is shown, that row's clip plays, count goes up, and a task posted on handler swaps
 * in the next row after a delay. Hint buttons only show a row's word without advancing. Once the
 * fourth row is done and count is 4, the activity starts Chapter11a_external6_2 and finishes, and
 * the single MediaPlayer is released before each new clip and on destroy.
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

import com.info.lingosmio.R;
import com.info.lingosmio.constants.UserInfoConstants;
import com.info.lingosmio.helper.Exit_Confirmation_Dialog;
import com.info.lingosmio.helper.TextTranslationAccordingLangToLang;

import java.util.HashMap;

public class Chapter11a_external6_1 extends Activity {

	/**
	 * One answer field per row; typing the word or confirming the wrong-answer dialog hides the
	 * field (GONE) and shows the matching anst label in its place.
	 */
	EditText edit1,edit2, edit3, edit4;

	TextView text1,lt1,lt2,lt3,lt4,anst1,anst2,anst3,anst4, dtext_one, dtext_two;
	ProgressBar chapter_progress;
	TextView textView_chapProgress_per;
	/**
	 * Expected answers by row, indexed through count: row 1 must match text[0] "o", row 2 text[1]
	 * "a", and so on, with case ignored in the comparison.
	 */
	String text[] = { "o", "a", "os", "as" };

	String hint[] = { "o", "a", "os", "as" };
	
	String ltext[] = { "Alt", "Guap", "Ric" };
	
	
	Animation ani1, ani2;

	/**
	 * Clip names by row; playsong uses sound[0], playsong1 sound[1], playsong2 sound[2] and
	 * playsong3 sound[3], each becoming a file name by appending .mp3.
	 */
	String sound[] = { "11.18", "11.19", "11.20", "11.21" };
	/**
	 * count is both the current row and the index of its expected word; it rises by one per row
	 * advance, and the move to the next activity waits for it to equal 4.
	 */
	int count = 0, counthint = 0;
	Button btn1, btn2, btn3, btn4, btn5, btn6,ok;

	LinearLayout l1, l2, l3, l4;

	/**
	 * At most one player is held at a time, since every playsong variant releases the previous one
	 * before creating a new one.
	 */
	MediaPlayer mediaplayer;
	/**
	 * Main-thread handler that runs the delayed row swaps and the final move to the next activity;
	 * it is also handed to the exit dialog on back.
	 */
	Handler handler = new Handler();
	/**
	 * One wrong-answer dialog is reused by all four rows; its OK listener is replaced on each
	 * wrong answer, so OK always advances the row that was just failed.
	 */
	Dialog dailog;
	
	private HashMap<String,String>  hmap_TextTranslation ;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.chapter11a_external6_1);
		
		// Translation map for the learner's language; only its "Chapter" entry is read here, for
		// the title.
		hmap_TextTranslation = new TextTranslationAccordingLangToLang().getText(UserInfoConstants.str_learnLang);
		

		ActionBar mActionBar = getActionBar();
		 mActionBar.setDisplayShowTitleEnabled(true);
		 // If the map has no "Chapter" key, get returns null and string concatenation puts the
		 // text "null" into the title.
		 mActionBar.setTitle("           "+hmap_TextTranslation.get("Chapter")+" "+ UserInfoConstants.origionalChapterName);
		
		edit1 = (EditText) findViewById(R.id.editText1);
		edit2 = (EditText) findViewById(R.id.editText2);
		edit3 = (EditText) findViewById(R.id.editText3);
		edit4 = (EditText) findViewById(R.id.editText4);

		l1 = (LinearLayout) findViewById(R.id.layout1);
		l2 = (LinearLayout) findViewById(R.id.layout2);
		l3 = (LinearLayout) findViewById(R.id.layout3);
		l4 = (LinearLayout) findViewById(R.id.layout4);
		
		// All rows start hidden; l1 alone is made visible further down, after the other views have
		// been looked up.
		l1.setVisibility(View.INVISIBLE);
		l2.setVisibility(View.INVISIBLE);
		l3.setVisibility(View.INVISIBLE);
		l4.setVisibility(View.INVISIBLE);

				//ProgressBar
				chapter_progress=(ProgressBar) findViewById(R.id.chapter_progress_bar);
				textView_chapProgress_per=(TextView) findViewById(R.id.progress_percent);
				// Counts this slide when the activity is first created.
				if(savedInstanceState==null)
					UserInfoConstants.slideCountForChapterProgress++;
				// Guards the division against a zero total; with 3 of 8 slides counted, 3*100/8 in
				// integer arithmetic gives 37, shown as "37%".
				if(UserInfoConstants.totalSlideForChapterProgress != 0)
				{
					
				chapter_progress.setProgress((UserInfoConstants.slideCountForChapterProgress*100)/UserInfoConstants.totalSlideForChapterProgress);
				textView_chapProgress_per.setText((UserInfoConstants.slideCountForChapterProgress*100)/UserInfoConstants.totalSlideForChapterProgress+"%");
				}

		ani1 = AnimationUtils.loadAnimation(getApplicationContext(),
				R.anim.fedinn);

		ani2 = AnimationUtils.loadAnimation(getApplicationContext(),
				R.anim.fed_out);


		// The dialog's layout and views are set up once here; wrongDailog later changes only its
		// two texts.
		dailog = new Dialog(Chapter11a_external6_1.this);
		dailog.requestWindowFeature(Window.FEATURE_NO_TITLE);
	
		dailog.setContentView(R.layout.massagedailog);
		dtext_one = (TextView) dailog.findViewById(R.id.dtxt_one);
		dtext_two = (TextView) dailog.findViewById(R.id.dtext_two);
ok=(Button)dailog.findViewById(R.id.btndialogok);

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

		// Hint labels stay hidden until their row's hint button is pressed.
		lt1.setVisibility(View.INVISIBLE);
		lt2.setVisibility(View.INVISIBLE);
		lt3.setVisibility(View.INVISIBLE);
		lt4.setVisibility(View.INVISIBLE);

		l1.setVisibility(View.VISIBLE);
		

		// Reveal button for row 1: puts the expected word straight into the field and locks it,
		// then advances the same way a correct answer does, except that the field stays in view
		// instead of being swapped for anst1.
		btn1.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// text[count] is read before count++, so with count 0 the field gets "o" and count
				// becomes 1, ready for row 2.
				edit1.setText(text[count]);
				edit1.setEnabled(false);
				playsong();
				count++;
				btn1.setVisibility(View.INVISIBLE);
				btn2.setVisibility(View.INVISIBLE);
				edit2.requestFocus();
				// The row swap runs 2500 ms later on the main thread, so the filled row stays on
				// screen for that time.
				handler.postDelayed(new Runnable() {

					@Override
					public void run() {

						l1.setVisibility(View.INVISIBLE);
						l2.setVisibility(View.VISIBLE);

					}
				}, 2500);
			}
		});
		// Row 2 counterpart of btn1, playing playsong1 and moving from l2 to l3.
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

					@Override
					public void run() {

						l2.setVisibility(View.INVISIBLE);
						l3.setVisibility(View.VISIBLE);
					}
				}, 2500);
			}
		});

		// Row 3 counterpart; here the swap to l4 waits 5000 ms instead of 2500.
		btn5.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				edit3.setText(text[count]);
				edit3.setEnabled(false);
				playsong2();
				count++;
				btn5.setVisibility(View.INVISIBLE);
				btn6.setVisibility(View.INVISIBLE);

				handler.postDelayed(new Runnable() {

					@Override
					public void run() {
						// Reached after the third row's reveal button; shows the fourth row.
						l3.setVisibility(View.INVISIBLE);
						l4.setVisibility(View.VISIBLE);

					}
				}, 5000);
			}
		});

		// Hint for row 1: shows the word in lt1 but leaves count, the field and the buttons as
		// they are, so the row still has to be answered.
		btn2.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				lt1.setVisibility(View.VISIBLE);
				// Each hint button shows the answer of its own row; counthint only tallies the
				// presses.
				lt1.setText(text[0]);
				counthint++;
			}
		});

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

		// Answer check for row 1, run when the keyboard sends Done or an Enter key event arrives;
		// any other editor action falls through to return false.
		edit1.setOnEditorActionListener(new EditText.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId,
					KeyEvent event) {
				// For soft-keyboard actions event is null, so it is null-checked before its key
				// code is read.
				if (((event != null) && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER))
						|| (actionId == EditorInfo.IME_ACTION_DONE)) {
					
					// Compares the typed text with text[count] ignoring case but not surrounding
					// spaces, so " o" does not match "o".
					if (edit1.getText().toString()
							.equalsIgnoreCase(text[count])||(edit1.getText().toString()
									.equalsIgnoreCase(text[count]))) {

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

							@Override
							public void run() {

								l1.setVisibility(View.INVISIBLE);
								l2.setVisibility(View.VISIBLE);

							}
						}, 2500);

						// Every branch returns false, leaving the action unconsumed so the
						// editor's default handling still runs.
						return false;
					} else {
						// A wrong answer does not advance yet; the listener bound here makes OK
						// call okstop, which shows the answer and advances row 1 just as a correct
						// entry would.
						ok.setOnClickListener(new OnClickListener() {

							@Override
							public void onClick(View v) {
								dailog.dismiss();
								okstop();

							}
						});
						// wrongDailog must run before show so the dialog carries the current row's
						// word, text[count], while count still points at this row.
						wrongDailog();
						dailog.show();
						return false;

					}

				}
				return false;
			}
		});

		// Row 2 check, with the same flow as row 1 but using anst2, playsong1 and okstop1.
		edit2.setOnEditorActionListener(new EditText.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId,
					KeyEvent event) {
				if (((event != null) && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER))
						|| (actionId == EditorInfo.IME_ACTION_DONE)) {
					if (edit2.getText().toString()
							.equalsIgnoreCase(text[count])||(edit2.getText().toString()
									.equalsIgnoreCase(text[count]))) {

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

							@Override
							public void run() {

								l2.setVisibility(View.INVISIBLE);
								l3.setVisibility(View.VISIBLE);

							}
						}, 2500);

						return false;
					}

					else {
						ok.setOnClickListener(new OnClickListener() {

							@Override
							public void onClick(View v) {
								dailog.dismiss();
								okstop1();

							}
						});
						wrongDailog();
						dailog.show();
						return false;
					}

				}
				return false;
			}
		});

		// Row 3 check; its swap to l4 waits 5000 ms.
		edit3.setOnEditorActionListener(new EditText.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId,
					KeyEvent event) {
				if (((event != null) && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER))
						|| (actionId == EditorInfo.IME_ACTION_DONE)) {
					if (edit3.getText().toString()
							.equalsIgnoreCase(text[count])||(edit3.getText().toString()
									.equalsIgnoreCase(text[count]))) {

						edit3.setVisibility(View.GONE);
						anst3.setVisibility(View.VISIBLE);
						anst3.setText(text[count]);
						anst3.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
						
						playsong2();

						count++;
						

						btn5.setVisibility(View.INVISIBLE);
						btn6.setVisibility(View.INVISIBLE);

						handler.postDelayed(new Runnable() {

							@Override
							public void run() {

								l3.setVisibility(View.INVISIBLE);
								l4.setVisibility(View.VISIBLE);

							}
						}, 5000);
						return false;

					}

					else {
						ok.setOnClickListener(new OnClickListener() {

							@Override
							public void onClick(View v) {
								dailog.dismiss();
								okstop2();

							}
						});
						wrongDailog();
						dailog.show();
						return false;
					}

				}
				return false;
			}
		});

		// Row 4 check; instead of showing another row, its delayed task leaves for the next
		// activity.
		edit4.setOnEditorActionListener(new EditText.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId,
					KeyEvent event) {
				if (((event != null) && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER))
						|| (actionId == EditorInfo.IME_ACTION_DONE)) {
					if (edit4.getText().toString()
							.equalsIgnoreCase(text[count])||(edit4.getText().toString()
									.equalsIgnoreCase(text[count]))) {
						edit4.setVisibility(View.GONE);
						anst4.setVisibility(View.VISIBLE);
						anst4.setText(text[count]);
						anst4.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
						playsong3();

						count++;
						handler.postDelayed(new Runnable() {

							@Override
							public void run() {

								l3.setVisibility(View.INVISIBLE);
								l4.setVisibility(View.VISIBLE);
								// count reaches 4 only after all four rows have advanced; finish
								// then removes this activity so back does not return to it.
								if (count == 4) {
									Intent in = new Intent(
											getApplicationContext(),
											Chapter11a_external6_2.class);
									startActivity(in);
									finish();
								}

							}
						}, 3000);

						return false;

					}

					else {
						ok.setOnClickListener(new OnClickListener() {

							@Override
							public void onClick(View v) {
								dailog.dismiss();
								okstop3();

							}
						});
						wrongDailog();
						dailog.show();
						return false;
					}

				}
				return false;
			}
		});


	}

	/**
	 * Wrong-answer OK path for row 1; repeats the correct-answer branch of edit1's listener,
	 * reading text[count] before raising count.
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

			@Override
			public void run() {

				l1.setVisibility(View.INVISIBLE);
				l2.setVisibility(View.VISIBLE);

			}
		}, 2500);

	}

	/**
	 * Row 2 version of okstop, swapping l2 for l3 after 2500 ms.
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

			@Override
			public void run() {

				l2.setVisibility(View.INVISIBLE);
				l3.setVisibility(View.VISIBLE);

			}
		}, 2500);

	}

	/**
	 * Row 3 version; unlike the btn5 and edit3 paths, it also moves focus to edit4 and swaps rows
	 * after 2500 ms.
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

			@Override
			public void run() {

				l3.setVisibility(View.INVISIBLE);
				l4.setVisibility(View.VISIBLE);

			}
		}, 2500);

	}

	/**
	 * Row 4 version; after 3000 ms it opens Chapter11a_external6_2 and finishes, provided count
	 * has reached 4.
	 */
	private void okstop3() {
		edit4.setVisibility(View.GONE);
		anst4.setVisibility(View.VISIBLE);
		anst4.setText(text[count]);
		anst4.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
		playsong3();
		
		count++;
		handler.postDelayed(new Runnable() {

			@Override
			public void run() {

				if (count == 4) {
					Intent in = new Intent(
							getApplicationContext(),
							Chapter11a_external6_2.class);
					startActivity(in);
					finish();
				}

			}
		}, 3000);

	}
	/**
	 * Fills the shared dialog's texts; it must run while count still points at the failed row, and
	 * trim drops surrounding spaces from the word shown.
	 */
	private void wrongDailog() {
		dtext_one.setText("Sorry, this answer is not correct.");
		dtext_two.setText("Correct answer: " + text[count].toString().trim());
		}

	private void playsong() {

		// The path is external storage + /Lingosmio/ + media folder + chapter + name + .mp3.
		// MediaPlayer.create returns null if the file cannot be opened, and playback is then
		// skipped.
		releasePlayer();
		mediaplayer = MediaPlayer.create(this, Uri.parse(Environment
				.getExternalStorageDirectory() + "/Lingosmio/"+UserInfoConstants.mediaContainingFolderName
				+ "/" +UserInfoConstants.chapterName+"/" +sound[0] + ".mp3"));
		if (mediaplayer != null) {
			mediaplayer.setVolume(100, 100);
			mediaplayer.start();
		}
	}

	/**
	 * Same as playsong but plays sound[1], for row 2.
	 */
	private void playsong1() {

		releasePlayer();
		mediaplayer = MediaPlayer.create(this, Uri.parse(Environment
				.getExternalStorageDirectory() + "/Lingosmio/"+UserInfoConstants.mediaContainingFolderName
				+ "/" +UserInfoConstants.chapterName+"/" +sound[1] + ".mp3"));
		if (mediaplayer != null) {
			mediaplayer.setVolume(100, 100);
			mediaplayer.start();
		}

	}

	/**
	 * Same as playsong but plays sound[2], for row 3.
	 */
	private void playsong2() {

		releasePlayer();
		mediaplayer = MediaPlayer.create(this, Uri.parse(Environment
				.getExternalStorageDirectory() + "/Lingosmio/"+UserInfoConstants.mediaContainingFolderName
				+ "/" +UserInfoConstants.chapterName+"/" +sound[2] + ".mp3"));
		if (mediaplayer != null) {
			mediaplayer.setVolume(100, 100);
			mediaplayer.start();
		}

	}
	
	/**
	 * Same as playsong but plays sound[3], for row 4.
	 */
	private void playsong3() {

		releasePlayer();
		mediaplayer = MediaPlayer.create(this, Uri.parse(Environment
				.getExternalStorageDirectory() + "/Lingosmio/"+UserInfoConstants.mediaContainingFolderName
				+ "/" +UserInfoConstants.chapterName+"/" +sound[3] + ".mp3"));
		if (mediaplayer != null) {
			mediaplayer.setVolume(100, 100);
			mediaplayer.start();
		}

	}
	/**
	 * Releases the player and nulls the field, so later calls, onDestroy included, see null and do
	 * not release it twice.
	 */
	private void releasePlayer() {
		if (mediaplayer != null) {
			mediaplayer.release();
			mediaplayer = null;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		releasePlayer();
	}

	/**
	 * Back does not close the activity directly; the decision is handed to
	 * Exit_Confirmation_Dialog together with the handler and the current player, which may be
	 * null.
	 */
	@Override
	public void onBackPressed() {
		Exit_Confirmation_Dialog.showNetworkAlert(Chapter11a_external6_1.this, handler, mediaplayer);
	}

}
