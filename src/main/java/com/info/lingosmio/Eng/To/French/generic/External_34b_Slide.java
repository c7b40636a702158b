/*
 * Shows a French verb conjugation table as a grid of four header cells over four columns of six
 * rows, and plays a recorded clip when a cell is tapped. onCreate increments a chapter progress
 * counter held in UserInfoConstants and draws the progress bar from it. It then reads the
 * "slideno" intent extra and uses its first entry to choose which verbs fill the headers and
 * columns 2 to 4. Every tap listener checks that same entry to pick a raw clip name, which it
 * hands to playSong. playSong and onDestroy share the one mediaPlayer field, so at most one player
 * is held at a time and it is released when the screen goes away.
 */
package com.info.lingosmio.Eng.To.French.generic;

import android.app.ActionBar;
import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.info.lingosmio.R;
import com.info.lingosmio.constants.UserInfoConstants;
import com.info.lingosmio.helper.Exit_Confirmation_Dialog;

public class External_34b_Slide extends Activity {
	/**
	 * Filled from the launching intent; only element 0 is ever read, both to choose the table text
	 * and to choose each cell's clip.
	 */
	private String[] slideno = null;
	/**
	 * The player for the clip now playing, or null; playSong replaces it and onDestroy releases
	 * it.
	 */
	private MediaPlayer mediaPlayer;
	/**
	 * Set once in onCreate from the shared slide counters and not touched again.
	 */
	private ProgressBar chapter_progress ;
	private TextView textView_chapProgress_per;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout supplies the whole grid; column 1 and any cell the branches below do not
		// overwrite keep the text defined there.
		setContentView(R.layout.eng_french_external_34b);

		ActionBar mActionBar = getActionBar();
		mActionBar.setDisplayShowTitleEnabled(true);
		mActionBar.setTitle("           Chapter 34b");
		chapter_progress = (ProgressBar)findViewById(R.id.chapter_progress_bar);
		textView_chapProgress_per = (TextView)findViewById(R.id.progress_percent);	
		
		// The counter is static and shared by the slides of a chapter, so each time this activity
		// is created it adds one slide, including when the system recreates it.
		UserInfoConstants.slideCountForChapterProgress++;
		
		// Guards the division below against a zero total. The percentage uses integer maths that
		// truncates, e.g. count 7 of total 20 gives 700 / 20 = 35, shown as "35%"; count 3 of 8
		// gives 300 / 8 = 37.
		if (UserInfoConstants.totalSlideForChapterProgress != 0){
			// Multiplying by 100 before dividing keeps the whole-number percentage; dividing first
			// would give 0 for any count below the total.
			chapter_progress.setProgress((UserInfoConstants.slideCountForChapterProgress * 100)/ UserInfoConstants.totalSlideForChapterProgress );
			textView_chapProgress_per.setText((UserInfoConstants.slideCountForChapterProgress * 100)/ UserInfoConstants.totalSlideForChapterProgress +"%");
		}
		
		// The launching screen passes the slide identifiers as a String array under the key
		// "slideno".
		if (getIntent() != null)
			slideno = getIntent().getStringArrayExtra("slideno");
		else {
			finish();
		}
		
		// Logs every received slide identifier at error level, tagged with the class name, which
		// makes them easy to spot in logcat.
		for (String s : slideno){
			Log.e("slideno ", getClass().getName()+"   "+s);
		}

		// The continue button closes this slide and returns to the activity below it in the back
		// stack.
		Button button_next = (Button) findViewById(R.id.btncontine);
		
		// Header cells: title1 labels the person column and titles 2 to 4 name the verbs of
		// columns 2 to 4.
		TextView textview_header_title1 = (TextView) findViewById(R.id.textview_header_title1);
		TextView textview_header_title2 = (TextView) findViewById(R.id.textview_header_title2);
		TextView textview_header_title3 = (TextView) findViewById(R.id.textview_header_title3);
		TextView textview_header_title4 = (TextView) findViewById(R.id.textview_header_title4);

