/*
 * Shows a single slide with a note on the Spanish pronoun 'se' in a popup that opens as soon as
 * the slide appears and again whenever the popup image is tapped. onCreate builds the action bar
 * title and updates the shared chapter progress. It also configures one AlertDialog.Builder, which
 * both the initial call and the image listener pass to showPopup. Next simply finishes the
 * activity, while Back goes through the exit confirmation helper.
 */
package com.info.lingosmio.Eng.To.Spn.external_slides;

import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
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

public class External_slide22a extends Activity {
	Button btnNext;
	Dialog dialog;
	ImageView dialogClose;
	TextView dialogTextView;
	String dialogText;
	HashMap<String, String> hmap_learnLang;
	ProgressBar chapter_progress;
	TextView textView_chapProgress_per;
	private HashMap<String, String> hmap_TextTranslation;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.external_slide22a);
		// hmap_learnLang supplies the popup button label and hmap_TextTranslation the title word;
		// both come from the same lookup on str_learnLang.
		hmap_learnLang = new TextTranslationAccordingLangToLang()
				.getText(UserInfoConstants.str_learnLang);

		hmap_TextTranslation = new TextTranslationAccordingLangToLang()
		.getText(UserInfoConstants.str_learnLang);

		ActionBar mActionBar = getActionBar();
		mActionBar.setDisplayShowTitleEnabled(true);
		String chapter = hmap_TextTranslation.get("Chapter")+" "+UserInfoConstants.origionalChapterName;
		mActionBar.setTitle("           "+chapter);

		dialog = new Dialog(this);
		btnNext = (Button) findViewById(R.id.btnnextexternalslide);

		chapter_progress = (ProgressBar) findViewById(R.id.chapter_progress_bar);
		textView_chapProgress_per = (TextView) findViewById(R.id.progress_percent);

		// Counts the slide only on first creation, not on recreation from saved state, so a
		// rotated screen is not counted twice.
		if(savedInstanceState==null)
			UserInfoConstants.slideCountForChapterProgress = UserInfoConstants.slideCountForChapterProgress+1;

		// Skips the update when the total is zero, which avoids dividing by zero; otherwise, e.g.
		// 3 of 8 slides gives 300/8 = 37%.
		if(UserInfoConstants.totalSlideForChapterProgress != 0){

			chapter_progress.setProgress((UserInfoConstants.slideCountForChapterProgress*100)/UserInfoConstants.totalSlideForChapterProgress);

			textView_chapProgress_per.setText(((UserInfoConstants.slideCountForChapterProgress*100)/UserInfoConstants.totalSlideForChapterProgress)+"%");

		}

		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);

		// set dialog message
		alertDialogBuilder
		.setMessage("Here 'se' is a reflexive pronoun/impersonal pronoun.");


		// The positive button, labelled with the translated 'Close', only dismisses the dialog;
		// the activity stays open.
		alertDialogBuilder.setPositiveButton(hmap_learnLang.get("Close"),new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog,int id) {
				dialog.dismiss();
			}
		});

		// Shows the note immediately when the slide opens, before the user taps anything.
		showPopup(alertDialogBuilder);


		ImageView imgpopup = (ImageView) findViewById(R.id.imageViewpopupexternal);

		imgpopup.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				showPopup(alertDialogBuilder);

			}
		});



		btnNext.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();

			}
		});

	}

	@Override
	public void onBackPressed() {
		Exit_Confirmation_Dialog.showNetworkAlert(External_slide22a.this);
	}

	/**
	 * Creates a fresh AlertDialog from the shared builder on each call, so repeated taps open a
	 * new dialog each time. The positive button is fetched after show() because AlertDialog
	 * creates its buttons only when shown; before that, getButton returns null.
	 */
	private void showPopup(AlertDialog.Builder alertDialogBuilder) {
		alertDialogBuilder
		.setMessage("Here 'se' is a reflexive pronoun/impersonal pronoun.");
		// create alert dialog
		AlertDialog alertDialog = alertDialogBuilder.create();

		// show it
		alertDialog.show();
		Button pbutton = alertDialog.getButton(DialogInterface.BUTTON_POSITIVE);

		pbutton.setBackgroundColor(Color.parseColor("#01579b"));
		pbutton.setTextSize(20);
		pbutton.setTextColor(Color.WHITE);

	}
}
