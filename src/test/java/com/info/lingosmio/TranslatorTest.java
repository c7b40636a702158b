/*
 * Robolectric tests that drive the dashboard menu's two speech translation screens. The open()
 * helper builds the dashboard, clicks a menu entry, builds the screen from the intent it started,
 * and answers that screen's speech-data check as passed. Each test then picks the target language,
 * taps the microphone, and feeds a recognised phrase. GoogleTranslator receives it through
 * ShadowSpeechRecognizer and VoiceTranslationActivity through an activity result. The test waits
 * for the output text and checks what the last TextToSpeech instance spoke.
 */
package com.info.lingosmio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;
import android.speech.tts.TextToSpeech;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.info.lingosmio.constants.UserInfoConstants;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowSpeechRecognizer;
import org.robolectric.shadows.ShadowTextToSpeech;

/** The two speech translators of the dashboard's menu. */
@RunWith(RobolectricTestRunner.class)
public class TranslatorTest {

	@Before
	public void setUp() {
		TestHost.start();
		AccountsTest.logOut();
		// Each test sets its user in the static UserInfoConstants fields before any screen is
		// built.
		UserInfoConstants.user_id = AccountsTest.newEmail();
		UserInfoConstants.str_nativeLang = "english";
		UserInfoConstants.str_learnLang = "spanish";
	}

	@After
	public void tearDown() {
		// Also called mid-test, before the empty-view checks in nothingRecognisedLeavesTheScreens.
		AccountsTest.drain();
	}

