/*
 * Runs a chapter slide with two tappable lines that play mp3 clips, a grammar note shown in a
 * dialog, and a chapter progress bar. onCreate builds the dialog builder once, hides the next
 * button, raises the shared slide counter, and then posts four timed steps on the handler: the
 * first clip at 2 s, the second at 4 s, the note at 5 s and the button at 5.2 s. Taps, timed plays
 * and the image reuse the same play methods and builder. startPlayer keeps the newest player in
 * the field and releases older ones once they are idle.
 */
package com.info.lingosmio.Eng.To.Spn.external_slides;

import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.info.lingosmio.R;
import com.info.lingosmio.constants.UserInfoConstants;
import com.info.lingosmio.helper.Exit_Confirmation_Dialog;
import com.info.lingosmio.helper.TextTranslationAccordingLangToLang;

import java.util.HashMap;

public class Chapter10a_external25 extends Activity 
{
   
    MediaPlayer mediaplayer;
    TextView ln1,ln2;
    /**
     * Clip base names; index 0 goes with the first line and index 1 with the second.
     */
    String[] sound={"10.33","10.34"};
    Handler handler = new Handler();
    Button btn;   
    ProgressBar chapter_progress;
    TextView textView_chapProgress_per;
    ImageView popup_image;
    /**
     * Built once in onCreate and reused: each showPopup call creates a fresh dialog from it, so
     * the note can be opened any number of times.
     */
    AlertDialog.Builder alertDialogBuilder;
    private HashMap<String,String> hmap_TextTranslation;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
       
        setContentView(R.layout.chapter10a_external25);   
      
        hmap_TextTranslation=new TextTranslationAccordingLangToLang().getText(UserInfoConstants.str_learnLang);
        ActionBar mActionBar = getActionBar();
        mActionBar.setDisplayShowTitleEnabled(true);      
        mActionBar.setTitle("           "+hmap_TextTranslation.get("Chapter")+" "+ UserInfoConstants.origionalChapterName);
        btn=(Button) findViewById(R.id.button1);   
        ln1=(TextView) findViewById(R.id.texttodo);
        ln2=(TextView) findViewById(R.id.texttodo1); 
        popup_image=(ImageView) findViewById(R.id.imageView2);
        alertDialogBuilder= new AlertDialog.Builder(this);
        // Html.fromHtml turns the &quot; entities into quote marks in the dialog text.
        alertDialogBuilder.setMessage(Html.fromHtml( "&quot;alguno&quot; drops &quot;o&quot; before a masc. noun. And becomes alg\u00fan but, Algo is\u2013 something/ anything."));
        // The Close label comes from the translation map, and the button only dismisses the
        // dialog.
        alertDialogBuilder.setPositiveButton(hmap_TextTranslation.get("Close"),
   				new DialogInterface.OnClickListener() {
   					public void onClick(DialogInterface dialog,int id) {
   						dialog.dismiss();
   						
   					}

   	
   				});
        // The next button stays hidden until the popup has been shown
        btn.setVisibility(View.INVISIBLE);
        chapter_progress=(ProgressBar)findViewById(R.id.chapter_progress_bar); 
        textView_chapProgress_per=(TextView) findViewById(R.id.progress_percent);
        // Shared counter, raised on the first onCreate only, so recreating this activity does not
        // count the slide again.
        if(savedInstanceState==null)
            UserInfoConstants.slideCountForChapterProgress=UserInfoConstants.slideCountForChapterProgress+1;
		// Skipped while the total is 0 to avoid dividing by zero; otherwise slide 5 of 12 gives
		// 500 / 12 = 41, shown as 41%.
		if(UserInfoConstants.totalSlideForChapterProgress!=0)
		{
		chapter_progress.setProgress( (((UserInfoConstants.slideCountForChapterProgress)*100)/UserInfoConstants.totalSlideForChapterProgress));
		textView_chapProgress_per.setText((((UserInfoConstants.slideCountForChapterProgress)*100)/UserInfoConstants.totalSlideForChapterProgress)+"%");
		}
        	// Times count from onCreate. The clips at 2 s and 4 s can overlap, because startPlayer
        	// lets a still-playing earlier clip finish instead of stopping it.
        	handler.postDelayed(new Runnable() {
        		
        		    public void run() {
                            playsong();
                }
            }, 2000  );
        	handler.postDelayed(new Runnable() {
        		
		    public void run() {
                    playsong1();
        }
    }, 4000  );
        	
