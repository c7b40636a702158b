/*
 * Runs a chapter's multi-person conversation lesson in passes driven by a continue arrow. Rows for
 * the given slide numbers and chapter are read from the conversation table into dataList. A
 * background task then publishes them one by one, sleeping each row's sound_time plus half a
 * second so the audio and the newly added bubble stay in step. Tapping a bubble's speaker adds
 * that row's length to the wait through long_extraTime. The first pass hides the text, the second
 * shows it, and the third alternates a played line with a line the user records from the
 * microphone and plays back. flag counts the passes, and tag numbers the bubbles so their speaker
 * buttons can find their row again.
 */
package com.info.lingosmio.Eng.To.Spn.generic;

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
import android.view.View.OnClickListener;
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

public class Conversation1_MultiPersons extends Activity {
	/**
	 * Slide numbers from the launching intent; each is queried in turn, so dataList keeps their
	 * order.
	 */
	String[] slideNo;
	String chaptorNo; 
	ArrayList<ConversationModel> dataList;
	LinearLayout layoutParent;
	
	HashMap<String, Integer> hmap_personImg; 
	ArrayList<String> list_str_voice;
	
	TextView heading;
	MediaPlayer mediaPlayer, myPlayer;
	
	/**
	 * Milliseconds the background loop must still wait because a line was replayed; the speaker
	 * listener writes it under the activity lock and takeExtraTime drains it.
	 */
	long long_extraTime = 0, long_time = 0;
	boolean flagStop= false;
	/**
	 * Index of the next row to be shown, stored on each speaker image so its listener can find the
	 * row in dataList; the continue arrow resets it to 0 for each new pass.
	 */
	int tag = 0;
	ProgressBar chapter_progress; 
	TextView textView_chapProgress_per;
	ImageView imgV_next = null;
	/**
	 * Pass counter advanced by the continue arrow: 1 is listen with text hidden, 2 is listen with
	 * text shown, 3 is record to compare, and 4 leaves the activity.
	 */
	int flag = 1;
	MediaRecorder myAudioRecorder;
	String outputFile;
	private HashMap<String, String> hmap_TextTranslation; 
	/**
	 * Position in dataList during record to compare; it advances by two per round, one for the
	 * played row and one for the row to record.
	 */
	int int_firstTime = 0;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Both extras must be present, because callDatabase loops over slideNo and binds
		// chaptorNo.
		slideNo = getIntent().getStringArrayExtra("slideno");
		chaptorNo = getIntent().getStringExtra("chaptorNo");
		
		setContentView(R.layout.conversation_spn_layout);
		hmap_TextTranslation = new TextTranslationAccordingLangToLang().getText(UserInfoConstants.str_learnLang);
		// change action bar name
		ActionBar mActionBar = getActionBar();
		mActionBar.setDisplayShowTitleEnabled(true);
		mActionBar.setTitle("           "+hmap_TextTranslation.get("Chapter") +" " + UserInfoConstants.origionalChapterName);

		heading= (TextView)findViewById(R.id.textView_heading);
		layoutParent = (LinearLayout)findViewById(R.id.linearLayout_conversation_spn);
		chapter_progress = (ProgressBar)findViewById(R.id.chapter_progress_bar);
		textView_chapProgress_per = (TextView)findViewById(R.id.progress_percent);
		
