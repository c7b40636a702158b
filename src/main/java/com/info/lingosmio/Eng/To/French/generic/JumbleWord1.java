/*
 * Runs a word-ordering exercise. For each number in the "slideno" extra it loads English/French
 * sentence pairs of chapter "chaptorNo" from SQLite, then shows the English text with the French
 * words shuffled in a grid, and the user must tap the words in sentence order. The field counter
 * (index of the next sentence) and the field x (index of the next expected word) carry the state
 * between taps. When a sentence is complete, its sound file plays from external storage, and after
 * the sound's length plus a second the next sentence appears, or the activity finishes after the
 * last one.
 */
package com.info.lingosmio.Eng.To.French.generic;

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

public class JumbleWord1 extends Activity 
{
	private TextView filledjumblewordlist;
	private TextView textenglish;
	/**
	 * Shuffled words backing the grid, so a clicked position indexes straight into this array.
	 */
	private String[] randomjumblewordsarray;
	private ArrayAdapter<String> randomjumblewordsdata;
	/**
	 * The same words in their correct order, checked against each tap.
	 */
	private String[] orignalstring;
	/**
	 * x indexes orignalstring for the next expected word. counter indexes arrayList for the next
	 * sentence to load, so counter-1 is the sentence on screen.
	 */
	private int x=0,counter=0;
	private GridView jumblewordlist;
	private String spanishsentecsss;
	private String[] slideNo;
	private String chaptorNo;

