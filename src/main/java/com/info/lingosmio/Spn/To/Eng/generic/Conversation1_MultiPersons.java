/*
 * Plays a chapter's conversation as an Android screen in up to three passes over the same rows,
 * which are loaded once from the conversation_spn2eng table for the slide numbers and chapter
 * passed in the intent. Pass one runs MyAsyncTask with the texts hidden, pass two reruns it with
 * both texts shown, and pass three shows rows in pairs so the user can record, replay and compare
 * each second line. The background loop publishes one row at a time and sleeps for its clip
 * length, while click listeners can lengthen that wait through long_extraTime. A continue arrow
 * appears at the end of each pass, and its clicks step the shared flag counter through the passes
 * until the screen finishes.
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

public class Conversation1_MultiPersons extends Activity{
/**
 * Rows of the chapter in slide order, filled by callDatabase and read by index from the task, the
 * click listeners and the record-to-compare pass.
 */
ArrayList<ConversationModel>dataList;
/**
 * Maps a voice style string to a drawable id for the speaker picture; built in doInBackground
 * before any row is published.
 */
HashMap<String, Integer>hmap_personImg;
/**
 * Slide numbers from the intent; each one is queried separately, so rows come out grouped in this
 * order.
 */
String []slideNo;
String chaptorNo;
LinearLayout layoutParent;
LinearLayout.LayoutParams lp;
/**
 * Running position used as the view tag on each sound icon, so a click can look up the matching
 * dataList row; reset to 0 at the start of every pass.
 */
int tag=0;
MediaPlayer mediaPlayer;
/**
 * Pass counter: 1 listen with texts hidden, 2 listen with texts shown, 3 record to compare, 4
 * closes the screen.
 */
int flag=1;
MyAsyncTask mMyAsyncTask;
/**
 * Index of the next dataList row to show in the record-to-compare pass; each pair of rows moves it
 * forward by two.
 */
int int_firstTime=0;
/**
 * Extra wait in milliseconds requested by a replay click; written under the activity lock and
 * drained by takeExtraTime.
 */
long long_extraTime=0;
long long_time=0;
TextView heading;
/**
 * Set in onDestroy so the background loop stops before publishing another row.
 */
boolean flagStop=false;
MediaRecorder myAudioRecorder;
MediaPlayer myPlayer;
/**
 * Single recording file shared by every row, so each new recording overwrites the previous one.
 */
String outputFile;
/**
 * Voice style per row, kept at the same index as dataList so onProgressUpdate and the record pass
 * can pick the speaker picture by row index.
 */
ArrayList<String>list_str_voice;
TextView textView_chapProgress_per;
ProgressBar chapter_progress;
HashMap<String, String> hmap_textTranslationThroughLang;
@Override
protected void onCreate(Bundle savedInstanceState) {

	super.onCreate(savedInstanceState);
	// Both extras are read before callDatabase runs, because the query loops over slideNo and
	// binds chaptorNo.
	slideNo=getIntent().getStringArrayExtra("slideno");
	chaptorNo=getIntent().getStringExtra("chaptorNo");

	setContentView(R.layout.conversation_spn_layout);
	// Labels in the learner's language; only the "Chapter" entry is used here, for the action bar
	// title.
	hmap_textTranslationThroughLang= new TextTranslationAccordingLangToLang().getText(UserInfoConstants.str_learnLang);

	//make the actionBar
	ActionBar mActionBar = getActionBar();
	mActionBar.setDisplayShowTitleEnabled(true);
	mActionBar.setTitle("           "+hmap_textTranslationThroughLang.get("Chapter")+" "+chaptorNo);
	heading=(TextView)findViewById(R.id.textView_heading);
	layoutParent=(LinearLayout)findViewById(R.id.linearLayout_conversation_spn);

	//code for progress
	chapter_progress=(ProgressBar)findViewById(R.id.chapter_progress_bar);
	textView_chapProgress_per=(TextView)findViewById(R.id.progress_percent);

	dataList=new ArrayList<ConversationModel>();
	dataList.clear();
	// Loading must finish before setUI starts the task, since doInBackground iterates dataList
	// straight away.
	dataList=callDatabase();
	setUI();
	//code making output file
	outputFile=Environment.getExternalStorageDirectory().getAbsolutePath()+"/lingosmioRecording.3gpp";
}
/**
 * Runs one query per slide number and appends every matching row to dataList. The slide number
 * appears both bare and quoted in the IN list, so a row matches whether slide_no is stored as a
 * number or as text. If a query throws, the cursor and database are closed and the activity is
 * asked to finish.
 */
