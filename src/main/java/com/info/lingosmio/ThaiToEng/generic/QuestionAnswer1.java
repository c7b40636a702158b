/*
 * Runs one question-and-answer drill for a chapter: it loads question/answer rows for the slide
 * numbers passed in the intent, shows one pair at a time, and plays each pair's question and
 * answer audio from external storage. A Continue button steps through the loaded list and finishes
 * the activity after the last pair, bumping a chapter-wide progress counter each time. The learner
 * can also record their own voice to one fixed file and play it back. The recorder and the two
 * players are released and rebuilt on each use and freed together when the activity is destroyed.
 */
package com.info.lingosmio.ThaiToEng.generic;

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

public class QuestionAnswer1 extends Activity {
	Button question,answer,button_showQues,recordtocompair,continew,stop,play;
	ProgressBar chapter_progress;
	TextView textquestionn,textView_chapProgress_per;
	TextView textanswerr;
	/**
	 * count is only used to show the first row (index 0); counter holds the index of the next row
	 * Continue will show, so after onCreate it is 1.
	 */
	int count=0,counter=0;
	QuestionAnswerModel tempModel;
	ArrayList<QuestionAnswerModel> datalist;
	String chaptorNo;
	String[] slideno;
	private MediaRecorder myAudioRecorder;
	/**
	 * Single recording target shared by start(), stop() and play(), so each new recording
	 * overwrites the previous one.
	 */
	private String outputFile = null;
	/**
	 * myPlayer plays back the learner's recording, while mediaPlayer below plays the lesson's
	 * question and answer sounds; each is released on its own path.
	 */
	private MediaPlayer myPlayer;
	MediaPlayer mediaPlayer;
	SQLiteDatabase db;
	Help help;
	HashMap<String, String> hmap_textTranslationThroughLang;
	HashMap<String, String> temphash;
	LinearLayout linearLayout_spnToEng;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.questionanswer1);
		TextView heading = (TextView) findViewById(R.id.textView_heading);
		heading.setText("ฟังคำถามและเขียนคำตอบของคุณ");
		linearLayout_spnToEng=(LinearLayout)findViewById(R.id.linearLayout_queAns_spntoeng);
		datalist=new ArrayList<QuestionAnswerModel>();
		outputFile = Environment.getExternalStorageDirectory().getAbsolutePath() + "/javacodegeeksRecording.3gpp";
		chaptorNo=getIntent().getStringExtra("chaptorNo");
		slideno = getIntent().getStringArrayExtra("slideno");
		hmap_textTranslationThroughLang=new TextTranslationAccordingLangToLang().getText(UserInfoConstants.str_learnLang);
		
		 ActionBar mActionBar = getActionBar();
		    mActionBar.setDisplayShowTitleEnabled(true);
		    mActionBar.setTitle("           "+hmap_textTranslationThroughLang.get("Chapter")+" "+chaptorNo);
		// This recorder is never started; start() releases it and builds a fresh one before
		// recording, since a MediaRecorder cannot be reused after release or stop.
		myAudioRecorder= new MediaRecorder();
		myAudioRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
		myAudioRecorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
		myAudioRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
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
        textView_chapProgress_per=(TextView)findViewById(R.id.progress_percent);
		
		help=new Help(this);
		// The database is opened here, used once by callDataBase() and closed there, so no later
		// query can use this handle.
		db=help.getReadableDatabase();
		counter++;
		datalist=callDataBase();
		// At least one row must have been loaded, because the first pair is read without checking
		// the list size.
		tempModel=datalist.get(count);
		textquestionn.setText(tempModel.spn_text_que);
		textanswerr.setText(tempModel.spn_text_ans);
		
		// Triggles Chapter Progress
				UserInfoConstants.slideCountForChapterProgress++;
				if(UserInfoConstants.totalSlideForChapterProgress!=0){
		    		// Integer percentage from shared static counters, e.g. 3 slides seen of 12
		    		// gives 3*100/12 = 25, and 1 of 3 gives 33 because the remainder is dropped;
		    		// the zero check avoids dividing by zero.
		    		int chapProgress=(UserInfoConstants.slideCountForChapterProgress*100/UserInfoConstants.totalSlideForChapterProgress);
		    		chapter_progress.setProgress(chapProgress);
		    		textView_chapProgress_per.setText(chapProgress+"%");
		    		}	
		
		
		// The question text starts hidden, and this reveals it once and hides the reveal button
		// until Continue resets both.
		button_showQues.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				button_showQues.setVisibility(View.INVISIBLE);
				textquestionn.setVisibility(View.VISIBLE);
			}
			
		});
		
		question.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				playSong();
			}
		});
		answer.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				playSongg();
			}
		});
		
		question.setBackgroundResource(R.drawable.thai_ques);
		button_showQues.setBackgroundResource(R.drawable.thai_show_ques);
		recordtocompair.setBackgroundResource(R.drawable.thai_record_comp3);
		answer.setBackgroundResource(R.drawable.thai_ans);
		continew.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
			
				// With three rows, Continue shows index 1, then index 2, and on the third press
				// counter equals the size and the activity finishes.
				if(counter<datalist.size())
				{
					tempModel=datalist.get(counter);
					counter++;
				textquestionn.setText(tempModel.spn_text_que);
				textanswerr.setText(tempModel.spn_text_ans);
				textquestionn.setVisibility(View.INVISIBLE);
				button_showQues.setVisibility(View.VISIBLE);
				stop.setVisibility(View.INVISIBLE);
				play.setVisibility(View.INVISIBLE);
				linearLayout_spnToEng.setVisibility(View.INVISIBLE);
				// The lesson layout is hidden and reshown after 500 ms, and the progress counter
				// is only bumped when that delayed step runs.
				linearLayout_spnToEng.postDelayed(new Runnable() {
					
					@Override
					public void run() {
						linearLayout_spnToEng.setVisibility(View.VISIBLE);
						// Triggles Chapter Progress
						UserInfoConstants.slideCountForChapterProgress++;
						if(UserInfoConstants.totalSlideForChapterProgress!=0){
				    		int chapProgress=(UserInfoConstants.slideCountForChapterProgress*100/UserInfoConstants.totalSlideForChapterProgress);
				    		chapter_progress.setProgress(chapProgress);
				    		textView_chapProgress_per.setText(chapProgress+"%");
				    		}	
					}
				}, 500);
				}
				else {
					finish();
				}
			}
		});
		recordtocompair.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				start(v);
			}
		});
		stop.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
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

	/**
	 * Rows are appended in the order of the slideno array, one query per slide number, so the list
	 * order follows the intent rather than the table.
	 */
	private ArrayList<QuestionAnswerModel> callDataBase() {
		ArrayList <QuestionAnswerModel> datalist=new ArrayList<QuestionAnswerModel>();
		Cursor cur;
		QuestionAnswerModel model;
		for(int i=0;i<slideno.length;i++){
		// The same slide number is bound twice, once cast to NUMERIC and once as given, so a row
		// matches whether slide_no holds a number or text; chapter_no further limits it to the
		// current chapter.
		cur=db.rawQuery("select slide_no,thai_text_que,thai_text_ans,sound_que,sound_ans,que_sound_time,ans_sound_time from quen_ans_thai2eng where slide_no in (CAST(? AS NUMERIC),?) and chapter_no=?",new String[]{slideno[i],slideno[i],chaptorNo});
		
		if(cur.getCount() > 0){
			cur.moveToFirst();
			while(!cur.isAfterLast()){
				model=new QuestionAnswerModel();
				model.slide_no=cur.getString(cur.getColumnIndex("slide_no"));
				model.spn_text_que=cur.getString(cur.getColumnIndex("thai_text_que"));
				model.spn_text_ans=cur.getString(cur.getColumnIndex("thai_text_ans"));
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
		// Closing the database here ends the handle opened in onCreate, so this method can only
		// run once per activity.
		db.close();
		return datalist;
	}
	
	
	/**
	 * Any player or recorder still held is released first, so playback stops before recording and
	 * each recording gets a newly configured MediaRecorder.
	 */
	public void start(View view) {
	    try {
	      if (myPlayer!=null)
	       {
	              myPlayer.release();
	              myPlayer = null;
	        }
	        if (myAudioRecorder!=null)
	        {
	           
	               myAudioRecorder.release();
	            myAudioRecorder=null;
	        }
	       
	                myAudioRecorder = new MediaRecorder();
	        myAudioRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
	        myAudioRecorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
	        myAudioRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
	        myAudioRecorder.setOutputFile(outputFile);

	          // prepare() must come after the source, format, encoder and output file are set; an
	          // IOException here leaves the Play and Stop buttons unchanged.
	          myAudioRecorder.prepare();
	      myAudioRecorder.start();
	      play.setVisibility(View.INVISIBLE);
	      stop.setVisibility(View.VISIBLE);
	    } catch (IllegalStateException ise) {
	      ise.printStackTrace();
	    } catch (IOException ioe) {
	      ioe.printStackTrace();
	    }
	  }
	  /**
	   * MediaRecorder.stop() throws a RuntimeException when nothing valid was recorded, which the
	   * second catch absorbs; in that case release() is skipped and the recorder field keeps its
	   * old value.
	   */
	  public void stop(View view) {
	    try {
	      if (myAudioRecorder!= null) {
	        myAudioRecorder.stop();
	        myAudioRecorder.release();
	        myAudioRecorder=null;
	        
	      }
	      if ( myPlayer!=null)
	      {
	        myPlayer.release();
	        myPlayer=null;
	      }
	      // Both buttons stay visible after stopping, so the learner can play the new recording or
	      // press Stop again, which then does nothing because both fields are null.
	      stop.setVisibility(View.VISIBLE);
	        play.setVisibility(View.VISIBLE);
	    } catch (IllegalStateException ise) {
	        
	      ise.printStackTrace();
	    } catch (RuntimeException re) {
	        re.printStackTrace();
	    }
	  }
	  /**
	   * The player is rebuilt on each press and reads the recording file straight from outputFile,
	   * so play only works after a recording has been stopped and written.
	   */
	  public void play(View view) {
	    try {
	        if (myPlayer!= null)
	        {
	              myPlayer.release();
	              myPlayer=null;
	        }
	                myPlayer = new MediaPlayer();
	        myPlayer.setDataSource(outputFile);
	                myPlayer.prepare();
	                myPlayer.start();
	    	// The button is disabled for the clip's length in milliseconds, so with a 4000 ms
	    	// recording it comes back after 4 seconds.
	    	play.setEnabled(false);
	        // Re-enable the play button once the recording has finished playing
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
	  // Plays the sound of the current question
	  private void playSong() 
		{
			// Rows with a null or empty question sound play nothing, and the current lesson sound
			// is only released when a new one is about to play.
			if(tempModel.sound_que!=null && !tempModel.sound_que.equals(""))
			{
			if(mediaPlayer!=null)
			{
				mediaPlayer.release();
				mediaPlayer=null;
			}
			
			
			// The file name is trimmed and given an .mp3 suffix under the chapter's folder;
			// MediaPlayer.create returns null when the file cannot be opened, which the next check
			// skips.
			mediaPlayer=MediaPlayer.create(QuestionAnswer1.this,Uri.parse(Environment.getExternalStorageDirectory()+"/Lingosmio/PorToEng/"+ chaptorNo+"/"+tempModel.sound_que.trim()+".mp3"));
			if(mediaPlayer!= null)
			{
				mediaPlayer.setVolume(100, 100);
				mediaPlayer.start();
			}
			}
		}
	  // Plays the sound of the current answer
	  private void playSongg() 
		{
			if(tempModel.sound_ans!=null && !tempModel.sound_ans.equals(""))
			{
			if(mediaPlayer!=null)
			{
				mediaPlayer.release();
				mediaPlayer=null;
			}
			
			
			mediaPlayer=MediaPlayer.create(QuestionAnswer1.this,Uri.parse(Environment.getExternalStorageDirectory()+"/Lingosmio/PorToEng/"+ chaptorNo+"/"+tempModel.sound_ans.trim()+".mp3"));
			if(mediaPlayer!= null)
			{
				mediaPlayer.setVolume(100, 100);
				mediaPlayer.start();
			}
			}
		}
	  /**
	   * Frees all three media objects so none keeps the microphone or audio output after the
	   * activity ends.
	   */
	  private void flush (){
			if (mediaPlayer != null) {
				mediaPlayer.release();
				mediaPlayer = null;
			}
			if ( myPlayer != null) {
				myPlayer.release();
				myPlayer = null ;
			}

			if (myAudioRecorder != null) {

				myAudioRecorder.release();
				myAudioRecorder = null ;
			}

		}
		
	  @Override
		public void onBackPressed() {

			// super.onBackPressed() is not called, so Back alone does not finish the activity; the
			// dialog helper handles the exit.
			Exit_Confirmation_Dialog.showNetworkAlert(QuestionAnswer1.this);
			
		}

	  @Override
		protected void onDestroy() {

			super.onDestroy();
			// Media objects are released after the superclass teardown; none of them is touched by
			// super.onDestroy().
			flush();
			
		}
	  
	
}
