/*
 * Shows a non-cancellable feedback dialog after a test answer, colouring it green or red. For
 * spoken answers it also scores the attempt, marks words as matched or not, plays sounds and
 * stores the result. All three constructors inflate the same layout, load translated labels, pick
 * an audio folder from UserInfoConstants.str_learnLang and then call show() themselves, so
 * constructing the object displays it. The two speech constructors call playSong, which plays a
 * right or wrong sound and, one second later, the question's own recording built from folderName,
 * chapterNo and soundName. The Close button casts the context to
 * TestSeriesRightWrongDialogInterfaceForCallBack, notifies it and dismisses the dialog.
 */
package com.info.lingosmio.TestSeries;

import android.app.Dialog;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Environment;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.info.lingosmio.R;
import com.info.lingosmio.constants.UserInfoConstants;
import com.info.lingosmio.helper.TextTranslationAccordingLangToLang;

import java.util.HashMap;
import java.util.regex.Pattern;

class TestSeriesRightWrongDialog extends Dialog{
	
	
	private LinearLayout mDialog_LinearLayout;
	private ImageView mDialog_imageView_right_wrong;
	private TextView txtV1,txtV2,txtV3;
	private Button mDialog_btn;
	private RelativeLayout mDialog_relativeLayout;
	private Context mContext;
	/**
	 * Single player shared by the feedback sound and the delayed recording; playSong and its
	 * delayed task release the old player before creating a new one, so at most one is held.
	 */
	private MediaPlayer mediaPlayer;
	/**
	 * Audio subfolder chosen from the learn language; it is combined with chapterNo and soundName
	 * into the recording path in playSong.
	 */
	private String folderName;
	private String soundName;
	private String chapterNo;
	/**
	 * UI labels keyed by their English wording, such as "Close" or "Correct Answer is", filled by
	 * init_hmap_textTranslationThroughLang.
	 */
	private HashMap<String, String> hmap_textTranslationThroughLang;
	