private ArrayList<ConversationModel> callDatabase() {
	dataList.clear();
	Help help=new Help(this);
	SQLiteDatabase db=help.getReadableDatabase();
	for(int i=0;i<slideNo.length;i++){
		Cursor cur=null;
		try {
			cur =db.rawQuery("select spn_text,eng_text,sound_name,sound_time,voicetype,heading " +
					" from conversation_spn2eng where slide_no in  ("+slideNo[i]+",'"+slideNo[i]+"') and chapter_no=?",new String[]{String.valueOf(chaptorNo)});
			if(cur!=null && cur.getCount()>0){
				cur.moveToFirst();
				while(!cur.isAfterLast()){

					ConversationModel model=new ConversationModel();
					String str=cur.getString(0);
					model.spn_txt=cur.getString(cur.getColumnIndex("spn_text"));
					model.eng_txt=cur.getString(cur.getColumnIndex("eng_text"));
					model.sound_name=cur.getString(cur.getColumnIndex("sound_name"));
					model.sound_time=cur.getString(cur.getColumnIndex("sound_time"));
					model.voice_style=cur.getString(cur.getColumnIndex("voicetype"));
					model.heading=cur.getString(cur.getColumnIndex("heading"));
					//code getting new line character from the string
					if(model.heading!=null && !"".equalsIgnoreCase(model.heading)){
						model.heading=model.heading.replace("\\n", System.getProperty("line.separator"));
						model.heading=model.heading.replace("\\r", System.getProperty("line.separator"));
						model.heading=model.heading.replace("<\\br>", System.getProperty("line.separator"));
						model.heading=model.heading.replace("</br>", System.getProperty("line.separator"));
						model.heading=model.heading.replace("<br/>", System.getProperty("line.separator"));
						model.heading=model.heading.replace("<br>", System.getProperty("line.separator"));
					}
					Log.d("CConversation Data str",str);
					Log.d("Conversation Data", model.spn_txt+" "+model.eng_txt+" "+model.sound_name+" "+model.sound_time+" "+model.voice_style+" "+model.heading);
					// Only these two clip names are padded with a trailing zero, so "3.2" loads
					// the file 3.20.mp3 in playSound.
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
			if(cur!=null)
				cur.close();
			db.close();
			finish();
		}
	}
	db.close();
	return dataList;
}
private void setUI() {
	// The thread pool executor lets this task run alongside any other AsyncTask instead of queuing
	// behind it on the default serial executor.
	mMyAsyncTask=new MyAsyncTask();
	mMyAsyncTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

}
/**
 * Walks dataList on a worker thread, handing each row to the UI thread through publishProgress and
 * then sleeping for the row's clip length. The counter i counts rows already waited for;
 * onProgressUpdate uses it to alternate layouts, and onPostExecute uses it to tell a full run from
 * a stopped one.
 */
class MyAsyncTask extends AsyncTask<Void, ConversationModel, Void> {
	int i=0;
	
	@Override
	protected Void doInBackground(Void... params) {
		list_str_voice=new ArrayList<String>();
		list_str_voice.clear();
		for(ConversationModel model:dataList){
			// One entry per row, "" for a row with no voice style, so the list lines up with
			// dataList.
			list_str_voice.add(model.voice_style!=null ? model.voice_style : "");
		}

		// Both spaced and unspaced male keys are present, and "female" and "female 1" share one
		// picture, so either spelling stored in voicetype finds an image.
		hmap_personImg=new HashMap<String, Integer>();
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
		// A row with no voice style shows no person: resource 0 leaves the image empty.
		hmap_personImg.put("", 0);

		chaptorNo.equalsIgnoreCase("27b");
		// Restarting at 0 keeps each sound icon's tag equal to its row index in dataList for this
		// pass.
		tag=0;
		for(ConversationModel model:dataList){
			// Checked once per row before publishing, so a stop takes effect after the current
			// sleep ends.
			if(flagStop){

				break;
			}
			publishProgress(model);

			// Clip length in seconds from the row plus half a second of pause; for sound_time "4"
			// the loop waits 4 × 1000 + 500 = 4500 ms. A non-numeric sound_time makes parseLong
			// throw and ends the task.
			long_time=(Long.parseLong(model.sound_time))*1000+500;
			try {
				Thread.sleep(long_time);
				// A replay click sets long_extraTime, so the loop waits one more clip length.
				long extra;
				while((extra=takeExtraTime())>0)
					Thread.sleep(extra);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			i++;
			Log.d("i", i+" -----------------");
		}

		return null;
	}
	@Override
	protected void onProgressUpdate(ConversationModel... model) {

		// Even rows use the woman layout with imgperson1 and odd rows the man layout with
		// imgperson2, so consecutive lines appear on alternating sides.
		if(i%2==0){
			View v=View.inflate(Conversation1_MultiPersons.this, R.layout.conversation_spn_woman_layout, null);
			v.setAnimation(null);
			TextView txtV_spn=(TextView)v.findViewById(R.id.textView_spn);
			TextView txtV_eng=(TextView)v.findViewById(R.id.textView_eng);
			ImageView img_sound=(ImageView)v.findViewById(R.id.imgsound_conv_spn2eng);
			ImageView img_person =(ImageView)v.findViewById(R.id.imgperson1);
			RelativeLayout speak_layout=(RelativeLayout)v.findViewById(R.id.speaking_layout);

			// list_str_voice holds one entry per row of dataList. The style must match a key
			// exactly, because a missing key gives null, which cannot unbox to the int resource id.
			img_person.setImageResource(hmap_personImg.get(list_str_voice.get(i)));
			heading.setText(dataList.get(0).heading);
			// On pass 1 (flag 1) the texts are hidden and the bubble is white, so the user only
			// listens; later passes fill both views, with eng_txt in textView_spn and spn_txt in
			// textView_eng.
			if(flag!=1){
				txtV_spn.setText(model[0].eng_txt);
				txtV_eng.setText(model[0].spn_txt);
			}else{

				speak_layout.setBackgroundResource(R.color.white_color);
				txtV_eng.setVisibility(View.INVISIBLE);
				txtV_spn.setVisibility(View.INVISIBLE);

			}
			// The tag records which dataList row this icon replays; MyImageClickListener reads it
			// back on click.
			img_sound.setTag(tag);
			img_sound.setOnClickListener(new MyImageClickListener());

			// Starting a row's clip stops whatever clip is still playing, because playSound
			// releases the previous player first.
			playSound(model[0].sound_name.trim());

			Animation ani = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fedinn);

			layoutParent.addView(v);
			v.startAnimation(ani);


		}else{
			View v=View.inflate(Conversation1_MultiPersons.this, R.layout.conversation_spn_man_layout, null);
			v.setAnimation(null);
			TextView txtV_spn=(TextView)v.findViewById(R.id.textView_spn);
			TextView txtV_eng=(TextView)v.findViewById(R.id.textView_eng);
			ImageView img_sound=(ImageView)v.findViewById(R.id.imgsound_conv_spn2eng);
			ImageView img_person =(ImageView)v.findViewById(R.id.imgperson2);
			RelativeLayout speak_layout=(RelativeLayout)v.findViewById(R.id.speaking_layout);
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

			Animation ani = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fedinn);

			layoutParent.addView(v);
			v.startAnimation(ani);
		}
		//code for progress
		UserInfoConstants.slideCountForChapterProgress=UserInfoConstants.slideCountForChapterProgress+1;
		// Percent is integer division over the chapter-wide counters; 3 slides done of 12 gives 3
		// × 100 / 12 = 25. A total of 0 leaves the bar unchanged instead of dividing by zero.
		if(UserInfoConstants.totalSlideForChapterProgress!=0){
			chapter_progress.setProgress(UserInfoConstants.slideCountForChapterProgress*100/UserInfoConstants.totalSlideForChapterProgress);
			textView_chapProgress_per.setText((UserInfoConstants.slideCountForChapterProgress*100/UserInfoConstants.totalSlideForChapterProgress)+"%");
		}
		tag++;

	}
	@Override
	protected void onPostExecute(Void result) {
		super.onPostExecute(result);
		// Only a run that got through every row adds the continue arrow; a loop broken by flagStop
		// leaves i below the row count, and a cancelled task does not reach onPostExecute at all.
		if(i>=dataList.size()){
			Log.d("i", i+" ------------------");
			makingcontinueImageView();
		}
	}
}
/**
 * Keeps at most one clip player alive: the old one is stopped and released before the new one is
 * made. The file is read from the chapter's folder on external storage, and when
 * MediaPlayer.create cannot open it, it returns null and the row stays silent.
 */
private void playSound(String sound_name) {
	Log.d("sound_name",sound_name);
	if(mediaPlayer!=null){
		mediaPlayer.stop();
		mediaPlayer.release();
		mediaPlayer=null;
	}
	mediaPlayer=MediaPlayer.create(this, Uri.parse(Environment.getExternalStorageDirectory()+"/Lingosmio/SpnToEng/"+chaptorNo+"/"+sound_name.trim()+".mp3"));
	if(mediaPlayer==null)
		return;
	mediaPlayer.setVolume(100, 100);
	mediaPlayer.start();

}
/**
 * Replays a row's clip during passes 1 and 2 and asks the background loop to wait that clip's
 * length again, so the next row does not start over the replay.
 */
class MyImageClickListener implements OnClickListener{
	@Override
	public void onClick(View v) {
		int tag=(Integer) v.getTag();

		synchronized(Conversation1_MultiPersons.this){
			// The write holds the activity's lock, the same one takeExtraTime uses, so a click
			// cannot be lost between its read and its reset.
			long_extraTime=(Long.parseLong(dataList.get(tag).sound_time))*1000+500;
		}
		playSound(dataList.get(tag).sound_name.trim());
	}

}
/**
 * Shows the next pair of rows for pass 3: the first with both texts and its clip, then, after that
 * clip's length, the second with record, stop, play and skip controls. Trace with four rows: the
 * first call shows row 0 and then row 1 and leaves tag and int_firstTime at 2; a skip shows rows 2
 * and 3; the next skip finds tag 4, not below 4, and adds the continue arrow. With an odd row
 * count, the last row is shown alone and the arrow follows at once.
 */
private void recordToCompareConversation(){
	if(tag<dataList.size()){
		// On the first call of the pass the icon tags restart at 0 so they match row indexes.
		if(int_firstTime==0)
			tag=0;
		View v1=View.inflate(this, R.layout.conversation_spn_woman_layout, null);
		TextView txtV_spn=(TextView)v1.findViewById(R.id.textView_spn);
		TextView txtV_eng=(TextView)v1.findViewById(R.id.textView_eng);
		ImageView img_sound=(ImageView)v1.findViewById(R.id.imgsound_conv_spn2eng);
		ImageView img_person=(ImageView)v1.findViewById(R.id.imgperson1);
		img_person.setImageResource(hmap_personImg.get(list_str_voice.get(int_firstTime)));
		heading.setText(dataList.get(0).heading);
		// Both texts are shown here, eng_txt in textView_spn and spn_txt in textView_eng, like
		// passes 2 and later in onProgressUpdate.
		txtV_spn.setText(dataList.get(int_firstTime).eng_txt);
		txtV_eng.setText(dataList.get(int_firstTime).spn_txt);
		//code for progress
		UserInfoConstants.slideCountForChapterProgress=UserInfoConstants.slideCountForChapterProgress+1;
		if(UserInfoConstants.totalSlideForChapterProgress!=0){
			chapter_progress.setProgress(UserInfoConstants.slideCountForChapterProgress*100/UserInfoConstants.totalSlideForChapterProgress);
			textView_chapProgress_per.setText((UserInfoConstants.slideCountForChapterProgress*100/UserInfoConstants.totalSlideForChapterProgress)+"%");
		}

		img_sound.setTag(tag);
		img_sound.setOnClickListener(new MyImageClickListenerForRecordToCompare());

		//code for animation
		Animation ani = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fedinn);

		layoutParent.addView(v1);
		v1.startAnimation(ani);
		playSound(dataList.get(int_firstTime).sound_name.trim());
		tag++;
		if(tag<dataList.size()){
			// The delay is the clip length of the row just shown, computed when the callback is
			// posted, so the record row appears only after that clip ends.
			v1.postDelayed(new Runnable() {

				@Override
				public void run() {
					try {
						int_firstTime=int_firstTime+1;
						View v=View.inflate(Conversation1_MultiPersons.this, R.layout.conversation_spn_eng_record_to_compare, null);
						TextView txtV_spn=(TextView)v.findViewById(R.id.textView5);
						ImageView imgV_skip=(ImageView)v.findViewById(R.id.skip1);
						ImageView img_sound=(ImageView)v.findViewById(R.id.imgsound2);
						ImageView img_record=(ImageView)v.findViewById(R.id.record1);
						ImageView img_user=(ImageView)v.findViewById(R.id.imgperson_convsation_record);
						// int_firstTime was already moved forward above, so this picture, the text
						// and the later index refer to the second row of the pair.
						img_user.setImageResource(hmap_personImg.get(list_str_voice.get(int_firstTime)));
						Button btn_play=(Button)v.findViewById(R.id.btnplay0);
						Button btn_stop=(Button)v.findViewById(R.id.btnstop0);
						txtV_spn.setText(dataList.get(int_firstTime).spn_txt);

						//code for progress
						UserInfoConstants.slideCountForChapterProgress=UserInfoConstants.slideCountForChapterProgress+1;
						if(UserInfoConstants.totalSlideForChapterProgress!=0){
							chapter_progress.setProgress(UserInfoConstants.slideCountForChapterProgress*100/UserInfoConstants.totalSlideForChapterProgress);
							textView_chapProgress_per.setText((UserInfoConstants.slideCountForChapterProgress*100/UserInfoConstants.totalSlideForChapterProgress)+"%");
						}
						img_sound.setTag(tag);
						img_sound.setOnClickListener(new MyImageClickListenerForRecordToCompare());

						RecordToCompareClickEvent(btn_play,btn_stop,img_record);

						//setOnClick on image
						skipImageClickEvent(imgV_skip);
						tag++;
						//code for animation
						Animation ani = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fedinn);

						layoutParent.addView(v);
						v.startAnimation(ani);
						// This second step forward points int_firstTime at the first row of the
						// next pair for the following skip click.
						int_firstTime = int_firstTime+1;


					} catch (Exception e) {
						e.printStackTrace();
						finish();
					}

				}
			}, (Long.parseLong(dataList.get(int_firstTime).sound_time)*1000)+500);
		}else{
			// No row is left for the record step, so the pass ends here.
			makingcontinueImageView();
		}
	}else{
		makingcontinueImageView();
	}

}
/**
 * Replays a row's clip in pass 3; unlike MyImageClickListener it adds no extra wait, because no
 * background loop is timing this pass.
 */
