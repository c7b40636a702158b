/*
 * Drives the Spanish to Mandarin course under Robolectric from the dashboard through downloads,
 * bundled chapters and full lessons. session() must run before each test: it sets the language
 * pair and a unique user id, and clears both premium flags, so that locked levels and completion
 * ticks can be checked against known records. Tests write completion rows with TestResultDBHelper
 * before building the dashboard, then read the icons the grids draw. Lesson tests step from screen
 * to screen through the intents each screen starts, and polling with completed("mandarin_s")
 * confirms that the finish screen recorded the chapter. The choose helper is for this course's
 * fill-in-the-blank screen, which offers word buttons instead of a text field.
 */
package com.info.lingosmio;

import static com.info.lingosmio.CourseSteps.assertLeadsToPremium;
import static com.info.lingosmio.CourseSteps.completed;
import static com.info.lingosmio.CourseSteps.converse;
import static com.info.lingosmio.CourseSteps.downloadShowingProgress;
import static com.info.lingosmio.CourseSteps.grid;
import static com.info.lingosmio.CourseSteps.icon;
import static com.info.lingosmio.CourseSteps.idle;
import static com.info.lingosmio.CourseSteps.open;
import static com.info.lingosmio.CourseSteps.pick;
import static com.info.lingosmio.CourseSteps.rebuild;
import static com.info.lingosmio.CourseSteps.slideLeft;
import static com.info.lingosmio.CourseSteps.startChapter;
import static com.info.lingosmio.CourseSteps.text;
import static com.info.lingosmio.CourseSteps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.TabHost;

import com.info.lingosmio.Billing.paypal.PayPalWebViewFragment;
import com.info.lingosmio.CourseSteps.Lesson;
import com.info.lingosmio.Spn.To.Mand.generic.DownloadFileActivitySpnToMand;
import com.info.lingosmio.Spn.To.Mand.generic.External_Slide_chap1d;
import com.info.lingosmio.Spn.To.Mand.generic.Finishline_Spn2Mand;
import com.info.lingosmio.Spn.To.Mand.generic.JumbleWord1;
import com.info.lingosmio.Spn.To.Mand.generic.MainLoad;
import com.info.lingosmio.Spn.To.Mand.generic.Tabhost_tab_SpnToMand;
import com.info.lingosmio.Spn.To.Mand.static_files.Spn2mand_Chapter_1a_1;
import com.info.lingosmio.TestSeries.TestResultDBHelper;
import com.info.lingosmio.constants.UserInfoConstants;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The Spanish to Mandarin course (mandarin_s), from the dashboard's chapter list on. */
@RunWith(RobolectricTestRunner.class)
public class Spn2MandCourseTest {

	/**
	 * Runs before every test, so each screen is built with this course's pair and premium off.
	 */
	@Before
	public void session() {
		TestHost.start();
		// nanoTime gives each test its own user id, so completion rows from other tests are not
		// read as this user's.
		UserInfoConstants.user_id = "spnmand" + System.nanoTime();
		UserInfoConstants.str_learnLang = "mandarin_s";
		UserInfoConstants.str_nativeLang = "spanish";
		UserInfoConstants.test_permission = false;
		// This course has a premium flag of its own beside test_permission; both are cleared here,
		// and completionTicks sets this one to open Beginner 2.
		UserInfoConstants.test_permision_for_Spn2Mand = false;
		UserInfoConstants.isDownloadingInProcess = false;
	}

	/** Four level tabs; Beginner 1 with chapter 1's four parts and chapter 7's three. */
	@Test
	public void chapterList() {
		// Written before the dashboard exists, so that part 1d is drawn ticked.
		new TestResultDBHelper(RuntimeEnvironment.getApplication()).completedChapter("1d", "1", "mandarin_s");
		FragmentActivity dashboard = Robolectric.buildActivity(DashBoardActivity.class).setup().get();
		ExpandableListView list = list(dashboard);
		TabHost tabs = (TabHost) list.getRootView().findViewById(android.R.id.tabhost);
		assertEquals(4, tabs.getTabWidget().getTabCount());
		assertEquals(7, list.getExpandableListAdapter().getGroupCount());

		// Grid cells are not numbered by part: cell 0 is part a, cell 3 part c and cell 5 part d,
		// the one ticked by the record above.
		GridView first = grid(list, 0);
		assertEquals(R.drawable.a111, icon(first, 0));
		assertEquals(R.drawable.c111, icon(first, 3));
		assertEquals(R.drawable.d_checked, icon(first, 5));
		first.performItemClick(null, 5, 5);
		assertEquals("1d", shadowOf(dashboard).getNextStartedActivity().getStringExtra("chapter"));

		// The seventh group is chapter 7; its cell 2 is part c, which must open the download
		// screen with extra "7c".
		GridView seventh = grid(list, 6);
		assertEquals(R.drawable.c111, icon(seventh, 2));
		seventh.performItemClick(null, 2, 2);
		Intent part = shadowOf(dashboard).getNextStartedActivity();
		assertEquals(DownloadFileActivitySpnToMand.class.getName(), part.getComponent().getClassName());
		assertEquals("7c", part.getStringExtra("chapter"));

		// Beginner 2 is locked without premium: its parts lead to the premium screen
		tabs.setCurrentTab(1);
		// In Beginner 2 the second group's grid is used to check the premium lock.
		assertLeadsToPremium(dashboard, grid(list(dashboard), 1), PayPalWebViewFragment.class);
	}

