/*
 * Runs a fill-in-the-blank translation drill for one chapter. onCreate reads the chapter number
 * and slide numbers from the intent, callDatabase loads one FillBlankModel per matching row, and
 * dataSet shows the first slide. setQuestionData rebuilds each slide's sentence word by word in a
 * FlowLayout around an EditText blank, and the blank's editor listener checks the typed answer. A
 * right answer, or dismissing the wrong-answer dialog through okstop, reveals the answer, plays
 * the slide's audio and loads the next slide four seconds later; after the last slide onEnter
 * closes the activity once the audio has had time to play. tempmodel holds the slide on screen,
 * counter the index of the next one, and static counters in UserInfoConstants drive the chapter
 * progress bar.
 */
package com.info.lingosmio.Por.To.Eng.generic;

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

/**
 * Every slide change runs on the main thread, either directly or through postDelayed on a view, so
 * the fields below are only touched from that thread.
 */
public class Fulltranslation1 extends Activity{
	
	
	Help help;
	SQLiteDatabase db;
	/**
	 * Slides in the order they were loaded: grouped by the order of the slideno extra, then by
	 * cursor order within each slide number.
	 */
	ArrayList<FillBlankModel> datalist;
	ImageView img;
	/**
	 * The slide now on screen. Each advance replaces it before the delayed runnable rebuilds the
	 * views from it.
	 */
	FillBlankModel tempmodel;
	/**
	 * Index of the next slide to load, not of the current one. It is incremented right after each
	 * datalist.get, so counter < datalist.size() means at least one slide remains after tempmodel.
	 */
	int counter=0;
	/**
	 * ani animates the sentence text and ani2 the image. Both are loaded once in loadingAnimation
	 * and reused on every slide change.
	 */
	Animation ani,ani2;
	ProgressBar chapter_progress;
	TextView textView_chapProgress_per;
	Bitmap bmp=null;
	MediaPlayer mediaPlayer;
	String[] slideno;
	
	/**
	 * leftsentecs, rightsentencs and editblank1 come from the layout, but editblank and textAnswer
	 * are recreated inside the FlowLayout on every slide by setQuestionData.
	 */
	TextView heading_text,englishsentects,textAnswer,leftsentecs,rightsentencs;
	FlowLayout flowlayout_question;
	String chaptorNo;
	EditText editblank,editblank1;
	/**
	 * Set up to match englishsentects' text size and typeface. getWidthOfString uses it to size
	 * the blank to the expected answer.
	 */
	Paint mPaint;
	/*HashMap Declaration*/
	HashMap<String, String> hmap_textTranslationThroughLang;
	/**
	 * Looked up by keys such as "Chapter", "ok", "wrong_ans_fill_up_msg" and "Correct Answer is"
	 * when filling labels and the dialog.
	 */
	HashMap<String, String> hmap_nativeLang;
	
	/*Screen Local Variables*/
	Dialog dailog;
	/**
	 * Filled by the editor listener with the wrong-answer message and the correct answer just
	 * before the dialog may be shown.
	 */
	TextView dtext_one,dtext_two;
	Button ok;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		setContentView(R.layout.chapter_fulltrns);
		
		// Both extras are required: chaptorNo goes into every query and file path, and slideno is
		// iterated directly, so a missing array would stop onCreate here.
		chaptorNo=getIntent().getStringExtra("chaptorNo");
		slideno=getIntent().getStringArrayExtra("slideno");
		
		hmap_textTranslationThroughLang = new 
				 TextTranslationAccordingLangToLang().getText(UserInfoConstants.str_learnLang);

				ActionBar mActionBar = getActionBar();
				mActionBar.setDisplayShowTitleEnabled(true);
				mActionBar.setTitle("           "+hmap_textTranslationThroughLang.get("Chapter") + " "+ chaptorNo);
				for(String k:slideno)
				{
					
					Log.d("slideno ", getClass().getName()+" "+k);
				}
		heading_text=(TextView) findViewById(R.id.textView1);
		englishsentects=(TextView) findViewById(R.id.textView2);
		
