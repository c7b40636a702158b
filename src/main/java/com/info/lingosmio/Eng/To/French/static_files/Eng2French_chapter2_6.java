/*
 * Reveals three example rows one at a time on a background timer. Each row pairs a French phrase
 * with its English meaning, under a shared heading. putDataInArray fills datalist and starts
 * MyAsyncTask. The task's loop, on a worker thread, passes the current item to the UI thread
 * through the fields tempmodel and counter, then sleeps. onProgressUpdate, on the UI thread,
 * inflates, animates and adds the row, plays its sound and updates the chapter progress. After the
 * last row, the continue button appears and opens Eng2French_chapter2_7 with "slide" set to "27".
 */
package com.info.lingosmio.Eng.To.French.static_files;

import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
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

public class Eng2French_chapter2_6 extends Activity {

	private LinearLayout container;
	/**
	 * This field holds the item just published by the background loop. onProgressUpdate reads it
	 * together with counter.
	 */
	private LeftSlideModel tempmodel;
	private ScrollView scrView;
	/**
	 * After each publish, counter is one more than the index of tempmodel in datalist.
	 */
	private int counter=0;
	private Button contineu;
	private LayoutInflater inflater;
	private MyAsyncTask mMyAsyncTask;
	private long sound_time;
	private ArrayList<LeftSlideModel> datalist;
	private MediaPlayer mediaPlayer;
	private HashMap<String, String> hmap_TextTranslation;
	private TextView heading_top;
	private ProgressBar chapter_progress;
    private TextView textView_chapProgress_per;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
			
		setContentView(R.layout.eng2french_chapter2_2);
		
		hmap_TextTranslation=new TextTranslationAccordingLangToLang().getText(UserInfoConstants.str_learnLang);
		
		 ActionBar mActionBar = getActionBar();
	      mActionBar.setDisplayShowTitleEnabled(true);
	      mActionBar.setTitle("           "+hmap_TextTranslation.get("Chapter")+" 2");
		
		heading_top=(TextView) findViewById(R.id.textview_heading);
		container=(LinearLayout) findViewById(R.id.container);
		scrView=(ScrollView) findViewById(R.id.scrollView_container);
		
		inflater=(LayoutInflater) getSystemService(getApplicationContext().LAYOUT_INFLATER_SERVICE);
		
		contineu=(Button) findViewById(R.id.button1);
		// The button stays invisible until after the last row is revealed.
		contineu.setVisibility(View.INVISIBLE);
		chapter_progress=(ProgressBar) findViewById(R.id.chapter_progress_bar);
		textView_chapProgress_per=(TextView) findViewById(R.id.progress_percent);
		
		putDataInArray();
		
