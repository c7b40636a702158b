/*
 * Runs a fixed lesson of 27 slides, each built from a heading, pinyin, an English gloss, a
 * drawable image and a raw sound, all read from parallel arrays at the shared index counter.
 * onCreate fills the arrays, wires the listeners and shows slide 0. Each tap on the continue
 * button advances counter and shows the next slide, until counter reaches the array length and the
 * finish screen opens. Slides 8 to 11 show a record button that drives a microphone recorder
 * writing to one file, which stop and play then release and replay. Chapter progress lives in
 * static counters on UserInfoConstants and grows by one for each slide shown.
 */
package com.info.lingosmio.Eng.To.Mand.static_files;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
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

/**
 * Holds all slide data and media state as instance fields, so the listeners built in onCreate and
 * the helper methods read and write the same counter and players.
 */
public class Eng2mand_Chapter_1c_1 extends Activity {

	ImageView imageView;
	TextView textView_heading, textView_mandarin, textView_english,
			textView_heading1, textView_chapProgress_per;
	Button button_next, recordtocompair, stop, play;
	MediaPlayer mediaPlayer;
	/**
	 * Parallel slide arrays, all 27 long and read at the same index; the continue button checks
	 * only arrEnglish.length, so adding a slide means adding an entry to every array.
	 */
	String[] arrImage, arrSound, arrHeading_fore, arrHeading_middle,
			arrHeading_back, arrMandarin, arrEnglish, arrHeading1;
	/**
	 * Microphone recorder; start() replaces it, and stop() and onDestroy release it and set it to
	 * null, so null means no recorder is held.
	 */
	private MediaRecorder myAudioRecorder;
	/**
	 * One fixed path for every recording, so each new recording overwrites the previous one and
	 * play always replays the latest.
	 */
	private String outputFile = null;
	/**
	 * Plays back the user's own recording, kept apart from mediaPlayer, which plays the lesson
	 * audio.
	 */
	private MediaPlayer myPlayer;
	ProgressBar chapter_progress;

	/**
	 * Index of the slide on screen, from 0 up to the array length minus one while slides are
	 * showing.
	 */
	int counter = 0;

