/*
 * Runs one timed lesson slide: after the layout loads it plays five audio clips one second apart,
 * shows a grammar note in a dialog, then reveals a Next button that moves on to
 * Chapter15b_external2. All scheduling goes through the single Handler, so the clips, the popup
 * and the button reveal fire in delay order on the main thread. The five playsong methods share
 * one MediaPlayer field, and each releases whatever player is current before creating its own, so
 * at most one clip sounds at a time. Tapping a text replays its clip, and tapping the image
 * reopens the note. Chapter progress comes from counters kept in UserInfoConstants and shared with
 * the other slides.
 */
package com.info.lingosmio.Eng.To.Spn.external_slides;

import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.Html;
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

public class Chapter15b_external1 extends Activity {
	ImageView popup_image, popup_img;
	Dialog dialog , dialogone;
	AlertDialog.Builder alertDialogBuilder;
	MediaPlayer mediaplayer;
	Button next;
	ProgressBar chapter_progress;
	TextView textView_chapProgress_per;
	TextView dtextView;
	ImageView dimageclose;
	TextView dtext, donetext, txt1, txt2, txt3, txt4, txt5;
    /**
     * Translated UI strings for the learning language, read by key ("Chapter" for the title,
     * "Close" for the dialog button).
     */
    private HashMap<String, String> hmap_TextTranslation;

