/*
 * Runs one fill-in-the-blank slide with three steps, each shown in its own layout (l1, l2, l3) one
 * after another. In each step the learner either types an answer and presses Enter or Done, or
 * taps a button that fills in the answer. Either way the step reveals the underlined answer, plays
 * that step's audio, advances the shared count and, after a delay, swaps to the next layout. A
 * wrong typed answer opens a dialog showing the correct answer, and its OK button completes the
 * step the same way. After the third step the activity opens Chapter11a_external6_1 and finishes.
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

public class Chapter11a_external5_4 extends Activity {
	Button ok, btn1, btn2, btn3, btn4, btn5, btn6;
	Animation ani1, ani2;
	TextView anst1, anst2, anst3, lt1, lt2, lt3, lt4;
	EditText edit1, edit2, edit3;
	LinearLayout l1, l2, l3;
	Dialog dailog;
	TextView dtext_one , dtext_two,text1;
	
	/**
	 * Translated UI strings for the learner's language, looked up by English key such as
	 * "Chapter".
	 */
	private HashMap<String, String> hmap_TextTranslation;
	/**
	 * Expected answer for each step, indexed by count; also the text revealed in the answer label
	 * and shown in the wrong-answer dialog.
	 */
	String[] text = { "as", "as", "as" };
	String[] hint = { "as", "as", "as" };
	String[] ltext = { "Alt", "Guap", "Ric" };
	/**
	 * Audio file base names, one per step; playsong, playsong1 and playsong2 use indices 0, 1 and
	 * 2.
	 */
	String[] sound  = { "11.9", "11.13", "11.17" };
	/**
	 * Number of steps completed so far, shared by every handler; it is the index into text and
	 * reaches 3 when all steps are done.
	 */
	int count = 0;
	/**
	 * Hint index, kept separate from count and cycled by the hint buttons.
	 */
	int counthint = 0;
	MediaPlayer mediaplayer;
	ProgressBar chapter_progress;
	/**
	 * Created with the activity, so the delayed layout swaps and the final navigation run on the
	 * UI thread.
	 */
	Handler handler = new Handler();
	TextView textView_chapProgress_per;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.chapter11a_external5_4);
		
		hmap_TextTranslation = new TextTranslationAccordingLangToLang()
		.getText(UserInfoConstants.str_learnLang);
		
		ActionBar mActionBar = getActionBar();
		mActionBar.setDisplayShowTitleEnabled(true);
		mActionBar.setTitle("           "+hmap_TextTranslation.get("Chapter")+" "+ UserInfoConstants.origionalChapterName);
		

		edit1 = (EditText) findViewById(R.id.editText1);
		edit2 = (EditText) findViewById(R.id.editText2);
		edit3 = (EditText) findViewById(R.id.editText3);

		l1 = (LinearLayout) findViewById(R.id.layout1);
		l2 = (LinearLayout) findViewById(R.id.layout2);
		l3 = (LinearLayout) findViewById(R.id.layout3);

		// All step layouts start hidden; only l1 is made visible again further down, so the steps
		// appear one at a time.
		l1.setVisibility(View.INVISIBLE);
		l2.setVisibility(View.INVISIBLE);
		l3.setVisibility(View.INVISIBLE);
		
		chapter_progress=(ProgressBar) findViewById(R.id.chapter_progress_bar);
		textView_chapProgress_per=(TextView) findViewById(R.id.progress_percent);

		// Counts this slide toward chapter progress only on a fresh start, not when the activity
		// is recreated from saved state.
		if(savedInstanceState==null)
			UserInfoConstants.slideCountForChapterProgress++;
		// Guards the division; with 3 slides seen out of 8 the bar gets 300/8 = 37 under integer
		// division.
		if(UserInfoConstants.totalSlideForChapterProgress!=0){
			chapter_progress.setProgress((100*UserInfoConstants.slideCountForChapterProgress)/UserInfoConstants.totalSlideForChapterProgress);
			textView_chapProgress_per.setText(""+(100*UserInfoConstants.slideCountForChapterProgress)/UserInfoConstants.totalSlideForChapterProgress+"%");
		}
		
		ani1 = AnimationUtils.loadAnimation(getApplicationContext(),
				R.anim.fedinn);
		ani2 = AnimationUtils.loadAnimation(getApplicationContext(),
				R.anim.fed_out);
		
		///////////////////dailog
		dailog = new Dialog(Chapter11a_external5_4.this);
		// One dialog is reused for every wrong answer; its OK listener is replaced each time, so
		// it completes whichever step raised it.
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

		// Hint labels stay hidden until their hint button is pressed.
		lt1.setVisibility(View.INVISIBLE);
		lt2.setVisibility(View.INVISIBLE);
		lt3.setVisibility(View.INVISIBLE);

		l1.setVisibility(View.VISIBLE);
		// Reveal button for step one: it puts the answer in the field and then follows the same
		// advance path as a correct answer.
		btn1.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				edit1.setText(text[count]);
				// Removing the editor listener stops a later Enter in this field from checking the
				// answer again and advancing count a second time.
				edit1.setOnEditorActionListener(null);
				playsong();
				count++;
				btn1.setVisibility(View.INVISIBLE);
				btn2.setVisibility(View.INVISIBLE);
				edit2.requestFocus();
				// The 2.5 second delay leaves the answer and audio on screen before step two's
				// layout replaces step one's.
				handler.postDelayed(new Runnable() {
					@Override
					public void run() {

						l1.setVisibility(View.INVISIBLE);
						l2.setVisibility(View.VISIBLE);

					}
				}, 2500);

			}
		});
		btn3.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				edit2.setText(text[count]);
				edit2.setOnEditorActionListener(null);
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
		// Reveal button for the last step; instead of swapping layouts, it waits and then leaves
		// the slide.
		btn5.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				edit3.setText(text[count]);
				edit3.setOnEditorActionListener(null);
				playsong2();
				count++;
				btn5.setVisibility(View.INVISIBLE);
				btn6.setVisibility(View.INVISIBLE);
				// The 5 second wait gives the last audio time to play; the count check means
				// navigation happens only after all three steps have advanced count.
				handler.postDelayed(new Runnable() {
					@Override
					public void run() {
						if (count == 3) {
							Intent in = new Intent(getApplicationContext(),
									Chapter11a_external6_1.class);

							startActivity(in);
							finish();
						}

					}
				}, 5000);

			}
		});

		// Hint buttons show text[counthint] in their label and then advance the hint index.
		btn2.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				lt1.setVisibility(View.VISIBLE);
				lt1.setText(text[counthint]);
				// The index wraps around modulo the array length: 0, 1, 2, then back to 0.
				counthint = (counthint + 1) % text.length;
			}
		});
		btn4.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				lt2.setVisibility(View.VISIBLE);
				lt2.setText(text[counthint]);
				counthint = (counthint + 1) % text.length;
			}
		});
		btn6.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				lt3.setVisibility(View.VISIBLE);
				lt3.setText(text[counthint]);
				counthint = (counthint + 1) % text.length;
			}
		});

		// Checks step one's typed answer when the keyboard submits it.
		edit1.setOnEditorActionListener(new EditText.OnEditorActionListener() {

			public boolean onEditorAction(TextView view, int actionId,
					KeyEvent event) {
				// Since && binds tighter than ||, this is true for a non-null Enter key event or
				// for the Done action, even when event is null.
				if (event != null && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER) || (actionId == EditorInfo.IME_ACTION_DONE)) {

					// The comparison ignores case and uses the current step's answer, text[count].
					if (edit1.getText().toString().equalsIgnoreCase(text[count])
							|| edit1.getText().toString()
									.equalsIgnoreCase(text[count])) {

						edit1.setVisibility(view.GONE);
						anst1.setVisibility(view.VISIBLE);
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

					} else {
						// The OK listener is re-bound here so that dismissing the dialog runs
						// okstop, which completes step one.
						ok.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View v) {

								dailog.dismiss();
								okstop();

							}

						});

						// The dialog text is filled before count changes, so it shows this step's
						// answer.
						wrongDailog();
						dailog.show();

					}
				}
				// Returning false leaves the event unconsumed, so the default editor handling
				// still runs.
				return false;
			}
		});

		// Step two's check: the same logic as step one, but with edit2, anst2, playsong1 and
		// okstop1.
		edit2.setOnEditorActionListener(new EditText.OnEditorActionListener() {

			public boolean onEditorAction(TextView view, int actionId,
					KeyEvent event) {
				if (event != null
						&& (event.getKeyCode() == KeyEvent.KEYCODE_ENTER)
						|| (actionId == EditorInfo.IME_ACTION_DONE)) {
					if (edit2.getText().toString()
							.equalsIgnoreCase(text[count])
							|| edit2.getText().toString()
									.equalsIgnoreCase(text[count])) {

						edit2.setVisibility(view.GONE);
						anst2.setVisibility(view.VISIBLE);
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

		// Step three's check: a correct answer leads to the delayed jump to the next activity
		// instead of a layout swap.
		edit3.setOnEditorActionListener(new EditText.OnEditorActionListener() {

			public boolean onEditorAction(TextView view, int actionId,
					KeyEvent event) {
				if (event != null
						&& (event.getKeyCode() == KeyEvent.KEYCODE_ENTER)
						|| (actionId == EditorInfo.IME_ACTION_DONE)) {
					if (edit3.getText().toString()
							.equalsIgnoreCase(text[count])
							|| edit3.getText().toString()
									.equalsIgnoreCase(text[count])) {

						edit3.setVisibility(view.GONE);
						anst3.setVisibility(view.VISIBLE);
						anst3.setText(text[count]);
						anst3.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
						playsong2();
						count++;
						btn5.setVisibility(View.INVISIBLE);
						btn6.setVisibility(View.INVISIBLE);
						handler.postDelayed(new Runnable() {
							@Override
							public void run() {
								if (count == 3) {
									Intent in = new Intent(
											getApplicationContext(),
											Chapter11a_external6_1.class);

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

	@SuppressWarnings("deprecation")
	private void okstop(){
		edit1.setVisibility(View.GONE);
		anst1.setVisibility(View.VISIBLE);
		// The answer is read before count is incremented, so it matches the step being completed.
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
	

	@SuppressWarnings("deprecation")
	private void okstop1(){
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
	 * Completes the final step after the dialog; when count has reached 3 it opens the next
	 * activity after 5 seconds and finishes this one.
	 */
	private void okstop2(){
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
				if (count == 3) {
					Intent in = new Intent(
							getApplicationContext(),
							Chapter11a_external6_1.class);

					startActivity(in);
					finish();
				}

			}
		}, 5000);
	}

	/**
	 * Fills the shared dialog with a fixed message and the trimmed answer for the current count.
	 */
	private void wrongDailog() {
		dtext_one.setText("Sorry, this answer is not correct.");
		String d = text[count].toString().trim();
		dtext_two.setText("Correct answer: " + d);

	}

	/**
	 * Plays step one's audio; playsong1 and playsong2 do the same with sound[1] and sound[2].
	 */
	private void playsong() {
		// Releases any earlier player first, so only one player holds audio resources at a time.
		if (mediaplayer != null) {
			mediaplayer.release();
		}
		// The file path is built from external storage: /Lingosmio/<media folder>/<chapter
		// name>/<sound name>.mp3.
		mediaplayer = MediaPlayer.create(
				this,
				Uri.parse(Environment.getExternalStorageDirectory()
						+ "/Lingosmio/"
						+ UserInfoConstants.mediaContainingFolderName + "/" + UserInfoConstants.chapterName
						+ "/" + sound[0] + ".mp3"));
		// MediaPlayer.create returns null when the file can't be loaded, so playback is skipped
		// and the step still advances.
		if (mediaplayer != null) {
			mediaplayer.setVolume(100, 100);
			mediaplayer.start();
		}
	}

	private void playsong1() {
		if (mediaplayer != null) {
			mediaplayer.release();
		}
		mediaplayer = MediaPlayer.create(
				this,
				Uri.parse(Environment.getExternalStorageDirectory()
						+ "/Lingosmio/"
						+ UserInfoConstants.mediaContainingFolderName + "/" + UserInfoConstants.chapterName
						+ "/" + sound[1] + ".mp3"));
		if (mediaplayer != null) {
			mediaplayer.setVolume(100, 100);
			mediaplayer.start();
		}
	}

	private void playsong2() {
		if (mediaplayer != null) {
			mediaplayer.release();
		}
		mediaplayer = MediaPlayer.create(
				this,
				Uri.parse(Environment.getExternalStorageDirectory()
						+ "/Lingosmio/"
						+ UserInfoConstants.mediaContainingFolderName + "/" + UserInfoConstants.chapterName
						+ "/" + sound[2] + ".mp3"));
		if (mediaplayer != null) {
			mediaplayer.setVolume(100, 100);
			mediaplayer.start();
		}
	}
	@Override
	public void onBackPressed() {
		// Back is handed to the shared exit-confirmation helper together with the handler and the
		// current player instead of closing the slide directly.
		Exit_Confirmation_Dialog.showNetworkAlert(this,handler,mediaplayer);
	}

	@Override
	protected void onDestroy() {
		// Frees the player when the activity ends and clears the field so it is not used again.
		if (mediaplayer != null) {
			mediaplayer.release();
			mediaplayer = null;
		}
		super.onDestroy();
	}
}
