/*
 * Runs a three-step fill-in exercise where each row (l1, l2, l3) holds an EditText, a reveal
 * button and a hint button. A step completes in one of three ways: a correct typed answer,
 * dismissing the wrong-answer dialog, or tapping the reveal button. Completing a step shows
 * text[count], plays that step's clip, increments count, and swaps to the next row after 2.5 s.
 * Every handler reads text[count] rather than a fixed index, so the rows must be completed
 * strictly in order. The shared count also decides when the activity finishes, and all clips go
 * through the single mediaplayer field, which each play method replaces.
 */
package com.info.lingosmio.Eng.To.Spn.external_slides;

import android.app.ActionBar;
import android.app.Activity;
import android.app.Dialog;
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
import android.widget.TextView.OnEditorActionListener;

import com.info.lingosmio.R;
import com.info.lingosmio.constants.UserInfoConstants;
import com.info.lingosmio.helper.Exit_Confirmation_Dialog;
import com.info.lingosmio.helper.TextTranslationAccordingLangToLang;

import java.util.HashMap;

public class Chapter4b_external7_2 extends Activity {

	LinearLayout l1,l2,l3;
	EditText edit1,edit2,edit3;
	Handler handler = new Handler();
	/**
	 * text holds the expected answer for each step, indexed by count; it is also what the answer
	 * labels, hints and dialog display.
	 */
	String[] text = {"amos","\u00E1is","an"};
	/**
	 * hint holds a second spelling that step two also accepts.
	 */
	String[] hint = {"amos","ais","an"};
	String[] ltext = {"Alt","Guap","Ric"};
	/**
	 * count is the current step, 0 to 2, and reaching 3 lets the final timer finish the activity;
	 * counthint only grows by one per hint tap.
	 */
	int count = 0,counthint=0;
	TextView lt1,lt2,lt3,lt4,anst1,anst2,anst3; 
	/**
	 * Clip base names for the three steps in step order; the play methods append .mp3 and look
	 * under the chapter folder in external storage.
	 */
	String sound[]= {"4.36","4.37","4.38"};
	Button btn1 ,btn2 ,btn3 ,btn4 ,btn5 ,btn6 ;
	MediaPlayer mediaplayer;
	Animation ani1,ani2;
	Dialog dailog;
	TextView dtext_one, dtext_two;
	Button ok;
	TextView text1;
	ProgressBar chapter_progress;
	TextView textView_chapProgress_per;
	private HashMap<String,String> hmap_TextTranslation;
			
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.chapter4b_external7_2);
		
		hmap_TextTranslation = new TextTranslationAccordingLangToLang().getText(UserInfoConstants.str_learnLang);
		
		ActionBar mActionBar = getActionBar();
		mActionBar.setDisplayShowTitleEnabled(true);
		mActionBar.setTitle("           "+hmap_TextTranslation.get("Chapter")+" "+UserInfoConstants.origionalChapterName);
		
		edit1 = (EditText) findViewById(R.id.editText1);
		edit2 = (EditText) findViewById(R.id.editText2);
		edit3 = (EditText) findViewById(R.id.editText3);
		l1 = (LinearLayout) findViewById(R.id.layout1);
		l2 = (LinearLayout) findViewById(R.id.layout2);
		l3 = (LinearLayout) findViewById(R.id.layout3);
		l1.setVisibility(View.GONE);
		l2.setVisibility(View.GONE);
		l3.setVisibility(View.GONE);
		
		chapter_progress = (ProgressBar) findViewById(R.id.chapter_progress_bar);
		textView_chapProgress_per = (TextView) findViewById(R.id.progress_percent);
		
		// The shared slide counter goes up on a fresh onCreate, not on a re-creation.
		if(savedInstanceState==null)
			UserInfoConstants.slideCountForChapterProgress++;
		
		// The percentage is integer math, e.g. slide 3 of 12 gives 300/12 = 25; the check keeps a
		// zero total from dividing.
		if(UserInfoConstants.totalSlideForChapterProgress != 0)
		{
			chapter_progress.setProgress((UserInfoConstants.slideCountForChapterProgress*100)/UserInfoConstants.totalSlideForChapterProgress);
			textView_chapProgress_per.setText(""+((UserInfoConstants.slideCountForChapterProgress*100)/UserInfoConstants.totalSlideForChapterProgress)+"%");
		}
		
		ani1 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fedinn);
		ani2 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fed_out);
		// One dialog is built here and reused for every wrong answer; only its two texts and the
		// ok listener change per attempt.
		dailog = new Dialog(this);
		dailog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dailog.setContentView(R.layout.massagedailog);
		dtext_one = (TextView) dailog.findViewById(R.id.dtxt_one);
		dtext_two = (TextView) dailog.findViewById(R.id.dtext_two);
		ok = (Button) dailog.findViewById(R.id.btndialogok);
		
		text1 = (TextView) findViewById(R.id.textView2);
		
		lt1 = (TextView) findViewById(R.id.textView13);
		lt2 = (TextView) findViewById(R.id.textView14);
		lt3 = (TextView) findViewById(R.id.textView15);
		lt4 = (TextView) findViewById(R.id.textView16);
		
		btn1 = (Button) findViewById(R.id.button1);
		btn2 = (Button) findViewById(R.id.button2);
		btn3 = (Button) findViewById(R.id.button3);
		btn4 = (Button) findViewById(R.id.button4);
		btn5 = (Button) findViewById(R.id.button5);
		btn6 = (Button) findViewById(R.id.button6);
		anst1 = (TextView) findViewById(R.id.textanswer1);
		anst2 = (TextView) findViewById(R.id.textanswer2);
		anst3 = (TextView) findViewById(R.id.textanswer3);
		
		// Hint labels stay INVISIBLE, keeping their space, until a hint button fills them.
		lt1.setVisibility(View.INVISIBLE);
		lt2.setVisibility(View.INVISIBLE);
		lt3.setVisibility(View.INVISIBLE);
		
		// Only the first row starts shown; l2 and l3 appear through the delayed runnables as steps
		// complete.
		l1.setVisibility(View.VISIBLE);
		
		// Reveal for step one. Clearing edit1's editor listener first stops a later Enter in edit1
		// from grading again against the already advanced count.
		btn1.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				edit1.setOnEditorActionListener(null);
				edit1.setText(text[count]);
				playsong();
				count++;
				btn1.setVisibility(View.INVISIBLE);
				btn2.setVisibility(View.INVISIBLE);
				edit2.requestFocus();
				// The 2.5 s delay leaves the revealed answer and clip on screen before the row
				// swaps; count is already 1 by then, so row two reads its own entry.
				handler.postDelayed(new Runnable() {
					
					@Override
					public void run() {
						l1.setVisibility(View.GONE);
						l2.setVisibility(View.VISIBLE);
						
					}
				}, 2500);
			}
		});
		
		btn3.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				edit2.setOnEditorActionListener(null);
				edit2.setText(text[count]);
				playsong1();
				count++;
				btn3.setVisibility(View.INVISIBLE);
				btn4.setVisibility(View.INVISIBLE);
				edit3.requestFocus();
				handler.postDelayed(new Runnable() {
					
					@Override
					public void run() {
						l2.setVisibility(View.GONE);
						l3.setVisibility(View.VISIBLE);
						
					}
				}, 2500);
			}
		});
		
		btn5.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				edit3.setOnEditorActionListener(null);
				edit3.setText(text[count]);
				playsong2();
				count++;
				btn5.setVisibility(View.INVISIBLE);
				btn6.setVisibility(View.INVISIBLE);
				// There is no next row, so after 5 s the runnable checks count and finishes only
				// once all three steps have been counted.
				handler.postDelayed(new Runnable() {
					
					@Override
					public void run() {
						if(count==3)
						{
							finish();
						}
						
					}
				}, 5000);
			}
		});
		
		// Shows the current answer as a hint without advancing count, so it can be tapped
		// repeatedly with the same result.
		btn2.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				lt1.setVisibility(View.VISIBLE);
				// The hint comes from text at count, the answer for the current step.
				lt1.setText(text[count]);
				counthint++;
			}
		});
		
		btn4.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				lt2.setVisibility(View.VISIBLE);
				lt2.setText(text[count]);
				counthint++;
			}
		});
		
		btn6.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				lt3.setVisibility(View.VISIBLE);
				lt3.setText(text[count]);
				counthint++;
			}
		});
		
		
		edit1.setOnEditorActionListener(new OnEditorActionListener() {
			
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// Reacts only to a hardware Enter key-down or the keyboard's Done action;
				// returning false leaves the event unconsumed for the framework's default
				// handling.
				if((event != null && event.getAction()==KeyEvent.ACTION_DOWN && (event.getKeyCode()==KeyEvent.KEYCODE_ENTER)) || (actionId == EditorInfo.IME_ACTION_DONE))
				{	
					// The comparison ignores case, so typing AMOS completes step one just like
					// amos.
					if(edit1.getText().toString().equalsIgnoreCase(text[count])|| edit1.getText().toString().equalsIgnoreCase(text[count]))
					{
						// A correct answer replaces the input with an underlined label holding the
						// canonical text, plays the clip, and advances count before the delayed
						// row swap.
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
								l1.setVisibility(View.GONE);
								l2.setVisibility(View.VISIBLE);
								
							}
						}, 2500);
					}
					else
					{
						// The ok listener is reassigned on each wrong attempt so the shared
						// dialog's button completes the step this row belongs to.
						ok.setOnClickListener(new OnClickListener() {
							
							@Override
							public void onClick(View v) {
								dailog.dismiss();
								okstop();
							}
						});
						// wrongDailog runs while count still points at this step, so the dialog
						// shows this row's answer.
						wrongDailog();
						dailog.show();
						
					}
				}
				return false;
			}
		});
		edit2.setOnEditorActionListener(new OnEditorActionListener() {
			
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				if((event != null && event.getAction()==KeyEvent.ACTION_DOWN && (event.getKeyCode()==KeyEvent.KEYCODE_ENTER)) || (actionId == EditorInfo.IME_ACTION_DONE))
				{	
					// Besides text[count], step two accepts hint[count], its alternate spelling.
					if(edit2.getText().toString().equalsIgnoreCase(text[count])|| edit2.getText().toString().equalsIgnoreCase(text[count]) || edit2.getText().toString().equalsIgnoreCase(hint[count]))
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
								l2.setVisibility(View.GONE);
								l3.setVisibility(View.VISIBLE);
								
							}
						}, 2500);
					}
					else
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
				}
				return false;
			}
		});
		
		edit3.setOnEditorActionListener(new OnEditorActionListener() {
			
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				if((event != null && event.getAction()==KeyEvent.ACTION_DOWN && (event.getKeyCode()==KeyEvent.KEYCODE_ENTER)) || (actionId == EditorInfo.IME_ACTION_DONE))
				{	
					// Step three compares only against text[count]; a match runs the same
					// completion as the final reveal button.
					if(edit3.getText().toString().equalsIgnoreCase(text[count])|| edit3.getText().toString().equalsIgnoreCase(text[count]))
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
								if(count==3)
								{
									finish();
								}
								
							}
						}, 5000);
					}
					else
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
				}
				return false;
			}
		});
		
	}
	/**
	 * Completes step one after the wrong-answer dialog is dismissed, exactly as a correct answer
	 * would, so an acknowledged mistake still moves the exercise forward.
	 */
	private void okstop() {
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
				l1.setVisibility(View.GONE);
				l2.setVisibility(View.VISIBLE);
				
			}
		}, 2500);
	}
	/**
	 * Same completion for step two: it fills anst2, plays sound[1], moves focus to edit3 and
	 * reveals l3 after 2.5 s.
	 */
	private void okstop1() {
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
				l2.setVisibility(View.GONE);
				l3.setVisibility(View.VISIBLE);
				
			}
		}, 2500);
	}
	/**
	 * Completion for the last step; there is no row to reveal, so the delayed runnable finishes
	 * the activity if count has reached 3.
	 */
	private void okstop2() {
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
				if(count==3)
				{
					finish();
				}
				
			}
		}, 5000);
	}
	/**
	 * Fills the dialog with the expected answer for the current count; it must be called before
	 * count is incremented.
	 */
	private void wrongDailog() {
		dtext_one.setText("Sorry, this answer is not correct.");
		dtext_two.setText("Correct answer: "+text[count].toString().trim());
	}
	/**
	 * Plays sound[0] from Lingosmio/<media folder>/<chapter>/ under external storage. Each call
	 * releases the previous player, creates a new one and overwrites mediaplayer.
	 */
	private void playsong() {
		if (mediaplayer != null) {
			mediaplayer.release();
		}
		mediaplayer = MediaPlayer.create(this, Uri.parse(Environment.getExternalStorageDirectory()+"/Lingosmio/"+UserInfoConstants.mediaContainingFolderName+"/"+UserInfoConstants.chapterName+"/"+sound[0]+".mp3"));
		if (mediaplayer == null) {
			return;
		}
		mediaplayer.setVolume(100, 100);
		mediaplayer.start();	
	}
	/**
	 * Same as playsong but with sound[1]; if MediaPlayer.create returns null, nothing plays and
	 * mediaplayer stays null.
	 */
	private void playsong1() {
		if (mediaplayer != null) {
			mediaplayer.release();
		}
		mediaplayer = MediaPlayer.create(this, Uri.parse(Environment.getExternalStorageDirectory()+"/Lingosmio/"+UserInfoConstants.mediaContainingFolderName+"/"+UserInfoConstants.chapterName+"/"+sound[1]+".mp3"));
		if (mediaplayer == null) {
			return;
		}
		mediaplayer.setVolume(100, 100);
		mediaplayer.start();
		
	}
	/**
	 * Same as playsong but with sound[2], the clip for the final step.
	 */
	private void playsong2() {
		if (mediaplayer != null) {
			mediaplayer.release();
		}
		mediaplayer = MediaPlayer.create(this, Uri.parse(Environment.getExternalStorageDirectory()+"/Lingosmio/"+UserInfoConstants.mediaContainingFolderName+"/"+UserInfoConstants.chapterName+"/"+sound[2]+".mp3"));
		if (mediaplayer == null) {
			return;
		}
		mediaplayer.setVolume(100, 100);
		mediaplayer.start();
		
	}
	
	/**
	 * Back goes to the exit-confirmation dialog, which gets the handler and current player,
	 * instead of closing the activity directly.
	 */
	@Override
	public void onBackPressed() {
		Exit_Confirmation_Dialog.showNetworkAlert(Chapter4b_external7_2.this, handler, mediaplayer);
	}
	
	@Override
	protected void onDestroy() {
		// Releasing and nulling the current player frees its native resources when the activity
		// ends.
		if (mediaplayer != null) {
			mediaplayer.release();
			mediaplayer = null;
		}
		super.onDestroy();
	}
	

}
