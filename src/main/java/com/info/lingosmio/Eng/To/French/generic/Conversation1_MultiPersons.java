package com.info.lingosmio.Eng.To.French.generic;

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
 * =================================================================================================
 * Purpose : This screen displays an English to French conversation between multiple persons, shown
 * 			 alternately on the left and right side with a picture chosen from the voice type.
 * 				1. First pass: each line is played automatically, the texts are hidden.
 * 				2. Second pass: each line is played automatically with its French and English text.
 * 				3. Third pass: record to compare, the user can record and play back his own voice.
 * 			 A continue arrow moves to the next pass and finally closes the screen.
 *==================================================================================================
 */
public class Conversation1_MultiPersons extends Activity {

	private String[] slideNo;
	private String chaptorNo = null;
	private ArrayList<ConversationModel> dataList;

	private MediaPlayer myPlayer;
	private MediaRecorder myAudioRecorder;
	private TextView heading;
	private LinearLayout layoutParent;
	private HashMap<String, String> hmap_TextTranslation;
	private ImageView imgV_next = null;
	private MyAsyncTask mMyAsyncTask;
	private String outputFile;
	private LinearLayout.LayoutParams lp;
	private long long_extraTime = 0;
	private MediaPlayer mediaPlayer; // this is for playing audio
	private HashMap<String, Integer> hmap_personImg;
	private ArrayList<String> list_str_voice;
	private long long_time = 0l;
	private boolean flagStop = false;
	private int tag = 0;
	private int flag = 1;
	private int int_firstTime=0;
	private ProgressBar chapter_progress;
	private TextView textView_chapProgress_per;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		slideNo = getIntent().getStringArrayExtra("slideno");
		chaptorNo = getIntent().getStringExtra("chaptorNo");
		setContentView(R.layout.conversation_spn_layout);
		
		// The translation map must be loaded before the title below reads "Chapter" from it.
		hmap_TextTranslation = new TextTranslationAccordingLangToLang().getText(UserInfoConstants.str_learnLang);
		ActionBar mActionBar = getActionBar();
		mActionBar.setDisplayShowTitleEnabled(true);
		mActionBar.setTitle("           " + hmap_TextTranslation.get("Chapter") + " " + UserInfoConstants.origionalChapterName);

