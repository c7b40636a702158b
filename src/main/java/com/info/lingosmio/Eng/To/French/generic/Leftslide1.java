/*
 * Shows a chapter's lesson rows as sliding text pairs that appear one by one with their sound. The
 * rows come from the left_sliding_eng2french table, for the chapter and slide numbers passed in
 * the intent. onCreate loads the rows through calldatabase into datalist, then SetDataInUI starts
 * MyAsyncTask. Its background loop waits out each row's sound time, while onProgressUpdate builds,
 * animates and plays that row on the UI thread. The shared counter links the two: the loop
 * advances it, and the UI step reads counter-1 as the current row index. For the listed chapters
 * the continue button steps through the slides one at a time, reloading and restarting the task;
 * for other chapters it closes the activity.
 */
package com.info.lingosmio.Eng.To.French.generic;

import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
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
	private LayoutInflater inflater;
	private LinearLayout container;
	private TextView heading_top, textView_chapProgress_per;
	private ScrollView scrView;
	private MediaPlayer mediaPlayer;
	private ProgressBar chapter_progress;
	private Button contineu;
	/**
	 * counter is the index of the next datalist row to show. tempCounter is the index in tempArray
	 * of the next slide to load when slides are shown one at a time.
	 */
	private int counter = 0,tempCounter=0;
	private long sound_time;
	private String chaptorNo;
	private ArrayList<LeftSlideModel> datalist;
	/**
	 * Row handed from the background loop to onProgressUpdate; it is written just before each
	 * publishProgress call.
	 */
	private LeftSlideModel tempmodel;
	private MyAsyncTask mMyAsyncTask;
	/**
	 * tempArray keeps the full slide list from the intent, while slideno holds only the slides
	 * currently being loaded.
	 */
	private String[] slideno,tempArray;;
	private SQLiteDatabase db;
	private Help help;
	private HashMap<String, String> hmap_learnLang;
	/**
	 * True when the chapter shows one slide per pass; the continue button then loads the next
	 * slide instead of finishing.
	 */
	private boolean flag20b = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.chapter_leftslide);
		chaptorNo = getIntent().getStringExtra("chaptorNo");
		slideno = getIntent().getStringArrayExtra("slideno");
		TextTranslationAccordingLangToLang lang = new TextTranslationAccordingLangToLang();
		hmap_learnLang = lang.getText(UserInfoConstants.str_learnLang);

		ActionBar mActionBar = getActionBar();
		mActionBar.setDisplayShowTitleEnabled(true);
		mActionBar.setTitle("           " + hmap_learnLang.get("Chapter") + " "
				+ UserInfoConstants.origionalChapterName);

		Log.e("chaptorNo ", getClass().getName() + " " + chaptorNo);

		for (String string : slideno) {
			Log.e("slideno ", getClass().getName() + " " + string);
		}
		datalist = new ArrayList<LeftSlideModel>();
		heading_top = (TextView) findViewById(R.id.textView1);
		container = (LinearLayout) findViewById(R.id.container);
		scrView = (ScrollView) findViewById(R.id.scrollView_container);
		inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		contineu = (Button) findViewById(R.id.button1);
		contineu.setVisibility(View.INVISIBLE);
		chapter_progress = (ProgressBar) findViewById(R.id.chapter_progress_bar);
		textView_chapProgress_per = (TextView) findViewById(R.id.progress_percent);
		help = new Help(this);
		// The database is opened here because calldatabase closes it when done, so each later load
		// must reopen it first.
		db = help.getWritableDatabase();
		// These chapters show their slides one at a time
		if(chaptorNo.trim().equalsIgnoreCase("19a") || chaptorNo.trim().equalsIgnoreCase("25a")|| chaptorNo.trim().equalsIgnoreCase("27a")
		 || chaptorNo.trim().equalsIgnoreCase("29a")|| chaptorNo.trim().equalsIgnoreCase("34a")|| chaptorNo.trim().equalsIgnoreCase("35a")
		 || chaptorNo.trim().equalsIgnoreCase("4")|| chaptorNo.trim().equalsIgnoreCase("6a")|| chaptorNo.trim().equalsIgnoreCase("8b")
		 || chaptorNo.trim().equalsIgnoreCase("12a")|| chaptorNo.trim().equalsIgnoreCase("14b")|| chaptorNo.trim().equalsIgnoreCase("22a")){
			tempArray = slideno;
			// Only the first slide is loaded now. For example, slides {"1","2","3"} give slideno
			// {"1"} and tempCounter 1, so the first click loads "2".
			slideno = new String[] {tempArray[tempCounter]};
			tempCounter++;
			flag20b= true;
			datalist =calldatabase();
		}else{
			datalist =calldatabase();
		}
		SetDataInUI();
		contineu.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// flag20b - set only for chapters whose slides are shown one at a time
				if (flag20b) {
					// Once tempCounter reaches the array length, every slide has been shown and
					// the activity closes.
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
						contineu.setVisibility(View.INVISIBLE);
						// The one-second delay leaves the emptied, hidden container on screen
						// before the next slide's rows are loaded and shown.
						container.postDelayed(new Runnable() {
							@Override
							public void run() {
								container.removeAllViews();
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
	 * Runs one query per entry in slideno, in order, for the current chaptorNo; both placeholders
	 * of the IN clause take the same slide number, so each query matches that slide alone. It
	 * closes db before returning, so callers reopen it before calling again. On any exception it
	 * closes the cursor and db, finishes the activity and returns the rows read so far.
	 */
	private ArrayList<LeftSlideModel> calldatabase() {
		ArrayList<LeftSlideModel> list = new ArrayList<LeftSlideModel>();
		Cursor cur = null;

		try {
			for (int i = 0; i < slideno.length; i++) {

				cur = db.rawQuery(
						"select left_text,right_text,popup,popup_text,sound_file,sound_time,heading from left_sliding_eng2french where slide_no in(?,?) and chapter_no=?",
						new String[] { slideno[i], slideno[i], chaptorNo });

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
						
						// Headings can hold escaped or HTML-style line breaks; each form becomes
						// the platform line separator so the TextView shows real line breaks.
						if (leftSlideModel.heading != null
								&& !"".equalsIgnoreCase(leftSlideModel.heading)) {
							leftSlideModel.heading = leftSlideModel.heading
									.replace("\\n",
											System.getProperty("line.separator"));
							leftSlideModel.heading = leftSlideModel.heading
									.replace("\\r",
											System.getProperty("line.separator"));
							leftSlideModel.heading = leftSlideModel.heading
									.replace("<\\br>",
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
						Log.e("popup", leftSlideModel.popup + "");
						Log.e("content_popup", leftSlideModel.popup_text + "");
					}
				}
				cur.close();
				
			}
		} catch (Exception e) {
			e.printStackTrace();
			if (cur != null) cur.close();
			db.close();
			finish();
		}

		db.close();
		return list;
	}

	/**
	 * Stops and frees any player still running, so only one sound plays at a time, then plays the
	 * row's sound_file as an mp3 from the Lingosmio/EngToFrench/<chapter> folder on external
	 * storage. Rows with a null or empty sound_file leave mediaPlayer null, which onProgressUpdate
	 * treats as a 1000 ms sound when timing the continue button. Errors are caught and the row
	 * stays silent.
	 */
	private void playSong(int counter) {
		// Play song
		try {
			if (mediaPlayer != null) {
				mediaPlayer.stop();
				mediaPlayer.release();
				mediaPlayer = null;
			}
			if (datalist.get(counter).sound_file != null
					&& !"".equalsIgnoreCase(datalist.get(counter).sound_file)) {
				mediaPlayer = MediaPlayer.create(this, Uri.parse(Environment
						.getExternalStorageDirectory()
						+ "/Lingosmio/EngToFrench/"
						+ chaptorNo
						+ "/"
						+ datalist.get(counter).sound_file + ".mp3"));
				mediaPlayer.setVolume(100, 100);
				mediaPlayer.start();
			}

		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (Exception e) {

		}
	}

	/**
	 * Stops and frees the player from onDestroy; any exception, including one when no player
	 * exists, is printed and ignored.
	 */
	protected void songrelease() {
		try {
			mediaPlayer.stop();
			mediaPlayer.release();
			mediaPlayer = null;
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * A new task is created each time because an AsyncTask can run only once; the thread-pool
	 * executor runs it apart from the default serial executor.
	 */
	private void SetDataInUI() {
		mMyAsyncTask = new MyAsyncTask();
		mMyAsyncTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}

	@Override
	public void onBackPressed() {
		Exit_Confirmation_Dialog.showNetworkAlert(this, mMyAsyncTask);
	}

	@Override
	protected void onDestroy() {
		// Cancelling interrupts the task's sleep so the loop stops publishing rows once the
		// activity is going away.
		if (mMyAsyncTask != null) {
			mMyAsyncTask.cancel(true);
		}
		songrelease();
		super.onDestroy();
	}

	/**
	 * Runs the loop once per row in datalist, but takes each row from counter rather than i, so it
	 * starts from wherever counter stands.
	 */
	class MyAsyncTask extends AsyncTask<Void, Void, Void> {
		@Override
		protected Void doInBackground(Void... params) {
			for (int i = 0; i < datalist.size(); i++) {
				tempmodel = datalist.get(counter);
				counter++;
				// For example, a sound_time of "3" gives 3*1000+1000 = 4000 ms before the next row
				// is published.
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

			

			Animation ani = AnimationUtils.loadAnimation(
					getApplicationContext(), R.anim.lefttoright);
			View view;
			// Chapter 26a uses a larger row layout.
			if (chaptorNo.equalsIgnoreCase("26a")) {
				view = inflater.inflate(R.layout.left_slide_big, null);
			} else {
				view = inflater.inflate(R.layout.left_slide_item, null);
			}

			TextView left_textView = (TextView) view
					.findViewById(R.id.left_textView);
			TextView right_textView = (TextView) view
					.findViewById(R.id.right_textView);
			// The heading always comes from the first loaded row, whichever row is being shown.
			heading_top.setText(datalist.get(0).heading);

			// Rows whose popup is "yes" show the icon and open their popup once, as soon as the
			// row appears.
			if (tempmodel.popup != null && tempmodel.popup.equalsIgnoreCase("yes")) {
				ImageView image1 = (ImageView) view.findViewById(R.id.imageView2_popup);
				image1.setVisibility(View.VISIBLE);
				image1.setTag(counter-1);
				clickEventPopUp(image1);
			}
			
			// The tag holds the row index so that tapping the row replays that row's sound.
			view.setTag(counter-1);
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
			
			// Progress counts the slides shown across the chapter in shared static fields. For
			// example, 5 of 20 gives 25%, and integer division turns 1 of 3 into 33%. The zero
			// check avoids dividing by zero.
			UserInfoConstants.slideCountForChapterProgress++;
			if(UserInfoConstants.totalSlideForChapterProgress !=0){
				chapter_progress.setProgress((UserInfoConstants.slideCountForChapterProgress*100)/UserInfoConstants.totalSlideForChapterProgress);
				textView_chapProgress_per.setText(((UserInfoConstants.slideCountForChapterProgress*100)/UserInfoConstants.totalSlideForChapterProgress)+"%");
			}
			
			left_textView.startAnimation(ani);
			right_textView.startAnimation(ani);
			// Play Song
			playSong(counter - 1);

			// After the last row, the continue button appears once the row's sound has had time to
			// play: its duration plus 1000 ms, or 2000 ms when no sound was loaded.
			if (counter == datalist.size()) {
				container.postDelayed(new Runnable() {
					@Override
					public void run() {
						contineu.setVisibility(View.VISIBLE);
					}
				}, (mediaPlayer == null ? 1000 : mediaPlayer.getDuration()) + 1000);
			}

			// After every third row (3, 6, 9 and so on), the scroll view jumps to the bottom 2
			// seconds later, once the new rows are laid out.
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

	
	// For Popup
	private void clickEventPopUp(ImageView image1) {
		// Reads the row index from the icon's tag and shows that row's popup at once with flag
		// true. Later taps on the icon show it again with flag false. Both paths share one
		// builder, and showPopup resets its message each time.
		int i = ((Integer) image1.getTag()).intValue();
		final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
				Leftslide1.this);
		alertDialogBuilder.setMessage(datalist.get(i).popup_text);
		alertDialogBuilder.setPositiveButton(hmap_learnLang.get("Close"),
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int id) {
						dialog.dismiss();
					}
				});
		showPopup(alertDialogBuilder, i, true);

		image1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				int i = ((Integer) v.getTag()).intValue();

				showPopup(alertDialogBuilder, i, false);
			}
		});
	}

	/**
	 * Sets the dialog text, shows the dialog and styles its positive button. With flag true, the
	 * first two rows of chapter 5a get the fixed texts below instead of popup_text; taps (flag
	 * false) always show popup_text.
	 */
	private void showPopup(final AlertDialog.Builder alertDialogBuilder, int i,
			boolean flag) {
		if (flag && chaptorNo.equalsIgnoreCase("5a") && i == 0) {
			alertDialogBuilder
					.setMessage("\"Tu\" is used for 1 person only, it’s informal and used for friends, family, people you know very well."
							+ "You are so beautiful. -Tu es si beau.");
		} else if (flag && chaptorNo.equalsIgnoreCase("5a") && i == 1) {
			alertDialogBuilder
					.setMessage("If any word which starts with a vowel after “Je”, then “Je” is changed to J’.");
		} else {
			alertDialogBuilder.setMessage(datalist.get(i).popup_text);
		}

		AlertDialog dialog = alertDialogBuilder.create();
		dialog.show();
		// The dialog's buttons exist only after show, so styling must come after that call.
		Button pbutton = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
		pbutton.setBackgroundColor(Color.parseColor("#01579b"));
		pbutton.setTextSize(20.0f);
		pbutton.setTextColor(Color.WHITE);
	}
}
