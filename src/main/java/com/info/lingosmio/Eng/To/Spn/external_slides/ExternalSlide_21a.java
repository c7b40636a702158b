/*
 * Shows a list of Spanish verbs with English glosses four at a time, pages through them with the
 * Next button, and closes itself once the list runs out. onCreate sets the chapter title, bumps
 * the shared chapter slide counter and progress bar, and fills phrases through initialiseArray. It
 * then calls setText once to show the first page, and each later button press calls setText again.
 * setText both displays and consumes the head of phrases, so phrases is the only paging state and
 * must be filled before the first call.
 */
package com.info.lingosmio.Eng.To.Spn.external_slides;

import android.app.ActionBar;
import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.info.lingosmio.R;
import com.info.lingosmio.constants.UserInfoConstants;
import com.info.lingosmio.helper.Exit_Confirmation_Dialog;
import com.info.lingosmio.helper.TextTranslationAccordingLangToLang;

import java.util.ArrayList;
import java.util.HashMap;

public class ExternalSlide_21a extends Activity {
	/**
	 * The four text views that make up one page; setText writes phrases indices 0 to 3 into them
	 * in order.
	 */
	TextView[] tvs;
	Button btnNext;
	String[] data;
	ArrayList<String> phrases;
	private HashMap<String, String> hmap_TextTranslation;
	ProgressBar chapter_progress;
	TextView textView_chapProgress_per;
	RelativeLayout layout ;
	int count = 0;
	int l = 9;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.externalslide21a);

		hmap_TextTranslation = new TextTranslationAccordingLangToLang()
		.getText(UserInfoConstants.str_learnLang);
		
		ActionBar mActionBar = getActionBar();
		mActionBar.setDisplayShowTitleEnabled(true);
		String chapter = hmap_TextTranslation.get("Chapter")+" "+UserInfoConstants.origionalChapterName;
		mActionBar.setTitle("           "+chapter);

		btnNext = (Button) findViewById(R.id.btnnextexternalslide);

		tvs = new TextView[4];

		tvs[0] = (TextView) findViewById(R.id.textView1);
		tvs[1] = (TextView) findViewById(R.id.TextView02);
		tvs[2] = (TextView) findViewById(R.id.TextView04);
		tvs[3] = (TextView) findViewById(R.id.TextView06);


		layout = (RelativeLayout) findViewById(R.id.layout);

		chapter_progress = (ProgressBar) findViewById(R.id.chapter_progress_bar);
		textView_chapProgress_per = (TextView) findViewById(R.id.progress_percent);

		// Only a fresh creation counts as a new slide visit; when the activity is recreated with
		// saved state, as after rotation, the shared counter is left alone so the slide is not
		// counted twice.
		if(savedInstanceState==null)
			UserInfoConstants.slideCountForChapterProgress = UserInfoConstants.slideCountForChapterProgress+1;

		// Guards the division by zero; the percent is truncated by integer division, e.g. count 5
		// of total 12 gives 500/12 = 41, shown as 41%.
		if(UserInfoConstants.totalSlideForChapterProgress != 0){

			chapter_progress.setProgress((UserInfoConstants.slideCountForChapterProgress*100)/UserInfoConstants.totalSlideForChapterProgress);

			textView_chapProgress_per.setText(((UserInfoConstants.slideCountForChapterProgress*100)/UserInfoConstants.totalSlideForChapterProgress)+"%");

		}

		initialiseArray();

		btnNext.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				setText();
			}
		});

		setText();

	}

	private void initialiseArray(){

		phrases = new ArrayList<String>();


		phrases.add("Mostrar    (To show)");
		phrases.add("Recorder   (To remember)");

		phrases.add("Volver   (To return)");
		phrases.add("Jugar   (To play)");

		phrases.add("Volar (To fly)");
		phrases.add("Encontrar  (To find/meen)");

		phrases.add("Morir  (To die)");
		phrases.add("Almorzar     (To eat lunch)");

		phrases.add("Cerrar     (To close)");
		phrases.add("Empezar    (To began)");

		phrases.add("Pensar(en)    (To think)");
		phrases.add("Preferir    (To Prefer)");

		phrases.add("Comenzar    (To start)");
		phrases.add("Mentir    (To lie)");

		phrases.add("Hervir    (To boil)");
		phrases.add("Perder    (To lose)");

		phrases.add("Pedir    (To ask for)");
		phrases.add("Elegir   (To elect)");

		phrases.add("Freir    (TO fry)");
		phrases.add("Seguir   (TO follow)");

		phrases.add("Servir   (To server)");
		phrases.add("Competir   (To compete)");

		phrases.add("Corregir   (To correct)");
		// The blank entry brings the list to 24 items, a multiple of four, so every page fills all
		// four views.
		phrases.add(" ");

	}

	/**
	 * Shows the first four remaining phrases, then removes them. With 24 items, six calls show six
	 * pages; the seventh call finds the list empty and finishes the activity.
	 */
	private void setText(){

		for (int i = 0; i <4; i++) {

			if(phrases.size() == 0){
				finish();
				break;
			}
			tvs[i].setText(phrases.get(i));

		}
		for (int i = 0; i <4; i++) {
			if(phrases.size() == 0){
				break;

			}
			// Always removes index 0, since each removal shifts the rest down; four removals drop
			// exactly the page just shown.
			phrases.remove(0);
		}


	}

	@Override
	public void onBackPressed() {
		// Back does not leave the slide directly; it is routed to
		// Exit_Confirmation_Dialog.showNetworkAlert instead of the default finish.
		Exit_Confirmation_Dialog.showNetworkAlert(ExternalSlide_21a.this);
	}

}
