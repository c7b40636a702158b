/*
 * Runs a three-row fill-in-the-ending exercise and, once every row is done, moves on to the next
 * slide. The shared counter count is both the index of the active row and the index into text. A
 * row is completed by typing the right ending, by confirming the wrong-answer dialog, or by
 * pressing that row's reveal button. Each of these fills in the answer, plays that row's audio and
 * increments count, then after a delay shows the next row or, for the last row, starts the next
 * slide. Rows have to be finished in order, because each editor listener acts only when count
 * equals its own row index.
 */
package com.info.lingosmio.Eng.To.Spn.external_slides;

import android.app.ActionBar;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Paint;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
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
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.info.lingosmio.R;
import com.info.lingosmio.constants.UserInfoConstants;
import com.info.lingosmio.helper.Exit_Confirmation_Dialog;
import com.info.lingosmio.helper.TextTranslationAccordingLangToLang;

import java.util.HashMap;

public class Chapter9a_external7_1 extends Activity {


	/**
	 * Fields where the learner types each row's ending; on a typed or confirmed answer the field
	 * is hidden and the matching anst view shows the answer instead.
	 */
	EditText edit1,edit2,edit3;
	/**
	 * Containers for the three rows; during normal progress only one of them is visible at a time.
	 */
	LinearLayout l1,l2,l3;
	/**
	 * A single dialog is reused for every wrong answer; its texts and its OK listener are
	 * rewritten before each show.
	 */
	Dialog dailog;
	TextView dtext_one,dtext_two;
	Button ok,btn1,btn2,btn3,btn4,btn5,btn6; 
	TextView text1,lt1,lt2,lt3,lt4;
	/**
	 * Expected ending for each row, indexed by count and compared ignoring case.
	 */
	String[] text={"o","es","e"};
	String[] hint={"o","es","e"};
	/**
	 * count is 0, 1 or 2 while a row is active and 3 once all rows are done; counthint only counts
	 * hint presses.
	 */
	int count=0,counthint=0;
	TextView anst1,anst2,anst3;
	String[] ltext={"Alt","Guap","Ric"};
	Animation ani1,ani2;
	/**
	 * Base names of the audio files played for rows 0, 1 and 2 by playsong, playsong1 and
	 * playsong2.
	 */
	String[] sound={"9.24","9.25","9.26"};
	/**
	 * Created on the main thread, so the delayed row switches and the move to the next slide run
	 * on the UI thread.
	 */
	Handler handler = new Handler(); 
	MediaPlayer mediaplayer;

	/* ProgressBar and percentage text */
	ProgressBar chapter_progress;
	TextView textView_chapProgress_per;

