/*
 * Runs a picture multiple-choice quiz. It reads rows for the chapter and slide numbers passed in
 * the intent from a SQLite table, and each row becomes one question holding a prompt, the correct
 * answer text, a sound name and two or three image/answer pairs. The fields count and temphash
 * mark the current question: setDataInUI shuffles its choices and loads their images, and each tap
 * handler compares the tapped option's text with the correct answer. A right answer plays the
 * row's sound and advances count, then after a delay either redraws through LoadingNextTask or
 * finishes the activity. A wrong answer flashes a background and re-enables taps.
 */
package com.info.lingosmio.Eng.To.Mand.generic;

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

public class Multichoice1  extends Activity
{
	ProgressBar chapter_progress;
	TextView textView_chapProgress_per;
	/**
	 * Screen size in pixels, read once in onCreate; only the exact 600 by 976 case changes text
	 * size and image layout.
	 */
	int width,height;
	private HashMap<String, String> hmap_TextTranslation;
	TextView englishword,option1,option2,option3,txtV_heading;
	ImageView imgfirst,imgsecond,imgthird;
	/**
	 * One map per query row, in slide order then row order, with keys soundfilenameforvocab,
	 * spanishword, englishword and list, an ImageAndData array of length 2 or 3.
	 */
	ArrayList<HashMap<String, Object>> datalist;
	/**
	 * The entry on screen. Tap handlers move it to datalist.get(count) before LoadingNextTask
	 * redraws it.
	 */
	HashMap<String, Object> temphash;
	SQLiteDatabase db;
	Help help;
	int count=0;
	/**
	 * At most one player is held; playSong releases the previous one before creating another, and
	 * onDestroy releases the last.
	 */
	MediaPlayer mediaPlayer;
	String slideno[],chaptorNo;
	Bitmap bmp1=null,bmp2=null,bmp3=null;

	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.multichoice);	
		
		Display display = getWindowManager().getDefaultDisplay(); 
		width = display.getWidth();
		height = display.getHeight();
		
		// Both come from the launching intent; slideno is iterated directly below and in
		// callDataBase.
		chaptorNo=getIntent().getStringExtra("chaptorNo");
		slideno=getIntent().getStringArrayExtra("slideno");
		hmap_TextTranslation=new TextTranslationAccordingLangToLang().getText(UserInfoConstants.str_learnLang);

		ActionBar mActionBar = getActionBar();
		mActionBar.setDisplayShowTitleEnabled(true);
		// The title is padded with leading spaces and joins the translated Chapter label with the
		// chapter name kept in UserInfoConstants.
		mActionBar.setTitle("           " + hmap_TextTranslation.get("Chapter") + " " + UserInfoConstants.origionalChapterName);
		for (String string : slideno) 
		{
			Log.d("slideno ",getClass().getName()+" "+string);
		}
		
		txtV_heading=(TextView) findViewById(R.id.textView_heading);
		englishword=(TextView) findViewById(R.id.textspanis);
		option1=(TextView) findViewById(R.id.textView3);
		option2=(TextView) findViewById(R.id.textView4);
		option3=(TextView) findViewById(R.id.textView5);
		imgfirst=(ImageView) findViewById(R.id.imageView1);
		imgsecond=(ImageView) findViewById(R.id.imageView2);
		imgthird=(ImageView) findViewById(R.id.imageView3);
		
		chapter_progress=(ProgressBar)findViewById(R.id.chapter_progress_bar);
		textView_chapProgress_per=(TextView)findViewById(R.id.progress_percent);

		datalist=callDataBase();
		// callDataBase calls finish() when a query throws, so setup stops here instead of wiring
		// the views; otherwise the first entry becomes current.
		if(isFinishing())
		{
			return;
		}
		temphash=datalist.get(count);
		
		// Each image is the tap target for one option text: imgfirst checks option1, imgsecond
		// option2, imgthird option3.
		imgfirst.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{
				imgfirst_ClickEventWorking();
			}
		});
		
		imgsecond.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{
				imgsecond_ClickEventWorking();
			}
		});
		
		imgthird.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{
				imgthird_ClickEventWorking();
			}
		});
		// Draws the first question, which also counts it toward chapter progress.
		setDataInUI();
	}
	
	/**
	 * Runs one query per slide number in array order and appends every row returned, so datalist
	 * keeps slide order. On any exception it closes the cursor and database, calls finish() and
	 * returns the rows gathered so far.
	 */
	private ArrayList<HashMap<String, Object>> callDataBase()
	{
		ArrayList<HashMap<String, Object>> datalist=new ArrayList<HashMap<String,Object>>();
		help=new Help(this);
		db=help.getReadableDatabase();
		for (int i = 0; i < slideno.length; i++) 
		{
			Cursor cursor=null;
			try 
			{
				// slide_no is matched both as a number and as text
				cursor=db.rawQuery("select DISTINCT  mad_text,eng_text,image_name,sound_name,option1,img1,option2,img2 from "
									+"multiple_choice_eng2mad where slide_no in   (CAST(? AS NUMERIC),?) and chapter_no=?",
									new String[]{slideno[i], slideno[i], chaptorNo});
					
				
				if(cursor != null)
				{
					if(cursor.getCount()>0)
					{
						cursor.moveToFirst();
						while(!cursor.isAfterLast())
						{
							// mad_text becomes the prompt shown on screen (spanishword), and
							// eng_text becomes englishword, the text a tapped option must equal.
							HashMap<String, Object> h=new HashMap<String, Object>();
							h.put("soundfilenameforvocab", cursor.getString(3));
							h.put("spanishword", cursor.getString(0));
							h.put("englishword",cursor.getString(1));
							ImageAndData harr[];
							// A null option2 column means the row has only two choices. Either
							// way, the first pair is the correct one (the row's own image with
							// eng_text). A row with option2 null gives [correct, option1];
							// otherwise it gives [correct, option1, option2].
							if(cursor.getString(6 )==null)
							{
								ImageAndData obj1=new ImageAndData();
								obj1.img=cursor.getString(2);
								obj1.data=cursor.getString(1);
								ImageAndData obj2=new ImageAndData();
								obj2.img=cursor.getString(5);
								obj2.data=cursor.getString(4);
								harr=new ImageAndData[]{obj1,obj2};	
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
								harr=new ImageAndData[]{obj1,obj2,obj3};
							}
							// Stored unshuffled; RandomizeArray later reorders this same array in
							// place each time the question is drawn.
							h.put("list", harr);
							datalist.add(h);
							cursor.moveToNext();
						}
					}
				}
				cursor.close();
			} 
			catch (Exception e) 
			{
				if(cursor != null)
				{
					cursor.close();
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
	 * Draws temphash. RandomizeArray reorders the stored array, and option texts and images are
	 * both taken from that one shuffled order, so index 0 always pairs imgfirst with option1. The
	 * tap handlers rely on that pairing.
	 */
	private void setDataInUI()
	{
		txtV_heading.setText("Choose the correct option");
		bimapRelease();
		ImageAndData harr[]=RandomizeArray((ImageAndData[]) temphash.get("list"));
		if (harr.length==3) 
		{
			// Only at this exact screen size are the texts set to 20 and the images forced to the
			// ImageUtils size; at other sizes the layout file decides.
			if(width == 600 && height == 976)
			{
				option1.setTextSize(20);
				option2.setTextSize(20);
				option3.setTextSize(20);
				
				LinearLayout.LayoutParams parms = new LinearLayout.LayoutParams(ImageUtils.ImageWidth, ImageUtils.ImageHeight);
				imgfirst.setLayoutParams(parms);
				
				// Images live at external storage/Lingosmio/EngToMand/<chapter>/<img>.jpg.
				// decodeFile returns null for a missing file, which leaves the view without an
				// image.
				bmp1 = BitmapFactory.decodeFile(Environment.getExternalStorageDirectory()+"/Lingosmio/EngToMand/"+chaptorNo+"/"+harr[0].img+".jpg");
				imgfirst.setImageBitmap(bmp1);
				
				LinearLayout.LayoutParams parmss = new LinearLayout.LayoutParams(ImageUtils.ImageWidth, ImageUtils.ImageHeight);
				imgsecond.setLayoutParams(parmss);
				
				bmp2 = BitmapFactory.decodeFile(Environment.getExternalStorageDirectory()+"/Lingosmio/EngToMand/"+chaptorNo+"/"+harr[1].img+".jpg");
				imgsecond.setImageBitmap(bmp2);
				
				LinearLayout.LayoutParams parss = new LinearLayout.LayoutParams(ImageUtils.ImageWidth, ImageUtils.ImageHeight);
				imgthird.setLayoutParams(parss);
				
				bmp3 = BitmapFactory.decodeFile(Environment.getExternalStorageDirectory()+"/Lingosmio/EngToMand/"+chaptorNo+"/"+harr[2].img+".jpg");
				imgthird.setImageBitmap(bmp3);
			}
			else
			{
				bmp1 = BitmapFactory.decodeFile(Environment.getExternalStorageDirectory()+"/Lingosmio/EngToMand/"+chaptorNo+"/"+harr[0].img+".jpg");
				imgfirst.setImageBitmap(bmp1);
				
				bmp2 = BitmapFactory.decodeFile(Environment.getExternalStorageDirectory()+"/Lingosmio/EngToMand/"+chaptorNo+"/"+harr[1].img+".jpg");
				imgsecond.setImageBitmap(bmp2);
				
				bmp3 = BitmapFactory.decodeFile(Environment.getExternalStorageDirectory()+"/Lingosmio/EngToMand/"+chaptorNo+"/"+harr[2].img+".jpg");
				imgthird.setImageBitmap(bmp3);
			}
			
			englishword.setText(temphash.get("spanishword").toString());
			
			option1.setText(harr[0].data);
			option2.setText(harr[1].data);
			option3.setText(harr[2].data);
		}
		else
		{
			// Two-choice question: the third slot is cleared and hidden. enableView still enables
			// all six views, hidden ones included.
			option3.setText("");
			imgthird.setBackgroundResource(R.drawable.multichoice_background);
			enableView();
			option1.setVisibility(View.VISIBLE);
			option2.setVisibility(View.VISIBLE);
			option3.setVisibility(View.INVISIBLE);
			imgfirst.setVisibility(View.VISIBLE);
			imgsecond.setVisibility(View.VISIBLE);
			imgthird.setVisibility(View.INVISIBLE);
			if(width == 600 && height == 976)
			{
				option1.setTextSize(20);
				option2.setTextSize(20);
				
				LinearLayout.LayoutParams parms = new LinearLayout.LayoutParams(ImageUtils.ImageWidth, ImageUtils.ImageHeight);
				imgfirst.setLayoutParams(parms);
				
				bmp1 = BitmapFactory.decodeFile(Environment.getExternalStorageDirectory()+"/Lingosmio/EngToMand/"+chaptorNo+"/"+harr[0].img+".jpg");
				imgfirst.setImageBitmap(bmp1);
				
				LinearLayout.LayoutParams parmss = new LinearLayout.LayoutParams(ImageUtils.ImageWidth, ImageUtils.ImageHeight);
				imgsecond.setLayoutParams(parmss);
				
				bmp2 = BitmapFactory.decodeFile(Environment.getExternalStorageDirectory()+"/Lingosmio/EngToMand/"+chaptorNo+"/"+harr[1].img+".jpg");
				imgsecond.setImageBitmap(bmp2);
			}
			else
			{
				bmp1 = BitmapFactory.decodeFile(Environment.getExternalStorageDirectory()+"/Lingosmio/EngToMand/"+chaptorNo+"/"+harr[0].img+".jpg");
				imgfirst.setImageBitmap(bmp1);
				
				bmp2 = BitmapFactory.decodeFile(Environment.getExternalStorageDirectory()+"/Lingosmio/EngToMand/"+chaptorNo+"/"+harr[1].img+".jpg");
				imgsecond.setImageBitmap(bmp2);
			}
			
			englishword.setText(temphash.get("spanishword").toString());
			
			option1.setText(harr[0].data);
			option2.setText(harr[1].data);
			imgthird.setVisibility(View.INVISIBLE);
			option3.setVisibility(View.INVISIBLE);
			
		}
		
		// This shared counter rises once per question drawn, including the first one drawn from
		// onCreate.
		UserInfoConstants.slideCountForChapterProgress += 1;
		
		// Guards the division. With a total of 20, the 5th question drawn gives 5*100/20 = 25%.
		// Integer division truncates, so 7 of 30 shows 23%.
		if (UserInfoConstants.totalSlideForChapterProgress != 0) 
		{
			chapter_progress.setProgress((UserInfoConstants.slideCountForChapterProgress * 100)/UserInfoConstants.totalSlideForChapterProgress);
			textView_chapProgress_per.setText(String.valueOf((UserInfoConstants.slideCountForChapterProgress * 100)/UserInfoConstants.totalSlideForChapterProgress) +"%");
		}
		
	}
	
	/**
	 * Every view is disabled first, so no other tap is handled while the feedback delay runs. The
	 * answer is right when option1 shows exactly englishword.
	 */
	private void imgfirst_ClickEventWorking()
	{
		disableView();
		if (temphash.get("englishword").toString().equals(option1.getText().toString()))
		{
			bimapRelease();
				
			// count advances before the bounds check; reaching datalist.size() means the last
			// question has just been answered.
			count++;
			if (count < datalist.size()) 
			{
				// playSong reads temphash, so it must run before temphash moves to the next entry,
				// or the next question's sound would play.
				playSong();
				imgfirst.setBackgroundResource(R.drawable.shapgreen);
				temphash = datalist.get(count);
				// After 3 seconds every choice is hidden and LoadingNextTask restores and redraws
				// them.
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
						new LoadingNextTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
					}
				}, 3000);
			}
			else 
			{
				imgfirst.setBackgroundResource(R.drawable.shapgreen);
				playSong();

				// The wait is the sound's length plus one second, or two seconds without a player;
				// a 1500 ms sound closes the quiz after 2500 ms.
				imgfirst.postDelayed(new Runnable() 
				{
					@Override
					public void run() 
					{
						finish();
					}
				}, (mediaPlayer ==null?1000:mediaPlayer.getDuration()) + 1000);
			}
		}
		else
		{
			// A wrong tap leaves count unchanged. After one second the background resets and the
			// views are enabled again for another try.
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
	 * Same flow as imgfirst_ClickEventWorking, comparing option2 and giving feedback on imgsecond.
	 */
	private void imgsecond_ClickEventWorking()
	{
		disableView();
		if (temphash.get("englishword").toString().equals(option2.getText().toString())) 
		{
			bimapRelease();
			count++;
			if (count < datalist.size()) 
			{
				playSong();
				imgsecond.setBackgroundResource(R.drawable.shapgreen);
				temphash = datalist.get(count);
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
				}, (mediaPlayer ==null?1000:mediaPlayer.getDuration()) + 1000);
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
	 * Same flow as imgfirst_ClickEventWorking, comparing option3 and giving feedback on imgthird.
	 */
	private void imgthird_ClickEventWorking()
	{
		disableView();
		if (temphash.get("englishword").toString().equals(option3.getText().toString())) 
		{
			bimapRelease();
			count++;
			if (count < datalist.size()) 
			{
				playSong();
				imgthird.setBackgroundResource(R.drawable.shapgreen);
				temphash = datalist.get(count);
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
						new LoadingNextTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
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
				}, (mediaPlayer ==null?1000:mediaPlayer.getDuration()) + 1000);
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
	 * Plays <soundfilenameforvocab>.mp3 from the chapter folder for the current temphash.
	 * MediaPlayer.create returns null when the source cannot be prepared, so nothing plays then.
	 */
	private void playSong()
	{
		if(mediaPlayer !=null)
		{
			mediaPlayer.release();
			mediaPlayer =null;
		}
		mediaPlayer = MediaPlayer.create(Multichoice1.this, Uri.parse(Environment.getExternalStorageDirectory()+"/Lingosmio/EngToMand/"+chaptorNo+"/"+
										temphash.get("soundfilenameforvocab").toString().trim() + ".mp3"));
		
		if(mediaPlayer != null)
		{
			mediaPlayer.setVolume(100, 100);
			mediaPlayer.start();
		}
	}
	
	/**
	 * Swaps each index with a random index at or before it. It shuffles the given array in
	 * place and returns that same array.
	 */
	public ImageAndData[] RandomizeArray(ImageAndData[] data)
	{
	    Random rgen = new Random();  // Random number generator			
	    							
	    for (int i=0; i<data.length; i++) 
	    {
	        // nextInt(i + 1) gives an index from 0 to i, so the first pass swaps element 0 with
	        // itself. For three choices, the passes pick from 1, 2 and 3 positions, giving 6
	        // equally likely orders.
	        int randomPosition = rgen.nextInt(i + 1);
	        ImageAndData	temp = data[i];
	        data[i] = data[randomPosition];
	        data[randomPosition] = temp;
	    }
		
	    return data;
	}
	
	
	/**
	 * Covers the option texts too, so nothing on the question accepts input until enableView runs.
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
	 * Clears the three bitmap fields before a new question decodes into them; recycling happens
	 * only in onDestroy.
	 */
	private void bimapRelease()
	{
		if(bmp1 != null)
		{
			bmp1 = null;
		}
		if(bmp2 != null)
		{
			bmp2 = null;
		}
		if(bmp3 != null)
		{
			bmp3 = null;
		}
	}
	
	/**
	 * doInBackground does no work. The step that matters is onPostExecute on the UI thread: it
	 * reads the already advanced temphash, shows two or three slots on the neutral background,
	 * re-enables taps, then calls setDataInUI.
	 */
	class LoadingNextTask extends AsyncTask<Void, Void, Void>
	{
		@Override
		protected void onPreExecute() 
		{
			super.onPreExecute();
		}

		@Override
		protected Void doInBackground(Void... params) 
		{
			return null;
		}

		@Override
		protected void onPostExecute(Void result) 
		{
			super.onPostExecute(result);
			ImageAndData[] arr = (ImageAndData[]) temphash.get("list");
			if(arr.length == 2)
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
	 * Recycles whatever bitmaps the last question left and releases the sound player.
	 */
	@Override
	protected void onDestroy() 
	{
		super.onDestroy();
		if(bmp1 != null)
		{
			bmp1.recycle();
			bmp1 = null;
		}
		if(bmp2 != null)
		{
			bmp2.recycle();
			bmp2 = null;
		}
		if(bmp3 != null)
		{
			bmp3.recycle();
			bmp3 = null;
		}
		if(mediaPlayer != null)
		{
			mediaPlayer.release();
			mediaPlayer = null;
		}
	}
	
	/**
	 * Back opens the exit confirmation dialog instead of closing the quiz at once.
	 */
	@Override
	public void onBackPressed()
	{
		Exit_Confirmation_Dialog.showNetworkAlert(this);
	}
}
