/*
 * Runs a two-blank fill-in exercise. The learner types the first answer in edit1, and once it is
 * settled the second blank in edit2 appears after 2.5 seconds. The field count is shared by every
 * handler. It selects the expected entry of text and hint and which sound plays, each settled
 * blank advances it by one, and the screen closes once it reaches 2. Answers match ignoring case,
 * in either the accented or the unaccented spelling. A wrong answer opens a dialog whose OK button
 * reveals the correct word and moves on anyway.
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

public class Chapter11a_external17 extends Activity 
{
	EditText edit1,edit2,edit3;
	/**
	 * Expected answers, indexed by count: entry 0 for the first blank, entry 1 for the second.
	 */
	String text[]={"útil","útiles"};
	// spellings without the accent are accepted as well
	String hint[]={"util","utiles"};
	String ltext[]={"Alt","Guap","Ric"};
	/**
	 * File names without extension, read from the chapter folder; entry 0 goes with the first
	 * blank and entry 1 with the second.
	 */
	String sound[]={"11.37","11.38"};
	Button btn1,btn2,btn3,btn4,ok;
	TextView lt1,lt2,lt3,lt4,anst1,anst2,text1;
	LinearLayout l1,l2;
	TextView dtext_one,dtext_two;
	Handler handler=new Handler();
	Dialog dailog;
	MediaPlayer mediaplayer;
	Animation ani1,ani2;
	/**
	 * Index of the current blank, shared by all handlers; it goes 0, 1, 2, and the delayed task of
	 * the second blank closes the screen when it reads 2.
	 */
	int count=0;
	/**
	 * Counts the presses of btn2 and btn4; each shows the answer of its own blank.
	 */
	int counthint=0;
	ProgressBar chapter_progress;
	TextView textView_chapProgress_per;
	private HashMap<String, String> hmap_TextTranslation;


	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.chapter11a_external17);
		
		// Loads the labels for the learner's language; its "Chapter" entry builds the action bar
		// title.
		hmap_TextTranslation = new TextTranslationAccordingLangToLang().getText(UserInfoConstants.str_learnLang);

		ActionBar mActionBar = getActionBar();
			    mActionBar.setDisplayShowTitleEnabled(true);
			    mActionBar.setTitle("           " + hmap_TextTranslation.get("Chapter") + " " + UserInfoConstants.origionalChapterName);

		
		edit1=(EditText) findViewById(R.id.editText1);
		edit2=(EditText) findViewById(R.id.editText2);
		edit3=(EditText) findViewById(R.id.editText3);

		
		l1=(LinearLayout) findViewById(R.id.layout1);
		l2=(LinearLayout) findViewById(R.id.layout2);
		
		// Both panels start hidden; l1 is shown again below, while l2 waits until the first blank
		// is settled.
		l1.setVisibility(LinearLayout.INVISIBLE);
		l2.setVisibility(LinearLayout.INVISIBLE);
		
		ani1 =AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fedinn);
		ani2 =AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fed_out);
		
		dailog=new Dialog(this);
		dailog.requestWindowFeature(Window.FEATURE_NO_TITLE);
	    dailog.setContentView(R.layout.massagedailog);
	    dtext_one=(TextView) dailog.findViewById(R.id.dtxt_one);
	    dtext_two=(TextView) dailog.findViewById(R.id.dtext_two);
	    ok=(Button) dailog.findViewById(R.id.btndialogok);  
	    
	    
		text1=(TextView) findViewById(R.id.textView2);
		lt1=(TextView) findViewById(R.id.textView13);
		lt2=(TextView) findViewById(R.id.textView14);
		lt3=(TextView) findViewById(R.id.textView15);
		lt4=(TextView) findViewById(R.id.textView16);

		
		btn1=(Button) findViewById(R.id.button1);
		btn2=(Button) findViewById(R.id.button2);
		btn3=(Button) findViewById(R.id.button3);
		btn4=(Button) findViewById(R.id.button4);
		
		anst1=(TextView) findViewById(R.id.textanswer1);
		anst2=(TextView) findViewById(R.id.textanswer2);

		// The hint labels stay hidden until btn2 or btn4 is pressed.
		lt1.setVisibility(TextView.INVISIBLE);
		lt2.setVisibility(TextView.INVISIBLE);

		
		
		l1.setVisibility(LinearLayout.VISIBLE);
		
		
		chapter_progress = (ProgressBar) findViewById(R.id.chapter_progress_bar);
    	textView_chapProgress_per = (TextView) findViewById(R.id.progress_percent);

		// Counts this slide only on a first creation, so a recreated activity, for example after
		// rotation, does not count it twice.
		if(savedInstanceState==null)
			UserInfoConstants.slideCountForChapterProgress++;
	    // The guard avoids dividing by zero; integer division floors the percentage, e.g. slide 3
	    // of 8 gives 300 / 8 = 37%.
	    if (UserInfoConstants.totalSlideForChapterProgress != 0) {

		    	chapter_progress.setProgress(UserInfoConstants.slideCountForChapterProgress * 100 / UserInfoConstants.totalSlideForChapterProgress);
		    	textView_chapProgress_per.setText("" + (UserInfoConstants.slideCountForChapterProgress * 100 / UserInfoConstants.totalSlideForChapterProgress) + "%");
		}

		btn1.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) 
			{
				// Fills in the first answer without checking any input, then moves count from 0 to
				// 1 so edit2 is checked against entry 1.
				edit1.setText(text[count]);
				edit1.setEnabled(false);
				
				playsong();
				
				count++;
				
				btn1.setVisibility(Button.INVISIBLE);
				btn2.setVisibility(Button.INVISIBLE);
				
		        edit2.requestFocus();
				
				// After 2.5 s the first panel gives way to the second; focus has already moved to
				// edit2.
				handler.postDelayed(new Runnable() {
					
					@Override
					public void run() {
						l1.setVisibility(LinearLayout.INVISIBLE);
						l2.setVisibility(LinearLayout.VISIBLE);
					}
				}, 2500);
			}
		});
		
		
		
		btn3.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) 
			{
				// Fills in the second answer; count becomes 2, so the delayed task below closes
				// the screen.
				edit2.setText(text[count]);
				edit2.setEnabled(false);
				
				playsong1();
				
				count++;
				
				btn3.setVisibility(Button.INVISIBLE);
				btn4.setVisibility(Button.INVISIBLE);
				
				edit3.requestFocus();
				
				handler.postDelayed(new Runnable() {
					
					@Override
					public void run() {
						l2.setVisibility(LinearLayout.INVISIBLE);
						// count is read when the task runs, not when it was posted, so the screen
						// closes only if both blanks are settled by then.
						if(count==2)
						{
						finish();
						}
						
				
					}
				}, 2500);
			}
		});
	
		
		btn2.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) 
			{
				// Shows the first answer as a hint; count does not change.
				lt1.setVisibility(TextView.VISIBLE);
				lt1.setText(text[0]);
				counthint++;
			}
		});
		
		
		btn4.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) 
			{
				lt2.setVisibility(TextView.VISIBLE);
				lt2.setText(text[1]);
				counthint++;
				
			}
		});
		
		edit1.setOnEditorActionListener(new OnEditorActionListener() {

			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// Reacts to the hardware Enter key or the keyboard's Done action; any other action
				// falls through to return false.
				if ((event != null && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) || (actionId ==EditorInfo.IME_ACTION_DONE))
				{      
					   // Case-insensitive match on the accented or the unaccented spelling, e.g.
					   // "UTIL" matches hint[0].
					   if((edit1.getText().toString().equalsIgnoreCase(text[count]))||(edit1.getText().toString().equalsIgnoreCase(text[count]))||(edit1.getText().toString().equalsIgnoreCase(hint[count])))
					   {
						   // The input field is replaced by the underlined answer text.
						   edit1.setVisibility(EditText.GONE);
						   anst1.setVisibility(TextView.VISIBLE);
						   anst1.setText(text[count]);
						   anst1.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
						   playsong();
						   
						   count++;
						   
						   btn1.setVisibility(Button.INVISIBLE);
						   btn2.setVisibility(Button.INVISIBLE);
						   
						   edit2.requestFocus();
						   
						   handler.postDelayed(new Runnable() {
								
								@Override
								public void run() 
								{
									l1.setVisibility(LinearLayout.INVISIBLE);
									l2.setVisibility(LinearLayout.VISIBLE);
								}
							}, 2500);
						   
					   }
						else
						{
							// The OK listener is set again on each failure, so it acts on the
							// field that failed last; okstop then settles the blank as a correct
							// answer would.
							ok.setOnClickListener(new OnClickListener() {
								
								@Override
								public void onClick(View v) 
								{
									dailog.dismiss();
									okstop();
								}
							});
							
							// Must run before count changes, since the dialog text reads
							// text[count].
							wrongDailog();
							
		            		dailog.show();
					}
				}
				// Returning false leaves the event unconsumed, so the editor's default handling
				// still runs.
				return false;
		          }
		});
		
		
		
		edit2.setOnEditorActionListener(new OnEditorActionListener() {

			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				if ((event != null && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) || (actionId ==EditorInfo.IME_ACTION_DONE))
				{      
					  // Same check as the first blank, against entry 1 of text and hint.
					  if((edit2.getText().toString().equalsIgnoreCase(text[count]))||(edit2.getText().toString().equalsIgnoreCase(text[count]))||(edit2.getText().toString().equalsIgnoreCase(hint[count])))
					   {
						   edit2.setVisibility(EditText.GONE);
						   anst2.setVisibility(TextView.VISIBLE);
						   anst2.setText(text[count]);
						   anst2.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
						   playsong1();
						   
						   count++;
						   
						   btn3.setVisibility(Button.INVISIBLE);
						   btn4.setVisibility(Button.INVISIBLE);
						   
						   // Focus does not move here because this is the last blank; the task
						   // below ends the activity.
						   handler.postDelayed(new Runnable() {
								
								@Override
								public void run() 
								{
									l2.setVisibility(LinearLayout.INVISIBLE);
									if(count==2)
									{
									finish();
									}
									
								}
							}, 2500);
						   
					   }
						else
						{
							// OK leads to okstop1, which reveals the second answer and finishes
							// the exercise as a correct answer would.
							ok.setOnClickListener(new OnClickListener() {
								
								@Override
								public void onClick(View v) 
								{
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
	
	
	}
	
	
	/**
	 * Repeats what an accepted first answer does: shows text[count], plays the first sound,
	 * advances count and swaps panels after 2.5 s.
	 */
	private void okstop() 
	{
		edit1.setVisibility(EditText.GONE);
		anst1.setVisibility(TextView.VISIBLE);
		anst1.setText(text[count]);
		anst1.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
		playsong();
		
		count++;
		
		btn1.setVisibility(Button.INVISIBLE);
		btn2.setVisibility(Button.INVISIBLE);
		
		edit2.requestFocus();
		
		handler.postDelayed(new Runnable() {
			
			@Override
			public void run() 
			{
				l1.setVisibility(LinearLayout.INVISIBLE);
				l2.setVisibility(LinearLayout.VISIBLE);
			}
		}, 2500);
		
		
	}
	/**
	 * Second-blank counterpart of okstop; afterwards count is 2 and the delayed task closes the
	 * screen.
	 */
	private void okstop1() 
	{
		edit2.setVisibility(EditText.GONE);
		anst2.setVisibility(TextView.VISIBLE);
		anst2.setText(text[count]);
		anst2.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
		playsong1();
		
		count++;
		
		btn3.setVisibility(Button.INVISIBLE);
		btn4.setVisibility(Button.INVISIBLE);
		
		handler.postDelayed(new Runnable() {
			
			@Override
			public void run() 
			{
				l2.setVisibility(LinearLayout.INVISIBLE);
				if(count==2)
				{
				finish();
				}
				
			}
		}, 2500);
		
	}

	/**
	 * Fills the dialog with the expected word for the current blank, e.g. "Correct answer: útil"
	 * while count is 0.
	 */
	private void wrongDailog() {
		dtext_one.setText("Sorry, this answer is not correct.");
		dtext_two.setText("Correct answer: " + text[count].toString().trim());
	}


	/**
	 * The path is external storage /Lingosmio/<media folder>/<chapter>/<sound>.mp3. Each call
	 * releases the previous player and keeps only the newest in mediaplayer.
	 */
	private void playsong() {
		if (mediaplayer != null) mediaplayer.release();
		mediaplayer= MediaPlayer.create(Chapter11a_external17.this,
				   Uri.parse(Environment.getExternalStorageDirectory()+"/Lingosmio/"+UserInfoConstants.mediaContainingFolderName+"/"+UserInfoConstants.chapterName+"/"+sound[0]+".mp3"));
		   
		   // MediaPlayer.create returns null when the file cannot be prepared, e.g. when it is
		   // missing from storage; then nothing plays.
		   if (mediaplayer != null) {
		   mediaplayer.setVolume(100, 100);
		   mediaplayer.start();
		   }
		
	}

	/**
	 * Same as playsong, but plays sound[1] for the second blank.
	 */
	private void playsong1() {
		if (mediaplayer != null) mediaplayer.release();
		mediaplayer= MediaPlayer.create(Chapter11a_external17.this,
				   Uri.parse(Environment.getExternalStorageDirectory()+"/Lingosmio/"+UserInfoConstants.mediaContainingFolderName+"/"+UserInfoConstants.chapterName+"/"+sound[1]+".mp3"));
		   
		 if (mediaplayer != null) {
		 mediaplayer.setVolume(100, 100);
		   mediaplayer.start();
		 }
	}

	@Override
	protected void onDestroy() {
		// Frees the last player so its native resources do not outlive the screen.
		if (mediaplayer != null) {
			mediaplayer.release();
			mediaplayer = null;
		}
		super.onDestroy();
	}

	 @Override
	    public void onBackPressed() {
	        // Back opens the exit confirmation dialog instead of closing the screen; the dialog is
	        // given the handler and the current player.
	        Exit_Confirmation_Dialog.showNetworkAlert(this, handler, mediaplayer);

	    }
	
	
}