		// Column 1 holds the six person labels, which this code only makes tappable and does not
		// rewrite.
		TextView textview_col1_title1 = (TextView) findViewById(R.id.textview_col1_title1);
		TextView textview_col1_title2 = (TextView) findViewById(R.id.textview_col1_title2);
		TextView textview_col1_title3 = (TextView) findViewById(R.id.textview_col1_title3);
		TextView textview_col1_title4 = (TextView) findViewById(R.id.textview_col1_title4);
		TextView textview_col1_title5 = (TextView) findViewById(R.id.textview_col1_title5);
		TextView textview_col1_title6 = (TextView) findViewById(R.id.textview_col1_title6);

		// Columns 2 to 4 hold the six forms of one verb each, row by row in the same person order
		// as column 1.
		TextView textview_col2_title1 = (TextView) findViewById(R.id.textview_col2_title1);
		TextView textview_col2_title2 = (TextView) findViewById(R.id.textview_col2_title2);
		TextView textview_col2_title3 = (TextView) findViewById(R.id.textview_col2_title3);
		TextView textview_col2_title4 = (TextView) findViewById(R.id.textview_col2_title4);
		TextView textview_col2_title5 = (TextView) findViewById(R.id.textview_col2_title5);
		TextView textview_col2_title6 = (TextView) findViewById(R.id.textview_col2_title6);

		TextView textview_col3_title1 = (TextView) findViewById(R.id.textview_col3_title1);
		TextView textview_col3_title2 = (TextView) findViewById(R.id.textview_col3_title2);
		TextView textview_col3_title3 = (TextView) findViewById(R.id.textview_col3_title3);
		TextView textview_col3_title4 = (TextView) findViewById(R.id.textview_col3_title4);
		TextView textview_col3_title5 = (TextView) findViewById(R.id.textview_col3_title5);
		TextView textview_col3_title6 = (TextView) findViewById(R.id.textview_col3_title6);

		TextView textview_col4_title1 = (TextView) findViewById(R.id.textview_col4_title1);
		TextView textview_col4_title2 = (TextView) findViewById(R.id.textview_col4_title2);
		TextView textview_col4_title3 = (TextView) findViewById(R.id.textview_col4_title3);
		TextView textview_col4_title4 = (TextView) findViewById(R.id.textview_col4_title4);
		TextView textview_col4_title5 = (TextView) findViewById(R.id.textview_col4_title5);
		TextView textview_col4_title6 = (TextView) findViewById(R.id.textview_col4_title6);

		// The identifiers are digit strings, so equalsIgnoreCase acts as a plain match here. Slide
		// "8" shows the forms of venir, aller and voir.
		if(slideno[0].equalsIgnoreCase("8")){

			textview_header_title1.setText("Person");
			textview_header_title2.setText("Venir (to come)");
			textview_header_title3.setText("Aller (to go)");
			textview_header_title4.setText("Voir (to see)");
			
			textview_col2_title1.setText("Viendrai");
			textview_col2_title2.setText("Viendras");
			textview_col2_title3.setText("Viendra");
			textview_col2_title4.setText("Viendrons");
			textview_col2_title5.setText("Viendrez");
			textview_col2_title6.setText("Viendront");
			
			textview_col3_title1.setText("Irai");
			textview_col3_title2.setText("Iras");
			textview_col3_title3.setText("Ira");
			textview_col3_title4.setText("Irons");
			textview_col3_title5.setText("Irez");
			textview_col3_title6.setText("Iront");
			
			textview_col4_title1.setText("Verrai");
			textview_col4_title2.setText("Verras");
			textview_col4_title3.setText("Verra");
			textview_col4_title4.setText("Verrons");
			textview_col4_title5.setText("Verrez");
			textview_col4_title6.setText("Verront");
			
		}else if(slideno[0].equalsIgnoreCase("14")){
			textview_header_title1.setText("Person");
			textview_header_title2.setText("Devoir (to have to) ");
			textview_header_title3.setText("Pouvoir (can/be able)");
			textview_header_title4.setText("Savoir (to know)");
			
			textview_col2_title1.setText("devrai");
			textview_col2_title2.setText("devras");
			textview_col2_title3.setText("devra");
			textview_col2_title4.setText("devrons");
			textview_col2_title5.setText("devrez");
			textview_col2_title6.setText("devront");
			
			textview_col3_title1.setText("pourrai");
			textview_col3_title2.setText("pourras");
			textview_col3_title3.setText("pourra");
			textview_col3_title4.setText("pourrons");
			textview_col3_title5.setText("pourrez");
			textview_col3_title6.setText("pourront");
			
			textview_col4_title1.setText("saurai");
			textview_col4_title2.setText("sauras");
			textview_col4_title3.setText("saura");
			textview_col4_title4.setText("saurons");
			textview_col4_title5.setText("saurez");
			textview_col4_title6.setText("sauront");
			
		}



