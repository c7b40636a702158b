/*
 * Runs a three-row fill-in exercise where the rows open one at a time, and each next row appears
 * 2.5 seconds after the current one is solved. A row is solved in one of three ways: typing the
 * matching text and pressing Enter or Done, pressing the row's answer button, or pressing OK on
 * the wrong-answer dialog, which reveals the answer anyway. Each way plays the row's sound and
 * advances the shared count that indexes text. Hint buttons show a row's answer above it without
 * advancing. Once the third row is solved and count is 3, a 5-second delay opens the next slide
 * and finishes this one.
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

public class Chapter4b_external7_1 extends Activity {
	Button btn1,btn2,btn3,btn4,btn5,btn6,ok;
	Animation ani1,ani2;
	EditText edit1,edit2,edit3;
	MediaPlayer mediaplayer;
	TextView lt1,lt2,lt3,lt4,dtext_one,dtext_two,anst1,anst2,anst3,text1;
	LinearLayout l1,l2,l3;
	Dialog dailog;
	/**
	 * Holds the expected answer for each row, in row order. Because count indexes it, row N must
	 * be solved while count equals N-1 so that the comparison, the shown answer and the dialog
	 * text all line up.
	 */
	String text []={"o","as","a"};
	String hint []={"o","as","a"};
	String ltext []={"Alt","Guap","Ric"};
	/**
	 * Holds the mp3 file name for each row, without the extension, in row order. playsong,
	 * playsong1 and playsong2 each read one fixed entry.
	 */
	String sound []={"4.33","4.34","4.35"};
	/**
	 * Counts the rows solved so far and is also the index of the current row's answer. It runs
	 * from 0 to 3, and the final row's delayed check starts the next slide only when it reads 3.
	 */
	int count=0;
	/**
	 * Kept apart from count and advanced on every hint press. The hint shown depends on which
	 * row's hint button was pressed.
	 */
	int counthint=0;
	/**
	 * Runs the delayed row switches and the delayed move to the next slide on the main thread; it
	 * is also passed to the exit dialog.
	 */
	Handler handler = new Handler();
	private HashMap<String,String>hmap_TextTranslation;
	ProgressBar chapter_progress;
	TextView textView_chapProgress_per;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.chapter4b_external7_1);

		// -------- SET Tab Bar Text ----------- //
		hmap_TextTranslation = new TextTranslationAccordingLangToLang().getText(UserInfoConstants.str_learnLang);
		ActionBar mActionBar = getActionBar();
		mActionBar.setDisplayShowTitleEnabled(true);
		// The word for Chapter comes from the translation map for the learner's language, followed
		// by the chapter name.
		mActionBar.setTitle("           "+hmap_TextTranslation.get("Chapter")+" "+UserInfoConstants.origionalChapterName);
		// -------- END ----------- //


		edit1=(EditText)findViewById(R.id.editText1);
		edit2=(EditText)findViewById(R.id.editText2);
		edit3=(EditText)findViewById(R.id.editText3);
		l1=(LinearLayout)findViewById(R.id.layout1);
		l2=(LinearLayout)findViewById(R.id.layout2);
		l3=(LinearLayout)findViewById(R.id.layout3);
		
		chapter_progress=(ProgressBar)findViewById(R.id.chapter_progress_bar);
		textView_chapProgress_per=(TextView)findViewById(R.id.progress_percent);		
		// Raised only on a fresh onCreate, so recreating this activity does not count the slide again.
		if(savedInstanceState==null){
			UserInfoConstants.slideCountForChapterProgress++;
		}
		// Guarded so that a zero total never divides by zero. Integer division rounds down, so
		// slide 3 of 8 gives 300/8 = 37, shown as 37%.
		if(UserInfoConstants.totalSlideForChapterProgress!=0){
			chapter_progress.setProgress((UserInfoConstants.slideCountForChapterProgress*100)/UserInfoConstants.totalSlideForChapterProgress);
			textView_chapProgress_per.setText(((UserInfoConstants.slideCountForChapterProgress*100)/UserInfoConstants.totalSlideForChapterProgress)+"%");
		}
		
		// All three rows start hidden; only the first is made visible further down, after the
		// views are looked up.
		l1.setVisibility(View.GONE);
		l2.setVisibility(View.GONE);
		l3.setVisibility(View.GONE);

		ani1 = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.fedinn);
		ani2 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fed_out);
		// One dialog is built here and reused for every wrong answer. wrongDailog sets its text,
		// and its OK listener is replaced on each wrong attempt so that it completes the row that
		// failed.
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
		// INVISIBLE keeps the hint labels' space in the layout until a hint button reveals them.
		lt1.setVisibility(TextView.INVISIBLE);
		lt2.setVisibility(TextView.INVISIBLE);
		lt3.setVisibility(TextView.INVISIBLE);
		l1.setVisibility(View.VISIBLE);
		// Answer button for row one: it fills the field with text[count] and solves the row
		// without any check. The editor listener is removed first, so pressing Enter in the filled
		// field cannot compare it again after count has moved to the next row's answer.
		btn1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				edit1.setOnEditorActionListener(null);
				edit1.setText(text[count]);
				playsong();
				count++;
				btn1.setVisibility(Button.INVISIBLE);
				btn2.setVisibility(Button.INVISIBLE);
				// Focus on Next Field
				edit2.requestFocus();

				// Row one stays on screen with the filled answer for 2.5 seconds before row two
				// replaces it.
				handler.postDelayed(new Runnable() { @Override public void run() {
					l1.setVisibility(View.GONE);
					l2.setVisibility(View.VISIBLE);
				}}, 2500);
			}
		});
		
		// Answer button for row two, following the same steps as row one with the second field and
		// sound. When rows are taken in order, count is 1 here, so text[1] is written.
		btn3.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				edit2.setOnEditorActionListener(null);
				edit2.setText(text[count]);
				playsong1();
				count++;
				btn3.setVisibility(Button.INVISIBLE);
				btn4.setVisibility(Button.INVISIBLE);
				// Focus on Next Field
				edit3.requestFocus();

				handler.postDelayed(new Runnable() { @Override public void run() {
					l2.setVisibility(View.GONE);
					l3.setVisibility(View.VISIBLE);
				}}, 2500);
			}
		});
		
		// Answer button for row three. No field follows, so nothing gets focus; instead, the next
		// slide opens after 5 seconds if all rows are solved.
		btn5.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				edit3.setOnEditorActionListener(null);
				edit3.setText(text[count]);
				playsong2();
				count++;
				btn5.setVisibility(Button.INVISIBLE);
				btn6.setVisibility(Button.INVISIBLE);

				handler.postDelayed(new Runnable() { @Override public void run() {
					// count is read when the delay ends, not when the task was posted, so the
					// check passes as long as three solves have happened by then.
					if (count==3){
						Intent in =new Intent(getApplicationContext(),Chapter4b_external7_2.class ); 
						startActivity(in);
						finish();
					}
				}}, 5000);
			}
		});

		// Shows row one's answer in its hint label. Pressing again sets the same text and only
		// raises counthint.
		btn2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				lt1.setVisibility(TextView.VISIBLE);
				// Reads text, not hint, so the hint is the full answer for that row.
				lt1.setText(text[0]);
				counthint++;
			}
		});
		
		btn4.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				lt2.setVisibility(TextView.VISIBLE);
				lt2.setText(text[1]);
				counthint++;
			}
		});
		
		btn6.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				lt3.setVisibility(TextView.VISIBLE);
				lt3.setText(text[2]);
				counthint++;
			}
		});

		edit1.setOnEditorActionListener(new TextView.OnEditorActionListener() {     
			@Override
			public boolean onEditorAction(TextView v, int actionId,KeyEvent event) {			
				// Accepts either a hardware Enter key-down or the keyboard's Done action; event is
				// null for many keyboard actions, which is why it is checked first. Any other
				// action falls through and returns false.
				if ((event != null && event.getAction() == KeyEvent.ACTION_DOWN && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) || (actionId == EditorInfo.IME_ACTION_DONE))
				{
					// The comparison ignores case but not surrounding spaces, so "O" matches "o"
					// while " o" does not.
					if (edit1.getText().toString().equalsIgnoreCase(text[count]) ||edit1.getText().toString().equalsIgnoreCase(text[count])) {
						edit1.setVisibility(EditText.GONE);
						anst1.setVisibility(TextView.VISIBLE);
						anst1.setText(text[count]);
						anst1.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
						playsong();

						count++;
						// Button Invisible
						btn1.setVisibility(Button.INVISIBLE);
						btn2.setVisibility(Button.INVISIBLE);
						
						// Focus on Next Field
						edit2.requestFocus();
						handler.postDelayed(new Runnable() { @Override public void run() {
							l1.setVisibility(View.GONE);
							l2.setVisibility(View.VISIBLE);
						}}, 2500);			
					} 
					else
					{
						// A new OK listener is set on each wrong attempt. Pressing OK calls
						// okstop, which reveals the correct answer, so a wrong entry still
						// completes the row and advances count.
						ok.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								dailog.dismiss();
								okstop();
							}
						});
						// Must run before count changes, because it reads text[count] to show the
						// correct answer.
						wrongDailog();
						dailog.show();
					}
				}
				// Returning false leaves the action unconsumed, so the system's default handling
				// for it still runs.
				return false;
			}
		});
		
		// Same checks as row one, for the second field; with rows taken in order, count is 1 and
		// the input is compared with text[1].
		edit2.setOnEditorActionListener(new TextView.OnEditorActionListener() {     
			@Override
			public boolean onEditorAction(TextView v, int actionId,KeyEvent event) {			
				if ((event != null && event.getAction() == KeyEvent.ACTION_DOWN && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) || (actionId == EditorInfo.IME_ACTION_DONE))
				{
					if (edit2.getText().toString().equalsIgnoreCase(text[count]) ||edit2.getText().toString().equalsIgnoreCase(text[count])) {
						edit2.setVisibility(EditText.GONE);
						anst2.setVisibility(TextView.VISIBLE);
						anst2.setText(text[count]);
						anst2.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
						playsong1();

						count++;
						// Button Invisible
						btn3.setVisibility(Button.INVISIBLE);
						btn4.setVisibility(Button.INVISIBLE);
						
						// Focus on Next Field
						edit3.requestFocus();
						handler.postDelayed(new Runnable() { @Override public void run() {
							l2.setVisibility(View.GONE);
							l3.setVisibility(View.VISIBLE);
						}}, 2500);			
					} else
					{
						ok.setOnClickListener(new View.OnClickListener() {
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
		
		// Same checks for the third field. A correct entry starts the 5-second check that opens
		// the next slide instead of showing another row.
		edit3.setOnEditorActionListener(new TextView.OnEditorActionListener() {     
			@Override
			public boolean onEditorAction(TextView v, int actionId,KeyEvent event) {			
				if ((event != null && event.getAction() == KeyEvent.ACTION_DOWN && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) || (actionId == EditorInfo.IME_ACTION_DONE))
				{
					if (edit3.getText().toString().equalsIgnoreCase(text[count]) ||edit3.getText().toString().equalsIgnoreCase(text[count])) {
						edit3.setVisibility(EditText.GONE);
						anst3.setVisibility(TextView.VISIBLE);
						anst3.setText(text[count]);
						anst3.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
						playsong2();

						count++;
						// Button Invisible
						btn5.setVisibility(Button.INVISIBLE);
						btn6.setVisibility(Button.INVISIBLE);
						
						handler.postDelayed(new Runnable() { @Override public void run() {
							if (count==3){
								Intent in =new Intent(getApplicationContext(),Chapter4b_external7_2.class ); 
								startActivity(in);
								finish();
						}}}, 5000);			
					} 
					else
					{
						ok.setOnClickListener(new View.OnClickListener() {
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
	 * Completes row one after the wrong-answer dialog is confirmed. It takes the same steps as a
	 * correct entry, replacing the field with text[count] underlined.
	 */
	private void okstop() {
		edit1.setVisibility(EditText.GONE);
		anst1.setVisibility(TextView.VISIBLE);
		anst1.setText(text[count]);
		anst1.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
		playsong();

		count++;
		// Button Invisible
		btn1.setVisibility(Button.INVISIBLE);
		btn2.setVisibility(Button.INVISIBLE);
		
		// Focus on Next Field
		edit2.requestFocus();
		handler.postDelayed(new Runnable() { @Override public void run() {
			l1.setVisibility(View.GONE);
			l2.setVisibility(View.VISIBLE);
		}}, 2500);	
	}

	/**
	 * Row-two version of okstop, moving focus to the third field and showing row three after 2.5
	 * seconds.
	 */
	private void okstop1() {
		edit2.setVisibility(EditText.GONE);
		anst2.setVisibility(TextView.VISIBLE);
		anst2.setText(text[count]);
		anst2.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
		playsong1();

		count++;
		// Button Invisible
		btn3.setVisibility(Button.INVISIBLE);
		btn4.setVisibility(Button.INVISIBLE);
		
		// Focus on Next Field
		edit3.requestFocus();
		handler.postDelayed(new Runnable() { @Override public void run() {
			l2.setVisibility(View.GONE);
			l3.setVisibility(View.VISIBLE);
		}}, 2500);	
	}

	/**
	 * Row-three version of okstop, ending with the same delayed count==3 check that opens the next
	 * slide.
	 */
	private void okstop2() {
		edit3.setVisibility(EditText.GONE);
		anst3.setVisibility(TextView.VISIBLE);
		anst3.setText(text[count]);
		anst3.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
		playsong2();

		count++;
		// Button Invisible
		btn5.setVisibility(Button.INVISIBLE);
		btn6.setVisibility(Button.INVISIBLE);
		
		handler.postDelayed(new Runnable() { @Override public void run() {
			if (count==3){
				Intent in =new Intent(getApplicationContext(),Chapter4b_external7_2.class ); 
				startActivity(in);
				finish();
		}}}, 5000);	
	}
	/**
	 * Fills the shared dialog's two lines with a fixed message and the trimmed correct answer. It
	 * must be called while count still points at the current row.
	 */
	private void wrongDailog() {
		dtext_one.setText("Sorry, this answer is not correct.");
		dtext_two.setText("Correct answer: "+text[count].toString().trim());
	}
	/**
	 * Each playsong method builds a path under external storage as Lingosmio/<media
	 * folder>/<chapter>/<sound>.mp3 and plays the fixed sound for its row, whatever count is. Each
	 * call releases the previous player and replaces the mediaplayer reference with a new one.
	 */
	private void playsong() {
		if (mediaplayer != null) mediaplayer.release();
		mediaplayer = MediaPlayer.create(this, Uri.parse(Environment.getExternalStorageDirectory()+"/Lingosmio/"+UserInfoConstants.mediaContainingFolderName+"/"+UserInfoConstants.chapterName+"/"+sound[0]+".mp3"));
		// MediaPlayer.create returns null when the file cannot be opened, such as a missing mp3;
		// the row then completes without sound.
		if (mediaplayer == null) return;
		mediaplayer.setVolume(100, 100);
		mediaplayer.start();
	}

	private void playsong1() {
		if (mediaplayer != null) mediaplayer.release();
		mediaplayer = MediaPlayer.create(this, Uri.parse(Environment.getExternalStorageDirectory()+"/Lingosmio/"+UserInfoConstants.mediaContainingFolderName+"/"+UserInfoConstants.chapterName+"/"+sound[1]+".mp3"));
		if (mediaplayer == null) return;
		mediaplayer.setVolume(100, 100);
		mediaplayer.start();
	}

	private void playsong2() {
		if (mediaplayer != null) mediaplayer.release();
		mediaplayer = MediaPlayer.create(this, Uri.parse(Environment.getExternalStorageDirectory()+"/Lingosmio/"+UserInfoConstants.mediaContainingFolderName+"/"+UserInfoConstants.chapterName+"/"+sound[2]+".mp3"));
		if (mediaplayer == null) return;
		mediaplayer.setVolume(100, 100);
		mediaplayer.start();
	}
	
	@Override
	public void onBackPressed() {
		// super is never called, so Back does not leave the screen directly. The exit confirmation
		// helper receives this activity, the handler and the current player, which may be null.
		Exit_Confirmation_Dialog.showNetworkAlert(this, handler, mediaplayer);
	}

	@Override
	protected void onDestroy() {
		// Releases the player and clears the reference so that the null checks in the playsong
		// methods see no player.
		if (mediaplayer != null) {
			mediaplayer.release();
			mediaplayer = null;
		}
		super.onDestroy();
	}
}
