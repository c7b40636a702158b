/*
 * Runs a typed translation test, one item at a time, for the chapter and slide numbers passed in
 * the launching intent. Rows for those slides are read from SQLite into a list. Each item shows a
 * picture from external storage, a heading, a source sentence, and the text before and after an
 * answer box sized to the expected answer. Pressing Enter or Done checks the input against up to
 * five accepted answers, records a 1 or 0 through TestResultDBHelper, builds a right/wrong dialog,
 * and plays a feedback sound followed by the item's own audio. The dialog callback re-arms input
 * and advances through the shared counter and tempmodel; after the last item the activity closes,
 * opening VoiceTestActivity unless the learned language is French.
 */
package com.info.lingosmio.TestSeries;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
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
import android.text.InputType;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;

import com.info.lingosmio.Help;
import com.info.lingosmio.R;
import com.info.lingosmio.constants.UserInfoConstants;
import com.info.lingosmio.helper.Exit_Confirmation_Dialog;
import com.info.lingosmio.helper.TextTranslationAccordingLangToLang;
import com.info.lingosmio.model.FillBlankModelFrench;

import java.util.ArrayList;
import java.util.HashMap;

public class Fulltranslation1 extends Activity implements TestSeriesRightWrongDialogInterfaceForCallBack{

	/**
	 * slideno holds the slide numbers from the intent; each one is queried separately, so item
	 * order follows this array.
	 */
	private String chaptorNo,slideno[];
	private TextView heading_text,leftsentecs,rightsentencs,englishsentects;
	private EditText editblank;
	private ImageView  img;
	/**
	 * The item currently on screen; the answer check, the result row, the box sizing and the
	 * delayed audio all read it.
	 */
	private FillBlankModelFrench tempmodel;
	private Animation ani,ani2;
	private Help help;
	private SQLiteDatabase db;
	private Bitmap bmp=null;
	/**
	 * Index of the next item in datalist, not the current one: it is bumped right after each item
	 * is taken, so counter equal to datalist.size() means the last item is showing.
	 */
	private int counter=0;
	private ArrayList<FillBlankModelFrench> datalist;
	private MediaPlayer mediaPlayer;
	private LayoutParams parms;
	private TestSeriesRightWrongDialog mTestSeriesRightWrongDialog;
	/**
	 * Folder under the external storage Lingosmio directory that holds this language's images and
	 * audio, chosen in onCreate from the learned language.
	 */
	private String folderName="";
	/**
	 * Gate for the answer listener: it is cleared on a valid submission and set again only in
	 * dialogOkbtnCallBackMethod, so one item cannot be scored twice.
	 */
	private boolean doneKeyPressFlag=true;
	/**
	 * Hidden view used only to measure the unconstrained pixel width of the expected answer.
	 */
	private TextView textView_widthCheck;

	private int imageWidth, imageHeight;
	private SharedPreferences.Editor editor;
	private int screenWidth;
	final Context context = this;
	/**
	 * Takes the text size and a bold form of the sentence view's typeface, so getWidthOfString
	 * measures text as it would be drawn there.
	 */
	private Paint mPaint;
	private HashMap<String, String> hmap_textTranslate_learn;
	/**
	 * Reads preferences and intent extras, binds views, loads the item list and shows item 0;
	 * dataSet and the listener depend on tempmodel and folderName being set first.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fill_in_the_blank_full_translation_test);

		//***********get the chaptor no and slide numbers from the intent******************//
		chaptorNo=getIntent().getStringExtra("chaptorNo");
		slideno=getIntent().getStringArrayExtra("slideno");
		
		SharedPreferences prefs = getSharedPreferences("MySharedPrefrences",Context.MODE_PRIVATE);
		editor = prefs.edit();
		//************ get image size ********************//				

		if(prefs.getInt("Image_width", 0)==0){
			// Runs on first use only; getHeightWidth commits the sizes before they are read back
			// below. If it computed zero, nothing is saved and the defaults 288, 296 and 480
			// apply.
			getHeightWidth();
		}
		imageWidth=prefs.getInt("Image_width", 288);
		imageHeight=prefs.getInt("Image_height", 296);
		screenWidth=prefs.getInt("screen_width", 480);

