/*
 * Runs a three-row fill-in exercise in which each row has an input field, an answer button and a
 * hint button, and only one row is shown at a time. The shared index count picks the expected
 * ending from text for the active row. A row can be finished by a correct entry, by OK on the
 * wrong-answer dialog, or by its answer button; each of these shows the answer, plays that row's
 * clip, raises count and shows the next row after 2.5 seconds. After the third row, the activity
 * closes 5 seconds later if count has reached 3. Chapter progress and audio paths come from static
 * fields in UserInfoConstants.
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

public class Chapter4b_external17_2 extends Activity{
	EditText edit1,edit2,edit3;
	/**
	 * Expected endings for rows one to three, indexed by count. The answer labels, the hint labels
	 * and the wrong-answer dialog also display these values.
	 */
	String text[]={"amos","áis","an"};
	/**
	 * Unaccented spellings accepted alongside text. Only row two's check reads this array, so at
	 * count 1 typing "ais" passes and the label still shows "áis".
	 */
	String hint[]={"amos","ais","an"};
	TextView text1,dtext_one,dtext_two;
	TextView lt1,lt2,lt3,lt4;
	LinearLayout l1,l2,l3;
	Button btn1,btn2,btn3,btn4,btn5,btn6,ok;
	private  HashMap<String, String> hmap_TextTranslation;

	ProgressBar chapter_progress;
	TextView textView_chapProgress_per;
	String ltext[]={"Alt","Guap","Ric"};
	/**
	 * Index of the row being answered, from 0 to 2. Each completed row adds one, and the last
	 * row's delayed task closes the activity only once count reaches 3. The label, the dialog text
	 * and the check all read text[count], so they must run before count is raised.
	 */
	int count=0;
	int counthint=0;
	TextView anst1,anst2,anst3;
	MediaPlayer mediaplayer;
	/**
	 * Clip names for rows one to three. playsong, playsong1 and playsong2 read entries 0, 1 and 2
	 * and append ".mp3".
	 */
	String sound[]={"4.49","4.50","4.51"};
	Animation ani1,ani2;
	Dialog dailog;
	/**
	 * Created on the main thread, so every delayed row switch and finish runs on the UI thread.
	 */
	Handler handler=new Handler();
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.chapter4b_external17_2);
		
		// Lookup table for the interface language. Only the "Chapter" key is read here, to build
		// the action bar title.
		hmap_TextTranslation=new TextTranslationAccordingLangToLang().getText(UserInfoConstants.str_learnLang);
	
		ActionBar mActionBar = getActionBar();
		mActionBar.setDisplayShowTitleEnabled(true);
		mActionBar.setTitle("           "+hmap_TextTranslation.get("Chapter")+" "+UserInfoConstants.origionalChapterName);
		
		edit1=(EditText)findViewById(R.id.editText1);
		edit2=(EditText)findViewById(R.id.editText2);
		edit3=(EditText)findViewById(R.id.editText3);
		l1=(LinearLayout)findViewById(R.id.layout1);
		l2=(LinearLayout)findViewById(R.id.layout2);
		l3=(LinearLayout)findViewById(R.id.layout3);
		// All rows start hidden. Row one is made visible again further down, after the hint labels
		// are set up.
		l1.setVisibility(View.GONE);
		l2.setVisibility(View.GONE);
		l3.setVisibility(View.GONE);
		
		chapter_progress=(ProgressBar)findViewById(R.id.chapter_progress_bar);
		textView_chapProgress_per=(TextView)findViewById(R.id.progress_percent);
		
		//increment the slide count by 1 since the user has seen this slide
		if(savedInstanceState==null)
			UserInfoConstants.slideCountForChapterProgress=UserInfoConstants.slideCountForChapterProgress+1;
		
		//now show the user's progress for this slide
		if(UserInfoConstants.totalSlideForChapterProgress!=0)
		{
			// Integer percent, rounded down: 7 of 20 slides gives 35. The zero check above keeps
			// this from dividing by zero. The slide count rises on a fresh onCreate only.
			chapter_progress.setProgress((UserInfoConstants.slideCountForChapterProgress*100)/UserInfoConstants.totalSlideForChapterProgress);
			textView_chapProgress_per.setText(String.valueOf(
					   (UserInfoConstants.slideCountForChapterProgress*100)/UserInfoConstants.totalSlideForChapterProgress)+"%");
		}
		
		ani1=AnimationUtils.loadAnimation(getApplicationContext(),R.anim.fedinn);
		ani2=AnimationUtils.loadAnimation(getApplicationContext(),R.anim.fed_out);
		// One dialog is built here and reused for every wrong answer. wrongDailog only rewrites
		// its two texts, and each failed row replaces the OK button's listener.
		dailog=new Dialog(Chapter4b_external17_2.this);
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
		// Hint labels stay hidden until their hint button is tapped. INVISIBLE keeps their space
		// in the layout.
		lt1.setVisibility(View.INVISIBLE);
		lt2.setVisibility(View.INVISIBLE);
		lt3.setVisibility(View.INVISIBLE);
		l1.setVisibility(View.VISIBLE);
		
		// Answer button for row one. It fills in the expected text and completes the row like a
		// correct entry, but the input field stays in place instead of being swapped for the
		// underlined label.
		btn1.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// Detaching the editor listener first stops a later Enter press on this field from
				// checking it again. Such a check would test the next row's answer, because count
				// has already moved on.
				edit1.setOnEditorActionListener(null);
				edit1.setText(text[count]);
				playsong();
				count++;
				btn1.setVisibility(View.INVISIBLE);
				btn2.setVisibility(View.INVISIBLE);
				edit2.requestFocus();
				// The 2.5-second delay lets the clip start before row one is replaced by row two.
				handler.postDelayed(new Runnable() {
					
					@Override
					public void run() {
						l1.setVisibility(View.GONE);
						l2.setVisibility(View.VISIBLE);
						
					}
				}, 2500);
			}
		});
		
		
		// Row two's answer button. It runs the same sequence as row one with text[1] and the
		// second clip, since count is 1 at this point.
		btn3.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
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
		
		
		// Row three's answer button. It shows no further row and schedules the close instead.
		btn5.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				edit3.setOnEditorActionListener(null);
				edit3.setText(text[count]);
				playsong2();
				count++;
				btn5.setVisibility(View.INVISIBLE);
				btn6.setVisibility(View.INVISIBLE);
				handler.postDelayed(new Runnable() {
					
					@Override
					public void run() {
						// Closes only if all three rows were counted. With count below 3, the
						// slide stays open.
						if(count==3)
						{
							finish();
						}
						
					}
				}, 5000);
				
			}
		});
		/*
		 * hint button
		 */
		btn2.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// Hint for row one. It shows that row's answer, text[0].
				lt1.setVisibility(View.VISIBLE);
				lt1.setText(text[0]);
				counthint++;
			}
		});
		
		
		// The hint buttons for rows two and three use the fixed indices 1 and 2 rather than count,
		// so each always shows its own row's answer.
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
			public boolean onEditorAction(TextView arg0, int id, KeyEvent event1) {
				// Accepts either a hardware Enter key-down or the keyboard's Done action. The null
				// check is needed because soft keyboards can call this without a KeyEvent.
				if ((event1 != null && event1.getAction() == KeyEvent.ACTION_DOWN && (event1.getKeyCode() == KeyEvent.KEYCODE_ENTER)) || (id == EditorInfo.IME_ACTION_DONE)) {
					 
					 // The comparison ignores case, so "AMOS" passes at count 0. Leading or
					 // trailing spaces make it fail.
					 if(edit1.getText().toString().equalsIgnoreCase(text[count])||(edit1.getText().toString().equalsIgnoreCase(text[count])))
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
				    	// The OK listener is replaced on every wrong entry, so dismissing the
				    	// dialog completes whichever row failed. Here okstop completes row one.
				    	ok.setOnClickListener(new OnClickListener() {
							
							@Override
							public void onClick(View arg0) {
								dailog.dismiss();
								okstop();
								
							}
						});
				     // Sets the dialog texts from text[count] before the dialog is shown. count is
				     // not raised until OK is pressed.
				     wrongDailog();
			         dailog.show();
				    }
					
				}
				
				// Returning false leaves the event unconsumed, so the default editor handling
				// still runs after this check.
				return false;
			}
		});
		
		
		
		edit2.setOnEditorActionListener(new OnEditorActionListener() {
			
			@Override
			public boolean onEditorAction(TextView arg0, int id, KeyEvent event1) {
				if ((event1 != null && event1.getAction() == KeyEvent.ACTION_DOWN && (event1.getKeyCode() == KeyEvent.KEYCODE_ENTER)) || (id == EditorInfo.IME_ACTION_DONE)) {
				           
					 // Row two also accepts the unaccented form in hint, so at count 1 both "áis"
					 // and "ais" are correct.
					 if((edit2.getText().toString().equalsIgnoreCase(text[count]))||(edit2.getText().toString().equalsIgnoreCase(text[count]))||(edit2.getText().toString().equalsIgnoreCase(hint[count])))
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
				
				return false;
			}
		});
		
		
		
		edit3.setOnEditorActionListener(new OnEditorActionListener() {
			
			@Override
			public boolean onEditorAction(TextView arg0, int id, KeyEvent event1) {
				if ((event1 != null && event1.getAction() == KeyEvent.ACTION_DOWN && (event1.getKeyCode() == KeyEvent.KEYCODE_ENTER)) || (id == EditorInfo.IME_ACTION_DONE)) {
				           
					// Row three accepts only the entry in text, which is "an" at count 2.
					if((edit3.getText().toString().equalsIgnoreCase(text[count]))||(edit3.getText().toString().equalsIgnoreCase(text[count])))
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
							// Same 5-second close as row three's answer button. count is 3 here
							// because rows one and two must be completed before row three is
							// shown.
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
							public void onClick(View arg0) {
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
	 * Completes row one after the wrong-answer dialog. The correct answer replaces the input as an
	 * underlined label, and the flow then continues as for a right entry.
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
	 * Row two's counterpart of okstop, moving on to row three.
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
	 * Row three's counterpart of okstop. It schedules the close instead of showing another row.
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

/*
 * dailog box
 */
	
	
	private void wrongDailog() {
		
		// Reads text[count] for the active row, so it must run before count is raised. For row one
		// it shows "amos".
		dtext_one.setText("Sorry, this answer is not correct.");
		dtext_two.setText("Correct answer: "+text[count].toString().trim());
	
	}
	/**
	 * Frees the current player and clears the field, so later calls and onDestroy do not release
	 * it a second time.
	 */
	private void releasePlayer() {
		if(mediaplayer!=null)
		{
			mediaplayer.release();
			mediaplayer=null;
		}
	}
	
	private void playsong() {
		// Releasing first means only one clip plays, and only one player is held at a time.
		releasePlayer();
		
		// The path joins external storage, a fixed folder, and the media folder and chapter names
		// from UserInfoConstants. For example, sound[0] becomes 4.49.mp3 inside that chapter
		// folder.
		mediaplayer=MediaPlayer.create(this,Uri.parse(Environment.getExternalStorageDirectory()+"/Lingosmio/"+
	UserInfoConstants.mediaContainingFolderName+"/"+UserInfoConstants.chapterName+"/"+sound[0]+".mp3"));
		// MediaPlayer.create returns null when the file cannot be opened, so a missing clip is
		// skipped without sound.
		if(mediaplayer==null) return;
		mediaplayer.setVolume(100,100);
		mediaplayer.start();
		
	}
	
	/**
	 * Same as playsong, for row two's clip sound[1].
	 */
	private void playsong1() {
		releasePlayer();
		mediaplayer=MediaPlayer.create(this,Uri.parse(Environment.getExternalStorageDirectory()+"/Lingosmio/"+
	    UserInfoConstants.mediaContainingFolderName+"/"+UserInfoConstants.chapterName+"/"+sound[1]+".mp3"));
		if(mediaplayer==null) return;
		mediaplayer.setVolume(100,100);
		mediaplayer.start();
				
	}
	/**
	 * Same as playsong, for row three's clip sound[2].
	 */
	private void playsong2() {
		releasePlayer();
		
		mediaplayer=MediaPlayer.create(this,Uri.parse(Environment.getExternalStorageDirectory()+"/Lingosmio/"+
	    UserInfoConstants.mediaContainingFolderName+"/"+UserInfoConstants.chapterName+"/"+sound[2]+".mp3"));
		if(mediaplayer==null) return;
		mediaplayer.setVolume(100,100);
		mediaplayer.start();
		
	}
	
	@Override
	protected void onDestroy() {
		// Frees the player when the activity ends, since nothing here releases it after playback
		// finishes.
		releasePlayer();
		super.onDestroy();
	}
	
	@Override
	public void onBackPressed() {
		// Back press does not close the slide directly. It passes the handler and the current
		// player to the exit confirmation helper.
		Exit_Confirmation_Dialog.showNetworkAlert(this,handler,mediaplayer);
	}
	
}
