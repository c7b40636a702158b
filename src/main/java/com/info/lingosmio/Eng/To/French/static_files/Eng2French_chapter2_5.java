/*
 * Shows one chapter screen as a sequence of six slides, each built from the same index in several
 * parallel string arrays: an optional image, an English phrase with its French text, a heading, a
 * sound and an optional note. The "slide" intent extra picks which set of six is loaded. Each
 * slide plays its sound, updates the shared chapter progress, and shows the continue button after
 * a short delay. After the last slide the continue button opens Eng2French_chapter2_7 with a
 * "slide" value that depends on which set was shown.
 */
package com.info.lingosmio.Eng.To.French.static_files;

import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.info.lingosmio.R;
import com.info.lingosmio.constants.ImageUtils;
import com.info.lingosmio.constants.UserInfoConstants;
import com.info.lingosmio.helper.Exit_Confirmation_Dialog;
import com.info.lingosmio.helper.TextTranslationAccordingLangToLang;

import java.util.HashMap;

public class Eng2French_chapter2_5 extends Activity {
	private TextView textView_upper,textView_lower,textView_heading;
	private ImageView imageView_down,imageView2_popup;
	private Button btncontine;
	private String slide;
	private LinearLayout lLayout;
	
	/**
	 * These arrays are parallel: index counter selects one slide's image, heading, texts, sound
	 * and popup flag, so every array in a set must have the same length. An empty string means
	 * that part of the slide is absent.
	 */
	private String[] image_Array, heading_Array, upper_Text_Array,
	lower_Text_Array, sound_Array;
		private String[] popup_Array, popup_Text_Array;
		
		/**
		 * Uses the upper text view's size and a bold face, so measured widths match that view. It
		 * must be set up before the first setDataInUI call, which measures with it.
		 */
		private Paint mPaint;
		private TextView textView_chapProgress_per;
		private ProgressBar chapter_progress;
		
		private MediaPlayer mediaPlayer;
		private Handler handler;
		/**
		 * Index of the slide on screen. It starts at 0, the continue button advances it, and the
		 * image tap uses it to replay the current sound.
		 */
		private int counter = 0;
	