	/**
	 * Schedules the re-enabling of the play button and is also handed to the exit dialog.
	 */
	Handler handler = new Handler();

	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.chapter_eng2mand_1a_2);

		// Loaded before the action bar is set up, because the title reads the "Chapter" entry from
		// this map.
		hmap_TextTranslation = new TextTranslationAccordingLangToLang()
				.getText(UserInfoConstants.str_learnLang);

		// ****** Action Bar Title ******
		ActionBar mActionBar = getActionBar();
		mActionBar.setDisplayShowTitleEnabled(true);
		mActionBar.setTitle("           "
				+ hmap_TextTranslation.get("Chapter") + " 1c");

		// ****** step to start for notifypassive. SHould be called in every
		// main screen of app to start the notification session *******
		new UninstallInit(this);
		// ****** Tracking Uninstall segment operation ********
		UninstallAnalytics.with(this).track(
				"Chapter Taken",
				new Properties().putValue(
						"English to Mandarin - ANDROID APP", "1c"));

		// ****** Value Assiging ******
		textView_heading = (TextView) findViewById(R.id.textView_heading);
		textView_mandarin = (TextView) findViewById(R.id.textView1);
		textView_english = (TextView) findViewById(R.id.textView2);
		textView_heading1 = (TextView) findViewById(R.id.textView4);

		// A null typeface keeps the default font family and only sets the style to normal.
		textView_mandarin.setTypeface(null, Typeface.NORMAL);
		textView_heading1.setTypeface(null, Typeface.NORMAL);

		imageView = (ImageView) findViewById(R.id.imageView1);
		button_next = (Button) findViewById(R.id.btncontine);
		// ****** Value Assiging ******

		// ************* Record letter pronouncr ***********************

		outputFile = Environment.getExternalStorageDirectory()
				.getAbsolutePath() + "/javacodegeeksRecording.3gpp";

		recordtocompair = (Button) findViewById(R.id.btnrecord);
		stop = (Button) findViewById(R.id.btnstop);
		play = (Button) findViewById(R.id.btnplay);

		// ****** getting view for progress bar ********
		chapter_progress = (ProgressBar) findViewById(R.id.chapter_progress_bar);
		textView_chapProgress_per = (TextView) findViewById(R.id.progress_percent);

		// ****** CHapter progresss ********
		// ****** Step2: count total number of slide in a chapter
		UserInfoConstants.totalSlideForChapterProgress = 28;
		UserInfoConstants.slideCountForChapterProgress = 0;
		// ****** CHapter progresss ********

		myAudioRecorder = new MediaRecorder();
		myAudioRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
		myAudioRecorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
		myAudioRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
		myAudioRecorder.setOutputFile(outputFile);

		// ************* Record letter pronouncr ***********************

		// ************* Loading Image according to display size
		// ******************
		imageView.setVisibility(ImageView.VISIBLE);
		// ************* Loading Image according to display size
		// ******************

		// ****** Text to be written for each slide ********
		arrHeading_fore = new String[] { "“I” gives the sound of ",

		"If ‘i’ is followed by z, c, s, r, sh, ch, zh then ‘i’ remains silent.",
				"If ‘i’ is followed by z, c, s, r, sh, ch, zh then ‘i’ remains silent.",
				"If ‘i’ is followed by z, c, s, r, sh, ch, zh then ‘i’ remains silent.",
				"If ‘i’ is followed by z, c, s, r, sh, ch, zh then ‘i’ remains silent.",
				"If ‘i’ is followed by z, c, s, r, sh, ch, zh then ‘i’ remains silent.",
				"If ‘i’ is followed by z, c, s, r, sh, ch, zh then ‘i’ remains silent.",
				"If ‘i’ is followed by z, c, s, r, sh, ch, zh then ‘i’ remains silent.",

				"Record and Compare", "Record and Compare",
				"Record and Compare", "Record and Compare",

				"“J” gives the sound of Chur", "“Q” gives the sound of Pun",
				"“X” gives the sound of Pu",

				// For Y sound segment
				"Y is used in front of the Chinese syllable which begins with finals ‘i’ or Ü",
				"Y is used in front of the Chinese syllable which begins with finals ‘i’ or Ü",
				"Y is used in front of the Chinese syllable which begins with finals ‘i’ or Ü",
				"Y is used in front of the Chinese syllable which begins with finals ‘i’ or Ü",
				"Y is used in front of the Chinese syllable which begins with finals ‘i’ or Ü",
				"Y is used in front of the Chinese syllable which begins with finals 'i' or Ü",

				// For W sound segment
				"W is used in front of the Chinese syllable which begins with finals ‘u’",
				"W is used infront of the Chinese syllable which begins with finals ‘u’",
				"W is used in front of the Chinese syllable which begins with finals ‘u’",

				// For Ü sound segemnt
				"When Ü follows J, Q, and X, the two dots over it should be omitted but its pronunciation remains as “Ü”",
				"When Ü follows J, Q, and X, the two dots over it should be omitted but its pronunciation remains as “Ü”",
				"When Ü follows J, Q, and X, the two dots over it should be omitted but its pronunciation remains as “Ü”" };

		// in bold
		arrHeading_middle = new String[] { "Ea", "", "", "", "",
				"", "", "",
		// before <pause>
				"", "", "", "",
		// breadguage
				"chy", "ch y", "sh y",
		// for y sound segment
				"", "", "", "", "", "",
		// for w sound segment
				"", "", "",
		// for Ü sound segment
				"", "", "" };

		// after <pause>
		arrHeading_back = new String[] { "st", "", " ", " ", " ", " ", " ", " ",
		// before <pause>
				" ", " ", " ", " ",
		// breadguage
				"ard", "ourself", "ourself",
		// for y sound segment
				"", "", "", "", "", "",
		// for w sound segemnt
				"", "", "",
		// for Ü sound segment
				"", "", "" };

		// ************* Sound file is in Raw Folder ******************
		arrSound = new String[] { "chaptereng2mand_1d_1_39",
				"chaptereng2mand_1d_1_40", "chaptereng2mand_1d_1_41",
				"chaptereng2mand_1d_1_42", "chaptereng2mand_1d_1_43",
				"chaptereng2mand_1d_1_44", "chaptereng2mand_1d_1_45",
				"chaptereng2mand_1d_1_46",

				"chaptereng2mand_1d_1_47", "chaptereng2mand_1d_1_48",
				"chaptereng2mand_1d_1_49", "chaptereng2mand_1d_1_50",

				"chaptereng2mand_1d_1_51", "chaptereng2mand_1d_1_52",
				"chaptereng2mand_1d_1_53",

				"chaptereng2mand_1d_1_54", "chaptereng2mand_1d_1_55",
				"chaptereng2mand_1d_1_56", "chaptereng2mand_1d_1_57",
				"chaptereng2mand_1d_1_58", "chaptereng2mand_1d_1_59",
				"chaptereng2mand_1d_1_60", "chaptereng2mand_1d_1_61",
				"chaptereng2mand_1d_1_62",

				"chaptereng2mand_1d_1_63", "chaptereng2mand_1d_1_64",
				"chaptereng2mand_1d_1_65" };

		// ************* Image is in Drawable Folder ******************
		arrImage = new String[] { "mandarin_tones_and_pronunciation_1_39",
				"mandarin_tones_and_pronunciation_1_40",
				"mandarin_tones_and_pronunciation_1_41",
				"mandarin_tones_and_pronunciation_1_42",
				"mandarin_tones_and_pronunciation_1_43",
				"mandarin_tones_and_pronunciation_1_44",
				"mandarin_tones_and_pronunciation_1_45",
				"mandarin_tones_and_pronunciation_1_46",

				"mandarin_tones_and_pronunciation_1_47",
				"mandarin_tones_and_pronunciation_1_48",
				"mandarin_tones_and_pronunciation_1_49",
				"mandarin_tones_and_pronunciation_1_50",

				"mandarin_tones_and_pronunciation_1_51",
				"mandarin_tones_and_pronunciation_1_52",
				"mandarin_tones_and_pronunciation_1_53",

				"mandarin_tones_and_pronunciation_1_54",
				"mandarin_tones_and_pronunciation_1_55",
				"mandarin_tones_and_pronunciation_1_56",
				"mandarin_tones_and_pronunciation_1_57",
				"mandarin_tones_and_pronunciation_1_58",
				"mandarin_tones_and_pronunciation_1_59",
				"mandarin_tones_and_pronunciation_1_60",
				"mandarin_tones_and_pronunciation_1_61",
				"mandarin_tones_and_pronunciation_1_62",

				"mandarin_tones_and_pronunciation_1_63",
				"mandarin_tones_and_pronunciation_1_64",
				"mandarin_tones_and_pronunciation_1_65" };

		// Entries carry HTML bold tags, which nextSlideShow renders through Html.fromHtml.
		arrMandarin = new String[] { "<B>Di</B>", "<B>Zi</B>", "<B>Ci</B>",
				"<B>Si</B>", "<B>Ri</B>", "<B>Zhi</B>", "<B>Chi</B>",
				"<B>Shi</B>",

				"<B>Lǐ</B>", "<B>Nǐ</B>", "<B>Dì</B>", "<B>Qī</B>",

				"<B>Jǐ </B>", "<B>Qù</B>", "<B>Xià</B>",

				"<B>i-</B>", "<B>in-,ing-</B>", "<B>iao-</B>", "<B>ian-</B>",
				"<B>iang-</B>", "<B>ie-</B>", "<B>u-</B>", "<B>uai-</B>",
				"<B>uan-</B>",

				"Jǖ– <B>Jū</B>", "Qǜ- <B>Qù</B>", "Xǖé- <B>Xué</B> (study)" };

		// Set as plain text, so entries hold no tags; this array's length also decides when the
		// chapter ends.
		arrEnglish = new String[] { " ", " ", " ", " ",
				" ", " ", " ", " ",

				"(In)", "(You)", "(Low)", "(7)",

				"(How much/How many)", "(To go)", "(Down)",

				"(Yi)", "(Ying)", "(Yao)", "(Yan)", "(Yang)", "(Ye)", "(Wu)",
				"(Wai)", "(Wan)", "", "", "" };

		// Optional second heading, empty for most slides; entries may contain bold tags.
		arrHeading1 = new String[] {

				"", "", "", "", "",
				"", "", "",
				// breadguage
				"", "", "", "",
				// breadguage
				"", "", "",
				// for y sound segment
				"",
				"<B>(In these words 'y' is silent)</B>",
				"(Here 'y' is pronounced as y in <B>Y</B>ellow)",
				"",
				"",
				"",
				// for w sound segment
				"<B>(W is pronounced as w in water)</B>", "", "",
				// for Ü sound segemnt
				"", "", "" };

		// Tapping the image replays the current slide's sound without changing the slide.
		imageView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				playSound();

			}
		});

		button_next.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// counter is raised before the bounds check, so on the last slide (index 26) a tap
				// makes it 27, equal to the length, and the finish branch runs instead of reading
				// past the arrays.
				counter++;

				if (counter < arrEnglish.length) {

					// Indices 8 to 11 are the "Record and Compare" slides; every other slide hides
					// the record button.
					if (counter == 8 || counter == 9 || counter == 10
							|| counter == 11)
						recordtocompair.setVisibility(View.VISIBLE);
					else
						recordtocompair.setVisibility(View.INVISIBLE);

					// The stop button is visible only after start() has begun recording, so its
					// visibility marks an open recording that must be stopped before the slide
					// changes.
					if (myAudioRecorder != null && stop.getVisibility() == View.VISIBLE) {
						stop(v);
					}
					// Recording controls are hidden on every new slide and appear again only
					// through start() and stop().
					stop.setVisibility(View.INVISIBLE);
					play.setVisibility(View.INVISIBLE);

					nextSlideShow();
				} else {
					// ****** CHapter progresss ********
					UserInfoConstants.origionalChapterName = "1c";
					// ****** CHapter progresss ********

					// open the chapter finish screen
					Intent in = new Intent(Eng2mand_Chapter_1c_1.this,
							Finishline_Eng2Mand.class);
					in.putExtra("Chapter", "1c");
					startActivity(in);
					// finish() removes this screen from the back stack, so back on the finish
					// screen does not return here.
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

		// Shows slide 0 at once; counter is still 0 at this point.
		nextSlideShow();

	}/* End of Oncreate */

	@Override
	protected void onPause() {
		super.onPause();
		UninstallSession.appFocusChange();
	}

	@Override
	protected void onDestroy() {
		// Releases all three media objects: the lesson player through playerReset, the playback
		// player, and the recorder.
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

	// ===========================================================================

	private void nextSlideShow() {

		// Audio starts before the text and image change; playSound reads counter, so the caller
		// must have set it to the new slide already.
		playSound();

		// ============================ Image loading according to Screen
		// Size============================
		LinearLayout.LayoutParams parms = new LinearLayout.LayoutParams(
				ImageUtils.ImageWidth, ImageUtils.ImageHeight);
		imageView.setLayoutParams(parms);
		// ============================ Image loading according to Screen
		// Size============================

		String sourceString = arrHeading_fore[counter] + "<b>"
				+ arrHeading_middle[counter] + "</b>" + arrHeading_back[counter];
		textView_heading.setText(Html.fromHtml(sourceString));

		textView_heading1.setText(Html.fromHtml(arrHeading1[counter]));

		textView_mandarin.setText(Html.fromHtml(arrMandarin[counter]));
		textView_english.setText(arrEnglish[counter]);

		// Images and sounds are found by resource name at runtime, so each name in arrImage and
		// arrSound must match a file in drawable or raw.
		imageView
				.setBackgroundResource(getResources().getIdentifier(
						arrImage[counter], "drawable", this.getPackageName()));

		// ****** CHapter progresss ********
		// ****** Step3: Pass slide by slide ********
		// ****** Percent is calculated with total slide in chapter versus
		// slide_count
		UserInfoConstants.slideCountForChapterProgress++;
		// The zero check keeps the percentage from dividing by zero if the total was never set.
		if (UserInfoConstants.totalSlideForChapterProgress != 0) {
			chapter_progress
					.setProgress(UserInfoConstants.slideCountForChapterProgress
							* 100 / UserInfoConstants.totalSlideForChapterProgress);
			textView_chapProgress_per.setText(UserInfoConstants.slideCountForChapterProgress
					* 100 / UserInfoConstants.totalSlideForChapterProgress
					+ "%");
		}
		// ****** CHapter progresss ********
	}

	// ============================ Voice RECORD TO COMPAIR
	// ============================
	public void start(View view) {
		try {
			// Releases any playback of the old file and the old recorder before building a fresh
			// one, since a released MediaRecorder cannot be used again.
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
			myAudioRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
			myAudioRecorder.setOutputFile(outputFile);

			// MediaRecorder requires source, format, encoder and output to be set before prepare,
			// and prepare before start; changing this order throws IllegalStateException.
			myAudioRecorder.prepare();
			myAudioRecorder.start();

			// Play stays hidden while recording, so the file cannot be replayed half written.
			play.setVisibility(View.INVISIBLE);
			stop.setVisibility(View.VISIBLE);

		} catch (IllegalStateException ise) {
			ise.printStackTrace();
			Toast.makeText(this, "Recording could not start", Toast.LENGTH_SHORT).show();
		} catch (IOException ioe) {
			ioe.printStackTrace();
			Toast.makeText(this, "Recording could not start", Toast.LENGTH_SHORT).show();
		}
	}

	public void stop(View view) {
		try {
			if (myAudioRecorder != null) {
				// MediaRecorder.stop throws a RuntimeException when no valid audio was captured,
				// such as a stop right after start; the catch below absorbs it and the release and
				// null-setting that follow are skipped.
				myAudioRecorder.stop();
				myAudioRecorder.release();
				myAudioRecorder = null;
			}

			if (myPlayer != null) {
				myPlayer.release();
				myPlayer = null;
			}

			// Stop stays visible after stopping, which makes the next-button check call stop()
			// again; with the recorder already null, that call only shows the buttons again.
			stop.setVisibility(View.VISIBLE);
			play.setVisibility(View.VISIBLE);

		} catch (IllegalStateException ise) {
			ise.printStackTrace();
		}

		catch (RuntimeException rte) {
			rte.printStackTrace();
		}
	}

	public void play(View view) {
		try {
			if (myPlayer != null) {
				myPlayer.release();
				myPlayer = null;
			}

			// A new player is built on every tap because the previous one was released just above.
			myPlayer = new MediaPlayer();
			myPlayer.setDataSource(outputFile);
			myPlayer.prepare();
			myPlayer.start();

			// Play is disabled for as long as the recording lasts, so taps during playback cannot
			// restart it.
			play.setEnabled(false);

			// re-enable the play button once the recording has finished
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

	// ================================ End of Voice Record To compair
	// =======================
	// ================================ Sound play according to slide
	// ==================================
	private void playSound() {
		// ********* Play sound according to counter
		playerReset();
		// The lesson player is created again for each slide, after playerReset has freed the
		// previous one, so only one lesson sound plays at a time.
		mediaPlayer = MediaPlayer.create(getApplicationContext(),
				getResources().getIdentifier(arrSound[counter], "raw",
						this.getPackageName()));
		mediaPlayer.setVolume(100, 100);
		mediaPlayer.start();
	}

	private void playerReset() {
		// Null-checked so it can run before the first sound and again from onDestroy.
		if (mediaPlayer != null) {
			mediaPlayer.release();
			mediaPlayer = null;
		}
	}
	// ================================ Sound play according to slide
	// ====================================

	// ****** NO return button *******
	@Override
	public void onBackPressed() {
		// Back opens a confirmation dialog instead of closing the screen; the dialog receives the
		// lesson player and handler.
		Exit_Confirmation_Dialog.showNetworkAlert(
				Eng2mand_Chapter_1c_1.this, handler, mediaPlayer);
	}
	// ****** NO return button *******

	// ================= variable declaration to change BASE language
	// =====================
	private HashMap<String, String> hmap_TextTranslation;
	// ================= variable declaration to change BASE language
	// =====================
}