		// Only this button calls finish; the back key goes through the confirmation dialog
		// instead.
		button_next.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				finish();
			}
		});

		// The person header gets a listener with an empty body, so a tap on it plays nothing.
		textview_header_title1.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
			}
		});

		// Header clips exist only for slide "14" (134, 135 and 136 for headers 2 to 4); on any
		// other slide the verb headers stay silent.
		textview_header_title2.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				if(slideno[0].equalsIgnoreCase("14")){
					playSong("engtofrench_34_134");
				}
			}
		});
		textview_header_title3.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				if(slideno[0].equalsIgnoreCase("14")){
					playSong("engtofrench_34_135");
				}
			}
		});
		textview_header_title4.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				if(slideno[0].equalsIgnoreCase("14")){
					playSong("engtofrench_34_136");
				}
			}
		});
		// Each cell picks one of three clip names by slide. For slide "8" the numbers step by 7
		// per column from 78 (column 1 is 78 to 83, column 2 is 85 to 90). For "14" they run on
		// without gaps from 110 (6 per column). For other slides they step by 7 from 46. Example:
		// column 3, row 2 gives 78 + 14 + 1 = 93, 110 + 12 + 1 = 123, or 46 + 14 + 1 = 61.
		textview_col1_title1.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				if(slideno[0].equalsIgnoreCase("8")){
					playSong("engtofrench_34_78");
				}
				else if(slideno[0].equalsIgnoreCase("14")){
					playSong("engtofrench_34_110");
				}
				else{
					playSong("engtofrench_34_46");
				}

			}
		});
		textview_col1_title2.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {

				if(slideno[0].equalsIgnoreCase("8")){
					playSong("engtofrench_34_79");
				}
				else if(slideno[0].equalsIgnoreCase("14")){
					playSong("engtofrench_34_111");
				}
				else{
					playSong("engtofrench_34_47");
				}

			}
		});


		textview_col1_title3.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				if(slideno[0].equalsIgnoreCase("8")){
					playSong("engtofrench_34_80");
				}
				else if(slideno[0].equalsIgnoreCase("14")){
					playSong("engtofrench_34_112");
				}
				else{
					playSong("engtofrench_34_48");
				}

			}
		});
		textview_col1_title4.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				if(slideno[0].equalsIgnoreCase("8")){
					playSong("engtofrench_34_81");
				}
				else if(slideno[0].equalsIgnoreCase("14")){
					playSong("engtofrench_34_113");
				}
				else{
					playSong("engtofrench_34_49");
				}

			}
		});
		textview_col1_title5.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				if(slideno[0].equalsIgnoreCase("8")){
					playSong("engtofrench_34_82");
				}
				else if(slideno[0].equalsIgnoreCase("14")){
					playSong("engtofrench_34_114");
				}
				else{
					playSong("engtofrench_34_50");
				}

			}
		});
		textview_col1_title6.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				if(slideno[0].equalsIgnoreCase("8")){
					playSong("engtofrench_34_83");
				}
				else if(slideno[0].equalsIgnoreCase("14")){
					playSong("engtofrench_34_115");
				}
				else{
					playSong("engtofrench_34_51");
				}

			}
		});


		// Column 2 rows 1 to 6 follow the pattern: 85 to 90 for slide "8", 116 to 121 for "14",
		// and 53 to 58 otherwise.
		textview_col2_title1.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				if(slideno[0].equalsIgnoreCase("8")){
					playSong("engtofrench_34_85");
				}
				else if(slideno[0].equalsIgnoreCase("14")){
					playSong("engtofrench_34_116");
				}
				else{				

					playSong("engtofrench_34_53");
				}

			}
		});
		textview_col2_title2.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				if(slideno[0].equalsIgnoreCase("8")){
					playSong("engtofrench_34_86");
				}
				else if(slideno[0].equalsIgnoreCase("14")){
					playSong("engtofrench_34_117");
				}
				else{
					playSong("engtofrench_34_54");
				}

			}
		});
		textview_col2_title3.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				if(slideno[0].equalsIgnoreCase("8")){
					playSong("engtofrench_34_87");
				}
				else if(slideno[0].equalsIgnoreCase("14")){
					playSong("engtofrench_34_118");
				}
				else{
					playSong("engtofrench_34_55");
				}

			}
		});
		textview_col2_title4.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				if(slideno[0].equalsIgnoreCase("8")){
					playSong("engtofrench_34_88");
				}
				else if(slideno[0].equalsIgnoreCase("14")){
					playSong("engtofrench_34_119");
				}
				else{
					playSong("engtofrench_34_56");
				}

			}
		});
		textview_col2_title5.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				if(slideno[0].equalsIgnoreCase("8")){
					playSong("engtofrench_34_89");
				}
				else if(slideno[0].equalsIgnoreCase("14")){
					playSong("engtofrench_34_120");
				}
				else{
					playSong("engtofrench_34_57");
				}

			}
		});
		textview_col2_title6.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				if(slideno[0].equalsIgnoreCase("8")){
					playSong("engtofrench_34_90");
				}
				else if(slideno[0].equalsIgnoreCase("14")){
					playSong("engtofrench_34_121");
				}
				else{
					playSong("engtofrench_34_58");
				}

			}
		});


		// Column 3 rows 1 to 6 follow the pattern: 92 to 97 for slide "8", 122 to 127 for "14",
		// and 60 to 65 otherwise.
		textview_col3_title1.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				if(slideno[0].equalsIgnoreCase("8")){
					playSong("engtofrench_34_92");
				}
				else if(slideno[0].equalsIgnoreCase("14")){
					playSong("engtofrench_34_122");
				}
				else{
					playSong("engtofrench_34_60");
				}

			}
		});
		textview_col3_title2.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				if(slideno[0].equalsIgnoreCase("8")){
					playSong("engtofrench_34_93");
				}
				else if(slideno[0].equalsIgnoreCase("14")){
					playSong("engtofrench_34_123");
				}
				else{
					playSong("engtofrench_34_61");
				}

			}
		});
		textview_col3_title3.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				if(slideno[0].equalsIgnoreCase("8")){
					playSong("engtofrench_34_94");
				}
				else if(slideno[0].equalsIgnoreCase("14")){
					playSong("engtofrench_34_124");
				}
				else{
					playSong("engtofrench_34_62");
				}

			}
		});
		textview_col3_title4.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				if(slideno[0].equalsIgnoreCase("8")){
					playSong("engtofrench_34_95");
				}
				else if(slideno[0].equalsIgnoreCase("14")){
					playSong("engtofrench_34_125");
				}
				else{
					playSong("engtofrench_34_63");
				}

			}
		});
		textview_col3_title5.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				if(slideno[0].equalsIgnoreCase("8")){
					playSong("engtofrench_34_96");
				}
				else if(slideno[0].equalsIgnoreCase("14")){
					playSong("engtofrench_34_126");
				}
				else{
					playSong("engtofrench_34_64");
				}

			}
		});
		textview_col3_title6.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				if(slideno[0].equalsIgnoreCase("8")){
					playSong("engtofrench_34_97");
				}
				else if(slideno[0].equalsIgnoreCase("14")){
					playSong("engtofrench_34_127");
				}
				else{
					playSong("engtofrench_34_65");
				}

			}
		});

		

		// Column 4 rows 1 to 6 follow the pattern: 99 to 104 for slide "8", 128 to 133 for "14",
		// and 67 to 72 otherwise.
		textview_col4_title1.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				if(slideno[0].equalsIgnoreCase("8")){
					playSong("engtofrench_34_99");
				}
				else if(slideno[0].equalsIgnoreCase("14")){
					playSong("engtofrench_34_128");
				}
				else{
					playSong("engtofrench_34_67");
				}

			}
		});
		textview_col4_title2.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				if(slideno[0].equalsIgnoreCase("8")){
					playSong("engtofrench_34_100");
				}
				else if(slideno[0].equalsIgnoreCase("14")){
					playSong("engtofrench_34_129");
				}
				else{
					playSong("engtofrench_34_68");
				}

			}
		});
		textview_col4_title3.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				if(slideno[0].equalsIgnoreCase("8")){
					playSong("engtofrench_34_101");
				}
				else if(slideno[0].equalsIgnoreCase("14")){
					playSong("engtofrench_34_130");
				}
				else{
					playSong("engtofrench_34_69");
				}

			}
		});
		textview_col4_title4.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				if(slideno[0].equalsIgnoreCase("8")){
					playSong("engtofrench_34_102");
				}
				else if(slideno[0].equalsIgnoreCase("14")){
					playSong("engtofrench_34_131");
				}
				else{
					playSong("engtofrench_34_70");
				}

			}
		});
		textview_col4_title5.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				if(slideno[0].equalsIgnoreCase("8")){
					playSong("engtofrench_34_103");
				}
				else if(slideno[0].equalsIgnoreCase("14")){
					playSong("engtofrench_34_132");
				}
				else{
					playSong("engtofrench_34_71");
				}

			}
		});
		textview_col4_title6.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				if(slideno[0].equalsIgnoreCase("8")){
					playSong("engtofrench_34_104");
				}
				else if(slideno[0].equalsIgnoreCase("14")){
					playSong("engtofrench_34_133");
				}
				else{
					playSong("engtofrench_34_72");
				}

			}
		});

	}
	/**
	 * Replaces the default back behaviour, which would finish the activity, with the shared exit
	 * confirmation dialog, so back alone does not leave the slide.
	 */
	@Override
	public void onBackPressed(){
		Exit_Confirmation_Dialog.showNetworkAlert(this);
	}
	/**
	 * Frees the native player resources when the screen is destroyed, so a clip started by a tap
	 * does not outlive the activity.
	 */
	@Override
	protected void onDestroy() {
		if (mediaPlayer != null) {
			mediaPlayer.release();
			// Clearing the field keeps a later playSong call from releasing the same player twice.
			mediaPlayer = null;
		}
		super.onDestroy();
	}
	/**
	 * Plays one raw audio clip by resource name, first releasing and dropping any previous player
	 * so two clips never play over each other.
	 */
	private void playSong(String songName) {
		// A released player cannot be reused, so the field is cleared and a fresh one is created
		// for each tap.
		if (mediaPlayer != null) {
			mediaPlayer.release();
			mediaPlayer = null;
		}
		// getIdentifier looks up the clip by its name in the raw resource folder of this package.
		// MediaPlayer.create loads and prepares that clip, so start can be called straight away.
		mediaPlayer = MediaPlayer.create(
				getApplicationContext(),
				getResources().getIdentifier(songName, "raw",	getPackageName()));
		mediaPlayer.setVolume(100, 100);
		// Playback runs in the background, so the method returns at once; the player stays in the
		// field until the next tap or onDestroy releases it.
		mediaPlayer.start();
	}
}
