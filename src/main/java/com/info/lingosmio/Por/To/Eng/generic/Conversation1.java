/*
 * Plays a chapter's dialogue as a series of speech bubbles, reading rows from a local SQLite table
 * and audio files from external storage, over three passes moved on by a "continue" arrow.
 * onCreate fills dataList, then a background task walks it: each row is posted to the UI thread,
 * where a bubble is inflated and its clip played, while the task sleeps for that row's sound time
 * plus any extra time set by replay taps. After the last row the arrow appears, and each tap
 * raises flag. Pass two replays with texts visible, pass three pairs listen bubbles with
 * record-and-compare bubbles moved on by skip, and the fourth tap finishes. The fields tag, flag,
 * int_firstTime and long_extraTime carry state between these steps, and every bubble shown raises
 * the global chapter progress counters.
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

public class Conversation1 extends Activity
{
	/**
	 * Slide numbers from the intent; callDatabase runs one query per entry, so this extra must be
	 * present.
	 */
	String[] slideNo;
	String chaptorNo;
	LinearLayout layoutParent;
	MediaPlayer mediaPlayer;
	/**
	 * long_extraTime is set by a replay tap and consumed by takeExtraTime; long_time is the wait
	 * for the current row.
	 */
	long long_extraTime = 0, long_time = 0;
	ArrayList<ConversationModel> dataList;
	/**
	 * Index of the next bubble to be shown; it is stored on each sound icon so a tap can find its
	 * row in dataList. It is reset to 0 at the start of each pass.
	 */
	int tag=0;
	
	ImageView imgV_next=null;
	LinearLayout.LayoutParams lp;
	/**
	 * Layout pair used only in the record-to-compare pass: listen bubble first, recording bubble
	 * second. MyAsyncTask has its own field with the same name.
	 */
	int[] arrInt_resource;
	
	int flag = 1;	//1: texts hidden, 2: texts shown, 3: record to compare, 4: finish
	/**
	 * Row index for the record-to-compare pass; 0 marks its first call. Each listen bubble uses
	 * one row, and the delayed recording bubble uses the next.
	 */
	int int_firstTime = 0;
	ProgressBar chapter_progress;
	TextView textView_chapProgress_per;
	/**
	 * Voice of the first row ("male" or "female"), which picks the avatar images in the
	 * record-to-compare pass.
	 */
	String str_firstVoiceType;
	
	MediaRecorder myAudioRecorder;
	/**
	 * One fixed path for every recording, so each new recording replaces the last.
	 */
	String outputFile;
	MediaPlayer myPlayer;
	
	private HashMap<String, String> hmap_TextTranslation;
	TextView heading;
	MyAsyncTask mMyAsyncTask;
	/**
	 * Set in onDestroy so the background loop stops before it posts another row.
	 */
	boolean flagStop=false;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		slideNo=getIntent().getStringArrayExtra("slideno");
		chaptorNo=getIntent().getStringExtra("chaptorNo");
		setContentView(R.layout.conversation_spn_layout);
		
		// The action bar title uses this map's "Chapter" entry.
		hmap_TextTranslation	= new TextTranslationAccordingLangToLang().getText(UserInfoConstants.str_learnLang);
		
		ActionBar mActionBar = getActionBar();
		mActionBar.setDisplayShowTitleEnabled(true);
		mActionBar.setTitle("           "+hmap_TextTranslation.get("Chapter")+" " +chaptorNo);
		
		heading = (TextView)findViewById(R.id.textView_heading);
		layoutParent=(LinearLayout) findViewById(R.id.linearLayout_conversation_spn);
		
		chapter_progress	= (ProgressBar) findViewById(R.id.chapter_progress_bar);
		textView_chapProgress_per	= (TextView) findViewById(R.id.progress_percent);
		
		dataList = new ArrayList<ConversationModel>();
		dataList.clear();
        callDatabase();
        // No rows, or a query failure that called finish, closes the screen before any task
        // starts.
        if (dataList.isEmpty())
        {
        	finish();
        	return;
        }
        setUI();
        
        
        outputFile = Environment.getExternalStorageDirectory().getAbsolutePath() + "/lingosmioRecording.3gpp";
		
        
		
	}
	
	
	 /**
	  * Runs one query per slide number and appends the rows in slideNo order, then table order. It
	  * returns dataList itself, which onCreate reads from the field.
	  */
	 private ArrayList<ConversationModel> callDatabase()
		{
			dataList.clear();
			
			Help help=new Help(Conversation1.this);
			 SQLiteDatabase conv_data = help.getReadableDatabase();
			 
			 for(int i=0;i<slideNo.length;i++)
			 {
			 Cursor cur = null;
				try
				{
					
					// The IN list matches the slide as a bare literal and as a quoted string, e.g.
					// slide 3 gives in (3,'3').
					cur = conv_data.rawQuery("select por_text,eng_text,sound_name,sound_time,voicetype,heading  from conversation_por2eng where slide_no in ("+ slideNo[i]+",'"+slideNo[i]+"') and chapter_no='"+chaptorNo+"'", null);
					
					if(cur != null && cur.getCount() > 0)
					{
						cur.moveToFirst();
						while (cur.isAfterLast() == false)
						{
							ConversationModel model = new ConversationModel();
							String str=cur.getString(0);
							model.spn_txt = cur.getString(cur.getColumnIndex("por_text"));
							model.eng_txt=cur.getString(cur.getColumnIndex("eng_text"));
							model.sound_name = cur.getString(cur.getColumnIndex("sound_name"));
							model.sound_time = cur.getString(cur.getColumnIndex("sound_time"));
							model.voice_style=cur.getString(cur.getColumnIndex("voicetype"));
							model.heading=cur.getString(cur.getColumnIndex("heading"));
							if(model.heading!=null && !"".equalsIgnoreCase(model.heading))
							{
								model.heading=model.heading.replace("\\n", System.getProperty("line.separator"));	//convert literal "\n" sequences and break tags into real line breaks
								model.heading=model.heading.replace("\\r", System.getProperty("line.separator"));
								model.heading=model.heading.replace("<\\br>", System.getProperty("line.separator"));
								model.heading=model.heading.replace("</br>", System.getProperty("line.separator"));
								
								model.heading=model.heading.replace("<br/>", System.getProperty("line.separator"));
								model.heading=model.heading.replace("<br>", System.getProperty("line.separator"));
								
							}
							Log.d("CConversation Data str",str);
							Log.d("Conversation Data",model.spn_txt +" "+ model.eng_txt+" "+model.sound_name+" "+model.sound_time+" "+model.voice_style+" "+model.heading);
							
							// Only these two names are rewritten, so playSound then looks for
							// files such as "3.20.mp3".
							if(model.sound_name.equalsIgnoreCase("3.2"))
							{
								model.sound_name="3.20";
							}
							else if(model.sound_name.equalsIgnoreCase("5.6"))
							{
								model.sound_name="5.60";
							}
						
							
							dataList.add(model);
							cur.moveToNext();
						}
					 }
					
					 cur.close();
				
				}catch(Exception e){
					if (cur != null)
					{
						cur.close();
					}
					
					finish();
				}
			 }
			
				conv_data.close();
				return dataList;
		}
		
		/**
		 * THREAD_POOL_EXECUTOR lets this task run alongside other AsyncTasks instead of waiting
		 * behind them on the serial executor.
		 */
		private void setUI()
		{
			if(dataList.isEmpty())
			{
				finish();
				return;
			}
			mMyAsyncTask	= new MyAsyncTask();
			mMyAsyncTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		}
		
		/**
		 * Stops and releases any earlier player so only one clip sounds at a time. The path is
		 * <external storage>/Lingosmio/PorToEng/<chapter>/<name>.mp3; e.g. chapter 5 and "3.20"
		 * give .../PorToEng/5/3.20.mp3. If MediaPlayer.create cannot load the file, it returns
		 * null and nothing plays.
		 */
		private void playSound(String sound_name)
		{
			Log.d("sound_name",sound_name);
			if (mediaPlayer != null)
			{
				mediaPlayer.stop();
				mediaPlayer.release();
				mediaPlayer = null;
			}

			mediaPlayer = MediaPlayer.create(Conversation1.this, 
		    		Uri.parse(Environment.getExternalStorageDirectory()+"/Lingosmio/PorToEng/"+chaptorNo+"/"+sound_name.trim()+".mp3"));
			if(mediaPlayer == null)
				return;
		    mediaPlayer.setVolume(100, 100);

			mediaPlayer.start();
		}
		
		@Override
		public void onBackPressed()
		{
			Exit_Confirmation_Dialog.showNetworkAlert(Conversation1.this,mMyAsyncTask);
		}

		/**
		 * Reads and clears the extra time in one step, under the same lock as
		 * MyImageClickListener's write. A replay tap therefore lengthens the current wait once,
		 * and taps that arrive during that extra sleep lengthen it again.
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
			// Raised first so the background loop exits after its current sleep rather than
			// posting rows to a destroyed screen.
			flagStop = true;
			if(mediaPlayer != null)
			{
				mediaPlayer.release();
				mediaPlayer = null;
			}
			if(myPlayer != null)
			{
				myPlayer.release();
				myPlayer = null;
			}
			if(myAudioRecorder != null)
			{
				myAudioRecorder.release();
				myAudioRecorder = null;
			}
			super.onDestroy();
		}

		/**
		 * Runs one pass of the dialogue. i counts finished rows, and its parity picks the bubble
		 * layout. Because i grows only after a row's sleep, row k is shown while i equals k.
		 */
		class MyAsyncTask extends AsyncTask<Void, ConversationModel, Void> 
		{
			int i = 0;
			String str_voice;
			/**
			 * First entry is the layout of the first speaker, chosen from the first row's voice;
			 * second is the other speaker.
			 */
			int[] arrInt_resource;
			@Override
			protected Void doInBackground(Void... params)
			{
				
				// doInBackground cannot touch views, so the heading is set on the UI thread.
				Conversation1.this.runOnUiThread(new Runnable()
				{
					public void run()
					{
						heading.setText(dataList.get(0).heading);
					}
				});
			
				
				tag=0;
				str_voice = dataList.get(0).voice_style;
				// E.g. a first voice of "male" puts even rows in the man layout and odd rows in
				// the woman layout.
				if(str_voice.trim().equalsIgnoreCase("male"))
				{
					arrInt_resource = new int[]{R.layout.conversation_spn_man_layout,R.layout.conversation_spn_woman_layout};	
				}
				else
				{
					arrInt_resource = new int[]{R.layout.conversation_spn_woman_layout,R.layout.conversation_spn_man_layout};
				}
				
				try 
				{
					// A 2-second pause before the first bubble appears.
					Thread.sleep(2000);
				}
				catch (InterruptedException e1) 
				{
					e1.printStackTrace();
				}
				
				for (ConversationModel it_list : dataList)
				{
					if(flagStop)
					{
						break;
					}
					publishProgress(it_list);
					// The wait is whole seconds times 1000 plus 500 ms, e.g. "4" gives 4500 ms;
					// sound_time must hold an integer for parseLong.
					long_time = Long.parseLong(it_list.sound_time)*1000+500;
					try
					{
						Thread.sleep(long_time);
						long extra;
						while((extra = takeExtraTime()) > 0)
							Thread.sleep(extra);
					}
					catch(InterruptedException e)
					{
						e.printStackTrace();
					}
					
					i++;
					Log.d("i",i+" -----------------");
					
				}
				
				return null;
			}
			
			@Override
			protected void onProgressUpdate(ConversationModel... model)
			{
										
					// Even row counts use the first speaker's layout, odd counts the second's.
					if(i % 2 == 0)
					{
						final View v = View.inflate(Conversation1.this, arrInt_resource[0], null);
					
						v.setAnimation(null);
						TextView txtV_spn = (TextView)v.findViewById(R.id.textView_spn);
						TextView txtV_eng = (TextView)v.findViewById(R.id.textView_eng);
						ImageView img_sound = (ImageView)v.findViewById(R.id.imgsound_conv_spn2eng);
						RelativeLayout speak_layout = (RelativeLayout) v.findViewById(R.id.speaking_layout);
						
						heading.setText(dataList.get(0).heading);
						
						// Pass one (flag 1) leaves both texts hidden. Later passes put the English
						// text in textView_spn and the Portuguese text in textView_eng.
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
						
						// tag and the row index both start at 0 and grow together, so the icon's
						// tag is this row's position in dataList.
						img_sound.setTag(tag);
						img_sound.setOnClickListener(new MyImageClickListener());
						
						playSound(model[0].sound_name.trim());
						
						Animation ani = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fedinn);
						layoutParent.addView(v);
						v.startAnimation(ani);
					}
					else
					{
						final View v2 = View.inflate(Conversation1.this, arrInt_resource[1], null);
						v2.setAnimation(null);
						TextView txtV_spn = (TextView)v2.findViewById(R.id.textView_spn);
						TextView txtV_eng = (TextView)v2.findViewById(R.id.textView_eng);
						ImageView img_sound = (ImageView)v2.findViewById(R.id.imgsound_conv_spn2eng);
						RelativeLayout speak_layout = (RelativeLayout) v2.findViewById(R.id.speaking_layout);
						
						// Chapter "24b" gives the second speaker a different avatar.
						if(chaptorNo.equalsIgnoreCase("24b"))
						{
							ImageView person2	= (ImageView) v2.findViewById(R.id.imgperson2);
							person2.setImageResource(R.drawable.female2);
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
						
						Animation ani = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fedinn);
						layoutParent.addView(v2);
						v2.startAnimation(ani);
					}
						
				//Chapter Progress
				UserInfoConstants.slideCountForChapterProgress++;
				if(UserInfoConstants.totalSlideForChapterProgress!=0)
				{
					chapter_progress.setProgress((UserInfoConstants.slideCountForChapterProgress*100)/UserInfoConstants.totalSlideForChapterProgress);
					textView_chapProgress_per.setText((UserInfoConstants.slideCountForChapterProgress*100)/UserInfoConstants.totalSlideForChapterProgress+"%");
				}
				
				tag++;
				
			}
			
			@Override
			protected void onPostExecute(Void result)
			{
				super.onPostExecute(result);
				
				// The arrow is added only when every row was shown; a loop stopped by flagStop
				// leaves i short. A cancelled task gets onCancelled instead of this call.
				if(i>=dataList.size())
				{
					Log.d("i",i+" ------------------");
					makingcontinueImageView();
				}
				
			}
		}
		
		class MyImageClickListener implements View.OnClickListener
		{

			@Override
			public void onClick(View v)
			{
				// Sets the extra wait to the tapped row's full duration (e.g. 2 s becomes 2500
				// ms), replacing any unread value. The background loop then stays on the current
				// bubble while the clip replays.
				int tag = (Integer) v.getTag();
				
				synchronized(Conversation1.this)
				{
					long_extraTime = (Long.parseLong(dataList.get(tag).sound_time))*1000+500;
				}
				
				playSound(dataList.get(tag).sound_name.trim());
			}
			
		}
		
		
		/**
		 * Pass three. Each call shows a listen bubble for row int_firstTime and, after that clip's
		 * duration, a recording bubble for the next row; skip calls it again. E.g. with 4 rows:
		 * first call shows 0, then record 1; skip shows 2, then record 3; the next skip finds tag
		 * 4, which is not below 4, and adds the arrow.
		 */
		private void recordToCompareConversation()
		{
			
			if(tag<dataList.size()) 
			{
				// Done only on the first call of the pass: it fixes the layouts and remembers the
				// first voice.
				if(int_firstTime == 0)
				{
					tag=0;
					
					arrInt_resource = new int[]{R.layout.conversation_spn_woman_layout,R.layout.conversation_spn_eng_record_to_compare};
					String str_voice = dataList.get(0).voice_style;
					
					Log.e("str_voice", str_voice);
					if(str_voice.trim().equalsIgnoreCase("male"))
					{
						str_firstVoiceType	= "male";
					}
					else
					{
						str_firstVoiceType	= "female";
					}
				}
					
				final View v = View.inflate(Conversation1.this, arrInt_resource[0], null);
				
				TextView txtV_spn = (TextView)v.findViewById(R.id.textView_spn);
				TextView txtV_eng = (TextView)v.findViewById(R.id.textView_eng);
				ImageView img_sound = (ImageView)v.findViewById(R.id.imgsound_conv_spn2eng);
				ImageView img_user 	= (ImageView) v.findViewById(R.id.imgperson1);
				
				heading.setText(dataList.get(0).heading);
				if(str_firstVoiceType.equalsIgnoreCase("male"))
				{
					img_user.setImageResource(R.drawable.male1);
					
					
					Log.e("str_firstVoiceType", "male" );
				}
				else
				{
					img_user.setImageResource(R.drawable.female1);
					Log.e("str_firstVoiceType", "female" );
				}
				
				// Listen bubbles show both texts, in the same swapped placement as the earlier
				// passes.
				txtV_spn.setText(dataList.get(int_firstTime).eng_txt);
				
				txtV_eng.setText(dataList.get(int_firstTime).spn_txt);
					
				//Chapter Progress
				UserInfoConstants.slideCountForChapterProgress++;
				if(UserInfoConstants.totalSlideForChapterProgress!=0)
				{
					chapter_progress.setProgress((UserInfoConstants.slideCountForChapterProgress*100)/UserInfoConstants.totalSlideForChapterProgress);
					textView_chapProgress_per.setText((UserInfoConstants.slideCountForChapterProgress*100)/UserInfoConstants.totalSlideForChapterProgress+"%");
				}
				
				img_sound.setTag(tag);
				img_sound.setOnClickListener(new MyImageClickListenerForRecordToCompare());
				
				Animation ani = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fedinn);
				layoutParent.addView(v);
				v.startAnimation(ani);
				
				playSound(dataList.get(int_firstTime).sound_name.trim());
				
				tag++;
			
				// A row left for a recording bubble is scheduled; otherwise the pass ends with the
				// arrow.
				if(tag<dataList.size()) 
				{
					v.postDelayed(new Runnable()
					{
						public void run()
						{					
						// Raised before use so the recording bubble takes the row after the listen
						// bubble. The delay below is computed at posting time from the listen row.
						int_firstTime++;	
				
							final View v2 = View.inflate(Conversation1.this, arrInt_resource[1], null);
							
							TextView txtV_spn = (TextView)v2.findViewById(R.id.textView5);
							ImageView imgV_skip=(ImageView) v2.findViewById(R.id.skip1);
							ImageView img_sound = (ImageView)v2.findViewById(R.id.imgsound2);
							ImageView img_record = (ImageView) v2.findViewById(R.id.record1);
							ImageView img_user = (ImageView) v2.findViewById(R.id.imgperson_convsation_record);
							final Button btn_play=(Button) v2.findViewById(R.id.btnplay0);
							final Button btn_stop=(Button) v2.findViewById(R.id.btnstop0);
							
							// Recording bubbles show only the Portuguese text.
							txtV_spn.setText(dataList.get(int_firstTime).spn_txt);
							
							imgV_skip.setImageResource(R.drawable.skip_port);
								
							img_record.setImageResource(R.drawable.port_record_comp);
								
							// The avatar is the opposite of the first speaker, except in chapter
							// "24b".
							if(chaptorNo.equalsIgnoreCase("24b"))
							{
								img_user.setImageResource(R.drawable.female2);
							}
							else if(str_firstVoiceType.equalsIgnoreCase("male"))
							{
								img_user.setImageResource(R.drawable.female1);
							}
							else
							{
								img_user.setImageResource(R.drawable.male1);
							}
								
								
								//	Chapter Progress
								UserInfoConstants.slideCountForChapterProgress++;
								if(UserInfoConstants.totalSlideForChapterProgress!=0)
								{
									chapter_progress.setProgress((UserInfoConstants.slideCountForChapterProgress*100)/UserInfoConstants.totalSlideForChapterProgress);
									textView_chapProgress_per.setText((UserInfoConstants.slideCountForChapterProgress*100)/UserInfoConstants.totalSlideForChapterProgress+"%");
								}
								
								
							
							img_sound.setTag(tag);
							img_sound.setOnClickListener(new MyImageClickListenerForRecordToCompare());
							
							RecordToCompareClickEvent(btn_play,btn_stop,img_record);
							
							skipImageClickEvent(imgV_skip);
							
							tag++;
							
							Animation ani = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fedinn);
							layoutParent.addView(v2);
							v2.startAnimation(ani);
							
							int_firstTime++;
							
							}
					}, (Long.parseLong(dataList.get(int_firstTime).sound_time))*1000+500);
				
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
		 * Record starts capture and shows stop while hiding play. Stop ends capture and any
		 * playback, then shows both buttons. Play replays the shared output file.
		 */
		private void RecordToCompareClickEvent(final Button btn_play,final Button btn_stop,ImageView img_record)
		{
			img_record.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v)
					{
						
						startRecording();
						// startRecording leaves the recorder null when it fails, so the buttons
						// stay as they were.
						if(myAudioRecorder == null)
							return;
						
						btn_stop.setVisibility(View.VISIBLE);
						btn_play.setVisibility(View.INVISIBLE);
					}
				});
				
			btn_stop.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v)
					{
						if(myAudioRecorder != null)
						{
							try
							{
								// MediaRecorder.stop throws RuntimeException when no valid audio
								// was captured, e.g. when stop is tapped right after start.
								myAudioRecorder.stop();
							}
							catch(RuntimeException e)
							{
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
		
		
		
		
		/**
		 * The skip icon hides itself after advancing, so each one moves the pass on once.
		 */
		private void skipImageClickEvent(ImageView imgV_skip)
		{
			imgV_skip.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v)
					{
						
						recordToCompareConversation();
						
						v.setVisibility(View.INVISIBLE);
									
					}
				});
		}
		
		/**
		 * Replays only; this pass has no background timer, so no extra time is set.
		 */
		private class MyImageClickListenerForRecordToCompare implements View.OnClickListener{

			@Override
			public void onClick(View v) 
			{
				int tag = (Integer) v.getTag();
				
				playSound(dataList.get(tag).sound_name.trim());
			}
			
		}
		
		/**
		 * Releases any earlier recorder and playback first, because the new capture writes the
		 * same file. MediaRecorder needs this call order: source, format, encoder, file, prepare,
		 * start.
		 */
		private void startRecording()
		{
			try 
			{	
				if(myAudioRecorder!=null)
				{
					myAudioRecorder.release();
					myAudioRecorder = null;
				}
				
				if(myPlayer!=null)
				{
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
			}
			catch(Exception e)
			{
				e.printStackTrace();
				// On failure the recorder is released and set to null, which the record click
				// checks.
				if(myAudioRecorder != null)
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
				 if(myPlayer!=null)
				 {
						myPlayer.release();
						myPlayer = null;
				 }
				 
				myPlayer = new MediaPlayer();
			    myPlayer.setDataSource(outputFile);
				myPlayer.prepare();
				myPlayer.start();
				
				
				//disable the button while the recording is playing
				v.setEnabled(false);			
				// The delay is the clip length in milliseconds from getDuration, so the button
				// comes back when playback ends.
				v.postDelayed(new Runnable()
				{
					public void run()
					{
						v.setEnabled(true);
					}
				}, myPlayer.getDuration());
				
				
			}
			catch(Exception e)
			{
				// E.g. playing before anything was recorded lands here, leaving the button
				// enabled.
				e.printStackTrace();
			}	 
			
			
		}
	
		/**
		 * The arrow is built once and reused across passes. Its click raises flag, resets tag,
		 * clears the bubbles and starts the next pass: 2 replays with texts, 3 begins
		 * record-to-compare, 4 finishes.
		 */
		private void makingcontinueImageView()
		{	
			if(imgV_next==null)
			{
				imgV_next=new ImageView(Conversation1.this);
				imgV_next.setBackgroundResource(R.drawable.yellowboxarrow);
				// Width 200 and height 50 are in pixels.
				lp=new LinearLayout.LayoutParams(200, 50);
				lp.setMargins(0, 10, 10, 10);
				
				lp.gravity=Gravity.CENTER;
				
				imgV_next.setLayoutParams(lp);
					
				imgV_next.setOnClickListener(new View.OnClickListener()
					{
						@Override
						public void onClick(View v)
						{
							flag++;
							tag=0;
							for(int i=0;i<layoutParent.getChildCount();i++)
							{
								layoutParent.getChildAt(i).clearAnimation();
							}
							// This also detaches the arrow itself, so it can be added again at the
							// end of the next pass.
							layoutParent.removeAllViews();
							layoutParent.removeAllViewsInLayout();
											
							if(flag == 2)
							{
								mMyAsyncTask.cancel(true);
								mMyAsyncTask	= new MyAsyncTask();
								mMyAsyncTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
							}
							else if(flag == 3)
							{
								mMyAsyncTask.cancel(true);
								recordToCompareConversation();
							}
							else if(flag == 4)
							{
								mMyAsyncTask.cancel(true);
								finish();
							}
						}
					});
			}
			
			layoutParent.addView(imgV_next,lp);
		
		}
		
}
