/*
 * Practice screen that steps through eight Spanish words, showing each word, its English gloss in
 * brackets and a picture while playing that word's recording. The arrays text, word and image are
 * all read at the same index, count, which starts at 0 and is advanced by the continue button up
 * to 7. status() maps count to one of eight playSongN methods. After each advance the button is
 * hidden and shown again two seconds later, so each recording starts before the learner can move
 * on. A click when count is 7 opens Eng2Spn_Chapter1_6 and closes this screen, and chapter
 * progress is kept in static counters in UserInfoConstants.
 */
package com.info.lingosmio.Eng.To.Spn.static_files;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.info.lingosmio.R;
import com.info.lingosmio.constants.ImageUtils;
import com.info.lingosmio.constants.UserInfoConstants;
import com.info.lingosmio.helper.Exit_Confirmation_Dialog;
import com.info.lingosmio.helper.TextTranslationAccordingLangToLang;

import java.util.HashMap;

//Chapter1 5th Screen- Practice
public class Eng2Spn_Chapter1_5_Practicesnew extends Activity {
	/**
	 * Each array has eight entries in the same order. text, word and image must stay the same
	 * length, since one count indexes all of them and onClick lets count reach 7.
	 */
	String[] text={"Radio","Capítulo","Biblioteca","Hora","Noche","Compartimento","Pasajero","Diamante"};
	String[] word={"(Radio)","(Chapter)","(Library)","(Hour)","(Night)","(Compartment)","(Passenger)","(Diamond)"};
	String[] sound={"1.67","1.68","1.69","1.70","1.71","1.72","1.73","1.74"};
	int[] image={R.drawable.radio,R.drawable.lesson1,R.drawable.inteligentboy1,R.drawable.watch,R.drawable.night,R.drawable.compartment,R.drawable.toarrive,R.drawable.diamond};
	TextView first_text,second_text;	
	ImageView img;	
	/**
	 * Index of the word on screen, from 0 to 7. The click handler and status() both use it to pick
	 * text, picture and audio.
	 */
	int count=0;
	/**
	 * Current player. Each playSongN releases the previous one before creating a new one, except
	 * when it is the same object as Exit_Confirmation_Dialog.mediaPlayer.
	 */
	MediaPlayer mediaPlayer;	
	Button next;
	/**
	 * Runs the delayed reveal of the continue button on the main thread, and is also passed to the
	 * exit dialog on back press.
	 */
	Handler handler=new Handler();
	private HashMap<String, String> hmap_TextTranslation;
	TextView textView_chapProgress_per;
	ProgressBar chapter_progress;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.chapter1_practice);		
        
        
        // Translated interface strings for the learner's language. Only the "Chapter" entry is
        // used here, for the action bar title.
        hmap_TextTranslation=new TextTranslationAccordingLangToLang().getText(UserInfoConstants.str_learnLang);  
        
        ActionBar mActionBar = getActionBar();
		mActionBar.setDisplayShowTitleEnabled(true);

		mActionBar.setTitle( "           " + hmap_TextTranslation.get("Chapter") + " 1");
		
		
		first_text=(TextView)findViewById(R.id.textView1);
		second_text=(TextView)findViewById(R.id.textView2);		
		next=(Button)findViewById(R.id.btncontine);
		img=(ImageView)findViewById(R.id.imageView1);	
		
		//PROGRESS
		chapter_progress=(ProgressBar)findViewById(R.id.chapter_progress_bar);
		 textView_chapProgress_per=(TextView)findViewById(R.id.progress_percent);
		
		// Shows the first word before any click, matching count = 0.
		first_text.setText(text[0].toString());
		second_text.setText(word[0].toString());
		img.setImageResource(image[0]);
		
		
		// Counts the first word as one slide of the chapter. Progress is slides*100/total in
		// integer arithmetic, so 5 of 20 slides gives 25. The zero check avoids dividing by zero
		// when no total has been set.
		UserInfoConstants.slideCountForChapterProgress++;
		//PROGRESS
		if(UserInfoConstants.totalSlideForChapterProgress != 0) {
			chapter_progress.setProgress((UserInfoConstants.slideCountForChapterProgress*100)/UserInfoConstants.totalSlideForChapterProgress);
			textView_chapProgress_per.setText( "" + (UserInfoConstants.slideCountForChapterProgress*100)/UserInfoConstants.totalSlideForChapterProgress + "%" );
		}
				
		
		// Stays hidden until the two-second runnable below shows it, while the first recording
		// plays.
		next.setVisibility(View.INVISIBLE);
		playSong1();
		next.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// Advances while count is below 7. A click when count is already 7, the last of
				// the eight words, leaves the screen instead.
				if(count<7){
					
					count++;
					next.setVisibility(View.INVISIBLE);
					// status() runs after count++, so it plays the new word's recording: count 2
					// plays chapter1_1_69.
					status();								
					first_text.setText(text[count].toString());
					second_text.setText(word[count].toString());
					img.setImageResource(image[count]);
					// Gives the picture the fixed size from ImageUtils for every word after the
					// first.
					LinearLayout.LayoutParams parms = new LinearLayout.LayoutParams(ImageUtils.ImageWidth, ImageUtils.ImageHeight);
					img.setLayoutParams(parms);
					
					// Each new word adds one slide toward the chapter total, and the bar and
					// percentage are recomputed the same way as in onCreate.
					UserInfoConstants.slideCountForChapterProgress++;					
					//PROGRESS
					if(UserInfoConstants.totalSlideForChapterProgress != 0) {
						chapter_progress.setProgress((UserInfoConstants.slideCountForChapterProgress*100)/UserInfoConstants.totalSlideForChapterProgress);
						textView_chapProgress_per.setText( "" + (UserInfoConstants.slideCountForChapterProgress*100)/UserInfoConstants.totalSlideForChapterProgress + "%" );
					}		
					
					
					handler.postDelayed(new Runnable() {
						
						@Override
						public void run() {
							next.setVisibility(View.VISIBLE);
							
						}
					}, 2000);				
														
					
					
				}
				else{

					// After the last word, the next chapter screen opens, and finish() takes this
					// one off the back stack.
					Intent in=new Intent(getApplicationContext(),Eng2Spn_Chapter1_6.class);
					startActivity(in);
					finish();
				}
			}
		});
		
		
				
		handler.postDelayed(new Runnable() {
			
			@Override
			public void run() {
				next.setVisibility(View.VISIBLE);
				
			}
		}, 2000);
		// Tapping the picture replays the current word's recording without changing count.
		img.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				status();
			}
		});
		
		
	
		
	}
	/**
	 * Maps count 0 to 7 to the matching recording. Any other value plays nothing.
	 */
	private void status() {
		switch (count) {
		case 0:
			
			playSong1();			
			break;
		case 1:		    				
			playSong2();
			break;
			
			
		case 2:
			
			playSong3();
			
			break;
		case 3:
			
			playSong4();
			
			break;
		case 4:
			
			playSong5();
			break;
		case 5:
			
			playSong6();
			
			break;
		case 6:
			
			playSong7();		
					
			break;
		case 7:
			
			playSong8();				
			break;

		default:
			break;
		}
		
	}
	private void playSong1() {
		// Releases the previous player unless it is the object held in
		// Exit_Confirmation_Dialog.mediaPlayer, then creates and starts a new one at full volume.
		if (mediaPlayer != null && mediaPlayer != Exit_Confirmation_Dialog.mediaPlayer) mediaPlayer.release();
		mediaPlayer= MediaPlayer.create(getApplicationContext(), R.raw.chapter1_1_67);
		mediaPlayer.setVolume(100, 100);
		mediaPlayer.start();

	}
	private void playSong2() {
		if (mediaPlayer != null && mediaPlayer != Exit_Confirmation_Dialog.mediaPlayer) mediaPlayer.release();
		mediaPlayer= MediaPlayer.create(getApplicationContext(), R.raw.chapter1_1_68);
		mediaPlayer.setVolume(100, 100);
		mediaPlayer.start();

	}
	private void playSong3() {
		if (mediaPlayer != null && mediaPlayer != Exit_Confirmation_Dialog.mediaPlayer) mediaPlayer.release();
		mediaPlayer= MediaPlayer.create(getApplicationContext(), R.raw.chapter1_1_69);
		mediaPlayer.setVolume(100, 100);
		mediaPlayer.start();

	}
	private void playSong4() {
		if (mediaPlayer != null && mediaPlayer != Exit_Confirmation_Dialog.mediaPlayer) mediaPlayer.release();
		mediaPlayer= MediaPlayer.create(getApplicationContext(), R.raw.chapter1_1_70);
		mediaPlayer.setVolume(100, 100);
		mediaPlayer.start();

	}
	private void playSong5() {
		if (mediaPlayer != null && mediaPlayer != Exit_Confirmation_Dialog.mediaPlayer) mediaPlayer.release();
		mediaPlayer= MediaPlayer.create(getApplicationContext(), R.raw.chapter1_1_71);
		mediaPlayer.setVolume(100, 100);
		mediaPlayer.start();

	}
	private void playSong6() {
		// If a sound is still playing, it is stopped and released, and the field is replaced with
		// a new unprepared MediaPlayer. The check below then releases that one before the
		// recording is created.
		if(mediaPlayer.isPlaying()){
			mediaPlayer.stop();
			mediaPlayer.release();
			mediaPlayer=new MediaPlayer();
		}
		if (mediaPlayer != null && mediaPlayer != Exit_Confirmation_Dialog.mediaPlayer) mediaPlayer.release();
		mediaPlayer= MediaPlayer.create(getApplicationContext(), R.raw.chapter1_1_72);
		mediaPlayer.setVolume(100, 100);
		mediaPlayer.start();
		
	}
	private void playSong7() {
		if(mediaPlayer.isPlaying()){
			mediaPlayer.stop();
			mediaPlayer.release();
			mediaPlayer=new MediaPlayer();
		}
		if (mediaPlayer != null && mediaPlayer != Exit_Confirmation_Dialog.mediaPlayer) mediaPlayer.release();
		mediaPlayer= MediaPlayer.create(getApplicationContext(), R.raw.chapter1_1_73);
		mediaPlayer.setVolume(100, 100);
		mediaPlayer.start();
		
	}
	private void playSong8() {
		if(mediaPlayer.isPlaying()){
			mediaPlayer.stop();
			mediaPlayer.release();
			mediaPlayer=new MediaPlayer();
		}
		if (mediaPlayer != null && mediaPlayer != Exit_Confirmation_Dialog.mediaPlayer) mediaPlayer.release();
		mediaPlayer= MediaPlayer.create(getApplicationContext(), R.raw.chapter1_1_74);
		mediaPlayer.setVolume(100, 100);
		mediaPlayer.start();
		
	}
	
	
	public void onBackPressed() {
		// Back press goes to the exit dialog with the handler and current player, instead of the
		// default back behaviour.
		Exit_Confirmation_Dialog.showNetworkAlert(Eng2Spn_Chapter1_5_Practicesnew.this,handler,mediaPlayer);
	}	

	@Override
	protected void onDestroy() {
		// Frees the last player when the screen is destroyed.
		if (mediaPlayer != null) mediaPlayer.release();
		super.onDestroy();
	}
}
