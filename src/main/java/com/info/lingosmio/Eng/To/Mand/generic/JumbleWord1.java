/*
 * An Activity for a word-ordering exercise. Each row gives an English sentence and its Mandarin
 * sentence, and the Mandarin words are shuffled into a three-column grid that the learner must tap
 * in their original order. x tracks how far into the current sentence they are, and counter tracks
 * the next row. When a sentence is complete, its audio plays, and after the clip's length plus one
 * second setupUI shows the next sentence, or the Activity finishes after the last one. Chapter
 * progress comes from the shared counters in UserInfoConstants.
 */
package com.info.lingosmio.Eng.To.Mand.generic;

import android.app.ActionBar;
import android.app.Activity;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.info.lingosmio.Help;
import com.info.lingosmio.R;
import com.info.lingosmio.constants.UserInfoConstants;
import com.info.lingosmio.helper.Exit_Confirmation_Dialog;
import com.info.lingosmio.helper.TextTranslationAccordingLangToLang;
import com.info.lingosmio.model.JumbleWordModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;

public class JumbleWord1 extends Activity
{
	GridView jumblewordlist;
	TextView filledjumblewordlist,textenglish;
	ArrayList<JumbleWordModel> arrayList;
	/**
	 * orignalstring keeps the words in the correct order. randomjumblewordsarray holds the same
	 * words shuffled and matches the grid positions index by index.
	 */
	String[] randomjumblewordsarray,orignalstring,slideNo_List;
	ArrayAdapter<String> randomjumblewordsdata;
	JumbleWordModel tempModel;
	/**
	 * x is both the number of words placed so far and the index in orignalstring of the word
	 * expected next.
	 */
	int x=0;
	/**
	 * After each advance, counter points one past the current row, so the current row is counter -
	 * 1.
	 */
	int counter=0;
	 String spanishsentecsss,chaptorNo;
	 MediaPlayer mediaPlayer;
	 Handler handler=new Handler();
	 ProgressBar chapter_progress;
	 TextView  textView_chapProgress_per;
	 TextView  tvHeading;
	 
	 private HashMap<String, String> hmap_TextTranslation;
	 @Override
	 protected void onCreate(Bundle savedInstanceState)
	 {
	  super.onCreate(savedInstanceState);
	  setContentView(R.layout.jumbleword_layout);
	  tvHeading=(TextView)findViewById(R.id.textView_heading);
	  tvHeading.setText("Arrange the words in the correct order by clicking on them.");
	  Typeface fontUIDisplayRegular=Typeface.createFromAsset(getAssets(),"SFUIDisplay-Regular.otf");
	  tvHeading.setTypeface(fontUIDisplayRegular);
	  TextView txtV_waiting=(TextView)findViewById(R.id.textView2);
	  txtV_waiting.setText("");
	  slideNo_List = getIntent().getStringArrayExtra("slideno");
	  chaptorNo=getIntent().getStringExtra("chaptorNo");

	 hmap_TextTranslation=new TextTranslationAccordingLangToLang().getText(UserInfoConstants.str_learnLang); 
	 ActionBar actionBar=getActionBar();
	 actionBar.setDisplayShowTitleEnabled(true);	
	 actionBar.setTitle("           "+hmap_TextTranslation.get("Chapter")+" "+UserInfoConstants.origionalChapterName);
	 
	  for (String slideno : slideNo_List) {
	   Log.d("slideno ", getClass().getName()+" "+slideno);
	  }
	  jumblewordlist = (GridView) findViewById(R.id.jumblewordlist);
	  filledjumblewordlist = (TextView) findViewById(R.id.filledjumblewordlist);
	  textenglish = (TextView) findViewById(R.id.textenglish);
	  chapter_progress=(ProgressBar)findViewById(R.id.chapter_progress_bar);
	  textView_chapProgress_per=(TextView)findViewById(R.id.progress_percent);
	
	  
	  arrayList = callDataBase();
	  // callDataBase calls finish() when a query fails; returning here stops setup from reading
	  // the possibly incomplete list.
	  if (isFinishing()) {
	   return;
	  }

	  counter=0;
	  tempModel = arrayList.get(counter);
	  counter++;
	   setupUI();
	  

	 }
	 /**
	  * Queries each slide number in turn and appends rows in slideNo_List order. On any exception
	  * it closes the cursor and database, finishes the Activity, and returns the rows gathered so
	  * far.
	  */
	 private ArrayList<JumbleWordModel> callDataBase() 
	 {
	  ArrayList<JumbleWordModel> arrayList = new ArrayList<JumbleWordModel>();
	  arrayList.clear();
	  
	  Help helpObj=new Help(this);
	   final SQLiteDatabase db = helpObj.getReadableDatabase();

	for (int i = 0; i < slideNo_List.length; i++) 
	  {
		Cursor cursor = null;
		try {
			  // "in (n,'n')" matches slide_no stored either as a number or as text.
			  cursor = db.rawQuery(
						"select eng_text,mad_text,sound_name  from jumbled_words_eng2mad where slide_no in   ("
								+ slideNo_List[i] + "," + "'"
								+ slideNo_List[i] + "'" + ") and chapter_no="
								+ "'" + chaptorNo + "'", null);
				if (cursor.getCount() > 0) {

						cursor.moveToFirst();
						while (!cursor.isAfterLast()) {
							JumbleWordModel model = new JumbleWordModel();
							model.englishsentecns = cursor.getString(0);
							model.spanishsentences = cursor.getString(1);
							model.soundname = cursor.getString(2);
							// An empty name stands in for null, so playSong's trim() gets a
							// String.
							if (model.soundname == null)
								model.soundname = "";

							arrayList.add(model);

							cursor.moveToNext();
						}

				}
				cursor.close();
			} catch (Exception e) {
				e.printStackTrace();
				 if (cursor != null) {
				 cursor.close();
				 }
				 db.close();
				 finish();
				 return arrayList;
			}
		}
		db.close();
	  return arrayList;
	 }

