/*
 * Plays one chapter's Spanish–English conversation in three passes that the learner moves through
 * with a yellow continue arrow. callDatabase loads the lines for the intent's slide and chapter
 * numbers, and MyAsyncTask then hands them to the UI thread one at a time, paced by each line's
 * sound_time. onProgressUpdate adds alternating speaker bubbles and plays each line's MP3 from
 * external storage: the first pass hides the text and the second shows it. The third pass,
 * recordToCompareConversation, shows the lines in pairs so the learner can record and replay their
 * own voice. The task, listeners and arrow coordinate through the shared fields flag, tag,
 * int_firstTime and long_extraTime, and every bubble shown raises the global chapter progress
 * count in UserInfoConstants.
 */
package com.info.lingosmio.Spn.To.Eng.generic;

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
	String []slideNo;
	String chaptorNo;
	ArrayList<ConversationModel> dataList;
	LinearLayout layoutParent; 

	MediaPlayer mediaPlayer;
	/**
	 * Layouts for the record-to-compare pass: index 0 is the prompt bubble and index 1 is the
	 * record bubble. MyAsyncTask keeps its own array with the same name.
	 */
	int[] arrInt_resource;
	ProgressBar chapter_progress;
	TextView textView_chapProgress_per,heading;
	MediaRecorder myAudioRecorder;
	MediaPlayer myPlayer;
	String outputFile;
	LinearLayout.LayoutParams lp;
	MyAsyncTask mMyAsyncTask;
	/**
	 * long_extraTime is extra wait in milliseconds requested by a replay tap, read and reset only
	 * through takeExtraTime or under the activity's monitor. long_time is the current line's wait.
	 */
	long long_extraTime=0,long_time=0;
	/**
	 * Index into dataList of the next bubble. Each bubble's sound icon stores it as its view tag,
	 * and its listeners use that tag to look up the line.
	 */
	int tag=0;
	/**
	 * Set in onDestroy so the background loop stops before publishing another line.
	 */
	boolean flagStop=false;
	HashMap<String, String> hmap_textTranslationThroughLang;
	ImageView imgV_next=null;
/**
 * Pass counter: 1 is listening without text, 2 is the replay with text, 3 is record to compare,
 * and 4 closes the activity.
 */
int flag=1;
String str_firstVoiceType;
/**
 * Index of the next line shown in the record-to-compare pass. It moves up by two for each prompt
 * and record pair.
 */
int int_firstTime=0;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		slideNo=getIntent().getStringArrayExtra("slideno");
		chaptorNo=getIntent().getStringExtra("chaptorNo");
		setContentView(R.layout.conversation_spn_layout);
		hmap_textTranslationThroughLang=new TextTranslationAccordingLangToLang().getText(UserInfoConstants.str_learnLang);
		ActionBar mActionBar=getActionBar();
		mActionBar.setDisplayShowTitleEnabled(true);
		mActionBar.setTitle("           "+hmap_textTranslationThroughLang.get("Chapter")+" "+chaptorNo);
		heading = (TextView) findViewById(R.id.textView_heading);
		layoutParent=(LinearLayout) findViewById(R.id.linearLayout_conversation_spn);
		chapter_progress = (ProgressBar) findViewById(R.id.chapter_progress_bar);
		textView_chapProgress_per = (TextView) findViewById(R.id.progress_percent);
		dataList=new ArrayList<ConversationModel>();
		dataList.clear();
		// callDatabase clears and fills the same list and returns it. If the list is empty, setUI
		// closes the activity.
		dataList=callDatabase();
		setUI();
		
		// The recording target is one fixed file, so each new recording overwrites the last one.
		outputFile = Environment.getExternalStorageDirectory().getAbsolutePath() + "/lingosmioRecording.3gpp";
	}
	
/**
 * Runs one query per slide number and appends the rows in slide order. If a query throws, the
 * database is closed and the activity finishes.
 */
