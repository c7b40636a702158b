/*
 * Shows a chapter's slides one at a time and walks through them with a continue button. It reads
 * the rows for each requested slide number from a SQLite table into datalist, in the order of the
 * slide numbers and then by id. Each slide sets a heading, two texts and an image from external
 * storage, and plays an mp3 from the same folder. The continue button appears after a delay. Each
 * slide shown also raises a progress counter shared through UserInfoConstants. counter always
 * points at the next row, so counter - 1 is the slide on screen, and popup icons are tagged with
 * that index.
 */
package com.info.lingosmio.ThaiToEng.generic;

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

public class Topslide1 extends Activity
{
	Animation ani, ani2;
	String[] slideno;
	TextView english, spanish, dtextview, textView_chapProgress_per;
	Button contineu;
	ImageView imageview, imgV_popupIcon, dailogclose, dailogclosee;
	TopSlideModel tempModel;
	HashMap<String, String> hmap_learnLang;
	/**
	 * Index of the next row in datalist to show; it starts at 0 and is advanced right after each
	 * row is taken as tempModel.
	 */
	int counter = 0;
	MediaPlayer mediaPlayer;
	ArrayList<TopSlideModel> datalist;
	String chaptorNo;
	TextView txtV_heading;
	Dialog dailog, dailogg;
	/**
	 * Bitmap decoded for the current slide, or null when no file could be decoded at the built
	 * path.
	 */
	Bitmap bmp = null;
	Help help;
	ProgressBar chapter_progress;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.chapter_topslide_hinditoenglish);
		// Both extras must be present: slideno is iterated right away, and chaptorNo is used in
		// the query and in every media path.
		chaptorNo = getIntent().getStringExtra("chaptorNo");
		slideno = getIntent().getStringArrayExtra("slideno");

		hmap_learnLang = new TextTranslationAccordingLangToLang()
				.getText(UserInfoConstants.str_learnLang);
		
		ActionBar mActionBar = getActionBar();
		mActionBar.setDisplayShowTitleEnabled(true);
		mActionBar.setTitle("           " + hmap_learnLang.get("Chapter") + " " + chaptorNo);
		
		for (String s : slideno) {
			Log.d("slideno ", getClass().getName() + " " + s);
		}
		help = new Help(Topslide1.this);
		datalist = new ArrayList<TopSlideModel>();

		imageview = (ImageView) findViewById(R.id.imageView1);
		imgV_popupIcon = (ImageView) findViewById(R.id.imageView2_popup);
		english = (TextView) findViewById(R.id.textView1);
		spanish = (TextView) findViewById(R.id.textView2);
		txtV_heading = (TextView) findViewById(R.id.textView_heading);
		contineu = (Button) findViewById(R.id.btncontine);
		contineu.setVisibility(View.INVISIBLE);

		dailogg = new Dialog(Topslide1.this);
		dailogg.setContentView(R.layout.custdialog);
		dailogclosee = (ImageView) dailogg.findViewById(R.id.imgclose);

		dtextview = (TextView) dailogg.findViewById(R.id.dtextView);

		chapter_progress = (ProgressBar) findViewById(R.id.chapter_progress_bar);
		textView_chapProgress_per = (TextView) findViewById(R.id.progress_percent);

		// At least one row must come back, because index 0 is read straight away to fill the first
		// slide.
		datalist = callDataBase(datalist);
		tempModel = datalist.get(counter);
		counter++;

		setDataInUI();
		loadAnimation();

		// The first slide always shows the continue button after a fixed 2000 ms, whatever the
		// sound's length.
		english.postDelayed(new Runnable() {

			@Override
			public void run() {
				contineu.setVisibility(View.VISIBLE);
			}
		}, 2000);

		playSong();

		contineu.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				contineu.setVisibility(View.INVISIBLE);

				contineuButtonClickEventWork();

			}
		});

		// Tapping the image replays the current slide's sound from the start, since playSong
		// releases any earlier player first.
		imageview.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				playSong();

			}
		});

	}

	private ArrayList<TopSlideModel> callDataBase(
			ArrayList<TopSlideModel> datalist) {
		// The field is pointed at the passed list, so rows added below land in the same list the
		// field refers to.
		this.datalist = datalist;
		SQLiteDatabase db = help.getWritableDatabase();
		// Runs one query per slide number, so rows are grouped in the order of slideno and sorted
		// by id within each group.
		for (int j = 0; j < slideno.length; j++) {
			Cursor cur = null;
			try {
				// slide_no is matched both as a number and as text
				cur = db.rawQuery(
						"select slide_no,thai_text,eng_text,ispopup,popup_text,image_name,sound_name,sound_time,heading,id from top_sliding_thai2eng where slide_no in (CAST(? AS NUMERIC),?)  and chapter_no=? order by id ",
						new String[] { String.valueOf(slideno[j]),
								String.valueOf(slideno[j]),
								String.valueOf(chaptorNo) });
				if (cur != null && cur.getCount() > 0) {

					cur.moveToFirst();
					while (!cur.isAfterLast()) {
						TopSlideModel model = new TopSlideModel();
						model.slide_no = cur.getString(cur
								.getColumnIndex("slide_no"));
						model.spn_text = cur.getString(cur
								.getColumnIndex("thai_text"));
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

						model.heading = cur
								.getString(cur.getColumnIndex("heading"));

						// Each text field gets the same clean-up. The two characters backslash-n
						// and backslash-r, and the tags <\br>, </br>, <br/> and <br>, all become
						// the platform line separator. Null or empty values are left as they are.
						if (model.heading != null
								&& !"".equalsIgnoreCase(model.heading)) {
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
						if (model.eng_text != null
								&& !"".equalsIgnoreCase(model.eng_text)) {
							model.eng_text = model.eng_text.replace("\\n",
									System.getProperty("line.separator"));
							model.eng_text = model.eng_text.replace("\\r",
									System.getProperty("line.separator"));
							model.eng_text = model.eng_text.replace("<\\br>",
									System.getProperty("line.separator"));
							model.eng_text = model.eng_text.replace("</br>",
									System.getProperty("line.separator"));
							model.eng_text = model.eng_text.replace("<br/>",
									System.getProperty("line.separator"));
							model.eng_text = model.eng_text.replace("<br>",
									System.getProperty("line.separator"));
						}

						datalist.add(model);
						cur.moveToNext();
					}
				}
				cur.close();
			} catch (Exception e) {
				e.printStackTrace();
				if (cur != null)
					cur.close();
				db.close();
				finish();
				break;
			}
		}

		db.close();
		return datalist;
	}

	private void loadAnimation() {

		// ani is the entry animation shared by the image and both texts, and it is reused for
		// every later slide.
		ani = AnimationUtils.loadAnimation(getApplicationContext(),
				R.anim.trance);
		ani2 = AnimationUtils.loadAnimation(getApplicationContext(),
				R.anim.fedinn);
		imageview.startAnimation(ani);
		english.startAnimation(ani);
		spanish.startAnimation(ani);
	}

	/**
	 * Fills the screen for the first slide only; later slides go through
	 * contineuButtonClickEventWork, which repeats much of this work.
	 */
	private void setDataInUI() {
		LinearLayout.LayoutParams parms = new LinearLayout.LayoutParams(
				ImageUtils.ImageWidth, ImageUtils.ImageHeight);
		imageview.setLayoutParams(parms);

		// Media for a chapter is read from a per-chapter folder under external storage, named by
		// image_name with a .jpg suffix.
		String dsf = Environment.getExternalStorageDirectory()
				+ "/Lingosmio/PorToEng/" + chaptorNo + "/"
				+ tempModel.image_name + ".jpg";
		Log.e("images", dsf);

		bmp = BitmapFactory.decodeFile(Environment.getExternalStorageDirectory()
				+ "/Lingosmio/PorToEng/" + chaptorNo + "/"
				+ tempModel.image_name + ".jpg");

		// Visibility is decided by whether an image name exists, not by whether decoding worked. A
		// named but missing file leaves an empty, visible view.
		if (tempModel.image_name != null
				&& !"".equalsIgnoreCase(tempModel.image_name)) {
			imageview.setVisibility(View.VISIBLE);
		} else {
			imageview.setVisibility(View.GONE);

		}

		if (tempModel.ispopup != null
				&& !tempModel.ispopup.equalsIgnoreCase("")) {
			imgV_popupIcon.setVisibility(View.VISIBLE);
			// The tag stores the row index of this slide (counter - 1, so 0 here). clickEvent
			// reads it and opens the popup at once.
			imgV_popupIcon.setTag(counter - 1);
			clickEvent(imgV_popupIcon);
		}

		if (bmp != null) {
			imageview.setImageBitmap(bmp);
		}
		txtV_heading.setText(tempModel.heading);
		english.setText(tempModel.eng_text);
		spanish.setText(tempModel.spn_text);

		// The counter is shared, so it keeps counting across screens. Integer percentage, for
		// example: count 5 of total 20 gives 500 / 20 = 25, shown as "25%"; count 1 of 3 gives 33.
		// A total of 0 skips the update, avoiding division by zero.
		UserInfoConstants.slideCountForChapterProgress++;
		if (UserInfoConstants.totalSlideForChapterProgress != 0) {
			chapter_progress
					.setProgress((UserInfoConstants.slideCountForChapterProgress * 100)
							/ UserInfoConstants.totalSlideForChapterProgress);
			textView_chapProgress_per
					.setText(((UserInfoConstants.slideCountForChapterProgress * 100) / UserInfoConstants.totalSlideForChapterProgress)
							+ "%");
		}
	}

	/**
	 * Releases any earlier player before making a new one, so only one sound plays at a time.
	 */
	private void playSong() {
		if (mediaPlayer != null) {
			mediaPlayer.release();
			mediaPlayer = null;
		}
		if (tempModel.sound_name != null && tempModel.sound_name != "") {
			// MediaPlayer.create returns null when the file can't be opened, which is why start()
			// is guarded.
			mediaPlayer = MediaPlayer.create(
					Topslide1.this,
					Uri.parse(Environment.getExternalStorageDirectory()
							+ "/Lingosmio/PorToEng/" + chaptorNo + "/"
							+ tempModel.sound_name.trim() + ".mp3"));
			if (mediaPlayer != null) {
				mediaPlayer.setVolume(100, 100);
				mediaPlayer.start();
			}
		}
	}

	/**
	 * Moves to the next slide, or finishes the activity when none is left. For example, with 3
	 * rows and counter at 3, it finishes.
	 */
	private void contineuButtonClickEventWork() {
		// Popup state is cleared first, so a slide without a popup doesn't keep the previous
		// slide's icon.
		bmp = null;
		imgV_popupIcon.setVisibility(View.GONE);

		if (counter < datalist.size()) {
			tempModel = datalist.get(counter);
			counter++;
			imageview.setVisibility(View.GONE);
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

			if (tempModel.image_name != null
					&& !"".equalsIgnoreCase(tempModel.image_name)) {
				imageview.setVisibility(View.VISIBLE);
			} else {
				imageview.setVisibility(View.GONE);
			}

			// A decoded bitmap forces the image visible and replays the entry animation on it.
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
						.setProgress((UserInfoConstants.slideCountForChapterProgress * 100)
								/ UserInfoConstants.totalSlideForChapterProgress);
				textView_chapProgress_per
						.setText(((UserInfoConstants.slideCountForChapterProgress * 100) / UserInfoConstants.totalSlideForChapterProgress)
								+ "%");
			}

			// The button waits for the sound's length plus one second. A 3500 ms clip gives 4500
			// ms; with no player it waits 2000 ms.
			english.postDelayed(new Runnable() {

				@Override
				public void run() {
					contineu.setVisibility(View.VISIBLE);
				}
			},
					(mediaPlayer == null ? 1000 : mediaPlayer.getDuration())
							+ 1000);

			if (tempModel.ispopup != null
					&& !tempModel.ispopup.equalsIgnoreCase("")) {
				// Looks the popup view up again and re-tags it with the new slide's index.
				imgV_popupIcon = (ImageView) findViewById(R.id.imageView2_popup);
				imgV_popupIcon.setVisibility(View.VISIBLE);
				imgV_popupIcon.setTag(counter - 1);
				clickEvent(imgV_popupIcon);
			}

		} else {
			finish();
		}
	}

	@Override
	protected void onDestroy() {
		// Releases the player so audio stops and its resources are freed when the screen is
		// destroyed.
		if (mediaPlayer != null) {
			mediaPlayer.release();
			mediaPlayer = null;
		}
		super.onDestroy();
	}

	@Override
	public void onBackPressed() {
		// Back shows the exit confirmation dialog instead of the default finish.
		Exit_Confirmation_Dialog.showNetworkAlert(this);
	}

	/**
	 * Shows the popup for the tagged slide at once, then installs a click listener. The listener
	 * reads the tag at click time, so after re-tagging it opens the popup of the slide then on
	 * screen. The one builder is reused, and each show sets its message again.
	 */
	private void clickEvent(ImageView image1) {

		final int i = (Integer) image1.getTag();
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
		alertDialogBuilder.setMessage(datalist.get(i).popup_text);
		alertDialogBuilder.setPositiveButton(hmap_learnLang.get("Close"),
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						dialog.dismiss();
					}
				});

		showPopup(alertDialogBuilder, i);
		image1.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				int h = (Integer) v.getTag();
				showPopup(alertDialogBuilder, h);
			}
		});

	}

	/**
	 * Creates and shows a new dialog from the shared builder with row h's popup text.
	 */
	private void showPopup(AlertDialog.Builder alertDialogBuilder, int h) {

		alertDialogBuilder.setMessage(datalist.get(h).popup_text);
		// create alert dialog
		AlertDialog alertDialog = alertDialogBuilder.create();

		// show it
		alertDialog.show();

		// The positive button is looked up only after show(), because before that the dialog has
		// not built its buttons.
		Button pbutton = alertDialog.getButton(DialogInterface.BUTTON_POSITIVE);
		pbutton.setBackgroundColor(Color.parseColor("#01579b"));
		pbutton.setTextSize(20);
		pbutton.setTextColor(Color.WHITE);
	}
}
