/*
 * Presents a timed slideshow of five French feminine-noun endings, adding one animated row per
 * slide to a scrolling list. `putDataInArray` builds the slide list and then starts a background
 * AsyncTask that walks it, sleeping between slides and publishing progress so that
 * `onProgressUpdate` builds each row on the UI thread. `tempmodel` and `counter` are the state
 * shared between these two steps: the loop sets them just before publishing, and the update reads
 * them. Tapping a row replays its sound, and rows flagged for a popup show an icon that opens an
 * explanation dialog. The Continue button appears after the last slide and opens the next lesson
 * screen.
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
import com.info.lingosmio.helper.Exit_Confirmation_Dialog;
import com.info.lingosmio.helper.TextTranslationAccordingLangToLang;
import com.info.lingosmio.model.LeftSlideModel;

import java.util.ArrayList;
import java.util.HashMap;

public class Eng2French_chapter2_2 extends Activity{
	/**
	 * Kept so the back-press dialog can be given the running task.
	 */
	private MyAsyncTask mMyAsyncTask;
	/**
	 * Slide most recently published; written by the background loop and read in
	 * `onProgressUpdate`.
	 */
	private LeftSlideModel tempmodel;
	private LayoutInflater inflater;
	private ProgressBar chapter_progress;
	/**
	 * Number of slides published so far; `counter - 1` is the index of the newest row.
	 */
	private int counter=0;
	/**
	 * Pause after each slide, in milliseconds.
	 */
	private long sound_time;
	private TextView textView_chapProgress_per;
	private ScrollView scrView;
	private LinearLayout container;
	private TextView heading_top;
	private MediaPlayer mediaPlayer;
	private Button contineu;
	private HashMap<String, String> hmap_TextTranslation;
	private ArrayList<LeftSlideModel> datalist;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.eng2french_chapter2_2);

		//for language translation
		hmap_TextTranslation = new TextTranslationAccordingLangToLang().getText(UserInfoConstants.str_learnLang);
		ActionBar mActionBar = getActionBar();
		mActionBar.setDisplayShowTitleEnabled(true);
		mActionBar.setTitle("           "+hmap_TextTranslation.get("Chapter")+" 2");

		//assigning id's
		heading_top=(TextView)findViewById(R.id.textview_heading);
		container=(LinearLayout)findViewById(R.id.container);
		scrView=(ScrollView)findViewById(R.id.scrollView_container);
		inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		contineu=(Button)findViewById(R.id.button1);
		// Stays hidden until the last slide's sound has had time to play.
		contineu.setVisibility(View.INVISIBLE);
		chapter_progress = (ProgressBar) findViewById( R.id.chapter_progress_bar );
		textView_chapProgress_per = (TextView) findViewById(R.id.progress_percent);
		// Builds the slide list and also starts the slideshow.
		putDataInArray();

		//Click Continue Button event
		contineu.setOnClickListener(new  View.OnClickListener() {
			public void onClick(View v) {
				Intent intent=new Intent(Eng2French_chapter2_2.this,Eng2French_chapter2_3.class);
				startActivity(intent);
				finish();
			}
		});
	}

	//Execute MyAsyncTask to show the slides one by one.
	private void SetDataInUI() {
		mMyAsyncTask = new MyAsyncTask();
		// The thread-pool executor lets this task start without queuing behind other AsyncTasks on
		// the default serial executor.
		mMyAsyncTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}

	//select Popup text to show to user
	private void clickEventPopUp(final ImageView image1){
		// Only used for the "Close" button label.
		HashMap<String, String> hmap_learnLang = new TextTranslationAccordingLangToLang().getText(UserInfoConstants.str_learnLang);  // for language translation
		// The tag holds the slide index, set in `onProgressUpdate` before this call.
		final int i = (Integer) image1.getTag();
		final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
		alertDialogBuilder.setMessage(datalist.get(i).popup_text)
		.setPositiveButton(hmap_learnLang.get("Close"), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				dialog.dismiss();
			}
		});
		// The popup opens as soon as its row appears; later taps on the icon reopen it.
		showPopup(alertDialogBuilder, i);
		//popup
		image1.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// The index comes from the tapped view's tag.
				int i = (Integer) v.getTag();
				showPopup(alertDialogBuilder, i);
			}
		});	
	}

	//set detail in Popup Dialog.
	private void showPopup(AlertDialog.Builder alertDialogBuilder, int i){
		// The builder is reused, so its message is set again before each `create`.
		alertDialogBuilder.setMessage(datalist.get(i).popup_text);
		AlertDialog alertDialog = alertDialogBuilder.create();
		alertDialog.show();
		// `getButton` is read after `show`, since the dialog's buttons exist only once it is
		// shown.
		Button pbutton = alertDialog.getButton(DialogInterface.BUTTON_POSITIVE);
		pbutton.setBackgroundColor(Color.parseColor("#01579b"));
		pbutton.setTextSize(20);
		pbutton.setTextColor(Color.WHITE);
	}

	//Play sound method.
	private void playSong(int counter) {
		try{
			// Releases the earlier clip so tapping another row replaces its sound.
			if(mediaPlayer!=null){
				mediaPlayer.stop();
				mediaPlayer.release();
				mediaPlayer = null;
			}
			// A null or empty sound name plays nothing.
			if(datalist.get(counter).sound_file==null||"".equalsIgnoreCase(datalist.get(counter).sound_file )){}
			else{
				mediaPlayer = MediaPlayer.create(getApplicationContext(), getResources().getIdentifier(datalist.get(counter).sound_file, "raw", getPackageName()));   
				mediaPlayer.setVolume(100, 100);
				mediaPlayer.start();  // no need to call prepare(); create() does that for you
			}
		} catch(IllegalStateException e){
			e.printStackTrace();
		} catch (Exception e) {}
	}

	//our back button alert dailog.
	@Override
	public void onBackPressed() {
		// Passes the slideshow task to the shared exit dialog.
		Exit_Confirmation_Dialog.showNetworkAlert(this, mMyAsyncTask);
	}

	@Override
	protected void onDestroy() {
		if(mediaPlayer!=null){
			mediaPlayer.release();
			mediaPlayer = null;
		}
		super.onDestroy();
	}


	/**
	 * Five slides; `sound_time` is whole seconds parsed by the task, and `popup` "yes" (only the
	 * fourth slide) adds the info icon.
	 */
	private void putDataInArray(){
		datalist = new  ArrayList<LeftSlideModel>();
		LeftSlideModel model1 = new LeftSlideModel();
		model1.left_text = "-ure";
		model1.right_text = "voiture (car), nature (nature)";
		model1.popup = "";
		model1.popup_text = "";
		model1.sound_file = "engtofrench_2_25";
		model1.sound_time = "3";
		model1.heading = "Usually a feminine word ends with:";
		datalist.add(model1);

		model1 = new LeftSlideModel();
		model1.left_text = "-té";
		model1.right_text = "beauté (beauty), bonté (kindness)";
		model1.popup = "";
		model1.popup_text = "";
		model1.sound_file = "engtofrench_2_26";
		model1.sound_time = "3";
		model1.heading = "Usually a feminine word ends with:";
		datalist.add(model1);

		model1 = new LeftSlideModel();
		model1.left_text = "-ion (-tion, -xion, -sion)";
		model1.right_text = "information (information), connexion (connection)";
		model1.popup = "";
		model1.popup_text = "";
		model1.sound_file = "engtofrench_2_27";
		model1.sound_time = "3";
		model1.heading = "Usually a feminine word ends with:";
		datalist.add(model1);

		model1 = new LeftSlideModel();
		model1.left_text = "- e";
		model1.right_text = "magie (magic), économie (economics) ";
		model1.popup = "yes";
		model1.popup_text = "There are some exceptions also that we will learn later";
		model1.sound_file = "engtofrench_2_28";
		model1.sound_time = "3";
		model1.heading = "Usually a feminine word ends with:";
		datalist.add(model1);

		model1 = new LeftSlideModel();
		model1.left_text = "-eur";
		model1.right_text = "peur (fear), fleur (flower)";
		model1.popup = "";
		model1.popup_text = "";
		model1.sound_file = "engtofrench_2_29";
		model1.sound_time = "3";
		model1.heading = "Usually a feminine word ends with:";
		datalist.add(model1);
		// Starting here guarantees the list is complete before the background loop reads it.
		SetDataInUI();
	}

	class MyAsyncTask extends AsyncTask<Void, Void, Void> {
		@Override
		protected Void doInBackground(Void... params) {
			// Runs once per slide, but reads by `counter` rather than `i`, so `counter` stays in
			// step with the slide being published.
			for (int i = 0; i < datalist.size(); i++) {
				tempmodel = datalist.get(counter);
				counter++;
				// E.g. "3" gives 3*1000 + 1000 = 4000 ms between slides, about 20 s for all five.
				sound_time = ((Long.parseLong(tempmodel.sound_time)*1000)+1000);
				// Queues `onProgressUpdate` on the UI thread; it reads `tempmodel` and `counter`,
				// which are set just above.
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
		protected void onProgressUpdate(Void... values) {
			super.onProgressUpdate(values);
			final Animation ani = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.lefttoright);
			// Inflated without a parent; the row is attached at the end of this method.
			View view = inflater.inflate(R.layout.left_slide_item, null);
			final TextView left_textView = (TextView) view.findViewById(R.id.left_textView);
			final TextView right_textView = (TextView) view.findViewById(R.id.right_textView);
			heading_top.setText(tempmodel.heading);
			if (tempmodel.popup != null	&& tempmodel.popup.equalsIgnoreCase("yes")) {
				ImageView image1 = (ImageView) view.findViewById(R.id.imageView2_popup);
				image1.setVisibility(View.VISIBLE);
				// The tag lets the popup code find this slide's text.
				image1.setTag(counter - 1);
				clickEventPopUp(image1);
			}
			// The row's tag gives the index that a tap replays.
			view.setTag(counter - 1);
			view.setOnClickListener(new  View.OnClickListener() {
				public void onClick(View v) {
					playSong((Integer) v.getTag());
				}
			});
			left_textView.setText(tempmodel.left_text);
			right_textView.setText(tempmodel.right_text);
			left_textView.setVisibility(View.VISIBLE);
			right_textView.setVisibility(View.VISIBLE);
			// Each row counts as one slide; e.g. 3 of 40 slides shows 300/40 = 7%. The zero check
			// avoids dividing by zero.
			UserInfoConstants.slideCountForChapterProgress++;
			if(UserInfoConstants.totalSlideForChapterProgress!=0){
				chapter_progress.setProgress((UserInfoConstants.slideCountForChapterProgress * 100) / UserInfoConstants.totalSlideForChapterProgress);
				textView_chapProgress_per.setText((UserInfoConstants.slideCountForChapterProgress  * 100)/UserInfoConstants.totalSlideForChapterProgress+"%");
			}
			left_textView.startAnimation(ani);
			right_textView.startAnimation(ani);
			// Plays the sound of the row just added.
			playSong(counter-1);
			// After the last row, Continue appears once the clip has had time to play: the delay
			// is the clip length plus 1000 ms (a 2500 ms clip gives 3500 ms), or 2000 ms if no
			// player exists.
			if(counter == datalist.size()){
				container.postDelayed(new Runnable() {
					public void run() {
						contineu.setVisibility(View.VISIBLE);
					}
				}, (mediaPlayer==null?1000:mediaPlayer.getDuration())+1000);
			}
			// After every third row, scrolls to the bottom 2 s later so that new rows stay in
			// view.
			if(counter % 3==0){
				view.postDelayed(new Runnable() {
					@Override
					public void run() {
						scrView.fullScroll(View.FOCUS_DOWN);
					}
				}, 2000);
			}
			// The row is added only after its text, tags, listeners and animation are set up.
			container.addView(view);
		}

	}

}
