/*
 * Runs a three-row fill-in exercise in which each row has an entry box, a reveal button and a hint
 * button, and only one row is visible at a time. The shared index count points at the expected
 * answer of the current row. A matching answer, the reveal button, or OK on the wrong-answer
 * dialog each puts that answer in view, plays the row's audio, bumps count, and after 2.5 seconds
 * swaps in the next row. Finishing the third row waits five seconds, then opens
 * Chapter9a_external6_2 and closes this screen. On first creation it also advances the shared
 * chapter slide counter and shows the progress percentage.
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

public class Chapter9a_external6_1 extends Activity {
	Button btn1,btn2,btn3,btn4,btn5,btn6;
	MediaPlayer mediaplayer;
	TextView textView_chapProgress_per;
	ProgressBar chapter_progress;
	TextView text1;
	TextView lt1,lt2,lt3,lt4;
	/**
	 * Expected answer for each row, in row order. The checks compare against text[count], so rows
	 * are finished top to bottom. Comparison ignores case, so "ES" passes for "es".
	 */
	String[]text={"o", "es", "e"};
	String[]hint={"o","es","e"};
	String []ltext={"Alt","Guap","Ric"};
	/**
	 * Audio file base names for rows one to three. playsong, playsong1 and playsong2 each use a
	 * fixed index and append ".mp3".
	 */
	String []sound ={"9.19","9.20","9.21"};
	/**
	 * count is both the number of finished rows and the index of the current row's answer, running
	 * from 0 to 3. counthint only increases, once per hint tap.
	 */
	int count=0,counthint=0;
	/**
	 * Created when the activity is constructed, so its delayed runnables run on that thread's
	 * looper, where the views can be touched.
	 */
	Handler handler=new Handler();
	EditText edit1,edit2,edit3;
	 Animation ani1,ani2;
	TextView anst1,anst2,anst3;
	/**
	 * Built once in onCreate and reused for every wrong answer; only its texts and OK listener
	 * change.
	 */
	Dialog dailog;
	 TextView dtext_one,dtext_two;
	  Button ok;  
	  LinearLayout l1,l2,l3;
  private HashMap<String, String> hmap_TextTranslation;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.chapter9a_external6_1);
		
		// Translation table for the learning language; here only the "Chapter" entry is read, for
		// the title.
		hmap_TextTranslation = (new TextTranslationAccordingLangToLang()).getText(UserInfoConstants.str_learnLang);

		ActionBar mActionBar = getActionBar();
		mActionBar.setDisplayShowTitleEnabled(true);
		mActionBar.setTitle("           " + hmap_TextTranslation.get("Chapter") + " " +UserInfoConstants.origionalChapterName);
		edit1=(EditText) findViewById(R.id.editText1);
		edit2=(EditText) findViewById(R.id.editText2);
		edit3=(EditText) findViewById(R.id.editText3);
		l1=(LinearLayout) findViewById(R.id.layout1);
		l2=(LinearLayout) findViewById(R.id.layout2);
		l3=(LinearLayout) findViewById(R.id.layout3);
		l1.setVisibility(View.INVISIBLE);
		l2.setVisibility(View.INVISIBLE);
		l3.setVisibility(View.INVISIBLE);
		chapter_progress = (ProgressBar)findViewById(R.id.chapter_progress_bar);
		textView_chapProgress_per = (TextView)findViewById(R.id.progress_percent);
		// The shared slide counter goes up on the first creation of this screen, not on a
		// re-creation.
		if(savedInstanceState==null)
			UserInfoConstants.slideCountForChapterProgress = UserInfoConstants.slideCountForChapterProgress + 1;
		// Guarded against a zero total, which would divide by zero. Integer math truncates: slide
		// 7 of 30 gives 700/30 = 23, shown as "23%".
		if(UserInfoConstants.totalSlideForChapterProgress !=0){
		chapter_progress.setProgress((UserInfoConstants.slideCountForChapterProgress*100)/UserInfoConstants.totalSlideForChapterProgress);
		textView_chapProgress_per.setText((UserInfoConstants.slideCountForChapterProgress*100)/UserInfoConstants.totalSlideForChapterProgress+"%");
		}
		
		ani1= AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fedinn);
		ani2=AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fed_out);
		 
		 dailog=new Dialog(this);
		 dailog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		 dailog.setContentView(R.layout.massagedailog);
		 dtext_one=(TextView) dailog.findViewById(R.id.dtxt_one);
		 dtext_two=(TextView) dailog.findViewById(R.id.dtext_two);
		 ok=(Button) dailog.findViewById(R.id.btndialogok);
		 
		text1 = (TextView) findViewById(R.id.textView2);
		lt1=(TextView) findViewById(R.id.textView13);
		lt2=(TextView) findViewById(R.id.textView14);
		lt3=(TextView) findViewById(R.id.textView15);
		lt4=(TextView) findViewById(R.id.textView16);
		
		btn1 = (Button) findViewById(R.id.button1);
		btn2 = (Button) findViewById(R.id.button2);
		btn3=(Button) findViewById(R.id.button3);
		btn4=(Button) findViewById(R.id.button4);
		btn5=(Button) findViewById(R.id.button5);
		btn6=(Button) findViewById(R.id.button6);
		anst1=(TextView) findViewById(R.id.textanswer1);
		anst2=(TextView) findViewById(R.id.textanswer2);;
		anst3=(TextView) findViewById(R.id.textanswer3);;
		lt1.setVisibility(View.INVISIBLE);
		lt2.setVisibility(View.INVISIBLE);
		lt3.setVisibility(View.INVISIBLE);
		// Only the first row starts visible; the later rows appear as earlier ones finish.
		l1.setVisibility(View.VISIBLE);
		btn1.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Detaching the editor listener first stops a later Enter in this box from
				// checking again and bumping count a second time. The box then just shows the
				// answer.
				edit1.setOnEditorActionListener(null);
				edit1.setText(text[count]);
				playsong();
				count++;
				btn1.setVisibility(View.INVISIBLE);
				btn2.setVisibility(View.INVISIBLE);
				edit2.requestFocus();
				// The 2.5 second delay leaves the answer on screen with its audio before row one
				// is hidden and row two shown.
				handler.postDelayed(new Runnable() {
					public void run() {
						l1.setVisibility(View.INVISIBLE);
						l2.setVisibility(View.VISIBLE);
					}
				}, 2500);
			}
		});
		btn3.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Same as row one: the listener is detached so the revealed answer cannot be
				// checked and counted again.
				edit2.setOnEditorActionListener(null);
				edit2.setText(text[count]);
				playsong1();
				count++;
				btn3.setVisibility(View.INVISIBLE);
				btn4.setVisibility(View.INVISIBLE);
				edit3.requestFocus();
				handler.postDelayed(new Runnable() {
					public void run() {
						l2.setVisibility(View.INVISIBLE);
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
				// Waits five seconds, then leaves for the next slide only if count has reached 3,
				// meaning all three rows are done.
				handler.postDelayed(new Runnable() {
					public void run() {
						if(count==3){
							Intent in = new Intent(getApplicationContext(), Chapter9a_external6_2.class);
							startActivity(in);
							finish();
						}
					}
				}, 5000);
			}
		});
	btn2.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// Each hint button shows the hint entry of its own row, however many hints were
				// taken so far.
				lt1.setVisibility(View.VISIBLE);
				lt1.setText(hint[0]);
				counthint++;
			}
		});
	btn4.setOnClickListener(new OnClickListener() {
		
		@Override
		public void onClick(View arg0) {
			lt2.setVisibility(View.VISIBLE);
			lt2.setText(hint[1]);
			counthint++;
		}
	});
	btn6.setOnClickListener(new OnClickListener() {
		
		@Override
		public void onClick(View arg0) {
			lt3.setVisibility(View.VISIBLE);
			lt3.setText(hint[2]);
			counthint++;
		}
	});
		edit1.setOnEditorActionListener(new OnEditorActionListener() {

			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// answer is checked on the Enter key or the keyboard's Done action
                if ((event != null && event.getAction() == KeyEvent.ACTION_DOWN && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER))
                        || (actionId == EditorInfo.IME_ACTION_DONE)) {
                	// On a match the row is closed: the box is removed and the answer is shown
                	// underlined, as okstop also does.
                	if(edit1.getText().toString().equalsIgnoreCase(text[count])||edit1.getText().toString().equalsIgnoreCase(text[count])){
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
							public void run() {
								l1.setVisibility(View.INVISIBLE);
								l2.setVisibility(View.VISIBLE);
							}
						}, 2500);
                	} else {   
                		// The OK listener is set anew on each wrong try so that dismissing the
                		// dialog finishes this row through okstop. A wrong answer therefore still
                		// completes the row, once the user has seen the correct one.
                		ok.setOnClickListener(new OnClickListener() {
    						
    						@Override
    						public void onClick(View v) {
    							dailog.dismiss();
    							okstop();
    						}
    					});
                		
                		// wrongDailog has to run before count changes, since it reads text[count]
                		// to name the current row's answer.
                		wrongDailog();
                		dailog.show();
					}
                }
                
				// Returning false lets the default editor-action handling run as well.
				return false;
			}
		});
		edit2.setOnEditorActionListener(new OnEditorActionListener() {

			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if ((event != null && event.getAction() == KeyEvent.ACTION_DOWN && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER))
                        || (actionId == EditorInfo.IME_ACTION_DONE)) {
                   	if(edit2.getText().toString().equalsIgnoreCase(text[count])||edit2.getText().toString().equalsIgnoreCase(text[count])){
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
							public void run() {
								l2.setVisibility(View.INVISIBLE);
								l3.setVisibility(View.VISIBLE);
							}
						}, 2500);
                	} else {
               		// Points OK at okstop1, so dismissing the dialog finishes row two.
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
                if ((event != null && event.getAction() == KeyEvent.ACTION_DOWN && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER))
                        || (actionId == EditorInfo.IME_ACTION_DONE)) {
                	// Row three's match also starts the five-second wait that moves on to the next
                	// slide.
                	if(edit3.getText().toString().equalsIgnoreCase(text[count])||edit3.getText().toString().equalsIgnoreCase(text[count])){
						edit3.setVisibility(View.GONE);
						anst3.setVisibility(View.VISIBLE);
						anst3.setText(text[count]);
						anst3.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
						playsong2();
						count++;
						btn5.setVisibility(View.INVISIBLE);
						btn6.setVisibility(View.INVISIBLE);
						handler.postDelayed(new Runnable() {
							public void run() {
								if(count==3){
									Intent in = new Intent(getApplicationContext(), Chapter9a_external6_2.class);
									startActivity(in);
									finish();
								}
							}
						}, 5000);
                	} else {
                		// Points OK at okstop2, so dismissing the dialog finishes row three and
                		// starts the move to the next slide.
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
		});	}

	/**
	 * Finishes row one after the wrong-answer dialog. It shows text[count] (index 0 at this point)
	 * underlined in place of the box, plays the first clip and advances count to 1. After 2.5
	 * seconds it switches to row two.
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
			public void run() {
				l1.setVisibility(View.INVISIBLE);
				l2.setVisibility(View.VISIBLE);
			}
		}, 2500);
		
	}
	/**
	 * Finishes row two: shows text[1] underlined, plays the second clip and advances count to 2
	 * before swapping in row three.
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
			public void run() {
				l2.setVisibility(View.INVISIBLE);
				l3.setVisibility(View.VISIBLE);
			}
		}, 2500);
		
	}
	/**
	 * Finishes row three: shows text[2] and advances count to 3, so the delayed check passes and
	 * the next slide opens.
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
			public void run() {
				if(count==3){
					Intent in = new Intent(getApplicationContext(), Chapter9a_external6_2.class);
					startActivity(in);
					finish();
				}
			}
		}, 5000);
		
	}
	
	/**
	 * Fills the reused dialog's two lines for the current row. trim drops any surrounding spaces
	 * from the shown answer.
	 */
	private void wrongDailog() {
		dtext_one.setText("Sorry, this answer is not correct.");
		dtext_two.setText("Correct answer: "+text[count].toString().trim());
	}
	
	
	private void playsong() {
		// Any earlier player is released before a new one is made, so only one clip plays at a
		// time and the old one's resources are freed.
		if(mediaplayer!=null) mediaplayer.release();
		// The path is the external storage root, then "/Lingosmio/", the media folder, the chapter
		// name and the clip. For row one the file is "9.19.mp3".
		mediaplayer=MediaPlayer.create(this, Uri.parse(Environment.getExternalStorageDirectory()+"/Lingosmio/" + UserInfoConstants.mediaContainingFolderName+"/"+UserInfoConstants.chapterName+"/"+sound[0]+".mp3"));
		// MediaPlayer.create returns null when the file cannot be prepared, such as when it is
		// missing. The row still advances, just silently.
		if(mediaplayer==null) return;
        mediaplayer.setVolume(100, 100);
        mediaplayer.start();
        }
	private void playsong1() {
		if(mediaplayer!=null) mediaplayer.release();
		mediaplayer=MediaPlayer.create(this, Uri.parse(Environment.getExternalStorageDirectory()+"/Lingosmio/" + UserInfoConstants.mediaContainingFolderName+"/"+UserInfoConstants.chapterName+"/"+sound[1]+".mp3"));
		if(mediaplayer==null) return;
        mediaplayer.setVolume(100, 100);
        mediaplayer.start();
        }
	private void playsong2() {
		if(mediaplayer!=null) mediaplayer.release();
		mediaplayer=MediaPlayer.create(this, Uri.parse(Environment.getExternalStorageDirectory()+"/Lingosmio/" + UserInfoConstants.mediaContainingFolderName+"/"+UserInfoConstants.chapterName+"/"+sound[2]+".mp3"));
		if(mediaplayer==null) return;
        mediaplayer.setVolume(100, 100);
        mediaplayer.start();
        }
	@Override
	public void onBackPressed() {
		// Back does not close the screen directly; it passes this activity, the handler and the
		// current player to the exit confirmation dialog.
		Exit_Confirmation_Dialog.showNetworkAlert(this, handler, mediaplayer);
	}
	@Override
	protected void onDestroy() {
		// Frees the last clip's player when the screen is destroyed.
		if(mediaplayer!=null) mediaplayer.release();
		super.onDestroy();
	}
}
