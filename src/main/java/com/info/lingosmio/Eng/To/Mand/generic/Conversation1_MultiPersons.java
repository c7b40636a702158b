/*
 * Plays a chapter's conversation as a series of speech bubbles, one per database row, with each
 * row's audio clip loaded from external storage. Rows for the requested slide and chapter numbers
 * are read from a local SQLite table into dataList before playback starts. A background AsyncTask
 * paces the rows by each row's sound_time and publishes each one to the UI thread, which inflates
 * the bubble and plays its clip. Tapping a bubble's sound icon replays the clip and lengthens the
 * current pause through long_extraTime, which both threads access under the activity's lock. A
 * continue button advances a stage counter: a first pass without text, a second pass with text,
 * then a record-to-compare pass in which the user records and replays their own voice for every
 * other row, and finally the activity closes.
 */
package com.info.lingosmio.Eng.To.Mand.generic;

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
	 * Rows for all requested slides, in slide order and then cursor order; view tags and
	 * list_str_voice entries are indexes into this list.
	 */
	private ArrayList<ConversationModel> dataList;
	private LinearLayout layoutParent;
	private LinearLayout.LayoutParams lp;
	private MyAsyncTask mMyAsyncTask;
	private HashMap<String, String> hmap_TextTranslation;
	private ArrayList<String> list_str_voice;
	private HashMap<String, Integer> hmap_personImg;
	private TextView heading;
	/**
	 * Extra pause in milliseconds requested by a replay tap, written on the UI thread and consumed
	 * by the background loop through takeExtraTime, both under the activity's monitor.
	 */
	private long long_extraTime=0;
	private long long_time=0;
	/**
	 * Checked before each row; once it is true the background loop stops publishing rows.
	 */
	private boolean flagStop=false;
	private String[] slideNo;
	private String chaptorNo;
	private MediaPlayer mediaPlayer;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Slide numbers and the chapter number come from the launching intent; callDatabase runs
		// one query per slide number.
		slideNo=getIntent().getStringArrayExtra("slideno");
		chaptorNo=getIntent().getStringExtra("chaptorNo");
		setContentView(R.layout.conversation_spn_layout);
		hmap_TextTranslation = new TextTranslationAccordingLangToLang().getText(UserInfoConstants.str_learnLang);
		ActionBar mActionBar = getActionBar();
		mActionBar.setDisplayShowTitleEnabled(true);
		mActionBar.setTitle("           "+hmap_TextTranslation.get("Chapter")+" "+UserInfoConstants.origionalChapterName);
		heading=(TextView)findViewById(R.id.textView_heading);
		layoutParent = (LinearLayout) findViewById(R.id.linearLayout_conversation_spn);
		dataList = new ArrayList<ConversationModel>();
		dataList.clear();
		// Rows load synchronously on the UI thread before setUI starts playback, so the task never
		// sees a partly filled list.
		dataList = callDatabase();
		setUI();
		// Each recording made in the record-to-compare stage overwrites this single file.
		outputFile = Environment.getExternalStorageDirectory().getAbsolutePath() + "/lingosmioRecording.3gpp";
	}

	private ArrayList<ConversationModel> callDatabase() {
		dataList.clear();
		Help help=new Help(this);
		SQLiteDatabase db = help.getReadableDatabase();
		for (int i = 0; i < slideNo.length; i++) {
			Cursor cur=null;
			try {
				// The slide number is bound twice, once cast to NUMERIC and once as given, so
				// slide_no matches whether it is stored as a number or as text.
				cur = db.rawQuery("select hin_text,eng_text,sound_name,sound_time,voicetype,heading  from conversation_hin2eng where slide_no in  (CAST(? AS NUMERIC),?) and chapter_no=?",
						new String[] { String.valueOf(slideNo[i]), String.valueOf(slideNo[i]), String.valueOf(chaptorNo) });
				if (cur != null && cur.getCount() > 0) {
					cur.moveToFirst();
					while (!cur.isAfterLast()) {
						ConversationModel model = new ConversationModel();
						String str = cur.getString(0);
						model.spn_txt = cur.getString(cur.getColumnIndex("hin_text"));
						model.eng_txt = cur.getString(cur.getColumnIndex("eng_text"));
						model.sound_name = cur.getString(cur.getColumnIndex("sound_name"));
						model.sound_time = cur.getString(cur.getColumnIndex("sound_time"));
						model.voice_style = cur.getString(cur.getColumnIndex("voicetype"));
						model.heading = cur.getString(cur.getColumnIndex("heading"));
						// Literal backslash-n and backslash-r sequences and the listed br tag
						// forms in a heading become real line breaks; null or empty headings are
						// left as they are.
						if (model.heading != null && !("".equalsIgnoreCase(model.heading))) {
							model.heading = model.heading.replace("\\n", System.getProperty("line.separator"));
							model.heading = model.heading.replace("\\r", System.getProperty("line.separator"));
							model.heading = model.heading.replace("<\\br>", System.getProperty("line.separator"));
							model.heading = model.heading.replace("</br>", System.getProperty("line.separator"));
							model.heading = model.heading.replace("<br/>", System.getProperty("line.separator"));
							model.heading = model.heading.replace("<br>", System.getProperty("line.separator"));
						}
						Log.d("CConversation Data str", str);
						Log.d("Conversation Data", model.spn_txt + " " + model.eng_txt + " " + model.sound_name + " " + model.sound_time + " " + model.voice_style+" "+model.heading);
						
						// Two sound names are rewritten so that the mp3 path built in playSound
						// uses "3.20" and "5.60" instead of "3.2" and "5.6".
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
				// Any exception while reading closes the cursor and the database and finishes the
				// activity.
				if(cur!=null){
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
	 * Paces rows on a background thread; i counts rows whose pause has ended, so while a row's
	 * onProgressUpdate runs it normally still equals that row's index.
	 */
	class MyAsyncTask extends AsyncTask<Void, ConversationModel, Void> {
		int i = 0;

		@Override
		protected Void doInBackground(Void... params) {
			list_str_voice = new ArrayList<String>();
			list_str_voice.clear();
			for (ConversationModel model : dataList) {
				// One entry per row, "" for a row with no voice type, so the list lines up with
				// dataList.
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
			
			// Resetting tag makes view tags start at 0 on every pass.
			tag=0;// used for mp3 tag
			for (ConversationModel model : dataList) {
				if(flagStop){
					break;
				}
				publishProgress(model);
				// Example: a sound_time of "3" gives 3000 ms, plus the 500 ms gap, so the next row
				// appears 3500 ms later.
				long_time = Long.parseLong(model.sound_time) *1000;
				try {
					long_time=long_time+500;
					Thread.sleep(long_time);
					long extra;
					// Looping lets replays tapped during an extra wait extend it again; each
					// takeExtraTime call clears the stored value.
					while ((extra = takeExtraTime()) > 0) {
						Thread.sleep(extra);
					}
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				i++;
				Log.d("i",i+" -----------------");
			}
			return null;
		}
		@Override
		protected void onProgressUpdate(ConversationModel... model) {
			// Even row indexes use one layout with imgperson1 and odd ones another with
			// imgperson2, so the speakers alternate.
			if (i % 2 == 0) {
				View view = View.inflate(Conversation1_MultiPersons.this, R.layout.conversation_spn_woman_layout, null);
				view.setAnimation(null);
				TextView txtV_spn = (TextView) view.findViewById(R.id.textView_spn);
				TextView txtV_eng = (TextView) view.findViewById(R.id.textView_eng);
				ImageView img_sound = (ImageView) view.findViewById(R.id.imgsound_conv_spn2eng);
				RelativeLayout speak_layout =(RelativeLayout) view.findViewById(R.id.speaking_layout);
				ImageView img_person = (ImageView) view.findViewById(R.id.imgperson1);
				// list_str_voice holds one entry per row of dataList. The trimmed value must be one
				// of the keys in hmap_personImg.
				img_person.setImageResource(hmap_personImg.get(list_str_voice.get(i)));
				// The heading always comes from the first row and is set only in the even branch.
				heading.setText(dataList.get(0).heading);
				// flag is 1 on the first pass, where bubbles are blank and both texts hidden;
				// later passes show eng_txt in textView_spn and spn_txt in textView_eng.
				if(flag!=1){
					txtV_spn.setText(model[0].eng_txt);
					txtV_eng.setText(model[0].spn_txt);
				}else{
					speak_layout.setBackgroundResource(R.color.white_color);
					txtV_eng.setVisibility(View.INVISIBLE);
					txtV_spn.setVisibility(View.INVISIBLE);
				}
				// The tag is the row's index in dataList, read back by MyImageClickListener to
				// replay that row.
				img_sound.setTag(tag);
				img_sound.setOnClickListener(new MyImageClickListener());
				playSound(model[0].sound_name.trim());
				Animation ani=AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fedinn);
				layoutParent.addView(view);
				view.startAnimation(ani);
			} else {
				View view = View.inflate(Conversation1_MultiPersons.this, R.layout.conversation_spn_man_layout, null);
				view.setAnimation(null);
				TextView txtV_spn = (TextView) view.findViewById(R.id.textView_spn);
				TextView txtV_eng = (TextView) view.findViewById(R.id.textView_eng);
				ImageView img_sound = (ImageView) view.findViewById(R.id.imgsound_conv_spn2eng);
				ImageView img_person = (ImageView) view.findViewById(R.id.imgperson2);
				RelativeLayout speak_layout =(RelativeLayout) view.findViewById(R.id.speaking_layout);
				Log.e("conversion Error", "before");
				img_person.setImageResource(hmap_personImg.get(list_str_voice.get(i)));
				if(flag!=1){
				txtV_spn.setText(model[0].eng_txt);
				txtV_eng.setText(model[0].spn_txt);
				}else{
					speak_layout.setBackgroundResource(R.color.white_color);
					txtV_eng.setVisibility(View.INVISIBLE);
					txtV_spn.setVisibility(View.INVISIBLE);
				}
				img_sound.setTag(tag);
				img_sound.setOnClickListener(new MyImageClickListener());
				playSound(model[0].sound_name.trim());
				Animation animation=AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fedinn);
				layoutParent.addView(view);
				view.startAnimation(animation);
			}
			// Advanced once per published row, so it holds the index of the next bubble.
			tag++;// used for mp3 tag
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			// The continue button appears only after every row has been paced; AsyncTask does not
			// call onPostExecute for a cancelled task.
			if (i >= dataList.size()) {
				Log.d("i", i + " ------------------");
				makingcontinueImageView();
			}
		}
	}

	/**
	 * Replays one row and sets the background pause to that row's duration plus 500 ms so the next
	 * row waits for the replay; a second tap before the value is taken replaces it rather than
	 * adding to it.
	 */
	class MyImageClickListener implements OnClickListener {
		@Override
		public void onClick(View v) {
			int tag = (Integer) v.getTag();
			synchronized (Conversation1_MultiPersons.this) {
				long_extraTime=Long.parseLong(dataList.get(tag).sound_time)*1000+500;
			}
			playSound(dataList.get(tag).sound_name.trim());
		}
	}

	private void setUI() {
		mMyAsyncTask = new MyAsyncTask();
		// THREAD_POOL_EXECUTOR runs the task alongside other AsyncTasks instead of queueing it on
		// the serial default executor.
		mMyAsyncTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}

	private void playSound(String sound_name) {
		Log.d("sound_name", sound_name);
		// The previous player is stopped and released first, so only one clip plays at a time.
		if (mediaPlayer != null) {
			mediaPlayer.stop();
			mediaPlayer.release();
			mediaPlayer = null;
		}
		mediaPlayer = MediaPlayer.create(this,Uri.parse(Environment.getExternalStorageDirectory()+"/Lingosmio/PorToEng/"+chaptorNo+"/"+sound_name.trim()+".mp3"));
		// MediaPlayer.create returns null when the file cannot be opened, so a missing clip is
		// skipped without playing.
		if (mediaPlayer == null) {
			return;
		}
				mediaPlayer.setVolume(100, 100);
		mediaPlayer.start();
	}

	private String outputFile ;
	private MediaRecorder myAudioRecorder;
	private MediaPlayer myPlayer;
	/**
	 * Shows row int_firstTime as a played bubble, then, after that row's duration plus 500 ms, the
	 * next row as a recording card whose skip button calls this method again; tag and
	 * int_firstTime each advance by two per call. Example with 4 rows: the first call shows row 0
	 * and the card for row 1, a skip shows row 2 and the card for row 3, and the next skip finds
	 * tag at 4 and shows the continue button.
	 */
	private void recordToCompareConversation() {
		if(tag<dataList.size()){
			// On the first call of the stage, tag restarts at 0.
			if(int_firstTime==0){
				tag=0;
			}
			View view = View.inflate(Conversation1_MultiPersons.this, R.layout.conversation_spn_woman_layout, null);
			TextView txtV_spn = (TextView) view.findViewById(R.id.textView_spn);
			TextView txtV_eng = (TextView) view.findViewById(R.id.textView_eng);
			ImageView img_sound = (ImageView) view.findViewById(R.id.imgsound_conv_spn2eng);
			ImageView img_person = (ImageView) view.findViewById(R.id.imgperson1);
			img_person.setImageResource(hmap_personImg.get(list_str_voice.get(int_firstTime)));
			heading.setText(dataList.get(0).heading);
			txtV_spn.setText(dataList.get(int_firstTime).eng_txt);
			txtV_eng.setText(dataList.get(int_firstTime).spn_txt);
			img_sound.setTag(tag);
			img_sound.setOnClickListener(new MyImageClickListenerForRecordToCompare());
			Animation ani=AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fedinn);
			layoutParent.addView(view);
			view.startAnimation(ani);
			playSound(dataList.get(int_firstTime).sound_name.trim());
			tag++;
			// When the played row is the last one, no card follows and the continue button is
			// shown instead.
			if(tag<dataList.size()){
				view.postDelayed(new Runnable() {
					@Override
					public void run() {
						try{
							// Incremented before building the card so it points at the card's row,
							// and again afterwards so the next call starts at the following row.
							int_firstTime++;
							View view = View.inflate(Conversation1_MultiPersons.this, R.layout.conversation_spn_eng_record_to_compare, null);
							TextView txtV_spn = (TextView) view.findViewById(R.id.textView5);
							ImageView imgV_skip = (ImageView) view.findViewById(R.id.skip1);
							ImageView img_sound = (ImageView) view.findViewById(R.id.imgsound2);
							ImageView img_record = (ImageView) view.findViewById(R.id.record1);
							ImageView img_user = (ImageView) view.findViewById(R.id.imgperson_convsation_record);
							img_user.setImageResource(hmap_personImg.get(list_str_voice.get(int_firstTime)));
							Button btn_play = (Button) view.findViewById(R.id.btnplay0);
							Button btn_stop = (Button) view.findViewById(R.id.btnstop0);
							txtV_spn.setText(dataList.get(int_firstTime).spn_txt);
							imgV_skip.setImageResource(R.drawable.volume);
							img_record.setImageResource(R.drawable.hindi_record_comp);
							img_sound.setTag(tag);
							img_sound.setOnClickListener(new MyImageClickListenerForRecordToCompare());
							RecordToCompareClickEvent(btn_play, btn_stop, img_record);
							skipImageClickEvent(imgV_skip);
							tag++;
							Animation ani=AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fedinn);
							layoutParent.addView(view);
							view.startAnimation(ani);
							int_firstTime++;
						}catch(Exception e){
							e.printStackTrace();
							finish();
						}
					}
				}, (Long.parseLong(dataList.get(int_firstTime).sound_time)*1000)+500);
			}else{
				makingcontinueImageView();
			}
		}else{
			makingcontinueImageView();
		}
	}

	/**
	 * Wires one card's controls to the shared recorder and player fields; every card records into
	 * the same outputFile.
	 */
	private void RecordToCompareClickEvent(final Button btn_play,final Button btn_stop,ImageView img_record) {
		img_record.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				startRecording();
				// startRecording leaves the recorder null on failure, and then the buttons stay as
				// they were.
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
			public void onClick(final View v) {
				playRecording(v);
			}
		});
	}

	/**
	 * Index of the next row to show in the record-to-compare pass.
	 */
	private int int_firstTime=0;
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
	 * Any earlier recorder and playback are released first, so the output file is not in use while
	 * it is overwritten. The setters follow the order MediaRecorder requires: source, format,
	 * encoder, output file, prepare, start.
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
		} catch (Exception ex) {
			ex.printStackTrace();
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
			// The play button stays disabled for the clip's length, getDuration in milliseconds,
			// so the same file is not replayed over itself.
			v.setEnabled(false);
			v.postDelayed(new Runnable() {
				@Override
				public void run() {
					v.setEnabled(true);
				}
			}, myPlayer.getDuration());
		} catch (Exception ex) {
			ex.printStackTrace();
		}

	}

	private int tag = 0;
	private ImageView imgV_next=null;
	private int flag=1;
	/**
	 * Appends the continue button to the end of the layout, creating it only once; later calls
	 * reuse the same view, which can be added again because its click handler first removes all
	 * children.
	 */
	private void makingcontinueImageView() {
		if (imgV_next == null) {
			imgV_next = new ImageView(this);
			imgV_next.setBackgroundResource(R.drawable.yellowboxarrow);
			// 200 by 50 pixels.
			lp = new LinearLayout.LayoutParams(200, 50);
			lp.setMargins(0, 10, 10, 10);
			lp.gravity = Gravity.CENTER_HORIZONTAL|Gravity.CENTER_VERTICAL;
			imgV_next.setLayoutParams(lp);
			imgV_next.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// stage 2 replays with text, stage 3 is record-to-compare, stage 4 closes
					flag++;
					tag=0;
					// Animations are cleared before the views are removed.
					for(int i=0; i<layoutParent.getChildCount();i++){
						layoutParent.getChildAt(i).clearAnimation();
					}
					layoutParent.removeAllViews();
					layoutParent.removeAllViewsInLayout();
					if (flag==2) {
						// Cancelling with true interrupts the earlier task's sleep before a fresh
						// pass starts.
						mMyAsyncTask.cancel(true);
						mMyAsyncTask = new MyAsyncTask();
						mMyAsyncTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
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
		layoutParent.addView(imgV_next, lp);
	}
	/**
	 * Replays a row without touching long_extraTime, since the record-to-compare pass is not paced
	 * by the task.
	 */
	private class MyImageClickListenerForRecordToCompare implements OnClickListener {
		@Override
		public void onClick(View v) {
			int tag = (Integer) v.getTag();
			playSound(dataList.get(tag).sound_name.trim());
		}
	}
	
	@Override
	public void onBackPressed() {
		// The current task is handed to the exit dialog.
		Exit_Confirmation_Dialog.showNetworkAlert(this, mMyAsyncTask);
	}

	/**
	 * Reads and clears the extra pause in one step synchronized on the activity, the same monitor
	 * MyImageClickListener writes under, so a tap cannot slip in between the read and the reset.
	 */
	private synchronized long takeExtraTime() {
		long extra = long_extraTime;
		long_extraTime = 0;
		return extra;
	}

	@Override
	protected void onDestroy() {
		// All three media objects are released so the player, recorder and file are freed when the
		// activity goes away.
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
