package com.info.lingosmio;

import static com.info.lingosmio.LessonWalk.click;
import static com.info.lingosmio.LessonWalk.idle;
import static com.info.lingosmio.LessonWalk.next;
import static com.info.lingosmio.LessonWalk.open;
import static com.info.lingosmio.LessonWalk.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TabWidget;

import com.info.lingosmio.Hindi.To.Eng.generic.DownloadFileActivityHindiToEng;
import com.info.lingosmio.Hindi.To.Eng.generic.MainLoad;
import com.info.lingosmio.TestSeries.TestResultDBHelper;
import com.info.lingosmio.helper.GetCompletedChapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayDeque;
import java.util.Arrays;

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
		DashBoardActivity dashboard = LessonWalk.dashboard();
		LessonWalk.tapChapter((ExpandableListView) dashboard.findViewById(R.id.listView1), 3);
		final Activity screen = open(next(dashboard));
		assertEquals(View.VISIBLE, screen.findViewById(R.id.btndownload).getVisibility());

		click(screen, R.id.btndownload);
		LessonWalk.download(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService(), new Runnable() {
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
		Activity finish = play("4", 3, "एक कार", "एक किताब", "a", "an", "a", "the", "an", "the");
		assertEquals("4", finish.getIntent().getStringExtra("Chapter"));

		DashBoardActivity dashboard = LessonWalk.dashboard();
		LessonWalk.tapTile(LessonWalk.expand((ExpandableListView) dashboard.findViewById(R.id.listView1), 2), 0);
		Activity screen = open(next(dashboard));
		click(screen, R.id.btndownload);
		LessonWalk.download(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService(), null);
		idle(1000);
		click(screen, R.id.btnstart);
		finish = LessonWalk.play(next(screen), new ArrayDeque<String>(Arrays.asList("Hello, how are you?", "I am fine.")));
		assertEquals("3a", finish.getIntent().getStringExtra("Chapter"));

		LessonWalk.waitUntil(() -> {
			String[] done = new GetCompletedChapter(RuntimeEnvironment.getApplication()).completedChapter("english_h");
			return done != null && Arrays.asList(done).containsAll(Arrays.asList("4", "3a"));
		});
	}

	/** Opens a chapter of the first level from its header, downloads it and plays it. */
	private Activity play(String chapter, int group, String... answers) throws Exception {
		DashBoardActivity dashboard = LessonWalk.dashboard();
		LessonWalk.tapChapter((ExpandableListView) dashboard.findViewById(R.id.listView1), group);
		Activity screen = open(next(dashboard));
		click(screen, R.id.btndownload);
		LessonWalk.download(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService(), null);
		idle(1000);
		click(screen, R.id.btnstart);
		return LessonWalk.play(next(screen), new ArrayDeque<String>(Arrays.asList(answers)));
	}
}
