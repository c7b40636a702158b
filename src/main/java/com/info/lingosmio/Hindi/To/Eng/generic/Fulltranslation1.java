/*
 * Runs a fill-in-the-blank translation drill for one chapter. The chapter number and slide numbers
 * come from the launching intent, and each matching database row becomes one FillBlankModel.
 * Models are shown one at a time: fore words, an editable blank, a hidden answer and back words in
 * a flow layout, plus an image and a heading. A correct answer, or OK on the wrong-answer dialog,
 * reveals the answer, plays the slide's sound and after 4 seconds loads the next model. After the
 * last model the activity finishes once the sound has had time to play. counter is the index of
 * the next model to load, tempmodel is the one on screen, and chapter progress is a static count
 * in UserInfoConstants.
 */
package com.info.lingosmio.Hindi.To.Eng.generic;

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
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout.LayoutParams;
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
import com.info.lingosmio.model.FillBlankModel;

import java.util.ArrayList;
import java.util.HashMap;

public class Fulltranslation1 extends Activity{
	/**
	 * Index in datalist of the next model to show. It is incremented right after each get, so
	 * counter < datalist.size() means another slide remains.
	 */
	int counter = 0;
	ProgressBar chapter_progress;
	/**
	 * textView_widthCheck is a hidden view used only to measure the answer text when sizing the
	 * blank.
	 */
	TextView heading_text,englishsentects,rightsentencs,leftsentecs,dtext_one,dtext_two,textAnswer,textView_widthCheck,textView_chapProgress_per;
	FlowLayout flowlayout_question;
	/**
	 * editblank is rebuilt by setQuestionData for every slide. editblank1 from the layout is only
	 * hidden.
	 */
	EditText editblank,editblank1;
	SQLiteDatabase db;
	Help help;
	String chaptorNo;
	ArrayList<FillBlankModel> datalist;
	FillBlankModel tempmodel;
	/**
	 * Slide numbers from the intent, queried in this order, so they set the order of the slides.
	 */
	String slideno[];
	ImageView img;
	Animation ani,ani2;
	Bitmap bmp= null;
	/**
	 * At most one player is held. It is released before a new one is created and again in
	 * onDestroy.
	 */
	MediaPlayer mediaPlayer;
	/**
	 * Shown on a wrong or empty answer. Its OK button dismisses it and calls okstop, so the drill
	 * moves on even after a wrong answer.
	 */
	Dialog dailog;
	Button ok;
	
	/**
	 * Maps of UI strings for the chosen languages, looked up by English keys such as "Chapter" and
	 * "ok".
	 */
	HashMap<String, String> hmap_nativeLang,hmap_textTranslationThroughLang;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		setContentView(R.layout.chapter_fulltrns);
		chaptorNo = getIntent().getStringExtra("chaptorNo");
		slideno = getIntent().getStringArrayExtra("slideno");
		hmap_textTranslationThroughLang = new TextTranslationAccordingLangToLang().getText(UserInfoConstants.str_learnLang);
		ActionBar mActionBar = getActionBar();
		mActionBar.setDisplayShowTitleEnabled(true);
		mActionBar.setTitle("           "+hmap_textTranslationThroughLang.get("Chapter")+" "+chaptorNo);
		for(String ddd : slideno){
			Log.d("slideno ", this.getClass().getName()+" "+ddd);
		}
		
		
		heading_text  = (TextView) findViewById(R.id.textView1);
		englishsentects  = (TextView) findViewById(R.id.textView2);
		leftsentecs  = (TextView) findViewById(R.id.textView3);
		editblank1 = (EditText) findViewById(R.id.editText1);
		rightsentencs  = (TextView) findViewById(R.id.textView5);
		textView_widthCheck  = (TextView) findViewById(R.id.checkwidth);
		flowlayout_question = (FlowLayout) findViewById(R.id.linearLayout1);
		img  = (ImageView) findViewById(R.id.imageView1);
		chapter_progress = (ProgressBar) findViewById(R.id.chapter_progress_bar);
		textView_chapProgress_per = (TextView) findViewById(R.id.progress_percent);
		
		// The static sentence views start hidden. checking_BackContent_and_ForeContent shows them
		// only when the slide has matching content.
		leftsentecs.setVisibility(View.GONE);
		rightsentencs.setVisibility(View.GONE);
		editblank1.setVisibility(View.GONE);
		
