/*
 * Runs one chapter's scripted two-speaker conversation, loading its rows from SQLite for the slide
 * numbers passed in the intent and then stepping through up to three passes driven by flag. In
 * pass 1 a background MyAsyncTask publishes each row and the UI thread inflates alternating
 * speaker layouts with the text hidden, playing each clip while the task sleeps for the row's
 * duration. Pass 2 reruns the same task with the text shown. Pass 3 shows a listen row followed by
 * a record-and-compare row for the user, advanced by the skip image. Taps on a speaker icon replay
 * a clip and, through long_extraTime, lengthen the task's wait, and a shared chapter progress
 * counter in UserInfoConstants is raised for every row shown.
 */
package com.info.lingosmio.Eng.To.Mand.generic;

import android.app.ActionBar;
import android.app.Activity;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.info.lingosmio.Help;
import com.info.lingosmio.R;
import com.info.lingosmio.constants.UserInfoConstants;
import com.info.lingosmio.helper.Exit_Confirmation_Dialog;
import com.info.lingosmio.helper.TextTranslationAccordingLangToLang;
import com.info.lingosmio.model.ConversationModel;

import java.util.ArrayList;
import java.util.HashMap;

public class Conversation1 extends Activity{
	/**
	 * Extra wait in milliseconds requested by a replay tap on the UI thread and consumed by the
	 * task thread; both sides access it while holding the activity's monitor.
	 */
	long long_extraTime=0,long_time=0;
	/**
	 * Index of the next row view to be added; each sound icon stores it as its tag, so it must
	 * equal the row's position in dataList.
	 */
	int tag = 0;
	LinearLayout layoutParent;
	MediaPlayer mediaPlayer;
	TextView heading;
	String str_firstVoiceType;
	/**
	 * Layout pair used only by the record-to-compare pass; MyAsyncTask declares its own field of
	 * the same name for the playback passes.
	 */
	int[] arrInt_resource;
	ImageView imgV_next=null;
	ArrayList<ConversationModel> dataList; 		// data list	
	LinearLayout.LayoutParams lp;
	/**
	 * Pass number: 1 plays with the text hidden, 2 plays with the text shown, 3 starts
	 * record-to-compare, and 4 finishes the activity.
	 */
	int flag=1;
	/**
	 * Index of the next dataList row in the record-to-compare pass; it advances by two for each
	 * listen/record pair.
	 */
	int int_firstTime=0;
    MyAsyncTask mMyAsyncTask;
    String[] slideNo;
    /**
     * Set in onDestroy so the background loop stops publishing rows to a destroyed activity.
     */
    boolean flagStop=false;
    private HashMap<String, String> hmap_TextTranslation ;

    String chaptorNo ;
    
    
    // audio recording
    MediaRecorder myAudioRecorder;
    /**
     * Fixed recording path under external storage, so each new recording overwrites the previous
     * one.
     */
    String outputFile;
    MediaPlayer myPlayer;
    
    //progressbar
    ProgressBar chapter_progress;
    TextView textView_chapProgress_per;
    
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		
		// Both extras are used as query parameters and in the sound file path; slideNo must be
		// non-null because callDatabase loops over its length.
		slideNo = getIntent().getStringArrayExtra("slideno"); 
		chaptorNo = getIntent().getStringExtra("chaptorNo"); 
		
		setContentView(R.layout.conversation_spn_layout);

		hmap_TextTranslation = new TextTranslationAccordingLangToLang()
		.getText(UserInfoConstants.str_learnLang);
		
		ActionBar mActionBar = getActionBar();
		mActionBar.setDisplayShowTitleEnabled(true);
		mActionBar.setTitle("           "+hmap_TextTranslation.get("Chapter")+" "+UserInfoConstants.origionalChapterName);

		heading=(TextView)findViewById(R.id.textView_heading);
		layoutParent = (LinearLayout)findViewById(R.id.linearLayout_conversation_spn);
		
