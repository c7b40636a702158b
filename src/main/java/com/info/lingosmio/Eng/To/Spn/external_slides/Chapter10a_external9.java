/*
 * Runs a chapter slide with two tappable lines that play mp3 clips, a next button and a chapter
 * progress bar. onCreate raises the shared slide counter, shows the percentage and posts the two
 * clips at 2 s and 4 s. Taps and timed plays share playsong, playsong1 and the single player
 * field. A shared completion listener frees each player when its clip ends and clears the field if
 * that player is still current, so onDestroy only has to release a player that has not finished.
 */
package com.info.lingosmio.Eng.To.Spn.external_slides;

import android.app.ActionBar;
import android.app.Activity;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.info.lingosmio.R;
import com.info.lingosmio.constants.UserInfoConstants;
import com.info.lingosmio.helper.Exit_Confirmation_Dialog;
import com.info.lingosmio.helper.TextTranslationAccordingLangToLang;

import java.util.HashMap;

public class Chapter10a_external9 extends Activity {
   
    MediaPlayer mediaplayer;
    TextView ln1,ln2;
    /**
     * Clip base names; index 0 belongs to the first line and index 1 to the second.
     */
    String[] sound={"10.12","10.13"};
    Handler handler = new Handler();
    /**
     * Shared by every player. The field is nulled only when it still points at the finished
     * player, so a newer clip started in the meantime stays in the field. A later release in
     * onDestroy therefore never touches a player already freed here.
     */
    private final MediaPlayer.OnCompletionListener releaseOnDone = new MediaPlayer.OnCompletionListener() {
        public void onCompletion(MediaPlayer mp) {
            if (mp == mediaplayer) mediaplayer = null;
            mp.release();
        }
    };
    Button btn;   
    ProgressBar chapter_progress;
    TextView textView_chapProgress_per;
    private HashMap<String,String> hmap_TextTranslation;
    @Override
    
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);       
        setContentView(R.layout.chapter10a_external9);       
        hmap_TextTranslation=new TextTranslationAccordingLangToLang().getText(UserInfoConstants.str_learnLang);
        ActionBar mActionBar = getActionBar();
        mActionBar.setDisplayShowTitleEnabled(true);      
        mActionBar.setTitle("           "+hmap_TextTranslation.get("Chapter")+" "+ UserInfoConstants.origionalChapterName);
        btn=(Button) findViewById(R.id.button1);   
        ln1=(TextView) findViewById(R.id.texttodo);
        ln2=(TextView) findViewById(R.id.texttodo1); 
        chapter_progress=(ProgressBar)findViewById(R.id.chapter_progress_bar); 
        textView_chapProgress_per=(TextView) findViewById(R.id.progress_percent);
        // Shared counter, raised on the first onCreate only, so recreating this activity does not
        // count the slide again.
        if(savedInstanceState==null)
            UserInfoConstants.slideCountForChapterProgress=UserInfoConstants.slideCountForChapterProgress+1;
		// Skipped while the total is 0 to avoid dividing by zero; otherwise slide 4 of 10 gives
		// 400 / 10 = 40, shown as 40%.
		if(UserInfoConstants.totalSlideForChapterProgress!=0)
		{
		chapter_progress.setProgress( (((UserInfoConstants.slideCountForChapterProgress)*100)/UserInfoConstants.totalSlideForChapterProgress));
		textView_chapProgress_per.setText((((UserInfoConstants.slideCountForChapterProgress)*100)/UserInfoConstants.totalSlideForChapterProgress)+"%");
		}
        	// Play both clips automatically, one after the other
        	handler.postDelayed(new Runnable() {
        		
        		    public void run() {
                            playsong();
                }
            }, 2000  );
        	// Starts 2 s after the first clip. If the first clip is longer, both play together,
        	// since playsong1 does not stop the earlier player.
        	handler.postDelayed(new Runnable() {
        		
		    public void run() {
                    playsong1();
        }
    }, 4000  );
	 ln1.setOnClickListener(new View.OnClickListener()
	 {
		public void onClick(View v) {
			
			playsong();
	
		}
	});
	 ln2.setOnClickListener(new View.OnClickListener()
	 {
		public void onClick(View v) {
			
			playsong1();
	
		}
	});
	 btn.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v) 
			{
				
				// Drops the timed plays still pending, so neither starts after finish.
				handler.removeCallbacksAndMessages(null);
				finish();
	    		
			}
		});

    }
  
    /**
     * Path is <external storage>/Lingosmio/<media folder>/<chapter>/10.12.mp3, with trim dropping
     * stray spaces. Each call replaces the field; each player is released when it completes.
     */
    private void playsong() {
        // The old player is overwritten, not released. If it is still playing it carries on, and
        // the completion listener frees it when it ends.
        mediaplayer =MediaPlayer.create (this, Uri.parse(Environment.getExternalStorageDirectory()+"/Lingosmio/"+UserInfoConstants.mediaContainingFolderName+"/"+UserInfoConstants.chapterName+"/"+sound[0].trim()+".mp3")); 
        // create returns null on failure, such as a missing file; the field is then null and
        // nothing plays.
        if (mediaplayer == null) return;
        mediaplayer.setOnCompletionListener(releaseOnDone);
        mediaplayer.setVolume(100,100);
        mediaplayer.start();
    }
    /**
     * Same as playsong but uses the second clip name, sound[1].
     */
    private void playsong1() {
        mediaplayer =MediaPlayer.create (this, Uri.parse(Environment.getExternalStorageDirectory()+"/Lingosmio/"+UserInfoConstants.mediaContainingFolderName+"/"+UserInfoConstants.chapterName+"/"+sound[1].trim()+".mp3"));
        if (mediaplayer == null) return;
        mediaplayer.setOnCompletionListener(releaseOnDone);
        mediaplayer.setVolume(100,100);
        mediaplayer.start();
    }
    public void onBackPressed() {
    	
    		// The player is left to onDestroy: one that completes while the dialog is open is
    		// already released.
    		Exit_Confirmation_Dialog.showNetworkAlert(this, handler);
		
    } 
    @Override
    protected void onDestroy() {
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);
        // The field is null once its clip has completed, so a finished player is not released a
        // second time.
        if (mediaplayer != null) mediaplayer.release();
    }
 
}
