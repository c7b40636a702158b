/*
 * Shows a chapter's slides one at a time: reads rows for the chapter and the slide-number groups
 * passed in the intent from the local SQLite table top_sliding_por2eng, then steps through them
 * with a continue button. Each slide sets a heading, eng_text and por_text, an optional JPG image
 * and MP3 sound from the chapter folder on external storage, and an optional popup note behind an
 * icon. The field counter always points at the next row to show, so the row on screen is
 * counter-1. Each slide shown adds one to the shared static slide count in UserInfoConstants,
 * which drives the chapter progress bar. After the last row, the next continue press finishes the
 * activity.
 */
package com.info.lingosmio.Por.To.Eng.generic;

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

	ProgressBar chapter_progress;
	TextView textView_chapProgress_per;
	TextView txtV_heading, english, spanish;
	ImageView imageview,imgV_popupIcon;
	MediaPlayer mediaPlayer;
	LinearLayout lLayout;
	Button contineu;
	/**
	 * Each entry is a comma-separated group of slide numbers; callDataBase runs one query per
	 * entry.
	 */
	String[] slideno;
	String chaptorNo;
	ImageView dailogclosee, dailogclose;
	Animation ani;
	Animation ani2;
	/**
	 * Rows in display order. Entries are appended group by group, and a slide that matches two
	 * groups appears twice.
	 */
	ArrayList<TopSlideModel> datalist;
	TopSlideModel tempModel;
	Bitmap bmp = null;
	Dialog dailogg, dailog;

	TextView dtextview;
	/**
	 * Index of the next row to show. onCreate shows row 0 and then sets it to 1, so
	 * setTag(counter-1) always names the row on screen.
	 */
	int counter = 0;
	Help help;
	HashMap<String, String> hmap_learnLang;
	/**
	 * Set up in onCreate with the english view's text size and a bold typeface; getWidthOfString
	 * uses it to pick the layout orientation.
	 */
	Paint mPaint;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.chapter_topslide);
		chaptorNo = getIntent().getStringExtra("chaptorNo");
		// The loop below iterates this array, so the intent must carry "slideno".
		slideno = getIntent().getStringArrayExtra("slideno");

		hmap_learnLang = new TextTranslationAccordingLangToLang()
				.getText(UserInfoConstants.str_learnLang);

		ActionBar mActionBar = getActionBar();
		mActionBar.setDisplayShowTitleEnabled(true);
		 mActionBar.setTitle("           "+hmap_learnLang.get("Chapter")+" "+chaptorNo);
		for (String slide : slideno) {
			Log.d("slideno ", getClass().getName() + " " + slide);
		}
		help = new Help(this);
		datalist = new ArrayList<TopSlideModel>();
		lLayout = (LinearLayout) findViewById(R.id.linearLayout);
		imageview = (ImageView) findViewById(R.id.imageView1);
		imgV_popupIcon = (ImageView) findViewById(R.id.imageView2_popup);
		english = (TextView) findViewById(R.id.textView1);
		spanish = (TextView) findViewById(R.id.textView2);
		txtV_heading = (TextView) findViewById(R.id.textView_heading);
		contineu = (Button) findViewById(R.id.btncontine);
		contineu.setVisibility(View.INVISIBLE);

		dailogg = new Dialog(this);
		dailogg.setContentView(R.layout.custdialog);
		dailogclosee = (ImageView) dailogg.findViewById(R.id.imgclose);

		dtextview = (TextView) dailogg.findViewById(R.id.dtextView);

		// callDataBase fills the list passed in and returns that same list, so datalist keeps the
		// same object.
		datalist = callDataBase(datalist);

		// Needs at least one matching row; with none the screen closes and the chapter goes on.
		if (datalist.isEmpty()) {
			finish();
			return;
		}
		// Row 0 is shown at once. The counter is raised afterwards so that it points at the next
		// row before setDataInUI reads counter-1.
		tempModel = datalist.get(counter);

		chapter_progress = (ProgressBar) findViewById(R.id.chapter_progress_bar);
		textView_chapProgress_per = (TextView) findViewById(R.id.progress_percent);
		counter++;

		// MEASURE SPACE REQUIRED FOR SPANISH/ENGLISH TEXT
		this.mPaint = new Paint();
		this.mPaint.setAntiAlias(true);
		this.mPaint.setStrokeCap(android.graphics.Paint.Cap.ROUND);
		this.mPaint.setTextSize(english.getTextSize());
		this.mPaint.setTypeface(Typeface.create(english.getTypeface(),
		     Typeface.BOLD));
		
		// Must run after mPaint is configured, because the popup branch measures eng_text with it.
		setDataInUI();

		loadAnimation();
		// On the first slide the button appears after a fixed 2 s, whatever the sound length;
		// later slides wait for the sound.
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
				// Hidden before advancing so it can't be pressed again until the next delayed
				// Runnable shows it.
				contineu.setVisibility(View.INVISIBLE);
				contineuButtonClickEventWork();

			}
		});

		// Tapping the picture replays the current slide's sound; playSong first releases any
		// player still running.
		imageview.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				playSong();
			}
		});

	}

	/**
	 * For each group, splits on commas and binds one placeholder per trimmed value, plus one for
	 * the whole untrimmed entry and one for the chapter. Example: entry "3, 4" in chapter "2"
	 * gives slide_no in (?,?,?) with args "3","4","3, 4","2".
	 */
	private ArrayList<TopSlideModel> callDataBase(ArrayList<TopSlideModel> datalist) {
		this.datalist=datalist;
		SQLiteDatabase db = help.getWritableDatabase();
		for (int i = 0; i < slideno.length; i++) {
			Cursor cur = null;
			try {
				String[] slideValues = slideno[i].split(",");
				StringBuilder placeholders = new StringBuilder();
				String[] args = new String[slideValues.length + 2];
				for (int j = 0; j < slideValues.length; j++) {
					placeholders.append("?,");
					args[j] = slideValues[j].trim();
				}
				// The whole entry is also matched, so a single stored value such as "3, 4" can
				// still find its row.
				args[slideValues.length] = slideno[i];
				args[slideValues.length + 1] = chaptorNo;
				cur = db.rawQuery("select slide_no,por_text,eng_text,ispopup,popup_text,image_name,sound_name,sound_time,heading from top_sliding_por2eng where slide_no in ("+ placeholders + "?)  and chapter_no=?",args);
				if ((cur != null) && (cur.getCount() > 0)) {
					cur.moveToFirst();
					while (cur.isAfterLast() == false) {
						TopSlideModel model = new TopSlideModel();
						model.slide_no = cur.getString(cur.getColumnIndex("slide_no"));
						model.spn_text = cur.getString(cur.getColumnIndex("por_text"));
						model.eng_text = cur.getString(cur.getColumnIndex("eng_text"));
						model.ispopup = cur.getString(cur.getColumnIndex("ispopup"));
						model.popup_text = cur.getString(cur.getColumnIndex("popup_text"));
						model.image_name = cur.getString(cur.getColumnIndex("image_name"));
						model.sound_name = cur.getString(cur.getColumnIndex("sound_name"));
						
						model.heading  = cur.getString(cur.getColumnIndex("heading"));
						// Only heading and por_text are converted; eng_text is kept as stored.
						// Literal backslash-n or backslash-r and br-tag variants become the
						// platform line separator, so "a<br>b" shows on two lines.
						if (model.heading != null && !("").equalsIgnoreCase(model.heading)) {
							model.heading = model.heading.replace("\\n",System.getProperty("line.separator"));
							model.heading = model.heading.replace("\\r",System.getProperty("line.separator"));
							model.heading = model.heading.replace("<\\br>",System.getProperty("line.separator"));
							model.heading = model.heading.replace("</br>",System.getProperty("line.separator"));
							model.heading = model.heading.replace("<br/>",System.getProperty("line.separator"));
							model.heading = model.heading.replace("<br>",System.getProperty("line.separator"));
						}
						
						
						if (model.spn_text != null && !("").equalsIgnoreCase(model.spn_text)) {
							model.spn_text = model.spn_text.replace("\\n", System.getProperty("line.separator"));
							model.spn_text = model.spn_text.replace("\\r", System.getProperty("line.separator"));
							model.spn_text = model.spn_text.replace("<\\br>", System.getProperty("line.separator"));
							model.spn_text = model.spn_text.replace("</br>", System.getProperty("line.separator"));
							model.spn_text = model.spn_text.replace("<br/>", System.getProperty("line.separator"));
							model.spn_text = model.spn_text.replace("<br>", System.getProperty("line.separator"));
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
				// On any query or read error the cursor and database are closed and the activity
				// is asked to finish.
				finish();
			}

		}
		// Closed once, after every group has been queried.
		db.close();

		return datalist;
	}

	private void loadAnimation() {
		ani = AnimationUtils.loadAnimation(getApplicationContext(),
				R.anim.trance);
		ani2 = AnimationUtils.loadAnimation(getApplicationContext(),
				R.anim.fedinn);
		// ani is kept in a field because each later slide restarts it on the picture and the
		// texts.
		imageview.startAnimation(ani);
		english.startAnimation(ani);
		spanish.startAnimation(ani);

	}

	private void setDataInUI() {
		// for images
		imageview.setVisibility(View.VISIBLE);
		LinearLayout.LayoutParams parms = new LinearLayout.LayoutParams(
				ImageUtils.ImageWidth, ImageUtils.ImageHeight);
		imageview.setLayoutParams(parms);
		// Decode yields null when the file is missing or unreadable. No bitmap is set then, and
		// the view stays visible unless image_name is empty.
		bmp = BitmapFactory.decodeFile(Environment.getExternalStorageDirectory()+"/Lingosmio/PorToEng/"
						+ chaptorNo + "/" + tempModel.image_name + ".jpg");
		// for image is not available
		if (tempModel.image_name == null
				|| "".equalsIgnoreCase(tempModel.image_name)) {
			imageview.setVisibility(View.GONE);
		}
		
		// For Popup icon
				if (tempModel.ispopup != null
						&& !tempModel.ispopup.equalsIgnoreCase("")) {
					
					// SET ORIENTATION ACCORDINGLY
					if(getWidthOfString(tempModel.eng_text+"xyz") >  ImageUtils.width){
						lLayout.setOrientation(LinearLayout.VERTICAL);
					}else{
						lLayout.setOrientation(LinearLayout.HORIZONTAL);
					}
					
					imgV_popupIcon.setVisibility(View.VISIBLE);
					// Stores the datalist index of the row on screen; clickEvent and the icon's
					// click handler read it back as an Integer.
					imgV_popupIcon.setTag(counter-1);
					clickEvent(imgV_popupIcon);
				}
		
		// for image is available
		if(bmp !=null){
			imageview.setImageBitmap(bmp);
			
		}
		
		
		txtV_heading.setText(tempModel.heading);
		english.setText(tempModel.eng_text);
		spanish.setText(tempModel.spn_text);

		// Set chapterProgress
		UserInfoConstants.slideCountForChapterProgress = UserInfoConstants.slideCountForChapterProgress + 1;
		if (UserInfoConstants.totalSlideForChapterProgress != 0) {
			chapter_progress
					.setProgress((UserInfoConstants.slideCountForChapterProgress * 100)
							/ UserInfoConstants.totalSlideForChapterProgress);
			textView_chapProgress_per
					.setText((UserInfoConstants.slideCountForChapterProgress * 100)
							/ UserInfoConstants.totalSlideForChapterProgress
							+ "%");
		}

	}

	private void playSong() {
		// Only one player exists at a time; the previous slide's sound is stopped and freed before
		// a new one starts.
		if (mediaPlayer != null) {
			mediaPlayer.release();
			mediaPlayer = null;
		}
		if (tempModel.sound_name != null && tempModel.sound_name != "") {

			// Builds the path as external storage, /Lingosmio/PorToEng/, the chapter, then the
			// trimmed sound name with .mp3. MediaPlayer.create returns null when it cannot prepare
			// the file, so the slide stays silent.
			mediaPlayer = MediaPlayer.create(this, Uri.parse(Environment.getExternalStorageDirectory()
											+ "/Lingosmio/PorToEng/" + chaptorNo + "/"+ tempModel.sound_name.trim() + ".mp3"));
			if (mediaPlayer != null) {
				mediaPlayer.setVolume(100, 100);
				mediaPlayer.start();
			}

		}
	}

	private void contineuButtonClickEventWork() {
		bmp = null;
		imageview.setVisibility(View.VISIBLE);
		imgV_popupIcon.setVisibility(View.GONE);
		// Shows rows while any are left; a press after the last row ends the screen.
		if (counter < datalist.size()) {

			tempModel = datalist.get(counter);
			counter++;
			// The picture stays hidden until a bitmap decodes; then it is shown and animated
			// again.
			imageview.setVisibility(View.INVISIBLE);
			imageview.animate().cancel();
			playSong();

			// image loading and bitmap initialization by sd card image path
			LinearLayout.LayoutParams parms = new LinearLayout.LayoutParams(ImageUtils.ImageWidth, ImageUtils.ImageHeight);
			imageview.setLayoutParams(parms);
			bmp = BitmapFactory.decodeFile(Environment.getExternalStorageDirectory()+"/Lingosmio/PorToEng/"
							+ chaptorNo + "/" + tempModel.image_name + ".jpg");
			// for image is not available
			if (tempModel.image_name == null
					|| "".equalsIgnoreCase(tempModel.image_name)) {
				imageview.setVisibility(View.GONE);
			}
			// for image is available
			if(bmp !=null){
				imageview.setImageBitmap(bmp);
				imageview.setVisibility(View.VISIBLE);
				imageview.startAnimation(ani);
			}
			english.startAnimation(ani);
			spanish.startAnimation(ani);
			txtV_heading.setText(tempModel.heading);
			english.setText(tempModel.eng_text);
			spanish.setText(tempModel.spn_text);

			// Set chapterProgress
			UserInfoConstants.slideCountForChapterProgress = UserInfoConstants.slideCountForChapterProgress + 1;
			if (UserInfoConstants.totalSlideForChapterProgress != 0) {
				chapter_progress
						.setProgress((UserInfoConstants.slideCountForChapterProgress * 100)
								/ UserInfoConstants.totalSlideForChapterProgress);
				textView_chapProgress_per
						.setText(((UserInfoConstants.slideCountForChapterProgress * 100)
								/ UserInfoConstants.totalSlideForChapterProgress) +"%");
			}
			// playSong has already run for this row, so the delay is its duration plus 1 s, or 2 s
			// when there is no sound. Example: a 4500 ms clip shows the button after 5500 ms.
			english.postDelayed(new Runnable() {

				@Override
				public void run() {

					contineu.setVisibility(View.VISIBLE);

				}
			}, (mediaPlayer == null) ? (1000 + 1000) : (mediaPlayer
					.getDuration() + 1000));

			
			// For Popup icon
			if (tempModel.ispopup != null && !tempModel.ispopup.equalsIgnoreCase("")) {
				
				// SET ORIENTATION ACCORDINGLY
				if(getWidthOfString(tempModel.eng_text+"xyz") >  ImageUtils.width){
					lLayout.setOrientation(LinearLayout.VERTICAL);
				}else{
					lLayout.setOrientation(LinearLayout.HORIZONTAL);
				}
				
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
		// Frees the player so the sound doesn't outlive the screen.
		if (mediaPlayer != null) {
			mediaPlayer.release();
			mediaPlayer = null;
		}
		super.onDestroy();
	}

	@Override
	public void onBackPressed() {
		// Back opens the exit confirmation rather than closing the slide screen directly.
		Exit_Confirmation_Dialog.showNetworkAlert(this);
	}
	
	
	// Work for popup
			private void clickEvent(ImageView image1){
				
				// Opens the popup once when the slide appears, then rebinds the icon so each tap
				// reopens it. One builder is reused, and each call replaces the icon's previous
				// listener.
				final int i = (Integer) image1.getTag();

				final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);

				alertDialogBuilder.setMessage(datalist.get(i).popup_text);

				// The close label comes from the translation map for the learned language.
				alertDialogBuilder.setPositiveButton(hmap_learnLang.get("Close"),new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,int id) {
									dialog.dismiss();
								}
							});
					showPopup(alertDialogBuilder,i);
					
				image1.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View arg0) {
						int i = (Integer) arg0.getTag();
						showPopup(alertDialogBuilder,i);
						
					}
				});
					
			}

			// Show Popup 
			private void showPopup(AlertDialog.Builder alertDialogBuilder,int i) {
				
				
				// The message is reset from the row index each time, so the shared builder always
				// shows the current row's popup_text.
				alertDialogBuilder.setMessage(datalist.get(i).popup_text);
				AlertDialog alertDialog = alertDialogBuilder.create();
				alertDialog.show();

					// AlertDialog buttons only exist once the dialog has been shown, so styling
					// happens after show().
					Button pbutton = alertDialog.getButton(DialogInterface.BUTTON_POSITIVE);
					pbutton.setBackgroundColor(Color.parseColor("#01579b"));
					pbutton.setTextSize(20);
					pbutton.setTextColor(Color.WHITE);
			}
			
			
			
			
			
			private int getWidthOfString(String data) {
				  // Returns the text's pixel width, truncated to int, using mPaint's size and bold
				  // typeface.
				  return (int) mPaint.measureText(data, 0, data.length());
				 }
}
