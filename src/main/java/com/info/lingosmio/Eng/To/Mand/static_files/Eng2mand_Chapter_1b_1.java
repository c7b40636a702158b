/*
 * Shows a chapter of fifteen Mandarin pronunciation slides, one at a time, with sound, image,
 * pinyin and meaning. A single counter indexes parallel arrays: nextSlideShow draws the slide at
 * that index, and the next button advances it. On the "Record and Compare" slides the learner can
 * record their voice with start, end it with stop, and hear it with play; all three use one output
 * file. Chapter progress is kept in static UserInfoConstants counters. Pressing next after the
 * last slide opens Finishline_Eng2Mand with chapter "1b" and closes this activity.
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
import com.info.lingosmio.constants.UninstallInit;
import com.info.lingosmio.constants.UserInfoConstants;
import com.info.lingosmio.helper.Exit_Confirmation_Dialog;
import com.info.lingosmio.helper.TextTranslationAccordingLangToLang;
import com.bravovel.notifypassive.UninstallSession;
import com.bravovel.notifypassive.segmentIO.Properties;
import com.bravovel.notifypassive.segmentIO.UninstallAnalytics;

import java.io.IOException;
import java.util.HashMap;

public class Eng2mand_Chapter_1b_1 extends Activity {

	TextView textView_heading, textView_mandarin, textView_english,textView_chapProgress_per;
	Button					button_next;
	ImageView				imageView;
	/**
	 * Index of the slide on screen, used with every array below; valid values run from 0 to 14.
	 */
	int						counter			= 0;
	/**
	 * Parallel arrays of length 15: entry i of each belongs to slide i.
	 */
	String[]				arrImage, arrMandarin, arrSound, arrEnglish,	arrHeading_fore, arrHeading_middle, arrHeading_back;
	/**
	 * Plays the lesson sound for the current slide, separate from myPlayer, which replays the
	 * learner's recording.
	 */
	MediaPlayer				mediaPlayer;
	private MediaRecorder	myAudioRecorder;
	/**
	 * One fixed path, so each new recording overwrites the last and play always reads the latest.
	 */
	private String			outputFile		= null;
	private MediaPlayer		myPlayer;
	Button					recordtocompair, stop, play;

	private HashMap<String, String> hmap_TextTranslation;
	/**
	 * Used to re-enable the play button once playback ends, and passed to the exit dialog.
	 */
	Handler handler = new Handler();

	ProgressBar	chapter_progress;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.chapter_eng2mand_1a_2);
		// Maps text keys to strings for the user's learning language; the "Chapter" key supplies
		// the title word.
		hmap_TextTranslation=new TextTranslationAccordingLangToLang().getText(UserInfoConstants.str_learnLang);
		final ActionBar mActionBar = getActionBar();
		mActionBar.setDisplayShowTitleEnabled(true);
		mActionBar.setTitle("           " + hmap_TextTranslation.get("Chapter") + " 1b");

		new UninstallInit(this);
		// Logs a "Chapter Taken" event with the value "1b".
		UninstallAnalytics.with(this).track("Chapter Taken", new Properties().putValue("English to Mandarin - ANDROID APP", "1b"));
		
		textView_heading = (TextView) findViewById(R.id.textView_heading);
			textView_mandarin = (TextView) findViewById(R.id.textView1);
		textView_english = (TextView) findViewById(R.id.textView2);
		imageView = (ImageView) findViewById(R.id.imageView1);
		button_next = (Button) findViewById(R.id.btncontine);
		outputFile = Environment.getExternalStorageDirectory().getAbsolutePath() + "/javacodegeeksRecording.3gpp";
		recordtocompair = (Button) findViewById(R.id.btnrecord);
		stop = (Button) findViewById(R.id.btnstop);
		play = (Button) findViewById(R.id.btnplay);
		chapter_progress = (ProgressBar) findViewById(R.id.chapter_progress_bar);
		textView_chapProgress_per=(TextView)findViewById(R.id.progress_percent);
		
		// Resets the shared progress counters for this chapter; each nextSlideShow call adds one
		// to the slide count.
		UserInfoConstants.totalSlideForChapterProgress=16;
		UserInfoConstants.slideCountForChapterProgress=0;

		// Set up here but not prepared; start() releases it and builds a fresh recorder before
		// each recording.
		myAudioRecorder = new MediaRecorder();
		myAudioRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
		myAudioRecorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
		myAudioRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
		myAudioRecorder.setOutputFile(outputFile);

		imageView.setVisibility(View.VISIBLE);

		arrHeading_fore = new String[] { "“U” gives the sound of M", "“Z” gives the sound of Ca", "“C” gives the sound of Ha", "“S” gives the sound of ",
		"“R” gives the sound of ", "Record and Compare", "Record and Compare", "Record and Compare", "Record and Compare", "“Sh” gives the sound of ", "“Ch” gives the sound of ", "The sound of “Zh”", "Record and Compare", "Record and Compare", "Record and Compare" };
		
		arrHeading_middle = new String[] { "oo", "ts", "ts", "S", "R", " ", " ", " ", " ", "Sh", "Ch", " ", " ", " ", " " };
		
		arrHeading_back = new String[] { "n", " ", " ", "ay", "ay", " ", " ", " ", " ", "irt", "urch", " ", " ", " ", " " };
		
		
		arrSound = new String[] { "chaptereng2mand_1d_1_24", "chaptereng2mand_1d_1_25", "chaptereng2mand_1d_1_26", "chaptereng2mand_1d_1_27", "chaptereng2mand_1d_1_28",
		"chaptereng2mand_1d_1_29", "chaptereng2mand_1d_1_30", "chaptereng2mand_1d_1_31", "chaptereng2mand_1d_1_32", "chaptereng2mand_1d_1_33", "chaptereng2mand_1d_1_34",
		"chaptereng2mand_1d_1_35", "chaptereng2mand_1d_1_36", "chaptereng2mand_1d_1_37","chaptereng2mand_1d_1_38" };

		arrImage = new String[] { "mandarin_tones_and_pronunciation_1_24", "mandarin_tones_and_pronunciation_1_25", "mandarin_tones_and_pronunciation_1_26",
				"mandarin_tones_and_pronunciation_1_27", "mandarin_tones_and_pronunciation_1_28", "mandarin_tones_and_pronunciation_1_29", "mandarin_tones_and_pronunciation_1_30",
				"mandarin_tones_and_pronunciation_1_31", "mandarin_tones_and_pronunciation_1_32", "mandarin_tones_and_pronunciation_1_33", "mandarin_tones_and_pronunciation_1_34",
				"mandarin_tones_and_pronunciation_1_35", "mandarin_tones_and_pronunciation_1_36", "mandarin_tones_and_pronunciation_1_37","mandarin_tones_and_pronunciation_1_38"};

		arrMandarin = new String[] {"Zh\u00f9" ,"Z\u00e0i","C\u0101","S\u0101n","R\u00e9n","Z\u014dng","C\u00f2u","Su\u00ec","R\u00f2u","Sh\u00ec","Ch\u00e1","Zh\u014dng","Sh\u00e0ng","Ch\u016b","Zh\u00e8"};	

		arrEnglish = new String[] { "(Live/Stay)", "(Again)", "(To wipe)", "(3)", "(Person)", "(Brown)", " ", "(……….years old)", "(Meat)", "(To be)", "(Tea)", "(Middle)", "(Up)", "(Exit)", "(This)"};
		

		// Tapping the image replays the current slide's sound.
		imageView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				playSound();
			}
		});
		
		button_next.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				counter++;
				// When counter reaches 15, the arrays have no more slides and the else branch ends
				// the chapter.
				if (counter < arrEnglish.length) {
					// record-and-compare slides show the record button
					if(counter==5 || counter==6 || counter==7 || counter==8 || counter==12 || counter==13 || counter==14){
						recordtocompair.setVisibility(View.VISIBLE);
					}else{
						recordtocompair.setVisibility(View.INVISIBLE);
					}
					// Ends a recording still running when the learner moves on; a visible stop
					// button means recording was started.
					if (myAudioRecorder != null && stop.getVisibility() == View.VISIBLE) {
						stop(v);
					}
					// Must come after stop(v), which makes both buttons visible, so the new slide
					// opens with them hidden.
					stop.setVisibility(View.INVISIBLE);
					play.setVisibility(View.INVISIBLE);
					nextSlideShow();
				} else {
					UserInfoConstants.origionalChapterName="1b";
					startActivity(new Intent(Eng2mand_Chapter_1b_1.this,Finishline_Eng2Mand.class).putExtra("Chapter","1b"));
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
		
		// Shows slide 0 when the activity opens.
		nextSlideShow();
		
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		UninstallSession.appFocusChange();
	}

	@Override
	protected void onDestroy() {
		// Frees all three media objects so neither the microphone nor a player is held after the
		// activity is gone.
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

	private void nextSlideShow() {
		playSound();

		// Resets the image to the ImageUtils size on every slide.
		LinearLayout.LayoutParams parms = new LinearLayout.LayoutParams(ImageUtils.ImageWidth, ImageUtils.ImageHeight);
		imageView.setLayoutParams(parms);
		// Bolds the middle part through HTML; slide 0 gives "“U” gives the sound of M<b>oo</b>n".
		String sourceString = arrHeading_fore[counter] + "<b>" + arrHeading_middle[counter] + "</b>" + arrHeading_back[counter];
		textView_heading.setText(Html.fromHtml(sourceString));
		textView_mandarin.setText(arrMandarin[counter]);
		textView_english.setText(arrEnglish[counter]);
		imageView.setBackgroundResource(getResources().getIdentifier(arrImage[counter], "drawable", getPackageName()));
		
		UserInfoConstants.slideCountForChapterProgress++;

		// Avoids dividing by zero if the total was never set.
		if(UserInfoConstants.totalSlideForChapterProgress!=0){
			// Integer percentage: after the fifth slide the count is 5, so 5*100/16 = 31; after
			// the fifteenth it is 1500/16 = 93.
			chapter_progress.setProgress(UserInfoConstants.slideCountForChapterProgress*100/UserInfoConstants.totalSlideForChapterProgress);
			textView_chapProgress_per.setText(""+ (UserInfoConstants.slideCountForChapterProgress*100/ UserInfoConstants.totalSlideForChapterProgress)+"%");
		}
	}


	public void start(View view) {
		// Releases any replay and old recorder first, then configures source, format, encoder and
		// file in the order MediaRecorder requires before prepare and start.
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
			// Hides play while recording so the file is not read as it is written.
			play.setVisibility(View.INVISIBLE);
			stop.setVisibility(View.VISIBLE);
		} catch (IllegalStateException e) {
			// start:it is called before prepare()
			// prepare: it is called after start() or before setOutputFormat()
			e.printStackTrace();
			Toast.makeText(this, "Recording could not start", Toast.LENGTH_SHORT).show();
		} catch (IOException e) {
			// prepare() fails
			e.printStackTrace();
			Toast.makeText(this, "Recording could not start", Toast.LENGTH_SHORT).show();
		}
	}

	public void stop(View view) {
		// MediaRecorder.stop throws a RuntimeException if no audio was captured; the catches below
		// swallow that so the activity keeps running.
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
			// Shows play so the new recording can be heard.
			stop.setVisibility(View.VISIBLE);
			play.setVisibility(View.VISIBLE);
		} catch (IllegalStateException e) {
			// it is called before start()
			e.printStackTrace();
		} catch (RuntimeException e) {
			// no valid audio/video data has been received
			e.printStackTrace();
		}
	}

	public void play(View view) {
		try {
			if (myPlayer != null) {
				myPlayer.release();
				myPlayer = null;
			}

			// Reads the file written by the last recording; if none exists, setDataSource or
			// prepare throws and the catch only logs it.
			myPlayer = new MediaPlayer();
			myPlayer.setDataSource(outputFile);
			myPlayer.prepare();
			myPlayer.start();
			// Blocks repeat taps until the post below, timed by the clip length in milliseconds,
			// re-enables the button.
			play.setEnabled(false);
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

	private void playSound() {
		// Frees the previous lesson sound so only one plays at a time.
		playerReset();
		// Looks up the raw resource by the name stored for the current counter.
		mediaPlayer = MediaPlayer.create(getApplicationContext(), getResources().getIdentifier(arrSound[counter], "raw", getPackageName()));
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
		// Asks the user to confirm leaving instead of closing at once; the dialog is given the
		// handler and the lesson player.
		Exit_Confirmation_Dialog.showNetworkAlert(this, handler, mediaPlayer);
	}
}
