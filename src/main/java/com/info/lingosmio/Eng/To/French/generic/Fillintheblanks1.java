/*
 * Runs a fill-in-the-blank exercise for one chapter. It loads the chapter's slides from a local
 * SQLite table and shows each one as a picture, a sentence and a row of words with an input box in
 * place of the missing word, then checks what the learner types. onCreate loads every row through
 * callDatabase and shows the first with dataSet. After that, a correct entry (the editor listener)
 * and the dialog's OK button after a wrong one (okstop) both reveal the answer, play the slide
 * sound and, 4 seconds later, build the next slide with setQuestionData. tempmodel holds the slide
 * on screen and counter the index of the next one. After the last slide the activity finishes once
 * its sound has had time to play.
 */
package com.info.lingosmio.Eng.To.French.generic;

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
import com.info.lingosmio.helper.TextTranslationAccordingLangToLang;
import com.info.lingosmio.model.FillBlankModelFrench;

import java.util.ArrayList;
import java.util.HashMap;

public class Fillintheblanks1 extends Activity {

	private TextView rightsentencs,leftsentecs,dtext_one,dtext_two,heading_text;
	private ImageView img,imgV_popupIcon;
	private Bitmap bmp=null;
	/**
	 * Index in datalist of the slide to load next; once the first slide is shown it stays one
	 * ahead of the slide held in tempmodel.
	 */
	private int counter=0;
	private Help help;
	private SQLiteDatabase db;
	private Button ok;
	private EditText editblank,editblank1;
	private TextView englishsentects;
	private FlowLayout flowlayout_question;
	private ProgressBar chapter_progress;
	private TextView textView_chapProgress_per,textAnswer;
	private Dialog dailog;
	private MediaPlayer mediaPlayer;
	private Animation ani,ani2;
	/**
	 * Measures answer text in a bold version of englishsentects' font, so the blank can be sized
	 * to fit the expected word.
	 */
	private Paint mPaint;
	private ArrayList<FillBlankModelFrench> datalist;
	/**
	 * The slide currently on screen; playSong, okstop and the editor listener all read it, so it
	 * must be advanced only after the current slide's sound has started.
	 */
	private FillBlankModelFrench tempmodel;
	private String chaptorNo;
	/**
	 * Slide numbers passed in the intent; callDatabase loads rows in this order, which sets the
	 * order the slides are shown.
	 */
	private String[] slideno;
	private HashMap<String, String> hmap_textTranslationThroughLang;
	final String[] st = { "Notice that here the conjugated verb is 'llama' because the action is being done by the 3rd person (Ella)"
			, "Remember that the conjugation of verb follows the subject it doesn't affect the object"
			, "Notice that for a negative sentence a negative pronoun comes before the object pronoun."
			, "The word by word translation will be: La sopa está caliente, ellos sirven la; which is not correct."
			, "It is also correct to say: Estos ejemplos son muy útiles, debo estudiarlos."
			, "It is also correct to say: Puedo hacerlo."
			, "It is also correct to say: María quiere comprarla" };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.chapter_fillinthe_blank);

		// Keeps the soft keyboard closed when the screen opens; it appears only once the learner
		// taps the blank.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
			
		chaptorNo = getIntent().getStringExtra("chaptorNo");
		slideno = getIntent().getStringArrayExtra("slideno");
		Log.e("fill origionla", UserInfoConstants.origionalChapterName);
        hmap_textTranslationThroughLang = new TextTranslationAccordingLangToLang().getText(UserInfoConstants.str_learnLang);
        ActionBar mActionBar = getActionBar();
		mActionBar.setDisplayShowTitleEnabled(true);
		mActionBar.setTitle("           "+hmap_textTranslationThroughLang.get("Chapter")+" "+UserInfoConstants.origionalChapterName);
		
		for (String s : slideno) {
			Log.d("slideno ", getClass().getName() + "   " + s);
		}
		
		heading_text=(TextView) findViewById(R.id.textView1);
		englishsentects=(TextView) findViewById(R.id.textView2);
		leftsentecs=(TextView) findViewById(R.id.textView3);
		editblank1=(EditText) findViewById(R.id.editText1);
		rightsentencs=(TextView)findViewById(R.id.textView5);
		
		img=(ImageView) findViewById(R.id.imageView1);
		flowlayout_question=(FlowLayout)findViewById(R.id.linearLayout1);
		
		chapter_progress = (ProgressBar) findViewById(R.id.chapter_progress_bar);
		textView_chapProgress_per = (TextView) findViewById(R.id.progress_percent);
		
		 editblank1.setVisibility(View.GONE);
		 rightsentencs.setVisibility(View.GONE);
		 leftsentecs.setVisibility(View.GONE);
		
		mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setTextSize(englishsentects.getTextSize());
        mPaint.setTypeface(Typeface.create(englishsentects.getTypeface(), Typeface.BOLD));

		// The dialog is built once and reused for every wrong answer; the editor listener fills
		// its two texts before each check.
		dailog = new Dialog(this);
		dailog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dailog.setContentView(R.layout.massagedailog);
		dtext_one = (TextView) dailog.findViewById(R.id.dtxt_one);
		dtext_two = (TextView) dailog.findViewById(R.id.dtext_two);
		
		// For chapter "27a" only, the popup icon is hidden.
		if (chaptorNo.equalsIgnoreCase("27a")) {
			imgV_popupIcon = (ImageView) findViewById(R.id.imageView2_popup);
			imgV_popupIcon.setVisibility(View.GONE);
		}
		
		ok = (Button) dailog.findViewById(R.id.btndialogok);
		ok.setText(hmap_textTranslationThroughLang.get("ok"));
		// callDatabase calls finish() when a query throws, so the isFinishing check stops setup
		// here rather than showing slides from a partial list.
		datalist = callDatabase();
		if (isFinishing()) {
			return;
		}
		// Shows slide 0 and moves counter to 1, so the first advance loads datalist[1].
		tempmodel=datalist.get(counter);
			counter++;
		// dataSet must run first, because it creates editblank via setQuestionData.
		// loadingAnimation then creates ani and ani2, which every later slide change reuses.
		dataSet();
		loadingAnimation();

		// A wrong answer opens the dialog, and its OK button still advances through okstop, so the
		// learner is shown the answer and moves on either way.
		ok.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				dailog.dismiss();
				okstop();
			}
		});
	}

	
	/**
	 * Handles the OK press after a wrong answer and mirrors the correct-answer branch of the
	 * editor listener. It hides the blank, shows the right answer in bold underlined text and
	 * plays the current slide's sound. If slides remain, it advances tempmodel and rebuilds the
	 * screen after a delay; on the last slide it schedules the activity to close through onEnter.
	 */
	private void okstop() {
		
        bmp=null;
		if(counter<datalist.size()){
			
			editblank.setVisibility(View.GONE);
			textAnswer.setVisibility(View.VISIBLE);
			textAnswer.setText(Html.fromHtml("<b><u>"+tempmodel.right_ans+"</u></b>"));
			// Called before tempmodel moves on, so it plays the sound of the slide just answered
			// rather than the next one.
			playSong();
			tempmodel=datalist.get(counter);
			counter++;
			// The 4000 ms delay leaves the revealed answer and sound on screen; by the time it
			// runs, tempmodel already points at the new slide.
			editblank.postDelayed(new Runnable() {
				
				@Override
				public void run() {
					
					setQuestionData();
					LayoutParams parms = new LayoutParams(ImageUtils.ImageWidth, ImageUtils.ImageHeight);
			    	img.setLayoutParams(parms);
					bmp=BitmapFactory.decodeFile(Environment.getExternalStorageDirectory()+"/Lingosmio/EngToFrench/"+chaptorNo+"/"+tempmodel.image_name+".jpg");
					img.setImageBitmap(bmp);
					img.startAnimation(ani2);
					heading_text.setText(tempmodel.slide_heading);
					englishsentects.startAnimation(ani);
					englishsentects.setText(tempmodel.spn_text);
					
					// For chapter ProgressBar.
					UserInfoConstants.slideCountForChapterProgress++;
						
						if(UserInfoConstants.totalSlideForChapterProgress != 0){
						// Multiplying before dividing keeps integer precision, e.g. 3 of 8 slides
						// gives 300/8 = 37%. The zero check avoids division by zero when no total
						// was set.
						chapter_progress.setProgress(UserInfoConstants.slideCountForChapterProgress * 100/UserInfoConstants.totalSlideForChapterProgress);
						textView_chapProgress_per.setText(String.valueOf(UserInfoConstants.slideCountForChapterProgress * 100/UserInfoConstants.totalSlideForChapterProgress)+"%");
						}
					
					Log.i("chapter", chaptorNo);
					
				}
			}, 4000);
			
		}else{
			
			playSong();
			editblank.setVisibility(View.GONE);
			textAnswer.setVisibility(View.VISIBLE);
			textAnswer.setText(Html.fromHtml("<b><u>"+tempmodel.right_ans+"</u></b>"));
			// Last slide: nothing is left to load, so the activity closes after the sound instead
			// of advancing.
			onEnter();
		}
	}
	
	/**
	 * Builds one model per matching row by querying the table once per entry in slideno. It opens
	 * the database, cleans each field and closes the database before returning.
	 */
	private ArrayList<FillBlankModelFrench> callDatabase() {
		
		ArrayList<FillBlankModelFrench> datalist=new ArrayList<FillBlankModelFrench>();
		help=new Help(this);
		db=help.getReadableDatabase();
		
		for(int i=0;i<slideno.length;i++){
			Cursor cur=null;
			try{
			 // The slide number is matched both as a number and as text.
			 cur = db.rawQuery("select back_content,fore_content,right_ans,ans1,ans2,ans3,ans4"
							+ ",eng_text,sound_name,sound_time"
							+ ",image_name,slide_heading from fillinblank_eng2french where slide_no in("
							+ "CAST(? AS NUMERIC),?"
							+ ") and chapter_no=?", new String[] { String.valueOf(slideno[i]), String.valueOf(slideno[i]), chaptorNo });
			
			// A slide number with no matching row adds nothing, so datalist can be shorter than
			// slideno.
			if(cur!=null && cur.getCount()>0){
			
				cur.moveToFirst();
				while (cur.isAfterLast()==false) {
					FillBlankModelFrench model=new FillBlankModelFrench();
					model.fore_content=cur.getString(cur.getColumnIndex("fore_content"));
					model.back_content=cur.getString(cur.getColumnIndex("back_content"));
					model.right_ans=cur.getString(cur.getColumnIndex("right_ans"));
					model.right_ans1=cur.getString(cur.getColumnIndex("ans1"));
					model.right_ans2=cur.getString(cur.getColumnIndex("ans2"));
					model.right_ans3=cur.getString(cur.getColumnIndex("ans3"));
					model.right_ans4=cur.getString(cur.getColumnIndex("ans4"));
					model.spn_text=cur.getString(cur.getColumnIndex("eng_text"));
					model.sound_name=cur.getString(cur.getColumnIndex("sound_name"));
					model.sound_time=cur.getString(cur.getColumnIndex("sound_time"));
					model.image_name=cur.getString(cur.getColumnIndex("image_name"));
					model.slide_heading=cur.getString(cur.getColumnIndex("slide_heading"));
					
					// Turns the literal two-character sequences backslash-n and backslash-r, and
					// the listed br tag forms, into real line breaks so the heading wraps in the
					// TextView.
					if(model.slide_heading!=null && !"".equalsIgnoreCase(model.slide_heading)){
						
						model.slide_heading = model.slide_heading.replace("\\n", System.getProperty("line.separator"));
						model.slide_heading = model.slide_heading.replace("\\r", System.getProperty("line.separator"));
						model.slide_heading = model.slide_heading.replace("<\\br>", System.getProperty("line.separator"));
						model.slide_heading = model.slide_heading.replace("</br>", System.getProperty("line.separator"));
						model.slide_heading = model.slide_heading.replace("<br/>", System.getProperty("line.separator"));
						model.slide_heading = model.slide_heading.replace("<br>", System.getProperty("line.separator"));
					}
					
					// Empty strings stand in for null so later split, replace and concatenation
					// calls work. ans2 to ans4 are left as read; a null one simply never matches
					// equalsIgnoreCase.
					if(model.fore_content==null)model.fore_content="";
					if(model.back_content==null)model.back_content="";
					if(model.right_ans==null)model.right_ans="";
					if(model.right_ans1==null)model.right_ans1="";
					if(model.spn_text==null)model.spn_text="";
					if(model.sound_name==null)model.sound_name="";
					if(model.sound_time==null)model.sound_time="";
					if(model.image_name==null)model.image_name="";
					if(model.slide_heading==null)model.slide_heading="";
					
					// The forms with a semicolon are removed first so the semicolon goes too; e.g.
					// "je none; suis" becomes "je  suis", whose double space later splits into an
					// empty word.
					model.fore_content = model.fore_content.replace("none;", "");
					model.fore_content = model.fore_content.replace("None;", "");
					model.fore_content = model.fore_content.replace("none", "");
					model.fore_content = model.fore_content.replace("None", "");
					
					model.back_content = model.back_content.replace("none;", "");
					model.back_content = model.back_content.replace("None;", "");
					model.back_content = model.back_content.replace("none", "");
					model.back_content = model.back_content.replace("None", "");
					
					datalist.add(model);
					cur.moveToNext();
				}
			}
			cur.close();
			} catch (Exception e) {
				e.printStackTrace();
				if (cur != null)
					cur.close();
				db.close();
				finish();
				return datalist;
			}
		 		
		}
		
		db.close();
		return datalist;
	}

	/**
	 * ani is applied to the sentence text and ani2 to the image, both for the first slide and
	 * again on each later slide change.
	 */
	private void loadingAnimation() {
		ani=AnimationUtils.loadAnimation(getApplicationContext(), R.anim.trance);
		ani2=AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fedinn);
		img.startAnimation(ani2);
		englishsentects.startAnimation(ani);
	}

	/**
	 * Shows the first slide without animation calls of its own and counts it towards chapter
	 * progress. Later slides are built inside the delayed runnables instead.
	 */
	private void dataSet() {
		
		setQuestionData();
		
		LayoutParams parms=new LayoutParams (ImageUtils.ImageWidth, ImageUtils.ImageHeight);
		img.setLayoutParams(parms);
		
		bmp=BitmapFactory.decodeFile(Environment.getExternalStorageDirectory()+"/Lingosmio/EngToFrench/"+chaptorNo+"/"+tempmodel.image_name+".jpg");
		img.setImageBitmap(bmp);
		heading_text.setText(tempmodel.slide_heading);
		englishsentects.setText(tempmodel.spn_text);
		
		// For chapter ProgressBar.
		UserInfoConstants.slideCountForChapterProgress++;
			
			if(UserInfoConstants.totalSlideForChapterProgress != 0){
			chapter_progress.setProgress(UserInfoConstants.slideCountForChapterProgress * 100/UserInfoConstants.totalSlideForChapterProgress);
			textView_chapProgress_per.setText(String.valueOf(UserInfoConstants.slideCountForChapterProgress * 100/UserInfoConstants.totalSlideForChapterProgress)+"%");
			}
			
		// editblank exists only after setQuestionData above has created it for this slide.
		editblank.setText("");
		
		// Only the first slide goes through this width check; later slides keep the width set in
		// setQuestionData.
		backContent_foreContent_blank_LayoutSetting();
		
	}
	
	
