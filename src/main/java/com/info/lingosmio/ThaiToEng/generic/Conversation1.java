/*
 * Plays a chapter's conversation as a series of speaker bubbles in three passes, and a continue
 * arrow moves from one pass to the next. onCreate loads the rows for the requested slides from
 * SQLite into dataList. MyAsyncTask then paces the rows on a background thread, while
 * onProgressUpdate builds alternating bubbles on the UI thread and plays each row's mp3. The first
 * pass hides the text and the second shows it. The third pass, recordToCompareConversation,
 * alternates a prompt bubble with a bubble in which the learner records and replays their own
 * voice. The fields tag, flag and int_firstTime carry the position and pass between these methods.
 */
package com.info.lingosmio.ThaiToEng.generic;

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

public class Conversation1 extends Activity {
	private LinearLayout layoutParent;
	private LinearLayout.LayoutParams lp;
	/**
	 * Continue arrow. It is built once by makingcontinueImageView and added again at the end of
	 * every pass.
	 */
	private ImageView imgV_next=null;
	/**
	 * mediaPlayer plays lesson clips and myPlayer plays back the learner's recording. Both are
	 * released in onDestroy.
	 */
	private MediaPlayer mediaPlayer,myPlayer;
	private MediaRecorder myAudioRecorder;
	private String outputFile;
	/**
	 * Voice of the first row in record-to-compare mode. The learner's avatar is drawn as the
	 * opposite gender.
	 */
	private String str_firstVoiceType;
	private MyAsyncTask mMyAsyncTask;
	/**
	 * long_extraTime is set by replay clicks on the UI thread and read and cleared by
	 * takeExtraTime on the task's thread. Both do this under the activity's lock.
	 */
	private long long_extraTime=0,long_time =0;
	/**
	 * tag is the dataList index of the next row to show and is stored on each sound icon. flag is
	 * the pass number: 1 hides text, 2 shows text, 3 is record-to-compare, and 4 exits.
	 * int_firstTime is the row index used in record-to-compare mode.
	 */
	private int tag = 0,flag = 1,int_firstTime = 0;
	/**
	 * Set in onDestroy. The pacing loop checks it before each row.
	 */
	private boolean flagStop = false;
	private ArrayList<ConversationModel> dataList;
	private String[] slideNo;
	private String chaptorNo;
	private TextView heading;
	/**
	 * Layout pair for record-to-compare mode: the prompt bubble, then the recording bubble.
	 * MyAsyncTask keeps its own array of the same name.
	 */
	int[] arrInt_resource;
	private ProgressBar chapter_progress;
	private TextView textView_chapProgress_per;


