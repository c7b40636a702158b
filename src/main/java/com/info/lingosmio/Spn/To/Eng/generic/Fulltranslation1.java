/*
 * Runs a fill-in-the-blank translation drill for one chapter. It loads the rows for the requested
 * slides from the local database, then shows each slide's heading, Spanish text and image above a
 * sentence whose missing word the learner types. A matching answer, or dismissing the wrong-answer
 * dialog, reveals the answer and plays the slide's sound; 4000 ms later the sentence is rebuilt
 * for the next slide. The pair tempmodel and counter acts as the cursor, and progress lives in
 * static counters on UserInfoConstants rather than in this object. After the last slide the
 * activity closes itself once its sound has played.
 */
package com.info.lingosmio.Spn.To.Eng.generic;

import android.app.ActionBar;
import android.app.Activity;
import android.app.Dialog;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.Html;
import android.text.InputType;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;

import com.info.lingosmio.Help;
import com.info.lingosmio.R;
import com.info.lingosmio.TestSeries.FlowLayout;
import com.info.lingosmio.constants.ImageUtils;
import com.info.lingosmio.constants.UserInfoConstants;
import com.info.lingosmio.helper.Exit_Confirmation_Dialog;
import com.info.lingosmio.helper.NativeLangTraslationHelper;
import com.info.lingosmio.helper.TextTranslationAccordingLangToLang;
import com.info.lingosmio.model.FillBlankModel;

import java.util.ArrayList;
import java.util.HashMap;

public class Fulltranslation1 extends Activity {
	TextView heading_text, englishsentects, leftsentecs, rightsentencs,
			textAnswer,textView_chapProgress_per,textView_widthCheck;
	 /**
	  * Index of the next model to load. Each datalist.get(counter) is followed by counter++, so
	  * after the first slide counter is 1, and counter < datalist.size() means another slide
	  * remains.
	  */
	 int counter = 0;
	/**
	 * Holds the question sentence, rebuilt for every slide in this order: the fore words, the
	 * blank, the hidden answer, then the back words.
	 */
	FlowLayout flowlayout_question;
	SQLiteDatabase db;
	ArrayList<FillBlankModel> datalist;
	/**
	 * editblank is replaced by a new EditText on every setQuestionData call; editblank1 comes from
	 * the layout and is only ever hidden here.
	 */
	EditText editblank, editblank1;
	Animation ani, ani2;
	ImageView img;

