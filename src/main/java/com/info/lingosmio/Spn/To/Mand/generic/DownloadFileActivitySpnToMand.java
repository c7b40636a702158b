/*
 * Prepares one chapter before it is played. It creates the storage folders, maps the chosen
 * chapter name to its data name, and reads the expected media file count from the database. If the
 * chapter folder already holds at least that many files, the chapter starts at once. Otherwise the
 * screen offers a download that DownloadIntetntService carries out, either for this chapter or for
 * a whole chapter list. A repeating one-second task reads the shared download flags and counters
 * in UserInfoConstants to show progress or re-check the folder. Starting a chapter stores the
 * slide total and resets the shared slide counter that the later screens advance.
 */
package com.info.lingosmio.Spn.To.Mand.generic;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.info.lingosmio.DashBoardActivity;
import com.info.lingosmio.Help;
import com.info.lingosmio.R;
import com.info.lingosmio.constants.UninstallInit;
import com.info.lingosmio.constants.UserInfoConstants;
import com.info.lingosmio.helper.CheckInternet;
import com.info.lingosmio.helper.Exit_Confirmation_Dialog;
import com.info.lingosmio.helper.TextTranslationAccordingLangToLang;
import com.info.lingosmio.services.DownloadIntetntService;
import com.bravovel.notifypassive.UninstallSession;
import com.bravovel.notifypassive.segmentIO.Properties;
import com.bravovel.notifypassive.segmentIO.UninstallAnalytics;

import java.io.File;
import java.util.HashMap;

public class DownloadFileActivitySpnToMand extends Activity  
{

	Button startbtn,button_DownloadAll;
	Button btnShowProgress;
	EditText etxt;
	
	TextView textView_downloading_heading;
	
	String chapter;
	/**
	 * The slide to open when the chapter starts; it falls back to "1" when the text field is
	 * empty.
	 */
	String slide="1";
	/**
	 * The number of media files the chapter should have, read from image_sound_table. It is 0 when
	 * the database has no row for the chapter.
	 */
	int nooffileindb;
	public static final int progress_bar_type = 0;
	
	LinearLayout layout_progress;
	ProgressBar p_bar;
	
	HashMap<String, String> hmap_learnLang;
	
	
	File subfolder1;
	
	String xmlWebSeriverUrl_Download_mp3_jpg = "";
	
	
	  /**
	   * Created while the activity is built on the main thread, so timedTask runs on the UI thread
	   * and may change views directly.
	   */
	  Handler handler = new Handler();

	  /**
	   * Set only by initArray, just before a download-all request.
	   */
	  String[] arr_chapter;
	  
	    @Override
	    public void onCreate(Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState);
	        setContentView(R.layout.file_download);

	 		new UninstallInit(this);
	 		


			// mkdir creates only one level, so the parent folder must exist before SpnToMand is
			// created beneath it.
			File mainfolder = new File(Environment.getExternalStorageDirectory()+"/Lingosmio");
			if (!mainfolder.exists()) 
			{
				mainfolder.mkdir();
			}

			File subfolder = new File(Environment.getExternalStorageDirectory()+"/Lingosmio/SpnToMand");
			if (!subfolder.exists()) {
				subfolder.mkdir();
			}
			
			
			startbtn = (Button) findViewById(R.id.btnstart);
			button_DownloadAll = (Button) findViewById(R.id.btndownloadall);

			
			layout_progress = (LinearLayout) findViewById(R.id.layout_progress);
			p_bar = (ProgressBar)findViewById(R.id.progress_bar);
			textView_downloading_heading = (TextView) findViewById(R.id.downloading_header);
			
			
			
			chapter = getIntent().getStringExtra("chapter");

			// The unmapped name is kept for titles, analytics and the completion that the finish
			// screen records, before the chapter is replaced by its data name.
			UserInfoConstants.origionalChapterName = chapter;
			// From here on, chapter holds the data name used for the database queries, the folder
			// path and the download extras. For example, "24b" becomes "23b".
			chapter = getCorrectChapter(chapter);
		
			init_hmap_learnLang();
			
