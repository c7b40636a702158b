/*
 * Runs a fill-in-the-blank translation drill over slides read from SQLite for the chapter and
 * slide numbers passed in the Intent. onCreate loads every matching row through callDatabase,
 * shows the first one with dataSet and then waits for the editor action. A correct answer, or
 * dismissing the wrong-answer dialog through okstop, reveals the answer, plays the slide's sound
 * and after 4000 ms shows the next slide. After the last slide, onEnter finishes the activity once
 * the sound ends. The fields counter and tempmodel track which slide is current, and each slide
 * shown bumps the shared chapter progress counter in UserInfoConstants.
 */
package com.info.lingosmio.Italian.to.eng.generic;

import android.app.ActionBar;
import android.app.Activity;
import android.app.Dialog;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.Html;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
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

import com.info.lingosmio.Help;
import com.info.lingosmio.R;
import com.info.lingosmio.TestSeries.FlowLayout;
import com.info.lingosmio.TestSeries.FlowLayout.LayoutParams;
import com.info.lingosmio.constants.ImageUtils;
import com.info.lingosmio.constants.UserInfoConstants;
import com.info.lingosmio.helper.Exit_Confirmation_Dialog;
import com.info.lingosmio.helper.NativeLangTraslationHelper;
import com.info.lingosmio.helper.TextTranslationAccordingLangToLang;
import com.info.lingosmio.model.FillBlankModel;

import java.util.ArrayList;
import java.util.HashMap;

