/*
 * Runs a multiple-choice vocabulary drill. It loads rows for the chapter and slide numbers passed
 * in the intent from a local SQLite table into a list of maps. Each map holds a prompt word, the
 * correct answer text, a sound name and two or three image/caption options. setDataInUI shuffles
 * the current row's options, decodes their images from external storage and shows them. Tapping an
 * image compares its caption with the stored answer. A correct tap plays the row's sound, advances
 * count and temphash, and after a delay runs LoadingNextTask, which restores the views and calls
 * setDataInUI again; after the last row the activity finishes. count and temphash act as the
 * shared position in datalist, and disableView/enableView keep taps from overlapping those delays.
 */
package com.info.lingosmio.Spn.To.Mand.generic;

import android.app.ActionBar;
import android.app.Activity;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.info.lingosmio.Help;
import com.info.lingosmio.R;
import com.info.lingosmio.constants.ImageUtils;
import com.info.lingosmio.constants.UserInfoConstants;
import com.info.lingosmio.helper.Exit_Confirmation_Dialog;
import com.info.lingosmio.helper.TextTranslationAccordingLangToLang;
import com.info.lingosmio.model.ImageAndData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;

public class Multichoice1 extends Activity {
	TextView englishword, txtV_heading;
	ImageView imgfirst, imgsecond, imgthird;
	TextView option1, option2, option3;
	/**
	 * The datalist row currently shown; it is replaced with datalist.get(count) as soon as a
	 * correct answer is registered, before the delayed redraw.
	 */
	HashMap<String, Object> temphash;
	ArrayList<HashMap<String, Object>> datalist;
	SQLiteDatabase db;
	/**
	 * Index of the current row in datalist, advanced once per correct answer; the activity ends
	 * when it reaches datalist.size().
	 */
	int count = 0;
	/**
	 * Holds at most one player: playSong releases the previous one before creating the next, and
	 * onDestroy releases the last.
	 */
	MediaPlayer mediaPlayer;
	Help help;
	/**
	 * Raw display size in pixels, compared against exactly 600x976 in setDataInUI to choose larger
	 * text and fixed image sizes.
	 */
	int width, height;
	/**
	 * Bitmaps decoded for the three option images; they are recycled only in onDestroy.
	 */
	Bitmap bmp1 = null, bmp2 = null, bmp3 = null;

	ProgressBar chapter_progress;
	TextView textView_chapProgress_per;
	
