/*
 * Runs a three-row fill-in exercise in which the rows appear one at a time and share the counter
 * count as the index of the row now being answered. Each row can be completed in three ways:
 * typing the right answer and pressing Enter or Done, tapping its fill button, or tapping OK in
 * the wrong-answer dialog. Each way shows the answer, plays that row's clip, increments count and,
 * after 2.5 seconds, swaps the current row for the next. After the third row the activity finishes
 * five seconds later if count is 3. onCreate also advances a shared chapter slide counter and
 * shows it as a percentage.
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

public class Chapter4b_external17_1 extends Activity {

	Button btn1,btn2,btn3,btn4,btn5,btn6,ok;
	/**
	 * Expected answers, indexed by row: text[0] belongs to row one, text[1] to row two, text[2] to
	 * row three, matching the values count takes while each row is active.
	 */
	String[] text = { "o", "as", "a" };
	String[] hint = { "o", "as", "a" };
	String[] ltext={"Alt","Guap","Ric"};
	TextView text1,lt1,lt2,lt3,lt4,anst1,anst2,anst3,textView_chapProgress_per,dtext_one,dtext_two;

	LinearLayout l1, l2,l3;
	EditText edit1, edit2,edit3;
	/**
	 * count is the index of the current row's answer and goes up by one per finished row.
	 * counthint counts the hints opened; each hint shows its own row's answer.
	 */
	int count=0;int counthint=0;Dialog dailog;
	MediaPlayer mediaplayer;Animation ani1,ani2;
	/**
	 * Base file names of the three rows' audio clips, in row order; playsong, playsong1 and
	 * playsong2 read indexes 0, 1 and 2.
	 */
	String sound[] = { "4.46", "4.47", "4.48" };Handler handler=new Handler();
	//Slide Progress Bar Variable
    ProgressBar chapter_progress;
	/**
	 * Localized labels keyed by English words; only the "Chapter" key is read here.
	 */
	private HashMap<String,String> hmap_TextTranslation;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.chapter4b_external17_1);

		hmap_TextTranslation=new TextTranslationAccordingLangToLang().getText(UserInfoConstants.str_learnLang);
		ActionBar mActionBar = getActionBar();
		
		mActionBar.setDisplayShowTitleEnabled(true);
		// If the map has no "Chapter" entry, get returns null and string concatenation puts the
		// text "null" into the title.
		mActionBar.setTitle("           "+hmap_TextTranslation.get("Chapter")+" "+UserInfoConstants.origionalChapterName);
		edit1 = (EditText) findViewById(R.id.editText1);
		edit2 = (EditText) findViewById(R.id.editText2);
		edit3 = (EditText) findViewById(R.id.editText3);
		l1 = (LinearLayout) findViewById(R.id.layout1);
		l2 = (LinearLayout) findViewById(R.id.layout2);
		l3 = (LinearLayout) findViewById(R.id.layout3);
		// All three rows start hidden, and only l1 is shown further down, so the exercise opens on
		// row one alone.
		l1.setVisibility(View.GONE);
		l2.setVisibility(View.GONE);
		l3.setVisibility(View.GONE);

		//Slide Progress Bar Implementation
		chapter_progress=(ProgressBar)findViewById(R.id.chapter_progress_bar);
		textView_chapProgress_per=(TextView)findViewById(R.id.progress_percent);
		// Incremented on the first creation of this slide only, so a re-creation is not counted
		// again.
		if(savedInstanceState==null)
			UserInfoConstants.slideCountForChapterProgress++;
		// Skipped when the total is zero, which would otherwise divide by zero. The multiply comes
		// first so integer division keeps the percentage: with 5 of 20 slides, 100*5/20 gives 25,
		// whereas 5/20*100 would give 0.
		if(UserInfoConstants.totalSlideForChapterProgress!=0)
		{
			chapter_progress.setProgress(100*UserInfoConstants.slideCountForChapterProgress/UserInfoConstants.totalSlideForChapterProgress);
			textView_chapProgress_per.setText(String.valueOf(100*UserInfoConstants.slideCountForChapterProgress/UserInfoConstants.totalSlideForChapterProgress)+"%");
		}
		
		ani1 = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.fedinn);
		ani2 = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.fed_out);
	
			 // One dialog is built here and reused for every wrong answer; its two texts and its
			 // OK listener are set again before each showing.
			 dailog=new Dialog(this);
		
			 dailog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			 dailog.setContentView(R.layout.massagedailog);
			 dtext_one=(TextView)dailog.findViewById(R.id.dtxt_one);
			 dtext_two=(TextView)dailog.findViewById(R.id.dtext_two);
			 ok = (Button)dailog.findViewById(R.id.btndialogok);
			
			
			text1 = (TextView) findViewById(R.id.textView2);
			lt1=(TextView)findViewById(R.id.textView13);
			lt2=(TextView)findViewById(R.id.textView14);
			lt3=(TextView)findViewById(R.id.textView15);
			lt4=(TextView)findViewById(R.id.textView16);
			btn1= (Button)findViewById(R.id.button1);
			btn2 = (Button)findViewById(R.id.button2);
			btn3 =(Button) findViewById(R.id.button3);
			btn4 = (Button)findViewById(R.id.button4);
			btn5= (Button)findViewById(R.id.button5);
			btn6 = (Button)findViewById(R.id.button6);
			
			anst1= (TextView)findViewById(R.id.textanswer1);
			anst2= (TextView)findViewById(R.id.textanswer2);
			anst3= (TextView)findViewById(R.id.textanswer3);
			// INVISIBLE rather than GONE keeps the hint labels' space in the layout, so revealing
			// a hint does not shift the row.
			lt1.setVisibility(View.INVISIBLE);
			lt2.setVisibility(View.INVISIBLE);
			lt3.setVisibility(View.INVISIBLE);
			
			 l1.setVisibility(View.VISIBLE);
			
		// Fills row one's field with the answer and advances without checking any typed text,
		// following the same steps as a correct answer. The answer stays in the edit field here
		// rather than moving to the underlined label.
		btn1.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				edit1.setText(text[count]);
		
				 playsong();
				count++;
				btn1.setVisibility(View.INVISIBLE);
				btn2.setVisibility(View.INVISIBLE);
				
				edit2.requestFocus();
				
				// The row stays on screen for 2.5 seconds before row two replaces it, while edit2
				// has already been given focus.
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
			public void onClick(View arg0) {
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
			public void onClick(View arg0) {
				// Completes the last row; count becomes 3, which the delayed check below relies on
				// to finish.
				edit3.setText(text[count]);
				 playsong2();
				count++;
				btn5.setVisibility(View.INVISIBLE);
				btn6.setVisibility(View.INVISIBLE);
				
				// Waits five seconds after the last row before closing the slide.
				handler.postDelayed(new Runnable() {
					
					@Override
					public void run() {
						
						if(count==3)
						{
							finish();
						}
						
					}
				},5000);
				
			}
		});
		
		// Shows row one's answer in its hint label; counthint is only incremented and is not read
		// elsewhere in this class.
		btn2.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				lt1.setVisibility(View.VISIBLE);
				// Each hint shows its own row's answer, however many hints were opened earlier.
				lt1.setText(text[0]);
				
				counthint++;
			}
		});
		
		btn4.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				lt2.setVisibility(View.VISIBLE);
				lt2.setText(text[1]);
				
				counthint++;
			}
		});
		
		btn6.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				lt3.setVisibility(View.VISIBLE);
				lt3.setText(text[2]);
				counthint++;
			}
		});
		
		
		
		
		edit1.setOnEditorActionListener(new OnEditorActionListener() {
		      @Override
		      public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		        // Reacts to a hardware Enter key event or to the soft keyboard's Done action.
		        // Returning false leaves the event unconsumed, so the framework's default handling
		        // still runs.
		        if ((event != null && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) || (actionId == EditorInfo.IME_ACTION_DONE)) {
		          onEnterKeyPressed1();
		          
		        }
		        return false;
		      }

			
		    });
		
		
		edit2.setOnEditorActionListener(new OnEditorActionListener() {
		      @Override
		      public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		        if ((event != null && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) || (actionId == EditorInfo.IME_ACTION_DONE)) {
		          onEnterKeyPressed2();
		          
		        }
		        return false;
		      }

			
		    });
		
		
		edit3.setOnEditorActionListener(new OnEditorActionListener() {
		      @Override
		      public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		        if ((event != null && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) || (actionId == EditorInfo.IME_ACTION_DONE)) {
		        	onEnterKeyPressed3();
		          
		        }
		        return false;
		      }

			
		    });
	}
	
	
	 private void onEnterKeyPressed1() {
		  // Only acts while row one is active. Once a correct answer or a fill button has raised
		  // count, repeated Enter presses return here without effect.
		  if(count!=0)
		  {
			  return;
		  }
		  // The comparison ignores case but not surrounding spaces: "O" matches "o", but "o " does
		  // not.
		  if(edit1.getText(). toString().equalsIgnoreCase(text[count])||edit1.getText().toString().equalsIgnoreCase(text[count]))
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
						l1.setVisibility(View.GONE);
						l2.setVisibility(View.VISIBLE);
						
						
					}
				}, 2500);
				
			}
			else
			{
				// The listener is replaced on every wrong answer so that OK completes this
				// particular row. The dialog's OK button is shared by all three rows.
				ok.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View arg0) {
						dailog.dismiss();
						 okstop();
					
					}
				});
				
				// Must run before count changes, because wrongDailog reads text[count] to show the
				// expected answer.
				wrongDailog();
				
				dailog.show();
				
			}
		  
		  
		  
	 }

	 /**
	  * Completes row one after the learner has acknowledged a wrong answer, mirroring the correct
	  * branch of onEnterKeyPressed1. count is still 0 here because a wrong answer never increments
	  * it.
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
	 
	 
	 
private void onEnterKeyPressed2() {
		  // Only acts while row two is active, that is, after row one has raised count to 1.
		  if(count!=1)
		  {
			  return;
		  }
		  if(edit2.getText(). toString().equalsIgnoreCase(text[count])||edit2.getText().toString().equalsIgnoreCase(text[count]))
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
					public void onClick(View arg0) {
						
						dailog.dismiss();
						okstop1();
					}
				});
				wrongDailog();
				
				dailog.show();
				
			}
		  
		  
		  
	 }

/**
 * Completes row two after a wrong answer, mirroring the correct branch of onEnterKeyPressed2;
 * count is 1 on entry and 2 on exit.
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

private void onEnterKeyPressed3() {
	 
	  // Only acts while row three is active, with count equal to 2.
	  if(count!=2)
	  {
		  return;
	  }
	  if(edit3.getText(). toString().equalsIgnoreCase(text[count])||edit3.getText().toString().equalsIgnoreCase(text[count]))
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
				
				// count is 3 after the last row, so the activity closes five seconds after it.
				if(count==3)
				{
					finish();
				}
			
				
			}
		},5000);
		
	
	  }
		else
		{  
			ok.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					
					dailog.dismiss();
					okstop2();
				}
			});
			
			wrongDailog();
			
			dailog.show();
			
		}
	  
	  
	  
}

/**
 * Completes row three after a wrong answer, then schedules the same five-second finish as the
 * correct branch.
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
	},5000);
	
	
}

/**
 * Fills the shared dialog's two texts for the current row; these strings are fixed English rather
 * than looked up in hmap_TextTranslation. trim removes surrounding spaces from the shown answer.
 */
