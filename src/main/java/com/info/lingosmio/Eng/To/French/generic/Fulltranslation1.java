/*
 * Runs a fill-in-the-blank translation exercise over the slides of one chapter: each slide shows a
 * heading, an image and an English sentence, and the learner types the missing text into a blank.
 * callDatabase loads the rows for the slide numbers passed in the intent into datalist. tempmodel
 * and counter then track the slide on screen and the index of the next one. setQuestionData builds
 * the blank and its companion views once, and later slides reuse them. A correct answer, or a
 * wrong one confirmed through the dialog, shows the right answer, plays the slide sound and loads
 * the next slide four seconds later; after the last slide the screen closes once its sound has
 * ended.
 */
package com.info.lingosmio.Eng.To.French.generic;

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
import android.text.InputType;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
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
import android.widget.TextView.OnEditorActionListener;

import com.info.lingosmio.Help;
import com.info.lingosmio.R;
import com.info.lingosmio.TestSeries.FlowLayout;
import com.info.lingosmio.constants.ImageUtils;
import com.info.lingosmio.constants.UserInfoConstants;
import com.info.lingosmio.helper.Exit_Confirmation_Dialog;
import com.info.lingosmio.helper.TextTranslationAccordingLangToLang;
import com.info.lingosmio.model.FillBlankModelFrench;

import java.util.ArrayList;
import java.util.HashMap;

public class Fulltranslation1 extends Activity {
	
	final Context context = this;
	/**
	 * Holds at most one player: playSong releases the previous one before creating the next, and
	 * onDestroy releases whatever is left.
	 */
	private MediaPlayer mediaPlayer;
	/**
	 * heading_text, englishsentects, leftsentecs and rightsentencs come from the layout, while
	 * textAnswer and txtView_back_dynamic are created in code by setQuestionData and placed in the
	 * flow layout after the blank.
	 */
	private TextView txtView_back_dynamic,heading_text,englishsentects,textAnswer,leftsentecs,rightsentencs,dtext_one,dtext_two;
	/**
	 * editblank is the answer field built in code; editblank1 from the layout is only hidden.
	 */
	private EditText editblank,editblank1;
	private FlowLayout flowlayout_question;
	/**
	 * ani runs on the sentence and ani2 on the image, at start and on every slide change;
	 * loadingAnimation sets both during onCreate, before any answer can schedule the delayed slide
	 * change that uses them.
	 */
	private Animation ani,ani2;
	private ImageView img;
	/**
	 * UI strings in the learning language, looked up by English keys such as "ok", "Chapter" and
	 * "Correct Answer is".
	 */
	private HashMap<String,String> hmap_textTranslationThroughLang ;	
	// chapter data object.....................
	private ArrayList<FillBlankModelFrench> datalist;
	/**
	 * The slide on screen. It changes only together with counter, which holds the datalist index
	 * of the next slide; after onCreate counter is 1, and counter equal to datalist.size() means
	 * the current slide is the last.
	 */
	private FillBlankModelFrench tempmodel;
	private String chaptorNo;
	/**
	 * Slide numbers from the intent, queried in this order, so datalist follows it.
	 */
	private String[] slideno;
	private SQLiteDatabase db;
	private Help help;
	private Dialog dailog;
	/**
	 * Used only to measure text; its size is copied from the sentence view so the blank can be
	 * sized to fit the answer.
	 */
	private Paint mPaint;
	private Button ok;
	
	// chapter progress.....
	private ProgressBar chapter_progress;
	/**
	 * Shows the same whole-number percentage that is set on chapter_progress, with a "%" suffix.
	 */
	private TextView textView_chapProgress_per;
	// chapter data Object end here......................
	
