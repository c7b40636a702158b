/*
 * Runs a four-step lesson on French prepositions: each step shows a heading, an English sentence
 * and its French translation, loads that step's picture and audio from external storage, and may
 * open an explanatory note. The parallel arrays filled in onCreate are indexed by counter, which
 * nextSlideShow reads and the Next button advances. When the steps run out, the Next button starts
 * the fill-in-the-blank activity for the same chapter and closes this one. A shared slide count in
 * UserInfoConstants drives the chapter progress bar.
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
import android.net.Uri;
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
import com.info.lingosmio.TestSeries.FlowLayout;
import com.info.lingosmio.constants.UninstallInit;
import com.info.lingosmio.constants.UserInfoConstants;
import com.info.lingosmio.helper.Exit_Confirmation_Dialog;
import com.info.lingosmio.helper.TextTranslationAccordingLangToLang;
import com.bravovel.notifypassive.UninstallSession;
import com.bravovel.notifypassive.segmentIO.Properties;
import com.bravovel.notifypassive.segmentIO.UninstallAnalytics;

import java.util.HashMap;

public class Eng2French_Preposition extends Activity {
	private FlowLayout flowlayout_heading;

	private Button button_next, play,
			recordtocompair, stop;
	private TextView textView_heading, textView_hindi, textView_english,
			textView_chapProgress_per;
	private ImageView imageView, showPopup_image;
	private LinearLayout layoutAnimation, layoutNextButton;
	private MediaPlayer mediaPlayer;

	/**
	 * Parallel arrays with one entry per step; every array must hold the same number of entries,
	 * because counter indexes all of them and the Next button checks only arrEnglish's length.
	 */
	private String[] arrHeading, arrHindi, arrEnglish, arrPopup_text, arrImage,
			arrSound;
	private String[] arrPopup;
	private Bitmap bmp = null;

	private Animation ani;
	private LinearLayout.LayoutParams parms;
	private ProgressBar chapter_progress;
	private SharedPreferences.Editor editor;
	/**
	 * counter is the index of the step on screen: it starts at 0 and is raised by one on each Next
	 * press.
	 */
	private int counter = 0, screenWidth, imageWidth, imageHeight;
	private HashMap<String, String> hmap_learnLang;
	/**
	 * Defaults used only when the intent has no extras; chapter also names the storage folder for
	 * media files.
	 */
	private String chapter = "p1", slide = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.eng2french_p1);
		hmap_learnLang = new TextTranslationAccordingLangToLang().getText(UserInfoConstants.str_learnLang);

		// sharedpreferenece Initialization
		SharedPreferences settings = getSharedPreferences("MySharedPrefrences", Context.MODE_PRIVATE);
		editor = settings.edit();

		// Image_width is 0 only when it has not been stored yet, so the sizes are computed once
		// and read back from preferences afterwards. If nothing could be stored, the fallback
		// values 288, 296 and 480 are used.
		if (settings.getInt("Image_width", 0) == 0)
			getHeightWidth();
		imageWidth = settings.getInt("Image_width", 288);
		imageHeight = settings.getInt("Image_height", 296);
		screenWidth = settings.getInt("screen_width", 480);

		if (getIntent().getExtras() != null) {
			chapter = getIntent().getExtras().getString("chapter");
			slide = getIntent().getExtras().getString("slide");
		}
		ActionBar mActionBar = getActionBar();
		mActionBar.setDisplayShowTitleEnabled(true);

		// A chapter code that matches none of these leaves the action bar title unchanged.
		if (chapter.equalsIgnoreCase("p1"))
			mActionBar.setTitle(" Pronunciation (Part-1)");
		else if (chapter.equalsIgnoreCase("p2"))
			mActionBar.setTitle(" Pronunciation (Part-2)");
		else if (chapter.equalsIgnoreCase("p3"))
			mActionBar.setTitle(" Pronunciation (Part-3)");
		else if (chapter.equalsIgnoreCase("p4"))
			mActionBar.setTitle(" Pronunciation (Part-4)");
		else if (chapter.equalsIgnoreCase("p5"))
			mActionBar.setTitle(" Pronunciation (Part-5)");
		else if (chapter.equalsIgnoreCase("p6"))
			mActionBar.setTitle(" Pronunciation (Part-6)");
		else if (chapter.equalsIgnoreCase("ps1"))
			mActionBar.setTitle(" Preposition");

		new UninstallInit(this);
		// Logs the chapter code under the course name each time the lesson opens.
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

		imageView.setVisibility(View.VISIBLE);

		// Slide "1" loads the "à" set; any other value loads the "de" set.
		if(slide.equalsIgnoreCase("1")) {
			arrHeading = new String[] {
					"À - to/at <br/> If the word is masculine, we use the following rule: à + le - au",
					"À - to/at <br/> If the word is masculine, we use the following rule: à + le - au",
					"À - to/at <br/> If the word is in plural its aux (à+les - aux):",
					"À - to/at <br/> If the word is in plural its aux (à+les - aux):",

			};
			arrSound = new String[] { "p.1", "p.2", "p.3", "p.4" };
			arrImage = new String[] { "p.1", "p.2", "p.3", "p.4" };
			arrHindi = new String[] {
					"I’m going to the cinema.",
					"We went to the theater. ",
					"He is going to Netherlands. ",
					"I have to go to the bathroom.",

			};
			arrEnglish = new String[] {
					"Je vais au cinéma.<br/> (Not - Je vais à le cinéma).",
					"Nous sommes allés au théâtre. ",
					"Il va aux Pays-Bas. ",
					"Je dois aller aux toilettes. ",

			};
			// A "y" marks a step whose note in arrPopup_text opens automatically and keeps the
			// note icon visible; the text at each "n" position is never shown.
			arrPopup = new String[] { "n", "n", "n", "y" };
			arrPopup_text = new String[] { "",
					"",
					"",
					"Toilettes is always plural in French.", };

		} else
		// slide2

		{
			arrHeading = new String[] {
					"De – of/from <br/> If the word is masculine: de + le - du.",
					"De – of/from <br/> If the word is masculine: de + le - du.",
					"De – of/from <br/> For plural: de + les = des",
					"De – of/from <br/> For plural: de + les = des",

			};
			arrSound = new String[] { "p.11", "p.12", "p.13", "p.14" };
			arrImage = new String[] { "p.11", "p.12", "p.13", "p.14" };
			arrHindi = new String[] { "I'm coming from theater.",
										"I've drank some tea.",
										"I'm coming from US.",
										"I have Euros.", };
			arrEnglish = new String[] { "Je reviens du théâtre.",
										 "J’ai bu du thé.",
										 "Je viens des Etats-Unis.",
										 "J’ai des Euros. ",

										};
			arrPopup = new String[] { "n", "y", "n", "y" };
			arrPopup_text = new String[] { "",
					"It’s the notion of “some” in English, but we don’t always use the word “some”.",
					"",
					"“des” usually applies to whole items, that you could count, but decided not to.",
					 };

		}

		// Tapping the picture replays the current step's audio.
		imageView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				playSound();

			}
		});

		button_next.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// With four steps, presses one to three move to the next step and hide the
				// controls; the fourth press makes counter 4 and leaves the lesson.
				counter = counter + 1;
				if (counter < arrEnglish.length) {
					layoutNextButton.setVisibility(View.GONE);
					stop.setVisibility(View.INVISIBLE);
					play.setVisibility(View.INVISIBLE);
					nextSlideShow();
				} else {
					// Both branches differ only in the slideno extra, "1" or an empty string,
					// which tells the next activity which set to use.
					if(slide.equalsIgnoreCase("1")) {
						Intent in = new Intent(Eng2French_Preposition.this,
								Eng2French_Preposition_Fill_Blank.class);
						in.putExtra("chaptorNo", chapter);
						in.putExtra("slideno", "1");
						startActivity(in);
						finish();
					} else {
						Intent in = new Intent(Eng2French_Preposition.this,
								Eng2French_Preposition_Fill_Blank.class);
						in.putExtra("chaptorNo", chapter);
						in.putExtra("slideno", "");
						startActivity(in);
						finish();
					}

				}
			}
		});

		showPopup_image.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				showPopup();

			}
		});

		nextSlideShow();

	}

	private void showPopup() {
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
		// Shows the note for the current step, so counter must already point at that step.
		alertDialogBuilder.setMessage(arrPopup_text[counter]);

		alertDialogBuilder.setPositiveButton(
				hmap_learnLang.get("Close"),
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						dialog.dismiss();
					}
				});

		AlertDialog dialog = alertDialogBuilder.create();
		dialog.show();

		// The dialog's buttons exist only after show(), so styling has to come after that call.
		Button pbutton = dialog.getButton(DialogInterface.BUTTON_POSITIVE);

		pbutton.setBackgroundColor(Color.parseColor("#01579b")); // Blue color
		pbutton.setTextSize(20);
		pbutton.setTextColor(Color.WHITE);
	}

	@Override
	protected void onPause() {
		super.onPause();
		UninstallSession.appFocusChange();
	}

	@Override
	protected void onDestroy() {
		// Frees any playing audio before the activity is torn down.
		playerReset();
		super.onDestroy();
	}

	private void nextSlideShow() {
		flowlayout_heading.setVisibility(View.GONE);
		recordtocompair.setVisibility(View.GONE);
		// Resets the picture size on each step to the stored dimensions.
		parms = new LinearLayout.LayoutParams(imageWidth, imageHeight);
		imageView.setLayoutParams(parms);

		textView_heading.setVisibility(View.VISIBLE);
		textView_heading.setText(Html.fromHtml(arrHeading[counter]));
		textView_hindi.setText(Html.fromHtml(arrHindi[counter]));
		textView_english.setText(Html.fromHtml(arrEnglish[counter]));

		// Media files are named after the arrImage entry, e.g. chapter "ps1" step 0 gives
		// /Lingosmio/EngToFrench/ps1/p.1.jpg. If the file is absent, decodeFile yields null and
		// the image view is left empty.
		bmp = BitmapFactory.decodeFile(Environment.getExternalStorageDirectory()
				+ "/Lingosmio/EngToFrench/" + chapter + "/" + arrImage[counter]
				+ ".jpg");
		imageView.setImageBitmap(bmp);

		layoutAnimation.startAnimation(ani);
		// For steps flagged "y" the note opens on arrival, and the icon lets the user reopen it.
		if (arrPopup[counter].equalsIgnoreCase("y")) {
			showPopup();
			showPopup_image.setVisibility(View.VISIBLE);
		} else
			showPopup_image.setVisibility(View.GONE);

		playSound();

		// >>>>>>>>>>>>>> SET Progress bar <<<<<<<<<<<<<<<<<<<<<<<
		UserInfoConstants.slideCountForChapterProgress++;
		if (UserInfoConstants.totalSlideForChapterProgress != 0) {
			chapter_progress.setProgress(100
					* UserInfoConstants.slideCountForChapterProgress
					/ UserInfoConstants.totalSlideForChapterProgress);
			textView_chapProgress_per.setText(""
					+ (100 * UserInfoConstants.slideCountForChapterProgress / UserInfoConstants.totalSlideForChapterProgress)
					+ "%");
		}

		// The Next button reappears only 2 seconds after each step starts, so steps cannot be
		// skipped faster than that.
		layoutAnimation.postDelayed(new Runnable() {

			@Override
			public void run() {
				layoutNextButton.setVisibility(View.VISIBLE);
			}
		}, 2000);
	}

	private void playSound() {
		// Releases the previous player first so that only one clip plays at a time.
		playerReset();
		try {
			// MediaPlayer.create returns null when the file cannot be opened. The following call
			// then throws, and the empty catch leaves the step silent.
			mediaPlayer = MediaPlayer.create(this, Uri
					.parse(Environment.getExternalStorageDirectory()
							+ "/Lingosmio/EngToFrench/" + chapter + "/"
							+ arrSound[counter] + ".mp3"));
			mediaPlayer.setVolume(100, 100);
			mediaPlayer.start();

		} catch (Exception e) {

		}
	}

	private void playerReset() {
		if (mediaPlayer != null) {
			mediaPlayer.release();
			mediaPlayer = null;
		}
	}

	@Override
	public void onBackPressed() {
		// Back does not close the lesson directly; it hands the choice to the exit confirmation
		// dialog.
		Exit_Confirmation_Dialog.showNetworkAlert(this);

	}

	private void getHeightWidth() {
		screenWidth = getResources().getDisplayMetrics().widthPixels;
		int heightContentView = getResources().getDisplayMetrics().widthPixels;
		// Width is 40% and height 25% of the display width, e.g. 720 px gives 288 by 180.
		imageWidth = screenWidth * 40 / 100;
		imageHeight = heightContentView * 25 / 100;
		parms = new LinearLayout.LayoutParams(imageWidth, imageHeight);

		// Sizes are saved only when both are positive, so a zero measurement is retried on the
		// next launch.
		if (imageWidth > 0 && imageHeight > 0) {
			editor.putInt("Image_width", imageWidth);
			editor.putInt("Image_height", imageHeight);
			editor.putInt("screen_width", screenWidth);
			editor.commit();
		}
	}
}
