/*
 * Shows a chapter's conversation as a sequence of speech bubbles, each with its audio.
 * callDatabase loads the rows for the requested slides and chapter into dataList. MyAsyncTask then
 * walks those rows on a background thread and hands each one to the UI thread, which inflates a
 * bubble, plays its clip and advances the shared chapter progress. Between rows it waits for the
 * clip's length. When the rows run out, a continue arrow is appended, and each tap on it raises
 * flag: the first pass hides the text, the second replays with text, the third switches to
 * record-to-compare mode (recordToCompareConversation, advanced by skip taps), and the fourth
 * closes the activity.
 */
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

	private LinearLayout layoutParent;
	private ArrayList<ConversationModel> dataList;
	private MediaPlayer mediaPlayer, myPlayer;
	private MyAsyncTask mMyAsyncTask;
	private ImageView imgV_next = null;
	private LinearLayout.LayoutParams lp;
	/**
	 * long_time is the wait in ms for the row being shown. long_extraTime is added once after that
	 * wait; a sound-icon tap sets it to the replayed clip's length, and the loop resets it to 0.
	 */
	private long long_extraTime = 0, long_time = 0;
	/**
	 * tag is the row index of the next bubble and is stored on each sound icon. flag is the
	 * current pass and starts at 1. int_firstTime is the row index in record-to-compare mode,
	 * where 0 marks the first entry into that mode.
	 */
	private int tag = 0, flag = 1, int_firstTime = 0;
	private String[] slideNo;
	private String chaptorNo;
	private MediaRecorder myAudioRecorder;
	/**
	 * outputFile is the single recording path, overwritten by each recording; str_firstVoiceType
	 * is the first row's voice and picks avatars in record-to-compare mode.
	 */
	private String outputFile, str_firstVoiceType;
	private TextView heading;
	/**
	 * These are the activity-level layouts for record-to-compare mode: [0] is the listen bubble
	 * and [1] is the record bubble. MyAsyncTask declares its own field with the same name for the
	 * replay passes.
	 */
	int[] arrInt_resource;
	// progress bar
	private ProgressBar chapter_progress;
	private TextView textView_chapProgress_per;
	/**
	 * Holds UI strings for the learner's language; here only the "Chapter" entry is read, for the
	 * action bar title.
	 */
	private HashMap<String, String> hmap_TextTranslation;
	/**
	 * Checked before each row is published; when it is true the background loop stops early, so i
	 * stays below the row count and no continue arrow is added.
	 */
	private boolean flagStop = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The slide numbers and chapter from the launching intent decide which rows callDatabase
		// loads.
		slideNo = getIntent().getStringArrayExtra("slideno");
		chaptorNo = getIntent().getStringExtra("chaptorNo");
		setContentView(R.layout.conversation_spn_layout);
		hmap_TextTranslation = new TextTranslationAccordingLangToLang()
				.getText(UserInfoConstants.str_learnLang);

		ActionBar mActionBar = getActionBar();
		mActionBar.setDisplayShowTitleEnabled(true);

		mActionBar.setTitle("           "
				+ hmap_TextTranslation.get("Chapter") + " "
				+ UserInfoConstants.origionalChapterName);
		heading = (TextView) findViewById(R.id.textView_heading);
		layoutParent = (LinearLayout) findViewById(R.id.linearLayout_conversation_spn);
		chapter_progress = (ProgressBar) findViewById(R.id.chapter_progress_bar);
		textView_chapProgress_per = (TextView) findViewById(R.id.progress_percent);
		dataList = new ArrayList<ConversationModel>();
		dataList.clear();
		// callDatabase clears and refills this same list and returns it, so the assignment keeps
		// the instance created above.
		dataList = callDatabase();
		// Must run after loading, because the task reads dataList.get(0) for the heading and
		// voice, so at least one row is expected.
		setUI();

		outputFile = Environment.getExternalStorageDirectory()
				.getAbsolutePath() + "/lingosmioRecording.3gpp";
	}

	/**
	 * Runs one query per slide number, and rows are appended in slide order and then cursor order.
	 * The slide number is matched both bare and quoted, so it hits whether the column stores it as
	 * a number or as text. Any exception closes the cursor and calls finish(), but the loop still
	 * goes on with the remaining slides.
	 */
	private ArrayList<ConversationModel> callDatabase() {
		dataList.clear();
		Help help = new Help(this);
		SQLiteDatabase db = help.getReadableDatabase();
		Cursor cur;
		for (int i = 0; i < slideNo.length; i++) {
			cur = null;
			try {
				cur = db.rawQuery(
						"select french_text,eng_text,sound_name,sound_time,voicetype,heading "
								+ " from conversation_eng2french where slide_no in ("
								+ slideNo[i] + ",'" + slideNo[i]
								+ "') and chapter_no='" + chaptorNo + "'", null);

				if (cur != null && cur.getCount() > 0) {
					for (cur.moveToFirst(); !cur.isAfterLast(); cur.moveToNext()) {
						ConversationModel model = new ConversationModel();
						// Column 0 is french_text; this copy is used only for the log line below.
						String str = cur.getString(0);
						model.spn_txt = cur.getString(cur
								.getColumnIndex("french_text"));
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
						// for heading new line formating
						if (model.heading != null
								&& !"".equalsIgnoreCase(model.heading)) {
							model.heading = model.heading.replace("\\n", System
									.getProperty("line.separator"));
							model.heading = model.heading.replace("\\r", System
									.getProperty("line.separator"));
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
					}
				}
				cur.close();
			} catch (Exception e) {
				if (cur != null)
					cur.close();
				finish();
			}
		}

		// The database is closed only after every slide has been queried; the filled field is
		// returned.
		db.close();
		return dataList;
	}

	private void setUI() {
		mMyAsyncTask = new MyAsyncTask();
		// The thread-pool executor lets this task run alongside other AsyncTasks instead of
		// queuing behind them on the default serial executor.
		mMyAsyncTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}

	/**
	 * Stops and releases any clip that is still playing, so only one conversation sound plays at a
	 * time. The file is external storage/Lingosmio/EngToFrench/<chapter>/<name>.mp3, so chapter
	 * "7b" with name " a1 " gives .../7b/a1.mp3.
	 */
	private void playSound(String sound_name) {
			Log.d("sound_name", sound_name);
			if (null != mediaPlayer) {
				mediaPlayer.stop();
				mediaPlayer.release();
				mediaPlayer = null;
			}
			Log.e("path",Environment.getExternalStorageDirectory()
			+ "/Lingosmio/EngToFrench/" + chaptorNo + "/"
			+ sound_name.trim() + ".mp3");
			mediaPlayer = MediaPlayer.create(
					this,
					Uri.parse(Environment.getExternalStorageDirectory()
							+ "/Lingosmio/EngToFrench/" + chaptorNo + "/"
							+ sound_name.trim() + ".mp3"));
			// create returns null when the sound file is missing or unreadable
			if (mediaPlayer != null) {
				mediaPlayer.setVolume(100, 100);
				mediaPlayer.start();
			}

	}

	@Override
	public void onBackPressed() {
		// The back key does not close the screen directly; the confirmation dialog receives the
		// running task along with the activity.
		Exit_Confirmation_Dialog.showNetworkAlert(this, mMyAsyncTask);
	}

	@Override
	protected void onDestroy() {
		// Releases both players and the recorder so their native resources are freed with the
		// activity.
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
	 * Publishes rows one by one. i counts the rows whose wait has finished, and its parity picks
	 * the bubble layout.
	 */
	class MyAsyncTask extends AsyncTask<Void, ConversationModel, Void> {

		int[] arrInt_resource;
		String str_voice;
		int i = 0;

		@Override
		protected Void doInBackground(Void... params) {

			// doInBackground runs off the UI thread, so the heading view must be updated through
			// runOnUiThread.
			Conversation1.this.runOnUiThread(new Runnable() {

				@Override
				public void run() {
					heading.setText(dataList.get(0).heading);
				}
			});

			// Restarts the icon tags at row 0 for this pass, so each icon's tag matches its
			// dataList index.
			tag = 0;

			str_voice = dataList.get(0).voice_style;
			if (str_voice.trim().equalsIgnoreCase("male")) {
				// arrInt_resource[0] is inflated for even rows and [1] for odd rows, which
				// alternates the two speakers.
				arrInt_resource = new int[] {
						R.layout.conversation_eng_french_female,
						R.layout.conversation_eng_french_male };
			} else {
				arrInt_resource = new int[] {
						R.layout.conversation_eng_french_female,
						R.layout.conversation_eng_french_male };
			}

			try {
				// A 2-second pause before the first bubble appears.
				Thread.sleep(2000);
			} catch (InterruptedException e1) {
				e1.printStackTrace();
			}
			for (ConversationModel model : dataList) {
				if (flagStop)
					break;
				publishProgress(model);
				// The wait per row is sound_time in seconds times 1000 plus 500 ms, so "3" gives
				// 3500 ms. Any replay tapped during that time then adds its own length through
				// long_extraTime.
				long_time = Long.parseLong(model.sound_time) * 1000 + 500;
				try {
					Thread.sleep(long_time);
					Thread.sleep(long_extraTime);
					long_extraTime = 0;
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				// i is incremented only after the wait, so when onProgressUpdate runs just after
				// publishProgress, i still holds the index of the row being shown.
				i++;
				Log.d("i", i + " -----------------");
			}
			return null;
		}

		@Override
		protected void onProgressUpdate(ConversationModel... model) {

			// Even indexes (0, 2, 4…) use the first speaker's layout with imgperson1; odd indexes
			// use the second layout with imgperson2.
			if (i % 2 == 0) {
				View v = View.inflate(Conversation1.this, arrInt_resource[0],
						null);
				v.setAnimation(null);
				TextView txtV_spn = (TextView) v
						.findViewById(R.id.textView_spn);
				TextView txtV_eng = (TextView) v
						.findViewById(R.id.textView_eng);

				ImageView img_sound = (ImageView) v
						.findViewById(R.id.imgsound_conv_spn2eng);
				ImageView imgperson1 = (ImageView) v
						.findViewById(R.id.imgperson1);
				RelativeLayout speak_layout = (RelativeLayout) v
						.findViewById(R.id.speaking_layout);
				// Chapter "3b" gets 8 px of right padding on the French text.
				if (chaptorNo.equalsIgnoreCase("3b"))
					txtV_spn.setPadding(0,0,8,0);
				heading.setText(dataList.get(0).heading);
				// On the first pass (flag 1) both texts are hidden and the bubble is whitened, so
				// the learner only hears the line; on later passes the French and English text are
				// shown.
				if (flag != 1) {
					txtV_spn.setText(model[0].spn_txt);
					txtV_eng.setText(model[0].eng_txt);
				} else {
					speak_layout.setBackgroundResource(R.color.white_color);
					txtV_eng.setVisibility(View.INVISIBLE);
					txtV_spn.setVisibility(View.INVISIBLE);
				}

				// Some chapters override the speaker image; any other chapter keeps the image from
				// the layout.
				if (chaptorNo.equalsIgnoreCase("24b")) {
					imgperson1.setImageResource(R.drawable.french_female_2);
				} else if (chaptorNo.equalsIgnoreCase("7b")
						|| chaptorNo.equalsIgnoreCase("8c")
						|| chaptorNo.equalsIgnoreCase("12c")
						|| chaptorNo.equalsIgnoreCase("17b")
						|| chaptorNo.equalsIgnoreCase("19b")
						|| chaptorNo.equalsIgnoreCase("21c")
						|| chaptorNo.equalsIgnoreCase("21c")
						|| chaptorNo.equalsIgnoreCase("22b")
						|| chaptorNo.equalsIgnoreCase("23c")
						|| chaptorNo.equalsIgnoreCase("26b")
						|| chaptorNo.equalsIgnoreCase("27b")
						|| chaptorNo.equalsIgnoreCase("29b")
						|| chaptorNo.equalsIgnoreCase("30b")
						|| chaptorNo.equalsIgnoreCase("32c")
						|| chaptorNo.equalsIgnoreCase("33c")
						|| chaptorNo.equalsIgnoreCase("34c")
						|| chaptorNo.equalsIgnoreCase("36b")
						|| chaptorNo.equalsIgnoreCase("31b")
						|| chaptorNo.equalsIgnoreCase("35b")
						|| chaptorNo.equalsIgnoreCase("6b")) {
					imgperson1.setImageResource(R.drawable.french_male);
				}

				// The tag equals this row's index because tag advances once per update, and
				// MyImageClickListener uses it to replay the same row.
				img_sound.setTag(tag);
				img_sound.setOnClickListener(new MyImageClickListener());
				playSound(model[0].sound_name.trim());
				Animation ani = AnimationUtils.loadAnimation(
						getApplicationContext(), R.anim.fedinn);
				layoutParent.addView(v);
				v.startAnimation(ani);
			} else {
				View v = View.inflate(Conversation1.this, arrInt_resource[1],
						null);
				v.setAnimation(null);
				TextView txtV_spn = (TextView) v
						.findViewById(R.id.textView_spn);
				TextView txtV_eng = (TextView) v
						.findViewById(R.id.textView_eng);

				ImageView img_sound = (ImageView) v
						.findViewById(R.id.imgsound_conv_spn2eng);
				ImageView imgperson2 = (ImageView) v
						.findViewById(R.id.imgperson2);
				RelativeLayout speak_layout = (RelativeLayout) v
						.findViewById(R.id.speaking_layout);
				if (chaptorNo.equalsIgnoreCase("3b"))
					txtV_spn.setPadding(0,0,8,0);
				
				if (flag != 1) {
					txtV_spn.setText(model[0].spn_txt);
					txtV_eng.setText(model[0].eng_txt);
				} else {
					speak_layout.setBackgroundResource(R.color.white_color);
					txtV_eng.setVisibility(View.INVISIBLE);
					txtV_spn.setVisibility(View.INVISIBLE);
				}

				if (chaptorNo.equalsIgnoreCase("24b")) {
					imgperson2.setImageResource(R.drawable.french_female_1);
				}

				else if (chaptorNo.equalsIgnoreCase("7b")
						|| chaptorNo.equalsIgnoreCase("8c")
						|| chaptorNo.equalsIgnoreCase("12c")
						|| chaptorNo.equalsIgnoreCase("17b")
						|| chaptorNo.equalsIgnoreCase("19b")
						|| chaptorNo.equalsIgnoreCase("21c")
						|| chaptorNo.equalsIgnoreCase("21c")
						|| chaptorNo.equalsIgnoreCase("22b")
						|| chaptorNo.equalsIgnoreCase("23c")
						|| chaptorNo.equalsIgnoreCase("26b")
						|| chaptorNo.equalsIgnoreCase("27b")
						|| chaptorNo.equalsIgnoreCase("29b")
						|| chaptorNo.equalsIgnoreCase("30b")
						|| chaptorNo.equalsIgnoreCase("32c")
						|| chaptorNo.equalsIgnoreCase("33c")
						|| chaptorNo.equalsIgnoreCase("34c")
						|| chaptorNo.equalsIgnoreCase("36b")
						|| chaptorNo.equalsIgnoreCase("31b")
						|| chaptorNo.equalsIgnoreCase("35b")
						|| chaptorNo.equalsIgnoreCase("6b")) {
					imgperson2.setImageResource(R.drawable.french_female_1);
				}

				img_sound.setTag(tag);
				img_sound.setOnClickListener(new MyImageClickListener());
				playSound(model[0].sound_name.trim());
				Animation ani = AnimationUtils.loadAnimation(
						getApplicationContext(), R.anim.fedinn);
				layoutParent.addView(v);
				v.startAnimation(ani);
			}

			// The slide counter is shared through UserInfoConstants. The percent uses integer
			// division, so 7 of 20 slides gives 35. The non-zero check keeps the division from
			// dividing by zero.
			UserInfoConstants.slideCountForChapterProgress++;
			if (UserInfoConstants.totalSlideForChapterProgress != 0) {
				chapter_progress
						.setProgress((UserInfoConstants.slideCountForChapterProgress * 100)
								/ UserInfoConstants.totalSlideForChapterProgress);
				textView_chapProgress_per
						.setText(((UserInfoConstants.slideCountForChapterProgress * 100) / UserInfoConstants.totalSlideForChapterProgress)
								+ "%");
			}

			tag++;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			// onPostExecute is not called for a cancelled task. The arrow is added only when every
			// row went through the loop.
			if (i >= dataList.size()) {
				Log.d("i", i + " ------------------");
				makingcontinueImageView();
			}
		}
	}

	/**
	 * Replays the tapped row. It also sets long_extraTime, so the background loop waits that
	 * clip's length before showing the next bubble; for example, sound_time "2" adds 2500 ms.
	 */
	class MyImageClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			int tag = (Integer) v.getTag();
			long_extraTime = Long
					.parseLong(dataList.get(tag).sound_time) * 1000 + 500;
			playSound(dataList.get(tag).sound_name.trim());
		}
	}

	/**
	 * Each call shows a listen bubble for row int_firstTime and plays it. After that clip's
	 * length, a record bubble for the next row is appended, with its English text,
	 * record/stop/play buttons and a skip icon. A skip tap calls this method again, so each call
	 * uses two rows: the first call shows rows 0 and 1, the next shows rows 2 and 3, and so on.
	 * Once tag reaches the row count, the continue arrow is shown instead.
	 */
	private void recordToCompareConversation() {
		if (tag < dataList.size()) {
			// Set up only on the first entry into this mode: tag restarts at 0, the record layouts
			// are chosen, and the first row's voice is remembered for the avatars.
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

			// The listen bubble's avatar comes from the chapter override lists if they apply, and
			// otherwise from the first row's voice.
			if (chaptorNo.equalsIgnoreCase("24b")) {
				img_user.setImageResource(R.drawable.french_female_2);
			} else if (chaptorNo.equalsIgnoreCase("7b")
					|| chaptorNo.equalsIgnoreCase("8c")
					|| chaptorNo.equalsIgnoreCase("12c")
					|| chaptorNo.equalsIgnoreCase("17b")
					|| chaptorNo.equalsIgnoreCase("19b")
					|| chaptorNo.equalsIgnoreCase("21c")
					|| chaptorNo.equalsIgnoreCase("21c")
					|| chaptorNo.equalsIgnoreCase("22b")
					|| chaptorNo.equalsIgnoreCase("23c")
					|| chaptorNo.equalsIgnoreCase("26b")
					|| chaptorNo.equalsIgnoreCase("27b")
					|| chaptorNo.equalsIgnoreCase("29b")
					|| chaptorNo.equalsIgnoreCase("30b")
					|| chaptorNo.equalsIgnoreCase("32c")
					|| chaptorNo.equalsIgnoreCase("33c")
					|| chaptorNo.equalsIgnoreCase("34c")
					|| chaptorNo.equalsIgnoreCase("36b")
					|| chaptorNo.equalsIgnoreCase("31b")
					|| chaptorNo.equalsIgnoreCase("35b")
					|| chaptorNo.equalsIgnoreCase("6b")) {
				img_user.setImageResource(R.drawable.french_male);
			} else {
				if (str_firstVoiceType.equalsIgnoreCase("male")) {
					img_user.setImageResource(R.drawable.french_male);
					Log.e("str_firstVoiceType", "male");
				} else {
					img_user.setImageResource(R.drawable.french_female_1);
					Log.e("str_firstVoiceType", "female");
				}
			
			}

			if (chaptorNo.equalsIgnoreCase("3b"))
			txtV_spn.setPadding(0,0,8,0);
			
			// int_firstTime is the row being listened to here; tag advances in step with it across
			// each call.
			txtV_spn.setText(dataList.get(int_firstTime).spn_txt);
			txtV_eng.setText(dataList.get(int_firstTime).eng_txt);

			UserInfoConstants.slideCountForChapterProgress++;
			if (UserInfoConstants.totalSlideForChapterProgress != 0) {
				chapter_progress
						.setProgress((UserInfoConstants.slideCountForChapterProgress * 100)
								/ UserInfoConstants.totalSlideForChapterProgress);
				textView_chapProgress_per
						.setText(((UserInfoConstants.slideCountForChapterProgress * 100) / UserInfoConstants.totalSlideForChapterProgress)
								+ "%");
			}

			img_sound.setTag(tag);
			img_sound
					.setOnClickListener(new MyImageClickListenerForRecordToCompare());

			Animation ani = AnimationUtils.loadAnimation(
					getApplicationContext(), R.anim.fedinn);
			layoutParent.addView(v);
			v.startAnimation(ani);
			playSound(dataList.get(int_firstTime).sound_name.trim());

			tag++;

			// The record bubble is scheduled only if a next row exists; otherwise the continue
			// arrow closes this mode.
			if (tag < dataList.size()) {

				// Time duration for one sound is +500 is for sound to stop
				v.postDelayed(new Runnable() {

					@Override
					public void run() {

						// The first increment moves to the row the learner is to say, whose
						// English text the record bubble shows.
						int_firstTime++;
						View v = View.inflate(Conversation1.this,
								arrInt_resource[1], null);

						TextView txtV_spn = (TextView) v
								.findViewById(R.id.textView5);

						ImageView imgV_skip = (ImageView) v
								.findViewById(R.id.skip1);

						ImageView img_sound = (ImageView) v
								.findViewById(R.id.imgsound2);

						ImageView img_record = (ImageView) v
								.findViewById(R.id.record1);

						ImageView img_user = (ImageView) v
								.findViewById(R.id.imgperson_convsation_record);

						Button btn_play = (Button) v.findViewById(R.id.btnplay0);
						Button btn_stop = (Button) v.findViewById(R.id.btnstop0);

						txtV_spn.setText(dataList.get(int_firstTime).eng_txt);

						imgV_skip.setImageResource(R.drawable.skip_english);

						img_record
								.setImageResource(R.drawable.english_record_comp);

						// In every branch this avatar differs from the listen bubble's, so the two
						// bubbles show different speakers.
						if (chaptorNo.equalsIgnoreCase("24b")) {
							img_user.setImageResource(R.drawable.french_female_1);
						} else if (chaptorNo.equalsIgnoreCase("7b")
								|| chaptorNo.equalsIgnoreCase("8c")
								|| chaptorNo.equalsIgnoreCase("12c")
								|| chaptorNo.equalsIgnoreCase("17b")
								|| chaptorNo.equalsIgnoreCase("19b")
								|| chaptorNo.equalsIgnoreCase("21c")
								|| chaptorNo.equalsIgnoreCase("21c")
								|| chaptorNo.equalsIgnoreCase("22b")
								|| chaptorNo.equalsIgnoreCase("23c")
								|| chaptorNo.equalsIgnoreCase("26b")
								|| chaptorNo.equalsIgnoreCase("27b")
								|| chaptorNo.equalsIgnoreCase("29b")
								|| chaptorNo.equalsIgnoreCase("30b")
								|| chaptorNo.equalsIgnoreCase("32c")
								|| chaptorNo.equalsIgnoreCase("33c")
								|| chaptorNo.equalsIgnoreCase("34c")
								|| chaptorNo.equalsIgnoreCase("36b")
								|| chaptorNo.equalsIgnoreCase("31b")
								|| chaptorNo.equalsIgnoreCase("35b")
								|| chaptorNo.equalsIgnoreCase("6b")) {
							img_user.setImageResource(R.drawable.french_female_1);
						} else {
							if (str_firstVoiceType.equalsIgnoreCase("male")) {
								img_user.setImageResource(R.drawable.french_female_1);
							} else {
								img_user.setImageResource(R.drawable.french_male);
							}
						
						}

						UserInfoConstants.slideCountForChapterProgress++;
						if (UserInfoConstants.totalSlideForChapterProgress != 0) {
							chapter_progress
									.setProgress((UserInfoConstants.slideCountForChapterProgress * 100)
											/ UserInfoConstants.totalSlideForChapterProgress);
							textView_chapProgress_per
									.setText(((UserInfoConstants.slideCountForChapterProgress * 100) / UserInfoConstants.totalSlideForChapterProgress)
											+ "%");
						}

						// tag is the index of the row this bubble shows, so its sound icon replays
						// that row.
						img_sound.setTag(tag);
						img_sound
								.setOnClickListener(new MyImageClickListenerForRecordToCompare());
						RecordToCompareClickEvent(btn_play, btn_stop,
								img_record);
						skipImageClickEvent(imgV_skip);

						tag++;
						Animation ani = AnimationUtils.loadAnimation(
								getApplicationContext(), R.anim.fedinn);
						layoutParent.addView(v);
						v.startAnimation(ani);
						// The second increment moves past the spoken row, so the next skip shows
						// the row after it.
						int_firstTime++;
					}
				},

				Long.parseLong(dataList.get(int_firstTime).sound_time) * 1000
						+ 500);
			} else {
				makingcontinueImageView();
			}
		} else {
			makingcontinueImageView();
		}
	}

	// for recording listener
	private void RecordToCompareClickEvent(final Button btn_play, final Button btn_stop,
			ImageView img_record) {

		img_record.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				startRecording();
				if (myAudioRecorder == null) {
					return;
				}

				btn_stop.setVisibility(Button.VISIBLE);
				btn_play.setVisibility(Button.INVISIBLE);

			}
		});
		btn_stop.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				if (myAudioRecorder != null) {
					try {
						// MediaRecorder.stop throws a RuntimeException if no valid audio was
						// captured, for example right after start; the recorder is released either
						// way.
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
				btn_play.setVisibility(Button.VISIBLE);
				btn_stop.setVisibility(Button.VISIBLE);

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
	 * Replays the tapped row by its tag. It leaves long_extraTime alone because no background loop
	 * runs in this mode.
	 */
	private class MyImageClickListenerForRecordToCompare implements
			View.OnClickListener {

		@Override
		public void onClick(View v) {
			int tag = (Integer) v.getTag();
			playSound(dataList.get(tag).sound_name.trim());
		}
	}

	/**
	 * The skip icon hides itself once tapped, so each record bubble advances the conversation only
	 * once.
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
	 * Releases any earlier recorder and player before reuse of the same output file. The calls
	 * follow the order MediaRecorder requires: source, format, encoder, file, prepare, start. On
	 * failure the recorder is released and set to null, which is what the record click checks.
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
			myAudioRecorder
					.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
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
	 * Plays the last recording from outputFile, replacing any earlier playback. A failure, such as
	 * no recording existing yet, is only logged.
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
			// to prevent multiple clicks by user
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
	 * Builds the 200×50 px continue arrow once, when first needed, and reuses it. Each call
	 * appends it to the bubble list.
	 */
	private void makingcontinueImageView() {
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

					// flag 2: replay with text, 3: record to compare, 4: leave
					flag = flag + 1;
					tag = 0;

					// Running animations are cleared before the views are removed.
					for (int i = 0; i < layoutParent.getChildCount(); i++) {
						layoutParent.getChildAt(i).clearAnimation();
					}
					layoutParent.removeAllViews();
					layoutParent.removeAllViewsInLayout();
					// Flag 2 starts a new task over the same rows, and since flag is no longer 1
					// the text is shown. Flag 3 enters record-to-compare mode, and flag 4 closes
					// the activity.
					if (flag == 2) {
						mMyAsyncTask.cancel(true);
						mMyAsyncTask = new MyAsyncTask();
						mMyAsyncTask
								.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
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

		// removeAllViews detached the arrow on the previous tap, so the same view can be added
		// again here.
		layoutParent.addView(imgV_next, lp);
	}
}