	private int counter=0;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.chapter_fulltrns);
		// Keeps the keyboard closed when the screen opens, until the learner taps the blank.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		
		chaptorNo = getIntent().getStringExtra("chaptorNo");
		slideno = getIntent().getStringArrayExtra("slideno");
		
		hmap_textTranslationThroughLang = new TextTranslationAccordingLangToLang().getText(UserInfoConstants.str_learnLang);
		
		ActionBar mActionBar = getActionBar();
		mActionBar.setDisplayShowTitleEnabled(true);
		// The leading spaces push the title away from the start of the action bar.
		mActionBar.setTitle("           "+hmap_textTranslationThroughLang.get("Chapter")+" "+UserInfoConstants.origionalChapterName);
		
		for(String s : slideno)
		{
			Log.d("slideno " , getClass().getName() +" " + s );
		}
		
		heading_text = (TextView) findViewById(R.id.textView1);
		englishsentects = (TextView) findViewById(R.id.textView2);
		leftsentecs = (TextView) findViewById(R.id.textView3);
		editblank1 = (EditText) findViewById(R.id.editText1);
		rightsentencs = (TextView) findViewById(R.id.textView5);
		flowlayout_question = (FlowLayout) findViewById(R.id.linearLayout1);
		img = (ImageView) findViewById(R.id.imageView1);
		chapter_progress = (ProgressBar) findViewById(R.id.chapter_progress_bar);
		textView_chapProgress_per = (TextView) findViewById(R.id.progress_percent);
		
		leftsentecs.setVisibility(View.GONE);
		rightsentencs.setVisibility(View.GONE);
		editblank1.setVisibility(View.GONE);		
		
		mPaint = new Paint();
		mPaint.setAntiAlias(true);
		mPaint.setStrokeCap(Paint.Cap.ROUND);
		// The measuring paint must be set up before dataSet, which sizes the blank through
		// getWidthOfString.
		mPaint.setTextSize(englishsentects.getTextSize());

		// The wrong-answer dialog is built once and reused; its texts are filled in each time an
		// answer is checked.
		dailog = new Dialog(Fulltranslation1.this);
		dailog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dailog.setContentView(R.layout.massagedailog);
		
		dtext_one = (TextView) dailog.findViewById(R.id.dtxt_one);
		dtext_two = (TextView) dailog.findViewById(R.id.dtext_two);
		ok = (Button) dailog.findViewById(R.id.btndialogok);
		ok.setText(hmap_textTranslationThroughLang.get("ok")); 
		
		//call Database method
		 datalist = callDatabase();
		 // callDatabase calls finish when a query throws, so setup stops here instead of using a
		 // partial list.
		 if (isFinishing()) {
			 return;
		 }
		// working on datalist.........
		tempmodel = datalist.get(counter);
		// Shows slide 0 and leaves counter at 1, pointing at the next slide.
		counter++;
		// set image,edittext,textviews......
		dataSet();
		
		//animation...
		loadingAnimation();

		// Closing the wrong-answer dialog does not offer a retry; okstop moves on to the next
		// slide.
		ok.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dailog.dismiss();
				okstop();
			}
		});
		
	}
	
	/**
	 * Takes the same steps a correct answer takes in the editor listener. It shows the right
	 * answer, plays the sound of the slide just answered, then either schedules the next slide or,
	 * on the last slide, closes the screen.
	 */
	private void okstop()
	{
		bmp = null;
		if(counter<datalist.size())
		{
			editblank.setVisibility(View.GONE);
			textAnswer.setVisibility(View.VISIBLE);
			rightsentencs.setVisibility(View.GONE);
			txtView_back_dynamic.setVisibility(View.GONE);
			
			//check back_content in right ans
			if(tempmodel.back_content.trim().equalsIgnoreCase("none") || tempmodel.back_content.trim().equalsIgnoreCase("none;") || tempmodel.back_content.trim().equalsIgnoreCase(""))
			{
			  textAnswer.setText(Html.fromHtml("<b><u>"+tempmodel.right_ans+"</u></b>"));					
			}
			else 
			{
				textAnswer.setText(Html.fromHtml("<b><u>"+tempmodel.right_ans+"</u></b> "+tempmodel.back_content));
			}
			
			
			
			// Plays before tempmodel advances, so the sound belongs to the slide just answered.
			playSong();
			// working form counter
			tempmodel = datalist.get(counter);
			// tempmodel now points at the next slide, so everything in the delayed runnable below
			// reads the new slide.
			counter++;
			
			// Leaves the answer visible for 4000 ms before the blank and the next slide's texts
			// and image replace it.
			editblank.postDelayed(new Runnable() {

				@Override
				public void run() {
					textAnswer.setVisibility(View.GONE);
					rightsentencs.setVisibility(View.VISIBLE);
					editblank.setVisibility(View.VISIBLE);
					editblank.setText("");
					txtView_back_dynamic.setVisibility(View.VISIBLE);
					// resetting editText
					backContent_foreContent_blank_LayoutSetting();
					
					// The blank's width is recomputed for the new answer first, and the image is
					// then reloaded from the chapter folder on external storage.
					LinearLayout.LayoutParams parms = new LinearLayout.LayoutParams(ImageUtils.ImageWidth , ImageUtils.ImageHeight);
					img.setLayoutParams(parms);
					bmp = BitmapFactory.decodeFile(Environment.getExternalStorageDirectory()+"/Lingosmio/EngToFrench/"+chaptorNo+"/"+tempmodel.image_name+".jpg");
					img.setImageBitmap(bmp);
					img.startAnimation(ani2);
					englishsentects.startAnimation(ani);
					heading_text.setText(tempmodel.slide_heading);
					englishsentects.setText(tempmodel.spn_text);
					txtView_back_dynamic.setText(tempmodel.back_content);
					
					//progress bar increment
					UserInfoConstants.slideCountForChapterProgress++;
					// The percentage uses integer division, so 3 slides out of 8 gives 300/8 = 37
					// and shows "37%"; a zero total skips the update.
					if(UserInfoConstants.totalSlideForChapterProgress != 0)
					{
						chapter_progress.setProgress((UserInfoConstants.slideCountForChapterProgress*100)/UserInfoConstants.totalSlideForChapterProgress);
						textView_chapProgress_per.setText(((UserInfoConstants.slideCountForChapterProgress*100)/UserInfoConstants.totalSlideForChapterProgress)+"%");
					}
					// back content and fore contet checking..........
					checking_BackContent_and_ForeContent();
					
				}		
			}, 4000);
		}
		else 
		{
			// last slide: show the answer and finish
			playSong();
			// The answer stays on screen until onEnter closes the activity.
			editblank.setVisibility(View.GONE);
			textAnswer.setVisibility(View.VISIBLE);
			rightsentencs.setVisibility(View.GONE);
			
			//check back_content in right ans
			if(tempmodel.back_content.trim().equalsIgnoreCase("none") || tempmodel.back_content.trim().equalsIgnoreCase("none;") || tempmodel.back_content.trim().equalsIgnoreCase(""))
			{
			  textAnswer.setText(Html.fromHtml("<b><u>"+tempmodel.right_ans+"</u></b>"));					
			}
			else 
			{
				textAnswer.setText(Html.fromHtml("<b><u>"+tempmodel.right_ans+"</u></b> "+tempmodel.back_content));
			}
			
			// Closes the screen after the sound just started has played.
			onEnter();
			
		}
	}
	
	/**
	 * Opens the database through Help and collects one model per matching row for every slide
	 * number, in slideno order. Text fields are normalised so later code can call string methods
	 * on them. On any exception it closes the cursor and database, finishes the activity and
	 * returns what it has collected so far.
	 */
	private ArrayList<FillBlankModelFrench> callDatabase() {
		
		ArrayList<FillBlankModelFrench> datalist = new ArrayList<FillBlankModelFrench>();
		
		//create databaseHadler object
		help = new Help(Fulltranslation1.this);
		db = help.getReadableDatabase();
		
		for(int i=0;i<slideno.length;i++)
		{
			
			Cursor cur = null;
			
			// call database
			try
			{
				// Both placeholders get the same slide number, so the query matches the rows of
				// that slide in the given chapter. A slide with several rows adds several entries.
				cur = db.rawQuery("select fore_content,back_content,right_ans,ans1,ans2,ans3,ans4,eng_text,sound_name,sound_time,image_name,slide_heading from full_translation_eng2french where slide_no in(?,?) and chapter_no=?", new String[]{slideno[i], slideno[i], chaptorNo});
				
				
				//checking condition for empty cursor
				if(cur!=null && cur.getCount() > 0)
				{
					// An empty cursor adds nothing for that slide number, so datalist can be
					// shorter than slideno.
					cur.moveToFirst();
					//working on cursor
					//start fetching data
					while(!cur.isAfterLast()) {
						

						FillBlankModelFrench FillBlankModel = new FillBlankModelFrench();
						
						//start working on cursor
						FillBlankModel.fore_content = cur.getString(cur.getColumnIndex("fore_content"));
						// Each column is read by name, so the order of the select list does not
						// matter.
						FillBlankModel.back_content = cur.getString(cur.getColumnIndex("back_content"));
						FillBlankModel.right_ans = cur.getString(cur.getColumnIndex("right_ans"));
						FillBlankModel.right_ans1 = cur.getString(cur.getColumnIndex("ans1"));
						FillBlankModel.right_ans2 = cur.getString(cur.getColumnIndex("ans2"));
						FillBlankModel.right_ans3 = cur.getString(cur.getColumnIndex("ans3"));
						FillBlankModel.right_ans4 = cur.getString(cur.getColumnIndex("ans4"));
						FillBlankModel.spn_text = cur.getString(cur.getColumnIndex("eng_text"));
						FillBlankModel.sound_name = cur.getString(cur.getColumnIndex("sound_name"));
						FillBlankModel.sound_time = cur.getString(cur.getColumnIndex("sound_time"));
						FillBlankModel.image_name = cur.getString(cur.getColumnIndex("image_name"));
						FillBlankModel.slide_heading = cur.getString(cur.getColumnIndex("slide_heading"));			
						// Heading line breaks stored as the two-character text \n or \r, or as br
						// tags in any of four spellings, become the system line separator.
						if (FillBlankModel.slide_heading != null
								&& !"".equalsIgnoreCase(FillBlankModel.slide_heading))
						{
							FillBlankModel.slide_heading = FillBlankModel.slide_heading.replace("\\n", System.getProperty("line.separator"));
							FillBlankModel.slide_heading = FillBlankModel.slide_heading.replace("\\r", System.getProperty("line.separator"));
							FillBlankModel.slide_heading = FillBlankModel.slide_heading.replace("<\\br>", System.getProperty("line.separator"));
							FillBlankModel.slide_heading = FillBlankModel.slide_heading.replace("</br>", System.getProperty("line.separator"));
							FillBlankModel.slide_heading = FillBlankModel.slide_heading.replace("<br/>", System.getProperty("line.separator"));
							FillBlankModel.slide_heading = FillBlankModel.slide_heading.replace("<br>", System.getProperty("line.separator"));							
						}						 
						// checking null string
						if(FillBlankModel.fore_content==null)
						{
							// fore_content and back_content default to empty strings, so the none
							// check and the trim calls later on never see null.
							FillBlankModel.fore_content="";
						}
						if(FillBlankModel.back_content==null)
						{
							FillBlankModel.back_content="";
						}
						// right_ans and right_ans1 become "" when null, while ans2 to ans4 stay
						// null. Html.fromHtml(...).toString() drops markup and decodes entities,
						// so "<b>chat</b>" is stored as "chat".
						if(FillBlankModel.right_ans==null)
						{
							FillBlankModel.right_ans="";
						}
						else
						{
							FillBlankModel.right_ans = Html.fromHtml(FillBlankModel.right_ans.trim()).toString();
						}
						if(FillBlankModel.right_ans1==null)
						{
							FillBlankModel.right_ans1="";
						}
						else
						{
							FillBlankModel.right_ans1 = Html.fromHtml(FillBlankModel.right_ans1.trim()).toString();
						}
						if(FillBlankModel.right_ans2!=null)
						{
							FillBlankModel.right_ans2 = Html.fromHtml(FillBlankModel.right_ans2.trim()).toString();
						}
						if(FillBlankModel.right_ans3!=null)
						{
							FillBlankModel.right_ans3 = Html.fromHtml(FillBlankModel.right_ans3.trim()).toString();
						}
						if(FillBlankModel.right_ans4!=null)
						{
							FillBlankModel.right_ans4 = Html.fromHtml(FillBlankModel.right_ans4.trim()).toString();
						}
						if(FillBlankModel.spn_text==null)
						{
							FillBlankModel.spn_text="";
						}
						if(FillBlankModel.sound_name==null)
						{
							FillBlankModel.sound_name="";
						}
						if(FillBlankModel.sound_time==null)
						{
							FillBlankModel.sound_time="";
						}
						if(FillBlankModel.image_name==null)
						{
							FillBlankModel.image_name="";
						}
						if(FillBlankModel.slide_heading==null)
						{
							FillBlankModel.slide_heading="";
						}
						// The forms with a semicolon are removed first, so "none;" goes entirely
						// rather than leaving ";". Every occurrence anywhere in the text is
						// removed, not only a field that holds just the marker.
						FillBlankModel.fore_content = FillBlankModel.fore_content.replace("none;", "");
						FillBlankModel.fore_content = FillBlankModel.fore_content.replace("None;", "");
						FillBlankModel.fore_content = FillBlankModel.fore_content.replace("none", "");
						FillBlankModel.fore_content = FillBlankModel.fore_content.replace("None", "");
						
						FillBlankModel.back_content = FillBlankModel.back_content.replace("none;", "");
						FillBlankModel.back_content = FillBlankModel.back_content.replace("None;", "");
						FillBlankModel.back_content = FillBlankModel.back_content.replace("none", "");
						FillBlankModel.back_content = FillBlankModel.back_content.replace("None", "");
						
						datalist.add(FillBlankModel);
						//end working on cursor
						cur.moveToNext();					
					}
				}
				//close cursor
				cur.close();
					
			}catch (Exception ex) {
					// The list returned here may be partial; onCreate checks isFinishing and
					// stops.
					ex.printStackTrace();
					if (cur != null)
						cur.close();
					db.close();
					finish();
					return datalist;
			}
			
			
		}//end

		// The database is closed once all slides are read, and nothing else uses db.
		db.close();
		return datalist;
	}	
	
	/**
	 * Loads both animations into fields for reuse on each slide change and plays them once for the
	 * first slide.
	 */
	private void loadingAnimation() {
		ani = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.trance);
		ani2 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fedinn);
		img.startAnimation(ani2);
		englishsentects.startAnimation(ani);
		
	}
	
	private void dataSet() {
		
		// Must come first because it creates editblank, textAnswer and txtView_back_dynamic, which
		// the steps below use.
		setQuestionData();
		
		
		LinearLayout.LayoutParams parms = new LinearLayout.LayoutParams(ImageUtils.ImageWidth , ImageUtils.ImageHeight);
		img.setLayoutParams(parms);
		bmp = BitmapFactory.decodeFile(Environment.getExternalStorageDirectory()+"/Lingosmio/EngToFrench/"+chaptorNo+"/"+tempmodel.image_name+".jpg");
		img.setImageBitmap(bmp);
		heading_text.setText(tempmodel.slide_heading);
		englishsentects.setText(tempmodel.spn_text);
		txtView_back_dynamic.setText(tempmodel.back_content);
		
		//progress bar increment
		UserInfoConstants.slideCountForChapterProgress++;
		// Counts the first slide toward chapter progress, as the delayed slide change does for
		// each later one.
		if(UserInfoConstants.totalSlideForChapterProgress != 0)
		{
			chapter_progress.setProgress((UserInfoConstants.slideCountForChapterProgress*100)/UserInfoConstants.totalSlideForChapterProgress);
			textView_chapProgress_per.setText(((UserInfoConstants.slideCountForChapterProgress*100)/UserInfoConstants.totalSlideForChapterProgress)+"%");;
		}
		
		//call method for back content and fore content fucntionality
		checking_BackContent_and_ForeContent();
		
		// resetting editText
		editblank.setText("");
		// Sizes the blank a second time, after the texts are set; the values are the same as in
		// setQuestionData.
		backContent_foreContent_blank_LayoutSetting();
		
	}
	/**
	 * Holds the last decoded image; okstop clears it before decoding the next one.
	 */
	private Bitmap bmp = null;
	private void playSong() {
	  if(mediaPlayer != null)
	    {
	        mediaPlayer.release();
	        mediaPlayer = null;
	    }
		  // Path is the chapter folder on external storage plus the trimmed sound name and ".mp3".
		  // MediaPlayer.create returns null when the file cannot be prepared, and then nothing
		  // plays.
		  mediaPlayer = MediaPlayer.create(Fulltranslation1.this, Uri.parse(Environment.getExternalStorageDirectory()+"/Lingosmio/EngToFrench/"+chaptorNo+"/"+tempmodel.sound_name.trim()+".mp3"));
		  if(mediaPlayer != null)
		  {
		  mediaPlayer.setVolume(100, 100);
		  mediaPlayer.start();
		  }
		
	}
	/**
	 * Builds the question row in the flow layout, in this order: the blank, the hidden full-width
	 * answer, then the back-content text. It runs once, from dataSet, and later slides only change
	 * these views' texts and visibility.
	 */
	private void setQuestionData() {

		flowlayout_question.removeAllViews();
		for(int i=0;i<flowlayout_question.getChildCount();i++){
			flowlayout_question.removeViewAt(i);
		}
		
		// Only a field that is exactly a none marker, in any case, is cleared here; callDatabase
		// already removed those markers inside longer text.
		if(tempmodel.fore_content.equalsIgnoreCase("none;") || tempmodel.fore_content.equalsIgnoreCase("none"))
		{
			 tempmodel.fore_content="";
		}
		if(tempmodel.back_content.equalsIgnoreCase("none;") || tempmodel.back_content.equalsIgnoreCase("none"))
		{
			 tempmodel.back_content="";
		}
		
		// A single-line field three ems wide, with suggestions off and a Done action, which the
		// listener treats as submitting.
		editblank = new EditText(Fulltranslation1.this);
		editblank.setEms(3);
		editblank.setSingleLine(true);
		editblank.setPadding(5, 0, 2, 5);
		editblank.setInputType(InputType.TYPE_CLASS_TEXT|InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
		editblank.setImeOptions(EditorInfo.IME_ACTION_DONE);
		
		// The width depends on tempmodel.right_ans, so the blank is sized before it is added to
		// the flow layout.
		backContent_foreContent_blank_LayoutSetting();
		flowlayout_question.addView(editblank);
		editblank.setTextSize(20);
		editblank.setCursorVisible(true);
		
		//textview for answer..
		textAnswer =  new TextView(Fulltranslation1.this);
		// The answer is hidden until the learner submits; the slide-change paths overwrite this
		// text before showing it.
		textAnswer.setText(Html.fromHtml("<b><u>"+tempmodel.right_ans+"</u></b>"));
		textAnswer.setPadding(6, 0, 0, 0);          	
		textAnswer.setLayoutParams(new FlowLayout.LayoutParams(FlowLayout.LayoutParams.MATCH_PARENT,FlowLayout.LayoutParams.WRAP_CONTENT));
		textAnswer.setTextSize(20);
		textAnswer.setGravity(Gravity.CENTER);
		
		textAnswer.setVisibility(View.GONE);
		flowlayout_question.addView(textAnswer);
		
		//for back content
		Log.e("back content",tempmodel.back_content+"");
		// A second view for back_content that sits in the flow after the blank; it is hidden while
		// an answer is shown.
		txtView_back_dynamic =  new TextView(Fulltranslation1.this);
		txtView_back_dynamic.setText(tempmodel.back_content);
		txtView_back_dynamic.setPadding(6, 0, 0, 0);          	
		txtView_back_dynamic.setLayoutParams(new FlowLayout.LayoutParams(FlowLayout.LayoutParams.WRAP_CONTENT,FlowLayout.LayoutParams.WRAP_CONTENT));
		txtView_back_dynamic.setTextSize(20);
		
		flowlayout_question.addView(txtView_back_dynamic);
		// The listener is attached once, because the same editblank instance is kept for every
		// slide.
		editTextListenerInit();
	}
	
	private void editTextListenerInit() {
		
		// Checks the typed answer on Enter or Done. A match shows the answer and moves on here; a
		// mismatch opens the dialog and leaves the move to okstop.
		editblank.setOnEditorActionListener(new OnEditorActionListener() {
			
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// A hardware Enter arrives with a key event, while the soft keyboard's Done
				// arrives as IME_ACTION_DONE with the event possibly null, so both are accepted.
				if ((event != null && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER))|| actionId == EditorInfo.IME_ACTION_DONE) 
				{
					// Trimmed before comparing, so surrounding spaces do not make a right answer
					// fail.
					String strAnswer = editblank.getText().toString().trim();
					// The dialog texts are set before the check so it is ready if the answer is
					// wrong; they show the first right answer.
					dtext_one.setText(hmap_textTranslationThroughLang.get("wrong_ans_fill_up_msg"));
					dtext_two.setText(hmap_textTranslationThroughLang.get("Correct Answer is")+" "+tempmodel.right_ans.toString().trim());
					
					// Hidden for both outcomes: a correct answer shows textAnswer instead, and a
					// wrong one leads through okstop, which shows it again on the next slide.
					txtView_back_dynamic.setVisibility(View.GONE);
					Log.e("edittext",strAnswer.length()+"");
					Log.e("right_ans",tempmodel.right_ans.length()+"");
					Log.e("right_ans1",tempmodel.right_ans1.length()+"");
					if(tempmodel.right_ans2!=null)
					Log.e("right_ans2",tempmodel.right_ans2.length()+"");
					if(tempmodel.right_ans3!=null)
					Log.e("right_ans3",tempmodel.right_ans3.length()+"");
					if(tempmodel.right_ans4!=null)
					Log.e("right_ans4",tempmodel.right_ans4.length()+"");
					
					Log.e("edittext",strAnswer+"");
					Log.e("right_ans",tempmodel.right_ans+"");
					Log.e("right_ans1",tempmodel.right_ans1+"");
					
					if(tempmodel.right_ans2!=null)
						Log.e("right_ans2",tempmodel.right_ans2+"");
					if(tempmodel.right_ans3!=null)
						Log.e("right_ans3",tempmodel.right_ans3+"");
					if(tempmodel.right_ans4!=null)
						Log.e("right_ans4",tempmodel.right_ans4+"");
					
					// Case-insensitive match against any of the five accepted answers.
					// equalsIgnoreCase(null) is false, so a null ans2 to ans4 never matches, but
					// an empty entry counts as correct when right_ans or ans1 was null in the
					// table, since those became "".
					if(strAnswer.equalsIgnoreCase(tempmodel.right_ans) || strAnswer.equalsIgnoreCase(tempmodel.right_ans1) || strAnswer.equalsIgnoreCase(tempmodel.right_ans2) || strAnswer.equalsIgnoreCase(tempmodel.right_ans3) || strAnswer.equalsIgnoreCase(tempmodel.right_ans4))
					{
					    // counter below the list size means another slide follows; otherwise this
					    // was the last slide.
					    if(counter<datalist.size())
						{
							editblank.setVisibility(View.GONE);
							textAnswer.setVisibility(View.VISIBLE);
							rightsentencs.setVisibility(View.GONE);
							
							//check back_content in right ans
							if(tempmodel.back_content.trim().equalsIgnoreCase("none") || tempmodel.back_content.trim().equalsIgnoreCase("none;") || tempmodel.back_content.trim().equalsIgnoreCase(""))
							{
							  textAnswer.setText(Html.fromHtml("<b><u>"+tempmodel.right_ans+"</u></b>"));					
							}
							else 
							{
								textAnswer.setText(Html.fromHtml("<b><u>"+tempmodel.right_ans+"</u></b> "+tempmodel.back_content));
							}
							
							
							
							playSong();
							// working form counter
							tempmodel = datalist.get(counter);
							// tempmodel moves to the next slide before the delayed runnable reads
							// it.
							counter++;
							
							// The same 4000 ms pause as in okstop, so both paths show the answer
							// for equal time.
							editblank.postDelayed(new Runnable() {
			
								@Override
								public void run() {
									textAnswer.setVisibility(View.GONE);
									rightsentencs.setVisibility(View.VISIBLE);
									editblank.setVisibility(View.VISIBLE);
									editblank.setText("");
									txtView_back_dynamic.setVisibility(View.VISIBLE);
									// resetting editText
									backContent_foreContent_blank_LayoutSetting();
									
									LinearLayout.LayoutParams parms = new LinearLayout.LayoutParams(ImageUtils.ImageWidth , ImageUtils.ImageHeight);
									img.setLayoutParams(parms);
									Bitmap bmp = BitmapFactory.decodeFile(Environment.getExternalStorageDirectory()+"/Lingosmio/EngToFrench/"+chaptorNo+"/"+tempmodel.image_name+".jpg");
									img.setImageBitmap(bmp);
									img.startAnimation(ani2);
									englishsentects.startAnimation(ani);
									heading_text.setText(tempmodel.slide_heading);
									englishsentects.setText(tempmodel.spn_text);
									txtView_back_dynamic.setText(tempmodel.back_content);
									
									//progress bar increment
									UserInfoConstants.slideCountForChapterProgress++;
									if(UserInfoConstants.totalSlideForChapterProgress != 0)
									{
										chapter_progress.setProgress((UserInfoConstants.slideCountForChapterProgress*100)/UserInfoConstants.totalSlideForChapterProgress);
										textView_chapProgress_per.setText(((UserInfoConstants.slideCountForChapterProgress*100)/UserInfoConstants.totalSlideForChapterProgress)+"%");
									}
									
									// back content and fore contet checking..........
									checking_BackContent_and_ForeContent();
									
								}		
							}, 4000);
						}
						else 
						{
							// last slide: show the answer and finish
							playSong();
							// As in okstop, the answer stays on screen until onEnter closes the
							// activity.
							editblank.setVisibility(View.GONE);
							textAnswer.setVisibility(View.VISIBLE);
							rightsentencs.setVisibility(View.GONE);
							
							//check back_content in right ans
							if(tempmodel.back_content.trim().equalsIgnoreCase("none") || tempmodel.back_content.trim().equalsIgnoreCase("none;") || tempmodel.back_content.trim().equalsIgnoreCase(""))
							{
							  textAnswer.setText(Html.fromHtml("<b><u>"+tempmodel.right_ans+"</u></b>"));					
							}
							else 
							{
								textAnswer.setText(Html.fromHtml("<b><u>"+tempmodel.right_ans+"</u></b> "+tempmodel.back_content));
							}
							
							// The sound started just above sets how long the screen waits before
							// closing.
							onEnter();
						}
					} 					
					else 
					{
						// Only the dialog opens here; its OK button continues through okstop.
						dailog.show();
					}
					
				}
				// Returning false leaves the event unconsumed, so the keyboard's default handling
				// of Done still runs.
				return false;
			}
		});
	}
	
	
	/**
	 * Closes the activity once the current sound should have ended. With a 3500 ms clip the delay
	 * is 3500 + 1000 = 4500 ms, and with no player it is 2000 ms.
	 */
	private void onEnter() {
		// Created on the UI thread, so the runnable runs there too.
		Handler handler = new Handler();
		// finish one second after the sound has played
		handler.postDelayed(new Runnable() {
			
			// The delay is read when the task is posted, so it uses the player started just before
			// this call.
			@Override
			public void run() {
				Fulltranslation1.this.finish();
				
			}
		}, mediaPlayer==null?1000+1000:mediaPlayer.getDuration()+1000);
	}
	
	
	/**
	 * Releases the player before the activity goes away.
	 */
	@Override
	protected void onDestroy() {
		if(mediaPlayer != null)
		{
			mediaPlayer.release();
			mediaPlayer = null;
		}
		super.onDestroy();
	}

	/**
	 * Back does not close the screen directly; it opens the shared exit-confirmation dialog.
	 */
	@Override
	public void onBackPressed() {
		Exit_Confirmation_Dialog.showNetworkAlert(this);	
	}
	
	  
	// show back_content and fore_content when available
	private void checking_BackContent_and_ForeContent()
	{
		
		// Shows back_content and fore_content in the layout's side texts only when they are
		// non-blank, and hides the views otherwise so empty text takes no space.
		if ( tempmodel.back_content.trim().equalsIgnoreCase("")) 
		{
			rightsentencs.setVisibility(View.GONE);		
		} 
		else 
		{
			rightsentencs.setVisibility(View.VISIBLE);
			rightsentencs.setText(tempmodel.back_content);
		}
		// add fore_content
		if ( tempmodel.fore_content.trim().equalsIgnoreCase("")) 
		{
			leftsentecs.setVisibility(View.GONE);		
		} 
		else 
		{
			leftsentecs.setVisibility(View.VISIBLE);
			leftsentecs.setText(tempmodel.fore_content);
		}
		flowlayout_question.refreshDrawableState();
	}
	
	/**
	 * Sizes the answer field to the width of the right answer.
	 */
	  private void backContent_foreContent_blank_LayoutSetting()
	  {
		  // Measures the answer plus spare characters in pixels. If it reaches ImageUtils.width,
		  // the blank is fixed at ImageUtils.width minus 90; otherwise it is as wide as the answer
		  // plus "WXA", which is a little wider than the answer itself.
		  if(getWidthOfString(tempmodel.right_ans+"AAAAKKK") >= ImageUtils.width)
		  {
			  editblank.setLayoutParams(new FlowLayout.LayoutParams(ImageUtils.width-90,FlowLayout.LayoutParams.WRAP_CONTENT));			  
		  }
		  else
			  editblank.setLayoutParams(new FlowLayout.LayoutParams(getWidthOfString(tempmodel.right_ans+"WXA"),FlowLayout.LayoutParams.WRAP_CONTENT));
	  }
	  
	  /**
	   * Divides pixels by xdpi/160, since DENSITY_DEFAULT is 160; 320 px on a screen with xdpi 320
	   * gives 320 / 2.0 = 160.
	   */
	  public int pxToDp(int px) {
			DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
			int dp = Math.round(px / (displayMetrics.xdpi / DisplayMetrics.DENSITY_DEFAULT));
			return dp;
		}
	  
	// get width of any text 
		private int getWidthOfString(String inputText)
		{
			 // Width in pixels that the text takes at mPaint's size, rounded down by the cast.
			 return (int) mPaint.measureText(inputText, 0, inputText.length());
		}
		
	/**
	 * After focus arrives the blank has been laid out, so the logged width is its real measured
	 * size.
	 */
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);		
		Log.e("------width"," /// "+editblank.getWidth());
	}
}
