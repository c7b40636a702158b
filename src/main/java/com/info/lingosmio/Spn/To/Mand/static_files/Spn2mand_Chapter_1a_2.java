/*
 * Runs a 23-slide pronunciation lesson: each slide shows a heading with a bolded letter, a
 * Mandarin word, a Spanish gloss and an image, and plays a bundled audio clip. Every per-slide
 * value is read from parallel arrays at the shared index counter, which only the next button
 * advances. On slides whose record button is shown, start, stop and play record the microphone to
 * one external-storage file and play it back. After the last slide the activity opens
 * Finishline_Spn2Mand for chapter "1a" and finishes, and each slide shown raises a chapter-wide
 * progress count kept in UserInfoConstants.
 */
package com.info.lingosmio.Spn.To.Mand.static_files;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.Environment;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.info.lingosmio.R;
import com.info.lingosmio.Spn.To.Mand.generic.Finishline_Spn2Mand;
import com.info.lingosmio.constants.ImageUtils;
import com.info.lingosmio.constants.UserInfoConstants;
import com.info.lingosmio.helper.Exit_Confirmation_Dialog;
import com.info.lingosmio.helper.TextTranslationAccordingLangToLang;

import java.io.IOException;
import java.util.HashMap;

public class Spn2mand_Chapter_1a_2 extends Activity {

	private MediaRecorder myAudioRecorder;
	/**
	 * Path of the single recording file, so each new recording overwrites the previous one.
	 */
	private String outputFile = null;
	/**
	 * Player for the user's own recording, separate from mediaPlayer, which plays the lesson
	 * clips.
	 */
	private MediaPlayer myPlayer;
	Button play,stop;
	Button recordtocompair,button_next;
	ImageView imageView;
	TextView textView_heading,textView_mandarin,textView_english;
	/**
	 * The content arrays are parallel and indexed by counter; a slide's heading, word, gloss,
	 * image and sound must sit at the same position in each array.
	 */
	String arrEnglish[];
	String arrHeading_fore[];
	String arrHeading_middle[];
	String arrHeading_back[];
	
	String arrImage[];
	String arrSound[];
	String arrMandarin[];
	
