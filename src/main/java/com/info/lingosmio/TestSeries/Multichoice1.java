/*
 * Runs one multiple-choice picture test. onCreate reads a chapter number and slide numbers from
 * the launching Intent, and callDataBase turns the matching rows into one map per question.
 * setDataInUI then shows the current question (temphash, at index count) with its four shuffled
 * image choices. A tap on an image disables all choices, compares its caption with the stored
 * answer, plays feedback and then the word's sound, creates a right/wrong dialog and records the
 * result. The dialog callback advances count and redraws the next question through
 * LoadingNextTask, finishing the activity after the last one; image sizes are cached in shared
 * preferences and media files are read from external storage.
 */
package com.info.lingosmio.TestSeries;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.text.Html;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.info.lingosmio.Help;
import com.info.lingosmio.R;
import com.info.lingosmio.constants.UserInfoConstants;
import com.info.lingosmio.helper.Exit_Confirmation_Dialog;
import com.info.lingosmio.helper.TextTranslationAccordingLangToLang;
import com.info.lingosmio.model.ImageAndData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;

public class Multichoice1 extends Activity implements TestSeriesRightWrongDialogInterfaceForCallBack{
	private Help help;
	private SQLiteDatabase db;
	/**
	 * Chapter number from the Intent; it is used both as a query parameter and as a folder in
	 * every media file path.
	 */
	private String chaptorNo;
	/**
	 * One map per question row, in query order, with keys soundfilenameforvocab, spanishword,
	 * englishword (HTML-parsed answer text), id and list (four ImageAndData, the first holding the
	 * correct answer before shuffling).
	 */
	private ArrayList<HashMap<String, Object>> datalist;
	
	private TextView txtV_heading;
	private TextView englishword;
	private TextView option1;
	private TextView option2;
	private TextView option3;
	private TextView option4;
	
	private ImageView imgfirst;
	private ImageView imgsecond;
	private ImageView imgthird;
	private ImageView imgfourth;
	
	
	/**
	 * Slide numbers from the Intent; callDataBase runs one query per entry, so their order sets
	 * the question order.
	 */
	private String[] slideno;

	/**
	 * Index into datalist of the question on screen; only dialogOkbtnCallBackMethod advances it.
	 */
	private int count=0;
	/**
	 * The question on screen, always datalist.get(count); read by setDataInUI, the click handlers
	 * and the delayed sound in playSong.
	 */
	private HashMap<String, Object> temphash;
	private	MediaPlayer mediaPlayer;
	private LinearLayout.LayoutParams parms;
	private TestSeriesRightWrongDialog mTestSeriesRightWrongDialog;
	/**
	 * Display size read in onCreate; setDataInUI applies the cached image size only when it is
	 * exactly 600 by 976.
	 */
	private int width,height;
	
