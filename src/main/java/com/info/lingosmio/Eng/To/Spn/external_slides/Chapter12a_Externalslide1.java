/*
 * Shows a single-audio chapter slide. On opening, it counts itself toward the shared chapter
 * progress, updates the bar and percent label, and plays one audio file from external storage. The
 * player is kept in a field so onDestroy can release it and the back press can pass it to the exit
 * confirmation dialog.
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
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.info.lingosmio.R;
import com.info.lingosmio.constants.UserInfoConstants;
import com.info.lingosmio.helper.Exit_Confirmation_Dialog;
import com.info.lingosmio.helper.TextTranslationAccordingLangToLang;

import java.util.HashMap;

public class Chapter12a_Externalslide1 extends Activity {
Button next;
MediaPlayer mediapyayer;
private HashMap<String, String> hmap_TextTranslation;
/**
 * Name of the single audio file, without the .mp3 suffix, played on opening.
 */
String sound[]={"10.17"};

//Chapter Progress
TextView textView_chapProgress_per;
ProgressBar chapter_progress; 

/**
 * In this class the handler is only passed on to the exit confirmation dialog.
 */
Handler handler=new Handler();




@Override
protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.chapter12a);
    next=(Button)findViewById(R.id.button1);
    
    hmap_TextTranslation=new TextTranslationAccordingLangToLang().getText(UserInfoConstants.str_learnLang);
    ActionBar mActionBar = getActionBar();
    mActionBar.setDisplayShowTitleEnabled(true);
    // The padded title is the translated word for Chapter followed by the chapter name.
    mActionBar.setTitle("           "+hmap_TextTranslation.get("Chapter")+" "+UserInfoConstants.origionalChapterName);
    
    
    //Chapter Progress
 	chapter_progress=(ProgressBar)findViewById(R.id.chapter_progress_bar);
 	textView_chapProgress_per=(TextView) findViewById(R.id.progress_percent);
 	
 	// Counts this slide toward chapter progress on the first onCreate.
 	if(savedInstanceState==null)
 		UserInfoConstants.slideCountForChapterProgress++;
 	
 	// Same integer percentage as the other slides: 5 slides counted out of 20 gives 500/20, shown
 	// as "25%". A zero total skips the update.
 	if(UserInfoConstants.totalSlideForChapterProgress!=0){
 		
 		chapter_progress.setProgress(((UserInfoConstants.slideCountForChapterProgress)*100)/
 				UserInfoConstants.totalSlideForChapterProgress);
 		
 		textView_chapProgress_per.setText((((UserInfoConstants.slideCountForChapterProgress)*100)/
 	    UserInfoConstants.totalSlideForChapterProgress)+"%");
 	}
    
    
    next.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
              
            }
        });
    // Audio starts as soon as the slide is created.
    playSong();



}


private void playSong() {

    // MediaPlayer.create returns null when the file under the external storage path cannot be
    // opened, and playback is then skipped.
    mediapyayer = MediaPlayer.create(this, Uri.parse(Environment.getExternalStorageDirectory()+"/Lingosmio/"+UserInfoConstants.mediaContainingFolderName+"/"+UserInfoConstants.chapterName+"/"+sound[0]+".mp3"));
    if (mediapyayer == null) {
        return;
    }
    mediapyayer.setVolume(100, 100);
    mediapyayer.start();
}

@Override
protected void onDestroy() {
    // Releases the player and clears the field so no audio outlives the activity.
    if (mediapyayer != null) {
        mediapyayer.release();
        mediapyayer = null;
    }
    super.onDestroy();
}




@Override
public void onBackPressed(){

    // Overrides the default back behavior, passing the activity, handler and player to
    // Exit_Confirmation_Dialog.showNetworkAlert.
    Exit_Confirmation_Dialog.showNetworkAlert(Chapter12a_Externalslide1.this, handler, mediapyayer);
}


}
