/*
 * Runs a fill-in-the-article quiz: each of 18 English phrases is shown with its Spanish noun, and
 * the learner types the Spanish article ("Un", "El", "Una" or "La") that goes before it. Five
 * parallel arrays indexed by count hold the phrase, the noun, the answer, the image name and the
 * sound name. The parity of count picks one of two matching input rows, so consecutive questions
 * alternate between them. A correct typed answer, or dismissing the wrong-answer dialog, reveals
 * the article, plays its clip and advances count. It then schedules either the next question after
 * 3 seconds or the move to the last slide after 2.5 seconds.
 */
package com.info.lingosmio.Eng.To.Spn.static_files;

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
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;

import com.info.lingosmio.R;
import com.info.lingosmio.constants.ImageUtils;
import com.info.lingosmio.constants.UserInfoConstants;
import com.info.lingosmio.helper.Exit_Confirmation_Dialog;
import com.info.lingosmio.helper.TextTranslationAccordingLangToLang;

import java.util.HashMap;

public class Eng2Spn_Chapter2_8 extends Activity 
{
	/**
	 * layoutFirst holds the row for even indices and layoutSecond the row for odd indices;
	 * nextSlideShow keeps only one of them visible.
	 */
	LinearLayout layoutFirst, layoutSecond;
	Dialog dailog;
	Button btnNextSlide;
	TextView textView_chapProgress_per;
	TextView dtext_one, dtext_two;
	ImageView image;
	TextView textView_fore1, textView_ans1, textView_back1, textView_hint1;
	EditText edit1;
	Button btn_ans1, btn_hint1;
	TextView textView_fore2, textView_ans2, textView_back2, textView_hint2;
	EditText edit2;
	Button btn_ans2, btn_hint2;
	/**
	 * All five arrays must keep the same length and order, because every listener indexes them
	 * with the same count and arrQuesFore.length is the end test.
	 */
	String[] arrQuesFore, arrQuesBack, arrAns;
	String[] arrImage, arrSound;
	
	Handler handler = new Handler();
	/**
	 * Index of the current question; it only grows, and it stays below arrQuesFore.length while a
	 * question is on screen.
	 */
	int count = 0;
	