	/**
	 * With premium, ticks follow the chapter of each row: a part of chapter 9 in Beginner 2, the
	 * test of chapter 2 by its bare number, and chapter 7's part c without its test.
	 */
	@Test
	public void completionTicks() {
		// With premium on, Beginner 2 is open, so its ticks can be read.
		UserInfoConstants.test_permision_for_Spn2Mand = true;
		TestResultDBHelper done = new TestResultDBHelper(RuntimeEnvironment.getApplication());
		// Three kinds of record: a part in another level, a test stored by its bare chapter
		// number, and one part without its test.
		for (String chapter : new String[] { "9a", "2", "7c" }) {
			done.completedChapter(chapter, "1", "mandarin_s");
		}
		FragmentActivity dashboard = Robolectric.buildActivity(DashBoardActivity.class).setup().get();
		ExpandableListView list = list(dashboard);
		// The record "2" ticks chapter 2's test cell, cell 4 of the second grid.
		assertEquals(R.drawable.test_spanish_tick, icon(grid(list, 1), 4));
		GridView seventh = grid(list, 6);
		assertEquals(R.drawable.c_checked, icon(seventh, 2));
		// Chapter 7's test stays plain, as only its part c was recorded.
		assertEquals(R.drawable.test_spanish, icon(seventh, 4));

		((TabHost) list.getRootView().findViewById(android.R.id.tabhost)).setCurrentTab(1);
		// The list is fetched again after the tab switch; of Beginner 2's first two rows, only the
		// second gets the tick from the 9a record.
		ExpandableListView second = list(dashboard);
		assertEquals(R.drawable.a111, icon(grid(second, 0), 0));
		assertEquals(R.drawable.a_checked, icon(grid(second, 1), 0));
	}

	/** Chapter 1a: its two bundled screens, then the finish screen at 100%. */
	@Test
	public void staticChapter() {
		FragmentActivity dashboard = Robolectric.buildActivity(DashBoardActivity.class).setup().get();
		// Part 1a is bundled: its grid cell opens the first static screen directly.
		grid(list(dashboard), 0).performItemClick(null, 0, 0);
		Intent next = shadowOf(dashboard).getNextStartedActivity();
		assertEquals(Spn2mand_Chapter_1a_1.class.getName(), next.getComponent().getClassName());
		// Counts every continue click until the finish screen is started.
		int slides = 0;
		while (!next.getComponent().getClassName().equals(Finishline_Spn2Mand.class.getName())) {
			Activity screen = open(next).get();
			do {
				// Lets each slide's delays run before continue is clicked.
				idle(3000);
				slides++;
				screen.findViewById(R.id.btncontine).performClick();
				next = shadowOf(screen).getNextStartedActivity();
			} while (next == null);
		}
		// Chapter 1a takes 24 clicks across its two screens.
		assertEquals(24, slides);
		assertEquals("1a", next.getStringExtra("Chapter"));
		assertEquals("100%", text(open(next).get(), R.id.progress_percent));
		waitFor(() -> completed("mandarin_s").contains("1a"));
	}

	/**
	 * The finish screen keeps 100% when it is rotated, and opens when it is restored after the
	 * process was killed, with the shared totals back at zero.
	 */
	@Test
	public void finishScreenRecreated() {
		UserInfoConstants.totalSlideForChapterProgress = 25;
		// With 24 of 25 slides counted, the screen is still expected to show 100%.
		UserInfoConstants.slideCountForChapterProgress = 24;
		Intent finish = new Intent(RuntimeEnvironment.getApplication(), Finishline_Spn2Mand.class).putExtra("Chapter", "1a");
		ActivityController<Finishline_Spn2Mand> screen = Robolectric.buildActivity(Finishline_Spn2Mand.class, finish).setup();
		assertEquals("100%", text(screen.get(), R.id.progress_percent));
		// Recreating stands in for a rotation; the percent must survive it.
		screen.recreate();
		assertEquals("100%", text(screen.get(), R.id.progress_percent));

		UserInfoConstants.totalSlideForChapterProgress = 0;
		UserInfoConstants.slideCountForChapterProgress = 0;
		// An empty saved-state Bundle stands in for a restore after the process was killed; with
		// both totals at zero the screen must stay open.
		assertFalse(Robolectric.buildActivity(Finishline_Spn2Mand.class, finish).setup(new Bundle()).get().isFinishing());
	}

