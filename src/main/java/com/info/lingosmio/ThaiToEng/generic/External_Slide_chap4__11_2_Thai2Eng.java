/*
 * Runs one fill-in-the-blank slide with two blanks that the learner answers in a fixed order:
 * first edit1, then edit3. The field count indexes the answer arrays and moves from 0 to 2 as each
 * blank is resolved. A wrong entry opens a message dialog showing the expected word, and pressing
 * its OK button reveals that word anyway. A correct entry reveals it directly and plays a clip.
 * After the first blank, a delayed task swaps layout1 for layout3 and bumps the shared chapter
 * progress in UserInfoConstants. After the second blank, another delayed task opens the finish
 * screen.
 */
package com.info.lingosmio.ThaiToEng.generic;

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
import android.view.View.OnClickListener;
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
import android.widget.TextView.OnEditorActionListener;

import com.info.lingosmio.R;
import com.info.lingosmio.constants.UserInfoConstants;
import com.info.lingosmio.helper.Exit_Confirmation_Dialog;
import com.info.lingosmio.helper.TextTranslationAccordingLangToLang;

import java.util.HashMap;

public class External_Slide_chap4__11_2_Thai2Eng extends Activity
{
	AlertDialog.Builder alertDialogBuilder;
	LinearLayout l1,l2,l3;
	Button btn1,btn2,btn3,btn4,btn5,btn6,ok;
	TextView ans11,ans22,ans33,textans3,textanswer1,textanswer2;
	TextView lt1,lt2,lt3,lt4,anst1,anst2,anst3,text1,dtext,dtextView;
	ImageView popup_image,dimageclose,popup_img;
	ProgressBar chapter_progress;
	TextView textView_chapProgress_per;
	EditText edit1,edit2,edit3;
	/**
	 * Index into text and hint for the blank being answered: 0 while edit1 is active, 1 while
	 * edit3 is active, and 2 once both are done, which triggers the move to the finish screen.
	 */
	int count=0;
	int counthint=0;
	Animation ani1,ani2;
	Dialog dailog,dialogone;
	Handler handler = new Handler();
	TextView textView_heading,textView_heading2,textView_forecontent1,textView_forecontent2,
	textView_indefiniteHindi,textView_definiteHindi,dtext_one,dtext_two,donetext;
	/**
	 * Expected answer for each blank, in order. The same entry is shown underlined when the blank
	 * is revealed and is quoted in the wrong-answer dialog.
	 */
	String[]text={"An","The"};
	String[]hint={"an","the"};
	String[]sound={"4.19","4.20"};
	MediaPlayer mediaplayer;
	/**
	 * UI strings looked up by English key. The map is filled by initLearnLang, so that call must
	 * come before any get on it, or these lookups throw a NullPointerException.
	 */
	HashMap<String,String> hmap_textTranslationThroughLang;
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.chapter4_spn2eng_external11_2);

		initLearnLang();

		ActionBar mActionBar =getActionBar();
		mActionBar.setDisplayShowTitleEnabled(true);
		mActionBar.setTitle("           "+hmap_textTranslationThroughLang.get("Chapter")+"  4");
		textView_heading=(TextView) findViewById(R.id.textView1);
		textView_heading2=(TextView) findViewById(R.id.textView4);
		textView_indefiniteHindi=(TextView) findViewById(R.id.textView6);
		textView_definiteHindi=(TextView) findViewById(R.id.textView9);
		textView_forecontent1=(TextView) findViewById(R.id.textView3);
		textView_forecontent2=(TextView) findViewById(R.id.textView8);
		TextView v1=(TextView) findViewById(R.id.textView2);
		TextView v2=(TextView) findViewById(R.id.textView10);
		TextView textView11=(TextView) findViewById(R.id.textView5);
		TextView textView22=(TextView) findViewById(R.id.textView7);
		textView11.setVisibility(View.GONE);
		textView22.setVisibility(View.GONE);
		
		chapter_progress=(ProgressBar) findViewById(R.id.chapter_progress_bar);
		textView_chapProgress_per=(TextView) findViewById(R.id.progress_percent);
		// The slide counter is static and shared across the chapter's screens. Each creation of
		// this activity adds one before the percentage is computed.
		UserInfoConstants.slideCountForChapterProgress++;
		
		// The zero check avoids dividing by zero. The percentage uses integer division, so 7
		// slides of 30 gives 700/30 = 23, shown as "23%".
		if(UserInfoConstants.totalSlideForChapterProgress!=0)
		{
			chapter_progress.setProgress((UserInfoConstants.slideCountForChapterProgress*100)/UserInfoConstants.totalSlideForChapterProgress);
			textView_chapProgress_per.setText((UserInfoConstants.slideCountForChapterProgress*100)/UserInfoConstants.totalSlideForChapterProgress+"%");
		}
		
		v1.setVisibility(View.GONE);
		v2.setVisibility(View.GONE);
		textView_heading.setText("การปรียบเทียบระหว่างคำนำหน้านามชี้เฉพาะและคำนำหน้านามไม่ชี้เฉพาะ ");
		textView_indefiniteHindi.setText("คำนำหน้าคำนามไม่ชี้เฉพาะ");
		textView_definiteHindi.setText("คำนำหน้าคำนามชี้เฉพาะ ");
		textView_heading2.setVisibility(View.GONE);
		textView_forecontent1.setText("\u0e41\u0e2d\u0e1b\u0e40\u0e1b\u0e34\u0e49\u0e25\u0e25\u0e39\u0e01\u0e2b\u0e19\u0e36\u0e48\u0e07 ");
		textView_forecontent2.setText("\u0e41\u0e2d\u0e1b\u0e40\u0e1b\u0e34\u0e49\u0e25\u0e25\u0e39\u0e01\u0e19\u0e31\u0e49\u0e19");

		edit1=(EditText) findViewById(R.id.editText1);
		edit3=(EditText) findViewById(R.id.editText3);

		edit1=(EditText) findViewById(R.id.editText1);
		edit3=(EditText) findViewById(R.id.editText3);

		l1=(LinearLayout) findViewById(R.id.layout1);
		l3=(LinearLayout) findViewById(R.id.layout3);

		// Both answer rows start hidden, and then only layout1 is shown further down. layout3
		// appears only after the first blank is resolved.
		l1.setVisibility(LinearLayout.INVISIBLE);
		l3.setVisibility(LinearLayout.INVISIBLE);

		ani1=AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fedinn);
		ani2=AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fed_out);
		// A single dialog instance is built here and reused for every wrong answer. Its OK
		// listener is replaced on each use, so it continues the flow of whichever blank failed.
		dailog=new Dialog(this);
		dailog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dailog.setContentView(R.layout.massagedailog);
		dtext_one=(TextView) dailog.findViewById(R.id.dtxt_one);
		dtext_two=(TextView) dailog.findViewById(R.id.dtext_two);
		ok=(Button) dailog.findViewById(R.id.btndialogok);
		ok.setText(hmap_textTranslationThroughLang.get("ok"));

		text1=(TextView) findViewById(R.id.textView2);

		lt1=(TextView) findViewById(R.id.textView13);

		lt3=(TextView) findViewById(R.id.textView15);
		lt4=(TextView) findViewById(R.id.textView16);


		btn1=(Button) findViewById(R.id.button1);
		btn2=(Button) findViewById(R.id.button2);
		btn3=(Button) findViewById(R.id.button3);

		btn4=(Button) findViewById(R.id.button4);
		btn5=(Button) findViewById(R.id.button5);
		btn6=(Button) findViewById(R.id.button6);


		textanswer1=(TextView) findViewById(R.id.textanswer11);
		textanswer2=(TextView) findViewById(R.id.textanswer22);
		textans3=(TextView) findViewById(R.id.textanswer33);

		anst1=(TextView) findViewById(R.id.textanswer1);
		anst2=(TextView) findViewById(R.id.textanswer2);
		anst3=(TextView) findViewById(R.id.textanswer3);
		popup_image=(ImageView)findViewById(R.id.imageView2);
		popup_img=(ImageView)findViewById(R.id.popupimg);

		// The builder is kept and passed to showPopup, which builds a fresh AlertDialog from it
		// each time it is shown.
		alertDialogBuilder = new AlertDialog.Builder(this);

		//set dialog message
		alertDialogBuilder.setMessage("\u0e23\u0e30\u0e27\u0e31\u0e07: \u0e43\u0e19\u0e20\u0e32\u0e29\u0e32\u0e2d\u0e31\u0e07\u0e01\u0e24\u0e29 \u0e04\u0e33\u0e23\u0e30\u0e1a\u0e38\u0e40\u0e1e\u0e28\u0e08\u0e30\u0e43\u0e0a\u0e49\u0e40\u0e21\u0e37\u0e48\u0e2d\u0e04\u0e33\u0e19\u0e32\u0e21\u0e23\u0e30\u0e1a\u0e38\u0e40\u0e1e\u0e28\u0e40\u0e17\u0e48\u0e32\u0e19\u0e31\u0e49\u0e19 \u0e42\u0e14\u0e22\u0e1b\u0e01\u0e15\u0e34\u0e04\u0e33\u0e40\u0e0a\u0e48\u0e19 \u0e23\u0e16 \u0e2b\u0e23\u0e37\u0e2d \u0e41\u0e2d\u0e1b\u0e40\u0e1b\u0e34\u0e49\u0e25 \u0e44\u0e21\u0e48\u0e21\u0e35\u0e01\u0e32\u0e23\u0e23\u0e30\u0e1a\u0e38\u0e40\u0e1e\u0e28");
		alertDialogBuilder.setPositiveButton(hmap_textTranslationThroughLang.get("Close"),new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog,int id) {
				dialog.dismiss();

			}
		});

		lt1.setVisibility(LinearLayout.INVISIBLE);
		lt3.setVisibility(LinearLayout.INVISIBLE);
		l1.setVisibility(LinearLayout.VISIBLE);
		popup_image.setOnClickListener(new OnClickListener() 
		{

			@Override
			public void onClick(View v) 
			{
				showPopup(alertDialogBuilder);
				popup_image.setVisibility(View.VISIBLE);
			}
		});

		edit1.setOnEditorActionListener(new OnEditorActionListener()
		{
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
			{
				// Accepts either a hardware Enter key or the keyboard's Done action. The event is
				// null for IME actions, which is why it is checked before reading the key code.
				if ((event != null && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) || (actionId == EditorInfo.IME_ACTION_DONE))
				{
					// Comparison ignores case, so "an", "AN" and "An" all count as correct for the
					// first blank.
					if(!edit1.getText().toString().equalsIgnoreCase(text[count])
							&& !edit1.getText().toString().equalsIgnoreCase(hint[count]))
					{
						ok.setOnClickListener(new OnClickListener() 
						{

							@Override
							public void onClick(View view) 
							{
								dailog.dismiss();
								okstop();
							}
						});
						// wrongDailog reads text[count], so it must run before count is advanced
						// in okstop.
						wrongDailog();
						dailog.show();

					}
					else
					{
						edit1.setVisibility(View.GONE);
						textanswer1.setVisibility(TextView.VISIBLE);
						textanswer1.setText(text[count]);
						textanswer1.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
						playsong();
						count++;
						btn1.setVisibility(Button.INVISIBLE);
						btn2.setVisibility(Button.INVISIBLE);
						edit3.requestFocus();

						// After 2.5 s the first row is hidden, the second row is shown, progress
						// moves up one slide, and the explanation popup reappears.
						handler.postDelayed(new Runnable() 
						{
							@Override
							public void run() 
							{
								UserInfoConstants.slideCountForChapterProgress++;
								if(UserInfoConstants.totalSlideForChapterProgress!=0)
								{
									chapter_progress.setProgress((UserInfoConstants.slideCountForChapterProgress*100)/UserInfoConstants.totalSlideForChapterProgress);
							   	    textView_chapProgress_per.setText((UserInfoConstants.slideCountForChapterProgress*100)/UserInfoConstants.totalSlideForChapterProgress+"%");
								}
								l1.setVisibility(View.INVISIBLE);
								l3.setVisibility(View.VISIBLE);
							
								showPopup(alertDialogBuilder);
							}
						},2500);



					}
				}
				// Returning false leaves the default editor action handling in place.
				return false;
			}
		});

		edit3.setOnEditorActionListener(new OnEditorActionListener()
		{
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) 
			{
				if ((event != null && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) || (actionId == EditorInfo.IME_ACTION_DONE))
				{
					// By the time layout3 is visible, count is 1, so this checks the second
					// blank's answer.
					if(!edit3.getText().toString().equalsIgnoreCase(text[count])
							&& !edit3.getText().toString().equalsIgnoreCase(hint[count]))
					{
						ok.setOnClickListener(new OnClickListener() 
						{

							@Override
							public void onClick(View view) 
							{
								dailog.dismiss();
								okstop2();
							}
						});
						wrongDailog();
						dailog.show();
					}
					else
					{
						edit3.setVisibility(View.GONE);
						textans3.setVisibility(TextView.VISIBLE);
						textans3.setText(text[count]);
						textans3.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
						playsong1();
						count++;
						btn5.setVisibility(Button.INVISIBLE);
						btn6.setVisibility(Button.INVISIBLE);
						// The 5 s delay lets the second clip play before leaving. The count == 2
						// check ensures both blanks were resolved first.
						handler.postDelayed(new Runnable() 
						{
							@Override
							public void run() 
							{
								if(count==2)
								{
									Intent in =new Intent(getApplicationContext(),Finishline_Thai2Eng.class);
									// CLEAR_TOP together with NEW_TASK, followed by finish, keeps
									// this slide from staying on the back stack behind the finish
									// screen.
									in.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
									in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
									in.putExtra("Chapter", "4");
									startActivity(in);
									finish();
								}
							}
						},5000);

					}
				}
				return false;
			}
		});	
	}
	/**
	 * Runs when OK is pressed in the wrong-answer dialog for the first blank. It reveals the
	 * expected word and advances exactly as a correct entry does, so a wrong answer never blocks
	 * progress.
	 */
	private void okstop()
	{
		edit1.setVisibility(View.GONE);
		textanswer1.setVisibility(TextView.VISIBLE);
		textanswer1.setText(text[count]);
		textanswer1.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
		playsong();
		count++;
		btn1.setVisibility(Button.INVISIBLE);
		btn2.setVisibility(Button.INVISIBLE);
		edit3.requestFocus();

		handler.postDelayed(new Runnable() 
		{
			@Override
			public void run() 
			{
				l1.setVisibility(View.INVISIBLE);
				l3.setVisibility(View.VISIBLE);
				
				UserInfoConstants.slideCountForChapterProgress++;
				if(UserInfoConstants.totalSlideForChapterProgress!=0)
				{
					
					chapter_progress.setProgress((UserInfoConstants.slideCountForChapterProgress*100)/UserInfoConstants.totalSlideForChapterProgress);
			   	    textView_chapProgress_per.setText((UserInfoConstants.slideCountForChapterProgress*100)/UserInfoConstants.totalSlideForChapterProgress+"%");
				}
				
				showPopup(alertDialogBuilder);
			}
		},2500);

	}
	/**
	 * Counterpart of okstop for the second blank. It reveals the word, advances count to 2, and
	 * schedules the same 5 s transition to the finish screen.
	 */
	private void okstop2()
	{
		edit3.setVisibility(View.GONE);
		textans3.setVisibility(TextView.VISIBLE);
		textans3.setText(text[count]);
		textans3.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
		playsong1();
		count++;
		btn5.setVisibility(Button.INVISIBLE);
		btn6.setVisibility(Button.INVISIBLE);
		handler.postDelayed(new Runnable() 
		{
			@Override
			public void run() 
			{
				if(count==2)
				{
					Intent in =new Intent(getApplicationContext(),Finishline_Thai2Eng.class);
					in.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					in.putExtra("Chapter", "4");
					startActivity(in);
					finish();
				}
			}
		},5000);
	}
	/**
	 * Selects the string table for the language stored in UserInfoConstants.str_learnLang. It is
	 * called from onCreate before any UI text is set.
	 */
	private void initLearnLang() 
	{
		hmap_textTranslationThroughLang=new TextTranslationAccordingLangToLang().getText(UserInfoConstants.str_learnLang);
	}
	/**
	 * Fills the reused dialog's two lines: a localized error message, and the localized prefix
	 * followed by the trimmed expected word for the current count.
	 */
	private void wrongDailog() 
	{
		dtext_one.setText(hmap_textTranslationThroughLang.get("wrong_ans_fill_up_msg"));

		dtext_two.setText(hmap_textTranslationThroughLang.get("Correct Answer is")+" "+text[count].toString().trim());

	}
	/**
	 * Releasing first means at most one MediaPlayer exists at a time, even if clips are triggered
	 * back to back.
	 */
	private void playsong()
	{
		releasePlayer();
		mediaplayer=MediaPlayer.create(getApplicationContext(), R.raw.chapter4_4_19);
		mediaplayer.setVolume(100, 100);
		mediaplayer.start();
	}
	private void playsong1()
	{
		releasePlayer();
		mediaplayer=MediaPlayer.create(getApplicationContext(), R.raw.chapter4_4_20);
		mediaplayer.setVolume(100, 100);
		mediaplayer.start();
	}
	/**
	 * The null check and the reset to null make repeated calls harmless, for example a clip
	 * release followed by one in onDestroy.
	 */
	private void releasePlayer()
	{
		if(mediaplayer!=null)
		{
			mediaplayer.release();
			mediaplayer=null;
		}
	}
	@Override
	protected void onDestroy()
	{
		// Frees the player before the activity is torn down, so audio does not outlive the screen.
		releasePlayer();
		super.onDestroy();
	}
	@Override
	public void onBackPressed() 
	{
		// Replaces the default back behaviour with the shared exit confirmation dialog, passing
		// this screen's handler along.
		Exit_Confirmation_Dialog.showNetworkAlert(External_Slide_chap4__11_2_Thai2Eng.this,handler);
	}

	/**
	 * Resets the builder's message and creates and shows a new AlertDialog. It then styles the
	 * positive button.
	 */
	private void showPopup(AlertDialog.Builder alertDialogBuilder)
	{

		alertDialogBuilder.setMessage("\u0e23\u0e30\u0e27\u0e31\u0e07: \u0e43\u0e19\u0e20\u0e32\u0e29\u0e32\u0e2d\u0e31\u0e07\u0e01\u0e24\u0e29 \u0e04\u0e33\u0e23\u0e30\u0e1a\u0e38\u0e40\u0e1e\u0e28\u0e08\u0e30\u0e43\u0e0a\u0e49\u0e40\u0e21\u0e37\u0e48\u0e2d\u0e04\u0e33\u0e19\u0e32\u0e21\u0e23\u0e30\u0e1a\u0e38\u0e40\u0e1e\u0e28\u0e40\u0e17\u0e48\u0e32\u0e19\u0e31\u0e49\u0e19 \u0e42\u0e14\u0e22\u0e1b\u0e01\u0e15\u0e34\u0e04\u0e33\u0e40\u0e0a\u0e48\u0e19 \u0e23\u0e16 \u0e2b\u0e23\u0e37\u0e2d \u0e41\u0e2d\u0e1b\u0e40\u0e1b\u0e34\u0e49\u0e25 \u0e44\u0e21\u0e48\u0e21\u0e35\u0e01\u0e32\u0e23\u0e23\u0e30\u0e1a\u0e38\u0e40\u0e1e\u0e28");


		// create alert dialog
		AlertDialog alertDialog = alertDialogBuilder.create();

		// show it
		alertDialog.show();
		
		//style the positive button
		Button pbutton = alertDialog.getButton(DialogInterface.BUTTON_POSITIVE);
		// Styling happens after show because AlertDialog.getButton returns null until the dialog
		// has been shown.
		pbutton.setBackgroundColor(Color.parseColor("#01579b"));
		pbutton.setTextSize(20);
		pbutton.setTextColor(Color.WHITE);
		
	}

}