		// mPaint copies the text size and typeface of englishsentects so getWidthOfString measures
		// in that font. It must exist before dataSet, which sizes the blank through it.
		mPaint=new Paint();
		mPaint.setAntiAlias(true);
		mPaint.setStrokeCap(Paint.Cap.ROUND);
		mPaint.setTextSize(englishsentects.getTextSize());//Text size in pixel
		mPaint.setTypeface(Typeface.create(englishsentects.getTypeface(), Typeface.NORMAL));
		dailog = new Dialog(this);
		dailog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dailog.setContentView(R.layout.massagedailog);
		dtext_one = (TextView) (dailog.findViewById(R.id.dtxt_one));
		dtext_two = (TextView) (dailog.findViewById(R.id.dtext_two));
		
		hmap_nativeLang = new NativeLangTraslationHelper().getNativeText(UserInfoConstants.str_nativeLang);
		ok = (Button) dailog.findViewById(R.id.btndialogok);
		ok.setText(hmap_textTranslationThroughLang.get("ok"));
		// callDatabase calls finish() if a query throws, so the isFinishing check stops setup
		// before any slide is drawn.
		datalist = callDatabase();
		if (isFinishing()) {
			return;
		}
		// The first model is taken here and counter moves to 1, the next index to load.
		tempmodel= datalist.get(counter);
		counter++;
		dataSet();
		// Loads ani and ani2, which the delayed runnables replay for every later slide.
		loadingAnimation();
		
