/*
 * Robolectric tests of the English-to-Spanish course: the dashboard's Beginners lists with their
 * grids of part icons, the download screen and its service, whole chapters walked screen by screen
 * to the Finishline, and single screens opened directly from rows inserted into the app's
 * database. loggedIn resets the shared static fields of UserInfoConstants and makes a new user id
 * from System.nanoTime for each test, so a completion recorded under an earlier test's user cannot
 * satisfy assertCompleted in a later one. Navigation follows started intents: nextIntent takes the
 * next one the application recorded, next builds it as an activity, and chained follows screens
 * that a played screen started itself. download runs the started service by hand and polls until
 * the shared downloading flag clears, and play answers each kind of slide through its views.
 */
package com.info.lingosmio;

import static com.info.lingosmio.CourseSteps.blank;
import static com.info.lingosmio.CourseSteps.completed;
import static com.info.lingosmio.CourseSteps.icon;
import static com.info.lingosmio.CourseSteps.idle;
import static com.info.lingosmio.CourseSteps.open;
import static com.info.lingosmio.CourseSteps.slideLeft;
import static com.info.lingosmio.CourseSteps.text;
import static com.info.lingosmio.CourseSteps.type;
import static com.info.lingosmio.CourseSteps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTabHost;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.info.lingosmio.Billing.paypal.PayPalWebViewFragment;
import com.info.lingosmio.Eng.To.Spn.external_slides.Chapter4b_external17_1;
import com.info.lingosmio.Eng.To.Spn.external_slides.Chapter4c_external1;
import com.info.lingosmio.Eng.To.Spn.external_slides.Chapter6b_external3;
import com.info.lingosmio.Eng.To.Spn.external_slides.External_slide31a_32a_41a_42a_42b_43b;
import com.info.lingosmio.Eng.To.Spn.generic.Chapter_beginner1_exp_fragment_EngToSpn;
import com.info.lingosmio.Eng.To.Spn.generic.DownloadFileActivityEngToSpn;
import com.info.lingosmio.Eng.To.Spn.generic.Fillintheblanks1;
import com.info.lingosmio.Eng.To.Spn.generic.Finishline;
import com.info.lingosmio.Eng.To.Spn.generic.MainLoad;
import com.info.lingosmio.Eng.To.Spn.generic.Tabhost_tab;
import com.info.lingosmio.Eng.To.Spn.static_files.Eng2Spn_Chapter2_1;
import com.info.lingosmio.Eng.To.Spn.static_files.Eng2Spn_Chapter2_8;
import com.info.lingosmio.TestSeries.TestResultDBHelper;
import com.info.lingosmio.constants.UserInfoConstants;
import com.info.lingosmio.services.DownloadIntetntService;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * English to Spanish ("spanish"): the chapter list in the dashboard, static chapter 2, a download,
 * chapter 6b played from MainLoad to its finish, a wrong answer in chapter 3, and single slides of
 * chapters 4b, 6b and 43b.
 */
@RunWith(RobolectricTestRunner.class)
public class Eng2SpnCourseTest {

	/**
	 * Assigned in loggedIn, once per test.
	 */
	private Application app;

	@Before
	public void loggedIn() {
		TestHost.start();
		app = RuntimeEnvironment.getApplication();
		UserInfoConstants.user_id = "eng2spn" + System.nanoTime() + "@example.com";
		UserInfoConstants.str_nativeLang = "english";
		UserInfoConstants.str_learnLang = "spanish";
		// Without test permission, the other levels and chapter 4's test show locks.
		UserInfoConstants.test_permission = false;
		UserInfoConstants.isDownloadingInProcess = false;
		UserInfoConstants.downloading_chapter = "";
		UserInfoConstants.downloading_count = 0;
	}