private ArrayList<ConversationModel> callDatabase()
{
	dataList.clear();
Help help=new Help(this);
SQLiteDatabase db=help.getReadableDatabase();
for(int i=0;i<slideNo.length;i++)
{
	Cursor cur = null;
	try
	{
		// The slide number is matched both as a bare value and as a quoted literal, so rows stored
		// as a number or as text both match. For example, slide "4" gives "slide_no in (4,'4')".
		cur = db.rawQuery("select spn_text,eng_text,sound_name,sound_time,voicetype,heading "
				+ " from conversation_spn2eng where slide_no in ("+slideNo[i]+",'"+slideNo[i]+"') "
						+ "and chapter_no='"+chaptorNo+"'",null);
		if(cur!=null && cur.getCount()>0)
		{
			cur.moveToFirst();
			while (!cur.isAfterLast())
			{
				ConversationModel model=new ConversationModel();
			String str=cur.getString(0);
			model.spn_txt=cur.getString(cur.getColumnIndex("spn_text"));
			model.eng_txt=cur.getString(cur.getColumnIndex("eng_text"));
			model.sound_name=cur.getString(cur.getColumnIndex("sound_name"));
			model.sound_time=cur.getString(cur.getColumnIndex("sound_time"));
			model.voice_style=cur.getString(cur.getColumnIndex("voicetype"));
			model.heading=cur.getString(cur.getColumnIndex("heading"));
			// normalise the line break markers stored in the heading
			if(model.heading!=null && !"".equalsIgnoreCase(model.heading))
			{
				// Each marker found in the heading is replaced with the platform line separator,
				// so a heading like "Hola<br>Adiós" shows on two lines.
				model.heading=model.heading.replace("\\n", System.getProperty("line.separator"));
				 model.heading=model.heading.replace("\\r", System.getProperty("line.separator"));
				 model.heading=model.heading.replace( "<\\br>", System.getProperty("line.separator"));
				 model.heading=model.heading.replace("</br>", System.getProperty("line.separator"));
				 model.heading=model.heading.replace("<br/>", System.getProperty("line.separator"));
				 model.heading=model.heading.replace("<br>", System.getProperty("line.separator"));
			}
			
			Log.d("CConversation Data str",str);
			Log.d("Conversation Data", model.spn_txt+" "+model.eng_txt+" "+model.sound_name+" "+model.sound_time+" "+model.voice_style
					+" "+model.heading);
			// Sound names are used as file names, so "3.2" is rewritten as "3.20" and playSound
			// opens ".../3.20.mp3" rather than ".../3.2.mp3".
			if(model.sound_name.equalsIgnoreCase("3.2"))
				model.sound_name="3.20";
			else if(model.sound_name.equalsIgnoreCase("5.6"))
				model.sound_name="5.60";
			dataList.add(model);
			cur.moveToNext();
			}
		}
		cur.close();
	}
	catch (Exception e) {
		if(cur!=null)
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
		// With no lines there is nothing to play, so the activity closes before starting the task.
		if(dataList.isEmpty())
		{
			finish();
			return;
		}
		mMyAsyncTask=new MyAsyncTask();
		// Using the thread pool executor keeps the sleeping loop off AsyncTask's default serial
		// executor.
		mMyAsyncTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}
	
	private void playSound(String sound_name)
	{
		Log.d("sound_name", sound_name);
		// Only one narration plays at a time: any earlier player is stopped and released before
		// the next one is created.
		if(mediaPlayer != null)
		{
			mediaPlayer.stop();
			mediaPlayer.release();
			mediaPlayer = null;
		}
		// Builds the path from the chapter and the trimmed sound name. For example, chapter "24b"
		// and sound "3.20" give "<external storage>/Lingosmio/SpnToEng/24b/3.20.mp3".
		mediaPlayer = MediaPlayer.create(this, Uri.parse(Environment
				.getExternalStorageDirectory()
				+ "/Lingosmio/SpnToEng/"+chaptorNo+"/" + sound_name.trim() + ".mp3"));
		// MediaPlayer.create returns null when the file cannot be opened, so a missing audio file
		// is skipped silently.
		if(mediaPlayer == null)
			return;
		mediaPlayer.setVolume(100, 100);
		mediaPlayer.start();
	}

	@Override
	public void onBackPressed() {
		Exit_Confirmation_Dialog.showNetworkAlert(Conversation1.this, mMyAsyncTask);
	}
	/**
	 * Reads and clears the extra wait in one step. Being a synchronized instance method, it shares
	 * the activity monitor that MyImageClickListener locks, so a tap is never lost between the
	 * read and the reset.
	 */
	private synchronized long takeExtraTime() {
		long extra=long_extraTime;
		long_extraTime=0;
		return extra;
	}
	@Override
	protected void onDestroy() {
		// Setting flagStop first makes the background loop break at its next check instead of
		// publishing lines after the players are released.
		flagStop=true;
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
	private void recordToCompareConversation()
	{
		
		// Each call shows one prompt bubble. If another line follows, it posts the record bubble
		// for that line. Once tag passes the end of the list, the continue arrow appears instead.
		if(tag<dataList.size())
		{
			// This setup runs only on the first call of the pass. It chooses the prompt avatar
			// from the first line's voice type, and the record bubble later uses the opposite
			// gender.
			if(int_firstTime==0)
			{
				tag=0;
	arrInt_resource = new int[] {
					R.layout.conversation_spn_woman_layout, R.layout.conversation_spn_eng_record_to_compare };
		String str_voice = dataList.get(0).voice_style;
		Log.e("str_voice", str_voice);
	
		if(str_voice.trim().equalsIgnoreCase("male"))
		{
			
			str_firstVoiceType="male";
		}
		else
		{
			str_firstVoiceType="female";
		}
			}
			View v = View.inflate(this, this.arrInt_resource[0], null);
			TextView txtV_spn = (TextView) v.findViewById(R.id.textView_spn);
			TextView txtV_eng = (TextView) v.findViewById(R.id.textView_eng);
			ImageView img_sound = (ImageView) v.findViewById(R.id.imgsound_conv_spn2eng);
			ImageView img_user=(ImageView) v.findViewById(R.id.imgperson1);
			heading.setText(dataList.get(0).heading);
			if(str_firstVoiceType.equalsIgnoreCase("male")){
				img_user.setImageResource(R.drawable.male1);
				Log.e("str_firstVoiceType","male");
			}else{
				img_user.setImageResource(R.drawable.female1);
				Log.e("str_firstVoiceType","female");
			}
			// The text fields are filled crosswise: the view named for Spanish gets eng_txt and
			// the view named for English gets spn_txt, the same as in the task's bubbles.
			txtV_spn.setText(dataList.get(int_firstTime).eng_txt);
			txtV_eng.setText(dataList.get(int_firstTime).spn_txt);
			
			// Progress is the integer percent of slides seen across the chapter, for example 3 of
			// 8 gives 300/8 = 37%. The zero check prevents division by zero before the total is
			// known.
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
		img_sound.setOnClickListener(new MyImageClickListenerForRecordToCompare());
			Animation ani = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fedinn);
			layoutParent.addView(v);
			v.startAnimation(ani);
			
			playSound(dataList.get(int_firstTime).sound_name.trim());
			
			tag++;
			// The record bubble is posted after the prompt's sound_time in seconds times 1000 plus
			// 500 ms, so "2" waits 2500 ms. Inside the runnable, int_firstTime is raised once
			// before reading the line and once after, leaving it on the next prompt.
			if(tag<dataList.size())
			{
				// show the answer line with the record controls once the first line has been played
				v.postDelayed(new Runnable() {
					
					@Override
					public void run() {
						 try{
							int_firstTime++;
							View v = View.inflate(Conversation1.this,arrInt_resource[1], null);
						     TextView txtV_spn = (TextView) v.findViewById(R.id.textView5);
							 ImageView imgV_skip = (ImageView) v.findViewById(R.id.skip1);
							 ImageView img_sound = (ImageView) v.findViewById(R.id.imgsound2);
				                ImageView img_record=(ImageView) v.findViewById(R.id.record1);
				                ImageView img_user=(ImageView) v.findViewById(R.id.imgperson_convsation_record);
				                Button btn_play=(Button) v.findViewById(R.id.btnplay0);
				                Button btn_stop=(Button) v.findViewById(R.id.btnstop0);
				                txtV_spn.setText(dataList.get(int_firstTime).spn_txt);
				                UserInfoConstants.slideCountForChapterProgress++;
								if (UserInfoConstants.totalSlideForChapterProgress != 0) {
									chapter_progress
											.setProgress((UserInfoConstants.slideCountForChapterProgress * 100)
													/ UserInfoConstants.totalSlideForChapterProgress);
									textView_chapProgress_per
											.setText(((UserInfoConstants.slideCountForChapterProgress * 100) / UserInfoConstants.totalSlideForChapterProgress)
													+ "%");
								}
				                // Chapter "24b" always uses the female2 avatar for the second
				                // speaker, regardless of the first voice type.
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
				                
								img_sound.setTag(tag);
								img_sound.setOnClickListener(new MyImageClickListenerForRecordToCompare());
								
								// The skip icon is what calls recordToCompareConversation again,
								// so the learner controls when the next pair appears.
								RecordToCompareClickEvent(btn_play,btn_stop,img_record);
								skipImageClickEvent(imgV_skip);
								
								tag++;
								Animation ani = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fedinn);
								layoutParent.addView(v);
								v.startAnimation(ani);
								int_firstTime++;
						 }catch(Exception e)
						 {
							 e.printStackTrace();
							 finish();
						 }
					
					}
				}, Long.parseLong(dataList.get(int_firstTime).sound_time)*1000+500);	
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
	 * Wires one record bubble's controls to the shared recorder and player, so every bubble
	 * records to the same outputFile.
	 */
	private void RecordToCompareClickEvent(final Button btn_play,final Button btn_stop,ImageView img_record)
	{
		img_record.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				startRecording();
				// startRecording leaves the recorder null when setup fails, so the buttons keep
				// their state and no stop control is offered.
				if(myAudioRecorder == null)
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
						// MediaRecorder.stop throws a RuntimeException when no audio was captured,
						// for example on an immediate stop. It is caught so that release still
						// runs.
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
				// After stopping, both buttons are visible, so the learner can play the recording
				// or tap stop again.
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
	 * The skip icon hides itself after one tap, so the same pair cannot advance the conversation
	 * twice.
	 */
	private void skipImageClickEvent(ImageView imgV_skip)
	{
		imgV_skip.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				recordToCompareConversation();
				v.setVisibility(View.INVISIBLE);
				
			}
		});
	}
	@SuppressWarnings("deprecation")
	private void startRecording() {
		try
		{
			// Both the previous recorder and the playback player are released first, so neither
			// holds outputFile while it is rewritten.
			if (myAudioRecorder != null) {
				myAudioRecorder.release();
				myAudioRecorder = null;
			}
			if (myPlayer != null)
			{
				myPlayer.release();
				myPlayer = null;
			}
			// These MediaRecorder calls follow the order its state machine requires: source,
			// format, encoder, output file, prepare, then start.
			myAudioRecorder = new MediaRecorder();
			myAudioRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
			myAudioRecorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
			myAudioRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
			myAudioRecorder.setOutputFile(outputFile);
			myAudioRecorder.prepare();
			myAudioRecorder.start();

		}
		catch (Exception e) {
			e.printStackTrace();
			// A failed setup leaves myAudioRecorder null, which the record button's listener
			// checks.
			if (myAudioRecorder != null) {
				myAudioRecorder.release();
				myAudioRecorder = null;
			}
		}
	
	}

	@SuppressWarnings("deprecation")
	private void playRecording(final View v)
	{
		try
		{
			// Before any recording exists, or after a failed one, setDataSource or prepare throws.
			// The error is only logged and the button stays enabled.
			if (myPlayer != null)
			{
				myPlayer.release();
				myPlayer = null;
			}
			 myPlayer = new MediaPlayer();
			myPlayer.setDataSource(outputFile);
			myPlayer.prepare();
			myPlayer.start();
			// keep the play button disabled while the recording is playing
			v.setEnabled(false);
			// The button is re-enabled after the clip's duration in milliseconds, as reported by
			// the prepared player.
			v.postDelayed(new Runnable() {
				
				@Override
				public void run() {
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
	 * Drives the first two passes: the background thread only waits, and every view change happens
	 * in onProgressUpdate on the UI thread.
	 */
	class MyAsyncTask extends AsyncTask<Void, ConversationModel, Void>
	{
		int[] arrInt_resource;
		String str_voice;
	/**
	 * Index of the line being shown. It is raised only after the wait that follows
	 * publishProgress, so onProgressUpdate reads the index of its own line.
	 */
	int i=0;
		@Override
		protected Void doInBackground(Void... params) 
		{
			// Views may only be touched on the UI thread, so the heading is set through
			// runOnUiThread.
			runOnUiThread(new Runnable() {

				
				@Override
				public void run() {
					heading.setText(dataList.get(0).heading);
				}
			});
			tag=0;
			 str_voice = dataList.get(0).voice_style;
			 
			 if (str_voice.trim().equalsIgnoreCase("male")) 
				{
					arrInt_resource = new int[] {
							R.layout.conversation_spn_man_layout,
							R.layout.conversation_spn_woman_layout };
				}
				else
				{

					arrInt_resource = new int[] {
							R.layout.conversation_spn_woman_layout,
							R.layout.conversation_spn_man_layout };
					
				}
			 
			 // A fixed 2-second pause comes before the first line.
			 try {
				Thread.sleep(2000);
			} catch (InterruptedException e1) {
				e1.printStackTrace();
			}
			for (ConversationModel model :dataList) {
				if(!flagStop)
				{
					publishProgress(model);
					// Each line waits sound_time seconds times 1000 plus 500 ms. For example, "3"
					// gives 3500 ms.
					long_time=Long.parseLong(model.sound_time)*1000+500;
					try{
					Thread.sleep(long_time);
					long extra;
					// Extra waits from replay taps are drained one at a time. If a tap adds 2500
					// ms during that wait, the loop sleeps another 2500 ms before the next line.
					while((extra=takeExtraTime())>0)
						Thread.sleep(extra);
					}catch(InterruptedException e){
						e.printStackTrace();
					}
				// An interrupt from cancel(true) ends only the current sleep, and the loop still
				// moves on. AsyncTask delivers no progress after cancellation and calls
				// onCancelled instead of onPostExecute.
				i++;
				Log.d("i", i+" -----------------");
				
				}
				else
				break;
			}
			return null;
		}

		@Override
		protected void onProgressUpdate(final ConversationModel... model1) 
		{
			// speakers alternate between the two layouts; on the first pass the text stays hidden
			if (i %2== 0)
			{
				// Even lines use the first speaker's layout and odd lines the other one, so the
				// bubbles alternate sides.
				View v = View.inflate(Conversation1.this, arrInt_resource[0], null);
				v.setAnimation(null);
				TextView txtV_spn = (TextView) v.findViewById(R.id.textView_spn);
				TextView txtV_eng = (TextView) v.findViewById(R.id.textView_eng);
				ImageView img_sound = (ImageView) v.findViewById(R.id.imgsound_conv_spn2eng);
				RelativeLayout speak_layout=(RelativeLayout )v.findViewById(R.id.speaking_layout);
				heading.setText(dataList.get(0).heading);
				// In pass 1 the text views are hidden and the bubble is white, so the learner only
				// hears the line. Later passes fill the text.
				if(flag!=1){
				txtV_spn.setText(model1[0].eng_txt);
				txtV_eng.setText(model1[0].spn_txt);}else
				{
					speak_layout.setBackgroundResource(R.color.white_color);
					txtV_eng.setVisibility(View.INVISIBLE);
					txtV_spn.setVisibility(View.INVISIBLE);
				}
			
				img_sound.setTag(tag);
				img_sound.setOnClickListener(new MyImageClickListener());
				playSound(model1[0].sound_name.trim());
				
			
				Animation ani = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fedinn);
				layoutParent.addView(v);
				v.startAnimation(ani);
				
			} else {
				View v = View
						.inflate(Conversation1.this, arrInt_resource[1], null);
				v.setAnimation(null);
				TextView txtV_spn = (TextView) v.findViewById(R.id.textView_spn);
				TextView txtV_eng = (TextView) v.findViewById(R.id.textView_eng);
				ImageView img_sound = (ImageView) v.findViewById(R.id.imgsound_conv_spn2eng);
				RelativeLayout speak_layout=(RelativeLayout )v.findViewById(R.id.speaking_layout);	

				// Chapter "24b" swaps the second speaker's picture to female2 in both text passes.
				if(chaptorNo.equalsIgnoreCase("24b"))
				{
					ImageView img_person=(ImageView) v.findViewById(R.id.imgperson2 );
					img_person.setImageResource(R.drawable.female2);
				}
				
				if(flag!=1){
				txtV_spn.setText(model1[0].eng_txt);
				txtV_eng.setText(model1[0].spn_txt);}else
				{
					speak_layout.setBackgroundResource(R.color.white_color);
					txtV_eng.setVisibility(View.INVISIBLE);
					txtV_spn.setVisibility(View.INVISIBLE);
				}
				
				img_sound.setTag(tag);
				img_sound.setOnClickListener(new MyImageClickListener());
				playSound(model1[0].sound_name.trim());
				
				Animation ani = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fedinn);
				layoutParent.addView(v);
				v.startAnimation(ani);
			}
			// The same integer-percent progress as the record pass, guarded against a zero total.
			UserInfoConstants.slideCountForChapterProgress++;
			if (UserInfoConstants.totalSlideForChapterProgress != 0)
			{
				chapter_progress
						.setProgress((UserInfoConstants.slideCountForChapterProgress * 100)
								/ UserInfoConstants.totalSlideForChapterProgress);
				textView_chapProgress_per
						.setText(((UserInfoConstants.slideCountForChapterProgress * 100) / UserInfoConstants.totalSlideForChapterProgress)
								+ "%");
			}
			
			// Keeps tag aligned with the next line, so the next bubble's sound icon stores that
			// line's index.
			tag++;
		}
		
		@Override
		protected void onPostExecute(Void result)
		{
			super.onPostExecute(result);
			// The arrow is added only if every line was published, not when the loop broke early
			// on flagStop.
			if(i>=dataList.size())
			{
				Log.d("i", i+" ------------------");
			makingcontinueImageView();
			}
		}
		
	}

	

	/**
	 * Replays the tapped line during the timed passes and makes the background loop wait for the
	 * replay before it shows the next line.
	 */
	class MyImageClickListener implements OnClickListener {

		@Override
		public void onClick(View v) 
		{
			int tag=(Integer) v.getTag(); 
			// delay the next line of the conversation while this one is replayed
			synchronized(Conversation1.this){
				// The extra wait is the replayed line's own duration plus 500 ms. It is written
				// under the monitor that takeExtraTime uses.
				long_extraTime=Long.parseLong(dataList.get(tag).sound_time)*1000+500;
			}
			playSound(dataList.get(tag).sound_name.trim());
			
		}

	}
	/**
	 * In the record pass nothing is timed by the task, so a tap only replays the line stored in
	 * the icon's tag.
	 */
	private class MyImageClickListenerForRecordToCompare implements OnClickListener {

		@Override
		public void onClick(View v) 
		{
			int tag=(Integer) v.getTag(); 
			
			playSound(dataList.get(tag).sound_name.trim());
			
		}

	}
	
	private void makingcontinueImageView()
	{
		
		// The arrow is created once and reused. Its listener is attached only at creation, so
		// repeated calls do not stack listeners.
		if(imgV_next==null)
		{
			imgV_next=new ImageView(Conversation1.this);
			imgV_next.setBackgroundResource(R.drawable.yellowboxarrow);
			// The arrow is 200 by 50 pixels and centred, with margins on every side but the left.
			lp=new LinearLayout.LayoutParams(200, 50);
			lp.setMargins(0, 10, 10, 10);
			lp.gravity=Gravity.CENTER;
			imgV_next.setLayoutParams(lp);
			imgV_next.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// step 2 replays the conversation with text, step 3 is record to compare, step 4 leaves
					flag++;
					tag=0;
					for (int i = 0; i < layoutParent.getChildCount(); i++) {
						layoutParent.getChildAt(i).clearAnimation();
					}
					// Removing every child also detaches the arrow, so it can be added again at
					// the end of the next pass without the "child already has a parent" error.
					layoutParent.removeAllViews();
					layoutParent.removeAllViewsInLayout();
					// Pass 2 needs a new task because an AsyncTask can be executed only once. The
					// old one is cancelled first so it stops publishing bubbles.
					if(flag==2)
					{
						mMyAsyncTask.cancel(true);
						mMyAsyncTask=new MyAsyncTask();
						mMyAsyncTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
						
					}
					else if(flag==3)
					{
						// The record pass does not use the task, so it is only cancelled here.
						// recordToCompareConversation is then driven by its own delayed posts and
						// skip taps.
						mMyAsyncTask.cancel(true);
						recordToCompareConversation();
					}
					else if(flag==4)
					{
						mMyAsyncTask.cancel(true);
						finish();
					}
					
				}
			});
			
		}
		// The arrow always goes to the end of the list, below the last bubble.
		layoutParent.addView(imgV_next,lp);
	}
	
	
	
	

}
