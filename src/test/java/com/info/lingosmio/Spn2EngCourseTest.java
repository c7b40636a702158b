/*
 * Drives the Spanish to English course under Robolectric, screen by screen, as a user would.
 * Before each test, session() resets the static session in UserInfoConstants. Each test then
 * builds the dashboard or a lesson screen, clicks its views, and takes the next screen from the
 * intent that the shadow activity recorded as started. Completion is shared through the test
 * result database: setup code writes rows with completedChapter, and finish screens are expected
 * to add their chapter, which completed("english") reads back. Helpers in CourseSteps do the
 * typing, picking and polling; the two private methods here only bind them to this course's tab
 * class and finish screen.
 */
package com.info.lingosmio;

import static com.info.lingosmio.CourseSteps.answerArticles;
import static com.info.lingosmio.CourseSteps.assertLeadsToPremium;
import static com.info.lingosmio.CourseSteps.blank;
import static com.info.lingosmio.CourseSteps.completed;
import static com.info.lingosmio.CourseSteps.converse;
import static com.info.lingosmio.CourseSteps.downloadService;
import static com.info.lingosmio.CourseSteps.downloadShowingProgress;
import static com.info.lingosmio.CourseSteps.grid;
import static com.info.lingosmio.CourseSteps.handleIntent;
import static com.info.lingosmio.CourseSteps.icon;
import static com.info.lingosmio.CourseSteps.idle;
import static com.info.lingosmio.CourseSteps.open;
import static com.info.lingosmio.CourseSteps.pick;
import static com.info.lingosmio.CourseSteps.rebuild;
import static com.info.lingosmio.CourseSteps.slideLeft;
import static com.info.lingosmio.CourseSteps.startChapter;
import static com.info.lingosmio.CourseSteps.tapGroup;
import static com.info.lingosmio.CourseSteps.text;
import static com.info.lingosmio.CourseSteps.type;
import static com.info.lingosmio.CourseSteps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.TabHost;
import android.widget.TextView;

import com.info.lingosmio.Billing.paypal.PayPalWebViewFragment;
import com.info.lingosmio.CourseSteps.Lesson;
import com.info.lingosmio.Spn.To.Eng.generic.DownloadFileActivitySpnToEng;
import com.info.lingosmio.Spn.To.Eng.generic.External_slide29a;
import com.info.lingosmio.Spn.To.Eng.generic.Finishline_spn2eng;
import com.info.lingosmio.Spn.To.Eng.generic.MainLoad;
import com.info.lingosmio.Spn.To.Eng.generic.Tabhost_tab_SpnToEng;
import com.info.lingosmio.Spn.To.Eng.generic.Vocab1;
import com.info.lingosmio.Spn.To.Eng.static_files.Spn2eng_chapter1_1;
import com.info.lingosmio.Spn.To.Eng.static_files.Spn2eng_chapter1_3;
import com.info.lingosmio.TestSeries.TestResultDBHelper;
import com.info.lingosmio.constants.UserInfoConstants;
import com.info.lingosmio.services.DownloadIntetntService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.IOException;

/** The Spanish to English course (english), from the dashboard's chapter list on. */
@RunWith(RobolectricTestRunner.class)
public class Spn2EngCourseTest {

	/**
	 * Runs before every test, so each screen is built with this course's language pair and a fresh
	 * session.
	 */
	@Before
	public void session() {
		TestHost.start();
		// nanoTime makes the user id differ from test to test, so completion rows written under
		// one test's id are not read as another test's.
		UserInfoConstants.user_id = "spn" + System.nanoTime();
		UserInfoConstants.str_learnLang = "english";
		UserInfoConstants.str_nativeLang = "spanish";
		// Premium is off, which is why chapterList expects the Beginner 2 parts to lead to the
		// premium screen.
		UserInfoConstants.test_permission = false;
		// A static flag, cleared so that a download state left by an earlier test cannot carry
		// into this one.
		UserInfoConstants.isDownloadingInProcess = false;
	}

