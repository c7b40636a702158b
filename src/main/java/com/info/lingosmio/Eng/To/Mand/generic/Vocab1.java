/*
 * Shows a chapter's vocabulary slides one at a time. onCreate reads the slide numbers and chapter
 * number from the launching Intent, and callDataBase loads the matching rows as VocabModel
 * entries. Each entry's two texts, picture and sound are then shown in turn. The counter field
 * indexes the next entry, and the continue button advances it, finishing the activity once the
 * list is used up. Pictures and sounds are read from files under external storage, in a folder
 * named after the chapter. Each slide shown also increments the shared chapter progress count in
 * UserInfoConstants and redraws the percentage bar.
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

public class Vocab1 extends Activity {

	ImageView img;
	TextView english,spanish,textView_chapProgress_per;
	Button continew;
	private HashMap<String, String> hmap_TextTranslation;

	String chaptorNo;
	String[] slideNo;
	ArrayList<VocabModel> arrayList;
	SQLiteDatabase db;
	Help help;
	VocabModel tempModel;
	Animation fadeInAnimation,fadeOutAnimation;
	int height,width;
	MediaPlayer mediaPlayer;
	ProgressBar chapter_progress;
	int couint = 0;
	/**
	 * Index of the next entry in arrayList to show; it is already 1 once onCreate has shown the
	 * first entry, so it always points one past the slide on screen.
	 */
	int counter = 0;
	/**
	 * Bitmap of the slide currently on screen, replaced on every advance.
	 */
	Bitmap bmp = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {	
		super.onCreate(savedInstanceState);

		setContentView(R.layout.vocab);

		// slideNo is iterated below without a null check, so the launching Intent must supply the
		// "slideno" array.
		slideNo	=getIntent().getStringArrayExtra("slideno");
		chaptorNo=getIntent().getStringExtra("chaptorNo");


		hmap_TextTranslation = new TextTranslationAccordingLangToLang().getText(UserInfoConstants.str_learnLang);
		ActionBar mActionBar = getActionBar();
		mActionBar.setDisplayShowTitleEnabled(true);
		mActionBar.setTitle("           "+hmap_TextTranslation.get("Chapter")+" "+UserInfoConstants.origionalChapterName);


		for (String	name:slideNo) {
			Log.d("slideno ",getClass().getName()+" "+name);
		}


		img=(ImageView)findViewById(R.id.imageView1);
		english=(TextView)findViewById(R.id.textView1);
		spanish=(TextView)findViewById(R.id.textView2);
		TextView textView_heading=(TextView)findViewById(R.id.textView_heading);
		textView_heading.setText("Vocabs");


		continew=(Button)findViewById(R.id.btncontine);
		continew.setVisibility(View.INVISIBLE);

		chapter_progress =(ProgressBar)findViewById(R.id.chapter_progress_bar);
		textView_chapProgress_per =(TextView)findViewById(R.id.progress_percent);

		arrayList=callDataBase();
		// callDataBase calls finish() when a query throws; returning here skips the rest of the
		// setup in that case.
		if (isFinishing()) {
			return;
		}

		// Shows the first entry now and leaves counter at 1, so the first button press shows entry
		// index 1.
		tempModel=arrayList.get(counter);
		counter++;
		setDataInUI();
		loadAnimation();
		
		// On the first slide the continue button stays hidden for two seconds before it appears.
		english.postDelayed(new Runnable() {
			
			@Override
			public void run() {
				continew.setVisibility(View.VISIBLE);
			}
		}, 2000);

		playSong();

		continew.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Hiding the button before advancing blocks a second press until the delayed post
				// in the advance method shows it again.
				continew.setVisibility(View.INVISIBLE);
				continewButtonClickEventWorking();
			}
		});

		// Tapping the picture replays the current slide's sound.
		img.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				playSong();

			}
		});
	}


	/**
	 * Runs one query per slide number, in slideNo order, and appends every matching row of the
	 * chapter, so the list follows slideNo order and then cursor order within each slide. The list
	 * is assigned to the field straight away. On any exception it closes the cursor and database,
	 * finishes the activity and returns only the rows gathered so far.
	 */
	private ArrayList<VocabModel> callDataBase(){
		
		ArrayList<VocabModel> arrayList=new ArrayList<VocabModel>();
        help=new Help(this);
        db=help.getReadableDatabase();

		this.arrayList=arrayList;

		
		for (int i = 0; i < slideNo.length; i++) {

			VocabModel model=null;
			Cursor cur = null;
			try
			{
				
				// Both IN placeholders are bound to the same slide number, so each query matches
				// only rows of slideNo[i] within chaptorNo.
				String strquery="select id,chapter_no,slide_no,eng_text,mad_text,image_name,sound_name,sound_time from vocab_eng2mad where slide_no in  (?,?) and chapter_no=?";
				Log.d("activity Vocab1",strquery);
			cur=db.rawQuery(strquery, new String[] { slideNo[i], slideNo[i], chaptorNo });

				if (cur != null && cur.getCount() >0 ) {
					
					cur.moveToFirst();
					while (!cur.isAfterLast()) {

						int index = cur.getColumnIndex("id");
						int index1 = cur.getColumnIndex("chapter_no");
						int index2 = cur.getColumnIndex("slide_no");
						int index4 = cur.getColumnIndex("eng_text");
						int index5 = cur.getColumnIndex("mad_text");
						int index6 = cur.getColumnIndex("image_name");
						int index7 = cur.getColumnIndex("sound_name");
						int index8 = cur.getColumnIndex("sound_time");
						model = new VocabModel();

						model.id = cur.getString(index);
						model.chapter_no= cur.getString(index1);
						model.slide_no= cur.getString(index2);
						model.spn_text = cur.getString(index4);
						model.eng_text = cur.getString(index5);// eng_text is actually Mandarin text 
						model.image_name = cur.getString(index6);
						model.sound_name = cur.getString(index7);
						model.sound_time = cur.getString(index8);

						// Stored text marks line breaks as literal \n or \r escapes or as br tags,
						// and each is replaced with the platform line separator, so "ni<br>hao"
						// becomes two lines; null or empty text is left as it is.
						if (model.spn_text != null && !"".equalsIgnoreCase(model.spn_text)) {
							
							model.spn_text = model.spn_text.replace("\\n", System.getProperty("line.separator"));
							model.spn_text = model.spn_text.replace("\\r", System.getProperty("line.separator"));
							model.spn_text = model.spn_text.replace("<\\br>", System.getProperty("line.separator"));
							model.spn_text = model.spn_text.replace("</br>", System.getProperty("line.separator"));
							model.spn_text = model.spn_text.replace("<br/>", System.getProperty("line.separator"));
							model.spn_text = model.spn_text.replace("<br>", System.getProperty("line.separator"));
							
						}
						
						if (model.eng_text != null && !"".equalsIgnoreCase(model.eng_text)) {
							
							model.eng_text = model.eng_text.replace("\\n",System.getProperty("line.separator"));
							model.eng_text = model.eng_text.replace("\\r", System.getProperty("line.separator"));
							model.eng_text = model.eng_text.replace("<\\br>", System.getProperty("line.separator"));
							model.eng_text = model.eng_text.replace("</br>", System.getProperty("line.separator"));
							model.eng_text = model.eng_text.replace("<br/>", System.getProperty("line.separator"));
							model.eng_text = model.eng_text.replace("<br>", System.getProperty("line.separator"));
							
						}
						arrayList.add(model);

						cur.moveToNext();
					}
				}
				cur.close();


			}catch (Exception e) {
				if (cur != null) {
					cur.close();
				}
                // The database is closed on the error path as well as after the loop, so it is
                // closed on both exits.
                db.close();
				finish();
				return arrayList;
			}
		}
        db.close();
	
	return arrayList;
	
}


 /**
  * Loads the fade animations and fades in the first slide's views; the same fadeInAnimation object
  * is reused by every later advance.
  */
 private void loadAnimation() {
	 
	 fadeInAnimation= AnimationUtils.loadAnimation(getApplicationContext(), R.anim.trance);
	 fadeOutAnimation=AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fed_out);
	 english.startAnimation(fadeInAnimation);
	 spanish.startAnimation(fadeInAnimation);
	 img.startAnimation(fadeInAnimation);
	
}
 
 
 
	private void setDataInUI()
	{   
		
		
		english.setText(tempModel.eng_text);
		spanish.setText(tempModel.spn_text);
		

		if (width == 600 && height == 976) {
			
			LinearLayout.LayoutParams parms = new LinearLayout.LayoutParams(ImageUtils.ImageWidth,ImageUtils.ImageHeight);
			img.setLayoutParams(parms);
			// Picture path is <external storage>/Lingosmio/EngToMand/<chaptorNo>/<image_name>.jpg;
			// decodeFile returns null if the file cannot be decoded, which leaves the ImageView
			// without a picture.
			bmp = BitmapFactory.decodeFile(Environment.getExternalStorageDirectory()+"/Lingosmio/EngToMand/"+chaptorNo+"/"+tempModel.image_name+".jpg");
			img.setImageBitmap(bmp);
			
		}
		
		else {
			LinearLayout.LayoutParams parms = new LinearLayout.LayoutParams(ImageUtils.ImageWidth,ImageUtils.ImageHeight);
			img.setLayoutParams(parms);

			bmp = BitmapFactory.decodeFile(Environment.getExternalStorageDirectory()+"/Lingosmio/EngToMand/"+chaptorNo+"/"+tempModel.image_name+".jpg");
			img.setImageBitmap(bmp);
		}

		//for chapter progress
		UserInfoConstants.slideCountForChapterProgress++;
		// Integer division with a zero-total guard: with 25 total slides and a count of 7, both
		// the bar and the label show 700/25 = 28%.
		if (UserInfoConstants.totalSlideForChapterProgress != 0) {
			
			chapter_progress.setProgress((UserInfoConstants.slideCountForChapterProgress*100)/UserInfoConstants.totalSlideForChapterProgress);
			textView_chapProgress_per.setText(""+(UserInfoConstants.slideCountForChapterProgress*100)/UserInfoConstants.totalSlideForChapterProgress+"%");
		}

	}

	/**
	 * Resets and releases any previous player before creating a new one, so only one sound plays
	 * at a time. sound_name is trimmed before building the .mp3 path and must not be null.
	 */
	private void playSong()
	{
	if(mediaPlayer!=null){
		mediaPlayer.reset();
		mediaPlayer.release();
		mediaPlayer=null;
	}

		mediaPlayer= MediaPlayer.create(this, Uri.parse(Environment.getExternalStorageDirectory()+"/Lingosmio/EngToMand/"+chaptorNo+"/"+tempModel.sound_name.trim()+".mp3"));
	// create() returns null when the sound file cannot be loaded
	if(mediaPlayer!=null){
		mediaPlayer.setVolume(100, 100); //set volume 
		mediaPlayer.start();
	}

	}



	/**
	 * Advances to the entry at counter: plays its sound, swaps the picture and texts, restarts the
	 * fade-in and bumps chapter progress. Once counter reaches the list size, a press finishes the
	 * activity instead. For example, with 3 entries presses one and two show indexes 1 and 2, and
	 * press three finishes.
	 */
	private void continewButtonClickEventWorking(){

		bmp=null;
		if(counter < arrayList.size()) {
			tempModel = arrayList.get(counter);
			counter++;
			playSong();

			if (width == 600 && height == 976) {

				LinearLayout.LayoutParams parms = new LinearLayout.LayoutParams(ImageUtils.ImageWidth,ImageUtils.ImageHeight);
				img.setLayoutParams(parms);

				bmp = BitmapFactory.decodeFile(Environment.getExternalStorageDirectory()+"/Lingosmio/EngToMand/"+chaptorNo+"/"+tempModel.image_name+".jpg");
				img.setImageBitmap(bmp);
				
				img.startAnimation(fadeInAnimation);

			}
			else {
				LinearLayout.LayoutParams parms = new LinearLayout.LayoutParams(ImageUtils.ImageWidth,ImageUtils.ImageHeight);
				img.setLayoutParams(parms);

				bmp = BitmapFactory.decodeFile(Environment.getExternalStorageDirectory()+"/Lingosmio/EngToMand/"+chaptorNo+"/"+tempModel.image_name+".jpg");
				img.setImageBitmap(bmp);
				img.startAnimation(fadeInAnimation);

			}
			english.startAnimation(fadeInAnimation);
			spanish.startAnimation(fadeInAnimation);

			english.setText(tempModel.eng_text);
			spanish.setText(tempModel.spn_text);

			//for chapter progress
			UserInfoConstants.slideCountForChapterProgress++;
			if (UserInfoConstants.totalSlideForChapterProgress != 0) {

				chapter_progress.setProgress((UserInfoConstants.slideCountForChapterProgress*100)/UserInfoConstants.totalSlideForChapterProgress);
				textView_chapProgress_per.setText(""+(UserInfoConstants.slideCountForChapterProgress*100)/UserInfoConstants.totalSlideForChapterProgress+"%");
			}

			
			// The button reappears one second after the sound's duration in milliseconds, or after
			// two seconds when no player could be created; a 2500 ms clip shows it after 3500 ms.
			english.postDelayed(new Runnable() {
				
				@Override
				public void run() {
					continew.setVisibility(View.VISIBLE);
				}
			}, (mediaPlayer==null?1000:mediaPlayer.getDuration())+1000);
			
		}
		else{
			finish();
		}


	}

	@Override
	public void onBackPressed() {
		// Back presses open a confirmation dialog instead of closing the screen directly.
		Exit_Confirmation_Dialog.showNetworkAlert(Vocab1.this);
	}

	@Override
	protected void onDestroy() {
		// Releasing the player here stops its sound and frees it when the activity is destroyed.
		if (mediaPlayer != null) {
			mediaPlayer.release();
			mediaPlayer = null;
		}
		super.onDestroy();
	}
}