		//progress bar
		chapter_progress=(ProgressBar)findViewById(R.id.chapter_progress_bar);
		textView_chapProgress_per=(TextView)findViewById(R.id.progress_percent);
		
		// callDatabase clears and refills this same list, so it must exist before the call.
		dataList = new ArrayList<ConversationModel>();
		dataList.clear();
		dataList = callDatabase();
		
		setUI();
		
		// for getting file exterenal path
		
	    outputFile = Environment.getExternalStorageDirectory().getAbsolutePath() +"/lingosmioRecording.3gpp";  
		
	}

	
	// Call database and get data 
	private ArrayList<ConversationModel> callDatabase() {

		// Reuses the field's list, so the returned reference is the same object onCreate assigns
		// back.
		dataList.clear();
		Help help = new Help(this);
		SQLiteDatabase db = help.getReadableDatabase();
		
		for (int i = 0; i < slideNo.length; i++) {
			Cursor cur = null;
			try{
					// The slide number is bound twice, once cast to NUMERIC and once as text, so a
					// row matches whether slide_no holds it as a number or as a string.
					cur = db.rawQuery("select " + 
							  "mad_text,"+ //0
							  "eng_text,"+ //1
							  "sound_name," +//2
							  "sound_time,"+//3
							  "voicetype," +//4
							  "heading "+  //5
							  " from conversation_eng2mad where " +
							  		"slide_no in (CAST(? AS NUMERIC),?) " +
							  				"and chapter_no=?",
							  new String[]{String.valueOf(slideNo[i]), String.valueOf(slideNo[i]), String.valueOf(chaptorNo)});

			   // A slide with no rows adds nothing, and the next slide is still queried.
			   if (cur != null && cur.getCount()>0) {
					// Now fill the list
					cur.moveToFirst();
					while (!cur.isAfterLast()) {
						ConversationModel model = new ConversationModel();
						
						String str=cur.getString(0);
						// The columns are crossed over: spn_txt receives eng_text and eng_txt
						// receives mad_text, and the views below rely on this mapping.
						model.spn_txt = cur.getString(cur.getColumnIndex("eng_text"));
						model.eng_txt = cur.getString(cur.getColumnIndex("mad_text"));
						
						model.sound_name = cur.getString(cur.getColumnIndex("sound_name"));
						model.sound_time = cur.getString(cur.getColumnIndex("sound_time"));
						model.voice_style = cur.getString(cur.getColumnIndex("voicetype"));
						model.heading = cur.getString(cur.getColumnIndex("heading"));
						
						
						
						// normalize line breaks in headings
						if(model.heading!=null && !"".equalsIgnoreCase(model.heading))
						{
							// Turns literal escape sequences and several br tag spellings into
							// real line breaks, so a heading such as "Hi<br>there" shows on two
							// lines.
							model.heading=model.heading.replace("\\n",System.getProperty("line.separator"));
							model.heading=model.heading.replace("\\r",System.getProperty("line.separator"));
							model.heading=model.heading.replace("<\\br>",System.getProperty("line.separator"));
							model.heading=model.heading.replace("</br>",System.getProperty("line.separator"));
							model.heading=model.heading.replace("<br/>",System.getProperty("line.separator"));
							model.heading=model.heading.replace("<br>",System.getProperty("line.separator"));

						
						}
						
						
						Log.d("CConversation Data str",str);
						Log.d("Conversation Data",model.spn_txt+" "+model.eng_txt+" "+model.sound_name+" "+model.sound_time+" "+model.voice_style+" "+model.heading);
							// Rewritten before any path is built, so a row storing "3.2" plays
							// 3.20.mp3 instead of 3.2.mp3.
							if(model.sound_name.equalsIgnoreCase("3.2")){
							model.sound_name="3.20";
						}else if(model.sound_name.equalsIgnoreCase("5.6")){
							model.sound_name="5.60";
						}
						dataList.add(model);
						cur.moveToNext();
					}
				}	
				
			   // The cursor is closed on every pass through the loop, both on success and in the
			   // catch block below.
			   cur.close();
			}catch(Exception e){
				if(cur!=null){
					cur.close();
				}
			
				// Any query or read error finishes the activity, but the loop still goes on to the
				// remaining slides.
				finish();
			}
		}

		// The database is closed only after every slide has been read, so one connection serves
		// all the queries.
		db.close();
		return dataList;
	}

 
	private void setUI() {
		// With no rows there is nothing to play, so the activity closes without starting the task.
		if(dataList.isEmpty()){
			finish();
			return;
		}
		// The thread pool executor lets this task run alongside other AsyncTasks instead of
		// waiting behind them.
		mMyAsyncTask = new MyAsyncTask();
		mMyAsyncTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}
	
	
	// Sound Playing
	private void playSound(String sound_name) {
		
		Log.d("sound_name",sound_name);
		// Only one clip plays at a time: the previous player is stopped and released before a new
		// one is created.
		if (mediaPlayer != null) {
			mediaPlayer.stop();
			mediaPlayer.release();
			mediaPlayer = null;
		}
		
		
		Log.e("conver", Environment.getExternalStorageDirectory()+"/Lingosmio/EngToMand/"+chaptorNo+"/" + sound_name.trim() + ".mp3");
		mediaPlayer = MediaPlayer.create(this, Uri.parse(Environment.getExternalStorageDirectory()+"/Lingosmio/EngToMand/"+chaptorNo+"/" + sound_name.trim() + ".mp3"));
		// MediaPlayer.create returns null when the file cannot be opened, and the clip is then
		// skipped silently.
		if (mediaPlayer == null)
			return;
		mediaPlayer.setVolume(100, 100);
		mediaPlayer.start();
	}
	
	@Override
	public void onBackPressed()	{
		// The running task is passed to the dialog so it can act on the task as well as the
		// activity.
		Exit_Confirmation_Dialog.showNetworkAlert(this, mMyAsyncTask);
	}

	@Override
	protected void onDestroy() {
		// Setting this before the players are released stops the task loop at its next check.
		flagStop=true;
		if (mediaPlayer != null) {
			mediaPlayer.release();
			mediaPlayer = null;
		}
		if(myPlayer != null){
			myPlayer.release();
			myPlayer = null;
		}
		if(myAudioRecorder != null){
			myAudioRecorder.release();
			myAudioRecorder  = null;
		}
		super.onDestroy();
	}
	 
	/**
	 * Posts each row to the UI thread, then sleeps for that row's clip duration plus any replay
	 * time before posting the next row.
	 */
	class  MyAsyncTask extends AsyncTask<Void, ConversationModel, Void> {
		 
		int i = 0;
		String str_voice;
		int[] arrInt_resource; 
		// This method run on background thread,so can't use UI so used publishProgress() to update UI

				@Override
				protected Void doInBackground(Void... params) {
					
					// The heading view may only be touched on the UI thread, so the first row's
					// heading is set through runOnUiThread.
					runOnUiThread(new Runnable() {
						
						@Override
						public void run() {
							heading.setText(dataList.get(0).heading);
							
						}
					});
					// Resets tag so that, on a rerun in pass 2, the new views are tagged from 0
					// again to match their dataList indices.
					tag = 0;
					// will set resourse array and infalte at onprogressupdate 
					
					str_voice = dataList.get(0).voice_style;
					// Chooses which layout the first speaker gets: the man layout when the first
					// row is male, except in chapters 17b, 22b and 24b, which begin with the
					// female layout.
					if(str_voice.trim().equalsIgnoreCase("male")){
						if(chaptorNo.equalsIgnoreCase("17b") || chaptorNo.equalsIgnoreCase("22b") || chaptorNo.equalsIgnoreCase("24b")){
							arrInt_resource = new int[]{R.layout.conversion_eng_mand_female,R.layout.conversion_eng_mand_man};
						}else
						arrInt_resource = new int[]{R.layout.conversion_eng_mand_man,R.layout.conversion_eng_mand_female};
					}else{
						arrInt_resource = new int[]{R.layout.conversion_eng_mand_female,R.layout.conversion_eng_mand_man};
					}
					
					// Pauses for two seconds before the first line is published.
					try {
						Thread.sleep(2000);
					} catch (InterruptedException e) {
						
						e.printStackTrace();
					}
					// doing background work here
					for (ConversationModel model : dataList) {
						if (flagStop)
							break; // this will stop publishProgress();
						publishProgress(model);						
						// A row's wait is its sound_time in seconds plus half a second, so a
						// sound_time of "3" gives 3500 ms; a value that is not an integer throws
						// NumberFormatException here.
						long_time = (Long.parseLong(model.sound_time))*1000+500 ;
						try {
							Thread.sleep(long_time);   
							long extra;
							// Keeps sleeping while replay taps keep supplying extra time, so the
							// next line never starts over a replay.
							while ((extra = takeExtraTime()) > 0) {
								Thread.sleep(extra);
							}
							
						} catch (InterruptedException e) {
							
							e.printStackTrace();
						}
						
					// Counts the rows that have been published; onPostExecute compares it with the
					// list size to tell a full run from a loop stopped by flagStop.
					i++;	
					 Log.d("i", i+" -----------------");
					}

					return null;
				}

				// This method gets input from publishProgress() method and update the UI in main thread.
				@Override
				protected void onProgressUpdate(final ConversationModel... model) {
					// Even rows go to the first speaker's layout and odd rows to the second,
					// giving the alternating dialogue.
					if (i % 2 == 0) {
						View v = View.inflate(Conversation1.this, arrInt_resource[0], null);
						v.setAnimation(null);
						TextView txtV_spn = (TextView)v.findViewById(R.id.textView_spn);
						TextView txtV_eng = (TextView)v.findViewById(R.id.textView_eng);
						ImageView img_sound = (ImageView)v.findViewById(R.id.imgsound_conv_spn2eng);
						RelativeLayout speak_layout=(RelativeLayout)v.findViewById(R.id.speaking_layout);
						
						// Passing layout and update text and image for perticular id
						heading.setText(dataList.get(0).heading);
						// These chapters swap in a different portrait for the first speaker than
						// the layout's default.
						if(chaptorNo.equalsIgnoreCase("12b") ){
							ImageView imgv_personMale=(ImageView)v.findViewById(R.id.imgperson1);
							imgv_personMale.setImageResource(R.drawable.eng2mand_female1);
						}
						
						if(chaptorNo.equalsIgnoreCase("17b") || chaptorNo.equalsIgnoreCase("22b") || chaptorNo.equalsIgnoreCase("24b") ){
							ImageView imgv_personMale=(ImageView)v.findViewById(R.id.imgperson1);
							imgv_personMale.setImageResource(R.drawable.eng2mand_male);
						}
						
						// In pass 1 the text views are made invisible, so the learner only hears
						// the lines; from pass 2 on, the text is shown.
						if(flag!=1){
							txtV_spn.setText(model[0].eng_txt);		
							txtV_eng.setText(model[0].spn_txt);
						}else{
							speak_layout.setBackgroundResource(R.color.white_color);
							txtV_eng.setVisibility(View.INVISIBLE);
							txtV_spn.setVisibility(View.INVISIBLE);
						}
						// Stores the row index so MyImageClickListener can look up this row's clip
						// and duration.
						img_sound.setTag(tag);
						img_sound.setOnClickListener(new MyImageClickListener());	
						playSound(model[0].sound_name.trim());
						// fade in the new view
						Animation ani = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fedinn);
						layoutParent.addView(v);
						v.startAnimation(ani);
						
						
						
					} else {

						View v = View.inflate(Conversation1.this, arrInt_resource[1], null);
						v.setAnimation(null);
						TextView txtV_spn = (TextView)v.findViewById(R.id.textView_spn);
						TextView txtV_eng = (TextView)v.findViewById(R.id.textView_eng);
						ImageView img_sound = (ImageView)v.findViewById(R.id.imgsound_conv_spn2eng);
						RelativeLayout speak_layout=(RelativeLayout)v.findViewById(R.id.speaking_layout);
						
						// Passing layout and update text and image for perticular id
						
						if(chaptorNo.equalsIgnoreCase("12b") || chaptorNo.equalsIgnoreCase("17b") || chaptorNo.equalsIgnoreCase("24b")){
							ImageView imgv_personweman=(ImageView)v.findViewById(R.id.imgperson2);
							imgv_personweman.setImageResource(R.drawable.eng2mand_female);
						}
						
						// For the second speaker, chapter 22b uses a male portrait, while 12b, 17b
						// and 24b use the female one above.
						if(chaptorNo.equalsIgnoreCase("22b")){
							ImageView imgv_personMale=(ImageView)v.findViewById(R.id.imgperson2);
							imgv_personMale.setImageResource(R.drawable.eng2mand_male1);
							
						}
						
						
						if(flag!=1){
							txtV_spn.setText(model[0].eng_txt);		
							txtV_eng.setText(model[0].spn_txt);
						}else{
							speak_layout.setBackgroundResource(R.color.white_color);
							txtV_eng.setVisibility(View.INVISIBLE);
							txtV_spn.setVisibility(View.INVISIBLE);
						}
						img_sound.setTag(tag);
						img_sound.setOnClickListener(new MyImageClickListener());	
						playSound(model[0].sound_name.trim());
						// fade in the new view
						Animation ani = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fedinn);
						layoutParent.addView(v);
						v.startAnimation(ani);
						
						
					}
					
					// All Conversation to done for Chapter
					UserInfoConstants.slideCountForChapterProgress++;
					if(UserInfoConstants.totalSlideForChapterProgress!=0)
					{
						// Integer percentage of the chapter done; for example 5 of 20 slides gives
						// 5*100/20 = 25, and the zero check avoids division by zero.
						chapter_progress.setProgress((UserInfoConstants.slideCountForChapterProgress*100/UserInfoConstants.totalSlideForChapterProgress));
						textView_chapProgress_per.setText((UserInfoConstants.slideCountForChapterProgress*100/UserInfoConstants.totalSlideForChapterProgress) + "%");
					}
					
					// Advanced after every row, so it stays equal to the index of the next row to
					// be added.
					tag++;
				}

				// this method update UI in main thread
				@Override
				protected void onPostExecute(Void result) {
					super.onPostExecute(result);					
					
					// onPostExecute does not run after a cancel, and a loop stopped by flagStop
					// leaves i short, so the continue button appears only after a full run.
					if(i >= dataList.size()){
						Log.d("i",i+" ------------------");
						makingcontinueImageView();}
				}
								
			}
	/**
	 * Shows row int_firstTime as a listen row with its clip, then after that clip's duration shows
	 * the next row as a record row; tapping that row's skip image calls this method again for the
	 * next pair.
	 */
	private void recordToCompareConversation() {
		if(tag < dataList.size()){

			
			// Setup happens only on the first call of the pass: the listen row always uses the
			// female layout, and the first row's voice chooses the portraits.
			if(int_firstTime==0){
     			tag=0;
				arrInt_resource = new int[]{R.layout.conversion_eng_mand_female,R.layout.conversation_spn_eng_record_to_compare };
				String str_voice = dataList.get(0).voice_style;
				 Log.e("str_voice", str_voice);
					if(str_voice.trim().equalsIgnoreCase("male")){
						str_firstVoiceType = "male";
					}else{
						str_firstVoiceType = "female";
					}
				}

			
			
				// The listen row shows the mad_text in txtV_spn and the eng_text in txtV_eng,
				// following the crossed mapping in callDatabase.
				View v1 = View.inflate(this, arrInt_resource[0], null);
				TextView txtV_spn = (TextView)v1.findViewById(R.id.textView_spn);
				TextView txtV_eng = (TextView)v1.findViewById(R.id.textView_eng);
				ImageView img_sound = (ImageView)v1.findViewById(R.id.imgsound_conv_spn2eng);
				ImageView img_user=(ImageView)v1.findViewById(R.id.imgperson1);
				
				// Passing layout and update text and image for perticular id
				heading.setText(dataList.get(0).heading);
				
				if(str_firstVoiceType.equalsIgnoreCase("male")){
					 img_user.setImageResource(R.drawable.eng2mand_male);
					 Log.e("str_firstVoiceType", "male");
				}else{
					if(chaptorNo.equalsIgnoreCase("12b")){
						img_user.setImageResource(R.drawable.eng2mand_female1);
					}else{
					 img_user.setImageResource(R.drawable.eng2mand_female);
					}
					 Log.e("str_firstVoiceType", "female");
				}
				
				
				txtV_spn.setText(dataList.get(int_firstTime).eng_txt);		
				txtV_eng.setText(dataList.get(int_firstTime).spn_txt);

				// All Conversation to done for Chapter
				UserInfoConstants.slideCountForChapterProgress++;
				if(UserInfoConstants.totalSlideForChapterProgress!=0)
				{
					chapter_progress.setProgress((UserInfoConstants.slideCountForChapterProgress*100/UserInfoConstants.totalSlideForChapterProgress));
					textView_chapProgress_per.setText((UserInfoConstants.slideCountForChapterProgress*100/UserInfoConstants.totalSlideForChapterProgress) + "%");
				}		
				
				// This listener only replays the clip and adds no extra time, because no
				// background loop is waiting in this pass.
				img_sound.setTag(tag);
				img_sound.setOnClickListener(new MyImageClickListenerForRecordToCompare());	
				Animation ani = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fedinn);
				layoutParent.addView(v1);
				v1.startAnimation(ani);
				playSound(dataList.get(int_firstTime).sound_name.trim());
				tag++;
				// With an odd number of rows the last listen row has no partner, so the continue
				// button follows it directly.
				if(tag<dataList.size()){

					// The delay is the listen row's sound_time*1000+500, taken before
					// int_firstTime is incremented, so the record row appears once that clip has
					// finished.
					v1.postDelayed(new Runnable() {
						
						public void run() {

							

							// The first increment points at the partner row for the record view,
							// and the second one below moves past it to the next pair.
							int_firstTime++;
						
							View v = View.inflate(Conversation1.this, arrInt_resource[1], null);
							
							TextView txtV_spn = (TextView)v.findViewById(R.id.textView5);
							ImageView imgV_skip = (ImageView)v.findViewById(R.id.skip1);
							ImageView img_sound = (ImageView)v.findViewById(R.id.imgsound2);
							ImageView img_record = (ImageView)v.findViewById(R.id.record1);
							ImageView img_user = (ImageView)v.findViewById(R.id.imgperson_convsation_record);
							final Button btn_play  = (Button)v.findViewById(R.id.btnplay0);
							final Button btn_stop  = (Button)v.findViewById(R.id.btnstop0);
							
							// Passing layout and update text and image for perticular id
							
							txtV_spn.setText(dataList.get(int_firstTime).spn_txt);		
							imgV_skip.setImageResource(R.drawable.skip_english);
							img_record.setImageResource(R.drawable.english_record_comp1);
							// The record row's portrait is the other speaker: fixed for chapters
							// 12b and 22b, otherwise the opposite of the first speaker's voice.
							if(chaptorNo.equalsIgnoreCase("12b")){
								
								img_user.setImageResource(R.drawable.eng2mand_female);
								
							}else
							if(chaptorNo.equalsIgnoreCase("22b")){
								img_user.setImageResource(R.drawable.eng2mand_male1);
								
							}else
							if(str_firstVoiceType.equalsIgnoreCase("male")){
								img_user.setImageResource(R.drawable.eng2mand_female);
							}else{
								img_user.setImageResource(R.drawable.eng2mand_male);
							}
							
							// All Conversation to done for Chapter
							UserInfoConstants.slideCountForChapterProgress++;
							if(UserInfoConstants.totalSlideForChapterProgress!=0)
							{
								chapter_progress.setProgress((UserInfoConstants.slideCountForChapterProgress*100/UserInfoConstants.totalSlideForChapterProgress));
								textView_chapProgress_per.setText((UserInfoConstants.slideCountForChapterProgress*100/UserInfoConstants.totalSlideForChapterProgress) + "%");
							}
							
							
							img_sound.setTag(tag);
							img_sound.setOnClickListener(new MyImageClickListenerForRecordToCompare());	
							RecordToCompareClickEvent(btn_play,btn_stop,img_record);
							skipImageClickEvent(imgV_skip);
							tag++;
							Animation ani = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fedinn);
							layoutParent.addView(v);
							
							v.startAnimation(ani);
							
							int_firstTime++;

						}

					}, (Long.parseLong((dataList.get(int_firstTime).sound_time))*1000+500) );

    
				}else{
					// No row remains after the listen row, so the continue button is added at
					// once.
					makingcontinueImageView();}

			
			
		}else{
			// Every pair has been shown, so the skip tap that led here adds the continue button.
			makingcontinueImageView();}

			

	}

