/*
 * Plays a chapter's conversation in stages that a continue button moves forward. Rows for the
 * requested slides are loaded from the local database. A background task then publishes them one
 * at a time and waits out each row's sound length. Meanwhile the UI thread inflates a bubble for
 * the row, plays its mp3 from external storage and advances a shared chapter progress counter. The
 * first pass hides the texts and the second shows them; the third alternates a row to listen to
 * with a row the user can record and replay, and the fourth press finishes. Clicking a bubble's
 * sound icon replays it, and during a timed pass a synchronized field lengthens the current wait.
 */
package com.info.lingosmio.Rus.To.Eng.generic;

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
	 * Slide numbers from the intent. Each one is put into the query both bare and quoted, so a row
	 * matches whether slide_no is stored as a number or as text.
	 */
	String[] slideNo;
	LinearLayout layoutParent;
	LinearLayout.LayoutParams lp;
	/**
	 * Rows of the chapter in query order. Indexes into this list also serve as sound icon tags and
	 * as positions in list_str_voice.
	 */
	ArrayList<ConversationModel> dataList;
	MediaPlayer mediaPlayer;
	ImageView imgV_next;
	/**
	 * Stage of the screen, raised by each continue press: 1 plays with texts hidden, 2 replays
	 * with texts shown, 3 runs record-to-compare, and 4 finishes.
	 */
	int flag = 1;
	TextView heading;
	/**
	 * Maps a trimmed voice type to a portrait drawable. It is built in doInBackground before the
	 * first row is published, and stage 3 reuses it.
	 */
	HashMap<String, Integer> hmap_personImg;
	HashMap<String, String> hmap_TextTranslate;
	MyAsyncTask mMyAsyncTask;
	MediaRecorder myAudioRecorder;
	/**
	 * Single recording file on external storage. Each new recording overwrites it, and playback
	 * reads the same path.
	 */
	String outputFile;
	/**
	 * Player for the user's recording, kept apart from mediaPlayer so a row sound and the
	 * recording are started and released independently.
	 */
	MediaPlayer myPlayer;
	ArrayList<String> list_str_voice;
	ProgressBar chapter_progress;
	TextView textView_chapProgress_per;
	String chaptorNo;
	long long_extraTime = 0;		// extra delay added when a sound is replayed by a click
	/**
	 * Wait for the current row in milliseconds, sound_time seconds times 1000 plus 500; a row with
	 * sound_time "3" waits 3500.
	 */
	long long_time = 0;
	/**
	 * Set in onDestroy so the background loop breaks before publishing another row.
	 */
	boolean flagStop = false;
	/**
	 * Index of the row the next bubble belongs to. It is stored as the sound icon's tag so a click
	 * finds its row in dataList, and it is reset to 0 when a stage starts.
	 */
	int tag = 0;
	/**
	 * Next row to show in record-to-compare; it advances by two for each listened and recorded
	 * pair.
	 */
	int int_firstTime =0;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		imgV_next = null;
		slideNo = getIntent().getStringArrayExtra("slideno");
		chaptorNo = getIntent().getStringExtra("chaptorNo");
		setContentView(R.layout.conversation_spn_layout);
				
		// Translated labels for the learner's language; the "Chapter" entry builds the action bar
		// title.
		hmap_TextTranslate = new TextTranslationAccordingLangToLang()
				.getText(UserInfoConstants.str_learnLang);

		// Action bar title
		ActionBar mActionBar = getActionBar();
		mActionBar.setDisplayShowTitleEnabled(true);
		mActionBar.setTitle("           "
				+ hmap_TextTranslate.get("Chapter") + " " + chaptorNo);

		heading = (TextView) findViewById(R.id.textView_heading);
		layoutParent = (LinearLayout) findViewById(R.id.linearLayout_conversation_spn);
		chapter_progress = (ProgressBar) findViewById(R.id.chapter_progress_bar);
		textView_chapProgress_per = (TextView) findViewById(R.id.progress_percent);

		dataList = new ArrayList<ConversationModel>();
		dataList.clear();
		// callDatabase clears and refills the same list object it returns.
		dataList = callDatabase();
		// Must follow callDatabase, because the task walks dataList as soon as it starts.
		setUI();
		outputFile = Environment.getExternalStorageDirectory().getAbsolutePath() + "/lingosmioRecording.3gpp";
	}
	
	// Method for collecting data from database
	private ArrayList<ConversationModel> callDatabase() {

		// Runs one query per slide number, each bound to the same chapter, and appends rows in
		// slide order and then cursor order. On an exception it closes the cursor and the database
		// and calls finish().
		dataList.clear();

		String str = null;
		Help help = new Help(this);
		SQLiteDatabase db = help.getReadableDatabase();
		for (int i = 0; i < slideNo.length; i++) {
			Cursor cur = null;
			try {
				// The slide number is spliced in twice, once plain and once in quotes; the chapter
				// number is bound as a query argument.
				cur = db.rawQuery("select rus_text,eng_text,sound_name,sound_time,voicetype,heading  from conversation_rus2eng where slide_no in  ("
						+ slideNo[i]
						+ ","
						+ "'"
						+ slideNo[i]
						+ "'"
						+ ")"
						+ " and chapter_no=?", new String[] { String.valueOf(chaptorNo) });

				if (cur != null && cur.getCount() > 0) {
					cur.moveToFirst();
					while (!cur.isAfterLast()) {
						ConversationModel model = new ConversationModel();

						// Read only so the first column can be logged.
						str = cur.getString(0);
						model.spn_txt = cur.getString(cur
								.getColumnIndex("rus_text"));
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
						// Turns stored backslash-n and backslash-r text and br tags into real line
						// breaks, so a heading stored as "Part\nOne" shows on two lines.
						if(model.heading!=null && ! "".equalsIgnoreCase(model.heading)){
						model.heading = model.heading.replace("\\n",System.getProperty("line.separator"));
						model.heading = model.heading.replace("\\r",System.getProperty("line.separator"));
						model.heading = model.heading.replace("<\\br>",System.getProperty("line.separator"));
						model.heading = model.heading.replace("</br>",System.getProperty("line.separator"));
						model.heading = model.heading.replace("<br/>",System.getProperty("line.separator"));
						model.heading = model.heading.replace("<br>",System.getProperty("line.separator"));
						}
				
						Log.d("CConversation Data str", str);
						Log.d("Conversation Data", model.spn_txt + " "
								+ model.eng_txt + " " + model.sound_name + " "
								+ model.sound_time + " " + model.voice_style
								+ " " + model.heading);
						
						// Names read as "3.2" and "5.6" get a trailing zero, so playSound opens
						// 3.20.mp3 and 5.60.mp3.
						if (model.sound_name.equalsIgnoreCase("3.2")) {
							model.sound_name = "3.20";
						} else if (model.sound_name.equalsIgnoreCase("5.6")) {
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
	
	/**
	 * Uses the thread pool executor, so this task's long sleeps do not queue behind, or block,
	 * AsyncTasks on the default serial executor.
	 */
	private void setUI() {

		mMyAsyncTask = new MyAsyncTask();
		mMyAsyncTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}
	
	/**
	 * Paces a timed pass. i counts rows whose wait has finished, so while a row is shown i equals
	 * that row's index and chooses its layout side and portrait.
	 */
	class MyAsyncTask extends AsyncTask<Void, ConversationModel, Void> {

		int i = 0;

		@Override
		protected Void doInBackground(Void... params) {
			
			list_str_voice = new ArrayList<String>();
			list_str_voice.clear();
			for (ConversationModel model : dataList) {
				// Voice types are trimmed so they match the map keys exactly. One entry per row,
				// "" for a row with no voice type, so the list lines up with dataList.
				list_str_voice.add(model.voice_style != null ? model.voice_style.trim() : "");
			}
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
			
			tag = 0;
			for (ConversationModel model : dataList) {
				if (flagStop) {
					break;
				} else {
					publishProgress(model);
					// Computed after publishProgress, so the sound and the wait start together.
					long_time = (Long.parseLong(model.sound_time) * 1000) + 500;
					try {
						Thread.sleep(long_time);
						long extra;
						// A click during a wait stores the replayed sound's length, which is
						// waited out here. Each click overwrites the value rather than adding to
						// it, and the loop repeats in case another click lands during the extra
						// wait.
						while ((extra = takeExtraTime()) > 0) {
							Thread.sleep(extra);
						}
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					i++;
					Log.d("i", i + " -----------------");
				}
			}
			return null;
		}
		
		/**
		 * Runs on the UI thread. Even i inflates the woman layout with imgperson1 and odd i the
		 * man layout with imgperson2, so sides alternate by position while the portrait follows
		 * the voice type.
		 */
		protected void onProgressUpdate(ConversationModel... model) {
			
			if (i % 2 == 0) {
				View v = View.inflate(Conversation1_MultiPersons.this,R.layout.conversation_spn_woman_layout, null);
				v.setAnimation(null);
				TextView txtV_spn = (TextView) v
						.findViewById(R.id.textView_spn); // getting spn text
															// from Layout
				TextView txtV_eng = (TextView) v
						.findViewById(R.id.textView_eng); // getting eng text
															// from Layout
				ImageView img_sound = (ImageView) v
						.findViewById(R.id.imgsound_conv_spn2eng); // getting
																	// sound
																	// image
																	// from
																	// layout
				ImageView img_person = (ImageView) v
						.findViewById(R.id.imgperson1);// getting image from
														// layout
				RelativeLayout speak_layout = (RelativeLayout) v
						.findViewById(R.id.speaking_layout);
					// This relies on every row's voice type being a key of hmap_personImg ("" for
					// none). list_str_voice holds one entry per row of dataList.
					img_person.setImageResource(hmap_personImg
						.get(list_str_voice.get(i)));
					// The heading always comes from the first row.
					heading.setText(dataList.get(0).heading);
					// Stage 1 hides both texts on a white bubble. Later stages show eng_txt in
					// textView_spn and spn_txt in textView_eng.
					if (flag != 1) {

						txtV_spn.setText(model[0].eng_txt);
						txtV_eng.setText(model[0].spn_txt);
					} else if (flag == 1) {

						speak_layout.setBackgroundResource(R.color.white_color);
						txtV_eng.setVisibility(View.INVISIBLE);
						txtV_spn.setVisibility(View.INVISIBLE);
				}

				// The tag ties this icon to its row for MyImageClickListener.
				img_sound.setTag(tag);
				img_sound.setOnClickListener(new MyImageClickListener());

				playSound(model[0].sound_name.trim()); 

				Animation ani = AnimationUtils.loadAnimation(
						getApplicationContext(), R.anim.fedinn);
				layoutParent.addView(v);// adding layout in Linear Layout
				v.startAnimation(ani);// start Animation
			} else {
				// male
				View v = View.inflate(Conversation1_MultiPersons.this,
						R.layout.conversation_spn_man_layout, null);
				v.setAnimation(null);
				TextView txtV_spn = (TextView) v
						.findViewById(R.id.textView_spn);
				TextView txtV_eng = (TextView) v
						.findViewById(R.id.textView_eng);
				ImageView img_sound = (ImageView) v
						.findViewById(R.id.imgsound_conv_spn2eng);
				ImageView img_person = (ImageView) v
						.findViewById(R.id.imgperson2);
				
				Log.e("conversion Error", "before");
				RelativeLayout speak_layout = (RelativeLayout) v
						.findViewById(R.id.speaking_layout);
				img_person.setImageResource(hmap_personImg
						.get(list_str_voice.get(i)));

				if (flag != 1) {
					txtV_spn.setText(model[0].eng_txt);
					txtV_eng.setText(model[0].spn_txt);
				}

				else if (flag == 1) {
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
			// The counters in UserInfoConstants are shared, and the percentage uses integer
			// division, so 3 of 8 slides shows 37%. The zero check skips the update when no total
			// is set.
			UserInfoConstants.slideCountForChapterProgress++;
			if (UserInfoConstants.totalSlideForChapterProgress != 0) {
				chapter_progress
						.setProgress(UserInfoConstants.slideCountForChapterProgress
								* 100
								/ UserInfoConstants.totalSlideForChapterProgress);

				textView_chapProgress_per
						.setText(String
								.valueOf((UserInfoConstants.slideCountForChapterProgress
										* 100 / UserInfoConstants.totalSlideForChapterProgress))
								+ "%");
			}
			tag++;
		}

		/**
		 * AsyncTask skips this after cancel. i reaches the row count only when the loop did not
		 * break, so the continue button appears only after a full pass.
		 */
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			if (i >= dataList.size()) {
				Log.d("i", i + " ------------------");
				makingcontinueImageView();
			}
		}

	}
	/**
	 * Replays a row during a timed pass and tells the background loop to wait for the replay as
	 * well.
	 */
	class MyImageClickListener implements OnClickListener {

		@Override
		public void onClick(View v) {
			int tag = (Integer) v.getTag();
			synchronized (Conversation1_MultiPersons.this) {
				// Locks the activity, the same monitor as the synchronized takeExtraTime, so the
				// write and the read-and-clear do not interleave.
				long_extraTime = (Long.parseLong(dataList.get(tag).sound_time) * 1000)+500;
			}
			playSound(dataList.get(tag).sound_name.trim());
			
		}

	}
	
	/**
	 * Keeps at most one row sound playing by stopping and releasing the previous player first.
	 * Chapter "2" with name "3.20" opens external storage /Lingosmio/PorToEng/2/3.20.mp3; if
	 * create returns null, nothing plays.
	 */
	private void playSound(String sound_name) {

		Log.d("sound_name", sound_name);
		if (mediaPlayer != null) {
			mediaPlayer.stop();
			mediaPlayer.release();
			mediaPlayer = null;
		}
		mediaPlayer = MediaPlayer.create(
				this,
				Uri.parse(Environment.getExternalStorageDirectory()
                         + "/Lingosmio/PorToEng/" + chaptorNo + "/" + sound_name.trim() + ".mp3"));
		if (mediaPlayer == null) {
			return;
		}
		mediaPlayer.setVolume(100, 100);
		mediaPlayer.start();
	

	}

	/**
	 * Shows one row to listen to, then after its sound length shows the next row as a recording
	 * bubble. The skip button calls this again for the following pair. With 5 rows, the calls show
	 * rows 0 and 1, then 2 and 3, then row 4 followed by the continue button.
	 */
	private void recordToCompareConversation() {
		
		// tag and int_firstTime move together, so tag reaching the row count means every row has
		// been shown.
		if(tag < dataList.size()){
			if(int_firstTime==0){
				tag =0;
			}
		View v = View.inflate(Conversation1_MultiPersons.this,
				R.layout.conversation_spn_woman_layout, null);
		TextView txtV_spn = (TextView) v.findViewById(R.id.textView_spn); // getting spn text from Layout
	
		TextView txtV_eng = (TextView) v.findViewById(R.id.textView_eng); // getting eng text from Layout
		ImageView img_sound = (ImageView) v.findViewById(R.id.imgsound_conv_spn2eng); // getting
																					// sound
																// image from
																// layout
		ImageView img_person = (ImageView) v.findViewById(R.id.imgperson1);// getting image from layout

		// Uses int_firstTime rather than tag to pick the row, its portrait and its texts.
		img_person.setImageResource(hmap_personImg.get(list_str_voice.get(int_firstTime)));
		heading.setText(dataList.get(0).heading);
	
		
		txtV_spn.setText(dataList.get(int_firstTime).eng_txt);
		txtV_eng.setText(dataList.get(int_firstTime).spn_txt);
		UserInfoConstants.slideCountForChapterProgress++;
		if (UserInfoConstants.totalSlideForChapterProgress != 0) {
			chapter_progress
					.setProgress(UserInfoConstants.slideCountForChapterProgress
							* 100
							/ UserInfoConstants.totalSlideForChapterProgress);

			textView_chapProgress_per
					.setText(String
							.valueOf((UserInfoConstants.slideCountForChapterProgress
									* 100 / UserInfoConstants.totalSlideForChapterProgress))
							+ "%");
		}

		// Replays through the listener that leaves timing alone, since no background loop runs in
		// this stage.
		img_sound.setTag(tag);
		img_sound.setOnClickListener(new MyImageClickListenerForRecordToCompare());
			
		
		  

			Animation ani = AnimationUtils.loadAnimation(
					getApplicationContext(), R.anim.fedinn);
			layoutParent.addView(v);// adding layout in Linear Layout
			v.startAnimation(ani);// start Animation
			playSound(dataList.get(int_firstTime).sound_name.trim());  
			tag++;
		
			// Only posts the recording bubble when a row remains after the one just shown;
			// otherwise the continue button follows.
			if(tag < dataList.size()){
				
			// The delay reads the shown row's sound_time before int_firstTime moves on, so the
			// recording bubble appears after that sound ends.
			v.postDelayed(new Runnable() {

				@Override
				public void run() {
					try {

						// Moves to the row the user will record.
						int_firstTime++;
						View v1 = View.inflate(Conversation1_MultiPersons.this,
								R.layout.conversation_spn_eng_record_to_compare,
								null);
						TextView txtV_spn = (TextView) v1
								.findViewById(R.id.textView5);
						ImageView imgV_skip = (ImageView) v1
								.findViewById(R.id.skip1);
						ImageView img_sound = (ImageView) v1
								.findViewById(R.id.imgsound2);
						ImageView img_record = (ImageView) v1
								.findViewById(R.id.record1);
						ImageView img_user = (ImageView) v1
								.findViewById(R.id.imgperson_convsation_record);
						img_user.setImageResource(hmap_personImg
								.get(list_str_voice.get(int_firstTime)));

						final Button btn_play = (Button) v1
								.findViewById(R.id.btnplay0);
						final Button btn_stop = (Button) v1
								.findViewById(R.id.btnstop0);

						// getting the Russian text from ConversationModel
						txtV_spn.setText(dataList.get(int_firstTime).spn_txt);
						imgV_skip.setImageResource(R.drawable.skip_russian);
						img_record.setImageResource(R.drawable.russian_record_cmp);
						// *****For Chapter wise ProgressBar*****//
						UserInfoConstants.slideCountForChapterProgress++;
						if (UserInfoConstants.totalSlideForChapterProgress != 0) {
							chapter_progress
									.setProgress(UserInfoConstants.slideCountForChapterProgress
											* 100
											/ UserInfoConstants.totalSlideForChapterProgress);

							textView_chapProgress_per
									.setText(String
											.valueOf((UserInfoConstants.slideCountForChapterProgress
													* 100 / UserInfoConstants.totalSlideForChapterProgress))
											+ "%");
						}
						// At this point tag equals int_firstTime, so the icon replays the row
						// being recorded.
						img_sound.setTag(tag);
						img_sound.setOnClickListener(new MyImageClickListenerForRecordToCompare());
						// Wires this bubble's record, stop and play controls to the shared
						// recorder and outputFile.
						RecordToCompareClickEvent(btn_play, btn_stop, img_record);
						
						skipImageClickEvent(imgV_skip);
						tag++;
						
						Animation ani = AnimationUtils.loadAnimation(
								getApplicationContext(), R.anim.fedinn);
						layoutParent.addView(v1);// adding layout in Linear
													// Layout
						v1.startAnimation(ani);// start Animation
						
						// Moves past the recorded row so the next skip shows the following pair.
						int_firstTime++;

					} catch (Exception e) {
						e.printStackTrace();
						// Any failure while building the bubble ends the activity.
						finish();

					}
				}
			}, Long.parseLong(dataList.get(int_firstTime).sound_time)*1000+500
				);
			}
			else{
				makingcontinueImageView();
			}
		}
		
		else
		{
			makingcontinueImageView();
		}

}

	
	/**
	 * Record starts capturing and shows stop. Stop ends capturing and shows play. Play plays the
	 * captured file back.
	 */
	private void RecordToCompareClickEvent( final Button btn_play,final Button btn_stop, final ImageView img_record) {

		img_record.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				startRecording();
				// A null recorder means startRecording failed, so the buttons stay as they were.
				if (myAudioRecorder == null) {
					return;
				}
				btn_stop.setVisibility(View.VISIBLE);
				btn_play.setVisibility(View.INVISIBLE);

			}
		});

		btn_stop.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				if (myAudioRecorder != null) {
					try {
						// MediaRecorder.stop throws RuntimeException when no valid audio was
						// captured, for instance when stop is pressed right after start; catching
						// it lets release still run.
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
	 * Advances to the next pair and hides this skip button, so each bubble's skip advances only
	 * once.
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
	 * Releases any previous recorder and player, then configures the recorder. MediaRecorder needs
	 * source, format, encoder and output file set in this order before prepare and start.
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
			// Leaving the field null tells the record click handler that nothing is recording.
			if (myAudioRecorder != null) {
				myAudioRecorder.release();
				myAudioRecorder = null;
			}
		}
	}

	/**
	 * Prepares synchronously from outputFile and disables the pressed button for the recording's
	 * duration, then enables it again. If prepare throws, the exception is printed and the button
	 * stays enabled.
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
	 * Creates the continue arrow once, 200 by 50 pixels and centered. Every stage clears
	 * layoutParent, which detaches it, so the same view is added again at each stage end.
	 */
	private void makingcontinueImageView() {
		if (imgV_next == null) {
			imgV_next = new ImageView(this);
			imgV_next.setBackgroundResource(R.drawable.yellowboxarrow);
			lp = new LinearLayout.LayoutParams(200, 50);
			lp.setMargins(0, 10, 10, 10);
			lp.gravity = Gravity.CENTER;
			imgV_next.setLayoutParams(lp);
			imgV_next.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					// Moves to the next stage; tag restarts at 0 for the new stage's rows.
					flag++;
					tag = 0;
					for (int i = 0; i < layoutParent.getChildCount(); i++) {
						layoutParent.getChildAt(i).clearAnimation();
					}
					
					// Clearing the children also detaches imgV_next, so the later addView does not
					// find it already attached.
					layoutParent.removeAllViews();
					layoutParent.removeAllViewsInLayout();
					if (flag == 2) {
						// Cancels the finished task and starts a fresh one for the second pass,
						// which has its own i starting at 0.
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
	
	/**
	 * Replays a row's sound without touching long_extraTime, since no timed loop reads it in this
	 * stage.
	 */
	private class MyImageClickListenerForRecordToCompare implements OnClickListener{

		@Override
		public void onClick(View v) {
			
			int tag = (Integer) v.getTag();
			playSound(dataList.get(tag).sound_name.trim());
			
		}
	
	}
	
	/**
	 * Reads and clears in one synchronized step, so a click stored between the read and the reset
	 * is not lost.
	 */
	private synchronized long takeExtraTime() {
		long extra = long_extraTime;
		long_extraTime = 0;
		return extra;
	}

	@Override
	protected void onDestroy() {
		// flagStop stops the loop at its next row, and cancel(true) interrupts a sleep in
		// progress; the players and the recorder are then released.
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
		super.onDestroy();
	}

	@Override
	public void onBackPressed() {
		
		// Replaces the default back action with a confirmation dialog that receives the running
		// task.
		Exit_Confirmation_Dialog.showNetworkAlert(this,mMyAsyncTask);
	}	
	
}