	/** Six level tabs; Beginner 1 with its grid of parts and a tick for a finished part. */
	@Test
	public void chapterList() {
		// Written before the dashboard is built, so that the grid is drawn with part 3a already
		// done.
		new TestResultDBHelper(RuntimeEnvironment.getApplication()).completedChapter("3a", "1", "english");
		FragmentActivity dashboard = Robolectric.buildActivity(DashBoardActivity.class).setup().get();
		ExpandableListView list = list(dashboard);
		TabHost tabs = (TabHost) list.getRootView().findViewById(android.R.id.tabhost);
		// The first tab title is in Spanish, the native language set in session().
		assertEquals(6, tabs.getTabWidget().getTabCount());
		assertEquals("Principiantes 1", ((TextView) tabs.getTabWidget().getChildTabViewAt(0)).getText());
		// Seven chapter groups in the Beginner 1 list; grid(list, 2) below is the third group,
		// chapter 3.
		assertEquals(7, list.getExpandableListAdapter().getGroupCount());

		// chapter 3: part a done, part b open, its test free
		GridView grid = grid(list, 2);
		// Grid cells are not numbered by part: cell 0 is part a, cell 2 part b and cell 3 the
		// test, which shows the plain Spanish test icon when not done.
		assertEquals(R.drawable.a_checked, icon(grid, 0));
		assertEquals(R.drawable.b111, icon(grid, 2));
		assertEquals(R.drawable.test_spanish, icon(grid, 3));
		// Clicking cell 2 (position 2, id 2) must start the download screen for part 3b rather
		// than the lesson itself.
		grid.performItemClick(null, 2, 2);
		Intent part = shadowOf(dashboard).getNextStartedActivity();
		assertEquals(DownloadFileActivitySpnToEng.class.getName(), part.getComponent().getClassName());
		assertEquals("3b", part.getStringExtra("chapter"));

		// chapter 4 is one download of its own
		tapGroup(list, 3);
		// Tapping group 3 starts the chapter directly with extra "4", with no grid cell, since
		// chapter 4 has no parts.
		assertEquals("4", shadowOf(dashboard).getNextStartedActivity().getStringExtra("chapter"));

		// Beginner 2 is locked without premium: its parts lead to the premium screen
		tabs.setCurrentTab(1);
		// The list is fetched again after the tab switch, so the grid belongs to the Beginner 2
		// list.
		assertLeadsToPremium(dashboard, grid(list(dashboard), 0), PayPalWebViewFragment.class);
	}

	/** Chapter 1: two intro screens and the letters A to Z, then the finish screen at 100%. */
	@Test
	public void staticChapter() {
		// Chapter 1 is bundled with the app: tapping its group opens its first static screen, not
		// a download screen.
		FragmentActivity dashboard = Robolectric.buildActivity(DashBoardActivity.class).setup().get();
		tapGroup(list(dashboard), 0);
		Intent next = shadowOf(dashboard).getNextStartedActivity();
		assertEquals(Spn2eng_chapter1_1.class.getName(), next.getComponent().getClassName());
		// Counts only the letter slides, so the assertion after the loop checks that each letter
		// was shown once.
		int letters = 0;
		// The outer loop opens each started screen until the finish screen's intent comes up.
		while (!next.getComponent().getClassName().equals(Finishline_spn2eng.class.getName())) {
			Activity screen = open(next).get();
			// The inner loop clicks next until the screen starts another one, as one screen can
			// show several slides in a row.
			do {
				// Lets posted delays run out before the slide is read or the click is made.
				idle(2000);
				if (screen instanceof Spn2eng_chapter1_3) {
					// Letters must come in order: with letters at 0 the text is "A", at 25 it is
					// "Z".
					assertEquals(String.valueOf((char) ('A' + letters++)), text(screen, R.id.textView6));
				}
				screen.findViewById(R.id.btnnext).performClick();
				next = shadowOf(screen).getNextStartedActivity();
			} while (next == null);
		}
		assertEquals(26, letters);
		// The finish intent names the chapter by its number only.
		assertEquals("1", next.getStringExtra("Chapter"));
		assertEquals("100%", text(open(next).get(), R.id.progress_percent));
		// Polled rather than checked once, so the test does not depend on when the finish screen
		// writes its record.
		waitFor(() -> completed("english").contains("1"));
	}

	/** Chapter 3a from its grid cell: media from the local server into SpnToEng/3a, then Start. */
	@Test
	public void download() throws Exception {
		FragmentActivity dashboard = Robolectric.buildActivity(DashBoardActivity.class).setup().get();
		grid(list(dashboard), 2).performItemClick(null, 0, 0);
		Activity screen = open(shadowOf(dashboard).getNextStartedActivity()).get();
		// The shared download steps get the part, its media folder, a count and the screen
		// expected once Start is pressed.
		downloadShowingProgress(screen, "3a", "SpnToEng", 10, MainLoad.class);
	}

