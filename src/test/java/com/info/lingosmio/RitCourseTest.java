package com.info.lingosmio;

import static com.info.lingosmio.CourseSteps.answerArticles;
import static com.info.lingosmio.CourseSteps.assertLeadsToPremium;
import static com.info.lingosmio.CourseSteps.blank;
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
import static com.info.lingosmio.CourseSteps.type;
import static com.info.lingosmio.CourseSteps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.TabHost;
import android.widget.TextView;

import com.info.lingosmio.CourseSteps.Lesson;
import com.info.lingosmio.TestSeries.TestResultDBHelper;
import com.info.lingosmio.constants.UserInfoConstants;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * The tests of the Russian, Thai and Italian to English courses, whose screens work alike, from the
 * dashboard's chapter list on. Each course's subclass names, in its constructor, the course's
 * classes, the part played through, the chapter with external slides and the texts expected.
 */
public abstract class RitCourseTest {

	// the course
	protected String learnLang;
	protected String nativeLang;
	protected Class<? extends Fragment> courseTabs;
	protected Class<? extends Activity> downloadScreen;
	protected Class<? extends Activity> mainLoad;
	protected Class<? extends Activity> chapter1;
	protected Class<? extends Activity> finishLine;
	/** The screen that opens a conversation and counts as one slide. */
	protected Class<? extends Activity> conversationIntro;
	/** The image of chapter 3's test cell. */
	protected int testIcon;
	/** The fragment that a locked part opens. */
	protected Class<? extends Fragment> premium;

	// the part downloaded and played through, and the media folder its files go to
	protected String part;
	protected String mediaFolder;
	/** The two words of the vocab screen, in order. */
	protected String firstWord;
	protected String secondWord;
	/** The option to tap on the multiple choice screen. */
	protected String choiceText;
	/** The view of the top sliding screen that shows its sentence, and the sentence. */
	protected int topView;
	protected String topSentence;
	/** What goes into the fill-in blank. */
	protected String fillText;
	protected String jumbleText;
	/** A wrong word for the fill-in blank, and how the message with the right answer ends. */
	protected String wrongWord;
	protected String rightAnswerEnd;

	// the chapter with external slides: the translation typed, the conversation's fifth line
	protected String slidesChapter;
	protected String translationText;
	protected String conversationLine;

	@Before
	public void session() {
		TestHost.start();
		UserInfoConstants.user_id = "501";
		UserInfoConstants.str_learnLang = learnLang;
		UserInfoConstants.str_nativeLang = nativeLang;
		UserInfoConstants.test_permission = false;
		UserInfoConstants.isDownloadingInProcess = false;
	}

	/** The level tabs, the Beginner1 list with its grid of parts, a tick for a finished part. */
	@Test
	public void chapterList() {
		new TestResultDBHelper(RuntimeEnvironment.getApplication()).completedChapter("3a", "1", learnLang);
		FragmentActivity dashboard = Robolectric.buildActivity(DashBoardActivity.class).setup().get();
		ExpandableListView list = list(dashboard);
		assertEquals(7, list.getExpandableListAdapter().getGroupCount());

		// chapter 3: part a done, part b open, its test free
		GridView grid = grid(list, 2);
		assertEquals(R.drawable.a_checked, icon(grid, 0));
		assertEquals(R.drawable.b111, icon(grid, 2));
		assertEquals(testIcon, icon(grid, 3));

		grid.performItemClick(null, 2, 2);
		Intent download = shadowOf(dashboard).getNextStartedActivity();
		assertEquals(downloadScreen.getName(), download.getComponent().getClassName());
		assertEquals("3b", download.getStringExtra("chapter"));

		// Beginner 2 is locked without premium: its parts lead to the premium plans
		TabHost tabs = (TabHost) list.getRootView().findViewById(android.R.id.tabhost);
		tabs.setCurrentTab(1);
		assertLeadsToPremium(dashboard, grid(list(dashboard), 0), premium);
	}

