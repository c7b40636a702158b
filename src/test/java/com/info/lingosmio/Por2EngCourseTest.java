/*
 * Robolectric tests of the Portuguese to English course (english_p), run from the dashboard's
 * chapter list through the LessonWalk and CourseSteps helpers. Before each test the local host is
 * started and a session is opened for portuguese and english_p. The tests check the level tabs,
 * the chapter grid's icons and ticks, play chapter 1 letter by letter, download chapters, and walk
 * lesson slides to the finish screen. Each screen is followed by reading the intent it started
 * (next) and starting it (start), with idle waits where steps are timed.
 */
package com.info.lingosmio;

import static com.info.lingosmio.CourseSteps.downloadService;
import static com.info.lingosmio.CourseSteps.icon;
import static com.info.lingosmio.CourseSteps.idle;
import static com.info.lingosmio.CourseSteps.start;
import static com.info.lingosmio.CourseSteps.text;
import static com.info.lingosmio.CourseSteps.waitFor;
import static com.info.lingosmio.LessonWalk.chapterScreen;
import static com.info.lingosmio.LessonWalk.click;
import static com.info.lingosmio.LessonWalk.next;
import static com.info.lingosmio.LessonWalk.startLesson;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.TabWidget;

import com.info.lingosmio.Por.To.Eng.generic.DownloadFileActivityPorToEng;
import com.info.lingosmio.Por.To.Eng.generic.Finishline_port2eng;
import com.info.lingosmio.Por.To.Eng.generic.MainLoad;
import com.info.lingosmio.TestSeries.TestResultDBHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/**
 * The Portuguese to English course (english_p), from the dashboard's chapter list.
 */
@RunWith(RobolectricTestRunner.class)
public class Por2EngCourseTest {

	@Before
	public void login() {
		TestHost.start();
		LessonWalk.session("portuguese", "english_p");
	}

	@Test
	public void chapterListShowsLevelsGridAndTicks() {
		DashBoardActivity dashboard = LessonWalk.dashboard();
		// The record marks part 3b of chapter 3 done; a second dashboard is built after it is
		// written, so its chapter list is made with the tick in place.
		new TestResultDBHelper(dashboard).completedChapter("3b", "1", "english_p");
		dashboard = LessonWalk.dashboard();

		assertEquals(6, ((TabWidget) dashboard.findViewById(android.R.id.tabs)).getTabCount());
		ExpandableListView list = (ExpandableListView) dashboard.findViewById(R.id.listView1);
		assertEquals(7, list.getExpandableListAdapter().getGroupCount());

		// Group 2 is chapter 3. Cell 0 is part a, cell 2 is part b (ticked by the record above),
		// and cell 3 is the chapter's test.
		MyGridview grid = LessonWalk.expand(list, 2);
		assertEquals(R.drawable.a111, icon(grid, 0));
		assertEquals(R.drawable.b_checked, icon(grid, 2));
		assertEquals(R.drawable.test_portuguese, icon(grid, 3));

		// Tapping part a opens the download screen, which is told the part by its "chapter" extra.
		LessonWalk.tapTile(grid, 0);
		Intent download = next(dashboard);
		assertEquals(DownloadFileActivityPorToEng.class.getName(), download.getComponent().getClassName());
		assertEquals("3a", download.getStringExtra("chapter"));
	}

	@Test
	public void staticChapterOnePlaysToTheFinish() {
		DashBoardActivity dashboard = LessonWalk.dashboard();
		LessonWalk.tapChapter((ExpandableListView) dashboard.findViewById(R.id.listView1), 0);

		Activity slide = start(next(dashboard));
		// The two intro screens each start a new screen when next is tapped.
		for (int i = 0; i < 2; i++) {
			idle(2000);
			click(slide, R.id.btnnext);
			slide = start(next(slide));
		}
		// The 26 letter slides stay in one screen, so next is tapped 1500 ms apart without reading
		// a started intent; the last letter shows "Zoológico".
		for (int letter = 0; letter < 26; letter++) {
			idle(1500);
			click(slide, R.id.btnnext);
		}
		assertEquals("Zoológico", text(slide, R.id.lwr_txt));
		slide = start(next(slide));
		click(slide, R.id.btnnext);

		Activity finish = start(next(slide));
		assertEquals("1", finish.getIntent().getStringExtra("Chapter"));
		assertEquals("100%", text(finish, R.id.progress_percent));
	}

	@Test
	public void downloadSavesTheChapterAndStartsIt() throws Exception {
		LessonWalk.downloadChapter4(MainLoad.class);
	}

	@Test
	public void downloadAllFetchesTheChaptersTheGridOpens() throws Exception {
		Activity screen = chapterScreen(3);
		click(screen, R.id.btndownloadall);
		assertEquals(DashBoardActivity.class.getName(), next(screen).getComponent().getClassName());
		LessonWalk.download(downloadService(screen), null);
		// Download all saves the files of chapter 4 and of part 3b; here the counts are 21 and 7.
		assertEquals(21, LessonWalk.savedFiles("4"));
		assertEquals(7, LessonWalk.savedFiles("3b"));
	}

	@Test
	public void chaptersPlayThroughToTheirFinish() throws Exception {
		LessonWalk.playChapter4AndPart("english_p", Arrays.asList("um carro", "um livro", "a", "an", "a", "the", "an", "the"),
				2, "3b", Arrays.asList("Good morning, Maria.", "I am very well."));
	}

	@Test
	public void startAtAnExternalSlideWithoutScreenGoesOnToTheFinish() throws Exception {
		Activity screen = chapterScreen(3);
		((EditText) screen.findViewById(R.id.editText1)).setText("12");
		// Starting at slide 12 leaves no slide to show, so the lesson's main screen goes straight
		// to the finish screen.
		Activity main = start(startLesson(screen));
		assertEquals(Finishline_port2eng.class.getName(), next(main).getComponent().getClassName());
	}

	@Test
	public void wrongPictureIsRefusedUntilTheRightOne() throws Exception {
		Activity screen = chapterScreen(3);
		((EditText) screen.findViewById(R.id.editText1)).setText("3");
		// Slide 3 opens through the main screen, which starts the picture choice that asks for "a
		// car".
		Activity choice = start(next(start(startLesson(screen))));
		assertEquals("a car", text(choice, R.id.textspanis));

		int[] options = {R.id.textView3, R.id.textView4};
		int[] images = {R.id.imageView1, R.id.imageView2};
		// The wrong option is whichever label is not "um carro". For example, if textView3 reads
		// "um carro", wrong is 1 and imageView2 is tapped.
		int wrong = text(choice, options[0]).equals("um carro") ? 1 : 0;
		click(choice, images[wrong]);
		// After a wrong tap the other picture is disabled; it is enabled again 1000 ms on, and the
		// question stays the same.
		assertFalse(choice.findViewById(images[1 - wrong]).isEnabled());
		idle(1000);
		assertTrue(choice.findViewById(images[1 - wrong]).isEnabled());
		assertEquals("a car", text(choice, R.id.textspanis));

		click(choice, images[1 - wrong]);
		// Once the right picture is tapped, the screen moves on after a delay to the next word, "a
		// book".
		idle(3000);
		waitFor(() -> text(choice, R.id.textspanis).equals("a book"));
	}

}
