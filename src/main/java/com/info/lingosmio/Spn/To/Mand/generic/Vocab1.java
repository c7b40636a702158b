/*
 * Shows a chapter's vocabulary slides one at a time. The slide numbers and chapter number arrive
 * as intent extras, callDataBase loads every matching row of vocab_spn2mad into VocabModel
 * objects, and the activity walks that list with counter. Each slide sets the two texts, an image
 * and an mp3 read from the chapter's folder on external storage, and the continue button stays
 * hidden until a delay passes. Tapping continue moves to the next model, or finishes after the
 * last one, and tapping the image replays the current clip. Progress uses static counters on
 * UserInfoConstants that other chapter screens also set, so this screen continues a chapter-wide
 * count.
 */
package com.info.lingosmio.Spn.To.Mand.generic;

import android.app.ActionBar;
import android.app.Activity;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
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
import com.info.lingosmio.model.VocabModel;

import java.util.ArrayList;
import java.util.HashMap;

public class Vocab1 extends Activity {
	ImageView img;
	SQLiteDatabase db;
	Help help;
	TextView english,spanish;
	String chaptorNo;
	int couint=0;
	int width,height;
	Button continew;
	/**
	 * Labels for the learner's language, looked up by key; only "Chapter" is read here, for the
	 * action bar title.
	 */
	private HashMap<String,String> hmap_TextTranslation;
	ArrayList<VocabModel>arrayList;
	VocabModel tempModel;
	/**
	 * Index of the next model to show. It is 1 after onCreate shows the first model, and reaching
	 * arrayList.size() ends the activity.
	 */
	int counter=0;
	/**
	 * Player for the current clip, or null when none exists or MediaPlayer.create failed; playSong
	 * replaces it and onDestroy releases it.
	 */
	MediaPlayer mediaPlayer;
	ProgressBar chapter_progress;
	TextView textView_chapProgress_per;
	Animation ani;
	Animation an2;
	String[] slideNo;
	Bitmap bmp = null;
	@Override
	protected void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		setContentView(R.layout.vocab);
		// The caller must set both extras: slideNo is iterated directly, and chaptorNo goes into
		// the SQL and every file path.
		slideNo = getIntent().getStringArrayExtra("slideno");
		chaptorNo = getIntent().getStringExtra("chaptorNo");

		hmap_TextTranslation=new TextTranslationAccordingLangToLang().getText(UserInfoConstants.str_learnLang);
		ActionBar mActionBar=getActionBar();
		mActionBar.setDisplayShowTitleEnabled(true);
		mActionBar.setTitle("           "+hmap_TextTranslation.get("Chapter")+" "+UserInfoConstants.origionalChapterName);
		for (String data : slideNo) {
			Log.d("slideno ", getClass().getName() + " " + data);
		}
		img = (ImageView) findViewById(R.id.imageView1);
		english = (TextView) findViewById(R.id.textView1);
		spanish = (TextView) findViewById(R.id.textView2);
		TextView textView_heading = (TextView) findViewById(R.id.textView_heading);
		textView_heading.setText("Vocabularios");
		continew = (Button) findViewById(R.id.btncontine);
		continew.setVisibility(View.INVISIBLE);

		chapter_progress = (ProgressBar) findViewById(R.id.chapter_progress_bar);
		textView_chapProgress_per = (TextView) findViewById(R.id.progress_percent);

		// If a query fails, callDataBase has already called finish() and returns only the rows
		// gathered so far.
		arrayList = callDataBase();

