/*
 * Robolectric tests of the English-to-French course, mostly driven from the dashboard through the
 * FrMandDriver and CourseSteps helpers. They cover the chapter list with its tabs, grids and
 * ticks, the bundled chapter 1, and downloaded parts played through MainLoad's chain of screens.
 * Each run ends on a finish screen, and waitForCompletion awaits the recorded completion. Other
 * tests start one screen from an intent, sometimes after inserting rows into the Help database.
 * logIn sets the static session and download fields of UserInfoConstants, so every test starts
 * from the same non-premium French learner.
 */
package com.info.lingosmio;

import static com.info.lingosmio.CourseSteps.blank;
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
import static com.info.lingosmio.FrMandDriver.next;
import static com.info.lingosmio.FrMandDriver.playChapter;
import static com.info.lingosmio.FrMandDriver.played;
import static com.info.lingosmio.FrMandDriver.tabHost;
import static com.info.lingosmio.FrMandDriver.tap;
import static com.info.lingosmio.FrMandDriver.type;
import static com.info.lingosmio.FrMandDriver.waitForCompletion;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.support.v4.app.FragmentTabHost;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.info.lingosmio.Billing.paypal.PayPalWebViewFragment;
import com.info.lingosmio.Eng.To.French.generic.DownloadFileActivityEngToFrench;
import com.info.lingosmio.Eng.To.French.generic.External_34b_Slide;
import com.info.lingosmio.Eng.To.French.generic.Fillintheblanks1;
import com.info.lingosmio.Eng.To.French.generic.Finishline;
import com.info.lingosmio.Eng.To.French.generic.Fulltranslation1;
import com.info.lingosmio.Eng.To.French.generic.JumbleWord1;
import com.info.lingosmio.Eng.To.French.generic.MainLoad;
import com.info.lingosmio.Eng.To.French.generic.Tabhost_tab_EngToFrench;
import com.info.lingosmio.Eng.To.French.generic.Vocab1;
import com.info.lingosmio.Eng.To.French.static_files.Eng2French_chapter1_1;
import com.info.lingosmio.Eng.To.French.static_files.Eng2French_chapter2_10;
import com.info.lingosmio.Eng.To.French.static_files.Eng2French_chapter2_6;
import com.info.lingosmio.Eng.To.French.static_files.Eng2French_chapter2_7;
import com.info.lingosmio.Eng.To.French.static_files.Eng2French_chapter2_8;
import com.info.lingosmio.Eng.To.French.static_files.Eng2French_p1_1;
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
import org.robolectric.shadows.ShadowDialog;

/**
 * English to French, from the dashboard: the chapter list, the bundled chapter 1, a pronunciation
 * part downloaded and played, chapter 3a downloaded and played through MainLoad, a wrong answer;
 * chapter 2's drills; the finish screen brought back by the system.
 */
@RunWith(RobolectricTestRunner.class)
public class Eng2FrenchCourseTest {

	/**
	 * One fixed user for all tests; waitForCompletion is given it together with the course and the
	 * chapter.
	 */
	private static final String USER = "frmand.french@example.com";
	private final Application app = RuntimeEnvironment.getApplication();

	@Before
	public void logIn() {
		TestHost.start();
		UserInfoConstants.user_id = USER;
		UserInfoConstants.str_learnLang = "french";
		UserInfoConstants.str_nativeLang = "english";
		// Both premium flags are off, so locked parts lead to the payment screen unless a test
		// turns one on.
		UserInfoConstants.test_permission = false;
		UserInfoConstants.test_permision_for_Eng2French = false;
		// The download fields are static and outlive a test, so they are set back before each one.
		UserInfoConstants.isDownloadingInProcess = false;
		UserInfoConstants.downloading_chapter = "";
		UserInfoConstants.downloading_count = 0;
	}

