package com.info.lingosmio.Spn.To.Mand.static_files;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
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

public class Spn2mand_Chapter_1c_1 extends Activity{

	// Improting Views to this class 
	ImageView imageView; 

	/**
	 * These arrays are parallel, with one entry per slide at the same index. Adding or removing a
	 * slide means editing every array at the same position.
	 */
	String[] arrHeading_fore ;
	String[] arrHeading_middle ;
	String[] arrHeading_back ;
	String[] arrHeading1 ;
	String[] arrEnglish;
	String[] arrMandarin;
	String[] arrSound ;
	String[] arrImage;
	Button recordtocompair, stop, play;
	private MediaRecorder myAudioRecorder;
	private String outputFile = null;
	private MediaPlayer myPlayer;
	MediaPlayer mediaPlayer;
	TextView textView_heading, textView_mandarin, textView_english, textView_heading1;
	/**
	 * Zero-based index of the current slide into every slide array. It is only ever incremented,
	 * never reset, while the activity lives.
	 */
	int counter=0;
	private HashMap<String, String> hmap_TextTranslation;


	Button button_next;		//Setting the Button next / finish to this class 
	ProgressBar chapter_progress;
	TextView textView_chapProgress_per;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.chapter_eng2mand_1a_2);


		// Setting Text Translation 
		hmap_TextTranslation= new TextTranslationAccordingLangToLang().getText(UserInfoConstants.str_learnLang);

		//Setting the Action bar name
		ActionBar mActionBar=getActionBar();
		mActionBar.setDisplayShowTitleEnabled(true);
		// The leading spaces push the title text to the right in the action bar.
		mActionBar.setTitle("           "+hmap_TextTranslation.get("Chapter")+" 1c");
		
		///////*Segment*/////////////
		new UninstallInit(this);
		// Records that chapter 1c was opened.
		UninstallAnalytics.with(this).track("Chapter Taken", new Properties().putValue("English to Mandarin - ANDROID APP", "1c"));
		////////////////////////////
		
		//Declaration of views with with Javacodes 
		textView_heading= (TextView) findViewById(R.id.textView_heading);
		textView_mandarin= (TextView) findViewById(R.id.textView1);
		textView_english= (TextView) findViewById(R.id.textView2);
		textView_heading1= (TextView) findViewById(R.id.textView4);
		// Passing a null typeface keeps the default font and only sets the normal style.
		textView_mandarin.setTypeface(null, Typeface.NORMAL);
		textView_heading1.setTypeface(null, Typeface.NORMAL);
		imageView=(ImageView) findViewById(R.id.imageView1);
		button_next = (Button) findViewById(R.id.btncontine); 
		///////Record Button but here rec, stop and play
		outputFile = Environment.getExternalStorageDirectory().getAbsolutePath() + "/javacodegeeksRecording.3gpp";
		recordtocompair = (Button) findViewById(R.id.btnrecord);
		stop= (Button) findViewById(R.id.btnstop);
		play= (Button) findViewById(R.id.btnplay);
		//////////////////////////
		// make a reference of the progress bar
		chapter_progress = (ProgressBar) findViewById(R.id.chapter_progress_bar);
		textView_chapProgress_per=(TextView) findViewById(R.id.progress_percent);
		// These static counters are shared through UserInfoConstants and reset on every onCreate,
		// so reopening the chapter restarts progress at zero. The total here must agree with the
		// number of slides for the percentage to reach its end.
		UserInfoConstants.totalSlideForChapterProgress=28;		// Assigning the number of slides in the Chapter manually so we can find out the progress of the Chapter 
		UserInfoConstants.slideCountForChapterProgress=0;
		
		recordtocompair.setBackgroundResource(R.drawable.spanish_record_comp1);			// adding record button image to record button 

		///////Record Button but here rec, stop and play
		myAudioRecorder=new MediaRecorder();
		myAudioRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
		myAudioRecorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
		myAudioRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
		myAudioRecorder.setOutputFile(outputFile);
		//////////////////////////

		imageView.setVisibility(View.VISIBLE);
		
		/**
		 * This strings is the fore part of the tow headings where in between 2 headings what ever will come is bold 
		 */
		arrHeading_fore = new String[] {
				"“I” emite el sonido de ",								// 1 of English to Mandarin
				"Si delante de “i” va z, c, s, r, sh, ch, zh entonces la “i” permanece muda.",	//2 of English to Mandarin
				"Si delante de “i” va z, c, s, r, sh, ch, zh entonces la “i” permanece muda.",	// 3 of English to Mandarin
				"Si delante de “i” va z, c, s, r, sh, ch, zh entonces la “i” permanece muda.",	// 4 of English to mandarin
				"Si delante de “i” va z, c, s, r, sh, ch, zh entonces la “i” permanece muda.",	// 5 of English to Mandarin
				"Si delante de “i” va z, c, s, r, sh, ch, zh entonces la “i” permanece muda.",	// 6 of English to mandarin
				"Si delante de “i” va z, c, s, r, sh, ch, zh entonces la “i” permanece muda.",	// 7 Of english to mandarin
				"Si delante de “i” va z, c, s, r, sh, ch, zh entonces la “i” permanece muda.",	// 8 of English to mandarin
				"Graba y compara",	//9 of English to mandarin
				"Graba y compara",	//10 of English to mandarin
				"Graba y compara",	//11 of English to mandarin
				"Graba y compara",	//12 of English to mandarin
				"“J” emite el sonido de Chur",	// 13 of English to mandarin
				"“Q” emite el sonido de Pun",	// 14 of English to mandarin 
				"“X” emite el sonido de Pu",	// 15 of English to mandarin
				"Y se utiliza delante de la sílaba china que empieza con las finales 'i' o Ü",	// 16 of English to mandarin
				"Y se utiliza delante de la sílaba china que empieza con las finales ‘i’ o Ü",	// 17 of English to mandarin 
				"Y se utiliza delante de la sílaba china que empieza con las finales ‘i’ o Ü",	// 18 of English to mandarin 
				"Y se utiliza delante de la sílaba china que empieza con las finales ‘i’ o Ü",	// 19 of English to mandarin
				"Y se utiliza delante de la sílaba china que empieza con las finales ‘i’ o Ü",	// 20 of English to mandarin 
				"Y se utiliza delante de la sílaba china que empieza con las finales 'i' o Ü",	// 21 of English to mandarin
				"W se utiliza delante de la sílaba china que empieza con la final 'u'",			// 22 of English to mandarin 
				"W se utiliza delante de la sílaba china que empieza con la final 'u'",			//23 of English to mandarin
				"W se utiliza delante de la sílaba china que empieza con la final 'u'",			// 24 of English to mandarin
				"Cuando Ü sigue a J, Q y X, los dos puntos sobre ella deben ser omitidos, pero su pronunciación permanece como “Ü”",	//25 of English to mandarin
				"Cuando Ü sigue a J, Q y X, los dos puntos sobre ella deben ser omitidos, pero su pronunciación permanece como “Ü”",	//26 of English to mandarin
				"Cuando Ü sigue a J, Q y X, los dos puntos sobre ella deben ser omitidos, pero su pronunciación permanece como “Ü”",	//27 of English to mandarin
		};

	/**
	 * This string represent the middle part of the heading and it will aluways come as bold 
	 */
	arrHeading_middle = new String[] {
			"I",					//1 of English to mandarin
			"",						//2 of English to mandarin
			"",						//3 of English to mandarin 
			"",						// 4 of English to mandarin
			"",						// 5 of English to mandarin
			"",						// 6 of English to mandarin
			"",						// 7 of English to mandarin
			"",						//8 of English to mandarin
			"",						//9 of English to mandarin
			"",						//10 of English to mandarin
			"",						//11 of English to mandarin
			"",						//12 of English to mandarin
			"chy",					//13 of English to mandarin
			"ch y",					//14 of English to mandarin
			"sh y",					//15 of English to mandarin
			"",						//16 of English to mandarin
			"",						//17 of English to mandarin
			"",						//18 of English to mandarin
			"",						//19 of English to mandarin
			"",						//20 of English to mandarin
			"",						//21 of English to mandarin
			"",						//22 of English to mandarin
			"",						//23 of English to mandarin 
			"",						//24 of English to mandarin 
			"",						//25 of English to mandarin
			"",						//26 of English to mandarin 
			"",						//27 of English to mandarin
	};

	/**
	 * This strings repesent the after part of the bold text in between 2 headings
	 */
	arrHeading_back = new String[] {
			"sla",					//1 of English to mandarin 
			"",						//2 of English to mandarin 
			" ",					//3 of English to mandarin
			" ",					//4 of English to mandarin
			" ",					//5 of English to mandarin
			" ",					//6 of English to mandarin
			" ",					//7 of English to mandarin
			" ",					//8 of English to mandarin 
			" ",					//9 of English to mandarin
			" ",					//10 of English to mandarin
			" ",					//11 of English to mandarin
			" ",					//12 of English to mandarin
			"ard",					//13 of English to mandarin
			"ourself",				//14 of English to mandarin
			"ourself",				//15 of English to mandarin 
			"",						//16 of English to mandarin 
			"",						//17 of English to mandarin
			"",						//18 of English to mandarin
			"",						//19 of English to mandarin
			"",						//20 of English to mandarin
			"",						//21 of English to mandarin 
			"",						//22 of English  to mandarin 
			"",						//23 of English to mandarin 
			"",						//24 of English to mandarin 
			"",						//25 of English to mandarin
			"",						//26 of English to mandarin 
			""						//27 of English to mandarin 
	};
	
	/**
	 * This Sound holds the id of the Raw files of the sound that has to play
	 */
	arrSound = new String[] {
			"chaptereng2mand_1d_1_39",			//1 of English to Mandarin
			"chaptereng2mand_1d_1_40",			//2 of English to Mandarin 
			"chaptereng2mand_1d_1_41",			//3 of English to Mandarin
			"chaptereng2mand_1d_1_42",			//4 of English to Mandarin 
			"chaptereng2mand_1d_1_43",			//5 of English to Mandarin
			"chaptereng2mand_1d_1_44",			//6 of English to Mandarin 
			"chaptereng2mand_1d_1_45",			//7 of English to Mandarin
			"chaptereng2mand_1d_1_46",			//8 of English to Mandarin 
			"chaptereng2mand_1d_1_47",			//9 of English to Mandarin 
			"chaptereng2mand_1d_1_48",			//10 of English to Mandarin 
			"chaptereng2mand_1d_1_49",			//11 of English to Mandarin
			"chaptereng2mand_1d_1_50",			//12 of English to Mandarin 
			"chaptereng2mand_1d_1_51",			//13 of English to Mandarin
			"chaptereng2mand_1d_1_52",			//14 of English to Mandarin 
			"chaptereng2mand_1d_1_53",			//15 of English to Mandarin
			"chaptereng2mand_1d_1_54",			//16 of English to Mandarin
			"chaptereng2mand_1d_1_55",			//17 of English to Mandarin
			"chaptereng2mand_1d_1_56",			//18 of English to Mandarin
			"chaptereng2mand_1d_1_57",			//19 of English to Mandarin
			"chaptereng2mand_1d_1_58",			//20 of English to Mandarin 
			"chaptereng2mand_1d_1_59",			//21 of English to Mandarin
			"chaptereng2mand_1d_1_60",			//22 of English to Mandarin 
			"chaptereng2mand_1d_1_61",			//23 of English to Mandarin
			"chaptereng2mand_1d_1_62",			//24 of English to Mandarin
			"chaptereng2mand_1d_1_63",			//25 of English to Mandarin 
			"chaptereng2mand_1d_1_64",			//26 of English to Mandarin
			"chaptereng2mand_1d_1_65",			//27 of English to Mandarin 

	};

	/**
	 * It holds the id of the images assets 
	 */
	arrImage = new String[] {
			"mandarin_tones_and_pronunciation_1_39",			//1 of English to Mandarin 
			"mandarin_tones_and_pronunciation_1_40",			//2 of English to Mandarin
			"mandarin_tones_and_pronunciation_1_41",			//3 of English to Mandarin 
			"mandarin_tones_and_pronunciation_1_42",			//4 of English to Mandarin 
			"mandarin_tones_and_pronunciation_1_43",			//5 of English to Mandarin
			"mandarin_tones_and_pronunciation_1_44",			//6 of English to Mandarin
			"mandarin_tones_and_pronunciation_1_45",			//7 of English to Mandarin
			"mandarin_tones_and_pronunciation_1_46",			//8 of English to Mandarin
			"mandarin_tones_and_pronunciation_1_47",			//9 of English to Mandarin
			"mandarin_tones_and_pronunciation_1_48",			//10 of English to Mandarin
			"mandarin_tones_and_pronunciation_1_49",			//11 of English to Mandarin 
			"mandarin_tones_and_pronunciation_1_50",			//12 of English to Mandarin 
			"mandarin_tones_and_pronunciation_1_51",			//13 of English to Mandarin
			"mandarin_tones_and_pronunciation_1_52",			//14 of English to Mandarin
			"mandarin_tones_and_pronunciation_1_53",			//15 of English to Mandarin
			"mandarin_tones_and_pronunciation_1_54",			//16 of English to Mandarin 
			"mandarin_tones_and_pronunciation_1_55",			//17 of English to Mandarin 
			"mandarin_tones_and_pronunciation_1_56",			//18 of English to Mandarin 
			"mandarin_tones_and_pronunciation_1_57",			//19 of English to Mandarin
			"mandarin_tones_and_pronunciation_1_58",			//20 of English to Mandarin 
			"mandarin_tones_and_pronunciation_1_59",			//21 of English to Mandarin
			"mandarin_tones_and_pronunciation_1_60",			//22 of English to Mandarin 
			"mandarin_tones_and_pronunciation_1_61",			//23 of English to Mandarin
			"mandarin_tones_and_pronunciation_1_62",			//24 of English to Mandarin
			"mandarin_tones_and_pronunciation_1_63",			//25 of English to Mandarin
			"mandarin_tones_and_pronunciation_1_64",			//26 of English to Mandarin 
			"mandarin_tones_and_pronunciation_1_65",			//27 of English to Mandarin 

	};

	
	/**
	 * It holds the mandarin text 
	 */
	arrMandarin = new String[] {
		"<B>Di</B>",		//1 of English to Mandarin
		"<B>Zi</B>",		//2 of English to Mandarin
		"<B>Ci</B>",		//3 of English to Mandarin
		"<B>Si</B>",		//4 of English to Mandarin
		"<B>Ri</B>",		//5 of English to Mandarin 
		"<B>Zhi</B>",		//6 of English to Mandarin 
		"<B>Chi</B>",		//7 of English to Mandarin 
		"<B>Shi</B>",		//8 of English to Mandarin 
		"<B>Lǐ</B>",		//9 of English to Mandarin 
		"<B>Nǐ</B>",		//10 of English to Mandarin
		"<B>Dì</B>",		//11 of English to Mandarin 
		"<B>Qī</B>",		//12 of English to Mandarin 
		"<B>Jǐ </B>",		//13 of English to Mandarin 
		"<B>Qù</B>",		//14 of English to Mandarin 
		"<B>Xià</B>",		//15 of English to Mandarin 
		"<B>i-</B>",		//16 of English to Mandarin
		"<B>in-,ing-</B>",	//17 of English to Mandarin
		"<B>iao-</B>",		//18 of English to Mandarin
		"<B>ian-</B>",		//19 of English to Mandarin
		"<B>iang-</B>",		//20 of English to Mandarin 
		"<B>ie-</B>",		//21 of English to Mandarin 
		"<B>u-</B>",		//22 of English to Mandarin 
		"<B>uai-</B>",		//23 of English to Mandarin 
		"<B>uan-</B>",		//24 of English to Mandarin
		"J\u01d6\u2013 <B>J\u016b</B>",		//25 of English to Mandarin 
		"Q\u01dc- <B>Q\u00f9</B>",		//26 of English to Mandarin 
		"X\u01d6\u00e9- <B>Xu\u00e9</B> (estudiar)",		//27 of English to Mandarin 
	};
	
	/**
	 * It holds the English version of the mandarin
	 */
	arrEnglish = new String[] {
		" ",
		" ",
		" ",
		" ",
		" ",
		" ",
		" ",
		" ",
		"(En)",
		"(Tú)",
		"(Bajo)",
		"(7, siete)",
		"(Cuánto/Cuántos)",
		"(Ir)",
		"(Abajo)",
		"(in-, ing-)",
		"(Ying)",
		"(Yao)",
		"(Yan)",
		"(Yang)",
		"(Ye)",
		"(Wu)",
		"(Wai)",
		"(Wan)",
		"",
		"",
		"",

	};

	/**
	 * It Holds the description / final part below the sound and text 
	 */
	arrHeading1 = new String[] {
			"",							//1 of English to mandarin
			"",							//2 of English to mandarin
			"",							//3 of English to mandarin
			"",							//4 of English to mandarin
			"",							//5 of English to mandarin
			"",							//6 of English to mandarin
			"",							//7 of English to mandarin
			"",							//8 of English to mandarin
			"",							//9 of English to mandarin
			"",							//10 of English to mandarin
			"",							//11 of English to mandarin
			"",							//12 of English to mandarin
			"",							//13 of English to mandarin
			"",							//14 of English to mandarin
			"",							//15 of English to mandarin
			"",							//16 of English to mandarin
			"<B>(en estas palabras la ‘y’ es muda)</B>",		//17 of English  to mandarin
			"(Aquí la 'y' se pronuncia como la y en <B>Y</B>ellow)",		//18 of English to mandarin
			"",							//19 of English to mandarin
			"",							//20 of English to mandarin 
			"",							//21 of English to mandarin
			"<B>(W se pronuncia como la w en water)</B>",	//22 of English to mandarin 
			"",							//23 of English to mandarin 
			"",							//24 of English to mandarin 
			"",							//25 of English to mandarin
			"",							//26 of English  to mandarin 
			"",							//27 of English to mandarin 
	};


	

	// Tapping the image replays the sound of the current slide only.
	imageView.setOnClickListener(new View.OnClickListener() {		// On click on image 


		@Override
		public void onClick(View v) {
			playSound();
		}
	});

	button_next.setOnClickListener(new View.OnClickListener() { 			//  Click on continue button 

		@Override
		public void onClick(View v) {
			
			counter++;

			// arrEnglish.length (27) decides the slide count. Every other array is indexed by the
			// same counter, so each must hold at least as many entries or nextSlideShow will index
			// past its end.
			if (counter<arrEnglish.length) {									// if the counter is less then the the number of the slide present in the slide then it will incriment the number of the slide and then can print and play now 
				
				// Counter values 8 to 11 are slides 9 to 12, whose heading is "Graba y compara".
				// Only those slides show the record button.
				if(counter==8||counter==9||counter==10||counter==11)			// finding out the rec button should be vissibel or not according to the slide 
				{
					recordtocompair.setVisibility(View.VISIBLE);
				}
				else
				{
					recordtocompair.setVisibility(View.INVISIBLE);
				}

				// Stop and play are hidden on each slide change, so controls left from a recording
				// on the previous slide do not carry over.
				if (myAudioRecorder != null && stop.getVisibility() == View.VISIBLE) {
					stop(v);
				}
				stop.setVisibility(View.INVISIBLE);
				play.setVisibility(View.INVISIBLE);
				nextSlideShow(); 

			} else {	// else the slide is last and the chapter going to finish here on the finish page 
				// The chapter name is stored before the finish screen starts, and the same "1c" is
				// passed as an extra.
				UserInfoConstants.origionalChapterName="1c";
				
				Intent in=new Intent(Spn2mand_Chapter_1c_1.this,Finishline_Spn2Mand.class); 
				in.putExtra("Chapter","1c");
				startActivity(in);
				// finish() removes this activity from the back stack, so back on the finish screen
				// does not return to the last slide.
				finish();
			}
		}

	});

	recordtocompair.setOnClickListener(new View.OnClickListener() {				// click on the rec listener 

		@Override
		public void onClick(View v) {
			start(v);
		}
	});

	stop.setOnClickListener(new View.OnClickListener() {				// click on the stop listern

		@Override
		public void onClick(View v) {
			stop(v);
		}
	});

	play.setOnClickListener(new View.OnClickListener() {						// click on the play listern

		@Override
		public void onClick(View v) {
			play(v);

		}
	});


	// Shows slide 0 and plays its sound. This is also the first increment of the progress count.
	nextSlideShow();
}