		ok.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dailog.dismiss();
				okstop();
			}
		});
		
		
	}
	/**
	 * Advances after a wrong answer has been acknowledged, using the same steps as a correct
	 * answer in the editor listener. The answer is shown in place of the blank and the current
	 * slide's sound plays. The next model is then taken, or the activity is closed if none is
	 * left.
	 */
	private void okstop(){
		bmp= null;

		if (counter < datalist.size()) {
			editblank.setVisibility((View.GONE));
			textAnswer.setVisibility((View.VISIBLE));
			rightsentencs.setVisibility(View.GONE);

			// Both branches give the same underlined bold answer. Two trailing spaces are added
			// only when back words follow it.
			if (tempmodel.back_content.trim().equalsIgnoreCase("none")
					|| tempmodel.back_content.trim().equalsIgnoreCase("none;")
					|| tempmodel.back_content.trim().equalsIgnoreCase("")) {
				textAnswer.setText(Html.fromHtml("<b><u>"
						+ tempmodel.right_ans + "</u></b>"));
			} else {
				textAnswer.setText(Html.fromHtml("<b><u>"
						+ tempmodel.right_ans + "</u></b>  "));
			}
			// Called before tempmodel advances, so the sound belongs to the slide just answered.
			playSong();

			// tempmodel moves on now, so the runnable that fires 4000 ms later builds the next
			// slide.
			tempmodel = datalist.get(counter);
			counter++;
			editblank.postDelayed(new Runnable() {
				

				@Override
				public void run() {
					textAnswer.setVisibility((View.GONE));
					rightsentencs.setVisibility(View.GONE);
					editblank.setVisibility((View.VISIBLE));
					editblank.setText("");
					setQuestionData();
					backContent_foreContent_blank_LayoutSetting();
					LayoutParams parms = new LayoutParams(
							ImageUtils.ImageWidth,
							ImageUtils.ImageHeight);
					img.setLayoutParams(parms);
					bmp = BitmapFactory
							.decodeFile(Environment
									.getExternalStorageDirectory()
									+ "/Lingosmio/PorToEng/"
									+ chaptorNo
									+ "/"
									+ tempmodel.image_name
									+ ".jpg");
					img.setImageBitmap(bmp);

					img.startAnimation(ani2);
					englishsentects.startAnimation(ani);
					heading_text.setText(tempmodel.slide_heading);
					englishsentects.setText(tempmodel.spn_text);
					checking_BackContent_and_ForeContent();
					// Progress is multiplied before dividing so integer division does not drop it
					// to zero. For example, 3 of 12 slides gives 3*100/12 = 25, shown as "25%".
					// The zero check prevents division by zero.
					UserInfoConstants.slideCountForChapterProgress++;
					if (UserInfoConstants.totalSlideForChapterProgress != 0) {
					chapter_progress.setProgress(UserInfoConstants.slideCountForChapterProgress*100/UserInfoConstants.totalSlideForChapterProgress);
					textView_chapProgress_per.setText(""+UserInfoConstants.slideCountForChapterProgress*100/UserInfoConstants.totalSlideForChapterProgress+"%");
					}
				}
			}, 4000);

		} else {
			// The sound starts before onEnter so onEnter can read its duration for the closing
			// delay.
			playSong();
			editblank.setVisibility((View.GONE));
			textAnswer.setVisibility((View.VISIBLE));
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
			onEnter();
		}
	}
	/**
	 * Runs one query per slide number and appends every returned row. datalist order therefore
	 * follows slideno, and then cursor order within a slide. A slide with no rows adds nothing.
	 */
	private ArrayList<FillBlankModel> callDatabase(){
		ArrayList<FillBlankModel> datalist = new ArrayList<FillBlankModel>();
		help = new Help(this);
		db = help.getReadableDatabase();
		Cursor cur;
		for(int i = 0; i < slideno.length; i++){
			try {
				// slide number is matched both as a number and as text
				cur = db.rawQuery("select fore_content,back_content,right_ans,ans3,hin_text,sound_name,sound_time,image_name,slide_heading from full_translation_hin2eng where "
						+ "slide_no in(CAST(? AS NUMERIC),?) and chapter_no=?", new String[]{slideno[i], slideno[i], chaptorNo});
				if (cur!=null && cur.getCount() > 0) {
					cur.moveToFirst();
					while (!cur.isAfterLast()) {
						FillBlankModel model = new FillBlankModel();
						model.fore_content = cur.getString(cur.getColumnIndex("fore_content"));
						model.back_content = cur.getString(cur.getColumnIndex("back_content"));
						model.right_ans = cur.getString(cur.getColumnIndex("right_ans"));
						model.right_ans1 = cur.getString(cur.getColumnIndex("ans3"));
						// ans3 is a second accepted answer. When it is null or empty it falls back
						// to right_ans, so the two comparisons in the listener match the same
						// text.
						if(model.right_ans1 == null || "".equalsIgnoreCase(model.right_ans1)){
							model.right_ans1 = model.right_ans;
						}
						model.spn_text  = cur.getString(cur.getColumnIndex("hin_text"));
						model.sound_name = cur.getString(cur.getColumnIndex("sound_name"));
						model.sound_time = cur.getString(cur.getColumnIndex("sound_time"));
						model.image_name = cur.getString(cur.getColumnIndex("image_name"));
						model.slide_heading = cur.getString(cur.getColumnIndex("slide_heading"));
						if (model.slide_heading != null
								&& !"".equalsIgnoreCase(model.slide_heading)) {
							// Turns literal backslash-n and backslash-r sequences and the listed
							// br tag forms into the platform line separator, so headings break
							// across lines in a TextView.
							model.slide_heading = model.slide_heading.replace(
									"\\n",
									System.getProperty("line.separator"));
							model.slide_heading = model.slide_heading.replace(
									"\\r",
									System.getProperty("line.separator"));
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
						// Null columns become "" because later code calls trim, equalsIgnoreCase
						// and split on these fields without null checks.
						if(model.fore_content == null){
							model.fore_content = "";
						}
						if(model.back_content == null){
							model.back_content = "";
						}
						if(model.right_ans == null){
							model.right_ans = "";
						}
						if(model.right_ans1 == null){
							model.right_ans1 = "";
						}
						if(model.spn_text == null){
							model.spn_text = "";
						}
						if(model.sound_name == null){
							model.sound_name = "";
						}
						if(model.sound_time == null){
							model.sound_time = "";
						}
						if(model.image_name == null){
							model.image_name = "";
						}
						if(model.slide_heading == null){
							model.slide_heading = "";
						}
							datalist.add(model);
							cur.moveToNext();
						}
				}
				cur.close();
			}
			catch(Exception e){
				// On any failure the database is closed, the activity is told to finish and the
				// rows gathered so far are returned. onCreate then stops through its isFinishing
				// check.
				e.printStackTrace();
				db.close();
				finish();
				return datalist;
			}
		}
		db.close();
		return datalist;
	}
	/**
	 * trance animates the sentence text and fedinn the image.
	 */
	private void loadingAnimation(){
		ani = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.trance);
		ani2 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fedinn);
		img.startAnimation(ani2);
		englishsentects.startAnimation(ani);
	}
	/**
	 * Draws the first slide. setQuestionData must run first because it creates the editblank used
	 * below.
	 */
	private void dataSet(){
		
		setQuestionData();
		LayoutParams parms = new LayoutParams(ImageUtils.ImageWidth,ImageUtils.ImageHeight);
		img.setLayoutParams(parms);
		bmp= BitmapFactory.decodeFile(Environment.getExternalStorageDirectory()+ "/Lingosmio/PorToEng/"+ chaptorNo+ "/"+tempmodel.image_name+".jpg");
		img.setImageBitmap(bmp);
		heading_text.setText(tempmodel.slide_heading);
		englishsentects.setText(tempmodel.spn_text);
		checking_BackContent_and_ForeContent();
		editblank.setText("");
		
		backContent_foreContent_blank_LayoutSetting();
		// Uses the same progress calculation as each later slide. The shared counter keeps
		// counting across the chapter's activities.
		UserInfoConstants.slideCountForChapterProgress++;
		if (UserInfoConstants.totalSlideForChapterProgress != 0) {
		chapter_progress.setProgress(UserInfoConstants.slideCountForChapterProgress*100/UserInfoConstants.totalSlideForChapterProgress);
		textView_chapProgress_per.setText(""+UserInfoConstants.slideCountForChapterProgress*100/UserInfoConstants.totalSlideForChapterProgress+"%");
		}
	}
	/**
	 * Rebuilds the flow layout in this order: fore words, the blank, the hidden answer, then back
	 * words. Each word is its own TextView so FlowLayout can wrap them.
	 */
	private void setQuestionData(){
		flowlayout_question.removeAllViews();
		
		for(int i =0;i < flowlayout_question.getChildCount();i++){
			flowlayout_question.removeViewAt(i);
		}
		// The "none" and "none;" markers are cleared in the model itself, so later checks on this
		// model see "".
		if(tempmodel.fore_content.equalsIgnoreCase("none;") || tempmodel.fore_content.equalsIgnoreCase("none")){
			tempmodel.fore_content = "";
		}
		if(tempmodel.back_content.equalsIgnoreCase("none;") || tempmodel.back_content.equalsIgnoreCase("none")){
			tempmodel.back_content= "";
		}
		String[] fore_content_array = tempmodel.fore_content.split(" ");
		String[] back_content_array = tempmodel.back_content.split(" ");
		int i ;
		
		for(i = 0; i < fore_content_array.length; i++){
			TextView txtV = new TextView(this);
			txtV.setText(fore_content_array[i]);
			txtV.setPadding(0, 0, 6, 0);
			txtV.setLayoutParams(new FlowLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
			txtV.setTextSize(20);
			flowlayout_question.addView(txtV);
		}
		// A new EditText is made for every slide, so the listener is attached again at the end of
		// this method.
		editblank = new EditText(this);
		editblank.setEms(3);
		editblank.setSingleLine(true);
		editblank.setPadding(5, 0, 2, 5);
		editblank.setInputType(InputType.TYPE_CLASS_TEXT|InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
		editblank.setImeOptions(EditorInfo.IME_ACTION_DONE);
		// The width is set before the blank is added, using the answer length of the current
		// model.
		backContent_foreContent_blank_LayoutSetting();
		flowlayout_question.addView(editblank);
		editblank.setTextSize(20);
		editblank.setCursorVisible(true);
		textAnswer = new TextView(this);
		
		// Holds the answer but stays hidden until the answer is revealed.
		textAnswer.setText(Html.fromHtml("<b><u>"+tempmodel.right_ans+"</u></b>"));
		textAnswer.setPadding(6, 0, 0, 0);
		textAnswer.setLayoutParams(new FlowLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT));
		textAnswer.setTextSize(20);
		textAnswer.setVisibility(View.GONE);
		flowlayout_question.addView(textAnswer);
		for(i = 0; i < back_content_array.length; i++){
			TextView txtV = new TextView(this);
			txtV.setText(back_content_array[i]);
			txtV.setPadding(6, 0, 0, 0);
			txtV.setLayoutParams(new FlowLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT));
			txtV.setTextSize(20);
			flowlayout_question.addView(txtV);
		}
		editTextListenerInit();
		
	}
	/**
	 * Fires on the Enter key or the Done action. The typed text is trimmed, lowercased and written
	 * back, then compared with right_ans and right_ans1 ignoring case. For example, " Apple "
	 * becomes "apple" and matches "Apple".
	 */
	private void editTextListenerInit() {
		 editblank.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			
			 
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				if (((event != null) && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER))
				|| actionId == EditorInfo.IME_ACTION_DONE) {
				String answer = editblank.getText().toString().trim();
				answer = answer.toLowerCase();
				editblank.setText(answer);
				// The dialog texts are filled before the check so they always name the current
				// slide's answer.
				dtext_one.setText(hmap_textTranslationThroughLang.get("wrong_ans_fill_up_msg"));
				dtext_two.setText(hmap_textTranslationThroughLang.get("Correct Answer is")+ " "+tempmodel.right_ans.toString().trim());
				if(editblank.getText().toString() != null && !(editblank.getText().toString() .trim()).isEmpty()){
					if (editblank.getText().toString().equalsIgnoreCase(tempmodel.right_ans.trim()) || editblank.getText().toString().equalsIgnoreCase(tempmodel.right_ans1.trim())) {
						// This branch matches okstop's steps for a correct answer. It reveals the
						// answer, plays the sound, advances tempmodel, and after 4000 ms rebuilds
						// the slide or closes the activity.
						if (counter < datalist.size()) {
							editblank.setVisibility((View.GONE));
							textAnswer.setVisibility((View.VISIBLE));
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
							playSong();

							tempmodel = datalist.get(counter);
							counter++;
							editblank.postDelayed(new Runnable() {
								

								@Override
								public void run() {
									textAnswer.setVisibility((View.GONE));
									rightsentencs.setVisibility(View.GONE);
									editblank.setVisibility((View.VISIBLE));
									editblank.setText("");
									setQuestionData();
									backContent_foreContent_blank_LayoutSetting();
									LayoutParams parms = new LayoutParams(
											ImageUtils.ImageWidth,
											ImageUtils.ImageHeight);
									img.setLayoutParams(parms);
									Bitmap bmp1 = BitmapFactory
											.decodeFile(Environment
													.getExternalStorageDirectory()
													+ "/Lingosmio/PorToEng/"
													+ chaptorNo
													+ "/"
													+ tempmodel.image_name
													+ ".jpg");
									img.setImageBitmap(bmp1);
				
									img.startAnimation(ani2);
									englishsentects.startAnimation(ani);
									heading_text.setText(tempmodel.slide_heading);
									englishsentects.setText(tempmodel.spn_text);
									UserInfoConstants.slideCountForChapterProgress++;
									if (UserInfoConstants.totalSlideForChapterProgress != 0) {
									chapter_progress.setProgress(UserInfoConstants.slideCountForChapterProgress*100/UserInfoConstants.totalSlideForChapterProgress);
									textView_chapProgress_per.setText(""+UserInfoConstants.slideCountForChapterProgress*100/UserInfoConstants.totalSlideForChapterProgress+"%");
									}
									checking_BackContent_and_ForeContent();
								}
							}, 4000);

						} else {
							playSong();
							editblank.setVisibility((View.GONE));
							textAnswer.setVisibility((View.VISIBLE));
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
							onEnter();
						}
					}  else{
						// Wrong answer: only the dialog opens. Its OK button then advances through
						// okstop.
						dailog.show();
					
						}
					}else{
						// An empty entry is treated like a wrong one.
						dailog.show();
						}
				
				
				}
				// Returning false leaves the action unconsumed, so the system's default handling
				// of Enter or Done still runs.
				return false;
			}
		});
	}
	/**
	 * Plays the current slide's mp3 from the chapter folder on external storage.
	 * MediaPlayer.create returns null when it cannot prepare the file, and then the slide simply
	 * plays no sound.
	 */
	private void playSong(){
		if(mediaPlayer != null){
			mediaPlayer.release();
			mediaPlayer= null;
		}
		mediaPlayer= MediaPlayer.create(this, Uri.parse(Environment.getExternalStorageDirectory()+ "/Lingosmio/PorToEng/"+ chaptorNo+ "/"+tempmodel.sound_name.trim()+".mp3"));
		if(mediaPlayer == null)
			return;
	    mediaPlayer.setVolume(100,100);
		mediaPlayer.start();
	}
	/**
	 * Finishes 1000 ms after the clip's length, or after 2000 ms when there is no player. For
	 * example, a 3500 ms clip closes the activity at 4500 ms.
	 */
	private void onEnter(){
		Handler handler = new Handler();
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				finish();
			}
		}, (mediaPlayer == null ? 1000L : mediaPlayer.getDuration()) + 1000L);
		
	}
	@Override
	public void onBackPressed() {
		// Back asks for confirmation through a dialog instead of leaving at once.
		Exit_Confirmation_Dialog.showNetworkAlert(this);
		
	}
	@Override
	protected void onDestroy() {
		// Frees the player so audio stops when the activity is destroyed.
		if(mediaPlayer != null){
			mediaPlayer.release();
			mediaPlayer= null;
		}
		super.onDestroy();
	}
	/**
	 * Shows the full back and fore content in the static sentence views, but only when it is
	 * neither empty nor a "none" marker.
	 */
	private void checking_BackContent_and_ForeContent(){
		rightsentencs.setVisibility(View.GONE);
		leftsentecs.setVisibility(View.GONE);
		if(!tempmodel.back_content.trim().equalsIgnoreCase("none") && !tempmodel.back_content.trim().equalsIgnoreCase("none;") && !tempmodel.back_content.trim().equalsIgnoreCase("")){
			rightsentencs.setVisibility(View.VISIBLE);
			rightsentencs.setText(tempmodel.back_content);
		}
		if(!tempmodel.fore_content.trim().equalsIgnoreCase("none") && !tempmodel.fore_content.trim().equalsIgnoreCase("none;") && !tempmodel.fore_content.trim().equalsIgnoreCase("")){
			leftsentecs.setVisibility(View.VISIBLE);
			leftsentecs.setText(tempmodel.fore_content);
		}
			
			flowlayout_question.refreshDrawableState();
		
	}
	/**
	 * The blank's width comes from the answer text. The answer plus "xyz" is measured on a hidden
	 * TextView with measure(0, 0), which means unspecified in both directions and so gives its
	 * natural width, already in pixels. If it reaches ImageUtils.width, the blank is capped at that
	 * width less 60 px.
	 */
	private void backContent_foreContent_blank_LayoutSetting(){
		// The view must hold the text before measure(0, 0) can report its width.
		textView_widthCheck.setVisibility(View.INVISIBLE);
		textView_widthCheck.setText(tempmodel.right_ans+"xyz");
		textView_widthCheck.measure(0, 0);
		int width = textView_widthCheck.getMeasuredWidth();
		Log.i("@@ textview width @@", width+"");
		// The view is hidden again so it takes no space in the layout.
		textView_widthCheck.setVisibility(View.GONE);
		float scaledPxwidth = width;
		Log.i("@@ width in pixel @@", scaledPxwidth+"");
		if(scaledPxwidth >= ImageUtils.width){
			editblank.setLayoutParams(new FlowLayout.LayoutParams(ImageUtils.width - 60,LayoutParams.WRAP_CONTENT));
		}else{
			// When fore words precede the blank, the answer plus "Wxyz" is measured to give the
			// blank extra room. Otherwise the blank is exactly as wide as the answer in mPaint's
			// font.
			if(!tempmodel.fore_content.trim().equalsIgnoreCase("none") && !tempmodel.fore_content.trim().equalsIgnoreCase("none;") && !tempmodel.fore_content.trim().equalsIgnoreCase("")){
				editblank.setLayoutParams(new FlowLayout.LayoutParams(getWidthOfString(tempmodel.right_ans+"Wxyz"),LayoutParams.WRAP_CONTENT));
			
			}else{
				editblank.setLayoutParams(new FlowLayout.LayoutParams(getWidthOfString(tempmodel.right_ans+""),LayoutParams.WRAP_CONTENT));
			}
		}
	}
	/**
	 * Divides by xdpi/160, so at xdpi 320 a value of 300 px becomes 150. It uses the horizontal
	 * dpi, not the density bucket.
	 */
	public int pxToDp(int px) {
		DisplayMetrics displayMetrics =getResources().getDisplayMetrics();
		int dp =Math.round(px/(displayMetrics.xdpi/DisplayMetrics.DENSITY_DEFAULT));
		return dp;
		}
	/**
	 * Set up in onCreate with the font of englishsentects.
	 */
	Paint mPaint;
	/**
	 * Returns the rendered width of text in pixels, with the fraction dropped by the int cast.
	 */
	private int getWidthOfString(String text) {
		float width=mPaint.measureText(text, 0, text.length());
		return (int) width;
	}
}
