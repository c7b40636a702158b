/*
 * Shows one lesson slide on Spanish question marks, plays its recorded clip from external storage,
 * and advances the shared chapter progress counters kept in UserInfoConstants. onCreate sets up
 * the title, the views and the explanation dialog, then schedules a timeline on handler. At 1.5 s
 * the clip starts and the popup image appears, at 2 s the explanation dialog opens, and at 3 s the
 * finish button appears. Tapping the text replays the clip, tapping the image reopens the dialog,
 * and the button closes the activity; onDestroy releases whichever player is current.
 */
package com.info.lingosmio.Eng.To.Spn.external_slides;

import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.info.lingosmio.R;
import com.info.lingosmio.constants.UserInfoConstants;
import com.info.lingosmio.helper.Exit_Confirmation_Dialog;
import com.info.lingosmio.helper.TextTranslationAccordingLangToLang;

import java.util.HashMap;

public class Chapter4c_external1 extends Activity {

	/**
	 * Base file names of the clips; playsong uses the only entry, so the file it reads is
	 * "4.86.mp3" in the chapter folder.
	 */
	String[] sound = new String[] { "4.86" };
	ImageView img_popup;
	/**
	 * Created while the activity is built on the main thread, so the delayed runnables posted in
	 * onCreate run on that thread and may change views.
	 */
	Handler handler = new Handler();
	/**
	 * Kept as a field so the timed popup and every image tap build their dialogs from the same
	 * configured builder.
	 */
	AlertDialog.Builder alertDialogBuilder;
	MediaPlayer mediaplayer;
	Button btn;
	TextView txt;
	/** Progress bar for representing the chapter progress **/
	ProgressBar chapter_progress;
	/** Textview for representing the chapter progress percentage **/
	TextView textView_chapProgress_per;
	/** String resource for translation activity **/
	private HashMap<String, String> hmap_TextTranslation;

	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.chapter4c_external1);

		/** Representing translation string **/
		hmap_TextTranslation = new TextTranslationAccordingLangToLang()
				.getText(UserInfoConstants.str_learnLang);

		/** ActionBar title set up **/
		ActionBar mActionBar = getActionBar();

		mActionBar.setDisplayShowTitleEnabled(true);
		mActionBar.setTitle("           "
				+ hmap_TextTranslation.get("Chapter") + " "
				+ UserInfoConstants.origionalChapterName);

		txt = (TextView) findViewById(R.id.textView8);
		btn = (Button) findViewById(R.id.button1);
		// Stays hidden until the 3000 ms task runs; an invisible view gets no taps, so the slide
		// cannot be left through this button before then.
		btn.setVisibility(View.INVISIBLE);
		img_popup = (ImageView) findViewById(R.id.imageView1);
		alertDialogBuilder = new AlertDialog.Builder(this);
		// set dialog message;
		alertDialogBuilder
				.setMessage("(1) In oral we have to change the way of speaking/expressions."
						+ System.getProperty("line.separator")
						+ System.getProperty("line.separator")
						+ "(2)	In written the Question marks (¿ ....... ?) will show it's a question."
						+ System.getProperty("line.separator")
						+ System.getProperty("line.separator")
						+ "(3)	In Spanish we use a reversing question mark (¿) before a Question also.");

		alertDialogBuilder.setPositiveButton(
				hmap_TextTranslation.get("Close"),
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int id) {
						dialog.dismiss();
					}
				});

		// The image stays hidden, and so cannot be tapped, until the clip starts at 1500 ms.
		img_popup.setVisibility(View.INVISIBLE);

		/** Progress bar for representing the chapter progress **/
		chapter_progress = (ProgressBar) findViewById(R.id.chapter_progress_bar);

		/** Textview for representing the chapter progress percentage **/
		textView_chapProgress_per = (TextView) findViewById(R.id.progress_percent);

		/** 
		 * Incrementing the slide count for the chapter progress
		 */
		if(savedInstanceState==null)
			UserInfoConstants.slideCountForChapterProgress++;
		// The count above is raised only on a fresh start, not when the system recreates the
		// activity with saved state, so a rotation does not count this slide twice. The zero check
		// avoids a division by zero, and the integer division truncates: slide 5 of 12 gives 500 /
		// 12 = 41.
		if (UserInfoConstants.totalSlideForChapterProgress != 0) {
			/** Chapter progress set up **/
			chapter_progress
					.setProgress(UserInfoConstants.slideCountForChapterProgress
							* 100
							/ UserInfoConstants.totalSlideForChapterProgress);
			// * and / bind tighter than +, so the percentage is worked out as a number before ""
			// and "%" are joined to it: 3 * 100 / 12 gives "25%".
			textView_chapProgress_per.setText(""
					+ UserInfoConstants.slideCountForChapterProgress * 100
					/ UserInfoConstants.totalSlideForChapterProgress + "%");
		}

		img_popup.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				showPopup(alertDialogBuilder);
			}
		});

		// All three delays count from this point in onCreate, so the tasks fire in the order 1500,
		// 2000, 3000 ms. The clip and the image therefore come before the dialog, and the dialog
		// comes before the button.
		handler.postDelayed(new Runnable() {

			@Override
			public void run() {
				playsong();
				img_popup.setVisibility(View.VISIBLE);
			}
		}, 1500);

		handler.postDelayed(new Runnable() {

			@Override
			public void run() {
				showPopup(alertDialogBuilder);

			}
		}, 2000);

		handler.postDelayed(new Runnable() {

			@Override
			public void run() {
				btn.setVisibility(View.VISIBLE);
			}
		}, 3000);

		txt.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				playsong();
			}
		});

		btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
	}

	/**
	 * Creates a new player on every call, including replays from the text. The previous one is
	 * released, so only the latest one stays in mediaplayer.
	 */
	private void playsong() {
		if (mediaplayer != null) {
			mediaplayer.release();
		}
		// MediaPlayer.create returns null when the file cannot be opened or prepared. The check
		// below then leaves mediaplayer null and plays nothing. The path is the external storage
		// root + "/Lingosmio/" + media folder + "/" + chapter + "/4.86.mp3".
		mediaplayer = MediaPlayer.create(
				this,
				Uri.parse(Environment.getExternalStorageDirectory()
						+ "/Lingosmio/"
						+ UserInfoConstants.mediaContainingFolderName + "/"
						+ UserInfoConstants.chapterName + "/" + sound[0].trim()
						+ ".mp3"));
		if (mediaplayer == null) {
			return;
		}
		mediaplayer.setVolume(100, 100);
		mediaplayer.start();
	}

	@Override
	protected void onDestroy() {
		// The field is null if the 1500 ms task never ran or if create failed, so the check is
		// needed before release.
		if (mediaplayer != null) {
			mediaplayer.release();
			mediaplayer = null;
		}
		super.onDestroy();
	}

	/**
	 * super.onBackPressed is not called, so Back does not finish the activity here; the handler
	 * and the current player are passed to the shared exit dialog instead.
	 */
	@Override
	public void onBackPressed() {
		// show network alert
		Exit_Confirmation_Dialog.showNetworkAlert(this, handler, mediaplayer);
	}

	/**
	 * Each call builds a new AlertDialog from the shared builder, so the timed call and every
	 * image tap show their own dialog with the same text and Close button.
	 */
	private void showPopup(AlertDialog.Builder alertDialogBuilder) {

		// set dialog message;
		alertDialogBuilder
				.setMessage("(1) In oral we have to change the way of speaking/expressions."
						+ System.getProperty("line.separator")
						+ System.getProperty("line.separator")
						+ "(2)	In written the Question marks (¿ ....... ?) will show it's a question."
						+ System.getProperty("line.separator")
						+ System.getProperty("line.separator")
						+ "(3)	In Spanish we use a reversing question mark (¿) before a Question also.");

		// create alert dialog
		AlertDialog alertDialog = alertDialogBuilder.create();

		// show alert
		alertDialog.show();

		// getButton is called after show because the dialog's buttons exist only once it has been
		// shown.
		Button pbutton = alertDialog.getButton(DialogInterface.BUTTON_POSITIVE);
		pbutton.setBackgroundColor(Color.parseColor("#01579b"));
		pbutton.setTextSize(20);
		pbutton.setTextColor(Color.WHITE);
	}
}
