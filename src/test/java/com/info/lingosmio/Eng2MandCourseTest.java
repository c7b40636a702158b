/*
 * Robolectric tests that walk the English-to-Mandarin course from the dashboard's chapter list
 * into the chapter screens, and check what those screens show and record. logIn resets the shared
 * static fields of UserInfoConstants, so each test begins from the same user, language pair,
 * permission and download values, whatever an earlier test left there. Most tests follow started
 * intents: a tap on a grid cell, the intent the dashboard recorded, then the screen built from it.
 * downloadAndStart bundles that path through the download screen into MainLoad. Two tests instead
 * insert rows with Help and open one slide screen directly, then wait for the rows it shows in the
 * background.
 */
package com.info.lingosmio;

import static com.info.lingosmio.CourseSteps.icon;
import static com.info.lingosmio.CourseSteps.idle;
import static com.info.lingosmio.CourseSteps.launch;
import static com.info.lingosmio.CourseSteps.start;
import static com.info.lingosmio.CourseSteps.text;
import static com.info.lingosmio.CourseSteps.waitStill;
import static com.info.lingosmio.FrMandDriver.chapterList;
import static com.info.lingosmio.FrMandDriver.click;
import static com.info.lingosmio.FrMandDriver.dashboard;
import static com.info.lingosmio.FrMandDriver.download;
import static com.info.lingosmio.FrMandDriver.grid;
import static com.info.lingosmio.FrMandDriver.isGreen;
import static com.info.lingosmio.FrMandDriver.isRed;
import static com.info.lingosmio.FrMandDriver.next;
import static com.info.lingosmio.FrMandDriver.playChapter;
import static com.info.lingosmio.FrMandDriver.played;
import static com.info.lingosmio.FrMandDriver.tabHost;
import static com.info.lingosmio.FrMandDriver.tap;
import static com.info.lingosmio.FrMandDriver.waitForCompletion;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.support.v4.app.FragmentTabHost;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.info.lingosmio.Billing.paypal.PayPalWebViewFragment;
import com.info.lingosmio.Eng.To.Mand.generic.Conversation1_MultiPersons;
import com.info.lingosmio.Eng.To.Mand.generic.DownloadFileActivityEngToMand;
import com.info.lingosmio.Eng.To.Mand.generic.Fillintheblanks1;
import com.info.lingosmio.Eng.To.Mand.generic.Finishline_Eng2Mand;
import com.info.lingosmio.Eng.To.Mand.generic.JumbleWord1;
import com.info.lingosmio.Eng.To.Mand.generic.Leftslide1;
import com.info.lingosmio.Eng.To.Mand.generic.MainLoad;
import com.info.lingosmio.Eng.To.Mand.generic.Tabhost_tab_EngToMand;
import com.info.lingosmio.Eng.To.Mand.static_files.Eng2mand_Chapter_1a_1;
import com.info.lingosmio.Eng.To.Mand.static_files.Eng2mand_Chapter_1a_2;
import com.info.lingosmio.TestSeries.TestResultDBHelper;
import com.info.lingosmio.constants.UserInfoConstants;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * English to Mandarin, from the dashboard: the chapter list, the bundled chapter 1a, chapters 2a
 * and 1d downloaded and played through MainLoad, a wrong answer; a conversation of several
 * speakers and chapter 18a's left sliding slides, each opened on its own.
 */
@RunWith(RobolectricTestRunner.class)
public class Eng2MandCourseTest {

	/**
	 * One fixed user for every test, passed to waitForCompletion to find that user's completion
	 * record.
	 */
	private static final String USER = "frmand.mandarin@example.com";
	/**
	 * JUnit builds a new instance for each test method, so this is read once per test.
	 */
	private final Application app = RuntimeEnvironment.getApplication();

	@Before
	public void logIn() {
		// Runs before the static user fields are set.
		TestHost.start();
		UserInfoConstants.user_id = USER;
		UserInfoConstants.str_learnLang = "mandarin";
		UserInfoConstants.str_nativeLang = "english";
		// With both test permissions off, the premium-only test of chapter 3 and the Beginners 2
		// parts show locks.
		UserInfoConstants.test_permission = false;
		UserInfoConstants.test_permision_for_Eng2Mand = false;
		// No download in progress; the download test sets these two fields itself after this
		// method has run.
		UserInfoConstants.isDownloadingInProcess = false;
		UserInfoConstants.downloading_chapter = "";
		UserInfoConstants.downloading_count = 0;
	}

