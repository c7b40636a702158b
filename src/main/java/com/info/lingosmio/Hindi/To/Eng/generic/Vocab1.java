/*
 * Shows a chapter's vocabulary items one at a time, each with its eng_text and hin_text, a picture
 * and a sound read from external storage. onCreate reads the slide numbers and chapter number from
 * the launching Intent. callDataBase turns them into a list of VocabModel rows, and the first row
 * is shown and played at once. Each press of continue moves counter to the next row, plays it,
 * redraws it and shows the button again once the sound should be over; after the last row the
 * activity finishes. Every shown item also adds one to the chapter progress count held in
 * UserInfoConstants, which the chapter screens share.
 */
package com.info.lingosmio.Hindi.To.Eng.generic;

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

/**
 * arrayList holds the loaded rows, counter is the index of the next row to show, and tempModel is
 * the row on screen, read by setDataInUI, playSong and the continue handler.
 */
public class Vocab1 extends Activity {

	TextView english, spanish;
	ImageView img;
	Button continew;
	int couint = 0;

	/**
	 * One query runs for each entry of slideNo, and rows are appended in this order.
	 */
	String[] slideNo;
	String chaptorNo;

	HashMap<String, String> hmap_TextTranslation;
	Animation ani, an2;

	MediaPlayer mediaPlayer;

	int width = 0, height = 0;

	ProgressBar chapter_progress;
	TextView textView_chapProgress_per;
	Bitmap bmp=null;
	
	
	/**
	 * Counter is 1 after onCreate shows row 0, so with 3 rows the third continue press finishes
	 * the activity.
	 */
	int counter=0;
	 VocabModel tempModel;
	 ArrayList<VocabModel> arrayList;
	 
	 SQLiteDatabase db ; 
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.vocab);
		// The "slideno" extra must be present, because the log loop below and callDataBase both
		// iterate over it.
		slideNo = getIntent().getStringArrayExtra("slideno");
		chaptorNo = getIntent().getStringExtra("chaptorNo");

