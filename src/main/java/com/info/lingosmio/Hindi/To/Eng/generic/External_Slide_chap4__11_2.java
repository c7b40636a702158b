/*
 * Runs one Hindi-to-English lesson slide where the learner fills two blanks in turn: first the
 * indefinite article, then the definite one. Each blank's editor listener checks the typed word
 * against text[count] or hint[count]. A match reveals the underlined answer, plays its clip and
 * advances count. A miss opens the wrong-answer dialog, whose OK button calls okstop or okstop2 to
 * reveal the answer and advance in the same way. After the first blank, a delayed task swaps panel
 * l1 for l3, bumps the shared chapter progress kept in UserInfoConstants and shows the gender
 * note. After the second blank, a delayed task opens the finish screen once count reaches 2.
 */
package com.info.lingosmio.Hindi.To.Eng.generic;

import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.info.lingosmio.R;
import com.info.lingosmio.constants.UserInfoConstants;
import com.info.lingosmio.helper.Exit_Confirmation_Dialog;
import com.info.lingosmio.helper.TextTranslationAccordingLangToLang;

import java.util.HashMap;

public class External_Slide_chap4__11_2 extends Activity{
	TextView textView_heading,textView_indefiniteHindi,textView_definiteHindi,text1,textView_chapProgress_per,textView_forecontent1,
	textView_forecontent2,textView_heading2;
	EditText edit1,edit2,edit3;
	LinearLayout l1,l2,l3;
	TextView lt1,lt2,lt3,lt4;
	Animation ani1,ani2;
	Dialog dailog;TextView donetext;
	Button btn1,btn2,btn3,btn4,btn5,btn6;
	TextView textanswer1,textanswer2,textans3;
	TextView anst1,anst2,anst3;
	TextView ans11,ans22,ans33;
	ImageView dimageclose;ImageView popup_image,popup_img;
	TextView dtext;
	TextView dtext_one,dtext_two;
	Button ok;
	/**
	 * text and hint are parallel arrays indexed by count. text holds the answer shown to the
	 * learner, and hint holds a lowercase form that is also accepted. Entry 0 belongs to the first
	 * blank and entry 1 to the second.
	 */
	String text[]={"An","The"};
	String hint[]={"an","the"};
	String sound[]={"4.19","4.20"};
	/**
	 * Index of the blank being answered: 0 before the first answer, 1 after it, and 2 once both
	 * are done, which triggers the finish screen. wrongDailog also reads it to name the expected
	 * answer.
	 */
	int count=0;
	int counthint=0;
	MediaPlayer mediaplayer;
	/**
	 * Created along with the activity on the main thread, so every runnable posted to it runs on
	 * the UI thread and may update views.
	 */
	Handler handler = new Handler();
	HashMap<String,String> hmap_textTranslationThroughLang;
	ProgressBar chapter_progress;
	Dialog dialogone;
	TextView dtextView;
	/**
	 * One builder is reused for every popup. Its positive button is set once in onCreate, and
	 * showPopup creates a fresh dialog from it on each call.
	 */
	AlertDialog.Builder alertDialogBuilder;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.chapter4_spn2eng_external11_2);
		
		// Must run before any lookup in hmap_textTranslationThroughLang below (title, ok, Close);
		// otherwise those lookups would dereference a null map.
		initLearnLang();
		//Setting ActionBar title 
		ActionBar mActionBar=getActionBar();
		mActionBar.setDisplayShowTitleEnabled(true);
		mActionBar.setTitle("           "+hmap_textTranslationThroughLang.get("Chapter")+" 4");
		
		//Setting textViews
		textView_heading=(TextView)findViewById(R.id.textView1);
		textView_heading2=(TextView)findViewById(R.id.textView4);
		textView_indefiniteHindi=(TextView)findViewById(R.id.textView6);
		textView_definiteHindi=(TextView)findViewById(R.id.textView9);
		textView_forecontent1=(TextView)findViewById(R.id.textView3);
		textView_forecontent2=(TextView)findViewById(R.id.textView8);
		TextView hiddenText1=(TextView)findViewById(R.id.textView2);
		TextView hiddenText2=(TextView)findViewById(R.id.textView10);
		chapter_progress=(ProgressBar)findViewById(R.id.chapter_progress_bar);
		textView_chapProgress_per=(TextView)findViewById(R.id.progress_percent);
		
		
		//------------Calculating and showing chapter progress to textview------------//
		++UserInfoConstants.slideCountForChapterProgress;
		if(UserInfoConstants.totalSlideForChapterProgress!=0){
			chapter_progress.setProgress((UserInfoConstants.slideCountForChapterProgress*100)/UserInfoConstants.totalSlideForChapterProgress);
			textView_chapProgress_per.setText(""+(UserInfoConstants.slideCountForChapterProgress*100)/UserInfoConstants.totalSlideForChapterProgress+"%");
		}
		//---------------------------------------------------------------------------//
	
	
		hiddenText1.setVisibility(TextView.GONE);
		hiddenText2.setVisibility(TextView.GONE);
		textView_heading.setText("डेफिनिट और इनडेफिनिट आर्टिकल के बीच तुलना");
		textView_indefiniteHindi.setText("इनडेफिनिट आर्टिकल का प्रयोग");
		textView_definiteHindi.setText("डेफिनिट आर्टिकल का प्रयोग");
		textView_heading2.setVisibility(TextView.GONE);
		textView_forecontent1.setText("सेब");
		textView_forecontent2.setText("सेब");

		edit1=(EditText)findViewById(R.id.editText1);
		edit3=(EditText)findViewById(R.id.editText3);
		edit1=(EditText)findViewById(R.id.editText1);
		edit3=(EditText)findViewById(R.id.editText3);

		l1=(LinearLayout)findViewById(R.id.layout1);
		l3=(LinearLayout)findViewById(R.id.layout3);

		// Both panels start hidden; the first is made visible again further down, and the second
		// appears only after the first blank is answered.
		l1.setVisibility(LinearLayout.INVISIBLE);
		l3.setVisibility(LinearLayout.INVISIBLE);

		ani1=AnimationUtils.loadAnimation(getApplicationContext(),R.anim.fedinn);
		ani2=AnimationUtils.loadAnimation(getApplicationContext(),R.anim.fed_out);

		//wrong answer dialog
		dailog=new Dialog(this);
		dailog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dailog.setContentView(R.layout.massagedailog);
		dtext_one=(TextView)dailog.findViewById(R.id.dtxt_one);
		dtext_two=(TextView)dailog.findViewById(R.id.dtext_two);
		ok=(Button)dailog.findViewById(R.id.btndialogok);
		ok.setText(hmap_textTranslationThroughLang.get("ok"));

		text1=(TextView)findViewById(R.id.textView2);
		lt1=(TextView)findViewById(R.id.textView13);

		lt3=(TextView)findViewById(R.id.textView15);
		lt4=(TextView)findViewById(R.id.textView16);

		btn1=(Button)findViewById(R.id.button1);
		btn2=(Button)findViewById(R.id.button2);
		btn3=(Button)findViewById(R.id.button3);
		btn4=(Button)findViewById(R.id.button4);
		btn5=(Button)findViewById(R.id.button5);
		btn6=(Button)findViewById(R.id.button6);


		textanswer1=(TextView)findViewById(R.id.textanswer11);
		textanswer2=(TextView)findViewById(R.id.textanswer22);
		textans3=(TextView)findViewById(R.id.textanswer33);
		anst1=(TextView)findViewById(R.id.textanswer1);
		anst2=(TextView)findViewById(R.id.textanswer2);
		anst3=(TextView)findViewById(R.id.textanswer3);
		popup_image=(ImageView)findViewById(R.id.imageView2);
		popup_img=(ImageView)findViewById(R.id.popupimg);

		alertDialogBuilder = new AlertDialog.Builder(this);

		alertDialogBuilder.setMessage("ध्यान रहे:- अंग्रेजी में Gender(लिंग) का प्रयोग पुर्लिंग और स्त्रीलिंग संज्ञा में अंतर दर्शाता है लेकिन आमतौर पर ऐसी संज्ञा जैसे कार या सेब इनका कोई Gender(लिंग) नहीं होता है।");

		// The button label comes from the translation map, and the button only dismisses the note.
		alertDialogBuilder.setPositiveButton(hmap_textTranslationThroughLang.get("Close"),new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog,int id) {
				dialog.dismiss();
			}
		});


		lt1.setVisibility(TextView.INVISIBLE);
		lt3.setVisibility(TextView.INVISIBLE);
		l1.setVisibility(LinearLayout.VISIBLE);
		
		// Each tap builds and shows the gender note again, so the learner can reopen it any number
		// of times.
		popup_image.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				showPopup(alertDialogBuilder);
				popup_image.setVisibility(ImageView.VISIBLE);
			}
		});

		edit1.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// Because && binds tighter than ||, this fires either on a non-null Enter key
				// event or on the IME Done action.
				if(event!=null && event.getKeyCode()==KeyEvent.KEYCODE_ENTER || actionId==EditorInfo.IME_ACTION_DONE){

					// The comparison ignores case, so with count at 0, "AN", "an" and "An" are all
					// accepted. Anything else counts as a miss.
					if(!edit1.getText().toString().equalsIgnoreCase(text[count]) && !edit1.getText().toString().equalsIgnoreCase(hint[count])){
						// The OK listener is replaced on each miss so that closing the dialog runs
						// okstop for this blank. The learner then sees the answer and moves on
						// exactly as after a correct entry.
						ok.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View arg0) {
								dailog.dismiss();
								okstop();

							}
						});
						// Fills the dialog text before it is shown, while count still points at
						// this blank, so the message names the right answer.
						wrongDailog();
						dailog.show();

					}
					else{
						edit1.setVisibility(EditText.GONE);
						textanswer1.setVisibility(TextView.VISIBLE);
						textanswer1.setText(text[count]);
						textanswer1.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
						/* ----------- audio related to right answer ----------- */
						playsong();
						// Incremented only after text[count] has been displayed; reading it after
						// the increment would show the next blank's answer.
						count++;

						btn1.setVisibility(Button.INVISIBLE);
						btn2.setVisibility(Button.INVISIBLE);

						edit3.requestFocus();

						// The 2.5 s delay leaves the revealed answer and clip in view before the
						// panels swap. The progress bump inside counts the first blank as another
						// step.
						handler.postDelayed(new Runnable() {
							@Override
							public void run() {
								//----calculating chapter progress and showing in textview-------------//
								++UserInfoConstants.slideCountForChapterProgress;
								if(UserInfoConstants.totalSlideForChapterProgress!=0){
									chapter_progress.setProgress((UserInfoConstants.slideCountForChapterProgress*100)/UserInfoConstants.totalSlideForChapterProgress);
									textView_chapProgress_per.setText(""+(UserInfoConstants.slideCountForChapterProgress*100)/UserInfoConstants.totalSlideForChapterProgress+"%");
								}
								//----------------------------------------------------------------------//
								
								l1.setVisibility(LinearLayout.INVISIBLE);
								l3.setVisibility(LinearLayout.VISIBLE);
								showPopup(alertDialogBuilder);
							}
						}, 2500);
					}
				}
				// Returning false leaves the action unconsumed, so the default IME handling still
				// runs.
				return false;
			}
		});

		edit3.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				if(event!=null && event.getKeyCode()==KeyEvent.KEYCODE_ENTER || actionId==EditorInfo.IME_ACTION_DONE){

					// count is 1 here, so "The" or "the" in any case is accepted.
					if(!edit3.getText().toString().equalsIgnoreCase(text[count]) && !edit3.getText().toString().equalsIgnoreCase(hint[count])){
						// Rebinds the shared OK button so that closing the dialog completes the
						// second blank through okstop2.
						ok.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View arg0) {
								dailog.dismiss();
								okstop2();

							}
						});
						wrongDailog();
						dailog.show();
					}
					else{
						edit3.setVisibility(EditText.GONE);
						textans3.setVisibility(TextView.VISIBLE);
						textans3.setText(text[count]);
						textans3.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
						/* ----------- audio related to right answer ----------- */
						playsong1();
						count++;
						btn5.setVisibility(TextView.INVISIBLE);
						btn6.setVisibility(TextView.INVISIBLE);

						// After 5 s, and only when both blanks are done (count 2), opens the
						// finish screen for chapter "4" with CLEAR_TOP and NEW_TASK. It then
						// finishes this slide so Back does not return to it.
						handler.postDelayed(new Runnable() {
							@Override
							public void run() {

								if(count==2 ){
									Intent in=new Intent(getApplicationContext(),Finishline_Hindi2Eng.class);
									in.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
									in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
									in.putExtra("Chapter", "4");
									startActivity(in);
									finish();
									
								}
							}
						}, 5000);
					}
				}
				return false;
			}
		});

	}//end of onCreate
	
		/**
		 * Runs from the wrong-answer dialog's OK for the first blank and mirrors the
		 * correct-answer branch: it reveals text[count], plays the clip, advances count, swaps
		 * panels after 2.5 s, bumps progress and shows the note. A miss therefore advances the
		 * chapter just as a hit does.
		 */
		private void okstop() {
			edit1.setVisibility(EditText.GONE);
			textanswer1.setVisibility(TextView.VISIBLE);
			textanswer1.setText(text[count]);
			textanswer1.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
			/* ----------- audio related to right answer ----------- */
			playsong();
			count++;
			btn1.setVisibility(Button.INVISIBLE);
			btn2.setVisibility(Button.INVISIBLE);
			edit3.requestFocus();
			handler.postDelayed(new Runnable() {
				@Override
				public void run() {

					l1.setVisibility(LinearLayout.INVISIBLE);
					l3.setVisibility(LinearLayout.VISIBLE);
					
					//--calculate chapter progress----------------------------//
					++UserInfoConstants.slideCountForChapterProgress;
					if(UserInfoConstants.totalSlideForChapterProgress!=0){
						chapter_progress.setProgress((UserInfoConstants.slideCountForChapterProgress*100)/UserInfoConstants.totalSlideForChapterProgress);
						textView_chapProgress_per.setText(""+(UserInfoConstants.slideCountForChapterProgress*100)/UserInfoConstants.totalSlideForChapterProgress+"%");
					}
					//--------------------------------------------------------//
					
					showPopup(alertDialogBuilder);
				}
			}, 2500);
		}

		/**
		 * Runs from OK after a miss on the second blank and mirrors that blank's correct-answer
		 * branch, including the delayed move to the finish screen once count is 2.
		 */
		private void okstop2() {
			edit3.setVisibility(EditText.GONE);
			textans3.setVisibility(TextView.VISIBLE);
			textans3.setText(text[count]);
			textans3.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
			/* ----------- audio related to right answer ----------- */
			playsong1();
			count++;
			btn5.setVisibility(TextView.INVISIBLE);
			btn6.setVisibility(TextView.INVISIBLE);
			handler.postDelayed(new Runnable() {
				@Override
				public void run() {

					if(count==2 ){
						Intent in=new Intent(getApplicationContext(),Finishline_Hindi2Eng.class);
						in.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						in.putExtra("Chapter", "4");
						startActivity(in);
						finish();
						
					}
				}
			}, 5000);

		}
		
