/*
 * Runs a fill-in-the-blank drill for one chapter. onCreate reads the chapter number and slide
 * numbers from the intent, callDatabase loads their rows into FillBlankModel objects, and the
 * first model is shown at once. Each slide is rebuilt by setQuestionData as words, a new EditText
 * blank, a hidden answer label and more words; the image and sound come from external storage, and
 * progress uses shared counters in UserInfoConstants. A correct entry on Done or Enter, or OK on
 * the wrong-answer dialog, reveals the answer, plays the sound and shows the next model after 4
 * seconds. After the last slide, onEnter finishes the screen once the sound has played.
 */
package com.info.lingosmio.Spn.To.Eng.generic;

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

public class Fillintheblanks1 extends Activity {
	TextView englishsentects, heading_text, leftsentecs, rightsentencs;
	 TextView dtext_one, dtext_two;
	 EditText editblank1;
	Animation ani;
	Animation ani2;
	ImageView img;
		FlowLayout flowlayout_question ;
		Help help;
	 EditText editblank;
	 TextView textAnswer;
	/**
	 * Slides in the order they came from the queries; tempmodel is the entry at index counter - 1.
	 */
	ArrayList<FillBlankModel> datalist;
	FillBlankModel tempmodel;
	/**
	 * Index of the next model to show: each advance reads datalist.get(counter) and then
	 * increments, so counter < datalist.size() means another slide remains.
	 */
	int counter = 0;// For counting sentences.
	ProgressBar chapter_progress;
	TextView textView_chapProgress_per;
	SQLiteDatabase db;
	Bitmap bmp = null;
	String chaptorNo;
	String[] slideno;
	/**
	 * Bold paint at the sentence text size, used only by getWidthOfString to size the blank to the
	 * expected answer.
	 */
	Paint mPaint;
	/**
	 * Wrong-answer dialog, built once in onCreate; its texts are rewritten before each show.
	 */
	Dialog dailog;
	Button ok;
	MediaPlayer mediaPlayer;
	HashMap<String, String> hmap_nativeLang;
	HashMap<String, String> hmap_textTranslationThroughLang;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.chapter_fillinthe_blank);
		// Keeps the soft keyboard hidden when the screen opens.
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		chaptorNo = getIntent().getStringExtra("chaptorNo");
		slideno = getIntent().getStringArrayExtra("slideno");
		// Loaded before the title and the OK label read from it.
		hmap_textTranslationThroughLang = new TextTranslationAccordingLangToLang()
		.getText(UserInfoConstants.str_learnLang);
		ActionBar mActionBar = getActionBar();
		mActionBar.setDisplayShowTitleEnabled(true);
		mActionBar.setTitle("           "+hmap_textTranslationThroughLang.get("Chapter")+" "+ chaptorNo);
		// slideno must be non-null here, and callDatabase iterates it as well.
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

		// The fixed sentence views stay hidden; the sentence is built word by word inside
		// flowlayout_question instead.
		leftsentecs.setVisibility(View.GONE);
		rightsentencs.setVisibility(View.GONE);
		editblank1.setVisibility(View.GONE);
		// Matching the size and bold face of englishsentects makes measured widths close to the
		// rendered text width.
		mPaint = new Paint();
		mPaint.setAntiAlias(true);
		mPaint.setTextSize(englishsentects.getTextSize());
		mPaint.setTypeface(Typeface.create(englishsentects.getTypeface(),
				Typeface.BOLD));
		dailog = new Dialog(this);
		dailog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dailog.setContentView(R.layout.massagedailog);
		dtext_one = (TextView) dailog.findViewById(R.id.dtxt_one);
		dtext_two = (TextView) dailog.findViewById(R.id.dtext_two);
		hmap_nativeLang=new NativeLangTraslationHelper().getNativeText(UserInfoConstants.str_nativeLang);
		ok = (Button) dailog.findViewById(R.id.btndialogok);
		ok.setText(hmap_textTranslationThroughLang.get("ok"));

		// callDatabase runs before tempmodel is set, because every later step reads the loaded
		// models.
		datalist = callDatabase();
		// A failed query has already finished the screen; get(0) on an empty list would throw.
		if (isFinishing())
			return;

		 // First slide; counter becomes 1, so with three slides two advances remain.
		 tempmodel =datalist.get(counter);
		 counter++;
		 // dataSet must run first because it creates editblank through setQuestionData before
		 // calling setText on it; loadingAnimation fills ani and ani2, which later slide changes
		 // reuse.
		 dataSet();
		 loadingAnimation();
		 // Dismissing first, then okstop reveals the answer and advances exactly as a correct
		 // entry does.
		 ok.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					
					dailog.dismiss();
					okstop();
				}
			});
	}

	// Shows the correct answer after the wrong-answer dialog and moves on to the next slide.
	private void okstop() {

		
		bmp = null;
		 // Example: with 3 slides, after the first is shown counter is 1, so this branch runs
		 // until the third slide is current.
		 if(counter <datalist.size()) {

	editblank.setVisibility(View.GONE);
	textAnswer.setVisibility(View.VISIBLE);
	textAnswer.setText(Html.fromHtml("<b><u>" + tempmodel.right_ans+ "</u></b>"));
	// The sound plays before tempmodel moves on, because playSong reads tempmodel.sound_name.
	playSong();
	 tempmodel =datalist.get(counter);
		 counter++;
			
		 // The 4000 ms delay leaves the revealed answer on screen; the runnable then builds the
		 // views for the new tempmodel.
		 editblank.postDelayed(new Runnable() {
			    @Override
			    public void run() {
			     
			    	// Replaces editblank and textAnswer with fresh views for the new slide.
			    	setQuestionData();

					LinearLayout.LayoutParams parms = new LinearLayout.LayoutParams(
							ImageUtils.ImageWidth, ImageUtils.ImageHeight);
					img.setLayoutParams(parms);
					// The path is <external
					// storage>/Lingosmio/SpnToEng/<chapter>/<image_name>.jpg; decodeFile returns
					// null when the file can't be decoded, and a null bitmap clears the image.
					bmp = BitmapFactory
							.decodeFile(Environment
									.getExternalStorageDirectory()
									+ "/Lingosmio/SpnToEng/"
									+ chaptorNo
									+ "/"
									+ tempmodel.image_name
									+ ".jpg");
					img.setImageBitmap(bmp);
					img.startAnimation(ani2);
					heading_text.setText(tempmodel.slide_heading);
						englishsentects.startAnimation(ani);
						englishsentects.setText(tempmodel.spn_text);
					
					// Shared counter across the chapter; example 3 of 10 slides gives 3*100/10 =
					// 30%, with integer division truncating. The non-zero check avoids division by
					// zero.
					UserInfoConstants.slideCountForChapterProgress++;
					if (UserInfoConstants.totalSlideForChapterProgress != 0) {

						chapter_progress
								.setProgress((UserInfoConstants.slideCountForChapterProgress * 100)
										/ UserInfoConstants.totalSlideForChapterProgress);
						textView_chapProgress_per
								.setText(((UserInfoConstants.slideCountForChapterProgress * 100)
										/ UserInfoConstants.totalSlideForChapterProgress)
										+ "%");
			
			    }
			    }
			   }, 4000);

		} 
		else
		{
	 			// Last slide: reveal and play as usual, then onEnter closes the screen after the
	 			// sound.
	 			playSong();
					editblank.setVisibility(View.GONE);
					textAnswer.setVisibility(View.VISIBLE);

					textAnswer.setText(Html.fromHtml("<b><u>"+ tempmodel.right_ans + "</u></b>"));
					onEnter();
				
		}
	
	}

	/**
	 * Runs one query per slide number and appends every returned row, so slides appear in slideno
	 * order and a slide number with several rows adds several models.
	 */
	private ArrayList<FillBlankModel> callDatabase() {
		ArrayList<FillBlankModel> datalist = new ArrayList<FillBlankModel>();
		help = new Help(this);
		db = help.getReadableDatabase();
		for (int i = 0; i < slideno.length; i++) {
			Cursor cur = null;
			try {
				// Binding the same slide number both cast to NUMERIC and as text lets a row match
				// whether slide_no is stored as a number or as text.
				cur = db.rawQuery("select fore_content,back_content,right_ans,ans3,spn_text,sound_name,sound_time,image_name,slide_heading"
						+ " from fillinblank_spn2eng where slide_no in(CAST(? AS NUMERIC),?) "
						+ " and chapter_no=?",
						new String[] { slideno[i], slideno[i], chaptorNo });
				if (cur != null && cur.getCount() > 0) {
					cur.moveToFirst();
					while (!cur.isAfterLast()) {
						FillBlankModel model = new FillBlankModel();

						model.fore_content = cur.getString(cur
								.getColumnIndex("fore_content"));
						model.back_content = cur.getString(cur
								.getColumnIndex("back_content"));
						model.right_ans = cur.getString(cur
								.getColumnIndex("right_ans"));
						model.right_ans1 = cur.getString(cur
								.getColumnIndex("ans3"));
						// With no second answer in ans3, the first answer is accepted twice.
						if (model.right_ans1 == null
								|| "".equalsIgnoreCase(model.right_ans1)) {
							model.right_ans1 = model.right_ans;
						}
						model.spn_text = cur.getString(cur
								.getColumnIndex("spn_text"));
						model.sound_name = cur.getString(cur
								.getColumnIndex("sound_name"));
						model.sound_time = cur.getString(cur
								.getColumnIndex("sound_time"));
						model.image_name = cur.getString(cur
								.getColumnIndex("image_name"));
						model.slide_heading = cur.getString(cur
								.getColumnIndex("slide_heading"));

						// Turns stored line-break markers (literal backslash sequences and br tag
						// forms) into real line separators for the heading.
						if (model.slide_heading != null
								&& !"".equalsIgnoreCase(model.slide_heading)) {
							model.slide_heading = model.slide_heading.replace(
									"\\n", System.getProperty("line.separator"));
							model.slide_heading = model.slide_heading.replace(
									"\\r", System.getProperty("line.separator"));
							model.slide_heading = model
									.slide_heading
									.replace("<\\br>",
											System.getProperty("line.separator"));
							model.slide_heading = model
									.slide_heading
									.replace("</br>",
											System.getProperty("line.separator"));
							model.slide_heading = model
									.slide_heading
									.replace("<br/>",
											System.getProperty("line.separator"));
							model.slide_heading = model
									.slide_heading
									.replace("<br>",
											System.getProperty("line.separator"));
						}
						// Null columns become empty strings so the later replace, split, trim and
						// width calls get non-null text.
						if (model.fore_content == null)
							model.fore_content = "";
						if (model.back_content == null)
							model.back_content = "";
						if (model.right_ans == null)
							model.right_ans = "";
						if (model.right_ans1 == null)
							model.right_ans1 = "";
						if (model.spn_text == null)
							model.spn_text = "";
						if (model.sound_name == null)
							model.sound_name = "";
						if (model.sound_time == null)
							model.sound_time = "";
						if (model.image_name == null)
							model.image_name = "";
						if (model.slide_heading == null)
							model.slide_heading = "";
						
						// "none;" is removed before "none" so no stray semicolon is left; removing
						// "none" first would turn "none;" into ";".
						model.fore_content=model.fore_content.replace("none;", "");
						model.fore_content=model.fore_content.replace("None;", "");
						model.fore_content=model.fore_content.replace("none", "");
						model.fore_content=model.fore_content.replace("None", "");
						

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
	 * ani animates the sentence and ani2 the image; both are kept in fields for the slide changes
	 * that follow.
	 */
	private void loadingAnimation() {
		ani = AnimationUtils
				.loadAnimation(getApplicationContext(), R.anim.trance);
		ani2 = AnimationUtils.loadAnimation(getApplicationContext(),
				R.anim.fedinn);
		
		img.startAnimation(ani2);
		
		englishsentects.startAnimation(ani);
	
	}

	/**
	 * First-slide setup without animations, which loadingAnimation starts right after.
	 */
	private void dataSet() {

		setQuestionData();
		LinearLayout.LayoutParams parms = new LinearLayout.LayoutParams(
				ImageUtils.ImageWidth, ImageUtils.ImageHeight);
		img.setLayoutParams(parms);
		bmp = BitmapFactory.decodeFile(Environment
				.getExternalStorageDirectory() + "/Lingosmio/SpnToEng/"
				+ chaptorNo + "/" + tempmodel.image_name
				+ ".jpg");
		img.setImageBitmap(bmp);
		heading_text.setText(tempmodel.slide_heading);
		englishsentects.setText(tempmodel.spn_text);
		// Counts this first slide in the chapter-wide progress, using the same percentage rule as
		// later slides.
		UserInfoConstants.slideCountForChapterProgress++;
		if (UserInfoConstants.totalSlideForChapterProgress != 0) {

			chapter_progress
					.setProgress((UserInfoConstants.slideCountForChapterProgress * 100)
							/ UserInfoConstants.totalSlideForChapterProgress);
			textView_chapProgress_per
					.setText(((UserInfoConstants.slideCountForChapterProgress * 100)
							/ UserInfoConstants.totalSlideForChapterProgress)
							+ "%");
		}
		editblank.setText("");
		
		// Runs after setQuestionData and replaces the blank's width set there with one based on
		// the answer alone.
		backContent_foreContent_blank_LayoutSetting();

	}

	/**
	 * Plays the current slide's sound from <external
	 * storage>/Lingosmio/SpnToEng/<chapter>/<sound_name>.mp3.
	 */
	private void playSong() {
		// Any earlier player is released before a new one is created, so only one player is held
		// at a time.
		if (mediaPlayer != null) {
			mediaPlayer.release();
			mediaPlayer = null;
		}

		mediaPlayer = MediaPlayer.create(this, (Uri.parse((Environment
				.getExternalStorageDirectory() + "/Lingosmio/SpnToEng/"
				+ chaptorNo + "/" + tempmodel.sound_name.trim() + ".mp3"))));
		// MediaPlayer.create returns null when the file can't be loaded; the slide then has no
		// sound.
		if (mediaPlayer == null)
			return;
		mediaPlayer.setVolume(100, 100);
		mediaPlayer.start();

	}
	/**
	 * Example: a 3500 ms sound closes the screen after 4500 ms; with no player the delay is 2000
	 * ms.
	 */
	private void onEnter(){
		Handler handler = new Handler();
		handler.postDelayed(new Runnable() {

			public void run() {
				finish();
			}
		}, (mediaPlayer == null ? (1000 + 1000)
				: (mediaPlayer.getDuration() + 1000)));
	}

	@Override
	protected void onDestroy() {
		// Frees the player if the screen closes while a sound is loaded.
		if (mediaPlayer != null) {
			mediaPlayer.release();
			mediaPlayer = null;
		}
		super.onDestroy();

	}

	@Override
	public void onBackPressed() {
		// Asks for confirmation instead of closing the drill at once.
		Exit_Confirmation_Dialog.showNetworkAlert(Fillintheblanks1.this);

	}
	/**
	 * Sets the blank's width from tempmodel.right_ans: a fixed layout value when the answer is
	 * wider than ImageUtils.width, otherwise the answer's width plus the width of "xyz" as slack.
	 */
	private void backContent_foreContent_blank_LayoutSetting() {
		if (getWidthOfString(tempmodel.right_ans) > ImageUtils.width) {
			editblank
					.setLayoutParams(new FlowLayout.LayoutParams(
							-16,
							FlowLayout.LayoutParams.WRAP_CONTENT));
		} else {
			editblank.setLayoutParams(new FlowLayout.LayoutParams(
					getWidthOfString(tempmodel.right_ans + ("xyz")),
					FlowLayout.LayoutParams.WRAP_CONTENT));
		}
	}

	private int getWidthOfString(String s) {
		// Width in pixels as drawn with mPaint; s must be non-null, which callDatabase ensures for
		// the answer.
		return (int) (mPaint.measureText(s, 0, s.length()));
	}
	
	  private void setQuestionData() {
		  flowlayout_question.removeAllViews();
			for (int i = 0; i < flowlayout_question.getChildCount(); i++) {
				flowlayout_question.removeViewAt(i);
			}
			// Splitting on single spaces gives one view per word so FlowLayout can wrap them; an
			// empty string still yields one empty TextView.
			String [] fore_content_array=tempmodel.fore_content.split(" ");
			String [] back_content_array=tempmodel.back_content.split(" ");
			
			for(int i=0;i<fore_content_array.length;i++)
			{
				TextView txtV = new TextView(this);
				txtV.setText(fore_content_array[i]);
				txtV.setPadding(0,0, 6, 0);
				
				txtV.setLayoutParams(new FlowLayout.LayoutParams(
						FlowLayout.LayoutParams.WRAP_CONTENT,
						FlowLayout.LayoutParams.WRAP_CONTENT));
				txtV.setTextSize(20);
				flowlayout_question.addView(txtV);
			}
			
			// A new EditText is made for every slide and the field is reassigned, so listeners and
			// later calls act on this instance.
			editblank = new EditText(this);
			editblank.setEms(3);
			editblank.setSingleLine(true);
			editblank.setPadding(3,  0, 2, 3);
			editblank.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
			editblank.setImeOptions(EditorInfo.IME_ACTION_DONE);
			// Extra "WXYxyz" width gives the learner room beyond the expected answer length.
			editblank.setLayoutParams(new FlowLayout.LayoutParams(
					getWidthOfString(tempmodel.right_ans+ ("WXYxyz")),
					FlowLayout.LayoutParams.WRAP_CONTENT));
			flowlayout_question.addView(editblank);
			editblank.setCursorVisible(true);
			
			// The answer label sits right after the blank and stays hidden until a slide is
			// revealed.
			textAnswer = new TextView(this);
			textAnswer.setText(Html.fromHtml("<b><u>" + tempmodel.right_ans
					+ "</u></b>"));

			textAnswer.setPadding(6, 0, 0, 0);
			textAnswer.setLayoutParams(new FlowLayout.LayoutParams(
					FlowLayout.LayoutParams.WRAP_CONTENT,
					FlowLayout.LayoutParams.WRAP_CONTENT));
			textAnswer.setTextSize(20);
			textAnswer.setVisibility(View.GONE);
			flowlayout_question.addView(textAnswer);
			
		
			for(int i=0;i<back_content_array.length;i++)
			{
				TextView txtV = new TextView(this);
				txtV.setText(back_content_array[i]);
				txtV.setPadding(6,0, 0, 0);
				
				txtV.setLayoutParams(new FlowLayout.LayoutParams(
						FlowLayout.LayoutParams.WRAP_CONTENT,
						FlowLayout.LayoutParams.WRAP_CONTENT));
				txtV.setTextSize(20);
				flowlayout_question.addView(txtV);
			}
			// The listener has to be attached again because editblank is a new view each time.
			editTextListenerInit() ;
			
			
		}


private void editTextListenerInit() {
	
	editblank.setOnEditorActionListener(new TextView.OnEditorActionListener() {
		@Override
		public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
			// Reacts to either a hardware Enter key event or the keyboard's Done action.
			if ((event != null && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER))
					|| (actionId == EditorInfo.IME_ACTION_DONE)) {
				// The entry is trimmed, lowercased and written back into the field, so the checks
				// below read the normalized text.
				String str=editblank.getText().toString().trim();
				str=str.toLowerCase();
				editblank.setText(str);
				// Dialog texts are set before branching so a shown dialog names the current
				// slide's answer.
				dtext_one.setText(hmap_textTranslationThroughLang.get("wrong_ans_fill_up_msg"));
				dtext_two.setText(hmap_textTranslationThroughLang.get("Correct Answer is")+" " +tempmodel.right_ans.toString().trim());
				if (editblank.getText().toString() == null
						|| editblank.getText().toString().trim()
								.isEmpty()) {
					dailog.show();
				} else if (editblank.getText().toString()
							.equalsIgnoreCase(tempmodel.right_ans)
							|| editblank.getText().toString()
									.equalsIgnoreCase(tempmodel.right_ans1)) {
						if (counter < datalist.size()) {
							editblank.setVisibility(View.GONE);
							textAnswer.setVisibility(View.VISIBLE);
							textAnswer.setText(Html.fromHtml("<b><u>"+ tempmodel.right_ans + "</u></b>"));
							
							 // Played before tempmodel advances, so the sound belongs to the slide
							 // just answered.
							 playSong();
							 tempmodel =datalist.get(counter);
							 counter++;
							
								 editblank.postDelayed(new Runnable() {
								    @Override
								    public void run() {
								     
										setQuestionData();

										LinearLayout.LayoutParams parms = new LinearLayout.LayoutParams(
												ImageUtils.ImageWidth, ImageUtils.ImageHeight);
										img.setLayoutParams(parms);
										// Decodes the next slide's image from the same per-chapter
										// folder as dataSet and okstop.
										Bitmap bmp1 = BitmapFactory
												.decodeFile(Environment
														.getExternalStorageDirectory()
														+ "/Lingosmio/SpnToEng/"
														+ chaptorNo
														+ "/"
														+ tempmodel.image_name
														+ ".jpg");
										img.setImageBitmap(bmp1);
									img.startAnimation(ani2);
										heading_text.setText(tempmodel.slide_heading);
										englishsentects.startAnimation(ani);
										englishsentects.setText(tempmodel.spn_text);
										// Same chapter-wide progress update as the first slide,
										// applied when the next slide appears.
										UserInfoConstants.slideCountForChapterProgress++;
										if (UserInfoConstants.totalSlideForChapterProgress != 0) {

											chapter_progress
													.setProgress((UserInfoConstants.slideCountForChapterProgress * 100)
															/ UserInfoConstants.totalSlideForChapterProgress);
											textView_chapProgress_per
													.setText(((UserInfoConstants.slideCountForChapterProgress * 100)
															/ UserInfoConstants.totalSlideForChapterProgress)
															+ "%");
								    
								    }
								    }
								   }, 4000);
						}
						else
						{
			 			// Last slide answered correctly: reveal, play, then onEnter finishes the
			 			// screen.
			 			playSong();
							editblank.setVisibility(View.GONE);
							textAnswer.setVisibility(View.VISIBLE);

							textAnswer.setText(Html.fromHtml("<b><u>"+ tempmodel.right_ans + "</u></b>"));
							onEnter();
						
						}

						} else {
							// Wrong entry: the dialog's OK runs okstop, which reveals the answer
							// and still advances.
							dailog.show();
						}

					
				}
			// Returning false leaves the action unconsumed, so the default editor handling still
			// runs.
			return false;
		}
		
		
	});
	
}

	

}