			/**
			 * Plain feedback: right_wrong 1 shows the correct styling and 0 the wrong styling, and
			 * any other value keeps the layout's default colours; txt is the correct answer as
			 * HTML and is shown only when wrong.
			 */
			public TestSeriesRightWrongDialog(Context context,int right_wrong,String txt) {
		super(context);
		 requestWindowFeature(Window.FEATURE_NO_TITLE);
		 setContentView(R.layout.dialog_test_series_corrent_wrong);
		 getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		 mContext=context;
		 // Must run before any label lookup, since the button text and messages below read from
		 // the map it fills.
		 init_hmap_textTranslationThroughLang();
		mDialog_LinearLayout=(LinearLayout)findViewById(R.id.linearlayout);
		mDialog_relativeLayout=(RelativeLayout)findViewById(R.id.relativelayout);
		mDialog_imageView_right_wrong=(ImageView)findViewById(R.id.imageView1);
		txtV1=(TextView)findViewById(R.id.textView1);
		txtV2=(TextView)findViewById(R.id.textView2);
		txtV3=(TextView)findViewById(R.id.textView3);
		// Only the speech constructors use the third text view, so it is hidden here.
		txtV3.setVisibility(View.GONE);
		
		mDialog_btn=(Button)findViewById(R.id.button1);
		mDialog_btn.setText(hmap_textTranslationThroughLang.get("Close"));

		 // A language that matches no branch leaves folderName null, and several English variants
		 // share PorToEng. This constructor never calls playSong, so the folder is set but never
		 // used to build a path here.
		 if(UserInfoConstants.str_learnLang.equalsIgnoreCase("spanish")){
			 folderName="EngToSpn";
	        }else if(UserInfoConstants.str_learnLang.equalsIgnoreCase("english")){
	        	folderName="SpnToEng";
	        }else if(UserInfoConstants.str_learnLang.equalsIgnoreCase("english_p")){
	        	folderName="PorToEng";
	        }else if(UserInfoConstants.str_learnLang.equalsIgnoreCase("english_h")){
	        	folderName="PorToEng";
	        }else if(UserInfoConstants.str_learnLang.equalsIgnoreCase("mandarin")){
	        	folderName="EngToMand";
	        }else if(UserInfoConstants.str_learnLang.equalsIgnoreCase("mandarin_s")){
	        	folderName="SpnToMand";
	        }else if(UserInfoConstants.str_learnLang.equalsIgnoreCase("english_r")){
	        	folderName="PorToEng";
	        }else if(UserInfoConstants.str_learnLang.equalsIgnoreCase("english_t")){
	        	folderName="PorToEng";
	        }else if(UserInfoConstants.str_learnLang.equalsIgnoreCase("french")){
	        	folderName="EngToFrench";
	        }else if(UserInfoConstants.str_learnLang.equalsIgnoreCase("english_it")){
	        	folderName="SpnToEng";
	        }
		
		
		if(right_wrong==1){
			mDialog_LinearLayout.setBackgroundColor(Color.parseColor("#009900"));
			mDialog_relativeLayout.setBackgroundResource(R.drawable.shapgreen);
			mDialog_imageView_right_wrong.setImageResource(R.drawable.right);
			
			// On a correct answer the passed text is replaced by the translated congratulation, so
			// the caller's answer is not shown.
			txt=hmap_textTranslationThroughLang.get("Bravo! That's correct!");
			
			txtV2.setVisibility(View.GONE);
		}else if(right_wrong==0){
			mDialog_LinearLayout.setBackgroundColor(Color.parseColor("#cc0000"));
			mDialog_relativeLayout.setBackgroundResource(R.drawable.shape);
			mDialog_imageView_right_wrong.setImageResource(R.drawable.wrong);
			
		txtV2.setVisibility(View.VISIBLE);
		txtV2.setText(hmap_textTranslationThroughLang.get("Correct Answer is"));
		}
		// Html.fromHtml lets the answer text carry markup such as bold tags.
		txtV1.setText(Html.fromHtml(txt));
		
		mDialog_btn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The dialog's context must implement the callback interface, otherwise this cast
				// throws ClassCastException when Close is tapped.
				TestSeriesRightWrongDialogInterfaceForCallBack obj=(TestSeriesRightWrongDialogInterfaceForCallBack)mContext;
				obj.dialogOkbtnCallBackMethod();
				dismiss();
			}
		});
		// With back-press and outside taps disabled, Close is the only way out, so the callback
		// always runs before dismissal.
		setCancelable(false);
		setCanceledOnTouchOutside(false);
		show();
		
	}
	

			
			/**
			 * Word-level speech scoring: question is the expected sentence, answer is what was
			 * recognised, arrStrSoundText1 is an accented form of the expected text, and spell
			 * names the recording file.
			 */
			public TestSeriesRightWrongDialog(Context context,String question,String answer,String spell,String chapterNo,String arrStrSoundText1,String ques_id,SQLiteDatabase db) {
				super(context);
				this.soundName=spell;
				this.chapterNo=chapterNo;
				
				Log.i("@@@@@@@@@@@@@@", question);
				Log.i("@@@@@@@@@@@@@@", arrStrSoundText1);
				Log.i("@@@@@@@@@@@@@@", answer);
				
				Log.e("ques id", "ques id"+ques_id);
				
				 requestWindowFeature(Window.FEATURE_NO_TITLE);
				 setContentView(R.layout.dialog_test_series_corrent_wrong);
				 getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
				 mContext=context;
				 init_hmap_textTranslationThroughLang();
				FlowLayout mFlowLayout=(FlowLayout)findViewById(R.id.flowLayout);
				mDialog_LinearLayout=(LinearLayout)findViewById(R.id.linearlayout);
				mDialog_relativeLayout=(RelativeLayout)findViewById(R.id.relativelayout);
				mDialog_imageView_right_wrong=(ImageView)findViewById(R.id.imageView1);
				txtV1=(TextView)findViewById(R.id.textView1);
				txtV2=(TextView)findViewById(R.id.textView2);
				txtV3=(TextView)findViewById(R.id.textView3);
				
				mDialog_btn=(Button)findViewById(R.id.button1);
				mDialog_btn.setText(hmap_textTranslationThroughLang.get("Close"));
				
				 if(UserInfoConstants.str_learnLang.equalsIgnoreCase("spanish")){
					 folderName="EngToSpn";
			        }else if(UserInfoConstants.str_learnLang.equalsIgnoreCase("english")){
			        	folderName="SpnToEng";
			        }else if(UserInfoConstants.str_learnLang.equalsIgnoreCase("english_p")){
			        	folderName="PorToEng";
			        }else if(UserInfoConstants.str_learnLang.equalsIgnoreCase("english_h")){
			        	folderName="PorToEng";
			        }else if(UserInfoConstants.str_learnLang.equalsIgnoreCase("mandarin")){
			        	folderName="EngToMand";
			        }else if(UserInfoConstants.str_learnLang.equalsIgnoreCase("mandarin_s")){
			        	folderName="SpnToMand";
			        }else if(UserInfoConstants.str_learnLang.equalsIgnoreCase("english_r")){
			        	folderName="PorToEng";
			        }else if(UserInfoConstants.str_learnLang.equalsIgnoreCase("english_t")){
			        	folderName="PorToEng";
			        }else if(UserInfoConstants.str_learnLang.equalsIgnoreCase("french")){
			        	folderName="EngToFrench";
			        }else if(UserInfoConstants.str_learnLang.equalsIgnoreCase("english_it")){
			        	folderName="SpnToEng";
			        }
				
				String txt1=question.trim();
				String txt2=answer.trim();
				
				String[] ans=txt1.split(" ");
				String[] text_withAccent=arrStrSoundText1.split(" ");
				String[] ins=txt2.split(" ");
				int ccount=0;
				txtV1.setText("");
				
				// When the recognised answer has no more words than the accented text, the
				// accented words become the reference, so accents are used for matching and in the
				// chips below.
				if(ins.length<=text_withAccent.length){
					ans=text_withAccent;
					txt1=arrStrSoundText1;
					}
				
				Log.i("******mString********",txt1);
				// matched words are removed, so whatever remains was not spoken correctly
				for (int i = 0; i < ans.length; i++) {
					// Words are compared position by position, ignoring case; a word spoken in the
					// wrong slot does not count.
					if(i<ins.length){
					if(ans[i].equalsIgnoreCase(ins[i])){
						ccount++;
						// Each matched word's first occurrence is cut from the reference text, and
						// Pattern.quote keeps characters like "?" literal. Example: expected "el
						// gato negro" and heard "el perro negro" match at 0 and 2, so ccount is 2
						// and the text trims to "gato".
						txt1=txt1.replaceFirst(Pattern.quote(ans[i]),"");
					}
					}
				}
				
				 txt1=txt1.trim();
					Log.i("%%%%%%mString1%%%%%%%%%",txt1+"  ---");
					
				txtV1.setTextColor(Color.BLACK);
				Log.e("mString",txt1);
				// Chips are drawn only when some reference text is left after the matches were
				// removed.
				if(!txt1.isEmpty()){
					
					FlowLayout.LayoutParams params=new FlowLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
					mFlowLayout.setVisibility(View.VISIBLE);
					// One chip per reference word: green when it matched at its position, red when
					// it differed or when the answer had fewer words than the reference.
					for (int i = 0; i < ans.length; i++) {
						if(i<ins.length){
						if(ans[i].equalsIgnoreCase(ins[i])){
							// These locally declared views named txtV1 hide the field only inside
							// this block; after it, txtV1 again means the layout's textView1.
							TextView txtV1=new TextView(mContext);
							txtV1.setTextColor(Color.WHITE);
							txtV1.setBackgroundColor(Color.parseColor("#009900"));
							mFlowLayout.addView(txtV1, params);
							txtV1.setText(" "+ans[i]);
							txtV1.setTextSize(16);
							txtV1.setPadding(2,2,0, 2);	
							txtV1.setTypeface(null,Typeface.BOLD);
						}
						else{
							TextView txtV1=new TextView(mContext);
							txtV1.setTextColor(Color.WHITE);
							txtV1.setBackgroundColor(Color.RED);
							mFlowLayout.addView(txtV1, params);
							txtV1.setText(" "+ans[i]);
							txtV1.setTextSize(16);
							txtV1.setPadding(2,2,0, 2);	
							txtV1.setTypeface(null,Typeface.BOLD);
						}
						}else{
							TextView txtV1=new TextView(mContext);
							txtV1.setTextColor(Color.WHITE);
							txtV1.setBackgroundColor(Color.RED);
							mFlowLayout.addView(txtV1, params);
							txtV1.setText(" "+ans[i]);
							txtV1.setTextSize(16);
							txtV1.setPadding(2,2,0, 2);	
							txtV1.setTypeface(null,Typeface.BOLD);
						}
					}
					
					// A trailing blank view adds a little space after the last chip.
					TextView txtV1=new TextView(mContext);
					mFlowLayout.addView(txtV1, params);
					txtV1.setText("  ");
				}
				
				if(ans!=null){
					
				// Full marks need every reference word matched in place; extra spoken words beyond
				// the reference length are ignored.
				if(ccount==ans.length){
					
					playSong(1);
					mDialog_LinearLayout.setBackgroundColor(Color.parseColor("#009900"));
					mDialog_relativeLayout.setBackgroundResource(R.drawable.shapgreen);
					mDialog_imageView_right_wrong.setImageResource(R.drawable.right);
					
					String txt=hmap_textTranslationThroughLang.get("Bravo! That's correct!");
					
					txtV2.setVisibility(View.GONE);
					
					txtV1.setText(txt);
					txtV1.setTextColor(Color.WHITE);
					txtV3.setVisibility(View.GONE);
					
					TestResultDBHelper mTestResultDBHelper=new TestResultDBHelper(context);
					// Stores the recognised answer under type "speech" with result "1", keyed by
					// the user, chapter, language and session held in UserInfoConstants.
					mTestResultDBHelper.insertIntoTestResultDb(UserInfoConstants.user_id, UserInfoConstants.test_chapter_no, txt2, "speech", "1", ques_id,UserInfoConstants.str_learnLang, UserInfoConstants.test_sessionID_date);
					
				}else{
					
					playSong(0);
					mDialog_LinearLayout.setBackgroundColor(Color.parseColor("#cc0000"));
					mDialog_relativeLayout.setBackgroundResource(R.drawable.shape);
					mDialog_imageView_right_wrong.setImageResource(R.drawable.wrong);
					
				txtV2.setVisibility(View.VISIBLE);
				// Integer percentage of matched reference words, appended directly to the label.
				// Example: 2 of 3 gives 200/3 = 66, shown as "66%".
				String ded=hmap_textTranslationThroughLang.get("you Scored")+((ccount*100)/ans.length)+"%";
				txtV2.setText(ded);
				// The message view is hidden so the coloured chips and the "Correct Answer is"
				// label carry the feedback.
				txtV1.setVisibility(View.GONE);
				txtV1.setBackgroundColor(Color.WHITE);
				txtV3.setVisibility(View.VISIBLE);
				txtV3.setText(hmap_textTranslationThroughLang.get("Correct Answer is"));
				
				
				TestResultDBHelper mTestResultDBHelper=new TestResultDBHelper(context);
				mTestResultDBHelper.insertIntoTestResultDb(UserInfoConstants.user_id, UserInfoConstants.test_chapter_no, txt2, "speech", "0", ques_id,UserInfoConstants.str_learnLang, UserInfoConstants.test_sessionID_date);
				}
				}
				mDialog_btn.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						TestSeriesRightWrongDialogInterfaceForCallBack obj=(TestSeriesRightWrongDialogInterfaceForCallBack)mContext;
						obj.dialogOkbtnCallBackMethod();
						dismiss();
					}
				});
				setCancelable(false);
				setCanceledOnTouchOutside(false);
				show();
				
			}
			
			
			/**
			 * Character-level speech scoring; the extra String only selects this overload, and its
			 * value is never read.
			 */
			public TestSeriesRightWrongDialog(Context context,String question,String answer,String spell,String chapterNo,String arrStrSoundText1,String ques_id,SQLiteDatabase db,String strspecial) {
				super(context);
				
				this.soundName=spell;
				this.chapterNo=chapterNo;
				
				Log.i("@@@@@@@@@@@@@@", question);
				Log.i("@@@@@@@@@@@@@@", arrStrSoundText1);
				Log.i("@@@@@@@@@@@@@@", answer);
				
				Log.e("ques id", "ques id"+ques_id);
				
				 requestWindowFeature(Window.FEATURE_NO_TITLE);
				 setContentView(R.layout.dialog_test_series_corrent_wrong);
				 getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
				 mContext=context;
				 init_hmap_textTranslationThroughLang();
				FlowLayout mFlowLayout=(FlowLayout)findViewById(R.id.flowLayout);
				mDialog_LinearLayout=(LinearLayout)findViewById(R.id.linearlayout);
				mDialog_relativeLayout=(RelativeLayout)findViewById(R.id.relativelayout);
				mDialog_imageView_right_wrong=(ImageView)findViewById(R.id.imageView1);
				txtV1=(TextView)findViewById(R.id.textView1);
				txtV2=(TextView)findViewById(R.id.textView2);
				txtV3=(TextView)findViewById(R.id.textView3);
				
				mDialog_btn=(Button)findViewById(R.id.button1);
				mDialog_btn.setText(hmap_textTranslationThroughLang.get("Close"));
				
				 if(UserInfoConstants.str_learnLang.equalsIgnoreCase("spanish")){
					 folderName="EngToSpn";
			        }else if(UserInfoConstants.str_learnLang.equalsIgnoreCase("english")){
			        	folderName="SpnToEng";
			        }else if(UserInfoConstants.str_learnLang.equalsIgnoreCase("english_p")){
			        	folderName="PorToEng";
			        }else if(UserInfoConstants.str_learnLang.equalsIgnoreCase("english_h")){
			        	folderName="PorToEng";
			        }else if(UserInfoConstants.str_learnLang.equalsIgnoreCase("mandarin")){
			        	folderName="EngToMand";
			        }else if(UserInfoConstants.str_learnLang.equalsIgnoreCase("mandarin_s")){
			        	folderName="SpnToMand";
			        }else if(UserInfoConstants.str_learnLang.equalsIgnoreCase("english_r")){
			        	folderName="PorToEng";
			        }else if(UserInfoConstants.str_learnLang.equalsIgnoreCase("english_t")){
			        	folderName="PorToEng";
			        }else if(UserInfoConstants.str_learnLang.equalsIgnoreCase("french")){
			        	folderName="EngToFrench";
			        }else if(UserInfoConstants.str_learnLang.equalsIgnoreCase("english_it")){
			        	folderName="SpnToEng";
			        }
				
				String txt1=question.trim();
				String txt2=answer.trim();
				String txt3=arrStrSoundText1.trim();
				int ccount=0;
				
				// character-by-character comparison; an exact match counts as a full score
				if(txt2.equalsIgnoreCase(txt3)){
					ccount=100;
				}else{
					// Otherwise characters are compared at equal positions, case-sensitively, over
					// the answer's length, and only up to the length of the sound text.
					for (int i = 0; i < txt2.length(); i++) {
						if(i<txt3.length()){
						if(txt2.charAt(i)==txt3.charAt(i)){
							ccount++;
						}
						}
				}
				}
				txtV1.setText("");
				txtV1.setTextColor(Color.BLACK);
				
				if(ccount!=100){
					// Turns the match count into a percentage of the sound text's length. Example:
					// "nihao" against "nihau" gives 4 matches, and 4*100/5 is 80.
					ccount=ccount*100/txt3.length();
				}
				// At 30 or below every question word is shown as a red chip; no word-level detail
				// is kept in this mode.
				if(ccount<=30){
					
					String[] txt=txt1.split(" ");
					FlowLayout.LayoutParams params=new FlowLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
					mFlowLayout.setVisibility(View.VISIBLE);
					for (int i = 0; i < txt.length; i++) {
						TextView txtV1=new TextView(mContext);
						txtV1.setTextColor(Color.WHITE);
						txtV1.setBackgroundColor(Color.RED);
						mFlowLayout.addView(txtV1, params);
						txtV1.setText(" "+txt[i]);
						txtV1.setTextSize(16);
						txtV1.setPadding(2,2,0, 2);	
						txtV1.setTypeface(null,Typeface.BOLD);
					}
					TextView txtV1=new TextView(mContext);
					mFlowLayout.addView(txtV1, params);
					txtV1.setText("  ");
				}
				
				Log.e("mand voice", ccount+"");
				// A score above 30 counts as correct, so partial character matches can pass.
				if(ccount>30){
					
					playSong(1);
					mDialog_LinearLayout.setBackgroundColor(Color.parseColor("#009900"));
					mDialog_relativeLayout.setBackgroundResource(R.drawable.shapgreen);
					mDialog_imageView_right_wrong.setImageResource(R.drawable.right);
					
					String txt=hmap_textTranslationThroughLang.get("Bravo! That's correct!");
					
					txtV2.setVisibility(View.GONE);
					
					txtV1.setText(txt);
					txtV1.setTextColor(Color.WHITE);
					txtV3.setVisibility(View.GONE);
					
					TestResultDBHelper mTestResultDBHelper=new TestResultDBHelper(context);
					mTestResultDBHelper.insertIntoTestResultDb(UserInfoConstants.user_id, UserInfoConstants.test_chapter_no, txt2, "speech", "1", ques_id,UserInfoConstants.str_learnLang, UserInfoConstants.test_sessionID_date);
					
				}else{
					
					playSong(0);
					mDialog_LinearLayout.setBackgroundColor(Color.parseColor("#cc0000"));
					mDialog_relativeLayout.setBackgroundResource(R.drawable.shape);
					mDialog_imageView_right_wrong.setImageResource(R.drawable.wrong);
					
				txtV2.setVisibility(View.VISIBLE);
				// The wrong branch always reports 0%, whatever percentage was computed above.
				String ded=hmap_textTranslationThroughLang.get("you Scored")+" "+0+"%";
				txtV2.setText(ded);
				txtV1.setVisibility(View.GONE);
				txtV1.setBackgroundColor(Color.WHITE);
				txtV3.setVisibility(View.VISIBLE);
				txtV3.setText(hmap_textTranslationThroughLang.get("Correct Answer is"));
				
				TestResultDBHelper mTestResultDBHelper=new TestResultDBHelper(context);
				mTestResultDBHelper.insertIntoTestResultDb(UserInfoConstants.user_id, UserInfoConstants.test_chapter_no, txt2, "speech", "0", ques_id,UserInfoConstants.str_learnLang, UserInfoConstants.test_sessionID_date);
				}
				
				mDialog_btn.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						TestSeriesRightWrongDialogInterfaceForCallBack obj=(TestSeriesRightWrongDialogInterfaceForCallBack)mContext;
						obj.dialogOkbtnCallBackMethod();
						dismiss();
					}
				});
				setCancelable(false);
				setCanceledOnTouchOutside(false);
				show();
				
			}
			
			
			
			
			

	/**
	 * Fetches the label map for the current learn language from the translation helper; labels are
	 * then read by English key.
	 */
	public void init_hmap_textTranslationThroughLang() {
		
		TextTranslationAccordingLangToLang texobj=new TextTranslationAccordingLangToLang();
		hmap_textTranslationThroughLang=texobj.getText(UserInfoConstants.str_learnLang);
	}
			
	/**
	 * flag 1 plays the correct sound and 0 the wrong sound; any earlier player is released first
	 * so sounds do not overlap.
	 */
	private void playSong(int flag) {
		
		 if (mediaPlayer != null) {
			 mediaPlayer.release();
	          mediaPlayer=null;
	     }
		 if(flag==1){
		 mediaPlayer=MediaPlayer.create(mContext, R.raw.correct_test);
		 }else if(flag==0){
			 mediaPlayer=MediaPlayer.create(mContext, R.raw.new_wrong_sound);
		 }
          mediaPlayer.setVolume(100.0f, 100.0f);
          mediaPlayer.start();
          
          
          // after the feedback sound, play the question's own recording
          txtV1.postDelayed(new Runnable()
		{
			
			@Override
			public void run() {
				 // After 1000 ms the feedback player is released even if it is still playing, and
				 // the question recording takes its place.
				 if (mediaPlayer != null) {
					 mediaPlayer.release();
			          mediaPlayer=null;
			     }
				 try{
					 Log.e("path", Environment.getExternalStorageDirectory()+"/Lingosmio/" +folderName +"/"+chapterNo+"/"+soundName.trim()+".mp3");
					 // Path is external storage plus
					 // /Lingosmio/folderName/chapterNo/soundName.mp3, for example folder EngToSpn,
					 // chapter 3 and sound hola give .../Lingosmio/EngToSpn/3/hola.mp3.
					 // MediaPlayer.create returns null when the file cannot be opened, and the
					 // empty catch then lets the dialog carry on without audio.
					 mediaPlayer=MediaPlayer.create(mContext,Uri.parse(Environment.getExternalStorageDirectory()+"/Lingosmio/" +folderName +"/"+chapterNo+"/"+soundName.trim()+".mp3"));
			          mediaPlayer.setVolume(100.0f, 100.0f);
			          mediaPlayer.start();
				 }catch(Exception e){}
	          
				}
		},1000);
		}
}
