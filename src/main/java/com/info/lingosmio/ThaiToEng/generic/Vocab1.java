/*
 * Shows a chapter's vocabulary slides one at a time, each with English and Thai text, an image and
 * a sound clip. onCreate reads the slide numbers and chapter number from the intent. callDataBase
 * then loads every matching row into arrayList, and the first entry is shown at once. Each
 * Continue tap calls continewButtonClickEventWorking, which shows the entry at counter, or closes
 * the screen once the list is used up. Every slide shown adds one to the chapter progress counters
 * in UserInfoConstants, which the other chapter screens share.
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
import com.info.lingosmio.constants.ImageUtils;
import com.info.lingosmio.constants.UserInfoConstants;
import com.info.lingosmio.helper.Exit_Confirmation_Dialog;
import com.info.lingosmio.helper.TextTranslationAccordingLangToLang;
import com.info.lingosmio.model.VocabModel;

import java.util.ArrayList;
import java.util.HashMap;

public class Vocab1 extends Activity{
	/**
	 * The entry now on screen; setDataInUI and playSong read it, so it must be set before either
	 * is called.
	 */
	VocabModel tempModel;

	ImageView img;
	TextView english;
	TextView spanish;	
	Help help;
	Button continew;
	SQLiteDatabase db;
	ArrayList<VocabModel> arrayList;
	int width,height;
	Animation ani,an2;
	int couint=0;
	/**
	 * Index of the next entry to show: it becomes 1 after the first slide, and reaching
	 * arrayList.size() ends the screen.
	 */
	int counter = 0 ;
	MediaPlayer mediaPlayer;
	String slideNo[],chaptorNo;
	ProgressBar chapter_progress;
	TextView textView_chapProgress_per;
	HashMap<String, String> hmap_textTranslationThroughLang;
	
	Bitmap bmp=null;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.vocab); 
		// onCreate needs both the "slideno" and "chaptorNo" extras, since the loop below and the
		// query read them straight away.
		slideNo=getIntent().getStringArrayExtra("slideno");
		chaptorNo=getIntent().getStringExtra("chaptorNo");
		
		//texts in the language being learned
		hmap_textTranslationThroughLang = new TextTranslationAccordingLangToLang().getText(UserInfoConstants.str_learnLang);
		//Display TextTitle
		ActionBar mActionBar = getActionBar();
		mActionBar.setDisplayShowTitleEnabled(true);
		mActionBar.setTitle("           "+hmap_textTranslationThroughLang.get("Chapter")+" "+chaptorNo);
		
		for (String id : slideNo) {
			Log.d("slideno ", getClass().getName()+" "+id);
		}
		
		img=(ImageView)findViewById(R.id.imageView1);
		english=(TextView)findViewById(R.id.textView1);
		spanish=(TextView)findViewById(R.id.textView2);
		
		TextView tview=(TextView)findViewById(R.id.textView_heading);
		tview.setText("คำศัพท์");
		continew=(Button)findViewById(R.id.btncontine);
		continew.setVisibility(View.INVISIBLE);
		chapter_progress=(ProgressBar)findViewById(R.id.chapter_progress_bar);
		textView_chapProgress_per=(TextView)findViewById(R.id.progress_percent);
		// The list must hold at least one row, because its first entry is read at once.
		arrayList=callDataBase();
		
		tempModel=arrayList.get(counter);
		counter++;
		setDataInUI();
		loadAnimation();
		
		// The first slide shows Continue after a fixed 2 s; later slides wait for the clip length
		// plus 1 s instead.
		english.postDelayed(new Runnable() {
			
			@Override
			public void run() {
				continew.setVisibility(View.VISIBLE);
				
			}
		}, 2000);
		// Must come after tempModel is set, since the clip name comes from the current entry.
		playSong();

		continew.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				continew.setVisibility(View.INVISIBLE);
				// The button is hidden first, so a second tap cannot skip a slide before the next
				// delay shows it again.
				continewButtonClickEventWorking();
			}
		});
		
	
		// Tapping the picture replays the current entry's clip.
		img.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				playSong();
				
			}
		});
		
	}
	
	/**
	 * Runs one query per slide number, in array order, so the list keeps the intent's slide order
	 * and a slide with several rows adds all of them in a row. It returns the list and also stores
	 * it in the field.
	 */
	private ArrayList<VocabModel> callDataBase()
	{
		ArrayList<VocabModel> arrayList=new ArrayList<VocabModel>();
		help = new Help(this);
		db =help.getReadableDatabase();

		this.arrayList=arrayList;
	
		for (int i = 0; i < slideNo.length; i++) 
		{
			Cursor cur=null;
			try
			{
				//slide_no is matched both as a number and as text
				String strquery="select id,chapter_no,slide_no,thai_text,eng_text,image_name,sound_name,sound_time from vocab_thai2eng where slide_no in  (CAST(? AS NUMERIC),?) and chapter_no=?";
				Log.d("activity Vocab1",strquery);
				// The slide value is bound twice, first for the numeric cast and then as text,
				// followed by the chapter number.
				cur=  db.rawQuery(strquery,new String[]{slideNo[i],slideNo[i],chaptorNo});
				if(cur!=null&&cur.getCount()>0)
				{
					cur.moveToFirst();
					while((cur.isAfterLast())==false)
					{
						VocabModel model=new VocabModel();
						model.id=cur.getString(cur.getColumnIndex("id"));
						model.chapter_no=cur.getString(cur.getColumnIndex("chapter_no"));
						model.slide_no=cur.getString(cur.getColumnIndex("slide_no"));
						model.spn_text=cur.getString(cur.getColumnIndex("thai_text"));
						model.eng_text=cur.getString(cur.getColumnIndex("eng_text"));
						model.image_name=cur.getString(cur.getColumnIndex("image_name"));
						model.sound_name=cur.getString(cur.getColumnIndex("sound_name"));
						model.sound_time=cur.getString(cur.getColumnIndex("sound_time"));

						
						// Null or empty text is left as it is; for example, "Hi\nthere" written
						// with a literal backslash-n becomes two lines.
						if(model.spn_text!=null && !("").equalsIgnoreCase(model.spn_text))
						{
							//literal \n, \r and br tags in the text become line breaks
							model.spn_text=model.spn_text.replace("\\n", System.getProperty("line.separator"));
							model.spn_text=model.spn_text.replace("\\r", System.getProperty("line.separator"));
							// The Java literal "<\\br>" matches the four characters <\br> in the
							// stored text.
							model.spn_text =model.spn_text.replace("<\\br>", System.getProperty("line.separator"));
							model.spn_text =model.spn_text.replace("</br>", System.getProperty("line.separator"));
							model.spn_text =model.spn_text.replace("<br/>", System.getProperty("line.separator"));
							model.spn_text =model.spn_text.replace("<br>", System.getProperty("line.separator"));
						}
						
						
						if(model.eng_text!=null && !("").equalsIgnoreCase(model.eng_text))
						{
							//literal \n, \r and br tags in the text become line breaks
							model.eng_text=model.eng_text.replace("\\n", System.getProperty("line.separator"));
							model.eng_text=model.eng_text.replace("\\r", System.getProperty("line.separator"));
							model.eng_text =model.eng_text.replace("<\\br>", System.getProperty("line.separator"));
							model.eng_text =model.eng_text.replace("</br>", System.getProperty("line.separator"));
							model.eng_text =model.eng_text.replace("<br/>", System.getProperty("line.separator"));
							model.eng_text =model.eng_text.replace("<br>", System.getProperty("line.separator"));
						}
						
						arrayList.add(model);
						cur.moveToNext();
					}
				}
				cur.close();
				
			}catch(Exception e)
			{
				if(cur!=null)
				{
					cur.close();
				}
				db.close();
				finish();
			}

		}
		// The database stays open across all the per-slide queries and is closed only once at the
		// end.
		db.close();
		
		return arrayList;
	}
	
	private void loadAnimation()
	{
		ani = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.trance);
		an2 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fed_out);
		english.startAnimation(ani);
		spanish.startAnimation(ani);
		img.startAnimation(ani);
	}
	/**
	 * Line breaks go back to <br> because Html.fromHtml treats plain newlines as spaces. The image
	 * is read from the chapter's folder on external storage.
	 */
	private void setDataInUI()
	{
		english.setText(Html.fromHtml(tempModel.eng_text.replace(System.getProperty("line.separator"), "<br>")));
		spanish.setText(Html.fromHtml(tempModel.spn_text.replace(System.getProperty("line.separator"), "<br>")));
		
		if (width==600&&height==976) {
			LinearLayout.LayoutParams parms = new LinearLayout.LayoutParams(ImageUtils.ImageWidth, ImageUtils.ImageHeight);
			img.setLayoutParams(parms);
			bmp= BitmapFactory.decodeFile(Environment.getExternalStorageDirectory()+"/Lingosmio/PorToEng/"+chaptorNo+"/"+tempModel.image_name+".jpg");
			img.setImageBitmap(bmp);
		}
		else {

			LinearLayout.LayoutParams parms = new LinearLayout.LayoutParams(ImageUtils.ImageWidth, ImageUtils.ImageHeight);
			img.setLayoutParams(parms);
			bmp= BitmapFactory.decodeFile(Environment.getExternalStorageDirectory()+"/Lingosmio/PorToEng/"+chaptorNo+"/"+tempModel.image_name+".jpg");
			img.setImageBitmap(bmp);
		}	
		UserInfoConstants.slideCountForChapterProgress++;
		if(UserInfoConstants.totalSlideForChapterProgress !=0)
		{
			// Integer percent of the shared slide count, for example 15 of 29 gives 1500 / 29 =
			// 51; the zero check above avoids dividing by zero.
			int progress=UserInfoConstants.slideCountForChapterProgress * 100 / UserInfoConstants.totalSlideForChapterProgress;
			chapter_progress.setProgress(progress);
			int percentage=UserInfoConstants.slideCountForChapterProgress * 100 / UserInfoConstants.totalSlideForChapterProgress;
			textView_chapProgress_per.setText(String.valueOf(percentage)+"%");
		}
	
	}
	
	private void playSong()
	{
		if(mediaPlayer!=null)
		{
			mediaPlayer.release();
			mediaPlayer=null;
		}
		// Any earlier player is released and dropped first so two clips never overlap. The file name
		// comes from the chapter folder plus the trimmed sound_name.
		mediaPlayer = MediaPlayer.create(Vocab1.this, Uri.parse(Environment.getExternalStorageDirectory()+"/Lingosmio/PorToEng/"+chaptorNo+"/"+tempModel.sound_name.trim()+".mp3"));
		// MediaPlayer.create returns null when the file can't be prepared; the slide then stays
		// silent, and the Continue delay uses 1000 ms in place of the clip length.
		if(mediaPlayer == null)
			return;
		mediaPlayer.setVolume(100,100);	
		mediaPlayer.start();
	}

	@Override
	protected void onDestroy() {
		// Frees the player when the screen goes away, so a clip doesn't keep playing on its own.
		if(mediaPlayer != null)
		{
			mediaPlayer.release();
			mediaPlayer = null;
		}
		super.onDestroy();
	}

	@Override
	public void onBackPressed() {
		
		// Back opens the exit confirmation dialog instead of closing the screen.
		Exit_Confirmation_Dialog.showNetworkAlert(Vocab1.this);
	}
	
	/**
	 * Moves to the next entry. It plays that entry's clip, reloads the image and text, restarts
	 * the animation and updates the shared progress. It then shows Continue again after the clip
	 * length plus 1 s. When no entries are left, it finishes the activity.
	 */
	private void continewButtonClickEventWorking()
	{
		bmp=null;
		if(counter<arrayList.size())
		{
			tempModel=arrayList.get(counter);
			counter++;
			// Called before the delay is set below, because that delay reads the duration of the
			// player created here.
			playSong();
			if (width==600&&height==976) 
			{
				LinearLayout.LayoutParams parms = new LinearLayout.LayoutParams(ImageUtils.ImageWidth, ImageUtils.ImageHeight);
				img.setLayoutParams(parms);
				bmp= BitmapFactory.decodeFile(Environment.getExternalStorageDirectory()+"/Lingosmio/PorToEng/"+chaptorNo+"/"+tempModel.image_name+".jpg");
				img.setImageBitmap(bmp);
				img.startAnimation(ani);
			}
			else{

				LinearLayout.LayoutParams parms = new LinearLayout.LayoutParams(ImageUtils.ImageWidth, ImageUtils.ImageHeight);
				img.setLayoutParams(parms);
				bmp= BitmapFactory.decodeFile(Environment.getExternalStorageDirectory()+"/Lingosmio/PorToEng/"+chaptorNo+"/"+tempModel.image_name+".jpg");
				img.setImageBitmap(bmp);
				img.startAnimation(ani);
			}
			
			english.startAnimation(ani);
			spanish.startAnimation(ani);
			english.setText(Html.fromHtml(tempModel.eng_text.replace(System.getProperty("line.separator"), "<br>")));
			spanish.setText(Html.fromHtml(tempModel.spn_text.replace(System.getProperty("line.separator"), "<br>")));
			
			UserInfoConstants.slideCountForChapterProgress++;
			if(UserInfoConstants.totalSlideForChapterProgress !=0)
			{
				int progress=UserInfoConstants.slideCountForChapterProgress * 100 / UserInfoConstants.totalSlideForChapterProgress;
				chapter_progress.setProgress(progress);
				int percentage=UserInfoConstants.slideCountForChapterProgress * 100 / UserInfoConstants.totalSlideForChapterProgress;
				textView_chapProgress_per.setText(String.valueOf(percentage)+"%");
			}
			english.postDelayed(new Runnable() {
				
				@Override
				public void run() {
					continew.setVisibility(View.VISIBLE);
					
				}
			}, (mediaPlayer==null?1000:mediaPlayer.getDuration())+1000);
		}
		else
		{
			finish();
		}
	}



}
