/*
 * Runs a fill-in-the-blank exercise for one chapter. It loads rows for the requested slide numbers
 * from a local SQLite table into a list of models. It then shows them one at a time: an image from
 * external storage, a heading, the source sentence, and the target sentence split into words
 * around an editable blank. Pressing Enter or Done checks the typed word against two accepted
 * answers. A match reveals the answer, plays the slide's sound and loads the next slide 4000 ms
 * later. A wrong or empty answer opens a dialog whose OK button runs the same reveal-and-advance
 * step. The fields tempmodel and counter hold the position, the chapter progress counters are
 * global in UserInfoConstants, and after the last slide the activity finishes once its sound has
 * had time to play.
 */
package com.info.lingosmio.ThaiToEng.generic;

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

import com.info.lingosmio.Help;
import com.info.lingosmio.R;
import com.info.lingosmio.TestSeries.FlowLayout;
import com.info.lingosmio.constants.ImageUtils;
import com.info.lingosmio.constants.UserInfoConstants;
import com.info.lingosmio.helper.Exit_Confirmation_Dialog;
import com.info.lingosmio.helper.TextTranslationAccordingLangToLang;
import com.info.lingosmio.model.FillBlankModel;

import java.util.ArrayList;
import java.util.HashMap;

public class Fillintheblanks1 extends Activity {

	private Help	help;
	private SQLiteDatabase	db;

	private TextView	heading_text;
	private TextView	englishsentects;
	private TextView	leftsentecs;
	private EditText	editblank;
	private EditText	editblank1;
	private TextView	rightsentencs;
	private ImageView	img;
	/**
	 * Holds every row in query order: each slide number in slideno, in turn, adds all of its
	 * matching rows.
	 */
	private ArrayList<FillBlankModel>	datalist;

	private	String	chaptorNo;
	private	String	slideno[];
	/**
	 * Holds the slide on screen; the reveal, sound and answer checks all read it, so it must be
	 * replaced only after those run.
	 */
	private FillBlankModel	tempmodel;
	private MediaPlayer	mediaPlayer;
	/**
	 * Index of the next slide to take, bumped right after each datalist.get, so while a slide
	 * shows it equals that slide's index plus one and counter < datalist.size() means another
	 * slide remains.
	 */
	private int counter=0;
	private Bitmap bmp=null;

	private ProgressBar chapter_progress;
	private TextView textView_chapProgress_per;
	private Animation ani,ani2;

	/**
	 * Copies the sentence view's text size and bold typeface so the blank's width can be sized to
	 * the answer as it would render.
	 */
	private Paint mPaint;
	private FlowLayout flowlayout_question;

	/**
	 * Rebuilt with each question in setQuestionData and kept hidden until the answer is revealed
	 * in place of editblank.
	 */
	private TextView textAnswer;

	/**
	 * Built once and reused for every wrong or empty answer; its two texts are rewritten before
	 * each check.
	 */
	private Dialog dailog;
	private TextView dtext_one,dtext_two;

	private Button ok;

