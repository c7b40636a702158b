/*
 * Runs chapter 2 of the Hindi-to-English lesson as a run of 32 slides. Each slide shows a heading,
 * a Hindi word, its English word and a picture while a clip plays. Parallel string arrays built in
 * onCreate are indexed together by counter: nextSlideShow draws the slide at counter, and the Next
 * button advances it until the arrays run out, then opens the finish screen. Slides marked "y" in
 * arrCompare offer a record button, whose start, stop and play methods share one recorder, one
 * replay player and one output file; other slides offer an image that plays a prompt clip when
 * tapped. Chapter progress lives in static counters on UserInfoConstants, which onCreate resets.
 */
package com.info.lingosmio.Hindi.To.Eng.static_files;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.Environment;
import android.text.Html;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.info.lingosmio.Hindi.To.Eng.generic.Finishline_Hindi2Eng;
import com.info.lingosmio.R;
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

/**
 * Keeps two MediaPlayer fields: mediaPlayer for lesson clips and myPlayer for replaying the
 * learner's recording. Releasing one never touches the other.
 */
public class Hindi2eng_chapter2 extends Activity{
	
	TextView textView_english, textView_hindi, textView_heading, textView_heading1;
	MediaPlayer mediaPlayer;
	ImageView imageView, imageViewClickSound;
	Animation ani;
	Button button_next, recordtocompair, stop, play;
	LinearLayout layoutNextButton, layoutAnimation;
	/**
	 * Recorder for the learner's voice. start() replaces it every time, and stop() and onDestroy
	 * set it to null after releasing it, so null means no recorder is held.
	 */
	private MediaRecorder myAudioRecorder;
    private MediaPlayer myPlayer;
	/**
	 * One file serves every slide, so each new recording overwrites the previous one, and play()
	 * reads back whatever was recorded last.
	 */
	private String outputFile = null;
	
	ProgressBar chapter_progress;
	TextView textView_chapProgress_per;
	
	
	/**
	 * Zero-based slide index into every content array. Only the Next handler changes it.
	 */
	int counter = 0;
	/**
	 * All seven arrays hold 32 entries, one per slide, in the same order. arrSound is the clip
	 * played when a slide appears and when the picture is tapped, arrClickSound is the clip behind
	 * the prompt image, arrImage names a drawable, and arrCompare is "y" where the slide offers
	 * recording.
	 */
	String arrHeading[], arrClickSound[], arrSound[], arrImage[], arrHindi[], arrEnglish[], arrCompare[];
	/**
	 * Interface labels for the learner's chosen language, looked up by English keys such as
	 * "Chapter".
	 */
	HashMap<String, String> hmap_TextTranslation;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        setContentView(R.layout.hindi2eng_chapter2);
		
      //**************** For changing the language text according to the users' selected language ********************//
  		hmap_TextTranslation= new TextTranslationAccordingLangToLang().getText(UserInfoConstants.str_learnLang);
  		
  		ActionBar mActionBar = getActionBar();
		mActionBar.setDisplayShowTitleEnabled (true);
		// The leading spaces pad the translated title, which is followed by the chapter number 2.
		mActionBar.setTitle("           "+hmap_TextTranslation.get("Chapter")+" 2");
      		        
//////////////////////////////// segment is used to track user activity.                 
new UninstallInit(this);
// Records an analytics event that chapter 2 was taken, using the course name as the property key
// and "2" as its value.
UninstallAnalytics.with(this).track("Chapter Taken", new Properties().putValue("Hindi to English - ANDROID APP", "2"));
//////////////////////////////// segment is used to track user activity.

textView_heading = (TextView)findViewById(R.id.textView_heading);

textView_hindi = (TextView)findViewById(R.id.textView2);

textView_english = (TextView)findViewById(R.id.textView1);

textView_heading1 = (TextView)findViewById(R.id.textView4);

layoutAnimation = (LinearLayout)findViewById(R.id.lay_anim);

layoutNextButton = (LinearLayout)findViewById(R.id.lay_btnNext);

imageView = (ImageView)findViewById(R.id.imageView1);

imageViewClickSound = (ImageView)findViewById(R.id.img_sound);