	@Test
	public void chapterListShowsLevelsGridsAndTicks() {
		// Marks chapter 3, stored as 3a, as done before the dashboard reads its list.
		new TestResultDBHelper(app).completedChapter("3a", "1", "spanish");
		// setupActivity takes the dashboard through create, start and resume.
		DashBoardActivity dash = Robolectric.setupActivity(DashBoardActivity.class);
		idle(1000);
		assertEquals("EngToSpn", UserInfoConstants.mediaContainingFolderName);

		Tabhost_tab tabs = (Tabhost_tab) dash.getSupportFragmentManager().findFragmentById(R.id.frame_container);
		FragmentTabHost host = (FragmentTabHost) tabs.getView().findViewById(android.R.id.tabhost);
		// Six level tabs.
		assertEquals(6, host.getTabWidget().getTabCount());
		// Without premium the other levels show a lock.
		assertNotNull(((TextView) host.getTabWidget().getChildTabViewAt(1)).getCompoundDrawables()[0]);

		ExpandableListView list = beginners1(tabs);
		assertEquals(7, list.getExpandableListAdapter().getGroupCount());
		// Chapter 3 has one part (in the middle cell); it is done, so it shows a tick.
		assertEquals(Arrays.asList(R.drawable.white, R.drawable.a_checked, R.drawable.white,
				R.drawable.test_english, R.drawable.white, R.drawable.take_class_english), cells(grid(list, 2)));
		// Chapter 4 has three parts, open, with the test locked.
		assertEquals(Arrays.asList(R.drawable.a111, R.drawable.b111, R.drawable.c111,
				R.drawable.test_english_lock, R.drawable.white, R.drawable.take_class_english), cells(grid(list, 3)));
	}

	@Test
	public void lockedChapterOpensThePremiumScreen() {
		DashBoardActivity dash = Robolectric.setupActivity(DashBoardActivity.class);
		Tabhost_tab tabs = (Tabhost_tab) dash.getSupportFragmentManager().findFragmentById(R.id.frame_container);
		FragmentTabHost host = (FragmentTabHost) tabs.getView().findViewById(android.R.id.tabhost);
		host.setCurrentTab(1);
		idle(1000);
		// The level fragments are child fragments of the tab host, found by the tab's title as
		// their tag.
		Fragment level = tabs.getChildFragmentManager().findFragmentByTag("Beginners 2");
		ExpandableListView list = (ExpandableListView) level.getView().findViewById(R.id.listView1);

		click(grid(list, 0), 0); // chapter 8a
		idle(1000);
		assertTrue(dash.getSupportFragmentManager().findFragmentById(R.id.frame_container) instanceof PayPalWebViewFragment);
		// The locked cell only swaps the fragment; no activity is started.
		assertEquals(null, shadowOf(app).getNextStartedActivity());
	}

	@Test
	public void blankCellsOfChapter6OpenNothing() {
		DashBoardActivity dash = Robolectric.setupActivity(DashBoardActivity.class);
		Tabhost_tab tabs = (Tabhost_tab) dash.getSupportFragmentManager().findFragmentById(R.id.frame_container);
		// Group 5 is chapter 6, whose cells 3 and 5 are blank.
		GridView grid = grid(beginners1(tabs), 5);
		assertEquals(R.drawable.white, (int) cells(grid).get(3));
		assertEquals(R.drawable.white, (int) cells(grid).get(5));
		click(grid, 3);
		click(grid, 5);
		idle(1000);
		// The frame still holds the tabs, and no activity was started, so blank cells do nothing.
		assertTrue(dash.getSupportFragmentManager().findFragmentById(R.id.frame_container) instanceof Tabhost_tab);
		assertEquals(null, shadowOf(app).getNextStartedActivity());
	}

