/*
 * Plays a timed lesson of six slides, each pairing a French masculine noun ending with example
 * words; each slide animates in, plays its audio clip and advances the shared chapter progress.
 * onCreate loads the translation map and binds the views, then putDataInArray builds the slide
 * list and starts the background task. The task walks the list through the shared counter and
 * tempmodel fields, pausing between slides, while onProgressUpdate renders each slide on the UI
 * thread. After the last slide's clip, the continue button appears and leads to chapter 2_4.
 * Tapping a slide replays its audio, and a slide marked with a popup opens a dialog.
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
import com.info.lingosmio.helper.Exit_Confirmation_Dialog;
import com.info.lingosmio.helper.TextTranslationAccordingLangToLang;
import com.info.lingosmio.model.LeftSlideModel;

import java.util.ArrayList;
import java.util.HashMap;

public class Eng2French_chapter2_3 extends Activity {
	
	private LinearLayout container;
	private ScrollView scrView;
	private Button contineu;
	private TextView heading_top;
	private MyAsyncTask mMyAsyncTask;
	private ArrayList<LeftSlideModel> datalist;
	/**
	 * Number of slides handed to the UI so far, so counter-1 is the index of the slide being
	 * shown.
	 */
	private int counter=0;
	/**
	 * Written by the background loop and read by onProgressUpdate, so it holds the slide currently
	 * being rendered.
	 */
	private LeftSlideModel tempmodel;
	private LayoutInflater inflater;
	/**
	 * Pause in milliseconds before the next slide.
	 */
	private long sound_time;
	private MediaPlayer mediaPlayer;
	private TextView textView_chapProgress_per;
	private ProgressBar chapter_progress;
	private HashMap<String, String> hmap_TextTranslation;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.eng2french_chapter2_2);
		
		// Interface strings in the learner's language, used here only for the action bar title.
		hmap_TextTranslation = new TextTranslationAccordingLangToLang().getText(UserInfoConstants.str_learnLang);
		
		ActionBar mActionBar = getActionBar();  
        mActionBar.setDisplayShowTitleEnabled(true);
        mActionBar.setTitle("           "+hmap_TextTranslation.get("Chapter")+" 2");
		
		heading_top = (TextView) findViewById(R.id.textview_heading);
		container = (LinearLayout)findViewById(R.id.container);
		scrView = (ScrollView)findViewById(R.id.scrollView_container);
		
		inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
		contineu = (Button)findViewById(R.id.button1);
		// Kept hidden until the last slide's clip has had time to finish.
		contineu.setVisibility(View.INVISIBLE);
		
		chapter_progress = (ProgressBar) findViewById(R.id.chapter_progress_bar);
		textView_chapProgress_per = (TextView)findViewById(R.id.progress_percent);
		
		// This also starts the slide task, so the views above must be bound first.
		putDataInArray();	
		
		contineu.setOnClickListener(new View.OnClickListener() {
			 @Override
			 public void onClick(View v) {
				 Intent intent = new Intent(Eng2French_chapter2_3.this, Eng2French_chapter2_4.class);
	        	 startActivity(intent);
	        	 // finish removes this lesson from the back stack once the learner moves on.
	        	 finish();
			 }
		 });
	}	
	
	
	
	private void SetDataInUI(){
		mMyAsyncTask = new MyAsyncTask();
		// The thread pool executor lets this run without queuing behind other AsyncTasks on the
		// default serial executor.
		mMyAsyncTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}
	
	class MyAsyncTask extends AsyncTask<Void, Void, Void>{
		
		@Override
		protected Void doInBackground(Void... params) {
			// The loop index only counts iterations, while the slide itself is picked by counter,
			// which starts at 0.
			for(int i=0;i<datalist.size();i++){
				tempmodel = datalist.get(counter);
				counter++;
				// wait for the slide's audio length plus one second before showing the next one
				sound_time=Long.parseLong(tempmodel.sound_time)*1000;
				// Every slide here has "4", so each pause is 4000 + 1000 = 5000 ms.
				sound_time=sound_time+1000;
				// onProgressUpdate reads tempmodel and counter, which stay unchanged until this
				// pause ends.
				publishProgress();
				try {
					Thread.sleep(sound_time);
				} catch (InterruptedException e) {
					// An interrupt only cuts the current pause short, and the loop goes on to the
					// next slide.
					e.printStackTrace();
				}
			}
			return null;
		}
		
		@Override
		protected void onProgressUpdate(Void... values) {
			super.onProgressUpdate(values);
			
			Animation ani = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.lefttoright);
			
			// Inflated without a parent and attached to the container at the end of this method.
			View view = inflater.inflate(R.layout.left_slide_item, null);
			final TextView left_textView = (TextView)view.findViewById(R.id.left_textView);
			TextView right_textView = (TextView)view.findViewById(R.id.right_textView);
			heading_top.setText(tempmodel.heading);
			
			// Most slides have popup set to "", so only a "yes" slide shows the icon and dialog.
			if(tempmodel.popup!=null && tempmodel.popup.equalsIgnoreCase("yes")){
				ImageView image1 =(ImageView)view.findViewById(R.id.imageView2_popup);
				image1.setVisibility(View.VISIBLE);
				// The tag is the slide index and selects which popup_text the dialog shows.
				image1.setTag(counter-1);
				clickEventPopUp(image1);
			}
			
			// The row's tag is also the slide index, so a tap replays that slide's clip.
			view.setTag(counter-1);
			
			view.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					playSong((Integer)v.getTag());
				}
			});
			
			left_textView.setText(tempmodel.left_text);
			right_textView.setText(tempmodel.right_text);
			
			left_textView.setVisibility(View.VISIBLE);
			right_textView.setVisibility(View.VISIBLE);
			
			// These static counters are shared across chapter screens. The percentage uses integer
			// division, so 3 of 12 slides gives 25. A total of 0 skips the update instead of
			// dividing by zero.
			UserInfoConstants.slideCountForChapterProgress++;
			if(UserInfoConstants.totalSlideForChapterProgress!=0){
				chapter_progress.setProgress(UserInfoConstants.slideCountForChapterProgress*100/UserInfoConstants.totalSlideForChapterProgress);
				textView_chapProgress_per.setText(String.valueOf(UserInfoConstants.slideCountForChapterProgress*100/UserInfoConstants.totalSlideForChapterProgress)+"%");
			}
			
			left_textView.startAnimation(ani);
			right_textView.startAnimation(ani);
			
			// Starting this clip stops any clip still playing from the previous slide.
			playSong(counter-1);
			
			if(counter == datalist.size()){
				// After the last slide, the button appears after the clip's length plus 1 s.
				// getDuration is in ms, and 2000 ms is used if there is no player.
				container.postDelayed(new Runnable() {
					@Override
					public void run() {
						contineu.setVisibility(View.VISIBLE);
					}
				}, (mediaPlayer==null?1000:mediaPlayer.getDuration())+1000);
			}
			
			// On every third slide, the view scrolls to the bottom after 2 s so that newly added
			// rows come into view.
			if(counter%3==0){
				view.postDelayed(new Runnable() {
					@Override
					public void run() {
						scrView.fullScroll(View.FOCUS_DOWN);
					}
				}, 2000);
			}
			container.addView(view);
		}
	}
	
	/**
	 * Shows the dialog as soon as the slide appears, then reuses the same builder to show it again
	 * on each tap of the icon.
	 */
	private void clickEventPopUp(ImageView image1) {
		HashMap<String, String> hmap_learnLang = new TextTranslationAccordingLangToLang().getText(UserInfoConstants.str_learnLang);
		final int i = (Integer)image1.getTag();
		final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(Eng2French_chapter2_3.this);
		alertDialogBuilder.setMessage(datalist.get(i).popup_text);
		alertDialogBuilder.setPositiveButton(hmap_learnLang.get("Close"),new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog,int id) {
				dialog.dismiss();
			}
		});
		showPopup(alertDialogBuilder, i);
		image1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				int i = (Integer)v.getTag();
				showPopup(alertDialogBuilder, i);
			}
		});

	}


	/**
	 * Each call creates a new dialog from the builder. The button is styled only after show,
	 * because getButton has no button to return until the dialog is created.
	 */
	private void showPopup(final AlertDialog.Builder alertDialogBuilder, int i) {
		alertDialogBuilder.setMessage(datalist.get(i).popup_text);
		AlertDialog dialog = alertDialogBuilder.create();
		dialog.show();

		// BUTTON1 is the positive button, the "Close" button set in clickEventPopUp.
		Button pbutton = dialog.getButton(DialogInterface.BUTTON1);
		pbutton.setBackgroundColor(Color.parseColor("#01579b"));
		pbutton.setTextSize(20);
		pbutton.setTextColor(Color.WHITE);
	}
	
	
	/**
	 * The parameter shadows the field counter and is the slide index. Any previous player is
	 * stopped and released first. A null or empty sound_file leaves no player, and exceptions are
	 * swallowed so playback errors never stop the lesson.
	 */
	private void playSong(int counter) {
		try {
			if (mediaPlayer != null) {
				mediaPlayer.stop();
				mediaPlayer.release();
				mediaPlayer = null;
			}
			if (datalist.get(counter).sound_file!=null && !("".equalsIgnoreCase(datalist.get(counter).sound_file))) {
				// The clip is looked up by name among the app's raw resources.
				mediaPlayer = MediaPlayer.create(
						getApplicationContext(),
						getResources().getIdentifier(
								datalist.get(counter).sound_file, "raw",
								getPackageName()));
			mediaPlayer.setVolume(100,100);
			mediaPlayer.start();
			}
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (Exception e) {
		}
	}
	
	
	
	@Override
	protected void onDestroy() {
		// Cancelling the task and releasing the player keeps slides and sound from continuing
		// after the screen is gone.
		if (mMyAsyncTask != null) {
			mMyAsyncTask.cancel(true);
		}
		if (mediaPlayer != null) {
			mediaPlayer.release();
			mediaPlayer = null;
		}
		super.onDestroy();
	}
	
	@Override
	public void onBackPressed() {
		// Back does not leave at once: it asks for confirmation, passing the task so the dialog
		// can act on it.
		Exit_Confirmation_Dialog.showNetworkAlert(Eng2French_chapter2_3.this, mMyAsyncTask);
	}
	
/**
 * Builds the six slides in display order, all under the same heading, then starts the slide task.
 */
private void putDataInArray() {
		
        datalist = new ArrayList<LeftSlideModel>();
		
		LeftSlideModel leftModel1 =  new LeftSlideModel();
		leftModel1.left_text = "-ment";
		leftModel1.right_text = "gouvernement (government), bâtiment (building)";
		leftModel1.popup = "";
		leftModel1.popup_text = "";
		leftModel1.sound_file = "engtofrench_2_30";
		// sound_time is a whole number of seconds as text, parsed with Long.parseLong in the task.
		leftModel1.sound_time = "4";
		leftModel1.heading="Usually a masculine word ends with:";
		datalist.add(leftModel1);
		
		LeftSlideModel leftModel2 = new LeftSlideModel();
		leftModel2.left_text = "-isme";
		leftModel2.right_text = "socialisme (socialism), réalisme (realism)";
		leftModel2.popup = "";
		leftModel2.popup_text = "";
		leftModel2.sound_file = "engtofrench_2_31";
		leftModel2.sound_time = "4";
		leftModel2.heading="Usually a masculine word ends with:";
		datalist.add(leftModel2);
		
		LeftSlideModel leftModel3 = new LeftSlideModel();
		leftModel3.left_text = "-al";
		leftModel3.right_text = "journal (newspaper), capital (capital)";
		leftModel3.popup = "";
		leftModel3.popup_text = "";
		leftModel3.sound_file = "engtofrench_2_32";
		leftModel3.sound_time = "4";
		leftModel3.heading="Usually a masculine word ends with:";
		datalist.add(leftModel3);
		
		LeftSlideModel leftModel4 = new LeftSlideModel();
		leftModel4.left_text = "- ier";
		leftModel4.right_text = "pommier (apple tree), abricotier (apricot tree)";
		leftModel4.popup = "";
		leftModel4.popup_text = "";
		leftModel4.sound_file = "engtofrench_2_33";
		leftModel4.sound_time = "4";
		leftModel4.heading="Usually a masculine word ends with:";
		datalist.add(leftModel4);
		
		LeftSlideModel leftModel5 = new LeftSlideModel();
		leftModel5.left_text = "-oir";
		leftModel5.right_text = "bavoir (bib), couloir (corridor)";
		leftModel5.popup = "";
		leftModel5.popup_text = "";
		leftModel5.sound_file = "engtofrench_2_34";
		leftModel5.sound_time = "4";
		leftModel5.heading="Usually a masculine word ends with:";
		datalist.add(leftModel5);
		
		LeftSlideModel leftModel6 = new LeftSlideModel();
		leftModel6.left_text = "-age";
		leftModel6.right_text = "fromage (cheese), garage (garage)";
		// Only this slide shows the popup icon and opens its dialog when it appears.
		leftModel6.popup = "yes";
		leftModel6.popup_text = "There are some exceptions also that we will learn later.";
		leftModel6.sound_file = "engtofrench_2_35";
		leftModel6.sound_time = "4";
		leftModel6.heading="Usually a masculine word ends with:";
		datalist.add(leftModel6);
		
		// Must run after the list is filled, because the task reads datalist.size() and indexes
		// into it.
		SetDataInUI();
	}
}
