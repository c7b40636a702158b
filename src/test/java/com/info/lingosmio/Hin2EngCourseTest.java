/*
 * Drives the Hindi to English course under Robolectric through the LessonWalk helpers. Each test
 * builds the dashboard, taps a chapter header or grid tile, and follows the intents each screen
 * starts, answering exercise screens through their views. Tests share state that outlives a single
 * test: the static UserInfoConstants fields, which the @Before step resets, and the app database,
 * where completed parts and slide rows are stored.
 */
package com.info.lingosmio;

import static com.info.lingosmio.CourseSteps.icon;
import static com.info.lingosmio.CourseSteps.idle;
import static com.info.lingosmio.CourseSteps.launch;
import static com.info.lingosmio.CourseSteps.start;
import static com.info.lingosmio.CourseSteps.text;
import static com.info.lingosmio.CourseSteps.type;
import static com.info.lingosmio.CourseSteps.waitStill;
import static com.info.lingosmio.LessonWalk.chapterScreen;
import static com.info.lingosmio.LessonWalk.click;
import static com.info.lingosmio.LessonWalk.next;
import static com.info.lingosmio.LessonWalk.startLesson;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.TabHost;
import android.widget.TabWidget;

import com.info.lingosmio.Billing.paypal.PayPalWebViewFragment;
import com.info.lingosmio.Hindi.To.Eng.generic.DownloadFileActivityHindiToEng;
import com.info.lingosmio.Hindi.To.Eng.generic.Finishline_Hindi2Eng;
import com.info.lingosmio.Hindi.To.Eng.generic.Leftslide1;
import com.info.lingosmio.Hindi.To.Eng.generic.MainLoad;
import com.info.lingosmio.TestSeries.TestResultDBHelper;
import com.info.lingosmio.constants.UserInfoConstants;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

/**
 * The Hindi to English course (english_h), from the dashboard's chapter list; its left sliding
 * slides also opened on their own.
 */
@RunWith(RobolectricTestRunner.class)
public class Hin2EngCourseTest {

	@Before
	public void login() {
		TestHost.start();
		// Static UserInfoConstants fields keep their values from one test to the next, so every
		// permission and download flag is reset here; otherwise the premium grant set later in
		// this class would unlock tiles for the tests after it.
		LessonWalk.session("hindi", "english_h");
	}

	@Test
	public void chapterListShowsLevelsGridAndTicks() {
		DashBoardActivity dashboard = LessonWalk.dashboard();
		// Part 3a is recorded as completed before the dashboard is built again, so the rebuilt
		// list reads the new record and tile 0 shows the checked icon.
		new TestResultDBHelper(dashboard).completedChapter("3a", "1", "english_h");
		dashboard = LessonWalk.dashboard();

		assertEquals(6, ((TabWidget) dashboard.findViewById(android.R.id.tabs)).getTabCount());
		ExpandableListView list = (ExpandableListView) dashboard.findViewById(R.id.listView1);
		// Group 2 is the third chapter; expanding it gives its grid of six tiles.
		assertEquals(7, list.getExpandableListAdapter().getGroupCount());

		MyGridview grid = LessonWalk.expand(list, 2);
		assertEquals(6, grid.getAdapter().getCount());
		assertEquals(R.drawable.a_checked, icon(grid, 0));
		assertEquals(R.drawable.white, icon(grid, 1));
		assertEquals(R.drawable.b111, icon(grid, 2));
		assertEquals(R.drawable.test_hindi, icon(grid, 3));

		// Tile position 2 opens part 3b, not a part named by its position.
		LessonWalk.tapTile(grid, 2);
		Intent download = next(dashboard);
		assertEquals(DownloadFileActivityHindiToEng.class.getName(), download.getComponent().getClassName());
		assertEquals("3b", download.getStringExtra("chapter"));
	}

	@Test
	public void anOpenedChapterClosesWhenItsHeaderIsTapped() {
		DashBoardActivity dashboard = LessonWalk.dashboard();
		ExpandableListView list = (ExpandableListView) dashboard.findViewById(R.id.listView1);
		LessonWalk.expand(list, 2);
		// Tapping the header of an already expanded group collapses it.
		LessonWalk.tapChapter(list, 2);
		idle(100);
		assertFalse(list.isGroupExpanded(2));
	}

	@Test
	public void laterLevelsAskFreeLearnersForPremium() {
		DashBoardActivity dashboard = LessonWalk.dashboard();
		((TabHost) dashboard.findViewById(android.R.id.tabhost)).setCurrentTab(1);
		idle(100);
		// Tab 1 holds a later level, and group 4 there has a locked tile at position 2.
		MyGridview grid = LessonWalk.expand((ExpandableListView) dashboard.findViewById(R.id.listView1), 4);
		assertEquals(R.drawable.c_lock_img, icon(grid, 2));
		LessonWalk.tapTile(grid, 2);
		idle(100);
		// A free learner's tap starts no activity and shows the PayPal fragment instead.
		assertNull(shadowOf(dashboard).getNextStartedActivity());
		assertTrue(dashboard.getSupportFragmentManager().findFragmentById(R.id.frame_container) instanceof PayPalWebViewFragment);

		// With the course permission granted, a freshly built dashboard shows the same tile
		// unlocked, and tapping it opens 12c.
		UserInfoConstants.test_permision_for_Hindi2eng = true;
		dashboard = LessonWalk.dashboard();
		grid = LessonWalk.expand((ExpandableListView) dashboard.findViewById(R.id.listView1), 4);
		assertEquals(R.drawable.c111_highlight, icon(grid, 2));
		LessonWalk.tapTile(grid, 2);
		assertEquals("12c", next(dashboard).getStringExtra("chapter"));
	}

