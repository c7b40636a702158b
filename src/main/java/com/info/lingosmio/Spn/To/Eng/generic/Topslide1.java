/*
 * Runs a chapter's opening slide sequence: it loads the requested slides for one chapter from a
 * local SQLite table, then shows them one at a time with heading, two text lines, an optional
 * picture and an optional sound read from external storage. onCreate loads every row into
 * datalist, shows the first slide through setDataInUI, and each Continue tap advances through
 * contineuButtonClickEventWork until the list runs out and the screen finishes. counter is shared
 * by these steps as the index of the next slide, while the static counters in UserInfoConstants
 * carry chapter progress across screens. Slides that have popup text get an icon whose tag is the
 * slide's list index, and clickEvent and showPopup read the popup text back by that tag.
 */
package com.info.lingosmio.Spn.To.Eng.generic;

import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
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
	Button contineu;
	ImageView dailogclose, imgV_popupIcon;
	ImageView dailogclosee;
	TextView dtextview;
	Dialog dailog, dailogg;
	/**
	 * Holds every slide row in the order of the slideno extras, and popups index into it by tag.
	 */
	ArrayList<TopSlideModel> datalist;
	/**
	 * Index of the next slide to show: after onCreate it is 1, so counter-1 is always the slide
	 * now on screen.
	 */
	int counter = 0;
	String chaptorNo;
	TopSlideModel tempModel;
	/**
	 * Slide numbers passed in the Intent; each one may match zero or several rows.
	 */
	String[] slideno;
	HashMap<String, String> hmap_learnLang;
	MediaPlayer mediaPlayer;
	LinearLayout lLayout;
	ProgressBar chapter_progress;
	TextView textView_chapProgress_per, txtV_heading;

	Animation ani, ani2;
	ImageView imageview;
	Bitmap bmp = null;

	private int screenWidth;
	private int imageWidth;
	private int imageHeight;
	private SharedPreferences.Editor editor;
	private LinearLayout.LayoutParams parms;

	Help help;
	/**
	 * Bold paint at the English text size, used only to measure text for the popup layout; it must
	 * exist before setDataInUI runs.
	 */
	Paint mPaint;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The image size is computed once per install and then read from the preferences; if the
		// computed size is zero it is not saved, so the defaults 288 x 296 and 480 apply.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.chapter_topslide);

		SharedPreferences prefs = getSharedPreferences("MySharedPrefrences",
				Context.MODE_PRIVATE);
		editor = prefs.edit();
		if (prefs.getInt("Image_width", 0) == 0) {
			getHeightWidth();
		}
		imageWidth = prefs.getInt("Image_width", 288);
		imageHeight = prefs.getInt("Image_height", 296);
		screenWidth = prefs.getInt("screen_width", 480);

		chaptorNo = getIntent().getStringExtra("chaptorNo");
		slideno = getIntent().getStringArrayExtra("slideno");
		hmap_learnLang = new TextTranslationAccordingLangToLang().getText(UserInfoConstants.str_learnLang);
		ActionBar mActionBar = getActionBar();
		mActionBar.setDisplayShowTitleEnabled(true);
		// The leading spaces push the title text to the right in the action bar.
		mActionBar.setTitle("           " + hmap_learnLang.get("Chapter")+ " " + chaptorNo);

		for (String s : slideno) {
			Log.d("slideno ", getClass().getName() + " " + s);
		}

		lLayout = (LinearLayout) findViewById(R.id.linearLayout);
		help = new Help(this);
		datalist = new ArrayList<TopSlideModel>();

		imageview = (ImageView) findViewById(R.id.imageView1);
		imgV_popupIcon = (ImageView) findViewById(R.id.imageView2_popup);
		english = (TextView) findViewById(R.id.textView1);
		spanish = (TextView) findViewById(R.id.textView2);
		txtV_heading = (TextView)findViewById(R.id.textView_heading);
		contineu = (Button) findViewById(R.id.btncontine);
		contineu.setVisibility(View.INVISIBLE);

		dailogg = new Dialog(this);
		dailogg.setContentView(R.layout.custdialog);
		dailogclosee = (ImageView) dailogg.findViewById(R.id.imgclose);
		dtextview = (TextView) dailogg.findViewById(R.id.dtextView);

		chapter_progress = (ProgressBar) findViewById(R.id.chapter_progress_bar);
		textView_chapProgress_per = (TextView) findViewById(R.id.progress_percent);

		datalist = callDataBase(datalist);
		// A failed query has already finished the screen; get(0) on an empty list would throw.
		if (isFinishing())
			return;
		// Shows the first slide; counter then points at the second one.
		tempModel = datalist.get(counter);
		counter++;

		// Built before setDataInUI, because a popup slide calls getWidthOfString, which needs this
		// paint.
		mPaint = new Paint();
		mPaint.setAntiAlias(true);
		mPaint.setStrokeCap(Paint.Cap.ROUND);
		mPaint.setTextSize(english.getTextSize());
		mPaint.setTypeface(Typeface.create(english.getTypeface(),
				Typeface.BOLD));

		setDataInUI();

		loadAnimation();
		// The Continue button stays hidden for two seconds on the first slide.
		english.postDelayed(new Runnable() {

			@Override
			public void run() {
				contineu.setVisibility(View.VISIBLE);

			}
		}, 2000);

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
	 * Runs one query per slide number and appends rows in that order. For example, slideno
	 * {"1","2"} with two rows for slide 2 gives three models. Only heading and spn_text get
	 * line-break conversion; eng_text is kept as stored.
	 */
	private ArrayList<TopSlideModel> callDataBase(
			ArrayList<TopSlideModel> datalist) {
		this.datalist = datalist;
		SQLiteDatabase db = help.getWritableDatabase();
		for (int i = 0; i < slideno.length; i++) {
			Cursor cur = null;
			try {
				// slide number is matched both as a number and as text
				cur = db.rawQuery("select slide_no,spn_text,"
						+ "eng_text,ispopup,popup_text,image_name,sound_name,sound_time,heading from top_sliding_spn2eng "
						+ "where slide_no in (CAST(? AS NUMERIC),?) and chapter_no=?",
						new String[] { slideno[i], slideno[i], chaptorNo });
				if (cur != null && cur.getCount() > 0) {
					for (cur.moveToFirst(); !cur.isAfterLast(); cur
							.moveToNext()) {
						TopSlideModel model = new TopSlideModel();
						model.slide_no = cur.getString(cur
								.getColumnIndex("slide_no"));
						model.spn_text = cur.getString(cur
								.getColumnIndex("spn_text"));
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
						model.heading = cur.getString(cur.getColumnIndex("heading"));
						if(model.heading!=null && !"".equalsIgnoreCase(model.heading)){
							// These replace the two-character text "\n" and the br tag variants
							// stored in the table with real line breaks.
							model.heading = model.heading.replace("\\n", System.getProperty("line.separator"));
							model.heading = model.heading.replace("\\r", System.getProperty("line.separator"));
							model.heading = model.heading.replace("<\\br>", System.getProperty("line.separator"));
							model.heading = model.heading.replace("</br>", System.getProperty("line.separator"));
							model.heading = model.heading.replace("<br/>", System.getProperty("line.separator"));
							model.heading = model.heading.replace("<br>", System.getProperty("line.separator"));
						}
						if(model.spn_text!=null && !"".equalsIgnoreCase(model.spn_text)){
							model.spn_text = model.spn_text.replace("\\n", System.getProperty("line.separator"));
							model.spn_text = model.spn_text.replace("\\r", System.getProperty("line.separator"));
							model.spn_text = model.spn_text.replace("<\\br>", System.getProperty("line.separator"));
							model.spn_text = model.spn_text.replace("</br>", System.getProperty("line.separator"));
							model.spn_text = model.spn_text.replace("<br/>", System.getProperty("line.separator"));
							model.spn_text = model.spn_text.replace("<br>", System.getProperty("line.separator"));
						}
						datalist.add(model);
					}

				}
				cur.close();
			} catch (Exception e) {
				e.printStackTrace();
				if (cur != null)
					cur.close();
				db.close();
				// On a failed query the database is closed and the activity is told to finish;
				// onCreate checks isFinishing before reading the list.
				finish();
			}
		}
		db.close();

		return datalist;
	}

	/**
	 * ani is the slide-in animation used for the image and both texts; ani2 is loaded but not
	 * started here.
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
	 * Shows the slide in tempModel. When image_name is empty the path ends in "null.jpg" or
	 * ".jpg", decodeFile gives null and the image stays hidden.
	 */
	private void setDataInUI() {
		imageview.setVisibility(View.VISIBLE);
		imgV_popupIcon.setVisibility(View.GONE);
		parms = new LinearLayout.LayoutParams(imageWidth, imageHeight);
		imageview.setLayoutParams(parms);
		bmp = BitmapFactory.decodeFile(Environment.getExternalStorageDirectory()
				+ "/Lingosmio/SpnToEng/" + chaptorNo + "/" + tempModel.image_name
				+ ".jpg");
		if (tempModel.image_name == null
				|| "".equalsIgnoreCase(tempModel.image_name)) {
			imageview.setVisibility(View.GONE);
		}
		if (tempModel.ispopup != null
				&& !tempModel.ispopup.equalsIgnoreCase("")) {
			int width = 0;
			// The three extra characters are added to the text before measuring. If the bold
			// English text is wider than ImageUtils.width, the layout stacks its children
			// vertically instead of side by side.
			width = getWidthOfString(tempModel.eng_text+"xyz");
			if(width>ImageUtils.width) {
				lLayout.setOrientation(LinearLayout.VERTICAL);
				
			} else {
				lLayout.setOrientation(LinearLayout.HORIZONTAL); 
			}
			imgV_popupIcon.setVisibility(View.VISIBLE);
			// Tagging with counter-1 records this slide's index in datalist for the popup.
			imgV_popupIcon.setTag(counter-1);
			clickEvent(imgV_popupIcon);
		}
		if (bmp != null) {
			imageview.setImageBitmap(bmp);
		}
		
		txtV_heading.setText(tempModel.heading);
		english.setText(tempModel.eng_text);
		spanish.setText(tempModel.spn_text);
		// Progress is integer percent of the static totals, so 1 of 3 slides shows 33% and 3 of 12
		// shows 25%; a zero total leaves the bar untouched.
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
		// Sound starts half a second after the slide is shown.
		english.postDelayed(new Runnable() {
			@Override
			public void run() {
				playSong();
			}
		}, 500);

	}

	/**
	 * Releases any earlier player first, so only one sound plays at a time; it is also called when
	 * the image is tapped. MediaPlayer.create returns null when the file can't be opened, so a
	 * missing sound is skipped.
	 */
	private void playSong() {
		if (mediaPlayer != null) {
			mediaPlayer.release();
			mediaPlayer = null;
		}
		if (tempModel.sound_name != null && !"".equals(tempModel.sound_name)) {
			mediaPlayer = MediaPlayer.create(Topslide1.this,
					Uri.parse(Environment.getExternalStorageDirectory()
							+ "/Lingosmio/SpnToEng/" + chaptorNo + "/"
							+ tempModel.sound_name.trim() + ".mp3"));
			if (mediaPlayer != null) {
				mediaPlayer.setVolume(100, 100);
				mediaPlayer.start();
			}

		}
	}

	/**
	 * Advances to the next slide or finishes the screen once every row has been shown. Unlike the
	 * first slide, the image is shown only when its bitmap decodes, and the sound starts at once.
	 */
	private void contineuButtonClickEventWork() {
		bmp = null;
		imageview.setVisibility(View.VISIBLE);
		imgV_popupIcon.setVisibility(View.GONE);
		if (counter < datalist.size()) {
			tempModel = datalist.get(counter);
			counter++;
			imageview.setVisibility(View.GONE);
			imageview.animate().cancel();
			// Called before the delay below is scheduled, so getDuration reads the new slide's
			// sound.
			playSong();
			parms = new LinearLayout.LayoutParams(imageWidth,
					imageHeight);
			imageview.setLayoutParams(parms);
			bmp = BitmapFactory.decodeFile(Environment
					.getExternalStorageDirectory()
					+ "/Lingosmio/SpnToEng/"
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

			// show the continue button one second after the sound ends
			english.postDelayed(new Runnable() {
				@Override
				public void run() {
					contineu.setVisibility(View.VISIBLE);
				}
			}, (mediaPlayer == null ? 1000 : mediaPlayer.getDuration()) + 1000);

			if (tempModel.ispopup != null
					&& !tempModel.ispopup.equalsIgnoreCase("")) {
				int width = 0;
				width = getWidthOfString(tempModel.eng_text+"xyz");
				if(width>ImageUtils.width) {
					lLayout.setOrientation(LinearLayout.VERTICAL);
					
				} else {
					lLayout.setOrientation(LinearLayout.HORIZONTAL); 
				}
				// The popup icon is looked up again and re-tagged with the current slide's index.
				imgV_popupIcon = (ImageView) findViewById(R.id.imageView2_popup);
				imgV_popupIcon.setVisibility(View.VISIBLE);
				imgV_popupIcon.setTag(counter-1);
				clickEvent(imgV_popupIcon);
			}

		} else {
			finish();
		}
	}

	@Override
	protected void onDestroy() {
		// Releasing here frees the player if the screen closes while a sound is playing.
		if (mediaPlayer != null) {
			mediaPlayer.release();
			mediaPlayer = null;
		}
		super.onDestroy();
	}

	@Override
	public void onBackPressed() {
		// Back opens a confirmation dialog instead of closing the screen directly.
		Exit_Confirmation_Dialog.showNetworkAlert(this);
	}

	/**
	 * Shows the popup at once when the slide appears, then installs a tap listener that reopens
	 * it. The listener reads the tag at tap time, so it always shows the current slide's text.
	 */
	private void clickEvent(ImageView image1) {
		int i = (Integer) image1.getTag();
		final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
				this);
		alertDialogBuilder.setMessage(datalist.get(i).popup_text);
		alertDialogBuilder.setPositiveButton(
				hmap_learnLang.get("Close"),
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						dialog.dismiss();
					}
				});
		showPopup(alertDialogBuilder, i);

		image1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				int i = (Integer) v.getTag();
				showPopup(alertDialogBuilder, i);

			}
		});
	}

	private void showPopup(AlertDialog.Builder alertDialogBuilder, int i) {
		// The builder is reused, so the message is set again for each call.
		alertDialogBuilder.setMessage(datalist.get(i).popup_text);
		// create alert dialog
		AlertDialog alertDialog = alertDialogBuilder.create();
		// show it
		alertDialog.show();
		// The positive button exists only after show, so it is styled after the dialog is shown.
		Button pbutton = alertDialog
				.getButton(DialogInterface.BUTTON_POSITIVE);
		pbutton.setBackgroundColor(Color.parseColor("#01579b"));
		pbutton.setTextSize(20);
		pbutton.setTextColor(Color.WHITE);
	}

	/**
	 * Computes the image size from the screen width and stores it in the
	 * preferences.
	 */
	private void getHeightWidth() {
		// On a 720-pixel-wide screen this gives 288 x 180.
		screenWidth = this.getResources().getDisplayMetrics().widthPixels;
		int height = this.getResources().getDisplayMetrics().widthPixels;
		imageWidth = (screenWidth * 40) / 100; // width set to 40 % of total
												// width
		imageHeight = (height * 25) / 100; // height set to 25 % of total width

		parms = new LinearLayout.LayoutParams(imageWidth, imageHeight);
		// Values are saved only when both are positive, so a zero result is computed again on the
		// next launch.
		if (imageWidth > 0 && imageHeight > 0) {
			editor.putInt("Image_width", imageWidth);
			editor.putInt("Image_height", imageHeight);
			editor.putInt("screen_width", screenWidth);
			editor.commit();
		}
	}
	
	private int getWidthOfString(String text) {
			// Returns the pixel width of the whole string at mPaint's bold size, cut to an int.
			return (int) (mPaint.measureText(text, 0, text.length()));
	}

}
