/*
 * Runs a Spanish verb-conjugation drill. Intent extras pick one of four six-form verb tables, and
 * the learner types the forms for three pronoun rows, then for the next three. Each of the three
 * editor listeners checks its field against text[count] or the unaccented accent[count], reveals
 * the answer, plays its recording from external storage and advances the shared count. A wrong
 * answer first shows the shared dialog, whose OK button runs the matching okstop method; that
 * method advances the same way. Delayed handler tasks swap the visible row, reload the labels
 * through setUI when count reaches 3, and finish the activity at 6.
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

public class ExternalSlide_17a_20b extends Activity {
	/**
	 * Spanish present-tense forms, one per pronoun in the order of the left-text arrays (index 0
	 * is Yo, index 5 is Ellos). The selected table is what answers are checked against and what is
	 * displayed.
	 */
	String[] arr_text1 = { "Hago", "Haces", "Hace", "Hacemos", "Hacéis",
			"Hacen" };
	String[] arr_text2 = { "Voy", "Vas", "Va", "Vamos", "Vais", "Van" };
	String[] arr_text3 = { "Doy", "Das", "Da", "Damos", "Dais", "Dan" };
	String[] arr_text4 = { "Salgo", "Sales", "Sale", "Salimos", "Salís",
			"Salen" };

	/**
	 * These point at one set of the tables below, chosen in onCreate by chapter and slide. Every
	 * set is indexed by count.
	 */
	String[] text;
	String[] textView_leftText;
	String[] textView_rightText;
	String[] sound;
	
	/**
	 * The same forms with the accent dropped (Hacéis as Haceis, Salís as Salis), so an answer
	 * typed without the accent also passes. Only text is ever displayed.
	 */
	String[] arr_accent1 = { "Hago", "Haces", "Hace", "Hacemos", "Haceis","Hacen" };
	String[] arr_accent2 = { "Voy", "Vas", "Va", "Vamos", "Vais", "Van" };
	String[] arr_accent3 = { "Doy", "Das", "Da", "Damos", "Dais", "Dan" };
	String[] arr_accent4 = { "Salgo", "Sales", "Sale", "Salimos", "Salis", "Salen" };
	
	String[] accent;
	
	
	/**
	 * Three input rows: layout n holds editText n, its pronoun and English labels, and answer view
	 * n. Only one layout is visible at a time while answering.
	 */
	EditText edit1, edit2, edit3;
	TextView text1, anst1, anst2, anst3;
	LinearLayout l1, l2, l3;
	TextView txtV_lt1, txtV_lt2, txtV_lt3, txtV_rt1, txtV_rt2, txtV_rt3;
	Animation ani1, ani2;
	MediaPlayer mediaplayer;

	/**
	 * One dialog is reused for every wrong answer. Its OK listener is replaced on each use so that
	 * it runs the okstop method for the row that failed.
	 */
	Dialog dailog;
	TextView dtext_one, dtext_two;

	Button ok;
	/**
	 * Index of the pronoun being asked, 0 to 5, shared by all three rows. In the first round row n
	 * uses n-1, and in the second round it uses n+2. It rises by one per answered row, whether the
	 * answer was right or wrong.
	 */
	int count = 0;
	int counthint = 0;
	// *******String For Sound********
	String[] sound1 = { "17.3", "17.4", "17.5", "17.6", "17.7", "17.8" };
	/**
	 * Like sound1, these are base names of mp3 files in the chapter folder, one per form at the
	 * same index, played by playsong.
	 */
	String[] sound2 = { "17.9", "17.10", "17.11", "17.12", "17.13", "17.14" };
	String[] sound3 = { "17.16", "17.17_1", "17.17", "17.19", "17.20", "17.21" };	
	String[] sound4 = { "20.32", "20.33", "20.34", "20.35", "20.36", "20.37" };
	// <<----------------------****Slide2 String for Spanish ****----******>>

	// ***************Textview_lefttext**************//
	String[] arr_textView_leftText1 = { "Yo", "Tú", "Él/Ella/Ud.",
			"Nosotros / Nosotras", "Vosotros / Vosotras", "Ellos/Ellas/Uds." };

	// ****************Textvie_righttext***********//
	String[] arr_textView_rightText1 = { "(I do/I make)",
			"(You do/you make)", "(He/she does/He/she makes)",
			"(We do/we make)", "(You all do/you make)", "(They do/They make)" };

	// <<----------------------****Slide4 String for Spanish ****----******>>

	// ***************Textview_lefttext**************//
	String[] arr_textView_leftText2 = { "Yo", "Tú", "Él/Ella/Ud.",
			"Nosotros / Nosotras", "Vosotros / Vosotras", "Ellos/Ellas/Uds." };

	// ****************Textvie_righttext***********//
	String[] arr_textView_rightText2 = { "(I go)", "(You go)", "(He/she goes)",
			"(We go)", "(You all go)", "(They go)" };

	// <<----------------------****Slide6 String for Spanish ****----******>>

	// ***************Textview_lefttext**************//
	String[] arr_textView_leftText3 = { "Yo", "Tú", "Él/Ella/Ud.",
			"Nosotros / Nosotras", "Vosotros / Vosotras", "Ellos/Ellas/Uds." };
	
	// ****************Textvie_righttext***********//

	String[] arr_textView_rightText3 = { "(I give)", "(You give)",
			"(He/she gives)", "(We give)", "(You all give)", "(They give)" };
	
	// Chapter 20 String
	
	String[] arr_textView_leftText4 = { "Yo", "Tú", "Él/Ella/Ud", "Nosotros / Nosotras", "Vosotros / Vosotras", "Ellos/Ellas/Uds." };
	String[] arr_textView_rightText4 = { "(I leave)", "(you leave)", "(he /she leaves)", "(we leave)", "(you people leave)", "(they leave)" };
	
	// chapterProgress
	ProgressBar chapter_progress;
	TextView textView_chapProgress_per;
	
	/**
	 * Stays empty until it is read from the intent. Besides selecting the tables, it names the
	 * audio subfolder in playsong.
	 */
	String chapter = "";

	// Map for Text Translation through Lang to Lang
	HashMap<String, String> hmap_textTranslationThroughLang;
	
	/**
	 * Created on the main thread, so the delayed row changes run on the UI thread.
	 */
	Handler handler = new Handler();
	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.external_slide_chapter_17a_spanish);
		
		//get text translation through lang to lang 
		hmap_textTranslationThroughLang = new TextTranslationAccordingLangToLang().getText(UserInfoConstants.str_learnLang);
		
		String slide = "";

		ActionBar mActionBar = getActionBar();
		mActionBar.setDisplayShowTitleEnabled(true);
		mActionBar.setTitle("           "+hmap_textTranslationThroughLang.get("Chapter")+" "
				+ UserInfoConstants.origionalChapterName);

		if (getIntent() != null) {
			// The slide number arrives as a string-array extra, and only its first element is
			// used.
			slide = getIntent().getStringArrayExtra("slideno")[0];
			chapter = getIntent().getStringExtra("chaptorNo");
		}

		// Only chapter 17a slides 2, 4 and 6 and chapter 20b slide 2 select tables. For example,
		// chapter 17a slide 4 loads Voy to Van together with sound2.
		if (chapter.equalsIgnoreCase("17a")) {

			if (slide.equalsIgnoreCase("2")) {
				text=arr_text1;
				textView_leftText=arr_textView_leftText1;
				textView_rightText=arr_textView_rightText1;
				sound=sound1;
				accent=arr_accent1;
				
			} else if (slide.equalsIgnoreCase("4")) {
				text=arr_text2;
				textView_leftText=arr_textView_leftText2;
				textView_rightText=arr_textView_rightText2;
				sound=sound2;
				accent=arr_accent2;

			} else if (slide.equalsIgnoreCase("6")) {
				text=arr_text3;
				textView_leftText=arr_textView_leftText3;
				textView_rightText=arr_textView_rightText3;
				sound=sound3;
				accent=arr_accent3;
			}
		}
		else if (chapter.equalsIgnoreCase("20b")) {
			if (slide.equalsIgnoreCase("2")) {
				text=arr_text4;
				textView_leftText=arr_textView_leftText4;
				textView_rightText=arr_textView_rightText4;
				sound=sound4;
				accent=arr_accent4;
			}
		}
		// ******************** CHAPTOR PROGRESS INCREMENT **************** //
		chapter_progress = (ProgressBar) findViewById(R.id.chapter_progress_bar);
		textView_chapProgress_per = (TextView) findViewById(R.id.progress_percent);
		
		// Counted only on a fresh start, so a recreation with saved state, such as after rotation,
		// does not count the slide twice.
		if(savedInstanceState==null)
			UserInfoConstants.slideCountForChapterProgress++;

		// The zero check prevents division by zero. Integer division truncates: 5 of 12 slides
		// gives 500/12 = 41%.
		if (UserInfoConstants.totalSlideForChapterProgress != 0) {
			chapter_progress
					.setProgress((UserInfoConstants.slideCountForChapterProgress * 100)
							/ UserInfoConstants.totalSlideForChapterProgress);
			textView_chapProgress_per
					.setText(String
							.valueOf((UserInfoConstants.slideCountForChapterProgress * 100)
									/ UserInfoConstants.totalSlideForChapterProgress)
							+ "%");
		}
		// ******************** CHAPTOR PROGRESS INCREMENT END **************** //

		edit1 = (EditText) findViewById(R.id.editText1);
		edit2 = (EditText) findViewById(R.id.editText2);
		edit3 = (EditText) findViewById(R.id.editText3);

		l1 = (LinearLayout) findViewById(R.id.layout1);
		l2 = (LinearLayout) findViewById(R.id.layout2);
		l3 = (LinearLayout) findViewById(R.id.layout3);

		// All rows start hidden; setUI then shows only the first.
		l1.setVisibility(View.INVISIBLE);
		l2.setVisibility(View.INVISIBLE);
		l3.setVisibility(View.INVISIBLE);

		txtV_lt1 = (TextView) findViewById(R.id.textView_leftText1);
		txtV_lt2 = (TextView) findViewById(R.id.textView_leftText2);
		txtV_lt3 = (TextView) findViewById(R.id.textView_leftText3);
		txtV_rt1 = (TextView) findViewById(R.id.textView_rightText1);
		txtV_rt2 = (TextView) findViewById(R.id.textView_rightText2);
		txtV_rt3 = (TextView) findViewById(R.id.textView_rightText3);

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
		
		ok.setText(hmap_textTranslationThroughLang.get("ok"));

		anst1 = (TextView) findViewById(R.id.textanswer1);
		anst2 = (TextView) findViewById(R.id.textanswer2);
		anst3 = (TextView) findViewById(R.id.textanswer3);

		// Must run after every view is found, because it fills the labels starting from count 0.
		setUI();

		edit1.setOnEditorActionListener(new TextView.OnEditorActionListener() {

			public boolean onEditorAction(TextView v, int actionId,
					KeyEvent event) {
				// Only an Enter key-down or the IME Done action checks the answer. Anything else,
				// including Enter key-up, returns at once, so one press is checked only once.
				if (!(event != null && event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)
						&& actionId != EditorInfo.IME_ACTION_DONE)
					return false;

				// Case is ignored, and either the accented or the unaccented form counts; for
				// example, typing HACEIS for Hacéis passes.
				if (!edit1.getText().toString()
						.equalsIgnoreCase(text[count])
							&& !edit1.getText().toString()
							.equalsIgnoreCase(accent[count]))
							{
					// Set before showing, so that OK advances this row. wrongDailog builds the
					// message from text[count], so it must run before count moves.
					ok.setOnClickListener(new View.OnClickListener() {

						public void onClick(View v) {
							dailog.dismiss();
							okstop();
						}
					});

					wrongDailog();
					dailog.show();

				} else {
					// Correct answer: the form is shown underlined in place of the field and its
					// audio plays for the same index. Count then moves on, and row 2 replaces row
					// 1 after 2.5 seconds.
					edit1.setVisibility(View.GONE);
					anst1.setVisibility(View.VISIBLE);
					anst1.setText(text[count]);
					anst1.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
					playsong();
					count++;
					edit2.requestFocus();
					handler.postDelayed(new Runnable() {

						public void run() {
							l1.setVisibility(View.INVISIBLE);
							l2.setVisibility(View.VISIBLE);

						}
					}, 2500);
				}
				// Returning false leaves the event unconsumed, so the editor's default handling
				// still runs.
				return false;
			}
		});

		edit2.setOnEditorActionListener(new TextView.OnEditorActionListener() {

			public boolean onEditorAction(TextView v, int actionId,
					KeyEvent event) {
				if (!(event != null && event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)
						&& actionId != EditorInfo.IME_ACTION_DONE)
					return false;

				if (!edit2.getText().toString()
						.equalsIgnoreCase(text[count])
						&& !edit2.getText().toString()
						.equalsIgnoreCase(accent[count])) {
					ok.setOnClickListener(new View.OnClickListener() {

						public void onClick(View v) {
							dailog.dismiss();
							okstop1();
						}
					});

					wrongDailog();
					dailog.show();
				} else {
					edit2.setVisibility(View.GONE);
					anst2.setVisibility(View.VISIBLE);
					anst2.setText(text[count]);
					anst2.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
					playsong();
					count++;
					edit3.requestFocus();
					handler.postDelayed(new Runnable() {

						public void run() {
							l2.setVisibility(View.INVISIBLE);
							l3.setVisibility(View.VISIBLE);
						}
					}, 2500);
				}

				return false;
			}
		});

		edit3.setOnEditorActionListener(new TextView.OnEditorActionListener() {

			public boolean onEditorAction(TextView v, int actionId,
					KeyEvent event) {
				if (!(event != null && event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)
						&& actionId != EditorInfo.IME_ACTION_DONE)
					return false;

				if (!edit3.getText().toString()
						.equalsIgnoreCase(text[count])
						&& !edit3.getText().toString()
						.equalsIgnoreCase(accent[count])) {
					ok.setOnClickListener(new View.OnClickListener() {

						public void onClick(View v) {
							dailog.dismiss();
							okstop2();

						}
					});
					wrongDailog();
					dailog.show();

				} else {
					edit3.setVisibility(View.GONE);
					anst3.setVisibility(View.VISIBLE);
					anst3.setText(text[count]);
					anst3.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
					playsong();
					count++;
					handler.postDelayed(new Runnable() {

						public void run() {
							// Runs 5 seconds after the third row is answered. At count 3 it starts
							// the second round with forms 3 to 5 in fresh rows; at count 6 it ends
							// the activity.
							if (count == 3)
								setUI();
							if (count == 6) {

								finish();
							}
						}
					}, 5000);

				}

				return false;
			}
		});

	}

	/**
	 * Advances row 1 after a wrong answer is acknowledged, exactly as a correct answer would: the
	 * right form is revealed and played.
	 */
	private void okstop() {

		edit1.setVisibility(View.GONE);
		anst1.setVisibility(View.VISIBLE);
		anst1.setText(text[count]);
		anst1.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
		playsong();
		count++;
		edit2.requestFocus();
		handler.postDelayed(new Runnable() {

			public void run() {
				l1.setVisibility(View.INVISIBLE);
				l2.setVisibility(View.VISIBLE);

			}
		}, 2500);

	}

	/**
	 * Same as okstop but for row 2, bringing in row 3.
	 */
	private void okstop1() {
		edit2.setVisibility(View.GONE);
		anst2.setVisibility(View.VISIBLE);
		anst2.setText(text[count]);
		anst2.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
		playsong();
		count++;
		edit3.requestFocus();
		handler.postDelayed(new Runnable() {

			public void run() {
				l2.setVisibility(View.INVISIBLE);
				l3.setVisibility(View.VISIBLE);

			}
		}, 2500);
	}

	/**
	 * Row 3 counterpart; its delayed check either starts the second round or finishes.
	 */
	private void okstop2() {
		edit3.setVisibility(View.GONE);
		anst3.setVisibility(View.VISIBLE);
		anst3.setText(text[count]);
		anst3.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
		playsong();
		count++;
		handler.postDelayed(new Runnable() {

			public void run() {
				if (count == 3)
					setUI();
				if (count == 6) {

					finish();
				}

			}
		}, 5000);

	}

	/**
	 * Fills the shared dialog with the translated message and the correct form for the current
	 * count. It must be called before count is incremented.
	 */
	private void wrongDailog() {

		dtext_one.setText(hmap_textTranslationThroughLang.get("wrong_ans_fill_up_msg"));
		dtext_two.setText(hmap_textTranslationThroughLang.get("Correct Answer is")+" "
				+ text[count].toString().trim());

	}

	/**
	 * Plays the recording for the current count, so callers call it before count++. For example,
	 * chapter 17a slide 2 at count 0 loads Lingosmio/EngToSpn/17a/17.3.mp3 under external storage.
	 * Any earlier player is released first, so only one plays at a time.
	 */
	private void playsong() {

		if (mediaplayer != null) {
			mediaplayer.release();
			mediaplayer = null;
		}

		mediaplayer = MediaPlayer.create(this, Uri.parse(Environment
				.getExternalStorageDirectory()
				+ "/Lingosmio/EngToSpn/"
				+ chapter.trim() + "/" + sound[count].trim() + ".mp3"));

		// create() returns null when the audio file is missing or unreadable
		if (mediaplayer == null) {
			return;
		}

		mediaplayer.setVolume(100, 100);
		mediaplayer.start();

	}

	/**
	 * Resets the three rows for a round that starts at count. It clears and shows the fields,
	 * hides the answer views and fills the labels from count to count+2, so count must be 0 or 3.
	 * Only row 1 is made visible; the others appear as answers come in.
	 */
	@SuppressWarnings("deprecation")
	private void setUI() {

		edit1.setText("");
		edit2.setText("");
		edit3.setText("");

		edit1.setVisibility(View.VISIBLE);
		edit2.setVisibility(View.VISIBLE);
		edit3.setVisibility(View.VISIBLE);

		anst1.setVisibility(View.GONE);
		anst2.setVisibility(View.GONE);
		anst3.setVisibility(View.GONE);

		l1.setVisibility(View.INVISIBLE);
		l2.setVisibility(View.INVISIBLE);
		l3.setVisibility(View.INVISIBLE);

		l1.setVisibility(View.VISIBLE);

		txtV_lt1.setText(textView_leftText[count]);
		txtV_lt2.setText(textView_leftText[count + 1]);
		txtV_lt3.setText(textView_leftText[count + 2]);

		txtV_rt1.setText(textView_rightText[count]);
		txtV_rt2.setText(textView_rightText[count + 1]);
		txtV_rt3.setText(textView_rightText[count + 2]);

	}
	
	@Override
	public void onBackPressed() {
		// Hands the back key to the shared exit confirmation, passing it the handler and the
		// current player.
		Exit_Confirmation_Dialog.showNetworkAlert(ExternalSlide_17a_20b.this,
				handler, mediaplayer);
	}

	@Override
	protected void onDestroy() {
		// Releases the player so that its audio does not outlive the activity.
		if (mediaplayer != null) {
			mediaplayer.release();
			mediaplayer = null;
		}
		super.onDestroy();
	}

}