	@Test
	public void staticChapter2PlaysToTheFinish() {
		DashBoardActivity dash = Robolectric.setupActivity(DashBoardActivity.class);
		ExpandableListView list = beginners1((Tabhost_tab) dash.getSupportFragmentManager().findFragmentById(R.id.frame_container));
		// Clicks chapter 2's group row itself, turned into a flat list position; chapter 2 starts
		// its static screens from there without a download.
		list.performItemClick(null, list.getFlatListPosition(ExpandableListView.getPackedPositionForGroup(1)), 1);

		Activity page = next();
		assertTrue(page instanceof Eng2Spn_Chapter2_1);
		// Screens whose next button has its own id; any other screen uses button1.
		Map<String, Integer> nextButton = new HashMap<>();
		nextButton.put("Eng2Spn_Chapter2_4", R.id.next4);
		nextButton.put("Eng2Spn_Chapter2_5", R.id.next5);
		nextButton.put("Eng2Spn_Chapter2_7", R.id.next7);
		// Each pass handles the current page, checks that it finished itself, and builds the page
		// it started, until the Finishline is reached.
		while (!(page instanceof Finishline)) {
			if (page instanceof Eng2Spn_Chapter2_8) {
				answerArticles(page);
			} else {
				// Ten idle seconds let the page's timed steps show its next button, which the
				// following assert requires.
				idle(10000);
				Integer id = nextButton.get(page.getClass().getSimpleName());
				View button = page.findViewById(id == null ? R.id.button1 : id);
				assertEquals(View.VISIBLE, button.getVisibility());
				button.performClick();
			}
			assertTrue(page.isFinishing());
			page = next();
		}
		assertEquals("100%", text(page, R.id.progress_percent));
		assertCompleted(page, "2");
	}

	/** Leaving chapter 2's first screen by Back and Yes before its timed clips: none starts afterwards. */
	@Test
	public void chapter2LeftEarlyPlaysNoLaterClip() {
		List<ShadowMediaPlayer> players = new ArrayList<>();
		// Records the shadow of every MediaPlayer created from here on.
		ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
		ActivityController<Eng2Spn_Chapter2_1> screen = Robolectric.buildActivity(Eng2Spn_Chapter2_1.class).setup();
		screen.get().onBackPressed();
		// Back shows a confirm dialog; Yes leaves the screen.
		ShadowDialog.getLatestDialog().findViewById(R.id.yes_button).performClick();
		screen.pause().stop().destroy();
		// Six idle seconds pass the point where the screen's timed clips would start.
		idle(6000);
		// Exactly one player exists; any clip started after leaving would have added another.
		assertEquals(1, players.size());
	}

	@Test
	public void downloadSavesTheChapterAndStartOpensIt() {
		// Group 2, cell 1 is chapter 3's only part.
		DownloadFileActivityEngToSpn screen = openPart(2, 1); // chapter 3 (stored as 3a)
		assertEquals("3", UserInfoConstants.origionalChapterName);
		// Start stays hidden until the chapter's files are on storage.
		assertEquals(View.INVISIBLE, screen.findViewById(R.id.btnstart).getVisibility());

		boolean progressShown = download(screen);

		assertTrue(progressShown);
		File folder = new File(Environment.getExternalStorageDirectory(), "Lingosmio/EngToSpn/3a");
		// The chapter folder holds twelve entries once the download ends.
		assertEquals(12, folder.list().length);
		assertTrue(new File(folder, "3.3.mp3").length() > 0);
		assertEquals(View.VISIBLE, screen.findViewById(R.id.btnstart).getVisibility());
		screen.findViewById(R.id.btnstart).performClick();
		Intent start = shadowOf(app).getNextStartedActivity();
		assertEquals(MainLoad.class.getName(), start.getComponent().getClassName());
		// Start opens MainLoad for "3a" at slide "1", given here as a single string.
		assertEquals("3a", start.getStringExtra("chaptorNo"));
		assertEquals("1", start.getStringExtra("slideno"));
	}

	@Test
	public void aChapterFolderThatCannotBeMadeOffersTheDownload() throws Exception {
		File storage = Environment.getExternalStorageDirectory();
		storage.mkdirs();
		// With a file at that path, the Lingosmio folder and the chapter folder under it cannot be
		// created.
		new File(storage, "Lingosmio").createNewFile(); // a file where the folder would be, as on storage that can't be written

		DownloadFileActivityEngToSpn screen = openPart(2, 1);
		idle(2000);

		// Two seconds after opening, the screen still offers Download.
		assertEquals(View.VISIBLE, screen.findViewById(R.id.btndownload).getVisibility());
	}

