/*
 * Runs a four-question listening drill. It loads one of two fixed lists of four-choice items,
 * chosen by whether the first passed slide number is "4", shows an item's choices, plays its audio
 * clip and checks the tapped choice against the item's answer. A correct tap disables the choices
 * and waits two seconds; nextSlideShow then loads the next item and, a second later, plays its
 * clip and re-enables input. The counter field ties these steps together: after each item is shown
 * it points one past that item, and playSong picks the clip from counter - 1. Each shown item also
 * raises a chapter-wide slide count held in UserInfoConstants, which redraws the progress bar, and
 * when the list runs out the activity either opens the next slide activity or just finishes.
 */
package com.info.lingosmio.Spn.To.Mand.generic;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.info.lingosmio.R;
import com.info.lingosmio.constants.UserInfoConstants;
import com.info.lingosmio.helper.Exit_Confirmation_Dialog;
import com.info.lingosmio.helper.TextTranslationAccordingLangToLang;

import java.util.ArrayList;
import java.util.HashMap;

public class External_Slide_chap1d extends Activity {

	ImageView imageView_listenSound;
	TextView textView_option1, textView_option2, textView_option3,
			textView_option4, textView_heading;
	LinearLayout layout_Option;
	/**
	 * Index of the next item to take from arrayList; once the first item is shown it is 1, so
	 * counter - 1 is always the displayed item's index.
	 */
	int counter = 0;
	MediaPlayer mediaPlayer;
	/**
	 * Posts the delayed steps: 2000 ms after a correct answer and 1000 ms before the next clip
	 * plays; it is also passed to the exit dialog on back press.
	 */
	Handler handler = new Handler();
	String chaptorNo;
	ProgressBar chapter_progress;
	TextView textView_chapProgress_per;
	Button button_continue;
	/**
	 * Slide numbers from the launching intent; only the first entry is read, and "4" selects the
	 * slide-4 items and clips while any other value selects the slide-10 set.
	 */
	String[] slideno;
	/**
	 * Translated UI strings for the learning language; only the "Chapter" key is read here, for
	 * the action bar title.
	 */
	private HashMap<String, String> hmap_TextTranslation;

	/********* model class **********/

	class OptionModel {
		/**
		 * One question: four displayed choices and the expected answer, which is matched
		 * case-insensitively against the tapped choice's text.
		 */
		String option1 = "", option2 = "", option3 = "", option4 = "",
				answer = "", sound = "";
	}

	/**
	 * The item currently on screen; checkRightAndWrong compares taps against its answer.
	 */
	OptionModel tempModel;

