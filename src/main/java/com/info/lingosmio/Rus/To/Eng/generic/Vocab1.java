/*
 * Shows a chapter's vocabulary as a run of cards. Each card has an English text, a second-language
 * text, an image and a sound, with the media read from external storage. onCreate takes the slide
 * numbers and chapter number from the launching intent, loads every matching row through
 * callDataBase into arrayList, and shows the first row. Each press of the continue button then
 * moves counter to the next row, and the activity finishes once the list runs out. The chapter
 * progress bar shares its counters with the other chapter screens through static fields in
 * UserInfoConstants, and each card shown adds one to the count.
 */
package com.info.lingosmio.Rus.To.Eng.generic;

import android.app.ActionBar;
import android.app.Activity;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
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
import com.info.lingosmio.model.VocabModel;

import java.util.ArrayList;
import java.util.HashMap;

public class Vocab1 extends Activity
{
	TextView spanish, english;
	String[] slideNo;
	Animation ani, an2;
	Button continew;
	ImageView img;
	String chaptorNo;

	int height, width;
	int couint = 0;
	/**
	 * Row currently on screen; setDataInUI, playSong and the continue handler all read its text,
	 * image name and sound name from here.
	 */
	VocabModel tempModel;
	/**
	 * Index of the next row in arrayList to show; after onCreate it is always one past the row
	 * held in tempModel.
	 */
	int counter = 0;
	ArrayList<VocabModel> arrayList;
	Bitmap bmp = null;
	/**
	 * Only one player is held at a time: playSong releases the previous one before creating
	 * another, and onDestroy releases the last.
	 */
	MediaPlayer mediaPlayer;
	Help help;
	SQLiteDatabase db;
	HashMap<String, String> hmap_TextTranslate;
	ProgressBar chapter_progress;
	TextView textView_chapProgress_per;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.vocab);

		// Each slide number here becomes one query in callDataBase, and rows are appended in this
		// order, so the cards follow the order of this array.
		slideNo = getIntent().getStringArrayExtra("slideno");
		chaptorNo = getIntent().getStringExtra("chaptorNo");
		hmap_TextTranslate = new TextTranslationAccordingLangToLang().getText(UserInfoConstants.str_learnLang);

		ActionBar mActionBar = getActionBar();
		mActionBar.setDisplayShowTitleEnabled(true);
		mActionBar.setTitle("           " + hmap_TextTranslate.get("Chapter") + " " + chaptorNo);

		for (String slide : slideNo)
		{
			Log.d("slideno ", getClass().getName() + " " + slide);
		}
		img = (ImageView) findViewById(R.id.imageView1);
		english = (TextView) findViewById(R.id.textView1);
		spanish = (TextView) findViewById(R.id.textView2);
		((TextView) findViewById(R.id.textView_heading)).setText("Лексика");
		continew = (Button) findViewById(R.id.btncontine);
		continew.setVisibility(View.INVISIBLE);

		/* Progress bar */
		chapter_progress = (ProgressBar) Vocab1.this.findViewById(R.id.chapter_progress_bar);
		textView_chapProgress_per = (TextView) Vocab1.this.findViewById(R.id.progress_percent);

		/* Get vocabModel arrayList from database */
		arrayList = callDataBase();

		// With no matching rows tempModel would stay null, so the activity closes before
		// setDataInUI or playSong could read it.
		if (arrayList.isEmpty())
		{
			finish();
			return;
		}
		// The first row is shown here and counter moves to 1, so the continue handler starts from
		// the second row.
		tempModel = arrayList.get(counter);
		counter = counter + 1;
		setDataInUI();
		loadAnimation();

		// For the first card the button always comes back after a fixed 2000 ms, while later cards
		// wait for the sound's length instead.
		english.postDelayed(new Runnable()
		{

			@Override
			public void run()
			{
				continew.setVisibility(View.VISIBLE);

			}
		}, 2000);

		/* For Playing sound in mediaplayer */
		playSong();

		continew.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				continew.setVisibility(View.INVISIBLE);
				continewButtonClickEventWorking();
			}
		});

		// Tapping the image replays the current card's sound from the start, because playSong
		// builds a fresh player each time.
		img.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				playSong();

			}
		});

	}

	/* Get vocabModel list from database */
	private ArrayList<VocabModel> callDataBase()
	{
		// Runs one query per entry in slideNo for the current chapter and turns each returned row
		// into a VocabModel, converting line-break markers in both text columns to the system line
		// separator. The database is closed both when the loop ends and when any query throws.
		ArrayList<VocabModel> arrayList = new ArrayList<VocabModel>();

		help = new Help(this);
		db = help.getReadableDatabase();
		String strquery;
		// The field points at the list being filled, so it refers to the same object even before
		// this method returns.
		this.arrayList = arrayList;

		for (int i = 0; i < slideNo.length; i++)
		{
			Cursor cur = null;
			try
			{
				// The slide number is bound twice, once cast to NUMERIC and once as text, so a row
				// matches whether slide_no holds a number or a string; for "3" the IN list holds
				// both 3 and '3'.
				strquery = "select id,chapter_no,slide_no,rus_text,eng_text,image_name,sound_name,sound_time from vocab_rus2eng"
						+ " where slide_no in  (CAST(? AS NUMERIC),?) and chapter_no=?";

				Log.d("activity Vocab1", strquery);
				// Bind order follows the placeholders: the slide number twice, then the chapter
				// number.
				cur = db.rawQuery(strquery, new String[] { slideNo[i], slideNo[i], chaptorNo });

				if (cur != null && cur.getCount() > 0)
				{
					cur.moveToFirst();
					// Every matching row is read, so one slide number can add several cards.
					while (cur.isAfterLast() == false)
					{
						VocabModel model = new VocabModel();
						model.id = cur.getString(cur.getColumnIndex("id"));
						model.chapter_no = cur.getString(cur.getColumnIndex("chapter_no"));
						model.slide_no = cur.getString(cur.getColumnIndex("slide_no"));
						model.spn_text = cur.getString(cur.getColumnIndex("rus_text"));
						model.eng_text = cur.getString(cur.getColumnIndex("eng_text"));
						model.image_name = cur.getString(cur.getColumnIndex("image_name"));
						model.sound_name = cur.getString(cur.getColumnIndex("sound_name"));
						model.sound_time = cur.getString(cur.getColumnIndex("sound_time"));

						if (model.spn_text != null && !"".equalsIgnoreCase(model.spn_text))
						{
							// In Java source "\\n" is the two characters backslash and n, so
							// stored escape text and the br tag variants become real line breaks.
							// setDataInUI later turns these separators back into <br> for HTML
							// rendering.
							model.spn_text = model.spn_text.replace("\\n", System.getProperty("line.separator"));
							model.spn_text = model.spn_text.replace("\\r", System.getProperty("line.separator"));
							model.spn_text = model.spn_text.replace("<\\br>", System.getProperty("line.separator"));
							model.spn_text = model.spn_text.replace("</br>", System.getProperty("line.separator"));
							model.spn_text = model.spn_text.replace("<br/>", System.getProperty("line.separator"));
							model.spn_text = model.spn_text.replace("<br>", System.getProperty("line.separator"));
						}

						if (model.eng_text != null && !"".equalsIgnoreCase(model.eng_text))
						{
							model.eng_text = model.eng_text.replace("\\n", System.getProperty("line.separator"));

							model.eng_text = model.eng_text.replace("\\r", System.getProperty("line.separator"));
							model.eng_text = model.eng_text.replace("<\\br>", System.getProperty("line.separator"));
							model.eng_text = model.eng_text.replace("</br>", System.getProperty("line.separator"));
							model.eng_text = model.eng_text.replace("<br/>", System.getProperty("line.separator"));
							model.eng_text = model.eng_text.replace("<br>", System.getProperty("line.separator"));
						}

						arrayList.add(model);
						cur.moveToNext();
					}

				}

				// The cursor is closed after each slide's query, so at most one is open at a time.
				cur.close();
			}

			catch (Exception e)
			{
				// On any failure the cursor and database are closed and the activity is asked to
				// finish. The rows already collected are still returned, so onCreate sees a
				// non-empty list if an earlier slide succeeded.
				if (cur != null)
				{
					cur.close();
				}
				db.close();
				finish();
				return arrayList;
			}

		}
		db.close();
		return arrayList;
	}

	private void loadAnimation()
	{
		// The animations are loaded once here, so the continue handler reuses the same ani object
		// for every later card.
		ani = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.trance);
		an2 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fed_out);

		english.startAnimation(ani);
		spanish.startAnimation(ani);
		img.startAnimation(ani);
	}

	private void setDataInUI()
	{
		// Html.fromHtml treats plain newlines as spaces, so the separators saved by callDataBase
		// are turned back into <br> to keep a two-line text on two lines.
		english.setText(Html.fromHtml(tempModel.eng_text.replace(System.getProperty("line.separator"), "<br>")));
		spanish.setText(Html.fromHtml(tempModel.spn_text.replace(System.getProperty("line.separator"), "<br>")));

		if (width == 600 && height == 976)
		{
			LinearLayout.LayoutParams parms = new LinearLayout.LayoutParams(ImageUtils.ImageWidth, ImageUtils.ImageHeight);
			img.setLayoutParams(parms);

			// The image is read from Lingosmio/PorToEng/<chapter>/<image_name>.jpg on external
			// storage; if the file cannot be decoded, bmp is null and the ImageView shows nothing.
			bmp = BitmapFactory.decodeFile(Environment.getExternalStorageDirectory() + "/Lingosmio/PorToEng/" + chaptorNo
					+ "/" + tempModel.image_name + ".jpg");
			img.setImageBitmap(bmp);
		}

		else
		{
			LinearLayout.LayoutParams parms = new LinearLayout.LayoutParams(ImageUtils.ImageWidth, ImageUtils.ImageHeight);
			img.setLayoutParams(parms);

			bmp = BitmapFactory.decodeFile(Environment.getExternalStorageDirectory() + "/Lingosmio/PorToEng/" + chaptorNo
					+ "/" + tempModel.image_name + ".jpg");
			img.setImageBitmap(bmp);

		}

		
		
		/*Logic for Chapter progress bar*/
		UserInfoConstants.slideCountForChapterProgress++;
		// Progress is slides seen over the chapter total in whole percent by integer division.
		// With the total of 29 that Rus2eng_chapter1_1 sets, the third slide gives 300/29 = 10%.
		// The zero check avoids dividing when no total is set.
		if(UserInfoConstants.totalSlideForChapterProgress!=0)
		{
			chapter_progress.setProgress((UserInfoConstants.slideCountForChapterProgress*100)/(UserInfoConstants.totalSlideForChapterProgress)); 
			textView_chapProgress_per.setText((UserInfoConstants.slideCountForChapterProgress*100)/(UserInfoConstants.totalSlideForChapterProgress)+"%"); 
		}
		
	}

	private void playSong()
	{
		// The old player is released before it is replaced, so quick repeated taps do not leave
		// earlier clips playing.
		if (mediaPlayer != null)
		{
			mediaPlayer.release();
			mediaPlayer = null;
		}
		// MediaPlayer.create returns null when the file cannot be opened, which the check below
		// handles, so a missing sound just leaves the card silent.
		mediaPlayer = MediaPlayer.create(Vocab1.this, Uri.parse(Environment.getExternalStorageDirectory() + "/Lingosmio/PorToEng/"
				+ chaptorNo + "/" + tempModel.sound_name.trim() + ".mp3"));

		if (mediaPlayer != null)
		{
			mediaPlayer.setVolume(100, 100);

			mediaPlayer.start();
		}

	}

	/**
	 * Shows the row at counter with its sound, image, text, animation and progress step, or
	 * finishes the activity once counter has reached arrayList.size().
	 */
	private void continewButtonClickEventWorking()
	{
		bmp = null;
		if (counter < arrayList.size())
		{
			tempModel = arrayList.get(counter);
			counter = counter + 1;

			playSong();

			if (width == 600 && height == 976)
			{

				LinearLayout.LayoutParams parms = new LinearLayout.LayoutParams(ImageUtils.ImageWidth, ImageUtils.ImageHeight);
				img.setLayoutParams(parms);

				bmp = BitmapFactory.decodeFile(Environment.getExternalStorageDirectory() + "/Lingosmio/PorToEng/" + chaptorNo
						+ "/" + tempModel.image_name + ".jpg");
				img.setImageBitmap(bmp);
				img.startAnimation(ani);

			} else
			{

				LinearLayout.LayoutParams parms = new LinearLayout.LayoutParams(ImageUtils.ImageWidth, ImageUtils.ImageHeight);
				img.setLayoutParams(parms);

				bmp = BitmapFactory.decodeFile(Environment.getExternalStorageDirectory() + "/Lingosmio/PorToEng/" + chaptorNo
						+ "/" + tempModel.image_name + ".jpg");
				img.setImageBitmap(bmp);
				img.startAnimation(ani);

			}

			english.startAnimation(ani);
			spanish.startAnimation(ani);
			english.setText(Html.fromHtml(tempModel.eng_text.replace(System.getProperty("line.separator"), "<br>")));
			spanish.setText(Html.fromHtml(tempModel.spn_text.replace(System.getProperty("line.separator"), "<br>")));

			
			/*Logic for Chapter progress bar*/
			UserInfoConstants.slideCountForChapterProgress++;
			if(UserInfoConstants.totalSlideForChapterProgress!=0)
			{
				chapter_progress.setProgress((UserInfoConstants.slideCountForChapterProgress*100)/(UserInfoConstants.totalSlideForChapterProgress)); 
				textView_chapProgress_per.setText((UserInfoConstants.slideCountForChapterProgress*100)/(UserInfoConstants.totalSlideForChapterProgress)+"%"); 
			}
				
			// The button reappears after the new clip's length plus one second, or after 2000 ms
			// when no player could be made; a 3000 ms clip gives 4000 ms.
			english.postDelayed(new Runnable()
			{

				@Override
				public void run()
				{
					continew.setVisibility(View.VISIBLE);

				}
			}, ((mediaPlayer == null ? 1000 : mediaPlayer.getDuration())) + 1000);

		}

		else
		{
			// After the last row the activity only closes; no further screen is started here.
			finish();
		}
	}

	@Override
	public void onBackPressed()
	{
		// A back press opens the dialog from Exit_Confirmation_Dialog instead of closing the
		// screen directly.
		Exit_Confirmation_Dialog.showNetworkAlert(this);
	}

	@Override
	protected void onDestroy()
	{
		// Frees the player left by the last playSong call.
		if (mediaPlayer != null)
		{
			mediaPlayer.release();
			mediaPlayer = null;
		}
		super.onDestroy();
	}

}
