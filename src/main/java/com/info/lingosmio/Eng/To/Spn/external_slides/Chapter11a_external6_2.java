/*
 * Runs one fill-in-the-blank slide with four rows that are shown one at a time. Each row is
 * finished by typing the word and pressing Enter or Done, or, for the first three rows, by a
 * reveal button; each of those rows also has a hint button. The shared counter count picks the
 * expected word from text and, in effect, marks the current row, so rows must be finished in
 * order. Each finished row plays its clip from external storage and, after a delay, gives way to
 * the next row, while a wrong typed answer opens one shared dialog whose OK finishes the row
 * anyway. When count reaches 4 the next slide starts and this one finishes.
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

/**
 * count and the row visibility are not saved, so a recreated activity starts again at the first
 * row with count 0.
 */
public class Chapter11a_external6_2 extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.chapter11a_external6_2);
		
		// Lookup of UI labels for the learner's language; only the "Chapter" key is read here, for
		// the action bar title.
		hmap_TextTranslation=new TextTranslationAccordingLangToLang().getText(UserInfoConstants.str_learnLang);
		
		// Assumes the theme provides an action bar; getActionBar() returns null otherwise, and the
		// next line would then throw.
		ActionBar mActionBar=getActionBar();
		mActionBar.setDisplayShowTitleEnabled(true);
		mActionBar.setTitle("           "+hmap_TextTranslation.get("Chapter")+" "+UserInfoConstants.origionalChapterName);
		
		edit1=(EditText) findViewById(R.id.editText1);
		edit2=(EditText) findViewById(R.id.editText2);
		edit3=(EditText) findViewById(R.id.editText3);
		edit4=(EditText) findViewById(R.id.editText4);
		
        l1=(LinearLayout) findViewById(R.id.layout1);
		
		l2=(LinearLayout) findViewById(R.id.layout2);
		
		l3=(LinearLayout) findViewById(R.id.layout3);
		
		l4=(LinearLayout) findViewById(R.id.layout4);
		// All four rows start hidden; the first is shown further down, and each later row appears
		// only when the one before it is finished.
		l1.setVisibility(View.INVISIBLE);
		l2.setVisibility(View.INVISIBLE);
		l3.setVisibility(View.INVISIBLE);
		l4.setVisibility(View.INVISIBLE);
		
		chapter_progress=(ProgressBar)findViewById(R.id.chapter_progress_bar);
		textView_chapProgress_per=(TextView)findViewById(R.id.progress_percent);
		
		// Counted once, on this slide's first onCreate. The percentage is integer-divided,
		// e.g. slide 3 of 12 gives 300/12 = 25%.
		if(savedInstanceState==null)
			UserInfoConstants.slideCountForChapterProgress++;
		// Skipped when the total is 0, which would otherwise divide by zero; the bar and the
		// percent label then keep their layout defaults.
		if(UserInfoConstants.totalSlideForChapterProgress!=0){
			chapter_progress.setProgress((UserInfoConstants.slideCountForChapterProgress*100)/UserInfoConstants.totalSlideForChapterProgress);
			textView_chapProgress_per.setText((UserInfoConstants.slideCountForChapterProgress*100)/UserInfoConstants.totalSlideForChapterProgress+"%");
		}
		ani1=AnimationUtils.loadAnimation(getApplicationContext(),R.anim.fedinn);
		ani2=AnimationUtils.loadAnimation(getApplicationContext(),R.anim.fed_out);
		
		
		// One dialog is built once and reused for every wrong answer; its two texts and its OK
		// listener are refilled each time before it is shown.
		dailog=new Dialog(this);
		dailog.requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
		dailog.setContentView(R.layout.massagedailog);
		dtext_one=(TextView)dailog.findViewById(R.id.dtxt_one);
		dtext_two=(TextView)dailog.findViewById(R.id.dtext_two);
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
		
		// Hint labels stay hidden until their row's hint button is pressed.
		lt1.setVisibility(View.INVISIBLE);
		lt2.setVisibility(View.INVISIBLE);
		lt3.setVisibility(View.INVISIBLE);
		lt4.setVisibility(View.INVISIBLE);
		
		l1.setVisibility(View.VISIBLE);
		// Reveal for the first row: writes the expected word into the field without checking it,
		// locks the field, plays the row's clip and advances count from 0 to 1. The field stays
		// visible here, where a typed correct answer is replaced by the underlined answer text.
		btn1.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				edit1.setText(text[count]);
				edit1.setEnabled(false);
				playsong();
				count++;
				btn1.setVisibility(View.INVISIBLE);
				btn2.setVisibility(View.INVISIBLE);
				edit2.requestFocus();
				// The row swap is delayed 2.5 s, so the filled row stays on screen first; the next
				// field already has focus before its row becomes visible.
				handler.postDelayed(new Runnable() {
					
					@Override
					public void run() {
						l1.setVisibility(View.INVISIBLE);
						l2.setVisibility(View.VISIBLE);
						
					}
				}, 2500);
			}
		});
		// Same steps as the first reveal, for the second row: count goes from 1 to 2 and playsong1
		// plays the second clip.
		btn3.setOnClickListener(new View.OnClickListener() {
			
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
		// This reveal path shows the fourth layout after the delay, like a typed answer for the
		// third blank.
		btn5.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				edit3.setText(text[count]);
				edit3.setEnabled(false);
				playsong2();
				count++;
				btn5.setVisibility(View.INVISIBLE);
				btn6.setVisibility(View.INVISIBLE);
				handler.postDelayed(new Runnable() {
					
					@Override
					public void run() {
						l3.setVisibility(View.INVISIBLE);
						l4.setVisibility(View.VISIBLE);
						
					}
				}, 5000);
				
			}
		});
		
		// Each hint button shows the hint of its own blank; counthint only counts the presses.
		btn2.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				lt1.setVisibility(View.VISIBLE);
				lt1.setText(hint[0]);
				counthint++;
			}
		});
		btn4.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				lt2.setVisibility(View.VISIBLE);
				lt2.setText(hint[1]);
				counthint++;
			}
		});
		
		btn6.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				lt3.setVisibility(View.VISIBLE);
				lt3.setText(hint[2]);
				counthint++;
			}
		});
		
		// While the first row is current, count is 0, so text[count] is the first word. Matching
		// ignores case but not spaces, e.g. "O" passes while "o " fails.
		edit1.setOnEditorActionListener(new TextView.OnEditorActionListener() {

			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// Enter key or the keyboard's "done" action
				if ((event != null && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER))||(actionId==EditorInfo.IME_ACTION_DONE)) {

					if ((edit1.getText().toString().equalsIgnoreCase(text[count])) || (edit1.getText().toString().equalsIgnoreCase(text[count])))		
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
					else
					{
						// The listener is rebound on every wrong attempt because the single dialog
						// serves all four rows; OK here finishes the first row through okstop.
						ok.setOnClickListener(new View.OnClickListener() {

							public void onClick(View v) {
								dailog.dismiss();
								okstop();

							}
						});
						wrongDailog();
						dailog.show();
					}

				}
				// Returning false lets the editor also run its default handling of the action.
				return false;
			}
		});
		// Same check for the second row, where count is 1; OK in the dialog goes through okstop1.
		edit2.setOnEditorActionListener(new TextView.OnEditorActionListener() {

			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// Enter key or the keyboard's "done" action
				if ((event != null && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER))||(actionId==EditorInfo.IME_ACTION_DONE)) {

					if ((edit2.getText().toString().equalsIgnoreCase(text[count])) || (edit2.getText().toString().equalsIgnoreCase(text[count])))		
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
					else
					{
						ok.setOnClickListener(new View.OnClickListener() {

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
		// For the third row, where count is 2. This path moves no focus to the fourth field, and
		// it waits 5 s before the swap instead of 2.5 s.
		edit3.setOnEditorActionListener(new TextView.OnEditorActionListener() {

			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// Enter key or the keyboard's "done" action
				if ((event != null && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER))||(actionId==EditorInfo.IME_ACTION_DONE)) {

					if ((edit3.getText().toString().equalsIgnoreCase(text[count])) || (edit3.getText().toString().equalsIgnoreCase(text[count])))		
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
								l3.setVisibility(View.INVISIBLE);
								l4.setVisibility(View.VISIBLE);
								
							}
						}, 5000);	    

					}
					else
					{
						ok.setOnClickListener(new View.OnClickListener() {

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
		// The last row has no reveal or hint button, so typing the word, or OK in the wrong-answer
		// dialog, are the only ways to finish it.
		edit4.setOnEditorActionListener(new TextView.OnEditorActionListener() {

			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// Enter key or the keyboard's "done" action
				if ((event != null && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER))||(actionId==EditorInfo.IME_ACTION_DONE)) {

					if ((edit4.getText().toString().equalsIgnoreCase(text[count])) || (edit4.getText().toString().equalsIgnoreCase(text[count])))		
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
								l3.setVisibility(View.INVISIBLE);
								l4.setVisibility(View.VISIBLE);
								
								// count is 4 only after all four rows have each added one. The
								// check runs when the 3 s delay ends; the next slide then opens,
								// and finish() removes this one from the back stack.
								if(count==4){
									Intent in=new Intent(getApplicationContext(),Chapter11a_external6_3.class);
									startActivity(in);
									finish();
								}
							}
						}, 3000);	    

					}
					else
					{
						ok.setOnClickListener(new View.OnClickListener() {

							public void onClick(View v) {
								dailog.dismiss();
								okstop3();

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
	 * Finishes the first row after a wrong answer with the same steps as a correct typed one: the
	 * field gives way to the underlined expected word, the clip plays and count advances.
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
	 * Dialog path for the second row; it mirrors the typed correct path, advancing count from 1 to
	 * 2.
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
	 * Dialog path for the third row; unlike the typed correct path, it moves focus to the fourth
	 * field and swaps rows after 2.5 s.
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
	 * Dialog path for the last row; it changes no row visibility and only checks count before
	 * moving on to the next slide.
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
					Intent in=new Intent(getApplicationContext(),Chapter11a_external6_3.class);
					startActivity(in);
					finish();
				}
			}
		}, 3000);	    

	}

	/**
	 * Must run before count is advanced, because it reads text[count] as the current row's word;
	 * trim() drops surrounding spaces from the shown answer.
	 */
	private void wrongDailog()
	{
			dtext_one.setText("Sorry, this answer is not correct.");
			dtext_two.setText("Correct answer: "+text[count].toString().trim());
	}

	Dialog dailog;

	LinearLayout l1,l2,l3,l4;
	Animation ani1,ani2;
	Button btn1,btn2,btn3,btn4,btn5,btn6,ok;

	TextView text1,lt1,lt2,lt3,lt4,anst1,anst2,anst3,anst4;
	EditText edit1,edit2,edit3,edit4;
	TextView dtext_one,dtext_two;
	/**
	 * Expected answers in row order, read through count; its four entries match the count==4 check
	 * that ends the slide.
	 */
	String text[]={"o","a","os","as"};
	/**
	 * Indexed by the blank that the hint button belongs to.
	 */
	String hint[]={"o","a","os","as"};
	String ltext[]={"Alt","Guap","Ric"};
	/**
	 * Clip base names without extension; each of playsong through playsong3 uses one fixed index,
	 * 0 to 3.
	 */
	String sound[]={"11.22","11.23","11.24","11.25"};
	/**
	 * Number of finished rows, from 0 to 4, and also the index into text of the row now being
	 * answered.
	 */
	int count=0;
	int counthint=0;
	MediaPlayer mediaplayer;
	/**
	 * Created while the activity is constructed on the main thread, so the delayed runnables run
	 * on the UI thread and may touch views.
	 */
	Handler handler=new Handler();

	/**
	 * Releases any earlier player first, so at most one is held. The path is external storage,
	 * then Lingosmio, the media folder, the chapter name and sound[0] plus ".mp3".
	 * MediaPlayer.create returns null when the file can't be opened or prepared; nothing then
	 * plays, but the row still finishes.
	 */
	private void playsong()
	{
		releasePlayer();
		mediaplayer=MediaPlayer.create(this, Uri.parse(Environment.getExternalStorageDirectory()+"/Lingosmio/"+UserInfoConstants.mediaContainingFolderName+"/"+UserInfoConstants.chapterName+"/"+sound[0]+".mp3"));
		if(mediaplayer==null) return;
		mediaplayer.setVolume(100, 100);
		mediaplayer.start();
	}
	private void playsong1()
	{
		releasePlayer();
		mediaplayer=MediaPlayer.create(this, Uri.parse(Environment.getExternalStorageDirectory()+"/Lingosmio/"+UserInfoConstants.mediaContainingFolderName+"/"+UserInfoConstants.chapterName+"/"+sound[1]+".mp3"));	
		if(mediaplayer==null) return;
		mediaplayer.setVolume(100, 100);
		mediaplayer.start();
	}
	private void playsong2()
	{
		releasePlayer();
		mediaplayer=MediaPlayer.create(this, Uri.parse(Environment.getExternalStorageDirectory()+"/Lingosmio/"+UserInfoConstants.mediaContainingFolderName+"/"+UserInfoConstants.chapterName+"/"+sound[2]+".mp3"));	
		if(mediaplayer==null) return;
		mediaplayer.setVolume(100, 100);
		mediaplayer.start();
	}
	private void playsong3()
	{
		releasePlayer();
		mediaplayer=MediaPlayer.create(this, Uri.parse(Environment.getExternalStorageDirectory()+"/Lingosmio/"+UserInfoConstants.mediaContainingFolderName+"/"+UserInfoConstants.chapterName+"/"+sound[3]+".mp3"));
		if(mediaplayer==null) return;
		mediaplayer.setVolume(100, 100);
		mediaplayer.start();
	}
	//##########################################  Progress Bar #########################################
	
		ProgressBar chapter_progress;
		TextView textView_chapProgress_per;
		
		//##################################### Language Translation Data ##############################################
		private HashMap<String, String> hmap_TextTranslation;

		@Override
		public void onBackPressed() {
			// Leaving goes through the shared confirmation dialog helper, which receives the
			// handler and the current player; mediaplayer is null if no clip has played yet or the
			// last create failed.
			Exit_Confirmation_Dialog.showNetworkAlert(this,handler,mediaplayer);
		}

		@Override
		protected void onDestroy() {
			// Frees the player's resources when the activity is destroyed.
			releasePlayer();
			super.onDestroy();
		}

		/**
		 * Nulls the field after release, so repeated calls, as each playsong makes, do nothing
		 * once the player is gone.
		 */
		private void releasePlayer() {
			if(mediaplayer!=null){
				mediaplayer.release();
				mediaplayer=null;
			}
		}
}