	/** A closed download screen no longer follows the downloads. */
	@Test
	public void closedDownloadScreenStopsItsCheck() {
		Intent part = new Intent(app, DownloadFileActivityEngToSpn.class);
		part.putExtra("chapter", "3a");
		ActivityController<Activity> screen = open(part);
		idle(1000);
		// The screen is destroyed before any download is marked as running.
		screen.pause().stop().destroy();

		UserInfoConstants.isDownloadingInProcess = true;
		// Marks this very chapter as being downloaded, after the screen is gone.
		UserInfoConstants.downloading_chapter = "EngToSpn_3a";
		idle(2000);
		// The destroyed screen's progress layout stays hidden, so its check no longer runs.
		assertEquals(View.INVISIBLE, screen.get().findViewById(R.id.layout_progress).getVisibility());
	}

	@Test
	public void chapter6bPlaysFromMainLoadToTheFinish() {
		// Group 5, cell 2 is chapter 6's part b.
		DownloadFileActivityEngToSpn screen = openPart(5, 2); // chapter 6, part b
		download(screen);
		screen.findViewById(R.id.btnstart).performClick();
		// MainLoad is built from the intent that Start recorded.
		ActivityController<MainLoad> main = Robolectric.buildActivity(MainLoad.class, nextIntent()).setup();

		// The expected order of every screen in chapter 6b, group screens and chained ones alike.
		String[] played = {"Chapter6b_external1", "Chapter6b_external2", "Chapter6b_external3", "Chapter6b_external4",
				"Vocab1", "Multichoice1", "Topslide1", "Leftslide1", "Fillintheblanks1", "Fulltranslation1",
				"JumbleWord1", "QuestionAnswer1", "Conversation_external", "Conversation1"};
		int shown = 0;
		Intent intent;
		// Each intent from MainLoad that is not the Finishline opens one group of screens.
		while (!(intent = nextIntent()).getComponent().getClassName().equals(Finishline.class.getName())) {
			// MainLoad is paused and stopped while the group runs, as when another activity covers
			// it.
			main.pause().stop();
			Activity screenOfGroup = open(intent).get();
			for (Activity a = screenOfGroup; a != null; a = chained()) {
				assertEquals(played[shown++], a.getClass().getSimpleName());
				play(a);
				// The class name is the failure message, so a screen that did not close is named.
				assertTrue(a.getClass().getSimpleName(), a.isFinishing());
			}
			// Restarting and resuming MainLoad makes it start its next group or the Finishline.
			main.restart().resume();
		}
		assertEquals(played.length, shown);
		assertEquals("6b", intent.getStringExtra("Chapter"));
		// MainLoad finishes itself once it has started the Finishline.
		assertTrue(main.get().isFinishing());
		Activity finish = Robolectric.buildActivity(Finishline.class, intent).setup().get();
		assertEquals("100%", text(finish, R.id.progress_percent));
		assertCompleted(finish, "6b");
	}

	@Test
	public void wrongFillInAnswerShowsTheRightOneAndMovesOn() {
		DownloadFileActivityEngToSpn screen = openPart(2, 1);
		download(screen);
		screen.findViewById(R.id.btnstart).performClick();
		// Chapter 3's first screen is the fill-in-the-blank.
		Robolectric.buildActivity(MainLoad.class, nextIntent()).setup();
		Activity fill = next();
		assertEquals("How are you?", text(fill, R.id.textView2));

		EditText blank = blank(fill);
		// "esta" is wrong against the right answer "estás".
		type(blank, "esta");

		Dialog wrong = ShadowDialog.getLatestDialog();
		assertTrue(wrong.isShowing());
		assertEquals("Correct Answer is: estás", ((TextView) wrong.findViewById(R.id.dtext_two)).getText().toString());
		// The prompt stays in place while the dialog is open.
		assertEquals("How are you?", text(fill, R.id.textView2));
		wrong.findViewById(R.id.btndialogok).performClick();
		idle(5000);
		// After OK and five seconds the next sentence shows.
		assertEquals("Very well, thank you.", text(fill, R.id.textView2));
	}

