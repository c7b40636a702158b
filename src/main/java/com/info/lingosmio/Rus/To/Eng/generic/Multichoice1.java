/*
 * Runs a picture multiple-choice quiz for one chapter. It reads word rows for the given slide
 * numbers from the local database into a list of maps, then shows one row at a time as a prompt
 * word with two or three shuffled picture options loaded from external storage. A tap on a picture
 * compares that picture's caption with the row's expected answer. A match plays the row's sound
 * and advances the shared count; after a delay LoadingNextTask restores the options and calls
 * setDataInUI for the next row, and a match on the last row closes the activity. A wrong tap marks
 * the picture and re-enables input after one second, and each rendered row also advances a static
 * chapter progress counter.
 */
package com.info.lingosmio.Rus.To.Eng.generic;

import android.app.ActionBar;
import android.app.Activity;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.Display;
import android.view.View;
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
import com.info.lingosmio.model.ImageAndData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;

public class Multichoice1 extends Activity{

	/**
	 * Bitmaps decoded for the row on screen; onDestroy recycles whichever are still referenced.
	 */
	Bitmap bmp1=null,bmp2=null,bmp3=null;
	ImageView imgfirst,imgsecond,imgthird;
	Help help;
	SQLiteDatabase db;
	/**
	 * Index into datalist of the row being answered; temphash is reassigned to datalist.get(count)
	 * whenever count advances and is still inside the list.
	 */
	int count=0;
	/**
	 * Slide numbers from the launching intent; callDataBase runs one query per entry.
	 */
	String[] slideno;
	String chaptorNo;
	/**
	 * One map per database row with keys soundfilenameforvocab, spanishword, englishword and list,
	 * where list is an ImageAndData array of length 2 or 3.
	 */
	ArrayList<HashMap<String, Object>> datalist;
	HashMap<String, Object> temphash;
	TextView englishword,option1,option2,option3,txtV_heading;
	MediaPlayer mediaPlayer;
	/**
	 * Screen size in pixels; only an exact 600x976 display gets the enlarged text and ImageUtils
	 * image size in setDataInUI.
	 */
	int width,height;
	/**
	 * Labels for the current learning language; only the Chapter label is read here.
	 */
	HashMap<String, String> hmap_TextTranslate;
	ProgressBar chapter_progress;
	TextView textView_chapProgress_per;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.multichoice);
		Display display = getWindowManager().getDefaultDisplay();
		width = display.getWidth();
		height = display.getHeight();
		// The launching intent must supply both extras, since slideno is iterated right below and
		// chaptorNo is bound into every query and file path.
		chaptorNo = getIntent().getStringExtra("chaptorNo");
		slideno=getIntent().getStringArrayExtra("slideno");
		
		hmap_TextTranslate = new TextTranslationAccordingLangToLang().getText(UserInfoConstants.str_learnLang);
		ActionBar mActionBar = getActionBar();
		mActionBar.setDisplayShowTitleEnabled(true);
		
		// The leading spaces pad the title text inside the action bar.
		mActionBar.setTitle("           "+hmap_TextTranslate.get("Chapter")+" "+chaptorNo);
		
		for(String s : slideno){
			Log.d("slideno ", getClass().getName()+" "+s);
		}

		txtV_heading = (TextView) findViewById(R.id.textView_heading);
		englishword=(TextView) findViewById(R.id.textspanis);
		option1=(TextView) findViewById(R.id.textView3);
		option2=(TextView) findViewById(R.id.textView4);
		option3=(TextView) findViewById(R.id.textView5);
		imgfirst=(ImageView) findViewById(R.id.imageView1);
		imgsecond=(ImageView) findViewById(R.id.imageView2);
		imgthird=(ImageView) findViewById(R.id.imageView3);
		
		chapter_progress = (ProgressBar) findViewById(R.id.chapter_progress_bar);
		textView_chapProgress_per = (TextView)findViewById(R.id.progress_percent);
		
		// Rows are loaded on the main thread before any listener exists; an empty result, whether
		// from no rows or a failed query, closes the activity before temphash is read.
		datalist=callDataBase();
		if (datalist.isEmpty()) {
			finish();
			return;
		}
		temphash=datalist.get(count);
		
		imgfirst.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				imgfirst_ClickEventWorking();
			}
		});
		
		//==========================================================
		imgsecond.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				imgsecond_ClickEventWorking();
			}
		});
		
		//==========================================================
		imgthird.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				imgthird_ClickEventWorking();
			}
		});
		
		//=============================================================
		setDataInUI();
	}
	
	//===================Database interaction
	
		private ArrayList<HashMap<String, Object>> callDataBase() {
			// Each returned row becomes one map. When option2 is null the entry holds two choices,
			// otherwise three, and the correct pair of eng_text and image_name always comes first;
			// setDataInUI shuffles them later.
			ArrayList<HashMap<String, Object>> datalist = new ArrayList<HashMap<String, Object>>();
			help=new Help(this);
			// The database handle is kept in the field and is closed after the last slide or on
			// the first failure.
			db=help.getReadableDatabase();
			HashMap<String, Object> h;
			ImageAndData[] harr;
			// For looping among the slide no
			for(int i=0;i<slideno.length;i++){
				Cursor cursor = null;
				try{
					 // The same slide number is bound to both placeholders of the IN list, with
					 // the chapter number as the third argument.
					 cursor=db.rawQuery("select DISTINCT  rus_text,eng_text,image_name,sound_name," +
							"option1,img1,option2,img2 from multiple_choice_rus2eng where slide_no in   (?,?) and chapter_no=?",
							new String[]{slideno[i], slideno[i], chaptorNo});
					 if(cursor!=null && cursor.getCount()>0){
						 	cursor.moveToFirst(); 
						 	while ( !cursor.isAfterLast() ) { 
						 		h=new HashMap<String, Object>();
						 		h.put("soundfilenameforvocab", cursor.getString(3));
						 		h.put("spanishword", cursor.getString(0));
						 		h.put("englishword", cursor.getString(1));
						 	   //======================================
						 		if(cursor.getString(6)==null)
						 		{
						 		   	ImageAndData obj1=new ImageAndData();
									obj1.img=cursor.getString(2);
									obj1.data=cursor.getString(1);
									
									ImageAndData obj2=new ImageAndData();
									obj2.img=cursor.getString(5);
									obj2.data=cursor.getString(4);
									
									harr=new ImageAndData[2];
									harr[0]=obj1;
									harr[1]=obj2;
						 		}
						 		else
						 		{
						 		 	ImageAndData obj1=new ImageAndData();
									obj1.img=cursor.getString(2);
									obj1.data=cursor.getString(1);
									
									ImageAndData obj2=new ImageAndData();
									obj2.img=cursor.getString(5);
									obj2.data=cursor.getString(4);
									
									ImageAndData obj3=new ImageAndData();
									obj3.img=cursor.getString(7);
									obj3.data=cursor.getString(6);
									
									harr=new ImageAndData[3];
									harr[0]=obj1;
									harr[1]=obj2;
									harr[2]=obj3;
						 		}
						 		
						 		 h.put("list", harr);
						 		 datalist.add(h); 
							     cursor.moveToNext();
						 		}
						 	}
				  
					// Each slide's cursor is closed before the next slide is queried.
					cursor.close();
				}catch(Exception e)
				{
					// On any exception the rows gathered from earlier slides are returned; finish
					// only schedules closing, so onCreate still renders them if the list is not
					// empty.
					if (cursor != null)
						cursor.close();
					db.close();
					finish();
					return datalist;
				}
			}
			db.close();
		  return datalist;	
		}

	
		/**
		 * Renders temphash by shuffling its options, decoding each option's picture and setting
		 * the matching captions. Caption i must stay paired with picture i because the click
		 * handlers judge a tap by the caption under the tapped picture.
		 */
		private void setDataInUI() 
		{
			txtV_heading.setText("Выберите правильный вариант");
			
			bimapRelease();
			// The array is shuffled in place, so the order stored inside the datalist entry
			// changes as well.
			ImageAndData[] imgarr=RandomizeArray((ImageAndData[]) temphash.get("list"));
				if(imgarr.length==3)
				{
					// On other screens the layout's own image sizes and text sizes are kept.
					if(width==600 && height==976){
						option1.setTextSize(20);
						option2.setTextSize(20);
						option3.setTextSize(20);
						
						LinearLayout.LayoutParams parms = new LinearLayout.LayoutParams(ImageUtils.ImageWidth,ImageUtils.ImageHeight);
						imgfirst.setLayoutParams(parms);
						// For chaptorNo "3" and img "cat" the file read is <external
						// storage>/Lingosmio/PorToEng/3/cat.jpg; decodeFile yields null when the
						// file cannot be decoded, leaving the view without a picture.
						bmp1=BitmapFactory.decodeFile(Environment.getExternalStorageDirectory()+"/Lingosmio/PorToEng/"+chaptorNo+"/"+imgarr[0].img+".jpg");
						imgfirst.setImageBitmap(bmp1);
						
						LinearLayout.LayoutParams parmss = new LinearLayout.LayoutParams(ImageUtils.ImageWidth,ImageUtils.ImageHeight);
						imgsecond.setLayoutParams(parmss);
						bmp2=BitmapFactory.decodeFile(Environment.getExternalStorageDirectory()+"/Lingosmio/PorToEng/"+chaptorNo+"/"+imgarr[1].img+".jpg");
						imgsecond.setImageBitmap(bmp2);
						
						LinearLayout.LayoutParams parss = new LinearLayout.LayoutParams(ImageUtils.ImageWidth,ImageUtils.ImageHeight);
						imgthird.setLayoutParams(parss);
						bmp3=BitmapFactory.decodeFile(Environment.getExternalStorageDirectory()+"/Lingosmio/PorToEng/"+chaptorNo+"/"+imgarr[2].img+".jpg");
						imgthird.setImageBitmap(bmp3);
						
					}else
					{
						bmp1=BitmapFactory.decodeFile(Environment.getExternalStorageDirectory()+"/Lingosmio/PorToEng/"+chaptorNo+"/"+imgarr[0].img+".jpg");
						imgfirst.setImageBitmap(bmp1);
						
						bmp2=BitmapFactory.decodeFile(Environment.getExternalStorageDirectory()+"/Lingosmio/PorToEng/"+chaptorNo+"/"+imgarr[1].img+".jpg");
						imgsecond.setImageBitmap(bmp2);
						
						bmp3=BitmapFactory.decodeFile(Environment.getExternalStorageDirectory()+"/Lingosmio/PorToEng/"+chaptorNo+"/"+imgarr[2].img+".jpg");
						imgthird.setImageBitmap(bmp3);
						
					}
					englishword.setText(temphash.get("spanishword").toString());
					option1.setText(imgarr[0].data);option2.setText(imgarr[1].data);option3.setText(imgarr[2].data);
				}else
				{
					//======================Using two option
					option3.setText("");
					// A two-option row clears the third slot's caption and background, re-enables
					// input and hides the third picture and caption, so a row shown after a
					// three-option row has no leftover third choice.
					imgthird.setBackgroundResource(R.drawable.multichoice_background);
					enableView();
					//==================
					option1.setVisibility(View.VISIBLE);option2.setVisibility(View.VISIBLE);
					option3.setVisibility(View.INVISIBLE);imgfirst.setVisibility(View.VISIBLE);
					imgsecond.setVisibility(View.VISIBLE);imgthird.setVisibility(View.INVISIBLE);
					
					if(width==600 && height==976){
						option1.setTextSize(20);
						option2.setTextSize(20);
						
						LinearLayout.LayoutParams parms = new LinearLayout.LayoutParams(ImageUtils.ImageWidth,ImageUtils.ImageHeight);
						imgfirst.setLayoutParams(parms);
						bmp1=BitmapFactory.decodeFile(Environment.getExternalStorageDirectory()+"/Lingosmio/PorToEng/"+chaptorNo+"/"+imgarr[0].img+".jpg");
						imgfirst.setImageBitmap(bmp1);
						
						LinearLayout.LayoutParams parmss = new LinearLayout.LayoutParams(ImageUtils.ImageWidth,ImageUtils.ImageHeight);
						imgsecond.setLayoutParams(parmss);
						bmp2=BitmapFactory.decodeFile(Environment.getExternalStorageDirectory()+"/Lingosmio/PorToEng/"+chaptorNo+"/"+imgarr[1].img+".jpg");
						imgsecond.setImageBitmap(bmp2);
					}
					else
					{
						bmp1=BitmapFactory.decodeFile(Environment.getExternalStorageDirectory()+"/Lingosmio/PorToEng/"+chaptorNo+"/"+imgarr[0].img+".jpg");
						imgfirst.setImageBitmap(bmp1);
						
						bmp2=BitmapFactory.decodeFile(Environment.getExternalStorageDirectory()+"/Lingosmio/PorToEng/"+chaptorNo+"/"+imgarr[1].img+".jpg");
						imgsecond.setImageBitmap(bmp2);
					}
					
					
					englishword.setText(temphash.get("spanishword").toString());
					option1.setText(imgarr[0].data);option2.setText(imgarr[1].data);
					imgthird.setVisibility(View.INVISIBLE);option3.setVisibility(View.INVISIBLE);
				}
				
				//code here for chapter progress per
				UserInfoConstants.slideCountForChapterProgress = UserInfoConstants.slideCountForChapterProgress +1;
				 
					 // The counter is static and grows once per rendered row; the guard skips the
					 // update when no total is known. Example: row 7 of 20 gives 7*100/20 = 35,
					 // shown as 35%, and integer division truncates 1 of 3 to 33.
					 if(UserInfoConstants.totalSlideForChapterProgress != 0 ){
						 chapter_progress.setProgress((UserInfoConstants.slideCountForChapterProgress*100 / UserInfoConstants.totalSlideForChapterProgress));
						 textView_chapProgress_per.setText((UserInfoConstants.slideCountForChapterProgress * 100 / UserInfoConstants.totalSlideForChapterProgress)+"%");
					}
				
		}
		
	// Image click handling and for changing the bg of selected view
		private void imgfirst_ClickEventWorking()
		{
			// All choices are disabled first so no second tap can run while the delayed callbacks
			// below are pending; every path except the final finish re-enables them later.
			disableView();
			// The answer is right when this picture's caption equals the row's englishword, which
			// callDataBase stored as the caption of the correct option.
			if(temphash.get("englishword").toString().equals(option1.getText().toString()))
				{
					bimapRelease();
					count++;
					if(count < datalist.size())
					{
						// playSong reads temphash, so it must run before temphash moves to the
						// next row, or the next word's sound would play.
						playSong();
						imgfirst.setBackgroundResource(R.drawable.shapgreen);
						temphash=datalist.get(count);
						// After three seconds every choice is hidden and LoadingNextTask makes the
						// ones the new row needs visible again before rendering it.
						imgfirst.postDelayed(new Runnable() {
							
							@Override
							public void run() {
								imgfirst.setVisibility(View.INVISIBLE);
								imgsecond.setVisibility(View.INVISIBLE);
								imgthird.setVisibility(View.INVISIBLE);
								option1.setVisibility(View.INVISIBLE);
								option2.setVisibility(View.INVISIBLE);
								option3.setVisibility(View.INVISIBLE);
								new LoadingNextTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
							}
						}, 3000);
						
					}else
					{
						imgfirst.setBackgroundResource(R.drawable.shapgreen);
						playSong();
						// On the last row the activity closes after the sound's duration plus one
						// second, for example 2500 ms for a 1500 ms clip, or after two seconds
						// when no player could be created.
						imgfirst.postDelayed(new Runnable() {
							
							@Override
							public void run() {
								finish();
							}
						}, ((mediaPlayer==null)?1000:mediaPlayer.getDuration())+1000);
					}
					
				}else
				{
					// A wrong tap shows the shape background for one second, then restores the
					// normal background and input.
					imgfirst.setBackgroundResource(R.drawable.shape);
					imgfirst.postDelayed(new Runnable() {
						
						@Override
						public void run() {
							imgfirst.setBackgroundResource(R.drawable.multichoice_background);
							enableView();
						}
					}, 1000);
				}
		}
		
		/**
		 * Same flow as the first handler, judged by option2 and marked on imgsecond.
		 */
		private void imgsecond_ClickEventWorking()
		{
			disableView();
			if(temphash.get("englishword").toString().equals(option2.getText().toString()))
				{
					bimapRelease();
					count++;
					if(count < datalist.size())
					{
						playSong();
						imgsecond.setBackgroundResource(R.drawable.shapgreen);
						temphash=datalist.get(count);
						imgsecond.postDelayed(new Runnable() {
							
							@Override
							public void run() {
								imgfirst.setVisibility(View.INVISIBLE);
								imgsecond.setVisibility(View.INVISIBLE);
								imgthird.setVisibility(View.INVISIBLE);
								option1.setVisibility(View.INVISIBLE);
								option2.setVisibility(View.INVISIBLE);
								option3.setVisibility(View.INVISIBLE);
								new LoadingNextTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
							}
						}, 3000);
						
					}else
					{
						imgsecond.setBackgroundResource(R.drawable.shapgreen);
						playSong();
						imgsecond.postDelayed(new Runnable() {
							
							@Override
							public void run() {
								finish();
							}
						}, ((mediaPlayer==null)?1000:mediaPlayer.getDuration())+1000);
					}
					
				}
				else
				{
					imgsecond.setBackgroundResource(R.drawable.shape);
					imgsecond.postDelayed(new Runnable() {
						
						@Override
						public void run() {
							imgsecond.setBackgroundResource(R.drawable.multichoice_background);
							enableView();
						}
					}, 1000);
				}
		}
		
		/**
		 * Same flow as the first handler, judged by option3 and marked on imgthird.
		 */
		private void imgthird_ClickEventWorking()
		{
			disableView();
			// In a two-option row option3 holds an empty caption and imgthird is invisible, so
			// this branch is not reached there.
			if(temphash.get("englishword").toString().equals(option3.getText().toString()))
				{
					bimapRelease();
					count++;
					if(count < datalist.size())
					{
						playSong();
						imgthird.setBackgroundResource(R.drawable.shapgreen);
						temphash=datalist.get(count);
						imgthird.postDelayed(new Runnable() {
							
							@Override
							public void run() {
								imgfirst.setVisibility(View.INVISIBLE);
								imgsecond.setVisibility(View.INVISIBLE);
								imgthird.setVisibility(View.INVISIBLE);
								option1.setVisibility(View.INVISIBLE);
								option2.setVisibility(View.INVISIBLE);
								option3.setVisibility(View.INVISIBLE);
								new LoadingNextTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
							}
						}, 3000);
						
					}else
					{
						imgthird.setBackgroundResource(R.drawable.shapgreen);
						playSong();
						imgthird.postDelayed(new Runnable() {
							
							@Override
							public void run() {
								finish();
							}
						}, ((mediaPlayer==null)?1000:mediaPlayer.getDuration())+1000);
					}
					
				}
				else
				{
					imgthird.setBackgroundResource(R.drawable.shape);
					imgthird.postDelayed(new Runnable() {
						
						@Override
						public void run() {
							imgthird.setBackgroundResource(R.drawable.multichoice_background);
							enableView();
						}
					}, 1000);
				}
		}
		

		
		/**
		 * Releases any previous player before creating a new one, so at most one sound plays and
		 * onDestroy has only one player to release. The mp3 path uses the same chapter folder as
		 * the pictures, with the trimmed sound name.
		 */
		private void playSong()
		{
			if(mediaPlayer!=null)
			{
				mediaPlayer.release();
				mediaPlayer=null;
			}
			mediaPlayer = MediaPlayer.create(this, Uri.parse(Environment.getExternalStorageDirectory()+"/Lingosmio/PorToEng/"+chaptorNo+"/"+temphash.get("soundfilenameforvocab").toString().trim()+".mp3")); 
			// create() returns null when the sound file is missing or unplayable
			if(mediaPlayer!=null)
			{
				mediaPlayer.setVolume(100, 100);
				mediaPlayer.start();
			}
		}

		//=======================randomize array
		
		public ImageAndData[] RandomizeArray(ImageAndData[] arr){
			// Each position is swapped with a random position at or before it in the same array,
			// and that same array is returned.
			Random rgen = new Random();  // Random number generator

			// Example for length 3: i=0 swaps with itself, i=1 with position 0 or 1, and i=2 with
			// any of 0 to 2, which makes each of the six orders equally likely.
			for (int i=0; i<arr.length; i++) 
			{
				int randomPosition = rgen.nextInt(i+1);
			   	ImageAndData temp = arr[i];
			   	arr[i] = arr[randomPosition];
			   	arr[randomPosition] = temp;
			}
			return arr;
		}

		private void disableView()
		{
			// Disabled views ignore taps, so their click handlers do not run until enableView is
			// called.
			imgfirst.setEnabled(false);
			imgsecond.setEnabled(false);
			imgthird.setEnabled(false);
			option1.setEnabled(false);option2.setEnabled(false);
			option3.setEnabled(false);

		}
		
		//==================Enable view
		private void enableView()
		{
			imgfirst.setEnabled(true);
			imgsecond.setEnabled(true);
			imgthird.setEnabled(true);
			option1.setEnabled(true);option2.setEnabled(true);
			option3.setEnabled(true);

		}	
		
		//========= bitmap release
		 private void bimapRelease() {
			 // Only the field references are dropped here; the bitmaps are not recycled and stay
			 // shown in their views until setDataInUI replaces them.
			 if(bmp1!=null)
			 {
				 bmp1=null;
			 }	if(bmp2!=null)
			 {
				 bmp2=null;
			 }	if(bmp3!=null)
			 {
				 bmp3=null;
			 }
				
		}
		 
		 /**
		  * Does no background work; its onPostExecute runs on the main thread after the row has
		  * already advanced. It restores visibility, backgrounds and input to match the new row's
		  * number of choices, then renders that row.
		  */
		 class LoadingNextTask extends AsyncTask<Void, Void, Void>
		{
			
			@Override
			protected void onPreExecute() {
				super.onPreExecute();
			}

			@Override
			protected Void doInBackground(Void... arg0) {
				
				return null;
			}

			@Override
			protected void onPostExecute(Void result) {
				super.onPostExecute(result);
				// Checking for 3 choice and finalising UI
				ImageAndData[] arr=(ImageAndData[]) temphash.get("list");
				// Only the length matters here, and shuffling never changes it.
				if(arr.length==2)
				{
					
					imgfirst.setVisibility(View.VISIBLE);
					imgsecond.setVisibility(View.VISIBLE);
					option1.setVisibility(View.VISIBLE);option2.setVisibility(View.VISIBLE);
					imgfirst.setBackgroundResource(R.drawable.multichoice_background);
					imgsecond.setBackgroundResource(R.drawable.multichoice_background);
					enableView();
					
				}
				else
				{
					imgfirst.setVisibility(View.VISIBLE);
					imgsecond.setVisibility(View.VISIBLE); imgthird.setVisibility(View.VISIBLE);
					option1.setVisibility(View.VISIBLE);option2.setVisibility(View.VISIBLE);
					option3.setVisibility(View.VISIBLE);
					imgfirst.setBackgroundResource(R.drawable.multichoice_background);
					imgsecond.setBackgroundResource(R.drawable.multichoice_background);
					imgthird.setBackgroundResource(R.drawable.multichoice_background);
					enableView();
				}
				setDataInUI();
			}
		}
		
		
		
		@Override
		protected void onDestroy() {
			// Recycles the bitmaps still referenced and releases the player, which stops any sound
			// still playing.
			super.onDestroy();
			if(bmp1!=null)
			{
				bmp1.recycle();
				bmp1=null;
			}
			if(bmp2!=null)
			{
				bmp2.recycle();
				bmp2=null;
			}
			if(bmp3!=null)
			{
				bmp3.recycle();
				bmp3=null;
			}
			if(mediaPlayer != null)
			{
				mediaPlayer.release();
				mediaPlayer = null;
			}
		}

		@Override
		public void onBackPressed() {
			// Back presses show the exit confirmation dialog instead of closing the quiz directly.
			Exit_Confirmation_Dialog.showNetworkAlert(this);
		}
}