	/** Part 3b has no file count in the database: its download still shows its progress. */
	@Test
	public void downloadWithoutFileCount() throws Exception {
		FragmentActivity dashboard = Robolectric.buildActivity(DashBoardActivity.class).setup().get();
		grid(list(dashboard), 2).performItemClick(null, 2, 2);
		Activity screen = open(shadowOf(dashboard).getNextStartedActivity()).get();
		screen.findViewById(R.id.btndownload).performClick();
		// The service intent the download button started, which this test runs by hand below.
		Intent service = downloadService(screen);
		assertEquals("3b", service.getStringExtra("CHAPTER"));
		DownloadIntetntService downloader = Robolectric.buildService(DownloadIntetntService.class, service).create().get();
		// The intent is handled on a second thread, so that this thread can look at the screen
		// while the download is still in progress.
		Thread worker = new Thread(() -> handleIntent(downloader, service));
		// While this thread holds the downloader's monitor, a worker that tries to lock it stops
		// in the BLOCKED state; the loop waits for that, or for the worker to end, which holds the
		// download partway.
		synchronized (downloader) {
			worker.start();
			while (worker.getState() != Thread.State.BLOCKED && worker.isAlive()) {
				Thread.sleep(10);
			}
			// Runs the main looper tasks posted so far, so the progress layout's visibility is up
			// to date.
			idle(1000);
			assertEquals(View.VISIBLE, screen.findViewById(R.id.layout_progress).getVisibility());
		}
		// Joined only after the monitor is released, so the worker can finish before the test
		// ends.
		worker.join();
	}

	/**
	 * Chapter 3a from MainLoad: fill in the blank, full translation, question and answer, multiple
	 * choice and vocabulary, each answered, to the finish screen, which records the chapter.
	 */
	@Test
	public void playChapter() {
		// Starts 3a from its download screen; each lesson.next() below returns the next screen in
		// the chapter.
		Lesson lesson = startChapter(DownloadFileActivitySpnToEng.class, "3a");

		Activity fill = lesson.next();
		// "are" is the right word; a wrong word is covered by wrongAnswer.
		type(blank(fill), "are");
		idle(1500);
		// The screen closes by itself once the delay after a right answer has run.
		assertTrue(fill.isFinishing());

		Activity translation = lesson.next();
		assertEquals("Estoy bien, gracias.", text(translation, R.id.textView2));
		type(blank(translation), "I am fine, thank you.");
		idle(1500);
		assertTrue(translation.isFinishing());

		Activity question = lesson.next();
		// The answer must be visible after button1, before the remaining buttons are pressed in
		// this order.
		question.findViewById(R.id.button1).performClick();
		assertEquals(View.VISIBLE, question.findViewById(R.id.textques).getVisibility());
		assertEquals("I am fine, thank you.", text(question, R.id.textans));
		question.findViewById(R.id.btnques).performClick();
		question.findViewById(R.id.btnanswer).performClick();
		question.findViewById(R.id.btnrecord).performClick();
		question.findViewById(R.id.btnstop).performClick();
		question.findViewById(R.id.btnplay).performClick();
		// Only the continue button ends the question screen.
		question.findViewById(R.id.btncontinew).performClick();
		assertTrue(question.isFinishing());

		Activity choice = lesson.next();
		assertEquals("Good morning", text(choice, R.id.textspanis));
		// The options are in Spanish: the English text shown must be matched to its translation.
		pick(choice, "Buenos días");
		idle(1500);
		assertTrue(choice.isFinishing());

		Activity vocab = lesson.next();
		assertEquals("Goodbye", text(vocab, R.id.textView1));
		idle(2000);
		vocab.findViewById(R.id.btncontine).performClick();
		assertTrue(vocab.isFinishing());

		Activity finish = lesson.next();
		assertTrue(finish instanceof Finishline_spn2eng);
		assertEquals("3a", finish.getIntent().getStringExtra("Chapter"));
		assertEquals("100%", text(finish, R.id.progress_percent));
		waitFor(() -> completed("english").contains("3a"));
	}

	/**
	 * Chapter 4 from MainLoad: vocabulary, top and left sliding, multiple choice, jumbled words,
	 * fill in the blank, the conversation and the article slides, which end at the finish screen.
	 */
	@Test
	public void playChapterWithExternalSlides() {
		Lesson lesson = startChapter(DownloadFileActivitySpnToEng.class, "4");

		Activity vocab = lesson.next();
		assertEquals("the dog", text(vocab, R.id.textView1));
		idle(2000);
		// Chapter 4's vocabulary screen holds two words: the first continue moves to "una casa",
		// the second closes the screen.
		vocab.findViewById(R.id.btncontine).performClick();
		assertEquals("una casa", text(vocab, R.id.textView2));
		idle(1500);
		vocab.findViewById(R.id.btncontine).performClick();
		assertTrue(vocab.isFinishing());

		Activity top = lesson.next();
		assertEquals("a tree, the tree", text(top, R.id.textView1));
		idle(2000);
		top.findViewById(R.id.btncontine).performClick();
		assertTrue(top.isFinishing());

		slideLeft(lesson.next());

		Activity choice = lesson.next();
		pick(choice, "el gato");
		idle(1500);
		assertTrue(choice.isFinishing());

		Activity jumble = lesson.next();
		// The jumbled words are tapped in sentence order; the filled line is trimmed, as its text
		// can carry spaces at its ends.
		rebuild(jumble, "The boy eats an apple.");
		assertEquals("The boy eats an apple.", text(jumble, R.id.filledjumblewordlist).trim());
		idle(1500);
		assertTrue(jumble.isFinishing());

		Activity fill = lesson.next();
		type(blank(fill), "a");
		idle(1500);
		assertTrue(fill.isFinishing());

		converse(lesson.next(), "Sí, tengo un perro y un gato.");

		Activity articles = lesson.next();
		answerArticles(articles, "a", "The");
		// The second article screen is started by the first, so it is opened from the first
		// screen's started intent.
		Activity more2 = open(shadowOf(articles).getNextStartedActivity()).get();
		answerArticles(more2, "an", "the");

		// The last article screen starts the finish screen itself, with the chapter number as
		// extra.
		Intent done = shadowOf(more2).getNextStartedActivity();
		assertEquals(Finishline_spn2eng.class.getName(), done.getComponent().getClassName());
		assertEquals("4", done.getStringExtra("Chapter"));
		assertEquals("100%", text(open(done).get(), R.id.progress_percent));
		waitFor(() -> completed("english").contains("4"));
	}

