/*
 * Reads the rows of one or more slides of a chapter from a local SQLite table and reveals them one
 * at a time as animated two-column rows, each with an optional popup and a sound file from
 * external storage. onCreate takes the chapter and slide numbers from the intent, calldatabase
 * fills datalist, and SetDataInUI starts MyAsyncTask. The task waits each row's sound_time and
 * publishes progress, and onProgressUpdate builds the view for that row. The shared fields counter
 * and tempmodel are written by the background thread and read on the UI thread. For chapter "29a"
 * the continue button loads the next slide; otherwise it closes the activity.
 */
package com.info.lingosmio.Spn.To.Eng.generic;

import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import com.info.lingosmio.Help;
import com.info.lingosmio.R;
import com.info.lingosmio.constants.UserInfoConstants;
import com.info.lingosmio.helper.Exit_Confirmation_Dialog;
import com.info.lingosmio.helper.TextTranslationAccordingLangToLang;
import com.info.lingosmio.model.LeftSlideModel;

import java.util.ArrayList;
import java.util.HashMap;

public class Leftslide1 extends Activity {
	String chaptorNo;SQLiteDatabase db;String[] slideno;
	/**
	 * counter is the index of the next row the task will show, so the row currently on screen is
	 * counter-1.
	 */
	LinearLayout container;int counter=0;LayoutInflater inflater;Button contineu;MediaPlayer mediaPlayer;
	TextView dtextview,heading_top;Dialog dailog,dailogg;ScrollView scrView;
	/**
	 * flag20b is set only in chapter "29a" mode, where the slides are shown one per continue
	 * press.
	 */
	ImageView dailogclose,dailogclosee;MyAsyncTask mMyAsyncTask;Help help;boolean flag20b=false;
	LeftSlideModel tempmodel;ArrayList<LeftSlideModel> datalist;HashMap<String,String> hmap_learnLang;
	/**
	 * tempCounter is the index in tempArray of the next slide to load.
	 */
	ProgressBar chapter_progress; int tempCounter = 0;TextView textView_chapProgress_per;
	/**
	 * In chapter "29a" mode this holds the full slide list, while slideno holds only the current
	 * slide.
	 */
	String[] tempArray;
	
	/**
	 * How long the task waits after publishing a row, in milliseconds: sound_time seconds times
	 * 1000 plus 1000, so "3" gives 4000.
	 */
	long sound_time;
	 @Override
	    protected void onCreate(Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState);
	        setContentView(R.layout.chapter_leftslide);
	        
	        chaptorNo=getIntent().getStringExtra("chaptorNo");
	        slideno=getIntent().getStringArrayExtra("slideno");
	        
	        // Looked-up labels keyed by English words, used for the title and the popup's close
	        // button.
	        hmap_learnLang = new TextTranslationAccordingLangToLang().getText(UserInfoConstants.str_learnLang);
			
	        ActionBar mActionBar = getActionBar();
	        mActionBar.setDisplayShowTitleEnabled(true);
	        mActionBar.setTitle("           " + hmap_learnLang.get("Chapter")+ " " +  chaptorNo);
	        
	        
	        
	        datalist=new ArrayList<LeftSlideModel>();
	        heading_top=(TextView)findViewById(R.id.textView1);
	        container=(LinearLayout)findViewById(R.id.container);
	        scrView=(ScrollView)findViewById(R.id.scrollView_container);
	        inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	        contineu=(Button)findViewById(R.id.button1);
	        
	        // for chapter progress...
	        chapter_progress = (ProgressBar) findViewById(R.id.chapter_progress_bar);
	        textView_chapProgress_per = (TextView) findViewById(R.id.progress_percent);
	        
	        // Stays hidden until the sound of the last row has had time to play.
	        contineu.setVisibility(View.INVISIBLE);
	        help=new Help(this);
	        
	        dailogg=new Dialog(this);
	        dailogg.setContentView(R.layout.custdialog);
	    	dailogclosee=(ImageView)dailogg.findViewById(R.id.imgclose);
	    	dtextview=(TextView)dailogg.findViewById(R.id.dtextView);
	        // calldatabase closes the database when it ends, so the click handler opens it again
	        // before each later call.
	        db= help.getWritableDatabase();
	    
