/*
 * Runs a three-row fill-in exercise as a chapter slide, where each row holds an input field, a
 * reveal button and a hint button. Only one row is on screen at a time. The counter count indexes
 * both the expected answer in text[] and the audio name in sound[]. It goes up by one each time a
 * row is finished, whether the answer was typed correctly, revealed, or accepted after the
 * wrong-answer dialog. Each finished row plays its audio, hides its buttons and, after a delay,
 * swaps to the next row; after the third row the activity finishes itself.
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

public class Chapter11a_external6_4 extends Activity {
EditText edit1,edit2,edit3;
Button btn1,btn2,btn3,btn4,btn5,btn6,ok;
/**
 * Expected answer for each row, indexed by count: 0 for row 1, 1 for row 2, 2 for row 3. The
 * reveal, check, hint and dialog paths all read from it.
 */
String[] text = {"as","as","as"};
String[] hint = {"as","as","as"};
String[] ltext = {"Alt","Guap","Ric"};
TextView lt1,lt2,lt3,lt4,text1,dtext_one,dtext_two,anst1,anst2,anst3;
Dialog dailog;
Animation ani1,ani2;
LinearLayout l1,l2,l3;
/**
 * count is the number of finished rows, and so also the index of the row now being answered, from
 * 0 up to 3; counthint goes up on each hint press.
 */
int count =0,counthint=0;
MediaPlayer mediaplayer;
/**
 * Audio file names, without the .mp3 suffix, played for rows 1, 2 and 3 by playsong, playsong1 and
 * playsong2.
 */
String sound[]={"11.21","11.25","11.29"};
/**
 * Created while the activity is constructed on the main thread, so the delayed row swaps and
 * finish calls below run on the UI thread.
 */
Handler handler= new Handler();
/**
 * Translated interface words keyed by English text, loaded for the learner's language; only the
 * "Chapter" entry is read here.
 */
private HashMap<String, String> hmap_TextTranslation;

//Chapter Progress
TextView textView_chapProgress_per;
ProgressBar chapter_progress; 

