package com.info.lingosmio;

import static com.info.lingosmio.CourseSteps.icon;
import static com.info.lingosmio.CourseSteps.idle;
import static com.info.lingosmio.CourseSteps.screenClass;
import static com.info.lingosmio.CourseSteps.start;
import static com.info.lingosmio.CourseSteps.text;
import static com.info.lingosmio.CourseSteps.waitStill;
import static com.info.lingosmio.FrMandDriver.chapterList;
import static com.info.lingosmio.FrMandDriver.click;
import static com.info.lingosmio.FrMandDriver.dashboard;
import static com.info.lingosmio.FrMandDriver.grid;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.LocalActivityManager;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Environment;
import android.speech.SpeechRecognizer;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TabHost;
import android.widget.TextView;

import com.info.lingosmio.Billing.paypal.PayPalWebViewFragment;
import com.info.lingosmio.TestSeries.DownloadFileActivity_Test;
import com.info.lingosmio.TestSeries.FillInTheBlanksTestEng2Mand;
import com.info.lingosmio.TestSeries.Fillintheblanks1;
import com.info.lingosmio.TestSeries.Finishline_Test;
import com.info.lingosmio.TestSeries.Fulltranslation1;
import com.info.lingosmio.TestSeries.JumbleWord1;
import com.info.lingosmio.TestSeries.MainLoad;
import com.info.lingosmio.TestSeries.Multichoice1;
import com.info.lingosmio.TestSeries.ResultTabActivity;
import com.info.lingosmio.TestSeries.TestResultDBHelper;
import com.info.lingosmio.TestSeries.VoiceTestActivity;
import com.info.lingosmio.constants.UserInfoConstants;
import com.info.lingosmio.helper.GetCompletedChapter;
import com.info.lingosmio.services.DownloadIntetntService;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSpeechRecognizer;