	private JumbleWordModel  tempModel;
	private ArrayList<JumbleWordModel> arrayList;	
	private ProgressBar chapter_progress;
	private TextView textView_chapProgress_per,txtV_heading;
	private MediaPlayer mediaPlayer;
	private HashMap<String, String> hmap_TextTranslation;
	@SuppressWarnings("resource")
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.jumbleword_layout);

		slideNo = getIntent().getStringArrayExtra("slideno");
		chaptorNo=getIntent().getStringExtra("chaptorNo");

		hmap_TextTranslation=new TextTranslationAccordingLangToLang().getText(UserInfoConstants.str_learnLang);
		
		ActionBar mActionBar = getActionBar();
		mActionBar.setDisplayShowTitleEnabled(true);
		mActionBar.setTitle("           "+hmap_TextTranslation.get("Chapter") + " "+ UserInfoConstants.origionalChapterName);
		
		for (String string : slideNo) {
			Log.d("slideno " ,getClass().getName() +" "+string);
		}

		jumblewordlist = (GridView)findViewById(R.id.jumblewordlist);
		filledjumblewordlist = (TextView)findViewById(R.id.filledjumblewordlist);
		textenglish = (TextView) findViewById(R.id.textenglish);
		txtV_heading=(TextView)findViewById(R.id.textView_heading);
		txtV_heading.setTypeface(Typeface.createFromAsset(getAssets(), "SFUIDisplay-Regular.otf"));
		
		chapter_progress = (ProgressBar) findViewById(R.id.chapter_progress_bar);		
		textView_chapProgress_per = (TextView) findViewById(R.id.progress_percent);	
		
		txtV_heading.setText("Arrange the words in the correct order");

		// callDataBase calls finish() when a query fails, and this check stops onCreate before it
		// reads the first entry.
		arrayList = callDataBase();
		if (isFinishing()) {
			return;
		}

		// The first sentence is taken here and counter moves to 1. Later sentences are taken in
		// the click handler.
		tempModel = arrayList.get(counter);
		counter++;
		setupUI();

	}

	/**
	 * Queries once per slide number and appends the rows in slideNo order. A null sound_name
	 * becomes "" so that playSong can trim it. On any exception it closes the cursor and the
	 * database, calls finish() and returns the rows gathered so far.
	 */
	private ArrayList<JumbleWordModel> callDataBase() {

		ArrayList<JumbleWordModel> arrayList = new ArrayList<JumbleWordModel>();
		arrayList.clear();
		Help help=new Help(this);
		SQLiteDatabase sqLiteDatabase=help.getReadableDatabase();

		for (int i = 0; i < slideNo.length; i++) {
			Cursor cursor = null;
			try {
				// slide_no is matched both as a number and as text
				cursor=sqLiteDatabase.rawQuery("select eng_text,french_text,sound_name  from jumbled_words_eng2french where slide_no in (CAST(? AS NUMERIC),?) and chapter_no=?",
						new String[]{slideNo[i], slideNo[i], chaptorNo});

				if (cursor.getCount() > 0) {
					while (cursor.moveToNext()) {
						JumbleWordModel jumbleWordModel = new JumbleWordModel();
						jumbleWordModel.englishsentecns=cursor.getString(0);
						jumbleWordModel.spanishsentences=cursor.getString(1);
						jumbleWordModel.soundname = cursor.getString(2);
						if (jumbleWordModel.soundname == null)
							jumbleWordModel.soundname = "";
						arrayList.add(jumbleWordModel);

					}
				}
				cursor.close();

			} catch (Exception e) {
				e.printStackTrace();
				if (cursor != null)
					cursor.close();
				sqLiteDatabase.close();
				finish();
				return arrayList;
			}
		}

		sqLiteDatabase.close();
		return arrayList;
	}


	/**
	 * Called once per sentence, from onCreate and from the delayed runnable. Each call rebuilds
	 * the adapter and the listener and adds one to the shared slide counter.
	 */
	private void setupUI() 
	{
		if (chaptorNo.equalsIgnoreCase("23b")) {
			jumblewordlist.setNumColumns(2);
		} else {
			jumblewordlist.setNumColumns(3);
		}
		textenglish.setText(tempModel.englishsentecns);
		spanishsentecsss=tempModel.spanishsentences;
		
		UserInfoConstants.slideCountForChapterProgress ++;
		if (UserInfoConstants.totalSlideForChapterProgress != 0) {
			
			chapter_progress.setProgress(
					(UserInfoConstants.slideCountForChapterProgress*100)
					/UserInfoConstants.totalSlideForChapterProgress);
			
			textView_chapProgress_per.setText(
					String.valueOf((UserInfoConstants.slideCountForChapterProgress*100)
					/UserInfoConstants.totalSlideForChapterProgress) + "%");
		}

		// Splitting twice gives two separate arrays: RandomizeArray shuffles splited in place
		// while orignalstring keeps the correct order. The split is on single spaces, so a double
		// space yields an empty word that becomes its own tile.
		String[] splited = spanishsentecsss.split(" ");
		orignalstring = spanishsentecsss.split(" ");
		String[] name = RandomizeArray(splited);
		randomjumblewordsarray= new String[name.length];
		randomjumblewordsarray=name;


		randomjumblewordsdata = new ArrayAdapter<String>(JumbleWord1.this, R.layout.jumbleword_item_row, randomjumblewordsarray)
		{
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				View view = super.getView(position, convertView, parent);
				view.setBackgroundResource(R.drawable.jumbleword_rounded_corner);
				view.setBackgroundColor(Color.parseColor("#F1C117"));
				return view;

			}
		};
		jumblewordlist.setAdapter(randomjumblewordsdata);
		jumblewordlist.setVerticalSpacing(10);
		jumblewordlist.setHorizontalSpacing(10);

		jumblewordlist.setOnItemClickListener(new AdapterView.OnItemClickListener() 
		{
			@Override
			public void onItemClick(AdapterView<?> l, final View v, int position, long id) 
			{
				final String temp= randomjumblewordsarray[position].toString().trim();
				// Compares trimmed text, so when a word occurs twice in the sentence, either of
				// its tiles is accepted first.
				if(temp.equals(orignalstring[x].trim()))
				{
					// The tile is hidden rather than removed, so grid positions keep matching the
					// indices of randomjumblewordsarray.
					v.setVisibility(View.INVISIBLE);
					x=x+1;
					if(x==1)
					{
						filledjumblewordlist.setText(temp);
					}
					else
					{
						filledjumblewordlist.append(" "+temp);
					}
					// True once x reaches the word count, e.g. after the third correct tap on a
					// three-word sentence.
					if(x > orignalstring.length-1)
					{

						if (counter < arrayList.size()) {
							// The next sentence is fetched now, but counter rises only after the
							// delay is scheduled, so playSong, which reads counter-1, plays the
							// sound of the sentence just completed.
							tempModel = arrayList.get(counter);
							x=0;

							playSong();
							filledjumblewordlist.postDelayed(new Runnable() {
								@Override
								public void run() {
									filledjumblewordlist.setText(" ");
									setupUI();
								}
							}, (mediaPlayer==null?4000:mediaPlayer.getDuration())+1000);
							counter++;
						} else {
							playSong();
							v.postDelayed(new Runnable() {

								@Override
								public void run() {
									finish();
								}
							}, mediaPlayer==null?4000+1000:mediaPlayer.getDuration()+1000);
						}
					}
				}

				else
				{
					// A wrong tap flashes the tile red for 1000 ms and then restores the tile
					// colour. x stays unchanged.
					v.setBackgroundColor(Color.parseColor("#ff0000"));
					v.postDelayed(new Runnable() {						
						@Override
						public void run() {
							v.setBackgroundColor(Color.parseColor("#F1C117"));							
						}
					}, 1000); 	
				}
			}
		});
	}

	/**
	 * Releases any earlier player first, then builds the path from the chapter number and the
	 * trimmed sound name. MediaPlayer.create returns null when the file can't be opened, and in
	 * that case nothing plays.
	 */
	private void playSong() {
		if(mediaPlayer!=null)
		{
			mediaPlayer.release();
			mediaPlayer=null;
		}

		mediaPlayer=MediaPlayer.create(JumbleWord1.this, Uri.parse
				(Environment.getExternalStorageDirectory()
						+"/Lingosmio/EngToFrench/"+chaptorNo+"/"+arrayList.get(counter-1).soundname.trim()+".mp3"));
		if (mediaPlayer!=null) 
		{
			mediaPlayer.setVolume(100, 100);
			mediaPlayer.start();
		}
	}
	/**
	 * Swaps each index with a random index anywhere in the array and returns the same array it was
	 * given. The result can equal the original order, for example always for a one-word sentence.
	 */
	private String[] RandomizeArray(String[] array){
		Random rgen = new Random();  // Random number generator			

		for (int i=0; i<array.length; i++) {
			int randomPosition = rgen.nextInt(array.length);
			String temp = array[i];
			array[i] = array[randomPosition];
			array[randomPosition] = temp;
		}

		for(String s: array){
			System.out.println(s);	
		}

		return array;


	}

	@Override
	public void onBackPressed() {
		// The back key opens a confirmation dialog instead of leaving directly.
		Exit_Confirmation_Dialog.showNetworkAlert(this);
	}

	@Override
	protected void onDestroy() {
		// Releasing the player here frees it when the activity goes away mid-sound.
		if (mediaPlayer != null) {
			mediaPlayer.release();
			mediaPlayer = null;
		}
		super.onDestroy();
	}




}