@Override
protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.chapter11a_external6_4);    
    
    hmap_TextTranslation=new TextTranslationAccordingLangToLang().getText(UserInfoConstants.str_learnLang);
    ActionBar mActionBar = getActionBar();
    mActionBar.setDisplayShowTitleEnabled(true);
    // The leading spaces pad the title, which reads as the translated word for Chapter followed by
    // the chapter name.
    mActionBar.setTitle("           "+hmap_TextTranslation.get("Chapter")+" "+UserInfoConstants.origionalChapterName);
    
    edit1=(EditText)findViewById(R.id.editText1);
    edit2=(EditText)findViewById(R.id.editText2);
    edit3=(EditText)findViewById(R.id.editText3);
      
    l1=(LinearLayout)findViewById(R.id.layout1);
    l2=(LinearLayout)findViewById(R.id.layout2);
    l3=(LinearLayout)findViewById(R.id.layout3);
    // Hidden rows keep their space in the layout. Only row 1 is made
    // visible further down.
    l1.setVisibility(View.INVISIBLE);
    l2.setVisibility(View.INVISIBLE);
    l3.setVisibility(View.INVISIBLE);
    
    //Chapter Progress
 	chapter_progress=(ProgressBar)findViewById(R.id.chapter_progress_bar);
 	textView_chapProgress_per=(TextView) findViewById(R.id.progress_percent);
 	
 	// Every slide's onCreate bumps this shared counter once; a recreated activity does not count
 	// the slide again.
 	if(savedInstanceState==null){
 	UserInfoConstants.slideCountForChapterProgress++;
 	}
 	
 	// Integer percentage of slides seen: with 3 slides counted out of 8, 300/8 gives 37 and the
 	// label shows "37%". The check skips the update when no total is set, which would otherwise
 	// divide by zero.
 	if(UserInfoConstants.totalSlideForChapterProgress!=0){
 		
 		chapter_progress.setProgress(((UserInfoConstants.slideCountForChapterProgress)*100)/
 				UserInfoConstants.totalSlideForChapterProgress);
 		
 		textView_chapProgress_per.setText((((UserInfoConstants.slideCountForChapterProgress)*100)/
 	    UserInfoConstants.totalSlideForChapterProgress)+"%");
 	}
    
    ani1 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fedinn);
    ani2 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fed_out);
    
    // One dialog is built up front and reused for every wrong answer; only its texts and the OK
    // listener change per row.
    dailog=new Dialog(Chapter11a_external6_4.this);
    // A window feature must be requested before setContentView, or Android throws.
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

    // The hint labels stay hidden until their hint button is pressed.
    lt1.setVisibility(View.INVISIBLE);
    lt2.setVisibility(View.INVISIBLE);
    lt3.setVisibility(View.INVISIBLE);

    // Only the first row starts on screen.
    l1.setVisibility(View.VISIBLE);
    // Reveal for row 1 fills the field with the answer, locks it, plays the row's audio and counts
    // the row as finished. It relies on count being 0 here, since text[count] is what gets shown.
    btn1.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                edit1.setText(text[count]);
                edit1.setEnabled(false);
                playsong();
                count = count + 1;
                btn1.setVisibility(View.INVISIBLE);
                btn2.setVisibility(View.INVISIBLE);
                edit2.requestFocus();
                // After 2.5 seconds row 1 leaves and row 2 takes its place; because INVISIBLE is
                // used, the space stays reserved.
                handler.postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        l1.setVisibility(View.INVISIBLE);
                        l2.setVisibility(View.VISIBLE);
                    }

                }, 2500);
            }
        });



    // Reveal for row 2 follows the same steps as row 1, with count expected at 1; edit3 gets focus
    // for the next answer.
    btn3.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                edit2.setText(text[count]);
                edit2.setEnabled(false);
                playsong1();
                count = count + 1;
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

    // Reveal for the last row: no row follows, so instead of a swap it waits 5 seconds and closes
    // the slide.
    btn5.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                edit3.setText(text[count]);
                edit3.setEnabled(false);
                playsong2();
                count = count + 1;
                btn5.setVisibility(View.INVISIBLE);
                btn6.setVisibility(View.INVISIBLE);
                handler.postDelayed(new Runnable() {

                    @Override
                    public void run() {
                            
                        // Finishes only when all three rows have been counted, so count must have
                        // reached 3 by the time this runs.
                        if(count==3) {
                       Chapter11a_external6_4.this.finish();    
                        }
                    }

                }, 5000);




               
            }
        });
    // Hint for row 1, showing row 1's entry.
    btn2.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                lt1.setVisibility(View.VISIBLE);
                lt1.setText(text[0]);
                counthint = counthint + 1;
            }
        });
    // Hint for row 2, showing text[1] in its label.
    btn4.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                lt2.setVisibility(View.VISIBLE);
                lt2.setText(text[1]);
                counthint = counthint + 1;
            }
        });	
    // Hint for row 3, showing text[2] in its label.
    btn6.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                lt3.setVisibility(View.VISIBLE);
                lt3.setText(text[2]);
                counthint = counthint + 1;
            }
        });			



    // Checks row 1 when the Enter key arrives or the keyboard's Done action fires; other actions
    // are ignored.
    edit1.setOnEditorActionListener(new TextView.OnEditorActionListener(){
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if((event != null && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) || (actionId == EditorInfo.IME_ACTION_DONE)){
                    // Case-insensitive match: with an expected answer of "as", typing "AS" passes,
                    // while "a" opens the wrong-answer dialog.
                    if(!edit1.getText().toString().equalsIgnoreCase(text[count]) && 
					!edit1.getText().toString().equalsIgnoreCase(text[count])){

                        // The OK listener is rebound on each wrong answer, so dismissing the
                        // dialog completes this row through okstop. The correct answer is shown
                        // and the exercise moves on as if it had been typed.
                        ok.setOnClickListener(new OnClickListener() {

                                @Override
                                public void onClick(View v) {
                                    dailog.dismiss();
                                    okstop();

                                }
                            });

                        // Fills the dialog texts while count still points at this row, so the
                        // correct answer shown matches the row being checked.
                        wrongDailog();
                        dailog.show();

                    }
                    else
                    {

                        // The typed field gives up its space to the underlined
                        // answer label.
                        edit1.setVisibility(View.GONE);
                        anst1.setVisibility(View.VISIBLE);
                        anst1.setText(text[count]);
                        anst1.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
                        playsong();
                        count = count + 1;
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
                }
                // Returning false leaves the event unconsumed, so the keyboard still gets its
                // default handling.
                return false;
            }
        });

    


    // Row 2's check follows the same rules as row 1; a wrong answer routes OK to okstop1.
    edit2.setOnEditorActionListener(new TextView.OnEditorActionListener(){
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if((event != null && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) || (actionId == EditorInfo.IME_ACTION_DONE)){

                    if(!edit2.getText().toString().equalsIgnoreCase(text[count]) && 
					!edit2.getText().toString().equalsIgnoreCase(text[count])){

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
                    else{

                        edit2.setVisibility(View.GONE);
                        anst2.setVisibility(View.VISIBLE);
                        anst2.setText(text[count]);
                        anst2.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
                        playsong1();
                        count = count + 1;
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

                }

                return false;
            }
        });
    // Row 3's check: on a right answer, or through okstop2 after a wrong one, the slide closes 5
    // seconds later.
    edit3.setOnEditorActionListener(new TextView.OnEditorActionListener(){
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if((event != null && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) || (actionId == EditorInfo.IME_ACTION_DONE)){
                    if(!edit3.getText().toString().equalsIgnoreCase(text[count]) && 
					!edit3.getText().toString().equalsIgnoreCase(text[count])){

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
                    else{

                        edit3.setVisibility(View.GONE);
                        anst3.setVisibility(View.VISIBLE);
                        anst3.setText(text[count]);
                        anst3.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
                        playsong2();
                        count = count + 1;
                        btn5.setVisibility(View.INVISIBLE);
                        btn6.setVisibility(View.INVISIBLE);
                        handler.postDelayed(new Runnable() {

                                @Override
                                public void run() {
                                    if(count==3) {
                       Chapter11a_external6_4.this.finish();    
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
 * Completes row 1 after the wrong-answer dialog. The field is replaced by the underlined correct
 * answer, the row's audio plays, count moves from 0 to 1, and row 2 appears 2.5 seconds later.
 */
private void okstop() {

    edit1.setVisibility(View.GONE);
    anst1.setVisibility(View.VISIBLE);
    anst1.setText(text[count]);
    anst1.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
    playsong();
    count = count + 1;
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
 * Completes row 2 after the wrong-answer dialog, moving count from 1 to 2 and bringing row 3 in
 * 2.5 seconds later.
 */
private void okstop1() {
    edit2.setVisibility(View.GONE);
    anst2.setVisibility(View.VISIBLE);
    anst2.setText(text[count]);
    anst2.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
    playsong1();
    count = count + 1;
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
 * Completes the last row after the wrong-answer dialog; count reaches 3 and the slide finishes
 * after 5 seconds.
 */
private void okstop2() {
    edit3.setVisibility(View.GONE);
    anst3.setVisibility(View.VISIBLE);
    anst3.setText(text[count]);
    anst3.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
    playsong2();
    count = count + 1;
    btn5.setVisibility(View.INVISIBLE);
    btn6.setVisibility(View.INVISIBLE);
    handler.postDelayed(new Runnable() {

            @Override
            public void run() {
                if(count==3) {
           Chapter11a_external6_4.this.finish();    
                }
            }

        }, 5000);
}
/**
 * Sets the dialog texts; it must run before count is increased, because it reads the answer for
 * the current row.
 */
private void wrongDailog() {

    dtext_one.setText("Sorry, this answer is not correct.");
    dtext_two.setText("Correct answer"+": "+text[count].toString().trim());

}

private void playsong() {

    // Releasing first means only one player is alive at a time, even when rows finish quickly one
    // after another.
    releasePlayer();
    // Builds the path external storage root/Lingosmio/media folder/chapter/name.mp3.
    // MediaPlayer.create returns null when the file cannot be opened, so the check below skips
    // playback instead of crashing.
    mediaplayer = MediaPlayer.create(this, Uri.parse(Environment.getExternalStorageDirectory()+"/Lingosmio/"+UserInfoConstants.mediaContainingFolderName+"/"+UserInfoConstants.chapterName+"/"+sound[0]+".mp3"));

    if(mediaplayer!=null){
    mediaplayer.setVolume(100, 100);
    mediaplayer.start();
    }

}
/**
 * Same as playsong, but plays the second row's audio, sound[1].
 */
private void playsong1() {
    releasePlayer();
    mediaplayer = MediaPlayer.create(this, Uri.parse(Environment.getExternalStorageDirectory()+"/Lingosmio/"+UserInfoConstants.mediaContainingFolderName+"/"+UserInfoConstants.chapterName+"/"+sound[1]+".mp3"));	

    if(mediaplayer!=null){
    mediaplayer.setVolume(100, 100);
    mediaplayer.start();
    }

}
/**
 * Same as playsong, but plays the third row's audio, sound[2].
 */
private void playsong2() {
    releasePlayer();
    mediaplayer = MediaPlayer.create(this, Uri.parse(Environment.getExternalStorageDirectory()+"/Lingosmio/"+UserInfoConstants.mediaContainingFolderName+"/"+UserInfoConstants.chapterName+"/"+sound[2]+".mp3"));
    if(mediaplayer!=null){
    mediaplayer.setVolume(100, 100);
    mediaplayer.start();
    }


}

/**
 * Frees the current player's resources and clears the field, so later calls and onDestroy do not
 * release it twice.
 */
private void releasePlayer() {
    if(mediaplayer!=null){
        mediaplayer.release();
        mediaplayer=null;
    }
}

@Override
protected void onDestroy() {
    // Frees any playing audio when the activity goes away.
    releasePlayer();
    super.onDestroy();
}


@Override
public void onBackPressed(){

    // Replaces the default back behavior: the activity is not finished here. Instead it is handed,
    // with its handler and current player, to Exit_Confirmation_Dialog.showNetworkAlert.
    Exit_Confirmation_Dialog.showNetworkAlert(Chapter11a_external6_4.this, handler, mediaplayer);
}
}