private class MyImageClickListenerForRecordToCompare implements OnClickListener{

	@Override
	public void onClick(View v) {
		int tag=(Integer) v.getTag();
		playSound(dataList.get(tag).sound_name.trim());
	}
}
/**
 * Wires one row's recording controls, which all share the activity's single recorder, player and
 * output file.
 */
private void RecordToCompareClickEvent(final Button btn_play,final Button btn_stop,ImageView img_record) {
	img_record.setOnClickListener(new OnClickListener() {

		@Override
		public void onClick(View v) {
			// startRecording leaves myAudioRecorder null when it fails, so the buttons change only
			// after a recording has really started.
			startRecording();
			if(myAudioRecorder==null)
				return;
			btn_stop.setVisibility(View.VISIBLE);
			btn_play.setVisibility(View.INVISIBLE);
		}
	});
	// MediaRecorder.stop throws a RuntimeException when no audio was captured, for example on an
	// immediate stop; the recorder is released either way so the next recording starts fresh.
	btn_stop.setOnClickListener(new OnClickListener() {

		@Override
		public void onClick(View v) {
			if(myAudioRecorder!=null){
				try {
					myAudioRecorder.stop();
				} catch (RuntimeException e) {
					e.printStackTrace();
				}
				myAudioRecorder.release();
				myAudioRecorder=null;

			}
			if(myPlayer!=null){
				myPlayer.release();
				myPlayer=null;
			}
			btn_play.setVisibility(View.VISIBLE);
			btn_stop.setVisibility(View.VISIBLE);
		}
	});
	// Plays back whatever was last written to outputFile, which may come from another row's
	// recording.
	btn_play.setOnClickListener(new OnClickListener() {

		@Override
		public void onClick(View v) {
			playRecording(v);
		}
	});
}
/**
 * method is used to skip the like or next 
 * @param imgV_skip
 */
