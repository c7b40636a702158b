/*
 * Reveals rows of left_sliding one pair at a time: onCreate loads the rows for the intent's slide
 * numbers and chapter through calldatabase, and SetDataInUI starts MyAsyncTask. After a 1 s pause,
 * the task publishes one row at a time and sleeps for that row's sound_time plus one second. On
 * the UI thread, onProgressUpdate inflates a left/right text pair, animates it, plays its sound,
 * updates chapter progress and, for rows with popup content, opens a dialog. Each pair can be
 * tapped to replay its sound. After the last row the continue button appears: for chapter "29a" it
 * loads the next slide number as a new page, and otherwise it finishes. datalist, counter and
 * tempmodel are shared between the background loop and the UI thread.
 */
package com.info.lingosmio.Italian.to.eng.generic;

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

	private MediaPlayer mediaPlayer;
	private ArrayList<LeftSlideModel> datalist;
	private LayoutInflater inflater;
	private LinearLayout container;
	private Button contineu;
	private SQLiteDatabase db;
	private Help help;
	/**
	 * Row most recently taken by the background loop; onProgressUpdate reads it to fill the new
	 * pair.
	 */
	private LeftSlideModel tempmodel;
	/**
	 * Index of the next row to publish; the background loop writes it, the UI thread reads counter
	 * - 1 as the row just published, and it goes back to 0 before each new page.
	 */
	private int counter = 0;
	private MyAsyncTask mMyAsyncTask;
	/**
	 * Pause after each row, in milliseconds.
	 */
	private long sound_time;
	private ScrollView scrView;
	private HashMap<String, String> hmap_learnLang;
	private ProgressBar chapter_progress;
	private TextView textView_chapProgress_per;
	private String[] slideno;
	private String chaptorNo;
	/**
	 * True only for chapter "29a", where each slide number is shown as its own page.
	 */
	private boolean flag20b = false;
	/**
	 * Full slide number list used for "29a" paging; tempCounter is the next index into it.
	 */
	private String[] tempArray;
	private int tempCounter = 0;
	private TextView heading_top;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.chapter_leftslide);

		chaptorNo = this.getIntent().getStringExtra("chaptorNo");
		slideno = this.getIntent().getStringArrayExtra("slideno");
		hmap_learnLang = new TextTranslationAccordingLangToLang().getText(UserInfoConstants.str_learnLang);

		ActionBar mActionBar = getActionBar();
		mActionBar.setDisplayShowTitleEnabled(true);
		mActionBar.setTitle("           " + hmap_learnLang.get("Chapter") + " " + UserInfoConstants.origionalChapterName);
		datalist = new ArrayList<LeftSlideModel>();
		heading_top = (TextView) findViewById(R.id.textView1);
		container = (LinearLayout) findViewById(R.id.container);
		scrView = (ScrollView) findViewById(R.id.scrollView_container);
		inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		contineu = (Button) findViewById(R.id.button1);
		chapter_progress = (ProgressBar) findViewById(R.id.chapter_progress_bar);
		textView_chapProgress_per = (TextView) findViewById(R.id.progress_percent);
		contineu.setVisibility(View.INVISIBLE);
		help = new Help(Leftslide1.this);
		db = help.getWritableDatabase();
		// For slide numbers ["1","2","3"], page "1" is shown now; continue then loads "2" and "3",
		// and the continue after "3" finishes because tempCounter equals the length.
		if (chaptorNo.trim().equalsIgnoreCase("29a")) {
			tempArray = slideno;
			slideno = new String[] { tempArray[tempCounter] };
			tempCounter++;
			flag20b = true;
			calldatabase();
		} else {
			calldatabase();
		}

		SetDataInUI();

		// The continue button stays hidden until the last row of a page has played.
		contineu.setOnClickListener(new View.OnClickListener() {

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
						contineu.setVisibility(View.INVISIBLE);

						// After 1 s the old rows are removed, the database is reopened because
						// calldatabase closes it, and the next slide number's rows are loaded and
						// revealed by a new task.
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
						finish();
					}

				} else {
					finish();
				}
			}
		});
	}

	/**
	 * Appends to datalist, without clearing it, every left_sliding row of each slide number in
	 * turn, matching slide_no as a number or as text, for example (5,'5'). It closes db when done,
	 * so callers must reopen it before calling again.
	 */
	private void calldatabase() {
		Cursor cur = null;
		try {
			for (int i = 0; i < slideno.length; i++) {
				cur = db.rawQuery(
						"select left_text,right_text,popup,popup_text,sound_file,sound_time,heading from left_sliding where slide_no in ("
								+ slideno[i] + ",'" + slideno[i] + "') and chapter_no='" + chaptorNo + "'", null);

				if (cur.getCount() > 0) {
					// Starting before the first row, moveToNext visits each row once.
					while (cur.moveToNext()) {
						LeftSlideModel slide = new LeftSlideModel();
						slide.left_text = cur.getString(cur.getColumnIndex("left_text"));
						slide.right_text = cur.getString(cur.getColumnIndex("right_text"));
						slide.popup = cur.getString(cur.getColumnIndex("popup"));
						slide.popup_text = cur.getString(cur.getColumnIndex("popup_text"));
						slide.sound_file = cur.getString(cur.getColumnIndex("sound_file"));
						slide.sound_time = cur.getString(cur.getColumnIndex("sound_time"));
						slide.heading = cur.getString(cur.getColumnIndex("heading"));

						// Headings may carry line breaks as literal backslash sequences or as br
						// tags; each of these forms becomes the system line separator.
						if (slide.heading != null && !"".equalsIgnoreCase(slide.heading)) {
							slide.heading = slide.heading.replace("\\n", System.getProperty("line.separator"));
							slide.heading = slide.heading.replace("\\r", System.getProperty("line.separator"));
							slide.heading = slide.heading.replace("<\\br>", System.getProperty("line.separator"));
							slide.heading = slide.heading.replace("</br>", System.getProperty("line.separator"));
							slide.heading = slide.heading.replace("<br/>", System.getProperty("line.separator"));
							slide.heading = slide.heading.replace("<br>", System.getProperty("line.separator"));
						}

						datalist.add(slide);
						Log.e("popup", slide.popup + "");
						Log.e("popup_text", slide.popup_text + "");
					}
				}
				cur.close();
			}

		} catch (Exception e) {
			// On failure the cursor and database are closed and the activity finishes.
			e.printStackTrace();
			if (cur != null)
				cur.close();
			db.close();
			finish();
		}
		db.close();
	}

	/**
	 * Plays the sound of row counter after stopping and releasing any current player; a null or
	 * empty sound_file plays nothing and leaves mediaPlayer null, which the continue-button delay
	 * treats as having no sound.
	 */
	private void playSong(int counter) {
		// play a song
		if (mediaPlayer != null) {
			mediaPlayer.stop();
			mediaPlayer.release();
			mediaPlayer = null;
		}

		if (datalist.get(counter).sound_file != null && !"".equalsIgnoreCase(datalist.get(counter).sound_file)) {
			mediaPlayer = MediaPlayer.create(
					Leftslide1.this,
					Uri.parse(Environment.getExternalStorageDirectory() + "/Lingosmio/SpnToEng/" + chaptorNo + "/"
							+ datalist.get(counter).sound_file + ".mp3"));

			if (mediaPlayer != null) {
				mediaPlayer.setVolume(20, 20);
				mediaPlayer.start();
			}
		}
	}

	/**
	 * Stops and releases the player and clears the field; an IllegalStateException from stop is
	 * printed, and the release and clearing after it are then skipped.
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

		// Each page gets a new task, since an AsyncTask runs only once; the thread pool executor
		// lets it run beside other tasks.
		mMyAsyncTask = new MyAsyncTask();
		mMyAsyncTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

	}

	class MyAsyncTask extends AsyncTask<Void, Void, Void> {

		@Override
		protected Void doInBackground(Void... params) {
			try {
				Thread.sleep(1000);
			} catch (Exception e) {
				e.printStackTrace();
			}

			// The loop runs datalist.size() times but reads by counter, which starts at 0 for each
			// page, so the rows go out in order.
			for (int i = 0; i < datalist.size(); i++) {
				tempmodel = datalist.get(counter);
				counter++;

				// sound_time must hold whole seconds: "3" gives 3*1000 + 1000 = 4000 ms before the
				// next row, and a non-numeric value throws NumberFormatException out of
				// doInBackground.
				sound_time = Long.parseLong(tempmodel.sound_time) * 1000 + 1000;

				// Hands the row to onProgressUpdate on the UI thread; once the task is cancelled,
				// nothing more is delivered.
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
			final TextView left_textView = (TextView) view.findViewById(R.id.left_textView);
			final TextView right_textView = (TextView) view.findViewById(R.id.right_textView);

			// The page heading always comes from the first row.
			heading_top.setText(datalist.get(0).heading);

			// Rows with popup content show their dialog at once and get an icon that reopens it.
			if (tempmodel.popup != null && !tempmodel.popup.equalsIgnoreCase("")) {
				ImageView image1 = (ImageView) view.findViewById(R.id.imageView2_popup);
				image1.setVisibility(View.VISIBLE);
				image1.setTag(counter - 1);
				clickEvent(image1);
			}

			// The tag counter - 1 is this row's index: for the third row counter is 3 and the tag
			// is 2, which the tap handler passes to playSong.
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

			// One slide per row counts toward chapter progress; the percentage uses integer
			// division, and a zero total skips the update.
			UserInfoConstants.slideCountForChapterProgress++;

			if (UserInfoConstants.totalSlideForChapterProgress != 0) {
				chapter_progress.setProgress(UserInfoConstants.slideCountForChapterProgress * 100
						/ UserInfoConstants.totalSlideForChapterProgress);
				textView_chapProgress_per.setText(UserInfoConstants.slideCountForChapterProgress * 100
						/ UserInfoConstants.totalSlideForChapterProgress + "%");
			}
			left_textView.startAnimation(ani);
			right_textView.startAnimation(ani);
			playSong(counter - 1);

			// After the page's last row, continue appears once the row's sound has had time to
			// play: its duration plus 1 s, or 2 s when there is no player.
			if (counter == datalist.size()) {
				container.postDelayed(new Runnable() {

					@Override
					public void run() {
						contineu.setVisibility(View.VISIBLE);
					}
				}, ((mediaPlayer == null) ? 1000 : mediaPlayer.getDuration()) + 1000);
			}

			// On every third row (3, 6, 9, ...) the view scrolls to the bottom after 2 s, once the
			// new rows have been laid out.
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
	protected void onDestroy() {
		// Cancelling interrupts the sleeping task, so no further rows are published.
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
		// Back shows the exit confirmation and passes it the running task.
		Exit_Confirmation_Dialog.showNetworkAlert(Leftslide1.this, mMyAsyncTask);

	}

	/**
	 * Shows the row's popup immediately, then sets the icon to show it again; the row index comes
	 * from the icon's tag.
	 */
	private void clickEvent(ImageView image1) {
		int pos = (Integer) image1.getTag();

		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(Leftslide1.this);
		alertDialogBuilder.setMessage(datalist.get(pos).popup_text);
		alertDialogBuilder.setPositiveButton(hmap_learnLang.get("Close"), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				dialog.dismiss();
			}
		});

		showPopup(alertDialogBuilder, pos);

		image1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				int pos = (Integer) v.getTag();
				showPopup(alertDialogBuilder, pos);
			}
		});

	}

	/**
	 * The message is set again from pos, so the same builder serves every opening.
	 */
	private void showPopup(AlertDialog.Builder alertDialogBuilder, int pos) {
		alertDialogBuilder.setMessage(datalist.get(pos).popup_text);

		AlertDialog alertDialog = alertDialogBuilder.create();
		alertDialog.show();

		// The positive button is styled only after show(), once the dialog has created its
		// buttons.
		Button pbutton = alertDialog.getButton(DialogInterface.BUTTON_POSITIVE);
		pbutton.setBackgroundColor(Color.parseColor("#01579b"));
		pbutton.setTextSize(20);
		pbutton.setTextColor(Color.WHITE);
	}
}
