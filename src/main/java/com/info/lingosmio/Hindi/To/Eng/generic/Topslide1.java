/*
 * Runs a Hindi-to-English lesson screen for one chapter, one slide at a time. onCreate reads the
 * chapter number and slide numbers from the starting intent. callDataBase loads every matching row
 * into datalist, and setDataInUI shows the first row. Each Continue tap goes through
 * contineuButtonClickEventWork, which shows the next model, replays its sound and bumps the
 * chapter progress shared through UserInfoConstants. Rows with popup text show an icon whose tag
 * holds the row's index for the popup dialog. When no rows remain, Continue closes the screen.
 */
package com.info.lingosmio.Hindi.To.Eng.generic;

import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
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
import com.info.lingosmio.constants.ImageUtils;
import com.info.lingosmio.constants.UserInfoConstants;
import com.info.lingosmio.helper.Exit_Confirmation_Dialog;
import com.info.lingosmio.helper.TextTranslationAccordingLangToLang;
import com.info.lingosmio.model.TopSlideModel;

import java.util.ArrayList;
import java.util.HashMap;

public class Topslide1 extends Activity {
	/**
	 * The row currently on screen; setDataInUI, playSong and the popup code all read it.
	 */
	TopSlideModel tempModel;
	String chaptorNo;
	Help help;
	Button contineu;
	Dialog dailog, dailogg;
	Bitmap bmp = null;
	ImageView imageview, imgV_popupIcon, dailogclose, dailogclosee;
	TextView dtextview;
	TextView english;
	TextView spanish;
	TextView txtV_heading;
	/**
	 * Always one past the index of tempModel, since each read from datalist is followed by an
	 * increment, so counter - 1 is the slide on screen.
	 */
	int counter = 0;
	ArrayList<TopSlideModel> datalist;
	ProgressBar chapter_progress;
	TextView textView_chapProgress_per;
	MediaPlayer mediaPlayer;
	/**
	 * Maps label keys such as "Chapter" and "Close" to text in the learner's language.
	 */
	HashMap<String, String> hmap_learnLang;

	// Basic Animation
	Animation ani, ani2;