		contineu.setOnClickListener(new View.OnClickListener() {
		public void onClick(View v) {
			 Intent intent =new Intent(Eng2French_chapter2_6.this,Eng2French_chapter2_7.class);
			 intent.putExtra("slide","27");
			 startActivity(intent);
			 finish();
			}
		});
		   }
	
	private void SetDataInUI()
	{
		mMyAsyncTask=new MyAsyncTask();
		
        // The thread pool executor lets this task run without waiting behind other tasks on the
        // serial executor.
        mMyAsyncTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}
	
	private void clickEventPopUp(ImageView popupIcon) 
	{
		HashMap<String, String> hmap_learnLang = new TextTranslationAccordingLangToLang()
				.getText(UserInfoConstants.str_learnLang);
		// The tag holds the row's index in datalist, and that index selects the popup text.
		final int i = (Integer) popupIcon.getTag();
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
				Eng2French_chapter2_6.this);
		alertDialogBuilder.setMessage(datalist.get(i).popup_text);
		alertDialogBuilder.setPositiveButton(hmap_learnLang.get("Close"),new DialogInterface.OnClickListener() 
				{
					public void onClick(DialogInterface dialog, int id) {

						dialog.dismiss();
					}
				});
	
		showPopup(alertDialogBuilder, i);
		
		popupIcon.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				int i = (Integer) v.getTag();
				showPopup(alertDialogBuilder, i);
			}
		});
	}
	
	@Override
	protected void onDestroy() {
		if (mMyAsyncTask != null) {
			// cancel(true) interrupts the sleeping worker, and AsyncTask drops progress published
			// after cancellation, so no rows are added after the screen is gone.
			mMyAsyncTask.cancel(true);
		}
		if (mediaPlayer != null) {
			mediaPlayer.release();
			mediaPlayer = null;
		}
		super.onDestroy();
	}

	private void playSong(int counter) {
		try {
			if (mediaPlayer != null) {

				mediaPlayer.stop();
				mediaPlayer.release();
				mediaPlayer = null;

			}
			// A null or empty sound name leaves the row silent.
			if (datalist.get(counter).sound_file != null
					&& !"".equalsIgnoreCase(datalist.get(counter).sound_file)) {
				mediaPlayer = MediaPlayer.create(getApplicationContext(),
						getResources().getIdentifier(
								datalist.get(counter).sound_file, "raw",
								getPackageName()));
				mediaPlayer.setVolume(100, 100);
				mediaPlayer.start();
			}
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (Exception e) {

		}

	}
	
	private void showPopup(AlertDialog.Builder alertDialogBuilder, int i2) {

		alertDialogBuilder.setMessage(datalist.get(i2).popup_text);
		AlertDialog alertDialog = alertDialogBuilder.create();

		alertDialog.show();
		Button pbutton = alertDialog
				.getButton(DialogInterface.BUTTON_POSITIVE);
		pbutton.setBackgroundColor(Color.parseColor("#01579b"));
		pbutton.setTextSize(20);
		pbutton.setTextColor(Color.WHITE);
	}
	
/**
 * All three rows share one heading. Their popup is "", so no row shows a note icon.
 */
private void putDataInArray() {
	datalist=new ArrayList<LeftSlideModel>();
	LeftSlideModel leftModel = new LeftSlideModel();
	leftModel.left_text="Un homme";
	leftModel.right_text="A man";
	leftModel.popup="";
	leftModel.popup_text="";
	leftModel.sound_file="engtofrench_2_3";
	// sound_time is in whole seconds, stored as text and parsed in the loop.
	leftModel.sound_time="4";
	leftModel.heading="Indefinite Articles (A, An) \u2013 Un/Une "+System.getProperty("line.separator")+" Indefinite article agrees in gender of noun instead of vowel or consonant";
	datalist.add(leftModel);
	
	LeftSlideModel leftModel1 = new LeftSlideModel();
	leftModel1.left_text="Une fille\t";
	leftModel1.right_text="A girl";
	leftModel1.popup="";
	leftModel1.popup_text="";
	leftModel1.sound_file="engtofrench_2_4";
	leftModel1.sound_time="4";
	leftModel1.heading="Indefinite Articles (A, An) \u2013 Un/Une "+System.getProperty("line.separator")+" Indefinite article agrees in gender of noun instead of vowel or consonant";
	datalist.add(leftModel1);
	
	LeftSlideModel leftModel2 = new LeftSlideModel();
	leftModel2.left_text="Un film";
	leftModel2.right_text="A movie";
	leftModel2.popup="";
	leftModel2.popup_text="";
	leftModel2.sound_file="engtofrench_2_5";
	leftModel2.sound_time="4";
	leftModel2.heading="Indefinite Articles (A, An) \u2013 Un/Une "+System.getProperty("line.separator")+" Indefinite article agrees in gender of noun instead of vowel or consonant";
	datalist.add(leftModel2);
	
	SetDataInUI();
}
	
	
class MyAsyncTask extends AsyncTask<Void, Void, Void>
{
	@Override
	protected Void doInBackground(Void... arg0) 
	{
		// The loop runs once per item, but counter, not i, indexes the list. On the first pass
		// tempmodel is item 0 and counter becomes 1.
		for(int i=0;i<datalist.size();i++)
		{

			tempmodel=datalist.get(counter);
			counter++;
			
			// "4" gives 4 * 1000 + 1000 = 5000 ms before the next row.
			sound_time=Long.parseLong(tempmodel.sound_time)*1000 +1000;
			
			publishProgress();
			
			try {
				Thread.sleep(sound_time);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
		
		
		
		return null;
		
	}

	@Override
	protected void onProgressUpdate(Void... values) 
	{
		super.onProgressUpdate(values);
		// This runs on the UI thread, so views can be created and changed here.
		Animation ani=AnimationUtils.loadAnimation(getApplicationContext(),R.anim.lefttoright);
		View view = inflater.inflate(R.layout.left_slide_item, null);
		TextView left_textView=(TextView) view.findViewById(R.id.left_textView);
		TextView right_textView=(TextView) view.findViewById(R.id.right_textView);
		
		heading_top.setText(tempmodel.heading);
		if (tempmodel.popup != null
				&& tempmodel.popup.equalsIgnoreCase("yes")) {
			ImageView popupIcon = (ImageView) view.findViewById(R.id.imageView2_popup);
			popupIcon.setVisibility(View.VISIBLE);
			// counter - 1 is the index of tempmodel, which clickEventPopUp uses to find its text.
			popupIcon.setTag(counter - 1);
			clickEventPopUp(popupIcon);

		}
		
		// Tapping a row replays the sound of the item stored in its tag.
		view.setTag(counter - 1);
		view.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				
				playSong((Integer) v.getTag());
				
			}
		});
		
		left_textView.setText(tempmodel.left_text);
		right_textView.setText(tempmodel.right_text);
		
		left_textView.setVisibility(View.VISIBLE);
		right_textView.setVisibility(View.VISIBLE);
		
		// The percent uses integer division, for example 7 * 100 / 20 = 35. The zero check avoids
		// dividing by zero.
		UserInfoConstants.slideCountForChapterProgress++;
		if (UserInfoConstants.totalSlideForChapterProgress!=0) {
			chapter_progress.setProgress(UserInfoConstants.slideCountForChapterProgress*100/UserInfoConstants.totalSlideForChapterProgress);
		    textView_chapProgress_per.setText(""+UserInfoConstants.slideCountForChapterProgress*100/UserInfoConstants.totalSlideForChapterProgress+"%");
		}
		
		left_textView.startAnimation(ani);
		right_textView.startAnimation(ani);
		
		playSong(counter-1);
		
		
		// After the last row, continue appears once its sound has had time to play: duration plus
		// 1000 ms, or 2000 ms if no player exists.
		if(counter==datalist.size())
		{
			container.postDelayed(new Runnable() {
				public void run() {
					contineu.setVisibility(View.VISIBLE);
					
				}
			}, (mediaPlayer==null)?1000+1000:mediaPlayer.getDuration()+1000);
		}
		
		// scroll to the bottom after every third item
		if (counter % 3 == 0) {
			// With three rows this fires once, after the last row is added.
			view.postDelayed(new Runnable() {
				public void run() {
					scrView.fullScroll(View.FOCUS_DOWN);
				}
			}, 2000);
		}
		
		
		container.addView(view);
	}
	
	
}
	
}
