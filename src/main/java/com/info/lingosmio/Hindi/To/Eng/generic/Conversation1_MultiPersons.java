/*
 * Plays a chapter's conversation as a series of speech rows loaded from the conversation_hin2eng
 * table for the slide numbers and chapter passed in the intent. A background task walks the rows
 * in order and publishes each one to the UI thread, which inflates a bubble and plays its sound;
 * the task then sleeps for the row's sound time before moving on. The shared flag field selects
 * the pass: pass 1 hides the text, pass 2 shows it, and pass 3 pairs each prompt row with a
 * record-to-compare row. A continue image added at the end of each pass advances flag, and at 4
 * the activity finishes. The tag field indexes dataList for the replay buttons, and long_extraTime
 * is handed from the replay listener to the worker under the activity's lock.
 */
package com.info.lingosmio.Hindi.To.Eng.generic;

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

/**
 * Activity is used to display conversations
 * @see com.info.lingosmio.model.ConversationModel
 */
public class Conversation1_MultiPersons extends Activity {
	
	LinearLayout layoutParent;
	ArrayList<ConversationModel> dataList;
	/**
	 * Extra milliseconds of sleep requested by a replay click. It is written inside a block
	 * synchronized on the activity and read and cleared by takeExtraTime, which holds the same
	 * lock.
	 */
	long long_extraTime=0;
	long long_time=0;
	/**
	 * Set in onDestroy. The worker loop checks it before each row and stops when it is true.
	 */
	boolean flagStop=false;
	/**
	 * Index into dataList of the next row whose sound button is being created. The continue image
	 * resets it to 0 for each pass.
	 */
	int tag=0;
	MediaPlayer mediaPlayer;
	String[] slideNo;
	HashMap<String, Integer> hmap_personImg;
	String chaptorNo;
	MediaRecorder myAudioRecorder;
	MediaPlayer myPlayer;
	String outputFile ;
	LinearLayout.LayoutParams lp;
	ImageView imgV_next=null;
	/**
	 * Pass number: 1 runs with hidden text, 2 runs with text shown, 3 is record-to-compare, and 4
	 * finishes the activity.
	 */
	int flag=1;

	TextView heading;
	/**
	 * Index of the next prompt row in pass 3. Each prompt and answer pair advances it by two.
	 */
	int int_firstTime=0;
	
	/**
	 * Trimmed voice type for each row, in the same order as dataList, used as the key into
	 * hmap_personImg.
	 */
	ArrayList<String> list_str_voice;

	MyAsyncTask mMyAsyncTask;
	ProgressBar chapter_progress;
	TextView textView_chapProgress_per;
	
