/*
 * Runs chapter 2 of a Portuguese-to-English pronunciation lesson as a 32-slide sequence, driven by
 * the shared index counter into parallel per-slide arrays of headings, Portuguese and English
 * words, drawables, sounds and record/listen flags. onCreate wires the views and buttons and shows
 * slide 0. Each tap on the next button advances counter, calls nextSlideShow and, after the last
 * slide, opens the finish screen. On record slides the learner records to one file with start(),
 * ends it with stop() and hears it with play(). Lesson clips and the recording playback use two
 * separate MediaPlayer fields, and chapter progress is kept in static UserInfoConstants fields.
 */
package com.info.lingosmio.Por.To.Eng.static_files;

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

import com.info.lingosmio.Por.To.Eng.generic.Finishline_port2eng;
import com.info.lingosmio.R;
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

public class Port2eng_chapter2 extends Activity {
	TextView textView_english, textView_port, textView_heading,  textView_heading1;
						
	ImageView imageView,imageViewClickSound;
	/**
	 * Per-slide arrays indexed by counter; every one of them needs at least arrEnglish.length
	 * entries (32 here), or nextSlideShow fails with an index error.
	 */
	String[] arrHeading,arrCompare;

	Button play, stop, recordtocompair,button_next;
	
	
	LinearLayout layoutAnimation,layoutNextButton;

	MediaPlayer mediaPlayer;
	
	Animation ani ;
	ProgressBar chapter_progress;
	TextView textView_chapProgress_per;

	
	/**
	 * arrHindi holds the Portuguese word for each slide; arrImage, arrSound and arrClickSound hold
	 * resource names that are looked up at run time with getIdentifier.
	 */
	String[] arrHindi, arrEnglish, arrImage,arrSound,arrClickSound;

	/**
	 * Plays back the learner's recording and is kept apart from mediaPlayer, which plays lesson
	 * clips, so each one is released on its own.
	 */
	private MediaPlayer myPlayer;
	private String outputFile = null;

	private MediaRecorder myAudioRecorder;
	
	/**
	 * Index of the current slide, from 0 to 31; only the next button advances it.
	 */
	int counter =0;
	