	private HashMap<String, String> hmap_TextTranslation;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.eng2french_chapter2_1);
		
		hmap_TextTranslation=new TextTranslationAccordingLangToLang().getText(UserInfoConstants.str_learnLang);
		
	
	
		 ActionBar mActionBar = getActionBar();
	      mActionBar.setDisplayShowTitleEnabled(true);
	      mActionBar.setTitle("           "+hmap_TextTranslation.get("Chapter")+" 2");
	      
		 handler=new Handler();
		textView_heading=(TextView) findViewById(R.id.textView_heading);
		
		imageView_down=(ImageView) findViewById(R.id.imageView_down);
		textView_upper=(TextView) findViewById(R.id.textView_upper);
		textView_lower=(TextView) findViewById(R.id.textView_lower);
		imageView2_popup=(ImageView) findViewById(R.id.imageView2_popup);
		btncontine=(Button) findViewById(R.id.btncontine);
		lLayout = (LinearLayout) findViewById(R.id.linearLayout);
		chapter_progress=(ProgressBar) findViewById(R.id.chapter_progress_bar);
		
	    textView_chapProgress_per=(TextView) findViewById(R.id.progress_percent);

		mPaint = new Paint();
		mPaint.setAntiAlias(true);
		mPaint.setStrokeCap(Paint.Cap.ROUND);
		mPaint.setTextSize(textView_upper.getTextSize());
		mPaint.setTypeface(Typeface.create(textView_upper.getTypeface(), Typeface.BOLD));
		
		// With no extras, slide becomes empty, which selects the else branch below.
		if(getIntent().getExtras()==null)
			slide="";
		else{
		slide=getIntent().getExtras().getString("slide");
		}
		
		// "24" loads the first set of six slides; any other value loads the second set.
		if (slide.equalsIgnoreCase("24")) 
		{

			// An empty sound name makes that slide silent, because playSong skips it.
			sound_Array = new String[] {       "engtofrench_2_1",
					"engtofrench_2_2", "", "engtofrench_2_3", "engtofrench_2_4", "engtofrench_2_5" };

			heading_Array = new String[] {    
					"Les articles - the articles "+System.getProperty("line.separator")+"There are 2 types of articles in French",
					"Les articles - the articles "+System.getProperty("line.separator")+"There are 2 types of articles in French",
					"Indefinite Articles (A, An) \u2013 Un/Une"+System.getProperty("line.separator")+"Indefinite article agrees in gender of noun instead of vowel or consonant",
					 "", "", "" };

			image_Array = new String[] {"", "", "", "learn_french_2_3",
					"learn_french_2_4", "learn_french_2_5", };
			
			upper_Text_Array = new String[] {
					"Indefinite Articles", "Definite Articles", "",
					"A man", "A girl", "A movie", };

			lower_Text_Array = new String[] { "Les articles indéfinis",
					"Les articles définis", "", "Un homme", "Une fille",
					"Un film" };
			
			popup_Array = new String[] {"no","no","no",	"no", "no", "no"		};
			
			popup_Text_Array = new String[] { "", "",
					"", 
					"", "",
					"", };

		} 
		else 
		{

			sound_Array = new String[] { "",  "engtofrench_2_11", "engtofrench_2_12", "", "engtofrench_2_13",
					"engtofrench_2_14" };

			heading_Array = new String[] { 
					 "Definite Articles (The) \u2013 Le/La/L’/Les"+System.getProperty("line.separator")+"Indefinite article agrees in gender of noun instead of vowel or consonant",
					 "",  "", "Definite Articles (The) \u2013 Le/La/L’/Les"+System.getProperty("line.separator")+"Indefinite article agrees in gender of noun instead of vowel or consonant",
					 "", "" };

			image_Array = new String[] { 
					"", "learn_french_2_11",  "learn_french_2_12", "",
					"learn_french_2_13", "learn_french_2_14" };
			
			upper_Text_Array = new String[] { 
					"", "The thief", "The thieves", "",
					"The island", "The green cars" };

			lower_Text_Array = new String[] {
			 "", "Le voleur", "Les voleurs", "",
					"L'île", "Les voitures vertes" };
			
			// Only "yes" shows the note icon; "no" and "" both hide it.
			popup_Array = new String[] { "no", "yes", "yes",	"", "yes", "yes"		};
			
			popup_Text_Array = new String[] { "",
					"“Le” is used if a noun is masculine.",
					"“Les” is used for plural noun.", "",
					"When the following noun begins with a vowel,\u00a0le\u00a0or\u00a0la\u00a0becomes\u00a0l'",
					"In French usually an adjective comes after a noun therefore voiture verte." 	};

		}

		
		btncontine.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				// The button stays hidden until the delayed runnable in setDataInUI shows it again
				// 1400 ms later, which blocks rapid double taps.
				btncontine.setVisibility(View.GONE);
				counter++;
				// With six slides, taps move counter from 1 to 5 and redraw. The sixth tap makes
				// counter 6, which equals the length, so the next screen starts instead.
				if(counter<upper_Text_Array.length)
					setDataInUI();
				else
				{
				if (slide.equalsIgnoreCase("24")) {
					Intent intent = new Intent(Eng2French_chapter2_5.this,
							Eng2French_chapter2_7.class);
					intent.putExtra("slide","27");
					startActivity(intent);
					// Finishing removes this screen from the back stack.
					finish();

				} else {
					Intent intent = new Intent(Eng2French_chapter2_5.this,
							Eng2French_chapter2_7.class);
					intent.putExtra("slide","29");
					startActivity(intent);
					finish();
				}
				
				}
			}
			
		});
		
		imageView_down.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				playSong(counter);
			}
		});
		
		setDataInUI();

	}
	private void setDataInUI() 
	{
		imageView_down.setVisibility(View.VISIBLE);
		// The image size is reset from ImageUtils on every slide, before deciding whether the
		// image is shown.
		LinearLayout.LayoutParams parms=new LinearLayout.LayoutParams(ImageUtils.ImageWidth, ImageUtils.ImageHeight);
		imageView_down.setLayoutParams(parms);
		
		// An empty image name hides the view with INVISIBLE, so it keeps its space in the layout.
		if("".equalsIgnoreCase(image_Array[counter]))
		{
			imageView_down.setVisibility(View.INVISIBLE);
		}
		else
		imageView_down.setBackgroundResource(getResources()
				.getIdentifier(image_Array[counter], "drawable",
						getPackageName()));
		
		if (popup_Array[counter].equalsIgnoreCase("yes")) 
		{
			// Appending "xyz" pads the measured width. If the padded text is wider than
			// ImageUtils.width, the layout stacks vertically so the note icon fits below the text.
			if (getWidthOfString(upper_Text_Array[counter]+"xyz") > ImageUtils.width)
				lLayout.setOrientation(LinearLayout.VERTICAL);
			else
				lLayout.setOrientation(LinearLayout.HORIZONTAL);
			
			imageView2_popup.setVisibility(View.VISIBLE);
			imageView2_popup.setTag(counter - 1);
			// This shows the note at once and wires the icon to reopen it.
			clickEventPopUp(imageView2_popup);
		} 
		else
			imageView2_popup.setVisibility(View.GONE);

		// A slide with only a heading is an intro card. The heading goes into the large upper
		// view, the heading view is cleared and the image is hidden. For slide "24", index 2 is
		// such a card.
		if ((!heading_Array[counter].equalsIgnoreCase("")) && "".equalsIgnoreCase(image_Array[counter]) && upper_Text_Array[counter].equalsIgnoreCase("")  && lower_Text_Array[counter].equalsIgnoreCase("")) 
		{
			textView_upper.setText(heading_Array[counter]);
			textView_lower.setText(lower_Text_Array[counter]);
			textView_heading.setText("");
			imageView_down.setVisibility(View.INVISIBLE);
		}
		else
		{
			textView_upper.setText(upper_Text_Array[counter]);
			textView_lower.setText(lower_Text_Array[counter]);
			textView_heading.setText(heading_Array[counter]);
		}
		
		// The global count is shared across chapter screens and rises once per slide shown. The
		// percent uses integer division, so 7 slides out of 20 gives 35. The zero check avoids
		// dividing by zero.
		UserInfoConstants.slideCountForChapterProgress++;
		if (UserInfoConstants.totalSlideForChapterProgress!=0) {
			chapter_progress.setProgress(UserInfoConstants.slideCountForChapterProgress*100/UserInfoConstants.totalSlideForChapterProgress);
		    textView_chapProgress_per.setText(""+UserInfoConstants.slideCountForChapterProgress*100/UserInfoConstants.totalSlideForChapterProgress+"%");
		}
	    
		playSong(counter);
		
		handler.postDelayed(new Runnable() {
			public void run() {
				btncontine.setVisibility(View.VISIBLE);
				
			}
		}, 1400);
	}
	
	private void clickEventPopUp(ImageView popupIcon) 
	{
		HashMap<String, String> hmap_learnLang = new TextTranslationAccordingLangToLang()
					.getText(UserInfoConstants.str_learnLang);
		
		// The dialog text is read from popup_Text_Array at the current counter, here and each time
		// showPopup runs again.
		final int i = (Integer) popupIcon.getTag();
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
					Eng2French_chapter2_5.this);
			alertDialogBuilder.setMessage(popup_Text_Array[counter]);
			alertDialogBuilder.setPositiveButton(
						hmap_learnLang.get("Close"),
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int id) {

							dialog.dismiss();
						}
					});
		showPopup(alertDialogBuilder, i);
			
		// Each slide with a note replaces the icon's listener, so a tap shows the builder of the
		// latest such slide.
		popupIcon.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				int i = (Integer) v.getTag();
			 
				showPopup(alertDialogBuilder, i);

			}
		});
	}
	
	@Override
	public void onBackPressed() {
		// The back press goes to the shared exit confirmation helper, which receives this screen's
		// handler and player.
		Exit_Confirmation_Dialog
				.showNetworkAlert(Eng2French_chapter2_5.this, handler,
						mediaPlayer);
	}
	
	private void playSong(int counter) {

		try {
			// The previous player is stopped and released first, so only one sound plays and its
			// native resource is freed.
			if (mediaPlayer != null) {

				mediaPlayer.stop();
				mediaPlayer.release();
				mediaPlayer = null;
			}
			if(!(sound_Array[counter].equalsIgnoreCase("")))
			{
				// getIdentifier returns 0 for an unknown name, and create then returns null. The
				// call on the next line would then throw, and the generic catch swallows it so the
				// slide still shows without sound.
				mediaPlayer = MediaPlayer.create(getApplicationContext(),
						getResources().getIdentifier(sound_Array[counter],
								"raw", getPackageName()));
			mediaPlayer.setVolume(100, 100);
			mediaPlayer.start();
			}
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (Exception e) {

		}

	}
	
	@Override
	protected void onDestroy() {
		// This releases the player so sound does not outlive the screen.
		if (mediaPlayer != null) {
			mediaPlayer.release();
			mediaPlayer = null;
		}
		super.onDestroy();
	}
	
	private int getWidthOfString(String text) {

		// Returns the width in pixels using mPaint's size and bold face.
		return (int) mPaint.measureText(text, 0, text.length());

	}
	
	private void showPopup(AlertDialog.Builder alertDialogBuilder, int i) {
		// The message is set again on every show because the same builder is reused.
		alertDialogBuilder.setMessage(popup_Text_Array[counter]);
		
		AlertDialog alertDialog = alertDialogBuilder.create();

		alertDialog.show();
		
		// The positive button is fetched only after show(), once the dialog has created its views.
		Button pbutton = alertDialog
				.getButton(DialogInterface.BUTTON_POSITIVE);
		pbutton.setBackgroundColor(Color.parseColor("#01579b"));
		pbutton.setTextSize(20);
		pbutton.setTextColor(Color.WHITE);
		
	}
	
	
}
