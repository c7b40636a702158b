/*
 * Runs a seven-question listening quiz: for each question it plays a letter's sound clip and
 * offers four letters, and the learner taps the one that matches. The parallel arrays are indexed
 * by counter. A correct tap turns the option green, locks all options and replays the clip; after
 * 2 seconds it hides the options and calls nextSlideShow, which loads the next question 1 second
 * later. A wrong tap turns the option red and leaves the options enabled for another try. After
 * the last question it opens Finishline for chapter "1", and each question shown adds one to the
 * shared chapter progress.
 */
package com.info.lingosmio.Eng.To.French.static_files;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.info.lingosmio.Eng.To.French.generic.Finishline;
import com.info.lingosmio.R;
import com.info.lingosmio.constants.UserInfoConstants;
import com.info.lingosmio.helper.Exit_Confirmation_Dialog;
import com.info.lingosmio.helper.TextTranslationAccordingLangToLang;

import java.util.HashMap;

public class Eng2French_chapter1_4 extends Activity{

	/**
	 * Parallel arrays where entry i of each describes question i, so all six must keep the same
	 * length; nextSlideShow only checks answer_Array.length, and a shorter array would throw when
	 * indexed.
	 */
	String []sound_Array = {"engtofrench_1_3","engtofrench_1_7","engtofrench_1_8","engtofrench_1_18","engtofrench_1_5","engtofrench_1_10","engtofrench_1_21"};
	String []option1_Array = {"C","J","A","H","A","J","A"};
	String []option2_Array = {"S","G","H","R","E","I","U"};
	String []option3_Array = {"Z","H","J","A","U","X","E"};
	String []option4_Array = {"X","Y","R","K","I","Y","Q"};
	/**
	 * Each answer must appear among that question's four options, compared ignoring case; for
	 * question 0 the options are C, S, Z and X, and the answer is C.
	 */
	String []answer_Array = {"C","G","H","R","E","J","U"};
	/**
	 * Index of the current question, from 0 up to answer_Array.length; reaching the length ends
	 * the quiz.
	 */
	int counter = 0;

	TextView textView_option1;
	TextView textView_option2;
	TextView textView_option3;
	TextView textView_option4;	
	TextView textView_heading; 
	TextView textView_chapProgress_per;
	LinearLayout layout_Option;
	Button button_continue;

	ProgressBar chapter_progress;

	MediaPlayer mediaPlayer;

	ImageView imageView_listenSound;
	/**
	 * Carries every delayed step of the quiz; onDestroy clears it so no posted step runs after the
	 * screen is gone.
	 */
	Handler handler = new Handler();

	private HashMap<String, String> hmap_TextTranslation;

	@Override
	protected void onCreate( Bundle savedInstanceState ){		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.external_slide_1d);

		hmap_TextTranslation = new TextTranslationAccordingLangToLang().getText( UserInfoConstants.str_learnLang );

		ActionBar mActionBar = getActionBar();  
		mActionBar.setDisplayShowTitleEnabled( true );  
		mActionBar.setTitle("           " + hmap_TextTranslation.get( "Chapter" ) + " 1");

		imageView_listenSound = (ImageView) findViewById(R.id.sound_listen);		

		textView_option1 = (TextView) findViewById( R.id.textView_opt1 );
		textView_option2 = (TextView) findViewById( R.id.textView_opt2 );
		textView_option3 = (TextView) findViewById( R.id.textView_opt3 );
		textView_option4 = (TextView) findViewById( R.id.textView_opt4 );

		textView_heading= (TextView) findViewById(R.id.textView_heading);
		layout_Option=(LinearLayout) findViewById(R.id.option_layout);

		textView_heading.setText("Listen to the sound and choose the correct answer");

		button_continue=(Button) findViewById(R.id.btncontine);
		button_continue.setVisibility(View.INVISIBLE);

		chapter_progress = (ProgressBar) findViewById (R.id.chapter_progress_bar);
		textView_chapProgress_per = (TextView) findViewById(R.id.progress_percent);

		// Both setDataInUI and the call below start the sound. playSong releases any previous player
		// first, so the second call restarts the sound rather than overlapping it.
		setDataInUI();	
		playSong();

		imageView_listenSound.setOnClickListener( new View.OnClickListener() {

			@Override
			public void onClick( View v ) {
				playSong();				
			}
		} );

		textView_option1.setOnClickListener( new View.OnClickListener() {

			@Override
			public void onClick( View v ) {

				// Compares against answer_Array at the current counter, which only nextSlideShow
				// advances later, so the check matches the question on screen. When the answer is
				// correct, the options are disabled before anything else, so a second quick tap
				// cannot post another delayed nextSlideShow and skip a question.
				if(checkRightAndWrong( textView_option1.getText().toString()) == true){

					// Stop options click
					stopOptionClick();

					textView_option1.setBackgroundColor(Color.GREEN);		
					playSong();

					// The 2000 ms pause leaves the green highlight and replayed sound on screen
					// before the options are hidden and the next question is prepared.
					handler.postDelayed( new Runnable() {

						@Override
						public void run() {
							layout_Option.setVisibility(View.INVISIBLE);

							nextSlideShow();

						}
					}, 2000);
				}
				else
					textView_option1.setBackgroundColor(Color.RED);

				// Runs for right and wrong taps alike: it clears the other three backgrounds,
				// keeping only this option's green or red, and sets white text on this option and
				// black text on the rest.
				option_1_Select();

			}
		} );

