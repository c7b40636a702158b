/*
 * Runs one lesson slide where the learner fills in two blanks, edit1 and then edit3, with the
 * article for each Portuguese example shown. The field count indexes text and hint: it is 0 while
 * the first blank is open and 1 for the second, and each completion moves it on by one, whether
 * from a right answer or from OK on the wrong-answer dialog. A completion replaces the input box
 * with the underlined answer and plays that blank's clip. After a delay it either swaps layout l1
 * for l3 or, once count reaches 2, opens External_Slide_chap4__11_2 and finishes. Chapter progress
 * lives in static counters on UserInfoConstants that are shared with the other slides.
 */
package com.info.lingosmio.Por.To.Eng.generic;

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

@SuppressWarnings("deprecation")
public class External_Slide_chap4__11_1 extends Activity {
	EditText edit1, edit3;
	/**
	 * Expected answers, indexed by count: index 0 is for edit1 and index 1 is for edit3; hint
	 * holds the lowercase form that is also accepted.
	 */
	String text[] = { "A", "The" };

	String hint[] = { "a", "the"};
	String sound[] = {"4.17", "4.18"};
	/**
	 * count must be 0 when edit1 is answered and 1 when edit3 is answered, because both listeners
	 * read text[count] before incrementing it.
	 */
	int count=0,counthint = 0;
	ProgressBar chapter_progress;
	 TextView textView_chapProgress_per;
	LinearLayout l1, l2, l3;
	TextView textanswer1, textanswer2, textans3;
	Button btn1, btn2, btn3, btn4, btn5, btn6;
	Animation ani1, ani2;
	TextView ans11, ans22, ans33;
	MediaPlayer mediaplayer;
	Handler handler = new Handler();
	TextView lt1, lt2, lt3, lt4;
	TextView text1;
	TextView anst1, anst2, anst3;
    HashMap<String,String> hmap_textTranslationThroughLang;
    