	// Hash map used to store the texts translation according to Lang
	private HashMap<String, String> hmap_TextTranslation;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.por2eng_chapter2);

		
		// Text translation according to learning language
		hmap_TextTranslation = new TextTranslationAccordingLangToLang()
				.getText(UserInfoConstants.str_learnLang);

		// giving name to chapter heading
		ActionBar mActionBar = getActionBar();
		mActionBar.setDisplayShowTitleEnabled(true);
		mActionBar.setTitle("           "
				+ hmap_TextTranslation.get("Chapter") + " " + "2");
		
		// Initializing analytics and notifypassive app
		new UninstallInit(this);

		// Tracking that the chapter was taken
		UninstallAnalytics.with(this).track(
				"Chapter Taken",
				new Properties().putValue(
						"Portuguese to English  - ANDROID APP", "2"));

		textView_heading = (TextView) findViewById(R.id.textView_heading);
		textView_port = (TextView) findViewById(R.id.textView2);
		textView_english = (TextView) findViewById(R.id.textView1);
		textView_heading1= (TextView) findViewById(R.id.textView4);
		
		
		layoutAnimation = (LinearLayout) findViewById(R.id.lay_anim);
		layoutNextButton= (LinearLayout) findViewById(R.id.lay_btnNext);
		
		imageView = (ImageView) findViewById(R.id.imageView1);
		imageViewClickSound =(ImageView)findViewById(R.id.img_sound);
		ani = AnimationUtils.loadAnimation(getApplicationContext(),
				R.anim.trance);
		
		
		button_next = (Button)findViewById(R.id.btncontine);
		

		// A single path on the external storage root: start() writes it and play() reads it, so
		// each new recording overwrites the last one.
		outputFile = Environment.getExternalStorageDirectory()
				.getAbsolutePath() + "/javacodegeeksRecording.3gpp";
		recordtocompair = (Button) findViewById(R.id.btnrecord);
		stop = (Button) findViewById(R.id.btnstop);
		play = (Button) findViewById(R.id.btnplay);
		chapter_progress = (ProgressBar) findViewById(R.id.chapter_progress_bar);
		textView_chapProgress_per = (TextView) findViewById(R.id.progress_percent);

		// The static progress counters are reset each time this activity is created; with 33 as
		// the total and 32 slides, the last slide shows 32*100/33 = 96%.
		UserInfoConstants.totalSlideForChapterProgress = 33;
		UserInfoConstants.slideCountForChapterProgress=0;
		

		// start() releases this recorder and builds a new one before recording, so a recording
		// never uses the setup made here.
		myAudioRecorder = new MediaRecorder();
		myAudioRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
		myAudioRecorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
		myAudioRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
		myAudioRecorder.setOutputFile(outputFile);

		
		imageView.setVisibility(View.VISIBLE);
		
		
		//Heading text displayed for each slide
		arrHeading = new String[] {"Quando temos esta estrutura em uma palavra:"
				+"Letra + A + outra letra + e. ‘A’ produz o seguinte som",
				
				"Quando temos esta estrutura em uma palavra:"
				+"Letra + A + outra letra + e. ‘A’ produz o seguinte som",
				
				"Grave para comparar",
				
				
				"Grave para comparar",
				
				
				"Grave para comparar",
				
				
				"Quando temos esta estrutura em uma palavra:"
						+"Letra + A + Letra. ‘A’ produz o seguinte som",
				
				
				"Quando temos esta estrutura em uma palavra:"
						+"Letra + A + Letra. ‘A’ produz o seguinte som",
				
				"Grave para comparar",
				
				"Grave para comparar",
				
				"Grave para comparar",
				
				"Em geral quando uma palavra começa com A ou acaba –an, -al –ar –ant.‘A’ tem o seguinte som",
				
				
				
				"Em geral quando uma palavra começa com A ou acaba –an, -al –ar –ant.‘A’ tem o seguinte som",
				
				
				"Grave para comparar",
				
				"Grave para comparar",
				
				"Em certos casos ‘a’ também produz o seguinte som",
				
				
				"Em certos casos ‘a’ também produz o seguinte som",
				
				"Grave para comparar",
				
				"Grave para comparar",
				
				"‘B’ tem o seguinte som",
				
				
				"Grave para comparar",
				
				"Grave para comparar",
				
				"Em muitos casos ‘d’ produz o som de",
				
				
				"Grave para comparar",
				
				"Grave para comparar",
				
				"‘F’ produz o som de",
				
				
				"Grave para comparar",
				
				"Grave para comparar",
				
				"Grave para comparar",
				
				"Grave para comparar",
				
				"Grave para comparar",
				
				"Grave para comparar",
				
				"Grave para comparar"
				
						
				};
		
		//file name of the sound to be played when the image is clicked
		arrClickSound = new String[] { "chapter2_2_2_1","chapter2_2_2_1","chapter2_2_2_4",
				"chapter2_2_2_5","chapter2_2_2_6","chapter2_2_2_7",
				"chapter2_2_2_7","chapter2_2_2_10","chapter2_2_2_11" ,
				"chapter2_2_2_12" ,"chapter2_2_2_13" ,"chapter2_2_2_13",
				"chapter2_2_2_16",
				"chapter2_2_2_17","chapter2_2_2_18","chapter2_2_2_18",
				"chapter2_2_2_21","chapter2_2_2_22","chapter2_2_2_23",
				"chapter2_2_2_25","chapter2_2_2_26","chapter2_2_2_27",
				"chapter2_2_2_29","chapter2_2_2_30","chapter2_2_2_31",
				"chapter2_2_2_33","chapter2_2_2_34","chapter2_2_2_35",
				"chapter2_2_2_36","chapter2_2_2_37","chapter2_2_2_32",
				"chapter2_2_2_24" };
		
		
		
		//Sound file played for each slide
		arrSound = new String[] { "chapter2_2_2_2","chapter2_2_2_3","chapter2_2_2_4",
				"chapter2_2_2_5","chapter2_2_2_6","chapter2_2_2_8",
				"chapter2_2_2_9","chapter2_2_2_10","chapter2_2_2_11",
				"chapter2_2_2_12","chapter2_2_2_14","chapter2_2_2_15",
				"chapter2_2_2_16",
				"chapter2_2_2_17","chapter2_2_2_19","chapter2_2_2_20",
				"chapter2_2_2_21","chapter2_2_2_22","chapter2_2_2_24",
				"chapter2_2_2_25","chapter2_2_2_26","chapter2_2_2_28",
				"chapter2_2_2_29","chapter2_2_2_30","chapter2_2_2_32",
				"chapter2_2_2_33","chapter2_2_2_34","chapter2_2_2_35",
				"chapter2_2_2_36","chapter2_2_2_37","chapter2_2_2_32",
				
				"chapter2_2_2_24"
		};
		
		//Drawable shown for each slide
		arrImage = new String[] { "chapter2_2_2","chapter2_2_3","chapter2_2_4",
				"chapter2_2_5","chapter2_2_6","chapter2_2_8",
				"chapter2_2_9","chapter2_2_10","chapter2_2_11",
				"chapter2_2_12","chapter2_2_14","chapter2_2_15",
				"chapter2_2_16",
				"chapter2_2_17","chapter2_2_19","chapter2_2_20",
				"chapter2_2_21","chapter2_2_22","chapter2_2_24",
				"chapter2_2_25","chapter2_2_26","chapter2_2_28",
				"chapter2_2_29","chapter2_2_30","chapter2_2_32",
				"chapter2_2_33","chapter2_2_34","chapter2_2_35",
				"chapter2_2_36","chapter2_2_37","chapter2_2_32",
				"chapter2_2_24"
				
		};
		
		
		// arrHindi and arrEnglish line up by index, e.g. index 0 pairs Tarifa with Fare.
		arrHindi = new String[] { 
				"Tarifa", 
				"Preço", 
				"Porta",
				"Tarde", 
				"Data", 
				"Gorda",
				"Gato",
				"Mal", 
				"Triste",
				"Boné",
				"Regular",
				"Normal",
				"Sozinho",
				"Concordar",
				"Perguntar",
				"carro",
				"Bar",
				"Classe",
				"Bonito(a)",
				"Bolsa",
				"Cama",
				"Dia",
				"Mal",
				"Cachorro",
				"Amigo",
				"Ventilador",
				"Dedo",
				"Cara",
				"Conversar",
				"Último",
				"Amigo",
				"Bonito(a)"};
		
		// arrEnglish.length (32) is the bound the next-button handler checks before showing
		// another slide.
		arrEnglish = new String[] { "Fare",
				"Rate", 
				"Gate", 
				"Late", 
				"Date", 
				"Fat", 
				"Cat", 
				"Bad",
				"Sad", 
				"Cap", 
				"Regular",
				"Normal",
				"Alone",
				"Agree",
				"Ask",
				"Car",
				"Bar",
				"Class",
				"Beautiful",
				"Bag",
				"Bed",
				"Day",
				"Bad",
				"Dog",
				"Friend",
				"Fan",
				"Finger",
				"Face",
				"Chat",
				"Last",
				"Friend",
				"Beautiful"};
		
		// "y" shows the record button, otherwise the click-sound icon
		arrCompare = new String[] { "n","n","y",
				"y","y","n",
				"n","y","y",
				"y","n","n",
				"y",
				"y","n","n",
				"y","y","n",
				"y","y","n",
				"y","y","n",
				"y","y","y",
				"y","y",
				"y","y"
				
		};
		
		// Tapping the main image replays the slide's arrSound clip.
		imageView.setOnClickListener(new View.OnClickListener() {
		

			public void onClick(View v) {
				//Play the sound file attached with 
				//image onclick
				playSound();
			}
		});
		
		
		// The click-sound icon plays the arrClickSound entry, which on some slides differs from
		// arrSound, e.g. slide 0 plays chapter2_2_2_1 instead of chapter2_2_2_2.
		imageViewClickSound.setOnClickListener(new View.OnClickListener() {
			
			
			public void onClick(View v) {
				//Play the sound file attached with  onclick
				playSoundImageClick();
			}
		});
		

		button_next.setOnClickListener(new View.OnClickListener() {
			
			
			public void onClick(View v) {
				
				// counter is incremented before the bound check: on the last slide counter is 31,
				// the tap makes it 32, and since 32 is not less than 32 the finish screen opens.
				counter++;
				if (counter < arrEnglish.length) {
					// Hidden until nextSlideShow shows it again 2 s later, so slides cannot be
					// skipped faster than that.
					layoutNextButton.setVisibility(View.GONE);
					// A recording still running on this slide (the stop button is visible) is
					// stopped and released before the next slide is shown.
					if (myAudioRecorder != null && stop.getVisibility() == View.VISIBLE) {
						stop(v);
					}
					// Play and stop are hidden so each slide starts with only the record button or
					// the click-sound icon.
					stop.setVisibility(View.INVISIBLE);
					play.setVisibility(View.INVISIBLE);
					nextSlideShow();
				}
				else {
						Intent in = new Intent(Port2eng_chapter2.this,
							Finishline_port2eng.class);
						// Passes the chapter number to the finish screen; finish() removes this
						// activity so back navigation does not return to it.
						in.putExtra("Chapter", "2");
						startActivity(in);
						finish();
					
				}
			}
		});
		
		recordtocompair.setOnClickListener(new View.OnClickListener() {
			
			
			public void onClick(View v) {
				
				start(v);
			}
		});
		
		stop.setOnClickListener(new View.OnClickListener() {
			
			
			public void onClick(View v) {
				
				stop(v);
			}
		});
		
		play.setOnClickListener(new View.OnClickListener() {
			
			
			public void onClick(View v) {
				
				play(v);
			}
		});
		
		

		
		
		// Shows slide 0; this call must come after the arrays are assigned, because nextSlideShow
		// indexes them.
		nextSlideShow();

	}
	
	@Override
	protected void onPause() {
		super.onPause();

		
		// Reports the focus change to UninstallSession on each pause.
		UninstallSession.appFocusChange();
			
	}
	
	/**
	 * Method to show next View
	 */
	
	private void nextSlideShow() {
		
		// playSound releases the previous slide's clip before starting this slide's one.
		playSound();
		LinearLayout.LayoutParams parms = new LinearLayout.LayoutParams(
				ImageUtils.ImageWidth, ImageUtils.ImageHeight);
		
		
		imageView.setLayoutParams(parms);
		
		if(arrCompare[counter].equalsIgnoreCase("y"))
		{
			recordtocompair.setVisibility(View.VISIBLE);
			imageViewClickSound.setVisibility(View.GONE);
		}else
		{
			recordtocompair.setVisibility(View.GONE);
			imageViewClickSound.setVisibility(View.VISIBLE);
		}
		
		// Heading and Portuguese text go through Html.fromHtml so markup in those strings renders;
		// the English word is set as plain text.
		textView_heading.setText(Html.fromHtml(arrHeading[counter]));
		textView_port.setText(Html.fromHtml(arrHindi[counter]));
		textView_english.setText(arrEnglish[counter]);

		// The drawable is resolved by name, so each arrImage entry must match an existing drawable
		// resource.
		imageView.setBackgroundResource(getResources().getIdentifier(
				arrImage[counter], "drawable", getPackageName()));
			
		
		
		// Restarting the animation on the layout animates each new slide.
		layoutAnimation.startAnimation(ani);
		
		
		// Progress is integer percent of the 33 total, e.g. the first slide gives 1*100/33 = 3.
		UserInfoConstants.slideCountForChapterProgress=UserInfoConstants.slideCountForChapterProgress+1;  //progress bar 
		chapter_progress.setProgress((UserInfoConstants.slideCountForChapterProgress * 100)/UserInfoConstants.totalSlideForChapterProgress);  //progress bar 
		
		textView_chapProgress_per.setText((UserInfoConstants.slideCountForChapterProgress * 100)/UserInfoConstants.totalSlideForChapterProgress + "%");  //textview percentage of the progress bar
		
        // Reveals the next button after 2000 ms; the Runnable is posted to the layout's queue, so
        // it runs on the UI thread.
        layoutAnimation.postDelayed(new Runnable() {
			
			public void run() {
				layoutNextButton.setVisibility(View.VISIBLE);
				
			}
		}, 2000);
        
		
	}
	
	/**
	 * Releases the playback player and any old recorder, then builds a fresh recorder, because a
	 * released MediaRecorder cannot be reused.
	 */
	public void start(View view) {
		try {
			if(myPlayer != null) {
				myPlayer.release();
				myPlayer = null;
			}
			
			if (myAudioRecorder != null) {
				myAudioRecorder.release();
				myAudioRecorder = null;
			}
			
			myAudioRecorder = new MediaRecorder();
			myAudioRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
			myAudioRecorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
			myAudioRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
			myAudioRecorder.setOutputFile(outputFile);

			// prepare() must follow setting source, format, encoder and output file, and must
			// precede start(), or MediaRecorder throws IllegalStateException.
			myAudioRecorder.prepare();
			myAudioRecorder.start();
			// While recording, play is hidden and stop is shown.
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
				// MediaRecorder.stop throws a RuntimeException when no audio was captured, e.g.
				// stop right after start; the catch below then also skips the release and the
				// button changes.
				myAudioRecorder.stop();
				myAudioRecorder.release();
				myAudioRecorder = null;
			}
			
			if(myPlayer != null) {
				myPlayer.release();
				myPlayer = null;
			}
			// After stopping, play is shown so the new recording can be heard.
			stop.setVisibility(View.VISIBLE);
			play.setVisibility(View.VISIBLE);
		} catch (IllegalStateException e) {
			e.printStackTrace();
		}catch (RuntimeException e) {
			e.printStackTrace();
		}
	}

	public void play(View view) {
		try {
			if(myPlayer != null) {
				myPlayer.release();
				myPlayer = null;
			}
			
			// A new player is built for every play, so the newest contents of outputFile are read.
			myPlayer = new MediaPlayer();
			myPlayer.setDataSource(outputFile);
			myPlayer.prepare();
			myPlayer.start();
			// Play is disabled for the clip's length, e.g. a 3000 ms recording re-enables it after
			// 3000 ms, which stops overlapping playbacks.
			play.setEnabled(false);
			play.postDelayed(new Runnable() {
				
				public void run() {
					play.setEnabled(true);
					
				}
			}, myPlayer.getDuration());

		} catch (Exception e) {
			// Any failure is only printed, e.g. when outputFile does not exist yet because nothing
			// was recorded.
			e.printStackTrace();
		}
	}
	
	/**
	 * Method to play the corresponding sound file when 
	 * image is clicked
	 */
	
	private void playSoundImageClick() {

		// Releasing first means at most one lesson clip plays at a time.
		playerReset();

		// MediaPlayer.create returns an already prepared player, so start() can be called at once;
		// the name must match a raw resource.
		mediaPlayer = MediaPlayer.create(getApplicationContext(),
				getResources().getIdentifier(arrClickSound[counter], "raw", getPackageName()));
		mediaPlayer.setVolume(100, 100);
		mediaPlayer.start();

	}
	
	/**
	 * Method to play the corresponding sound file
	 */
	
	private void playSound() {

		// The same release-then-create order as playSoundImageClick, using the slide's arrSound
		// entry.
		playerReset();

		mediaPlayer = MediaPlayer.create(getApplicationContext(),
				getResources().getIdentifier(arrSound[counter], "raw", getPackageName()));
		mediaPlayer.setVolume(100, 100);
		mediaPlayer.start();

	}
	
	/**
	 * Method to release the mediaplayer and make it null
	 */

	private void playerReset() {

		// The null check makes repeated calls harmless, e.g. from onDestroy after playback has
		// already been reset.
		if (mediaPlayer != null) {
			mediaPlayer.release();
			mediaPlayer = null;
		}
	}
	
	
	@Override
	public void onBackPressed(){
		// super is not called, so Back does not close the activity; the confirmation dialog
		// decides what happens.
		Exit_Confirmation_Dialog.showNetworkAlert(Port2eng_chapter2.this);
		
		
	}

	@Override
	protected void onDestroy() {
		// All three media objects are released before super.onDestroy so none of them keeps the
		// microphone or an audio session.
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