			ActionBar mActionBar = getActionBar();
			mActionBar.setDisplayShowTitleEnabled(true);
			mActionBar.setTitle("           "+hmap_learnLang.get("Chapter")+" "+UserInfoConstants.origionalChapterName);	

					
			// The file count must be known before timedTask runs, because the task uses it for the
			// percentage and the completeness check.
			nooffileindb=getNoOfFileInChaptor(chapter);
			subfolder1 = new File(Environment.getExternalStorageDirectory()+"/Lingosmio/SpnToMand/"+chapter);
			
		
			// post only queues the task, so its first run happens after onCreate returns. By then
			// every view it touches, including btnShowProgress assigned below, has been set.
			handler.post(timedTask);
			
			xmlWebSeriverUrl_Download_mp3_jpg = "http://www.app-host.example/webservice_spn_mand/spn_mand_xml/"
					+ chapter.trim() + "_spn2mad.xml";
		
			
			
			btnShowProgress = (Button) findViewById(R.id.btndownload);
			etxt = (EditText)findViewById(R.id.editText1);
			btnShowProgress.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					if (new CheckInternet().isNetworkAvailable(DownloadFileActivitySpnToMand.this)) 
					{
						// The flag is set before the service starts, so a second tap while it is
						// true shows the "Already_download" message instead of starting another
						// download.
						if(UserInfoConstants.isDownloadingInProcess)
						{
							Toast.makeText(getApplicationContext(), hmap_learnLang.get("Already_download"), Toast.LENGTH_SHORT).show();
						}
						else
						{
							UserInfoConstants.isDownloadingInProcess = true;
							Log.e("download click", "click");
							// TYPE 1=> CHAPTER_WISE 2=>ALL
							Intent downloadIntent = new Intent(getApplicationContext(),DownloadIntetntService.class);
							
							// The extras name one trimmed chapter and two URL parts that go around
							// the chapter name, the same pattern as the URL built above.
							downloadIntent.putExtra("TYPE", "1");
							downloadIntent.putExtra("CHAPTER", chapter.trim());
							downloadIntent.putExtra("URL_PART1", "https://www.app-host.example/webservice_spn_mand/spn_mand_xml/");
							downloadIntent.putExtra("URL_PART2", "_spn2mad.xml");
							downloadIntent.putExtra("DASH_BOARD", "spn2mand");
							startService(downloadIntent);
						}
						// The download button is hidden in both cases, including when another
						// download is already running.
						btnShowProgress.setVisibility(View.INVISIBLE);
					} 
					else 
					{
					Toast.makeText(getApplicationContext(),hmap_learnLang.get("NoInternet"),Toast.LENGTH_SHORT).show();

					}
				}
			});

			
			// language dependent change
			startbtn.setText(hmap_learnLang.get("start"));
			btnShowProgress.setText(hmap_learnLang.get("download_chapters"));
						
			
			startbtn.setOnClickListener(new View.OnClickListener() 
			{
				@Override
				public void onClick(View arg0) 
				{
					
					chapterStart();
					
				}
			});
			// Download-all hides Start and shows the download button. It then sends the whole
			// chapter list with TYPE "2", opens the dashboard and closes this screen, unless a
			// download is already running.
			button_DownloadAll.setOnClickListener(new View.OnClickListener() 
			{
                  @Override
                  public void onClick(View v) 
                  {
                	  startbtn.setVisibility(View.INVISIBLE);
                	  btnShowProgress.setVisibility(View.VISIBLE);

						if (UserInfoConstants.isDownloadingInProcess) 
						{
							Toast.makeText(getApplicationContext(),hmap_learnLang.get("Already_download"),Toast.LENGTH_SHORT).show();
						} 
						else 
						{
							
							initArray();
							Toast.makeText(getApplicationContext(),"Downloading started.....",Toast.LENGTH_SHORT).show();
							
							
							UserInfoConstants.isDownloadingInProcess = true;

							Log.e("download click", "click");
							Intent downloadIntent = new Intent(getApplicationContext(),DownloadIntetntService.class);
							
							downloadIntent.putExtra("TYPE", "2");
							downloadIntent.putExtra("CHAPTER_ARRAY", arr_chapter);
						
							downloadIntent.putExtra("URL_PART1", "https://www.app-host.example/webservice_spn_mand/spn_mand_xml/");
							downloadIntent.putExtra("URL_PART2", "_spn2mad.xml");
						
							startService(downloadIntent);
							startActivity(new Intent(DownloadFileActivitySpnToMand.this,DashBoardActivity.class));
							finish();
							
						}
                	  
                  }
			});
			
			
			
			
			
			
			// With no folder, an empty one is created and the download is offered. When the
			// listing is null or has fewer files than expected, for example 38 files of 40, the
			// download is also offered. Otherwise the chapter starts at once. When nooffileindb is
			// 0, any existing folder, even an empty one, counts as complete.
			if(!subfolder1.exists())
			{
				subfolder1.mkdir();
				startbtn.setVisibility(View.INVISIBLE);
				btnShowProgress.setVisibility(View.VISIBLE);
			}
			else
			{
				if(subfolder1.listFiles() == null || subfolder1.listFiles().length < nooffileindb)
				{
					startbtn.setVisibility(View.INVISIBLE);
					btnShowProgress.setVisibility(View.VISIBLE);
				}
				else
				{
					btnShowProgress.setVisibility(View.INVISIBLE);
					startbtn.setVisibility(View.VISIBLE);
					chapterStart();
				}
				
			}
   }  
	    
	    /**
	     * Uses the same file-count test as onCreate but never starts the chapter. The timer calls
	     * it while no download of this chapter is running, so the buttons switch over once enough
	     * files are present.
	     */
	    private void checkDownloading() 
	    {
	    	
	    	if (subfolder1.listFiles() == null || subfolder1.listFiles().length < nooffileindb) 
			{
				startbtn.setVisibility(View.INVISIBLE);
				btnShowProgress.setVisibility(View.VISIBLE);
			}
			else
			{
				btnShowProgress.setVisibility(View.INVISIBLE);
				startbtn.setVisibility(View.VISIBLE);
			}
	}
	    
		/**
		 * Computes the slide total used for progress and resets the shared counter to 0, which
		 * each later screen then increments. It records a "Chapter Taken" event with the original
		 * chapter name, launches MainLoad with the data chapter name and a slide number, and
		 * closes this screen.
		 */
		private void chapterStart() {
			
			UserInfoConstants.totalSlideForChapterProgress = getTotalSlide();
			UserInfoConstants.slideCountForChapterProgress = 0;
			
			UninstallAnalytics.with(DownloadFileActivitySpnToMand.this).track("Chapter Taken",
					new Properties().putValue("Spanish to Mandarin - ANDROID APP", UserInfoConstants.origionalChapterName));

			
			// toString() on the field's text is never null here, so this test only checks whether
			// the field is empty.
			if(etxt.getText().toString()!=null && !etxt.getText().toString().isEmpty())
			{
				slide = etxt.getText().toString();
			}
			else
			{
				slide = "1";
			}
			
			Log.e("Chapter", chapter);
			Intent in2 = new Intent(getApplicationContext(),MainLoad.class);
			in2.putExtra("chaptorNo", chapter);
			in2.putExtra("slideno", slide);
			in2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(in2);
			finish();
			
		}


		@Override
		protected void onPause()
		{
			super.onPause();
			// Reports the loss of focus to UninstallSession each time the screen pauses.
			UninstallSession.appFocusChange();
		}
	
	    /**
	     * Reads total_no from the first matching row and parses it as an integer, which throws if
	     * the stored text is not a number. It returns 0 when no row matches and closes the cursor,
	     * database and helper before returning.
	     */
	    public int getNoOfFileInChaptor(String chaptor)
		{
			int total = 0;
			Help help=new Help(this);
			SQLiteDatabase database=help.getReadableDatabase();
			String query="select total_no from image_sound_table where chapter_name=?";
			Cursor cursor=database.rawQuery(query, new String[]{chaptor.trim()});

			if (cursor.getCount()>0)
			{
			cursor.moveToFirst();
			total=Integer.parseInt(cursor.getString(cursor.getColumnIndex("total_no")));
			Log.i("@@@@@@@@@@@@@@@@@@@@cursor.getCount()@@@@@@@@@@@@@@@@@@@@@","cursor.getCount() = " +cursor.getCount());

			}
			Log.i("@@@@@@@@@@@@@@@@@@@@chaptor@@@@@@@@@@@@@@@@@@@@@",""+chaptor);
			Log.i("@@@@@@@@@@@@@@@@@@@@total@@@@@@@@@@@@@@@@@@@@@",""+total);
			cursor.close();
			database.close();
			help.close();
			return total;
		}
	    
	    
	    private void init_hmap_learnLang() 
		{
			// Get language text
			hmap_learnLang = new TextTranslationAccordingLangToLang().getText(UserInfoConstants.str_learnLang);
		}
	    
		// Maps the displayed chapter name to the chapter name stored in the data
		private String getCorrectChapter(String chapterNo)
		{
			// The matching ignores case, but the result is always lower case. "22a" and "22b"
			// become "22aa" and "22bb". Each name from "23a" to "31b" drops one chapter number and
			// keeps its letter, so "27b" becomes "26b". Any other name is returned unchanged.
			if(chapterNo.equalsIgnoreCase("22a"))
			{
				chapterNo="22aa";
			}
			else if(chapterNo.equalsIgnoreCase("22b"))
			{
				chapterNo="22bb";
			}
			else if(chapterNo.equalsIgnoreCase("23a"))
			{
				chapterNo="22a";
			}
			else if(chapterNo.equalsIgnoreCase("23b"))
			{
				chapterNo="22b";
			}
			else if(chapterNo.equalsIgnoreCase("24a"))
			{
				chapterNo="23a";
			}
			else if(chapterNo.equalsIgnoreCase("24b"))
			{
				chapterNo="23b";
			}
			else if(chapterNo.equalsIgnoreCase("25a"))
			{
				chapterNo="24a";
			}
			else if(chapterNo.equalsIgnoreCase("25b"))
			{
				chapterNo="24b";
			}
			else if(chapterNo.equalsIgnoreCase("26a"))
			{
				chapterNo="25a";
			}
			else if(chapterNo.equalsIgnoreCase("26b"))
			{
				chapterNo="25b";
			}
			else if(chapterNo.equalsIgnoreCase("27a"))
			{
				chapterNo="26a";
			}
			else if(chapterNo.equalsIgnoreCase("27b"))
			{
				chapterNo="26b";
			}
			else if(chapterNo.equalsIgnoreCase("28a"))
			{
				chapterNo="27a";
			}
			else if(chapterNo.equalsIgnoreCase("28b"))
			{
				chapterNo="27b";
			}
			else if(chapterNo.equalsIgnoreCase("29a"))
			{
				chapterNo="28a";
			}
			else if(chapterNo.equalsIgnoreCase("29b"))
			{
				chapterNo="28b";
			}
			else if(chapterNo.equalsIgnoreCase("30a"))
			{
				chapterNo="29a";
			}
			else if(chapterNo.equalsIgnoreCase("30b"))
			{
				chapterNo="29b";
			}
			else if(chapterNo.equalsIgnoreCase("31a"))
			{
				chapterNo="30a";
			}
			else if(chapterNo.equalsIgnoreCase("31b"))
			{
				chapterNo="30b";
			}
			
			return chapterNo;
		}
		
		
		private void initArray() 
		{
			// The chapter names are sent to the download service exactly as listed, starting at
			// "1d".
			arr_chapter = new String[] {"1d", "2a", "2b", "3a", "3b", "4a", "4b",
										"5a", "5b", "6a", "6b", "6c", "7a", "7b",
										"7c", "8a", "8b", "8c", "9a", "9b", "10a",
										"10b", "11a", "11b", "12a", "12b", "13a",
										"13b", "14a", "14b", "15a", "15b", "16a",
										"16b", "17a", "17b", "18a", "18b", "19a",
										"19b", "20a", "20b", "21a", "21b", "22a",
										"22b", "23a", "23b", "24a", "24b", "25a", 
										"25b", "26a", "26b", "27a", "27b", "28a",
										"28b", "29a", "29b", "30a", "30b", "31a", 
										"31b"	};
		}
		
		/**
		 * Removing the callback stops timedTask, which would otherwise keep re-posting itself and
		 * updating the views of a destroyed screen.
		 */
		@Override
		protected void onDestroy() {
		    // Removes pending code execution
		    handler.removeCallbacks(timedTask);
		    super.onDestroy();
		}
		
		/**
		 * Runs once a second and re-posts itself each time. Progress is shown only while a
		 * download is running and downloading_chapter equals "spn2mand_" plus this chapter,
		 * ignoring case. For example, 10 files done out of 40 sets the bar to 25 and the heading
		 * to "...10/40". Otherwise the progress area is hidden and the folder is checked again.
		 */
		private Runnable timedTask = new Runnable(){

		     @Override
		     public void run() 
		     {
		    	 
		    	if(UserInfoConstants.isDownloadingInProcess && ("spn2mand_" + chapter).equalsIgnoreCase(UserInfoConstants.downloading_chapter))
		    	{
		    		layout_progress.setVisibility(View.VISIBLE);
		    		btnShowProgress.setVisibility(View.INVISIBLE);
		    		
		    		
		    		// The guard avoids dividing by zero when the database has no file count for
		    		// the chapter.
		    		if(nooffileindb>0) p_bar.setProgress(UserInfoConstants.downloading_count*100/nooffileindb );
		    		textView_downloading_heading.setText(""+hmap_learnLang.get("downloading")+"..." + UserInfoConstants.downloading_count+"/"+nooffileindb);
					
		    
		    	}
		    	else
		    	{
		    	  layout_progress.setVisibility(View.INVISIBLE);
		    	  
		    	  checkDownloading();//checking if chapter is downloaded
		    	}
		    	
		    	
		        handler.postDelayed(this, 1000);
		     }


	};
	
		/**
		 * Counts every slide of the chapter and then its conversation slides. With no conversation
		 * slides the total is slides + 1; otherwise it is 2 × conversations + slides + 2. For
		 * example, 10 slides with 2 conversations gives 4 + 10 + 2 = 16, while 10 slides with none
		 * gives 11. An exception before the formula leaves the result at 0, which turns off the
		 * progress display on later screens.
		 */
		public int getTotalSlide()
		{
			int totalSlides = 0;
			Help help = new Help(this);
			SQLiteDatabase db = help.getReadableDatabase();
			Cursor c = null;
			int total_slide = 0,total_conv = 0;
			try
			{
				String selectQuery = "select count(*) from slide_reffrence_spn2mad where  chapter_no=?";
				Log.e("gggggggggg ", selectQuery+"");
				 c = db.rawQuery(selectQuery, new String[]{chapter});  
				 if(c!=null){
				 if(c.getCount()>0){
					 
				    c.moveToFirst();
					 
					 while(!c.isAfterLast())
		             {
		               
					   // count(*) always returns exactly one row, so this loop body runs once.
					   total_slide = Integer.parseInt(c.getString(0));
					   Log.e("totla slide", c.getString(0)+"");
					   c.moveToNext();
				     }
		             
				 }
				 }
				 else
				 {
					 total_slide = 0;
				 }
			     if(c!=null) c.close();
			     c = null;
			     
			     selectQuery = "select count(*) from slide_reffrence_spn2mad where  chapter_no=? and reff_tbl_name='conversation'";
				 Log.e("gggggggggg ", selectQuery+"");
				 c = db.rawQuery(selectQuery, new String[]{chapter});  
				 
				 if(c!=null)
				 {
				     if(c.getCount()>0)
				     {
					 
				         c.moveToFirst();
					 
					     while(!c.isAfterLast())
					     {
					               
						     total_conv = Integer.parseInt(c.getString(0));
						     Log.e("totla slide", c.getString(0)+"");
						     c.moveToNext();
					     }
		             
				     }
				 }
				 else
				 {
					 total_conv = 0;
				 }
			     
			     // This total becomes the denominator for the percentage that
			     // Conversation_external shows.
			     totalSlides = total_conv == 0 ? total_slide + 1 : total_conv * 2 + total_slide + 2;
			     if(c!=null) c.close();
			     db.close();
			     help.close();
			}
			catch (Exception e) 
			{
				e.printStackTrace();
				c.close();
				db.close();
			}
		     
			return totalSlides;
			
		}
		
		/**
		 * Back asks for exit confirmation instead of leaving the download screen directly.
		 */
		@Override
		public void onBackPressed() {
			Exit_Confirmation_Dialog.showNetworkAlert(this);
		}

	
	
}