//---------------------------------------------------------------------------------
// RECORDING THINGS HAS TO BE BELOW	
	
	private void RecordToCompareClickEvent(final Button btn_play,final Button btn_stop,final ImageView img_record) {

		
		// If startRecording failed, myAudioRecorder is null and the buttons are left as they were.
		img_record.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				startRecording();
				if(myAudioRecorder == null)
					return;
				btn_stop.setVisibility(View.VISIBLE);
				btn_play.setVisibility(View.INVISIBLE);
			}
		});
		
		// Stopping also releases any playback, and then both buttons are left visible.
		btn_stop.setOnClickListener(new View.OnClickListener() {
			 
			@Override
			public void onClick(View arg0) { 
				 
				
				
				if(myAudioRecorder != null){
                       try {
                           // MediaRecorder.stop throws a RuntimeException when no valid audio was
                           // captured, such as on a stop right after start; the recorder is still
                           // released afterwards.
                           myAudioRecorder.stop();
                       } catch (RuntimeException e) {
                           e.printStackTrace();
                       }
                       myAudioRecorder.release();
                       myAudioRecorder  = null;
                       
               }
               
               if(myPlayer != null){
                   myPlayer.release();
                   myPlayer = null;
               }
               btn_play.setVisibility(View.VISIBLE);
               btn_stop.setVisibility(View.VISIBLE);
				
			}
		});
	
	btn_play.setOnClickListener(new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			playRecording(v);
			
		}
	});

	
}
	
	/**
	 * The skip image advances to the next listen/record pair and then hides itself, so each pair
	 * is advanced only once.
	 */
	private void skipImageClickEvent(ImageView imgV_skip){
		imgV_skip.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				recordToCompareConversation();
				v.setVisibility(View.INVISIBLE);
				
			}
		});
	}

		//-----------Recording Play starts 
		private void startRecording(){
	        // Any earlier recorder and playback are released first, so the output file is not held
	        // by another object.
	        try{  
	           
	                   if(myAudioRecorder != null){
	                       myAudioRecorder.release();
	                       myAudioRecorder  = null;
	                       
	               }
	               
	               if(myPlayer != null){
	                   myPlayer.release();
	                   myPlayer = null;
	               }
	               
	           myAudioRecorder = new MediaRecorder(); 
	                myAudioRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);  
	                // A 3GPP container with AAC audio, written to outputFile.
	                myAudioRecorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);  
	                myAudioRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);  
	                myAudioRecorder.setOutputFile(outputFile);
	           
	                myAudioRecorder.prepare();  
	                myAudioRecorder.start();  
	                
	         }catch(Exception e){
	            
	            e.printStackTrace();
	            // On failure the recorder is released and set to null, which the record click
	            // handler checks to leave the buttons unchanged.
	            if(myAudioRecorder != null){
	                myAudioRecorder.release();
	                myAudioRecorder  = null;
	            }
	        }   
	    }
	
		/**
		 * Plays back the last recording and disables the pressed button for the recording's
		 * length, so it cannot be restarted mid-playback.
		 */
		private void playRecording(final View v){
			try { 
		           	
		               if(myPlayer != null){
		                   myPlayer.release();
		                   myPlayer = null;
		               }
		          
		           myPlayer = new MediaPlayer(); 
		           myPlayer.setDataSource(outputFile);  
		           myPlayer.prepare();  
		           myPlayer.start();  
		            
		           // Disabled only after start succeeds, so if the file is missing the exception
		           // is caught and the button stays enabled.
		           v.setEnabled(false);
		           
		           v.postDelayed(new Runnable() {
					
					@Override
					public void run() {
						
						v.setEnabled(true);
						
					}
				}, myPlayer.getDuration());
		            
		        } catch (Exception e) {  
		           
		        	e.printStackTrace();
		        }
		    }	
		
