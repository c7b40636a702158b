/*
 * Runs a fill-in-the-blank exercise for one chapter. On creation it reads rows for the requested
 * slide numbers from the local SQLite table into a list of FillBlankModel, then shows the first
 * one: a heading, a translated sentence, an image from external storage, and the sentence's words
 * laid around an editable blank. Enter or Done compares the typed word with the accepted answers.
 * An empty or wrong entry opens a message dialog; a right entry, or OK on that dialog, reveals the
 * answer, plays the slide's audio and loads the next slide after four seconds. After the last
 * slide the screen finishes once the audio has played. `counter` and `tempmodel` track the
 * position, and a shared static progress count rises with each slide shown.
 */
package com.info.lingosmio.Rus.To.Eng.generic;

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
import com.info.lingosmio.TestSeries.FlowLayout.LayoutParams;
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
	 * Index of the next model to show. Once a slide is on screen, `counter` is one past that
	 * slide's index, so `counter < datalist.size()` means another slide remains.
	 */
	int counter=0;
	SQLiteDatabase db;
	TextView englishsentects,textAnswer,rightsentencs,leftsentecs,heading_text;
	TextView dtext_one,dtext_two,textView_chapProgress_per;
	MediaPlayer mediaPlayer;
	ImageView img;
	Animation ani,ani2;
	EditText editblank1,editblank;
	/**
	 * One dialog is built in onCreate and reused for every wrong or empty answer; its OK button
	 * advances through okstop.
	 */
	Dialog dailog;
	Button ok;
	Help help;
	String chaptorNo;
	ProgressBar chapter_progress;
	Bitmap bmp=null;
	FlowLayout flowlayout_question;
	Paint mPaint;
	/**
	 * Slides in display order: grouped by the order of `slideno`, then by cursor order within each
	 * slide number. `tempmodel` is the slide currently on screen.
	 */
	ArrayList<FillBlankModel>datalist;
	FillBlankModel tempmodel;
	/**
	 * Slide numbers from the intent; each one is queried separately in callDatabase.
	 */
	String[] slideno;
	HashMap<String, String> hmap_textTranslationThroughLang,hmap_nativeLang;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.chapter_fillinthe_blank);
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		// Both extras are expected. A missing `slideno` array makes the for-each below throw a
		// NullPointerException.
		chaptorNo=getIntent().getStringExtra("chaptorNo");
		slideno=getIntent().getStringArrayExtra("slideno");
		hmap_textTranslationThroughLang=new TextTranslationAccordingLangToLang().getText(UserInfoConstants.str_learnLang);
		ActionBar mActionBar = getActionBar();
	    mActionBar.setDisplayShowTitleEnabled(true);
	    mActionBar.setTitle("           "+hmap_textTranslationThroughLang.get("Chapter")+" "+ chaptorNo);
		for (String s : slideno) {
			Log.d("slideno " ,getClass().getName()+ "   " +s);
		}

		heading_text=(TextView) findViewById(R.id.textView1);
		englishsentects=(TextView) findViewById(R.id.textView2);
		leftsentecs=(TextView)findViewById(R.id.textView3);
		editblank1=(EditText)findViewById(R.id.editText1);
		rightsentencs=(TextView)findViewById(R.id.textView5);
		img=(ImageView) findViewById(R.id.imageView1);
		flowlayout_question=(FlowLayout)findViewById(R.id.linearLayout1);

		rightsentencs.setVisibility(View.GONE);
		editblank1.setVisibility(View.GONE);
		leftsentecs.setVisibility(View.GONE);

		chapter_progress = (ProgressBar) findViewById(R.id.chapter_progress_bar);
		textView_chapProgress_per = (TextView) findViewById(R.id.progress_percent);

		// `mPaint` copies the sentence view's text size in bold, so getWidthOfString can measure
		// the answer in pixels to size the blank.
		mPaint = new Paint();
		mPaint.setAntiAlias(true);
		mPaint.setStrokeCap(Paint.Cap.ROUND);
		mPaint.setTextSize(englishsentects.getTextSize());
		mPaint.setTypeface(Typeface.create(englishsentects.getTypeface(), Typeface.BOLD));

		dailog=new Dialog(this);
		dailog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dailog.setContentView(R.layout.massagedailog);
		dtext_one=(TextView) dailog.findViewById(R.id.dtxt_one);
		dtext_two=(TextView) dailog.findViewById(R.id.dtext_two);
		hmap_nativeLang=new NativeLangTraslationHelper().getNativeText(UserInfoConstants.str_nativeLang);
		ok=(Button) dailog.findViewById(R.id.btndialogok);
		ok.setText(hmap_textTranslationThroughLang.get("ok"));
		// With no rows the activity finishes before any slide is shown. The return keeps dataSet
		// from calling get(0) on an empty list.
		datalist=callDatabase();
		if (datalist.isEmpty()) {
			finish();
			return;
		}
		// The first slide is taken directly, which leaves `counter` at 1.
		tempmodel=datalist.get(counter);
		counter++;
		dataSet();
		// Loads `ani` and `ani2`, which every later slide transition reuses, so it must run before
		// the user can advance.
		loadingAnimation();

		ok.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				dailog.dismiss();
				okstop();
			}});
	}

	// funct for ok press
	private void okstop() {
		 bmp=null;

		// Example with three slides: after the first slide is shown, `counter` is 1. An OK press
		// takes this branch, loads index 1 and sets `counter` to 2; the next does the same for
		// index 2 and sets it to 3. The press after that reaches the else branch and ends the
		// screen.
		if(counter<datalist.size())
		{
			editblank.setVisibility(View.GONE);
			textAnswer.setVisibility(View.VISIBLE);
			textAnswer.setText(Html.fromHtml("<b><u>"+tempmodel.right_ans+"</u></b>"));
			// playSong reads `tempmodel`, so it must run before `tempmodel` is replaced; otherwise
			// the next slide's audio would play under this slide's answer.
			playSong();
			tempmodel=datalist.get(counter);
			counter++;
			// The four-second delay keeps the revealed answer visible while the audio starts
			// before the views are rebuilt.
			editblank.postDelayed(new Runnable() {
				
				@Override
				public void run() {
					// Builds a new `editblank` and `textAnswer`, replacing the references the old
					// slide used.
					setQuestionData();

					 LinearLayout.LayoutParams parms=new LinearLayout.LayoutParams(ImageUtils.ImageWidth,ImageUtils.ImageHeight);
					 img.setLayoutParams(parms);
					 bmp = BitmapFactory.decodeFile(Environment.getExternalStorageDirectory()+"/Lingosmio/PorToEng/"+chaptorNo+"/" + tempmodel.image_name + ".jpg");
					 img.setImageBitmap(bmp);
					 img.startAnimation(ani2);
						heading_text.setText(tempmodel.slide_heading);
					 englishsentects.startAnimation(ani);
					 englishsentects.setText(tempmodel.spn_text);

					 // The shared counter gives a whole-number percent through integer division,
					 // e.g. 7 of 30 slides is 700 / 30 = 23%. The zero check avoids dividing by
					 // zero when no total was set.
					 UserInfoConstants.slideCountForChapterProgress++;
					 if (UserInfoConstants.totalSlideForChapterProgress != 0) {
						 chapter_progress.setProgress(UserInfoConstants.slideCountForChapterProgress * 100 / UserInfoConstants.totalSlideForChapterProgress);
						 textView_chapProgress_per.setText((UserInfoConstants.slideCountForChapterProgress * 100 / UserInfoConstants.totalSlideForChapterProgress) + "%");
					 }

				}
			}, 4000);
		}
		else
		{
			playSong();
			editblank.setVisibility(View.GONE);
			textAnswer.setVisibility(View.VISIBLE);
			textAnswer.setText(Html.fromHtml("<b><u>"+tempmodel.right_ans+"</u></b>"));
			// The last slide: the answer stays shown and the screen closes after the audio,
			// through onEnter.
			onEnter();
		}
	}

	// funct for fetch data from database
	private ArrayList<FillBlankModel> callDatabase() {
		// Runs one query per slide number. A number can match zero rows or several rows, and every
		// match is appended.
		ArrayList<FillBlankModel>datalist=new ArrayList<FillBlankModel>();
		help=new Help(Fillintheblanks1.this);
		db=help.getReadableDatabase();
		for (int i = 0; i < slideno.length; i++) {
			Cursor cur = null;
		try {
			// slide_no is matched both as a number and as text
			cur = db.rawQuery("select fore_content,back_content,right_ans,ans3,rus_text,sound_name,sound_time,image_name,slide_heading from fillinblank_rus2eng where slide_no in (cast(? as numeric),?) and chapter_no=?",
					new String[]{String.valueOf(slideno[i]), String.valueOf(slideno[i]), String.valueOf(chaptorNo)});
			// A slide number with no matching rows adds nothing to the list.
			if(cur!=null){
				if(cur.getCount()>0){
					cur.moveToFirst();
					while (!cur.isAfterLast()) {
						FillBlankModel model=new FillBlankModel();
						model.fore_content  = cur.getString(cur.getColumnIndex("fore_content"));
						model.back_content = cur.getString(cur.getColumnIndex("back_content"));
						model.right_ans= cur.getString(cur.getColumnIndex("right_ans"));

						// `ans3` is a second accepted answer. When it is blank it falls back to
						// `right_ans`, so the comparison against `right_ans1` still accepts the
						// main answer.
						model.right_ans1= cur.getString(cur.getColumnIndex("ans3"));
						if(model.right_ans1==null||"".equalsIgnoreCase(model.right_ans1))
							model.right_ans1=model.right_ans;

						model.spn_text= cur.getString(cur.getColumnIndex("rus_text"));
						model.sound_name=cur.getString(cur.getColumnIndex("sound_name"));
						model.sound_time=cur.getString(cur.getColumnIndex("sound_time"));
						model.image_name=cur.getString(cur.getColumnIndex("image_name"));
						model.slide_heading = cur.getString(cur.getColumnIndex("slide_heading"));

						// Literal backslash-n and backslash-r sequences and the br tag variants
						// become the platform line separator, so the heading's TextView shows real
						// line breaks.
						if(model.slide_heading!=null&&!"".equalsIgnoreCase(model.slide_heading)) {
							model.slide_heading = model.slide_heading.replace("\\n", System.getProperty("line.separator"));
							model.slide_heading = model.slide_heading.replace("\\r", System.getProperty("line.separator"));
							model.slide_heading = model.slide_heading.replace("<\\br>", System.getProperty("line.separator"));
							model.slide_heading = model.slide_heading.replace("</br>", System.getProperty("line.separator"));
							model.slide_heading = model.slide_heading.replace("<br/>", System.getProperty("line.separator"));
							model.slide_heading = model.slide_heading.replace("<br>", System.getProperty("line.separator"));
						}

						// Nulls become empty strings, so the later replace, split, trim,
						// concatenation and path building never see null.
						if(model.fore_content==null)
							model.fore_content="";
						if(model.back_content==null)
							model.back_content="";
						if(model.right_ans==null)
							model.right_ans="";
						if(model.right_ans1==null)
							model.right_ans1="";
						if(model.spn_text==null)
							model.spn_text="";
						if(model.sound_name==null)
							model.sound_name="";
						if(model.sound_time==null)
							model.sound_time="";
						if(model.image_name==null)
							model.image_name="";
						if(model.slide_heading==null)
							model.slide_heading="";

						// The semicolon forms are removed first so their semicolon goes with them,
						// e.g. "none; he" becomes " he". Every occurrence is removed, including
						// ones inside longer text.
						model.fore_content=model.fore_content.replace("none;", "");
						model.fore_content=model.fore_content.replace("None;", "");
						model.fore_content=model.fore_content.replace("none", "");
						model.fore_content=model.fore_content.replace("None", "");
						model.back_content=model.back_content.replace("none;", "");
						model.back_content=model.back_content.replace("None;", "");
						model.back_content=model.back_content.replace("none", "");
						model.back_content=model.back_content.replace("None", "");

						datalist.add(model);
						cur.moveToNext();
					}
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

	// funct for loading animation
	private void loadingAnimation() {
		ani=AnimationUtils.loadAnimation(getApplicationContext(),R.anim.trance);
		ani2 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fedinn);
		img.startAnimation(ani2);
		englishsentects.startAnimation(ani);
	}

	// funct for data set
	private void dataSet() {
		// setQuestionData must come first because it creates the `editblank` that the last two
		// steps use. Unlike later slides, the first one is shown without restarting the animations
		// here.
		setQuestionData();

		LinearLayout.LayoutParams parms=new LinearLayout.LayoutParams(ImageUtils.ImageWidth,ImageUtils.ImageHeight);
		img.setLayoutParams(parms);
		// BitmapFactory.decodeFile returns null for a missing or unreadable file, and the
		// ImageView then shows no image.
		bmp = BitmapFactory.decodeFile(Environment.getExternalStorageDirectory()+"/Lingosmio/PorToEng/"+chaptorNo+"/" + tempmodel.image_name + ".jpg");

		img.setImageBitmap(bmp);

		heading_text.setText(tempmodel.slide_heading);
		englishsentects.setText(tempmodel.spn_text);
		// Same progress arithmetic as in the slide transitions: the shared count rises once per
		// slide displayed.
		UserInfoConstants.slideCountForChapterProgress++;
		if (UserInfoConstants.totalSlideForChapterProgress != 0) {
			chapter_progress.setProgress(UserInfoConstants.slideCountForChapterProgress * 100 / UserInfoConstants.totalSlideForChapterProgress);
			textView_chapProgress_per.setText((UserInfoConstants.slideCountForChapterProgress * 100 / UserInfoConstants.totalSlideForChapterProgress) + "%");
		}
		editblank.setText("");
		// Adjusts the blank's width for long answers; only this first-slide path calls it.
		backContent_foreContent_blank_LayoutSetting();
	}

	// play the audio
	private void playSong() {
		// Releases any earlier player, so only one clip plays and native resources are freed
		// between slides.
		if (mediaPlayer != null) {
			mediaPlayer.release();
			mediaPlayer = null;
		}
		// MediaPlayer.create returns null when the file can't be opened, so playback is skipped
		// silently.
		mediaPlayer = MediaPlayer.create(this, Uri.parse(Environment.getExternalStorageDirectory()+"/Lingosmio/PorToEng/"+chaptorNo+"/" + tempmodel.sound_name.trim()+".mp3"));
		if (mediaPlayer != null) {
			mediaPlayer.setVolume(100, 100);
			mediaPlayer.start();
		}
	}
	
	// close the screen once the audio has played
	private void onEnter() {
		// The delay is the clip length plus one second, or two seconds when there is no player.
		// For example, 3500 ms of audio gives a 4500 ms wait before finish().
		android.os.Handler handler = new android.os.Handler();
		handler.postDelayed(new Runnable() {
			public void run() 
			{
				finish();
			}
		}, (mediaPlayer==null? 1000 : mediaPlayer.getDuration())+1000);
	}

	@Override
	protected void onDestroy() {
		// Frees the player if the screen closes while audio is playing.
		if (mediaPlayer != null) {
			mediaPlayer.release();
			mediaPlayer = null;
		}
		super.onDestroy();
	}

	@Override
	public void onBackPressed() {
		// Back asks for confirmation through a shared dialog instead of closing at once.
		Exit_Confirmation_Dialog.showNetworkAlert(this);
	}

	private void backContent_foreContent_blank_LayoutSetting() {
		// An answer wider than `ImageUtils.width` gets a fixed layout width. Otherwise the blank
		// is as wide as the answer plus three extra characters, leaving room to type.
		if(getWidthOfString(tempmodel.right_ans)>ImageUtils.width)
			editblank.setLayoutParams(new FlowLayout.LayoutParams(-16, LayoutParams.WRAP_CONTENT));
		else
			editblank.setLayoutParams(new FlowLayout.LayoutParams(getWidthOfString(tempmodel.right_ans+"xyz"), LayoutParams.WRAP_CONTENT));
	}

	private int getWidthOfString(String text) {
		// Returns the pixel width of the whole string at the bold sentence size set on `mPaint`.
		return (int) mPaint.measureText(text, 0, text.length());
	}

	private void setQuestionData() {
		// Clears the previous slide's words, blank and answer before the new ones are built.
		flowlayout_question.removeAllViews();
		for (int i = 0; i < flowlayout_question.getChildCount(); i++) {
			flowlayout_question.removeViewAt(i);
		}

		// Splitting on single spaces turns each word into its own view so FlowLayout can wrap
		// between words. Empty content gives one empty token, and double spaces give empty views.
		String[] fore_content_array=tempmodel.fore_content.split(" ");
		String[] back_content_array=tempmodel.back_content.split(" ");


		for(int i=0;i<fore_content_array.length;i++){
			TextView txtV = new TextView(this);
			txtV.setText(fore_content_array[i]);
			txtV.setPadding(0, 0, 6, 0);
			LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
			txtV.setLayoutParams(params);
			txtV.setTextSize(20);
			flowlayout_question.addView(txtV);
		}

		// A fresh blank is made for each slide, and its listener is attached at the end of this
		// method.
		editblank=new EditText(this);
		editblank.setEms(3);
		editblank.setSingleLine(true);
		editblank.setPadding(6, 2, 6, 2);
		editblank.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
		editblank.setImeOptions(EditorInfo.IME_ACTION_DONE);
		editblank.setLayoutParams(new FlowLayout.LayoutParams(getWidthOfString(tempmodel.right_ans+"xyz"), LayoutParams.WRAP_CONTENT));

		flowlayout_question.addView(editblank);
		editblank.setCursorVisible(true);

		// The hidden answer view sits right after the blank, so revealing it and hiding the blank
		// shows the answer in the same spot in the sentence.
		textAnswer=new TextView(this);
		textAnswer.setText(Html.fromHtml("<b><u>"+tempmodel.right_ans+"</u></b>"));
		textAnswer.setPadding(6, 0, 0, 0);
		textAnswer.setLayoutParams(new FlowLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT));
		textAnswer.setTextSize(20);
		textAnswer.setVisibility(View.GONE);
		flowlayout_question.addView(textAnswer);

		for(int i=0;i<back_content_array.length;i++){
			TextView txtV=new TextView(this);
			txtV.setText(back_content_array[i]);
			// Left padding here and right padding on the words before the blank keep spacing
			// around the blank.
			txtV.setPadding(6, 0, 0, 0);
			LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
			txtV.setLayoutParams(params);
			txtV.setTextSize(20);
			flowlayout_question.addView(txtV);
		}

		// EditText Listener
		editTextListenerInit();

	}//end of setquestiondata

	private void editTextListenerInit() {
		editblank.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

				// Acts on a hardware Enter key (when an event is present) or on the keyboard's
				// Done action.
				if ((event != null && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) || (actionId == EditorInfo.IME_ACTION_DONE)) {

					// The entry is trimmed, lowercased and written back before comparison. The
					// check itself ignores case, e.g. " Apple " becomes "apple" and matches an
					// answer of "Apple".
					String str = editblank.getText().toString().trim();
					str = str.toLowerCase();
					editblank.setText(str);
					// Both dialog lines are set on each attempt; the second one includes the
					// correct answer.
					dtext_one.setText(hmap_textTranslationThroughLang.get("wrong_ans_fill_up_msg"));
					dtext_two.setText(hmap_textTranslationThroughLang.get("Correct Answer is") + " " + tempmodel.right_ans.toString().trim());
					if (editblank.getText().toString() != null && !editblank.getText().toString().trim().isEmpty()) {

						if (!editblank.getText().toString().equalsIgnoreCase(tempmodel.right_ans) && !editblank.getText().toString().equalsIgnoreCase(tempmodel.right_ans1)) {
							dailog.show();
						} else {

							// Same reveal, audio and delayed advance as okstop, in the same order:
							// audio is played before `tempmodel` moves on.
							if (counter < datalist.size()) {

								editblank.setVisibility(View.GONE);
								textAnswer.setVisibility(View.VISIBLE);
								textAnswer.setText(Html.fromHtml("<b><u>" + tempmodel.right_ans + "</u></b>"));
								playSong();
								tempmodel = datalist.get(counter);
								counter++;
								editblank.postDelayed(new Runnable() {

									@Override
									public void run() {
										setQuestionData();

										LinearLayout.LayoutParams parms = new LinearLayout.LayoutParams(ImageUtils.ImageWidth, ImageUtils.ImageHeight);
										img.setLayoutParams(parms);
										// A local bitmap is used here; the `bmp` field is not
										// updated on this path.
										Bitmap bmp = BitmapFactory.decodeFile(Environment.getExternalStorageDirectory() + "/Lingosmio/PorToEng/" + chaptorNo + "/" + tempmodel.image_name + ".jpg");
										img.setImageBitmap(bmp);
										img.startAnimation(ani2);
										heading_text.setText(tempmodel.slide_heading);
										englishsentects.startAnimation(ani);
										englishsentects.setText(tempmodel.spn_text);

										UserInfoConstants.slideCountForChapterProgress++;
										if (UserInfoConstants.totalSlideForChapterProgress != 0) {
											chapter_progress.setProgress(UserInfoConstants.slideCountForChapterProgress * 100 / UserInfoConstants.totalSlideForChapterProgress);
											textView_chapProgress_per.setText((UserInfoConstants.slideCountForChapterProgress * 100 / UserInfoConstants.totalSlideForChapterProgress) + "%");
										}
									}
								}, 4000);
							} else {
								playSong();
								editblank.setVisibility(View.GONE);
								textAnswer.setVisibility(View.VISIBLE);
								textAnswer.setText(Html.fromHtml("<b><u>" + tempmodel.right_ans + "</u></b>"));
								onEnter();
							}
						}
					} else {
						// Blank input is treated like a wrong answer.
						dailog.show();
					}
				}

				// Returning false leaves the event unconsumed, so the default handling for the
				// action still runs.
				return false;
			}
		});
	}
}