	@Test
	public void chapterListShowsLevelsGridsAndTicks() {
		// The record is written before the dashboard is built, so the list can read it when it
		// first draws.
		new TestResultDBHelper(app).completedChapter("2a,2", "1", "mandarin");
		DashBoardActivity dashboard = dashboard();
		// Opening the dashboard as a Mandarin learner with English as the native language selects
		// this media folder.
		assertEquals("EngToMand", UserInfoConstants.mediaContainingFolderName);
		assertTrue(dashboard.getSupportFragmentManager().findFragmentById(R.id.frame_container) instanceof Tabhost_tab_EngToMand);
		ExpandableListView list = chapterList(dashboard, "Beginners 1");
		// Beginners 1 lists seven chapter groups, and each holds a grid of part cells.
		assertEquals(7, list.getExpandableListAdapter().getGroupCount());
		// Chapter 1: bundled parts a, b, c and the downloaded part d.
		GridView grid = grid(list, 0);
		assertEquals(R.drawable.a111, icon(grid, 0));
		assertEquals(R.drawable.b111, icon(grid, 2));
		assertEquals(R.drawable.c111, icon(grid, 3));
		assertEquals(R.drawable.d111, icon(grid, 5));
		// Chapter 2: part a and the test completed; chapter 3's test is for premium learners.
		grid = grid(list, 1);
		assertEquals(R.drawable.a_checked, icon(grid, 0));
		assertEquals(R.drawable.b111, icon(grid, 2));
		assertEquals(R.drawable.test_spanish_tick, icon(grid, 4));
		// Group 2 is chapter 3, and its cell 4 is the test cell, locked because test_permission is
		// false.
		assertEquals(R.drawable.test_spanish_lock, icon(grid(list, 2), 4));
		// A completed part still opens: its tap starts the download screen with the extra "2a".
		tap(grid, 0);
		Intent opened = shadowOf(dashboard).getNextStartedActivity();
		assertEquals(DownloadFileActivityEngToMand.class.getName(), opened.getComponent().getClassName());
		assertEquals("2a", opened.getStringExtra("chapter"));

		FragmentTabHost tabhost = tabHost(dashboard);
		// The dashboard shows four level tabs.
		assertEquals(4, tabhost.getTabWidget().getTabCount());
		tabhost.setCurrentTab(1);
		// The idle after switching tabs gives the Beginners 2 fragment its turn to be built before
		// chapterList looks for it.
		idle(0);
		grid = grid(chapterList(dashboard, "Beginners 2"), 0);
		assertEquals(R.drawable.a_lock_img, icon(grid, 0));
		tap(grid, 0);
		// A locked part starts no activity; it replaces the dashboard's frame content with the
		// PayPal fragment.
		assertTrue(dashboard.getSupportFragmentManager().findFragmentById(R.id.frame_container) instanceof PayPalWebViewFragment);
	}

	@Test
	public void bundledChapterOneAGoesToTheFinish() throws Exception {
		DashBoardActivity dashboard = dashboard();
		// Group 0, cell 0 is chapter 1's bundled part a, which opens its static screens directly
		// instead of a download screen.
		tap(grid(chapterList(dashboard, "Beginners 1"), 0), 0);
		Activity screen = start(shadowOf(dashboard).getNextStartedActivity());
		assertTrue(screen instanceof Eng2mand_Chapter_1a_1);
		screen = next(screen, R.id.btncontine);
		assertTrue(screen instanceof Eng2mand_Chapter_1a_2);
		Intent finish = null;
		// Up to 23 clicks; the loop stops at the first click that starts another activity, and
		// that intent is taken to be the finish line.
		for (int slide = 0; slide < 23 && finish == null; slide++) {
			assertFalse(text(screen, R.id.textView1).isEmpty());
			// Two idle seconds let each slide's timed steps run before Continue is clicked.
			idle(2000);
			click(screen, R.id.btncontine);
			finish = shadowOf(screen).getNextStartedActivity();
		}
		Activity finishline = start(finish);
		assertTrue(finishline instanceof Finishline_Eng2Mand);
		// The finish line's title ends with the chapter's name, here "1a".
		assertTrue(finishline.getActionBar().getTitle().toString().endsWith(" 1a"));
		assertEquals("100%", text(finishline, R.id.progress_percent));
		waitForCompletion("mandarin", USER, "1a");
	}

