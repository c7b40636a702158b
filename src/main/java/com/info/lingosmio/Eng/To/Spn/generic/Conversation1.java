/*
 * Plays a chapter's conversation as a chat of alternating speaker rows, first listen-only, then
 * with texts, then as a record-and-compare exercise. onCreate loads the rows for the intent's
 * slide and chapter numbers from the local SQLite database into dataList, and setUI starts
 * MyAsyncTask. That task publishes one row at a time from a background thread and sleeps for each
 * clip's length, while onProgressUpdate inflates the row, plays its mp3 from external storage and
 * advances the shared chapter progress. When every row has been shown a continue arrow appears,
 * and each tap on it raises flag to move to the next stage. Tapping a row's sound icon replays it
 * and, through long_extraTime and takeExtraTime, makes the background loop wait longer before the
 * next row.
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

public class Conversation1 extends Activity {
	ProgressBar chapter_progress;
	TextView textView_chapProgress_per;
	LinearLayout.LayoutParams lp;
	ArrayList<ConversationModel> dataList;
	MediaPlayer mediaPlayer;
	LinearLayout layoutParent;
	/**
	 * Index into dataList given to the next row's sound icon as its view tag; it is reset to 0 at
	 * the start of each stage.
	 */
	int tag = 0;
	/**
	 * Layout pair used by the record-to-compare stage; MyAsyncTask declares its own field with the
	 * same name, which hides this one inside the task.
	 */
	int[] arrInt_resource;
	TextView heading;
	MyAsyncTask mMyAsyncTask;
	ImageView imgV_next = null;
	/**
	 * Stage counter advanced by the continue arrow: 1 shows rows with hidden texts, 2 shows texts,
	 * 3 runs recordToCompareConversation, 4 finishes the activity.
	 */
	int flag=1;
	long long_time=0;
	/**
	 * Extra milliseconds the background loop must wait after a replay; it is written on the UI
	 * thread and read on the task thread, both under the activity's monitor.
	 */
	long long_extraTime=0;
	/**
	 * Set in onDestroy so the background loop stops before publishing another row.
	 */
	boolean flagStop=false;
	/*Media Recording*/
	MediaRecorder myAudioRecorder;
	/**
	 * Single file that every recording overwrites and playRecording reads back.
	 */
	String outputFile ;
	MediaPlayer myPlayer;
	String str_firstVoiceType;
	String[] slideNo;
	String chaptorNo;
	private HashMap<String, String> hmap_TextTranslation;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		slideNo=getIntent().getStringArrayExtra("slideno");
		chaptorNo=getIntent().getStringExtra("chaptorNo");
		setContentView(R.layout.conversation_spn_layout);
		// The map supplies the word used for "Chapter" in the title, in the language chosen by
		// UserInfoConstants.
		hmap_TextTranslation = new TextTranslationAccordingLangToLang().getText(UserInfoConstants.str_learnLang);
		ActionBar mActionBar = getActionBar(); 
		mActionBar.setDisplayShowTitleEnabled(true);
		mActionBar.setTitle("           "
				+ hmap_TextTranslation.get("Chapter") + " "
				+ UserInfoConstants.origionalChapterName);
		heading=(TextView) findViewById(R.id.textView_heading);
		layoutParent=(LinearLayout) findViewById(R.id.linearLayout_conversation_spn);

		chapter_progress=(ProgressBar)findViewById(R.id.chapter_progress_bar);
		textView_chapProgress_per=(TextView)findViewById(R.id.progress_percent);
		/*for database-start*/
		dataList=new ArrayList<ConversationModel>();
		dataList.clear();
		// callDatabase clears and refills the same list and then returns it, so the reassignment
		// keeps the same object.
		dataList=callDatabase();
		/*for database-end*/
		setUI();
		// Record to file
		outputFile = Environment.getExternalStorageDirectory().getAbsolutePath()+"/lingosmioRecording.3gpp";
	}
	/**
	 * Builds the conversation rows, in the order of the slide numbers and then the cursor order,
	 * reusing dataList.
	 */
	private ArrayList<ConversationModel> callDatabase() {
		dataList.clear();
		Help help=new Help(Conversation1.this);
		SQLiteDatabase db=help.getReadableDatabase();
		// Runs one query per slide number; a failure on one slide closes its cursor and calls
		// finish(), but the loop still goes on to the remaining slides.
		for(int i=0;i<slideNo.length;i++){
			Cursor cur = null;
			try {
			// The slide number is matched both as a bare value and as a quoted string, so rows
			// match whether slide_no was stored as a number or as text.
			String query="select spn_text,eng_text,sound_name,sound_time,voicetype,heading  from conversation where slide_no" +
					" in ("+slideNo[i]+",'"+slideNo[i]+"') and chapter_no='"+chaptorNo+"'";
			cur=db.rawQuery(query, null);
			if(cur!=null &&cur.getCount()>0){
			cur.moveToFirst();
			while (!cur.isAfterLast()) {
				ConversationModel model=new ConversationModel();
				String str = cur.getString(0);
				
				model.spn_txt = cur.getString(cur
						.getColumnIndex("spn_text"));
				model.eng_txt = cur.getString(cur
						.getColumnIndex("eng_text"));
				model.sound_name = cur.getString(cur
						.getColumnIndex("sound_name"));
				model.sound_time = cur.getString(cur
						.getColumnIndex("sound_time"));
				model.voice_style = cur.getString(cur
						.getColumnIndex("voicetype"));
				model.heading = cur.getString(cur
						.getColumnIndex("heading"));
				// Turns the literal two-character sequences backslash-n and backslash-r and the
				// several br tag spellings into real line breaks so the heading TextView wraps.
				if(model.heading!=null && !"".equalsIgnoreCase(model.heading)){
					model.heading=model.heading.replace("\\n", System.getProperty("line.separator"));
					model.heading=model.heading.replace("\\r", System.getProperty("line.separator"));
					model.heading=model.heading.replace("<\\br>", System.getProperty("line.separator"));
					model.heading=model.heading.replace("</br>", System.getProperty("line.separator"));
					model.heading=model.heading.replace("<br/>", System.getProperty("line.separator"));
					model.heading=model.heading.replace("<br>", System.getProperty("line.separator"));
				}
				
				// Column 0 is spn_text, as the select list orders it.
				Log.d("CConversation Data str",str);
				Log.d("Conversation Data",model.spn_txt+" "+model.eng_txt+" "+model.sound_name+" "+model.sound_time+" "+model.voice_style+" "+model.heading);
				
				// These two names are padded with a trailing zero, so for example "3.2" looks up
				// the file 3.20.mp3.
				if(model.sound_name.equalsIgnoreCase("3.2"))
					model.sound_name="3.20";
				else if(model.sound_name.equalsIgnoreCase("5.6"))
					model.sound_name="5.60";
				
				dataList.add(model);
				cur.moveToNext();
			}
			}
			cur.close();
		}catch(Exception e){
			if(cur!=null)
				cur.close();
			finish();
		}
	}
		// The database is closed only after every slide has been read; the rows already copied
		// into models stay valid.
		db.close();
		return dataList;
	}
	/**
	 * With no rows there is nothing to play, so the activity closes at once.
	 */
	private void setUI() {
		if(dataList.isEmpty()){
			finish();
			return;
		}
		// Runs on the thread pool executor, so this task is not queued behind other AsyncTasks on
		// the default serial executor.
		mMyAsyncTask = new MyAsyncTask();
		mMyAsyncTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);


	}
	int int_firstTime=0;
	/**
	 * Plays one clip, keeping at most one MediaPlayer alive by stopping and releasing the previous
	 * one first.
	 */
	private void playSound(String sound_name) {
		Log.d("sound_name",sound_name);
		if (mediaPlayer != null) {
			mediaPlayer.stop();
			mediaPlayer.release();
			mediaPlayer = null;
		}	



		Log.e("path",Environment
				.getExternalStorageDirectory() + "/Lingosmio/EngToSpn/"+chaptorNo+"/"+sound_name.trim() +".mp3");

		// The file path is external storage, then Lingosmio/EngToSpn, then the chapter number,
		// then the trimmed sound name plus .mp3; for example chapter 12 and "3.20" give
		// .../Lingosmio/EngToSpn/12/3.20.mp3.
		mediaPlayer = MediaPlayer
				.create(Conversation1.this,
						Uri.parse(Environment
								.getExternalStorageDirectory()
								+ "/Lingosmio/EngToSpn/"+chaptorNo+"/"
								+ sound_name.trim() + ".mp3"));

		// MediaPlayer.create returns null when the file cannot be opened, so a missing clip is
		// skipped silently.
		if (mediaPlayer == null)
			return;
		mediaPlayer.setVolume(100, 100);
		mediaPlayer.start();



	}

	/**
	 * Drives one pass over dataList: the background thread times the rows and onProgressUpdate on
	 * the UI thread builds each one.
	 */
	class MyAsyncTask extends AsyncTask<Void, ConversationModel, Void> {
		int[] arrInt_resource;
		String str_voice;
		/**
		 * Count of rows fully played; its parity picks the speaker layout and onPostExecute
		 * compares it with the list size.
		 */
		int i=0;
		@Override
		protected Void doInBackground(Void... params) {
			// Views may only be touched on the UI thread, so the heading is posted there from the
			// background thread.
			runOnUiThread(new Runnable() {

				@Override
				public void run() {
					heading.setText(dataList.get(0).heading);
				}
			});
			


			tag=0;
			str_voice=dataList.get(0).voice_style;

			// The first row's speaker decides which layout even-indexed rows use: "male" puts the
			// man layout on even rows and the woman layout on odd rows, and any other value
			// reverses this.
			if(str_voice.trim().equalsIgnoreCase("male"))
			{
				arrInt_resource=new int[] {R.layout.conversation_spn_man_layout,R.layout.conversation_spn_woman_layout};
			}
			else
			{
				arrInt_resource=new int[] {R.layout.conversation_spn_woman_layout,R.layout.conversation_spn_man_layout};
			}
			
			try {
				// Initial pause of two seconds before the first row appears.
				Thread.sleep(2000);
				
				
			} catch (InterruptedException e1) {
				e1.printStackTrace();
			}
			for(ConversationModel model : dataList){
				// Checked once per row, so after onDestroy at most the row already in progress
				// finishes its sleep.
				if(flagStop)
					break;
				publishProgress(model);
				// sound_time must be whole seconds in a form Long.parseLong accepts.
				long_time=Long.parseLong(model.sound_time);
				// Wait equals the clip length plus half a second; for example sound_time "3" gives
				// 3 * 1000 + 500 = 3500 ms.
				long_time=long_time*1000+500;
				try {
					Thread.sleep(long_time);
					long extra;
					// Drains any replay time; a replay tapped during an extra wait sets a new
					// value, which the loop picks up and waits for as well.
					while ((extra = takeExtraTime()) > 0) {
						Thread.sleep(extra);
					}
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				// i is raised only after the row's wait, so while onProgressUpdate builds that
				// row, i still holds the row's index.
				i++;
				Log.d("i",i+" -----------------");
			}

			return null;
		}

		@Override
		protected void onProgressUpdate(final ConversationModel... model) {
			// Even indexes use arrInt_resource[0] and odd indexes use arrInt_resource[1], so the
			// two speakers alternate down the list.
			if(i%2==0){ //even part

				final View v=View.inflate(Conversation1.this,arrInt_resource[0],null);
				v.setAnimation(null);

				TextView txtV_spn=(TextView)v.findViewById(R.id.textView_spn);
				TextView txtV_eng=(TextView)v.findViewById(R.id.textView_eng);
				ImageView img_sound=(ImageView)v.findViewById(R.id.imgsound_conv_spn2eng);
				RelativeLayout speak_layout = (RelativeLayout)v.findViewById(R.id.speaking_layout);
				
				heading.setText(dataList.get(0).heading);
				
				// In stage 1 the texts are hidden and the bubble background is white, so the
				// learner only listens; later stages fill in both the Spanish and the English
				// text.
				if(flag != 1){
					txtV_spn.setText(model[0].spn_txt);
					txtV_eng.setText(model[0].eng_txt);
				}else{
					speak_layout.setBackgroundResource(R.color.white_color);
					txtV_eng.setVisibility(View.INVISIBLE);
					txtV_spn.setVisibility(View.INVISIBLE);
				}
				
				// The tag is the row's index in dataList, which MyImageClickListener uses to find
				// the sound to replay.
				img_sound.setTag(tag);
				img_sound.setOnClickListener(new MyImageClickListener());

				playSound(model[0].sound_name.trim());
				Animation ani = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fedinn);
				layoutParent.addView(v);
				v.startAnimation(ani);




			}else{  //odd part

				final View v=View.inflate(Conversation1.this,arrInt_resource[1],null);
				v.setAnimation(null);

				TextView txtV_spn=(TextView)v.findViewById(R.id.textView_spn);
				TextView txtV_eng=(TextView)v.findViewById(R.id.textView_eng);
				ImageView img_sound=(ImageView)v.findViewById(R.id.imgsound_conv_spn2eng);
				RelativeLayout speak_layout = (RelativeLayout)v.findViewById(R.id.speaking_layout);
				
				// Chapters "30b" and "39c" show a different image for the second speaker.
				if(chaptorNo.equalsIgnoreCase("30b")){
					final ImageView img_user=(ImageView)v.findViewById(R.id.imgperson2);
					img_user.setImageResource(R.drawable.female2);
				}else if("39c".equalsIgnoreCase(chaptorNo)){
					final ImageView img_user=(ImageView)v.findViewById(R.id.imgperson2);
					img_user.setImageResource(R.drawable.female3);
				}
				
				if(flag != 1){
					txtV_spn.setText(model[0].spn_txt);
					txtV_eng.setText(model[0].eng_txt);
				}else{
					speak_layout.setBackgroundResource(R.color.white_color);
					txtV_eng.setVisibility(View.INVISIBLE);
					txtV_spn.setVisibility(View.INVISIBLE);
				}

				img_sound.setTag(tag);
				img_sound.setOnClickListener(new MyImageClickListener());

				playSound(model[0].sound_name.trim());
				Animation ani = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fedinn);
				layoutParent.addView(v);
				v.startAnimation(ani);
			}
			// The slide counter is shared across screens and rises once for every row shown, in
			// each stage.
			UserInfoConstants.slideCountForChapterProgress++;
			// Integer percentage, with the check preventing division by zero; for example 3 slides
			// of 8 give 300 / 8 = 37%.
			if(UserInfoConstants.totalSlideForChapterProgress!=0){
				chapter_progress.setProgress(UserInfoConstants.slideCountForChapterProgress*100/UserInfoConstants.totalSlideForChapterProgress)	;
				textView_chapProgress_per.setText(UserInfoConstants.slideCountForChapterProgress*100/UserInfoConstants.totalSlideForChapterProgress+"%");	
			}
			// Keeps tag aligned with the index of the row built next.
			tag++;
		}



		/**
		 * Shows the continue arrow only when every row was played; a cancelled task does not reach
		 * onPostExecute, and a loop stopped by flagStop leaves i below the list size.
		 */
		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			if(i>=dataList.size()){
				Log.d("i",i+" ------------------");
				makingcontinueImageView();	
			}
		}

	}

	/**
	 * Replays a row and pushes back the timeline: the background loop waits the replayed clip's
	 * length plus 500 ms before the next row.
	 */
	class MyImageClickListener implements OnClickListener{

		@Override
		public void onClick(View v) {
			int tag1=(Integer)v.getTag();
			// Holds the same monitor as the synchronized takeExtraTime; a second tap replaces the
			// pending wait rather than adding to it.
			synchronized (Conversation1.this) {
				long_extraTime=Long.parseLong(dataList.get(tag1).sound_time)*1000+500;
			}
			playSound(dataList.get(tag1).sound_name.trim());

		}

	}

	/**
	 * Used in the record-to-compare stage, where no timed loop is running, so it only replays the
	 * sound and adds no wait.
	 */
	private class MyImageClickListenerForRecordToCompare implements OnClickListener{

		@Override
		public void onClick(View v) {
			int tag1=(Integer)v.getTag();
			playSound(dataList.get(tag1).sound_name.trim());

		}
	}
	@Override
	public void onBackPressed() {

		Exit_Confirmation_Dialog.showNetworkAlert(Conversation1.this, mMyAsyncTask);
	}
	@Override
	protected void onDestroy() {
		// Release order does not matter here; flagStop stops the background loop at its next
		// check.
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
	 * Shows one pair of rows per call: a speaker row for index int_firstTime, then, after that
	 * clip's length, a record row for the next index; the record row's skip button calls this
	 * method again for the next pair.
	 */
	private void recordToCompareConversation(){//conversation with record along with Speaker.
		
		// tag and int_firstTime both advance by 2 per call; with 5 rows the calls show rows 0–1,
		// then 2–3, then row 4 alone, and after that the arrow appears.
		if(tag<dataList.size()){
			// Set up only on the first call of the stage: the speaker layout and the record
			// layout, plus which gender the first speaker has.
			if(int_firstTime==0){
				tag=0;
				arrInt_resource=new int[]{R.layout.conversation_spn_woman_layout,R.layout.conversation_spn_eng_record_to_compare};
				String str_voice=dataList.get(0).voice_style;
				Log.e("str_voice",str_voice);
				
				if(str_voice.trim().equalsIgnoreCase("male"))
				{
					str_firstVoiceType="male";
				}
				else
				{
					str_firstVoiceType="female";
				}
			}
			
			// The speaker image follows str_firstVoiceType, and the record row later shows the
			// opposite gender.
			final View v=View.inflate(Conversation1.this, arrInt_resource[0], null);
			final TextView txtV_spn=(TextView)v.findViewById(R.id.textView_spn);
			final TextView txtV_eng=(TextView)v.findViewById(R.id.textView_eng);
			ImageView img_sound=(ImageView)v.findViewById(R.id.imgsound_conv_spn2eng);
			final ImageView img_user=(ImageView)v.findViewById(R.id.imgperson1);
			
			heading.setText(dataList.get(0).heading);
			
			if(str_firstVoiceType.equalsIgnoreCase("male")){
				img_user.setImageResource(R.drawable.male1);
				Log.e("str_firstVoiceType","male");
			}else{
				img_user.setImageResource(R.drawable.female1);
				Log.e("str_firstVoiceType","female");
			}
			
			txtV_spn.setText(dataList.get(int_firstTime).spn_txt);
			txtV_eng.setText(dataList.get(int_firstTime).eng_txt);
			/*----------------------chapter_progress-start--------------------------*/
			UserInfoConstants.slideCountForChapterProgress++;
			if(UserInfoConstants.totalSlideForChapterProgress!=0){
				chapter_progress.setProgress(UserInfoConstants.slideCountForChapterProgress*100/UserInfoConstants.totalSlideForChapterProgress)	;
				textView_chapProgress_per.setText(UserInfoConstants.slideCountForChapterProgress*100/UserInfoConstants.totalSlideForChapterProgress+"%");	
			}
			
			/*----------------------chapter_progress-end--------------------------*/
			img_sound.setTag(tag);
			img_sound.setOnClickListener(new MyImageClickListenerForRecordToCompare());

			Animation ani = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fedinn);
			layoutParent.addView(v);
			v.startAnimation(ani);
			playSound(dataList.get(int_firstTime).sound_name.trim());
			
			tag++;
			// A record row follows only if another entry exists; otherwise the stage ends with the
			// continue arrow.
			if(tag<dataList.size()){
				// Delay equals the speaker clip length plus 500 ms, so the record row appears
				// after the clip has played.
				long spositionTime=500+(Long.parseLong(dataList.get(int_firstTime).sound_time)*1000);
				v.postDelayed(new Runnable() {

					@Override
					public void run() {


						// This first increment moves int_firstTime to the response row; the second
						// one below moves it to the next speaker row.
						int_firstTime++;
						
						
						final View v=View.inflate(Conversation1.this, arrInt_resource[1], null);
						TextView txtV_spn=(TextView)v.findViewById(R.id.textView5);
						final ImageView imgV_skip=(ImageView)v.findViewById(R.id.skip1);
						ImageView img_sound=(ImageView)v.findViewById(R.id.imgsound2);
						ImageView img_record=(ImageView)v.findViewById(R.id.record1);
						final ImageView img_user=(ImageView)v.findViewById(R.id.imgperson_convsation_record);
						final Button btn_play=(Button)v.findViewById(R.id.btnplay0);
						final Button btn_stop=(Button)v.findViewById(R.id.btnstop0);
						
						// The record row shows only the English text of the response, for the
						// learner to say.
						txtV_spn.setText(dataList.get(int_firstTime).eng_txt);
						imgV_skip.setImageResource(R.drawable.skip_english);
						img_record.setImageResource(R.drawable.english_record_comp);
						
						// The same chapter-specific images as in the timed stage, otherwise the
						// gender opposite to the first speaker.
						if(chaptorNo.equalsIgnoreCase("30b"))
							img_user.setImageResource(R.drawable.female2);
						else if("39c".equalsIgnoreCase(chaptorNo))
							img_user.setImageResource(R.drawable.female3);
						else{	
							if(str_firstVoiceType.equalsIgnoreCase("male")){
								img_user.setImageResource(R.drawable.female1);
							}else{
								img_user.setImageResource(R.drawable.male1);
							}
						}
						/*----------------------chapter_progress-start--------------------------*/
						UserInfoConstants.slideCountForChapterProgress++;
						if(UserInfoConstants.totalSlideForChapterProgress!=0){
							chapter_progress.setProgress(UserInfoConstants.slideCountForChapterProgress*100/UserInfoConstants.totalSlideForChapterProgress)	;
							textView_chapProgress_per.setText(UserInfoConstants.slideCountForChapterProgress*100/UserInfoConstants.totalSlideForChapterProgress+"%");	
						}
						
						/*----------------------chapter_progress-end--------------------------*/
						img_sound.setTag(tag);
						img_sound.setOnClickListener(new MyImageClickListenerForRecordToCompare());

						/*----------Recording-start--------*/
						
						
						/**
						 * Recible la imagen del btnPlay y Record del XML segun su ID
						 * Agregar un Listener a dicha imagen de forma que cuando haga las pulsaciones ejecute la 
						 * Acción respecitiva
						 * */
						RecordToCompareClickEvent(btn_play,btn_stop,img_record);
						// Skipping is the only path to the next pair in this stage.
						skipImageClickEvent(imgV_skip);
						/*----------Recording-end--------*/
						tag++;
						Animation ani = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fedinn);
						layoutParent.addView(v);
						v.startAnimation(ani);
						int_firstTime++;
						
					}


				}, spositionTime);


			}else{
				makingcontinueImageView();	
			}
			
			

		}
		else{
			makingcontinueImageView();	
		}

	}
	/**
	 * Wires one record row: the record image starts recording, stop ends it, and play plays the
	 * file back.
	 */
	private void RecordToCompareClickEvent(final Button btn_play,final Button btn_stop,ImageView img_record) {
		img_record.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				startRecording();
				// startRecording leaves myAudioRecorder null on failure, so the buttons keep their
				// current state.
				if(myAudioRecorder == null)
					return;
				btn_stop.setVisibility(View.VISIBLE);
				btn_play.setVisibility(View.INVISIBLE);
			}
		});
		// Ends the recording, which also makes the file ready to play.
		btn_stop.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if(myAudioRecorder != null){
					// MediaRecorder.stop throws a RuntimeException when nothing valid was
					// recorded, for example when stop comes right after start; the recorder is
					// released either way.
					try {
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
				// Both buttons stay visible so the learner can play the recording or press stop
				// again.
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
	 * The skip button is hidden after one tap, so each record row can advance the conversation
	 * only once.
	 */
	private void skipImageClickEvent(ImageView imgV_skip) {
		imgV_skip.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				recordToCompareConversation();
				v.setVisibility(View.INVISIBLE);
			}
		});
	}
	/**
	 * Only one recorder and one player exist at a time; both are released before a new recording
	 * starts.
	 */
	private void startRecording(){
		try {
			if(myAudioRecorder != null){
				myAudioRecorder.release();
				myAudioRecorder  = null;
			}

			if(myPlayer != null){
				myPlayer.release();
				myPlayer = null;
			}
			myAudioRecorder = new MediaRecorder();
			// MediaRecorder requires this order: audio source, output format, encoder, output
			// file, then prepare and start.
			myAudioRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
			myAudioRecorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
			myAudioRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
			myAudioRecorder.setOutputFile(outputFile);

			myAudioRecorder.prepare();
			myAudioRecorder.start();


		} catch (Exception e) {
			e.printStackTrace();
			// Nulling the recorder after a failure is how callers learn that recording did not
			// start.
			if(myAudioRecorder != null){
				myAudioRecorder.release();
				myAudioRecorder  = null;
			}
		}


	}


	/**
	 * Plays outputFile; if no recording exists yet, setDataSource or prepare throws, the error is
	 * logged, and the button stays enabled.
	 */
	private void playRecording(View v){
		try {
			if(myPlayer != null){
				myPlayer.release();
				myPlayer = null;
			}
			myPlayer = new MediaPlayer();
			myPlayer.setDataSource(outputFile);
			myPlayer.prepare();
			myPlayer.start();

			// keep the play button disabled until the recording has finished playing
			v.setEnabled(false);
			// The button is re-enabled after getDuration milliseconds, the length of the
			// recording.
			final View r = v;
			v.postDelayed(new Runnable() {

				@Override
				public void run() {
					r.setEnabled(true);
				}
			},myPlayer.getDuration());
		} catch (Exception e) {
			e.printStackTrace();
		}


	}


	/**
	 * Reads and clears the pending replay time in one step, so each replay is waited for only
	 * once; it returns 0 when there was no replay.
	 */
	private synchronized long takeExtraTime() {
		long extra = long_extraTime;
		long_extraTime = 0;
		return extra;
	}

	/**
	 * Creates the continue arrow once and reuses it, adding it again after the row views have been
	 * cleared.
	 */
	private void makingcontinueImageView() {
		if(imgV_next==null){
			imgV_next=new ImageView(Conversation1.this);
			imgV_next.setBackgroundResource(R.drawable.yellowboxarrow);
			// Size is 200 by 50 in pixels, not dp.
			lp = new LinearLayout.LayoutParams(200,
					50); // Width ,height
			lp.setMargins(0, 10, 10, 10);
			lp.gravity = Gravity.CENTER;
			imgV_next.setLayoutParams(lp);
			imgV_next.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					// Each tap moves to the next stage; the views are cleared first so the new
					// stage starts with an empty list.
					flag++;
					tag=0;
					// Animations are cleared before the views are removed so no running fade keeps
					// a removed view drawing.
					for(int i=0;i<layoutParent.getChildCount();i++){
					 layoutParent.getChildAt(i).clearAnimation();
					}
					layoutParent.removeAllViews();
					layoutParent.removeAllViewsInLayout();
					// Stage 2 needs a fresh task because an AsyncTask can execute only once;
					// cancelling the finished old task has no effect.
					if(flag==2){
						mMyAsyncTask.cancel(true);
						mMyAsyncTask=new MyAsyncTask();
						mMyAsyncTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);


					}
					else if(flag==3)
					{   
						mMyAsyncTask.cancel(true);
						recordToCompareConversation();
					}
					else if(flag==4){
						mMyAsyncTask.cancel(true);
						finish();

					}
				}
			});
		}
		layoutParent.addView(imgV_next,lp);
	}
}