hmap_TextTranslation= new TextTranslationAccordingLangToLang().getText(UserInfoConstants.str_learnLang);
		
		ActionBar mActionBar = getActionBar();
		mActionBar.setDisplayShowTitleEnabled(true);
		// The title is the value stored under the key "Chapter" in the learn-language map, padded
		// with leading spaces and followed by the chapter number.
		mActionBar.setTitle("           "+ hmap_TextTranslation.get("Chapter") + " " + chaptorNo);
		for (String s : slideNo) {
			Log.d("slideno ", getClass().getName() + " " + s);
		}
		img = (ImageView) findViewById(R.id.imageView1);
		english = (TextView) findViewById(R.id.textView1);
		spanish = (TextView) findViewById(R.id.textView2);

		TextView textView_heading = (TextView) findViewById(R.id.textView_heading);
		textView_heading.setText("ये शब्द सीखिये।");
		continew = (Button) findViewById(R.id.btncontine);
		continew.setVisibility(View.INVISIBLE);

		chapter_progress = (ProgressBar) findViewById(R.id.chapter_progress_bar);
		textView_chapProgress_per = (TextView) findViewById(R.id.progress_percent);


		
		// callDataBase also assigns this same list to the field; row 0 is shown first, and counter
		// then moves to 1.
		arrayList = callDataBase();
		tempModel=arrayList.get(counter);
		counter++;
		setDataInUI();
		
		loadAnimation();

		// The first item shows continue after a fixed 2000 ms, while later items wait for the
		// sound's length plus 1000 ms.
		english.postDelayed(new Runnable() {
			public void run() {
				continew.setVisibility(View.VISIBLE);
			}
		}, 2000);

		
		playSong();

		continew.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Hiding the button before advancing blocks repeat presses until the delayed task
				// in continewButtonClickEventWorking shows it again.
				continew.setVisibility(View.INVISIBLE);
				continewButtonClickEventWorking();
			
			}
		});

		img.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				playSong();
			}	
		});
	}

	/**
	 * Opens a readable database through Help and runs one query per slide number against
	 * vocab_hin2eng for this chapter, mapping each matching row to a VocabModel; the database is
	 * closed before the method returns.
	 */
	private ArrayList<VocabModel> callDataBase() {
	
		 ArrayList<VocabModel> arrayList = new ArrayList<VocabModel>();
		
		 
		 
		 
		help = new Help(this);
		db = help.getReadableDatabase();
		 
	
   	 this.arrayList = arrayList; 
        
        
        for (int i = 0; i < slideNo.length; i++) {

		Cursor cur = null;  
		
		try{
		
		// slide_no is matched both as a number and as text
		String strquery="select id,chapter_no,slide_no,hin_text,eng_text,image_name,sound_name,sound_time from vocab_hin2eng where slide_no in  (cast(? as numeric),?) and chapter_no=?";
		// The slide number is bound twice, once for the numeric cast and once for the text match,
		// followed by the chapter number.
		String[] queryArgs = new String[] { slideNo[i], slideNo[i], chaptorNo };
		
		
		
		Log.d("activity Vocab1", strquery);
   
      
       cur = db.rawQuery(strquery, queryArgs);   
      
       
       // A slide number with no matching row adds nothing, so the list can be shorter than
       // slideNo.
       if(cur==null || cur.getCount()<=0)
       {
       }
       else
       {
    	   cur.moveToFirst();
   	    
   	    while (cur.isAfterLast() == false)
   	    {
   	    	VocabModel temporary = new VocabModel();
  
   	    	temporary.id=cur.getString(cur.getColumnIndex("id"));
   	    	temporary.chapter_no=cur.getString(cur.getColumnIndex("chapter_no"));
   	    	temporary.slide_no=cur.getString(cur.getColumnIndex("slide_no"));
   	    	temporary.spn_text=cur.getString(cur.getColumnIndex("hin_text"));
   	    	temporary.eng_text = cur.getString(cur.getColumnIndex("eng_text"));
   	    	temporary.image_name=cur.getString(cur.getColumnIndex("image_name"));
   	    	temporary.sound_name =cur.getString(cur.getColumnIndex("sound_name"));
   	    	temporary.sound_time=cur.getString(cur.getColumnIndex("sound_time"));
   	    	// Stored line breaks, written as backslash escapes or br tags, become the platform
   	    	// line separator, so a stored A, backslash, n, B shows as A and B on two lines; null
   	    	// or empty text is left as is.
   	    	if(temporary.spn_text!=null && !"".equalsIgnoreCase(temporary.spn_text))
   	 		{
   	    		temporary.spn_text=temporary.spn_text.replace("\\n",System.getProperty("line.separator")); 
   	    		 temporary.spn_text=temporary.spn_text.replace("\\r",System.getProperty("line.separator"));
   	    		 temporary.spn_text=temporary.spn_text.replace("<\\br>",System.getProperty("line.separator"));
   	    		 temporary.spn_text=temporary.spn_text.replace("</br>",System.getProperty("line.separator"));
   	    		 temporary.spn_text=temporary.spn_text.replace("<br/>",System.getProperty("line.separator"));
   	    		 temporary.spn_text=temporary.spn_text.replace("<br>",System.getProperty("line.separator"));
   	 		}
   	    	
   	 		
   	 		if(temporary.eng_text!=null && !"".equalsIgnoreCase(temporary.eng_text))
   	 		{
   	 		 temporary.eng_text=temporary.eng_text.replace("\\n",System.getProperty("line.separator")); 
   	 		 temporary.eng_text=temporary.eng_text.replace("\\r",System.getProperty("line.separator"));
   	 		temporary.eng_text=temporary.eng_text.replace("<\\br>",System.getProperty("line.separator"));
   	 		temporary.eng_text=temporary.eng_text.replace("</br>",System.getProperty("line.separator"));
   	 		temporary.eng_text=temporary.eng_text.replace("<br/>",System.getProperty("line.separator"));
   	 		temporary.eng_text=temporary.eng_text.replace("<br>",System.getProperty("line.separator"));
   			}
   	    	
   	    	
   	    
   	    	
   	    	
   	    	arrayList.add(temporary);
   	    	
   	    	
   	    	
   	    	
   	    	cur.moveToNext();
   	    }
       }
       
	cur.close();
		}catch (Exception e) {

			// If any query fails, the cursor and database are closed, finish() is requested, and
			// the rows gathered so far are returned.
			if (cur != null)
				cur.close();
			db.close();
			
			
			finish();
			return arrayList;
		}
        }
        db.close();
        
        
        return arrayList;
	}

	/**
	 * Loads both animations and starts ani on the two texts and the image;
	 * continewButtonClickEventWorking restarts ani for each later item.
	 */
	private void loadAnimation() {
		ani = AnimationUtils.loadAnimation(this.getApplicationContext(),
				R.anim.trance);
		an2 = AnimationUtils.loadAnimation(this.getApplicationContext(),
				R.anim.fed_out);

		english.startAnimation(ani);
		spanish.startAnimation(ani);
		img.startAnimation(ani);  
 
	}

	private void setDataInUI() {
 
		english.setText(tempModel.eng_text);
		spanish.setText(tempModel.spn_text);
 
		
		// Both branches apply the ImageUtils size and decode <external
		// storage>/Lingosmio/PorToEng/<chapter>/<image_name>.jpg.
		if (width == 600 && height == 976) {

			LinearLayout.LayoutParams parms = new LinearLayout.LayoutParams(
					ImageUtils.ImageWidth, ImageUtils.ImageHeight);
			img.setLayoutParams(parms);
			
			
			bmp = BitmapFactory.decodeFile(Environment
					.getExternalStorageDirectory()
					+ "/Lingosmio/PorToEng/"
					+ chaptorNo
					+ "/"
					+ tempModel.image_name
					+ ".jpg");
			img.setImageBitmap(bmp);

		}

		else {

			LinearLayout.LayoutParams parms = new LinearLayout.LayoutParams(
					ImageUtils.ImageWidth, ImageUtils.ImageHeight);
			img.setLayoutParams(parms);
			
			
			bmp = BitmapFactory.decodeFile(Environment
					.getExternalStorageDirectory()
					+ "/Lingosmio/PorToEng/"
					+ chaptorNo
					+ "/"
					+ tempModel.image_name
					+ ".jpg");
			img.setImageBitmap(bmp);
		}

		// Progress is an integer percent of slides shown out of the stored total: 5 of 29 gives
		// 500/29 = 17%. The zero check skips the division when no total was set.
		UserInfoConstants.slideCountForChapterProgress++;
		if (UserInfoConstants.totalSlideForChapterProgress != 0) {
			chapter_progress.setProgress(UserInfoConstants.slideCountForChapterProgress
					* 100
					/ UserInfoConstants.totalSlideForChapterProgress);
			textView_chapProgress_per
					.setText(UserInfoConstants.slideCountForChapterProgress
							* 100
							/ UserInfoConstants.totalSlideForChapterProgress
							+ "%");
		}

	}

	/**
	 * Releases any earlier player, then plays <external
	 * storage>/Lingosmio/PorToEng/<chapter>/<sound_name>.mp3. sound_name must not be null, because
	 * it is trimmed.
	 */
	private void playSong() {

		if (mediaPlayer != null) {
			mediaPlayer.release();
			mediaPlayer = null;
		}

		mediaPlayer = MediaPlayer.create(
				this,
				Uri.parse(Environment.getExternalStorageDirectory()
						+ "/Lingosmio/PorToEng/" + chaptorNo + "/"
						+ tempModel.sound_name.trim() + ".mp3"));

		// create() returns null when the sound file can't be played
		if (mediaPlayer != null) {
			mediaPlayer.setVolume(100, 100);
			mediaPlayer.start();
		}

	}
	
	/**
	 * If a row remains, this plays its sound, redraws the image and texts with ani, counts
	 * progress and schedules the button to return; otherwise it finishes.
	 */
	private void continewButtonClickEventWorking() {
		
		bmp=null;

		if(counter < arrayList.size()){
		
			tempModel=arrayList.get(counter);
			counter++;
			
		playSong();

		if (width == 600 && height == 976) {

			LinearLayout.LayoutParams parms = new LinearLayout.LayoutParams(
					ImageUtils.ImageWidth, ImageUtils.ImageHeight);
			img.setLayoutParams(parms);  
			
			bmp = BitmapFactory.decodeFile(Environment
					.getExternalStorageDirectory()
					+ "/Lingosmio/PorToEng/"
					+ chaptorNo
					+ "/"
					+ tempModel.image_name
					+ ".jpg");
			img.setImageBitmap(bmp);
			img.startAnimation(ani);
			

		}

		else {

			LinearLayout.LayoutParams parms = new LinearLayout.LayoutParams(
					ImageUtils.ImageWidth, ImageUtils.ImageHeight);
			img.setLayoutParams(parms);
			
			
			bmp = BitmapFactory.decodeFile(Environment
					.getExternalStorageDirectory()
					+ "/Lingosmio/PorToEng/"
					+ chaptorNo
					+ "/"
					+ tempModel.image_name
					+ ".jpg");
			img.setImageBitmap(bmp);
			img.startAnimation(ani);

		}



		english.startAnimation(ani);
		spanish.startAnimation(ani);
		english.setText(tempModel.eng_text);
		spanish.setText(tempModel.spn_text);
		
		
		
		UserInfoConstants.slideCountForChapterProgress++;
		if (UserInfoConstants.totalSlideForChapterProgress != 0) {
			chapter_progress.setProgress(UserInfoConstants.slideCountForChapterProgress
					* 100
					/ UserInfoConstants.totalSlideForChapterProgress);
			textView_chapProgress_per
					.setText(UserInfoConstants.slideCountForChapterProgress
							* 100
							/ UserInfoConstants.totalSlideForChapterProgress
							+ "%");
		}

		// The button returns 1000 ms after the sound's length. A 2500 ms sound gives 3500 ms, and
		// with no player the delay is 1000 + 1000 = 2000 ms.
		int durationInMilSec;
		if (mediaPlayer == null) {
			durationInMilSec = 1000;
		} else {
			durationInMilSec = mediaPlayer.getDuration();
		}

		durationInMilSec = durationInMilSec + 1000;
		english.postDelayed(new Runnable() {
			public void run() {
				continew.setVisibility(View.VISIBLE);
			}
		}, durationInMilSec);
		} else {
			finish();
		}
		
	}
	

	Help help;
	

	/**
	 * Back opens Exit_Confirmation_Dialog; the default back handling is never called.
	 */
	@Override
	public void onBackPressed() {

		Exit_Confirmation_Dialog.showNetworkAlert(this);

	}

	/**
	 * Releasing here stops any sound that is still playing when the screen is destroyed.
	 */
	@Override
	protected void onDestroy() {
		if (mediaPlayer != null) {
			mediaPlayer.release();
			mediaPlayer = null;
		}
		super.onDestroy();
	}

}
