/*
 * Runs a three-row typing exercise. A row can be finished in three ways: by typing the answer and
 * pressing Enter or Done, by pressing the reveal button, or by pressing OK on the dialog that
 * follows a wrong entry. Every one of these paths plays that row's clip, increments the shared
 * count and swaps to the next row 2.5 seconds later. count is the only index into text and hint,
 * so rows must be finished in the order l1, l2, l3. When the third row finishes with count at 3,
 * the next slide starts after 5 seconds and this activity finishes.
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
import android.widget.TextView.OnEditorActionListener;

import com.info.lingosmio.R;
import com.info.lingosmio.constants.UserInfoConstants;
import com.info.lingosmio.helper.Exit_Confirmation_Dialog;
import com.info.lingosmio.helper.TextTranslationAccordingLangToLang;

import java.util.HashMap;

/**
 * Each row has an EditText, a reveal button, a hint button and an answer TextView, which are
 * edit1/btn1/btn2/anst1 for row one and so on.
 */
public class Chapter13a_external3_1 extends Activity{
	
	Animation ani1,ani2;
	MediaPlayer mediaplayer;
	EditText edit1,edit2,edit3;
	TextView text1,dtext_one,dtext_two;
	TextView lt1,lt2,lt3,lt4,anst1,anst2,anst3;
	Button btn1,btn2,btn3,btn4,btn5,btn6,ok;
	LinearLayout l1,l2,l3;
	Dialog dailog;
	
	
	private HashMap<String, String> hmap_TextTranslation;
	
	/**
	 * Expected answer per row, read at text[count] in the listeners, in the okstop methods and in
	 * wrongDailog.
	 */
	String []text={"soy","eres","es"};
		
	 /**
	  * Shown by the hint buttons, and also accepted as a correct typed answer.
	  */
	 String []hint={"soy","eres","es"};
	      
    String[] ltext={"Alt","Guap","Ric"};
	
    /**
     * Base names of the mp3 clips for rows one to three, joined into a file path by playsong,
     * playsong1 and playsong2.
     */
    String[]sound={"13.2","13.3","13.4"}; 
	
	/**
	 * count goes from 0 to 3, one step per finished row, so after row one is done text[count]
	 * already points at row two.
	 */
	int count=0,counthint=0;
	
	/**
	 * Created with the activity on the main thread, so the delayed runnables below change views on
	 * the UI thread.
	 */
	Handler handler=new Handler();
	