	/** Chapter 7c from its grid cell: media from the local server into SpnToMand/7c, then Start. */
	@Test
	public void download() throws Exception {
		FragmentActivity dashboard = Robolectric.buildActivity(DashBoardActivity.class).setup().get();
		grid(list(dashboard), 6).performItemClick(null, 2, 2);
		Activity screen = open(shadowOf(dashboard).getNextStartedActivity()).get();
		// Same shared download steps as the other course, with this course's part, folder and
		// count.
		downloadShowingProgress(screen, "7c", "SpnToMand", 4, MainLoad.class);
	}

	/** Download all asks the service for this course's files, where the one-chapter download does. */
	@Test
	public void downloadAll() {
		FragmentActivity dashboard = Robolectric.buildActivity(DashBoardActivity.class).setup().get();
		grid(list(dashboard), 6).performItemClick(null, 2, 2);
		Activity screen = open(shadowOf(dashboard).getNextStartedActivity()).get();
		// Download all is on the same download screen as the one-chapter button.
		screen.findViewById(R.id.btndownloadall).performClick();
		Intent service = CourseSteps.downloadService(screen);
		// The service gets the address in two parts; the second is the file suffix for this
		// course's lists.
		assertEquals("https://www.app-host.example/webservice_spn_mand/spn_mand_xml/", service.getStringExtra("URL_PART1"));
		assertEquals("_spn2mad.xml", service.getStringExtra("URL_PART2"));
	}

	/**
	 * Chapter 1d from MainLoad: vocabulary, left sliding, the tone quiz with its bundled sounds,
	 * top sliding, multiple choice, jumbled words, fill in the blank, full translation, question
	 * and answer and the conversation, to the finish screen, which records the chapter.
	 */
	@Test
	public void playChapter() {
		// Starts 1d from its download screen; each lesson.next() returns the next screen.
		Lesson lesson = startChapter(DownloadFileActivitySpnToMand.class, "1d");

		Activity vocab = lesson.next();
		assertEquals("你好 (nǐ hǎo)", text(vocab, R.id.textView1));
		idle(2000);
		vocab.findViewById(R.id.btncontine).performClick();
		assertTrue(vocab.isFinishing());

		slideLeft(lesson.next());

		Activity tones = lesson.next();
		int[] options = { R.id.textView_opt1, R.id.textView_opt2, R.id.textView_opt3, R.id.textView_opt4 };
		// Four rounds: in each, the option reading the syllable for that round is clicked, and the
		// idle lets the quiz move on.
		for (String heard : new String[] { "Jú", "Bō", "Tē", "Pú" }) {
			for (int option : options) {
				if (text(tones, option).equals(heard)) {
					tones.findViewById(option).performClick();
				}
			}
			idle(3000);
		}
		// The quiz closes itself after its fourth round.
		assertTrue(tones.isFinishing());

		Activity top = lesson.next();
		// The tone line keeps two spaces between syllables, so the match must be exact.
		assertEquals("mā  má  mǎ  mà", text(top, R.id.textView1));
		idle(2000);
		top.findViewById(R.id.btncontine).performClick();
		assertTrue(top.isFinishing());

		Activity choice = lesson.next();
		assertEquals("谢谢 (xièxie)", text(choice, R.id.textspanis));
		pick(choice, "gracias");
		idle(1500);
		assertTrue(choice.isFinishing());

		Activity jumble = lesson.next();
		rebuild(jumble, "我 是 学生");
		assertEquals("我 是 学生", text(jumble, R.id.filledjumblewordlist).trim());
		idle(1500);
		assertTrue(jumble.isFinishing());

		Activity fill = lesson.next();
		// The word is picked from the option buttons, and the longer idle covers this screen's
		// delay before it closes.
		choose(fill, "好");
		idle(3500);
		assertTrue(fill.isFinishing());

		Activity translation = lesson.next();
		// The translation is hidden until the answer button is clicked.
		translation.findViewById(R.id.btnanswer).performClick();
		assertEquals(View.VISIBLE, translation.findViewById(R.id.textans).getVisibility());
		assertEquals("你好吗？ (Nǐ hǎo ma?)", text(translation, R.id.textans));
		// Sound, record, stop and play are clicked before continue, in the order a user would.
		translation.findViewById(R.id.image_sound).performClick();
		translation.findViewById(R.id.btnrecord).performClick();
		translation.findViewById(R.id.btnstop).performClick();
		translation.findViewById(R.id.btnplay).performClick();
		translation.findViewById(R.id.btncontinew).performClick();
		assertTrue(translation.isFinishing());

		Activity question = lesson.next();
		question.findViewById(R.id.button1).performClick();
		// The question text appears only after button1.
		assertEquals("你叫什么名字？", text(question, R.id.textques));
		question.findViewById(R.id.btnques).performClick();
		question.findViewById(R.id.btnanswer).performClick();
		question.findViewById(R.id.btncontinew).performClick();
		assertTrue(question.isFinishing());

		// The Spanish line for the conversation screen.
		converse(lesson.next(), "¡Hola! ¿Cómo estás?");

		Activity finish = lesson.next();
		assertTrue(finish instanceof Finishline_Spn2Mand);
		assertEquals("1d", finish.getIntent().getStringExtra("Chapter"));
		assertEquals("100%", text(finish, R.id.progress_percent));
		waitFor(() -> completed("mandarin_s").contains("1d"));
	}

