/*
 * Plays a timed slide lesson of two English-to-French phrase pairs. onCreate builds the slide
 * list, and a background task steps through it, waiting for each slide's sound time plus one
 * second before it moves on. Each step is handed to onProgressUpdate on the UI thread, which
 * inflates a row, animates the texts, plays the slide's raw sound, adds a grammar popup when the
 * slide asks for one and advances the chapter progress counters. The task and the UI callback
 * share the tempmodel and counter fields. After the last slide a Continue button appears and opens
 * the next lesson screen.
 */
package com.info.lingosmio.Eng.To.French.static_files;

import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import com.info.lingosmio.R;
import com.info.lingosmio.constants.UserInfoConstants;
import com.info.lingosmio.helper.TextTranslationAccordingLangToLang;
import com.info.lingosmio.model.LeftSlideModel;

import java.util.ArrayList;
import java.util.HashMap;

public class Eng2French_chapter2_9 extends Activity {
    private MediaPlayer mediaPlayer;
    private TextView heading_top;
    private MyAsyncTask mMyAsyncTask;
    private LayoutInflater inflater; 
    /**
     * Wait in milliseconds before the next slide, set by the background loop.
     */
    private long sound_time;
    private LinearLayout container;
    /**
     * Slide most recently taken by the background loop; onProgressUpdate reads it on the UI thread
     * to build the row.
     */
    private LeftSlideModel tempmodel;
    private HashMap<String, String> hmap_TextTranslation;
    private ArrayList<LeftSlideModel> datalist;
    /**
     * Number of slides the background loop has taken so far; counter-1 is the index of the slide
     * being shown.
     */
    private int counter=0;
    private Button contineu ;
    private ProgressBar chapter_progress; 
    private TextView textView_chapProgress_per;
    private ScrollView scrView;
    
	@Override
    protected void onCreate(Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.eng2french_chapter2_2);
        hmap_TextTranslation  = new TextTranslationAccordingLangToLang().getText(UserInfoConstants.str_learnLang);
        ActionBar mActionBar = getActionBar();        
        mActionBar.setDisplayShowTitleEnabled(true);
        mActionBar.setTitle("           "+hmap_TextTranslation.get("Chapter")+" 2");
        heading_top =(TextView) findViewById(R.id.textview_heading);
        container = (LinearLayout) findViewById(R.id.container);
        scrView = (ScrollView)findViewById(R.id.scrollView_container);
        inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contineu= (Button) findViewById(R.id.button1);
        // Kept hidden until the last slide's sound has had time to end; see onProgressUpdate.
        contineu.setVisibility(View.INVISIBLE);
        chapter_progress =(ProgressBar) findViewById(R.id.chapter_progress_bar);
        textView_chapProgress_per =(TextView) findViewById(R.id.progress_percent);
        // Filling the list also starts the slide task, so every view above must already be found.
        putDataInArray();
        
