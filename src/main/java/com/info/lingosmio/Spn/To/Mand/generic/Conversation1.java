/*
 * Plays a lesson dialogue for one chapter in three passes. Lines are read from a local SQLite
 * table for the given slide numbers. A background task then adds one speech bubble per line at
 * timed intervals while the matching mp3 plays; the first pass hides the text and the second shows
 * it. The third pass alternates a line to listen to with a line the learner records and plays
 * back. A shared continue image, added when a pass ends, advances the pass counter flag, and the
 * field tag indexes the row being shown and is stored on each replay icon.
 */
package com.info.lingosmio.Spn.To.Mand.generic;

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
	/**
	 * Holds the two layouts used by the record-to-compare pass; MyAsyncTask declares its own array
	 * of the same name, which shadows this one inside the task.
	 */
	int[] arrInt_resource;
	ProgressBar chapter_progress;
	TextView textView_chapProgress_per;
	/**
	 * Vertical container that receives every bubble, record panel and the continue image; it is
	 * emptied at each pass change.
	 */
	LinearLayout layoutParent;
	LinearLayout.LayoutParams lp;
	ArrayList<ConversationModel> dataList;
	/**
	 * Slide numbers from the intent extra slideno; each one is queried separately, so rows come
	 * out grouped in this order.
	 */
	String slideNo[];
	String chaptorNo;
	ImageView imgV_next = null;
	int flag = 1;// this flag is for next button that after showing each flag it will go to next process(slide-show-->slide-show with text-->record to compare)
	String str_firstVoiceType;
	TextView heading;
	private HashMap<String, String> hmap_TextTranslation;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		slideNo = getIntent().getStringArrayExtra("slideno");
		chaptorNo = getIntent().getStringExtra("chaptorNo");
		setContentView(R.layout.conversation_spn_layout);
		// Label lookup for the learner language; only the Chapter entry is read here.
		hmap_TextTranslation = new TextTranslationAccordingLangToLang()
				.getText(UserInfoConstants.str_learnLang);
		ActionBar mActionBar = getActionBar();
		mActionBar.setDisplayShowTitleEnabled(true);
		mActionBar.setTitle("           " + hmap_TextTranslation.get("Chapter")
				+ " " + UserInfoConstants.origionalChapterName);
		heading = (TextView) findViewById(R.id.textView_heading);
		layoutParent = (LinearLayout) findViewById(R.id.linearLayout_conversation_spn);
		chapter_progress = (ProgressBar) findViewById(R.id.chapter_progress_bar);
		textView_chapProgress_per = (TextView) findViewById(R.id.progress_percent);

		// callDatabase clears and fills this same list and returns it, so the list must exist
		// before that call.
		dataList = new ArrayList<>();
		dataList.clear();
		dataList = callDatabase();

		// setUI finishes the activity when no rows were found; otherwise it starts the timed first
		// pass.
		setUI();

		// One path shared by every recording: each new take overwrites the last, and playback
		// always reads the latest.
		outputFile = Environment.getExternalStorageDirectory()
				.getAbsolutePath() + "/lingosmioRecording.3gpp";

	}

	/**
	 * Runs one query per slide number and appends each matching row, in cursor order, to dataList.
	 * A query that throws closes its cursor and calls finish(), while the loop goes on with the
	 * remaining slide numbers; the database is closed once at the end.
	 */
	private ArrayList<ConversationModel> callDatabase() {
		dataList.clear();
		Help helper = new Help(this);
        SQLiteDatabase db = helper.getReadableDatabase();
        for (int i_count = 0; i_count < slideNo.length; i_count++) {
            Cursor cur = null;
            try {
                // The slide number is listed both bare and quoted so the IN clause matches whether
                // the column stores the value as a number or as text.
                cur = db.rawQuery("select mad_text,spn_text,sound_name,sound_time,voicetype,heading  from conversation_spn2mad where slide_no in ("
					+ slideNo[i_count]
					+ ",'"
					+ slideNo[i_count]
					+ "') and chapter_no='"
					+ chaptorNo + "'", null);

			if (cur != null && cur.getCount() > 0) {
				cur.moveToFirst();
				while (!cur.isAfterLast()) {
					ConversationModel _Pojo = new ConversationModel();
					// Column 0 is mad_text; this copy is read only for the log line below.
					String str_manadirn_text = cur.getString(0);

					_Pojo.spn_txt = cur.getString((cur
							.getColumnIndex("spn_text")));
					// The mad_text column is stored in eng_txt; the display code later puts
					// eng_txt into textView_spn and spn_txt into textView_eng.
					_Pojo.eng_txt = cur.getString((cur
							.getColumnIndex("mad_text")));
					_Pojo.sound_name = cur.getString((cur
							.getColumnIndex("sound_name")));
					_Pojo.sound_time = cur.getString((cur
							.getColumnIndex("sound_time")));
					_Pojo.voice_style = cur.getString((cur
							.getColumnIndex("voicetype")));
					_Pojo.heading = cur.getString(cur.getColumnIndex("heading"));

					// Headings may hold escaped line breaks or break tags; each form becomes the
					// platform line separator, so a heading like Hello<br>World shows on two
					// lines.
					if (_Pojo.heading != null
							&& !"".equalsIgnoreCase(_Pojo.heading)) {
						_Pojo.heading = _Pojo.heading.replace("\\n",
								System.getProperty("line.separator"));
						_Pojo.heading = _Pojo.heading.replace("\\r",
								System.getProperty("line.separator"));
						_Pojo.heading = _Pojo.heading.replace("<\\br>",
								System.getProperty("line.separator"));
						_Pojo.heading = _Pojo.heading.replace("</br>",
								System.getProperty("line.separator"));
						_Pojo.heading = _Pojo.heading.replace("<br/>",
								System.getProperty("line.separator"));
						_Pojo.heading = _Pojo.heading.replace("<br>",
								System.getProperty("line.separator"));
					}
					Log.d("CConversation Data str", str_manadirn_text);
					Log.d("Conversation Data", _Pojo.spn_txt + " "
							+ _Pojo.eng_txt + " " + _Pojo.sound_name + " "
							+ _Pojo.sound_time + " " + _Pojo.voice_style + " "
							+ _Pojo.heading);
					// A sound name read as 3.2 or 5.6 is rewritten to 3.20 or 5.60 before
					// playSound builds the file path from it; other names pass through unchanged.
					if (_Pojo.sound_name.equalsIgnoreCase("3.2")) {
						_Pojo.sound_name = "3.20";
					} else if (_Pojo.sound_name.equalsIgnoreCase("5.6")) {
						_Pojo.sound_name = "5.60";
					}
					dataList.add(_Pojo);
					cur.moveToNext();
				}
			}
			cur.close();
		} catch (Exception e) {
			if (cur != null) {
				cur.close();
			}

			finish();
		}

	}
	db.close();
	return dataList;

    }

	// ==================Making UI==============================
	private void setUI() {
		// No rows matched; returning here also keeps dataList.get(0) in the task from failing.
		if (dataList.isEmpty()) {
			finish();
			return;
		}

		mMyAsyncTask = new MyAsyncTask();
		// The thread pool executor lets this task run without waiting behind other AsyncTasks
		// queued on the default serial executor.
		mMyAsyncTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

	}

	// ===============play sound================================
	private void playSound(String sound_name) {
		Log.d("sound_name", sound_name);
		// Only one lesson sound plays at a time: the previous player is stopped and released
		// before a new one is made.
		if (mediaPlayer != null) {
			mediaPlayer.stop();
			mediaPlayer.release();
			mediaPlayer = null;
		}
		Log.e("conver", Environment.getExternalStorageDirectory()
			+ "/Lingosmio/SpnToMand/"
			+ chaptorNo + "/" + sound_name.trim() + ".mp3");
		// Plays external storage /Lingosmio/SpnToMand/<chapter>/<name>.mp3, e.g. chapter 12b with
		// sound 3.20 gives .../SpnToMand/12b/3.20.mp3. MediaPlayer.create returns null when the
		// file cannot be prepared, and then nothing plays.
		mediaPlayer = MediaPlayer.create(
				Conversation1.this,
				Uri.parse(Environment.getExternalStorageDirectory()
					+ "/Lingosmio/SpnToMand/"
					+ chaptorNo + "/" + sound_name.trim() + ".mp3"));
		if (mediaPlayer == null)
			return;
		mediaPlayer.setVolume(100, 100);
		mediaPlayer.start();

	}

	// ==============MY ASYNC TASK==================
	class MyAsyncTask extends AsyncTask<Void, ConversationModel, Void> {
		String str_voice;

		/**
		 * Index of the row now on screen. It rises only after that row's wait, so
		 * onProgressUpdate, which runs soon after publishProgress, sees the index of the row it is
		 * adding and picks the layout by its parity.
		 */
		int i = 0;
		/**
		 * Layout order for even and odd rows, chosen in doInBackground.
		 */
		int[] arrInt_resource;

		@Override
		protected Void doInBackground(Void... params) {
			// Views may only be changed on the UI thread, so the heading is set through
			// runOnUiThread.
			runOnUiThread(new Runnable() {
				
				@Override
				public void run() {
					heading.setText(dataList.get(0).heading);
				}
			});
			// tag numbers the rows this pass adds from 0, so each replay icon's tag equals its row
			// index in dataList.
			tag = 0;
			str_voice = dataList.get(0).voice_style;

			// The first row's voice decides which layout takes even rows. Male puts the man layout
			// first, except in chapters 17b, 22b and 24b, where female stays first; any other
			// voice value also puts female first.
			if (str_voice.trim().equalsIgnoreCase("male")) {
				if (chaptorNo.equalsIgnoreCase("17b")||chaptorNo.equalsIgnoreCase("22b")||chaptorNo.equalsIgnoreCase("24b")) {
					arrInt_resource = new int[] {
							R.layout.conversion_eng_mand_female,
							R.layout.conversion_eng_mand_man };
				} else {
					arrInt_resource = new int[] {
							R.layout.conversion_eng_mand_man,
							R.layout.conversion_eng_mand_female };
				}

			} else {
				arrInt_resource = new int[] {
						R.layout.conversion_eng_mand_female,
						R.layout.conversion_eng_mand_man };
			}
			try {
				Thread.sleep(2000);
			} catch (InterruptedException e2) {
				e2.printStackTrace();
			}
			for (ConversationModel pojo : dataList) {
				// flagStop is set in onDestroy and checked once per row, so a row already waiting
				// finishes its sleep first.
				if (flagStop) {
					break;
				}
				publishProgress(pojo);

				// The wait per row is sound_time seconds plus half a second, e.g. a sound_time of
				// 3 gives 3500 ms; sound_time must parse as a whole number.
				long_time = Long.parseLong(pojo.sound_time) * (long) 1000 + 500;

				try {
					Thread.sleep(long_time);
					long extra;
					// After the base wait, time added by replay clicks is taken and slept off,
					// repeating until none is left, so replaying the current line delays the next
					// one.
					while ((extra = takeExtraTime()) > 0)
						Thread.sleep(extra);
				} catch (InterruptedException e) {
					// cancel(true) interrupts the thread, which ends the current sleep early; the
					// loop still goes on to the following rows.
					e.printStackTrace();
				}
				i++;
				Log.d("i", i + " -----------------");

			}
			return null;
		}

		@Override
		protected void onProgressUpdate(ConversationModel... progress) {
			// two layouts are loaded alternately on every progress update;
			// i selects the index
			Animation ani;
			// Rows alternate between the two layouts, e.g. with a male first voice in chapter 12b,
			// rows 0, 2 and 4 use the man layout.
			if (i % 2 == 0) {
				View mainV = View.inflate(Conversation1.this,
						arrInt_resource[0], null);
				mainV.setAnimation(ani = null);

				TextView txtV_spn = (TextView) mainV
						.findViewById(R.id.textView_spn);
				TextView txtV_eng = (TextView) mainV
						.findViewById(R.id.textView_eng);
				ImageView img_sound = (ImageView) mainV
						.findViewById(R.id.imgsound_conv_spn2eng);
				RelativeLayout speak_layout = (RelativeLayout) mainV
						.findViewById(R.id.speaking_layout);
				heading.setText(dataList.get(0).heading);

				// Chapter-specific pictures replace the default person image in the even-row
				// layout.
				if (chaptorNo.equalsIgnoreCase("12b")) {
					((ImageView) mainV.findViewById(R.id.imgperson1))
							.setImageResource(R.drawable.eng2mand_female1);
				}
				if (chaptorNo.equalsIgnoreCase("17b")||chaptorNo.equalsIgnoreCase("22b")||chaptorNo.equalsIgnoreCase("24b")) {
					((ImageView) mainV.findViewById(R.id.imgperson1))
							.setImageResource(R.drawable.eng2mand_male);
				}

				// In the first pass (flag 1) the bubble is blank and white; from the second pass
				// on, eng_txt fills textView_spn and spn_txt fills textView_eng.
				if (flag != 1) {
					txtV_spn.setText(progress[0].eng_txt);
					txtV_eng.setText(progress[0].spn_txt);
				} else {
					speak_layout.setBackgroundResource(R.color.white_color);
					// The text keeps its space, so the bubble size stays the
					// same in every pass.
					txtV_eng.setVisibility(View.INVISIBLE);
					txtV_spn.setVisibility(View.INVISIBLE);

				}
				// The tag lets the replay click find this row's sound and length in dataList.
				img_sound.setTag(tag);
				img_sound.setOnClickListener(new MyImageClickListener());
				playSound(progress[0].sound_name.trim());
				ani = AnimationUtils
						.loadAnimation(getApplicationContext(), R.anim.fedinn);

				layoutParent.addView(mainV);

				mainV.startAnimation(ani);

			} else {
				View mainV = View.inflate(Conversation1.this,
						arrInt_resource[1], null);
				mainV.setAnimation(ani = null);
				TextView txtV_spn = (TextView) mainV
						.findViewById(R.id.textView_spn);
				TextView txtV_eng = (TextView) mainV
						.findViewById(R.id.textView_eng);
				ImageView img_sound = (ImageView) mainV
						.findViewById(R.id.imgsound_conv_spn2eng);
				RelativeLayout speak_layout = (RelativeLayout) mainV
						.findViewById(R.id.speaking_layout);
				// The odd-row layout has its own chapter pictures; chapter 22b uses a different
				// image here than 12b, 17b and 24b.
				if (chaptorNo.equalsIgnoreCase("12b") || (chaptorNo.equalsIgnoreCase("17b"))||(chaptorNo.equalsIgnoreCase("24b"))) {
					((ImageView) mainV.findViewById(R.id.imgperson2))
							.setImageResource(R.drawable.eng2mand_female);
				}
				if (chaptorNo.equalsIgnoreCase("22b")) {
					((ImageView) mainV.findViewById(R.id.imgperson2))
							.setImageResource(R.drawable.eng2mand_male1);
				}
				if (flag != 1) {
					txtV_spn.setText(progress[0].eng_txt);
					txtV_eng.setText(progress[0].spn_txt);
				} else {
					speak_layout.setBackgroundResource(R.color.white_color);
					txtV_eng.setVisibility(View.INVISIBLE);
					txtV_spn.setVisibility(View.INVISIBLE);
				}
				img_sound.setTag(tag);
				img_sound.setOnClickListener(new MyImageClickListener());
				playSound(progress[0].sound_name.trim());
				ani = AnimationUtils
						.loadAnimation(getApplicationContext(), R.anim.fedinn);

				layoutParent.addView(mainV);

				mainV.startAnimation(ani);
			}
			// =================

			UserInfoConstants.slideCountForChapterProgress++;
			if (UserInfoConstants.totalSlideForChapterProgress != 0) {
				chapter_progress
						.setProgress((UserInfoConstants.slideCountForChapterProgress * 100 / UserInfoConstants.totalSlideForChapterProgress));

				textView_chapProgress_per
						.setText((UserInfoConstants.slideCountForChapterProgress * 100 / UserInfoConstants.totalSlideForChapterProgress)
								+ "%");
			}
			// ======================================
			tag++;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			// onPostExecute runs only for a task that was not cancelled; i reaches dataList.size()
			// only when flagStop skipped no row, and then the continue image is shown.
			if (i >= dataList.size()) {
				Log.d("i", i + " ------------------");
				makingcontinueImageView();
			}
		}
	}

	// ==================================================================

	class MyImageClickListener implements OnClickListener {
		@Override
		public void onClick(View v) {
			// The tag set when the bubble was added is the row index.
			int index = (int) v.getTag();
			// This takes the same lock as takeExtraTime, a synchronized method on the activity. A
			// second click before the loop takes the value replaces it rather than adding to it.
			synchronized (Conversation1.this) {
				long_extraTime = Long
						.parseLong(dataList.get(index).sound_time) * 1000 + 500;
			}

			playSound(dataList.get(index).sound_name.trim());
		}
	}

	// ----------------------------------BackPress Functionality-----------------------------
	@Override
	public void onBackPressed() {
		// Back does not close the screen by itself; the dialog receives the current task.
		Exit_Confirmation_Dialog.showNetworkAlert(this, mMyAsyncTask);

	}

	/**
	 * Reads and clears the pending replay time in one locked step, so each click's extra time is
	 * slept only once.
	 */
	private synchronized long takeExtraTime() {
		long extra = long_extraTime;
		long_extraTime = 0;
		return extra;
	}

	@Override
	protected void onDestroy() {
		// Ends the timed loop at its next row check, then frees both players and the recorder.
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

	// --------------------------------------------------recordToCompareConversation
	// FUNCTIONALITY------------------------------------------------
	MediaRecorder myAudioRecorder;
	String outputFile;
	/**
	 * Plays back the learner's recording; kept apart from mediaPlayer, which plays the lesson
	 * sounds.
	 */
	MediaPlayer myPlayer;

	/**
	 * Shows one pair of rows per call: the row at int_firstTime as a listening bubble, then, after
	 * its sound length, the next row as a record panel. tag and int_firstTime each move two places
	 * per pair, e.g. with 5 rows the calls show 0 and 1, then 2 and 3, then row 4 alone followed
	 * by the continue image. The skip image on each record panel triggers the next call.
	 */
	private void recordToCompareConversation() {
		if (tag < dataList.size()) {
			// int_firstTime is 0 only on the first call, which resets tag and fixes the layouts:
			// [0] is the listening bubble and [1] the record panel.
			if (int_firstTime == 0) {
				tag = 0;
				arrInt_resource = new int[] { R.layout.conversion_eng_mand_female, R.layout.conversation_spn_eng_record_to_compare,};
				String str_voice = dataList.get(0).voice_style;
				Log.e("str_voice", str_voice);
				if (str_voice.trim().equalsIgnoreCase("male")) {
					str_firstVoiceType = "male";
				} else {
					str_firstVoiceType = "female";
				}

			}
			View mainV = View.inflate(this, arrInt_resource[0], null);
			TextView txtV_spn = (TextView) mainV.findViewById(R.id.textView_spn);
		        TextView txtV_eng = (TextView) mainV.findViewById(R.id.textView_eng);
		        ImageView img_sound = (ImageView) mainV.findViewById(R.id.imgsound_conv_spn2eng);
			ImageView img_user = (ImageView) mainV.findViewById(R.id.imgperson1);
			heading.setText(dataList.get(0).heading);

			// The listening bubble's picture follows the first row's voice type, with a separate
			// female picture for chapter 12b.
			if (str_firstVoiceType.equalsIgnoreCase("male")) {
				img_user.setImageResource(R.drawable.eng2mand_male);
				Log.e("str_firstVoiceType", "male");
			} else {
				if (chaptorNo.equalsIgnoreCase("12b")) {
					img_user.setImageResource(R.drawable.eng2mand_female1);
				} else {
					img_user.setImageResource(R.drawable.eng2mand_female);
				}
				Log.e("str_firstVoiceType", "female");
			}

		        txtV_spn.setText(dataList.get(int_firstTime).eng_txt);
		        txtV_eng.setText(dataList.get(int_firstTime).spn_txt);
			UserInfoConstants.slideCountForChapterProgress++;
			if (UserInfoConstants.totalSlideForChapterProgress != 0) {
				chapter_progress
						.setProgress((UserInfoConstants.slideCountForChapterProgress * 100 / UserInfoConstants.totalSlideForChapterProgress));

				textView_chapProgress_per
						.setText((UserInfoConstants.slideCountForChapterProgress * 100 / UserInfoConstants.totalSlideForChapterProgress)
								+ "%");
			}
			img_sound.setTag(tag);
			img_sound
					.setOnClickListener(new MyImageClickListenerForRecordToCompare());

			Animation ani;
			ani = AnimationUtils.loadAnimation(getApplicationContext(),
					R.anim.fedinn);
			layoutParent.addView(mainV);
			mainV.startAnimation(ani);
			playSound(dataList.get(int_firstTime).sound_name.trim());
			tag++;
			// The record panel for the next row appears after the current row's sound_time plus
			// half a second, computed now from the row still at int_firstTime.
			if (tag < dataList.size()) {
				mainV.postDelayed(new Runnable() {

					@Override
					public void run() {
						// Moves to the row the learner records.
						int_firstTime++;
						View mainV = View.inflate(Conversation1.this,
								arrInt_resource[1], null);
						TextView txtV_spn = (TextView) mainV.findViewById(R.id.textView5);
					        ImageView imgV_skip = (ImageView) mainV.findViewById(R.id.skip1);
					        ImageView img_sound = (ImageView) mainV.findViewById(R.id.imgsound2);
					        ImageView img_record = (ImageView) mainV.findViewById(R.id.record1);
						ImageView img_user = (ImageView) mainV.findViewById(R.id.imgperson_convsation_record);
					        final Button btn_play = (Button) mainV.findViewById(R.id.btnplay0);
					        final Button btn_stop = (Button) mainV.findViewById(R.id.btnstop0);

						// Only spn_txt is shown on the record panel.
						txtV_spn.setText(dataList.get(int_firstTime).spn_txt);
						imgV_skip
								.setImageResource(R.drawable.skip_spnsh);
						img_record
								.setImageResource(R.drawable.spanish_record_comp1);

						// The record panel shows the other speaker: chapters 12b and 22b have
						// fixed pictures; otherwise it is the opposite of the first voice type.
						if (chaptorNo.equalsIgnoreCase("12b")) {
							img_user.setImageResource(R.drawable.eng2mand_female);
						} else if (chaptorNo.equalsIgnoreCase("22b")) {
							img_user.setImageResource(R.drawable.eng2mand_male1);
						} else {
							if (str_firstVoiceType.equalsIgnoreCase("male")) {
								img_user.setImageResource(R.drawable.eng2mand_female);

							} else {
								img_user.setImageResource(R.drawable.eng2mand_male);
							}

						}
						UserInfoConstants.slideCountForChapterProgress++;
						if (UserInfoConstants.totalSlideForChapterProgress != 0) {
							chapter_progress
									.setProgress((UserInfoConstants.slideCountForChapterProgress * 100 / UserInfoConstants.totalSlideForChapterProgress));

							textView_chapProgress_per
									.setText((UserInfoConstants.slideCountForChapterProgress * 100 / UserInfoConstants.totalSlideForChapterProgress)
											+ "%");
						}
						img_sound.setTag(tag);
						img_sound
								.setOnClickListener(new MyImageClickListenerForRecordToCompare());
						// Wires this panel's record, stop and play buttons; all panels share one
						// recorder and one output file.
						RecordToCompareClickEvent(btn_play, btn_stop, img_record);
						skipImageClickEvent(imgV_skip);
						tag++;
						// Animation
						Animation ani;
						ani = AnimationUtils.loadAnimation(
								getApplicationContext(), R.anim.fedinn);
						layoutParent.addView(mainV);
						mainV.startAnimation(ani);
						// Second increment: int_firstTime now points past the recorded row, where
						// the next call starts.
						int_firstTime++;
					}
				}, Long.parseLong(dataList.get(int_firstTime).sound_time)
						* (long) 1000 + 500);

			} else {
				// No row is left for a record panel, so the pass ends here.
				makingcontinueImageView();
			}
		} else {
			makingcontinueImageView();
		}

	}

	/**
	 * Record starts a new take and swaps play for stop only when the recorder started. Stop ends
	 * and frees the recorder and any playback, then shows both buttons. Play replays the file.
	 */
	private void RecordToCompareClickEvent(final Button btn_play,final Button btn_stop,
			ImageView img_record) {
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
						// MediaRecorder.stop throws a RuntimeException when no audio was captured;
						// catching it lets the recorder still be released.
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

	private void skipImageClickEvent(ImageView imgV_skip) {
		imgV_skip.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Skip shows the next pair and hides itself so the same panel cannot advance the
				// pass twice.
				recordToCompareConversation();
				v.setVisibility(View.INVISIBLE);
			}
		});
	}

	/**
	 * Frees any earlier recorder and playback before opening the microphone again. The calls run
	 * in the order MediaRecorder requires: source, output format, encoder, output file, then
	 * prepare and start. On failure the recorder is released and left null, which the record click
	 * checks.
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
	 * Plays the latest take from outputFile, preparing synchronously on the UI thread. The pressed
	 * button is disabled for the clip's duration so playback is not restarted mid-clip; if setup
	 * fails, the exception is logged and the button stays enabled.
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

	MyAsyncTask mMyAsyncTask;
	MediaPlayer mediaPlayer;
	/**
	 * Replay time in milliseconds waiting to be slept off by the timed loop; guarded by the
	 * activity lock.
	 */
	long long_extraTime = 0;
	/**
	 * Base wait of the row the timed loop is on, in milliseconds.
	 */
	long long_time = 0;
	/**
	 * Index of the next row to be added in the current pass; stored as each replay icon's tag.
	 */
	int tag = 0;
	/**
	 * Row index used by the record-to-compare pass; stays 0 until that pass starts.
	 */
	int int_firstTime=0;
	/**
	 * Set once in onDestroy to end the timed loop.
	 */
	boolean flagStop = false;

	/**
	 * Replays a row's sound in the record-to-compare pass; unlike the timed passes, it adds no
	 * waiting time.
	 */
	private class MyImageClickListenerForRecordToCompare implements
			OnClickListener {
		@Override
		public void onClick(View v) {
			int index = (int) v.getTag();
			playSound(dataList.get(index).sound_name.trim());
		}
	}

	// ---------------------------------------------recordToCompareConversation
	// FUNCTIONALITY COMPLETION---------------------------------------

	// ************** Making continue Image_view *********************************************
	
	private void makingcontinueImageView() {
		// The continue image is made once and reused for every pass; lp keeps its 200 by 50 pixel
		// size, margins and centering.
		if (imgV_next == null) {
			imgV_next = new ImageView(Conversation1.this);
			
			imgV_next.setBackgroundResource(R.drawable.yellowboxarrow);
			imgV_next.setLayoutParams(lp = new LinearLayout.LayoutParams(200, 50));
			lp.setMargins(0, 10, 10, 10);
			lp.gravity = Gravity.CENTER;
			imgV_next.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					// flag counts passes: 2 restarts the timed task with text shown, 3 starts
					// record-to-compare, and 4 closes the activity.
					flag++;
					tag = 0;
					// Animations are cleared before the views are removed, and tag restarts at 0
					// so the next pass numbers its rows from the beginning.
					for(int i=0;i<layoutParent.getChildCount();i++){
						layoutParent.getChildAt(i).clearAnimation();
					}
					layoutParent.removeAllViews();
					layoutParent.removeAllViewsInLayout();
					if (flag == 2) {
						mMyAsyncTask.cancel(true);
						
						// An AsyncTask instance runs only once, so a new one is made; execute()
						// uses the default serial executor.
						mMyAsyncTask = new MyAsyncTask();
						mMyAsyncTask.execute();
						
					}
					else if(flag==3){
						mMyAsyncTask.cancel(true);
						recordToCompareConversation();
						
					}
					
					
					else if (flag == 4) {
						mMyAsyncTask.cancel(true);
						finish();
					}
					
				}
			});

		}
		// Re-added at the end of each pass, after the click handler has emptied layoutParent.
		layoutParent.addView(imgV_next, lp);

	}

}
