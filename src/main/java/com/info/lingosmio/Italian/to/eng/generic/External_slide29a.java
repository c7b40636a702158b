/*
 * Runs one chapter "29a" lesson screen, choosing texts, images, sound clip names and popup
 * messages by the slide number passed in the intent and by UserInfoConstants.str_learnLang.
 * onCreate reads the extras and wires the next button. dataAccordingChapters then fills the shared
 * string, image and sound fields, setDataInUI writes them to the views and plays the clips, and
 * clickEvent replays clips from whatever arr_soundName holds at click time. On slide "13" the next
 * button swaps in a second set of sentences once before closing, and on slide "19" notes appear in
 * dialogs built from one reused AlertDialog.Builder. All audio goes through the single mediaPlayer
 * field, which playSong replaces and onDestroy releases together with the Runnables still posted
 * on the button.
 */
package com.info.lingosmio.Italian.to.eng.generic;

import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.info.lingosmio.R;
import com.info.lingosmio.constants.UserInfoConstants;
import com.info.lingosmio.helper.Exit_Confirmation_Dialog;
import com.info.lingosmio.helper.TextTranslationAccordingLangToLang;

import java.util.HashMap;

public class External_slide29a extends Activity {


	/**
	 * The only player in use; playSong releases the previous one before creating the next, so at
	 * most one clip is held at a time.
	 */
	MediaPlayer mediaPlayer;
	/**
	 * String array extra "slideno"; only index 0 is read, and it selects slide "13" or "19".
	 */
	String[] slideNo;
	String chaptorNo;
	TextView tv1,tv2,tv3,tv4,tv5;
	ImageView iv1,iv2,ivpopup1,ivpopup2;
	int imgResource1,imgResource2;
	/**
	 * Images for the second page of slide "13", applied by the next button's swap; the slide "19"
	 * branches leave them unset.
	 */
	int imgResource11,imgResource21;
	/**
	 * Two clip names: index 0 belongs to tv4 and iv1, index 1 to tv5 and iv2. The next button
	 * replaces the array on slide "13", and the click listeners read the field at click time, so
	 * they then replay the new clips.
	 */
	String[] arr_soundName;	
	LinearLayout layout;
	/**
	 * Set once the slide "13" second page is shown; after that the next button closes the screen
	 * instead of swapping again.
	 */
	boolean finish_flag=false;
	/**
	 * s31, s41 and s51 are the second-page texts for tv3, tv4 and tv5; str_popup1 and str_popup2
	 * are the two dialog messages used on slide "19".
	 */
	String s1,s2,s3,s31,s4,s41,s5,s51,str_popup1,str_popup2;
	/**
	 * Lets the second dialog open automatically only once, after the first dialog is closed for
	 * the first time.
	 */
	boolean secondPopup=true;
	Button button;
	/**
	 * Kept in fields so each can be removed before a new one is posted and again in onDestroy,
	 * which stops a pending run from touching views or the player after the screen is gone.
	 */
	Runnable swapRunnable, secondClipRunnable;
	ProgressBar chapter_progress;
	TextView textView_chapProgress_per;
	/**
	 * Lookup of interface words such as "Chapter" and "Close" for the current str_learnLang; a
	 * missing key makes get return null.
	 */
	HashMap<String,String> hmap_textTranslationThroughLang;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView( R.layout.external_slide29a_engtospn);

		// A missing extra leaves slideNo or chaptorNo null, and the equalsIgnoreCase calls below
		// would then throw.
		slideNo = getIntent().getStringArrayExtra("slideno");
		chaptorNo = getIntent().getStringExtra("chaptorNo");

		// Built before the action bar title and the dialog button label, which both read from this
		// map.
		hmap_textTranslationThroughLang = new TextTranslationAccordingLangToLang().getText(UserInfoConstants.str_learnLang);
		
		android.app.ActionBar mActionBar = getActionBar();
		mActionBar.setDisplayShowTitleEnabled(true);

		// Concatenating a null map value produces the text "null" in the title.
		mActionBar.setTitle("           "+hmap_textTranslationThroughLang.get("Chapter")+" 29a");


		tv1=(TextView)findViewById(R.id.textView1);
		tv2=(TextView)findViewById(R.id.textView2);
		tv3=(TextView)findViewById(R.id.textView3);
		tv4=(TextView)findViewById(R.id.textView4);
		tv5=(TextView)findViewById(R.id.textView5);
        iv1=(ImageView)findViewById(R.id.img_view1);
        iv2=(ImageView)findViewById(R.id.img_view2);
        ivpopup1=(ImageView)findViewById(R.id.img_viewPopup1);
        ivpopup2=(ImageView)findViewById(R.id.img_viewPopup2);
        button=(Button)findViewById(R.id.btnnextexternalslide);
    	layout=(LinearLayout)findViewById(R.id.linearLayout1);
		chapter_progress=(ProgressBar)findViewById(R.id.chapter_progress_bar);
		textView_chapProgress_per=(TextView)findViewById(R.id.progress_percent);
		
    	
		button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				
				// Hidden on every click: on the finishing path the screen closes anyway, and on
				// the swap path the layout stays hidden for the 1000 ms delay until the Runnable
				// shows it again.
				layout.setVisibility(View.INVISIBLE);
				
