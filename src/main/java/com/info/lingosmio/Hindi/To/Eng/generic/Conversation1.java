/*
 * Runs a two-speaker Hindi/English conversation lesson. It reads every line of the requested
 * slides and chapter from the local SQLite database, then reveals the lines one at a time as
 * alternating speech bubbles while playing each line's mp3 from external storage. A background
 * task paces the lines by each line's sound time. Tapping a bubble's sound icon replays that line
 * and, through a synchronized extra-time field, makes the task wait longer. A continue arrow added
 * after the last line advances a pass counter: replay with text, then record-and-compare, then
 * close. Every bubble shown also raises a global chapter progress counter.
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

public class Conversation1 extends Activity {
	/**
	 * Extra wait in ms set by a replay tap under the activity lock; takeExtraTime reads it and
	 * resets it to zero.
	 */
	long long_extraTime = 0;
	long long_time = 0;
	TextView heading;
	LinearLayout layoutParent;
	/**
	 * Line index stored on each sound icon for replay; it counts bubbles added in the current pass
	 * and is reset to 0 when a new pass starts.
	 */
	int tag = 0;
	ProgressBar chapter_progress;
	TextView textView_chapProgress_per;
	/**
	 * Layout pair used by record mode only; MyAsyncTask declares its own field of the same name,
	 * which hides this one inside the task.
	 */
	int arrInt_resource[];
	 
	ArrayList<ConversationModel> dataList;
	MediaPlayer mediaPlayer;
	MyAsyncTask mMyAsyncTask;
	ImageView imgV_next = null;
	LinearLayout.LayoutParams lp;
	/**
	 * Pass counter advanced by the continue arrow: 1 plays with hidden text, 2 replays with text,
	 * 3 starts record-to-compare, 4 closes the screen.
	 */
	int flag = 1;
	String[] slideNo;
	String chaptorNo, str_firstVoiceType;
	/**
	 * Index of the next prompt line in record mode; 0 means record mode has not been set up yet.
	 */
	int int_firstTime = 0;
	HashMap<String, String> hmap_TextTranslation;
	/**
	 * Set in onDestroy so the background loop stops before publishing another line.
	 */
	boolean flagStop = false;

    // recording
    String outputFile;
    /**
     * Recorder and playback player for the learner's own voice; both write to or read from the
     * single file in outputFile.
     */
    MediaRecorder myAudioRecorder;
    MediaPlayer myPlayer;



    @Override
	protected void onCreate(Bundle savedInstanceState) {
		// slideNo must be present in the intent, since callDatabase loops over it; the translation
		// map supplies the localized word for the title.
		super.onCreate(savedInstanceState);
		slideNo = getIntent().getStringArrayExtra("slideno");
		chaptorNo = getIntent().getStringExtra("chaptorNo");
		setContentView(R.layout.conversation_spn_layout);

		hmap_TextTranslation = new TextTranslationAccordingLangToLang()
				.getText(UserInfoConstants.str_learnLang);
		ActionBar mActionBar = getActionBar();
		mActionBar.setDisplayShowTitleEnabled(true);
		mActionBar.setTitle("           " + hmap_TextTranslation.get("Chapter")
				+ " " + chaptorNo);

		heading = (TextView) findViewById(R.id.textView_heading);
		layoutParent = (LinearLayout) findViewById(R.id.linearLayout_conversation_spn);
		chapter_progress = (ProgressBar)findViewById(R.id.chapter_progress_bar);
		textView_chapProgress_per = (TextView)findViewById(R.id.progress_percent);
		dataList =  new ArrayList<ConversationModel>();
		dataList.clear();
		// callDatabase clears and refills the same list and returns it, so the clear just above
		// has no further effect.
		dataList=callDatabase();
		setUI();
        // Uses one fixed file, so each new recording overwrites the previous one.
        outputFile = Environment.getExternalStorageDirectory().getAbsolutePath() + "/lingosmioRecording.3gpp";
	}



	/*************************************************************************************
	 * Database called here and all data from the database is set in arrayList.
	 ***************************************************************************************/
	private ArrayList<ConversationModel> callDatabase() {
		// Lines are appended in the order of the slide numbers in the intent, and rows for each
		// slide are added in cursor order.
		dataList.clear();
		Help help = new Help(this);
		SQLiteDatabase db = help.getReadableDatabase();
		for (int i = 0; i < slideNo.length; i++) {
			String sql = null;
			Cursor cur = null;
			try {
				
			// The slide is matched both as a numeric cast and as plain text, so it is found
			// whether slide_no is stored as a number or as a string; both placeholders get the
			// same slide value.
			sql = "select hin_text,eng_text,sound_name,sound_time,voicetype,heading  from conversation_hin2eng where slide_no in ("
					+ "cast(? as numeric)"
					+ ","
					+ "?"
					+ ") and chapter_no=?";

				cur = db.rawQuery(sql, new String[] { slideNo[i], slideNo[i], chaptorNo });
			if (cur != null && cur.getCount() > 0 ) {

				cur.moveToFirst();
				while (!cur.isAfterLast()) {

					ConversationModel model = new ConversationModel();
					// Read only for the log line below.
					String str = cur.getString(0);
					model.spn_txt = cur.getString(cur
							.getColumnIndex("hin_text"));
					model.eng_txt = cur.getString(cur
							.getColumnIndex("eng_text"));
					model.sound_name = cur.getString(cur
							.getColumnIndex("sound_name"));
					model.sound_time = cur.getString(cur
							.getColumnIndex("sound_time"));
					model.voice_style = cur.getString(cur
							.getColumnIndex("voicetype"));
					model.heading = cur.getString(cur.getColumnIndex("heading"));
					
					// Turns literal backslash-n and backslash-r sequences and several br tag
					// spellings into real line breaks, so the heading can span lines in the
					// TextView.
					if(model.heading!=null && !"".equalsIgnoreCase(model.heading))
					{
						model.heading = model.heading.replace("\\n",
								System.getProperty("line.separator"));
						model.heading = model.heading.replace("\\r",
								System.getProperty("line.separator"));
						model.heading = model.heading.replace("<\\br>",
								System.getProperty("line.separator"));
						model.heading = model.heading.replace("</br>",
								System.getProperty("line.separator"));

						model.heading = model.heading.replace("<br/>",
								System.getProperty("line.separator"));
						model.heading = model.heading.replace("<br>",
								System.getProperty("line.separator"));
					}
						
					Log.d("CConversation Data str", str);
					Log.d("Conversation Data", model.spn_txt + " "
							+ model.eng_txt + " " + model.sound_name + " "
							+ model.sound_time + " " + model.voice_style + " "
							+ model.heading);
					// These two names are padded with a trailing zero, so playSound looks for
					// 3.20.mp3 and 5.60.mp3 instead of 3.2.mp3 and 5.6.mp3.
					if(model.sound_name.equalsIgnoreCase("3.2")){
						model.sound_name = "3.20";
					}else if(model.sound_name.equalsIgnoreCase("5.6")){
						model.sound_name = "5.60";
					}
					dataList.add(model);
					cur.moveToNext();
				}
			}
			cur.close();
			}catch(Exception e){
				
				if (cur != null) {
					cur.close();
				}
				// A failed slide asks the activity to finish, but the loop still goes on to the
				// remaining slides and the database is still closed afterwards.
				finish();
			}
		}

		db.close();
		return dataList;
	}
	
	

	/*****************************************************************************
	 * call Asnyc class start for fetching
	 **********************************************************************************/

	private void setUI() {
		// With no lines loaded there is nothing to show, so the screen closes and no task starts.
		if (dataList.isEmpty()) {
			finish();
			return;
		}
		mMyAsyncTask = new MyAsyncTask();
		// The thread-pool executor lets this task run beside any other AsyncTask instead of
		// waiting in the serial queue.
		mMyAsyncTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}
	
	/********************************************************************
	 *************** sound methid call for playing sound from soundname
	 ****************************************************************************/
	private void playSound(String sound_name) {
		Log.d("sound_name", sound_name);
			
		// Only one lesson clip plays at a time; the previous player is stopped and released before
		// a new one is created.
		if (mediaPlayer != null) {

			mediaPlayer.stop();
			mediaPlayer.release();
			mediaPlayer = null;
		}


		// Path is external storage/Lingosmio/PorToEng/<chapter>/<sound name>.mp3;
		// MediaPlayer.create returns null when the file cannot be opened, and the line is then
		// silent.
		mediaPlayer = MediaPlayer.create(
				this,
				Uri.parse(Environment.getExternalStorageDirectory() + "/Lingosmio/PorToEng/"
						+ chaptorNo + "/" + sound_name.trim() + ".mp3"));
		if (mediaPlayer == null)
			return;

		mediaPlayer.setVolume(100, 100);
		mediaPlayer.start();
		
	}

	/********************************************************************
	 *************** Asyntask class 
	 ****************************************************************************/

	class MyAsyncTask extends AsyncTask<Void, ConversationModel, Void> {
		/**
		 * Count of lines finished by the loop; onProgressUpdate uses its parity to choose between
		 * the two speaker layouts.
		 */
		int i = 0;
		String str_voice;


        /**
         * Index 0 is the layout for the first speaker (even lines) and index 1 the layout for the
         * other speaker.
         */
        int[] arrInt_resource;


        @Override
		protected Void doInBackground(Void... params) {
			// The heading is a view, so it is set on the UI thread rather than in this background
			// method.
			runOnUiThread(new Runnable() {
				
				@Override
				public void run() {
					heading.setText(dataList.get(0).heading);
				}
			});

		
			tag = 0;
			str_voice = dataList.get(0).voice_style;
			// Example: if the first line's voicetype is "male", even lines use the man layout and
			// odd lines use the woman layout; any other value reverses this.
			if (str_voice.trim().equalsIgnoreCase("male")) {
				arrInt_resource = new int[] {
						 R.layout.conversation_spn_man_layout,
						R.layout.conversation_spn_woman_layout };
			} else {
				arrInt_resource = new int[] { R.layout.conversation_spn_woman_layout,
						R.layout.conversation_spn_man_layout  };
			}
		
			try {
				// Pause of two seconds before the first line appears.
				Thread.sleep(2000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			for (ConversationModel model : dataList) {
				if(flagStop == true)
					break;
				publishProgress(model);

				// Example: a sound_time of "3" gives 3 × 1000 + 500 = 3500 ms. sound_time must be
				// a whole number, or parseLong throws.
				long_time = Long.parseLong(model.sound_time) * 1000 + 500;

				try {

					Thread.sleep(long_time);
					long extra;
					// After the normal wait, keeps sleeping for as long as replay taps have added
					// time; each read clears the field, so one tap adds its delay once.
					while ((extra = takeExtraTime()) > 0)
						Thread.sleep(extra);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}

				i++;
				Log.d("i", i + " -----------------");
			}
			return null;
		}

		@Override
		protected void onProgressUpdate(ConversationModel... dataList) {
			TextView txtV_spn, txtV_eng;
			ImageView img_sound;
			if (i % 2 == 0) {

				final View v = View.inflate(Conversation1.this,
						arrInt_resource[0], null);
				
				v.setAnimation(null);
				txtV_spn = (TextView) v.findViewById(R.id.textView_spn);
				txtV_eng = (TextView) v.findViewById(R.id.textView_eng);
				img_sound = (ImageView) v
						.findViewById(R.id.imgsound_conv_spn2eng);
				heading.setText(Conversation1.this.dataList.get(0).heading);

				RelativeLayout speak_layout = (RelativeLayout)v.findViewById(R.id.speaking_layout);
				// On the first pass the bubble is blanked and both texts are hidden, so the
				// learner only listens. Later passes put the English text in textView_spn and the
				// Hindi text in textView_eng.
				if(flag!=1){
					txtV_spn.setText(dataList[0].eng_txt);
					txtV_eng.setText(dataList[0].spn_txt);
					
				}
				else
				{
					speak_layout.setBackgroundResource(R.color.white_color);
					txtV_eng.setVisibility(View.INVISIBLE);
					txtV_spn.setVisibility(View.INVISIBLE);
				}
				
				// Ties the icon to this line's index for MyImageClickListener; tag is raised at
				// the end of this method.
				img_sound.setTag(tag);
				img_sound.setOnClickListener(new MyImageClickListener());
				playSound(dataList[0].sound_name.trim());
				Animation ani = AnimationUtils.loadAnimation(
						getApplicationContext(), R.anim.fedinn);
				layoutParent.addView(v);
				v.startAnimation(ani);
			} else {
				final View v = View.inflate(
						Conversation1.this,
						arrInt_resource[1], null);
				v.setAnimation(null);
				txtV_spn = (TextView) v.findViewById(R.id.textView_spn);
				txtV_eng = (TextView) v.findViewById(R.id.textView_eng);
				img_sound = (ImageView) v
						.findViewById(R.id.imgsound_conv_spn2eng);

				RelativeLayout speak_layout = (RelativeLayout)v.findViewById(R.id.speaking_layout);
				// In chapter "24b" the second speaker's picture is replaced with female2.
				if(Conversation1.this.chaptorNo.equalsIgnoreCase("24b")){
					ImageView img_person = (ImageView)v.findViewById(R.id.imgperson2);
					img_person.setImageResource(R.drawable.female2);
				}
				if(flag!=1){
					txtV_spn.setText(dataList[0].eng_txt);
					txtV_eng.setText(dataList[0].spn_txt);
				}else
				{
					speak_layout.setBackgroundResource(R.color.white_color);
					txtV_eng.setVisibility(View.INVISIBLE);
					txtV_spn.setVisibility(View.INVISIBLE);
				}
				
				img_sound.setTag(tag);
				img_sound.setOnClickListener(new MyImageClickListener());
				playSound(dataList[0].sound_name.trim());
				Animation ani = AnimationUtils.loadAnimation(
						getApplicationContext(), R.anim.fedinn);
				layoutParent.addView(v);
				v.startAnimation(ani);

			}

			// Example: a count of 6 and a total of 20 give 6 × 100 / 20 = 30, shown as "30%";
			// integer division rounds down, and a zero total skips the update.
			UserInfoConstants.slideCountForChapterProgress++ ;
			if(UserInfoConstants.totalSlideForChapterProgress!=0)
			{
				int tempPro = UserInfoConstants.slideCountForChapterProgress * 100
						/ UserInfoConstants.totalSlideForChapterProgress;
				chapter_progress.setProgress(tempPro);
				textView_chapProgress_per.setText(String.valueOf(tempPro) + "%");
			}
			tag++;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			// The arrow appears only if the loop went through every line; a stop through flagStop
			// leaves i short. AsyncTask does not call this after cancel.
			if (i >= dataList.size()) {
				Log.d("i", i + " ------------------");
				makingcontinueImageView();
			}
		}

	}

	/*****************************************************************************
	 * making a view for continue work and add to layout dynamically here
	 ***********************************************************************************/
	private void makingcontinueImageView() {
		// The arrow is built once and reused; every call appends it again below the bubbles.
		if (imgV_next == null) {
			imgV_next = new ImageView(this);
			imgV_next.setBackgroundResource(R.drawable.yellowboxarrow);
			lp = new LinearLayout.LayoutParams(200, 50);
			lp.setMargins(0, 10, 10, 10);
			lp.gravity = Gravity.CENTER;
			imgV_next.setLayoutParams(lp);

			imgV_next.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					flag++;
				    tag = 0;

					// Running animations are cleared, then every bubble is removed, including the
					// arrow itself, before the next pass builds its views.
					for(int i = 0; i < layoutParent.getChildCount(); i++) {
						layoutParent.getChildAt(i).clearAnimation();
					}

					layoutParent.removeAllViews();
					layoutParent.removeAllViewsInLayout();

					// Taps after the fourth match no branch.
					if (flag==2) {
						mMyAsyncTask.cancel(true);
						mMyAsyncTask = new MyAsyncTask();
						mMyAsyncTask
								.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
					} 
					else if(flag == 3)
					{
						mMyAsyncTask.cancel(true);
						// int_firstTime is still 0 here, so record mode sets itself up on this
						// first call.
						recordToCompareConversation();
					}
					else if (flag==4) {

						mMyAsyncTask.cancel(true);
						Conversation1.this.finish();
					}
				}
			});

		}
		layoutParent.addView(imgV_next, lp);
	}

	class MyImageClickListener implements View.OnClickListener {
		MyImageClickListener() {
		}

		@Override
		public void onClick(View v) {
			// The tag is the index of the bubble's line in dataList.
			int int_position = (Integer) v.getTag();
			synchronized (Conversation1.this) {
				// Sets the extra wait to this line's full length; a second tap before the loop
				// reads it replaces the value rather than adding to it.
				long_extraTime = Long
						.parseLong(dataList.get(int_position).sound_time) * 1000 + 500;
			}
			
			playSound(dataList.get(int_position).sound_name.trim());
		}
	}

	/********************************************************************
	 *************** native back button shows the exit confirmation dialog
	 ****************************************************************************/
	@Override
	public void onBackPressed() {
		// Back does not close the screen directly; the confirmation dialog receives the running
		// task.
		Exit_Confirmation_Dialog.showNetworkAlert(
				Conversation1.this, mMyAsyncTask);
	}

	/**
	 * Reads and clears in one step under the activity monitor, the same lock the replay listener
	 * writes under, so a tap is neither lost nor counted twice.
	 */
	private synchronized long takeExtraTime() {
		long extra = long_extraTime;
		long_extraTime = 0;
		return extra;
	}

	@Override
	protected void onDestroy() {
		// Stops the pacing loop and frees both players and the recorder.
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
	

	private void recordToCompareConversation() {
		// Once every line has been shown, only the continue arrow is added.
		if (tag < dataList.size()) {
			
			TextView txtV_spn, txtV_eng;
			ImageView img_sound;
			if(int_firstTime==0){
				tag = 0;
				// The prompt always uses the woman bubble layout, with its picture replaced below;
				// the second layout is the recording card.
				arrInt_resource = new int[] {R.layout.conversation_spn_woman_layout,R.layout.conversation_spn_eng_record_to_compare};
			
				String str_voice = dataList.get(0).voice_style;

				Log.e("str_voice", str_voice);
				if (str_voice.trim().equalsIgnoreCase("male")) {
					// Stores the first line's voice so the prompt and the card can show pictures
					// of opposite gender.
					str_firstVoiceType = "male";
				} else {
					str_firstVoiceType = "female";
				}
			}

			final View v = View.inflate(Conversation1.this,
					arrInt_resource[0], null);

			 txtV_spn = (TextView) v.findViewById(R.id.textView_spn);
			 txtV_eng = (TextView) v.findViewById(R.id.textView_eng);
			 img_sound = (ImageView) v.findViewById(R.id.imgsound_conv_spn2eng);
			 ImageView img_user = (ImageView)v.findViewById(R.id.imgperson1);

			heading.setText(dataList.get(0).heading);
			
			if (str_firstVoiceType.equalsIgnoreCase("male")) {
				img_user.setImageResource(R.drawable.male1);
				Log.e("str_firstVoiceType", "male");
			} else {
				img_user.setImageResource(R.drawable.female1);
				Log.e("str_firstVoiceType", "female");
			}


			// Same text placement as the replay pass: English in textView_spn and Hindi in
			// textView_eng.
			txtV_spn.setText(dataList.get(int_firstTime).eng_txt);
			txtV_eng.setText(dataList.get(int_firstTime).spn_txt);
		
			UserInfoConstants.slideCountForChapterProgress++ ;
			if(UserInfoConstants.totalSlideForChapterProgress!=0)
			{
				int tempPro = UserInfoConstants.slideCountForChapterProgress * 100
						/ UserInfoConstants.totalSlideForChapterProgress;
				chapter_progress.setProgress(tempPro);
				textView_chapProgress_per.setText(String.valueOf(tempPro) + "%");
			}

			img_sound.setTag(tag);
			img_sound.setOnClickListener(new MyImageClickListenerForRecordToCompare());
			
			Animation ani = AnimationUtils.loadAnimation(
					getApplicationContext(), R.anim.fedinn);
			layoutParent.addView(v);
			v.startAnimation(ani);
			playSound(dataList.get(int_firstTime).sound_name.trim());
			tag++;
			// If another line exists, the card is posted after the prompt's length, e.g. a
			// sound_time of "2" gives 2500 ms; otherwise the arrow is added.
			if(tag<dataList.size()){
				v.postDelayed(new Runnable() {
					
					public void run() {
						
						            // Raised before use, so the card shows the line after the
						            // prompt; it is raised again at the end to point at the next
						            // prompt.
						            int_firstTime++;
							
									final View v = View.inflate(
											Conversation1.this,
											arrInt_resource[1], null);
									
									TextView txtV_spn= (TextView) v.findViewById(R.id.textView5);
									final ImageView imgV_skip = (ImageView) v.findViewById(R.id.skip1);
									ImageView img_sound = (ImageView) v.findViewById(R.id.imgsound2);
									ImageView img_record = (ImageView) v.findViewById(R.id.record1);
									ImageView img_user = (ImageView) v.findViewById(R.id.imgperson_convsation_record);
									final Button btn_play = (Button) v.findViewById(R.id.btnplay0);
									final Button btn_stop = (Button) v.findViewById(R.id.btnstop0);
									
									txtV_spn.setText(dataList.get(int_firstTime).spn_txt);

									imgV_skip.setImageResource(R.drawable.skip_english);
									img_record.setImageResource(R.drawable.hindi_record_comp);
									if(chaptorNo.equalsIgnoreCase("24b")){
										img_user.setImageResource(R.drawable.female2);
									}else{
										if (str_firstVoiceType.equalsIgnoreCase("male")) {
											img_user.setImageResource(R.drawable.female1);
										}else{
											img_user.setImageResource(R.drawable.male1);
										}
									}

								UserInfoConstants.slideCountForChapterProgress++ ;
									if(UserInfoConstants.totalSlideForChapterProgress!=0)
									{
										int tempPro = UserInfoConstants.slideCountForChapterProgress * 100
												/ UserInfoConstants.totalSlideForChapterProgress;
										chapter_progress.setProgress(tempPro);
										textView_chapProgress_per.setText(String.valueOf(tempPro) + "%");
									}

									// tag now equals int_firstTime, so this icon replays the
									// card's own line.
									img_sound.setTag(tag);
									img_sound.setOnClickListener(new MyImageClickListenerForRecordToCompare());
			                    	
									RecordToCompareClickEvent(btn_play,
											btn_stop, img_record);
									
									// The next pair appears only when skip is tapped, since
									// nothing else calls this method again.
									skipImageClickEvent(imgV_skip);
									tag++;
										Animation ani = AnimationUtils.loadAnimation(
												getApplicationContext(), R.anim.fedinn);
										layoutParent.addView(v);
										v.startAnimation(ani);
										int_firstTime++;
					
					}
				}, Long.parseLong(dataList.get(int_firstTime).sound_time) * 1000 + 500);
			}else{
				// The prompt was the last line, so no card is scheduled.
				makingcontinueImageView();
			}
		} else {
			makingcontinueImageView();
		}
	}

	/************************************
	 * Click on RecordToCompare for recording
	 *************************/
	private void RecordToCompareClickEvent(final Button btn_play, final Button btn_stop,
			ImageView img_record) {

		// If startRecording failed, the recorder is null and the buttons stay as they are.
		img_record.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

                startRecording();
				if (myAudioRecorder == null)
					return;
				// While recording, only stop is visible.
				btn_stop.setVisibility(View.VISIBLE);
				btn_play.setVisibility(View.INVISIBLE);

			}
		});

		btn_stop.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {

				// MediaRecorder.stop throws a RuntimeException when too little audio was captured;
				// the recorder is released whether or not that happens.
				if(myAudioRecorder != null){
		            try {
		                myAudioRecorder.stop();
		            } catch (RuntimeException e) {
		                e.printStackTrace();
		            }
		            myAudioRecorder.release();
		            myAudioRecorder = null;
		        }

		        if ( myPlayer != null) {
		            myPlayer.release();
		            myPlayer = null;
		        }
		        // Both buttons are shown after stopping, so the learner can play the recording
		        // back.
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

	/************************************
	 * Click for skip Screen here
	 *************************/
	private void skipImageClickEvent(ImageView imgV_skip) {
		// The skip icon is hidden after use, so one card cannot start the next pair twice.
		imgV_skip.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				recordToCompareConversation();
				v.setVisibility(View.INVISIBLE);
			}

		});

	}

	/**
	 * Unlike MyImageClickListener, this listener only replays the line; record mode is paced by
	 * postDelayed, so no extra wait is set.
	 */
	private class MyImageClickListenerForRecordToCompare implements
			View.OnClickListener {
		MyImageClickListenerForRecordToCompare() {
		}

		@Override
		public void onClick(View v) {
			int int_position = (Integer) v.getTag();
			playSound(dataList.get(int_position).sound_name.trim());
		}
	}

    /**
     * Releases any earlier recorder and player so the file is free, then follows MediaRecorder's
     * required order: source, format, encoder, file, prepare, start. On failure the recorder is
     * released and set to null, which the record listener checks.
     */
    private void startRecording(){

        try {

            if(myAudioRecorder != null){
                myAudioRecorder.release();
                myAudioRecorder = null;
            }

            if ( myPlayer != null) {
                myPlayer.release();
                myPlayer = null;
            }

            myAudioRecorder = new MediaRecorder();
            myAudioRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            myAudioRecorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
            myAudioRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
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

    private  void playRecording(final View v){

        try {

            if ( myPlayer != null) {
                myPlayer.release();
                myPlayer = null;
            }

            // Plays the shared recording file. The play button is disabled for the clip's duration
            // in ms, so repeated taps cannot overlap. Failures, such as having no recording yet,
            // are only logged.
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
	
}