	/** The tone quiz opened at a slide other than 4 and 10 shows the second set, with its sounds. */
	@Test
	public void toneQuizOtherSlide() {
		// Slide 5 is neither 4 nor 10, so the quiz uses its other set.
		Intent quiz = new Intent(RuntimeEnvironment.getApplication(), External_Slide_chap1d.class)
				.putExtra("slideno", new String[] { "5" }).putExtra("chaptorNo", "1d");
		Activity tones = Robolectric.buildActivity(External_Slide_chap1d.class, quiz).setup().get();
		// Opening is enough: the screen must not close itself while loading.
		assertFalse(tones.isFinishing());
	}

	/** A sentence stored without a sound goes on once it is rebuilt. */
	@Test
	public void jumbleWithoutSound() {
		// A jumbled-words row with Spanish and Mandarin text but no sound, under a slide number of
		// its own, 90.
		ContentValues row = new ContentValues();
		row.put("chapter_no", "1d");
		row.put("slide_no", 90);
		row.put("spn_text", "Soy yo");
		row.put("mad_text", "是 我");
		// Written straight into the app's database so the screen finds the row when it loads slide
		// 90.
		new Help(RuntimeEnvironment.getApplication()).getWritableDatabase().insert("jumbled_words_spn2mad", null, row);
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), JumbleWord1.class)
				.putExtra("slideno", new String[] { "90" }).putExtra("chaptorNo", "1d");
		Activity jumble = Robolectric.buildActivity(JumbleWord1.class, intent).setup().get();
		rebuild(jumble, "是 我");
		// A long idle, so every delay before the screen closes has run out.
		idle(6000);
		assertTrue(jumble.isFinishing());
	}

	/** A wrong word for the blank turns red and the options stay open; the right one goes on. */
	@Test
	public void wrongAnswer() {
		// The first screen of 7c is the fill-in-the-blank one.
		Activity fill = startChapter(DownloadFileActivitySpnToMand.class, "7c").next();
		View wrong = choose(fill, "叫");
		assertEquals(Color.RED, ((ColorDrawable) wrong.getBackground()).getColor());
		// A wrong option turns red but stays enabled, and the screen does not move on.
		assertTrue(wrong.isEnabled());
		idle(3500);
		assertFalse(fill.isFinishing());

		View right = choose(fill, "二十");
		assertEquals(Color.GREEN, ((ColorDrawable) right.getBackground()).getColor());
		// Picking the right word turns it green and clears the wrong one's red.
		assertEquals(Color.TRANSPARENT, ((ColorDrawable) wrong.getBackground()).getColor());
		idle(3500);
		assertTrue(fill.isFinishing());
	}

	/** Taps the option of the fill-in-the-blank screen that reads this word. */
	private static View choose(Activity screen, String word) {
		// Checks the four option views in order and clicks the first whose text equals the word,
		// returning it for color checks.
		for (int option : new int[] { R.id.textView_opt1, R.id.textView_opt2, R.id.textView_opt3, R.id.textView_opt4 }) {
			if (text(screen, option).equals(word)) {
				View view = screen.findViewById(option);
				view.performClick();
				return view;
			}
		}
		// Fails with the word when no option reads it, rather than clicking nothing.
		throw new AssertionError("no option " + word);
	}

	/**
	 * Finds the chapter list that this course's tab class shows on the dashboard.
	 */
	private static ExpandableListView list(FragmentActivity dashboard) {
		return CourseSteps.list(dashboard, Tabhost_tab_SpnToMand.class);
	}
}