/**
 * Loads the UI strings for the language in UserInfoConstants.str_learnLang; every later lookup of
 * labels such as "ok", "Close" or "Chapter" reads this map.
 */
private void initLearnLang() {
		hmap_textTranslationThroughLang = new TextTranslationAccordingLangToLang().getText(UserInfoConstants.str_learnLang);
	}
	
	/**
	 * Must be called before count is incremented for the current blank, since it reads
	 * text[count]; with count 0 the second line ends in "An".
	 */
	private void wrongDailog() {
		dtext_one.setText(hmap_textTranslationThroughLang.get("wrong_ans_fill_up_msg"));
		dtext_two.setText(hmap_textTranslationThroughLang.get("Correct Answer is") + " " + text[count].toString().trim());
	}

	/**
	 * Each call releases the MediaPlayer held in the mediaplayer field and replaces it with a new one.
	 */
	private void playsong() {
		if (mediaplayer != null)
			mediaplayer.release();
		mediaplayer=MediaPlayer.create(getApplicationContext(), R.raw.chapter4_4_19);
		mediaplayer.setVolume(100, 100);
		mediaplayer.start();
	}
	/**
	 * Same steps as playsong, but with the second blank's clip.
	 */
	private void playsong1() {
		if (mediaplayer != null)
			mediaplayer.release();
		mediaplayer=MediaPlayer.create(getApplicationContext(), R.raw.chapter4_4_20);
		mediaplayer.setVolume(100, 100);
		mediaplayer.start();
	}

	@Override
	protected void onDestroy() {
		// Frees the current player when the activity goes away; clearing the field keeps later
		// code from touching a released player.
		if (mediaplayer != null)
			mediaplayer.release();
		mediaplayer = null;
		super.onDestroy();
	}

	@Override
	public void onBackPressed() {
		// The back key does not finish the activity here; it hands this activity and the shared
		// handler to Exit_Confirmation_Dialog instead.
		Exit_Confirmation_Dialog.showNetworkAlert(this, handler);
	}

	/**
	 * Resets the message on the shared builder and creates a new dialog on every call, so repeated
	 * taps open separate dialogs.
	 */
	private void showPopup(AlertDialog.Builder alertDialogBuilder) {
		alertDialogBuilder.setMessage("ध्यान रहे:- अंग्रेजी में Gender(लिंग) का प्रयोग पुर्लिंग और स्त्रीलिंग संज्ञा में अंतर दर्शाता है लेकिन आमतौर पर ऐसी संज्ञा जैसे कार या सेब इनका कोई Gender(लिंग) नहीं होता है।");
		AlertDialog dialog = alertDialogBuilder.create();
		dialog.show();
		// getButton returns null until the dialog has been shown, so the styling must come after
		// show().
		Button pbutton = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
		pbutton.setBackgroundColor(Color.parseColor("#01579b"));
		pbutton.setTextSize(20);
		pbutton.setTextColor(Color.WHITE);
	}

}
