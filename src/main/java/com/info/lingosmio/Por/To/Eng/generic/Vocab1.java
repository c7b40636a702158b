/*
 * Shows one chapter's vocabulary slides one at a time. The chapter number and slide numbers come
 * from the intent, and callDataBase loads the matching rows of vocab_por2eng into a list of
 * VocabModel. Each slide sets the English and Portuguese text, loads an image and sound from the
 * chapter folder on external storage, and plays the sound. The counter field points at the next
 * slide; the continue button moves forward and closes the activity after the last one. Every slide
 * shown adds one to the shared count in UserInfoConstants, and the progress percent is that count
 * over a total set earlier, as Port2eng_chapter1_1 does with 30.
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

public class Vocab1 extends Activity
{
	Animation ani,an2;
	MediaPlayer mediaPlayer;
	ImageView img;
	Button continew;
	Help help;
	SQLiteDatabase db;
	ArrayList<VocabModel> arrayList;
	VocabModel tempModel;
	String chaptorNo;
	String[] slideNo;
	int couint=0;
	/**
	 * Index of the next slide to show; after onCreate has shown slide 0 it is 1.
	 */
	int counter=0;
	TextView spanish,english;
	int width,height;
	Bitmap bmp = null;
	ProgressBar chapter_progress;
	TextView textView_chapProgress_per;
	private HashMap<String, String> hmap_TextTranslation;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.vocab);
				
		
		// The "slideno" extra must be present, since the loop below and callDataBase iterate over
		// it without a null check.
		slideNo=getIntent().getStringArrayExtra("slideno");
		chaptorNo=getIntent().getStringExtra("chaptorNo");
		
		hmap_TextTranslation = new TextTranslationAccordingLangToLang().getText(UserInfoConstants.str_learnLang);
		
		ActionBar mActionBar = getActionBar();
		mActionBar.setDisplayShowTitleEnabled(true);
		mActionBar.setTitle("           "+hmap_TextTranslation.get("Chapter")+" "+chaptorNo);
		
		for (String slides : slideNo)
		{
			Log.d("slideno ",getClass().getName()+" "+slides);
		}
		
		img= (ImageView) findViewById(R.id.imageView1);
		english=(TextView) findViewById(R.id.textView1);
		spanish=(TextView) findViewById(R.id.textView2);
		TextView heading = ((TextView) findViewById(R.id.textView_heading));
		heading.setText("Vocabulário");
		chapter_progress=(ProgressBar)findViewById(R.id.chapter_progress_bar);
		textView_chapProgress_per=(TextView) findViewById(R.id.progress_percent);
		continew=(Button) findViewById(R.id.btncontine);
		continew.setVisibility(View.INVISIBLE);
		
		
		// callDataBase also stores the list in this.arrayList. Rows follow the order of slideNo,
		// and within one slide the cursor order.
		arrayList=callDataBase();
		
		// At least one row must match, or get(0) throws. Bumping counter here makes the first
		// continue tap show index 1.
		tempModel=arrayList.get(counter);
		counter++;
		setDataInUI();
		loadAnimation();
		// Only the first slide uses a fixed 2 s delay; later slides wait for the sound's length
		// plus 1 s.
		english.postDelayed(new Runnable()
		{
			public void run()
			{
				continew.setVisibility(View.VISIBLE);
			}
		}, 2000);
		playSong();
		continew.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				// The button is hidden at once so a second tap can't skip a slide before the
				// delayed runnable shows it again.
				continew.setVisibility(View.INVISIBLE);
				continewButtonClickEventWorking();
			}
		});
		
		// Tapping the image replays the current slide's sound.
		img.setOnClickListener(new View.OnClickListener() {
			
					@Override
					public void onClick(View v) {
						playSong();
					}
				});
	}

	/**
	 * Opens a readable database through Help and runs one query per slide number, building a
	 * VocabModel for each returned row. The database is closed once after the loop.
	 */
	private ArrayList<VocabModel> callDataBase()
	{
		ArrayList<VocabModel> arrayList=new ArrayList<VocabModel>();
		
		help=new Help(this);
		db=help.getReadableDatabase();
		
		this.arrayList=arrayList;
		
		for (int i = 0; i < slideNo.length; i++)
		{
		Cursor cur = null;
		try
		{
			// slide_no is matched both as a number and as text
			cur = db.rawQuery("select id,chapter_no,slide_no,por_text,eng_text,image_name,sound_name,sound_time from vocab_por2eng where slide_no in  (CAST(? AS NUMERIC),?) and chapter_no=?",new String[]{slideNo[i],slideNo[i],chaptorNo});
			// A slide number with no matching row adds nothing to the list.
			if (cur != null && (cur.getCount() > 0))
			{
				cur.moveToFirst();
			while(!cur.isAfterLast())
			{
				VocabModel model=new VocabModel();
				model.id=cur.getString(cur.getColumnIndex("id"));
				model.chapter_no=cur.getString(cur.getColumnIndex("chapter_no"));
				model.slide_no=cur.getString(cur.getColumnIndex("slide_no"));
				// The Portuguese column goes into spn_text, which setDataInUI shows in the spanish
				// view.
				model.spn_text=cur.getString(cur.getColumnIndex("por_text"));
				model.eng_text=cur.getString(cur.getColumnIndex("eng_text"));
				model.image_name=cur.getString(cur.getColumnIndex("image_name"));
				model.sound_name=cur.getString(cur.getColumnIndex("sound_name"));
				model.sound_time=cur.getString(cur.getColumnIndex("sound_time"));
				
				// Each line-break marker becomes the platform line separator: a literal
				// backslash-n or backslash-r, and each of the br tag forms. For example, a stored
				// text "Olá\nTudo" with a literal backslash shows on two lines.
				if (model.spn_text!=null && !"".equalsIgnoreCase(model.spn_text)) 
				{
					model.spn_text=model.spn_text.replace("\\n", System.getProperty("line.separator"));
					model.spn_text=model.spn_text.replace("\\r", System.getProperty("line.separator"));
					model.spn_text=model.spn_text.replace("<\\br>", System.getProperty("line.separator"));
					model.spn_text=model.spn_text.replace("</br>", System.getProperty("line.separator"));
					model.spn_text=model.spn_text.replace("<br/>", System.getProperty("line.separator"));
					model.spn_text=model.spn_text.replace("<br>", System.getProperty("line.separator"));
				}
				
				if (model.eng_text!=null && !"".equalsIgnoreCase(model.eng_text)) 
				{
					model.eng_text=model.eng_text.replace("\\n", System.getProperty("line.separator"));
					model.eng_text=model.eng_text.replace("\\r", System.getProperty("line.separator"));
					model.eng_text=model.eng_text.replace("<\\br>", System.getProperty("line.separator"));
					model.eng_text=model.eng_text.replace("</br>", System.getProperty("line.separator"));
					model.eng_text=model.eng_text.replace("<br/>", System.getProperty("line.separator"));
					model.eng_text=model.eng_text.replace("<br>", System.getProperty("line.separator"));
				}
				
				arrayList.add(model);
			
			cur.moveToNext();
			}
		}
		
		cur.close();
		}
		
		catch (Exception e)
		{
			if (cur != null)
			{
				cur.close();
			}
			db.close();
			finish();
		}
		
		}
		db.close();
		
		return arrayList;
	}

	// Load Animation on screen
	private void loadAnimation()
	{

		// ani is kept in a field because continewButtonClickEventWorking reuses it, so
		// loadAnimation must run before the first continue tap.
		ani = AnimationUtils.loadAnimation(
				getApplicationContext(), R.anim.trance);
		an2 = AnimationUtils.loadAnimation(getApplicationContext(),
				R.anim.fed_out);
		english.startAnimation(ani);
		spanish.startAnimation(ani);
		img.startAnimation(ani);
	}//end loadAnimation()

	// Set data on views
	private void setDataInUI()
	{
		// Shows tempModel and counts it toward chapter progress. In onCreate it runs only once
		// tempModel has been set.
		english.setText(tempModel.eng_text);
		spanish.setText(tempModel.spn_text);
		
		if (width==600 && height==976)
		{
			LinearLayout.LayoutParams parms = new LinearLayout.LayoutParams(
					ImageUtils.ImageWidth, ImageUtils.ImageHeight);
			img.setLayoutParams(parms);
			// With chaptorNo "3" and image_name "cat", the path is <external
			// storage>/Lingosmio/PorToEng/3/cat.jpg. decodeFile returns null for a missing file,
			// which leaves the image empty.
			bmp = BitmapFactory.decodeFile(Environment.getExternalStorageDirectory() + "/Lingosmio/PorToEng/"+ chaptorNo + "/"+ tempModel.image_name + ".jpg");
			
			img.setImageBitmap(bmp);
		}
		else
		{
			LinearLayout.LayoutParams parms = new LinearLayout.LayoutParams(
					ImageUtils.ImageWidth, ImageUtils.ImageHeight);
			img.setLayoutParams(parms);
			bmp = BitmapFactory.decodeFile(Environment.getExternalStorageDirectory() + "/Lingosmio/PorToEng/" + chaptorNo + "/"+ tempModel.image_name + ".jpg");

			img.setImageBitmap(bmp);
		}
		
		
		// The count is shared across the chapter's screens. With a total of 30 and a count of 7,
		// integer division gives 700 / 30 = 23%.
		UserInfoConstants.slideCountForChapterProgress++;
		
		// A zero total skips the update and so avoids dividing by zero.
		if (UserInfoConstants.totalSlideForChapterProgress!=0) 
		{
			chapter_progress.setProgress(((UserInfoConstants.slideCountForChapterProgress * 100) / UserInfoConstants.totalSlideForChapterProgress));	
			textView_chapProgress_per.setText(String.valueOf((UserInfoConstants.slideCountForChapterProgress * 100) / UserInfoConstants.totalSlideForChapterProgress )+"%");
		}
	}

	// Play sound
	private void playSong()
	{

		// Play sound
		if (mediaPlayer != null)
		{
			// Any earlier player is released and dropped first, so tapping the image restarts the
			// sound instead of playing a second copy over it.
			mediaPlayer.release();
			mediaPlayer = null;
		}
		
		
		// sound_name must be non-null, because it is trimmed here. A name of " dog " in chapter
		// "3" plays .../PorToEng/3/dog.mp3. create returns null if the file can't be prepared, so
		// the method returns with no sound.
		mediaPlayer = MediaPlayer.create(this,
				
				Uri.parse(Environment.getExternalStorageDirectory() + "/Lingosmio/PorToEng/" + chaptorNo + "/"+ tempModel.sound_name.trim() + ".mp3"));
		if (mediaPlayer == null)
			return;
		mediaPlayer.setVolume(100, 100);

		mediaPlayer.start();

	}// end playSong()

	/**
	 * Shows the next model if one is left, otherwise closes the activity. With three rows,
	 * onCreate shows index 0, two taps show 1 and 2, and the third tap finds counter 3 equal to
	 * the size and calls finish.
	 */
	private void continewButtonClickEventWorking()
	{
		bmp = null;

		if (counter < arrayList.size())
		{
			
			tempModel=arrayList.get(counter);
			counter++;
			
			// The sound must start before the delay below, because that delay reads the new
			// player's duration.
			playSong();

			
			if (width==600 && height==976)
			{
				LinearLayout.LayoutParams parms = new LinearLayout.LayoutParams(
						ImageUtils.ImageWidth, ImageUtils.ImageHeight);
				img.setLayoutParams(parms);
				bmp = BitmapFactory.decodeFile(Environment.getExternalStorageDirectory() + "/Lingosmio/PorToEng/"+ chaptorNo + "/"+ tempModel.image_name + ".jpg");
				
				img.setImageBitmap(bmp);
				img.startAnimation(ani);
				
			}
			else
			{
				LinearLayout.LayoutParams parms = new LinearLayout.LayoutParams(
						ImageUtils.ImageWidth, ImageUtils.ImageHeight);
				img.setLayoutParams(parms);
				bmp = BitmapFactory.decodeFile(Environment.getExternalStorageDirectory() + "/Lingosmio/PorToEng/" + chaptorNo + "/"+ tempModel.image_name + ".jpg");
				
				img.setImageBitmap(bmp);
				img.startAnimation(ani);
				
			}
			
			
			english.startAnimation(ani);
			spanish.startAnimation(ani);
			english.setText(tempModel.eng_text);
			spanish.setText(tempModel.spn_text);
			
			
			
			// CHAPTERPROGRESS BAR CHAGE
			UserInfoConstants.slideCountForChapterProgress++;
			if (UserInfoConstants.totalSlideForChapterProgress!=0) {
				chapter_progress.setProgress(((UserInfoConstants.slideCountForChapterProgress * 100) / UserInfoConstants.totalSlideForChapterProgress));	
				textView_chapProgress_per.setText(String.valueOf((UserInfoConstants.slideCountForChapterProgress * 100) / UserInfoConstants.totalSlideForChapterProgress )+"%");;
			}
			
			// The delay is 1000 ms plus the sound length, so a 2500 ms clip keeps the button
			// hidden for 3500 ms. With no player it waits 2000 ms.
			english.postDelayed(new Runnable() {
				public void run() {
					continew.setVisibility(View.VISIBLE);
				}
			}, 1000+(mediaPlayer==null?1000:mediaPlayer.getDuration()));
			
		}
		else
		{
			// Finishing here starts no other screen.
			finish();
		}

	}

	/**
	 * Back press shows a confirmation dialog instead of closing the screen.
	 */
	@Override
	public void onBackPressed() {
		// notify user about not hard close
		Exit_Confirmation_Dialog.showNetworkAlert(this);
	}

	@Override
	protected void onDestroy() {
		if (mediaPlayer != null) {
			mediaPlayer.release();
			mediaPlayer = null;
		}
		super.onDestroy();
	}


}
