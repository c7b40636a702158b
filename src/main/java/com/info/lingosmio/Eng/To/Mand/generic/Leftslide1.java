/*
 * Shows a chapter's slides as rows of paired left and right text that slide in one at a time, each
 * with optional audio and a popup note. onCreate reads the chapter and slide numbers from the
 * intent, calldatabase loads the matching rows into datalist, and SetDataInUI starts MyAsyncTask.
 * That task walks datalist on a background thread, pausing between rows, while onProgressUpdate
 * builds each row on the UI thread. The shared counter field links the two threads: the background
 * loop advances it, and the UI side reads counter - 1 as the current row. For chapter "18a" slides
 * load one at a time and the continue button loads the next; otherwise it finishes the activity.
 */
package com.info.lingosmio.Eng.To.Mand.generic;

import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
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

import com.info.lingosmio.Help;
import com.info.lingosmio.R;
import com.info.lingosmio.constants.UserInfoConstants;
import com.info.lingosmio.helper.Exit_Confirmation_Dialog;
import com.info.lingosmio.helper.TextTranslationAccordingLangToLang;
import com.info.lingosmio.model.LeftSlideModel;

import java.util.ArrayList;
import java.util.HashMap;

public class Leftslide1 extends Activity {

	LinearLayout container;
	String chaptorNo;
	/**
	 * Index of the next row the background loop will show; reset to 0 before each 18a reload.
	 */
	int counter = 0;
	LayoutInflater inflater;
	Help help;
	SQLiteDatabase db;
	Dialog dailogg;
	ScrollView scrView;
	MediaPlayer mediaPlayer;
	/**
	 * Milliseconds the background loop waits after the row it just published.
	 */
	long sound_time;
	ArrayList<LeftSlideModel> datalist;
	/**
	 * Row most recently picked by the background loop, read afterwards by onProgressUpdate on the
	 * UI thread.
	 */
	LeftSlideModel tempmodel;
	MyAsyncTask mMyAsyncTask;
	Button contineu;
	TextView dtextview;
	ImageView dailogclosee;
	TextView heading_top;
	HashMap<String, String> hmap_learnLang;
	
	ImageView dailogclose;
	Dialog dailog;
	/**
	 * Slide numbers calldatabase queries; in 18a mode it holds only the current slide.
	 */
	String[] slideno;
    boolean flag18a = false;


