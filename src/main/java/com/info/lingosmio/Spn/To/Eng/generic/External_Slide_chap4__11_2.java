/*
 * Runs a two-blank Spanish-to-English article exercise. The learner types an English article into
 * a first field and then into a second. count tracks which entry of text is expected. Each field's
 * editor listener compares the input with text[count]; on a match it reveals the answer, plays a
 * clip and advances, and on a miss it shows a dialog with the correct answer, whose OK button does
 * the same reveal through okstop or okstop2. After the first blank, a delayed step swaps the first
 * layout for the second, shows a note on grammatical gender and bumps the chapter progress kept in
 * static counters on UserInfoConstants; after the second, a delayed step opens the chapter finish
 * screen once count reaches 2.
 */
package com.info.lingosmio.Spn.To.Eng.generic;

import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;

import com.info.lingosmio.R;
import com.info.lingosmio.constants.UserInfoConstants;
import com.info.lingosmio.helper.Exit_Confirmation_Dialog;
import com.info.lingosmio.helper.TextTranslationAccordingLangToLang;

import java.util.HashMap;

public class External_Slide_chap4__11_2 extends Activity {

	TextView text1,lt1,lt2,lt3,lt4,ans11,ans22,ans33,textans3;
	/**
	 * Expected answers in blank order: index 0 belongs to the first field, index 1 to the second,
	 * and count picks between them.
	 */
	String[] text = {"An", "The"};
	String[] hint = {"an","the"};
	String []sound = { "4.19", "4.20" };
	ImageView popup_img;
	/**
	 * count is both the number of blanks answered so far and the index of the next expected
	 * answer, moving 0 to 1 to 2.
	 */
	int count = 0,counthint = 0;
	LinearLayout l1, l2;
	MediaPlayer mediaplayer;
	Button btn1, btn2, btn3, btn4, btn5, btn6,ok;
	EditText edit1,edit2,edit3;
	Handler handler = new Handler();
	Animation ani1, ani2;
	TextView textanswer1, textanswer2,anst1,anst2,anst3;
	LinearLayout l3;
    ImageView popup_image;
    AlertDialog.Builder alertDialogBuilder;
    
    /**
     * Translated labels looked up by English keys such as "Chapter", "ok", "Close" and "Correct
     * Answer is".
     */
    HashMap<String, String> hmap_textTranslationThroughLang;
    /**
     * Wrong-answer dialog shared by both blanks; its OK listener is reassigned before each
     * showing.
     */
    Dialog dailog;
    TextView donetext,dtext,dtext_one,dtext_two,dtextView;
    ImageView dimageclose;
    Dialog dialogone;
    
