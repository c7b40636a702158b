/*
 * Shows a chapter's vocabulary slides one at a time. onCreate reads the slide numbers and the
 * chapter from the launching intent, callDataBase loads the matching rows into arrayList, and
 * setDataInUI shows the first row. Each slide pairs two texts with an image and an MP3 from a
 * chapter folder on external storage, and its sound plays by itself and again when the image is
 * tapped. Pressing the continue button moves counter to the next row, or closes the activity once
 * every row has been shown. Each shown slide raises a chapter-wide counter in UserInfoConstants,
 * which drives the progress bar and the percent label.
 */
package com.info.lingosmio.Eng.To.French.generic;

import android.app.ActionBar;
import android.app.Activity;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.Html;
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
import com.info.lingosmio.model.VocabModel;

import java.util.ArrayList;
import java.util.HashMap;

public class Vocab1 extends Activity{

	private TextView english;
	private TextView spanish;
	private ImageView img;
	private Button continew;
	private String chaptorNo;
	/**
	 * Slide numbers from the intent extra "slideno"; callDataBase runs one query per entry, so
	 * rows come out grouped in this order.
	 */
	private String[] slideNo;
	/**
	 * At most one player is kept: playSong releases the old one before creating the next, and
	 * onDestroy releases the last.
	 */
	private MediaPlayer mediaPlayer;
	/**
	 * One animation instance, loaded once by loadAnimation and restarted on the texts and image
	 * for every slide.
	 */
	private Animation ani;
	private Help help;
	private ArrayList<VocabModel> arrayList;
	private SQLiteDatabase db;
	/**
	 * Row currently on screen; setDataInUI, playSong and the continue handler all read from it.
	 */
	private VocabModel tempModel;
	private Bitmap bmp=null;
	private int width;
	/**
	 * Index of the next row to show, not the current one, because it is incremented right after
	 * tempModel is taken.
	 */
	private int counter=0;
	private int height;
	private TextView txtV_heading;
	private ProgressBar chapter_progress;
	private TextView textView_chapProgress_per;
	private LinearLayout.LayoutParams parms;
	/**
	 * Set in onCreate before getHeightWidth runs, since getHeightWidth writes through it.
	 */
	private SharedPreferences.Editor editor;
	private int imageHeight;
	private int imageWidth;
	private int screenWidth;
	private HashMap<String, String> hmap_TextTranslation;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.vocab);
		
		//--------------------Height and With are getting from SharedPreferences here---------------------
		SharedPreferences pref = getSharedPreferences("MySharedPrefrences", MODE_PRIVATE);
		editor = pref.edit();
		// Zero means no image size has been stored yet, so it is computed once from the screen and
		// saved.
		int width = pref.getInt("Image_width",0);
		if(width==0)
		getHeightWidth();

		// Read back from preferences; the defaults apply only if getHeightWidth could not save
		// positive sizes.
		imageWidth = pref.getInt("Image_width",288);
		imageHeight = pref.getInt("Image_height",296);
		screenWidth = pref.getInt("screen_width",480);
		
		slideNo=this.getIntent().getStringArrayExtra("slideno");
		chaptorNo=getIntent().getStringExtra("chaptorNo");
		hmap_TextTranslation=new TextTranslationAccordingLangToLang().getText(UserInfoConstants.str_learnLang);
		
		// ----------------------- Show title in the ActionBar---------------------
		ActionBar mActionBar = getActionBar();
        mActionBar.setDisplayShowTitleEnabled(true);
        // The leading spaces pad the title; the word for Chapter comes from the translation map
        // for the learner's language.
        mActionBar.setTitle("           "+hmap_TextTranslation.get("Chapter")+" "+UserInfoConstants.origionalChapterName);
        
		for (String string : slideNo) {
			Log.d("slideno ", this.getClass().getName()+" "+string);
		}
		img=(ImageView)findViewById(R.id.imageView1);
		english=(TextView)findViewById(R.id.textView1);
		spanish=(TextView)findViewById(R.id.textView2);
		txtV_heading = (TextView)findViewById(R.id.textView_heading);
		chapter_progress = (ProgressBar)findViewById(R.id.chapter_progress_bar);
		textView_chapProgress_per =(TextView) findViewById(R.id.progress_percent);
		continew=(Button)findViewById(R.id.btncontine);
		txtV_heading.setText("Vocabs");
		continew.setVisibility(View.INVISIBLE);

		//----------------------calling Database method here-------------------------
		arrayList=callDataBase();
		// callDataBase calls finish() when a query throws; returning here avoids reading the first
		// row from a list that may be empty.
		if (isFinishing()) {
			return;
		}
		// Takes row 0 and moves counter to 1, so the first continue press shows row 1.
		tempModel=arrayList.get(counter);
		counter++;
		setDataInUI();

		loadAnimation();
		//hide continue button for 2 sec and show here
		english.postDelayed(new Runnable()
		{
			public void run()
			{
				continew.setVisibility(View.VISIBLE);	
			}
		},2000);
		
		continew.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Hiding the button at once stops a second press from skipping a slide before the
				// delayed re-show in continewButtonClickEventWorking.
				continew.setVisibility(View.INVISIBLE);
				continewButtonClickEventWorking();
			}
		});

		img.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Tapping the image replays the current slide's sound.
				playSong();
			}
		});
	}

	//=================================Method for getting data from DataBase===================================
	private ArrayList<VocabModel> callDataBase() {
		ArrayList<VocabModel> arrayList1=new ArrayList<VocabModel>();
		
		help = new Help(Vocab1.this);
		db=help.getReadableDatabase();
		arrayList=arrayList1;

		for(int i=0;i<slideNo.length;i++){
		Cursor cur=null;
		try{
			// The slide number is bound twice, once cast to NUMERIC and once as text, so rows
			// match whether slide_no is stored as a number or a string; one query can add several
			// rows.
			cur=db.rawQuery("select id,chapter_no,slide_no,eng_text,french_text,image_name,sound_name,sound_time"
				+" from vocab_eng2french where slide_no in(CAST(? AS NUMERIC),?)"
				+" and chapter_no=?", new String[]{String.valueOf(slideNo[i]), String.valueOf(slideNo[i]), String.valueOf(chaptorNo)});
		
			if(cur!= null && cur.getCount()>0 ){
				 cur.moveToFirst();
				 while (!cur.isAfterLast())
				 { 
					 VocabModel vModel=new VocabModel();
					 vModel.id  		 = cur.getString(cur.getColumnIndex("id"));
					 vModel.chapter_no  = cur.getString(cur.getColumnIndex("chapter_no"));
					 vModel.slide_no    = cur.getString(cur.getColumnIndex("slide_no"));
					 // Columns are crossed over: eng_text goes into spn_text and french_text into
					 // eng_text, so the view named english shows the French column.
					 vModel.spn_text   = cur.getString(cur.getColumnIndex("eng_text"));
					 vModel.eng_text   = cur.getString(cur.getColumnIndex("french_text"));
					 vModel.image_name  = cur.getString(cur.getColumnIndex("image_name"));
					 vModel.sound_name  = cur.getString(cur.getColumnIndex("sound_name"));
					 vModel.sound_time  = cur.getString(cur.getColumnIndex("sound_time"));
					 
					 //------------------------<br> and <br/> replaced with line separators-----------------------
					 if(vModel.spn_text!=null && !"".equalsIgnoreCase(vModel.spn_text)){
					   vModel.spn_text=vModel.spn_text.replace("<br/>", System.getProperty("line.separator"));
					   vModel.spn_text=vModel.spn_text.replace("<br>", System.getProperty("line.separator"));
					 }
					 if(vModel.eng_text!=null && !"".equalsIgnoreCase(vModel.eng_text)){
					   vModel.eng_text=vModel.eng_text.replace("<br/>", System.getProperty("line.separator"));
					   vModel.eng_text=vModel.eng_text.replace("<br>", System.getProperty("line.separator"));
					  }
					 arrayList.add(vModel);
					 cur.moveToNext();
				 }
			}
			 cur.close();
		}
		catch(Exception e)
		{
			// On any failure the cursor and database are closed and the activity finishes,
			// returning whatever rows were already read.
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

	//==================================Method for Sliding the (English) and(Spanish)=====================
	private void loadAnimation(){
		// The same animation runs on both texts and the image so they move in together.
		ani=AnimationUtils.loadAnimation(getApplicationContext(), R.anim.trance);
		english.startAnimation(ani);
		spanish.startAnimation(ani);
		img.startAnimation(ani);
	}

	//--------------------Method for setting Data in UI-------------------------------
	private void setDataInUI() {
		// Line separators are turned back into <br> so Html.fromHtml keeps the line breaks.
		english.setText(Html.fromHtml(tempModel.eng_text.replace(System.getProperty("line.separator"), "<br>"))); 
		spanish.setText(Html.fromHtml(tempModel.spn_text.replace(System.getProperty("line.separator"), "<br>")));
			
		// here slide count is always increasing
		UserInfoConstants.slideCountForChapterProgress++;
		// A zero total skips the update, avoiding division by zero.
		if(UserInfoConstants.totalSlideForChapterProgress!=0){
		chapter_progress.setProgress((UserInfoConstants.slideCountForChapterProgress * 100)/ UserInfoConstants.totalSlideForChapterProgress);
		textView_chapProgress_per.setText(((UserInfoConstants.slideCountForChapterProgress * 100)/ UserInfoConstants.totalSlideForChapterProgress)+ "%");
		}
		
		// Both branches size the view to the stored imageWidth and imageHeight and load the same
		// file.
		if(width ==600 && height==976 ){
			parms = new LinearLayout.LayoutParams(imageWidth,imageHeight); 
			img.setLayoutParams(parms);
			// The path is external storage/Lingosmio/EngToFrench/chapter/image_name.jpg;
			// decodeFile returns null when the file is missing or unreadable, which leaves the
			// view empty.
			bmp = BitmapFactory.decodeFile(Environment.getExternalStorageDirectory()+"/Lingosmio/EngToFrench/"+chaptorNo+"/"+tempModel.image_name+".jpg");
			img.setImageBitmap(bmp);
		}
		else{
			parms = new LinearLayout.LayoutParams(imageWidth,imageHeight); 
			img.setLayoutParams(parms);
			bmp = BitmapFactory.decodeFile(Environment.getExternalStorageDirectory()+"/Lingosmio/EngToFrench/"+chaptorNo+"/"+tempModel.image_name+".jpg");
			img.setImageBitmap(bmp);
		}
		
		// The sound starts 800 ms after the texts and image are set.
		english.postDelayed(new Runnable() {
			public void run() {
				playSong();
			}
		}, 800);
	}

	//------------------------------Method to Play Sounds-------------------------------
	private void playSong()
	{

		if(mediaPlayer != null)
		{ 
			// Releasing the previous player first frees it and stops an earlier sound from
			// overlapping the new one.
			mediaPlayer.release();
			mediaPlayer = null;
		}
		
		// MediaPlayer.create returns null if the file cannot be opened or prepared, so a missing
		// MP3 just plays nothing.
		mediaPlayer=MediaPlayer.create(Vocab1.this, Uri.parse(Environment.getExternalStorageDirectory()+"/Lingosmio/EngToFrench/"+chaptorNo+"/"+tempModel.sound_name.trim()+".mp3"));
		if(mediaPlayer != null)
		{
			mediaPlayer.setVolume(100, 100);
			mediaPlayer.start();
		}
	}

	//------------------------------ Done Button Click Event work in this method -----------------------
	private void continewButtonClickEventWorking(){
		bmp = null;
	//here set the condition to check whether current exercise slides are finished or not

	if(this.counter < arrayList.size()){

		// counter still holds the next index; once it reaches the list size the slides are done
		// and the else branch finishes the activity.
		tempModel=arrayList.get(counter);
		counter++;

		// Unlike setDataInUI, here the sound starts at once rather than after 800 ms.
		playSong();

		if(width ==600 && height==976 ){
			parms = new LinearLayout.LayoutParams(imageWidth,imageHeight); 
			img.setLayoutParams(parms);
			bmp = BitmapFactory.decodeFile(Environment.getExternalStorageDirectory()+"/Lingosmio/EngToFrench/"+chaptorNo+"/"+tempModel.image_name+".jpg");
			img.setImageBitmap(bmp);	
			img.startAnimation(ani);
		}
		else{
			parms = new LinearLayout.LayoutParams(imageWidth,imageHeight); 
			img.setLayoutParams(parms);
			bmp = BitmapFactory.decodeFile(Environment.getExternalStorageDirectory()+"/Lingosmio/EngToFrench/"+chaptorNo+"/"+tempModel.image_name+".jpg");
			img.setImageBitmap(bmp);	
			img.startAnimation(ani);
		}

		english.startAnimation(ani);
		spanish.startAnimation(ani);
		english.setText(Html.fromHtml(tempModel.eng_text.replace(System.getProperty("line.separator"), "<br>"))); 
		spanish.setText(Html.fromHtml(tempModel.spn_text.replace(System.getProperty("line.separator"), "<br>")));
		
		// Same progress step as in setDataInUI, applied once per advanced slide.
		UserInfoConstants.slideCountForChapterProgress++;
		if(UserInfoConstants.totalSlideForChapterProgress!=0){
		chapter_progress.setProgress((UserInfoConstants.slideCountForChapterProgress * 100)/ UserInfoConstants.totalSlideForChapterProgress);
		textView_chapProgress_per.setText(((UserInfoConstants.slideCountForChapterProgress * 100)/ UserInfoConstants.totalSlideForChapterProgress)+ "%");
		}
		
		// The button returns one second after the sound's length, e.g. a 1500 ms clip brings it
		// back after 2500 ms; with no player the wait is 2000 ms.
		english.postDelayed(new Runnable() {
			public void run() {
				continew.setVisibility(View.VISIBLE);	
			}
		}, (mediaPlayer==null? 1000:mediaPlayer.getDuration())+1000);

	} else{
		// Every row has been shown, so this screen closes.
		finish();
	}
}

	//--------------------Ask for confirmation before leaving -------------------------------
	@Override
	public void onBackPressed() {
		// super is not called, so Back only shows the exit confirmation instead of closing the
		// activity directly.
		Exit_Confirmation_Dialog.showNetworkAlert(this);
}

	@Override
	protected void onDestroy() {
		if(mediaPlayer != null)
		{
			// Frees the last player so its audio does not outlive the activity.
			mediaPlayer.release();
			mediaPlayer = null;
		}
		super.onDestroy();
	}

	// ---------------------Computes the image size from the screen width and stores it in preferences---------------------------
private void getHeightWidth(){
	// Both sizes come from the display width: imageWidth is 40% and imageHeight 25% of it, e.g.
	// 480 px gives 192 by 120.
	screenWidth = getResources().getDisplayMetrics().widthPixels;
	int heightContentView = getResources().getDisplayMetrics().widthPixels;
	imageWidth = screenWidth * 40 / 100;
	imageHeight = heightContentView * 25 / 100;
	parms = new LinearLayout.LayoutParams(imageWidth,imageHeight);
	// Only positive sizes are saved, so a zero width leaves the keys unset and onCreate's defaults
	// of 288, 296 and 480 apply; commit writes synchronously, so onCreate can read the values
	// right after.
	if(imageWidth>0 && imageHeight>0){
		editor.putInt("Image_width", imageWidth);
		editor.putInt("Image_height", imageHeight);
		editor.putInt("screen_width", screenWidth);
		editor.commit();
	}
}
}
