/*
 * Displays a chapter's sliding rows. calldatabase reads the rows for the slide numbers passed in
 * the intent from SQLite into datalist, and SetDataInUI then starts a background task that reveals
 * them one at a time. Between rows the task sleeps for each row's sound_time seconds plus one
 * second. On the UI thread, each row is inflated, animated, given its audio and popup, and counted
 * toward chapter progress; the continue button appears after the last row. The background thread
 * writes counter and tempmodel and onProgressUpdate reads them, so datalist must be filled before
 * the task starts.
 */
package com.info.lingosmio.Rus.To.Eng.generic;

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
import android.view.View.OnClickListener;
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

public class Leftslide1 extends  Activity{

	LayoutInflater inflater;
	String chaptorNo;
	LinearLayout container;
	
	Button contineu;
	MediaPlayer mediaPlayer;
	ArrayList<LeftSlideModel> datalist;
	/**
	 * Slide numbers to query, taken from the intent; for chapter "29a" this becomes a one-element
	 * array holding the current slide.
	 */
	String slideno[];
	/**
	 * Index of the next row the task will reveal; after each publish, counter - 1 is the index of
	 * the row just shown.
	 */
	int counter=0;
	LeftSlideModel tempmodel;
	ScrollView scrView;
	Help help;
	SQLiteDatabase db;
	/**
	 * Pause in milliseconds after the current row, derived from the row's sound_time.
	 */
	long sound_time;
	MyAsyncTask mMyAsyncTask;
	HashMap<String, String> hmap_learnLang;
	Dialog dailog,dailogg;
	ImageView dailogclose,dailogclosee;
	TextView dtextview,heading_top;
	ProgressBar chapter_progress;
	TextView textView_chapProgress_per;