		leftsentecs=(TextView) findViewById(R.id.textView3);
		editblank1=(EditText) findViewById(R.id.editText1);
		rightsentencs=(TextView) findViewById(R.id.textView5);
		 flowlayout_question=(FlowLayout) findViewById(R.id.linearLayout1);
		 img=(ImageView) findViewById(R.id.imageView1);
		 chapter_progress = (ProgressBar) findViewById(R.id.chapter_progress_bar);
		 textView_chapProgress_per = (TextView) findViewById(R.id.progress_percent);
		 leftsentecs.setVisibility(View.GONE);
			rightsentencs.setVisibility(View.GONE);
			editblank1.setVisibility(View.GONE);
			
			mPaint=new Paint();
			mPaint.setAntiAlias(true);
			mPaint.setStrokeCap(Paint.Cap.ROUND);
		    mPaint.setTextSize(englishsentects.getTextSize());
		    mPaint.setTypeface(Typeface.create(englishsentects.getTypeface(), Typeface.NORMAL));
		    
		    //Message Dialog Data
			dailog=new Dialog(this);
			dailog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dailog.setContentView(R.layout.massagedailog);
			dtext_one = (TextView) dailog.findViewById(R.id.dtxt_one);
			dtext_two = (TextView) dailog.findViewById(R.id.dtext_two);

			// NativeLanguage HashMap
			hmap_nativeLang=new NativeLangTraslationHelper()
									.getNativeText(UserInfoConstants.str_nativeLang);

			ok = (Button) dailog.findViewById(R.id.btndialogok);
			ok.setText(hmap_textTranslationThroughLang.get("ok"));

