/*
 * Turns spoken words into speech in a second language. A mic tap starts the platform speech
 * recognizer in the language picked in the first spinner. The top recognition result is handed to
 * a background task that translates it into the language picked in the second spinner and sets the
 * text-to-speech voice to match. When the task completes, it shows the translation and queues it
 * for speaking. A text-to-speech engine is created only after a voice-data check at startup
 * succeeds, and it is shut down in onDestroy.
 */
package com.info.lingosmio;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.speech.tts.TextToSpeech;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.memetix.mst.language.Language;
import com.memetix.mst.translate.Translate;

import java.util.ArrayList;
import java.util.Locale;

public class VoiceTranslationActivity extends Activity implements TextToSpeech.OnInitListener {
	private TextView txtSpeechInput,txtSpeechOutput;
	private ImageView btnSpeak;
	/**
	 * Request code for the recognizer. It must differ from check_code, because onActivityResult
	 * tells the two results apart by code alone.
	 */
	private final int REQ_CODE_SPEECH_INPUT = 100;
	/**
	 * Request code for the text-to-speech data check. Its value 0 is matched by the literal case 0
	 * in onActivityResult.
	 */
	private int check_code = 0 ;
	/**
	 * Stays null until the data check passes and the engine is constructed in onActivityResult.
	 */
	private TextToSpeech convert;
	/**
	 * original and translated are written in the background task and translated is read in
	 * onPostExecute, so each task shares them with any other task still running.
	 */
	private String original = null;
	private String translated = null;
	
	
	private Spinner spinFromLang, spinToLang;
	 