/**
 * Chapter tests, from the test cell of a course's chapter grid: the media downloaded, MainLoad's
 * walk through every kind of question, the score, the chapter completed, the result saved, the
 * voice test graded and past results listed.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = TestSeriesTest.HostedActivities.class)
public class TestSeriesTest {

	/**
	 * Host set-up: Robolectric's ActivityThread cannot launch an activity inside another, as a
	 * TabActivity's tabs do through LocalActivityManager. This plays that part: the tab's activity
	 * is made from its intent and its window handed back to the TabHost.
	 */
	@Implements(LocalActivityManager.class)
	public static class HostedActivities {
		@Implementation
		protected Window startActivity(String id, Intent intent) {
			return ((Activity) Robolectric.buildActivity(screenClass(intent), intent).create().start().resume().get()).getWindow();
		}
	}

	private final Application app = RuntimeEnvironment.getApplication();
	private String user;

	/** The answers of the two tests, by the text each screen shows (see 30_tests.sql). */
	private static final Map<String, String> ANSWER = new HashMap<>();
	static {
		String[] pairs = {
				// English to Spanish, chapter 3: picture choice, blank, words, translation
				"Hola", "Hello", "Adiós", "Goodbye", "Gracias", "Thank you", "Buenos días", "Good morning",
				"Buenas noches", "Good night",
				"Hello, how are you?", "estás", "I am very well, thank you.", "bien", "Good morning, sir.", "días",
				"My name is Ana.", "llamo", "Nice to meet you.", "gusto",
				"Hello, how are you?#", "Hola, ¿cómo estás?", "I am fine, thank you.#", "Estoy bien, gracias.",
				"Good night, Ana.#", "Buenas noches, Ana.", "My name is Pedro.#", "Me llamo Pedro.",
				"See you tomorrow.#", "Hasta mañana.",
				"Good morning", "buenos días", "Thank you very much", "muchas gracias", "How are you?", "¿cómo estás?",
				"Goodbye", "adiós", "Good night", "buenas noches",
				// Spanish to Mandarin, chapter 4
				"老师 (lǎoshī)", "profesor", "医生 (yīshēng)", "médico", "学生 (xuésheng)", "estudiante",
				"律师 (lǜshī)", "abogado", "厨师 (chúshī)", "cocinero",
				"Soy profesor.", "老师", "¿En qué trabajas?", "工作", "Ella es médica.", "医生",
				"Él trabaja en el hospital.", "医院", "No soy profesor, soy estudiante.", "学生",
				"Soy profesor.#", "我 是 老师", "¿En qué trabajas?#", "你 做 什么 工作", "Ella es médica.#", "她 是 医生",
				"Él es estudiante.#", "他 是 学生", "Trabajo en un hospital.#", "我 在 医院 工作" };
		for (int i = 0; i < pairs.length; i += 2) {
			ANSWER.put(pairs[i], pairs[i + 1]);
		}
	}

	@Before
	public void logIn() {
		TestHost.start();
		user = "tests." + System.nanoTime() + "@example.com";
		UserInfoConstants.user_id = user;
		UserInfoConstants.test_permision_for_eng2spn = false;
		UserInfoConstants.test_permision_for_Spn2Mand = false;
		UserInfoConstants.isDownloadingInProcess = false;
		UserInfoConstants.downloading_chapter = "";
		UserInfoConstants.downloading_count = 0;
	}

	@Test
	public void spanishTestIsTakenToItsScoreCompletedAndSaved() throws Exception {
		course("spanish", "english");
		DashBoardActivity dashboard = dashboard();
		// Chapter 3 (group 2) opens its test free from cell 3 of its grid.
		Activity download = testCell(dashboard, "Beginners 1", 2, 3);
		assertEquals("3", download.getIntent().getStringExtra("chapter"));
		Finishline_Test finish = takeTest(downloadAndStart(download, "EngToSpn/3", 31), 0);
		assertEquals(" 25 / 25 ", text(finish, R.id.textView_Result));
		// one row per question, each kind of test run once
		assertEquals("multiple_choice=5 fillup=5 jumble_word=5 full_translation=5 speech=5 right=25", rows());
		waitStill(() -> Arrays.asList(completed("spanish")).contains("3"));

		click(finish, R.id.textView_SaveResult);
		waitStill(() -> !ShadowLog.getLogsForTag("add complaint").isEmpty());
		assertEquals("success", ShadowLog.getLogsForTag("add complaint").get(0).msg);
		// The screen made again (say, turned) offers the link again: the server has the session.
		ActivityController<Finishline_Test> again = Robolectric.buildActivity(Finishline_Test.class, finish.getIntent()).setup();
		click(again.get(), R.id.textView_SaveResult);
		waitStill(() -> ShadowLog.getLogsForTag("add complaint").size() == 2);
		assertEquals("already", ShadowLog.getLogsForTag("add complaint").get(1).msg);
		assertEquals(View.GONE, again.get().findViewById(R.id.textView_SaveResult).getVisibility());

		// Finish goes back to the chapter list, where the test cell now has its tick.
		click(again.get(), R.id.btnfinish);
		DashBoardActivity back = (DashBoardActivity) start(shadowOf(again.get()).getNextStartedActivity());
		int tick = icon(grid(chapterList(back, "Beginners 1"), 2), 3);
		assertTrue(tick == R.drawable.test_english_tick || tick == R.drawable.test_english_tick_highlight);
	}

	@Test
	public void mandarinTestNeedsPremiumAndGradesTheVoiceTestByCharacters() throws Exception {
		course("mandarin_s", "spanish");
		DashBoardActivity dashboard = dashboard();
		// Chapter 4's test (group 3, cell 4) is premium: without the permission the plans show.
		GridView grid = grid(chapterList(dashboard, "Principiantes 1"), 3);
		grid.performItemClick(grid.getChildAt(4), 4, 4);
		idle(0);
		assertNull(shadowOf(dashboard).getNextStartedActivity());
		assertTrue(dashboard.getSupportFragmentManager().findFragmentById(R.id.frame_container) instanceof PayPalWebViewFragment);

		// A paid course, as its login tells it.
		UserInfoConstants.test_permision_for_Spn2Mand = true;
		dashboard = dashboard();
		Activity download = testCell(dashboard, "Principiantes 1", 3, 4);
		// Spoken: exact, two thirds of the characters, skipped, a quarter of them, none of them.
		Finishline_Test finish = takeTest(downloadAndStart(download, "SpnToMand/4", 25), 0,
				"我是老师", "你做什么", "", "我", "你好");
		assertEquals(" 17 / 20 ", text(finish, R.id.textView_Result));
		assertEquals("multiple_choice=5 fillup=5 jumble_word=5 speech=5 right=17", rows());
	}

	@Test
	public void wrongAnswersCountAsWrongAndPastResultsAreListed() throws Exception {
		course("spanish", "english");
		DashBoardActivity dashboard = dashboard();
		DownloadFileActivity_Test download = (DownloadFileActivity_Test) testCell(dashboard, "Beginners 1", 2, 3);
		// The test can start at a slide typed on the download screen: 11, the written translation.
		((EditText) download.findViewById(R.id.editText1)).setText("11");
		// Two translations wrong; spoken: right, one word of three wrong, skipped, right, right.
		Finishline_Test finish = takeTest(downloadAndStart(download, "EngToSpn/3", 31), 2,
				"hola cómo estás", "buenos días señora", "", "me llamo Ana", "mucho gusto");
		assertEquals(" 6 / 25 ", text(finish, R.id.textView_Result));

		click(finish, R.id.textView_GetDetail);
		ResultTabActivity results = (ResultTabActivity) start(shadowOf(finish).getNextStartedActivity());
		TabHost tabs = (TabHost) results.findViewById(android.R.id.tabhost);
		// one session: this test, newest first
		assertEquals(1, ((Spinner) results.findViewById(R.id.spinerSession)).getCount());
		assertEquals("6", text(results, R.id.score_got));
		assertEquals(5, tabs.getTabWidget().getTabCount());
		assertTrue(((TextView) tabs.getTabWidget().getChildTabViewAt(3)).getText().toString().endsWith("[3/5]"));
		assertTrue(((TextView) tabs.getTabWidget().getChildTabViewAt(4)).getText().toString().endsWith("[3/5]"));

		tabs.setCurrentTab(3);
		idle(0);
		ListView list = (ListView) tabs.getCurrentView().findViewById(R.id.listView1);
		assertEquals(5, list.getAdapter().getCount());
		View first = list.getAdapter().getView(0, null, list);
		assertEquals("Good morning", rowText(first, R.id.itemquesval));
		assertEquals("buenos días", rowText(first, R.id.ansval));
		assertEquals("wrong 0", rowText(first, R.id.youransval));
		assertEquals(R.drawable.wrong, rowIcon(first));
		assertEquals(R.drawable.right, rowIcon(list.getAdapter().getView(2, null, list)));
	}

	/** A start slide typed on the download screen that the test lacks closes the test, without a crash. */
	@Test
	public void startAtMissingSlide() {
		course("spanish", "english");
		MainLoad load = Robolectric.buildActivity(MainLoad.class, new Intent(app, MainLoad.class)
				.putExtra("chapterNo", "3").putExtra("slideno", "99")).setup().get();
		assertTrue(load.isFinishing());
		assertNull(shadowOf(app).getNextStartedActivity());
	}

	/** A question screen opened for a slide that has no question closes, without a crash. */
	@Test
	public void questionScreenAtMissingSlide() {
		for (Class<? extends Activity> screen : Arrays.<Class<? extends Activity>>asList(FillInTheBlanksTestEng2Mand.class, Fillintheblanks1.class, Fulltranslation1.class, Multichoice1.class)) {
			course(screen == FillInTheBlanksTestEng2Mand.class ? "mandarin_s" : "spanish", "english");
			Activity opened = Robolectric.buildActivity(screen, new Intent(app, screen).putExtra("chaptorNo", "3")
					.putExtra("slideno", new String[] { "99" })).setup().get();
			assertTrue(screen.getSimpleName(), opened.isFinishing());
		}
	}

	/** A sentence that repeats a word, said right only the first time, is shown word by word, the wrong one marked. */
	@Test
	public void voiceAnswerWrongAtARepeatedWordShowsTheWords() {
		course("english_p", "portuguese");
		new Help(app).getWritableDatabase().execSQL("insert into test_voice_por2eng (chapter_no, native_text, eng_text, sound_name, sound_time, opt_text) values (?,?,?,?,?,?)",
				new Object[] { "9", "Muito muito bem", "very very well", "", "2", "very very well" });
		Activity screen = Robolectric.buildActivity(VoiceTestActivity.class, new Intent(app, VoiceTestActivity.class)
				.putExtra("chaptorNo", "9")).setup().get();
		say(screen, "very bad well");
		// the three words and a trailing spacer
		assertEquals(4, ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.flowLayout)).getChildCount());
	}

	// ------------------------------------------------------------------ the test, screen by screen

	/**
	 * Answers every screen that MainLoad opens, and those they open, up to Finishline_Test: the
	 * right answers, but for the first {@code wrong} questions of each typed test; the voice test
	 * hears {@code spoken} in turn ("" skips; all right when none are given).
	 */
	private Finishline_Test takeTest(ActivityController<MainLoad> mainLoad, int wrong, String... spoken) throws Exception {
		int voice = 0;
		Activity screen = start(shadowOf(app).getNextStartedActivity());
		while (true) {
			if (screen instanceof Multichoice1) {
				for (int q = 0; q < 5; q++) {
					String answer = ANSWER.get(text(screen, R.id.textspanis));
					int[] options = { R.id.textView3, R.id.textView4, R.id.textView5, R.id.textView6 };
					int[] images = { R.id.imageView1, R.id.imageView2, R.id.imageView3, R.id.imageView4 };
					for (int o = 0; o < 4; o++) {
						if (text(screen, options[o]).equals(answer)) {
							click(screen, images[o]);
							break;
						}
					}
					closeDialog();
					idle(1000);
					final Activity s = screen;
					waitStill(() -> s.isFinishing() || s.findViewById(R.id.imageView1).isEnabled()
							&& s.findViewById(R.id.imageView1).getVisibility() == View.VISIBLE);
				}
			} else if (screen instanceof Fillintheblanks1 || screen instanceof Fulltranslation1) {
				boolean blank = screen instanceof Fillintheblanks1;
				for (int q = 0; q < 5; q++) {
					String asked = text(screen, R.id.textView2);
					EditText edit = blank ? child(screen, EditText.class) : (EditText) screen.findViewById(R.id.editText1);
					edit.setText(q < wrong ? "wrong " + q : ANSWER.get(asked));
					edit.onEditorAction(EditorInfo.IME_ACTION_DONE);
					idle(2000);
					closeDialog();
					idle(2000);
				}
				idle(2000);
			} else if (screen instanceof FillInTheBlanksTestEng2Mand) {
				for (int q = 0; q < 5; q++) {
					String answer = ANSWER.get(text(screen, R.id.textView2));
					for (int option : new int[] { R.id.textView_opt1, R.id.textView_opt2, R.id.textView_opt3, R.id.textView_opt4 }) {
						if (text(screen, option).equals(answer)) {
							click(screen, option);
							break;
						}
					}
					closeDialog();
					idle(2000);
				}
				idle(2000);
			} else if (screen instanceof JumbleWord1) {
				for (int q = 0; q < 5; q++) {
					String[] words = ANSWER.get(text(screen, R.id.textenglish) + "#").split(" ");
					ViewGroup pool = (ViewGroup) screen.findViewById(R.id.layout);
					for (String word : words) {
						for (int t = 0; t < pool.getChildCount(); t++) {
							if (((TextView) pool.getChildAt(t)).getText().toString().trim().equals(word)) {
								pool.getChildAt(t).performClick();
								break;
							}
						}
						// the tile flies to the answer line
						idle(1100);
					}
					click(screen, R.id.textView_checkans);
					idle(1000);
					closeDialog();
					idle(2000);
				}
			} else if (screen instanceof VoiceTestActivity) {
				for (int q = 0; q < 5; q++) {
					String said = spoken.length == 0 ? null : spoken[voice++];
					if ("".equals(said)) {
						click(screen, R.id.skipbtn);
					} else {
						say(screen, said != null ? said : rightSentence(text(screen, R.id.textView_sentence)));
					}
					closeDialog();
					idle(2000);
				}
			} else if (screen instanceof Finishline_Test) {
				return (Finishline_Test) screen;
			} else {
				throw new AssertionError("unexpected screen " + screen);
			}
			Intent next = shadowOf(app).getNextStartedActivity();
			if (next == null) {
				// The screen closed without opening another: MainLoad comes back and opens the next.
				assertTrue(screen + " closed", screen.isFinishing());
				mainLoad.pause().stop().restart().resume();
				idle(0);
				next = shadowOf(app).getNextStartedActivity();
			}
			screen = start(next);
		}
	}

	/** Speaks on the voice test screen: its microphone button, then the recognizer hears {@code said}. */
	private static void say(Activity screen, String said) {
		click(screen, R.id.toggleButton1);
		Bundle results = new Bundle();
		results.putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, new ArrayList<>(Arrays.asList(said)));
		shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).triggerOnResults(results);
		idle(2000);
	}

	/** The sentence the voice test expects for the one it shows (the right answer). */
	private static String rightSentence(String shown) {
		switch (shown) {
		case "Hello, how are you?": return "hola cómo estás";
		case "Good morning, sir.": return "buenos días señor";
		case "I am very well.": return "estoy muy bien";
		case "My name is Ana.": return "me llamo Ana";
		case "Nice to meet you.": return "mucho gusto";
		default: throw new AssertionError("no sentence for " + shown);
		}
	}

	// ------------------------------------------------------------------ helpers

	private static void course(String learn, String nativeLang) {
		UserInfoConstants.str_learnLang = learn;
		UserInfoConstants.str_nativeLang = nativeLang;
	}

	/** Taps the test cell of a chapter's grid and opens the screen it starts. */
	private Activity testCell(DashBoardActivity dashboard, String level, int group, int position) {
		GridView grid = grid(chapterList(dashboard, level), group);
		grid.performItemClick(grid.getChildAt(position), position, position);
		Activity download = start(shadowOf(dashboard).getNextStartedActivity());
		assertTrue(download instanceof DownloadFileActivity_Test);
		return download;
	}

	/**
	 * Download: the service that the screen starts is run as the system runs it, the files land
	 * in the chapter's folder, and Start opens MainLoad.
	 */
	private ActivityController<MainLoad> downloadAndStart(Activity download, String folder, int files) throws Exception {
		assertEquals(View.INVISIBLE, download.findViewById(R.id.btnstart).getVisibility());
		click(download, R.id.btndownload);
		Intent intent;
		do {
			intent = shadowOf(app).getNextStartedService();
			assertNotNull("the download service was started", intent);
		} while (!intent.getComponent().getClassName().equals(DownloadIntetntService.class.getName()));
		Robolectric.buildService(DownloadIntetntService.class, intent).create().startCommand(0, 1);
		waitStill(() -> !UserInfoConstants.isDownloadingInProcess);
		assertEquals(files, new File(Environment.getExternalStorageDirectory(), "Lingosmio/" + folder).list().length);
		idle(1000);
		assertEquals(View.VISIBLE, download.findViewById(R.id.btnstart).getVisibility());
		click(download, R.id.btnstart);
		assertTrue(download.isFinishing());
		Intent main = shadowOf(download).getNextStartedActivity();
		assertEquals(MainLoad.class.getName(), main.getComponent().getClassName());
		ActivityController<MainLoad> mainLoad = Robolectric.buildActivity(MainLoad.class, main).setup();
		idle(0);
		return mainLoad;
	}

	/** The rows of the latest session: count per kind of question, and how many are right. */
	private String rows() {
		SQLiteDatabase db = new TestResultDBHelper(app).getReadableDatabase();
		StringBuilder out = new StringBuilder();
		for (String type : new String[] { "multiple_choice", "fillup", "jumble_word", "full_translation", "speech" }) {
			Cursor c = db.rawQuery("select count(*) from test_result1 where user_id=? and ques_type=? and sessid_teston=?",
					new String[] { user, type, UserInfoConstants.test_sessionID_date });
			c.moveToFirst();
			if (c.getInt(0) > 0) {
				out.append(type).append('=').append(c.getInt(0)).append(' ');
			}
			c.close();
		}
		Cursor c = db.rawQuery("select count(*) from test_result1 where user_id=? and flag='1' and sessid_teston=?",
				new String[] { user, UserInfoConstants.test_sessionID_date });
		c.moveToFirst();
		out.append("right=").append(c.getInt(0));
		c.close();
		db.close();
		return out.toString();
	}

	private String[] completed(String course) {
		String[] done = new GetCompletedChapter(app).completedChapter(course);
		return done == null ? new String[0] : done;
	}

	private static void closeDialog() {
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertNotNull("the answer's dialog", dialog);
		assertTrue(dialog.isShowing());
		assertTrue(dialog.findViewById(R.id.button1).performClick());
		idle(0);
	}

	@SuppressWarnings("unchecked")
	private static <T extends View> T child(Activity screen, Class<T> type) {
		ViewGroup flow = (ViewGroup) screen.findViewById(R.id.linearLayout1);
		for (int i = 0; i < flow.getChildCount(); i++) {
			if (type.isInstance(flow.getChildAt(i))) {
				return (T) flow.getChildAt(i);
			}
		}
		throw new AssertionError("no " + type.getSimpleName());
	}

	private static String rowText(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	private static int rowIcon(View row) {
		return shadowOf(((ImageView) row.findViewById(R.id.imageval)).getDrawable()).getCreatedFromResId();
	}

}
