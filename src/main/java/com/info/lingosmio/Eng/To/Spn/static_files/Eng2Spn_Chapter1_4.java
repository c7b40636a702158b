/*
 * Runs a timed slideshow through the 29 Spanish letters of chapter one, one slide per letter, then
 * opens the chapter's practice screen. Parallel string arrays, all indexed by the shared counter,
 * hold each slide's letter, words, pronunciation notes and raw sound names, and arrCountView gives
 * how many word rows (one to four) the slide uses. The next button advances counter and calls
 * nextSlideShow, which fills the views, bumps the shared chapter progress and schedules the row
 * sounds on handler. The sound methods read counter when they run, so each clip comes from
 * whatever slide counter points at then.
 */
package com.info.lingosmio.Eng.To.Spn.static_files;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.info.lingosmio.R;
import com.info.lingosmio.constants.UninstallInit;
import com.info.lingosmio.constants.UserInfoConstants;
import com.info.lingosmio.helper.Exit_Confirmation_Dialog;
import com.info.lingosmio.helper.TextTranslationAccordingLangToLang;
import com.bravovel.notifypassive.UninstallSession;
import com.bravovel.notifypassive.segmentIO.Properties;
import com.bravovel.notifypassive.segmentIO.UninstallAnalytics;

import java.util.HashMap;

/**
 * Holds no saved state: counter starts at 0 on each new instance, so a recreated screen restarts
 * from the first letter.
 */
public class Eng2Spn_Chapter1_4 extends Activity{

	/**
	 * Views for the single-row layout (the Viewonly1 set) and for up to four rows of the multi-row
	 * layout; row n's text and sound icon are filled from the arrays whose names end in n.
	 */
	TextView textView_heading; TextView textView_spanish1; TextView textView_english1, textView_example1;
	TextView textView_spanish2; TextView textView_english2, textView_example2;
	TextView textView_spanish3; TextView textView_english3, textView_example3;
	TextView textView_spanish4; TextView textView_english4, textView_example4;
	ImageView imageViewClickSound1_Viewonly1; ImageView imageViewClickSound1, imageViewClickSound2, imageViewClickSound3,imageViewClickSound4;
	TextView textView_spanish_Alphabet, textView_spanish1_Viewonly1, textView_english1_Viewonly1, textView_example1_Viewonly1;
	ProgressBar chapter_progress; TextView textView_chapProgress_per;
	/**
	 * layoutfor_oneView and layoutfor_multiview are alternatives chosen per slide,
	 * layoutfor_multiview3 and layoutfor_multiview4 hold rows three and four of the multi-row
	 * layout, and layoutfor_next wraps the next button, hidden on each advance and shown again
	 * when the slide's sound timeline ends.
	 */
	LinearLayout layoutfor_oneView, layoutfor_multiview, layoutfor_multiview3, layoutfor_multiview4, layoutfor_next;
	
	/**
	 * Slide data as parallel arrays, all 29 long and indexed by counter; the row-two to row-four
	 * arrays hold empty strings on slides that use fewer rows.
	 */
	String[] arrHeading, arrSpanish1, arrEnglish1, arrExample1, arrClickSound1; 
	String[] arrSpanish2, arrEnglish2, arrExample2, arrClickSound2;
	String[] arrSpanish3, arrEnglish3, arrExample3, arrClickSound3; 
	String[] arrSpanish4, arrEnglish4, arrExample4, arrClickSound4;
	/**
	 * arrCountView holds row counts as strings from "1" to "4" and is compared with
	 * equalsIgnoreCase in nextSlideShow.
	 */
	String[] arrCountView, arrSpanish_alphabet;
	Button button_next; 
	
