/*
 * Runs a picture quiz that shows a French word and two or three captioned pictures, where the
 * learner taps the picture whose caption matches the word's English text. onCreate reads the
 * chapter and slide numbers from the intent, and callDataBase turns each matching row of
 * multiple_choice_eng2french into one question map in datalist. count indexes datalist and
 * temphash always holds the question being shown. setDataInUI shuffles and draws temphash. A
 * correct tap plays the word's sound and moves temphash forward, then LoadingNextTask restores the
 * views and calls setDataInUI again. Finishing the last question closes the activity.
 */
package com.info.lingosmio.Eng.To.French.generic;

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
	
	//intial declaration
	private ProgressBar chapter_progress;
	private TextView textView_chapProgress_per,txtV_heading;
	
	private TextView englishword,option1,option2,option3;
	private String chaptorNo;
	private ImageView imgfirst,imgsecond,imgthird;
	/**
	 * Index into datalist of the question being answered; it only moves forward, after a correct
	 * tap.
	 */
	private int count=0;
	/**
	 * Decoded pictures for the three slots, kept so onDestroy can recycle them.
	 */
	private Bitmap bmp1=null,bmp2=null,bmp3=null;
	private ArrayList<HashMap<String, Object>> datalist;
	/**
	 * The question map currently on screen; the click handlers advance it before LoadingNextTask
	 * redraws from it.
	 */
	private HashMap<String, Object> temphash;
	
	
	//database
	private SQLiteDatabase db;
	private Help help;
	
	private int width,height;
	private MediaPlayer mediaPlayer;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.multichoice);
		//initialization of variables
		Display display = getWindowManager().getDefaultDisplay();
	 	 width = display.getWidth();
		 height = display.getHeight();
		// Both extras are needed: callDataBase loops over slideno and filters by chaptorNo.
		chaptorNo=getIntent().getStringExtra("chaptorNo");
		slideno=getIntent().getStringArrayExtra("slideno");
		hmap_TextTranslation=new TextTranslationAccordingLangToLang().getText(UserInfoConstants.str_learnLang);
		
		ActionBar mActionBar =getActionBar();
		mActionBar.setDisplayShowTitleEnabled(true);
		// The leading spaces in the title are kept as literal text.
		mActionBar.setTitle("           "+hmap_TextTranslation.get("Chapter")+" "+UserInfoConstants.origionalChapterName);
		
		for (String str : slideno)
		{
			Log.d("slideno ",this.getClass().getName()+" "+str);
		}
	
		
		
		txtV_heading=(TextView)findViewById(R.id.textView_heading);
		englishword=(TextView)findViewById(R.id.textspanis);
		
		option1=(TextView)findViewById(R.id.textView3);
		option2=(TextView)findViewById(R.id.textView4);
		option3=(TextView)findViewById(R.id.textView5);
		
		imgfirst=(ImageView)findViewById(R.id.imageView1);
		imgsecond=(ImageView)findViewById(R.id.imageView2);
		imgthird=(ImageView)findViewById(R.id.imageView3);
		
		
		chapter_progress=(ProgressBar)findViewById(R.id.chapter_progress_bar);
		textView_chapProgress_per=(TextView)findViewById(R.id.progress_percent);
		
		
		// callDataBase calls finish() when a query throws, so the isFinishing check stops setup
		// before any question is drawn.
		datalist=callDataBase();
		if (isFinishing()) {
			return;
		}
		
		
		// At least one row must have been found, or there is no first question to show.
		temphash=datalist.get(count);
		
		// Each picture forwards its tap to a handler that checks the caption text under it.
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
		
		
		setDataInUI();
		
	}
	

	

	
	
	
	
	/**
	 * Slide numbers from the intent; each one is queried separately, so the questions keep the
	 * order of this array.
	 */
	private String slideno[];

	

	/**
	 * Builds one map per result row with the keys soundfilenameforvocab, spanishword (from
	 * french_text) and englishword (from eng_text), and "list", an ImageAndData array of choices.
	 * The first choice always pairs image_name with eng_text, so its caption is the correct
	 * answer. A second or third choice comes from option1/img1 and option2/img2. On any exception
	 * it closes the cursor and database, finishes the activity and returns the rows gathered so
	 * far.
	 */
	private ArrayList<HashMap<String, Object>> callDataBase()
	{
		
		ArrayList<HashMap<String, Object>> datalist=new ArrayList<HashMap<String,Object>>();
		
		help=new Help(this);
		db=help.getReadableDatabase();
		for (int i = 0; i < slideno.length; i++)
		{
			Cursor cur=null;
			
			
			try
			{
				// slide_no is matched both as a number and as text
				cur = db.rawQuery("select DISTINCT  french_text,eng_text,image_name,sound_name,option1,img1,option2,img2 "
						+ "from multiple_choice_eng2french "
						+ "where slide_no in(CAST(? AS INTEGER),?) "
						+ "and chapter_no=?", new String[] { slideno[i], slideno[i], chaptorNo });
				
				
				if(null!=cur && cur.getCount()>0)
				{
					
					cur.moveToFirst();
					while(!cur.isAfterLast())
					{
						
						HashMap<String, Object> h=new HashMap<String, Object>();
						h.put("soundfilenameforvocab", cur.getString(3));
						h.put("spanishword", cur.getString(0));
						h.put("englishword", cur.getString(1));
						
						ImageAndData arr[];
						// An empty or null option2 means the row has only two choices, so the
						// third slot is left out and the array length (2 or 3) later decides the
						// layout.
						if((cur.getString(cur.getColumnIndex("option2")) != null && !cur.getString(cur.getColumnIndex("option2")).toString().isEmpty()))
						{
							ImageAndData obj1 = new ImageAndData();
							obj1.img = cur.getString(2);
							obj1.data = cur.getString(1);
							
							ImageAndData obj2 = new ImageAndData();
							obj2.img = cur.getString(5);
							obj2.data = cur.getString(4);

							ImageAndData obj3 = new ImageAndData();
							obj3.img = cur.getString(7);
							obj3.data = cur.getString(6);
							
							arr = new ImageAndData[] { obj1,obj2, obj3};
							
							Log.e("three data","three data");
						}
						else
						{
							
							ImageAndData obj1 = new ImageAndData();
							obj1.img = cur.getString(2);
							obj1.data = cur.getString(1);
							
							ImageAndData obj2 = new ImageAndData();
							obj2.img = cur.getString(5);
							obj2.data = cur.getString(4);
							
							arr = new ImageAndData[] { obj1, obj2};
							
							Log.e("two data","two data");
						}
						
						h.put("list",arr);
						datalist.add(h);
						cur.moveToNext();
					}
					
				}
				cur.close();
			}
			catch (Exception e)
			{
				if (cur != null)
					cur.close();
				db.close();
				finish();
				return datalist;
			}
			
			
		}
		db.close();
		return datalist;
	}

	
	/**
	 * Releases any earlier player first, so at most one sound plays at a time. MediaPlayer.create
	 * returns null when the file can't be opened, so a missing mp3 only means silence.
	 */
	private void playSong()
	{
		if(mediaPlayer!=null)
		{
			mediaPlayer.release();
			mediaPlayer=null;
		}

		// Uses the sound of whatever temphash holds now. The click handlers call this before
		// advancing temphash, so the learner hears the word just answered.
		mediaPlayer = MediaPlayer.create(this, Uri.parse(Environment.getExternalStorageDirectory()+"/Lingosmio/EngToFrench/"+chaptorNo+"/"+temphash.get("soundfilenameforvocab").toString().trim()+".mp3"));  
		if(mediaPlayer!=null)
		{
			mediaPlayer.setVolume(100,100);
			mediaPlayer.start();
		}
	}
	private HashMap<String,String> hmap_TextTranslation;
	/**
	 * Draws temphash: it shuffles its choices, loads each choice's jpg from the chapter folder on
	 * external storage, sets the French word and captions, and advances the chapter progress bar.
	 */
	private void setDataInUI()
	{
		txtV_heading.setText("Choose the correct option");
		bimapRelease();
		// RandomizeArray shuffles the stored array in place, so the captions written below follow
		// the shuffled order that the click handlers compare against.
		ImageAndData[] imgarr = RandomizeArray((ImageAndData[]) temphash.get("list"));

		if (imgarr.length == 3)
		{
			// Only a 600x976 screen gets larger text and fixed picture sizes from ImageUtils;
			// every other screen keeps the layout's own sizes.
			if((width==600 && height==976)) 
			{
				option1.setTextSize(20);
				option2.setTextSize(20);
				option3.setTextSize(20);
				
				
				LinearLayout.LayoutParams parms=new LinearLayout.LayoutParams(ImageUtils.ImageWidth, ImageUtils.ImageHeight);
	    		imgfirst.setLayoutParams(parms);
	    		bmp1=BitmapFactory.decodeFile(Environment.getExternalStorageDirectory()+"/Lingosmio/EngToFrench/"+chaptorNo+"/"+imgarr[0].img+".jpg");
				imgfirst.setImageBitmap(bmp1);
				
				
				LinearLayout.LayoutParams parmss=new LinearLayout.LayoutParams(ImageUtils.ImageWidth, ImageUtils.ImageHeight);
	    		imgsecond.setLayoutParams(parmss);
	    		bmp2=BitmapFactory.decodeFile(Environment.getExternalStorageDirectory()+"/Lingosmio/EngToFrench/"+chaptorNo+"/"+imgarr[1].img+".jpg");
				imgsecond.setImageBitmap(bmp2);
				
				
				
				LinearLayout.LayoutParams parss=new LinearLayout.LayoutParams(ImageUtils.ImageWidth, ImageUtils.ImageHeight);
	    		imgthird.setLayoutParams(parss);
	    		bmp3=BitmapFactory.decodeFile(Environment.getExternalStorageDirectory()+"/Lingosmio/EngToFrench/"+chaptorNo+"/"+imgarr[2].img+".jpg");
				imgthird.setImageBitmap(bmp3);
				
			}
			else
			{
				bmp1=BitmapFactory.decodeFile(Environment.getExternalStorageDirectory()+"/Lingosmio/EngToFrench/"+chaptorNo+"/"+imgarr[0].img+".jpg");
				
				imgfirst.setImageBitmap(bmp1);
				bmp2=BitmapFactory.decodeFile(Environment.getExternalStorageDirectory()+"/Lingosmio/EngToFrench/"+chaptorNo+"/"+imgarr[1].img+".jpg");
				
				imgsecond.setImageBitmap(bmp2);
				bmp3=BitmapFactory.decodeFile(Environment.getExternalStorageDirectory()+"/Lingosmio/EngToFrench/"+chaptorNo+"/"+imgarr[2].img+".jpg");
				
				imgthird.setImageBitmap(bmp3);
			}

			//for Displaying UI
			englishword.setText(temphash.get("spanishword").toString());
			option1.setText(imgarr[0].data);
			option2.setText(imgarr[1].data);
			option3.setText(imgarr[2].data);
			
			

		} 
		else 
		{
			// Two-choice question: the third caption is cleared and the third slot hidden, so it
			// can never be tapped as correct.
			option3.setText("");
			
			imgthird.setBackgroundResource(R.drawable.multichoice_background);
			enableView();
			option1.setVisibility(View.VISIBLE);
			option2.setVisibility(View.VISIBLE);
			option3.setVisibility(View.INVISIBLE);
			

			imgfirst.setVisibility(View.VISIBLE);
			imgsecond.setVisibility(View.VISIBLE);
			imgthird.setVisibility(View.INVISIBLE);


			if((width==600 && height==976)) 
			{
				option1.setTextSize(20);
				option2.setTextSize(20);
				
				
				LinearLayout.LayoutParams parms=new LinearLayout.LayoutParams(ImageUtils.ImageWidth, ImageUtils.ImageHeight);
	    		imgfirst.setLayoutParams(parms);
	    		bmp1=BitmapFactory.decodeFile(Environment.getExternalStorageDirectory()+"/Lingosmio/EngToFrench/"+chaptorNo+"/"+imgarr[0].img+".jpg");
				imgfirst.setImageBitmap(bmp1);
				
				
				LinearLayout.LayoutParams parmss=new LinearLayout.LayoutParams(ImageUtils.ImageWidth, ImageUtils.ImageHeight);
	    		imgsecond.setLayoutParams(parmss);
	    		bmp2=BitmapFactory.decodeFile(Environment.getExternalStorageDirectory()+"/Lingosmio/EngToFrench/"+chaptorNo+"/"+imgarr[1].img+".jpg");
				imgsecond.setImageBitmap(bmp2);
				
			}
			else
			{
				bmp1=BitmapFactory.decodeFile(Environment.getExternalStorageDirectory()+"/Lingosmio/EngToFrench/"+chaptorNo+"/"+imgarr[0].img+".jpg");
				
				imgfirst.setImageBitmap(bmp1);
				bmp2=BitmapFactory.decodeFile(Environment.getExternalStorageDirectory()+"/Lingosmio/EngToFrench/"+chaptorNo+"/"+imgarr[1].img+".jpg");
				
				imgsecond.setImageBitmap(bmp2);
			}
			
			
			//for Displaying UI
			englishword.setText(temphash.get("spanishword").toString());
			option1.setText(imgarr[0].data);
			option2.setText(imgarr[1].data);

			
			imgthird.setVisibility(View.INVISIBLE);
			option3.setVisibility(View.INVISIBLE);
		}
		

		// drawing the progress
		UserInfoConstants.slideCountForChapterProgress++;

		if (UserInfoConstants.totalSlideForChapterProgress != 0) 
		{
			chapter_progress.setProgress(UserInfoConstants.slideCountForChapterProgress * 100/ UserInfoConstants.totalSlideForChapterProgress);
			textView_chapProgress_per.setText(((UserInfoConstants.slideCountForChapterProgress * 100 / UserInfoConstants.totalSlideForChapterProgress))+ "%");
		}

	}
	
	//onClick Event
	private void imgfirst_ClickEventWorking()
	{
		// Taps are blocked until the feedback finishes, so one question can't be answered twice.
		disableView();
		// The answer is correct when this slot's caption equals the question's English text.
		if(temphash.get("englishword").toString().equals(option1.getText().toString()))
		{
			
			bimapRelease();
			count++;
			
			// More questions remain: the picture turns green, the sound plays, and after 3 seconds
			// all slots are hidden and LoadingNextTask draws the next question.
			if(count<datalist.size())
			{
				playSong();
				
				imgfirst.setBackgroundResource(R.drawable.shapgreen);
				// temphash is advanced only after playSong, so the sound belongs to the question
				// just answered.
				temphash=datalist.get(count);
				imgfirst.postDelayed(new Runnable() 
				{
					@Override
					public void run() 
					{
						imgfirst.setVisibility(View.INVISIBLE);
						imgsecond.setVisibility(View.INVISIBLE);
						imgthird.setVisibility(View.INVISIBLE);
						option1.setVisibility(View.INVISIBLE);
						option2.setVisibility(View.INVISIBLE);
						option3.setVisibility(View.INVISIBLE);


						new LoadingNextTask()
						.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
					}
				}, 3000);
				
				
			}
			else
			{
				// Last question: the activity finishes one second after the sound ends, or after 2
				// seconds if no sound could be loaded.
				imgfirst.setBackgroundResource(R.drawable.shapgreen);
				playSong();
				imgfirst.postDelayed(new Runnable() 
				{
					@Override
					public void run() 
					{
						finish();
					}
				}, mediaPlayer==null?1000+1000:mediaPlayer.getDuration()+1000);
				
				
			}
		}
		else
		{
			// Wrong answer: the picture shows the shape background for 1 second and is then reset,
			// and the slots are re-enabled for another try.
			imgfirst.setBackgroundResource(R.drawable.shape);
			imgfirst.postDelayed(new Runnable() 
			{
				@Override
				public void run() 
				{
					imgfirst.setBackgroundResource(R.drawable.multichoice_background);
					enableView();
				}
			}, 1000);
		}
		
		
		
		
	}
	
	/**
	 * Same flow as the first picture's handler, judged against the second caption.
	 */
	private void imgsecond_ClickEventWorking()
	{
		disableView();
		if(temphash.get("englishword").toString().equals(option2.getText().toString()))
		{
			bimapRelease();
			count++;
			if(count<datalist.size())
			{
			
				playSong();
				
				imgsecond.setBackgroundResource(R.drawable.shapgreen);
				temphash=datalist.get(count);
				imgsecond.postDelayed(new Runnable() 
				{
					@Override
					public void run() 
					{
						imgfirst.setVisibility(View.INVISIBLE);
						imgsecond.setVisibility(View.INVISIBLE);
						imgthird.setVisibility(View.INVISIBLE);

						option1.setVisibility(View.INVISIBLE);
						option2.setVisibility(View.INVISIBLE);
						option3.setVisibility(View.INVISIBLE);

						new LoadingNextTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
					}
				}, 3000);
				
				
			}
			else
			{
				imgsecond.setBackgroundResource(R.drawable.shapgreen);
				playSong();
				imgsecond.postDelayed(new Runnable() 
				{
					@Override
					public void run() 
					{
						finish();
					}
				}, mediaPlayer==null?1000+1000:mediaPlayer.getDuration()+1000);
				
				
			}
		}
		else
		{
			
			imgsecond.setBackgroundResource(R.drawable.shape);
			imgsecond.postDelayed(new Runnable() 
			{
				@Override
				public void run() 
				{
					imgsecond.setBackgroundResource(R.drawable.multichoice_background);
					enableView();
				}
			}, 1000);
			
			
		}
		
		
	}
	
	/**
	 * Same flow as the first picture's handler, judged against the third caption, which is empty
	 * on two-choice questions.
	 */
	private void imgthird_ClickEventWorking()
	{
		
		disableView();
		if(temphash.get("englishword").toString().equals(option3.getText().toString()))
		{
			
			bimapRelease();
			count++;
			if(count<datalist.size())
			{
				playSong();
				
				imgthird.setBackgroundResource(R.drawable.shapgreen);
				temphash=datalist.get(count);
				imgthird.postDelayed(new Runnable() 
				{
					@Override
					public void run() 
					{
						imgfirst.setVisibility(View.INVISIBLE);
						imgsecond.setVisibility(View.INVISIBLE);
						imgthird.setVisibility(View.INVISIBLE);

						option1.setVisibility(View.INVISIBLE);
						option2.setVisibility(View.INVISIBLE);
						option3.setVisibility(View.INVISIBLE);
						
						new LoadingNextTask()
						.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
					}
				}, 3000);
				
				
			}
			else
			{
				imgthird.setBackgroundResource(R.drawable.shapgreen);
				playSong();
				imgthird.postDelayed(new Runnable() 
				{
					@Override
					public void run() 
					{
						finish();
					}
				}, mediaPlayer==null?1000+1000:mediaPlayer.getDuration()+1000);
				
				
			}
		}
		else
		{
			
			imgthird.setBackgroundResource(R.drawable.shape);
			imgthird.postDelayed(new Runnable() 
			{
				@Override
				public void run() 
				{
					imgthird.setBackgroundResource(R.drawable.multichoice_background);
					enableView();
				}
			}, 1000);
			
		}
		
		
		
	}
	/**
	 * Shuffles in place and returns the same array: each slot i swaps with a random index from 0
	 * to i. Example for length 3: i=0 stays, i=1 swaps with 0 or 1, and i=2 swaps with 0, 1 or 2.
	 */
	public ImageAndData[]  RandomizeArray(ImageAndData[] data) 
	{

	 Random rgen = new Random();  // Random number generator 

	 for (int i=0; i<data.length; i++) 
	 {

		 int randomPosition = rgen.nextInt(i + 1);
		 ImageAndData temp = data[i];
		 
		 data[i] = data[randomPosition];
		 
		 data[randomPosition] = temp;
	 }

	 return data;
	}
	
	
	/**
	 * Covers all six views, so that no picture or caption responds during feedback.
	 */
	private void disableView()
	{
		imgfirst.setEnabled(false);
		imgsecond.setEnabled(false);
		imgthird.setEnabled(false);
		
		option1.setEnabled(false);
		option2.setEnabled(false);
		option3.setEnabled(false);
	}
	
	private void enableView()
	{
		imgfirst.setEnabled(true);
		imgsecond.setEnabled(true);
		imgthird.setEnabled(true);
		
		option1.setEnabled(true);
		option2.setEnabled(true);
		option3.setEnabled(true);
	}
	
	
	
	/**
	 * Does no background work; it only defers the redraw of the next question onto the UI thread
	 * through onPostExecute.
	 */
	class LoadingNextTask extends AsyncTask<Void, Void, Void>
	{

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}
		@Override
		protected Void doInBackground(Void... params) {
			
			return null;
		}
		
		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			
			// temphash already points to the next question here, so its choice count decides
			// whether two or three slots come back.
			ImageAndData[] arr = (ImageAndData[]) temphash.get("list");
			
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
			// Must run after the slots are made visible again, since setDataInUI hides the third
			// slot again for two-choice questions.
			setDataInUI();
		}
	}
	
	
	
	/**
	 * Drops the references without recycling, because the views may still be showing those
	 * bitmaps. Only onDestroy recycles them.
	 */
	private void bimapRelease()
	{
		if(bmp1!=null)
		{
			bmp1=null;
			
		}
		
		if(bmp2!=null)
		{
			bmp2=null;
			
		}
		if(bmp3!=null)
		{
			bmp3=null;
			
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if(mediaPlayer!=null)
		{
			mediaPlayer.release();
			mediaPlayer=null;
		}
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
	}
	
	@Override
	public void onBackPressed() {
		Exit_Confirmation_Dialog
		.showNetworkAlert(this);
	}
}
