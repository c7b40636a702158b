/*
 * Runs one Italian article lesson slide with two fill-in blanks: the first expects the indefinite
 * article and the second the definite one, indexed by count into text and hint. A correct entry,
 * or closing the wrong-answer dialog that reveals the answer, replaces the field with the
 * underlined answer, plays a clip and advances count. The first blank then swaps to the second row
 * after a delay, while the second opens the next slide once count reaches 2. Chapter progress is
 * kept in static UserInfoConstants counters shared across slides.
 */
package com.info.lingosmio.Italian.to.eng.generic;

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
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;

import com.info.lingosmio.R;
import com.info.lingosmio.constants.UserInfoConstants;
import com.info.lingosmio.helper.Exit_Confirmation_Dialog;
import com.info.lingosmio.helper.TextTranslationAccordingLangToLang;

import java.util.HashMap;

public class External_Slide_chap4__11_1  extends  Activity {

	private TextView textView1,textView3,textView4,textView5,textView6,
	textView7,textView8,textView9;
	private Button btn1,btn2,btn5,btn6;
	private MediaPlayer mediaplayer;
	private EditText edit1,edit3;
	private TextView  textanswer1, textans3;
	/**
	 * Expected answers by position: index 0 for the first blank and index 1 for the second,
	 * compared case-insensitively and shown in this capitalised form.
	 */
	private String[] text={"A","The"};
	private String[] hint={"a","the"};
	private LinearLayout l1,l3;
	private TextView lt1,lt3;
	/**
	 * Index of the blank being answered: 0 at start, 1 after the first blank, 2 once both are
	 * done; each reveal reads text[count] before incrementing it.
	 */
	private int count=0;

	/**
	 * A single wrong-answer dialog, built in onCreate and reused for both blanks.
	 */
	private Dialog dailog;
	private Button ok;
	private TextView dtext_one,dtext_two;

	private Handler handler = new Handler();
	
