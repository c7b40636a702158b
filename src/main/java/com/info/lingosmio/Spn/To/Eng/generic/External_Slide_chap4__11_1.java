/*
 * An Android activity that runs a two-blank fill-in exercise: the learner types an article into
 * the first field, then into the second. Each submission is compared, ignoring case, with
 * text[count] and hint[count]. A correct answer, or pressing OK on the shared wrong-answer dialog,
 * reveals the answer underlined, plays a clip and advances count. A 2.5 s delay then swaps to the
 * second layout, and after the second blank a 5 s delay opens External_Slide_chap4__11_2. Chapter
 * progress lives in static counters on UserInfoConstants, which this screen raises once on
 * creation and once when the second layout appears.
 */
package com.info.lingosmio.Spn.To.Eng.generic;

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

public class External_Slide_chap4__11_1 extends Activity{
	EditText edit1,edit2,edit3;
	Animation ani1,ani2;
	Button btn1,btn2,btn3,btn4,btn5,btn6,ok;
	LinearLayout l1,l2,l3;
	TextView text1,lt1,lt2,lt3,lt4,textanswer1,textanswer2,textans3,anst1,anst2,anst3;
	/**
	 * text and hint are indexed by count, with index 0 for the first blank and 1 for the second;
	 * text is what gets displayed and hint is an alternative form that is also accepted.
	 */
	String[] text={"A","The"},hint={"a","the"},sound={"4.17","4.18"};
	/**
	 * count is the index of the current blank; it goes from 0 to 2, and the value 2 is what allows
	 * navigation to the next slide.
	 */
	int count=0,counthint=0;
	Handler handler = new Handler();
	MediaPlayer mediaplayer;
	Dialog dailog;
	TextView dtext_one, dtext_two;
	/**
	 * Filled once in onCreate and looked up by keys such as "Chapter", "ok" and "Correct Answer
	 * is" to get interface text in the learner's language.
	 */
	HashMap<String, String> hmap_textTranslationThroughLang;
	ProgressBar chapter_progress;
	TextView textView_chapProgress_per;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.chapter4_spn2eng_external11_1);
		hmap_textTranslationThroughLang = new TextTranslationAccordingLangToLang().getText(UserInfoConstants.str_learnLang);
		ActionBar mActionBar = getActionBar();
		mActionBar.setDisplayShowTitleEnabled(true);  
		mActionBar.setTitle("           "+hmap_textTranslationThroughLang.get("Chapter")+" 4");
		edit1 = (EditText) findViewById(R.id.editText1);
		edit3 = (EditText) findViewById(R.id.editText3);
		edit1 = (EditText) findViewById(R.id.editText1);
		edit3 = (EditText) findViewById(R.id.editText3);
		l1 = (LinearLayout) findViewById(R.id.layout1);
		l3 = (LinearLayout) findViewById(R.id.layout3);
		chapter_progress = (ProgressBar) findViewById(R.id.chapter_progress_bar);
		textView_chapProgress_per = (TextView) findViewById(R.id.progress_percent);
		l1.setVisibility(View.INVISIBLE);
		l3.setVisibility(View.INVISIBLE);
		ani1 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fedinn);
		ani2 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fed_out);
		dailog = new Dialog(this);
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
		lt1.setVisibility(View.INVISIBLE);
		lt3.setVisibility(View.INVISIBLE);
		l1.setVisibility(View.VISIBLE);

		// Each creation of this screen adds one to the shared slide counter. The percentage uses
		// integer division, so 3 slides out of 20 gives 3*100/20 = 15. The zero check skips the
		// update when no total is set, which avoids division by zero.
		UserInfoConstants.slideCountForChapterProgress = UserInfoConstants.slideCountForChapterProgress + 1;
		if(UserInfoConstants.totalSlideForChapterProgress != 0)
		{
			chapter_progress.setProgress(UserInfoConstants.slideCountForChapterProgress*100/UserInfoConstants.totalSlideForChapterProgress);
			textView_chapProgress_per.setText(UserInfoConstants.slideCountForChapterProgress*100/UserInfoConstants.totalSlideForChapterProgress+"%");
		}
		
		edit1.setOnEditorActionListener(new TextView.OnEditorActionListener() {

			@Override
			public boolean onEditorAction(TextView v, int actionId,
					KeyEvent event) {

				// React to the "enter" key or the "done" editor action
				if ((event != null && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER))
						|| (actionId == EditorInfo.IME_ACTION_DONE)) {
					// An answer is wrong only when it matches neither form, so "the", "THE" and
					// "The" are all accepted at index 1, while empty input is always wrong.
					if (!edit1.getText().toString().equalsIgnoreCase(text[count])
							&& !edit1.getText().toString()
									.equalsIgnoreCase(hint[count])) {
						// The dialog and its OK button are shared by both fields, so the click
						// handler is re-bound on every wrong answer to continue with this field's
						// reveal step.
						ok.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								dailog.dismiss();
								okstop();
							}
						});
						// Must run before count is incremented, because the dialog shows
						// text[count] as the correct answer.
						wrongDailog();
						dailog.show();

					} else {

						edit1.setVisibility(View.GONE);
						textanswer1.setVisibility(View.VISIBLE);
						// The answer is read at the current index before count++ below; swapping
						// the two steps would display the next blank's answer.
						textanswer1.setText(text[count]);
						textanswer1.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
						playsong();
						count++;
						btn1.setVisibility(View.INVISIBLE);
						btn2.setVisibility(View.INVISIBLE);
						edit3.requestFocus();
						// After 2.5 s the first layout is hidden, the second is shown, and the
						// shared progress counter advances for the second slide.
						btn1.postDelayed(new Runnable() {
							@Override
							public void run() {
								l1.setVisibility(View.INVISIBLE);
								l3.setVisibility(View.VISIBLE);
								UserInfoConstants.slideCountForChapterProgress = UserInfoConstants.slideCountForChapterProgress + 1;
								if(UserInfoConstants.totalSlideForChapterProgress != 0)
								{
									chapter_progress.setProgress(UserInfoConstants.slideCountForChapterProgress*100/UserInfoConstants.totalSlideForChapterProgress);
									textView_chapProgress_per.setText(UserInfoConstants.slideCountForChapterProgress*100/UserInfoConstants.totalSlideForChapterProgress+"%");
								}
							}
						}, 2500);
					}
				}
				// Returning false leaves the key or action unconsumed, so the default editor
				// handling still runs.
				return false;
			}
		});

		edit3.setOnEditorActionListener(new TextView.OnEditorActionListener() {

			@Override
			public boolean onEditorAction(TextView v, int actionId,
					KeyEvent event) {

				// React to the "enter" key or the "done" editor action
				if ((event != null && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER))
						|| (actionId == EditorInfo.IME_ACTION_DONE)) {

					// By this point count is expected to be 1, so the check is made against the
					// second blank's answers.
					if (!edit3.getText().toString().equalsIgnoreCase(text[count])
							&& !edit3.getText().toString()
									.equalsIgnoreCase(hint[count])) {
						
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
						playsong1();
						count++;
						btn5.setVisibility(View.INVISIBLE);
						btn6.setVisibility(View.INVISIBLE);
						// The 5 s wait leaves time for the clip to play. Navigation happens only
						// when count has reached 2, and the intent flags clear activities above
						// the target and allow starting from the application context.
						handler.postDelayed(new Runnable() {
							@Override
							public void run() {
								if (count == 2) {
									Intent in = new Intent(getApplicationContext(), External_Slide_chap4__11_2.class);
									in.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
									in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
									startActivity(in);
									finish();
								}
							}
						}, 5000);

					}
				}
				// As with the first field, the event is not consumed.
				return false;
			}
		});

	}
	
	/**
	 * Does the same reveal, advance and delayed layout swap as the correct branch for the first
	 * field; it is reached from the dialog's OK button after a wrong answer.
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
				UserInfoConstants.slideCountForChapterProgress = UserInfoConstants.slideCountForChapterProgress + 1;
				if(UserInfoConstants.totalSlideForChapterProgress != 0)
				{
					chapter_progress.setProgress(UserInfoConstants.slideCountForChapterProgress*100/UserInfoConstants.totalSlideForChapterProgress);
					textView_chapProgress_per.setText(UserInfoConstants.slideCountForChapterProgress*100/UserInfoConstants.totalSlideForChapterProgress+"%");
				}			
			}
		}, 2500);
	}
	
	/**
	 * Does the same as the second field's correct branch but is reached from the dialog; the
	 * intent here is started without the extra flags.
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
					Intent in = new Intent(getApplicationContext(), External_Slide_chap4__11_2.class);
					startActivity(in);
					finish();
				}
			}
		}, 5000);
	}
	
	/**
	 * Fills both dialog lines from the translation map: a generic wrong-answer message, then the
	 * expected answer at the current index.
	 */
	private void wrongDailog()
	{
		dtext_one.setText(hmap_textTranslationThroughLang.get("wrong_ans_fill_up_msg"));
		dtext_two.setText(hmap_textTranslationThroughLang.get("Correct Answer is")+" "+text[count].toString().trim());
	}
	
	
	/**
	 * Each call creates a fresh player for the first blank's clip and stores it in the shared
	 * field, replacing any earlier reference.
	 */
	private void playsong() {
		mediaplayer = MediaPlayer
				.create(getApplicationContext(), R.raw.chapter4_4_17);
		mediaplayer.setVolume(100, 100);
		releaseWhenDone(mediaplayer);
		mediaplayer.start();
	}

	/**
	 * Same as playsong but with the second blank's clip.
	 */
	private void playsong1() {
		mediaplayer = MediaPlayer
				.create(getApplicationContext(), R.raw.chapter4_4_18);
		mediaplayer.setVolume(100, 100);
		releaseWhenDone(mediaplayer);
		mediaplayer.start();
	}
	
	/**
	 * On completion the player is always released. The field is cleared only if it still points to
	 * that same player, so a newer player is not dropped and onDestroy does not release it a
	 * second time.
	 */
	private void releaseWhenDone(MediaPlayer player) {
		player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer mp) {
				if (mediaplayer == mp) {
					mediaplayer = null;
				}
				mp.release();
			}
		});
	}

	/**
	 * Releases a player that is still playing when the activity is destroyed; clearing the field
	 * keeps the completion handler from leaving a stale reference.
	 */
	@Override
	protected void onDestroy() {
		if (mediaplayer != null) {
			mediaplayer.release();
			mediaplayer = null;
		}
		super.onDestroy();
	}

	/**
	 * The back key does not finish this screen directly; it passes the activity and handler to
	 * Exit_Confirmation_Dialog.showNetworkAlert.
	 */
	@Override
	public void onBackPressed()
	{
		Exit_Confirmation_Dialog.showNetworkAlert(this, handler);
	}
}