        	// The note opens at 5 s, after the second clip has started. The button follows 200 ms
        	// later, so it never appears before the note.
        	handler.postDelayed(new Runnable() {
        		
			    public void run() {
				showPopup(alertDialogBuilder);
	
						  }
			}, 5000  );
        	
        	handler.postDelayed(new Runnable() {
        		
			    public void run() 
			    {
			    	btn.setVisibility(View.VISIBLE);
						 
			    }
			}, 5200  );
        
        // Tapping the image reopens the note, using a new dialog each time.
        popup_image.setOnClickListener(new View.OnClickListener()
		 {
			public void onClick(View v) {
				showPopup(alertDialogBuilder);
				
			}
		});	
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
	 // This only finishes; the handler's pending posts are cleared later in onDestroy.
	 btn.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v) 
			{
				
				finish();
	    		
			}
		});
    }
  
    /**
     * Uses the first clip name, sound[0].
     */
    private void playsong() {
        // trim keeps stray spaces in the sound entries out of the file name, e.g. "10.33" becomes
        // .../10.33.mp3. Each call replaces the field; a replaced player is released once it is
        // done.
        startPlayer(MediaPlayer.create (this, Uri.parse(Environment.getExternalStorageDirectory()+"/Lingosmio/"+UserInfoConstants.mediaContainingFolderName+"/"+UserInfoConstants.chapterName+"/"+sound[0].trim()+".mp3")));
    }
    /**
     * Same as playsong but uses the second clip name, sound[1].
     */
    private void playsong1() {
        startPlayer(MediaPlayer.create (this, Uri.parse(Environment.getExternalStorageDirectory()+"/Lingosmio/"+UserInfoConstants.mediaContainingFolderName+"/"+UserInfoConstants.chapterName+"/"+sound[1].trim()+".mp3")));
    }
    private void startPlayer(MediaPlayer player) {
        if (player == null) return;
        MediaPlayer previous = mediaplayer;
        mediaplayer = player;
        if (previous != null && !previous.isPlaying()) previous.release();
        // The listener skips the current player, so it stays in the field until the next
        // startPlayer or onDestroy releases it.
        mediaplayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            public void onCompletion(MediaPlayer mp) {
                if (mp != mediaplayer) mp.release();
            }
        });
        mediaplayer.setVolume(100,100);
        mediaplayer.start();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);
        if (mediaplayer != null) mediaplayer.release();
    }
    public void onBackPressed() {
    	
    		// The player is left to onDestroy: a replaced player the dialog would hold is released
    		// when it completes.
    		Exit_Confirmation_Dialog.showNetworkAlert(this, handler);
		
    } 
    /**
     * The builder's message is set again before each create, and each call shows a new dialog.
     */
    private void showPopup(AlertDialog.Builder alertDialogBuilder) {

		alertDialogBuilder.setMessage(Html.fromHtml("&quot;alguno&quot; drops &quot;o&quot; before a masc. noun. And becomes alg\u00fan but, Algo is\u2013 something/ anything."));
		AlertDialog dialog = alertDialogBuilder.create();
		dialog.show();
		// The button is read only after show, because the dialog creates its buttons when it is
		// shown. BUTTON1 is the positive Close button, restyled here on every show.
		Button pbutton = dialog.getButton(DialogInterface.BUTTON1);
		pbutton.setBackgroundColor(Color.parseColor("#01579b"));
		pbutton.setTextSize(20);
		pbutton.setTextColor(Color.WHITE);

	}

    
}