				// Only the first click on slide "13" swaps pages; every other click, and every
				// click on slide "19", ends the activity.
				if(chaptorNo.equalsIgnoreCase("29a") && slideNo[0].equalsIgnoreCase("13") && finish_flag==false){
					// Drops a swap still waiting from a quick earlier click, so only one swap is
					// pending at a time.
					button.removeCallbacks(swapRunnable);
					button.postDelayed(swapRunnable = new Runnable() {
						@Override
						public void run() {
							tv3.setText(s31);
					    	tv4.setText(s41);
					    	tv5.setText(s51);
            		        iv1.setBackgroundResource(imgResource11);
            		        iv2.setBackgroundResource(imgResource21);
            		        layout.setVisibility(View.VISIBLE);
            		    	finish_flag=true;
            		    	// From here on tv4, tv5, iv1 and iv2 play these second-page clips
            		    	// instead of the first ones.
            		    	arr_soundName = new String[] {"29.23","29.24"};
            		    	
							// The second page counts as a slide of its own, so the shared counter
							// grows again here as it did in onCreate.
							UserInfoConstants.slideCountForChapterProgress++;
							// The guard keeps the division from throwing when no total is known.
							// Integer division truncates: with 7 slides of 30 the bar gets 7 * 100
							// / 30 = 23 and the label shows "23%".
							if(UserInfoConstants.totalSlideForChapterProgress != 0){
								chapter_progress.setProgress(UserInfoConstants.slideCountForChapterProgress * 100 /UserInfoConstants.totalSlideForChapterProgress);
								textView_chapProgress_per.setText(UserInfoConstants.slideCountForChapterProgress * 100 /UserInfoConstants.totalSlideForChapterProgress+"%");
							}
            		        
            		    	// Cancels the first page's delayed second clip if it has not run yet,
            		    	// so it cannot overlap the new clips.
            		    	button.removeCallbacks(secondClipRunnable);
            		    	playSong(arr_soundName[0]);
            		      	// The delay is read right after the first clip starts, so the second
            		      	// clip follows it. A 2500 ms clip gives a 2500 ms delay, and 1000 ms
            		      	// is used when no player could be created.
            		      	button.postDelayed(secondClipRunnable = new Runnable() {
            					@Override
            					public void run() {
            		        		playSong(arr_soundName[1]);
            					}
            				}, mediaPlayer == null ? 1000 : mediaPlayer.getDuration());
            		      	
						}
					}, 1000);
					
				}else{
					External_slide29a.this.finish();
				}
						
			}

		});


		// Must run before setDataInUI, because that method reads arr_soundName[0] and would throw
		// on a null array if no branch had filled the fields.
		dataAccordingChapters();
		setDataInUI();


		// Counts this slide once on opening. The percentage is the count times 100 divided by the
		// total: for example, 4 of 20 slides gives 4 * 100 / 20 = 20 and "20%".
		UserInfoConstants.slideCountForChapterProgress++;
		if(UserInfoConstants.totalSlideForChapterProgress != 0){
			chapter_progress.setProgress(UserInfoConstants.slideCountForChapterProgress * 100 /UserInfoConstants.totalSlideForChapterProgress);
			textView_chapProgress_per.setText(UserInfoConstants.slideCountForChapterProgress * 100 /UserInfoConstants.totalSlideForChapterProgress+"%");
		}
		
		// Listeners are attached after the first clips start; they read arr_soundName when
		// clicked, not when attached.
		clickEvent();

	}
	/**
	 * Puts the first-page texts and images into the views, then plays the two clips one after the
	 * other.
	 */
	public void setDataInUI(){		
    	tv1.setText(s1);
    	tv2.setText(s2);
    	tv3.setText(s3);
    	tv4.setText(s4);
    	tv5.setText(s5);
        iv1.setBackgroundResource(imgResource1);
        iv2.setBackgroundResource(imgResource2);
        
    	playSong(arr_soundName[0]);
		// Same chaining as the swap: the first clip's duration sets when the second plays, with
		// 1000 ms if the first could not be loaded.
		button.postDelayed(secondClipRunnable = new Runnable() {
			@Override
			public void run() {
        		playSong(arr_soundName[1]);
        		
			}
		}, mediaPlayer == null ? 1000 : mediaPlayer.getDuration());
		
	}

	/**
	 * Each tappable view replays one of the two current clips; the sentence and the picture on
	 * each side share a clip index.
	 */
	private void clickEvent(){
		tv4.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				playSong(arr_soundName[0]);
			}
		});
		tv5.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				playSong(arr_soundName[1]);
			}
		});
		iv1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				playSong(arr_soundName[0]);
			}
		});
		iv2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				playSong(arr_soundName[1]);
			}
		});
	}

	
	/**
	 * One if/else-if pair for each str_learnLang value, each pair split by slide "13" or "19". The
	 * language strings differ, so at most one branch runs; if none matches, the fields keep their
	 * defaults. Matching ignores case, so "English_it" and "english_it" are treated alike. Every
	 * branch also sets the visibility of the popup icons or tv3 directly.
	 */
	private void dataAccordingChapters(){
		
		if(chaptorNo.equalsIgnoreCase("29a") && slideNo[0].equalsIgnoreCase("13")  && UserInfoConstants.str_learnLang.equalsIgnoreCase("english_it")){
			    // Slide "13" branches fill both pages: s1 to s5 for the first and s31, s41 and s51
			    // for the swap, with clip names "29.21" and "29.22".
			    s1="Per fare domande bisogna utilizzare il passato di \"to do\" - \"did\" con la forma piena del verbo.";
			    s2="Non si usa mai il tempo passato per il verbo che segue (Questo è l'errore più comune che le persone fanno con la lingua inglese).";
			    s3="Abbiamo visto il film?";
			    s4="Did we watch the movie? (Corretto)";
			    s5="Did we watched the movie?  (Sbagliato)";
			    s31="Ti è piaciuto?";
			    s41="Did you enjoy? (Corretto)";
			    s51="Did you enjoyed? (Sbagliato)";
				imgResource1 = R.drawable.external_slide_29a_13_spn_to_eng_img1;
				imgResource2 = R.drawable.external_slide_29a_13_spn_to_eng_img2;
				imgResource11 = R.drawable.external_slide_29a_13_spn_to_eng_img3;
				imgResource21 = R.drawable.external_slide_29a_13_spn_to_eng_img4;
				ivpopup1.setVisibility(View.GONE);
				ivpopup2.setVisibility(View.GONE);
				arr_soundName = new String[] {"29.21","29.22"};
				
		}else if(chaptorNo.equalsIgnoreCase("29a") && slideNo[0].equalsIgnoreCase("19") && UserInfoConstants.str_learnLang.equalsIgnoreCase("English_it")){
			
			   // Slide "19" branches have no second page. They use the popup strings instead and
			   // the clip names "29.30" and "29.31".
			   s1="Per fare la negazione si utilizza 'didn't' insieme con i verbi infinitvi. Lo stesso vale per tutti i verbi inglesi.";
			   s2="Ancora una volta viene seguita la stessa regola. Dopo 'did not' non usiamo mai il passato del verbo che segue.";
			   s3="Non abbiamo visto la partita di ieri.";
			   s4="Corretto: "+System.getProperty("line.separator")+"We did not watch the match yesterday.";
			   s5="Sbagliato: "+System.getProperty("line.separator")+"We did not watched the match yesterday.";
			   // Emptied because the slide "19" next button never swaps, so these values are never
			   // shown.
			   s31="";
			   s41="";
			   s51="";
			   str_popup1="'did not' può anche essere scritto come didn't";
			   // An empty second message fits this branch: the dialog's close handler below never
			   // opens the second popup for "English_it".
			   str_popup2="";
				imgResource1 = R.drawable.external_slide_29a_19_spn_to_eng_img1;
				imgResource2 = R.drawable.external_slide_29a_19_spn_to_eng_img2;
				// Unlike the other slide "19" branches, this one keeps tv3 visible to show the
				// sentence s3.
				tv3.setVisibility(View.VISIBLE);
				ivpopup2.setVisibility(View.GONE);
				arr_soundName = new String[] {"29.30","29.31"};

		}
		if(chaptorNo.equalsIgnoreCase("29a") && slideNo[0].equalsIgnoreCase("13") && UserInfoConstants.str_learnLang.equalsIgnoreCase("English")){
		    s1="Para hacer preguntas necesitamos utilizar el tiempo pasado de \"to do\" – \"did\" con la forma completa del verbo.";
		    s2="Nunca utilizamos el tiempo pasado para el verbo que sigue (Este es el error más común que la gente tiene con el lenguaje inglés).";
		    s3="¿Vimos la película? (Correcto)";
		    s4="Did we watch the movie? (Correct)";
		    s5="Did we watched the movie?  (Wrong)";
		    s31="¿Disfrutaste? (Correcto)";
		    s41="Did you enjoy? (Correct)";
		    s51="Did you enjoyed? (Wrong)";
			imgResource1 = R.drawable.external_slide_29a_13_spn_to_eng_img1;
			imgResource2 = R.drawable.external_slide_29a_13_spn_to_eng_img2;
			imgResource11 = R.drawable.external_slide_29a_13_spn_to_eng_img3;
			imgResource21 = R.drawable.external_slide_29a_13_spn_to_eng_img4;
			ivpopup1.setVisibility(View.GONE);
			ivpopup2.setVisibility(View.GONE);
			arr_soundName = new String[] {"29.21","29.22"};
				
		}else if(chaptorNo.equalsIgnoreCase("29a") && slideNo[0].equalsIgnoreCase("19") && UserInfoConstants.str_learnLang.equalsIgnoreCase("English")){
		   s1="Para hacer la negación utiliza 'did not' junto con la forma completa del verbo. Lo mismo sucede para todos los verbos en inglés.";
		   s2="Otra vez se sigue la misma regla. Después de 'did not' nunca utlizaremos el tiempo pasado del verbo que sigue.";
		   s3="";
		   s4="Es correcto:"+System.getProperty("line.separator")+"We did not watch the match yesterday.";
		   s5="Es incorrect: "+System.getProperty("line.separator")+"We did not watched the match yesterday.";
		   s31="";
		   s41="";
		   s51="";
		   str_popup1="*Nosotros no vimos el partido ayer.";
		   str_popup2="*did not puede también ser escrito como 'didn't'.";
			imgResource1 = R.drawable.external_slide_29a_19_spn_to_eng_img1;
			imgResource2 = R.drawable.external_slide_29a_19_spn_to_eng_img2;
			// Here the sentence goes into the first popup instead, so tv3 is hidden and s3 is
			// empty.
			tv3.setVisibility(View.GONE);
			arr_soundName = new String[] {"29.30","29.31"};

		}
		if(chaptorNo.equalsIgnoreCase("29a") && slideNo[0].equalsIgnoreCase("13") && UserInfoConstants.str_learnLang.equalsIgnoreCase("English_p")){
		    s1="Para fazer perguntas precisamos utilizar o tempo passado de \"to do\" - \"did\" com a forma completa do verbo.";
		    s2="Nunca utilizamos o tempo passado para o verbo que segue (Este é o erro mais comum que temos com a língua inglesa).";
		    s3=" Vimos o filme? (Correcto) ";
		    s4=" Did we watch the movie? (Correct) ";
		    s5="Did we watched the movie?  (Wrong)";
		    s31="Se divertiu? (Correcto)";
		    s41="Did you enjoy? (Correct)";
		    s51="Did you enjoyed? (Wrong)";
			imgResource1 = R.drawable.external_slide_29a_13_spn_to_eng_img1;
			imgResource2 = R.drawable.external_slide_29a_13_spn_to_eng_img2;
			imgResource11 = R.drawable.external_slide_29a_13_spn_to_eng_img3;
			imgResource21 = R.drawable.external_slide_29a_13_spn_to_eng_img4;
			ivpopup1.setVisibility(View.GONE);
			ivpopup2.setVisibility(View.GONE);
			arr_soundName = new String[] {"29.21","29.22"};
			
		}else if(chaptorNo.equalsIgnoreCase("29a") && slideNo[0].equalsIgnoreCase("19") && UserInfoConstants.str_learnLang.equalsIgnoreCase("English_p")){
		   s1=" Para montar a negação utiliza-se 'did not' junto com a forma completa do verbo. O mesmo acontece para todos os verbos em inglês. ";
		   s2="Outra vez segue-se a mesma regra. Depois de 'did not' nunca utlizaremos o tempo passado do verbo que segue.";
		   s3="";
		   s4="É correto:"+System.getProperty("line.separator")+"We did not watch the match yesterday.";
		   s5="É incorreto: "+System.getProperty("line.separator")+"We did not watched the match yesterday.";
		   s31="";
		   s41="";
		   s51="";
		   str_popup1="*Nós não vimos a partida ontem.";
		   str_popup2="*did not também pode ser escrito como 'didn't'.";
			imgResource1 = R.drawable.external_slide_29a_19_spn_to_eng_img1;
			imgResource2 = R.drawable.external_slide_29a_19_spn_to_eng_img2;
			tv3.setVisibility(View.GONE);
			arr_soundName = new String[] {"29.30","29.31"};

		}
		if(chaptorNo.equalsIgnoreCase("29a") && slideNo[0].equalsIgnoreCase("13") && UserInfoConstants.str_learnLang.equalsIgnoreCase("English_h")){
		    s1="Past tense \u092e\u0947\u0902 \u0938\u0935\u093e\u0932 \u092a\u0942\u091b\u0928\u0947 \u0915\u0947 \u0932\u093f\u092f\u0947 \u0935\u0930\ufffd?\u092c \"to do\" \u0915\u0947 past form \u201cdid\ufffd? \u0915\u093e \u092a\ufffd?\u0930\u092f\u094b\u0917 \u092a\u0942\u0930\u0940 \u0935\u0930\ufffd?\u092c \u0915\u0947 \u0938\u093e\u0925 \u0915\u0930\u0924\u0947 \u0939\u0948\u0902\u0964";
		    s2="\u0935\u0930\ufffd?\u092c \u0915\u093e past form \u0935\u0930\ufffd?\u092c \u0915\u0940 \u091c\u0917\u0939 \u0907\u0938\ufffd?\u0924\u0947\u092e\u093e\u0932 \u092e\u0947\u0902 \u0928\u0939\u0940\u0902 \u0932\u093e\u0924\u0947(\u092f\u0947 \u0917\u0932\u0924\u0940 \u0932\u094b\u0917 \u0906\u092e\u0924\u094c\u0930 \u092a\u0930 \u0915\u0930 \u0926\u0947\u0924\u0947 \u0939\u0948\u0902\u0964)";
		    s3=" \u0915\ufffd?\u092f\u093e \u0939\u092e\u0928\u0947 \u092b\u093f\u0932\ufffd?\u092e \u0926\u0947\u0916\u0940? ";
		    s4=" Did we watch the movie? (सही) ";
		    s5="Did we watched the movie? (गलत)";
		    s31="\u0915\ufffd?\u092f\u093e \u0924\ufffd?\u092e\ufffd?\u0939\u0947\u0902 \u092e\u091c\u093c\u093e \u0906\u092f\u093e?";
		    s41="Did you enjoy? (सही)";
		    s51="Did you enjoyed? (गलत)";
			imgResource1 = R.drawable.external_slide_29a_13_spn_to_eng_img1;
			imgResource2 = R.drawable.external_slide_29a_13_spn_to_eng_img2;
			imgResource11 = R.drawable.external_slide_29a_13_spn_to_eng_img3;
			imgResource21 = R.drawable.external_slide_29a_13_spn_to_eng_img4;
			ivpopup1.setVisibility(View.GONE);
			ivpopup2.setVisibility(View.GONE);
			arr_soundName = new String[] {"29.21","29.22"};
			
		}else if(chaptorNo.equalsIgnoreCase("29a") && slideNo[0].equalsIgnoreCase("19") && UserInfoConstants.str_learnLang.equalsIgnoreCase("English_h")){
		   s1=" Past tense \u092e\u0947\u0902 \u0928\u0915\u0930\u093e\u0924\ufffd?\u092e \u0930\u0942\u092a \u092e\u0947\u0902 \u0938\u0935\u093e\u0932 \u092a\u0942\u091b\u0928\u0947 \u0915\u0947 \u0932\u093f\u092f\u0947 \u201cdid not\ufffd? \u0915\u093e \u092a\ufffd?\u0930\u092f\u094b\u0917 \u092a\u0942\u0930\u0940 \u0935\u0930\ufffd?\u092c \u0915\u0947 \u0938\u093e\u0925 \u0915\u0930\u0924\u0947 \u0939\u0948\u0902\u0964 \u092f\u0947 \u0928\u093f\u092f\u092e \u0905\u0902\u0917\ufffd?\u0930\u0947\u091c\u093c\u0940 \u092e\u0947\u0902 \u0938\u093e\u0930\u0940 \u0939\u0940 \u0915\ufffd?\u0930\u093f\u092f\u093e\u0913\u0902 \u0915\u0947 \u0932\u093f\ufffd? \u0939\u0948";
		   s2="\u0914\u0930 \u0938\u092e\u093e\u0928 \u0930\u0942\u092a \u0938\u0947 'did not' \u0915\u093e \u092a\ufffd?\u0930\u092f\u094b\u0917 \u0915\u0930\u0928\u0947 \u0915\u0947 \u092c\u093e\u0926 \u0935\u0930\ufffd?\u092c \u0915\u093e past form \u0935\u0930\ufffd?\u092c \u0915\u0940 \u091c\u0917\u0939 \u0907\u0938\ufffd?\u0924\u0947\u092e\u093e\u0932 \u092e\u0947\u0902 \u0928\u0939\u0940\u0902 \u0932\u093e\u0924\u0947\u0964";
		   s3="हमने कल मैच नहीं देखा।";
		   s4="We did not watch the match yesterday.(सही)";
		   s5="We did not watched the match yesterday. (गलत)";
		   s31="";
		   s41="";
		   s51="";
		   str_popup1="* did not को didn't भी लिख सकते हैं।";
		   str_popup2="*did not também pode ser escrito como 'didn't'.";
			imgResource1 = R.drawable.external_slide_29a_19_spn_to_eng_img1;
			imgResource2 = R.drawable.external_slide_29a_19_spn_to_eng_img2;
			// Only the second icon is hidden here; tv3 keeps its layout default and shows s3.
			ivpopup2.setVisibility(View.GONE);
			arr_soundName = new String[] {"29.30","29.31"};
							
		    Log.e("cccccccccccccccccchapter", ""+chaptorNo);
		    Log.e("sssssssssssslide", ""+slideNo[0]);
		}
		if(chaptorNo.equalsIgnoreCase("29a") && slideNo[0].equalsIgnoreCase("13") && UserInfoConstants.str_learnLang.equalsIgnoreCase("English_r")){
		    s1="\u0427\u0442\u043e\u0431\u044b \u0437\u0430\u0434\u0430\u0442\u044c \u0432\u043e\u043f\u0440\u043e\ufffd? \u0432 \u043f\u0440\u043e\ufffd?\u0442\u043e\u043c \u043f\u0440\u043e\u0448\u0435\u0434\u0448\u0435\u043c \u0432\u0440\u0435\u043c\u0435\u043d\u0438, \u0438\ufffd?\u043f\u043e\u043b\u044c\u0437\u0443\u0435\u0442\ufffd?\ufffd? \u0432\ufffd?\u043f\u043e\u043c\u043e\u0433\u0430\u0442\u0435\u043b\u044c\u043d\u044b\u0439 \u0433\u043b\u0430\u0433\u043e\u043b \u2018to do\u2019 \u0432 \u043f\u0440\u043e\ufffd?\u0442\u043e\u043c \u043f\u0440\u043e\u0448\u0435\u0434\u0448\u0435\u043c \u0432\u0440\u0435\u043c\u0435\u043d\u0438 - \u2018did\u2019 - \u0438 \ufffd?\u043c\u044b\ufffd?\u043b\u043e\u0432\u043e\u0439 \u0433\u043b\u0430\u0433\u043e\u043b \u0432 \u043d\u0430\u0447\u0430\u043b\u044c\u043d\u043e\u0439 \u0444\u043e\u0440\u043c\u0435.";
		    s2="\u0417\u0430\u043f\u043e\u043c\u043d\u0438\u0442\u0435: \u043f\u043e\ufffd?\u043b\u0435 \u2018did\u2019 \u043d\u0438\u043a\u043e\u0433\u0434\u0430 \u043d\u0435 \u043c\u043e\u0436\u0435\u0442 \u0438\u0434\u0442\u0438 \ufffd?\u043c\u044b\ufffd?\u043b\u043e\u0432\u043e\u0439 \u0433\u043b\u0430\u0433\u043e\u043b \u0432 \u043f\u0440\u043e\ufffd?\u0442\u043e\u043c \u043f\u0440\u043e\u0448\u0435\u0434\u0448\u0435\u043c \u0432\u0440\u0435\u043c\u0435\u043d\u0438 (\ufffd?\u0442\u043e \u043d\u0430\u0438\u0431\u043e\u043b\u0435\u0435 \u0440\u0430\ufffd?\u043f\u0440\u043e\ufffd?\u0442\u0440\u0430\u043d\u0435\u043d\u043d\u0430\ufffd? \u043e\u0448\u0438\u0431\u043a\u0430 \ufffd?\u0440\u0435\u0434\u0438 \u0442\u0435\u0445, \u043a\u0442\u043e \u0443\u0447\u0438\u0442 \u0430\u043d\u0433\u043b\u0438\u0439\ufffd?\u043a\u0438\u0439).";
		    s3=" \u041c\u044b \ufffd?\u043c\u043e\u0442\u0440\u0435\u043b\u0438 \u0444\u0438\u043b\u044c\u043c? (\u041f\u0440\u0430\u0432\u0438\u043b\u044c\u043d\u043e)";
		    s4=" Did we watch the movie? (Correct) ";
		    s5="Did we watched the movie? (Wrong)";
		    s31="\u0422\u0435\u0431\u0435 \u043f\u043e\u043d\u0440\u0430\u0432\u0438\u043b\u043e\ufffd?\u044c? (\u041f\u0440\u0430\u0432\u0438\u043b\u044c\u043d\u043e)";
		    s41="Did you enjoy? (Correct)";
		    s51="Did you enjoyed? (Wrong)";
			imgResource1 = R.drawable.external_slide_29a_13_spn_to_eng_img1;
			imgResource2 = R.drawable.external_slide_29a_13_spn_to_eng_img2;
			imgResource11 = R.drawable.external_slide_29a_13_spn_to_eng_img3;
			imgResource21 = R.drawable.external_slide_29a_13_spn_to_eng_img4;
			ivpopup1.setVisibility(View.GONE);
			ivpopup2.setVisibility(View.GONE);
			arr_soundName = new String[] {"29.21","29.22"};
			
		}else if(chaptorNo.equalsIgnoreCase("29a") && slideNo[0].equalsIgnoreCase("19") && UserInfoConstants.str_learnLang.equalsIgnoreCase("English_r")){
		   s1="\u0427\u0442\u043e\u0431\u044b \ufffd?\u0434\u0435\u043b\u0430\u0442\u044c \u043f\u0440\u0435\u0434\u043b\u043e\u0436\u0435\u043d\u0438\u0435 \u0432 \u043f\u0440\u043e\ufffd?\u0442\u043e\u043c \u043f\u0440\u043e\u0448\u0435\u0434\u0448\u0435\u043c \u0432\u0440\u0435\u043c\u0435\u043d\u0438 \u043e\u0442\u0440\u0438\u0446\u0430\u0442\u0435\u043b\u044c\u043d\u044b\u043c, \u0438\ufffd?\u043f\u043e\u043b\u044c\u0437\u0443\u0435\u0442\ufffd?\ufffd? \u0432\ufffd?\u043f\u043e\u043c\u043e\u0433\u0430\u0442\u0435\u043b\u044c\u043d\u044b\u0439 \u0433\u043b\u0430\u0433\u043e\u043b \u2018to do\u2019 \u0432 \ufffd?\u043e\u043e\u0442\u0432\u0435\u0442\ufffd?\u0442\u0432\u0443\u044e\u0449\u0435\u0439 \u0444\u043e\u0440\u043c\u0435 - \u2018did not\u2019 - \u0438 \ufffd?\u043c\u044b\ufffd?\u043b\u043e\u0432\u043e\u0439 \u0433\u043b\u0430\u0433\u043e\u043b \u0432 \u043d\u0430\u0447\u0430\u043b\u044c\u043d\u043e\u0439 \u0444\u043e\u0440\u043c\u0435.";
		   s2="\u0412 \u0430\u043d\u0433\u043b\u0438\u0439\ufffd?\u043a\u043e\u043c \ufffd?\u0437\u044b\u043a\u0435 \ufffd?\u0442\u043e \u043f\u0440\u0430\u0432\u0438\u043b\u043e \u0434\u0435\u0439\ufffd?\u0442\u0432\u0438\u0442\u0435\u043b\u044c\u043d\u043e \u0434\u043b\ufffd? \u0432\ufffd?\u0435\u0445 \u0433\u043b\u0430\u0433\u043e\u043b\u043e\u0432. \u0418 \u0432\u043d\u043e\u0432\u044c \u043e\u0431\u0440\u0430\u0449\u0430\u0435\u043c \u0432\u043d\u0438\u043c\u0430\u043d\u0438\u0435 \u043d\u0430 \u0442\u043e, \u0447\u0442\u043e \u043f\u043e\ufffd?\u043b\u0435 \u2018did not\u2019 \ufffd?\u043c\u044b\ufffd?\u043b\u043e\u0432\u043e\u0439 \u0433\u043b\u0430\u0433\u043e\u043b \u043d\u0438\u043a\u043e\u0433\u0434\u0430 \u043d\u0435 \u043c\u043e\u0436\u0435\u0442 \u0438\u0434\u0442\u0438 \u0432 \u043f\u0440\u043e\ufffd?\u0442\u043e\u043c \u043f\u0440\u043e\u0448\u0435\u0434\u0448\u0435\u043c \u0432\u0440\u0435\u043c\u0435\u043d\u0438.";
		   s3="";
		   s4="Это правильно:"+System.getProperty("line.separator")+"We did not watch the match yesterday.";
		   s5="Это неправильно:"+System.getProperty("line.separator")+"We did not watched the match yesterday.";
		   s31="";
		   s41="";
		   s51="";
		   str_popup1="*\u041c\u044b \u043d\u0435 \ufffd?\u043c\u043e\u0442\u0440\u0435\u043b\u0438 \u043c\u0430\u0442\u0447 \u0432\u0447\u0435\u0440\u0430.";
		   str_popup2="*'did not' \u043c\u043e\u0436\u0435\u0442 \ufffd?\u043e\u043a\u0440\u0430\u0449\u0430\u0442\u044c\ufffd?\ufffd? \u0434\u043e \u0444\u043e\u0440\u043c\u044b 'didn't'";
			imgResource1 = R.drawable.external_slide_29a_19_spn_to_eng_img1;
			imgResource2 = R.drawable.external_slide_29a_19_spn_to_eng_img2;
			tv3.setVisibility(View.GONE);
			arr_soundName = new String[] {"29.30","29.31"};

		}
		if(chaptorNo.equalsIgnoreCase("29a") && slideNo[0].equalsIgnoreCase("13") && UserInfoConstants.str_learnLang.equalsIgnoreCase("English_t")){
		    s1="\u0e2a\u0e33\u0e2b\u0e23\u0e31\u0e1a\ufffd?\u0e32\u0e23\u0e16\u0e32\u0e21\u0e04\u0e33\u0e16\u0e32\u0e21 \u0e40\u0e23\u0e32\u0e15\u0e49\u0e2d\u0e07\u0e43\u0e0a\u0e49\u0e23\u0e39\u0e1b\u0e2d\u0e14\u0e35\u0e15\u0e02\u0e2d\u0e07     \u201cto do\ufffd? \u0e0b\u0e36\u0e48\u0e07\u0e04\u0e37\u0e2d  \u201cdid\ufffd? \ufffd?\u0e31\u0e1a\ufffd?\u0e34\u0e23\u0e34\u0e22\u0e32\u0e23\u0e39\u0e1b\ufffd?\u0e32\u0e25\u0e1b\u0e31\u0e08\u0e08\u0e38\u0e1a\u0e31\u0e19 \ufffd?\u0e34\u0e23\u0e34\u0e22\u0e32\u0e2b\u0e25\u0e31\ufffd?\u0e17\u0e35\u0e48\u0e15\u0e32\u0e21\u0e21\u0e32\u0e08\u0e30\u0e44\u0e21\u0e48\u0e40\u0e1b\u0e47\u0e19\ufffd?\u0e34\u0e23\u0e34\u0e22\u0e32\ufffd?\u0e2a\u0e14\u0e07\u0e2d\u0e14\u0e35\u0e15 (\u0e19\u0e35\u0e48\u0e04\u0e37\u0e2d\u0e2a\u0e34\u0e48\u0e07\u0e17\u0e35\u0e48\u0e04\u0e19\u0e43\u0e0a\u0e49\u0e1c\u0e34\u0e14\u0e1a\u0e48\u0e2d\u0e22\u0e46) ";
		    s2=" ";
		    s3=" \u0e1e\u0e27\ufffd?\u0e40\u0e23\u0e32\u0e44\u0e14\u0e49\u0e14\u0e39\u0e2b\u0e19\u0e31\u0e07\u0e2b\u0e23\u0e37\u0e2d\u0e44\u0e21\u0e48 (\u0e16\u0e39\ufffd?)  ";
		    s4=" Did we watch the movie? (\u0e16\u0e39\ufffd?) ";
		    s5="Did we watched the movie? (ผิด)";
		    s31="\u0e1e\u0e27\ufffd?\u0e40\u0e23\u0e32\u0e44\u0e14\u0e49\u0e14\u0e39\u0e2b\u0e19\u0e31\u0e07\u0e2b\u0e23\u0e37\u0e2d\u0e44\u0e21\u0e48 (\u0e16\u0e39\ufffd?)";
		    s41="Did you enjoy? (\u0e16\u0e39\ufffd?)";
		    s51="Did you enjoyed?  (ผิด)";
			imgResource1 = R.drawable.external_slide_29a_13_spn_to_eng_img1;
			imgResource2 = R.drawable.external_slide_29a_13_spn_to_eng_img2;
			imgResource11 = R.drawable.external_slide_29a_13_spn_to_eng_img3;
			imgResource21 = R.drawable.external_slide_29a_13_spn_to_eng_img4;
			ivpopup1.setVisibility(View.GONE);
			ivpopup2.setVisibility(View.GONE);
			arr_soundName = new String[] {"29.21","29.22"};
			
		}else if(chaptorNo.equalsIgnoreCase("29a") && slideNo[0].equalsIgnoreCase("19") && UserInfoConstants.str_learnLang.equalsIgnoreCase("English_t")){
		   s1=" \u0e2a\u0e33\u0e2b\u0e23\u0e31\u0e1a\ufffd?\u0e32\u0e23\u0e43\u0e0a\u0e49\ufffd?\u0e1a\u0e1a\u0e1b\ufffd?\u0e34\u0e40\u0e2a\u0e18 \u0e43\u0e0a\u0e49 'did not' \ufffd?\u0e31\u0e1a\ufffd?\u0e34\u0e23\u0e34\u0e22\u0e32\u0e1b\u0e31\u0e08\u0e08\u0e38\u0e1a\u0e31\u0e19 \ufffd?\u0e0e\u0e19\u0e35\u0e49\u0e04\u0e25\u0e49\u0e32\u0e22\ufffd?\u0e31\u0e19\u0e2a\u0e33\u0e2b\u0e23\u0e31\u0e1a\ufffd?\u0e34\u0e23\u0e34\u0e22\u0e32\u0e17\u0e38\ufffd?\u0e2d\u0e22\u0e48\u0e32\u0e07\u0e43\u0e19\u0e20\u0e32\u0e29\u0e32\u0e2d\u0e31\u0e07\ufffd?\u0e24\u0e29 \u0e2b\u0e25\u0e31\u0e07\u0e08\u0e32\ufffd? 'did not' \u0e40\u0e23\u0e32\u0e08\u0e30\u0e44\u0e21\u0e48\u0e43\u0e0a\u0e49\ufffd?\u0e34\u0e23\u0e34\u0e22\u0e32\ufffd?\u0e2a\u0e14\u0e07\u0e23\u0e39\u0e1b\u0e2d\u0e14\u0e35\u0e15 ";
		   s2=" ";
		   s3=" ";
		   s4="We did not watch the match yesterday.(\u0e16\u0e39\ufffd?)";
		   s5="We did not watched the match yesterday.(ผิด)";
		   s31=" ";
		   s41=" ";
		   s51=" ";
		   str_popup1="*\u0e1e\u0e27\ufffd?\u0e40\u0e23\u0e32\u0e44\u0e21\u0e48\u0e44\u0e14\u0e49\u0e14\u0e39\u0e19\u0e31\u0e14\ufffd?\u0e02\u0e48\u0e07\u0e40\u0e21\u0e37\u0e48\u0e2d\u0e04\u0e37\u0e19 (\u0e09\u0e31\u0e19) ";
		   str_popup2="*\u0e1e\u0e27\ufffd?\u0e40\u0e23\u0e32\u0e44\u0e21\u0e48\u0e44\u0e14\u0e49\u0e14\u0e39(\u0e2d\u0e14\u0e35\u0e15)\u0e19\u0e31\u0e14\ufffd?\u0e02\u0e48\u0e07\u0e40\u0e21\u0e37\u0e48\u0e2d\u0e04\u0e37\u0e19 ";
			imgResource1 = R.drawable.external_slide_29a_19_spn_to_eng_img1;
			imgResource2 = R.drawable.external_slide_29a_19_spn_to_eng_img2;
			// This branch changes no view visibility, so tv3 and both popup icons keep whatever
			// the layout sets.
			arr_soundName = new String[] {"29.30","29.31"};
							
		    Log.e("cccccccccccccccccchapter", ""+chaptorNo);
		    Log.e("sssssssssssslide", ""+slideNo[0]);
		}
		
		// Runs after the language branches, so str_popup1 and str_popup2 are already set when the
		// dialogs are built.
		if(chaptorNo.equalsIgnoreCase("29a") && slideNo[0].equalsIgnoreCase("19")){
        	// A single builder serves both dialogs; showPopup swaps its message before each
        	// create, and the close button set below applies to every dialog it makes.
        	final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(External_slide29a.this);
     		alertDialogBuilder.setMessage(str_popup1);
     		// The button label comes from the translation map; a missing "Close" key passes null.
     		alertDialogBuilder.setPositiveButton(hmap_textTranslationThroughLang.get("Close"),new DialogInterface.OnClickListener() {
     			public void onClick(DialogInterface dialog,int id) {

			    dialog.dismiss();
			    // after closing the first popup, show the second one once (except Hindi and Italian)
		    	if(secondPopup && !UserInfoConstants.str_learnLang.equalsIgnoreCase("English_h") && !UserInfoConstants.str_learnLang.equalsIgnoreCase("English_it")){
		    		// Cleared before the second dialog opens, so closing that dialog, or any later
		    		// first dialog, does not open it again.
		    		secondPopup=false;
		    		showPopup(alertDialogBuilder,2);
		    	}
     		}});

     		// The first note opens as soon as the slide loads, without waiting for a tap.
     		showPopup(alertDialogBuilder,1);
     		
     		// The first icon reopens the first note on demand, using the same close behaviour as
     		// before.
     		ivpopup1.setOnClickListener(new View.OnClickListener()   {
     			public void onClick(View v) {
     	     		showPopup(alertDialogBuilder,1);
     			}
     		});
     		

     		// Only these four language values get a tap handler on the second icon; "English_h"
     		// hides that icon, and "English_it" hides it and has an empty second message.
     		if(UserInfoConstants.str_learnLang.equalsIgnoreCase("English_p") || UserInfoConstants.str_learnLang.equalsIgnoreCase("English")
     		   || UserInfoConstants.str_learnLang.equalsIgnoreCase("English_r") || UserInfoConstants.str_learnLang.equalsIgnoreCase("English_t")){
    		    ivpopup2.setOnClickListener(new View.OnClickListener()   {
         			public void onClick(View v) {
         	     		showPopup(alertDialogBuilder,2);
         			}
         		});
         		
     		  
     		}

     	}

	}
	
