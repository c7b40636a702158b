/*
 * Runs a spoken-sentence test for one chapter: it loads that chapter's sentences from a local
 * SQLite table chosen by the learned language, shows each native-language sentence, and lets the
 * user answer aloud through Android's SpeechRecognizer. The top recognized phrase (or an empty
 * string on skip) goes to a TestSeriesRightWrongDialog together with the expected text, and that
 * dialog calls dialogOkbtnCallBackMethod to move on. The shared fields counter, tempmodel,
 * quesComplete and isMicAvailable carry the test's progress between the click handlers, the
 * recognizer callbacks and the delayed runnables. onCreate must build the recognizer and load the
 * data before any question is shown, and the database it opens stays open for the dialogs until
 * onDestroy.
 */
package com.info.lingosmio.TestSeries;

import static com.info.lingosmio.constants.UserInfoConstants.origionalChapterName;
import static com.info.lingosmio.constants.UserInfoConstants.str_learnLang;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.speech.RecognitionListener;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.info.lingosmio.Help;
import com.info.lingosmio.R;
import com.info.lingosmio.helper.CheckInternet;
import com.info.lingosmio.helper.Exit_Confirmation_Dialog;
import com.info.lingosmio.helper.TextTranslationAccordingLangToLang;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Acts as its own recognition listener and as the callback target of the right/wrong dialog.
 */
public class VoiceTestActivity extends Activity implements RecognitionListener,TestSeriesRightWrongDialogInterfaceForCallBack

{
	private TextView returnedText;
	private TextView txt_sentance,txtV_heading;
	private ProgressBar progressBar;
	private ImageButton imgButton;
	/**
	 * Created in initSpeecRecognizationIntent and released in onDestroy.
	 */
	private SpeechRecognizer speech = null;
	private Intent recognizerIntent;
	private Button skipButton;
	private String LOG_TAG = "VoiceRecognitionActivity";
	private Help help;
	/**
	 * Opened in callDatabase, handed to every dialog, and closed in onDestroy.
	 */
	private SQLiteDatabase db;
	private ArrayList<VoiceTestModel> datalist;
	/**
	 * The sentence currently on screen; the skip and result paths both read it to build the
	 * dialog.
	 */
	private VoiceTestModel tempmodel;
	String folderName="";