	@Test
	public void chapterListShowsLevelsGridsAndTicks() {
		// Recording 3a as completed beforehand is what makes the first cell of chapter 3's grid
		// show a tick.
		new TestResultDBHelper(app).completedChapter("3a", "1", "french");
		DashBoardActivity dashboard = dashboard();
		assertEquals("EngToFrench", UserInfoConstants.mediaContainingFolderName);
		assertTrue(dashboard.getSupportFragmentManager().findFragmentById(R.id.frame_container) instanceof Tabhost_tab_EngToFrench);
		ExpandableListView list = chapterList(dashboard, "Beginners 1");
		assertEquals(8, list.getExpandableListAdapter().getGroupCount());
		// Chapter 3 is group 2: its part a is ticked as completed; it is free, as is its test.
		GridView grid = grid(list, 2);
		assertEquals(R.drawable.a_checked, icon(grid, 0));
		assertEquals(R.drawable.b111, icon(grid, 2));
		assertEquals(R.drawable.test_english, icon(grid, 3));
		// A free part opens the download screen, not its lesson, with the part named in the
		// chapter extra.
		tap(grid, 0);
		Intent opened = shadowOf(dashboard).getNextStartedActivity();
		assertEquals(DownloadFileActivityEngToFrench.class.getName(), opened.getComponent().getClassName());
		assertEquals("3a", opened.getStringExtra("chapter"));
		// Beginners 2 is for premium learners.
		FragmentTabHost tabhost = tabHost(dashboard);
		// Six level tabs. Tab 1 is Beginners 2, whose first cell is locked for this learner;
		// tapped, it swaps the payment fragment in instead of starting a screen.
		assertEquals(6, tabhost.getTabWidget().getTabCount());
		tabhost.setCurrentTab(1);
		idle(0);
		grid = grid(chapterList(dashboard, "Beginners 2"), 0);
		assertEquals(R.drawable.a_lock_img, icon(grid, 0));
		tap(grid, 0);
		assertTrue(dashboard.getSupportFragmentManager().findFragmentById(R.id.frame_container) instanceof PayPalWebViewFragment);
	}

	@Test
	public void bundledChapterOneGoesThroughTheAlphabetToTheFinish() throws Exception {
		DashBoardActivity dashboard = dashboard();
		ExpandableListView list = chapterList(dashboard, "Beginners 1");
		// Group 0 is chapter 1, bundled with the app, so its lesson starts with no download step.
		list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
		Activity screen = start(shadowOf(dashboard).getNextStartedActivity());
		assertTrue(screen instanceof Eng2French_chapter1_1);
		// Next is held back on these slides, and 1500 ms of looper time lets it show before it is
		// pressed.
		idle(1500);
		screen = next(screen, R.id.btnnext);
		idle(1500);
		screen = next(screen, R.id.btnnext);
		// The alphabet, A to Z, each letter with its sound.
		for (int letter = 0; letter < 26; letter++) {
			// Letter i of the run reads as 'A' + i, so index 2 reads "C" and index 25 reads "Z".
			// Next starts hidden on each letter and shows after the wait.
			assertEquals(String.valueOf((char) ('A' + letter)), text(screen, R.id.textView6));
			assertEquals(View.INVISIBLE, screen.findViewById(R.id.btnnext).getVisibility());
			idle(1500);
			click(screen, R.id.btnnext);
		}
		// Pressing Next on Z starts the listening quiz instead of another letter.
		screen = start(shadowOf(screen).getNextStartedActivity());
		// The listening quiz: the right letter of each of its seven rounds.
		for (String answer : new String[] { "C", "G", "H", "R", "E", "J", "U" }) {
			// Each round's right letter is found by reading the four options. The 3000 ms of
			// looper time afterwards lets the next round appear.
			for (int option : new int[] { R.id.textView_opt1, R.id.textView_opt2, R.id.textView_opt3, R.id.textView_opt4 }) {
				if (text(screen, option).equals(answer)) {
					click(screen, option);
					break;
				}
			}
			idle(3000);
		}
		Activity finish = start(shadowOf(screen).getNextStartedActivity());
		assertTrue(finish instanceof Finishline);
		assertEquals("100%", text(finish, R.id.progress_percent));
		waitForCompletion("french", USER, "1");
	}