        contineu.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent =new Intent(Eng2French_chapter2_9.this,Eng2French_chapter2_7.class);
				intent.putExtra("slide", "29");
				startActivity(intent);
				// finish takes this lesson off the back stack, so Back does not return to it.
				finish();
			}
		});
    }
    
    private void SetDataInUI(){
    	mMyAsyncTask = new MyAsyncTask();
    	// Runs on the shared thread pool rather than the default serial executor, so other
    	// AsyncTasks in the app do not delay this lesson.
    	mMyAsyncTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }
    
    /**
     * The image's tag holds the slide index. The dialog is shown at once when the row appears, and
     * the same builder is kept for the image's click listener to show it again.
     */
    private void clickEventPopUp(ImageView image1){
    	HashMap<String, String> hmap_learnLang  = new TextTranslationAccordingLangToLang().getText(UserInfoConstants.str_learnLang);
    	int i =(Integer) image1.getTag();
		final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(Eng2French_chapter2_9.this);
		alertDialogBuilder.setMessage(datalist.get(i).popup_text);
		alertDialogBuilder.setPositiveButton(hmap_learnLang.get("Close"),new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog,int id) {
				dialog.dismiss();
			}
		});
		showPopup(alertDialogBuilder,i);
		image1.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				int i =(Integer) v.getTag();
				showPopup(alertDialogBuilder,i);
			}
		});
    }
    
    @Override
    protected void onDestroy() {
		// Cancelling with interrupt wakes the loop from Thread.sleep, and publishProgress posts
		// nothing once the task is cancelled.
		if(mMyAsyncTask != null){
			mMyAsyncTask.cancel(true);
		}
		if(mediaPlayer != null){
			mediaPlayer.release();
			mediaPlayer = null;
		}
		super.onDestroy();
    }

    /**
     * Stops and releases any running player first, so at most one sound plays. A slide with a null
     * or empty sound_file stays silent and leaves mediaPlayer null, which onProgressUpdate uses to
     * pick the Continue delay. Any other exception is caught and dropped, so a sound that fails to
     * load does not stop the lesson.
     */
    private void playSong(int counter) {
		try {
			if(mediaPlayer != null){
				mediaPlayer.stop();
				mediaPlayer.release();
				mediaPlayer = null;
			}
			if(datalist.get(counter).sound_file != null  &&  !"".equalsIgnoreCase(datalist.get(counter).sound_file)){
				// The sound_file string is looked up as a resource name in the raw folder.
				mediaPlayer = MediaPlayer.create(getApplicationContext(), getResources().getIdentifier(datalist.get(counter).sound_file,"raw", getPackageName()));
				mediaPlayer.setVolume(100, 100);
				mediaPlayer.start();
			}
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (Exception e) {}
	}
    
    /**
     * Sets the message again from the index each time because one builder serves both the first
     * display and later taps. The positive button only exists after show(), so it is styled last.
     */
    private void showPopup(AlertDialog.Builder alertDialogBuilder, int i) {
		alertDialogBuilder.setMessage(datalist.get(i).popup_text);
		AlertDialog dialog =alertDialogBuilder.create();
		dialog.show();
		Button pbutton = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
		pbutton.setBackgroundColor(Color.parseColor("#01579b"));
		pbutton.setTextSize(20);
		pbutton.setTextColor(Color.WHITE);
	}
   
    /**
     * sound_time is a whole number of seconds held as a string. popup is compared ignoring case,
     * so both "yes" and "YES" show the popup icon.
     */
    private void putDataInArray(){
    	datalist = new ArrayList<LeftSlideModel>(); 
    
		LeftSlideModel model = new LeftSlideModel();
		model.left_text = "The island";
		model.right_text ="L'île";
		model.popup = "yes" ;
		model.popup_text = "When the following noun begins with a vowel, le or la becomes l'" ;
		model.sound_file = "engtofrench_2_13";
		model.sound_time = "4";
		// The platform line separator splits the heading onto two lines.
		model.heading="Definite Articles (The) – Le/La/L’/Les "+System.getProperty("line.separator")+" Indefinite article agrees in gender of noun instead of vowel or consonant";
		datalist.add(model);
				
		model = new LeftSlideModel();
		model.left_text = "The green cars";
		model.right_text ="Les voitures vertes";
		model.popup = "YES" ;
		model.popup_text = "In French usually an adjective comes after a noun therefore voiture verte. ";
		model.sound_file = "engtofrench_2_14";
		model.sound_time = "4";
		model.heading="Definite Articles (The) – Le/La/L’/Les "+System.getProperty("line.separator")+" Indefinite article agrees in gender of noun instead of vowel or consonant";
		datalist.add(model);
			
		// Starts the task only after every model is added, since the task reads datalist.size() to
		// know how many slides to post.
		SetDataInUI();
				
    }
    
    /**
     * Background timer that posts one UI update per slide.
     */
    class  MyAsyncTask extends AsyncTask<Void,Void, Void>{
    	@Override
    	protected Void doInBackground(Void... params) {
    		for(int i=0  ;  i <datalist.size() ;i++){
    			// counter, not i, picks the slide, and it is left one past that slide for
    			// onProgressUpdate to read as counter-1.
    			tempmodel = datalist.get(counter++);
    			// show the slide, then wait for its sound time plus one second
    			sound_time = Long.parseLong(tempmodel.sound_time)*1000 +1000;
    			publishProgress();
    			 try {
					Thread.sleep(sound_time);
				} catch (InterruptedException e) {
					// An interrupt from cancel ends the wait early, and the loop goes on to the
					// next slide.
					e.printStackTrace();
				}
    		}
    		return null;
    	}

    	/**
    	 * Runs on the UI thread once for each publishProgress call and builds the row for
    	 * tempmodel, at index counter-1.
    	 */
    	protected void onProgressUpdate(Void... values) {
    		super.onProgressUpdate(values);
    		Animation ani =AnimationUtils.loadAnimation(getApplicationContext(), R.anim.lefttoright);
    		View view =inflater.inflate(R.layout.left_slide_item, null);
    		TextView left_textView = (TextView) view.findViewById(R.id.left_textView);
    		TextView right_textView = (TextView) view.findViewById(R.id.right_textView);
    		heading_top.setText(tempmodel.heading);
    		
    		if(tempmodel.popup != null && tempmodel.popup.equalsIgnoreCase("yes")){
    			ImageView image1 = (ImageView)view.findViewById(R.id.imageView2_popup);
        		image1.setVisibility(View.VISIBLE);
        		// The tag holds the slide index, so the popup text can be fetched from datalist.
        		image1.setTag((counter-1));
        		clickEventPopUp(image1); 
    		}
    		
    		view.setTag(counter-1);
    		view.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					playSong((Integer)v.getTag());
				}
			});
    		
    		left_textView.setText(tempmodel.left_text);
    		right_textView.setText(tempmodel.right_text);
    		left_textView.setVisibility(View.VISIBLE);
    		right_textView.setVisibility(View.VISIBLE);
    		
    		// The counter is kept in UserInfoConstants, outside this screen. The percentage uses
    		// integer division: 9 slides of 20 gives 900/20 = 45. The zero check avoids dividing
    		// by zero when the total is not set.
    		UserInfoConstants.slideCountForChapterProgress = UserInfoConstants.slideCountForChapterProgress+1;
    		if(UserInfoConstants.totalSlideForChapterProgress != 0){
    			chapter_progress.setProgress(((UserInfoConstants.slideCountForChapterProgress*100))/ UserInfoConstants.totalSlideForChapterProgress);
    			textView_chapProgress_per.setText((((UserInfoConstants.slideCountForChapterProgress*100))/ UserInfoConstants.totalSlideForChapterProgress)+"%");
    		}
    		
    		left_textView.startAnimation(ani);
    		right_textView.startAnimation(ani);
    		
    		playSong(counter-1);
    		
    		// After the last slide, Continue appears once its sound should be over: the player's
    		// duration plus one second, or 2000 ms when the slide had no sound.
    		if(counter == datalist.size()){
    			container.postDelayed(new Runnable() {
    				@Override
    				public void run() {
    	    			contineu.setVisibility(View.VISIBLE);
    				}
    			}, (mediaPlayer==null?1000:mediaPlayer.getDuration())+1000);
    		}
    		// Every third slide scrolls to the bottom after two seconds; with the two slides here
    		// the count never reaches 3.
    		if(counter%3 ==0){
    			view.postDelayed(new Runnable() {
					@Override
					public void run() {
						scrView.fullScroll(View.FOCUS_DOWN);
					}
    			}, 2000);
    		}
    		// Rows are added in slide order, so each row's position matches the index in its tag.
    		container.addView(view);
    	}
    }
}