		heading = (TextView) findViewById(R.id.textView_heading);
		layoutParent = (LinearLayout) findViewById(R.id.linearLayout_conversation_spn);
		chapter_progress=(ProgressBar)findViewById(R.id.chapter_progress_bar);
		textView_chapProgress_per=(TextView)findViewById(R.id.progress_percent);
		dataList = new ArrayList<ConversationModel>();
		dataList.clear();
		// callDatabase clears and fills the dataList field itself, so the field must be set before
		// the call.
		dataList = callDatabase();
		setUI();
		outputFile = Environment.getExternalStorageDirectory().getAbsolutePath() + "/lingosmioRecording.3gpp";
	}

	/**
	 * =================================================================================================
	 * purpose : fetches eng_text, french_text, sound_name, sound_time, voicetype and heading of every
	 * 			 slide of this chapter from the conversation_eng2french table. Line break markers in
	 * 			 the heading are replaced by real line separators. On an error the screen is closed.
	 *==================================================================================================
	 */
	private ArrayList<ConversationModel> callDatabase() {
		dataList.clear();
		Help cb = new Help(this); // database helper
		SQLiteDatabase db = cb.getReadableDatabase();
		for (int i = 0; i < slideNo.length; i++) {
			Cursor cur = null;
			try {
				// Matches slide_no stored either as a number or as text. Rows are appended slide
				// by slide in the order of slideNo.
				cur = db.rawQuery("select eng_text,french_text,sound_name,sound_time,voicetype,heading  from conversation_eng2french where slide_no in("+ slideNo[i] + ",'"+ slideNo[i]+"') and chapter_no='"
						+ chaptorNo + "'", null);

				if (cur != null && cur.getCount() > 0) {
					cur.moveToFirst(); // used to move the cursor to the first row
					while(!cur.isAfterLast()){
					
						ConversationModel mvModel = new ConversationModel(); // holds the data of one conversation line
						String str = cur.getString(0);
						mvModel.spn_txt = cur.getString(cur.getColumnIndex("french_text")); // retrieve the data of french_text column of conversation table
						mvModel.eng_txt = cur.getString(cur.getColumnIndex("eng_text")); // retrieve the data of eng_text column of conversation table
						mvModel.sound_name = cur.getString(cur.getColumnIndex("sound_name")); // retrieve the data of sound_name column of conversation table
						mvModel.sound_time = cur.getString(cur.getColumnIndex("sound_time"));  // retrieve the data of sound_time column of conversation table
						mvModel.voice_style = cur.getString(cur.getColumnIndex("voicetype"));
						mvModel.heading = cur.getString(cur.getColumnIndex("heading"));
						
						if(mvModel.heading != null && !"".equalsIgnoreCase(mvModel.heading)){
							// turn the line break markers of the heading into real line breaks
							mvModel.heading = mvModel.heading.replace("\\n", System.getProperty("line.separator"));
							mvModel.heading = mvModel.heading.replace("\\r", System.getProperty("line.separator"));
							
							mvModel.heading = mvModel.heading.replace("<\\br>", System.getProperty("line.separator"));
							mvModel.heading = mvModel.heading.replace("</br>", System.getProperty("line.separator"));
							
							mvModel.heading = mvModel.heading.replace("<br/>", System.getProperty("line.separator"));
							mvModel.heading = mvModel.heading.replace("<br>", System.getProperty("line.separator"));
						}
						
						Log.d("CConversation Data str", str);
						Log.d("Conversation Data", mvModel.spn_txt + " " + mvModel.eng_txt + " " + mvModel.sound_name + " " + mvModel.sound_time + " " +mvModel.voice_style+ " "+ mvModel.heading);
						dataList.add(mvModel); // adding to array list.
						cur.moveToNext();
					}
				}
				cur.close();
			} catch (Exception e) {
				// On any error the cursor and database are closed and the screen is closed.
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
		mMyAsyncTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}

	/**
	 * =================================================================================================
	 * Purpose : Plays the mp3 file with the given name from the chapter folder on external storage.
	 * 			 A sound that is still playing is stopped and released first.
	 *==================================================================================================
	 */
	@SuppressWarnings("deprecation")
	private void playSound(String sound_name) {
		Log.d("sound_name", sound_name);
		// Stops a sound that is still playing so that two lines never overlap.
		if (mediaPlayer != null) {
			mediaPlayer.stop();
			mediaPlayer.release();
			mediaPlayer = null;
		}
		mediaPlayer = MediaPlayer.create(
				Conversation1_MultiPersons.this,
				Uri.parse(Environment.getExternalStorageDirectory()
						+ "/Lingosmio/EngToFrench/" + chaptorNo + "/" + sound_name.trim() + ".mp3"));
		// MediaPlayer.create returns null when the file cannot be opened or prepared. The line is
		// then shown silently.
		if (mediaPlayer == null) {
			return;
		}
		mediaPlayer.setVolume(100, 100);
		mediaPlayer.start();

	}

	/**
	 * =================================================================================================
	 * Purpose : Shows the conversation in record to compare format.
	 *           A line of the conversation is shown with its French and English text and played. After its
	 *           sound time the next line is shown with its English text, together with record, play,
	 *           stop and skip buttons. Skipping shows the next pair. When all lines are shown the
	 *           continue arrow is added.
	 *==================================================================================================
	 */
	private void recordToCompareConversation() {
		if (tag < dataList.size()) {
			
			// int_firstTime is the index of the next line to show. tag counts the lines shown in
			// this pass, so both start at 0 on the first call.
			if(int_firstTime==0)
			tag = 0;
			
			View v1 = View.inflate(Conversation1_MultiPersons.this, R.layout.conversation_spn_woman_layout, null);
			TextView txtV_spn = (TextView) v1.findViewById(R.id.textView_spn);
			TextView txtV_eng = (TextView) v1.findViewById(R.id.textView_eng);
			ImageView img_sound = (ImageView) v1.findViewById(R.id.imgsound_conv_spn2eng);
			ImageView img_person = (ImageView) v1.findViewById(R.id.imgperson1);
			img_person.setImageResource(hmap_personImg.get(list_str_voice.get(int_firstTime)));
			// The heading of the first line is used for the whole screen.
			heading.setText(dataList.get(0).heading);
			txtV_spn.setText(dataList.get(int_firstTime).spn_txt);
			txtV_eng.setText(dataList.get(int_firstTime).eng_txt);
			UserInfoConstants.slideCountForChapterProgress++;
			// Integer percent of all slides of the chapter, e.g. 3 of 8 gives 37. It is skipped
			// when the total is 0 to avoid dividing by zero. Each pass counts its lines again.
			if(UserInfoConstants.totalSlideForChapterProgress!=0){
				
				chapter_progress.setProgress((UserInfoConstants.slideCountForChapterProgress*100)/UserInfoConstants.totalSlideForChapterProgress);
				
				textView_chapProgress_per.setText(((UserInfoConstants.slideCountForChapterProgress*100)/UserInfoConstants.totalSlideForChapterProgress)+"%");
			}
			// The tag equals int_firstTime here because both move together.
			// MyImageClickListenerForRecordToCompare uses it as the line index.
			img_sound.setTag(tag);
			img_sound.setOnClickListener(new MyImageClickListenerForRecordToCompare());
			Animation ani = AnimationUtils.loadAnimation(
					getApplicationContext(), R.anim.fedinn);
			layoutParent.addView(v1);
			v1.startAnimation(ani);
			playSound(dataList.get(int_firstTime).sound_name.trim());
			tag++;
			
			// Only adds the second line of the pair if one is left. With 3 lines, the second call
			// shows line 2, and tag becomes 3, so the continue arrow follows at once.
			if(tag <dataList.size()){
			v1.postDelayed(new Runnable() {

				@Override
				public void run() {
					try{
						// Moves to the second line of the pair. The second increment below moves
						// past it, so the next skip starts at a new pair. With 4 lines, the calls
						// show 0 and 1, then 2 and 3, then the continue arrow.
						int_firstTime++;
								
						View v2 = View.inflate(
								Conversation1_MultiPersons.this,
								R.layout.conversation_spn_eng_record_to_compare,
								null);
						TextView txtV_spn = (TextView) v2
								.findViewById(R.id.textView5);
						ImageView imgV_skip = (ImageView) v2
								.findViewById(R.id.skip1);
						ImageView img_sound = (ImageView) v2
								.findViewById(R.id.imgsound2);
						ImageView img_record = (ImageView) v2
								.findViewById(R.id.record1);
						ImageView img_user = (ImageView) v2.findViewById(R.id.imgperson_convsation_record);
						 imgV_skip.setImageResource(R.drawable.skip_english);
						img_record
								.setImageResource(R.drawable.english_record_comp);

						   img_user.setImageResource(
								  hmap_personImg.get(
										  list_str_voice.get(int_firstTime)));
						Button btn_play = (Button) v2
								.findViewById(R.id.btnplay0);
						Button btn_stop = (Button) v2
								.findViewById(R.id.btnstop0);
						
						txtV_spn.setText(dataList.get(int_firstTime).eng_txt);
						UserInfoConstants.slideCountForChapterProgress++;
						if(UserInfoConstants.totalSlideForChapterProgress!=0){
							
							chapter_progress.setProgress((UserInfoConstants.slideCountForChapterProgress*100)/UserInfoConstants.totalSlideForChapterProgress);
							
							textView_chapProgress_per.setText(((UserInfoConstants.slideCountForChapterProgress*100)/UserInfoConstants.totalSlideForChapterProgress)+"%");
						}
						img_sound.setTag(tag);
						img_sound.setOnClickListener(new MyImageClickListenerForRecordToCompare());
						RecordToCompareClickEvent(btn_play, btn_stop,img_record);
						skipImageClickEvent(imgV_skip);
						tag++;
						Animation ani = AnimationUtils.loadAnimation(
								getApplicationContext(), R.anim.fedinn);
						layoutParent.addView(v2);
						v2.startAnimation(ani);
						int_firstTime++;
					
				}catch(Exception e){
					e.printStackTrace();
					finish();
				}
				}
			}, (Long.parseLong(dataList.get(int_firstTime).sound_time) * 1000) +500);
		}else {
			makingcontinueImageView();
		}
	}
	else{
		makingcontinueImageView();
	}
	}

	/**
	 * =================================================================================================
	 * Purpose : Sets the click listeners of the record to compare buttons.
	 * 			 img_record starts recording, btn_stop stops the recorder and btn_play plays the recording.
	 *==================================================================================================
	 */
	private void RecordToCompareClickEvent(final Button btn_play, final Button btn_stop, ImageView img_record) {

		img_record.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				startRecording();
				if (myAudioRecorder == null) {
					return;
				}
				btn_stop.setVisibility(View.VISIBLE);
				btn_play.setVisibility(View.INVISIBLE);
			}
		});

		btn_stop.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Stops and releases the recorder so the file is finished before it is played. A
				// playing recording is released too.
				if (myAudioRecorder != null) {
					try {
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
 * =================================================================================================
 * 	Purpose : for skipping the conversation, this method is used. 
 * 			  A click calls recordToCompareConversation to add the next conversation and hides the skip button. 
 *==================================================================================================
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

	/**
	 * =================================================================================================
	 * Purpose : startRecording method is used to start the recording.
	 *           A recorder or player still in use is released first, then a new MediaRecorder records
	 *           from the mic in 3GPP format with AAC encoding into outputFile.
	 *           Errors are printed and a failed recorder is released.
	 *==================================================================================================
	 */
	private void startRecording() {
			try {
				// Releases any earlier recorder or player so that only one object uses outputFile.
				if (myAudioRecorder != null) {
					myAudioRecorder.release();
					myAudioRecorder = null;
				}
				if (myPlayer != null) {
					myPlayer.release();
					myPlayer = null;
				}

				// MediaRecorder needs this order: source, format, encoder, output file, then
				// prepare and start.
				myAudioRecorder = new MediaRecorder(); // Initilization of recorder.
				myAudioRecorder.setAudioSource(MediaRecorder.AudioSource.MIC); // source of file is set to mic.
				myAudioRecorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP); // output file format.
				myAudioRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC); // Setting the audio encoder.
				myAudioRecorder.setOutputFile(outputFile);
				myAudioRecorder.prepare(); // preparing the recording or recorder.
				myAudioRecorder.start(); // starting the recording.

			} catch (Exception e) {

				e.printStackTrace();
				if (myAudioRecorder != null) {
					myAudioRecorder.release();
					myAudioRecorder = null;
				}
			}

	}
	
	/**
	 * =================================================================================================
	 * Purpose : playRecording is method is used to to playing the recording.
	 * 			 A new MediaPlayer plays outputFile. The clicked view is disabled while the recording plays.
	 * 			 Errors are only printed.
	 *==================================================================================================
	 */
	private void playRecording(View v) {
				try {
					if (myPlayer != null) {
						myPlayer.release();
						myPlayer = null;
					}

					myPlayer = new MediaPlayer(); // Initialization of player
					myPlayer.setDataSource(outputFile); // the recorded sound file.
					myPlayer.prepare(); // preparing the player.
					myPlayer.start(); // Starting the player.
					// The play button stays disabled for the length of the recording in
					// milliseconds.
					v.setEnabled(false);
					v.postDelayed(new Runnable() {
						
						@Override
						public void run() {
							v.setEnabled(true);
						}
					},myPlayer.getDuration());

				} catch (Exception e) {
					e.printStackTrace();
				}

	}

	
	/**
	 * =================================================================================================
	 * Purpose : Adds the continue arrow at the end of the conversation.
	 * 			A click clears the layout and moves to the next pass: flag 2 shows the conversation
	 * 			again with its texts, flag 3 starts record to compare and flag 4 closes the screen.
	 *==================================================================================================
	 */
	private void makingcontinueImageView() {
		// The arrow view is created once and reused in every pass. removeAllViews detaches it
		// before it is added again.
		if (imgV_next == null) {
			imgV_next = new ImageView(this);
			imgV_next.setBackgroundResource(R.drawable.yellowboxarrow);
			lp = new LinearLayout.LayoutParams(200,
				50);
	  lp.setMargins(0, 10, 10, 10);
	  lp.gravity = Gravity.CENTER;
	  imgV_next.setLayoutParams(lp);
			imgV_next.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// flag counts the passes. 2 replays the conversation with texts, 3 starts
					// record to compare, and 4 closes the screen.
					flag++;
					// Line indexes restart at 0 for the next pass.
					tag = 0;
					// Running animations are cleared before the views are removed.
					for (int i = 0; i < layoutParent.getChildCount(); i++)
						layoutParent.getChildAt(i).clearAnimation();
					layoutParent.removeAllViews();
					layoutParent.removeAllViewsInLayout();
					if (flag == 2) {
						mMyAsyncTask.cancel(true);
						mMyAsyncTask = new MyAsyncTask();
						mMyAsyncTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
					} else if (flag == 3) {
						mMyAsyncTask.cancel(true);
						recordToCompareConversation();
					} else if (flag == 4) {
				
						mMyAsyncTask.cancel(true);
						finish();
					}
				}
			});
		}
		layoutParent.addView(imgV_next, lp);

	}

	class MyAsyncTask extends AsyncTask<Void, ConversationModel, Void> {

		int i = 0;
		@Override
		protected Void doInBackground(Void... params) {
			
			// These maps are filled before the first publishProgress, and onProgressUpdate reads
			// them on the UI thread.
			list_str_voice = new ArrayList<String>();
			list_str_voice.clear();
			// One entry per row, "" for a row with no voice type, so the list lines up with
			// dataList.
			for(ConversationModel cModel:dataList){
				list_str_voice.add(cModel.voice_style!=null ? cModel.voice_style : "");
			}
			hmap_personImg = new HashMap<String, Integer>();
			hmap_personImg.clear();
			// "Male" and "Male 1" share one picture, and so do "Female" and "Female 1".
			hmap_personImg.put("Male 1", R.drawable.french_male);
			hmap_personImg.put("Male 2", R.drawable.male2);
			hmap_personImg.put("Male 3", R.drawable.male3);
			hmap_personImg.put("Male 4", R.drawable.male4);
			hmap_personImg.put("Female", R.drawable.french_female_1);
			hmap_personImg.put("Female 1", R.drawable.french_female_1);
			hmap_personImg.put("Female 2", R.drawable.french_female_2);
			hmap_personImg.put("Male", R.drawable.french_male);
			// A row with no voice type shows no person: resource 0 leaves the image empty.
			hmap_personImg.put("", 0);
			
			// Resets the line index for this pass, since it is also used as the tag of each sound
			// icon.
			tag = 0;
			for (ConversationModel model : dataList) {

				if (flagStop)
					break;

				publishProgress(model);

				// Wait for the line's sound time in seconds plus 500 ms before the next line, e.g.
				// sound_time "3" gives 3500 ms. sound_time must parse as a whole number.
				long_time = (Long.parseLong(model.sound_time) * 1000)+500;
				try {
					Thread.sleep(long_time);
					// long_extraTime is set on the UI thread when a sound icon is clicked. It
					// extends this one wait by the replayed line's length and is then reset to 0.
					long extra;
					while ((extra = takeExtraTime()) > 0)
						Thread.sleep(extra);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				++i;
				Log.d("i", i + " -----------------");
			}

			return null;
		}

		@Override
		protected void onProgressUpdate(ConversationModel... model) {
		
				// The task's i still holds the index of this line, because i is only incremented
				// after the sleep. Even lines use the female layout and imgperson1, odd lines use
				// the male layout and imgperson2.
				if (i%2  == 0) {
					View v = View.inflate(
							Conversation1_MultiPersons.this,
							R.layout.conversation_eng_french_female,
							null);
					v.setAnimation(null);
					TextView txtV_spn = (TextView) v
							.findViewById(R.id.textView_spn);
					TextView txtV_eng = (TextView) v
							.findViewById(R.id.textView_eng);
					ImageView img_sound = (ImageView) v
							.findViewById(R.id.imgsound_conv_spn2eng);
					RelativeLayout speak_layout = (RelativeLayout) v.findViewById(R.id.speaking_layout);
					ImageView img_person = (ImageView) v.findViewById(R.id.imgperson1);
					// The picture is looked up by line index, so every line needs a voicetype that
					// is a key of hmap_personImg ("" for none). A missing key gives null, and
					// unboxing it throws.
					img_person.setImageResource(hmap_personImg.get(list_str_voice.get(i)));
					heading.setText(dataList.get(0).heading);
					// Pass 1 (flag 1) hides both texts on a white background. Later passes show
					// the French and English text.
					if(flag!=1){
					txtV_spn.setText(model[0].spn_txt);
					txtV_eng.setText(model[0].eng_txt);
					}
					else{
						speak_layout.setBackgroundResource(R.color.white_color);
						txtV_eng.setVisibility(View.INVISIBLE);
						txtV_spn.setVisibility(View.INVISIBLE);
					}
					// The tag is the index of this line in dataList, and MyImageClickListener
					// reads it back to replay the sound.
					img_sound.setTag(tag);
					img_sound.setOnClickListener(new MyImageClickListener());
					playSound(model[0].sound_name.trim());
					
					Animation ani = AnimationUtils.loadAnimation(
							getApplicationContext(), R.anim.fedinn);
					layoutParent.addView(v);
					v.startAnimation(ani);
				} else {
					View v = View.inflate(
							Conversation1_MultiPersons.this,
							R.layout.conversation_eng_french_male,
							null);
					v.setAnimation(null);
					TextView txtV_spn = (TextView) v
							.findViewById(R.id.textView_spn);
					TextView txtV_eng = (TextView) v
							.findViewById(R.id.textView_eng);
					ImageView img_sound = (ImageView) v
							.findViewById(R.id.imgsound_conv_spn2eng);
					ImageView img_person = (ImageView) v
							.findViewById(R.id.imgperson2);
					RelativeLayout speak_layout = (RelativeLayout) v.findViewById(R.id.speaking_layout);
				    img_person.setImageResource(hmap_personImg.get(list_str_voice.get(i)));
					if(flag!=1){
					txtV_spn.setText(model[0].spn_txt);
					txtV_eng.setText(model[0].eng_txt);
					}
					else{
						speak_layout.setBackgroundResource(R.color.white_color);
						txtV_eng.setVisibility(View.INVISIBLE);
						txtV_spn.setVisibility(View.INVISIBLE);
					}
					img_sound.setTag(tag);
					img_sound.setOnClickListener(new MyImageClickListener());
					playSound(model[0].sound_name.trim());
					Animation ani = AnimationUtils.loadAnimation(
							getApplicationContext(), R.anim.fedinn);
					layoutParent.addView(v);
					v.startAnimation(ani);

				}
				UserInfoConstants.slideCountForChapterProgress++;
				if(UserInfoConstants.totalSlideForChapterProgress!=0){
					
					chapter_progress.setProgress((UserInfoConstants.slideCountForChapterProgress*100)/UserInfoConstants.totalSlideForChapterProgress);
					
					textView_chapProgress_per.setText(((UserInfoConstants.slideCountForChapterProgress*100)/UserInfoConstants.totalSlideForChapterProgress)+"%");
				}
				tag++;
			

		}

		@Override
		protected void onPostExecute(Void result) {

			super.onPostExecute(result);

			// Shows the continue arrow only if the loop went through every line.
			if (i >= dataList.size()) {
				Log.d("i", i + " ------------------");
				makingcontinueImageView();
			}

		}

	}

	
	/**
	 * =================================================================================================
	 * Purpose : Plays again the sound of the clicked conversation line.
	 * 			The tag of the view is the index of the line; its sound time is added as extra wait
	 * 			before the next line is shown.
	 *==================================================================================================
	 */
	class MyImageClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			int tag = (Integer) v.getTag();
			// A replay makes the automatic pass wait as long again, e.g. a 2 s line adds 2500 ms
			// before the next line.
			synchronized (Conversation1_MultiPersons.this) {
				long_extraTime = (Long.parseLong(dataList
						.get(tag).sound_time) * 1000)+500;
			}
			playSound(dataList.get(tag).sound_name
					.trim());
		}
	}


	private class MyImageClickListenerForRecordToCompare implements
			View.OnClickListener {

		@Override
		public void onClick(View v) {

			int tag = (Integer) v.getTag();
			playSound(dataList.get(tag).sound_name.trim());
		}

	}

	private synchronized long takeExtraTime() {
		long extra = long_extraTime;
		long_extraTime = 0l;
		return extra;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		flagStop = true;
		if (mMyAsyncTask != null) {
			mMyAsyncTask.cancel(true);
		}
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
	}

	@Override
	public void onBackPressed() {
		// The running task is handed to the exit dialog.
		Exit_Confirmation_Dialog.showNetworkAlert(this,mMyAsyncTask);
		
	}
}
