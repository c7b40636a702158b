/*
 * An Activity that steps through one chapter's translation cards. Each card has an English prompt
 * and its answer, read from SQLite for the slide numbers and chapter passed in the launching
 * Intent. The learner can reveal the answer, play the card's audio, and record and replay their
 * own voice. onCreate loads every row once through callDataBase and shows the first, and the
 * Continue button then advances through datalist using counter. start, stop and play share one
 * recorder, one playback player and one output file, and flush releases them when the Activity is
 * destroyed.
 */
package com.info.lingosmio.Eng.To.Mand.generic;

import android.app.ActionBar;
import android.app.Activity;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.info.lingosmio.Help;
import com.info.lingosmio.R;
import com.info.lingosmio.constants.UserInfoConstants;
import com.info.lingosmio.helper.Exit_Confirmation_Dialog;
import com.info.lingosmio.helper.TextTranslationAccordingLangToLang;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

public class Fulltranslation1 extends Activity{
	
	/**
	 * The card on screen; playSong reads its sound_name, so it must be set before the sound icon
	 * is tapped.
	 */
	FulltranslationModel_eng2mand tempModel=null;
	ArrayList<FulltranslationModel_eng2mand> datalist=null;
	String chaptorNo;
	String []slideno;
	TextView textquestionn,textanswerr;
	/**
	 * count only ever selects the first row (0); counter is the index of the next row Continue
	 * will show.
	 */
	int count=0,counter=0;
	Button continew,answer;
	Button play,stop,recordtocompair;
	private MediaRecorder myAudioRecorder;
	/**
	 * A fixed path, so each new recording overwrites the previous one, and play always replays the
	 * latest take.
	 */
	private String outputFile = null;
	/**
	 * myPlayer replays the learner's recording, while mediaPlayer plays the lesson audio; the two
	 * are released independently.
	 */
	private MediaPlayer myPlayer;
	MediaPlayer mediaPlayer;
	SQLiteDatabase db;
	Help help;
	final Handler handler=new Handler();
	ImageView imageView_sound;
	ProgressBar chapter_progress;
	TextView  textView_chapProgress_per;
	LinearLayout linearLayout_spnToEng;
	
	private HashMap<String, String> hmap_TextTranslation;
	
	/**
	 * A plain holder for one query row: question comes from eng_text and answer from right_ans.
	 */
	public class FulltranslationModel_eng2mand
	{
		public String slide_no,question,answer,sound_name,slide_heading;
		
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fulltranslation_eng2mand);
		TextView  txtV_heading=(TextView)findViewById(R.id.textView_heading);
		linearLayout_spnToEng=(LinearLayout)findViewById(R.id.linearLayout_queAns_spntoeng);
		datalist=new ArrayList<>();
		outputFile = Environment.getExternalStorageDirectory().getAbsolutePath()+"/javacodegeeksRecording.3gpp";
		chaptorNo=getIntent().getStringExtra("chaptorNo");
		// callDataBase loops over this array, so the Intent must supply it.
		slideno=getIntent().getStringArrayExtra("slideno");
		
		hmap_TextTranslation=new TextTranslationAccordingLangToLang().getText(UserInfoConstants.str_learnLang); 
		ActionBar actionBar=getActionBar();
		actionBar.setDisplayShowTitleEnabled(true);	
		actionBar.setTitle("           "+hmap_TextTranslation.get("Chapter")+" "+UserInfoConstants.origionalChapterName);
			
		// This recorder is never prepared here; start() releases it and builds a fresh one before
		// each recording.
		myAudioRecorder = new MediaRecorder();
	    myAudioRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
	    myAudioRecorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
	    myAudioRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
	    myAudioRecorder.setOutputFile(outputFile);
		
		answer=(Button)findViewById(R.id.btnanswer);
		recordtocompair=(Button)findViewById(R.id.btnrecord);
		continew=(Button)findViewById(R.id.btncontinew);
		textquestionn=(TextView)findViewById(R.id.textques);
		textanswerr=(TextView)findViewById(R.id.textans);
		stop=(Button)findViewById(R.id.btnstop);
		play=(Button)findViewById(R.id.btnplay);
		imageView_sound=(ImageView)findViewById(R.id.image_sound);
		chapter_progress=(ProgressBar)findViewById(R.id.chapter_progress_bar);
		textView_chapProgress_per=(TextView)findViewById(R.id.progress_percent);
		help=new Help(this);
		db=help.getReadableDatabase();
		  // counter moves to 1 here because row 0 is shown directly below without going through
		  // Continue.
		  counter++; 
	
