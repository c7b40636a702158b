/*
 * Runs a fill-in-the-blank exercise for one chapter. It loads slide rows from a local SQLite table
 * for the slide numbers passed in the intent, then shows them one at a time as a sentence with an
 * editable blank, plus an image, a heading and the slide's text. The image and sound files come
 * from external storage. The counter and tempmodel fields track the position in datalist. A
 * correct answer, or dismissing the wrong-answer dialog, reveals the answer, plays the slide's
 * sound and, four seconds later, rebuilds the layout for the next slide; after the last slide the
 * activity waits for the sound and then finishes.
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

public class Fillintheblanks1 extends Activity{
	/**
	 * Chapter number from the intent; it is used both in the SQL filter and in the
	 * external-storage folder path for images and sounds.
	 */
	String chaptorNo;
	/**
	 * Configured in onCreate with englishsentects' text size and a bold typeface, so
	 * getWidthOfString measures answers in pixels at that size.
	 */
	Paint mPaint;
	/**
	 * Index of the next slide to load: after each advance, tempmodel is datalist.get(counter - 1),
	 * and counter == datalist.size() means the current slide is the last one.
	 */
	int counter=0;
	TextView heading_text,englishsentects,
	         textAnswer,leftsentecs,rightsentencs,textView_chapProgress_per;
	EditText editblank1,editblank;
	/**
	 * The slide currently on screen; all rendering, sound and answer checking read from it.
	 */
	FillBlankModel tempmodel;
	ArrayList<FillBlankModel> datalist;
	Animation ani2,ani;
	ImageView img;
	FlowLayout flowlayout_question;
	SQLiteDatabase db;
	Help help;
	Button ok;
	/**
	 * Slide numbers from the intent, queried in order, so datalist follows this array's order.
	 */
	String[] slideno;
	/**
	 * Wrong-answer dialog, built once and reused; its two texts are refilled on every answer
	 * attempt.
	 */
	Dialog dailog;
	/**
	 * At most one player is kept: playSong releases the previous one before creating the next, and
	 * onDestroy releases the last.
	 */
	MediaPlayer mediaPlayer;
	ProgressBar chapter_progress;
	HashMap<String, String> hmap_textTranslationThroughLang,hmap_nativeLang;
	TextView  dtext_one,dtext_two;
	/**
	 * Holds the bitmap decoded for the current slide; decodeFile yields null if the file is
	 * missing, and the ImageView then shows nothing.
	 */
	Bitmap bmp=null;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.chapter_fillinthe_blank);
		// Keeps the soft keyboard hidden when the screen opens; the user brings it up by tapping
		// the blank.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		chaptorNo=getIntent().getStringExtra("chaptorNo");
		slideno=getIntent().getStringArrayExtra("slideno");
		hmap_textTranslationThroughLang=new TextTranslationAccordingLangToLang().getText(
				UserInfoConstants.str_learnLang);
		ActionBar mActionBar = getActionBar();
		mActionBar.setDisplayShowTitleEnabled(true);
		// The leading spaces push the title text away from the start of the action bar.
		mActionBar.setTitle("           "+hmap_textTranslationThroughLang.get("Chapter")+" "+chaptorNo);
		for (String string : slideno) {
			Log.d("slideno ", ""+this.getClass().getName()+"   "+string);
		}
		heading_text=(TextView)findViewById(R.id.textView1);
		englishsentects=(TextView)findViewById(R.id.textView2);
		leftsentecs=(TextView)findViewById(R.id.textView3);
		editblank1=(EditText)findViewById(R.id.editText1);
		rightsentencs=(TextView)findViewById(R.id.textView5);
		img=(ImageView)findViewById(R.id.imageView1);
		flowlayout_question=(FlowLayout)findViewById(R.id.linearLayout1);
		// These static layout views stay hidden because the sentence and its blank are built as
		// separate views inside flowlayout_question.
		rightsentencs.setVisibility(View.GONE);
		editblank1.setVisibility(View.GONE);
		leftsentecs.setVisibility(View.GONE);
		chapter_progress = (ProgressBar)findViewById(R.id.chapter_progress_bar);
		textView_chapProgress_per = (TextView)findViewById(R.id.progress_percent);
		mPaint=new Paint();
		mPaint.setAntiAlias(true);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setTextSize(englishsentects.getTextSize());
        mPaint.setTypeface(Typeface.create(englishsentects.getTypeface(), Typeface.BOLD));
		// The dialog is created here, before any answer can be submitted, because the editor
		// listener and the OK button both refer to it and its text views.
		dailog=new Dialog(Fillintheblanks1.this);
		dailog.requestWindowFeature(Window.FEATURE_NO_TITLE); 
		dailog.setContentView(R.layout.massagedailog);
		dtext_one=(TextView)dailog.findViewById(R.id.dtxt_one);
		dtext_two=(TextView)dailog.findViewById(R.id.dtext_two);
		hmap_nativeLang=new NativeLangTraslationHelper().getNativeText(UserInfoConstants.str_nativeLang);
		ok=(Button)dailog.findViewById(R.id.btndialogok);
		ok.setText(hmap_textTranslationThroughLang.get("ok"));
		
		// The first slide is taken and counter becomes 1 before dataSet runs, which keeps counter
		// one ahead of the shown slide.
		datalist=callDatabase();
		tempmodel=datalist.get(counter);
		counter++;
		
		// dataSet must run first: it creates editblank through setQuestionData, and it must come
		// before loadingAnimation, which animates the views dataSet has just filled.
		dataSet();
		loadingAnimation();
		
		// Closing the wrong-answer dialog reveals the answer and moves on
		ok.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dailog.dismiss();
				okstop();
			}
		});
		
	}
	
	/**
	 * Called when the wrong-answer dialog is closed. It shows the correct answer in place of the
	 * blank, plays the slide's sound, and then either moves to the next slide or ends the
	 * activity.
	 */
	private void okstop()
	{
		bmp=null;
		// Same test as in the editor listener: with 5 slides, counter runs 1..5, so when counter
		// is 5 the else branch handles the last slide.
		if(counter<datalist.size())
		 {
			 editblank.setVisibility(View.GONE);
			 textAnswer.setVisibility(View.VISIBLE);
			 textAnswer.setText(Html.fromHtml("<b><u>"+tempmodel.right_ans+"</u></b>" ));
			 playSong();
			tempmodel=datalist.get(counter);
				counter++;
				// The 4000 ms delay leaves the revealed answer on screen while the sound starts;
				// tempmodel already points at the next slide when the runnable runs.
				editblank.postDelayed(new Runnable() {
					
					@Override
					public void run() {
						 setQuestionData();
						LinearLayout.LayoutParams parms = new LinearLayout.LayoutParams(ImageUtils.ImageWidth,ImageUtils.ImageHeight);
						img.setLayoutParams(parms);
		                bmp=BitmapFactory.decodeFile(Environment.getExternalStorageDirectory()
		        					+ "/Lingosmio/PorToEng/"+chaptorNo+"/"+tempmodel.image_name +".jpg");
						img.setImageBitmap(bmp);
					img.startAnimation(ani2);
					heading_text.setText(tempmodel.slide_heading);
					englishsentects.startAnimation(ani);
					englishsentects.setText(tempmodel.spn_text);
					// Percentage uses integer division. For example, with 3 of 12 slides done,
					// 300/12 gives 25%; the non-zero check avoids division by zero.
					UserInfoConstants.slideCountForChapterProgress++;
					if(UserInfoConstants.totalSlideForChapterProgress!=0)
					{
						chapter_progress.setProgress((UserInfoConstants.slideCountForChapterProgress*100)/UserInfoConstants.totalSlideForChapterProgress);
						textView_chapProgress_per.setText(((UserInfoConstants.slideCountForChapterProgress*100)/
								UserInfoConstants.totalSlideForChapterProgress)+"%");
					}
					}
				}, 4000);
		 }
			
		 else{
			 // On the last slide, onEnter schedules finish based on the length of the sound just
			 // started.
			 playSong();
			 editblank.setVisibility(View.GONE);
			 textAnswer.setVisibility(View.VISIBLE);
			 textAnswer.setText(Html.fromHtml("<b><u>"+tempmodel.right_ans+"</u></b>" ));
			 onEnter();
		 }
	}
		
	/**
	 * Builds one FillBlankModel per matching row, slide by slide. It fills nulls with empty
	 * strings so later trim, split and measure calls get strings. On any exception it closes the
	 * cursor and database and finishes the activity.
	 */
	private ArrayList<FillBlankModel> callDatabase()
	{
		ArrayList<FillBlankModel> datalist=new ArrayList<FillBlankModel>();
		    help=new Help(this);
			db=help.getReadableDatabase();
		   for (int i = 0; i < slideno.length; i++) 
			{
			   Cursor cur=null;
		     try{
				// The slide number is matched both unquoted and quoted, so rows match whether
				// slide_no is stored as a number or as text.
				cur=db.rawQuery("select fore_content,back_content,right_ans,ans3,hin_text,sound_name,sound_time,image_name,slide_heading "
						+ "from fillinblank_hin2eng where slide_no in ("+ slideno[i] +",'"+slideno[i]+"') and chapter_no='"+chaptorNo+"'"
								, null);
				
						if(cur!=null && cur.getCount()>0 ) {
							cur.moveToFirst();	
							while(!cur.isAfterLast()) {
								FillBlankModel model=new FillBlankModel();
								model.fore_content=cur.getString(cur.getColumnIndex("fore_content"));
								model.back_content=cur.getString(cur.getColumnIndex("back_content"));
								model.right_ans=cur.getString(cur.getColumnIndex("right_ans"));
								model.right_ans1=cur.getString(cur.getColumnIndex("ans3"));
								// An empty or null alternative answer (ans3) falls back to
								// right_ans, so the answer check always has two values to compare.
								if(model.right_ans1==null || "".equalsIgnoreCase(model.right_ans1)){
									model.right_ans1=model.right_ans;
								}
								model.spn_text=cur.getString(cur.getColumnIndex("hin_text"));
								
								model.sound_name=cur.getString(cur.getColumnIndex("sound_name"));
								model.sound_time=cur.getString(cur.getColumnIndex("sound_time"));
								model.image_name=cur.getString(cur.getColumnIndex("image_name"));
								model.slide_heading=cur.getString(cur.getColumnIndex("slide_heading"));
								// Turns the literal markers such as backslash-n, backslash-r and
								// the br variants into real line separators, so the heading wraps
								// in the TextView.
								if(model.slide_heading!=null && !"".equalsIgnoreCase(model.slide_heading)){
									model.slide_heading=model.slide_heading.replace("\\n", System.getProperty("line.separator"));
									model.slide_heading=model.slide_heading.replace("\\r", System.getProperty("line.separator"));
									model.slide_heading=model.slide_heading.replace("<\\br>", System.getProperty("line.separator"));
									model.slide_heading=model.slide_heading.replace("</br>", System.getProperty("line.separator"));
									model.slide_heading=model.slide_heading.replace("<br/>", System.getProperty("line.separator"));
									model.slide_heading=model.slide_heading.replace("<br>", System.getProperty("line.separator"));
									
								}
								// Every text field is defaulted to an empty string here, before
								// the none replacements below and before later trim, split and
								// measure calls.
								if(model.fore_content==null){
									model.fore_content="";
								}
								if(model.back_content==null){
									model.back_content="";
								}
								if(model.right_ans==null){
									model.right_ans="";
								}
								if(model.right_ans1==null){
									model.right_ans1="";
								}
								if(model.spn_text==null){
									model.spn_text="";
								}
								if(model.sound_name==null){
									model.sound_name="";
								}
								if(model.sound_time==null){
									model.sound_time="";
								}
								if(model.image_name==null){
									model.image_name="";
								}
								if(model.slide_heading==null){
									model.slide_heading="";
								}
								// The forms with a semicolon are removed first, so "none; text"
								// becomes " text" rather than leaving a stray semicolon behind.
								model.fore_content=model.fore_content.replace("none;","");
								model.fore_content=model.fore_content.replace("None;","");
								model.fore_content=model.fore_content.replace("none","");
								model.fore_content=model.fore_content.replace("None","");
								model.back_content=model.back_content.replace("none;","");
								model.back_content=model.back_content.replace("None;","");
								model.back_content=model.back_content.replace("none","");
								model.back_content=model.back_content.replace("None","");
								
								datalist.add(model);
								cur.moveToNext();
							}		
						}
						cur.close();
					} catch (Exception e) {
						e.printStackTrace();
						if(cur!=null)
							cur.close();
						db.close();finish();
					
					}
				}
				// The returned models are plain objects, so the database can be closed once all
				// slides are read.
				db.close();
				return datalist;
				
			}
	private void loadingAnimation(){
		ani=AnimationUtils.loadAnimation(getApplicationContext(), R.anim.trance);
		ani2=AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fedinn);
		img.startAnimation(ani2);
		englishsentects.startAnimation(ani);
	}
	
	/**
	 * Renders the slide in tempmodel for the first time. It does the same work as the delayed
	 * runnables but without starting animations, because loadingAnimation does that right
	 * afterwards.
	 */
	private void dataSet(){
		setQuestionData();
		LinearLayout.LayoutParams parms = new LinearLayout.LayoutParams(ImageUtils.ImageWidth,ImageUtils.ImageHeight);
		img.setLayoutParams(parms);

        bmp=BitmapFactory.decodeFile(Environment.getExternalStorageDirectory()+ "/Lingosmio/PorToEng/"
        		+chaptorNo+"/"+tempmodel.image_name +".jpg");
		img.setImageBitmap(bmp);
		heading_text.setText(tempmodel.slide_heading);
		
		englishsentects.setText(tempmodel.spn_text);
		// Counts the first slide toward the chapter-wide progress held in the static
		// UserInfoConstants fields.
		UserInfoConstants.slideCountForChapterProgress++;
		if(UserInfoConstants.totalSlideForChapterProgress!=0)
		{
			chapter_progress.setProgress((UserInfoConstants.slideCountForChapterProgress*100)/UserInfoConstants.totalSlideForChapterProgress);
			textView_chapProgress_per.setText(((UserInfoConstants.slideCountForChapterProgress*100)/
					UserInfoConstants.totalSlideForChapterProgress)+"%");
		}
		// Clears the blank and then resizes it for the current answer.
		editblank.setText("");
		backContent_foreContent_blank_LayoutSetting();
		
	}
	/**
	 * Sound files are looked up as chapter folder plus trimmed sound_name plus .mp3.
	 */
	private void playSong() {  		
		if (mediaPlayer != null){
			mediaPlayer.release();
			mediaPlayer = null;
		}   		
		mediaPlayer = MediaPlayer.create(Fillintheblanks1.this, Uri.parse(Environment.getExternalStorageDirectory()
    		    + "/Lingosmio/PorToEng/"+chaptorNo+"/"+tempmodel.sound_name.trim()+".mp3"));		
		// MediaPlayer.create returns null when the file cannot be opened, so a slide without sound
		// skips playback.
		if (mediaPlayer != null){
			mediaPlayer.setVolume(100, 100);
			mediaPlayer.start();
		}
    }
	/**
	 * Finishes the activity one second after the current sound ends. For example, a 3000 ms clip
	 * finishes it 4000 ms after the call; with no player the delay is 2000 ms.
	 */
	private void onEnter()
	  {
		    
		    Handler handler = new Handler();
		    // getDuration is in milliseconds; the null case stands in for a one-second sound.
		    long time = mediaPlayer == null ? 1000 : mediaPlayer.getDuration();
			handler.postDelayed(new Runnable() {

				@Override
				public void run() 
				{
					finish();
				}
			}, time+1000);
	  }
	 @Override
	protected void onDestroy() {
		if (mediaPlayer != null) {
			mediaPlayer.release();
			mediaPlayer = null;
		}
		super.onDestroy();
	}


	 /**
	  * Back is routed to a confirmation dialog instead of the default behaviour of closing the
	  * activity.
	  */
	 @Override
		public void onBackPressed() {
			Exit_Confirmation_Dialog.showNetworkAlert(this);
		}
	 
	 private void backContent_foreContent_blank_LayoutSetting()
		 {
		// Answers wider than ImageUtils.width get the fixed -16 width. Otherwise the blank is
		// sized to the answer plus three extra characters ("xyz"), so it has room for the typed
		// text.
		if(getWidthOfString(tempmodel.right_ans) > ImageUtils.width)
			editblank.setLayoutParams(new FlowLayout.LayoutParams(-16, FlowLayout.LayoutParams.WRAP_CONTENT));
		 else
		 editblank.setLayoutParams(new FlowLayout.LayoutParams(getWidthOfString(tempmodel.right_ans+"xyz"), FlowLayout.LayoutParams.WRAP_CONTENT));
		 
		 }
	 /**
	  * The width is cast from float to int, so it is rounded down to whole pixels.
	  */
	 private int getWidthOfString(String widthOfString) {
			int width = (int) mPaint.measureText(widthOfString, 0, widthOfString.length());
		    return width;
		}
	 /**
	  * Rebuilds the sentence for tempmodel in this order: fore words, the blank, a hidden answer
	  * view, then the back words. A fresh editblank and textAnswer replace the old fields on every
	  * call, so the listener has to be attached again.
	  */
	 private void setQuestionData() {
		 flowlayout_question.removeAllViews();
		 for(int i=0;i<flowlayout_question.getChildCount();i++)
			 flowlayout_question.removeViewAt(i);
		   String[] fore_content_array=tempmodel.fore_content.split(" ");
		   String[] back_content_array=tempmodel.back_content.split(" ");				
	 		for(int i=0;i<fore_content_array.length;i++)
	 		{
	 			TextView txtV = new TextView(this);
	 			txtV.setText(fore_content_array[i]);
	 			txtV.setPadding(0, 0, 6, 0);
	 			txtV.setLayoutParams(new FlowLayout.LayoutParams(
	 					FlowLayout.LayoutParams.WRAP_CONTENT,FlowLayout.LayoutParams.WRAP_CONTENT));
	 			txtV.setTextSize(20);
	 			flowlayout_question.addView(txtV);
	 		}
	 		
	 		// Three ems set a minimum width; the layout params below then size the blank from the
	 		// measured answer.
	 		editblank = new EditText(this);
	 		editblank.setEms(3);
	 		editblank.setSingleLine(true);
	 		editblank.setPadding(6, 2, 6, 2);
	 		editblank.setInputType(InputType.TYPE_CLASS_TEXT|InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
	 		editblank.setImeOptions(EditorInfo.IME_ACTION_DONE);
	 		// Uses the same width rule as the smaller branch in
	 		// backContent_foreContent_blank_LayoutSetting.
	 		editblank.setLayoutParams(new FlowLayout.LayoutParams(getWidthOfString(tempmodel.right_ans+"xyz"), FlowLayout.LayoutParams.WRAP_CONTENT));
	 		flowlayout_question.addView(editblank);
	 		editblank.setCursorVisible(true);
	 		
	 		
	 		
	 		// The answer view sits right after the blank and stays hidden until the answer is
	 		// revealed, when it takes the blank's place in the line.
	 		textAnswer = new TextView(this);
	 		textAnswer.setText(Html.fromHtml("<b><u>"+tempmodel.right_ans+"</u></b>" ));
	 		textAnswer.setPadding(6, 0, 0, 0);
	 		textAnswer.setLayoutParams(new FlowLayout.LayoutParams(
	 				FlowLayout.LayoutParams.WRAP_CONTENT,FlowLayout.LayoutParams.WRAP_CONTENT));
	 		textAnswer.setTextSize(20);
	 		textAnswer.setVisibility(View.GONE);
	 		flowlayout_question.addView(textAnswer);
	 		
	 		// Back words get left padding, while fore words get right padding, so there is a gap
	 		// on both sides of the blank.
	 		for(int i=0;i<back_content_array.length;i++)
	 		{
	 			TextView txtV = new TextView(this);
	 			txtV.setText(back_content_array[i]);
	 			txtV.setPadding(6, 0, 0, 0);
	 			txtV.setLayoutParams(new FlowLayout.LayoutParams(
	 					FlowLayout.LayoutParams.WRAP_CONTENT,FlowLayout.LayoutParams.WRAP_CONTENT));
	 			txtV.setTextSize(20);
	 			flowlayout_question.addView(txtV);
	 		}

	 		// Must run after editblank is replaced above, because the listener is bound to the new
	 		// view.
	 		editTextListenerInit();
	}
	 
	 /**
	  * Handles the Enter key or IME Done action on the blank. It normalises the input, fills the
	  * dialog texts, and then either advances (correct) or shows the dialog (wrong or empty).
	  */
	 private void editTextListenerInit()
	    {
		 	editblank.setOnEditorActionListener(new OnEditorActionListener() {

				@Override
				public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
					  // Either signal counts as a submit: hardware Enter arrives with an event,
					  // while the soft keyboard's Done comes with a null event and
					  // IME_ACTION_DONE.
					  if ((event != null && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) || (actionId == EditorInfo.IME_ACTION_DONE)) {
				        	String str= editblank.getText().toString().trim();
				        	str=str.toLowerCase();
				        	editblank.setText(str);
				        	// The dialog texts are set before the check, so they are ready
				        	// whichever branch shows the dialog.
				        	dtext_one.setText(hmap_textTranslationThroughLang.get("wrong_ans_fill_up_msg"));
							dtext_two.setText(hmap_textTranslationThroughLang.get("Correct Answer is")+" "+tempmodel.right_ans.toString().trim());
				        	// Empty or whitespace-only input shows the dialog just like a wrong
				        	// answer.
				        	if(editblank.getText().toString()!=null && !editblank.getText().toString().trim().isEmpty())
				        	{
				        		// Compares case-insensitively against both trimmed answers. For
				        		// example, typing " Went " becomes "went" and matches a right_ans
				        		// of "Went".
				        		if(editblank.getText().toString().equalsIgnoreCase(tempmodel.right_ans.trim()) || 
					        				editblank.getText().toString().equalsIgnoreCase(tempmodel.right_ans1.trim()))
				        		{
				        			// Same advance logic as okstop, run directly when the answer
				        			// is correct, without showing the dialog.
				        			if(counter<datalist.size())
				        			{
				        				 editblank.setVisibility(View.GONE);
				        				 textAnswer.setVisibility(View.VISIBLE);
				        				 textAnswer.setText(Html.fromHtml("<b><u>"+tempmodel.right_ans+"</u></b>" ));
				        				 playSong();
				        				 tempmodel=datalist.get(counter);
				        				 counter++;
				        				
				        				editblank.postDelayed(new Runnable() {
				        					
				        					@Override
				        					public void run() {
				        						 setQuestionData();
				        						LinearLayout.LayoutParams parms = new LinearLayout.LayoutParams(ImageUtils.ImageWidth,ImageUtils.ImageHeight);
				        						img.setLayoutParams(parms);
				        		                // A local bitmap is used here, so the bmp field is
				        		                // not updated on this path.
				        		                Bitmap bmp=BitmapFactory.decodeFile(Environment.getExternalStorageDirectory() + "/Lingosmio/PorToEng/"
				        		                		+chaptorNo+"/"+tempmodel.image_name +".jpg");
				        						img.setImageBitmap(bmp);
				        					img.startAnimation(ani2);
				        					heading_text.setText(tempmodel.slide_heading);
				        					englishsentects.startAnimation(ani);
				        					englishsentects.setText(tempmodel.spn_text);
				        					UserInfoConstants.slideCountForChapterProgress++;
				        					if(UserInfoConstants.totalSlideForChapterProgress!=0)
				        					{
				        						chapter_progress.setProgress((UserInfoConstants.slideCountForChapterProgress*100)/UserInfoConstants.totalSlideForChapterProgress);
				        						textView_chapProgress_per.setText(((UserInfoConstants.slideCountForChapterProgress*100)/
				        								UserInfoConstants.totalSlideForChapterProgress)+"%");
				        					}
				        					}
				        				}, 4000);
				        			 }
				        				
				        			 else{
				        				 // Last slide: reveal the answer, play its sound, and let
				        				 // onEnter finish once the sound has played.
				        				 playSong();
				        				 editblank.setVisibility(View.GONE);
				        				 textAnswer.setVisibility(View.VISIBLE);
				        				 textAnswer.setText(Html.fromHtml("<b><u>"+tempmodel.right_ans+"</u></b>" ));
				        				 onEnter();
				        			 }       			
				        	
				        		
				        		}else
					        			
					            dailog.show();
				        	}
				        	else 
				        		dailog.show();
				        }
					// Returning false leaves the editor's default handling of the action in place.
					return false;

				}
			});
	    }
	}
