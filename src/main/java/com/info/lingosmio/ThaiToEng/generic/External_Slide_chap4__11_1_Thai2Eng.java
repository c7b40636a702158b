/*
 * Runs a two-blank fill-in exercise on Thai and English articles. The learner types into the first
 * box, and a match with the current entry of text or hint (ignoring case) replaces the box with
 * the underlined word and plays a clip. After 2.5 s the first row hides and the second row shows,
 * and a right answer there opens the next slide after 5 s. A wrong answer opens a dialog naming
 * the correct word, and its OK button fills the blank in the same way. The shared counter count
 * selects the expected word and must rise once per blank; chapter progress comes from static
 * counters shared across slides.
 */
package com.info.lingosmio.ThaiToEng.generic;

import android.app.ActionBar;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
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
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.info.lingosmio.R;
import com.info.lingosmio.constants.UserInfoConstants;
import com.info.lingosmio.helper.Exit_Confirmation_Dialog;
import com.info.lingosmio.helper.TextTranslationAccordingLangToLang;

import java.util.HashMap;

public class External_Slide_chap4__11_1_Thai2Eng extends Activity{
	/**
	 * Expected answers indexed by count: entry 0 belongs to the first blank and entry 1 to the
	 * second.
	 */
	String[] text = {"A", "The"};
	String[] hint = {"a", "the"};
	String[] sound = {"4.17", "4.18"};
	MediaPlayer mediaplayer;
	Button ok;
	EditText edit1,edit2,edit3;
	TextView lt1,lt2,lt3,lt4;
	TextView textanswer1,textanswer2,textans3,anst1,anst2,anst3;
	Button btn1,btn2,btn3,btn4,btn5,btn6;
	LinearLayout l1,l2,l3;
	/**
	 * 0 while the first blank is open, 1 once it is filled, and 2 after both; the delayed
	 * runnables only open the next slide at 2.
	 */
	int count=0;
     int counthint=0;
     Dialog dailog;
     TextView text1;
     TextView textView_heading,textView_heading2,textView_indefiniteHindi,textView_definiteHindi,textView_forecontent1,textView_forecontent2;
     HashMap<String, String> hmap_textTranslationThroughLang;
     TextView textView_chapProgress_per;
		ProgressBar chapter_progress;
		TextView dtext_one,dtext_two;
     Animation ani1,ani2;
   /**
    * Created with the activity on the main thread, so its delayed runnables run on the UI thread;
    * it is also handed to the exit dialog.
    */
   Handler handler=new Handler();
		
