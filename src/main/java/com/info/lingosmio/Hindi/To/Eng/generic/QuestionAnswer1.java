/*
 * Runs a listen-and-answer drill for one chapter: onCreate reads the chapter number and slide
 * numbers from the launching intent, loads one question/answer entry per matching database row,
 * and shows the first entry. Continue steps through the list and finishes the activity after the
 * last entry. The question and answer buttons play each entry's MP3 files, and the record, stop
 * and play buttons record the learner into one shared file and play it back. Each shown entry also
 * bumps a chapter-wide slide counter held in UserInfoConstants, which drives the progress bar and
 * the percentage label.
 */
package com.info.lingosmio.Hindi.To.Eng.generic;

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
	/**
	 * Index of the entry shown by onCreate; it is not changed afterwards, so it always picks entry
	 * 0.
	 */
	int count=0;
	ArrayList<QuestionAnswerModel> datalist;
	QuestionAnswerModel tempModel;
	LinearLayout linearLayout_spnToEng;
	String chaptorNo;
	String[] slideno;
	SQLiteDatabase db;
	Help help;
	/**
	 * Index of the next entry the Continue button will show; it is bumped once in onCreate because
	 * entry 0 is already on screen.
	 */
	int counter = 0;
	Button question,recordtocompair,play,continew,stop,answer,button_showQues;
	TextView textquestionn, textView_chapProgress_per;
	TextView textanswerr;
	private MediaRecorder myAudioRecorder;
	/**
	 * One recording path shared by start and play; each new recording overwrites the previous one.
	 */
	private String outputFile = null;
	private MediaPlayer myPlayer;
	MediaPlayer mediaPlayer;
	ProgressBar chapter_progress;
	HashMap<String, String> hmap_TextTranslation;
	HashMap<String, String> temphash;
	
	
	@ Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.questionanswer1);
		((TextView)findViewById(R.id.textView_heading)).setText("प्रश्न को सुनिये और अपना उत्तर बोलिये।");
		linearLayout_spnToEng=(LinearLayout)findViewById(R.id.linearLayout_queAns_spntoeng);
		datalist = new ArrayList<QuestionAnswerModel>();
		outputFile = Environment.getExternalStorageDirectory().getAbsolutePath()+ "/javacodegeeksRecording.3gpp";
		chaptorNo=getIntent().getStringExtra("chaptorNo");
		slideno=getIntent().getStringArrayExtra("slideno");
		hmap_TextTranslation = new TextTranslationAccordingLangToLang().getText(UserInfoConstants.str_learnLang);
		ActionBar mActionBar = QuestionAnswer1.this.getActionBar();
		       mActionBar.setDisplayShowTitleEnabled(true);
		       mActionBar.setTitle("           "+hmap_TextTranslation.get("Chapter")+" "+chaptorNo);
		
		// This recorder is configured but not prepared; start releases it and builds a fresh one
		// before each recording.
		myAudioRecorder = new MediaRecorder();
		myAudioRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
		myAudioRecorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
		myAudioRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
		myAudioRecorder.setOutputFile(outputFile);
		question = (Button) findViewById(R.id.btnques);
		answer = (Button) findViewById(R.id.btnanswer);
		button_showQues = (Button) findViewById(R.id.button1);
		recordtocompair = (Button) findViewById(R.id.btnrecord);
		continew =  (Button) findViewById(R.id.btncontinew);
		textquestionn =  (TextView) findViewById(R.id.textques);
		textanswerr =  (TextView) findViewById(R.id.textans);
		stop=(Button)findViewById(R.id.btnstop);
		play=(Button)findViewById(R.id.btnplay);
		
		chapter_progress=(ProgressBar)findViewById(R.id.chapter_progress_bar);
	    textView_chapProgress_per=(TextView)findViewById(R.id.progress_percent);
		
		help=new Help(QuestionAnswer1.this);
		db=help.getReadableDatabase();
		counter++;
		// Needs at least one matching row, since get(count) with count 0 reads from the loaded
		// list.
		datalist=callDataBase();
		tempModel=datalist.get(count);
		textquestionn.setText(tempModel.spn_text_que);
		textanswerr.setText(tempModel.spn_text_ans);
		
		/*******************CHAPTER PROGRESS CODE***************************************************/
		
		UserInfoConstants.slideCountForChapterProgress+=1;
		if(UserInfoConstants.totalSlideForChapterProgress!=0){
			
			chapter_progress.setProgress(((UserInfoConstants.slideCountForChapterProgress*100)/UserInfoConstants.totalSlideForChapterProgress));
			textView_chapProgress_per.setText(""+((UserInfoConstants.slideCountForChapterProgress*100)/UserInfoConstants.totalSlideForChapterProgress)+"%");
			
		}
		
		button_showQues.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				button_showQues.setVisibility(View.INVISIBLE);
				textquestionn.setVisibility(View.VISIBLE);
			}
		});
		
		question.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View v) {
				
				playSong();
			}
		});
		answer.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View v) {
				
				playSongg();
			}
		});
		
		/***** Set images *****/
		question.setBackgroundResource(R.drawable.hindi_ques);
		button_showQues.setBackgroundResource(R.drawable.hindi_show_question);
		recordtocompair.setBackgroundResource(R.drawable.hindi_record_comp3);
		answer.setBackgroundResource(R.drawable.hindi_ans);
		
		
		continew.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View v)
			{
				
				// With 3 entries, onCreate shows index 0 and sets counter to 1, clicks show
				// indexes 1 and 2, and the fourth click (counter 3) finishes the activity.
				if(counter<datalist.size())
				{
					
					tempModel=datalist.get(counter);
					counter++;
					
					textquestionn.setText(tempModel.spn_text_que);
					textanswerr.setText(tempModel.spn_text_ans);
					
					 // Resets the screen for the new entry: the question text is hidden until the
					 // show-question button is pressed, and playback controls from the last
					 // recording are hidden.
					 textquestionn.setVisibility(View.INVISIBLE);
					 button_showQues.setVisibility(View.VISIBLE);
					 stop.setVisibility(View.INVISIBLE);
					 play.setVisibility(View.INVISIBLE);
					linearLayout_spnToEng.setVisibility(View.INVISIBLE);
					// The layout stays hidden for 500 ms before reappearing, and the progress
					// counter is only bumped when it reappears.
					linearLayout_spnToEng.postDelayed(new Runnable()
					{
			        	@Override
						public void run() 
			        	{
			        		linearLayout_spnToEng.setVisibility(View.VISIBLE);
			        		
			        		/*******************CHAPTER PROGRESS CODE***************************************************/
			        		UserInfoConstants.slideCountForChapterProgress+=1;
			        		if(UserInfoConstants.totalSlideForChapterProgress!=0){
			        			
			        			chapter_progress.setProgress(((UserInfoConstants.slideCountForChapterProgress*100)/UserInfoConstants.totalSlideForChapterProgress));
			        			textView_chapProgress_per.setText(""+((UserInfoConstants.slideCountForChapterProgress*100)/UserInfoConstants.totalSlideForChapterProgress)+"%");
			        			
			        		}
						}
					}, 500);
				}
				else
				{
					QuestionAnswer1.this.finish();
				}
			}
		});
		
		recordtocompair.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View v)
			{
				start(v);
			}
		});
		stop.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) 
			{
				stop(v);
				
			}
		});
		
		play.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				play(v);
				
			}
		});
		
		
	}

	private ArrayList<QuestionAnswerModel> callDataBase() 
	{
		
		ArrayList<QuestionAnswerModel> datalist=new ArrayList<QuestionAnswerModel>();
		// Runs one query per slide number and appends rows in the order of slideno, so the entry
		// order follows the intent's array.
		for(int i=0;i<slideno.length;i++)
		{
			// slide_no is matched both as a number and as text
			Cursor cur = db.rawQuery("select slide_no,hin_text_que,hin_text_ans,sound_que,sound_ans,que_sound_time,ans_sound_time from quen_ans_hin2eng where slide_no in (CAST(? AS NUMERIC),?) and chapter_no=?", new String[]{slideno[i], slideno[i], chaptorNo});
			if(cur.getCount()>0)
			{
				cur.moveToFirst();
				while( cur.isAfterLast() == false )
				{
					QuestionAnswerModel model=new QuestionAnswerModel();
					model.slide_no=cur.getString(cur.getColumnIndex("slide_no"));
					model.spn_text_que=cur.getString(cur.getColumnIndex("hin_text_que"));
					model.spn_text_ans=cur.getString(cur.getColumnIndex("hin_text_ans"));
					model.sound_que=cur.getString(cur.getColumnIndex("sound_que"));
					model.sound_ans=cur.getString(cur.getColumnIndex("sound_ans"));
					model.que_sound_time=cur.getString(cur.getColumnIndex("que_sound_time"));
					model.ans_sound_time=cur.getString(cur.getColumnIndex("ans_sound_time"));
					datalist.add(model);
					cur.moveToNext();
					
				}
			}
			cur.close();
		}
		// The database is closed once all queries are done, so this method can only run once on
		// the handle opened in onCreate.
		db.close();
		return datalist;
	}
	/**
	 * Any playback of the learner's recording is released first, so the player does not hold the
	 * file that the recorder will overwrite.
	 */
	public void start(View view)
	  {
	    try 
	    {
	    	if(myPlayer!=null){
				myPlayer.release();
				myPlayer = null;
			}
			if(myAudioRecorder!=null){
				myAudioRecorder.release();
				myAudioRecorder=null;
			}
	    	// MediaRecorder requires this order: audio source, then output format, then encoder
	    	// and output file, then prepare, then start.
	    	myAudioRecorder = new MediaRecorder();
			myAudioRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
			myAudioRecorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
			myAudioRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
			myAudioRecorder.setOutputFile(outputFile);
			myAudioRecorder.prepare();
			myAudioRecorder.start();
			// While recording, only stop is shown, so playback can't start on a half-written file.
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

	/**
	 * Ends recording and releases the recorder; afterwards both stop and play are visible.
	 */
	public void stop(View view)
	{
		
	    try 
	    {
	    	if(myAudioRecorder!=null)
	    	{
		    	// MediaRecorder.stop throws a RuntimeException when nothing valid was recorded,
		    	// which the second catch handles.
		    	myAudioRecorder.stop();	
		    	myAudioRecorder.release();
		    	myAudioRecorder  = null;
	    	}
	    	if(myPlayer!=null){
				myPlayer.release();
				myPlayer = null;
			}
	    	stop.setVisibility(View.VISIBLE);
	    	play.setVisibility(View.VISIBLE);
	    } 
	    catch (IllegalStateException e) 
	    {
	       e.printStackTrace();
	    }
	    catch(RuntimeException e){
	    	e.printStackTrace();
	    }
	}
 
	/**
	 * Replays the learner's recording from outputFile with a fresh MediaPlayer each time; any
	 * failure, such as a missing file, is only printed.
	 */
	public void play(View view) 
	{
		
	      try 
	      {
				if(myPlayer!=null){
					myPlayer.release();
					myPlayer = null;
				}
			myPlayer = new MediaPlayer();
			myPlayer.setDataSource(outputFile);
			myPlayer.prepare();
			myPlayer.start();
			play.setEnabled(false);
			// The play button is disabled for the length of the clip in milliseconds, so repeated
			// taps can't restart it midway.
			play.postDelayed(new Runnable() {
				
				@Override
				public void run() {
					play.setEnabled(true);
					
				}
			}, myPlayer.getDuration());
	      } 
	      catch (Exception e) 
	      {
	        e.printStackTrace();
	      }
	   }
	
	/**
	 * Plays the current entry's question audio; an empty or null sound name does nothing, and the
	 * last player is released so two clips don't overlap.
	 */
	private void playSong() 
	{
		if(tempModel.sound_que!=null && !tempModel.sound_que.equals(""))
		{
			if(mediaPlayer!=null){
				mediaPlayer.release();
				mediaPlayer = null;
			}
			
			// The file path is external storage plus Lingosmio/PorToEng, the chapter number and
			// the trimmed sound name with .mp3; MediaPlayer.create returns null when it fails,
			// hence the check below.
			mediaPlayer = MediaPlayer.create(QuestionAnswer1.this, Uri.parse(Environment.getExternalStorageDirectory()+"/Lingosmio/PorToEng/"+chaptorNo+"/"+tempModel.sound_que.trim()+".mp3"));
			if(mediaPlayer != null)
			{
				mediaPlayer.setVolume(100, 100);
				mediaPlayer.start();
			}
		}
		
		
	}
	
	
	/**
	 * Same as playSong but for the current entry's answer audio; it shares the mediaPlayer field,
	 * so starting one clip stops the other.
	 */
	private void playSongg() 
	{
		if(tempModel.sound_ans!=null && !tempModel.sound_ans.equals(""))
		{
			if(mediaPlayer!=null)
			{
				mediaPlayer.release();
				mediaPlayer = null;
			}
			mediaPlayer = MediaPlayer.create(QuestionAnswer1.this, Uri.parse(Environment.getExternalStorageDirectory()+"/Lingosmio/PorToEng/"+chaptorNo+"/"+tempModel.sound_ans.trim()+".mp3"));
			if(mediaPlayer != null)
			{
				mediaPlayer.setVolume(100, 100);
				mediaPlayer.start();
			}
		}
	}
	
	/**
	 * Releases every player and recorder this activity may hold, so the microphone and media
	 * resources are not kept after the screen closes.
	 */
	private void flush() 
	{
		if(mediaPlayer!=null){
		mediaPlayer.release();
		mediaPlayer = null;
		}
		if(myPlayer!=null){
		myPlayer.release();
		myPlayer = null;
		}
		
		if(myAudioRecorder!=null){
		myAudioRecorder.release();
		myAudioRecorder=null;
		}
	}

	/**
	 * Back opens a confirmation dialog instead of the default finish.
	 */
	@Override
	public void onBackPressed() 
	{
		Exit_Confirmation_Dialog.showNetworkAlert(QuestionAnswer1.this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		flush();
	}
	
	
}