	ArrayList<OptionModel> arrayList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.external_slide_1d);

		if (getIntent() != null) {
			chaptorNo = getIntent().getStringExtra("chaptorNo");
			slideno = getIntent().getStringArrayExtra("slideno");
		} else {
			finish();
		}

		TextTranslationAccordingLangToLang obj = new TextTranslationAccordingLangToLang();
		hmap_TextTranslation = obj.getText(UserInfoConstants.str_learnLang);

		ActionBar mActionBar = getActionBar();
		mActionBar.setDisplayShowTitleEnabled(true);

		mActionBar.setTitle("           "+hmap_TextTranslation.get("Chapter") + " 1d");
		
		/******** logging slide no *********/

		for (int i = 0; i < slideno.length; i++) {
			// Logs every received slide number, tagged with this class name.
			Log.e("slideno ", this.getClass().getName() + "   " + slideno[i]);
		}

		imageView_listenSound = (ImageView) findViewById(R.id.sound_listen);
		textView_option1 = (TextView) findViewById(R.id.textView_opt1);
		textView_option2 = (TextView) findViewById(R.id.textView_opt2);
		textView_option3 = (TextView) findViewById(R.id.textView_opt3);
		textView_option4 = (TextView) findViewById(R.id.textView_opt4);
		textView_heading = (TextView) findViewById(R.id.textView_heading);
		layout_Option = (LinearLayout) findViewById(R.id.option_layout);
		textView_heading.setText("Escuche el sonido y elija la opción correcta");

		button_continue = (Button) findViewById(R.id.btncontine);
		button_continue.setVisibility(View.INVISIBLE);

		chapter_progress = (ProgressBar) findViewById(R.id.chapter_progress_bar);
		textView_chapProgress_per = (TextView) findViewById(R.id.progress_percent);

		// The same test on slideno[0] is repeated in playSong and nextSlideShow, so the item list,
		// the clips and the exit path always follow one data set.
		if ("4".equalsIgnoreCase(slideno[0])) {

			arrayList = setDatainModelforSlide4();

		} else {

			arrayList = setDatainModelforSlide10();
		}

		// Takes item 0 and advances counter to 1 before setDataInUI and playSong, which read
		// tempModel and counter - 1.
		tempModel = arrayList.get(counter);
		counter++;

		setDataInUI();

		/******* first time playing song *******/

		playSong();
		
		// Tapping the sound icon replays the current item's clip; playSong releases any earlier
		// player first.
		imageView_listenSound.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				playSong();

			}
		});
		
		/******* text view click*************/

		textView_option1.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				// Each option listener follows this pattern: a match disables all four choices so
				// no further tap can schedule another advance, marks the choice green, then after
				// 2000 ms hides the choices and calls nextSlideShow; a mismatch marks it red and
				// leaves the choices enabled for another try.
				boolean right = checkRightAndWrong(textView_option1.getText()
						.toString());

				if (right) {
					stopOptionClick();

					textView_option1.setBackgroundColor(Color.GREEN);
					handler.postDelayed(new Runnable() {

						@Override
						public void run() {

							layout_Option.setVisibility(View.INVISIBLE);
							nextSlideShow();

						}
					}, 2000);

				} else {

					textView_option1.setBackgroundColor(Color.RED);

				}
				// Runs after the green or red mark is set, clearing only the other three
				// backgrounds, so just the latest tap stays colored.
				option_1_Select();
			}
		});

		// Same flow as option 1, for the second choice.
		textView_option2.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				boolean right = checkRightAndWrong(textView_option2.getText()
						.toString());

				if (right) {
					stopOptionClick();

					textView_option2.setBackgroundColor(Color.GREEN);
					handler.postDelayed(new Runnable() {

						@Override
						public void run() {

							layout_Option.setVisibility(View.INVISIBLE);
							nextSlideShow();
						}
					}, 2000);

				} else {

					textView_option2.setBackgroundColor(Color.RED);

				}
				option_2_Select();

			}
		});

		textView_option3.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				boolean right = checkRightAndWrong(textView_option3.getText()
						.toString());

				if (right) {
					stopOptionClick();

					textView_option3.setBackgroundColor(Color.GREEN);
					handler.postDelayed(new Runnable() {

						@Override
						public void run() {

							layout_Option.setVisibility(View.INVISIBLE);
							nextSlideShow();
						}
					}, 2000);

				} else {

					textView_option3.setBackgroundColor(Color.RED);

				}
				option_3_Select();
				
			}
		});

		textView_option4.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				boolean right = checkRightAndWrong(textView_option4.getText()
						.toString());

				if (right) {

					stopOptionClick();

					textView_option4.setBackgroundColor(Color.GREEN);
					handler.postDelayed(new Runnable() {

						@Override
						public void run() {

							layout_Option.setVisibility(View.INVISIBLE);
							nextSlideShow();
						}
					}, 2000);

				} else {

					textView_option4.setBackgroundColor(Color.RED);

				}
				option_4_Select();

			}
		});

	}

	/******** function to stop click ***********/

	private void stopOptionClick() {

		// Disabling all four choices blocks taps during the two-second wait, which would otherwise
		// post a second advance and skip an item.
		textView_option1.setEnabled(false);

		textView_option2.setEnabled(false);

		textView_option3.setEnabled(false);

		textView_option4.setEnabled(false);
	}

	/********* function to start click ************/

	private void startOptionClick() {

		// Re-enables all choices; called when the first item is shown and from the delayed step in
		// nextSlideShow.
		textView_option1.setEnabled(true);

		textView_option2.setEnabled(true);

		textView_option3.setEnabled(true);

		textView_option4.setEnabled(true);
	}

	/****** this function will refresh the page with fresh content ******/

	private void nextSlideShow() {

		// counter already points past the displayed item, so with four items this branch runs for
		// counter 1 to 3 and the else branch once counter reaches 4.
		if (counter < arrayList.size()) {
			// Clears the green and red marks left from the previous item before its texts are
			// replaced.
			textViewColorReset();

			tempModel = arrayList.get(counter);
			counter++;

			textView_option1.setText(tempModel.option1);

			textView_option2.setText(tempModel.option2);

			textView_option3.setText(tempModel.option3);

			textView_option4.setText(tempModel.option4);

			// The clip, the visible choices and re-enabled input come one second after the new
			// texts are set; until then the choices stay hidden by the earlier runnable.
			handler.postDelayed(new Runnable() {

				@Override
				public void run() {

					playSong();

					layout_Option.setVisibility(View.VISIBLE);

					startOptionClick();

					/****** change chapter progress *******/

					UserInfoConstants.slideCountForChapterProgress++;
					// Progress is an integer percentage of a count shared across the chapter's
					// slides: with a count of 7 and a total of 20, 7*100/20 gives 35; a total of 0
					// skips the update rather than dividing by zero.
					if (UserInfoConstants.totalSlideForChapterProgress != 0) {
						chapter_progress
								.setProgress((UserInfoConstants.slideCountForChapterProgress * 100)
										/ (UserInfoConstants.totalSlideForChapterProgress));
						textView_chapProgress_per
								.setText(""
										+ ((UserInfoConstants.slideCountForChapterProgress * 100)
												/ (UserInfoConstants.totalSlideForChapterProgress))
										+ "%");
					}

				}
			}, 1000);

		} else {
			// Only the slide-10 set chains to the next slide activity; after the slide-4 set this
			// activity simply closes.
			if ("10".equalsIgnoreCase(slideno[0])) {

				startActivity(new Intent(this,
						External_Slide_chap1d_slide14to18.class));
				// finish removes this activity from the back stack, so going back from the next
				// screen does not return to the finished drill.
				finish();

			} else {

				finish();
			}

		}

	}

	@Override
	protected void onResume() {

		super.onResume();

		// Only logs the resume; no drill state is reloaded here.
		Log.e("my resume external", "my resume");

	}

	/******** function to check user answer is right or not **********/

	private boolean checkRightAndWrong(String strUserAnswer) {
		// Answers are stored in lower case while displayed choices start with a capital, so the
		// case-insensitive compare is what lets them match: tapping "Jú" against answer "jú"
		// returns true, while "Jū" differs in its accented letter and returns false.
		if (strUserAnswer.equalsIgnoreCase(tempModel.answer)) {

			return true;
		} else {

			return false;
		}

	}

	private void setDataInUI() {
		// Shows the first item and counts it toward chapter progress; later items go through
		// nextSlideShow, which repeats the same progress step.
		textView_option1.setText(tempModel.option1);

		textView_option2.setText(tempModel.option2);

		textView_option3.setText(tempModel.option3);

		textView_option4.setText(tempModel.option4);

		/****** change chapter progress *******/

		UserInfoConstants.slideCountForChapterProgress++;
		if (UserInfoConstants.totalSlideForChapterProgress != 0) {
			chapter_progress
					.setProgress((UserInfoConstants.slideCountForChapterProgress * 100)
							/ (UserInfoConstants.totalSlideForChapterProgress));
			textView_chapProgress_per
					.setText(""
							+ ((UserInfoConstants.slideCountForChapterProgress * 100)
									/ (UserInfoConstants.totalSlideForChapterProgress))
							+ "%");
		}

		startOptionClick();

	}

	/********** playing song ***************/

	private void playSong() {

		// Releases any clip still playing, so tapping the sound icon restarts it instead of layering
		// a second playback.
		if (mediaPlayer != null) {

			mediaPlayer.release();
			mediaPlayer = null;
		}

		// The clip is picked by data set and by counter - 1, the displayed item's index; for
		// example, on slide 4 the second item (counter 2) plays chaptereng2mand_1d_1_101.
		if ("4".equalsIgnoreCase(slideno[0])) {

			if (counter - 1 == 0) {
				mediaPlayer = MediaPlayer
						.create(getApplicationContext(),
								R.raw.chaptereng2mand_1d_1_100);

			} else if (counter - 1 == 1) {
				mediaPlayer = MediaPlayer
						.create(getApplicationContext(),
								R.raw.chaptereng2mand_1d_1_101);

			}

			else if (counter - 1 == 2) {
				mediaPlayer = MediaPlayer
						.create(getApplicationContext(),
								R.raw.chaptereng2mand_1d_1_102);

			} else if (counter - 1 == 3) {
				mediaPlayer = MediaPlayer
						.create(getApplicationContext(),
								R.raw.chaptereng2mand_1d_1_103);

			}

		} else {

			// The slide-10 branch maps its four items to clips 104, 48, 17 and 105 in list order.
			if (counter - 1 == 0) {
				mediaPlayer = MediaPlayer
						.create(getApplicationContext(),
								R.raw.chaptereng2mand_1d_1_104);

			} else if (counter - 1 == 1) {
				mediaPlayer = MediaPlayer
						.create(getApplicationContext(),
								R.raw.chaptereng2mand_1d_1_48);

			}

			else if (counter - 1 == 2) {
				mediaPlayer = MediaPlayer
						.create(getApplicationContext(),
								R.raw.chaptereng2mand_1d_1_17);

			} else if (counter - 1 == 3) {
				mediaPlayer = MediaPlayer
						.create(getApplicationContext(),
								R.raw.chaptereng2mand_1d_1_105);

			}

		}

		mediaPlayer.setVolume(100, 100);

		mediaPlayer.start();
	}

	/************
	 * 
	 * slide 4 : 1d_1_100 : Jú 1d_1_101 : Bō 1d_1_102 : Tē 1d_1_103 : Pú
	 *********/

	private ArrayList<OptionModel> setDatainModelforSlide4() {

		// Builds the slide-4 items in the order that playSong maps to clips 100 to 103; list
		// position alone ties an item to its clip, so reordering here requires reordering those
		// branches.
		ArrayList<OptionModel> tempArrayList = new ArrayList<OptionModel>();

		OptionModel model1 = new OptionModel();

		model1.option1 = "Jū";
		model1.option2 = "Jú";
		model1.option3 = "Jŭ";
		model1.option4 = "Jù";
		model1.answer = "jú";
		model1.sound = "1.100";

		tempArrayList.add(model1);

		OptionModel model2 = new OptionModel();

		model2.option1 = "Bō";
		model2.option2 = "Bó";
		model2.option3 = "Bŏ";
		model2.option4 = "Bò";
		model2.answer = "bō";
		model2.sound = "1.101";

		tempArrayList.add(model2);

		OptionModel model3 = new OptionModel();

		model3.option1 = "Tē";
		model3.option2 = "Té";
		model3.option3 = "Tĕ";
		model3.option4 = "Tè";
		model3.answer = "tē";
		model3.sound = "1.102";

		tempArrayList.add(model3);

		OptionModel model4 = new OptionModel();

		model4.option1 = "Pū";
		model4.option2 = "Pú";
		model4.option3 = "Pŭ";
		model4.option4 = "Pù";
		model4.answer = "pú";
		model4.sound = "1.103";

		tempArrayList.add(model4);

		return tempArrayList;
	}

	/****************
	 * 
	 * slide 10 : 1d_1_104 : Mì 1d_1_48 : Nǐ 1d_1_17 : Hǎo 1d_1_105 : Bà
	 ********/

	private ArrayList<OptionModel> setDatainModelforSlide10() {

		// Builds the slide-10 items in the same order as the slide-10 branch of playSong, which
		// again ties items to clips by position alone.
		ArrayList<OptionModel> tempArrayList = new ArrayList<OptionModel>();

		OptionModel model1 = new OptionModel();

		model1.option1 = "Mī";
		model1.option2 = "Mí";
		model1.option3 = "Mĭ";
		model1.option4 = "Mì";
		model1.answer = "mì";
		model1.sound = "1.104";

		tempArrayList.add(model1);

		OptionModel model2 = new OptionModel();

		model2.option1 = "Nī";
		model2.option2 = "Ní";
		model2.option3 = "Nǐ";
		model2.option4 = "Nì";
		model2.answer = "nǐ";
		model2.sound = "1.48";

		tempArrayList.add(model2);

		OptionModel model3 = new OptionModel();

		model3.option1 = "Hāo";
		model3.option2 = "Háo";
		model3.option3 = "Hǎo";
		model3.option4 = "Hào";
		model3.answer = "hǎo";
		model3.sound = "1.17";

		tempArrayList.add(model3);

		OptionModel model4 = new OptionModel();

		model4.option1 = "Bā";
		model4.option2 = "Bá";
		model4.option3 = "Bă";
		model4.option4 = "Bà";
		model4.answer = "bà";
		model4.sound = "1.105";

		tempArrayList.add(model4);

		return tempArrayList;
	}

	private void option_1_Select() {

		// Leaves option 1's background as the tap set it, green or red, and clears the rest, with
		// white text on the tapped choice and black on the others.
		textView_option2.setBackgroundColor(Color.TRANSPARENT);
		textView_option3.setBackgroundColor(Color.TRANSPARENT);
		textView_option4.setBackgroundColor(Color.TRANSPARENT);

		textView_option1.setTextColor(Color.WHITE);
		textView_option2.setTextColor(Color.BLACK);
		textView_option3.setTextColor(Color.BLACK);
		textView_option4.setTextColor(Color.BLACK);

	}

	private void option_2_Select() {
		// Mirror of option_1_Select for the second choice.
		textView_option1.setBackgroundColor(Color.TRANSPARENT);
		textView_option3.setBackgroundColor(Color.TRANSPARENT);
		textView_option4.setBackgroundColor(Color.TRANSPARENT);

		textView_option2.setTextColor(Color.WHITE);
		textView_option1.setTextColor(Color.BLACK);
		textView_option3.setTextColor(Color.BLACK);
		textView_option4.setTextColor(Color.BLACK);

	}

	private void option_3_Select() {

		// Mirror of option_1_Select for the third choice.
		textView_option1.setBackgroundColor(Color.TRANSPARENT);
		textView_option2.setBackgroundColor(Color.TRANSPARENT);
		textView_option4.setBackgroundColor(Color.TRANSPARENT);

		textView_option3.setTextColor(Color.WHITE);
		textView_option1.setTextColor(Color.BLACK);
		textView_option2.setTextColor(Color.BLACK);
		textView_option4.setTextColor(Color.BLACK);

	}

	private void option_4_Select() {
		// Mirror of option_1_Select for the fourth choice.
		textView_option1.setBackgroundColor(Color.TRANSPARENT);
		textView_option2.setBackgroundColor(Color.TRANSPARENT);
		textView_option3.setBackgroundColor(Color.TRANSPARENT);

		textView_option4.setTextColor(Color.WHITE);
		textView_option1.setTextColor(Color.BLACK);
		textView_option2.setTextColor(Color.BLACK);
		textView_option3.setTextColor(Color.BLACK);

	}

	private void textViewColorReset() {
		// Restores the neutral look of all four choices, transparent backgrounds and black text,
		// before the next item's texts are set.
		textView_option1.setBackgroundColor(Color.TRANSPARENT);
		textView_option2.setBackgroundColor(Color.TRANSPARENT);
		textView_option3.setBackgroundColor(Color.TRANSPARENT);
		textView_option4.setBackgroundColor(Color.TRANSPARENT);

		textView_option1.setTextColor(Color.BLACK);
		textView_option2.setTextColor(Color.BLACK);
		textView_option3.setTextColor(Color.BLACK);
		textView_option4.setTextColor(Color.BLACK);
	}

	@Override
	protected void onDestroy() {
		// Releases the player so its audio resources are not held after the activity ends; the
		// null check skips release when no player is held.
		if (mediaPlayer != null) {
			mediaPlayer.release();
			mediaPlayer = null;
		}
		super.onDestroy();
	}

	@Override
	public void onBackPressed() {

		// Back does not close the activity directly; it hands this activity, the handler and the
		// current player to Exit_Confirmation_Dialog.
		Exit_Confirmation_Dialog.showNetworkAlert(this, handler, mediaPlayer);
	}
}
