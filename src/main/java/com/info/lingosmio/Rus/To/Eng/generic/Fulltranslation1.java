/*
 * Runs a fill-in-the-blank translation drill for one chapter. It loads the rows for each requested
 * slide from the local SQLite table into models, then shows them one at a time with an image, a
 * prompt sentence, and a row of words around a typed blank. Pressing Enter or Done compares the
 * trimmed, lowercased entry with the two stored answers. A match, or dismissing the wrong-answer
 * dialog, reveals the answer, plays the slide's sound and rebuilds the screen for the next model
 * four seconds later. The model list, a counter one past the current model, and the shared chapter
 * progress count in UserInfoConstants tie these steps together, and after the last slide the
 * activity finishes once its sound has had time to play.
 */
package com.info.lingosmio.Rus.To.Eng.generic;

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
			textAnswer, dtext_one, dtext_two;
	/**
	 * editblank is replaced by a new EditText every time setQuestionData runs, so code must read
	 * it only after that call; editblank1 comes from the layout and onCreate hides it.
	 */
	EditText editblank, editblank1;
	ImageView img;
	Dialog dailog;
	Animation ani, ani2;
	Button ok;
	SQLiteDatabase db;
	Help help;
	/**
	 * Holds the last decoded slide image; BitmapFactory.decodeFile returns null when the file is
	 * missing or unreadable, and setImageBitmap(null) then leaves the image view empty.
	 */
	Bitmap bmp = null;
	String chaptorNo;
	/**
	 * Slide numbers from the intent; callDatabase queries them in this order, so it also sets the
	 * order of the drill.
	 */
	String[] slideno;
	int counter = 0;
	HashMap<String, String> hmap_textTranslationThroughLang,
			hmap_nativeLang;
	/**
	 * Rebuilt per slide with the words before the blank, the blank itself, the hidden revealed
	 * answer, then the words after it.
	 */
	FlowLayout flowlayout_question;
	/**
	 * Hidden helper view used only to measure the natural width of the answer text.
	 */
	TextView textView_widthCheck;

	// decleration for chapter progress
	ProgressBar chapter_progress;
	TextView textView_chapProgress_per;

	// For Paint
	Paint mPaint;

	/**
	 * All rows for the requested slides, in query order; filled once in onCreate and never changed
	 * afterwards.
	 */
	ArrayList<FillBlankModel> datalist;

	/**
	 * The model on screen; setQuestionData rewrites its "none" contents to "" in place.
	 */
	FillBlankModel tempmodel;

	/**
	 * At most one player lives at a time: playSong releases the previous one and onDestroy
	 * releases the last.
	 */
	MediaPlayer mediaPlayer;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The keyboard stays hidden on entry and appears only when the learner taps the blank.
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		setContentView(R.layout.chapter_fulltrns);

		// Both extras must be set by the caller, because callDatabase binds them into every query
		// and builds the file paths from chaptorNo.
		chaptorNo = getIntent().getStringExtra("chaptorNo");
		slideno = getIntent().getStringArrayExtra("slideno");

		// getting text according to language select
		hmap_textTranslationThroughLang = new TextTranslationAccordingLangToLang()
				.getText(UserInfoConstants.str_learnLang);

		// Title bar
		ActionBar mActionBar = getActionBar();
		mActionBar.setDisplayShowTitleEnabled(true);
		String cname = hmap_textTranslationThroughLang.get("Chapter");
		mActionBar
				.setTitle("           " + cname + " " + chaptorNo + "");

		for (String str : slideno) {
			Log.d("slideno ", getClass().getName() + " " + str);
		}

		heading_text = (TextView) findViewById(R.id.textView1);
		englishsentects = (TextView) findViewById(R.id.textView2);
		leftsentecs = (TextView) findViewById(R.id.textView3);
		editblank1 = (EditText) findViewById(R.id.editText1);
		rightsentencs = (TextView) findViewById(R.id.textView5);

		textView_widthCheck = (TextView) findViewById(R.id.checkwidth);
		flowlayout_question = (FlowLayout) findViewById(R.id.linearLayout1);
		img = (ImageView) findViewById(R.id.imageView1);

		// init for chapter progress
		chapter_progress = (ProgressBar) findViewById(R.id.chapter_progress_bar);
		textView_chapProgress_per = (TextView) findViewById(R.id.progress_percent);

		// The layout's side sentence views start hidden; checking_BackContent_and_ForeContent
		// shows them per slide when the content is not empty or "none".
		leftsentecs.setVisibility(View.GONE);
		rightsentencs.setVisibility(View.GONE);
		editblank1.setVisibility(View.GONE);

		// For Paint
		mPaint = new Paint();
		mPaint.setAntiAlias(true);
		mPaint.setStrokeCap(Paint.Cap.ROUND);
		// Gives mPaint the prompt sentence's size and face, so getWidthOfString returns pixel
		// widths in that font.
		mPaint.setTextSize(englishsentects.getTextSize());
		mPaint.setTypeface(Typeface.create(englishsentects.getTypeface(), Typeface.NORMAL));

		// messageDailog
		dailog = new Dialog(this);
		// One dialog is built here and reused for both empty and wrong answers; the editor
		// listener sets its two texts before each show.
		dailog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dailog.setContentView(R.layout.massagedailog);
		dtext_one = (TextView) dailog.findViewById(R.id.dtxt_one);
		dtext_two = (TextView) dailog.findViewById(R.id.dtext_two);

		hmap_nativeLang = new NativeLangTraslationHelper()
				.getNativeText(UserInfoConstants.str_nativeLang);

		ok = (Button) dailog.findViewById(R.id.btndialogok);
		ok.setText(hmap_textTranslationThroughLang.get("ok"));
		// Must run before dataSet, which reads tempmodel; the return after finish stops
		// datalist.get(0) from throwing on an empty list.
		datalist = callDatabase();
		if (datalist.isEmpty()) {
			finish();
			return;
		}
		// counter stays one past the index of tempmodel, so counter < datalist.size() means
		// another slide follows.
		tempmodel = datalist.get(counter);
		counter++;

		// dataSet creates the blank through setQuestionData before it touches its text, and
		// loadingAnimation must run before any advance because the delayed runnables restart ani
		// and ani2.
		dataSet();
		loadingAnimation();
		// Dismissing the dialog still calls okstop, so an empty or wrong answer reveals the right
		// one and moves on just as a correct answer does.
		ok.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dailog.dismiss();
				okstop();
			}
		});
	}

	/**
	 * Reveals the current answer in place of the blank and advances; it mirrors the correct-answer
	 * branch of the editor listener. With three models, counter goes 1 to 2 to 3 over two
	 * advances, and the third call takes the else branch and ends the activity.
	 */
	private void okstop() {
		bmp = null;
		if (counter < datalist.size()) {
			editblank.setVisibility(View.GONE);
			textAnswer.setVisibility(View.VISIBLE);
			rightsentencs.setVisibility(View.GONE);

			// With words after the blank, two trailing spaces are added to the underlined answer
			// markup; otherwise the answer ends the line bare.
			if (tempmodel.back_content.trim().equalsIgnoreCase("none")
					|| tempmodel.back_content.trim().equalsIgnoreCase("none;")
					|| tempmodel.back_content.trim().equalsIgnoreCase("")) {
				textAnswer.setText(Html.fromHtml("<b><u>" + tempmodel.right_ans
						+ "</u></b>"));
			} else {

				textAnswer.setText(Html.fromHtml("<b><u>" + tempmodel.right_ans
						+ "</u></b>  "));
			}
			// Plays the sound before tempmodel advances, so the learner hears the slide just
			// answered.
			playSong();
			tempmodel = datalist.get(counter);
			counter++;
			// The 4000 ms delay keeps the revealed answer visible; the runnable then builds the
			// blank, image, heading and prompt for the new tempmodel.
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
							ImageUtils.ImageWidth, ImageUtils.ImageHeight);
					img.setLayoutParams(parms);
					bmp = BitmapFactory.decodeFile(Environment
							.getExternalStorageDirectory()
							+ "/Lingosmio/PorToEng/"
							+ chaptorNo
							+ "/"
							+ tempmodel.image_name + ".jpg");
					img.setImageBitmap(bmp);
					img.startAnimation(ani2);
					englishsentects.startAnimation(ani);

					// Heading and prompt come from the new model, whose heading already had its
					// break markers turned into line separators in callDatabase.
					heading_text.setText(tempmodel.slide_heading);
					englishsentects.setText(tempmodel.spn_text);

					// Runs after the other views are set, so the side sentences match the new
					// model even though rightsentencs was hidden above.
					checking_BackContent_and_ForeContent();

					// Chapter Progress Handlar Code Here
					UserInfoConstants.slideCountForChapterProgress += 1;
					if (UserInfoConstants.totalSlideForChapterProgress != 0) {
						chapter_progress
								.setProgress(UserInfoConstants.slideCountForChapterProgress
										* 100
										/ UserInfoConstants.totalSlideForChapterProgress);
						textView_chapProgress_per
								.setText(String
										.valueOf(UserInfoConstants.slideCountForChapterProgress
												* 100
												/ UserInfoConstants.totalSlideForChapterProgress)
										+ "%");
					}
					// Chapter Progress Handlar Code End Here

				}
			}, 4000);
		} else {
			// Last model: the answer is revealed as above, and onEnter then finishes the activity
			// once the sound has played.
			playSong();
			editblank.setVisibility(View.GONE);
			textAnswer.setVisibility(View.VISIBLE);
			rightsentencs.setVisibility(View.GONE);
			if (tempmodel.back_content.trim().equalsIgnoreCase("none")
					|| tempmodel.back_content.trim().equalsIgnoreCase("none;")
					|| tempmodel.back_content.trim().equalsIgnoreCase("")) {
				textAnswer.setText(Html.fromHtml("<b><u>" + tempmodel.right_ans
						+ "</u></b>"));
			} else {

				textAnswer.setText(Html.fromHtml("<b><u>" + tempmodel.right_ans
						+ "</u></b>  "));
			}

			onEnter();
		}
	}

	/**
	 * Builds one FillBlankModel per matching row for each slide number and appends them in slide
	 * order, then closes the database; the list does not depend on the cursor after this returns.
	 */
	private ArrayList<FillBlankModel> callDatabase() {

		ArrayList<FillBlankModel> datalist = new ArrayList<FillBlankModel>();

		help = new Help(this);
		db = help.getReadableDatabase();
		for (int i = 0; i < slideno.length; i++) {
			try {
				// The same slide number is bound to both IN placeholders, and the chapter goes to
				// the third.
				Cursor cur = db
						.rawQuery(
								"select fore_content,back_content,right_ans,ans3,rus_text,sound_name,sound_time,image_name,slide_heading"
										+ " from full_translation_rus2eng where slide_no in(?,?) and chapter_no=?",
								new String[] { String.valueOf(slideno[i]),
										String.valueOf(slideno[i]),
										String.valueOf(chaptorNo) });
				if (cur != null && cur.getCount() > 0) {
					for (cur.moveToFirst(); !cur.isAfterLast(); cur
							.moveToNext()) {
						FillBlankModel model = new FillBlankModel();
						model.fore_content = cur
								.getString(cur.getColumnIndex("fore_content"));
						model.back_content = cur
								.getString(cur.getColumnIndex("back_content"));
						model.right_ans = cur.getString(cur
								.getColumnIndex("right_ans"));
						model.right_ans1 = cur.getString(cur
								.getColumnIndex("ans3"));
						// ans3 is a second accepted answer; when it is empty or null it falls back
						// to right_ans, so the comparison always has two values.
						if (null == model.right_ans1
								|| "".equalsIgnoreCase(model.right_ans1)) {
							model.right_ans1 = model.right_ans;
						}
						model.spn_text = cur.getString(cur
								.getColumnIndex("rus_text"));
						model.sound_name = cur.getString(cur
								.getColumnIndex("sound_name"));
						model.sound_time = cur.getString(cur
								.getColumnIndex("sound_time"));
						model.image_name = cur.getString(cur
								.getColumnIndex("image_name"));
						model.slide_heading = cur.getString(cur
								.getColumnIndex("slide_heading"));
						// Stored headings may carry a literal backslash-n or backslash-r pair or
						// HTML break tags; each is replaced with the platform line separator so
						// the TextView shows real line breaks.
						if (null != model.slide_heading
								&& !"".equalsIgnoreCase(model.slide_heading)) {
							model.slide_heading = model.slide_heading.replace(
									"\\n", System.getProperty("line.separator"));
							model.slide_heading = model.slide_heading.replace(
									"\\r", System.getProperty("line.separator"));
							model.slide_heading = model.slide_heading.replace(
									"<\\br>",
									System.getProperty("line.separator"));
							model.slide_heading = model.slide_heading.replace(
									"</br>",
									System.getProperty("line.separator"));
							model.slide_heading = model.slide_heading.replace(
									"<br/>",
									System.getProperty("line.separator"));
							model.slide_heading = model.slide_heading.replace(
									"<br>",
									System.getProperty("line.separator"));
						}

						// Null columns become "" so later trim, split and equalsIgnoreCase calls
						// on these fields cannot throw.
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
					}
				}
				cur.close();
			} catch (Exception e) {
				e.printStackTrace();
				db.close();
				finish();
			}
		}
		db.close();

		return datalist;
	}

	/**
	 * Loads the slide-in and fade-in animations into fields and plays them once for the first
	 * slide; later slides restart the same objects.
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
	 * Shows the first model: question row, image, heading, prompt, side sentences, blank width,
	 * then one progress step.
	 */
	private void dataSet() {

		setQuestionData();

		LinearLayout.LayoutParams parms = new LinearLayout.LayoutParams(
				ImageUtils.ImageWidth, ImageUtils.ImageHeight);
		img.setLayoutParams(parms);
		bmp = BitmapFactory.decodeFile(Environment
				.getExternalStorageDirectory()
				+ "/Lingosmio/PorToEng/"
				+ chaptorNo
				+ "/"
				+ tempmodel.image_name
				+ ".jpg");
		img.setImageBitmap(bmp);

		heading_text.setText(tempmodel.slide_heading);
		englishsentects.setText(tempmodel.spn_text);
		checking_BackContent_and_ForeContent();

		editblank.setText("");

		backContent_foreContent_blank_LayoutSetting();

		// Chapter Progress Handlar Code Here
		UserInfoConstants.slideCountForChapterProgress += 1;
		if (UserInfoConstants.totalSlideForChapterProgress != 0) {
			chapter_progress
					.setProgress(UserInfoConstants.slideCountForChapterProgress
							* 100
							/ UserInfoConstants.totalSlideForChapterProgress);
			textView_chapProgress_per
					.setText(String
							.valueOf(UserInfoConstants.slideCountForChapterProgress
									* 100
									/ UserInfoConstants.totalSlideForChapterProgress)
							+ "%");
		}
		// Chapter Progress Handlar Code End Here
	}

	/**
	 * Rebuilds the question row for tempmodel and creates a fresh blank with its listener each
	 * time.
	 */
	private void setQuestionData() {

		flowlayout_question.removeAllViews();
		int c = flowlayout_question.getChildCount();
		for (int i = 0; i < c; i++) {
			flowlayout_question.removeViewAt(i);
		}

		// Unlike the other checks, these match "none" and "none;" without trimming, ignoring case
		// only.
		if (tempmodel.fore_content.equalsIgnoreCase("none;")
				|| tempmodel.fore_content.equalsIgnoreCase("none")) {
			tempmodel.fore_content = "";
		}

		if (tempmodel.back_content.equalsIgnoreCase("none;")
				|| tempmodel.back_content.equalsIgnoreCase("none")) {
			tempmodel.back_content = "";
		}

		// Splitting "" yields one empty string, so an empty side still adds one empty TextView;
		// runs of spaces also yield empty words.
		String[] fore_content_array = tempmodel.fore_content.split(" ");
		String[] back_content_array = tempmodel.back_content.split(" ");
		for (int i = 0; i < fore_content_array.length; i++) {
			TextView txtV = new TextView(Fulltranslation1.this);
			txtV.setText(fore_content_array[i]);
			txtV.setPadding(0, 0, 6, 0);
			FlowLayout.LayoutParams params = new FlowLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			txtV.setLayoutParams(params);
			txtV.setTextSize(20);
			flowlayout_question.addView(txtV);
		}
		// A single-line blank about three ems wide, without suggestions, whose keyboard action is
		// Done so the editor listener fires.
		editblank = new EditText(Fulltranslation1.this);
		editblank.setEms(3);
		editblank.setSingleLine(true);
		editblank.setPadding(5, 0, 2, 5);
		editblank.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
		editblank.setImeOptions(EditorInfo.IME_ACTION_DONE);
		// Sizes the blank before it is added, so it joins the flow row with its final width.
		backContent_foreContent_blank_LayoutSetting();

		flowlayout_question.addView(editblank);
		editblank.setTextSize(20);
		editblank.setCursorVisible(true);

		// The answer view sits right after the blank and stays gone until an answer is revealed.
		textAnswer = new TextView(Fulltranslation1.this);
		textAnswer.setText(Html.fromHtml("<b><u>" + tempmodel.right_ans
				+ "</u></b>"));

		textAnswer.setPadding(6, 0, 0, 0);
		FlowLayout.LayoutParams params1 = new FlowLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		textAnswer.setLayoutParams(params1);
		textAnswer.setTextSize(20);
		textAnswer.setVisibility(View.GONE);
		flowlayout_question.addView(textAnswer);
		for (int i = 0; i < back_content_array.length; i++) {
			TextView txtV = new TextView(Fulltranslation1.this);
			txtV.setText(back_content_array[i]);
			txtV.setPadding(6, 0, 0, 0);
			FlowLayout.LayoutParams params = new FlowLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			txtV.setLayoutParams(params);
			txtV.setTextSize(20);
			flowlayout_question.addView(txtV);
		}
		// The new blank needs its own listener; the old one was dropped with removeAllViews.
		editTextListenerInit();
	}

	private void editTextListenerInit() {
		editblank.setOnEditorActionListener(new OnEditorActionListener() {

			@Override
			public boolean onEditorAction(TextView v, int actionId,
					KeyEvent event) {
				// Since && binds tighter than ||, this fires on an Enter key event or on the Done
				// action even when event is null.
				if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER
						|| actionId == EditorInfo.IME_ACTION_DONE) {
					// The input is trimmed and lowercased and written back, so the learner sees
					// the normalized text that gets compared.
					String str = editblank.getText().toString().trim();
					str = str.toLowerCase();
					editblank.setText(str);
					// Dialog texts are set on every attempt because the same dialog serves every
					// slide.
					dtext_one.setText(hmap_textTranslationThroughLang
							.get("wrong_ans_fill_up_msg"));
					dtext_two.setText(hmap_textTranslationThroughLang
							.get("Correct Answer is") + " " + tempmodel.right_ans.toString().trim());

					// An empty entry opens the dialog; its OK button then reveals the answer
					// through okstop.
					if (editblank.getText().toString() == null
							|| editblank.getText().toString().trim().isEmpty()) {
						dailog.show();
					} else {
						// Both stored answers are trimmed like the input before they are compared.
						if (editblank
								.getText()
								.toString()
								.equalsIgnoreCase(
										tempmodel.right_ans.toString().trim())
								|| (editblank
										.getText()
										.toString()
										.equalsIgnoreCase(tempmodel.right_ans1
												.toString().trim()))) {
							// Same reveal, sound, advance and 4000 ms rebuild as okstop, reached
							// here by a correct answer.
							if (counter < datalist.size()) {
								editblank.setVisibility(View.GONE);
								textAnswer.setVisibility(View.VISIBLE);
								rightsentencs.setVisibility(View.GONE);

								if (tempmodel.back_content.trim()
										.equalsIgnoreCase("none")
										|| tempmodel.back_content.trim()
												.equalsIgnoreCase("none;")
										|| tempmodel.back_content.trim()
												.equalsIgnoreCase("")) {
									textAnswer.setText(Html
											.fromHtml("<b><u>"
													+ tempmodel.right_ans
													+ "</u></b>"));
								} else {

									textAnswer.setText(Html
											.fromHtml("<b><u>"
													+ tempmodel.right_ans
													+ "</u></b>  "));
								}
								playSong();
								tempmodel = datalist.get(counter);
								counter++;
								editblank
										.postDelayed(
												new Runnable() {

													@Override
													public void run() {
														textAnswer
																.setVisibility(View.GONE);
														rightsentencs
																.setVisibility(View.GONE);
														editblank
																.setVisibility(View.VISIBLE);
														editblank.setText("");

														setQuestionData();
														backContent_foreContent_blank_LayoutSetting();

														LinearLayout.LayoutParams parms = new LinearLayout.LayoutParams(
																ImageUtils.ImageWidth,
																ImageUtils.ImageHeight);
														img.setLayoutParams(parms);
														// This local bitmap shadows the bmp field, so the
														// field keeps its earlier value on this path.
														Bitmap bmp = BitmapFactory
																.decodeFile(Environment
																		.getExternalStorageDirectory()
																		+ "/Lingosmio/PorToEng/"
																		+ chaptorNo
																		+ "/"
																		+ tempmodel.image_name
																		+ ".jpg");
														img.setImageBitmap(bmp);
														img.startAnimation(ani2);
														englishsentects
																.startAnimation(ani);

														heading_text
																.setText(tempmodel.slide_heading);
														englishsentects
																.setText(tempmodel.spn_text);

														// Chapter Progress
														// Handlar Code Here
														UserInfoConstants.slideCountForChapterProgress += 1;
														if (UserInfoConstants.totalSlideForChapterProgress != 0) {
															chapter_progress
																	.setProgress(UserInfoConstants.slideCountForChapterProgress
																			* 100
																			/ UserInfoConstants.totalSlideForChapterProgress);
															textView_chapProgress_per
																	.setText(String
																			.valueOf(UserInfoConstants.slideCountForChapterProgress
																					* 100
																					/ UserInfoConstants.totalSlideForChapterProgress)
																			+ "%");
														}
														// Chapter Progress
														// Handlar Code End
														// Here

														checking_BackContent_and_ForeContent();

													}
												}, 4000);
							} else {
								// Correct answer on the last model: reveal it, play its sound,
								// then finish through onEnter.
								playSong();
								editblank.setVisibility(View.GONE);
								textAnswer.setVisibility(View.VISIBLE);
								rightsentencs.setVisibility(View.GONE);
								if (tempmodel.back_content.trim()
										.equalsIgnoreCase("none")
										|| tempmodel.back_content.trim()
												.equalsIgnoreCase("none;")
										|| tempmodel.back_content.trim()
												.equalsIgnoreCase("")) {
									textAnswer.setText(Html
											.fromHtml("<b><u>"
													+ tempmodel.right_ans
													+ "</u></b>"));
								} else {

									textAnswer.setText(Html
											.fromHtml("<b><u>"
													+ tempmodel.right_ans
													+ "</u></b>  "));
								}

								onEnter();
							}
						} else {
							// A non-matching entry opens the dialog with the correct answer; its
							// OK button advances through okstop.
							dailog.show();
						}
					}
				}
				// Returning false leaves the action to the default editor handling as well.
				return false;
			}
		});
	}

	/**
	 * Releases any earlier player first, so sounds never overlap and only one player is held.
	 */
	private void playSong() {

		if (mediaPlayer != null) {
			mediaPlayer.release();
			mediaPlayer = null;
		}

		// MediaPlayer.create prepares the file synchronously, so a missing or unreadable sound
		// gives null rather than throwing.
		mediaPlayer = MediaPlayer
				.create(this, Uri.parse(Environment
						.getExternalStorageDirectory()
						+ "/Lingosmio/PorToEng/"
						+ chaptorNo
						+ "/"
						+ tempmodel.sound_name.trim() + ".mp3"));
		// create() returns null when the sound file cannot be opened
		if (mediaPlayer != null) {
			mediaPlayer.setVolume(100, 100);
			mediaPlayer.start();
		}
	}

	/**
	 * Finishes the activity after the sound's length plus one second, or after two seconds when
	 * there is no player; a 3500 ms sound gives a 4500 ms delay.
	 */
	private void onEnter() {

		Handler handler = new Handler();
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				finish();
			}
		},
				(mediaPlayer == null ? 1000 : mediaPlayer.getDuration()) + 1000);

	}

	@Override
	public void onBackPressed() {
		// Not calling super keeps the default back handling from running; the confirmation dialog
		// decides whether to leave.
		Exit_Confirmation_Dialog.showNetworkAlert(this);
	}

	@Override
	protected void onDestroy() {
		// Releases the player so sound stops and its resources are freed when the activity goes
		// away.
		if (mediaPlayer != null) {
			mediaPlayer.release();
			mediaPlayer = null;
		}
		super.onDestroy();
	}

	/**
	 * Shows the words before and after the blank as full sentences in the layout's side views when
	 * they are not empty or "none", trimmed and ignoring case; both views are hidden first so no
	 * text from the previous slide remains.
	 */
	private void checking_BackContent_and_ForeContent() {

		rightsentencs.setVisibility(View.GONE);
		leftsentecs.setVisibility(View.GONE);

		if (tempmodel.back_content.trim().equalsIgnoreCase("none")
				|| tempmodel.back_content.trim().equalsIgnoreCase("none;")
				|| tempmodel.back_content.trim().equalsIgnoreCase("")) {
		} else {
			rightsentencs.setVisibility(View.VISIBLE);
			rightsentencs.setText(tempmodel.back_content);
		}
		if (tempmodel.fore_content.trim().equalsIgnoreCase("none")
				|| tempmodel.fore_content.trim().equalsIgnoreCase("none;")
				|| tempmodel.fore_content.trim().equalsIgnoreCase("")) {
		} else {
			leftsentecs.setVisibility(View.VISIBLE);
			leftsentecs.setText(tempmodel.fore_content);
		}

		flowlayout_question.refreshDrawableState();
	}

	/**
	 * Sets the blank's width from the answer length, so the box fits the expected word without
	 * showing how long it is beyond that.
	 */
	private void backContent_foreContent_blank_LayoutSetting() {
		// Measure the answer text to size the blank
		textView_widthCheck.setVisibility(View.INVISIBLE);
		// The three extra characters give the blank room beyond the exact answer width.
		textView_widthCheck.setText(tempmodel.right_ans + "xyz");
		// measure(0, 0) passes an unspecified spec, so the measured width is the text's natural
		// single-line width.
		textView_widthCheck.measure(0, 0);
		int width = textView_widthCheck.getMeasuredWidth();
		Log.i("@@ textview width @@", String.valueOf(width));
		textView_widthCheck.setVisibility(View.GONE);
		float densityMultiplier = getResources().getDisplayMetrics().density;
		float widthInPixel = width;
		Log.i("@@ width in pixel @@", String.valueOf(widthInPixel));

		// An answer wider than ImageUtils.width gets a blank capped at that width less 60 pixels.
		// Otherwise the blank is sized by the paint measure of the padded
		// answer.
		if (widthInPixel >= ImageUtils.width) {
			// For example, with ImageUtils.width of 720 and a measured width of 800, the blank
			// becomes 660 pixels wide.
			editblank.setLayoutParams(new FlowLayout.LayoutParams(
					ImageUtils.width - 60,
					LayoutParams.WRAP_CONTENT));
		} else {
			editblank.setLayoutParams(new FlowLayout.LayoutParams(
					getWidthOfString("" + tempmodel.right_ans + "xyz"),
					LayoutParams.WRAP_CONTENT));
		}
	}

	/**
	 * Divides by xdpi over the default 160 dpi, not by the density field; with an xdpi of 320, 300
	 * px rounds to 150.
	 */
	public int pxToDp(int px) {
		DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
		int dp = Math.round(px / (displayMetrics.xdpi / DisplayMetrics.DENSITY_DEFAULT));
		return dp;
	}

	// For get the width of string
	private int getWidthOfString(String string) {
		// Returns the advance width in pixels in mPaint's font, which onCreate set to match the
		// prompt sentence.
		return (int) mPaint.measureText(string, 0, string.length());
	}

}
