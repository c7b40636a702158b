/*
 * Shows a chapter's vocabulary slides one at a time. onCreate takes slide numbers and a chapter
 * number from the launching intent and loads every matching vocab row into a list. It then shows
 * the first row's English and Italian text, an image and an mp3, both read from a chapter folder
 * on external storage. Each press of the continue button shows the next row; after the last row
 * the activity finishes. Every slide shown adds one to the chapter progress count held in
 * UserInfoConstants, which other screens of the chapter also advance.
 */
package com.info.lingosmio.Italian.to.eng.generic;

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

@SuppressWarnings({ "deprecation", "unused" })
public class Vocab1 extends Activity  {
	private ImageView img;
	private TextView english,spanish,textView_heading,textView_chapProgress_per;
	private Button continew;
	private MediaPlayer mediaPlayer;
	// Values of the "slideno" extra; each one becomes a separate query in callDataBase, so rows
	// come back grouped in this order.
	private String[] slideNo;
	// Index of the next model to show. onCreate shows index 0 and leaves this at 1.
	private int counter=0;
	private String chaptorNo;
	private Animation ani;
	private Help help;
	private SQLiteDatabase db;
	private Bitmap bmp=null;
	// The slide on screen; setDataInUI, playSong and the continue handler all read it.
	private VocabModel tempModel;
	private ArrayList<VocabModel> arrayList;
	private ProgressBar chapter_progress;
	private HashMap<String, String> hmap_TextTranslate;
	private int width,height;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.vocab);
		// The intent must supply the slideno array, since the log loop below and callDataBase
		// iterate over it.
		slideNo=getIntent().getStringArrayExtra("slideno");
		chaptorNo=getIntent().getStringExtra("chaptorNo");
		
		hmap_TextTranslate=new TextTranslationAccordingLangToLang().getText(UserInfoConstants.str_learnLang);
		
		ActionBar mActionBar = getActionBar();
		mActionBar.setDisplayShowTitleEnabled(true);
		mActionBar.setTitle("           "+hmap_TextTranslate.get("Chapter")+" "+UserInfoConstants.origionalChapterName);
		
		
		for(String temp:slideNo)
			Log.d("slideno ",getClass().getName()+" "+temp);
		
		textView_heading=(TextView)findViewById(R.id.textView_heading);
		img = (ImageView) findViewById(R.id.imageView1);
		english = (TextView) findViewById(R.id.textView1);
		spanish = (TextView) findViewById(R.id.textView2);
		continew=(Button)findViewById(R.id.btncontine);
		chapter_progress=(ProgressBar)findViewById(R.id.chapter_progress_bar);
		textView_chapProgress_per=(TextView)findViewById(R.id.progress_percent);		
		continew.setVisibility(View.INVISIBLE);
		
		// At least one row must match, because get(0) throws on an empty list.
		arrayList=callDataBase();
		tempModel=arrayList.get(counter);
		counter++;
		
		// The heading is chosen by the learn-language key, compared without regard to case.
		if(UserInfoConstants.str_learnLang.equalsIgnoreCase("english_it"))
			textView_heading.setText("Vocabolari");
		else
			textView_heading.setText("Vocabularios");

		setDataInUI();
		loadAnimation();
		// Only the first slide uses this fixed 2000 ms delay. Later slides compute their delay in
		// continewButtonClickEventWorking.
		english.postDelayed(new Runnable() {
			
			@Override
			public void run() {
				continew.setVisibility(View.VISIBLE);
			}
		}, 2000);
		
		continew.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Hiding the button until a delayed runnable shows it again means one press
				// advances only one slide.
				continew.setVisibility(View.INVISIBLE);
				continewButtonClickEventWorking();
			}
		});
		// Tapping the image replays the current slide's sound.
		img.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				playSong();
			}
		});
	}
	
	// Runs one query for each slide number and turns each row into a VocabModel, in cursor order.
	// The helper and database are kept in fields, but the database is closed before this returns.
	// An exception closes the cursor and the database and calls finish(), which only schedules the
	// end of the activity.
	private ArrayList<VocabModel> callDataBase()
	{
        ArrayList<VocabModel> arrayList=new ArrayList<VocabModel>();
		help = new Help(this);
        db = help.getReadableDatabase();
		// The field points to the same list that is filled below and returned.
		this.arrayList=arrayList;
		
		for(int i=0;i<slideNo.length;i++)
		{
			Cursor cur=null;
			try {

			// slide_no is matched both as a number and as text
			 cur=db.rawQuery("select id,chapter_no,slide_no,italian_text,eng_text,image_name,sound_name,sound_time from vocab where slide_no in(cast(? as numeric),?) and chapter_no=?",
					 new String[]{slideNo[i], slideNo[i], String.valueOf(chaptorNo)});
		 
	        if (cur != null && cur.getCount() > 0) {
	             
	             // Moving to the first row and stepping until isAfterLast visits every row exactly
	             // once.
	             cur.moveToFirst();
	 
	            
	            while (!cur.isAfterLast()) {

	            	VocabModel model=new VocabModel();
                    model.id=cur.getString(cur.getColumnIndex("id"));
                    model.chapter_no=cur.getString(cur.getColumnIndex("chapter_no"));
                    model.slide_no=cur.getString(cur.getColumnIndex("slide_no"));
                    // The italian_text column is stored in spn_text, and that is what the view
                    // named spanish shows.
                    model.spn_text=cur.getString(cur.getColumnIndex("italian_text"));
                    model.eng_text=cur.getString(cur.getColumnIndex("eng_text"));
                    model.image_name=cur.getString(cur.getColumnIndex("image_name"));
                    model.sound_name=cur.getString(cur.getColumnIndex("sound_name"));
                    model.sound_time=cur.getString(cur.getColumnIndex("sound_time"));
                    arrayList.add(model);
	                cur.moveToNext();
	            }
	            
	        }

		// This close runs only on the success path; the catch block closes the cursor on failure.
		cur.close();
			} catch (Exception e) {
				if (cur != null)
					cur.close();
				db.close();
				finish();
			}
		}
        db.close();
		return arrayList;
	}
	
	// The single Animation loaded here is stored in ani and reused by
	// continewButtonClickEventWorking for every later slide.
	private void loadAnimation()
	{
		ani=(AnimationUtils.loadAnimation(getApplicationContext(),R.anim.trance));
		english.startAnimation(ani);
		spanish.startAnimation(ani);
		img.startAnimation(ani);
	}
	
	// Shows the first slide. Later slides go through continewButtonClickEventWorking, which
	// repeats these steps but starts the sound at once.
	private void setDataInUI() {
		english.setText(tempModel.eng_text);
		spanish.setText(tempModel.spn_text);
		Log.e("image", Environment.getExternalStorageDirectory() + "/Lingosmio/SpnToEng/"+
				chaptorNo+"/"+""+tempModel.image_name+".jpg");
		
		
		if ((width == 600) && (height == 976)) {
			LinearLayout.LayoutParams parms = new LinearLayout.LayoutParams(
					ImageUtils.ImageWidth, ImageUtils.ImageHeight);
			
			img.setLayoutParams(parms);
			// For chapter "3" and image_name "cat" the file read is <external
			// storage>/Lingosmio/SpnToEng/3/cat.jpg. decodeFile returns null when it cannot decode
			// the file, and setImageBitmap(null) leaves the view empty.
			bmp = BitmapFactory.decodeFile(Environment.getExternalStorageDirectory() + "/Lingosmio/SpnToEng/"+
					chaptorNo+"/"+""+tempModel.image_name+".jpg");
			img.setImageBitmap(bmp);
			
		} else {
			LinearLayout.LayoutParams parms = new LinearLayout.LayoutParams(
					ImageUtils.ImageWidth, ImageUtils.ImageHeight);
			img.setLayoutParams(parms);
			
			bmp = BitmapFactory.decodeFile(Environment.getExternalStorageDirectory() + "/Lingosmio/SpnToEng/"+
					chaptorNo+"/"+""+tempModel.image_name+".jpg");
			img.setImageBitmap(bmp);		
		}
		
		
		
		// The slide counter is shared across the chapter's screens. The percentage uses integer
		// division, so 5 of 29 slides gives 500/29 = 17%. A zero total skips the update.
		UserInfoConstants.slideCountForChapterProgress++;
		if (UserInfoConstants.totalSlideForChapterProgress != 0) {
        chapter_progress.setProgress((UserInfoConstants.slideCountForChapterProgress * 100 / UserInfoConstants.totalSlideForChapterProgress));
        textView_chapProgress_per.setText((UserInfoConstants.slideCountForChapterProgress * 100 / UserInfoConstants.totalSlideForChapterProgress) + "%");
		}
        
		// The sound starts 500 ms after the text and image are set.
		english.postDelayed(new Runnable() {
			
			@Override
			public void run() {
				playSong();
			}
		}, 500);
	}
	
	// Any earlier player is released and dropped before a player is created for the current slide's
	// sound name. The name is trimmed, so surrounding spaces do not reach the file path.
	private void playSong()
	{		
		if (mediaPlayer != null) {
			mediaPlayer.release();
			mediaPlayer = null;
		}
		// sound_name must not be null, since it is trimmed. The path follows the same folder
		// pattern as the image, with ".mp3" added.
		mediaPlayer=MediaPlayer.create(Vocab1.this, Uri.parse(Environment.getExternalStorageDirectory() + "/Lingosmio/SpnToEng/"+
				chaptorNo+"/"+tempModel.sound_name.trim()+".mp3"));
		// MediaPlayer.create returns null when the file cannot be prepared, so a missing sound is
		// skipped silently.
		if (mediaPlayer != null) {
			mediaPlayer.setVolume(100,100);
			mediaPlayer.start();
		}
        
	}
	
	// Advances to the next model, or finishes the activity after the last one. With three models,
	// onCreate shows index 0; two presses show 1 and 2; the third press sees counter 3, equal to
	// the size, and finishes.
	private void continewButtonClickEventWorking() {
		bmp=null;
		if (counter < arrayList.size()) {
			tempModel=arrayList.get(counter);
			counter++;
			
			if ((width == 600) && (height == 976)) {
				LinearLayout.LayoutParams parms = new LinearLayout.LayoutParams(
						ImageUtils.ImageWidth, ImageUtils.ImageHeight);
				 img.setLayoutParams(parms);
					bmp = BitmapFactory.decodeFile(Environment.getExternalStorageDirectory() + "/Lingosmio/SpnToEng/"+
							chaptorNo+"/"+""+tempModel.image_name+".jpg");
					img.setImageBitmap(bmp);
					// The same stored animation is restarted on each view for the new slide.
					img.startAnimation(ani);
			}
			else
			{
				LinearLayout.LayoutParams parms = new LinearLayout.LayoutParams(
						ImageUtils.ImageWidth, ImageUtils.ImageHeight);
				img.setLayoutParams(parms);
				
				bmp = BitmapFactory.decodeFile(Environment.getExternalStorageDirectory() + "/Lingosmio/SpnToEng/"+
						chaptorNo+"/"+""+tempModel.image_name+".jpg");
			 	img.setImageBitmap(bmp);
									
				img.startAnimation(ani);
			}
			
			english.startAnimation(ani);
			spanish.startAnimation(ani);
			english.setText(tempModel.eng_text);
			spanish.setText(tempModel.spn_text);
			
			UserInfoConstants.slideCountForChapterProgress++;
			if (UserInfoConstants.totalSlideForChapterProgress != 0) {
            chapter_progress.setProgress((UserInfoConstants.slideCountForChapterProgress * 100 / UserInfoConstants.totalSlideForChapterProgress));
            textView_chapProgress_per.setText((UserInfoConstants.slideCountForChapterProgress * 100 / UserInfoConstants.totalSlideForChapterProgress) + "%");
			}
            
			// The delay is computed before playSong runs, so mediaPlayer is still the previous
			// slide's player. If that sound lasted 2500 ms, the button returns after 3500 ms; with
			// no player, it returns after 2000 ms.
			english.postDelayed(new Runnable() {
				
				@Override
				public void run() {
					continew.setVisibility(View.VISIBLE);
				}
			}, (mediaPlayer == null ? 1000 : mediaPlayer.getDuration()) + 1000);
			
			playSong();
		}
		else
		{
			finish();
		}
		
	}
	

    @Override
    public void onBackPressed() {
        // The default back behaviour is replaced by the exit confirmation dialog.
        Exit_Confirmation_Dialog.showNetworkAlert(this);
    }

    @Override
    protected void onDestroy() {
        // Releases any player still held, so sound does not outlive the screen.
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        super.onDestroy();
    }
  
}