		tempModel = arrayList.get(counter);
		counter++;
		setDataInUI();
		loadAnimation();
		// The first slide shows the continue button after a fixed two seconds; later slides wait
		// for the clip length plus one second instead.
		english.postDelayed(new Runnable() {
			public void run() {
				continew.setVisibility(View.VISIBLE);
			}
		}, 2000);
		playSong();
		continew.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Hiding the button at once means a second tap can't advance again until the
				// delayed runnable shows it.
				continew.setVisibility(View.INVISIBLE);
				continewButtonClickEventWorking();
			}
		});
		img.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				playSong();
			}
		});
	}
	/**
	 * Builds the model list in slideNo order with one query per slide number, so all rows for
	 * slideNo[0] come before those for slideNo[1].
	 */
	private ArrayList<VocabModel> callDataBase() {
		ArrayList<VocabModel> arrayList = new ArrayList<VocabModel>();
		help = new Help(this);
		db = help.getReadableDatabase();
		// The field points at the same list before filling starts, so it holds the rows gathered
		// so far even if a query throws and the method returns early.
		this.arrayList = arrayList;
		for (int i = 0; i < slideNo.length; i++) {
			Cursor cur = null;

			try {
				// The same slide number is bound twice, once cast to NUMERIC and once as given, so
				// a row matches whether its slide_no column holds a number or text. For slide "3"
				// the IN list compares against both 3 and '3'.
				String strquery = "select id,chapter_no,slide_no,spn_text,mad_text,image_name,sound_name,sound_time from vocab_spn2mad where slide_no in  ("
						+ "CAST(? AS NUMERIC)"
						+ ","
						+ "?"
						+ ") and chapter_no="
						+ "?";
				Log.d("activity Vocab1",strquery);
				cur = db.rawQuery(strquery, new String[] { slideNo[i], slideNo[i], chaptorNo });

				if (cur != null && (cur.getCount() > 0)) {
					cur.moveToFirst();
					while (cur.isAfterLast() == false) {
						VocabModel model = new VocabModel();
						model.id = cur.getString(cur.getColumnIndex("id"));
						model.chapter_no = cur.getString(cur
								.getColumnIndex("chapter_no"));
						model.slide_no = cur.getString(cur
								.getColumnIndex("slide_no"));
						model.spn_text = cur.getString(cur
								.getColumnIndex("spn_text"));
						// The mad_text column is stored in eng_text and is shown in the view named
						// english.
						model.eng_text = cur.getString(cur
								.getColumnIndex("mad_text"));
						model.image_name = cur.getString(cur
								.getColumnIndex("image_name"));
						model.sound_name = cur.getString(cur
								.getColumnIndex("sound_name"));
						model.sound_time = cur.getString(cur
								.getColumnIndex("sound_time"));

						// Turns stored markers into real line breaks: the two-character sequences
						// backslash-n and backslash-r, and each br tag form, become the platform
						// line separator. For example, "hola<br>adiós" shows on two lines.
						if (model.spn_text != null
								&& !"".equalsIgnoreCase(model.spn_text)) {
							model.spn_text = model.spn_text.replace("\\n",System.getProperty ("line.separator"));
							model.spn_text = model.spn_text.replace("\\r",System.getProperty ("line.separator"));
							model.spn_text = model.spn_text.replace("<\\br>",System.getProperty ("line.separator"));
							model.spn_text = model.spn_text.replace("</br>",System.getProperty ("line.separator"));
							model.spn_text = model.spn_text.replace("<br/>",System.getProperty ("line.separator"));
							model.spn_text = model.spn_text.replace("<br>",System.getProperty ("line.separator"));
						}
						if (model.eng_text != null
								&& !"".equalsIgnoreCase(model.eng_text)) {
							model.eng_text = model.eng_text.replace("\\n",System.getProperty ("line.separator"));
							model.eng_text = model.eng_text.replace("\\r",System.getProperty ("line.separator"));
							model.eng_text = model.eng_text.replace("<\\br>",System.getProperty ("line.separator"));
							model.eng_text = model.eng_text.replace("</br>",System.getProperty ("line.separator"));
							model.eng_text = model.eng_text.replace("<br/>",System.getProperty ("line.separator"));
							model.eng_text = model.eng_text.replace("<br>",System.getProperty ("line.separator"));
						}
						
						arrayList.add(model);
						cur.moveToNext();
					}
				}
				cur.close();
			} catch (Exception exp) {
				if (cur != null) {
					cur.close();
				}
				db.close();
				finish();
				return arrayList;
			}
		}
		// The database is closed only after every slide number has been queried. The models hold
		// plain strings, so nothing reads the cursor afterwards.
		db.close();
		return arrayList;
	}

	/**
	 * ani is loaded once here and restarted on the texts and the image for each later slide in
	 * continewButtonClickEventWorking.
	 */
	private void loadAnimation() {
		ani = AnimationUtils.loadAnimation(getApplicationContext(),
				R.anim.trance);
		an2 = AnimationUtils.loadAnimation(getApplicationContext(),
				R.anim.fed_out);
		english.startAnimation(ani);
		spanish.startAnimation(ani);
		img.startAnimation(ani);
	}

	/**
	 * Fills the views for tempModel and advances the shared progress;
	 * continewButtonClickEventWorking repeats the same steps for later slides.
	 */
	private void setDataInUI() {
		// set texts
		english.setText(tempModel.eng_text);
		spanish.setText(tempModel.spn_text);
		
		  if(width==600 && height==976){
			    LinearLayout.LayoutParams parms = new LinearLayout.LayoutParams(ImageUtils.ImageWidth, ImageUtils.ImageHeight);
				img.setLayoutParams(parms);
				  // The image path is <external
				  // storage>/Lingosmio/SpnToMand/<chaptorNo>/<image_name>.jpg, shown at the fixed
				  // ImageUtils size. If the file can't be decoded, decodeFile gives null and the
				  // view shows no image.
				  bmp = BitmapFactory.decodeFile(Environment
						.getExternalStorageDirectory()
						+ "/Lingosmio/SpnToMand/"
						+ chaptorNo
						+ "/"
						+ tempModel.image_name + ".jpg");
				 img.setImageBitmap(bmp);  
				}else {
					LinearLayout.LayoutParams parms = new LinearLayout.LayoutParams(ImageUtils.ImageWidth, ImageUtils.ImageHeight);
					img.setLayoutParams(parms);
					  bmp = BitmapFactory.decodeFile(Environment
								.getExternalStorageDirectory()
								+ "/Lingosmio/SpnToMand/"
								+ chaptorNo
								+ "/"
								+ tempModel.image_name + ".jpg");
					 img.setImageBitmap(bmp);  
				}
		// The static count is shared with other chapter screens, so the percentage covers the
		// whole chapter. With 25 total slides and a count of 12, integer division gives 12*100/25
		// = 48%. The zero check skips the division when no total has been set.
		UserInfoConstants.slideCountForChapterProgress++;
		if (UserInfoConstants.totalSlideForChapterProgress != 0) {
			chapter_progress
					.setProgress((UserInfoConstants.slideCountForChapterProgress * 100)
							/ UserInfoConstants.totalSlideForChapterProgress);
			textView_chapProgress_per
					.setText(""
							+ ((UserInfoConstants.slideCountForChapterProgress * 100) / UserInfoConstants.totalSlideForChapterProgress)
							+ "%");
		}
	}

	private void playSong() {
		// The previous player is released before a new one is made, so two clips never overlap.
		if (mediaPlayer != null) {
			mediaPlayer.release();

			mediaPlayer = null;
		}
		// The clip path is built like the image path, using the trimmed sound_name and .mp3.
		// MediaPlayer.create returns null when the file can't be prepared, so starting is guarded.
		mediaPlayer = MediaPlayer.create(
				Vocab1.this,
				Uri.parse(Environment.getExternalStorageDirectory()
						+ "/Lingosmio/SpnToMand/" + chaptorNo + "/"
						+ tempModel.sound_name.trim() + ".mp3"));
		if (mediaPlayer != null) {
			mediaPlayer.setVolume(100, 100);
			mediaPlayer.start();
		}
	}
	/**
	 * Shows the model at counter and then increments it. With three models, the first two taps
	 * show indexes 1 and 2, and the third tap finishes the activity.
	 */
	private void continewButtonClickEventWorking() {
		bmp = null;
		if (counter < arrayList.size()) {
			tempModel = arrayList.get(counter);
			counter++;
			// The new clip starts before the views change and replaces the previous player.
			playSong();

			if(width==600 && height==976){
			    LinearLayout.LayoutParams parms = new LinearLayout.LayoutParams(ImageUtils.ImageWidth, ImageUtils.ImageHeight);
				img.setLayoutParams(parms);
				  bmp = BitmapFactory.decodeFile(Environment
						.getExternalStorageDirectory()
						+ "/Lingosmio/SpnToMand/"
						+ chaptorNo
						+ "/"
						+ tempModel.image_name + ".jpg");
				 img.setImageBitmap(bmp);  
				 img.startAnimation(ani);
				}else {
					LinearLayout.LayoutParams parms = new LinearLayout.LayoutParams(ImageUtils.ImageWidth, ImageUtils.ImageHeight);
					img.setLayoutParams(parms);
					  bmp = BitmapFactory.decodeFile(Environment
								.getExternalStorageDirectory()
								+ "/Lingosmio/SpnToMand/"
								+ chaptorNo
								+ "/"
								+ tempModel.image_name + ".jpg");
					 img.setImageBitmap(bmp); 
					 img.startAnimation(ani);
				}
			english.startAnimation(ani);
			spanish.startAnimation(ani);
			english.setText(tempModel.eng_text);
			spanish.setText(tempModel.spn_text);
			
			UserInfoConstants.slideCountForChapterProgress++;
			if (UserInfoConstants.totalSlideForChapterProgress != 0) {
				chapter_progress
						.setProgress((UserInfoConstants.slideCountForChapterProgress * 100)
								/ UserInfoConstants.totalSlideForChapterProgress);
				textView_chapProgress_per
						.setText(""
								+ ((UserInfoConstants.slideCountForChapterProgress * 100) / UserInfoConstants.totalSlideForChapterProgress)
								+ "%");
			}
			// The button waits for the clip's length plus one second; for example, a 2500 ms clip
			// shows it after 3500 ms. Without a player the wait is 1000 + 1000 = 2000 ms.
			int time=1000;
			if (mediaPlayer == null) {
				 time = 1000;
			} else
				time = mediaPlayer.getDuration();
			time = time+1000;
			english.postDelayed(new Runnable() {
				public void run() {
					continew.setVisibility(View.VISIBLE);
				}
			}, time);
		} else {
			// There is no model left, so the activity closes.
			finish();
		}	
	}
	@Override
	public void onBackPressed() {
		Exit_Confirmation_Dialog.showNetworkAlert(Vocab1.this);
	}

	@Override
	protected void onDestroy() {
		if (mediaPlayer != null) {
			mediaPlayer.release();
			mediaPlayer = null;
		}
		super.onDestroy();
	}

}