		textView_option2.setOnClickListener( new View.OnClickListener() {

			@Override
			public void onClick( View v ) {
				if(checkRightAndWrong( textView_option2.getText().toString()) == true){

					// Stop options click
					stopOptionClick();
					textView_option2.setBackgroundColor(Color.GREEN);
					playSong();

					handler.postDelayed( new Runnable() {

						@Override
						public void run() {
							layout_Option.setVisibility(View.INVISIBLE);

							nextSlideShow();

						}
					}, 2000);
				}
				else
					textView_option2.setBackgroundColor(Color.RED);

				option_2_Select();

			}
		} );

		textView_option3.setOnClickListener( new View.OnClickListener() {

			@Override
			public void onClick( View v ) {
				if ( checkRightAndWrong( textView_option3.getText().toString()) == true ) {

					// Stop options click
					stopOptionClick();
					textView_option3.setBackgroundColor(Color.GREEN);
					playSong();

					handler.postDelayed( new Runnable() {

						@Override
						public void run() {
							layout_Option.setVisibility(View.INVISIBLE);

							nextSlideShow();

						}
					}, 2000);
				}
				else
					textView_option3.setBackgroundColor(Color.RED);

				option_3_Select();

			}
		} );

		textView_option4.setOnClickListener( new View.OnClickListener() {

			@Override
			public void onClick( View v ) {
				if ( checkRightAndWrong( textView_option4.getText().toString()) == true ) {

					// Stop options click
					stopOptionClick(); 

					textView_option4.setBackgroundColor( Color.GREEN );				
					playSong();

					handler.postDelayed( new Runnable() {

						@Override
						public void run() {
							layout_Option.setVisibility(View.INVISIBLE);

							nextSlideShow();

						}
					}, 2000);

				}
				else
					textView_option4.setBackgroundColor( Color.RED );

				option_4_Select();

			}
		} );


	}

	/**
	 * Disabled TextViews ignore clicks, which locks the answer while the delayed move to the next
	 * question is pending.
	 */
	private void stopOptionClick()
	{

		//stop click for option1
		textView_option1.setEnabled(false);
		//stop click for option2
		textView_option2.setEnabled(false);
		//stop click for option3
		textView_option3.setEnabled(false);
		//stop click for option4
		textView_option4.setEnabled(false);


	}

	/**
	 * Re-enables taps once a new question is on screen; called from setDataInUI and from the
	 * delayed step in nextSlideShow.
	 */
	private void startOptionClick()
	{

		//start click for option1
		textView_option1.setEnabled(true);
		//start click for option2
		textView_option2.setEnabled(true);
		//start click for option3
		textView_option3.setEnabled(true);
		//start click for option4
		textView_option4.setEnabled(true);


	}

	/**
	 * Advances counter and either loads the next question or ends the quiz. For example, after the
	 * seventh correct answer counter goes from 6 to 7, which equals answer_Array.length, so
	 * Finishline opens instead.
	 */
	private void nextSlideShow(){
		counter++;
		if(counter < answer_Array.length){

			// The option texts are swapped while the layout is still hidden, so the learner never
			// sees the new letters under the old green highlight.
			textViewColorReset(); 

			textView_option1.setText(option1_Array[counter]);
			textView_option2.setText(option2_Array[counter]);
			textView_option3.setText(option3_Array[counter]);
			textView_option4.setText(option4_Array[counter]);

			// After 1000 ms the new clip plays, the options reappear and unlock, and this question
			// is counted in the chapter progress.
			handler.postDelayed(new Runnable() {

				@Override
				public void run() {
					playSong();
					layout_Option.setVisibility(View.VISIBLE);

					// Start options click
					startOptionClick();

					//Chapter progress
					UserInfoConstants.slideCountForChapterProgress++;
					if(UserInfoConstants.totalSlideForChapterProgress != 0){
						chapter_progress.setProgress((UserInfoConstants.slideCountForChapterProgress*100)/UserInfoConstants.totalSlideForChapterProgress);
						textView_chapProgress_per.setText(String.valueOf((UserInfoConstants.slideCountForChapterProgress*100)/UserInfoConstants.totalSlideForChapterProgress) +"%");
					}
				}
			}, 1000);
		}
		else{
			Intent in = new Intent(getApplicationContext(), Finishline.class );
			// Tells Finishline which chapter was completed.
			in.putExtra("Chapter", "1");
			startActivity( in );	
			finish();
		}
	}


	@Override
	protected void onResume(){
		super.onResume();
		Log.e("my resume external", "my resume");
	}

	@Override
	protected void onDestroy(){
		// Drops pending delayed steps first, so none of them starts a new clip or opens Finishline
		// after this screen is destroyed.
		handler.removeCallbacksAndMessages(null);
		if(mediaPlayer!=null){ mediaPlayer.release(); mediaPlayer = null; }
		super.onDestroy();
	}

	private boolean checkRightAndWrong( String strUserAnswer ){
		// equalsIgnoreCase makes "c" and "C" count as the same answer.
		return strUserAnswer.equalsIgnoreCase( answer_Array[counter] );
	}

	/**
	 * Loads question 0 and counts it in the chapter progress; it runs once from onCreate, while
	 * nextSlideShow loads the later questions.
	 */
	private void setDataInUI(){	
		playSong();
		textView_option1.setText(option1_Array[counter]);
		textView_option2.setText(option2_Array[counter]);
		textView_option3.setText(option3_Array[counter]);
		textView_option4.setText(option4_Array[counter]);

		//Chapter progress
		UserInfoConstants.slideCountForChapterProgress++;
		if(UserInfoConstants.totalSlideForChapterProgress != 0){
			chapter_progress.setProgress((UserInfoConstants.slideCountForChapterProgress*100)/UserInfoConstants.totalSlideForChapterProgress);
			textView_chapProgress_per.setText(String.valueOf((UserInfoConstants.slideCountForChapterProgress*100)/UserInfoConstants.totalSlideForChapterProgress) +"%");
		}

		// Start options click
		startOptionClick();

	}

	/**
	 * Releases and drops any previous player so that only one sound plays at a time. The clip is
	 * looked up by name under res/raw for the current counter.
	 */
	private void playSong(){
		//Music		
		if(mediaPlayer!=null){ mediaPlayer.release(); mediaPlayer = null;	}
		// The clip is looked up by name at run time, so each entry of sound_Array must match a
		// file name under res/raw.
		mediaPlayer = MediaPlayer.create(getApplicationContext(), getResources().getIdentifier(sound_Array[counter], "raw", getPackageName()));    	
		mediaPlayer.setVolume(100, 100);
		mediaPlayer.start();
	}

	/**
	 * Marks option 1 as the chosen one; option_2_Select to option_4_Select do the same for their
	 * own option.
	 */
	private void option_1_Select(){
		textView_option2.setBackgroundColor( Color.TRANSPARENT );
		textView_option3.setBackgroundColor( Color.TRANSPARENT );
		textView_option4.setBackgroundColor( Color.TRANSPARENT );

		textView_option1.setTextColor(Color.WHITE);
		textView_option2.setTextColor(Color.BLACK);
		textView_option3.setTextColor(Color.BLACK);
		textView_option4.setTextColor(Color.BLACK);
	}

	private void option_2_Select(){
		textView_option1.setBackgroundColor( Color.TRANSPARENT );
		textView_option3.setBackgroundColor( Color.TRANSPARENT );
		textView_option4.setBackgroundColor( Color.TRANSPARENT );

		textView_option2.setTextColor(Color.WHITE);
		textView_option1.setTextColor(Color.BLACK);
		textView_option3.setTextColor(Color.BLACK);
		textView_option4.setTextColor(Color.BLACK);
	}

	private void option_3_Select(){
		textView_option1.setBackgroundColor( Color.TRANSPARENT );
		textView_option2.setBackgroundColor( Color.TRANSPARENT );
		textView_option4.setBackgroundColor( Color.TRANSPARENT );

		textView_option3.setTextColor(Color.WHITE);
		textView_option1.setTextColor(Color.BLACK);
		textView_option2.setTextColor(Color.BLACK);
		textView_option4.setTextColor(Color.BLACK);
	}

	private void option_4_Select(){
		textView_option1.setBackgroundColor( Color.TRANSPARENT );
		textView_option2.setBackgroundColor( Color.TRANSPARENT );
		textView_option3.setBackgroundColor( Color.TRANSPARENT );

		textView_option4.setTextColor(Color.WHITE);
		textView_option1.setTextColor(Color.BLACK);
		textView_option2.setTextColor(Color.BLACK);
		textView_option3.setTextColor(Color.BLACK);
	}

	/**
	 * Clears every highlight before a new question, including the green left on the correct
	 * option.
	 */
	private void textViewColorReset(){
		textView_option1.setBackgroundColor( Color.TRANSPARENT );
		textView_option2.setBackgroundColor( Color.TRANSPARENT );
		textView_option3.setBackgroundColor( Color.TRANSPARENT );
		textView_option4.setBackgroundColor( Color.TRANSPARENT );

		textView_option1.setTextColor(Color.BLACK);
		textView_option2.setTextColor(Color.BLACK);
		textView_option3.setTextColor(Color.BLACK);
		textView_option4.setTextColor(Color.BLACK);
	}

	@Override
	public void onBackPressed(){
		Exit_Confirmation_Dialog.showNetworkAlert( this, handler, mediaPlayer );
	}

}
