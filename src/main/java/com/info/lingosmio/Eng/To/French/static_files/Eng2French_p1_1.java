/*
 * Runs a slide-by-slide French pronunciation lesson for one part, chosen by the "chapter" extra
 * and defaulting to p1. onCreate fills the parallel lesson arrays through setData, wires the
 * buttons and shows the first slide. Each Next tap moves the shared cursor of group, example and
 * slideNo forward, and nextSlideShow then draws a letter slide or an example slide from that
 * cursor and plays its sound. The slide sound lives in mediaPlayer, while record, stop and play
 * share myAudioRecorder, myPlayer and one output file, so they are meant to run in that order. The
 * image size is worked out once from the screen and cached in shared preferences.
 */
package com.info.lingosmio.Eng.To.French.static_files;

import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.info.lingosmio.Eng.To.French.generic.Finishline;
import com.info.lingosmio.R;
import com.info.lingosmio.TestSeries.FlowLayout;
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
 * Pronunciation lesson of the parts p1 to p6. Each part goes through its letter groups; a group
 * opens with a letter slide (the letters, the rule and the sound of the letter) followed by one
 * slide per example word (image, French word, English meaning, sound, and record and compare).
 * Media are the downloaded files of the part: slide N plays p.N.mp3 and an example slide shows
 * p.N.jpg, from /Lingosmio/EngToFrench/<part>/. The last Next opens Finishline for the part.
 */
public class Eng2French_p1_1 extends Activity {
	/**
	 * Holds one TextView per letter of the group and is rebuilt on every letter slide.
	 */
	private FlowLayout flowlayout_heading;

	private Button button_next, play, recordtocompair, stop;
	private TextView textView_heading, textView_hindi, textView_english,
			textView_chapProgress_per;
	private ImageView imageView, showPopup_image;
	private LinearLayout layoutAnimation, layoutNextButton;
	/**
	 * mediaPlayer plays the slide's sound and myPlayer plays back the learner's own recording;
	 * each is released and set to null before it is reused.
	 */
	private MediaPlayer mediaPlayer, myPlayer;
	private MediaRecorder myAudioRecorder;
	private String outputFile;

	/**
	 * Per letter group: the letters, the rule and an optional note (shown on the letter slide and
	 * again from the popup icon). arrFrench and arrEnglish hold the group's example words.
	 */
	private String[] arrLetter, arrHeading, arrNote;
	/**
	 * Row i of each array belongs to group i, and the two rows must have the same length, because
	 * Next uses arrFrench[group].length to tell when a group ends.
	 */
	private String[][] arrFrench, arrEnglish;
	/**
	 * The image last decoded for an example slide; it is null when the file is missing or cannot
	 * be decoded.
	 */
	private Bitmap bmp = null;

