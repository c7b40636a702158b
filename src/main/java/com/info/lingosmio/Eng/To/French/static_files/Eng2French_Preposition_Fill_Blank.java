/*
 * Runs a French preposition fill-in-the-blank exercise: each item shows an English sentence, an
 * image and a French sentence with one blank, and the learner types the missing word. The intent
 * extra slideno picks one of two fixed item sets, and the int counter indexes every per-item
 * array. A correct entry, or dismissing the answer dialog after a wrong entry or the reveal
 * button, shows the answer, plays that item's sound and, after 4000 ms, rebuilds the layout for
 * the next item. After the last item, onEnter opens the next screen. Chapter progress is kept in
 * static counters in UserInfoConstants, which are shared with other screens.
 */
package com.info.lingosmio.Eng.To.French.static_files;

import android.app.ActionBar;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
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
import android.view.View.OnClickListener;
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
import android.widget.TextView.OnEditorActionListener;

import com.info.lingosmio.Eng.To.French.generic.Finishline;
import com.info.lingosmio.R;
import com.info.lingosmio.TestSeries.FlowLayout;
import com.info.lingosmio.constants.ImageUtils;
import com.info.lingosmio.constants.UserInfoConstants;
import com.info.lingosmio.helper.Exit_Confirmation_Dialog;
import com.info.lingosmio.helper.TextTranslationAccordingLangToLang;

import java.util.HashMap;

public class Eng2French_Preposition_Fill_Blank extends Activity {
	private TextView textView_hint;
	private Button button_ans,button_hint;
	private TextView textAnswer;
	private ImageView img,imgV_popupIcon;
	private TextView heading_text;
	private TextView englishsentects;
	private TextView leftsentecs;
	private EditText editblank,editblank1;
	private TextView rightsentencs;
	private FlowLayout flowlayout_question;

