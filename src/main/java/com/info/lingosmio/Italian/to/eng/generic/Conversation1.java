/*
 * Plays a chapter's scripted conversation as a chat of alternating speaker rows, loaded from the
 * SQLite table conversation for each slide number passed in the intent. The field flag drives up
 * to three passes: pass 1 shows rows with their texts hidden, pass 2 replays them with texts
 * shown, and pass 3 is record-to-compare, where each spoken row is followed by a row with record,
 * stop, play and skip controls. In passes 1 and 2 a background AsyncTask paces the rows by
 * sleeping each row's sound_time, and a replay tap on a row stretches that wait through the shared
 * long_extraTime. Every row shown also advances the chapter-wide progress counters in
 * UserInfoConstants.
 */
package com.info.lingosmio.Italian.to.eng.generic;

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
	 * Slide numbers from the intent extra "slideno"; each one is queried on its own and its rows
	 * are appended to dataList in that order.
	 */
	private String[] slideNo;
	private String chaptorNo;
	private LinearLayout.LayoutParams lp;
	private LinearLayout layoutParent;
	/**
	 * Index of the next row to show; it is stored on each sound icon so click listeners can find
	 * the dataList row, and is reset to 0 at the start of each pass.
	 */
	private int tag = 0;
	/**
	 * Extra milliseconds asked for by a replay tap; the click handler writes it under the
	 * activity's monitor and takeExtraTime reads and zeroes it.
	 */
	private long long_extraTime = 0;
	private long long_time = 0;
	private ArrayList<ConversationModel> dataList;
	/**
	 * Set in onDestroy; the background loop checks it before each row and stops.
	 */
	private boolean flagStop = false;
	private ImageView imgV_next = null;
	/**
	 * Pass counter raised by the continue arrow: 1 hides texts, 2 shows them, 3 runs
	 * record-to-compare, 4 finishes.
	 */
	private int flag = 1;
	private MyAsyncTask mMyAsyncTask;
	private MediaPlayer mediaPlayer;
	private MediaRecorder myAudioRecorder;
	private MediaPlayer myPlayer;
	private String outputFile;
	/**
	 * Layouts for record-to-compare only: [0] the spoken row, [1] the learner's recording row;
	 * MyAsyncTask has its own field of the same name.
	 */
	int[] arrInt_resource;
	/**
	 * Index into dataList during record-to-compare; it rises by two per pair shown, and it must
	 * still be 0 for the one-time setup.
	 */
	private int int_firstTime = 0;
	private String str_firstVoiceType;
	private TextView heading;
	private HashMap<String, String> hmap_textTranslationThroughLang;
	private ProgressBar chapter_progress;
	private TextView textView_chapProgress_per;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The extras must be read before callDatabase, which uses both slideNo and chaptorNo.
		slideNo = getIntent().getStringArrayExtra("slideno");
		chaptorNo = getIntent().getStringExtra("chaptorNo");
		setContentView(R.layout.conversation_spn_layout);

		hmap_textTranslationThroughLang = new TextTranslationAccordingLangToLang()
				.getText(UserInfoConstants.str_learnLang);

		ActionBar mActionBar = getActionBar();
		mActionBar.setDisplayShowTitleEnabled(true);
		// The leading spaces pad the title away from the action bar's start.
		mActionBar.setTitle("           "
				+ hmap_textTranslationThroughLang.get("Chapter") + " "
				+ UserInfoConstants.origionalChapterName);

		heading = (TextView) findViewById(R.id.textView_heading);
		layoutParent = (LinearLayout) findViewById(R.id.linearLayout_conversation_spn);
		chapter_progress = (ProgressBar) findViewById(R.id.chapter_progress_bar);
		textView_chapProgress_per = (TextView) findViewById(R.id.progress_percent);
		// callDatabase clears and refills this same field, so it must exist before the call.
		dataList = new ArrayList<>();
		dataList.clear();
		dataList = callDatabase();
		// setUI finishes the activity if no rows were found.
		setUI();
		// A single recording file on external storage, overwritten by each new recording.
		outputFile = Environment.getExternalStorageDirectory()
				.getAbsolutePath() + "/lingosmioRecording.3gpp";
	}

	/**
	 * Runs one query per slide number and appends the rows in cursor order; it fills and returns
	 * the dataList field rather than a new list.
	 */
	private ArrayList<ConversationModel> callDatabase() {
		dataList.clear();

		Help help = new Help(this);
		SQLiteDatabase db = help.getReadableDatabase();
		for (int i = 0; i < slideNo.length; i++) {
			Cursor cur = null;
			try {
				// Each slide number is passed twice so a row matches whether slide_no is stored as
				// a number or as text.
				cur = db.rawQuery(
						"select italian_text,eng_text,sound_name,sound_time,voicetype,heading  from conversation where slide_no in (cast(? as numeric),?) and chapter_no=?",
						new String[] { slideNo[i], slideNo[i], chaptorNo });
				if (cur != null && cur.getCount() > 0) {
					cur.moveToFirst();
					while (!cur.isAfterLast()) {
						ConversationModel model = new ConversationModel();
						// Column 0 is italian_text and is read here only for the log line.
						String str = cur.getString(0);
						model.spn_txt = cur.getString(cur
								.getColumnIndex("italian_text"));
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

						if (model.heading != null
								&& !"".equalsIgnoreCase(model.heading)) {
							// Turn the line-break markers stored in the heading
							// text into real line separators.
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
								+ model.sound_time + " " + model.voice_style
								+ " " + model.heading);
						dataList.add(model);
						cur.moveToNext();
					}
				}
				cur.close();
			} catch (Exception e) {
				if (cur != null)
					cur.close();
				db.close();
				finish();
			}

		}
		db.close();
		return dataList;
	}

	/**
	 * THREAD_POOL_EXECUTOR lets the task run alongside other AsyncTasks instead of waiting on the
	 * default serial executor.
	 */
	private void setUI() {
		if (dataList.isEmpty()) {
			finish();
			return;
		}
		mMyAsyncTask = new MyAsyncTask();
		mMyAsyncTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,
				new Void[0]);

	}

	/**
	 * Stops and releases any clip still playing so only one plays at a time; for example chapter
	 * "5" and sound " a1 " give <external storage>/Lingosmio/SpnToEng/5/a1.mp3.
	 */
	private void playSound(String sound_name) {
		Log.d("sound_name", sound_name);
		if (mediaPlayer != null) {
			mediaPlayer.stop();
			mediaPlayer.release();
			mediaPlayer = null;
		}
		// MediaPlayer.create returns null when the file can't be opened, and then nothing plays.
		mediaPlayer = MediaPlayer.create(this, Uri.parse(Environment.getExternalStorageDirectory()
				+ "/Lingosmio/SpnToEng/" + chaptorNo + "/"
				+ sound_name.trim() + ".mp3"));
		if (mediaPlayer == null) {
			return;
		}
		mediaPlayer.setVolume(100, 100);
		mediaPlayer.start();
	}

	/**
	 * Paces one pass: the worker publishes a row, sleeps for its clip, then moves on; i counts
	 * rows already waited on, and onProgressUpdate uses its parity to alternate speakers.
	 */
	class MyAsyncTask extends AsyncTask<Void, ConversationModel, Void> {
		String str_voice;
		int i = 0;
		int[] arrInt_resource;

		@Override
		protected Void doInBackground(Void... params) {
			// doInBackground runs on a worker thread, so the heading view is set on the UI thread.
			runOnUiThread(new Runnable() {

				@Override
				public void run() {
					heading.setText(dataList.get(0).heading);
				}
			});
			tag = 0;
			// setUI starts no task for an empty dataList. The first row's voice decides which
			// layout goes on even rows.
			str_voice = dataList.get(0).voice_style;
			// For example, a first voice of "female" puts the woman layout on even rows and the
			// man layout on odd rows.
			if (str_voice.trim().equalsIgnoreCase("male")) {
				arrInt_resource = new int[] {
						R.layout.conversation_spn_man_layout,
						R.layout.conversation_spn_woman_layout };
			} else {
				arrInt_resource = new int[] {
						R.layout.conversation_spn_woman_layout,
						R.layout.conversation_spn_man_layout };
			}

			try {
				// A two-second pause before the first row appears.
				Thread.sleep(2000);
			} catch (InterruptedException e1) {
				e1.printStackTrace();
			}
			for (ConversationModel model : dataList) {
				if (flagStop) {
					break;
				}
				publishProgress(model);
				// sound_time holds whole seconds, so "4" gives a 4500 ms wait; a value that is not
				// a whole number makes parseLong throw.
				long_time = (Long.parseLong(model.sound_time) * 1000) + 500;
				try {
					Thread.sleep(long_time);
					long extra;
					// A replay tap sets the extra time to that clip's length plus 500 ms; the loop
					// sleeps it, then checks again, so a tap during an extra sleep extends the
					// wait once more.
					while ((extra = takeExtraTime()) > 0) {
						Thread.sleep(extra);
					}
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				i++;
				Log.d("i", i + " -----------------");
			}
			return null;
		}

		@Override
		protected void onProgressUpdate(ConversationModel... model) {

			View v;
			if (i % 2 == 0) {

				v = View.inflate(Conversation1.this, arrInt_resource[0], null);
				v.setAnimation(null);
				TextView txtV_spn = (TextView) v
						.findViewById(R.id.textView_spn);
				TextView txtV_eng = (TextView) v
						.findViewById(R.id.textView_eng);
				ImageView img_sound = (ImageView) v
						.findViewById(R.id.imgsound_conv_spn2eng);
				RelativeLayout speak_layout = (RelativeLayout) v
						.findViewById(R.id.speaking_layout);
				
				
				heading.setText(dataList.get(0).heading);
				// In pass 1 the texts are hidden and the row gets a white background, so the
				// learner only listens.
				if (flag == 1) {
					speak_layout.setBackgroundResource(R.color.white_color);
					txtV_eng.setVisibility(View.INVISIBLE);
					txtV_spn.setVisibility(View.INVISIBLE);
				} else {
					txtV_spn.setText(model[0].eng_txt);
					txtV_eng.setText(model[0].spn_txt);
				}

				img_sound.setTag(tag);
				img_sound.setOnClickListener(new MyImageClickListener());
				playSound(model[0].sound_name.trim());
				Animation ani = AnimationUtils.loadAnimation(
						getApplicationContext(), R.anim.fedinn);
				layoutParent.addView(v);
				v.startAnimation(ani);
			} else {
				v = View.inflate(Conversation1.this, arrInt_resource[1], null);
				v.setAnimation(null);
				TextView txtV_spn = (TextView) v
						.findViewById(R.id.textView_spn);
				TextView txtV_eng = (TextView) v
						.findViewById(R.id.textView_eng);
				ImageView img_sound = (ImageView) v
						.findViewById(R.id.imgsound_conv_spn2eng);

				RelativeLayout speak_layout = (RelativeLayout) v
						.findViewById(R.id.speaking_layout);
				// Chapter "24b" shows the female2 picture on odd rows.
				if (chaptorNo.equalsIgnoreCase("24b")) {
					ImageView imgPerson = (ImageView) v
							.findViewById(R.id.imgperson2);
					imgPerson.setImageResource(R.drawable.female2);
				}
				if (flag == 1) {
					speak_layout.setBackgroundResource(R.color.white_color);
					txtV_eng.setVisibility(View.INVISIBLE);
					txtV_spn.setVisibility(View.INVISIBLE);
				} else {
					txtV_spn.setText(model[0].eng_txt);
					txtV_eng.setText(model[0].spn_txt);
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
			// Integer percent, for example 7 of 20 slides gives 35; the check avoids dividing by
			// zero.
			if (UserInfoConstants.totalSlideForChapterProgress != 0) {
				chapter_progress
						.setProgress((UserInfoConstants.slideCountForChapterProgress * 100)
								/ UserInfoConstants.totalSlideForChapterProgress);
				textView_chapProgress_per
						.setText(((UserInfoConstants.slideCountForChapterProgress * 100)
								/ UserInfoConstants.totalSlideForChapterProgress)
								+ "%");
			}
			tag++;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			// onPostExecute runs only for a task that was not cancelled, and the arrow appears
			// only if every row was reached; a stop through flagStop leaves i short.
			if (i >= dataList.size()) {
				Log.d("i", i + " ------------------");
				makingcontinueImageView();
			}
		}
	}

	/**
	 * Replays a row's clip and asks the pacing loop to wait one more clip length, for example
	 * sound_time "3" adds 3500 ms.
	 */
	class MyImageClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			int tag = (Integer) v.getTag();
			// Uses the same monitor as takeExtraTime, so the value cannot be lost between its read
			// and reset.
			synchronized (Conversation1.this) {
				long_extraTime = (Long.parseLong(dataList.get(tag).sound_time) * 1000) + 500;
			}
			playSound(dataList.get(tag).sound_name.trim());
		}
	}

	/**
	 * Returns the pending extra wait and clears it in one locked step, so each tap extends the
	 * wait once.
	 */
	private synchronized long takeExtraTime() {
		long extra = long_extraTime;
		long_extraTime = 0;
		return extra;
	}

	@Override
	public void onBackPressed() {
		// Hands the running task to the exit dialog.
		Exit_Confirmation_Dialog.showNetworkAlert(Conversation1.this,
				mMyAsyncTask);
	}

	@Override
	protected void onDestroy() {
		// Makes the pacing loop stop, then frees both players and the recorder.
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

	/**
	 * Shows one pair per call: the current spoken row with its clip, then after that clip a
	 * learner row with recording controls; when tag reaches the row count it shows the continue
	 * arrow instead.
	 */
	private void recordToCompareConversation() {
		if (tag < dataList.size()) {
			// One-time setup on the first call: layouts are fixed and the first row's voice
			// decides the speaker pictures.
			if (int_firstTime == 0) {
				tag = 0;
				arrInt_resource = new int[] {
						R.layout.conversation_spn_woman_layout,
						R.layout.conversation_spn_eng_record_to_compare };
				String str_voice = dataList.get(0).voice_style;
				Log.e("str_voice", str_voice);
				if (str_voice.trim().equalsIgnoreCase("male")) {
					str_firstVoiceType = "male";
				} else {
					str_firstVoiceType = "female";
				}
			}
			View v = View.inflate(Conversation1.this, arrInt_resource[0], null);
			TextView txtV_spn = (TextView) v.findViewById(R.id.textView_spn);
			TextView txtV_eng = (TextView) v.findViewById(R.id.textView_eng);
			ImageView img_sound = (ImageView) v
					.findViewById(R.id.imgsound_conv_spn2eng);
			ImageView img_user = (ImageView) v.findViewById(R.id.imgperson1);

			heading.setText(dataList.get(0).heading);

			// The spoken row shows the first speaker's picture; the learner row gets the other
			// one.
			if (str_firstVoiceType.equalsIgnoreCase("male")) {
				img_user.setImageResource(R.drawable.male1);
				Log.e("str_firstVoiceType", "male");
			} else {
				img_user.setImageResource(R.drawable.female1);
				Log.e("str_firstVoiceType", "female");
			}

			txtV_spn.setText(dataList.get(int_firstTime).eng_txt);
			txtV_eng.setText(dataList.get(int_firstTime).spn_txt);

			// The spoken row counts as one slide; the learner row below counts as another.
			UserInfoConstants.slideCountForChapterProgress++;
			if (UserInfoConstants.totalSlideForChapterProgress != 0) {
				chapter_progress
						.setProgress((UserInfoConstants.slideCountForChapterProgress * 100)
								/ UserInfoConstants.totalSlideForChapterProgress);
				textView_chapProgress_per
						.setText(((UserInfoConstants.slideCountForChapterProgress * 100)
								/ UserInfoConstants.totalSlideForChapterProgress)
								+ "%");
			}

			img_sound.setTag(tag);
			img_sound.setOnClickListener(new MyImageClickListenerForRecordToCompare());
			Animation ani = AnimationUtils.loadAnimation(
					getApplicationContext(), R.anim.fedinn);
			layoutParent.addView(v);
			v.startAnimation(ani);
			playSound(dataList.get(int_firstTime).sound_name.trim());
			tag++;
			// The delay is read now, before int_firstTime rises, so it is the spoken row's length
			// plus 500 ms.
			if (tag < dataList.size()) {
				// Show the learner's record-to-compare row once the first line has played
				v.postDelayed(new Runnable() {
					@Override
					public void run() {
						try {
							// Moves to the row the learner repeats, whose text is shown on the
							// recording row.
							int_firstTime++;
							View v1 = View.inflate(Conversation1.this,
									arrInt_resource[1], null);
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

							imgV_skip.setImageResource(R.drawable.skip_italian);
							img_record
									.setImageResource(R.drawable.italian_record_comp1);

							Button btn_play = (Button) v1
									.findViewById(R.id.btnplay0);
							Button btn_stop = (Button) v1
									.findViewById(R.id.btnstop0);

							txtV_spn.setText(dataList.get(int_firstTime).spn_txt);

							UserInfoConstants.slideCountForChapterProgress++;
							if (UserInfoConstants.totalSlideForChapterProgress != 0) {
								chapter_progress
										.setProgress((UserInfoConstants.slideCountForChapterProgress * 100)
												/ UserInfoConstants.totalSlideForChapterProgress);
								textView_chapProgress_per
										.setText(((UserInfoConstants.slideCountForChapterProgress * 100)
												/ UserInfoConstants.totalSlideForChapterProgress)
												+ "%");
							}

							// Chapter "24b" uses female2; otherwise the learner gets the opposite
							// of the first speaker's picture.
							if (chaptorNo.equalsIgnoreCase("24b")) {
								img_user.setImageResource(R.drawable.female2);
							} else {
								if (str_firstVoiceType.equalsIgnoreCase("male")) {
									img_user.setImageResource(R.drawable.female1);
								} else {
									img_user.setImageResource(R.drawable.male1);
								}
							}

							img_sound.setTag(tag);
							img_sound
									.setOnClickListener(new MyImageClickListenerForRecordToCompare());
							RecordToCompareClickEvent(btn_play, btn_stop,
									img_record);
							// Skip brings the next pair, and each recording row's skip can be used
							// once before it hides.
							skipImageClickEvent(imgV_skip);
							tag++;

							Animation ani = AnimationUtils.loadAnimation(
									getApplicationContext(), R.anim.fedinn);
							layoutParent.addView(v1);
							v1.startAnimation(ani);
							// Moves past the learner row so the next call starts at the next
							// spoken row.
							int_firstTime++;
						} catch (Exception e) {
							e.printStackTrace();
							finish();
						}
					}
				}, (Long.parseLong(dataList.get(int_firstTime).sound_time) * 1000) + 500);
			} else {
				makingcontinueImageView();
			}
		} else {
			makingcontinueImageView();
		}

	}

	/**
	 * Wires one recording row: record shows stop and hides play, stop ends the recording and shows
	 * play, and play plays the file back.
	 */
	private void RecordToCompareClickEvent(final Button btn_play,
			final Button btn_stop, ImageView img_record) {
		img_record.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				startRecording();
				// startRecording leaves the recorder null when setup fails, so the buttons stay as
				// they are.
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
				if (myAudioRecorder != null) {
					try {
						// MediaRecorder.stop throws RuntimeException when nothing valid was
						// recorded; the recorder is released either way.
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
	 * Skip shows the next pair, then hides itself.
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
	 * Frees any earlier recorder and player so the mic and output file are free, then sets up the
	 * recorder in the order MediaRecorder needs: source, format, encoder, file, prepare, start.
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
			// On failure the recorder is released and set to null, which the record button's
			// listener checks.
			if (myAudioRecorder != null) {
				myAudioRecorder.release();
				myAudioRecorder = null;
			}
		}
	}

	/**
	 * Plays the last recording from outputFile; a missing or empty file lands in the catch and
	 * nothing plays.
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
			// The play button stays disabled for the clip's duration in milliseconds.
			v.setEnabled(false);
			// Re-enable the play button once the recording has finished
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
	 * Creates the continue arrow once and reuses it; it is appended at the end of the rows each
	 * time a pass ends.
	 */
	private void makingcontinueImageView() {
		if (imgV_next == null) {
			imgV_next = new ImageView(Conversation1.this);
			imgV_next.setBackgroundResource(R.drawable.yellowboxarrow);
			// Width 200 and height 50 in pixels.
			lp = new LinearLayout.LayoutParams(200, 50);
			lp.setMargins(0, 10, 10, 10);
			lp.gravity = Gravity.CENTER;
			imgV_next.setLayoutParams(lp);
			imgV_next.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					flag++;
					tag = 0;
					// Animations are cleared before the views are removed so no fade keeps running
					// on a detached row.
					for (int i = 0; i < layoutParent.getChildCount(); i++) {
						layoutParent.getChildAt(i).clearAnimation();
					}
					layoutParent.removeAllViews();
					layoutParent.removeAllViewsInLayout();
					// Pass 2 starts a fresh task because an AsyncTask can run only once; pass 3
					// stops the task and starts record-to-compare; pass 4 closes the activity.
					if (flag == 2) {
						mMyAsyncTask.cancel(true);
						mMyAsyncTask = new MyAsyncTask();
						mMyAsyncTask.executeOnExecutor(
								AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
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
	 * Replays a row's clip in record-to-compare, where no pacing loop runs, so no extra wait is
	 * set.
	 */
	private class MyImageClickListenerForRecordToCompare implements
			View.OnClickListener {

		@Override
		public void onClick(View v) {
			int tag = (Integer) v.getTag();
			playSound(dataList.get(tag).sound_name.trim());
		}
	}

}