public class Fulltranslation1 extends Activity {
	/**
	 * slideno holds the slide numbers from the Intent, and callDatabase queries them in this
	 * order, so it also sets the order of the drill.
	 */
	private String chaptorNo, slideno[];
	private TextView heading_text, englishsentects, leftsentecs, rightsentencs, textAnswer, textView_chapProgress_per;
	TextView textView_widthCheck;
	private EditText editblank;
	private Button ok;
	private ProgressBar chapter_progress;
	private Paint mPaint;
	private Help help;
	private SQLiteDatabase db;
	private MediaPlayer mediaPlayer;
	private ArrayList<FillBlankModel> datalist;
	/**
	 * tempmodel is the slide on screen now; the delayed runnables read it after it has already
	 * been moved to the next slide.
	 */
	private FillBlankModel tempmodel;
	private FlowLayout flowLayout;
	private ImageView img;
	/**
	 * counter is the index in datalist of the next slide to show, not of the current one; it is 1
	 * once the first slide is displayed.
	 */
	private int counter = 0;
	private Bitmap bmp = null;
	/**
	 * ani animates the sentence text and ani2 the image; loadingAnimation loads them, and every
	 * later slide change reuses them.
	 */
	private Animation ani, ani2;
	/**
	 * One dialog is reused for every wrong answer; its two texts are filled in again on each
	 * submit, before it is shown.
	 */
	private Dialog dailog;
	private TextView dtext_one, dtext_two;
	/**
	 * Maps English keys such as "Chapter", "ok" and "Correct Answer is" to UI text in the learning
	 * language.
	 */
	private HashMap<String, String> hmap_textTranslationThroughLang;
	HashMap<String, String> hmap_nativeLang;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.chapter_fulltrns);
		// Keeps the soft keyboard hidden when the screen opens, so the first slide is seen whole.
		this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

		chaptorNo = getIntent().getStringExtra("chaptorNo");
		slideno = getIntent().getStringArrayExtra("slideno");
		hmap_textTranslationThroughLang=new TextTranslationAccordingLangToLang().getText(UserInfoConstants.str_learnLang);

		// slideno must not be null here: the for-each throws NullPointerException if the extra is
		// missing.
		for (String value : slideno) {
			Log.d("slideno ", getClass().getName() + " " + value);
		}

		ActionBar mActionBar = getActionBar();
		mActionBar.setDisplayShowTitleEnabled(true);
		mActionBar.setTitle("           "+hmap_textTranslationThroughLang.get("Chapter") +" "+UserInfoConstants.origionalChapterName);

		// initialization/ inflating views or widgets
		heading_text = (TextView) findViewById(R.id.textView1);
		englishsentects = (TextView) findViewById(R.id.textView2);
		leftsentecs = (TextView) findViewById(R.id.textView3);
		editblank = (EditText) findViewById(R.id.editText1);
		rightsentencs = (TextView) findViewById(R.id.textView5);
		flowLayout = (FlowLayout) findViewById(R.id.linearLayout1);
		img = (ImageView) findViewById(R.id.imageView1);
		textAnswer = (TextView) findViewById(R.id.textanswer_generic);
		chapter_progress = (ProgressBar) findViewById(R.id.chapter_progress_bar);
		textView_chapProgress_per = (TextView) findViewById(R.id.progress_percent);
		// The paint copies the EditText's text size, so getWidthOfString measures an answer
		// roughly as the blank will draw it.
		mPaint = new Paint();
		mPaint.setAntiAlias(true);
		mPaint.setStrokeCap(Paint.Cap.ROUND);
		mPaint.setTextSize(editblank.getTextSize());

		dailog = new Dialog(this);

		textAnswer.setVisibility(View.GONE);

		dailog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dailog.setContentView(R.layout.massagedailog);

		dtext_one = (TextView) dailog.findViewById(R.id.dtxt_one);
		dtext_two = (TextView) dailog.findViewById(R.id.dtext_two);

		hmap_nativeLang=new NativeLangTraslationHelper().getNativeText(UserInfoConstants.str_nativeLang);
		ok = (Button) dailog.findViewById(R.id.btndialogok);
		ok.setText(hmap_textTranslationThroughLang.get("ok"));

		// If the queries return no rows, datalist.get(0) throws IndexOutOfBoundsException.
		datalist = callDatabase();
		tempmodel = datalist.get(counter);

		// counter now points at the second slide, so the answer checks below compare it with
		// datalist.size() to see whether another slide remains.
		counter++;
		dataSet();
		loadingAnimation();

		// Pressing OK on the wrong-answer dialog is treated as giving up: okstop reveals the right
		// answer and moves on, just as a correct answer does.
		ok.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dailog.dismiss();
				okstop();
			}

		});

		editblank.setOnEditorActionListener(new EditText.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// event is null when the action comes from the IME rather than a hardware key, so
				// the null check must come before getKeyCode.
				if ((event != null && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) || (actionId == EditorInfo.IME_ACTION_DONE)) {
					String answer = editblank.getText().toString().trim();
					answer = answer.toLowerCase();
					// The lowercased text is written back into the field; the comparison below
					// ignores case anyway.
					editblank.setText(answer);

					// Both dialog texts are set before the answer is checked, so either
					// dialog.show call below shows the current slide's right_ans.
					dtext_one.setText(hmap_textTranslationThroughLang.get("wrong_ans_fill_up_msg"));
					dtext_two.setText(hmap_textTranslationThroughLang.get("Correct Answer is") + " " + tempmodel.right_ans.toString().trim());

					// Blank or whitespace-only input counts as wrong and opens the dialog.
					if (editblank.getText().toString() != null && !editblank.getText().toString().trim().isEmpty()) {
						// Any of five stored answers is accepted, ignoring case; for example
						// "ciao" matches a right_ans of "Ciao". right_ans2 to right_ans4 may be
						// null, and equalsIgnoreCase then returns false.
						if (editblank.getText().toString().equalsIgnoreCase(tempmodel.right_ans) || editblank.getText().toString().equalsIgnoreCase(tempmodel.right_ans1) || editblank.getText().toString().equalsIgnoreCase(tempmodel.right_ans2) || editblank.getText().toString().equalsIgnoreCase(tempmodel.right_ans3) || editblank.getText().toString().equalsIgnoreCase(tempmodel.right_ans4)) {
							// With three slides, answering the first leaves counter at 1, the
							// second at 2 and the third at 3; 3 is not below 3, so the third
							// answer takes the finishing branch.
							if (counter < datalist.size()) {
								editblank.setVisibility(View.GONE);
								textAnswer.setVisibility(View.VISIBLE);
								rightsentencs.setVisibility(View.GONE);
								// A back_content of "none", "none;" or empty means there is no
								// trailing text, so only the underlined answer is shown.
								if (tempmodel.back_content.trim().equalsIgnoreCase("none") || tempmodel.back_content.trim().equalsIgnoreCase("none;") || tempmodel.back_content.trim().equalsIgnoreCase("")){
									textAnswer.setText(Html.fromHtml("<b><u>" + tempmodel.right_ans + "<" + "/u></b>"));
								}else{
									textAnswer.setText(Html.fromHtml("<b><u>" + tempmodel.right_ans + "<" + "/u></b>  " + tempmodel.back_content));
								}
								// playSong must run before tempmodel advances so that it plays the
								// answered slide's sound, not the next one's.
								playSong();
								tempmodel = datalist.get(counter);
								counter++;
								// The 4000 ms delay keeps the revealed answer on screen; the
								// runnable then draws the slide that tempmodel already points to.
								editblank.postDelayed(new Runnable() {

									@Override
									public void run() {
										textAnswer.setVisibility(View.GONE);
										rightsentencs.setVisibility(View.GONE);
										editblank.setVisibility(View.VISIBLE);
										editblank.setText("");
										// The blank is resized for the new slide's right_ans
										// before it is drawn.
										backContent_foreContent_blank_LayoutSetting();
										
										LinearLayout.LayoutParams parms = new LinearLayout.LayoutParams(ImageUtils.ImageWidth, ImageUtils.ImageHeight);
										img.setLayoutParams(parms);
										// This local bmp hides the field of the same name, so the
										// field still holds the earlier bitmap.
										Bitmap bmp = BitmapFactory.decodeFile(Environment.getExternalStorageDirectory() + "/Lingosmio/SpnToEng/" + chaptorNo + "/" + tempmodel.image_name + ".jpg");
										img.setImageBitmap(bmp);
										img.startAnimation(ani2);
										englishsentects.startAnimation(ani);

										heading_text.setText(tempmodel.slide_heading);
										englishsentects.setText(tempmodel.spn_text);
										UserInfoConstants.slideCountForChapterProgress++;
										if (UserInfoConstants.totalSlideForChapterProgress!=0) {
											// The percent is integer-truncated: 5 of 12 slides
											// gives 500 / 12 = 41.
											chapter_progress.setProgress(((UserInfoConstants.slideCountForChapterProgress * 100) / UserInfoConstants.totalSlideForChapterProgress));
											int progress=(UserInfoConstants.slideCountForChapterProgress * 100) / UserInfoConstants.totalSlideForChapterProgress;
											textView_chapProgress_per.setText(""+progress+"%");
										}
										checking_BackContent_and_ForeContent();

									}
								}, 4000);
							} else {
								// On the last slide the answer is still revealed and its sound
								// played, but no slide follows, and onEnter closes the screen.
								playSong();
								
								editblank.setVisibility(View.GONE);
								textAnswer.setVisibility(View.VISIBLE);
								rightsentencs.setVisibility(View.GONE);
								if (tempmodel.back_content.trim().equalsIgnoreCase("none") || tempmodel.back_content.trim().equalsIgnoreCase("none;") || tempmodel.back_content.trim().equalsIgnoreCase("")){
									textAnswer.setText(Html.fromHtml("<b><u>" + tempmodel.right_ans + "<" + "/u></b>"));
								}else{
									textAnswer.setText(Html.fromHtml("<b><u>" + tempmodel.right_ans + "<" + "/u></b>  " + tempmodel.back_content));
								}
								onEnter();
							}

						} else {
							dailog.show();
						}
					} else {
						dailog.show();
					}

				}
				// Returning false lets the default editor action handling go on after the check.
				return false;
			}
		});

	}

	/**
	 * Called after the wrong-answer dialog is dismissed; it reveals the current answer and
	 * advances exactly as the correct-answer path does, including the 4000 ms delay and the finish
	 * after the last slide.
	 */
	private void okstop() {
		bmp = null;
		if (counter < datalist.size()) {
			editblank.setVisibility(View.GONE);
			textAnswer.setVisibility(View.VISIBLE);
			rightsentencs.setVisibility(View.GONE);
			if (tempmodel.back_content.trim().equalsIgnoreCase("none") || tempmodel.back_content.trim().equalsIgnoreCase("none;") || tempmodel.back_content.trim().equalsIgnoreCase("")){
				textAnswer.setText(Html.fromHtml("<b><u>" + tempmodel.right_ans + "<" + "/u></b>"));
			}else{
				textAnswer.setText(Html.fromHtml("<b><u>" + tempmodel.right_ans + "<" + "/u></b>  " + tempmodel.back_content));
			}
			// As with a correct answer, the sound plays before tempmodel moves on, so the missed
			// slide's sound is heard.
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
					backContent_foreContent_blank_LayoutSetting();
					LinearLayout.LayoutParams parms = new LinearLayout.LayoutParams(ImageUtils.ImageWidth, ImageUtils.ImageHeight);
					img.setLayoutParams(parms);

					bmp = BitmapFactory.decodeFile(Environment.getExternalStorageDirectory() + "/Lingosmio/SpnToEng/" + chaptorNo + "/" + tempmodel.image_name + ".jpg");
					img.setImageBitmap(bmp);
					img.startAnimation(ani2);
					englishsentects.startAnimation(ani);

					heading_text.setText(tempmodel.slide_heading);
					englishsentects.setText(tempmodel.spn_text);
					UserInfoConstants.slideCountForChapterProgress++;
					if (UserInfoConstants.totalSlideForChapterProgress!=0) {
						chapter_progress.setProgress(((UserInfoConstants.slideCountForChapterProgress * 100) / UserInfoConstants.totalSlideForChapterProgress));
						int progress=(UserInfoConstants.slideCountForChapterProgress * 100) / UserInfoConstants.totalSlideForChapterProgress;
						textView_chapProgress_per.setText(""+progress+"%");
					}
					checking_BackContent_and_ForeContent();

				}
			}, 4000);
		}
		else {
			playSong();
			editblank.setVisibility(View.GONE);
			textAnswer.setVisibility(View.VISIBLE);
			rightsentencs.setVisibility(View.GONE);
			if (tempmodel.back_content.trim().equalsIgnoreCase("none") || tempmodel.back_content.trim().equalsIgnoreCase("none;") || tempmodel.back_content.trim().equalsIgnoreCase("")){
				textAnswer.setText(Html.fromHtml("<b><u>" + tempmodel.right_ans + "<" + "/u></b>"));
			}else{
				textAnswer.setText(Html.fromHtml("<b><u>" + tempmodel.right_ans + "<" + "/u></b>  " + tempmodel.back_content));
			}
			onEnter();
		}
	}

	/**
	 * Runs one query per slide number, in slideno order, and appends every matching row, so one
	 * slide number can yield several models. The database is opened through Help and closed before
	 * returning.
	 */
	private ArrayList<FillBlankModel> callDatabase() {
		ArrayList<FillBlankModel> datalist = new ArrayList<FillBlankModel>();
		help = new Help(Fulltranslation1.this);
		db = help.getReadableDatabase();
		for (int i = 0; i < slideno.length; i++) {
			Cursor cur = null;
			try {
				// The same slide number is bound to both IN placeholders, so each query matches
				// only that slide within the chapter.
				cur = db.rawQuery("select fore_content,back_content,right_ans,ans1,ans2,ans3,ans4,italian_text,sound_name,sound_time,image_name,slide_heading from full_translation where slide_no in   (?,?) and chapter_no=?", new String[] { slideno[i], slideno[i], chaptorNo });
				if (cur != null && cur.getCount() > 0) {
					cur.moveToFirst();
					while (!cur.isAfterLast()) {
						FillBlankModel model = new FillBlankModel();
						model.fore_content = cur.getString(cur.getColumnIndex("fore_content"));
						model.back_content = cur.getString(cur.getColumnIndex("back_content"));
						model.right_ans = cur.getString(cur.getColumnIndex("right_ans"));
						model.right_ans1 = cur.getString(cur.getColumnIndex("ans1"));
						model.right_ans2 = cur.getString(cur.getColumnIndex("ans2"));
						model.right_ans3 = cur.getString(cur.getColumnIndex("ans3"));
						model.right_ans4 = cur.getString(cur.getColumnIndex("ans4"));
						model.spn_text = cur.getString(cur.getColumnIndex("italian_text"));
						model.sound_name = cur.getString(cur.getColumnIndex("sound_name"));
						model.sound_time = cur.getString(cur.getColumnIndex("sound_time"));
						model.image_name = cur.getString(cur.getColumnIndex("image_name"));
						model.slide_heading = cur.getString(cur.getColumnIndex("slide_heading"));
						// Literal backslash-n and backslash-r sequences and the listed br tag
						// spellings in the heading become real line separators, so the TextView
						// breaks lines there.
						if (model.slide_heading != null && !"".equalsIgnoreCase(model.slide_heading)) {
							model.slide_heading = model.slide_heading.replace("\\n", System.getProperty("line.separator"));
							model.slide_heading = model.slide_heading.replace("\\r", System.getProperty("line.separator"));
							model.slide_heading = model.slide_heading.replace("<\\br>", System.getProperty("line.separator"));
							model.slide_heading = model.slide_heading.replace("</br>", System.getProperty("line.separator"));
							model.slide_heading = model.slide_heading.replace("<br/>", System.getProperty("line.separator"));
							model.slide_heading = model.slide_heading.replace("<br>", System.getProperty("line.separator"));
						}

						// Null columns become "" because later code calls trim and
						// equalsIgnoreCase on these fields; right_ans2 to right_ans4 are left as
						// read.
						if (model.fore_content == null)
							model.fore_content = "";
						if (model.back_content == null)
							model.back_content = "";
						if (model.right_ans == null)
							model.right_ans = "";
						if (model.right_ans1 == null)
							model.right_ans1 = "";
						if (model.spn_text == null)
							model.spn_text = "";
						if (model.sound_name == null)
							model.sound_name = "";
						if (model.sound_time == null)
							model.sound_time = "";
						if (model.image_name == null)
							model.image_name = "";
						if (model.slide_heading == null) {
							model.slide_heading = "";
						}

						datalist.add(model);
						cur.moveToNext();
					}
				}
				cur.close();
			} catch (Exception e) {
				e.printStackTrace();
				cur.close();
				db.close();
				finish();
			}
		}
		db.close();
		return datalist;
	}

	/**
	 * Loads both animations into fields and plays them once for the first slide; the delayed slide
	 * changes restart the same objects.
	 */
	private void loadingAnimation() {
		ani = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.trance);
		ani2 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fedinn);
		img.startAnimation(ani2);
		englishsentects.startAnimation(ani);

	}

	/**
	 * Draws the first slide: image, heading, sentence, the fore and back text around the blank,
	 * and a blank sized to the answer. It also counts this slide toward chapter progress.
	 */
	private void dataSet() {
		LinearLayout.LayoutParams parms = new LinearLayout.LayoutParams(ImageUtils.ImageWidth, ImageUtils.ImageHeight);
		img.setLayoutParams(parms);
		// The image comes from external storage under the chapter folder, named after image_name;
		// decodeFile returns null if the file is missing, and the ImageView is then left empty.
		bmp = BitmapFactory.decodeFile(Environment.getExternalStorageDirectory() + "/Lingosmio/SpnToEng/" + chaptorNo + "/" + tempmodel.image_name + ".jpg");
		img.setImageBitmap(bmp);
		heading_text.setText(tempmodel.slide_heading);
		englishsentects.setText(tempmodel.spn_text);
		UserInfoConstants.slideCountForChapterProgress++;
		if (UserInfoConstants.totalSlideForChapterProgress!=0) {
			chapter_progress.setProgress(((UserInfoConstants.slideCountForChapterProgress * 100) / UserInfoConstants.totalSlideForChapterProgress));
			int progress=(UserInfoConstants.slideCountForChapterProgress * 100) / UserInfoConstants.totalSlideForChapterProgress;
			textView_chapProgress_per.setText(""+progress+"%");
		}
		checking_BackContent_and_ForeContent();
		editblank.setText("");
		backContent_foreContent_blank_LayoutSetting();

	}

	/**
	 * Any earlier player is released first, so only one sound plays and the old player's resources
	 * are freed before a new one is made.
	 */
	private void playSong() {
		if (mediaPlayer != null) {
			mediaPlayer.release();
			mediaPlayer = null;
		}
		mediaPlayer = MediaPlayer.create(Fulltranslation1.this, Uri.parse(Environment.getExternalStorageDirectory() + "/Lingosmio/SpnToEng/" + chaptorNo + "/" + tempmodel.sound_name.trim() + ".mp3"));
		// create() returns null when the sound file is missing or unreadable
		if (mediaPlayer != null) {
			mediaPlayer.setVolume(100, 100);
			mediaPlayer.start();
		}

	}

	/**
	 * Finishes after the current sound's length plus 1000 ms, or after 2000 ms if no player could
	 * be made; a 3500 ms sound closes the screen after 4500 ms.
	 */
	private void onEnter() {
		Handler handler = new Handler();
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				finish();
			}
		}, (mediaPlayer == null ? 1000 : mediaPlayer.getDuration()) + 1000);
	}
	
	@Override
	protected void onDestroy() {
		// Releases the player so a sound still playing is stopped when the activity goes away.
		if (mediaPlayer != null) {
			mediaPlayer.release();
			mediaPlayer = null;
		}
		super.onDestroy();
	}

	@Override
	public void onBackPressed() {
		// Back shows an exit confirmation instead of closing the drill at once.
		Exit_Confirmation_Dialog.showNetworkAlert(Fulltranslation1.this);
	}
	
	
	/*------------------- Method for setting/managing BackContent  and ForeContent ------------------------------------------------------------------------------------------------------------*/
	
	private void checking_BackContent_and_ForeContent() {
		// Both side texts are hidden first and then only those with real content are shown again,
		// so text from the previous slide never stays on screen.
		rightsentencs.setVisibility(TextView.GONE);
		leftsentecs.setVisibility(TextView.GONE);
		if (!tempmodel.back_content.trim().equalsIgnoreCase("none") && !tempmodel.back_content.trim().equalsIgnoreCase("none;") && !tempmodel.back_content.trim().equalsIgnoreCase("")) {
			rightsentencs.setVisibility(TextView.VISIBLE);
			rightsentencs.setText(tempmodel.back_content);
		}
		if (!tempmodel.fore_content.trim().equalsIgnoreCase("none") && !tempmodel.fore_content.trim().equalsIgnoreCase("none;") && !tempmodel.fore_content.trim().equalsIgnoreCase("")) {
			leftsentecs.setVisibility(TextView.VISIBLE);
			leftsentecs.setText(tempmodel.fore_content);
		}

		flowLayout.refreshDrawableState();
	}

	private void backContent_foreContent_blank_LayoutSetting() {
		// The width is that of the answer plus four letters of slack, capped at ImageUtils.width
		// minus 50. With ImageUtils.width at 720, a 300 px measure gives a 300 px blank, and an
		// 800 px measure gives 670.
		if (getWidthOfString(tempmodel.right_ans + "abcd") > ImageUtils.width) {
			editblank.setLayoutParams(new LayoutParams(ImageUtils.width - 50, LayoutParams.WRAP_CONTENT));
		} else {
			LayoutParams params = new LayoutParams(getWidthOfString(tempmodel.right_ans + "abcd"), LayoutParams.WRAP_CONTENT);
			editblank.setLayoutParams(params);
		}
	}

	/*------------------ Method for getting width of string -----------------------------------------*/
	
	private int getWidthOfString(String str) {
		// measureText returns a float pixel width, and the cast drops the fraction.
		return (int) mPaint.measureText(str, 0, str.length());
	}
}