	/* Hash Map for text translation */
	private HashMap<String, String> hmap_TextTranslation;
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);		
		setContentView(R.layout.chapter9a_external7_1);

		/*to get translated text*/
		TextTranslationAccordingLangToLang textTranslation = new TextTranslationAccordingLangToLang();
		// Maps keys such as "Chapter" to text in the learner's language; here it is used only to
		// build the action bar title.
		hmap_TextTranslation = textTranslation.getText(UserInfoConstants.str_learnLang);

		ActionBar mActionBar = getActionBar();   
		mActionBar.setDisplayShowTitleEnabled(true); 
		mActionBar.setTitle("           "+hmap_TextTranslation.get("Chapter")+" "+UserInfoConstants.origionalChapterName);

		edit1=(EditText)findViewById(R.id.editText1);
		edit2=(EditText)findViewById(R.id.editText2);
		edit3=(EditText)findViewById(R.id.editText3);
		l1=(LinearLayout)findViewById(R.id.layout1);
		l2=(LinearLayout)findViewById(R.id.layout2);
		l3=(LinearLayout)findViewById(R.id.layout3);
		// All rows start hidden, and only the first row is made visible again further down.
		l1.setVisibility(View.INVISIBLE);
		l2.setVisibility(View.INVISIBLE);
		l3.setVisibility(View.INVISIBLE);
		ani1=AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fedinn);
		ani2=AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fed_out);
		dailog=new Dialog(this);
		dailog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dailog.setContentView(R.layout.massagedailog);
		dtext_one=(TextView)dailog.findViewById(R.id.dtxt_one);
		dtext_two=(TextView)dailog.findViewById(R.id.dtext_two);
		ok=(Button)dailog.findViewById(R.id.btndialogok);
		text1=(TextView)findViewById(R.id.textView2);
		lt1=(TextView)findViewById(R.id.textView13);
		lt2=(TextView)findViewById(R.id.textView14);
		lt3=(TextView)findViewById(R.id.textView15);
		lt4=(TextView)findViewById(R.id.textView16);
		btn1=(Button)findViewById(R.id.button1);
		btn2=(Button)findViewById(R.id.button2);
		btn3=(Button)findViewById(R.id.button3);
		btn4=(Button)findViewById(R.id.button4);
		btn5=(Button)findViewById(R.id.button5);
		btn6=(Button)findViewById(R.id.button6);
		anst1=(TextView)findViewById(R.id.textanswer1);
		anst2=(TextView)findViewById(R.id.textanswer2);
		anst3=(TextView)findViewById(R.id.textanswer3);
		// Hint labels stay hidden until the row's hint button is pressed.
		lt1.setVisibility(View.INVISIBLE);
		lt2.setVisibility(View.INVISIBLE);
		lt3.setVisibility(View.INVISIBLE);
		l1.setVisibility(View.VISIBLE);

		/* ProgressBar, TextView For Showing Chapter Progress */
		chapter_progress = (ProgressBar) findViewById(R.id.chapter_progress_bar);
		textView_chapProgress_per = (TextView) findViewById(R.id.progress_percent);

		/* Count this slide and update the chapter progress percentage */
		if(savedInstanceState==null)
			UserInfoConstants.slideCountForChapterProgress++;
		// The zero check avoids dividing by zero. Multiplying before the integer division keeps
		// the percentage exact to the unit: 7 slides of 20 gives 700 / 20 = 35, shown as "35%".
		if (UserInfoConstants.totalSlideForChapterProgress != 0) {
			chapter_progress.setProgress((UserInfoConstants.slideCountForChapterProgress*100/(UserInfoConstants.totalSlideForChapterProgress)));
			textView_chapProgress_per.setText(""+(UserInfoConstants.slideCountForChapterProgress*100/(UserInfoConstants.totalSlideForChapterProgress))+"%");
		}	

		// Reveal button for row 1: it puts the answer into the field itself, then advances like a
		// correct answer; after 2500 ms the first row is hidden and the second is shown.
		btn1.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {

				// count is 0 here, because the button is hidden as soon as row 1 is completed by
				// any path.
				edit1.setText(text[count]);
				playsong();
				count++;
				btn1.setVisibility(View.INVISIBLE);
				btn2.setVisibility(View.INVISIBLE);
				edit2.requestFocus();
				handler.postDelayed(new Runnable() { 
					@Override 
					public void run() { 
						l1.setVisibility(View.INVISIBLE);
						l2.setVisibility(View.VISIBLE);
					} 
				}, 2500);
			}
		});



		btn3.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {

				edit2.setText(text[count]);
				playsong1();
				count++;
				btn3.setVisibility(View.INVISIBLE);
				btn4.setVisibility(View.INVISIBLE);
				edit3.requestFocus();
				handler.postDelayed(new Runnable() { 
					@Override 
					public void run() { 
						l2.setVisibility(View.INVISIBLE);
						l3.setVisibility(View.VISIBLE);
					} 
				}, 2500); 
			}
		});

		// Reveal button for the last row; instead of a row swap, the delayed task moves on to the
		// next slide after 5000 ms.
		btn5.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {

				edit3.setText(text[count]);
				playsong2();
				count++;
				btn5.setVisibility(View.INVISIBLE);
				btn6.setVisibility(View.INVISIBLE);

				handler.postDelayed(new Runnable() { 
					@Override 
					public void run() { 

						// The next slide starts only once all three rows are complete; finish()
						// removes this slide, so Back does not return to it.
						if(count==3){
							Intent in=new Intent(getApplicationContext(),Chapter9a_external7_2.class);
							startActivity(in);
							finish();
						}
					} 
				}, 5000);
			}
		});



		btn2.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				lt1.setVisibility(View.VISIBLE);
				// The hint is this row's own answer, text[0]; counthint only counts the presses.
				lt1.setText(text[0]);
				counthint++;
			}
		});
		btn4.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				lt2.setVisibility(View.VISIBLE);
				lt2.setText(text[1]);
				counthint++;
			}
		});
		btn6.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				lt3.setVisibility(View.VISIBLE);
				lt3.setText(text[2]);
				counthint++;
			}
		});


		edit1.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId,
					KeyEvent event) {

				// Because && binds tighter than ||, the test reads: count is 0, and either an
				// Enter key event or the Done action. The event is null for IME actions, hence the
				// null check before reading its key code.
				if (count == 0 && (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER || actionId == EditorInfo.IME_ACTION_DONE))
				{
					if(!edit1.getText().toString().equalsIgnoreCase(text[count]) && !edit1.getText().toString().equalsIgnoreCase(text[count]))
					{
						// The OK listener is reassigned on each wrong answer so that dismissing
						// the shared dialog completes this particular row.
						ok.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View v) {
								dailog.dismiss();
								okstop();
							}
						});
						// Must run before count changes, because it reads text[count] for the
						// correct answer.
						wrongDailog();
						dailog.show();
					}
					else
					{
						// Right answer: the field is replaced by the underlined answer text, and
						// the row advances exactly as in okstop.
						edit1.setVisibility(View.GONE);
						anst1.setVisibility(View.VISIBLE);
						anst1.setText(text[count]);
						anst1.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
						playsong();
						count++;
						btn1.setVisibility(View.INVISIBLE);
						btn2.setVisibility(View.INVISIBLE);
						edit2.requestFocus();
						handler.postDelayed(new Runnable() { 
							@Override 
							public void run() { 
								l1.setVisibility(View.INVISIBLE);
								l2.setVisibility(View.VISIBLE);
							} 
						}, 2500);	
					}
				}
				// Returning false leaves the action unconsumed, so the editor's default handling
				// still runs.
				return false;
			}


		});

		edit2.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId,
					KeyEvent event) {

				// The same flow for row 2, which is active only while count is 1.
				if (count == 1 && (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER || actionId == EditorInfo.IME_ACTION_DONE))
				{
					if(!edit2.getText().toString().equalsIgnoreCase(text[count]) && !edit2.getText().toString().equalsIgnoreCase(text[count]))
					{
						ok.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View v) {
								dailog.dismiss();
								okstop1();
							}
						});
						wrongDailog();
						dailog.show();
					}
					else
					{
						edit2.setVisibility(View.GONE);
						anst2.setVisibility(View.VISIBLE);
						anst2.setText(text[count]);
						anst2.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
						playsong1();
						count++;
						btn3.setVisibility(View.INVISIBLE);
						btn4.setVisibility(View.INVISIBLE);
						edit3.requestFocus();
						handler.postDelayed(new Runnable() { 
							@Override 
							public void run() { 
								l2.setVisibility(View.INVISIBLE);
								l3.setVisibility(View.VISIBLE);
							} 
						}, 2500);

					}
				}
				return false;
			}


		});

		edit3.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId,
					KeyEvent event) {

				// The same flow for row 3, which is active only while count is 2; completing it
				// leads to the next slide instead of another row.
				if (count == 2 && (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER || actionId == EditorInfo.IME_ACTION_DONE))
				{
					if(!edit3.getText().toString().equalsIgnoreCase(text[count]) && !edit3.getText().toString().equalsIgnoreCase(text[count]))
					{
						ok.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View v) {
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
						anst3.setVisibility(View.VISIBLE);
						anst3.setText(text[count]);
						anst3.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
						playsong2();
						count++;
						btn5.setVisibility(View.INVISIBLE);
						btn6.setVisibility(View.INVISIBLE);

						handler.postDelayed(new Runnable() { 
							@Override 
							public void run() { 
								if(count==3){
									Intent in=new Intent(getApplicationContext(),Chapter9a_external7_2.class);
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
	}



	/**
	 * Called from the dialog's OK after a wrong answer in row 1. It shows the correct answer
	 * anyway and advances as if the answer were right, using text[count], which is still the row's
	 * answer since count has not changed while the dialog was open.
	 */
	private void okstop()
	{
		edit1.setVisibility(View.GONE);
		anst1.setVisibility(View.VISIBLE);
		anst1.setText(text[count]);
		anst1.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
		playsong();
		count++;
		btn1.setVisibility(View.INVISIBLE);
		btn2.setVisibility(View.INVISIBLE);
		edit2.requestFocus();
		handler.postDelayed(new Runnable() { 
			@Override 
			public void run() { 
				l1.setVisibility(View.INVISIBLE);
				l2.setVisibility(View.VISIBLE);
			} 
		}, 2500); 

	}
	/**
	 * Row 2 counterpart of okstop: reveals text[count], plays the second sound, and then swaps to
	 * row 3.
	 */
	private void okstop1()
	{
		edit2.setVisibility(View.GONE);
		anst2.setVisibility(View.VISIBLE);
		anst2.setText(text[count]);
		anst2.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
		playsong1();
		count++;
		btn3.setVisibility(View.INVISIBLE);
		btn4.setVisibility(View.INVISIBLE);
		edit3.requestFocus();
		handler.postDelayed(new Runnable() { 
			@Override 
			public void run() { 
				l2.setVisibility(View.INVISIBLE);
				l3.setVisibility(View.VISIBLE);
			} 
		}, 2500); 

	}
	/**
	 * Row 3 counterpart: reveals the last answer and, after 5000 ms, starts the next slide once
	 * count reaches 3.
	 */
	private void okstop2()
	{
		edit3.setVisibility(View.GONE);
		anst3.setVisibility(View.VISIBLE);
		anst3.setText(text[count]);
		anst3.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
		playsong2();
		count++;
		btn5.setVisibility(View.INVISIBLE);
		btn6.setVisibility(View.INVISIBLE);

		handler.postDelayed(new Runnable() { 
			@Override 
			public void run() { 
				if(count==3){
					Intent in=new Intent(getApplicationContext(),Chapter9a_external7_2.class);
					startActivity(in);
					finish();
				}
			} 
		}, 5000);

	}
	/**
	 * Fills the shared dialog. The correct answer comes from text[count], so this must be called
	 * while count still points at the current row.
	 */
	private void wrongDailog()
	{
		dtext_one.setText("Sorry, this answer is not correct.");
		dtext_two.setText("Correct answer: "+this.text[count].toString().trim());

	}

	private void playsong(){
		// The path is built under external storage, e.g.
		// .../Lingosmio/<mediaContainingFolderName>/<chapterName>/9.24.mp3. Each call replaces the
		// mediaplayer reference with a new player, after releasing the previous one.
		if (mediaplayer != null) mediaplayer.release();
		mediaplayer=MediaPlayer.create(this,
				Uri.parse(Environment.getExternalStorageDirectory() +"/Lingosmio/"+UserInfoConstants.mediaContainingFolderName+"/"+UserInfoConstants.chapterName+"/"+sound[0] + ".mp3"));
		// MediaPlayer.create returns null when the file cannot be opened, for example when it is
		// missing from storage; in that case no sound plays and the flow continues.
		if (mediaplayer != null) {
			mediaplayer.setVolume(100, 100);
			mediaplayer.start();
		}
	}

	/**
	 * Same as playsong, but for the second row's sound, sound[1].
	 */
	private void playsong1(){
		if (mediaplayer != null) mediaplayer.release();
		mediaplayer=MediaPlayer.create(this,
				Uri.parse(Environment.getExternalStorageDirectory() +"/Lingosmio/"+UserInfoConstants.mediaContainingFolderName+"/"+UserInfoConstants.chapterName+"/"+sound[1] + ".mp3"));
		if (mediaplayer != null) {
			mediaplayer.setVolume(100, 100);
			mediaplayer.start();
		}
	}

	/**
	 * Same as playsong, but for the last row's sound, sound[2].
	 */
	private void playsong2(){
		if (mediaplayer != null) mediaplayer.release();
		mediaplayer=MediaPlayer.create(this,
				Uri.parse(Environment.getExternalStorageDirectory() +"/Lingosmio/"+UserInfoConstants.mediaContainingFolderName+"/"+UserInfoConstants.chapterName+"/"+sound[2] + ".mp3"));
		if (mediaplayer != null) {
			mediaplayer.setVolume(100, 100);
			mediaplayer.start();
		}
	}

	@Override
	protected void onDestroy() {
		// Frees the current player, if any, when the activity is destroyed.
		if (mediaplayer != null) mediaplayer.release();
		super.onDestroy();
	}

	@Override
	public void onBackPressed() {
		// super is not called, so Back does not finish this slide here; the confirmation dialog is
		// given the handler and the current player instead.
		Exit_Confirmation_Dialog.showNetworkAlert(Chapter9a_external7_1.this, handler, mediaplayer);
	}

}
