/*
 * Runs a multiple-choice fill-in-the-blank quiz for one chapter, using slides read from a local
 * SQLite table and images and sounds stored as files on external storage. onCreate loads every
 * requested slide into datalist with callDatabase, shows the first one through dataSet and wires
 * the four option views. A correct pick locks the options, reveals the answer in the sentence and
 * plays its sound; nextSlideShow then advances, or closes the screen after the last slide. The
 * fields counter and tempmodel track the current slide, while editblank and textAnswer are rebuilt
 * for each slide by setQuestionData. Chapter progress is counted in static fields of
 * UserInfoConstants that outlive this screen.
 */
package com.info.lingosmio.Spn.To.Mand.generic;

import android.app.ActionBar;
import android.app.Activity;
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
import android.os.Handler;
import android.text.Html;
import android.text.InputType;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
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
import com.info.lingosmio.helper.NativeLangTraslationHelper;
import com.info.lingosmio.helper.TextTranslationAccordingLangToLang;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;

public class Fillintheblanks1  extends Activity {
	Help help;
	SQLiteDatabase db;
	/**
	 * Index of the next slide to show, not the current one; it is incremented right after each
	 * datalist.get, so it equals the count of slides shown so far.
	 */
	int counter = 0;
	/**
	 * Slides in query order, filled once by callDatabase; grouped by position in slideno, then by
	 * cursor order within each slide number.
	 */
	ArrayList<FillBlankModelEgn2Mand> datalist;
	String chaptorNo;
	FlowLayout flowlayout_question;
	/**
	 * Slide numbers taken from the launching intent; onCreate iterates it directly, so the intent
	 * must carry this extra.
	 */
	String[] slideno;
	/**
	 * One quiz slide: the sentence split into fore_content and back_content around the blank, the
	 * correct answer, three distractors, and the media file names; after callDatabase no field is
	 * null.
	 */
	public class FillBlankModelEgn2Mand {
		public String id, fore_content, back_content, image_name, slide_heading, spn_text, 
				sound_name, sound_time, right_ans,option1,option2,option3;
	}
	Animation ani,ani2;
	ImageView img;
	TextView englishsentects, heading_text, textAnswer, rightsentencs,
			leftsentecs;
	/**
	 * The slide currently on screen; the click handlers, checkRightAndWrong and playSong all read
	 * it.
	 */
	FillBlankModelEgn2Mand tempmodel;
	Bitmap bmp = null;
	/**
	 * Recreated for every slide by setQuestionData, so any code that touches it must run after
	 * that call.
	 */
	EditText editblank, editblank1;
	MediaPlayer mediaPlayer;
	ProgressBar chapter_progress;
	TextView textView_chapProgress_per;
	ImageView imageView_line;
	/**
	 * Set up to match the bold style and text size of englishsentects, so getWidthOfString
	 * measures text in pixels as that view would draw it.
	 */
	Paint mPaint;
	HashMap<String, String> hmap_textTranslationThroughLang;
	TextView textView_option1, textView_option2, textView_option3, textView_option4;
	LinearLayout layout_Option;
	HashMap<String, String> hmap_nativeLang;
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.chapter_fillinthe_blank_eng2mand);
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		chaptorNo = getIntent().getStringExtra("chaptorNo");
		slideno = getIntent().getStringArrayExtra("slideno");
		// Gives UI labels in the learned language, such as the translated word placed in the
		// action bar title.
		hmap_textTranslationThroughLang = new TextTranslationAccordingLangToLang().getText(UserInfoConstants.str_learnLang);
		
		ActionBar mActionBar = getActionBar();
		mActionBar.setDisplayShowTitleEnabled(true);
		mActionBar.setTitle("           " + hmap_textTranslationThroughLang.get("Chapter") + " "+ UserInfoConstants.origionalChapterName);
		for (String s : slideno) {
			Log.d("slideno ", getClass().getName() + "   " + s);
		}
		heading_text = (TextView) findViewById(R.id.textView1);
		englishsentects = (TextView) findViewById(R.id.textView2);
		leftsentecs = (TextView) findViewById(R.id.textView3);
		editblank1 = (EditText) findViewById(R.id.editText1);
		rightsentencs = (TextView) findViewById(R.id.textView5);
		textView_option1 = (TextView) findViewById(R.id.textView_opt1);
		textView_option2 = (TextView) findViewById(R.id.textView_opt2);
		textView_option3 = (TextView) findViewById(R.id.textView_opt3);
		textView_option4 = (TextView) findViewById(R.id.textView_opt4);
		layout_Option = (LinearLayout) findViewById(R.id.option_layout);
		imageView_line = (ImageView) findViewById(R.id.image_line);
		imageView_line.setVisibility(View.VISIBLE);
		img = (ImageView) findViewById(R.id.imageView1);
		flowlayout_question = (FlowLayout) findViewById(R.id.linearLayout1);
		chapter_progress = (ProgressBar) findViewById(R.id.chapter_progress_bar);
		textView_chapProgress_per = (TextView) findViewById(R.id.progress_percent);
		rightsentencs.setVisibility(View.GONE);
		editblank1.setVisibility(View.GONE);
		leftsentecs.setVisibility(View.GONE);
		// Text size and typeface are copied from englishsentects once at startup, so blank widths
		// follow that view's style.
		mPaint = new Paint();
		mPaint.setAntiAlias(true);
		mPaint.setStrokeCap(Paint.Cap.ROUND);
		mPaint.setTextSize(englishsentects.getTextSize());
		mPaint.setTypeface(Typeface.create(englishsentects.getTypeface(), Typeface.BOLD));
		
		hmap_nativeLang = new NativeLangTraslationHelper().getNativeText(UserInfoConstants.str_nativeLang);
		// The data is loaded before any slide is shown; datalist needs at least one entry here, or
		// get(0) fails.
		datalist = callDatabase();
		tempmodel = datalist.get(counter);
		// counter now points at the second slide, which the first nextSlideShow call will show.
		counter++;
		dataSet();
		loadingAnimation();
		
		// A correct pick disables all four options before its delayed advance, so a second tap
		// cannot schedule another nextSlideShow and skip a slide. A wrong pick only turns red and
		// leaves the options clickable. In both cases option_1_Select then clears the other three
		// backgrounds, so only the tapped option stays colored.
		textView_option1.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				boolean isAnswerRight = checkRightAndWrong(textView_option1.getText().toString());
				if (isAnswerRight) {
					stopOptionClick();
					textView_option1.setBackgroundColor(Color.GREEN);
					editblank.setVisibility(View.GONE);
					textAnswer.setVisibility(View.VISIBLE);
					textAnswer.setText(Html.fromHtml("<b><u>" + tempmodel.right_ans + "</u></b>"));
					playSong();
					textView_option1.postDelayed(new Runnable() {
						
						@Override
						public void run() {
							layout_Option.setVisibility(View.INVISIBLE);
							
							nextSlideShow();
						}
					}, 2000);
					
				}else {
					textView_option1.setBackgroundColor(Color.RED);
				}
				// Runs after the color is set above, clearing only the other options' backgrounds
				// and turning this option's text white.
				option_1_Select();
			}
		});
		// Same flow as the first option: green, reveal and advance on a match, red otherwise.
		textView_option2.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				boolean isAnswerRight = checkRightAndWrong(textView_option2.getText().toString());
				if (isAnswerRight) {
					stopOptionClick();
					textView_option2.setBackgroundColor(Color.GREEN);
					editblank.setVisibility(View.GONE);
					textAnswer.setVisibility(View.VISIBLE);
					textAnswer.setText(Html.fromHtml("<b><u>" + tempmodel.right_ans + "</u></b>"));
					playSong();
					textView_option2.postDelayed(new Runnable() {
						
						@Override
						public void run() {
							layout_Option.setVisibility(View.INVISIBLE);
							
							nextSlideShow();
						}
					}, 2000);
					
				}else {
					textView_option2.setBackgroundColor(Color.RED);
				}
				option_2_Select();
			}
		});
		// Same flow as the first option, for the third view.
		textView_option3.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				boolean isAnswerRight = checkRightAndWrong(textView_option3.getText().toString());
				if (isAnswerRight) {
					stopOptionClick();
					textView_option3.setBackgroundColor(Color.GREEN);
					editblank.setVisibility(View.GONE);
					textAnswer.setVisibility(View.VISIBLE);
					textAnswer.setText(Html.fromHtml("<b><u>" + tempmodel.right_ans + "</u></b>"));
					playSong();
					textView_option3.postDelayed(new Runnable() {
						
						@Override
						public void run() {
							layout_Option.setVisibility(View.INVISIBLE);
							
							nextSlideShow();
						}
					}, 2000);
					
				}else {
					textView_option3.setBackgroundColor(Color.RED);
				}
				option_3_Select();
			}
		});
		// Same flow as the first option, for the fourth view.
		textView_option4.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				boolean isAnswerRight = checkRightAndWrong(textView_option4.getText().toString());
				if (isAnswerRight) {
					stopOptionClick();
					textView_option4.setBackgroundColor(Color.GREEN);
					editblank.setVisibility(View.GONE);
					textAnswer.setVisibility(View.VISIBLE);
					textAnswer.setText(Html.fromHtml("<b><u>" + tempmodel.right_ans + "</u></b>"));
					playSong();
					textView_option4.postDelayed(new Runnable() {
						
						@Override
						public void run() {
							layout_Option.setVisibility(View.INVISIBLE);
							
							nextSlideShow();
						}
					}, 2000);
					
				}else {
					textView_option4.setBackgroundColor(Color.RED);
				}
				option_4_Select();
			}
		});
	}
	/**
	 * Called on a correct answer; startOptionClick turns the options back on once the next slide
	 * is built.
	 */
	private void stopOptionClick() {
		textView_option1.setEnabled(false);
		textView_option2.setEnabled(false);
		textView_option3.setEnabled(false);
		textView_option4.setEnabled(false);
	}
	private void startOptionClick() {
		textView_option1.setEnabled(true);
		textView_option2.setEnabled(true);
		textView_option3.setEnabled(true);
		textView_option4.setEnabled(true);
	}
	/**
	 * Both sides pass through Html.fromHtml, because the option text was set that way, so markup
	 * inside right_ans does not stop a match; the comparison ignores case, so any option equal to
	 * the answer in another case also counts as right.
	 */
	private boolean checkRightAndWrong(String strUserAnswer) {
		return strUserAnswer.equalsIgnoreCase(Html.fromHtml(tempmodel.right_ans).toString());
	}
	/**
	 * Clears bmp, then either schedules the next slide or ends the screen. Counted from the tap,
	 * the next slide appears after 2000 plus 2500 ms, 4.5 s in total, leaving time for the answer
	 * sound.
	 */
	private void nextSlideShow() {
		bmp = null;
		// With 5 slides, counter is 5 after the last one, so onEnter runs instead.
		if (counter < datalist.size()) {
			tempmodel = datalist.get(counter);
			counter++;
			// This runnable builds the sentence first, because the later steps and the handlers
			// use the new editblank and textAnswer it creates.
			editblank.postDelayed(new Runnable() {
				
				@Override
				public void run() {
					setQuestionData();
					LinearLayout.LayoutParams parms = new LinearLayout.LayoutParams(ImageUtils.ImageWidth, ImageUtils.ImageHeight);
					img.setLayoutParams(parms);
					// decodeFile yields null when the file is absent, and the image view is then
					// cleared.
					bmp = BitmapFactory.decodeFile(Environment.getExternalStorageDirectory() + "/Lingosmio/SpnToMand/" + chaptorNo + "/" + tempmodel.image_name + ".jpg");
					img.setImageBitmap(bmp);
					img.startAnimation(ani2);
					heading_text.setText(tempmodel.slide_heading);
					englishsentects.startAnimation(ani);
					englishsentects.setText(tempmodel.spn_text);
					// The correct answer is shuffled in with the three distractors, so its button
					// position changes from slide to slide.
					String temp_option[] = {tempmodel.option1, tempmodel.option2, tempmodel.option3, tempmodel.right_ans };
					temp_option = RandomizeArray(temp_option);
					textView_option1.setText(Html.fromHtml(temp_option[0]));
					textView_option2.setText(Html.fromHtml(temp_option[1]));
					textView_option3.setText(Html.fromHtml(temp_option[2]));
					textView_option4.setText(Html.fromHtml(temp_option[3]));
					textViewColorReset();
					startOptionClick();
					layout_Option.setVisibility(View.VISIBLE);
					// Shared static counter; the percentage uses integer division, so for example
					// 3 of 8 slides gives 300/8 = 37%. The zero check avoids dividing by zero.
					UserInfoConstants.slideCountForChapterProgress++;
					if (UserInfoConstants.totalSlideForChapterProgress != 0) {
						chapter_progress.setProgress(UserInfoConstants.slideCountForChapterProgress*100/UserInfoConstants.totalSlideForChapterProgress);
						textView_chapProgress_per.setText(""+(UserInfoConstants.slideCountForChapterProgress*100/UserInfoConstants.totalSlideForChapterProgress)+"%");
					}
				}
			},2500);
		} 
		else {
			// Reached only after a correct answer on the final slide, so the answer sound is
			// usually still playing.
			onEnter();
		}
	}
	/**
	 * Clears the backgrounds of options 2 to 4 and turns option 1's text white; option 1 keeps the
	 * green or red set by its click handler.
	 */
	private void option_1_Select() {
		textView_option2.setBackgroundColor(Color.TRANSPARENT);
		textView_option3.setBackgroundColor(Color.TRANSPARENT);
		textView_option4.setBackgroundColor(Color.TRANSPARENT);
		textView_option1.setTextColor(Color.WHITE);
		textView_option2.setTextColor(Color.BLACK);
		textView_option3.setTextColor(Color.BLACK);
		textView_option4.setTextColor(Color.BLACK);
	}
	private void option_2_Select() {
		textView_option1.setBackgroundColor(Color.TRANSPARENT);
		textView_option3.setBackgroundColor(Color.TRANSPARENT);
		textView_option4.setBackgroundColor(Color.TRANSPARENT);
		textView_option2.setTextColor(Color.WHITE);
		textView_option1.setTextColor(Color.BLACK);
		textView_option3.setTextColor(Color.BLACK);
		textView_option4.setTextColor(Color.BLACK);
	}
	private void option_3_Select() {
		textView_option1.setBackgroundColor(Color.TRANSPARENT);
		textView_option2.setBackgroundColor(Color.TRANSPARENT);
		textView_option4.setBackgroundColor(Color.TRANSPARENT);
		textView_option3.setTextColor(Color.WHITE);
		textView_option1.setTextColor(Color.BLACK);
		textView_option2.setTextColor(Color.BLACK);
		textView_option4.setTextColor(Color.BLACK);
	}
	private void option_4_Select() {
		textView_option1.setBackgroundColor(Color.TRANSPARENT);
		textView_option2.setBackgroundColor(Color.TRANSPARENT);
		textView_option3.setBackgroundColor(Color.TRANSPARENT);
		textView_option4.setTextColor(Color.WHITE);
		textView_option1.setTextColor(Color.BLACK);
		textView_option2.setTextColor(Color.BLACK);
		textView_option3.setTextColor(Color.BLACK);
	}
	/**
	 * Returns all four options to a transparent background with black text, undoing the marks from
	 * the previous slide.
	 */
	private void textViewColorReset() {
		textView_option1.setBackgroundColor(Color.TRANSPARENT);
		textView_option2.setBackgroundColor(Color.TRANSPARENT);
		textView_option3.setBackgroundColor(Color.TRANSPARENT);
		textView_option4.setBackgroundColor(Color.TRANSPARENT);
		textView_option1.setTextColor(Color.BLACK);
		textView_option2.setTextColor(Color.BLACK);
		textView_option3.setTextColor(Color.BLACK);
		textView_option4.setTextColor(Color.BLACK);
	}

	/**
	 * Opens its own readable database, runs one query per slide number, and closes the database
	 * before returning.
	 */
	private ArrayList<FillBlankModelEgn2Mand> callDatabase() {
		ArrayList<FillBlankModelEgn2Mand> datalist = new ArrayList<FillBlankModelEgn2Mand>();
		help = new Help(this);
		db = help.getReadableDatabase();
		// Each slide number may match several rows, and each matching row becomes one slide.
		for (int i = 0; i < slideno.length; i++) {

			Cursor cur = null;
			try {
				// slide_no is matched both as a number and as text
				cur = db.rawQuery(
						"select fore_content,back_content,right_ans,spn_text,sound_name,sound_time,image_name," +
								"slide_heading,option1,option2,option3 from fillinblank_spn2mad where slide_no in (CAST(? AS NUMERIC),?) and chapter_no=?",
						new String[] { slideno[i], slideno[i], chaptorNo });

				// getCount guards the loop so an unmatched slide number adds nothing.
				if (cur != null && cur.getCount() > 0) {
					cur.moveToFirst();
					while (!cur.isAfterLast()) {
						FillBlankModelEgn2Mand FillBlankModel = new FillBlankModelEgn2Mand();
						FillBlankModel.fore_content = cur.getString(cur.getColumnIndex("fore_content"));
						FillBlankModel.back_content = cur.getString(cur.getColumnIndex("back_content"));
						FillBlankModel.right_ans = cur.getString(cur.getColumnIndex("right_ans"));
						FillBlankModel.spn_text = cur.getString(cur.getColumnIndex("spn_text"));
						FillBlankModel.sound_name = cur.getString(cur.getColumnIndex("sound_name"));
						FillBlankModel.sound_time = cur.getString(cur.getColumnIndex("sound_time"));
						FillBlankModel.image_name = cur.getString(cur.getColumnIndex("image_name"));
						FillBlankModel.slide_heading = cur.getString(cur.getColumnIndex("slide_heading"));
						FillBlankModel.option1 = cur.getString(cur.getColumnIndex("option1"));
						FillBlankModel.option2 = cur.getString(cur.getColumnIndex("option2"));
						FillBlankModel.option3 = cur.getString(cur.getColumnIndex("option3"));
						
						// Converts a literal backslash-n or backslash-r and the listed br-tag
						// forms into real line breaks, so the heading TextView shows multiple
						// lines.
						if (FillBlankModel.slide_heading != null && !"".equalsIgnoreCase(FillBlankModel.slide_heading)) {
							FillBlankModel.slide_heading = FillBlankModel.slide_heading.replace("\\n", System.getProperty("line.separator"));
							FillBlankModel.slide_heading = FillBlankModel.slide_heading.replace("\\r", System.getProperty("line.separator"));
							FillBlankModel.slide_heading = FillBlankModel.slide_heading.replace("<\\br>", System.getProperty("line.separator"));
							FillBlankModel.slide_heading = FillBlankModel.slide_heading.replace("</br>", System.getProperty("line.separator"));
							FillBlankModel.slide_heading = FillBlankModel.slide_heading.replace("<br/>", System.getProperty("line.separator"));
							FillBlankModel.slide_heading = FillBlankModel.slide_heading.replace("<br>", System.getProperty("line.separator"));
                        }
						
						// Null columns become empty strings, so the later split, trim, replace and
						// concatenation calls always have a string to work on.
						if (FillBlankModel.fore_content == null) FillBlankModel.fore_content = "";
						if (FillBlankModel.back_content == null) FillBlankModel.back_content = "";
						if (FillBlankModel.right_ans == null) FillBlankModel.right_ans = "";
						if (FillBlankModel.spn_text == null) FillBlankModel.spn_text = "";
						if (FillBlankModel.sound_name == null) FillBlankModel.sound_name = "";
						if (FillBlankModel.sound_time == null) FillBlankModel.sound_time = "";
						if (FillBlankModel.image_name == null) FillBlankModel.image_name = "";
						if (FillBlankModel.slide_heading == null) FillBlankModel.slide_heading = "";
						if (FillBlankModel.option1 == null) FillBlankModel.option1 = "";
						if (FillBlankModel.option2 == null) FillBlankModel.option2 = "";
						if (FillBlankModel.option3 == null) FillBlankModel.option3 = "";
						// The forms ending in a semicolon are removed before the bare words, so
						// that no stray semicolon is left behind.
						FillBlankModel.fore_content = FillBlankModel.fore_content.replace("none;", "");
						FillBlankModel.fore_content = FillBlankModel.fore_content.replace("None;", "");
						FillBlankModel.fore_content = FillBlankModel.fore_content.replace("none", "");
						FillBlankModel.fore_content = FillBlankModel.fore_content.replace("None", "");
						FillBlankModel.back_content = FillBlankModel.back_content.replace("none;", "");
						FillBlankModel.back_content = FillBlankModel.back_content.replace("None;", "");
						FillBlankModel.back_content = FillBlankModel.back_content.replace("none", "");
						FillBlankModel.back_content = FillBlankModel.back_content.replace("None", "");
						
						datalist.add(FillBlankModel);

						cur.moveToNext();
					}
				}
				cur.close();
			} catch (Exception ae) {
				ae.printStackTrace();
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
	 * The two animations are stored in fields because nextSlideShow replays them on each later
	 * slide, so this must run before any advance.
	 */
	private void loadingAnimation() {
		ani = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.trance);
		ani2 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fedinn);
		img.startAnimation(ani2);
		englishsentects.startAnimation(ani);
		layout_Option.setVisibility(View.VISIBLE);
	}

	/**
	 * Shows tempmodel as the first slide; setQuestionData must come first because the last two
	 * steps use the editblank it creates.
	 */
	private void dataSet() {
		setQuestionData();
		LinearLayout.LayoutParams parms = new LinearLayout.LayoutParams(
				ImageUtils.ImageWidth, ImageUtils.ImageHeight);
		img.setLayoutParams(parms);
		bmp = BitmapFactory.decodeFile(Environment.getExternalStorageDirectory()
			+ "/Lingosmio/SpnToMand/"+chaptorNo+"/" + tempmodel.image_name + ".jpg");
		img.setImageBitmap(bmp);
		heading_text.setText(tempmodel.slide_heading);
		englishsentects.setText(tempmodel.spn_text);
		String temp_option[] = {tempmodel.option1, tempmodel.option2, tempmodel.option3, tempmodel.right_ans };
		temp_option = RandomizeArray(temp_option);
		textView_option1.setText(Html.fromHtml(temp_option[0]));
		textView_option2.setText(Html.fromHtml(temp_option[1]));
		textView_option3.setText(Html.fromHtml(temp_option[2]));
		textView_option4.setText(Html.fromHtml(temp_option[3]));
		// The first slide also counts toward chapter progress, computed the same way as in
		// nextSlideShow.
		UserInfoConstants.slideCountForChapterProgress++;
		if (UserInfoConstants.totalSlideForChapterProgress != 0) {
			chapter_progress.setProgress(UserInfoConstants.slideCountForChapterProgress*100/UserInfoConstants.totalSlideForChapterProgress);
			textView_chapProgress_per.setText(""+(UserInfoConstants.slideCountForChapterProgress*100/UserInfoConstants.totalSlideForChapterProgress)+"%");
		}
		editblank.setText("");
		backContent_foreContent_blank_LayoutSetting();
	}

	/**
	 * Releases any earlier player first, so at most one is held at a time.
	 */
	private void playSong() {
		if(mediaPlayer!=null){
			mediaPlayer.release();
			mediaPlayer = null;
		}
		/* play sound song */
		mediaPlayer = MediaPlayer.create(this, Uri.parse(Environment
						.getExternalStorageDirectory()
						+ "/Lingosmio/SpnToMand/"+chaptorNo+"/"+ tempmodel.sound_name.trim() + ".mp3"));
		// MediaPlayer.create returns null when the file cannot be opened, and the slide then stays
		// silent.
		if (mediaPlayer != null) {
			mediaPlayer.setVolume(100, 100);
			mediaPlayer.start();
		}

	}

	/**
	 * Delays finish until the last sound has played plus one second; with no player the wait is
	 * 1000 + 1000 = 2000 ms.
	 */
	private void onEnter() {

		/* add 1000 ms so the last sound also finishes properly */
		Handler handler = new Handler();
		handler.postDelayed(new Runnable() {
			public void run() {
				finish();
			}
		}, (mediaPlayer == null ? 1000 : mediaPlayer.getDuration()) + 1000);
	}

	@Override
	protected void onDestroy() {
		// Frees the player if the screen closes while a sound is still loaded.
		if (mediaPlayer != null) {
			mediaPlayer.release();
			mediaPlayer = null;
		}
		super.onDestroy();

	}

	@Override
	public void onBackPressed() {
		// Back is routed to a confirmation dialog instead of closing the quiz at once.
		Exit_Confirmation_Dialog.showNetworkAlert(this);
	}
	private void backContent_foreContent_blank_LayoutSetting() {
		// Answers measured wider than ImageUtils.width get the fixed layout value; shorter ones
		// get their own measured width plus some spare room.
		if(getWidthOfString(tempmodel.right_ans) > ImageUtils.width)
		{
			editblank.setLayoutParams(new FlowLayout.LayoutParams(-16, FlowLayout.LayoutParams.WRAP_CONTENT));
			
		}
		else
		{
			/* "xyz" adds some spare width to the blank */
			editblank.setLayoutParams(new FlowLayout.LayoutParams(getWidthOfString(""+tempmodel.right_ans + "xyz"), FlowLayout.LayoutParams.WRAP_CONTENT));
		}
	}
	/**
	 * Measures the full string with mPaint, so the result is in pixels at the style of
	 * englishsentects.
	 */
	private int getWidthOfString(String value)
	{
		return (int) mPaint.measureText(value, 0, value.length());
	}
	/**
	 * Rebuilds the sentence as word views from fore_content, then the blank, then the hidden
	 * answer, then the words of back_content. All of them wrap in the FlowLayout.
	 */
	private void setQuestionData() {
		flowlayout_question.removeAllViews();
		for(int i = 0; i < flowlayout_question.getChildCount(); i++)
			flowlayout_question.removeViewAt(i);
		// Splitting on a single space means an empty fore_content or back_content still gives one
		// empty element, which becomes one empty TextView.
		String[] fore_content_array = tempmodel.fore_content.split(" ");
		String[] back_content_array = tempmodel.back_content.split(" ");
		for(int i=0;i < fore_content_array.length; i++)
		{
			TextView txtV = new TextView(this);
			txtV.setText(fore_content_array[i]);
			txtV.setPadding(0,0,6,0);
			txtV.setLayoutParams(new FlowLayout.LayoutParams(FlowLayout.LayoutParams.WRAP_CONTENT, FlowLayout.LayoutParams.WRAP_CONTENT));
			txtV.setTextSize(20);
			flowlayout_question.addView(txtV);
		}
		// The blank is a disabled EditText: it only marks the gap, and answers come from the
		// option views.
		editblank = new EditText(this);
		editblank.setEms(3);
		editblank.setSingleLine(true);
		editblank.setPadding(6, 2, 6, 2);
		editblank.setInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
		editblank.setImeOptions(EditorInfo.IME_ACTION_DONE);
		editblank.setLayoutParams(new FlowLayout.LayoutParams(getWidthOfString(""+tempmodel.right_ans + "xyz"), FlowLayout.LayoutParams.WRAP_CONTENT));
		editblank.setEnabled(false);
		flowlayout_question.addView(editblank);
		 editblank.setCursorVisible(true);
		 
		 // Holds the bold, underlined answer; a correct pick hides editblank and shows this view
		 // in the same place.
		 textAnswer = new TextView(this);
		 textAnswer.setText(Html.fromHtml("<b><u>"+tempmodel.right_ans+"</u></b>"));
		 textAnswer.setPadding(6, 0, 0, 0);
		 textAnswer.setLayoutParams(new FlowLayout.LayoutParams(FlowLayout.LayoutParams.WRAP_CONTENT, FlowLayout.LayoutParams.WRAP_CONTENT));
		 textAnswer.setTextSize(20);
		 textAnswer.setVisibility(View.GONE);
		 
		 flowlayout_question.addView(textAnswer);
		for(int i=0;i < back_content_array.length; i++)
		{
			TextView txtV = new TextView(this);
			txtV.setText(back_content_array[i]);
			txtV.setPadding(6,0,0,0);
			txtV.setLayoutParams(new FlowLayout.LayoutParams(FlowLayout.LayoutParams.WRAP_CONTENT, FlowLayout.LayoutParams.WRAP_CONTENT));
			txtV.setTextSize(20);
			flowlayout_question.addView(txtV);
		}
		
	}
	/* Shuffle Options randomized */
	private String[] RandomizeArray(String[] data) {
		// Shuffles the array in place and returns it: each index is swapped with a random index
		// anywhere in the array, which may be itself.
		Random rgen = new Random(); // Random number generator
		for (int i = 0; i < data.length; i++) {
			// With length 4, i = 0 and a draw of 2 swap the first and third entries.
			int randomPosition = rgen.nextInt(data.length);
			String temp = data[i];
			data[i] = data[randomPosition];
			data[randomPosition] = temp;
		}

		return data;
	}
}