	private HashMap<String, String> hmap_textTranslationThroughLang;
	@Override
	protected void onCreate(Bundle savedInstanceState){

		super.onCreate(savedInstanceState);
		slideNo = getIntent().getStringArrayExtra("slideno");
		chaptorNo =getIntent().getStringExtra("chaptorNo");
		setContentView(R.layout.conversation_spn_layout);
		hmap_textTranslationThroughLang=new TextTranslationAccordingLangToLang().getText(UserInfoConstants.str_learnLang);

		ActionBar mActionBar = getActionBar();
		mActionBar.setDisplayShowTitleEnabled(true);
		mActionBar.setTitle("           "+hmap_textTranslationThroughLang.get("Chapter")+" "+chaptorNo);
		heading = (TextView)findViewById(R.id.textView_heading);
		layoutParent = (LinearLayout)findViewById(R.id.linearLayout_conversation_spn);

		chapter_progress = (ProgressBar) findViewById(R.id.chapter_progress_bar);
		textView_chapProgress_per=(TextView)findViewById(R.id.progress_percent);
		dataList = new ArrayList<ConversationModel>();
		dataList.clear();
		// callDatabase clears and refills the list it returns, so dataList stays one instance.
		dataList = callDatabase();
		setUI();
		outputFile = Environment.getExternalStorageDirectory().getAbsolutePath()+ "/lingosmioRecording.3gpp";
	}
	/**
	 * Runs one query per entry in slideNo, so rows come back grouped in slideNo order.
	 */
	private ArrayList<ConversationModel> callDatabase() {

		dataList.clear();
		Help help = new Help(this);
		SQLiteDatabase db = help.getReadableDatabase();

		for(int i=0;i<slideNo.length;i++){
			Cursor cur =null;
			try{
				// The in list holds the slide number both bare and quoted, so a row matches
				// whether slide_no is stored as a number or as text. For slide 3 it reads slide_no
				// in (3,'3').
				cur =db.rawQuery("select thai_text,eng_text,sound_name,sound_time,voicetype,heading  from conversation_thai2eng where slide_no in ("+slideNo[i]+",'"+slideNo[i]+"') and chapter_no='"+chaptorNo+"'", null);
				if(cur!=null && cur.getCount()>0){
					cur.moveToFirst();
					while(!cur.isAfterLast()){
						ConversationModel model =new ConversationModel();
						String str=cur.getString(0);
						model.spn_txt = cur.getString(cur.getColumnIndex("thai_text"));
						model.eng_txt = cur.getString(cur.getColumnIndex("eng_text"));
						model.sound_name = cur.getString(cur.getColumnIndex("sound_name"));
						model.sound_time = cur.getString(cur.getColumnIndex("sound_time"));
						model.voice_style = cur.getString(cur.getColumnIndex("voicetype"));
						model.heading = cur.getString(cur.getColumnIndex("heading"));
						// Literal backslash-n and backslash-r sequences and four br tag spellings
						// each become the platform line separator, so the heading shows them as
						// line breaks.
						if (model.heading != null
								&& !"".equalsIgnoreCase(model.heading)) {
							model.heading = model.heading.replace("\\n", System.getProperty("line.separator"));
							model.heading = model.heading.replace("\\r", System.getProperty("line.separator"));
							model.heading = model.heading.replace("<\\br>",System.getProperty("line.separator"));
							model.heading = model.heading.replace("</br>",System.getProperty("line.separator"));
							model.heading = model.heading.replace("<br/>",System.getProperty("line.separator"));
							model.heading = model.heading.replace("<br>", System.getProperty("line.separator"));
						}
						Log.d("CConversation Data str",str);
						Log.d("Conversation Data", model.spn_txt+" "+ model.eng_txt+" "+ model.sound_name+" "+ model.sound_time+" "+ model.voice_style+" "+ model.heading);
						// Two sound names get a trailing zero before playSound uses them as file
						// names; for example, 3.2 becomes 3.20.
						if(model.sound_name.equalsIgnoreCase("3.2")){
							model.sound_name = "3.20";
						}else if(model.sound_name.equalsIgnoreCase("5.6")){
							model.sound_name="5.60";
						}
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
		db.close();
		return dataList;
	}

	/**
	 * An empty result finishes the activity, so MyAsyncTask always starts with at least one row.
	 * THREAD_POOL_EXECUTOR runs it without waiting behind other AsyncTasks on the serial default
	 * executor.
	 */
	private void setUI() {
		if(dataList.isEmpty()){
			finish();
			return;
		}
		mMyAsyncTask= new MyAsyncTask();
		mMyAsyncTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}

	/**
	 * Only one lesson clip plays at a time: the previous player is stopped and released first.
	 * MediaPlayer.create returns null when the file cannot be opened, and then nothing plays.
	 */
	private void playSound(String sound_name) {
		Log.d("sound_name", sound_name);
		if (mediaPlayer != null) {
			mediaPlayer.stop();
			mediaPlayer.release();
			mediaPlayer = null;
		}
		mediaPlayer = MediaPlayer.create(this, 
				Uri.parse(Environment.getExternalStorageDirectory()
						+ "/Lingosmio/PorToEng/"+chaptorNo+"/"+sound_name.trim() + ".mp3"));
		if (mediaPlayer == null)
			return;
		mediaPlayer.setVolume(100, 100);
		mediaPlayer.start();
	}

	@Override
	public void onBackPressed() {
		Exit_Confirmation_Dialog.showNetworkAlert(Conversation1.this,mMyAsyncTask);
	}
	@Override
	protected void onDestroy() {
		// Stops the pacing loop before its next row. A row whose wait has already begun still
		// finishes its sleep.
		flagStop=true;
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
	/**
	 * Drives the first two passes. The background thread only paces rows, while onProgressUpdate
	 * builds each bubble. i still holds the current row's index while that bubble is built,
	 * because i is bumped only after the row's wait.
	 */
	class MyAsyncTask extends AsyncTask<Void, ConversationModel, Void> {
		int[] arrInt_resource;
		String str_voice;
		int i = 0;

		@Override
		protected Void doInBackground(Void... arg0) {
			// Views may only be touched on the UI thread. setUI starts this task only when rows
			// were loaded, so dataList.get(0) is safe here and below.
			Conversation1.this.runOnUiThread(new Runnable(){
				@Override
				public void run() {
					heading.setText(dataList.get(0).heading);	
				}

			});

			tag = 0;
			str_voice = dataList.get(0).voice_style;
			// The first row's voice decides which bubble layout speaks first. Later rows alternate
			// between the two layouts by row parity.
			if (str_voice.trim().equalsIgnoreCase("male"))
				arrInt_resource = new int[] {
					R.layout.conversation_spn_man_layout,
					R.layout.conversation_spn_woman_layout };

			else
				arrInt_resource= new int[] {
					R.layout.conversation_spn_woman_layout,
					R.layout.conversation_spn_man_layout};
			try {
				Thread.sleep(2000);
			} catch (InterruptedException e1) {
				e1.printStackTrace();
			}

			for (ConversationModel model : dataList) {
				if (!flagStop) {
					publishProgress(model);
					// The wait is sound_time seconds plus half a second, so "3" gives 3500 ms. A
					// non-numeric value throws NumberFormatException and ends the task.
					long_time = (Long.parseLong(model.sound_time))*1000 + 500;
					try {
						Thread.sleep(long_time);
						long extra;
						// A replay clicked during the wait adds another sleep of that row's
						// length. This repeats until no replay is pending.
						while ((extra = takeExtraTime()) > 0)
							Thread.sleep(extra);
					} catch (InterruptedException e) {
						e.printStackTrace();
						break;
					}
					i++;
					Log.d("i", i + " -----------------");
				} else {
					break;
				}
			}
			return null;
		}
		@Override
		protected void onProgressUpdate(final ConversationModel... model){
			// Even rows use the first layout and odd rows the second. With a male first voice,
			// rows 0, 2 and 4 use the man layout.
			if (i % 2 == 0) {
				View v = View.inflate(Conversation1.this,arrInt_resource[0], null);
				v.setAnimation(null);
				TextView txtV_spn = (TextView) v.findViewById(R.id.textView_spn);
				TextView txtV_eng = (TextView) v.findViewById(R.id.textView_eng);
				ImageView img_sound = (ImageView) v.findViewById(R.id.imgsound_conv_spn2eng);
				RelativeLayout speak_layout = (RelativeLayout)v.findViewById(R.id.speaking_layout);
				heading.setText(dataList.get(0).heading);

				// Pass 1 hides both texts on a white background, so the learner only listens. Pass
				// 2 puts English in textView_spn and the thai_text value in textView_eng.
				if (flag != 1) {
					txtV_spn.setText(model[0].eng_txt);
					txtV_eng.setText(model[0].spn_txt);
				} else {
					speak_layout.setBackgroundResource(R.color.white_color);
					txtV_eng.setVisibility(View.INVISIBLE);
					txtV_spn.setVisibility(View.INVISIBLE);
				}
				// The icon stores this row's index so MyImageClickListener can replay it.
				img_sound.setTag(tag);
				img_sound.setOnClickListener(new MyImageClickListener());
				playSound(model[0].sound_name.trim());
				Animation ani = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.fedinn);
				layoutParent.addView(v);
				v.startAnimation(ani);
			} else {
				View v = View.inflate(Conversation1.this,arrInt_resource[1], null);
				v.setAnimation(null);
				TextView txtV_spn = (TextView) v.findViewById(R.id.textView_spn);
				TextView txtV_eng = (TextView) v.findViewById(R.id.textView_eng);
				ImageView img_sound = (ImageView) v.findViewById(R.id.imgsound_conv_spn2eng);
				RelativeLayout speak_layout = (RelativeLayout)v.findViewById(R.id.speaking_layout);
				if(chaptorNo.equalsIgnoreCase("24b")){
					ImageView img_user = (ImageView)v.findViewById(R.id.imgperson2);
					img_user.setImageResource(R.drawable.female2);
				}
				if (flag != 1) {
					txtV_spn.setText(model[0].eng_txt);
					txtV_eng.setText(model[0].spn_txt);
				} else {
					speak_layout.setBackgroundResource(R.color.white_color);
					txtV_eng.setVisibility(View.INVISIBLE);
					txtV_spn.setVisibility(View.INVISIBLE);
				}
				img_sound.setTag(tag);
				img_sound.setOnClickListener(new MyImageClickListener());
				playSound(model[0].sound_name.trim());
				Animation ani = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.fedinn);
				layoutParent.addView(v);
				v.startAnimation(ani);
			}//if else for every alternate counter 

			// The chapter-wide counter advances once per bubble. The percentage uses integer
			// division, so 7 of 20 gives 35, and a zero total leaves the bar unchanged.
			UserInfoConstants.slideCountForChapterProgress++;
			if (UserInfoConstants.totalSlideForChapterProgress != 0) {
				chapter_progress.setProgress((UserInfoConstants.slideCountForChapterProgress * 100 / UserInfoConstants.totalSlideForChapterProgress));
				textView_chapProgress_per.setText((UserInfoConstants.slideCountForChapterProgress * 100 / UserInfoConstants.totalSlideForChapterProgress) + "%");
			}
			tag += 1;
		}
		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			// The arrow appears only when every row was shown. A loop stopped by flagStop or an
			// interrupt leaves i short of the size.
			if (i >= dataList.size()) {
				Log.d("i", i + " ------------------");
				makingcontinueImageView();
			}
		}
	}
	/**
	 * Replays a bubble's sound. Under the activity's lock it also sets long_extraTime to that
	 * row's length plus 500 ms, so the pacing loop waits for the replay. A second click before the
	 * loop reads the value replaces it rather than adding to it.
	 */
	class MyImageClickListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			int tag = (Integer) v.getTag();
			synchronized (Conversation1.this) {
				long_extraTime = (Long.parseLong(dataList.get(tag).sound_time))*1000 + 500;
			}
			playSound(dataList.get(tag).sound_name.trim());
		}
	}



