/*
 * Shows a chapter's vocabulary as a series of slides, each pairing English and Spanish text with a
 * picture and a recording. callDataBase reads the rows for the slide numbers and chapter passed in
 * the intent into a list. onCreate shows the first row, and each Continue click shows the next one
 * until the list runs out, when the activity finishes. The field counter indexes the row to show
 * next. Progress uses the static slide counters in UserInfoConstants, which this class only
 * increments, so their total must already be set when it opens.
 */
package com.info.lingosmio.Spn.To.Eng.generic;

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
	TextView english,spanish;
	Button continew;
	/**
	 * Rows for the slides, in the order of the slideNo array; filled once in onCreate and read by
	 * index through counter.
	 */
	ArrayList<VocabModel> arrayList;
	String[] slideNo;
	String chaptorNo;
	VocabModel tempModel;
	SQLiteDatabase db;
	int couint=0;
	Help help;
	MediaPlayer mediaPlayer;

	Animation ani;
	Animation an2;

	/**
	 * Index of the next row to show: it is 1 after the first slide and equals arrayList.size()
	 * once the last slide is shown.
	 */
	int counter=0;
	Bitmap bmp=null;
	int width,height;
	
	ProgressBar chapter_progress;
	TextView textView_chapProgress_per;
	
	HashMap<String, String> hmap_TextTranslate;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.vocab);
		
		// Both extras become query parameters, so the slide numbers decide which rows the chapter
		// shows and in what order.
		slideNo=getIntent().getStringArrayExtra("slideno");
		chaptorNo=getIntent().getStringExtra("chaptorNo");

		//Text Tranlastion Stars
		hmap_TextTranslate=new TextTranslationAccordingLangToLang().getText(UserInfoConstants.str_learnLang);
		//Text Tranlastion end
		//Show title bar stars
				 android.app.ActionBar mActionBar = getActionBar();
				 mActionBar.setDisplayShowTitleEnabled(true);
				 mActionBar.setTitle("           "+hmap_TextTranslate.get("Chapter")+" "+chaptorNo);
				//Show titlebar end

		for(String s:slideNo){
			Log.d("slideno ", getClass().getName()+" "+s);
		}

		
		 img=(ImageView)findViewById(R.id.imageView1);
		 english=(TextView)findViewById(R.id.textView1);
		 spanish=(TextView)findViewById(R.id.textView2);
		 continew=(Button)findViewById(R.id.btncontine);

		 chapter_progress=(ProgressBar)findViewById(R.id.chapter_progress_bar);
		 textView_chapProgress_per=(TextView)findViewById(R.id.progress_percent);
		 
		 
		 // INVISIBLE, not GONE, keeps the button's space, so the layout does not shift when it
		 // appears.
		 continew.setVisibility(View.INVISIBLE);// invisible

		 arrayList=callDataBase();

		 // The first row is shown at once, and counter moves to 1 so the first Continue click
		 // shows the second row.
		 tempModel=arrayList.get(counter);
		 counter++;
		 

		 setDataInUI();

		 loadAnimation();

		 // The first slide's Continue button appears after a fixed two seconds; later slides wait
		 // on the sound length instead (see continewButtonClickEventWorking).
		 english.postDelayed(new Runnable() {

			@Override
			public void run() {
				
				continew.setVisibility(View.VISIBLE);// visible
				 
			}
		}, 2000);
		 continew.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
			
				// Hiding the button first stops a second click before the next delayed task shows
				// it again.
				continew.setVisibility(View.INVISIBLE);// invisible
				continewButtonClickEventWorking();
			}
		});
		 img.setOnClickListener(new View.OnClickListener() {
			 @Override
			 public void onClick(View v) {
				 // Tapping the picture replays the current row's sound.
				 playSong();
			 }
		 });
	}

	/**
	 * Runs one query per slide number and adds every matching row, so a slide number with several
	 * rows adds them all, in query order, and one with none adds nothing. On any exception it
	 * closes the cursor and database, asks the activity to finish, and returns the rows gathered
	 * so far.
	 */
	private ArrayList<VocabModel> callDataBase() {
		ArrayList<VocabModel> arrayList=new ArrayList<VocabModel>();
		help=new Help(this);
		db=help.getReadableDatabase();
		// The field points at the same list that is filled here, before any rows are added.
		this.arrayList=arrayList;
		
		for(int i=0;i<slideNo.length;i++){
			Cursor cur = null;
			try {
			// slide_no is matched both as a number and as text
			cur=db.rawQuery("select id,chapter_no,slide_no,spn_text,eng_text,image_name,sound_name,sound_time from vocab_spn2eng where slide_no in(cast(? as numeric),?) and chapter_no=?",new String[]{slideNo[i],slideNo[i],chaptorNo});

			if(cur!=null){
				if(cur.getCount()>0){
					cur.moveToFirst();
					while(!cur.isAfterLast()){

						VocabModel model=new VocabModel();
						model.id=cur.getString(cur.getColumnIndex("id"));
						model.chapter_no=cur.getString(cur.getColumnIndex("chapter_no"));
						model.slide_no=cur.getString(cur.getColumnIndex("slide_no"));
						model.spn_text=cur.getString(cur.getColumnIndex("spn_text"));
						model.eng_text=cur.getString(cur.getColumnIndex("eng_text"));
						model.image_name=cur.getString(cur.getColumnIndex("image_name"));
						model.sound_name=cur.getString(cur.getColumnIndex("sound_name"));
						model.sound_time=cur.getString(cur.getColumnIndex("sound_time"));

						arrayList.add(model);
						cur.moveToNext();
					}
				}
			}
			cur.close();
			
		} catch (Exception e) {
			if (cur != null)
				cur.close();
			db.close();
			finish();
			return arrayList;
		}
		}
		// Closed only after the loop, once every row has been copied into a model.
		db.close();
		
		return arrayList;
	}
	private void loadAnimation() {
		// The same Animation object is started on all three views, so they run it together.
		ani=AnimationUtils.loadAnimation(getApplicationContext() , R.anim.trance);
		an2=AnimationUtils.loadAnimation(getApplicationContext() , R.anim.fed_out);

		english.startAnimation(ani);
		spanish.startAnimation(ani);
		img.startAnimation(ani);
	}
	private void setDataInUI() {
		english.setText(tempModel.eng_text);
		spanish.setText(tempModel.spn_text);

		LinearLayout.LayoutParams parms;
		// Both branches size the view from ImageUtils' constants and decode <external
		// storage>/Lingosmio/SpnToEng/<chapter>/<image_name>.jpg; when the file can't be decoded,
		// decodeFile returns null and the view shows no image.
		if(width == 600 && height == 976){
			parms = new LinearLayout.LayoutParams(ImageUtils.ImageWidth, ImageUtils.ImageHeight);
			img.setLayoutParams(parms);
			bmp=BitmapFactory.decodeFile(Environment.getExternalStorageDirectory()+"/Lingosmio/SpnToEng/"+chaptorNo+"/"+tempModel.image_name+".jpg");
			img.setImageBitmap(bmp);
		} 	
		else{
			parms = new LinearLayout.LayoutParams(ImageUtils.ImageWidth,ImageUtils.ImageHeight);
			img.setLayoutParams(parms);
			bmp=BitmapFactory.decodeFile(Environment.getExternalStorageDirectory()+"/Lingosmio/SpnToEng/"+chaptorNo+"/"+tempModel.image_name+".jpg");
			img.setImageBitmap(bmp);
		}
		
		// Chapter progress code here start
		
		UserInfoConstants.slideCountForChapterProgress++;
		// The count is raised before the percentage is computed, so this slide is included; with
		// integer division, slide 12 of 29 gives 1200/29 = 41, shown as "41%".
		chapter_progress.setProgress((UserInfoConstants.slideCountForChapterProgress*100)/UserInfoConstants.totalSlideForChapterProgress);
		textView_chapProgress_per.setText(""+((UserInfoConstants.slideCountForChapterProgress*100)/UserInfoConstants.totalSlideForChapterProgress)+"%");
		
		// Chapter progress code here end
		
	
	    english.postDelayed(new Runnable() {
			@Override
			public void run() {				 
				// The sound starts half a second after the slide's text and image are set.
				playSong();		
			}
		}, 500);
	}
	
	
    /**
     * release() stops and frees the earlier sound's player before a new one is made, so only one
     * player is kept at a time.
     */
    private void playSong() {
	if(mediaPlayer!=null){
		mediaPlayer.release();
		mediaPlayer=null;
	}
	// The sound file is <chapter folder>/<sound_name>.mp3, with spaces around the name trimmed;
	// MediaPlayer.create returns null when the file can't be opened, and then nothing plays.
	mediaPlayer = MediaPlayer.create(this, Uri.parse(Environment.getExternalStorageDirectory()+"/Lingosmio/SpnToEng/"+chaptorNo+"/"+tempModel.sound_name.trim()+".mp3"));
	if(mediaPlayer!=null){
		mediaPlayer.setVolume(100, 100);
		mediaPlayer.start();
	}
	
	
    }
	/**
	 * Shows the next row and plays its sound, or finishes the activity once counter has passed the
	 * last row; with five rows, the click after the fifth slide finishes.
	 */
	private void continewButtonClickEventWorking() {
		bmp=null;
		if(counter<arrayList.size()){
			tempModel=arrayList.get(counter);
			counter++;
			
			LinearLayout.LayoutParams parms;
			if(width == 600 && height == 976){
				parms = new LinearLayout.LayoutParams(ImageUtils.ImageWidth, ImageUtils.ImageHeight);
				img.setLayoutParams(parms);
				bmp=BitmapFactory.decodeFile(Environment.getExternalStorageDirectory()+"/Lingosmio/SpnToEng/"+chaptorNo+"/"+tempModel.image_name+".jpg");
				img.setImageBitmap(bmp);
				img.startAnimation(ani);
				
			} 	
			else{
				parms = new LinearLayout.LayoutParams(ImageUtils.ImageWidth, ImageUtils.ImageHeight);
				img.setLayoutParams(parms);
				bmp=BitmapFactory.decodeFile(Environment.getExternalStorageDirectory()+"/Lingosmio/SpnToEng/"+chaptorNo+"/"+tempModel.image_name+".jpg");
				img.setImageBitmap(bmp);
				img.startAnimation(ani);
			}
			
			
			// Restarting the shared animation replays the entrance effect for the new slide's
			// text.
			english.startAnimation(ani);
			spanish.startAnimation(ani);
			
		
			english.setText(tempModel.eng_text);
			spanish.setText(tempModel.spn_text);
			

			
			// Chapter progress code here start
			
			UserInfoConstants.slideCountForChapterProgress++;
			chapter_progress.setProgress((UserInfoConstants.slideCountForChapterProgress*100)/UserInfoConstants.totalSlideForChapterProgress);
			textView_chapProgress_per.setText(""+((UserInfoConstants.slideCountForChapterProgress*100)/UserInfoConstants.totalSlideForChapterProgress)+"%");
			
			// Chapter progress code here end
			
			
			// delay uses the duration of the previous sound, before the next one is started
			english.postDelayed(new Runnable() {
				@Override
				public void run() {
					// A 3200 ms previous sound shows the button after 4200 ms; with no player the
					// wait is 2000 ms.
					continew.setVisibility(View.VISIBLE);
				}
			}, (mediaPlayer==null?1000:mediaPlayer.getDuration())+1000);

			playSong();

		}
		else{
			finish();
		}
	}
	@Override
	public void onBackPressed() {
		// Back shows the exit confirmation dialog instead of closing the slide.
		Exit_Confirmation_Dialog.showNetworkAlert(Vocab1.this);
	}

	@Override
	protected void onDestroy() {
		// Releases the player so its sound stops and its resources are freed with the activity.
		if (mediaPlayer != null) {
			mediaPlayer.release();
			mediaPlayer = null;
		}
		super.onDestroy();
	}
	
	
	

}
