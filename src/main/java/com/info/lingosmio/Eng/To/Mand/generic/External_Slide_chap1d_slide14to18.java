/*
 * Runs a five-question listening quiz. Each question shows a written syllable, four text views
 * play candidate audio clips from raw resources, and four buttons let the learner pick the clip
 * that matches. onCreate builds the question list, shows the first entry and wires the listeners.
 * A correct pick locks the buttons and waits two seconds, then nextSlideShow loads the next entry
 * or closes the screen once the list runs out. Each shown question also bumps the chapter-wide
 * slide counter in UserInfoConstants and redraws the progress bar from it.
 */
package com.info.lingosmio.Eng.To.Mand.generic;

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
	/**
	 * Questions in play order, built once by setDatainModelForSound and never changed afterwards.
	 */
	ArrayList<SoundOptionModel> arrayList ;
	/**
	 * Question currently on screen; every sound handler and answer handler reads its options and
	 * answer from here.
	 */
	SoundOptionModel tempModel ;
	/**
	 * Index of the next question to load, not of the current one: it is already 1 while the first
	 * question is showing.
	 */
	int counter=0 ;
	/**
	 * Posts the delayed slide transitions and is also handed to the exit dialog on back press.
	 */
	Handler handler = new Handler();
	/**
	 * At most one player is held here; each sound tap releases the previous one through
	 * playerReset before creating a new one.
	 */
	MediaPlayer mediaPlayer ;
	LinearLayout layout_soundoption ;
	TextView textView_sound1 ;
    TextView textView_sound2 ;
	TextView textView_sound3 ;
	TextView textView_sound4 ;
	TextView textView_ques;

    private HashMap<String, String> hmap_TextTranslation ;
    ProgressBar chapter_progress ;
    TextView textView_chapProgress_per ;

	String sound1 ;
	String sound2 ;
	String sound3 ;
	String sound4 ;
	
	Button button_option1,button_option2,button_option3,button_option4 ;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.external_slide_chap1d_slide14to18);

		// Must run before the action bar title below, which reads the "Chapter" label from this
		// map.
		hmap_TextTranslation = new TextTranslationAccordingLangToLang().getText(UserInfoConstants.str_learnLang);

        ActionBar mActionBar = getActionBar();
        mActionBar.setDisplayShowTitleEnabled(true);
        mActionBar.setTitle("           "+hmap_TextTranslation.get("Chapter")+" "+ UserInfoConstants.origionalChapterName);

		textView_sound1 = (TextView)findViewById(R.id.sound_option1) ;
		textView_sound2 = (TextView)findViewById(R.id.sound_option2) ;
		textView_sound3 = (TextView)findViewById(R.id.sound_option3) ;
		textView_sound4 = (TextView)findViewById(R.id.sound_option4) ;
		textView_ques = (TextView)findViewById(R.id.textView_question) ;
		layout_soundoption = (LinearLayout)findViewById(R.id.layout_soundoption);

        chapter_progress = (ProgressBar)findViewById(R.id.chapter_progress_bar);
        textView_chapProgress_per = (TextView)findViewById(R.id.progress_percent);


		// Take the first question and advance counter to 1, so nextSlideShow continues at index 1.
		arrayList = setDatainModelForSound();
		tempModel = arrayList.get(counter);
		counter++;

		textView_ques.setText(tempModel.question);

        // The slide count lives in static fields shared across slide screens. The percentage uses
        // integer division, e.g. 3 slides of 12 gives 300 / 12 = 25%. The zero check keeps a
        // chapter with no total set from dividing by zero.
        UserInfoConstants.slideCountForChapterProgress++;
        if (UserInfoConstants.totalSlideForChapterProgress!=0) {
            chapter_progress.setProgress((UserInfoConstants.slideCountForChapterProgress*100) / UserInfoConstants.totalSlideForChapterProgress);
            textView_chapProgress_per.setText("" + (UserInfoConstants.slideCountForChapterProgress*100) / UserInfoConstants.totalSlideForChapterProgress + "%");
        }

		// Each sound view plays the raw audio resource named by the matching option of the current
		// question. The name is turned into a resource id at tap time, so the views follow
		// tempModel as questions change.
		textView_sound1.setOnClickListener(new View.OnClickListener() {
			@Override

			public void onClick(View v) {

                // Free the previous clip first, so a quick second tap stops the old sound instead
                // of leaving another player running.
                playerReset();

                mediaPlayer = MediaPlayer.create(getApplicationContext(), getResources().getIdentifier(tempModel.option1 , "raw", getPackageName()));
                mediaPlayer.setVolume(100, 100);
                mediaPlayer.start();
			
			}
		});
		
		textView_sound2.setOnClickListener(new View.OnClickListener() {
			@Override
			
			public void onClick(View v) {

                playerReset();

				mediaPlayer = MediaPlayer.create(getApplicationContext(), getResources().getIdentifier(tempModel.option2 , "raw", getPackageName()));
                mediaPlayer.setVolume(100, 100);
                mediaPlayer.start();
			
			}
		});
		
		textView_sound3.setOnClickListener(new View.OnClickListener() {
			@Override
			
			public void onClick(View v) {

                playerReset();

				mediaPlayer = MediaPlayer.create(getApplicationContext(), getResources().getIdentifier(tempModel.option3 , "raw", getPackageName()));
                mediaPlayer.setVolume(100, 100);
                mediaPlayer.start();
			
			}
		});
		
		textView_sound4.setOnClickListener(new View.OnClickListener() {
			@Override
			
			public void onClick(View v) {

                playerReset();

                mediaPlayer = MediaPlayer.create(getApplicationContext(), getResources().getIdentifier(tempModel.option4 , "raw", getPackageName()));
                mediaPlayer.setVolume(100, 100);
                mediaPlayer.start();
			
			}
		});

		optionButtonClick();

	}


    /**
     * Binds the four answer buttons. Each handler repaints the other three buttons in the default
     * color, so only the latest pick is marked, then colors its own button green or red. A wrong
     * pick leaves every button clickable so the learner can try again; a right pick locks them and
     * schedules the next question.
     */
    private void optionButtonClick() {
		button_option1 = (Button)findViewById(R.id.button_option1) ;
		button_option2 = (Button)findViewById(R.id.button_option2) ;
		button_option3 = (Button)findViewById(R.id.button_option3) ;
		button_option4 = (Button)findViewById(R.id.button_option4) ;


		button_option1.setOnClickListener(new View.OnClickListener() {
			
			@SuppressWarnings("deprecation")
			@Override
			public void onClick(View v) {

				button_option2.setBackgroundColor(Color.parseColor("#D4AF37"));
				button_option3.setBackgroundColor(Color.parseColor("#D4AF37"));
				button_option4.setBackgroundColor(Color.parseColor("#D4AF37"));

				// Compares this button's option resource name with the answer name, so option1 is
				// right only when it names the same clip as the answer.
				boolean isAnswerRight = checkRightAndWrong(tempModel.option1);
				if (isAnswerRight) {
					
					// Locked first so further taps during the two-second pause cannot start a
					// second transition.
					stopOptionClick();
					button_option1.setBackgroundColor(Color.GREEN);
					// After 2000 ms the sound options are hidden and the next question loads;
					// nextSlideShow shows the options again 1000 ms after that.
					handler.postDelayed(new Runnable() {

						public void run() {

							layout_soundoption.setVisibility(View.INVISIBLE);
							nextSlideShow();
						}
					}, 2000);
				}
				else {
					button_option1.setBackgroundColor(Color.RED);						
				}				
			}
		});

		button_option2.setOnClickListener(new View.OnClickListener() {

			@SuppressWarnings("deprecation")
			@Override
			public void onClick(View v) {

				button_option1.setBackgroundColor(Color.parseColor("#D4AF37"));
				button_option3.setBackgroundColor(Color.parseColor("#D4AF37"));
				button_option4.setBackgroundColor(Color.parseColor("#D4AF37"));
				
				boolean isAnswerRight = checkRightAndWrong(tempModel.option2);
				if (isAnswerRight) {
					
					stopOptionClick();
					button_option2.setBackgroundColor(Color.GREEN);
					handler.postDelayed(new Runnable() {

							public void run() {

								layout_soundoption.setVisibility(View.INVISIBLE);
								nextSlideShow();
								}
						}, 2000);
					}
					else {
							button_option2.setBackgroundColor(Color.RED);						
						}				
				}
			});
		
		button_option3.setOnClickListener(new View.OnClickListener() {
			
			@SuppressWarnings("deprecation")
			@Override
			public void onClick(View v) {
				button_option1.setBackgroundColor(Color.parseColor("#D4AF37"));
				button_option2.setBackgroundColor(Color.parseColor("#D4AF37"));
				button_option4.setBackgroundColor(Color.parseColor("#D4AF37"));
				
				boolean isAnswerRight = checkRightAndWrong(tempModel.option3);
				if (isAnswerRight) {
					stopOptionClick();
					button_option3.setBackgroundColor(Color.GREEN);
					handler.postDelayed(new Runnable() {

						public void run() {

							layout_soundoption.setVisibility(View.INVISIBLE);
							nextSlideShow();
						}
					}, 2000);
				}
				else {
					button_option3.setBackgroundColor(Color.RED);

				}				
			}
		});
		
		
		button_option4.setOnClickListener(new View.OnClickListener() {
			
			@SuppressWarnings("deprecation")
			@Override
			public void onClick(View v) {
				button_option1.setBackgroundColor(Color.parseColor("#D4AF37"));
				button_option2.setBackgroundColor(Color.parseColor("#D4AF37"));
				button_option3.setBackgroundColor(Color.parseColor("#D4AF37"));
				
				boolean isAnswerRight = checkRightAndWrong(tempModel.option4);
				if (isAnswerRight) {
					stopOptionClick();
					button_option4.setBackgroundColor(Color.GREEN);
					handler.postDelayed(new Runnable() {

						public void run() {

							layout_soundoption.setVisibility(View.INVISIBLE);
							nextSlideShow();
						}
					}, 2000);
				}
				else {
					button_option4.setBackgroundColor(Color.RED);						
				}				
			}
		});
				
	}

	
	/**
	 * Disables taps on all four answer buttons; startOptionClick undoes this once the next
	 * question is visible.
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

	// code to check answer provided by user is right or wrong
	private boolean checkRightAndWrong(String strUserAnswer){
	
		// Case is ignored, so names that differ only in letter case still count as a match.
		if(strUserAnswer.equalsIgnoreCase(tempModel.answer)){
			return true;
		}
		else
		{
			return false;
		}
		
	}
	
	// code to show the next slide if one is available, else close this screen

	private void nextSlideShow(){
		
		// With five questions, counter runs from 1 to 5; after the fifth correct pick counter
		// equals the list size and the screen finishes instead.
		if (counter < arrayList.size()) {
            // Clears the green mark left by the previous correct pick before the new question
            // appears.
            button_option1.setBackgroundColor(Color.parseColor("#D4AF37"));
            button_option2.setBackgroundColor(Color.parseColor("#D4AF37"));
            button_option3.setBackgroundColor(Color.parseColor("#D4AF37"));
            button_option4.setBackgroundColor(Color.parseColor("#D4AF37"));

			tempModel = arrayList.get(counter);
			counter++;
			// The question text changes at once, while the sound options stay hidden until the
			// delayed block below runs.
			textView_ques.setText(tempModel.question);

			// One second later the options return, chapter progress advances for the new question,
			// and the buttons unlock again.
			handler.postDelayed(new Runnable() {
				
				public void run() {
					layout_soundoption.setVisibility(View.VISIBLE);

                    UserInfoConstants.slideCountForChapterProgress++;
                    if (UserInfoConstants.totalSlideForChapterProgress!=0) {

                        chapter_progress.setProgress((UserInfoConstants.slideCountForChapterProgress*100) / UserInfoConstants.totalSlideForChapterProgress);
                        textView_chapProgress_per.setText("" + (UserInfoConstants.slideCountForChapterProgress*100) / UserInfoConstants.totalSlideForChapterProgress + "%");
                    }

					startOptionClick();					
				}
			}, 1000);
			
		}
		else {
            this.finish();
		}
	}	
	
	/**
	 * Builds the fixed question set. Each entry names four raw audio resources, the correct one
	 * among them, and the syllable shown as the question. The answer must equal one option's name,
	 * or no button can be judged right.
	 */
	private ArrayList<SoundOptionModel> setDatainModelForSound() {
		
		ArrayList<SoundOptionModel> list = new ArrayList<External_Slide_chap1d_slide14to18.SoundOptionModel>();
		
		SoundOptionModel oModel ;
		oModel = new SoundOptionModel();
		oModel.option1 = "chaptereng2mand_1d_1_1";
        oModel.option2 = "chaptereng2mand_1d_1_73";
        oModel.option3 = "chaptereng2mand_1d_1_5";
        oModel.option4 = "chaptereng2mand_1d_1_74";
        oModel.answer = "chaptereng2mand_1d_1_73";
        oModel.question = "Má";
		list.add(oModel);
			
		oModel = new SoundOptionModel();
		oModel.option1 = "chaptereng2mand_1d_1_70";
        oModel.option2 = "chaptereng2mand_1d_1_72";
        oModel.option3 = "chaptereng2mand_1d_1_71";
        oModel.option4 = "chaptereng2mand_1d_1_7";
        oModel.answer = "chaptereng2mand_1d_1_72";
        oModel.question = "Dǎ";
		list.add(oModel);
		
		oModel = new SoundOptionModel();
		oModel.option1 = "chaptereng2mand_1d_1_88";
        oModel.option2 = "chaptereng2mand_1d_1_77";
        oModel.option3 = "chaptereng2mand_1d_1_75";
        oModel.option4 = "chaptereng2mand_1d_1_89";
        oModel.answer = "chaptereng2mand_1d_1_75";
        oModel.question = "Tāng";
		list.add(oModel);
		
		oModel = new SoundOptionModel();
		oModel.option1 = "chaptereng2mand_1d_1_17";
        oModel.option2 = "chaptereng2mand_1d_1_18";
        oModel.option3 = "chaptereng2mand_1d_1_78";
        oModel.option4 = "chaptereng2mand_1d_1_79";
        oModel.answer = "chaptereng2mand_1d_1_17";
        oModel.question = "Hǎo";
		list.add(oModel);
		
		oModel = new SoundOptionModel();
		oModel.option1 = "chaptereng2mand_1d_1_84";
        oModel.option2 = "chaptereng2mand_1d_1_85";
        oModel.option3 = "chaptereng2mand_1d_1_86";
        oModel.option4 = "chaptereng2mand_1d_1_87";
        oModel.answer = "chaptereng2mand_1d_1_87";
        oModel.question = "Fèi";
		list.add(oModel);
			
		return list;
	}

	/**
	 * Holder for one question. Its fields start as empty strings rather than null, so
	 * equalsIgnoreCase in checkRightAndWrong never runs on a null receiver for an unset option.
	 */
	class SoundOptionModel{
		
		String option1 = "" ;
		String option2 = "" ;
		String option3 = "" ;
		String option4 = "" ;
		String answer = "";
		String question = "";

	}
	
	@Override
	protected void onDestroy() {
		// Releases the last created clip so the player does not outlive the screen.
		if (mediaPlayer != null) {
			mediaPlayer.release();
			mediaPlayer = null;
		}
		super.onDestroy();
	}

	/**
	 * Clearing the field after release keeps onDestroy and the next tap from touching a released
	 * player.
	 */
	private void playerReset() {
		if (mediaPlayer != null) {
			mediaPlayer.reset();
			mediaPlayer.release();
			mediaPlayer = null;
		}
	}

	/**
	 * Back does not close the screen directly: super is never called, and the exit dialog receives
	 * the handler and the current player instead.
	 */
	public void onBackPressed() {

        Exit_Confirmation_Dialog.showNetworkAlert(this, handler, mediaPlayer);
	}

}