	// ------------------------------------------------------------------ the app's path

	private ExpandableListView beginners1(Tabhost_tab tabs) {
		// The idle gives the level fragments their turn to be added before the lookup.
		idle(1000);
		Fragment level = tabs.getChildFragmentManager().findFragmentByTag("Beginners 1");
		assertTrue(level instanceof Chapter_beginner1_exp_fragment_EngToSpn);
		return (ExpandableListView) level.getView().findViewById(R.id.listView1);
	}

	/** The grid of parts that the list shows under a chapter. */
	private static GridView grid(ExpandableListView list, int group) {
		// getChildView with a null convertView builds a new child row for the group, so the grid
		// returned is not attached to the screen.
		View child = list.getExpandableListAdapter().getChildView(group, 0, true, null, list);
		return (GridView) child.findViewById(R.id.GridView_toolbar);
	}

	private static java.util.List<Integer> cells(GridView grid) {
		java.util.List<Integer> cells = new java.util.ArrayList<>();
		for (int i = 0; i < grid.getAdapter().getCount(); i++) {
			// One icon for each adapter position, including blank cells.
			cells.add(icon(grid, i));
		}
		return cells;
	}

	/** Taps a cell: the shown one when the grid is on screen. */
	private static void click(GridView grid, int cell) {
		// getChildAt counts from the first visible position: with 0 shown first, cell 3 is child
		// 3. A grid that is not on screen has no children, so the adapter builds the cell's view.
		View shown = grid.getChildAt(cell - grid.getFirstVisiblePosition());
		grid.performItemClick(shown != null ? shown : grid.getAdapter().getView(cell, null, grid), cell, cell);
	}

	/** From the dashboard's Beginners 1 list: a part's cell, to its download screen. */
	private DownloadFileActivityEngToSpn openPart(int group, int cell) {
		DashBoardActivity dash = Robolectric.setupActivity(DashBoardActivity.class);
		ExpandableListView list = beginners1((Tabhost_tab) dash.getSupportFragmentManager().findFragmentById(R.id.frame_container));
		click(grid(list, group), cell);
		return (DownloadFileActivityEngToSpn) next();
	}

	/** Download: the started service runs on its own thread while the screen shows its progress. */
	private boolean download(DownloadFileActivityEngToSpn screen) {
		// getNextStartedService removes each entry it returns, so this empties the queue of
		// services started earlier and leaves the Download tap's service next.
		while (shadowOf(app).getNextStartedService() != null) {
			// the dashboard's push registration
		}
		screen.findViewById(R.id.btndownload).performClick();
		Intent service = shadowOf(app).getNextStartedService();
		assertEquals(DownloadIntetntService.class.getName(), service.getComponent().getClassName());
		// The service is created and given one start command by hand, with flags 0 and start id 1.
		Robolectric.buildService(DownloadIntetntService.class, service).create().startCommand(0, 1);
		boolean progressShown = false;
		// A twenty-second real-time cap on the wait.
		long end = System.currentTimeMillis() + 20000;
		while (UserInfoConstants.isDownloadingInProcess && System.currentTimeMillis() < end) {
			idle(1000);
			// Set if any poll saw the progress layout shown with a header that contains a slash.
			progressShown |= screen.findViewById(R.id.layout_progress).getVisibility() == View.VISIBLE
					&& text(screen, R.id.downloading_header).contains("/");
			// A short real sleep gives the service's thread time between polls.
			sleep(5);
		}
		idle(1000);
		return progressShown;
	}