	private ProgressBar chapter_progress;
	private TextView textView_chapProgress_per;
	private HashMap<String,String> hmap_textTranslationThroughLang;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.chapter4_spn2eng_external11_1);
		
		
		// Interface strings for the learner's language; the title, the OK button and the dialog
		// messages are looked up by key here.
		hmap_textTranslationThroughLang=(new TextTranslationAccordingLangToLang().getText(UserInfoConstants.str_learnLang));
		
		ActionBar mActionBar = getActionBar();
	    mActionBar.setDisplayShowTitleEnabled(true);

	    mActionBar.setTitle("           "+ hmap_textTranslationThroughLang.get("Chapter")  +" 4");
	
				
		textView1=(TextView)findViewById(R.id.textView1);
		textView4=(TextView)findViewById(R.id.textView4);
		textView5=(TextView)findViewById(R.id.textView5);
		textView6=(TextView)findViewById(R.id.textView6);
		textView3=(TextView)findViewById(R.id.textView3);
		
		textView1.setText("L'uso dell'articolo indeterminativo e l'articolo determinativo");
		textView4.setVisibility(View.GONE);
		textView6.setText("Utilizzo dell'articolo indeterminativo");
		textView5.setVisibility(View.GONE);
		textView3.setText("Una macchina");
		textView7=(TextView)findViewById(R.id.textView7);
		textView9=(TextView)findViewById(R.id.textView9);

		textView8=(TextView)findViewById(R.id.textView8);
		textView7.setVisibility(View.GONE);
		textView9.setText("Utilizzo dell'articolo determinativo");
		textView8.setText("La macchina");
		
		edit1=(EditText)findViewById(R.id.editText1);
		edit3=(EditText)findViewById(R.id.editText3);

		
		edit1=(EditText)findViewById(R.id.editText1);
		edit3=(EditText)findViewById(R.id.editText3);
		l1=(LinearLayout)findViewById(R.id.layout1);
		l3=(LinearLayout)findViewById(R.id.layout3);

		// chapter progress bar
		chapter_progress = (ProgressBar) findViewById(R.id.chapter_progress_bar);
		textView_chapProgress_per = (TextView)findViewById(R.id.progress_percent);
		
		
						
		l1.setVisibility(View.INVISIBLE);
		l3.setVisibility(View.INVISIBLE);
		
		
		
		dailog=new Dialog(External_Slide_chap4__11_1.this);

		dailog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dailog.setContentView(R.layout.massagedailog);
		dtext_one=(TextView)(dailog.findViewById(R.id.dtxt_one));
		dtext_two=(TextView)(dailog.findViewById(R.id.dtext_two));
		ok=(Button)(dailog.findViewById(R.id.btndialogok));
		ok.setText(hmap_textTranslationThroughLang.get("ok"));
		lt1=(TextView)findViewById(R.id.textView13);
		lt3=(TextView)findViewById(R.id.textView15);
		
		btn1=(Button)findViewById(R.id.button1);
		btn2=(Button)findViewById(R.id.button2);
		btn5=(Button)findViewById(R.id.button5);
		btn6=(Button)findViewById(R.id.button6);


		textanswer1=(TextView)findViewById(R.id.textanswer11);
		textans3=(TextView)findViewById(R.id.textanswer33);



		lt1.setVisibility(View.INVISIBLE);
		lt3.setVisibility(View.INVISIBLE);
		


		// Only the first row starts visible; the second row appears after the first blank is
		// completed.
		l1.setVisibility(View.VISIBLE);
		
		
		
		// Opening this slide counts as one progress step, and showing the second row counts as
		// another.
		UserInfoConstants.slideCountForChapterProgress =
				UserInfoConstants.slideCountForChapterProgress + 1;
		
		// Skipped when the total is zero so no division by zero occurs; integer division
		// truncates, so 3 steps of 40 gives 300/40 = 7, shown as "7%".
		if(UserInfoConstants.totalSlideForChapterProgress != 0){
			chapter_progress.setProgress((UserInfoConstants.slideCountForChapterProgress*100)
					/UserInfoConstants.totalSlideForChapterProgress);
			textView_chapProgress_per.setText(
					String.valueOf(
							(UserInfoConstants.slideCountForChapterProgress*100)
		/UserInfoConstants.totalSlideForChapterProgress)+"%");
		}
		
	
		
		
		
		edit1.setOnEditorActionListener(new OnEditorActionListener() {           
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {    
				// Reacts to Enter or the IME Done action; IME actions may arrive with a null
				// event, hence the null check.
				if ((event != null && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) || (actionId == EditorInfo.IME_ACTION_DONE)) {   
               
				// either the capitalized answer or its lowercase hint is accepted
				if(edit1.getText().toString().equalsIgnoreCase(text[count].toString()) || edit1.getText().toString().equalsIgnoreCase(hint[count].toString()))
				{
		// The field is replaced by the expected answer in its stored case, so typing "a" still
		// shows "A".
		edit1.setVisibility(View.GONE);
		textanswer1.setVisibility(View.VISIBLE);
		textanswer1.setText(text[count].toString());
		textanswer1.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
		playsong();
		// Must come after text[count] is read so the displayed answer belongs to this blank.
		count++;
		btn1.setVisibility(View.INVISIBLE);
		btn2.setVisibility(View.INVISIBLE);
		edit3.requestFocus();
		// After 2500 ms the first row is hidden, the second shown, and progress bumped a second
		// time.
		btn1.postDelayed(new Runnable() {
			public void run()   
			{
						
				
				l1.setVisibility(View.INVISIBLE);

		
		l3.setVisibility(View.VISIBLE);
		
		UserInfoConstants.slideCountForChapterProgress =
				UserInfoConstants.slideCountForChapterProgress + 1;
		
		if(UserInfoConstants.totalSlideForChapterProgress != 0){
			chapter_progress.setProgress((UserInfoConstants.slideCountForChapterProgress*100)
					/UserInfoConstants.totalSlideForChapterProgress);
			textView_chapProgress_per.setText(
					String.valueOf(
							(UserInfoConstants.slideCountForChapterProgress*100)
		/UserInfoConstants.totalSlideForChapterProgress)+"%");
		}

	

			}  
		}, 2500L); 
				}
				else{
					
					// The listener is replaced before each show so that OK completes this blank
					// through okstop; the edit3 handler installs okstop2 on the same button.
					ok.setOnClickListener( new OnClickListener() {
						
						public void onClick(View v) {
							dailog.dismiss();
						okstop();
							
						}
					});
					// Fills the messages while count still points at this blank, so the revealed
					// answer is the right one.
					wrongDailog();
	  	  			dailog.show();
					
				} 
				}
               // Returning false leaves the key or action to default handling.
               return false;
			}
        });
		
