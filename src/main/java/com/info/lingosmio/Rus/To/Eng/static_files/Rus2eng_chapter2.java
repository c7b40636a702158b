/*
 * Runs chapter 2 of a Russian-to-English pronunciation lesson as a slide show over 32 slides, each
 * built from the same index of seven parallel arrays: heading, word sound, image, Russian word,
 * English word, compare flag and click sound. The shared counter picks the slide, and
 * nextSlideShow redraws every view from it, plays its sound and updates a chapter progress bar
 * kept in static fields. On slides flagged for comparison, the learner records their voice with
 * start, ends it with stop and hears it back with play, all using one file on external storage.
 * After the last slide the finish-line screen opens.
 */
package com.info.lingosmio.Rus.To.Eng.static_files;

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
import com.info.lingosmio.Rus.To.Eng.generic.Finishline_Rus2Eng;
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

public class Rus2eng_chapter2 extends Activity{

	/**
	 * The stop and play buttons belong to the voice-recording controls, and the button_next
	 * handler reads stop's visibility to tell whether a recording is running.
	 */
	Button button_next,play,stop,recordtocompair;
	ImageView imageView,imageViewClickSound;
	LinearLayout layoutAnimation, layoutNextButton; 
	Animation ani;
	/**
	 * Index of the current slide into every content array; it starts at 0 and only button_next
	 * raises it.
	 */
	int counter=0;
	TextView textView_heading,textView_heading1, textView_hindi,textView_english;
	MediaPlayer mediaPlayer;
	/**
	 * All seven arrays must have the same length (32 here), because each is read at counter and
	 * only arrEnglish.length bounds the index.
	 */
	String arrHeading[],arrSound[],arrImage[],arrHindi[],arrEnglish[],arrCompare[],arrClickSound[];
	ProgressBar chapter_progress;
	TextView textView_chapProgress_per;