	/**
	 * Measures answer widths using the bold typeface and text size of the English sentence view,
	 * so the blank is sized close to the text it will hold.
	 */
	private Paint mPaint;
	/**
	 * Index into all six parallel arrays below. It is incremented once per finished item, either
	 * in okstop or on a correct entry, before the next question is built.
	 */
	private int counter=0;
	private String slideno;
	private String chaptorNo;
	private LinearLayout layout_hint_answer;
	private MediaPlayer mediaPlayer;
	private Animation ani,ani2;
	/**
	 * Parallel per-item arrays: the words before the blank, the words after it, the expected word,
	 * and the English sentence, which may contain HTML such as a line break.
	 */
	private String[] arrAfterContent,arrBeforeContent,arrRightAnswer,arrEnglish_text;
	private String[] arrSound,arrImage;
	private Bitmap bmp=null;
	private ProgressBar chapter_progress;
	private TextView textView_chapProgress_per;
	/**
	 * UI strings for the learning language, looked up by keys such as "ok",
	 * "wrong_ans_fill_up_msg" and "Correct Answer is".
	 */
	private HashMap<String, String> hmap_textTranslationThroughLang;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.chapter_fillinthe_blank);
		getWindow().setSoftInputMode( 
				WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		// Both extras are dereferenced without null checks. slideno selects the item set, and
		// chaptorNo names the media folder and is passed on to the next screen.
		chaptorNo=getIntent().getStringExtra("chaptorNo");
		slideno=getIntent().getStringExtra("slideno");
		Log.e("fill origionla", UserInfoConstants.origionalChapterName);

		//UI texts translated for the learning language
		TextTranslationAccordingLangToLang textTranslationAccordingLangToLang=new TextTranslationAccordingLangToLang();
		hmap_textTranslationThroughLang=textTranslationAccordingLangToLang.getText(UserInfoConstants.str_learnLang);

		ActionBar mActionBar = getActionBar();
		mActionBar.setDisplayShowTitleEnabled(true);
		mActionBar.setTitle("   Preposition");
		//------StaticData----------------
		if(slideno.equalsIgnoreCase("1")){
			arrBeforeContent=new String[]{"Je vais","Est-ce que tu voyages","Les enfants sont allés","Il est né","Personne n’est allé","Ella a mal"};
			arrAfterContent=new String[]{"restaurant avec mes amis.","États-Unis ?","lit tôt.","Philippines.","cinéma.","pieds."};
			arrRightAnswer=new String[]{"au","aux","au","aux","au","aux"};
			arrEnglish_text=new String[]{"I'm going to restaurant with my friends.",
					"Are you traveling to US?",
					"Children went to bed early.",
					"He is born in Philippines.",
					"Nobody went to cinema",
					"Her feet hurt. <br/>(Lit: She has pain in her feet.)"};

			// Media names share the item index. For example, item 0 of slide 1 loads p.5.jpg and
			// p.5.mp3 from the chapter folder on external storage.
			arrSound=new String[]{"p.5","p.6","p.7","p.8","p.9","p.10"};
			arrImage=new String[]{"p.5","p.6","p.7","p.8","p.9","p.10"};
		}else{
			arrBeforeContent=new String[]{"Est-ce qu’ils reviennent","J’ai bu","Luc a acheté","Cette fleur vient","Nous sommes rentrés", "Voici", "Nous revenons"};
			arrAfterContent=new String[]{"Etats-Unis ?","café.","oranges.","jardin botanique.","restaurant.","gâteau.","cinéma."};
			arrRightAnswer=new String[]{"des","du","des","du","du","du","du"};
			arrEnglish_text=new String[]{"Are they back from US?", "I drank some coffee.", "Luc bought some oranges.",
					"This flower comes from the botanical garden.", "We came home from the restaurant.", "Here is some cake.", "We are going from cinema."};

			arrSound=new String[]{"p.15","p.16","p.17","p.18","p.19","p.20","p.21"};
			arrImage=new String[]{"p.15","p.16","p.17","p.18","p.19","p.20","p.21"};
		}
		//-------getting id of viewes-----------
		heading_text=(TextView)findViewById(R.id.textView1);
		englishsentects=(TextView)findViewById(R.id.textView2);
		leftsentecs=(TextView)findViewById(R.id.textView3);
		editblank1=(EditText)findViewById(R.id.editText1);
		rightsentencs=(TextView)findViewById(R.id.textView5);
		img=(ImageView)findViewById(R.id.imageView1);
		flowlayout_question=(FlowLayout)findViewById(R.id.linearLayout1);
		layout_hint_answer=(LinearLayout)findViewById(R.id.layout_hint_answer);
		textView_hint=(TextView)findViewById(R.id.textView_hint);
		button_ans=(Button)findViewById(R.id.button_ans);
		button_hint=(Button)findViewById(R.id.button_hint);
		layout_hint_answer.setVisibility(View.VISIBLE);
		//----chaptor progress-----
		chapter_progress=(ProgressBar)findViewById(R.id.chapter_progress_bar);
		textView_chapProgress_per=(TextView)findViewById(R.id.progress_percent);

		// These static layout views stay hidden because the French sentence is rebuilt word by
		// word inside flowlayout_question.
		editblank1.setVisibility(View.GONE);
		rightsentencs.setVisibility(View.GONE);
		leftsentecs.setVisibility(View.GONE);
		// The paint must be set up before dataSet runs, since setQuestionData sizes the blank with
		// getWidthOfString.
		mPaint = new Paint();
		mPaint.setAntiAlias(true);
		mPaint.setStrokeCap(Paint.Cap.ROUND);
		mPaint.setTextSize(englishsentects.getTextSize());
		mPaint.setTypeface(Typeface.create( englishsentects.getTypeface(), Typeface.BOLD));
		//-----popUp dailog---------
		dailog=new Dialog(Eng2French_Preposition_Fill_Blank.this);
		dailog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dailog.setContentView(R.layout.massagedailog);
		dtext_one=(TextView)dailog.findViewById(R.id.dtxt_one);
		dtext_two=(TextView)dailog.findViewById(R.id.dtext_two);
		if(chaptorNo.equalsIgnoreCase("27a")){
			imgV_popupIcon=(ImageView)findViewById(R.id.imageView2_popup);
			imgV_popupIcon.setVisibility(View.GONE);
		}
		ok=(Button)dailog.findViewById(R.id.btndialogok);
		ok.setText(hmap_textTranslationThroughLang.get("ok"));
		//-----setting data of layout------
		dataSet();
		loadingAnimation();
		ok.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {

				dailog.dismiss();
				okstop();
			}

		});
		// Gives up on the current item. It hides the hint, disables both buttons and shows the
		// dialog with the answer, and pressing OK then moves on through okstop, the same as after
		// a wrong entry.
		button_ans.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				textView_hint.setVisibility(View.GONE);
				button_ans.setEnabled(false);
				button_hint.setEnabled(false);
				dtext_one.setText(hmap_textTranslationThroughLang.get("wrong_ans_fill_up_msg"));
				dtext_two.setText(hmap_textTranslationThroughLang.get("Correct Answer is")+" "+arrRightAnswer[counter]);
				dailog.show();
			}
		});

		button_hint.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				textView_hint.setVisibility(View.VISIBLE);
			}
		});

	}
	private Dialog dailog;
	private TextView dtext_one;
	private TextView dtext_two;
	private Button ok;
	/**
	 * Finishes the current item without a correct entry. The blank is swapped for the underlined
	 * answer and playSong runs before counter++, so it plays the sound of the item just finished.
	 * If items remain, the next one is shown after a delay; otherwise onEnter runs.
	 */
	private void okstop() {

		bmp=null;
		editblank.setVisibility(View.GONE);
		textAnswer.setVisibility(View.VISIBLE);
		playSong();
		textAnswer.setText(Html.fromHtml("<b><u>"+ arrRightAnswer[counter] + "</u></b>"));
		counter++;
		button_ans.setEnabled(false);
		button_hint.setEnabled(false);

		if(counter<arrEnglish_text.length){
			// Posted on the current blank so it runs on the UI thread 4000 ms later, leaving time
			// for the sound. setQuestionData then replaces editblank and textAnswer with new
			// views.
			editblank.postDelayed(new Runnable() {
				public void run() {
					setQuestionData();
					LinearLayout.LayoutParams parms = new LinearLayout.LayoutParams(ImageUtils.ImageWidth, ImageUtils.ImageHeight);
					img.setLayoutParams(parms);						
					bmp= BitmapFactory.decodeFile(Environment.getExternalStorageDirectory() + "/Lingosmio/EngToFrench/"+chaptorNo+"/"+arrImage[counter]+".jpg");
					img.setImageBitmap(bmp);
					img.startAnimation(ani2);
					heading_text.setText("Fill in the blank:");
					englishsentects.startAnimation(ani);
					englishsentects.setText(Html.fromHtml(arrEnglish_text[counter]));
					textView_hint.setText(arrRightAnswer[counter]);
					textView_hint.setVisibility(View.GONE);
					button_ans.setEnabled(true);
					button_hint.setEnabled(true);
					//----chapter progress----
					UserInfoConstants.slideCountForChapterProgress++;
					if(UserInfoConstants.totalSlideForChapterProgress!=0){
						// Integer percentage: for example, 3 slides seen out of 12 gives 300/12 =
						// 25, shown as "25%". The zero check keeps the division from failing when
						// no total is set.
						chapter_progress.setProgress(((UserInfoConstants.slideCountForChapterProgress*100)/UserInfoConstants.totalSlideForChapterProgress));
						textView_chapProgress_per.setText(((UserInfoConstants.slideCountForChapterProgress*100)/UserInfoConstants.totalSlideForChapterProgress)+"%");
					}
					Log.i("chapter", chaptorNo);
				}
			}, 4000);
		}
		else{
			onEnter();
		}
	}
	private void loadingAnimation() {
		ani=AnimationUtils.loadAnimation(getApplicationContext(), R.anim.trance);
		ani2=AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fedinn);
		img.startAnimation(ani2);
		englishsentects.startAnimation(ani);
	}
	/**
	 * Shows the item at the current counter without animation. It is used once, for the first
	 * item.
	 */
	private void dataSet() {
		setQuestionData();
		LinearLayout.LayoutParams parms = new LinearLayout.LayoutParams(ImageUtils.ImageWidth, ImageUtils.ImageHeight);
		img.setLayoutParams(parms);		
		bmp= BitmapFactory.decodeFile(Environment.getExternalStorageDirectory() + "/Lingosmio/EngToFrench/"+chaptorNo+"/"+arrImage[counter]+".jpg");
		img.setImageBitmap(bmp);
		textView_hint.setText(arrRightAnswer[counter]);
		heading_text.setText("Fill in the blank:");
		englishsentects.setText(Html.fromHtml(arrEnglish_text[counter]));

		//----chapter progress----
		UserInfoConstants.slideCountForChapterProgress++;
		if(UserInfoConstants.totalSlideForChapterProgress!=0){
			chapter_progress.setProgress(((UserInfoConstants.slideCountForChapterProgress*100)/UserInfoConstants.totalSlideForChapterProgress));
			textView_chapProgress_per.setText(((UserInfoConstants.slideCountForChapterProgress*100)/UserInfoConstants.totalSlideForChapterProgress)+"%");
		}
		// Clears the new blank, then resizes it; wide answers take the special width in
		// backContent_foreContent_blank_LayoutSetting.
		editblank.setText("");
		backContent_foreContent_blank_LayoutSetting();
	}
	/**
	 * Releases any earlier player first so sounds never overlap. MediaPlayer.create returns null
	 * when the file cannot be loaded, and in that case the item simply plays no sound.
	 */
	private void playSong() {

		if(mediaPlayer!=null){
			mediaPlayer.release();
			mediaPlayer=null;
		}
		mediaPlayer=MediaPlayer.create(this,Uri.parse(Environment.getExternalStorageDirectory() + "/Lingosmio/EngToFrench/"+chaptorNo+"/"+arrSound[counter]+".mp3"));
		if(mediaPlayer!=null){
			mediaPlayer.setVolume(100, 100);
			mediaPlayer.start();
		}
	}

	/**
	 * Waits for the last sound before leaving. For example, a 2500 ms clip gives a 3500 ms delay,
	 * and no player gives 2000 ms. finish() removes this screen from the back stack.
	 */
	private void onEnter(){
		Handler handler=new Handler();
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				if(slideno.equalsIgnoreCase("1")){
					Intent in=new Intent(Eng2French_Preposition_Fill_Blank.this,Eng2French_Preposition.class);
					in.putExtra("chapter", chaptorNo);
					in.putExtra("slide", "2");
					startActivity(in);
					finish();
				}else{
					Intent in=new Intent(Eng2French_Preposition_Fill_Blank.this,Finishline.class);
					in.putExtra("Chapter", chaptorNo);
					startActivity(in);
					finish();
				}

			}
		}, (mediaPlayer==null?1000:mediaPlayer.getDuration())+1000);
	}
	@Override
	protected void onDestroy() {

		// Stops any sound still playing and frees the player when the screen is destroyed.
		if(mediaPlayer!=null){
			mediaPlayer.release();
			mediaPlayer=null;
		}
		super.onDestroy();
	}
	@Override
	public void onBackPressed() {
		// Back is intercepted, so leaving goes through the shared exit confirmation dialog instead
		// of closing the screen at once.
		Exit_Confirmation_Dialog.showNetworkAlert(Eng2French_Preposition_Fill_Blank.this);
	}

	private void backContent_foreContent_blank_LayoutSetting(){
		// An answer wider than ImageUtils.width gets the fixed width value -16. Otherwise the
		// blank is sized to the answer plus "xyz", which leaves room while typing.
		if(getWidthOfString(arrRightAnswer[counter])> ImageUtils.width){
			editblank.setLayoutParams(new FlowLayout.LayoutParams(-16, LayoutParams.WRAP_CONTENT));
		}else{
			editblank.setLayoutParams(new FlowLayout.LayoutParams(getWidthOfString(arrRightAnswer[counter]+"xyz"), LayoutParams.WRAP_CONTENT));
		}
	}
	private int getWidthOfString(String string){
		// The pixel width from measureText is truncated to an int.
		return (int) mPaint.measureText(string, 0, string.length());
	}
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
	}
	private void setQuestionData(){
		// Rebuilds the whole sentence from scratch for the current counter.
		flowlayout_question.removeAllViews();
		for(int i=0;i<flowlayout_question.getChildCount();i++){
			flowlayout_question.removeViewAt(i);
		}
		// Splitting on spaces makes each word its own child view. For example, "Je vais" + blank +
		// "restaurant avec mes amis." gives 2 word views, the blank, the hidden answer view and 4
		// word views.
		String[] fore_content_array=arrBeforeContent[counter].split(" ");
		String[] back_content_array=arrAfterContent[counter].split(" ");
		for (int i = 0; i < fore_content_array.length; i++) {
			TextView txtV =new TextView(this);
			txtV.setText(fore_content_array[i]);
			txtV.setPadding(2, 0, 8, 0);
			txtV.setLayoutParams(new FlowLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
			txtV.setTextSize(20);
			flowlayout_question.addView(txtV);
		}
		// A fresh EditText is made for every item, so the editor listener has to be attached again
		// by editTextListenerInit at the end of this method.
		editblank=new EditText(this);//new for answer
		editblank.setEms(3);
		editblank.setSingleLine(true);
		editblank.setPadding(6, 2, 6, 2);
		editblank.setInputType(InputType.TYPE_CLASS_TEXT|InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
		editblank.setImeOptions(EditorInfo.IME_ACTION_DONE);
		// Width comes from the answer plus padding text. For example, "aux" is measured as
		// "auxxyz".
		editblank.setLayoutParams(new FlowLayout.LayoutParams(getWidthOfString(arrRightAnswer[counter]+"xyz"), LayoutParams.WRAP_CONTENT));
		flowlayout_question.addView(editblank);
		editblank.setCursorVisible(true);
		// The answer view sits right after the blank and stays hidden until the item is answered
		// or revealed.
		textAnswer=new TextView(this);
		textAnswer.setText(Html.fromHtml("<b><u>"+ arrRightAnswer[counter] + "</u></b>"));
		textAnswer.setPadding(6, 0, 0, 0);
		textAnswer.setLayoutParams(new FlowLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		textAnswer.setTextSize(20);
		textAnswer.setVisibility(View.GONE);
		flowlayout_question.addView(textAnswer);
		for(int i=0;i<back_content_array.length;i++)
		{
			TextView txtV =new TextView(this);
			txtV.setText(back_content_array[i]);
			txtV.setPadding(8, 0, 2, 0);
			txtV.setLayoutParams(new FlowLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
			txtV.setTextSize(20);
			flowlayout_question.addView(txtV);
		}
		editTextListenerInit();
	}
	private void editTextListenerInit(){
		editblank.setOnEditorActionListener(new OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// Accepts either a hardware Enter key event or the IME Done action set on the
				// blank.
				if( ( event!=null&& (event.getKeyCode()==KeyEvent.KEYCODE_ENTER))||(actionId==EditorInfo.IME_ACTION_DONE)){
					getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
					// The input is trimmed and lowercased, then written back. For example, " Au "
					// becomes "au", which matches the expected "au".
					String str=editblank.getText().toString().trim();
					str = str.toLowerCase();
					editblank.setText(str);
					// Dialog texts are prepared before the check but shown only on a wrong entry.
					// Its OK button then reveals the answer and advances through okstop.
					dtext_one.setText(hmap_textTranslationThroughLang.get("wrong_ans_fill_up_msg"));
					dtext_two.setText(hmap_textTranslationThroughLang.get("Correct Answer is")+" "+arrRightAnswer[counter]);					
					button_ans.setEnabled(false);
					button_hint.setEnabled(false);
					if(editblank.getText().toString().equalsIgnoreCase(arrRightAnswer[counter])){
						editblank.setVisibility(View.GONE);
						textAnswer.setVisibility(View.VISIBLE);
						textAnswer.setText(Html.fromHtml("<b><u>"+ arrRightAnswer[counter] + "</u></b>"));
						playSong();
						counter++;
						// This is the same bound as in okstop, because all the per-item arrays
						// have equal length: six items for slide 1 and seven otherwise.
						if(counter<arrRightAnswer.length){
							editblank.postDelayed(new Runnable() {
								public void run() {
									setQuestionData();
									LinearLayout.LayoutParams parms = new LinearLayout.LayoutParams(ImageUtils.ImageWidth, ImageUtils.ImageHeight);
									img.setLayoutParams(parms);						
									// This local bmp shadows the field of the same name, so only
									// this item's image is set on the view.
									Bitmap bmp= BitmapFactory.decodeFile(Environment.getExternalStorageDirectory() + "/Lingosmio/EngToFrench/"+chaptorNo+"/"+arrImage[counter]+".jpg");
									img.setImageBitmap(bmp);
									img.startAnimation(ani2);
									heading_text.setText("Fill in the blank:");
									englishsentects.startAnimation(ani);
									englishsentects.setText(Html.fromHtml(arrEnglish_text[counter]));
									textView_hint.setText(arrRightAnswer[counter]);
									textView_hint.setVisibility(View.GONE);
									button_ans.setEnabled(true);
									button_hint.setEnabled(true);	
									//----chapter progress----
									UserInfoConstants.slideCountForChapterProgress++;
									if(UserInfoConstants.totalSlideForChapterProgress!=0){
										chapter_progress.setProgress(((UserInfoConstants.slideCountForChapterProgress*100)/UserInfoConstants.totalSlideForChapterProgress));
										textView_chapProgress_per.setText(((UserInfoConstants.slideCountForChapterProgress*100)/UserInfoConstants.totalSlideForChapterProgress)+"%");
									}
								}
							}, 4000);
						}else{
							onEnter();
						}
					}else{
						dailog.show();
					}
				}
				// Returning false lets the default editor action handling still run.
				return false;
			}
		});
	}
}