	/** Answers one screen through its views until it closes. */
	private void play(Activity a) {
		String name = a.getClass().getSimpleName();
		if (name.startsWith("Chapter6b_external")) {
			// Chapter6b_external2 plays clip 6.37 from the folder that the course and chapter
			// fields name, so the file must exist there.
			if (name.endsWith("2")) { // its two clips, from the folder of the course that was entered
				assertTrue(new File(Environment.getExternalStorageDirectory(), "Lingosmio/"
						+ UserInfoConstants.mediaContainingFolderName + "/" + UserInfoConstants.chapterName + "/6.37.mp3").isFile());
			}
			idle(3000);
			a.findViewById(R.id.button1).performClick();
		} else if (name.equals("Vocab1") || name.equals("Topslide1")) {
			idle(3000);
			a.findViewById(R.id.btncontine).performClick();
		} else if (name.equals("Multichoice1")) {
			// Options and their images are paired by index; the image beside "The table" is the
			// answer.
			int[] options = {R.id.textView3, R.id.textView4, R.id.textView5};
			int[] images = {R.id.imageView1, R.id.imageView2, R.id.imageView3};
			for (int i = 0; i < 3; i++) {
				if (text(a, options[i]).equals("The table")) {
					a.findViewById(images[i]).performClick();
				}
			}
		} else if (name.equals("Leftslide1") || name.equals("Conversation1")) {
			awaitThenTap(a);
		} else if (name.equals("Fillintheblanks1")) {
			type(blank(a), "los");
		} else if (name.equals("Fulltranslation1")) {
			type((EditText) a.findViewById(R.id.editText1), "El estudiante necesita un lápiz.");
		} else if (name.equals("JumbleWord1")) {
			GridView words = (GridView) a.findViewById(R.id.jumblewordlist);
			idle(1000);
			// The jumble grid shows three words.
			assertEquals(3, words.getChildCount());
			// Words are clicked in sentence order; the break keeps one click per word.
			for (String word : "Necesitamos las mesas".split(" ")) {
				for (int i = 0; i < words.getAdapter().getCount(); i++) {
					if (words.getAdapter().getItem(i).equals(word)) {
						click(words, i);
						break;
					}
				}
			}
			assertEquals("Necesitamos las mesas", text(a, R.id.filledjumblewordlist));
		} else if (name.equals("QuestionAnswer1")) {
			a.findViewById(R.id.btnques).performClick();
			a.findViewById(R.id.btnanswer).performClick();
			a.findViewById(R.id.btncontinew).performClick();
		} else if (name.equals("Conversation_external")) {
			a.findViewById(R.id.button_continue).performClick();
		}
		// Six idle seconds after each answer let the screen close.
		idle(6000);
	}

	/**
	 * Left slides and the conversation show their rows from a background task; the conversation
	 * plays its lines twice (hidden text, then text), then each line waits to be skipped.
	 */
	private void awaitThenTap(Activity a) {
		if (a.getClass().getSimpleName().equals("Leftslide1")) {
			slideLeft(a);
			return;
		}
		LinearLayout lines = (LinearLayout) a.findViewById(R.id.linearLayout_conversation_spn);
		// Each pass waits for two lines and the continue arrow, then taps the arrow at index 2.
		for (int pass = 0; pass < 2; pass++) {
			waitFor(() -> lines.getChildCount() == 3);
			lines.getChildAt(2).performClick();
		}
		idle(2000);
		lines.getChildAt(1).findViewById(R.id.skip1).performClick();
		lines.getChildAt(2).performClick();
	}

	/** Chapter 2's article drill: each prompt answered with the word its hint button shows. */
	private void answerArticles(Activity page) {
		// Eighteen prompts; each one is shown in either the first or the second view.
		for (int i = 0; i < 18; i++) {
			boolean first = page.findViewById(R.id.layoutfor_firstView).getVisibility() == View.VISIBLE;
			page.findViewById(first ? R.id.button_hint1 : R.id.button_hint2).performClick();
			String hint = text(page, first ? R.id.textView_hint1 : R.id.textView_hint2);
			type((EditText) page.findViewById(first ? R.id.editText_ans1 : R.id.editText_ans2), hint);
			// The four-second wait brings up the next prompt's buttons, as
			// answeredArticleHidesShowAnswerAndHint checks.
			idle(4000);
		}
	}

