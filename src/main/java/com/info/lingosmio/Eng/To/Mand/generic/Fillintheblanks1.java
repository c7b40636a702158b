/*
 * Runs a fill-in-the-blank quiz in which the learner taps one of four shuffled options to fill a
 * gap in a sentence. onCreate loads every requested slide for the chapter from SQLite into
 * datalist, shows the first slide at once, and then wires four option listeners that share the
 * current slide (tempmodel) and the index of the next one (counter). A correct tap locks the
 * options, shows the answer in the gap and plays the slide's sound. It then waits about 4.5
 * seconds through two chained delays before building the next slide. After the last slide it
 * closes the screen once the sound has had time to finish, and every slide shown raises the shared
 * chapter-progress count in UserInfoConstants.
 */
package com.info.lingosmio.Eng.To.Mand.generic;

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
import android.view.ViewGroup;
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

/**
 * One slide is live at a time; setQuestionData rebuilds the sentence views for it and replaces the
 * editblank and textAnswer fields, so listeners always act on the current slide's views.
 */
public class Fillintheblanks1 extends Activity{

	ImageView img,imageView_line;
	TextView  heading_text,leftsentecs,rightsentencs,englishsentects,textAnswer;
	EditText editblank,editblank1;
	MediaPlayer mediaPlayer;
	Animation ani,ani2;
	TextView textView_option1, textView_option2, textView_option3, textView_option4;
	LinearLayout layout_Option;
	FlowLayout flowlayout_question;
	/**
	 * Index into datalist of the next slide to show, not the current one; it is 1 once onCreate
	 * has shown the first slide.
	 */
	int counter=0;
	Paint mPaint;
	ArrayList<FillBlankModelEgn2Mand> datalist;
	FillBlankModelEgn2Mand tempmodel;
	String slideno[],chaptorNo;                           
	Help help;         
	SQLiteDatabase db;												
	ProgressBar chapter_progress;
	TextView textView_chapProgress_per;
	HashMap<String, String> hmap_nativeLang,hmap_textTranslationThroughLang;
	