	HashMap<String, String> hmap_TextTranslation ;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);

		slideNo=getIntent().getStringArrayExtra("slideno");
		
		chaptorNo=getIntent().getStringExtra("chaptorNo");
		
		setContentView(R.layout.conversation_spn_layout);


		// Label map for the learner's language. Only the "Chapter" label is read here, to build
		// the action bar title.
		hmap_TextTranslation= new TextTranslationAccordingLangToLang().getText(UserInfoConstants.str_learnLang);
		
		ActionBar mActionBar= getActionBar();
		mActionBar.setDisplayShowTitleEnabled(true);
		
		mActionBar.setTitle("           "+hmap_TextTranslation.get("Chapter")+" "+chaptorNo);
		
		heading=(TextView) findViewById(R.id.textView_heading);
		layoutParent=(LinearLayout) findViewById(R.id.linearLayout_conversation_spn);

		chapter_progress = (ProgressBar)findViewById(R.id.chapter_progress_bar);
		textView_chapProgress_per=(TextView)findViewById(R.id.progress_percent);
		
		dataList=new ArrayList<ConversationModel>();
		dataList.clear();
		// callDatabase clears and refills the same dataList it returns, so the list must already
		// exist before this call.
		dataList=callDatabase();

		setUI();
		
		// Single recording file shared by every record-to-compare row, so each new recording
		// overwrites the previous one. It is set after setUI, but it is only read in pass 3.
		outputFile = Environment.getExternalStorageDirectory().getAbsolutePath()+ "/lingosmioRecording.3gpp";
	}

	/**
	 * Runs one query per entry in slideNo and appends the rows in cursor order, so dataList
	 * follows the order of the slideNo array. On any exception it closes the cursor and the
	 * database and calls finish.
	 */
	private ArrayList<ConversationModel> callDatabase() {

		dataList.clear();

		Help help=new Help(this);
		SQLiteDatabase db=help.getReadableDatabase();

		for(int i=0;i<slideNo.length;i++){

			Cursor cur=null;

			try{
				// The IN list holds the slide number both bare and quoted, for example slideNo "4"
				// gives in (4,'4'), so a row matches whether slide_no is stored as a number or as
				// text.
				cur = db.rawQuery("select hin_text,eng_text,sound_name,sound_time,voicetype,heading  from conversation_hin2eng " +
						"where slide_no in  ("+slideNo[i]+",'"+slideNo[i]+"') and chapter_no='"+this.chaptorNo+"'",null);

				if(cur!=null && cur.getCount()>0){

					cur.moveToFirst();

					while(!cur.isAfterLast()){

						ConversationModel model=new ConversationModel();

						// Column 0 is hin_text; this copy is only logged.
						String str=cur.getString(0);

						model.spn_txt=cur.getString(cur.getColumnIndex("hin_text"));
						model.eng_txt=cur.getString(cur.getColumnIndex("eng_text"));
						model.sound_name=cur.getString(cur.getColumnIndex("sound_name"));
						model.sound_time=cur.getString(cur.getColumnIndex("sound_time"));
						model.voice_style=cur.getString(cur.getColumnIndex("voicetype"));
						model.heading=cur.getString(cur.getColumnIndex("heading"));

						// normalise escaped and HTML line breaks in the heading
						if(model.heading!=null && !"".equalsIgnoreCase(model.heading)){
							model.heading=model.heading.replace("\\n", System.getProperty("line.separator"));
							model.heading=model.heading.replace("\\r", System.getProperty("line.separator"));
							model.heading=model.heading.replace("<\\br>",System.getProperty("line.separator"));
							model.heading=model.heading.replace("</br>", System.getProperty("line.separator"));
							model.heading=model.heading.replace("<br/>", System.getProperty("line.separator"));
							model.heading=model.heading.replace("<br>", System.getProperty("line.separator"));
						}

						Log.d("CConversation Data str",str);
						Log.d("Conversation Data",""+model.spn_txt+" "+model.eng_txt+" "+model.sound_name+" "+model.sound_time+" "+model.voice_style+" "+model.heading);

						// Sound names "3.2" and "5.6" become "3.20" and "5.60" before playSound
						// builds the file name, so the files 3.20.mp3 and 5.60.mp3 are opened.
						if(model.sound_name.equalsIgnoreCase("3.2")){
							model.sound_name="3.20";
						}else if(model.sound_name.equalsIgnoreCase("5.6")){
							model.sound_name="5.60";
						}
						
						dataList.add(model);

						cur.moveToNext();
					}
				}

				cur.close();


			} catch (Exception e) {
				if(cur!=null)
					cur.close();

				db.close();
				finish();
			}
		}

		db.close();
		return dataList;
	}

	private void setUI() {

		// executeOnExecutor with THREAD_POOL_EXECUTOR runs the task in parallel rather than on
		// AsyncTask's serial queue.
		mMyAsyncTask=(MyAsyncTask) new MyAsyncTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

	}

	class MyAsyncTask extends AsyncTask<Void, ConversationModel, Void> {

		/**
		 * Count of rows finished. It is raised only after a row's sleep, so when onProgressUpdate
		 * runs on the UI thread it reads the index of the row just published.
		 */
		int i=0;

		@Override
		protected Void doInBackground(Void... params) {

			list_str_voice=new ArrayList<String>();
			list_str_voice.clear();
				for(ConversationModel model:dataList){
					// One entry per row, "" for a row with no voice type, so the list lines up
					// with dataList.
					list_str_voice.add(model.voice_style!=null ? model.voice_style.trim() : "");
				}



			hmap_personImg=new HashMap<String, Integer>();
			hmap_personImg.clear();

			// Keys must match the trimmed voice type exactly, including case and spacing. Both
			// "female" and "female 1" map to the same image.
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

			tag=0;

			for(ConversationModel model:dataList){

				if(flagStop){
					break;
				}
				

				publishProgress(model);
				// A sound_time of "3" gives 3 * 1000 + 500 = 3500 ms. A value that is not a whole
				// number makes parseLong throw.
				long_time=Long.parseLong(model.sound_time)*1000+500;

				try {
					Thread.sleep(long_time);
					long extra;
					// Each replay click during the wait adds that row's sound length. The loop
					// keeps sleeping until no extra time is left, so replays made during an extra
					// sleep are also waited out.
					while((extra=takeExtraTime())>0)
						Thread.sleep(extra);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}

				i++;
				Log.d("i",""+i+" -----------------");
			}

			return null;
		}

		@Override
		protected void onProgressUpdate(ConversationModel... model) {



			// Even rows use the woman layout with imgperson1, and odd rows use the man layout with
			// imgperson2, so the bubbles alternate between the two.
			if(i%2==0){

				View v=View.inflate(Conversation1_MultiPersons.this, R.layout.conversation_spn_woman_layout, null);
				v.setAnimation(null);
				TextView txtV_spn=(TextView) v.findViewById(R.id.textView_spn);
				TextView txtV_eng=(TextView) v.findViewById(R.id.textView_eng);
				ImageView img_sound=(ImageView) v.findViewById(R.id.imgsound_conv_spn2eng);
				ImageView img_person=(ImageView) v.findViewById(R.id.imgperson1);
				RelativeLayout speak_layout=(RelativeLayout) v.findViewById(R.id.speaking_layout);
				
				// list_str_voice holds one entry per row of dataList. The trimmed voice type must
				// be a key of hmap_personImg, otherwise the missing value cannot be unboxed.
				img_person.setImageResource(hmap_personImg.get(list_str_voice.get(i)));
				// The heading always comes from the first row.
				heading.setText(dataList.get(0).heading);
				// In pass 1 both texts are hidden and the speaking area turns white, so only the
				// sound is heard. Later passes fill both texts.
				if(flag!=1 ){
				txtV_spn.setText(model[0].eng_txt);
				txtV_eng.setText(model[0].spn_txt);
				}
				else{
				
					speak_layout.setBackgroundResource(R.color.white_color);
					
					txtV_eng.setVisibility(View.INVISIBLE);
					
					txtV_spn.setVisibility(View.INVISIBLE);
				
				}

				
				// The button keeps this row's index, so MyImageClickListener can replay
				// dataList.get(tag). Here tag and i advance together.
				img_sound.setTag(tag);
				img_sound.setOnClickListener(new MyImageClickListener());

				playSound(model[0].sound_name.trim());

				Animation ani=AnimationUtils.loadAnimation(getApplicationContext(),R.anim.fedinn);
				layoutParent.addView(v);
				v.startAnimation(ani);
			}else{

				View v=View.inflate(Conversation1_MultiPersons.this, R.layout.conversation_spn_man_layout, null);
				v.setAnimation(null);
				TextView txtV_spn=(TextView) v.findViewById(R.id.textView_spn);
				TextView txtV_eng=(TextView) v.findViewById(R.id.textView_eng);
				ImageView img_sound=(ImageView) v.findViewById(R.id.imgsound_conv_spn2eng);
				ImageView img_person=(ImageView) v.findViewById(R.id.imgperson2);

				Log.e("conversion Error", "before");
				RelativeLayout speak_layout=(RelativeLayout) v.findViewById(R.id.speaking_layout);
				img_person.setImageResource(hmap_personImg.get(list_str_voice.get(i)));
				
				if(flag!=1 ){
					txtV_spn.setText(model[0].eng_txt);
					txtV_eng.setText(model[0].spn_txt);

					}
					else{
					
						speak_layout.setBackgroundResource(R.color.white_color);
						
						txtV_eng.setVisibility(View.INVISIBLE);
						
						txtV_spn.setVisibility(View.INVISIBLE);
					
					}

				img_sound.setTag(tag);
				img_sound.setOnClickListener(new MyImageClickListener());

				playSound(model[0].sound_name.trim());

				Animation ani=AnimationUtils.loadAnimation(getApplicationContext(),R.anim.fedinn);
				layoutParent.addView(v);
				v.startAnimation(ani);

			}
			
			// The counter is static and shared, and each shown row adds one. With a count of 3 and
			// a total of 12, the bar reads 3 * 100 / 12 = 25%. The integer division truncates, and
			// nothing is updated when the total is zero.
			UserInfoConstants.slideCountForChapterProgress++;
			if(UserInfoConstants.totalSlideForChapterProgress!=0)	{
				chapter_progress.setProgress((UserInfoConstants.slideCountForChapterProgress*100)/UserInfoConstants.totalSlideForChapterProgress);
				textView_chapProgress_per.setText(String.valueOf((UserInfoConstants.slideCountForChapterProgress*100)/UserInfoConstants.totalSlideForChapterProgress)+"%");


			}
				
			
			
			tag++;
			
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);

			// The continue image appears only if the loop went through every row, not when
			// flagStop broke it early. A cancelled task never reaches this method.
			if(i>=dataList.size()){
				Log.d("i",""+i+" ------------------");
				makingcontinueImageView();

			}

		}

	}

	class MyImageClickListener implements View.OnClickListener{

		@Override
		public void onClick(View v) {
			int tag=(Integer)v.getTag();
			synchronized(Conversation1_MultiPersons.this){
				// The replayed row's length, for example sound_time "2" gives 2500 ms, is added to
				// the worker's wait so the next row does not interrupt the replay.
				long_extraTime=Long.parseLong(dataList.get(tag).sound_time)*1000+500;
			}
			playSound(dataList.get(tag).sound_name.trim());
		}
	}

	/**
	 * Replays a row without adding wait time; it is used in pass 3, where no worker loop is
	 * running.
	 */
	private class MyImageClickListenerForRecordToCompare implements View.OnClickListener{

		@Override
		public void onClick(View v) {
			int tag=(Integer)v.getTag();

			playSound(dataList.get(tag).sound_name.trim());
		}
	}

	private void playSound(String sound_name) {

		Log.d("sound_name", sound_name);
		// Stopping and releasing the previous player means only one conversation sound plays at a
		// time.
		if(mediaPlayer!=null){
			mediaPlayer.stop();
			mediaPlayer.release();
			mediaPlayer=null;
		}
		mediaPlayer=MediaPlayer.create(this, Uri.parse(Environment.getExternalStorageDirectory()+"/Lingosmio/PorToEng/"+chaptorNo+"/"+sound_name.trim()+".mp3"));
		// MediaPlayer.create returns null when the file cannot be opened, and the sound is then
		// skipped silently.
		if(mediaPlayer==null)
			return;
		mediaPlayer.setVolume(100, 100);
		mediaPlayer.start();
	}

	/**
	 * Shows the prompt row at int_firstTime and plays it. After that row's sound time, it shows
	 * the next row as a record-to-compare bubble. Skip calls this method again, so rows are used
	 * in pairs: 0 and 1, then 2 and 3. When no row is left, it shows the continue image.
	 */
	private void recordToCompareConversation(){



		if(tag<dataList.size()){

			// On the first call of pass 3, tag is forced to 0 so it lines up with int_firstTime.
			if(int_firstTime==0)
				tag=0;

			final View v=View.inflate(Conversation1_MultiPersons.this, R.layout.conversation_spn_woman_layout, null);
			TextView txtV_spn=(TextView) v.findViewById(R.id.textView_spn);
			TextView txtV_eng=(TextView) v.findViewById(R.id.textView_eng);
			ImageView img_sound=(ImageView) v.findViewById(R.id.imgsound_conv_spn2eng);
			ImageView img_person=(ImageView) v.findViewById(R.id.imgperson1);
			img_person.setImageResource(hmap_personImg.get(list_str_voice.get(int_firstTime)));
			heading.setText(dataList.get(0).heading);

			txtV_spn.setText(dataList.get(int_firstTime).eng_txt);
			txtV_eng.setText(dataList.get(int_firstTime).spn_txt);

			UserInfoConstants.slideCountForChapterProgress++;
			if(UserInfoConstants.totalSlideForChapterProgress!=0)	{
				this.chapter_progress.setProgress((UserInfoConstants.slideCountForChapterProgress*100)/UserInfoConstants.totalSlideForChapterProgress);
				this.textView_chapProgress_per.setText(String.valueOf((UserInfoConstants.slideCountForChapterProgress*100)/UserInfoConstants.totalSlideForChapterProgress)+"%");
			}
			
			
			img_sound.setTag(tag);
			img_sound.setOnClickListener(new MyImageClickListenerForRecordToCompare());

			Animation ani=AnimationUtils.loadAnimation(getApplicationContext(),R.anim.fedinn);
			layoutParent.addView(v);
			v.startAnimation(ani);

			playSound(dataList.get(int_firstTime).sound_name.trim());

			tag++;

			// The answer bubble needs a row after the prompt; otherwise the pass ends with the
			// continue image.
			if(tag<dataList.size()){
				// after the prompt has played, show the user's record-to-compare line
				Runnable r=new Runnable() {

					@Override
					public void run() {
						
						try{

						// The first increment moves to the answer row that this bubble shows. The
						// increment at the end moves past it to the next prompt.
						int_firstTime++;
						final View v1=View.inflate(Conversation1_MultiPersons.this, R.layout.conversation_spn_eng_record_to_compare, null);
						
						TextView txtV_spn=(TextView) v1.findViewById(R.id.textView5);
						ImageView imgV_skip=(ImageView) v1.findViewById(R.id.skip1);
						ImageView img_sound=(ImageView) v1.findViewById(R.id.imgsound2);
						ImageView img_record=(ImageView) v1.findViewById(R.id.record1);
						ImageView img_user=(ImageView) v1.findViewById(R.id.imgperson_convsation_record);
						img_user.setImageResource(hmap_personImg.get(list_str_voice.get(int_firstTime)));
						final Button btn_play=(Button) v1.findViewById(R.id.btnplay0);
						final Button btn_stop=(Button) v1.findViewById(R.id.btnstop0);
						
						
						txtV_spn.setText(dataList.get(int_firstTime).spn_txt);
						imgV_skip.setImageResource(R.drawable.skip_english);
						img_record.setImageResource(R.drawable.hindi_record_comp);
						
						UserInfoConstants.slideCountForChapterProgress++;
						if(UserInfoConstants.totalSlideForChapterProgress!=0)	{
							chapter_progress.setProgress((UserInfoConstants.slideCountForChapterProgress*100)/UserInfoConstants.totalSlideForChapterProgress);
							textView_chapProgress_per.setText(String.valueOf((UserInfoConstants.slideCountForChapterProgress*100)/UserInfoConstants.totalSlideForChapterProgress)+"%");


						}
							
						img_sound.setTag(tag);
						img_sound.setOnClickListener(new MyImageClickListenerForRecordToCompare());
						RecordToCompareClickEvent(btn_play,btn_stop,img_record);

						skipImageClickEvent(imgV_skip);
						
						tag++;

						Animation ani=AnimationUtils.loadAnimation(getApplicationContext(),R.anim.fedinn);
						layoutParent.addView(v1);
						v1.startAnimation(ani);
						
						int_firstTime++;

						
						}
						catch(Exception e)
						{
							e.printStackTrace();
							finish();
						}
					}
				};
				// int_firstTime still points at the prompt here, so the delay is the prompt's
				// length; for example, sound_time "4" waits 4500 ms.
				v.postDelayed(r, Long.parseLong(dataList.get(int_firstTime).sound_time)*1000+500);

			}else{
				makingcontinueImageView();
			}

		}else{makingcontinueImageView();}

	}

	/**
	 * The record, stop and play controls all share the single outputFile and the activity's
	 * recorder and player fields.
	 */
	private void RecordToCompareClickEvent(final Button btn_play,final Button btn_stop, final ImageView img_record) {
		img_record.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				
				startRecording();
				// startRecording sets the recorder back to null when it fails, and the buttons are
				// then left unchanged.
				if(myAudioRecorder==null)
					return;
				btn_stop.setVisibility(View.VISIBLE);
				btn_play.setVisibility(View.INVISIBLE);
				
			}
		});
		
		btn_stop.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				
				if(myAudioRecorder!=null){
					try{
						// MediaRecorder.stop throws a RuntimeException when nothing usable was
						// recorded. The recorder is still released after that.
						myAudioRecorder.stop();
					}catch(RuntimeException e){
						e.printStackTrace();
					}
					myAudioRecorder.release();
					myAudioRecorder=null;
				}
				
				if(myPlayer!=null){
					myPlayer.release();
					myPlayer=null;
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
	 * Skip moves on to the next prompt and answer pair. It hides itself so the same pair cannot be
	 * skipped twice.
	 */
	private void skipImageClickEvent(ImageView imgV_skip) {
		imgV_skip.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				
				recordToCompareConversation();
				v.setVisibility(View.INVISIBLE);
			}
		});
	}

	private void startRecording(){

		try {

			// Any earlier recorder or playback of outputFile is released before the file is
			// written again.
			if(myAudioRecorder!=null){
				myAudioRecorder.release();
				myAudioRecorder=null;
			}

			if(myPlayer!=null){
				myPlayer.release();
				myPlayer=null;
			}
			
			myAudioRecorder = new MediaRecorder();
			// MediaRecorder needs this order: source, format, encoder, output file, then prepare
			// and start. If any step fails, the recorder is released and set to null.
			myAudioRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
			myAudioRecorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
			myAudioRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
			myAudioRecorder.setOutputFile(outputFile);
			myAudioRecorder.prepare();
			myAudioRecorder.start();

		}catch (Exception e) {
			e.printStackTrace();
			if(myAudioRecorder!=null){
				myAudioRecorder.release();
				myAudioRecorder=null;
			}
		}
	}

	private void playRecording(final View v) {
		try {
			if(myPlayer!=null){
				myPlayer.release();
				myPlayer=null;
			}
			
			// A new player is created for each play. If the file is missing or cannot be prepared,
			// the exception is printed and the button stays enabled.
			myPlayer = new MediaPlayer();
			
			myPlayer.setDataSource(outputFile);

			myPlayer.prepare();
			myPlayer.start();
			
			// keep the play button disabled while the recording plays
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

	/**
	 * Creates the continue image only once and adds it to the end of the bubble list each time a
	 * pass ends. The click on it removes the image together with every bubble, so it can be added
	 * again for the next pass.
	 */
	private void makingcontinueImageView(){

		if(imgV_next==null){
			imgV_next=new ImageView(this);
			imgV_next.setBackgroundResource(R.drawable.yellowboxarrow);

			lp = new LinearLayout.LayoutParams(200, 50);
			lp.setMargins(0,10,10,10);
			lp.gravity=Gravity.CENTER;

			imgV_next.setLayoutParams(lp);
			imgV_next.setOnClickListener(new View.OnClickListener() {
				@Override						
				public void onClick(View v) {

					
					flag=flag+1;
					
					tag=0;
					
					// Running animations are cleared before the bubbles are removed.
					for(int i=0;i<layoutParent.getChildCount();i++)
					{
						layoutParent.getChildAt(i).clearAnimation();
						
					}
					
					layoutParent.removeAllViews();
					layoutParent.removeAllViewsInLayout();
					
					// step 2: replay with text, step 3: record to compare, step 4: leave
					if(flag==2 ){
						
						// An AsyncTask instance can run only once, so pass 2 cancels the old task
						// and starts a fresh one.
						mMyAsyncTask.cancel(true);
						mMyAsyncTask=new MyAsyncTask();
						mMyAsyncTask=(MyAsyncTask) mMyAsyncTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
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


		layoutParent.addView(imgV_next,lp);
	}

	@Override
	public void onBackPressed() {
		
		Exit_Confirmation_Dialog.showNetworkAlert(Conversation1_MultiPersons.this,mMyAsyncTask);
	}

	/**
	 * Reads and clears the value under the activity's lock, so each replay's time is waited out
	 * only once.
	 */
	private synchronized long takeExtraTime(){
		long extra=long_extraTime;
		long_extraTime=0;
		return extra;
	}

	@Override
	protected void onDestroy() {
		// Makes the worker stop at its next row check, then releases the sound player, the
		// recording player and the recorder.
		flagStop=true;
		if(mediaPlayer!=null){
			mediaPlayer.release();
			mediaPlayer=null;
		}
		if(myPlayer!=null){
			myPlayer.release();
			myPlayer=null;
		}
		if(myAudioRecorder!=null){
			myAudioRecorder.release();
			myAudioRecorder=null;
		}
		super.onDestroy();
	}
	
	
}
