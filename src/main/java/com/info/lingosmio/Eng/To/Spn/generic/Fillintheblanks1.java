/*
 * Runs a fill-in-the-blank lesson. It loads each requested slide of a chapter from the SQLite
 * table, shows one question at a time with its image, heading and sentence, and checks what the
 * user types into a blank. When the answer is accepted, or after the wrong-answer dialog is
 * dismissed, it reveals the right answer, plays that slide's sound and builds the next slide 4
 * seconds later. After the last slide it closes itself once the sound ends. The fields tempmodel
 * and counter are the shared cursor into datalist, and the static slide counters drive the chapter
 * progress bar.
 */
package com.info.lingosmio.Eng.To.Spn.generic;

import static com.info.lingosmio.constants.ImageUtils.ImageHeight;
import static com.info.lingosmio.constants.ImageUtils.ImageWidth;
import static com.info.lingosmio.constants.UserInfoConstants.slideCountForChapterProgress;
import static com.info.lingosmio.constants.UserInfoConstants.totalSlideForChapterProgress;

import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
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
import android.widget.LinearLayout.LayoutParams;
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

/**
 * Expects the intent extras "chaptorNo" and "slideno", and reads media from a per-chapter folder
 * on external storage named after chaptorNo.
 */
public class Fillintheblanks1 extends Activity {
	ImageView img, imgV_popupIcon;
	EditText editblank, editblank1;
	ProgressBar chapter_progress;
	Animation ani,ani2;
	MediaPlayer mediaPlayer; 
	TextView heading_text, englishsentects, leftsentecs, rightsentencs,dtext_one,dtext_two, textView_chapProgress_per, textAnswer;
	LinearLayout lLayout;
	FlowLayout flowlayout_question;
	String chaptorNo;
	String[] slideno;
	Dialog dailog;
	Button ok;
	HashMap<String, String> hmap_nativeLang;
	HashMap<String, String> hmap_textTranslationThroughLang;
	final Context context = this;
	SQLiteDatabase db;
	Help help;
	/**
	 * Index of the next model to load, so it is always one past the slide on screen; popupTask
	 * uses counter-1 to pick the current tip.
	 */
	int counter=0;
	Paint mPaint;

	/**
	 * Holds the last decoded slide image; okstop resets it before decoding the next one.
	 */
	Bitmap bmp = null;
	ArrayList<FillBlankModel> datalist;
	FillBlankModel tempmodel;
	
