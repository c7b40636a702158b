/*
 * Runs a fill-in-the-blank test for one chapter. It loads the requested slides from a local SQLite
 * table picked by the learner's language, then shows each slide's sentence with a blank, an image
 * and four shuffled options, in order. Tapping an option disables all four options, colours the
 * choice green or red, stores the result through TestResultDBHelper, and plays a feedback sound
 * followed by the slide's own audio. The right/wrong dialog's callback waits two seconds and shows
 * the next slide. After the last slide, JumbleWord1 opens for the same chapter. The fields
 * tempmodel, counter, isComplete and editblank carry the current slide's state between these
 * steps.
 */
package com.info.lingosmio.TestSeries;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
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
import android.text.Html;
import android.text.InputType;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.info.lingosmio.Help;
import com.info.lingosmio.R;
import com.info.lingosmio.constants.ImageUtils;
import com.info.lingosmio.constants.UserInfoConstants;
import com.info.lingosmio.helper.Exit_Confirmation_Dialog;
import com.info.lingosmio.helper.TextTranslationAccordingLangToLang;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;

public class FillInTheBlanksTestEng2Mand extends Activity implements TestSeriesRightWrongDialogInterfaceForCallBack
{
	private String chaptorNo;
	private String[] slideno;
	private EditText editblank, editblank1;
	private Animation ani, ani2;
	private TextView heading_text, englishsentects, leftsentecs, rightsentencs, textAnswer;
	private TextView textView_option1, textView_option2, textView_option3, textView_option4;
	private LinearLayout layout_Option;
	private ImageView img, imageView_line;
	private FlowLayout flowlayout_question;
	private Bitmap bmp = null;
	private Help help;
	private SQLiteDatabase db;
	private Paint mPaint;
	private boolean isComplete = false;
	private String folderName;
	private HashMap<String, String> hmap_textTranslationThroughLang;
	private TestSeriesRightWrongDialog mTestSeriesRightWrongDialog;
	private MediaPlayer mediaPlayer;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.test_fillinthe_blank_eng2mand);
		// The keyboard stays hidden because the blank is filled by tapping an option, not by
		// typing; the generated EditText is also disabled.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

		chaptorNo = getIntent().getStringExtra("chaptorNo");
		slideno = getIntent().getStringArrayExtra("slideno");

		// Looks up UI strings for the learning language; the "test" entry is used as the action
		// bar title prefix.
		hmap_textTranslationThroughLang = new TextTranslationAccordingLangToLang().getText(UserInfoConstants.str_learnLang);

		ActionBar mActionBar = getActionBar();
		mActionBar.setDisplayShowTitleEnabled(true);
		mActionBar.setTitle("          " + hmap_textTranslationThroughLang.get("test") + UserInfoConstants.origionalChapterName);

		for (String s : slideno)
		{
			Log.e("slideno ", getClass().getName() + "   " + s);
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

		// folderName is part of every image and sound path built below, under
		// /Lingosmio/<folderName>/<chaptorNo>/ on external storage.
		if (UserInfoConstants.str_learnLang.equalsIgnoreCase("mandarin"))
			folderName = "EngToMand";
		else if (UserInfoConstants.str_learnLang.equalsIgnoreCase("mandarin_s"))
			folderName = "SpnToMand";

		imageView_line.setVisibility(View.VISIBLE);
		img = (ImageView) findViewById(R.id.imageView1);
		flowlayout_question = (FlowLayout) findViewById(R.id.linearLayout1);

		// The static sentence and blank views stay hidden; setQuestionData builds the visible
		// sentence dynamically inside flowlayout_question.
		rightsentencs.setVisibility(View.GONE);
		editblank1.setVisibility(View.GONE);
		leftsentecs.setVisibility(View.GONE);

		// This paint copies englishsentects' text size in bold and is used only by
		// getWidthOfString, so measured widths match that text style.
		mPaint = new Paint();
		mPaint.setAntiAlias(true);
		mPaint.setStrokeCap(Paint.Cap.ROUND);
		mPaint.setTextSize(englishsentects.getTextSize());
		mPaint.setTypeface(Typeface.create(englishsentects.getTypeface(), Typeface.BOLD));

		 // callDatabase may call finish() after a query error and return a partial list, so
		 // isFinishing() is checked as well as emptiness before any slide is touched.
		 datalist = callDatabase();
		if(datalist.isEmpty() || isFinishing())
		{
			finish();
			return;
		}

		// The first slide is shown directly, and counter then points at the second.
		tempmodel = datalist.get(counter);
		counter++;
		// dataSet must run before loadingAnimation and before any tap, because it calls
		// setQuestionData, which creates editblank and textAnswer; the listeners below use both.
		dataSet();

		loadingAnimation();

		textView_option1.setOnClickListener(new View.OnClickListener()
		{
			
			@Override
			public void onClick(View v)
			{
				// Disabling all four options first means a second tap is ignored until
				// nextSlideShow re-enables them; isComplete guards the database insert as a second
				// barrier.
				stopOptionClick();
				
				// A correct pick swaps the blank for the bold, underlined answer. A wrong pick
				// writes the chosen text into the disabled blank so the learner sees what they
				// chose.
				boolean isAnswerRight =checkRightAndWrong(textView_option1.getText().toString());
			
				if(isAnswerRight)
				{
					textView_option1.setBackgroundColor(Color.GREEN);
					editblank.setVisibility(View.GONE);
					textAnswer.setVisibility(View.VISIBLE);
					textAnswer.setText(Html.fromHtml("<b><u>"+ tempmodel.right_ans+ "</u></b>"));
					insertRightAnswer(textView_option1.getText().toString());
				
				}else{
				
					textView_option1.setBackgroundColor(Color.RED);
					editblank.setText(textView_option1.getText().toString());
					insertWrongAnswer(textView_option1.getText().toString());
				}
				
				// Clears the other three backgrounds but leaves this option's green or red, and
				// turns its text white.
				option_1_Select();	
			}
		});
		
		textView_option2.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				stopOptionClick();
				boolean isAnswerRight =checkRightAndWrong(textView_option2.getText().toString());
				
				if(isAnswerRight)
				{
					textView_option2.setBackgroundColor(Color.GREEN);
					editblank.setVisibility(View.GONE);
					textAnswer.setVisibility(View.VISIBLE);
					textAnswer.setText(Html.fromHtml("<b><u>"+ tempmodel.right_ans+ "</u></b>"));
					insertRightAnswer(textView_option2.getText().toString());
				
				}else{
					
					textView_option2.setBackgroundColor(Color.RED);
					editblank.setText(textView_option2.getText().toString());
					insertWrongAnswer(textView_option2.getText().toString());
				}
				
				option_2_Select();
				
			}
		});
		
		textView_option3.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				stopOptionClick();
				
				boolean isAnswerRight =checkRightAndWrong(textView_option3.getText().toString());
				
				if(isAnswerRight)
				{
					
					textView_option3.setBackgroundColor(Color.GREEN);
					editblank.setVisibility(View.GONE);
					textAnswer.setVisibility(View.VISIBLE);
					textAnswer.setText(Html.fromHtml("<b><u>"+ tempmodel.right_ans+ "</u></b>"));
					insertRightAnswer(textView_option3.getText().toString());
				
				}else{
				
					textView_option3.setBackgroundColor(Color.RED);
					editblank.setText(textView_option3.getText().toString());
					insertWrongAnswer(textView_option3.getText().toString());
				}
				
				option_3_Select();
				
			}
		});
		
		textView_option4.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				stopOptionClick();
				boolean isAnswerRight =checkRightAndWrong(textView_option4.getText().toString());

				if(isAnswerRight)
				{
					
					textView_option4.setBackgroundColor(Color.GREEN);
					editblank.setVisibility(View.GONE);
					textAnswer.setVisibility(View.VISIBLE);
					textAnswer.setText(Html.fromHtml("<b><u>"+ tempmodel.right_ans+ "</u></b>"));
					insertRightAnswer(textView_option4.getText().toString());
				
				}
				else{
				
					textView_option4.setBackgroundColor(Color.RED);
					editblank.setText(textView_option4.getText().toString());
					insertWrongAnswer(textView_option4.getText().toString());
				}
				
				option_4_Select();							
						
			}
		});
	}

	
	
	/**
	 * Runs once per slide because isComplete is set before any work. It records a "1" result row
	 * for the current slide id with user, chapter, language and session, then plays the correct
	 * sound. The dialog is built with flag 1 and an empty answer string.
	 */
	private void insertRightAnswer(String strUserAns)
	{
		if(!isComplete)
		{
			isComplete = true;
			
			if(mTestSeriesRightWrongDialog!=null)
				mTestSeriesRightWrongDialog =null;
			
			mTestSeriesRightWrongDialog =new TestSeriesRightWrongDialog(FillInTheBlanksTestEng2Mand.this,1,"");
			TestResultDBHelper mTestResultDBHelper = new TestResultDBHelper(FillInTheBlanksTestEng2Mand.this);
			mTestResultDBHelper.insertIntoTestResultDb(UserInfoConstants.user_id,UserInfoConstants.test_chapter_no,strUserAns,"fillup", "1",tempmodel.id,UserInfoConstants.str_learnLang,UserInfoConstants.test_sessionID_date);
			playSong(1);
		}
	}
	
	/**
	 * Mirror of insertRightAnswer for a wrong pick: it stores "0" and builds the dialog with flag
	 * 0 and the slide's right answer so it can be shown.
	 */
	private void insertWrongAnswer(String strUserAns)
	{
		if(!isComplete)
		{
			isComplete = true;
			mTestSeriesRightWrongDialog =new TestSeriesRightWrongDialog(FillInTheBlanksTestEng2Mand.this,0,tempmodel.right_ans);
			
			TestResultDBHelper mTestResultDBHelper = new TestResultDBHelper(FillInTheBlanksTestEng2Mand.this);
			mTestResultDBHelper.insertIntoTestResultDb(UserInfoConstants.user_id,UserInfoConstants.test_chapter_no,strUserAns,"fillup", "0",tempmodel.id,UserInfoConstants.str_learnLang,UserInfoConstants.test_sessionID_date);
			playSong(0);
		}
	}
	
	/**
	 * Keeps at most one MediaPlayer in the field by releasing the old one before creating another.
	 * Flag 1 picks the correct sound and flag 0 the wrong sound.
	 */
	private void playSong(int flag)
	{
		
		if(mediaPlayer!=null)
		{
			mediaPlayer.release();
			mediaPlayer=null;
		}
		
		if(flag==1)
			mediaPlayer =MediaPlayer.create(getApplicationContext(),R.raw.correct_test);
		else if(flag==0)
			mediaPlayer =MediaPlayer.create(getApplicationContext(),R.raw.new_wrong_sound);
		
		mediaPlayer.setVolume(100,100);
		mediaPlayer.start();
		
		// Play the slide's own sound one second after the feedback sound
		editblank.postDelayed(new Runnable()
		{
			@Override
			public void run()
			{	
				if(mediaPlayer!=null)
				{
					mediaPlayer.release();
					mediaPlayer=null;
				}
				// The clip path is the slide's trimmed sound name plus .mp3. For example, folder
				// "EngToMand", chapter "3" and sound_name " s1 " give
				// /Lingosmio/EngToMand/3/s1.mp3. MediaPlayer.create returns null when the file
				// cannot be opened, so the clip is then skipped.
				mediaPlayer =MediaPlayer.create(FillInTheBlanksTestEng2Mand.this,Uri.parse(Environment.getExternalStorageDirectory() + "/Lingosmio/"+folderName+"/"+chaptorNo+"/" + tempmodel.sound_name.trim() + ".mp3"));
				if(mediaPlayer==null)
					return;
				mediaPlayer.setVolume(100,100);
				mediaPlayer.start();
				
			}
		},1000);
		
	}
	
	/**
	 * Compares case-insensitively against right_ans; callDatabase turns a null answer into "", so
	 * the call never sees null there.
	 */
	private boolean checkRightAndWrong(String strUserAnswer)
	{
		if(strUserAnswer.equalsIgnoreCase(tempmodel.right_ans))
			return true;
		else
			return false;
	}
	
	// Loading Data from Database
	private ArrayList<FillBlankModelEgn2Mand> datalist;
	/**
	 * tempmodel is the slide on screen. counter is the index of the next slide to show, one ahead
	 * of tempmodel once the first slide is set.
	 */
	private FillBlankModelEgn2Mand tempmodel;
	private int counter =0;

	/**
	 * Advances to datalist[counter] if one remains, otherwise hands off to onEnter. For three
	 * slides: onCreate shows index 0 with counter 1, later calls show 1 and 2, and the call with
	 * counter 3 starts the next activity.
	 */
	private void nextSlideShow()
	{
		bmp=null;
		
		if (counter < datalist.size())
		{
			tempmodel = datalist.get(counter);
			counter++;
			// Resetting isComplete and re-enabling the options reopens answering for the new
			// slide; the order of these two steps relative to the views does not matter because
			// nothing can be tapped meanwhile.
			isComplete =false;
			startOptionClick();

			setQuestionData();

			LinearLayout.LayoutParams parms = new LinearLayout.LayoutParams(ImageUtils.ImageWidth, ImageUtils.ImageHeight);
			img.setLayoutParams(parms);
	

			// decodeFile returns null for a missing image, which clears the ImageView instead of
			// leaving the previous slide's picture.
			bmp = BitmapFactory.decodeFile(Environment.getExternalStorageDirectory() + "/Lingosmio/"+folderName+"/"+chaptorNo+"/" + tempmodel.image_name + ".jpg");
			img.setImageBitmap(bmp);

			img.startAnimation(ani2);
			heading_text.setText(tempmodel.slide_heading);
			englishsentects.startAnimation(ani);

			String[] temp_option =
			{ tempmodel.option1, tempmodel.option2, tempmodel.option3, tempmodel.right_ans };
			// right_ans is always one of the four entries, so exactly one button matches unless a
			// distractor repeats the answer text.
			temp_option = RandomizeArray(temp_option);

			englishsentects.setText(tempmodel.spn_text);

			textView_option1.setText(temp_option[0]);
			textView_option2.setText(temp_option[1]);
			textView_option3.setText(temp_option[2]);
			textView_option4.setText(temp_option[3]);
			// Removes the green/red and white text left by the previous slide's answer.
			textViewColorReset();
			layout_Option.setVisibility(View.VISIBLE);

		} else
		{
			onEnter();
		}
	}

	
	private void stopOptionClick()
	{
		textView_option1.setEnabled(false);
		textView_option2.setEnabled(false);
		textView_option3.setEnabled(false);
		textView_option4.setEnabled(false);
	}
	private void startOptionClick()
	{
		textView_option1.setEnabled(true);
		textView_option2.setEnabled(true);
		textView_option3.setEnabled(true);
		textView_option4.setEnabled(true);
	}
	

	/**
	 * The tapped option's background is left untouched here so the colour set in its click handler
	 * stays visible.
	 */
	private void option_1_Select() {
		textView_option2.setBackgroundColor(Color.TRANSPARENT);
		textView_option3.setBackgroundColor(Color.TRANSPARENT);
		textView_option4.setBackgroundColor(Color.TRANSPARENT);
		textView_option1.setTextColor(Color.WHITE);
		textView_option2.setTextColor(Color.BLACK);
		textView_option3.setTextColor(Color.BLACK);
		textView_option4.setTextColor(Color.BLACK);
	}

	private void option_2_Select() {
		textView_option1.setBackgroundColor(Color.TRANSPARENT);
		textView_option3.setBackgroundColor(Color.TRANSPARENT);
		textView_option4.setBackgroundColor(Color.TRANSPARENT);
		textView_option2.setTextColor(Color.WHITE);
		textView_option1.setTextColor(Color.BLACK);
		textView_option3.setTextColor(Color.BLACK);
		textView_option4.setTextColor(Color.BLACK);
	}

	private void option_3_Select() {
		textView_option1.setBackgroundColor(Color.TRANSPARENT);
		textView_option2.setBackgroundColor(Color.TRANSPARENT);
		textView_option4.setBackgroundColor(Color.TRANSPARENT);
		textView_option3.setTextColor(Color.WHITE);
		textView_option1.setTextColor(Color.BLACK);
		textView_option2.setTextColor(Color.BLACK);
		textView_option4.setTextColor(Color.BLACK);
	}

	private void option_4_Select() {
		textView_option1.setBackgroundColor(Color.TRANSPARENT);
		textView_option2.setBackgroundColor(Color.TRANSPARENT);
		textView_option3.setBackgroundColor(Color.TRANSPARENT);
		textView_option4.setTextColor(Color.WHITE);
		textView_option1.setTextColor(Color.BLACK);
		textView_option2.setTextColor(Color.BLACK);
		textView_option3.setTextColor(Color.BLACK);
	}

	private void textViewColorReset() {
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
 * One slide row. fore_content and back_content hold the words before and after the blank, and
 * spn_text is read from the eng_text column in both tables.
 */
public class FillBlankModelEgn2Mand
{
	public String fore_content;
	public String back_content;
	public String right_ans;
	public String spn_text;
	public String sound_name;
	public String sound_time;
	public String image_name;
	public String slide_heading;
	public String option1;
	public String option2;
	public String option3;
	public String id;
}

/**
 * Opens the database once, runs one query per requested slide number in slideno order, and appends
 * every matching row, so the list follows the order of the intent's slide array.
 */
private ArrayList<FillBlankModelEgn2Mand> callDatabase() {

		ArrayList<FillBlankModelEgn2Mand> datalist = new ArrayList<FillBlankModelEgn2Mand>();
		help = new Help(FillInTheBlanksTestEng2Mand.this);
		db = help.getReadableDatabase();
		String query="";
		
		for (int i = 0; i < slideno.length; i++) {
			Cursor cur = null;
			
			 if ("mandarin".equalsIgnoreCase(UserInfoConstants.str_learnLang)) {
				// The slide number is listed both bare and quoted, as in slide_no in (5,'5'), so
				// the row matches whether slide_no holds a number or text.
				query = "select id,fore_content,back_content,right_ans,eng_text,sound_name,sound_time,image_name,slide_heading,option1,option2,option3 from "
						+ "test_fillinblank_eng2man where slide_no in ("
						+ slideno[i] + ",'" + slideno[i]
						+ "') and chapter_no='" + chaptorNo + "'";
			} else if ("mandarin_s"
					.equalsIgnoreCase(UserInfoConstants.str_learnLang)) {

				query = "select id,fore_content,back_content,right_ans,eng_text,sound_name,sound_time,image_name,slide_heading,option1,option2,option3 from "
						+ "test_fillinblank_spn2man where slide_no in ("
						+ slideno[i] + ",'" + slideno[i]
						+ "') and chapter_no='" + chaptorNo + "'";
			 }
			 try{
			cur = db.rawQuery(query, null);
		
		if (cur != null && cur.getCount() > 0) {
			cur.moveToFirst();
			while (!cur.isAfterLast()) {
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
				FillBlankModel.id = cur.getString(cur.getColumnIndex("id"));

				// Turns literal \n and \r escapes and several br tag spellings stored in the
				// heading into real line breaks for the TextView.
				if (FillBlankModel.slide_heading != null&& !"".equalsIgnoreCase(FillBlankModel.slide_heading))
				{
					FillBlankModel.slide_heading = FillBlankModel.slide_heading.replace("\\n",System.getProperty("line.separator"));
					FillBlankModel.slide_heading = FillBlankModel.slide_heading.replace("\\r",System.getProperty("line.separator"));
					FillBlankModel.slide_heading = FillBlankModel.slide_heading.replace("<\\br>",System.getProperty("line.separator"));
					FillBlankModel.slide_heading = FillBlankModel.slide_heading.replace("</br>",System.getProperty("line.separator"));
					FillBlankModel.slide_heading = FillBlankModel.slide_heading.replace("<br/>",System.getProperty("line.separator"));
					FillBlankModel.slide_heading = FillBlankModel.slide_heading.replace("<br>",System.getProperty("line.separator"));
				}

				// Every column is normalised to "" so later split, trim, measureText and
				// equalsIgnoreCase calls see no null.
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

				// The forms with a semicolon are removed first so the semicolon goes with the
				// marker; "none; here" becomes " here" rather than "; here".
				FillBlankModel.fore_content =FillBlankModel.fore_content.replace("none;", "");
				FillBlankModel.fore_content =FillBlankModel.fore_content.replace("None;", "");
				FillBlankModel.fore_content =FillBlankModel.fore_content.replace("none", "");
				FillBlankModel.fore_content =FillBlankModel.fore_content.replace("None", "");
				
				FillBlankModel.back_content =FillBlankModel.back_content.replace("none;", "");
				FillBlankModel.back_content =FillBlankModel.back_content.replace("None;", "");
				FillBlankModel.back_content =FillBlankModel.back_content.replace("none", "");
				FillBlankModel.back_content =FillBlankModel.back_content.replace("None", "");
				
				datalist.add(FillBlankModel);
				cur.moveToNext();
			}
		} cur.close();
		}catch(Exception e)
		{
			// On any query or read error, the cursor and database are closed, the activity is
			// asked to finish, and the rows gathered so far are returned; onCreate checks
			// isFinishing().
			e.printStackTrace();
			if (cur != null)
				cur.close();
			db.close();
			FillInTheBlanksTestEng2Mand.this.finish();
			return datalist;
		}
	}
			// Reached after every slide was queried without error; the database is closed once
			// here.
			db.close();
			return datalist;
	}

	// Animation
	private void loadingAnimation() {
		
		
		// Both animations must exist before nextSlideShow restarts them on later slides; onCreate
		// loads them before any option can be tapped.
		ani = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.trance);
		ani2 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fedinn);	
		img.startAnimation(ani2);
		englishsentects.startAnimation(ani);
		layout_Option.setVisibility(View.VISIBLE);
	}

	/**
	 * First-slide setup, like nextSlideShow but without the index step or the option colour reset.
	 * setQuestionData comes first because it creates the editblank used by the last two steps.
	 */
	private void dataSet() {
		setQuestionData();
		
		LinearLayout.LayoutParams parms = new LinearLayout.LayoutParams(ImageUtils.ImageWidth, ImageUtils.ImageHeight);
		img.setLayoutParams(parms);
		
		bmp = BitmapFactory.decodeFile(Environment.getExternalStorageDirectory()+ "/Lingosmio/"+folderName+"/"+chaptorNo+"/"+ tempmodel.image_name + ".jpg");
		img.setImageBitmap(bmp);
		heading_text.setText(tempmodel.slide_heading);
		
		

		englishsentects.setText(tempmodel.spn_text);

		String[] temp_option =
		{ tempmodel.option1, tempmodel.option2, tempmodel.option3, tempmodel.right_ans };
		temp_option = RandomizeArray(temp_option);

		textView_option1.setText(temp_option[0]);
		textView_option2.setText(temp_option[1]);
		textView_option3.setText(temp_option[2]);
		textView_option4.setText(temp_option[3]);
		editblank.setText("");

		backContent_foreContent_blank_LayoutSetting();
	}

	// Call next activity after 2 sec.
	private void onEnter() 
	{
		// editblank only serves as a handler for the 2000 ms delay. The next activity gets the
		// chapter number, and finish() removes this test from the back stack.
		editblank.postDelayed(new Runnable() 
		{
			@Override
			public void run() 
			{
				Intent i = new Intent(FillInTheBlanksTestEng2Mand.this,JumbleWord1.class);
				i.putExtra("chaptorNo", chaptorNo);
				startActivity(i);
				finish();
			}
		}, 2000);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Frees the feedback or slide clip still held when the screen closes.
		if(mediaPlayer!=null)
		{
			mediaPlayer.release();
			mediaPlayer=null;
		}
	}

	@Override
	public void onBackPressed() 
	{
		// Replaces the default back action, so leaving mid-test goes through the exit confirmation
		// dialog.
		Exit_Confirmation_Dialog.showNetworkAlert(FillInTheBlanksTestEng2Mand.this);
	}
	/**
	 * According to the length of Hidden Word UI going to resize.
	 */
	private void backContent_foreContent_blank_LayoutSetting() {
		// Compares the answer's measured bold width with ImageUtils.width. Narrower answers get
		// their width plus the width of "xyz", so the blank has a little room beyond the word.
		if (getWidthOfString(tempmodel.right_ans) > ImageUtils.width) {
			LayoutParams params = new FlowLayout.LayoutParams(
					-16, LayoutParams.WRAP_CONTENT);
			editblank.setLayoutParams(params);
		} else {
			LayoutParams params = new FlowLayout.LayoutParams(
					getWidthOfString(tempmodel.right_ans + "xyz"),
					LayoutParams.WRAP_CONTENT);
			editblank.setLayoutParams(params);
		}
	}

	// Its used for Measure Length of Particular String
	private int getWidthOfString(String s) {
		// Returns the pixel width truncated to int, measured with mPaint's size and bold typeface,
		// not with the 20sp size used by the word views.
		return (int) mPaint.measureText(s, 0, s.length());
	}

	 private void setQuestionData()
	{
			flowlayout_question.removeAllViews();

			for (int i = 0; i < flowlayout_question.getChildCount(); i++)
			{
				flowlayout_question.removeViewAt(i);
			}

			// split(" ") on an empty string gives one empty element, so a slide with no fore or
			// back text still adds one empty TextView on that side.
			String[] fore_content_array = tempmodel.fore_content.split(" ");
			String[] back_content_array = tempmodel.back_content.split(" ");

			/**
			 * For Fore_content Text
			 */
			for (int i = 0; i < fore_content_array.length; i++)
			{
				TextView txtV = new TextView(FillInTheBlanksTestEng2Mand.this);
				txtV.setText(fore_content_array[i]);
				txtV.setPadding(0, 0, 6, 0);
				txtV.setLayoutParams(new FlowLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT));
				txtV.setTextSize(20);
				flowlayout_question.addView(txtV);

			}

			/**
			 * For Hidden Text
			 */
			editblank = new EditText(FillInTheBlanksTestEng2Mand.this);
			editblank.setEms(3);
			editblank.setSingleLine(true);
			editblank.setPadding(6, 2, 6, 2);
			editblank.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
			editblank.setImeOptions(EditorInfo.IME_ACTION_DONE);

			editblank.setLayoutParams(new FlowLayout.LayoutParams(getWidthOfString(tempmodel.right_ans + "xyz"),LayoutParams.WRAP_CONTENT));
			
			// The blank stays disabled: it only displays a wrong pick, and it is hidden when the
			// answer is right.
			editblank.setEnabled(false);
			flowlayout_question.addView(editblank);
			editblank.setCursorVisible(true);
			
			// The answer view is built hidden right after the blank and is made visible by the
			// click handlers on a correct pick, so it takes the blank's place in the sentence.
			textAnswer = new TextView(FillInTheBlanksTestEng2Mand.this);
			textAnswer.setText(Html.fromHtml("<b><u>"+ tempmodel.right_ans+ "</u></b>"));
			textAnswer.setPadding(6, 0, 0, 0);
			textAnswer.setLayoutParams(new FlowLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT));
			textAnswer.setTextSize(20);
			textAnswer.setVisibility(View.GONE);
			flowlayout_question.addView(textAnswer);
			
			/**
			 * For back_content Text
			 */
			for (int i = 0; i < back_content_array.length; i++) 
			{
				TextView txtV = new TextView(FillInTheBlanksTestEng2Mand.this);
				txtV.setText(back_content_array[i]);
				txtV.setPadding(6, 0, 0, 0);
				txtV.setLayoutParams(new FlowLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT));
				txtV.setTextSize(20);
				flowlayout_question.addView(txtV);
			}

	}
	
	@Override
	public void dialogOkbtnCallBackMethod() 
	{
		// Called through TestSeriesRightWrongDialogInterfaceForCallBack. The two-second delay
		// gives the feedback and slide audio time before nextSlideShow replaces the views.
		editblank.postDelayed(new Runnable()
		{
			@Override
			public void run() 
			{
				nextSlideShow();				
			}
		},2000);
		
	}

		
	/**
	 * Shuffles in place and returns the same array by swapping each position with a random
	 * position. For [a,b,c,d], i=0 with random 2 gives [c,b,a,d], and the loop continues from i=1.
	 */
	private String[] RandomizeArray(String[] data)
	{
		Random rgen = new Random(); // Random number generator			
	 
		for (int i=0; i<data.length; i++) 
		{
			int randomPosition = rgen.nextInt(data.length);
			String temp = data[i];
			data[i] = data[randomPosition];
			data[randomPosition] = temp;
		}
		
		 return data;
	}
}