	@Test
	public void chapterIsDownloadedAndPlayedThroughMainLoadToTheFinish() throws Exception {
		// Group 1, cell 0 is chapter 2's part a; 18 files are expected, and the empty slide starts
		// from the first slide.
		ActivityController<? extends Activity> mainLoad = downloadAndStart(1, 0, "2a", 18, "");
		Map<String, String> answers = new HashMap<String, String>();
		// Answers are keyed by screen class name; the other screens in the played list need no
		// answer from this map.
		answers.put("Multichoice1", "Goodbye");
		answers.put("JumbleWord1", "Wǒ bù máng.");
		Activity finish = playChapter(mainLoad, answers);
		// played holds the simple names of the screens in the order that playChapter met them.
		assertEquals(Arrays.asList("Vocab1", "Topslide1", "Leftslide1", "Multichoice1", "Fillintheblanks1", "JumbleWord1",
				"Fulltranslation1", "QuestionAnswer1", "Conversation_external", "Conversation1"), played);
		assertTrue(finish instanceof Finishline_Eng2Mand);
		assertEquals("2a", finish.getIntent().getStringExtra("Chapter"));
		assertEquals("100%", text(finish, R.id.progress_percent));
		waitForCompletion("mandarin", USER, "2a");
	}

	@Test
	public void tonesChapterPlaysItsListeningQuizzes() throws Exception {
		// Chapter 1's part d: words of the tones around two listening quizzes.
		ActivityController<? extends Activity> mainLoad = downloadAndStart(0, 5, "1d", 18, "");
		Map<String, String> answers = new HashMap<String, String>();
		answers.put("Multichoice1", "Book|Tea");
		Activity finish = playChapter(mainLoad, answers);
		assertEquals(Arrays.asList("Vocab1", "External_Slide_chap1d", "Topslide1", "External_Slide_chap1d",
				"External_Slide_chap1d_slide14to18", "Vocab1", "Multichoice1"), played);
		assertTrue(finish instanceof Finishline_Eng2Mand);
		assertEquals("1d", finish.getIntent().getStringExtra("Chapter"));
		assertEquals("100%", text(finish, R.id.progress_percent));
		waitForCompletion("mandarin", USER, "1d");
	}

	@Test
	public void wrongOptionTurnsRedAndTheRightOneMovesOn() throws Exception {
		// The download screen can start a chapter at a given slide: slide 7 is the blank.
		ActivityController<? extends Activity> mainLoad = downloadAndStart(1, 0, "2a", 18, "7");
		Activity blank = start(shadowOf(mainLoad.get()).getNextStartedActivity());
		assertTrue(blank instanceof Fillintheblanks1);
		// The four option views, in on-screen order.
		int[] options = { R.id.textView_opt1, R.id.textView_opt2, R.id.textView_opt3, R.id.textView_opt4 };
		int wrong = 0;
		// Options holding the right word "hěn" are skipped, so wrong ends at the first option with
		// any other text.
		while (text(blank, options[wrong]).equals("hěn")) {
			wrong++;
		}
		click(blank, options[wrong]);
		assertTrue(isRed(blank.findViewById(options[wrong])));
		// The wrong click leaves the next option enabled, wrapping by % 4: with wrong at 3, option
		// 0 is checked.
		assertTrue(blank.findViewById(options[(wrong + 1) % 4]).isEnabled());
		// Every option that holds the right word is clicked and must turn green.
		for (int option : options) {
			if (text(blank, option).equals("hěn")) {
				click(blank, option);
				assertTrue(isGreen(blank.findViewById(option)));
			}
		}
		idle(5000);
		// Five seconds after the right answer, the blank screen has finished itself.
		assertTrue(blank.isFinishing());
		// Pausing and resuming MainLoad, as happens when the blank screen closes, makes it start
		// the next screen of the chapter.
		mainLoad.pause().resume();
		assertTrue(start(shadowOf(mainLoad.get()).getNextStartedActivity()) instanceof JumbleWord1);
	}

	@Test
	public void downloadOfAChapterWithNoFileCountShowsItsProgress() throws Exception {
		// Chapter 4a is downloading, and the content has no file count for it yet.
		UserInfoConstants.isDownloadingInProcess = true;
		UserInfoConstants.downloading_chapter = "eng2mand_4a";
		DashBoardActivity dashboard = dashboard();
		// Group 3, cell 0 is chapter 4's part a.
		tap(grid(chapterList(dashboard, "Beginners 1"), 3), 0);
		Activity screen = start(shadowOf(dashboard).getNextStartedActivity());
		assertTrue(screen instanceof DownloadFileActivityEngToMand);
		idle(1000);
		assertEquals(View.VISIBLE, screen.findViewById(R.id.layout_progress).getVisibility());
		// With no file count known, both the done and total figures in the header read zero.
		assertTrue(text(screen, R.id.downloading_header).endsWith("...0/0"));
	}

