/*
 * Runs a quiz screen of picture options for one chapter, showing a prompt text and asking the user
 * to tap the image whose caption matches the answer. On creation it reads every row for the given
 * slide numbers from the local SQLite database into a list of maps, each holding the prompt, the
 * answer, a sound name and two or three image and caption pairs. The current row, picked by count,
 * is drawn by setDataInUI in shuffled order. A correct tap plays the row's sound, advances count
 * and redraws after a delay through LoadingNextTask, or closes the screen after the last row. A
 * wrong tap flashes the image for one second. Chapter progress lives in static counters in
 * UserInfoConstants that every drawn slide increases.
 */
package com.info.lingosmio.ThaiToEng.generic;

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
	int width,height;

	/**
	 * Reads the chapter and slide numbers from the intent, loads all rows and shows the first one.
	 * The slideno extra must be present because it is iterated here and in callDataBase, and at
	 * least one row must come back because datalist.get(0) throws on an empty list.
	 */
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState); 
		setContentView(R.layout.multichoice);
		@SuppressWarnings("deprecation")
		Display display = getWindowManager().getDefaultDisplay(); 
		width = display.getWidth();
		height = display.getHeight();

		chaptorNo=getIntent().getStringExtra("chaptorNo");
		slideno=getIntent().getStringArrayExtra("slideno");
		// The returned map is looked up by English keys such as "Chapter" to get the label in the
		// learning language.
		hmap_textTranslationThroughLang = new TextTranslationAccordingLangToLang().getText(UserInfoConstants.str_learnLang);

		ActionBar mActionBar = getActionBar();
		mActionBar.setDisplayShowTitleEnabled(true);
		mActionBar.setTitle("           "+hmap_textTranslationThroughLang.get("Chapter")+" "+chaptorNo);

		for( String str : slideno)
		{
			Log.d("slideno ", getClass().getName() +" " + str );
		}

		txtV_heading =(TextView) findViewById(R.id.textView_heading);
		englishword = (TextView)findViewById(R.id.textspanis);

		option1 = (TextView) findViewById(R.id.textView3);
		option2= (TextView) findViewById(R.id.textView4);
		option3= (TextView) findViewById(R.id.textView5);

		imgfirst =(ImageView) findViewById(R.id.imageView1);
		imgsecond = (ImageView) findViewById(R.id.imageView2);
		imgthird = (ImageView) findViewById(R.id.imageView3);

		chapter_progress =(ProgressBar) findViewById(R.id.chapter_progress_bar);
		textView_chapProgress_per =(TextView) findViewById(R.id.progress_percent);

		// The rows are loaded before the listeners and setDataInUI run, because both read
		// temphash.
		datalist = callDataBase();
		temphash = datalist.get(count);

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
	 * Runs one query per slide number and adds its rows in slide order, so the list order is the
	 * order of the quiz. Columns are read by position: 0 prompt, 1 answer, 2 answer image, 3
	 * sound, 4 and 5 first distractor caption and image, 6 and 7 second distractor caption and
	 * image.
	 */
	private ArrayList<HashMap<String, Object>> callDataBase()
	{
		ArrayList<HashMap<String, Object>> datalist= new ArrayList<HashMap<String,Object>>();
		//Return an arraylist contain inbuild chapter wise data for mutiplechoice
		help = new Help(this);
		db = help.getReadableDatabase();
		for (int i = 0; i < slideno.length; i++) 
		{
			Cursor cursor = null;
			try {
				// The same slide number is bound to both placeholders of the IN list, so each
				// query matches just that one slide in the given chapter.
				cursor = db.rawQuery("select DISTINCT  thai_text,eng_text,image_name,sound_name,option1,img1,option2,img2 from multiple_choice_thai2eng where slide_no in   (?,?) and chapter_no=?", new String[] { slideno[i], slideno[i], chaptorNo });
				if (cursor != null && cursor.getCount() > 0) {
					cursor.moveToFirst();
					while (!cursor.isAfterLast()) {
						HashMap<String, Object> h = new HashMap<String, Object>();
						h.put("soundfilenameforvocab", cursor.getString(3));
						h.put("spanishword", cursor.getString(0));
						h.put("englishword", cursor.getString(1));

						ImageAndData[] harr;
						// A null second distractor caption means the row has only two options. The
						// first pair is always the answer text with its image, so the correct
						// choice is always among the options.
						if (cursor.getString(6) == null) {
							ImageAndData obj1 = new ImageAndData();
							obj1.img = cursor.getString(2);
							obj1.data = cursor.getString(1);

							ImageAndData obj2 = new ImageAndData();
							obj2.img = cursor.getString(5);
							obj2.data = cursor.getString(4);

							harr = new ImageAndData[] { obj1, obj2 };
						} else {
							ImageAndData obj1 = new ImageAndData();
							obj1.img = cursor.getString(2);
							obj1.data = cursor.getString(1);

							ImageAndData obj2 = new ImageAndData();
							obj2.img = cursor.getString(5);
							obj2.data = cursor.getString(4);

							ImageAndData obj3 = new ImageAndData();
							obj3.img = cursor.getString(7);
							obj3.data = cursor.getString(6);

							harr = new ImageAndData[] { obj1, obj2, obj3 };

						}
						h.put("list", harr);
						datalist.add(h);
						cursor.moveToNext();
					}
				}
				cursor.close();

			}
			catch (Exception e)
			{
				// On a query failure the cursor and database are closed and the activity is asked
				// to finish.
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
	 * Draws the row in temphash and bumps the chapter progress. It is called once from onCreate
	 * and once per correct answer from LoadingNextTask, so each slide counts once.
	 */
	private void setDataInUI()
	{
		txtV_heading.setText("เลือกตัวเลือกที่ถูกต้อง");

		// Drops the previous bitmaps before new ones are decoded into bmp1 to bmp3.
		bimapRelease();
		// The shuffle works in place on the array held in the row map, so the map keeps the new
		// order. Captions and images are taken from the same shuffled element, so each pair stays
		// together.
		ImageAndData arr[] =RandomizeArray((ImageAndData[]) temphash.get("list"));
		if(arr.length==3)
		{
			// Only a display of exactly 600 by 976 pixels gets text size 20 and the fixed image
			// size from ImageUtils; every other size keeps the layout values.
			if(width==600 && height==976)
			{
				option1.setTextSize(20);
				option2.setTextSize(20);
				option3.setTextSize(20);
				LinearLayout.LayoutParams parms =new LinearLayout.LayoutParams(ImageUtils.ImageWidth,ImageUtils.ImageHeight);
				imgfirst.setLayoutParams(parms);
				// Images are files named after the image column plus ".jpg" in a chapter folder on
				// external storage. decodeFile gives null for a missing file, which leaves the
				// view empty.
				bmp1 = BitmapFactory.decodeFile(Environment.getExternalStorageDirectory()+"/Lingosmio/PorToEng/"+chaptorNo+"/"+arr[0].img+".jpg");
				imgfirst.setImageBitmap(bmp1);

				LinearLayout.LayoutParams parmss =new LinearLayout.LayoutParams(ImageUtils.ImageWidth,ImageUtils.ImageHeight);
				imgsecond.setLayoutParams(parmss);
				bmp2 = BitmapFactory.decodeFile(Environment.getExternalStorageDirectory()+"/Lingosmio/PorToEng/"+chaptorNo+"/"+arr[1].img+".jpg");
				imgsecond.setImageBitmap(bmp2);

				LinearLayout.LayoutParams parss =new LinearLayout.LayoutParams(ImageUtils.ImageWidth,ImageUtils.ImageHeight);
				imgthird.setLayoutParams(parss);
				bmp3 = BitmapFactory.decodeFile(Environment.getExternalStorageDirectory()+"/Lingosmio/PorToEng/"+chaptorNo+"/"+arr[2].img+".jpg");
				imgthird.setImageBitmap(bmp3);
			}
			else
			{
				bmp1 = BitmapFactory.decodeFile(Environment.getExternalStorageDirectory()+"/Lingosmio/PorToEng/"+chaptorNo+"/"+arr[0].img+".jpg");
				imgfirst.setImageBitmap(bmp1);
				bmp2 = BitmapFactory.decodeFile(Environment.getExternalStorageDirectory()+"/Lingosmio/PorToEng/"+chaptorNo+"/"+arr[1].img+".jpg");
				imgsecond.setImageBitmap(bmp2);
				bmp3 = BitmapFactory.decodeFile(Environment.getExternalStorageDirectory()+"/Lingosmio/PorToEng/"+chaptorNo+"/"+arr[2].img+".jpg");
				imgthird.setImageBitmap(bmp3);

			}

			englishword.setText(temphash.get("spanishword").toString());
			option1.setText(arr[0].data);
			option2.setText(arr[1].data);
			option3.setText(arr[2].data);
		}
		else
		{
			// The third caption is cleared so text left over from an earlier three-option row is
			// not kept on the hidden label.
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
				option1.setTextSize(20);
				option2.setTextSize(20);
				LinearLayout.LayoutParams parms =new LinearLayout.LayoutParams(ImageUtils.ImageWidth,ImageUtils.ImageHeight);
				imgfirst.setLayoutParams(parms);
				bmp1 = BitmapFactory.decodeFile(Environment.getExternalStorageDirectory()+"/Lingosmio/PorToEng/"+chaptorNo+"/"+arr[0].img+".jpg");
				imgfirst.setImageBitmap(bmp1);

				LinearLayout.LayoutParams parmss =new LinearLayout.LayoutParams(ImageUtils.ImageWidth,ImageUtils.ImageHeight);
				imgsecond.setLayoutParams(parmss);
				bmp2 = BitmapFactory.decodeFile(Environment.getExternalStorageDirectory()+"/Lingosmio/PorToEng/"+chaptorNo+"/"+arr[1].img+".jpg");
				imgsecond.setImageBitmap(bmp2);
			}
			else
			{
				bmp1 = BitmapFactory.decodeFile(Environment.getExternalStorageDirectory()+"/Lingosmio/PorToEng/"+chaptorNo+"/"+arr[0].img+".jpg");
				imgfirst.setImageBitmap(bmp1);
				bmp2 = BitmapFactory.decodeFile(Environment.getExternalStorageDirectory()+"/Lingosmio/PorToEng/"+chaptorNo+"/"+arr[1].img+".jpg");
				imgsecond.setImageBitmap(bmp2);
			}
			englishword.setText(temphash.get("spanishword").toString());
			option1.setText(arr[0].data);
			option2.setText(arr[1].data);	
			imgthird.setVisibility(View.INVISIBLE);
			option3.setVisibility(View.INVISIBLE);
		}
		UserInfoConstants.slideCountForChapterProgress +=1;

		if(UserInfoConstants.totalSlideForChapterProgress!=0)
		{
			// Integer percent of slides shown so far, for example 3 of 12 slides gives 300 / 12 =
			// 25. The check above keeps a zero total from dividing by zero.
			chapter_progress.setProgress(((UserInfoConstants.slideCountForChapterProgress*100)/UserInfoConstants.totalSlideForChapterProgress));
			textView_chapProgress_per.setText(""+((UserInfoConstants.slideCountForChapterProgress*100)/UserInfoConstants.totalSlideForChapterProgress)+"%");
		}
	}

	/**
	 * Handles a tap on the first image by comparing its caption with the row's answer text. The
	 * second and third handlers follow the same steps for their own image and caption.
	 */
	private void imgfirst_ClickEventWorking()
	{
		// Every option is disabled first so further taps are ignored until enableView runs after
		// the wrong-answer flash or in LoadingNextTask.
		disableView();
		if(temphash.get("englishword").toString().equals(option1.getText().toString()))
		{
			bimapRelease();
			count++;
			if(count<datalist.size())
			{
				// The sound is played before temphash moves on, so it belongs to the slide just
				// answered.
				playSong();
				imgfirst.setBackgroundResource(R.drawable.shapgreen);
				temphash = datalist.get(count);

				// After 3000 ms all options are hidden and LoadingNextTask shows them again with
				// the next row.
				imgfirst.postDelayed(new Runnable() {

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
			}
			else
			{
				imgfirst.setBackgroundResource(R.drawable.shapgreen);
				playSong();
				imgfirst.postDelayed(new Runnable() {

					public void run() {
						finish();
					}
				}, ((mediaPlayer==null) ? 1000 : mediaPlayer.getDuration()) + 1000);
			}
		}
		else
		{
			// Wrong answer: the image gets the shape background for 1000 ms, then the normal
			// background and the enabled options come back.
			imgfirst.setBackgroundResource(R.drawable.shape);

			imgfirst.postDelayed(new Runnable() {

				public void run() {
					imgfirst.setBackgroundResource(R.drawable.multichoice_background);
					enableView();
				}
			}, 1000);

		}

	}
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
				temphash = datalist.get(count);

				imgsecond.postDelayed(new Runnable() {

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
			}
			else
			{
				imgsecond.setBackgroundResource(R.drawable.shapgreen);
				playSong();
				imgsecond.postDelayed(new Runnable() {

					public void run() {
						finish();
					}
				}, ((mediaPlayer==null) ? 1000 : mediaPlayer.getDuration()) + 1000);
			}
		}
		else
		{
			imgsecond.setBackgroundResource(R.drawable.shape);
			imgsecond.postDelayed(new Runnable() {

				public void run() {
					imgsecond.setBackgroundResource(R.drawable.multichoice_background);
					enableView();
				}
			}, 1000);
		}

	}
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
				temphash = datalist.get(count);

				imgthird.postDelayed(new Runnable() {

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
			}
			else
			{
				imgthird.setBackgroundResource(R.drawable.shapgreen);
				playSong();
				imgthird.postDelayed(new Runnable() {

					public void run() {
						finish();
					}
				}, ((mediaPlayer==null) ? 1000 : mediaPlayer.getDuration()) + 1000);
			}
		}
		else
		{
			imgthird.setBackgroundResource(R.drawable.shape);
			imgthird.postDelayed(new Runnable() {

				public void run() {
					imgthird.setBackgroundResource(R.drawable.multichoice_background);
					enableView();
				}
			}, 1000);
		}

	}

	/**
	 * Plays the sound of the row in temphash from an mp3 file named after its sound column in the
	 * chapter folder. Any earlier player is released first, so at most one is held in mediaPlayer.
	 */
	private void playSong()
	{
		if(mediaPlayer!=null)
		{
			mediaPlayer.release();
			mediaPlayer =null;
		}

		mediaPlayer = MediaPlayer.create(Multichoice1.this, Uri.parse(Environment.getExternalStorageDirectory()+"/Lingosmio/PorToEng/"+chaptorNo+"/"+temphash.get("soundfilenameforvocab").toString().trim()+".mp3"));
		// create returns null when the sound file is missing or unreadable
		if(mediaPlayer==null)
			return;
		mediaPlayer.setVolume(100, 100);
		mediaPlayer.start();
	}

	/**
	 * Swaps each position with a random position at or before it in the same array and returns that same array. A
	 * zero-length array is returned unchanged.
	 */
	public ImageAndData[] RandomizeArray(ImageAndData[] data)
	{
		Random rgen = new Random();

		for (int i=0; i< data.length; i++)
		{
			int randomPosition = rgen.nextInt(i+1);
			ImageAndData temp = data[i];
			data[i] =data[randomPosition];
			data[randomPosition] =temp;
		}

		return data;
	}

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
	 * Switches to the next row after a correct answer. doInBackground does nothing, so the work is
	 * in onPostExecute, which runs on the UI thread where views may be changed.
	 */
	class LoadingNextTask extends AsyncTask<Void, Void, Void>{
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
			ImageAndData[] arr = (ImageAndData[]) temphash.get("list");
			// Shows two or three options to match the size of the new row's list, resets their
			// backgrounds and enables them before setDataInUI fills them in.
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
	 * Only clears the fields and does not recycle, so a bitmap still set on an ImageView stays
	 * drawable until the view gets a new one.
	 */
	private void bimapRelease()
	{
		if(bmp1!=null)
			bmp1 =null;

		if(bmp2!=null)
			bmp2 =null;

		if(bmp3!=null)
			bmp3 =null;
	}

	/**
	 * Frees the native memory of the last bitmaps and releases the player when the activity goes
	 * away.
	 */
	protected void onDestroy() 
	{
		super.onDestroy();
		if(bmp1!=null)
		{
			bmp1.recycle();
			bmp1 =null;
		}
		if(bmp2!=null)
		{
			bmp2.recycle();
			bmp2 =null;
		}
		if(bmp3!=null)
		{
			bmp3.recycle();
			bmp3 =null;
		}
		if(mediaPlayer!=null)
		{
			mediaPlayer.release();
			mediaPlayer =null;
		}

	}

	/**
	 * Index into datalist of the row being shown; it goes up by one on each correct answer.
	 */
	int count =0;
	MediaPlayer mediaPlayer;
	SQLiteDatabase db;
	Help help;
	ArrayList<HashMap<String,Object>> datalist;
	/**
	 * The row currently shown, always datalist.get(count) while count is less than the list size.
	 */
	HashMap<String,Object> temphash;
	TextView txtV_heading,englishword,option1,option2,option3,textView_chapProgress_per;
	ImageView imgfirst,imgsecond,imgthird;
	String[] slideno;
	ProgressBar chapter_progress;
	String chaptorNo; 
	Bitmap bmp1=null,bmp2=null,bmp3=null;

	@Override
	public void onBackPressed() {
		Exit_Confirmation_Dialog.showNetworkAlert(Multichoice1.this);
	}

	HashMap<String, String> hmap_textTranslationThroughLang;
}
