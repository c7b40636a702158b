/*
 * Shows a chapter's sliding rows one by one from the local SQLite table. onCreate reads the
 * chapter and slide numbers from the intent, calldatabase loads the matching rows into datalist,
 * and SetDataInUI starts a background task that paces through the list. For each row, the task
 * sets the shared counter and tempmodel and publishes progress, so the UI thread inflates the row,
 * animates it, plays its sound and advances the chapter progress bar. For chapter 29a the slide
 * numbers are shown one at a time, and the continue button loads the next one until none remain.
 */
package com.info.lingosmio.Hindi.To.Eng.generic;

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

public class Leftslide1 extends Activity {

	TextView heading_top;
	LinearLayout container;
	ScrollView scrView;
	/**
	 * Rows for the current slide numbers, in query order; cleared only by the continue handler
	 * before reloading.
	 */
	ArrayList<LeftSlideModel> datalist;
	/**
	 * Row most recently handed from doInBackground to onProgressUpdate.
	 */
	LeftSlideModel tempmodel;
	LayoutInflater inflater;
	MyAsyncTask mMyAsyncTask;
	String[] slideno;
	String chaptorNo;
	/**
	 * Count of rows published so far, so counter - 1 is the index of the row being shown.
	 */
	int counter = 0;
	MediaPlayer mediaPlayer;
	/**
	 * Pause after the current row in milliseconds: its sound_time in seconds times 1000, plus
	 * 1000.
	 */
	long sound_time;
	Button contineu;
	Help help;
	SQLiteDatabase db;
	HashMap<String, String> hmap_learnLang;
	
