/*
 * Plays a chapter's dialogue one line at a time and then drills it in three passes, each ended by
 * a continue button. onCreate loads the rows for the given slide numbers and chapter from the
 * SQLite table into dataList. MyAsyncTask walks that list on a background thread and publishes
 * each row to the UI thread, where a speaker bubble is inflated and its mp3 is played. Between
 * rows it sleeps for the row's sound_time plus any replay time a tap has added. The field flag
 * picks the pass: texts hidden, texts shown, then record-to-compare. In that last pass every other
 * line becomes a row with record, stop, play and skip controls. The fields tag, i and
 * int_firstTime carry row indexes between the task, the click listeners and the delayed runnables,
 * and every shown row raises the static chapter progress counter in UserInfoConstants.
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

public class Conversation1 extends Activity 
{
	/**
	 * Rows in query order, slide by slide; the tag stored on each sound icon is an index into this
	 * list.
	 */
	ArrayList<ConversationModel> dataList;
	String chaptorNo;
	LinearLayout layoutParent;
	/**
	 * mediaPlayer plays the lesson clips through playSound, and myPlayer only plays back the
	 * user's recording; onDestroy releases both.
	 */
	MediaPlayer mediaPlayer, myPlayer;
	String outputFile;
	LinearLayout.LayoutParams lp;
	TextView heading;
	MediaRecorder myAudioRecorder;
	ProgressBar chapter_progress;
	TextView textView_chapProgress_per;
	String str_firstVoiceType;
	MyAsyncTask mMyAsyncTask;
	HashMap<String, String> hmap_TextTranslate;
	String[] slideNo;
	int[] arrInt_resource;
	/**
	 * long_extraTime is the replay delay in ms, written by a sound-icon tap on the UI thread and
	 * read by the task's thread through takeExtraTime, so both sides lock the activity.
	 */
	long long_extraTime=0, long_time=0;
	/**
	 * Index of the next row to show, stored on each sound icon so a tap can find its row; it is
	 * reset to 0 at the start of each pass.
	 */
	int tag = 0;
	ImageView imgV_next = null;
	/**
	 * flag is the pass number, 1 on entry, raised by the continue button: 1 hides texts, 2 shows
	 * them, 3 starts record-to-compare and 4 finishes. int_firstTime is the index of the next row
	 * in record mode.
	 */
	int flag = 1, int_firstTime = 0;
	/**
	 * Set by onDestroy; the timing loop checks it before each row and stops there.
	 */
	boolean flagStop = false;
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		slideNo = getIntent().getStringArrayExtra("slideno");
		chaptorNo = getIntent().getStringExtra("chaptorNo");
		setContentView(R.layout.conversation_spn_layout);
		// Only the "Chapter" entry of this map is used in this class, for the action bar title.
		hmap_TextTranslate = new TextTranslationAccordingLangToLang().getText(UserInfoConstants.str_learnLang);
		
		ActionBar mActionBar = getActionBar(); 
		mActionBar.setDisplayShowTitleEnabled(true);
		
		mActionBar.setTitle("           "+hmap_TextTranslate.get("Chapter") + " " + chaptorNo);
		
		heading =(TextView) findViewById(R.id.textView_heading);
		layoutParent = (LinearLayout) findViewById(R.id.linearLayout_conversation_spn);
		chapter_progress =(ProgressBar) findViewById(R.id.chapter_progress_bar);
		textView_chapProgress_per =(TextView) findViewById(R.id.progress_percent);
		dataList = new ArrayList<ConversationModel>();
		dataList.clear();
		// callDatabase clears and fills the same list and returns it, so this assignment keeps a
		// single list.
		dataList=callDatabase();     // method calling to access database and get the required data 
		// setUI finishes the activity when no rows were found, and otherwise starts the timing
		// task.
		setUI();
		//---------------recording setting
		outputFile = Environment.getExternalStorageDirectory().getAbsolutePath()+"/lingosmioRecording.3gpp";
	  }
	/**
	 * Runs one query per slide number, appends the rows in slide order and closes the database
	 * before returning the list.
	 */
	private ArrayList<ConversationModel> callDatabase()
	{
		dataList.clear(); 
		Help help=new Help(this);
		SQLiteDatabase db=help.getReadableDatabase();
		for (int i = 0; i < slideNo.length; i++) {
			Cursor cur = null;
			try
			{
				// slide number is matched both as a number and as text
				String strSql = "select rus_text,eng_text,sound_name,sound_time,voicetype,heading  from conversation_rus2eng where slide_no in (CAST(? AS NUMERIC),?) and chapter_no=?";
				cur=db.rawQuery(strSql,new String[]{String.valueOf(slideNo[i]), String.valueOf(slideNo[i]), String.valueOf(chaptorNo)});
				if(cur != null)
				{
					if(cur.getCount() > 0)
					{
						cur.moveToFirst();
						while (!cur.isAfterLast()) {
							ConversationModel model=new ConversationModel();
							// The first column, rus_text, is read again here only for the log line
							// below.
							String str = cur.getString(0);
							model.spn_txt = cur.getString(cur.getColumnIndex("rus_text"));
							model.eng_txt = cur.getString(cur.getColumnIndex("eng_text"));
							model.sound_name = cur.getString(cur.getColumnIndex("sound_name"));
							model.sound_time = cur.getString(cur.getColumnIndex("sound_time"));
							model.voice_style = cur.getString(cur.getColumnIndex("voicetype"));
							model.heading = cur.getString(cur.getColumnIndex("heading"));
							// Literal backslash-n and backslash-r sequences and the br tag
							// variants all become line breaks, so a heading stored as
							// "Hello<br>World" is shown on two lines.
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
							// The sound names 3.2 and 5.6 are rewritten as 3.20 and 5.60 before
							// they become mp3 file names. A null sound_name throws here and lands
							// in the catch below.
							if (model.sound_name.equalsIgnoreCase("3.2"))
								model.sound_name = "3.20";
							else if (model.sound_name.equalsIgnoreCase("5.6"))
								model.sound_name = "5.60";
							dataList.add(model);
							cur.moveToNext();
						}	
					}
				}
				cur.close();
			}catch (Exception e) {
				if (cur != null) {
					cur.close();
				}
				finish();
			}
		}
		db.close();
		return dataList;
	}
	private void setUI()
	{
		// Finishing here without starting a task matters, because doInBackground reads
		// dataList.get(0) unguarded.
		if (dataList.isEmpty())
		{
			finish();
			return;
		}
		//------------------Asyntask -------
		mMyAsyncTask=new MyAsyncTask();
		// THREAD_POOL_EXECUTOR runs this task alongside other AsyncTasks instead of queuing it on
		// the default serial executor.
		mMyAsyncTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}
	private void playSound(String sound_name) 
	{
		Log.d("sound_name", sound_name);
		// The previous clip is stopped and released first, so a new line or a tap never overlaps
		// the one still playing.
		if(mediaPlayer!= null)
		{
			mediaPlayer.stop();
			mediaPlayer.release();
			mediaPlayer=null;
		}
		// For chapter 3 and sound "3.20" this opens <external
		// storage>/Lingosmio/PorToEng/3/3.20.mp3. MediaPlayer.create returns null when the file
		// cannot be opened, so a missing clip is silently skipped.
		mediaPlayer = MediaPlayer.create(this, Uri.parse(Environment.getExternalStorageDirectory() + "/Lingosmio/PorToEng/" + chaptorNo + "/" + sound_name.trim() + ".mp3"));
		if (mediaPlayer == null)
			return;
		mediaPlayer.setVolume(100, 100);
		mediaPlayer.start();
	}
	@Override
	public void onBackPressed() 
	{
		// Back presses go through a confirmation dialog, which receives the running task.
		Exit_Confirmation_Dialog.showNetworkAlert(Conversation1.this,mMyAsyncTask);
	}
	@Override
	protected void onDestroy() 
	{
		// The loop stops at its next row, and the players and recorder are released so none keeps
		// audio resources once the activity is gone.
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
	class MyAsyncTask extends AsyncTask< Void, ConversationModel,Void>
	{
		/**
		 * Counts the rows the loop has finished. onProgressUpdate reads it to choose the even or
		 * odd speaker, and it is raised only after the row's wait.
		 */
		int i=0;
		String str_voice;
		/**
		 * This field shadows the activity's arrInt_resource. Index 0 is the layout for even rows
		 * and index 1 for odd rows.
		 */
		int[] arrInt_resource;
		@Override
		protected Void doInBackground(Void... params) 
		{
			// doInBackground runs off the UI thread, so the heading is set through runOnUiThread.
			// setUI starts no task for an empty dataList.
			runOnUiThread(new Runnable() {
				@Override
				public void run() 
				{
					heading.setText(dataList.get(0).heading);
				}
			});
			tag =0;
			str_voice=dataList.get(0).voice_style;
			// The voice of the first row decides which speaker opens the dialogue: "male" (case
			// and outer spaces ignored) puts the man layout on even rows, and any other value puts
			// the woman layout there.
			if (str_voice.trim().equalsIgnoreCase("male"))
				arrInt_resource= new int[]{R.layout.conversation_spn_man_layout,R.layout.conversation_spn_woman_layout};
			else
				arrInt_resource= new int[]{R.layout.conversation_spn_woman_layout,R.layout.conversation_spn_man_layout};
			
			try {
				Thread.sleep(2000);  //first time delay after the entering the chapter
			} catch (InterruptedException e2) {
				e2.printStackTrace();
			}
			for (ConversationModel model : dataList)
			{
				if (flagStop)
					break;
				publishProgress(model);
				// The wait is sound_time seconds times 1000 plus 500, so "4" gives 4500 ms: the
				// next line comes half a second after this clip ends.
				long_time=Long.parseLong(model.sound_time);
				long_time = (long_time * 1000) + 500;
				try {
					Thread.sleep(long_time);
					long extra;
					// After the wait, any pending replay time from taps is slept too, again and
					// again until none is left. Tapping a 2 s line during the pause pushes the
					// next line back by 2500 ms.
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
		protected void onProgressUpdate(final ConversationModel... model) 
		{
			// Even rows use the first speaker's layout and odd rows the second's; both branches
			// fill the bubble the same way.
			if(i%2 == 0)
			{
				View v=View.inflate(Conversation1.this, arrInt_resource[0], null);
				v.setAnimation(null);
				TextView txtV_spn =(TextView) v.findViewById(R.id.textView_spn);
				TextView txtV_eng =(TextView) v.findViewById(R.id.textView_eng);
				ImageView img_sound =(ImageView) v.findViewById(R.id.imgsound_conv_spn2eng);
				RelativeLayout speak_layout=(RelativeLayout) v.findViewById(R.id.speaking_layout);
				heading.setText(dataList.get(0).heading);
				
				// In pass 1 the bubble is white and both texts are invisible, for listening only.
				// In later passes textView_spn gets eng_txt and textView_eng gets spn_txt.
				if(flag != 1)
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
				// tag equals this row's index here, because it is reset with i and raised once per
				// update; the click listener looks the row up by it.
				img_sound.setTag(tag);
				img_sound.setOnClickListener(new MyImageClickListener());
				playSound(model[0].sound_name.trim());
				Animation	ani = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fedinn);
				layoutParent.addView(v);
				v.startAnimation(ani);
				
			}	
			else 
			{
				View v=View.inflate(Conversation1.this, arrInt_resource[1], null);
				v.setAnimation(null);
				TextView txtV_spn =(TextView) v.findViewById(R.id.textView_spn);
				TextView txtV_eng =(TextView) v.findViewById(R.id.textView_eng);
				ImageView img_sound =(ImageView) v.findViewById(R.id.imgsound_conv_spn2eng);
				RelativeLayout speak_layout=(RelativeLayout) v.findViewById(R.id.speaking_layout);
				// In chapter "24b" the second speaker gets the female2 picture; record mode does
				// the same.
				if (chaptorNo.equalsIgnoreCase("24b")) 
				{
					ImageView imgV_person2 = (ImageView) v.findViewById(R.id.imgperson2);
					imgV_person2.setImageResource(R.drawable.female2);
				}
				if(flag != 1)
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
				Animation	ani = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fedinn);	
				layoutParent.addView(v);
				v.startAnimation(ani);
				
			}
			//------------------chapter completion ProgressBar
			UserInfoConstants.slideCountForChapterProgress++;
			if(UserInfoConstants.totalSlideForChapterProgress!=0)
			{
				chapter_progress.setProgress((UserInfoConstants.slideCountForChapterProgress*100)/UserInfoConstants.totalSlideForChapterProgress);
				textView_chapProgress_per.setText((UserInfoConstants.slideCountForChapterProgress*100)/UserInfoConstants.totalSlideForChapterProgress +"%");
			}
			tag++;
		}

		@Override
		protected void onPostExecute(Void result) 
		{
			super.onPostExecute(result);
			// The continue button appears only when the loop went through every row. A break on
			// flagStop leaves i short of the size, and no button is added.
			if(i>=dataList.size())
			{
				Log.d("i", i + " ------------------");
				makingcontinueImageView();
			}
				
		}
	}
	//------------listener for sound image ------------
	class MyImageClickListener implements View.OnClickListener
	{
		@Override
		public void onClick(View v) 
		{
			// The tap sets the replay time under the same lock as takeExtraTime and plays the clip
			// at once. The timing loop then waits that long again before the next line.
			int tag = (Integer) v.getTag();
			synchronized (Conversation1.this)
			{
				long_extraTime=Long.parseLong(dataList.get(tag).sound_time);
				long_extraTime = (long_extraTime * 1000) + 500;
			}
			playSound(dataList.get(tag).sound_name.trim());
		}
	}
	/**
	 * Returns the pending extra time and clears it, so each tap is waited for only once; a return
	 * of 0 ends the loop's extra sleeps.
	 */
	private synchronized long takeExtraTime()
	{
		long extra = long_extraTime;
		long_extraTime = 0;
		return extra;
	}
	//------------- making continue imageView after sound occurs ------------------
	private void makingcontinueImageView()
	{
		// The button is built once and reused. Each click removes every child from layoutParent,
		// so the button has no parent when it is added again; adding a view that still has a
		// parent throws.
		if (imgV_next == null) 
		{
			imgV_next = new ImageView(this);
			imgV_next.setBackgroundResource(R.drawable.yellowboxarrow);
			// Fixed at 200 by 50 pixels, centered in the list.
			lp = new LinearLayout.LayoutParams(200, 50);
			lp.setMargins(0,10,10,10);
			lp.gravity=Gravity.CENTER;
			imgV_next.setLayoutParams(lp);

			imgV_next.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) 
				{
					// Each click clears the list and moves to the next pass, starting again from
					// row 0.
					flag++;
					tag =0;
					for (int i = 0; i < layoutParent.getChildCount(); i++)
					{
						layoutParent.getChildAt(i).clearAnimation();
					}
					layoutParent.removeAllViews();
					layoutParent.removeAllViewsInLayout();
					if (flag == 2)
					{
						// Pass 2 runs a fresh task over the same rows, this time with both texts
						// shown.
						mMyAsyncTask.cancel(true);
						mMyAsyncTask=new MyAsyncTask();
						mMyAsyncTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
					}
					else if (flag == 3) 
					{
						// Record mode starts with tag at 0 and int_firstTime still 0 from
						// onCreate.
						mMyAsyncTask.cancel(true);
						recordToCompareConversation();
					}
					
					else if (flag == 4) // completion of conversation
					{
						mMyAsyncTask.cancel(true);
						finish();
					}
				}
			});
		}
		layoutParent.addView(imgV_next, lp);
	}
	//------------after recording sound compare -----------------
	private void recordToCompareConversation()
    {
    	// Each call shows one pair: the listening line at int_firstTime, then after its clip a
    	// record row for the next line. With 4 rows, the first call shows rows 0 and 1, a skip
    	// shows rows 2 and 3, and the next skip finds tag at 4 and adds the continue button.
    	if (tag < dataList.size())
    	{
    		if (int_firstTime == 0) 
    		{
    			tag = 0;
        		// On the first call the listening line always uses the woman layout, and its
        		// picture is set below from the first row's voice.
        		arrInt_resource= new int[]{R.layout.conversation_spn_woman_layout,R.layout.conversation_spn_eng_record_to_compare};
        		String str_voice=dataList.get(0).voice_style;
        		Log.e("str_voice", str_voice);
        		if (str_voice.trim().equalsIgnoreCase("male"))
        			str_firstVoiceType = "male";
        		else
        			str_firstVoiceType = "female";
			}
    		View v=View.inflate(Conversation1.this, arrInt_resource[0], null);
			TextView txtV_spn =(TextView) v.findViewById(R.id.textView_spn);
			TextView txtV_eng =(TextView) v.findViewById(R.id.textView_eng);
			ImageView img_sound=(ImageView) v.findViewById(R.id.imgsound_conv_spn2eng);
			ImageView img_user =(ImageView) v.findViewById(R.id.imgperson1);
			heading.setText(dataList.get(0).heading);
			
			if (str_firstVoiceType.equalsIgnoreCase("male")) // giving image according to the first voice tag
			{
				img_user.setImageResource(R.drawable.male1);
				Log.e("str_firstVoiceType", "male");
			}
			else
			{
				img_user.setImageResource(R.drawable.female1);
				Log.e("str_firstVoiceType", "female");
			}
			// As in the replay pass, textView_spn gets eng_txt and textView_eng gets spn_txt.
			txtV_spn.setText(dataList.get(int_firstTime).eng_txt);
			txtV_eng.setText(dataList.get(int_firstTime).spn_txt);
			//------------------chapter completion ProgressBar
			UserInfoConstants.slideCountForChapterProgress++;
			if(UserInfoConstants.totalSlideForChapterProgress!=0)
			{
				chapter_progress.setProgress((UserInfoConstants.slideCountForChapterProgress*100)/UserInfoConstants.totalSlideForChapterProgress);
				textView_chapProgress_per.setText((UserInfoConstants.slideCountForChapterProgress*100)/UserInfoConstants.totalSlideForChapterProgress +"%");
			}
			// tag here is the listening row's index and equals int_firstTime.
			img_sound.setTag(tag);
  			img_sound.setOnClickListener(new MyImageClickListenerForRecordToCompare());
  			Animation	ani = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fedinn);
  			layoutParent.addView(v);
   			v.startAnimation(ani);
   			
   			playSound(dataList.get(int_firstTime).sound_name.trim());
   			tag++;
   			// When the listening line has no partner row, as with an odd row count, the continue
   			// button comes right away.
   			if (tag < dataList.size())
   			{
   				// The delay comes from the listening row, read before the runnable raises
   				// int_firstTime, so a sound_time of "3" opens the record row after 3500 ms.
   				v.postDelayed(new Runnable() {
					@Override
					public void run() 
					{
						// int_firstTime is raised first to point at the record row, then again at
						// the end to point at the next listening line. tag is kept in step, so
						// each pair moves both indexes on by 2.
						int_firstTime++;
  						View v=View.inflate(Conversation1.this, arrInt_resource[1], null);
						TextView txtV_spn =(TextView) v.findViewById(R.id.textView5);
						ImageView imgV_skip = (ImageView) v.findViewById(R.id.skip1);	
						ImageView img_sound =(ImageView) v.findViewById(R.id.imgsound2);
						ImageView img_record =(ImageView) v.findViewById(R.id.record1);
						ImageView img_user = (ImageView) v.findViewById(R.id.imgperson_convsation_record);
						Button btn_play =(Button) v.findViewById(R.id.btnplay0);
						Button btn_stop =(Button) v.findViewById(R.id.btnstop0);
						txtV_spn.setText(dataList.get(int_firstTime).spn_txt);
						imgV_skip.setImageResource(R.drawable.skip_russian);
						img_record.setImageResource(R.drawable.russian_record_cmp);
						// The second speaker's picture is the opposite of the first voice, except
						// in chapter "24b".
						if (chaptorNo.equalsIgnoreCase("24b")) 
							img_user.setImageResource(R.drawable.female2);
						else if (str_firstVoiceType.equalsIgnoreCase("male"))  //for 2nd voice tag which is now first voice tag as interchange
							img_user.setImageResource(R.drawable.female1);
						else
							img_user.setImageResource(R.drawable.male1);
	  					//------------------chapter completion ProgressBar
	  					UserInfoConstants.slideCountForChapterProgress++;
	  					if(UserInfoConstants.totalSlideForChapterProgress!=0)
	  					{
	  						chapter_progress.setProgress((UserInfoConstants.slideCountForChapterProgress*100)/UserInfoConstants.totalSlideForChapterProgress);
	  						textView_chapProgress_per.setText((UserInfoConstants.slideCountForChapterProgress*100)/UserInfoConstants.totalSlideForChapterProgress +"%");
	  					}
	  					img_sound.setTag(tag);
	  					img_sound.setOnClickListener(new MyImageClickListenerForRecordToCompare());
	  					// Wires the record, stop and play buttons and the skip icon of this row;
	  					// only skip moves on to the next pair.
	  					RecordToCompareClickEvent(btn_play, btn_stop, img_record);
	  					skipImageClickEvent(imgV_skip);
	  					tag++;
						Animation	ani = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fedinn);
						layoutParent.addView(v);
						v.startAnimation(ani);
						int_firstTime++;
					}
				}, (Long.parseLong(dataList.get(int_firstTime).sound_time)*1000)+500);
   			}
   			else
   				makingcontinueImageView();
    	}
    	else
    	{
    		makingcontinueImageView();
    	}
	}
	//-------------------------record to compare listeners -----------------------------------------------------------------------------------------
	private void RecordToCompareClickEvent(final Button btn_play,final  Button btn_stop,final ImageView img_record) 
	{
		// When recording fails, startRecording leaves myAudioRecorder null and the buttons stay as
		// they were.
		img_record.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) 
			{
				startRecording();
				if (myAudioRecorder == null)
					return;
				btn_stop.setVisibility(View.VISIBLE);
				btn_play.setVisibility(View.INVISIBLE);
			}
		});
		btn_stop.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) 
			{
				if(myAudioRecorder!=null)
				{
					try {
						// MediaRecorder.stop throws a RuntimeException when no valid audio was
						// captured, such as on a very short take. It is caught so the release
						// below still runs.
						myAudioRecorder.stop();
					} catch (RuntimeException e) {
						e.printStackTrace();
					}
					myAudioRecorder.release();
					myAudioRecorder  = null;
				}
				// Playback is released too, so a recording still playing does not keep running
				// after stop.
				if(myPlayer!=null)
				{
					myPlayer.release();
					myPlayer = null;
				}
				btn_play.setVisibility(View.VISIBLE);
				btn_stop.setVisibility(View.VISIBLE);
			}
		});
		btn_play.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) 
			{
				playRecording(v);
			}
		});
	}
	private void skipImageClickEvent(final ImageView imgV_skip) 
	{
		imgV_skip.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) 
			{
				// Skip shows the next pair, and hiding the icon keeps this row from starting that
				// pair a second time.
				recordToCompareConversation();
				arg0.setVisibility(View.INVISIBLE);
			}
		});

	}
	/**
	 * In record mode no timing loop runs, so a tap only replays the row's clip and sets no extra
	 * time.
	 */
	private class MyImageClickListenerForRecordToCompare implements View.OnClickListener
	{
		@Override
		public void onClick(View arg0) 
		{
			int tag = (Integer) arg0.getTag();
			playSound(dataList.get(tag).sound_name.trim());
		}
	}
	//---------------------recording sound ----------------------
	private void startRecording() 
	{
		try
		{
			// Any earlier recorder and player are released before a new take starts, because both
			// use outputFile.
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
			myAudioRecorder=new MediaRecorder();
			// MediaRecorder needs this order: source, format, encoder, output file, prepare,
			// start.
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
			// On failure the recorder is released and set to null, which the record button's
			// listener checks.
			if (myAudioRecorder != null)
			{
				myAudioRecorder.release();
				myAudioRecorder = null;
			}
		}
	}
	private void playRecording(final View v)
	{
		try
		{
			// A new player is made for each press. The play button is disabled for the clip's
			// length and re-enabled by a delayed post, so a 2400 ms recording unlocks it after
			// 2400 ms.
			if(myPlayer!=null)
			{
				myPlayer.release();
				myPlayer = null;
			}
			myPlayer = new MediaPlayer();
			myPlayer.setDataSource(outputFile);
			myPlayer.prepare();
			myPlayer.start();
			v.setEnabled(false);
			final Runnable r = new Runnable() {
				@Override
				public void run() 
				{
					v.setEnabled(true);
				}
			};
			v.postDelayed(r, myPlayer.getDuration());
		}
		catch (Exception e) 
		{
			// A failure, such as no recording yet, is only printed. It throws before
			// setEnabled(false), so the button stays usable.
			e.printStackTrace();
		}
		
	}
}