	ProgressBar chapter_progress;
	TextView textView_chapProgress_per;
	/**
	 * Full slide list for 18a mode, with tempCounter as the index of the next slide to load.
	 */
	String[] tempArray;
    int tempCounter = 0;

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.chapter_leftslide);
		
		chaptorNo =getIntent().getStringExtra("chaptorNo");
		slideno = getIntent().getStringArrayExtra("slideno");
		// Lookup of interface words in the learning language, used here for "Chapter" and "Close".
		hmap_learnLang = new TextTranslationAccordingLangToLang().getText(UserInfoConstants.str_learnLang);
		ActionBar mActionBar = getActionBar();
		mActionBar.setDisplayShowTitleEnabled(true);
		mActionBar.setTitle("           "+ hmap_learnLang.get("Chapter")+ " " +UserInfoConstants.origionalChapterName );
		Log.e("Chapter" , ""+chaptorNo);
		Log.e("Chapter" , ""+chaptorNo);
		datalist = new ArrayList<LeftSlideModel>();
		heading_top = (TextView)findViewById(R.id.textView1);
		container = (LinearLayout) findViewById(R.id.container);
		scrView = (ScrollView) findViewById(R.id.scrollView_container);
		inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		contineu = (Button)findViewById(R.id.button1);
		contineu.setVisibility(View.INVISIBLE);
		help = new Help(this);
		dailogg = new Dialog(this);
		dailogg.setContentView(R.layout.custdialog);
		dailogclosee = (ImageView) dailogg.findViewById(R.id.imgclose);
		dtextview = (TextView) dailogg.findViewById(R.id.dtextView);
		chapter_progress = (ProgressBar)findViewById(R.id.chapter_progress_bar);
		textView_chapProgress_per = (TextView)findViewById(R.id.progress_percent);
		
		// calldatabase closes db when it finishes, so each reload reopens it first.
		db = help.getWritableDatabase();
		
        // chapter 18a shows its slides one at a time, advancing on "continue"
        if (chaptorNo.trim().equalsIgnoreCase("18a")){
            // For example, with slides {"3","4"} only "3" is loaded now and tempCounter becomes 1.
            tempArray = slideno;
            slideno = new String[]{tempArray[tempCounter]};
            tempCounter++;
            flag18a = true;
            calldatabase();
        }
        else {
            calldatabase();
        }
	
		SetDataInUI();
		
		contineu.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
                if (flag18a){
                    // With two slides, the first tap sees 1 < 2 and loads "4"; the next tap sees
                    // 2, not greater than 2, and finishes.
                    if (tempArray.length>tempCounter){
                        slideno = new String[]{tempArray[tempCounter]};
                        tempCounter++;
                        flag18a = true;
                        // The old task may still sleep after its last row. cancel(true) wakes it now,
                        // while the old rows are still loaded, so its loop ends instead of reading
                        // the reset counter and the new rows.
                        mMyAsyncTask.cancel(true);
                        counter=0;
                        heading_top.setText("");
                        container.setVisibility(View.INVISIBLE);
                        contineu.setVisibility(View.INVISIBLE);
                        // The hidden container is cleared and refilled after a one-second delay,
                        // so the old rows vanish before the new slide starts.
                        container.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                container.removeAllViews();
                                db = help.getWritableDatabase();
                                datalist.clear();
                                calldatabase();
                                container.setVisibility(View.VISIBLE);
                                SetDataInUI();
                            }
                        },1000);
                    }
                    else {
                        finish();
                    }
                }
                else {
                    finish();
                }
			}
		});
	}

	/**
	 * Runs one query per slide number and appends the rows to datalist in id order, so slides keep
	 * the order of slideno. Any exception closes the cursor and database and finishes the
	 * activity.
	 */
	private void calldatabase() {
        Cursor cur = null;
		try {

            for (int i = 0 ; i < slideno.length ; i++){
                // The same slide number is bound twice, once cast to NUMERIC and once as text, so
                // a row matches whether slide_no is stored as a number or as a string.
                String query = "select left_text,right_text,popup,popup_text,sound_file,sound_time,heading ,id from left_sliding_eng2mad where slide_no in  (CAST(? AS NUMERIC),?)"
                        + " and chapter_no=? order by id ";

                Log.e("qqqqqqqqqqqqqqqqqqqqqqqqqqqqqqqqqqqqqqqqqqq" , query);

                cur = db.rawQuery(query, new String[]{slideno[i], slideno[i], chaptorNo});

                if(cur.getCount()>0) {

                    while (cur.moveToNext()) {
                        LeftSlideModel leftSlideModel = new LeftSlideModel();
                        leftSlideModel.left_text = cur.getString(cur
                                .getColumnIndex("left_text"));
                        leftSlideModel.right_text = cur.getString(cur
                                .getColumnIndex("right_text"));
                        leftSlideModel.popup = cur.getString(cur
                                .getColumnIndex("popup"));
                        leftSlideModel.popup_text = cur.getString(cur
                                .getColumnIndex("popup_text"));
						leftSlideModel.sound_file = cur.getString(cur
								.getColumnIndex("sound_file"));
						leftSlideModel.sound_time = cur.getString(cur
								.getColumnIndex("sound_time"));
						leftSlideModel.heading = cur.getString(cur
								.getColumnIndex("heading"));

						// Literal backslash-n and backslash-r sequences and br tag variants in the
						// heading become real line breaks; null or empty headings are left as they
						// are.
						if (leftSlideModel.heading!=null && !"".equalsIgnoreCase(leftSlideModel.heading)) {
							String s = leftSlideModel.heading ;
							s = s.replace("\\n", System.getProperty("line.separator"));
							s = s.replace("\\r", System.getProperty("line.separator"));
							s = s.replace("<\\br>", System.getProperty("line.separator"));
							s = s.replace("</br>", System.getProperty("line.separator"));
							s = s.replace("<br/>", System.getProperty("line.separator"));
							s = s.replace("<br>", System.getProperty("line.separator"));
							leftSlideModel.heading = s ;
						}

                        Log.e("left", cur.getString(cur.getColumnIndex("left_text")));
                        datalist.add(leftSlideModel);
                        Log.e("popup", "" + leftSlideModel.popup);
                        Log.e("popup_text", "" + leftSlideModel.popup_text);

                    }

                }
                cur.close();

            }

		} catch (Exception e) {
			e.printStackTrace();
            if (cur != null) {
                cur.close();
            }
			db.close();
			finish();
		}

		db.close();
		
	}
	
	

	/**
	 * Stops and releases any earlier player so only one row plays at a time. A row with no sound
	 * file only silences the current audio. The file is read from
	 * Lingosmio/EngToMand/<chapter>/<name>.mp3 on external storage. MediaPlayer.create returns
	 * null when the file can't be opened, so playback starts only on a non-null player.
	 */
	private void playSong(int counter) {
		if (mediaPlayer != null) {
			mediaPlayer.stop();
			mediaPlayer.release();
			mediaPlayer = null;
		}
		if(datalist.get(counter).sound_file!=null &&
				!"".equalsIgnoreCase(datalist.get(counter).sound_file)){
			
			mediaPlayer = MediaPlayer.create(this, Uri.parse(Environment
					.getExternalStorageDirectory()
					+ "/Lingosmio/EngToMand/"
					+ chaptorNo
					+ "/" + datalist.get(counter).sound_file + ".mp3"));
			
			if (mediaPlayer != null) {
				mediaPlayer.setVolume(100, 100);
				mediaPlayer.start();
			}
		}
	}
	
	

	/**
	 * If stop throws IllegalStateException, the exception is logged and release and the null reset
	 * are skipped.
	 */
	protected void songrelease() {
		try {
			mediaPlayer.stop();
			mediaPlayer.release();
			mediaPlayer = null;
		} catch (IllegalStateException e) {
			e.printStackTrace();
		}
	}

	/**
	 * THREAD_POOL_EXECUTOR keeps a new task from queueing behind a cancelled one that is still
	 * finishing, as it would on the default serial executor.
	 */
	private void SetDataInUI() {

		mMyAsyncTask = new MyAsyncTask();
		mMyAsyncTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

	}

	class MyAsyncTask extends AsyncTask<Void, Void, Void>{

		@Override
		protected Void doInBackground(Void... params) {
			
			// Each pass takes the row at counter, advances counter, publishes it, then sleeps. A
			// sound_time of "4" gives 4 × 1000 + 1000 = 5000 ms. A null or non-numeric sound_time
			// makes parseLong throw.
			for (int i = 0; i < datalist.size(); i++) {

				tempmodel = datalist.get(counter);
				counter++;
				sound_time = (Long.parseLong(tempmodel.sound_time)*1000)+1000;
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
			Animation ani = AnimationUtils.loadAnimation(
					getApplicationContext(), R.anim.lefttoright);
			View view = inflater.inflate(R.layout.left_slide_item, null);
			TextView left_textView = (TextView) view
					.findViewById(R.id.left_textView);
			TextView right_textView = (TextView) view
					.findViewById(R.id.right_textView);

			// The heading always comes from the first loaded row, whichever row is being added.
			heading_top.setText(datalist.get(0).heading);
			if (tempmodel.popup != null
					&& !tempmodel.popup.equalsIgnoreCase("")) {
				ImageView image1 = (ImageView) view
						.findViewById(R.id.imageView2_popup);
				image1.setVisibility(View.VISIBLE);
				// counter has already advanced, so the first row (counter 1) is tagged with index
				// 0.
				image1.setTag(counter - 1);
				clickEvent(image1);
			}

			
			view.setTag(counter - 1);
			view.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					playSong((Integer) v.getTag());
				}
			});

			left_textView.setText(tempmodel.left_text);
			right_textView.setText(tempmodel.right_text);
			left_textView.setVisibility(View.VISIBLE);
			right_textView.setVisibility(View.VISIBLE);

			
			// progress bar in text
			UserInfoConstants.slideCountForChapterProgress++;
			if(UserInfoConstants.totalSlideForChapterProgress!=0){
				chapter_progress.setProgress((UserInfoConstants.slideCountForChapterProgress*100)/UserInfoConstants.totalSlideForChapterProgress);
				textView_chapProgress_per.setText(((UserInfoConstants.slideCountForChapterProgress*100)/UserInfoConstants.totalSlideForChapterProgress)+ "%");
			}
			
			left_textView.startAnimation(ani);
			right_textView.startAnimation(ani);
			playSong(counter -1);

			// After the last row, continue appears once that row's audio duration in ms plus one
			// second has passed, or after two seconds when there is no player.
			if (counter == datalist.size()) {
				container.postDelayed(new Runnable() {

					@Override
					public void run() {
						contineu.setVisibility(View.VISIBLE);
					}
				},
						(mediaPlayer == null?1000:mediaPlayer.getDuration())+1000);
			}
			// Every third row, the view scrolls to the bottom two seconds later, after the
			// slide-in has had time to run.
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
	
	
	@Override
	public void onBackPressed() {
		// Back does not close directly; the confirmation dialog receives the running task.
		Exit_Confirmation_Dialog.showNetworkAlert(Leftslide1.this,mMyAsyncTask);
	}

	/**
	 * Shows the popup at once when its icon first appears. Later taps read the row index from the
	 * icon's tag and reuse the same builder.
	 */
	private void clickEvent(final ImageView image1) {
		final int i = (Integer) image1.getTag();

		final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
				this);

		alertDialogBuilder.setMessage(datalist.get(i).popup_text);

		alertDialogBuilder.setPositiveButton(hmap_learnLang.get("Close"),new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog,int id) {
				dialog.dismiss();
			}
		});
		 
		showPopup(alertDialogBuilder,i);
		
		image1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				int i = (Integer) v.getTag();
				
				showPopup(alertDialogBuilder, i);
			}
		});
	}

	/**
	 * The message is reset on each call because the builder is shared between taps.
	 */
	private void showPopup(AlertDialog.Builder alertDialogBuilder, int i) {
		alertDialogBuilder.setMessage(datalist.get(i).popup_text);
		// create alert dialog
		AlertDialog alertDialog = alertDialogBuilder.create();
		// show it
		alertDialog.show();
		// getButton only returns the button after show(), so the styling must come after it.
		final Button pbutton = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
		pbutton.setBackgroundColor(Color.parseColor("#01579b"));
		pbutton.setTextSize(20);
		pbutton.setTextColor(Color.WHITE);

	}

	/**
	 * Cancelling wakes the background sleep, and releasing the player stops audio that would
	 * outlive the screen.
	 */
	@Override
	protected void onDestroy() {
		if (mMyAsyncTask != null) {
			mMyAsyncTask.cancel(true);
		}
		if (mediaPlayer != null) {
			mediaPlayer.release();
			mediaPlayer = null;
		}
		super.onDestroy();
	}

}
