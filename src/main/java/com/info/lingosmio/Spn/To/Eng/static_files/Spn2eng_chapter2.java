/*
 * Runs chapter 2 of the Spanish-to-English lesson as a slide show of 32 slides. Seven arrays, all
 * indexed by counter, supply each slide's heading, prompt sound, extra sound, image, Spanish word,
 * English word and a y/n flag. onCreate fills the arrays, wires the buttons and shows slide 0.
 * Each tap on next increments counter and calls nextSlideShow; once counter reaches 32 it opens
 * the finish screen instead. On slides flagged y the learner can record, stop and replay their own
 * voice through start, stop and play, which share one recorder, one player and one output file,
 * while mediaPlayer plays the bundled prompts.
 */
package com.info.lingosmio.Spn.To.Eng.static_files;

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

import com.info.lingosmio.R;
import com.info.lingosmio.Spn.To.Eng.generic.Finishline_spn2eng;
import com.info.lingosmio.constants.ImageUtils;
import com.info.lingosmio.constants.UninstallInit;
import com.info.lingosmio.constants.UserInfoConstants;
import com.info.lingosmio.helper.Exit_Confirmation_Dialog;
import com.info.lingosmio.helper.TextTranslationAccordingLangToLang;
import com.bravovel.notifypassive.UninstallSession;
import com.bravovel.notifypassive.segmentIO.Properties;
import com.bravovel.notifypassive.segmentIO.UninstallAnalytics;

import java.io.IOException;
import java.util.HashMap;

public class Spn2eng_chapter2 extends Activity {

	/**
	 * Each array holds 32 entries and is read at position counter, so entry i of every array
	 * belongs to slide i and counter must stay below 32 when any of them is read.
	 */
	String arrClickSound[], arrSound[], arrHeading[], arrImage[], arrSpanish[], arrEnglish[], arrCompare[];
	TextView textView_heading, textView_spanish, textView_english, textView_heading1;
	ImageView imageView, imageViewClickSound;
	LinearLayout layoutNextButton, layoutAnimation;
	Button button_next, recordtocompair, stop, play;
	Animation ani;
	/**
	 * Replaced by a new instance on every start, and set to null after stop or release so that
	 * later null checks can tell whether a recorder exists.
	 */
	private MediaRecorder myAudioRecorder;
	/**
	 * Plays only the bundled prompt sounds; the learner's own recording uses myPlayer, so the two
	 * can be released independently.
	 */
	MediaPlayer mediaPlayer;
	ProgressBar chapter_progress;
	TextView textView_chapProgress_per;

	/**
	 * A single fixed path, so each new recording overwrites the previous one and play always
	 * replays the latest take.
	 */
	private String outputFile = null;
	private MediaPlayer myPlayer;

	/**
	 * Index of the slide on screen, starting at 0 and raised only by the next button.
	 */
	int counter = 0;
	
