/*
 * Presents two English–French definite-article pairs one after another. putDataInArray fills
 * datalist and starts MyAsyncTask. Its background loop publishes one row at a time and sleeps for
 * that row's sound time plus a second. onProgressUpdate inflates the row for tempmodel, animates
 * it, plays its sound and updates the shared chapter progress. Rows carry their index as a tag, so
 * tapping a row replays its sound and tapping its icon reopens its popup. After the last row, a
 * continue button to chapter2_9 appears once the clip has had time to finish.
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

public class Eng2French_chapter2_8 extends Activity {

	/**
	 * Number of rows published so far. It is incremented on the background thread before
	 * publishProgress, so the UI callback uses counter - 1 as the index of the row it is adding.
	 */
	private int counter = 0;
	private ScrollView scrView;
	private TextView heading_top;
	private LinearLayout container;
	private LayoutInflater inflater;
	private ArrayList<LeftSlideModel> datalist;
	private Button contineu;
	private ProgressBar chapter_progress;
	private TextView textView_chapProgress_per;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.eng2french_chapter2_2);

		hmap_TextTranslation = new TextTranslationAccordingLangToLang().getText(UserInfoConstants.str_learnLang);
		
		ActionBar mActionBar = getActionBar();
		
		mActionBar.setDisplayShowTitleEnabled(true);

		mActionBar.setTitle("           "+hmap_TextTranslation.get("Chapter")+" 2");
		

		heading_top = (TextView) findViewById(R.id.textview_heading);

		container = (LinearLayout) findViewById(R.id.container);

		scrView = (ScrollView) findViewById(R.id.scrollView_container);

		inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		contineu = (Button) findViewById(R.id.button1);
		// Kept hidden until the last row has been shown and its sound has had time to play.
		contineu.setVisibility(View.INVISIBLE);
		chapter_progress=(ProgressBar)findViewById(R.id.chapter_progress_bar);
		textView_chapProgress_per=(TextView)findViewById(R.id.progress_percent);
		

		// Also starts the task, so it must follow the view lookups above.
		putDataInArray();
		
		
		contineu.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(Eng2French_chapter2_8.this, Eng2French_chapter2_9.class);
				startActivity(intent);
				finish();
			}
		});
	}

	private void SetDataInUI() {
		// Runs on the thread pool, so it does not wait behind other AsyncTasks on the serial
		// executor.
		mMyAsyncTask = new MyAsyncTask();
		mMyAsyncTask
				.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}

	/**
	 * Written on the background thread and read in onProgressUpdate. The sleep after each
	 * publishProgress leaves the UI time to read it before the next overwrite.
	 */
	private LeftSlideModel tempmodel;
	private long sound_time;

	/**
	 * Shows the row's popup at once when the row appears, then sets the icon's listener so later
	 * taps show it again.
	 */
	private void clickEventPopUp(ImageView image1) {

		
		HashMap<String, String> hmap_learnLang = new TextTranslationAccordingLangToLang().getText(UserInfoConstants.str_learnLang);
		
		
		int i = (Integer) image1.getTag();
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
				Eng2French_chapter2_8.this);
		// set dialog message
		alertDialogBuilder.setMessage(datalist.get(i).popup_text);

		alertDialogBuilder.setPositiveButton(hmap_learnLang.get("Close"),
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						dialog.dismiss();
					}
				});

		showPopup(alertDialogBuilder, i);

		image1.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				int i = (int) (Integer) v.getTag();
				// The same builder is reused; showPopup resets its message from datalist before
				// each create.
				showPopup(alertDialogBuilder, i);
			}
		});

	}

	@Override
	protected void onDestroy() {
		// cancel(true) interrupts the sleeping loop, and onProgressUpdate is not delivered once
		// the task is cancelled.
		if (mMyAsyncTask != null) {
			mMyAsyncTask.cancel(true);
		}
		if (mediaPlayer != null) {
			mediaPlayer.release();
			mediaPlayer = null;
		}
		super.onDestroy();
	}

	/**
	 * The parameter shadows the counter field and is used as an index into datalist.
	 */
	private void playSong(int counter) {
		try {
			if (mediaPlayer != null) {
				mediaPlayer.stop();
				mediaPlayer.release();
				mediaPlayer = null;
			}
			if (datalist.get(counter).sound_file != null
					&& !"".equalsIgnoreCase(datalist.get(counter).sound_file)) {
				mediaPlayer = MediaPlayer
						.create(getApplicationContext(),
								getResources()
										.getIdentifier(
												datalist.get(counter).sound_file,
												"raw", Eng2French_chapter2_8.this
														.getPackageName()));

				// Setting the volume to max
				mediaPlayer.setVolume(100, 100);

				mediaPlayer.start();
			}
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (Exception e) {
		}

	}

	private void showPopup(AlertDialog.Builder alertDialogBuilder, int i) {
		// set dialog message
		alertDialogBuilder.setMessage(datalist.get(i).popup_text);

		AlertDialog alertDialog = alertDialogBuilder.create();

		// show it
		alertDialog.show();
		// getButton returns the button only after show(), which is why it is styled here.
		Button pbutton = alertDialog.getButton(DialogInterface.BUTTON_POSITIVE);

		pbutton.setBackgroundColor(Color.parseColor("#01579b"));// button color
		pbutton.setTextSize(20);// button text size
		pbutton.setTextColor(Color.WHITE);// button text color
	}

	
	private MyAsyncTask mMyAsyncTask;
	private MediaPlayer mediaPlayer;
	private HashMap<String, String> hmap_TextTranslation;

	/**
	 * sound_time is given in seconds as text. popup is matched ignoring case, so both "yes" and
	 * "YES" show the icon.
	 */
	private void putDataInArray() {

		datalist = new ArrayList<LeftSlideModel>();

		LeftSlideModel leftModel = new LeftSlideModel();
		leftModel.left_text = "The thief";
		leftModel.right_text = "Le voleur";
		leftModel.popup = "yes";
		leftModel.popup_text = "“Le” is used if a noun is masculine.";
		leftModel.sound_file = "engtofrench_2_11";
		leftModel.sound_time = "4";
		
		leftModel.heading="Definite Articles (The) – Le/La/L’/Les "+System.getProperty("line.separator")+" Indefinite article agrees in gender of noun instead of vowel or consonant";
		datalist.add(leftModel);

		LeftSlideModel leftModel1 = new LeftSlideModel();
		leftModel1.left_text = "The thieves";
	
		leftModel1.right_text = "Les voleurs";
		leftModel1.popup = "YES";
		leftModel1.popup_text = "“Les” is used for plural noun.";
		leftModel1.sound_file = "engtofrench_2_12";
		leftModel1.sound_time = "4";
		leftModel1.heading="Definite Articles (The) – Le/La/L’/Les "+System.getProperty("line.separator")+" Indefinite article agrees in gender of noun instead of vowel or consonant";
		datalist.add(leftModel1);
		
		SetDataInUI();
	}

	class MyAsyncTask extends AsyncTask<Void, Void, Void> {

		@Override
		protected Void doInBackground(Void... params) {

			// Rows are read by counter, not i. Both start at 0 and rise together, so the loop
			// visits each row once. For sound_time "4", the sleep is 4*1000 + 1000 = 5000 ms. A
			// non-numeric value makes parseLong throw.
			for (int i = 0; i < datalist.size(); i++) {
				tempmodel = datalist.get(counter);

				counter = counter + 1;
				sound_time = (Long.parseLong(tempmodel.sound_time) * 1000) + (1000);

				publishProgress();
				try {
					// Making the thread to sleep for sound time
					Thread.sleep(sound_time);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}

			return null;
		}

		@Override
		protected void onProgressUpdate(Void... values) {
			super.onProgressUpdate(values);
			
			

			Animation ani = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.lefttoright);

			View view = inflater.inflate(R.layout.left_slide_item, null);

			TextView left_textView = (TextView) view
					.findViewById(R.id.left_textView);
			TextView right_textView = (TextView) view
					.findViewById(R.id.right_textView);

			
			heading_top.setText(tempmodel.heading);
			if (tempmodel.popup != null && tempmodel.popup.equalsIgnoreCase("yes")) {

				ImageView image1 = (ImageView) view
						.findViewById(R.id.imageView2_popup);
				image1.setVisibility(View.VISIBLE);
				image1.setTag(counter - 1);

				clickEventPopUp(image1);
			}

			// The tag lets the click listener replay this row's sound whatever counter has become
			// since.
			view.setTag(counter - 1);
			view.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					playSong((int) (Integer) v.getTag());

				}
			});

			left_textView.setText(tempmodel.left_text);
			right_textView.setText(tempmodel.right_text);
			left_textView.setVisibility(View.VISIBLE);
			right_textView.setVisibility(View.VISIBLE);
			
			UserInfoConstants.slideCountForChapterProgress++;
			if(UserInfoConstants.totalSlideForChapterProgress!=0){
			chapter_progress.setProgress(UserInfoConstants.slideCountForChapterProgress*100/
					UserInfoConstants.totalSlideForChapterProgress);

			textView_chapProgress_per.setText(""+(UserInfoConstants.slideCountForChapterProgress*100/
					UserInfoConstants.totalSlideForChapterProgress)+"%");
			
			
			}

			left_textView.startAnimation(ani);
			right_textView.startAnimation(ani);
			playSong(counter - 1);
			// After the last row, the button appears after the clip length plus 1000 ms. A 3200 ms
			// clip gives 4200 ms; with no player it is 2000 ms.
			if (counter == datalist.size()) {

				container.postDelayed(new Runnable() {
					@Override
					public void run() {
						contineu.setVisibility(View.VISIBLE);
					}
				}, 

	             (mediaPlayer == null ? 1000 : mediaPlayer.getDuration()) + 1000);

				
			}
			
			// Scrolls to the bottom after every third row. With two rows, counter reaches only 1
			// and 2, so this does not fire.
			if (counter % 3 == 0) {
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
}
