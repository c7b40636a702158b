package com.info.lingosmio;

import static com.info.lingosmio.CourseSteps.blank;
import static com.info.lingosmio.CourseSteps.downloadService;
import static com.info.lingosmio.CourseSteps.grid;
import static com.info.lingosmio.CourseSteps.handleIntent;
import static com.info.lingosmio.CourseSteps.icon;
import static com.info.lingosmio.CourseSteps.idle;
import static com.info.lingosmio.CourseSteps.open;
import static com.info.lingosmio.CourseSteps.startChapter;
import static com.info.lingosmio.CourseSteps.text;
import static com.info.lingosmio.CourseSteps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.TabHost;
import android.widget.TextView;

import com.info.lingosmio.Billing.paypal.PayPalWebViewFragment;
import com.info.lingosmio.CourseSteps.Lesson;
import com.info.lingosmio.Rus.To.Eng.generic.DownloadFileActivityRusToEng;
import com.info.lingosmio.Rus.To.Eng.generic.Finishline_Rus2Eng;
import com.info.lingosmio.Rus.To.Eng.generic.MainLoad;
import com.info.lingosmio.Rus.To.Eng.generic.Tabhost_tab_RusToEng;
import com.info.lingosmio.Rus.To.Eng.static_files.Rus2eng_chapter1_1;
import com.info.lingosmio.TestSeries.TestResultDBHelper;
import com.info.lingosmio.constants.UserInfoConstants;
import com.info.lingosmio.services.DownloadIntetntService;

import java.io.File;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The Russian to English course (english_r), from the dashboard's chapter list on. */
@RunWith(RobolectricTestRunner.class)
public class Rus2EngCourseTest {

	@Before
	public void session() {
		TestHost.start();
		UserInfoConstants.user_id = "501";
		UserInfoConstants.str_learnLang = "english_r";
		UserInfoConstants.str_nativeLang = "russian";
		UserInfoConstants.test_permission = false;
		UserInfoConstants.isDownloadingInProcess = false;
	}

	/** The level tabs, the Beginner1 list with its grid of parts, a tick for a finished part. */
	@Test
	public void chapterList() {
		new TestResultDBHelper(RuntimeEnvironment.getApplication()).completedChapter("3a", "1", "english_r");
		FragmentActivity dashboard = Robolectric.buildActivity(DashBoardActivity.class).setup().get();
		ExpandableListView list = list(dashboard);
		assertEquals(7, list.getExpandableListAdapter().getGroupCount());

		// chapter 3: part a done, part b open, its test free
		GridView grid = grid(list, 2);
		assertEquals(R.drawable.a_checked, icon(grid, 0));
		assertEquals(R.drawable.b111, icon(grid, 2));
		assertEquals(R.drawable.test_english, icon(grid, 3));

		grid.performItemClick(null, 2, 2);
		Intent download = shadowOf(dashboard).getNextStartedActivity();
		assertEquals(DownloadFileActivityRusToEng.class.getName(), download.getComponent().getClassName());
		assertEquals("3b", download.getStringExtra("chapter"));

		// Beginner 2 is locked without premium: its parts lead to the premium plans
		TabHost tabs = (TabHost) list.getRootView().findViewById(android.R.id.tabhost);
		tabs.setCurrentTab(1);
		GridView locked = grid(list(dashboard), 0);
		assertEquals(R.drawable.a_lock_img, icon(locked, 0));
		locked.performItemClick(null, 0, 0);
		idle(0);
		assertEquals(null, shadowOf(dashboard).getNextStartedActivity());
		assertTrue(dashboard.getSupportFragmentManager().findFragmentById(R.id.frame_container)
				instanceof PayPalWebViewFragment);
	}

	/** Chapter 1: the two intro screens and the 26 letters, then the finish screen at 100%. */
	@Test
	public void staticChapter() {
		FragmentActivity dashboard = Robolectric.buildActivity(DashBoardActivity.class).setup().get();
		list(dashboard).performItemClick(null, 0, 0);
		Intent next = shadowOf(dashboard).getNextStartedActivity();
		assertEquals(Rus2eng_chapter1_1.class.getName(), next.getComponent().getClassName());

		while (!next.getComponent().getClassName().equals(Finishline_Rus2Eng.class.getName())) {
			Activity screen = open(next).get();
			next = null;
			while (next == null) {
				idle(2000);
				screen.findViewById(R.id.btnnext).performClick();
				next = shadowOf(screen).getNextStartedActivity();
			}
		}
		assertEquals("1", next.getStringExtra("Chapter"));
		assertEquals("100%", text(open(next).get(), R.id.progress_percent));
		waitFor(() -> completed().contains("1"));
	}

