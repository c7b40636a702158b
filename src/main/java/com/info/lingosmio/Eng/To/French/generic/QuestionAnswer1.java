/*
 * Runs a question-and-answer drill for one chapter: it loads question/answer rows from SQLite for
 * the slide numbers passed in the intent, shows one pair at a time, plays that pair's question or
 * answer clip from external storage, and lets the user record a spoken answer and play it back.
 * The counter field holds the index of the next row, so onCreate shows row 0 and the continue
 * button walks forward until the rows run out and the activity finishes. Each shown row also bumps
 * the shared static slide count that drives the chapter progress bar. Recording goes through
 * start, then stop, then play, all on one output file, and flush releases every media object when
 * the activity is destroyed.
 */
package com.info.lingosmio.Eng.To.French.generic;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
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

public class QuestionAnswer1 extends Activity{
	
	private LinearLayout linearLayout_spnToEng; 
	private QuestionAnswerModel tempModel;
	private	ArrayList<QuestionAnswerModel> datalist;
	private	Button question,answer,play,stop,recordtocompair,continew,button1;
	/**
	 * Used only to pick the first row in onCreate; it stays 0.
	 */
	private int count=0;
	private	TextView textquestionn,textanswerr,txtV_heading;
	/**
	 * mediaPlayer plays the lesson clips for the current row, and myPlayer plays back the user's
	 * own recording; they are separate so the two kinds of audio are handled independently.
	 */
	private	MediaPlayer mediaPlayer,myPlayer;
	/**
	 * Index of the next row to show. onCreate raises it to 1 after showing row 0, and the continue
	 * handler reads and then raises it.
	 */
	private int counter=0;
	private Help help;
	private String[] slideno;
	private String chaptorNo;
	private ProgressBar chapter_progress;
	private TextView textView_chapProgress_per;
	private HashMap<String, String> hmap_TextTranslation;
	
