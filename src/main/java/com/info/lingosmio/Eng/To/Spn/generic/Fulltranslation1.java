/*
 * Runs a fill-in-the-blank translation exercise over a chosen set of slides from one chapter. The
 * chapter and slide numbers come from the launching intent, and the matching rows are read from
 * the local SQLite table into a list of FillBlankModel. Slides are then shown one at a time: an
 * image from external storage, a sentence, and the text before and after an editable blank.
 * Pressing enter or done checks the typed word against two accepted answers. A match plays the
 * slide's sound, shows the answer inline and loads the next slide after 4 seconds. A mismatch
 * shows a dialog with the correct answer, and its OK button advances the same way through okstop.
 * After the last slide the activity finishes once the sound has had time to play.
 */
package com.info.lingosmio.Eng.To.Spn.generic;

import android.app.ActionBar;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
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
import android.view.ViewGroup;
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
import com.info.lingosmio.constants.ImageUtils;
import com.info.lingosmio.constants.UserInfoConstants;
import com.info.lingosmio.helper.Exit_Confirmation_Dialog;
import com.info.lingosmio.helper.NativeLangTraslationHelper;
import com.info.lingosmio.helper.TextTranslationAccordingLangToLang;
import com.info.lingosmio.model.FillBlankModel;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Slide state lives in tempmodel (the slide on screen) and counter (the next index to load); every
 * path that advances reads datalist.get(counter) and then increments, so counter stays one past
 * tempmodel's position.
 */
public class Fulltranslation1 extends Activity {

	TextView heading_text;
	TextView textAnswer;
	TextView leftsentecs;
	TextView englishsentects;
	TextView rightsentencs;
	FlowLayout flowLayout;
	EditText editblank;
	ImageView img;
	MediaPlayer mediaPlayer;
	Animation ani,ani2;
	final Context context = this;
	ArrayList<FillBlankModel> datalist;
	FillBlankModel tempmodel;
	/**
	 * Index in datalist of the slide to load next; it is 1 once onCreate has shown the first
	 * slide.
	 */
	int counter = 0;
	String[] slideno;
	String chaptorNo;
	Paint mPaint;
	Dialog dailog;
	Button ok;
	TextView dtext_one;
	TextView dtext_two;
	Help help;
	SQLiteDatabase db;
	ProgressBar chapter_progress;
	TextView textView_chapProgress_per;
	/**
	 * Holds the most recently decoded slide image for dataSet and okstop; okstop sets it to null
	 * before it decodes the next one.
	 */
	Bitmap bmp=null;
	
