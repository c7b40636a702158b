/*
 * Runs a four-row drill where the learner types a word ending into each row's box and confirms it
 * with Enter or Done. The shared index count picks the expected ending from text and marks which
 * row is live, so rows have to be finished in order from 1 to 4. A right answer, a wrong answer
 * closed through the dialog, or the row's reveal button on rows 1 to 3 each puts the ending on
 * screen, plays that row's clip, increments count and, after a delay, swaps the next row's layout
 * in. Hint buttons only print the current ending next to the row. Once row 4 is done and count is
 * 4, the activity finishes.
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

/**
 * Row n (1 to 4) owns layout ln, input editn and answer label anstn; rows 1 to 3 also own a reveal
 * button (btn1, btn3, btn5), a hint button (btn2, btn4, btn6) and a hint label (lt1 to lt3).
 */
public class Chapter11a_external5_3 extends Activity{
	TextView text1,lt1,lt2,lt3,lt4,anst1,anst2,anst3,anst4;
	EditText edit1,edit2,edit3,edit4;
	LinearLayout l1,l2,l3,l4;
	Button btn1,btn2,btn3,btn4,btn5,btn6,ok;
	MediaPlayer mediaplayer;
	/**
	 * Built once in onCreate and reused for every wrong answer; its OK listener is replaced before
	 * each show so that it acts on the row where the miss happened.
	 */
	Dialog dailog;
	TextView dtext_one, dtext_two;
	/**
	 * Expected endings, one per row, indexed by count; the checks use equalsIgnoreCase, so "OS" is
	 * accepted for "os".
	 */
	String[]text={"o","a","os","as"};
	String[]hint={"o","a","os","as"};
	String[]ltext={"Alt","Guap","Ric"};
	/**
	 * Base names of the mp3 clips; each playsongN uses the fixed index N rather than count, so the
	 * row-2 paths always play sound[1].
	 */
	String[]sound={"11.14","11.15","11.16","11.17"};
	/**
	 * count goes from 0 for row 1 to 3 for row 4 and becomes 4 only after row 4 is done; counthint
	 * goes up once per hint press.
	 */
	int count=0,counthint=0;	
	Animation ani1,ani2;
	/**
	 * One handler carries every delayed row swap and the final finish, and it is also passed to
	 * the exit dialog.
	 */
	Handler handler = new Handler();
	ProgressBar chapter_progress;
	TextView textView_chapProgress_per;
	private HashMap<String, String> hmap_TextTranslation;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.chapter11a_external5_3);

		
		//Getting text translation according to learning language
		TextTranslationAccordingLangToLang tt = new TextTranslationAccordingLangToLang();
		// UI words for the learning language; only the "Chapter" key is read here, for the action
		// bar title.
		hmap_TextTranslation = tt.getText(UserInfoConstants.str_learnLang);
		//Set heading of activity
		
		// SETTING IN ACTIONBAR
		ActionBar mActionBar = getActionBar();
		mActionBar.setDisplayShowTitleEnabled(true);
		mActionBar.setTitle("           "+hmap_TextTranslation.get("Chapter")+" "+UserInfoConstants.origionalChapterName);
		
		edit1=(EditText)findViewById(R.id.editText1);
		edit2=(EditText)findViewById(R.id.editText2);
		edit3=(EditText)findViewById(R.id.editText3);
		edit4=(EditText)findViewById(R.id.editText4);
		
		l1=(LinearLayout)findViewById(R.id.layout1);
		l2=(LinearLayout)findViewById(R.id.layout2);
		l3=(LinearLayout)findViewById(R.id.layout3);		
		l4=(LinearLayout)findViewById(R.id.layout4);
		
		l1.setVisibility(View.INVISIBLE);
		l2.setVisibility(View.INVISIBLE);
		l3.setVisibility(View.INVISIBLE);
		l4.setVisibility(View.INVISIBLE);
		
		chapter_progress = (ProgressBar)findViewById(R.id.chapter_progress_bar);
		textView_chapProgress_per = (TextView)findViewById(R.id.progress_percent);
		// Goes up on the first onCreate only, not when the activity is recreated.
		if(savedInstanceState==null)
			UserInfoConstants.slideCountForChapterProgress++;
		// The guard avoids division by zero; integer division means slide 7 of 12 gives 700/12 =
		// 58, not 58.3.
		if(UserInfoConstants.totalSlideForChapterProgress!=0){
			chapter_progress.setProgress((UserInfoConstants.slideCountForChapterProgress*100)/UserInfoConstants.totalSlideForChapterProgress);
			textView_chapProgress_per.setText(String.valueOf((UserInfoConstants.slideCountForChapterProgress*100)/UserInfoConstants.totalSlideForChapterProgress)+"%");
		}
		
		//*******animation
		ani1=AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fedinn);
		ani2=AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fed_out);
		
		
		dailog = new Dialog(this);
		// Must be requested before setContentView on the dialog, or the window feature cannot be
		// applied.
		dailog.requestWindowFeature(Window.FEATURE_NO_TITLE);
	    dailog.setContentView(R.layout.massagedailog);
	    dtext_one = (TextView) dailog.findViewById(R.id.dtxt_one);
	    dtext_two = (TextView) dailog.findViewById(R.id.dtext_two);
	    ok=(Button)dailog.findViewById(R.id.btndialogok);
	    text1=(TextView)findViewById(R.id.textView2);
		lt1=(TextView)findViewById(R.id.textView13);
		lt2=(TextView)findViewById(R.id.textView14);
		lt3=(TextView)findViewById(R.id.textView15);
		lt4=(TextView)findViewById(R.id.textView44);
		
		
		btn1=(Button)findViewById(R.id.button1);
		btn2=(Button)findViewById(R.id.button2);
		btn3=(Button)findViewById(R.id.button3);
		btn4=(Button)findViewById(R.id.button4);
		btn5=(Button)findViewById(R.id.button5);
		btn6=(Button)findViewById(R.id.button6);
		
		anst1=(TextView)findViewById(R.id.textanswer1);	
		anst2=(TextView)findViewById(R.id.textanswer2);	
		anst3=(TextView)findViewById(R.id.textanswer3);
		anst4=(TextView)findViewById(R.id.textanswer4);		
		
		lt1.setVisibility(View.INVISIBLE);		
		lt2.setVisibility(View.INVISIBLE);		
		lt3.setVisibility(View.INVISIBLE);		
		lt4.setVisibility(View.INVISIBLE);		

		// All four rows were hidden above; only row 1 is shown, so the drill starts on row 1.
		l1.setVisibility(View.VISIBLE);	
		
		
		btn1.setOnClickListener(new  OnClickListener() {

			@SuppressWarnings("deprecation")
			@Override
			public void onClick(View v) {
				// The reveal path puts the ending into the box and disables it, while typed or
				// dialog answers hide the box and show the underlined anst label instead.
				edit1.setText(text[count]);
				edit1.setEnabled(false);
				playsong();
				count++;
				btn1.setVisibility(View.INVISIBLE);
				btn2.setVisibility(View.INVISIBLE);
				// Focus moves to edit2 now, but row 2 only becomes visible after the 2.5 s delay.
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
		
		
	btn3.setOnClickListener(new  OnClickListener() {
			
			@SuppressWarnings("deprecation")
			@Override
			public void onClick(View v) {
				 edit2.setText(text[count]);
				 edit2.setEnabled(false);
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
	
	btn5.setOnClickListener(new  OnClickListener() {
		
		@SuppressWarnings("deprecation")
		@Override
		public void onClick(View v) {
			 edit3.setText(text[count]);
			 edit3.setEnabled(false);
			 playsong2();
			 count++;
			 btn5.setVisibility(View.INVISIBLE);
				btn6.setVisibility(View.INVISIBLE);
				// Shows row 4 after 5 s.
				handler.postDelayed(new Runnable() {
					
					@Override
					public void run() {
						 l3.setVisibility(View.INVISIBLE);
						 l4.setVisibility(View.VISIBLE);
					}
				}, 5000);
		}
		});
	
	btn2.setOnClickListener(new  OnClickListener() {
		
		@SuppressWarnings("deprecation")
		@Override
		public void onClick(View v) {
			// The hint uses text[count] without changing count, so pressing it any number of times
			// keeps the row live.
			lt1.setVisibility(View.VISIBLE);
			// Shows the text[] entry for the row that is currently active.
			lt1.setText(text[count]);	
			
			counthint++;
		}
	});

	btn4.setOnClickListener(new  OnClickListener() {
		
		@SuppressWarnings("deprecation")
		@Override
		public void onClick(View v) {
			lt2.setVisibility(View.VISIBLE);
			lt2.setText(text[count]);
			
			
			counthint++;
			
		}
	});

	btn6.setOnClickListener(new  OnClickListener() {

		@SuppressWarnings("deprecation")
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
			// Fires on a hardware Enter key event or on the soft keyboard's Done action; event can
			// be null for keyboard actions, hence the null test before reading the key code.
			if ((event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)
					|| (actionId == EditorInfo.IME_ACTION_DONE)) {
			
			if(!edit1.getText().toString().equalsIgnoreCase(text[count]) && !edit1.getText().toString().equalsIgnoreCase(text[count])){
				
				// Set again on each miss, so OK runs okstop for row 1; okstop reveals the ending
				// and advances just as a right answer does, so a miss still completes the row.
				ok.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						dailog.dismiss();
						
						okstop();
					}
					
					
				});
				// Filled before count changes, so the dialog names the ending of the row that was
				// just missed.
				wrongDailog();
				dailog.show();
			
				
			}else{
				
				// Correct answer: the box is replaced by the answer label, and count++ below moves
				// the expected answer on to row 2.
				edit1.setVisibility(View.GONE);
				anst1.setVisibility(View.VISIBLE);
				anst1.setText(text[count]);
				// This call replaces the whole flag set rather than adding to it.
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
	
edit2.setOnEditorActionListener(new OnEditorActionListener() {
		
		@Override
		public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
			if ((event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)
					|| (actionId == EditorInfo.IME_ACTION_DONE)) {
			
			if(!edit2.getText().toString().equalsIgnoreCase(text[count]) && !edit2.getText().toString().equalsIgnoreCase(text[count])){
				
				// Points OK at okstop1 so that closing the dialog completes row 2.
				ok.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						dailog.dismiss();
						
						okstop1();
					}
					
					
				});
				wrongDailog();
				dailog.show();
				
				
				
			}else{
				
				// Same as the row-1 branch, but it plays sound[1] and moves focus to edit3 before
				// row 3 is shown.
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

edit3.setOnEditorActionListener(new OnEditorActionListener() {
	
	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		if ((event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)
				|| (actionId == EditorInfo.IME_ACTION_DONE)) {
	
			if(!edit3.getText().toString().equalsIgnoreCase(text[count]) && !edit3.getText().toString().equalsIgnoreCase(text[count])){
		
		// Points OK at okstop2 so that closing the dialog completes row 3.
		ok.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dailog.dismiss();
				
				okstop2();
			}
			
			
		});
		wrongDailog();
		dailog.show();
		
		
		
	}else{
		
		edit3.setVisibility(View.GONE);
		anst3.setVisibility(View.VISIBLE);
		anst3.setText(text[count]);
		anst3.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
		playsong2();
		 count++;
			btn5.setVisibility(View.INVISIBLE);
			btn6.setVisibility(View.INVISIBLE);
			
			// The typed path for row 3 waits 5 s and sets no focus on edit4, while okstop2 waits
			// 2.5 s and focuses edit4.
			handler.postDelayed(new Runnable() {
				
				@Override
				public void run() {
						 l3.setVisibility(View.INVISIBLE);
						 l4.setVisibility(View.VISIBLE);
				}
			}, 5000);
	}
	
	}
	return false;
}
});

edit4.setOnEditorActionListener(new OnEditorActionListener() {
	
	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		if ((event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)
				|| (actionId == EditorInfo.IME_ACTION_DONE)) {
	
	if(!edit4.getText().toString().equalsIgnoreCase(text[count]) && !edit4.getText().toString().equalsIgnoreCase(text[count])){
		
		// Points OK at okstop3 so that closing the dialog completes the last row.
		ok.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dailog.dismiss();
				
				okstop3();
			}
			
			
		});
		wrongDailog();
		dailog.show();
		
		
		
	}else{
		
		// Row 4 has no reveal or hint button, so typing or the dialog are the only ways through
		// it.
		edit4.setVisibility(View.GONE);
		anst4.setVisibility(View.VISIBLE);
		anst4.setText(text[count]);
		anst4.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
		playsong3();
		 count++;
		 handler.postDelayed(new Runnable() {
				
				@Override
				public void run() {
					  // The rows are already in this state after row 3, so the visible effect of
					  // this delay is the finish that follows.
					  l3.setVisibility(View.INVISIBLE);
					  l4.setVisibility(View.VISIBLE);
					  
					  // count reaches 4 only after row 4's count++, so the activity closes 3 s
					  // after the last row's clip starts.
					  if(count==4){
							 finish();
						 }
					
				}
			}, 3000);
		
	}
	
	}
	return false;
}
});



	}	
	
	/**
	 * Runs from the dialog's OK after a wrong row-1 answer; it repeats the correct branch, so the
	 * row counts as done with the right ending shown.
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
	 * Dialog path for row 2; it matches the typed-correct branch in steps and the 2.5 s delay.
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
	 * Dialog path for row 3; unlike the typed path, it focuses edit4 and swaps rows after 2.5 s
	 * instead of 5 s.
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
		edit4.requestFocus();
		 handler.postDelayed(new Runnable() {
				
				@Override
				public void run() {
					l3.setVisibility(View.INVISIBLE);
					l4.setVisibility(View.VISIBLE);
				}
			}, 2500);	
	}
	
	
	/**
	 * Dialog path for row 4; there is no row to swap in, so the delayed task only checks count and
	 * finishes.
	 */
	private void okstop3()
	{
		edit4.setVisibility(View.GONE);
		anst4.setVisibility(View.VISIBLE);
		anst4.setText(text[count]);
		anst4.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
		playsong3();
		 count++;
		
		 handler.postDelayed(new Runnable() {
				
				@Override
				public void run() {
					if(count==4){
						 finish();
					 }
				}
			}, 3000);
		
	}
	
	
	/**
	 * Reads text[count] before the caller increments count; for example, a miss on row 2 with
	 * count 1 shows "Correct answer: a".
	 */
	private void wrongDailog() {
        dtext_one.setText("Sorry, this answer is not correct.");
        dtext_two.setText("Correct answer: "+text[count].toString().trim());
	}
	
	
	
	
	/**
	 * Releases any earlier player first, so at most one MediaPlayer is held; MediaPlayer.create
	 * returns null when the file cannot be opened, and playback is then skipped. The clip path is
	 * the external storage root, the app folder, the media folder, the chapter, then "11.14.mp3".
	 */
	private void playsong(){
		releasePlayer();
		mediaplayer = MediaPlayer.create(Chapter11a_external5_3.this, Uri.parse(Environment
				.getExternalStorageDirectory() + "/Lingosmio/"+UserInfoConstants.mediaContainingFolderName+"/"+UserInfoConstants.chapterName+"/" + sound[0] + ".mp3"));
		if(mediaplayer!=null){
		mediaplayer.setVolume(100, 100);
			mediaplayer.start();
		}
	
	}
	
	/**
	 * Same as playsong but plays sound[1]; reached from the row-2 paths.
	 */
	private void playsong1(){
		releasePlayer();
		mediaplayer = MediaPlayer.create(Chapter11a_external5_3.this, Uri.parse(Environment
				.getExternalStorageDirectory() + "/Lingosmio/"+UserInfoConstants.mediaContainingFolderName+"/"+UserInfoConstants.chapterName+"/" + sound[1] + ".mp3"));
		if(mediaplayer!=null){
		mediaplayer.setVolume(100, 100);
			mediaplayer.start();
		}
	
	}
	
	/**
	 * Same as playsong but plays sound[2]; reached from the row-3 paths.
	 */
	private void playsong2(){
		releasePlayer();
		mediaplayer = MediaPlayer.create(Chapter11a_external5_3.this, Uri.parse(Environment
				.getExternalStorageDirectory() + "/Lingosmio/"+UserInfoConstants.mediaContainingFolderName+"/"+UserInfoConstants.chapterName+"/" + sound[2] + ".mp3"));
		if(mediaplayer!=null){
		mediaplayer.setVolume(100, 100);
			mediaplayer.start();
		}
	
	}
	
	/**
	 * Same as playsong but plays sound[3]; reached from the row-4 paths.
	 */
	private void playsong3(){
		releasePlayer();
		mediaplayer = MediaPlayer.create(Chapter11a_external5_3.this, Uri.parse(Environment
				.getExternalStorageDirectory() + "/Lingosmio/"+UserInfoConstants.mediaContainingFolderName+"/"+UserInfoConstants.chapterName+"/" + sound[3] + ".mp3"));
		if(mediaplayer!=null){
		mediaplayer.setVolume(100, 100);
			mediaplayer.start();
		}
	
	}
	
	
	@Override
	public void onBackPressed() {
		// Back does not close the activity here; it hands the handler and the current player,
		// which may be null, to the confirmation helper.
		Exit_Confirmation_Dialog.showNetworkAlert(this, handler, mediaplayer);
	}

	/**
	 * Setting the field to null after release means a later call, such as the one in onDestroy,
	 * does nothing and never releases the same player twice.
	 */
	private void releasePlayer(){
		if(mediaplayer!=null){
			mediaplayer.release();
			mediaplayer=null;
		}
	}

	@Override
	protected void onDestroy() {
		// The player is freed before the activity finishes tearing down, so no clip keeps playing
		// after it.
		releasePlayer();
		super.onDestroy();
	}
}