	/** Chapter 6a: its media list from the local server saved in PorToEng/6a, then Start. */
	@Test
	public void download() throws Exception {
		Activity screen = open(new Intent(RuntimeEnvironment.getApplication(), DownloadFileActivityRusToEng.class)
				.putExtra("chapter", "6a")).get();
		View start = screen.findViewById(R.id.btnstart);
		assertEquals(View.INVISIBLE, start.getVisibility());
		screen.findViewById(R.id.btndownload).performClick();
		Intent service = downloadService(screen);
		assertEquals("6a", service.getStringExtra("CHAPTER"));

		// the service waits at its first file while the screen shows the progress
		DownloadIntetntService downloader = Robolectric.buildService(DownloadIntetntService.class, service)
				.create().get();
		Thread worker = new Thread(() -> handleIntent(downloader, service));
		synchronized (downloader) {
			worker.start();
			while (worker.getState() != Thread.State.BLOCKED && worker.isAlive()) {
				Thread.sleep(10);
			}
			assertEquals(Thread.State.BLOCKED, worker.getState());
			idle(1000);
			assertEquals(View.VISIBLE, screen.findViewById(R.id.layout_progress).getVisibility());
			assertTrue(text(screen, R.id.downloading_header).endsWith("0/11"));
		}
		worker.join();

		File folder = new File(Environment.getExternalStorageDirectory(), "Lingosmio/PorToEng/6a");
		assertEquals(11, folder.listFiles().length);
		idle(1000);
		assertEquals(View.VISIBLE, start.getVisibility());
		start.performClick();
		Intent lesson = shadowOf(screen).getNextStartedActivity();
		assertEquals(MainLoad.class.getName(), lesson.getComponent().getClassName());
		assertEquals("6a", lesson.getStringExtra("chaptorNo"));
		assertEquals("1", lesson.getStringExtra("slideno"));
	}

	/**
	 * Chapter 6a from MainLoad: vocab, multiple choice, top sliding, left sliding, fill in the
	 * blank and jumbled words, each answered, to the finish screen, which records the chapter.
	 */
	@Test
	public void playChapter() {
		Lesson lesson = startChapter(DownloadFileActivityRusToEng.class, "6a");

		Activity vocab = lesson.next();
		idle(2000);
		assertEquals("busy", text(vocab, R.id.textView1));
		vocab.findViewById(R.id.btncontine).performClick();
		assertEquals("tired", text(vocab, R.id.textView1));
		idle(2000);
		vocab.findViewById(R.id.btncontine).performClick();
		assertTrue(vocab.isFinishing());

		Activity choice = lesson.next();
		int[] images = { R.id.imageView1, R.id.imageView2, R.id.imageView3 };
		int[] options = { R.id.textView3, R.id.textView4, R.id.textView5 };
		for (int i = 0; i < 3; i++) {
			if (text(choice, options[i]).equals("I am busy.")) {
				choice.findViewById(images[i]).performClick();
			}
		}
		idle(2000);
		assertTrue(choice.isFinishing());

		Activity top = lesson.next();
		assertEquals("Are you busy?", text(top, R.id.textView1));
		idle(2000);
		top.findViewById(R.id.btncontine).performClick();
		assertTrue(top.isFinishing());

		Activity left = lesson.next();
		View more = left.findViewById(R.id.button1);
		waitFor(() -> more.getVisibility() == View.VISIBLE);
		assertEquals(2, ((ViewGroup) left.findViewById(R.id.container)).getChildCount());
		more.performClick();
		assertTrue(left.isFinishing());

		Activity fill = lesson.next();
		EditText blank = blank(fill);
		blank.setText("Busy ");
		blank.onEditorAction(EditorInfo.IME_ACTION_DONE);
		idle(2000);
		assertTrue(fill.isFinishing());

		Activity jumble = lesson.next();
		GridView words = (GridView) jumble.findViewById(R.id.jumblewordlist);
		idle(0);
		for (String word : "Are you tired?".split(" ")) {
			for (int i = 0; i < words.getChildCount(); i++) {
				if (words.getAdapter().getItem(i).equals(word)) {
					words.performItemClick(words.getChildAt(i), i, i);
				}
			}
		}
		assertEquals("Are you tired?", text(jumble, R.id.filledjumblewordlist).trim());
		idle(2000);
		assertTrue(jumble.isFinishing());

		Activity finish = lesson.next();
		assertTrue(finish instanceof Finishline_Rus2Eng);
		assertEquals("6a", finish.getIntent().getStringExtra("Chapter"));
		assertEquals("100%", text(finish, R.id.progress_percent));
		waitFor(() -> completed().contains("6a"));
	}