	/**
	 * Each call shows a prompt row, then after that row's sound length plus 500 ms shows a
	 * recording bubble for the next row. Skip calls this method again for the next pair. With five
	 * rows, the first call shows rows 0 and 1 and the first skip shows rows 2 and 3. The second
	 * skip shows row 4 and then, with no row left, the continue arrow.
	 */
	private void recordToCompareConversation(){
		if(tag < dataList.size()){
			// int_firstTime is 0 only before any pair has been shown, so this setup runs once. The
			// prompt layout is always the woman layout, with its avatar set from the first row's
			// voice.
			if(int_firstTime ==0){
				tag = 0;
				arrInt_resource =new int[] {R.layout.conversation_spn_woman_layout, R.layout.conversation_spn_eng_record_to_compare };
				String str_voice=dataList.get(0).voice_style;
				Log.e("str_voice", str_voice);
				if (str_voice.trim().equalsIgnoreCase("male"))
					str_firstVoiceType="male";
				else
					str_firstVoiceType="female";

			}
			View v = View.inflate(this,arrInt_resource[0], null);
			TextView txtV_spn = (TextView) v.findViewById(R.id.textView_spn);
			TextView txtV_eng = (TextView) v.findViewById(R.id.textView_eng);
			ImageView img_sound = (ImageView) v.findViewById(R.id.imgsound_conv_spn2eng);
			ImageView img_user = (ImageView)v.findViewById(R.id.imgperson1);
			heading.setText(dataList.get(0).heading);
			if(str_firstVoiceType.equalsIgnoreCase("male")){
				img_user.setImageResource(R.drawable.male1);
				Log.e("str_firstVoiceType", "male");
			}
			else{
				img_user.setImageResource(R.drawable.female1);
				Log.e("str_firstVoiceType", "female");
			}
			txtV_spn.setText(dataList.get(int_firstTime).eng_txt);
			txtV_eng.setText(dataList.get(int_firstTime).spn_txt);
			UserInfoConstants.slideCountForChapterProgress++;
			if (UserInfoConstants.totalSlideForChapterProgress != 0) {
				chapter_progress.setProgress((UserInfoConstants.slideCountForChapterProgress * 100 / UserInfoConstants.totalSlideForChapterProgress));
				textView_chapProgress_per.setText((UserInfoConstants.slideCountForChapterProgress * 100 / UserInfoConstants.totalSlideForChapterProgress) + "%");
			}
			img_sound.setTag(tag);
			img_sound.setOnClickListener(new MyImageClickListenerForRecordToCompare());
			Animation ani = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.fedinn);
			layoutParent.addView(v);
			v.startAnimation(ani);
			playSound(dataList.get(int_firstTime).sound_name.trim());
			tag+=1;

			// The delay is read from the prompt row now, before the runnable moves int_firstTime
			// on.
			if(tag < dataList.size()){
				v.postDelayed(new Runnable(){
					@Override
					public void run() {
						// The runnable moves int_firstTime on twice: first to the row answered
						// here, then past it to the next prompt. This keeps it equal to tag.
						int_firstTime++;
						View v = View.inflate(Conversation1.this,arrInt_resource[1], null);
						TextView txtV_spn = (TextView) v.findViewById(R.id.textView5);
						ImageView imgV_skip = (ImageView) v.findViewById(R.id.skip1);
						ImageView img_sound = (ImageView) v.findViewById(R.id.imgsound2);
						ImageView img_record = (ImageView)v.findViewById(R.id.record1);
						ImageView img_user = (ImageView)v.findViewById(R.id.imgperson_convsation_record);
						Button btn_play = (Button)v.findViewById(R.id.btnplay0);
						Button btn_stop = (Button)v.findViewById(R.id.btnstop0);
						txtV_spn.setText(dataList.get(int_firstTime).spn_txt);
						imgV_skip.setImageResource(R.drawable.skip_thai);
						img_record.setImageResource(R.drawable.thai_record_comp);
						if(chaptorNo.equalsIgnoreCase("24b")){
							img_user.setImageResource(R.drawable.female2);
						}else{
							// The learner's avatar takes the gender opposite the first voice,
							// except in chapter 24b, which uses female2.
							if(str_firstVoiceType.equalsIgnoreCase("male"))
								img_user.setImageResource(R.drawable.female1);
							else
								img_user.setImageResource(R.drawable.male1);
						}

						UserInfoConstants.slideCountForChapterProgress++;
						if (UserInfoConstants.totalSlideForChapterProgress != 0) {
							chapter_progress.setProgress((UserInfoConstants.slideCountForChapterProgress * 100 / UserInfoConstants.totalSlideForChapterProgress));
							textView_chapProgress_per.setText((UserInfoConstants.slideCountForChapterProgress * 100 / UserInfoConstants.totalSlideForChapterProgress) + "%");
						}


						img_sound.setTag(tag);
						img_sound.setOnClickListener(new MyImageClickListenerForRecordToCompare());
						RecordToCompareClickEvent(btn_play,btn_stop,img_record);
						skipImageClickEvent(imgV_skip);
						tag+=1;
						Animation ani = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.fedinn);
						layoutParent.addView(v);
						v.startAnimation(ani);
						int_firstTime++;
					}
				},((Long.parseLong(dataList.get(int_firstTime).sound_time))*1000) + 500);
			}else{
				makingcontinueImageView();
			}

		}else{
			makingcontinueImageView();
		}
	}

	/**
	 * Record starts a take and shows stop, stop ends the take and shows play, and play replays it.
	 * Every bubble shares the one outputFile, so each take overwrites the last.
	 */
	private void RecordToCompareClickEvent(final Button btn_play,
			final Button btn_stop, ImageView img_record) {


		img_record.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startRecording();
				// startRecording leaves the recorder null when it fails, so the buttons stay as
				// they were.
				if (myAudioRecorder == null)
					return;
				btn_stop.setVisibility(View.VISIBLE);
				btn_play.setVisibility(View.INVISIBLE);
			}
		});

		btn_stop.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (myAudioRecorder != null) {
					try {
						// MediaRecorder.stop throws RuntimeException when no valid audio was
						// captured, for example when stop follows record almost at once. The
						// recorder is released either way.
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

		btn_play.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				playRecording(v);
			}
		});
	}

	/**
	 * Each skip button shows the next pair and then hides itself, so the same bubble cannot
	 * request a pair twice.
	 */
	private void skipImageClickEvent(ImageView imgV_skip) {
		imgV_skip.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				recordToCompareConversation();
				v.setVisibility(View.INVISIBLE);
			}
		});
	}

	/**
	 * Replays the row whose index is stored on the icon. Unlike MyImageClickListener it leaves
	 * long_extraTime alone, since no pacing loop runs in this pass.
	 */
	private class MyImageClickListenerForRecordToCompare implements View.OnClickListener{
		@Override
		public void onClick(View v) {
			int tag = (Integer)v.getTag();
			playSound(dataList.get(tag).sound_name.trim());
		}
	}
	/**
	 * Any previous recorder and player are released first because every recording writes to the
	 * same outputFile. A failure is logged and the recorder released.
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
	 * Plays outputFile from the start. The pressed button stays disabled for the clip's duration
	 * in milliseconds. Errors, such as having no recording yet, are only logged.
	 */
	private void playRecording(final View v) {
		try {
			if (myPlayer != null) {
				myPlayer.release();
				myPlayer = null;
			}

			myPlayer = new MediaPlayer();
			myPlayer.setDataSource(outputFile);
			myPlayer.prepare();
			myPlayer.start();
			// keep the play button disabled while the recording plays
			v.setEnabled(false);
			v.postDelayed(new Runnable(){
				@Override
				public void run() {
					v.setEnabled(true);
				}}, myPlayer.getDuration());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Reads and clears in one locked step, so a replay set between the read and the clear cannot
	 * be lost.
	 */
	private synchronized long takeExtraTime() {
		long extra = long_extraTime;
		long_extraTime = 0;
		return extra;
	}

	/**
	 * The click removes every child first, which detaches the arrow so it can be added again after
	 * the next pass.
	 */
	private void makingcontinueImageView(){
		if(imgV_next == null){
			imgV_next = new ImageView(this);
			imgV_next.setBackgroundResource(R.drawable.yellowboxarrow);
			lp = new LinearLayout.LayoutParams(200,50);
			lp.setMargins(0, 10, 10, 10);
			lp.gravity=Gravity.CENTER;
			imgV_next.setLayoutParams(lp);
			imgV_next.setOnClickListener(new View.OnClickListener(){
				@Override
				public void onClick(View v) {
					// Each click moves to the next pass. tag is reset so sound icons in the new
					// pass index from row 0.
					flag++;
					tag = 0;


					for(int i =0;i<layoutParent.getChildCount();i++){
						layoutParent.getChildAt(i).clearAnimation();
					}
					layoutParent.removeAllViews();
					layoutParent.removeAllViewsInLayout();
					if (flag == 2) {
						// The old task has already finished here. A new instance is needed because
						// an AsyncTask can execute only once.
						mMyAsyncTask.cancel(true);
						mMyAsyncTask = new MyAsyncTask();
						mMyAsyncTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
					} else if (flag == 3) {
						mMyAsyncTask.cancel(true);
						recordToCompareConversation();
					} else if (flag == 4) {
						mMyAsyncTask.cancel(true);
						Conversation1.this.finish();
					}
				}
			});
		}

		layoutParent.addView(imgV_next,lp);
	}
}