	/**
	 * Model of the slide currently shown and being answered.
	 */
	FillBlankModel tempmodel;
	Bitmap bmp = null;
	TextView dtext_one, dtext_two;
	ProgressBar chapter_progress;
	/**
	 * The chapter number and the slide numbers come from the launching intent; the chapter number
	 * also picks the folder that images and sounds are read from.
	 */
	String chaptorNo, slideno[];
	/**
	 * Wrong-answer dialog, built once; its OK button advances the drill through okstop.
	 */
	Dialog dailog;
	MediaPlayer mediaPlayer;
	Help help;
	Button ok;
	/**
	 * Lookup tables of interface strings keyed by phrase, one for the learned language and one for
	 * the native language.
	 */
	HashMap<String, String> hmap_textTranslationThroughLang,hmap_nativeLang;
	/**
	 * Set up with englishsentects' text size and a bold typeface, so widths measured with it
	 * decide how wide the blank is.
	 */
	Paint mPaint;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.chapter_fulltrns);
		this.getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		// slideno must be present, because the loop below and callDatabase both iterate it
		// directly.
		chaptorNo = getIntent().getStringExtra("chaptorNo");
		slideno = getIntent().getStringArrayExtra("slideno");
		for (String slide_noAr : slideno) {
			Log.d("slideno ", getClass().getName() + " " + slide_noAr);
		}
		hmap_textTranslationThroughLang=(new TextTranslationAccordingLangToLang()).getText(UserInfoConstants.str_learnLang);
		ActionBar mActionBar = getActionBar();
		mActionBar.setDisplayShowTitleEnabled(true);
		mActionBar.setTitle("           "+hmap_textTranslationThroughLang.get("Chapter")+" " + chaptorNo);
		heading_text = (TextView) findViewById(R.id.textView1);
		englishsentects = (TextView) findViewById(R.id.textView2);
		leftsentecs = (TextView) findViewById(R.id.textView3);
		editblank1 = (EditText) findViewById(R.id.editText1);
		rightsentencs = (TextView) findViewById(R.id.textView5);
		flowlayout_question = (FlowLayout) findViewById(R.id.linearLayout1);
		img = (ImageView) findViewById(R.id.imageView1);
		chapter_progress=(ProgressBar)findViewById(R.id.chapter_progress_bar);
		textView_chapProgress_per=(TextView)findViewById(R.id.progress_percent);
		// The static left, right and edit views start hidden; the learner types into the EditText
		// built inside flowlayout_question instead.
		leftsentecs.setVisibility(View.GONE);
		rightsentencs.setVisibility(View.GONE);
		editblank1.setVisibility(View.GONE);
		
		mPaint= new Paint();
		mPaint.setAntiAlias(true);
		mPaint.setStrokeCap(Paint.Cap.ROUND);
		mPaint.setTextSize(englishsentects.getTextSize());
		mPaint.setTypeface(Typeface.create(englishsentects.getTypeface(),Typeface.BOLD));
		// The dialog's two text lines are refilled on every submit, before it may be shown.
		dailog = new Dialog(this);
		dailog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dailog.setContentView(R.layout.massagedailog);
		dtext_one = (TextView) dailog.findViewById(R.id.dtxt_one);
		dtext_two = (TextView) dailog.findViewById(R.id.dtext_two);
		hmap_nativeLang=(new NativeLangTraslationHelper()).getNativeText(UserInfoConstants.str_nativeLang);
		ok = (Button) dailog.findViewById(R.id.btndialogok);
		ok.setText(hmap_textTranslationThroughLang.get("ok"));
	
		// Expects at least one row, since get(0) on an empty list throws. tempmodel must be set
		// before dataSet, and setQuestionData inside dataSet creates editblank before anything
		// else uses it.
		datalist = callDatabase();
		tempmodel = datalist.get(counter);
		counter++;
		dataSet();
		loadingAnimation();
		// OK both closes the dialog and moves on, so a wrong or empty answer still reveals the
		// right one and advances, just like a correct one.
		ok.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dailog.dismiss();

				okstop();

			}

			
		});
	}

	/**
	 * Shows the current answer in place of the blank and plays its sound before tempmodel moves
	 * on, so the sound belongs to the slide just answered. It then either schedules the next slide
	 * or, after the last one, ends the activity.
	 */
	private void okstop() {
		
		bmp = null;
		// For example, with 3 slides, answering the second (counter 2) schedules the third, while
		// answering the third (counter 3) takes the else branch.
		if (counter < datalist.size()) {
			editblank.setVisibility(View.GONE);
			textAnswer.setVisibility(View.VISIBLE);
			rightsentencs.setVisibility(View.GONE);
			// Back content that is empty or "none" means the answer ends the sentence, so no
			// trailing spaces follow it.
			if (tempmodel.back_content.trim().equalsIgnoreCase("none")
					|| tempmodel.back_content.trim().equalsIgnoreCase("none;")
					|| tempmodel.back_content.trim().equalsIgnoreCase("")) {
				textAnswer.setText(Html.fromHtml("<b><u>"
						+ tempmodel.right_ans + "</u></b>"));
			} else {
				textAnswer.setText(Html.fromHtml("<b><u>"
						+ tempmodel.right_ans + "</u></b>  "));

			}
			playSong();
			// tempmodel advances now, before the delay, so the Runnable below renders the next
			// slide.
			tempmodel = datalist.get(counter);
			counter++;
			// The 4000 ms pause keeps the revealed answer on screen while the sound plays; the
			// posted Runnable runs on the UI thread.
			editblank.postDelayed(new Runnable() {
				@Override
				public void run() {
					textAnswer.setVisibility(View.GONE);
					rightsentencs.setVisibility(View.GONE);
					editblank.setVisibility(View.VISIBLE);
					editblank.setText("");
					// setQuestionData replaces editblank with a new view, so the lines after it in
					// this Runnable work on the new blank.
					setQuestionData();
					backContent_foreContent_blank_LayoutSetting();
					
					LinearLayout.LayoutParams parms = new LinearLayout.LayoutParams(
							ImageUtils.ImageWidth, ImageUtils.ImageHeight);

					img.setLayoutParams(parms);
					bmp = BitmapFactory.decodeFile(Environment
							.getExternalStorageDirectory()
							+ "/Lingosmio/SpnToEng/"
							+ chaptorNo+"/"
							+ tempmodel.image_name + ".jpg");
					img.setImageBitmap(bmp);
					img.startAnimation(ani2);
					englishsentects.startAnimation(ani);
					heading_text.setText(tempmodel.slide_heading);
					englishsentects.setText(tempmodel.spn_text);
					// Counts each slide shown. The percent uses integer division, so 3 of 8 slides
					// gives 300 / 8 = 37; the zero check keeps the division from failing.
					UserInfoConstants.slideCountForChapterProgress++;
					if(UserInfoConstants.totalSlideForChapterProgress!=0){
					chapter_progress.setProgress((UserInfoConstants.slideCountForChapterProgress * 100 / UserInfoConstants.totalSlideForChapterProgress));
					textView_chapProgress_per.setText(String.valueOf(UserInfoConstants.slideCountForChapterProgress * 100 / UserInfoConstants.totalSlideForChapterProgress)+"%");
					}
					checking_BackContent_and_ForeContent();

				}

			}, 4000);
		} else {
			playSong();
			editblank.setVisibility(View.GONE);
			textAnswer.setVisibility(View.VISIBLE);
			rightsentencs.setVisibility(View.GONE);
			if (tempmodel.back_content.trim().equalsIgnoreCase("none")
					|| tempmodel.back_content.trim().equalsIgnoreCase("none;")
					|| tempmodel.back_content.trim().equalsIgnoreCase("")) {
				textAnswer.setText(Html.fromHtml("<b><u>"
						+ tempmodel.right_ans + "</u></b>"));
			} else {
				textAnswer.setText(Html.fromHtml("<b><u>"
						+ tempmodel.right_ans + "</u></b>  "));

			}
			// Last slide: there is no next model, so the screen closes once the sound has had time
			// to play.
			onEnter();
		}
	}

	/**
	 * Runs one query per slide number and appends every matching row, so datalist keeps slideno's
	 * order. The same slide number fills both placeholders of the IN clause, so each query matches
	 * that single slide within the chapter.
	 */
	private ArrayList<FillBlankModel> callDatabase() {
		ArrayList<FillBlankModel> datalist = new ArrayList<FillBlankModel>();
		help = new Help(this);
		db = help.getReadableDatabase();
		for (int i = 0; i < slideno.length; i++) {
			Cursor cur = null;
			try {
				cur =db.rawQuery("select fore_content,back_content,right_ans,ans3,spn_text,sound_name,sound_time,image_name,slide_heading from full_translation_spn2eng where slide_no in   (?,?) and chapter_no=?",
						new String[] { slideno[i], slideno[i], chaptorNo });
				if(cur!=null){

				if (cur.getCount() > 0) {

					cur.moveToFirst();
					while (!cur.isAfterLast()) {
						FillBlankModel model = new FillBlankModel();
						model.fore_content =cur.getString(cur.getColumnIndex("fore_content"));
						model.back_content =cur.getString(cur.getColumnIndex("back_content"));
						model.right_ans = cur.getString(cur.getColumnIndex("right_ans"));
						model.right_ans1 = cur.getString(cur.getColumnIndex("ans3"));
						model.spn_text = cur.getString(cur.getColumnIndex("spn_text"));
						model.sound_name = cur.getString(cur.getColumnIndex("sound_name"));
						model.sound_time = cur.getString(cur.getColumnIndex("sound_time"));
						model.image_name =cur.getString(cur.getColumnIndex("image_name"));
						model.slide_heading = cur.getString(cur.getColumnIndex("slide_heading"));
						
						// Turns escaped "\n" and "\r" sequences and the br tag variants in
						// headings into real line breaks for the heading TextView.
						if(model.slide_heading!=null && !"".equalsIgnoreCase(model.slide_heading))
						{
							model.slide_heading=model.slide_heading.replace("\\n", System.getProperty("line.separator"));
							model.slide_heading=model.	slide_heading.replace("\\r", System.getProperty("line.separator"));
							model.slide_heading=model.slide_heading.replace("<\\br>", System.getProperty("line.separator"));
							model.slide_heading=model.slide_heading.replace("</br>", System.getProperty("line.separator"));
							model.slide_heading=model.slide_heading.replace("<br/>", System.getProperty("line.separator"));
							model.slide_heading=model.slide_heading.replace("<br>", System.getProperty("line.separator"));
							}

						// Null columns become "" so that later trim, split and equalsIgnoreCase
						// calls never see null.
						if (model.fore_content == null) {
							model.fore_content = "";
						}
						if (model.back_content == null) {
							model.back_content = "";
						}
						if (model.right_ans == null) {
							model.right_ans = "";
						}
						
						if (model.right_ans1 == null) {
							model.right_ans1 = "";
						}
						
						if (model.spn_text == null) {
							model.spn_text = "";
						}
						if (model.sound_name == null) {
							model.sound_name = "";
						}
						if (model.sound_time == null) {
							model.sound_time = "";
						}
						if (model.image_name == null) {
							model.image_name = "";
						}
						if (model.slide_heading == null) {
							model.slide_heading = "";
						}
						datalist.add(model);
						cur.moveToNext();
					}
				}
				}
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
	 * Loads the two animations once; they are replayed on the image and on the Spanish text each
	 * time a new slide appears.
	 */
	private void loadingAnimation() {
		ani = AnimationUtils.loadAnimation(getApplicationContext(),
				R.anim.trance);
		ani2 = AnimationUtils.loadAnimation(getApplicationContext(),
				R.anim.fedinn);
		img.startAnimation(ani2);
		englishsentects.startAnimation(ani);

	}

	/**
	 * Sets up the first slide with the same steps the delayed Runnables use for later slides;
	 * loadingAnimation plays the animations right after. setQuestionData must run first because it
	 * creates the editblank used below.
	 */
	private void dataSet() {

		setQuestionData();
		LinearLayout.LayoutParams parms = new LinearLayout.LayoutParams(
				ImageUtils.ImageWidth, ImageUtils.ImageHeight);

		img.setLayoutParams(parms);
		bmp = BitmapFactory.decodeFile(Environment
				.getExternalStorageDirectory()
				+ "/Lingosmio/SpnToEng/"
				+ chaptorNo
				+ "/" + tempmodel.image_name + ".jpg");
		img.setImageBitmap(bmp);

		heading_text.setText(tempmodel.slide_heading);
		englishsentects.setText(tempmodel.spn_text);
		UserInfoConstants.slideCountForChapterProgress++;
		if(UserInfoConstants.totalSlideForChapterProgress!=0){
		chapter_progress.setProgress((UserInfoConstants.slideCountForChapterProgress * 100 / UserInfoConstants.totalSlideForChapterProgress));
		textView_chapProgress_per.setText(String.valueOf(UserInfoConstants.slideCountForChapterProgress * 100 / UserInfoConstants.totalSlideForChapterProgress)+"%");
		}
		checking_BackContent_and_ForeContent();
		editblank.setText("");
		
		backContent_foreContent_blank_LayoutSetting();
		

	}

	/**
	 * Rebuilds the sentence from tempmodel. Words are split on single spaces, so "" yields one
	 * empty TextView, and a double space yields an empty word between its neighbours.
	 */
	private void setQuestionData() {
		flowlayout_question.removeAllViews();
		for (int i = 0; i < flowlayout_question.getChildCount(); i++) {
			flowlayout_question.removeViewAt(i);
		}

		// The "none" markers are cleared on the model itself, so later checks on this model see
		// "".
		if (tempmodel.fore_content.equalsIgnoreCase("none;")
				|| tempmodel.fore_content.equalsIgnoreCase("none")) {
			tempmodel.fore_content = "";
		}
		if (tempmodel.back_content.equalsIgnoreCase("none;")
				|| tempmodel.back_content.equalsIgnoreCase("none")) {
			tempmodel.back_content = "";

		}

		String fore_content_array[] = tempmodel.fore_content.split(" ");
		String back_content_array[] = tempmodel.back_content.split(" ");

		for (int j = 0; j < fore_content_array.length; j++) {
			TextView txtV = new TextView(Fulltranslation1.this);
			txtV.setText(fore_content_array[j]);
			txtV.setPadding(0, 0, 6, 0);
			txtV.setLayoutParams(new FlowLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
			txtV.setTextSize(20);
			flowlayout_question.addView(txtV);
		}

		// A fresh blank for each slide. editTextListenerInit at the end attaches the submit
		// listener to this new instance, so it has to run after this assignment.
		editblank = new EditText(Fulltranslation1.this);
		editblank.setEms(3);
		editblank.setSingleLine(true);
		editblank.setPadding(5, 0, 2, 5);
		editblank.setInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
		editblank.setImeOptions(EditorInfo.IME_ACTION_DONE);
		// The blank's width is set before it is added to the layout, based on the answer's
		// measured width.
		backContent_foreContent_blank_LayoutSetting();
		flowlayout_question.addView(editblank);
		editblank.setTextSize(20);
		editblank.setCursorVisible(true);
		
		// The answer view stays hidden until a submit reveals it where the blank was.
		textAnswer = new TextView(Fulltranslation1.this);
		textAnswer.setText(Html.fromHtml("<b><u>"+tempmodel.right_ans+"</u></b>"));
		textAnswer.setPadding(6, 0, 0, 0);
		textAnswer.setLayoutParams(new FlowLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		textAnswer.setTextSize(20);
		textAnswer.setVisibility(View.GONE);
		flowlayout_question.addView(textAnswer);

		for (int i = 0; i < back_content_array.length; i++) {
			TextView txtV = new TextView(Fulltranslation1.this);
			txtV.setText(back_content_array[i]);
			txtV.setPadding(6, 0, 0, 0);
			txtV.setLayoutParams(new FlowLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
			txtV.setTextSize(20);
			flowlayout_question.addView(txtV);
		}
		editTextListenerInit();

	}

	/**
	 * Attaches the submit handling to the current editblank.
	 */
	private void editTextListenerInit() {
		editblank.setOnEditorActionListener(new OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId,
					KeyEvent event) {
				// Both the Enter key and the IME Done action submit. Input is trimmed, lowercased
				// and written back, then compared ignoring case with right_ans or the alternative
				// right_ans1, so " Casa " becomes "casa" and matches "Casa".
				if ((event != null && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER))
						|| (actionId == EditorInfo.IME_ACTION_DONE)) {
					String text = editblank.getText().toString().trim();
					text = text.toLowerCase();
					editblank.setText(text);
					// The dialog texts are filled in before the comparison, so they are ready
					// whenever the dialog is shown below.
					dtext_one.setText(hmap_textTranslationThroughLang.get("wrong_ans_fill_up_msg"));
					dtext_two.setText(hmap_textTranslationThroughLang.get("Correct Answer is")+ " "
							+ tempmodel.right_ans.toString().trim());
					if (editblank.getText().toString() == null
							|| editblank.getText().toString().trim().isEmpty()) {
						dailog.show();
					} else if (editblank.getText().toString()
							.equalsIgnoreCase(tempmodel.right_ans)
							|| editblank.getText().toString()
									.equalsIgnoreCase(tempmodel.right_ans1)) {
						
						// Same branching as okstop: schedule the next slide while one remains,
						// otherwise reveal the answer and close.
						if (counter < datalist.size()) {
							editblank.setVisibility(View.GONE);
							textAnswer.setVisibility(View.VISIBLE);
							rightsentencs.setVisibility(View.GONE);
							if (tempmodel.back_content.trim().equalsIgnoreCase(
									"none")
									|| tempmodel.back_content.trim()
											.equalsIgnoreCase("none;")
									|| tempmodel.back_content.trim()
											.equalsIgnoreCase("")) {
								textAnswer.setText(Html.fromHtml("<b><u>"
										+ tempmodel.right_ans + "</u></b>"));
							} else {
								textAnswer.setText(Html.fromHtml("<b><u>"
										+ tempmodel.right_ans + "</u></b>  "));

							}

							playSong();

							tempmodel = datalist.get(counter);
							counter++;
							editblank.postDelayed(new Runnable() {
								@Override
								public void run() {
									textAnswer.setVisibility(View.GONE);
									rightsentencs.setVisibility(View.GONE);
									editblank.setVisibility(View.VISIBLE);
									editblank.setText("");
									setQuestionData();
									backContent_foreContent_blank_LayoutSetting();
									
									LinearLayout.LayoutParams parms = new LinearLayout.LayoutParams(
											ImageUtils.ImageWidth,
											ImageUtils.ImageHeight);

									img.setLayoutParams(parms);
									Bitmap bmp = BitmapFactory
											.decodeFile(Environment
													.getExternalStorageDirectory()
													+ "/Lingosmio/SpnToEng/"
													+ chaptorNo
													+"/"
													+ tempmodel.image_name
													+ ".jpg");
									img.setImageBitmap(bmp);
									img.startAnimation(ani2);
									englishsentects.startAnimation(ani);
									heading_text
											.setText(tempmodel.slide_heading);
									englishsentects.setText(tempmodel.spn_text);
									UserInfoConstants.slideCountForChapterProgress++;
									if(UserInfoConstants.totalSlideForChapterProgress!=0){
									chapter_progress.setProgress((UserInfoConstants.slideCountForChapterProgress * 100 / UserInfoConstants.totalSlideForChapterProgress));
									textView_chapProgress_per.setText(String.valueOf(UserInfoConstants.slideCountForChapterProgress * 100 / UserInfoConstants.totalSlideForChapterProgress)+"%");
									}
									checking_BackContent_and_ForeContent();

								}

							}, 4000);

						} else {
							playSong();
							editblank.setVisibility(View.GONE);
							textAnswer.setVisibility(View.VISIBLE);
							rightsentencs.setVisibility(View.GONE);
							if (tempmodel.back_content.trim().equalsIgnoreCase(
									"none")
									|| tempmodel.back_content.trim()
											.equalsIgnoreCase("none;")
									|| tempmodel.back_content.trim()
											.equalsIgnoreCase("")) {
								textAnswer.setText(Html.fromHtml("<b><u>"
										+ tempmodel.right_ans + "</u></b>"));
							} else {
								textAnswer.setText(Html.fromHtml("<b><u>"
										+ tempmodel.right_ans + "</u></b>  "));

							}

							onEnter();

						}

					} else {
						dailog.show();
					}
				}

				// Returning false leaves the event unconsumed, so the key's default handling still
				// runs.
				return false;
			}
		});

	}

	/**
	 * Pixel width of the string as drawn with mPaint, truncated to an int.
	 */
	private int getWidthOfString(String str_ans) {

		return (int) mPaint.measureText(str_ans, 0,
				(str_ans).length());
	}

	/**
	 * Any earlier player is released first, so only one sound plays at a time. MediaPlayer.create
	 * returns null when the file cannot be loaded; then nothing plays, and onEnter falls back to a
	 * fixed delay.
	 */
	private void playSong() {
		if (mediaPlayer != null) {
			mediaPlayer.release();
			mediaPlayer = null;
		}
		// The sound file is <external storage>/Lingosmio/SpnToEng/<chapter>/<sound_name>.mp3, with
		// the same folder the images come from.
		mediaPlayer = MediaPlayer.create(this, Uri.parse(Environment
				.getExternalStorageDirectory()
				+ "/Lingosmio/SpnToEng/"
				+ chaptorNo
				+ "/"
				+ tempmodel.sound_name.trim() + ".mp3"));
		if (mediaPlayer != null) {
			mediaPlayer.setVolume(100.0f, 100.0f);
			mediaPlayer.start();
		}
	}

	private void onEnter() {
		// Close the screen once the last sound has finished playing
		Handler hand = new Handler();
		// The delay is the sound's duration plus 1000 ms, or 2000 ms with no player, so a 3500 ms
		// clip closes the screen after 4500 ms.
		hand.postDelayed(new Runnable() {
			@Override
			public void run() {
				finish();
			}
		}, ((mediaPlayer == null) ? 1000 : mediaPlayer.getDuration()) + 1000);
	}

	@Override
	public void onBackPressed() {
		// Back asks for confirmation through the shared dialog instead of closing the screen
		// directly.
		Exit_Confirmation_Dialog.showNetworkAlert(this);
	}

	/**
	 * Shows the static left and right views with the fore and back content only when they hold
	 * real text; trimming makes whitespace-only content count as empty.
	 */
	private void checking_BackContent_and_ForeContent() {
		
		rightsentencs.setVisibility(View.GONE);
		leftsentecs.setVisibility(View.GONE);
		if (!(tempmodel.back_content.trim().equalsIgnoreCase("none")
				|| tempmodel.back_content.trim().equalsIgnoreCase("none;") || tempmodel.back_content
					.trim().equalsIgnoreCase(""))) {
			rightsentencs.setVisibility(View.VISIBLE);
			rightsentencs.setText(tempmodel.back_content);

		}
		if (!(tempmodel.fore_content.trim().equalsIgnoreCase("none")
				|| tempmodel.fore_content.trim().equalsIgnoreCase("none;") || tempmodel.fore_content
					.trim().equalsIgnoreCase(""))) {
			leftsentecs.setVisibility(View.VISIBLE);
			leftsentecs.setText(tempmodel.fore_content);

		}
		flowlayout_question.refreshDrawableState();
		
	}
	// Sizes the blank to fit the answer, with extra room ("WXYZ") when text precedes it
	private void backContent_foreContent_blank_LayoutSetting(){
		String  wxyz=tempmodel.right_ans+"WXYZ";
		// If even the padded answer is wider than ImageUtils.width, the blank is capped at that
		// width minus pxToDp(90), so it still fits on the line.
		if(getWidthOfString(wxyz)>ImageUtils.width){
			editblank
			.setLayoutParams(new FlowLayout.LayoutParams(
					(ImageUtils.width)-pxToDp(90), FlowLayout.LayoutParams.WRAP_CONTENT));	
		}else{
		// Text before the blank gets the padded width; otherwise the plain answer width is used.
		if (!(tempmodel.fore_content.trim()
				.equalsIgnoreCase("none")
				|| tempmodel.fore_content.trim()
						.equalsIgnoreCase(
								"none;") || tempmodel.fore_content
					.trim().equalsIgnoreCase("")))
			{
						
			editblank
			.setLayoutParams(new FlowLayout.LayoutParams(
					getWidthOfString(tempmodel.right_ans+"WXYZ"), FlowLayout.LayoutParams.WRAP_CONTENT));	
		}else{
			// With no text before the blank, it gets exactly the answer's measured width, so an
			// empty answer gives a width of 0.
			editblank
			.setLayoutParams(new FlowLayout.LayoutParams(
					getWidthOfString(tempmodel.right_ans), FlowLayout.LayoutParams.WRAP_CONTENT));	}
		}
	}
	/**
	 * Scales by the horizontal dpi over the 160 baseline, rounded; at an xdpi of 320, 90 becomes
	 * 90 / 2.0 = 45.
	 */
	public int pxToDp(int px) {
	    DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
	    int dp = Math.round(px / (displayMetrics.xdpi / DisplayMetrics.DENSITY_DEFAULT));
	    return dp;
	}
}