edit3.setOnEditorActionListener(new OnEditorActionListener() {           
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {    
				if ((event != null && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) || (actionId == EditorInfo.IME_ACTION_DONE)) {   
				if(edit3.getText().toString().equalsIgnoreCase(text[count].toString()) || edit3.getText().toString().equalsIgnoreCase(hint[count].toString())){
		edit3.setVisibility(View.GONE);
		textans3.setVisibility(View.VISIBLE);
		textans3.setText(text[count].toString());
		textans3.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
		playsong1();
		count++;
		btn5.setVisibility(View.INVISIBLE);
		btn6.setVisibility(View.INVISIBLE);
		
		
		// After 5000 ms this moves to the next slide only when both blanks are done (count == 2),
		// starting it with clear-top and new-task flags.
		handler.postDelayed(new Runnable() {
		    @Override
		    public void run() {
		    	if(count==2)
		    	{
		    		
		    		Intent in=new Intent(getApplicationContext(),External_Slide_chap4__11_2.class);
		    		in.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
	            	in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		    		startActivity(in);

		    		finish();
		    	}
		    }
		}, 5000);
	
	} 
				else{
					
					ok.setOnClickListener( new OnClickListener() {
						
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
	 * Completes the first blank once the wrong-answer dialog is dismissed, using the same steps as
	 * a correct entry: reveal, sound, count++, focus on the second field and the delayed row swap
	 * with its progress step.
	 */
	private void okstop() {
		edit1.setVisibility(View.GONE);
		textanswer1.setVisibility(View.VISIBLE);
		textanswer1.setText(text[count].toString());
		textanswer1.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
		playsong();
		count++;
		btn1.setVisibility(View.INVISIBLE);
		btn2.setVisibility(View.INVISIBLE);
		edit3.requestFocus();
		btn1.postDelayed(new Runnable() {
			public void run()   
			{
						
				
				l1.setVisibility(View.INVISIBLE);

		
		l3.setVisibility(View.VISIBLE);
		
		UserInfoConstants.slideCountForChapterProgress =
				UserInfoConstants.slideCountForChapterProgress + 1;
		
		if(UserInfoConstants.totalSlideForChapterProgress != 0){
			chapter_progress.setProgress((UserInfoConstants.slideCountForChapterProgress*100)
					/UserInfoConstants.totalSlideForChapterProgress);
			textView_chapProgress_per.setText(
					String.valueOf(
							(UserInfoConstants.slideCountForChapterProgress*100)
		/UserInfoConstants.totalSlideForChapterProgress)+"%");
		}


			}  
		}, 2500L); 
				
		
	}
	/**
	 * Completes the second blank after dismissal; unlike the typed path, the next slide is started
	 * here without extra intent flags.
	 */
	private void okstop2() {
		edit3.setVisibility(View.GONE);
		textans3.setVisibility(View.VISIBLE);
		textans3.setText(text[count].toString());
		textans3.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
		playsong1();
		count++;
		btn5.setVisibility(View.INVISIBLE);
		btn6.setVisibility(View.INVISIBLE);
		
		
		handler.postDelayed(new Runnable() {
		    @Override
		    public void run() {
		    	if(count==2)
		    	{
		    		  
		    		Intent in=new Intent(getApplicationContext(),External_Slide_chap4__11_2.class);

		    		
		    		startActivity(in);

		    		finish();
		    	}
		    }
		}, 5000);
	
				
		
	
		
	}

	/**
	 * Sets the translated wrong-answer message and appends the expected answer for the current
	 * count; it is called before count is incremented.
	 */
	private void wrongDailog(){		
	
		dtext_one.setText(hmap_textTranslationThroughLang.get("wrong_ans_fill_up_msg"));
		dtext_two.setText( hmap_textTranslationThroughLang.get("Correct Answer is")+" "  + text[count].toString().trim());
	}

	
	
	/**
	 * Each call releases the previous player and keeps only the newest in mediaplayer.
	 */
	private void playsong()
	{
		if(mediaplayer!=null)
			mediaplayer.release();
		mediaplayer=MediaPlayer.create(getApplicationContext(), R.raw.chapter4_4_17);	
		mediaplayer.setVolume(100.0f, 100.0f);
		mediaplayer.start();
	}
	/**
	 * Same steps as playsong, but with the clip for the second blank.
	 */
	private void playsong1()
	{
		if(mediaplayer!=null)
			mediaplayer.release();
		mediaplayer=MediaPlayer.create(getApplicationContext(), R.raw.chapter4_4_18);	
		mediaplayer.setVolume(100.0f, 100.0f);
		mediaplayer.start();
	}
	
	@Override
	protected void onDestroy(){
		// Releases any player still held and nulls the field, so a later check will not release it
		// again.
		if(mediaplayer!=null){
			mediaplayer.release();
			mediaplayer=null;
		}
		super.onDestroy();
	}

	@Override
	public void onBackPressed(){
		// Back does not close the slide directly; it opens an exit confirmation dialog through the
		// helper, which receives this activity and the shared handler.
		Exit_Confirmation_Dialog.showNetworkAlert(this,handler);
	}
}