	/**
	 * Played on the slide area each time a slide is drawn.
	 */
	private Animation ani;
	private ProgressBar chapter_progress;
	private SharedPreferences.Editor editor;
	/**
	 * group is the letter group on screen; example is the example word, -1 on the letter slide;
	 * slideNo numbers the slides of the part from 1 and names the media.
	 */
	private int group = 0, example = -1, slideNo = 1, imageWidth, imageHeight;
	private Handler handler = new Handler();
	private HashMap<String, String> hmap_learnLang;
	/**
	 * Part name such as "p1": it picks the data in setData, names the media folder and is passed
	 * on to Finishline.
	 */
	private String chapter = "p1";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.eng2french_p1);
		hmap_learnLang = new TextTranslationAccordingLangToLang().getText(UserInfoConstants.str_learnLang);

		SharedPreferences settings = getSharedPreferences("MySharedPrefrences", Context.MODE_PRIVATE);
		// The editor must exist before getHeightWidth runs, because that method writes through it.
		editor = settings.edit();
		// A stored width of 0, or no stored width at all, means the size has not been worked out
		// yet.
		if (settings.getInt("Image_width", 0) == 0)
			getHeightWidth();
		// Read back after getHeightWidth has committed. If it stored nothing because the screen
		// width was not positive, the defaults of 288 by 296 apply.
		imageWidth = settings.getInt("Image_width", 288);
		imageHeight = settings.getInt("Image_height", 296);

		// Without extras the part stays p1.
		if (getIntent().getExtras() != null) {
			chapter = getIntent().getExtras().getString("chapter");
		}
		ActionBar mActionBar = getActionBar();
		mActionBar.setDisplayShowTitleEnabled(true);
		// substring(1) drops the leading letter, so "p3" gives " Pronunciation (Part-3)".
		mActionBar.setTitle(" Pronunciation (Part-" + chapter.substring(1) + ")");

		new UninstallInit(this);
		// Records that the part was opened, with the part name as the property value.
		UninstallAnalytics.with(this).track("Chapter Taken", new Properties().putValue("English to French - ANDROID APP",
				chapter + ""));

		flowlayout_heading = (FlowLayout) findViewById(R.id.flowlayout_heading);
		textView_heading = (TextView) findViewById(R.id.textView_heading);
		textView_hindi = (TextView) findViewById(R.id.textView2);
		textView_english = (TextView) findViewById(R.id.textView1);
		layoutAnimation = (LinearLayout) findViewById(R.id.lay_anim);
		layoutNextButton = (LinearLayout) findViewById(R.id.lay_btnNext);
		imageView = (ImageView) findViewById(R.id.imageView1);
		button_next = (Button) findViewById(R.id.btncontine);
		showPopup_image = (ImageView) findViewById(R.id.imageView2_popup);
		ani = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.trance);

		recordtocompair = (Button) findViewById(R.id.btnrecord);
		stop = (Button) findViewById(R.id.btnstop);
		play = (Button) findViewById(R.id.btnplay);
		chapter_progress = (ProgressBar) findViewById(R.id.chapter_progress_bar);
		textView_chapProgress_per = (TextView) findViewById(R.id.progress_percent);
		// One recording file is shared, so each new recording replaces the last one.
		outputFile = Environment.getExternalStorageDirectory().getAbsolutePath() + "/javacodegeeksRecording.3gpp";

		// setData must run before any handler or nextSlideShow reads the arrays.
		setData();

		// Tapping the image replays the current slide's sound.
		imageView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				playSound();
			}
		});

		button_next.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Every slide, letter or example, takes the next slideNo, so media numbers run
				// straight through the whole part.
				slideNo++;
				example++;
				// Past the group's last example, the lesson moves to the next group's letter
				// slide. In p1, group 0 has 6 examples: from example 5, Next gives 6, which equals
				// the length, so group becomes 1, example -1 and slideNo 8.
				if (example == arrFrench[group].length) {
					group++;
					example = -1;
				}
				// group reaching arrLetter.length means the last slide of the part is done.
				if (group < arrLetter.length) {
					// Next and the playback controls stay hidden until the new slide's delay ends.
					layoutNextButton.setVisibility(View.GONE);
					stop.setVisibility(View.INVISIBLE);
					play.setVisibility(View.INVISIBLE);
					nextSlideShow();
				} else {
					// The slide player, the recorder and the playback player are all released
					// before leaving, and finish keeps the lesson off the back stack.
					playerReset();
					if (myAudioRecorder != null) {
						myAudioRecorder.release();
						myAudioRecorder = null;
					}
					if (myPlayer != null) {
						myPlayer.release();
						myPlayer = null;
					}
					Intent in = new Intent(Eng2French_p1_1.this, Finishline.class);
					// The key here is "Chapter", not the lower-case "chapter" that this screen
					// reads.
					in.putExtra("Chapter", chapter);
					startActivity(in);
					finish();
				}
			}
		});

		showPopup_image.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				showPopup();
			}
		});

		recordtocompair.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				start();
			}
		});

		stop.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				stop();
			}
		});

		play.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				play();
			}
		});

		nextSlideShow();
	}

	/**
	 * Shows the current group's note, rendered as HTML, in a dialog with a single Close button
	 * whose label comes from the learner-language text map.
	 */
	private void showPopup() {
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
		alertDialogBuilder.setMessage(Html.fromHtml(arrNote[group]));
		alertDialogBuilder.setPositiveButton(hmap_learnLang.get("Close"),
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						dialog.dismiss();
					}
				});
		AlertDialog dialog = alertDialogBuilder.create();
		dialog.show();

		// The dialog's button is fetched and styled only after show.
		Button pbutton = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
		pbutton.setBackgroundColor(Color.parseColor("#01579b"));
		pbutton.setTextSize(20);
		pbutton.setTextColor(Color.WHITE);
	}

	@Override
	protected void onPause() {
		super.onPause();
		UninstallSession.appFocusChange();
	}

	/**
	 * Draws the slide at the current group and example, plays its sound and shows Next again after
	 * 2000 ms.
	 */
	private void nextSlideShow() {
		textView_heading.setText(Html.fromHtml(arrHeading[group]));
		if (example == -1) {
			// Letter slide: the letters of the group, large, and the sound of the letter.
			flowlayout_heading.removeAllViews();
			// Letters are separated by single spaces, so "A À" gives two large TextViews.
			for (String letter : arrLetter[group].split(" ")) {
				TextView txtV = new TextView(this);
				txtV.setText(letter);
				txtV.setTextSize(40);
				txtV.setPadding(10, 0, 10, 0);
				txtV.setLayoutParams(new FlowLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
				flowlayout_heading.addView(txtV);
			}
			flowlayout_heading.setVisibility(View.VISIBLE);
			imageView.setVisibility(View.GONE);
			recordtocompair.setVisibility(View.GONE);
			textView_english.setText("");
			textView_hindi.setText("");
			// A group with a note opens the note at once on its letter slide; the popup icon lets
			// the learner reopen it later.
			if (arrNote[group].length() > 0) {
				showPopup();
			}
		} else {
			flowlayout_heading.setVisibility(View.GONE);
			imageView.setVisibility(View.VISIBLE);
			recordtocompair.setVisibility(View.VISIBLE);
			// Uses the image size cached in onCreate.
			imageView.setLayoutParams(new LinearLayout.LayoutParams(imageWidth, imageHeight));
			textView_english.setText(arrFrench[group][example]);
			textView_hindi.setText(arrEnglish[group][example]);
			// An example slide shares its number with its sound, so slide 3 of p1 loads p1/p.3.jpg
			// and p1/p.3.mp3 under external storage.
			bmp = BitmapFactory.decodeFile(Environment.getExternalStorageDirectory()
					+ "/Lingosmio/EngToFrench/" + chapter + "/p." + slideNo + ".jpg");
			imageView.setImageBitmap(bmp);

			// Only the example slides count toward the part's progress.
			UserInfoConstants.slideCountForChapterProgress++;
			// The counter is static and is only incremented in this class, while the total is set
			// by whoever opens the lesson; the zero check keeps the division from failing. Integer
			// division truncates: slide 5 of 28 shows 17%, because 500/28 is 17.86.
			if (UserInfoConstants.totalSlideForChapterProgress != 0) {
				chapter_progress.setProgress(100
						* UserInfoConstants.slideCountForChapterProgress
						/ UserInfoConstants.totalSlideForChapterProgress);
				textView_chapProgress_per.setText(""
						+ (100 * UserInfoConstants.slideCountForChapterProgress / UserInfoConstants.totalSlideForChapterProgress)
						+ "%");
			}
		}
		// The popup icon appears on both kinds of slide whenever the group has a note.
		showPopup_image.setVisibility(arrNote[group].length() > 0 ? View.VISIBLE : View.GONE);

		layoutAnimation.startAnimation(ani);
		playSound();

		// Each slide posts its own delayed reveal, so Next shows 2 s after that slide is drawn.
		layoutAnimation.postDelayed(new Runnable() {
			@Override
			public void run() {
				layoutNextButton.setVisibility(View.VISIBLE);
			}
		}, 2000);
	}

	/**
	 * Releases the previous slide sound first, so tapping the image again restarts the sound
	 * rather than overlapping it.
	 */
	private void playSound() {
		playerReset();
		try {
			// A missing file makes create return null; the slide then stays silent.
			mediaPlayer = MediaPlayer.create(this, Uri
					.parse(Environment.getExternalStorageDirectory()
							+ "/Lingosmio/EngToFrench/" + chapter + "/p." + slideNo + ".mp3"));
			mediaPlayer.setVolume(100, 100);
			mediaPlayer.start();
		} catch (Exception e) {
		}
	}

	/**
	 * Does nothing when no sound is loaded, so it can be called before every new sound and on
	 * leaving.
	 */
	private void playerReset() {
		if (mediaPlayer != null) {
			mediaPlayer.release();
			mediaPlayer = null;
		}
	}

	/**
	 * Records the learner into outputFile until Stop; Play then plays it back to compare with the
	 * slide's sound.
	 */
	private void start() {
		// Any playback of the last recording is released before the same file is recorded over.
		try {
			if (myPlayer != null) {
				myPlayer.release();
				myPlayer = null;
			}
			if (myAudioRecorder != null) {
				myAudioRecorder.release();
				myAudioRecorder = null;
			}
			// The recorder is configured in the order MediaRecorder requires: source, format,
			// encoder and file, then prepare and start.
			myAudioRecorder = new MediaRecorder();
			myAudioRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
			myAudioRecorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
			myAudioRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
			myAudioRecorder.setOutputFile(outputFile);
			myAudioRecorder.prepare();
			myAudioRecorder.start();
			// Only Stop shows while recording; if setup fails, the buttons stay as they were.
			play.setVisibility(View.INVISIBLE);
			stop.setVisibility(View.VISIBLE);
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * When MediaRecorder.stop throws, release and the button swap are skipped; the leftover
	 * recorder is released by the next start or on finishing.
	 */
	private void stop() {
		try {
			if (myAudioRecorder != null) {
				myAudioRecorder.stop();
				myAudioRecorder.release();
				myAudioRecorder = null;
			}
			stop.setVisibility(View.INVISIBLE);
			play.setVisibility(View.VISIBLE);
		} catch (RuntimeException e) {
			// nothing was recorded
			e.printStackTrace();
		}
	}

	/**
	 * Plays outputFile from a fresh player each time; if nothing has been recorded yet, the
	 * failure only prints its stack trace.
	 */
	private void play() {
		try {
			if (myPlayer != null) {
				myPlayer.release();
				myPlayer = null;
			}
			myPlayer = new MediaPlayer();
			myPlayer.setDataSource(outputFile);
			myPlayer.prepare();
			myPlayer.start();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onBackPressed() {
		// Back does not call super, so leaving goes through the confirmation dialog, which also
		// receives the handler and the slide's player.
		Exit_Confirmation_Dialog.showNetworkAlert(this, handler, mediaPlayer);
	}

	/**
	 * Derives the image size from the screen width and stores it together with the width. A
	 * 1080-pixel screen gives 432 by 270.
	 */
	private void getHeightWidth() {
		int screenWidth = getResources().getDisplayMetrics().widthPixels;
		imageWidth = screenWidth * 40 / 100;
		imageHeight = screenWidth * 25 / 100;
		// Nothing is stored for a non-positive width, so the next launch tries again.
		if (imageWidth > 0 && imageHeight > 0) {
			editor.putInt("Image_width", imageWidth);
			editor.putInt("Image_height", imageHeight);
			editor.putInt("screen_width", screenWidth);
			editor.commit();
		}
	}

	/**
	 * The letter groups of the part. Each part's downloaded folder holds one sound per slide and
	 * one image per example slide (p1: 8 groups and 44 examples, 96 files).
	 */
	private void setData() {
		// Part names are matched case-insensitively; p1 and any unmatched name fall through to the
		// last branch.
		if (chapter.equalsIgnoreCase("p2")) {
			// arrLetter, arrHeading and arrNote hold one entry per group. arrNote needs an entry
			// for every group, even "", because its length is read on each slide.
			arrLetter = new String[] { "D", "E É È Ê", "Eu", "En", "Em", "F Ph", "G", "Gn" };
			// The headings and notes hold HTML such as <b>, which Html.fromHtml renders.
			arrHeading = new String[] {
					"“D” sounds like the <b>d</b> in “day”",
					"“E” sounds like the <b>u</b> in “fur”, “é” like the <b>ay</b> in “say”, “è” and “ê” like the <b>e</b> in “bed”",
					"“Eu” sounds like the <b>u</b> in “fur”, with rounded lips",
					"“En” is a nasal sound, like the <b>on</b> in “song” said through the nose",
					"“Em” before <b>b</b> or <b>p</b> sounds like “en”",
					"“F” and “ph” sound like the <b>f</b> in “fun”",
					"“G” sounds like the <b>g</b> in “go”, but before <b>e</b>, <b>i</b> or <b>y</b> like the <b>s</b> in “measure”",
					"“Gn” sounds like the <b>ny</b> in “canyon”" };
			arrNote = new String[] { "A final <b>d</b> is silent: grand, froid.", "", "", "", "", "", "", "" };
			// p2 has 54 examples in 8 groups, giving 62 slides: 62 sounds and 54 images.
			arrFrench = new String[][] {
					{ "Dame", "Deux", "Dos", "Date", "Radio", "Monde", "Dent" },
					{ "Été", "Père", "Fête", "Le", "Petit", "Mer", "Tête" },
					{ "Feu", "Peu", "Jeu", "Heureux", "Cheveux", "Fleur", "Neuf" },
					{ "Enfant", "Vent", "Lent", "Cent", "Pendant", "Encore", "Vendredi" },
					{ "Ensemble", "Emploi", "Emporter", "Décembre", "Novembre", "Septembre" },
					{ "Fille", "Femme", "Feuille", "Photo", "Fenêtre", "Chef" },
					{ "Gare", "Goût", "Légume", "Gentil", "Girafe", "Guitare", "Bagage" },
					{ "Montagne", "Champagne", "Campagne", "Signe", "Ligne", "Espagne", "Agneau" } };
			arrEnglish = new String[][] {
					{ "Lady", "Two", "Back", "Date", "Radio", "World", "Tooth" },
					{ "Summer", "Father", "Party", "The", "Small", "Sea", "Head" },
					{ "Fire", "Little", "Game", "Happy", "Hair", "Flower", "Nine" },
					{ "Child", "Wind", "Slow", "Hundred", "During", "Again", "Friday" },
					{ "Together", "Job", "To take away", "December", "November", "September" },
					{ "Girl", "Woman", "Leaf", "Photo", "Window", "Chef" },
					{ "Station", "Taste", "Vegetable", "Kind", "Giraffe", "Guitar", "Luggage" },
					{ "Mountain", "Champagne", "Countryside", "Sign", "Line", "Spain", "Lamb" } };
		} else if (chapter.equalsIgnoreCase("p3")) {
			// p3 has 8 groups of 3 examples, giving 32 slides.
			arrLetter = new String[] { "H", "I", "Il Ille", "In Im", "J", "K", "L", "M" };
			arrHeading = new String[] {
					"“H” is never pronounced",
					"“I” sounds like the <b>ee</b> in “see”",
					"“Il” and “ille” after a vowel sound like the <b>y</b> in “yes”",
					"“In” and “im” are a nasal sound, like the <b>an</b> in “bank” said through the nose",
					"“J” sounds like the <b>s</b> in “measure”",
					"“K” sounds like the <b>k</b> in “kite”",
					"“L” sounds like the <b>l</b> in “like”",
					"“M” sounds like the <b>m</b> in “me”" };
			arrNote = new String[] { "The word starts with its vowel sound: l’homme, l’heure.", "", "After a consonant, “ille” often sounds like <b>eey</b>: fille, famille.", "", "", "", "", "" };
			arrFrench = new String[][] {
					{ "Homme", "Heure", "Hiver" },
					{ "Lit", "Midi", "Livre" },
					{ "Soleil", "Travail", "Famille" },
					{ "Vin", "Jardin", "Lapin" },
					{ "Jour", "Jupe", "Déjeuner" },
					{ "Kilo", "Kiwi", "Kiosque" },
					{ "Lune", "Ville", "Lac" },
					{ "Mère", "Main", "Pomme" } };
			arrEnglish = new String[][] {
					{ "Man", "Hour", "Winter" },
					{ "Bed", "Noon", "Book" },
					{ "Sun", "Work", "Family" },
					{ "Wine", "Garden", "Rabbit" },
					{ "Day", "Skirt", "Lunch" },
					{ "Kilo", "Kiwi", "Kiosk" },
					{ "Moon", "Town", "Lake" },
					{ "Mother", "Hand", "Apple" } };
		} else if (chapter.equalsIgnoreCase("p4")) {
			arrLetter = new String[] { "N", "O", "Oi", "Ou", "On", "Om", "P", "Q Qu" };
			arrHeading = new String[] {
					"“N” sounds like the <b>n</b> in “no”",
					"“O” sounds like the <b>o</b> in “go”, or the <b>o</b> in “often”",
					"“Oi” sounds like the <b>wa</b> in “wagon”",
					"“Ou” sounds like the <b>oo</b> in “food”",
					"“On” is a nasal sound, like the <b>on</b> in “long” said through the nose",
					"“Om” before <b>b</b> or <b>p</b> sounds like “on”",
					"“P” sounds like the <b>p</b> in “spot”, with no puff of air",
					"“Q” and “qu” sound like the <b>k</b> in “kite”" };
			arrNote = new String[] { "", "", "", "", "", "", "", "" };
			arrFrench = new String[][] {
					{ "Neige", "Nez", "Banane", "Animal" },
					{ "Rose", "Vélo", "Moto", "Porte" },
					{ "Roi", "Moi", "Voiture", "Poisson" },
					{ "Rouge", "Loup", "Bouche", "Soupe" },
					{ "Pont", "Mouton", "Ballon" },
					{ "Nombre", "Ombre", "Tomber" },
					{ "Pain", "Papier", "Parc" },
					{ "Quatre", "Question", "Qui" } };
			arrEnglish = new String[][] {
					{ "Snow", "Nose", "Banana", "Animal" },
					{ "Rose", "Bicycle", "Motorbike", "Door" },
					{ "King", "Me", "Car", "Fish" },
					{ "Red", "Wolf", "Mouth", "Soup" },
					{ "Bridge", "Sheep", "Ball" },
					{ "Number", "Shadow", "To fall" },
					{ "Bread", "Paper", "Park" },
					{ "Four", "Question", "Who" } };
		} else if (chapter.equalsIgnoreCase("p5")) {
			// p5 has 7 groups, so each array in this branch holds 7 entries or rows.
			arrLetter = new String[] { "R", "S", "T", "U", "Ui", "Œu", "Un Um" };
			arrHeading = new String[] {
					"“R” is made at the back of the throat, close to a light gargle",
					"“S” sounds like the <b>s</b> in “sun”, but between two vowels like the <b>z</b> in “zoo”",
					"“T” sounds like the <b>t</b> in “stop”; “th” sounds like “t”",
					"“U” is an <b>ee</b> said with lips rounded as for <b>oo</b>",
					"“Ui” sounds like a quick French “u” followed by <b>ee</b>",
					"“Œu” sounds like the <b>u</b> in “fur”, with open rounded lips",
					"“Un” and “um” are a nasal sound, like the <b>u</b> in “fun” said through the nose" };
			arrNote = new String[] { "", "A final <b>s</b> is usually silent: les, vous.", "In “-tion”, the <b>t</b> sounds like <b>s</b>: nation.", "", "", "", "" };
			arrFrench = new String[][] {
					{ "Rue", "Rire", "Arbre", "Rivière", "Train" },
					{ "Sel", "Sac", "Soir", "Musique", "Cousine" },
					{ "Tasse", "Tomate", "Thé", "Tortue", "Nation" },
					{ "Bus", "Jus", "Tu", "Sucre", "Plume" },
					{ "Nuit", "Huit", "Pluie", "Fruit", "Suis" },
					{ "Sœur", "Cœur", "Œuf", "Bœuf", "Œuvre" },
					{ "Un", "Brun", "Lundi", "Parfum" } };
			arrEnglish = new String[][] {
					{ "Street", "To laugh", "Tree", "River", "Train" },
					{ "Salt", "Bag", "Evening", "Music", "Cousin (female)" },
					{ "Cup", "Tomato", "Tea", "Turtle", "Nation" },
					{ "Bus", "Juice", "You", "Sugar", "Feather" },
					{ "Night", "Eight", "Rain", "Fruit", "(I) am" },
					{ "Sister", "Heart", "Egg", "Beef", "Work of art" },
					{ "One", "Brown", "Monday", "Perfume" } };
		} else if (chapter.equalsIgnoreCase("p6")) {
			// p6 has 5 groups and 17 examples, giving 22 slides.
			arrLetter = new String[] { "V", "W", "X", "Y", "Z" };
			arrHeading = new String[] {
					"“V” sounds like the <b>v</b> in “very”",
					"“W” sounds like <b>v</b> in some words and like the <b>w</b> in “west” in others",
					"“X” sounds like <b>ks</b>, like <b>gz</b> in “ex-” before a vowel, and like <b>s</b> or <b>z</b> in numbers",
					"“Y” sounds like the <b>ee</b> in “see”",
					"“Z” sounds like the <b>z</b> in “zoo”" };
			arrNote = new String[] { "", "", "A final <b>x</b> is usually silent: deux, cheveux.", "", "" };
			arrFrench = new String[][] {
					{ "Valise", "Voyage", "Avion", "Vert" },
					{ "Wagon", "Week-end", "Sandwich" },
					{ "Taxi", "Examen", "Six", "Deuxième" },
					{ "Stylo", "Cycle", "Pyjama" },
					{ "Zèbre", "Zoo", "Douze" } };
			arrEnglish = new String[][] {
					{ "Suitcase", "Journey", "Plane", "Green" },
					{ "Railway carriage", "Weekend", "Sandwich" },
					{ "Taxi", "Exam", "Six", "Second" },
					{ "Pen", "Cycle", "Pyjamas" },
					{ "Zebra", "Zoo", "Twelve" } };
		} else {
			arrLetter = new String[] { "A À", "Ai", "Au Eau", "An", "Am", "B", "C Ç", "Ch" };
			arrHeading = new String[] {
					"“A” sounds like the <b>a</b> in “father”, but shorter",
					"“Ai” sounds like the <b>e</b> in “bed”",
					"“Au” and “eau” sound like the <b>o</b> in “go”, without the glide",
					"“An” is a nasal sound, like the <b>on</b> in “song” said through the nose",
					"“Am” before <b>b</b> or <b>p</b> sounds like “an”",
					"“B” sounds like the <b>b</b> in “bed”",
					"“C” sounds like <b>k</b> before <b>a</b>, <b>o</b> or <b>u</b>, and like <b>s</b> before <b>e</b> or <b>i</b>; “ç” always sounds like <b>s</b>",
					"“Ch” sounds like the <b>sh</b> in “shop”" };
			arrNote = new String[] { "", "", "", "The <b>n</b> itself is not pronounced.", "", "", "", "" };
			arrFrench = new String[][] {
					{ "Ami", "Chat", "Table", "Madame", "Salade", "Papa" },
					{ "Lait", "Maison", "Mais", "Faire", "Semaine", "Fraise" },
					{ "Chaud", "Jaune", "Autre", "Auto", "Pauvre", "Gauche" },
					{ "An", "Manger", "Grand", "Danse", "Orange" },
					{ "Lampe", "Chambre", "Jambe", "Champ", "Ambulance" },
					{ "Bébé", "Bon", "Bleu", "Robe", "Bateau" },
					{ "Café", "École", "Cuisine", "Ciel", "Cinéma", "Garçon" },
					{ "Chien", "Chocolat", "Chaise", "Vache", "Chemise" } };
			arrEnglish = new String[][] {
					{ "Friend", "Cat", "Table", "Madam", "Salad", "Dad" },
					{ "Milk", "House", "But", "To do", "Week", "Strawberry" },
					{ "Hot", "Yellow", "Other", "Car", "Poor", "Left" },
					{ "Year", "To eat", "Big", "Dance", "Orange" },
					{ "Lamp", "Bedroom", "Leg", "Field", "Ambulance" },
					{ "Baby", "Good", "Blue", "Dress", "Boat" },
					{ "Coffee", "School", "Kitchen", "Sky", "Cinema", "Boy" },
					{ "Dog", "Chocolate", "Chair", "Cow", "Shirt" } };
		}
	}
}