	/**
	 * Built once in onCreate and reused for every wrong answer; only its texts and the OK listener
	 * change per use.
	 */
	Dialog dailog;
	TextView dtext_one,dtext_two;
	Button ok;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.chapter4_spn2eng_external11_1);
        initLearnLang();
		ActionBar mActionBar = getActionBar();
		mActionBar.setDisplayShowTitleEnabled(true);
        mActionBar.setTitle("           "+hmap_textTranslationThroughLang.get("Chapter")+" 4");

		TextView t1=(TextView)findViewById(R.id.textView1);
		TextView t2=(TextView)findViewById(R.id.textView4);
		TextView t3=(TextView)findViewById(R.id.textView6);
		TextView t4=(TextView)findViewById(R.id.textView3);
		TextView t5=(TextView)findViewById(R.id.textView9);
		TextView t6=(TextView)findViewById(R.id.textView8);
		t1.setText("Comparação entre o artigo");
		t2.setText("definido e indefinido");
		t3.setText("O uso do artigo indefinido");
		t4.setText("Um carro");
		t5.setText("O uso do artigo definido");
		t6.setText("O carro");
		edit1 = (EditText) findViewById(R.id.editText1);
		edit3 = (EditText) findViewById(R.id.editText3);
		edit1 = (EditText) findViewById(R.id.editText1);
		edit3 = (EditText) findViewById(R.id.editText3);
		l1 = (LinearLayout) findViewById(R.id.layout1);
		l3 = (LinearLayout) findViewById(R.id.layout3);
		l1.setVisibility(View.INVISIBLE);
		l3.setVisibility(View.INVISIBLE);
		chapter_progress = (ProgressBar) findViewById(R.id.chapter_progress_bar);
		textView_chapProgress_per = (TextView) findViewById(R.id.progress_percent);
		// Each creation of this slide advances the shared counter, so the bar reflects slides
		// reached across the chapter, not just this screen.
		UserInfoConstants.slideCountForChapterProgress++;
		if(UserInfoConstants.totalSlideForChapterProgress!=0) {
			// Integer percentage with truncation, e.g. 3 slides of 8 gives 300/8 = 37; the zero
			// check above avoids division by zero when no total is set.
			chapter_progress.setProgress((UserInfoConstants.slideCountForChapterProgress*100)/UserInfoConstants.totalSlideForChapterProgress);
			textView_chapProgress_per.setText(String.valueOf((UserInfoConstants.slideCountForChapterProgress*100)/UserInfoConstants.totalSlideForChapterProgress)+"%");
		}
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
		ok.setText(hmap_textTranslationThroughLang.get("ok"));
		 TextView tv=(TextView)findViewById(R.id.textView2);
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
		lt1 = (TextView) findViewById(R.id.textView13);
		
		lt3 = (TextView) findViewById(R.id.textView15);
		lt4 = (TextView) findViewById(R.id.textView16);
		lt1.setVisibility(View.INVISIBLE);
		
		lt3.setVisibility(View.INVISIBLE);
		// Only the first blank's layout is shown at start; l3 stays hidden until the first blank
		// is completed.
		l1.setVisibility(View.VISIBLE);
		edit1.setOnEditorActionListener(new OnEditorActionListener() {

			@Override
			public boolean onEditorAction(TextView v, int actionId,
					KeyEvent event) {
				// Reacts to a hardware Enter key or the keyboard's Done action; other actions fall
				// through to returning false.
				if (((event != null && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) || (actionId == EditorInfo.IME_ACTION_DONE))) {
					// The comparison ignores case and accepts either form, so "A", "a" or "A"
					// typed in any case all count as right for the first blank.
					if (edit1.getText().toString()
							.equalsIgnoreCase(text[count])
							|| edit1.getText().toString()
									.equalsIgnoreCase(hint[count])) {
						edit1.setVisibility(View.GONE);
						textanswer1.setVisibility(View.VISIBLE);
						textanswer1.setText(text[count]);
						textanswer1.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
						playsong();
						count++;
						btn1.setVisibility(View.INVISIBLE);
						btn2.setVisibility(View.INVISIBLE);
						// Focus moves to the second blank right away, although its layout only
						// becomes visible after the 2500 ms delay below.
						edit3.requestFocus();
						btn1.postDelayed(new Runnable() {

							@Override
							public void run() {
								l1.setVisibility(View.INVISIBLE);
								l3.setVisibility(View.VISIBLE);
								// The switch to the second blank counts as one more slide for
								// chapter progress.
								UserInfoConstants.slideCountForChapterProgress++;
								if(UserInfoConstants.totalSlideForChapterProgress!=0) {
									chapter_progress.setProgress((UserInfoConstants.slideCountForChapterProgress*100)/UserInfoConstants.totalSlideForChapterProgress);
									textView_chapProgress_per.setText(String.valueOf((UserInfoConstants.slideCountForChapterProgress*100)/UserInfoConstants.totalSlideForChapterProgress)+"%");
								}
								
							}
						}, 2500);
					} else {
						// The OK listener is reassigned on every wrong answer so the shared dialog
						// completes the blank that was just missed, here via okstop.
						ok.setOnClickListener(new OnClickListener() {

							@Override
							public void onClick(View v) {
								dailog.dismiss();
								okstop();
							}
						});
						wrongDailog();
						dailog.show();

					}

				}
				// Returning false leaves the keyboard's default handling of the action in place.
				return false;
			}
		});

		edit3.setOnEditorActionListener(new OnEditorActionListener() {

			@Override
			public boolean onEditorAction(TextView v, int actionId,
					KeyEvent event) {
				if (((event != null && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) || (actionId == EditorInfo.IME_ACTION_DONE))) {
					// At this point count is expected to be 1, so the answer is checked against
					// "The" or "the".
					if ((edit3.getText().toString()
							.equalsIgnoreCase(text[count]))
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
								
							// The check makes the move to the next slide happen only after both
							// blanks have been completed.
							if (count == 2) {
								Intent in = new Intent(
										getApplicationContext(),
										External_Slide_chap4__11_2.class);
								// CLEAR_TOP together with NEW_TASK starts the next slide from the
								// application context; finish() then removes this one from the
								// back stack.
								in.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
								in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
								startActivity(in);

								finish();

							}
							}
						}, 5000);
					} else {
						// Routes the dialog's OK to okstop2 so dismissing it fills the second
						// blank with the correct answer.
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
    private void initLearnLang() {
        // Loads the UI strings for the learner's language into the map that supplies the title,
        // the dialog texts and the OK label.
        TextTranslationAccordingLangToLang txtTrsLangToLang = new TextTranslationAccordingLangToLang();
        hmap_textTranslationThroughLang = txtTrsLangToLang.getText(UserInfoConstants.str_learnLang);


    }
	/**
	 * Completes the first blank after a wrong answer with the same steps as a right one: it shows
	 * text[count], plays the clip, advances count and later reveals l3 and adds one to progress.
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
		btn1.postDelayed(new Runnable() {

			@Override
			public void run() {
				l1.setVisibility(View.INVISIBLE);

				l3.setVisibility(View.VISIBLE);
				UserInfoConstants.slideCountForChapterProgress++;
				if(UserInfoConstants.totalSlideForChapterProgress!=0) {
					chapter_progress.setProgress((UserInfoConstants.slideCountForChapterProgress*100)/UserInfoConstants.totalSlideForChapterProgress);
					textView_chapProgress_per.setText(String.valueOf((UserInfoConstants.slideCountForChapterProgress*100)/UserInfoConstants.totalSlideForChapterProgress)+"%");
				}
				

			}
		}, 2500);

	}

	/**
	 * Completes the second blank after a wrong answer and, after 5000 ms, opens the next slide if
	 * count is 2; this path starts the activity with no extra flags.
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
					Intent in = new Intent(
							getApplicationContext(),
							External_Slide_chap4__11_2.class);
					startActivity(in);

					finish();

				}
			}
		}, 5000);

	}

	/**
	 * Must run before count is incremented, since it shows text[count] as the correct answer for
	 * the blank still open.
	 */
	private void wrongDailog() {
        dtext_one.setText(hmap_textTranslationThroughLang.get("wrong_ans_fill_up_msg"));
        dtext_two.setText(hmap_textTranslationThroughLang.get("Correct Answer is")+" "+text[count].toString().trim());
	}

	/**
	 * Creates a new player for each play after releasing the previous one; the mediaplayer field
	 * keeps only the newest one.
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
	 * Same pattern as playsong but with the clip for the second blank.
	 */
	private void playsong1() {
		if (mediaplayer != null)
			mediaplayer.release();
		mediaplayer = MediaPlayer.create(getApplicationContext(),
				R.raw.chapter4_4_18);
		mediaplayer.setVolume(100, 100);
		mediaplayer.start();
	}
	@Override
	protected void onDestroy() {
		// Releases the player and clears the field so no further release is attempted on it.
		if (mediaplayer != null)
			mediaplayer.release();
		mediaplayer = null;
		super.onDestroy();
	}
	@Override
	public void onBackPressed() {
		
		// Back does not close the slide directly; it shows a confirmation dialog and passes it
		// this activity's handler.
		Exit_Confirmation_Dialog.showNetworkAlert(External_Slide_chap4__11_1.this,handler);
	}
}
