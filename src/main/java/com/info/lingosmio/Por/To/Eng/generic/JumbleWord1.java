/*
 * Runs a word-ordering exercise for one chapter. It first loads every sentence pair for the slide
 * numbers in the "slideno" extra from the jumbled_words_por2eng table. Each sentence is shown as a
 * prompt plus a grid of its shuffled words, which must be tapped in their original order. After
 * each completed sentence its sound file is played and, once the clip has finished, setupUI loads
 * the next pair. After the last pair the activity finishes. Each sentence also advances the
 * chapter progress counters shared through UserInfoConstants.
 */
package com.info.lingosmio.Por.To.Eng.generic;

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

public class JumbleWord1 extends Activity {
	
	GridView jumblewordlist;
	TextView filledjumblewordlist,textenglish,tvHeading;
	ArrayAdapter<String> randomjumblewordsdata;
	String[] randomjumblewordsarray; 
	/**
	 * Index in orignalstring of the next word that must be tapped, which also equals the number of
	 * words already placed; reset to 0 for each sentence.
	 */
	int x = 0;
	/**
	 * Index in arrayList of the next sentence to show; playSong relies on counter-1 being the
	 * sentence just completed.
	 */
	int counter=0;
	JumbleWordModel tempModel;
	/**
	 * Words of the current answer sentence in the correct order; the shuffled copy shown in the
	 * grid is randomjumblewordsarray.
	 */
	String[] orignalstring;
	String spanishsentecsss ;
	ArrayList<JumbleWordModel> arrayList ;


	private HashMap<String, String> hmap_TextTranslation;
	ProgressBar chapter_progress;
	TextView textView_chapProgress_per ;
	