	private MediaRecorder myAudioRecorder;
	/**
	 * Path of the single recording file; each new recording overwrites it, and play reads it back.
	 */
	private String outputFile = null;
	private MediaPlayer myPlayer;  
	HashMap<String,String> hmap_TextTranslate;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.hindi2eng_chapter2);

		// Maps UI label keys to text in the chosen learning language; the title below reads the
		// "Chapter" entry from it.
		hmap_TextTranslate = new TextTranslationAccordingLangToLang().getText(UserInfoConstants.str_learnLang);

		ActionBar mActionBar = getActionBar();
		mActionBar.setDisplayShowTitleEnabled(true);
		// The leading spaces push the title text to the right in the action bar.
		mActionBar.setTitle("           "+hmap_TextTranslate.get("Chapter")+" 2");

		//UN-INSTALL TRACK PUT VALUE
		new UninstallInit(this);
		// Reports to the analytics tracker that chapter "2" of the Russian-to-English course was
		// opened.
		UninstallAnalytics.with(this).track("Chapter Taken", new Properties().putValue("Russian to English - ANDROID APP", "2"));

		textView_heading 	= (TextView) findViewById(R.id.textView_heading);
		textView_hindi 	= (TextView) findViewById(R.id.textView2);
		textView_english 	= (TextView) findViewById(R.id.textView1);
		textView_heading1	= (TextView) findViewById(R.id.textView4);
		layoutAnimation		= (LinearLayout) findViewById(R.id.lay_anim);
		layoutNextButton		= (LinearLayout) findViewById(R.id.lay_btnNext);
		imageView		= (ImageView) findViewById(R.id.imageView1);
		imageViewClickSound		= (ImageView) findViewById(R.id.img_sound);
		ani 				= AnimationUtils.loadAnimation(getApplicationContext(),R.anim.trance);
		button_next		= (Button) findViewById(R.id.btncontine);
		// The recording path sits at the root of external storage, and the recorder configured
		// below writes to it.
		outputFile 		= Environment.getExternalStorageDirectory().getAbsolutePath()+"/"+"javacodegeeksRecording.3gpp";
		recordtocompair	= (Button) findViewById(R.id.btnrecord);
		stop			= (Button) findViewById(R.id.btnstop);
		play			= (Button) findViewById(R.id.btnplay);


		recordtocompair.setBackgroundResource(R.drawable.russian_record_cmp);
		
		chapter_progress		= (ProgressBar) findViewById(R.id.chapter_progress_bar);
		textView_chapProgress_per   = (TextView)findViewById(R.id.progress_percent);
		// Resets the shared progress counters for this chapter; each call to nextSlideShow adds
		// one slide to the count.
		UserInfoConstants.totalSlideForChapterProgress =33;
		UserInfoConstants.slideCountForChapterProgress =0;

		// Creates a configured recorder up front so myAudioRecorder is not null; start discards it
		// and builds a new one before any recording.
		myAudioRecorder = new MediaRecorder();
		myAudioRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
		myAudioRecorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
		myAudioRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
		myAudioRecorder.setOutputFile(outputFile);

		imageView.setVisibility(View.VISIBLE);

		//================ CHAPTER - RUSSIAN TO ENG ==========================================
		arrHeading	= new String[]{"Когда в слове встречается комбинация «Согласная + A + Согласная + E»то буква 'A' произносится как звук"
				,				" Когда в слове встречается комбинация «Согласная + A + Согласная + E»то буква 'A' произносится как звук "
				," "," "," "
				,"Когда в слове встречается комбинация «Согласная + A + Согласная»,то буква 'A' произносится как звук"
				,"Когда в слове встречается комбинация «Согласная + A + Согласная»,то буква 'A' произносится как звук"
				," "," "," "
				,"Обычно, если слово начинается с буквы 'A' или заканчивается сочетаниями–al, –ar, –ant, то буква 'A' произносится как звук"
				,"Обычно, если слово начинается с буквы 'A' или заканчивается сочетаниями–al, –ar, –ant, то буква 'A' произносится как звук"
				," "," "
				,"В некоторых случаях буква 'A' произносится как звук"
				,"В некоторых случаях буква 'A' произносится как звук"
				," "," "
				,"'B' произносится как звук"
				," "," "
				,"В большинстве случаев буква 'D' произносится как звук"
				," "," "
				,"'F' произносится как звук"
				," "," "," "," "," "," "," "};

		arrClickSound=new String[]{ "chapter2_2_2_1","chapter2_2_2_1","chapter2_2_2_4","chapter2_2_2_5"
				,"chapter2_2_2_6","chapter2_2_2_7","chapter2_2_2_7","chapter2_2_2_10"
				,"chapter2_2_2_11","chapter2_2_2_12","chapter2_2_2_13","chapter2_2_2_13"
				,"chapter2_2_2_16","chapter2_2_2_17","chapter2_2_2_18","chapter2_2_2_18"
				,"chapter2_2_2_21","chapter2_2_2_22","chapter2_2_2_23","chapter2_2_2_25"
				,"chapter2_2_2_26","chapter2_2_2_27","chapter2_2_2_29","chapter2_2_2_30"
				,"chapter2_2_2_31","chapter2_2_2_33","chapter2_2_2_34","chapter2_2_2_35"
				,"chapter2_2_2_36","chapter2_2_2_37","chapter2_2_2_32","chapter2_2_2_24"
		};

		arrSound=new String[]{ "chapter2_2_2_2","chapter2_2_2_3","chapter2_2_2_4","chapter2_2_2_5"
				,"chapter2_2_2_6","chapter2_2_2_8","chapter2_2_2_9","chapter2_2_2_10"
				,"chapter2_2_2_11","chapter2_2_2_12","chapter2_2_2_14","chapter2_2_2_15"
				,"chapter2_2_2_16","chapter2_2_2_17","chapter2_2_2_19","chapter2_2_2_20"
				,"chapter2_2_2_21","chapter2_2_2_22","chapter2_2_2_24","chapter2_2_2_25"
				,"chapter2_2_2_26","chapter2_2_2_28","chapter2_2_2_29","chapter2_2_2_30"
				,"chapter2_2_2_32","chapter2_2_2_33","chapter2_2_2_34","chapter2_2_2_35"
				,"chapter2_2_2_36","chapter2_2_2_37","chapter2_2_2_32","chapter2_2_2_24"
		};

		arrImage	= new String[]{ "chapter2_2_2","chapter2_2_3","chapter2_2_4","chapter2_2_5"
				,"chapter2_2_6","chapter2_2_8","chapter2_2_9","chapter2_2_10"
				,"chapter2_2_11","chapter2_2_12","chapter2_2_14","chapter2_2_15"
				,"chapter2_2_16","chapter2_2_17","chapter2_2_19","chapter2_2_20"
				,"chapter2_2_21","chapter2_2_22","chapter2_2_24","chapter2_2_25"
				,"chapter2_2_26","chapter2_2_28","chapter2_2_29","chapter2_2_30"
				,"chapter2_2_32","chapter2_2_33","chapter2_2_34","chapter2_2_35"
				,"chapter2_2_36","chapter2_2_37","chapter2_2_32","chapter2_2_24"
		};

		arrHindi	= new String[]{ "Плата","Курс","Ворота","Поздно"
				,"Дата","Толстый","Кот","Плохой","Грустный","Кепка","Регулярный"
				,"Нормальный","Один","Соглашаться","Спрашивать","Автомашина","Бар"
				,"Класс","Красивый","Сумка","Кровать","День","Плохой","Собака","Друг",
				"Вентилятор","Палец","Лицо","Болтать","Последний","Друг","Красивый"};

		arrEnglish	= new String[]{"Fare","Rate","Gate","Late","Date","Fat","Cat","Bad","Sad","Cap"
				,"Regular","Normal","Alone","Agree","Ask","Car","Bar","Class","Beautiful"
				,"Bag","Bed","Day","Bad","Dog","Friend","Fan","Finger","Face","Chat"
				,"Last","Friend","Beautiful"};

		// Per-slide flag: "y" shows the record-to-compare button and hides the click-sound icon,
		// and "n" does the reverse; for example, slide 0 ("Fare") is "n".
		arrCompare	= new String[]{"n","n","y","y","y","n","n","y","y","y"
				,"n","n","y","y","n","n","y","y","n","y"
				,"y","n","y","y","n","y","y","y","y","y","y","y"};

		// Tapping the main image replays the current slide's word sound.
		imageView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				playSound();
			}
		});

		imageViewClickSound.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				playSoundImageClick();
			}
		});

		// Advances to the next slide, or, past the last index, opens the finish screen with
		// chapter "2" and closes this one so Back cannot return here.
		button_next.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				counter++;
				if(counter < arrEnglish.length){
					// Hides the next button again; nextSlideShow shows it after 2 seconds, so a
					// slide cannot be skipped faster than that.
					layoutNextButton.setVisibility(View.GONE);
					// A visible stop button means a recording may be running, so it is stopped
					// before the slide changes.
					if (myAudioRecorder != null && stop.getVisibility() == View.VISIBLE) {
						stop(arg0);
					}
					stop.setVisibility(View.INVISIBLE);
					play.setVisibility(View.INVISIBLE);
					nextSlideShow();
				}else
				{
					Intent in = new Intent(Rus2eng_chapter2.this,Finishline_Rus2Eng.class);
					in.putExtra("Chapter", "2");
					startActivity( in );
					
					finish();
				}
			}
		});

		recordtocompair.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				start(v);
			}
		});

		stop.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				stop(v);
			}
		});

		play.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				play(v);
			}
		});

		// Shows slide 0 once all views, arrays and listeners are ready.
		nextSlideShow();
	}

	protected void onPause(){
		super.onPause();
		// Tells the session tracker that the app lost focus.
		UninstallSession.appFocusChange();
	};

	//***************************** Next Slide Show ************************** 
	private void nextSlideShow() {
		// Playback begins before the views are updated, and playSound releases any sound still
		// playing from the last slide.
		playSound();
		// Gives the image the size from the shared image constants, which resets it on every
		// slide.
		LinearLayout.LayoutParams parms=new LinearLayout.LayoutParams(ImageUtils.ImageWidth,ImageUtils.ImageHeight);
		imageView.setLayoutParams(parms);

		if(arrCompare[counter].equalsIgnoreCase("y")){
			recordtocompair.setVisibility(View.VISIBLE);
			imageViewClickSound.setVisibility(View.GONE);
		} else {
			recordtocompair.setVisibility(View.GONE);
			imageViewClickSound.setVisibility(View.VISIBLE);
		}
		
		textView_heading.setText(Html.fromHtml(arrHeading[counter]));
		textView_hindi.setText(Html.fromHtml(arrHindi[counter]));
		textView_english.setText(arrEnglish[counter]);

		// Finds the drawable by the name stored in arrImage, so each name must match a drawable
		// resource.
		imageView.setBackgroundResource(getResources().getIdentifier(arrImage[counter], "drawable",getPackageName()));
		layoutAnimation.startAnimation(ani);
		
		// The count goes up once per displayed slide; with a total of 33, slide 1 gives 100/33 =
		// 3% and slide 10 gives 1000/33 = 30% under integer division.
		UserInfoConstants.slideCountForChapterProgress ++;
		// The check avoids division by zero if the total was never set.
		if(UserInfoConstants.totalSlideForChapterProgress != 0){
			chapter_progress.setProgress(((UserInfoConstants.slideCountForChapterProgress*100)/(UserInfoConstants.totalSlideForChapterProgress)));
			textView_chapProgress_per.setText(((UserInfoConstants.slideCountForChapterProgress*100)/(UserInfoConstants.totalSlideForChapterProgress))+"%");
		}	
		
		// Shows the next button 2000 ms after the slide appears, the counterpart of hiding it in
		// the button_next handler.
		layoutAnimation.postDelayed(new Runnable() {
			@Override
			public void run() {
				layoutNextButton.setVisibility(View.VISIBLE);
			}
		}, 2000);
	}

	//***************** For Audio Record *******************************

	public void start(View view){
		// Frees the playback player and the old recorder first; MediaRecorder must then be
		// configured in this order (source, format, encoder, file) before prepare and start.
		try { 
			if (myPlayer != null) {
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

			myAudioRecorder.prepare();
			myAudioRecorder.start();
			// During recording only stop is shown, so play cannot open a file that is still being
			// written.
			play.setVisibility(View.INVISIBLE);
			stop.setVisibility(View.VISIBLE);
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Ends the recording and frees both recorder and player, then shows play so the file can be
	 * heard.
	 */
	public void stop(View view){
		try {
			if (myAudioRecorder != null) {
				// MediaRecorder.stop throws a RuntimeException if no audio data was captured, for
				// example when stop follows start at once; the catch blocks below handle that
				// case.
				myAudioRecorder.stop();
				myAudioRecorder.release();
				myAudioRecorder = null;
			}

			if (myPlayer != null) {
				myPlayer.release();
				myPlayer = null;
			}

			// Both controls stay visible after stopping, so the learner can play or record again.
			stop.setVisibility(View.VISIBLE);
			play.setVisibility(View.VISIBLE);
		} catch (IllegalStateException e) {
			e.printStackTrace();
		}catch (RuntimeException e) {
			e.printStackTrace();
		}

	}

	/**
	 * Plays back the last recording, dropping any earlier playback first; a missing or unreadable
	 * file lands in the general catch.
	 */
	public void play(View view){
		try {
			if (myPlayer != null) {
				myPlayer.release();
				myPlayer = null;
			}

			myPlayer = new MediaPlayer();
			myPlayer.setDataSource(outputFile);
			myPlayer.prepare();
			myPlayer.start();
			
			// Disables play for the length of the clip, from getDuration in milliseconds, so
			// playback is not restarted on top of itself.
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

	//*********** >>>> Images Click Sound
	private void playSoundImageClick() {
		playerReset();
		// Finds the raw resource by name at the current counter, so the name must match a file in
		// res/raw.
		mediaPlayer = MediaPlayer.create(getApplicationContext(), getResources().getIdentifier(arrClickSound[counter] , "raw", getPackageName()));
		mediaPlayer.setVolume(100, 100);
		mediaPlayer.start();
	}

	//*********** >>>> Sound
	private void playSound() {
		playerReset();
		mediaPlayer = MediaPlayer.create(getApplicationContext(), getResources().getIdentifier(arrSound[counter] , "raw", getPackageName()));
		mediaPlayer.setVolume(100, 100);
		mediaPlayer.start();
	}

	/**
	 * Releases the shared slide-sound player so only one slide sound plays at a time; both sound
	 * methods call it before creating a new player.
	 */
	private void playerReset(){
		if (mediaPlayer!=null) {
			mediaPlayer.release();
			mediaPlayer=null;			
		}
	}	
	
	@Override
	protected void onDestroy() {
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
		Exit_Confirmation_Dialog.showNetworkAlert(Rus2eng_chapter2.this);
	}
}
