/*
 * Shows a single note slide that pops up an explanation of plural endings in a dialog one second
 * after opening, and shows the Next button half a second later. Both delays run on the activity's
 * handler, which onDestroy clears. The chapter progress bar is updated when the screen is drawn,
 * and the popup image reopens the same note on each tap. Next just finishes the activity.
 */
package com.info.lingosmio.Eng.To.Spn.external_slides;

import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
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

public class Chapter11a_external10 extends Activity {
	
	
	AlertDialog.Builder alertDialogBuilder;
	TextView txt,dtext,dtextView,donetext;
	ImageView popup,dimageclose;
	Button next;
	private HashMap<String, String> hmap_TextTranslation;
	ProgressBar chapter_progress;
	TextView textView_chapProgress_per;
	Handler handler=new Handler();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.chapter11a_external10);
        
        hmap_TextTranslation=new TextTranslationAccordingLangToLang().getText(UserInfoConstants.str_learnLang);
        ActionBar mActionBar = getActionBar();
        mActionBar.setDisplayShowTitleEnabled(true);
		mActionBar.setTitle("           "+hmap_TextTranslation.get("Chapter")+" "+UserInfoConstants.origionalChapterName);
        
         
        txt=(TextView)findViewById(R.id.textView2);  
        
        
        next=(Button)findViewById(R.id.button1);
 		// Kept hidden until the 1.5 s timer, so Next appears only after the note has popped up.
 		next.setVisibility(View.INVISIBLE);
 		
        
        chapter_progress=(ProgressBar)findViewById(R.id.chapter_progress_bar);
		textView_chapProgress_per=(TextView)findViewById(R.id.progress_percent);
 		
 		// Counted on the first creation of this screen only. It uses the same integer percent as the other
 		// slides and is skipped while the total is zero.
 		if(savedInstanceState==null)
 			UserInfoConstants.slideCountForChapterProgress++;
		if(UserInfoConstants.totalSlideForChapterProgress!=0)
		{
			chapter_progress.setProgress(((UserInfoConstants.slideCountForChapterProgress)*100)/UserInfoConstants.totalSlideForChapterProgress);
			textView_chapProgress_per.setText(String.valueOf(((UserInfoConstants.slideCountForChapterProgress)*100)/UserInfoConstants.totalSlideForChapterProgress)+"%");
		} 		
        
      	popup =(ImageView)findViewById(R.id.popupimg);
  	   
  	    // One builder is kept for the life of the screen and reused for every popup; its Close
  	    // button only dismisses the dialog.
  	    alertDialogBuilder = new AlertDialog.Builder(this);
  	    alertDialogBuilder.setMessage(Html.fromHtml("There are :\t&quot;some exceptions that we will learn about later. for plural we add just &quot;es&quot; or &quot;s&quot;"));
  		alertDialogBuilder.setPositiveButton(hmap_TextTranslation.get("Close"),new  DialogInterface.OnClickListener() {
  	   
  	            public void onClick(DialogInterface dialog, int id) {
  	    
  	            dialog.dismiss();
  	           }
  	        });
  	    
   		// Both delays count from onCreate, so the note appears at 1 s and Next at 1.5 s, possibly
   		// while the dialog is still open.
   		handler.postDelayed(new Runnable() {            
			@Override
			public void run() { 
  		    showPopup(alertDialogBuilder);
			}},1000);  		        
   		handler.postDelayed(new Runnable() {            
			@Override
			public void run() {
  		    next.setVisibility(View.VISIBLE);
			}},1500);
   		
     	popup.setOnClickListener(new View.OnClickListener() {       
			@Override
			public void onClick(View arg0) {
					showPopup(alertDialogBuilder);   		    
			}
		});
     	
        next.setOnClickListener(new View.OnClickListener() { 
			@Override
			public void onClick(View arg0) {
				Chapter11a_external10.this.finish();
			}
		});
       
	}    
	
	@Override
	public void onBackPressed() {

	// Back goes to the exit confirmation helper rather than closing the screen directly.
	Exit_Confirmation_Dialog.showNetworkAlert(Chapter11a_external10.this);
	}
	
	@Override
	protected void onDestroy() {
		// Drops the pending popup and reveal callbacks so they can't run after the activity is
		// gone, where showing a dialog would fail.
		handler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}
	
  	/**
  	 * Sets the message again and creates a new dialog from the shared builder on each call. The
  	 * positive button is looked up only after show(), because AlertDialog builds its buttons when
  	 * shown and getButton returns null before that.
  	 */
  	private void showPopup(AlertDialog.Builder alertDialogBuilder) {
  	    
  			alertDialogBuilder.setMessage(Html.fromHtml("There are :\t&quot;some exceptions that we will learn about later. for plural we add just &quot;es&quot; or &quot;s&quot;"));
  	    	AlertDialog alert11 = alertDialogBuilder.create();
  	    	alert11.show();	
  	    	 Button pbutton = alert11.getButton(DialogInterface.BUTTON_POSITIVE);
  	    
  	    	pbutton.setBackgroundColor(Color.parseColor("#01579b"));	  	    	
  	    	pbutton.setTextSize(20);
  	    	 pbutton.setTextColor(Color.WHITE);
  		  		   		
  	}

}
