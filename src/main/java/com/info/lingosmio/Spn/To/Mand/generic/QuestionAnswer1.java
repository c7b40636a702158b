/*
 * Shows a chapter's question-and-answer slides one at a time, lets the learner play each question
 * and answer clip, and lets them record their own answer and play it back. onCreate reads the
 * chapter and slide numbers from the launching intent, loads the matching rows into datalist and
 * shows the first one. The continue button steps through the list with counter and finishes the
 * activity after the last slide. A chapter-progress counter held in UserInfoConstants is bumped
 * once for each slide shown and turned into a percentage. Recording and playback share one file,
 * and each media object is released before it is replaced and again in onDestroy.
 */
package com.info.lingosmio.Spn.To.Mand.generic;

import android.app.ActionBar;
import android.app.Activity;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.info.lingosmio.Help;
import com.info.lingosmio.R;
import com.info.lingosmio.constants.UserInfoConstants;
import com.info.lingosmio.helper.Exit_Confirmation_Dialog;
import com.info.lingosmio.helper.TextTranslationAccordingLangToLang;
import com.info.lingosmio.model.QuestionAnswerModel;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

public class QuestionAnswer1 extends Activity
{
	Button question,answer,button_showQues,recordtocompair,continew,stop,play;
	SQLiteDatabase db;
	Help help;
	String chaptorNo;
	TextView textquestionn,textanswerr,textView_chapProgress_per;
	ProgressBar chapter_progress;
	ArrayList<QuestionAnswerModel> datalist;
	QuestionAnswerModel tempModel;
	LinearLayout linearLayout_spnToEng;
	
	HashMap<String, String> temphash;
	/**
	 * Index of the first slide shown in onCreate; it stays 0.
	 */
	int count=0;
	
	/**
	 * Index of the next slide the continue button shows, and so also the count of slides shown so
	 * far.
	 */
	int counter=0;
	
	/**
	 * Plays the lesson's question and answer clips; myPlayer plays back the learner's own
	 * recording, so each is released on its own.
	 */
	MediaPlayer mediaPlayer;
    String[] slideno;
    private MediaRecorder myAudioRecorder;
    /**
     * One path is used for every slide, so each new recording overwrites the last.
     */
    private String outputFile = null;
    private MediaPlayer   myPlayer;
    // Text Translation
    private HashMap<String, String> hmap_TextTranslation;
	
    	
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
    	super.onCreate(savedInstanceState);
    	setContentView(R.layout.questionanswer1);
    	
    	
    	((TextView) findViewById(R.id.textView_heading)).setText("Escuche la pregunta y grabe su respuesta");
		
    	linearLayout_spnToEng=(LinearLayout)findViewById(R.id.linearLayout_queAns_spntoeng);
    	
    	datalist = new ArrayList<QuestionAnswerModel>();
    	// start() writes to this file at the root of external storage and play() reads from it.
    	outputFile =Environment.getExternalStorageDirectory().getAbsolutePath()+"/javacodegeeksRecording.3gpp";
		
    	// Both extras are needed, because callDataBase loops over slideno and binds chaptorNo into
    	// every query.
    	chaptorNo = getIntent().getStringExtra("chaptorNo");
		slideno   = getIntent().getStringArrayExtra("slideno");
		
		//Text Translation
		hmap_TextTranslation = new TextTranslationAccordingLangToLang().getText(UserInfoConstants.str_learnLang);
	        
		ActionBar mActionBar = getActionBar();
		mActionBar.setDisplayShowTitleEnabled(true);
		mActionBar.setTitle("           "+hmap_TextTranslation.get("Chapter") + " "+UserInfoConstants.origionalChapterName);

