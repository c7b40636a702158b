/*
 * Runs a fill-in-the-blank lesson screen: it loads the rows for one chapter and a list of slide
 * numbers from the local SQLite database into FillBlankModel objects, then shows them one at a
 * time as words around a typed blank, with a picture, heading and sentence. When the learner
 * presses Done, an answer matching any accepted answer is revealed and its sound played, and the
 * next slide is built four seconds later. An empty or wrong answer opens a dialog showing the
 * correct answer, and its OK button goes through okstop, which reveals and advances the same way.
 * The fields tempmodel (slide on screen) and counter (index of the next slide) are the shared
 * state behind every advance. After the last slide the activity finishes once the sound has had
 * time to play, and each slide shown bumps a static progress count.
 */
package com.info.lingosmio.Italian.to.eng.generic;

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
import android.view.ViewGroup;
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

public class Fillintheblanks1 extends Activity  {
	private TextView englishsentects, leftsentecs,  rightsentencs, heading_text;
	private EditText editblank1,editblank;
	private Animation ani, ani2;
	private  FlowLayout flowlayout_question;
	private Button ok;
	private ImageView img;
	private String[] slideno;
	/**
	 * Index of the next model to show, not the current one: after onCreate it is 1 while tempmodel
	 * holds element 0.
	 */
	private int counter = 0;
	private String chaptorNo; // get chaptorNo
	private ArrayList<FillBlankModel> datalist;
	private Dialog dailog;
	private TextView dtext_one, dtext_two;
	private Help help;
	private SQLiteDatabase db;
	/**
	 * Slide currently on screen; the answer check, sound path, image path and blank width all read
	 * it.
	 */
	private FillBlankModel tempmodel; // for currently get model.
	// for media sound
	private MediaPlayer mediaPlayer;
	/**
	 * Bold underlined answer that replaces the blank once the slide is answered; it is recreated
	 * with each slide in setQuestionData.
	 */
	private TextView textAnswer;
	// for chapter progress bar updating
	private  ProgressBar chapter_progress;
	private TextView textView_chapProgress_per;
	private Bitmap bmp = null;
	private HashMap<String, String> hmap_textTranslationThroughLang;
	HashMap<String, String> hmap_nativeLang;
	/**
	 * Measures answer text with the size and bold typeface of englishsentects, so blank widths
	 * follow the on-screen text.
	 */
	private Paint mPaint;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.chapter_fillinthe_blank);
		// Keeps the keyboard hidden when the screen opens; it only appears once the learner taps
		// the blank.
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		// get chaptorNo
		chaptorNo = getIntent().getStringExtra("chaptorNo");
		// get slideNo
		slideno = getIntent().getStringArrayExtra("slideno");
		
		// Lookup of interface strings, such as the "Chapter" title, the OK label and the dialog
		// messages, by key.
		hmap_textTranslationThroughLang = new TextTranslationAccordingLangToLang().getText(UserInfoConstants.str_learnLang);
		
		// chapter title in action bar
		ActionBar mActionBar = getActionBar();
		mActionBar.setDisplayShowTitleEnabled(true);
		mActionBar.setTitle("           "+hmap_textTranslationThroughLang.get("Chapter")+" "
				+ UserInfoConstants.origionalChapterName);

		// showing slideno on logCat
		for (String i : slideno) {

			Log.d("slideno ", getClass().getName() + "   " + i);

		}

		heading_text = (TextView) findViewById(R.id.textView1);
		englishsentects = (TextView) findViewById(R.id.textView2);
		leftsentecs = (TextView) findViewById(R.id.textView3);
		editblank1 = (EditText) findViewById(R.id.editText1);
		rightsentencs = (TextView) findViewById(R.id.textView5);
		img = (ImageView) findViewById(R.id.imageView1);
		flowlayout_question = (FlowLayout) findViewById(R.id.linearLayout1);
		chapter_progress=(ProgressBar)findViewById(R.id.chapter_progress_bar);
		textView_chapProgress_per=(TextView)findViewById(R.id.progress_percent);

		// Hide un-used Objects
		leftsentecs.setVisibility(View.GONE);
		rightsentencs.setVisibility(View.GONE);
		editblank1.setVisibility(View.GONE);

		// Must be set up before dataSet runs, because setQuestionData measures the answer with
		// this paint.
		mPaint = new Paint();
		mPaint.setAntiAlias(true);
		mPaint.setStrokeCap(Paint.Cap.ROUND);
		mPaint.setTextSize(englishsentects.getTextSize());
		mPaint.setTypeface(Typeface.create(englishsentects.getTypeface(), Typeface.BOLD));
		
		// massagedailog
		dailog = new Dialog(Fillintheblanks1.this);
		dailog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dailog.setContentView(R.layout.massagedailog);

		dtext_one = (TextView) dailog.findViewById(R.id.dtxt_one);
		dtext_two = (TextView) dailog.findViewById(R.id.dtext_two);
		
		hmap_nativeLang = new NativeLangTraslationHelper().getNativeText(UserInfoConstants.str_nativeLang);
		ok = (Button) dailog.findViewById(R.id.btndialogok);
		ok.setText(hmap_textTranslationThroughLang.get("ok"));

		// Call local database
		datalist = callDatabase();

		// Assumes at least one row was loaded; an empty list makes this get(0) throw.
		tempmodel = datalist.get(counter);

		counter++;

		// Builds the first slide without delay; later slides are built in the delayed runnables of
		// okstop and the editor listener.
		dataSet();

		// Called after dataSet, so ani and ani2 are only loaded here; the delayed runnables that
		// build later slides rely on them.
		loadingAnimation();

		// Dismissing the dialog always advances through okstop, so a wrong or empty answer still
		// moves on, after showing the correct answer.
		ok.setOnClickListener(new View.OnClickListener() {


			@Override
			public void onClick(View arg0) {
				dailog.dismiss();
				okstop();
			}
		});

	}

	/**
	 * Shows the correct answer in place of the blank, plays the slide sound, then either schedules
	 * the next slide or ends the activity; it mirrors the correct-answer branch of the editor
	 * listener.
	 */
	private void okstop() {

		bmp=null;

		// counter below the list size means another slide remains; for example, with 3 slides and
		// counter 2, element 2 is still to come.
		if (counter < datalist.size()) {

			editblank.setVisibility(View.GONE);
			textAnswer.setVisibility(View.VISIBLE);
			textAnswer.setText(Html.fromHtml("<b><u>" + tempmodel.right_ans
					+ "</u></b>"));

			playSong();

			tempmodel = datalist.get(counter);

			counter++;

			// The four-second delay leaves the revealed answer and its sound in view before the
			// next slide replaces them; tempmodel and counter have already moved on by then.
			editblank.postDelayed(new Runnable() {

				@Override
				public void run() {

					setQuestionData();

					LinearLayout.LayoutParams parms = new LinearLayout.LayoutParams(ImageUtils.ImageWidth,
							ImageUtils.ImageHeight);
					img.setLayoutParams(parms);
					bmp = BitmapFactory.decodeFile(
							Environment.getExternalStorageDirectory()
							+ "/Lingosmio/SpnToEng/" + chaptorNo
							+ "/" + tempmodel.image_name + ".jpg");
					img.setImageBitmap(bmp);
					img.startAnimation(ani2);
					heading_text.setText(tempmodel.slide_heading);
					englishsentects.startAnimation(ani);
					englishsentects.setText(tempmodel.spn_text);

					// Integer percentage of the chapter shown so far; with 3 slides counted out of
					// 8, 300 / 8 gives 37 and the label reads "37%". The zero check below avoids
					// dividing by zero.
					UserInfoConstants.slideCountForChapterProgress = UserInfoConstants.slideCountForChapterProgress + 1;

					if (UserInfoConstants.totalSlideForChapterProgress != 0) {

						chapter_progress.setProgress(
								(UserInfoConstants.slideCountForChapterProgress * 100)
								/ UserInfoConstants.totalSlideForChapterProgress);
						textView_chapProgress_per.setText(
								(UserInfoConstants.slideCountForChapterProgress * 100)
								/ UserInfoConstants.totalSlideForChapterProgress+"%");

					}

				}
			}, 4000);

		} else {

			// Last slide: after the reveal, onEnter closes the screen once the sound's duration
			// plus a margin has passed.
			playSong();

			editblank.setVisibility(View.GONE);
			textAnswer.setVisibility(View.VISIBLE);
			textAnswer.setText(Html.fromHtml("<b><u>" + tempmodel.right_ans
					+ "</u></b>"));
			onEnter();
		}

	}

	// call data
	private ArrayList<FillBlankModel> callDatabase() {
		// Runs one query per slide number and appends every matching row, so the list follows the
		// order of the slideno array. Null columns become empty strings, heading line-break
		// markers become real line separators, and "none" markers are stripped from the text
		// around the blank.
		ArrayList<FillBlankModel> datalist = new ArrayList<FillBlankModel>();

		help = new Help(Fillintheblanks1.this);

		db = help.getReadableDatabase();

		for (int i = 0; i < slideno.length; i++) {

			Cursor cur = null;
			try {

				// slide_no is matched both as a number and as text
				cur = db.rawQuery(
						"select "
								+"fore_content,back_content,right_ans,ans1,ans2,ans3,ans4,"
								+ "italian_text,sound_name,sound_time,image_name,slide_heading "
								+ "from fillinblank where slide_no in(CAST(? AS NUMERIC),?)  "
								+ "and chapter_no=?",
						new String[] { slideno[i], slideno[i], chaptorNo });

				// A slide number with no rows adds nothing and the loop goes on to the next one.
				if (cur != null && cur.getCount() > 0) {

					cur.moveToFirst();

					while (!cur.isAfterLast()) {

						FillBlankModel FillBlankModel = new FillBlankModel();

						FillBlankModel.fore_content = cur.getString(cur.getColumnIndex("fore_content"));

						FillBlankModel.back_content = cur.getString(cur.getColumnIndex("back_content"));

						FillBlankModel.right_ans = cur.getString(cur.getColumnIndex("right_ans"));
						FillBlankModel.right_ans1 = cur.getString(cur.getColumnIndex("ans1"));
						FillBlankModel.right_ans2 = cur.getString(cur.getColumnIndex("ans2"));
						FillBlankModel.right_ans3 = cur.getString(cur.getColumnIndex("ans3"));
						FillBlankModel.right_ans4 = cur.getString(cur.getColumnIndex("ans4"));
						
						// An empty first alternative falls back to the main answer; ans2 to ans4
						// may stay null, and equalsIgnoreCase(null) simply returns false when
						// answers are checked.
						if((FillBlankModel.right_ans1 == null)||("".equalsIgnoreCase(FillBlankModel.right_ans1))){
							FillBlankModel.right_ans1 = FillBlankModel.right_ans;
						}

						FillBlankModel.spn_text = cur.getString(cur.getColumnIndex("italian_text"));


						FillBlankModel.sound_name = cur.getString(cur.getColumnIndex("sound_name"));


						FillBlankModel.sound_time = cur.getString(cur.getColumnIndex("sound_time"));


						FillBlankModel.image_name = cur.getString(cur.getColumnIndex("image_name"));

						FillBlankModel.slide_heading = cur.getString(cur.getColumnIndex("slide_heading"));


						// Each literal form, the escaped \n or \r text and the br tag variants, is
						// replaced by the platform line separator so the heading breaks onto
						// separate lines in the TextView.
						if ((FillBlankModel.slide_heading != null)
								&& !("".equalsIgnoreCase(FillBlankModel.slide_heading))) {

							FillBlankModel.slide_heading = FillBlankModel.slide_heading
									.replace("\\n", System.getProperty("line.separator"));
							FillBlankModel.slide_heading = FillBlankModel.slide_heading
									.replace("\\r", System.getProperty("line.separator"));
							FillBlankModel.slide_heading = FillBlankModel.slide_heading
									.replace("<\\br>", System.getProperty("line.separator"));
							FillBlankModel.slide_heading = FillBlankModel.slide_heading
									.replace("</br>", System.getProperty("line.separator"));
							FillBlankModel.slide_heading = FillBlankModel.slide_heading
									.replace("<br/>", System.getProperty("line.separator"));
							FillBlankModel.slide_heading = FillBlankModel.slide_heading
									.replace("<br>", System.getProperty("line.separator"));

						}

						// These defaults keep the later replace, split and trim calls from failing
						// on null columns.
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

						// remove unwanted words from data
						FillBlankModel.fore_content = FillBlankModel.fore_content
								.replace("none;", "");
						// The forms with a semicolon are removed first, so "none; la" becomes "
						// la" rather than "; la".
						FillBlankModel.fore_content = FillBlankModel.fore_content
								.replace("None;", "");
						FillBlankModel.fore_content = FillBlankModel.fore_content
								.replace("none", "");
						FillBlankModel.fore_content = FillBlankModel.fore_content
								.replace("None", "");
						FillBlankModel.back_content = FillBlankModel.back_content
								.replace("none;", "");
						FillBlankModel.back_content = FillBlankModel.back_content
								.replace("None;", "");
						FillBlankModel.back_content = FillBlankModel.back_content
								.replace("none", "");
						FillBlankModel.back_content = FillBlankModel.back_content
								.replace("None", "");


						datalist.add(FillBlankModel);
						cur.moveToNext();
					}

				}
				cur.close();
			} catch (Exception e) {
				// On a query error the cursor and database are closed and finish is requested.
				e.printStackTrace();
				if (cur != null) {
					cur.close();
				}
				db.close();
				finish();
			}

		}

		// Closed here once all slide numbers have been read; the models hold plain strings, so
		// nothing reads the database after this.
		db.close();
		return datalist;
	}

	// loading animation
	private void loadingAnimation() {

		// trance animates the sentence text and fedinn the image; both are replayed for every
		// later slide.
		ani = AnimationUtils.loadAnimation(getApplicationContext(),
				R.anim.trance);
		ani2 = AnimationUtils.loadAnimation(getApplicationContext(),
				R.anim.fedinn);
		img.startAnimation(ani2);
		englishsentects.startAnimation(ani);

	}

	// set dataSet
	private void dataSet() {

		// Must run before editblank is used below, since it creates a new editblank for the
		// current slide.
		setQuestionData();

		LinearLayout.LayoutParams parms = new LinearLayout.LayoutParams(ImageUtils.ImageWidth, ImageUtils.ImageHeight);
		img.setLayoutParams(parms);
		bmp = BitmapFactory.decodeFile(
				Environment.getExternalStorageDirectory()
				+ "/Lingosmio/SpnToEng/" + chaptorNo
				+ "/" + tempmodel.image_name + ".jpg");
		img.setImageBitmap(bmp);
		heading_text.setText(tempmodel.slide_heading);
		englishsentects.setText(tempmodel.spn_text);

		// The first slide counts toward chapter progress the same way later slides do.
		UserInfoConstants.slideCountForChapterProgress = UserInfoConstants.slideCountForChapterProgress + 1;

		if(UserInfoConstants.totalSlideForChapterProgress != 0)
		{
			chapter_progress.setProgress(
					(UserInfoConstants.slideCountForChapterProgress * 100)
					/ UserInfoConstants.totalSlideForChapterProgress);
			textView_chapProgress_per.setText((UserInfoConstants.slideCountForChapterProgress * 100)
					/ UserInfoConstants.totalSlideForChapterProgress+"%");
		}
		
		editblank.setText("");

		// Only the first slide passes through this sizing; later slides keep the width set in
		// setQuestionData.
		backContent_foreContent_blank_LayoutSetting();

	}

	// play sound for the current question
	private void playSong() {

		// Releasing the previous player first means only one sound plays and no native player is
		// left behind.
		if (mediaPlayer != null) {
			mediaPlayer.release();
			mediaPlayer = null;
		}

		// Builds the path from the chapter folder and the trimmed sound name; MediaPlayer.create
		// returns null if the file cannot be opened, which the check below handles.
		mediaPlayer = MediaPlayer
				.create(Fillintheblanks1.this,
						Uri.parse(Environment
								.getExternalStorageDirectory()
								+ "/Lingosmio/SpnToEng/"
								+ chaptorNo
								+ "/"
								+ tempmodel.sound_name
								.trim() + ".mp3"));
		if (mediaPlayer != null) {
			mediaPlayer.setVolume(100, 100);
			mediaPlayer.start();
		}
	}

	// finish once the sound has played
	private void onEnter() {
		Handler handler = new Handler();
		// Waits the sound's length in milliseconds plus one second; with no player it waits 2000
		// ms. For a 2500 ms clip the activity finishes after 3500 ms.
		handler.postDelayed(new Runnable() {

			@Override
			public void run() {


				finish();
			}
		}, (mediaPlayer == null ? 1000 : mediaPlayer.getDuration()) + 1000);
	}
	
	/**
	 * Frees the player if the activity is left while a sound is playing or held.
	 */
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

		// Back is not passed to super; leaving goes through the exit confirmation dialog instead.
		Exit_Confirmation_Dialog.showNetworkAlert(Fillintheblanks1.this);	
		

	}

	// calculate text width
	private int getWidthOfString(String str){
		// Width in pixels of str drawn with mPaint; used to size the blank.
		return  (int) mPaint.measureText( str, 0, str.length() ) ;

	}
	// size the blank according to the width of the answer
	private void backContent_foreContent_blank_LayoutSetting(){

		// Answers wider than ImageUtils.width get the fixed -16 width value instead of a measured
		// one; otherwise the blank is the answer's width plus the extra "xyz" text.
		if(getWidthOfString(tempmodel.right_ans)>ImageUtils.width){
			
			editblank.setLayoutParams(
					new FlowLayout.LayoutParams(
							-16,
							ViewGroup.LayoutParams.WRAP_CONTENT));
				
		}else{
			
			editblank.setLayoutParams(
					new FlowLayout.LayoutParams(
							getWidthOfString(tempmodel.right_ans+"xyz"),
							ViewGroup.LayoutParams.WRAP_CONTENT));
		}
		
		
	}

		/**
		 * Rebuilds the sentence row for tempmodel: each word of fore_content as its own view, then
		 * a fresh blank, then the hidden answer view, then each word of back_content, so
		 * FlowLayout can wrap word by word.
		 */
		private void setQuestionData() {

			flowlayout_question.removeAllViews();
			for (int i = 0; i < flowlayout_question.getChildCount(); i++){
				flowlayout_question.removeViewAt(i);
			}
			
			
			// Splitting on single spaces keeps empty entries for doubled spaces, and an empty
			// string gives one empty word view.
			String[] fore_content_array=tempmodel.fore_content.split(" ");
			String[] back_content_array=tempmodel.back_content.split(" ");			
			
			TextView txtV;
			
			for(int i=0;i<fore_content_array.length;i++){
				txtV = new TextView(Fillintheblanks1.this);
				txtV.setText(fore_content_array[i]);
				txtV.setPadding(0, 0, 6, 0);
				txtV.setLayoutParams(
						new FlowLayout.LayoutParams(
								ViewGroup.LayoutParams.WRAP_CONTENT,
								ViewGroup.LayoutParams.WRAP_CONTENT));
				txtV.setTextSize(20f);
				flowlayout_question.addView(txtV);
			
			}
		
			
			// A new EditText is made per slide, so the listener is attached again in
			// editTextListenerInit at the end.
			editblank = new EditText(Fillintheblanks1.this);
			editblank.setEms(3);
			
			editblank.setSingleLine(true);
			editblank.setPadding(6, 2, 6, 2);
			editblank.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
			editblank.setImeOptions(EditorInfo.IME_ACTION_DONE);
			// Adding the width of "xyz" to the answer's width leaves about three characters of
			// slack beyond the answer.
			editblank.setLayoutParams(
					new FlowLayout.LayoutParams(
					getWidthOfString(tempmodel.right_ans+"xyz"),
					ViewGroup.LayoutParams.WRAP_CONTENT));
			
			
			flowlayout_question.addView(editblank);
			
			editblank.setCursorVisible(true);
			
			textAnswer = new TextView(Fillintheblanks1.this);
			textAnswer.setText(Html.fromHtml("<b><u>" + tempmodel.right_ans
					+ "</u></b>"));
			textAnswer.setPadding(6, 0, 0, 0);
			textAnswer.setLayoutParams(
					new FlowLayout.LayoutParams(
							ViewGroup.LayoutParams.WRAP_CONTENT,
							ViewGroup.LayoutParams.WRAP_CONTENT));
			textAnswer.setTextSize(20f);
			// Sits right after the blank and stays hidden until the answer is revealed, then takes
			// the blank's place.
			textAnswer.setVisibility(View.GONE);
			flowlayout_question.addView(textAnswer);
			
					
			for(int i=0;i<back_content_array.length;i++){
				txtV = new TextView(Fillintheblanks1.this);
				txtV.setText(back_content_array[i]);
				txtV.setPadding(6, 0, 0, 0);
				txtV.setLayoutParams(
						new FlowLayout.LayoutParams(
								ViewGroup.LayoutParams.WRAP_CONTENT,
								ViewGroup.LayoutParams.WRAP_CONTENT));
				txtV.setTextSize(20f);
				flowlayout_question.addView(txtV);
			
			}

			// Must follow the creation of editblank above, or the listener would attach to the
			// previous slide's field.
			editTextListenerInit();
		
		}

		/**
		 * Handles the Done or Enter action on the blank: it normalises the input, fills the dialog
		 * texts, then either opens the dialog or reveals and advances.
		 */
		private void editTextListenerInit(){
			editblank.setOnEditorActionListener(new TextView.OnEditorActionListener() {

				@Override
				public boolean onEditorAction(TextView v, int actionId,
						KeyEvent event) {

					// Hardware Enter arrives with a key event, while the soft keyboard's Done
					// arrives as IME_ACTION_DONE, so either one triggers the check.
					if((event!=null&&(event.getKeyCode() == KeyEvent.KEYCODE_ENTER))
							||(actionId == EditorInfo.IME_ACTION_DONE)){


						// Trims and lowercases the input and writes it back into the field, so the
						// checks below read the normalised text.
						String word = editblank.getText().toString().trim();

						word = word.toLowerCase();

						editblank.setText(word);

						dtext_one.setText(hmap_textTranslationThroughLang.get("wrong_ans_fill_up_msg"));
						dtext_two.setText(hmap_textTranslationThroughLang.get("Correct Answer is") + " "
								+ tempmodel.right_ans.toString().trim());

						// Empty input counts as a miss and opens the dialog, whose OK leads to
						// okstop.
						if ((editblank.getText().toString() == null)
								|| (editblank.getText().toString().trim()
										.isEmpty())) {
							dailog.show();
						} else {

							// Accepted if it equals, ignoring case, the main answer or any of the
							// four alternatives; for example "Casa" matches a stored "casa".
							if (editblank.getText().toString()
									.equalsIgnoreCase(tempmodel.right_ans)
									||editblank.getText().toString()
									.equalsIgnoreCase(tempmodel.right_ans1)
									||editblank.getText().toString()
									.equalsIgnoreCase(tempmodel.right_ans2)
									||editblank.getText().toString()
									.equalsIgnoreCase(tempmodel.right_ans3)
									||editblank.getText().toString()
									.equalsIgnoreCase(tempmodel.right_ans4)) {

								// Same reveal, sound and four-second advance as okstop, run
								// directly when the answer is correct.
								if (counter < datalist.size()) {

									
									editblank.setVisibility(View.GONE);
									textAnswer.setVisibility(View.VISIBLE);
									textAnswer.setText(Html.fromHtml("<b><u>"
											+ tempmodel.right_ans + "</u></b>"));

									playSong();

									tempmodel = datalist.get(counter);

									counter++;

									// Builds the next slide as okstop does; this copy uses a local
									// bitmap rather than the bmp field.
									editblank.postDelayed(new Runnable() {

										@Override
										public void run() {

											setQuestionData();

											LinearLayout.LayoutParams parms = new LinearLayout.LayoutParams(
													ImageUtils.ImageWidth, ImageUtils.ImageHeight);
											img.setLayoutParams(parms);
											Bitmap bmp = BitmapFactory.decodeFile(Environment
													.getExternalStorageDirectory()
													+ "/Lingosmio/SpnToEng/"
													+ chaptorNo
													+ "/"
													+ tempmodel.image_name
													+ ".jpg");
											img.setImageBitmap(bmp);
											img.startAnimation(ani2);
											heading_text
											.setText(tempmodel.slide_heading);
											englishsentects.startAnimation(ani);
											englishsentects
											.setText(tempmodel.spn_text);

											UserInfoConstants.slideCountForChapterProgress = UserInfoConstants.slideCountForChapterProgress + 1;

											if(UserInfoConstants.totalSlideForChapterProgress != 0)
											{
												chapter_progress.setProgress(
														(UserInfoConstants.slideCountForChapterProgress * 100)
														/ UserInfoConstants.totalSlideForChapterProgress);
												textView_chapProgress_per.setText((UserInfoConstants.slideCountForChapterProgress * 100)
														/ UserInfoConstants.totalSlideForChapterProgress+"%");
											}

										}
									}, 4000);

								} else {
									// Correct answer on the last slide: reveal it, play its sound,
									// then close the screen after the delay set in onEnter.
									playSong();
									
									editblank.setVisibility(View.GONE);
									textAnswer.setVisibility(View.VISIBLE);
									textAnswer.setText(Html.fromHtml("<b><u>"
											+ tempmodel.right_ans + "</u></b>"));
									onEnter();											
								}
								
						}else{
							// A wrong answer shows the dialog with the correct answer already
							// filled in above.
							dailog.show();
						}

					}


					}
					// Returning false leaves the action unconsumed, so the default handling for
					// the action still runs.
					return false;
				}
			});
			
		}
		

	}
