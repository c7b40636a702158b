/*
 * Runs a four-row fill-in-the-blank slide where each row's answer is text[count] and the shared
 * count moves the activity from one row to the next. A row is finished by typing the right ending
 * and pressing Enter or Done, by tapping its reveal button, or by tapping OK on the wrong-answer
 * dialog. Each of these paths shows the answer, plays that row's audio, increments count and,
 * after a delay, swaps the visible row layout. Once count reaches 4 after the fourth row, the
 * activity finishes. On first creation it also advances the chapter progress counters.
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

public class Chapter11a_external5_2 extends Activity {
	/**
	 * Expected answers, indexed by count: row 1 uses index 0 through row 4 using index 3. Both the
	 * answer checks and the wrong-answer dialog read this array.
	 */
	String[] text = { "o", "a", "os", "as" };
	/**
	 * Hint labels read fixed indexes 0 to 2 from here, so they do not depend on count.
	 */
	String[] hint = { "o", "a", "os", "as" };
	String[] ltext = { "Alt", "Guap", "Ric" };
	/**
	 * Audio file base names, one per row. playsong through playsong3 use index 0 through 3.
	 */
	String[] sound = {"11.10","11.11","11.12","11.13"};
	Button btn1, btn2, btn3, btn4, btn5, btn6;
	TextView text1, lt1, lt2, lt3, lt4;
	TextView anst1, anst2, anst3, anst4;
	LinearLayout l1, l2, l3, l4;
	EditText edit1, edit2, edit3, edit4;
	/**
	 * One dialog is shared by all rows. Its OK listener is replaced on each wrong answer so it
	 * acts on the row that failed.
	 */
	Dialog dailog;
	TextView dtext_one, dtext_two;
	Button ok;
	Animation ani1, ani2;
	ProgressBar chapter_progress;
	TextView textView_chapProgress_per;
	/**
	 * Index of the current row's answer, running from 0 to 4. Every completion path reads
	 * text[count] before incrementing it, so the dialog text and the revealed answer match the row
	 * that was just finished.
	 */
	int count = 0;
	/**
	 * Hint position, independent of count. Every hint button advances it; each hint shows the
	 * answer of the row it belongs to.
	 */
	int counthint = 0;
	/**
	 * At most one player is held at a time. Each playsong variant releases the previous one first,
	 * and onDestroy releases the last one.
	 */
	MediaPlayer mediaplayer;
	/**
	 * Created on the UI thread, so delayed row swaps run there. It is also passed to the exit
	 * dialog on back press.
	 */
	Handler handler=new Handler();

	/**
	 * Translated UI strings keyed by English text. It must be loaded before the action bar title,
	 * which reads the "Chapter" key.
	 */
	private  HashMap<String, String>hmap_TextTranslation;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.chapter11a_external5_2);
		//Get Translated Text According Selected Learn Language
		hmap_TextTranslation=new TextTranslationAccordingLangToLang().getText(UserInfoConstants.str_learnLang);

		ActionBar mActionBar = getActionBar();
		mActionBar.setDisplayShowTitleEnabled(true);
		mActionBar.setTitle("           "+hmap_TextTranslation.get("Chapter")+" "+UserInfoConstants.origionalChapterName);

		edit1 = (EditText) findViewById(R.id.editText1);
		edit2 = (EditText) findViewById(R.id.editText2);
		edit3 = (EditText) findViewById(R.id.editText3);
		edit4 = (EditText) findViewById(R.id.editText4);
		l1 = (LinearLayout) findViewById(R.id.layout1);
		l2 = (LinearLayout) findViewById(R.id.layout2);
		l3 = (LinearLayout) findViewById(R.id.layout3);
		l4 = (LinearLayout) findViewById(R.id.layout4);
		// All four rows start hidden, and only row 1 is shown further down. The other rows appear
		// only through the delayed swaps.
		l1.setVisibility(LinearLayout.INVISIBLE);
		l2.setVisibility(LinearLayout.INVISIBLE);
		l3.setVisibility(LinearLayout.INVISIBLE);
		l4.setVisibility(LinearLayout.INVISIBLE);
		chapter_progress=(ProgressBar)findViewById(R.id.chapter_progress_bar);
		textView_chapProgress_per=(TextView)findViewById(R.id.progress_percent);
		// Incremented on the first creation only, so recreating this activity does not count the
		// slide again.
		if(savedInstanceState==null)
			UserInfoConstants.slideCountForChapterProgress++;
		// The guard avoids dividing by zero. Integer division truncates, so 1 slide of 3 gives
		// 100/3 = 33, shown as "33%". Likewise 3 of 12 gives 25.
		if(UserInfoConstants.totalSlideForChapterProgress!=0){
			chapter_progress.setProgress(((UserInfoConstants.slideCountForChapterProgress)*100)/UserInfoConstants.totalSlideForChapterProgress);
			textView_chapProgress_per.setText(String.valueOf((UserInfoConstants.slideCountForChapterProgress*100)/UserInfoConstants.totalSlideForChapterProgress)+"%");
		}

		// Load Botton Animation
		ani1 = AnimationUtils.loadAnimation(getApplicationContext(),
				R.anim.fedinn);
		ani2 = AnimationUtils.loadAnimation(getApplicationContext(),
				R.anim.fed_out);
		// Personal Dialog
		dailog = new Dialog(this);
		// The title bar is turned off before setContentView loads the dialog's own layout.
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

		// Hint labels stay hidden until their hint button is tapped.
		lt1.setVisibility(TextView.INVISIBLE);
		lt2.setVisibility(TextView.INVISIBLE);
		lt3.setVisibility(TextView.INVISIBLE);
		lt4.setVisibility(TextView.INVISIBLE);

		l1.setVisibility(LinearLayout.VISIBLE);
		// The reveal button fills the row-1 field with the answer and disables it instead of
		// hiding it. It then does the same steps as a correct typed answer.
		btn1.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				edit1.setText(text[count]);
				edit1.setEnabled(false);
				playsong();
				count++;
				btn1.setVisibility(Button.INVISIBLE);
				btn2.setVisibility(Button.INVISIBLE);
				edit2.requestFocus();
				// The 2.5 second delay lets the answer and its audio stay on screen before row 2
				// replaces row 1.
				handler.postDelayed(new Runnable() {
					
					@Override
					public void run() {
						l1.setVisibility(LinearLayout.INVISIBLE);
						l2.setVisibility(LinearLayout.VISIBLE);
					}
				}, 2500);

			}
		});
		// Row 2 reveal. It reads text[count], which is text[1] once row 1 is done.
		btn3.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				edit2.setText(text[count]);
				edit2.setEnabled(false);
				playsong1();
				count++;
				btn3.setVisibility(Button.INVISIBLE);
				btn4.setVisibility(Button.INVISIBLE);
				edit3.requestFocus();
				handler.postDelayed(new Runnable() {
					
					@Override
					public void run() {
						l2.setVisibility(LinearLayout.INVISIBLE);
						l3.setVisibility(LinearLayout.VISIBLE);
					}
				}, 2500);

			}
		});
		// Row 3 reveal, with a 5 second delay before row 4 appears. No focus request is made here.
		btn5.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				edit3.setText(text[count]);
				edit3.setEnabled(false);
				playsong2();
				count++;
				btn5.setVisibility(Button.INVISIBLE);
				btn6.setVisibility(Button.INVISIBLE);
				handler.postDelayed(new Runnable() {
					
					@Override
					public void run() {
						l3.setVisibility(LinearLayout.INVISIBLE);
						l4.setVisibility(LinearLayout.VISIBLE);
					}
				}, 5000);

			}
		});

		// Hint Option
		btn2.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Shows the hint without touching count or the row buttons, so the row still has
				// to be answered or revealed.
				lt1.setVisibility(TextView.VISIBLE);
				lt1.setText(hint[0]);
				counthint++;
			}
		});
		btn4.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				lt2.setVisibility(TextView.VISIBLE);
				lt2.setText(hint[1]);
				counthint++;
			}
		});
		btn6.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				lt3.setVisibility(TextView.VISIBLE);
				lt3.setText(hint[2]);
				counthint++;
			}
		});

		// Soft Keyboard
		edit1.setOnEditorActionListener(new OnEditorActionListener() {

			@Override
			public boolean onEditorAction(TextView v, int actionId,
					KeyEvent event) {

				// IME actions may come with a null event, hence the null check. Either the Enter
				// key or the Done action triggers the check.
				if ((event != null && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER))
						|| (actionId == EditorInfo.IME_ACTION_DONE)) {
					// Case-insensitive, so "O" is accepted for "o". Surrounding spaces are not
					// trimmed, so " o" fails.
					if (edit1.getText().toString().equalsIgnoreCase(text[count])
							|| edit1.getText().toString()
									.equalsIgnoreCase(text[count])) {

						// On a correct answer the field is removed and replaced by an underlined
						// answer label.
						edit1.setVisibility(edit1.GONE);
						anst1.setVisibility(TextView.VISIBLE);
						anst1.setText(text[count]);
						anst1.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
						playsong();
						count++;
						btn1.setVisibility(Button.INVISIBLE);
						btn2.setVisibility(Button.INVISIBLE);
						edit2.requestFocus();
						handler.postDelayed(new Runnable() {
							
							@Override
							public void run() {
								l1.setVisibility(LinearLayout.INVISIBLE);
								l2.setVisibility(LinearLayout.VISIBLE);
							}
						}, 2500);

					} else {

						// OK is rebound here so that, after a wrong row-1 answer, dismissing the
						// dialog reveals row 1 through okstop.
						ok.setOnClickListener(new OnClickListener() {

							@Override
							public void onClick(View v) {
								dailog.dismiss();
								okstop();
							}
						});

						// The dialog text must be set while count still points at this row.
						wrongDailog();

						dailog.show();

					}
				}
				// Returning false leaves the event to default editor handling.
				return false;
			}

		});
		// Row 2 input, checked against text[1] when row 1 is complete.
		edit2.setOnEditorActionListener(new OnEditorActionListener() {

			@Override
			public boolean onEditorAction(TextView v, int actionId,
					KeyEvent event) {

				if ((event != null && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER))
						|| (actionId == EditorInfo.IME_ACTION_DONE)) {
					if (edit2.getText().toString().equalsIgnoreCase(text[count])
							|| edit2.getText().toString()
									.equalsIgnoreCase(text[count])) {

						edit2.setVisibility(edit2.GONE);
						anst2.setVisibility(TextView.VISIBLE);
						anst2.setText(text[count]);
						anst2.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
						playsong1();
						count++;
						btn3.setVisibility(Button.INVISIBLE);
						btn4.setVisibility(Button.INVISIBLE);
						edit3.requestFocus();
						handler.postDelayed(new Runnable() {
							
							@Override
							public void run() {
							l2.setVisibility(LinearLayout.INVISIBLE);
							l3.setVisibility(LinearLayout.VISIBLE);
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
		// Row 3 input. A correct answer shows row 4 after 5 seconds.
		edit3.setOnEditorActionListener(new OnEditorActionListener() {

			@Override
			public boolean onEditorAction(TextView v, int actionId,
					KeyEvent event) {
				if ((event != null && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER))
						|| (actionId == EditorInfo.IME_ACTION_DONE)) {
					if (edit3.getText().toString().equalsIgnoreCase(text[count])
							|| edit3.getText().toString()
									.equalsIgnoreCase(text[count])) {
						edit3.setVisibility(edit3.GONE);
						anst3.setVisibility(TextView.VISIBLE);
						anst3.setText(text[count]);
						anst3.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
						playsong2();
						count++;
						btn5.setVisibility(Button.INVISIBLE);
						btn6.setVisibility(Button.INVISIBLE);

						handler.postDelayed(new Runnable() {
							
							@Override
							public void run() {
								l3.setVisibility(LinearLayout.INVISIBLE);
								l4.setVisibility(LinearLayout.VISIBLE);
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
		// Row 4 input. It has no reveal or hint buttons, so typing or the dialog's OK is the only
		// way to finish.
		edit4.setOnEditorActionListener(new OnEditorActionListener() {

			@Override
			public boolean onEditorAction(TextView v, int actionId,
					KeyEvent event) {
				if ((event != null && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER))
						|| (actionId == EditorInfo.IME_ACTION_DONE)) {
					if (edit4.getText().toString().equalsIgnoreCase(text[count])
							|| edit4.getText().toString()
									.equalsIgnoreCase(text[count])) {

						edit4.setVisibility(edit3.GONE);
						anst4.setVisibility(TextView.VISIBLE);
						anst4.setText(text[count]);
						anst4.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
						playsong3();
						count++;
						
						// After 3 seconds the activity finishes only if count has reached 4. That
						// requires all four rows to have advanced count exactly once.
						handler.postDelayed(new Runnable() {
							
							@Override
							public void run() {
								l3.setVisibility(LinearLayout.INVISIBLE);
								l4.setVisibility(LinearLayout.VISIBLE);
								if (count == 4) {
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

	}

	/**
	 * Finishes row 1 after OK on the wrong-answer dialog. It mirrors the correct-answer path, so
	 * the row is revealed even though the typed answer failed.
	 */
	private void okstop() {

		edit1.setVisibility(edit1.GONE);
		anst1.setVisibility(TextView.VISIBLE);
		anst1.setText(text[count]);
		anst1.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
		playsong();
		count++;
		btn1.setVisibility(Button.INVISIBLE);
		btn2.setVisibility(Button.INVISIBLE);
		edit2.requestFocus();
		handler.postDelayed(new Runnable() {
			
			@Override
			public void run() {
				l1.setVisibility(LinearLayout.INVISIBLE);
				l2.setVisibility(LinearLayout.VISIBLE);
			}
		}, 2500);
	}

	/**
	 * Finishes row 2 after OK on the dialog and shows row 3 after 2.5 seconds.
	 */
	private void okstop1() {

		edit2.setVisibility(edit2.GONE);
		anst2.setVisibility(TextView.VISIBLE);
		anst2.setText(text[count]);
		anst2.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
		playsong1();
		count++;
		btn3.setVisibility(Button.INVISIBLE);
		btn4.setVisibility(Button.INVISIBLE);
		edit3.requestFocus();
		handler.postDelayed(new Runnable() {
			
			@Override
			public void run() {
				l2.setVisibility(LinearLayout.INVISIBLE);
			l3.setVisibility(LinearLayout.VISIBLE);
			}
		}, 2500);
	}

	/**
	 * Finishes row 3 after OK on the dialog. It focuses row 4's field and shows row 4 after 2.5
	 * seconds.
	 */
	private void okstop2() {

		edit3.setVisibility(edit3.GONE);
		anst3.setVisibility(TextView.VISIBLE);
		anst3.setText(text[count]);
		anst3.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
		playsong2();
		count++;
		btn5.setVisibility(Button.INVISIBLE);
		btn6.setVisibility(Button.INVISIBLE);
		edit4.requestFocus();
		handler.postDelayed(new Runnable() {
			
			@Override
			public void run() {
				l3.setVisibility(LinearLayout.INVISIBLE);
			l4.setVisibility(LinearLayout.VISIBLE);
			}
		}, 2500);
	}

	/**
	 * Finishes row 4 after OK on the dialog, then finishes the activity after 3 seconds if count
	 * is 4.
	 */
	private void okstop3() {

		edit4.setVisibility(edit3.GONE);
		anst4.setVisibility(TextView.VISIBLE);
		anst4.setText(text[count]);
		anst4.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
		playsong3();
		count++;
		
		
		handler.postDelayed(new Runnable() {
			
			@Override
			public void run() {
				if (count == 4) {
					finish();
				}	
			}
		}, 3000);
	}

	/**
	 * Fills the shared dialog from text[count]. For row 1 it shows "Correct answer: o".
	 */
	private void wrongDailog() {

		dtext_one.setText("Sorry, this answer is not correct.");
		dtext_two.setText("Correct answer: "+text[count].toString().trim());
	}

	/**
	 * Plays row 1's audio. The same steps are repeated with a different sound index in the next
	 * three methods.
	 */
	private void playsong() {
		if (mediaplayer != null) {
			mediaplayer.release();
		}
		// The file path is built under external storage, for example ".../Lingosmio/<media
		// folder>/<chapter>/11.10.mp3" for sound[0].
		mediaplayer = MediaPlayer.create(
				this,
				Uri.parse(Environment.getExternalStorageDirectory() + "/Lingosmio/"+UserInfoConstants.mediaContainingFolderName+"/"+UserInfoConstants.chapterName+"/" + sound[0]
						+ ".mp3"));
		// MediaPlayer.create returns null when the file cannot be opened or prepared, so playback
		// is skipped and the slide goes on silently.
		if (mediaplayer == null) {
			return;
		}
		mediaplayer.setVolume(100, 100);
		mediaplayer.start();
		
	}
	/**
	 * Plays row 2's audio from sound[1].
	 */
	private void playsong1() {
		if (mediaplayer != null) {
			mediaplayer.release();
		}
		mediaplayer = MediaPlayer.create(
				this,
				Uri.parse(Environment.getExternalStorageDirectory() + "/Lingosmio/"+UserInfoConstants.mediaContainingFolderName+"/"+UserInfoConstants.chapterName+"/" + sound[1]
						+ ".mp3"));
		if (mediaplayer == null) {
			return;
		}
		mediaplayer.setVolume(100, 100);
		mediaplayer.start();
		
	}
	/**
	 * Plays row 3's audio from sound[2].
	 */
	private void playsong2() {
		if (mediaplayer != null) {
			mediaplayer.release();
		}
		mediaplayer = MediaPlayer.create(
				this,
				Uri.parse(Environment.getExternalStorageDirectory() + "/Lingosmio/"+UserInfoConstants.mediaContainingFolderName+"/"+UserInfoConstants.chapterName+"/" + sound[2]
						+ ".mp3"));
		if (mediaplayer == null) {
			return;
		}
		mediaplayer.setVolume(100, 100);
		mediaplayer.start();
		
	}
	/**
	 * Plays row 4's audio from sound[3].
	 */
	private void playsong3() {
		if (mediaplayer != null) {
			mediaplayer.release();
		}
		mediaplayer = MediaPlayer.create(
				this,
				Uri.parse(Environment.getExternalStorageDirectory() + "/Lingosmio/"+UserInfoConstants.mediaContainingFolderName+"/"+UserInfoConstants.chapterName+"/" +sound[3]
						+ ".mp3"));
		if (mediaplayer == null) {
			return;
		}
		mediaplayer.setVolume(100, 100);
		mediaplayer.start();
		
	}
	/**
	 * Releases the player and sets it to null, so no later call uses a released instance.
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
	 * Back presses go to the exit confirmation dialog instead of closing at once. The current
	 * player, which may be null, is handed over with the handler.
	 */
	@Override
	public void onBackPressed() {
		
		Exit_Confirmation_Dialog.showNetworkAlert(Chapter11a_external5_2.this, handler, mediaplayer);
		
	}

}
