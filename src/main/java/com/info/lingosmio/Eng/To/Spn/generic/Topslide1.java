/*
 * Shows a chapter's slides one at a time. onCreate reads the chapter number and slide numbers from
 * the intent, and callDataBase loads the matching topsliding rows into datalist. Each continue tap
 * moves counter to the next model, and the activity finishes once the list runs out. Each slide
 * fills the heading, two text views, an image decoded from external storage and a sound played
 * through one shared MediaPlayer. A slide counter kept in UserInfoConstants drives the progress
 * bar, and slides with a popup flag get an icon that opens their popup text.
 */
package com.info.lingosmio.Eng.To.Spn.generic;

import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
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
	Help help;
	ArrayList<TopSlideModel> datalist;

	String chaptorNo, slideno[];
	TextView spanish, english, txtV_heading, textView_chapProgress_per;
	ImageView imageview, imgV_popupIcon;
	Button contineu;

	/**
	 * Index of the next slide to show. After slide k is displayed counter is k+1, so counter - 1
	 * is always the current slide's index in datalist.
	 */
	int counter = 0;

	Animation ani, ani2;

	Bitmap bmp = null;

	TopSlideModel tempModel;

	Paint mPaint;
	
	MediaPlayer mediaPlayer;
	LinearLayout lLayout;

	ProgressBar chapter_progress;
	
	HashMap<String, String> hmap_learnLang;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.chapter_topslide);

		chaptorNo = getIntent().getStringExtra("chaptorNo");
		slideno = getIntent().getStringArrayExtra("slideno");
		
		hmap_learnLang = new TextTranslationAccordingLangToLang().getText(UserInfoConstants.str_learnLang);

		//setting action bar title name
		ActionBar mActionBar = getActionBar();
		mActionBar.setDisplayShowTitleEnabled(true);
		mActionBar.setTitle("           " + hmap_learnLang.get("Chapter") + " " + UserInfoConstants.origionalChapterName);

		for (String s : slideno)
			Log.d("slideno ", getClass().getName() + " " + s);
		lLayout = (LinearLayout) findViewById(R.id.linearLayout);

		help = new Help(this);
		datalist = new ArrayList<TopSlideModel>();

		// finding UI id
		imageview = (ImageView) findViewById(R.id.imageView1);
		imgV_popupIcon = (ImageView) findViewById(R.id.imageView2_popup);
		english = (TextView) findViewById(R.id.textView1);
		spanish = (TextView) findViewById(R.id.textView2);
		txtV_heading = (TextView) findViewById(R.id.textView_heading);
		contineu = (Button) findViewById(R.id.btncontine);
		
		contineu.setVisibility(View.INVISIBLE);
		
		chapter_progress = (ProgressBar) findViewById(R.id.chapter_progress_bar);
		textView_chapProgress_per = (TextView) findViewById(R.id.progress_percent);

		//fetching data from data base
		datalist = callDataBase(datalist);
		// callDataBase calls finish() when a query throws, so setup stops here instead of going on
		// with a partial list.
		if (isFinishing()) {
			return;
		}

		// The first slide is taken here, so counter is already 1 when setDataInUI tags the popup
		// icon with counter - 1 = 0.
		tempModel = datalist.get(counter);
		counter++;

		// The paint copies the english view's text size and a bold form of its typeface, so
		// getWidthOfString gives about the pixel width that text would take on screen.
		mPaint = new Paint();
		mPaint.setAntiAlias(true);
		mPaint.setStrokeCap(Paint.Cap.ROUND);
		mPaint.setTextSize(english.getTextSize());
		mPaint.setTypeface(Typeface.create(english.getTypeface(), Typeface.BOLD));

		setDataInUI();
		loadAnimation();

		// On the first slide the continue button appears after a fixed 2 seconds; later slides
		// wait for the sound's length instead.
		english.postDelayed(new Runnable() {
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

		// Tapping the image replays the current slide's sound, because playSong always uses
		// tempModel.
		imageview.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				playSong();

			}
		});

	}

	/**
	 * Runs one query per entry of slideno, in array order, so datalist follows the intent's order,
	 * and several rows for one slide number are all appended. On any exception it closes the
	 * cursor and database, finishes the activity and returns what was collected so far.
	 */
	private ArrayList<TopSlideModel> callDataBase(ArrayList<TopSlideModel> datalist) {
		this.datalist = datalist;
		SQLiteDatabase db = help.getWritableDatabase();

		for (int i = 0; i < slideno.length; i++) {
			Cursor cur = null;
			try {
				// the slide number is matched both as a number and as text
				cur = db.rawQuery("select slidenumber,englishtext,spanishtext,popuprequired,content_for_popup,imagename,soundfile,timerequire,heading from topsliding where slidenumber in("
						+ "cast(? as numeric),?) and chapternumber=?", new String[] { slideno[i], slideno[i], chaptorNo });

				if (cur != null && cur.getCount() > 0) {
					cur.moveToFirst();
					while (!cur.isAfterLast()) {
						TopSlideModel model = new TopSlideModel();
						model.slide_no = cur.getString(cur.getColumnIndex("slidenumber"));
						model.spn_text = cur.getString(cur.getColumnIndex("englishtext"));
						model.eng_text = cur.getString(cur.getColumnIndex("spanishtext"));
						model.ispopup = cur.getString(cur.getColumnIndex("popuprequired"));
						model.popup_text = cur.getString(cur.getColumnIndex("content_for_popup"));
						model.image_name = cur.getString(cur.getColumnIndex("imagename"));
						model.sound_name = cur.getString(cur.getColumnIndex("soundfile"));
						model.heading = cur.getString(cur.getColumnIndex("heading"));

						// Line breaks are stored as literal two-character "\n" or "\r" sequences
						// or as br tags. Each form becomes the platform line separator, so
						// "Verbs\nPresent" shows on two lines. Null or empty headings are left as
						// they are.
						if (model.heading != null && !"".equalsIgnoreCase(model.heading)) {
							model.heading = model.heading.replace("\\n", System.getProperty("line.separator"));
							model.heading = model.heading.replace("\\r", System.getProperty("line.separator"));
							model.heading = model.heading.replace("<\\br>", System.getProperty("line.separator"));
							model.heading = model.heading.replace("</br>", System.getProperty("line.separator"));
							model.heading = model.heading.replace("<br/>", System.getProperty("line.separator"));
							model.heading = model.heading.replace("<br>", System.getProperty("line.separator"));
						}

						// Only the literal "\n" sequence is converted in the slide texts; br tags
						// pass through unchanged.
						if (model.spn_text != null && !"".equalsIgnoreCase(model.spn_text)) {
							model.spn_text = model.spn_text.replace("\\n", System.getProperty("line.separator"));
						}

						if (model.eng_text != null && !"".equalsIgnoreCase(model.eng_text)) {
							model.eng_text = model.eng_text.replace("\\n", System.getProperty("line.separator"));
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
				return datalist;
			}
		}
		db.close();
		return datalist;
	}

	/**
	 * The same animation is started on the image and both text views for the first slide.
	 */
	private void loadAnimation() {
		ani = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.trance);
		ani2 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fedinn);

		imageview.startAnimation(ani);

		english.startAnimation(ani);

		spanish.startAnimation(ani);

	}

	/**
	 * Renders the first slide. The image path is <external
	 * storage>/Lingosmio/EngToSpn/<chapter>/<image_name>.jpg. If decoding fails, bmp stays null
	 * and no bitmap is set.
	 */
	private void setDataInUI() {
		imageview.setVisibility(View.VISIBLE);
		LinearLayout.LayoutParams parms = new LinearLayout.LayoutParams(ImageUtils.ImageWidth, ImageUtils.ImageHeight);
		imageview.setLayoutParams(parms);

		bmp = BitmapFactory.decodeFile(Environment.getExternalStorageDirectory() + "/Lingosmio/" + "EngToSpn" + "/"
				+ chaptorNo + "/" + tempModel.image_name + ".jpg");
		if (tempModel.image_name == null || "".equalsIgnoreCase(tempModel.image_name)) {
			imageview.setVisibility(View.GONE);
		}
		// Any non-empty popuprequired value counts as a popup. If the english text, measured with
		// three extra characters, is wider than ImageUtils.width, the layout stacks vertically;
		// otherwise it stays horizontal.
		if (tempModel.ispopup != null && !tempModel.ispopup.equalsIgnoreCase("")) {
			if (getWidthOfString(tempModel.eng_text + "xyz") > ImageUtils.width) {
				lLayout.setOrientation(LinearLayout.VERTICAL);
			} else {
				lLayout.setOrientation(LinearLayout.HORIZONTAL);
			}
			imgV_popupIcon.setVisibility(View.VISIBLE);
			// The tag carries the datalist index that clickEvent and the icon's listener read back
			// to pick the popup text.
			imgV_popupIcon.setTag(counter - 1);
			clickEvent(imgV_popupIcon);
		}
		if (bmp != null) {
			imageview.setImageBitmap(bmp);
		}
		txtV_heading.setText(tempModel.heading);
		english.setText(tempModel.eng_text);
		spanish.setText(tempModel.spn_text);
		
		// Progress uses integer division, so 3 slides out of 8 gives 300 / 8 = 37%. The zero check
		// avoids dividing by zero when no total has been set.
		UserInfoConstants.slideCountForChapterProgress++;
		
		if (UserInfoConstants.totalSlideForChapterProgress != 0){
			chapter_progress.setProgress(
					(UserInfoConstants.slideCountForChapterProgress * 100) /
							UserInfoConstants.totalSlideForChapterProgress);
			textView_chapProgress_per.setText(
					((UserInfoConstants.slideCountForChapterProgress * 100) /
							UserInfoConstants.totalSlideForChapterProgress) + "%");
		}
		
	}

	/**
	 * Any earlier player is released first, so only one MediaPlayer exists at a time.
	 * MediaPlayer.create returns null when the file can't be prepared, for example when it is
	 * missing, and then nothing plays.
	 */
	private void playSong() {
		if (mediaPlayer != null) {
			mediaPlayer.release();
			mediaPlayer = null;
		}

		if (tempModel.sound_name != null && !"".equals(tempModel.sound_name)) {
			mediaPlayer = MediaPlayer.create(Topslide1.this, Uri.parse(Environment.getExternalStorageDirectory()
					+ "/Lingosmio/" + "EngToSpn" + "/" + chaptorNo + "/" + tempModel.sound_name.trim() + ".mp3"));
			if (mediaPlayer != null) {
				mediaPlayer.setVolume(100, 100);
				mediaPlayer.start();
			}

		}

	}

	/**
	 * Advances to the next slide, or finishes the activity when counter has reached
	 * datalist.size(). The old image and popup icon are hidden before the new content is filled
	 * in.
	 */
	private void contineuButtonClickEventWork() {
		bmp = null;
		imageview.setVisibility(View.INVISIBLE);
		imgV_popupIcon.setVisibility(View.GONE);
		if (counter < datalist.size()) {
			tempModel = datalist.get(counter);
			counter++;
			imageview.setVisibility(View.INVISIBLE);
			imageview.animate().cancel();

			// Sound starts before the delay below is scheduled, because that delay reads
			// mediaPlayer's duration.
			playSong();

			LinearLayout.LayoutParams parms = new LinearLayout.LayoutParams(ImageUtils.ImageWidth, ImageUtils.ImageHeight);
			imageview.setLayoutParams(parms);

			bmp = BitmapFactory.decodeFile(Environment.getExternalStorageDirectory() + "/Lingosmio/" + "EngToSpn"
					+ "/" + chaptorNo + "/" + tempModel.image_name + ".jpg");
			// Unlike setDataInUI, a slide with no image name keeps its space (INVISIBLE) rather
			// than collapsing it.
			if (tempModel.image_name == null || "".equalsIgnoreCase(tempModel.image_name)) {
				imageview.setVisibility(View.INVISIBLE);
			}

			english.startAnimation(ani);

			spanish.startAnimation(ani);
			
			txtV_heading.setText(tempModel.heading);
			english.setText(tempModel.eng_text);
			spanish.setText(tempModel.spn_text);

			UserInfoConstants.slideCountForChapterProgress++;
			
			if (UserInfoConstants.totalSlideForChapterProgress != 0){
				chapter_progress.setProgress(
						(UserInfoConstants.slideCountForChapterProgress * 100) /
								UserInfoConstants.totalSlideForChapterProgress);
				textView_chapProgress_per.setText(
						((UserInfoConstants.slideCountForChapterProgress * 100) /
								UserInfoConstants.totalSlideForChapterProgress) + "%");
			}
			
			if (bmp != null) {
				imageview.setImageBitmap(bmp);
				imageview.setVisibility(View.VISIBLE);
				imageview.startAnimation(ani);
			} else {
				imageview.setImageDrawable(null);
			}

			// The continue button comes back one second after the sound ends, for example 4500 ms
			// for a 3500 ms clip, or after 2000 ms when there is no player.
			english.postDelayed(new Runnable() {
				public void run() {
					contineu.setVisibility(View.VISIBLE);
				}
			}, mediaPlayer == null ? 1000 + 1000 : mediaPlayer.getDuration() + 1000);

			if (tempModel.ispopup != null && !tempModel.ispopup.equalsIgnoreCase("")) {

				if (getWidthOfString(tempModel.eng_text + "xyz") > ImageUtils.width) {
					lLayout.setOrientation(LinearLayout.VERTICAL);
				} else {
					lLayout.setOrientation(LinearLayout.HORIZONTAL);
				}

				// The view is looked up again, then tagged with the index of the slide just shown.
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
		// Releases the player so audio stops and its resources are freed when the activity goes
		// away.
		if (mediaPlayer != null) {
			mediaPlayer.release();
			mediaPlayer = null;
		}
		super.onDestroy();
	}

	@Override
	public void onBackPressed() {
		// Back asks for confirmation through the shared exit dialog instead of closing the slide
		// screen at once.
		Exit_Confirmation_Dialog.showNetworkAlert(this);

	}

	/**
	 * Shows the popup once right away when the slide appears, then sets a listener that reads the
	 * tag at tap time, so later taps show the current slide's text. The builder is shared, and
	 * showPopup resets its message on each call.
	 */
	private void clickEvent(ImageView image1) {
		final int i = (Integer) image1.getTag();

		final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
		// set dialog message
		alertDialogBuilder.setMessage(datalist.get(i).popup_text);

		alertDialogBuilder.setPositiveButton(hmap_learnLang.get("Close"), new DialogInterface.OnClickListener() {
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
		// set dialog message
		alertDialogBuilder.setMessage(datalist.get(i).popup_text);
		final AlertDialog dialog = alertDialogBuilder.create();
		dialog.show();
		// The positive button is styled only after show(), because AlertDialog gives access to its
		// buttons once the dialog has been shown.
		Button pbutton = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
		pbutton.setBackgroundColor(Color.parseColor("#01579b"));
		pbutton.setTextSize(20);
		pbutton.setTextColor(Color.WHITE); 

	}

	/**
	 * Measures the rendered width of the given text with the bold text paint.
	 */
	private int getWidthOfString(final String str) {
		// measureText returns a float width in pixels at the paint's text size; the cast drops the
		// fraction.
		return (int) mPaint.measureText(str, 0, str.length());
	}

}