	private HashMap<String, String> hmap_textTranslationThroughLang;
	/**
	 * Option image size, cached in shared preferences after getHeightWidth first computes it.
	 */
	private int screenWidth, imageWidth, imageHeight;
	private SharedPreferences.Editor editor;
	/**
	 * Bitmaps decoded for the four option images of the current question.
	 */
	private Bitmap bmp1, bmp2, bmp3, bmp4;
	/**
	 * Media folder picked in onCreate from the learn language; it stays empty when no language
	 * matches.
	 */
	private String folderName= "";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.multichoice_test);
		bmp1= null;
		bmp2= null;
		bmp3= null;
		bmp4= null;
		
		SharedPreferences prefs = getSharedPreferences("MySharedPrefrences",Context.MODE_PRIVATE);
		// The editor must exist before getHeightWidth runs, because that method saves through it.
		editor = prefs.edit();  
		// A stored width of 0 means nothing is cached yet, so the size is computed and saved
		// first; the reads below then return the saved values, or the defaults when nothing was
		// saved.
		if(prefs.getInt("Image_width", 0)==0){
			getHeightWidth();
		}
		imageWidth= prefs.getInt("Image_width", 288);
		imageHeight=  prefs.getInt("Image_height", 296);
		screenWidth= prefs.getInt("screen_width",480);
		
		Display display = this.getWindowManager().getDefaultDisplay(); 
		width = display.getWidth();  // deprecated
		height = display.getHeight();  // deprecated
		// Neither extra is checked for null, and slideno is iterated right away below.
		chaptorNo= this.getIntent().getStringExtra("chaptorNo");
		slideno= this.getIntent().getStringArrayExtra("slideno");

		for (String string : slideno) {
			Log.e("slideno ", this.getClass().getName()+" "+string);
		Log.e("chaptorNo  ", chaptorNo);
		
		}
		init_hmap_textTranslationThroughLang();
 
		ActionBar mActionBar= getActionBar();
		mActionBar.setDisplayShowTitleEnabled(true);
		mActionBar.setTitle("          "+hmap_textTranslationThroughLang.get("test")+UserInfoConstants.origionalChapterName);

		txtV_heading= (TextView)findViewById(R.id.textView_heading);
		
		englishword= (TextView)findViewById(R.id.textspanis);
		option1= (TextView)findViewById(R.id.textView3);
		option2= (TextView)findViewById(R.id.textView4);
		option3= (TextView)findViewById(R.id.textView5);
		option4= (TextView)findViewById(R.id.textView6);
		
		imgfirst= (ImageView)findViewById(R.id.imageView1);
		imgsecond= (ImageView)findViewById(R.id.imageView2);
		imgthird= (ImageView)findViewById(R.id.imageView3);
		imgfourth= (ImageView)findViewById(R.id.imageView4);
		
		// When no rows come back, or callDataBase has already called finish after an error, the
		// activity stops here before temphash is read.
		datalist= callDataBase();
		if(datalist.isEmpty() || isFinishing()){
			finish();
			return;
		}
		temphash= datalist.get(count);
		
		// Each image gets its own handler, which compares the matching caption, option1 to
		// option4, with the answer.
		imgfirst.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			imgfirst_ClickEventWorking();	
			}
		});
		
		imgsecond.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			imgsecond_ClickEventWorking();	
			}
		});
		
		imgthird.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			imgthird_ClickEventWorking();	
			}
		});
		
		imgfourth.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			imgfourth_ClickEventWorking();	
			}
		});
		
		// Maps the learn language to its media folder; several codes share one folder, e.g.
		// english_p, english_h, english_r and english_t all use PorToEng.
		if(UserInfoConstants.str_learnLang.equalsIgnoreCase("spanish")){
			folderName= "EngToSpn";
		}else if(UserInfoConstants.str_learnLang.equalsIgnoreCase("english")){
			folderName= "SpnToEng";
		}
	 else if(UserInfoConstants.str_learnLang.equalsIgnoreCase("english_p")){
			folderName= "PorToEng";
		 }
		else if(UserInfoConstants.str_learnLang.equalsIgnoreCase("english_h")){
			folderName= "PorToEng";
		}
		else if(UserInfoConstants.str_learnLang.equalsIgnoreCase("mandarin")){
			folderName= "EngToMand";
		}
		else if(UserInfoConstants.str_learnLang.equalsIgnoreCase("mandarin_s")){
			folderName= "SpnToMand";
		}
		else if(UserInfoConstants.str_learnLang.equalsIgnoreCase("english_r")){
			folderName= "PorToEng";
		}
		else if(UserInfoConstants.str_learnLang.equalsIgnoreCase("english_t")){
			folderName= "PorToEng";
		}
		else if(UserInfoConstants.str_learnLang.equalsIgnoreCase("french")){
			folderName= "EngToFrench";
		}else if(UserInfoConstants.str_learnLang.equalsIgnoreCase("english_it")){
			folderName= "SpnToEng";
		}
		// folderName has to be set before this call because the image paths are built from it.
		setDataInUI();
	}
	
	/**
	 * Opens the helper's writable database into the db field, which onDestroy closes, and collects
	 * one map per matching row across all slide numbers.
	 */
	private ArrayList<HashMap<String, Object>> callDataBase() {
		ArrayList<HashMap<String, Object>> datalist= new ArrayList<HashMap<String,Object>>();
		datalist.clear();
		help = new Help(Multichoice1.this);
		db = help.getWritableDatabase();
		
		for(int i=0; i<slideno.length;i++){
		Cursor cursor = null;
		try{
			String query="";
			
			// slide_no is matched both as a number and as text
        	if(UserInfoConstants.str_learnLang.equalsIgnoreCase("spanish")){
				query= "select DISTINCT  spn_text,eng_text,image_name,sound_name,option1,img1,option2,img2,option3,img3,id from test_multiple_choice_eng2spn where slide_no in(CAST(? AS NUMERIC),?) and chapter_no=?";
			}
	    	else if(UserInfoConstants.str_learnLang.equalsIgnoreCase("english")){
				query= "select DISTINCT  spn_text,eng_text,image_name,sound_name,option1,img1,option2,img2,option3,img3,id from test_multiple_choice_spn2eng where slide_no in(CAST(? AS NUMERIC),?) and chapter_no=?";
			}
			else if(UserInfoConstants.str_learnLang.equalsIgnoreCase("english_p")){
				query= "select DISTINCT  spn_text,eng_text,image_name,sound_name,option1,img1,option2,img2,option3,img3,id from test_multiple_choice_por2eng where slide_no in(CAST(? AS NUMERIC),?) and chapter_no=?";
			}
			else if(UserInfoConstants.str_learnLang.equalsIgnoreCase("english_h")){
				query= "select DISTINCT  spn_text,eng_text,image_name,sound_name,option1,img1,option2,img2,option3,img3,id from test_multiple_choice_hin2eng where slide_no in(CAST(? AS NUMERIC),?) and chapter_no=?";
			}
			else if(UserInfoConstants.str_learnLang.equalsIgnoreCase("mandarin")){
				query= "select DISTINCT  spn_text,eng_text,image_name,sound_name,option1,img1,option2,img2,option3,img3,id from test_multiple_choice_eng2man where slide_no in(CAST(? AS NUMERIC),?) and chapter_no=?";
			}
			else if(UserInfoConstants.str_learnLang.equalsIgnoreCase("mandarin_s")){
				query= "select DISTINCT  spn_text,eng_text,image_name,sound_name,option1,img1,option2,img2,option3,img3,id from test_multiple_choice_spn2man where slide_no in(CAST(? AS NUMERIC),?) and chapter_no=?";
			}
			else if(UserInfoConstants.str_learnLang.equalsIgnoreCase("english_r")){
				query= "select DISTINCT  spn_text,eng_text,image_name,sound_name,option1,img1,option2,img2,option3,img3,id from test_multiple_choice_rus2eng where slide_no in(CAST(? AS NUMERIC),?) and chapter_no=?";
			} else if(UserInfoConstants.str_learnLang.equalsIgnoreCase("english_t")){
				query= "select DISTINCT  thai_text,eng_text,image_name,sound_name,option1,img1,option2,img2,option3,img3,id from test_multiple_choice_thai2eng where slide_no in(CAST(? AS NUMERIC),?) and chapter_no=?";
			}else if(UserInfoConstants.str_learnLang.equalsIgnoreCase("french")){
				query= "select DISTINCT  spn_text,eng_text,image_name,sound_name,option1,img1,option2,img2,option3,img3,id from test_multiple_choice_eng2french where slide_no in(CAST(? AS NUMERIC),?) and chapter_no=?";
			}else if(UserInfoConstants.str_learnLang.equalsIgnoreCase("english_it")){
				query= "select DISTINCT  eng_text,spn_text,image_name,sound_name,option1,img1,option2,img2,option3,img3,id from test_multiple_choice_italian2eng where slide_no in(CAST(? AS NUMERIC),?) and chapter_no=?";
			}
	       // The slide number is bound twice, once cast to a number and once as text, so the in
	       // list matches whichever way the column stores it; slide 3 matches both 3 and '3'.
	       cursor = db.rawQuery(query, new String[]{slideno[i], slideno[i], chaptorNo});
	       if(cursor!= null && cursor.getCount()>0){

	       // Each row becomes one question; a slide with no matching rows adds nothing.
	       cursor.moveToFirst();
	       while(!cursor.isAfterLast()){
	    	   HashMap<String, Object> h= new HashMap<String, Object>();
	    	   h.put("soundfilenameforvocab", cursor.getString(3));
	    	   h.put("spanishword", cursor.getString(0));
	    	   // Stored as parsed HTML so that its toString can match a caption, which setDataInUI
	    	   // also sets through Html.fromHtml.
	    	   h.put("englishword",Html.fromHtml(cursor.getString(1)));
	    	   h.put("id", cursor.getInt(10));
	    	 
	    	   // The answer's own image and text form the first choice, and the three option
	    	   // column pairs fill the other three.
	    	   ImageAndData obj1= new ImageAndData();
	    	   obj1.img= cursor.getString(2);
	    	   obj1.data= cursor.getString(1);
	    	   
	    	   ImageAndData obj2= new ImageAndData();
	    	   obj2.img= cursor.getString(5);
	    	   obj2.data= cursor.getString(4);
	    	   
	    	   ImageAndData obj3= new ImageAndData();
	    	   obj3.img= cursor.getString(7);
	    	   obj3.data= cursor.getString(6);
	    	   
	    	   ImageAndData obj4= new ImageAndData();
	    	   obj4.img= cursor.getString(9);
	    	   obj4.data= cursor.getString(8);
	    	   
	    	   ImageAndData[] harr= {obj1, obj2, obj3, obj4};
	    	   h.put("list", harr);
	    	   datalist.add(h);
	    	   
	    	   // Logs the first ten columns of the row; the id in column 10 is not logged.
	    	   for (int j = 0; j < 10; j++) {
					Log.e("-----", cursor.getString(j) + "");
					
				}
	    	   Log.e("-----", "------------------------------");
	    	   cursor.moveToNext();
	       }
				
	       
	}
		cursor.close();
}catch(Exception e){
	if(cursor!=null)
		cursor.close();
	db.close();
	finish();
	return datalist;
}

		}
		
		return datalist;
	}

	/**
	 * Plays answer feedback: the correct clip for flag 1 and the wrong clip for flag 0, the only
	 * two flags the callers pass. Any earlier player is released first, so only one sound plays at
	 * a time.
	 */
	private void playSong(int flag){
		if(mediaPlayer!= null){ 
			mediaPlayer.release();
			mediaPlayer= null;
		}

		if (flag == 1) {
			mediaPlayer= MediaPlayer.create(this.getApplicationContext(), R.raw.correct_test);
		} else if (flag == 0) {
			mediaPlayer= MediaPlayer.create(this.getApplicationContext(), R.raw.new_wrong_sound);
		
		}
		
		
		
		mediaPlayer.setVolume(100, 100);
		mediaPlayer.start();
		// After one second the feedback player is released and replaced by the current word's
		// recording at /Lingosmio/folderName/chaptorNo/soundname.mp3. MediaPlayer.create returns
		// null when that file cannot be opened, and the runnable then stops.
		txtV_heading.postDelayed(new Runnable() {
			@Override
			public void run() {
				if(mediaPlayer!= null){ 
					mediaPlayer.release();
					mediaPlayer= null;
				}
				mediaPlayer=MediaPlayer.create(Multichoice1.this, Uri.parse(Environment.getExternalStorageDirectory()+ "/Lingosmio/"+folderName+"/"+chaptorNo+"/" + temphash.get("soundfilenameforvocab").toString().trim() +".mp3"));
				if(mediaPlayer== null)
					return;
				mediaPlayer.setVolume(100, 100);
				mediaPlayer.start();
				
			}
		}, 1000);
	}
	
	/**
	 * Draws the question held in temphash. The shuffle permutes the array stored inside the map,
	 * so each call reorders that question's choices again.
	 */
	private void setDataInUI(){
		txtV_heading.setText(hmap_textTranslationThroughLang.get("test_fillinblank_heading"));
		bimapRelease();
		ImageAndData[] imgarr= RandomizeArray((ImageAndData[]) temphash.get("list"));
		int i=0;
		for (ImageAndData t : imgarr) {
			Log.e("ImageAndData", "ImageAndData["+ i +"] = "+ t.data + " "+ t.img);
			i++;
		}
		
		parms= new  LinearLayout.LayoutParams(imageWidth,imageHeight);


		// The cached image size is applied only on a 600 by 976 display; elsewhere the layout's
		// own sizes are kept. Each image loads from /Lingosmio/folderName/chaptorNo/imagename.jpg,
		// and decodeFile gives null for a missing file, which leaves that view empty.
		if(width== 600 && height==976){
			imgfirst.setLayoutParams(parms);
			bmp1 = BitmapFactory
					.decodeFile(Environment
							.getExternalStorageDirectory()
							+ "/Lingosmio/"+folderName+"/"+chaptorNo+"/"+imgarr[0].img+".jpg");
			imgfirst.setImageBitmap(bmp1);
			
			
			imgsecond.setLayoutParams(parms);
			bmp2 = BitmapFactory
					.decodeFile(Environment
							.getExternalStorageDirectory()
							+ "/Lingosmio/"+folderName+"/"+chaptorNo+"/"+imgarr[1].img+".jpg");
			imgsecond.setImageBitmap(bmp2);

			imgthird.setLayoutParams(parms);
			bmp3 = BitmapFactory
					.decodeFile(Environment
							.getExternalStorageDirectory()
							+ "/Lingosmio/"+folderName+"/"+chaptorNo+"/"+imgarr[2].img+".jpg");
			imgthird.setImageBitmap(bmp3);

			imgfourth.setLayoutParams(parms);
			bmp4 = BitmapFactory
					.decodeFile(Environment
							.getExternalStorageDirectory()
							+ "/Lingosmio/"+folderName+"/"+chaptorNo+"/"+imgarr[3].img+".jpg");
			imgfourth.setImageBitmap(bmp4);
		}else{
			bmp1 = BitmapFactory
					.decodeFile(Environment
							.getExternalStorageDirectory()
							+ "/Lingosmio/"+folderName+"/"+chaptorNo+"/"+imgarr[0].img+".jpg");
			imgfirst.setImageBitmap(bmp1);		
			bmp2 = BitmapFactory
					.decodeFile(Environment
							.getExternalStorageDirectory()
							+ "/Lingosmio/"+folderName+"/"+chaptorNo+"/"+imgarr[1].img+".jpg");
			imgsecond.setImageBitmap(bmp2);		
			bmp3 = BitmapFactory
					.decodeFile(Environment
							.getExternalStorageDirectory()
							+ "/Lingosmio/"+folderName+"/"+chaptorNo+"/"+imgarr[2].img+".jpg");
			imgthird.setImageBitmap(bmp3);		
			bmp4 = BitmapFactory
					.decodeFile(Environment
							.getExternalStorageDirectory()
							+ "/Lingosmio/"+folderName+"/"+chaptorNo+"/"+imgarr[3].img+".jpg");
			imgfourth.setImageBitmap(bmp4);
		}
		

		// The prompt comes from column 0 of the row. The captions follow the shuffled order, so
		// caption n always belongs to image n.
		englishword.setText(temphash.get("spanishword").toString());
		option1.setText(Html.fromHtml(imgarr[0].data));
		option2.setText(Html.fromHtml(imgarr[1].data));
		option3.setText(Html.fromHtml(imgarr[2].data));
		option4.setText(Html.fromHtml(imgarr[3].data));

	}

	/**
	 * Handles a tap on the first image. All views are disabled first so a second tap cannot score
	 * the same question again; they come back only when the next question loads. The answer counts
	 * as right when the answer text equals this caption, comparing the toString of HTML-parsed
	 * text on both sides.
	 */
	private void imgfirst_ClickEventWorking() {
		disableView();
		if(temphash.get("englishword").toString().equals(option1.getText().toString())){
			bimapRelease();
			playSong(1);
			imgfirst.setBackgroundResource(R.drawable.shapgreen);
			if (mTestSeriesRightWrongDialog != null) {
				mTestSeriesRightWrongDialog = null;
			}
			// A right answer gives the dialog flag 1 and empty text. The result row stores the
			// chosen caption and "1" together with the question id, user, chapter, language and
			// session.
			mTestSeriesRightWrongDialog = new TestSeriesRightWrongDialog(this,
					1, "");
			TestResultDBHelper mTestResultDBHelper = new TestResultDBHelper(this);
			mTestResultDBHelper.insertIntoTestResultDb(
					UserInfoConstants.user_id, UserInfoConstants.test_chapter_no,
					option1.getText().toString(), "multiple_choice", "1",
					temphash.get("id").toString(),UserInfoConstants.str_learnLang,
					UserInfoConstants.test_sessionID_date);
			
		}else {
			bimapRelease();
			playSong(0);
			imgfirst.setBackgroundResource(R.drawable.shape);
			
			if (mTestSeriesRightWrongDialog != null) {
				mTestSeriesRightWrongDialog = null;
			}
			
			// A wrong answer gives the dialog flag 0 and the correct answer text, taken from
			// datalist at count, which is the same map as temphash.
			mTestSeriesRightWrongDialog = new TestSeriesRightWrongDialog(
					this, 0, datalist.get(count).get("englishword").toString());
			
			TestResultDBHelper mTestResultDBHelper = new TestResultDBHelper(this);
			mTestResultDBHelper.insertIntoTestResultDb(
					UserInfoConstants.user_id,UserInfoConstants.test_chapter_no, 
					option1.getText().toString(), "multiple_choice", "0",
					temphash.get("id").toString(), UserInfoConstants.str_learnLang,
					UserInfoConstants.test_sessionID_date);
			
		}
	}
	