	/**
	 * Labels for the chosen learning language, looked up by English keys such as "Chapter", "ok"
	 * and "Correct Answer is".
	 */
	private HashMap<String, String> hmap_textTranslationThroughLang;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.chapter_fillinthe_blank);
		// Keeps the soft keyboard closed when the screen opens; the blank gets focus only when
		// tapped.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

		chaptorNo = getIntent().getStringExtra("chaptorNo");
		slideno = getIntent().getStringArrayExtra("slideno");
		// Must be loaded before the action bar title and the dialog button text below read it.
		hmap_textTranslationThroughLang = new TextTranslationAccordingLangToLang().getText(UserInfoConstants.str_learnLang);
		ActionBar mActionBar = getActionBar();
		mActionBar.setDisplayShowTitleEnabled(true);
		mActionBar.setTitle("           "+hmap_textTranslationThroughLang.get("Chapter")+" "+chaptorNo);
		
		for (String s : slideno) {
			Log.d("slideno ", this.getClass().getName()+"   "+s);
		}

		heading_text = (TextView) findViewById(R.id.textView1);
		englishsentects = (TextView) findViewById(R.id.textView2);
		leftsentecs = (TextView) findViewById(R.id.textView3);
		editblank1 = (EditText) findViewById(R.id.editText1);
		rightsentencs = (TextView) findViewById(R.id.textView5);
		img = (ImageView) findViewById(R.id.imageView1);
		flowlayout_question = (FlowLayout) findViewById(R.id.linearLayout1);
		chapter_progress = (ProgressBar) findViewById(R.id.chapter_progress_bar);
		textView_chapProgress_per=(TextView) findViewById(R.id.progress_percent);
		// The static blank and side texts of the layout stay hidden; the sentence and blank are
		// built inside flowlayout_question instead.
		rightsentencs.setVisibility(View.GONE);
		editblank1.setVisibility(View.GONE);
		leftsentecs.setVisibility(View.GONE);
		mPaint=new Paint();
		mPaint.setAntiAlias(true);
		mPaint.setStrokeCap(Paint.Cap.ROUND);
		mPaint.setTextSize(englishsentects.getTextSize());
		mPaint.setTypeface(Typeface.create(englishsentects.getTypeface(),Typeface.BOLD));

		dailog = new Dialog(this);
		dailog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dailog.setContentView(R.layout.massagedailog);

		dtext_one = (TextView) dailog.findViewById(R.id.dtxt_one);
		dtext_two = (TextView) dailog.findViewById(R.id.dtext_two);
		ok  = (Button) dailog.findViewById(R.id.btndialogok);
		ok.setText(hmap_textTranslationThroughLang.get("ok"));

		// callDatabase may call finish() and return only the rows read so far; datalist.get(0)
		// below needs at least one row.
		datalist=callDatabase();

		// The first slide is taken here, so counter is 1 while it shows.
		tempmodel=datalist.get(counter);
		counter++;
		dataSet();
		// Loads ani and ani2, which the delayed slide changes reuse later, so it must run before
		// any answer can be submitted.
		loadingAnimation();

		// OK also advances: after a wrong answer the user sees the correct one and moves on, just
		// as with a right answer.
		ok.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				dailog.dismiss();
				okstop();
			}
		});
	}
	/**
	 * Reveals the current answer and plays its sound before tempmodel moves on, so both still
	 * refer to the slide just answered; swapping the order would show the next slide's answer.
	 */
	private void okstop(){
		bmp=null;
		if(counter< datalist.size()){
			editblank.setVisibility(View.GONE);
			textAnswer.setVisibility(View.VISIBLE);
			textAnswer.setText(Html.fromHtml("<b><u>"+tempmodel.right_ans+"</u></b>"));
			playSong();

			tempmodel=datalist.get(counter);
			counter++;
			
			// The runnable sees the already advanced tempmodel; setQuestionData inside it replaces
			// editblank, so the view used for posting is dropped afterwards.
			editblank.postDelayed(new Runnable() {
				@Override
				public void run() {
					setQuestionData();
					LinearLayout.LayoutParams parms=new LinearLayout.LayoutParams(ImageUtils.ImageWidth,ImageUtils.ImageHeight);
					img.setLayoutParams(parms);
					bmp=BitmapFactory.decodeFile(Environment.getExternalStorageDirectory()+"/Lingosmio/PorToEng/"+chaptorNo+"/"+tempmodel.image_name+".jpg");
					img.setImageBitmap(bmp);
					img.startAnimation(ani2);
					heading_text.setText(tempmodel.slide_heading);
					englishsentects.startAnimation(ani);
					englishsentects.setText(tempmodel.spn_text);
					UserInfoConstants.slideCountForChapterProgress++;
					if(UserInfoConstants.totalSlideForChapterProgress !=0){
						// Integer percentage of slides seen, e.g. 3 of 12 gives 3*100/12 = 25; the
						// zero check above avoids division by zero.
						chapter_progress.setProgress(UserInfoConstants.slideCountForChapterProgress *100/UserInfoConstants.totalSlideForChapterProgress);
						textView_chapProgress_per.setText(String.valueOf(UserInfoConstants.slideCountForChapterProgress *100/UserInfoConstants.totalSlideForChapterProgress) + "%");
					}
				}
			}, 4000);
		}else{
			// Last slide: there is nothing to advance to, so onEnter closes the screen after the
			// sound.
			playSong();
			editblank.setVisibility(View.GONE);
			textAnswer.setVisibility(View.VISIBLE);
			textAnswer.setText(Html.fromHtml("<b><u>"+tempmodel.right_ans+"</u></b>"));
			onEnter();
		}
	}
	/**
	 * Runs one query per slide number on a readable database and returns the models with null text
	 * fields replaced by empty strings.
	 */
	private ArrayList<FillBlankModel> callDatabase() {
		ArrayList<FillBlankModel>	datalist=new ArrayList<FillBlankModel>();

		help=new Help(this);
		db=help.getReadableDatabase();
		for (int i = 0; i < slideno.length; i++) {
			Cursor	cur = null;
			try{
				// The slide number is bound twice, once cast to NUMERIC and once as given, so a
				// row matches whether its slide_no is stored as a number or as text.
				cur=db.rawQuery("select fore_content,back_content,right_ans,ans3,thai_text,sound_name,sound_time,image_name,slide_heading from fillinblank_thai2eng where slide_no in (CAST(? AS NUMERIC),?) and chapter_no=?", new String[]{slideno[i], slideno[i], chaptorNo});
				if (cur!=null && cur.getCount()>0) {
					cur.moveToFirst();
					while (!cur.isAfterLast()) {
						FillBlankModel	FillBlankModel1=new FillBlankModel();
						FillBlankModel1.fore_content=cur.getString(cur.getColumnIndex("fore_content"));
						FillBlankModel1.back_content=cur.getString(cur.getColumnIndex("back_content"));
						FillBlankModel1.right_ans=cur.getString(cur.getColumnIndex("right_ans"));
						FillBlankModel1.right_ans1=cur.getString(cur.getColumnIndex("ans3"));
						// When ans3 is empty, the second accepted answer falls back to right_ans,
						// so both comparisons in the listener have a value.
						if(FillBlankModel1.right_ans1 == null || "".equalsIgnoreCase(FillBlankModel1.right_ans1)){
							FillBlankModel1.right_ans1 = FillBlankModel1.right_ans;
						}
						FillBlankModel1.spn_text=cur.getString(cur.getColumnIndex("thai_text"));
						FillBlankModel1.sound_name=cur.getString(cur.getColumnIndex("sound_name"));
						FillBlankModel1.sound_time=cur.getString(cur.getColumnIndex("sound_time"));
						FillBlankModel1.image_name=cur.getString(cur.getColumnIndex("image_name"));
						FillBlankModel1.slide_heading=cur.getString(cur.getColumnIndex("slide_heading"));
						if(FillBlankModel1.slide_heading!=null && !"".equalsIgnoreCase(FillBlankModel1.slide_heading)){
							// Turns literal \n and \r sequences and several br tag spellings in
							// the heading into real line breaks.
							FillBlankModel1.slide_heading = FillBlankModel1.slide_heading.replace("\\n", System.getProperty("line.separator"));
							FillBlankModel1.slide_heading = FillBlankModel1.slide_heading.replace("\\r", System.getProperty("line.separator"));
							FillBlankModel1.slide_heading = FillBlankModel1.slide_heading.replace("<\\br>", System.getProperty("line.separator"));
							FillBlankModel1.slide_heading = FillBlankModel1.slide_heading.replace("</br>", System.getProperty("line.separator"));
							FillBlankModel1.slide_heading = FillBlankModel1.slide_heading.replace("<br/>", System.getProperty("line.separator"));
							FillBlankModel1.slide_heading = FillBlankModel1.slide_heading.replace("<br>", System.getProperty("line.separator"));
						}

						// Empty strings replace nulls because later code calls split, replace,
						// trim and measureText on these fields.
						if(FillBlankModel1.fore_content==null)
							FillBlankModel1.fore_content="";
						if(FillBlankModel1.back_content==null)
							FillBlankModel1.back_content="";
						if(FillBlankModel1.right_ans==null)
							FillBlankModel1.right_ans="";
						if(FillBlankModel1.right_ans1==null)
							FillBlankModel1.right_ans1="";
						if(FillBlankModel1.spn_text==null)
							FillBlankModel1.spn_text="";
						if(FillBlankModel1.sound_name==null)
							FillBlankModel1.sound_name="";
						if(FillBlankModel1.sound_time==null)
							FillBlankModel1.sound_time="";
						if(FillBlankModel1.image_name==null)
							FillBlankModel1.image_name="";
						if(FillBlankModel1.slide_heading==null)
							FillBlankModel1.slide_heading="";

						// The forms with a semicolon are removed before the bare word so the
						// semicolon goes too, e.g. "none; went" becomes " went"; replace is
						// case-sensitive, hence both casings.
						FillBlankModel1.fore_content = FillBlankModel1.fore_content.replace("none;","");
						FillBlankModel1.fore_content = FillBlankModel1.fore_content.replace("None;","");
						FillBlankModel1.fore_content = FillBlankModel1.fore_content.replace("none","");
						FillBlankModel1.fore_content = FillBlankModel1.fore_content.replace("None","");

						FillBlankModel1.back_content = FillBlankModel1.back_content.replace("none;","");
						FillBlankModel1.back_content = FillBlankModel1.back_content.replace("None;","");
						FillBlankModel1.back_content = FillBlankModel1.back_content.replace("none","");
						FillBlankModel1.back_content = FillBlankModel1.back_content.replace("None","");

						datalist.add(FillBlankModel1);
						cur.moveToNext();
					}
				}
				cur.close();
			}catch(Exception e){
				e.printStackTrace();
				if (cur != null) cur.close();
				db.close();
				finish();
				break;
			}
		}
		db.close();
		return datalist;
	}

	/**
	 * ani drives the sentence and ani2 the image; both are started here for the first slide and
	 * reused for each later one.
	 */
	private void loadingAnimation(){
		ani=AnimationUtils.loadAnimation(this.getApplicationContext(), R.anim.trance);
		ani2=AnimationUtils.loadAnimation(this.getApplicationContext(), R.anim.fedinn);
		img.startAnimation(ani2);
		englishsentects.startAnimation(ani);
	}

	/**
	 * Shows the first slide with the same steps the delayed runnables use, minus the animations.
	 * setQuestionData must come first because it creates editblank, which the later steps use.
	 */
	private void dataSet() {
		setQuestionData();
		LinearLayout.LayoutParams parms=new LinearLayout.LayoutParams(ImageUtils.ImageWidth,ImageUtils.ImageHeight);
		img.setLayoutParams(parms);
		bmp=BitmapFactory.decodeFile(Environment.getExternalStorageDirectory()+"/Lingosmio/PorToEng/"+chaptorNo+"/"+tempmodel.image_name+".jpg");
		img.setImageBitmap(bmp);

		heading_text.setText(tempmodel.slide_heading);
		englishsentects.setText(tempmodel.spn_text);
		UserInfoConstants.slideCountForChapterProgress++;
		if(UserInfoConstants.totalSlideForChapterProgress !=0){
			chapter_progress.setProgress(UserInfoConstants.slideCountForChapterProgress *100/UserInfoConstants.totalSlideForChapterProgress);
			textView_chapProgress_per.setText(String.valueOf(UserInfoConstants.slideCountForChapterProgress *100/UserInfoConstants.totalSlideForChapterProgress) + "%");
		}

		editblank.setText("");
		backContent_foreContent_blank_LayoutSetting();
	}

	/**
	 * Releases any previous player first so only one plays at a time. MediaPlayer.create returns
	 * null when the file cannot be opened, and then the slide stays silent.
	 */
	private void playSong(){
		if (mediaPlayer != null) {
			mediaPlayer.release();
			mediaPlayer = null;
		}
		mediaPlayer=MediaPlayer.create(this, Uri.parse(Environment.getExternalStorageDirectory() + "/Lingosmio/PorToEng/"+chaptorNo+"/" + tempmodel.sound_name.trim() + ".mp3"));
		if (mediaPlayer == null)
			return;
		mediaPlayer.setVolume(100, 100);
		mediaPlayer.start();
	}
	/**
	 * Waits the sound's duration plus 1000 ms, or 2000 ms with no player; e.g. a 3500 ms clip
	 * closes the screen after 4500 ms.
	 */
	private void onEnter(){
		Handler h = new Handler();
		h.postDelayed(new Runnable() {

			@Override
			public void run() {
				finish();
			}
		}, (mediaPlayer==null?1000:mediaPlayer.getDuration())+1000);
	}
	@Override
	protected void onDestroy() {
		if (mediaPlayer != null) {
			mediaPlayer.release();
			mediaPlayer = null;
		}
		super.onDestroy();
	}

	@Override
	public void onBackPressed() {
		// Back opens a confirmation dialog instead of leaving at once.
		Exit_Confirmation_Dialog.showNetworkAlert(this);
	}

	/**
	 * An answer wider than ImageUtils.width gets the fixed width -16 for the blank; otherwise the
	 * blank is as wide as the answer text plus "xyz".
	 */
	private void backContent_foreContent_blank_LayoutSetting(){
		if(getWidthOfString(tempmodel.right_ans)>ImageUtils.width){
			editblank.setLayoutParams(new FlowLayout.LayoutParams(-16, LayoutParams.WRAP_CONTENT));
		}else{
			editblank.setLayoutParams(new FlowLayout.LayoutParams(getWidthOfString(tempmodel.right_ans+"xyz"), LayoutParams.WRAP_CONTENT));
		}
	}
	private int getWidthOfString(String str){
		// Width in pixels at mPaint's size and bold face, truncated to an int.
		float width=mPaint.measureText(str, 0, str.length());
		return (int)width;
	}
	/**
	 * Rebuilds the sentence row: one TextView per space-separated word of fore_content, then a new
	 * blank, then the hidden answer, then the words of back_content. An empty part still yields
	 * one empty TextView, since "".split(" ") returns one element.
	 */
	private void setQuestionData(){
		flowlayout_question.removeAllViews();
		for (int i=0;i<flowlayout_question.getChildCount();i++) {
			flowlayout_question.removeViewAt(i);
		}
		String[] fore_content_array=tempmodel.fore_content.split(" ");
		String[] back_content_array=tempmodel.back_content.split(" ");
		for (int i=0;i<fore_content_array.length;i++) {
			TextView txtV=new TextView(this);
			txtV.setText(fore_content_array[i]);
			// Fore words are padded on the right and back words on the left, which spaces the text
			// away from the blank.
			txtV.setPadding(0, 0, 6, 0);
			txtV.setLayoutParams(new FlowLayout.LayoutParams( LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
			txtV.setTextSize(20);
			flowlayout_question.addView(txtV);
		}
		// A fresh EditText is made for each slide, so the listener has to be attached again at the
		// end of this method.
		editblank=new EditText(this);
		editblank.setEms(3);
		editblank.setSingleLine(true);
		editblank.setPadding(6, 2, 6, 2);
		editblank.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
		editblank.setImeOptions(EditorInfo.IME_ACTION_DONE);
		editblank.setLayoutParams(new FlowLayout.LayoutParams(getWidthOfString(tempmodel.right_ans+"xyz"), LayoutParams.WRAP_CONTENT));
		flowlayout_question.addView(editblank);
		editblank.setCursorVisible(true);

		textAnswer=new TextView(this);
		textAnswer.setText(Html.fromHtml("<b><u>"+tempmodel.right_ans+"</u></b>"));
		textAnswer.setPadding(6, 0, 0, 0);
		textAnswer.setLayoutParams(new FlowLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		textAnswer.setTextSize(20);
		textAnswer.setVisibility(View.GONE);
		flowlayout_question.addView(textAnswer);

		for (int i=0;i<back_content_array.length;i++) {
			TextView txtV=new TextView(this);
			txtV.setText(back_content_array[i]);
			txtV.setPadding(6, 0, 0, 0);
			txtV.setLayoutParams(new FlowLayout.LayoutParams( LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
			txtV.setTextSize(20);
			flowlayout_question.addView(txtV);
		}
		editTextListenerInit();
	}
	private void editTextListenerInit(){
		editblank.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				if((event !=null && (event.getKeyCode()==KeyEvent.KEYCODE_ENTER)) || actionId==EditorInfo.IME_ACTION_DONE){
					
					// The input is trimmed, lower-cased and written back before the check, e.g. "
					// Went " becomes "went".
					String str = editblank.getText().toString().trim();
					str = str.toLowerCase();
					editblank.setText(str);
					
					// Both dialog texts are filled before the check so they are ready if either
					// failure branch shows the dialog.
					dtext_one.setText(hmap_textTranslationThroughLang.get("wrong_ans_fill_up_msg"));
					dtext_two.setText(hmap_textTranslationThroughLang.get("Correct Answer is")+" "+tempmodel.right_ans.toString().trim());
					
					if(editblank.getText().toString() != null && !editblank.getText().toString().trim().isEmpty()){
						// Case-insensitive match against either accepted answer; "went" matches a
						// right_ans of "Went". The branch then repeats okstop's reveal, sound and
						// 4000 ms advance.
						if(editblank.getText().toString().equalsIgnoreCase(tempmodel.right_ans) || editblank.getText().toString().equalsIgnoreCase(tempmodel.right_ans1)){
							
							if(counter< datalist.size()){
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
										Bitmap bmp1 = BitmapFactory.decodeFile(Environment.getExternalStorageDirectory()+"/Lingosmio/PorToEng/"+chaptorNo+"/"+tempmodel.image_name+".jpg");
										img.setImageBitmap(bmp1);
										img.startAnimation(ani2);
										heading_text.setText(tempmodel.slide_heading);
										englishsentects.startAnimation(ani);
										englishsentects.setText(tempmodel.spn_text);
										UserInfoConstants.slideCountForChapterProgress++;
										if(UserInfoConstants.totalSlideForChapterProgress !=0){
											chapter_progress.setProgress(UserInfoConstants.slideCountForChapterProgress *100/UserInfoConstants.totalSlideForChapterProgress);
											textView_chapProgress_per.setText(String.valueOf(UserInfoConstants.slideCountForChapterProgress *100/UserInfoConstants.totalSlideForChapterProgress) + "%");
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
							
						}else {
							dailog.show();
						}
					}else{
						dailog.show();
					}
					
				}
				// Returning false leaves the action unconsumed, so the system's own handling of
				// Enter or Done still runs.
				return false;
			}
		});
	}
}