		//*******************  Animation *****************************//
		ani = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.trance);
		//******************* Animation *****************************//
		button_next = (Button)findViewById(R.id.btncontine);
		
		//************ Voice ***********//
		outputFile = Environment.getExternalStorageDirectory().getAbsolutePath() + "/javacodegeeksRecording.3gpp";
		
		// The record, stop and play buttons drive start(), stop() and play() through the listeners
		// set below.
		recordtocompair = (Button)findViewById(R.id.btnrecord);
		stop = (Button)findViewById(R.id.btnstop);
		play = (Button)findViewById(R.id.btnplay);
		//************ Voice ***********//
		
		//------------ PROGRESSBAR AND PERCENT ---------------//
			chapter_progress = (ProgressBar)findViewById(R.id.chapter_progress_bar);
			textView_chapProgress_per =(TextView)findViewById(R.id.progress_percent);
			
			// These statics are shared through UserInfoConstants, so resetting the count here
			// starts the bar from zero each time the chapter opens. For example, after the first
			// slide the bar reads 1*100/33 = 3 by integer division.
			UserInfoConstants.totalSlideForChapterProgress=33;
			UserInfoConstants.slideCountForChapterProgress=0;
    //------------ PROGRESSBAR AND PERCENT ---------------//
		
		//******************************************************************** VOICE RECROD STARTS ***************************************************************************************//
		myAudioRecorder = new MediaRecorder();
		// This recorder is configured but not prepared. start() releases it and builds its own
		// before recording, so here it serves as the non-null recorder that the Next handler
		// checks.
		myAudioRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
		myAudioRecorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
		myAudioRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
		myAudioRecorder.setOutputFile(outputFile);

		// The picture is shown from the first slide on. It is also the tap target that replays the
		// slide's main clip.
		imageView.setVisibility(View.VISIBLE);
		//******************************************************************** VOICE RECROD ENDS ***************************************************************************************//
		
		arrHeading = new String[]{ "\u091c\u092c \u0915\u093f\u0938\u0940 \u0936\u092c\u094d\u0926 \u0915\u0940 \u0938\u0902\u0930\u091a\u0928\u093e \u0907\u0938 \u0930\u0942\u092a \u0938\u0947 \u0939\u094b:\u0905\u0915\u094d\u0937\u0930 + A + \u0905\u0928\u094d\u092f \u0905\u0915\u094d\u0937\u0930 + e. \u0924\u092c \u2018A\u2019 \u0915\u0940 \u0927\u094d\u0935\u0928\u093f \u0907\u0938 \u092a\u094d\u0930\u0915\u093e\u0930 \u0939\u094b\u0917\u0940",
		         "\u091c\u092c \u0915\u093f\u0938\u0940 \u0936\u092c\u094d\u0926 \u0915\u0940 \u0938\u0902\u0930\u091a\u0928\u093e \u0907\u0938 \u0930\u0942\u092a \u0938\u0947 \u0939\u094b:\u0905\u0915\u094d\u0937\u0930 + A + \u0905\u0928\u094d\u092f \u0905\u0915\u094d\u0937\u0930 + e. \u0924\u092c \u2018A\u2019 \u0915\u0940 \u0927\u094d\u0935\u0928\u093f \u0907\u0938 \u092a\u094d\u0930\u0915\u093e\u0930 \u0939\u094b\u0917\u0940",
		         "बोलें एवं जाँचें",
		         "बोलें एवं जाँचें",
		         "बोलें एवं जाँचें",
		         "\u091c\u092c \u0915\u093f\u0938\u0940 \u0936\u092c\u094d\u0926 \u0915\u0940 \u0938\u0902\u0930\u091a\u0928\u093e \u0907\u0938 \u0930\u0942\u092a \u0938\u0947 \u0939\u094b:\u0905\u0915\u094d\u0937\u0930 + A + \u0905\u0928\u094d\u092f \u0905\u0915\u094d\u0937\u0930 \u2018A\u2019 \u0915\u0940 \u0927\u094d\u0935\u0928\u093f \u0907\u0938 \u092a\u094d\u0930\u0915\u093e\u0930 \u0939\u094b\u0917\u0940",
		         "\u091c\u092c \u0915\u093f\u0938\u0940 \u0936\u092c\u094d\u0926 \u0915\u0940 \u0938\u0902\u0930\u091a\u0928\u093e \u0907\u0938 \u0930\u0942\u092a \u0938\u0947 \u0939\u094b:\u0905\u0915\u094d\u0937\u0930 + A + \u0905\u0928\u094d\u092f \u0905\u0915\u094d\u0937\u0930 \u2018A\u2019 \u0915\u0940 \u0927\u094d\u0935\u0928\u093f \u0907\u0938 \u092a\u094d\u0930\u0915\u093e\u0930 \u0939\u094b\u0917\u0940",
		         "बोलें एवं जाँचें",
		         "बोलें एवं जाँचें",
		         "बोलें एवं जाँचें",
		         "\u0938\u093e\u092e\u093e\u0928\u094d\u092f \u0930\u0942\u092a \u0938\u0947 \u091c\u092c \u0915\u094b\u0908 \u0936\u092c\u094d\u0926 A \u0938\u0947 \u0936\u0941\u0930\u0942 \u0939\u094b \u0914\u0930 \u2013an, -al \u2013ar \u2013ant \u092a\u0930 \u0916\u093c\u0924\u094d\u092e \u0939\u094b \u0924\u094b \u2018A\u2019 \u0915\u0940 \u0927\u094d\u0935\u0928\u093f \u0907\u0938 \u092a\u094d\u0930\u0915\u093e\u0930 \u0939\u094b\u0917\u0940\u0964",
		         "\u0938\u093e\u092e\u093e\u0928\u094d\u092f \u0930\u0942\u092a \u0938\u0947 \u091c\u092c \u0915\u094b\u0908 \u0936\u092c\u094d\u0926 A \u0938\u0947 \u0936\u0941\u0930\u0942 \u0939\u094b \u0914\u0930 \u2013an, -al \u2013ar \u2013ant \u092a\u0930 \u0916\u093c\u0924\u094d\u092e \u0939\u094b \u0924\u094b \u2018A\u2019 \u0915\u0940 \u0927\u094d\u0935\u0928\u093f \u0907\u0938 \u092a\u094d\u0930\u0915\u093e\u0930 \u0939\u094b\u0917\u0940\u0964",
		         "बोलें एवं जाँचें",
		         "बोलें एवं जाँचें",
		         "कभी-कभी “A” की ध्वनि इस तरह की होती है।",
		         "कभी-कभी “A” की ध्वनि इस तरह की होती है।",
		         "बोलें एवं जाँचें",
		         "बोलें एवं जाँचें",
		         "\u2018B\u2019 \u0915\u0940 \u0927\u094d\u0935\u0928\u093f \u0907\u0938 \u0924\u0930\u0939 \u0939\u094b\u0924\u0940 \u0939\u0948\u0964",
		         "बोलें एवं जाँचें",
		         "बोलें एवं जाँचें",
		         "अक्सर “D” की ध्वनि इस तरह की होती है।",
		         "बोलें एवं जाँचें",
		         "बोलें एवं जाँचें",            
		         "\u2018F\u2019 \u0915\u0940 \u0927\u094d\u0935\u0928\u093f \u0907\u0938 \u0924\u0930\u0939 \u0939\u094b\u0924\u0940 \u0939\u0948\u0964",
		         "बोलें एवं जाँचें",
		         "बोलें एवं जाँचें",
		         "बोलें एवं जाँचें",
		         "बोलें एवं जाँचें",
		         "बोलें एवं जाँचें",
		         "बोलें एवं जाँचें",
		         "बोलें एवं जाँचें",
		 };
		
		// Some entries repeat the one before them; the first two slides, for example, both use
		// chapter2_2_2_1, so neighbouring slides can share a prompt clip.
		arrClickSound = new String[]{ "chapter2_2_2_1",
				"chapter2_2_2_1",
		         "chapter2_2_2_4",
		         "chapter2_2_2_5",
		         "chapter2_2_2_6",
	             "chapter2_2_2_7",  
		         "chapter2_2_2_7",
		         "chapter2_2_2_10",
		         "chapter2_2_2_11",
		         "chapter2_2_2_12",
		         
		         "chapter2_2_2_13",
		         
		         "chapter2_2_2_13",
		         "chapter2_2_2_16", 
		         "chapter2_2_2_17",
		         "chapter2_2_2_18",
		         "chapter2_2_2_18",
		         "chapter2_2_2_21",
		         "chapter2_2_2_22",
		         "chapter2_2_2_23",
		         "chapter2_2_2_25",
		         "chapter2_2_2_26",
		         "chapter2_2_2_27",
		         
		         "chapter2_2_2_29",
		         "chapter2_2_2_30",
		         "chapter2_2_2_31",
		         "chapter2_2_2_33",
		         "chapter2_2_2_34",
		         "chapter2_2_2_35",
		         "chapter2_2_2_36",
		         "chapter2_2_2_37",					
					
		         "chapter2_2_2_32",
		         "chapter2_2_2_24",
				};
			
		// Names are looked up as raw resources only when a clip plays, so a typo here shows up at
		// playback, not at startup.
		arrSound = new String[]{ "chapter2_2_2_2",
			     "chapter2_2_2_3",
		         "chapter2_2_2_4",
		         "chapter2_2_2_5",
		         "chapter2_2_2_6",
			     "chapter2_2_2_8",
		         "chapter2_2_2_9",
		         "chapter2_2_2_10",
		         "chapter2_2_2_11",
		         "chapter2_2_2_12",
		         "chapter2_2_2_14",
		         
		         "chapter2_2_2_15",
		         "chapter2_2_2_16",
		         "chapter2_2_2_17",
		         "chapter2_2_2_19",
		         "chapter2_2_2_20",
		         "chapter2_2_2_21",
		         "chapter2_2_2_22",
		         
		         "chapter2_2_2_24",
		         
		         "chapter2_2_2_25",
		         "chapter2_2_2_26",
		         "chapter2_2_2_28",
		         "chapter2_2_2_29",
		         "chapter2_2_2_30",
		         "chapter2_2_2_32",
		         "chapter2_2_2_33",
		         "chapter2_2_2_34",
		         "chapter2_2_2_35",
		         "chapter2_2_2_36",
		         "chapter2_2_2_37",					
					
		         "chapter2_2_2_32",
		         "chapter2_2_2_24",
				};
		
		// Looked up as drawables by name in nextSlideShow; getIdentifier gives 0 for a name with
		// no match.
		arrImage = new String[]{ "chapter2_2_2",
			     "chapter2_2_3",
		         "chapter2_2_4",
		         "chapter2_2_5",
		         "chapter2_2_6",
			     "chapter2_2_8",
		         "chapter2_2_9",
		         "chapter2_2_10",
		         "chapter2_2_11",
		         "chapter2_2_12",
		         "chapter2_2_14",
		         
		         "chapter2_2_15",
		         "chapter2_2_16",
		         "chapter2_2_17",
		         "chapter2_2_19",
		         "chapter2_2_20",
		         "chapter2_2_21",
		         "chapter2_2_22",
		         "chapter2_2_24",
		         "chapter2_2_25",
		         "chapter2_2_26",
		         "chapter2_2_28",
		         "chapter2_2_29",
		         "chapter2_2_30",
		         "chapter2_2_32",
		         "chapter2_2_33",
		         "chapter2_2_34",
		         "chapter2_2_35",
		         "chapter2_2_36",
		         "chapter2_2_37",					
					
		         "chapter2_2_32",
		         "chapter2_2_24",
				};
		
		// Position i is the Hindi counterpart of arrEnglish[i]. It is shown through Html.fromHtml.
		arrHindi = new String[]{ "किराया",
	             "कीमत",
	             "दरवाज़ा",
	             "देर",
	             "तारीख",
	             "मोटा",
	             "बिल्ली",
	             "बुरा",
	             "दुखी",
	             "टोपी",
	             
	             "नियमित",
	             "साधारण",
	             "अकेला",
	             "सहमत",
	             "पूछना",
	             "कार",
	             "बार",
	             "कक्षा",
	             "सुन्दर",
	             
	             "बस्ता",
	             "बिस्तर",
	             "दिन",
	             "बुरा",
	             "कुत्ता",
	             "दोस्त",
	             "पंखा",
	             "उंगली",
	             "चेहरा",
	             "बात-चीत",
	             "अंतिम",
	             "दोस्त",
	             "सुन्दर",					
				};
		
		arrEnglish = new String[]{ "Fare",
			     "Rate",
		         "Gate",
		         "Late",
		         "Date",
			     "Fat",
		         "Cat",
		         "Bad",
		         "Sad",
		         "Cap",
		         
		         "Regular",
		         "Normal",
		         "Alone",
		         "Agree",
		         "Ask",
		         "Car",
		         "Bar",
		         "Class",
		         "Beautiful",
		         "Bag",
		         "Bed",
		         "Day",
		         "Bad",
		         "Dog",
		         "Friend",
		         "Fan",
		         "Finger",
		         "Face",
		         "Chat",
		         "Last",
		         "Friend",
		         "Beautiful",					
				};
		
		// Compared with equalsIgnoreCase, so "Y" also counts. Any other value shows the prompt
		// image instead of the record button.
		arrCompare = new String[]{ "n",
				"n",				
				"y",
				"y",
				"y",
				
				"n",
				"n",
				"y",
				"y",
				"y",
				
				"n",
				"n",
				"y",
				"y",
				"n",
				"n",				
				"y",
				"y",
				"n",
				"y",
				"y",
				
				"n",
				"y",
				"y",
				"n",
				"y",
				"y",
				"y",
				"y",
				"y",
				"y",
				"y",					
				};	
		
		
		// Tapping the picture restarts the current slide's main clip from the beginning, because
		// playSound releases the previous player first.
		imageView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				playSound();
				
			}
		});
		
		// The prompt image plays the slide's alternate clip from arrClickSound.
		imageViewClickSound.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				playSoundImageClick();
				
			}
		});
		
		button_next.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				// Worked case: on the last slide counter is 31. A tap makes it 32, and 32 < 32
				// fails, so the finish screen opens instead of reading past the end of the arrays.
				counter++;
				
				if(counter<arrEnglish.length){
				
					// Hides Next until the new slide's 2000 ms delay shows it again, so one slide
					// cannot be skipped before its Next button appears.
					layoutNextButton.setVisibility(View.GONE);
					// stop() nulls the recorder and only start() makes the stop button visible on
					// a slide. So this pair of checks ends a recording still running when Next is
					// tapped, before the slide changes.
					if (myAudioRecorder != null && stop.getVisibility() == View.VISIBLE) {
						stop(v);
					}
					// Recording controls are hidden at the start of each slide, so a previous
					// slide's play button never carries over.
					stop.setVisibility(View.INVISIBLE);
					play.setVisibility(View.INVISIBLE);
					nextSlideShow();
				}
				else{
					
					
					// Passes the chapter number as the "Chapter" extra. finish() removes this
					// activity, so Back from the finish screen does not return to the last slide.
					Intent in = new Intent(Hindi2eng_chapter2.this, Finishline_Hindi2Eng.class);
        			in.putExtra("Chapter", "2");
        			
        			startActivity(in);
        			finish();
        			
				}
				
			}
		});
		
		
		
		recordtocompair.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				// Begins a fresh recording into outputFile.
				start(v);
				
			}
		});

		stop.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				// Ends the recording or replay and shows both controls.
				stop(v);
				
			}
		});


		play.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				// Replays the last recording from outputFile.
				play(v);
				
			}
		});


		// Draws slide 0 only after all arrays and listeners are set, because nextSlideShow indexes
		// the arrays directly.
		nextSlideShow();
		
	}
	
	
	@Override
	protected void onPause() {
		super.onPause();
		// Reports each loss of focus to the analytics session helper.
		UninstallSession.appFocusChange();
	}
	
	/**
	 * Draws the slide at counter and plays its main clip; callers must keep counter below 32. It
	 * also advances the shared progress count, so each call counts as one slide shown.
	 */
	private void nextSlideShow() {

		playSound();
		
			
		// The picture size is set again from ImageUtils on every slide.
		LinearLayout.LayoutParams parms = new LinearLayout.LayoutParams(ImageUtils.ImageWidth,ImageUtils.ImageHeight);
		imageView.setLayoutParams(parms);

		// On "y" slides the record button replaces the prompt image; on the others the prompt
		// image is shown and recording is not offered.
		if(arrCompare[counter].equalsIgnoreCase("y")){
			recordtocompair.setVisibility(View.VISIBLE);
			imageViewClickSound.setVisibility(View.GONE);
		}
		else{
			recordtocompair.setVisibility(View.GONE);
			imageViewClickSound.setVisibility(View.VISIBLE);
		}

        // The heading and the Hindi word go through Html.fromHtml, so any markup in those strings
        // is rendered. The English word is set as plain text.
        textView_heading.setText(Html.fromHtml(arrHeading[counter]));

        textView_hindi.setText(Html.fromHtml(arrHindi[counter]));

        textView_english.setText(arrEnglish[counter]);

	  // The drawable is found by name at run time, which keeps the image list as plain strings
	  // next to the other slide arrays.
	  imageView.setBackgroundResource(getResources().getIdentifier(arrImage[counter],
               "drawable", getPackageName()));
		
		
        // The animation restarts on every slide, so each new word animates in.
        layoutAnimation.startAnimation(ani);
        
      //################################################# PROGRESSBAR AND PERCENT #########################################
        UserInfoConstants.slideCountForChapterProgress++;
		// Multiplying before dividing keeps integer division from collapsing to 0. For example, 16
		// slides gives 1600/33 = 48, whereas 16/33*100 would be 0.
		chapter_progress.setProgress(UserInfoConstants.slideCountForChapterProgress*100/UserInfoConstants.totalSlideForChapterProgress);    		
		textView_chapProgress_per.setText(""+ UserInfoConstants.slideCountForChapterProgress*100/UserInfoConstants.totalSlideForChapterProgress+"%");
	//################################################# PROGRESSBAR AND PERCENT #########################################
        
		
        layoutAnimation.postDelayed(new Runnable() {
            @Override
            public void run() {
            	// Runs 2000 ms later on the animated layout's message queue and shows the Next
            	// button that the click handler hid.
            	layoutNextButton.setVisibility(View.VISIBLE);
            }
        }, 2000);
		
		
	}
	
	/**
	 * Releases any replay first, because the file it reads is about to be rewritten. A released
	 * MediaRecorder cannot be reused, so a new one is built and given source, format, encoder and
	 * file in the order MediaRecorder requires before prepare(). On an exception the trace is
	 * printed and the buttons keep their previous state, because the visibility changes come after
	 * start().
	 */
	public void start(View view){
        try {
        	
        	if(myPlayer != null){
                myPlayer.release();
                myPlayer = null;
            }
        	
        	if(myAudioRecorder != null){
                myAudioRecorder.release();
                myAudioRecorder = null;
            }
        	
        	myAudioRecorder = new MediaRecorder();
    		myAudioRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
    		myAudioRecorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
    		myAudioRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
    		myAudioRecorder.setOutputFile(outputFile);
    		
            myAudioRecorder.prepare();
            myAudioRecorder.start();
            // Play stays hidden while recording, so the file being written cannot be replayed
            // part-way.
            play.setVisibility(View.INVISIBLE);
            stop.setVisibility(View.VISIBLE);
        	
        } catch (IllegalStateException exception) {
            exception.printStackTrace();
        } catch (IOException exception) {
            exception.printStackTrace();
        }

    }
	/**
	 * MediaRecorder.stop() throws a RuntimeException when no valid audio was captured, for example
	 * when stop is tapped right after start; the second catch handles that case. If it throws, the
	 * release and null steps that follow are skipped.
	 */
	public void stop(View view){
        try {
        	
        	if(myAudioRecorder != null){
                myAudioRecorder.stop();
                myAudioRecorder.release();
                myAudioRecorder = null;
            }
        	
        	if(myPlayer != null){
                myPlayer.release();
                myPlayer = null;
            }
            
            // Both controls are shown afterwards, so the learner can replay the recording or
            // record again with the record button.
            stop.setVisibility(View.VISIBLE);
            play.setVisibility(View.VISIBLE);
            
        } catch (IllegalStateException exception) {
            exception.printStackTrace();
        }
		catch (RuntimeException exception) {
			exception.printStackTrace();
		}
    }


    /**
     * Any earlier replay is released first, so only one copy of the recording plays at a time. Any
     * failure is caught by the general Exception handler and the trace is printed.
     */
    public void play(View view) {
        try {
            
        	if(myPlayer != null){
                myPlayer.release();
                myPlayer = null;
            }
        	        	
        	myPlayer = new MediaPlayer();
        	myPlayer.setDataSource(outputFile);
           myPlayer.prepare();
            myPlayer.start();
            // Disabling play blocks overlapping replays; the posted runnable turns it back on
            // after getDuration() milliseconds, once the recording has finished playing.
            play.setEnabled(false);

            // re-enable the play button once playback has finished
            play.postDelayed(new Runnable() {

                public void run() {
                    play.setEnabled(true);
                }
            }, myPlayer.getDuration());

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
	

	
	
	
	//********************************* METHOD FOR SOUND (PLAY, RESET) **************************************************/
		private void playSoundImageClick(){
			// Releases the previous clip first, so only one prompt sound plays at a time, whichever
			// image is tapped.
			playerReset();
			
			// counter picks the current slide's clip, so the prompt always matches the slide on
			// screen.
			mediaPlayer = MediaPlayer.create(getApplicationContext(), getResources().getIdentifier(arrClickSound[counter], "raw", getPackageName())); 
			mediaPlayer.setVolume(100, 100);
			mediaPlayer.start();
			
		}
	
		/**
		 * Used both when a slide appears and when the picture is tapped. In both cases it stops
		 * whatever lesson clip was playing and starts the current slide's main clip.
		 */
		private void playSound(){
			playerReset();
			
			mediaPlayer = MediaPlayer.create(getApplicationContext(), getResources().getIdentifier(arrSound[counter], "raw", getPackageName())); 
			mediaPlayer.setVolume(100, 100);
			mediaPlayer.start();
			
		}
		
		/**
		 * Shared by both clip methods and onDestroy. The null check and the reset to null make
		 * repeated calls harmless.
		 */
		private void playerReset(){
			if(mediaPlayer != null){
				mediaPlayer.release();
				mediaPlayer = null;
			}
		}
	//********************************* METHOD FOR SOUND (PLAY, RESET) **************************************************/
		
	
		@Override
		public void onBackPressed() {
			// super is not called, so Back opens the helper's dialog instead of closing the
			// chapter directly.
			Exit_Confirmation_Dialog.showNetworkAlert(Hindi2eng_chapter2.this);
		}

		@Override
		protected void onDestroy() {
			// Releases the lesson player, the replay player and the recorder before
			// super.onDestroy(), so none of them outlives the activity.
			playerReset();
			if(myPlayer != null){
				myPlayer.release();
				myPlayer = null;
			}
			if(myAudioRecorder != null){
				myAudioRecorder.release();
				myAudioRecorder = null;
			}
			super.onDestroy();
		}

}
