/*
 * Shows a chapter lesson as a list of two-column rows that slide in one at a time. It first loads
 * the rows for the slide numbers passed in the intent from a SQLite table. A background task then
 * walks those rows, pausing between them, and each UI update adds the row, animates it, plays its
 * sound from external storage and advances the chapter progress. The fields counter and tempmodel
 * carry the current row from the background thread to the UI thread. After the last row the
 * continue button appears; for chapter "18a" it loads the next slide, and otherwise it closes the
 * activity.
 */
package com.info.lingosmio.Spn.To.Mand.generic;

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
	LayoutInflater inflater;
	Button contineu;
	/**
	 * Index of the next datalist row the task will show; once a row is published, counter - 1 is
	 * that row's index.
	 */
	int counter = 0;

	/**
	 * Set by the background thread just before publishProgress and read by onProgressUpdate.
	 */
	LeftSlideModel tempmodel;

	/**
	 * Pause after each row in milliseconds: the row's sound_time in seconds times 1000, plus 1000.
	 * For example "3" gives 4000.
	 */
	long sound_time;

	Help help;
	SQLiteDatabase db;

	ArrayList<LeftSlideModel> datalist;

	ImageView dailogclose, dailogclosee;
	TextView dtextview;

	MediaPlayer mediaPlayer;
	Dialog dailog, dailogg;
	HashMap<String, String> hmap_learnLang;

	MyAsyncTask mMyAsyncTask;

	TextView heading_top;
	ProgressBar chapter_progress;
	TextView textView_chapProgress_per;

	ScrollView scrView;

	/**
	 * Slide numbers whose rows calldatabase loads; for chapter "18a" it holds one slide at a time.
	 */
	String[] slideno;
	String chaptorNo;

	/**
	 * Full slide list for chapter "18a"; tempCounter is the index of the next slide in it to load.
	 */
	String[] tempArray;
	boolean flag18a = false;
	int tempCounter = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.chapter_leftslide);

		chaptorNo = getIntent().getStringExtra("chaptorNo");
		slideno = getIntent().getStringArrayExtra("slideno");
		hmap_learnLang = new TextTranslationAccordingLangToLang()
				.getText(UserInfoConstants.str_learnLang);

		ActionBar mActionBar = getActionBar();
		mActionBar.setDisplayShowTitleEnabled(true);

		mActionBar.setTitle("           "
				+ hmap_learnLang.get("Chapter")
						+ " " + UserInfoConstants.origionalChapterName);
		Log.e("Chapter", chaptorNo + "");
		Log.e("Chapter", chaptorNo + "");

		datalist = new ArrayList<LeftSlideModel>();

		heading_top = (TextView) findViewById(R.id.textView1);
		container = (LinearLayout) findViewById(R.id.container);
		scrView = (ScrollView) findViewById(R.id.scrollView_container);

		inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		contineu = (Button) findViewById(R.id.button1);
		contineu.setVisibility(View.INVISIBLE);

		help = new Help(this);
		
		dailogg = new Dialog(this);
		dailogg.setContentView(R.layout.custdialog);

		dailogclosee = (ImageView) dailogg.findViewById(R.id.imgclose);
		dtextview = (TextView) dailogg.findViewById(R.id.dtextView);

		chapter_progress = 	(ProgressBar) findViewById(R.id.chapter_progress_bar);
		textView_chapProgress_per=	(TextView) findViewById(R.id.progress_percent);
		
		// calldatabase closes this database when it ends, so the continue handler reopens it
		// before each reload.
		db = help.getWritableDatabase();

		// Chapter 18a shows its slides one at a time, advanced by the continue button
		if(chaptorNo.trim().equalsIgnoreCase("18a")){
			tempArray = slideno;
			// The first slide is loaded now and tempCounter moves on to the second.
			slideno = new String[] { tempArray[tempCounter] };
			tempCounter++;
			flag18a = true;
			calldatabase();
		}else{
			calldatabase();
		}

		// Runs only after datalist is filled, because the task reads datalist from its first step.
		SetDataInUI();

		contineu.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				if (flag18a) {

					// With three slides, the first and second presses load slides 2 and 3, and the
					// third press finishes the activity.
					if (tempArray.length > tempCounter) {

						slideno = new String[] { tempArray[tempCounter] };
						tempCounter++;
						flag18a = true;
						// Ends the old task, which may still sleep after its last row, before
						// the counter and the rows it reads are reset.
						mMyAsyncTask.cancel(true);
						// Lets the new task start again at row 0 of the reloaded list.
						counter = 0;

						heading_top.setText("");
						container.setVisibility(View.INVISIBLE);
						contineu.setVisibility(View.INVISIBLE);

						// Keeps the container hidden for one second before its old rows are
						// removed and the next slide's rows are shown.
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
						}, 1000);

					} else {
						Leftslide1.this.finish();
					}

				} else {
					Leftslide1.this.finish();
				}

			}
		});

	}

	/**
	 * Loads the rows of the current slides into datalist.
	 */
	private void calldatabase() {

		Cursor cur = null;
		try {
			for (int i = 0; i < slideno.length; i++) {
				
				// The slide number is bound twice, once cast to numeric and once as text, so a
				// slide_no stored as either type matches. Rows come back in id order.
				String query ="select left_text,right_text,popup,popup_text,sound_file,sound_time,heading ,id from left_sliding_spn2mad where slide_no in  (cast(? as numeric),?) and chapter_no=? order by id ";
				Log.e("qqqqqqqqqqqqqqqqqqqqqqqqqqqqqqqqqqqqqqqqqqq", query);
				cur = db.rawQuery(query, new String[] { slideno[i], slideno[i], chaptorNo });
				if (cur.getCount() > 0) {
					while (cur.moveToNext()) {
						LeftSlideModel leftSlideModel = new LeftSlideModel();

						leftSlideModel.left_text = cur.getString(cur
								.getColumnIndex("left_text"));
						leftSlideModel.right_text = cur
								.getString(cur
										.getColumnIndex("right_text"));
						leftSlideModel.popup = cur.getString(cur
								.getColumnIndex("popup"));
						leftSlideModel.popup_text = cur.getString(cur
								.getColumnIndex("popup_text"));
						leftSlideModel.sound_file = cur
								.getString(cur
										.getColumnIndex("sound_file"));
						leftSlideModel.sound_time = cur
								.getString(cur
										.getColumnIndex("sound_time"));
						leftSlideModel.heading = cur
								.getString(cur
										.getColumnIndex("heading"));
	
						// An empty or null heading is left unchanged.
						if (leftSlideModel.heading != null
								&& (!"".equalsIgnoreCase(leftSlideModel.heading))) {
							
							// Turns each escaped line break and each br tag form in the heading
							// into the platform line separator.
							leftSlideModel.heading = leftSlideModel.heading.replace("\\n", System.getProperty("line.separator"));
							leftSlideModel.heading = leftSlideModel.heading.replace("\\r", System.getProperty("line.separator"));
							leftSlideModel.heading = leftSlideModel.heading.replace("<\\br>", System.getProperty("line.separator"));
							leftSlideModel.heading = leftSlideModel.heading.replace("</br>", System.getProperty("line.separator"));
							leftSlideModel.heading = leftSlideModel.heading.replace("<br/>", System.getProperty("line.separator"));
							leftSlideModel.heading = leftSlideModel.heading.replace("<br>", System.getProperty("line.separator"));
							
						}

						Log.e("left", cur.getString(cur
								.getColumnIndex("left_text")));

						datalist.add(leftSlideModel);

						Log.e("popup", leftSlideModel.popup + "");
						Log.e("popup_text", leftSlideModel.popup_text + "");

					}
				}
				
				// Each slide's cursor is closed before the next slide is queried.
				cur.close();

			}

		} catch (Exception e) {
			// If loading fails, the cursor and database are closed and the activity finishes; the
			// close after the catch still runs.
			e.printStackTrace();
			if (cur != null)
				cur.close();
			db.close();
			Leftslide1.this.finish();

		}

		db.close();
	}

	/**
	 * Stops and releases any player that is already running, so only one row's sound plays at a
	 * time.
	 */
	private void playSong(int counter) {

		if (mediaPlayer != null) {
			mediaPlayer.stop();
			mediaPlayer.release();
			mediaPlayer = null;
		}

		if (datalist.get(counter).sound_file != null
				&& !"".equalsIgnoreCase(datalist.get(counter).sound_file)) {
			// Builds the path external storage/Lingosmio/SpnToMand/<chapter>/<sound_file>.mp3.
			// MediaPlayer.create returns null when the file cannot be prepared, which is why start
			// is guarded.
			mediaPlayer = MediaPlayer.create(this, Uri.parse(Environment
					.getExternalStorageDirectory()
					+ "/Lingosmio/SpnToMand/"
					+ chaptorNo
					+ "/"
					+ datalist.get(counter).sound_file
					+ ".mp3"));
			if (mediaPlayer != null) {
				mediaPlayer.setVolume(100, 100);
				mediaPlayer.start();
			}
		}

	}

	class MyAsyncTask extends AsyncTask<Void, Void, Void> {

		@Override
		protected Void doInBackground(Void... params) {

			// Runs datalist.size() times but reads the row at counter, so counter must be 0 when
			// the task starts.
			for (int i = 0; i < datalist.size(); i++) {
				tempmodel = datalist.get(counter);
				counter++;

				sound_time = (Long.parseLong(tempmodel.sound_time) * 1000)
						+ 1000;

				// Hands the row in tempmodel to onProgressUpdate on the UI thread, then sleeps so
				// the row has time to play before the next one.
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
		
			// The heading always comes from the first row of the loaded list.
			heading_top.setText(datalist.get(0).heading);
			if (tempmodel.popup != null && !tempmodel.popup.equalsIgnoreCase("")) {
				ImageView image1 = (ImageView) view
						.findViewById(R.id.imageView2_popup);
				image1.setVisibility(View.VISIBLE);
				// counter has already been incremented, so counter - 1 is the index of this row;
				// the popup and the row tap both use it.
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

			// Gives a whole-number percent. For example, 7 of 20 slides gives 35. The zero check
			// avoids dividing by zero.
			UserInfoConstants.slideCountForChapterProgress ++;
			if(UserInfoConstants.totalSlideForChapterProgress!=0){
			chapter_progress.setProgress(UserInfoConstants.slideCountForChapterProgress*100/UserInfoConstants.totalSlideForChapterProgress);
			textView_chapProgress_per.setText((UserInfoConstants.slideCountForChapterProgress*100/UserInfoConstants.totalSlideForChapterProgress)+"%");
			}
			left_textView.startAnimation(ani);
			right_textView.startAnimation(ani);

			playSong(counter - 1);

			// After the last row, the continue button appears one second after the sound ends, or
			// after two seconds when no sound is playing.
			if (counter == datalist.size()) {

				container.postDelayed(new Runnable() {

					@Override
					public void run() {
						contineu.setVisibility(View.VISIBLE);

					}
				}, (mediaPlayer == null) ? 1000 + 1000 : mediaPlayer
						.getDuration() + 1000);

			}

			// Every third row, the view scrolls to the bottom two seconds later so the new rows
			// can be seen.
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
	 * Catches IllegalStateException from stop.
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

	private void SetDataInUI() {

		mMyAsyncTask = new MyAsyncTask();
		mMyAsyncTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}

	@Override
	public void onBackPressed() {
		// Back does not close the activity at once; it opens a confirmation dialog and hands it
		// the running task.
		Exit_Confirmation_Dialog.showNetworkAlert(this, mMyAsyncTask);
	}

	@Override
	protected void onDestroy() {
		// Cancels the task and releases the player so that neither keeps running for a destroyed
		// activity.
		if (mMyAsyncTask != null)
			mMyAsyncTask.cancel(true);
		if (mediaPlayer != null)
			songrelease();
		super.onDestroy();
	}

	/**
	 * Shows the row's popup once, as soon as the row appears, and then again each time its icon is
	 * tapped. One builder is shared by all of these calls.
	 */
	private void clickEvent(ImageView image1) {

		int j = (Integer) image1.getTag();

		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);

		alertDialogBuilder.setMessage(datalist.get(j).popup_text);

		alertDialogBuilder.setPositiveButton(hmap_learnLang.get("Close"),
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int id) {
						dialog.dismiss();
					}
				});

		// The first showing uses j, read from the tag set in onProgressUpdate.
		showPopup(alertDialogBuilder, j);

		image1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				int i = (Integer) v.getTag();

				showPopup(alertDialogBuilder, i);

			}
		});

	}

	/**
	 * Sets the message again each time because the builder is shared. The positive button is
	 * styled after show(), since getButton returns null until the dialog has been shown.
	 */
	private void showPopup(AlertDialog.Builder alertDialogBuilder, int i) {

		alertDialogBuilder.setMessage(datalist.get(i).popup_text);
		AlertDialog alertDialog = alertDialogBuilder.create();
		alertDialog.show();
		Button pbutton = alertDialog.getButton(DialogInterface.BUTTON_POSITIVE);
		pbutton.setBackgroundColor(Color.parseColor("#01579b"));
		pbutton.setTextSize(20);
		pbutton.setTextColor(Color.WHITE);
	}

}