	/**
	 * counter is the index of the slide on screen, shared by the next button, nextSlideShow and
	 * the four sound methods; handler carries the delayed sound and reveal steps, and mediaPlayer
	 * holds at most one clip at a time.
	 */
	int counter=0;  Handler handler = new Handler(); MediaPlayer mediaPlayer;
	/**
	 * Translated UI strings keyed by English label, fetched once for the learner's language.
	 */
	private HashMap<String, String> hmap_TextTranslation;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.eng2spn_chapter1_4);
		
		hmap_TextTranslation = new TextTranslationAccordingLangToLang().getText(UserInfoConstants.str_learnLang);
		
		ActionBar mActionBar = getActionBar();
		mActionBar.setDisplayShowTitleEnabled(true);
		// The title is padded with leading spaces; the word comes from the translation map and the
		// chapter number is fixed at 1.
		mActionBar.setTitle("           "+hmap_TextTranslation.get("Chapter")+" 1");
	
		// Segment IO
		new UninstallInit(this);
		// Reports a "Chapter Taken" event with one property each time this screen is created,
		// after UninstallInit is constructed with this Activity.
		UninstallAnalytics mUninstallAnalytics = UninstallAnalytics.with(this);
		Properties mProperties = new Properties().putValue("English to Spanish - ANDROID APP", "1");
		mUninstallAnalytics.track("Chapter Taken", mProperties);
		
		chapter_progress = (ProgressBar) findViewById(R.id.chapter_progress_bar);
		textView_chapProgress_per = (TextView) findViewById(R.id.progress_percent);
		
		layoutfor_oneView = (LinearLayout) findViewById(R.id.layoutfor_oneView);
		layoutfor_multiview = (LinearLayout) findViewById(R.id.layoutfor_multiview);
		layoutfor_multiview3 = (LinearLayout) findViewById(R.id.layoutthree);
		layoutfor_multiview4 = (LinearLayout) findViewById(R.id.layoutfour);
		layoutfor_next = (LinearLayout) findViewById(R.id.lay_next);
		
		textView_heading = (TextView) findViewById(R.id.textView_heading);
		
		textView_spanish_Alphabet = (TextView) findViewById(R.id.spanish_alphabet);
		
		
		//for View Only
		textView_spanish1_Viewonly1 = (TextView) findViewById(R.id.spanish_word);
		textView_english1_Viewonly1 = (TextView) findViewById(R.id.english_word);
		//for View First Multiview method
		textView_spanish1 = (TextView) findViewById(R.id.spanish_word_multi1);
		textView_english1 = (TextView) findViewById(R.id.english_word_multi1);
		//for View Second Multiview method
		textView_spanish2 = (TextView) findViewById(R.id.spanish_word_multi2);
		textView_english2 = (TextView) findViewById(R.id.english_word_multi2);
		//for View third Multiview method
		textView_spanish3 = (TextView) findViewById(R.id.spanish_word_multi3);
		textView_english3 = (TextView) findViewById(R.id.english_word_multi3);
		//for View fourth Multiview method
		textView_spanish4 = (TextView) findViewById(R.id.spanish_word_multi4);
		textView_english4 = (TextView) findViewById(R.id.english_word_multi4);
		
		//for sounds
		imageViewClickSound1_Viewonly1 = (ImageView) findViewById(R.id.image_sound1);
		imageViewClickSound1 = (ImageView) findViewById(R.id.image_sound1_multi1);
		imageViewClickSound2 = (ImageView) findViewById(R.id.image_sound1_multi2);
		imageViewClickSound3 = (ImageView) findViewById(R.id.image_sound1_multi3);
		imageViewClickSound4 = (ImageView) findViewById(R.id.image_sound1_multi4);
		
		//for example
		textView_example1_Viewonly1 = (TextView) findViewById(R.id.textView_example1);
		textView_example1 = (TextView) findViewById(R.id.textView_example1_multi1);
		textView_example2 = (TextView) findViewById(R.id.textView_example1_multi2);
		textView_example3 = (TextView) findViewById(R.id.textView_example1_multi3);
		textView_example4 = (TextView) findViewById(R.id.textView_example1_multi4);
		
		button_next = (Button) findViewById(R.id.btnnext);
		
		// Heading
		arrHeading 			= new String[]{"Complete Pronunciation", "Complete Pronunciation", "Complete Pronunciation", "Complete Pronunciation", "Complete Pronunciation",
										   "Complete Pronunciation", "Complete Pronunciation", "Complete Pronunciation", "Complete Pronunciation", "Complete Pronunciation",
										   "Complete Pronunciation", "Complete Pronunciation", "Complete Pronunciation", "Complete Pronunciation", "Complete Pronunciation",
										   "Complete Pronunciation", "Complete Pronunciation", "Complete Pronunciation", "Complete Pronunciation", "Complete Pronunciation",
										   "Complete Pronunciation", "Complete Pronunciation", "Complete Pronunciation", "Complete Pronunciation", "Complete Pronunciation",
										   "Complete Pronunciation", "Complete Pronunciation", "Complete Pronunciation", "Complete Pronunciation"};
		// Letters in slide order; CH and LL each get their own slide, and Ñ comes after N, giving
		// 29 entries.
		arrSpanish_alphabet = new String[]{"A", "B", "C","CH", "D", "E", "F", "G", "H", "I", "J", "K", "L", "LL", "M",
										   "N","\u00d1", "O", "P", "Q", "R", "S", "T","U", "V", "W", "X", "Y", "Z"};		
		// Row-one words, shown on every slide whatever its row count.
		arrSpanish1 		= new String[]{"Avi\u00f3n", "Bueno", "Casa",  "Chico", "Domingo", "Entre", "Flor", "Gato", "Hombre", "Icono", "Jefe", "Karate", "Labio",
										   "lluvia", "Mundo", "Nada", "Mu\u00f1eca", "Ocho", "Padre", "Quijada", "Rana", "Sol", "Tarta ", "Una", "Vaca", "Whisky",
										   "Taxi", "Yo", "Zapatos"};		
		arrEnglish1 		= new String[]{"plane", "good", "home", "boy", "Sunday", "between", "flower", "male cat", "man", "Icon", "Boss", "Karate", "lip", 
										   "rain", "world", "nothing", "doll", "eight", "father", "jaw", "frog", "sun", "cake", "one", "cow", "whisky",
										   "taxi", "I", "shoes"};	
		// Row-one notes are set as plain text, unlike the heading, which goes through
		// Html.fromHtml.
		arrExample1 		= new String[]{"Like the \"a\" in \"mask\"", "Like the \"b\" in \"bar\"", "Before \"a\", \"o\", \"u\" like the \"c\" in \"card\"", "Like the \"ch\" in \"chance\"", 
				   					       "It's softer than the \"d\" in English like the \"th\" in \"this\" or \"the\"", "Like the \"e\" in \"elephant\"", "Like the \"f\" in \"fish\"",
				   					       "Before \"a\", \"o\", \"u\" like the \"g\" in \"game\"", "\"H\" will always remain silent", "Like the \"i\" in \"ink\".", "Like the \"h\" in \"hot\"",
				   					       "Like the \"k\" in \"kite\"", "Like the \"l\" in \"london\".", "Like the \"y\" in \"yak\" (but in Argentina, more like the \"s\" in "
				   					       +"\"television\")", "Like the \"m\" in \"money\"", "Like the \"n\" in \"north\"", "Like the \"ni\" in \"onion\"", "Like the \"o\" in \"online\"",
				   					       "Like the \"p\" in \"packet\"", "In Spanish the \"u\" always follows \"q\" but the \"u\" always remains silent so the \"qu\" is pronounced like the "
				   					       +"\"k\" in \"kilo\".", "Like the \"r\" in \"rare\".", "Like the \"s\" in \"sunday\"", "here the \"t\" is softer than the \"t\" in English (front part of the "
				   					       +"tongue will touch the back side of the upper teeth)", "Like the \"oo\" in \"soon\".", "Like the \"b\" in \"bark\" but the lips are slightly apart.", 
				   					       "Like the \"w\" in \"warm\".", "Like the \"x\" in \"box\"", "In different countries people pronounce it in a different way, commonly if a word starts with "
				   					       +"\"y\" then it's pronounced like the \"j\" in \"jack\".", "Like the \"s\" in \"sink\"."};	
		// Raw resource names for row one, resolved by name in playSoundImageClick1; the numbering
		// skips the names used by rows two to four of the same letter, such as 33 and 34 for C.
		arrClickSound1 		= new String[]{"chapter1_1_30", "chapter1_1_31", "chapter1_1_32", "chapter1_1_35", "chapter1_1_36", "chapter1_1_37", "chapter1_1_38", "chapter1_1_39",
											   "chapter1_1_43", "chapter1_1_44", "chapter1_1_45", "chapter1_1_46", "chapter1_1_47", "chapter1_1_48", "chapter1_1_49", 
											   "chapter1_1_50", "chapter1_1_51", "chapter1_1_52", "chapter1_1_53", "chapter1_1_54", "chapter1_1_55", "chapter1_1_57", 
											   "chapter1_1_58", "chapter1_1_59", "chapter1_1_60", "chapter1_1_61", "chapter1_1_62", "chapter1_1_64", "chapter1_1_66"};
											   
		// Row two has data only where arrCountView is 2 or more: C at index 2, G at 7, R at 20, X
		// at 26 and Y at 27.
		arrSpanish2 		= new String[]{"", "", "Cena", "", "", "", "", "Gente",
										   "", "", "", "", "", "", "", "", "", "", "", "",
										   "Perro", "", "", "", "", "", "M\u00e9xico", "Muy", ""};	
		arrEnglish2 		= new String[]{"", "", "dinner", "", "", "", "", "people",
										   "", "", "", "", "", "", "", "", "", "", "", "",
										   "dog", "", "", "", "", "", "mexico", "very", ""};
		arrExample2 		= new String[]{"", "", "Before \"e\", \"i\" like the \"s\" in \"sick\"", "", "", "", "", "Before \"e\", \"i\" like the \"h\" in \"hot\"",
										   "", "", "", "", "", "", "", "", "", "", "", "",
										   "The \"rr\" is always strongly rolled.", "", "", "", "", "", "Sometimes it is like the \"h\" in \"hot\".",
										   "If it comes in any other place then it is pronounced like the \"y\" in \"yes\".", ""};		
		arrClickSound2 		= new String[]{"", "", "chapter1_1_33", "", "", "", "", "chapter1_1_40",
											   "", "", "", "", "", "", "", "", "", "", "", "",
											   "chapter1_1_56", "", "", "", "", "", "chapter1_1_63", "chapter1_1_65", ""};
		
		// Row three is used only by C (index 2, count 3) and G (index 7, count 4).
		arrSpanish3 		= new String[]{"", "", "Clase", "", "", "", "", "Glorioso",
										   "", "", "", "", "", "", "", "", "", "", "", "",
										   "", "", "", "", "", "", "", "", ""};
		arrEnglish3 		= new String[]{"", "", "class", "", "", "", "", "glorious",
										   "", "", "", "", "", "", "", "", "", "", "", "",
										   "", "", "", "", "", "", "", "", ""};
		arrExample3 		= new String[]{"", "", "When any consonant follows the \"c\" the c sounds like the \"c\" in \"card\"", "", "", "", "", "When any consonant follows \"g\" then the \"g\" sound like the \"g\" in \"glory\"",
										   "", "", "", "", "", "", "", "", "", "", "", "",
										   "", "", "", "", "", "", "", "", ""};
		arrClickSound3 		= new String[]{"", "", "chapter1_1_34", "", "", "", "", "chapter1_1_41",
											   "", "", "", "", "", "", "", "", "", "", "", "",
											   "", "", "", "", "", "", "", "", ""};
		
		// Row four is used only by G at index 7, the one slide with a count of 4.
		arrSpanish4 		= new String[]{"", "", "", "", "", "", "", "Guerra",
										   "", "", "", "", "", "", "", "", "", "", "", "",
										   "", "", "", "", "", "", "", "", ""};
		arrEnglish4 		= new String[]{"", "", "", "", "", "", "", "war",
										   "", "", "", "", "", "", "", "", "", "", "", "",
										   "", "", "", "", "", "", "", "", ""};
		arrExample4 		= new String[]{"", "", "", "", "", "", "", "When \"u\" comes in between \"ge\" & \"gi\" then it's pronounced like the \"g\" in \"game\".", 
										   "", "", "", "", "", "", "", "", "", "", "", "",
										   "", "", "", "", "", "", "", "", ""};
		arrClickSound4 		= new String[]{"", "", "", "", "", "", "", "chapter1_1_42",
											   "", "", "", "", "", "", "", "", "", "", "", "",
											   "", "", "", "", "", "", "", "", ""};
		
		//Here the value of array is show that the particular point how many views will open 1 determines that View only 1
		
		arrCountView 		= new String[]{"1", "1", "3", "1", "1", "1", "1", "4", "1", "1", "1", "1", "1", "1", "1", "1", "1", "1", "1", "1", "2", "1", "1", "1", "1",  
										   "1", "2", "2", "1"};
		
		// Each sound icon replays its row's clip for the current counter; icons are hidden on each
		// advance and shown as the timeline plays their clip.
		imageViewClickSound1_Viewonly1.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v) 
			{
				playSoundImageClick1();	
				
			}
		});
		
		imageViewClickSound1.setOnClickListener(new View.OnClickListener() 
		{		
			@Override
			public void onClick(View v)
			{
				playSoundImageClick1();	
			}
		});
		
		imageViewClickSound2.setOnClickListener(new View.OnClickListener() 
		{		
			@Override
			public void onClick(View v) 
			{
				playSoundImageClick2();
				
			}
		});
		
		imageViewClickSound3.setOnClickListener(new View.OnClickListener() 
		{	
			@Override
			public void onClick(View v) 
			{
				playSoundImageClick3();
				
			}
		});
		
		imageViewClickSound4.setOnClickListener(new View.OnClickListener() 
		{	
			@Override
			public void onClick(View v) 
			{
				playSoundImageClick4();
				
			}
		});
		
		
		// Advances the slideshow; once the last letter has been shown it opens the practice screen
		// and finishes this one instead.
		button_next.setOnClickListener(new View.OnClickListener() 
		{
			
			@Override
			public void onClick(View v)
			{
				// counter is incremented before the bounds check, so on the final press it equals
				// arrHeading.length (29) and nextSlideShow is never called with that out-of-range
				// index.
				counter++;
				if(counter < arrHeading.length)
				{
					// Hides the next button and every sound icon so the new slide's timeline can
					// reveal them again; the multi-row icons use INVISIBLE and keep their space in
					// the rows, while the single-row icon uses GONE.
					layoutfor_next.setVisibility(View.GONE);
					imageViewClickSound1_Viewonly1.setVisibility(View.GONE);
					imageViewClickSound1.setVisibility(View.INVISIBLE);
					imageViewClickSound2.setVisibility(View.INVISIBLE);
					imageViewClickSound3.setVisibility(View.INVISIBLE);
					imageViewClickSound4.setVisibility(View.INVISIBLE);
					nextSlideShow();
				}
				else
				{
					// finish closes this screen, so the slideshow is not left behind the practice
					// screen.
					Intent in = new Intent(Eng2Spn_Chapter1_4.this, Eng2Spn_Chapter1_5_Practicesnew.class);
					startActivity(in);
					finish();
				}
				
				
				
			}
		});
		// Shows slide 0 at once; later slides come only from the next button.
		nextSlideShow();
	}
	

	
	@Override
	protected void onPause() 
	{
		super.onPause();
		// Notifies the analytics session of a focus change on every pause.
		UninstallSession.appFocusChange();
	}

	@Override
	protected void onDestroy() 
	{
		// Drops every pending step posted to handler, so no clip starts and no view changes after
		// teardown through those steps.
		handler.removeCallbacksAndMessages(null);
		// mediaPlayer is null here if no clip has played yet or playerReset has just cleared it.
		if (mediaPlayer != null) mediaPlayer.release();
		super.onDestroy();
	}

	
		
		/**
		 * Renders the slide at counter: sets heading and letter, advances the shared progress,
		 * picks the one-row or multi-row layout from arrCountView, fills the text and schedules
		 * the sounds. Each clip plays 2 s after the step before it, except a 4 s gap before row
		 * four, and layoutfor_next appears 2 s after the last clip.
		 */
		private void nextSlideShow()
		{
			// Html.fromHtml renders any markup placed in the arrHeading entries.
			textView_heading.setText(Html.fromHtml(arrHeading[counter]));
			
			textView_spanish_Alphabet.setText(arrSpanish_alphabet[counter]);
			
			// Static counters shared with other screens of the chapter: each slide shown adds one,
			// and the bar shows the share of totalSlideForChapterProgress reached.
			UserInfoConstants.slideCountForChapterProgress++;
	        // Skips the update when the total is 0, which would divide by zero.
	        if(UserInfoConstants.totalSlideForChapterProgress != 0)
	        {
	        	// Integer percentage, truncated: slide 7 of a 40-slide total gives 700 / 40 = 17,
	        	// not 17.5.
	        	chapter_progress.setProgress((UserInfoConstants.slideCountForChapterProgress*100)/UserInfoConstants.totalSlideForChapterProgress);    	
	        	textView_chapProgress_per.setText((UserInfoConstants.slideCountForChapterProgress*100)/UserInfoConstants.totalSlideForChapterProgress+"%");    
	        }
			
			
			// Single-row slide: only the row-one word is shown, its clip plays at 2 s and the next
			// button appears at 4 s.
			if(arrCountView[counter].equalsIgnoreCase("1"))
			{
				layoutfor_oneView.setVisibility(View.VISIBLE);
				layoutfor_multiview.setVisibility(View.GONE);
								
				textView_spanish1_Viewonly1.setText(arrSpanish1[counter]);
				textView_english1_Viewonly1.setText(arrEnglish1[counter]);
				textView_example1_Viewonly1.setText(arrExample1[counter]);
		
				// Each nested delay counts from when the outer step runs, so the steps add up: 2
				// s, then 2 s more.
				handler.postDelayed(new Runnable() 
				{
					
					@Override
					public void run() 
					{
						playSoundImageClick1();
						imageViewClickSound1_Viewonly1.setVisibility(View.VISIBLE);
						handler.postDelayed(new Runnable() 
						{
							
							@Override
							public void run() 
							{
								layoutfor_next.setVisibility(View.VISIBLE);
							}
						},2000);
					}
				},2000);
				
			}
			else
			{
				// Multi-row slide: all four rows are filled, with empty strings for unused rows,
				// and the visibility of rows three and four decides how many are seen.
				layoutfor_multiview.setVisibility(View.VISIBLE);
				layoutfor_oneView.setVisibility(View.GONE);
				
				textView_spanish1.setText(arrSpanish1[counter]);
				textView_english1.setText(arrEnglish1[counter]);
				textView_example1.setText(arrExample1[counter]);
				
				textView_spanish2.setText(arrSpanish2[counter]);
				textView_english2.setText(arrEnglish2[counter]);
				textView_example2.setText(arrExample2[counter]);

				textView_spanish3.setText(arrSpanish3[counter]);
				textView_english3.setText(arrEnglish3[counter]);
				textView_example3.setText(arrExample3[counter]);
				
				textView_spanish4.setText(arrSpanish4[counter]);
				textView_english4.setText(arrEnglish4[counter]);				
				textView_example4.setText(arrExample4[counter]);
				
				// Two rows (the R, X and Y slides): rows three and four are hidden.
				if(arrCountView[counter].equalsIgnoreCase("2"))
				{
					layoutfor_multiview3.setVisibility(View.GONE);
					layoutfor_multiview4.setVisibility(View.GONE);
					
					// Timeline for two rows: clips play at 2 s and 4 s, and the next button
					// appears at 6 s. All clip delays are posted through handler on the main
					// thread.
					handler.postDelayed(new Runnable() 
					{
						
						@Override
						public void run() 
						{
							playSoundImageClick1();
							imageViewClickSound1.setVisibility(View.VISIBLE);
							
							handler.postDelayed(new Runnable() 
							{
								
								@Override
								public void run() 
								{
									playSoundImageClick2();
									imageViewClickSound2.setVisibility(View.VISIBLE);
									
									handler.postDelayed(new Runnable() 
									{
										
										@Override
										public void run() 
										{
											layoutfor_next.setVisibility(View.VISIBLE);
										}
									},2000);									
									
								}
							},2000);
						}
					},2000);
					
				}
				else if(arrCountView[counter].equalsIgnoreCase("3"))
				{
					// Three rows (the C slide): row three is shown and row four's visibility is
					// not changed here; clips play at 2, 4 and 6 s and the next button appears at
					// 8 s.
					layoutfor_multiview3.setVisibility(View.VISIBLE);
					
					handler.postDelayed(new Runnable() 
					{
						
						@Override
						public void run() 
						{
							playSoundImageClick1();
							imageViewClickSound1.setVisibility(View.VISIBLE);
							
							handler.postDelayed(new Runnable() 
							{
								
								@Override
								public void run() 
								{
									playSoundImageClick2();
									imageViewClickSound2.setVisibility(View.VISIBLE);
									
									handler.postDelayed(new Runnable() 
									{
										
										@Override
										public void run() 
										{
											playSoundImageClick3();
											imageViewClickSound3.setVisibility(View.VISIBLE);
											
											// This last step is posted through the row-three icon
											// rather than handler, so
											// handler.removeCallbacksAndMessages in onDestroy does
											// not remove it.
											imageViewClickSound3.postDelayed(new Runnable() 
											{
												
												@Override
												public void run() 
												{
													layoutfor_next.setVisibility(View.VISIBLE);													
												}
											},2000);
										}
									},2000);
									
								}
							},2000);
						}
					},2000);
				}
				else
				{
					// Four rows, reached by the G slide and by any count other than 1, 2 or 3:
					// clips play at 2, 4, 6 and 10 s and the next button appears at 12 s.
					layoutfor_multiview3.setVisibility(View.VISIBLE);
					layoutfor_multiview4.setVisibility(View.VISIBLE);
					
					handler.postDelayed(new Runnable() 
					{
						
						@Override
						public void run() 
						{
							playSoundImageClick1();
							imageViewClickSound1.setVisibility(View.VISIBLE);
							handler.postDelayed(new Runnable() 
							{
								
								@Override
								public void run() 
								{
									playSoundImageClick2();
									imageViewClickSound2.setVisibility(View.VISIBLE);
									handler.postDelayed(new Runnable() 
									{
										
										@Override
										public void run() 
										{
											playSoundImageClick3();
											imageViewClickSound3.setVisibility(View.VISIBLE);
											
											// A 4 s delay here instead of 2 s puts the fourth clip
											// 10 s after the slide starts.
											handler.postDelayed(new Runnable() 
											{
												
												@Override
												public void run() 
												{
													playSoundImageClick4();
													imageViewClickSound4.setVisibility(View.VISIBLE);
													
													handler.postDelayed(new Runnable() 
													{
														
														@Override
														public void run() 
														{
															layoutfor_next.setVisibility(View.VISIBLE);
															
														}
													},2000);
												}
											},4000);
											
										}
									},2000);
									
								}
							},2000);
						}
					},2000);
				}
			}
			
			
		
		}
		
		/**
		 * Plays row one's clip for the current slide; playerReset runs first, so starting a clip
		 * stops any clip already playing.
		 */
		private void playSoundImageClick1()
		{
			playerReset();
			// getIdentifier looks the name up as a raw resource of this package at run time, so
			// each name in the array must match a file in res/raw.
			mediaPlayer =  MediaPlayer.create(getApplicationContext(), getResources().getIdentifier(arrClickSound1[counter], "raw", getPackageName())); 
		    mediaPlayer.setVolume(100, 100); 
			mediaPlayer.start();
			
		}
		/**
		 * Same steps as playSoundImageClick1 for row two's clip; the row-three and row-four
		 * methods differ only in the array they read.
		 */
		private void playSoundImageClick2()
		{
			playerReset();
			mediaPlayer =  MediaPlayer.create(getApplicationContext(), getResources().getIdentifier(arrClickSound2[counter], "raw", getPackageName())); 
		    mediaPlayer.setVolume(100, 100); 
			mediaPlayer.start();
			
		}
		private void playSoundImageClick3()
		{
			playerReset();
			mediaPlayer =  MediaPlayer.create(getApplicationContext(), getResources().getIdentifier(arrClickSound3[counter], "raw", getPackageName())); 
		    mediaPlayer.setVolume(100, 100); 
			mediaPlayer.start();
			
		}
		private void playSoundImageClick4()
		{
			playerReset();
			mediaPlayer =  MediaPlayer.create(getApplicationContext(), getResources().getIdentifier(arrClickSound4[counter], "raw", getPackageName())); 
		    mediaPlayer.setVolume(100, 100); 
			mediaPlayer.start();
			
		}
		
		 /**
		  * Stops the current clip before a new one starts: it releases the player unless it is the
		  * same instance as Exit_Confirmation_Dialog.mediaPlayer, and it always clears this
		  * screen's reference.
		  */
		 private void playerReset() 
		    {
				if(mediaPlayer!=null)
				{
					// reset also runs on the instance shared with the dialog, so that player is
					// stopped but not released.
					mediaPlayer.reset();
					if(mediaPlayer != Exit_Confirmation_Dialog.mediaPlayer) mediaPlayer.release();
					mediaPlayer = null;
				}
					
				
			}
		 
		 @Override
			public void onBackPressed() 
			{
				// Back does not close the screen here; the exit dialog receives this Activity,
				// handler and the current player.
				Exit_Confirmation_Dialog.showNetworkAlert(this, handler, mediaPlayer);
			}

}
