/*
 * Runs one lesson of 32 slides. Each slide shows a heading, an Italian word, its English match and
 * a picture, and some slides let the learner record and replay their own voice. onCreate fills
 * parallel arrays indexed by counter, wires the listeners and shows slide 0. The continue button
 * advances counter and calls nextSlideShow until the arrays run out, then opens
 * Finishline_Italian2Eng. Progress lives in static fields of UserInfoConstants that onCreate
 * resets and nextSlideShow increments. Recording and playback share one output file, and start,
 * stop and play each release the old recorder or player before building a new one.
 */
package com.info.lingosmio.Italian.to.eng.static_files;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.Environment;
import android.text.Html;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.info.lingosmio.Italian.to.eng.generic.Finishline_Italian2Eng;
import com.info.lingosmio.R;
import com.info.lingosmio.constants.ImageUtils;
import com.info.lingosmio.constants.UserInfoConstants;
import com.info.lingosmio.helper.Exit_Confirmation_Dialog;
import com.info.lingosmio.helper.TextTranslationAccordingLangToLang;

import java.io.IOException;
import java.util.HashMap;

/************************************************************************
 *                                                                      *
 *    This is Activity of Italian to English Chapter 2. In this chapter *
 *    user learns words having following sound:                         *
 *          1. A                                                        *
 *          2. B                                                        *
 *          3. D                                                        *
 *          4. F                                                        *
 *                                                                      *
 ***********************************************************************/

public class Italian2eng_chapter2 extends Activity {