	/** A wrong word in the blank opens the message with the right answer, which OK then shows. */
	@Test
	public void wrongAnswer() {
		// The first screen of 3a is the fill-in-the-blank one.
		Activity fill = startChapter(DownloadFileActivitySpnToEng.class, "3a").next();
		EditText blank = blank(fill);
		type(blank, "is");
		Dialog message = ShadowDialog.getLatestDialog();
		assertTrue(message.isShowing());
		// The message is in Spanish and names the word the blank expected.
		assertEquals("Respuesta correcta: are", ((TextView) message.findViewById(R.id.dtext_two)).getText().toString());
		// A wrong answer does not end the screen until the message is dismissed.
		assertFalse(fill.isFinishing());

		message.findViewById(R.id.btndialogok).performClick();
		// After OK the blank is hidden and the screen goes on after its delay, as after a right
		// answer.
		assertEquals(View.GONE, blank.getVisibility());
		idle(1500);
		assertTrue(fill.isFinishing());
	}

	/** A chapter whose last group is an external slide with no screen of its own ends at the finish screen. */
	@Test
	public void otherExternalSlideEndsChapter() {
		// Chapter 5 ends after its vocabulary group; the helper checks that it reaches the finish
		// screen.
		assertFinishAfterVocab("5");
	}

	/** A chapter whose last group is match_column ends at this course's finish screen, with its number. */
	@Test
	public void matchColumnEndsChapter() {
		assertFinishAfterVocab("6");
	}

	/** Slide 13 of 29a opens, and shows its examples, when its first sound is missing. */
	@Test
	public void slide29aWithoutSound() {
		// Makes the shadow media player throw an IOException for this path under external storage,
		// as if the file were absent.
		ShadowMediaPlayer.addException(DataSource.toDataSource(Environment.getExternalStorageDirectory()
				+ "/Lingosmio/SpnToEng/29a/29.21.mp3"), new IOException("missing"));
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), External_slide29a.class)
				.putExtra("chaptorNo", "29a").putExtra("slideno", new String[] { "13" });
		Activity slide = Robolectric.buildActivity(External_slide29a.class, intent).setup().get();
		// The slide must still fill in its example text despite the failed sound.
		assertEquals("Did we watch the movie? (Correct)", text(slide, R.id.textView4));
	}

	/**
	 * Walks MainLoad through one vocabulary group and asserts that the next screen it starts is
	 * this course's finish screen for the chapter.
	 */
	private static void assertFinishAfterVocab(String chapter) {
		// Here slideno is a single String, whereas the slide screens elsewhere get a String array.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainLoad.class)
				.putExtra("chaptorNo", chapter).putExtra("slideno", "1");
		ActivityController<MainLoad> walk = Robolectric.buildActivity(MainLoad.class, intent).setup();
		assertEquals(Vocab1.class.getName(), shadowOf(walk.get()).getNextStartedActivity().getComponent().getClassName());
		// Pausing and resuming stands in for coming back from the vocabulary screen, which is when
		// MainLoad starts the next screen.
		walk.pause().resume();
		Intent done = shadowOf(walk.get()).getNextStartedActivity();
		assertNotNull("no screen after the last group", done);
		assertEquals(Finishline_spn2eng.class.getName(), done.getComponent().getClassName());
		assertEquals(chapter, done.getStringExtra("Chapter"));
	}

	/**
	 * Finds the chapter list that this course's tab class shows on the dashboard.
	 */
	private static ExpandableListView list(FragmentActivity dashboard) {
		return CourseSteps.list(dashboard, Tabhost_tab_SpnToEng.class);
	}
}