    ProgressBar chapter_progress; 
	TextView textView_chapProgress_per;
    
    

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.chapter4_spn2eng_external11_2);

		//**** Get Text According to Selected Language To Language
		TextTranslationAccordingLangToLang textTranslationAccordingLangToLang	 =  new TextTranslationAccordingLangToLang();
		// The map must be loaded here, before the action bar title and dialog button texts below
		// read from it.
		hmap_textTranslationThroughLang						 = textTranslationAccordingLangToLang.getText(UserInfoConstants.str_learnLang);	
		

		ActionBar mActionBar = getActionBar();
	    mActionBar.setDisplayShowTitleEnabled(true);
	    mActionBar.setTitle("           "+hmap_textTranslationThroughLang.get("Chapter")+" 4");
		
		  edit1 = (EditText) findViewById(R.id.editText1);
		   edit3 = (EditText) findViewById(R.id.editText3);

		  edit1 = (EditText) findViewById(R.id.editText1);
          edit3 = (EditText) findViewById(R.id.editText3);
          
		  l1 = (LinearLayout) findViewById(R.id.layout1);
		  l3 = (LinearLayout) findViewById(R.id.layout3);
		  
		  
		  chapter_progress			= (ProgressBar)findViewById(R.id.chapter_progress_bar);
			textView_chapProgress_per	= (TextView)findViewById(R.id.progress_percent);
			
			// The layout keeps its space but is not drawn until shown.
			l1.setVisibility(View.INVISIBLE);
			// The second layout stays hidden until the first blank has been answered.
			l3.setVisibility(View.INVISIBLE);
			

			ani1 = AnimationUtils.loadAnimation(getApplicationContext(),
					R.anim.fedinn);
			ani2 = AnimationUtils.loadAnimation(getApplicationContext(),
					R.anim.fed_out);
			
			///=====For Dialog=================================================
			dailog = new Dialog(this);
			dailog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dailog.setContentView(R.layout.massagedailog);
			dtext_one = (TextView)dailog.findViewById(R.id.dtxt_one);
			dtext_two = (TextView)dailog.findViewById(R.id.dtext_two);
	   		ok = (Button) dailog.findViewById(R.id.btndialogok);
	   		ok.setText(hmap_textTranslationThroughLang.get("ok"));
			
			text1 = (TextView) findViewById(R.id.textView2);
			
			lt1 = (TextView) findViewById(R.id.textView13);
			
			lt3 = (TextView) findViewById(R.id.textView15);

			lt4 = (TextView) findViewById(R.id.textView16);

			btn1 = (Button) findViewById(R.id.button1);
			btn2 = (Button) findViewById(R.id.button2);
			btn3 = (Button) findViewById(R.id.button3);
			btn4 = (Button) findViewById(R.id.button4);
			btn5 = (Button) findViewById(R.id.button5);
			btn6 = (Button) findViewById(R.id.button6);

			textanswer1 = (TextView) findViewById(R.id.textanswer11);
			textanswer2 = (TextView) findViewById(R.id.textanswer22);
			textans3 = (TextView) findViewById(R.id.textanswer33);
			
			anst1 = (TextView) findViewById(R.id.textanswer1);
			anst2 = (TextView) findViewById(R.id.textanswer2);
			anst3 = (TextView) findViewById(R.id.textanswer3);
			popup_image = (ImageView) findViewById(R.id.imageView2);
			popup_img = (ImageView) findViewById(R.id.popupimg);
			alertDialogBuilder = new AlertDialog.Builder(this);
			
			// The positive button is set only on this builder, so every dialog that showPopup
			// later creates from it carries the Close button.
			alertDialogBuilder
			.setMessage(Html.fromHtml(
					"ATENCIÓN: Ten en cuenta que en Inglés el género solamente se utiliza cuando haya una diferencia entre el sexo masculino o femenino, pero por lo general los sustantivos como por ejemplo &quot;coche&quot; o &quot;manzana&quot; no tienen género."
					));
			alertDialogBuilder.setPositiveButton(hmap_textTranslationThroughLang.get("Close"),
					 new DialogInterface.OnClickListener() {
					  @Override
					  public void onClick(DialogInterface dialog, int id) {
					   dialog.dismiss();
					  }
					 });

			lt1.setVisibility(View.INVISIBLE);
			lt3.setVisibility(View.INVISIBLE);
			// The first layout is shown at once while l3 stays hidden.
			l1.setVisibility(View.VISIBLE);
			
			// Counts this slide toward the chapter; the percentage uses integer division, so 7
			// slides of 30 gives 700/30 = 23%.
			UserInfoConstants.slideCountForChapterProgress ++;
			
			// Skips the update when the total is unset, which also avoids dividing by zero.
			if (UserInfoConstants.totalSlideForChapterProgress != 0) 
			{
				chapter_progress.setProgress((UserInfoConstants.slideCountForChapterProgress * 100)/UserInfoConstants.totalSlideForChapterProgress);
				textView_chapProgress_per.setText(String.valueOf((UserInfoConstants.slideCountForChapterProgress  * 100)/UserInfoConstants.totalSlideForChapterProgress) + "%");

			}
			

			// Lets the learner reopen the gender note at any time by tapping the image.
			popup_image.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {

					showPopup(alertDialogBuilder);
					popup_image.setVisibility(View.VISIBLE);

				}
			});
			// Each field has its own listener because each reveals a different answer view, hides
			// a different button pair and leads to a different next step.
			edit1.setOnEditorActionListener(new DoneOnEditorActionListener());
			edit3.setOnEditorActionListener(new DoneOnEditorActionListener1());

	}
	private class DoneOnEditorActionListener implements
			OnEditorActionListener {
		public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

			// Reacts to a hardware Enter key or the keyboard's Done action; any other action falls
			// through to return false.
			if (((event != null) && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER))
					|| (actionId == EditorInfo.IME_ACTION_DONE)) {
				// Case is ignored, so "an" or "AN" matches text[0], but spaces are not trimmed, so
				// " an" counts as wrong.
				if (!(edit1.getText().toString()
							.equalsIgnoreCase(text[count])) && !edit1
							.getText().toString()
							.equalsIgnoreCase(hint[count]))
		{
					// The listener is set just before showing so that OK completes this blank
					// through okstop rather than the second blank's step.
					ok.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) 
					{
					dailog.dismiss();
					
				     okstop();
				      

					}
				       });
					// Fills the dialog before count advances, so the answer it names belongs to
					// this blank.
					wrongDailog();
					dailog.show();
	
			

				} else {
					// The input field gives up its space to the underlined
					// answer text.
					edit1.setVisibility(View.GONE);
					textanswer1.setVisibility(View.VISIBLE);
					textanswer1.setText(text[count]);
					textanswer1.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
					 playsong();
			// Advances only after setText, so the revealed answer is text[0] and the second field
			// then expects text[1].
			count++;
			
			
			btn1.setVisibility(View.INVISIBLE);
			btn2.setVisibility(View.INVISIBLE);
			edit3.requestFocus();

			// The 2500 ms delay keeps the revealed answer on screen while the clip plays, before
			// the layouts switch and the note appears.
			handler.postDelayed(new Runnable() {
				public void run() {
					l1.setVisibility(View.INVISIBLE);
					l3.setVisibility(View.VISIBLE);
					

					showPopup(alertDialogBuilder);
					UserInfoConstants.slideCountForChapterProgress ++;
					
		
					if (UserInfoConstants.totalSlideForChapterProgress != 0) 
					{
						chapter_progress.setProgress((UserInfoConstants.slideCountForChapterProgress * 100)/UserInfoConstants.totalSlideForChapterProgress);
						textView_chapProgress_per.setText(String.valueOf((UserInfoConstants.slideCountForChapterProgress  * 100)/UserInfoConstants.totalSlideForChapterProgress) + "%");

					}

				}
			}, 2500);

		}

	}
	// Returning false leaves the event unconsumed, so the framework's default handling of the key
	// or action still runs.
	return false;
	}
	}









		private class DoneOnEditorActionListener1 implements
				OnEditorActionListener {
			



			/**
			 * Same flow for the second blank; it expects text[count], which is "The" once the
			 * first blank has moved count to 1.
			 */
			public boolean onEditorAction(TextView v11, int actionId1, KeyEvent event) {

				if (((event != null) && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER))
						|| (actionId1 == EditorInfo.IME_ACTION_DONE)) {
					if (!(edit3.getText().toString()
							.equalsIgnoreCase(text[count]))&& !edit3
							.getText().toString()
							.equalsIgnoreCase(hint[count])){
						
						ok.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View v) 
							{
							dailog.dismiss();
							
						     okstop2();
						      

							}
						       });
							wrongDailog();
							dailog.show();
					} else {
					
						edit3.setVisibility(View.GONE);
						textans3.setVisibility(View.VISIBLE);
						textans3.setText(text[count]);
						textans3.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
                          
							 playsong1();
					count++;
					
					
					btn5.setVisibility(View.INVISIBLE);
					btn6.setVisibility(View.INVISIBLE);
		
					

					// After 5000 ms the finish screen opens only if count is 2, meaning both
					// blanks have been completed.
					handler.postDelayed(new Runnable() {
						public void run() {
						   
							if (count== 2) {
								Intent in=new Intent(getApplicationContext(), Finishline_spn2eng.class);
						        // CLEAR_TOP removes activities above the finish screen if it is
						        // already in the stack; NEW_TASK allows starting it from the
						        // application context.
						        in.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						        in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						        // Tells the finish screen which chapter was completed.
						        in.putExtra("Chapter", "4");
								startActivity(in);
								// Closing this slide keeps Back from returning to it.
								finish();	
								
							}

						}
					}, 5000);

				}

			}
				return false;
		}
		}
		
		/**
		 * Runs from the wrong-answer dialog's OK for the first blank: it fills in the correct
		 * answer as if it had been typed, then advances and schedules the layout switch exactly as
		 * a right answer does.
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

	handler.postDelayed(new Runnable() {
		public void run() {
			l1.setVisibility(View.INVISIBLE);
			l3.setVisibility(View.VISIBLE);
			

			showPopup(alertDialogBuilder);
			UserInfoConstants.slideCountForChapterProgress ++;
			

			if (UserInfoConstants.totalSlideForChapterProgress != 0) 
			{
				chapter_progress.setProgress((UserInfoConstants.slideCountForChapterProgress * 100)/UserInfoConstants.totalSlideForChapterProgress);
				textView_chapProgress_per.setText(String.valueOf((UserInfoConstants.slideCountForChapterProgress  * 100)/UserInfoConstants.totalSlideForChapterProgress) + "%");

			}

		}
	}, 2500);

}

/**
 * Counterpart of okstop for the second blank, ending in the same delayed finish-screen check.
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
	
	

	handler.postDelayed(new Runnable() {
		public void run() {
		   
			if (count== 2) {
				Intent in=new Intent(getApplicationContext(), Finishline_spn2eng.class);
		        in.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		        in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		        in.putExtra("Chapter", "4");
				startActivity(in);
				finish();	
				
			}

		}
	}, 5000);

}

		

/**
 * Both texts come from the translation map; text[count] is read before count advances, so it names
 * the answer of the blank in play.
 */