@Override
protected void onPause() {
	// Reports the focus change to the analytics session each time the activity leaves the
	// foreground.
	super.onPause();

//////*Segment*/////////////
	UninstallSession.appFocusChange();
/////////////////////////////
}


/**
 * Playing the next slide with sound and image 
 */
private void nextSlideShow() {

	// Sound starts before the texts and image are set, so audio for the new slide begins as soon
	// as next is pressed.
	playSound();

	// setting Layout Parms dynamically to the page including the image 
	LinearLayout.LayoutParams parms = new LinearLayout.LayoutParams(ImageUtils.ImageWidth, ImageUtils.ImageHeight);
	imageView.setLayoutParams(parms);

	// The heading is built from three parts with the middle one bold. For slide 1 this gives "“I”
	// emite el sonido de <b>I</b>sla", so only the "I" is bold. Slides with an empty middle get an
	// empty bold tag.
	String sourceString = (arrHeading_fore[counter]+"<b>" + arrHeading_middle[counter] + "</b>"+arrHeading_back[counter]);
	textView_heading.setText(Html.fromHtml(sourceString));
	textView_heading1.setText((Html.fromHtml((arrHeading1[counter]))));
	textView_mandarin.setText((Html.fromHtml((arrMandarin[counter]))));		//Setting the text of the mandarin heading 
	// The English line is set as plain text, while the other lines go through Html.fromHtml for
	// their bold tags.
	textView_english.setText(arrEnglish[counter]);


	
	// The drawable is looked up by name at run time, so each arrImage entry must match a drawable
	// file name.
	imageView.setBackgroundResource(getResources().getIdentifier(arrImage[counter], "drawable", getPackageName()));		// Setting the image to the image View

	// **********setting progress, updating progress bar according to the slide 
	/////   total slides in the chapter
	UserInfoConstants.slideCountForChapterProgress++;
	// Integer percent of the chapter. The slide count goes up by one on every call, starting from
	// the 1 that the first call in onCreate gives. With 28 as the total, slide 1 shows 100/28 = 3%
	// and the 27th slide, the last in these arrays, shows 2700/28 = 96%.
	int cal_progress= (UserInfoConstants.slideCountForChapterProgress*100)/UserInfoConstants.totalSlideForChapterProgress;
	chapter_progress.setProgress(cal_progress);
	textView_chapProgress_per.setText(new StringBuilder(String.valueOf(((UserInfoConstants.slideCountForChapterProgress*100)/UserInfoConstants.totalSlideForChapterProgress))).append("%").toString());
}