private void skipImageClickEvent(ImageView imgV_skip) {
	// Each skip click loads the next pair and hides its own icon, so the same pair cannot be
	// advanced twice from this view.
	imgV_skip.setOnClickListener(new OnClickListener() {

		@Override
		public void onClick(View v) {
			recordToCompareConversation();
			v.setVisibility(View.INVISIBLE);
		}
	});

}

/**
 * Releases any earlier recorder and playback before opening the microphone. The setters run in the
 * order MediaRecorder requires: source, format, encoder and file before prepare and start. Any
 * failure releases the half-built recorder and leaves the field null.
 */
private void startRecording() {
	try {
		if(myAudioRecorder!=null){
			myAudioRecorder.release();
			myAudioRecorder=null;
		}
		if(myPlayer!=null){
			myPlayer.release();
			myPlayer=null;
		}

		myAudioRecorder=new MediaRecorder();
		myAudioRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
		myAudioRecorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
		myAudioRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
		myAudioRecorder.setOutputFile(outputFile);
		myAudioRecorder.prepare();
		myAudioRecorder.start();
	} catch (Exception e) {
		e.printStackTrace();
		if(myAudioRecorder!=null){
			myAudioRecorder.release();
			myAudioRecorder=null;
		}
	}
}
/**
 * Plays the last recording and disables the clicked button for the recording's duration so it
 * cannot be restarted mid-play. If the file is missing or unreadable, the exception is caught and
 * the button stays enabled.
 */