	/**
	 * Clip base names, one per text view: index 0 goes with txt1 and index 4 with txt5. Each
	 * playsong method appends ".mp3" and looks the file up in the chapter's media folder.
	 */
	String[] sound = new String[] { "15.55", "15.56", "15.57", "15.58","15.63" };
	/**
	 * Created on the main thread during field initialization, so every posted Runnable runs on the
	 * UI thread and can touch views and the player directly.
	 */
	Handler handler = new Handler();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.chapter15b_external1);
        // ======setTextofDifferentFields===
        hmap_TextTranslation= new TextTranslationAccordingLangToLang().getText(UserInfoConstants. str_learnLang);
        //---------set action bar-------
        ActionBar mActionBar = getActionBar();
        mActionBar.setDisplayShowTitleEnabled(true);
        // The leading spaces pad the title text. The chapter label comes from the translation map
        // and the chapter name from shared state.
        mActionBar.setTitle("           " + hmap_TextTranslation.get("Chapter") +" "+UserInfoConstants. origionalChapterName );

		next = (Button) findViewById(R.id.buttonnext);
		txt1 = (TextView) findViewById(R.id.textView7);
		txt2 = (TextView) findViewById(R.id.textView10);
		txt3 = (TextView) findViewById(R.id.textView8);
		txt4 = (TextView) findViewById(R.id.textView11);
		txt5 = (TextView) findViewById(R.id.textView16);
		// Stays hidden until the 6500 ms callback, so Next cannot be tapped before the timed clips
		// and the popup have run.
		next.setVisibility(View.INVISIBLE);

		chapter_progress = (ProgressBar) findViewById(R.id.chapter_progress_bar);
        textView_chapProgress_per = (TextView) findViewById(R.id. progress_percent);
        // Shared counter, incremented on the first creation of this activity, not on a
        // re-creation.
        if(savedInstanceState==null)
            UserInfoConstants. slideCountForChapterProgress++;
        // The guard avoids dividing by zero when no total is set, and the bar and label then keep
        // their layout defaults. Integer division truncates: a count of 7 out of a total of 30
        // gives 700 / 30 = 23, shown as "23%".
        if (UserInfoConstants. totalSlideForChapterProgress != 0) {
		    chapter_progress.setProgress(( UserInfoConstants. slideCountForChapterProgress * 100) / UserInfoConstants. totalSlideForChapterProgress);
            textView_chapProgress_per.setText(((UserInfoConstants. slideCountForChapterProgress * 100) / UserInfoConstants. totalSlideForChapterProgress)+"%");
        }



		popup_image = (ImageView) findViewById(R.id.imageView2);
		popup_img = (ImageView) findViewById(R.id.popupimg);

		alertDialogBuilder = new AlertDialog.Builder(Chapter15b_external1.this);
		// Html.fromHtml turns the &quot; entities into quote characters. The same text is set
		// again in showPopup before each display.
		alertDialogBuilder
				.setMessage(Html.fromHtml("Because \u02bbcasa\u02bc is a fem. singular noun, &quot;nuestra&quot; is used. Since we already know that a possessive adjective does not agree with the possessor but the noun that is possessed."));
		// The button label is translated, and tapping it only dismisses the dialog, which leaves
		// the builder ready for the next showPopup call.
		alertDialogBuilder.setPositiveButton(hmap_TextTranslation.get("Close"),
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						dialog.dismiss();
					}
				});
		// The popup is scheduled at 6000 ms, one second after the last clip starts and 500 ms
		// before Next appears.
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				showPopup(alertDialogBuilder);
			}
		}, 6000);


		// Clips start at 1000, 2000, 3000, 4000 and 5000 ms. Each call releases the previous
		// player, so a clip longer than one second is cut off when the next one fires.
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				playsong();

			}
		}, 1000);

		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				playsong1();

			}
		}, 2000);
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				playsong2();

			}
		}, 3000);
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				playsong3();

			}
		}, 4000);
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				playsong4();

			}
		}, 5000);
		
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				next.setVisibility(View.VISIBLE);

			}
		}, 6500);
		

        // Tap-to-replay: each text view plays the clip at its own index. A tap made during the
        // timed run is itself cut off by the next scheduled clip.
        txt1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                playsong();

            }
        });
        txt2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playsong1();

            }
        });
        txt3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                playsong2();

            }
        });
        txt4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playsong3();

            }
        });
        txt5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playsong4();

            }
        });



        // Reopens the grammar note on demand. Each tap builds and shows a new dialog from the same
        // builder.
        popup_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPopup(alertDialogBuilder);

            }
        });
        next.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v){

                // Starts the next slide first, then stops the current clip so it does not keep
                // playing over the new slide. finish() removes this slide from the back stack.
                Intent in=new Intent(getApplicationContext(),Chapter15b_external2.class);
                startActivity(in);
                if (mediaplayer != null) {
                    mediaplayer.stop();
                    mediaplayer.release();
                    mediaplayer = null;
                }
                finish();
            }
        });

	}

	/**
	 * Plays the first clip. It is the first one scheduled, at 1000 ms, so on the timed path no
	 * player exists yet; a replay tap stops and releases any earlier player first.
	 */
	private void playsong() {

		if (mediaplayer != null) {
			mediaplayer.stop();
			mediaplayer.release();
		}
		mediaplayer = null;
		// Builds the path <external storage>/Lingosmio/<media folder>/<chapter>/<sound[0]>.mp3
		// from shared state. MediaPlayer.create returns null when the file cannot be opened, which
		// is why the result is checked below.
		mediaplayer = MediaPlayer.create(Chapter15b_external1.this, Uri
				.parse(Environment.getExternalStorageDirectory() + "/Lingosmio/"
						+ UserInfoConstants.mediaContainingFolderName+"/" + UserInfoConstants. chapterName + "/" + sound[0] + ".mp3"));
		if (mediaplayer == null) return;
		mediaplayer.setVolume(100, 100);
		mediaplayer.start();
	}

	/**
	 * Same steps as playsong, but for sound[1] (txt2, 2000 ms). playsong2 to playsong4 follow the
	 * same pattern for indices 2 to 4.
	 */
	private void playsong1() {

		// nothing to stop if no clip has been played yet
		if (mediaplayer != null) {
			mediaplayer.stop();
			mediaplayer.release();
		}
		mediaplayer = null;
		mediaplayer = MediaPlayer.create(Chapter15b_external1.this, Uri
				.parse(Environment.getExternalStorageDirectory() + "/Lingosmio/"
						+ UserInfoConstants.mediaContainingFolderName+"/" + UserInfoConstants. chapterName + "/" + sound[1] + ".mp3"));
		if (mediaplayer == null) return;
		mediaplayer.setVolume(100, 100);
		mediaplayer.start();
	}

	private void playsong2() {

		if (mediaplayer != null) {
			mediaplayer.stop();
			mediaplayer.release();
		}
		mediaplayer = null;
		mediaplayer = MediaPlayer.create(Chapter15b_external1.this, Uri
				.parse(Environment.getExternalStorageDirectory() + "/Lingosmio/"
						+ UserInfoConstants.mediaContainingFolderName+"/" + UserInfoConstants. chapterName + "/" + sound[2] + ".mp3"));
		if (mediaplayer == null) return;
		mediaplayer.setVolume(100, 100);
		mediaplayer.start();
	}

	private void playsong3() {

		if (mediaplayer != null) {
			mediaplayer.stop();
			mediaplayer.release();
		}
		mediaplayer = null;
		mediaplayer = MediaPlayer.create(Chapter15b_external1.this, Uri
				.parse(Environment.getExternalStorageDirectory() + "/Lingosmio/"
						+ UserInfoConstants.mediaContainingFolderName+"/" + UserInfoConstants. chapterName + "/" + sound[3] + ".mp3"));
		if (mediaplayer == null) return;
		mediaplayer.setVolume(100, 100);
		mediaplayer.start();
	}
	private void playsong4() {

		if (mediaplayer != null) {
			mediaplayer.stop();
			mediaplayer.release();
		}
		mediaplayer = null;
		mediaplayer = MediaPlayer.create(Chapter15b_external1.this, Uri
				.parse(Environment.getExternalStorageDirectory() + "/Lingosmio/"
						+ UserInfoConstants.mediaContainingFolderName+"/" + UserInfoConstants. chapterName + "/" + sound[4] + ".mp3"));
		if (mediaplayer == null) return;
		mediaplayer.setVolume(100, 100);
		mediaplayer.start();
	}

	protected void showdailogmassage() {

	}

	@Override
	public void onBackPressed() {

        // Back does not finish directly. The confirmation helper receives the handler and the
        // current player, which is null if no clip could be created.
        Exit_Confirmation_Dialog.showNetworkAlert(Chapter15b_external1. this,handler,mediaplayer);
    }
	
	/**
	 * The parameter shadows the field, but both callers pass that same field builder.
	 */
	private void showPopup(AlertDialog.Builder alertDialogBuilder) {

		alertDialogBuilder
				.setMessage(Html.fromHtml("Because \u02bbcasa\u02bc is a fem. singular noun, &quot;nuestra&quot; is used. Since we already know that a possessive adjective does not agree with the possessor but the noun that is possessed."));

		// create() builds a new AlertDialog each time from the builder's current settings.
		AlertDialog dialog = alertDialogBuilder.create();
		dialog.show();

		// getButton is called after show() because the dialog creates its buttons while it is
		// being shown, and before that the lookup returns null.
		Button pbutton = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
		pbutton.setBackgroundColor(Color.parseColor("#01579b"));
		pbutton.setTextSize(20);
		pbutton.setTextColor(Color.WHITE);

	}
}