	MediaPlayer mediaPlayer ;
	String chaptorNo ;

	
	String [] slideNo ;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.jumbleword_layout);
		
		tvHeading = (TextView) this.findViewById(R.id.textView_heading);
		tvHeading.setTypeface(Typeface
				.createFromAsset(getAssets(),"SFUIDisplay-Regular.otf"));
        tvHeading.setText("Organize as palavras na ordem correta");
        
        TextView tvProgressHeading = (TextView) this.findViewById(R.id.textView2);
        tvProgressHeading.setText("");
		
		slideNo=getIntent().getStringArrayExtra("slideno");
		chaptorNo = getIntent().getStringExtra("chaptorNo");
		
		hmap_TextTranslation = new TextTranslationAccordingLangToLang()
		.getText(UserInfoConstants.str_learnLang);
		
		 ActionBar	mActionBar = getActionBar();
         mActionBar.setDisplayShowTitleEnabled(true);
         mActionBar.setTitle("           " + hmap_TextTranslation.get("Chapter")+" " + chaptorNo);
		
		// Logs each slide number passed in, for tracing which slides this screen loads.
		for(String s : slideNo)
		{
			Log.d("slideno ", "" + this.getClass().getName()+" " + s);
		}

		jumblewordlist=(GridView)findViewById(R.id.jumblewordlist);
		filledjumblewordlist=(TextView)findViewById(R.id.filledjumblewordlist);
		textenglish = (TextView)this.findViewById(R.id.textenglish);
		
		chapter_progress = (ProgressBar) findViewById(R.id.chapter_progress_bar);
		textView_chapProgress_per = (TextView) findViewById(R.id.progress_percent);
		  
		
		
		// At least one row must be loaded, because arrayList.get(0) below throws
		// IndexOutOfBoundsException on an empty list.
		arrayList = callDataBase();
		
		counter=0;
		tempModel = arrayList.get(counter);
		counter++;
		setupUI();

	}
	
	/**
	 * Queries each requested slide of the chapter in turn and collects the rows in slide order,
	 * returning them as one list.
	 */
	private ArrayList<JumbleWordModel> callDataBase()
	{
		ArrayList<JumbleWordModel> arrayList = new ArrayList<JumbleWordModel>();
		arrayList.clear();

		Help helper = new Help(this);

		SQLiteDatabase db = helper.getReadableDatabase();
		for(int j = 0; j < slideNo.length; j++)
		{
			
		Cursor c = null;

		try
		{
			// Binding the slide number both cast to NUMERIC and as plain text lets the row match
			// whether slide_no is stored as a number or as a string.
			c = db.rawQuery("select por_text,eng_text,sound_name  from jumbled_words_por2eng where slide_no in " + "   (CAST(? AS NUMERIC),?) and chapter_no=?",
					new String[] { slideNo[j], slideNo[j], chaptorNo });
			if (c.getCount() > 0) 
	        	{
				c.moveToFirst();

				while (!c.isAfterLast())
				{

               JumbleWordModel model = new JumbleWordModel();                        
			   
			   // Column 0 (por_text) fills englishsentecns, which becomes the prompt; column 1
			   // (eng_text) fills spanishsentences, which becomes the words to order.
			   model.englishsentecns=c.getString(0);
			   model.spanishsentences=c.getString(1);
			   model.soundname=c.getString(2);
			   // A missing sound name becomes empty so the trim() in playSong has a string to work
			   // on.
			   if (model.soundname == null)
			   	model.soundname="";
			   arrayList.add(model);

			   c.moveToNext();
				 }
			}
			c.close();
		}
		catch (Exception e)
		{
			e.printStackTrace();
			if (c != null)
				c.close();
			db.close();
			finish();
		}
		}
		db.close();
		return arrayList;

	}
	
	

	/**
	 * Shows tempModel and counts it as one slide of chapter progress; it is called once from
	 * onCreate and again for each following sentence.
	 */
	private void setupUI()
	{
		jumblewordlist.setNumColumns(3);
		textenglish.setText(tempModel.englishsentecns);
		
		spanishsentecsss = tempModel.spanishsentences;
		  
		  // Progress uses the same integer formula as the finish screen, e.g. 3 of 12 slides gives
		  // 300/12 = 25%.
		  UserInfoConstants.slideCountForChapterProgress++;
			
	     if(UserInfoConstants.totalSlideForChapterProgress != 0)
	    	  {
	    		  chapter_progress.setProgress((UserInfoConstants.slideCountForChapterProgress*100)/UserInfoConstants.totalSlideForChapterProgress);
	   		      textView_chapProgress_per.setText((UserInfoConstants.slideCountForChapterProgress*100)/UserInfoConstants.totalSlideForChapterProgress  + "%");
	    	  }
     
     
		// Words are split on single spaces; splited is shuffled in place, while orignalstring
		// keeps the answer order.
		String []	splited = spanishsentecsss.split(" ");
	     orignalstring = spanishsentecsss.split(" ");
	    String[] name  = RandomizeArray(splited);
		randomjumblewordsarray = new String[name.length] ;
		randomjumblewordsarray = name;
		randomjumblewordsdata = new ArrayAdapter<String>(this,R.layout.jumbleword_item_row, randomjumblewordsarray)
		{
			@Override
			public View getView(int position, View convertView, ViewGroup parent)
			{
				View view = super.getView(position, convertView, parent);
				view.setBackgroundResource(R.drawable.jumbleword_rounded_corner);
				view.setBackgroundColor(Color.parseColor("#F1C117"));
				
				
				return view;
				
			}
		};
		jumblewordlist.setAdapter(randomjumblewordsdata);
		jumblewordlist.setVerticalSpacing(10);
		jumblewordlist.setHorizontalSpacing(10);
		// A tap is correct when the tile text equals the next expected word. Because tiles are
		// compared by text, either copy of a repeated word is accepted.
		jumblewordlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView < ? > parent, final View view,
					int position, long id) {
				String itemstring = randomjumblewordsarray[position].toString().trim();
				if (itemstring.equals(orignalstring[x].trim())) {

					view.setVisibility(View.INVISIBLE);
					x++;
					// The first word replaces the placeholder text; later words are appended with
					// a separating space.
					if (x == 1) {
						filledjumblewordlist.setText(itemstring);
					} else {
						filledjumblewordlist.append(" " + itemstring);

					}
					if (x > orignalstring.length - 1) {
						
						if(counter < arrayList.size())
						{
							 tempModel =arrayList.get(counter);
							 x=0;
							 playSong();
							 // The next sentence is shown after the clip plus 1000 ms, e.g. a 2500
							 // ms clip gives 3500 ms; with no player the delay is 4000 + 1000 =
							 // 5000 ms.
							 filledjumblewordlist.postDelayed(new Runnable()
							  {
								@Override
								public void run()
								{
									filledjumblewordlist.setText(" ");
									setupUI();
								}
							  }, ((mediaPlayer == null) ? 4000 : ( mediaPlayer.getDuration()))+1000);
							
							 // Incremented after playSong, so during the call counter-1 still
							 // points to the completed sentence and its sound is the one played.
							 counter++; 
						}
						else
						{
							playSong();
							
							  view.postDelayed(new Runnable()
							  {
								@Override
								public void run()
								{
									finish();
								}
							  }, ((mediaPlayer!=null) ? mediaPlayer.getDuration() : 4000)+1000);
						}
					}
				} else {
					// A wrong tile flashes red and returns to the tile yellow after 1000 ms; x is
					// left unchanged.
					view.setBackgroundColor(Color.parseColor("#ff0000"));
					
					Runnable runnable = new Runnable() {
						@Override
						public void run() {
							view.setBackgroundColor(Color
									.parseColor("#F1C117"));
						}
					};

					view.postDelayed(runnable, 1000);

				}
			}

		});

	}

	
	 /**
	  * Releases any earlier player before creating a new one. MediaPlayer.create returns null if
	  * the file cannot be opened, in which case nothing plays and the callers fall back to a 4000
	  * ms delay.
	  */
	 private void playSong()
	 {
		  if(mediaPlayer != null)
		  {
			  mediaPlayer.release();
			  mediaPlayer=null;
		  }
		  
		  mediaPlayer = MediaPlayer.create(this, Uri.parse(Environment.getExternalStorageDirectory() +
       		   "/Lingosmio" +"/PorToEng/"+chaptorNo+"/"+arrayList.get(counter-1).soundname.trim()+".mp3"));

	      if (mediaPlayer != null) 
	      {
	         	mediaPlayer.setVolume(100, 100);

	         	mediaPlayer.start();
	     }
	}
	
	
	
	/**
	 * Swaps each position with a randomly chosen one across the whole array, shuffling it in
	 * place; it returns the same array it received and prints every word to standard output.
	 */
	private String[] RandomizeArray(String[]array)
	{
        Random rgen = new Random();  // Random number generator 			

        for (int i = 0; i<array.length; i++)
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
	public void onBackPressed()
	{
		
		// Back shows an exit confirmation dialog instead of the default back handling.
		Exit_Confirmation_Dialog.showNetworkAlert(JumbleWord1.this);
		
		
	}

	@Override
	protected void onDestroy()
	{
		// Releases the player so a clip still playing does not keep its resources after the screen
		// is gone.
		if (mediaPlayer != null)
		{
			mediaPlayer.release();
			mediaPlayer = null;
		}
		super.onDestroy();
	}

}
