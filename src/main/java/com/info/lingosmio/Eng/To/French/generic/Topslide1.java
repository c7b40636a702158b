/*
 * Shows one chapter's sliding cards, each pairing two texts with an optional image, sound and
 * popup note, and moves forward one card per tap on the continue button. onCreate loads every row
 * for the slide numbers passed in the intent into datalist, then shows the first card with
 * setDataInUI and playSong. Each continue tap runs contineuButtonClickEventWork, which shows
 * datalist[counter] and then increments counter; the activity finishes once the list is used up.
 * Each shown card also increments the shared chapter progress counter in UserInfoConstants.
 */
package com.info.lingosmio.Eng.To.French.generic;

import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.info.lingosmio.Help;
import com.info.lingosmio.R;
import com.info.lingosmio.constants.UserInfoConstants;
import com.info.lingosmio.helper.Exit_Confirmation_Dialog;
import com.info.lingosmio.helper.TextTranslationAccordingLangToLang;
import com.info.lingosmio.model.TopSlideModel;

import java.util.ArrayList;
import java.util.HashMap;

public class Topslide1 extends Activity {
	private ProgressBar chapter_progress;
	private TextView textView_chapProgress_per;
	private TextView txtV_heading;
	private LinearLayout lLayout;
	private TopSlideModel tempModel;
	private ImageView imageview, imgV_popupIcon;
	private ArrayList<TopSlideModel> datalist;
	private Animation ani;
	private TextView english, spanish;
	private Button contineu;
	private String chaptorNo;
	private Help help;
	/**
	 * Index of the next card to show; it is 1 once onCreate has shown card 0, so the current card
	 * is always at counter - 1.
	 */
	private int counter = 0;
	private Bitmap bmp = null;
	/**
	 * Slide numbers from the intent; their order sets the order of the cards, and they must be
	 * present because onCreate loops over them.
	 */
	private String[] slideno;
	private MediaPlayer mediaPlayer;
	private int imageWidth, imageHeight, screenWidth;
	private LinearLayout.LayoutParams parms;
	private android.content.SharedPreferences.Editor editor;
	private Paint mPaint;
	/**
	 * Translated UI labels for the learner's language, looked up by keys such as "Chapter" and
	 * "Close".
	 */
	private HashMap<String, String> hmap_learnLang;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.chapter_topslide);

		// get values from shared-prefrences
		SharedPreferences mySharedPrefences = getSharedPreferences(
				"MySharedPrefrences", Context.MODE_PRIVATE);
		editor = mySharedPrefences.edit();

		// A stored width of 0 means no size has been saved yet, so measure the display once and
		// persist the result for later launches.
		if (mySharedPrefences.getInt("Image_width", 0) == 0) {
			getHeightWidth();
		}
		// Read back from preferences; the defaults are used only when getHeightWidth skipped
		// saving because a computed size was not positive.
		imageWidth = mySharedPrefences.getInt("Image_width", 288);
		imageHeight = mySharedPrefences.getInt("Image_height", 296);
		screenWidth = mySharedPrefences.getInt("screen_width", 480);
		// // get chapter no
		chaptorNo = getIntent().getStringExtra("chaptorNo");
		slideno = getIntent().getStringArrayExtra("slideno");
		hmap_learnLang = new TextTranslationAccordingLangToLang()
				.getText(UserInfoConstants.str_learnLang);
		// set title bar setting
		ActionBar mActionBar = getActionBar();
		mActionBar.setDisplayShowTitleEnabled(true);
		mActionBar.setTitle("           " + hmap_learnLang.get("Chapter") + " "
				+ UserInfoConstants.origionalChapterName);

		for (String string : slideno) {
			Log.d("slideno ", getClass().getName() + " " + string);
		}

		TextView tvv = (TextView) findViewById(R.id.textView4);
		lLayout = (LinearLayout) findViewById(R.id.linearLayout);
		help = new Help(this);
		datalist = new ArrayList<TopSlideModel>();
		imageview = (ImageView) findViewById(R.id.imageView1);
		imgV_popupIcon = (ImageView) findViewById(R.id.imageView2_popup);
		english = (TextView) findViewById(R.id.textView1);
		spanish = (TextView) findViewById(R.id.textView2);
		txtV_heading = (TextView) findViewById(R.id.textView_heading);
		contineu = (Button) findViewById(R.id.btncontine);
		chapter_progress = (ProgressBar) findViewById(R.id.chapter_progress_bar);
		textView_chapProgress_per = (TextView) findViewById(R.id.progress_percent);

		tvv.setVisibility(View.GONE);
		contineu.setVisibility(View.INVISIBLE);

		// The first card must exist: an empty list makes datalist.get(0) throw
		// IndexOutOfBoundsException.
		datalist = callDataBase(datalist);
		tempModel = datalist.get(counter);
		counter++;

		mPaint = new Paint();
		mPaint.setAntiAlias(true);
		mPaint.setStrokeCap(Paint.Cap.ROUND);
		mPaint.setTextSize(english.getTextSize());

		mPaint.setTypeface(Typeface.create(english.getTypeface(), Typeface.BOLD));

		setDataInUI();
		loadAnimation();

		// In onCreate the continue button appears after a fixed 2 seconds, whatever the sound's
		// length.
		english.postDelayed(new Runnable() {

			@Override
			public void run() {
				contineu.setVisibility(View.VISIBLE);

			}
		}, 2000);

		playSong();

		contineu.setBackgroundResource(R.drawable.yellowboxarrow);
		contineu.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				contineu.setVisibility(View.INVISIBLE);
				contineuButtonClickEventWork();

			}
		});
		imageview.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				playSong();
			}

		});
	}

	/**
	 * Runs one query per slide number and appends rows in that order, so several rows for one
	 * number come out as consecutive cards. On an exception it closes the cursor and database and
	 * calls finish().
	 */
	private ArrayList<TopSlideModel> callDataBase(
			ArrayList<TopSlideModel> datalist2) {
		datalist = datalist2;
		SQLiteDatabase db = help.getWritableDatabase();
		for (int i = 0; i < slideno.length; i++) {
			Cursor cur = null;
			try {

				// The IN list compares slide_no both as a number and as the raw string, so a row
				// matches whether the column holds 3 or "3".
				cur = db.rawQuery("select slide_no,eng_text,french_text,"
						+ "ispopup,popup_text,image_name,sound_name,sound_time,"
						+ "heading from top_sliding_eng2french where "
						+ "slide_no in(CAST(? AS NUMERIC),?) and chapter_no=?",
						new String[] { slideno[i], slideno[i], chaptorNo });
				if (cur != null && cur.getCount() > 0) {
					cur.moveToFirst();
					while (cur.isAfterLast() == false) {
						TopSlideModel model = new TopSlideModel();
						model.slide_no = cur.getString(cur
								.getColumnIndex("slide_no"));
						// Column mapping as coded: spn_text gets the eng_text column and eng_text
						// gets the french_text column; the views below rely on this.
						model.spn_text = cur.getString(cur
								.getColumnIndex("eng_text"));
						model.eng_text = cur.getString(cur
								.getColumnIndex("french_text"));
						model.ispopup = cur.getString(cur
								.getColumnIndex("ispopup"));
						model.popup_text = cur.getString(cur
								.getColumnIndex("popup_text"));
						model.image_name = cur.getString(cur
								.getColumnIndex("image_name"));
						model.sound_name = cur.getString(cur
								.getColumnIndex("sound_name"));
						model.heading = cur.getString(cur
								.getColumnIndex("heading"));

						if (model.heading != null
								&& !"".equalsIgnoreCase(model.heading)) {

							// Turns literal backslash-n and backslash-r pairs and the listed br
							// tag spellings into real line breaks, so a stored "Day<br>One" shows
							// on two lines.
							model.heading = model.heading.replace("\\n",
									System.getProperty("line.separator"));
							model.heading = model.heading.replace("\\r",
									System.getProperty("line.separator"));
							model.heading = model.heading.replace("<\\br>",
									System.getProperty("line.separator"));
							model.heading = model.heading.replace("</br>",
									System.getProperty("line.separator"));
							model.heading = model.heading.replace("<br/>",
									System.getProperty("line.separator"));
							model.heading = model.heading.replace("<br>",
									System.getProperty("line.separator"));

						}

						if (model.spn_text != null
								&& !"".equalsIgnoreCase(model.spn_text)) {
							model.spn_text = model.spn_text.replace("\\n",
									System.getProperty("line.separator"));
						}
						if (model.eng_text != null
								&& !"".equalsIgnoreCase(model.eng_text)) {
							model.eng_text = model.eng_text.replace("\\n",
									System.getProperty("line.separator"));
						}
						datalist.add(model);
						cur.moveToNext();
					}

				}
				cur.close();
			} catch (Exception e) {
				e.printStackTrace();
				if (cur != null) {
					cur.close();
				}
				db.close();
				finish();
			}
		}
		db.close();
		return datalist;
	}

	private void loadAnimation() {
		// load animations
		ani = AnimationUtils.loadAnimation(getApplicationContext(),
				R.anim.trance);
		imageview.startAnimation(ani);
		english.startAnimation(ani);
		spanish.startAnimation(ani);
	}

	/**
	 * Shows the current card (tempModel) for the first time; contineuButtonClickEventWork repeats
	 * the same steps for later cards.
	 */
	private void setDataInUI() {
		imageview.setVisibility(View.VISIBLE);
		parms = new LinearLayout.LayoutParams(imageWidth, imageHeight);
		imageview.setLayoutParams(parms);
		bmp = BitmapFactory.decodeFile(Environment
				.getExternalStorageDirectory()
				+ "/Lingosmio/EngToFrench/" + chaptorNo + "/"
				+ tempModel.image_name + ".jpg");
		// The bitmap is decoded before this check, and decodeFile returns null when the file is
		// missing, so bmp stays null for image-less cards.
		if (tempModel.image_name == null
				|| "".equalsIgnoreCase(tempModel.image_name)) {
			imageview.setVisibility(View.GONE);

		}

		if (tempModel.ispopup != null
				&& !tempModel.ispopup.equalsIgnoreCase("")) {
			// The popup icon sits beside the text unless the bold text plus a small margin is
			// wider than the screen; e.g. a 520px string on a 480px screen stacks them vertically.
			if (getWidthOfString(tempModel.eng_text + "xyz") > screenWidth) {
				lLayout.setOrientation(LinearLayout.VERTICAL);
			} else {
				lLayout.setOrientation(LinearLayout.HORIZONTAL);
			}
			imgV_popupIcon.setVisibility(View.VISIBLE);
			// The tag stores the datalist index of this card so the popup shows this card's
			// popup_text.
			imgV_popupIcon.setTag(counter - 1);
			clickEvent(imgV_popupIcon);
		}
		if (bmp != null)
			imageview.setImageBitmap(bmp);

		// A heading-only card (heading set, no bitmap, both texts empty) puts the heading in the
		// spanish view, clears the heading view and hides the image.
		if (tempModel.heading != null && !tempModel.heading.isEmpty()
				&& bmp == null
				&& (tempModel.eng_text == null || tempModel.eng_text.isEmpty())
				&& (tempModel.spn_text == null || tempModel.spn_text.isEmpty())) {
			spanish.setText(tempModel.heading);
			english.setText(tempModel.eng_text);
			txtV_heading.setText("");
			imageview.setVisibility(View.GONE);
		} else {
			txtV_heading.setText(tempModel.heading);
			english.setText(tempModel.eng_text);
			spanish.setText(tempModel.spn_text);
		}
		// A static counter shared with other screens of the chapter; the percent uses integer
		// division, e.g. 3 of 8 slides gives 300 / 8 = 37%.
		UserInfoConstants.slideCountForChapterProgress++;
		if (UserInfoConstants.totalSlideForChapterProgress != 0) {
			chapter_progress
					.setProgress((UserInfoConstants.slideCountForChapterProgress
							* 100 / UserInfoConstants.totalSlideForChapterProgress));
			textView_chapProgress_per
					.setText(((UserInfoConstants.slideCountForChapterProgress * 100 / UserInfoConstants.totalSlideForChapterProgress) + "%"));
		}
	}

	/**
	 * Releases any earlier player first so repeated taps on the image never leave two sounds
	 * playing.
	 */
	private void playSong() {
		if (mediaPlayer != null) {
			mediaPlayer.release();
			mediaPlayer = null;
		}
		if (tempModel.sound_name != null && tempModel.sound_name != "") {
			// The sound file path is built from the chapter folder and the trimmed sound name plus
			// ".mp3" on external storage.
			mediaPlayer = MediaPlayer
					.create(Topslide1.this, Uri
							.parse(Environment.getExternalStorageDirectory()
						+ "/Lingosmio/EngToFrench/"
							+ chaptorNo
							+ "/" + tempModel.sound_name.trim() + ".mp3"));

			// MediaPlayer.create returns null when the file cannot be opened, in which case the
			// card stays silent.
			if (mediaPlayer != null) {
				mediaPlayer.setVolume(100, 100);
				mediaPlayer.start();
			}
		}
	}

	/**
	 * Moves to the next card or finishes the activity when none is left. The continue button
	 * returns after the sound's duration plus 1000 ms (a 2500 ms clip waits 3500 ms), or 2000 ms
	 * with no sound, so it is measured after playSong.
	 */
	private void contineuButtonClickEventWork() {
		bmp = null;
		if (counter < datalist.size()) {
			imageview.setVisibility(View.INVISIBLE);
			imgV_popupIcon.setVisibility(View.GONE);
			tempModel = datalist.get(counter);
			counter++;
			// The previous card's image is hidden and its animation cancelled before the new
			// bitmap is decoded, so an old picture never flashes under new text.
			imageview.setVisibility(View.INVISIBLE);
			imageview.animate().cancel();

			playSong();

			parms = new LinearLayout.LayoutParams(imageWidth, imageHeight);
			imageview.setLayoutParams(parms);
			bmp = BitmapFactory.decodeFile(Environment
					.getExternalStorageDirectory()
					+ "/Lingosmio/EngToFrench/"
					+ chaptorNo
					+ "/"
					+ tempModel.image_name + ".jpg");
			if (tempModel.image_name == null
					|| "".equalsIgnoreCase(tempModel.image_name)) {
				imageview.setVisibility(View.INVISIBLE);
			}

			english.startAnimation(ani);
			spanish.startAnimation(ani);

			if (tempModel.heading != null && !tempModel.heading.isEmpty()
					&& bmp == null
					&& (tempModel.eng_text == null || tempModel.eng_text
							.isEmpty())
					&& (tempModel.spn_text == null || tempModel.spn_text
							.isEmpty())) {
				spanish.setText(tempModel.heading);
				english.setText(tempModel.eng_text);
				txtV_heading.setText("");
				imageview.setVisibility(View.GONE);
			} else {

				txtV_heading.setText(tempModel.heading);
				english.setText(tempModel.eng_text);
				spanish.setText(tempModel.spn_text);
			}
			UserInfoConstants.slideCountForChapterProgress++;
			if (UserInfoConstants.totalSlideForChapterProgress != 0) {
				chapter_progress
						.setProgress((UserInfoConstants.slideCountForChapterProgress
								* 100 / UserInfoConstants.totalSlideForChapterProgress));
				textView_chapProgress_per
						.setText(((UserInfoConstants.slideCountForChapterProgress * 100 / UserInfoConstants.totalSlideForChapterProgress) + "%"));
			}
			// When no bitmap was decoded the drawable is cleared, otherwise the last card's image
			// would stay set on the hidden view.
			if (bmp != null) {
				imageview.setImageBitmap(bmp);
				imageview.setVisibility(View.VISIBLE);
				imageview.startAnimation(ani);

			} else {
				imageview.setImageDrawable(null);
			}

			// show the continue button once the sound has finished playing
			english.postDelayed(new Runnable() {
				@Override
				public void run() {
					contineu.setVisibility(View.VISIBLE);

				}
			}, ((mediaPlayer == null) ? 1000 : mediaPlayer.getDuration()) + 1000);
			if (tempModel.ispopup != null
					&& !tempModel.ispopup.equalsIgnoreCase("")) {
				if (getWidthOfString(tempModel.eng_text + "xyz") > screenWidth) {
					lLayout.setOrientation(LinearLayout.VERTICAL);
				} else {
					lLayout.setOrientation(LinearLayout.HORIZONTAL);

				}
				imgV_popupIcon = (ImageView) findViewById(R.id.imageView2_popup);
				imgV_popupIcon.setVisibility(View.VISIBLE);
				imgV_popupIcon.setTag(counter - 1);
				clickEvent(imgV_popupIcon);
			}
		} else {
			// Reached when counter equals datalist.size(), i.e. the last card has been shown.
			finish();

		}
	}

	@Override
	protected void onDestroy() {
		// Frees the player so the sound does not keep playing after the activity is gone.
		if (mediaPlayer != null) {
			mediaPlayer.release();
			mediaPlayer = null;
		}
		super.onDestroy();
	}

	@Override
	public void onBackPressed() {
		// Back is replaced by the exit confirmation dialog instead of closing the screen directly.
		Exit_Confirmation_Dialog.showNetworkAlert(this);
		return;
	}

	private void clickEvent(ImageView image1) {
		// The tag was set to counter - 1 just before this call; the popup opens at once and again
		// on each tap of the icon.
		final int i = (Integer) image1.getTag();

		final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
				this);
		alertDialogBuilder.setMessage(datalist.get(i).popup_text);
		alertDialogBuilder.setPositiveButton(hmap_learnLang.get("Close"),
				new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int id) {
						// if this button is clicked, just close
						// the dialog box and do nothing
				dialog.dismiss();
			}
		});

		showPopup(alertDialogBuilder, i);

		// Each tap reads the tag again, so the listener follows whatever index the icon holds when
		// tapped.
		image1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				int i = (Integer) v.getTag();
				showPopup(alertDialogBuilder, i);
			}
		});

	}

	private void showPopup(AlertDialog.Builder alertDialogBuilder, final int i) {
		// The message is reset on every call because one builder is reused across taps.
		alertDialogBuilder.setMessage(datalist.get(i).popup_text);
		AlertDialog alert11 = alertDialogBuilder.create();
		alert11.show();

		// getButton returns the button only after show(), so the styling must come after the
		// dialog is shown.
		Button pbutton = alert11.getButton(DialogInterface.BUTTON_POSITIVE);
		pbutton.setBackgroundColor(Color.parseColor("#01579b"));
		pbutton.setTextSize(20);
		pbutton.setTextColor(Color.WHITE);

	}

	/**
	 * Width in pixels using mPaint, which has the english view's text size in bold, so the measure
	 * matches the shown text.
	 */
	private int getWidthOfString(String string) {
		return (int) mPaint.measureText(string, 0, string.length());
	}

	/**
	 * Sizes the image from the display width and saves it; e.g. a 480px wide display gives
	 * imageWidth 480 * 40 / 100 = 192 and imageHeight 480 * 25 / 100 = 120.
	 */
	private void getHeightWidth() {
		screenWidth = getResources().getDisplayMetrics().widthPixels;
		int heightContentView = getResources().getDisplayMetrics().widthPixels;

		imageWidth = (screenWidth) * 40 / 100;
		imageHeight = (heightContentView) * 25 / 100;
		parms = new LinearLayout.LayoutParams(imageWidth, imageHeight);
		// Values are committed only when both sizes are positive, so a zero measurement is not
		// saved and the check in onCreate runs again next launch.
		if (imageWidth > 0 && imageHeight > 0) {
			// put data into shared perfrenses
			editor.putInt("Image_width", imageWidth);
			editor.putInt("Image_height", imageHeight);
			editor.putInt("screen_width", screenWidth);
			editor.commit();
		}

	}
}
