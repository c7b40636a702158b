/*
 * Runs a four-question listening quiz: it plays a spoken syllable and the learner taps which of
 * four tone-marked spellings matches it. The first slideno entry picks the question set ("4" loads
 * one set, any other value the other), and counter indexes that list. counter is advanced as soon
 * as an item is taken, so playSong reads the current item as counter - 1. A correct tap locks the
 * options, shows green, and after two seconds calls nextSlideShow, which loads the next item and a
 * second later plays its sound and re-enables the options. Each shown item raises the shared
 * UserInfoConstants slide count behind the chapter progress bar, and after the last item the
 * screen either opens the next activity (slideno "10") or finishes.
 */
package com.info.lingosmio.Eng.To.Mand.generic;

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
	
	/**
	 * The item currently on screen; checkRightAndWrong compares taps against its answer, and the
	 * option labels are filled from it.
	 */
	OptionModel tempModel;
	ArrayList<OptionModel> arrayList;
	
	ImageView imageView_listenSound;
	TextView textView_option1 ,textView_option2,textView_option3,textView_option4;
	TextView textView_heading;
	LinearLayout layout_Option;
	Button button_continue;
	
	MediaPlayer mediaPlayer;
	/**
	 * Index of the next item to load, so it is always one past the item shown: 0 before onCreate
	 * loads item 0, then 1.
	 */
	int counter=0;
	
	/**
	 * Only the first entry is read; it chooses the question set, the audio clips and where the
	 * lesson goes after the last item.
	 */
	String[] slideno;
	String chaptorNo;
	
	/**
	 * Main-thread handler for the delayed advance after a correct answer; it is also passed to the
	 * exit dialog on back press.
	 */
	Handler handler = new Handler();
	
	/**
	 * Translated UI words keyed by English text; only "Chapter" is looked up here, for the action
	 * bar title.
	 */
	private HashMap<String, String> hmap_TextTranslation;
	
	ProgressBar  chapter_progress;
	TextView textView_chapProgress_per;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.external_slide_1d);

		if (getIntent() != null) {

			// Both extras are needed: slideno is read below without a null check.
			chaptorNo = getIntent().getStringExtra("chaptorNo");
			slideno = getIntent().getStringArrayExtra("slideno");
		} else {
			finish();
		}

		for (String str : slideno) {
			Log.e("slideno ", this.getClass().getName()+"   " + str);
		}

		hmap_TextTranslation = new TextTranslationAccordingLangToLang().getText(UserInfoConstants.str_learnLang);

		ActionBar mActionBar = getActionBar();
		mActionBar.setDisplayShowTitleEnabled(true);
		// The title joins the translated word "Chapter" with the chapter name held in
		// UserInfoConstants; the leading spaces only pad it.
		mActionBar.setTitle("           " + hmap_TextTranslation.get("Chapter") + " " + UserInfoConstants.origionalChapterName);
		
		imageView_listenSound = (ImageView)findViewById(R.id.sound_listen);
		textView_option1 = (TextView)findViewById(R.id.textView_opt1);
		textView_option2 = (TextView)findViewById(R.id.textView_opt2);
		textView_option3 = (TextView)findViewById(R.id.textView_opt3);
		textView_option4 = (TextView)findViewById(R.id.textView_opt4);
		
		textView_heading = (TextView)findViewById(R.id.textView_heading);
		layout_Option = (LinearLayout)findViewById(R.id.option_layout);
		
		textView_heading.setText("Listen to the sound and choose the correct option");
		button_continue = (Button)findViewById(R.id.btncontine);
		// The continue button is hidden and nothing in this screen shows it again; moving on
		// happens through nextSlideShow.
		button_continue.setVisibility(Button.INVISIBLE);
		
		
		chapter_progress=(ProgressBar) findViewById(R.id.chapter_progress_bar);
		textView_chapProgress_per=(TextView) findViewById(R.id.progress_percent);
				
		if ("4".equalsIgnoreCase(slideno[0])) {
			arrayList = setDatainModelforSlide4();
		} else {
			arrayList = setDatainModelforSlide10();
		}
		// Item 0 is taken and counter moves to 1 before setDataInUI and playSong, because playSong
		// expects counter to be one past the current item.
		tempModel = arrayList.get(counter);
		counter++;
		
		setDataInUI();
		playSong();
		
		imageView_listenSound.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				playSong();
			}
		});
		
		// A correct tap paints this option green, a wrong one red; option_1_Select then clears the
		// other three backgrounds but not this one, so only the tapped option keeps its color and
		// white text.
		textView_option1.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				boolean bl = checkRightAndWrong(textView_option1.getText()
						.toString());
				if (bl) {
					// Disabling all four options first stops further taps from posting a second
					// delayed advance while the green highlight is shown.
					stopOptionClick();
					textView_option1.setBackgroundColor(Color.GREEN);
					// The two-second delay leaves the green answer visible before the options are
					// hidden and the next item loads.
					handler.postDelayed(new Runnable() {

						@Override
						public void run() {
							layout_Option.setVisibility(LinearLayout.INVISIBLE);
							nextSlideShow();
						}
					}, 2000);
				}
				else {
					textView_option1.setBackgroundColor(Color.RED);
				}
				option_1_Select();
			}
		});
		
		// Same flow as the first option, for the second option view.
		textView_option2.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				boolean bl = checkRightAndWrong(textView_option2.getText()
						.toString());
				if (bl) {
					stopOptionClick();
					textView_option2.setBackgroundColor(Color.GREEN);
					handler.postDelayed(new Runnable() {

						@Override
						public void run() {
							layout_Option.setVisibility(LinearLayout.INVISIBLE);
							nextSlideShow();
						}
					}, 2000);
				}
				else {
					textView_option2.setBackgroundColor(Color.RED);
				}
				option_2_Select();
			}
		});
		
		// Same flow as the first option, for the third option view.
		textView_option3.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				boolean bl = checkRightAndWrong(textView_option3.getText()
						.toString());
				if (bl) {
					stopOptionClick();
					textView_option3.setBackgroundColor(Color.GREEN);
					handler.postDelayed(new Runnable() {

						@Override
						public void run() {
							layout_Option.setVisibility(LinearLayout.INVISIBLE);
							nextSlideShow();
						}
					}, 2000);
				}
				else {
					textView_option3.setBackgroundColor(Color.RED);
				}
				option_3_Select();
			}
		});
		
		// Same flow as the first option, for the fourth option view.
		textView_option4.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				boolean bl = checkRightAndWrong(textView_option4.getText()
						.toString());
				if (bl) {
					stopOptionClick();
					textView_option4.setBackgroundColor(Color.GREEN);
					handler.postDelayed(new Runnable() {

						@Override
						public void run() {
							layout_Option.setVisibility(LinearLayout.INVISIBLE);
							nextSlideShow();
						}
					}, 2000);
				}
				else {
					textView_option4.setBackgroundColor(Color.RED);
				}
				option_4_Select();
			}
		});
		
	}
	
	private void stopOptionClick() {
		textView_option1.setEnabled(false);
		textView_option2.setEnabled(false);
		textView_option3.setEnabled(false);
		textView_option4.setEnabled(false);
	}
	
	private void startOptionClick() {
		textView_option1.setEnabled(true);
		textView_option2.setEnabled(true);
		textView_option3.setEnabled(true);
		textView_option4.setEnabled(true);
	}
	
	/**
	 * Advances through the list of four items: with counter 1 it loads index 1 and sets counter to
	 * 2, and once counter reaches 4 every item has been shown and the exit branch runs.
	 */
	private void nextSlideShow() {
		if (counter < arrayList.size()) {
			// Clears the red and green marks left from the previous item before the new labels
			// appear.
			textViewColorReset();
			tempModel = arrayList.get(counter);
			counter++;
			textView_option1.setText(tempModel.option1);
			textView_option2.setText(tempModel.option2);
			textView_option3.setText(tempModel.option3);
			textView_option4.setText(tempModel.option4);

			// The sound, the visible options and the progress update all wait one more second, so
			// each later item is counted only when it is actually presented.
			handler.postDelayed(new Runnable() {

				@Override
				public void run() {
					playSong();
					layout_Option.setVisibility(LinearLayout.VISIBLE);
					startOptionClick();
					
					UserInfoConstants.slideCountForChapterProgress++;
					// Guards against dividing by zero; integer division truncates, e.g. 3 of 8
					// slides gives 300 / 8 = 37%.
					if (UserInfoConstants.totalSlideForChapterProgress != 0) {
						chapter_progress.setProgress(UserInfoConstants.slideCountForChapterProgress * 100
								/ UserInfoConstants.totalSlideForChapterProgress);
						textView_chapProgress_per.setText(UserInfoConstants.slideCountForChapterProgress * 100 / UserInfoConstants.totalSlideForChapterProgress + "%");
					} 
				}
			}, 1000);
		} else {
			// Only the "10" set continues to the next slide activity; the "4" set just closes and
			// returns to the previous screen.
			if ("10".equalsIgnoreCase(slideno[0])) {
				Intent myintent=new Intent(this, External_Slide_chap1d_slide14to18.class);
				startActivity(myintent);
				finish();
			} else {
				finish();
			}
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		Log.e("my resume external", "my resume");
	}
	
	@Override
	protected void onDestroy() {
		// Releases the audio player when the screen is torn down so a clip does not keep its
		// resources.
		if (mediaPlayer != null) {
			mediaPlayer.release();
			mediaPlayer = null;
		}
		super.onDestroy();
	}
	
	/**
	 * The match is case-insensitive because options are capitalized ("Jú") while answers are
	 * lowercase ("jú"); the tone marks must still match exactly.
	 */
	private boolean checkRightAndWrong(String strUserAnswer) {
		
		boolean bl_temp;
		if (strUserAnswer.equalsIgnoreCase(tempModel.answer)) {
			bl_temp=true;
		} else {
			bl_temp=false;
		}
		return bl_temp;
	}
	
	/**
	 * Used only for the first item: it counts that slide toward chapter progress at once, while
	 * later items are counted in nextSlideShow's delayed step.
	 */
	private void setDataInUI() {
		textView_option1.setText(tempModel.option1);
		textView_option2.setText(tempModel.option2);
		textView_option3.setText(tempModel.option3);
		textView_option4.setText(tempModel.option4);
		
		UserInfoConstants.slideCountForChapterProgress++;
		if (UserInfoConstants.totalSlideForChapterProgress != 0) {
			chapter_progress.setProgress(UserInfoConstants.slideCountForChapterProgress * 100
					/ UserInfoConstants.totalSlideForChapterProgress);
			textView_chapProgress_per.setText(UserInfoConstants.slideCountForChapterProgress * 100
					/ UserInfoConstants.totalSlideForChapterProgress + "%");
		}
		startOptionClick();
	}
	
	private void playSong() {
		// The previous player is released and dropped, so a replay tap restarts from the beginning
		// instead of overlapping.
		if (mediaPlayer != null) {
			mediaPlayer.release();
			mediaPlayer = null;
		}
		// counter has already been advanced past the current item
		if ("4".equalsIgnoreCase(slideno[0])) {
			if (counter - 1 == 0) {
				mediaPlayer = MediaPlayer.create(getApplicationContext(),
						R.raw.chaptereng2mand_1d_1_100);
			} else if (counter - 1 == 1) {
				mediaPlayer = MediaPlayer.create(getApplicationContext(),
						R.raw.chaptereng2mand_1d_1_101);
			} else if (counter - 1 == 2) {
				mediaPlayer = MediaPlayer.create(getApplicationContext(),
						R.raw.chaptereng2mand_1d_1_102);
			} else if (counter - 1 == 3) {
				mediaPlayer = MediaPlayer.create(getApplicationContext(),
						R.raw.chaptereng2mand_1d_1_103);
			}
		} else if ("10".equalsIgnoreCase(slideno[0])) {
			if (counter - 1 == 0) {
				mediaPlayer = MediaPlayer.create(getApplicationContext(),
						R.raw.chaptereng2mand_1d_1_104);
			} else if (counter - 1 == 1) {
				mediaPlayer = MediaPlayer.create(getApplicationContext(),
						R.raw.chaptereng2mand_1d_1_48);
			} else if (counter - 1 == 2) {
				mediaPlayer = MediaPlayer.create(getApplicationContext(),
						R.raw.chaptereng2mand_1d_1_17);
			} else if (counter - 1 == 3) {
				mediaPlayer = MediaPlayer.create(getApplicationContext(),
						R.raw.chaptereng2mand_1d_1_105);
			}
		}
		mediaPlayer.setVolume(100, 100);
		mediaPlayer.start();
	}
	
	/**
	 * Builds the first question set; each answer is the lowercase form of one of its four options,
	 * which is what checkRightAndWrong matches against.
	 */
	private ArrayList<OptionModel> setDatainModelforSlide4() {
		ArrayList<OptionModel> arrList = new ArrayList<OptionModel>();

		OptionModel optionModelTemp = new OptionModel();
		optionModelTemp.option1 = "Jū";
		optionModelTemp.option2 = "Jú";
		optionModelTemp.option3 = "Jŭ";
		optionModelTemp.option4 = "Jù";
		optionModelTemp.answer = "jú";
		optionModelTemp.sound = "1.100";
		arrList.add(optionModelTemp);

		OptionModel optionModelTemp2 = new OptionModel();
		optionModelTemp2.option1 = "Bō";
		optionModelTemp2.option2 = "Bó";
		optionModelTemp2.option3 = "Bŏ";
		optionModelTemp2.option4 = "Bò";
		optionModelTemp2.answer = "bō";
		optionModelTemp2.sound = "1.101";
		arrList.add(optionModelTemp2);

		OptionModel optionModelTemp3 = new OptionModel();
		optionModelTemp3.option1 = "Tē";
		optionModelTemp3.option2 = "Té";
		optionModelTemp3.option3 = "Tĕ";
		optionModelTemp3.option4 = "Tè";
		optionModelTemp3.answer = "tē";
		optionModelTemp3.sound = "1.102";
		arrList.add(optionModelTemp3);

		OptionModel optionModelTemp4 = new OptionModel();
		optionModelTemp4.option1 = "Pū";
		optionModelTemp4.option2 = "Pú";
		optionModelTemp4.option3 = "Pŭ";
		optionModelTemp4.option4 = "Pù";
		optionModelTemp4.answer = "pú";
		optionModelTemp4.sound = "1.103";
		arrList.add(optionModelTemp4);

		return arrList;
	}
	
	/**
	 * Builds the second question set, used whenever slideno[0] is not "4"; the answers follow the
	 * same lowercase rule.
	 */
	private ArrayList<OptionModel> setDatainModelforSlide10() {
		ArrayList<OptionModel> arrList = new ArrayList<OptionModel>();

		OptionModel optionModelTemp = new OptionModel();
		optionModelTemp.option1 = "Mī";
		optionModelTemp.option2 = "Mí";
		optionModelTemp.option3 = "Mĭ";
		optionModelTemp.option4 = "Mì";
		optionModelTemp.answer = "mì";
		optionModelTemp.sound = "1.104";
		arrList.add(optionModelTemp);

		OptionModel optionModelTemp2 = new OptionModel();
		optionModelTemp2.option1 = "Nī";
		optionModelTemp2.option2 = "Ní";
		optionModelTemp2.option3 = "Nǐ";
		optionModelTemp2.option4 = "Nì";
		optionModelTemp2.answer = "nǐ";
		optionModelTemp2.sound = "1.48";
		arrList.add(optionModelTemp2);

		OptionModel optionModelTemp3 = new OptionModel();
		optionModelTemp3.option1 = "Hāo";
		optionModelTemp3.option2 = "Háo";
		optionModelTemp3.option3 = "Hǎo";
		optionModelTemp3.option4 = "Hào";
		optionModelTemp3.answer = "hǎo";
		optionModelTemp3.sound = "1.17";
		arrList.add(optionModelTemp3);

		OptionModel optionModelTemp4 = new OptionModel();
		optionModelTemp4.option1 = "Bā";
		optionModelTemp4.option2 = "Bá";
		optionModelTemp4.option3 = "Bă";
		optionModelTemp4.option4 = "Bà";
		optionModelTemp4.answer = "bà";
		optionModelTemp4.sound = "1.105";
		arrList.add(optionModelTemp4);

		return arrList;
	}
	
	/**
	 * One quiz item: four option labels and the expected answer, all defaulting to empty strings.
	 */
	class OptionModel {
		String option1="";
		String option2="";
		String option3="";
		String option4="";
		String answer="";
		String sound="";
	}
	
	/**
	 * Leaves the first option's background as the caller set it (green or red) and whitens its
	 * text, resetting the other three to a plain look.
	 */
	private void option_1_Select() {
		textView_option2.setBackgroundColor(Color.TRANSPARENT);
		textView_option3.setBackgroundColor(Color.TRANSPARENT);
		textView_option4.setBackgroundColor(Color.TRANSPARENT);
		
		textView_option1.setTextColor(Color.WHITE);
		textView_option2.setTextColor(Color.BLACK);
		textView_option3.setTextColor(Color.BLACK);
		textView_option4.setTextColor(Color.BLACK);
	}
	
	private void option_2_Select() {
		textView_option1.setBackgroundColor(Color.TRANSPARENT);
		textView_option3.setBackgroundColor(Color.TRANSPARENT);
		textView_option4.setBackgroundColor(Color.TRANSPARENT);
		
		textView_option2.setTextColor(Color.WHITE);
		textView_option1.setTextColor(Color.BLACK);
		textView_option3.setTextColor(Color.BLACK);
		textView_option4.setTextColor(Color.BLACK);
	}
	
	private void option_3_Select() {
		textView_option1.setBackgroundColor(Color.TRANSPARENT);
		textView_option2.setBackgroundColor(Color.TRANSPARENT);
		textView_option4.setBackgroundColor(Color.TRANSPARENT);
		
		textView_option3.setTextColor(Color.WHITE);
		textView_option1.setTextColor(Color.BLACK);
		textView_option2.setTextColor(Color.BLACK);
		textView_option4.setTextColor(Color.BLACK);
	}
	
	private void option_4_Select() {
		textView_option1.setBackgroundColor(Color.TRANSPARENT);
		textView_option2.setBackgroundColor(Color.TRANSPARENT);
		textView_option3.setBackgroundColor(Color.TRANSPARENT);
		
		textView_option4.setTextColor(Color.WHITE);
		textView_option1.setTextColor(Color.BLACK);
		textView_option2.setTextColor(Color.BLACK);
		textView_option3.setTextColor(Color.BLACK);
	}
	
	/**
	 * Resets every option to transparent background and black text, the neutral state a new item
	 * starts from.
	 */
	private void textViewColorReset() {
		textView_option1.setBackgroundColor(Color.TRANSPARENT);
		textView_option2.setBackgroundColor(Color.TRANSPARENT);
		textView_option3.setBackgroundColor(Color.TRANSPARENT);
		textView_option4.setBackgroundColor(Color.TRANSPARENT);
		
		textView_option1.setTextColor(Color.BLACK);
		textView_option2.setTextColor(Color.BLACK);
		textView_option3.setTextColor(Color.BLACK);
		textView_option4.setTextColor(Color.BLACK);
	}
	
	/**
	 * Back press does not close the screen directly; it opens the exit confirmation dialog with
	 * the handler and the current player.
	 */
	@Override
	public void onBackPressed() {
		Exit_Confirmation_Dialog.showNetworkAlert(this, handler, mediaPlayer);
	}

}