	/** Chapter 1: the two intro screens and the 26 letters, then the finish screen at 100%. */
	@Test
	public void staticChapter() {
		FragmentActivity dashboard = Robolectric.buildActivity(DashBoardActivity.class).setup().get();
		list(dashboard).performItemClick(null, 0, 0);
		Intent next = shadowOf(dashboard).getNextStartedActivity();
		assertEquals(chapter1.getName(), next.getComponent().getClassName());

		while (!next.getComponent().getClassName().equals(finishLine.getName())) {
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

	/** The part: its 11 media files from the local server saved in its folder, then Start. */
	@Test
	public void download() throws Exception {
		Activity screen = open(new Intent(RuntimeEnvironment.getApplication(), downloadScreen)
				.putExtra("chapter", part)).get();
		downloadShowingProgress(screen, part, mediaFolder, 11, mainLoad);
	}

	/**
	 * The part from MainLoad: vocab, multiple choice, top sliding, left sliding, fill in the
	 * blank and jumbled words, each answered, to the finish screen, which records the chapter.
	 */
	@Test
	public void playChapter() {
		Lesson lesson = startChapter(downloadScreen, part);

		Activity vocab = lesson.next();
		idle(2000);
		assertEquals(firstWord, text(vocab, R.id.textView1));
		vocab.findViewById(R.id.btncontine).performClick();
		assertEquals(secondWord, text(vocab, R.id.textView1));
		idle(2000);
		vocab.findViewById(R.id.btncontine).performClick();
		assertTrue(vocab.isFinishing());

		Activity choice = lesson.next();
		pick(choice, choiceText);
		idle(2000);
		assertTrue(choice.isFinishing());

		Activity top = lesson.next();
		assertEquals(topSentence, text(top, topView));
		idle(2000);
		top.findViewById(R.id.btncontine).performClick();
		assertTrue(top.isFinishing());

		slideLeft(lesson.next());

		Activity fill = lesson.next();
		type(blank(fill), fillText);
		idle(2000);
		assertTrue(fill.isFinishing());

		Activity jumble = lesson.next();
		rebuild(jumble, jumbleText);
		assertEquals(jumbleText, text(jumble, R.id.filledjumblewordlist).trim());
		idle(2000);
		assertTrue(jumble.isFinishing());

		Activity finish = lesson.next();
		assertTrue(finishLine.isInstance(finish));
		assertEquals(part, finish.getIntent().getStringExtra("Chapter"));
		assertEquals("100%", text(finish, R.id.progress_percent));
		waitFor(() -> completed().contains(part));
	}

	/**
	 * The chapter with external slides from MainLoad: full translation, question and answer, the
	 * conversation in its three steps, then the course's external slides ({@link #externalSlides}).
	 */
	@Test
	public void playChapterWithExternalSlides() {
		Lesson lesson = startChapter(downloadScreen, slidesChapter);

		Activity translation = lesson.next();
		type(blank(translation), translationText);
		idle(2000);
		assertTrue(translation.isFinishing());

		Activity question = lesson.next();
		question.findViewById(R.id.button1).performClick();
		assertEquals(View.VISIBLE, question.findViewById(R.id.textques).getVisibility());
		question.findViewById(R.id.btnques).performClick();
		question.findViewById(R.id.btnanswer).performClick();
		question.findViewById(R.id.btncontinew).performClick();
		assertTrue(question.isFinishing());

		converse(lesson.next(), conversationLine);

		externalSlides(lesson);
	}

	/** The external slides that end the chapter, each answered, to the finish screen. */
	protected abstract void externalSlides(Lesson lesson);

	/** A wrong word in the blank opens the message with the right answer, which OK then shows. */
	@Test
	public void wrongAnswer() {
		Lesson lesson = new Lesson(open(new Intent(RuntimeEnvironment.getApplication(), mainLoad)
				.putExtra("chaptorNo", part).putExtra("slideno", "7")));
		Activity fill = lesson.next();
		EditText blank = blank(fill);
		type(blank, wrongWord);
		Dialog message = ShadowDialog.getLatestDialog();
		assertTrue(message.isShowing());
		assertTrue(((TextView) message.findViewById(R.id.dtext_two)).getText().toString().endsWith(rightAnswerEnd));
		assertFalse(fill.isFinishing());

		message.findViewById(R.id.btndialogok).performClick();
		assertEquals(View.GONE, blank.getVisibility());
		idle(2000);
		assertTrue(fill.isFinishing());
	}

	/**
	 * The Russian and Thai chapter's two article slides, each with two blanks answered, then the
	 * finish screen at 100%, which records the chapter.
	 */
	protected void articleSlides(Lesson lesson) {
		Activity articles = lesson.next();
		answerArticles(articles, "a", "the");
		Activity more = open(shadowOf(articles).getNextStartedActivity()).get();
		answerArticles(more, "an", "the");

		Intent finish = shadowOf(more).getNextStartedActivity();
		assertEquals(slidesChapter, finish.getStringExtra("Chapter"));
		assertEquals("100%", text(open(finish).get(), R.id.progress_percent));
		waitFor(() -> completed().contains(slidesChapter));
	}

	private ExpandableListView list(FragmentActivity dashboard) {
		return CourseSteps.list(dashboard, courseTabs);
	}

	/** Turning the phone on the conversation's intro and on the finish screen keeps the progress. */
	@Test
	public void screensTurned() {
		UserInfoConstants.origionalChapterName = slidesChapter;
		UserInfoConstants.totalSlideForChapterProgress = 10;
		UserInfoConstants.slideCountForChapterProgress = 2;
		ActivityController<Activity> intro = open(new Intent(RuntimeEnvironment.getApplication(), conversationIntro)
				.putExtra("chaptorNo", slidesChapter).putExtra("slideno", new String[] { "3", "4" }));
		assertEquals("30%", text(intro.get(), R.id.progress_percent));
		intro.recreate();
		assertEquals("30%", text(intro.get(), R.id.progress_percent));

		UserInfoConstants.slideCountForChapterProgress = 9;
		ActivityController<Activity> finish = open(new Intent(RuntimeEnvironment.getApplication(), finishLine)
				.putExtra("Chapter", slidesChapter));
		assertEquals("100%", text(finish.get(), R.id.progress_percent));
		finish.recreate();
		assertEquals("100%", text(finish.get(), R.id.progress_percent));
	}

	protected List<String> completed() {
		return CourseSteps.completed(learnLang);
	}
}
