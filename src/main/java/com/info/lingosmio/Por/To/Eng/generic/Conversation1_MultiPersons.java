/*
 * Runs a multi-speaker conversation lesson for one chapter in passes that the continue button
 * moves through. onCreate loads the rows for the given slide numbers from conversation_por2eng
 * into dataList. A background task then publishes one row at a time, sleeping for each row's sound
 * length, while the UI thread inflates a bubble, plays the row's mp3 and advances the shared
 * chapter progress in UserInfoConstants. The first pass hides the text, the second replays with
 * text, and the third alternates a played row with a record-and-compare prompt for the next row,
 * advanced by skip. The fourth continue click finishes the activity.
 */
package com.info.lingosmio.Por.To.Eng.generic;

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

public class Conversation1_MultiPersons extends Activity
{

	/**
	 * Slide numbers from the intent extra "slideno"; rows are appended to dataList in the order of
	 * this array.
	 */
	String slideNo[];
	String chaptorNo;
	/**
	 * mediaPlayer plays lesson sounds through playSound; myPlayer plays back the user's recording.
	 * Both are released in onDestroy.
	 */
	MediaPlayer mediaPlayer, myPlayer;
	LinearLayout layoutParent;
	/**
	 * One model per database row, in display order; a row's index here is the value stored as the
	 * tag on its sound icon.
	 */
	ArrayList<ConversationModel> dataList;
	ArrayList<String> list_str_voice;

	MyAsyncTask mMyAsyncTask;
	String outputFile;
	long long_time;
	/**
	 * Extra pause requested by a replay click. It is written on the UI thread and read and cleared
	 * by the worker through takeExtraTime, and both sides lock the activity instance.
	 */
	long long_extraTime = 0;
	/**
	 * Set in onDestroy; the worker checks it before each row and stops publishing.
	 */
	boolean flagStop = false;
	/**
	 * Index of the next row to be shown. It becomes the tag of the sound icon so a click replays
	 * that row, and is reset to 0 at the start of each pass.
	 */
	int tag = 0;
	HashMap<String, Integer> hmap_personImg;
	/**
	 * Continue button, built once and re-added at the end of each pass.
	 */
	ImageView imgV_next = null;
	/**
	 * Pass counter: 1 listen without text, 2 listen with text, 3 record-to-compare, 4 finish.
	 */
	int flag = 1;
	/**
	 * Row in use during the record pass; it advances by two for each played row and prompt pair.
	 */
	int int_firstTime = 0;

	TextView heading;

	LinearLayout.LayoutParams lp;

	ProgressBar chapter_progress;

	TextView textView_chapProgress_per;
	
	MediaRecorder myAudioRecorder;
	
	private HashMap<String, String> hmap_TextTranslation;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		long_time = 0;
		slideNo = getIntent().getStringArrayExtra("slideno");
		chaptorNo = getIntent().getStringExtra("chaptorNo");
		setContentView(R.layout.conversation_spn_layout);

		// Translated UI strings for the learner language; only the "Chapter" label is read here.
		hmap_TextTranslation = new TextTranslationAccordingLangToLang().getText(UserInfoConstants.str_learnLang);
		ActionBar mActionBar = getActionBar();
		mActionBar.setDisplayShowTitleEnabled(true);
		mActionBar.setTitle("           "+hmap_TextTranslation.get("Chapter")+" " + chaptorNo);

		heading = (TextView) findViewById(R.id.textView_heading);

		layoutParent = (LinearLayout) findViewById(R.id.linearLayout_conversation_spn);
		chapter_progress = (ProgressBar) findViewById(R.id.chapter_progress_bar);
		textView_chapProgress_per = (TextView)findViewById(R.id.progress_percent);
 
		dataList = new ArrayList<ConversationModel>();
		dataList.clear();
		// Must be filled before setUI, since the task iterates dataList from its first step.
		dataList = callDatabase();