	/**
	 * 0 while the current question is open, 1 once it has been skipped or answered; this stops a
	 * skip and a recognition result from both opening a dialog for one question.
	 */
	private int quesComplete;
	/**
	 * Index of the next item to load; once onCreate has shown item 0 it holds 1.
	 */
	private  int counter=0;
	/**
	 * When true the next mic tap starts listening; when false the tap stops it.
	 */
	private boolean isMicAvailable=true;
	private String chaptorNo;
	//Dialog 
	TestSeriesRightWrongDialog mTestSeriesRightWrongDialog;
	private String language;
	/**
	 * Checked once in onCreate; the mic handler reads this stored value and does not check the
	 * network again.
	 */
	private boolean isInternet=false; 
	
	
	//************************LOCALIZE*****************************
	private HashMap<String,String> hmap_textTranslationThroughLang;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.voice_to_text_layout2);
		
		// The chapter number is used both as the query argument and as a dialog parameter.
		chaptorNo=getIntent().getStringExtra("chaptorNo");

				
				// Must run before any lookup in hmap_textTranslationThroughLang, which the title
				// just below already uses.
				init_hmap_textTranslationThroughLang();
				
				ActionBar mActionBar = getActionBar();
				   
				    mActionBar.setDisplayShowTitleEnabled(true);
				 
				    
					mActionBar.setTitle("          " + hmap_textTranslationThroughLang.get("test") +origionalChapterName);
		
		
		returnedText = (TextView) findViewById(R.id.textView1);
		txt_sentance=(TextView) findViewById(R.id.textView_sentence);
		progressBar = (ProgressBar) findViewById(R.id.progressBar1);
		imgButton = (ImageButton) findViewById(R.id.toggleButton1);
		skipButton=(Button) findViewById(R.id.skipbtn);
		txtV_heading=(TextView) findViewById(R.id.textView_heading);
		
		quesComplete=0;
		
		progressBar.setVisibility(View.VISIBLE);
		//************************LOCALIZE*****************************
	
		skipButton.setText(hmap_textTranslationThroughLang.get("Skip"));
		
		
		// The instruction heading depends on the learned language; if no branch matches, the
		// layout's own text stays.
		if(str_learnLang.equalsIgnoreCase("Spanish"))
		{
			txtV_heading.setText("Try to say the sentence in Spanish");
		}
		else if(str_learnLang.equalsIgnoreCase("English"))
		{
			txtV_heading.setText("Intenta decir esta oración en inglés");
			
		}
		else if(str_learnLang.equalsIgnoreCase("English_p"))
		{
			txtV_heading.setText("Tente dizer esta frase em inglês");
			
		}
		else if(str_learnLang.equalsIgnoreCase("English_h"))
		{
			txtV_heading.setText("\u0907\u0938 \u0935\u093e\u0915\u094d\u092f \u0915\u094b \u0905\u0902\u0917\u094d\u0930\u0947\u091c\u093c\u0940 \u092e\u0947\u0902 \u092c\u094b\u0932\u0947\u0902!");
			
		}
		else if(str_learnLang.equalsIgnoreCase("mandarin"))
		{
			txtV_heading.setText("Try to say the sentence in Mandarin");
		}
		
		else if(str_learnLang.equalsIgnoreCase("mandarin_s"))
		{
			txtV_heading.setText("Intenta decir esta oración en mandarín");
		}
		
		else if(str_learnLang.equalsIgnoreCase("English_r"))
		{
			txtV_heading.setText("Попробуйте сказать это предложение на английском.");
		}
		
		else if(str_learnLang.equalsIgnoreCase("English_t"))
		{
			txtV_heading.setText("ลองพูดประโยคนี้เป็นภาษาอังกฤษ");
		}
		else if(str_learnLang.equalsIgnoreCase("French"))
		{
			txtV_heading.setText("Try to say the sentence in French");
		}
		else if(str_learnLang.equalsIgnoreCase("english_it"))
		{
			txtV_heading.setText("Prova a dire la frase in inglese");
		}
		
		
			isInternet=	new CheckInternet().isNetworkAvailable(this);
		

		
		
		//Click on imageButton 
		imgButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _v) {

				// Without a network at startup the button only shows a toast and never touches the
				// recognizer.
				if(isInternet)
				{
					returnedText.setText("");

					if (isMicAvailable) {
						// The flag is cleared before listening starts so that a second tap takes
						// the stop branch; onEndOfSpeech, onError or the delayed result runnable
						// sets it back to true.
						isMicAvailable = false;
						imgButton.setBackgroundResource(R.drawable.mic_slash);
						speech.startListening(recognizerIntent);
						progressBar.setVisibility(View.VISIBLE);
						progressBar.setIndeterminate(true);
						returnedText.setText("");
					} else {
						// Stopping leaves isMicAvailable false; the recognizer's end or error
						// callback is what re-enables the start branch.
						speech.stopListening();
						progressBar.setIndeterminate(false);
						progressBar.setVisibility(View.INVISIBLE);
					}
				 }
				else
				 {
					Toast.makeText(VoiceTestActivity.this, hmap_textTranslationThroughLang.get("please_check_internet"), Toast.LENGTH_LONG).show();
					
				 }
			}
		});



		// Each learned-language code maps to a folder name, and several English variants share one
		// value.
		if(str_learnLang.equalsIgnoreCase("spanish"))
		{
			folderName="EngToSpn";

		}
		else if(str_learnLang.equalsIgnoreCase("english"))
		{
			folderName="SpnToEng";

		}
		else if(str_learnLang.equalsIgnoreCase("english_p"))
		{
			folderName="PorToEng";

		}
		else if(str_learnLang.equalsIgnoreCase("english_h"))
		{
			folderName="PorToEng";

		}
		else if(str_learnLang.equalsIgnoreCase("mandarin"))
		{
			folderName="EngToMand"; // ENGLISH TO MANDARIN
		}
		else if(str_learnLang.equalsIgnoreCase("mandarin_s"))
		{
			folderName="SpnToMand"; // SPANISH TO MANDARIN
		}
		else if(str_learnLang.equalsIgnoreCase("english_r"))
		{
			folderName="PorToEng";
		}
		else if(str_learnLang.equalsIgnoreCase("english_t"))
		{
			folderName="PorToEng";
		}
		else if(str_learnLang.equalsIgnoreCase("french"))
		{
			folderName="EngToFrench";
		}
		else if(str_learnLang.equalsIgnoreCase("english_it"))
		{
			folderName="SpnToEng";
		}


		// The recognizer is built before the data loads, and it clears returnedText, so the views
		// must already be bound.
		initSpeecRecognizationIntent();
		datalist=callDatabase();
		// An empty list ends the screen right away, so datalist.get(0) below is never called on an
		// empty list.
		if(datalist.isEmpty())
		{
			finish();
			return;
		}

		// Shows item 0 and advances counter to 1, the index the OK callback will load next.
		tempmodel=datalist.get(counter);
		counter++;

		dataSet();

	}


	//++++++++++++++++++++++++skip method on skip click++++++++++++++++++++++++
	public void skipClick(View _v)
	{

		// Works only while the question is still open; an empty spoken string is passed, so the
		// dialog compares nothing against the expected text.
		if(quesComplete==0)
		{
			quesComplete=1;


			returnedText.setText("");

			String str_speak="";

			// Both Mandarin codes use the constructor with the extra "Eng2Mand" argument; every
			// other language uses the shorter one.
			if(str_learnLang.equalsIgnoreCase("mandarin")||str_learnLang.equalsIgnoreCase("mandarin_s"))
			{

				mTestSeriesRightWrongDialog=new TestSeriesRightWrongDialog(VoiceTestActivity.this,tempmodel.testingLangText,str_speak,tempmodel.soundName,chaptorNo,tempmodel.sentenceWithAccent, tempmodel.id,db,"Eng2Mand");

			}
			else
			{
				mTestSeriesRightWrongDialog=new TestSeriesRightWrongDialog(VoiceTestActivity.this,tempmodel.testingLangText,str_speak,tempmodel.soundName,chaptorNo,tempmodel.sentenceWithAccent, tempmodel.id,db);
			}

			// The button stays hidden until dataSet shows the next question.
			skipButton.setVisibility(View.INVISIBLE);

		}
	}



	@Override
	public void onResume() {
		super.onResume();

	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	public void onBeginningOfSpeech() {
		Log.i(LOG_TAG, "onBeginningOfSpeech");
		// Switches the bar to a 0 to 10 meter that onRmsChanged then fills.
		progressBar.setIndeterminate(false);
		progressBar.setMax(10);
	}

	@Override
	public void onBufferReceived(byte[] buffer) {
		Log.i(LOG_TAG, "onBufferReceived: " + buffer);
	}

	@Override
	public void onEndOfSpeech() {
		Log.i(LOG_TAG, "onEndOfSpeech");
		progressBar.setIndeterminate(true);
		// The mic icon is not reset here; it returns to normal when the result runnable or onError
		// runs.
		isMicAvailable=true;
	}

	@Override
	public void onError(int errorCode) {
		// quesComplete is not changed here, so after an error the user can tap the mic again for
		// the same question.
		progressBar.setIndeterminate(false);
		String errorMessage = getErrorText(errorCode);
		Log.d(LOG_TAG, "FAILED " + errorMessage);
		returnedText.setText(errorMessage);
		isMicAvailable=true;
		imgButton.setBackgroundResource(R.drawable.mic);
	}

	@Override
	public void onEvent(int arg0, Bundle arg1) {
		Log.i(LOG_TAG, "onEvent");
	}

	@Override
	public void onPartialResults(Bundle arg0) {
		Log.i(LOG_TAG, "onPartialResults");
	}

	@Override
	public void onReadyForSpeech(Bundle arg0) {
		Log.i(LOG_TAG, "onReadyForSpeech");
	}

	@Override
	public void onResults(Bundle results) {
		Log.i(LOG_TAG, "onResults");

		progressBar.setIndeterminate(false);



		// Only the first result for a question is handled; later results are dropped until dataSet
		// reopens the question.
		if(quesComplete==0)
		{
			quesComplete=1;
			ArrayList<String> matches = results
					.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION);

			if (matches != null) {

				// Only the top-ranked phrase is judged, even though up to three are requested.
				final String text = matches.get(0);
				returnedText.setText("");
				// The dialog opens two seconds after the result arrives, and the mic is re-enabled
				// at that same moment.
				imgButton.postDelayed(new Runnable() {

					@Override
					public void run() {
						isMicAvailable=true;
						imgButton.setBackgroundResource(R.drawable.mic);

						if(str_learnLang.equalsIgnoreCase("mandarin")||str_learnLang.equalsIgnoreCase("mandarin_s"))
						{
							mTestSeriesRightWrongDialog=new TestSeriesRightWrongDialog(VoiceTestActivity.this,tempmodel.testingLangText,text,tempmodel.soundName,chaptorNo,tempmodel.sentenceWithAccent, tempmodel.id,db,"Eng2Mand");

						}
						else
						{
							mTestSeriesRightWrongDialog=new TestSeriesRightWrongDialog(VoiceTestActivity.this,tempmodel.testingLangText,text,tempmodel.soundName,chaptorNo,tempmodel.sentenceWithAccent, tempmodel.id,db);
						}




					}
				}, 2000);



			}
		}




	}

	@Override
	public void onRmsChanged(float rmsdB) {
		Log.i(LOG_TAG, "onRmsChanged: " + rmsdB);
		// The cast drops the fraction, for example 6.7 dB becomes progress 6 on the 0 to 10 bar.
		progressBar.setProgress((int) rmsdB);
	}


	/**
	 * Maps recognizer error codes to three localized messages: network, client, permission and
	 * server errors give "please_check_internet"; no-match and busy give "please_try_again";
	 * audio, speech timeout and any other code give "speak_louder".
	 */
	public  String getErrorText(int errorCode) {
		String message;


		switch (errorCode) {
		case SpeechRecognizer.ERROR_AUDIO:
			message = hmap_textTranslationThroughLang.get("speak_louder");
			break;
		case SpeechRecognizer.ERROR_CLIENT:
			message = hmap_textTranslationThroughLang.get("please_check_internet");

			break;
		case SpeechRecognizer.ERROR_INSUFFICIENT_PERMISSIONS:
			message = hmap_textTranslationThroughLang.get("please_check_internet");

			break;
		case SpeechRecognizer.ERROR_NETWORK:
			message = hmap_textTranslationThroughLang.get("please_check_internet");
			break;
		case SpeechRecognizer.ERROR_NETWORK_TIMEOUT:
			message = hmap_textTranslationThroughLang.get("please_check_internet");
			break;
		case SpeechRecognizer.ERROR_NO_MATCH:
			message = hmap_textTranslationThroughLang.get("please_try_again");
			break;
		case SpeechRecognizer.ERROR_RECOGNIZER_BUSY:
			message = hmap_textTranslationThroughLang.get("please_try_again");
			break;
		case SpeechRecognizer.ERROR_SERVER:
			message = hmap_textTranslationThroughLang.get("please_check_internet");

			break;
		case SpeechRecognizer.ERROR_SPEECH_TIMEOUT:
			message = hmap_textTranslationThroughLang.get("speak_louder");

			break;
		default:
			message = hmap_textTranslationThroughLang.get("speak_louder");


			break;
		}
		return message;
	}



	public void initSpeecRecognizationIntent()
	{

		returnedText.setText("");

		// All six English variants are recognized as US English, and both Mandarin codes use "zh".
		if(str_learnLang.equalsIgnoreCase("English")||str_learnLang.equalsIgnoreCase("English_p")||str_learnLang.equalsIgnoreCase("English_h")||str_learnLang.equalsIgnoreCase("English_r")||str_learnLang.equalsIgnoreCase("English_t")||str_learnLang.equalsIgnoreCase("english_it"))
		{

			language = "en-US";
			Log.e(" language = English", "language = en-English");
		}
		else if(str_learnLang.equalsIgnoreCase("Spanish"))
		{
			language = "es-ES";
			Log.e(" language = Spanish", "language = es-Spanish");
		}


		else if(str_learnLang.equalsIgnoreCase("mandarin")||str_learnLang.equalsIgnoreCase("mandarin_s"))
		{
			language = "zh";
			Log.e(" language = mandarin", "language = es-chinees");
		}

		else if(str_learnLang.equalsIgnoreCase("french"))
		{
			language = "fr";
			Log.e(" language = french", "language = fr french");
		}



		//We start the specch recognition:**********************************************

		speech = SpeechRecognizer.createSpeechRecognizer(this);
		// Every recognition event is routed to this activity's listener methods.
		speech.setRecognitionListener(this);

		recognizerIntent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);

		recognizerIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, language);

		recognizerIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_PREFERENCE, language);

		recognizerIntent.putExtra(RecognizerIntent.EXTRA_CALLING_PACKAGE,this.getPackageName());

		recognizerIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
		// Asks the recognizer for at most three candidate transcriptions.
		recognizerIntent.putExtra(RecognizerIntent.EXTRA_MAX_RESULTS, 3);


	}

	/**
	 * Shows tempmodel's native sentence, makes the skip button and progress bar visible again, and
	 * reopens the question by setting quesComplete back to 0.
	 */
	private void dataSet() 
	{
		progressBar.setVisibility(View.VISIBLE);
		skipButton.setVisibility(View.VISIBLE);

		progressBar.setMax(0);

		txt_sentance.setText(tempmodel.nativeLangText);

		// The prompt text is parsed as HTML, so markup in the translation string is rendered.
		returnedText.setText(Html.fromHtml(hmap_textTranslationThroughLang.get("click_microphone")));

		quesComplete=0;
	}




	/**
	 * Chooses the table and text column by learned language, then reads every row for the chapter
	 * into a list that keeps the query's row order.
	 */
	private ArrayList<VoiceTestModel> callDatabase() 
	{

		ArrayList<VoiceTestModel> datalist = new ArrayList<VoiceTestModel>();


		help = new Help(this);
		db = help.getWritableDatabase();
		Cursor cur = null;

		try 
		{
			String query="";

			if(str_learnLang.equalsIgnoreCase("spanish"))
			{
				query = "select native_text,eng_text,sound_name,sound_time,opt_text,id from test_voice where  chapter_no=?";
			}
			else if(str_learnLang.equalsIgnoreCase("english"))
			{
				query = "select native_text,spn_text,sound_name,sound_time,opt_text,id from test_voice_spn2eng where  chapter_no=?";
			}
			else if(str_learnLang.equalsIgnoreCase("english_p"))
			{

				query = "select native_text,eng_text,sound_name,sound_time,opt_text,id from test_voice_por2eng where  chapter_no=?";
			}
			else if(str_learnLang.equalsIgnoreCase("english_h"))
			{

				query = "select native_text,spn_text,sound_name,sound_time,opt_text,id from test_voice_hin2eng where  chapter_no=?";
			}
			else if(str_learnLang.equalsIgnoreCase("mandarin"))
			{

				query = "select native_text,spn_text,sound_name,sound_time,opt_text,id from test_voice_eng2man where  chapter_no=?";
			}
			else if(str_learnLang.equalsIgnoreCase("mandarin_s"))
			{
				query = "select native_text,spn_text,sound_name,sound_time,opt_text,id from test_voice_spn2man where  chapter_no=?";
			}
			else if(str_learnLang.equalsIgnoreCase("english_r"))
			{

				query = "select native_text,spn_text,sound_name,sound_time,opt_text,id from test_voice_rus2eng where  chapter_no=?";
			}
			else if(str_learnLang.equalsIgnoreCase("english_t"))
			{

				query = "select native_text,thai_text,sound_name,sound_time,opt_text,id from test_voice_thai2eng where  chapter_no=?";
			}
			else if(str_learnLang.equalsIgnoreCase("french"))
			{
				query = "select native_text,spn_text,sound_name,sound_time,opt_text,id from test_voice_eng2french where  chapter_no=?";
			}
			else if(str_learnLang.equalsIgnoreCase("english_it"))
			{
				query = "select native_text,spn_text,sound_name,sound_time,opt_text,id from test_voice_italian2eng where  chapter_no=?";
			}





			// The chapter number is bound as a query argument instead of being joined into the SQL
			// string.
			cur = db.rawQuery(query, new String[]{String.valueOf(chaptorNo)});

			if (cur != null) 
			{

				if (cur.getCount() > 0) 
				{

					for (cur.moveToFirst(); !cur.isAfterLast();cur.moveToNext()) 
					{

						VoiceTestModel mVoiceTestModel = new VoiceTestModel();

						mVoiceTestModel.nativeLangText = cur.getString(cur.getColumnIndex("native_text"));
						// The expected-answer column is read by position because its name differs
						// by table (eng_text, spn_text, thai_text).
						mVoiceTestModel.testingLangText = cur.getString(1);
						mVoiceTestModel.soundName = cur.getString(cur.getColumnIndex("sound_name"));
						mVoiceTestModel.soundTime = cur.getString(cur.getColumnIndex("sound_time"));
						mVoiceTestModel.sentenceWithAccent = cur.getString(cur.getColumnIndex("opt_text"));
						// id is read by position 5, the last column of each select.
						mVoiceTestModel.id=cur.getString(5);
						
						datalist.add(mVoiceTestModel);
					}
				}
			}
			cur.close();

		} 
		catch (Exception e)
		{
			// On failure the database is closed and the activity is asked to finish, but the
			// method still returns the rows gathered so far.
			e.printStackTrace();
			if(cur!=null)
			{
				cur.close();
			}
			db.close();
			finish(); 
		}


		return datalist;


	}

	/**
	 * Called when the user dismisses the right/wrong dialog. With items left, the texts clear
	 * after 100 ms and the next item appears after 2000 ms; otherwise the screen closes after 2000
	 * ms. Example with 3 items: the calls run while counter is 1 and then 2, loading items 1 and
	 * 2, and the call with counter at 3 finishes.
	 */
	@Override
	public void dialogOkbtnCallBackMethod() {




		if(counter<datalist.size())
		{


			imgButton.postDelayed(new Runnable() {

				@Override
				public void run() {

					txt_sentance.setText("");
					returnedText.setText("");

				}
			}, 100);	

			imgButton.postDelayed(new Runnable() {

				@Override
				public void run() {

					// counter is read when the runnable runs, not when it is posted.
					tempmodel=datalist.get(counter);

					counter++;
					dataSet();

				}
			}, 2000);	




		}

		else
		{
			imgButton.postDelayed(new Runnable() {

				@Override
				public void run() {

					finish();

				}
			}, 2000);
		}
	}



	@Override
	public void onBackPressed() 
	{	
		// A back press opens a confirmation dialog instead of closing the screen directly.
		Exit_Confirmation_Dialog.showNetworkAlert(VoiceTestActivity.this);
	}
	
	
	
	//************************LOCALIZE*****************************
	public void init_hmap_textTranslationThroughLang()
	{
		// The translation set is chosen by the same str_learnLang code that selects the table and
		// recognizer language.
		hmap_textTranslationThroughLang = new TextTranslationAccordingLangToLang().getText(str_learnLang);
	}
	
	
	/**
	 * One test sentence; all text fields start as empty strings, while id stays null until a row
	 * is read.
	 */
	class VoiceTestModel
	{
		String id;
		String nativeLangText="",testingLangText="",soundName="",soundTime="",sentenceWithAccent="";


	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		// Closes the database that every dialog shared.
		db.close();

		// The recognizer is released only if it was created.
		if(speech!=null)
		{
			speech.destroy();
		}
	}


}
