/*
 * Runs one chapter-4 slide with two fill-in-the-blank prompts, where the learner types an English
 * article into edit1 and then into edit3. Both editor listeners compare the typed text with the
 * entry at index count in text and hint, so this shared counter decides which answer is expected.
 * A correct answer reveals the underlined answer, plays a clip and advances count. A wrong answer
 * does the same once the dialog's OK is pressed, through okstop or okstop2. After the first
 * prompt, a 2.5 second delay swaps layout1 for layout3 and bumps the shared chapter progress;
 * after the second, a 5 second delay opens the finish screen once count reaches 2.
 */
package com.info.lingosmio.Italian.to.eng.generic;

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
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.info.lingosmio.R;
import com.info.lingosmio.constants.UserInfoConstants;
import com.info.lingosmio.helper.Exit_Confirmation_Dialog;
import com.info.lingosmio.helper.TextTranslationAccordingLangToLang;

import java.util.HashMap;

public class External_Slide_chap4__11_2 extends Activity{
	private LinearLayout l1,l3;


	private TextView dtext_one,dtext_two,  textView_chapProgress_per;
	private EditText edit1,edit3;
	private Button btn1,btn2,btn5,btn6,ok;

	private ImageView popup_image ;

	private AlertDialog.Builder alertDialogBuilder ;
	private TextView textView1,textView4,textView5,textView6,textView2,textView3,textView9,textView7,textView8,textView10;	
	private TextView lt1,lt3;
	private Handler handler=new Handler();
	private ProgressBar chapter_progress;

