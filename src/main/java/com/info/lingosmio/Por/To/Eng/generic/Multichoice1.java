/*
 * Runs a picture-based multiple-choice quiz for one chapter. onCreate reads the chapter number and
 * slide numbers from the intent, and callDataBase loads one entry per matching database row into
 * datalist. setDataInUI then shows the entry at index count as two or three shuffled image options
 * with captions. A tap compares that option's caption with the entry's "englishword". A match
 * plays the entry's sound, advances count and temphash, and after a delay LoadingNextTask restores
 * the views and calls setDataInUI again; after the last entry the activity finishes. A miss
 * flashes a border and re-enables the options after one second.
 */
package com.info.lingosmio.Por.To.Eng.generic;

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
	Help help;
	private HashMap<String, String> hmap_TextTranslation;
	MediaPlayer mediaPlayer;
	ArrayList< HashMap<String, Object>> datalist;
	HashMap<String, Object> temphash;
	SQLiteDatabase db;
	String chaptorNo;
	/**
	 * Slide numbers from the intent; callDataBase runs one query per element, so datalist follows
	 * this order.
	 */
	String [] slideno;
	/**
	 * Index into datalist of the entry on screen; temphash always holds datalist.get(count) once
	 * the click handlers update it.
	 */
	int count=0;
	int width;
	int height;
	ProgressBar chapter_progress;
	TextView textView_chapProgress_per;
	/**
	 * Bitmaps decoded by setDataInUI for the three image views; onDestroy recycles whichever are
	 * still referenced.
	 */
	Bitmap bmp1=null,bmp2=null,bmp3=null;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.multichoice);
		Display display = getWindowManager().getDefaultDisplay();
		// Raw display size in pixels, used only by setDataInUI's exact 600 by 976 check.
		width=display.getWidth();
		height=display.getHeight();
	    // The chapter number is used both as a query parameter and as a folder name in the image
	    // and sound file paths.
	    chaptorNo=getIntent().getStringExtra("chaptorNo");
		slideno=getIntent().getStringArrayExtra("slideno");
		
		// The translation map supplies the word "Chapter" for the action bar title in the
		// learner's language.
		hmap_TextTranslation = new TextTranslationAccordingLangToLang().getText(UserInfoConstants.str_learnLang);
		ActionBar mActionBar = getActionBar();
		mActionBar.setDisplayShowTitleEnabled(true);
		mActionBar.setTitle("           "+hmap_TextTranslation.get("Chapter")+" "+chaptorNo);
		for(String s:slideno)
		{
			Log.d("slideno ", this.getClass().getName()+" "+s);
		}
		
	
		
		txtV_heading=(TextView)findViewById(R.id.textView_heading);
		englishword=(TextView)findViewById(R.id.textspanis);
		option1=(TextView)findViewById(R.id.textView3);
		option2=(TextView)findViewById(R.id.textView4);
		option3=(TextView)findViewById(R.id.textView5);
		
		imgfirst=(ImageView)findViewById(R.id.imageView1);
		imgsecond=(ImageView)findViewById(R.id.imageView2);
		imgthird=(ImageView)findViewById(R.id.imageView3);
		chapter_progress= (ProgressBar)findViewById(R.id.chapter_progress_bar);
		textView_chapProgress_per= (TextView)findViewById(R.id.progress_percent);
		datalist=callDataBase();
		// callDataBase calls finish() when a query throws, so this returns before datalist.get(0)
		// runs on that path.
		if(isFinishing())
		{
			return;
		}
		temphash=datalist.get(count);
	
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
	 * Opens a readable database and, for each slide number, queries the rows of this chapter. It
	 * appends one map per row with keys "soundfilenameforvocab" (sound_name), "spanishword"
	 * (eng_text), "englishword" (por_text) and "list" (the option array). If any query throws, it
	 * closes the cursor and database, finishes the activity and returns the entries gathered so
	 * far.
	 */
	private ArrayList<HashMap<String, Object>> callDataBase() {
		ArrayList<HashMap<String, Object>> datalist=new ArrayList<HashMap<String,Object>>();
		HashMap<String, Object> h;
		help=new Help(this);
		db=help.getReadableDatabase();
		for(int i=0;i<slideno.length;i++)
		{
			Cursor cursor=null;
			try{
				
				// slide_no is matched both as a number and as text
				cursor=db.rawQuery("select DISTINCT  eng_text,por_text,image_name,sound_name,option1,img1,option2,img2 from multiple_choice_por2eng where slide_no in   (CAST(? AS NUMERIC),?) and chapter_no=?", new String[]{slideno[i], slideno[i], chaptorNo});
				
				  
				
				if(cursor!=null)
				{
				if (cursor.getCount() > 0) 
				{
					for (cursor.moveToFirst();!(cursor.isAfterLast());cursor.moveToNext()) 
					{
						
						h=new HashMap<String, Object>();
						h.put("soundfilenameforvocab", cursor.getString(3));
						h.put("spanishword", cursor.getString(0));
						h.put("englishword", cursor.getString(1));
						
						    // A null option2 column gives a two-option entry, otherwise three. The
						    // first option always pairs image_name with por_text, the same value
						    // stored as "englishword", so it is the option the click handlers
						    // accept as correct.
						    if(cursor.getString(6)==null)
							{
								ImageAndData obj[]={new ImageAndData(),new ImageAndData()};
								obj[0].img=cursor.getString(2);
								obj[0].data=cursor.getString(1);
								obj[1].img=cursor.getString(5);
								obj[1].data=cursor.getString(4);
								h.put("list", obj);
							}
							else
								{
								ImageAndData obj[]={new ImageAndData(),new ImageAndData(),new ImageAndData()};
								obj[0].img=cursor.getString(2);
								obj[0].data=cursor.getString(1);
								obj[1].img=cursor.getString(5);
								obj[1].data=cursor.getString(4);
								obj[2].img=cursor.getString(7);
								obj[2].data=cursor.getString(6);
								h.put("list", obj);
								}
							datalist.add(h);
						
					}
				}
				}
				cursor.close();
			}
			catch(Exception e)
			{
                
				if(cursor!=null)
					cursor.close();
				db.close();
				finish();
				return datalist;
			}
			
		}
		
		// The database stays open across all slide queries and is closed once at the end.
		db.close();
		return datalist;
	}

	/**
	 * Shuffles the current entry's options, loads each option's jpg from the chapter folder on
	 * external storage, and sets the prompt and captions. It then counts this slide toward chapter
	 * progress.
	 */
	private void setDataInUI() {
		
		txtV_heading.setText("Escolha a opção correta");
		
		// Drops the field references to the previous images before the new ones are decoded into
		// the same fields.
		bimapRelease();
		// The shuffle rearranges the stored array in place. The click handlers compare caption
		// text, not positions, so the correct answer does not depend on where it lands.
		ImageAndData[] imgarr=RandomizeArray((ImageAndData[]) temphash.get("list"));
		
		if(imgarr.length==3)
		{
			// Fixed layout sizes from ImageUtils and a text size of 20 apply only when the display
			// reports exactly 600 by 976 pixels.
			if(width==600&&height==976){
				option1.setTextSize(20);
				option2.setTextSize(20);
				option3.setTextSize(20);
				
				LinearLayout.LayoutParams parms=new LinearLayout.LayoutParams(ImageUtils.ImageWidth, ImageUtils.ImageHeight);
		        imgfirst.setLayoutParams(parms);
		        // BitmapFactory.decodeFile returns null when the file is missing or cannot be
		        // decoded, and setImageBitmap(null) then shows no image.
		        bmp1=BitmapFactory.decodeFile(Environment.getExternalStorageDirectory() + "/Lingosmio/PorToEng/"+chaptorNo+"/" + imgarr[0].img + ".jpg");
		        imgfirst.setImageBitmap(bmp1);
		        
		        LinearLayout.LayoutParams parmss=new LinearLayout.LayoutParams(ImageUtils.ImageWidth, ImageUtils.ImageHeight);
		        imgsecond.setLayoutParams(parmss);
		        bmp2=BitmapFactory.decodeFile(Environment.getExternalStorageDirectory() + "/Lingosmio/PorToEng/"+chaptorNo+"/" + imgarr[1].img + ".jpg");
		        imgsecond.setImageBitmap(bmp2);
		        
		        LinearLayout.LayoutParams parss=new LinearLayout.LayoutParams(ImageUtils.ImageWidth, ImageUtils.ImageHeight);
		        imgthird.setLayoutParams(parss);
		        bmp3=BitmapFactory.decodeFile(Environment.getExternalStorageDirectory() + "/Lingosmio/PorToEng/"+chaptorNo+"/" + imgarr[2].img + ".jpg");
		        imgthird.setImageBitmap(bmp3);
			}
			else
			{
				 bmp1=BitmapFactory.decodeFile(Environment.getExternalStorageDirectory() + "/Lingosmio/PorToEng/"+chaptorNo+"/" + imgarr[0].img + ".jpg");
				 imgfirst.setImageBitmap(bmp1);
				 bmp2=BitmapFactory.decodeFile(Environment.getExternalStorageDirectory() + "/Lingosmio/PorToEng/"+chaptorNo+"/" + imgarr[1].img + ".jpg");
				 imgsecond.setImageBitmap(bmp2);
				 bmp3=BitmapFactory.decodeFile(Environment.getExternalStorageDirectory() + "/Lingosmio/PorToEng/"+chaptorNo+"/" + imgarr[2].img + ".jpg");
				 imgthird.setImageBitmap(bmp3);
			}
			
			englishword.setText(temphash.get("spanishword").toString());
			option1.setText(imgarr[0].data);
			option2.setText(imgarr[1].data);
			option3.setText(imgarr[2].data);
		}
		else
		{ 
			
			// In the two-option case, the third caption is emptied and both third views are
			// hidden. enableView still enables them, but they stay invisible.
			option3.setText("");
			imgthird.setBackgroundResource(R.drawable.fill_blanks_image_border);
			enableView();
			option1.setVisibility(View.VISIBLE);
			option2.setVisibility(View.VISIBLE);
			option3.setVisibility(View.INVISIBLE);
			imgfirst.setVisibility(View.VISIBLE);
			imgsecond.setVisibility(View.VISIBLE);
			imgthird.setVisibility(View.INVISIBLE);
			if(width==600&&height==976){
				option1.setTextSize(20);
				option2.setTextSize(20);
				
		        LinearLayout.LayoutParams parms=new LinearLayout.LayoutParams(ImageUtils.ImageWidth, ImageUtils.ImageHeight);
		        imgfirst.setLayoutParams(parms);
		        bmp1=BitmapFactory.decodeFile(Environment.getExternalStorageDirectory() + "/Lingosmio/PorToEng/"+chaptorNo+"/" + imgarr[0].img + ".jpg");
		        imgfirst.setImageBitmap(bmp1);
		        
		        LinearLayout.LayoutParams parmss=new LinearLayout.LayoutParams(ImageUtils.ImageWidth, ImageUtils.ImageHeight);
		        imgsecond.setLayoutParams(parmss);
		        bmp2=BitmapFactory.decodeFile(Environment.getExternalStorageDirectory() + "/Lingosmio/PorToEng/"+chaptorNo+"/" + imgarr[1].img + ".jpg");
		        imgsecond.setImageBitmap(bmp2);
			}
			else
			{
				 bmp1=BitmapFactory.decodeFile(Environment.getExternalStorageDirectory() + "/Lingosmio/PorToEng/"+chaptorNo+"/" + imgarr[0].img + ".jpg");
				 imgfirst.setImageBitmap(bmp1);
				 bmp2=BitmapFactory.decodeFile(Environment.getExternalStorageDirectory() + "/Lingosmio/PorToEng/"+chaptorNo+"/" + imgarr[1].img + ".jpg");
				 imgsecond.setImageBitmap(bmp2);
			}
			
			englishword.setText(temphash.get("spanishword").toString());
			option1.setText(imgarr[0].data);
			option2.setText(imgarr[1].data);
			imgthird.setVisibility(View.INVISIBLE);
			option3.setVisibility(View.INVISIBLE);
		}
		
		// The progress counters are static and shared across activities; each call to setDataInUI
		// counts one slide. Integer division truncates: 3 of 8 slides gives 300/8 = 37 percent. A
		// zero total skips the update so nothing divides by zero.
		UserInfoConstants.slideCountForChapterProgress++;
		if(UserInfoConstants.totalSlideForChapterProgress!=0)
		{
		chapter_progress.setProgress((UserInfoConstants.slideCountForChapterProgress*100/(UserInfoConstants.totalSlideForChapterProgress)));
		textView_chapProgress_per.setText((UserInfoConstants.slideCountForChapterProgress*100/(UserInfoConstants.totalSlideForChapterProgress))+"%");
		
		}
		
	}
	
	/**
	 * Disables every option first so further taps are ignored until the outcome is shown.
	 * imgsecond_ClickEventWorking and imgthird_ClickEventWorking repeat this logic for their own
	 * view and caption, so changes must be made in all three.
	 */
	private void imgfirst_ClickEventWorking(){
		disableView();
		if(temphash.get("englishword").toString().equals(option1.getText().toString()))
		{
			bimapRelease();
			count++;
			if(count<datalist.size())
			{
				// playSong runs before temphash moves to the next entry, so it plays the sound of
				// the entry just answered.
				playSong();
				imgfirst.setBackgroundResource(R.drawable.shapgreen);
				temphash = datalist.get(count);
				// After 3000 ms, hides every option and lets LoadingNextTask rebuild the screen
				// for the new temphash.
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
				
			}
			else
			{
				imgfirst.setBackgroundResource(R.drawable.shapgreen);
				playSong();
				imgfirst.postDelayed(new Runnable() {
					
					@Override
					public void run() {
						finish();
					}
				}, 1000+(mediaPlayer==null?1000:mediaPlayer.getDuration()));
			}	
		}
		else
		{
			// A wrong answer shows the "shape" border for 1000 ms, then restores the normal border
			// and re-enables the options.
			imgfirst.setBackgroundResource(R.drawable.shape);
			imgfirst.postDelayed(new Runnable() {
				
				@Override
				public void run() {
					imgfirst.setBackgroundResource(R.drawable.fill_blanks_image_border);
					enableView();
					
				}
			}, 1000);
		}
	}
	
	/**
	 * Same flow as imgfirst_ClickEventWorking, checked against option2's caption.
	 */
	private void imgsecond_ClickEventWorking(){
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
				
			}
			else
			{
				imgsecond.setBackgroundResource(R.drawable.shapgreen);
				playSong();
				imgsecond.postDelayed(new Runnable() {
					
					@Override
					public void run() {
						finish();
					}
				}, 1000+(mediaPlayer==null?1000:mediaPlayer.getDuration()));
			}	
		}
		else
		{
			imgsecond.setBackgroundResource(R.drawable.shape);
			imgsecond.postDelayed(new Runnable() {
				
				@Override
				public void run() {
					imgsecond.setBackgroundResource(R.drawable.fill_blanks_image_border);
					enableView();
				}
			}, 1000);
		}
	}
	
	/**
	 * Same flow as imgfirst_ClickEventWorking, checked against option3's caption.
	 */
	private void imgthird_ClickEventWorking(){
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
					
					@Override
					public void run() {
						imgfirst.setVisibility(View.INVISIBLE);
						imgsecond.setVisibility(View.INVISIBLE);
						imgthird.setVisibility(View.INVISIBLE);
						option1.setVisibility(View.INVISIBLE);
						option2.setVisibility(View.INVISIBLE);
						option3.setVisibility(View.INVISIBLE);
						new LoadingNextTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);					}
				}, 3000);
				
			}
			else
			{
				imgthird.setBackgroundResource(R.drawable.shapgreen);
				playSong();
				imgthird.postDelayed(new Runnable() {
					
					@Override
					public void run() {
						finish();
					}
				}, 1000+(mediaPlayer==null?1000:mediaPlayer.getDuration()));
			}	
		}
		else
		{
			imgthird.setBackgroundResource(R.drawable.shape);
			imgthird.postDelayed(new Runnable() {
				
				@Override
				public void run() {
					imgthird.setBackgroundResource(R.drawable.fill_blanks_image_border);
					enableView();
				}
			}, 1000);
		}
	}
	/**
	 * Releases any earlier player, then builds the path from the chapter folder and the trimmed
	 * "soundfilenameforvocab" value with an .mp3 suffix. MediaPlayer.create returns null when the
	 * file cannot be opened; then nothing plays and mediaPlayer stays null, which the finish delay
	 * treats as 1000 ms.
	 */
	private void playSong() {
		if(mediaPlayer!=null)
		{
			mediaPlayer.release();
			mediaPlayer=null;
		}
		
        mediaPlayer = MediaPlayer.create(Multichoice1.this, Uri.parse(Environment.getExternalStorageDirectory()+"/Lingosmio/PorToEng/"+chaptorNo+"/"+temphash.get("soundfilenameforvocab").toString().trim()+".mp3"));
        if(mediaPlayer!=null)
        {
        mediaPlayer.setVolume(100, 100);
		mediaPlayer.start(); // no need to call prepare(); create() does that for you
        }
	}
	
	
	/**
	 * Each position is swapped with a random position at or before it. The same array is
	 * returned, not a copy.
	 */
	public ImageAndData[] RandomizeArray(ImageAndData[] data) {
	    Random rgen = new Random();  // Random number generator			
	 
	    for (int i=0; i<data.length; i++) {
	    	// nextInt(i+1) picks from 0 to i, so the first pass always swaps element 0 with
	    	// itself. For three options, the last pass picks index 0, 1 or 2.
	    	int randomPosition = rgen.nextInt(i+1);
         ImageAndData temp = data[i];
	        data[i] = data[randomPosition];
	        data[randomPosition] = temp;
	    }
	    return data;
	}
	
	/**
	 * Toggles all six option views together, whatever their visibility.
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
     * Only clears the fields; the bitmaps themselves are left to the views that still display
     * them.
     */
    private void bimapRelease()
    {
    	if(bmp1!=null)
    	bmp1=null;
    	if(bmp2!=null)
        bmp2=null;
    	if(bmp3!=null)
        bmp3=null;
    }
    
    /**
     * Frees the decoded bitmaps still referenced and the media player when the activity is torn
     * down.
     */
    @Override
    protected void onDestroy() {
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
    
    
    @Override
    public void onBackPressed() {
    	// A back press opens the exit confirmation dialog instead of closing the quiz directly.
    	Exit_Confirmation_Dialog.showNetworkAlert(Multichoice1.this);
    }
    
    /**
     * doInBackground does no work, so the task only moves the screen rebuild into onPostExecute,
     * which runs on the UI thread.
     */
    class LoadingNextTask extends AsyncTask<Void,Void,Void>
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
			// temphash already points at the next entry, because the click handler switched it
			// before posting the delay.
			ImageAndData[] arr=(ImageAndData[])temphash.get("list");
			// The length of the next entry's options decides whether two or three views are shown
			// again with normal borders. setDataInUI then fills them.
			if(arr.length==2)
			{
				imgfirst.setVisibility(View.VISIBLE);
				imgsecond.setVisibility(View.VISIBLE);
				option1.setVisibility(View.VISIBLE);
				option2.setVisibility(View.VISIBLE);
				imgfirst.setBackgroundResource(R.drawable.fill_blanks_image_border);
				imgsecond.setBackgroundResource(R.drawable.fill_blanks_image_border);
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
				imgfirst.setBackgroundResource(R.drawable.fill_blanks_image_border);
				imgsecond.setBackgroundResource(R.drawable.fill_blanks_image_border);
				imgthird.setBackgroundResource(R.drawable.fill_blanks_image_border);
				enableView();
				
				
			}
			setDataInUI();
		}

		
		
	}
    
}
