/*
 * Runs a two-blank article exercise. The first blank sits in layout l1 and the second in l3. A
 * shared counter, count, indexes the answer arrays, so the first blank must be finished before the
 * second is checked. A correct answer, or dismissing the wrong-answer dialog, shows the answer
 * underlined, plays a clip and advances count. After the first blank, a 2.5 second delay swaps the
 * layouts and bumps chapter progress. After the second, a 5 second delay opens the next slide
 * activity and finishes this one.
 */
package com.info.lingosmio.Rus.To.Eng.generic;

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

public class External_Slide_chap4__11_1_Rus2Eng extends Activity
{
	EditText		edit1, edit2, edit3;
	TextView		text1, lt1, lt2, lt3, lt4;
	Button			ok, btn1, btn2, btn3, btn4, btn5, btn6;
	Animation		ani1, ani2;
	Dialog			dailog;
	TextView		dtext_one, dtext_two;
	TextView		ans11, ans22, ans33;
	TextView		textanswer1, textanswer2, textans3, anst1, anst2, anst3, textView_heading, textView_forecontent2,
			textView_forecontent1, textView_heading2, textView_indefiniteHindi, textView_definiteHindi;
	MediaPlayer		mediaplayer;
	LinearLayout	l1, l2, l3;
	/**
	 * Answers shown to the user. Entry 0 belongs to the first blank and entry 1 to the second,
	 * matched through count.
	 */
	String			text[]		= { "A", "The" };
	/**
	 * Lowercase alternatives accepted for the same index as text.
	 */
	String			hint[]		= { "a", "the" };
	String			sound[]		= { "4.17", "4.18" };
	/**
	 * Number of blanks completed so far. It runs from 0 to 2, and only the value 2 lets a delayed
	 * runnable move on to the next slide.
	 */
	int				count		= 0;
	int				counthint	= 0;
	/**
	 * Created while the activity is being set up, so runnables posted to it run on the UI thread.
	 * It is also handed to the exit dialog on back press.
	 */
	Handler			handler		= new Handler();

	ProgressBar		chapter_progress;
	TextView		textView_chapProgress_per;