public void start(View view){
	try {
		if (myPlayer!=null) {
			myPlayer.release();
			myPlayer=null;
		}
		if (myAudioRecorder!=null) {
			myAudioRecorder.release();
			myAudioRecorder= null;

		}
		// A fresh recorder is built for each take because a released recorder cannot be reused.
		// The calls must stay in this order, source, format, encoder, output file, then prepare
		// and start, as MediaRecorder requires.
		myAudioRecorder = new MediaRecorder();
		myAudioRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
		myAudioRecorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
		myAudioRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
		// Every take writes to the same file, so a new recording replaces the previous one and
		// play always plays the latest.
		myAudioRecorder.setOutputFile(outputFile);

		myAudioRecorder.prepare();
		myAudioRecorder.start();
		// Play is hidden during recording so the file being written is not played at the same
		// time.
		play.setVisibility(View.INVISIBLE);
		stop.setVisibility(View.VISIBLE);
	} catch (IllegalStateException ise) {
		ise.printStackTrace();
	} catch (IOException ioe) {
		ioe.printStackTrace();
	}
}

public void stop(View view){
	try {
		if (myAudioRecorder!=null) {
			// MediaRecorder.stop throws a RuntimeException when stopped before any audio was
			// captured. The catches below keep a quick tap on stop from ending the activity.
			myAudioRecorder.stop();
			myAudioRecorder.release();
			myAudioRecorder  = null;
		}
		if (myPlayer!=null) {
			myPlayer.release();
			myPlayer=null;
		}

		// After a take both stop and play are shown so the learner can replay it.
		stop.setVisibility(View.VISIBLE);
		play.setVisibility(View.VISIBLE);
	} catch (IllegalStateException ise) {
		ise.printStackTrace();
		if (myAudioRecorder!=null) {
			myAudioRecorder.release();
			myAudioRecorder=null;
		}
	}catch (RuntimeException e) {
		e.printStackTrace();
		if (myAudioRecorder!=null) {
			myAudioRecorder.release();
			myAudioRecorder=null;
		}
	}
}

