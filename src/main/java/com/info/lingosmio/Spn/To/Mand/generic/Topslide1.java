/*
 * Runs a lesson screen that steps through the slides of one chapter. onCreate reads the chapter
 * and slide numbers from the intent and loads every matching row from the local SQLite table into
 * datalist through callDataBase. It then shows the first row with setDataInUI. Each slide shows an
 * image, two texts, a heading and an optional popup, and plays a sound. Each tap on continue calls
 * contineuButtonClickEventWork to show the next row, and the screen finishes once the rows run
 * out. Static counters in UserInfoConstants, shared across slide screens, drive a chapter-wide
 * progress percentage.
 */
package com.info.lingosmio.Spn.To.Mand.generic;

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

	
	TextView english;
	TextView spanish;
	TextView txtV_heading;
	Button contineu;

	ArrayList<TopSlideModel> datalist;
	Help help;

	ImageView imageview;
	ImageView imgV_popupIcon;
	String chaptorNo;
	String[] slideno;
	Animation ani, ani2;

	TopSlideModel tempModel;
	/**
	 * Index of the next datalist row to show. After row k is on screen it holds k+1, so the
	 * current row is counter - 1, which is the value stored as the popup icon's tag.
	 */
	int counter = 0;

	Bitmap bmp = null;
	/**
	 * At most one player is held at a time. It is released before a new sound starts and again in
	 * onDestroy.
	 */
	MediaPlayer mediaPlayer;

	Dialog dailogg, dailog;
	ImageView dailogclose, dailogclosee;
	TextView dtextview;
	/**
	 * Label texts for the learning language, read here with the keys "Chapter" and "Close".
	 */
	HashMap<String, String> hmap_learnLang;

	ProgressBar chapter_progress;
	TextView textView_chapProgress_per;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.chapter_topslide_hinditoenglish);
		chaptorNo = getIntent().getStringExtra("chaptorNo");
		// slideno must not be null, because both the log loop below and callDataBase iterate over
		// it.
		slideno = getIntent().getStringArrayExtra("slideno");

		hmap_learnLang = new TextTranslationAccordingLangToLang()
				.getText(UserInfoConstants.str_learnLang);

		ActionBar mActionBar = getActionBar();
		mActionBar.setDisplayShowTitleEnabled(true);
		mActionBar.setTitle("           " + hmap_learnLang.get("Chapter") + " "
				+ UserInfoConstants.origionalChapterName);

		for (String string : slideno) {
			Log.d("slideno ", getClass().getName() + " " + string);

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

		// callDataBase also assigns the field and returns the same list. The empty check stops
		// datalist.get(0) from failing when no rows match.
		datalist = callDataBase(datalist);
		if (datalist.isEmpty()) {
			finish();
			return;
		}
		// Shows row 0 and advances counter to 1, so the first continue tap shows row 1.
		tempModel = datalist.get(counter);
		counter++;

		setDataInUI();

		loadAnimation();

		// The first slide reveals continue after a fixed 2000 ms. Later slides wait for the sound
		// length instead.
		english.postDelayed(new Runnable() {

			@Override
			public void run() {
				contineu.setVisibility(View.VISIBLE);
			}
		}, 2000);

		// playSong reads tempModel, so it must run after tempModel is set above.
		playSong();

		contineu.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				contineu.setVisibility(View.INVISIBLE);
				contineuButtonClickEventWork();
			}

		});

		// Tapping the image replays the sound of the slide now on screen.
		imageview.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				playSong();
			}
		});

	}

	/**
	 * Runs one query per entry of slideno and appends the rows in slideno order, then by id within
	 * each slide. For example, slideno {"3","1"} puts every row of slide 3 before any row of slide
	 * 1.
	 */
	private ArrayList<TopSlideModel> callDataBase(
			ArrayList<TopSlideModel> datalist2) {
		this.datalist = datalist2;
		SQLiteDatabase db = help.getWritableDatabase();

		for (int i = 0; i < slideno.length; i++) {
			Cursor cur = null;
			try {
				// slide_no is matched both as a number and as text
				cur = db.rawQuery(
						"select slide_no,mad_text,spn_text,ispopup,popup_text,image_name,sound_name,sound_time,heading,id from top_sliding_spn2mad where slide_no in (CAST(? AS NUMERIC),?)  and chapter_no=? order by id ",
						new String[] { slideno[i], slideno[i], chaptorNo });

				if (cur != null && cur.getCount() > 0) {
					cur.moveToFirst();
					while (!cur.isAfterLast()) {
						TopSlideModel model = new TopSlideModel();
						model.slide_no = cur.getString(cur
								.getColumnIndex("slide_no"));

						model.spn_text = cur.getString(cur
								.getColumnIndex("spn_text"));

						// The mad_text column is stored in eng_text, which the view named english
						// displays.
						model.eng_text = cur.getString(cur
								.getColumnIndex("mad_text"));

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

						// Turns the literal two-character sequences backslash-n and backslash-r,
						// and the br tag variants, into real line breaks. Only heading and
						// spn_text get this treatment, not eng_text or popup_text.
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

						datalist.add(model);

						cur.moveToNext();
					}

				}
				cur.close();
			} catch (Exception e) {
				e.printStackTrace();
				if (cur != null)
					cur.close();
				// On a query error the database is closed and the activity is asked to finish.
				db.close();
				finish();
			}

		}

		// The database is closed only after all slide numbers have been queried.
		db.close();
		return datalist;

	}

	/**
	 * ani gives the first slide's image and both texts their entry animation. Later slides reuse
	 * the same ani.
	 */
	private void loadAnimation() {
		ani = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.trance);
		ani2 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fedinn);

		imageview.startAnimation(ani);
		english.startAnimation(ani);
		spanish.startAnimation(ani);

	}

	/**
	 * Shows only the first slide. contineuButtonClickEventWork repeats the same steps for every
	 * later row.
	 */
	private void setDataInUI() {

		imageview.setVisibility(View.VISIBLE);
		LinearLayout.LayoutParams parms = new LinearLayout.LayoutParams(
				ImageUtils.ImageWidth, ImageUtils.ImageHeight);
		imageview.setLayoutParams(parms);

		// The image path is external storage + /Lingosmio/SpnToMand/<chapter>/<image_name>.jpg.
		// decodeFile returns null when the file can't be decoded, and then no bitmap is set.
		bmp = BitmapFactory.decodeFile(Environment.getExternalStorageDirectory()
				+ "/Lingosmio/SpnToMand/" + chaptorNo + "/"
				+ tempModel.image_name + ".jpg");

		// A slide with no image name hides the image view entirely.
		if (tempModel.image_name == null
				|| "".equalsIgnoreCase(tempModel.image_name)) {
			imageview.setVisibility(View.GONE);
		}

		// A non-empty ispopup tags the icon with the current row index. clickEvent then opens the
		// popup at once and binds later taps on the icon.
		if (tempModel.ispopup != null && !tempModel.ispopup.equalsIgnoreCase("")) {
			imgV_popupIcon.setVisibility(View.VISIBLE);
			imgV_popupIcon.setTag(counter - 1);
			clickEvent(imgV_popupIcon);

		}

		if (bmp != null)

			imageview.setImageBitmap(bmp);
		txtV_heading.setText(tempModel.heading);
		english.setText(tempModel.eng_text);
		spanish.setText(tempModel.spn_text);

		// Counts one slide shown in the chapter-wide total. The percentage uses integer division:
		// 3 of 8 slides gives 300/8 = 37%. The zero check avoids dividing by zero.
		UserInfoConstants.slideCountForChapterProgress++;

		if (UserInfoConstants.totalSlideForChapterProgress != 0) {
			chapter_progress.setProgress((UserInfoConstants.slideCountForChapterProgress * 100)
					/ UserInfoConstants.totalSlideForChapterProgress);
			textView_chapProgress_per.setText((UserInfoConstants.slideCountForChapterProgress * 100)
					/ UserInfoConstants.totalSlideForChapterProgress + "%");
		}

	}

	/**
	 * Releases any earlier player first so sounds never overlap. MediaPlayer.create returns null
	 * when the file can't be played, and then the slide stays silent.
	 */
	private void playSong() {

		if (mediaPlayer != null) {
			mediaPlayer.release();
			mediaPlayer = null;
		}
		if (tempModel.sound_name != null && tempModel.sound_name != "") {
			{
				// The sound path is the same chapter folder with the trimmed sound_name plus .mp3.
				mediaPlayer = MediaPlayer.create(Topslide1.this,
						Uri.parse(Environment.getExternalStorageDirectory()
								+ "/Lingosmio/SpnToMand/" + chaptorNo + "/"
								+ tempModel.sound_name.trim() + ".mp3"));
				if (mediaPlayer != null) {
					mediaPlayer.setVolume(100, 100);
					mediaPlayer.start();
				}
			}
		}

	}

	/**
	 * Shows the row at counter, or finishes once counter reaches datalist.size(). With 3 rows,
	 * counter is 1 after the first slide, two taps show rows 1 and 2, and the third tap finishes.
	 */
	private void contineuButtonClickEventWork() {

		bmp = null;

		imageview.setVisibility(View.VISIBLE);
		imgV_popupIcon.setVisibility(View.GONE);

		if (counter < datalist.size()) {
			tempModel = datalist.get(counter);
			counter++;

			// The image stays hidden until a bitmap decodes, and is then shown with the animation.
			imageview.setVisibility(View.INVISIBLE);
			imageview.animate().cancel();

			// The sound starts before the delay below is computed, so getDuration reports the new
			// clip rather than the old one.
			playSong();

			LinearLayout.LayoutParams parms = new LinearLayout.LayoutParams(
					ImageUtils.ImageWidth, ImageUtils.ImageHeight);
			imageview.setLayoutParams(parms);

			bmp = BitmapFactory.decodeFile(Environment
					.getExternalStorageDirectory()
					+ "/Lingosmio/SpnToMand/"
					+ chaptorNo
					+ "/"
					+ tempModel.image_name + ".jpg");

			if (tempModel.image_name == null
					|| "".equalsIgnoreCase(tempModel.image_name)) {
				imageview.setVisibility(View.GONE);
			}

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

			// This is the same progress step as in setDataInUI, counting this slide.
			UserInfoConstants.slideCountForChapterProgress++;

			if (UserInfoConstants.totalSlideForChapterProgress != 0) {
				chapter_progress
						.setProgress((UserInfoConstants.slideCountForChapterProgress * 100)
								/ UserInfoConstants.totalSlideForChapterProgress);
				textView_chapProgress_per
						.setText((UserInfoConstants.slideCountForChapterProgress * 100)
								/ UserInfoConstants.totalSlideForChapterProgress
								+ "%");
			}

			// Continue reappears after the clip duration plus 1000 ms, or after 2000 ms when there
			// is no player. For example, a 3500 ms clip gives 4500 ms.
			english.postDelayed(new Runnable() {

				@Override
				public void run() {
					contineu.setVisibility(View.VISIBLE);
				}
			}, (mediaPlayer == null ? 1000 : mediaPlayer.getDuration()) + 1000);

			if (tempModel.ispopup != null
					&& !tempModel.ispopup.equalsIgnoreCase("")) {
				// The icon is looked up again, tagged with the new row index and rebound, so its
				// popup shows this slide's text.
				imgV_popupIcon = (ImageView) findViewById(R.id.imageView2_popup);
				imgV_popupIcon.setVisibility(View.VISIBLE);
				imgV_popupIcon.setTag(counter - 1);
				clickEvent(imgV_popupIcon);

			}

		} else {

			// No rows remain, so the screen closes.
			finish();
		}

	}

	@Override
	protected void onDestroy() {
		// Releasing the player here stops the sound when the screen is destroyed.
		if (mediaPlayer != null) {
			mediaPlayer.release();
			mediaPlayer = null;
		}
		super.onDestroy();

	}

	@Override
	public void onBackPressed() {
		// Back shows an exit confirmation instead of closing the screen directly.
		Exit_Confirmation_Dialog.showNetworkAlert(Topslide1.this);
	}

	/**
	 * Builds one dialog builder with the Close button and shows the popup for the tagged row right
	 * away. Later icon taps read the tag at click time and reuse the same builder.
	 */
	private void clickEvent(ImageView image12) {
		int i = (Integer) image12.getTag();
		final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
		alertDialogBuilder.setMessage(datalist.get(i).popup_text);

		alertDialogBuilder.setPositiveButton(hmap_learnLang.get("Close"),
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int id) {
						dialog.dismiss();
					}
				});
		showPopup(alertDialogBuilder, i);
		image12.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				int i = (Integer) v.getTag();
				showPopup(alertDialogBuilder, i);

			}
		});

	}

	/**
	 * The message is reset from row i every time, so the reused builder always shows the current
	 * row's text.
	 */
	private void showPopup(final AlertDialog.Builder alertDialogBuilder, int i) {
		alertDialogBuilder.setMessage(datalist.get(i).popup_text);

		// Create alert dialog object via builder
		AlertDialog alertDialogObject = alertDialogBuilder.create();

		// Show the dialog
		alertDialogObject.show();

		// The positive button is styled after show(), because an AlertDialog's buttons are only
		// available once the dialog is shown.
		Button pbutton = alertDialogObject
				.getButton(DialogInterface.BUTTON_POSITIVE);

		pbutton.setBackgroundColor(Color.parseColor("#01579b"));
		pbutton.setTextSize(20);
		pbutton.setTextColor(Color.WHITE);

	}

}
