package com.info.lingosmio;

import static com.info.lingosmio.CourseSteps.idle;
import static com.info.lingosmio.CourseSteps.waitFor;
import static com.info.lingosmio.LessonWalk.click;
import static com.info.lingosmio.LessonWalk.next;
import static com.info.lingosmio.LessonWalk.open;
import static com.info.lingosmio.LessonWalk.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.TabHost;
import android.widget.TabWidget;

import com.info.lingosmio.Billing.paypal.PayPalWebViewFragment;
import com.info.lingosmio.Hindi.To.Eng.generic.DownloadFileActivityHindiToEng;
import com.info.lingosmio.Hindi.To.Eng.generic.MainLoad;
import com.info.lingosmio.TestSeries.TestResultDBHelper;
import com.info.lingosmio.constants.UserInfoConstants;
import com.info.lingosmio.helper.GetCompletedChapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Deque;
import java.util.List;

/**
 * The Hindi to English course (english_h), from the dashboard's chapter list.
 */
@RunWith(RobolectricTestRunner.class)
public class Hin2EngCourseTest {

	@Before
	public void login() {
		TestHost.start();
		LessonWalk.session("hindi", "english_h");
	}

	@Test
	public void chapterListShowsLevelsGridAndTicks() {
		DashBoardActivity dashboard = LessonWalk.dashboard();
		new TestResultDBHelper(dashboard).completedChapter("3a", "1", "english_h");
		dashboard = LessonWalk.dashboard();

		assertEquals(6, ((TabWidget) dashboard.findViewById(android.R.id.tabs)).getTabCount());
		ExpandableListView list = (ExpandableListView) dashboard.findViewById(R.id.listView1);
		assertEquals(7, list.getExpandableListAdapter().getGroupCount());

		MyGridview grid = LessonWalk.expand(list, 2);
		assertEquals(6, grid.getAdapter().getCount());
		assertEquals(R.drawable.a_checked, LessonWalk.tile(grid, 0));
		assertEquals(R.drawable.white, LessonWalk.tile(grid, 1));
		assertEquals(R.drawable.b111, LessonWalk.tile(grid, 2));
		assertEquals(R.drawable.test_hindi, LessonWalk.tile(grid, 3));

		LessonWalk.tapTile(grid, 2);
		Intent download = next(dashboard);
		assertEquals(DownloadFileActivityHindiToEng.class.getName(), download.getComponent().getClassName());
		assertEquals("3b", download.getStringExtra("chapter"));
	}

	@Test
	public void laterLevelsAskFreeLearnersForPremium() {
		DashBoardActivity dashboard = LessonWalk.dashboard();
		((TabHost) dashboard.findViewById(android.R.id.tabhost)).setCurrentTab(1);
		idle(100);
		MyGridview grid = LessonWalk.expand((ExpandableListView) dashboard.findViewById(R.id.listView1), 4);
		assertEquals(R.drawable.c_lock_img, LessonWalk.tile(grid, 2));
		LessonWalk.tapTile(grid, 2);
		idle(100);
		assertNull(shadowOf(dashboard).getNextStartedActivity());
		assertTrue(dashboard.getSupportFragmentManager().findFragmentById(R.id.frame_container) instanceof PayPalWebViewFragment);

		UserInfoConstants.test_permision_for_Hindi2eng = true;
		dashboard = LessonWalk.dashboard();
		grid = LessonWalk.expand((ExpandableListView) dashboard.findViewById(R.id.listView1), 4);
		assertEquals(R.drawable.c111_highlight, LessonWalk.tile(grid, 2));
		LessonWalk.tapTile(grid, 2);
		assertEquals("12c", next(dashboard).getStringExtra("chapter"));
	}

	@Test
	public void staticChapterOnePlaysToTheFinish() {
		DashBoardActivity dashboard = LessonWalk.dashboard();
		LessonWalk.tapChapter((ExpandableListView) dashboard.findViewById(R.id.listView1), 0);

		Activity slide = open(next(dashboard));
		for (int i = 0; i < 2; i++) {
			idle(2000);
			click(slide, R.id.btnnext);
			slide = open(next(slide));
		}
		assertEquals("A", text(slide, R.id.textView6));
		for (int letter = 0; letter < 26; letter++) {
			idle(1500);
			click(slide, R.id.btnnext);
		}
		assertEquals("Z", text(slide, R.id.textView6));
		assertEquals("चिड़ियाघर", text(slide, R.id.lwr_txt));

		Activity finish = open(next(slide));
		assertEquals("1", finish.getIntent().getStringExtra("Chapter"));
		assertEquals("100%", text(finish, R.id.progress_percent));
	}