	HashMap<String, String> hmap_textTranslationThroughLang;//for book language
	HashMap<String, String> hmap_nativeLang;//for native language
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.chapter_fulltrns);

		// Keeps the soft keyboard hidden when the screen opens, so the user taps the blank to
		// start typing.
		getWindow().setSoftInputMode( WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		
		// Both extras are required: slideno is iterated right away, and chaptorNo is part of the
		// SQL filter and every media file path.
		chaptorNo = getIntent().getStringExtra("chaptorNo");
		
		slideno = getIntent().getStringArrayExtra("slideno");
		
		// Translate Text
		hmap_textTranslationThroughLang = new TextTranslationAccordingLangToLang().getText(UserInfoConstants.str_learnLang);
				
		//==============================For action bar=========================================
		final ActionBar mActionBar = getActionBar();
		mActionBar.setDisplayShowTitleEnabled(true);
		
		mActionBar.setTitle("           "+hmap_textTranslationThroughLang.get("Chapter")+" "+UserInfoConstants.origionalChapterName);
		
		for(String s: slideno){
			Log.d("slideno ",this.getClass().getName() + " "  + s );
		}
		heading_text=(TextView)findViewById(R.id.textView1);
		englishsentects = (TextView) findViewById(R.id.textView2);
		leftsentecs = (TextView) findViewById(R.id.textView3);
		editblank = (EditText) findViewById(R.id.editText1);
		rightsentencs = (TextView) findViewById(R.id.textView5);
		flowLayout = (FlowLayout) findViewById(R.id.linearLayout1);
		img = (ImageView) findViewById(R.id.imageView1);
		textAnswer = (TextView) findViewById(R.id.textanswer_generic);
		chapter_progress=(ProgressBar)findViewById(R.id.chapter_progress_bar);
		textView_chapProgress_per=(TextView)findViewById(R.id.progress_percent);
		
		// Uses the blank's own text size so getWidthOfString measures answers at the width they
		// will take when typed into editblank.
		mPaint=new Paint();
		mPaint.setAntiAlias(true);
		mPaint.setStrokeCap(Paint.Cap.ROUND);
		mPaint.setTextSize(editblank.getTextSize());
		// when user enter wrong than this dailog show 
		dailog=new Dialog(this);
		// The answer label only appears while a correctly answered slide is being revealed.
		textAnswer.setVisibility(View.GONE);
		dailog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dailog.setContentView(R.layout.massagedailog);
		dtext_one=(TextView)dailog.findViewById(R.id.dtxt_one);
		dtext_two=(TextView)dailog.findViewById(R.id.dtext_two);

		//===================================Translation of Ok button===================================
		hmap_nativeLang=new NativeLangTraslationHelper().getNativeText(UserInfoConstants.str_nativeLang);	
		
		ok=(Button)dailog.findViewById(R.id.btndialogok);
		ok.setText(hmap_textTranslationThroughLang.get("ok"));
		
		// The list must have at least one row here, because the first slide is taken from index 0
		// with no size check; counter then moves to 1.
		datalist = callDatabase();
		
		tempmodel = datalist.get(counter);
		
		counter++;

		dataSet();

		loadingAnimation();

		// OK dismisses the wrong-answer dialog and then advances through okstop, so after a wrong
		// answer the exercise still moves on once the correct answer has been shown.
		ok.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
			
				dailog.dismiss();
				okstop();
				
			}
		});
	
		
		
		
		editblank.setOnEditorActionListener(new TextView.OnEditorActionListener() {

			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {    
				// If the event is a key-down event on the "enter" button
				if ((event != null && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) || (actionId == EditorInfo.IME_ACTION_DONE)) {


					// The input is trimmed and lowercased and then written back, so the field
					// shows the normalized text that the comparison below reads.
					String answer = editblank.getText().toString().trim();
					answer = answer.toLowerCase();

					editblank.setText(answer);

					//Show the correct Answer
					dtext_one.setText(hmap_textTranslationThroughLang.get("wrong_ans_fill_up_msg"));
					// The dialog text is filled before the check; it shows right_ans only, even
					// though right_ans1 is also accepted.
					dtext_two.setText(hmap_textTranslationThroughLang.get("Correct Answer is")+" "+tempmodel.right_ans.toString().trim());

					// The answer is accepted if it matches either stored answer, ignoring case;
					// for example "Casa" matches a stored "casa".
					if (!(editblank.getText().toString().equalsIgnoreCase(tempmodel.right_ans.trim())) &&
							!(editblank.getText().toString().equalsIgnoreCase(tempmodel.right_ans1.trim()))){
						// when user enter wrong than this dailog show and remain at same question 
						
						dailog.show();

					}
					else {
						//Main flow of program

						//If it is not last word then First-->user enter-->right animation-->then next page 
						//---------------------------------------------------------------------------------------
						if(counter < datalist.size()){ // right answer

							// More slides remain: the blank and the trailing text are hidden, and
							// the answer label shows the correct word bold and underlined,
							// followed by back_content when there is any.
							editblank.setVisibility(View.GONE);
							textAnswer.setVisibility(View.VISIBLE);
							rightsentencs.setVisibility(View.GONE);

							// back_content counts as absent when, once trimmed, it is empty,
							// "none" or "none;"; in that case only the answer is shown.
							if(tempmodel.back_content.trim().equalsIgnoreCase("") || tempmodel.back_content.trim().equalsIgnoreCase("none;") 
									|| tempmodel.back_content.trim().equalsIgnoreCase("none")){
								
								textAnswer.setText(Html.fromHtml("<b><u>" + tempmodel.right_ans + "</u></b>"));

							}else{
								textAnswer.setText(Html.fromHtml("<b><u>" + tempmodel.right_ans + "</u></b> " + tempmodel.back_content)); 
							}
							// The sound is started before tempmodel moves on, so the clip that
							// plays belongs to the slide just answered.
							playSong();
							//Move on to the next slide
							tempmodel = datalist.get(counter);

							//Increment the counter
							counter++;

							//delay of 4 seconds
							editblank.postDelayed(new Runnable() {

								@Override

								public void run() {
									
									// Runs 4 seconds after the answer is revealed: it puts the
									// input widgets back, clears the blank, resizes it for the new
									// answer and loads the new slide's image, heading and
									// sentence.
									textAnswer.setVisibility(View.GONE);
									rightsentencs.setVisibility(View.VISIBLE);
									editblank.setVisibility(View.VISIBLE);
									editblank.setText("");
									
									backContent_foreContent_blank_LayoutSetting();

									LinearLayout.LayoutParams parms = new LinearLayout.LayoutParams(ImageUtils.ImageWidth, ImageUtils.ImageHeight);
									img.setLayoutParams(parms); 
									
									// BitmapFactory.decodeFile returns null when the file is
									// missing or cannot be decoded, and setImageBitmap(null) then
									// leaves the image view empty.
									Bitmap bmp = BitmapFactory.decodeFile(Environment.getExternalStorageDirectory()+"/Lingosmio/EngToSpn/"+chaptorNo+"/"+tempmodel.image_name+".jpg");
									img.setImageBitmap(bmp);

									img.startAnimation(ani2);

									englishsentects.startAnimation(ani);

									heading_text.setText(tempmodel.slide_heading);	

									englishsentects.setText(tempmodel.spn_text);

									UserInfoConstants.slideCountForChapterProgress++;
									
									// The zero check avoids a division by zero when the chapter's
									// slide total is not known.
									if (UserInfoConstants.totalSlideForChapterProgress != 0)
									{
										// The percentage uses integer division, so 3 slides out of
										// 8 gives 300 / 8 = 37.
										chapter_progress.setProgress(((UserInfoConstants.slideCountForChapterProgress) * 100) / UserInfoConstants.totalSlideForChapterProgress);
										
										textView_chapProgress_per.setText((((UserInfoConstants.slideCountForChapterProgress) * 100) / UserInfoConstants.totalSlideForChapterProgress)+"%");
										
									}
									
									//When slide contains back_content & fore_content
									//==========================================================================================

									checking_BackContent_and_ForeContent();

								}
							}, 4000);

						}
						else{

							//If user enter write answer in last question than First-->right animation-->exit
							//--------------------------------------------------------------------------------------
							playSong();
							
							// Last slide: counter is not advanced and no next slide is loaded; the
							// answer is revealed and onEnter closes the activity once the sound
							// has played.
							editblank.setVisibility(View.GONE);
							textAnswer.setVisibility(View.VISIBLE);
							rightsentencs.setVisibility(View.GONE);

							if(tempmodel.back_content.trim().equalsIgnoreCase("") || tempmodel.back_content.trim().equalsIgnoreCase("none;") 
									|| tempmodel.back_content.trim().equalsIgnoreCase("none")){
								
								textAnswer.setText(Html.fromHtml("<b><u>" + tempmodel.right_ans + "</u></b>"));

							}else{
								textAnswer.setText(Html.fromHtml("<b><u>" + tempmodel.right_ans + "</u></b> " + tempmodel.back_content)); 
							}

							onEnter();	
							
						}	
					}
				}
				// Returning false leaves the key event unconsumed, so the editor's default
				// handling still runs after the check.
				return false;
			}
		});

	}

	
	/**
	 * Advances after the wrong-answer dialog using the same reveal, 4-second delay and next-slide
	 * loading as the correct-answer path in onCreate, including the last-slide exit through
	 * onEnter.
	 */
	private void okstop(){
		//Main flow of program

		//If it is not last word then First-->user enter-->right animation-->then next page 
		//---------------------------------------------------------------------------------------
		bmp=null;

			
		if(counter < datalist.size()){ // right answer

			editblank.setVisibility(View.GONE);
			textAnswer.setVisibility(View.VISIBLE);
			rightsentencs.setVisibility(View.GONE);
			
			if(tempmodel.back_content.trim().equalsIgnoreCase("") || tempmodel.back_content.trim().equalsIgnoreCase("none;") 
					|| tempmodel.back_content.trim().equalsIgnoreCase("none")){
				
				textAnswer.setText(Html.fromHtml("<b><u>" + tempmodel.right_ans + "</u></b>"));

			}else{
				textAnswer.setText(Html.fromHtml("<b><u>" + tempmodel.right_ans + "</u></b> " + tempmodel.back_content)); 
			}
			playSong();
			//Move on to the next slide
			tempmodel = datalist.get(counter);

			//Increment the counter
			counter++;

			//delay of 4 seconds
			editblank.postDelayed(new Runnable() {

				@Override

				public void run() {

					textAnswer.setVisibility(View.GONE);
					rightsentencs.setVisibility(View.VISIBLE);
					editblank.setVisibility(View.VISIBLE);
					editblank.setText("");
					
					backContent_foreContent_blank_LayoutSetting();

					LinearLayout.LayoutParams parms = new LinearLayout.LayoutParams(ImageUtils.ImageWidth, ImageUtils.ImageHeight);
					img.setLayoutParams(parms); 

					// The result goes into the bmp field, which okstop sets to null at the start
					// of each call.
					bmp = BitmapFactory.decodeFile(Environment.getExternalStorageDirectory()+"/Lingosmio/EngToSpn/"+chaptorNo+"/"+tempmodel.image_name+".jpg");
					img.setImageBitmap(bmp);

					img.startAnimation(ani2);

					englishsentects.startAnimation(ani);

					heading_text.setText(tempmodel.slide_heading);	

					englishsentects.setText(tempmodel.spn_text);


					// The counter in UserInfoConstants is shared, so each slide shown on this
					// screen adds to the chapter-wide progress.
					UserInfoConstants.slideCountForChapterProgress++;
					if (UserInfoConstants.totalSlideForChapterProgress != 0)
					{
						chapter_progress.setProgress(((UserInfoConstants.slideCountForChapterProgress) * 100) / UserInfoConstants.totalSlideForChapterProgress);
						
						textView_chapProgress_per.setText((((UserInfoConstants.slideCountForChapterProgress) * 100) / UserInfoConstants.totalSlideForChapterProgress)+"%");
						
					}
					
					//When slide contains back_content & fore_content
					//==========================================================================================

					checking_BackContent_and_ForeContent();

				}
			}, 4000);

		}
		else{

			//If user enter write answer in last question than First-->right animation-->exit
			//--------------------------------------------------------------------------------------
			playSong();
			
			editblank.setVisibility(View.GONE);
			textAnswer.setVisibility(View.VISIBLE);
			rightsentencs.setVisibility(View.GONE);

			if(tempmodel.back_content.trim().equalsIgnoreCase("") || tempmodel.back_content.trim().equalsIgnoreCase("none;") 
					|| tempmodel.back_content.trim().equalsIgnoreCase("none")){
				
				textAnswer.setText(Html.fromHtml("<b><u>" + tempmodel.right_ans + "</u></b>"));

			}else{
				textAnswer.setText(Html.fromHtml("<b><u>" + tempmodel.right_ans + "</u></b> " + tempmodel.back_content)); 
			}

			onEnter();	
			
		}	

	}
	
	/**
	 * Runs one query per entry in slideno, in order, and appends every matching row, so a slide
	 * number can add zero, one or several models to the list. The database is opened here and
	 * closed before the method returns.
	 */
	private ArrayList<FillBlankModel> callDatabase() {
		
		ArrayList<FillBlankModel> datalist = new ArrayList<FillBlankModel>();
		help = new Help(this);
		db =help.getReadableDatabase();
		for (int i = 0; i < slideno.length; i++) {

			Cursor cur = null;

			try {

				// The slide number is bound twice, once cast to NUMERIC and once as text, so a row
				// matches whether its slidenumber column holds a number or a string.
				cur = db.rawQuery("select contentbeforeblank"
						+ ",contentafterblank"
						+ ",rightanswerforblank"
						+ ",answerwithfirstletterinsmallcaseandallotherletterswithoutaccent"
						+ ",englishsentenceforfillup"
						+ ",soundfilenameforsentence"
						+ ",timerequiretoruncompletesound"
						+ ",imageforslide"
						+ ",headingoftheslide"
						+ " from directtranslation1"
						+ " where slidenumber in(CAST(? AS NUMERIC),?) and "
						+ "chapternumber=?",
						new String[] { slideno[i], slideno[i], chaptorNo });

				if (cur != null && cur.getCount() > 0) {

					cur.moveToFirst();

					
					// Walks every row of the cursor, building one model per row with all nine
					// columns read by name.
					while(!cur.isAfterLast()){

						FillBlankModel fillBlankModel = new FillBlankModel();

						fillBlankModel.fore_content = cur.getString(cur.getColumnIndex("contentbeforeblank"));
						fillBlankModel.back_content = cur.getString(cur.getColumnIndex("contentafterblank"));
						fillBlankModel.right_ans = cur.getString(cur.getColumnIndex("rightanswerforblank"));
						fillBlankModel.right_ans1 =  cur.getString(cur.getColumnIndex("answerwithfirstletterinsmallcaseandallotherletterswithoutaccent"));
						fillBlankModel.spn_text = cur.getString(cur.getColumnIndex("englishsentenceforfillup"));
						fillBlankModel.sound_name = cur.getString(cur.getColumnIndex("soundfilenameforsentence"));
						fillBlankModel.sound_time = cur.getString(cur.getColumnIndex("timerequiretoruncompletesound"));
						fillBlankModel.image_name = cur.getString(cur.getColumnIndex("imageforslide"));
						fillBlankModel.slide_heading = cur.getString(cur.getColumnIndex("headingoftheslide"));

					
						// Turns literal "\n" and "\r" sequences and several line-break tag
						// spellings in the heading into the system line separator, so a heading
						// can span lines in a plain TextView.
						if (!(fillBlankModel.slide_heading == null))
						{
							if(!("".equalsIgnoreCase(fillBlankModel.slide_heading)))
							{
								fillBlankModel.slide_heading = fillBlankModel.slide_heading.replace("\\n", System.getProperty("line.separator"));
								fillBlankModel.slide_heading = fillBlankModel.slide_heading.replace("\\r", System.getProperty("line.separator"));
								fillBlankModel.slide_heading = fillBlankModel.slide_heading.replace("<\\br>", System.getProperty("line.separator"));
								fillBlankModel.slide_heading = fillBlankModel.slide_heading.replace("</br>", System.getProperty("line.separator"));
								fillBlankModel.slide_heading = fillBlankModel.slide_heading.replace("<br/>", System.getProperty("line.separator"));
								fillBlankModel.slide_heading = fillBlankModel.slide_heading.replace("<br>", System.getProperty("line.separator"));
							}
						}
						
						
						// replace null values with empty strings
						if (fillBlankModel.fore_content == null)
							fillBlankModel.fore_content = "";
						
						if (fillBlankModel.back_content == null)
							fillBlankModel.back_content = "";
						
						if (fillBlankModel.right_ans == null)
							fillBlankModel.right_ans = "";
						
						if (fillBlankModel.right_ans1 == null)
							fillBlankModel.right_ans1 = "";
						
						if (fillBlankModel.spn_text == null)
							fillBlankModel.spn_text = "";
						
						if (fillBlankModel.sound_name == null)
							fillBlankModel.sound_name = "";
						
						if (fillBlankModel.sound_time == null)
							fillBlankModel.sound_time = "";
						
						if (fillBlankModel.image_name == null)
							fillBlankModel.image_name = "";
						
						if (fillBlankModel.slide_heading == null)
							fillBlankModel.slide_heading = "";
						
						
						// Strips the "none" marker text so that later checks and the answer reveal
						// treat the slot as empty.
						fillBlankModel.fore_content = fillBlankModel.fore_content.replace("none;", "");
						fillBlankModel.fore_content = fillBlankModel.fore_content.replace("None;", "");
						fillBlankModel.fore_content = fillBlankModel.fore_content.replace("none", "");
						fillBlankModel.fore_content = fillBlankModel.fore_content.replace("None", "");

						fillBlankModel.back_content = fillBlankModel.back_content.replace("none;", "");
						fillBlankModel.back_content = fillBlankModel.back_content.replace("None;", "");
						fillBlankModel.back_content = fillBlankModel.back_content.replace("none", "");
						fillBlankModel.back_content = fillBlankModel.back_content.replace("None", "");
						
						datalist.add(fillBlankModel);

						cur.moveToNext();
					}

				}

				// Each slide's cursor is closed before the next query runs.
				cur.close();
			} catch (Exception e) {
				// On a query or read failure the cursor and database are closed and the activity
				// is asked to finish.
				e.printStackTrace();

				if (cur != null)
					cur.close();

				db.close();
				finish();

			}
		}
		// The returned list may be empty if no rows matched any slide number.
		db.close();
		return datalist;
	}

	


	/**
	 * Loads the two animations once into ani and ani2; the delayed next-slide code reuses these
	 * fields for every later slide.
	 */
	private void loadingAnimation() {

		ani = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.trance);

		ani2 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fedinn);

		img.startAnimation(ani2);

		englishsentects.startAnimation(ani);
	}

	/**
	 * Shows the first slide: the image sized to ImageUtils dimensions, heading, sentence,
	 * progress, the before and after text, and an empty blank sized for the expected answer.
	 */
	private void dataSet() {

		LinearLayout.LayoutParams parms = new LinearLayout.LayoutParams(ImageUtils.ImageWidth, ImageUtils.ImageHeight);
		img.setLayoutParams(parms); 

		bmp = BitmapFactory.decodeFile(Environment.getExternalStorageDirectory()+"/Lingosmio/EngToSpn/"+chaptorNo+"/"+tempmodel.image_name+".jpg");
		img.setImageBitmap(bmp);

		heading_text.setText(tempmodel.slide_heading);

		englishsentects.setText(tempmodel.spn_text);

		UserInfoConstants.slideCountForChapterProgress++;
		if (UserInfoConstants.totalSlideForChapterProgress != 0)
		{
			chapter_progress.setProgress(((UserInfoConstants.slideCountForChapterProgress) * 100) / UserInfoConstants.totalSlideForChapterProgress);
			textView_chapProgress_per.setText((((UserInfoConstants.slideCountForChapterProgress) * 100) / UserInfoConstants.totalSlideForChapterProgress)+"%");
		}
		checking_BackContent_and_ForeContent();
		
		editblank.setText("");
		
		backContent_foreContent_blank_LayoutSetting();
	}

	/**
	 * Releases any earlier player before creating a new one for the current slide's mp3.
	 * MediaPlayer.create returns null if the file cannot be opened, so start is guarded, and
	 * onEnter falls back to a fixed delay in that case.
	 */
	private void playSong() {

		// release any previous mediaplayer
		if (mediaPlayer != null) {
			mediaPlayer.release();
			mediaPlayer = null;
		}
		mediaPlayer = MediaPlayer.create(
				Fulltranslation1.this,
				Uri.parse(Environment.getExternalStorageDirectory()
						+ "/Lingosmio/EngToSpn/" + chaptorNo + "/"+ tempmodel.sound_name.trim() + ".mp3"));
		if (mediaPlayer != null) {
			mediaPlayer.setVolume(100, 100);
			mediaPlayer.start();
		}

	}

	/**
	 * Finishes the activity after the sound length plus one second; for example a 3500 ms clip
	 * closes it after 4500 ms, and with no player the delay is 2000 ms.
	 */
	private void onEnter() {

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
		// Back shows an exit-confirmation dialog instead of leaving the screen right away.
		Exit_Confirmation_Dialog.showNetworkAlert(this);
		
		
	}
	
	
	/**
	 * Hides both side texts and then shows each one only when its content is not empty, "none" or
	 * "none;" after trimming.
	 */
	private void checking_BackContent_and_ForeContent(){
		
		rightsentencs.setVisibility(View.GONE);
		leftsentecs.setVisibility(View.GONE);
		
		if(!(tempmodel.back_content.trim().equalsIgnoreCase("none") || tempmodel.back_content.trim().equalsIgnoreCase("none;") 
				|| tempmodel.back_content.trim().equalsIgnoreCase(""))){
			rightsentencs.setVisibility(View.VISIBLE);
			rightsentencs.setText(tempmodel.back_content);
		}
		
		if(!(tempmodel.fore_content.trim().equalsIgnoreCase("none") || tempmodel.fore_content.trim().equalsIgnoreCase("none;") 
				|| tempmodel.fore_content.trim().equalsIgnoreCase(""))){
			leftsentecs.setVisibility(View.VISIBLE);
			leftsentecs.setText(tempmodel.fore_content);
		}
		
		// Refreshes the layout that holds the sentence parts once their visibility has changed.
		flowLayout.refreshDrawableState();
		
	}
	
	
	// Sizes the blank to fit the expected answer
	private void backContent_foreContent_blank_LayoutSetting(){
		// An answer wider than ImageUtils.width is capped at that width minus 30; an answer
		// narrower than "AAAAAA" is widened by the width of four extra "A" characters, so a short
		// word such as "sí" is measured as "síAAAA"; any other answer gets exactly its own
		// measured width.
		if(getWidthOfString(tempmodel.right_ans) > ImageUtils.width)
		{
			editblank.setLayoutParams(new FlowLayout.LayoutParams(
					ImageUtils.width-30, ViewGroup.LayoutParams.WRAP_CONTENT));
		}else
		{
			Log.e("getWidthOfString(tempmodel.right_ans) ",""+getWidthOfString(tempmodel.right_ans));
			
			if(getWidthOfString(tempmodel.right_ans) < getWidthOfString("AAAAAA"))
			{
				editblank.setLayoutParams(new FlowLayout.LayoutParams(
						getWidthOfString(tempmodel.right_ans+"AAAA"), ViewGroup.LayoutParams.WRAP_CONTENT));
			}else
			{
				editblank.setLayoutParams(new FlowLayout.LayoutParams(
						getWidthOfString(tempmodel.right_ans), ViewGroup.LayoutParams.WRAP_CONTENT));
			}
			
			
		}
		
	}
	/**
	 * Returns the pixel width of the text drawn with mPaint, truncated to an int.
	 */
	private int getWidthOfString(String name) {
	    int textWidth = (int)mPaint.measureText(name, 0, name.length());
	    return textWidth;
	}
	
	
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
	    super.onWindowFocusChanged(hasFocus);
	    // Logs the blank's width once the window has been laid out and its real size is known.
	    Log.e("------width"," /// "+editblank.getWidth());
	    
	}

	@Override
	protected void onDestroy() {
		// Releases the player so that no audio keeps playing after the screen is gone.
		if (mediaPlayer != null) {
			mediaPlayer.release();
			mediaPlayer = null;
		}
		super.onDestroy();
	}
}