	/**
	 * Index of the slide on screen, from 0 up to arrEnglish.length - 1.
	 */
	int counter=0;
	ProgressBar chapter_progress;
	TextView textView_chapProgress_per;
	HashMap<String, String> hmap_TextTranslation;
	MediaPlayer mediaPlayer;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.chapter_eng2mand_1a_2);

		// Translated UI strings keyed by English words such as "Chapter", chosen by the learner's
		// language.
		hmap_TextTranslation = new TextTranslationAccordingLangToLang()
				.getText(UserInfoConstants.str_learnLang);
		//Set Actionbar Title dynamically...
				ActionBar mActionBar = getActionBar();
				mActionBar.setDisplayShowTitleEnabled(true);
				mActionBar.setTitle("           "
						+ hmap_TextTranslation.get("Chapter")+" 1a");
				
		textView_heading = (TextView) findViewById(R.id.textView_heading);
		textView_mandarin = (TextView) findViewById(R.id.textView1);
		textView_english = (TextView) findViewById(R.id.textView2);
		imageView = (ImageView) findViewById(R.id.imageView1);
		button_next = (Button) findViewById(R.id.btncontine);
		
		
		outputFile = Environment.getExternalStorageDirectory().getAbsolutePath()
				+ "/javacodegeeksRecording.3gpp";
		recordtocompair = (Button)findViewById(R.id.btnrecord);
		stop = (Button)findViewById(R.id.btnstop);
		play = (Button)findViewById(R.id.btnplay);
		chapter_progress=(ProgressBar)findViewById(R.id.chapter_progress_bar);
		textView_chapProgress_per=(TextView)findViewById(R.id.progress_percent);
		recordtocompair.setBackgroundResource(R.drawable.spanish_record_comp1);        
		// This recorder is configured but not prepared here; start() releases it and builds a new
		// one for each recording.
		myAudioRecorder = new MediaRecorder();
		myAudioRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
		myAudioRecorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
		myAudioRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
		myAudioRecorder.setOutputFile(outputFile);

		imageView.setVisibility(View.VISIBLE);
		
		// A heading is fore + bold middle + back, so "“A” emite el sonido de M" + "a" + "dre"
		// renders the "a" in bold.
		arrHeading_fore = new String[] {
				"“A” emite el sonido de M", "“E” emite el sonido de B",
				"“B” emite el sonido de S", "“P” emite el sonido de ",
				"“M” emite el sonido de ", "“F” emite el sonido de ",
				"Graba y compara", "Graba y compara",
				"Graba y compara", "Graba y compara","Graba y compara",
				"“O” emite el sonido de R", "“D” emite el sonido de ",
				"“T” emite el sonido de ", "“G” emite el sonido de ",
				"“K” emite el sonido de ", "“H” emite el sonido de ",
				"Graba y compara", "Graba y compara",
				"Graba y compara", "Graba y compara","Graba y compara",
				"Graba y compara","Graba y compara",
				};
		arrHeading_middle = new String[] {
				"a", "e","p","P","M","F","",
				"","","","","o","D","Th","G","Kh","H","","","","","","",
				};
		arrHeading_back = new String[] {
				"dre", "bé","it","atata","an","uego","",
					"","","","","pa , Moda","edo","umb","ato","an","ome","","","","","","",
				};
		
		arrSound = new String[] {
				"chaptereng2mand_1d_1_1", "chaptereng2mand_1d_1_2",
				"chaptereng2mand_1d_1_3", "chaptereng2mand_1d_1_4",
				"chaptereng2mand_1d_1_5","chaptereng2mand_1d_1_6",
				"chaptereng2mand_1d_1_7", "chaptereng2mand_1d_1_8",
				"chaptereng2mand_1d_1_9", "chaptereng2mand_1d_1_10",
				"chaptereng2mand_1d_1_11","chaptereng2mand_1d_1_12",
				"chaptereng2mand_1d_1_13","chaptereng2mand_1d_1_14",
				"chaptereng2mand_1d_1_15","chaptereng2mand_1d_1_16",
				"chaptereng2mand_1d_1_17","chaptereng2mand_1d_1_18",
				"chaptereng2mand_1d_1_19","chaptereng2mand_1d_1_20",
				"chaptereng2mand_1d_1_21","chaptereng2mand_1d_1_22",
				"chaptereng2mand_1d_1_23",
				};
		
		arrImage = new String[] {
				"mandarin_tones_and_pronunciation_1_1", "mandarin_tones_and_pronunciation_1_2",
				"mandarin_tones_and_pronunciation_1_3", "mandarin_tones_and_pronunciation_1_4",
				"mandarin_tones_and_pronunciation_1_5","mandarin_tones_and_pronunciation_1_6",
				"mandarin_tones_and_pronunciation_1_7", "mandarin_tones_and_pronunciation_1_8",
				"mandarin_tones_and_pronunciation_1_9", "mandarin_tones_and_pronunciation_1_10",
				"mandarin_tones_and_pronunciation_1_11", "mandarin_tones_and_pronunciation_1_12",
				"mandarin_tones_and_pronunciation_1_13", "mandarin_tones_and_pronunciation_1_14",
				"mandarin_tones_and_pronunciation_1_15", "mandarin_tones_and_pronunciation_1_16",
				"mandarin_tones_and_pronunciation_1_17","mandarin_tones_and_pronunciation_1_18",
				"mandarin_tones_and_pronunciation_1_19", "mandarin_tones_and_pronunciation_1_20",
				"mandarin_tones_and_pronunciation_1_21","mandarin_tones_and_pronunciation_1_22",
				"mandarin_tones_and_pronunciation_1_23",
				};
		
		arrMandarin = new String[]{
				"'Mā'", "Hē", "Bàba", "Pà", "Mǎ", "Fàn", "Dà",
				"Bā", "Pàng", "Méi", "Fēn","Bó", "De", "Tóu", "Gāo", "Kǎo", "Hǎo",
				"Hào", "Dào", "Tā", "Gān", "Kàn", "Hěn"
		};
		// Its length, 23, sets the number of slides and when the next button leaves the chapter.
		arrEnglish = new String[] { 
				
				"(Madre)", "(Beber)", "(Padre)", "(Asustado)","(Caballo)",
				" (Comida)", "(Grande)", "(8, Ocho)", "(Gordo)", "(No)", "(Minuto)", " ",
				" ", "(Cabeza)", "(Alto)", "(Examen)", " (Bien/Bueno)", "(Número)",
				"(Llegar)", "( Él/Ella/Ello)", "[Secar (verbo) / Seco (adjetivo)]",
				"(Ver)", "(Muy)" };
		
		// for image click.
		imageView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				playSound();
			}
		});
		button_next.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The counter moves before the bounds check, so pressing next on slide 22 makes it
				// 23 and takes the else branch to the finish screen.
				counter++;
				if (counter < arrEnglish.length) {
					// These indices are the "Graba y compara" slides, the only ones that show the
					// record button.
					if(counter==6 || counter==7|| counter==8|| counter==9|| counter==10||counter==17|| counter==18|| counter==19|| counter==20|| counter==21|| counter==22)
						recordtocompair.setVisibility(View.VISIBLE);
					else
						recordtocompair.setVisibility(View.INVISIBLE);
					// Stop is visible with a live recorder only while a recording runs, since
					// stop() nulls the recorder; this ends that recording before the slide
					// changes.
					if (myAudioRecorder != null && stop.getVisibility() == View.VISIBLE) {
						stop(v);
					}
					stop.setVisibility(View.INVISIBLE);
					play.setVisibility(View.INVISIBLE);
					nextSlideShow();
				} else {
					// The chapter name is stored globally as well as passed in the intent extra.
					UserInfoConstants.origionalChapterName="1a";
					Intent in=new Intent(Spn2mand_Chapter_1a_2.this,Finishline_Spn2Mand.class);
					in.putExtra("Chapter", "1a");
					startActivity(in);
					Spn2mand_Chapter_1a_2.this.finish();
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
		
		// Shows slide 0 once all listeners and arrays are in place.
		nextSlideShow();
	}

	/**
	 * Renders the slide at counter and advances the global progress count. It starts the clip
	 * first, resets the image size from ImageUtils, builds the HTML heading, then fills the texts
	 * and image. The percentage uses integer division: with 5 slides seen out of 40 it shows
	 * 500/40 = 12%.
	 */
	private void nextSlideShow() {
		playSound();
		LinearLayout.LayoutParams parms = new LinearLayout.LayoutParams(
				ImageUtils.ImageWidth, ImageUtils.ImageHeight);
		imageView.setLayoutParams(parms);
		Log.e("Counter", "" + counter);
		String sourceString;
		// Slide 11 needs two bold letters, which the single middle part cannot express, so its
		// heading is written out in full.
		if (counter == 11) {
			sourceString = " “O” emite el sonido de R<b>o</b>pa , M<b>o</b>da";
		} else {

			sourceString = arrHeading_fore[counter] + "<b>"
					+ arrHeading_middle[counter] + "</b>"
					+ arrHeading_back[counter];
		}
		textView_heading.setText(Html.fromHtml(sourceString));
		textView_mandarin.setText(arrMandarin[counter]);
		textView_english.setText(arrEnglish[counter]);

		// Resources are looked up by name at run time, so each name in arrImage and arrSound must
		// match a drawable or raw resource.
		imageView.setBackgroundResource(getResources().getIdentifier(
				arrImage[counter], "drawable", getPackageName()));
		UserInfoConstants.slideCountForChapterProgress++;
		chapter_progress.setProgress((100*UserInfoConstants.slideCountForChapterProgress)/UserInfoConstants.totalSlideForChapterProgress);
		textView_chapProgress_per.setText((100*UserInfoConstants.slideCountForChapterProgress)/UserInfoConstants.totalSlideForChapterProgress+"%");
	
	}

	/**
	 * Begins a recording. Any playback of the old file and any earlier recorder are released
	 * first, and a new recorder is configured in the order MediaRecorder expects: source, format,
	 * encoder, file, prepare, start. If prepare or start throws, the trace is printed and the
	 * buttons keep their state.
	 */
	public void start(View view) {
		try {
			if(myPlayer != null){
				myPlayer.release();
				myPlayer = null;
			}
			if(myAudioRecorder != null){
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
			// Play is hidden while recording so the file being written is not opened.
			play.setVisibility(View.INVISIBLE);
			stop.setVisibility(View.VISIBLE);
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Ends a recording and releases the recorder; with none active it just releases any playback
	 * and shows both buttons.
	 */
	public void stop(View view) {
		try {
			if (myAudioRecorder != null) {
				// stop() can throw when almost no audio was captured; both catch blocks still
				// release the recorder so a later start begins clean.
				myAudioRecorder.stop();
				myAudioRecorder.release();
				myAudioRecorder = null;
			}

			if (myPlayer != null) {
				myPlayer.release();
				myPlayer = null;
			}
			stop.setVisibility(View.VISIBLE);
			play.setVisibility(View.VISIBLE);
		} catch (IllegalStateException e) {
			e.printStackTrace();
			if (myAudioRecorder != null) {
				myAudioRecorder.release();
				myAudioRecorder = null;
			}
		} catch (RuntimeException e) {
			e.printStackTrace();
			if (myAudioRecorder != null) {
				myAudioRecorder.release();
				myAudioRecorder = null;
			}
		}
	}

	/**
	 * Plays the recorded file with a fresh player, releasing any previous one. Any failure, such
	 * as no recording yet, is caught and printed.
	 */
	public void play(View view) {
		
			try {
				if (myPlayer != null) {
					myPlayer.release();
					myPlayer = null;
				}
				myPlayer = new MediaPlayer();
				myPlayer.setDataSource(outputFile);
				myPlayer.prepare();
				myPlayer.start();
				play.setEnabled(false); // make button non-clickable
				// Play is disabled for the clip's length in milliseconds so taps cannot restart it
				// before it ends.
				play.postDelayed(new Runnable() {
			        public void run() {
			            play.setEnabled(true);  // make it clickable again
			        }
			    }, myPlayer.getDuration()); // get duration of the recording
				
			} catch (Exception e) {
				e.printStackTrace();
			}
		
	}

	// for reading the audio
	private void playSound() {
		playerReset();
		// MediaPlayer.create returns an already prepared player, so start can follow directly.
		mediaPlayer = MediaPlayer.create(getApplicationContext(),
				getResources().getIdentifier(arrSound[counter], "raw", getPackageName()));
		mediaPlayer.setVolume(100, 100);
		mediaPlayer.start();

	}

	private void playerReset() {
		if (mediaPlayer != null) {
			mediaPlayer.release();
			mediaPlayer = null;

		}
	}
	
	@Override
	public void onBackPressed() {
		// Back shows an exit confirmation dialog instead of closing the lesson directly.
		Exit_Confirmation_Dialog.showNetworkAlert(Spn2mand_Chapter_1a_2.this);
	}

	@Override
	protected void onDestroy() {
		// Releases the recorder, the recording player and the clip player so none outlive the
		// activity.
		if (myAudioRecorder != null) {
			myAudioRecorder.release();
			myAudioRecorder = null;
		}
		if (myPlayer != null) {
			myPlayer.release();
			myPlayer = null;
		}
		playerReset();
		super.onDestroy();
	}
}
