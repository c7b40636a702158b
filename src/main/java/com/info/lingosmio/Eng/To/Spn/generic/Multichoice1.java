/*
 * Runs a picture multiple-choice quiz for one chapter, taking the chapter number and slide numbers
 * from the launching intent. callDataBase turns every matching quiz row into an item map with two
 * or three image/caption choices, and setDataInUI shuffles the current item's choices, shows them
 * and advances a shared chapter progress counter. Tapping an image checks its caption against the
 * item's englishword value. A wrong tap flashes and re-enables the choices. A right tap plays the
 * answered item's sound, then either loads the next item through LoadingNextTask or finishes after
 * the last one. The fields count, temphash, the bitmaps and mediaPlayer are shared by all of these
 * steps.
 */
package com.info.lingosmio.Eng.To.Spn.generic;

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
	String[] slideno;
	Help help;
	SQLiteDatabase db;
	ArrayList<HashMap<String, Object>> datalist;
	/**
	 * Map of the item on screen; it is moved to the next item before LoadingNextTask redraws.
	 */
	HashMap<String, Object> temphash;
	ImageView imgfirst, imgsecond, imgthird;
	TextView englishword, option1, option2, option3;
	MediaPlayer mediaPlayer;
	/**
	 * Index into datalist of the item in temphash; raised only by a correct tap.
	 */
	int count = 0;
	/**
	 * Bitmaps currently decoded for the three image views; recycled only in onDestroy.
	 */
	Bitmap bmp1 = null, bmp2 = null, bmp3 = null;
	String chaptorNo;
	/**
	 * Screen size in pixels, compared against 600 by 976 to choose fixed image sizes and larger
	 * text.
	 */
	int height, width;
	ProgressBar chapter_progress;
	TextView textView_chapProgress_per, txtV_heading;
	private HashMap<String, String> hmap_TextTranslation;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.multichoice);
		Display display = getWindowManager().getDefaultDisplay();
		width = display.getWidth();
		height = display.getHeight();
		// Both extras must be present, because slideno is iterated below and in callDataBase
		// without a null check.
		chaptorNo = getIntent().getStringExtra("chaptorNo");
		slideno = getIntent().getStringArrayExtra("slideno");
		TextTranslationAccordingLangToLang textToLang = new TextTranslationAccordingLangToLang();
		hmap_TextTranslation = textToLang
				.getText(UserInfoConstants.str_learnLang);
		ActionBar mActionBar = getActionBar();
		mActionBar.setDisplayShowTitleEnabled(true);
		mActionBar.setTitle("           "
				+ hmap_TextTranslation.get("Chapter") + " "
				+ UserInfoConstants.origionalChapterName);

		for (String string : slideno) {
			Log.d("slideno ", getClass().getName() + " " + string);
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
		
		// callDataBase calls finish() if a query throws, and the check below stops setup in that
		// case; otherwise datalist must hold at least one item for get(count) to work.
		datalist = callDataBase();
		if (isFinishing()) {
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
	 * Runs one query per slide number and adds one map per returned row, holding the sound name,
	 * spanishword, englishword and a "list" of choices. The first choice in every list is the
	 * row's own image with its englishword, so it is the correct answer before shuffling. If any
	 * query throws, the cursor and database are closed, the activity is finished and the items
	 * gathered so far are returned.
	 */
	private ArrayList<HashMap<String, Object>> callDataBase() {
		ArrayList<HashMap<String, Object>> datalist = new ArrayList<HashMap<String, Object>>();
		help = new Help(Multichoice1.this);
		db = help.getReadableDatabase();
		HashMap<String, Object> h;
		for (int i = 0; i < slideno.length; i++) {
			Cursor c = null;
			try {

				// slide number is matched both as a number and as text
				c = db.rawQuery(
						"select DISTINCT  spanishword,englishword,imagenameforvocab,soundfilenameforvocab,option1,image1,option2,image2 from multiple_choicee where slidenumber in(CAST(? AS NUMERIC),?) and chapternumber=?",
						new String[] { String.valueOf(slideno[i]),
								String.valueOf(slideno[i]),
								String.valueOf(chaptorNo) });
				if (c == null) {

				} else if (c.getCount() > 0) {
					c.moveToFirst();
					while (!c.isAfterLast()) {
						h = new HashMap<String, Object>();
						h.put("soundfilenameforvocab", c.getString(3));
						h.put("spanishword", c.getString(0));
						h.put("englishword", c.getString(1));
						ImageAndData[] harr = null;
						// option2 is result column 6; when it is null or empty the row offers only
						// two choices: the answer and option1 with image1.
						if (c.getString(c.getColumnIndex("option2")) == null
								|| c.getString(c.getColumnIndex("option2"))
										.toString().isEmpty()) {
							ImageAndData obj = new ImageAndData();
							obj.img = c.getString(2);
							obj.data = c.getString(1);

							ImageAndData obj1 = new ImageAndData();
							obj1.img = c.getString(5);
							obj1.data = c.getString(4);

							harr = new ImageAndData[] { obj, obj1 };
							Log.e("two data", "two data");
						} else {
							ImageAndData obj = new ImageAndData();
							obj.img = c.getString(2);
							obj.data = c.getString(1);

							ImageAndData obj1 = new ImageAndData();
							obj1.img = c.getString(5);
							obj1.data = c.getString(4);

							ImageAndData obj2 = new ImageAndData();
							obj2.img = c.getString(7);
							obj2.data = c.getString(6);
							harr = new ImageAndData[] { obj, obj1, obj2 };
							Log.e("three data", "three data");
						}

						h.put("list", harr);
						datalist.add(h);
						c.moveToNext();
					}
				}
				// Each slide's cursor is closed before the next query runs; the database itself is
				// closed once, after the loop.
				c.close();
			} catch (Exception e) {
				if (c != null) {
					c.close();
				}

				db.close();
				finish();
				return datalist;
			}

		}
		db.close();

		return datalist;
	}

	/**
	 * Any previous player is released first, so only one MediaPlayer exists at a time. The sound
	 * is read from temphash when this is called; the click handlers call it before advancing
	 * temphash, so it plays the item just answered.
	 */
	private void playSong() {
		if (mediaPlayer != null) {
			mediaPlayer.release();
			mediaPlayer = null;
		}

		// MediaPlayer.create returns null when the file cannot be opened, which is why the start
		// below is guarded.
		mediaPlayer = MediaPlayer.create(
				Multichoice1.this,
				Uri.parse(Environment.getExternalStorageDirectory()
						+ "/Lingosmio/EngToSpn/" + chaptorNo + "/"
						+ temphash.get("soundfilenameforvocab").toString().trim()
						+ ".mp3"));
		if (mediaPlayer != null) {
			mediaPlayer.setVolume(100, 100);
			mediaPlayer.start();
		}
	}

	/**
	 * Shows the item in temphash. The shuffle reorders the stored array in place, so the item
	 * keeps its new order. Each image is decoded from <external
	 * storage>/Lingosmio/EngToSpn/<chapter>/<img>.jpg, and each caption comes from the same array
	 * slot, so image and caption stay paired.
	 */
	private void setDataInUI() {
		txtV_heading.setText("Choose the correct option");
		// Only drops the references to the previous bitmaps; they are not recycled here.
		bimapRelease();
		ImageAndData[] imgarr = RandomizeArray((ImageAndData[]) temphash
				.get("list"));
		if (imgarr.length == 3) {
			// Only an exact 600 by 976 screen gets text size 20 and the fixed ImageUtils
			// dimensions; every other size keeps the layout's own values.
			if (width == 600 && height == 976) {
				option1.setTextSize(20);
				option2.setTextSize(20);
				option3.setTextSize(20);
				android.widget.LinearLayout.LayoutParams parms = new LinearLayout.LayoutParams(
						ImageUtils.ImageWidth, ImageUtils.ImageHeight);
				imgfirst.setLayoutParams(parms);
				bmp1 = BitmapFactory.decodeFile(Environment
						.getExternalStorageDirectory()
						+ "/Lingosmio/EngToSpn/" + chaptorNo + "/"
						+ imgarr[0].img + ".jpg");

				imgfirst.setImageBitmap(bmp1);

				android.widget.LinearLayout.LayoutParams parmss = new LinearLayout.LayoutParams(
						ImageUtils.ImageWidth, ImageUtils.ImageHeight);
				imgsecond.setLayoutParams(parmss);
				bmp2 = BitmapFactory.decodeFile(Environment
						.getExternalStorageDirectory()
						+ "/Lingosmio/EngToSpn/" + chaptorNo + "/"
						+ imgarr[1].img + ".jpg");
				imgsecond.setImageBitmap(bmp2);

				android.widget.LinearLayout.LayoutParams parss = new LinearLayout.LayoutParams(
						ImageUtils.ImageWidth, ImageUtils.ImageHeight);
				imgthird.setLayoutParams(parss);
				bmp3 = BitmapFactory.decodeFile(Environment
						.getExternalStorageDirectory()
						+ "/Lingosmio/EngToSpn/" + chaptorNo + "/"
						+ imgarr[2].img + ".jpg");
				imgthird.setImageBitmap(bmp3);

			} else {
				bmp1 = BitmapFactory.decodeFile(Environment
						.getExternalStorageDirectory()
						+ "/Lingosmio/EngToSpn/" + chaptorNo + "/"
						+ imgarr[0].img + ".jpg");

				imgfirst.setImageBitmap(bmp1);
				bmp2 = BitmapFactory.decodeFile(Environment
						.getExternalStorageDirectory()
						+ "/Lingosmio/EngToSpn/" + chaptorNo + "/"
						+ imgarr[1].img + ".jpg");
				imgsecond.setImageBitmap(bmp2);
				bmp3 = BitmapFactory.decodeFile(Environment
						.getExternalStorageDirectory()
						+ "/Lingosmio/EngToSpn/" + chaptorNo + "/"
						+ imgarr[2].img + ".jpg");
				imgthird.setImageBitmap(bmp3);
			}
			// The prompt shows the spanishword value, while the taps are checked against
			// englishword.
			englishword.setText(temphash.get("spanishword").toString());
			option1.setText(imgarr[0].data);
			option2.setText(imgarr[1].data);
			option3.setText(imgarr[2].data);

		} else {
			// Two-choice items hide the third slot and reset its background, because a previous
			// three-choice item may have left it green.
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
				android.widget.LinearLayout.LayoutParams parms = new LinearLayout.LayoutParams(
						ImageUtils.ImageWidth, ImageUtils.ImageHeight);
				imgfirst.setLayoutParams(parms);
				bmp1 = BitmapFactory.decodeFile(Environment
						.getExternalStorageDirectory()
						+ "/Lingosmio/EngToSpn/" + chaptorNo + "/"
						+ imgarr[0].img + ".jpg");

				imgfirst.setImageBitmap(bmp1);

				android.widget.LinearLayout.LayoutParams parmss = new LinearLayout.LayoutParams(
						ImageUtils.ImageWidth, ImageUtils.ImageHeight);
				imgsecond.setLayoutParams(parmss);
				bmp2 = BitmapFactory.decodeFile(Environment
						.getExternalStorageDirectory()
						+ "/Lingosmio/EngToSpn/" + chaptorNo + "/"
						+ imgarr[1].img + ".jpg");
				imgsecond.setImageBitmap(bmp2);

			} else {
				bmp1 = BitmapFactory.decodeFile(Environment
						.getExternalStorageDirectory()
						+ "/Lingosmio/EngToSpn/" + chaptorNo + "/"
						+ imgarr[0].img + ".jpg");

				imgfirst.setImageBitmap(bmp1);
				bmp2 = BitmapFactory.decodeFile(Environment
						.getExternalStorageDirectory()
						+ "/Lingosmio/EngToSpn/" + chaptorNo + "/"
						+ imgarr[1].img + ".jpg");
				imgsecond.setImageBitmap(bmp2);

			}
			englishword.setText(temphash.get("spanishword").toString());
			option1.setText(imgarr[0].data);
			option2.setText(imgarr[1].data);
			imgthird.setVisibility(View.INVISIBLE);
			option3.setVisibility(View.INVISIBLE);
		}
		
		
		// The static counter grows each time an item is shown. For example, 3 shown of 12 total
		// gives 3*100/12 = 25, shown as "25%". Integer division truncates, so 1 of 3 gives 33. The
		// zero check avoids dividing by zero.
		UserInfoConstants.slideCountForChapterProgress++;

		if (UserInfoConstants.totalSlideForChapterProgress != 0) {
			chapter_progress.setProgress((UserInfoConstants.slideCountForChapterProgress * 100 / UserInfoConstants.totalSlideForChapterProgress));
			textView_chapProgress_per
					.setText(String
							.valueOf((UserInfoConstants.slideCountForChapterProgress * 100 / UserInfoConstants.totalSlideForChapterProgress)) + "%");
		}

	}

	/**
	 * Handles a tap on the first image. disableView runs first so that no further tap is taken
	 * during the feedback delay. The caption of option1 is compared with the item's englishword,
	 * which only the correct choice carries.
	 */
	private void imgfirst_ClickEventWorking() {
		disableView();
		if (temphash.get("englishword").toString()
				.equals(option1.getText().toString())) {
			bimapRelease();
			count++;
			// With items left, the green highlight shows for 3000 ms, then every choice is hidden
			// and LoadingNextTask redraws with the new temphash.
			if (count < datalist.size()) {
				playSong();
				imgfirst.setBackgroundResource(R.drawable.shapgreen);
				temphash = datalist.get(count);
				imgfirst.postDelayed(new Runnable() {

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
				// After the last item, the activity finishes 1000 ms after the sound's duration,
				// or after 2000 ms when no player could be created.
				imgfirst.setBackgroundResource(R.drawable.shapgreen);
				playSong();
				imgfirst.postDelayed(new Runnable() {

					public void run() {

						finish();
					}
				}, mediaPlayer == null ? 2000 : 1000 + mediaPlayer
						.getDuration());
			}

		} else {
			// A wrong tap shows the shape background for 1000 ms, then restores the normal
			// background and re-enables the choices.
			imgfirst.setBackgroundResource(R.drawable.shape);
			imgfirst.postDelayed(new Runnable() {

				public void run() {
					imgfirst.setBackgroundResource(R.drawable.multichoice_background);
					enableView();
				}
			}, 1000);
		}
	}

	/**
	 * Same flow as imgfirst_ClickEventWorking, but it checks option2's caption and highlights the
	 * second image.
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

					public void run() {

						finish();
					}
				}, mediaPlayer == null ? 2000 : 1000 + mediaPlayer
						.getDuration());
			}
		} else {
			imgsecond.setBackgroundResource(R.drawable.shape);
			imgsecond.postDelayed(new Runnable() {

				public void run() {
					imgsecond
							.setBackgroundResource(R.drawable.multichoice_background);
					enableView();
				}
			}, 1000);
		}
	}

	/**
	 * Same flow as imgfirst_ClickEventWorking, but it checks option3's caption, which is blank for
	 * two-choice items, and highlights the third image.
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

					public void run() {

						finish();
					}
				}, mediaPlayer == null ? 2000 : 1000 + mediaPlayer
						.getDuration());
			}
		} else {
			imgthird.setBackgroundResource(R.drawable.shape);
			imgthird.postDelayed(new Runnable() {

				public void run() {
					imgthird.setBackgroundResource(R.drawable.multichoice_background);
					enableView();
				}
			}, 1000);
		}
	}

	public ImageAndData[] RandomizeArray(ImageAndData[] data) {
		// Swaps every index with a random index at or before it. The input array itself is
		// reordered and returned.
		Random rgen = new Random(); // Random number generator

		for (int i = 0; i < data.length; i++) {
			// With three choices, i=0 always swaps with itself, i=1 swaps with slot 0 or 1, and
			// i=2 swaps with any slot, so each of the six orders is equally likely.
			int randomPosition = rgen.nextInt(i + 1);
			ImageAndData temp = data[i];
			data[i] = data[randomPosition];
			data[randomPosition] = temp;
		}
		return data;
	}

	/**
	 * Blocks every image and caption while answer feedback is pending; enableView undoes this.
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
	 * Does no background work; onPostExecute runs on the UI thread once the task completes. It
	 * restores visibility and backgrounds for as many slots as the new item has choices,
	 * re-enables them and then calls setDataInUI.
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
			// For two choices, the third slot is left hidden here; setDataInUI resets its
			// background.
			if (arr.length == 2) {
				imgfirst.setVisibility(View.VISIBLE);
				imgsecond.setVisibility(View.VISIBLE);

				option1.setVisibility(View.VISIBLE);
				option2.setVisibility(View.VISIBLE);
				imgfirst.setBackgroundResource(R.drawable.multichoice_background);
				imgsecond
						.setBackgroundResource(R.drawable.multichoice_background);
				enableView();
			} else {
				imgfirst.setVisibility(View.VISIBLE);
				imgsecond.setVisibility(View.VISIBLE);
				imgthird.setVisibility(View.VISIBLE);
				option1.setVisibility(View.VISIBLE);
				option2.setVisibility(View.VISIBLE);
				option3.setVisibility(View.VISIBLE);
				imgfirst.setBackgroundResource(R.drawable.multichoice_background);
				imgsecond
						.setBackgroundResource(R.drawable.multichoice_background);
				imgthird.setBackgroundResource(R.drawable.multichoice_background);
				enableView();
			}
			setDataInUI();
		}

	}
	
	/**
	 * Clears the fields without calling recycle, so the bitmaps are freed only once nothing else
	 * refers to them.
	 */
	private void bimapRelease() {
		if(bmp1!=null)
			bmp1=null;
		if(bmp2!=null)
			bmp2=null;
		if(bmp3!=null)
			bmp3=null;
	}
	
	/**
	 * Recycles the bitmaps still held by the fields and releases the player, so no sound keeps
	 * playing after the activity is gone.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if(bmp1!=null) {
			bmp1.recycle();
			bmp1=null;
		}
		if(bmp2!=null) {
			bmp2.recycle();
			bmp2=null;
		}
		if(bmp3!=null) {
			bmp3.recycle();
			bmp3=null;
		}
		if (mediaPlayer != null) {
			mediaPlayer.release();
			mediaPlayer = null;
		}
	}
	
	/**
	 * Back does not finish the activity directly; it passes the activity to
	 * Exit_Confirmation_Dialog.showNetworkAlert instead.
	 */
	@Override
	public void onBackPressed() {
		Exit_Confirmation_Dialog.showNetworkAlert(this);
	}

}
