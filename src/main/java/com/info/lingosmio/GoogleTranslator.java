/*
 * Lets the user speak a phrase in one chosen language, sends the recognized text to a web
 * translation API, and shows and speaks the translation in a second chosen language. A tap on the
 * mic button checks connectivity, builds a fresh SpeechRecognizer through promptSpeechInput and
 * starts listening. The activity is its own RecognitionListener, so onResults passes the best
 * match to a bgStuff task. That task fetches the JSON off the main thread, then parses it, updates
 * the views and speaks the result on the main thread. The TextToSpeech engine is created only
 * after the data check started in onCreate passes in onActivityResult, so convert stays null until
 * then.
 */
package com.info.lingosmio;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.speech.RecognitionListener;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;
import android.speech.tts.TextToSpeech;
import android.text.Html;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.info.lingosmio.constants.UserInfoConstants;
import com.info.lingosmio.helper.CheckInternet;
import com.info.lingosmio.helper.TextTranslationAccordingLangToLang;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class GoogleTranslator extends Activity implements RecognitionListener,TextToSpeech.OnInitListener
{

	private TextView txtSpeechInput;
	private TextView txtSpeechOutput;
	private TextView txtToTitle;
	private TextView txtFromTitle;
	private TextView txtTapeOnMic;
	private ImageView btnSpeak;
	private Spinner spinFromLang;
	private Spinner spinToLang;
	/**
	 * Source and target two-letter codes, set by promptSpeechInput and doInBackground respectively
	 * and joined into the request's langpair; both start empty.
	 */
	private String from_Lang_code="";
	private String to_Lang_code="";
	String translated = null;
	private Intent recognizerIntent;
	private SpeechRecognizer speech = null;
	private TextToSpeech convert;
	/**
	 * Request code for the TTS data check, matched again in onActivityResult.
	 */
	private int check_code = 0;
	// Recognition
	boolean isMicAvailable=true;
	private String LOG_TAG = "VoiceRecognitionActivity";
	/**
	 * Spinner display name of the source language, used as the prefix of the recognized-text line.
	 */
	private String strFromLangSelected;
	private String strToLangSelected;
	/**
	 * Localized UI strings for UserInfoConstants.str_learnLang, read by key, such as "from", "to",
	 * "click_microphone", "please_check_internet", "speak_louder" and "please_try_again".
	 */
	private HashMap<String, String> hmap_textTranslationThroughLang;
	boolean isInternet = false;
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.voice_translation_s2s);

		txtSpeechInput = (TextView) findViewById(R.id.txtSpeechInput);
		txtSpeechOutput = (TextView) findViewById(R.id.txtSpeechOutput);
		btnSpeak = (ImageView) findViewById(R.id.btnSpeak);
		spinFromLang=(Spinner) findViewById(R.id.selectLangFrom);
		spinToLang=(Spinner) findViewById(R.id.selectLangTo);
		txtFromTitle=(TextView) findViewById(R.id.textView_from);
		txtToTitle=(TextView) findViewById(R.id.textView_to);
		txtTapeOnMic=(TextView) findViewById(R.id.textView_taponmic);
		// The map must be loaded before the title and prompt lines below read from it.
		hmap_textTranslationThroughLang=new TextTranslationAccordingLangToLang().getText(UserInfoConstants.str_learnLang);

		txtFromTitle.setText(hmap_textTranslationThroughLang.get("from"));
		txtToTitle.setText(hmap_textTranslationThroughLang.get("to"));
		// Html.fromHtml renders any markup held in the localized prompt string.
		txtTapeOnMic.setText(Html.fromHtml(hmap_textTranslationThroughLang.get("click_microphone")));

		btnSpeak.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				txtSpeechInput.setText("");
				txtSpeechOutput.setText("");
				// Connectivity is checked on every tap, before the recognizer is started or
				// stopped.
				if(new CheckInternet().isNetworkAvailable(GoogleTranslator.this))
				{
					if(isMicAvailable)
					{
						// promptSpeechInput has to run before startListening, because it creates
						// both speech and recognizerIntent for the currently selected source
						// language.
						promptSpeechInput();
						// The next tap takes the else branch and stops listening, until
						// onEndOfSpeech or onError sets the flag back to true.
						isMicAvailable=false;
						btnSpeak.setBackgroundResource(R.drawable.mice_translation_stop);
						txtTapeOnMic.setText("");
						speech.startListening(recognizerIntent);
					}
					else
					{
						/* microphone on press of stop */
						speech.stopListening();
					}
				}
				else
				{
					txtTapeOnMic.setText(hmap_textTranslationThroughLang.get("please_check_internet"));
				}
			}
		});
		// The check's result comes back to onActivityResult with requestCode equal to check_code,
		// which is 0.
		Intent checkTTSIntent = new Intent();
		checkTTSIntent.setAction(TextToSpeech.Engine.ACTION_CHECK_TTS_DATA);
		startActivityForResult(checkTTSIntent, check_code);
	}

	@Override
	public void onBeginningOfSpeech()
	{
		Log.i(LOG_TAG, "onBeginningOfSpeech");
	}

	@Override
	public void onBufferReceived(byte[] buffer)
	{
		Log.i(LOG_TAG, "onBufferReceived: " + buffer);
	}

	@Override
	public void onEndOfSpeech()
	{
		Log.i(LOG_TAG, "onEndOfSpeech");
		// Setting the flag here lets the next tap start a new session while the translation
		// request is still running.
		isMicAvailable=true;
	}

	@Override
	public void onError(int errorCode)
	{
		String errorMessage = getErrorText(errorCode);
		Log.d(LOG_TAG, "FAILED " + errorMessage);
		// The error text is shown in place of the prompt, and the mic icon returns to its idle
		// drawable.
		txtTapeOnMic.setText(Html.fromHtml(errorMessage));
		isMicAvailable=true;
		btnSpeak.setBackgroundResource(R.drawable.mice_translation);
	} 

	@Override
	public void onEvent(int arg0, Bundle arg1)
	{
		Log.i(LOG_TAG, "onEvent");
	}

	@Override
	public void onPartialResults(Bundle arg0)
	{
		Log.i(LOG_TAG, "onPartialResults");
	}

	@Override
	public void onReadyForSpeech(Bundle arg0)
	{
		Log.i(LOG_TAG, "onReadyForSpeech");
	}

	@Override
	public void onResults(Bundle results)
	{
		Log.i(LOG_TAG, "onResults");
		// Several candidates may come back (up to three are requested), and only the first one is
		// translated.
		ArrayList<String> matches = results.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION);
		if (matches != null)
		{
			String spokenText=matches.get(0);
			txtSpeechInput.setText(strFromLangSelected+" : "+spokenText);
			txtSpeechOutput.setText("");
			// A new task is created for each result because an AsyncTask instance can be executed
			// only once.
			bgStuff task=new bgStuff();
			task.execute(spokenText);
		}
	}

	@Override
	public void onRmsChanged(float rmsdB)
	{
		Log.i(LOG_TAG, "onRmsChanged: " + rmsdB);
	}

	/**
	 * getErrorText folds recognizer error codes into three messages. For example, ERROR_NO_MATCH
	 * gives "please_try_again", ERROR_NETWORK gives "please_check_internet", and any unlisted code
	 * gives "speak_louder".
	 */
	public String getErrorText(int errorCode)
	{
		String message;
		switch (errorCode)
		{
		case SpeechRecognizer.ERROR_NETWORK_TIMEOUT:
			message = hmap_textTranslationThroughLang.get("please_check_internet");
			break;
		case SpeechRecognizer.ERROR_NETWORK:
			message = hmap_textTranslationThroughLang.get("please_check_internet");
			break;

		case SpeechRecognizer.ERROR_AUDIO:
			message = hmap_textTranslationThroughLang.get("speak_louder");
			break;

		case SpeechRecognizer.ERROR_SERVER:
			message = hmap_textTranslationThroughLang.get("please_check_internet");
			break;

		case SpeechRecognizer.ERROR_CLIENT:
			message = hmap_textTranslationThroughLang.get("please_check_internet");
			break;
		case SpeechRecognizer.ERROR_SPEECH_TIMEOUT:
			message = hmap_textTranslationThroughLang.get("speak_louder");
			break;
		case SpeechRecognizer.ERROR_NO_MATCH:
			message = hmap_textTranslationThroughLang.get("please_try_again");
			break;
		case SpeechRecognizer.ERROR_RECOGNIZER_BUSY:
			message = hmap_textTranslationThroughLang.get("please_try_again");
			break;
		case SpeechRecognizer.ERROR_INSUFFICIENT_PERMISSIONS:
			message = hmap_textTranslationThroughLang.get("please_check_internet");
			break;
			default:
        	message =hmap_textTranslationThroughLang.get("speak_louder");
        	break;


		}
		return message;
	}

	/**
	 * promptSpeechInput maps the source spinner's name to a recognizer locale and a two-letter
	 * code. For example, "Spanish" gives es-ES and es, and any unmatched name falls back to en-US
	 * and en.
	 */
	private void promptSpeechInput()
	{
		
			strFromLangSelected=spinFromLang.getSelectedItem().toString().trim();
			String locale="";
			if(strFromLangSelected.equalsIgnoreCase("English"))
			{
				locale="en-US";
				from_Lang_code="en";
			}
			else if (strFromLangSelected.equalsIgnoreCase("Spanish"))
			{
				locale="es-ES";
				from_Lang_code="es";
			}
			else if (strFromLangSelected.equalsIgnoreCase("Portuguese"))
			{
				locale="pt-PT";
				from_Lang_code="pt";
			}
			else if (strFromLangSelected.equalsIgnoreCase("Hindi"))
			{
				locale="hi";
				from_Lang_code="hi";
			}
			else if (strFromLangSelected.equalsIgnoreCase("Chinese"))
			{
				locale="zh";
				from_Lang_code="zh";
			}
			else if (strFromLangSelected.equalsIgnoreCase("Russian"))
			{
				locale="ru";
				from_Lang_code="ru";
			}
			else if (strFromLangSelected.equalsIgnoreCase("Thai"))
			{
				locale="th";
				from_Lang_code="th";
			}
			else if (strFromLangSelected.equalsIgnoreCase("French"))
			{
				locale="fr";
				from_Lang_code="fr";
			} 
			else
			{
				locale="en-US";
				from_Lang_code="en";
			}
			// The previous recognizer is destroyed before a new one is created, so only one
			// instance is bound to this listener.
			if (speech != null)
			{
				speech.destroy();
			}
			speech = SpeechRecognizer.createSpeechRecognizer(this);
			speech.setRecognitionListener(this);
			recognizerIntent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
			recognizerIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, locale);
			recognizerIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_PREFERENCE, locale);
			recognizerIntent.putExtra(RecognizerIntent.EXTRA_CALLING_PACKAGE, this.getPackageName());
			recognizerIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
			// Up to three candidate transcriptions are requested.
			recognizerIntent.putExtra(RecognizerIntent.EXTRA_MAX_RESULTS, 3);
		
	}

	/**
	 * bgStuff runs the HTTP request in doInBackground and handles the response on the main thread
	 * in onPostExecute.
	 */
	class bgStuff extends AsyncTask<String, Void, Void>
	{

		/**
		 * ResponseString is left null when there is no connection or the request throws, which
		 * sends onPostExecute to its error branch.
		 */
		String ResponseString;

		@Override
		protected Void doInBackground(String... params)
		{
			try
			{
				// If the name matches none of the branches, to_Lang_code keeps the value it
				// already had, which is empty on the first request.
				strToLangSelected=spinToLang.getSelectedItem().toString().trim();
				if(strToLangSelected.equalsIgnoreCase("English"))
				{
					to_Lang_code="en";
				}
				else if (strToLangSelected.equalsIgnoreCase("Spanish"))
				{
					to_Lang_code="es";
				}
				else if (strToLangSelected.equalsIgnoreCase("Portuguese"))
				{
					to_Lang_code="pt";
				}
				else if (strToLangSelected.equalsIgnoreCase("Hindi"))
				{
					to_Lang_code="hi";
				}
				else if (strToLangSelected.equalsIgnoreCase("Chinese"))
				{
					to_Lang_code="zh";
				}
				else if (strToLangSelected.equalsIgnoreCase("Russian"))
				{
					to_Lang_code="ru";
				}
				else if (strToLangSelected.equalsIgnoreCase("Thai"))
				{
					to_Lang_code="th";
				}
				else if (strToLangSelected.equalsIgnoreCase("French"))
				{
					to_Lang_code="fr";
				} 
				
				// isInternet is rechecked here because the network may have dropped since the mic
				// was tapped.
				isInternet = new CheckInternet().isNetworkAvailable(GoogleTranslator.this);
				
				if (isInternet)
				{
					DefaultHttpClient httpclient = new DefaultHttpClient();
					// langpair is "<from code>|<to code>", e.g. en|es
					String url = "http://mymemory.translated.net/api/get?q="+URLEncoder.encode(params[0], "UTF-8")+"&langpair="+URLEncoder.encode(from_Lang_code+"|"+to_Lang_code, "UTF-8");
					HttpGet httpget = new HttpGet(url);
					// The whole response body is read into a string and parsed later on the main
					// thread.
					ResponseString = EntityUtils.toString(httpclient.execute(httpget).getEntity());
				}
			}
			catch (Exception e)
			{
				// Any failure is only logged here, and the empty response is reported to the user
				// by onPostExecute.
				e.printStackTrace();
				Log.v("Complaint Error","" +e.toString());
			}

			return null;
		}

		@Override
		protected void onPostExecute(Void result)
		{
			String newtext="";
			try
			{
				// The response is parsed only if it is non-null and contains "responseData".
				if (ResponseString != null && ResponseString.contains("responseData")) //if response is not null then proces the response
				{
					Log.e("complete response",ResponseString);
					JSONObject jobj2 = new JSONObject(ResponseString);
			
					JSONObject jsn_json=jobj2.getJSONObject("responseData");
					// translatedText may contain HTML entities, which is why it is passed through
					// Html.fromHtml before it is shown and spoken.
					newtext=jsn_json.getString("translatedText");
					// The prompt text and the idle mic icon are restored once the request
					// completes, or in onError.
					txtTapeOnMic.setText(Html.fromHtml(hmap_textTranslationThroughLang.get("click_microphone")));
					txtSpeechOutput.setText(strToLangSelected+" : "+Html.fromHtml(newtext));
					// QUEUE_ADD plays this after any speech still queued. The engine language is
					// switched to the target language before speaking.
					if (convert != null)
					{
						convert.setLanguage(new Locale(to_Lang_code));
						convert.speak(Html.fromHtml(newtext).toString(), TextToSpeech.QUEUE_ADD, null);
					}
					btnSpeak.setBackgroundResource(R.drawable.mice_translation);
				}
				else
				{
					// When the response is missing, an error line replaces the translation and the
					// mic returns to its idle state.
					txtSpeechOutput.setText(strToLangSelected+" : error");
					txtTapeOnMic.setText(Html.fromHtml(hmap_textTranslationThroughLang.get("click_microphone")));
					btnSpeak.setBackgroundResource(R.drawable.mice_translation);
				}
			}
			catch (JSONException e)
			{
				e.printStackTrace();
			}
			catch (Exception e)
			{ 
				// Any other failure shows a toast and also resets the prompt and the mic icon.
				Log.e(LOG_TAG, "Showing translation failed", e);
				Toast.makeText(GoogleTranslator.this, hmap_textTranslationThroughLang.get("please_try_again"), Toast.LENGTH_LONG).show();
				txtTapeOnMic.setText(Html.fromHtml(hmap_textTranslationThroughLang.get("click_microphone")));
				btnSpeak.setBackgroundResource(R.drawable.mice_translation);
			}

		}// onPostExecute

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		// Only the TTS check started from onCreate is handled here.
		if (requestCode == check_code)
		{
			if (resultCode == TextToSpeech.Engine.CHECK_VOICE_DATA_PASS)
			{
				// the user has the necessary data - create the TTS
				convert = new TextToSpeech(this, this);
			}
			else
			{ // no data - install it now
				Intent installTTSIntent = new Intent();
				installTTSIntent.setAction(TextToSpeech.Engine.ACTION_INSTALL_TTS_DATA);
				startActivity(installTTSIntent);
			}
		}
	}

	@Override
	public void onInit(int status)
	{
		// English is set as the starting voice; onPostExecute switches the locale to the target
		// language before each utterance.
		if (status == TextToSpeech.SUCCESS)
		{
			int result = convert.setLanguage(Locale.ENGLISH);

			if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED)
			{
				Log.i("TTS", "This Language is not supported");
			}
			else
			{
				Log.i("TTS", "This Language is supported");
			}
		}
		else if (status == TextToSpeech.ERROR)
		{
			// Initialization failure is shown as a toast, and convert is kept, so later speak
			// calls still go through the engine.
			Toast.makeText(this, hmap_textTranslationThroughLang.get("please_try_again"), Toast.LENGTH_LONG).show();
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	@Override
	protected void onDestroy()
	{
		// The recognizer and the TTS engine are released before the activity is torn down.
		if (speech != null)
		{
			speech.destroy();
		}
		if (convert != null)
		{
			convert.shutdown();
		}
		super.onDestroy();
	}

	@Override
	public void onBackPressed()
	{
		// Back clears the current task and starts DashBoardActivity as the root of a new task,
		// then finishes this activity.
		Intent in=new Intent(this,DashBoardActivity.class);
		in.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		in.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
		in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(in);
		finish();
	}
}