/**
 * Repeats the first handler's steps for the second image and option2.
 */
private void imgsecond_ClickEventWorking() {
	disableView();
	if(temphash.get("englishword").toString().equals(option2.getText().toString())){
		bimapRelease();
		playSong(1);
		imgsecond.setBackgroundResource(R.drawable.shapgreen);
		if (mTestSeriesRightWrongDialog != null) {
			mTestSeriesRightWrongDialog = null;
		}
		mTestSeriesRightWrongDialog = new TestSeriesRightWrongDialog(this, 1, "");
		
		TestResultDBHelper mTestResultDBHelper = new TestResultDBHelper(this);
		mTestResultDBHelper.insertIntoTestResultDb(
				UserInfoConstants.user_id,UserInfoConstants.test_chapter_no,
				option2.getText().toString(), "multiple_choice", "1",
				temphash.get("id").toString(),UserInfoConstants.str_learnLang,
				UserInfoConstants.test_sessionID_date);
		
		 
	}else {
		bimapRelease();
		playSong(0);
		imgsecond.setBackgroundResource(R.drawable.shape);
		if (mTestSeriesRightWrongDialog != null) {
			mTestSeriesRightWrongDialog = null;
		}
		mTestSeriesRightWrongDialog = new TestSeriesRightWrongDialog(this, 0,
				datalist.get(count).get("englishword").toString());
		
		TestResultDBHelper mTestResultDBHelper = new TestResultDBHelper(this);
		mTestResultDBHelper.insertIntoTestResultDb(UserInfoConstants.user_id,
				UserInfoConstants.test_chapter_no, option2.getText()
						.toString(), "multiple_choice", "0", temphash.get("id")
						.toString(),UserInfoConstants.str_learnLang,UserInfoConstants.test_sessionID_date);
		 
		
	}
}