		// This recorder is configured but not prepared; start() releases it and builds a new one,
		// so recording only begins when the record button is pressed.
		myAudioRecorder = new MediaRecorder();
		myAudioRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
		myAudioRecorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
		myAudioRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
		myAudioRecorder.setOutputFile(outputFile);
		
		
    	question=(Button)findViewById(R.id.btnques);
    	answer=(Button)findViewById(R.id.btnanswer);
    	button_showQues=(Button)findViewById(R.id.button1);
		recordtocompair=(Button)findViewById(R.id.btnrecord);
		continew=(Button)findViewById(R.id.btncontinew);
    	
		textquestionn=(TextView)findViewById(R.id.textques);
		textanswerr=(TextView)findViewById(R.id.textans);
    	
		stop=(Button)findViewById(R.id.btnstop);
		play=(Button)findViewById(R.id.btnplay);
		chapter_progress=(ProgressBar)findViewById(R.id.chapter_progress_bar);
		textView_chapProgress_per=(TextView) findViewById(R.id.progress_percent);
    	
		
    	help = new Help(this);
		// callDataBase closes this handle once loading ends, so it serves only the initial load.
		db=help.getReadableDatabase();
	
		// Bumped before loading so that continue begins at index 1, the slide after the one shown
		// at index count.
		counter++;
		datalist = callDataBase();
		
		// Expects at least one row. tempModel is the slide whose clips playSong and playSongg
		// play.
		tempModel  = datalist.get(count);
		textquestionn.setText(tempModel.spn_text_que);
		textanswerr.setText(tempModel.spn_text_ans);
		
		// Progress Bar For Chapter
	    			
    		UserInfoConstants.slideCountForChapterProgress++;
	    	
	    	// Skips the percentage when no total is set, which avoids a division by zero.
	    	if(UserInfoConstants.totalSlideForChapterProgress!=0)
	    	{
	    		chapter_progress.setProgress((UserInfoConstants.slideCountForChapterProgress*100)/UserInfoConstants.totalSlideForChapterProgress);
	    		textView_chapProgress_per.setText(((UserInfoConstants.slideCountForChapterProgress*100)/UserInfoConstants.totalSlideForChapterProgress) + "%");
	    	}
		
