/*
 * Runs a chapter's slide lesson: the slide numbers and chapter number from the launching intent
 * select rows from the top_sliding_eng2mad table, and each row becomes a TopSlideModel. The slides
 * are shown one at a time, each with a heading, two text lines, an optional image and an optional
 * popup note, and each slide's mp3 plays on arrival. The continue button moves to the next slide
 * and closes the activity after the last one. The counter field, tempModel, the one mediaPlayer
 * and the static slide counters in UserInfoConstants are shared by every step, and the static
 * counters drive the chapter progress bar.
 */
package com.info.lingosmio.Eng.To.Mand.generic;

import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.info.lingosmio.Help;
import com.info.lingosmio.R;
import com.info.lingosmio.constants.ImageUtils;
import com.info.lingosmio.constants.UserInfoConstants;
import com.info.lingosmio.helper.Exit_Confirmation_Dialog;
import com.info.lingosmio.helper.TextTranslationAccordingLangToLang;
import com.info.lingosmio.model.TopSlideModel;

import java.util.ArrayList;
import java.util.HashMap;

public class Topslide1 extends Activity{
	Dialog dailog, dailogg;
	Help help;
	ImageView imageview, dailogclosee,imgV_popupIcon,dailogclose;

	TextView english, spanish, txtV_heading,dtextview;
    String[] slideno;
    String chaptorNo;
	Button contineu;
	/**
	 * Index of the next slide to show. Right after a slide is shown it is one past that slide's
	 * index, so counter - 1 names the current slide, for example when tagging the popup icon.
	 */
	int counter=0;
	Animation ani, ani2;
	ArrayList<TopSlideModel> datalist ;
	TopSlideModel tempModel;
	/**
	 * At most one player is held. It is released before a new one is made and again in onDestroy.
	 */
	MediaPlayer mediaPlayer;
	Bitmap bmp = null;
	HashMap<String, String> hmap_learnLang;
	ProgressBar chapter_progress;
	TextView textView_chapProgress_per;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.chapter_topslide_hinditoenglish);
		chaptorNo=getIntent().getStringExtra("chaptorNo");
		// The slide list must be present, since the loop below and callDataBase iterate over it
		// directly.
		slideno=getIntent().getStringArrayExtra("slideno");
		hmap_learnLang = new TextTranslationAccordingLangToLang().getText(UserInfoConstants.str_learnLang);
		ActionBar mActionBar=getActionBar();
		mActionBar.setDisplayShowTitleEnabled(true);
		// The title combines the translated word for "Chapter" with the chapter name from
		// UserInfoConstants, led by spaces.
		mActionBar.setTitle("           "+hmap_learnLang.get("Chapter")+" "+UserInfoConstants.origionalChapterName);
		for (String string : slideno) {
			Log.d("slideno ", this.getClass().getName()+" " + string);
		}
		
		help = new Help(this);
		datalist= new ArrayList<TopSlideModel>();
		imageview = (ImageView) findViewById(R.id.imageView1);
		imgV_popupIcon = (ImageView) findViewById(R.id.imageView2_popup);
		english = (TextView) findViewById(R.id.textView1);
		spanish = (TextView) findViewById(R.id.textView2);
		txtV_heading = (TextView) findViewById(R.id.textView_heading);
		contineu = (Button) findViewById(R.id.btncontine);
		
        contineu.setVisibility(View.INVISIBLE);

        dailogg = new Dialog(this);
		dailogg.setContentView(R.layout.custdialog);

		dailogclosee = (ImageView) dailogg.findViewById(R.id.imgclose);
		dtextview = (TextView) dailogg.findViewById(R.id.dtextView);

		chapter_progress = (ProgressBar) findViewById(R.id.chapter_progress_bar);
		textView_chapProgress_per = (TextView) findViewById(R.id.progress_percent);


		// On a query failure callDataBase calls finish(), and this check then stops setup before
		// any slide is read.
		datalist= callDataBase(datalist);
		if (isFinishing()) {
			return;
		}

		// The first slide is taken here and counter moves to 1, so later advances start at index
		// 1.
		tempModel =  datalist.get(counter);
        counter++;
		setDataInUI();
		loadAnimation();
        
        // The first slide reveals the continue button after a fixed 2 seconds, while later slides
        // wait on their sound's length.
        english.postDelayed(new Runnable() {
			@Override
			public void run() {
				contineu.setVisibility(View.VISIBLE);
			}
		}, 2000);
		
		playSong();
		
		// contineue button click event
		contineu.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				contineu.setVisibility(View.INVISIBLE);
				contineuButtonClickEventWork();
				
			}
		});

		// tapping the image replays the sound
		imageview.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				playSong();
			}
		});


		
	}
	
	/**
	 * Queries once per entry in slideno and appends the rows in slideno order, with rows sorted by
	 * id inside each slide. The IN list matches the slide number both bare and quoted, so for
	 * slide 5 the filter is slide_no in (5,'5'). On any exception it closes the cursor and
	 * database, finishes the activity and returns the rows gathered so far.
	 */
	private ArrayList<TopSlideModel> callDataBase(ArrayList<TopSlideModel> datalist) {
		this.datalist = datalist;
		SQLiteDatabase db = help.getWritableDatabase();
		
		for (int i = 0; i < slideno.length; i++) {
			Cursor cur = null;
			
			try {
				cur = db.rawQuery( 
									"select slide_no,mad_text,eng_text,ispopup,popup_text,image_name,sound_name,sound_time,heading,id from top_sliding_eng2mad"
										+" where slide_no in ("+ slideno[i]+","+"'"+slideno[i]+"') "
										+" and chapter_no='"+ chaptorNo +"'"
										+" order by id "
										, 
										null);
				if (cur != null && (cur.getCount() > 0)) {
					for (cur.moveToFirst(); !cur.isAfterLast(); cur.moveToNext()) {
						TopSlideModel model = new TopSlideModel();
						model.slide_no = cur.getString(cur.getColumnIndex("slide_no"));
						// The eng_text column goes into spn_text and mad_text into eng_text, and
						// the views are filled from these model fields.
						model.spn_text = cur.getString(cur.getColumnIndex("eng_text"));
						model.eng_text = cur.getString(cur.getColumnIndex("mad_text"));
						model.ispopup = cur.getString(cur.getColumnIndex("ispopup"));
						model.popup_text = cur.getString(cur.getColumnIndex("popup_text"));
						model.image_name = cur.getString(cur.getColumnIndex("image_name"));
						model.sound_name = cur.getString(cur.getColumnIndex("sound_name"));
						model.heading = cur.getString(cur.getColumnIndex("heading"));
						
						// Stored headings hold literal backslash-n and backslash-r pairs and br
						// tag variants. Each of these is turned into the platform line separator
						// so the TextView breaks lines. Only heading and spn_text get this
						// treatment.
						if(model.heading!=null && !"".equalsIgnoreCase(model.heading)){
							model.heading = model.heading.replace("\\n", System.getProperty("line.separator"));
							model.heading = model.heading.replace("\\r", System.getProperty("line.separator"));
							model.heading = model.heading.replace("<\\br>", System.getProperty("line.separator"));
							model.heading = model.heading.replace("</br>", System.getProperty("line.separator"));
							model.heading = model.heading.replace("<br/>", System.getProperty("line.separator"));
							model.heading = model.heading.replace("<br>", System.getProperty("line.separator"));
						}
						
						if(model.spn_text!=null && !"".equalsIgnoreCase(model.spn_text)){
							model.spn_text = model.spn_text.replace("\\n", System.getProperty("line.separator"));
							model.spn_text = model.spn_text.replace("\\r", System.getProperty("line.separator"));
							model.spn_text = model.spn_text.replace("<\\br>", System.getProperty("line.separator"));
							model.spn_text = model.spn_text.replace("</br>", System.getProperty("line.separator"));
							model.spn_text = model.spn_text.replace("<br/>", System.getProperty("line.separator"));
							model.spn_text = model.spn_text.replace("<br>", System.getProperty("line.separator"));
						}
						
						datalist.add(model);
					}
				}
				cur.close();
			} catch (Exception e) {
				e.printStackTrace();
				if (cur != null) {
					cur.close();
				}
				db.close();
				finish();
				return datalist;
			}
		}
		db.close();
		return datalist;
	}
	
	/**
	 * ani is kept in a field because contineuButtonClickEventWork replays it on every later slide.
	 */
	private void loadAnimation() {
		ani = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.trance);
        ani2 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fedinn);
		imageview.startAnimation(ani);
		english.startAnimation(ani);
		spanish.startAnimation(ani);
		
	}
	
	
	/**
	 * Fills the views for the first slide and counts it toward chapter progress.
	 */
	private void setDataInUI() {
		
		imageview.setVisibility(View.VISIBLE);
		
		LinearLayout.LayoutParams parms= new LinearLayout.LayoutParams(ImageUtils.ImageWidth, ImageUtils.ImageHeight);
		imageview.setLayoutParams(parms);
		
		// The image is read from external storage at Lingosmio/EngToMand/<chapter>/<image>.jpg.
		// BitmapFactory.decodeFile returns null when the file can't be decoded, and the bmp check
		// below relies on that.
		bmp = BitmapFactory.decodeFile(Environment.getExternalStorageDirectory()+"/Lingosmio/EngToMand/"+chaptorNo+"/"+tempModel.image_name+".jpg");
		
		if (tempModel.image_name == null || "".equalsIgnoreCase(tempModel.image_name)) {
			imageview.setVisibility(View.GONE);
		}
		
		if (tempModel.ispopup != null && !tempModel.ispopup.equalsIgnoreCase("")) {
			imgV_popupIcon.setVisibility(View.VISIBLE);
			// The tag stores the slide's list index, which clickEvent and its listener use to look
			// up popup_text.
			imgV_popupIcon.setTag(counter - 1);
			clickEvent(imgV_popupIcon);
		}
		
		if (bmp != null) {
			imageview.setImageBitmap(bmp);
		}
		
		txtV_heading.setText(tempModel.heading);
		english.setText(tempModel.eng_text);
		spanish.setText(tempModel.spn_text);

		UserInfoConstants.slideCountForChapterProgress++;
		if(UserInfoConstants.totalSlideForChapterProgress != 0) {
			// Integer percentage of slides seen: 3 seen of 12 gives 300 / 12 = 25. Fractions are
			// truncated, and a total of zero skips the update.
			chapter_progress.setProgress(((UserInfoConstants.slideCountForChapterProgress*100)/UserInfoConstants.totalSlideForChapterProgress));
			textView_chapProgress_per.setText(""+((UserInfoConstants.slideCountForChapterProgress*100)/UserInfoConstants.totalSlideForChapterProgress)+"%");
		}
	}
	
	/**
	 * Releases any earlier player first, so a replay from an image tap restarts the sound rather
	 * than overlapping it.
	 */
	private void playSong() {
		if (mediaPlayer != null) {
			mediaPlayer.release();
			mediaPlayer = null;
		}
		if (tempModel.sound_name != null && !"".equals(tempModel.sound_name)) {

			mediaPlayer = MediaPlayer.create(this, Uri.parse(Environment
					.getExternalStorageDirectory()+
					"/Lingosmio/EngToMand/"+chaptorNo+"/"+tempModel.sound_name.trim()+".mp3"));
			// MediaPlayer.create returns null when the file can't be prepared, and then the slide
			// simply stays silent.
			if (mediaPlayer != null) {
				mediaPlayer.setVolume(100, 100);
				mediaPlayer.start();
			}
		}
	}
	
	
	
	/**
	 * Advances to the next slide: it updates the sound, image, texts, progress and popup in turn,
	 * or finishes once counter reaches the list size.
	 */
	private void contineuButtonClickEventWork(){
		
		bmp = null;
		imageview.setVisibility(View.VISIBLE);
		
		imgV_popupIcon.setVisibility(View.GONE);
		
		if(counter < datalist.size()){
				
				tempModel = datalist.get(counter);
				counter++;
				
				// The image stays hidden until a bitmap decodes, so the previous slide's picture
				// never shows with the new text.
				imageview.setVisibility(View.INVISIBLE);
				imageview.animate().cancel();
				// Playing before the delay below is set lets getDuration report this slide's
				// length.
				playSong();
				
				LinearLayout.LayoutParams parms= new LinearLayout.LayoutParams(ImageUtils.ImageWidth, ImageUtils.ImageHeight);
				imageview.setLayoutParams(parms);
				
				bmp = BitmapFactory.decodeFile(Environment.getExternalStorageDirectory()+"/Lingosmio/EngToMand/"+chaptorNo+"/"+tempModel.image_name+".jpg");
				
				if (tempModel.image_name == null || "".equalsIgnoreCase(tempModel.image_name)) {
					imageview.setVisibility(View.GONE);
				}
				
				if (bmp != null) {
					
					imageview.setImageBitmap(bmp);
					imageview.setVisibility(View.VISIBLE);
			        imageview.startAnimation(ani);
				}
				english.startAnimation(ani);
				spanish.startAnimation(ani);
			
				txtV_heading.setText(tempModel.heading);
				english.setText(tempModel.eng_text);
				spanish.setText(tempModel.spn_text);

				UserInfoConstants.slideCountForChapterProgress++;
				if(UserInfoConstants.totalSlideForChapterProgress != 0) {
					chapter_progress.setProgress(((UserInfoConstants.slideCountForChapterProgress*100)/UserInfoConstants.totalSlideForChapterProgress));
					textView_chapProgress_per.setText(""+((UserInfoConstants.slideCountForChapterProgress*100)/UserInfoConstants.totalSlideForChapterProgress)+"%");
				}

				// show the continue button one second after the sound ends
				english.postDelayed(new Runnable() {
					@Override
					public void run() {
						contineu.setVisibility(View.VISIBLE);
					}
				}, (mediaPlayer==null?1000:mediaPlayer.getDuration())+1000);

				
				
				if(tempModel.ispopup!=null && !tempModel.ispopup.equalsIgnoreCase("")){
					
					// The icon was hidden at the top of this method and is shown again only for
					// slides that have popup text.
					imgV_popupIcon = (ImageView) findViewById(R.id.imageView2_popup);
					imgV_popupIcon.setVisibility(View.VISIBLE);
					imgV_popupIcon.setTag(counter - 1);
					clickEvent(imgV_popupIcon);
				}
			
		}else{
			finish();
		}
	}

	//destroy activity
	
	@Override
	protected void onDestroy() {
		if (mediaPlayer != null) {
			mediaPlayer.release();
			mediaPlayer = null;
		}
		super.onDestroy();
	}
	
	@Override
	public void onBackPressed() {
		// The back key opens the exit confirmation dialog instead of closing the activity straight
		// away.
		Exit_Confirmation_Dialog.showNetworkAlert(this);
	}



	/**
	 * Reads the slide index from the icon's tag and builds a dialog with a translated Close
	 * button, then shows the popup at once. The click listener reads the tag again at click time,
	 * so after the tag is reset for a later slide, a tap shows that slide's note.
	 */
	private void clickEvent(final ImageView image1) {
		final int i = (Integer) image1.getTag();

		final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);

		alertDialogBuilder.setMessage(datalist.get(i).popup_text);

		alertDialogBuilder.setPositiveButton(hmap_learnLang.get("Close"), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int id) {
				dialog.dismiss();
			}
		});

		showPopup(alertDialogBuilder, i);

		image1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				int i = (Integer) v.getTag();
				showPopup(alertDialogBuilder, i);
			}
		});

	}

	/**
	 * Sets the message again on each call because one builder is reused across slides. The
	 * positive button is styled after show(), once the dialog exists and getButton can return it.
	 */
	private void showPopup(AlertDialog.Builder alertDialogBuilder, int i) {
		alertDialogBuilder.setMessage(datalist.get(i).popup_text);
		AlertDialog dailog2 = alertDialogBuilder.create();
		dailog2.show();
		Button pbutton = dailog2.getButton(DialogInterface.BUTTON_POSITIVE);
		pbutton.setBackgroundColor(Color.parseColor("#01579b"));
		pbutton.setTextSize(20f);
		pbutton.setTextColor(Color.WHITE);

	}

}
