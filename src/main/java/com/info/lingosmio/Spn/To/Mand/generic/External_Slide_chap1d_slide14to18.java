/*
 * Runs a five-question listening quiz: onCreate loads the fixed question list, shows the first
 * question and wires four sound circles and four answer buttons. The circles play the current
 * question's option clips, and the buttons compare the chosen option with that question's answer.
 * State is shared through tempModel (the question on screen) and counter (index of the next
 * question). After a correct pick, nextSlideShow advances these until the list runs out and the
 * activity finishes. Each shown question adds one slide to the global count in UserInfoConstants
 * and redraws the chapter progress. Only one MediaPlayer is kept, released before each new clip
 * and on destroy.
 */
package com.info.lingosmio.Spn.To.Mand.generic;

import android.app.ActionBar;
import android.app.Activity;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.info.lingosmio.R;
import com.info.lingosmio.constants.UserInfoConstants;
import com.info.lingosmio.helper.Exit_Confirmation_Dialog;
import com.info.lingosmio.helper.TextTranslationAccordingLangToLang;

import java.util.ArrayList;
import java.util.HashMap;

public class External_Slide_chap1d_slide14to18 extends Activity {
	Button button_option1,button_option2,button_option3,button_option4;
	String sound1,sound2,sound3,sound4;
	TextView textView_heading,textView_heading_sound,textView_heading_chooseoption,textView_sound1,textView_sound2,textView_sound3,textView_sound4,textView_ques;
	ArrayList<SoundOptionModel> arrayList;
	/**
	 * Question currently on screen; every sound click and answer check reads its fields, so it is
	 * swapped together with the question text.
	 */
	SoundOptionModel tempModel;
	/**
	 * Index of the next question, not the current one: it is incremented right after each get, so
	 * it is 1 while the first question shows, and reaching arrayList.size() ends the activity.
	 */
	int counter = 0;
	LinearLayout layout_soundoption;
	/**
	 * Single player shared by all four sound circles; null before the first click and after
	 * playerReset or onDestroy.
	 */
	MediaPlayer mediaPlayer;
	ProgressBar chapter_progress;
	private HashMap<String, String> hmap_TextTranslation;
	TextView textView_chapProgress_per;
	/**
	 * Main-thread handler used for the delayed slide changes and handed to the exit dialog on back
	 * press.
	 */
	Handler handler = new Handler();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.external_slide_chap1d_slide14to18);
		hmap_TextTranslation = new TextTranslationAccordingLangToLang().getText(UserInfoConstants.str_learnLang);
		ActionBar mActionBar = getActionBar();
		mActionBar.setDisplayShowTitleEnabled(true);
		mActionBar.setTitle("           "+hmap_TextTranslation.get("Chapter")+" 1d");
		
		textView_heading = (TextView)findViewById(R.id.textView_heading);
		textView_heading_sound = (TextView)findViewById(R.id.textView_forsound);
		textView_heading_chooseoption = (TextView)findViewById(R.id.textView_heading_chooseoption);
		textView_sound1 = (TextView)findViewById(R.id.sound_option1);
		textView_sound2 = (TextView)findViewById(R.id.sound_option2);
		textView_sound3 = (TextView)findViewById(R.id.sound_option3);
		textView_sound4 = (TextView)findViewById(R.id.sound_option4);
		textView_ques = (TextView)findViewById(R.id.textView_question);
		layout_soundoption = (LinearLayout)findViewById(R.id.layout_soundoption);
		chapter_progress = (ProgressBar)findViewById(R.id.chapter_progress_bar);
		textView_chapProgress_per = (TextView)findViewById(R.id.progress_percent);
		
		textView_heading.setText("Escuche el sonido y elija la opción correcta:");
		textView_heading_sound.setText("Haga clic en el círculo para reproducir el sonido");
		textView_heading_chooseoption.setText("Escoge la respuesta correcta");
		
		// Takes the first question and moves counter to 1 so nextSlideShow continues with the
		// second.
		arrayList = setDatainModelForSound();
		tempModel = arrayList.get(counter);
		counter++;
		textView_ques.setText(tempModel.question);
		
		// Counts this first question as one slide; the global counter carries over between the
		// chapter's activities.
		UserInfoConstants.slideCountForChapterProgress++;
		
		// Integer percentage of slides seen, truncated: 7 of 20 slides gives 700 / 20 = 35.
		chapter_progress.setProgress(((UserInfoConstants.slideCountForChapterProgress*100)/(UserInfoConstants.totalSlideForChapterProgress)));
		textView_chapProgress_per.setText(""+((UserInfoConstants.slideCountForChapterProgress*100)/(UserInfoConstants.totalSlideForChapterProgress))+"%");

		// each option holds the name of a raw sound resource
		textView_sound1.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Releases and drops the previous player first so an earlier clip stops instead of
				// overlapping the new one.
				playerReset();
				// getIdentifier turns the option name into a raw resource id at click time, so the
				// clip always follows whatever tempModel holds after nextSlideShow swaps it.
				mediaPlayer = MediaPlayer.create(getApplicationContext(),
						getResources().getIdentifier(tempModel.option1, "raw", getPackageName()));
				mediaPlayer.setVolume(100,100);
				mediaPlayer.start();

			}
		});
		
		textView_sound2.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				playerReset();
				mediaPlayer = MediaPlayer.create(getApplicationContext(),
						getResources().getIdentifier(tempModel.option2, "raw", getPackageName()));
				mediaPlayer.setVolume(100,100);
				mediaPlayer.start();

			}
		});
		
		textView_sound3.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				playerReset();
				mediaPlayer = MediaPlayer.create(getApplicationContext(),
						getResources().getIdentifier(tempModel.option3, "raw", getPackageName()));
				mediaPlayer.setVolume(100,100);
				mediaPlayer.start();

			}
		});

		textView_sound4.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				playerReset();
				mediaPlayer = MediaPlayer.create(getApplicationContext(),
						getResources().getIdentifier(tempModel.option4, "raw", getPackageName()));
				mediaPlayer.setVolume(100,100);
				mediaPlayer.start();

			}
		});
		// Answer buttons are looked up and wired only after the sound circles.
		optionButtonClick();
	}

	/**
	 * All four buttons follow one pattern: reset the other three to the default color and test the
	 * chosen option against the answer. A right pick marks the button green and locks all four; a
	 * wrong pick marks it red and leaves them clickable.
	 */
	private void optionButtonClick() {

		button_option1 = (Button)findViewById(R.id.button_option1);
		button_option2 = (Button)findViewById(R.id.button_option2);
		button_option3 = (Button)findViewById(R.id.button_option3);
		button_option4 = (Button)findViewById(R.id.button_option4);

		button_option1.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				button_option2.setBackgroundColor(Color.parseColor("#D4AF37"));
				button_option3.setBackgroundColor(Color.parseColor("#D4AF37"));
				button_option4.setBackgroundColor(Color.parseColor("#D4AF37"));

				// Options and answer are both resource names, so the check compares which clip
				// this button stands for.
				boolean isAnswerRight =  checkRightAndWrong(tempModel.option1);
				if(isAnswerRight)
				{
					// Locking before the delay keeps a second tap from posting another
					// nextSlideShow, which would advance counter twice and skip a question.
					stopOptionClick();
					button_option1.setBackgroundColor(Color.GREEN);
					// The 2000 ms delay keeps the green mark visible before the options hide and
					// the next question loads.
					button_option1.postDelayed(new Runnable() {
						
						@Override
						public void run() {
							layout_soundoption.setVisibility(View.INVISIBLE);
							nextSlideShow();
						}
					}, 2*1000);

				}
				else
				{
					// A wrong pick leaves every button clickable so the learner can retry; the red
					// mark is cleared when another button is tapped.
					button_option1.setBackgroundColor(Color.RED);
					
				}
			}
		});

		button_option2.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				button_option1.setBackgroundColor(Color.parseColor("#D4AF37"));
				button_option3.setBackgroundColor(Color.parseColor("#D4AF37"));
				button_option4.setBackgroundColor(Color.parseColor("#D4AF37"));

				boolean isAnswerRight =  checkRightAndWrong(tempModel.option2);
				if(isAnswerRight)
				{
					stopOptionClick();
					button_option2.setBackgroundColor(Color.GREEN);
					handler.postDelayed(new Runnable() {
						
						@Override
						public void run() {
							layout_soundoption.setVisibility(View.INVISIBLE);
							nextSlideShow();
						}
					}, 2*1000);

				}
				else
					button_option2.setBackgroundColor(Color.RED);

			}
		});

		button_option3.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				button_option1.setBackgroundColor(Color.parseColor("#D4AF37"));
				button_option2.setBackgroundColor(Color.parseColor("#D4AF37"));
				button_option4.setBackgroundColor(Color.parseColor("#D4AF37"));

				boolean isAnswerRight =  checkRightAndWrong(tempModel.option3);
				if(isAnswerRight)
				{
					stopOptionClick();
					button_option3.setBackgroundColor(Color.GREEN);
					handler.postDelayed(new Runnable() {
						
						@Override
						public void run() {
							layout_soundoption.setVisibility(View.INVISIBLE);
							nextSlideShow();
						}
					}, 2*1000);

				}
				else
					button_option3.setBackgroundColor(Color.RED);

			}
		});

		button_option4.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				button_option1.setBackgroundColor(Color.parseColor("#D4AF37"));
				button_option2.setBackgroundColor(Color.parseColor("#D4AF37"));
				button_option3.setBackgroundColor(Color.parseColor("#D4AF37"));
				
				boolean isAnswerRight =  checkRightAndWrong(tempModel.option4);
				if(isAnswerRight)
				{
					stopOptionClick();
					button_option4.setBackgroundColor(Color.GREEN);
					handler.postDelayed(new Runnable() {
						
						@Override
						public void run() {
							layout_soundoption.setVisibility(View.INVISIBLE);
							nextSlideShow();
						}
					}, 2*1000);

				}
				else
					button_option4.setBackgroundColor(Color.RED);

			}
		});

		
	}

	/**
	 * startOptionClick reverses this once the next question's options are shown again.
	 */
	private void stopOptionClick() {
		button_option1.setClickable(false);
		button_option2.setClickable(false);
		button_option3.setClickable(false);
		button_option4.setClickable(false);
	}

	private void startOptionClick() {
		button_option1.setClickable(true);
		button_option2.setClickable(true);
		button_option3.setClickable(true);
		button_option4.setClickable(true);
	}

	/**
	 * Case-insensitive match of an option's resource name against the current question's answer.
	 */
	private boolean checkRightAndWrong(String strUserAnswer) {
		boolean isAnswerRight =  strUserAnswer.equalsIgnoreCase(tempModel.answer);

		return isAnswerRight;
	}

	/**
	 * Runs after a correct answer while the options are hidden. If counter is still inside the
	 * list, it resets the colors and loads the next question text at once. One second later it
	 * shows the options, counts the slide and re-enables the buttons. With five questions, the
	 * call made when counter is 5 finishes the activity instead.
	 */
	private void nextSlideShow() {
		if(counter<arrayList.size())
		{
			button_option1.setBackgroundColor(Color.parseColor("#D4AF37"));
			button_option2.setBackgroundColor(Color.parseColor("#D4AF37"));
			button_option3.setBackgroundColor(Color.parseColor("#D4AF37"));
			button_option4.setBackgroundColor(Color.parseColor("#D4AF37"));

			tempModel = arrayList.get(counter);
			counter++;
			textView_ques.setText(tempModel.question);
			
			handler.postDelayed(new Runnable() {
				
				@Override
				public void run() {
					layout_soundoption.setVisibility(View.VISIBLE);
					// Progress grows only when a question becomes visible, so each question adds
					// exactly one slide.
					UserInfoConstants.slideCountForChapterProgress++;
					chapter_progress.setProgress(((UserInfoConstants.slideCountForChapterProgress*100)/(UserInfoConstants.totalSlideForChapterProgress)));
					textView_chapProgress_per.setText(""+((UserInfoConstants.slideCountForChapterProgress*100)/(UserInfoConstants.totalSlideForChapterProgress))+"%");
					startOptionClick();
				}
			}, 1*1000);
		}
		else				
			finish();
	}

	/**
	 * Builds the fixed question bank in display order; each answer must match one of its four
	 * option names (ignoring case), or that question can never be passed.
	 */
	private ArrayList<SoundOptionModel> setDatainModelForSound() {
		ArrayList<SoundOptionModel> list = new ArrayList<SoundOptionModel>();
		
		SoundOptionModel oModel = new SoundOptionModel();
		oModel.option1 = "chaptereng2mand_1d_1_1";
		oModel.option2 = "chaptereng2mand_1d_1_73"; 
		oModel.option3 = "chaptereng2mand_1d_1_5"; 
		oModel.option4 = "chaptereng2mand_1d_1_74"; 
		oModel.answer = "chaptereng2mand_1d_1_73";
		oModel.question = "Má";
		list.add(oModel);
		
		SoundOptionModel oModel1 = new SoundOptionModel();
		oModel1.option1 = "chaptereng2mand_1d_1_70"; 
		oModel1.option2 = "chaptereng2mand_1d_1_72"; 
		oModel1.option3 = "chaptereng2mand_1d_1_71"; 
		oModel1.option4 = "chaptereng2mand_1d_1_7"; 
		oModel1.answer = "chaptereng2mand_1d_1_72";
		oModel1.question = "Dǎ";
		list.add(oModel1);
		
		SoundOptionModel oModel2 = new SoundOptionModel();
		oModel2.option1 = "chaptereng2mand_1d_1_88"; 
		oModel2.option2 = "chaptereng2mand_1d_1_77"; 
		oModel2.option3 = "chaptereng2mand_1d_1_75"; 
		oModel2.option4 = "chaptereng2mand_1d_1_89"; 
		oModel2.answer = "chaptereng2mand_1d_1_75";
		oModel2.question = "Tāng";
		list.add(oModel2);
		
		SoundOptionModel oModel3 = new SoundOptionModel();
		oModel3.option1 = "chaptereng2mand_1d_1_17"; 
		oModel3.option2 = "chaptereng2mand_1d_1_18"; 
		oModel3.option3 = "chaptereng2mand_1d_1_78"; 
		oModel3.option4 = "chaptereng2mand_1d_1_79"; 
		oModel3.answer = "chaptereng2mand_1d_1_17";
		oModel3.question = "Hǎo";
		list.add(oModel3);
		
		SoundOptionModel oModel4 = new SoundOptionModel();
		oModel4.option1 = "chaptereng2mand_1d_1_84"; 
		oModel4.option2 = "chaptereng2mand_1d_1_85"; 
		oModel4.option3 = "chaptereng2mand_1d_1_86"; 
		oModel4.option4 = "chaptereng2mand_1d_1_87"; 
		oModel4.answer = "chaptereng2mand_1d_1_87";
		oModel4.question = "Fèi";
		list.add(oModel4);
		
		return list;
	}
	
	/**
	 * Holder for one question: four raw resource names, the correct one and the text shown. Fields
	 * start as empty strings rather than null.
	 */
	class SoundOptionModel
	{
		String option1="";
		String option2="";
		String option3="";
		String option4="";
		String answer="";
		String question="";
	}
	/**
	 * Frees the current player so a new clip can be created; the null check makes it a no-op
	 * before the first click.
	 */
	private void playerReset() {
		if (mediaPlayer != null) 
		{
			mediaPlayer.reset();
			mediaPlayer.release();
			mediaPlayer = null;
		}
	}
	@Override
	protected void onDestroy() {
		// Frees the last player when the screen is destroyed, however it was closed.
		if (mediaPlayer != null)
		{
			mediaPlayer.release();
			mediaPlayer = null;
		}
		super.onDestroy();
	}
	@Override
	public void onBackPressed() {
		// Back does not close the screen directly; the confirmation dialog gets the handler and
		// the current player, which is null if no clip was played.
		Exit_Confirmation_Dialog.showNetworkAlert(External_Slide_chap1d_slide14to18.this, handler,mediaPlayer);
	}
}
