/*
 * Shows a chapter's vocabulary words one at a time. onCreate reads the slide numbers and chapter
 * number from the launching Intent, and callDataBase loads every matching vocab row into
 * arrayList. The first word is then shown with its image, entry animation and sound. Each Continue
 * tap runs continewButtonClickEventWorking, which moves counter along arrayList, and the activity
 * finishes once the list runs out. tempModel holds the word on screen, so playSong, which also
 * runs when the image is tapped, plays that word's sound. Each shown word also raises the shared
 * slideCountForChapterProgress in UserInfoConstants, which the chapter pages reset and size.
 */
package com.info.lingosmio.Eng.To.Spn.generic;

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
	Animation ani;
	Animation an2;
	TextView english;
	TextView spanish;
	ImageView img;
	Help help;
	SQLiteDatabase db;
	/**
	 * The word currently shown; setDataInUI, continewButtonClickEventWorking and playSong all read
	 * it, so it must be set before any of them runs.
	 */
	VocabModel tempModel;
	int width,height;
	Bitmap bmp;
	Button continew;
	ArrayList<VocabModel> arrayList;
	MediaPlayer mediaPlayer;
	int couint=0;
	/**
	 * Index in arrayList of the next word to show: it is 1 after the first word, and a tap ends
	 * the activity once it reaches arrayList.size().
	 */
	int counter=0;
	TextView txtV_heading;
	ProgressBar chapter_progress;
	TextView textView_chapProgress_per;
	private HashMap<String,String> hmap_TextTranslation;  //for multi language constants
	String[] slideNo;				//store slideNo comming from previous page...
	String chaptorNo;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.vocab);
		// Both extras become query parameters in callDataBase and parts of file paths; slideno
		// must be present because the loop below iterates over it.
		slideNo=getIntent().getStringArrayExtra("slideno");
		chaptorNo=getIntent().getStringExtra("chaptorNo");
		
		//multi language code text for chapter
		hmap_TextTranslation=new TextTranslationAccordingLangToLang().getText(UserInfoConstants.str_learnLang);
		ActionBar mActionBar=getActionBar();
		mActionBar.setDisplayShowTitleEnabled(true);		
		mActionBar.setTitle("           "+hmap_TextTranslation.get("Chapter")+" "+UserInfoConstants.origionalChapterName);
		
		for(String s:slideNo)
		{
		Log.d("slideno ",""+this.getClass().getName()+" "+s);
		}
		
		img=(ImageView)findViewById(R.id.imageView1);
		english=(TextView)findViewById(R.id.textView1);
		spanish=(TextView)findViewById(R.id.textView2);
		txtV_heading=(TextView)findViewById(R.id.textView_heading);
		chapter_progress=(ProgressBar)findViewById(R.id.chapter_progress_bar);
		textView_chapProgress_per=(TextView)findViewById(R.id.progress_percent);
		txtV_heading.setText("Vocabs");
		
		continew=(Button)findViewById(R.id.btncontine);
		// The button only appears 2000 ms later, so the first word and its
		// sound come first.
		continew.setVisibility(View.INVISIBLE);
		// callDataBase calls finish() if a query fails, so the isFinishing check below stops setup
		// before the first word is read.
		arrayList=callDataBase();
		if (isFinishing()) {
			return;
		}
		// Shows the first word and moves counter to 1, so the first Continue tap shows arrayList
		// index 1.
		tempModel=arrayList.get(counter);
		counter++;
		setDataInUI();
		loadAnimation();
		english.postDelayed(new Runnable() {
			
			@Override
			public void run() {
				continew.setVisibility(View.VISIBLE);
			}
		}, 2000);
		
		//Button Click Event
		continew.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				continew.setVisibility(View.INVISIBLE);
				continewButtonClickEventWorking();
			}
		});
		
		//Image click For sound Event
		img.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				playSong();
			}
		});
	}

	
	/**
	 * Runs one query for each entry of slideNo, in order, and appends each slide's rows to one
	 * list, so words come out grouped by slide in the order the slide numbers were passed. The
	 * database is opened here and closed before returning on both paths.
	 */
	private ArrayList<VocabModel> callDataBase()
	{
		ArrayList<VocabModel> arrayList=new ArrayList<VocabModel>();
		help=new Help(this);
		db=help.getReadableDatabase();
		// The field points at this same list before any rows are added, so it is set even when the
		// method returns early.
		this.arrayList=arrayList;
		for(int i=0;i<slideNo.length;i++)
		{
			Cursor cur=null;
			try{
				// slide number is matched both as a number and as text
				cur=db.rawQuery("select id,chapterNumber,slideNumber,englishword,spanishword,imagename_for_vocab,soundfilename_for_vocab,timerequiretorun_complete_sound from vocab where slideNumber in(cast(? as numeric),?) and chapterNumber=?",
						new String[]{String.valueOf(slideNo[i]),String.valueOf(slideNo[i]),String.valueOf(chaptorNo)});
				// A slide with no rows adds nothing, and the loop moves on to the next slide
				// number.
				if(cur!=null&&cur.getCount()>0)
				{
					cur.moveToFirst();
					while(!cur.isAfterLast())
					{
						VocabModel model=new VocabModel();
						model.id=cur.getString(cur.getColumnIndex("id"));
						model.chapter_no=cur.getString(cur.getColumnIndex("chapterNumber"));
						model.slide_no=cur.getString(cur.getColumnIndex("slideNumber"));
						model.spn_text=cur.getString(cur.getColumnIndex("englishword"));
						model.eng_text=cur.getString(cur.getColumnIndex("spanishword"));
						model.image_name=cur.getString(cur.getColumnIndex("imagename_for_vocab"));
						model.sound_name=cur.getString(cur.getColumnIndex("soundfilename_for_vocab"));
						model.sound_time=cur.getString(cur.getColumnIndex("timerequiretorun_complete_sound"));
						arrayList.add(model);	
						cur.moveToNext();
					}
				}
				cur.close();
			}catch (Exception e) {
				if (cur != null) {
					cur.close();
				}
				db.close();
				finish();
				return arrayList;
			}
		}
		db.close();
		return arrayList;
	}
	
	private void loadAnimation()
	{
		// ani is loaded once here and reused for every later word in
		// continewButtonClickEventWorking, so this must run before the first tap.
		ani=AnimationUtils.loadAnimation(getApplicationContext(),R.anim.trance);
		an2=AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fed_out);
		english.startAnimation(ani);
		spanish.startAnimation(ani);
		img.startAnimation(ani);
	}
	
	private void setDataInUI()
	{
		english.setText(tempModel.eng_text);
		spanish.setText(tempModel.spn_text);
		// Each shown word counts as one slide in the chapter-wide counter. Progress is
		// count*100/total in integer math, so 36 of 71 gives 3600/71 = 50%. The check on total
		// avoids dividing by zero when no chapter page has set it.
		UserInfoConstants.slideCountForChapterProgress++;		//x100/totalslidescount
		//for showing Progres bar "Chapter Progress..."
		if(UserInfoConstants.totalSlideForChapterProgress !=0){
			chapter_progress.setProgress(((UserInfoConstants.slideCountForChapterProgress*100)/UserInfoConstants.totalSlideForChapterProgress));
			textView_chapProgress_per.setText(((UserInfoConstants.slideCountForChapterProgress*100)/UserInfoConstants.totalSlideForChapterProgress)+"%");
		}
		// Both branches set the same size from ImageUtils and load <external
		// storage>/Lingosmio/EngToSpn/<chaptorNo>/<image_name>.jpg. decodeFile returns null when
		// the file is missing or unreadable, which leaves the view empty.
		if(width==600 && height==976)
		{
			LinearLayout.LayoutParams parms=new LinearLayout.LayoutParams(ImageUtils.ImageWidth, ImageUtils.ImageHeight);
			img.setLayoutParams(parms);
			bmp=BitmapFactory.decodeFile(Environment.getExternalStorageDirectory()+"/Lingosmio/EngToSpn/"+chaptorNo+"/"+tempModel.image_name+".jpg");
			img.setImageBitmap(bmp);
		}
		else
		{
			LinearLayout.LayoutParams parms=new LinearLayout.LayoutParams(ImageUtils.ImageWidth, ImageUtils.ImageHeight);
			img.setLayoutParams(parms);
			bmp=BitmapFactory.decodeFile(Environment.getExternalStorageDirectory()+"/Lingosmio/EngToSpn/"+chaptorNo+"/"+tempModel.image_name+".jpg");
			img.setImageBitmap(bmp);
		}
		// The first word's sound starts 800 ms after it is shown, while later words in
		// continewButtonClickEventWorking play at once.
		english.postDelayed(new Runnable() {
			
			@Override
			public void run() {
				playSong();	
			}
		}, 800);
		
			
	}
	
	/**
	 * Builds the path <external storage>/Lingosmio/EngToSpn/<chaptorNo>/<trimmed sound_name>.mp3
	 * from the current tempModel, so tapping the image replays whichever word is on screen.
	 */
	private void playSong()
	{
		// Any earlier player is reset and released first, so only one sound plays and the old
		// player's resources are freed.
		if(mediaPlayer!=null)
		{
			mediaPlayer.reset();
			mediaPlayer.release();
			mediaPlayer=null;
		}
		mediaPlayer=MediaPlayer.create(this, Uri.parse(Environment.getExternalStorageDirectory()+"/Lingosmio/EngToSpn/"+chaptorNo+"/"+tempModel.sound_name.trim()+".mp3"));
		// MediaPlayer.create returns null when the file cannot be opened or prepared. In that case
		// no sound plays and mediaPlayer stays null, which the Continue delay checks.
		if(mediaPlayer!=null)
		{
			mediaPlayer.setVolume(100, 100);
			mediaPlayer.start(); 
		}
		
	}
	
	/**
	 * Runs after the Continue button has been hidden: it either shows the next word or ends the
	 * activity once arrayList is used up.
	 */
	private void continewButtonClickEventWorking()
	{
		
		bmp=null;
		if(counter<arrayList.size())
		{
			
			tempModel=arrayList.get(counter);
			counter++;
			// tempModel was replaced just above, so this plays the new word's sound.
			playSong();
			//set Image
			if(width==600 && height==976)
			{
				LinearLayout.LayoutParams parms=new LinearLayout.LayoutParams(ImageUtils.ImageWidth, ImageUtils.ImageHeight);
				img.setLayoutParams(parms);
				bmp=BitmapFactory.decodeFile(Environment.getExternalStorageDirectory()+"/Lingosmio/EngToSpn/"+chaptorNo+"/"+tempModel.image_name+".jpg");
				img.setImageBitmap(bmp);
				img.startAnimation(ani);
			}
			else
			{
				LinearLayout.LayoutParams parms=new LinearLayout.LayoutParams(ImageUtils.ImageWidth, ImageUtils.ImageHeight);
				img.setLayoutParams(parms);
				bmp=BitmapFactory.decodeFile(Environment.getExternalStorageDirectory()+"/Lingosmio/EngToSpn/"+chaptorNo+"/"+tempModel.image_name+".jpg");
				img.setImageBitmap(bmp);
				img.startAnimation(ani);
			}
			english.startAnimation(ani);
			spanish.startAnimation(ani);
			//set text in UI
			english.setText(tempModel.eng_text);
			spanish.setText(tempModel.spn_text);
			
			//for showing Progres bar "Chapter Progress..."
			UserInfoConstants.slideCountForChapterProgress++;
			if(UserInfoConstants.totalSlideForChapterProgress !=0){
				chapter_progress.setProgress(((UserInfoConstants.slideCountForChapterProgress*100)/UserInfoConstants.totalSlideForChapterProgress));
				textView_chapProgress_per.setText(((UserInfoConstants.slideCountForChapterProgress*100)/UserInfoConstants.totalSlideForChapterProgress)+"%");
			}
			// The button comes back after the sound's length plus 1000 ms, so a 1500 ms clip gives
			// 2500 ms. With no player the wait is 2000 ms, so the learner hears the sound before
			// the next tap.
			english.postDelayed(new Runnable() {
				
				@Override
				public void run() {
					continew.setVisibility(View.VISIBLE);
					
				}
			}, (mediaPlayer==null?1000:mediaPlayer.getDuration())+1000);
		
						
					}
					else
					{
						// Past the last word the activity closes, and no further screen is started
						// here.
						finish();
			}
	}
	
	@Override
	public void onBackPressed() {
		Exit_Confirmation_Dialog.showNetworkAlert(this);
	}
	
	
	
	

	@Override
	protected void onDestroy() {
		// Frees the player when the screen is destroyed so its resources are not held after the
		// activity ends.
		if (mediaPlayer != null) {
			mediaPlayer.release();
			mediaPlayer = null;
		}
		super.onDestroy();
	}
}
