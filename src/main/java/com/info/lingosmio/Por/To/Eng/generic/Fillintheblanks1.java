/*
 * Runs a fill-in-the-blank exercise for one chapter. It loads rows from the fillinblank_por2eng
 * table for the slide numbers passed in the Intent, then shows them one at a time with a heading,
 * an image and audio read from the chapter's folder on external storage. setQuestionData rebuilds
 * the sentence as word views around an EditText blank and a hidden answer view, and
 * editTextListenerInit checks the typed text against either stored answer. A correct answer, or
 * dismissing the wrong-answer dialog through okstop, reveals the answer, plays the slide's sound
 * and moves to the next row four seconds later. After the last row the activity finishes once the
 * sound has played, and each shown slide bumps the shared chapter progress counter in
 * UserInfoConstants.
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
import com.info.lingosmio.constants.ImageUtils;
import com.info.lingosmio.constants.UserInfoConstants;
import com.info.lingosmio.helper.Exit_Confirmation_Dialog;
import com.info.lingosmio.helper.NativeLangTraslationHelper;
import com.info.lingosmio.helper.TextTranslationAccordingLangToLang;
import com.info.lingosmio.model.FillBlankModel;

import java.util.ArrayList;
import java.util.HashMap;

public class Fillintheblanks1 extends Activity{
	SQLiteDatabase db;
	ArrayList<FillBlankModel> datalist;
	Help help;
	FillBlankModel tempmodel;
	/**
	 * Index in datalist of the next row to show, not the current one; onCreate takes row 0 and
	 * sets this to 1, so counter<datalist.size() means another row remains.
	 */
	int counter=0;
	/**
	 * Slide numbers from the Intent; callDatabase runs one query per entry, so rows keep this
	 * order.
	 */
	String chaptorNo,slideno[];
	TextView heading_text,dtext_one,dtext_two,textAnswer;
	ImageView img;
	Bitmap bmp=null;
	Animation ani,ani2;
	Button ok;
	Dialog dailog;
	TextView englishsentects,leftsentecs,rightsentencs;
	EditText editblank,editblank1;
	FlowLayout flowlayout_question;
	ProgressBar chapter_progress;
    TextView textView_chapProgress_per;
    /**
     * Set up in onCreate with englishsentects' text size and a bold typeface; used only to measure
     * answer widths for the blank.
     */
    Paint mPaint;
    /**
     * At most one player exists: playSong releases the previous one, onEnter reads its duration,
     * and onDestroy releases it.
     */
    MediaPlayer mediaPlayer;
    HashMap<String,String> hmap_nativeLang,hmap_textTranslationThroughLang;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.chapter_fillinthe_blank);
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		chaptorNo = getIntent().getStringExtra("chaptorNo");
		slideno = getIntent().getStringArrayExtra("slideno");
		
		hmap_textTranslationThroughLang=new TextTranslationAccordingLangToLang().getText(UserInfoConstants.str_learnLang);
		
		ActionBar mActionBar = getActionBar();		
		mActionBar.setDisplayShowTitleEnabled(true);
		mActionBar.setTitle("           "+hmap_textTranslationThroughLang.get("Chapter")+" "+chaptorNo);
		for (String s : slideno) {
			Log.d("slideno ",  this.getClass().getName()+"   "+s);
		}
		heading_text=(TextView) findViewById(R.id.textView1);
		englishsentects=(TextView) findViewById(R.id.textView2);
		leftsentecs=(TextView) findViewById(R.id.textView3);
		editblank1=(EditText) findViewById(R.id.editText1);
		rightsentencs=(TextView) findViewById(R.id.textView5);
		img=(ImageView) findViewById(R.id.imageView1);
		flowlayout_question = (FlowLayout)findViewById(R.id.linearLayout1); 
		chapter_progress=(ProgressBar) findViewById(R.id.chapter_progress_bar);
		textView_chapProgress_per=(TextView) findViewById(R.id.progress_percent);
		rightsentencs.setVisibility(View.GONE);
		editblank1.setVisibility(View.GONE);
		leftsentecs.setVisibility(View.GONE);
		
		mPaint = new Paint();
		mPaint.setAntiAlias(true);
	    mPaint.setStrokeCap( Paint.Cap.ROUND);
	    // Size and typeface are copied from englishsentects so getWidthOfString measures text in
	    // that view's pixel units.
	    mPaint.setTextSize(englishsentects.getTextSize());
	    mPaint.setTypeface(Typeface.create( englishsentects.getTypeface() , Typeface.BOLD));
	  
		// The wrong-answer dialog is built once and reused; the editor listener refills its two
		// texts on every attempt.
		dailog=new Dialog(this);
		dailog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dailog.setContentView(R.layout.massagedailog);
		dtext_one=(TextView) dailog.findViewById(R.id.dtxt_one);
		dtext_two=(TextView) dailog.findViewById(R.id.dtext_two);
		hmap_nativeLang=new NativeLangTraslationHelper().getNativeText(UserInfoConstants.str_nativeLang);
		
		ok=(Button) dailog.findViewById(R.id.btndialogok);
		ok.setText(hmap_textTranslationThroughLang.get("ok"));
		
		// Requires callDatabase to return at least one row, because index 0 is read at once;
		// counter then points at index 1.
		datalist=callDatabase();
		tempmodel=datalist.get(counter);
		counter++;
		
		// dataSet fills in the first slide, then loadingAnimation loads ani and ani2, which the
		// delayed runnables reuse for later slides.
		dataSet();
		loadingAnimation();
		
		// OK on the wrong-answer dialog gives no retry: okstop reveals the right answer and
		// advances just as a correct answer would.
		ok.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dailog.dismiss();
				okstop();			
			}
		});

	}
	/**
	 * Handles the slide after a wrong answer; it mirrors the correct-answer branch of
	 * editTextListenerInit, swapping the blank for the revealed answer.
	 */
	private void okstop() {
		bmp=null;
		if(counter<datalist.size()){
			editblank.setVisibility(View.GONE);
			textAnswer.setVisibility(View.VISIBLE);
			textAnswer.setText(Html.fromHtml("<b><u>"+tempmodel.right_ans+"</u></b>"));				
			// The sound plays before tempmodel is replaced, so it belongs to the slide just
			// answered, not the next one.
			playSong();
			tempmodel=datalist.get(counter);
			counter++;
			// The 4000 ms delay keeps the revealed answer on screen while the sound plays, before
			// setQuestionData replaces the views.
			editblank.postDelayed(new Runnable()
			{
				
				@Override
				public void run() {
					setQuestionData();
					LinearLayout.LayoutParams parms=new LinearLayout.LayoutParams(ImageUtils.ImageWidth,ImageUtils.ImageHeight);
					img.setLayoutParams(parms);   
		            // BitmapFactory.decodeFile returns null when the file is missing or
		            // unreadable, which leaves the ImageView empty.
		            bmp = BitmapFactory.decodeFile((Environment.getExternalStorageDirectory()+"/Lingosmio/PorToEng/"+chaptorNo+"/"+ tempmodel.image_name + ".jpg"));
					img.setImageBitmap(bmp);
					img.startAnimation(ani2);
					heading_text.setText(tempmodel.slide_heading);
					
					englishsentects.startAnimation(ani);
					englishsentects.setText(tempmodel.spn_text);
					
					// This counter is static and shared, so it keeps counting across activities of
					// the same chapter.
					UserInfoConstants.slideCountForChapterProgress++;
                    if(UserInfoConstants.totalSlideForChapterProgress!=0)
                    {
                        // Integer percentage, e.g. 3 slides of 8 gives 300/8 = 37, shown as "37%";
                        // the zero check above avoids dividing by zero.
                        chapter_progress.setProgress((UserInfoConstants.slideCountForChapterProgress*100)/UserInfoConstants.totalSlideForChapterProgress);
                        textView_chapProgress_per.setText(((UserInfoConstants.slideCountForChapterProgress*100)/UserInfoConstants.totalSlideForChapterProgress)+"%");
                    }
				}
			}, 4000);			
		}else{
			// Last row: nothing is advanced; onEnter closes the activity after the sound.
			playSong();
			editblank.setVisibility(View.GONE);
			textAnswer.setVisibility(View.VISIBLE);
			textAnswer.setText(Html.fromHtml("<b><u>"+tempmodel.right_ans+"</u></b>"));
			onEnter();
		}			
	}
	/**
	 * Builds one FillBlankModel per matching row, in slideno order, opening the database through
	 * Help and closing it when done.
	 */
	private ArrayList<FillBlankModel> callDatabase() {
		ArrayList<FillBlankModel> datalist = new ArrayList<FillBlankModel>();
		help = new Help(this);
		db = help.getReadableDatabase();
		FillBlankModel FillBlankModel;
		for(int i=0;i<slideno.length;i++)
		{
			Cursor	cur = null;
			try {
				// The same slide number fills both IN placeholders, so the test equals slide_no =
				// value, limited to the current chapter.
				cur = db.rawQuery("select fore_content,back_content,right_ans,ans3,por_text,sound_name,sound_time,image_name,slide_heading from fillinblank_por2eng where slide_no in (?,?) and chapter_no=?", new String[]{slideno[i], slideno[i], chaptorNo});
				 if (cur != null && cur.getCount() > 0) {
					cur.moveToFirst();
					while (!cur.isAfterLast()) {
						FillBlankModel = new FillBlankModel();
						FillBlankModel.fore_content = cur.getString(cur.getColumnIndex("fore_content"));
						FillBlankModel.back_content = cur.getString(cur.getColumnIndex("back_content"));
						FillBlankModel.right_ans = cur.getString(cur.getColumnIndex("right_ans"));
						FillBlankModel.right_ans1 = cur.getString(cur.getColumnIndex("ans3"));
						// ans3 is a second accepted answer; when it is missing, right_ans is
						// copied in so the listener's second comparison still has a value.
						if(FillBlankModel.right_ans1==null||"".equalsIgnoreCase(FillBlankModel.right_ans1))
						{
							FillBlankModel.right_ans1 = FillBlankModel.right_ans;
						}
						FillBlankModel.spn_text = cur.getString(cur.getColumnIndex("por_text"));
						FillBlankModel.sound_name = cur.getString(cur.getColumnIndex("sound_name"));
						FillBlankModel.sound_time = cur.getString(cur.getColumnIndex("sound_time"));
						FillBlankModel.image_name = cur.getString(cur.getColumnIndex("image_name"));
						FillBlankModel.slide_heading = cur.getString(cur.getColumnIndex("slide_heading"));
						if (FillBlankModel.slide_heading != null && !"".equalsIgnoreCase(FillBlankModel.slide_heading))
						{
							// The literals "\\n" and "\\r" match a backslash followed by n or r
							// stored as text; these and the br tag forms become real line breaks
							// for the TextView.
							FillBlankModel.slide_heading = FillBlankModel.slide_heading.replace("\\n", System.getProperty("line.separator"));
							FillBlankModel.slide_heading = FillBlankModel.slide_heading.replace("\\r", System.getProperty("line.separator"));
							FillBlankModel.slide_heading = FillBlankModel.slide_heading.replace("<\\br>", System.getProperty("line.separator"));
							FillBlankModel.slide_heading = FillBlankModel.slide_heading.replace("</br>", System.getProperty("line.separator"));
							FillBlankModel.slide_heading = FillBlankModel.slide_heading.replace("<br/>", System.getProperty("line.separator"));
							FillBlankModel.slide_heading = FillBlankModel.slide_heading.replace("<br>", System.getProperty("line.separator"));
						}
						// Null columns become empty strings so the replace, split and trim calls
						// later never get null.
						if (FillBlankModel.fore_content == null)
							FillBlankModel.fore_content = "";
						if (FillBlankModel.back_content == null)
							FillBlankModel.back_content = "";
						if (FillBlankModel.right_ans == null)
							FillBlankModel.right_ans = "";
						if (FillBlankModel.right_ans1 == null)
							FillBlankModel.right_ans1 = "";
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
						// The ";" forms go first so the semicolon is removed with the word, e.g.
						// "none; casa" becomes " casa" rather than "; casa".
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
			} catch (Exception e) {
						e.printStackTrace();
						if (cur != null)
							cur.close();
						db.close();
						finish();
			}
		}	
		db.close();
		return datalist;
	}
	/**
	 * ani animates the sentence text and ani2 the image; both are kept in fields for the delayed
	 * runnables.
	 */
	private void loadingAnimation() {
		ani=AnimationUtils.loadAnimation(getApplicationContext(), R.anim.trance);
		ani2=AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fedinn);
		img.startAnimation(ani2);
		englishsentects.startAnimation(ani);
	}
	/**
	 * Shows the first slide without animation; loadingAnimation starts its animations afterwards.
	 */
	private void dataSet() {
		setQuestionData();
		LinearLayout.LayoutParams parms = new LinearLayout.LayoutParams(ImageUtils.ImageWidth, ImageUtils.ImageHeight);
		img.setLayoutParams(parms);
		bmp = BitmapFactory.decodeFile((Environment.getExternalStorageDirectory()+ "/Lingosmio/PorToEng/" + chaptorNo+"/"+ tempmodel.image_name + ".jpg"));
		img.setImageBitmap(bmp);
		heading_text.setText(tempmodel.slide_heading);
		
		englishsentects.setText(tempmodel.spn_text);
		
		UserInfoConstants.slideCountForChapterProgress++;
        if(UserInfoConstants.totalSlideForChapterProgress!=0)
        {
            chapter_progress.setProgress((UserInfoConstants.slideCountForChapterProgress*100)/UserInfoConstants.totalSlideForChapterProgress);
            textView_chapProgress_per.setText(((UserInfoConstants.slideCountForChapterProgress*100)/UserInfoConstants.totalSlideForChapterProgress)+"%");
        }
		// editblank only exists once setQuestionData above has created it, so this order must
		// stay.
		editblank.setText("");
		// Only the first slide goes through this; later slides keep the width set in
		// setQuestionData.
		backContent_foreContent_blank_LayoutSetting();
	}
	private void playSong() {

		if(mediaPlayer!=null){				
			mediaPlayer.release();
			mediaPlayer=null;
		}
		// MediaPlayer.create returns null when the file cannot be opened or prepared; the early
		// return leaves mediaPlayer null, which onEnter handles.
		mediaPlayer=MediaPlayer.create(this, Uri.parse(Environment.getExternalStorageDirectory()+"/Lingosmio/PorToEng/"+chaptorNo+"/"+tempmodel.sound_name.trim()+".mp3"));
		if(mediaPlayer==null)
			return;
		mediaPlayer.setVolume(100, 100);
		mediaPlayer.start();
	}
	 private void onEnter() {
		 	Handler handler = new Handler();
	        // Delay is the sound length plus one second, or 2000 ms with no player; e.g. a 3500 ms
	        // sound finishes the activity after 4500 ms.
	        handler.postDelayed(new Runnable() {

	            public void run() {
	            	finish();
	            }
	        },(mediaPlayer==null?1000:mediaPlayer.getDuration())+1000);
		}
	 @Override
		protected void onDestroy() {
			if(mediaPlayer!=null){
				mediaPlayer.release();
				mediaPlayer=null;
			}
			super.onDestroy();
		}
	 @Override
	public void onBackPressed() {
	    	// super is not called, so the default back handling does not run here; leaving is up
	    	// to that helper.
	    	Exit_Confirmation_Dialog.showNetworkAlert(Fillintheblanks1.this);
	 }
	 private void backContent_foreContent_blank_LayoutSetting() {
			// Answers wider than ImageUtils.width take the first branch; otherwise the width is
			// the answer plus "xyz", leaving room for about three extra characters.
			if (getWidthOfString(tempmodel.right_ans)> ImageUtils.width)
				editblank.setLayoutParams(new FlowLayout.LayoutParams(-16,FlowLayout.LayoutParams.WRAP_CONTENT));
			else
			editblank.setLayoutParams(new FlowLayout.LayoutParams(getWidthOfString((tempmodel.right_ans+"xyz")),FlowLayout.LayoutParams.WRAP_CONTENT));
			    			
		}
	 private int getWidthOfString(String text) {
	        // measureText returns a float pixel width, truncated here to int.
	        return (int)(mPaint.measureText(text, 0, text.length()));
	    }
	 /**
	  * Rebuilds the question row for tempmodel: leading words, the blank, a hidden answer view,
	  * then trailing words, all inside the FlowLayout.
	  */
	 private void setQuestionData() {
			flowlayout_question.removeAllViews();
			
			for (int i = 0; i < flowlayout_question.getChildCount(); i++) {
				flowlayout_question.removeViewAt(i);
			}
			int i;		
			
			// Splitting on single spaces gives each word its own TextView so the FlowLayout can
			// wrap word by word; empty content yields one empty view, since "".split(" ") returns
			// [""].
			String[] fore_content_array=tempmodel.fore_content.split(" ");
			String[] back_content_array=tempmodel.back_content.split(" ");
			
			for (i = 0; i < fore_content_array.length; i++) 
		    {				
				TextView txtV = new TextView(this);
				txtV.setText(fore_content_array[i]);
				txtV.setPadding(0, 0, 6, 0);
				FlowLayout.LayoutParams params = new FlowLayout.LayoutParams(FlowLayout.LayoutParams.WRAP_CONTENT,FlowLayout.LayoutParams.WRAP_CONTENT);
				txtV.setLayoutParams(params);
				txtV.setTextSize(20);
			    flowlayout_question.addView(txtV);
		    }	
			// A new EditText is made on every call, replacing the field; the old one was removed
			// with removeAllViews.
			editblank=new EditText(this);
			editblank.setEms(3);
			editblank.setSingleLine(true);
			editblank.setPadding(6, 2, 6, 2);
			editblank.setInputType(InputType.TYPE_CLASS_TEXT|InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
			editblank.setImeOptions(EditorInfo.IME_ACTION_DONE);
			editblank.setLayoutParams(new FlowLayout.LayoutParams(getWidthOfString((tempmodel.right_ans+"xyz")),FlowLayout.LayoutParams.WRAP_CONTENT));
			flowlayout_question.addView(editblank);
			editblank.setCursorVisible(true);	
			
			// textAnswer holds the right answer in the blank's place, hidden until the slide is
			// answered.
			textAnswer=new TextView(this);
			textAnswer.setText(Html.fromHtml("<b><u>"+tempmodel.right_ans+"</u></b>"));
			textAnswer.setPadding(6, 0, 0, 0);
			textAnswer.setLayoutParams(new FlowLayout.LayoutParams(FlowLayout.LayoutParams.WRAP_CONTENT,FlowLayout.LayoutParams.WRAP_CONTENT));
			textAnswer.setTextSize(20);
			textAnswer.setVisibility(View.GONE);
			flowlayout_question.addView(textAnswer);
			
			for (i = 0; i < back_content_array.length; i++) 
		    {
				TextView txtV = new TextView(this);
				txtV.setText(back_content_array[i]);
				txtV.setPadding(6, 0, 0, 0);
				FlowLayout.LayoutParams params = new FlowLayout.LayoutParams(FlowLayout.LayoutParams.WRAP_CONTENT,FlowLayout.LayoutParams.WRAP_CONTENT);
				txtV.setLayoutParams(params);
				txtV.setTextSize(20);
			    flowlayout_question.addView(txtV);
		    }	
			// The listener must be attached again because editblank is a new view each time.
			editTextListenerInit();
		}
	 /**
	  * Handles submitting the blank and decides whether to advance or show the wrong-answer
	  * dialog.
	  */
	 private void editTextListenerInit() {
			editblank.setOnEditorActionListener(new TextView.OnEditorActionListener() {
	
				@Override
				public boolean onEditorAction(TextView v, int actionId,KeyEvent event) {
					// Responds to a hardware Enter key event or the keyboard's Done action.
					if ((event != null && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER))|| (actionId == EditorInfo.IME_ACTION_DONE)) {	
						String str = editblank.getText().toString().trim();
						// Input is lowercased and written back; the comparison below ignores case
						// anyway.
						str = str.toLowerCase();
						editblank.setText(str);
						
						// Dialog texts are set before checking so they are ready if the dialog is
						// shown.
						dtext_one.setText(hmap_textTranslationThroughLang.get("wrong_ans_fill_up_msg"));
						dtext_two.setText(hmap_textTranslationThroughLang.get("Correct Answer is")+" "+tempmodel.right_ans.toString().trim());
						
						if(editblank.getText().toString()!=null&&!editblank.getText().toString().trim().isEmpty()){
							
							// Either stored answer, trimmed like the input, counts as correct.
							if(editblank.getText().toString().equalsIgnoreCase(tempmodel.right_ans.trim())||editblank.getText().toString().equalsIgnoreCase(tempmodel.right_ans1.trim())){
								// Same branch as in okstop: reveal, play, advance, and rebuild
								// after 4000 ms, or finish on the last row.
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
											LinearLayout.LayoutParams parms=new LinearLayout.LayoutParams(ImageUtils.ImageWidth,ImageUtils.ImageHeight);
											img.setLayoutParams(parms);										
								            Bitmap bmp = BitmapFactory.decodeFile((Environment.getExternalStorageDirectory()+"/Lingosmio/PorToEng/"+chaptorNo+"/"+ tempmodel.image_name + ".jpg"));
											img.setImageBitmap(bmp);
											img.startAnimation(ani2);
											heading_text.setText(tempmodel.slide_heading);
											
											englishsentects.startAnimation(ani);
											englishsentects.setText(tempmodel.spn_text);
											
											UserInfoConstants.slideCountForChapterProgress++;
				                            if(UserInfoConstants.totalSlideForChapterProgress!=0)
				                            {
			                                    chapter_progress.setProgress((UserInfoConstants.slideCountForChapterProgress*100)/UserInfoConstants.totalSlideForChapterProgress);
			                                    textView_chapProgress_per.setText(((UserInfoConstants.slideCountForChapterProgress*100)/UserInfoConstants.totalSlideForChapterProgress)+"%");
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
							}else{
								dailog.show();
							}						
							
						}else {
							// Empty input counts as wrong: the dialog appears, and its OK then
							// reveals the answer through okstop.
							dailog.show();
						}
							
					}
					// Returning false leaves the event unconsumed, so the TextView's default
					// handling still runs.
					return false;
				}
			});

		}
}