  @Override
protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.chapter4_spn2eng_external11_1);
		initLearnLang();
		ActionBar mActionBar = getActionBar();
		mActionBar.setDisplayShowTitleEnabled(true);
		// The leading spaces pad the translated "Chapter" label inside the action bar title.
		mActionBar.setTitle("           "+hmap_textTranslationThroughLang.get("Chapter")+"  4");
		
		 textView_heading = (TextView) findViewById(R.id.textView1);
         textView_heading2 = (TextView) findViewById(R.id.textView4);
         textView_indefiniteHindi = (TextView) findViewById(R.id.textView6);
         textView_definiteHindi = (TextView) findViewById(R.id.textView9);
         textView_forecontent1 = (TextView) findViewById(R.id.textView3);
         textView_forecontent2 = (TextView) findViewById(R.id.textView8);
         TextView textView11 = (TextView) findViewById(R.id.textView5);
         TextView textView22 = (TextView) findViewById(R.id.textView7);
         textView11.setVisibility(View.GONE);textView22.setVisibility(View.GONE);
                chapter_progress = (ProgressBar) findViewById(R.id.chapter_progress_bar);
 			textView_chapProgress_per = (TextView) findViewById(R.id.progress_percent);
 			// The static counter carries across slides and counts this slide on entry. The percent
 			// uses integer division, so 3 of 40 slides gives 300/40 = 7%. Skipping the update when
 			// the total is 0 avoids dividing by zero.
 			UserInfoConstants.slideCountForChapterProgress++;
 			if (UserInfoConstants.totalSlideForChapterProgress != 0) {
 				chapter_progress
 						.setProgress((UserInfoConstants.slideCountForChapterProgress * 100)
 								/ UserInfoConstants.totalSlideForChapterProgress);
 				textView_chapProgress_per
 						.setText(((UserInfoConstants.slideCountForChapterProgress * 100)
 								/ UserInfoConstants.totalSlideForChapterProgress)
 								+ "%");
 			}
         
         
         textView_heading.setText("การปรียบเทียบระหว่างคำนำหน้านามชี้เฉพาะและคำนำหน้านามไม่ชี้เฉพาะ");
         textView_indefiniteHindi.setText("คำนำหน้าคำนามไม่ชี้เฉพาะ");
         textView_definiteHindi.setText("คำนำหน้าคำนามชี้เฉพาะ ");
         textView_heading2.setVisibility(View.GONE);
        textView_forecontent1.setText("รถคันหนึ่ง ");
         textView_forecontent2.setText("รถคันนั้น");
         
		
		edit1=(EditText) findViewById(R.id.editText1);
		edit3=(EditText) findViewById(R.id.editText3);
		edit1=(EditText) findViewById(R.id.editText1);
		edit3=(EditText) findViewById(R.id.editText3);
		
		l1=(LinearLayout) findViewById(R.id.layout1);

		l3=(LinearLayout) findViewById(R.id.layout3);
	
		// l3 stays hidden until the first blank is answered, while l1 is shown again a few lines
		// below.
		l1.setVisibility(View.INVISIBLE);
		l3.setVisibility(View.INVISIBLE);
		
		
		ani1= AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fedinn);
		ani2= AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fed_out);
		
		// One dialog serves both blanks; each wrong answer installs a new OK listener, so OK
		// finishes whichever blank failed.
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
		
		
		lt1.setVisibility(View.INVISIBLE);
		lt3.setVisibility(View.INVISIBLE);
		l1.setVisibility(View.VISIBLE);
		
		edit1.setOnEditorActionListener(new TextView.OnEditorActionListener(){

			@Override
			public boolean onEditorAction(TextView arg0, int actionId,
					KeyEvent event) {
				// answer is checked on the enter key or the keyboard's done action
				if( (event!=null&&(event.getKeyCode()==KeyEvent.KEYCODE_ENTER))||(actionId==EditorInfo.IME_ACTION_DONE)){
					
					// Compared against the entry at count, which is 0 here as long as this box is
					// the one being answered.
					if(edit1.getText().toString().equalsIgnoreCase(text[count])||edit1.getText().toString().equalsIgnoreCase(hint[count]))
					{
						edit1.setVisibility(View.GONE);

						textanswer1.setVisibility(View.VISIBLE);

						textanswer1.setText(text[count]);

						textanswer1.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
						playsong();
						// Must come after setText, because text[count] has to name this blank's
						// word before the index moves to the second blank.
						count++;

						btn1.setVisibility(View.INVISIBLE);
						btn2.setVisibility(View.INVISIBLE);
						edit3.requestFocus();
						
						// The delay leaves the answer and its clip on screen before the rows swap;
						// moving to the second row counts as one more progress step.
						btn1.postDelayed(new Runnable() {
							
							@Override
							public void run() {
								l1.setVisibility(View.INVISIBLE);
								l3.setVisibility(View.VISIBLE);
								
								UserInfoConstants.slideCountForChapterProgress++;
								if (UserInfoConstants.totalSlideForChapterProgress != 0) {
									chapter_progress
											.setProgress((UserInfoConstants.slideCountForChapterProgress * 100)
													/ UserInfoConstants.totalSlideForChapterProgress);
									textView_chapProgress_per
											.setText(((UserInfoConstants.slideCountForChapterProgress * 100)
													/ UserInfoConstants.totalSlideForChapterProgress)
													+ "%");
								}
							}
						}, 2500);
					
					}
					else{
						   
						// Set before the dialog shows, so pressing OK dismisses it and fills the
						// first blank through okstop.
						ok.setOnClickListener(new OnClickListener() {
						
						
						@Override
						public void onClick(View v) {
							dailog.dismiss();
							okstop();
						}
					});
						// Runs while count still points at this blank, so the dialog names the
						// right word.
						wrongDailog();
					dailog.show();
													    
					}
					
				}
				
				// Returning false leaves the event unconsumed, so the keyboard's default handling
				// of the action still happens.
				return false;
			}
			});
		
		edit3.setOnEditorActionListener(new TextView.OnEditorActionListener(){

			@Override
			public boolean onEditorAction(TextView arg0, int actionId,
					KeyEvent event) {
				if( (event!=null&&(event.getKeyCode()==KeyEvent.KEYCODE_ENTER))||(actionId==EditorInfo.IME_ACTION_DONE)){
					// Here count is normally 1, so the second entry of text and hint is the
					// expected answer.
					if(edit3.getText().toString().equalsIgnoreCase(text[count])||edit3.getText().toString().equalsIgnoreCase(hint[count]))
					{
						edit3.setVisibility(View.GONE);
						
						textans3.setVisibility(View.VISIBLE);
						
						textans3.setText(text[count]);
						
						
						textans3.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
						playsong1();
						
						count++;
                       btn5.setVisibility(View.INVISIBLE);
 
						btn6.setVisibility(View.INVISIBLE);
							
						// Delayed longer than the first blank, which leaves time for the second
						// clip to play before the next slide opens.
						handler.postDelayed(new Runnable(){

							@Override
							public void run() {
								// Moves on only when both blanks have advanced count.
								if(count==2){
									Intent	in=new Intent(getApplicationContext(),External_Slide_chap4__11_2_Thai2Eng.class);
									// CLEAR_TOP drops any matching activity above it in the task,
									// and NEW_TASK is set because the intent is started from the
									// application context.
									in.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
									in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
									startActivity(in);
									finish();
								 }
								}
							}, 5000);
					}
					
					else{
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
     * Must run before any lookup in the map; onCreate calls it right after setting the layout,
     * ahead of the title and button text.
     */
    private void initLearnLang() {

		hmap_textTranslationThroughLang = new TextTranslationAccordingLangToLang()
				.getText(UserInfoConstants.str_learnLang);
		
	}
    
	
	 
	/**
	 * Dialog path for the first blank, doing the same steps as the correct-answer branch: reveal
	 * the word, play the clip, advance count, then switch rows and bump progress after 2.5 s.
	 */
	private void okstop() {
		edit1.setVisibility(View.GONE);

		textanswer1.setVisibility(View.VISIBLE);

		textanswer1.setText(text[count]);

		textanswer1.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
		playsong();
		count++;
		btn1.setVisibility(View.INVISIBLE);

		btn2.setVisibility(View.INVISIBLE);
		edit3.requestFocus();
		// Posting through btn1 also runs the switch on the UI thread.
		btn1.postDelayed(new Runnable() {

			@Override
			public void run() {
				l1.setVisibility(View.INVISIBLE);
				l3.setVisibility(View.VISIBLE);
				
				UserInfoConstants.slideCountForChapterProgress++;
				if (UserInfoConstants.totalSlideForChapterProgress != 0) {
					chapter_progress
							.setProgress((UserInfoConstants.slideCountForChapterProgress * 100)
									/ UserInfoConstants.totalSlideForChapterProgress);
					textView_chapProgress_per
							.setText(((UserInfoConstants.slideCountForChapterProgress * 100)
									/ UserInfoConstants.totalSlideForChapterProgress)
									+ "%");
				}
			}
		}, 2500);
	}

	/**
	 * Dialog path for the second blank, mirroring the correct-answer branch of edit3, but the next
	 * slide is started without extra intent flags.
	 */
	private void okstop2() {
		edit3.setVisibility(View.GONE);

		textans3.setVisibility(View.VISIBLE);

		textans3.setText(text[count]);

		textans3.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);

		playsong1();
		
		count++;		

		btn5.setVisibility(View.INVISIBLE);

		btn6.setVisibility(View.INVISIBLE);
	 handler.postDelayed(new Runnable(){

		@Override
		public void run() {
			// count is read when the runnable fires; only the second completed blank brings it to
			// 2.
			if(count==2){
			Intent in = new Intent(getApplicationContext(),External_Slide_chap4__11_2_Thai2Eng.class);
			startActivity(in);
			finish();
		}
		}
			
		}, 5000);
					
			
	
		}

	/**
	 * Fills both dialog lines from the translation map. It reads text[count] before any increment,
	 * so it must be called before the blank is completed.
	 */
	private void wrongDailog() {
		dtext_one.setText(hmap_textTranslationThroughLang.get("wrong_ans_fill_up_msg"));
	 dtext_two.setText(hmap_textTranslationThroughLang.get("Correct Answer is")+" "+text[count].toString().trim());
	}

	/**
	 * The clip for the first blank; each call releases the previous MediaPlayer and creates a new one.
	 */
	private void playsong() {
		// Releasing first avoids keeping an older player alive when clips are replayed.
		if(mediaplayer!=null) mediaplayer.release();
		mediaplayer=MediaPlayer.create(getApplicationContext(), R.raw.chapter4_4_17);
		
	 	mediaplayer.setVolume(100, 100);	 	
	 	mediaplayer.start();
	}
	
	 /**
	  * Plays the second blank's clip, with the same release-then-create sequence as playsong.
	  */
	 private void playsong1() {
		if(mediaplayer!=null) mediaplayer.release();
		mediaplayer=MediaPlayer.create(getApplicationContext(), R.raw.chapter4_4_18);
		
	 	mediaplayer.setVolume(100, 100);
	 	mediaplayer.start();
		
	}

	@Override
   public void onBackPressed() {
   	// Back press opens a confirmation dialog instead of closing the slide right away.
   	Exit_Confirmation_Dialog.showNetworkAlert(this,handler);
   
   }

	@Override
	protected void onDestroy() {
		// Frees the last player, and clearing the field stops later code from touching a released
		// instance.
		if(mediaplayer!=null) { mediaplayer.release(); mediaplayer=null; }
		super.onDestroy();
	}
	
    

}