/**
 * Releases any earlier player before creating a new one, so only one sound plays at a time. The
 * file path is built from the chapter number and the trimmed sound name of tempmodel.
 */
private void playSong() {
	   
	   if(mediaPlayer!=null){
	        mediaPlayer.release();
	        mediaPlayer = null;
		}
	        // Create a new MediaPlayer to play this sound.
	        mediaPlayer = MediaPlayer.create(this, Uri.parse(Environment.getExternalStorageDirectory()+"/Lingosmio/EngToFrench/"+chaptorNo+"/"+tempmodel.sound_name.trim()+".mp3"));
	  	  // MediaPlayer.create returns null when the file cannot be opened or prepared, so a
	  	  // missing sound just plays nothing.
	  	  if(mediaPlayer!=null){
	  	  mediaPlayer.setVolume(100, 100);
	  	  mediaPlayer.start();
	  	  }
	    }
	/**
	 * Closes the activity once the last sound ends: the delay is the sound's duration, or 1000 ms
	 * when no player was created, plus another 1000 ms. A 2500 ms sound therefore closes at 3500
	 * ms.
	 */
	private void onEnter() {
		
		Handler ha=new Handler();
		int delayTime = mediaPlayer==null?1000:mediaPlayer.getDuration();
		ha.postDelayed(new Runnable() {
		
		@Override
		
		public void run() {
		        finish();
		}
		}, delayTime+1000);
	}

    @Override
    protected void onDestroy() {
        if(mediaPlayer!=null){
            mediaPlayer.release();
            mediaPlayer = null;
        }
        super.onDestroy();
    }
    
    /**
     * Back asks for confirmation through a dialog instead of leaving straight away.
     */
    @Override
	public void onBackPressed() {
		Exit_Confirmation_Dialog.showNetworkAlert(Fillintheblanks1.this);	
	}
	
   /**
    * If the answer is wider than ImageUtils.width, the blank gets the fixed -16 width value;
    * otherwise it gets the measured width of the answer plus "xyz", leaving about three letters of
    * slack.
    */
   private void backContent_foreContent_blank_LayoutSetting(){
	   
	   if (getWidthOfString(tempmodel.right_ans) > ImageUtils.width){
			editblank.setLayoutParams(new FlowLayout.LayoutParams(-16, FlowLayout.LayoutParams.WRAP_CONTENT));
		   
	   }else{
		   editblank.setLayoutParams(new FlowLayout.LayoutParams(getWidthOfString(tempmodel.right_ans+"xyz"), FlowLayout.LayoutParams.WRAP_CONTENT));
	   }
   }
    