		setUI();
		// Every recording prompt shares this one file, so each new recording overwrites the last.
		// It is set after the task starts, and it is only read in the third pass.
		outputFile = Environment.getExternalStorageDirectory().getAbsolutePath() + "/lingosmioRecording.3gpp";
	}

	/**
	 * Queries each slide number in turn and appends its rows to dataList, with the same slide
	 * number filling both placeholders of the IN clause. The por_text column goes into spn_txt. On
	 * any exception the cursor and database are closed and finish() is called.
	 */
	private ArrayList<ConversationModel> callDatabase()
	{
		dataList.clear();

		Cursor cur = null;
		ConversationModel model = null;
		Help help = new Help(Conversation1_MultiPersons.this);
		SQLiteDatabase db = help.getReadableDatabase();
		for (int i = 0; i < slideNo.length; i++)
		{
			try
			{
				cur = db.rawQuery("select por_text,eng_text,sound_name,sound_time,voicetype,heading  from conversation_por2eng where slide_no in  (?,?) and chapter_no=?",
						new String[] { String.valueOf(slideNo[i]), String.valueOf(slideNo[i]), String.valueOf(chaptorNo) });

				if (cur != null && cur.getCount() > 0)
				{
					cur.moveToFirst();
					while (!cur.isAfterLast())
					{
						model = new ConversationModel();
						String str = cur.getString(0);
						model.spn_txt = cur.getString(cur.getColumnIndex("por_text"));
						model.eng_txt = cur.getString(cur.getColumnIndex("eng_text"));
						model.sound_name = cur.getString(cur.getColumnIndex("sound_name"));
						model.sound_time = cur.getString(cur.getColumnIndex("sound_time"));
						model.voice_style = cur.getString(cur.getColumnIndex("voicetype"));
						model.heading = cur.getString(cur.getColumnIndex("heading"));
						// Turns literal \n and \r markers and br tags stored in the heading into
						// real line breaks.
						if (model.heading != null && !"".equalsIgnoreCase(model.heading))
						{
							model.heading = model.heading.replace("\\n", System.getProperty("line.separator"));
							model.heading = model.heading.replace("\\r", System.getProperty("line.separator"));
							model.heading = model.heading.replace("<\\br>", System.getProperty("line.separator"));
							model.heading = model.heading.replace("</br>", System.getProperty("line.separator"));
							model.heading = model.heading.replace("<br/>", System.getProperty("line.separator"));
							model.heading = model.heading.replace("<br>", System.getProperty("line.separator"));
						}

						Log.d("CConversation Data str", str);
						Log.d("Conversation Data", model.spn_txt + " " + model.eng_txt + " " + model.sound_name + " " + model.sound_time + " " + model.voice_style + " " + model.heading);
						// Sound names "3.2" and "5.6" are padded to "3.20" and "5.60" before being
						// used as file names.
						if (model.sound_name.equalsIgnoreCase("3.2"))
							model.sound_name = "3.20";
						else if (model.sound_name.equalsIgnoreCase("5.6"))
							model.sound_name = "5.60";

						dataList.add(model);
						cur.moveToNext();
					}
				}
				cur.close();
			}
			catch (Exception e)
			{
				if (cur != null)
					cur.close();
				db.close();
				finish();
			}
		}
		db.close();
		return dataList;
	}

	private void setUI()
	{
		mMyAsyncTask = new MyAsyncTask();
		mMyAsyncTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}

	/**
	 * Stops and releases any previous lesson sound first, so only one plays at a time and a replay
	 * click cuts off the current line. Files are read from Lingosmio/PorToEng/<chapter>/<name>.mp3
	 * on external storage.
	 */
	private void playSound(String sound_name)
	{
		Log.d("sound_name", sound_name);
		if (mediaPlayer != null)
		{
			mediaPlayer.stop();
			mediaPlayer.release();
			mediaPlayer = null;
		}
		mediaPlayer = MediaPlayer.create(Conversation1_MultiPersons.this, Uri.parse(Environment.getExternalStorageDirectory()+ "/Lingosmio/PorToEng/"+chaptorNo+"/" + sound_name.trim() + ".mp3"));
		// create() returns null when the sound file is missing or unreadable
		if (mediaPlayer != null)
		{
			mediaPlayer.setVolume(100, 100);
			mediaPlayer.start();
		}
	}

	/**
	 * Worker for the first two passes: the background thread paces the conversation and the UI
	 * thread renders each published row. The field i counts rows whose pause has finished.
	 */
	class MyAsyncTask extends AsyncTask<Void, ConversationModel, Void>
	{
		int i=0;

		@Override
		protected Void doInBackground(Void... params)
		{
			list_str_voice = new ArrayList<String>();
			list_str_voice.clear();
			for (ConversationModel model : dataList)
			{
				// One entry per row, "" for a row with no voice type, so the list lines up with
				// dataList.
				list_str_voice.add(model.voice_style != null ? model.voice_style.trim() : "");
			}
			// Lookup is exact, so after trimming a voicetype must match a key here, including case
			// and spacing.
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
			// Restarts the icon numbering for this pass.
			tag = 0;
			for (ConversationModel model : dataList)
			{
				if (flagStop)
					break;
				else
				{
					publishProgress(model);
					// Each row waits its sound_time in seconds plus 500 ms before the next row is
					// published; "3" gives 3500 ms. sound_time must parse as a whole number.
					long_time = Long.parseLong(model.sound_time) * 1000 + 500;
					try
					{
						Thread.sleep(long_time);
						long extra;
						// Drains any replay time requested during the pause. Looping also picks up
						// a replay clicked during the extra sleep; replaying a 2-second row adds
						// 2500 ms.
						while ((extra = takeExtraTime()) > 0)
							Thread.sleep(extra);
					}
					catch (InterruptedException e)
					{
						e.printStackTrace();
					}
					i++;
					Log.d("i", i + " -----------------");
				}
			}
			return null;
		}

		@Override
		protected void onProgressUpdate(ConversationModel... model)
		{
			// Even positions use the woman layout and odd ones the man layout, so speakers
			// alternate sides. The count i only advances after the sleep, so it still equals the
			// index of the published model. list_str_voice holds one entry per row of dataList,
			// so list_str_voice.get(i) is that model's voice type.
			if (i % 2 == 0)
			{
				View v = View.inflate(Conversation1_MultiPersons.this, R.layout.conversation_spn_woman_layout, null);
				v.setAnimation(null);
				TextView txtV_spn = (TextView) v.findViewById(R.id.textView_spn);
				TextView txtV_eng = (TextView) v.findViewById(R.id.textView_eng);
				ImageView img_sound = (ImageView) v.findViewById(R.id.imgsound_conv_spn2eng);
				ImageView img_person = (ImageView) v.findViewById(R.id.imgperson1);
				img_person.setImageResource(hmap_personImg.get(list_str_voice.get(i)));
				RelativeLayout speak_layout = (RelativeLayout) v.findViewById(R.id.speaking_layout);
				// The heading always comes from the first row and is only set in this branch,
				// which is the one that handles row 0.
				heading.setText(dataList.get(0).heading);
				// On pass 1 the bubble is blank on a white background. From pass 2 on, eng_txt
				// goes into textView_spn and spn_txt into textView_eng.
				if (flag != 1)
				{
					txtV_spn.setText(model[0].eng_txt);
					txtV_eng.setText(model[0].spn_txt);
				}
				else
				{
					speak_layout.setBackgroundResource(R.color.white_color);
					txtV_eng.setVisibility(View.INVISIBLE);
					txtV_spn.setVisibility(View.INVISIBLE);
				}

				// The row index, read back by MyImageClickListener to replay this row.
				img_sound.setTag(tag);
				img_sound.setOnClickListener(new MyImageClickListener());
				playSound(model[0].sound_name.trim());
				Animation ani = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fedinn);
				layoutParent.addView(v);
				v.startAnimation(ani);
			}
			else
			{
				View v = View.inflate(Conversation1_MultiPersons.this, R.layout.conversation_spn_man_layout, null);
				v.setAnimation(null);
				TextView txtV_spn = (TextView) v.findViewById(R.id.textView_spn);
				TextView txtV_eng = (TextView) v.findViewById(R.id.textView_eng);
				ImageView img_sound = (ImageView) v.findViewById(R.id.imgsound_conv_spn2eng);
				ImageView img_person = (ImageView) v.findViewById(R.id.imgperson2);
				RelativeLayout speak_layout = (RelativeLayout) v.findViewById(R.id.speaking_layout);
				img_person.setImageResource(hmap_personImg.get(list_str_voice.get(i)));
				if (flag != 1)
				{
					txtV_spn.setText(model[0].eng_txt);
					txtV_eng.setText(model[0].spn_txt);
				}
				else
				{
					speak_layout.setBackgroundResource(R.color.white_color);
					txtV_eng.setVisibility(View.INVISIBLE);
					txtV_spn.setVisibility(View.INVISIBLE);
				}
				img_sound.setTag(tag);
				img_sound.setOnClickListener(new MyImageClickListener());
				playSound(model[0].sound_name.trim());
				Animation ani = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fedinn);
				layoutParent.addView(v);
				v.startAnimation(ani);
			}
			// Global counter shared beyond this screen. The percent is integer division, so 7 of
			// 20 slides gives 35. The zero check prevents dividing by zero when no total is set.
			UserInfoConstants.slideCountForChapterProgress++;
			if (UserInfoConstants.totalSlideForChapterProgress != 0)
			{
				chapter_progress.setProgress((100 * UserInfoConstants.slideCountForChapterProgress) / UserInfoConstants.totalSlideForChapterProgress);
				textView_chapProgress_per.setText(((100 * UserInfoConstants.slideCountForChapterProgress) / UserInfoConstants.totalSlideForChapterProgress)+"%");
			}
			tag++;
		}

		@Override
		protected void onPostExecute(Void result)
		{
			super.onPostExecute(result);
			// Adds the continue button only when every row was shown; a loop broken by flagStop
			// leaves i short. A cancelled task never reaches onPostExecute.
			if (i >= dataList.size())
			{
				Log.d("i", i + " ------------------");
				makingcontinueImageView();
			}
		}

	}

	/**
	 * Replays a row during pass 1 or 2 and asks the worker to wait that row's length again, so the
	 * next bubble does not start over the replay. A second click before the worker reads the value
	 * replaces it rather than adding to it.
	 */
	class MyImageClickListener implements View.OnClickListener
	{
		@Override
		public void onClick(View v)
		{
			int tag = (Integer) v.getTag();
			synchronized (Conversation1_MultiPersons.this)
			{
				long_extraTime = ((Long.parseLong(dataList.get(tag).sound_time) * 1000 + 500));
			}
			playSound(dataList.get(tag).sound_name.trim());
		}
	}

	/**
	 * Builds the continue button once and appends it below the bubbles. Its click clears the list
	 * and moves to the next pass. removeAllViews also detaches the button, so it can be added
	 * again later without already having a parent.
	 */
	private void makingcontinueImageView()
	{
		if (imgV_next == null)
		{
			imgV_next = new ImageView(this);
			imgV_next.setBackgroundResource(R.drawable.yellowboxarrow);
			// Size and margins are in pixels.
			lp = new LinearLayout.LayoutParams(200, 50);
			lp.setMargins(0, 10, 10, 10);
			lp.gravity = Gravity.CENTER;
			imgV_next.setLayoutParams(lp);
			imgV_next.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					flag++;
					tag = 0;
					// Stops running fade-in animations before the views are removed.
					for (int i = 0; i < layoutParent.getChildCount(); i++)
					{
						layoutParent.getChildAt(i).clearAnimation();
					}
					layoutParent.removeAllViews();
					layoutParent.removeAllViewsInLayout();
					if (flag == 2)
					{
						// A new instance is needed because an AsyncTask can only be executed once.
						mMyAsyncTask.cancel(true);
						mMyAsyncTask = new MyAsyncTask();
						mMyAsyncTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
					}
					else if (flag == 3)
					{
						mMyAsyncTask.cancel(true);
						recordToCompareConversation();
					}
					else if (flag == 4)
					{
						mMyAsyncTask.cancel(true);
						finish();
					}
				}
			});
		}
		layoutParent.addView(imgV_next, lp);
	}

	@Override
	public void onBackPressed()
	{
		// Asks for confirmation through a dialog instead of closing at once, passing the running
		// task along.
		Exit_Confirmation_Dialog.showNetworkAlert(Conversation1_MultiPersons.this,mMyAsyncTask);
	}

	/**
	 * Reads and clears the requested pause in one step under the activity lock, so a click landing
	 * between the read and the reset is not lost.
	 */
	private synchronized long takeExtraTime()
	{
		long extra = long_extraTime;
		long_extraTime = 0;
		return extra;
	}

	@Override
	protected void onDestroy()
	{
		// The worker loop ends before its next row, and the players and recorder are released so
		// they stop holding audio resources once the screen closes.
		flagStop = true;
		if (mediaPlayer != null)
		{
			mediaPlayer.release();
			mediaPlayer = null;
		}
		if (myPlayer != null)
		{
			myPlayer.release();
			myPlayer = null;
		}
		if (myAudioRecorder != null)
		{
			myAudioRecorder.release();
			myAudioRecorder = null;
		}
		super.onDestroy();
	}

	/**
	 * Pass 3 step: shows the row at int_firstTime as a played bubble, then after that row's length
	 * shows the next row as a record prompt, leaving int_firstTime two further on. Skip on the
	 * prompt calls this again. Trace with 4 rows: the first call shows row 0 then prompt 1, skip
	 * shows row 2 then prompt 3, and the next skip finds tag 4 and adds the continue button. With
	 * 3 rows the second call shows row 2 and adds the button at once.
	 */
	private void recordToCompareConversation()
	{
		if (tag < dataList.size())
		{
			// On the first call tag was just reset by the continue click, so aligning it with
			// int_firstTime keeps icon tags equal to row indexes.
			if (int_firstTime == 0)
				tag = 0;		
			View v1 = View.inflate(this, R.layout.conversation_spn_woman_layout, null);
			
			TextView txtV_spn = (TextView) v1.findViewById(R.id.textView_spn);
			TextView txtV_eng = (TextView) v1.findViewById(R.id.textView_eng);
			ImageView img_sound = (ImageView) v1.findViewById(R.id.imgsound_conv_spn2eng);
			ImageView img_person = (ImageView) v1.findViewById(R.id.imgperson1);
			img_person.setImageResource(hmap_personImg.get(list_str_voice.get(int_firstTime)));
			heading.setText(dataList.get(0).heading);
			txtV_spn.setText(dataList.get(int_firstTime).eng_txt);
			txtV_eng.setText(dataList.get(int_firstTime).spn_txt);

			UserInfoConstants.slideCountForChapterProgress++;
			if (UserInfoConstants.totalSlideForChapterProgress != 0)
			{
				chapter_progress.setProgress((100 * UserInfoConstants.slideCountForChapterProgress) / UserInfoConstants.totalSlideForChapterProgress);
				textView_chapProgress_per.setText(((100 * UserInfoConstants.slideCountForChapterProgress) / UserInfoConstants.totalSlideForChapterProgress)+"%");
			}
			
			img_sound.setTag(tag);
			img_sound.setOnClickListener(new MyImageClickListenerForRecordToCompare());
			Animation ani = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fedinn);
			layoutParent.addView(v1);
			v1.startAnimation(ani);
			playSound(dataList.get(int_firstTime).sound_name.trim());
			tag++;
			// The delay below is computed now, from the row just shown, before the runnable
			// advances int_firstTime.
			if (tag < dataList.size())
			{
				v1.postDelayed(new Runnable()
				{
					@Override
					public void run()
					{
						try
						{
							// Moves to the partner row the user is asked to say.
							int_firstTime++;
							View v = View.inflate(Conversation1_MultiPersons.this, R.layout.conversation_spn_eng_record_to_compare, null);
							TextView txtV_spn = (TextView) v.findViewById(R.id.textView5);
							ImageView imgV_skip = (ImageView) v.findViewById(R.id.skip1);
							ImageView img_sound = (ImageView) v.findViewById(R.id.imgsound2);
							ImageView img_record = (ImageView) v.findViewById(R.id.record1);
							ImageView img_user = (ImageView) v.findViewById(R.id.imgperson_convsation_record);
							img_user.setImageResource(hmap_personImg.get(list_str_voice.get(int_firstTime)));
							Button btn_play = (Button) v.findViewById(R.id.btnplay0);
							Button btn_stop = (Button) v.findViewById(R.id.btnstop0);
							// The prompt shows only that row's spn_txt, without its translation.
							txtV_spn.setText(dataList.get(int_firstTime).spn_txt);
							imgV_skip.setImageResource(R.drawable.skip_port);
							img_record.setImageResource(R.drawable.port_record_comp);
							UserInfoConstants.slideCountForChapterProgress++;
							if (UserInfoConstants.totalSlideForChapterProgress != 0)
							{
								chapter_progress.setProgress((100 * UserInfoConstants.slideCountForChapterProgress) / UserInfoConstants.totalSlideForChapterProgress);
								textView_chapProgress_per.setText(((100 * UserInfoConstants.slideCountForChapterProgress) / UserInfoConstants.totalSlideForChapterProgress)+"%");
							}
							img_sound.setTag(tag);
							img_sound.setOnClickListener(new MyImageClickListenerForRecordToCompare());
			
							RecordToCompareClickEvent(btn_play, btn_stop, img_record);
							skipImageClickEvent(imgV_skip);
							tag++;
							Animation ani = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fedinn);
							layoutParent.addView(v);
							v.startAnimation(ani);
							// Points at the row to be played on the next skip.
							int_firstTime++;
						}
						catch (Exception e)
						{
							// Any failure while building the prompt ends the activity.
							e.printStackTrace();
							finish();
						}

					}
				}, ((Long.parseLong(dataList.get(int_firstTime).sound_time) * 1000) + 500));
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
	 * Wires the record, stop and play buttons of one prompt. Every prompt shares outputFile and
	 * the two recorder and player fields.
	 */
	private void RecordToCompareClickEvent(final Button btn_play, final Button btn_stop, ImageView img_record)
	{
		// start Recording.............................
		img_record.setOnClickListener(new View.OnClickListener()
		{
			
			@Override
			public void onClick(View v)
			{
				startRecording();
				// startRecording leaves the recorder null on failure, so the buttons stay as they
				// were.
				if (myAudioRecorder == null)
					return;
				btn_stop.setVisibility(View.VISIBLE);
				btn_play.setVisibility(View.INVISIBLE);

			}
		});

		// stop recording..............................
		btn_stop.setOnClickListener(new View.OnClickListener()
		{
			
			@Override
			public void onClick(View v)
			{
				if (myAudioRecorder != null)
				{
					try
					{
						// MediaRecorder.stop throws a RuntimeException when no valid audio was
						// captured, for instance when stopped right after start. The recorder is
						// released either way.
						myAudioRecorder.stop();
					}
					catch (RuntimeException e)
					{
						e.printStackTrace();
					}
					myAudioRecorder.release();
					myAudioRecorder = null;
				}

				if (myPlayer != null)
				{
					myPlayer.release();
					myPlayer = null;
				}
				// Play becomes available once a recording has been stopped.
				btn_play.setVisibility(View.VISIBLE);
				btn_stop.setVisibility(View.VISIBLE);

			}
		});

		// play recording...............................
		btn_play.setOnClickListener(new View.OnClickListener()
		{
			
			@Override
			public void onClick(View v)
			{
				playRecording(v);

			}
		});
	}

	/**
	 * Releases any earlier recorder and the playback player before opening the microphone, since
	 * both use outputFile.
	 */
	private void startRecording()
	{
		try
		{
			if (myAudioRecorder != null)
			{
				myAudioRecorder.release();
				myAudioRecorder = null;
			}
			
			if (myPlayer != null)
			{
				myPlayer.release();
				myPlayer = null;
			}
			myAudioRecorder = new MediaRecorder();
			// MediaRecorder requires this order: source, format, encoder, output file, prepare,
			// then start. A failure is logged and the recorder released, so stop is not shown.
			myAudioRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
			myAudioRecorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
			myAudioRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
			myAudioRecorder.setOutputFile(outputFile);
			myAudioRecorder.prepare();
			myAudioRecorder.start();
		}
		catch (Exception e)
		{
			e.printStackTrace();
			if (myAudioRecorder != null)
			{
				myAudioRecorder.release();
				myAudioRecorder = null;
			}
		}

	}

	/**
	 * Plays outputFile from the start and disables the pressed button for the recording's duration
	 * in milliseconds, so it cannot be restarted mid-play. If nothing has been recorded yet, the
	 * exception is only logged and the button stays enabled.
	 */
	private void playRecording(final View v)
	{
		try
		{
			if (myPlayer != null)
			{
				myPlayer.release();
				myPlayer = null;
			}

			myPlayer = new MediaPlayer();
			myPlayer.setDataSource(outputFile);
			myPlayer.prepare();
			myPlayer.start();
			v.setEnabled(false);
			v.postDelayed(new Runnable()
			{
				@Override
				public void run()
				{
					v.setEnabled(true);
				}
			}, myPlayer.getDuration());
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Skip advances to the next pair and hides itself, so the same prompt cannot advance the
	 * lesson twice.
	 */
	private void skipImageClickEvent(ImageView imgV_skip)
	{
		imgV_skip.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				recordToCompareConversation();
				v.setVisibility(View.INVISIBLE);
			}
		});

	}

	/**
	 * Replays a row in pass 3 without touching long_extraTime, since no worker paces this pass.
	 */
	private class MyImageClickListenerForRecordToCompare implements View.OnClickListener
	{
		@Override
		public void onClick(View v)
		{
			int tag = (Integer) v.getTag();
			playSound(dataList.get(tag).sound_name.trim());
		}
	}

}
