/*
 * Shows a chapter's question-and-answer slides one at a time and lets the learner hear recorded
 * prompts, then record and replay their own voice. onCreate reads the chapter and slide numbers
 * from the launching intent, loads every matching row through callDataBase, shows the first row
 * and wires the buttons. The Continue button walks through the list with counter and finishes the
 * activity after the last row. playSong and playSongg play audio for whichever row tempModel
 * holds. start, stop and play share one recorder, one player and the single file path outputFile.
 */
package com.info.lingosmio.Spn.To.Eng.generic;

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
	TextView textquestionn;
  	TextView textanswerr;
  	private MediaPlayer myPlayer;
	private MediaRecorder myAudioRecorder;
	/**
	 * One fixed path on external storage, so each new recording overwrites the previous one and
	 * play always replays the latest take.
	 */
	private String outputFile = null;
	Button stop;
	Button play;
	Button question;
	Button answer;
	Button continew;
	Button button_showQues;
	String chaptorNo;
	ArrayList<QuestionAnswerModel> datalist;
	Help help;
	SQLiteDatabase db;
	HashMap<String, String> temphash;
	String[] slideno;
	/**
	 * count stays 0 and only picks the first row; counter is the index of the next row Continue
	 * will show.
	 */
	int count = 0;
	int counter = 0;
	QuestionAnswerModel tempModel;
	LinearLayout linearLayout_spnToEng;
	Button recordtocompair;
	HashMap<String,String> hmap_LearnTextTranslate;
	MediaPlayer mediaPlayer;
	ProgressBar chapter_progress;
	TextView textView_chapProgress_per;
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.questionanswer1);
		chaptorNo = getIntent().getStringExtra("chaptorNo");
		slideno = getIntent().getStringArrayExtra("slideno");
		hmap_LearnTextTranslate = new TextTranslationAccordingLangToLang().getText(UserInfoConstants.str_learnLang); 
	 	ActionBar mActionBar = getActionBar();
	 	mActionBar.setDisplayShowTitleEnabled(true);
	 	mActionBar.setTitle("           "+hmap_LearnTextTranslate.get("Chapter")+" "+chaptorNo);
		linearLayout_spnToEng = (LinearLayout) findViewById(R.id.linearLayout_queAns_spntoeng);
		datalist = new ArrayList<QuestionAnswerModel>();
		outputFile = Environment.getExternalStorageDirectory().getAbsolutePath() + "/"+"javacodegeeksRecording" + ".3gpp";
		myAudioRecorder = new MediaRecorder();
		myAudioRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
		myAudioRecorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
		myAudioRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
		myAudioRecorder.setOutputFile(outputFile);
		question = (Button) findViewById(R.id.btnques);
        answer = (Button) findViewById(R.id.btnanswer);
        button_showQues = (Button) findViewById(R.id.button1);
        recordtocompair = (Button) findViewById(R.id.btnrecord);
        continew  = (Button) findViewById(R.id.btncontinew);
		textquestionn = (TextView) findViewById(R.id.textques);
        textanswerr = (TextView) findViewById(R.id.textans);
        stop = (Button) findViewById(R.id.btnstop);
        play = (Button) findViewById(R.id.btnplay);
        question.setBackgroundResource(R.drawable.spanish_ques);
		button_showQues.setBackgroundResource(R.drawable.spanish_show_question);
        recordtocompair.setBackgroundResource(R.drawable.spanish_record_comp3);
        answer.setBackgroundResource(R.drawable.spanish_ans);
        
        
        chapter_progress = (ProgressBar) findViewById(R.id.chapter_progress_bar);
		textView_chapProgress_per = (TextView) findViewById(R.id.progress_percent);

        
        
        
        help = new Help(this);
		db = help.getReadableDatabase();
		// Raised to 1 before any row is shown, so the first Continue click shows index 1 rather
		// than repeating index 0.
		counter++;
		
		datalist = callDataBase();
			// At least one matching row is required; with an empty list, get(0) throws
			// IndexOutOfBoundsException.
			tempModel = datalist.get(count);
			textquestionn.setText(tempModel.spn_text_que);
			textanswerr.setText(tempModel.spn_text_ans);
			  // The slide counters are static and shared across the chapter's screens, so progress
			  // runs on from earlier activities. For example, 3 of 12 slides gives 3*100/12 = 25,
			  // shown as "25%". The zero check avoids division by zero when the total is not set.
			  UserInfoConstants.slideCountForChapterProgress++;
			  if(UserInfoConstants.totalSlideForChapterProgress!=0)
			  {
				  chapter_progress.setProgress(UserInfoConstants.slideCountForChapterProgress*100/UserInfoConstants.totalSlideForChapterProgress);
				  textView_chapProgress_per.setText(UserInfoConstants.slideCountForChapterProgress*100/UserInfoConstants.totalSlideForChapterProgress+"%");
			  }
			button_showQues.setOnClickListener(new android.view.View.OnClickListener() 
			{
				public void onClick(View v)
				{
					// The question text starts hidden and is revealed only when the learner asks
					// for it.
					button_showQues.setVisibility(View.INVISIBLE);
					textquestionn.setVisibility(View.VISIBLE);
				}
			});
			question.setOnClickListener(new android.view.View.OnClickListener() 
		      {
		      	public void onClick(View v) 
		      	{
		      		playSong();
		      	}
			  });
		      answer.setOnClickListener(new android.view.View.OnClickListener() 
		      {   
		      	public void onClick(View v) 
		      	{
		      		playSongg();
		      	}
		      });
		      continew.setOnClickListener(new android.view.View.OnClickListener() 
		      {
		    	  public void onClick(View v) 
		    	  {
		    		  // With 3 rows: counter 1 shows index 1 and becomes 2, then counter 2 shows
		    		  // index 2 and becomes 3, and the next click fails 3 < 3 and finishes.
		    		  if(counter < datalist.size())
		    		  {
		    			  tempModel = datalist.get(counter);
		    			  counter++;
		    			  textquestionn.setText(tempModel.spn_text_que);
		    			  textanswerr.setText(tempModel.spn_text_ans);
			    		  // Each new slide resets the screen: the question is hidden behind its
			    		  // button again and the recording playback controls disappear.
			    		  textquestionn.setVisibility(View.INVISIBLE);
			    		  button_showQues.setVisibility(View.VISIBLE);
			    		  stop.setVisibility(View.INVISIBLE);
			    		  play.setVisibility(View.INVISIBLE);
			    		  linearLayout_spnToEng.setVisibility(View.INVISIBLE);
			    		  UserInfoConstants.slideCountForChapterProgress++;
						  if(UserInfoConstants.totalSlideForChapterProgress!=0)
						  {
						  	 chapter_progress.setProgress(UserInfoConstants.slideCountForChapterProgress*100/UserInfoConstants.totalSlideForChapterProgress);
						  	 textView_chapProgress_per.setText(UserInfoConstants.slideCountForChapterProgress*100/UserInfoConstants.totalSlideForChapterProgress+"%");
						  }
						  // The layout reappears 500 ms later, so each slide change shows a short
						  // blank moment.
						  linearLayout_spnToEng.postDelayed(new Runnable()
						  {
								
								public void run() 
								{
									linearLayout_spnToEng.setVisibility(View.VISIBLE);
								}
							},500);
		    		  }
		    		  else
		    		  {
		    			  finish();
		    		  }
		    	  }
		      });	
		      recordtocompair.setOnClickListener(new android.view.View.OnClickListener() 
		      {
		      	public void onClick(View v) 
		      	{
		      		start(v);
		      	}
		      });     
		      stop.setOnClickListener(new android.view.View.OnClickListener() 
		      {
		      	public void onClick(View v) 
		      	{
		      		stop(v);
		      	}
		      });
		      play.setOnClickListener(new android.view.View.OnClickListener() 
		      {
		      	public void onClick(View v) 
		      	{
		      		play(v);
		      	}
		      });
	}
	/**
	 * Runs one query per entry in slideno, in order, so the list follows the order of the slide
	 * numbers; a slide number with no rows adds nothing. The slideno extra must be present or
	 * reading its length throws. The method opens its own database handle and closes it before
	 * returning.
	 */
	private ArrayList<QuestionAnswerModel> callDataBase() 
	{
         int total_slide = slideno.length;
	     ArrayList<QuestionAnswerModel> datalist = new ArrayList<QuestionAnswerModel>();
	     SQLiteDatabase db = help.getWritableDatabase();
	     for (int i = 0; i < total_slide; i++) 
	     {
		      // slide_no is matched both as a number and as text
		      Cursor cur = db
		      .rawQuery(
		             "select slide_no,spn_text_que,spn_text_ans,sound_que,sound_ans,que_sound_time,ans_sound_time from quen_ans_spn2eng where slide_no in (CAST(? AS NUMERIC),?) and chapter_no=?",
		          new String[] { slideno[i], slideno[i], chaptorNo });
	     // A slide number can match several rows, and each row is added in cursor order.
	     if (cur.getCount() > 0) 
	     {
	    	 while (cur.moveToNext()) 
	    	 {
	    		 QuestionAnswerModel model2 = new QuestionAnswerModel();
	    		 model2.slide_no = cur.getString(cur.getColumnIndex("slide_no"));
	    		 model2.spn_text_que = cur.getString(cur.getColumnIndex("spn_text_que"));
	    		 model2.spn_text_ans = cur.getString(cur.getColumnIndex("spn_text_ans"));
	    		 model2.sound_que = cur.getString(cur.getColumnIndex("sound_que"));
	    		 model2.sound_ans = cur.getString(cur.getColumnIndex("sound_ans"));
	    		 model2.que_sound_time = cur.getString(cur.getColumnIndex("que_sound_time"));
	    		 model2.ans_sound_time = cur.getString(cur.getColumnIndex("ans_sound_time"));
	    		 datalist.add(model2);
	    	 }
	     }
	     	cur.close();
	     }
	     db.close();
	     return datalist;
    }
	/**
	 * Any playback is released and a new recorder is built on every press, because a released
	 * MediaRecorder cannot be reused. MediaRecorder requires the calls in this order: source,
	 * format, encoder, output file, prepare, then start. If any step throws, the exception is only
	 * logged and the buttons stay as they were.
	 */
	public void start(View view) 
	{
		try 
		{
			if(myPlayer != null)
			{
				myPlayer.release();
				myPlayer = null;
			}
			if(myAudioRecorder != null)
			{
				myAudioRecorder.release();
				myAudioRecorder = null;
			}
			myAudioRecorder = new MediaRecorder();
			myAudioRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
			myAudioRecorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
			myAudioRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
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

	/**
	 * MediaRecorder.stop throws a RuntimeException when no valid audio was captured, for example
	 * when Stop is pressed right after Record. That exception is caught here and the button
	 * changes are skipped.
	 */
	public void stop(View view) 
	{
		try 
		{
			if(myAudioRecorder != null)
			{
				myAudioRecorder.stop();
				myAudioRecorder.release();
				myAudioRecorder  = null;
			}
			if(myPlayer != null)
			{
				myPlayer.release();
				myPlayer = null;
			}
			// Play becomes visible only after a successful stop, so replay is offered only once a
			// recording has been finished.
			stop.setVisibility(View.VISIBLE);
			play.setVisibility(View.VISIBLE);
		} 
		catch (IllegalStateException e) 
		{
			e.printStackTrace();
		}
		catch (RuntimeException e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Replays the file in outputFile. If the file is missing or unreadable, setDataSource or
	 * prepare throws, and the exception is only logged.
	 */
	public void play(View view) 
	{
		try 
		{
			if(myPlayer != null)
			{
				myPlayer.release();
				myPlayer = null;
			}
			myPlayer = new MediaPlayer();
			myPlayer.setDataSource(outputFile);
			myPlayer.prepare();
			myPlayer.start();
			// Play stays disabled for the clip's length; getDuration is in milliseconds, so a 4000
			// ms clip re-enables the button after 4 s.
			play.setEnabled(false);
			
			play.postDelayed(new Runnable() 
			{
				public void run()
				{
					play.setEnabled(true);
				}
			},myPlayer.getDuration());

		} 
		catch (Exception e) 
		{
			e.printStackTrace();
		}
	}
	/**
	 * Builds the path <external storage>/Lingosmio/SpnToEng/<chaptorNo>/<sound_que trimmed>.mp3
	 * for the current row. A null or empty sound name does nothing. Any earlier prompt is released
	 * first, so only one prompt plays at a time.
	 */
	private void playSong() 
	{
		if(tempModel.sound_que!=null && !tempModel.sound_que.equals("")){
		if(mediaPlayer!=null){
			mediaPlayer.release();
			mediaPlayer = null;
		}
		 mediaPlayer = MediaPlayer.create(this, Uri.parse(Environment.getExternalStorageDirectory()+"/Lingosmio/"+"SpnToEng/"+chaptorNo+"/"+tempModel.sound_que.trim()+".mp3"));
		 // MediaPlayer.create returns null when the file cannot be opened, so in that case nothing
		 // plays.
		 if(mediaPlayer != null){
		 mediaPlayer.setVolume(100, 100);
		 mediaPlayer.start();}
	}}	
		/**
		 * Works the same way as playSong, but uses the answer sound and shares the same
		 * mediaPlayer, so starting an answer stops a playing question.
		 */
		private void playSongg() {
			if(tempModel.sound_ans!=null && !tempModel.sound_ans.equals("")){
				if(mediaPlayer!=null){
					mediaPlayer.release();
					mediaPlayer = null; 
				}
			 mediaPlayer = MediaPlayer.create(this, Uri.parse(Environment.getExternalStorageDirectory()+"/Lingosmio/"+"SpnToEng/"+chaptorNo+"/"+tempModel.sound_ans.trim()+".mp3"));
			 if(mediaPlayer!=null){
			 mediaPlayer.setVolume(100, 100);
			 mediaPlayer.start();}
		}
		}
		/**
		 * Releases the prompt player, the recording player and the recorder, and nulls each field
		 * so a second call does nothing.
		 */
		private void flush() {
			if(mediaPlayer != null)
			{
				mediaPlayer.release();
				mediaPlayer = null;
			}
			if(myPlayer != null)
			{
				myPlayer.release();
				myPlayer = null;
			}
			if(myAudioRecorder != null)
			{
				myAudioRecorder.release();
				myAudioRecorder  = null;
			}
		}
		@Override
		public void onBackPressed() 
		{
			// Back opens a confirmation dialog instead of leaving the screen at once.
			Exit_Confirmation_Dialog.showNetworkAlert(this);
		}
		@Override
		protected void onDestroy() 
		{
			super.onDestroy();
			flush();
		}
}
