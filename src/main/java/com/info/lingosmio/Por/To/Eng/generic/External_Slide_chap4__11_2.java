/*
 * Runs a two-blank exercise on the English articles, where the learner types the article for each
 * example into its field. The shared counter count picks the expected answer, so the first field
 * has to be answered before the second. A correct entry, or dismissing the wrong-answer dialog,
 * reveals the answer, plays its sound and moves count on. After the first blank a delayed step
 * swaps the layouts, raises the chapter progress and shows a note dialog. After the second blank a
 * delayed step opens the chapter finish screen once count reaches 2. Chapter progress lives in
 * static counters in UserInfoConstants, which this screen reads and increments.
 */
package com.info.lingosmio.Por.To.Eng.generic;

import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.info.lingosmio.R;
import com.info.lingosmio.constants.UserInfoConstants;
import com.info.lingosmio.helper.Exit_Confirmation_Dialog;
import com.info.lingosmio.helper.TextTranslationAccordingLangToLang;

import java.util.HashMap;

public class External_Slide_chap4__11_2 extends Activity {
	TextView text1,anst1,anst2,anst3,textans3;
	EditText edit1,edit2,edit3;
	LinearLayout l1,l2,l3;
	TextView textanswer1, textanswer2,lt1,lt2,lt3,lt4,ans11,ans22,ans33;
	Button btn1,btn2,btn3,btn4,btn5,btn6;
	Dialog dialogone, dailog;
	Button ok;
	TextView donetext, dtextView;
	Animation ani1,ani2;
	AlertDialog.Builder alertDialogBuilder;
	ProgressBar chapter_progress;
	TextView textView_chapProgress_per;
	ImageView popup_img, popup_image, dimageclose;
	TextView dtext_one,dtext_two,dtext;
	HashMap<String, String> hmap_textTranslationThroughLang;