    // variables to store which language user selects
	private String strFromLangSelected;
	private String strToLangSelected;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.voice_translation_s2s);
		
		txtSpeechInput = (TextView) findViewById(R.id.txtSpeechInput);
		txtSpeechOutput = (TextView) findViewById(R.id.txtSpeechOutput);
		btnSpeak = (ImageView) findViewById(R.id.btnSpeak);

		 // The first spinner chooses the spoken language, and the second chooses the target
		 // language for translation and speech.
		 spinFromLang = (Spinner) findViewById(R.id.selectLangFrom);
	        spinToLang = (Spinner) findViewById(R.id.selectLangTo);

		btnSpeak.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Both views are cleared before each new recognition, so old results never sit
				// beside a new prompt.
				txtSpeechInput.setText("");
				txtSpeechOutput.setText("");
				promptSpeechInput();
			}
		});

		Intent checkTTSIntent = new Intent();
		checkTTSIntent.setAction(TextToSpeech.Engine.ACTION_CHECK_TTS_DATA);
		// Asks the platform whether voice data is installed. The answer arrives in
		// onActivityResult under check_code.
		startActivityForResult(checkTTSIntent, check_code);
	}

	/**
	 * Showing google speech input dialog
	 * */
	private void promptSpeechInput() {
		 // get the language selected by the user in spinner
        strFromLangSelected = spinFromLang.getSelectedItem().toString().trim();
        // Maps the spinner label to a recognizer language tag, for example "Spanish" gives
        // "es-ES", and any unlisted label falls back to "en-US".
        String source_lang = "";
        if (strFromLangSelected.equalsIgnoreCase("English"))
            source_lang= "en-US";
        else if (strFromLangSelected.equalsIgnoreCase("Spanish"))
            source_lang = "es-ES";
        else if (strFromLangSelected.equalsIgnoreCase("Portuguese")) 
            source_lang = "pt-PT";
        else if (strFromLangSelected.equalsIgnoreCase("Hindi"))
            source_lang = "hi";
        else if (strFromLangSelected.equalsIgnoreCase("Chinese"))
            source_lang = "zh";
        else if (strFromLangSelected.equalsIgnoreCase("Russian"))
            source_lang = "ru";
        else if (strFromLangSelected.equalsIgnoreCase("Thai"))
            source_lang= "th" ;
        else
            source_lang= "en-US";       
		
		Intent intent = new Intent(
				RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
		intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL,
				RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
		
		 intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, source_lang);
		intent.putExtra(RecognizerIntent.EXTRA_PROMPT,
				"Say something");
		try {   
			// Without any activity that handles the recognizer intent, the catch below shows a
			// short toast and nothing else happens.
			startActivityForResult(intent, REQ_CODE_SPEECH_INPUT);
		} catch (ActivityNotFoundException a) {
			Toast.makeText(getApplicationContext(),
					"speech_not_supported",
					Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Receiving speech input and the TTS data check result
	 * */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		switch (requestCode) {
		case REQ_CODE_SPEECH_INPUT: {
			// A cancelled recognition or missing data is ignored, and the cleared views stay
			// empty.
			if (resultCode == RESULT_OK && null != data) {

				ArrayList<String> result = data
						.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
				// Only the first entry of the recognizer's result list, its top match, is shown
				// and translated.
				txtSpeechInput.setText( strFromLangSelected+" : "+result.get(0));
				// This placeholder stays until onPostExecute replaces it with the translation or a
				// failure message.
				txtSpeechOutput.setText("please wait...");
				new bgStuff().execute(result.get(0));

			}
			break;
		}
		case 0: {
			if (requestCode == check_code) {
				if (resultCode == TextToSpeech.Engine.CHECK_VOICE_DATA_PASS) {
					// The activity is its own init listener, so onInit receives the engine status.
					convert = new TextToSpeech(this, this);
				} else {
					Intent installTTSIntent = new Intent();
					installTTSIntent.setAction(TextToSpeech.Engine.ACTION_INSTALL_TTS_DATA);
					// When the check does not pass, the platform installer is opened and no engine
					// is created, so convert stays null.
					startActivity(installTTSIntent);
				}
			}

		}
		}
	}

	/**
	 * Runs translation off the main thread. doInBackground fills translated, and onPostExecute
	 * shows and speaks it.
	 */
	class bgStuff extends AsyncTask<String,Void,Void>{

		@Override
		protected Void doInBackground(String... params) {
			Translate.setClientId("YOUR_CLIENT_ID");
			Translate.setClientSecret("YOUR_CLIENT_SECRET");
			
			Log.i("calling....................", "speak");
			original = params[0];
			Log.i("Original Text is.............", original);
			// The target language is read when the task runs, not when speech was captured.
			strToLangSelected = spinToLang.getSelectedItem().toString().trim();
			if((original!=null)&&(original.length()>0)){
				try {
					
					// Each branch sets the speech locale and translates into the matching
					// language. An unlisted label falls through to English.
					if (strToLangSelected.equalsIgnoreCase("English")) {
						convert.setLanguage(Locale.US);
						translated  = Translate.execute(original, Language.ENGLISH);
						Log.i("translated text................", translated);
					}
					else if(strToLangSelected.equalsIgnoreCase("Spanish")){
						Locale locale = new Locale("es");
						convert.setLanguage(locale);
						translated  = Translate.execute(original, Language.SPANISH);
						Log.i("translated text................", translated);

					}
					else if(strToLangSelected.equalsIgnoreCase("Portuguese")){
						Locale por = new Locale("pt");
						convert.setLanguage(por);
						translated  = Translate.execute(original, Language.PORTUGUESE);
						Log.i("translated text................", translated);
					}
					else if(strToLangSelected.equalsIgnoreCase("Hindi")){
						Locale Hindi = new Locale("hin");
						convert.setLanguage(Hindi);
						translated  = Translate.execute(original, Language.HINDI);
						Log.i("translated text................", translated);
					}
					else if(strToLangSelected.equalsIgnoreCase("Chinese")){
						convert.setLanguage(Locale.CHINESE);
						translated  = Translate.execute(original, Language.CHINESE_SIMPLIFIED);
						Log.i("translated text................", translated);

					}
					else if(strToLangSelected.equalsIgnoreCase("Russian")){
						Locale russian = new Locale("ru");
						convert.setLanguage(russian);
						translated  = Translate.execute(original, Language.RUSSIAN);
						Log.i("translated text................", translated);
					}
					else if(strToLangSelected.equalsIgnoreCase("Thai")){
						Locale thai = new Locale("th");
						convert.setLanguage(thai);
						translated  = Translate.execute(original, Language.THAI);
						Log.i("translated text................", translated);
					}
					else{
						convert.setLanguage(Locale.US);
						translated  = Translate.execute(original, Language.ENGLISH);
						Log.i("translated text................", translated);
					}

				} catch (Exception e) {
					Log.i("Error in translation.........", e.toString());
					translated = null;
					
				}
			}
			return null;
		}
		
		@Override
		protected void onPostExecute(Void result) {
			// A null result shows "Translation failed" and skips speaking.
			if (translated == null) {
				txtSpeechOutput.setText("Translation failed");
				return;
			}
			txtSpeechOutput.setText(strToLangSelected+" : "+translated);
			if (convert != null) {
				// QUEUE_ADD appends to whatever the engine is still saying instead of cutting it
				// off.
				convert.speak(translated, TextToSpeech.QUEUE_ADD, null);
			}
		}
		
	}

	@Override
	public void onInit(int status) {
		if (status == TextToSpeech.SUCCESS) {
			Toast.makeText(this, "Engine is initialized", Toast.LENGTH_LONG).show();
			// English is set as the starting voice. Each translation later switches it to the
			// target locale.
			int result = convert.setLanguage(Locale.ENGLISH);
			if (result == TextToSpeech.LANG_MISSING_DATA
					|| result == TextToSpeech.LANG_NOT_SUPPORTED) {
				Log.i("TTS","This Language is not supported");
			} else {
				Log.i("TTS","This Language is supported");
			}

		} else if (status == TextToSpeech.ERROR) {
			Toast.makeText(this, "Error occurred while initializing engine", Toast.LENGTH_LONG).show();
		}

	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	@Override
	public void onBackPressed() {
		// Back returns to the dashboard in a cleared new task instead of the previous screen, then
		// ends this activity.
		Intent in = new Intent(VoiceTranslationActivity.this, DashBoardActivity.class);
		in.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		in.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
		in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(in);
		this.finish();
	}

	@Override
	protected void onDestroy() {
		if (convert != null) {
			// Releases the text-to-speech engine only if it was ever created.
			convert.shutdown();
		}
		super.onDestroy();
	}

}
