/*
 * Runs a multiple-choice quiz screen: for each slide number passed in the intent it reads rows
 * from a SQLite table, then shows one prompt word with two or three shuffled image-and-text
 * choices. onCreate reads the extras, callDataBase turns every row into a map in datalist, and
 * temphash holds the map at index count, which setDataInUI renders. A tap on an image compares
 * that slot's text with the correct answer; a right answer plays the slide's sound, advances count
 * and temphash, and after a delay hides the views and runs LoadingNextTask, whose onPostExecute
 * shows them again and calls setDataInUI. After the last slide the activity finishes once the
 * sound has played. Chapter progress comes from static counters in UserInfoConstants, which every
 * render increments.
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

	TextView txtV_heading,englishword,option1,option2,option3;
	ImageView imgfirst,imgsecond,imgthird;
	ArrayList<HashMap<String, Object>>datalist;
	SQLiteDatabase db;
	Help help;
	/**
	 * Map of the slide on screen, holding the keys filled in callDataBase; the click handlers move
	 * it to the next slide before the next render.
	 */
	HashMap<String, Object>temphash;
	/**
	 * Index into datalist of the slide in temphash; it starts at 0 and is raised once per correct
	 * answer.
	 */
	int count=0;
	MediaPlayer mediaPlayer;
	String chaptorNo;
	/**
	 * Bitmaps currently set on the three image views, kept so onDestroy can recycle them.
	 */
	Bitmap bmp1=null,bmp2=null,bmp3=null;
	/**
	 * Screen size in pixels, compared against exactly 600 by 976 to choose a larger text and image
	 * layout.
	 */
	int width,height;
	String slideno[];
	
	 ProgressBar chapter_progress;
	 TextView textView_chapProgress_per;
	 HashMap<String, String> hmap_TextTranslation;
	 
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.multichoice);
		
		Display display=getWindowManager().getDefaultDisplay();
		width=display.getWidth();
		height=display.getHeight();
		

		// Both extras are also used to build the SQL and file paths, so later steps rely on their
		// being present.
		chaptorNo=getIntent().getStringExtra("chaptorNo");
		slideno=getIntent().getStringArrayExtra("slideno");
		//======= get translated chapter title ======
			hmap_TextTranslation=new TextTranslationAccordingLangToLang().getText(UserInfoConstants.str_learnLang);
			ActionBar mActionBar = getActionBar();
			mActionBar.setDisplayShowTitleEnabled(true);
							
			// The spaces push the translated word for Chapter away from the left edge of the
			// action bar.
			mActionBar.setTitle("           "+hmap_TextTranslation.get("Chapter")+" "+chaptorNo);	
			
			for(String str:slideno)
				Log.d("slideno ",getClass().getName()+" "+str);
		
		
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
		
		
		// callDataBase calls finish() if a query throws, so isFinishing stops setup before
		// temphash or the listeners are touched.
		datalist=callDataBase();
		if(isFinishing())
		{
			return;
		}
		
		
		// With count at 0 this is the first slide read from the database.
		temphash=datalist.get(count);
			
		// Each of the three listeners only hands off to the handler for its own slot, which checks
		// the text in the matching option view.
		imgfirst.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v)
			{
				imgfirst_ClickEventWorking();
				
			}
		});
		
		imgsecond.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v)
			{
				imgsecond_ClickEventWorking();
				
			}
		});		
		imgthird.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v)
			{
				imgthird_ClickEventWorking();
				
			}
		});
		
		// First render; later renders come from LoadingNextTask after a correct answer.
		setDataInUI();
		}
	
	//read slides from database
	private ArrayList<HashMap<String, Object>> callDataBase()
	{
		// Opens a readable database through Help and runs one query per slide number, appending
		// rows in slide order. The number is both spliced into the SQL and bound as an argument,
		// so slide "5" in chapter "2" gives "slide_no in (5,?)" with arguments {"5","2"}. Each row
		// becomes a map in which "spanishword" holds eng_text, "englishword" holds hin_text and
		// "list" holds the choices.
		ArrayList<HashMap<String, Object>> datalist=new ArrayList<HashMap<String,Object>>();
		help=new Help(this);
		db=help.getReadableDatabase();
		
		
		for(int i=0;i<slideno.length;i++)
		{
			Cursor cursor=null;
			try
			{
				cursor=db.rawQuery("select DISTINCT  eng_text,hin_text,image_name,sound_name,option1,img1,option2,img2 from multiple_choice_hin2eng where slide_no in   ("+slideno[i]+",?)" +
						" and chapter_no=?",new String[]{slideno[i],chaptorNo});
				if (cursor!=null && cursor.getCount()>0)
				{
					cursor.moveToFirst();
					while (!cursor.isAfterLast())
					{
						HashMap<String, Object> h= new HashMap<String, Object>();
						h.put("soundfilenameforvocab", cursor.getString(3));
						h.put("spanishword", cursor.getString(0));
						h.put("englishword", cursor.getString(1));
						
						ImageAndData []harr;
						// A null option2 column marks a two-choice slide. In both branches the
						// first choice pairs hin_text with image_name, so the correct answer is
						// always the first entry until the array is shuffled.
						if (cursor.getString(6)==null)
						{
							ImageAndData obj1=new ImageAndData();
							obj1.img=cursor.getString(2);
							obj1.data=cursor.getString(1);
						
							ImageAndData obj2=new ImageAndData();
							obj2.img=cursor.getString(5);
							obj2.data=cursor.getString(4);
							harr= new ImageAndData []{obj1,obj2};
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
							
							
							harr= new ImageAndData []{obj1,obj2,obj3};
						}
						h.put("list",harr);
						datalist.add(h);
						cursor.moveToNext();
					}
				}
				cursor.close();
			}
			catch(Exception e)
			{
				// On any query error the cursor and database are closed, the activity is finished,
				// and the rows gathered so far are returned.
				if(cursor!=null)
					cursor.close();
				db.close();
				finish();
				return datalist;
			}
		}
		
		// The database is closed only after every slide has been read, and all queries run on the
		// UI thread.
		db.close();
		return datalist;

		
	}
	
	//setUIContent
	private void setDataInUI()
	{
		
		// heading shown in Hindi
				txtV_heading.setText("सही विकल्प चुनिये।");
				
		// Drops the references to the previous slide's bitmaps without recycling them; the image
		// views are then given new ones below.
		bimapRelease();
		// The shuffle works on the array stored in temphash, so the slide's own choice order
		// changes too.
		ImageAndData[] imgarr=RandomizeArray((ImageAndData[]) temphash.get("list"));
		
		if(imgarr.length==3)
		{
			// Only a screen of exactly 600 by 976 gets 20-unit text and fixed image sizes from
			// ImageUtils; any other size keeps the layout's own sizes.
			if(width==600 && height==976)
			{
				option1.setTextSize(20.0F);
				option2.setTextSize(20.0F);
				option3.setTextSize(20.0F);
				
				android.widget.LinearLayout.LayoutParams parms=new android.widget.LinearLayout.LayoutParams(ImageUtils.ImageWidth,ImageUtils.ImageHeight);
				imgfirst.setLayoutParams(parms);
				// Images load from external storage as Lingosmio/PorToEng/<chapter>/<name>.jpg; if
				// decodeFile cannot read the file it returns null and the view shows no picture.
				bmp1=BitmapFactory.decodeFile(Environment.getExternalStorageDirectory()+"/Lingosmio/PorToEng/"+chaptorNo+"/"+imgarr[0].img+".jpg");				
				imgfirst.setImageBitmap(bmp1);
				
				android.widget.LinearLayout.LayoutParams parmss=new android.widget.LinearLayout.LayoutParams(ImageUtils.ImageWidth,ImageUtils.ImageHeight);
				imgsecond.setLayoutParams(parmss);
				bmp2=BitmapFactory.decodeFile(Environment.getExternalStorageDirectory()+"/Lingosmio/PorToEng/"+chaptorNo+"/"+imgarr[1].img+".jpg");				
				imgsecond.setImageBitmap(bmp2);
				
				android.widget.LinearLayout.LayoutParams parss=new android.widget.LinearLayout.LayoutParams(ImageUtils.ImageWidth,ImageUtils.ImageHeight);
				imgthird.setLayoutParams(parss);
				bmp3=BitmapFactory.decodeFile(Environment.getExternalStorageDirectory()+"/Lingosmio/PorToEng/"+chaptorNo+"/"+imgarr[2].img+".jpg");				
				imgthird.setImageBitmap(bmp3);
			}
			else
			{
						
				bmp1=BitmapFactory.decodeFile(Environment.getExternalStorageDirectory()+"/Lingosmio/PorToEng/"+chaptorNo+"/"+imgarr[0].img+".jpg");				
				imgfirst.setImageBitmap(bmp1);
				bmp2=BitmapFactory.decodeFile(Environment.getExternalStorageDirectory()+"/Lingosmio/PorToEng/"+chaptorNo+"/"+imgarr[1].img+".jpg");
				imgsecond.setImageBitmap(bmp2);
				bmp3=BitmapFactory.decodeFile(Environment.getExternalStorageDirectory()+"/Lingosmio/PorToEng/"+chaptorNo+"/"+imgarr[2].img+".jpg");
				imgthird.setImageBitmap(bmp3);
			}
			
			// The prompt shows eng_text, and each option text matches the image in the same slot,
			// so a tap on image N is checked against option N.
			englishword.setText(temphash.get("spanishword").toString());
			option1.setText(imgarr[0].data);
			option2.setText(imgarr[1].data);
			option3.setText(imgarr[2].data);
		}
		else
		{
			// Two-choice layout: the third slot is cleared and hidden, and the views are enabled
			// here because this path may be reached without LoadingNextTask.
			option3.setText("");
			imgthird.setBackgroundResource(R.drawable.multichoice_background);
			enableView();
			option1.setVisibility(View.VISIBLE);
			option2.setVisibility(View.VISIBLE);
			option3.setVisibility(View.INVISIBLE);
			imgfirst.setVisibility(View.VISIBLE);
			imgsecond.setVisibility(View.VISIBLE);
			imgthird.setVisibility(View.INVISIBLE);
			
			if(width==600 && height==976)
			{
				option1.setTextSize(20.0F);
				option2.setTextSize(20.0F);
				
				android.widget.LinearLayout.LayoutParams parms=new android.widget.LinearLayout.LayoutParams(ImageUtils.ImageWidth,ImageUtils.ImageHeight);
				imgfirst.setLayoutParams(parms);
				bmp1=BitmapFactory.decodeFile(Environment.getExternalStorageDirectory()+"/Lingosmio/PorToEng/"+chaptorNo+"/"+imgarr[0].img+".jpg");				
				imgfirst.setImageBitmap(bmp1);
				
				android.widget.LinearLayout.LayoutParams parmss=new android.widget.LinearLayout.LayoutParams(ImageUtils.ImageWidth,ImageUtils.ImageHeight);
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
			option1.setText(imgarr[0].data);
			option2.setText(imgarr[1].data);
			imgthird.setVisibility(View.INVISIBLE);
			option3.setVisibility(View.INVISIBLE);
		}
		// set chapter progress
		
				UserInfoConstants.slideCountForChapterProgress++;
				int access=UserInfoConstants.slideCountForChapterProgress;
				int total=UserInfoConstants.totalSlideForChapterProgress;
					// The zero check avoids dividing by zero. With 3 slides seen out of 8,
					// (100*3)/8 gives 37 through integer division, so the bar and the label show
					// 37%.
					if(total!=0)
					{
						chapter_progress.setProgress((100*access)/total);
						textView_chapProgress_per.setText(Integer.toString((100*access)/total)+"%");
					}
	}
	
	//Imag1Click
	private void imgfirst_ClickEventWorking()
	{
		// Disabling every view first blocks further taps while feedback shows; only the
		// wrong-answer timer or LoadingNextTask enables them again.
		disableView();
		// The correct answer is the hin_text stored under "englishword", compared as exact text
		// with this slot's option.
		if(temphash.get("englishword").toString().equals(option1.getText().toString()))
		{
			
			bimapRelease();
			
			count++;
			if(count<datalist.size())
			{
				// playSong runs before temphash moves on, so the sound played is the one for the
				// slide just answered.
				playSong();
				imgfirst.setBackgroundResource(R.drawable.shapgreen);
				temphash=datalist.get(count);
				// The green mark stays for 3000 ms, then the views are hidden and LoadingNextTask
				// shows the next slide.
				imgfirst.postDelayed(new Runnable() {
					
					@Override
					public void run() {
						
						// The layout keeps its space while the next slide
						// loads.
						imgfirst.setVisibility(View.INVISIBLE);
						imgsecond.setVisibility(View.INVISIBLE);
						imgthird.setVisibility(View.INVISIBLE);
						option1.setVisibility(View.INVISIBLE);
						option2.setVisibility(View.INVISIBLE);
						option3.setVisibility(View.INVISIBLE);
					
						 // load and show the next slide
						
						new LoadingNextTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
						
					}
				}, 3000);
				
			}
			else
			{

				imgfirst.setBackgroundResource(R.drawable.shapgreen);
				playSong();

				// The activity finishes one second after the clip ends. A 1500 ms clip gives 2500
				// ms; if no player could be created the delay is 2000 ms.
				imgfirst.postDelayed(new Runnable() {
					
					@Override
					public void run() 
					{
						finish();
					}
				}, (mediaPlayer==null?1000:mediaPlayer.getDuration())+1000); 
			}

		}
		else
		{
			// A wrong answer shows the shape background for 1000 ms, then restores the normal
			// background and enables taps again with the slide unchanged.
			imgfirst.setBackgroundResource(R.drawable.shape);
			imgfirst.postDelayed(new Runnable() {
				
				@Override
				public void run() 
				{
					imgfirst.setBackgroundResource(R.drawable.multichoice_background);
					enableView();

				}
			}, 1000);
		}
	}

	//Img2Click
	private void imgsecond_ClickEventWorking()
	{
		// Same flow as the first slot, checked against the second option's text.
		disableView();
		if(temphash.get("englishword").toString().equals(option2.getText().toString())){

			bimapRelease();

			count++;
			if(count<datalist.size())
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
						
						// load and show the next slide
						
						new LoadingNextTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
						
					}
				}, 3000);


			}
			else
			{
				imgsecond.setBackgroundResource(R.drawable.shapgreen);				
				playSong();

				imgsecond.postDelayed(new Runnable() {
					
					@Override
					public void run() 
					{
						finish();
					}
				}, (mediaPlayer==null?1000:mediaPlayer.getDuration())+1000);		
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
	
	//Img3Click
	private void imgthird_ClickEventWorking()
	{
		// Same flow as the first slot, checked against the third option's text; on two-choice
		// slides this view is hidden and its text is empty.
		disableView();
		if(temphash.get("englishword").toString().equals(option3.getText().toString())){

			bimapRelease();

			count++;
			if(count<datalist.size())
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
						
						
						// load and show the next slide
						
						new LoadingNextTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
						
					}
				}, 3000);

			}
			else
			{
				imgthird.setBackgroundResource(R.drawable.shapgreen);
				playSong();

				imgthird.postDelayed(new Runnable() {
					
					@Override
					public void run() 
					{
						finish();
					}
				}, (mediaPlayer==null?1000:mediaPlayer.getDuration())+1000);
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
	
	
	//playSoundFile
	private void playSong()
	{				
		
		// The previous player is released before a new one is made, so only one is held at a time.
		if(mediaPlayer!=null)
		{
			mediaPlayer.release();
			mediaPlayer=null;
		}
		
		// The sound path is Lingosmio/PorToEng/<chapter>/<sound name>.mp3 with the stored name
		// trimmed; MediaPlayer.create returns null when it cannot prepare the file, hence the
		// check below.
		mediaPlayer=MediaPlayer.create(Multichoice1.this, Uri.parse(Environment.getExternalStorageDirectory()+
		"/Lingosmio/PorToEng/"+chaptorNo+"/"+temphash.get("soundfilenameforvocab").toString().trim()+".mp3"));		
		
		if(mediaPlayer!=null)
		{
			mediaPlayer.setVolume(100,100);
			mediaPlayer.start();
		}
	}
	
	//Random Array
	public ImageAndData[] RandomizeArray(ImageAndData[] arr)
	{
		
		Random rgen = new Random(); 
		// Forward Fisher-Yates shuffle: slot 0 swaps with itself, and with two items slot 1 picks
		// index 0 or 1, so each order comes up half the time.
		for (int i=0; i<arr.length; i++) {
			// Each slot swaps with an index at or before it. The same array is returned, not a copy.
			int randomPosition = rgen.nextInt(i+1);
			ImageAndData temp = arr[i];
			arr[i] = arr[randomPosition];
			arr[randomPosition] = temp;
		}

		return arr;  
	}
	
	//disableView
	private void disableView()
	{
		// Both the images and the option texts are disabled, though only the images have click
		// listeners.
		imgfirst.setEnabled(false);
		imgsecond.setEnabled(false);
		imgthird.setEnabled(false);
		option1.setEnabled(false);
		option2.setEnabled(false);
		option3.setEnabled(false);
		
	}
	//enableView
	private void enableView()
	{
		imgfirst.setEnabled(true);
		imgsecond.setEnabled(true);
		imgthird.setEnabled(true);
		option1.setEnabled(true);
		option2.setEnabled(true);
		option3.setEnabled(true);
	}
		
	//Bitmap Release
	private void bimapRelease()
	{
		// Only the fields are cleared; the bitmaps stay on their views and are not recycled here.
		if(bmp1!=null){				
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
	//Bitmap recycle
	@Override
	protected void onDestroy()
	{
		// Recycles only the bitmaps of the last rendered slide and releases the sound player, so
		// neither outlives the activity.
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
		if(mediaPlayer!=null)
		{
			mediaPlayer.release();
			mediaPlayer=null;
		}
	}
	
	//Exit Alert
	@Override
	public void onBackPressed()
	{
		// Back shows the exit confirmation dialog instead of closing the screen directly.
		Exit_Confirmation_Dialog.showNetworkAlert(this);
	}
	
	
	/**
	 * Sub class for Loading next repetition of data
	 *
	 */
	class LoadingNextTask extends AsyncTask<Void, Void, Void>
	{
	
		@Override
		protected void onPreExecute() {
			
			super.onPreExecute();
		}
		@Override
		 protected Void doInBackground(Void... params) 
		{
			
			// Nothing runs off the UI thread; all the work is in onPostExecute, which runs on the
			// UI thread after this returns.
			return null;
		}
		
		@Override
		protected void onPostExecute(Void result) {
			
			super.onPostExecute(result);
			
			// temphash was already moved to the next slide by the click handler, so this is the
			// slide about to be shown.
			ImageAndData[] arr=(ImageAndData[]) temphash.get("list");
			// A two-choice slide leaves the third image and text hidden.
			if(arr.length==2)
			{
				imgfirst.setVisibility(View.VISIBLE);
				imgsecond.setVisibility(View.VISIBLE);
				option1.setVisibility(View.VISIBLE);
				option2.setVisibility(View.VISIBLE);
				
				imgfirst.setBackgroundResource(R.drawable.multichoice_background);
				imgsecond.setBackgroundResource(R.drawable.multichoice_background);
				
				// Taps become possible again here, after the hide-and-wait phase that began with
				// the correct answer.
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
			
			
			// setDataInUI fills the views after they are visible; for two choices it hides the
			// third slot again.
			setDataInUI();
		}
		
		
	}
	
}