private void wrongDailog() {
	
	dtext_one.setText("Sorry, this answer is not correct.");
	dtext_two.setText("Correct answer: "+ text[count].toString().trim());

}


	 
	 /**
	  * Plays row one's clip from external storage at Lingosmio/<media
	  * folder>/<chapter>/<sound[0]>.mp3. Any previous player is released first, so only one player
	  * exists at a time.
	  */
	 private void playsong() {
		
			if(mediaplayer!=null) mediaplayer.release();
			// MediaPlayer.create returns null when the file cannot be opened or prepared; the null
			// check below then skips playback silently.
			mediaplayer = MediaPlayer.create(this, Uri.parse(Environment.getExternalStorageDirectory() +"/Lingosmio/"+ UserInfoConstants.mediaContainingFolderName+"/"+ UserInfoConstants.chapterName+"/"+sound[0]+ ".mp3"));
			if(mediaplayer!=null){
			mediaplayer.setVolume(100, 100);
			mediaplayer.start();
			}
		}
	 /**
	  * Same as playsong, but plays row two's clip from sound[1].
	  */
	 private void playsong1() {
		
			if(mediaplayer!=null) mediaplayer.release();
			mediaplayer = MediaPlayer.create(this, Uri.parse(Environment.getExternalStorageDirectory() +"/Lingosmio/"+ UserInfoConstants.mediaContainingFolderName+"/"+ UserInfoConstants.chapterName+"/"+sound[1]+ ".mp3"));
			if(mediaplayer!=null){
			mediaplayer.setVolume(100, 100);
			mediaplayer.start();
			}
		}
	 
	 /**
	  * Same as playsong, but plays row three's clip from sound[2].
	  */
	 private void playsong2() {
			
			if(mediaplayer!=null) mediaplayer.release();
			mediaplayer = MediaPlayer.create(this, Uri.parse(Environment.getExternalStorageDirectory() +"/Lingosmio/"+ UserInfoConstants.mediaContainingFolderName+"/"+ UserInfoConstants.chapterName+"/"+sound[2]+ ".mp3"));
			if(mediaplayer!=null){
			mediaplayer.setVolume(100, 100);
			mediaplayer.start();
			}
		}
	 /**
	  * Releases the last clip's player and clears the field so it is not released twice.
	  */
	 @Override
		protected void onDestroy() {
			super.onDestroy();
			if(mediaplayer!=null)
			{
				mediaplayer.release();
				mediaplayer=null;
			}
		}
	 /**
	  * Leaves the back key to the shared exit confirmation dialog, passing it this activity's
	  * handler and current player, which may be null.
	  */
	 @Override
		public void onBackPressed() {

			Exit_Confirmation_Dialog.showNetworkAlert(Chapter4b_external17_1.this, handler, mediaplayer);

		}

}