	@Test
	public void conversationLineWithNoVoiceTypeShowsNoPerson() {
		SQLiteDatabase db = new Help(app).getWritableDatabase();
		// Two lines on the same slide 11: one with the voice type "female 1" and one with an empty
		// voice type.
		for (String voice : new String[] { "female 1", "" }) {
			ContentValues row = new ContentValues();
			row.put("chapter_no", "2a");
			row.put("slide_no", "11");
			row.put("hin_text", "Nǐ hǎo.");
			row.put("eng_text", "Hello.");
			row.put("sound_name", "nihao");
			row.put("sound_time", "2");
			row.put("voicetype", voice);
			row.put("heading", "Listen");
			db.insert("conversation_hin2eng", null, row);
		}
		// The extra names "chaptorNo" and "slideno" are the ones the screen reads; slideno is an
		// array of slide numbers.
		Activity talk = start(new Intent(app, Conversation1_MultiPersons.class).putExtra("chaptorNo", "2a")
				.putExtra("slideno", new String[] { "11" }));
		ViewGroup lines = (ViewGroup) talk.findViewById(R.id.linearLayout_conversation_spn);
		// Each line waits 2.5 s: the first gets the first speaker's place, the second the other.
		// Both lines, then the continue arrow.
		waitStill(() -> lines.getChildCount() == 3);
		// The first line shows a person image; the line with no voice type leaves its person image
		// empty.
		assertNotNull(((ImageView) lines.getChildAt(0).findViewById(R.id.imgperson1)).getDrawable());
		assertNull(((ImageView) lines.getChildAt(1).findViewById(R.id.imgperson2)).getDrawable());
	}

	@Test
	public void chapter18aShowsTheRowsOfTheNextSlideOneAtATime() throws Exception {
		// Slide 1's row waits 3 s, longer than its sound; slide 2's rows wait 7 s each.
		String[][] rows = { { "1", "Nǐ hǎo.", "2" }, { "2", "Xièxie.", "6" }, { "2", "Zàijiàn.", "6" } };
		SQLiteDatabase db = new Help(app).getWritableDatabase();
		for (String[] slide : rows) {
			ContentValues row = new ContentValues();
			row.put("chapter_no", "18a");
			row.put("slide_no", slide[0]);
			row.put("left_text", slide[1]);
			row.put("right_text", "");
			row.put("sound_file", "nihao");
			row.put("sound_time", slide[2]);
			db.insert("left_sliding_eng2mad", null, row);
		}
		ActivityController<? extends Activity> controller = launch(new Intent(app, Leftslide1.class)
				.putExtra("chaptorNo", "18a").putExtra("slideno", new String[] { "1", "2" }));
		Activity left = controller.get();
		ViewGroup container = (ViewGroup) left.findViewById(R.id.container);
		// Slide 1's single row is on screen before Continue is looked for.
		waitStill(() -> container.getChildCount() == 1);
		// Continue shows a second after the sound, while slide 1's wait goes on.
		idle(1200);
		click(left, R.id.button1);
		// The screen's second before the next slide passes in real time too, as the old task's wait does.
		Thread.sleep(1000);
		idle(1000);
		waitStill(() -> container.getChildCount() == 1);
		// Slide 1's wait is over, slide 2's first is not.
		Thread.sleep(3000);
		idle(0);
		// Only one row shows, and it is slide 2's first row, so slide 1's row was replaced, not
		// added to.
		assertEquals(1, container.getChildCount());
		assertEquals("Xièxie.", ((TextView) container.getChildAt(0).findViewById(R.id.left_textView)).getText().toString());
		controller.pause().stop().destroy();
	}

	/**
	 * From the chapter list: a part of a chapter, its download, then Start (at the given slide,
	 * or the first) opens MainLoad.
	 */
	private ActivityController<? extends Activity> downloadAndStart(int group, int cell, String chapter, int files, String slide) throws Exception {
		// A new dashboard for each call, so its next started activity is the tap made just below.
		DashBoardActivity dashboard = dashboard();
		tap(grid(chapterList(dashboard, "Beginners 1"), group), cell);
		Activity screen = start(shadowOf(dashboard).getNextStartedActivity());
		assertTrue(screen instanceof DownloadFileActivityEngToMand);
		// Waits for the named number of files of the chapter in the EngToMand media folder.
		download(screen, "EngToMand", chapter, files);
		((TextView) screen.findViewById(R.id.editText1)).setText(slide);
		click(screen, R.id.btnstart);
		// Returned as a controller so that tests can pause and resume MainLoad, which moves it on
		// to its next screen.
		ActivityController<? extends Activity> mainLoad = launch(shadowOf(screen).getNextStartedActivity());
		assertTrue(mainLoad.get() instanceof MainLoad);
		return mainLoad;
	}
}
