/*
 * Runs one chapter's fill-in-the-blank translation drill. It loads the slides named in the intent
 * extras from a SQLite table, then shows each slide's image, heading and source text, plus a
 * sentence whose missing word the learner types. setQuestionData rebuilds that sentence row and a
 * new answer field for the slide held in tempmodel, and the editor listener checks what was typed.
 * A right answer, or OK on the wrong-answer dialog, reveals the answer, plays the slide's sound
 * and loads the next slide after four seconds; after the last slide the activity finishes once the
 * sound has had time to play. counter points at the next slide to load, and each shown slide bumps
 * a chapter-wide counter in UserInfoConstants that drives the progress bar.
 */
package com.info.lingosmio.ThaiToEng.generic;

import android.app.ActionBar;
import android.app.Activity;
import android.app.Dialog;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.graphics.Paint.Cap;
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

public class Fulltranslation1 extends Activity{
	EditText editblank,editblank1;
	ArrayList<FillBlankModel> datalist;
	TextView textAnswer;
	Help  help;
	SQLiteDatabase db;
	
	ImageView img; 
	TextView englishsentects,rightsentencs,leftsentecs,heading_text;
	Dialog dailog;
	Button ok;
	TextView dtext_one,dtext_two;
	Animation ani,ani2;
	/**
	 * Index of the next slide in datalist to load; tempmodel holds the slide on screen, so after
	 * each advance counter is one past the shown slide's index.
	 */
	int counter=0;
	FlowLayout flowlayout_question;
	/**
	 * The slide on screen. setQuestionData may overwrite its fore_content and back_content with ""
	 * when they hold a none marker.
	 */
	FillBlankModel tempmodel;
	MediaPlayer mediaPlayer;
	TextView textView_widthCheck;
	Paint mPaint;
	HashMap<String, String> hmap_textTranslationThroughLang,hmap_nativeLang;
	ProgressBar chapter_progress;
	TextView textView_chapProgress_per;
	/**
	 * Both come from the "slideno" and "chaptorNo" intent extras; callDatabase queries slides in
	 * the order of this array.
	 */
	String[] slideno;
	String chaptorNo;
	Bitmap bmp=null;
	
	
	@Override 
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		getWindow().setSoftInputMode(
			      WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		
		setContentView(R.layout.chapter_fulltrns);
		
		chaptorNo  = getIntent().getStringExtra("chaptorNo");
		slideno = getIntent().getStringArrayExtra("slideno");

		hmap_textTranslationThroughLang = new TextTranslationAccordingLangToLang().getText(UserInfoConstants.str_learnLang);
		
		ActionBar  mActionBar =getActionBar();
		mActionBar.setDisplayShowTitleEnabled(true);
		// The word "Chapter" comes from the learning-language text map, and the leading spaces
		// shift the title text along the action bar.
		mActionBar.setTitle("           "+hmap_textTranslationThroughLang.get("Chapter")+" "+chaptorNo );
		
		for(String st:slideno)
		{
			Log.d("slideno ", this.getClass().getName()+" "+st);
		}
		

    	//ui initialization starts...
    		heading_text = (TextView)findViewById(R.id.textView1);
    		englishsentects=(TextView)findViewById(R.id.textView2);
    		leftsentecs = (TextView)findViewById(R.id.textView3);
    		
    		editblank1 = (EditText)findViewById(R.id.editText1);
    		rightsentencs=(TextView)findViewById(R.id.textView5);
    		textView_widthCheck = (TextView)findViewById(R.id.checkwidth);
    		flowlayout_question = (FlowLayout)findViewById(R.id.linearLayout1);
    		img=(ImageView)findViewById(R.id.imageView1);
    		
    		chapter_progress = (ProgressBar)findViewById(R.id.chapter_progress_bar);
    		textView_chapProgress_per = (TextView)findViewById(R.id.progress_percent);
    		
    		// leftsentecs and rightsentencs are shown later by
    		// checking_BackContent_and_ForeContent, and only when the slide has fore or back
    		// content; editblank1 stays hidden in the shown code.
    		leftsentecs.setVisibility(View.GONE);
    		rightsentencs.setVisibility(View.GONE);
    		editblank1.setVisibility(View.GONE);
    		
    		// mPaint copies the size and typeface of the source-text view so getWidthOfString can
    		// measure text before it is drawn, to size the answer field.
    		mPaint = new Paint();
    		mPaint.setAntiAlias(true);
    		mPaint.setStrokeCap(Cap.ROUND);
    		mPaint.setTextSize(englishsentects.getTextSize());
    		mPaint.setTypeface(Typeface.create(englishsentects.getTypeface(), Typeface.NORMAL));
    	//ui inits end.. 
    	
    		
    	//inits for Dailog	
    		dailog=new Dialog(this);
    		dailog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    		dailog.setContentView(R.layout.massagedailog);
    		dtext_one=(TextView)dailog.findViewById(R.id.dtxt_one);
    		dtext_two=(TextView)dailog.findViewById(R.id.dtext_two);
    		
    		 hmap_nativeLang = new NativeLangTraslationHelper().getNativeText(UserInfoConstants.str_nativeLang);
    		
    		 ok=(Button)dailog.findViewById(R.id.btndialogok);
    		 
    		 ok.setText(hmap_textTranslationThroughLang.get("ok"));
    	//Dailog ends..
    	
    	//call database and set main data and inits ui...
     	datalist  =  callDatabase();
    		tempmodel=datalist.get(counter);
    		counter++;
    		dataSet();
    	//end setting main data and ui...	
    		
    		loadingAnimation();
    		
        //Clicklisteners...
    		ok.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					dailog.dismiss();
					okstop();
				}
			});	
	}
	

	/**
	 * Reveals the correct answer for the current slide, then either schedules the next slide or
	 * ends the chapter. It mirrors the success branch of the editor listener and decides by
	 * counter: with 5 slides and counter 3, slide 3 loads after the delay; with counter 5, the
	 * else branch runs onEnter.
	 */
	private void okstop() {
		bmp  = null;
				if (counter < datalist.size()) {
					editblank.setVisibility(View.GONE);
					textAnswer.setVisibility(View.VISIBLE);
					rightsentencs.setVisibility(View.GONE);
				
					// Two trailing spaces follow the answer when the slide has back content.
					// Because setQuestionData already turned a bare none marker into "", only real
					// back content reaches this branch.
					if (!tempmodel.back_content.trim().equalsIgnoreCase("none")
							&& !tempmodel.back_content.trim().equalsIgnoreCase(
									"none;")
							&& !tempmodel.back_content.trim().equalsIgnoreCase("")) {
						textAnswer.setText(Html.fromHtml("<b><u>"
								+ tempmodel.right_ans + "</u></b>  "));
					} else {
						textAnswer.setText(Html.fromHtml("<b><u>"
								+ tempmodel.right_ans + "</u></b>"
								));
					}
					// Runs before tempmodel is advanced, so the sound played is the answered
					// slide's own.
					playSong();
					tempmodel = datalist.get(counter);
					counter++;
					// After 4000 ms the row is rebuilt for the new tempmodel. setQuestionData
					// replaces editblank, so the visibility and text changes made before it act on
					// the old field.
					editblank.postDelayed(new Runnable() {
						public void run() {
							textAnswer.setVisibility(View.GONE);
							rightsentencs.setVisibility(View.GONE);
							editblank.setVisibility(View.VISIBLE);
							editblank.setText("");
							setQuestionData();
							backContent_foreContent_blank_LayoutSetting();
							LinearLayout.LayoutParams parms = new LinearLayout.LayoutParams(ImageUtils.ImageWidth,ImageUtils.ImageHeight);
							 img.setLayoutParams(parms);
							 // Images are read from external storage at a fixed folder, then the
							 // chapter number, then image_name plus ".jpg". decodeFile gives null
							 // when the file is missing, and the ImageView is then cleared.
							 bmp=BitmapFactory.decodeFile(Environment.getExternalStorageDirectory()+"/Lingosmio/PorToEng/"+chaptorNo+"/"+tempmodel.image_name+".jpg"); 
							img.setImageBitmap(bmp);
							img.startAnimation(ani2);
							englishsentects.startAnimation(ani);
							heading_text.setText(tempmodel.slide_heading);
							englishsentects.setText(tempmodel.spn_text);
							checking_BackContent_and_ForeContent();
							
							// A static counter shared across the chapter's screens. Integer
							// division gives whole percents: 7 of 20 slides gives 700/20 = 35%,
							// and 1 of 3 gives 33%. The zero check skips the division when the
							// total is unset.
							UserInfoConstants.slideCountForChapterProgress++;
					    	if(UserInfoConstants.totalSlideForChapterProgress!=0){
					    		chapter_progress.setProgress((UserInfoConstants.slideCountForChapterProgress*100)/UserInfoConstants.totalSlideForChapterProgress);
					    		textView_chapProgress_per.setText((UserInfoConstants.slideCountForChapterProgress*100)/UserInfoConstants.totalSlideForChapterProgress+ "%");
					    	}
						}
					}, 4000); 
					
						
						
				} else {
					
					// Last slide: the answer is revealed and its sound started, then onEnter
					// closes the activity after the sound.
					playSong();
					editblank.setVisibility(View.GONE);
					textAnswer.setVisibility(View.VISIBLE);
					rightsentencs.setVisibility(View.GONE);
					if (!tempmodel.back_content.trim().equalsIgnoreCase("none")
							&& !tempmodel.back_content.trim().equalsIgnoreCase(
									"none;")
							&& !tempmodel.back_content.trim().equalsIgnoreCase("")) {
						textAnswer.setText(Html.fromHtml("<b><u>"
								+ tempmodel.right_ans + "</u></b>  "));
					} else {
						textAnswer.setText(Html.fromHtml("<b><u>"
								+ tempmodel.right_ans + "</u></b>"
								));
					}
					onEnter();
				}
		
	}
	
	
	//set the data according to to the translation textfield...
	
	private void dataSet() {
		// First fill of the screen, used once from onCreate; it starts no animation itself because
		// loadingAnimation runs right after. setQuestionData must come first, since it creates the
		// editblank used by the calls below.
		setQuestionData();
		LinearLayout.LayoutParams parms = new LinearLayout.LayoutParams(ImageUtils.ImageWidth,ImageUtils.ImageHeight);
		 img.setLayoutParams(parms);
		 bmp=BitmapFactory.decodeFile(Environment.getExternalStorageDirectory()+"/Lingosmio/PorToEng/"+chaptorNo+"/"+tempmodel.image_name+".jpg"); 
		img.setImageBitmap(bmp);
		heading_text.setText(tempmodel.slide_heading);
		englishsentects.setText(tempmodel.spn_text);
		checking_BackContent_and_ForeContent();
		editblank.setText("");
		backContent_foreContent_blank_LayoutSetting();
		
		// Counts slide 0 toward chapter progress, as each later advance does for its slide.
		UserInfoConstants.slideCountForChapterProgress++;
    	if(UserInfoConstants.totalSlideForChapterProgress!=0){
    		chapter_progress.setProgress((UserInfoConstants.slideCountForChapterProgress*100)/UserInfoConstants.totalSlideForChapterProgress);
    		textView_chapProgress_per.setText((UserInfoConstants.slideCountForChapterProgress*100)/UserInfoConstants.totalSlideForChapterProgress+ "%");
    	}
	}
	
	/**
	 * Rebuilds the sentence row in a wrapping FlowLayout: one TextView per fore_content word, then
	 * a fresh EditText for the blank, then a hidden TextView holding the answer, then one TextView
	 * per back_content word. Each call replaces the editblank and textAnswer fields.
	 */
	private void setQuestionData(){
		flowlayout_question.removeAllViews();
		
		for (int i=0;i<flowlayout_question.getChildCount();i++) {
	          flowlayout_question.removeViewAt(i);
	      }                 
		
		TextView txtV;
		
		// The none markers are matched without regard to case but untrimmed, and are written back
		// into the model, so later checks on this slide see "".
		if (tempmodel.fore_content.equalsIgnoreCase("none;") || tempmodel.fore_content.equalsIgnoreCase("none")) 
		{
			tempmodel.fore_content = "";
		} 
		
		if (tempmodel.back_content.equalsIgnoreCase("none;") || tempmodel.back_content.equalsIgnoreCase("none")) 
		{
			tempmodel.back_content = "";
		} 
		
		// Splitting on single spaces keeps empty pieces: "" yields one empty word, and "a  b"
		// yields "a", "", "b", each becoming its own TextView.
		String[] fore_content_array = tempmodel.fore_content.split(" ");		
		String[] back_content_array = tempmodel.back_content.split(" ");		
		
		for (int i=0; i<fore_content_array.length; i++) {
			txtV = new TextView(this);
			txtV.setText(fore_content_array[i]);
			txtV.setPadding(0,0,6,0);
			txtV.setLayoutParams(new FlowLayout.LayoutParams(FlowLayout.LayoutParams.WRAP_CONTENT, FlowLayout.LayoutParams.WRAP_CONTENT));
			txtV.setTextSize(20);
			flowlayout_question.addView(txtV);
		}
		editblank = new EditText(this);
		editblank.setEms(3);
		editblank.setSingleLine(true);
		editblank.setPadding(5, 0, 2, 5);
		// Plain text with suggestions turned off; the DONE action is one of the two triggers
		// editTextListenerInit reacts to.
		editblank.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
		editblank.setImeOptions(EditorInfo.IME_ACTION_DONE);
		// The width is set from right_ans before the field is added to the row.
		backContent_foreContent_blank_LayoutSetting();
		flowlayout_question.addView(editblank);
		editblank.setTextSize(20);
		editblank.setCursorVisible(true);
		
		// Sits right after the blank and stays hidden until the answer is revealed, when editblank
		// is hidden in its place.
		textAnswer  = new TextView(this);
		textAnswer.setText(Html.fromHtml("<b><u>"+tempmodel.right_ans+"</u></b>"));
		textAnswer.setPadding(6, 0, 0, 0);
		textAnswer.setLayoutParams(new FlowLayout.LayoutParams(FlowLayout.LayoutParams.WRAP_CONTENT, FlowLayout.LayoutParams.WRAP_CONTENT));
		textAnswer.setTextSize(20);
		textAnswer.setVisibility(View.GONE);
		flowlayout_question.addView(textAnswer);
		
		for (int i=0; i<back_content_array.length; i++) {
			txtV = new TextView(this);
			txtV.setText(back_content_array[i]);
			txtV.setPadding(6, 0, 0, 0);
			txtV.setLayoutParams(new FlowLayout.LayoutParams(FlowLayout.LayoutParams.WRAP_CONTENT, FlowLayout.LayoutParams.WRAP_CONTENT));
			txtV.setTextSize(20);
			flowlayout_question.addView(txtV);
		}		
		
		// Has to run on every rebuild, because each call makes a new EditText with no listener.
		editTextListenerInit();
	}	
	
	/**
	 * Attaches the answer check to the current editblank. The listener reads tempmodel and counter
	 * at the moment of the key press, not when it was attached.
	 */
	private void editTextListenerInit() {
		
		editblank.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// By Java precedence this is (key event is Enter) or (action is DONE), so either
				// the Enter key or the keyboard's Done button runs the check.
				if (event!=null&&(event.getKeyCode()==KeyEvent.KEYCODE_ENTER)||actionId == EditorInfo.IME_ACTION_DONE){
					// The input is trimmed and lower-cased, then written back into the field,
					// before it is compared without regard to case against right_ans or
					// right_ans1, both trimmed too.
					String str = editblank.getText().toString().trim();
					str = str.toLowerCase();
					
					editblank.setText(str);
					
					dtext_one.setText(hmap_textTranslationThroughLang.get("wrong_ans_fill_up_msg"));
					dtext_two.setText((hmap_textTranslationThroughLang.get("Correct Answer is"))+" "+tempmodel.right_ans.toString().trim());
					
					// An empty or blank entry shows the same dialog as a wrong one, with the
					// correct answer in its second line.
					if (editblank.getText().toString() == null
							|| editblank.getText().toString().trim().isEmpty()) {
						dailog.show();
					} else if (!editblank.getText().toString().equalsIgnoreCase(
							tempmodel.right_ans.trim())&&!editblank.getText().toString().equalsIgnoreCase(tempmodel.right_ans1.trim())) {

						dailog.show();
						

					} else {
						// Right answer: the same reveal-and-advance sequence as okstop, with
						// counter deciding between loading the next slide after 4000 ms and
						// finishing.
						if (counter < datalist.size()) {
							editblank.setVisibility(View.GONE);
							textAnswer.setVisibility(View.VISIBLE);
							rightsentencs.setVisibility(View.GONE);
						
							if (!tempmodel.back_content.trim().equalsIgnoreCase("none")
									&& !tempmodel.back_content.trim().equalsIgnoreCase(
											"none;")
									&& !tempmodel.back_content.trim().equalsIgnoreCase("")) {
								textAnswer.setText(Html.fromHtml("<b><u>"
										+ tempmodel.right_ans + "</u></b>  "));
							} else {
								textAnswer.setText(Html.fromHtml("<b><u>"
										+ tempmodel.right_ans + "</u></b>"
										));
							}
							playSong();
							tempmodel = datalist.get(counter);
							counter++;
							editblank.postDelayed(new Runnable() {
								public void run() {
									textAnswer.setVisibility(View.GONE);
									rightsentencs.setVisibility(View.GONE);
									editblank.setVisibility(View.VISIBLE);
									editblank.setText("");
									setQuestionData();
									backContent_foreContent_blank_LayoutSetting();
									LinearLayout.LayoutParams parms = new LinearLayout.LayoutParams(ImageUtils.ImageWidth,ImageUtils.ImageHeight);
									 img.setLayoutParams(parms);
									 // This local bitmap shadows the bmp field, so the field keeps
									 // its previous value on this path.
									 Bitmap bmp  = null;
									 bmp=BitmapFactory.decodeFile(Environment.getExternalStorageDirectory()+"/Lingosmio/PorToEng/"+chaptorNo+"/"+tempmodel.image_name+".jpg"); 
									img.setImageBitmap(bmp);
									img.startAnimation(ani2);
									englishsentects.startAnimation(ani);
									heading_text.setText(tempmodel.slide_heading);
									englishsentects.setText(tempmodel.spn_text);
									
									UserInfoConstants.slideCountForChapterProgress++;
							       	if(UserInfoConstants.totalSlideForChapterProgress!=0){
							       		chapter_progress.setProgress((UserInfoConstants.slideCountForChapterProgress*100)/UserInfoConstants.totalSlideForChapterProgress);
							       		textView_chapProgress_per.setText((UserInfoConstants.slideCountForChapterProgress*100)/UserInfoConstants.totalSlideForChapterProgress+ "%");
							       	}
									
									checking_BackContent_and_ForeContent();
								}
							}, 4000); 
						} else {
							playSong();
							editblank.setVisibility(View.GONE);
							textAnswer.setVisibility(View.VISIBLE);
							rightsentencs.setVisibility(View.GONE);
							if (!tempmodel.back_content.trim().equalsIgnoreCase("none")
									&& !tempmodel.back_content.trim().equalsIgnoreCase(
											"none;")
									&& !tempmodel.back_content.trim().equalsIgnoreCase("")) {
								textAnswer.setText(Html.fromHtml("<b><u>"
										+ tempmodel.right_ans + "</u></b>  "));
							} else {
								textAnswer.setText(Html.fromHtml("<b><u>"
										+ tempmodel.right_ans + "</u></b>"
										));
							}
							onEnter();
						}
					}
					
				}
				// Returning false leaves the event unconsumed, so the default editor handling runs
				// as well.
				return false;
			}
		});
		
	}

	//reads the slides of this chapter from the database.....
	
	private ArrayList<FillBlankModel> callDatabase() {
		// Collects the slides for each number in slideno, in array order. One query may add
		// several rows, and a number with no match adds nothing.
		ArrayList<FillBlankModel> datalist = new ArrayList<FillBlankModel>();
	    help  = new Help(this);
		db  =	help.getReadableDatabase();
		

		 
		for(int i = 0;i<slideno.length;i++){
			  try{
					
					// slide_no is matched both as a number and as text
					Cursor cur=db.rawQuery("select fore_content,back_content,right_ans,ans3,thai_text,sound_name,sound_time,image_name,slide_heading from full_translation_thai2eng where slide_no in(CAST(? AS NUMERIC),?) and chapter_no=?",new String[]{slideno[i],slideno[i],chaptorNo});
					if(cur!=null&&cur.getCount()>0){
							cur.moveToFirst();
						
							while(!cur.isAfterLast()){
								FillBlankModel FillBlankModel=new FillBlankModel()	;
								FillBlankModel.fore_content=cur.getString(cur.getColumnIndex("fore_content"));
								FillBlankModel.back_content=cur.getString(cur.getColumnIndex("back_content"));
								FillBlankModel.right_ans=cur.getString(cur.getColumnIndex("right_ans"));
								FillBlankModel.right_ans1=cur.getString(cur.getColumnIndex("ans3"));
								// ans3 is an optional second accepted answer; when it is null or
								// empty, right_ans is used for both, so the editor check needs no
								// special case.
								if(FillBlankModel.right_ans1==null||"".equalsIgnoreCase(FillBlankModel.right_ans1))
									FillBlankModel.right_ans1=FillBlankModel.right_ans;
								FillBlankModel.spn_text=cur.getString(cur.getColumnIndex("thai_text"));
								FillBlankModel.sound_name=cur.getString(cur.getColumnIndex("sound_name"));
								FillBlankModel.sound_time=cur.getString(cur.getColumnIndex("sound_time"));
								FillBlankModel.image_name=cur.getString(cur.getColumnIndex("image_name"));
								FillBlankModel.slide_heading=cur.getString(cur.getColumnIndex("slide_heading"));
								// Line breaks stored as text, such as a backslash followed by n,
								// and the br tag variants become real line separators for the
								// heading TextView.
								if(FillBlankModel.slide_heading!=null && !"".equalsIgnoreCase(FillBlankModel.slide_heading)){
									FillBlankModel.slide_heading=FillBlankModel.slide_heading.replace("\\n", System.getProperty("line.separator"));
									FillBlankModel.slide_heading=FillBlankModel.slide_heading.replace("\\r", System.getProperty("line.separator"));
									FillBlankModel.slide_heading=FillBlankModel.slide_heading.replace("<\\br>", System.getProperty("line.separator"));
									FillBlankModel.slide_heading=FillBlankModel.slide_heading.replace("</br>", System.getProperty("line.separator"));
									FillBlankModel.slide_heading=FillBlankModel.slide_heading.replace("<br/>", System.getProperty("line.separator"));
									FillBlankModel.slide_heading=FillBlankModel.slide_heading.replace("<br>", System.getProperty("line.separator"));
									
								}
								// Each null column becomes "", so the rest of the activity can
								// call trim and equalsIgnoreCase on these fields without null
								// checks.
								if (FillBlankModel.fore_content == null) {
									FillBlankModel.fore_content = "";
								}
								if (FillBlankModel.back_content == null) {
									FillBlankModel.back_content = "";
								}
								if (FillBlankModel.right_ans == null) {
									FillBlankModel.right_ans = "";
								}
								if (FillBlankModel.right_ans1 == null) {
									FillBlankModel.right_ans1 = "";
								}
								if (FillBlankModel.spn_text == null) {
									FillBlankModel.spn_text = "";
								}
								if (FillBlankModel.sound_name == null) {
									FillBlankModel.sound_name = "";
								}
								if (FillBlankModel.sound_time == null) {
									FillBlankModel.sound_time = "";
								}
								if (FillBlankModel.image_name == null) {
									FillBlankModel.image_name = "";
								}
								if (FillBlankModel.slide_heading == null) {
									FillBlankModel.slide_heading = "";
								}
								datalist.add(FillBlankModel);
								
								cur.moveToNext();
								
							}
					}
					cur.close();
				}						
			  catch (Exception e) {
					// On any failure the stack trace is printed, the database is closed and finish
					// is requested.
					e.printStackTrace();
					db.close();
					finish();
					
				}  
		}
		// Closed once after the loop; rows already copied into the models stay usable.
		db.close();
		return datalist;
	}
	
	

	/**
	 * Loads the two animations once; later slides restart these same objects on the image and the
	 * source text.
	 */
	private void loadingAnimation() {
		ani=AnimationUtils.loadAnimation(getApplicationContext(),  R.anim.trance);
	    ani2=AnimationUtils.loadAnimation(getApplicationContext(),   R.anim.fedinn);
	    
	    img.startAnimation(ani2);
	    englishsentects.startAnimation(ani);	
	}

	/**
	 * Any earlier player is released first, so at most one sound plays at a time.
	 * MediaPlayer.create returns null when the file can't be opened, so a missing sound is
	 * skipped.
	 */
	private void playSong() {			
			// Play song
		if (mediaPlayer != null) {
			mediaPlayer.release();
			mediaPlayer = null;
		}
			// Sound files sit in the same chapter folder as the images, named by sound_name
			// trimmed plus ".mp3".
			mediaPlayer = MediaPlayer.create(this, Uri
					.parse(Environment.getExternalStorageDirectory()+"/Lingosmio/PorToEng/"+chaptorNo+"/"+ tempmodel.sound_name.trim() + ".mp3"));
			if (mediaPlayer != null) {
				mediaPlayer.setVolume(100, 100);
				mediaPlayer.start();
			}
			
		}
	
				
	
	/**
	 * Finishes the activity one second after the sound: a 3500 ms clip gives a delay of 4500 ms,
	 * and with no player the delay is 2000 ms.
	 */
	private void onEnter() {
		Handler handler = new Handler();
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				finish();
			}
			
		}, (mediaPlayer==null?1000: mediaPlayer.getDuration())+1000);
	}
	
	

	@Override
	public void onBackPressed() {
		// super is not called, so Back only opens the exit confirmation dialog and does not close
		// the screen by itself.
		Exit_Confirmation_Dialog.showNetworkAlert(Fulltranslation1.this);
	}

	@Override
	protected void onDestroy() {
		// Releasing the player here stops a sound that is still playing when the activity goes
		// away.
		if (mediaPlayer != null) {
			mediaPlayer.release();
			mediaPlayer = null;
		}
		super.onDestroy();
	}
	
	
	/**
	 * Shows the full fore and back text beside the blank row only when each holds real content,
	 * meaning not "", "none" or "none;" after trimming; otherwise both stay hidden.
	 */
	private void checking_BackContent_and_ForeContent() {
		rightsentencs.setVisibility(View.GONE);
		leftsentecs.setVisibility(View.GONE);
			
		if(!tempmodel.back_content.trim().equalsIgnoreCase("none")&&!tempmodel.back_content.trim().equalsIgnoreCase("none;")&&!tempmodel.back_content.trim().equalsIgnoreCase("")){
			rightsentencs.setVisibility(View.VISIBLE);
			rightsentencs.setText(tempmodel.back_content);
		}
		if(!tempmodel.fore_content.trim().equalsIgnoreCase("none")&&!tempmodel.fore_content.trim().equalsIgnoreCase("none;")&&!tempmodel.fore_content.trim().equalsIgnoreCase("")){
			leftsentecs.setVisibility(View.VISIBLE);
			leftsentecs.setText(tempmodel.fore_content);
		}
		flowlayout_question.refreshDrawableState();
	}
	
	/**
	 * Sizes the answer field to fit right_ans plus a short fixed suffix. measure(0, 0) measures
	 * the hidden check view unconstrained on both axes, which gives its natural width in pixels.
	 */
	private void backContent_foreContent_blank_LayoutSetting() {
		textView_widthCheck.setVisibility(View.INVISIBLE);
		textView_widthCheck.setText(tempmodel.right_ans+"xyz");
		textView_widthCheck.measure(0, 0);  
		int width = textView_widthCheck.getMeasuredWidth();
		Log.i("@@ textview width @@", width+"");
		textView_widthCheck.setVisibility(View.GONE);
		
		Resources r = getResources();
		final float densityMultiplier = r.getDisplayMetrics().density; 
		// The measured width is already in pixels, like ImageUtils.width.
		float scaledPxwidth = width;       
		Log.i("@@ width in pixel @@", scaledPxwidth+"");
		// Text as wide as the image width or wider caps the field at ImageUtils.width minus 60 px.
		// Otherwise mPaint measures the same text: for example, a measured 300 px against an
		// ImageUtils.width of 720 takes the else branch.
		if(scaledPxwidth>=ImageUtils.width){
			editblank.setLayoutParams(new FlowLayout.LayoutParams(ImageUtils.width-60, FlowLayout.LayoutParams.WRAP_CONTENT));
		}else{	
			editblank.setLayoutParams(new FlowLayout.LayoutParams(getWidthOfString(tempmodel.right_ans+"xyz"), FlowLayout.LayoutParams.WRAP_CONTENT));
		}	
		
	}
	/**
	 * Converts pixels to dp using the physical horizontal dpi rather than the density bucket: with
	 * xdpi 320, 320/160 = 2, so 90 px gives 45 dp after rounding.
	 */
	public int pxToDp(int px) {
	    DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
	    int dp = Math.round(px / (displayMetrics.xdpi / DisplayMetrics.DENSITY_DEFAULT));
	    return dp;
	}
	
	/**
	 * Width in pixels of the whole string as drawn with mPaint, truncated to int.
	 */
	private int getWidthOfString(String tempword) {
		return (int) mPaint.measureText(tempword, 0, tempword.length());
	} 

		
}