		dataList = new ArrayList<ConversationModel>() ;
		dataList.clear();
		// Rows must be loaded before setUI starts the task, which iterates dataList from another
		// thread.
		dataList = callDatabase();
		setUI();
		// The path is fixed, so each new recording overwrites the last one and playRecording
		// always plays the latest.
		outputFile = Environment.getExternalStorageDirectory().getAbsolutePath()+"/lingosmioRecording.3gpp";

	}

	/**
	 * Collects the rows of every slide in slideNo for chaptorNo, in slide order and then cursor
	 * order, and closes the database before returning. If a query throws, the cursor and database
	 * are closed and the activity is finished.
	 */
	private ArrayList<ConversationModel> callDatabase() {
		dataList.clear();
		Help help = new Help(this);
		SQLiteDatabase db = help.getReadableDatabase();
			for(int i=0;i<slideNo.length;i++){
			Cursor cur = null;
			try {
				// The slide value is matched both as a bare literal and as quoted text, so a
				// slide_no stored either as a number or as a string is found; only chapter_no is
				// bound as a parameter.
				cur = db.rawQuery(
						"select eng_text,spn_text,sound_name,sound_time,voicetype,heading  from conversation where slide_no in("
								+ slideNo[i] + ",'" + slideNo[i]
								+ "') and chapter_no=?", new String[] { String.valueOf(chaptorNo) });
				if (cur != null) {
					if (cur.getCount() > 0) {

						cur.moveToFirst();
						while (cur.isAfterLast() == false) {

							ConversationModel model = new ConversationModel();
							String str = cur.getString(0);
							model.spn_txt = cur.getString(cur.getColumnIndex("spn_text"));
							model.eng_txt = cur.getString(cur.getColumnIndex("eng_text"));
							model.sound_name = cur.getString(cur.getColumnIndex("sound_name"));
							model.sound_time = cur.getString(cur.getColumnIndex("sound_time"));
							model.voice_style = cur.getString(cur.getColumnIndex("voicetype"));
							model.heading = cur.getString(cur.getColumnIndex("heading"));

							// Headings may carry escaped \n or \r sequences or br tags; each form
							// is turned into the platform line separator so the heading TextView
							// breaks the line there.
							if (model.heading != null && !"".equalsIgnoreCase(model.heading)) {
								model.heading = model.heading.replace("\\n", System.getProperty("line.separator"));
								model.heading = model.heading.replace("\\r", System.getProperty("line.separator"));
								model.heading = model.heading.replace("<\\br>", System.getProperty("line.separator"));
								model.heading = model.heading.replace("</br>", System.getProperty("line.separator"));
								model.heading = model.heading.replace("<br/>", System.getProperty("line.separator"));
								model.heading = model.heading.replace("<br>", System.getProperty("line.separator"));
							}

							Log.d("CConversation Data str", str);
							Log.d("Conversation Data",model.spn_txt+" "+ model.eng_txt + " " + model.sound_name + " " + model.sound_time + " " + model.voice_style+" "+model.heading);
							// Sound names read back as 3.2 and 5.6 are mapped to 3.20 and 5.60, so
							// playSound builds the file name 3.20.mp3 rather than 3.2.mp3.
							if(model.sound_name.equalsIgnoreCase("3.2")){
								model.sound_name="3.20";
							}else if(model.sound_name.equalsIgnoreCase("5.6")){
								model.sound_name="5.60";
							}
							dataList.add(model);
							cur.moveToNext();
						}

					}

				}
				cur.close();
			} catch (Exception e) {
				if (cur != null) {
					cur.close();
					cur = null;
				}
				if (db != null) {
					db.close();
					db = null;
				}

				finish();
			}
		}
		

		if (db != null) {
			db.close();
			db = null;
		}

		return dataList;

	}

	/**
	 * Uses the thread pool executor so this task's long sleeps do not hold up other AsyncTasks
	 * queued on the serial executor.
	 */
	private void setUI() {
		mMyAsyncTask = new MyAsyncTask();
		mMyAsyncTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}

	/**
	 * Plays one line's mp3 from the chapter folder on external storage; for example, chapter 12
	 * and sound 3.20 give Lingosmio/EngToSpn/12/3.20.mp3 under the storage root. The previous
	 * player is stopped and released first so only one line sounds at a time. If
	 * MediaPlayer.create returns null, as for a missing file, nothing plays and mediaPlayer stays
	 * null.
	 */
	private void playSound(String sound_name) {
		
		Log.d("sound_name", sound_name);
		
		 if (mediaPlayer != null) {
				mediaPlayer.stop();
				mediaPlayer.release();
				mediaPlayer=null;
		}
		mediaPlayer = MediaPlayer.create(this, (Uri.parse(Environment.getExternalStorageDirectory() + "/Lingosmio/EngToSpn/" + chaptorNo
						+ "/" + sound_name.trim() + ".mp3")));
		if (mediaPlayer == null) {
			return;
		}
		
		mediaPlayer.setVolume(100, 100);
		mediaPlayer.start();

	}
	
	MyAsyncTask mMyAsyncTask;
	/**
	 * Paces one listening pass. The counter i holds the number of rows already finished, and
	 * onProgressUpdate reads it to pick the layout and voice for the row just published.
	 */
	class MyAsyncTask extends AsyncTask<Void, ConversationModel, Void>{
		int i=0;
		@Override
		protected Void doInBackground(Void... params) {
			list_str_voice = new ArrayList<String>();
			list_str_voice.clear();
			
			for (ConversationModel model : dataList) {
				// Rows are later looked up by the same index in list_str_voice, so every row gets
				// an entry, "" for a row with no voice type, to keep the two lists aligned.
				list_str_voice.add(model.voice_style!=null ? model.voice_style : "");
				
			}
			
			// Maps voice type strings from the table to person drawables; spellings with and
			// without a space are both accepted.
			hmap_personImg = new HashMap<String, Integer>();
			hmap_personImg.clear();
			
			hmap_personImg.put("male 1", R.drawable.male1);
			hmap_personImg.put("male 2", R.drawable.male2);
			hmap_personImg.put("male 3", R.drawable.male3);
			hmap_personImg.put("male 4", R.drawable.male4);
			hmap_personImg.put("female", R.drawable.female1);
			hmap_personImg.put("female 1", R.drawable.female1);
			hmap_personImg.put("female 2", R.drawable.female2);
			hmap_personImg.put("male1", R.drawable.male1);
			hmap_personImg.put("male2", R.drawable.male2);
			// A row with no voice type shows no person: resource 0 leaves the image empty.
			hmap_personImg.put("", 0);
			
			chaptorNo.equalsIgnoreCase("27b");
			
			tag= 0;
			for(ConversationModel model : dataList){
			   if(flagStop){
				break;
			   }else{
					
				   // publishProgress only posts the row to the UI thread. i still holds this row's
				   // index when onProgressUpdate runs, because it is incremented only after the
				   // sleep below.
				   publishProgress(model);
				   // sound_time is in whole seconds; for example, "4" gives 4*1000+500 = 4500 ms
				   // before the next row.
				   long_time = (Long.parseLong(model.sound_time))*1000l+500l;
			   	  
			   	   try {
						Thread.sleep(long_time);
						long extra;
						// Replays during the wait add time. The loop keeps sleeping until nothing
						// more is queued, so a tap near the end of an extended wait still delays
						// the next row.
						while ((extra = takeExtraTime()) > 0) {
							Thread.sleep(extra);
						}
				   } catch (InterruptedException e) {
						e.printStackTrace();
				   }
			   	
			   	i++;
			   	Log.d("i", i+" -----------------");
				}
			}
			return null;
		}
		
		@Override
		protected void onProgressUpdate(ConversationModel... model) {
				if((i%2)==0){
					
					View v = View.inflate(Conversation1_MultiPersons.this,R.layout.conversation_spn_woman_layout, null);
					v.setAnimation(null);
					TextView txtV_spn = (TextView)v.findViewById(R.id.textView_spn);
				    TextView txtV_eng = (TextView)v.findViewById(R.id.textView_eng);
				    ImageView img_sound = (ImageView)v.findViewById(R.id.imgsound_conv_spn2eng);
				    RelativeLayout speak_layout = (RelativeLayout)v.findViewById(R.id.speaking_layout);
				    ImageView img_person = (ImageView)v.findViewById(R.id.imgperson1);
				    // The person image comes from the row's voice type, looked up by i in the list
				    // kept aligned with dataList.
				    img_person.setImageResource(hmap_personImg.get(list_str_voice.get(i)));
				    heading.setText(dataList.get(0).heading);
				    // In the first pass the text is hidden and the bubble background is made
				    // white, so the learner only hears the line.
				    if(flag==1){
				    	speak_layout.setBackgroundResource(R.color.white_color);
				    	txtV_eng.setVisibility(View.INVISIBLE);
					    txtV_spn.setVisibility(View.INVISIBLE);
				    }
				    else{
				    	txtV_spn.setText(model[0].spn_txt);
					    txtV_eng.setText(model[0].eng_txt);
				    }
				    // tag equals this row's index in dataList, since both start at 0 and advance
				    // once per row.
				    img_sound.setTag(tag);
				    img_sound.setOnClickListener(new MyImageClickListener());
				    playSound(model[0].sound_name.trim());
				    Animation ani = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fedinn);
					 Conversation1_MultiPersons.this.layoutParent.addView(v);
					 v.startAnimation(ani);
				}
			    else if((i%2)!=0){

					View v = View.inflate(Conversation1_MultiPersons.this,R.layout.conversation_spn_man_layout, null);
					v.setAnimation(null);
					TextView txtV_spn = (TextView)v.findViewById(R.id.textView_spn);
				    TextView txtV_eng = (TextView)v.findViewById(R.id.textView_eng);
				    ImageView img_sound = (ImageView)v.findViewById(R.id.imgsound_conv_spn2eng);
				    ImageView img_person = (ImageView)v.findViewById(R.id.imgperson2);
				    RelativeLayout speak_layout = (RelativeLayout)v.findViewById(R.id.speaking_layout);
					img_person.setImageResource(hmap_personImg.get(list_str_voice.get(i)));
					if(flag==1){
				    	 speak_layout.setBackgroundResource(R.color.white_color);
				    	 txtV_eng.setVisibility(View.INVISIBLE);
						 txtV_spn.setVisibility(View.INVISIBLE);
				    }
				    else{
				    	txtV_spn.setText(model[0].spn_txt);
					    txtV_eng.setText(model[0].eng_txt);
				    }
				    img_sound.setTag(tag);
				    img_sound.setOnClickListener(new MyImageClickListener());
				    playSound(model[0].sound_name.trim());
				    Animation ani = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fedinn);
					Conversation1_MultiPersons.this.layoutParent.addView(v);
					 v.startAnimation(ani);
				}
					// This chapter counter is shared with other screens; for example, 3 shown of a
					// total of 12 gives 3*100/12 = 25%. The check skips the update instead of
					// dividing by zero when the total is 0.
					UserInfoConstants.slideCountForChapterProgress++;
			
					if (UserInfoConstants.totalSlideForChapterProgress != 0) {
						chapter_progress.setProgress((UserInfoConstants.slideCountForChapterProgress * 100)/ UserInfoConstants.totalSlideForChapterProgress);
						textView_chapProgress_per.setText(((UserInfoConstants.slideCountForChapterProgress * 100)/ UserInfoConstants.totalSlideForChapterProgress)+"%");
					}
				    
				    tag++;		
		}
		
		
		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			// Adds the continue arrow only when every row was published; AsyncTask does not call
			// onPostExecute for a cancelled task.
			if(i>=dataList.size()){
				Log.d("i", i+" ------------------");
				makingcontinueImageView();
			}
		}
		
	}
	
	
	/**
	 * Plays one round of the third pass: it shows and plays row int_firstTime, then after that
	 * row's length adds a prompt for the next row with record, stop, play and skip controls. Each
	 * round uses two rows, so with five rows the rounds cover 0-1, then 2-3, then row 4 alone
	 * followed by the continue arrow. The prompt's skip button starts the next round.
	 */
	private void recordToCompareConversation(){
		
		if (tag < dataList.size()) {
			
			// On the first round tag is forced back to 0, so the speaker tags line up with
			// int_firstTime.
			if (int_firstTime == 0) {
				tag = 0;
			}
			View v1 = View.inflate(Conversation1_MultiPersons.this,	R.layout.conversation_spn_woman_layout, null);
			TextView txtV_spn = (TextView)v1.findViewById(R.id.textView_spn);
		    TextView txtV_eng = (TextView)v1.findViewById(R.id.textView_eng);
		    ImageView img_sound = (ImageView)v1.findViewById(R.id.imgsound_conv_spn2eng);
		    ImageView img_person = (ImageView)v1.findViewById(R.id.imgperson1);
			img_person.setImageResource(hmap_personImg.get(list_str_voice.get(int_firstTime)));
			
			heading.setText(dataList.get(0).heading);
			txtV_spn.setText(dataList.get(int_firstTime).spn_txt);
			txtV_eng.setText(dataList.get(int_firstTime).eng_txt);
			
			UserInfoConstants.slideCountForChapterProgress++;
			
			if (UserInfoConstants.totalSlideForChapterProgress != 0) {
				chapter_progress.setProgress((UserInfoConstants.slideCountForChapterProgress * 100)/ UserInfoConstants.totalSlideForChapterProgress);
				textView_chapProgress_per.setText(((UserInfoConstants.slideCountForChapterProgress * 100)/ UserInfoConstants.totalSlideForChapterProgress)+"%");
			}
			
			img_sound.setTag(tag);
		    img_sound.setOnClickListener(new MyImageClickListenerForRecordToCompare());
		    Animation ani = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fedinn);
			 layoutParent.addView(v1);
			 v1.startAnimation(ani);
			
			playSound(dataList.get(int_firstTime).sound_name.trim());
			tag++;
			// tag now points at the row the user will record; if no row is left, the pass ends
			// with the continue arrow.
			if (tag < dataList.size()) {
				
				// show the record-to-compare row once the current line has been played
				v1.postDelayed(new Runnable() {
					@Override
					public void run() {
						
						try {
							// Moves to the row to be recorded; the delay was computed from the row
							// just played, before this increment.
							int_firstTime++;
							
							
							View v2 = View.inflate(Conversation1_MultiPersons.this,R.layout.conversation_spn_eng_record_to_compare, null);
							TextView txtV_spn = (TextView)v2.findViewById(R.id.textView5);
							ImageView imgV_skip = (ImageView)v2.findViewById(R.id.skip1);
						    ImageView img_sound = (ImageView)v2.findViewById(R.id.imgsound2);
						    ImageView img_record = (ImageView)v2.findViewById(R.id.record1);
						    ImageView img_user = (ImageView)v2.findViewById(R.id.imgperson_convsation_record);
						    img_user.setImageResource(hmap_personImg.get(list_str_voice.get(int_firstTime)));
							Button btn_play = (Button)v2.findViewById(R.id.btnplay0);
							Button btn_stop = (Button)v2.findViewById(R.id.btnstop0);
							// The prompt shows the English text of the row to be recorded.
							txtV_spn.setText(dataList.get(int_firstTime).eng_txt);
							
							UserInfoConstants.slideCountForChapterProgress++;
							
							if (UserInfoConstants.totalSlideForChapterProgress != 0) {
								chapter_progress.setProgress((UserInfoConstants.slideCountForChapterProgress * 100)/ UserInfoConstants.totalSlideForChapterProgress);
								textView_chapProgress_per.setText(((UserInfoConstants.slideCountForChapterProgress * 100)/ UserInfoConstants.totalSlideForChapterProgress)+"%");
							}
							img_sound.setTag(tag);
							img_sound.setOnClickListener(new MyImageClickListenerForRecordToCompare());
							
							RecordToCompareClickEvent(btn_play,btn_stop,img_record);
							skipImageClickEvent(imgV_skip);
							tag++;
							Animation ani = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fedinn);
								layoutParent.addView(v2);
								
								 v2.startAnimation(ani);
							// The second increment makes int_firstTime the first row of the next
							// round.
							int_firstTime++;
						} catch (Exception e) {
							e.printStackTrace();
							// Any failure while building the prompt ends the activity.
							finish();
						}

					}
				}, Long.parseLong(dataList.get(int_firstTime).sound_time) * 1000l+ 500l);
				
			}
			else {
				makingcontinueImageView();
			}
		}
		else {
			makingcontinueImageView();
		}
		
	}

	  /**
	   * Wires one prompt's controls. Record starts a fresh recording and swaps play for stop,
	   * unless startRecording failed and left myAudioRecorder null. Stop ends and releases the
	   * recorder and shows play. Play replays the recorded file.
	   */
	  private void RecordToCompareClickEvent(final Button btn_play,final Button btn_stop,ImageView img_record){
    	
    	img_record.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				startRecording();	 
				if (myAudioRecorder == null)
					return;
				btn_stop.setVisibility(View.VISIBLE);
				btn_play.setVisibility(View.INVISIBLE);
			}
		});
    	
    	btn_stop.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (myAudioRecorder != null) {
					try {
						// MediaRecorder.stop throws a RuntimeException when nothing valid was
						// recorded, such as when stop is pressed right after record; catching it
						// lets the recorder still be released.
						myAudioRecorder.stop();
					} catch (RuntimeException e) {
						e.printStackTrace();
					}
					myAudioRecorder.release();
					myAudioRecorder = null;			
				}

				if (myPlayer != null) {
					myPlayer.release();
					myPlayer = null;
				}
				
				btn_play.setVisibility(View.VISIBLE);
				btn_stop.setVisibility(View.VISIBLE);
			}
		});
    	
    	  
    	btn_play.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				playRecording(v);
			}
		});

    }
	  
	/**
	 * Skip moves on to the next round and hides itself, so one prompt cannot start the same round
	 * twice.
	 */
	private void skipImageClickEvent(final ImageView imgV_skip) {
		imgV_skip.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				recordToCompareConversation();
				v.setVisibility(View.INVISIBLE);

			}
		});
	}
	
	/**
	 * Releases any earlier recorder and player so the output file is not in use, then configures a
	 * new recorder. MediaRecorder needs this order: source, then format, then encoder and file,
	 * then prepare before start. On any failure the recorder is released and left null, which the
	 * record handler checks.
	 */
	private void startRecording() {
		try {
			if (myAudioRecorder != null) {
				myAudioRecorder.release();
				myAudioRecorder = null;
			}

			if (myPlayer != null) {
				myPlayer.release();
				myPlayer = null;
			}

			myAudioRecorder = new MediaRecorder();
			myAudioRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
			myAudioRecorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
			myAudioRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
			myAudioRecorder.setOutputFile(outputFile);

			myAudioRecorder.prepare();
			myAudioRecorder.start();
			
		} catch (Exception e) {
			e.printStackTrace();
			if (myAudioRecorder != null) {
				myAudioRecorder.release();
				myAudioRecorder = null;
			}
		}

	}
	
	/**
	 * Plays the last recording from outputFile and disables the pressed button for the clip's
	 * duration, so it cannot restart playback mid-clip. Errors such as a missing file are only
	 * logged.
	 */
	private void playRecording(View v) {
		try {
			if (myPlayer != null) {
				myPlayer.release();
				myPlayer = null;
			}

			myPlayer = new MediaPlayer();
			myPlayer.setDataSource(outputFile);
			myPlayer.prepare();
			myPlayer.start();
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
	
	LinearLayout.LayoutParams lp;
	
	/**
	 * Adds the continue arrow at the end of the list. The view and its layout params are built
	 * once and reused; re-adding works because the arrow's click removes all children before the
	 * next pass.
	 */
	private void makingcontinueImageView() {
		
		if(imgV_next==null){
			 imgV_next = new ImageView(this);
			 imgV_next.setBackgroundResource(R.drawable.yellowboxarrow);
			 lp = new LinearLayout.LayoutParams(200, 50);
			 lp.setMargins(0, 10, 10, 10);
			 lp.gravity = Gravity.CENTER;
			 imgV_next.setLayoutParams(lp);
			 imgV_next.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// Advances to the next pass and restarts bubble numbering from 0.
					flag++;
					tag=0;
					
					for(int i=0;i<layoutParent.getChildCount();i++){
						layoutParent.getChildAt(i).clearAnimation();
					}
					layoutParent.removeAllViews();
					layoutParent.removeAllViewsInLayout();
					
					// flag 2 reruns the listening pass with the text shown, flag 3 starts record
					// to compare, and flag 4 leaves the activity.
					if(flag==2){
						mMyAsyncTask.cancel(true);
						// An AsyncTask instance can run only once, so the second pass needs a new
						// one.
						mMyAsyncTask = new MyAsyncTask();
						mMyAsyncTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
					}else if(flag==3){
						mMyAsyncTask.cancel(true);
						recordToCompareConversation();
					}else if(flag==4){
						mMyAsyncTask.cancel(true);
						finish();
					}
					
				}
			  });
		}
		 layoutParent.addView( imgV_next, lp);
		
		
	}

	/**
	 * Replays a bubble's line during a listening pass. Setting long_extraTime to the row's length
	 * under the activity lock, the same monitor takeExtraTime uses, makes the background loop wait
	 * that much longer; for example, sound_time "3" adds 3500 ms. A later tap replaces, rather
	 * than adds to, a value not yet taken.
	 */
	class MyImageClickListener implements OnClickListener {

		@Override
		public void onClick(View v) {

			int tag = (Integer) v.getTag();
			synchronized (Conversation1_MultiPersons.this) {
				long_extraTime = Long.parseLong(dataList.get(tag).sound_time)*1000l+500l;
			}
			
			playSound(dataList.get(tag).sound_name.trim());
		}

	}
	
	/**
	 * Replays a line in record to compare; no background pacing runs in that pass, so no extra
	 * time is queued.
	 */
	private class MyImageClickListenerForRecordToCompare implements OnClickListener {

		@Override
		public void onClick(View v) {

			int tag = (Integer) v.getTag();
			playSound(dataList.get(tag).sound_name.trim());
		}

	}

	@Override
	public void onBackPressed() {
		// Back opens a confirmation dialog, which is handed the running task.
		Exit_Confirmation_Dialog.showNetworkAlert(this,mMyAsyncTask);
	}

	/**
	 * Reads and clears the queued extra wait in one synchronized step, so a tap cannot land
	 * between the read and the reset and be lost; returns 0 when nothing is queued.
	 */
	private synchronized long takeExtraTime() {
		long extra = long_extraTime;
		long_extraTime = 0;
		return extra;
	}

	@Override
	protected void onDestroy() {
		// Releases the line player, the recording player and the recorder, any of which may still
		// hold native resources.
		if (mediaPlayer != null) {
			mediaPlayer.release();
			mediaPlayer = null;
		}
		if (myPlayer != null) {
			myPlayer.release();
			myPlayer = null;
		}
		if (myAudioRecorder != null) {
			myAudioRecorder.release();
			myAudioRecorder = null;
		}
		super.onDestroy();
	}
}
