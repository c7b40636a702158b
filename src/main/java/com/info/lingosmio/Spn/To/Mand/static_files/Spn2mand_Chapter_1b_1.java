/*
 * Runs a fifteen-slide pronunciation lesson: onCreate fills seven parallel string arrays, wires
 * the buttons and shows slide 0. Each press of the next button advances counter and calls
 * nextSlideShow, which redraws the heading, words and image, plays the slide's clip and shows the
 * next button again after one second. On slides 5 to 8 and 12 to 14 the learner can record with
 * start, end the recording with stop and hear it with play, and all three share one output file.
 * Progress is kept in static fields of UserInfoConstants, and after the last slide the activity
 * opens the finish screen and closes.
 */
package com.info.lingosmio.Spn.To.Mand.static_files;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.Environment;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.info.lingosmio.R;
import com.info.lingosmio.Spn.To.Mand.generic.Finishline_Spn2Mand;
import com.info.lingosmio.constants.ImageUtils;
import com.info.lingosmio.constants.UninstallInit;
import com.info.lingosmio.constants.UserInfoConstants;
import com.info.lingosmio.helper.Exit_Confirmation_Dialog;
import com.info.lingosmio.helper.TextTranslationAccordingLangToLang;
import com.bravovel.notifypassive.UninstallSession;
import com.bravovel.notifypassive.segmentIO.Properties;
import com.bravovel.notifypassive.segmentIO.UninstallAnalytics;

import java.io.IOException;
import java.util.HashMap;

public class Spn2mand_Chapter_1b_1 extends Activity{
	
	
	/**
	 * Recorder for the learner's voice; stop and release leave it null, so stop, the next button
	 * and onDestroy test it for null first.
	 */
	private MediaRecorder myAudioRecorder;
    /**
     * Path of the single recording file; each new recording overwrites it and play reads it back.
     */
    private String outputFile = null;
    Button play,stop,recordtocompair,button_next;
    /**
     * Plays back the learner's recording, kept apart from mediaPlayer, which plays the lesson
     * clips.
     */
    private MediaPlayer   myPlayer;
    