//-----------Recording THINGS END 		
		
		
	private synchronized long takeExtraTime() {
		// Reads the value and clears it in one synchronized step, so each tap's extra time is used
		// only once; a later tap in the same wait overwrites an earlier one rather than adding to
		// it.
		long extra = long_extraTime;
		long_extraTime = 0;
		return extra;
	}

	/**
	 * Creates the continue button once and adds it to the bottom of the conversation; its click
	 * handler moves to the next pass.
	 */
	private void makingcontinueImageView() {

		if (imgV_next == null) {
			imgV_next = new ImageView(this);
			imgV_next.setBackgroundResource(R.drawable.yellowboxarrow);
			// The size is 200 by 50 in pixels, since LayoutParams takes raw pixel values.
			lp = new LinearLayout.LayoutParams(200, 50);
			lp.setMargins(0, 10, 10, 10);
			lp.gravity = Gravity.CENTER;
			imgV_next.setLayoutParams(lp);
			imgV_next
					.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
						
							// Each tap moves to the next pass; tag is reset so the new views are
							// tagged from row 0.
							flag++;
							tag=0;							
							
							for (int i = 0; i < layoutParent.getChildCount(); i++) {								
								
								layoutParent.getChildAt(i).clearAnimation();
							}
							// Removing every child also detaches this button, so it can be added
							// again later without the error for a view that already has a parent.
							layoutParent.removeAllViews();
							layoutParent.removeAllViewsInLayout(); 
							
							// Cancelling the old task stops any loop that is still running; on a
							// task that has already finished it has no effect.
							if(flag == 2)
							{
								mMyAsyncTask.cancel(true);
								mMyAsyncTask = new MyAsyncTask();
								
								mMyAsyncTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
							
							}
							else if(flag == 3)
							{
								// Pass 3 depends on int_firstTime still being 0 so the
								// record-to-compare setup runs.
								mMyAsyncTask.cancel(true);
								recordToCompareConversation();
							}
							else if(flag == 4)
							{
								mMyAsyncTask.cancel(true);
								finish();
							}
							
							
							
						}
					});
		}

		// The button gets lp each time it is added, including when it is reused.
		layoutParent.addView(imgV_next, lp);

	}

	/**
	 * Replays a row in the playback passes and sets the extra wait to that row's duration, so the
	 * background loop holds the next line until the replay ends.
	 */
	class MyImageClickListener implements View.OnClickListener{
		@Override
		public void onClick(View v) {
			// The tag holds the row index set in onProgressUpdate.
			int tag=(Integer)v.getTag();
		
			synchronized (Conversation1.this) {
				// Assigned under the same lock as takeExtraTime, so the task thread cannot read a
				// half-updated value.
				long_extraTime = (Long.parseLong((dataList.get(tag).sound_time))*1000+500) ;
			}
			
			playSound(dataList.get(tag).sound_name.trim());
		}
	}

	/**
	 * Replays a row in the record-to-compare pass without changing any timing.
	 */
	private class MyImageClickListenerForRecordToCompare implements View.OnClickListener{
		@Override
		public void onClick(View v) {
			
			int tag=(Integer)v.getTag();
			playSound(dataList.get(tag).sound_name.trim());

		}
	}
}// main close
