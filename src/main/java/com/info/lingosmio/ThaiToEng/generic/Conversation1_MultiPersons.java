/*
 * Plays a chapter's conversation from the local database as a timed run of speech bubbles, then
 * takes the learner through it in stages. callDatabase loads the rows for each slide number passed
 * in the intent. MyAsyncTask walks those rows on a background thread, publishing one at a time and
 * sleeping for that row's sound length, so onProgressUpdate can add the bubble and play its clip
 * on the UI thread. Tapping a bubble's sound icon replays it and, through long_extraTime and
 * takeExtraTime, stretches the current wait. When a pass ends, a continue arrow advances flag: the
 * first pass hides the text, the second shows it, the third switches to
 * recordToCompareConversation, and the fourth closes the activity.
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

public class Conversation1_MultiPersons extends Activity{

	/**
	 * Layout params of the continue arrow, built once together with it and reused for each
	 * addView.
	 */
	private LinearLayout.LayoutParams lp;

	private LinearLayout layoutParent;

	private ImageView imgV_next = null;
	
	/**
	 * Extra wait in ms requested by a tap on a sound icon during playback; written on the UI
	 * thread and consumed by the background loop, both under the activity's lock.
	 */
	private long long_extraTime = 0;

	private long long_time = 0;

	private MyAsyncTask mMyAsyncTask;

	private ArrayList<ConversationModel> dataList;
	/**
	 * Slide numbers from the "slideno" extra; each is queried separately and in order, so rows
	 * come out grouped by slide.
	 */
	private String[] slideNo;
	private HashMap<String, Integer> hmap_personImg;

	private String chaptorNo;

	private HashMap<String, String> hmap_textTranslationThroughLang;

	/**
	 * Set in onDestroy; the background loop checks it before each row and stops.
	 */
	private boolean flagStop = false;

	/**
	 * Index into dataList of the next row to be shown; stored on each sound icon so a click plays
	 * that row. Reset to 0 at the start of every pass.
	 */
	private int tag = 0;

	private MediaPlayer mediaPlayer;

	private MediaRecorder myAudioRecorder;

	private String outputFile;

	private MediaPlayer myPlayer;

	private TextView heading;

	private ProgressBar chapter_progress;

	private TextView textView_chapProgress_per;

	/**
	 * Stage counter advanced by the continue arrow: 1 plays with text hidden, 2 replays with text,
	 * 3 is record-to-compare, 4 finishes.
	 */
	private int flag = 1;

	/**
	 * Trimmed voice type per row, with the same indexes as dataList, used to pick the speaker
	 * picture.
	 */
	private ArrayList<String> list_str_voice;

	/**
	 * Row index used by recordToCompareConversation, advanced by two for each listen-and-record
	 * pair.
	 */
	private int int_firstTime = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		slideNo = getIntent().getStringArrayExtra("slideno");
		chaptorNo = getIntent().getStringExtra("chaptorNo");
		setContentView(R.layout.conversation_spn_layout);
		hmap_textTranslationThroughLang = new TextTranslationAccordingLangToLang().getText(UserInfoConstants.str_learnLang);
		ActionBar mActionBar = getActionBar();
		mActionBar.setDisplayShowTitleEnabled(true);
		mActionBar.setTitle("           "+hmap_textTranslationThroughLang.get("Chapter")+" "+chaptorNo);

		heading = (TextView) findViewById(R.id.textView_heading);
		layoutParent = (LinearLayout) findViewById(R.id.linearLayout_conversation_spn);
		chapter_progress = (ProgressBar) findViewById(R.id.chapter_progress_bar);
		textView_chapProgress_per = (TextView) findViewById(R.id.progress_percent);
		dataList = new ArrayList<ConversationModel>();

		dataList.clear();

		// callDatabase clears and fills the same list and returns it.
		dataList = callDatabase();

		// Started only after the rows are loaded, because the background task iterates dataList
		// straight away.
		setUI();

		outputFile = Environment.getExternalStorageDirectory().getAbsolutePath() + "/lingosmioRecording.3gpp";
	}

	/**
	 * Runs one query per slide number and appends every matching row of the chapter to dataList,
	 * in query order.
	 */
	private ArrayList<ConversationModel> callDatabase() {

		dataList.clear();
		Help help = new Help(this);
		SQLiteDatabase db = help.getReadableDatabase();


		for(int i = 0 ;i <slideNo.length ; i++ ){

			Cursor cur = null ;
			try {

				// The slide number is matched both unquoted and quoted, so a row matches whether
				// slide_no is stored as a number or as text; slide 4 gives "in (4,'4')".
				cur = db.rawQuery("select thai_text,eng_text,sound_name,sound_time,voicetype,heading  from conversation_thai2eng where slide_no in "
						+ " ("+ slideNo[i] +","+ "'"+slideNo[i]+"') and chapter_no='"+ chaptorNo+"'", null);

				if ((cur != null)&& (cur.getCount() > 0)) {

					cur.moveToFirst();

					while (cur.isAfterLast() == false) {

						ConversationModel model = new ConversationModel();
						String str = cur.getString(0) ;
						model.spn_txt= cur.getString(cur.getColumnIndex("thai_text"));
						model.eng_txt = cur.getString(cur.getColumnIndex("eng_text"));
						model.sound_name = cur.getString(cur.getColumnIndex("sound_name"));
						model.sound_time = cur.getString(cur.getColumnIndex("sound_time"));
						model.voice_style = cur.getString(cur.getColumnIndex("voicetype"));
						model.heading = cur.getString(cur.getColumnIndex("heading"));
						// Literal backslash-n and backslash-r sequences and the br tag spellings
						// in a heading become real line breaks.
						if(model.heading!= null && !"".equalsIgnoreCase(model.heading)){
							
							model.heading = model.heading.replace("\\n", System.getProperty("line.separator")) ;
							model.heading = model.heading.replace("\\r", System.getProperty("line.separator")) ;
							model.heading = model.heading.replace("<\\br>", System.getProperty("line.separator")) ;
							model.heading = model.heading.replace("</br>", System.getProperty("line.separator")) ;
							model.heading = model.heading.replace("<br/>", System.getProperty("line.separator")) ;
							model.heading = model.heading.replace("<br>", System.getProperty("line.separator")) ;
							
						}
						Log.d("CConversation Data str", str);
						Log.d("Conversation Data", model.spn_txt + " " + model.eng_txt + " " + model.sound_name + " " + model.sound_time + " " + model.voice_style+ " " + model.heading);
						// Pads these names to two decimals so playSound, which appends ".mp3",
						// looks for "3.20.mp3" rather than "3.2.mp3".
						if(model.sound_name.equalsIgnoreCase("3.2")){
							model.sound_name = "3.20";
						} 
						else if (model.sound_name.equalsIgnoreCase("5.6")){
							model.sound_name = "5.60";
						}

						dataList.add(model);
						cur.moveToNext();
					}
				}
				cur.close();
			} catch (Exception e) {
				if (cur != null) {
					cur.close();
				}
				db.close();
				finish();
			}
		}
		db.close();
		return dataList;
	}

	private void setUI() {

		mMyAsyncTask = new MyAsyncTask();
		// THREAD_POOL_EXECUTOR lets the task run without queuing behind other tasks on the default
		// serial executor.
		mMyAsyncTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}

	private void playSound(String sound_name)
	{
		Log.d("sound_name", sound_name);
		// The previous clip is stopped and released first, so this field holds one player at a
		// time.
		if(mediaPlayer !=null)
		{
			mediaPlayer.stop();
			mediaPlayer.release();
			mediaPlayer= null;
		}
		mediaPlayer = MediaPlayer.create(this, Uri.parse(Environment.getExternalStorageDirectory()+"/Lingosmio/PorToEng/"+chaptorNo+"/"+sound_name.trim()+".mp3"));
		// MediaPlayer.create returns null when the file is missing or cannot be prepared; the row
		// then simply plays no sound.
		if (mediaPlayer == null)
			return;
		mediaPlayer.setVolume(100, 100);
		mediaPlayer.start();
	}

	class MyAsyncTask extends AsyncTask<Void, ConversationModel, Void>
	{
		/**
		 * Counts rows whose wait has finished; read by onProgressUpdate and onPostExecute.
		 */
		int i=0;
		@Override
		protected Void doInBackground(Void... params) {


			list_str_voice = new ArrayList<String>();
			list_str_voice.clear();

			// Voices are later read by the same index as dataList, so each row gets one entry,
			// "" for a row with no voice type.
			for(ConversationModel model : dataList){

				list_str_voice.add(model.voice_style !=null ? model.voice_style.trim() : "");
			}

			// Maps a trimmed voice type to a picture; "male 1" and "male1" share a drawable, as do
			// "female" and "female 1".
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
			// Restarted so the sound icons of this pass get indexes 0, 1, 2 and so on, matching
			// dataList.
			tag = 0 ;
			for(ConversationModel model : dataList)	{

				if(flagStop)
					break;

				// The bubble is added before the wait starts, so the wait covers its clip.
				publishProgress(model);
				// A sound_time of "3" gives 3*1000+500 = 3500 ms; the value must be a whole
				// number, or parseLong throws.
				long_time = Long.parseLong(model.sound_time) * 1000+500 ;

				try {

					// After the base wait, extra time from taps is drained; a tap during an extra
					// sleep sets a new value that the next round of the loop picks up. A tap on a
					// row with sound_time "2" delays the next row by about 2500 ms.
					Thread.sleep(long_time);
					long extra;
					while ((extra = takeExtraTime()) > 0)
						Thread.sleep(extra);
				} catch (InterruptedException e) {
					e.printStackTrace();
					break;
				}
				// Advanced only after the wait, so while onProgressUpdate runs for a row, i still
				// holds that row's index.
				i++;
				Log.d("i",i+" -----------------");

			}

			return null;
		}

		@Override
		protected void onProgressUpdate(ConversationModel... values) {
			
			
			// Even positions use the woman layout and picture slot imgperson1, odd positions the
			// man layout with imgperson2; the picture itself comes from the voice type.
			if((i%2) ==0){
				View v = View.inflate(Conversation1_MultiPersons.this, R.layout.conversation_spn_woman_layout, null);
				v.setAnimation(null);
				TextView txtV_spn = (TextView)v.findViewById(R.id.textView_spn);
				TextView txtV_eng = (TextView)v.findViewById(R.id.textView_eng);
				ImageView img_sound = (ImageView)v.findViewById(R.id.imgsound_conv_spn2eng);
				ImageView img_person = (ImageView)v.findViewById(R.id.imgperson1);
				RelativeLayout speak_layout = (RelativeLayout) v.findViewById(R.id.speaking_layout);
				// Each row's voice type must be a key of hmap_personImg, because the looked-up
				// Integer is unboxed and a missing key throws.
				img_person.setImageResource(hmap_personImg.get(list_str_voice.get(i)));;
				heading.setText(dataList.get(0).heading);

						// With flag 1 the texts are hidden and the bubble background is whitened,
						// so the first pass is listening only; from flag 2 on, eng_txt goes into
						// textView_spn and the Thai text into textView_eng.
						if(flag !=1){
						txtV_spn.setText(values[0].eng_txt);
						txtV_eng.setText(values[0].spn_txt);
						}
						else
						{
							speak_layout.setBackgroundResource(R.color.white_color);
							txtV_eng.setVisibility(View.INVISIBLE);
							txtV_spn.setVisibility(View.INVISIBLE);
						}
				img_sound.setTag(tag);
				img_sound.setOnClickListener(new MyImageClickListener());
				playSound(values[0].sound_name.trim());

				Animation ani = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fedinn);
				layoutParent.addView(v);
				v.startAnimation(ani);

			}
			else{
				View v = View.inflate(Conversation1_MultiPersons.this, R.layout.conversation_spn_man_layout, null);
				v.setAnimation(null);
				TextView txtV_spn = (TextView)v.findViewById(R.id.textView_spn);
				TextView txtV_eng = (TextView)v.findViewById(R.id.textView_eng);
				ImageView img_sound = (ImageView)v.findViewById(R.id.imgsound_conv_spn2eng);
				ImageView img_person = (ImageView)v.findViewById(R.id.imgperson2);
				Log.e("conversion Error", "before");
				RelativeLayout speak_layout = (RelativeLayout) v.findViewById(R.id.speaking_layout);
				img_person.setImageResource(hmap_personImg.get(list_str_voice.get(i)));;

						if(flag !=1){
						txtV_spn.setText(values[0].eng_txt);
						txtV_eng.setText(values[0].spn_txt);
						}
						else
						{
							speak_layout.setBackgroundResource(R.color.white_color);
							txtV_eng.setVisibility(View.INVISIBLE);
							txtV_spn.setVisibility(View.INVISIBLE);
						}
				img_sound.setTag(tag);
				img_sound.setOnClickListener(new MyImageClickListener());
				playSound(values[0].sound_name.trim());
				Animation ani = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fedinn);
				layoutParent.addView(v);
				v.startAnimation(ani);
			}

			// The count lives in UserInfoConstants and grows with every row shown in every pass;
			// the percentage uses integer division, so 3 of 8 slides gives 300/8 = 37%.
			UserInfoConstants.slideCountForChapterProgress++;
			if(UserInfoConstants.totalSlideForChapterProgress!=0){
				chapter_progress.setProgress((UserInfoConstants.slideCountForChapterProgress*100)/UserInfoConstants.totalSlideForChapterProgress);
				textView_chapProgress_per.setText((UserInfoConstants.slideCountForChapterProgress*100)/UserInfoConstants.totalSlideForChapterProgress + "%");
			}
			tag = tag +1;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			// i reaches dataList.size() only when the loop ran through every row without breaking;
			// a cancelled task never reaches onPostExecute, because AsyncTask calls onCancelled
			// instead.
			if(i >= dataList.size()){
			Log.d("i",i+" ------------------");
				makingcontinueImageView();
			}
		}
	}

	
	class MyImageClickListener implements OnClickListener
	{
		@Override
		public void onClick(View v) {
			// Sets rather than adds the extra wait, so an earlier unconsumed tap is overwritten;
			// the lock is the one takeExtraTime uses.
			int tag=(Integer) v.getTag();
			synchronized (Conversation1_MultiPersons.this) {
				long_extraTime = Long.parseLong(dataList.get(tag).sound_time)*1000+500;
			}
			playSound(dataList.get(tag).sound_name.trim());
		}

	}

	private void recordToCompareConversation() {

		// Shows one row as a listening bubble and, after its clip, the next row as a record
		// bubble; skip calls this again for the following pair. From the start: row 0 listens with
		// tag 0→1, then row 1 records with tag 1→2 and int_firstTime 0→2.
		if(tag < dataList.size()){

			// The first call forces tag to 0 so that it and int_firstTime start together.
			if(int_firstTime == 0)
				tag = 0;
			
			View v1 = View.inflate(this, R.layout.conversation_spn_woman_layout,null);
			TextView txtV_spn = (TextView)v1.findViewById(R.id.textView_spn);
			TextView txtV_eng = (TextView)v1.findViewById(R.id.textView_eng);
			ImageView img_sound = (ImageView)v1.findViewById(R.id.imgsound_conv_spn2eng);
			ImageView img_person = (ImageView)v1.findViewById(R.id.imgperson1);
			img_person.setImageResource(hmap_personImg.get(list_str_voice.get(int_firstTime)));
			heading.setText(dataList.get(0).heading);
				// The listening bubble shows both texts, whatever flag is.
				txtV_spn.setText(dataList.get(int_firstTime).eng_txt);
				txtV_eng.setText(dataList.get(int_firstTime).spn_txt);
			
			UserInfoConstants.slideCountForChapterProgress++;
			if(UserInfoConstants.totalSlideForChapterProgress!=0){
				chapter_progress.setProgress((UserInfoConstants.slideCountForChapterProgress*100)/UserInfoConstants.totalSlideForChapterProgress);
				textView_chapProgress_per.setText((UserInfoConstants.slideCountForChapterProgress*100)/UserInfoConstants.totalSlideForChapterProgress + "%");
			}
			img_sound.setTag(tag);
			img_sound.setOnClickListener(new MyImageClickListenerForRecordToCompare());

			Animation ani = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fedinn);
			layoutParent.addView(v1);
			v1.startAnimation(ani);
			
			playSound(dataList.get(int_firstTime).sound_name.trim());

			tag = tag +1;

			// A record bubble follows only if another row remains; otherwise the continue arrow
			// ends the stage.
			if(tag < dataList.size()){

				v1.postDelayed(new Runnable() {

					@Override
					public void run() {

						try {

							// The first increment points at the row to record; the one after the
							// view is added moves past it, so the next skip starts a new pair.
							int_firstTime++;
							final View v = View.inflate(Conversation1_MultiPersons.this, R.layout.conversation_spn_eng_record_to_compare,null);
							TextView txtV_spn = (TextView)v.findViewById(R.id.textView5);
							ImageView imgV_skip = (ImageView)v.findViewById(R.id.skip1);
							ImageView img_sound = (ImageView)v.findViewById(R.id.imgsound2);
							ImageView img_record = (ImageView)v.findViewById(R.id.record1);
							ImageView img_user = (ImageView)v.findViewById(R.id.imgperson_convsation_record);
							img_user.setImageResource(hmap_personImg.get(list_str_voice.get(int_firstTime)));
							Button btn_play = (Button)v.findViewById(R.id.btnplay0);
							Button btn_stop = (Button)v.findViewById(R.id.btnstop0);

							txtV_spn.setText(dataList.get(int_firstTime).spn_txt);
							imgV_skip.setImageResource(R.drawable.skip_thai);
							img_record.setImageResource(R.drawable.thai_record_comp);
							UserInfoConstants.slideCountForChapterProgress++;
							if(UserInfoConstants.totalSlideForChapterProgress!=0){
								chapter_progress.setProgress((UserInfoConstants.slideCountForChapterProgress*100)/UserInfoConstants.totalSlideForChapterProgress);
								textView_chapProgress_per.setText((UserInfoConstants.slideCountForChapterProgress*100)/UserInfoConstants.totalSlideForChapterProgress + "%");
							}

							img_sound.setTag(tag);
							img_sound.setOnClickListener(new  MyImageClickListenerForRecordToCompare());

							RecordToCompareClickEvent(btn_play, btn_stop, img_record);
							skipImageClickEvent(imgV_skip);

							tag = tag +1;
							Animation ani = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fedinn);
							layoutParent.addView(v);
							v.startAnimation(ani);

							int_firstTime++;

						} catch (Exception e) {
							e.printStackTrace();
							finish();
						}
					}
				}, Long.parseLong(dataList.get(int_firstTime).sound_time)*1000+500);
			}
			else
			{
				
				makingcontinueImageView();
			}
		}
		else
		{
			makingcontinueImageView();
		}
	}

	/**
	 * Plays the row only; no extra wait is set because no background loop runs in this stage.
	 */
	private class MyImageClickListenerForRecordToCompare implements OnClickListener
	{

		@Override
		public void onClick(View v) {

			int tag=(Integer) v.getTag();

			playSound(dataList.get(tag).sound_name.trim());
		}
	}


	/**
	 * Every record bubble shares one recorder, one player and outputFile, so a new recording
	 * replaces the previous one.
	 */
	private void RecordToCompareClickEvent(Button btn_play, Button btn_stop, ImageView img_record) {

		img_record.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				startRecording();
				// startRecording leaves the recorder null when it failed, so the buttons stay as
				// they were.
				if (myAudioRecorder == null)
					return;
				btn_stop.setVisibility(View.VISIBLE);
				btn_play.setVisibility(View.INVISIBLE);
			}});

		btn_stop.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				if(myAudioRecorder != null) {

					try {
						// MediaRecorder.stop throws RuntimeException when no valid audio was
						// captured, for example when stopped right after start; the recorder is
						// still released below.
						myAudioRecorder.stop();
					} catch (RuntimeException e) {
						e.printStackTrace();
					}
					myAudioRecorder.release();
					myAudioRecorder = null;
				}

				if(myPlayer != null)
				{

					myPlayer.release();
					myPlayer = null;
				}
				btn_play.setVisibility(View.VISIBLE);
				btn_stop.setVisibility(View.VISIBLE);
			}});
		btn_play.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				playRecording(v);
			}});
	}

	private void skipImageClickEvent(ImageView imgV_skip) {

		imgV_skip.setOnClickListener(new OnClickListener(){

			@Override
			public void onClick(View v) {

				recordToCompareConversation();
				// Hidden after use, so one bubble's skip cannot start the same pair twice.
				v.setVisibility(View.INVISIBLE);
			}});
	}

	private void startRecording() {

		try {

			// Any earlier recorder and playback are released first, so the file is not in use when
			// recording restarts.
			if (myAudioRecorder != null) {
				myAudioRecorder.release();
				myAudioRecorder = null;
			}

			if(myPlayer != null)
			{
				myPlayer.release();
				myPlayer = null;
			}

			myAudioRecorder = new MediaRecorder();
			// MediaRecorder needs this order: source, output format, encoder, file, then prepare
			// and start; setting them out of order throws IllegalStateException.
			myAudioRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
			myAudioRecorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);

			myAudioRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
			myAudioRecorder.setOutputFile(outputFile);
			myAudioRecorder.prepare();

			myAudioRecorder.start();
		} catch (Exception e) {
			e.printStackTrace();
			// On failure the recorder is released and nulled, which callers read as no recording.
			if (myAudioRecorder != null) {
				myAudioRecorder.release();
				myAudioRecorder = null;
			}
		}
	}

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
			// The play button stays disabled for the clip's duration in ms, so repeated taps
			// cannot restart it mid-play.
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
	 * Method to make continue image
	 */
	private void makingcontinueImageView(){
		
		// Built once and reused for every stage.
		if(imgV_next ==  null){
			imgV_next = new ImageView(this);
			imgV_next.setBackgroundResource(R.drawable.yellowboxarrow);
			// Size is given in pixels, 200 by 50.
			lp = new LinearLayout.LayoutParams(200, 50);
			lp.setMargins(0, 10, 10, 10);
			lp.gravity=Gravity.CENTER ;
			imgV_next.setLayoutParams(lp);
			imgV_next.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {

					flag = flag+1;
					tag = 0;
					// Running fade-in animations are cleared before their views are removed.
					for(int i = 0; i< layoutParent.getChildCount() ; i++){

						layoutParent.getChildAt(i).clearAnimation();

					}

					layoutParent.removeAllViews();
					layoutParent.removeAllViewsInLayout();

					// Flag 2 replays the conversation with text shown; 3 enters record-to-compare;
					// 4 closes the activity.
					if(flag == 2){

						mMyAsyncTask.cancel(true) ;
						mMyAsyncTask = new MyAsyncTask();
						mMyAsyncTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
					}
					else if(flag ==3){
						mMyAsyncTask.cancel(true) ;
						recordToCompareConversation();
					}else
						if(flag==4){
							mMyAsyncTask.cancel(true) ;
							finish();
						}
				}
			});
		}
		// The reused arrow must be out of any parent before it is added; each later stage starts
		// after the click handler's removeAllViews.
		layoutParent.addView(imgV_next , lp);
	}

	@Override
	public void onBackPressed() {
		// Back is routed through the exit dialog, which is handed the current task.
		Exit_Confirmation_Dialog.showNetworkAlert(this, mMyAsyncTask);
	}

	/**
	 * Reads and clears the extra wait under the same lock as the click listener, so each tap is
	 * consumed once.
	 */
	private synchronized long takeExtraTime() {
		long extra = long_extraTime;
		long_extraTime = 0;
		return extra;
	}

	@Override
	protected void onDestroy() {
		// Makes the background loop stop before its next row; all three media objects are then
		// released.
		flagStop = true;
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