	/**
	 * Interface words for the current learning language, looked up by English key, for example
	 * "Chapter" for the action bar title.
	 */
	HashMap<String, String> hmap_textTranslationThroughLang;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.spn2eng_chapter2);

		// The map is built before the title is set because the title text comes from its "Chapter"
		// entry.
		hmap_textTranslationThroughLang = new TextTranslationAccordingLangToLang().getText(UserInfoConstants.str_learnLang);
		ActionBar mActionBar = getActionBar();
		mActionBar.setDisplayShowTitleEnabled(true);
		mActionBar.setTitle("           "+hmap_textTranslationThroughLang.get("Chapter")+" 2");

		new UninstallInit(this);
		// Reports the chapter start with the language pair as the property key and the chapter
		// number as its value.
		UninstallAnalytics.with(this).track("Chapter Taken",
				new Properties().putValue("Spanish to English - ANDROID APP", "2"));

		textView_heading = (TextView) findViewById(R.id.textView_heading);
		textView_spanish = (TextView) findViewById(R.id.textView2);
		textView_english = (TextView) findViewById(R.id.textView1);
		textView_heading1 = (TextView) findViewById(R.id.textView4);

		layoutAnimation = (LinearLayout) findViewById(R.id.lay_anim);
		layoutNextButton = (LinearLayout) findViewById(R.id.lay_btnNext);

		imageView = (ImageView) findViewById(R.id.imageView1);
		imageViewClickSound = (ImageView) findViewById(R.id.img_sound);

		ani = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.trance);
		button_next = (Button) findViewById(R.id.btncontine);

		// Every recording in this chapter is written to this one 3GPP file on external storage.
		outputFile = Environment.getExternalStorageDirectory().getAbsolutePath() + "/javacodegeeksRecording.3gpp";
		recordtocompair = (Button) findViewById(R.id.btnrecord);
		stop = (Button) findViewById(R.id.btnstop);
		play = (Button) findViewById(R.id.btnplay);

		chapter_progress = (ProgressBar) findViewById(R.id.chapter_progress_bar);
		textView_chapProgress_per = (TextView) findViewById(R.id.progress_percent);
		// These are static and shared, so they are reset here for each new chapter run. With 33 as
		// the divisor, slide 1 shows 100/33 = 3% and slide 32 shows 3200/33 = 96%.
		UserInfoConstants.totalSlideForChapterProgress = 33;
		UserInfoConstants.slideCountForChapterProgress= 0;

		// This recorder is configured but never prepared here; start releases it and builds a new
		// one before any recording begins.
		myAudioRecorder = new MediaRecorder();
		myAudioRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
		myAudioRecorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
		myAudioRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
		myAudioRecorder.setOutputFile(outputFile);

		imageView.setVisibility(View.VISIBLE);
	
		
		//heading
		arrHeading = new String[] { "Cuando tenemos esta estructura en una palabra:Letra + A + otra letra + e. 'A' produce el siguiente sonido",
				"Cuando tenemos esta estructura en una palabra:Letra + A + otra letra + e. 'A' produce el siguiente sonido", 
				"  ", "  ", " ", "Cuando tenemos esta estructura en una palabra:Letra + A + Letra. 'A' emite el siguiente sonido",
				"Cuando tenemos esta estructura en una palabra:Letra + A + Letra. 'A' emite el siguiente sonido", " ", " ", " ",
				"En general cuando una palabra comienza con A o acaba con –an, -al –ar –ant.'A' tiene el siguiente sonido",
				"En general cuando una palabra comienza con A o acaba con –an, -al –ar –ant.'A' tiene el siguiente sonido",
				" ", " ", "En ciertos casos 'a' también produce el siguiente sonido", "En ciertos casos 'a' también produce el siguiente sonido", " ",
				" ", "B tiene el siguiente sonido", " ", " ",		 
				"En muchos casos 'd' produce el sonido", " ", " ", "'F' emite el sonido de", " ", " ", " ", " ", " ", " ", " " };

		//arrClickSound
		arrClickSound = new String[] { "chapter2_2_2_1","chapter2_2_2_1","chapter2_2_2_4","chapter2_2_2_5","chapter2_2_2_6",
				"chapter2_2_2_7","chapter2_2_2_7","chapter2_2_2_10","chapter2_2_2_11","chapter2_2_2_12",
				"chapter2_2_2_13","chapter2_2_2_13","chapter2_2_2_16","chapter2_2_2_17","chapter2_2_2_18",
				"chapter2_2_2_18","chapter2_2_2_21","chapter2_2_2_22","chapter2_2_2_23","chapter2_2_2_25",
				"chapter2_2_2_26","chapter2_2_2_27","chapter2_2_2_29","chapter2_2_2_30","chapter2_2_2_31",
				"chapter2_2_2_33","chapter2_2_2_34","chapter2_2_2_35","chapter2_2_2_36","chapter2_2_2_37",
				"chapter2_2_2_32","chapter2_2_2_24"};

		
		//sound
		arrSound = new String[] { "chapter2_2_2_2","chapter2_2_2_3","chapter2_2_2_4","chapter2_2_2_5","chapter2_2_2_6",
				"chapter2_2_2_8","chapter2_2_2_9","chapter2_2_2_10","chapter2_2_2_11","chapter2_2_2_12",
				"chapter2_2_2_14","chapter2_2_2_15","chapter2_2_2_16","chapter2_2_2_17","chapter2_2_2_19",
				"chapter2_2_2_20","chapter2_2_2_21","chapter2_2_2_22","chapter2_2_2_24","chapter2_2_2_25",
				"chapter2_2_2_26","chapter2_2_2_28","chapter2_2_2_29","chapter2_2_2_30","chapter2_2_2_32",
				"chapter2_2_2_33","chapter2_2_2_34","chapter2_2_2_35","chapter2_2_2_36","chapter2_2_2_37",
				"chapter2_2_2_32","chapter2_2_2_24"};

		//arrImage
		arrImage = new String[] { "chapter2_2_2","chapter2_2_3","chapter2_2_4","chapter2_2_5","chapter2_2_6","chapter2_2_8",
				"chapter2_2_9","chapter2_2_10","chapter2_2_11","chapter2_2_12","chapter2_2_14","chapter2_2_15",
				"chapter2_2_16","chapter2_2_17","chapter2_2_19","chapter2_2_20","chapter2_2_21","chapter2_2_22",
				"chapter2_2_24","chapter2_2_25","chapter2_2_26","chapter2_2_28","chapter2_2_29","chapter2_2_30",
				"chapter2_2_32","chapter2_2_33","chapter2_2_34","chapter2_2_35","chapter2_2_36","chapter2_2_37",
				"chapter2_2_32","chapter2_2_24" };

		
		//arrspanish
		arrSpanish = new String[] { "Tarifa","Precio","Puerta","Tarde","Fecha","Gorda","Gato","Malo","Triste","Gorra",
				"Regular","Normal","Solo","Acordar","Preguntar","Coche","Bar","Clase","Hermoso","Bolsa","Cama","Día",
				"Malo","Perro","Amigo","Ventilador","Dedo","Cara","Charlar","Último","Amigo","Hermoso" };

		//arrEnglish
		arrEnglish = new String[] { "Fare","Rate","Gate","Late","Date","Fat","Cat","Bad","Sad","Cap","Regular",
				"Normal","Alone","Agree","Ask","Car","Bar","Class","Beautiful","Bag","Bed","Day","Bad","Dog",
				"Friend","Fan","Finger","Face","Chat","Last","Friend","Beautiful" };

		
		//arrCompare
		arrCompare = new String[] { "n","n","y","y","y","n","n","y","y","y","n","n","y","y","n","n",
				"y","y","n","y","y","n","y","y","n","y","y","y","y","y","y","y" };

		// for static sound
		imageView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				playSound();
			}
		});

		// for click sound
		imageViewClickSound.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				playSoundImageClick();
			}
		});

		// for next button
		button_next.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// counter is raised before the bounds check, so a tap on the last slide (counter
				// 31) makes it 32 and takes the finish branch.
				counter++;

				if (counter < arrEnglish.length) {
					layoutNextButton.setVisibility(View.GONE);
					// A visible stop button means a recording was started, so it is stopped and
					// saved before the slide changes.
					if (myAudioRecorder != null && stop.getVisibility() == View.VISIBLE) {
						stop(v);
					}
					// stop makes both buttons visible, so they are hidden again here to give the
					// new slide a clean state.
					stop.setVisibility(View.INVISIBLE);
					play.setVisibility(View.INVISIBLE);
					nextSlideShow();
				} else {
					// The finish screen is told which chapter ended, and finish removes this
					// activity so back does not return to it.
					Intent in = new Intent(Spn2eng_chapter2.this, Finishline_spn2eng.class);
					in.putExtra("Chapter", "2");
					startActivity(in);
					finish();
				}
			}
		});

		// record button working
		recordtocompair.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				start(v);
			}
		});

		// stop button working here
		stop.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				stop(v);
			}
		});

		// play button working
		play.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				play(v);
			}
		});

		// Shows slide 0 once all arrays and listeners are ready, since nextSlideShow reads them at
		// the current counter.
		nextSlideShow();
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		UninstallSession.appFocusChange();

	}

	private void nextSlideShow() {
		// The prompt for the new slide starts first; playSound releases any sound still playing
		// from the previous slide.
		playSound();
		LinearLayout.LayoutParams parms = new LinearLayout.LayoutParams(ImageUtils.ImageWidth, ImageUtils.ImageHeight);
		imageView.setLayoutParams(parms);

		// if layout compare is -y
		if (arrCompare[counter].equalsIgnoreCase("y")) {
			// Flag y offers recording for comparison and hides the extra sound icon; flag n does
			// the reverse, so at most one of the two is shown.
			recordtocompair.setVisibility(View.VISIBLE);
			imageViewClickSound.setVisibility(View.GONE);
		}
		// if layout compare is -n
		else {
			recordtocompair.setVisibility(View.GONE);
			imageViewClickSound.setVisibility(View.VISIBLE);
		}

		// for heading
		textView_heading.setText(Html.fromHtml(arrHeading[counter]));

		// for spanish table text(normal text)
		textView_spanish.setText(Html.fromHtml(arrSpanish[counter]));

		// for english text
		textView_english.setText(arrEnglish[counter]);

		// The image is found by its drawable name; a name with no matching resource yields id 0.
		imageView.setBackgroundResource(getResources().getIdentifier(arrImage[counter], "drawable", getPackageName()));

		layoutAnimation.startAnimation(ani);

		// progress making here
		
		UserInfoConstants.slideCountForChapterProgress++;
		// The guard keeps the integer division from dividing by zero if the total is ever 0.
		if (UserInfoConstants.totalSlideForChapterProgress != 0) {
		chapter_progress.setProgress(UserInfoConstants.slideCountForChapterProgress *100 / UserInfoConstants.totalSlideForChapterProgress);
		textView_chapProgress_per.setText((UserInfoConstants.slideCountForChapterProgress *100 / UserInfoConstants.totalSlideForChapterProgress) + "%");
		}
		// next button display according to delay
		layoutAnimation.postDelayed(new Runnable() {

			@Override
			public void run() {
				// The next button appears only 2000 ms after the slide is shown, and the next tap
				// hides it again, so the learner cannot skip ahead faster than that.
				layoutNextButton.setVisibility(View.VISIBLE);
			}
		}, 2000);
	}

	// record button working here
	public void start(View view) {
		// Any playback of the old recording is released before recording starts, since both use
		// the same output file.
		try {
			if (myPlayer != null) {
				myPlayer.release();
				myPlayer = null;
			}

			if (myAudioRecorder != null) {
				myAudioRecorder.release();
				myAudioRecorder = null;
			}
			// A recorder cannot be reused after release, so a fresh one is built and fully
			// configured on each press.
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

	// stop button working here
	public void stop(View view) {
		// If MediaRecorder.stop throws, for example right after start, the exception is caught and
		// printed and the release and button changes below are skipped.
		try {
			if (myAudioRecorder != null) {
				myAudioRecorder.stop();
				myAudioRecorder.release();
				myAudioRecorder = null;
			}
			if (myPlayer != null) {
				myPlayer.release();
				myPlayer = null;
			}
			// Both buttons are shown once the recording ends, so the learner can replay it or
			// record again.
			stop.setVisibility(View.VISIBLE);
			play.setVisibility(View.VISIBLE);

		} catch (IllegalStateException e) {
			e.printStackTrace();

		} catch (RuntimeException e) {
			e.printStackTrace();
		}
	}

	// play button working here
	public void play(View view) {
		try {

			if (myPlayer != null) {
				myPlayer.release();
				myPlayer = null;
			}

			// Reads the most recent recording from outputFile. If no recording exists yet, the
			// exception is caught below before the button is disabled, so play stays enabled.
			myPlayer = new MediaPlayer();
			myPlayer.setDataSource(outputFile);
			myPlayer.prepare();
			myPlayer.start();

			// The play button is disabled for the clip's length in milliseconds, so the same take
			// cannot be restarted while it is playing.
			play.setEnabled(false);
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

	// for imageClickSound playing here with calling function
	private void playSoundImageClick() {
		// Plays the extra sound for this slide from arrClickSound, found by its raw resource name;
		// the same entry serves every tap on the same slide.
		playerReset();
		mediaPlayer = MediaPlayer.create(getApplicationContext(),
				getResources().getIdentifier(arrClickSound[counter], "raw", getPackageName()));
		mediaPlayer.setVolume(100, 100);
		mediaPlayer.start();
	}

	// for sound playing here with calling function
	private void playSound() {
		// Releasing first keeps only one prompt playing at a time when the picture is tapped
		// repeatedly.
		playerReset();
		mediaPlayer = MediaPlayer.create(getApplicationContext(),
				getResources().getIdentifier(arrSound[counter], "raw", getPackageName()));
		mediaPlayer.setVolume(100, 100);
		mediaPlayer.start();
	}

	// for sound reseting function
	private void playerReset() {
		// Sets the field to null after release so the next call and onDestroy skip a player that
		// is already released.
		if (mediaPlayer != null) {
			mediaPlayer.release();
			mediaPlayer = null;
		}

	}

	@Override
	public void onBackPressed() {
		// Back opens the exit confirmation dialog instead of closing the chapter directly.
		Exit_Confirmation_Dialog.showNetworkAlert(this);
	}

	@Override
	protected void onDestroy() {
		// Releases the prompt player, the recording player and the recorder so none of them
		// outlives the activity.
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

}