		hmap_textTranslate_learn=new TextTranslationAccordingLangToLang().getText(UserInfoConstants.str_learnLang);

		/***********   action bar title **********/
		ActionBar mActionBar = getActionBar();
		mActionBar.setDisplayShowTitleEnabled(true);
		// The title is the translated word for "test" plus the chapter name, padded with leading
		// spaces.
		mActionBar.setTitle("          "+hmap_textTranslate_learn.get("test")+UserInfoConstants.origionalChapterName);

		for(String x: slideno){
			Log.d("slideno ",this.getClass().getName()+"   "+x);
		}

		// Keeps the keyboard closed when the screen opens.
		this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		heading_text=(TextView)findViewById(R.id.textView1);
		englishsentects=(TextView)findViewById(R.id.textView2);
		leftsentecs=(TextView)findViewById(R.id.textView3);
		editblank=(EditText)findViewById(R.id.editText1);
		rightsentencs=(TextView)findViewById(R.id.textView5);
		img=(ImageView)findViewById(R.id.imageView1);
		rightsentencs.setVisibility(View.VISIBLE);
		textView_widthCheck=(TextView) findViewById(R.id.checkwidth);

		editblank.setBackgroundResource(R.drawable.border_golden_round_corner);

		mPaint = new Paint();
		mPaint.setAntiAlias(true);
		mPaint.setTextSize(englishsentects.getTextSize());
		mPaint.setTypeface(Typeface.create(englishsentects.getTypeface(), Typeface.BOLD));
		
		// Each language code matches at most one of these checks; any other code leaves folderName
		// empty.
		if(UserInfoConstants.str_learnLang.equalsIgnoreCase("spanish")) folderName="EngToSpn";
		if(UserInfoConstants.str_learnLang.equalsIgnoreCase("english")) folderName="SpnToEng";
		if(UserInfoConstants.str_learnLang.equalsIgnoreCase("english_p")) folderName="PorToEng";
		if(UserInfoConstants.str_learnLang.equalsIgnoreCase("english_h")) folderName="PorToEng";
		if(UserInfoConstants.str_learnLang.equalsIgnoreCase("english_r")) folderName="PorToEng";
		if(UserInfoConstants.str_learnLang.equalsIgnoreCase("english_t")) folderName="PorToEng";
		if(UserInfoConstants.str_learnLang.equalsIgnoreCase("french")) folderName="EngToFrench";
		if(UserInfoConstants.str_learnLang.equalsIgnoreCase("english_it")) folderName="SpnToEng";


		//*************call database and initialize the values and list*****************//
		datalist=callDatabase();
		// callDatabase may itself call finish() after a query error, so isFinishing is checked as
		// well as an empty list; returning here keeps dataSet from reading a missing item.
		if(datalist.isEmpty() || isFinishing()){
			finish();
			return;
		}
		// Item 0 is shown immediately.
		tempmodel=datalist.get(counter);
		counter++;