	private void assertCompleted(Activity finish, String chapter) {
		// The local completed list must name the chapter before the server is asked.
		waitFor(() -> completed("spanish").contains(chapter));
		// The course server's chapter-repeat list for this user must contain the chapter; the
		// response is also the failure message.
		String server = new ServiceHandler().makeServiceCall(
				"https://www.learnserver.example/app_chapter_repeat.php?user_id=" + UserInfoConstants.user_id, 1);
		assertTrue(server, server.contains(chapter));
		finish.findViewById(R.id.btnfinish).performClick();
		// Finish leads back to the dashboard.
		assertEquals(DashBoardActivity.class.getName(), nextIntent().getComponent().getClassName());
	}

	// ------------------------------------------------------------------ Robolectric plumbing

	@Test
	public void chapter4bRowsTakeTheirOwnHintsAndAnswers() {
		// Set by hand because the screen is opened directly, with no dashboard to set them.
		UserInfoConstants.mediaContainingFolderName = "EngToSpn";
		UserInfoConstants.chapterName = "4b";
		Activity hints = Robolectric.buildActivity(Chapter4b_external17_1.class).setup().get();
		// Four hint clicks on the first row's hint button.
		for (int i = 0; i < 4; i++) {
			hints.findViewById(R.id.button2).performClick();
		}
		assertEquals("o", text(hints, R.id.textView13));

		Activity revealed = Robolectric.buildActivity(Chapter4b_external17_1.class).setup().get();
		revealed.findViewById(R.id.button1).performClick();
		type((EditText) revealed.findViewById(R.id.editText1), "o");
		Dialog wrong = ShadowDialog.getLatestDialog();
		// The null check covers a test run in which no dialog was ever created.
		assertFalse(wrong != null && wrong.isShowing());
	}

	@Test
	public void futureTableOfChapter43bConjugatesQuerer() {
		Intent table = new Intent(app, External_slide31a_32a_41a_42a_42b_43b.class);
		// Slide 7 of chapter 43b holds the future tense table.
		table.putExtra("chaptorNo", "43b");
		table.putExtra("slideno", new String[] { "7" });
		LinearLayout rows = (LinearLayout) open(table).get().findViewById(R.id.linearLayout1);
		String tu = null;
		for (int i = 0; i < rows.getChildCount(); i++) {
			View row = rows.getChildAt(i);
			// The pronoun is in a row's first child and its form in the third; the text is trimmed
			// before comparing.
			if (row instanceof LinearLayout && ((TextView) ((LinearLayout) row).getChildAt(0)).getText().toString().trim().equals("Tú")) {
				tu = ((TextView) ((LinearLayout) row).getChildAt(2)).getText().toString();
			}
		}
		assertEquals("Querrás", tu);
	}

	@Test
	public void turnedSlideCountsOnce() {
		UserInfoConstants.totalSlideForChapterProgress = 10;
		UserInfoConstants.slideCountForChapterProgress = 4;
		// Opening the slide counts it: 4 becomes 5.
		ActivityController<Chapter6b_external3> slide = Robolectric.buildActivity(Chapter6b_external3.class).setup();
		// Recreating the activity must not count the slide a second time.
		slide.recreate();
		// 5 of 10 slides gives 50%.
		assertEquals("50%", text(slide.get(), R.id.progress_percent));
		assertEquals(5, UserInfoConstants.slideCountForChapterProgress);
	}