		datalist=callDataBase();
		// Requires at least one matching row; get(0) on an empty list throws
		// IndexOutOfBoundsException.
		tempModel=datalist.get(count);
		//setup UI
		textquestionn.setText(tempModel.question);
		textanswerr.setText(tempModel.answer);
		txtV_heading.setText(tempModel.slide_heading);
		//chapter progress
		UserInfoConstants.slideCountForChapterProgress++;
		if (UserInfoConstants.totalSlideForChapterProgress != 0) {
			chapter_progress.setProgress((UserInfoConstants.slideCountForChapterProgress * 100)
					/ UserInfoConstants.totalSlideForChapterProgress);
			textView_chapProgress_per.setText(""
					+ (UserInfoConstants.slideCountForChapterProgress * 100)
					/ UserInfoConstants.totalSlideForChapterProgress + "%");
		}
		
		answer.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				answer.setVisibility(LinearLayout.GONE);
				textanswerr.setVisibility(LinearLayout.VISIBLE);	
			}
		});
		recordtocompair.setBackgroundResource(R.drawable.english_record_comp1);
		answer.setBackgroundResource(R.drawable.english_show_answer);
		imageView_sound.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				playSong();
				
			}
		});
		continew.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				// With 3 rows, counter is 1 and then 2 on the first two presses. On the third
				// press it equals 3, and the Activity finishes.
				if (counter < datalist.size()) {
					tempModel = datalist.get(counter);
					counter++;
					textquestionn.setText(tempModel.question);
					textanswerr.setText(tempModel.answer);
					// The controls keep their layout space while hidden.
					stop.setVisibility(View.INVISIBLE);
					play.setVisibility(View.INVISIBLE);
					linearLayout_spnToEng.setVisibility(View.INVISIBLE);
					
					// The new question and answer text is set at once, but after 500 ms the answer
					// is hidden again, the Show Answer button returns and progress is bumped.
					handler.postDelayed(new Runnable() {
				
						@Override
						public void run() {
							answer.setVisibility(LinearLayout.VISIBLE);
							textanswerr.setVisibility(LinearLayout.GONE);
							linearLayout_spnToEng.setVisibility(View.VISIBLE);
							//chapter progress
							UserInfoConstants.slideCountForChapterProgress++;
							if (UserInfoConstants.totalSlideForChapterProgress != 0) {
								chapter_progress.setProgress((UserInfoConstants
										.slideCountForChapterProgress * 100)
										/ UserInfoConstants.totalSlideForChapterProgress);
								textView_chapProgress_per.setText(""
										+ (UserInfoConstants.slideCountForChapterProgress * 100)
										/ UserInfoConstants.totalSlideForChapterProgress
										+ "%");
							}
						}
					}, 500);
							
				} else {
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
	  * Runs one query per slide number and appends rows in the order of slideno, so cards appear
	  * in the order the Intent lists them. Each cursor is closed, and then the database itself, so
	  * this can run only once per db opened in onCreate.
	  */
	 private ArrayList<FulltranslationModel_eng2mand> callDataBase() {
		 ArrayList<FulltranslationModel_eng2mand> datalist=new ArrayList<>();
		      
		for(int i=0;i<slideno.length;i++){
	
		 // "in (n,'n')" matches slide_no whether the column holds it as a number or as text;
		 // slideno "4" becomes in (4,'4').
		 Cursor cur=db.rawQuery("select slide_no,eng_text,right_ans,sound_name,slide_heading from full_translation_eng2mad where slide_no in ("+slideno[i]+","+"'"+slideno[i]+"'"+") and chapter_no="+"'"+chaptorNo+"'",null);
	   
		if(cur.getCount()>0){
				
				cur.moveToFirst();
				while(!cur.isAfterLast()){
					FulltranslationModel_eng2mand model=new FulltranslationModel_eng2mand();
					model.slide_no=cur.getString(cur.getColumnIndex("slide_no"));
					model.question=cur.getString(cur.getColumnIndex("eng_text"));
					model.answer=cur.getString(cur.getColumnIndex("right_ans"));
					model.sound_name=cur.getString(cur.getColumnIndex("sound_name"));
					model.slide_heading=cur.getString(cur.getColumnIndex("slide_heading"));
					datalist.add(model);
					
					cur.moveToNext();
				}
		}
		cur.close();	
		}
		
		db.close();
		return datalist;
		}
	
	/**
	 * Stops any replay first, because the recording file is about to be rewritten. A released
	 * MediaRecorder cannot be reused, so a new one is configured each time. The calls must come in
	 * this order: source, format, encoder, file, prepare, start. On an exception the stack trace
	 * is printed and the buttons stay as they were.
	 */
	public void start(View view){

	    try {
	    	if(myPlayer!=null){
				myPlayer.release();
				myPlayer=null;	
			}
	    	if(myAudioRecorder!=null){
			   	myAudioRecorder.release();
			   	myAudioRecorder  = null;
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
	    } catch (IllegalStateException ise) {
	    	ise.printStackTrace();
	    } catch (IOException ioe) {
	   	   ioe.printStackTrace();

	    }

	  }
 
	/**
	 * Stops and releases the recorder so the file is complete before play reads it, then swaps
	 * Stop for Play. If stop() throws, the catch skips the remaining release and the button swap.
	 */
	public void stop(View view){
	    try {
	    	if(myAudioRecorder!=null){
			   	myAudioRecorder.stop();
			    myAudioRecorder.release();
		   	 	myAudioRecorder  = null;
			}
			if(myPlayer!=null){
				myPlayer.release();
				myPlayer=null;	
			}
				    	
		    	stop.setVisibility(View.INVISIBLE);
		        play.setVisibility(View.VISIBLE);   
	    } catch (IllegalStateException ise) {
	    	ise.printStackTrace(); 
	    }catch (RuntimeException rte){
	        rte.printStackTrace();
	    }

	  }


	  /**
	   * Replays the recording from outputFile in a new player. Play stays disabled for
	   * getDuration() milliseconds, the clip's length, so it cannot be restarted mid-clip.
	   */
	  public void play(View view) {

		    try {
		    	if(myPlayer!=null){
					myPlayer.release();
					myPlayer=null;	
				}
		    	myPlayer=new MediaPlayer();	
		    	myPlayer.setDataSource(outputFile);
		        myPlayer.prepare();
		        myPlayer.start();
		   	    play.setEnabled(false);
		    	handler.postDelayed(new Runnable() {
		      
				@Override
				public void run(){
					play.setEnabled(true);	
				}
			}, myPlayer.getDuration());
		    }catch (Exception e) {
		        e.printStackTrace();
		   	}
		}
	/**
	 * Lesson audio lives at <external storage>/Lingosmio/EngToMand/<chapter>/<sound_name>.mp3. The
	 * old player is released before a new one is created, so only one clip plays at a time.
	 */
	private void playSong(){
		  

		  if (tempModel.sound_name!=null&&tempModel.sound_name!="")
		  {
			  if(mediaPlayer!=null)
				{
				mediaPlayer.release();
				mediaPlayer=null;
				}
				mediaPlayer=MediaPlayer.create(Fulltranslation1.this, Uri.parse(Environment.getExternalStorageDirectory()+"/Lingosmio/EngToMand/"
						+chaptorNo+"/"+tempModel.sound_name.trim()+".mp3"));

			// MediaPlayer.create returns null when the file cannot be opened or prepared, so a
			// missing clip is silently skipped.
			if(mediaPlayer!=null)
			{
			mediaPlayer.setVolume(100, 100);
			mediaPlayer.start();
		    }
		  }
	}

	/**
	 * Releases all three media objects; called from onDestroy so nothing keeps the microphone or
	 * audio output after the screen closes.
	 */
	private void flush() {
		
			if(mediaPlayer!=null)
			{
			mediaPlayer.release();
			mediaPlayer=null;
			}
			if(myPlayer!=null){
				myPlayer.release();
				myPlayer=null;	
			}
			if(myAudioRecorder!=null){
				myAudioRecorder.release();
			   	myAudioRecorder  = null;
			}
		}
	
	@Override
	public void onBackPressed() {
		// The dialog gets the handler and the lesson player so that it can act on them when the
		// learner leaves.
		Exit_Confirmation_Dialog.showNetworkAlert(Fulltranslation1.this, handler,mediaPlayer);
		
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		flush();
	}
}
