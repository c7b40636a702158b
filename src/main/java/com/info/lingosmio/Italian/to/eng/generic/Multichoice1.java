/*
 * Runs a picture multiple-choice drill for one chapter. The launching Intent supplies slide
 * numbers and a chapter number; callDataBase turns the matching multiple_choice rows into a list
 * of items, and setDataInUI shows the current item with two or three shuffled picture choices.
 * Each item stores the prompt text, a sound file name, the text that counts as correct, and an
 * ImageAndData array whose first entry is the correct choice before shuffling. A tap compares the
 * tapped caption with the correct text. A right answer plays the item's sound and advances count,
 * then either redraws through LoadingNextTask after a pause or, after the last item, finishes the
 * activity. Images and sounds come from a chapter folder on external storage, and a shared slide
 * counter in UserInfoConstants drives the chapter progress bar.
 */
package com.info.lingosmio.Italian.to.eng.generic;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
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

public class Multichoice1 extends Activity
{

	/**
	 * Slide numbers from the Intent; each is queried separately, so the item order follows this
	 * array.
	 */
	private String[] slideno;
	private ArrayList<HashMap<String, Object>> datalist;
	/**
	 * Current item, equal to datalist.get(count); its "list" array is shuffled in place each time
	 * setDataInUI shows it.
	 */
	private HashMap<String, Object> temphash;
	 /**
	  * Index of the current item; it rises only on a correct answer, and reaching datalist.size()
	  * ends the drill.
	  */
	 private int count = 0;
	 private TextView txtV_heading,option1,option2,option3,englishword,textView_chapProgress_per;
	 private  ImageView imgfirst,imgsecond,imgthird;
	 private MediaPlayer mediaPlayer;
	 private String chaptorNo;	
	 /**
	  * Display size read once in onCreate; only the exact size 600 by 976 gets the larger caption
	  * text and the fixed ImageUtils picture size in setDataInUI.
	  */
	 private int width,height;
	 private ProgressBar chapter_progress;
	 private HashMap<String,String> hmap_LearnTextTranslate;
	 