	/**
	 * Maps English keys such as "Chapter" or "ok" to interface text in the learning language.
	 */
	HashMap<String, String>							hmap_textTranslationThroughLang;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.chapter4_spn2eng_external11_1);
		// Must come before the title and dialog button are set, because both read the map this
		// fills.
		initLearnLang();

		ActionBar mActionBar = getActionBar();
		mActionBar.setDisplayShowTitleEnabled(true);
		mActionBar.setTitle("           "+hmap_textTranslationThroughLang.get("Chapter")+" 4");

		textView_heading = (TextView) findViewById(R.id.textView1);
		textView_heading2 = (TextView) findViewById(R.id.textView4);

		textView_indefiniteHindi = (TextView) findViewById(R.id.textView6);
		textView_definiteHindi = (TextView) findViewById(R.id.textView9);

		textView_forecontent1 = (TextView) findViewById(R.id.textView3);
		textView_forecontent2 = (TextView) findViewById(R.id.textView8);

		TextView textView11 = (TextView) findViewById(R.id.textView5);
		TextView textView22 = (TextView) findViewById(R.id.textView7);
		textView11.setVisibility(View.GONE);
		textView22.setVisibility(View.GONE);

		chapter_progress = (ProgressBar) findViewById(R.id.chapter_progress_bar);
		textView_chapProgress_per = (TextView) findViewById(R.id.progress_percent);
		/* Setting Progress For Chapter_Progress */
		UserInfoConstants.slideCountForChapterProgress++;
		// The guard avoids dividing by zero. Multiplying before the integer division keeps the
		// percentage, for example 3 slides of 8 gives 300 / 8 = 37%.
		if (UserInfoConstants.totalSlideForChapterProgress != 0)
		{
			chapter_progress.setProgress(UserInfoConstants.slideCountForChapterProgress * 100
					/ UserInfoConstants.totalSlideForChapterProgress);
			textView_chapProgress_per.setText(""
					+ UserInfoConstants.slideCountForChapterProgress * 100
					/ UserInfoConstants.totalSlideForChapterProgress + "%");
		}

		textView_heading.setText(String
				.valueOf("Сравнение определенного и неопределенно артикля:"));

		textView_indefiniteHindi.setText(String
				.valueOf("Употребление неопределенного артикля"));

		textView_definiteHindi.setText(String
				.valueOf("Употребление определенного артикля"));
		textView_heading2.setVisibility(View.GONE);

		textView_forecontent1.setText(String.valueOf("Некая машина"));
		textView_forecontent2.setText(String.valueOf("Эта машина"));

		edit1 = (EditText) findViewById(R.id.editText1);
		edit3 = (EditText) findViewById(R.id.editText3);

		edit1 = (EditText) findViewById(R.id.editText1);
		edit3 = (EditText) findViewById(R.id.editText3);
		l1 = (LinearLayout) findViewById(R.id.layout1);
		l3 = (LinearLayout) findViewById(R.id.layout3);

		// Both exercise layouts start hidden; only l1 is shown again further down, so the second
		// blank stays out of view until the first is done.
		l1.setVisibility(View.INVISIBLE);
		l3.setVisibility(View.INVISIBLE);
		ani1 = AnimationUtils.loadAnimation(getApplicationContext(),
				R.anim.fedinn);
		ani2 = AnimationUtils.loadAnimation(getApplicationContext(),
				R.anim.fed_out);
		dailog = new Dialog(External_Slide_chap4__11_1_Rus2Eng.this);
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
		// Handles the first blank, which is checked against index 0 of the answer arrays.
		edit1.setOnEditorActionListener(new TextView.OnEditorActionListener()
		{

			@Override
			public boolean onEditorAction(TextView v, int actionId,
					KeyEvent event)
			{
				// Because && binds tighter than ||, this fires on a hardware Enter key event or on
				// the keyboard's Done action even when no key event is given.
				if (event != null
						&& event.getKeyCode() == KeyEvent.KEYCODE_ENTER
						|| actionId == EditorInfo.IME_ACTION_DONE)
				{
					// The case-insensitive compare against both arrays means "a" and "A" are both
					// accepted at count 0.
					if (edit1.getText().toString()
							.equalsIgnoreCase(text[count])
							|| edit1.getText().toString()
									.equalsIgnoreCase(hint[count]))
					{
						edit1.setVisibility(View.GONE);
						textanswer1.setVisibility(View.VISIBLE);
						textanswer1.setText(text[count]);
						textanswer1.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
						playsong();
						// Moves count to 1, so the second blank is checked against "The".
						count++;
						btn1.setVisibility(View.INVISIBLE);
						btn2.setVisibility(View.INVISIBLE);
						edit3.requestFocus();
						// Posting through a view runs the runnable on the UI thread. After 2500 ms
						// it swaps to the second layout and counts the change as one more slide
						// toward chapter progress.
						btn1.postDelayed(new Runnable()
						{

							@Override
							public void run()
							{
								l1.setVisibility(View.INVISIBLE);
								l3.setVisibility(View.VISIBLE);
								/*
								 * Setting Progress For Chapter_Progress
								 */
								UserInfoConstants.slideCountForChapterProgress++;
								if (UserInfoConstants.totalSlideForChapterProgress != 0)
								{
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
							}

						}, 2500);

					}
					else
					{
						// The OK listener is set again on each wrong answer, so OK always routes
						// to the handler for the current blank. Dismissing it reveals the correct
						// answer and advances as if it had been typed.
						ok.setOnClickListener(new View.OnClickListener()
						{

							@Override
							public void onClick(View v)
							{
								dailog.dismiss();
								okstop();
							}
						});
						// Fills the dialog text from the current count before showing it, so it
						// names the answer for this blank.
						wrongDailog();
						dailog.show();

					}
				}
				// Returning false leaves the action unconsumed, so the default editor handling
				// still runs.
				return false;
			}
		});
		// Handles the second blank; it relies on count already being 1 from the first.
		edit3.setOnEditorActionListener(new TextView.OnEditorActionListener()
		{

			@Override
			public boolean onEditorAction(TextView v, int actionId,
					KeyEvent event)
			{
				if (event != null
						&& event.getKeyCode() == KeyEvent.KEYCODE_ENTER
						|| actionId == EditorInfo.IME_ACTION_DONE)
				{
					if (edit3.getText().toString()
							.equalsIgnoreCase(text[count])
							|| edit3.getText().toString()
									.equalsIgnoreCase(hint[count]))
					{
						edit3.setVisibility(View.GONE);
						textans3.setVisibility(View.VISIBLE);
						textans3.setText(text[count]);
						textans3.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);

						playsong1();
						count++;
						btn5.setVisibility(View.INVISIBLE);
						btn6.setVisibility(View.INVISIBLE);
						// After 5000 ms, and only once count reaches 2, it opens the next slide
						// with CLEAR_TOP and NEW_TASK flags, then finish removes this screen from
						// the back stack.
						handler.postDelayed(new Runnable()
						{

							@Override
							public void run()
							{
								if (count == 2)
								{
									Intent in = new Intent(
											getApplicationContext(),
											External_Slide_chap4__11_2_Rus2Eng.class);
									in.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
									in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
									startActivity(in);
									finish();
								}
							}
						}, 5000);

					}
					else
					{
						// Rebinds OK to the second blank's reveal path, replacing any listener
						// left from the first blank.
						ok.setOnClickListener(new View.OnClickListener()
						{

							@Override
							public void onClick(View v)
							{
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
	 * Builds the translation map for the language stored in UserInfoConstants.str_learnLang.
	 */
	private void initLearnLang(){

		hmap_textTranslationThroughLang = new TextTranslationAccordingLangToLang().getText(UserInfoConstants.str_learnLang);


	}

	

	/**
	 * Reveal path for the first blank after a wrong answer. It repeats the correct-answer steps:
	 * it shows text[count] underlined, plays the first clip, increments count and schedules the
	 * same 2.5 second layout swap and progress bump.
	 */
	private void okstop()
	{
		edit1.setVisibility(View.GONE);
		textanswer1.setVisibility(View.VISIBLE);
		textanswer1.setText(text[count]);
		textanswer1.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);

		playsong();
		count++;
		btn1.setVisibility(View.INVISIBLE);
		btn2.setVisibility(View.INVISIBLE);
		edit3.requestFocus();
		btn1.postDelayed(new Runnable()
		{

			@Override
			public void run()
			{
				l1.setVisibility(View.INVISIBLE);
				l3.setVisibility(View.VISIBLE);
				/*
				 * Setting Progress For Chapter_Progress
				 */
				UserInfoConstants.slideCountForChapterProgress++;
				if (UserInfoConstants.totalSlideForChapterProgress != 0)
				{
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
			}
		}, 2500);

	}

	/**
	 * Reveal path for the second blank after a wrong answer. It matches the typed path except that
	 * the next activity is started without extra intent flags.
	 */
	private void okstop2()
	{
		edit3.setVisibility(View.GONE);
		textans3.setVisibility(View.VISIBLE);
		textans3.setText(text[count]);
		textans3.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);

		playsong1();
		count++;
		btn5.setVisibility(View.INVISIBLE);
		btn6.setVisibility(View.INVISIBLE);
		handler.postDelayed(new Runnable()
		{

			@Override
			public void run()
			{
				if (count == 2)
				{
					Intent in = new Intent(getApplicationContext(),
							External_Slide_chap4__11_2_Rus2Eng.class);
					startActivity(in);
					finish();
				}
			}
		}, 5000);

	}

	/**
	 * Sets the dialog's message and a second line of the translated "Correct Answer is" prefix
	 * plus the trimmed answer. At count 0 that line ends in "A".
	 */
	private void wrongDailog()
	{
		dtext_one.setText(hmap_textTranslationThroughLang
				.get("wrong_ans_fill_up_msg"));

		dtext_two.setText(hmap_textTranslationThroughLang
				.get("Correct Answer is")
				+ " " + text[count].toString().trim());

	}

	/**
	 * Releases any earlier player before creating a new one, so at most one player holds audio
	 * resources. This clip goes with the first blank.
	 */
	private void playsong()
	{
		if (mediaplayer != null)
			mediaplayer.release();
		mediaplayer = MediaPlayer.create(getApplicationContext(), R.raw.chapter4_4_17);
		mediaplayer.setVolume(100, 100);
		mediaplayer.start();
	}

	/**
	 * Same as playsong but with the second blank's clip.
	 */
	private void playsong1()
	{
		if (mediaplayer != null)
			mediaplayer.release();
		mediaplayer = MediaPlayer.create(getApplicationContext(), R.raw.chapter4_4_18);
		mediaplayer.setVolume(100, 100);
		mediaplayer.start();
	}

	/**
	 * Releases the player and clears the field so nothing later touches a released instance.
	 */
	@Override
	protected void onDestroy()
	{
		if (mediaplayer != null)
		{
			mediaplayer.release();
			mediaplayer = null;
		}
		super.onDestroy();
	}

	/**
	 * Replaces the default back behaviour with an exit confirmation dialog, which is given this
	 * activity and the shared handler.
	 */
	@Override
	public void onBackPressed()
	{
		Exit_Confirmation_Dialog.showNetworkAlert(External_Slide_chap4__11_1_Rus2Eng.this, handler);
	}
	

}