	Dialog dailog;
	ImageView dailogclose;
	ImageView dailogclosee;
	Dialog dailogg;
	TextView dtextview;
	ProgressBar chapter_progress;
	TextView textView_chapProgress_per;
	/**
	 * Set only for chapter 29a, where slides are stepped through one at a time; tempArray holds
	 * all of them and tempCounter is the next index.
	 */
	boolean flag20b=false;
	int tempCounter=0;
	String tempArray[];
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.chapter_leftslide);
		chaptorNo = getIntent().getStringExtra("chaptorNo");
		slideno = getIntent().getStringArrayExtra("slideno");
		hmap_learnLang = new TextTranslationAccordingLangToLang().getText(UserInfoConstants.str_learnLang);
		
		ActionBar mActionBar = getActionBar();
        mActionBar.setDisplayShowTitleEnabled(true);
        mActionBar.setTitle("           "+hmap_learnLang.get("Chapter")+" " + chaptorNo);
		
		datalist = new ArrayList<LeftSlideModel>();

		heading_top = (TextView) findViewById(R.id.textView1);
		container = (LinearLayout) findViewById(R.id.container);
		scrView = (ScrollView) findViewById(R.id.scrollView_container);

		inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		contineu = (Button) findViewById(R.id.button1);
		
		// Hidden until the last row has appeared and its sound has had time to play.
		contineu.setVisibility(View.INVISIBLE);
		help = new Help(Leftslide1.this);
		
		dailogg=new Dialog(Leftslide1.this);
		dailogg.setContentView(R.layout.custdialog);
		dailogclosee = (ImageView) dailogg.findViewById(R.id.imgclose);
		
		dtextview=(TextView)dailogg.findViewById(R.id.dtextView);
		
		chapter_progress = (ProgressBar) findViewById(R.id.chapter_progress_bar);
		textView_chapProgress_per = (TextView) findViewById(R.id.progress_percent);
		  
		// calldatabase closes this connection when done, so each reload must reopen it first.
		db = help.getWritableDatabase();
		
		
		// Example: slides {"1","2","3"} become slideno {"1"} with tempCounter 1, so only slide 1
		// loads now.
		if(chaptorNo.trim().equalsIgnoreCase("29a"))
		{
			tempArray=slideno;
			slideno = new String[] {tempArray[tempCounter]};
			tempCounter=tempCounter+1;
			flag20b=true;
			
			calldatabase();
		}
		else
		{
			calldatabase();	
		}
		
		SetDataInUI();
		
		
		
		contineu.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {

				// With three slides, the first two clicks load slides 2 and 3, and the third click
				// finishes the activity.
				if(flag20b)
				{
					if(tempArray.length>tempCounter)
					{
						slideno = new String[] {tempArray[tempCounter]};
						tempCounter=tempCounter+1;
						flag20b=true;
						// Ends the old task, which may still sleep after its last row, before
						// the counter and the rows it reads are reset.
						mMyAsyncTask.cancel(true);
						// Reset so the new task starts reading at row 0 of the reloaded list.
						counter=0;
						heading_top.setText("");
						container.setVisibility(View.INVISIBLE);
						contineu.setVisibility(View.INVISIBLE);
						// Views are cleared and rows reloaded only after the hidden container has
						// waited one second.
						container.postDelayed(new Runnable() {
							
							@Override
							public void run() {
								container.removeAllViews();
								// Reopened because the previous calldatabase call closed it.
								db = help.getWritableDatabase();
								datalist.clear();
								calldatabase();
								container.setVisibility(View.VISIBLE);
								
								SetDataInUI();
								
							}
						},1000);
					}
					else
					{
						finish();
					}
				}
				
				else
				{
					finish();	
				}
				
			
			}
		});

	}
	// ============ DB ===========
	private void calldatabase()
	{
		Cursor cur = null;
		String query;
		try {
			for(int i=0;i<slideno.length;i++)
			{
				query = "select left_text,right_text,popup,popup_text,sound_file,sound_time,heading "+
						",id from left_sliding_hin2eng where slide_no in  ("+slideno[i]+",'"+slideno[i]+"') and chapter_no='" + chaptorNo+ "' order by id ";
				Log.e("qqqqqqqqqqqqqqqqqqqqqqqqqqqqqqqqqqqqqqqqqqq", query);
				cur = db.rawQuery(query, null);
				if (cur.getCount() > 0) {
					while (cur.moveToNext()) {
						
						LeftSlideModel leftSlideModel = new LeftSlideModel();
						leftSlideModel.left_text=cur.getString(cur.getColumnIndex("left_text"));
						leftSlideModel.right_text=cur.getString(cur.getColumnIndex("right_text"));
						leftSlideModel.popup=cur.getString(cur.getColumnIndex("popup"));
						leftSlideModel.popup_text=cur.getString(cur.getColumnIndex("popup_text"));
						leftSlideModel.sound_file=cur.getString(cur.getColumnIndex("sound_file"));
						leftSlideModel.sound_time=cur.getString(cur.getColumnIndex("sound_time"));
						leftSlideModel.heading=cur.getString(cur.getColumnIndex("heading"));
						
						// Converts literal backslash-n and backslash-r sequences and the br tag
						// variants in headings to the system line separator.
						if(leftSlideModel.heading!=null && !"".equalsIgnoreCase(leftSlideModel.heading))
						{
							leftSlideModel.heading=leftSlideModel.heading.replace("\\n", System.getProperty("line.separator"));
							leftSlideModel.heading=leftSlideModel.heading.replace("\\r", System.getProperty("line.separator"));
							leftSlideModel.heading=leftSlideModel.heading.replace("<\\br>", System.getProperty("line.separator"));
							leftSlideModel.heading=leftSlideModel.heading.replace("</br>", System.getProperty("line.separator"));
							leftSlideModel.heading=leftSlideModel.heading.replace("<br/>", System.getProperty("line.separator"));
							leftSlideModel.heading=leftSlideModel.heading.replace("<br>", System.getProperty("line.separator"));
						}
						Log.e("left", cur.getString(cur.getColumnIndex("left_text")));
						
						datalist.add(leftSlideModel);
						Log.e("popup", ""+leftSlideModel.popup);
						Log.e("popup_text", ""+leftSlideModel.popup_text);
						
					}
				}	
				cur.close();
				
			}
		}
		 catch (Exception e) {
				e.printStackTrace();
				if (cur != null) {
					cur.close();
				}
				db.close();
				finish();
			} 

		db.close();
		
	}
	
	// ========= Play song =========
	private void playSong(int counter)
	{

		if (mediaPlayer != null) {
			mediaPlayer.stop();
			mediaPlayer.release();
			mediaPlayer = null;
		}

		if(datalist.get(counter).sound_file!=null && !"".equalsIgnoreCase(datalist.get(counter).sound_file))
		{
			// The path is the external storage root, then the Lingosmio folder, the chapter number
			// and the row's sound file name with .mp3 added.
			mediaPlayer = MediaPlayer.create(this, Uri.parse(Environment .getExternalStorageDirectory() +"/Lingosmio/PorToEng/" +chaptorNo+"/"+datalist.get(counter).sound_file+".mp3"));
			// create() returns null when the file cannot be loaded
			if (mediaPlayer != null) {
				mediaPlayer.setVolume(100, 100);
				mediaPlayer.start();
			}
		}
		
		
		
	}
	
	/**
	 * stop() throws IllegalStateException on a player in the wrong state; it is caught and
	 * printed.
	 */
	protected void songrelease()
	{
		try
		{
			mediaPlayer.stop();
			mediaPlayer.release();
			mediaPlayer = null;
		}
		catch (IllegalStateException e) {
			e.printStackTrace();
		}
			
	
	}

	private void SetDataInUI()
	{
		mMyAsyncTask = new MyAsyncTask();
		// The thread pool lets this task run alongside other AsyncTasks instead of queuing on the
		// serial default executor.
		mMyAsyncTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}

	class MyAsyncTask extends AsyncTask<Void, Void, Void> {

		@Override
		protected void onProgressUpdate(Void... values) {
			super.onProgressUpdate(values);

			Animation ani = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.lefttoright);

			View view = inflater.inflate(R.layout.left_slide_item, null);

			TextView left_textView = (TextView) view.findViewById(R.id.left_textView);
			TextView right_textView = (TextView) view.findViewById(R.id.right_textView);
			
			// The heading always comes from the first loaded row.
			heading_top.setText(datalist.get(0).heading);
			
			if(tempmodel.popup!=null && !tempmodel.popup.equalsIgnoreCase(""))
			{
			
				ImageView image1=(ImageView) view.findViewById(R.id.imageView2_popup);
				image1.setVisibility(View.VISIBLE);
				// The icon's tag is the row index. clickEvent shows the popup once at once and
				// again on each tap.
				image1.setTag(counter - 1);
				clickEvent(image1);
			
			}
			
			
			// Tapping a row replays that row's sound, using its index tag.
			view.setTag(counter - 1);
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
			
			UserInfoConstants.slideCountForChapterProgress++;
	    	// A zero total is skipped to avoid dividing by zero. Example: count 6 of 20 gives 30%.
	    	if(UserInfoConstants.totalSlideForChapterProgress!=0)
	    	{    		
	    		chapter_progress.setProgress(UserInfoConstants.slideCountForChapterProgress*100/UserInfoConstants.totalSlideForChapterProgress);
	    		textView_chapProgress_per.setText(""+((UserInfoConstants.slideCountForChapterProgress*100)/UserInfoConstants.totalSlideForChapterProgress)+"%");
	    	}

			left_textView.startAnimation(ani);
			right_textView.startAnimation(ani);

			playSong(counter - 1);
			
			// After the last row, the button appears after the sound's duration plus 1000 ms, or
			// after 2000 ms when there is no player. Example: 3500 ms of sound gives 4500 ms.
			if (counter == datalist.size()) {
				container.postDelayed(new Runnable() {

					@Override
					public void run() {
						// show button after full loading

						contineu.setVisibility(View.VISIBLE);
						
						

					}
				},
						((mediaPlayer == null) ? 1000 : mediaPlayer.getDuration()) + 1000);
			}
			
			
			// On every third row, the scroll view jumps to the bottom after two seconds, once the
			// row has animated in.
			if(counter%3==0){
			view.postDelayed(new Runnable() {
				
				@Override
				public void run() {
					// scroll view after 2 sec
					scrView.fullScroll(View.FOCUS_DOWN);
		            
				}
	        	}, 2000);
			}
			
			container.addView(view);

		}

		@Override
		protected Void doInBackground(Void... params) {
			// The loop runs datalist.size() times, and each pass reads the row at counter and then
			// advances it. A sound_time of "4" gives a 5000 ms pause, and a non-numeric sound_time
			// throws NumberFormatException. Once the task is cancelled, publishProgress no longer
			// delivers updates.
			for (int i = 0; i < datalist.size(); i++) {
				tempmodel = datalist.get(counter);
				counter++;

				sound_time = (Long.parseLong(tempmodel.sound_time) * 1000)+1000;
				publishProgress();
				try {
					Thread.sleep(sound_time);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}

			return null;
		}
	}

	@Override
	public void onBackPressed() {
		
		// The running task is passed to the exit confirmation dialog rather than the activity
		// closing here.
		Exit_Confirmation_Dialog.showNetworkAlert(this,mMyAsyncTask);
		
	}

	@Override
	protected void onDestroy() {
		// Cancelling the task and releasing the player stops rows and sounds from starting after
		// the activity is gone.
		if (mMyAsyncTask != null)
			mMyAsyncTask.cancel(true);
		if (mediaPlayer != null)
			songrelease();
		super.onDestroy();
	}
	
	
	
	// image click
	
	private void clickEvent(ImageView image1)
	{
		
		final int i =(Integer) image1.getTag();

		// One builder serves every display of this row's popup; showPopup resets its message each
		// time.
		final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(Leftslide1.this);

		alertDialogBuilder.setMessage(datalist.get(i).popup_text)
				.setPositiveButton(hmap_learnLang.get("Close"),
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {

								dialog.dismiss();

							}
						});

		showPopup(alertDialogBuilder, i);

		image1.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				int i = (Integer) v.getTag();

				showPopup(alertDialogBuilder, i);

			

			}
		});

		
	}
	
	

	/**
	 * The message is reset from row i because the builder is shared. The positive button is styled
	 * only after show(), since the dialog creates its buttons then.
	 */
	private void showPopup(AlertDialog.Builder alertDialogBuilder, int i) {
		alertDialogBuilder.setMessage(datalist.get(i).popup_text);
		AlertDialog dialog = alertDialogBuilder.create();
		dialog.show();
		Button pbutton = dialog.getButton(DialogInterface.BUTTON1);
		pbutton.setBackgroundColor(Color.parseColor("#01579b"));
		pbutton.setTextSize(20);
		pbutton.setTextColor(Color.WHITE);
	}
	
}
