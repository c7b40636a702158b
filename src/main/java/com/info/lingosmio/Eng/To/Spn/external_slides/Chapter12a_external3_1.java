/*
 * A three-step fill-in-the-blank exercise, with each step in its own layout (l1, l2, l3), shown
 * one at a time. In each step the learner either types the word and presses Enter or Done, or
 * presses a reveal button. A correct entry, a reveal, or dismissing the wrong-answer dialog all
 * show the answer, play that step's clip and advance count, then swap to the next layout after 2.5
 * s. count is the one cursor into text, hint and the steps, so each step must raise it exactly
 * once. After the third step, a 5 s delay checks count == 3 and starts Chapter12a_external3_11.
 */
package com.info.lingosmio.Eng.To.Spn.external_slides;

import android.app.ActionBar;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Paint;
import android.media.MediaPlayer;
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

import com.info.lingosmio.R;
import com.info.lingosmio.constants.UserInfoConstants;
import com.info.lingosmio.helper.Exit_Confirmation_Dialog;
import com.info.lingosmio.helper.TextTranslationAccordingLangToLang;

import java.util.HashMap;

public class Chapter12a_external3_1 extends Activity {
	EditText edit1, edit2, edit3;
	TextView text1, lt1, lt2, lt3, lt4,anst1,anst2,anst3,ans11,ans22,ans33,textanswer1,textanswer2,textans3;
	Button btn1, btn2, btn3, btn4, btn5, btn6, ok;
	LinearLayout l1, l2, l3;
	/**
	 * text and hint are parallel and indexed by count; hint holds the same words without accent
	 * marks, so either spelling is accepted, and case is ignored too.
	 */
	String[] text = { "Estoy","Estás","Está" },hint={ "Estoy","Estas","Esta" };
	MediaPlayer mediaplayer;
	/**
	 * One clip per step: playsong plays sound[0], playsong1 plays sound[1] and playsong2 plays
	 * sound[2].
	 */
	String sound[] = { "12.4", "12.5", "12.6", };
	/**
	 * count runs from 0 to 3: it is the index of the current step and reaches 3 only after all
	 * three steps have advanced.
	 */
	int count = 0, counthint = 0;
	TextView dtext_one, dtext_two;
	/**
	 * Built once in onCreate and reused for every wrong answer; its texts and its OK action are
	 * set again before each show.
	 */
	Dialog dailog;
	Handler handler = new Handler();
	private HashMap<String, String> hmap_TextTranslation;
	 Animation ani1, ani2;
	 ProgressBar chapter_progress ;
	TextView textView_chapProgress_per;	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.chapter12a_external3_1);
		 hmap_TextTranslation = new TextTranslationAccordingLangToLang().getText(UserInfoConstants.str_learnLang);
		   ActionBar mActionBar = getActionBar();
			mActionBar.setDisplayShowTitleEnabled(true);
			mActionBar.setTitle("           "+hmap_TextTranslation.get("Chapter")+" "+UserInfoConstants. origionalChapterName);
			edit1 = (EditText) findViewById(R.id.editText1);
			edit2 = (EditText) findViewById(R.id.editText2);
			edit3 = (EditText) findViewById(R.id.editText3);
			edit1 = (EditText) findViewById(R.id.editText1);
			edit2 = (EditText) findViewById(R.id.editText2);
			edit3 = (EditText) findViewById(R.id.editText3);
			l1 = (LinearLayout) findViewById(R.id.layout1);
			l2 = (LinearLayout) findViewById(R.id.layout2);
			l3 = (LinearLayout) findViewById(R.id.layout3);
			l1.setVisibility(View.GONE);
			l2.setVisibility(View.GONE);
			l3.setVisibility(View.GONE);
			chapter_progress = (ProgressBar) findViewById(R.id.chapter_progress_bar);
			textView_chapProgress_per=(TextView)findViewById(R.id.progress_percent);
			
		   // Counted only on a fresh start, so recreating the activity with a saved state does not
		   // count the slide twice.
		   if(savedInstanceState==null)
		   	UserInfoConstants.slideCountForChapterProgress++;
		   // Example: slide 5 of 20 gives 5*100/20 = 25, shown as "25%"; skipped when the total is
		   // 0.
		   if(UserInfoConstants.totalSlideForChapterProgress!=0){
			   chapter_progress.setProgress(UserInfoConstants.slideCountForChapterProgress*100/UserInfoConstants.totalSlideForChapterProgress);
			   textView_chapProgress_per.setText(UserInfoConstants.slideCountForChapterProgress*100/UserInfoConstants.totalSlideForChapterProgress+"%");
		   }
		ani1 = AnimationUtils.loadAnimation(getApplicationContext(),
				R.anim.fedinn);
		ani2 = AnimationUtils.loadAnimation(getApplicationContext(),
				R.anim.fed_out);

		// The message views are looked up on the dialog, not the activity, because they live in
		// the dialog's own layout.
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

		// button
		btn1 = (Button) findViewById(R.id.button1);
		btn2 = (Button) findViewById(R.id.button2);
		btn3 = (Button) findViewById(R.id.button3);
		btn4 = (Button) findViewById(R.id.button4);
		btn5 = (Button) findViewById(R.id.button5);
		btn6 = (Button) findViewById(R.id.button6);

		// text answer
		textanswer1 = (TextView) findViewById(R.id.textanswer11);
		textanswer2 = (TextView) findViewById(R.id.textanswer22);
		textans3 = (TextView) findViewById(R.id.textanswer33);
		anst1 = (TextView) findViewById(R.id.textanswer1);
		anst2 = (TextView) findViewById(R.id.textanswer2);
		anst3 = (TextView) findViewById(R.id.textanswer3);

		// Each step's hint label stays hidden until its hint button is pressed.
		lt1.setVisibility(View.INVISIBLE);
		lt2.setVisibility(View.INVISIBLE);
		lt3.setVisibility(View.INVISIBLE);

		// Only the first step is visible at start; the later steps appear through the delayed
		// swaps.
		l1.setVisibility(View.VISIBLE);
		

		btn1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// count is 0 here, so text[count] is the first answer; the reveal relies on count
				// matching the visible step.
				edit1.setText(text[count]);
				edit1.setEnabled(false);
				playsong();
				// Raised before the 2.5 s swap, so the next step's check and wrongDailog already
				// read the next index.
				count++;
				// Hiding this step's buttons stops a second press from advancing count past the
				// step.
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

		btn5.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				edit3.setText(text[count]);
				edit3.setEnabled(false);
				playsong2();
				count++;
				btn5.setVisibility(View.INVISIBLE);
				btn6.setVisibility(View.INVISIBLE);
				// Waits 5 s after the last clip starts; the count == 3 check confirms that all
				// three steps completed before moving on.
				handler.postDelayed(new Runnable() {

					@Override
					public void run() {
						if (count == 3) {
							Intent in = new Intent(getApplicationContext(),
									Chapter12a_external3_11.class);
							startActivity(in);
							finish();

						}
					}
				}, 5000);

			}
		});

		// Each hint button shows the answer of its own step; counthint only counts the presses.
		btn2.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				lt1.setVisibility(View.VISIBLE);
				lt1.setText(text[0]);
				counthint++;
			}
		});
		btn4.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				lt2.setVisibility(View.VISIBLE);
				lt2.setText(text[1]);
				counthint++;
			}
		});
		btn6.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				lt3.setVisibility(View.VISIBLE);
				lt3.setText(text[2]);
				counthint++;
			}
		});

		// final answer
		edit1.setOnEditorActionListener(new TextView.OnEditorActionListener() {

			@Override
			public boolean onEditorAction(TextView v, int actionId,
					KeyEvent event) {
				// Accepts a hardware Enter key (event non-null) as well as the soft keyboard's
				// Done action, for which event may be null.
				if ((event != null && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER))
						|| (actionId == EditorInfo.IME_ACTION_DONE)) {
					// The answer counts as wrong only if it matches neither spelling; for step
					// one, "ESTOY" passes through text[0] ignoring case.
					if (!edit1.getText().toString().equalsIgnoreCase(text[count])&&(!edit1.getText().toString().equalsIgnoreCase(hint[count]))
						) {
						// Replaced on every wrong answer so that OK runs this step's own advance
						// (okstop): the answer is shown and the step completes even after a wrong
						// entry.
						ok.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								dailog.dismiss();
								okstop();
							}
						});

						// Runs while count still points at this step, because wrongDailog reads
						// text[count] for the correct answer.
						wrongDailog();
						dailog.show();
					} 
						
					else {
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
				}
				// Returning false leaves the action unconsumed, so the framework's default
				// handling still runs.
				return false;
			}
		});

		edit2.setOnEditorActionListener(new TextView.OnEditorActionListener() {

			@Override
			public boolean onEditorAction(TextView v, int actionId,
					KeyEvent event) {
				if ((event != null && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER))
						|| (actionId == EditorInfo.IME_ACTION_DONE)) {
					// Same check as step one, now at index 1.
					if (!edit2.getText().toString()
						.equalsIgnoreCase(text[count])&&(!edit2.getText().toString()
								.equalsIgnoreCase(hint[count]))) {
						ok.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								dailog.dismiss();
								okstop1();
							}
						});
						wrongDailog();
						dailog.show();
					} else {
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
					if (!edit3.getText().toString()
							.equalsIgnoreCase(text[count])&&(!edit3.getText().toString()
									.equalsIgnoreCase(hint[count]))) {
						// OK on the last step runs okstop2, which also schedules the move to the
						// next activity.
						ok.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								dailog.dismiss();
								okstop2();
							}
						});

						wrongDailog();
						dailog.show();
					} else {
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
											Intent in = new Intent(
													getApplicationContext(),
													Chapter12a_external3_11.class);
											startActivity(in);
											finish();

										}
									}
								}, 5000);
							}
				}
				return false;
			}
		});

	}
	/**
	 * Matches step one's correct-answer branch: it shows the answer underlined in place of the
	 * field, plays the clip, advances count, and swaps to step two after 2.5 s.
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
					Intent in = new Intent(getApplicationContext(),
							Chapter12a_external3_11.class);
					startActivity(in);
					finish();

				}
			}
		}, 5000);

	}
	
	/**
	 * Reads text[count] before the increment that follows OK; trim drops surrounding spaces.
	 */
	private void wrongDailog() {
		dtext_one.setText("Sorry, this answer is not correct.");
		dtext_two.setText("Correct answer: "+text[count].toString().trim());
	}
	/**
	 * MediaPlayer.create yields null if the file under Lingosmio/<folder>/<chapter>/ cannot be
	 * prepared; then nothing plays and the field stays null.
	 */
	private void playsong() {

		// Releasing first keeps the clips of consecutive steps from playing at the same time.
		if (mediaplayer != null) mediaplayer.release();
		mediaplayer = MediaPlayer
				.create(
						this,
						android.net.Uri.parse(Environment
								.getExternalStorageDirectory()
								+ "/Lingosmio/"+UserInfoConstants.mediaContainingFolderName+"/"+UserInfoConstants.chapterName + "/"
								+ sound[0] + ".mp3"));
		if (mediaplayer != null) {
			mediaplayer.setVolume(100, 100);
			mediaplayer.start();
		}
	}

	private void playsong1() {

		if (mediaplayer != null) mediaplayer.release();
		mediaplayer = MediaPlayer
				.create(
						this,
						android.net.Uri.parse(Environment
								.getExternalStorageDirectory()
								+ "/Lingosmio/"+UserInfoConstants.mediaContainingFolderName+"/"+UserInfoConstants.chapterName + "/"
								+ sound[1] + ".mp3"));
		if (mediaplayer != null) {
			mediaplayer.setVolume(100, 100);
			mediaplayer.start();
		}
	}

	private void playsong2() {

		if (mediaplayer != null) mediaplayer.release();
		mediaplayer = MediaPlayer
				.create(
						this,
						android.net.Uri.parse(Environment
								.getExternalStorageDirectory()
								+ "/Lingosmio/"+UserInfoConstants.mediaContainingFolderName+"/"+UserInfoConstants.chapterName + "/"
								+ sound[2] + ".mp3"));
		if (mediaplayer != null) {
			mediaplayer.setVolume(100, 100);
			mediaplayer.start();
		}
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Nulling the field after release keeps any later access from reaching a released player.
		if (mediaplayer != null) {
			mediaplayer.release();
			mediaplayer = null;
		}
	}
	@Override
	public void onBackPressed() {
		// The dialog gets the player that is current at the press; a clip started afterwards
		// replaces the field but not the dialog's reference.
		Exit_Confirmation_Dialog.showNetworkAlert(this, this.handler,
				this.mediaplayer);
	}
}