	/**
	 * Parallel arrays of fifteen entries each, indexed by counter; slide i takes element i of
	 * every array.
	 */
	String arrHeading_fore[], arrHeading_middle[], arrHeading_back[], arrEnglish[], arrMandarin[],arrSound[],arrImage[];
	TextView textView_heading, textView_english, textView_mandarin,textView_chapProgress_per;
	ImageView  imageView;
	ProgressBar chapter_progress;
	/**
	 * Index of the current slide, from 0 up to arrEnglish.length; reaching the length ends the
	 * chapter.
	 */
	int counter = 0;
	MediaPlayer mediaPlayer;
	HashMap<String, String> hmap_TextTranslation;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.chapter_eng2mand_1a_2);
		// Interface strings for the language being learned; the title uses the "Chapter" entry.
		hmap_TextTranslation = new TextTranslationAccordingLangToLang().getText(UserInfoConstants.str_learnLang);
		 ActionBar mActionBar = getActionBar();
		 mActionBar.setDisplayShowTitleEnabled(true);
		 mActionBar.setTitle("           " +hmap_TextTranslation.get("Chapter")+ " 1b") ;
		 
		 new UninstallInit(this);
		 // Logs one "Chapter Taken" event with chapter "1b" each time the activity is created.
		 UninstallAnalytics.with(this).track("Chapter Taken", new Properties().putValue("English to Mandarin - ANDROID APP", "1b"));
			
		textView_heading = (TextView) findViewById(R.id.textView_heading);
		textView_mandarin = (TextView) findViewById(R.id.textView1);
		textView_english = (TextView) findViewById(R.id.textView2);
		
		imageView = (ImageView) findViewById(R.id.imageView1);
		button_next = (Button) findViewById(R.id.btncontine);

		// Every recording goes to this one fixed file on external storage, so a new take replaces
		// the previous one.
		outputFile = Environment.getExternalStorageDirectory().getAbsolutePath() + "/javacodegeeksRecording.3gpp";
        recordtocompair = (Button)findViewById(R.id.btnrecord);
        stop = (Button)findViewById(R.id.btnstop); 
        play = (Button)findViewById(R.id.btnplay);
        
       
        // Hidden until the delayed task in nextSlideShow shows it, so it can't be pressed during
        // the first second of a slide.
        button_next.setVisibility(View.GONE);
        chapter_progress = (ProgressBar) findViewById(R.id.chapter_progress_bar);
		textView_chapProgress_per = (TextView) findViewById(R.id.progress_percent);
		// These static counters drive the progress bar; setting them here starts the chapter at 0
		// of 16.
		UserInfoConstants.totalSlideForChapterProgress = 16;
		UserInfoConstants.slideCountForChapterProgress = 0;
        
        recordtocompair.setBackgroundResource(R.drawable.spanish_record_comp1);
		
		// This recorder is configured but never prepared; start releases it and builds a fresh one
		// before recording.
		myAudioRecorder=  new MediaRecorder();
	    myAudioRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
	    myAudioRecorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
	    myAudioRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
	    myAudioRecorder.setOutputFile(outputFile);
        
        imageView.setVisibility(View.VISIBLE);


		arrHeading_fore = new String[] { 
				"“U” emite el sonido de M",
				"“Z” emite el sonido de Ca",
				"“C” emite el sonido de Ha",
				"“S” emite el sonido de ", 
				"“R” emite el sonido de ",
				"Graba y compara",
				"Graba y compara",
				"Graba y compara",
				"Graba y compara",
				"“Sh” emite el sonido de ",
				"“Ch” emite el sonido de ",
				"El sonido de “Zh”",
				"Record and Compare",
				"Graba y compara",
				"Graba y compara"
			};
		arrHeading_middle = new String[] {"oo", 
				"ts",
				"ts",
				"S",
				"R",
				" ",
				" ",
				" ",
				" ",
				"Sh",
				"Ch",
				" ",
				" ",
				" ",
				" "
			
		};
		arrHeading_back = new String[] { "n", 
				" ",
				" ",
				"ay",
				"ay",
				" ",
				" ",
				" ",
				" ",
				"irt",
				"ocolate",
				" ",
				" ",
				" ",
				" "
			
		};
		arrSound = new String[] { 
				"chaptereng2mand_1d_1_24",
				"chaptereng2mand_1d_1_25",
				"chaptereng2mand_1d_1_26",
				"chaptereng2mand_1d_1_27",
				"chaptereng2mand_1d_1_28",
				"chaptereng2mand_1d_1_29",
				"chaptereng2mand_1d_1_30",
				"chaptereng2mand_1d_1_31",
				"chaptereng2mand_1d_1_32",
				"chaptereng2mand_1d_1_33",
				"chaptereng2mand_1d_1_34",
				"chaptereng2mand_1d_1_35",
				"chaptereng2mand_1d_1_36",
				"chaptereng2mand_1d_1_37",
				"chaptereng2mand_1d_1_38"
			};
		arrImage = new String[] { 
				"mandarin_tones_and_pronunciation_1_24",
				"mandarin_tones_and_pronunciation_1_25",
				"mandarin_tones_and_pronunciation_1_26",
				"mandarin_tones_and_pronunciation_1_27",
				"mandarin_tones_and_pronunciation_1_28",
				"mandarin_tones_and_pronunciation_1_29",
				"mandarin_tones_and_pronunciation_1_30",
				"mandarin_tones_and_pronunciation_1_31",
				"mandarin_tones_and_pronunciation_1_32",
				"mandarin_tones_and_pronunciation_1_33",
				"mandarin_tones_and_pronunciation_1_34",
				"mandarin_tones_and_pronunciation_1_35",
				"mandarin_tones_and_pronunciation_1_36",
				"mandarin_tones_and_pronunciation_1_37",
				"mandarin_tones_and_pronunciation_1_38"
			};
		arrMandarin = new String[] {
				"Zhù",
				"Zài",
				"Cā",
				"Sān",
				"Rén",
				"Zōng",
				"Còu",
				"Suì",
				"Ròu",
				"Shì",
				"Chá",
				"Zhōng",
				"Shàng",
				"Chū",
				"Zhè"				
				
			};
		arrEnglish = new String[] { "(Vivir/Estar)", 
				"(Otra vez / De nuevo)",
				"(Limpiar)",
				"(3)",
				"(Persona)",
				"(Marrón)",
				" ",
				"(……….Años)",
				"(Carne)",
				"(Ser / Estar)",
				"(Té)",
				"(Medio / Mitad)",
				"(Arriba)",
				"(Salida)",
				"(Este, esto…)"
				
			};
		
		
		// Tapping the image replays the current slide's clip.
		imageView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				playSound() ;
			}
		});
		button_next.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// Advance first, then decide: with fifteen slides, counters 1 to 14 show a slide
				// and counter 15 ends the chapter.
				counter++;
				button_next.setVisibility(View.GONE);
				if(counter < arrEnglish.length)
				{
					// these slides offer record and compare
					if(counter == 5 || counter == 6 || counter == 7 || counter == 8 ||  counter == 12 || counter == 13 ||  counter == 14)
						recordtocompair.setVisibility(View.VISIBLE);
					else
						recordtocompair.setVisibility(View.INVISIBLE);
					// A visible stop button with a live recorder means a recording may still be
					// running; stopping it here keeps it from running on into the next slide.
					if (myAudioRecorder != null && stop.getVisibility() == View.VISIBLE) {
						stop(stop);
					}
					// Stop and play are hidden on every new slide until the learner records again.
					stop.setVisibility(View.INVISIBLE);
					play.setVisibility(View.INVISIBLE);
					nextSlideShow();
				}
				else
				{
					// The finish screen gets the chapter id both through this static field and
					// through the "Chapter" extra.
					UserInfoConstants.origionalChapterName = "1b" ;
					startActivity(new Intent(Spn2mand_Chapter_1b_1.this, Finishline_Spn2Mand.class).putExtra("Chapter", "1b"));
					finish();
				}
			}
		});
		recordtocompair.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				start(recordtocompair);
			}
		});
		 stop.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					stop(stop);
				}
			});
		 
		 play.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					play(play);
				}
			});
		
		// Shows the first slide while counter is still 0.
		nextSlideShow();// counter will start from 0
	}
	
	private void nextSlideShow()
	{	
		playSound() ;
		
		LinearLayout.LayoutParams parms = new LinearLayout.LayoutParams(
				ImageUtils.ImageWidth, ImageUtils.ImageHeight);
		imageView.setLayoutParams(parms);
		
		// Only the middle part is bold; for slide 0 the heading is the fore text, then a bold
		// "oo", then "n".
		String sourceString =  arrHeading_fore[counter] + "<b>" + arrHeading_middle[counter] + "</b>" + arrHeading_back[counter];
		textView_heading.setText(Html.fromHtml(sourceString));
		textView_mandarin.setText(arrMandarin[counter]);
		textView_english.setText(arrEnglish[counter]);
		// Image and sound are looked up by resource name at run time, so each array entry must
		// match a drawable or raw resource name.
		imageView.setBackgroundResource(getResources().getIdentifier(
				arrImage[counter], "drawable", getPackageName()));
		
		// Integer percent: slide 1 gives 1*100/16 = 6, and slide 15 gives 1500/16 = 93.
		UserInfoConstants.slideCountForChapterProgress++;
		chapter_progress.setProgress(UserInfoConstants.slideCountForChapterProgress*100/UserInfoConstants.totalSlideForChapterProgress);
		textView_chapProgress_per.setText(String.valueOf(UserInfoConstants.slideCountForChapterProgress*100/UserInfoConstants.totalSlideForChapterProgress) + "%");
		
		// Posted on a view, so it runs on the UI thread 1000 ms later.
		textView_mandarin.postDelayed(new Runnable() {

			public void run() {
				button_next.setVisibility(View.VISIBLE);
			}
		}, 1000);
		

	}
	/**
	 * Releases any playback and the old recorder, then builds a new MediaRecorder; source, format,
	 * encoder and file must be set in this order, and prepare must come before start. Only after a
	 * successful start do the controls switch to show stop and hide play; on an exception the
	 * stack trace is printed and the buttons stay as they were.
	 */
	public void start(View view){
	    try {
	    	
	    	if (myPlayer!=null) {
	    		myPlayer.release();
	    		myPlayer=null;
	        }
	    	
	    	if (myAudioRecorder != null) {
	    		myAudioRecorder.release();
	    		myAudioRecorder=null;
	        }
	    	
	    	myAudioRecorder=  new MediaRecorder();
	    	myAudioRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
	    	myAudioRecorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
	    	myAudioRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
	    	myAudioRecorder.setOutputFile(outputFile);
			myAudioRecorder.prepare();
			myAudioRecorder.start();
			play.setVisibility(View.INVISIBLE);
			stop.setVisibility(View.VISIBLE);
      } catch (IllegalStateException e) {
    	  e.printStackTrace();
      } catch (IOException e) {
    	  e.printStackTrace();
      }
	    
	 }

	    /**
	     * Stops and releases the recorder and any playback, then shows both stop and play. If stop
	     * fails, for example when nothing was recorded, MediaRecorder throws a RuntimeException;
	     * IllegalStateException is caught first as its subclass, and both catch blocks still
	     * release the recorder, leaving the buttons unchanged.
	     */
	    public void stop(View view){
	    	 try {
	 	         if (myAudioRecorder != null) {
	        	 myAudioRecorder.stop();
	        	 myAudioRecorder.release();
	        	 myAudioRecorder = null;
	         }
	         if (myPlayer!=null) {
	        	 myPlayer.release();
	        	 myPlayer=null;
	         }
	         stop.setVisibility(View.VISIBLE);
	         play.setVisibility(View.VISIBLE);
	      }
	      catch (IllegalStateException e) {
	    	 e.printStackTrace();
	    	 if (myAudioRecorder != null) {
	    		 myAudioRecorder.release();
	    		 myAudioRecorder = null;
	    	 }
		 }
	      catch (RuntimeException stopException) {
	    	
	    	  stopException.printStackTrace();
	    	  if (myAudioRecorder != null) {
	    		  myAudioRecorder.release();
	    		  myAudioRecorder = null;
	    	  }
	      }
	      
	    }

	    /**
	     * Replays outputFile in a new MediaPlayer and disables play for the clip's length in
	     * milliseconds, so it can't be restarted mid-playback; any failure, such as there being no
	     * recording yet, is printed and swallowed.
	     */
	    public void play(View view) {
	        try {
	        	if (myPlayer!=null) {
	        		myPlayer.release();
	        		myPlayer=null;
	            }
	        	
	            myPlayer = new MediaPlayer();
	            myPlayer.setDataSource(outputFile);
	            myPlayer.prepare();
	            myPlayer.start();
	            
	            
	            play.setEnabled(false);

	            play.postDelayed(new Runnable() {

	                public void run() {
	                    play.setEnabled(true);
	                }
	            }, myPlayer.getDuration());
	            
	            
	      } catch (Exception e) {
	    	  e.printStackTrace();
	      }
	    }
	    /**
	     * Plays the raw resource named for the current slide; the previous clip is released first so
	     * clips do not overlap.
	     */
	    private void playSound() 
		{
			playerReset();
			// Uses counter to pick the clip, so in nextSlideShow it must run after counter has
			// been updated.
			mediaPlayer = MediaPlayer.create(this.getApplicationContext(), getResources().getIdentifier(
					arrSound[counter], "raw", getPackageName()));
			mediaPlayer.setVolume(100, 100);
			mediaPlayer.start();
		}

		/**
		 * Releases the lesson clip and sets the field to null, so a second call does nothing.
		 */
		private void playerReset() 
		{
			if (mediaPlayer != null) 
			{
				mediaPlayer.release();
				mediaPlayer = null;
			}
		}
		@Override
		public void onBackPressed() {
			// Back doesn't leave the activity directly; the exit confirmation dialog handles that
			// choice.
			Exit_Confirmation_Dialog.showNetworkAlert(this);
		}

		@Override
		protected void onDestroy() {
			// Releases all three media objects, so none keeps the microphone or audio output after
			// the activity is destroyed.
			playerReset();
			if (myPlayer != null) {
				myPlayer.release();
				myPlayer = null;
			}
			if (myAudioRecorder != null) {
				myAudioRecorder.release();
				myAudioRecorder = null;
			}
			super.onDestroy();
		}
		
		@Override
		protected void onPause() {
			super.onPause();
			// Reports a focus change to UninstallSession every time the activity pauses.
			UninstallSession.appFocusChange();
				
			
		}
}