	@Test
	public void pronunciationPartIsDownloadedAndPlayedToTheFinish() throws Exception {
		DashBoardActivity dashboard = dashboard();
		ExpandableListView list = chapterList(dashboard, "Beginners 1");
		// Group 3 is the first pronunciation part, free to all.
		list.performItemClick(list.getAdapter().getView(3, null, list), 3, 3);
		Activity screen = start(shadowOf(dashboard).getNextStartedActivity());
		assertTrue(screen instanceof DownloadFileActivityEngToFrench);
		// The part is fetched as 96 files into the EngToFrench folder before Start opens its first
		// slide.
		download(screen, "EngToFrench", "p1", 96);
		screen = next(screen, R.id.btnstart);
		assertTrue(screen instanceof Eng2French_p1_1);
		assertEquals(" Pronunciation (Part-1)", screen.getActionBar().getTitle().toString());

		// 8 letter groups, each a letter slide and its example words: 52 slides in all.
		int slides = 1;
		// slides starts at 1 for the slide on show and grows each time Continue changes the slide
		// in place. The press that starts a screen ends the loop, so a part of three slides would
		// count 3; this one must count 52.
		while (true) {
			// Only slides whose picture is on are checked for a text and an image.
			if (screen.findViewById(R.id.imageView1).getVisibility() == View.VISIBLE) {
				assertFalse(text(screen, R.id.textView1).isEmpty());
				assertNotNull(((ImageView) screen.findViewById(R.id.imageView1)).getDrawable());
			}
			idle(2000);
			click(screen, R.id.btncontine);
			Intent finished = shadowOf(screen).getNextStartedActivity();
			if (finished != null) {
				screen = start(finished);
				break;
			}
			slides++;
		}
		assertEquals(52, slides);
		assertTrue(screen instanceof Finishline);
		assertEquals("100%", text(screen, R.id.progress_percent));
		waitForCompletion("french", USER, "p1");
	}

	@Test
	public void chapterIsDownloadedAndPlayedThroughMainLoadToTheFinish() throws Exception {
		DashBoardActivity dashboard = dashboard();
		// Group 2 is chapter 3, and cell 0 is its part a, fetched as 21 files.
		tap(grid(chapterList(dashboard, "Beginners 1"), 2), 0);
		Activity screen = start(shadowOf(dashboard).getNextStartedActivity());
		download(screen, "EngToFrench", "3a", 21);
		click(screen, R.id.btnstart);
		// playChapter is handed MainLoad's controller, not the bare activity.
		ActivityController<? extends Activity> mainLoad = launch(shadowOf(screen).getNextStartedActivity());
		assertTrue(mainLoad.get() instanceof MainLoad);

		// The answers are keyed by the same screen names that played records.
		Map<String, String> answers = new HashMap<String, String>();
		answers.put("Multichoice1", "Thank you");
		answers.put("Fillintheblanks1", "bien");
		answers.put("JumbleWord1", "Je suis très content.");
		answers.put("Fulltranslation1", "Bonsoir, madame.");
		Activity finish = playChapter(mainLoad, answers);
		assertEquals(Arrays.asList("Vocab1", "Topslide1", "Leftslide1", "Multichoice1", "Fillintheblanks1", "JumbleWord1",
				"Fulltranslation1", "QuestionAnswer1", "Conversation_external", "Conversation1"), played);
		assertTrue(finish instanceof Finishline);
		// The finish screen's chapter extra is spelled "Chapter", unlike the "chaptorNo" that
		// MainLoad receives.
		assertEquals("3a", finish.getIntent().getStringExtra("Chapter"));
		assertEquals("100%", text(finish, R.id.progress_percent));
		waitForCompletion("french", USER, "3a");
	}