	/**
	 * Answers per blank, indexed by count: index 0 belongs to the first field and index 1 to the
	 * second. An entry is accepted if it equals the text entry or the hint entry, ignoring case,
	 * and the text entry is the one displayed.
	 */
	String[] text = { "An","The"};
	String[] hint = { "an","the"};
	String[] sound = { "4.19","4.20"};
	MediaPlayer mediaplayer;
	/**
	 * Number of blanks answered so far, from 0 to 2. Both editor listeners, okstop, okstop2 and
	 * wrongDailog read it, and each reveal path increments it after using it as an index.
	 */
	int count = 0;
	int counthint = 0;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.chapter4_spn2eng_external11_2);

		// Must run before the action bar title and the dialog labels are set, because they all
		// read from the map it loads.
		initLearnLang();
		ActionBar mActionBar = getActionBar();
        mActionBar.setDisplayShowTitleEnabled(true);  
        mActionBar.setTitle("           "+hmap_textTranslationThroughLang.get("Chapter")+" 4");
        
        TextView text111 = (TextView) findViewById(R.id.textView1);
        TextView text4 = (TextView) findViewById(R.id.textView4);
        TextView text6 = (TextView) findViewById(R.id.textView6);
        TextView text3 = (TextView) findViewById(R.id.textView3);
        TextView text9 = (TextView) findViewById(R.id.textView9);
        TextView text8 = (TextView) findViewById(R.id.textView8);
        TextView textHint = (TextView) findViewById(R.id.textView10);
        
        textHint.setVisibility(View.GONE);

        text111.setText("Comparação entre o artigo");
        text4.setText("definido e indefinido");
        text6.setText("O uso do artigo indefinido");
        text3.setText("Uma maçã");
        text9.setText("O uso do artigo definido");
        text8.setText("A maçã");

		edit1 = (EditText) findViewById(R.id.editText1);
		edit3 = (EditText) findViewById(R.id.editText3);

		edit1 = (EditText) findViewById(R.id.editText1);
		edit3 = (EditText) findViewById(R.id.editText3);
		l1 = (LinearLayout) findViewById(R.id.layout1);
		l3 = (LinearLayout) findViewById(R.id.layout3);


		// Both blanks start hidden; l1 is made visible further down, and l3 only after the first
		// blank is done.
		l1.setVisibility(View.INVISIBLE);
		l3.setVisibility(View.INVISIBLE);
		ani1 = AnimationUtils.loadAnimation(getApplicationContext(),
				R.anim.fedinn);
		ani2 = AnimationUtils.loadAnimation(getApplicationContext(),
				R.anim.fed_out);

		// A single dialog is reused for every wrong answer, and each listener replaces its OK
		// handler before showing it so that OK triggers the follow-up for that blank.
		dailog = new Dialog(External_Slide_chap4__11_2.this);
		dailog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dailog.setContentView(R.layout.massagedailog);
		dtext_one = (TextView) dailog.findViewById(R.id.dtxt_one);
		dtext_two = (TextView) dailog.findViewById(R.id.dtext_two);
		ok = (Button) dailog.findViewById(R.id.btndialogok);

		chapter_progress=(ProgressBar)findViewById(R.id.chapter_progress_bar);
		textView_chapProgress_per=(TextView)findViewById(R.id.progress_percent);
		/////////set textview completed percentage initially
		UserInfoConstants.slideCountForChapterProgress++;
		if (UserInfoConstants.totalSlideForChapterProgress!=0) {
			chapter_progress.setProgress((UserInfoConstants.slideCountForChapterProgress*100)/(UserInfoConstants.totalSlideForChapterProgress));
			textView_chapProgress_per.setText(""+(((UserInfoConstants.slideCountForChapterProgress*100)/(UserInfoConstants.totalSlideForChapterProgress)))+"%");

		}
		ok.setText(hmap_textTranslationThroughLang.get("ok"));
		text1 = (TextView) findViewById(R.id.textView2);
		text1.setVisibility(View.INVISIBLE);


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
		popup_image = (ImageView) findViewById(R.id.imageView2);
		popup_img = (ImageView) findViewById(R.id.popupimg);

		// Kept as a field so showPopup can build the note dialog again later; its close button
		// only dismisses.
		alertDialogBuilder = new AlertDialog.Builder(External_Slide_chap4__11_2.this);
		alertDialogBuilder.setMessage(Html.fromHtml("ATENÇÃO: Leve em conta que em inglês o gênero só é utilizado quando há uma diferença entre o sexo masculino e feminino, mas no geral substantivos como por exemplo \"carro\" ou \"maçã\" não têm gênero."));
		alertDialogBuilder.setPositiveButton(hmap_textTranslationThroughLang.get("Close"),new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int id) {
						dialog.dismiss();
					}
				});

		lt1.setVisibility(View.INVISIBLE);
		lt3.setVisibility(View.INVISIBLE);
		l1.setVisibility(View.VISIBLE);

		// Tapping the image reopens the same note dialog at any time.
		popup_image.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				showPopup(alertDialogBuilder);
				popup_image.setVisibility(View.VISIBLE);
			}
		});

		edit1.setOnEditorActionListener(new TextView.OnEditorActionListener() {

			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// Reacts either to an Enter key event or to the keyboard's Done action; event is
				// null for pure keyboard actions, hence the null check. Returning false lets the
				// default handling of the action run too.
				if ((event != null && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER))
						|| (actionId == EditorInfo.IME_ACTION_DONE)) {
					// The entry is wrong only if it matches neither spelling; with count 0, "An",
					// "an" or "AN" pass and "the" fails.
					if (!edit1
							.getText()
							.toString()
							.equalsIgnoreCase(text[count])
							&& !edit1
									.getText()
									.toString()
									.equalsIgnoreCase(hint[count])) {
						// wrong answer: show the correct one, then reveal it on OK
						ok.setOnClickListener(new OnClickListener() {

							@Override
							public void onClick(View v) {
								dailog.dismiss();
								okstop();

							}
						});

						wrongDailog();
						dailog.show();
					} else {
						// Same reveal sequence as okstop, run directly when the answer is right.
						edit1.setVisibility(View.GONE);
						textanswer1.setVisibility(View.VISIBLE);
						textanswer1.setText(text[count]);
						textanswer1.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
						playsong();
						count++;
						btn1.setVisibility(View.INVISIBLE);
						btn2.setVisibility(View.INVISIBLE);

						edit3.requestFocus();
						// After 2500 ms the first example is hidden, the second shown, progress
						// counted as one more step, and the note dialog shown.
						handler.postDelayed(new Runnable() {

							@Override
							public void run() {
								l1.setVisibility(View.INVISIBLE);

								l3.setVisibility(View.VISIBLE);
								// The second blank counts as its own step in the chapter progress,
								// with the same zero guard as on creation.
								UserInfoConstants.slideCountForChapterProgress++;
								if (UserInfoConstants.totalSlideForChapterProgress!=0) {
									chapter_progress.setProgress((UserInfoConstants.slideCountForChapterProgress*100)/(UserInfoConstants.totalSlideForChapterProgress));
									textView_chapProgress_per.setText(""+(((UserInfoConstants.slideCountForChapterProgress*100)/(UserInfoConstants.totalSlideForChapterProgress)))+"%");

								}
								showPopup(alertDialogBuilder);

							}

						}, 2500);

					}

				}

				return false;

			}
		});

		edit3.setOnEditorActionListener(new TextView.OnEditorActionListener() {

			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				if ((event != null && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER))
						|| (actionId == EditorInfo.IME_ACTION_DONE)) {
					if (!edit3
							.getText()
							.toString()
							.equalsIgnoreCase(text[count])
							&& !edit3
									.getText()
									.toString()
									.equalsIgnoreCase(hint[count])) {
						// wrong answer: show the correct one, then reveal it on OK
						ok.setOnClickListener(new OnClickListener() {

							@Override
							public void onClick(View v) {
								dailog.dismiss();
								okstop2();

							}
						});

						wrongDailog();
						dailog.show();
					} else {
						// Same reveal sequence as okstop2, run directly when the answer is right.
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

								// By now count is 2 only if both blanks were answered, so only
								// then does the finish screen open.
								if (count == 2) {
									Intent in = new Intent(
											getApplicationContext(),
											com.info.lingosmio.Por.To.Eng.generic.Finishline_port2eng.class);
									// CLEAR_TOP removes activities above an existing finish screen
									// in the task, and the "Chapter" extra tells it which chapter
									// ended.
									in.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
									in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
									in.putExtra("Chapter", "4");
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
	 * Reveals the first answer after the learner dismisses the wrong-answer dialog, so a wrong
	 * entry still advances the exercise. It reads text[count] before the increment, so it expects
	 * count to be 0 here.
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

		handler.postDelayed(new Runnable() {

			@Override
			public void run() {

				l1.setVisibility(View.INVISIBLE);

				l3.setVisibility(View.VISIBLE);
				UserInfoConstants.slideCountForChapterProgress++;
				if (UserInfoConstants.totalSlideForChapterProgress!=0) {
					chapter_progress.setProgress((UserInfoConstants.slideCountForChapterProgress*100)/(UserInfoConstants.totalSlideForChapterProgress));
					textView_chapProgress_per.setText(""+(((UserInfoConstants.slideCountForChapterProgress*100)/(UserInfoConstants.totalSlideForChapterProgress)))+"%");

				}
				showPopup(alertDialogBuilder);

			}

		}, 2500);

	}

	/**
	 * Reveals the second answer after the wrong-answer dialog is dismissed, moving count from 1 to
	 * 2, which lets the delayed step open the finish screen.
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
							com.info.lingosmio.Por.To.Eng.generic.Finishline_port2eng.class);
					in.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					in.putExtra("Chapter", "4");
					startActivity(in);
					finish();
				}
			}

		}, 5000);

	}

	
	/**
	 * Loads the map of interface labels for the language in UserInfoConstants.str_learnLang; this
	 * class reads the keys "Chapter", "ok", "Close", "wrong_ans_fill_up_msg" and "Correct Answer
	 * is".
	 */
	private void initLearnLang() {

		hmap_textTranslationThroughLang = new TextTranslationAccordingLangToLang()
				.getText(UserInfoConstants.str_learnLang);

	}
	
	
	
	/**
	 * Fills the dialog texts for the current blank, so it has to run before count is incremented.
	 * With count 1 the second line ends in "The".
	 */
	private void wrongDailog() {
		String correctAnswer = text[count].toString().trim();
		dtext_one.setText(hmap_textTranslationThroughLang.get("wrong_ans_fill_up_msg"));
		dtext_two.setText(hmap_textTranslationThroughLang.get("Correct Answer is")+" "+correctAnswer);

	}

	/**
	 * Created with the activity on the main thread, so the delayed steps run on the UI thread. The
	 * same handler is passed to the exit confirmation helper.
	 */
	Handler handler = new Handler();

	/**
	 * A new player replaces the released previous one on each call and is the sound for the first
	 * blank. playsong1 plays the one for the second blank.
	 */
	private void playsong() {
		if (mediaplayer != null)
			mediaplayer.release();
		mediaplayer = MediaPlayer.create(getApplicationContext(),
				R.raw.chapter4_4_19);
		mediaplayer.setVolume(100.0f, 100.0f);
		mediaplayer.start();

	}

	private void playsong1() {
		if (mediaplayer != null)
			mediaplayer.release();
		mediaplayer = MediaPlayer.create(getApplicationContext(),
				R.raw.chapter4_4_20);
		mediaplayer.setVolume(100.0f, 100.0f);
		mediaplayer.start();

	}
	@Override
	protected void onDestroy() {
		// Releasing the player here stops any sound still playing and frees it when the screen
		// goes away.
		if (mediaplayer != null)
			mediaplayer.release();
		mediaplayer = null;
		super.onDestroy();
	}
	@Override
	public void onBackPressed() {
		// Leaving the exercise goes through the shared confirmation helper instead of closing at
		// once.
		Exit_Confirmation_Dialog.showNetworkAlert(External_Slide_chap4__11_2.this , handler);
	}
	
	/**
	 * Builds and shows a new dialog from the shared builder on each call. The positive button is
	 * styled only after show(), because AlertDialog returns its buttons only once the dialog has
	 * been shown.
	 */
	private void showPopup(AlertDialog.Builder alertDialogBuilder) {

		alertDialogBuilder.setMessage(Html.fromHtml("ATENÇÃO: Leve em conta que em inglês o gênero só é utilizado quando há uma diferença entre o sexo masculino e feminino, mas no geral substantivos como por exemplo \"carro\" ou \"maçã\" não têm gênero."));
		AlertDialog dialog = alertDialogBuilder.create();
		dialog.show();
		Button pbutton = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
		pbutton.setBackgroundColor(Color.parseColor("#01579b"));
		pbutton.setTextSize(20);
		pbutton.setTextColor(Color.WHITE);

	}

}