public void play(View view){
	try {

		if (myPlayer!=null) {
			myPlayer.release();
			myPlayer = null;

		}
		// Disable the play button until the recording has finished playing
		myPlayer = new MediaPlayer();
		myPlayer.setDataSource(outputFile);
		myPlayer.prepare();
		myPlayer.start();

		// Play is disabled only after start succeeds. If there is no recording yet and prepare
		// throws, the button stays enabled.
		play.setEnabled(false);
		play.postDelayed(new Runnable() {
			@Override
			public void run() {
				play.setEnabled(true);
			}
		}, myPlayer.getDuration());
	} catch (Exception e) {
		e.printStackTrace();
	}
}



/**
 * It plays the sound acordingly 
 */
private void playSound() {
	// Drops the previous slide's player first so two slide sounds never overlap.
	playerReset();
	// The sound is looked up by name in res/raw at run time. A renamed or missing file is not
	// caught at compile time.
	mediaPlayer=MediaPlayer.create(getApplicationContext(), getResources().getIdentifier(arrSound[counter], "raw", getPackageName()));
	mediaPlayer.setVolume(100, 100);
	mediaPlayer.start();
}

private void playerReset() {

	if (mediaPlayer!=null) {
		mediaPlayer.release();
		mediaPlayer=null;
	}	
}

// device back button asks for exit confirmation

@Override
public void onBackPressed() {
	// super.onBackPressed is not called, so back never closes the chapter directly; the dialog
	// decides.
	Exit_Confirmation_Dialog.showNetworkAlert(this);
}

@Override
protected void onDestroy() {
	playerReset();
	if (myPlayer!=null) {
		myPlayer.release();
		myPlayer=null;
	}
	if (myAudioRecorder!=null) {
		myAudioRecorder.release();
		myAudioRecorder=null;
	}
	super.onDestroy();
}
}