/**
 * Repeats the first handler's steps for the third image and option3.
 */
private void imgthird_ClickEventWorking() {
	disableView();
	if(temphash.get("englishword").toString().equals(option3.getText().toString())){
		bimapRelease();
		playSong(1);
		imgthird.setBackgroundResource(R.drawable.shapgreen);
		if (mTestSeriesRightWrongDialog != null) {
			mTestSeriesRightWrongDialog = null;
		}mTestSeriesRightWrongDialog= new TestSeriesRightWrongDialog(this, 1, "");

		TestResultDBHelper mTestResultDBHelper = new TestResultDBHelper(this);
		mTestResultDBHelper.insertIntoTestResultDb(
				UserInfoConstants.user_id,UserInfoConstants.test_chapter_no,
				option3.getText().toString(), "multiple_choice", "1",
				temphash.get("id").toString(),UserInfoConstants.str_learnLang,
				UserInfoConstants.test_sessionID_date);
		 
		
	}else {
		bimapRelease();
		playSong(0);
		imgthird.setBackgroundResource(R.drawable.shape);
		if (mTestSeriesRightWrongDialog != null) {
			mTestSeriesRightWrongDialog = null;
		}
		mTestSeriesRightWrongDialog = new TestSeriesRightWrongDialog(this, 0,  datalist.get(count).get("englishword").toString());
		
		TestResultDBHelper mTestResultDBHelper = new TestResultDBHelper(this);
		mTestResultDBHelper.insertIntoTestResultDb(
				UserInfoConstants.user_id,UserInfoConstants.test_chapter_no, 
				option3.getText().toString(), "multiple_choice", "0",	
				temphash.get("id").toString(),UserInfoConstants.str_learnLang,UserInfoConstants.test_sessionID_date);
		
	}
}

	/**
	 * Repeats the first handler's steps for the fourth image and option4.
	 */
	private void imgfourth_ClickEventWorking() {
		disableView();
    if(temphash.get("englishword").toString().equals(option4.getText().toString())){
    	bimapRelease();
    	playSong(1);
    	imgfourth.setBackgroundResource(R.drawable.shapgreen);
		if (mTestSeriesRightWrongDialog != null) {
			mTestSeriesRightWrongDialog = null;
		}
		mTestSeriesRightWrongDialog = new TestSeriesRightWrongDialog(this, 1, "");

		TestResultDBHelper mTestResultDBHelper = new TestResultDBHelper(this);
		mTestResultDBHelper.insertIntoTestResultDb(
				UserInfoConstants.user_id,UserInfoConstants.test_chapter_no,
				option4.getText().toString(), "multiple_choice", "1",
				temphash.get("id").toString(),UserInfoConstants.str_learnLang,
				UserInfoConstants.test_sessionID_date);
		
    }else {
    	bimapRelease();
		playSong(0);
		imgfourth.setBackgroundResource(R.drawable.shape);
		if (mTestSeriesRightWrongDialog != null) {
			mTestSeriesRightWrongDialog = null;
		}
		mTestSeriesRightWrongDialog = new TestSeriesRightWrongDialog(this, 0,  datalist.get(count).get("englishword").toString());
		
		TestResultDBHelper mTestResultDBHelper = new TestResultDBHelper(this);
		mTestResultDBHelper.insertIntoTestResultDb(
				UserInfoConstants.user_id,UserInfoConstants.test_chapter_no,
				option4.getText().toString(), "multiple_choice", "0",	
				temphash.get("id").toString(),UserInfoConstants.str_learnLang,
				UserInfoConstants.test_sessionID_date);
		
	}
	}
	
	/**
	 * Shuffles in place by swapping each index with a random index, which may be itself, and
	 * returns the same array. With four items, i=0 might swap with 2 and i=1 with itself, leaving
	 * some ordering of the four.
	 */
	private ImageAndData[] RandomizeArray(ImageAndData[]  data) {
		Random rgen = new Random(); // Random number generator
		for (int i = 0; i < data.length; i++) {
			int randomPosition = rgen.nextInt(data.length);
			ImageAndData temp = data[i];
			data[i] = data[randomPosition];
			data[randomPosition] = temp;
		}
		return data;
	}
	
	
	
	/**
	 * Blocks taps on all four images and captions while an answer is being handled.
	 */
	private void disableView(){
		imgfirst.setEnabled(false);
		imgsecond.setEnabled(false);
		imgthird.setEnabled(false);
		imgfourth.setEnabled(false);
		
		option1.setEnabled(false);
		option2.setEnabled(false);
		option3.setEnabled(false);
		option4.setEnabled(false);
	}
	/**
	 * Re-allows taps once the next question is being shown.
	 */
	private void enableView(){
		imgfirst.setEnabled(true);
		imgsecond.setEnabled(true);
		imgthird.setEnabled(true);
		imgfourth.setEnabled(true);
		
		option1.setEnabled(true);
		option2.setEnabled(true);
		option3.setEnabled(true);
		option4.setEnabled(true);
		
	}

	/**
	 * Drops this activity's references to the four decoded bitmaps; the ImageViews keep showing
	 * theirs until setDataInUI replaces them.
	 */
	private void bimapRelease(){
		if(bmp1!= null){
			bmp1= null;
			
		}
		if(bmp2!= null){
			bmp2= null;
			
		}
		if(bmp3!= null){
			bmp3= null;
			
		}
		if(bmp4!= null){
			bmp4= null;
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		db.close();

		if(bmp1!= null){
			bmp1.recycle();
			bmp1= null;
		}
		if(bmp2!= null){
			bmp2.recycle();
			bmp2= null;
		}
		if(bmp3!= null){
			bmp3.recycle();
			bmp3= null;
		}
		if(mediaPlayer!= null){
			mediaPlayer.release();
			mediaPlayer= null;
		}
		
		
	}
	@Override
	public void onBackPressed() {
		Exit_Confirmation_Dialog.showNetworkAlert(this);
		
	}

	/**
	 * Does no background work; it only defers the redraw to onPostExecute, which runs on the UI
	 * thread. There it restores the views hidden by dialogOkbtnCallBackMethod, resets their
	 * backgrounds, re-enables taps and calls setDataInUI for the new temphash.
	 */
	class LoadingNextTask extends AsyncTask<Void, Void, Void>{

        protected void onPreExecute() {
            super.onPreExecute();
          
        }

		@Override
		protected Void doInBackground(Void... params) {
			
			return null;
		}
		
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			imgfirst.setVisibility(View.VISIBLE);
			imgsecond.setVisibility(View.VISIBLE);
			imgthird.setVisibility(View.VISIBLE);
			imgfourth.setVisibility(View.VISIBLE);
			
			option1.setVisibility(View.VISIBLE);
			option2.setVisibility(View.VISIBLE);
			option3.setVisibility(View.VISIBLE);
			option4.setVisibility(View.VISIBLE);
			
			imgfirst.setBackgroundResource(R.drawable.multichoice_background);
			imgsecond.setBackgroundResource(R.drawable.multichoice_background);
			imgthird.setBackgroundResource(R.drawable.multichoice_background);
			imgfourth.setBackgroundResource(R.drawable.multichoice_background);
			enableView();
			setDataInUI();
        }
		
		
	}

	/**
	 * Called through the right/wrong dialog interface. After one second it moves count on. While
	 * questions remain, it loads the next map, hides the choices and starts LoadingNextTask to
	 * redraw them; otherwise the activity finishes. With 5 questions, for example, the fifth
	 * answer raises count to 5, and the activity finishes.
	 */
	@Override
	public void dialogOkbtnCallBackMethod() {
		txtV_heading.postDelayed(new Runnable(){
			@Override
			public void run() {
				count+=1;
				if(count< datalist.size()){
					temphash= datalist.get(count);
					imgfirst.setVisibility(View.INVISIBLE);
					imgsecond.setVisibility(View.INVISIBLE);
					imgthird.setVisibility(View.INVISIBLE);
					imgfourth.setVisibility(View.INVISIBLE);

					option1.setVisibility(View.INVISIBLE);
					option2.setVisibility(View.INVISIBLE);
					option3.setVisibility(View.INVISIBLE);
					option4.setVisibility(View.INVISIBLE);
					new LoadingNextTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
					enableView();
				}else{
					finish();
				}
			}
		}
		, 1000 );
		
	}
	
	/**
	 * Loads the UI strings for the learn language; onCreate reads "test" for the title and
	 * setDataInUI reads "test_fillinblank_heading".
	 */
	public void init_hmap_textTranslationThroughLang(){
		hmap_textTranslationThroughLang=	new TextTranslationAccordingLangToLang().getText(UserInfoConstants.str_learnLang);
	}
	/**
	 * Derives the option image size from the screen width: 40 percent of it for the width and 25
	 * percent of it for the height, so 480 pixels gives 192 by 120. The values are saved only when
	 * both are positive, so a zero result leaves the cache empty and the next launch computes
	 * again.
	 */
	private void getHeightWidth() {
		screenWidth= getResources().getDisplayMetrics().widthPixels;
		int heightContentView= getResources().getDisplayMetrics().widthPixels;
		imageWidth= (screenWidth*40)/100;
		imageHeight= (heightContentView*25)/100;
		  parms= new  LinearLayout.LayoutParams(imageWidth,imageHeight);
		
		 

			if(imageWidth > 0 && imageHeight > 0){
				editor.putInt("Image_width", imageWidth);
				editor.putInt("Image_height", imageHeight);
				editor.putInt("screen_width", screenWidth);
				editor.commit();
			}
	}
}