	/** "Voice translation": a recognised English phrase is shown and spoken in Spanish; back returns to the dashboard. */
	@Test
	public void googleTranslatorShowsAndSpeaksTheTranslation() {
		// 6 and 7 are menu positions; open() asserts the class started, so a reordered menu fails
		// there.
		GoogleTranslator screen = open(GoogleTranslator.class, 6);
		select(screen, R.id.selectLangTo, "Spanish");
		screen.findViewById(R.id.btnSpeak).performClick();
		// The latest recognizer is the one that the microphone click created.
		ShadowSpeechRecognizer recognizer = Shadow.extract(ShadowSpeechRecognizer.getLatestSpeechRecognizer());
		assertEquals("en-US", recognizer.getLastRecognizerIntent().getStringExtra(RecognizerIntent.EXTRA_LANGUAGE));

		// End of speech is reported before the results.
		recognizer.triggerOnEndOfSpeech();
		recognizer.triggerOnResults(recognised("thank you my friend"));
		assertEquals("English : thank you my friend", text(screen, R.id.txtSpeechInput));
		// The translation arrives asynchronously, so the test polls until the output view is
		// non-empty before comparing.
		CourseSteps.waitFor(() -> !text(screen, R.id.txtSpeechOutput).isEmpty());
		assertEquals("Spanish : gracias my amigo", text(screen, R.id.txtSpeechOutput));
		assertEquals("gracias my amigo", tts().getLastSpokenText());

		screen.onBackPressed();
		// Back must both start the dashboard and finish this screen.
		assertEquals(DashBoardActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
		assertTrue(screen.isFinishing());
	}

	/** "Voice translation 2": the same through the translator library. */
	@Test
	public void voiceTranslationShowsAndSpeaksTheTranslation() {
		VoiceTranslationActivity screen = open(VoiceTranslationActivity.class, 7);
		select(screen, R.id.selectLangTo, "Spanish");
		screen.findViewById(R.id.btnSpeak).performClick();
		// This screen asks for speech through startActivityForResult with ACTION_RECOGNIZE_SPEECH
		// instead of a SpeechRecognizer.
		ShadowActivity.IntentForResult listen = shadowOf(screen).getNextStartedActivityForResult();
		assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, listen.intent.getAction());

		shadowOf(screen).receiveResult(listen.intent, Activity.RESULT_OK, new Intent()
				.putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, new ArrayList<>(Arrays.asList("good morning"))));
		assertEquals("English : good morning", text(screen, R.id.txtSpeechInput));
		// Waits for the "Spanish" prefix rather than any text, because the view can hold a "please
		// wait" text first, as the third test shows.
		CourseSteps.waitFor(() -> text(screen, R.id.txtSpeechOutput).startsWith("Spanish"));
		assertEquals("Spanish : buenos días", text(screen, R.id.txtSpeechOutput));
		assertEquals("buenos días", tts().getLastSpokenText());
	}

	/** Speech heard before the check for speech data has answered: the screen says that the translation failed, and stays. */
	@Test
	public void voiceTranslationBeforeTheSpeechDataCheck() {
		// Built directly, not through open(), so the speech-data check is never answered.
		VoiceTranslationActivity screen = Robolectric.buildActivity(VoiceTranslationActivity.class).setup().get();
		// Discards the check request so that the next call returns the speech request.
		shadowOf(screen).getNextStartedActivityForResult();
		screen.findViewById(R.id.btnSpeak).performClick();
		shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent()
				.putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, new ArrayList<>(Arrays.asList("good morning"))));
		CourseSteps.waitFor(() -> !text(screen, R.id.txtSpeechOutput).startsWith("please wait"));
		assertEquals("Translation failed", text(screen, R.id.txtSpeechOutput));
	}

	/** Nothing recognised: both screens stay as the tap on the microphone left them, and nothing is said. */
	@Test
	public void nothingRecognisedLeavesTheScreens() {
		GoogleTranslator google = open(GoogleTranslator.class, 6);
		google.findViewById(R.id.btnSpeak).performClick();
		ShadowSpeechRecognizer recognizer = Shadow.extract(ShadowSpeechRecognizer.getLatestSpeechRecognizer());
		// An empty Bundle carries no RESULTS_RECOGNITION list.
		recognizer.triggerOnResults(new Bundle());
		AccountsTest.drain();
		assertEquals("", text(google, R.id.txtSpeechInput));
		assertEquals("", text(google, R.id.txtSpeechOutput));

		VoiceTranslationActivity voice = open(VoiceTranslationActivity.class, 7);
		voice.findViewById(R.id.btnSpeak).performClick();
		// A cancelled recognition returns no data intent.
		shadowOf(voice).receiveResult(shadowOf(voice).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
		AccountsTest.drain();
		assertEquals("", text(voice, R.id.txtSpeechInput));
		assertEquals("", text(voice, R.id.txtSpeechOutput));
		// Null means neither screen spoke anything.
		assertNull(tts().getLastSpokenText());
	}

	// ---------------------------------------------------------------- the way there

	/** Opens the dashboard's menu entry, and answers the screen's check for speech data as a device that has it. */
	private static <T extends Activity> T open(Class<T> screenClass, int menuEntry) {
		DashBoardActivity dashboard = Robolectric.buildActivity(DashBoardActivity.class).setup().get();
		dashboard.findViewById(R.id.button_dashboard_menu).performClick();
		((ListView) dashboard.findViewById(R.id.listView_dashboard_menu)).performItemClick(null, menuEntry, menuEntry);
		Intent intent = shadowOf(dashboard).getNextStartedActivity();
		assertEquals(screenClass.getName(), intent.getComponent().getClassName());
		T screen = Robolectric.buildActivity(screenClass, intent).setup().get();
		// The screen's first request for a result must be the TTS data check.
		ShadowActivity.IntentForResult check = shadowOf(screen).getNextStartedActivityForResult();
		assertEquals(TextToSpeech.Engine.ACTION_CHECK_TTS_DATA, check.intent.getAction());
		// CHECK_VOICE_DATA_PASS goes in as the result code, as a device with speech data would
		// answer.
		shadowOf(screen).receiveResult(check.intent, TextToSpeech.Engine.CHECK_VOICE_DATA_PASS, new Intent());
		CourseSteps.idle(0);
		return screen;
	}

	private static void select(Activity screen, int spinnerId, String language) {
		Spinner spinner = (Spinner) screen.findViewById(spinnerId);
		// Scans every item without stopping, so a duplicated label leaves the last match selected;
		// a missing one fails the assertion below.
		for (int i = 0; i < spinner.getCount(); i++) {
			if (language.equals(spinner.getItemAtPosition(i))) {
				spinner.setSelection(i);
			}
		}
		assertEquals(language, spinner.getSelectedItem());
	}

	private static Bundle recognised(String phrase) {
		Bundle results = new Bundle();
		// A single candidate, as the first entry of the recognition list.
		results.putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, new ArrayList<>(Arrays.asList(phrase)));
		return results;
	}

	private static ShadowTextToSpeech tts() {
		return Shadow.extract(ShadowTextToSpeech.getLastTextToSpeechInstance());
	}

	private static String text(Activity screen, int id) {
		// getText() returns a CharSequence, so it is converted for string comparison.
		return ((TextView) screen.findViewById(id)).getText().toString();
	}
}