	/**
	 * Must be supplied by the intent; onCreate logs each entry and callDataBase runs one query per
	 * entry, keeping the array order.
	 */
	String[] slideno;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.chapter_topslide_hinditoenglish);

		// get slide no from array

		chaptorNo = getIntent().getStringExtra("chaptorNo");

		slideno = getIntent().getStringArrayExtra("slideno");

		// assign the hashmap to the hmap variable
		hmap_learnLang = new TextTranslationAccordingLangToLang()
				.getText(UserInfoConstants.str_learnLang);

		ActionBar mActionBar = getActionBar();
		mActionBar.setDisplayShowTitleEnabled(true);

		// Leading spaces pad the title, which reads as the translated word for Chapter followed by
		// the chapter number.
		mActionBar.setTitle("           "
				+ hmap_learnLang.get("Chapter")
				+ " "
				+ chaptorNo);

		for (String data : slideno) {
			Log.d("slideno ", getClass().getName() + " " + data);
		}

		help = new Help(this);
		datalist = new ArrayList<TopSlideModel>();
		imageview = (ImageView) findViewById(R.id.imageView1);
		imgV_popupIcon = (ImageView) findViewById(R.id.imageView2_popup);
		english = (TextView) findViewById(R.id.textView1);
		spanish = (TextView) findViewById(R.id.textView2);
		txtV_heading = (TextView) findViewById(R.id.textView_heading);

		contineu = (Button) findViewById(R.id.btncontine);
		// Stays hidden until a runnable posted on english shows it after 2000 ms.
		contineu.setVisibility(View.INVISIBLE);

		// Customised dialog
		dailogg = new Dialog(this);
		dailogg.setContentView(R.layout.custdialog);
		dailogclosee = (ImageView) dailogg.findViewById(R.id.imgclose);
		dtextview = (TextView) dailogg.findViewById(R.id.dtextView);

		chapter_progress = (ProgressBar) findViewById(R.id.chapter_progress_bar);
		textView_chapProgress_per = (TextView) findViewById(R.id.progress_percent);

		// With no row the screen closes; otherwise the first model is read at index 0 right away.
		datalist = callDataBase(datalist);
		if (datalist.isEmpty()) {
			finish();
			return;
		}
		tempModel = datalist.get(counter);
		// The counter now reads 1, so the first Continue tap loads index 1 and the first popup tag
		// is 0.
		counter++;
		setDataInUI();

		loadAnimation();

		// creating delay in continue button
		english.postDelayed(new Runnable() {
			public void run() {
				contineu.setVisibility(View.VISIBLE);
			}
		}, 2000);

		// Starts the first slide's sound; tapping the image calls this again to replay it.
		playSong();

		contineu.setOnClickListener(new View.OnClickListener() { // on Continue
																	// button

					public void onClick(View arg0) {

						// The button stays hidden until the delayed runnable in
						// contineuButtonClickEventWork shows it again.
						contineu.setVisibility(View.INVISIBLE);

						contineuButtonClickEventWork();

					} // on Continue button end
				});
		imageview.setOnClickListener(new View.OnClickListener() {

			public void onClick(View arg0) {
				playSong();
			}
		});

	}

	/**
	 * Assigns the given list to the field, then appends rows slide by slide, each slide's rows
	 * ordered by id. On any exception it closes the cursor and database, finishes the activity and
	 * returns only the rows read so far. It returns the same list instance it was given.
	 */
	private ArrayList<TopSlideModel> callDataBase(
			ArrayList<TopSlideModel> datalist) {

		this.datalist = datalist;
		SQLiteDatabase db = help.getWritableDatabase();

		for (int i = 0; i < slideno.length; i++) {
			Cursor cur = null;

			try {
				// The same slide number is bound twice, once cast to NUMERIC, so a row matches
				// whether slide_no is stored as a number or as text; "3" finds either 3 or '3'.
				cur = db.rawQuery(
						"select slide_no,hin_text,eng_text,ispopup,popup_text,image_name,sound_name,sound_time,heading,id from top_sliding_hin2eng where slide_no in (CAST(? AS NUMERIC),?)  and chapter_no=? order by id ",
						new String[] { slideno[i], slideno[i], chaptorNo });

				if (cur != null && cur.getCount() > 0) {
					cur.moveToFirst();
					while (!cur.isAfterLast()) {
						TopSlideModel model = new TopSlideModel();
						model.slide_no = cur.getString(cur
								.getColumnIndex("slide_no"));
						model.spn_text = cur.getString(cur
								.getColumnIndex("hin_text"));
						model.eng_text = cur.getString(cur
								.getColumnIndex("eng_text"));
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
						// Literal backslash-n and backslash-r sequences and the br tag spellings
						// become real line breaks, so an escaped "Hello\nWorld" in the table shows
						// on two lines. Only heading and the Hindi text get this, not eng_text.
						if ((model.heading != null && !""
								.equalsIgnoreCase(model.heading))) {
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
						if ((model.spn_text != null && !""
								.equalsIgnoreCase(model.spn_text))) {
							model.spn_text = model.spn_text.replace("\\n",
									System.getProperty("line.separator"));
							model.spn_text = model.spn_text.replace("\\r",
									System.getProperty("line.separator"));
							model.spn_text = model.spn_text.replace("<\\br>",
									System.getProperty("line.separator"));
							model.spn_text = model.spn_text.replace("</br>",
									System.getProperty("line.separator"));
							model.spn_text = model.spn_text.replace("<br/>",
									System.getProperty("line.separator"));
							model.spn_text = model.spn_text.replace("<br>",
									System.getProperty("line.separator"));

						}

						datalist.add(model);
						cur.moveToNext();
					}
				}
				// Each slide's cursor is closed before the next query opens one.
				cur.close();

			} catch (Exception e) {
				e.printStackTrace();
				if (cur != null) {
					cur.close();
				}
				db.close();
				finish();
				return datalist;
			}

		}
		db.close();

		return datalist;
	}

	/**
	 * Starts the trance animation on the image and both text views for the first slide.
	 */
	private void loadAnimation() {
		ani = AnimationUtils.loadAnimation(getApplicationContext(),
				R.anim.trance);
		ani2 = AnimationUtils.loadAnimation(getApplicationContext(),
				R.anim.fedinn);

		imageview.startAnimation(ani);
		english.startAnimation(ani);
		spanish.startAnimation(ani);
	}

	/**
	 * Draws tempModel; only onCreate calls it, and contineuButtonClickEventWork repeats the same
	 * steps for later slides. The bitmap is read from external storage under the chapter folder as
	 * image_name plus ".jpg", and the view keeps its old image when decoding gives null.
	 */
	private void setDataInUI() {
		// size of image
		LinearLayout.LayoutParams parms = new LinearLayout.LayoutParams(
				ImageUtils.ImageWidth, ImageUtils.ImageHeight);
		imageview.setLayoutParams(parms);
		bmp = BitmapFactory
				.decodeFile(Environment.getExternalStorageDirectory()
						+ "/Lingosmio/PorToEng/" + chaptorNo + "/"
						+ tempModel.image_name + ".jpg");
		if ((tempModel.image_name != null && !""
				.equalsIgnoreCase(tempModel.image_name))) {
			imageview.setVisibility(View.VISIBLE);

		} else {
			imageview.setVisibility(View.GONE);
		}
		// A popup row shows the icon, and clickEvent opens its dialog right away.
		if ((tempModel.ispopup != null && !tempModel.ispopup
				.equalsIgnoreCase(""))) {
			imgV_popupIcon.setVisibility(View.VISIBLE);
			imgV_popupIcon.setTag(counter - 1); // index of the popup text
			clickEvent(imgV_popupIcon);
		}

		if (bmp != null) {
			imageview.setImageBitmap(bmp);
		}

		txtV_heading.setText(tempModel.heading);
		english.setText(tempModel.eng_text);
		spanish.setText(tempModel.spn_text);

		// A static counter shared across slide screens, so progress runs over the whole chapter.
		// The integer percentage for 3 of 8 slides is 3 * 100 / 8 = 37. The zero check prevents
		// division by zero.
		UserInfoConstants.slideCountForChapterProgress++;

		if (UserInfoConstants.totalSlideForChapterProgress != 0) {

			chapter_progress
					.setProgress((UserInfoConstants.slideCountForChapterProgress * 100 / UserInfoConstants.totalSlideForChapterProgress));

			textView_chapProgress_per
					.setText((UserInfoConstants.slideCountForChapterProgress * 100 / UserInfoConstants.totalSlideForChapterProgress)
							+ "%");
		}
	}

	/**
	 * Releases any earlier player first, so only one sound plays at a time. MediaPlayer.create
	 * returns null when the file can't be loaded, and then the slide stays silent.
	 */
	private void playSong() {
		if (mediaPlayer != null) {
			mediaPlayer.release();
			mediaPlayer = null;
		}

		if (tempModel.sound_name != null && tempModel.sound_name != "") {

			mediaPlayer = MediaPlayer.create(this, Uri.parse(Environment
					.getExternalStorageDirectory()
					+ "/Lingosmio/PorToEng/"
					+ chaptorNo + "/" + tempModel.sound_name.trim() + ".mp3"));

			if (mediaPlayer != null) {
				mediaPlayer.setVolume(100, 100);

				mediaPlayer.start();
			}
		}

	}

	/**
	 * Shows the next slide, or finishes the activity once counter has reached datalist.size(). The
	 * popup icon is hidden first and shown again only if the new row has popup text.
	 */
	private void contineuButtonClickEventWork() {
		bmp = null;
		imgV_popupIcon.setVisibility(View.GONE);

		if (counter < datalist.size()) {
			tempModel = datalist.get(counter);
			counter++;

			// Cancels any running view-property animation on the image before the new slide is
			// drawn.
			imageview.animate().cancel();

			playSong();
			LinearLayout.LayoutParams parms = new LinearLayout.LayoutParams(
					ImageUtils.ImageWidth, ImageUtils.ImageHeight);
			imageview.setLayoutParams(parms);
			bmp = BitmapFactory.decodeFile(Environment
					.getExternalStorageDirectory()
					+ "/Lingosmio/PorToEng/"
					+ chaptorNo
					+ "/"
					+ tempModel.image_name + ".jpg");
			if ((tempModel.image_name != null && !""
					.equalsIgnoreCase(tempModel.image_name))) {
				imageview.setVisibility(View.VISIBLE);

			} else {
				imageview.setVisibility(View.GONE);
			}
			// Only a decoded bitmap is shown and animated; a slide whose file is missing keeps the
			// visibility chosen just above.
			if (bmp != null) {
				imageview.setImageBitmap(bmp);
				imageview.setVisibility(View.VISIBLE);
				imageview.startAnimation(ani);

			}
			english.startAnimation(ani);
			spanish.startAnimation(ani);

			txtV_heading.setText(tempModel.heading);
			english.setText(tempModel.eng_text);
			spanish.setText(tempModel.spn_text);
			UserInfoConstants.slideCountForChapterProgress++;
			if (UserInfoConstants.totalSlideForChapterProgress != 0) {

				chapter_progress
						.setProgress((UserInfoConstants.slideCountForChapterProgress * 100 / UserInfoConstants.totalSlideForChapterProgress));

				textView_chapProgress_per
						.setText((UserInfoConstants.slideCountForChapterProgress * 100 / UserInfoConstants.totalSlideForChapterProgress)
								+ "%");
			}

			english.postDelayed(new Runnable() {
				public void run() {
					contineu.setVisibility(View.VISIBLE);
				}
			}, ((mediaPlayer == null) ? 1000 : mediaPlayer.getDuration()) + 1000);

			if ((tempModel.ispopup != null && !tempModel.ispopup
					.equalsIgnoreCase(""))) {
				// Looks the icon view up again before tagging it with the new slide's index.
				imgV_popupIcon = (ImageView) findViewById(R.id.imageView2_popup);
				imgV_popupIcon.setVisibility(View.VISIBLE);
				imgV_popupIcon.setTag(counter - 1); // index of the popup text
				clickEvent(imgV_popupIcon);
			}
		} else {
			// Past the last row, Continue closes the screen.
			finish();

		}
		
	}

	/**
	 * Releases the player so its sound doesn't keep playing after the screen is gone.
	 */
	@Override
	protected void onDestroy() {
		if (mediaPlayer != null) {
			mediaPlayer.release();
			mediaPlayer = null;
		}
		super.onDestroy();
	}

	@Override
	public void onBackPressed() {
		// The superclass method is not called, so Back only opens the exit confirmation and does
		// not close the screen by itself.
		Exit_Confirmation_Dialog.showNetworkAlert(this);
		return;
	}

	/**
	 * Reads the row index from the icon's tag and builds a dialog with a Close button labelled in
	 * the learner's language. It shows the dialog at once, then sets the icon to show it again on
	 * each tap. The listener reads the tag when tapped, so it follows the slide on screen.
	 */
	private void clickEvent(ImageView image1) {

		// on popup image click button start

		int i = (Integer) image1.getTag();

		final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
				Topslide1.this);

		alertDialogBuilder.setMessage(datalist.get(i).popup_text);

		alertDialogBuilder.setPositiveButton(
				hmap_learnLang.get("Close"),
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						dialog.dismiss();

					}
				});
		showPopup(alertDialogBuilder, i);

		image1.setOnClickListener(new View.OnClickListener() { // on popup image
																// when get
																// touched
					public void onClick(View v) {

						int i = (Integer) v.getTag();
						showPopup(alertDialogBuilder, i);
						// on popup image click button end

					}
				});

	}

	/**
	 * Resets the builder's message from datalist[i] and creates a new dialog on every call, so
	 * reopening shows that slide's popup text.
	 */
	private void showPopup(
			AlertDialog.Builder alertDialogBuilder, int i) {
		AlertDialog alertDialog;
		alertDialogBuilder.setMessage(datalist.get(i).popup_text);
		alertDialog = alertDialogBuilder.create();
		alertDialog.show();

		// Dialog buttons exist only after show(), which is why the styling comes after it.
		Button pbutton = alertDialog.getButton(DialogInterface.BUTTON_POSITIVE);
		pbutton.setBackgroundColor(Color.parseColor("#01579b"));

		pbutton.setTextSize(20);
		pbutton.setTextColor(Color.WHITE);
	}
}