	/**
	 * Tips for chapter "27a" only, one per slide, indexed by counter-1; every popupTask call is
	 * guarded so that the index stays within 0 to 6.
	 */
	final String[] st={"Notice that here the conjugated verb is 'llama' because the action is being done by the 3rd person (Ella)","Remember that the conjugation of verb follows the subject it doesn't affect the object","Notice that for a negative sentence a negative pronoun comes before the object pronoun.","The word by word translation will be: La sopa está caliente, ellos sirven la; which is not correct." ,"It is also correct to say: Estos ejemplos son muy útiles, debo estudiarlos.","It is also correct to say: Puedo hacerlo.","It is also correct to say: María quiere comprarla"};  

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.chapter_fillinthe_blank);
		// Keeps the keyboard closed until the user taps the blank.
		getWindow().setSoftInputMode(
			    WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

		chaptorNo = getIntent().getStringExtra("chaptorNo");
		slideno = getIntent().getStringArrayExtra("slideno");
		
		Log.e("fill origionla",UserInfoConstants.origionalChapterName);
		
		// UI texts in the language being learned
		hmap_textTranslationThroughLang = new TextTranslationAccordingLangToLang()
												.getText(UserInfoConstants.str_learnLang);
		ActionBar mActionBar = getActionBar();
		mActionBar.setDisplayShowTitleEnabled(true);
		mActionBar.setTitle("           "+hmap_textTranslationThroughLang.get("Chapter") + " " + UserInfoConstants.origionalChapterName);

		for (String s : slideno) {
			Log.d("slideno ", getClass().getName() + "   " + s);
		}

		heading_text = (TextView) findViewById(R.id.textView1);
		englishsentects = (TextView) findViewById(R.id.textView2);
		leftsentecs = (TextView) findViewById(R.id.textView3);
		editblank1 = (EditText) findViewById(R.id.editText1);
		rightsentencs = (TextView) findViewById(R.id.textView5);
		img = (ImageView) findViewById(R.id.imageView1);
		flowlayout_question = (FlowLayout) findViewById(R.id.linearLayout1);
		chapter_progress = (ProgressBar) findViewById(R.id.chapter_progress_bar);
		textView_chapProgress_per = (TextView) findViewById(R.id.progress_percent);

		// The layout's own blank and side texts stay hidden because each question is rebuilt word
		// by word inside flowlayout_question.
		editblank1.setVisibility(View.GONE);
		rightsentencs.setVisibility(View.GONE);
		leftsentecs.setVisibility(View.GONE);
		
			// Measures answer widths with the sentence view's text size in bold; it must exist
			// before the first dataSet call, which sizes the blank from it.
			mPaint=new Paint();
			mPaint.setAntiAlias(true);
			mPaint.setStrokeCap(Paint.Cap.ROUND);
			mPaint.setTextSize(englishsentects.getTextSize());
			mPaint.setTypeface(Typeface.create(englishsentects.getTypeface(),Typeface.BOLD));
		
		// A single wrong-answer dialog is reused for every slide; only its two texts change per
		// question.
		dailog = new Dialog(this);
		dailog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dailog.setContentView(R.layout.massagedailog);
		dtext_one = (TextView) dailog.findViewById(R.id.dtxt_one);
		dtext_two = (TextView) dailog.findViewById(R.id.dtext_two);
		
		// The tip icon is looked up only for chapter "27a", so it stays null elsewhere, and every
		// use of it checks the same chapter.
		if(chaptorNo.equalsIgnoreCase("27a"))
		{
			imgV_popupIcon = (ImageView) findViewById(R.id.imageView2_popup);
			imgV_popupIcon .setVisibility(View.GONE);
		}

		// UI texts in the user's native language
		hmap_nativeLang = new NativeLangTraslationHelper()
									.getNativeText(UserInfoConstants.str_nativeLang);

		ok = (Button) dailog.findViewById(R.id.btndialogok);
		ok.setText(hmap_textTranslationThroughLang.get("ok"));

		// getting all question from database
		datalist = callDatabase();
		// callDatabase calls finish() when a query fails, so setup stops here instead of drawing a
		// partly loaded lesson.
		if (isFinishing()) {
			return;
		}

		// initialize the first object
		tempmodel = datalist.get(counter);
		counter++;

		// dataSet needs tempmodel and mPaint set, and it creates editblank, which the listeners
		// and okstop rely on.
		dataSet();

		loadingAnimation();
		
		if(chaptorNo.equalsIgnoreCase("27a"))
		{
			// With counter at 1, this shows the first tip, st[0].
			if(counter<7)
				popupTask();
		}

		ok.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Dismissing moves on even after a wrong answer: okstop reveals the right answer
				// and advances just as a correct entry does.
				dailog.dismiss();
				okstop();
			}
		});

	}

	/**
	 * Advances after the wrong-answer dialog. It shows the current slide's answer and sound, moves
	 * tempmodel and counter to the next model at once, and renders it after 4000 ms so the sound
	 * and revealed answer can be seen first.
	 */
	private void okstop() {
		bmp = null;
		if(chaptorNo.equalsIgnoreCase("27a"))
			imgV_popupIcon .setVisibility(View.INVISIBLE);

		if (counter < datalist.size()) {
			editblank.setVisibility(View.GONE);
			textAnswer.setVisibility(View.VISIBLE);
			textAnswer.setText(Html.fromHtml("<b><u>"+tempmodel.right_ans+"</u></b>"));
			
			// Called before tempmodel changes, so the sound played is the one for the slide just
			// answered.
			playSong();

			tempmodel = datalist.get(counter);
			counter++;

			editblank.postDelayed(new Runnable() {
				
				@Override
				public void run() {
					setQuestionData();
					
					LayoutParams parms = new LayoutParams(
							ImageWidth, ImageHeight);
					img.setLayoutParams(parms);
					bmp = BitmapFactory.decodeFile(Environment
							.getExternalStorageDirectory()
							+ "/Lingosmio/EngToSpn/"
							+ chaptorNo
							+ "/"
							+ tempmodel.image_name
							+ ".jpg");
					img.setImageBitmap(bmp);
					img.startAnimation(ani2);
					heading_text.setText(tempmodel.slide_heading);

					englishsentects.startAnimation(ani);
					englishsentects.setText(tempmodel.spn_text);
					
						// The progress counters are static and shared with other screens of the
						// chapter, so this adds to the chapter total rather than to this screen
						// alone.
						slideCountForChapterProgress++;
						
						if(totalSlideForChapterProgress != 0)
						{
							// Integer percentage; for example, 3 of 12 slides gives 300/12 = 25.
							// The check on the total avoids a division by zero.
							chapter_progress.setProgress((slideCountForChapterProgress*100)/totalSlideForChapterProgress);
							textView_chapProgress_per.setText(((slideCountForChapterProgress*100)/totalSlideForChapterProgress)+"%");
						}
					Log.i("chapter",chaptorNo);
						if(chaptorNo.equalsIgnoreCase("27a"))
						{
							// counter is 2 to 7 here for a 27a chapter, so st[counter-1] reaches
							// at most st[6], the last tip.
							if(counter<8)
								popupTask();
						}
				}
			}, 4000);

		} else {
			
			playSong();
			editblank.setVisibility(View.GONE);
			textAnswer.setVisibility(View.VISIBLE);
			textAnswer.setText(Html.fromHtml("<b><u>"+tempmodel.right_ans+"</u></b>"));
			// Last slide: there is nothing to advance to, so the screen finishes after the sound.
			onEnter();
		}
	}

	/**
	 * Runs one query per slide number, in the order given, and appends every matching row, so a
	 * slide with several rows yields several questions and a slide with none yields none.
	 */
	private ArrayList<FillBlankModel> callDatabase() {
		ArrayList<FillBlankModel> datalist = new ArrayList<FillBlankModel>();
		help = new Help(this);
		db = help.getReadableDatabase();
		FillBlankModel FillBlankModel1;
		for (int i = 0; i < slideno.length; i++) {
			Cursor cur = null;
			try {
				// slide number is matched both as a number and as text
				cur = db.rawQuery("select contentafterblank,contentbeforeblank,rightansforblank,ans_first_small_without_accent,english_sentence,soundfile,time_require,image_slide,headingslide from fillinblank3 where slidenumber in(CAST(? AS NUMERIC),?) and chapternumber=?",
						new String[] { slideno[i], slideno[i], chaptorNo });
				if (cur != null && cur.getCount() > 0) {

					cur.moveToFirst();
					while (!cur.isAfterLast()) {
						FillBlankModel1 = new FillBlankModel();
						FillBlankModel1.fore_content = cur.getString(cur
								.getColumnIndex("contentbeforeblank"));
						FillBlankModel1.back_content = cur.getString(cur
								.getColumnIndex("contentafterblank"));
						FillBlankModel1.right_ans = cur.getString(cur
								.getColumnIndex("rightansforblank"));
						FillBlankModel1.right_ans1 = cur.getString(cur
								.getColumnIndex("ans_first_small_without_accent"));
						FillBlankModel1.spn_text = cur.getString(cur
								.getColumnIndex("english_sentence"));
						FillBlankModel1.sound_name = cur.getString(cur
								.getColumnIndex("soundfile"));
						FillBlankModel1.sound_time = cur.getString(cur
								.getColumnIndex("time_require"));
						FillBlankModel1.image_name = cur.getString(cur
								.getColumnIndex("image_slide"));
						FillBlankModel1.slide_heading=cur.getString(cur.getColumnIndex("headingslide"));
						// replace line-break markers with the line separator
						if (FillBlankModel1.slide_heading != null&&!"".equalsIgnoreCase(FillBlankModel1.slide_heading)) {
							FillBlankModel1.slide_heading = FillBlankModel1.slide_heading.replace("\\n",
									System.getProperty("line.separator"));								
							FillBlankModel1.slide_heading = FillBlankModel1.slide_heading.replace("\\r",
									System.getProperty("line.separator"));
							FillBlankModel1.slide_heading = FillBlankModel1.slide_heading.replace("<\\br>",
									System.getProperty("line.separator"));
							FillBlankModel1.slide_heading = FillBlankModel1.slide_heading.replace("</br>",
									System.getProperty("line.separator"));
							FillBlankModel1.slide_heading = FillBlankModel1.slide_heading.replace("<br/>",
									System.getProperty("line.separator"));
							FillBlankModel1.slide_heading = FillBlankModel1.slide_heading.replace("<br>",
									System.getProperty("line.separator"));
						}					
						// Missing columns become empty strings so later split, trim, measure and
						// concatenation calls never meet null.
						if (FillBlankModel1.fore_content == null)
							FillBlankModel1.fore_content = "";
						if (FillBlankModel1.back_content == null)
							FillBlankModel1.back_content = "";
						if (FillBlankModel1.right_ans == null)
							FillBlankModel1.right_ans = "";
						if (FillBlankModel1.right_ans1 == null)
							FillBlankModel1.right_ans1 = "";
						if (FillBlankModel1.spn_text == null)
							FillBlankModel1.spn_text = "";
						if (FillBlankModel1.sound_name == null)
							FillBlankModel1.sound_name = "";
						if (FillBlankModel1.sound_time == null)
							FillBlankModel1.sound_time = "";
						if (FillBlankModel1.image_name == null)
							FillBlankModel1.image_name = "";
						if (FillBlankModel1.slide_heading == null)
							FillBlankModel1.slide_heading = "";
					
						// "none;" is removed before "none" so the semicolon goes with it; for
						// example, "none; el" becomes " el" instead of "; el".
						FillBlankModel1.fore_content= FillBlankModel1.fore_content.replace("none;", "");
						FillBlankModel1.fore_content= FillBlankModel1.fore_content.replace("None;", "");
						FillBlankModel1.fore_content= FillBlankModel1.fore_content.replace("none", "");
						FillBlankModel1.fore_content= FillBlankModel1.fore_content.replace("None", "");
						FillBlankModel1.back_content= FillBlankModel1.back_content.replace("none;", "");
						FillBlankModel1.back_content= FillBlankModel1.back_content.replace("None;", "");
						FillBlankModel1.back_content= FillBlankModel1.back_content.replace("none", "");
						FillBlankModel1.back_content= FillBlankModel1.back_content.replace("None", "");
						
						datalist.add(FillBlankModel1);
						cur.moveToNext();
					}
				}
				cur.close();
			} catch (Exception e) {
				e.printStackTrace();
				if (cur != null) {
					cur.close();
				}
				db.close();
				finish();
				return datalist;
			}
		}
		db.close();
		return datalist;
	}

	/**
	 * The two animations are kept in fields because the delayed slide changes replay them on every
	 * new slide.
	 */
	private void loadingAnimation() {

		 ani = AnimationUtils.loadAnimation(getApplicationContext(),
		R.anim.trance);
		 ani2 = AnimationUtils.loadAnimation(getApplicationContext(),
					R.anim.fedinn );
		img.startAnimation(ani2);
		englishsentects.startAnimation(ani);
	}

	/**
	 * Renders the first slide. setQuestionData must run first because it creates editblank, which
	 * this method then clears and resizes.
	 */
	private void dataSet() {

		setQuestionData();
		
		LayoutParams parms = new LayoutParams(
				ImageWidth, ImageHeight);
		img.setLayoutParams(parms);
		bmp = BitmapFactory.decodeFile(Environment.getExternalStorageDirectory()
				+ "/Lingosmio/EngToSpn/" + chaptorNo + "/"
				+ tempmodel.image_name + ".jpg");
		img.setImageBitmap(bmp);
		heading_text.setText(tempmodel.slide_heading);
		englishsentects.setText(tempmodel.spn_text);
		// Counts the first slide toward chapter progress; each later slide is counted in the
		// delayed slide-change code.
		slideCountForChapterProgress++;
		
		if(totalSlideForChapterProgress != 0)
		{
			chapter_progress.setProgress((slideCountForChapterProgress*100)/totalSlideForChapterProgress);
			textView_chapProgress_per.setText(((slideCountForChapterProgress*100)/totalSlideForChapterProgress)+"%");
		}
		editblank.setText("");
		backContent_foreContent_blank_LayoutSetting();
	}

	/**
	 * Releases any earlier player before creating another, so only one sound plays at a time.
	 */
	private void playSong() {
		if (mediaPlayer != null) {
			mediaPlayer.release();
			mediaPlayer = null;
		}
		mediaPlayer = MediaPlayer.create(this, Uri.parse(Environment
				.getExternalStorageDirectory()
				+ "/Lingosmio/EngToSpn/"
				+ chaptorNo
				+ "/"
				+ tempmodel.sound_name.trim() + ".mp3"));
		// MediaPlayer.create returns null when the file cannot be opened; the slide then plays no
		// sound and onEnter falls back to its fixed delay.
		if (mediaPlayer == null)
			return;
		mediaPlayer.setVolume(100, 100);
		mediaPlayer.start();
	}

	/**
	 * Closes the screen after the last sound: its duration plus 1000 ms, or 2000 ms with no
	 * player; for example, a 3000 ms sound closes the screen after 4000 ms.
	 */
	private void onEnter() {
		Handler handler = new Handler();
		handler.postDelayed(new Runnable() {

			@Override
			public void run() {
				finish();
			}
		}, ((mediaPlayer == null) ? 1000 : mediaPlayer.getDuration()) + 1000);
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
	 * Asks for confirmation through the shared exit dialog instead of closing at once.
	 */
	public void onBackPressed() {
		Exit_Confirmation_Dialog.showNetworkAlert(this);
		
	}

	/**
	 * Only dataSet applies this check; later slides keep the width that setQuestionData gave the
	 * blank. An answer wider than ImageUtils.width gets a fixed width value, and otherwise the
	 * blank is as wide as the answer plus three extra characters.
	 */
	private void backContent_foreContent_blank_LayoutSetting() {
		if (getWidthOfString(tempmodel.right_ans) > ImageUtils.width) {
			editblank.setLayoutParams(new FlowLayout.LayoutParams(
					-16, LayoutParams.WRAP_CONTENT));
		} else {
			editblank.setLayoutParams(new FlowLayout.LayoutParams(
					getWidthOfString(tempmodel.right_ans + "xyz"),
					LayoutParams.WRAP_CONTENT));
		}

	}

	/**
	 * Returns the pixel width of the whole string in mPaint's bold sentence font.
	 */
	private int getWidthOfString(String str) {
		return (int) (mPaint.measureText(str, 0, str.length()));
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
	}
	
	/**
	 * Shows the tip for the current slide and makes the icon reopen it. The click listener reads
	 * counter only when tapped, so it always shows the tip of the slide on screen at that moment.
	 */
	private void popupTask()
	{
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
		alertDialogBuilder.setMessage(st[counter-1]);
		alertDialogBuilder.setPositiveButton(hmap_textTranslationThroughLang.get("Close"), new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int id) {
				dialog.dismiss();
				
			}
		});
		imgV_popupIcon.setVisibility(View.VISIBLE);
		imgV_popupIcon.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Log.i("## click conunter ##",""+counter);
				showPopup(alertDialogBuilder, st[counter-1]);
			}
		});
		Log.i("##  conunter ##",""+counter);
		showPopup(alertDialogBuilder,st[counter-1]);
	}

	/**
	 * Rebuilds the sentence in the flow layout: one TextView per word before the blank, then the
	 * input box, then a hidden answer view in the same position, then one TextView per word after
	 * it. Each word is its own view so the layout can wrap between words.
	 */
	private void setQuestionData() {
		flowlayout_question.removeAllViews();
		for(int i=0;i<flowlayout_question.getChildCount(); i++){
			flowlayout_question.removeViewAt(i);
		}
		// Splitting an empty string yields one empty entry, so a slide with no text before the
		// blank still adds one empty TextView.
		String[] fore_content_array=tempmodel.fore_content.split(" ");
		String[] back_content_array=tempmodel.back_content.split(" ");
		
		for(int i=0;i<fore_content_array.length;i++){
			TextView txtV=new TextView(this);
			txtV.setText(fore_content_array[i]);
			txtV.setPadding(0, 0, 6, 0);
			txtV.setLayoutParams(new  FlowLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
			txtV.setTextSize(20.0f);
			flowlayout_question.addView(txtV);
		}
		 // A new box is made for each slide, and the field is replaced, so listeners and okstop
		 // always act on the current slide's box.
		 editblank=new EditText(this);
		 editblank.setEms(3);
		 editblank.setSingleLine(true);
		 editblank.setPadding(6, 2, 6, 2);
		 editblank.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
		 editblank.setImeOptions(EditorInfo.IME_ACTION_DONE);
		 editblank.setLayoutParams(new  FlowLayout.LayoutParams(
				 getWidthOfString(tempmodel.right_ans + "xyz"),
					LayoutParams.WRAP_CONTENT));	 
		 flowlayout_question.addView(editblank);
		 editblank.setCursorVisible(true);
		 
		 // Placed right after the box so that hiding the box and showing this view puts the answer
		 // in the blank's spot.
		 textAnswer=new TextView(this);
		 textAnswer.setText(Html.fromHtml("<b><u>"+tempmodel.right_ans+"</u></b>"));
		 textAnswer.setPadding(6, 0, 0, 0);
		 textAnswer.setLayoutParams(new  FlowLayout.LayoutParams(				 
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		 textAnswer.setTextSize(20.0f);
		 textAnswer.setVisibility(View.GONE);
		 flowlayout_question.addView(textAnswer);
		 
		 for(int i=0;i<back_content_array.length;i++){
				TextView txtV=new TextView(this);
				txtV.setText(back_content_array[i]);
				txtV.setPadding(6, 0, 0, 0);
				txtV.setLayoutParams(new  FlowLayout.LayoutParams(
						LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
				txtV.setTextSize(20.0f);
				flowlayout_question.addView(txtV);
			}
		 
		
		 // The listener has to be attached again because editblank was just replaced.
		 editTextListenerInit();
		
	}

	private void editTextListenerInit()
	{
		// Acts on either a hardware Enter key or the keyboard's Done action.
		editblank.setOnEditorActionListener((new OnEditorActionListener() {

			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				
				if ((event != null && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER))
						|| (actionId == EditorInfo.IME_ACTION_DONE)) {
					getWindow()
							.setSoftInputMode(
									WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
					
					// The trimmed, lowercased entry is written back into the box before
					// comparison, so the user sees what is being checked.
					String str = editblank.getText().toString().trim();
					str=str.toLowerCase();
					editblank.setText(str);
					
					dtext_one.setText(hmap_textTranslationThroughLang.get("wrong_ans_fill_up_msg"));
					dtext_two.setText(hmap_textTranslationThroughLang.get("Correct Answer is")+" "+tempmodel.right_ans.toString().trim());
					
					// Accepts a case-insensitive match with either the stored answer or its second
					// stored form (right_ans1); anything else opens the dialog with the correct
					// answer.
					if (!editblank.getText().toString()
							.equalsIgnoreCase(tempmodel.right_ans)
							&& !editblank.getText().toString()
									.equalsIgnoreCase(tempmodel.right_ans1))
						dailog.show();
					else {
						if(chaptorNo.equalsIgnoreCase("27a"))
							imgV_popupIcon .setVisibility(View.INVISIBLE);
						// Same advance as okstop: reveal the answer, play the current sound, step
						// counter, then draw the next slide after 4000 ms.
						if (counter < datalist.size()) {

							editblank.setVisibility(View.GONE);
							textAnswer.setVisibility(View.VISIBLE);
							textAnswer.setText(Html.fromHtml("<b><u>"+tempmodel.right_ans+"</u></b>"));
							
							playSong();

							tempmodel = datalist.get(counter);
							counter++;

							editblank.postDelayed(new Runnable() {
								public void run() {
									setQuestionData();
									
									LayoutParams parms = new LayoutParams(
											ImageWidth, ImageHeight);
									img.setLayoutParams(parms);
									Bitmap bmp = BitmapFactory.decodeFile(Environment
											.getExternalStorageDirectory()
											+ "/Lingosmio/EngToSpn/"
											+ chaptorNo
											+ "/"
											+ tempmodel.image_name
											+ ".jpg");
									img.setImageBitmap(bmp);
									img.startAnimation(ani2);
									heading_text.setText(tempmodel.slide_heading);

									englishsentects.startAnimation(ani);
									englishsentects.setText(tempmodel.spn_text);
									
										slideCountForChapterProgress++;
										
										if(totalSlideForChapterProgress != 0)
										{
											chapter_progress.setProgress((slideCountForChapterProgress*100)/totalSlideForChapterProgress);
											textView_chapProgress_per.setText(((slideCountForChapterProgress*100)/totalSlideForChapterProgress)+"%");
										}
										if(chaptorNo.equalsIgnoreCase("27a"))
										{
											// counter is at most 7 here for 27a, so the tip index
											// stays inside st.
											if(counter<8)
												popupTask();
										}
								}
							}, 4000);

						} else {
							playSong();

							editblank.setVisibility(View.GONE);
							textAnswer.setVisibility(View.VISIBLE);
							textAnswer.setText(Html.fromHtml("<b><u>"+tempmodel.right_ans+"</u></b>"));
							
							onEnter();
						}
					}
				}
				// Returning false leaves the default handling of the action to the framework.
				return false;
			}
		}));
	}
	/**
	 * Sets the message again on the shared builder before each create, so every dialog shows the
	 * text passed in.
	 */
	private void showPopup(AlertDialog.Builder alertDialogBuilder, String popuptext) {
		
		alertDialogBuilder.setMessage(popuptext);
		AlertDialog dialog = alertDialogBuilder.create();
		dialog.show();
		// The positive button exists only after show(), so the styling must come after that call.
		Button pbutton = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
		pbutton.setBackgroundColor(Color.parseColor("#01579b"));
		pbutton.setTextSize(20);
		pbutton.setTextColor(Color.WHITE);
	}

}