		editblank.setOnEditorActionListener( new OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// Accepts the hardware Enter key or the keyboard's Done action, but only for
				// non-blank input and only while doneKeyPressFlag is set.
				if(((event!=null&& event.getKeyCode()==KeyEvent.KEYCODE_ENTER) || actionId==EditorInfo.IME_ACTION_DONE) && !"".equalsIgnoreCase(editblank.getText().toString().trim()) && doneKeyPressFlag){

					// Locks the box so the answer cannot change during the 2 s wait before the
					// result is stored.
					editblank.setEnabled(false);
					doneKeyPressFlag=false;
					String str=editblank.getText().toString().trim();
					// Lower-casing only changes what is shown, because the match below ignores
					// case anyway.
					str=str.toLowerCase();
					editblank.setText(str);
					editblank.setCursorVisible(false);

					
					if(tempmodel.right_ans3!=null)
						Log.e("right ans", tempmodel.right_ans3+"");
					
					Log.e("your ans", str+"");
					
					if(tempmodel.right_ans3!=null)
						Log.e("right ans length", tempmodel.right_ans3.length()+"");
					
					Log.e("your ans length", str.length()+"");
					
					// Any of the five accepted answers counts. ans2 to ans4 may still be null, and
					// equalsIgnoreCase(null) is false; right_ans and ans1 may be empty, but blank
					// input never reaches this check.
					if(editblank.getText().toString().trim().equalsIgnoreCase(tempmodel.right_ans)||
							editblank.getText().toString().trim().equalsIgnoreCase(tempmodel.right_ans1)||
							editblank.getText().toString().trim().equalsIgnoreCase(tempmodel.right_ans2)||
							editblank.getText().toString().trim().equalsIgnoreCase(tempmodel.right_ans3)||
							editblank.getText().toString().trim().equalsIgnoreCase(tempmodel.right_ans4)){

						// Replaces the input with the main answer, so a correct reply is stored as
						// right_ans rather than as typed. For example, typing "hola" when ans1 is
						// "hola" and right_ans is "Hola" stores "Hola".
						editblank.setText(tempmodel.right_ans.toString().trim());
						editblank.postDelayed(new Runnable() {

							@Override
							public void run() {
								if(mTestSeriesRightWrongDialog!=null){
									mTestSeriesRightWrongDialog=null;
								}
								// Flag 1 marks a right answer, and no answer text is passed.
								mTestSeriesRightWrongDialog=new TestSeriesRightWrongDialog(Fulltranslation1.this, 1, "");

								TestResultDBHelper mTestResultDBHelper = new TestResultDBHelper(Fulltranslation1.this);
								// Records the box text with result "1" for this item's id under
								// the current user, chapter, language and session.
								mTestResultDBHelper.insertIntoTestResultDb(UserInfoConstants.user_id, UserInfoConstants.test_chapter_no, editblank.getText().toString(), 
										"full_translation", "1", tempmodel.id, UserInfoConstants.str_learnLang, UserInfoConstants.test_sessionID_date);

								playSong(1);
							}
						}, 2000);
						
					}else{
						// The red background marks the wrong reply for the 2 s before the dialog
						// is built.
						editblank.setBackgroundResource(R.drawable.no_border_round_corner_fill_bg_red);
						editblank.postDelayed(new Runnable() {

							@Override
							public void run() {
								// Flag 0 marks a wrong reply, and the item's main expected answer
								// is passed along with it.
								mTestSeriesRightWrongDialog=new TestSeriesRightWrongDialog(Fulltranslation1.this, 0, tempmodel.right_ans);

								TestResultDBHelper mTestResultDBHelper = new TestResultDBHelper(Fulltranslation1.this);
								// The stored text here is the lower-cased input, with result "0".
								mTestResultDBHelper.insertIntoTestResultDb(UserInfoConstants.user_id, UserInfoConstants.test_chapter_no, editblank.getText().toString(), 
										"full_translation", "0", tempmodel.id, UserInfoConstants.str_learnLang, UserInfoConstants.test_sessionID_date);

								playSong(0);
							}
						}, 2000);
					}
				}

				// Returning false lets the default editor action handling run as well.
				return false;
			}
		});
		dataSet();
		loadingAnimation();
	}


	/**
	 * Advances to the next item once the dialog is confirmed. With three items, onCreate leaves
	 * counter at 1. The first call shows item 1 (counter 2), the second shows item 2 (counter 3),
	 * and the third finds counter equal to size and calls onEnter.
	 */
	private void okstop() {
		bmp=null;

		if(counter<datalist.size()){
			editblank.setVisibility(View.VISIBLE);
			// This is written from the outgoing item before tempmodel moves on; the posted block
			// then clears it and sets the new item's text.
			leftsentecs.setText(tempmodel.fore_content);
			tempmodel=datalist.get(counter);
			counter++;

			// A delay of 0 still defers the redraw to the message queue, after the model and
			// counter have changed.
			editblank.postDelayed(new Runnable() {

				@Override
				public void run() {
					editblank.setEnabled(true);
					editblank.setBackgroundResource(R.drawable.border_golden_round_corner);
					editblank.setCursorVisible(true);

					parms = new LayoutParams(imageWidth, imageHeight);
					heading_text.setVisibility(View.VISIBLE);
					heading_text.setText(tempmodel.slide_heading);
					editblank.setVisibility(View.VISIBLE);
					editblank.setText("");

					backContent_foreContent_blank_LayoutSetting();

					rightsentencs.setText("");
					leftsentecs.setText("");

					img.setLayoutParams(parms);
					bmp=BitmapFactory.decodeFile(Environment.getExternalStorageDirectory()+"/Lingosmio/"+folderName+"/"+chaptorNo+"/"+tempmodel.image_name+".jpg");
					img.setImageBitmap(bmp);
					// Replays the same animation objects that loadingAnimation started for item 0.
					img.startAnimation(ani2);

					englishsentects.startAnimation(ani);
					englishsentects.setText(tempmodel.spn_text);
					rightsentencs.setText(tempmodel.back_content);
					rightsentencs.setVisibility(View.VISIBLE);
					leftsentecs.setText(tempmodel.fore_content);
				}
			}, 0);
		}else {
			// The last item has been answered: its text stays in place while onEnter waits to
			// leave.
			editblank.setVisibility(View.VISIBLE);
			leftsentecs.setText(tempmodel.fore_content);
			onEnter();
		}
	}


	/**
	 * Builds the item list from one query per slide number, in slide order, against the table for
	 * the learned language. Opens db here and keeps it in the field so onDestroy can close it.
	 */
	private ArrayList<FillBlankModelFrench> callDatabase() {

		ArrayList<FillBlankModelFrench> datalist=new ArrayList<FillBlankModelFrench>();

		help=new Help(this);
		db=help.getWritableDatabase();
		for(int i=0; i<slideno.length;i++){
			Cursor cur=null;
			try {
				String query="";
				// The slide number is bound twice, once cast to numeric and once as given, so a
				// row matches whether slide_no holds a number or text; the chapter is the third
				// argument.
				String[] args={String.valueOf(slideno[i]), String.valueOf(slideno[i]), String.valueOf(chaptorNo)};
				if(UserInfoConstants.str_learnLang.equalsIgnoreCase("spanish")){
					query="select fore_content,back_content,right_ans,ans1,ans2,ans3,ans4,spn_text,sound_name,sound_time,image_name,slide_heading,id" +
							" from test_full_translation_eng2spn where slide_no in(cast(? as numeric),?)" +
							" and chapter_no=?";


				}else if(UserInfoConstants.str_learnLang.equalsIgnoreCase("english")){
					query="select fore_content,back_content,right_ans,ans1,ans2,ans3,ans4,spn_text,sound_name,sound_time,image_name,slide_heading,id" +
							" from test_full_translation_spn2eng where slide_no in(cast(? as numeric),?)" +
							" and chapter_no=?";

				}else if(UserInfoConstants.str_learnLang.equalsIgnoreCase("english_p")){
					query="select fore_content,back_content,right_ans,ans1,ans2,ans3,ans4,spn_text,sound_name,sound_time,image_name,slide_heading,id" +
							" from test_full_translation_por2eng where slide_no in(cast(? as numeric),?)" +
							" and chapter_no=?";

				}else if(UserInfoConstants.str_learnLang.equalsIgnoreCase("english_h")){

					query="select fore_content,back_content,right_ans,ans1,ans2,ans3,ans4,spn_text,sound_name,sound_time,image_name,slide_heading,id" +
							" from test_full_translation_hin2eng where slide_no in(cast(? as numeric),?)" +
							" and chapter_no=?";

				}else if(UserInfoConstants.str_learnLang.equalsIgnoreCase("english_r")){
					query="select fore_content,back_content,right_ans,ans1,ans2,ans3,ans4,spn_text,sound_name,sound_time,image_name,slide_heading,id" +
							" from test_full_translation_rus2eng where slide_no in(cast(? as numeric),?)" +
							" and chapter_no=?";


				}else if(UserInfoConstants.str_learnLang.equalsIgnoreCase("english_t")){
					// The Thai and French tables name the source-sentence column differently, so
					// it is read below by position 7 rather than by name.
					query="select fore_content,back_content,right_ans,ans1,ans2,ans3,ans4,thai_text,sound_name,sound_time,image_name,slide_heading,id" +
							" from test_full_translation_thai2eng where slide_no in(cast(? as numeric),?)" +
							" and chapter_no=?";

				}else if(UserInfoConstants.str_learnLang.equalsIgnoreCase("french")){
					query="select fore_content,back_content,right_ans,ans1,ans2,ans3,ans4,eng_text,sound_name,sound_time,image_name,slide_heading,id" +
							" from test_full_translation_eng2french where slide_no in(cast(? as numeric),?)" +
							" and chapter_no=?";

				}else if(UserInfoConstants.str_learnLang.equalsIgnoreCase("english_it")){
					query="select fore_content,back_content,right_ans,ans1,ans2,ans3,ans4,spn_text,sound_name,sound_time,image_name,slide_heading,id" +
							" from test_full_translation_italian2eng where slide_no in(cast(? as numeric),?)" +
							" and chapter_no=?";

				} 
				cur=db.rawQuery(query, args);
				// A slide with no rows adds nothing, and the loop moves on to the next slide
				// number.
				if(cur!=null && cur.getCount()>0){
					cur.moveToFirst();
					while(!cur.isAfterLast()){

						FillBlankModelFrench FillBlankModel=new FillBlankModelFrench();
						FillBlankModel.fore_content=cur.getString(cur.getColumnIndex("fore_content"));
						FillBlankModel.back_content=cur.getString(cur.getColumnIndex("back_content"));
						FillBlankModel.right_ans=cur.getString(cur.getColumnIndex("right_ans"));
						FillBlankModel.right_ans1=cur.getString(cur.getColumnIndex("ans1"));
						
						FillBlankModel.right_ans2=cur.getString(cur.getColumnIndex("ans2"));
						FillBlankModel.right_ans3=cur.getString(cur.getColumnIndex("ans3"));
						FillBlankModel.right_ans4=cur.getString(cur.getColumnIndex("ans4"));
						FillBlankModel.spn_text=cur.getString(7);
						FillBlankModel.sound_name=cur.getString(cur.getColumnIndex("sound_name"));
						FillBlankModel.sound_time=cur.getString(cur.getColumnIndex("sound_time"));
						FillBlankModel.image_name=cur.getString(cur.getColumnIndex("image_name"));
						FillBlankModel.slide_heading=cur.getString(cur.getColumnIndex("slide_heading"));
						FillBlankModel.id=cur.getString(12);

						// Empty strings replace nulls so the text views and replace calls never
						// see null; ans2, ans3 and ans4 are left as read.
						if(FillBlankModel.fore_content==null){
							FillBlankModel.fore_content="";
						}
						if(FillBlankModel.back_content==null){
							FillBlankModel.back_content="";
						}
						if(FillBlankModel.right_ans==null){
							FillBlankModel.right_ans="";
						}
						if(FillBlankModel.right_ans1==null){
							FillBlankModel.right_ans1="";
						}

						if(FillBlankModel.spn_text==null){
							FillBlankModel.spn_text="";
						}
						if(FillBlankModel.sound_name==null){
							FillBlankModel.sound_name="";
						}
						if(FillBlankModel.sound_time==null){
							FillBlankModel.sound_time="";
						}
						if(FillBlankModel.image_name==null){
							FillBlankModel.image_name="";
						}
						if(FillBlankModel.slide_heading==null){
							FillBlankModel.slide_heading="";
						}
						// The forms with a semicolon are stripped first. Stripping "none" first
						// would turn "none;" into a stray ";".
						FillBlankModel.fore_content=FillBlankModel.fore_content.replace("none;", "");
						FillBlankModel.fore_content=FillBlankModel.fore_content.replace("None;", "");
						FillBlankModel.fore_content=FillBlankModel.fore_content.replace("none", "");
						FillBlankModel.fore_content=FillBlankModel.fore_content.replace("None", "");
						FillBlankModel.back_content=FillBlankModel.back_content.replace("none;", "");
						FillBlankModel.back_content=FillBlankModel.back_content.replace("None;", "");
						FillBlankModel.back_content=FillBlankModel.back_content.replace("none", "");
						FillBlankModel.back_content=FillBlankModel.back_content.replace("None", "");

						datalist.add(FillBlankModel);
						cur.moveToNext();
					}
				}
				cur.close();
			} catch (Exception e) {
				e.printStackTrace();
				if(cur!=null)
					cur.close();
				db.close();
				finish();
				return datalist;
			}
		}
		return  datalist;
	}


	/**
	 * Loads the two animations once; okstop reuses them for each later item, so this must run
	 * before the first okstop.
	 */
	private void loadingAnimation() {
		ani= AnimationUtils.loadAnimation(getApplicationContext(), R.anim.trance);
		ani2= AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fedinn);
		img.startAnimation(ani2);
		englishsentects.startAnimation(ani);

	}


	/**
	 * Renders the first item from tempmodel. The picture path is external
	 * storage/Lingosmio/folderName/chaptorNo/image_name.jpg, and decodeFile returns null for an
	 * unreadable file, which leaves the image view empty.
	 */
	private void dataSet() {
		parms = new LayoutParams(imageWidth, imageHeight);

		img.setLayoutParams(parms);
		bmp=BitmapFactory.decodeFile(Environment.getExternalStorageDirectory()+"/Lingosmio/"+folderName+"/"+chaptorNo+"/"+tempmodel.image_name+".jpg");
		img.setImageBitmap(bmp);
		heading_text.setText(tempmodel.slide_heading);
		englishsentects.setText(tempmodel.spn_text);
		leftsentecs.setText(tempmodel.fore_content);
		rightsentencs.setText(tempmodel.back_content);
		editblank.setText("");
		backContent_foreContent_blank_LayoutSetting();
	}

	/**
	 * Plays the feedback sound, then one second later switches to the item's own mp3 from the
	 * chapter folder. Callers pass only 1 (correct sound) or 0 (wrong sound).
	 */
	private void playSong(int flag) {
		// Releases any player still held, such as the previous item's audio.
		if(mediaPlayer!=null){
			mediaPlayer.release();
			mediaPlayer=null;
		}
		if(flag==1)
			mediaPlayer=MediaPlayer.create(getApplicationContext(), R.raw.correct_test);
		else if(flag==0)
			mediaPlayer=MediaPlayer.create(getApplicationContext(), R.raw.new_wrong_sound);
		mediaPlayer.setVolume(100, 100);
		
		mediaPlayer.start();
		editblank.postDelayed(new Runnable() {

			@Override
			public void run() {
				if(mediaPlayer!=null){
					mediaPlayer.release();
					mediaPlayer=null;
				}
				// Releases the feedback player before loading the item audio.
				mediaPlayer=MediaPlayer.create(Fulltranslation1.this, 
						Uri.parse(Environment.getExternalStorageDirectory()+"/Lingosmio/"+folderName+"/"+chaptorNo+"/"+tempmodel.sound_name.trim()+".mp3"));

				// MediaPlayer.create returns null when the file cannot be prepared, so a missing
				// mp3 ends here with no audio.
				if(mediaPlayer==null)
					return;
				mediaPlayer.setVolume(100, 100);
				mediaPlayer.start();
			}
		}, 1000);
	}


	// Leaves the test; moves on to the voice test unless learning French
	private void onEnter() {
		// Waits 2 s before leaving so the last sounds can play; finish() runs in both branches.
		editblank.postDelayed(new Runnable() {

			@Override
			public void run() { 

				if(!UserInfoConstants.str_learnLang.equalsIgnoreCase("french")){
					Intent i=new Intent(Fulltranslation1.this, VoiceTestActivity.class);
					i.putExtra("chaptorNo", chaptorNo);
					startActivity(i);
				}
				finish();
			}
		}, 2000);
	}

	/**
	 * Closes the database opened in callDatabase and releases any player that is left.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy(); 
		db.close();
		if(mediaPlayer!=null){
			mediaPlayer.release();
			mediaPlayer=null;
		}
	}
	/**
	 * Back asks for confirmation instead of closing the screen directly.
	 */
	@Override
	public void onBackPressed() {
	Exit_Confirmation_Dialog.showNetworkAlert(this);
	}


	/**
	 * Sizes the answer box to the expected answer. Outside French, it measures right_ans plus
	 * "xyzy" in the hidden view; at or above the screen width the box is screenWidth-80, otherwise
	 * it takes the paint width of the same string. For French, it compares the paint width of
	 * right_ans plus "AAAAKKK" with the screen, capping at screenWidth-115, otherwise it uses
	 * right_ans plus "WXA". For example, screenWidth 480 with a 500 px answer gives a 400 px box.
	 */
	private void backContent_foreContent_blank_LayoutSetting() {

		//****************** blank ans ******************//
				textView_widthCheck.setVisibility(View.INVISIBLE);
				textView_widthCheck.setText(tempmodel.right_ans+"xyzy");
				// measure(0,0) passes UNSPECIFIED specs, which gives the text's natural width with
				// no parent limit.
				textView_widthCheck.measure(0, 0);
				int width=textView_widthCheck.getMeasuredWidth();

				Log.i("@@ textview width @@", width+"");
				textView_widthCheck.setVisibility(View.GONE);

				//********* to check width according to the screen size ************//

				// The measured width is already in pixels, like screenWidth.
				float scaledPxwidth = width;
				Log.i("@@ width in pixel @@", scaledPxwidth+"");
				// Plain text with suggestions turned off, so the keyboard does not offer
				// completions for the answer.
				editblank.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);

				if(UserInfoConstants.str_learnLang.equalsIgnoreCase("french")){
					if(getWidthOfString(tempmodel.right_ans+"AAAAKKK")>=screenWidth){
						editblank.setLayoutParams(new FlowLayout.LayoutParams(screenWidth-115,LayoutParams.WRAP_CONTENT));

					}else{
						editblank.setLayoutParams(new FlowLayout.LayoutParams(getWidthOfString(tempmodel.right_ans+"WXA"),LayoutParams.WRAP_CONTENT));
					}
				}else{
					if(scaledPxwidth>= screenWidth){
						editblank.setLayoutParams(new FlowLayout.LayoutParams(screenWidth-80,LayoutParams.WRAP_CONTENT));
					}else{
						int setwidth=getWidthOfString(tempmodel.right_ans+"xyzy");
						editblank.setLayoutParams(new FlowLayout.LayoutParams(setwidth,LayoutParams.WRAP_CONTENT));
					}
				}
	}


	/**
	 * Divides by xdpi/160 (the physical horizontal density) and rounds; for example, 320 px at
	 * xdpi 320 gives 160.
	 */
	public int pxToDp(int px) {
		DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
		int dp = Math.round(px / (displayMetrics.xdpi / DisplayMetrics.DENSITY_DEFAULT));       
		return dp;
	}
	/**
	 * measureText returns a float pixel width, which is truncated to an int here.
	 */
	private int getWidthOfString(String str) { 

		int width=  (int)mPaint.measureText(str, 0, str.length());
		return width;
	}


	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
	}
	
	/**
	 * Waits 2 s after the dialog confirmation, then re-arms the answer listener and moves to the
	 * next item.
	 */
	@Override
	public void dialogOkbtnCallBackMethod() { 
		editblank.postDelayed(new Runnable() {
			
			@Override
			public void run() {
				doneKeyPressFlag=true;
				okstop();
			}
		}, 2000);
	}
	
	/**
	 * Caches the image size as 40% of screen width and 25% of screen height, plus the screen
	 * width; for example, 1080x1920 gives 432x480. Values are saved only when both sizes are
	 * positive, and commit writes synchronously, so onCreate can read them right away.
	 */
	private void getHeightWidth() {
		screenWidth=getResources().getDisplayMetrics().widthPixels;
		int screenHeight=getResources().getDisplayMetrics().heightPixels;

		imageWidth=40*screenWidth/100;
		imageHeight=25*screenHeight/100;

		// This parms value is replaced in dataSet before any view uses it.
		parms = new LayoutParams(imageWidth, imageHeight);

		if(imageWidth>0 && imageHeight>0){
			editor.putInt("Image_width", imageWidth);
			editor.putInt("Image_height", imageHeight);
			editor.putInt("screen_width", screenWidth);
			editor.commit();
		}
	}

}