	ProgressBar chapter_progress;
	MediaPlayer mediaPlayer;
	private HashMap<String, String> hmap_TextTranslation;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.eng2spn_chapter2_8);
		
		hmap_TextTranslation = new TextTranslationAccordingLangToLang().getText(UserInfoConstants.str_learnLang);
		
		ActionBar mActionBar = getActionBar();
		mActionBar.setDisplayShowTitleEnabled(true);
		mActionBar.setTitle("           "+hmap_TextTranslation.get("Chapter")+" 2");
		
		layoutFirst = (LinearLayout) findViewById(R.id.layoutfor_firstView);
		layoutSecond = (LinearLayout) findViewById(R.id.layoutfor_secondView);
		
		image = (ImageView) findViewById(R.id.imageView1);
		
		textView_fore1 = (TextView) findViewById(R.id.textView_fore1);
		textView_ans1 = (TextView) findViewById(R.id.textView_ans1);
		textView_back1 = (TextView) findViewById(R.id.textView_back1);
		textView_hint1 = (TextView) findViewById(R.id.textView_hint1);
		edit1 = (EditText) findViewById(R.id.editText_ans1);
		btn_ans1 = (Button) findViewById(R.id.button_ans1);
		btn_hint1 = (Button) findViewById(R.id.button_hint1);
		
		textView_fore2 = (TextView) findViewById(R.id.textView_fore2);
		textView_ans2 = (TextView) findViewById(R.id.textView_ans2);
		textView_back2 = (TextView) findViewById(R.id.textView_back2);
		textView_hint2 = (TextView) findViewById(R.id.textView_hint2);
		edit2 = (EditText) findViewById(R.id.editText_ans2);
		btn_ans2 = (Button) findViewById(R.id.button_ans2);
		btn_hint2 = (Button) findViewById(R.id.button_hint2);
		
		chapter_progress = (ProgressBar) findViewById(R.id.chapter_progress_bar);
		textView_chapProgress_per = (TextView) findViewById(R.id.progress_percent);
		
		
		arrQuesFore = new String[] {"A brother", "The brother", "A watch", "The watch", "A home", "The home", "A master", "The master", "A book", "The book", "An office", "The office", "An agency", "The agency", "A Class", "The Class", "A Lesson", "The Lesson"};
		arrQuesBack = new String[] {"hermano", "hermano", "reloj", "reloj", "casa", "casa", "maestro", "maestro", "libro", "libro", "oficina", "oficina", "agencia", "agencia", "clase", "clase", "lección", "lección"};
		arrAns = new String[] {"Un", "El", "Un", "El", "Una", "La", "Un", "El", "Un", "El", "Una", "La", "Una", "La", "Una", "La", "Una", "La"};
		arrImage = new String[]{"brother_and_sister", "brother_and_sister", "watch2", "watch2", "house1", "house1", "master1", "master1", "colourful_books_web", "colourful_books_web", "office1", "office1", "agency", "agency", "class1", "class1", "lesson", "lesson"};
		// Entry i names the clip for question i; the numbers in the names do not follow index
		// order, so entries must be kept aligned by position.
		arrSound = new String[]{"chapter2_2_46", "chapter2_2_45", "chapter2_2_44", "chapter2_2_43", "chapter2_2_38", "chapter2_2_37", "chapter2_2_34", "chapter2_2_33", "chapter2_2_36", "chapter2_2_35", "chapter2_2_40", "chapter2_2_39", "chapter2_2_48", "chapter2_2_47", "chapter2_2_30", "chapter2_2_29", "chapter2_2_32", "chapter2_2_31"};
		
		// One dialog is built up front and reused; wrongDailog only rewrites its two texts and
		// shows it again.
		dailog = new Dialog(this);
		dailog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dailog.setContentView(R.layout.massagedailog);

		dtext_one = (TextView) dailog.findViewById(R.id.dtxt_one);
		dtext_two = (TextView) dailog.findViewById(R.id.dtext_two);

		btnNextSlide = (Button) dailog.findViewById(R.id.btndialogok);
		
		chapter_progress = (ProgressBar) findViewById(R.id.chapter_progress_bar);
		textView_chapProgress_per = (TextView) findViewById(R.id.progress_percent);
		
		// Dismissing the dialog fills in the answer for the current row just as a correct entry
		// would, so a wrong answer still moves the quiz forward.
		btnNextSlide.setOnClickListener(new OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{
				dailog.dismiss();
		    	// An even count means the first row is on screen and an odd count the second; for
		    	// example, count 5 ("The home") uses the second row and reveals "La".
		    	if (count%2==0)
		    	{
		    		edit1.setVisibility(View.GONE);
					btn_ans1.setVisibility(View.INVISIBLE);
					btn_hint1.setVisibility(View.INVISIBLE);
					textView_ans1.setVisibility(View.VISIBLE);
					textView_ans1.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
					textView_ans1.setText(arrAns[count]);
				}
				else
				{
					edit2.setVisibility(View.GONE);
					btn_ans2.setVisibility(View.INVISIBLE);
					btn_hint2.setVisibility(View.INVISIBLE);
					textView_ans2.setVisibility(View.VISIBLE);
					textView_ans2.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
					textView_ans2.setText(arrAns[count]);
				}
				// playSound and the answer text read arrSound[count] and arrAns[count], so both
				// must run before count is advanced.
				playSound();
				count += 1;
			    // After the 18th question count becomes 18, and the else branch leaves for
			    // Eng2Spn_Chapter2_9 instead of showing another question.
			    if(count < arrQuesFore.length)
			    {
			    	handler.postDelayed(new Runnable() 
					{
						  @Override
						  public void run()
						  {
							  nextSlideShow();
						  }
					  }, 3000);
			     }
			     else
			     {
			    	 handler.postDelayed(new Runnable() 
						{
							  @Override
							  public void run()
							  {
								  Intent in = new Intent(getApplicationContext(), Eng2Spn_Chapter2_9.class);
									startActivity(in);
									finish();
							  }
					  }, 2500);
			    }
			}
		});
		
		edit1.setOnEditorActionListener(new OnEditorActionListener() 
		{
		    @Override
		    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) 
		    {
		        boolean handled = false;
		        // By Java precedence this reads as (non-null Enter key-down) OR the Done action,
		        // so the Done action alone is enough even when event is null.
		        if (event != null && event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_ENTER || actionId == EditorInfo.IME_ACTION_DONE)
		        {
		        	// The comparison trims spaces and ignores case, so " un " matches "Un".
		        	if(edit1.getText().toString().trim().equalsIgnoreCase(arrAns[count]))
			    	{
		        		edit1.setVisibility(View.GONE);
						btn_ans1.setVisibility(View.INVISIBLE);
						btn_hint1.setVisibility(View.INVISIBLE);
						textView_ans1.setVisibility(View.VISIBLE);
						textView_ans1.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
						textView_ans1.setText(arrAns[count]);
						playSound();
						count += 1;
					    if(count < arrQuesFore.length)
					    {
					    	handler.postDelayed(new Runnable() 
							{
								  @Override
								  public void run()
								  {
									  nextSlideShow();
								  }
							  }, 3000);
					     }
					     else
					     {
					    	 handler.postDelayed(new Runnable() 
								{
									  @Override
									  public void run()
									  {
										  Intent in = new Intent(getApplicationContext(), Eng2Spn_Chapter2_9.class);
											startActivity(in);
											finish();
									  }
							  }, 2500);
					    }
			    	}
			    	else
			    	{
			    		wrongDailog();
			    	}
		        }  
		        // handled stays false, so the editor still applies its default handling for the
		        // action after this check.
		        return handled;
		    }
		});
		
		edit2.setOnEditorActionListener(new OnEditorActionListener() 
		{
		    @Override
		    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) 
		    {
		        boolean handled = false;
		        if (event != null && event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_ENTER || actionId == EditorInfo.IME_ACTION_DONE)
		        {
		        	// The same check as the first row, but against edit2 for odd-indexed
		        	// questions.
		        	if(edit2.getText().toString().trim().equalsIgnoreCase(arrAns[count]))
			    	{
		        		edit2.setVisibility(View.GONE);
						btn_ans2.setVisibility(View.INVISIBLE);
						btn_hint2.setVisibility(View.INVISIBLE);
						textView_ans2.setVisibility(View.VISIBLE);
						textView_ans2.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
						textView_ans2.setText(arrAns[count]);
						playSound();
						count += 1;
					    if(count < arrQuesFore.length)
					    {
					    	handler.postDelayed(new Runnable() 
							{
								  @Override
								  public void run()
								  {
									  nextSlideShow();
								  }
							  }, 3000);
					     }
					     else
					     {
					    	 handler.postDelayed(new Runnable() 
								{
									  @Override
									  public void run()
									  {
										  Intent in = new Intent(getApplicationContext(), Eng2Spn_Chapter2_9.class);
											startActivity(in);
											finish();
									  }
							  }, 2500);
					    }
			    	}
			    	else
			    	{
			    		wrongDailog();
			    	}
		        }  
		        return handled;
		    }
		});
		
		// Shows the dialog with the correct answer; its OK button then reveals that answer in the
		// row and advances the quiz.
		btn_ans1.setOnClickListener(new OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{
				textView_hint1.setVisibility(View.INVISIBLE);
				wrongDailog();
			}
		});
		
		btn_ans2.setOnClickListener(new OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{
				textView_hint2.setVisibility(View.INVISIBLE);
				wrongDailog();
			}
		});
		
		btn_hint1.setOnClickListener(new OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{
				// The hint is the expected article itself.
				textView_hint1.setText(arrAns[count]);
				textView_hint1.setVisibility(View.VISIBLE);
			}
		});
		
		btn_hint2.setOnClickListener(new OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{
				textView_hint2.setText(arrAns[count]);
				textView_hint2.setVisibility(View.VISIBLE);
			}
		});
		
		nextSlideShow();
	}
	
	/**
	 * Renders the question at count: it sizes and sets the image, counts one more slide toward
	 * chapter progress, and resets the matching row to an empty input with the answer and hint
	 * hidden. onCreate calls it for question 0, and the delayed callbacks call it for each later
	 * question.
	 */
	private void nextSlideShow()
	{
		LinearLayout.LayoutParams parms =  new LinearLayout.LayoutParams(ImageUtils.ImageWidth, ImageUtils.ImageHeight);
		image.setLayoutParams(parms);
		image.setBackgroundResource(getResources().getIdentifier(arrImage[count], "drawable", getPackageName()));
		
		// Each question counts as its own slide, so a full pass through this activity adds 18 to
		// the shared counter.
		UserInfoConstants.slideCountForChapterProgress += 1;
		
		if(UserInfoConstants.totalSlideForChapterProgress != 0) {
			chapter_progress.setProgress((UserInfoConstants.slideCountForChapterProgress*100)/UserInfoConstants.totalSlideForChapterProgress);
			textView_chapProgress_per.setText((UserInfoConstants.slideCountForChapterProgress*100)/UserInfoConstants.totalSlideForChapterProgress+"%");
		}
		
		if(count % 2 == 0)
		{
			layoutFirst.setVisibility(View.VISIBLE);
			layoutSecond.setVisibility(View.GONE);
			
			edit1.setText("");
			edit1.setVisibility(View.VISIBLE);
			textView_ans1.setVisibility(View.GONE);
			textView_hint1.setVisibility(View.GONE);
			btn_ans1.setVisibility(View.VISIBLE);
			btn_hint1.setVisibility(View.VISIBLE);
			
			textView_fore1.setText(arrQuesFore[count]);
			// The answer and hint texts are filled in now but stay hidden until the row is
			// revealed or the hint button is pressed.
			textView_ans1.setText(arrAns[count]);
			textView_back1.setText(arrQuesBack[count]);
			textView_hint1.setText(arrAns[count]);
		}
		else
		{
			layoutFirst.setVisibility(View.GONE);
			layoutSecond.setVisibility(View.VISIBLE);
			
			edit2.setText("");
			edit2.setVisibility(View.VISIBLE);
			textView_ans2.setVisibility(View.GONE);
			textView_hint2.setVisibility(View.GONE);
			btn_ans2.setVisibility(View.VISIBLE);
			btn_hint2.setVisibility(View.VISIBLE);
			
			textView_fore2.setText(arrQuesFore[count]);
			textView_ans2.setText(arrAns[count]);
			textView_back2.setText(arrQuesBack[count]);
			textView_hint2.setText(arrAns[count]);
		}
	}
	
	private void wrongDailog()
	{
		dtext_one.setText("Sorry, this answer is not correct.");
		// Shows the expected article for the current count, trimmed.
		dtext_two.setText("Correct answer: "+arrAns[count].toString().trim());
		dailog.show();
	}
	
	private void playSound()
	{
		playerReset();
		// The resource id is found by name in res/raw, so renaming a clip without updating
		// arrSound breaks the lookup.
		mediaPlayer = MediaPlayer.create(getApplicationContext(), getResources().getIdentifier(arrSound[count], "raw", getPackageName()));
		mediaPlayer.setVolume(100, 100);
		mediaPlayer.start();
	}
	
	/**
	 * Resets and frees the current player unless it is the object held in
	 * Exit_Confirmation_Dialog.mediaPlayer. It then clears the field so playSound always creates a
	 * fresh player.
	 */
	private void playerReset()
	{
		if(mediaPlayer != null)
		{
			mediaPlayer.reset();
			if(mediaPlayer != Exit_Confirmation_Dialog.mediaPlayer) mediaPlayer.release();
			mediaPlayer = null;
		}
	}
	
	@Override
    public void onBackPressed() 
    {
		  Exit_Confirmation_Dialog.showNetworkAlert(Eng2Spn_Chapter2_8.this, handler, mediaPlayer);
    }

	@Override
	protected void onDestroy() {
		if (mediaPlayer != null) mediaPlayer.release();
		super.onDestroy();
	}
}