	@Test
	public void wrongBlankIsCorrectedAndTheLessonGoesOn() throws Exception {
		DashBoardActivity dashboard = dashboard();
		tap(grid(chapterList(dashboard, "Beginners 1"), 2), 0);
		Activity screen = start(shadowOf(dashboard).getNextStartedActivity());
		download(screen, "EngToFrench", "3a", 21);
		// The download screen can start a chapter at a given slide: slide 7 is the blank.
		((TextView) screen.findViewById(R.id.editText1)).setText("7");
		click(screen, R.id.btnstart);
		ActivityController<? extends Activity> mainLoad = launch(shadowOf(screen).getNextStartedActivity());
		// Starting at slide 7 makes the blank MainLoad's first screen, with no earlier slides
		// played.
		Activity blankScreen = start(shadowOf(mainLoad.get()).getNextStartedActivity());
		assertTrue(blankScreen instanceof Fillintheblanks1);

		// The blank is kept before answering because it is hidden afterwards, and blank() finds
		// only visible ones.
		View blank = blank(blankScreen);
		// mal is wrong for this slide, whose answer bien is the one given in the full run above.
		type(blankScreen, "mal");
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertEquals("Correct Answer is: bien", ((TextView) dialog.findViewById(R.id.dtext_two)).getText().toString());
		// performClick returns true only when a click listener was attached, so this also checks
		// that OK is wired.
		assertTrue(dialog.findViewById(R.id.btndialogok).performClick());
		idle(0);
		// OK shows the right answer in the blank's place and the screen moves on.
		assertEquals(View.GONE, blank.getVisibility());
		idle(3000);
		assertTrue(blankScreen.isFinishing());
		// MainLoad stays paused while its screen shows. Pausing and resuming it, as returning to
		// it does, makes it start the next screen: the word jumble, which follows the blank in the
		// full run.
		mainLoad.pause().resume();
		assertTrue(start(shadowOf(mainLoad.get()).getNextStartedActivity()) instanceof JumbleWord1);
	}

	@Test
	public void premiumChapterWithItsOwnSlideEndsAtTheFinishPastAMatchingSlide() throws Exception {
		// A premium learner of this course.
		UserInfoConstants.test_permision_for_Eng2French = true;
		// 25a is marked done for the tick checked on the Advanced 1 tab.
		new TestResultDBHelper(app).completedChapter("25a", "1", "french");
		DashBoardActivity dashboard = dashboard();
		FragmentTabHost tabhost = tabHost(dashboard);
		// Advanced 1 starts at chapter 25, whose part a is ticked.
		tabhost.setCurrentTab(4);
		idle(0);
		assertEquals(R.drawable.a_checked, icon(grid(chapterList(dashboard, "Advanced 1"), 0), 0));
		// Part a of chapter 25 shows the tick, while part a of the next chapter keeps its plain
		// a111 picture.
		assertEquals(R.drawable.a111, icon(grid(chapterList(dashboard, "Advanced 1"), 1), 0));
		tabhost.setCurrentTab(3);
		idle(0);
		// Chapter 23 is group 4 of Intermediate 2.
		tap(grid(chapterList(dashboard, "Intermediate 2"), 4), 0);
		Activity screen = start(shadowOf(dashboard).getNextStartedActivity());
		download(screen, "EngToFrench", "23a", 6);
		click(screen, R.id.btnstart);
		ActivityController<? extends Activity> mainLoad = launch(shadowOf(screen).getNextStartedActivity());
		Map<String, String> answers = new HashMap<String, String>();
		answers.put("Fillintheblanks1", "t'aime");
		Activity finish = playChapter(mainLoad, answers);
		// The chapter's own slide comes second, between the vocabulary and the blank.
		assertEquals(Arrays.asList("Vocab1", "External_23a_slide", "Fillintheblanks1"), played);
		// The matching slide is passed over, and the finish screen knows its chapter.
		assertTrue(finish instanceof Finishline);
		assertEquals("23a", finish.getIntent().getStringExtra("Chapter"));
		waitForCompletion("french", USER, "23a");
	}

