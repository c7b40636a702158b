/*
 * Runs a fill-in translation quiz: each item shows a picture and an English phrase, and the
 * learner types the French phrase. A correct entry, or giving up through the Answer button and its
 * dialog, reveals the answer, plays the item's audio and moves on after a delay. All per-item data
 * sits in parallel arrays indexed by `counter`, and `setUI` must only run while `counter` is a
 * valid index. After the seventh item the Finishline screen opens with chapter "2". Each shown
 * item also advances the shared chapter progress count in `UserInfoConstants`.
 */
package com.info.lingosmio.Eng.To.French.static_files;

import android.app.ActionBar;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Paint;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;

import com.info.lingosmio.Eng.To.French.generic.Finishline;
import com.info.lingosmio.R;
import com.info.lingosmio.constants.UserInfoConstants;
import com.info.lingosmio.helper.Exit_Confirmation_Dialog;
import com.info.lingosmio.helper.TextTranslationAccordingLangToLang;

import java.util.HashMap;

public class Eng2French_chapter2_10 extends Activity{

	/**
	 * Labels for the learner's language, keyed by English text; here it only supplies the
	 * "Chapter" word for the action bar title.
	 */
	private HashMap<String, String> hmap_TextTranslation;
	EditText edittext_blank;
	TextView textview_Answer,dtext_one,dtext_two,textView_hint, textView_title, textView_heading, textView_chapProgress_per;
	Button button_ans,button_hint,btnNextSlide;
	ImageView imageView1;
	Dialog dailog;
	/**
	 * Parallel arrays: the entries at the same index belong to one quiz item, and all four hold
	 * seven entries, so `counter` indexes every one of them.
	 */
	String[] image_Array, sound_Array, title_Array, answer_Array;
	MediaPlayer mediaPlayer;
	/**
	 * Index of the current item; it is incremented only after a reveal, before the delayed `setUI`
	 * or finish runs.
	 */
	int counter = 0;
	ProgressBar chapter_progress;
	/**
	 * Created on the UI thread, so posted runnables run there; it is also handed to the exit
	 * dialog.
	 */
	Handler handler = new Handler();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.eng2french_chapter2_10);

		//for language translation
		hmap_TextTranslation = new TextTranslationAccordingLangToLang().getText(UserInfoConstants.str_learnLang);
		ActionBar mActionBar = getActionBar();
		mActionBar.setDisplayShowTitleEnabled(true);
		mActionBar.setTitle("           "+hmap_TextTranslation.get("Chapter")+" 2");

		//define id's
		imageView1=(ImageView)findViewById(R.id.imageView1);
		textView_heading=(TextView)findViewById(R.id.textView_heading);
		textView_title=(TextView)findViewById(R.id.textView_title);
		edittext_blank=(EditText)findViewById(R.id.edittext_blank);
		textview_Answer=(TextView)findViewById(R.id.textview_Answer);
		textView_hint=(TextView)findViewById(R.id.textView_hint);
		button_ans=(Button)findViewById(R.id.button_ans);
		button_hint=(Button)findViewById(R.id.button_hint);
		chapter_progress = (ProgressBar) findViewById( R.id.chapter_progress_bar );
		textView_chapProgress_per = (TextView) findViewById(R.id.progress_percent);

		//Dialog for Wrong Message
		dailog=new Dialog(this);
		dailog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dailog.setContentView(R.layout.massagedailog);
		dtext_one=(TextView)dailog.findViewById(R.id.dtxt_one);
		dtext_two=(TextView)dailog.findViewById(R.id.dtext_two);
		btnNextSlide=(Button)dailog.findViewById(R.id.btndialogok);

		//store sound, image and title with there exact index.
		sound_Array = new String[]{"engtofrench_2_4","engtofrench_2_15","engtofrench_2_20","engtofrench_2_19","engtofrench_2_21","engtofrench_2_22","engtofrench_2_23"};
		image_Array = new String[]{"learn_french_2_4","learn_french_2_15","learn_french_2_20","learn_french_2_19","learn_french_2_21","learn_french_2_22","learn_french_2_23"};
		title_Array = new String[]{"A girl","The woman","A green car","The computer","The men","A boy","The children"};
		answer_Array = new String[]{"Une fille","La femme","Une voiture verte","L'ordinateur","Les hommes","Un garçon","Les enfants"};

		//calling methods
		setUI();

		//Hint click Button
		button_hint.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				textView_hint.setVisibility(View.VISIBLE);
			}
		});

		//Answer click Button
		button_ans.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				textView_hint.setVisibility(View.GONE);
				// Giving up is handled like a wrong answer: the dialog shows the correct phrase,
				// and only its button advances the quiz.
				wrongDailog();
			}
		});

		//Answer check in Edittext Key enter
		edittext_blank.setOnEditorActionListener(new OnEditorActionListener() {
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// Accepts either a hardware Enter key or the keyboard's Done action; for keyboard
				// actions `event` may be null, hence the null check.
				if (((event != null) && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) || (actionId == EditorInfo.IME_ACTION_DONE)) {

					// Trimmed, case-insensitive match: " une FILLE " matches "Une fille", but
					// accents and the apostrophe must be typed exactly.
					if (edittext_blank.getText().toString().trim().equalsIgnoreCase(answer_Array[counter])) {
						edittext_blank.setVisibility(View.GONE);
						textview_Answer.setVisibility(View.VISIBLE);
						textview_Answer.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
						textview_Answer.setText(answer_Array[counter]);
						button_ans.setEnabled(false);
						// `playSound` reads `sound_Array[counter]`, so it must run before the
						// increment below.
						playSound();
						counter++;
						// After the last item (index 6), `counter` becomes 7, which is not less
						// than the length, so the finish path is taken.
						if (counter < answer_Array.length) {
							handler.postDelayed(new Runnable() {
								public void run() {
									setUI();
								}
							}, 3000);
						} else{
							handler.postDelayed(new Runnable() {
								public void run() {
									Intent in = new Intent(getApplicationContext(), Finishline.class);
									in.putExtra("Chapter", "2");
									startActivity(in);
									finish();
								}
							}, 2500);
						}

					} else {
						wrongDailog();
					}
				}
				// Returning false leaves the key event to the editor's default handling.
				return false;
			}
		});

		//Dialog Next Button
		btnNextSlide.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				dailog.dismiss();
				// Same reveal as a correct answer, but the hint button is also disabled.
				edittext_blank.setVisibility(View.GONE);
				textview_Answer.setVisibility(View.VISIBLE);
				textview_Answer.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
				textview_Answer.setText(answer_Array[counter]);
				button_ans.setEnabled(false);
				button_hint.setEnabled(false);
				playSound();
				counter++;
				if (counter < answer_Array.length) {
					handler.postDelayed(new Runnable() {
						public void run() {
							setUI();
						}
					}, 3000);
				} else{
					handler.postDelayed(new Runnable() {
						public void run() {
							Intent in = new Intent(getApplicationContext(), Finishline.class);
							in.putExtra("Chapter", "2");
							startActivity(in);
							finish();
						}
					}, 2500);
				}
			}
		});
	}

	//wrong Message for Dialog...
	private void wrongDailog(){
		// These messages are fixed English text, not looked up in the translation map.
		dtext_one.setText("Sorry, this answer is not correct.");
		dtext_two.setText("Correct answer: " + answer_Array[counter].toString().trim());
		dailog.show();
	}

	//set details in UI
	private void setUI(){
		textView_heading.setText("Direct Translation");
		textView_hint.setVisibility(View.GONE);
		textview_Answer.setVisibility(View.GONE);
		edittext_blank.setText("");
		edittext_blank.setVisibility(View.VISIBLE);
		// Looks up the drawable by name at run time; a name with no matching resource gives id 0.
		imageView1.setBackgroundResource(getResources().getIdentifier(image_Array[counter], "drawable", getPackageName() ));
		textView_title.setText(title_Array[counter]);
		// The answer text is preloaded while hidden, so the reveal and the hint show the current
		// item.
		textview_Answer.setText(answer_Array[counter]);
		textView_hint.setText(answer_Array[counter]);
		button_ans.setEnabled(true);
		button_hint.setEnabled(true);
		// Global count of shown slides; the percentage uses integer division, e.g. 3 slides of 40
		// gives 300/40 = 7%. The zero check avoids dividing by zero.
		UserInfoConstants.slideCountForChapterProgress++;
		if(UserInfoConstants.totalSlideForChapterProgress!=0){
			chapter_progress.setProgress((UserInfoConstants.slideCountForChapterProgress * 100) / UserInfoConstants.totalSlideForChapterProgress);
			textView_chapProgress_per.setText((UserInfoConstants.slideCountForChapterProgress  * 100)/UserInfoConstants.totalSlideForChapterProgress+"%");
		}

	}

	//our back button alert dailog.
	@Override
	public void onBackPressed() {
		// Hands the handler and player to the shared exit dialog instead of closing the screen
		// directly.
		Exit_Confirmation_Dialog.showNetworkAlert(this, handler, mediaPlayer);
	}

	@Override
	protected void onDestroy() {
		// Frees the player's native resources when the screen is destroyed.
		if(mediaPlayer!=null){
			mediaPlayer.release();
			mediaPlayer = null;
		}
		super.onDestroy();
	}


	//Play Sound method
	private void playSound(){
		try{
			// Any earlier clip is stopped and released first, so at most one player is held.
			if(mediaPlayer!=null){
				mediaPlayer.stop();
				mediaPlayer.release();
				mediaPlayer = null;
			}
			// A null or empty name skips playback.
			if(sound_Array[counter]==null||"".equalsIgnoreCase(sound_Array[counter] )){}
			else{
				// The raw resource is found by name; `create` prepares the player itself. If it
				// returns null, the next call throws, and the general catch ends the method
				// silently.
				mediaPlayer = MediaPlayer.create(getApplicationContext(), getResources().getIdentifier(sound_Array[counter], "raw", getPackageName()));   
				mediaPlayer.setVolume(100, 100);
				mediaPlayer.start();  // no need to call prepare(); create() does that for you
			}
		} catch(IllegalStateException e){
			e.printStackTrace();
		} catch (Exception e) {}
	}

}