	@Test
	public void staticChapterOnePlaysToTheFinish() {
		DashBoardActivity dashboard = LessonWalk.dashboard();
		LessonWalk.tapChapter((ExpandableListView) dashboard.findViewById(R.id.listView1), 0);

		// The first two slides each need a wait and a Next tap, and each tap starts a new
		// activity.
		Activity slide = start(next(dashboard));
		for (int i = 0; i < 2; i++) {
			idle(2000);
			click(slide, R.id.btnnext);
			slide = start(next(slide));
		}
		assertEquals("A", text(slide, R.id.textView6));
		// The alphabet slide stays in one activity: its Next taps change textView6 from A until it
		// reads Z.
		for (int letter = 0; letter < 26; letter++) {
			idle(1500);
			click(slide, R.id.btnnext);
		}
		assertEquals("Z", text(slide, R.id.textView6));
		assertEquals("चिड़ियाघर", text(slide, R.id.lwr_txt));

		// After the last letter, the slide starts the finish screen for chapter 1 at 100%.
		Activity finish = start(next(slide));
		assertEquals("1", finish.getIntent().getStringExtra("Chapter"));
		assertEquals("100%", text(finish, R.id.progress_percent));
	}

	@Test
	public void downloadSavesTheChapterAndStartsIt() throws Exception {
		LessonWalk.downloadChapter4(MainLoad.class);
	}

	@Test
	public void aLessonStartedAtItsLastSlideGoesOnToTheFinish() throws Exception {
		// Group 3 is chapter 4, as downloadChapter4 checks with its chaptorNo extra.
		Activity screen = chapterScreen(3);
		((EditText) screen.findViewById(R.id.editText1)).setText("12");
		// startLesson downloads the chapter if its Download button shows, then taps Start and
		// returns the MainLoad intent. Started at slide 12, MainLoad goes directly to the finish
		// screen.
		Intent finish = next(start(startLesson(screen)));
		assertEquals(Finishline_Hindi2Eng.class.getName(), finish.getComponent().getClassName());
		assertEquals("4", finish.getStringExtra("Chapter"));
	}

	@Test
	public void aStartSlideThatIsNoNumberClosesTheLesson() throws Exception {
		Activity screen = chapterScreen(3);
		((EditText) screen.findViewById(R.id.editText1)).setText("x");
		// A start slide of "x" makes MainLoad finish without starting any screen.
		Activity lesson = start(startLesson(screen));
		assertTrue(lesson.isFinishing());
		assertNull(shadowOf(lesson).getNextStartedActivity());
	}

	@Test
	public void chaptersPlayThroughToTheirFinish() throws Exception {
		// Answers are used in order: the chapter 4 list first, then the two answers for part 3a in
		// grid cell 0. Every answer must be used by the end.
		LessonWalk.playChapter4AndPart("english_h", Arrays.asList("एक कार", "एक किताब", "a", "an", "a", "the", "an", "the"),
				0, "3a", Arrays.asList("Hello, how are you?", "I am fine."));
	}

	@Test
	public void wrongBlankShowsTheRightAnswerAndGoesOn() throws Exception {
		Activity screen = chapterScreen(3);
		((EditText) screen.findViewById(R.id.editText1)).setText("9");
		// Slide 9 of chapter 4 is the fill-in-the-blank screen that MainLoad opens first.
		Activity blank = start(next(start(startLesson(screen))));
		assertEquals("मेरे पास एक कार है।", text(blank, R.id.textView2));

		// "the" is wrong for this sentence, so a dialog shows the right answer, "a".
		type(LessonWalk.find(blank.findViewById(R.id.linearLayout1), EditText.class), "the");
		Dialog wrong = ShadowDialog.getLatestDialog();
		assertTrue(wrong.isShowing());
		assertEquals("सही जवाब: a", ((android.widget.TextView) wrong.findViewById(R.id.dtext_two)).getText().toString());

		wrong.findViewById(R.id.btndialogok).performClick();
		// After the dialog's OK, the wait lets the screen move on to its next sentence.
		idle(4500);
		assertEquals("वह एक सेब खाती है।", text(blank, R.id.textView2));
	}

	@Test
	public void leftSlidesTurnedDuringARowShowNoLaterNote() throws Exception {
		// The first row waits 2 s; the second has a note. The screen is turned during the wait.
		String[][] rows = { { "Hello.", "" }, { "Thank you.", "yes" } };
		// Both rows are slide 1 of chapter 5. Only the second row has a popup value, so only it
		// can show a note.
		SQLiteDatabase db = new Help(RuntimeEnvironment.getApplication()).getWritableDatabase();
		for (String[] slide : rows) {
			ContentValues row = new ContentValues();
			row.put("chapter_no", "5");
			row.put("slide_no", "1");
			row.put("left_text", slide[0]);
			row.put("right_text", "");
			row.put("popup", slide[1]);
			row.put("popup_text", "Said to anyone.");
			row.put("sound_time", "1");
			db.insert("left_sliding_hin2eng", null, row);
		}
		ActivityController<Activity> left = launch(new Intent(RuntimeEnvironment.getApplication(), Leftslide1.class)
				.putExtra("chaptorNo", "5").putExtra("slideno", new String[] { "1" }));
		ViewGroup container = (ViewGroup) left.get().findViewById(R.id.container);
		// One child in the container means the first row is on screen and its wait has begun.
		waitStill(() -> container.getChildCount() == 1);
		int shown = ShadowDialog.getShownDialogs().size();
		// The activity is destroyed while the first row is still waiting.
		left.pause().stop().destroy();
		// Real time passes beyond the first row's wait, then the main thread runs what is pending.
		// An unchanged dialog count shows that no note appeared after the screen was gone.
		Thread.sleep(3000);
		idle(0);
		assertEquals(shown, ShadowDialog.getShownDialogs().size());
	}

}
