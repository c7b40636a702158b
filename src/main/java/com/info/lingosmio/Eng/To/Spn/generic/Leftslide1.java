/*
 * Shows a chapter's slide rows, each a pair of left and right texts, one after another with a
 * slide-in animation, an optional sound clip, an optional popup note and a chapter progress bar.
 * onCreate reads the chapter and slide numbers from the intent, loads the matching rows through
 * calldatabase and starts MyAsyncTask. That task walks the rows on a worker thread, pausing for
 * each row's required time, and hands each row to onProgressUpdate, which builds the row view on
 * the UI thread. The task and the UI share counter and tempmodel. For a fixed set of chapters only
 * one slide number is loaded at a time, and the continue button loads the next one.
 */
package com.info.lingosmio.Eng.To.Spn.generic;

import android.annotation.SuppressLint;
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

	LinearLayout container;
	LayoutInflater inflater;
	MediaPlayer mediaPlayer;
	MyAsyncTask mMyAsyncTask;
	LeftSlideModel tempmodel;
	ScrollView scrView;
	String chaptorNo;
	SQLiteDatabase db;
	Help help;
	Button contineu;
	String[] slideno;
	ArrayList<LeftSlideModel> datalist;
	/**
	 * Index of the next row the task will show; it is set on the worker thread and read on the UI
	 * thread, where counter - 1 is the row just published.
	 */
	int counter = 0;
	/**
	 * Pause after the current row, in milliseconds.
	 */
	long sound_time;
	TextView heading_top;
	ProgressBar chapter_progress;
	TextView textView_chapProgress_per;
	Dialog dailog,dailogg;
	ImageView dailogclose,dailogclosee;
	TextView dtextview;
	HashMap<String, String> hmap_learnLang;

	/**
	 * True when the chapter shows its slides one per screen; the continue button then loads the
	 * next slide instead of closing the activity.
	 */
	boolean flag20b = false;

	/*
	 * All slide numbers of a chapter shown one slide per screen
	 */
	String[] tempArray;
	/**
	 * Index in tempArray of the next slide to load; with slides {1,2,3}, onCreate loads 1 and sets
	 * it to 1, and the third tap on continue finds 3 > 3 false and finishes.
	 */
	int tempCounter = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.chapter_leftslide);
		chaptorNo = getIntent().getStringExtra("chaptorNo");
		// Every slide number is logged below, so this array must not be null.
		slideno = getIntent().getStringArrayExtra("slideno");
		
		//Translate lang on basis of language selected	
		hmap_learnLang = new TextTranslationAccordingLangToLang().getText(UserInfoConstants.str_learnLang);
		/*Set Action Bar*/
		ActionBar mActionBar = getActionBar();
		mActionBar.setDisplayShowTitleEnabled(true);
		// The leading spaces push the title text to the right in the action bar.
		mActionBar.setTitle("           "+hmap_learnLang.get("Chapter")+" "+UserInfoConstants.origionalChapterName);
		
		Log.e("chaptorNo ", getClass().getName() + " " + chaptorNo);
		for (String s : slideno) {
			Log.e("slideno ", getClass().getName() + " " + s);
		}
		datalist = new ArrayList<LeftSlideModel>();
		heading_top = (TextView) findViewById(R.id.textView1);
		container = (LinearLayout) findViewById(R.id.container);
		scrView = (ScrollView) findViewById(R.id.scrollView_container);
		inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		contineu = (Button) findViewById(R.id.button1);
		// Stays hidden until the last row of the current slide has been shown and its sound has
		// had time to play.
		contineu.setVisibility(Button.INVISIBLE);
		chapter_progress = (ProgressBar) findViewById(R.id.chapter_progress_bar);
		textView_chapProgress_per = (TextView) findViewById(R.id.progress_percent);
		help = new Help(Leftslide1.this);
		
		dailogg = new Dialog(this);
		dailogg.setContentView(R.layout.custdialog);
		dailogclosee = (ImageView) dailogg.findViewById(R.id.imgclose);
		dtextview=(TextView) dailogg.findViewById(R.id.dtextView);

		// calldatabase closes this database when it returns, so each later load must reopen it
		// first.
		db = help.getWritableDatabase();
		/**
		 * For these chapters the slides are shown one screen at a time
		 */
		if ((chaptorNo.trim().equalsIgnoreCase("4b")) || (chaptorNo.trim().equalsIgnoreCase("8a")) || (chaptorNo.trim().equalsIgnoreCase("9a")) || (chaptorNo.trim().equalsIgnoreCase("20b")) || (chaptorNo.trim().equalsIgnoreCase("21a")) || (chaptorNo.trim().equalsIgnoreCase("26a")) || (chaptorNo.trim().equalsIgnoreCase("22a")) || (chaptorNo.trim().equalsIgnoreCase("26b")) || (chaptorNo.trim().equalsIgnoreCase("35a")) || (chaptorNo.trim().equalsIgnoreCase("36a")) || (chaptorNo.trim().equalsIgnoreCase("36b")) || (chaptorNo.trim().equalsIgnoreCase("39a")) || (chaptorNo.trim().equalsIgnoreCase("40a")) || (chaptorNo.trim().equalsIgnoreCase("43a"))) {
			tempArray = slideno;
			// Only the first slide number is queried now, and the full list is kept in tempArray.
			slideno = new String[] { tempArray[tempCounter] };
			tempCounter++;
			flag20b = true;
			datalist = calldatabase();

		} else {
			datalist = calldatabase();
		}

		/*
		 * set data on Ui by Async task
		 */
		SetDataInUI();
		contineu.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (flag20b) {
					if (tempArray.length > tempCounter) {
						slideno = new String[] { tempArray[tempCounter] };
						tempCounter++;
						flag20b = true;
						// Ends the old task, which may still sleep after its last row, before
						// the counter and the rows it reads are reset.
						mMyAsyncTask.cancel(true);
						counter = 0;
						heading_top.setText("");
						container.setVisibility(View.INVISIBLE);
						contineu.setVisibility(Button.INVISIBLE);
						// The one-second delay leaves the emptied screen blank briefly before the
						// next slide's rows begin.
						container.postDelayed(new Runnable() {
							@Override
							public void run() {
								container.removeAllViews();
								// Reopened because the previous calldatabase call closed it.
								db = help.getWritableDatabase();
								datalist.clear();
								datalist = calldatabase();
								container.setVisibility(View.VISIBLE);
								SetDataInUI();
							}
						}, 1000);
					} else {
						finish();
					}
				} else {
					finish();
				}

			}
		});

	}

	/**
	 * Loads the rows of the current slide numbers of the chapter
	 */

	private ArrayList<LeftSlideModel> calldatabase() {
		Cursor cur = null;
		ArrayList<LeftSlideModel> list = new ArrayList<LeftSlideModel>();
		try {
			// One query runs per slide number, and all rows are collected into a single list in
			// query order.
			for (int i = 0; i < slideno.length; i++) {

				// The slide number is bound twice, once cast to a number and once as given, so a
				// row matches whether its slide_number is stored as a number or as text.
				cur = db.rawQuery("select text_leftside,textright_side,popup,content_popup,sound_file,time_require,heading from "
						+ "lefslide20b where " + "slide_number in("
						+ "CAST(? AS NUMERIC),?)"+ " and chapter_number=?",
						new String[] { slideno[i], slideno[i], chaptorNo });
				if (cur.getCount() > 0) {
					while (cur.moveToNext()) {
						LeftSlideModel leftSlideModel = new LeftSlideModel();
						leftSlideModel.left_text = cur
								.getString(cur.getColumnIndex("text_leftside"));
						leftSlideModel.right_text = cur
								.getString(cur.getColumnIndex("textright_side"));
						leftSlideModel.popup = cur.getString(cur
								.getColumnIndex("popup"));
						leftSlideModel.popup_text = cur.getString(cur
								.getColumnIndex("content_popup"));
						leftSlideModel.sound_file = cur.getString(cur
								.getColumnIndex("sound_file"));
						leftSlideModel.sound_time = cur.getString(cur
								.getColumnIndex("time_require"));
						leftSlideModel.heading = cur.getString(cur
								.getColumnIndex("heading"));
						
						if(chaptorNo.equalsIgnoreCase("4a")) {
							if(leftSlideModel.sound_file!=null && leftSlideModel.sound_file.equalsIgnoreCase("4.10")) {
								leftSlideModel.sound_file="4.10";
							}
						}

						// Stored headings hold line breaks as the literal two-character sequences
						// \n and \r or as br tags, and each form becomes the platform line
						// separator.
						if (leftSlideModel.heading != null
								&& !"".equalsIgnoreCase(leftSlideModel.heading)) {
							leftSlideModel.heading = leftSlideModel.heading
									.replace("\\n",
											System.getProperty("line.separator"));
							leftSlideModel.heading = leftSlideModel.heading
									.replace("\\r",
											System.getProperty("line.separator"));
							leftSlideModel.heading = leftSlideModel.heading
									.replace(
											"<\\br>",
											System.getProperty("line.separator"));
							leftSlideModel.heading = leftSlideModel.heading
									.replace("</br>",
											System.getProperty("line.separator"));
							leftSlideModel.heading = leftSlideModel.heading
									.replace("<br/>",
											System.getProperty("line.separator"));
							leftSlideModel.heading = leftSlideModel.heading
									.replace("<br>",
											System.getProperty("line.separator"));
							
						}

						list.add(leftSlideModel);
						Log.e("popup", leftSlideModel.popup+"");
						Log.e("content_popup", leftSlideModel.popup_text+"");
						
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
		return list;
	}

	/**
	 * Only one clip plays at a time, because the previous player is stopped and released before a
	 * new one is made.
	 */
	private void playSong(int counter) {
		try {
			if (mediaPlayer != null) {
				mediaPlayer.stop();
				mediaPlayer.release();
				mediaPlayer = null;

			}
			if (datalist.get(counter).sound_file != null
					&& !""
							.equalsIgnoreCase(datalist.get(counter).sound_file)) {

				// The clip is read from external storage at
				// Lingosmio/EngToSpn/<chapter>/<sound_file>.mp3.
				mediaPlayer = MediaPlayer.create(this, Uri
						.parse(Environment.getExternalStorageDirectory()
								+ "/Lingosmio/EngToSpn/"
								+ chaptorNo+"/"
								+ datalist.get(counter).sound_file
								+ ".mp3"));
				// MediaPlayer.create returns null when the file cannot be opened or prepared, and
				// then the row simply has no sound.
				if (mediaPlayer == null)
					return;
				mediaPlayer.setVolume(100, 100);
				mediaPlayer.start();

			}
		} catch (IllegalStateException e) {
			e.printStackTrace();
		}

	}

	protected void songrelease() {
		try {
			mediaPlayer.stop();
			mediaPlayer.release();
			mediaPlayer = null;

		} catch (IllegalStateException e) {
			e.printStackTrace();
		}
	}

	@SuppressLint("NewApi")
	private void SetDataInUI() {
		mMyAsyncTask = new MyAsyncTask();

		// Runs on the shared thread pool so it does not wait behind other AsyncTasks on the
		// default serial executor.
		mMyAsyncTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}

	@Override
	public void onBackPressed() {
		// The running row task is passed to the exit confirmation instead of leaving at once.
		Exit_Confirmation_Dialog.showNetworkAlert(Leftslide1.this,
				mMyAsyncTask);
	}

	class MyAsyncTask extends AsyncTask<Void, Void, Void> {

		@Override
		protected Void doInBackground(Void... params) {
			// Runs once per loaded row and always reads the row at counter, so a fresh start needs
			// counter reset to 0.
			for (int i = 0; i < datalist.size(); i++) {

				tempmodel = datalist.get(counter);
				counter++;
				// time_require is a whole number of seconds with one extra second added; for "3"
				// the pause is 3 * 1000 + 1000 = 4000 ms, and text that is not a number throws.
				sound_time = ((Long.parseLong(tempmodel.sound_time)) * 1000) + 1000;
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

			final Animation ani = AnimationUtils.loadAnimation(
					getApplicationContext(), R.anim.lefttoright);
			View view = inflater.inflate(R.layout.left_slide_item, null);
			TextView left_textView = (TextView) view
					.findViewById(R.id.left_textView);
			TextView right_textView = (TextView) view
					.findViewById(R.id.right_textView);
			// The heading always comes from the first loaded row.
			heading_top.setText(datalist.get(0).heading);
			/*
			 * code for the popup
			 */
			if (tempmodel.popup != null
					&& tempmodel.popup.equalsIgnoreCase("yes")) {
				ImageView image1 = (ImageView) view
						.findViewById(R.id.imageView2_popup);
				image1.setVisibility(View.VISIBLE);
				// The row index is stored in the tag so a later tap on the icon shows that row's
				// note.
				image1.setTag(counter - 1);
				
				
				clickEventPopUp(image1);
			}

			// A tap on the row replays the sound of the row index stored in its tag.
			view.setTag(counter - 1);
			view.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					playSong((Integer) v.getTag());
				}
			});

			left_textView.setText(tempmodel.left_text);
			right_textView.setText(tempmodel.right_text);
			left_textView.setVisibility(View.VISIBLE);
			right_textView.setVisibility(View.VISIBLE);

			// Progress bar value set increase
			UserInfoConstants.slideCountForChapterProgress += 1;
			if (UserInfoConstants.totalSlideForChapterProgress != 0) {
				chapter_progress
						.setProgress((UserInfoConstants.slideCountForChapterProgress * 100)
								/ UserInfoConstants.totalSlideForChapterProgress);
				textView_chapProgress_per
						.setText(((UserInfoConstants.slideCountForChapterProgress * 100) / UserInfoConstants.totalSlideForChapterProgress)
								+ "%");
			}

			left_textView.startAnimation(ani);
			right_textView.startAnimation(ani);
			playSong(counter - 1);
			// After the last row the continue button appears after the clip length plus one
			// second, or after 2000 ms when there is no player.
			if (counter == datalist.size()) {
				container.postDelayed(new Runnable() {

					public void run() {
						contineu.setVisibility(Button.VISIBLE);
					}
				}, ((mediaPlayer == null) ? 1000 : mediaPlayer.getDuration()) + 1000);
			}

			// After every third row, the view scrolls to the bottom two seconds later so the new
			// rows are visible.
			if (counter % 3 == 0) {
				view.postDelayed(new Runnable() {
					public void run() {
						scrView.fullScroll(View.FOCUS_DOWN);

					}
				}, 2000);

			}
			container.addView(view);
		}
	}
	/*to display popup key*/

	private void clickEventPopUp(ImageView image1) {

		// The popup opens once as soon as its row appears, and again on each tap of the icon.
		int i = (Integer) image1.getTag();
		final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
				Leftslide1.this);

		alertDialogBuilder.setMessage(datalist
				.get(i).popup_text);
		alertDialogBuilder.setPositiveButton(hmap_learnLang.get("Close"),
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						dialog.dismiss();
					}
				});

		showPopup(alertDialogBuilder, i);// will show dialog
		
			image1.setOnClickListener(new OnClickListener() {


			@Override
			public void onClick(View v) {
				int i = (Integer) v.getTag();
				showPopup(alertDialogBuilder, i);
			}
		});

	}
	
	

	/**
	 * The message is set again from the given index, so the same builder can show any row's note,
	 * and a new dialog is made on each call.
	 */
	private void showPopup(AlertDialog.Builder alertDialogBuilder, int i) {
		alertDialogBuilder
		.setMessage(datalist.get(i).popup_text);
		AlertDialog alertDialog = alertDialogBuilder.create();
		alertDialog.show();
		// The positive button exists only after show(), so it is styled after the dialog is shown.
		Button pbutton = alertDialog.getButton(DialogInterface.BUTTON_POSITIVE);//getting id from "setPositiveButton"
		pbutton.setBackgroundColor(Color.parseColor("#01579b"));//set normal color 
		pbutton.setTextSize(20);// to set text size
		pbutton.setTextColor(Color.WHITE);//to set text color 
	}

	@Override
	protected void onDestroy() {
		// Stops the row loop and frees the player so no sound or view update outlives the
		// activity.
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