	/**
	 * Chapter 4 from MainLoad: full translation, question and answer, the conversation in its
	 * three steps and the external article slides, which end at the finish screen.
	 */
	@Test
	public void playChapterWithExternalSlides() {
		Lesson lesson = startChapter(DownloadFileActivityRusToEng.class, "4");

		Activity translation = lesson.next();
		EditText sentence = blank(translation);
		sentence.setText("It is a cat.");
		sentence.onEditorAction(EditorInfo.IME_ACTION_DONE);
		idle(2000);
		assertTrue(translation.isFinishing());

		Activity question = lesson.next();
		question.findViewById(R.id.button1).performClick();
		assertEquals(View.VISIBLE, question.findViewById(R.id.textques).getVisibility());
		question.findViewById(R.id.btnques).performClick();
		question.findViewById(R.id.btnanswer).performClick();
		question.findViewById(R.id.btncontinew).performClick();
		assertTrue(question.isFinishing());

		Activity intro = lesson.next();
		intro.findViewById(R.id.button_continue).performClick();
		Activity talk = open(shadowOf(intro).getNextStartedActivity()).get();
		ViewGroup lines = (ViewGroup) talk.findViewById(R.id.linearLayout_conversation_spn);
		// listen, then listen with the texts; each step ends with its continue arrow
		for (int step = 0; step < 2; step++) {
			waitFor(() -> lines.getChildCount() == 3);
			lines.getChildAt(2).performClick();
		}
		idle(1000);
		assertEquals("Нет, это апельсин.", text(talk, R.id.textView5));
		talk.findViewById(R.id.record1).performClick();
		talk.findViewById(R.id.btnstop0).performClick();
		talk.findViewById(R.id.btnplay0).performClick();
		talk.findViewById(R.id.skip1).performClick();
		lines.getChildAt(lines.getChildCount() - 1).performClick();
		assertTrue(talk.isFinishing());

		Activity articles = lesson.next();
		answerArticles(articles, "a", "the");
		Activity more = open(shadowOf(articles).getNextStartedActivity()).get();
		answerArticles(more, "an", "the");

		Intent finish = shadowOf(more).getNextStartedActivity();
		assertEquals("4", finish.getStringExtra("Chapter"));
		assertEquals("100%", text(open(finish).get(), R.id.progress_percent));
		waitFor(() -> completed().contains("4"));
	}

	/** A wrong word in the blank opens the message with the right answer, which OK then shows. */
	@Test
	public void wrongAnswer() {
		Lesson lesson = new Lesson(open(new Intent(RuntimeEnvironment.getApplication(), MainLoad.class)
				.putExtra("chaptorNo", "6a").putExtra("slideno", "7")));
		Activity fill = lesson.next();
		EditText blank = blank(fill);
		blank.setText("tired");
		blank.onEditorAction(EditorInfo.IME_ACTION_DONE);
		Dialog message = ShadowDialog.getLatestDialog();
		assertTrue(message.isShowing());
		assertTrue(((TextView) message.findViewById(R.id.dtext_two)).getText().toString().endsWith(" busy"));
		assertFalse(fill.isFinishing());

		message.findViewById(R.id.btndialogok).performClick();
		assertEquals(View.GONE, blank.getVisibility());
		idle(2000);
		assertTrue(fill.isFinishing());
	}

	/** The two blanks of an article slide, each answered and its sound played out. */
	private static void answerArticles(Activity slide, String first, String second) {
		EditText blank = (EditText) slide.findViewById(R.id.editText1);
		blank.setText(first);
		blank.onEditorAction(EditorInfo.IME_ACTION_DONE);
		idle(2500);
		blank = (EditText) slide.findViewById(R.id.editText3);
		blank.setText(second);
		blank.onEditorAction(EditorInfo.IME_ACTION_DONE);
		idle(5000);
	}

	private static ExpandableListView list(FragmentActivity dashboard) {
		return CourseSteps.list(dashboard, Tabhost_tab_RusToEng.class);
	}

	private static List<String> completed() {
		return CourseSteps.completed("english_r");
	}
}