		 // callDatabase must return at least one slide, since index 0 is read immediately. counter
		 // becomes 1 so that later advances fetch index 1 onward.
		 datalist=callDatabase();
		 tempmodel=datalist.get(counter);
		 counter++; 
		 // dataSet must run before loadingAnimation only for the view content; loadingAnimation
		 // then loads ani and ani2 and animates the first slide in.
		 dataSet();
		loadingAnimation();
		
		
		// on dialog success button click...!
		ok.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dailog.dismiss();
				// The dialog only appears after a wrong or empty answer, so pressing OK reveals
				// the answer and advances exactly as a correct entry would.
				okstop();

			}
		});
	}

	/**
	 * Mirrors the correct-answer branch of the editor listener: show the answer in place of the
	 * blank, play audio, then either schedule the next slide or finish.
	 */
	private void okstop() {
		
		 bmp=null;
			
		if(counter<datalist.size())
		{
			
			editblank.setVisibility(View.GONE);
			textAnswer.setVisibility(View.VISIBLE);
			rightsentencs.setVisibility(View.GONE);
			if(this.tempmodel.back_content.trim().equalsIgnoreCase("none") || tempmodel.back_content.trim().equalsIgnoreCase("none;") ||tempmodel.back_content.trim().equalsIgnoreCase(""))
			{
				textAnswer.setText(Html.fromHtml("<b><u>"+tempmodel.right_ans+"</u></b>"));
			}
			else
			{
				textAnswer.setText(Html.fromHtml("<b><u>"+tempmodel.right_ans+"</u></b>  "));
			}
			
			// playSong must run before tempmodel is replaced, because it reads
			// tempmodel.sound_name; this way the audio belongs to the slide just answered.
			playSong();
			tempmodel=datalist.get(counter);
			counter++;
			// Leaves the revealed answer and audio on screen for 4000 ms before the next slide
			// replaces them.
			editblank.postDelayed(new Runnable() {
				
				@Override
				public void run() {
					textAnswer.setVisibility(View.GONE);
					rightsentencs.setVisibility(View.GONE);
					editblank.setVisibility(View.VISIBLE);
					editblank.setText("");
					// setQuestionData swaps in a new editblank and textAnswer, so the references
					// used above point at the previous slide's views.
					setQuestionData();
					backContent_foreContent_blank_LayoutSetting();
					LinearLayout.LayoutParams parms = new 
					LinearLayout.LayoutParams(ImageUtils.ImageWidth,
							ImageUtils.ImageHeight);
							img.setLayoutParams(parms);
			bmp = BitmapFactory.decodeFile(
					Environment.getExternalStorageDirectory() + "/Lingosmio/PorToEng/"+chaptorNo+"/"+tempmodel.image_name+".jpg");
					
					img.setImageBitmap(bmp);
					img.startAnimation(ani2);
				englishsentects.startAnimation(ani);
					
					heading_text.setText(tempmodel.slide_heading);
					englishsentects.setText(tempmodel.spn_text);
					// Worked example: after this increment, 3 slides seen of 8 gives 300 / 8 = 37
					// with integer division, so the bar and label show 37%. The zero check avoids
					// division by zero when no total has been set.
					++UserInfoConstants.slideCountForChapterProgress;
					if (UserInfoConstants.totalSlideForChapterProgress != 0) {
						chapter_progress
								.setProgress(((UserInfoConstants.slideCountForChapterProgress * 100) / UserInfoConstants.totalSlideForChapterProgress));

						textView_chapProgress_per
								.setText(((UserInfoConstants.slideCountForChapterProgress * 100) / UserInfoConstants.totalSlideForChapterProgress)
										+ "%");
					}
					
					checking_BackContent_and_ForeContent();
					
				}
			}, 4000);
		
		}
		else 
		{
			// Last slide: nothing to advance to, so the answer is revealed and onEnter schedules
			// the activity to close.
			playSong();
			editblank.setVisibility(View.GONE);
			textAnswer.setVisibility(View.VISIBLE);
			rightsentencs.setVisibility(View.GONE);
			if(tempmodel.back_content.trim().equalsIgnoreCase("none") || tempmodel.back_content.trim().equalsIgnoreCase("none;")||tempmodel.back_content.trim().equalsIgnoreCase(""))
			{
				textAnswer.setText(Html.fromHtml("<b><u>"+tempmodel.right_ans+"</u></b>"));
			}
			else
			{
				textAnswer.setText(Html.fromHtml("<b><u>"+tempmodel.right_ans+"</u></b>  "));
			}
			
			onEnter();
		}
	}

	
	/**
	 * Runs one query per entry in slideno and appends every returned row. A slide number with no
	 * rows adds nothing, so datalist can be shorter than slideno.
	 */
	private ArrayList<FillBlankModel> callDatabase() {
		ArrayList<FillBlankModel> datalist=new ArrayList<FillBlankModel>();
		// The database is opened here and closed after the loop, so every query must happen inside
		// this method.
		help=new Help(this);
		db=help.getReadableDatabase();
				
		 for(int i=0;i<slideno.length;i++)
		 {
			 Cursor cur;
    		 try
    		 {
    			 // slide_no is matched both as a number and as text
    			 cur=db.rawQuery("select fore_content,back_content,right_ans,ans3,por_text,sound_name,sound_time,image_name,slide_heading from full_translation_por2eng where slide_no in(cast(? as numeric),?) and chapter_no=?", new String[]{slideno[i], slideno[i], chaptorNo});
    			 
				if(cur!=null && cur.getCount()>0)
    		 {
    			 cur.moveToFirst();
    			 
    			 while (!cur.isAfterLast())
    			 {
    				   
          FillBlankModel FillBlankModel1=new 	FillBlankModel();
                    	FillBlankModel1.fore_content=cur.getString(cur.getColumnIndex("fore_content"));
          				FillBlankModel1.back_content=cur.getString(cur.getColumnIndex("back_content"));
          				 FillBlankModel1.right_ans=cur.getString(cur.getColumnIndex("right_ans"));
          				 FillBlankModel1.right_ans1=cur.getString(cur.getColumnIndex("ans3"));
          				 
          				// ans3 is an alternative accepted answer. When it is null or empty it
          				// falls back to right_ans, so the answer check always has two non-null
          				// values to compare.
          				if(FillBlankModel1.right_ans1==null || "".equalsIgnoreCase(FillBlankModel1.right_ans1))
          				{
          					FillBlankModel1.right_ans1=FillBlankModel1.right_ans;
          				}
          				 
        				 FillBlankModel1.spn_text=cur.getString(cur.getColumnIndex("por_text"));
        				 FillBlankModel1.sound_name=cur.getString(cur.getColumnIndex("sound_name"));
        				 FillBlankModel1.sound_time=cur.getString(cur.getColumnIndex("sound_time"));
        				 FillBlankModel1.image_name=cur.getString(cur.getColumnIndex("image_name"));
        				 FillBlankModel1.slide_heading=cur.getString(cur.getColumnIndex("slide_heading"));
        				 
        				 // The stored heading holds literal escape text, such as a backslash
        				 // followed by n, and several br tag spellings. Each is turned into a real
        				 // line break so the TextView shows separate lines.
        				 if(FillBlankModel1.slide_heading != null && !"".equalsIgnoreCase(FillBlankModel1.slide_heading))
        				 {
        				   FillBlankModel1.slide_heading =	 FillBlankModel1.slide_heading.replace("\\n", System.getProperty("line.separator"));
        				   FillBlankModel1.slide_heading =	 FillBlankModel1.slide_heading.replace("\\r", System.getProperty("line.separator"));
        				   FillBlankModel1.slide_heading =	 FillBlankModel1.slide_heading.replace("<\\br>", System.getProperty("line.separator"));
        				   FillBlankModel1.slide_heading =	 FillBlankModel1.slide_heading.replace("</br>", System.getProperty("line.separator"));
        				   FillBlankModel1.slide_heading =	 FillBlankModel1.slide_heading.replace("<br/>", System.getProperty("line.separator"));
        				   FillBlankModel1.slide_heading =	 FillBlankModel1.slide_heading.replace("<br>", System.getProperty("line.separator"));
        				 
        				 }
        				 
        				 // Null columns become empty strings, so later trim, split and
        				 // equalsIgnoreCase calls on these fields need no null checks.
        				 if(FillBlankModel1.fore_content==null)
        				{
        					 FillBlankModel1.fore_content="";
         				}
        				 if(FillBlankModel1.back_content==null)
         				{
        					 FillBlankModel1.back_content="";
         				}
        				 if(FillBlankModel1.right_ans==null)
         				{
        					 FillBlankModel1.right_ans="";
         				}
        				 if(FillBlankModel1.right_ans1==null)
          				{
         					 FillBlankModel1.right_ans1="";
          				}
        		 
        				 if(FillBlankModel1.spn_text==null)
        					{
        					 FillBlankModel1.spn_text="";
        					}
        				 if(FillBlankModel1.sound_name==null)
         				{
        					 FillBlankModel1.sound_name="";
         				}
        				 if(FillBlankModel1.sound_time==null)
         				{
        					 FillBlankModel1.sound_time="";
         				}
        				 if(FillBlankModel1.image_name==null)
         				{
        					 FillBlankModel1.image_name="";
         				}
        				 if(FillBlankModel1.slide_heading==null)
         				{
        					 FillBlankModel1.slide_heading="";
         				}
        				 
        				 datalist.add(FillBlankModel1);
				cur.moveToNext();
    			 }
    		 }
    			 cur.close();
    		 }
    		 catch(Exception e)
    		 {
    			 e.printStackTrace();
    			 db.close();
    			 this.finish();
    		 }
			
		 }
		db.close();
		return datalist;
	}

	/**
	 * Loads the two animations into the fields that the delayed slide-change runnables reuse, then
	 * plays them on the first slide.
	 */
	private void loadingAnimation() {
		ani=AnimationUtils.loadAnimation(getApplicationContext(), R.anim.trance);
		ani2=AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fedinn);
		img.startAnimation(ani2);
		englishsentects.startAnimation(ani);
	}

	/**
	 * Shows the first slide without the delayed handoff. setQuestionData runs first because it
	 * creates the editblank that the last two calls use.
	 */
	private void dataSet() {
		setQuestionData();
		LinearLayout.LayoutParams parms = new 
				LinearLayout.LayoutParams(ImageUtils.ImageWidth,
						ImageUtils.ImageHeight);
						img.setLayoutParams(parms);
		 bmp = BitmapFactory.decodeFile(
				Environment.getExternalStorageDirectory() + "/Lingosmio/PorToEng/"+chaptorNo+"/"+tempmodel.image_name+".jpg");
		
		img.setImageBitmap(bmp);
		heading_text.setText(tempmodel.slide_heading);
		
		englishsentects.setText(tempmodel.spn_text);
		// Counts this slide toward the shared chapter progress; the same formula as in the advance
		// paths applies.
		++UserInfoConstants.slideCountForChapterProgress;
		if (UserInfoConstants.totalSlideForChapterProgress != 0) {
			chapter_progress.setProgress(((UserInfoConstants.slideCountForChapterProgress * 100) / UserInfoConstants.totalSlideForChapterProgress));

			textView_chapProgress_per.setText(((UserInfoConstants.slideCountForChapterProgress * 100) / UserInfoConstants.totalSlideForChapterProgress)+ "%");
		}
		
		checking_BackContent_and_ForeContent();
		editblank.setText("");
		backContent_foreContent_blank_LayoutSetting();
	}

	
	/**
	 * Rebuilds the FlowLayout as: words of fore_content, the input blank, the hidden answer text,
	 * and then words of back_content. When revealed, the answer therefore appears exactly where
	 * the blank was.
	 */
	private void setQuestionData() {
		flowlayout_question.removeAllViews();
		for (int i = 0; i < flowlayout_question.getChildCount(); i++) 
		{
			flowlayout_question.removeViewAt(i);
		}
		
		// "none" and "none;" mean "no text on this side". They are blanked here, so the split
		// below yields no visible words.
		if (this.tempmodel.fore_content.equalsIgnoreCase("none;") ||  tempmodel.fore_content.equalsIgnoreCase("none")) {
			  this.tempmodel.fore_content = "";
			 }
			 
			 if (this.tempmodel.back_content.equalsIgnoreCase("none;") || this.tempmodel.back_content.equalsIgnoreCase("none")) {
			  this.tempmodel.back_content = "";
			 }
		
		
		// Splitting on a single space makes each word its own view, so FlowLayout can wrap between
		// words. An empty string still yields one empty element, giving one empty TextView.
		String[] fore_content_array=tempmodel.fore_content.split(" ");
		String[] back_content_array=tempmodel.back_content.split(" ");
		
		
		//left sentences
		for(int i=0;i<fore_content_array.length;i++)
		 {
			 
			TextView txtV = new TextView(this);
			txtV.setText(fore_content_array[i]);
			txtV.setPadding(0, 0, 6, 0);
			txtV.setLayoutParams(new LayoutParams(
					LayoutParams.WRAP_CONTENT,
					LayoutParams.WRAP_CONTENT));
			 txtV.setTextSize(20f);
			flowlayout_question.addView(txtV);
		 } 
		
		// A new blank per slide. The editor listener is attached to it by editTextListenerInit at
		// the end of this method.
		editblank = new EditText(this);
		editblank.setEms(3);    
		  editblank.setSingleLine(true);
		    editblank.setPadding(5, 0, 2,5);
		    editblank.setInputType(InputType.TYPE_CLASS_TEXT|InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
		    editblank.setImeOptions(EditorInfo.IME_ACTION_DONE); 
		    // Sizing happens before the blank is added, so it enters the layout already sized to
		    // the expected answer.
		    backContent_foreContent_blank_LayoutSetting();
		flowlayout_question.addView(editblank);
		editblank.setTextSize(20f);
		editblank.setCursorVisible(true);
		// Starts out gone; the correct-answer path and okstop make it visible in place of the
		// blank.
		textAnswer=new TextView(this);
		textAnswer.setText(Html.fromHtml("<b><u>"+tempmodel.right_ans+"</u></b>"));
		textAnswer.setPadding(6, 0, 0, 0);
		textAnswer.setLayoutParams(new LayoutParams(
				LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT));
		 textAnswer.setTextSize(20f);
		 textAnswer.setVisibility(View.GONE);
		flowlayout_question.addView(textAnswer);
		 
			
			
			
			//right sentences
			for(int i=0;i<back_content_array.length;i++)
			 {
				 
				TextView txtV = new TextView(this);
				txtV.setText(back_content_array[i]);
				txtV.setPadding(6, 0, 0, 0);
				txtV.setLayoutParams(new LayoutParams(
						LayoutParams.WRAP_CONTENT,
						LayoutParams.WRAP_CONTENT));
				 txtV.setTextSize(20f);
				flowlayout_question.addView(txtV);
			 } 
			
			
			
			editTextListenerInit();
			
	}

	/**
	 * Treats both a hardware Enter key and the IME Done action as submitting the blank. For the
	 * IME action the KeyEvent may be null, hence the null check.
	 */
	private void editTextListenerInit() {
		editblank.setOnEditorActionListener(new EditText.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

            	//Enter Select
                if (((event!=null)&& (event.getKeyCode()== KeyEvent.KEYCODE_ENTER)) || (actionId==EditorInfo.IME_ACTION_DONE))
                {
                	String str=editblank.getText().toString().trim();
					// The typed answer is lowercased and written back into the blank before
					// comparison. The match ignores case and accepts either right_ans or
					// right_ans1, both trimmed like the input.
					str = str.toLowerCase();
            editblank.setText(str);
                	// The dialog text is filled before any check, so it always names the current
                	// slide's right_ans whenever it is shown.
                	String messege1=hmap_textTranslationThroughLang.get("wrong_ans_fill_up_msg");
           			dtext_one.setText(messege1);
           			String string=hmap_textTranslationThroughLang.get("Correct Answer is");
           			dtext_two.setText(string+" "+tempmodel.right_ans.toString().trim());
                	// Empty or whitespace-only input is handled as a wrong answer and shows the
                	// dialog.
                	if(editblank.getText().toString()!=null && !editblank.getText().toString().trim().isEmpty())
                	{
                	// Example: typing "  Casa " becomes "casa", which matches a right_ans of
                	// "Casa" because the comparison ignores case.
                	if( editblank.getText().toString().equalsIgnoreCase(tempmodel.right_ans.trim()) ||
                				editblank.getText().toString().equalsIgnoreCase(tempmodel.right_ans1.trim()))
                			{
                				if(counter<datalist.size())
                				{
                					
                					editblank.setVisibility(View.GONE);
                					textAnswer.setVisibility(View.VISIBLE);
                					rightsentencs.setVisibility(View.GONE);
                					if(tempmodel.back_content.trim().equalsIgnoreCase("none") || tempmodel.back_content.trim().equalsIgnoreCase("none;")||tempmodel.back_content.trim().equalsIgnoreCase(""))
                					{
                						textAnswer.setText(Html.fromHtml("<b><u>"+tempmodel.right_ans+"</u></b>"));
                					}
                					else
                					{
                						textAnswer.setText(Html.fromHtml("<b><u>"+tempmodel.right_ans+"</u></b>  "));
                					}
                					
                					// Called before tempmodel is replaced, so the sound played is
                					// the one for the slide just answered.
                					playSong();
                					tempmodel=datalist.get(counter);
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
                							LinearLayout.LayoutParams parms = new 
                							LinearLayout.LayoutParams(ImageUtils.ImageWidth,
                									ImageUtils.ImageHeight);
                									img.setLayoutParams(parms);
                							
                			// Decodes the next slide's JPEG from external storage at
                			// Lingosmio/PorToEng/<chapter>/<image_name>.jpg. A missing file yields
                			// null and leaves the ImageView empty.
                			Bitmap bmp1 = BitmapFactory.decodeFile(
                			Environment.getExternalStorageDirectory() + "/Lingosmio/PorToEng/"+chaptorNo+"/"+tempmodel.image_name+".jpg");
               
                                            img.setImageBitmap(bmp1);
                									img.startAnimation(ani2);
                								englishsentects.startAnimation(ani);
                									
                									heading_text.setText(tempmodel.slide_heading);
                									englishsentects.setText(tempmodel.spn_text);
                									++UserInfoConstants.slideCountForChapterProgress;
                									if (UserInfoConstants.totalSlideForChapterProgress != 0) {
                										chapter_progress
                												.setProgress(((UserInfoConstants.slideCountForChapterProgress * 100) / UserInfoConstants.totalSlideForChapterProgress));

                										textView_chapProgress_per
                												.setText(((UserInfoConstants.slideCountForChapterProgress * 100) / UserInfoConstants.totalSlideForChapterProgress)
                														+ "%");
                									}
                									
                									checking_BackContent_and_ForeContent();
                									
                								}
                							}, 4000);
                						
                						}
                						else 
                						{
                							playSong();
                							editblank.setVisibility(View.GONE);
                							textAnswer.setVisibility(View.VISIBLE);
                							rightsentencs.setVisibility(View.GONE);
                                			if(tempmodel.back_content.trim().equalsIgnoreCase("none") || tempmodel.back_content.trim().equalsIgnoreCase("none;")||tempmodel.back_content.trim().equalsIgnoreCase(""))
                        					{
                        						textAnswer.setText(Html.fromHtml("<b><u>"+tempmodel.right_ans+"</u></b>"));
                        					}
                        					else
                        					{
                        						textAnswer.setText(Html.fromHtml("<b><u>"+tempmodel.right_ans+"</u></b>  "));
                        					}
                        					
                							// The correct answer on the last slide ends the drill:
                							// onEnter closes the activity once the audio has had
                							// time to finish.
                							onEnter(); 
                						}
                				
                			}
                			else
                			{
                				dailog.show();
                			}
                	}
                	else
                	{
                	dailog.show();
                }
                
                }
            	
            	
                // Returning false leaves the action to the default handling as well, so the IME
                // can still respond to Done.
                return false;
            }
        });
		
	}

	

	/**
	 * Only one MediaPlayer is kept. The previous one is released first, so rapid advances do not
	 * stack players.
	 */
	private void playSong()
	 {
		  
		// if there is playing previous audio then release that media player
		     if (mediaPlayer != null)
		     {
		         mediaPlayer.release();
		         mediaPlayer = null;
		     }	
		    
			// creating media player
			mediaPlayer = MediaPlayer.create(this,
					Uri.parse(Environment.getExternalStorageDirectory() + "/Lingosmio/PorToEng/"+chaptorNo+"/"+tempmodel.sound_name.trim()+".mp3"));
			if (mediaPlayer != null)
			{
			mediaPlayer.setVolume(100, 100);
			mediaPlayer.start();
			}
			
	 }

	
   /**
    * The delay is the clip length plus one second, or 2000 ms when there is no player. Example: a
    * 3500 ms clip closes the activity after 4500 ms.
    */
   private void onEnter(){

		final Handler handler = new Handler(); 
		handler.postDelayed(new Runnable() { 
			@Override
			public void run() { 
				Fulltranslation1.this.finish();
			} 
		}, (mediaPlayer==null?1000:mediaPlayer.getDuration())+1000); 

	}
    
   @Override
 	public void onBackPressed() {
 		Exit_Confirmation_Dialog.showNetworkAlert(this);
 	}

 	@Override
 	protected void onDestroy() {
 		// Releases the player so its resources are freed when the activity goes away.
 		if (mediaPlayer != null)
 		{
 			mediaPlayer.release();
 			mediaPlayer = null;
 		}
 		super.onDestroy();
 	}
   
   /**
    * Shows leftsentecs and rightsentencs only when fore_content and back_content hold real text.
    * "none", "none;" and blank count as absent, and the trim also catches whitespace-only values.
    */
   private void checking_BackContent_and_ForeContent()
   {
	   rightsentencs.setVisibility(View.GONE);
	    leftsentecs .setVisibility(View.GONE);
	   if (this.tempmodel.back_content.trim().equalsIgnoreCase("none") || tempmodel.back_content.trim().equalsIgnoreCase("none;")||tempmodel.back_content.trim().equalsIgnoreCase(""))
	   {
		   
	   }
	   else
	   {
		   rightsentencs.setVisibility(View.VISIBLE);
		   rightsentencs.setText(tempmodel.back_content);
	   }
	   
	   if (this.tempmodel.fore_content.trim().equalsIgnoreCase("none") || tempmodel.fore_content.trim().equalsIgnoreCase("none;")||tempmodel.fore_content.trim().equalsIgnoreCase(""))
	   {
		   
	   }
	   else
	   {
		   leftsentecs.setVisibility(View.VISIBLE);
		   leftsentecs.setText(tempmodel.fore_content);
	   }
	   
	  
	  
	   flowlayout_question.refreshDrawableState();
   }
   
   /**
    * Widths in pixels. If the answer is wider than ImageUtils.width, the blank is capped at that
    * width minus pxToDp(70). Without fore text the blank is exactly as wide as the answer.
    * Otherwise "WXYZ" is measured with the answer as extra room.
    */
   private void backContent_foreContent_blank_LayoutSetting()
   {
	
	  if( getWidthOfString(tempmodel.right_ans)>ImageUtils.width)
	  {
		  editblank.setLayoutParams(new LayoutParams(
					    ImageUtils.width-(pxToDp(70)),LayoutParams.WRAP_CONTENT));
	  }
	  else if (this.tempmodel.fore_content.trim().equalsIgnoreCase("none") || tempmodel.fore_content.trim().equalsIgnoreCase("none;")||tempmodel.fore_content.trim().equalsIgnoreCase(""))
	  {
		  editblank.setLayoutParams(new LayoutParams(
				    getWidthOfString(  tempmodel.right_ans+""),LayoutParams.WRAP_CONTENT));
	  }
	  else
	  {
		  editblank.setLayoutParams(new LayoutParams(
				    getWidthOfString(  tempmodel.right_ans+"WXYZ"),LayoutParams.WRAP_CONTENT));
	  }
   }
   
   
   /**
    * Measures with mPaint, which copies englishsentects' size and typeface, so the result follows
    * that view's font and not the blank's 20sp text.
    */
   private int getWidthOfString(String text)
   {
	   return (int) mPaint.measureText(text, 0, text.length());
	   
   }
   
   /**
    * Divides by xdpi / 160. Example: with xdpi 320 the factor is 2, so pxToDp(70) returns 35.
    */
   public int pxToDp(int px) {
	    DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
	    int dp = Math.round(px / (displayMetrics.xdpi / DisplayMetrics.DENSITY_DEFAULT));       
	    return dp;
	}
}