private void wrongDailog() {

	  dtext_one.setText(hmap_textTranslationThroughLang.get("wrong_ans_fill_up_msg"));
	    dtext_two.setText((hmap_textTranslationThroughLang.get("Correct Answer is") + " " +text[count].toString().trim()));

}


	
	
	/**
	 * Releases any earlier player before creating a new one, so only one clip plays at a time and
	 * the old player's resources are freed; this one plays the first answer's clip.
	 */
	private void playsong() {
		// Initialize the media player
		if (mediaplayer != null) {
			mediaplayer.release();
		}
		mediaplayer = MediaPlayer.create(getApplicationContext(),
				R.raw.chapter4_4_19);
		mediaplayer.setVolume(100, 100);
		mediaplayer.start();
	}
	
	/**
	 * Same pattern as playsong, with the second answer's clip.
	 */
	private void playsong1() {
		// Initialize the media player
		if (mediaplayer != null) {
			mediaplayer.release();
		}
		mediaplayer = MediaPlayer.create(getApplicationContext(),
				R.raw.chapter4_4_20);
		mediaplayer.setVolume(100, 100);
		mediaplayer.start();
	}

	@Override
	public void onBackPressed() {
		
		// Back opens the shared exit confirmation instead of leaving; super is not called, so the
		// slide does not close by itself.
		Exit_Confirmation_Dialog.showNetworkAlert(External_Slide_chap4__11_2.this, handler);
		
	}
	@Override
	protected void onDestroy() {
		// Frees the player's resources when the activity goes away, and nulls the field so no
		// later check finds a released player.
		if (mediaplayer != null) {
			mediaplayer.release();
			mediaplayer = null;
		}
		super.onDestroy();
	}

/**
 * Creates and shows a fresh dialog from the shared builder on each call, resetting the message to
 * a Spanish note that English uses gender only for male and female, and that nouns such as car or
 * apple have none.
 */
private void showPopup(AlertDialog.Builder alertDialogBuilder) {
		
		alertDialogBuilder
		.setMessage(Html.fromHtml(
				"ATENCIÓN: Ten en cuenta que en Inglés el género solamente se utiliza cuando haya una diferencia entre el sexo masculino o femenino, pero por lo general los sustantivos como por ejemplo &quot;coche&quot; o &quot;manzana&quot; no tienen género."
				));
  AlertDialog alertDialog = alertDialogBuilder.create();
  alertDialog.show();

  // The button is fetched after show() because an AlertDialog builds its buttons only when it is
  // shown, and getButton would return null before that; it is then restyled with a fixed
  // background colour, 20 sp text and white lettering.
  Button pbutton = alertDialog.getButton(DialogInterface.BUTTON_POSITIVE);
  pbutton.setBackgroundColor(Color.parseColor("#01579b"));
	 pbutton.setTextSize(20);
	 pbutton.setTextColor(Color.WHITE);
}

}