	 private Help help;
	 private SQLiteDatabase db;
	 /**
	  * Bitmaps decoded for the current item; onDestroy recycles any still referenced, while
	  * bimapRelease only drops the references.
	  */
	 private Bitmap bmp1 = null;
	 private Bitmap bmp2 = null;
	 private Bitmap bmp3 = null;
	 
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.multichoice);
		
		Display display = getWindowManager().getDefaultDisplay();
		width = display.getWidth();
		height = display.getHeight();
		
		Intent inte=getIntent();
		 // chaptorNo selects both the database rows and the media folder; slideno must be non-null
		 // because it is iterated below and in callDataBase.
		 chaptorNo=inte.getStringExtra("chaptorNo");	
		slideno=inte.getStringArrayExtra("slideno");
		
		
		hmap_LearnTextTranslate=new TextTranslationAccordingLangToLang().getText(UserInfoConstants.str_learnLang);
				
		ActionBar mActionBar = getActionBar();
		mActionBar.setDisplayShowTitleEnabled(true);
		mActionBar.setTitle("           "+hmap_LearnTextTranslate.get("Chapter")+" "+ UserInfoConstants.origionalChapterName);
		
				
		
		for (String strvocv : slideno) {
			Log.d("slideno ", getClass().getName()+" " + strvocv);
		}
		
		
		
		txtV_heading=(TextView) findViewById(R.id.textView_heading);
		englishword=(TextView) findViewById(R.id.textspanis);
		option1=(TextView) findViewById(R.id.textView3);
		option2=(TextView) findViewById(R.id.textView4);
		option3=(TextView) findViewById(R.id.textView5);
		imgfirst=(ImageView) findViewById(R.id.imageView1);
		imgsecond=(ImageView) findViewById(R.id.imageView2);
		imgthird=(ImageView) findViewById(R.id.imageView3);

		chapter_progress = (ProgressBar) findViewById(R.id.chapter_progress_bar);
        textView_chapProgress_per = (TextView) findViewById(R.id.progress_percent);
		
		// At least one row must be found, because the first item is read straight away and get(0)
		// on an empty list throws IndexOutOfBoundsException.
		datalist=callDataBase();
		temphash=datalist.get(count);
		
		// All three listeners delegate to handlers that disable every choice first, so a second
		// tap cannot be judged while the feedback delay runs.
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
	 	
		// Draws the first item, which also counts it toward chapter progress.
		setDataInUI();
		
	}
	
	/**
	 * Runs one query per slide number and turns every returned row into a HashMap item; a slide
	 * with several distinct rows yields several items in cursor order. Column 0 is stored as the
	 * prompt under "spanishword", column 1 as the expected answer under "englishword", and column
	 * 3 as the sound name.
	 */
	private ArrayList<HashMap<String, Object>> callDataBase() {
		
		ArrayList<HashMap<String, Object>> datalist=new ArrayList<HashMap<String,Object>>();
		
		//Database fetch
		help =new Help(this);
		db = help.getReadableDatabase();

		
        for (int i = 0; i < slideno.length; i++) {
        	Cursor cursor = null;
        	try {
        		// slide_no may be stored either as a number or as text
        		cursor = db.rawQuery("select DISTINCT eng_text,italian_text,image_name,sound_name,option1,img1,option2,img2 from multiple_choice where slide_no in  (CAST(? AS NUMERIC),?) and chapter_no=?",
        				new String[]{String.valueOf(slideno[i]), String.valueOf(slideno[i]), String.valueOf(chaptorNo)});
        		if (cursor!=null) {
        			if (cursor.getCount()>0) {
        				cursor.moveToFirst();
        				while (!cursor.isAfterLast()) {
        					HashMap<String, Object> h=new HashMap<String, Object>();
        					h.put("soundfilenameforvocab", cursor.getString(3));

        					h.put("spanishword", cursor.getString(0));
        					h.put("englishword", cursor.getString(1));

                            // three choices when option2 is present, otherwise two
        					ImageAndData[] harr;
        					// A null or empty option2 column means the row has only one
        					// distractor.
        					if (cursor.getString(cursor.getColumnIndex("option2")) != null && !cursor.getString(cursor.getColumnIndex("option2")).toString().isEmpty())
        					{
                                // The correct choice pairs the column 1 text with the main image,
                                // so before shuffling it always sits at index 0.
                                ImageAndData obj1 = new ImageAndData();
                                obj1.img = cursor.getString(2);
                                obj1.data = cursor.getString(1);
                                ImageAndData obj2 = new ImageAndData();
                                obj2.img = cursor.getString(5);
                                obj2.data = cursor.getString(4);
                                ImageAndData obj3 = new ImageAndData();
                                obj3.img = cursor.getString(7);
                                obj3.data = cursor.getString(6);
        						harr=new ImageAndData[]{obj1,obj2,obj3};
                                Log.e("three data","three data");

                            } else {
                                ImageAndData obj1 = new ImageAndData();
                                obj1.img = cursor.getString(2);
                                obj1.data = cursor.getString(1);
                                ImageAndData obj2 = new ImageAndData();
                                obj2.img = cursor.getString(5);
                                obj2.data = cursor.getString(4);
                                harr=new ImageAndData[]{obj1,obj2};
                                Log.e("two data","two data");
                            }

        					h.put("list", harr);
        					datalist.add(h);	       
        					cursor.moveToNext();
        				}
        			}
        		}	
        		cursor.close();
        	} catch (Exception e) {
				// On any query error the cursor and database are closed and the activity is asked
				// to finish; finish only schedules teardown, so the loop and the return still run.
				if (cursor != null)
					cursor.close();
				db.close();
				finish();
			}
		}
		db.close();
		return datalist;
		
	}
	
	/**
	 * Shows temphash: it shuffles the choices, decodes each picture from the chapter folder as the
	 * image name plus ".jpg", fills the captions, and then raises the shared progress counter. It
	 * must therefore run exactly once per item shown.
	 */
	private void setDataInUI() {
		txtV_heading.setText("Scegli la traduzione corretta");
		
		bimapRelease();
		// The shuffle works on the array stored inside temphash, so the caption order set here is
		// the order the click handlers later compare against.
		ImageAndData[] imgarr=RandomizeArray((ImageAndData[])temphash.get("list"));
		if (imgarr.length==3)
		{
			  // Only this exact display size resizes the pictures and enlarges the text; on other
			  // sizes the layout's own sizes are kept.
			  if (width == 600 && height == 976) {
					option1.setTextSize(20.0f);
					option2.setTextSize(20.0f);
					option3.setTextSize(20.0f);

					LinearLayout.LayoutParams parms = new LinearLayout.LayoutParams(
							ImageUtils.ImageWidth, ImageUtils.ImageHeight);
					imgfirst.setLayoutParams(parms);
					bmp1=BitmapFactory.decodeFile(new StringBuilder()
							.append(Environment.getExternalStorageDirectory())
							.append("/Lingosmio/SpnToEng/").append(chaptorNo).append("/")
							.append(imgarr[0].img+".jpg").toString());
					
					imgfirst.setImageBitmap(bmp1);
					
					LinearLayout.LayoutParams parmss = new LinearLayout.LayoutParams(
							ImageUtils.ImageWidth, ImageUtils.ImageHeight);
					imgsecond.setLayoutParams(parmss);	
					
					 bmp2=BitmapFactory.decodeFile(new StringBuilder()
							.append(Environment.getExternalStorageDirectory())
							.append("/Lingosmio/SpnToEng/").append(chaptorNo).append("/")
							.append(imgarr[1].img+".jpg").toString());
					imgsecond.setImageBitmap(bmp2);
					
					
					LinearLayout.LayoutParams parss = new LinearLayout.LayoutParams(
							ImageUtils.ImageWidth, ImageUtils.ImageHeight);					
					imgthird.setLayoutParams(parss);	
					
					bmp3=BitmapFactory.decodeFile(new StringBuilder()
							.append(Environment.getExternalStorageDirectory())
							.append("/Lingosmio/SpnToEng/").append(chaptorNo).append("/")
							.append(imgarr[2].img+".jpg").toString());
					
					imgthird.setImageBitmap(bmp3);
					
					
			  } else {
					bmp1=BitmapFactory.decodeFile(new StringBuilder()
							.append(Environment.getExternalStorageDirectory())
							.append("/Lingosmio/SpnToEng/").append(chaptorNo).append("/")
							.append(imgarr[0].img+".jpg").toString());
				  		imgfirst.setImageBitmap(bmp1);
				  		
					 bmp2=BitmapFactory.decodeFile(new StringBuilder()
							.append(Environment.getExternalStorageDirectory())
							.append("/Lingosmio/SpnToEng/").append(chaptorNo).append("/")
							.append(imgarr[1].img+".jpg").toString());
						imgsecond.setImageBitmap(bmp2);
						
						bmp3=BitmapFactory.decodeFile(new StringBuilder()
								.append(Environment.getExternalStorageDirectory())
								.append("/Lingosmio/SpnToEng/").append(chaptorNo).append("/")
								.append(imgarr[2].img+".jpg").toString());
						imgthird.setImageBitmap(bmp3);
				  		
			}
			
			englishword.setText(temphash.get("spanishword").toString());
			option1.setText(imgarr[0].data);
			option2.setText(imgarr[1].data);
			option3.setText(imgarr[2].data);
					
		} else
		{
					// With two choices, the third slot is cleared, reset and hidden, and the first
					// two are made visible and enabled here rather than by the caller.
					option3.setText("");
					imgthird.setBackgroundResource(R.drawable.multichoice_background);
					enableView();
                    option1.setVisibility(View.VISIBLE);
                    option2.setVisibility(View.VISIBLE);
                    option3.setVisibility(View.INVISIBLE);
                    imgfirst.setVisibility(View.VISIBLE);
                    imgsecond.setVisibility(View.VISIBLE);
                    imgthird.setVisibility(View.INVISIBLE);
					if (width == 600 && height == 976) {
						
						option1.setTextSize(20.0f);
						option2.setTextSize(20.0f);

						LinearLayout.LayoutParams parms = new LinearLayout.LayoutParams(
								ImageUtils.ImageWidth, ImageUtils.ImageHeight);
						imgfirst.setLayoutParams(parms);
						bmp1=BitmapFactory.decodeFile(new StringBuilder()
								.append(Environment.getExternalStorageDirectory())
								.append("/Lingosmio/SpnToEng/").append(chaptorNo).append("/")
								.append(imgarr[0].img+".jpg").toString());
						imgfirst.setImageBitmap(bmp1);
						
						LinearLayout.LayoutParams parmss = new LinearLayout.LayoutParams(
								ImageUtils.ImageWidth, ImageUtils.ImageHeight);
						imgsecond.setLayoutParams(parmss);
						 bmp2=BitmapFactory.decodeFile(new StringBuilder()
								.append(Environment.getExternalStorageDirectory())
								.append("/Lingosmio/SpnToEng/").append(chaptorNo).append("/")
								.append(imgarr[1].img+".jpg").toString());
						imgsecond.setImageBitmap(bmp2);
						
					} else {
						bmp1=BitmapFactory.decodeFile(new StringBuilder()
								.append(Environment.getExternalStorageDirectory())
								.append("/Lingosmio/SpnToEng/").append(chaptorNo).append("/")
								.append(imgarr[0].img+".jpg").toString());
							imgfirst.setImageBitmap(bmp1);
						
						 bmp2=BitmapFactory.decodeFile(new StringBuilder()
								.append(Environment.getExternalStorageDirectory())
								.append("/Lingosmio/SpnToEng/").append(chaptorNo).append("/")
								.append(imgarr[1].img+".jpg").toString());
							imgsecond.setImageBitmap(bmp2);
							
					}
					englishword.setText(temphash.get("spanishword").toString());
					option1.setText(imgarr[0].data);
					option2.setText(imgarr[1].data);

					imgthird.setVisibility(View.INVISIBLE);
					option3.setVisibility(View.INVISIBLE);
					
				}
		
		
		// Example: with totalSlideForChapterProgress at 12, the third item shown raises the
		// counter to 3 and sets 3*100/12 = 25%. Integer division rounds down, and a zero total
		// skips the update.
		UserInfoConstants.slideCountForChapterProgress++;
        if (UserInfoConstants.totalSlideForChapterProgress != 0) {
            chapter_progress.setProgress((UserInfoConstants.slideCountForChapterProgress * 100)
                    / UserInfoConstants.totalSlideForChapterProgress);
            textView_chapProgress_per.setText(((UserInfoConstants.slideCountForChapterProgress * 100)
                    / UserInfoConstants.totalSlideForChapterProgress) + "%");
        }

	}

	/**
	 * Judges a tap on the first picture by comparing option1's caption with the item's expected
	 * text. The second and third handlers are identical apart from the view they use.
	 */
	private void imgfirst_ClickEventWorking() {
		disableView();
		if (temphash.get("englishword").toString().equals(option1.getText().toString())) 
		{
			bimapRelease();
			count++;			
			if (count < datalist.size()) {
				// playSong runs before temphash moves on, so it plays the sound of the item just
				// answered.
				playSong();
				imgfirst.setBackgroundResource(R.drawable.shapgreen);
				
				temphash=datalist.get(count);
			
				// After 3 seconds the choices are hidden and LoadingNextTask redraws the next
				// item; on this path the views stay disabled until that task finishes.
				imgfirst.postDelayed(new Runnable() {					
					@Override
					public void run() {
						
						imgfirst.setVisibility(View.INVISIBLE);
						imgsecond.setVisibility(View.INVISIBLE);
						imgthird.setVisibility(View.INVISIBLE);
						option1.setVisibility(View.INVISIBLE);
						option2.setVisibility(View.INVISIBLE);
						option3.setVisibility(View.INVISIBLE);
					    		
						
						//Loading Data
						new LoadingNextTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
					}
				}, 3000);
			} else {
				imgfirst.setBackgroundResource(R.drawable.shapgreen);
				
				playSong();
				// On the last item the activity closes after the sound's length plus 1 second, or
				// after 2 seconds when no player exists; for a 1500 ms clip that is 2500 ms.
				imgfirst.postDelayed(new Runnable() {					
					@Override
					public void run() {
						
						finish();
						
					}
				}, ((mediaPlayer == null) ? 1000 : mediaPlayer.getDuration())+1000);				
			}
				
		} else
		{
			
			// A wrong tap shows the shape background for 1 second, then restores the normal
			// background and re-enables the choices. count is unchanged, so the same item stays on
			// screen.
			imgfirst.setBackgroundResource(R.drawable.shape);
			imgfirst.postDelayed(new Runnable() {
				
				@Override
				public void run() {
					imgfirst.setBackgroundResource(R.drawable.multichoice_background);
					enableView();
				}
			},1000);
			
		}
	}

	/**
	 * Same flow as the first handler, judged against option2's caption.
	 */
	private void imgsecond_ClickEventWorking() {
		disableView();
		if (temphash.get("englishword").toString().equals(option2.getText().toString())) 
		{
			bimapRelease();
			count++;			
			if (count < datalist.size()) {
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
					    		
						
						//Loading Data
						new LoadingNextTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
					}
				}, 3000);
			} else {
				imgsecond.setBackgroundResource(R.drawable.shapgreen);
				playSong();
				imgsecond.postDelayed(new Runnable() {					
					@Override
					public void run() {
						
						finish();
						
					}
				}, ((mediaPlayer == null) ? 1000 : mediaPlayer.getDuration())+1000);				
			}
			
		} else
		{
			
			imgsecond.setBackgroundResource(R.drawable.shape);
			imgsecond.postDelayed(new Runnable() {
				
				@Override
				public void run() {
					imgsecond.setBackgroundResource(R.drawable.multichoice_background);
					enableView();
				}
			},1000);
			
		}
	}

	/**
	 * Same flow again, judged against option3's caption. Taps only arrive here while the third
	 * picture is visible, which needs a three-choice item.
	 */
	private void imgthird_ClickEventWorking() {
		disableView();
		if (temphash.get("englishword").toString().equals(option3.getText().toString())) 
		{
			bimapRelease();
			count++;			
			if (count < datalist.size()) {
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
					    		
						
						//Loading Data
						new LoadingNextTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
					}
				}, 3000);
			} else {
				imgthird.setBackgroundResource(R.drawable.shapgreen);
				playSong();
				imgthird.postDelayed(new Runnable() {					
					@Override
					public void run() {
						
						finish();
						
					}
				}, ((mediaPlayer == null) ? 1000 : mediaPlayer.getDuration())+1000);				
			}
					
		} else
		{
			
			imgthird.setBackgroundResource(R.drawable.shape);
			imgthird.postDelayed(new Runnable() {
				
				@Override
				public void run() {
					imgthird.setBackgroundResource(R.drawable.multichoice_background);
					enableView();
				}
			},1000);
			
		}
	}
	
	
	
	
	//AsyncTask of Loading Next Task	
	class LoadingNextTask extends AsyncTask<Void, Void, Void> {
		
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			
			
		}
		
		/**
		 * No background work is done; the task only hands control back to the UI thread through
		 * onPostExecute.
		 */
		@Override
		protected Void doInBackground(Void... params) {			
			return null;
			
		}
		
		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			
			// Restores visibility, backgrounds and enabled state to match the new item's choice
			// count before setDataInUI fills it; temphash was already advanced by the click
			// handler.
			ImageAndData[] arr=(ImageAndData[]) temphash.get("list");
			if(arr.length==2)
				{
				imgfirst.setVisibility(View.VISIBLE);
				imgsecond.setVisibility(View.VISIBLE);
				option1.setVisibility(View.VISIBLE);
				option2.setVisibility(View.VISIBLE);
				imgfirst.setBackgroundResource(R.drawable.multichoice_background);
				imgsecond.setBackgroundResource(R.drawable.multichoice_background);
				enableView();
				}
			else
				{
				imgfirst.setVisibility(View.VISIBLE);
				imgsecond.setVisibility(View.VISIBLE);
				imgthird.setVisibility(View.VISIBLE);
				option1.setVisibility(View.VISIBLE);
				option2.setVisibility(View.VISIBLE);
				option3.setVisibility(View.VISIBLE);
				imgfirst.setBackgroundResource(R.drawable.multichoice_background);
				imgsecond.setBackgroundResource(R.drawable.multichoice_background);
				imgthird.setBackgroundResource(R.drawable.multichoice_background);
				enableView();
				}
			
			setDataInUI();
		}
	}
	
	/**
	 * Replaces any previous player with one for the current item's sound file. MediaPlayer.create
	 * returns null when it cannot prepare the file, and the resulting exception is swallowed, so a
	 * missing sound does not stop the drill.
	 */
	private void playSong() {
		
		if (mediaPlayer!=null) {
			mediaPlayer.release();
			mediaPlayer = null;
		}

		try {
			mediaPlayer = MediaPlayer.create(this, Uri.parse(Environment.getExternalStorageDirectory()+"/Lingosmio/SpnToEng/"+chaptorNo+"/" + temphash.get("soundfilenameforvocab").toString().trim()+".mp3"));			
			mediaPlayer.setVolume(100, 100);
			mediaPlayer.start();
		} catch (Exception e) {
			// playback problems are ignored
		}
		
		
	}

	/**
	 * Each index is swapped with a random index at or before it, and the same array object
	 * is returned. A one-element array is left unchanged.
	 */
	public  ImageAndData[] RandomizeArray(ImageAndData[] data)
	{
		Random rgen = new Random();  // Random number generator			
		
		for (int i=0; i<data.length; i++) {
		    // Example for three entries: i=0 always picks 0, i=1 picks 0 or 1, and i=2 picks 0 to
		    // 2, which gives each of the six orders an equal chance.
		    int randomPosition = rgen.nextInt(i+1);
		    ImageAndData temp = data[i];
		    data[i] = data[randomPosition];
		    data[randomPosition] = temp;
		}		
		return data;
	}
	
	/**
	 * Blocks every picture and caption so that only one answer is processed per feedback cycle.
	 */
	private void disableView(){
		imgfirst.setEnabled(false);
		imgsecond.setEnabled(false);
		imgthird.setEnabled(false);
		option1.setEnabled(false);
		option2.setEnabled(false);
		option3.setEnabled(false);

	}
	
	private void enableView(){
		imgfirst.setEnabled(true);
		imgsecond.setEnabled(true);
		imgthird.setEnabled(true);
		option1.setEnabled(true);
		option2.setEnabled(true);
		option3.setEnabled(true);

	}

	/**
	 * Only drops the bitmap references; the decoded images are not recycled here, and the views
	 * keep showing them until new bitmaps are set.
	 */
	private void bimapRelease()
	{
		if(bmp1!=null){
			bmp1=null;
			}
		if(bmp2!=null){
			bmp2=null;
			}
		if(bmp3!=null){
			bmp3=null;
			}		
	}
	
	/**
	 * Recycles whichever bitmaps are still referenced and releases the media player.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if(bmp1!=null){
			bmp1.recycle();
			bmp1=null;
			}
		if(bmp2!=null){
			bmp2.recycle();
			bmp2=null;
			}
		if(bmp3!=null){
			bmp3.recycle();
			bmp3=null;
			}
		if(mediaPlayer != null){
			mediaPlayer.release();
			mediaPlayer = null;
			}
				
	}
	
	/**
	 * Back shows the exit confirmation dialog instead of closing the activity directly.
	 */
	@Override
	public void onBackPressed() {    
		Exit_Confirmation_Dialog.showNetworkAlert(this);    
	}
}