/**
 * The result is truncated to int, so a width of 87.6 px becomes 87.
 */
private int getWidthOfString(String s){
        
		return (int) mPaint.measureText(s, 0, s.length());
    }
    
@Override
public void onWindowFocusChanged(boolean hasFocus) {
	
	super.onWindowFocusChanged(hasFocus);
}
	        
	/**
	 * Rebuilds the question row from tempmodel in this order: the fore_content words, a new input
	 * box, a hidden TextView holding the answer, then the back_content words. editblank and
	 * textAnswer are replaced on every call, so the other methods always act on the current
	 * slide's views.
	 */
	private void setQuestionData() { 
		
		flowlayout_question.removeAllViews();
		
		// code for removing children from the question layout.
		for (int i = 0; i < flowlayout_question.getChildCount(); i++) {
			flowlayout_question.removeViewAt(i);
		}
		
		// Splitting on single spaces gives one TextView per word. An empty string or a double
		// space yields empty words, which still take up padding.
		String[] fore_content_array = tempmodel.fore_content.split(" ");
		String[] back_content_array = tempmodel.back_content.split(" ");
		
		for (int i = 0; i < fore_content_array.length; i++) {
			
			TextView txtV = new TextView(this);
			
			txtV.setText(fore_content_array[i]);
			txtV.setPadding(2, 0, 8, 0);
			txtV.setLayoutParams(new FlowLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
			txtV.setTextSize(20);
			flowlayout_question.addView(txtV);
		}
		
        // A new EditText per slide means its width, cursor and listener must be set up again each
        // time.
        editblank = new EditText(this);
		
		editblank.setEms(3);
		editblank.setSingleLine(true);
		editblank.setPadding(6, 2, 6, 2);
		editblank.setInputType(InputType.TYPE_CLASS_TEXT|InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
		editblank.setImeOptions(EditorInfo.IME_ACTION_DONE);
		editblank.setLayoutParams(new FlowLayout.LayoutParams(getWidthOfString(tempmodel.right_ans+"xyz"), FlowLayout.LayoutParams.WRAP_CONTENT));
		
		flowlayout_question.addView(editblank);
		editblank.setCursorVisible(true);
		
		// Shown in place of the blank once the slide is answered, whether right or wrong.
		textAnswer = new TextView(this);
		
		textAnswer.setText(Html.fromHtml("<b><u>"+tempmodel.right_ans+"</u></b>"));
		textAnswer.setPadding(6, 0, 0, 0);
		textAnswer.setLayoutParams(new FlowLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		textAnswer.setTextSize(20);
		textAnswer.setVisibility(View.GONE);
		flowlayout_question.addView(textAnswer);
		
		
		
		for (int i = 0; i < back_content_array.length; i++) {
			TextView txtV1 = new TextView(this);
			txtV1.setText(back_content_array[i]);
			txtV1.setPadding(8, 0, 2, 0);
			txtV1.setLayoutParams(new FlowLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
			txtV1.setTextSize(20);
			flowlayout_question.addView(txtV1);
		}
		
		// Must be attached again because the previous slide's EditText, and its listener, were
		// removed from the layout.
		editTextListenerInit();
	}

	private void editTextListenerInit() {
		
		editblank.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			
			@Override
			public boolean onEditorAction(TextView v, int actionId,KeyEvent event) {
				
				// Because && binds tighter than ||, this fires on a non-null Enter key event, or
				// on the Done action with any event.
				if (event != null&& (event.getKeyCode() == KeyEvent.KEYCODE_ENTER)||(actionId == EditorInfo.IME_ACTION_DONE)) {
		            
					// Hide soft keyboard.
					getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
					
					// The trimmed, lowercased input is written back into the box, so the learner
					// sees the text that is actually compared.
					String str = editblank.getText().toString().trim();
					str = str.toLowerCase();
				    editblank.setText(str);
				    
					// Both dialog texts are filled before the check, so they are ready if the
					// answer proves wrong.
					dtext_one.setText(hmap_textTranslationThroughLang.get("wrong_ans_fill_up_msg"));
					dtext_two.setText(hmap_textTranslationThroughLang.get("Correct Answer is")+" "+tempmodel.right_ans.toString().trim());
				    
					// Case-insensitive match against the main answer and the four alternatives;
					// any match counts as correct.
					if(editblank.getText().toString().equalsIgnoreCase(tempmodel.right_ans)||
							editblank.getText().toString().equalsIgnoreCase(tempmodel.right_ans1)||
							editblank.getText().toString().equalsIgnoreCase(tempmodel.right_ans2)||
							editblank.getText().toString().equalsIgnoreCase(tempmodel.right_ans3)||
							editblank.getText().toString().equalsIgnoreCase(tempmodel.right_ans4)){

						// Same advance as okstop: reveal the answer, play the current sound, move
						// tempmodel on, then build the next slide after 4000 ms.
						if(counter<datalist.size()){
							editblank.setVisibility(View.GONE);
							textAnswer.setVisibility(View.VISIBLE);
							textAnswer.setText(Html.fromHtml("<b><u>"+tempmodel.right_ans+"</u></b>"));
							playSong();
							tempmodel=datalist.get(counter);
							counter++;
							editblank.postDelayed(new Runnable() {
								
								@Override
								public void run() {
									
									setQuestionData();
									
									LayoutParams parms = new LayoutParams(ImageUtils.ImageWidth, ImageUtils.ImageHeight);
							    	img.setLayoutParams(parms);
							    	
									Bitmap bmp1=BitmapFactory.decodeFile(Environment.getExternalStorageDirectory()+"/Lingosmio/EngToFrench/"+chaptorNo+"/"+tempmodel.image_name+".jpg");
									img.setImageBitmap(bmp1);
									img.startAnimation(ani2);
									heading_text.setText(tempmodel.slide_heading);
									englishsentects.startAnimation(ani);
									englishsentects.setText(tempmodel.spn_text);
									
									// For chapter ProgressBar.
									UserInfoConstants.slideCountForChapterProgress++;
										
										if(UserInfoConstants.totalSlideForChapterProgress != 0){
										chapter_progress.setProgress(UserInfoConstants.slideCountForChapterProgress * 100/UserInfoConstants.totalSlideForChapterProgress);
										textView_chapProgress_per.setText(String.valueOf(UserInfoConstants.slideCountForChapterProgress * 100/UserInfoConstants.totalSlideForChapterProgress)+"%");
										}
									
								}
							}, 4000);
							
						}else{
							
							playSong();
							editblank.setVisibility(View.GONE);
							textAnswer.setVisibility(View.VISIBLE);
							textAnswer.setText(Html.fromHtml("<b><u>"+tempmodel.right_ans+"</u></b>"));
							onEnter();
						}
						
					}
					else {
						// A wrong answer shows the dialog with the correct answer; its OK button
						// then advances through okstop.
						dailog.show();
					}
		            
		        }
				
				// Returning false leaves the event unconsumed, so the default editor action still
				// runs after this check.
				return false;
			}
		});
		
	}
	
}
