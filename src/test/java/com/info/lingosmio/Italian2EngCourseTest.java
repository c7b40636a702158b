package com.info.lingosmio;

import static com.info.lingosmio.CourseSteps.idle;
import static com.info.lingosmio.CourseSteps.text;
import static com.info.lingosmio.CourseSteps.waitFor;
import static com.info.lingosmio.CourseSteps.tapGroup;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.widget.ExpandableListView;

import com.info.lingosmio.Billing.paypal.PayPalWebViewFragment;
import com.info.lingosmio.CourseSteps.Lesson;
import com.info.lingosmio.Italian.to.eng.generic.Conversation_external;
import com.info.lingosmio.Italian.to.eng.generic.DownloadFileActivityItalianToEng;
import com.info.lingosmio.Italian.to.eng.generic.External_slide29a;
import com.info.lingosmio.Italian.to.eng.generic.Finishline_Italian2Eng;
import com.info.lingosmio.Italian.to.eng.generic.MainLoad;
import com.info.lingosmio.Italian.to.eng.generic.Tabhost_tab_ItalianToEng;
import com.info.lingosmio.Italian.to.eng.generic.Vocab1;
import com.info.lingosmio.Italian.to.eng.static_files.Italian2eng_chapter1_1;
import com.info.lingosmio.constants.UserInfoConstants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The Italian to English course (english_it), from the dashboard's chapter list on. */
@RunWith(RobolectricTestRunner.class)
public class Italian2EngCourseTest extends RitCourseTest {

	public Italian2EngCourseTest() {
		learnLang = "english_it";
		nativeLang = "italian";
		courseTabs = Tabhost_tab_ItalianToEng.class;
		downloadScreen = DownloadFileActivityItalianToEng.class;
		mainLoad = MainLoad.class;
		chapter1 = Italian2eng_chapter1_1.class;
		finishLine = Finishline_Italian2Eng.class;
		conversationIntro = Conversation_external.class;
		testIcon = R.drawable.test_english;
		premium = PayPalWebViewFragment.class;

		// chapter 5a, saved in SpnToEng/5a
		part = "5a";
		mediaFolder = "SpnToEng";
		firstWord = "England";
		secondWord = "Italy";
		choiceText = "Sono dell'Inghilterra.";
		topView = R.id.textView2;
		topSentence = "Di dove sei?";
		fillText = "England";
		jumbleText = "Where are you from?";
		wrongWord = "Italy";
		rightAnswerEnd = " England";

		// chapter 29a, which ends with the external grammar slide
		slidesChapter = "29a";
		translationText = "We saw a film.";
		conversationLine = "Ero al cinema.";
	}

	/** The external grammar slide, then the finish screen at 100%, which records the chapter. */
	@Override
	protected void externalSlides(Lesson lesson) {
		Activity grammar = lesson.next();
		idle(1000);
		grammar.findViewById(R.id.btnnextexternalslide).performClick();
		idle(1000);
		assertEquals("Did you enjoy? (Corretto)", text(grammar, R.id.textView4));
		grammar.findViewById(R.id.btnnextexternalslide).performClick();
		assertTrue(grammar.isFinishing());

		Activity finish = lesson.next();
		assertTrue(finish instanceof Finishline_Italian2Eng);
		assertEquals("100%", text(finish, R.id.progress_percent));
		waitFor(() -> completed().contains("29a"));
	}

	/** The chapter opened last is expanded on the list; the learner can collapse it. */
	@Test
	public void lastChapterCollapsed() {
		lastChapter(2);
		ExpandableListView list = chapters();
		assertTrue(list.isGroupExpanded(2));
		tapGroup(list, 2);
		idle(100);
		assertFalse(list.isGroupExpanded(2));
	}

	/** Opening another chapter's parts leaves the chapter opened last as it was. */
	@Test
	public void otherChapterExpanded() {
		SharedPreferences prefs = lastChapter(2);
		ExpandableListView list = chapters();
		tapGroup(list, 4);
		idle(100);
		assertTrue(list.isGroupExpanded(4));
		assertEquals(2, prefs.getInt("str_chapter_number_index", -1));
	}

	private SharedPreferences lastChapter(int group) {
		SharedPreferences prefs = RuntimeEnvironment.getApplication()
				.getSharedPreferences("MySharedPrefrences", Context.MODE_PRIVATE);
		prefs.edit().putString("str_chapter_lvl", "Italian2Eng_0").putInt("str_chapter_number_index", group).commit();
		return prefs;
	}

	private ExpandableListView chapters() {
		FragmentActivity dashboard = Robolectric.buildActivity(DashBoardActivity.class).setup().get();
		ExpandableListView list = CourseSteps.list(dashboard, courseTabs);
		idle(100);
		return list;
	}

	/** Two quick taps on the grammar slide's next button swap in its second example once. */
	@Test
	public void grammarSlideTappedTwice() {
		UserInfoConstants.totalSlideForChapterProgress = 10;
		UserInfoConstants.slideCountForChapterProgress = 0;
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), External_slide29a.class)
				.putExtra("chaptorNo", slidesChapter).putExtra("slideno", new String[] { "13" });
		Activity grammar = Robolectric.buildActivity(External_slide29a.class, intent).setup().get();
		assertEquals("10%", text(grammar, R.id.progress_percent));
		grammar.findViewById(R.id.btnnextexternalslide).performClick();
		idle(300);
		grammar.findViewById(R.id.btnnextexternalslide).performClick();
		idle(2000);
		assertEquals("Did you enjoy? (Corretto)", text(grammar, R.id.textView4));
		assertEquals("20%", text(grammar, R.id.progress_percent));
	}

	/** A slide typed on the download screen that the part lacks closes the lesson, without a crash. */
	@Test
	public void startAtMissingSlide() {
		Activity load = CourseSteps.open(new Intent(RuntimeEnvironment.getApplication(), mainLoad)
				.putExtra("chaptorNo", part).putExtra("slideno", "99")).get();
		assertTrue(load.isFinishing());
	}

	/**
	 * Back to a lesson after Android ended the app in the background, which leaves the slide
	 * counters at 0: the vocab screen is rebuilt and shows its words.
	 */
	@Test
	public void reopenedAfterAppEnded() {
		UserInfoConstants.totalSlideForChapterProgress = 0;
		UserInfoConstants.slideCountForChapterProgress = 0;
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), Vocab1.class)
				.putExtra("chaptorNo", part).putExtra("slideno", new String[] { "1", "2" });
		Activity vocab = Robolectric.buildActivity(Vocab1.class, intent).setup(new Bundle()).get();
		idle(2000);
		assertEquals(firstWord, text(vocab, R.id.textView1));
		vocab.findViewById(R.id.btncontine).performClick();
		assertEquals(secondWord, text(vocab, R.id.textView1));
	}
}