	/**
	 * For chapter "29a", tempArray keeps the full slide list, tempCounter is the next index into
	 * it, and flag20b makes continue load the next slide instead of finishing.
	 */
	boolean flag20b=false;String[] tempArray;int tempCounter=0;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.chapter_leftslide);

		// chaptorNo is used in the title, in the query's chapter_no filter and in the audio file
		// path.
		chaptorNo = getIntent().getStringExtra("chaptorNo");
		slideno = getIntent().getStringArrayExtra("slideno");

		hmap_learnLang = new TextTranslationAccordingLangToLang().getText(UserInfoConstants.str_learnLang);

		ActionBar mActionBar = getActionBar();
		mActionBar.setDisplayShowTitleEnabled(true);
		mActionBar.setTitle("           "+hmap_learnLang.get("Chapter")+" "
						+ chaptorNo);

		datalist = new ArrayList<LeftSlideModel>();

		heading_top=(TextView) findViewById(R.id.textView1);
		container = (LinearLayout) findViewById(R.id.container);
		scrView = (ScrollView) findViewById(R.id.scrollView_container);

		inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		contineu = (Button) findViewById(R.id.button1);
		contineu.setVisibility(Button.INVISIBLE);
		help = new Help(this);
		
		
		 dailogg= new Dialog(this);
		 dailogg.setContentView(R.layout.custdialog);
		 dailogclosee= (ImageView) dailogg.findViewById(R.id.imgclose);
		dtextview=(TextView) dailogg.findViewById(R.id.dtextView);
		
		
		chapter_progress=(ProgressBar)findViewById(R.id.chapter_progress_bar);
		textView_chapProgress_per=(TextView)findViewById(R.id.progress_percent);
			// calldatabase closes this handle when it ends, which is why the continue handler
			// opens it again before reloading.
			db = help.getWritableDatabase();
			
			// Chapter "29a" shows its slides one at a time, advancing on "continue"
			if(chaptorNo.trim().equalsIgnoreCase("29a")){
				// With slideno {"1","2"}, the first pass shows only {"1"} and leaves tempCounter
				// at 1.
				tempArray=slideno;
				slideno=new String[]{tempArray[tempCounter]};
				tempCounter++;
				flag20b=true;
				
				calldatabase();
				
			}else{
				
				calldatabase();
			}
			// Must follow calldatabase, because the task walks datalist as it was filled.
			SetDataInUI();
			contineu.setOnClickListener(new OnClickListener() {
	                
	                @Override
	                public void onClick(View v) {
	                	if(flag20b){
	                		
	                		// Once every slide in tempArray has been shown, continue closes the
	                		// activity.
	                		if(tempArray.length>tempCounter){
	                		slideno=new String[]{tempArray[tempCounter]};
	                		tempCounter++;
		                	flag20b=true;
		                	// Ends the old task, which may still sleep after its last row, before
		                	// the counter and the rows it reads are reset.
		                	mMyAsyncTask.cancel(true);
		                	// Resetting counter makes the new task start again at row 0 of the
		                	// reloaded list.
		                	counter=0;heading_top.setText("");
		                	container.setVisibility(LinearLayout.INVISIBLE);
		                	contineu.setVisibility(Button.INVISIBLE);
		                	// After one second the old rows are removed, the database reopened and
		                	// the next slide's rows loaded and revealed.
		                	container.postDelayed(new Runnable() {
								
								@Override
								public void run() {
									container.removeAllViews();
									db = help.getWritableDatabase();
									datalist.clear();
									calldatabase();
									container.setVisibility(LinearLayout.VISIBLE);
									 SetDataInUI();
								
								}
							}, 1000);
	                		}else{
	                		finish();
	                		}
                		
	                	}else{
	                		finish();
	                	}
	                }
	            });
		     
	}
	/**
	 * Appends the rows for every entry in slideno to datalist, in slide order and then by id. If
	 * any step throws, the cursor and database are closed and the activity finishes.
	 */
	private void calldatabase() {
		Cursor cur=null;
		try{
			for (int i = 0; i < slideno.length; i++) {
				// The slide number is bound twice, once cast to a number and once as given, so
				// rows match whether slide_no is stored as a number or as text.
				String query = "select left_text,right_text,popup,popup_text,sound_file,sound_time,heading "
				+ ",id from left_sliding_rus2eng where slide_no in  (CAST(? AS NUMERIC), ?) and chapter_no=?"
				+" order by id ";
				Log.e("qqqqqqqqqqqqqqqqqqqqqqqqqqqqqqqqqqqqqqqqqqq", query);
				// The parameters fill the placeholders in order: both slide_no values, then
				// chapter_no.
				cur = db.rawQuery(query, new String[] { slideno[i], slideno[i], chaptorNo });
				if (cur.getCount() > 0) {
					while (cur.moveToNext()) {
						LeftSlideModel leftSlideModel = new LeftSlideModel();
						leftSlideModel.left_text = cur.getString(cur.getColumnIndex("left_text"));
						leftSlideModel.right_text = cur.getString(cur.getColumnIndex("right_text"));
						leftSlideModel.popup = cur.getString(cur.getColumnIndex("popup"));
						leftSlideModel.popup_text = cur.getString(cur.getColumnIndex("popup_text"));
						leftSlideModel.sound_file = cur.getString(cur.getColumnIndex("sound_file"));
						leftSlideModel.sound_time = cur.getString(cur.getColumnIndex("sound_time"));
						leftSlideModel.heading = cur.getString(cur.getColumnIndex("heading"));
						
						// Turns literal "\n" and "\r" sequences and several line-break tag
						// spellings in the heading into real line breaks before display.
						if (leftSlideModel.heading != null && !"".equalsIgnoreCase(leftSlideModel.heading)) {
							leftSlideModel.heading=leftSlideModel.heading.replace("\\n", System.getProperty("line.separator"));
							leftSlideModel.heading=leftSlideModel.heading.replace("\\r", System.getProperty("line.separator"));
							leftSlideModel.heading=leftSlideModel.heading.replace("<\\br>", System.getProperty("line.separator"));
							leftSlideModel.heading=leftSlideModel.heading.replace("</br>", System.getProperty("line.separator"));
							leftSlideModel.heading=leftSlideModel.heading.replace("<br/>", System.getProperty("line.separator"));
							leftSlideModel.heading=leftSlideModel.heading.replace("<br>", System.getProperty("line.separator"));
						}

						Log.e("left", cur.getString(cur.getColumnIndex("left_text")));
						
						datalist.add(leftSlideModel);
						Log.e("popup", leftSlideModel.popup+"");
						Log.e("popup_text", leftSlideModel.popup_text+"");
						
					}
				}
				// Each slide's cursor is closed before the next query.
				cur.close();
			}
			}
			catch (Exception e) {
				e.printStackTrace();
				if (cur != null)
					cur.close();
				db.close();
				finish();
			}
	     db.close();
		
		
	}

	/**
	 * Stops and frees any playing clip first, so tapping rows never plays two clips at once. The
	 * clip is loaded from an mp3 on external storage, named by the chapter and the row's
	 * sound_file.
	 */
	private void playSong(int counter) {
		if (mediaPlayer != null) {
			mediaPlayer.stop();
			mediaPlayer.release();
			mediaPlayer = null;
		}
		if (datalist.get(counter).sound_file != null
				&& !"".equalsIgnoreCase(datalist.get(counter).sound_file)) {
			   mediaPlayer = MediaPlayer
					.create(this,
							Uri.parse(Environment
									.getExternalStorageDirectory()
									+ "/Lingosmio/PorToEng/"
									+ chaptorNo
									+ "/"
									+ datalist.get(counter).sound_file
									+ ".mp3"));
			// MediaPlayer.create returns null when the file cannot be opened, so playback is
			// skipped in that case.
			if (mediaPlayer != null) {
			 mediaPlayer.setVolume(100, 100);
			mediaPlayer.start();
			}
		}
	}
	/**
	 * Stops and frees the current player, logging an IllegalStateException if the player is in a
	 * state that rejects stop.
	 */
	protected void songrelease() {
		try {
			mediaPlayer.stop();
			mediaPlayer.release();
			mediaPlayer=null;
		} catch (IllegalStateException e) {
			e.printStackTrace();
		}
	}
	
	private void SetDataInUI() {
		// A new task is created each time because an AsyncTask instance can run only once; the
		// thread-pool executor lets it run alongside other AsyncTasks.
		mMyAsyncTask = new MyAsyncTask();
		mMyAsyncTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}

	@Override
	protected void onDestroy() {
		if (mMyAsyncTask != null) {
			// cancel(true) interrupts the task's sleep while the screen is being destroyed.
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
		// Leaving is routed through a confirmation dialog, which is given the running task.
		Exit_Confirmation_Dialog.showNetworkAlert(this, mMyAsyncTask);

	}

	class MyAsyncTask extends AsyncTask<Void, Void, Void> {
		@Override
		protected Void doInBackground(Void... arg0) {
			// Runs once per row but indexes datalist by counter, so each pass shows the row after
			// the one before, starting from wherever counter was reset.
			for (int i = 0; i < datalist.size(); i++) {
				tempmodel = datalist.get(counter);
				counter++;
				 // For example, a sound_time of "3" gives (3 * 1000) + 1000 = 4000 ms before the
				 // next row. A null or non-numeric value makes parseLong throw.
				 sound_time = (Long.parseLong(tempmodel.sound_time) * 1000) + 1000;
				// Hands the row in tempmodel to onProgressUpdate on the UI thread.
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
			Animation ani = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.lefttoright);
			final View view = inflater.inflate(R.layout.left_slide_item, null);
			TextView left_textView = (TextView) view.findViewById(R.id.left_textView);
			TextView right_textView = (TextView) view.findViewById(R.id.right_textView);
			// The top heading always comes from the first loaded row, whichever row is being
			// added.
			heading_top.setText(datalist.get(0).heading);
			
			if (tempmodel.popup != null	&& !tempmodel.popup.equalsIgnoreCase("")) {
				ImageView image1 = (ImageView) view.findViewById(R.id.imageView2_popup);
				image1.setVisibility(ImageView.VISIBLE);
				// Tags the icon with the row index so the popup can look up that row's popup_text.
				image1.setTag(counter - 1);
				clickEvent(image1);
			}
			view.setTag(counter - 1);
			view.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					playSong((Integer) v.getTag());	
				}
			});

			left_textView.setText(tempmodel.left_text);
			right_textView.setText(tempmodel.right_text);
			left_textView.setVisibility(TextView.VISIBLE);
			right_textView.setVisibility(TextView.VISIBLE);
			
			// The count is shared through UserInfoConstants, so progress builds across the
			// chapter's screens.
			UserInfoConstants.slideCountForChapterProgress++;
			
			if(UserInfoConstants.totalSlideForChapterProgress != 0 )
			{
				// Integer percent: for example, 5 of 20 slides shown gives 500 / 20 = 25. The zero
				// check above guards against division by zero.
				chapter_progress.setProgress((UserInfoConstants.slideCountForChapterProgress * 100)/UserInfoConstants.totalSlideForChapterProgress);
				textView_chapProgress_per.setText((UserInfoConstants.slideCountForChapterProgress * 100)/UserInfoConstants.totalSlideForChapterProgress+"%");	
			}
			
			
			left_textView.startAnimation(ani);
			right_textView.startAnimation(ani);
			playSong(counter-1);
			// After the last row, continue appears when its clip has had time to finish plus one
			// second, or after two seconds if no clip loaded.
			if (counter == datalist.size()) {
				container.postDelayed(new Runnable() {
					@Override
					public void run() {
						contineu.setVisibility(Button.VISIBLE);

					}
				}, (mediaPlayer == null ? 1000 : mediaPlayer.getDuration())+1000);
			}
			// After every third row, the view scrolls to the bottom two seconds later so new rows
			// stay in view.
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


		/**
		 * Opens the row's popup as soon as a row with popup content appears, and opens it again on
		 * each tap of the icon. The builder is reused, and showPopup resets its message each time.
		 */
		private void clickEvent(final ImageView image1) {

			final int i=(Integer) image1.getTag();

			final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
					this);
			alertDialogBuilder
					.setMessage(datalist.get(i).popup_text);
			
			alertDialogBuilder.setPositiveButton(hmap_learnLang.get("Close"),
					new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int id) {
							dialog.dismiss();
							
						}
					});
		
			
			showPopup(alertDialogBuilder, i);

			image1.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {

					final int i=(Integer) v.getTag();
					showPopup(alertDialogBuilder, i);
				}

				
			});
	
		}
		
		
		/**
		 * Builds and shows a dialog from the builder with the row's popup text. The positive
		 * button is styled afterwards because getButton returns it only once the dialog has been
		 * shown.
		 */
		private void showPopup(AlertDialog.Builder alertDialogBuilder,int i) {
			alertDialogBuilder
			.setMessage(datalist.get(i).popup_text);
			
			AlertDialog alertDialog1 = alertDialogBuilder.create();
			alertDialog1.show();
			Button pbutton = alertDialog1
					.getButton(DialogInterface.BUTTON_POSITIVE);
			pbutton.setBackgroundColor(Color.parseColor("#01579b"));
			pbutton.setTextSize(20);
			pbutton.setTextColor(Color.WHITE);
		
		}
	
	
}