	@Test
	public void downloadSavesTheChapterAndStartsIt() throws Exception {
		final Activity screen = chapterScreen(3);
		assertEquals(View.VISIBLE, screen.findViewById(R.id.btndownload).getVisibility());

		click(screen, R.id.btndownload);
		LessonWalk.download(LessonWalk.downloadIntent(), new Runnable() {
			public void run() {
				idle(1000);
				assertEquals(View.VISIBLE, screen.findViewById(R.id.layout_progress).getVisibility());
				assertTrue(text(screen, R.id.downloading_header).endsWith("0/21"));
			}
		});
		assertEquals(21, LessonWalk.savedFiles("4"));

		idle(1000);
		assertEquals(View.VISIBLE, screen.findViewById(R.id.btnstart).getVisibility());
		click(screen, R.id.btnstart);
		Intent lesson = next(screen);
		assertEquals(MainLoad.class.getName(), lesson.getComponent().getClassName());
		assertEquals("4", lesson.getStringExtra("chaptorNo"));
	}

	@Test
	public void chaptersPlayThroughToTheirFinish() throws Exception {
		List<String> visited = new ArrayList<String>();
		Deque<String> answers = new ArrayDeque<String>(Arrays.asList("एक कार", "एक किताब", "a", "an", "a", "the", "an", "the"));
		Activity finish = LessonWalk.play(start(chapterScreen(3)), answers, visited);
		assertEquals("4", finish.getIntent().getStringExtra("Chapter"));

		DashBoardActivity dashboard = LessonWalk.dashboard();
		LessonWalk.tapTile(LessonWalk.expand((ExpandableListView) dashboard.findViewById(R.id.listView1), 2), 0);
		answers.addAll(Arrays.asList("Hello, how are you?", "I am fine."));
		finish = LessonWalk.play(start(open(next(dashboard))), answers, visited);
		assertEquals("3a", finish.getIntent().getStringExtra("Chapter"));

		assertEquals(Arrays.asList("Vocab1", "Multichoice1", "Topslide1", "Leftslide1", "Fillintheblanks1",
				"External_Slide_chap4__11_1", "External_Slide_chap4__11_2", "JumbleWord1", "Fulltranslation1",
				"QuestionAnswer1", "Conversation_external", "Conversation1"), visited);
		assertTrue(answers.isEmpty());
		waitFor(() -> {
			String[] done = new GetCompletedChapter(RuntimeEnvironment.getApplication()).completedChapter("english_h");
			return done != null && Arrays.asList(done).containsAll(Arrays.asList("4", "3a"));
		});
	}

	@Test
	public void wrongBlankShowsTheRightAnswerAndGoesOn() throws Exception {
		Activity screen = chapterScreen(3);
		((EditText) screen.findViewById(R.id.editText1)).setText("9");
		Activity blank = open(next(open(start(screen))));
		assertEquals("मेरे पास एक कार है।", text(blank, R.id.textView2));

		LessonWalk.type(LessonWalk.find(blank.findViewById(R.id.linearLayout1), EditText.class), "the");
		Dialog wrong = ShadowDialog.getLatestDialog();
		assertTrue(wrong.isShowing());
		assertEquals("सही जवाब: a", ((android.widget.TextView) wrong.findViewById(R.id.dtext_two)).getText().toString());

		wrong.findViewById(R.id.btndialogok).performClick();
		idle(4500);
		assertEquals("वह एक सेब खाती है।", text(blank, R.id.textView2));
	}

	/** The download screen of a first-level chapter, opened from its header. */
	private Activity chapterScreen(int group) {
		DashBoardActivity dashboard = LessonWalk.dashboard();
		LessonWalk.tapChapter((ExpandableListView) dashboard.findViewById(R.id.listView1), group);
		return open(next(dashboard));
	}

	/** Downloads the chapter of this screen if needed and taps Start: the MainLoad intent. */
	private Intent start(Activity screen) throws Exception {
		if (screen.findViewById(R.id.btndownload).getVisibility() == View.VISIBLE) {
			click(screen, R.id.btndownload);
			LessonWalk.download(LessonWalk.downloadIntent(), null);
			idle(1000);
		}
		click(screen, R.id.btnstart);
		return next(screen);
	}
}
