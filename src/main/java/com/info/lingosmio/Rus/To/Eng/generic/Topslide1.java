/*
 * Shows a chapter's slides one at a time. It reads the chapter number and slide numbers from the
 * launching intent and loads every matching row from the local SQLite table into a list. Each
 * slide's heading, two texts, image and sound are shown in turn. The Continue button appears after
 * a delay and moves a shared counter on to the next slide; the activity finishes when the list
 * runs out, or at once if it is empty. Each slide shown also raises a chapter-wide count in
 * UserInfoConstants that drives the progress bar, and slides with a popup flag get an icon that
 * opens their popup text in a dialog.
 */
package com.info.lingosmio.Rus.To.Eng.generic;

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

public class Topslide1 extends Activity 
{ 
	TextView english,spanish,dtextview,txtV_heading;
	ImageView imageview,dailogclose,dailogclosee,imgV_popupIcon;
	Animation ani,ani2;
	 Button contineu;
	 ArrayList<TopSlideModel> datalist;
	 /**
	  * Slide numbers from the intent, queried in array order, so the list keeps this order and,
	  * within one slide number, row id order.
	  */
	 String[] slideno;
	 Dialog dailog,dailogg;
	 
	 /**
	  * Starts at 0 so the first row read from the database is the first slide shown.
	  */
	 int counter=0;
	 MediaPlayer mediaPlayer;
	 
	 /**
	  * The slide on screen; setDataInUI, playSong and the continue handler all read their values
	  * from it.
	  */
	 TopSlideModel tempModel;
	 
	 Help help;
	 
	 String chaptorNo;
	 
	 HashMap<String, String> hmap_learnLang;
	 
	 /**
	  * Bitmap of the current slide's image, or null when the file is missing or cannot be decoded.
	  */
	 Bitmap bmp=null;
	 
