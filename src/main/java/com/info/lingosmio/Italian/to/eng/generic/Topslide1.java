/*
 * Shows a chapter's introductory slides one at a time. onCreate loads every requested slide row
 * for the chapter from the top_sliding table into datalist. setDataInUI then renders the first
 * slide, each continue press calls contineuButtonClickEventWork to render the next, and the
 * activity finishes after the last. Each slide shows a heading, the Italian text, the English text
 * split into word views with an optional popup icon, an image and a sound from the chapter's
 * folder on external storage. counter and tempModel hold the reading position shared by these
 * methods, and the static progress counters in UserInfoConstants advance once per slide shown.
 */
package com.info.lingosmio.Italian.to.eng.generic;

import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.info.lingosmio.Help;
import com.info.lingosmio.R;
import com.info.lingosmio.TestSeries.FlowLayout;
import com.info.lingosmio.constants.ImageUtils;
import com.info.lingosmio.constants.UserInfoConstants;
import com.info.lingosmio.helper.Exit_Confirmation_Dialog;
import com.info.lingosmio.helper.TextTranslationAccordingLangToLang;
import com.info.lingosmio.model.TopSlideModel;

import java.util.ArrayList;
import java.util.HashMap;

public class Topslide1 extends Activity {

	/**
	 * Slides in load order: rows for each number in slideno order, then row order within each
	 * query.
	 */
	private ArrayList<TopSlideModel> datalist;
	private String chaptorNo;
	/**
	 * Index of the next slide to show; after slide k (zero-based) is displayed it holds k + 1, so
	 * counter - 1 is the current slide's index.
	 */
	private int counter = 0;
	private TextView spanish;
	private Button contineu;
	private Help help;
	private ImageView imageview;
	/**
	 * The slide currently on screen, read by the render, popup and sound methods.
	 */
	private TopSlideModel tempModel;
	private Bitmap bmp = null;
	private Animation ani;
	private HashMap<String, String> hmap_learnLang;
	private Paint mPaint;
	/**
	 * Slide numbers from the intent, bound as query text in callDataBase.
	 */
	private String slideno[];
	private ProgressBar chapter_progress;
	private TextView textView_chapProgress_per, txtV_heading;
	private FlowLayout layout_flow;
	private ImageView imgV_popupIcon;
	/**
	 * The single player for slide sound, or null when none has been created or it was released.
	 */
	private MediaPlayer mediaPlayer;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.chapter_topslide_italian);
		chaptorNo = getIntent().getStringExtra("chaptorNo");
		slideno = getIntent().getStringArrayExtra("slideno");
		hmap_learnLang = new TextTranslationAccordingLangToLang()
				.getText(UserInfoConstants.str_learnLang);

		ActionBar mActionBar = getActionBar();
		mActionBar.setDisplayShowTitleEnabled(true);
		mActionBar.setTitle("           "
				+ hmap_learnLang.get("Chapter")
				+ " "
				+ UserInfoConstants.origionalChapterName);

		for (String s : slideno) {
			Log.d("slideno ", getClass().getName() + " " + s);
		}
		layout_flow = (FlowLayout) findViewById(R.id.layout_flow);
		help = new Help(this);
		datalist = new ArrayList<TopSlideModel>();
		imageview = (ImageView) findViewById(R.id.imageView1);
		imgV_popupIcon = (ImageView) findViewById(R.id.imageView2_popup);
		spanish = (TextView) findViewById(R.id.textView2);
		txtV_heading = (TextView) findViewById(R.id.textView_heading);

		contineu = (Button) findViewById(R.id.btncontine);
		contineu.setVisibility(View.INVISIBLE);

		chapter_progress = (ProgressBar) findViewById(R.id.chapter_progress_bar);
		textView_chapProgress_per = (TextView) findViewById(R.id.progress_percent);
		// At least one row must be loaded here, since get(0) on an empty list throws
		// IndexOutOfBoundsException; reading before counter++ leaves counter at 1.
		datalist = callDataBase(datalist);
		tempModel = datalist.get(counter);
		counter++;
		mPaint = new Paint();
		mPaint.setAntiAlias(true);
		mPaint.setStrokeCap(Paint.Cap.ROUND);
		mPaint.setTextSize(spanish.getTextSize());
		mPaint.setTypeface(Typeface.create(spanish.getTypeface(),
				Typeface.BOLD));
		
		setDataInUI();
		loadAnimation();
		// Show the continue button after a short delay
		spanish.postDelayed(new Runnable() {
			@Override
			public void run() {
				contineu.setVisibility(View.VISIBLE);

			}
		}, 2000);
		// The button is hidden on press so the next slide cannot be requested again until the
		// delayed runnable in contineuButtonClickEventWork shows it.
		contineu.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				contineu.setVisibility(View.INVISIBLE);
				contineuButtonClickEventWork();
			}
		});
		
		// A tap replays the current slide's sound from the start, because playSong releases any
		// running player first.
		imageview.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				playSong();
			}
		});
	}

	/**
	 * Runs one query per slide number and appends every matching row of that chapter. A number
	 * listed twice in slideno yields its rows twice, and a number with no match adds nothing. On
	 * an exception it closes the cursor and database and calls finish().
	 */
	private ArrayList<TopSlideModel> callDataBase(
			ArrayList<TopSlideModel> datalist) {
		this.datalist = datalist;
		SQLiteDatabase db = help.getWritableDatabase();
		for (int i = 0; i < slideno.length; i++) {
			Cursor cur = null;
			try {
				// slide_no is matched both as a number and as text
				cur = db.rawQuery("select slide_no,italian_text,eng_text,"
						+ "ispopup,popup_text,image_name,sound_name,sound_time"
						+ ",heading from top_sliding" + " where slide_no in ("
						+ "CAST(? AS NUMERIC),?"
						+ ") and chapter_no=?", new String[] {
						String.valueOf(slideno[i]), String.valueOf(slideno[i]),
						String.valueOf(chaptorNo) });
				if (cur != null && cur.getCount() > 0) {
					cur.moveToFirst();
					TopSlideModel model;
					while (!cur.isAfterLast()) {
						model = new TopSlideModel();
						model.slide_no = cur.getString(cur
								.getColumnIndex("slide_no"));
						model.spn_text = cur.getString(cur
								.getColumnIndex("italian_text"));
						model.eng_text = cur.getString(cur
								.getColumnIndex("eng_text"));
						model.ispopup = cur.getString(cur
								.getColumnIndex("ispopup"));
						model.popup_text = cur.getString(cur
								.getColumnIndex("popup_text"));
						model.image_name = cur.getString(cur
								.getColumnIndex("image_name"));
						model.sound_name = cur.getString(cur
								.getColumnIndex("sound_name"));
						model.heading = cur.getString(cur.getColumnIndex("heading"));
						// Literal backslash-n and backslash-r sequences and the br tag variants
						// are turned into real line breaks, so a stored heading Ciao<br>amico
						// shows on two lines.
						if (model.heading != null
								&& !"".equalsIgnoreCase(model.heading)) {
							model.heading = model.heading.replace("\\n",
									System.getProperty("line.separator"));
							model.heading = model.heading.replace("\\r",
									System.getProperty("line.separator"));
							model.heading = model.heading.replace("<\\br>",
									System.getProperty("line.separator"));
							model.heading = model.heading.replace("</br>",
									System.getProperty("line.separator"));
							model.heading = model.heading.replace("<br/>",
									System.getProperty("line.separator"));
							model.heading = model.heading.replace("<br>",
									System.getProperty("line.separator"));
						}

						// The same line-break conversion is applied to the Italian text, while the
						// English text keeps its raw form because setPopUpData splits it on
						// spaces.
						if (model.spn_text != null
								&& !"".equalsIgnoreCase(model.spn_text)) {
							model.spn_text = model.spn_text.replace("\\n",
									System.getProperty("line.separator"));
							model.spn_text = model.spn_text.replace("\\r",
									System.getProperty("line.separator"));
							model.spn_text = model.spn_text.replace("<\\br>",
									System.getProperty("line.separator"));
							model.spn_text = model.spn_text.replace("</br>",
									System.getProperty("line.separator"));
							model.spn_text = model.spn_text.replace("<br/>",
									System.getProperty("line.separator"));
							model.spn_text = model.spn_text.replace("<br>",
									System.getProperty("line.separator"));
						}
						datalist.add(model);
						cur.moveToNext();
					}
				}
				// The cursor is closed after each query, including one that returned no rows.
				cur.close();
			} catch (Exception e) {
				e.printStackTrace();
				if (cur != null) {
					cur.close();
				}
				db.close();
				finish();
			}
		}
		db.close();
		return datalist;
	}

	/**
	 * One animation instance runs on the image, word row and text together;
	 * contineuButtonClickEventWork restarts the same instance.
	 */
	private void loadAnimation() {
		ani = AnimationUtils
				.loadAnimation(this.getApplicationContext(), R.anim.trance);
		imageview.startAnimation(ani);
		layout_flow.startAnimation(ani);
		spanish.startAnimation(ani);
	}

	/**
	 * Renders tempModel as the first slide. Image visibility follows image_name alone, so a named
	 * image whose file fails to decode still keeps its sized, empty space.
	 */
	private void setDataInUI() {
		setPopUpData();
		imageview.setVisibility(View.INVISIBLE);
		LinearLayout.LayoutParams parms = new LinearLayout.LayoutParams(ImageUtils.ImageWidth,ImageUtils.ImageHeight);
		imageview.setLayoutParams(parms);

		bmp=BitmapFactory.decodeFile(Environment.getExternalStorageDirectory()+"/Lingosmio/SpnToEng/"+chaptorNo+"/"+tempModel.image_name+".jpg");
		if (tempModel.image_name != null && !"".equalsIgnoreCase(tempModel.image_name)) {
			imageview.setVisibility(View.VISIBLE);
		} else {
			imageview.setVisibility(View.GONE);
		}
		if (bmp != null) {
			imageview.setImageBitmap(bmp);
		}
		txtV_heading.setText(tempModel.heading);
		spanish.setText(tempModel.spn_text);

		// Progress is a truncated integer percentage of the static counters: 3 slides of 8 gives
		// 300 / 8 = 37%. The zero check avoids dividing by zero when no total is set.
		UserInfoConstants.slideCountForChapterProgress++;
		if (UserInfoConstants.totalSlideForChapterProgress != 0) {
			chapter_progress
					.setProgress(UserInfoConstants.slideCountForChapterProgress
							* 100
							/ UserInfoConstants.totalSlideForChapterProgress);
			textView_chapProgress_per
					.setText(""
							+ (UserInfoConstants.slideCountForChapterProgress
									* 100 / UserInfoConstants.totalSlideForChapterProgress)
							+ "%");
		}

		// Play the slide's sound shortly after it is shown
		spanish.postDelayed(new Runnable() {
			@Override
			public void run() {
				playSong();
			}
		}, 500);

	}

	/**
	 * Rebuilds the word row from one bold 18sp TextView per space-separated word of eng_text,
	 * which must not be null, followed by the popup icon. "How are you" gives three views, and two
	 * spaces in a row add an empty view between the words.
	 */
	private void setPopUpData() {
		layout_flow.removeAllViews();
		for (int i = 0; i < layout_flow.getChildCount(); i++) {
			layout_flow.removeViewAt(i);
		}

		String[] str = tempModel.eng_text.split(" ");

		for (int i = 0; i < str.length; i++) {
			final TextView txtV = new TextView(this);
			txtV.setText(str[i]);
			txtV.setPadding(0, 0, 6, 0);
			txtV.setLayoutParams(new FlowLayout.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT));
			txtV.setTextSize(18);
			txtV.setTypeface(null, Typeface.BOLD);
			layout_flow.addView(txtV);
		}

		// A new icon is made for each slide, so the field always refers to the icon of the slide
		// on screen, which contineuButtonClickEventWork hides.
		imgV_popupIcon = new ImageView(this);
		imgV_popupIcon.setPadding(6, 3, 0, 0);
		imgV_popupIcon.setLayoutParams(new FlowLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		imgV_popupIcon.setVisibility(View.GONE);
		imgV_popupIcon.setBackgroundResource(R.drawable.popup_img);
		layout_flow.addView(imgV_popupIcon);

		// Any non-empty ispopup value enables the popup. The tag stores the current slide index,
		// and clickEvent shows the popup at once.
		if (tempModel.ispopup != null && !tempModel.ispopup.equalsIgnoreCase("")) {
			imgV_popupIcon.setVisibility(View.VISIBLE);
			imgV_popupIcon.setTag(counter - 1);
			clickEvent(imgV_popupIcon);
		}
	}

	/**
	 * Releases the previous player before creating one so sounds never overlap. MediaPlayer.create
	 * returns null when the file cannot be opened, so a missing mp3 plays nothing.
	 */
	private void playSong(){
		if(mediaPlayer != null){
			mediaPlayer.release();
			mediaPlayer = null;
		}
		if (tempModel.sound_name != null && !tempModel.sound_name.equalsIgnoreCase("")) {
			// The third slide of chapter 10a uses a bundled sound
			if(chaptorNo.equalsIgnoreCase("10a") && counter==3){
				  mediaPlayer = MediaPlayer.create(this.getApplicationContext(), R.raw.italian2eng_10_48ab);
			}else{
				  mediaPlayer = MediaPlayer
							.create(this,
									Uri.parse(Environment
											.getExternalStorageDirectory()
											+ "/Lingosmio/SpnToEng/"
											+ chaptorNo
											+ "/"
											+ tempModel.sound_name.trim()
											+ ".mp3"));
			}
			if (mediaPlayer != null) {
				mediaPlayer.setVolume(100, 100);
				mediaPlayer.start();
			}
		}
		
	}
	
	/**
	 * Advances to the next slide and renders it like setDataInUI, except that the sound starts at
	 * once and the shared animation is restarted. Once counter reaches datalist.size() the
	 * activity finishes instead.
	 */
	private void contineuButtonClickEventWork() {
		bmp = null;
		imgV_popupIcon.setVisibility(View.GONE);
		if (counter < datalist.size()) {
			tempModel = datalist.get(counter);
			counter++;
			Log.e("error counter", "" + counter);
			setPopUpData();

			imageview.setImageBitmap(null);
			imageview.setVisibility(View.INVISIBLE);
			imageview.animate().cancel();
			playSong();
			LinearLayout.LayoutParams parms = new LinearLayout.LayoutParams(ImageUtils.ImageWidth,ImageUtils.ImageHeight);
			imageview.setLayoutParams(parms);
			 bmp=BitmapFactory.decodeFile(Environment.getExternalStorageDirectory()+"/Lingosmio/SpnToEng/"+chaptorNo+"/"+tempModel.image_name+".jpg");
			if (tempModel.image_name != null && !"".equalsIgnoreCase(tempModel.image_name)) {
				imageview.setVisibility(View.VISIBLE);
			} else {
				imageview.setVisibility(View.GONE);
			}
			if (bmp != null) {

				imageview.setImageBitmap(bmp);
				imageview.setVisibility(View.VISIBLE);
				imageview.startAnimation(ani);
			}
			layout_flow.startAnimation(ani);
			spanish.startAnimation(ani);

			txtV_heading.setText(tempModel.heading);
			spanish.setText(tempModel.spn_text);

			UserInfoConstants.slideCountForChapterProgress++;
			if (UserInfoConstants.totalSlideForChapterProgress != 0) {
				chapter_progress
						.setProgress(UserInfoConstants.slideCountForChapterProgress
								* 100
								/ UserInfoConstants.totalSlideForChapterProgress);
				textView_chapProgress_per
						.setText(""
								+ (UserInfoConstants.slideCountForChapterProgress
										* 100 / UserInfoConstants.totalSlideForChapterProgress)
								+ "%");
			}
			
			// Show the continue button once the sound has had time to play
			spanish.postDelayed(new Runnable() {
				// The delay is the sound length plus one second, or two seconds without a player,
				// so a 3500 ms sound brings the button back after 4500 ms.
				@Override
				public void run() {
					contineu.setVisibility(View.VISIBLE);
				}
			}, (mediaPlayer == null ? 1000 : mediaPlayer.getDuration()) + 1000);
			
		} else {
			finish();
		}
	}

	@Override
	protected void onDestroy() {
		// Freeing the player here stops slide sound once the activity is gone.
		if (mediaPlayer != null) {
			mediaPlayer.release();
			mediaPlayer = null;
		}
		super.onDestroy();
	}

	/**
	 * Back asks for confirmation through the shared exit dialog instead of leaving the slides
	 * directly.
	 */
	@Override
	public void onBackPressed() {
		Exit_Confirmation_Dialog.showNetworkAlert(this);
	}

	/**
	 * Shows the popup text of the slide indexed by the icon's tag right away, then makes each tap
	 * on the icon reopen it. The builder is kept and reused, and showPopup resets its message from
	 * datalist on every show.
	 */
	private void clickEvent(ImageView image) {
		final int i = (Integer) image.getTag();

		final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
		alertDialogBuilder.setMessage(datalist.get(i).popup_text);
		alertDialogBuilder.setPositiveButton(hmap_learnLang.get("Close"),new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int id) {
						dialog.dismiss();
					}
				});

		showPopup(alertDialogBuilder, i);

		image.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				int i = (Integer) arg0.getTag();
				showPopup(alertDialogBuilder, i);
			}
		});
	}

	/**
	 * Creates a new dialog from the builder on each call. The positive button is styled only after
	 * show(), because AlertDialog creates its buttons when shown and getButton returns null before
	 * that.
	 */
	private void showPopup(final AlertDialog.Builder alertDialogBuilder, int i) {
		alertDialogBuilder.setMessage(datalist.get(i).popup_text);

		final AlertDialog dialog = alertDialogBuilder.create();
		dialog.show();

		Button pbutton = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
		pbutton.setBackgroundColor(Color.parseColor("#01579b"));
		pbutton.setTextSize(20);
		pbutton.setTextColor(Color.WHITE);
	}
}