/**
 * count 1 shows str_popup1, and any other value shows str_popup2. The builder is changed in place,
 * so the message stays set for the next dialog it creates.
 */
private void showPopup(AlertDialog.Builder alertDialogBuilder,int count){
	String popupMsg="";
	
   if(count==1){
      popupMsg=str_popup1;
   }else{
      popupMsg=str_popup2;
   }
	
	alertDialogBuilder.setMessage(popupMsg);
	final AlertDialog alert = alertDialogBuilder.create();
	// The positive button only exists once the dialog has been shown, so getButton and the styling
	// must follow show().
	alert.show();
	Button pbutton = alert.getButton(DialogInterface.BUTTON_POSITIVE);
	pbutton.setBackgroundColor(Color.parseColor("#01579b"));
	pbutton.setTextSize(20);
	pbutton.setTextColor(Color.WHITE);
	
}
	/**
	 * Releases any clip still held, then builds a path on external storage from the str_learnLang
	 * group, chaptorNo and the trimmed clip name. For example "29.21" with chapter "29a" becomes
	 * <external storage>/Lingosmio/SpnToEng/29a/29.21.mp3 for "English".
	 */
	private void playSong(String songName) {
		if (mediaPlayer != null) {
			// Releasing before replacing frees the old player's resources even when the new clip
			// fails to load.
			mediaPlayer.release();
			mediaPlayer = null;
		}

		if (UserInfoConstants.str_learnLang.equalsIgnoreCase("English_p") ||
				UserInfoConstants.str_learnLang.equalsIgnoreCase("English_h") ||
				UserInfoConstants.str_learnLang.equalsIgnoreCase("English_r") ||
				UserInfoConstants.str_learnLang.equalsIgnoreCase("English_t")) {
			// MediaPlayer.create returns null when the file cannot be opened, for example when it
			// is missing from external storage, and then nothing plays.
			mediaPlayer = MediaPlayer
					.create(this,
							Uri.parse(Environment.getExternalStorageDirectory()
									+ "/Lingosmio/PorToEng/"
									+ chaptorNo + "/"
									+ songName.trim() + ".mp3"));
		} else if (UserInfoConstants.str_learnLang.equalsIgnoreCase("English") ||
				UserInfoConstants.str_learnLang.equalsIgnoreCase("English_it")) {
			// "English" and "English_it" share the SpnToEng folder; any str_learnLang outside both
			// groups leaves mediaPlayer null, so nothing plays.
			mediaPlayer = MediaPlayer.create(this, Uri
					.parse(Environment.getExternalStorageDirectory()
							+ "/Lingosmio/SpnToEng/"
							+ chaptorNo + "/"
							+ songName.trim() + ".mp3"));
		}

		// A null player is also what the delayed callers test to fall back to their 1000 ms delay.
		if (mediaPlayer == null) {
			return;
		}
		mediaPlayer.setVolume(100, 100);
		mediaPlayer.start();
	}

	@Override
	protected void onDestroy() {
		// Removing the pending Runnables first keeps a late swap or second clip from running on a
		// destroyed screen or creating a new player after the release below.
		button.removeCallbacks(swapRunnable);
		button.removeCallbacks(secondClipRunnable);
		if (mediaPlayer != null) {
			mediaPlayer.release();
			mediaPlayer = null;
		}
		super.onDestroy();
	}

	@Override
	public void onBackPressed() {
		// The platform default of finishing the activity is not called here; leaving the screen is
		// left to the dialog helper.
		Exit_Confirmation_Dialog.showNetworkAlert(this);
	}

}