	/**
	 * layoutAnimation is animated in on every slide, and its postDelayed callback is what reveals
	 * layoutNextButton.
	 */
	private LinearLayout	layoutAnimation, layoutNextButton;
	private TextView		textView_spanish, textView_english,textView_heading,textView_heading1;
	private Button			button_next, recordtocompair, stop, play;
	/**
	 * myPlayer plays the learner's recording from outputFile, while mediaPlayer plays the bundled
	 * raw sounds; each is released before it is replaced.
	 */
	private MediaPlayer		myPlayer,mediaPlayer;
	/**
	 * The recorder and myPlayer use the same path, so each new take overwrites the previous one.
	 */
	private String			outputFile			= null;
	private MediaRecorder	myAudioRecorder;
	private ImageView		imageView,imageViewClickSound;
	/**
	 * Index of the current slide into every array; it starts at 0 and only the continue button
	 * advances it.
	 */
	private int				counter				= 0;
	private Animation		ani;
	/**
	 * The seven arrays are parallel, with 32 entries each, so one counter value picks a slide's
	 * heading, picture, sounds, words and record flag; they must keep the length of arrEnglish,
	 * which bounds counter.
	 */
	private String[]		arrHeading, arrImage, arrSound,arrClickSound, arrSpanish, arrEnglish, arrCompare;
	/**
	 * Translated interface strings for the learner's language; here only the "Chapter" entry is
	 * read.
	 */
	HashMap<String, String>  hmap_textTranslationThroughLang ;
	ProgressBar				chapter_progress;
	TextView				textView_chapProgress_per;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.spn2eng_chapter2);
		
		// The map is built before the title is set because the title reads its "Chapter" entry.
		hmap_textTranslationThroughLang = new TextTranslationAccordingLangToLang().getText(UserInfoConstants.str_learnLang);
		ActionBar mActionBar	= getActionBar();
		mActionBar.setDisplayShowTitleEnabled(true);
		mActionBar.setTitle("           "+hmap_textTranslationThroughLang.get("Chapter")+" 2");
		
		textView_heading		= (TextView) findViewById(R.id.textView_heading);
		textView_spanish		= (TextView) findViewById(R.id.textView2);
		textView_english		= (TextView) findViewById(R.id.textView1);
		textView_heading1		= (TextView) findViewById(R.id.textView4);
		layoutAnimation			= (LinearLayout) findViewById(R.id.lay_anim);
		layoutNextButton		= (LinearLayout) findViewById(R.id.lay_btnNext);
		imageView				= (ImageView) findViewById(R.id.imageView1);
		imageViewClickSound		= (ImageView) findViewById(R.id.img_sound);
		ani						= AnimationUtils.loadAnimation(getApplicationContext(), R.anim.trance);
		button_next				= (Button) findViewById(R.id.btncontine);

		// The recording goes to the root of external storage, and the same path is reused on every
		// slide.
		outputFile = Environment.getExternalStorageDirectory().getAbsolutePath() + "/javacodegeeksRecording.3gpp";
		recordtocompair 		= (Button) findViewById(R.id.btnrecord);
		stop 					= (Button) findViewById(R.id.btnstop);
		play 					= (Button) findViewById(R.id.btnplay);

		chapter_progress		= (ProgressBar)findViewById(R.id.chapter_progress_bar);
		textView_chapProgress_per=(TextView)findViewById(R.id.progress_percent);
		
		recordtocompair.setBackgroundResource(R.drawable.italian_record_comp1);

		// Initialize Chapter Progress Bar parameters.
		UserInfoConstants.totalSlideForChapterProgress=33;
		// These statics are reset so progress starts from zero each time the chapter opens. With
		// 33 as the total, slide 0 shows 1*100/33 = 3% and the 32nd slide shows 3200/33 = 96% by
		// integer division.
		UserInfoConstants.slideCountForChapterProgress=0;


		// This recorder is configured but never prepared or started; start() releases it and
		// builds a fresh one for each take.
		myAudioRecorder = new MediaRecorder();
		myAudioRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
		myAudioRecorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
		myAudioRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
		myAudioRecorder.setOutputFile(outputFile);

		imageView.setVisibility(View.VISIBLE);

		// "A" : LETTER + A + LETTER + E
		arrHeading = new String[] { "Quando abbiamo questa struttura in una parola: Lettera + A + un'altra lettera + e. 'A' produce il suono",
									"Quando abbiamo questa struttura in una parola: Lettera + A + un'altra lettera + e. 'A' produce il suono",
									"  " ,
									"  " ,
									" " ,
									"Quando abbiamo questa struttura in una parola: Lettera + A + Lettera. 'A' emette il suono",
									"Quando abbiamo questa struttura in una parola: Lettera + A + Lettera. 'A' emette il suono",
									" " ,
									" " ,
									" "  ,
									// A : WORD + END + sound
									"Generalmente quando una parola inizia con \u2018A\u2019 e finisce con -an, -ar -a -ant. 'A' ha il suono",
									"Generalmente quando una parola inizia con \u2018A\u2019 e finisce con -an, -ar -a -ant. 'A' ha il suono",
									" ",
									" ",
									"In alcuni casi 'A' produce anche il suono " ,
									"In alcuni casi 'A' produce anche il suono " ,
									" ",
									" " ,
									// B
									"\u2018B\u2019 ha il suono ",
								    " ",
								    " ",
									// D
									"In molti casi \u2018D\u2019 produce il suono ",
									" " ,
									" " ,
									// F
									"'F' emette il suono" ,
									" ",
									" ",
									" ",
									" ",
									" ",
									" ",
									" "};
		
		
		/*----------------
		 * here what user hear by clicking on sound button
		 */
		arrClickSound = new String[] { "chapter2_2_2_1", "chapter2_2_2_1",
										"chapter2_2_2_4", "chapter2_2_2_5","chapter2_2_2_6","chapter2_2_2_7",
										"chapter2_2_2_7","chapter2_2_2_10","chapter2_2_2_11","chapter2_2_2_12","chapter2_2_2_13",
										"chapter2_2_2_13","chapter2_2_2_16","chapter2_2_2_17","chapter2_2_2_18",
										"chapter2_2_2_18", "chapter2_2_2_21", "chapter2_2_2_22","chapter2_2_2_23",
										"chapter2_2_2_25","chapter2_2_2_26", "chapter2_2_2_27","chapter2_2_2_29","chapter2_2_2_30",
										"chapter2_2_2_31", "chapter2_2_2_33", "chapter2_2_2_34",
										"chapter2_2_2_35","chapter2_2_2_36","chapter2_2_2_37", 
										"chapter2_2_2_32","chapter2_2_2_24"};
		
		
		// arrSound entries play automatically on "n" slides and again when the picture is tapped;
		// arrClickSound feeds the small sound icon instead. Both are resolved by name at play
		// time.
		arrSound = new String[] { "chapter2_2_2_2", "chapter2_2_2_3", "chapter2_2_2_4",
									"chapter2_2_2_5","chapter2_2_2_6","chapter2_2_2_8","chapter2_2_2_9","chapter2_2_2_10",
									"chapter2_2_2_11","chapter2_2_2_12","chapter2_2_2_14","chapter2_2_2_15","chapter2_2_2_16",
									"chapter2_2_2_17", "chapter2_2_2_19", "chapter2_2_2_20", "chapter2_2_2_21",
									"chapter2_2_2_22","chapter2_2_2_24","chapter2_2_2_25",
									"chapter2_2_2_26", "chapter2_2_2_28", "chapter2_2_2_29","chapter2_2_2_30",
									"chapter2_2_2_32", "chapter2_2_2_33","chapter2_2_2_34","chapter2_2_2_35",
									"chapter2_2_2_36", "chapter2_2_2_37",  "chapter2_2_2_32","chapter2_2_2_24" };

		// Drawable names are resolved with getIdentifier in nextSlideShow; the last two slides
		// reuse the chapter2_2_32 and chapter2_2_24 pictures.
		arrImage = new String[] { "italian_eng_chap2_1", "italian_eng_chap2_2",
									"chapter2_2_4", "chapter2_2_5","chapter2_2_6","chapter2_2_8",
									"chapter2_2_9","chapter2_2_10","chapter2_2_11","chapter2_2_12",
									"chapter2_2_14","chapter2_2_15","chapter2_2_16","chapter2_2_17",
									"chapter2_2_19","chapter2_2_20", "chapter2_2_21",  "chapter2_2_22", "chapter2_2_24",
									"chapter2_2_25","chapter2_2_26", "chapter2_2_28", "chapter2_2_29",
									"chapter2_2_30", "chapter2_2_32", "chapter2_2_33", "chapter2_2_34",
									"chapter2_2_35","chapter2_2_36","chapter2_2_37", 
									"chapter2_2_32","chapter2_2_24" };

		// Italian words shown in textView_spanish, matched index for index with arrEnglish.
		arrSpanish = new String[] { "Tariffa", "Prezzo",
									"Porta", "Tardi","Data","Grasso","Gatto","Cattivo","Triste",
									"Cappello","Regolare", "Normale","Solo","Essere d'accordo",
									"Chiedere", "Macchina", "Bar",
									"Classe", "Bello", "Borsa",
									"Letto", "Giorno", "Cattivo", "Cane",
									"Amico", "Fan","Dito","Faccia",
									"Chiacchierata", "Ultimo",
									"Amico", "Bello" };

		arrEnglish = new String[] { "Fare", "Rate",
									"Gate", "Late","Date","Fat","Cat","Bad","Sad","Cap",
									"Regular","Normal","Alone",
									"Agree", "Ask", "Car",
									"Bar", "Class", "Beautiful",
									"Bag", "Bed", "Day", "Bad", "Dog", "Friend","Fan",
									"Finger", "Face",
									"Chat", "Last", "Friend",
									"Beautiful" };

		
		// "y" marks a record slide: the record button is shown, the sound icon is hidden and
		// nothing plays automatically. "n" plays arrSound at once and shows the sound icon. The
		// check ignores case.
		arrCompare = new String[] {	"n" , "n" , 
									"y" , "y" ,"y" , 
									"n" , "n" , "y" ,"y"  , "y",
									"n" , "n" , "y" ,  "y" , 
									"n" , "n" , "y" ,
									"y" ,   "n"  ,  "y" ,
									"y"  , "n"   ,  "y" ,  "y" , 
									"n"  , "y"   ,"y"  , "y" ,  
									"y"  , "y"   ,"y"  , "y" }; 

		// Tapping the picture replays the slide's arrSound entry.
		imageView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				playSound();
			}
		});
		
		
		
		// The icon plays arrClickSound, which can differ from the picture's sound; on slide 0 it
		// plays chapter2_2_2_1 while the picture plays chapter2_2_2_2.
		imageViewClickSound.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				playSoundImageClick();
			}
		});

		// When continue button is pressed
		button_next.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// counter is incremented before the bounds check. Pressing continue on slide 31
				// makes counter 32, which fails the check and ends the chapter instead of reading
				// past the arrays.
				counter++;
				if (counter < arrEnglish.length) {
					layoutNextButton.setVisibility(View.GONE);
					// A visible stop button is taken as the sign that a take may still be running,
					// so it is stopped before the slide changes.
					if (myAudioRecorder != null && stop.getVisibility() == View.VISIBLE) {
						stop(v);
					}
					// Both recording controls are hidden so the new slide starts without playback
					// controls left over from the previous one.
					stop.setVisibility(View.INVISIBLE);
					play.setVisibility(View.INVISIBLE);
					nextSlideShow();
				} else {
					Intent in = new Intent(Italian2eng_chapter2.this,Finishline_Italian2Eng.class);
					// The finish screen gets the chapter number as the string extra "2"; finish()
					// removes this activity from the back stack.
					in.putExtra("Chapter", "2");
					startActivity(in);
					finish();
				}
			}
		});

		// Start recording the voice sample.
		recordtocompair.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				start(v);
			}
		});

		// Stop voice recording.
		stop.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				stop(v);
			}
		});

		// Play the recorded voice sample.
		play.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				play(v);
			}
		});

		// Shows slide 0 last, because nextSlideShow reads the arrays and may start a sound through
		// the listeners' fields.
		nextSlideShow();

	}

	
	

	/**
	 * Only defers to super; the recorder and both players are released in onDestroy.
	 */
	@Override
	protected void onPause() {
		super.onPause();
	}

	private void nextSlideShow() {
		// The picture size comes from ImageUtils and is applied again on every slide.
		LinearLayout.LayoutParams parms = new LinearLayout.LayoutParams(ImageUtils.ImageWidth,ImageUtils.ImageHeight);
		imageView.setLayoutParams(parms);

		// Record slides wait for the learner, while listening slides play their sound immediately.
		if (arrCompare[counter].equalsIgnoreCase("y")) {
			recordtocompair.setVisibility(View.VISIBLE);
			imageViewClickSound.setVisibility(View.GONE);
		} else {
			playSound();
			recordtocompair.setVisibility(View.GONE);
			imageViewClickSound.setVisibility(View.VISIBLE);
		}

		// heading is general discussion of the slide
		textView_heading.setText(Html.fromHtml(arrHeading[counter]));
		
		// Word
		textView_spanish.setText(Html.fromHtml(arrSpanish[counter]));
		
		//English
		textView_english.setText(arrEnglish[counter]);
		
		// Picture
		imageView.setBackgroundResource(getResources().getIdentifier(arrImage[counter], "drawable", getPackageName()));
		
		//Animation
		layoutAnimation.startAnimation(ani);
		
		//Chapter progress bar
		UserInfoConstants.slideCountForChapterProgress++;
		// Guards the percentage against a zero total.
		if(UserInfoConstants.totalSlideForChapterProgress!=0){
			chapter_progress.setProgress((UserInfoConstants.slideCountForChapterProgress*100)/UserInfoConstants.totalSlideForChapterProgress);
			textView_chapProgress_per.setText(((UserInfoConstants.slideCountForChapterProgress*100)/UserInfoConstants.totalSlideForChapterProgress)+"%");
		}
		// The continue button reappears 2000 ms after the slide is drawn. The click handler hides
		// it before calling here, so each slide enforces this pause.
		layoutAnimation.postDelayed(new Runnable() {
			@Override
			public void run() {
				layoutNextButton.setVisibility(View.VISIBLE);
			}
		}, 2000);
	}

	public void start(View view) {
		try {
			// Any playback of an earlier take is released before recording over the same file.
			if (myPlayer != null) {
				myPlayer.release();
				myPlayer = null;
			}

			// A MediaRecorder cannot be reused after release, so a new one is built for each take.
			// Source, format, encoder and file are set before prepare, in the order MediaRecorder
			// requires.
			if (myAudioRecorder != null) {
				myAudioRecorder.release();
				myAudioRecorder = null;
			}

			myAudioRecorder = new MediaRecorder();
			myAudioRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
			myAudioRecorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
			myAudioRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
			myAudioRecorder.setOutputFile(outputFile);
			myAudioRecorder.prepare();
			myAudioRecorder.start();
			play.setVisibility(View.INVISIBLE);
			stop.setVisibility(View.VISIBLE);
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public void stop(View view) {
		try {
			if (myAudioRecorder != null) {
				// If stop() throws, for instance on a recorder that never started, the release and
				// nulling are skipped. The field then keeps that recorder until start() or
				// onDestroy releases it.
				myAudioRecorder.stop();
				myAudioRecorder.release();
				myAudioRecorder = null;
			}
			if (myPlayer != null) {
				myPlayer.release();
				myPlayer = null;
			}
			// Both buttons are shown, so the learner can replay the take; the continue handler
			// reads the stop button's visibility.
			stop.setVisibility(View.VISIBLE);
			play.setVisibility(View.VISIBLE);

		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (RuntimeException e) {
			e.printStackTrace();
		}
	}

	public void play(View view) {
		try {
			if (myPlayer != null) {
				myPlayer.release();
				myPlayer = null;
			}
			// A new player is created for every replay, and prepare() loads the file synchronously
			// before start().
			myPlayer = new MediaPlayer();
			myPlayer.setDataSource(outputFile);
			myPlayer.prepare();
			myPlayer.start();
			// The button is disabled for the length of the clip; a 1500 ms take re-enables it 1.5
			// s later, so a second tap cannot restart playback midway.
			play.setEnabled(false);

			// Re-enable the play button once the recording has finished playing.
			play.postDelayed(new Runnable() {
				@Override
				public void run() {
					play.setEnabled(true);
				}
			}, myPlayer.getDuration());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	
	private void playSoundImageClick() {
		playerReset();
		// playerReset runs first, so only one bundled sound plays at a time; the raw resource is
		// found by name from arrClickSound at the current counter.
		mediaPlayer = MediaPlayer.create(getApplicationContext(), getResources().getIdentifier(arrClickSound[counter], "raw",getPackageName()));
		mediaPlayer.setVolume(100f, 100f);
		mediaPlayer.start();
	}
	
	private void playSound() {
		playerReset();
		// Works like playSoundImageClick but reads arrSound, the list the picture and the
		// listening slides use.
		mediaPlayer = MediaPlayer.create(getApplicationContext(), getResources().getIdentifier(arrSound[counter], "raw",getPackageName()));
		mediaPlayer.setVolume(100f, 100f);
		mediaPlayer.start();
	}

	/**
	 * The previous player is released and the field is cleared, so the next create() call builds a
	 * new player.
	 */
	private void playerReset() {
		if (mediaPlayer != null) {
			mediaPlayer.release();
			mediaPlayer = null;
		}
	}
	
	@Override
	protected void onDestroy() {
		// All three media objects are released before super, so nothing holds the microphone or
		// the output file after the activity is gone.
		playerReset();
		if (myPlayer != null) {
			myPlayer.release();
			myPlayer = null;
		}
		if (myAudioRecorder != null) {
			myAudioRecorder.release();
			myAudioRecorder = null;
		}
		super.onDestroy();
	}

	@Override
	public void onBackPressed() {
		// super is not called, so Back opens the exit confirmation dialog instead of closing the
		// chapter.
		Exit_Confirmation_Dialog.showNetworkAlert(Italian2eng_chapter2.this);
	}

}