	private HashMap<String, String> hmap_textTranslationThroughLang;
	private Dialog dailog ;
	private TextView  textanswer1,textans3;
	private MediaPlayer mediaplayer;
	/**
	 * Index into text and hint for the prompt being answered: 0 for edit1, 1 for edit3, and 2 once
	 * both are done, which is the value the finish check waits for.
	 */
	private int count=0;
	/**
	 * Expected answers, one per prompt; hint holds the same words in lower case, and both are
	 * compared case-insensitively, so either spelling is accepted.
	 */
	private String [] text={"An","The"};
	private String [] hint={"an","the"};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.chapter4_spn2eng_external11_2);
		// Maps label keys such as "Chapter", "ok", "Close" and "Correct Answer is" to text in the
		// learner's language for the title, buttons and dialogs below.
		hmap_textTranslationThroughLang=new TextTranslationAccordingLangToLang().getText(UserInfoConstants.str_learnLang);
		ActionBar mActionBar = getActionBar();
		mActionBar.setDisplayShowTitleEnabled(true);
		mActionBar.setTitle("           "+hmap_textTranslationThroughLang.get("Chapter")+" 4");

		textView1=(TextView)findViewById(R.id.textView1);
		textView4=(TextView)findViewById(R.id.textView4);
		textView5=(TextView)findViewById(R.id.textView5);
		textView6=(TextView)findViewById(R.id.textView6);
		textView3=(TextView)findViewById(R.id.textView3);
		textView2=(TextView)findViewById(R.id.textView2);
		textView1.setText("L'uso dell'articolo indeterminativo e l'articolo determinativo");
		textView4.setVisibility(View.GONE);
		textView6.setText("Utilizzo dell'articolo indeterminativo");
		textView5.setVisibility(View.GONE);
		textView2.setVisibility(View.GONE);
		textView3.setText("Una mela");

		textView7=(TextView)findViewById(R.id.textView7);
		textView9=(TextView)findViewById(R.id.textView9);
		textView8=(TextView)findViewById(R.id.textView8);
		textView10=(TextView)findViewById(R.id.textView10);
		textView7.setVisibility(View.GONE);
		textView10.setVisibility(View.GONE);
		textView9.setText("Utilizzo dell'articolo determinativo");
		textView8.setText("La mela");

		edit1=(EditText)findViewById(R.id.editText1);
		edit3=(EditText)findViewById(R.id.editText3);
		edit1=(EditText)findViewById(R.id.editText1);
		edit3=(EditText)findViewById(R.id.editText3);
		l1=(LinearLayout)findViewById(R.id.layout1);
		l3=(LinearLayout)findViewById(R.id.layout3);

		chapter_progress=(ProgressBar)findViewById(R.id.chapter_progress_bar);
		textView_chapProgress_per = (TextView) findViewById(R.id.progress_percent);

		// Both exercise rows start hidden; layout1 is shown further down, while layout3 stays
		// hidden until the first prompt is settled.
		l1.setVisibility(View.INVISIBLE);
		l3.setVisibility(View.INVISIBLE);

		// One dialog instance serves both wrong-answer cases; wrongDailog rewrites its text and
		// its OK listener is replaced before each show.
		dailog = new Dialog(this);
		dailog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dailog.setContentView(R.layout.massagedailog);

		dtext_one = (TextView) dailog.findViewById(R.id.dtxt_one);
		dtext_two= (TextView) dailog.findViewById(R.id.dtext_two);

		ok = (Button) dailog.findViewById(R.id.btndialogok);
		ok.setText(hmap_textTranslationThroughLang.get("ok"));

		lt1=(TextView)findViewById(R.id.textView13);
		lt3=(TextView)findViewById(R.id.textView15);
		btn1=(Button)findViewById(R.id.button1);
		btn2=(Button)findViewById(R.id.button2);
		btn5=(Button)findViewById(R.id.button5);
		btn6=(Button)findViewById(R.id.button6);
		textanswer1=(TextView)findViewById(R.id.textanswer11);
		textans3=(TextView)findViewById(R.id.textanswer33);
		popup_image=(ImageView)findViewById(R.id.imageView2);

		// Kept in a field so each tap on the info image builds a fresh dialog from it in
		// showPopup.
		alertDialogBuilder = new AlertDialog.Builder(this);
		// set dialog message
		alertDialogBuilder.setMessage(Html.fromHtml("ATENCIÓN: Ten en cuenta que en Inglés el género solamente se utiliza cuando haya una diferencia entre el sexo masculino o femenino, pero por lo general los sustantivos como por ejemplo &quot;coche&quot; o &quot;manzana&quot; no tienen género."));
		
		alertDialogBuilder.setPositiveButton(hmap_textTranslationThroughLang.get("Close"),new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog,int id) {
				dialog.dismiss();
			}
		});
		lt1.setVisibility(View.INVISIBLE);
		lt3.setVisibility(View.INVISIBLE);
		l1.setVisibility(View.VISIBLE);
		// The slide counter is static and shared across the chapter's slides; this slide adds one
		// on opening and one more when the second prompt appears.
		UserInfoConstants.slideCountForChapterProgress++;
		if (UserInfoConstants.totalSlideForChapterProgress != 0) {
			// Integer percentage with truncation, e.g. 7 of 20 slides gives 700 / 20 = 35; the
			// zero check above avoids dividing by zero when the total is unset.
			chapter_progress.setProgress(UserInfoConstants.slideCountForChapterProgress*100/UserInfoConstants.totalSlideForChapterProgress);
			textView_chapProgress_per.setText(UserInfoConstants.slideCountForChapterProgress*100/UserInfoConstants.totalSlideForChapterProgress+"%");
		}
		
		popup_image.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				showPopup(alertDialogBuilder);
				popup_image.setVisibility(View.VISIBLE);

			}
		});


		edit1.setOnEditorActionListener(new TextView.OnEditorActionListener() {   
			@Override

			public boolean onEditorAction(TextView v,int actionId,KeyEvent event) {   

				// Fires on a hardware Enter key or the keyboard's Done action; event is null for
				// soft-keyboard actions, hence the null check before reading its key code.
				if (((event != null)&&(event.getKeyCode()==KeyEvent.KEYCODE_ENTER)) ||(actionId == EditorInfo.IME_ACTION_DONE)) {     
					// With count at 0 this accepts "An" in any letter case; a mismatch opens the
					// dialog instead of leaving the prompt unanswered.
					if(!edit1.getText().toString().equalsIgnoreCase(text[count])&& !edit1.getText().toString().equalsIgnoreCase(hint[count])) {
						// Rebound on each wrong submission so the shared dialog completes this
						// prompt through okstop rather than the second prompt's handler.
						ok.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								dailog.dismiss();
								okstop();
							}
						}); 
						wrongDailog();
						dailog.show();
					}
					else {

						edit1.setVisibility(View.GONE);
						textanswer1.setVisibility(View.VISIBLE);
						textanswer1.setText(text[count]);
						textanswer1.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
						playsong();

						// Moves count to 1 so edit3's listener and wrongDailog refer to the second
						// answer.
						count++;
						btn1.setVisibility(View.INVISIBLE);
						btn2.setVisibility(View.INVISIBLE);

						edit3.requestFocus();
						// The pause lets the revealed answer and audio play before layout1 is
						// replaced by layout3.
						handler.postDelayed(new Runnable() {
							@Override
							public void run() {


								l1.setVisibility(View.INVISIBLE);
								l3.setVisibility(View.VISIBLE);
								popup_image.setVisibility(View.GONE);
								UserInfoConstants.slideCountForChapterProgress++;
								if (UserInfoConstants.totalSlideForChapterProgress != 0) {
									chapter_progress.setProgress(UserInfoConstants.slideCountForChapterProgress*100/UserInfoConstants.totalSlideForChapterProgress);
									textView_chapProgress_per.setText(UserInfoConstants.slideCountForChapterProgress*100/UserInfoConstants.totalSlideForChapterProgress+"%");
								}
							}
						}, 2500);
					}
				}
				// Returning false leaves the action unconsumed, so the editor's default handling
				// still runs.
				return false;

			}   
		});
		edit3.setOnEditorActionListener(new TextView.OnEditorActionListener() {   
			@Override

			public boolean onEditorAction(TextView v,int actionId,KeyEvent event) {   

				if (((event != null)&&(event.getKeyCode()==KeyEvent.KEYCODE_ENTER)) ||(actionId == EditorInfo.IME_ACTION_DONE)) {     

					if(!edit3.getText().toString().equalsIgnoreCase(text[count]) && !edit3.getText().toString().equalsIgnoreCase(hint[count])) {

						ok.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								dailog.dismiss();
								okstop2();

							}
						});
						wrongDailog();
						dailog.show();

					}
					else {


						edit3.setVisibility(View.GONE);
						textans3.setVisibility(View.VISIBLE);

						textans3.setText(text[count]);
						textans3.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);


						playsong1();
						count++;
						btn5.setVisibility(View.INVISIBLE);
						btn6.setVisibility(View.INVISIBLE);

						handler.postDelayed(new Runnable() {
							@Override
							public void run() {
								// Navigates only once both prompts have advanced count to 2.
								if(count==2){

									// chapter finished, move on to the finish line screen
									
									Intent in = new Intent(getApplicationContext(), Finishline_Italian2Eng.class);
									// set the new task and clear flags
									in.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
									// CLEAR_TOP drops activities above an existing instance of the
									// finish screen; the extra passes the chapter number, and
									// finish() removes this slide from the back stack.
									in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
									in.putExtra("Chapter","4");
									startActivity(in);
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
	 * Completes the first prompt after a wrong answer is acknowledged, doing exactly what the
	 * success branch of edit1's listener does, including the count increment, the delayed layout
	 * swap and the progress bump.
	 */
	private void okstop(){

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
			@Override
			public void run() {
				l1.setVisibility(View.INVISIBLE);
				l3.setVisibility(View.VISIBLE);
				popup_image.setVisibility(View.GONE);
				UserInfoConstants.slideCountForChapterProgress++;
				if (UserInfoConstants.totalSlideForChapterProgress != 0) {
					chapter_progress.setProgress(UserInfoConstants.slideCountForChapterProgress*100/UserInfoConstants.totalSlideForChapterProgress);
					textView_chapProgress_per.setText(UserInfoConstants.slideCountForChapterProgress*100/UserInfoConstants.totalSlideForChapterProgress+"%");
				}
			}
		}, 2500);
	}
	/**
	 * Second-prompt counterpart of okstop: shows the expected answer in textans3, plays the second
	 * clip and schedules the same count-gated jump to the finish screen.
	 */
	private void okstop2(){

		edit3.setVisibility(View.GONE);
		textans3.setVisibility(View.VISIBLE);

		textans3.setText(text[count]);
		textans3.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);


		playsong1();
		count++;

		btn5.setVisibility(View.INVISIBLE);
		btn6.setVisibility(View.INVISIBLE);

		handler.postDelayed(new Runnable() {
			@Override
			public void run() {

				if(count==2){

					// chapter finished, move on to the finish line screen
					
					Intent in = new Intent(getApplicationContext(), Finishline_Italian2Eng.class);
					// set the new task and clear flags
					in.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					in.putExtra("Chapter","4");
					startActivity(in);
					finish();


				}
			}
		}, 5000);}
	/**
	 * Reads text[count] before count is advanced, so the dialog names the answer for the prompt
	 * just submitted.
	 */
	private void wrongDailog() {

		dtext_one.setText(hmap_textTranslationThroughLang.get("wrong_ans_fill_up_msg"));
		dtext_two.setText(hmap_textTranslationThroughLang.get("Correct Answer is")+" "+text[count].toString().trim());
	}
	/**
	 * Releases any earlier player before creating a new one, so only one player is held at a time.
	 */
	private void playsong() {

		if (mediaplayer != null)
			mediaplayer.release();
		mediaplayer = MediaPlayer.create(getApplicationContext(), R.raw.chapter4_4_19);
		mediaplayer.setVolume(100, 100);
		mediaplayer.start();
	}

	private void playsong1() {

		if (mediaplayer != null)
			mediaplayer.release();
		mediaplayer = MediaPlayer.create(getApplicationContext(), R.raw.chapter4_4_20);
		mediaplayer.setVolume(100, 100);
		mediaplayer.start();
	}

	@Override
	protected void onDestroy() {
		// Frees the player when the activity is destroyed, which also covers the finish() after
		// the last prompt.
		if (mediaplayer != null) {
			mediaplayer.release();
			mediaplayer = null;
		}
		super.onDestroy();
	}

	@Override
	public void onBackPressed() {
		// Back is handed to a confirmation dialog instead of closing the slide directly.
		Exit_Confirmation_Dialog.showNetworkAlert(this,handler);
	}

	/**
	 * Sets the message on the shared builder again and creates a new dialog on each call.
	 */
	private void showPopup(AlertDialog.Builder alertDialogBuilder) {
		alertDialogBuilder.setMessage(Html.fromHtml("ATENCIÓN: Ten en cuenta que en Inglés el género solamente se utiliza cuando haya una diferencia entre el sexo masculino o femenino, pero por lo general los sustantivos como por ejemplo &quot;coche&quot; o &quot;manzana&quot; no tienen género."));
		AlertDialog dialog = alertDialogBuilder.create();
		dialog.show();
		// The positive button exists only after show(), so it is styled after the dialog is
		// displayed.
		Button pbutton = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
		pbutton.setBackgroundColor(Color.parseColor("#01579b"));//set button's background color
		pbutton.setTextSize(20);//size of text in button 
		pbutton.setTextColor(Color.WHITE);//color of text in button
	}
}