	// RECORDING VARIABLES DEFINITION FOR QUESTION ANSWER CHAPTER
	private MediaRecorder myAudioRecorder;
	/**
	 * One fixed path on external storage, so each new recording overwrites the last one and play
	 * always plays the most recent take.
	 */
	private String outputFile = null;

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.questionanswer1);
		
		linearLayout_spnToEng = (LinearLayout) findViewById(R.id.linearLayout_queAns_spntoeng);
		datalist=new ArrayList<QuestionAnswerModel>();
		
		// RECODING CODE
		outputFile = Environment.getExternalStorageDirectory().getAbsolutePath() +"/javacodegeeksRecording.3gpp"; 

		Intent intent = getIntent();
		chaptorNo = intent.getStringExtra("chaptorNo");
		// Both extras must be present: chaptorNo goes into every query and audio path, and
		// callDataBase reads slideno.length.
		slideno = intent.getStringArrayExtra("slideno");
		
		// Call to text translation class for current locale Language
		hmap_TextTranslation = new TextTranslationAccordingLangToLang().getText(UserInfoConstants.str_learnLang);
		
		ActionBar mActionBar = getActionBar();
		mActionBar.setDisplayShowTitleEnabled(true);
		mActionBar.setTitle("           " + hmap_TextTranslation.get("Chapter") + " "
				+ UserInfoConstants.origionalChapterName);
		
		// Configured here, but start discards this recorder and builds a fresh one before each
		// recording.
		myAudioRecorder = new MediaRecorder();
		myAudioRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
		myAudioRecorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
		myAudioRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
		myAudioRecorder.setOutputFile(outputFile);
		
		question =(Button)findViewById(R.id.btnques);
		answer =(Button)findViewById(R.id.btnanswer);
		button1=(Button)findViewById(R.id.button1);
		recordtocompair=(Button)findViewById(R.id.btnrecord);
		continew=(Button)findViewById(R.id.btncontinew);
		textquestionn =(TextView)findViewById(R.id.textques);
		textanswerr =(TextView)findViewById(R.id.textans);
		txtV_heading =(TextView)findViewById(R.id.textView_heading);

		stop =(Button)findViewById(R.id.btnstop);
	    play =(Button)findViewById(R.id.btnplay);
	    // Progress bar initialize
	    chapter_progress = (ProgressBar) findViewById(R.id.chapter_progress_bar);
	    textView_chapProgress_per = (TextView) findViewById(R.id.progress_percent);
	    
	    txtV_heading.setText("Listen to the question and record your answer");
		
		// Db creation
		help = new Help(this);
		counter++;

		datalist= callDataBase();
		// At least one row must match the slide numbers; with an empty list get(0) throws
		// IndexOutOfBoundsException.
		tempModel=datalist.get(count);
		
		textquestionn.setText(tempModel.spn_text_que);
		textanswerr.setText(tempModel.spn_text_ans);
		
		// ProgressBar Code
		UserInfoConstants.slideCountForChapterProgress++;
		
		// The zero check avoids integer division by zero; for example 3 slides seen out of 12
		// gives 3*100/12 = 25, shown as "25%".
		if (UserInfoConstants.totalSlideForChapterProgress != 0)
		{
			chapter_progress.setProgress((UserInfoConstants.slideCountForChapterProgress * 100)
					/ UserInfoConstants.totalSlideForChapterProgress);
			 textView_chapProgress_per.setText(""
						+ ((UserInfoConstants.slideCountForChapterProgress * 100) / UserInfoConstants.totalSlideForChapterProgress)
						+ "%");
			}

		// Codes for setting background image
		question.setBackgroundResource(R.drawable.english_ques);
		button1.setBackgroundResource(R.drawable.english_show_ques);
		recordtocompair.setBackgroundResource(R.drawable.english_record_comp3);
		answer.setBackgroundResource(R.drawable.english_ans);
		
		// The question text stays hidden until this button is tapped, and the button hides itself
		// so it is tapped only once per row.
		button1.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				button1.setVisibility(View.INVISIBLE);
				textquestionn.setVisibility(View.VISIBLE);
			}
		});
		
		
		
		question.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				playSong();
			}
		});
		
		answer.setOnClickListener(new View.OnClickListener() {
		
			@Override
			public void onClick(View v) {
				playSongg();
			}
		});
		
		continew.setOnClickListener(new View.OnClickListener() {
		
			@Override
			public void onClick(View v) {
				// With 4 rows, counter is 1, 2 and 3 on successive taps and shows rows 1 to 3; on
				// the next tap counter is 4, the check fails and the activity finishes.
				if(counter<datalist.size())
				{
					tempModel=datalist.get(counter);
					counter++;
					textquestionn.setText(tempModel.spn_text_que);
					textanswerr.setText(tempModel.spn_text_ans);
					
				// ProgressBar Code
				UserInfoConstants.slideCountForChapterProgress++;
				
				if (UserInfoConstants.totalSlideForChapterProgress != 0)
					{		
						chapter_progress.setProgress((UserInfoConstants.slideCountForChapterProgress * 100)
								/ UserInfoConstants.totalSlideForChapterProgress);
						 textView_chapProgress_per.setText(""
								+ ((UserInfoConstants.slideCountForChapterProgress * 100) / UserInfoConstants.totalSlideForChapterProgress)
								+ "%");
					}
				// Resets the screen for the new row: the playback controls from the last recording
				// are hidden, the question text is covered again, and the whole panel is hidden
				// for 500 ms and then shown, so the change of row is visible.
				stop.setVisibility(View.INVISIBLE);
				 play.setVisibility(View.INVISIBLE);
					button1.setVisibility(View.VISIBLE);
					textquestionn.setVisibility(View.INVISIBLE);
					linearLayout_spnToEng.setVisibility(View.INVISIBLE);
					linearLayout_spnToEng.postDelayed(new Runnable() {  
			            @Override  
			            public void run() {  
			            	linearLayout_spnToEng.setVisibility(View.VISIBLE);
			            }  
				  }, 500);
				}
				else{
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
		 * Runs one query per slide number and appends the matches in slideno order, so rows appear
		 * in the order the caller listed the slides. The English question and answer columns are
		 * stored in the model's spn_text fields, which the screen displays.
		 */
		private ArrayList<QuestionAnswerModel> callDataBase(){

			ArrayList<QuestionAnswerModel> datalist1=new ArrayList<QuestionAnswerModel>();
			SQLiteDatabase db=help.getWritableDatabase();

			
			for(int i=0;i<slideno.length;i++){
				
				// slide number is matched both as a number and as text
				Cursor cur=db.rawQuery("select slide_no,eng_text_que,eng_text_ans,sound_que," +
						"sound_ans,que_sound_time,ans_sound_time from quen_ans_eng2french where " +
						"slide_no in(CAST(? AS NUMERIC),?) and chapter_no=?",
						new String[]{String.valueOf(slideno[i]), String.valueOf(slideno[i]), String.valueOf(chaptorNo)});
				
				if(cur.getCount()>0){
				while(cur.moveToNext()){
					QuestionAnswerModel temodel=new QuestionAnswerModel();

					temodel.slide_no=cur.getString(cur.getColumnIndex("slide_no"));
					temodel.spn_text_que=cur.getString(cur.getColumnIndex("eng_text_que"));
					temodel.spn_text_ans=cur.getString(cur.getColumnIndex("eng_text_ans"));
					temodel.sound_que=cur.getString(cur.getColumnIndex("sound_que"));
					temodel.sound_ans=cur.getString(cur.getColumnIndex("sound_ans"));
					temodel.que_sound_time=cur.getString(cur.getColumnIndex("que_sound_time"));
					temodel.ans_sound_time=cur.getString(cur.getColumnIndex("ans_sound_time"));
					
					datalist1.add(temodel);
				}
				}
				// Closed on every pass, including when nothing matched, so no cursor stays open
				// across the loop.
				cur.close();

			}
			// The database is closed before returning; the list holds copied strings and needs no
			// open cursor.
			db.close();

			return datalist1;
		}
		/**
		 * Releases the playback player before recording, so the file is not being read while it is
		 * rewritten. A new recorder is built each time because the previous one may already be
		 * released; setOutputFile has to come before prepare, and prepare before start. If it
		 * fails, the stack trace is printed and the buttons stay as they were.
		 */
		public void start(View view) {
			try {

				if (myPlayer != null) {
					myPlayer.release();
					myPlayer = null;
				}
				if(myAudioRecorder!=null){
					myAudioRecorder.release();
					myAudioRecorder=null;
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
			} catch (IllegalStateException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		
		/**
		 * The recorder is set to null after release, so a second tap on stop skips the stop call.
		 * IllegalStateException is caught first because it is a subclass of RuntimeException, and
		 * Java requires the more specific catch to come first.
		 */
		public void stop(View view){
			try {
				
				if(myAudioRecorder!=null){
				myAudioRecorder.stop();
				myAudioRecorder.release();
				myAudioRecorder  = null;
				}
				
				
				if (myPlayer != null) {
					myPlayer.release();
					myPlayer = null;
				}
				
				// Shows the play button so the new recording can be heard.
				stop.setVisibility(View.VISIBLE);
				play.setVisibility(View.VISIBLE);
			} catch (IllegalStateException e) {
				//  it is called before start()
				e.printStackTrace();
			} catch (RuntimeException e) {
				// no valid audio/video data has been received
				e.printStackTrace();
			}
		}

		/**
		 * Plays the recorded file and disables the play button for the clip's length; getDuration
		 * returns milliseconds, which postDelayed takes directly, so the button comes back when
		 * playback should end.
		 */
		public void play(View view) {
			try {
				
				if (myPlayer != null) {
					myPlayer.release();
					myPlayer = null;
				}
				myPlayer = new MediaPlayer();
				myPlayer.setDataSource(outputFile);
				myPlayer.prepare();
				myPlayer.start();

				play.setEnabled(false);

			    play.postDelayed(new Runnable () {
		            @Override
		            public void run () {
		            	play.setEnabled(true);
		            }
			    }, myPlayer.getDuration());
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
		/**
		 * Plays the current row's question clip from the chapter folder as <sound_que>.mp3; for
		 * example chaptorNo "3" and sound_que " q1 " give .../3/q1.mp3 after the trim. Any clip
		 * still playing is released first, and a blank or null name does nothing.
		 */
		private void playSong() {

			if(tempModel.sound_que!=null&&!tempModel.sound_que.equals("")){
				
				if(mediaPlayer!=null)
				{
					
					mediaPlayer.release();
					mediaPlayer=null;
				}
				mediaPlayer = MediaPlayer
						.create(QuestionAnswer1.this, Uri.parse(Environment.getExternalStorageDirectory()+"" +
								"/Lingosmio/EngToFrench/"+chaptorNo+"/"+tempModel.sound_que.trim()+".mp3"));
						
				
 				// MediaPlayer.create returns null when the file cannot be opened or prepared, so a
 				// missing clip is silently skipped.
 				if (mediaPlayer != null) {
					mediaPlayer.setVolume(100, 100);
					mediaPlayer.start();
				}
			

			}
		}

		/**
		 * Does the same as playSong for the answer clip; because both use mediaPlayer, starting
		 * one clip stops the other.
		 */
		private void playSongg() {
			
			if(tempModel.sound_ans!=null&&!tempModel.sound_ans.equals("")){
		
			
			if(mediaPlayer!=null)
			{
				
				mediaPlayer.release();
				mediaPlayer=null;
			}
			
					
			mediaPlayer = MediaPlayer
					.create(QuestionAnswer1.this, Uri.parse(Environment.getExternalStorageDirectory()+"" +
							"/Lingosmio/EngToFrench/"+chaptorNo+"/"+tempModel.sound_ans.trim()+".mp3"));
					
			
			if (mediaPlayer != null) {
				mediaPlayer.setVolume(100, 100);
				mediaPlayer.start();
			}
			}
		}
		
		/**
		 * Releases all three media objects and sets them to null, which matches the null checks
		 * the other methods use before reusing them.
		 */
		private void flush(){
			if (mediaPlayer != null) {
				mediaPlayer.release();
				mediaPlayer = null;
			}

			if (myPlayer != null) {
				myPlayer.release();
				myPlayer = null;
			}
			if(myAudioRecorder!=null){
				myAudioRecorder.release();
				myAudioRecorder  = null;
			}

		}
		
		@Override
		public void onBackPressed() {
			// Back does not leave directly; the confirmation dialog decides.
			Exit_Confirmation_Dialog.showNetworkAlert(QuestionAnswer1.this);
		}
		
		
		@Override
		protected void onDestroy() {
			super.onDestroy();
			flush();
		}
}