	Bitmap bmp=null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.chapter_fillinthe_blank_eng2mand);
		// The answer is picked from options rather than typed, so the soft keyboard is kept
		// hidden.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		
		// Both extras are read before callDatabase, which queries once per entry of slideno; the
		// loop just below needs slideno to be non-null.
		chaptorNo = getIntent().getStringExtra("chaptorNo");
		slideno = getIntent().getStringArrayExtra("slideno");
		hmap_textTranslationThroughLang = new TextTranslationAccordingLangToLang().getText(UserInfoConstants.str_learnLang);
		ActionBar mActionBar = getActionBar();
		mActionBar.setDisplayShowTitleEnabled(true);
		mActionBar.setTitle("           "+hmap_textTranslationThroughLang.get("Chapter")+" "+UserInfoConstants.origionalChapterName);
		
		for(String s:slideno){
			Log.d("slideno ", getClass().getName()+"   "+s);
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
		chapter_progress = (ProgressBar)findViewById(R.id.chapter_progress_bar);
		textView_chapProgress_per = (TextView)findViewById(R.id.progress_percent);
		
		// These layout views are not used for the question; setQuestionData builds the sentence
		// inside flowlayout_question instead.
		rightsentencs.setVisibility(View.GONE);
		editblank1.setVisibility(View.GONE);
		leftsentecs.setVisibility(View.GONE);

		// This paint copies the size and bold face of englishsentects and is used only by
		// getWidthOfString to measure the answer when sizing the blank.
		mPaint = new Paint();
		mPaint.setAntiAlias(true);
		mPaint.setStrokeCap(Paint.Cap.ROUND);
		mPaint.setTextSize(englishsentects.getTextSize());
		mPaint.setTypeface(Typeface.create(englishsentects.getTypeface(), Typeface.BOLD));

		
		hmap_nativeLang = new NativeLangTraslationHelper().getNativeText(UserInfoConstants.str_nativeLang);

		// datalist must hold at least one slide, because index 0 is read right away; counter then
		// moves to 1 so that nextSlideShow starts from the second slide.
		datalist=callDatabase();
		tempmodel=datalist.get(counter);
		counter++;
		dataSet();
		// This loads ani and ani2, which nextSlideShow replays on each later slide, so it must run
		// before the first correct answer.
		loadingAnimation();

		textView_option1.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {

				// The option's displayed text, already passed through Html.fromHtml, is compared
				// with the plain text of right_ans.
				boolean isAnswerRight  = checkRightAndWrong(textView_option1.getText().toString());
				if(isAnswerRight){
					// Disabling all options first stops a second tap from posting another
					// nextSlideShow, which would advance counter twice and skip a slide.
					stopOptionClick();
					textView_option1.setBackgroundColor(Color.GREEN);
					editblank.setVisibility(View.GONE);
					textAnswer.setVisibility(View.VISIBLE);
					textAnswer.setText(Html.fromHtml("<b><u>"+ tempmodel.right_ans+ "</u></b>"));
					playSong();
					
					// Two seconds later the options hide and nextSlideShow adds its own 2.5 second
					// delay, so the next slide appears about 4.5 seconds after the correct tap.
					textView_option1.postDelayed(new Runnable(){
						@Override
						public void run() {
							layout_Option.setVisibility(View.INVISIBLE);
							nextSlideShow();
						}
					}, 2000);
					
				}else{
					textView_option1.setBackgroundColor(Color.RED);
				}
				// This runs for right and wrong taps alike; it clears the other options'
				// backgrounds but not this one, so its green or red stays and only the latest
				// wrong pick stays red.
				option_1_Select();
			}
		});

		// Same flow as the first option, applied to the second option's view.
		textView_option2.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {

				boolean isAnswerRight  = checkRightAndWrong(textView_option2.getText().toString());
				if(isAnswerRight){
					stopOptionClick();
					textView_option2.setBackgroundColor(Color.GREEN);
					editblank.setVisibility(View.GONE);
					textAnswer.setVisibility(View.VISIBLE);
					textAnswer.setText(Html.fromHtml("<b><u>"+ tempmodel.right_ans+ "</u></b>"));
					playSong();
					
					textView_option2.postDelayed(new Runnable(){
						@Override
						public void run() {
							layout_Option.setVisibility(View.INVISIBLE);
							nextSlideShow();
						}
					}, 2000);
					
				}else{
					textView_option2.setBackgroundColor(Color.RED);
				}
				option_2_Select();
			}
		});

		// Same flow as the first option, applied to the third option's view.
		textView_option3.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				
				boolean isAnswerRight  = checkRightAndWrong(textView_option3.getText().toString());
				if(isAnswerRight){
					stopOptionClick();
					textView_option3.setBackgroundColor(Color.GREEN);
					editblank.setVisibility(View.GONE);
					textAnswer.setVisibility(View.VISIBLE);
					textAnswer.setText(Html.fromHtml("<b><u>"+ tempmodel.right_ans+ "</u></b>"));
					playSong();
					
					textView_option3.postDelayed(new Runnable(){
						@Override
						public void run() {
							layout_Option.setVisibility(View.INVISIBLE);
							nextSlideShow();
						}
					}, 2000);
					
				}else{
					textView_option3.setBackgroundColor(Color.RED);
				}
				option_3_Select();
			}
		});

		// Same flow as the first option, applied to the fourth option's view.
		textView_option4.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {

				boolean isAnswerRight  = checkRightAndWrong(textView_option4.getText().toString());
				if(isAnswerRight){
					stopOptionClick();
					textView_option4.setBackgroundColor(Color.GREEN);
					editblank.setVisibility(View.GONE);
					textAnswer.setVisibility(View.VISIBLE);
					textAnswer.setText(Html.fromHtml("<b><u>"+ tempmodel.right_ans+ "</u></b>"));
					playSong();
					
					textView_option4.postDelayed(new Runnable(){
						@Override
						public void run() {
							layout_Option.setVisibility(View.INVISIBLE);
							nextSlideShow();
						}
					}, 2000);
					
				}else{
					textView_option4.setBackgroundColor(Color.RED);
				}
				option_4_Select();
			}
		});
		
	}
	
	private void stopOptionClick(){
		textView_option1.setEnabled(false);
		textView_option2.setEnabled(false);
		textView_option3.setEnabled(false);
		textView_option4.setEnabled(false);
	}
	
	/**
	 * Called only by nextSlideShow, after the new options are in place, to undo stopOptionClick.
	 */
	private void startOptionClick(){
		textView_option1.setEnabled(true);
		textView_option2.setEnabled(true);
		textView_option3.setEnabled(true);
		textView_option4.setEnabled(true);
	}
	
	private boolean checkRightAndWrong(String strUserAnswer){
		// Markup in right_ans is stripped before a case-insensitive compare, so a stored answer
		// such as "<b>Ni</b>" matches an option shown as "ni".
		return (strUserAnswer.equalsIgnoreCase(Html.fromHtml(tempmodel.right_ans).toString()))? true : false ;
	}
	
	/**
	 * With three slides, counter is 1 after onCreate; correct answers load index 1 and then index
	 * 2, and the third correct answer finds 3 < 3 false and calls onEnter.
	 */
	private void nextSlideShow(){
		bmp=null;
		if(counter <datalist.size()){
			
			tempmodel = datalist.get(counter);
			counter++;

			// The runnable runs on the UI thread after 2.5 seconds; by then the options have
			// already been hidden by the listener's own 2 second delay.
			editblank.postDelayed(new Runnable() {

				@Override
				public void run() {

					// This replaces editblank and textAnswer with fresh views, so every later use
					// inside this runnable refers to the new slide.
					setQuestionData();
					
					//Setting Image
					LinearLayout.LayoutParams parms = new LinearLayout.LayoutParams(ImageUtils.ImageWidth,ImageUtils.ImageHeight);
					img.setLayoutParams(parms);
					// The image is read from external storage by chapter and image name;
					// decodeFile returns null when the file can't be read, and the view then shows
					// no image.
					bmp=BitmapFactory.decodeFile(Environment.getExternalStorageDirectory()+"/Lingosmio/EngToMand/"+chaptorNo+"/"+tempmodel.image_name+".jpg");
					img.setImageBitmap(bmp);
					img.startAnimation(ani2);
					
					heading_text.setText(tempmodel.slide_heading);
					englishsentects.startAnimation(ani);
					englishsentects.setText(tempmodel.spn_text);

					// The correct answer is placed last and the shuffle then moves it, so its slot
					// changes from slide to slide.
					String[] temp_option = {tempmodel.option1,tempmodel.option2,tempmodel.option3,tempmodel.right_ans};
					temp_option = RandomizeArray(temp_option);
					
					textView_option1.setText(Html.fromHtml(temp_option[0]));
					textView_option2.setText(Html.fromHtml(temp_option[1]));
					textView_option3.setText(Html.fromHtml(temp_option[2]));
					textView_option4.setText(Html.fromHtml(temp_option[3]));
					
					// This clears the green or red left on the options by the previous slide's
					// taps.
					textViewColorReset();
					startOptionClick();
					layout_Option.setVisibility(View.VISIBLE);
					
					//for slide record for the user progress
					UserInfoConstants.slideCountForChapterProgress++;
					
					//setting chapter progress to the progress bar 
					if(UserInfoConstants.totalSlideForChapterProgress != 0){
						// Integer percentage of all chapter slides seen so far; for example, 3
						// slides shown of 8 gives 300/8 = 37%. The check above avoids dividing by
						// zero when no total is set.
						chapter_progress.setProgress((UserInfoConstants.slideCountForChapterProgress*100)/UserInfoConstants.totalSlideForChapterProgress); 
						textView_chapProgress_per.setText(((UserInfoConstants.slideCountForChapterProgress*100)/UserInfoConstants.totalSlideForChapterProgress)+"%");
					}
										
				}
			}, 2500);
		}else{
			onEnter();
		}
	}
	
	//The selected option gets white text, the others are reset
	private void option_1_Select(){
		textView_option2.setBackgroundColor(Color.TRANSPARENT);
		textView_option3.setBackgroundColor(Color.TRANSPARENT);
		textView_option4.setBackgroundColor(Color.TRANSPARENT);
		textView_option1.setTextColor(Color.WHITE);
		textView_option2.setTextColor(Color.BLACK);
		textView_option3.setTextColor(Color.BLACK);
		textView_option4.setTextColor(Color.BLACK);
	}
	
	private void option_2_Select(){
		textView_option1.setBackgroundColor(Color.TRANSPARENT);
		textView_option3.setBackgroundColor(Color.TRANSPARENT);
		textView_option4.setBackgroundColor(Color.TRANSPARENT);
		textView_option2.setTextColor(Color.WHITE);
		textView_option1.setTextColor(Color.BLACK);
		textView_option3.setTextColor(Color.BLACK);
		textView_option4.setTextColor(Color.BLACK);
	}
	
	private void option_3_Select(){
		textView_option1.setBackgroundColor(Color.TRANSPARENT);
		textView_option2.setBackgroundColor(Color.TRANSPARENT);
		textView_option4.setBackgroundColor(Color.TRANSPARENT);
		textView_option3.setTextColor(Color.WHITE);
		textView_option1.setTextColor(Color.BLACK);
		textView_option2.setTextColor(Color.BLACK);
		textView_option4.setTextColor(Color.BLACK);
	}
	
	private void option_4_Select(){
		textView_option1.setBackgroundColor(Color.TRANSPARENT);
		textView_option2.setBackgroundColor(Color.TRANSPARENT);
		textView_option3.setBackgroundColor(Color.TRANSPARENT);
		textView_option4.setTextColor(Color.WHITE);
		textView_option1.setTextColor(Color.BLACK);
		textView_option2.setTextColor(Color.BLACK);
		textView_option3.setTextColor(Color.BLACK);
	}
	
	//clear all backgrounds and set all text colors to black
	private void textViewColorReset(){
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
	 * Opens a readable database through Help and runs one query per slide number, in the order
	 * given by the intent; the same number is bound to both IN placeholders, so the query matches
	 * that one slide number in the chapter.
	 */
	private ArrayList<FillBlankModelEgn2Mand> callDatabase() {

		ArrayList<FillBlankModelEgn2Mand> datalist = new ArrayList<FillBlankModelEgn2Mand>();
		help= new Help(this);
		db=help.getReadableDatabase();

		// slides are loaded in the order of the slide numbers given in the intent
		for(int i=0;i<slideno.length;i++){
			Cursor cur=null;

			try{

				cur=db.rawQuery("select fore_content,back_content,right_ans,eng_text,sound_name,sound_time,image_name,slide_heading,"
						+ "option1,option2,option3 from fillinblank_eng2mad where slide_no in (?,?) and chapter_no=?",
						new String[]{slideno[i], slideno[i], chaptorNo});
				if (cur != null && cur.getCount() >0) {
					cur.moveToFirst();

					// A slide number that matches several rows adds each of them to the list, in
					// cursor order.
					while (cur.isAfterLast() == false) {
						FillBlankModelEgn2Mand FillBlankModel = new FillBlankModelEgn2Mand();

						FillBlankModel.fore_content = cur.getString(cur.getColumnIndex("fore_content"));
						FillBlankModel.back_content = cur.getString(cur.getColumnIndex("back_content"));
						FillBlankModel.right_ans = cur.getString(cur.getColumnIndex("right_ans"));
						FillBlankModel.spn_text = cur.getString(cur.getColumnIndex("eng_text"));
						FillBlankModel.sound_name = cur.getString(cur.getColumnIndex("sound_name"));
						FillBlankModel.sound_time = cur.getString(cur.getColumnIndex("sound_time"));
						FillBlankModel.image_name = cur.getString(cur.getColumnIndex("image_name"));
						FillBlankModel.slide_heading = cur.getString(cur.getColumnIndex("slide_heading"));
						FillBlankModel.option1 = cur.getString(cur.getColumnIndex("option1"));
						FillBlankModel.option2 = cur.getString(cur.getColumnIndex("option2"));
						FillBlankModel.option3 = cur.getString(cur.getColumnIndex("option3"));

						// slide_heading is checked for null here because the null-to-empty
						// defaults are applied only further down.
						if(FillBlankModel.slide_heading!=null && !"".equalsIgnoreCase(FillBlankModel.slide_heading)){
							// The pattern is a literal backslash followed by n, as stored in the
							// text, not a newline character; each marker in this group becomes the
							// platform line separator.
							FillBlankModel.slide_heading = FillBlankModel.slide_heading.replace("\\n", System.getProperty("line.separator"));
							FillBlankModel.slide_heading = FillBlankModel.slide_heading.replace("\\r", System.getProperty("line.separator"));
							FillBlankModel.slide_heading = FillBlankModel.slide_heading.replace("<\\br>", System.getProperty("line.separator"));
							FillBlankModel.slide_heading = FillBlankModel.slide_heading.replace("</br>", System.getProperty("line.separator"));
							FillBlankModel.slide_heading = FillBlankModel.slide_heading.replace("<br/>", System.getProperty("line.separator"));
							FillBlankModel.slide_heading = FillBlankModel.slide_heading.replace("<br>", System.getProperty("line.separator"));
						}

						// After these defaults every field that is read is non-null, so later
						// splits, trims, measures and comparisons need no null checks.
						if (FillBlankModel.fore_content == null)
							FillBlankModel.fore_content = "";
						if (FillBlankModel.back_content == null)
							FillBlankModel.back_content = "";
						if (FillBlankModel.right_ans == null)
							FillBlankModel.right_ans = "";
						if (FillBlankModel.spn_text == null)
							FillBlankModel.spn_text = "";
						if (FillBlankModel.sound_name == null)
							FillBlankModel.sound_name = "";
						if (FillBlankModel.sound_time == null)
							FillBlankModel.sound_time = "";
						if (FillBlankModel.image_name == null)
							FillBlankModel.image_name = "";
						if (FillBlankModel.slide_heading == null)
							FillBlankModel.slide_heading = "";
						if (FillBlankModel.option1 == null)
							FillBlankModel.option1 = "";
						if (FillBlankModel.option2 == null)
							FillBlankModel.option2 = "";
						if (FillBlankModel.option3 == null)
							FillBlankModel.option3 = "";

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
			}catch(Exception e){
				e.printStackTrace();
				if (cur != null)
					cur.close();
				db.close();
				// On a query failure the cursor and database are closed and the screen is asked to
				// finish.
				Fillintheblanks1.this.finish();
			}
		}
		// The database is closed once every slide number has been queried; the returned list may
		// be empty if no rows matched.
		db.close();
		return datalist;
	}
	/**
	 * ani is loaded from trance and ani2 from fedinn; both are fields because nextSlideShow
	 * restarts them on each new slide.
	 */
	private void loadingAnimation(){

		ani = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.trance);
		ani2 = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.fedinn);
		img.startAnimation(ani2);
		englishsentects.startAnimation(ani);
		layout_Option.setVisibility(View.VISIBLE);
	}

	/**
	 * Builds the first slide right away with no delay; its animations are started separately by
	 * loadingAnimation.
	 */
	private void dataSet() {
		
		setQuestionData();
		
		//Setting Image
		LinearLayout.LayoutParams parms = new LinearLayout.LayoutParams(ImageUtils.ImageWidth,ImageUtils.ImageHeight);
		img.setLayoutParams(parms);
		bmp=BitmapFactory.decodeFile(Environment.getExternalStorageDirectory()+"/Lingosmio/EngToMand/"+chaptorNo+"/"+tempmodel.image_name+".jpg");
		img.setImageBitmap(bmp);
		
		heading_text.setText(tempmodel.slide_heading);
		englishsentects.setText(tempmodel.spn_text);
		
		String[] temp_option = {tempmodel.option1,tempmodel.option2,tempmodel.option3,tempmodel.right_ans};
		temp_option = RandomizeArray(temp_option);
		
		textView_option1.setText(Html.fromHtml(temp_option[0]));
		textView_option2.setText(Html.fromHtml(temp_option[1]));
		textView_option3.setText(Html.fromHtml(temp_option[2]));
		textView_option4.setText(Html.fromHtml(temp_option[3]));
		
		//for slide record for the user progress
		UserInfoConstants.slideCountForChapterProgress++;
		
		//setting chapter progress to the progress bar 
		if(UserInfoConstants.totalSlideForChapterProgress != 0){
			chapter_progress.setProgress((UserInfoConstants.slideCountForChapterProgress*100)/UserInfoConstants.totalSlideForChapterProgress); 
			textView_chapProgress_per.setText(((UserInfoConstants.slideCountForChapterProgress*100)/UserInfoConstants.totalSlideForChapterProgress)+"%");
		}
		
		editblank.setText("");
		// This runs after setQuestionData and overrides the blank's width that setQuestionData
		// set, based on how wide the answer measures.
		backContent_foreContent_blank_LayoutSetting();
	}

	private void playSong()
	{
		// Any earlier player is released before a new one is created, so only one sound plays and
		// its resources are freed.
		if(mediaPlayer != null)
		{
			mediaPlayer.release();
			mediaPlayer = null;
		}
		// The sound comes from the chapter folder on external storage; sound_name is trimmed so
		// stray spaces in the stored value do not break the file path.
		mediaPlayer =MediaPlayer.create(Fillintheblanks1.this, Uri.parse(Environment.getExternalStorageDirectory()+"/Lingosmio/EngToMand/"+chaptorNo+"/"+tempmodel.sound_name.trim()+".mp3"));
		// MediaPlayer.create returns null when the file can't be opened, and in that case the
		// slide continues without sound.
		if(mediaPlayer == null)
			return;
		mediaPlayer.setVolume(100 ,100);
		mediaPlayer.start();
	}
	
	//Internal method for exit
	private void onEnter(){
		//finish the activity one second after the sound's duration (or two seconds if none was played)
		int delay = mediaPlayer == null ?1000: mediaPlayer.getDuration();
		
		Handler handler = new Handler();
		handler.postDelayed(new Runnable() {
		    @Override
		    public void run() {
		    	Fillintheblanks1.this.finish();
		    }
		}, delay+1000);
		
	}
	
	@Override
	protected void onDestroy() {
		// Releases the player if the screen closes while a sound is still loaded.
		if(mediaPlayer != null)
		{
			mediaPlayer.release();
			mediaPlayer = null;
		}
		super.onDestroy();
	}

	// exit dialog box
	@Override
	public void onBackPressed() {
		// Back shows the exit confirmation dialog instead of closing the screen straight away.
		Exit_Confirmation_Dialog.showNetworkAlert(Fillintheblanks1.this);
	}
	
	private void backContent_foreContent_blank_LayoutSetting() {
		// Compares the answer's measured pixel width with ImageUtils.width and picks one of two
		// layout widths for the blank.
		if (getWidthOfString(tempmodel.right_ans) > ImageUtils.width)
			editblank.setLayoutParams(new FlowLayout.LayoutParams(-16,FlowLayout.LayoutParams.WRAP_CONTENT));
		else
			editblank.setLayoutParams(new FlowLayout.LayoutParams(	getWidthOfString(tempmodel.right_ans+ "xyz"), FlowLayout.LayoutParams.WRAP_CONTENT));
	}

	private int getWidthOfString(String s) {
		// Measures in pixels with mPaint, so the result follows the bold face and text size of
		// englishsentects; an empty string measures 0.
		return (int) mPaint.measureText(s, 0, s.length());
	}
	
	private void setQuestionData(){
		
		// The sentence is rebuilt from scratch for every slide, starting from an empty layout.
		flowlayout_question.removeAllViews();
		for(int i=0; i<flowlayout_question.getChildCount(); i++)
				flowlayout_question.removeViewAt(i);

			String[] fore_content_array = tempmodel.fore_content.split(" ");
			String[] back_content_array = tempmodel.back_content.split(" ");
			for (int i = 0; i < fore_content_array.length; i++) {
				TextView txtV = new TextView(this);
				txtV.setText(fore_content_array[i]);
				// Fore words pad on the right and back words pad on the left, which keeps a gap on
				// each side of the blank.
				txtV.setPadding(0, 0, 6, 0);
				txtV.setLayoutParams(new FlowLayout.LayoutParams(FlowLayout.LayoutParams.WRAP_CONTENT, FlowLayout.LayoutParams.WRAP_CONTENT));
				txtV.setTextSize(20);
				flowlayout_question.addView(txtV);
			}

			editblank = new EditText(this);
			editblank.setEms(3);
			editblank.setSingleLine(true);
			editblank.setPadding(6, 2, 6, 2);
			editblank.setInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
			editblank.setImeOptions(EditorInfo.IME_ACTION_DONE);

			editblank.setLayoutParams(new FlowLayout.LayoutParams(	getWidthOfString(tempmodel.right_ans+ "xyz"), FlowLayout.LayoutParams.WRAP_CONTENT));
			// The blank is only a placeholder and stays disabled; the listeners hide it and show
			// textAnswer in its place.
			editblank.setEnabled(false);
			flowlayout_question.addView(editblank);
			editblank.setCursorVisible(true);

			// The answer view sits right after the blank and stays hidden until a correct tap
			// makes it visible.
			textAnswer = new TextView(this);
			textAnswer.setText(Html.fromHtml("<b><u>"+ tempmodel.right_ans+ "</u></b>"));
			textAnswer.setPadding(6, 0, 0, 0);
			textAnswer.setLayoutParams(new FlowLayout.LayoutParams(FlowLayout.LayoutParams.WRAP_CONTENT, FlowLayout.LayoutParams.WRAP_CONTENT));
			textAnswer.setTextSize(20);
			textAnswer.setVisibility(ViewGroup.GONE);
			flowlayout_question.addView(textAnswer);

			for (int i = 0; i < back_content_array.length; i++) {
				TextView txtV = new TextView(this);
				txtV.setText(back_content_array[i]);
				txtV.setPadding(6, 0, 0, 0);
				txtV.setLayoutParams(new FlowLayout.LayoutParams(FlowLayout.LayoutParams.WRAP_CONTENT, FlowLayout.LayoutParams.WRAP_CONTENT));
				txtV.setTextSize(20);
				flowlayout_question.addView(txtV);
			}
		
	}
	
	/**
	 * This shuffles in place and returns the same array. Each position is swapped with a random
	 * index at or before it, so every option, including right_ans, can land in any of the
	 * four slots, each order as likely as any other.
	 */
	private String[] RandomizeArray(String[] data) {
	    Random rgen = new Random();
	    int randomPosition;
	    for (int i = 0; i < data.length; i++) {
	        // Each index i swaps with a random index from 0 to i; at i = 0 nextInt(1) is always 0,
	        // so the first pass leaves the array unchanged.
	        randomPosition = rgen.nextInt(i + 1);
	        String temp = data[i];
	        data[i] = data[randomPosition];
	        data[randomPosition] = temp;
	    }
	    return data;
	}
	
	
	/**
	 * Holds one row of fillinblank_eng2mad. spn_text is filled from the eng_text column, and
	 * callDatabase turns null columns into empty strings for every field it reads.
	 */
	public class FillBlankModelEgn2Mand {
		public String fore_content;
		public String back_content;
		public String right_ans;
		public String spn_text;
		public String id;
		public String sound_name;
		public String sound_time;
		public String image_name;
		public String slide_heading;
		public String option1;
		public String option2;
		public String option3;
	}

}