	/**
	 * Slide numbers from the intent; each is queried separately and its rows are appended in array
	 * order.
	 */
	String[] slideno;
	String chaptorNo;
	private HashMap<String, String> hmap_TextTranslation;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.multichoice);

		Display display = getWindowManager().getDefaultDisplay();
		width = display.getWidth();
		height = display.getHeight();
		chaptorNo = getIntent().getStringExtra("chaptorNo");
		// slideno must be non-null, because it is iterated below and again in callDataBase.
		slideno = getIntent().getStringArrayExtra("slideno");
		
		String str_lanName=UserInfoConstants.str_learnLang;
		
		hmap_TextTranslation = new TextTranslationAccordingLangToLang().getText(str_lanName);

		ActionBar mActionBar = getActionBar();
		mActionBar.setDisplayShowTitleEnabled(true);
		mActionBar.setTitle("           "+hmap_TextTranslation.get("Chapter")+ " " + UserInfoConstants.origionalChapterName);

		for (String s : slideno) {
			Log.d("slideno ", this.getClass().getName() + " " + s);
		}

		txtV_heading = (TextView) findViewById(R.id.textView_heading);
		englishword = (TextView) findViewById(R.id.textspanis);
		option1 = (TextView) findViewById(R.id.textView3);
		option2 = (TextView) findViewById(R.id.textView4);
		option3 = (TextView) findViewById(R.id.textView5);
		imgfirst = (ImageView) findViewById(R.id.imageView1);
		imgsecond = (ImageView) findViewById(R.id.imageView2);
		imgthird = (ImageView) findViewById(R.id.imageView3);
		
		chapter_progress = (ProgressBar) findViewById(R.id.chapter_progress_bar);
		textView_chapProgress_per = (TextView) findViewById(R.id.progress_percent);
		

		// The database is read synchronously on the UI thread. An empty result, from no rows or a
		// failed first query, ends the activity before any listener is attached or temphash is
		// read, so later code can assume at least one row.
		datalist = callDataBase();
		if (datalist.isEmpty() || isFinishing()) {
			finish();
			return;
		}
		temphash = datalist.get(count);

		imgfirst.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				imgfirst_ClickEventWorking();
			}
		});

		imgsecond.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				imgsecond_ClickEventWorking();
			}
		});

		imgthird.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				imgthird_ClickEventWorking();
			}
		});

		setDataInUI();

	}

	/**
	 * Runs one query per slide number and maps each row to a HashMap: column 3 becomes
	 * "soundfilenameforvocab", column 0 "spanishword", column 1 "englishword" (the correct
	 * answer), plus an ImageAndData option array under "list". On any exception it closes the
	 * cursor and database, calls finish and returns the rows collected so far, so the list may be
	 * partial.
	 */
	private ArrayList<HashMap<String, Object>> callDataBase() {
		ArrayList<HashMap<String, Object>> datalist = new ArrayList<HashMap<String, Object>>();
		HashMap<String, Object> h;
		// Help serves as the helper that opens the readable database.
		help = new Help(Multichoice1.this);

		db = help.getReadableDatabase();

		for (int i = 0; i < slideno.length; i++) {
			Cursor cursor = null;
			try {

				// slide_no is matched both as a number and as text
				cursor = db
						.rawQuery(
								"select DISTINCT  mad_text,spn_text,image_name,sound_name,option1,img1,option2,img2 from multiple_choice_spn2mad where slide_no in   (CAST(? AS NUMERIC),?) and chapter_no=?",
								new String[] { String.valueOf(slideno[i]),
										String.valueOf(slideno[i]),
										String.valueOf(this.chaptorNo) });

				if ((cursor != null) && (cursor.getCount() > 0)) {
					cursor.moveToFirst();
					while (!cursor.isAfterLast()) {
						h = new HashMap<String, Object>();
						h.put("soundfilenameforvocab", cursor.getString(3));
						h.put("spanishword", cursor.getString(0));
						h.put("englishword", cursor.getString(1));
						ImageAndData[] harr;

						// A null option2 (column 6) marks a two-option row. The first option is
						// the correct answer itself (image_name with spn_text), and the second
						// comes from option1/img1.
						if (cursor.getString(6) == null) {
							ImageAndData obj1 = new ImageAndData();
							obj1.img = cursor.getString(2);
							obj1.data = cursor.getString(1);
							ImageAndData obj2 = new ImageAndData();
							obj2.img = cursor.getString(5);
							obj2.data = cursor.getString(4);
							harr = new ImageAndData[2];
							harr[0] = obj1;
							harr[1] = obj2;
						} else {
							// Three-option row: the third option comes from option2/img2. In both
							// branches the correct answer sits at index 0 until RandomizeArray
							// reorders it.
							ImageAndData obj1 = new ImageAndData();
							obj1.img = cursor.getString(2);
							obj1.data = cursor.getString(1);
							ImageAndData obj2 = new ImageAndData();
							obj2.img = cursor.getString(5);
							obj2.data = cursor.getString(4);
							ImageAndData obj3 = new ImageAndData();
							obj3.img = cursor.getString(7);
							obj3.data = cursor.getString(6);
							harr = new ImageAndData[3];
							harr[0] = obj1;
							harr[1] = obj2;
							harr[2] = obj3;
						}

						// This array is later shuffled in place, so the order stored here changes
						// once the row is shown.
						h.put("list", harr);
						datalist.add(h);
						cursor.moveToNext();
					}
				}
				// The cursor is closed for each slide, but the database stays open until every
				// slide has been queried or a query fails.
				cursor.close();
			} catch (Exception e) {
				if (cursor != null)
					cursor.close();
				db.close();
				finish();
				return datalist;
			}
		}

		// Reached only when no query threw; the catch path has already closed the database.
		db.close();
		return datalist;
	}

	/**
	 * Draws temphash: shuffles its options, loads each option image from external storage, sets
	 * the prompt and captions, and hides the third slot for two-option rows. It then advances the
	 * shared chapter progress.
	 */
	private void setDataInUI() {

		txtV_heading.setText("Elija la traducci\u00f3n correcta");

		// Drops references to the previous bitmaps before the decodes below overwrite the fields.
		bimapRelease();
		// The shuffle works on the same array object stored in the row's map, so the stored order
		// in datalist changes too.
		ImageAndData[] imgarr = RandomizeArray((ImageAndData[]) temphash
				.get("list"));

		if (imgarr.length == 3) {

			// Only an exact 600x976 display gets text size 20 and fixed ImageUtils image sizes;
			// other displays keep the layout's sizes.
			if (width == 600 && height == 976) {
				option1.setTextSize(20);
				option2.setTextSize(20);
				option3.setTextSize(20);
				LinearLayout.LayoutParams parms = new LinearLayout.LayoutParams(
						ImageUtils.ImageWidth, ImageUtils.ImageHeight);
				imgfirst.setLayoutParams(parms);
				// Images are read from <external
				// storage>/Lingosmio/SpnToMand/<chaptorNo>/<img>.jpg; decodeFile returns null for
				// a missing or undecodable file.
				bmp1 = BitmapFactory.decodeFile(Environment
						.getExternalStorageDirectory()
						+ "/Lingosmio/SpnToMand/"
						+ chaptorNo
						+ "/"
						+ imgarr[0].img + ".jpg");
				imgfirst.setImageBitmap(bmp1);

				LinearLayout.LayoutParams parmss = new LinearLayout.LayoutParams(
						ImageUtils.ImageWidth, ImageUtils.ImageHeight);
				imgsecond.setLayoutParams(parmss);
				bmp2 = BitmapFactory.decodeFile(Environment
						.getExternalStorageDirectory()
						+ "/Lingosmio/SpnToMand/"
						+ chaptorNo
						+ "/"
						+ imgarr[1].img + ".jpg");
				imgsecond.setImageBitmap(bmp2);

				LinearLayout.LayoutParams parss = new LinearLayout.LayoutParams(
						ImageUtils.ImageWidth, ImageUtils.ImageHeight);
				imgthird.setLayoutParams(parss);
				bmp3 = BitmapFactory.decodeFile(Environment
						.getExternalStorageDirectory()
						+ "/Lingosmio/SpnToMand/"
						+ chaptorNo
						+ "/"
						+ imgarr[2].img + ".jpg");
				imgthird.setImageBitmap(bmp3);
			} else {

				bmp1 = BitmapFactory.decodeFile(Environment
						.getExternalStorageDirectory()
						+ "/Lingosmio/SpnToMand/"
						+ chaptorNo
						+ "/"
						+ imgarr[0].img + ".jpg");
				imgfirst.setImageBitmap(bmp1);

				bmp2 = BitmapFactory.decodeFile(Environment
						.getExternalStorageDirectory()
						+ "/Lingosmio/SpnToMand/"
						+ chaptorNo
						+ "/"
						+ imgarr[1].img + ".jpg");
				imgsecond.setImageBitmap(bmp2);

				bmp3 = BitmapFactory.decodeFile(Environment
						.getExternalStorageDirectory()
						+ "/Lingosmio/SpnToMand/"
						+ chaptorNo
						+ "/"
						+ imgarr[2].img + ".jpg");
				imgthird.setImageBitmap(bmp3);
			}

			// The prompt comes from "spanishword" (mad_text column), and each caption under an
			// image comes from its option's data.
			englishword.setText(temphash.get("spanishword").toString());
			option1.setText(imgarr[0].data);
			option2.setText(imgarr[1].data);
			option3.setText(imgarr[2].data);

		} else {
			// Two-option layout: the third caption is cleared and the third slot hidden, and views
			// are re-enabled here.
			option3.setText("");
			imgthird.setBackgroundResource(R.drawable.multichoice_background);

			enableView();

			option1.setVisibility(View.VISIBLE);
			option2.setVisibility(View.VISIBLE);
			option3.setVisibility(View.INVISIBLE);
			imgfirst.setVisibility(View.VISIBLE);
			imgsecond.setVisibility(View.VISIBLE);
			imgthird.setVisibility(View.INVISIBLE);

			if (width == 600 && height == 976) {
				option1.setTextSize(20);
				option2.setTextSize(20);

				LinearLayout.LayoutParams parms = new LinearLayout.LayoutParams(
						ImageUtils.ImageWidth, ImageUtils.ImageHeight);
				imgfirst.setLayoutParams(parms);
				bmp1 = BitmapFactory.decodeFile(Environment
						.getExternalStorageDirectory()
						+ "/Lingosmio/SpnToMand/"
						+ chaptorNo
						+ "/"
						+ imgarr[0].img + ".jpg");
				imgfirst.setImageBitmap(bmp1);

				LinearLayout.LayoutParams parmss = new LinearLayout.LayoutParams(
						ImageUtils.ImageWidth, ImageUtils.ImageHeight);
				imgsecond.setLayoutParams(parmss);
				bmp2 = BitmapFactory.decodeFile(Environment
						.getExternalStorageDirectory()
						+ "/Lingosmio/SpnToMand/"
						+ chaptorNo
						+ "/"
						+ imgarr[1].img + ".jpg");
				imgsecond.setImageBitmap(bmp2);
			} else {

				bmp1 = BitmapFactory.decodeFile(Environment
						.getExternalStorageDirectory()
						+ "/Lingosmio/SpnToMand/"
						+ chaptorNo
						+ "/"
						+ imgarr[0].img + ".jpg");
				imgfirst.setImageBitmap(bmp1);

				bmp2 = BitmapFactory.decodeFile(Environment
						.getExternalStorageDirectory()
						+ "/Lingosmio/SpnToMand/"
						+ chaptorNo
						+ "/"
						+ imgarr[1].img + ".jpg");
				imgsecond.setImageBitmap(bmp2);
			}

			englishword.setText(temphash.get("spanishword").toString());
			option1.setText(imgarr[0].data);
			option2.setText(imgarr[1].data);

			imgthird.setVisibility(View.INVISIBLE);
			option3.setVisibility(View.INVISIBLE);

		}
		
		
		// Shared static counter, incremented each time a row is drawn. For example, the 3rd row
		// drawn with 12 total slides gives 3*100/12 = 25, so the bar shows 25 and the text "25%".
		// The non-zero check avoids dividing by zero when no total was set.
		UserInfoConstants.slideCountForChapterProgress++;
		
		if(UserInfoConstants.totalSlideForChapterProgress!=0){
		chapter_progress.setProgress((UserInfoConstants.slideCountForChapterProgress*100)/UserInfoConstants.totalSlideForChapterProgress);
		
		textView_chapProgress_per.setText((UserInfoConstants.slideCountForChapterProgress*100)/UserInfoConstants.totalSlideForChapterProgress+"%");
		}

	}

	/**
	 * Handles a tap on the first image with three outcomes: correct with rows left, correct on the
	 * last row, or wrong. All views are disabled first so further taps are ignored until the
	 * outcome's delay ends.
	 */
	private void imgfirst_ClickEventWorking() {

		disableView();
		if (temphash.get("englishword").toString()
				.equals(option1.getText().toString())) {

			bimapRelease();
			// count is advanced before the bounds check, so after the last row it equals
			// datalist.size().
			count++;

			if (count < datalist.size()) {
				// playSong runs before temphash moves on, so it plays the sound of the row just
				// answered.
				playSong();
				imgfirst.setBackgroundResource(R.drawable.shapgreen);

				temphash = datalist.get(count);
				// After 3000 ms every option is hidden and LoadingNextTask redraws with the new
				// temphash.
				imgfirst.postDelayed(new Runnable() {

					@Override
					public void run() {
						imgfirst.setVisibility(View.INVISIBLE);
						imgsecond.setVisibility(View.INVISIBLE);
						imgthird.setVisibility(View.INVISIBLE);
						option1.setVisibility(View.INVISIBLE);
						option2.setVisibility(View.INVISIBLE);
						option3.setVisibility(View.INVISIBLE);
						new LoadingNextTask()
								.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
					}
				}, 3000);

			} else {
				imgfirst.setBackgroundResource(R.drawable.shapgreen);
				playSong();
				// Finishing waits 1000 ms plus the sound's duration, or 2000 ms in total when no
				// player could be created. For example, a 1500 ms sound closes the activity after
				// 2500 ms.
				imgfirst.postDelayed(new Runnable() {

					@Override
					public void run() {
						finish();
					}
				},
						1000 + ((mediaPlayer == null) ? 1000 : mediaPlayer
								.getDuration()));
			}

		} else {
			// Wrong answer: the image shows the "shape" background for 1000 ms, then the neutral
			// background returns and views are re-enabled. count is unchanged, so the same row
			// stays.
			imgfirst.setBackgroundResource(R.drawable.shape);
			imgfirst.postDelayed(new Runnable() {

				@Override
				public void run() {
					imgfirst.setBackgroundResource(R.drawable.multichoice_background);

					enableView();
				}
			}, 1000);

		}
	}

	/**
	 * Same flow as the first image, checking option2's caption and marking imgsecond.
	 */
	private void imgsecond_ClickEventWorking() {

		disableView();
		if (temphash.get("englishword").toString()
				.equals(option2.getText().toString())) {

			bimapRelease();

			count++;
			if (count < datalist.size()) {
				playSong();
				imgsecond.setBackgroundResource(R.drawable.shapgreen);

				temphash = datalist.get(count);
				imgsecond.postDelayed(new Runnable() {

					@Override
					public void run() {
						imgfirst.setVisibility(View.INVISIBLE);
						imgsecond.setVisibility(View.INVISIBLE);
						imgthird.setVisibility(View.INVISIBLE);
						option1.setVisibility(View.INVISIBLE);
						option2.setVisibility(View.INVISIBLE);
						option3.setVisibility(View.INVISIBLE);
						new LoadingNextTask()
								.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
					}
				}, 3000);

			} else {
				imgsecond.setBackgroundResource(R.drawable.shapgreen);
				playSong();
				imgsecond.postDelayed(new Runnable() {

					@Override
					public void run() {
						finish();
					}
				},
						1000 + ((mediaPlayer == null) ? 1000 : mediaPlayer
								.getDuration()));
			}

		} else {
			imgsecond.setBackgroundResource(R.drawable.shape);
			imgsecond.postDelayed(new Runnable() {

				@Override
				public void run() {
					imgsecond.setBackgroundResource(R.drawable.multichoice_background);

					enableView();
				}
			}, 1000);

		}
	}

	/**
	 * Same flow as the first image, checking option3's caption and marking imgthird.
	 */
	private void imgthird_ClickEventWorking() {

		disableView();
		if (temphash.get("englishword").toString()
				.equals(option3.getText().toString())) {

			bimapRelease();

			count++;
			if (count < datalist.size()) {
				playSong();
				imgthird.setBackgroundResource(R.drawable.shapgreen);

				temphash = datalist.get(count);
				imgthird.postDelayed(new Runnable() {

					@Override
					public void run() {
						imgfirst.setVisibility(View.INVISIBLE);
						imgsecond.setVisibility(View.INVISIBLE);
						imgthird.setVisibility(View.INVISIBLE);
						option1.setVisibility(View.INVISIBLE);
						option2.setVisibility(View.INVISIBLE);
						option3.setVisibility(View.INVISIBLE);
						new LoadingNextTask()
								.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
					}
				}, 3000);

			} else {
				imgthird.setBackgroundResource(R.drawable.shapgreen);
				playSong();
				imgthird.postDelayed(new Runnable() {

					@Override
					public void run() {
						finish();
					}
				},
						1000 + ((mediaPlayer == null) ? 1000 : mediaPlayer
								.getDuration()));
			}

		} else {
			imgthird.setBackgroundResource(R.drawable.shape);
			imgthird.postDelayed(new Runnable() {

				@Override
				public void run() {
					imgthird.setBackgroundResource(R.drawable.multichoice_background);

					enableView();
				}
			}, 1000);

		}
	}

	/**
	 * Builds the path <external storage>/Lingosmio/SpnToMand/<chaptorNo>/<sound name, trimmed>.mp3
	 * for the current temphash and starts playback. The previous player is released first, so only
	 * one plays at a time.
	 */
	private void playSong() {

		if (mediaPlayer != null) {
			mediaPlayer.release();
			mediaPlayer = null;
		}

		mediaPlayer = MediaPlayer.create(Multichoice1.this, Uri.parse(Environment
				.getExternalStorageDirectory()
				+ "/Lingosmio/SpnToMand/"
				+ chaptorNo
				+ "/"
				+ temphash.get("soundfilenameforvocab").toString()
						.trim() + ".mp3"));
		// create() returns null when the sound file is missing
		if (mediaPlayer != null) {
			mediaPlayer.setVolume(100, 100);
			mediaPlayer.start();
		}
	}

	/**
	 * Visits each index once and swaps it with a random index from the whole array, possibly
	 * itself, working in place and returning the same array. For example, with length 3, i=0 and a
	 * random value of 2, elements 0 and 2 swap.
	 */
	public ImageAndData[] RandomizeArray(ImageAndData[] data) {
		Random rgen = new Random(); // Random number generator

		for (int i = 0; i < data.length; i++) {
			int randomPosition = rgen.nextInt(data.length);
			ImageAndData temp = data[i];
			data[i] = data[randomPosition];
			data[randomPosition] = temp;
		}
		return data;
	}

	/**
	 * Called at the start of every tap so taps during the feedback delay are not handled.
	 */
	private void disableView() {
		imgfirst.setEnabled(false);
		imgsecond.setEnabled(false);
		imgthird.setEnabled(false);
		option1.setEnabled(false);
		option2.setEnabled(false);
		option3.setEnabled(false);

	}

	private void enableView() {
		imgfirst.setEnabled(true);
		imgsecond.setEnabled(true);
		imgthird.setEnabled(true);
		option1.setEnabled(true);
		option2.setEnabled(true);
		option3.setEnabled(true);

	}

	/**
	 * doInBackground does nothing. onPostExecute runs on the UI thread after the executor round
	 * trip: it makes visible the slots the new row needs (two or three), resets their backgrounds,
	 * re-enables views and calls setDataInUI.
	 */
	class LoadingNextTask extends AsyncTask<Void, Void, Void> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

		}

		@Override
		protected Void doInBackground(Void... params) {
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);

			ImageAndData[] arr = (ImageAndData[]) temphash.get("list");
			if (arr.length == 2) {

				imgfirst.setVisibility(View.VISIBLE);
				imgsecond.setVisibility(View.VISIBLE);
				option1.setVisibility(View.VISIBLE);
				option2.setVisibility(View.VISIBLE);

				imgfirst.setBackgroundResource(R.drawable.multichoice_background);
				imgsecond.setBackgroundResource(R.drawable.multichoice_background);

				enableView();
			} else {
				imgfirst.setVisibility(View.VISIBLE);
				imgsecond.setVisibility(View.VISIBLE);
				imgthird.setVisibility(View.VISIBLE);
				option1.setVisibility(View.VISIBLE);
				option2.setVisibility(View.VISIBLE);
				option3.setVisibility(View.VISIBLE);

				imgfirst.setBackgroundResource(R.drawable.multichoice_background);
				imgsecond.setBackgroundResource(R.drawable.multichoice_background);
				imgthird.setBackgroundResource(R.drawable.multichoice_background);

				enableView();
			}

			setDataInUI();
		}

	}

	/**
	 * Only clears the three fields; the bitmaps themselves are recycled only in onDestroy.
	 */
	private void bimapRelease() {

		if (bmp1 != null) {
			bmp1 = null;
		}
		if (bmp2 != null) {
			bmp2 = null;
		}
		if (bmp3 != null) {
			bmp3 = null;
		}
	}

	/**
	 * Recycles whichever bitmaps are still referenced and releases the current player.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (bmp1 != null) {
			bmp1.recycle();
			bmp1 = null;
		}
		if (bmp2 != null) {
			bmp2.recycle();
			bmp2 = null;
		}
		if (bmp3 != null) {
			bmp3.recycle();
			bmp3 = null;
		}
		if (mediaPlayer != null) {
			mediaPlayer.release();
			mediaPlayer = null;
		}
	}

	/**
	 * Pressing back shows the exit confirmation dialog instead of closing the activity directly.
	 */
	@Override
	public void onBackPressed() {
		Exit_Confirmation_Dialog.showNetworkAlert(Multichoice1.this);
	}
}