private void playRecording(final View v){
	try {
		if(myPlayer!=null){
			myPlayer.release();
			myPlayer=null;
		}
		myPlayer=new MediaPlayer();
		myPlayer.setDataSource(outputFile);
		myPlayer.prepare();
		myPlayer.start();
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
 * The continue arrow is built once and re-added at the end of each pass.
 */
ImageView imgV_next=null;
private void makingcontinueImageView(){
	// The click handler is attached only when the arrow is first built, so repeated passes do not
	// stack handlers.
	if(imgV_next==null){
		imgV_next=new ImageView(this);
		imgV_next.setBackgroundResource(R.drawable.yellowboxarrow);
		lp = new LinearLayout.LayoutParams(200, 50);
		lp.setMargins(0, 10, 10, 10);
		lp.gravity=Gravity.CENTER;
		imgV_next.setLayoutParams(lp);
		imgV_next.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				flag=flag+1;
				tag=0;
				for(int i=0;i<layoutParent.getChildCount();i++){
					layoutParent.getChildAt(i).clearAnimation();
				}
				// Removing every child also detaches imgV_next, which lets makingcontinueImageView
				// add the same view again later without it already having a parent.
				layoutParent.removeAllViews();
				layoutParent.removeAllViewsInLayout();
				// Each arrow click moves one pass forward: 2 reruns the background task with texts
				// shown, 3 starts the record-to-compare pairs, and 4 closes the screen.
				if(flag==2){
					mMyAsyncTask.cancel(true);
					mMyAsyncTask=new MyAsyncTask();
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
	// The arrow goes after the rows of the finished pass, using the fixed 200 by 50 layout made on
	// first build.
	layoutParent.addView(imgV_next,lp);
}
@Override
public void onBackPressed() {
	// Back press goes through Exit_Confirmation_Dialog and passes it the running task.
	Exit_Confirmation_Dialog.showNetworkAlert(this,mMyAsyncTask);
}
/**
 * Reads and clears the pending extra wait in one locked step; the loop in doInBackground calls it
 * until it returns 0. A replay of a 3-second clip sets 3500, the loop sleeps 3500 ms more, then
 * reads 0 unless another click came in.
 */
private synchronized long takeExtraTime() {
	long extra=long_extraTime;
	long_extraTime=0;
	return extra;
}
@Override
protected void onDestroy() {
	// Stops the background loop before it publishes another row, then releases each player and the
	// recorder so none stays open after the screen is gone.
	flagStop=true;
	if(mediaPlayer!=null){
		mediaPlayer.release();
		mediaPlayer=null;
	}
	if(myPlayer!=null){
		myPlayer.release();
		myPlayer=null;
	}
	if(myAudioRecorder!=null){
		myAudioRecorder.release();
		myAudioRecorder=null;
	}
	super.onDestroy();
}
}
