/*
 * Runs a four-row fill-in-the-ending exercise in which each row is revealed only after the
 * previous one is answered, and the expected endings come from `text`. Rows 1 to 3 can be
 * completed with a fill-in button, and every row can be completed by typing into its field and
 * pressing Enter or Done. A wrong typed answer opens a dialog showing the correct ending, and its
 * OK button then completes the row the same way. Each completion reads `text[count]`, plays that
 * row's clip, increments `count` and posts a delayed step that shows the next row, so `count` is
 * the shared cursor tying rows to answers. After the fourth answer, a delayed check finds `count`
 * equal to 4 and finishes the activity, and on creation the chapter progress bar is updated from
 * shared counters.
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

import com.info.lingosmio.R;
import com.info.lingosmio.constants.UserInfoConstants;
import com.info.lingosmio.helper.Exit_Confirmation_Dialog;
import com.info.lingosmio.helper.TextTranslationAccordingLangToLang;

import java.util.HashMap;

public class Chapter11a_external6_3 extends Activity{
	
	/**
	 * btn1, btn3 and btn5 fill in the answer for rows 1 to 3; btn2, btn4 and btn6 reveal the
	 * answer as a hint for the same rows. Row 4 has no buttons.
	 */
	Button btn1,btn2,btn3,btn4,btn5,btn6;
	/**
	 * lt1 to lt3 are the hint labels for rows 1 to 3, and anst1 to anst4 are underlined labels
	 * that replace a row's field once it is answered through typing or the dialog.
	 */
	TextView text1,lt1,lt2,lt3,lt4,anst1,anst2,anst3,anst4;
	EditText edit1,edit2,edit3,edit4;
	/**
	 * Expected answer per row, indexed by `count` and compared ignoring case.
	 */
	String[] text = {"o","a","os","as"};
	String[] hint = {"o","a","os","as"};
	String[] ltext = {"Alt","Guap","Ric"};
	/**
	 * Base file names of the clips, where `sound[i]` is played by the i-th playsong variant.
	 */
	String[] sound ={"11.26","11.27","11.28","11.29"};
	
	/**
	 * Current row, from 0 for row 1 up to 4 once all rows are done. It rises by exactly one per
	 * completed row.
	 */
	int count =0;
	/**
	 * Hint index, separate from `count`. It moves only when a hint button is pressed; the hint
	 * itself is read from `text` at `count`, the current row.
	 */
	int counthint =0;
	/**
	 * At most one player is held, because every playsong variant releases the previous one before
	 * creating another.
	 */
	MediaPlayer mediaplayer;
	/**
	 * One dialog is shared by all four rows. Its OK listener is replaced on every wrong answer so
	 * that OK completes the row that was just missed.
	 */
	Dialog dailog;
	Button ok;
	TextView dtext_one,dtext_two;
	LinearLayout l1,l2,l3,l4;
	/**
	 * The handler is created while the activity is constructed on the main thread, so its delayed
	 * runnables run there and can change views.
	 */
	Handler handler = new Handler();
	Animation ani1,ani2;
	ProgressBar chapter_progress;
    TextView textView_chapProgress_per;
    /**
     * Labels keyed by English text for the learner's language. Only "Chapter" is read here.
     */
    private HashMap<String, String> hmap_TextTranslation;

	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.chapter11a_external6_3);
		hmap_TextTranslation = new TextTranslationAccordingLangToLang().getText(UserInfoConstants.str_learnLang);
		
		ActionBar mActionBar = getActionBar();

		mActionBar.setDisplayShowTitleEnabled(true);

		mActionBar.setTitle("           "+hmap_TextTranslation.get("Chapter")+" "+UserInfoConstants.origionalChapterName);
		
		
		edit1 =(EditText)findViewById(R.id.editText1);
		edit2  =(EditText)findViewById(R.id.editText2);
		edit3  =(EditText)findViewById(R.id.editText3);
		edit4  =(EditText)findViewById(R.id.editText4);
		
		l1=(LinearLayout)findViewById(R.id.layout1);
		l2=(LinearLayout)findViewById(R.id.layout2);
		l3=(LinearLayout)findViewById(R.id.layout3);
		l4=(LinearLayout)findViewById(R.id.layout4);
		
		// All four rows start hidden, and only row 1 is shown further down.
		l1.setVisibility(View.INVISIBLE);
		l2.setVisibility(View.INVISIBLE);
		l3.setVisibility(View.INVISIBLE);
		l4.setVisibility(View.INVISIBLE);
		
		chapter_progress = (ProgressBar) findViewById(R.id.chapter_progress_bar);
        textView_chapProgress_per=(TextView)findViewById(R.id.progress_percent);
   
    	
    	// The first time this slide is created, it counts as one more slide toward the chapter
    	// total.
    	if(savedInstanceState==null)
    		UserInfoConstants.slideCountForChapterProgress=UserInfoConstants.slideCountForChapterProgress+1;
 		// This guard skips the update when no total is known, which avoids dividing by zero.
 		// Integer division truncates, so slide 5 of 12 gives 500/12 = 41, shown as "41%".
 		if (UserInfoConstants.totalSlideForChapterProgress == 0) {
 			
 			} else {
 				//change total number progress bar
 				chapter_progress.setProgress((UserInfoConstants.slideCountForChapterProgress*100)/UserInfoConstants.totalSlideForChapterProgress);
 				//change text number progress bar
 				textView_chapProgress_per.setText(Integer.toString((UserInfoConstants.slideCountForChapterProgress*100)/UserInfoConstants.totalSlideForChapterProgress)+"%");

 		
 		}
		
		ani1=AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fedinn);
		ani2=AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fed_out);
		
		// The dialog is built once here and reused; wrongDailog only changes its two texts.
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
		

		// Hint labels stay hidden until a hint button is pressed.
		lt1.setVisibility(View.INVISIBLE);
		lt2.setVisibility(View.INVISIBLE);
		lt3.setVisibility(View.INVISIBLE);
		lt4.setVisibility(View.INVISIBLE);
		l1.setVisibility(View.VISIBLE);
		
		
		// Fills row 1 without typing, so `count` goes from 0 to 1. The field stays visible but
		// disabled, unlike the typed path, which swaps it for an underlined label.
		btn1.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				edit1.setText(text[count]);
				edit1.setEnabled(false);
				playsong();
				count++;
				// Hiding both row buttons stops a second press from advancing `count` again for
				// the same row.
				btn1.setVisibility(View.INVISIBLE);
				btn2.setVisibility(View.INVISIBLE);
	            edit2.requestFocus();
	            
	            // The 2.5 s delay leaves the answer on screen while the clip plays before row 2
	            // replaces row 1.
	            handler.postDelayed(new Runnable() {
					
					@Override
					public void run() {
						l1.setVisibility(View.INVISIBLE);
						l2.setVisibility(View.VISIBLE);
						
					}
				}, 2500);
	            
	          				
			}
		});
		
		// Same as the row 1 button, for row 2, so `count` goes from 1 to 2.
		btn3.setOnClickListener(new OnClickListener() {
			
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
		
		// Same pattern for row 3, so `count` goes from 2 to 3.
		btn5.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				edit3.setText(text[count]);
				edit3.setEnabled(false);
				playsong2();
				count++;
				btn5.setVisibility(View.INVISIBLE);
				btn6.setVisibility(View.INVISIBLE);
					
		             // Waits 5 s, then swaps to the fourth row.
		             handler.postDelayed(new Runnable() {
					
					@Override
					public void run() {
						l3.setVisibility(View.INVISIBLE);
						l4.setVisibility(View.VISIBLE);
						
					}
				}, 5000);		
			}
		});
		
		
		// Shows the full expected answer for the current row as the hint. Repeated presses rewrite
		// the same text and change nothing but `counthint`.
		btn2.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				lt1.setVisibility(View.VISIBLE);
				lt1.setText(text[count]);
				counthint ++;
				
			}
		});
		
		btn4.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				lt2.setVisibility(View.VISIBLE);
				lt2.setText(text[count]);
				counthint ++;
			}
		});
		
		btn6.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				lt3.setVisibility(View.VISIBLE);
				lt3.setText(text[count]);
				counthint ++;
			}
		});
		
		    		

		// The handler fires on an Enter key event or on the keyboard's Done action. Returning
		// false in both cases leaves default editor handling in place.
		edit1.setOnEditorActionListener(new TextView.OnEditorActionListener() {
		@Override
		public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
			
		if ((event != null && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER))
		|| (actionId == EditorInfo.IME_ACTION_DONE)) {
			
			// The input is compared without trimming. For example, "O" matches "o" on row 1, but
			// "o " with a trailing space is treated as wrong.
			if((!edit1.getText().toString().equalsIgnoreCase(text[count]))&&(!edit1.getText().toString().equalsIgnoreCase(text[count])))
     			
			{
				
				// `count` is not advanced until OK is pressed, so okstop and wrongDailog both
				// still read row 1's answer.
				ok.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						dailog.dismiss();
						okstop();
					}
				});
				
				
				// The dialog text must be set before `count` changes, or it would show the next
				// row's answer.
				wrongDailog();
				dailog.show();
						
			}else
			{
				// The correct answer takes the same path as okstop: the field is removed and an
				// underlined label shows the answer.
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
     		
     		return false;
		}
		
		return false;
		}
		});
		
		
		// Typed answer for row 2. A mismatch routes through the dialog to okstop1, and a match
		// advances `count` from 1 to 2.
		edit2.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				
			if ((event != null && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER))
			|| (actionId == EditorInfo.IME_ACTION_DONE)) {
				if((!edit2.getText().toString().equalsIgnoreCase(text[count]))&&(!edit2.getText().toString().equalsIgnoreCase(text[count])))
	     			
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
							
				}else
				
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
	     		
	     		
	     		
	     		return false;
			}
			
			return false;
			}
			});
		
		// Typed answer for row 3. This path waits 5 s before showing row 4, the same wait as btn5.
		edit3.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				
			if ((event != null && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER))
			|| (actionId == EditorInfo.IME_ACTION_DONE)) {
				if((!edit3.getText().toString().equalsIgnoreCase(text[count]))&&(!edit3.getText().toString().equalsIgnoreCase(text[count])))
	     			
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
							
				}else
				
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
	     		
	     		
	     		return false;
			}
			
			return false;
			}
			});
		
		// Typed answer for row 4, which is the only way to answer that row besides the dialog.
		edit4.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				
			if ((event != null && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER))
			|| (actionId == EditorInfo.IME_ACTION_DONE)) {
				if((!edit4.getText().toString().equalsIgnoreCase(text[count]))&&(!edit4.getText().toString().equalsIgnoreCase(text[count])))
	     			
				{
					
					ok.setOnClickListener(new OnClickListener() {
						
						@Override
						public void onClick(View v) {
							dailog.dismiss();
							okstop3();
						}
					});
										
					wrongDailog();
					dailog.show();
							
				}else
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
								
								// The check passes only once every row has advanced `count`. For
								// example, a button on row 1, typing on rows 2 and 3, and the
								// dialog on row 4 give 0→1→2→3→4.
								if(count==4) 
								{
								  finish();
									
								}
								
							}
						}, 3000);
					 
				}
	     		
	     		return false;
			}
			
			return false;
			}
			});
			
		
		
		
	}



	/**
	 * Completes row 1 after the dialog is dismissed, so a wrong guess still ends with the correct
	 * ending shown underlined and its clip played.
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
					l1.setVisibility(View.INVISIBLE);
					l2.setVisibility(View.VISIBLE);
					
				}
			}, 2500);
		 
		
		
		
	}



	/**
	 * Completes row 2 after a wrong answer. It mirrors the correct branch of the row 2 editor
	 * listener.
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
					l2.setVisibility(View.INVISIBLE);
					l3.setVisibility(View.VISIBLE);
					
				}
			}, 2500);
		 
		
	}
	
      /**
       * Completes row 3 after a wrong answer. Unlike the other row 3 paths, it moves focus to row
       * 4's field and swaps rows after 2.5 s instead of 5 s.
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
		  * Completes row 4 after a wrong answer. There is no row to reveal, so the delayed step
		  * only checks for the finish.
		  */
		 private void okstop3() {
				edit4.setVisibility(View.GONE);
		 		anst4.setVisibility(View.VISIBLE);
		 		anst4.setText(text[count]);
		 		anst4.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
		 		
		 		
		 		playsong3();
		 		count++;
		 		
		 		
		 		 handler.postDelayed(new Runnable() {
		 				
		 				@Override
		 				public void run() {
		 					if(count==4) 
							finish();
		 					
		 				}
		 			}, 3000);
		 		 
		 		
			}




	/**
	 * Reads `text[count]`, so it must be called while `count` still points at the missed row. The
	 * answer is trimmed for display only.
	 */
	private void wrongDailog() {
		dtext_one.setText("Sorry, this answer is not correct.");
		dtext_two.setText("Correct answer: "+text[count].toString().trim());
		
		
		
	}



	/**
	 * The path is the external storage root, a fixed app folder, the media folder and chapter name
	 * from UserInfoConstants, then `sound[0]` plus ".mp3". MediaPlayer.create returns null when
	 * the file cannot be prepared, and in that case the method returns silently with no clip.
	 */
	private void playsong() {
		 if (mediaplayer != null) mediaplayer.release();
		 mediaplayer = MediaPlayer.create(Chapter11a_external6_3.this, Uri.parse(Environment.getExternalStorageDirectory() + "/Lingosmio/"+UserInfoConstants.mediaContainingFolderName+"/"+UserInfoConstants.chapterName+"/"+sound[0]+".mp3"));
		 if (mediaplayer == null) return;
		  mediaplayer.setVolume(100, 100);
		  
		  mediaplayer.start();
		
	}
	
	/**
	 * Same as playsong but plays `sound[1]`, used when row 2 is completed.
	 */
	private void playsong1() {
		 if (mediaplayer != null) mediaplayer.release();
		 mediaplayer = MediaPlayer.create(Chapter11a_external6_3.this, Uri.parse(Environment.getExternalStorageDirectory() + "/Lingosmio/"+UserInfoConstants.mediaContainingFolderName+"/"+UserInfoConstants.chapterName+"/"+sound[1]+".mp3"));
		 if (mediaplayer == null) return;
		  mediaplayer.setVolume(100, 100);
		  
		  mediaplayer.start();
		
	}
	
	/**
	 * Same as playsong but plays `sound[2]`, used when row 3 is completed.
	 */
	private void playsong2() {
		 if (mediaplayer != null) mediaplayer.release();
		 mediaplayer = MediaPlayer.create(Chapter11a_external6_3.this, Uri.parse(Environment.getExternalStorageDirectory() + "/Lingosmio/"+UserInfoConstants.mediaContainingFolderName+"/"+UserInfoConstants.chapterName+"/"+sound[2]+".mp3"));
		 if (mediaplayer == null) return;
		  mediaplayer.setVolume(100, 100);
		 
		  mediaplayer.start();
		
	}
	
	/**
	 * Same as playsong but plays `sound[3]`, used when row 4 is completed.
	 */
	private void playsong3() {
		 if (mediaplayer != null) mediaplayer.release();
		 mediaplayer = MediaPlayer.create(Chapter11a_external6_3.this, Uri.parse(Environment.getExternalStorageDirectory() + "/Lingosmio/"+UserInfoConstants.mediaContainingFolderName+"/"+UserInfoConstants.chapterName+"/"+sound[3]+".mp3"));
		 if (mediaplayer == null) return;
		  mediaplayer.setVolume(100, 100);
		  
		  mediaplayer.start();
		
	}
	
	@Override
	protected void onDestroy() {
		// Releasing the player frees the decoder, and nulling the field stops any later release
		// call from reaching the freed player.
		if (mediaplayer != null) {
			mediaplayer.release();
			mediaplayer = null;
		}
		super.onDestroy();
	}
	
	@Override
	public void onBackPressed() {
		// Back does not call super, so leaving depends on the confirmation helper, which receives
		// the handler and the current player.
		Exit_Confirmation_Dialog.showNetworkAlert(this, handler, mediaplayer);
	}
	
	

}