		    // chapter 29a shows its slides one at a time, advanced by the continue button
		    if(chaptorNo.trim().equalsIgnoreCase("29a"))
	        {
		    	tempArray = slideno;
		    	// For example, {"1","2","3"} keeps all three in tempArray, leaves slideno as {"1"}
		    	// and sets tempCounter to 1.
		    	slideno = new String[]{tempArray[tempCounter]};
		    	tempCounter++;
		    	flag20b = true;
	        	calldatabase();
	        }
		    else {
				calldatabase();
			}
      
	        SetDataInUI();
	
	        contineu.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					if(flag20b)
					{
						// Once tempCounter reaches the length, every slide has been shown and the
						// button closes the activity.
						if(tempArray.length > tempCounter)
						{
							slideno = new String[]{tempArray[tempCounter]};
							tempCounter++;
							flag20b = true;
							// Ends the old task, which may still sleep after its last row, before
							// the counter and the rows it reads are reset.
							mMyAsyncTask.cancel(true);
							counter = 0;
							heading_top.setText("");
							container.setVisibility(View.INVISIBLE);
					        contineu.setVisibility(View.INVISIBLE);
					        // The container stays hidden for one second. The old views and rows
					        // are then cleared, so that counter 0 points at the first row of the
					        // new slide.
					        container.postDelayed(new Runnable() {
								
								@Override
								public void run() {
									container.removeAllViews();
									db= help.getWritableDatabase();
									datalist.clear();
									calldatabase();
									container.setVisibility(View.VISIBLE);
									SetDataInUI();		
								}
							}, 1000);
						}
						else
						{
							finish();
						}
					}
					else
					{
						finish();
					}
				}
			});
	    }
	    /**
	     * Runs one query per slide number and appends each row to datalist in cursor order.
	     * slide_no is matched both as a bare literal and as a quoted string. The database must be
	     * open on entry; it is closed at the end, and on any exception the activity finishes.
	     */
	    private void calldatabase() {
	    	Cursor cur = null;
	    	try {
	    		for(int i=0;i<slideno.length;i++)
	    		{
	    			
	    			
	                cur = db.rawQuery("select left_text,right_text,popup,popup_text,sound_file,sound_time,heading from left_sliding_spn2eng where slide_no in ("+slideno[i]+",'"+slideno[i]+"')" +
	            			" and chapter_no='"+chaptorNo +"'", null);
	                // A slide with no rows adds nothing to datalist.
	                if(cur.getCount()>0){
		            	 while(cur.moveToNext())
		                 {
		                	 LeftSlideModel leftSlideModel=new LeftSlideModel();
							leftSlideModel.left_text=cur.getString(cur.getColumnIndex("left_text"));
							leftSlideModel.right_text=cur.getString(cur.getColumnIndex("right_text"));
							leftSlideModel.popup=cur.getString(cur.getColumnIndex("popup"));
							leftSlideModel.popup_text=cur.getString(cur.getColumnIndex("popup_text"));
							leftSlideModel.sound_file=cur.getString(cur.getColumnIndex("sound_file"));
							leftSlideModel.sound_time=cur.getString(cur.getColumnIndex("sound_time"));
							leftSlideModel.heading=cur.getString(cur.getColumnIndex("heading"));
							
							// Turns literal backslash-n and backslash-r sequences and the
							// break-tag spellings in a heading into the platform line separator.
							if(leftSlideModel.heading!=null && !"".equalsIgnoreCase(leftSlideModel.heading)){
								leftSlideModel.heading =leftSlideModel.heading.replace("\\n", System.getProperty("line.separator"));
								leftSlideModel.heading =leftSlideModel.heading.replace("\\r", System.getProperty("line.separator"));
								leftSlideModel.heading =leftSlideModel.heading.replace("<\\br>", System.getProperty("line.separator"));
								leftSlideModel.heading =leftSlideModel.heading.replace("</br>", System.getProperty("line.separator"));
								leftSlideModel.heading =leftSlideModel.heading.replace("<br/>", System.getProperty("line.separator"));
								leftSlideModel.heading =leftSlideModel.heading.replace("<br>", System.getProperty("line.separator"));
							}
							datalist.add(leftSlideModel);
							 
								Log.e("popup", leftSlideModel.popup+"");
								Log.e("popup_text", leftSlideModel.popup_text+"");
	                 }
		                
	                
	                
	                }
	                
	                cur.close(); 
	    		}
	    		
			} catch (Exception e) {
				e.printStackTrace();
				if (cur != null) cur.close();
				db.close(); 
				finish();
				}
			db.close();
		
		}
	/**
	 * Stops and releases any current player, so that only one sound plays at a time. The file path
	 * is built as <external storage>/Lingosmio/SpnToEng/<chapter>/<sound_file>.mp3.
	 */
	private void playSong(final int counter) {
	       
	        if(mediaPlayer != null){
	            mediaPlayer.stop();
	            mediaPlayer.release();
	            mediaPlayer = null;
	        }
	        if(datalist.get(counter).sound_file!=null && !"".equalsIgnoreCase(datalist.get(counter).sound_file))
	        {
	        	mediaPlayer = MediaPlayer.create(this, 
	        			 		Uri.parse(Environment.getExternalStorageDirectory()+
	                             "/Lingosmio/SpnToEng/"+chaptorNo + "/" + datalist.get(counter).sound_file +".mp3"));
	        	
	        	// MediaPlayer.create returns null when the file cannot be prepared, and then
	        	// nothing plays.
	        	if(mediaPlayer != null){
	        		mediaPlayer.setVolume(20, 20);
	        		mediaPlayer.start();
	        	}
	        
	        }
	      }
	    
	    /**
	     * onDestroy calls this only when a player exists; an IllegalStateException from stop is
	     * printed and then ignored.
	     */
	    protected void songrelease() {
	    	try {
				  mediaPlayer.stop();
				     mediaPlayer.release();
				      mediaPlayer = null;
			} catch (IllegalStateException e) {
			
				e.printStackTrace();
			}
		}
	    
	    /**
	     * A new task is made on each call, and the reference is kept so that the back press,
	     * onDestroy and the continue button reach the current one.
	     */
	    private void SetDataInUI()
	   	{
	       	mMyAsyncTask = new MyAsyncTask();
	       	mMyAsyncTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	       	
	   	}
	   
	   @Override
		public void onBackPressed() {
			// The running task is handed, along with the activity, to the exit confirmation
			// dialog.
			Exit_Confirmation_Dialog.showNetworkAlert(Leftslide1.this, mMyAsyncTask);
		}

	   @Override
		protected void onDestroy() {
			// cancel(true) interrupts the background thread if it is sleeping.
			if (mMyAsyncTask != null)
				mMyAsyncTask.cancel(true);
			if (mediaPlayer != null)
				songrelease();
			super.onDestroy();
		}
	 
	    
	    class MyAsyncTask extends AsyncTask<Void, Void, Void>{

			@Override
			protected Void doInBackground(Void... params) {
				
				try {
					// One second passes before the first row appears.
					Thread.sleep(1000);
				} catch (Exception e) {
					
					e.printStackTrace();
				}
				
				// The loop runs datalist.size() times, taking datalist[counter] and then advancing
				// it, so starting from 0 it visits each row once. sound_time must parse as a whole
				// number of seconds.
				for(int i=0;i<datalist.size();i++){
					tempmodel=datalist.get(counter);counter++;
					 sound_time=Long.parseLong(tempmodel.sound_time)*1000+1000;
				publishProgress();
				 try {
					Thread.sleep(sound_time);
				} catch (InterruptedException e) {
					
					e.printStackTrace();
				}
				}
				return null;
			}
			@Override
			protected void onProgressUpdate(Void... values) {
				super.onProgressUpdate(values);
				// Runs on the UI thread after each publish and builds one row view from tempmodel.
				Animation ani=AnimationUtils.loadAnimation(getApplicationContext(), R.anim.lefttoright);
				View view=inflater.inflate(R.layout.left_slide_item, null);
				TextView left_textView=(TextView)view.findViewById(R.id.left_textView);
				TextView right_textView=(TextView)view.findViewById(R.id.right_textView);
				// The heading always comes from the first row of the current list.
				heading_top.setText(datalist.get(0).heading);
				
				if(tempmodel.popup!=null && !(tempmodel.popup.equalsIgnoreCase("")))
				{
					ImageView image1=(ImageView)view.findViewById(R.id.imageView2_popup);
					image1.setVisibility(View.VISIBLE);
					// The tag stores the row index, which the popup handlers use to look up
					// popup_text.
					image1.setTag(counter-1);
					// The popup opens as soon as its row appears, and again on each tap of the
					// icon.
					clickEvent(image1);
				}
			
			view.setTag(counter-1);
			view.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					// Tapping a row replays that row's sound.
					int i=(Integer) v.getTag();
					playSong(i);
			}});
			 left_textView.setText(tempmodel.left_text);
			 right_textView.setText(tempmodel.right_text);
			
			 	left_textView.setVisibility(View.VISIBLE);right_textView.setVisibility(View.VISIBLE);
			 	
			 	// update chapter progress
			 	UserInfoConstants.slideCountForChapterProgress++;
			 	// Guards against dividing by zero; the percentage is an integer, so 7 of 20 slides
			 	// gives 35.
			 	if(UserInfoConstants.totalSlideForChapterProgress != 0) {
			 		chapter_progress.setProgress(UserInfoConstants.slideCountForChapterProgress*100/UserInfoConstants.totalSlideForChapterProgress);
			 		textView_chapProgress_per.setText((UserInfoConstants.slideCountForChapterProgress*100/UserInfoConstants.totalSlideForChapterProgress)+"%");
			 	}
			 	
			 	left_textView.startAnimation(ani);right_textView.startAnimation(ani);

			 playSong(counter-1);
			 // After the last row, continue appears one second after the sound's duration, or
			 // after two seconds if no player was created.
			 if(counter==datalist.size())
		        	 container.postDelayed(new Runnable() {
								
							@Override
							public void run() {
								contineu.setVisibility(View.VISIBLE);
							}
						},mediaPlayer==null?1000+1000:mediaPlayer.getDuration()+1000);	
			 
			// Every third row, the view scrolls to the bottom two seconds later, so the new rows
			// come into view.
			if(counter%3==0){
				view.postDelayed(new Runnable() {
					
					@Override
					public void run() {
						scrView.fullScroll(View.FOCUS_DOWN);
						
					}
				}, 2000);
			}
			
			container.addView(view);
			}
	    }

		/**
		 * Builds one dialog builder per popup row, with a Close button labelled from
		 * hmap_learnLang, shows it at once and reuses it on later taps.
		 */
		private void clickEvent(final ImageView image1) {
			
			final int tempCount=(Integer) image1.getTag();
			final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(Leftslide1.this);
			
		 	alertDialogBuilder.setMessage(datalist.get(tempCount).popup_text);
		 	alertDialogBuilder.setPositiveButton(hmap_learnLang.get("Close"),new DialogInterface.OnClickListener() {
		 			
		 			public void onClick(DialogInterface dialog,int id) {
		 			dialog.dismiss();
		 			}
		 		});
		 	showPopup(alertDialogBuilder,tempCount);
		 	
		 		image1.setOnClickListener(new View.OnClickListener() {
		 			public void onClick(View arg0) {
		 			int tempCount=(Integer) arg0.getTag();
		 			showPopup(alertDialogBuilder,tempCount);
		 			}
		 		});
			
		}

		/**
		 * The message is set again from the tapped row's index, and a new dialog is created for
		 * each showing. The positive button is styled only after show, because getButton returns
		 * it once the dialog has been created.
		 */
		private void showPopup(AlertDialog.Builder alertDialogBuilder,int tempCount) {
		 	alertDialogBuilder.setMessage(datalist.get(tempCount).popup_text);
		 	 AlertDialog alertDialog = alertDialogBuilder.create();
		 	alertDialog.show();
		 	Button pbutton = alertDialog.getButton(DialogInterface.BUTTON_POSITIVE);
		 	pbutton.setBackgroundColor(Color.parseColor("#01579b"));
		 	pbutton.setTextSize(20);
		 	pbutton.setTextColor(Color.WHITE);
		 		
		 	}
}