    	button_showQues.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Reveals the question text, which each new slide hides again behind this button.
				button_showQues.setVisibility(View.INVISIBLE);
				textquestionn.setVisibility(View.VISIBLE);
			}
		});
    	question.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v)
			{
				playSong();
			}
		});
		answer.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v)
			{
				playSongg();
			}
		});
		
		question.setBackgroundResource(R.drawable.spanish_ques);
    	button_showQues.setBackgroundResource(R.drawable.spanish_show_question);
    	recordtocompair.setBackgroundResource(R.drawable.spanish_record_comp3);
    	answer.setBackgroundResource(R.drawable.spanish_ans);
		
    	continew.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) 
			{
				// Once counter reaches datalist.size(), every slide has been shown and the
				// activity closes.
				if(counter<datalist.size())
				{
				tempModel  = datalist.get(counter);
				counter++;
				textquestionn.setText(tempModel.spn_text_que);
				textanswerr.setText(tempModel.spn_text_ans);
				
				// Resets the slide: the question is hidden and the playback buttons stay hidden
				// until the next recording is stopped.
				textquestionn.setVisibility(View.INVISIBLE);
				
				button_showQues.setVisibility(View.VISIBLE);
				
				stop.setVisibility(View.INVISIBLE);
				play.setVisibility(View.INVISIBLE);
				
				linearLayout_spnToEng.setVisibility(View.INVISIBLE);
				// Hides the panel for 500 ms and then shows it again; the progress step for the
				// new slide is counted only when the panel reappears.
				linearLayout_spnToEng.postDelayed(new Runnable() 
				{
					
					@Override
					public void run() {
						linearLayout_spnToEng.setVisibility(View.VISIBLE);
						
						UserInfoConstants.slideCountForChapterProgress++;
				    	
				    	if(UserInfoConstants.totalSlideForChapterProgress!=0)
				    	{
				    		chapter_progress.setProgress((UserInfoConstants.slideCountForChapterProgress*100)/UserInfoConstants.totalSlideForChapterProgress);
				    		textView_chapProgress_per.setText(((UserInfoConstants.slideCountForChapterProgress*100)/UserInfoConstants.totalSlideForChapterProgress) + "%");
				    	}
					}
				}, 500);
				}
				else
				{
					finish();
				}
			}
		});
		
		recordtocompair.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v)
			{
				start(v); 
			}
		});
		
		stop.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				stop(v);
			}
		});
		
		play.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v)  {
			  play(v);
			}
		});
    }
    
    /**
     * Runs one query for each entry of slideno, in order, so datalist follows that order. A slide
     * with several rows adds each of them, and a slide with none adds nothing. The database is
     * closed at the end, so a second call would need a new handle from help.
     */
    private ArrayList<QuestionAnswerModel> callDataBase() 
	{
		QuestionAnswerModel model;
		
		ArrayList<QuestionAnswerModel> datalist = new ArrayList<QuestionAnswerModel>();
		for (int i = 0; i < slideno.length; i++) 
		{
			// slide_no is matched both as a number and as text
			Cursor cur = db.rawQuery("select slide_no,spn_text_que,spn_text_ans,sound_que,sound_ans,que_sound_time,ans_sound_time from quen_ans_spn2mad where slide_no in (CAST(? AS NUMERIC),?) and chapter_no=?",
					new String[] { String.valueOf(slideno[i]), String.valueOf(slideno[i]), String.valueOf(chaptorNo) });
			if (cur.getCount() > 0) 
			{
				cur.moveToFirst();
				while (!cur.isAfterLast())
				{										
					model = new QuestionAnswerModel();
					model.slide_no  = cur.getString(cur.getColumnIndex("slide_no"));
					model.spn_text_que = cur.getString(cur.getColumnIndex("spn_text_que"));
					model.spn_text_ans = cur.getString(cur.getColumnIndex("spn_text_ans"));
					model.sound_que = cur.getString(cur.getColumnIndex("sound_que"));
					model.sound_ans = cur.getString(cur.getColumnIndex("sound_ans"));
					model.que_sound_time = cur.getString(cur.getColumnIndex("que_sound_time"));
					model.ans_sound_time = cur.getString(cur.getColumnIndex("ans_sound_time"));
					
					datalist.add(model);
					cur.moveToNext();
				}
			}
			// Each cursor is closed, including those that returned no rows.
			cur.close();
		}
		db.close();
		return datalist;
	}
    
    /**
     * Releases any playback and any earlier recorder, then builds, prepares and starts a new
     * recorder that writes to outputFile. A released MediaRecorder cannot be reused, so a new one
     * is created each time. On success only stop is shown, so the file is not played while it is
     * being written. Failures are printed and leave the buttons as they were.
     */
    public void start(View view)
    {
		
		try 
		{
			if (myPlayer != null) 
			{
				myPlayer.release();
				myPlayer = null;
			}
			
			if (myAudioRecorder != null) 
			{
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
			
			play.setVisibility(View.INVISIBLE);
			stop.setVisibility(View.VISIBLE);
		}
		catch (IllegalStateException e)
		{
			e.printStackTrace();
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
    }   
    
    
    /*
     * stop the recording.
     */	
    public void stop(View view) 
    {
		try 
		{
			if (myAudioRecorder != null)
			{
				// MediaRecorder.stop throws a RuntimeException when no valid audio was captured,
				// for example when stop follows start at once; the catch blocks below still
				// release the recorder.
				myAudioRecorder.stop();
				myAudioRecorder.release();
				myAudioRecorder = null;
				
			}
			if (myPlayer != null)
			{
				myPlayer.release();
				myPlayer = null;
			}
			// Play becomes visible only after a recording has been stopped.
			stop.setVisibility(View.VISIBLE);
			play.setVisibility(View.VISIBLE);
		}
		catch (IllegalStateException e)
		{
			e.printStackTrace();
			if (myAudioRecorder != null)
			{
				myAudioRecorder.release();
				myAudioRecorder = null;
			}
		}
		catch (RuntimeException e) 
		{
			e.printStackTrace();
			if (myAudioRecorder != null)
			{
				myAudioRecorder.release();
				myAudioRecorder = null;
			}
		}
	}
    
    
    /*
       * play the recording.
       */
       public void play(View view) 
       {
   		try 
   		{
   			
   			// Replaces any earlier playback of the recording and plays outputFile from the start.
   			if (myPlayer != null)
   			{
   				myPlayer.release();
   				myPlayer = null;
   			}
   			
   			myPlayer = new MediaPlayer();
   			myPlayer.setDataSource(outputFile);
   			myPlayer.prepare();
   			myPlayer.start();
   			
   			// Play stays disabled for the clip's length in milliseconds from getDuration, so a
   			// 4000 ms recording turns it back on after 4 seconds.
   			play.setEnabled(false);
   			play.postDelayed(new Runnable() 
			{
				@Override
				public void run() 
				{
					play.setEnabled(true);
				}
			}, myPlayer.getDuration());
   		} 
   		catch (Exception e) 
   		{
   			// Any failure, such as a missing recording file, is printed and leaves play enabled.
   			e.printStackTrace();
   		}
   	}
         
    
    /**
     * Plays the current slide's question clip from external storage under
     * Lingosmio/SpnToMand/<chapter>/<sound_que>.mp3 and does nothing when the slide has no sound
     * name. The previous clip is released first, so question and answer clips never overlap.
     */
    private void playSong() 
    {
		    if (tempModel.sound_que != null && !tempModel.sound_que.isEmpty()) 
			{
			    if (mediaPlayer != null)
			    {
			    	mediaPlayer.release();
			    	mediaPlayer = null;
			    }
					
				mediaPlayer = MediaPlayer.create(this,Uri.parse(Environment.getExternalStorageDirectory() + "/Lingosmio/SpnToMand/"+chaptorNo + "/" + tempModel.sound_que.trim() + ".mp3"));
				// MediaPlayer.create returns null when the file cannot be opened, so a missing
				// clip is skipped without error.
				if (mediaPlayer != null) 
				{
					mediaPlayer.setVolume(100, 100);
					mediaPlayer.start();
				}
			}
	}

    
    /**
     * Works like playSong but plays the answer clip. It shares mediaPlayer with playSong, so
     * starting either clip stops the other.
     */
    private void playSongg() {
		
		if (tempModel.sound_ans != null && !tempModel.sound_ans.isEmpty()) 
		{
		// create the MediaPlayer
			if (mediaPlayer != null)
		    {
		    	mediaPlayer.release();
		    	mediaPlayer = null;
		    }
			mediaPlayer = MediaPlayer.create(this,
					Uri.parse(Environment.getExternalStorageDirectory() + "/Lingosmio/SpnToMand/"+chaptorNo + "/" + tempModel.sound_ans.trim() + ".mp3"));
			if (mediaPlayer != null) 
			{
				mediaPlayer.setVolume(100, 100);
				mediaPlayer.start();
			}
		}
	}

	/**
	 * Releases all three media objects and sets each to null, so calling it again does nothing.
	 */
	private void flush() {
		if (mediaPlayer != null)
		{
			mediaPlayer.release();
			mediaPlayer = null;
		}
		
		if (myPlayer != null)
		{
			myPlayer.release();
			myPlayer = null;
		}
		
		if (myAudioRecorder != null) 
		{
			myAudioRecorder.release();
			myAudioRecorder = null;
		}
	}
    
     
	 @Override
		public void onBackPressed() 
		{
		  // Shows the exit confirmation instead of calling super, so back does not close this
		  // screen directly.
		  Exit_Confirmation_Dialog.showNetworkAlert(this);
		}
	    
	  @Override
		protected void onDestroy() 
		{
			super.onDestroy();
			// Frees the recorder and both players, which would otherwise keep holding the
			// microphone or audio resources.
			this.flush();
		}
    
}
