/*
 * Runs a three-step typing exercise. Each step's panel (l1, l2, l3) asks for one word from text,
 * and only one panel shows at a time. count is the shared step index. Every way of finishing a
 * step plays that step's clip, raises count and, after 2500 ms, swaps to the next panel; the ways
 * are a correct typed answer, the OK button of the wrong-answer dialog, or the fill-in button
 * btn1/btn3/btn5. The typed-answer listeners act only while count equals their step, so a field
 * stops reacting once its step is passed. After the third step count is 3, and a 5000 ms delay
 * then ends the activity.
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

public class Chapter13a_external3_2 extends Activity
{
	/**
	 * Step panels: l1 for step 0, l2 for step 1, l3 for step 2. All three start hidden, and
	 * onCreate then reveals only l1.
	 */
	LinearLayout l1, l2, l3;
	MediaPlayer mediaplayer;
	TextView lt1,lt2,lt3,lt4;
	TextView anst1,anst2,anst3,text1,dtext_one,dtext_two;
	EditText edit1,edit2,edit3;
	Button btn1,btn2,btn3,btn4,btn5,btn6;
	Button ok;
	Animation ani1,ani2;
	Dialog dailog;
	/**
	 * Expected answer per step, indexed by count. hint holds the same words, so the answer checks
	 * accept a match with either array.
	 */
	String text[]={"somos","sois","son"};
	String hint[]={"somos","sois","son"};
	String ltext[]={"Alt","Guap","Ric"};
	/**
	 * Base file names of the three step clips. playsong, playsong1 and playsong2 each use one
	 * fixed entry and append ".mp3".
	 */
	String sound[]={"13.5","13.6","13.7"};
	/**
	 * count runs from 0 to 3: it is the index of the step being answered, and 3 means all are
	 * done. counthint only rises on each hint press.
	 */
	int count=0,counthint=0;
	Handler handler = new Handler();
	
	TextView textView_chapProgress_per;
	ProgressBar chapter_progress;
	
	private HashMap<String, String> hmap_TextTranslation;
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.chapter13a_external3_2);
		
		// The map is read here only for the "Chapter" label in the action bar title.
		hmap_TextTranslation = new TextTranslationAccordingLangToLang().getText(UserInfoConstants.str_learnLang);
		
		
		ActionBar mActionBar = getActionBar();
		mActionBar.setDisplayShowTitleEnabled(true);
		mActionBar.setTitle("           "+hmap_TextTranslation.get("Chapter")+" "+UserInfoConstants.origionalChapterName);
		
		edit1=(EditText)findViewById(R.id.editText1);
		edit2=(EditText)findViewById(R.id.editText2);
		edit3=(EditText)findViewById(R.id.editText3);
		
		l1=(LinearLayout)findViewById(R.id.layout1);
		l2=(LinearLayout)findViewById(R.id.layout2);
		l3=(LinearLayout)findViewById(R.id.layout3);
		
		l1.setVisibility(View.GONE);
		l2.setVisibility(View.GONE);
		l3.setVisibility(View.GONE);
		
		chapter_progress = (ProgressBar)findViewById(R.id.chapter_progress_bar);
		textView_chapProgress_per = (TextView)findViewById(R.id.progress_percent);
		// This shared counter rises once per slide, on first creation only, so recreating this
		// screen does not count it again.
		if(savedInstanceState==null)
			UserInfoConstants.slideCountForChapterProgress++;
		// Skipped when the total is 0, which avoids dividing by zero. The percent is
		// integer-truncated; for example, 7 of 30 gives 700/30 = 23.
		if(UserInfoConstants.totalSlideForChapterProgress!=0)
		{
			chapter_progress.setProgress(UserInfoConstants.slideCountForChapterProgress*100/UserInfoConstants.totalSlideForChapterProgress);
			textView_chapProgress_per.setText(""+UserInfoConstants.slideCountForChapterProgress*100/UserInfoConstants.totalSlideForChapterProgress+"%");
		}
		
		ani1= AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fedinn);
		ani2= AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fed_out);
		
		// A single dialog serves all three wrong-answer cases. Its two texts are refilled by
		// wrongDailog and its OK listener is replaced at each step before it is shown.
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
		
		
		// Hint labels stay invisible, keeping their space, until the matching hint button is
		// pressed. lt4 is looked up but never changed.
		lt1.setVisibility(View.INVISIBLE);
		lt2.setVisibility(View.INVISIBLE);
		lt3.setVisibility(View.INVISIBLE);
		l1.setVisibility(View.VISIBLE);
		
		btn1.setOnClickListener(new OnClickListener() 
		{
			@Override
			public void onClick(View arg0) 
			{
				// Fills in the answer without checking anything and advances the step. Unlike the
				// typed path, edit1 stays visible and anst1 is not shown.
				edit1.setText(text[count]);
				playsong();
				count++;
				btn1.setVisibility(View.INVISIBLE);
				btn2.setVisibility(View.INVISIBLE);
				edit2.requestFocus();
				// The 2500 ms delay leaves the filled answer on screen while the clip starts,
				// before l1 is replaced by l2.
				handler.postDelayed(new Runnable() {
			          public void run() 
			          {
			            l1.setVisibility(View.GONE);
			        	l2.setVisibility(View.VISIBLE);
			          }
			        }, 2500);
			}
		});
		
		btn3.setOnClickListener(new OnClickListener() 
		{
			@Override
			public void onClick(View arg0) 
			{
				edit2.setText(text[count]);
				playsong1();
				count++;
				btn3.setVisibility(View.INVISIBLE);
				btn4.setVisibility(View.INVISIBLE);
				edit3.requestFocus();
				handler.postDelayed(new Runnable() {
			          public void run() 
			          {
			        	l2.setVisibility(View.GONE);
			        	l3.setVisibility(View.VISIBLE);
			          }
			        }, 2500);
			}
		});
		
		btn5.setOnClickListener(new OnClickListener() 
		{
			@Override
			public void onClick(View arg0) 
			{
				edit3.setText(text[count]);
				playsong2();
				count++;
				btn5.setVisibility(View.INVISIBLE);
				btn6.setVisibility(View.INVISIBLE);
				// Last step: there is no next panel, so after 5000 ms the activity closes, but
				// only if count has reached 3.
				handler.postDelayed(new Runnable() {
			          public void run() 
			          {
			        	if(count==3)
			        	{
			        		finish();
			        	}
			          }
			        }, 5000);
			}
		});
		
		btn2.setOnClickListener(new OnClickListener() 
		{
			@Override
			public void onClick(View arg0) 
			{
				lt1.setVisibility(View.VISIBLE);
				// Uses count, so the hint shown is always the current step's answer.
				lt1.setText(text[count]);
				counthint++;
			}
		});
		
		btn4.setOnClickListener(new OnClickListener() 
		{
			@Override
			public void onClick(View arg0) 
			{
				lt2.setVisibility(View.VISIBLE);
				lt2.setText(text[count]);
				counthint++;
			}
		});
		
		btn6.setOnClickListener(new OnClickListener() 
		{
			@Override
			public void onClick(View arg0) 
			{
				lt3.setVisibility(View.VISIBLE);
				lt3.setText(text[count]);
				counthint++;
			}
		});
		
		edit1.setOnEditorActionListener(new OnEditorActionListener() 
		{
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) 
			{
				// Reads as count == 0 AND (a hardware Enter key event OR the keyboard's Done
				// action). Once count has moved past 0, edit1 ignores both.
				if (count == 0 && (((event != null) && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) || (actionId == EditorInfo.IME_ACTION_DONE)))
	            {
					// The comparison is case-insensitive but not trimmed, so "Somos" passes while
					// "somos " with a trailing space does not.
					if(!(edit1.getText().toString().equalsIgnoreCase(text[count]) || edit1.getText().toString().equalsIgnoreCase(hint[count])))
					{
						// Because the dialog is shared, its OK listener must be set to this step's
						// okstop before showing it. Otherwise OK would advance through whichever
						// step last set it.
						ok.setOnClickListener(new OnClickListener() 
				 	 	{
				 	 		@Override
				 	 		public void onClick(View arg0) 
				 	 		{
				 	 			dailog.dismiss();
				 	 			okstop();
				 	 		}
				 		});
						// Must run before count changes, since it reads text[count] to show the
						// correct answer for this step.
						wrongDailog();
						dailog.show();
					
					}else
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
				          public void run() 
				          {
				            l1.setVisibility(View.GONE);
				        	l2.setVisibility(View.VISIBLE);
				          }
				        }, 2500);
	            }}
				// Returning false leaves the editor action unconsumed, so the system's default
				// handling for Enter/Done still runs.
				return false;
			}
		});
		
		edit2.setOnEditorActionListener(new OnEditorActionListener() 
		{
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) 
			{
				// Guarded by count == 1, so edit2 acts only after step 0 is finished and before
				// step 1 is.
				if (count == 1 && (((event != null) && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) || (actionId == EditorInfo.IME_ACTION_DONE)))
	            {
					if(!(edit2.getText().toString().equalsIgnoreCase(text[count]) || edit2.getText().toString().equalsIgnoreCase(hint[count])))
					{
						
						ok.setOnClickListener(new OnClickListener() 
				 	 	{
				 	 		@Override
				 	 		public void onClick(View arg0) 
				 	 		{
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
				          public void run() 
				          {
				        	l2.setVisibility(View.GONE);
				        	l3.setVisibility(View.VISIBLE);
				          }
				        }, 2500);
	            }}
				return false;
			}	
		});
		
		edit3.setOnEditorActionListener(new OnEditorActionListener() 
		{
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) 
			{
				// Guarded by count == 2. A success here raises count to 3, which the delayed
				// runnable below checks before closing.
				if (count == 2 && (((event != null) && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) || (actionId == EditorInfo.IME_ACTION_DONE)))
	            {
					if(!(edit3.getText().toString().equalsIgnoreCase(text[count]) || edit3.getText().toString().equalsIgnoreCase(hint[count])))
					{
						ok.setOnClickListener(new OnClickListener() 
				 	 	{
				 	 		@Override
				 	 		public void onClick(View arg0) 
				 	 		{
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
				          public void run() 
				          {
				           if(count==3)
				           {
				        	   finish();
				           }
				          }
				        }, 5000);
					
	            }}
				return false;
			}
		});
		
	}
	/**
	 * Runs after OK on the wrong-answer dialog for step 0. It reveals the correct word underlined
	 * in place of edit1 and then advances exactly as the correct-answer branch does.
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
	          public void run() 
	          {
	            l1.setVisibility(View.GONE);
	        	l2.setVisibility(View.VISIBLE);
	          }
	        }, 2500);
	}
	/**
	 * Wrong-answer counterpart for step 1: it swaps edit2 for anst2, plays the second clip, raises
	 * count to 2 and moves from l2 to l3 after 2500 ms.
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
	          public void run() 
	          {
	        	l2.setVisibility(View.GONE);
	        	l3.setVisibility(View.VISIBLE);
	          }
	        }, 2500);
	
	}
	/**
	 * Wrong-answer counterpart for the final step. It raises count to 3, and the delayed check
	 * then finishes the activity after 5000 ms.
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
		handler.postDelayed(new Runnable() {
	          public void run() 
	          {
	           if(count==3)
	           {
	        	   finish();
	           }
	          }
	        }, 5000);
	
	}
    
	/**
	 * Fills the shared dialog using the current count, so it must be called before the step's
	 * count++. For step 1 it shows "Correct answer: sois".
	 */
	private void wrongDailog() 
	{
		dtext_one.setText("Sorry, this answer is not correct.");
		dtext_two.setText("Correct answer: "+text[count].toString().trim());
	}

	/**
	 * Plays external storage/Lingosmio/<media folder>/<chapter>/13.5.mp3, always sound[0] whatever
	 * count is. Each call releases the previous player and keeps only the new one in mediaplayer.
	 */
	private void playsong() 
	{
		if (mediaplayer != null) mediaplayer.release();
		mediaplayer = MediaPlayer.create(this, Uri.parse(Environment.getExternalStorageDirectory() + "/Lingosmio/"+UserInfoConstants.mediaContainingFolderName+"/"+UserInfoConstants.chapterName+"/"+sound[0]+".mp3"));
		// MediaPlayer.create returns null when the file cannot be opened. mediaplayer is then
		// null, so the next call skips its release and no clip plays.
		if (mediaplayer == null) return;
		mediaplayer.setVolume(100, 100);
		mediaplayer.start();
	}	
	
	private void playsong1() 
	{
		if (mediaplayer != null) mediaplayer.release();
		mediaplayer = MediaPlayer.create(this, Uri.parse(Environment.getExternalStorageDirectory() + "/Lingosmio/"+UserInfoConstants.mediaContainingFolderName+"/"+UserInfoConstants.chapterName+"/"+sound[1]+".mp3"));
		if (mediaplayer == null) return;
		mediaplayer.setVolume(100, 100);
		mediaplayer.start();
	}	
	
	private void playsong2() 
	{
		if (mediaplayer != null) mediaplayer.release();
		mediaplayer = MediaPlayer.create(this, Uri.parse(Environment.getExternalStorageDirectory() + "/Lingosmio/"+UserInfoConstants.mediaContainingFolderName+"/"+UserInfoConstants.chapterName+"/"+sound[2]+".mp3"));
		if (mediaplayer == null) return;
		mediaplayer.setVolume(100, 100);
		mediaplayer.start();
	}
	@Override
	public void onBackPressed() 
	{
		// Back does not close the screen directly. The handler and the current player are handed
		// to the exit confirmation dialog.
		Exit_Confirmation_Dialog.showNetworkAlert(Chapter13a_external3_2.this,handler,mediaplayer);
	}

	@Override
	protected void onDestroy()
	{
		// Frees the last player when the screen is destroyed. Setting the field to null keeps a
		// later release from being attempted on it.
		if (mediaplayer != null)
		{
			mediaplayer.release();
			mediaplayer = null;
		}
		super.onDestroy();
	}
}
