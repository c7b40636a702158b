/*
 * Plays one lesson chapter as a timed sequence of two-column rows: it reads the rows for the
 * requested chapter and slide numbers from a local SQLite table, then a background task reveals
 * them one by one. The task sleeps for each row's sound time plus a second, while
 * onProgressUpdate, on the UI thread, inflates the row, animates it, plays its MP3 from external
 * storage and advances the shared chapter progress. The fields counter and tempmodel carry the
 * current row from the background loop to the UI callback, so datalist must be filled and counter
 * zeroed before a task starts. The continue button appears after the last row; for chapter 29a it
 * loads the next slide in place, otherwise it closes the screen.
 */
package com.info.lingosmio.ThaiToEng.generic;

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

	TextView heading_top;
	 ProgressBar chapter_progress;
	 TextView textView_chapProgress_per;
	ArrayList<LeftSlideModel> datalist;

	String[] slideno;
	SQLiteDatabase db;
	LayoutInflater inflater;
	Button contineu;

	Help help;
	/**
	 * Row most recently taken by the background loop, read by onProgressUpdate to build its view.
	 */
	LeftSlideModel tempmodel;

	Dialog dailog,dailogg;
	TextView dtextview;

	ImageView dailogclose,dailogclosee;

	LinearLayout container;
	/**
	 * Pause in milliseconds after the current row, derived from its sound_time column.
	 */
	long sound_time;

	MediaPlayer mediaPlayer;
	/**
	 * Index of the next row to show; incremented on the background thread and read as counter-1 on
	 * the UI thread to find the row just published.
	 */
	int counter = 0;

	ScrollView scrView;
	String chaptorNo;
	MyAsyncTask mMyAsyncTask;

	 /**
	  * Full slide list kept for chapter 29a while slideno holds only the current slide;
	  * tempCounter is the index of the next slide to load.
	  */
	 String tempArray[];
	 /**
	  * True only for chapter 29a, where continue loads the next slide instead of finishing.
	  */
	 boolean flag20b=false;
	 int tempCounter=0;

	HashMap<String, String> hmap_learnLang;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.chapter_leftslide);

		chaptorNo = getIntent().getStringExtra("chaptorNo");
		slideno = getIntent().getStringArrayExtra("slideno");
		
		// Map of interface words such as "Chapter" and "Close" in the learner's language, used for
		// the title and the popup button.
		hmap_learnLang=new TextTranslationAccordingLangToLang().getText(UserInfoConstants.str_learnLang);
		
		ActionBar mActionBar = getActionBar();
		mActionBar.setDisplayShowTitleEnabled(true);
		mActionBar.setTitle("           " + hmap_learnLang.get("Chapter")+ " " + chaptorNo);

		datalist = new ArrayList<LeftSlideModel>();
		heading_top = (TextView) findViewById(R.id.textView1);
		container = (LinearLayout) findViewById(R.id.container);
		scrView = (ScrollView) findViewById(R.id.scrollView_container);
		inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		contineu = (Button) findViewById(R.id.button1);
		// Stays hidden until the last row has been shown and its sound has had time to play.
		contineu.setVisibility(View.INVISIBLE);

		help = new Help(this);

		dailogg = new Dialog(this);

		dailogg.setContentView(R.layout.custdialog);
		dailogclosee = (ImageView) dailogg.findViewById(R.id.imgclose);
		dtextview = (TextView) dailogg.findViewById(R.id.dtextView);
		
		chapter_progress = (ProgressBar) findViewById(R.id.chapter_progress_bar);
		textView_chapProgress_per = (TextView) findViewById(R.id.progress_percent);
		
		db = help.getWritableDatabase();
		// chapter 29a shows its slides one at a time, advancing on "continue"
		if(this.chaptorNo.trim().equalsIgnoreCase("29a"))
		{
			 this.tempArray=this.slideno;
			 // Only the first slide is loaded now; e.g. slides {"1","2","3"} show "1" here,
			 // tempCounter becomes 1, and continue later loads "2" and "3" before finishing.
			 this.slideno=new String[]{slideno[tempCounter]};
			 this.tempCounter++;
			 flag20b=true;
			 calldatabase();
			
		}
		else
		{
		 calldatabase();
		}
		SetDataInUI();

		contineu.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				if(flag20b)
				{
					// More slides remain while tempCounter is below the saved list's length.
					if(tempArray.length>tempCounter)
					{	
						
						slideno=new String[]{tempArray[tempCounter]};
						tempCounter++;
						flag20b=true;
						// Ends the old task, which may still sleep after its last row, before
						// the counter and the rows it reads are reset.
						mMyAsyncTask.cancel(true);
						counter=0;
						heading_top.setText("");
						
						container.setVisibility(View.INVISIBLE);
						contineu.setVisibility(View.INVISIBLE);
						// After a one-second pause, the old rows are cleared, the database is
						// reopened because calldatabase closes it, and a new task replays the
						// freshly loaded rows.
						container.postDelayed(new Runnable(){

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
						
					}else
					{
						finish();
					}
					
				}else
				{
					finish();
				}
			}
		});

	}

	/**
	 * Fills datalist with the rows of every slide in slideno, in id order per slide; on any
	 * exception it closes the cursor and database and ends the activity.
	 */
	private void calldatabase() {

		Cursor cur = null;
		try {

			for (int i = 0; i < slideno.length; i++) {
				// The slide number is matched both as a bare value and as a quoted string, so for
				// slide 3 the clause reads in (3,'3') and matches numeric or text storage.
				String query = "select left_text,right_text,popup,popup_text,sound_file,sound_time,heading ,id from left_sliding_thai2eng"
						+ " where slide_no in  (" + slideno[i] + ",'"
						+ slideno[i] + "') and chapter_no='" + chaptorNo
						+ "' order by id ";

				Log.e("qqqqqqqqqqqqqqqqqqqqqqqqqqqqqqqqqqqqqqqqqqq", query); 
				cur = db.rawQuery(query, null);
				if (cur.getCount() > 0) {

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
						
						if(leftSlideModel.heading!=null && !"".equalsIgnoreCase(leftSlideModel.heading))
						{
							
							// Literal backslash-n and backslash-r sequences and the br tag
							// variants stored in the heading become real line breaks.
							leftSlideModel.heading=leftSlideModel.heading.replace("\\n",System.getProperty("line.separator"));
							leftSlideModel.heading=leftSlideModel.heading.replace("\\r",System.getProperty("line.separator"));
							
							leftSlideModel.heading=leftSlideModel.heading.replace("<\\br>",System.getProperty("line.separator"));
							leftSlideModel.heading=leftSlideModel.heading.replace("</br>",System.getProperty("line.separator"));
							leftSlideModel.heading=leftSlideModel.heading.replace("<br/>",System.getProperty("line.separator"));
							leftSlideModel.heading=leftSlideModel.heading.replace("<br>",System.getProperty("line.separator"));
							
						}

						Log.e("left", cur.getString(cur
								.getColumnIndex("left_text")));
				
						datalist.add(leftSlideModel);

						Log.e("popup",""+ leftSlideModel.popup+"");
						Log.e("popup_text",""+ leftSlideModel.popup_text+"");

					}
				}

				cur.close();
			}

		} catch (Exception e) {
			e.printStackTrace();
			if (cur != null)
				cur.close();
			db.close();
			finish();
		}

		db.close();

	}

	/**
	 * Stops and frees any clip still playing before starting the sound of row counter, so at most
	 * one player is held at a time.
	 */
	private void playSong(int counter) {
		// Play song
		if (mediaPlayer != null) {
			mediaPlayer.stop();
			mediaPlayer.release();
			mediaPlayer = null;

		}

		if (datalist.get(counter).sound_file != null
				&& !"".equalsIgnoreCase(datalist.get(counter).sound_file)) {

			mediaPlayer = MediaPlayer.create(
					this,
					Uri.parse(Environment.getExternalStorageDirectory()
							+ "/Lingosmio/PorToEng/" + chaptorNo + "/"
							+ datalist.get(counter).sound_file + ".mp3"));
			// create() returns null when the file is missing or unplayable
			if (mediaPlayer != null) {
				mediaPlayer.setVolume(100, 100);
				mediaPlayer.start();
			}
		}

	}

	/**
	 * Called only when a player exists; an IllegalStateException from stop or release is printed
	 * and ignored.
	 */
	protected void songrelease() {
		try {
			mediaPlayer.stop();
			mediaPlayer.release();
			mediaPlayer= null;
		} catch (IllegalStateException e) {
			e.printStackTrace();
		}

	}

	@Override
	protected void onDestroy() {
		if (mMyAsyncTask != null)
			mMyAsyncTask.cancel(true);
		if (mediaPlayer != null)
			songrelease();
		super.onDestroy();
	}

	/**
	 * Each call starts a new task on the thread pool and replaces the reference used for
	 * cancelling.
	 */
	private void SetDataInUI() {

		mMyAsyncTask = new MyAsyncTask();
		mMyAsyncTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

	}
	
	@Override
	public void onBackPressed() {
		Exit_Confirmation_Dialog.showNetworkAlert(this, mMyAsyncTask);
	}
	
	/**
	 * Shows the row's popup text at once when the row appears, then makes the icon reopen it on
	 * every tap through the same builder.
	 */
	private void clickEvent(final ImageView image1) {

		final int tag=(Integer)image1.getTag();
				 final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(Leftslide1.this);
				 alertDialogBuilder.setMessage(datalist.get(tag).popup_text);

					alertDialogBuilder.setPositiveButton(hmap_learnLang.get("Close"),
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int id) {
									dialog.dismiss();
								}
							});
					
					showPopup(alertDialogBuilder,tag);
					
					image1.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
								int tag=(Integer)v.getTag();
								showPopup(alertDialogBuilder,tag);

						}
					});

			}
			
			private void showPopup(AlertDialog.Builder alertDialogBuilder ,int tag)
			{
				
				//ALERT MESSAGE
				 alertDialogBuilder.setMessage(datalist.get(tag).popup_text);
				 AlertDialog dialog = alertDialogBuilder.create();

					dialog.show();

					// The positive button is only available once the dialog is shown, so it is
					// styled after show().
					Button pbutton = dialog.getButton(DialogInterface.BUTTON_POSITIVE);

					pbutton.setBackgroundColor(Color.parseColor("#01579b"));
					pbutton.setTextSize(20f);
					pbutton.setTextColor(Color.WHITE);
				
			}

	class MyAsyncTask extends AsyncTask<Void, Void, Void> {

		@Override
		protected Void doInBackground(Void... params) {
			// The loop counts datalist.size() rows but reads by counter, which therefore has to
			// start at 0 for the rows to be visited from the first.
			for (int i = 0; i < datalist.size(); i++) {

				tempmodel = datalist.get(counter);
				counter++;

				// sound_time holds whole seconds; e.g. "4" gives 4*1000+1000 = 5000 ms before the
				// next row.
				sound_time = (Long.parseLong(tempmodel.sound_time) * 1000) + 1000;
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

			Animation ani = AnimationUtils.loadAnimation(getApplicationContext(),
					R.anim.lefttoright);
			View view = inflater.inflate(R.layout.left_slide_item, null);
			TextView left_textView = (TextView) view
					.findViewById(R.id.left_textView);
			TextView right_textView = (TextView) view
					.findViewById(R.id.right_textView);
			// The screen heading always comes from the first row of the current load.
			heading_top.setText(datalist.get(0).heading);

			if (tempmodel.popup != null && !tempmodel.popup.equalsIgnoreCase("")) {
				ImageView image1 = (ImageView) view
						.findViewById(R.id.imageView2_popup);
				image1.setVisibility(View.VISIBLE);
				// counter was already incremented in the background, so counter-1 is the index of
				// tempmodel, used later to find its popup text.
				image1.setTag(counter-1);
				clickEvent(image1);
			}

			view.setTag(counter-1);
			
			// Tapping a row replays its own sound.
			view.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					int tag=(Integer)v.getTag();
								
					playSong(tag);

				}
			});

			left_textView.setText(tempmodel.left_text);
			right_textView.setText(tempmodel.right_text);

			left_textView.setVisibility(View.VISIBLE);
			right_textView.setVisibility(View.VISIBLE);
			
			/*for chapter progress*/
			UserInfoConstants.slideCountForChapterProgress++;
			if(UserInfoConstants.totalSlideForChapterProgress!=0)
			{
				chapter_progress.setProgress((UserInfoConstants.slideCountForChapterProgress*100)/UserInfoConstants.totalSlideForChapterProgress);
				textView_chapProgress_per.setText(""+(UserInfoConstants.slideCountForChapterProgress*100)/UserInfoConstants.totalSlideForChapterProgress+"%");
			}

			left_textView.startAnimation(ani);
			right_textView.startAnimation(ani);

			playSong(counter - 1);

			// After the last row, continue appears once the clip length plus one second has
			// passed; a 3000 ms clip gives 4000 ms, and no player gives 2000 ms.
			if (counter == datalist.size()) {

				container.postDelayed(new Runnable() {

					@Override
					public void run() {
					
							contineu.setVisibility(View.VISIBLE);
						
					}
				}, ((mediaPlayer == null)?1000:mediaPlayer.getDuration()) + 1000);

			}
			// Every third row the scroll view moves to the bottom, two seconds later so the new
			// rows are laid out first.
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