	ProgressBar chapter_progress;
	TextView textView_chapProgress_per;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.chapter13a_external3_1);
		
		
		//Fetching the Respective Translation of words defined in the code
		//according to the learning language 
		hmap_TextTranslation=new TextTranslationAccordingLangToLang().getText(UserInfoConstants.str_learnLang);
				
		ActionBar mActionBar=getActionBar();
		mActionBar.setDisplayShowTitleEnabled(true);
	       
		// The word comes from the translation map; if the key is absent, get returns null and the
		// title reads "null" followed by the chapter name.
		mActionBar.setTitle("           "+hmap_TextTranslation.get("Chapter")+" "+UserInfoConstants.origionalChapterName);
		
		edit1=(EditText)findViewById(R.id.editText1);
		
		edit2=(EditText)findViewById(R.id.editText2);
		
		edit3=(EditText)findViewById(R.id.editText3);
		
		l1=(LinearLayout)findViewById(R.id.layout1);
		
		l2=(LinearLayout)findViewById(R.id.layout2);
		
		l3=(LinearLayout)findViewById(R.id.layout3);
		
		// All rows start hidden, and only l1 is made visible again once the views are bound.
		l1.setVisibility(View.INVISIBLE);
		
		l2.setVisibility(View.INVISIBLE);
		
		l3.setVisibility(View.INVISIBLE);
		
		chapter_progress=(ProgressBar)findViewById(R.id.chapter_progress_bar);
		  textView_chapProgress_per=(TextView)findViewById(R.id.progress_percent);
				   
		  
		  
		//Chapter Completion Percentage
	      
	 	 //Counting this as a slide count after completing previous slide
	 	 if(savedInstanceState==null)
	 	 	UserInfoConstants.slideCountForChapterProgress++;
	 	 
	 	 // The counter above is only bumped when savedInstanceState is null, so a recreated
	 	 // activity does not count the slide twice. The zero check avoids division by zero, and
	 	 // the result is integer division: for example, slide 6 of 40 gives 600/40 = 15, so both
	 	 // the bar and the label show 15%.
	 	 if(UserInfoConstants.totalSlideForChapterProgress != 0){
	 		chapter_progress.setProgress((UserInfoConstants.slideCountForChapterProgress*100)/UserInfoConstants.totalSlideForChapterProgress);
		 	 textView_chapProgress_per.setText(String.valueOf((UserInfoConstants.slideCountForChapterProgress*100)/UserInfoConstants.totalSlideForChapterProgress)+"%");
		 	 
	 	 }
	 	 //Chapter Completion Ends
		  
		  
		  ani1= AnimationUtils.loadAnimation(getApplicationContext(),R.anim.fedinn);
		  
	      ani2= AnimationUtils.loadAnimation(getApplicationContext(),R.anim.fed_out);
		  
	      // One dialog is reused for every wrong answer, and its two texts and OK button are
	      // looked up once here.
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
		lt1.setVisibility(View.INVISIBLE);
		lt2.setVisibility(View.INVISIBLE);
		lt3.setVisibility(View.INVISIBLE);
		l1.setVisibility(View.VISIBLE);


		
	      // The reveal path writes the answer into edit1 and disables it rather than swapping in
	      // anst1, and the disabled field cannot fire its editor listener again.
	      btn1.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				 
				edit1.setText(text[count]);
				edit1.setEnabled(false);
				playsong();
				count++;
				btn1.setVisibility(View.INVISIBLE);
				btn2.setVisibility(View.INVISIBLE);
				edit2.requestFocus();
				// The 2.5 second delay leaves the answer on screen before row two replaces row
				// one.
				handler.postDelayed(new Runnable() {
					
					@Override
					public void run() {
						l1.setVisibility(View.INVISIBLE);
						l2.setVisibility(View.VISIBLE);
					}
				}, 2500L);
				
			}
		});
	      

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
					}, 2500L);
				}
			});
		      
			
		
				// Reveal for the last row; it does not swap layouts but may leave the slide.
				btn5.setOnClickListener(new OnClickListener() {
					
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
								// Moves on only when all three rows have each incremented count.
								if(count==3)
								{
									Intent i=new Intent(getApplicationContext(),Chapter13a_external3_2.class);
									startActivity(i);
									finish();
								}
							}
						}, 5000);
					}
				});
			
		    
			// Hint buttons only show text and count presses; they neither finish the row nor
			// change count.
			btn2.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					
					lt1.setVisibility(View.VISIBLE);
				 
					// Each hint shows this row's entry; counthint only counts the presses.
					lt1.setText(hint[0]);
			     
					counthint++;
				}
			});
			  
			
				btn4.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						
						lt2.setVisibility(View.VISIBLE);
						 
						lt2.setText(hint[1]);
				     
						counthint++;
					}
				});
				
		
			btn6.setOnClickListener(new OnClickListener() {
						
						@Override
						public void onClick(View v) {
							
							lt3.setVisibility(View.VISIBLE);
							 
							lt3.setText(hint[2]);
					     
							counthint++;
						}
					});
			
			
	
			// Reacts to a hardware Enter key or the keyboard's Done action, and returns false so
			// the event is not marked as consumed.
			edit1.setOnEditorActionListener(new OnEditorActionListener()
			{
			
				@Override
				public boolean onEditorAction(TextView v, int actionId,
						KeyEvent event) {
					if(((event!=null)&&(event.getKeyCode()==KeyEvent.KEYCODE_ENTER))||(actionId==EditorInfo.IME_ACTION_DONE))
					
					{
						
						
						// The match ignores case, so "Soy" is accepted for "soy"; only input that
						// matches neither text nor hint opens the dialog.
						if((!edit1.getText().toString().equalsIgnoreCase(text[count]))&&(!edit1.getText().toString().equalsIgnoreCase(hint[count])))
						{
							 // The OK handler is replaced on every wrong answer, so it finishes
							 // the row that just failed; after OK that row still completes and
							 // shows the correct answer.
							 ok.setOnClickListener(new OnClickListener() {
									
									@Override
									public void onClick(View v) { 
										dailog.dismiss();
										okstop();	
										}
								});
							// Must run before count changes, because the dialog text reads
							// text[count].
							wrongDailog();
							 dailog.show();	
						}
						else 
						{
							// The field is removed from the layout and the underlined answer takes
							// its place.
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
							}, 2500L);

						}
					}
					return false;
				
				}
				
				
			});	
			
			edit2.setOnEditorActionListener(new OnEditorActionListener()
			{
			
				@Override
				public boolean onEditorAction(TextView v, int actionId,
						KeyEvent event) {
					if(((event!=null)&&(event.getKeyCode()==KeyEvent.KEYCODE_ENTER))||(actionId==EditorInfo.IME_ACTION_DONE))
					
					{
						
						
						// Same check for row two, where count is expected to be 1.
						if((!edit2.getText().toString().equalsIgnoreCase(text[count]))&&(!edit2.getText().toString().equalsIgnoreCase(hint[count])))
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
							}, 2500L);

						}
					}
					return false;
				
				}
				
				
			});	
			
			edit3.setOnEditorActionListener(new OnEditorActionListener()
			{
			
				@Override
				public boolean onEditorAction(TextView v, int actionId,
						KeyEvent event) {
					if(((event!=null)&&(event.getKeyCode()==KeyEvent.KEYCODE_ENTER))||(actionId==EditorInfo.IME_ACTION_DONE))
					
					{
						
						
						// Same check for row three, where count is expected to be 2.
						if((!edit3.getText().toString().equalsIgnoreCase(text[count]))&&(!edit3.getText().toString().equalsIgnoreCase(hint[count])))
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
							// A 5 second wait before the count check, instead of the 2.5 seconds
							// used between rows.
							handler.postDelayed(new Runnable() {
							
							@Override
							public void run() {
							if(count==3)
							{
								Intent i=new Intent(getApplicationContext(),Chapter13a_external3_2.class);
								startActivity(i);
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
		 * Finishes row one after a wrong answer, with the same steps as the correct-entry path, so
		 * that both paths advance count identically.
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
			}, 2500L);
		}
			
			/**
			 * Same completion steps for row two, moving focus to edit3 and showing l3 after 2.5
			 * seconds.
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
				}, 2500L);
			}
	
				/**
				 * Completion for row three; the next slide opens only if count has reached 3 when
				 * the 5 second runnable runs.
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
							Intent i=new Intent(getApplicationContext(),Chapter13a_external3_2.class);
							startActivity(i);
							finish();
						}
			      }
		    }, 5000);
	}
	
	/**
	 * Fills the reused dialog with a fixed message and the current row's answer, trimmed of
	 * surrounding spaces.
	 */
	private void wrongDailog()
	{
		dtext_one.setText("Sorry, this answer is not correct.");
		dtext_two.setText("Correct answer: "+text[count].toString().trim());
	}
	
	/**
	 * Releases any previous player first, so at most one clip holds a MediaPlayer at a time.
	 */
	private void playsong() {
		if(mediaplayer!=null) mediaplayer.release();
		// Builds a path such as external storage/Lingosmio/media folder/chapter/13.2.mp3 from
		// shared settings; MediaPlayer.create returns null when the file cannot be opened.
		mediaplayer=MediaPlayer.create(this,Uri.parse(Environment.getExternalStorageDirectory()+"/Lingosmio/"+UserInfoConstants.mediaContainingFolderName+"/"+UserInfoConstants.chapterName+"/"+sound[0]+".mp3"));
		// With no player the row still advances, just without sound.
		if(mediaplayer!=null){
		mediaplayer.setVolume(100, 100);
		mediaplayer.start();
		}
	}
	
	/**
	 * Same as playsong but plays the row-two clip, sound[1].
	 */
	private void playsong1() {
		if(mediaplayer!=null) mediaplayer.release();
		mediaplayer=MediaPlayer.create(this,Uri.parse(Environment.getExternalStorageDirectory()+"/Lingosmio/"+UserInfoConstants.mediaContainingFolderName+"/"+UserInfoConstants.chapterName+"/"+sound[1]+".mp3"));
		if(mediaplayer!=null){
		mediaplayer.setVolume(100, 100);
		mediaplayer.start();
		}
	}
	
	/**
	 * Same as playsong but plays the row-three clip, sound[2].
	 */
	private void playsong2() {
		if(mediaplayer!=null) mediaplayer.release();
		mediaplayer=MediaPlayer.create(this,Uri.parse(Environment.getExternalStorageDirectory()+"/Lingosmio/"+UserInfoConstants.mediaContainingFolderName+"/"+UserInfoConstants.chapterName+"/"+sound[2]+".mp3"));
		if(mediaplayer!=null){
		mediaplayer.setVolume(100, 100);
		mediaplayer.start();
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Releasing and nulling the player here ends its playback and frees its resources when the
		// activity is destroyed.
		if(mediaplayer!=null){
			mediaplayer.release();
			mediaplayer=null;
		}
	}
	
	@Override
	public void onBackPressed() {
		// The default back handling is not called; the confirmation dialog receives the handler
		// and the current player instead.
		Exit_Confirmation_Dialog.showNetworkAlert(this,handler,mediaplayer);
	}
	}