	 ProgressBar chapter_progress;
	 TextView textView_chapProgress_per;

	 
	 	@SuppressWarnings("deprecation")
		@Override
	    protected void onCreate(Bundle savedInstanceState)
	    {
	        super.onCreate(savedInstanceState);
	        setContentView(R.layout.chapter_topslide_hinditoenglish);  
	        // Used both as the query's chapter_no and as a folder name in the image and sound
	        // paths.
	        chaptorNo=getIntent().getStringExtra("chaptorNo");
	        slideno=getIntent().getStringArrayExtra("slideno");
	        
	        // UI words in the learner's language, used here for the "Chapter" title and the
	        // dialog's "Close" label.
	        hmap_learnLang=new TextTranslationAccordingLangToLang().getText(UserInfoConstants.str_learnLang);
	        
	      
	        ActionBar mActionBar = getActionBar();
	        mActionBar.setDisplayShowTitleEnabled(true);
	        mActionBar.setTitle("           "+hmap_learnLang.get("Chapter")+" "+chaptorNo);
	        
	        for (String string : slideno) {
				 Log.d("slideno ", getClass().getName()+" "+string);
			}
	        
	        
	        help=new Help(this);
	        datalist=new ArrayList<>();
	        imageview=(ImageView) findViewById(R.id.imageView1);
	        imgV_popupIcon=(ImageView) findViewById(R.id.imageView2_popup);
	        english=(TextView) findViewById(R.id.textView1);
	        spanish=(TextView) findViewById(R.id.textView2);
	        txtV_heading=(TextView) findViewById(R.id.textView_heading);
	        
	        contineu=(Button) findViewById(R.id.btncontine);
	        contineu.setVisibility(View.INVISIBLE);
	        
	        
	        	dailogg= new Dialog(this);
				dailogg.setContentView(R.layout.custdialog);
				dailogclosee = (ImageView) dailogg.findViewById(R.id.imgclose);
				dtextview=	(TextView) dailogg.findViewById(R.id.dtextView);
				
	        chapter_progress=(ProgressBar)findViewById(R.id.chapter_progress_bar);
	        textView_chapProgress_per=(TextView)findViewById(R.id.progress_percent);
	        

	        // callDataBase may call finish() if a query throws, but it still returns the rows read
	        // before the error, so the checks below still run.
	        datalist=callDataBase(datalist);    
	
	        // With no rows there is no slide to show, and the next line's datalist.get(0) would
	        // throw.
	        if (datalist.isEmpty()) {
	        	finish();
	        	return;
	        }
	        // The list holds at least one slide here. From now on counter is one past the
	        // index of the slide on screen, so counter-1 is always the current slide's index in
	        // datalist.
	        tempModel=datalist.get(counter);
	        counter++;
	        
	       

	        setDataInUI();
	        
	        loadAnimation();    
	        
	        // On the first slide, Continue appears after a fixed 2 seconds; later slides wait for
	        // their sound to end instead.
	        english.postDelayed(new Runnable() {
	        	
	        	@Override
	        	public void run() {
	        		contineu.setVisibility(View.VISIBLE);
	        	}
	        }, 2000);    
	        
	       playSong();  
	        
	        contineu.setOnClickListener(new View.OnClickListener() {
	        	
				@Override
				public void onClick(View v) {
					// Hiding the button before advancing stops a second quick tap from skipping a
					// slide before the next delay shows it again.
					contineu.setVisibility(View.INVISIBLE); 
					contineuButtonClickEventWork();
				}
			});
	        
	        // Tapping the image replays the current slide's sound from the start, because playSong
	        // releases any earlier player first.
	        imageview.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					
					playSong();
				}
			});
	        
	    }

		
		/**
		 * Runs one query per entry in slideno against a single database handle and appends each
		 * row to the list. Literal backslash-n and backslash-r pairs and several br tag forms in
		 * the heading and rus_text are turned into line separators; eng_text is kept as stored. If
		 * any query throws, the cursor and database are closed, the activity is finished and the
		 * list read so far is returned.
		 */
		private ArrayList<TopSlideModel> callDataBase(ArrayList<TopSlideModel> datalist) { 
			this.datalist=datalist;
			SQLiteDatabase db=help.getWritableDatabase();
			for (int i = 0; i < slideno.length; i++) {
				Cursor cur=null;
			
			try{
				// slide_no is matched both as a number and as text
				cur=db.rawQuery("select slide_no,rus_text,eng_text,ispopup,popup_text,image_name,sound_name,sound_time,heading,id from top_sliding_rus2eng where slide_no in (cast(? as numeric),?)  and chapter_no=? order by id ", new String[]{slideno[i], slideno[i], chaptorNo});
				    if (cur!=null && cur.getCount()>0) {
					cur.moveToFirst();
					while(!cur.isAfterLast())
					{
						TopSlideModel model=new TopSlideModel();
						model.slide_no=cur.getString(cur.getColumnIndex("slide_no"));
						model.spn_text=cur.getString(cur.getColumnIndex("rus_text"));
						model.eng_text=cur.getString(cur.getColumnIndex("eng_text"));
						model.ispopup=cur.getString(cur.getColumnIndex("ispopup"));
						model.popup_text=cur.getString(cur.getColumnIndex("popup_text"));
						model.image_name=cur.getString(cur.getColumnIndex("image_name"));
						model.sound_name=cur.getString(cur.getColumnIndex("sound_name"));
						model.heading=cur.getString(cur.getColumnIndex("heading"));
						
						
						// Example: a stored heading "Hello<br>world" becomes "Hello" and "world"
						// on two lines. The "\\n" pattern matches a backslash followed by n in the
						// stored text, not a real newline.
						if (model.heading!=null && !"".equalsIgnoreCase(model.heading)) {
							model.heading=model.heading.replace("\\n", System.getProperty("line.separator"));
							model.heading=model.heading.replace("\\r", System.getProperty("line.separator"));
							model.heading=model.heading.replace("<\\br>", System.getProperty("line.separator"));
							model.heading=model.heading.replace("</br>", System.getProperty("line.separator"));
							model.heading=model.heading.replace("<br/>", System.getProperty("line.separator"));
							model.heading=model.heading.replace("<br>", System.getProperty("line.separator"));}
						
						if (model.spn_text!=null && !"".equalsIgnoreCase(model.spn_text)) {
							model.spn_text=model.spn_text.replace("\\n", System.getProperty("line.separator"));
							model.spn_text=model.spn_text.replace("\\r", System.getProperty("line.separator"));
							model.spn_text=model.spn_text.replace("<\\br>", System.getProperty("line.separator"));
							model.spn_text=model.spn_text.replace("</br>", System.getProperty("line.separator"));
							model.spn_text=model.spn_text.replace("<br/>", System.getProperty("line.separator"));
							model.spn_text=model.spn_text.replace("<br>", System.getProperty("line.separator"));
						}
						
						datalist.add(model);
						cur.moveToNext();
					}
				
				    }   
				cur.close();
				
			}catch (Exception e) {
				e.printStackTrace();
				if (cur!=null)
					cur.close();
				db.close();
				finish();
				return datalist;
				
				 
			}}
			// Closed only after all slide numbers are read, since every query shares this handle.
			db.close();
			return datalist;
		}

		private void loadAnimation() {
			 ani=AnimationUtils.loadAnimation(getApplicationContext(),R.anim.trance);
		        ani2=AnimationUtils.loadAnimation(getApplicationContext(),R.anim.fedinn);
		        imageview.startAnimation(ani);
		        english.startAnimation(ani);
		        spanish.startAnimation(ani);
		}


		/**
		 * Shows the first slide. The image view is visible whenever image_name is non-empty, even
		 * if the file fails to decode; the bitmap is set only when decoding succeeds.
		 */
		private void setDataInUI() {
			
			// Resize image to the configured dimensions
	        LinearLayout.LayoutParams parms = new LinearLayout.LayoutParams(ImageUtils.ImageWidth, ImageUtils.ImageHeight);
	        imageview.setLayoutParams(parms);
	       
	        
			 // Images are read from external storage at
			 // Lingosmio/PorToEng/<chapter>/<image_name>.jpg.
			 bmp=BitmapFactory.decodeFile(Environment.getExternalStorageDirectory()+"/Lingosmio/PorToEng/"+chaptorNo+"/"+tempModel.image_name+".jpg");
			
			 if (tempModel.image_name!=null && !"".equalsIgnoreCase(tempModel.image_name))
				 imageview.setVisibility(View.VISIBLE);
			 else
				 imageview.setVisibility(View.GONE);
	        
			 if (tempModel.ispopup!=null && !tempModel.ispopup.equalsIgnoreCase("") ) {
				 imgV_popupIcon.setVisibility(View.VISIBLE);
				 // The tag holds the current slide's index in datalist, so the popup dialog can
				 // look up that slide's popup_text later.
				 imgV_popupIcon.setTag(counter-1); 
			clickEvent(imgV_popupIcon); 				
			}
			if (bmp!=null)
				imageview.setImageBitmap(bmp);
			
			txtV_heading.setText(tempModel.heading);
			english.setText(tempModel.eng_text);
			spanish.setText(tempModel.spn_text);
			
			// Multiplying before dividing keeps integer precision. Example: 3 slides shown of 12
			// gives 300/12 = 25%; 1 of 3 gives 100/3 = 33%, with the remainder dropped.
			UserInfoConstants.slideCountForChapterProgress++;
			
			// A total of 0 would divide by zero, so the progress bar and percentage are then left
			// unchanged.
			if (UserInfoConstants.totalSlideForChapterProgress!=0) {
			chapter_progress.setProgress((UserInfoConstants.slideCountForChapterProgress*100)/UserInfoConstants.totalSlideForChapterProgress);
			textView_chapProgress_per.setText((UserInfoConstants.slideCountForChapterProgress*100)/UserInfoConstants.totalSlideForChapterProgress+"%");
		}}

		
		/**
		 * Plays the current slide's sound from Lingosmio/PorToEng/<chapter>/<sound_name>.mp3 on
		 * external storage. Spaces around the name are trimmed first.
		 */
		private void playSong() {
			
			// ---always stop the last song from playing
				if (mediaPlayer != null) {
					mediaPlayer.release();
					mediaPlayer = null;
				}
				
				if (tempModel.sound_name!=null &&  (tempModel.sound_name!=""))
				{
				// MediaPlayer.create returns null when the file cannot be prepared, so the check
				// below skips playback in that case.
				mediaPlayer = MediaPlayer.create(Topslide1.this, 
						  Uri.parse(Environment.getExternalStorageDirectory() +"/Lingosmio/PorToEng/"+chaptorNo+"/"+tempModel.sound_name.trim()+".mp3"));
				
				if (mediaPlayer != null) {	
					mediaPlayer.setVolume(100, 100);
					mediaPlayer.start();
				}
				}
		}

		
		      

		      /**
		       * Moves to the next slide, or finishes the activity when the last one has been
		       * shown. The image is hidden first and shown again only if its bitmap decodes, so a
		       * missing file never leaves the previous slide's image on screen.
		       */
		      private void contineuButtonClickEventWork()
		      {
		    	 bmp=null;
		    	  
		    	  	imgV_popupIcon.setVisibility(View.GONE);

		        if(counter < datalist.size()) 
		        {  
		        	// counter is now one past this slide's index, matching the rule set up in
		        	// onCreate.
		        	tempModel=datalist.get(counter);
		        	counter++;
		        	imageview.setVisibility(View.GONE);
		        	imageview.animate().cancel();
		        	playSong();
		        	
		        	// Resize image to the configured dimensions
		        	LinearLayout.LayoutParams parms = new LinearLayout.LayoutParams(ImageUtils.ImageWidth, ImageUtils.ImageHeight);
			        imageview.setLayoutParams(parms);
			       
			         
			        bmp=BitmapFactory.decodeFile(Environment.getExternalStorageDirectory()+"/Lingosmio/PorToEng/"+chaptorNo+"/"+tempModel.image_name+".jpg");
					
					 if (tempModel.image_name!=null && !"".equalsIgnoreCase(tempModel.image_name))
						 imageview.setVisibility(View.GONE);
					 else
						 imageview.setVisibility(View.GONE);
			        
					 
					if (bmp!=null) {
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
					if (UserInfoConstants.totalSlideForChapterProgress!=0) {
						chapter_progress.setProgress((UserInfoConstants.slideCountForChapterProgress*100)/UserInfoConstants.totalSlideForChapterProgress);
						textView_chapProgress_per.setText((UserInfoConstants.slideCountForChapterProgress*100)/UserInfoConstants.totalSlideForChapterProgress+"%");}
					
					// handle continue button visibility
					english.postDelayed(new Runnable() {
						@Override
						public void run() {
        		contineu.setVisibility(View.VISIBLE);
        	}
        }, ((mediaPlayer==null)? 1000 : mediaPlayer.getDuration())+1000);
        	
					// handle popup visibility
			        if (tempModel.ispopup!=null && !tempModel.ispopup.equalsIgnoreCase("") ) {				
						imgV_popupIcon=(ImageView) findViewById(R.id.imageView2_popup);
						imgV_popupIcon.setVisibility(View.VISIBLE);
						imgV_popupIcon.setTag(counter-1);
						// clickEvent opens the popup at once, then sets the icon's click handler
						// so the user can reopen it.
						clickEvent(imgV_popupIcon);
					}
			        
        }
		        else
				{
		    		finish();
		    		 
				}
    }
		 
		
		@Override
		protected void onDestroy() {
			// Releasing the player stops any sound still playing after the screen closes.
			if (mediaPlayer != null) {
				mediaPlayer.release();
				mediaPlayer = null;
			}
			super.onDestroy();
		}
		
		@Override
		public void onBackPressed()
		{
			// Back asks for confirmation through a shared helper instead of closing the activity
			// directly.
			Exit_Confirmation_Dialog.showNetworkAlert(Topslide1.this);
		}
		

		/**
		 * Shows the popup for the slide index stored in the view's tag right away. It then sets a
		 * click listener that reads the tag again on each click, so reopening shows the current
		 * slide's text. Each call replaces the previous listener and builder.
		 */
		private void clickEvent(final ImageView image1)
		{
				int i = (Integer) image1.getTag();
				final AlertDialog.Builder alertDialogBuilder=new AlertDialog.Builder(this);
				alertDialogBuilder.setMessage(datalist.get(i).popup_text);
				alertDialogBuilder.setPositiveButton(hmap_learnLang.get("Close"),
						new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog,int id)
						{
							dialog.dismiss();
						}
					});
				showPopup(alertDialogBuilder,i);
				
				image1.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						int i = (Integer) v.getTag();
						showPopup(alertDialogBuilder,i);
					}
				});
			}

		    private void showPopup(AlertDialog.Builder alertDialogBuilder,int i) {
		    	
				// The message is reset from datalist on every call because one builder is reused
				// for each click.
				alertDialogBuilder.setMessage(datalist.get(i).popup_text);
				AlertDialog alertDialog=alertDialogBuilder.create();
				alertDialog.show();
				
				
				// The positive button is styled after show(), because the dialog creates its
				// buttons only then.
				final Button pbutton = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
				
				pbutton.setBackgroundColor(Color.parseColor("#01579b"));
				pbutton.setTextSize(20f);
				pbutton.setTextColor(Color.WHITE);
			}
}
