/*
 * Shows a 23-slide lesson that pairs a picture, a sound clip, a Mandarin word and its English
 * gloss, with a heading built from three parallel string arrays. A single counter indexes every
 * array: onCreate fills them and shows slide 0, and each Next click advances the counter and calls
 * nextSlideShow, which redraws the views and plays that slide's clip. On the record-and-compare
 * slides the learner can record from the microphone to one shared file with start, end it with
 * stop, and replay it with play. After the last slide, Next opens the finish screen for chapter
 * "1a" and closes this activity.
 */
package com.info.lingosmio.Eng.To.Mand.static_files;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.info.lingosmio.Eng.To.Mand.generic.Finishline_Eng2Mand;
import com.info.lingosmio.R;
import com.info.lingosmio.constants.ImageUtils;
import com.info.lingosmio.constants.UserInfoConstants;
import com.info.lingosmio.helper.Exit_Confirmation_Dialog;
import com.info.lingosmio.helper.TextTranslationAccordingLangToLang;

import java.io.IOException;
import java.util.HashMap;

public class Eng2mand_Chapter_1a_2 extends Activity {

	Button button_next;
	String[] arrImage, arrSound, arrEnglish, arrMandarin,arrHeading_fore,arrHeading_middle,arrHeading_back;
	/**
	 * Current slide index shared by all per-slide arrays, running from 0 to arrEnglish.length - 1
	 * (22) while slides are shown.
	 */
	int counter = 0;
	MediaPlayer mediaPlayer;
	Handler handler = new Handler();
	ImageView imageView;
	TextView textView_english, textView_mandarin, textView_heading,textView_chapProgress_per;
	private HashMap<String, String> hmap_TextTranslation;
	Button recordtocompair, stop, play;
	/**
	 * Recorder for the learner's voice; start rebuilds it and stop nulls it, so a null value means
	 * nothing is recording.
	 */
	private MediaRecorder myAudioRecorder;
	private MediaPlayer myPlayer;
	/**
	 * Single recording path on external storage, so each new recording overwrites the previous one
	 * and play always replays the latest.
	 */
	private String outputFile = null;
	ProgressBar chapter_progress;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.chapter_eng2mand_1a_2);
		hmap_TextTranslation = new TextTranslationAccordingLangToLang()
				.getText(UserInfoConstants.str_learnLang);
		ActionBar mActionBar = getActionBar();
		mActionBar.setDisplayShowTitleEnabled(true); // <--this shows the action bar title
		// The title text comes from the translation map looked up by the key "Chapter", then " 1a"
		// is appended.
		mActionBar.setTitle("           "
				+ hmap_TextTranslation.get("Chapter") + " 1a"); // <--this is the title to display

		textView_heading = (TextView) findViewById(R.id.textView_heading);
		textView_mandarin = (TextView) findViewById(R.id.textView1);
		textView_english = (TextView) findViewById(R.id.textView2);
		imageView = (ImageView) findViewById(R.id.imageView1);
		button_next = (Button) findViewById(R.id.btncontine);
		outputFile = Environment.getExternalStorageDirectory().getAbsolutePath()
				+ "/javacodegeeksRecording.3gpp";
		recordtocompair = (Button) findViewById(R.id.btnrecord);
		stop = (Button) findViewById(R.id.btnstop);
		play = (Button) findViewById(R.id.btnplay);
		chapter_progress = (ProgressBar) findViewById(R.id.chapter_progress_bar);
		textView_chapProgress_per = (TextView) findViewById(R.id.progress_percent);

		// Configured here with the same settings start uses, but never prepared; start releases
		// this instance and builds a fresh one before recording.
		myAudioRecorder = new MediaRecorder();
		myAudioRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
		myAudioRecorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
		myAudioRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
		myAudioRecorder.setOutputFile(outputFile);

		imageView.setVisibility(View.VISIBLE);

		// The heading on each slide is fore + bold middle + back at the same index, rendered as
		// HTML in nextSlideShow.
		arrHeading_fore = new String[] {// fore
										"“A” gives the sound of F",
										"“E” gives the sound of b",
										"“B” gives the sound of S",
										"“P” gives the sound of ",
										" “M” gives the sound of ",
										"“F” gives the sound of ",
										"Record and Compare",

										"Record and Compare",
										"Record and Compare",
										"Record and Compare",
										"Record and Compare",

										"“O” gives the sound of Frog D",
										"“D” gives the sound of ",
										"“T” gives the sound of ",
										"“G” gives the sound of ",
										"“K” gives the sound of  ",
										"“H” gives the sound of ",

										"Record and Compare",
										"Record and Compare",
										"Record and Compare",
										"Record and Compare",
										"Record and Compare",
										"Record and Compare",
										"Record and Compare",

										};
		arrHeading_middle = new String[] {// middle
											"a", "i", "p", "P", "M", "F", "",
											"", "", 
											"", "", "o",
											"Th", "Th", "G", "Kh", "H", "", "",
											 "", "", "",
											"" };
		arrHeading_back = new String[] {// back
				"ther",
				"rd",
				"it",	
				"ooh",
				"an",
				"un", 
				
				"",
				"",
				"",
				"",
				"",
				"g",
				"e",	
				"umb",
				"un",
				"an", 
				
				
				"ome",
				
				"",
				"",
				"",
				"",
				"",
				"",
				
				
				
				};
		
		
		
		// Raw resource names, resolved by getIdentifier at play time; index i is played on slide
		// i.
		arrSound = new String[] { "chaptereng2mand_1d_1_1",
				"chaptereng2mand_1d_1_2", "chaptereng2mand_1d_1_3",
				"chaptereng2mand_1d_1_4", "chaptereng2mand_1d_1_5",
				"chaptereng2mand_1d_1_6", "chaptereng2mand_1d_1_7",

				"chaptereng2mand_1d_1_8", "chaptereng2mand_1d_1_9",
				"chaptereng2mand_1d_1_10", "chaptereng2mand_1d_1_11",
				"chaptereng2mand_1d_1_12",

				"chaptereng2mand_1d_1_13", "chaptereng2mand_1d_1_14",
				"chaptereng2mand_1d_1_15", "chaptereng2mand_1d_1_16",
				"chaptereng2mand_1d_1_17", "chaptereng2mand_1d_1_18",

				"chaptereng2mand_1d_1_19", "chaptereng2mand_1d_1_20",
				"chaptereng2mand_1d_1_21", "chaptereng2mand_1d_1_22",
				"chaptereng2mand_1d_1_23"

		};
		arrImage = new String[] { "mandarin_tones_and_pronunciation_1_1",
				"mandarin_tones_and_pronunciation_1_2",
				"mandarin_tones_and_pronunciation_1_3",
				"mandarin_tones_and_pronunciation_1_4",
				"mandarin_tones_and_pronunciation_1_5",
				"mandarin_tones_and_pronunciation_1_6",
				"mandarin_tones_and_pronunciation_1_7",
				"mandarin_tones_and_pronunciation_1_8",
				"mandarin_tones_and_pronunciation_1_9",
				"mandarin_tones_and_pronunciation_1_10",
				"mandarin_tones_and_pronunciation_1_11",
				"mandarin_tones_and_pronunciation_1_12",
				"mandarin_tones_and_pronunciation_1_13",
				"mandarin_tones_and_pronunciation_1_14",
				"mandarin_tones_and_pronunciation_1_15",
				"mandarin_tones_and_pronunciation_1_16",
				"mandarin_tones_and_pronunciation_1_17",
				"mandarin_tones_and_pronunciation_1_18",
				"mandarin_tones_and_pronunciation_1_19",
				"mandarin_tones_and_pronunciation_1_20",
				"mandarin_tones_and_pronunciation_1_21",
				"mandarin_tones_and_pronunciation_1_22",
				"mandarin_tones_and_pronunciation_1_23" };

		// Word shown for each slide; arrEnglish holds the matching gloss at the same index.
		arrMandarin = new String[] { "'Mā'", "Hē", "Bàba", "Pà", "Mǎ", "Fàn",
				"Dà", "Bā", "Pàng", "Méi", "Fēn", "Bó", "De", "Tóu", "Gāo",
				"Kǎo", "Hǎo", "Hào", "Dào", "Tā", "Gān", "Kàn", "Hěn" };

		arrEnglish = new String[] { "(Mother)", "(To drink)", "(Father)",
				"(Scared)", "(Horse)", " (Meal/Food)", "(Big)", "(8)", "(Fat)",
				"(No/Not)", "(Minute)", " ", " ", "(Head)", "(High)",
				"(Exam)", " (Good)", "(Number)", "(To arrive)",
				"( He/ She/ It)", "(Dry)", "(See)", "(Very)" };

		// Tapping the picture replays the current slide's clip.
		imageView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				playSound();
			}
		});
		button_next.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// Incrementing first means the check below sees the slide about to be shown, for
				// example counter 22 is shown, and the next click reaches 23 and ends the chapter.
				counter++;
				if (counter < arrEnglish.length) {
					
					// record-and-compare slides show the record button
					if (counter == 6 || counter == 7 || counter == 8
							|| counter == 9 || counter == 10 || counter == 17
							|| counter == 18 || counter == 19 || counter == 20
							|| counter == 21 || counter == 22) {
						recordtocompair.setVisibility(View.VISIBLE);
					} else {
						recordtocompair.setVisibility(View.INVISIBLE);
					}
					// A visible stop button means a recording may be running, so it is stopped
					// before leaving the slide.
					if (myAudioRecorder != null && stop.getVisibility() == View.VISIBLE) {
						stop(v);
					}
					stop.setVisibility(View.INVISIBLE);
					play.setVisibility(View.INVISIBLE);
					nextSlideShow();
				} 
				else {

					// The chapter name is also stored in UserInfoConstants before the finish
					// screen starts, alongside the intent extra.
					UserInfoConstants.origionalChapterName = "1a";
					Intent in = new Intent(Eng2mand_Chapter_1a_2.this,
							Finishline_Eng2Mand.class);
					in.putExtra("Chapter", "1a");
					startActivity(in);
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
		// Shows slide 0 once all listeners are in place.
		nextSlideShow();
	}

	/**
	 * Redraws every view for the current counter and starts its clip, then advances the shared
	 * chapter-wide slide count and updates the progress bar.
	 */
	private void nextSlideShow() {
		playSound();
		LinearLayout.LayoutParams parms = new LinearLayout.LayoutParams(ImageUtils.ImageWidth, ImageUtils.ImageHeight);
		imageView.setLayoutParams(parms);
		Log.e("Counter",counter+"");
		String sourceString="";
		// Slide 11 uses a hand-written heading so two letters can be bolded, which the
		// fore/middle/back split allows for only one.
		if(counter==11){
			sourceString=" “O” gives the sound of Fr<b>o</b>g D<b>o</b>g";
		}
		else{
			sourceString = arrHeading_fore[counter]+"<b>"+arrHeading_middle[counter]+"</b>"+arrHeading_back[counter];
		}
		textView_heading.setText(Html.fromHtml(sourceString));
		textView_mandarin.setText(arrMandarin[counter]);
		textView_english.setText(arrEnglish[counter]);
		// Looks up the drawable by name at run time; an unmatched name gives identifier 0.
		imageView.setBackgroundResource(getResources().getIdentifier(
				arrImage[counter], "drawable", getPackageName()));
		// This count belongs to the whole chapter, not this screen, so it also rises on the first
		// slide shown from onCreate.
		UserInfoConstants.slideCountForChapterProgress++;
		// Guards the division; integer arithmetic truncates, for example 5 slides out of 20 gives
		// 5*100/20 = 25, shown as "25%".
		if (UserInfoConstants.totalSlideForChapterProgress!=0) {
			chapter_progress
					.setProgress(UserInfoConstants.slideCountForChapterProgress * 100 / UserInfoConstants.totalSlideForChapterProgress);
			textView_chapProgress_per.setText((UserInfoConstants.slideCountForChapterProgress * 100 / UserInfoConstants.totalSlideForChapterProgress)
					+ "%");
		}
	}

	

	/**
	 * Releases any playback and any earlier recorder, then builds, prepares and starts a new
	 * recorder on outputFile, showing stop and hiding play while recording.
	 */
	public void start(View view) {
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
			myAudioRecorder
					.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
			myAudioRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
			myAudioRecorder.setOutputFile(outputFile);

			myAudioRecorder.prepare();
			myAudioRecorder.start();
			play.setVisibility(View.INVISIBLE);
			stop.setVisibility(View.VISIBLE);
		} catch (IllegalStateException e) {
			e.printStackTrace();
			Toast.makeText(this, "Recording could not start", Toast.LENGTH_SHORT).show();
		} catch (IOException e) {
			e.printStackTrace();
			Toast.makeText(this, "Recording could not start", Toast.LENGTH_SHORT).show();
		}

	}

	/**
	 * Finalizes the recording and releases both the recorder and any playback, then shows play so
	 * the new file can be heard.
	 */
	public void stop(View view) {
		try {
			if (myAudioRecorder != null) {

				// MediaRecorder.stop throws a RuntimeException when nothing was recorded; it is
				// caught below and the visibility changes that follow are then skipped.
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
		} catch (RuntimeException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Plays back the latest recording from outputFile with a fresh player each time.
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
			play.setEnabled(false);
			// re-enable the play button once the recording has finished playing
			handler.postDelayed(new Runnable() {
				@Override
				public void run() {
					play.setEnabled(true);
				}
			}, myPlayer.getDuration());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Releases the previous lesson clip first so repeated taps or slide changes never overlap two
	 * players.
	 */
	private void playSound() {
		playerReset();
		mediaPlayer = MediaPlayer.create(getApplicationContext(),
				getResources().getIdentifier(arrSound[counter], "raw",
						getPackageName()));
		// MediaPlayer volumes are scalar values normally between 0.0 and 1.0.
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
		// Leaving the lesson goes through a confirmation dialog, which receives the handler and
		// the current lesson player.
		Exit_Confirmation_Dialog.showNetworkAlert(Eng2mand_Chapter_1a_2.this,
				handler, mediaPlayer);
	}

	@Override
	protected void onDestroy() {
		if (myAudioRecorder != null) {
			myAudioRecorder.release();
			myAudioRecorder = null;
		}
		if (myPlayer != null) {
			myPlayer.release();
			myPlayer = null;
		}
		if (mediaPlayer != null) {
			mediaPlayer.release();
			mediaPlayer = null;
		}
		super.onDestroy();
	}
}