	 /**
	  * Called once per sentence. It bumps progress and then rebuilds the adapter, so tiles hidden
	  * for the previous sentence come back with the new words.
	  */
	 private void setupUI(){
		 
		UserInfoConstants.slideCountForChapterProgress++;
		if (UserInfoConstants.totalSlideForChapterProgress != 0) {
			chapter_progress.setProgress((UserInfoConstants.slideCountForChapterProgress * 100)
					/ UserInfoConstants.totalSlideForChapterProgress);
			textView_chapProgress_per.setText(""+(UserInfoConstants.slideCountForChapterProgress * 100)
					/ UserInfoConstants.totalSlideForChapterProgress + "%");
		}
			  jumblewordlist.setNumColumns(3);
			  textenglish.setText(tempModel.englishsentecns);

			  spanishsentecsss=tempModel.spanishsentences;
			  // The sentence is split twice because RandomizeArray shuffles in place;
			  // orignalstring must stay in order for the tap check. Words are separated by single
			  // spaces, so "a b c" gives three tiles.
			  String []spanishsentecsssarray=spanishsentecsss.split(" ");
			  orignalstring=spanishsentecsss.split(" ");
			  String[] RandomizedArray1=RandomizeArray(spanishsentecsssarray);

			  randomjumblewordsarray=new String[RandomizedArray1.length];
			  randomjumblewordsarray=RandomizedArray1;

			  randomjumblewordsdata=new ArrayAdapter<String>(this,R.layout.jumbleword_item_row, randomjumblewordsarray)
			  {
			   @Override
			   public View getView(int position, View convertView, ViewGroup parent)
			   {
			    View view = super.getView(position, convertView, parent);

			    // Give each word tile its rounded background and default colour
			   	view.setBackgroundResource(R.drawable.jumbleword_rounded_corner);
			   	view.setBackgroundColor(Color.parseColor("#F1C117"));

			    return view;
			   }
			  };

			  jumblewordlist.setAdapter(randomjumblewordsdata);
			  jumblewordlist.setVerticalSpacing(10);
			  jumblewordlist.setHorizontalSpacing(10);
			  jumblewordlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			   @Override
			   public void onItemClick(AdapterView<?> parent, final View view,
			     int position, long id) {

			    // Duplicate words are interchangeable, because any tile whose text equals the
			    // expected word is accepted, ignoring case and surrounding spaces.
			    String str=randomjumblewordsarray[position].toString().trim();
			    if(!str.equalsIgnoreCase(orignalstring[x].trim()))
			    {
			     // Wrong word: flash red, then restore the tile colour
			     view.setBackgroundColor(Color.parseColor("#ff0000"));
			     
			     handler.postDelayed(new Runnable() 
			     {
					
			    	 @Override
			    	 public void run() 
			    	 {
			    		 view.setBackgroundColor(Color.parseColor("#F1C117"));		
					}
				}, 1000);
			    }
			    else
			    {
			    	
			     // A correct tile is hidden, not removed, so grid positions keep lining up with
			     // randomjumblewordsarray.
			     view.setVisibility(View.INVISIBLE);
			     x++;
			    
			     if(x==1)
			     {
			      filledjumblewordlist.setText(str);
			     }
			     else
			     {
			      filledjumblewordlist.append(" "+str);
			     }

			     // For a 4-word sentence, the fourth correct tap makes x 4, which is greater than
			     // 3, so the sentence is complete.
			     if(x>orignalstring.length-1)
			     {
			      if(counter<arrayList.size())
			      {
			       // tempModel moves to the next row first, while playSong still reads counter -
			       // 1, the sentence just finished; counter is raised only afterwards.
			       tempModel=arrayList.get(counter);
			       x=0;
			       
			       playSong();
			      
			       handler.postDelayed(new Runnable() {
					
					@Override
					public void run() {
						filledjumblewordlist.setText(" ");
						setupUI();
						
					}
				}, ((mediaPlayer==null)? 4000: mediaPlayer.getDuration())+1000);
			       counter++;
			      }
			      else 
			      {
			    	  // The last sentence plays its audio and then closes the screen after the
			    	  // same delay.
			    	  playSong();
			    	  handler.postDelayed(new Runnable() 
			    	  {
							
			    		  @Override
			    		  public void run() 
			    		  {
			    			 finish();
			    		  }
			    	  }, ((mediaPlayer==null)? 4000: mediaPlayer.getDuration())+1000);
			      }

			     }
			    }
			   }
			  });
	  
	 }
	 private void playSong() {
			if(mediaPlayer!=null)
			{
			mediaPlayer.release();
			mediaPlayer=null;
			}
			
// The path is <external storage>/Lingosmio/EngToMand/<chapter>/<soundname>.mp3; create returns
// null when the file cannot be opened, so the null check below skips playback.
mediaPlayer=MediaPlayer.create(JumbleWord1.this, Uri.parse(Environment.getExternalStorageDirectory()+"/Lingosmio/EngToMand/"
				+chaptorNo+"/"+arrayList.get(counter-1).soundname.trim()+".mp3"));

			if(mediaPlayer!=null)
			{
			mediaPlayer.setVolume(100, 100);
			mediaPlayer.start();
			 }
  
}

	  /**
	   * Walks every index once and swaps it with a randomly chosen index, which may be the same
	   * one. The passed array is changed and returned, and each word is printed to standard
	   * output.
	   */
	  private String[] RandomizeArray(String[] array)
	  {
	   Random rgen = new Random(); // Random number generator   

	   for (int i=0; i<array.length; i++) 
	   {
	    int randomPosition = rgen.nextInt(array.length);
	    String temp = array[i];
	    array[i] = array[randomPosition];
	    array[randomPosition] = temp;

	   }

	   for (String s : array) 
	   {
	    System.out.println(s);
	   }

	   return array;
	  }

	@Override
	protected void onDestroy() {
		// Dropping pending callbacks keeps a delayed setupUI or finish from running after the
		// Activity is gone.
		handler.removeCallbacksAndMessages(null);
		if(mediaPlayer!=null)
		{
		mediaPlayer.release();
		mediaPlayer=null;
		}
		super.onDestroy();
	}

	@Override
	public void onBackPressed() {
		// The dialog gets the handler and the player so it can deal with pending work and audio
		// when the learner leaves.
		Exit_Confirmation_Dialog.showNetworkAlert(JumbleWord1.this, handler,mediaPlayer);
		
	}

}