	@Test
	public void answeredArticleHidesShowAnswerAndHint() {
		UserInfoConstants.totalSlideForChapterProgress = 27;
		Activity page = Robolectric.buildActivity(Eng2Spn_Chapter2_8.class).setup().get();
		// "Un" is the first prompt's answer; answering hides that prompt's answer and hint
		// buttons.
		type((EditText) page.findViewById(R.id.editText_ans1), "Un");
		assertEquals(View.INVISIBLE, page.findViewById(R.id.button_ans1).getVisibility());
		assertEquals(View.INVISIBLE, page.findViewById(R.id.button_hint1).getVisibility());
		idle(4000);
		assertEquals(View.VISIBLE, page.findViewById(R.id.button_ans2).getVisibility());
		assertEquals(View.VISIBLE, page.findViewById(R.id.button_hint2).getVisibility());
	}

	@Test
	public void lastExternalGroupOpensBeforeTheFinish() {
		ContentValues row = new ContentValues();
		row.put("chapter_no", "4c");
		// One reference row sends slide 1 of chapter 4c to the external slides.
		row.put("slide_no", 1);
		row.put("reff_tbl_name", "external_slide");
		new Help(app).getWritableDatabase().insert("slide_reffrence", null, row);
		Intent start = new Intent(app, MainLoad.class);
		start.putExtra("chaptorNo", "4c");
		start.putExtra("slideno", "1");
		Robolectric.buildActivity(MainLoad.class, start).setup();
		// MainLoad starts chapter 4c's first external screen.
		assertEquals(Chapter4c_external1.class.getName(), nextIntent().getComponent().getClassName());
	}

	@Test
	public void rightAnswerInChapter27aShowsTheNextTip() {
		SQLiteDatabase db = new Help(app).getWritableDatabase();
		// Slides 1 and 2 of chapter 27a share the same sentence and answer.
		for (int slide = 1; slide <= 2; slide++) {
			ContentValues row = new ContentValues();
			row.put("chapternumber", "27a");
			row.put("slidenumber", slide);
			row.put("contentbeforeblank", "Ella");
			row.put("contentafterblank", "Ana.");
			row.put("rightansforblank", "se llama");
			row.put("ans_first_small_without_accent", "se llama");
			row.put("english_sentence", "Her name is Ana.");
			row.put("soundfile", "27.1");
			row.put("time_require", "2");
			row.put("image_slide", "ana");
			row.put("headingslide", "Fill in the blank");
			db.insert("fillinblank3", null, row);
		}
		Intent start = new Intent(app, Fillintheblanks1.class);
		start.putExtra("chaptorNo", "27a");
		start.putExtra("slideno", new String[] { "1", "2" });
		Activity fill = open(start).get();
		// Opening the slide shows a tip.
		assertTrue(message(ShadowAlertDialog.getLatestAlertDialog()).startsWith("Notice that here"));

		type(blank(fill), "se llama");
		idle(5000);
		// After the right answer and five seconds, the next slide shows its own tip.
		assertTrue(message(ShadowAlertDialog.getLatestAlertDialog()).startsWith("Remember that"));
	}

	private static String message(AlertDialog dialog) {
		return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
	}

	private Intent nextIntent() {
		// Fails the test when no activity was started.
		Intent next = shadowOf(app).getNextStartedActivity();
		assertNotNull(next);
		return next;
	}

	/** The screen that the previous one started, built from its intent. */
	private Activity next() {
		Intent intent = nextIntent();
		return open(intent).get();
	}

	/** A screen started by the one just played (external slides chain), or null. */
	private Activity chained() {
		// peek leaves the intent in the queue; a Finishline intent stays there for the loop in
		// chapter6bPlaysFromMainLoadToTheFinish to take.
		Intent intent = shadowOf(app).peekNextStartedActivity();
		if (intent == null || intent.getComponent().getClassName().equals(Finishline.class.getName())) {
			return null;
		}
		return next();
	}

	private static void sleep(long ms) {
		try {
			Thread.sleep(ms);
		} catch (InterruptedException e) {
			// Turns the checked exception into a test failure, so callers need no throws clause.
			throw new AssertionError(e);
		}
	}
}