	@Test
	public void chapterEndingWithItsOwnSlideShowsItBeforeTheFinish() {
		// MainLoad is launched directly for 34b at slide 1, with no download or dashboard, and its
		// first screen is the vocabulary.
		ActivityController<? extends Activity> mainLoad = launch(new Intent(app, MainLoad.class).putExtra("chaptorNo", "34b").putExtra("slideno", "1"));
		assertEquals(Vocab1.class.getName(), shadowOf(mainLoad.get()).getNextStartedActivity().getComponent().getClassName());
		// Pausing and resuming, as a return from the vocabulary screen does, makes MainLoad start
		// the chapter's own slide next.
		mainLoad.pause().resume();
		assertEquals(External_34b_Slide.class.getName(), shadowOf(mainLoad.get()).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void vocabWordsKeepTheirLineBreaks() {
		// A vocabulary row is written straight into the Help database for slide 20 of 3a. It uses
		// both <br> and <br/>, and each must come out as a newline.
		ContentValues row = new ContentValues();
		row.put("chapter_no", "3a");
		row.put("slide_no", 20);
		row.put("eng_text", "Good evening<br>Good night");
		row.put("french_text", "Bonsoir<br/>Bonne nuit");
		row.put("image_name", "salut");
		row.put("sound_name", "salut");
		row.put("sound_time", "1");
		new Help(app).getWritableDatabase().insert("vocab_eng2french", null, row);
		// slideno is passed here as a string array, one entry per slide the screen shows.
		Activity vocab = start(new Intent(app, Vocab1.class).putExtra("chaptorNo", "3a").putExtra("slideno", new String[] { "20" }));
		assertEquals("Bonsoir\nBonne nuit", text(vocab, R.id.textView1));
		assertEquals("Good evening\nGood night", text(vocab, R.id.textView2));
	}

	@Test
	public void translationAnsweredRightShowsTheNextSentencesEnd() {
		// Two translation slides, each with its number, its right answer and the sentence end
		// shown after the blank; fore_content is left empty.
		String[][] slides = { { "20", "Bonsoir", "madame." }, { "21", "Bonjour", "monsieur." } };
		for (String[] slide : slides) {
			ContentValues row = new ContentValues();
			row.put("chapter_no", "3a");
			row.put("slide_no", Integer.parseInt(slide[0]));
			row.put("fore_content", "");
			row.put("back_content", slide[2]);
			row.put("right_ans", slide[1]);
			row.put("eng_text", slide[1]);
			row.put("sound_name", "salut");
			row.put("sound_time", "1");
			new Help(app).getWritableDatabase().insert("full_translation_eng2french", null, row);
		}
		Activity screen = start(new Intent(app, Fulltranslation1.class).putExtra("chaptorNo", "3a").putExtra("slideno", new String[] { "20", "21" }));
		ViewGroup flow = (ViewGroup) screen.findViewById(R.id.linearLayout1);
		// The sentence end is the last child of the flow. The same view object is checked after
		// the move, so the screen must reuse it for the next slide.
		TextView ending = (TextView) flow.getChildAt(flow.getChildCount() - 1);
		assertEquals("madame.", ending.getText().toString());
		CourseSteps.type(blank(screen), "Bonsoir");
		// 4000 ms of looper time lets the screen move on to slide 21.
		idle(4000);
		// The next slide shows its own ending after the blank, as after a wrong answer.
		assertEquals(View.VISIBLE, ending.getVisibility());
		assertEquals("monsieur.", ending.getText().toString());
	}

	@Test
	public void chapterTwoDrillsTakeTheRightArticleAndOneAnswerPerCard() {
		// The article drill, as the screen before it opens it: each item's article is taken.
		Activity drill = start(new Intent(app, Eng2French_chapter2_7.class).putExtra("slide", "27"));
		String[][] items = { { "A dog", "Un" }, { "A neighbour", "Une" }, { "A woman", "Une" }, { "A fish", "Un" },
				{ "A thief", "Un" }, { "A man", "Un" } };
		for (String[] item : items) {
			assertEquals(item[0], text(drill, R.id.textView_title));
			CourseSteps.type((EditText) drill.findViewById(R.id.edittext_blank), item[1]);
			// The answer shows at once, and 3000 ms later the next item takes the title.
			idle(0);
			assertEquals(View.VISIBLE, drill.findViewById(R.id.textview_Answer).getVisibility());
			idle(3000);
		}
		// After the sixth item, the drill starts the article-rows screen tested below.
		assertEquals(Eng2French_chapter2_8.class.getName(), shadowOf(drill).getNextStartedActivity().getComponent().getClassName());

		// The translation drill: once a card is answered, Answer is off until the next card shows.
		drill = start(new Intent(app, Eng2French_chapter2_10.class));
		assertEquals("A girl", text(drill, R.id.textView_title));
		CourseSteps.type((EditText) drill.findViewById(R.id.edittext_blank), "Une fille");
		idle(0);
		assertEquals(View.VISIBLE, drill.findViewById(R.id.textview_Answer).getVisibility());
		assertFalse(drill.findViewById(R.id.button_ans).isEnabled());
		idle(3000);
		assertEquals("The woman", text(drill, R.id.textView_title));
		assertTrue(drill.findViewById(R.id.button_ans).isEnabled());
	}

	@Test
	public void articleRowsLeftByBackShowNoLaterNote() throws Exception {
		// Back while the second row is still due: its note does not pop up over the closed screen.
		ActivityController<Activity> rows = launch(new Intent(app, Eng2French_chapter2_8.class));
		// waitStill runs due tasks but keeps the looper clock still. The first note has shown by
		// now, while the second row's timer has not come due.
		waitStill(() -> ShadowDialog.getShownDialogs().size() == 1);
		rows.get().onBackPressed();
		// The screen is taken through pause, stop and destroy, as back would take it. A real
		// six-second sleep gives a timer on its own thread time to fire and post to the looper.
		// idle(0) then runs what was posted without moving the clock.
		rows.pause().stop().destroy();
		Thread.sleep(6000);
		idle(0);
		// Still one dialog: nothing was shown after the screen closed.
		assertEquals(1, ShadowDialog.getShownDialogs().size());
	}

	@Test
	public void wordRowsLeftByBackAddNoLaterRow() throws Exception {
		// Back while the second of the three rows is still due: it is not added to the closed screen.
		ActivityController<Activity> rows = launch(new Intent(app, Eng2French_chapter2_6.class));
		ViewGroup container = (ViewGroup) rows.get().findViewById(R.id.container);
		// Same pattern as the article rows: one row is in, and the second is still due when back
		// is pressed.
		waitStill(() -> container.getChildCount() == 1);
		rows.get().onBackPressed();
		rows.pause().stop().destroy();
		Thread.sleep(6000);
		idle(0);
		assertEquals(1, container.getChildCount());
	}

	@Test
	public void finishScreenTurnedCountsItsSlideOnce() throws Exception {
		// The last of ten slides: the finish screen makes it 100%, and turning the device keeps it so.
		UserInfoConstants.totalSlideForChapterProgress = 10;
		UserInfoConstants.slideCountForChapterProgress = 9;
		ActivityController<? extends Activity> finish = launch(new Intent(app, Finishline.class).putExtra("Chapter", "3a"));
		assertEquals("100%", text(finish.get(), R.id.progress_percent));
		finish.recreate();
		idle(0);
		assertEquals("100%", text(finish.get(), R.id.progress_percent));
		waitForCompletion("french", USER, "3a");
	}

	@Test
	public void finishScreenBroughtBackInANewProcessStillShows() throws Exception {
		// The system brings the finish screen back after the app was closed: the slide counts are zero.
		UserInfoConstants.totalSlideForChapterProgress = 0;
		UserInfoConstants.slideCountForChapterProgress = 0;
		Activity finish = start(new Intent(app, Finishline.class).putExtra("Chapter", "3a"));
		assertEquals("Congratulations", text(finish, R.id.textView_Congrats));
		waitForCompletion("french", USER, "3a");
	}
}
