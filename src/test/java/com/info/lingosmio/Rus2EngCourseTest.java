package com.info.lingosmio;

import static com.info.lingosmio.CourseSteps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.info.lingosmio.Billing.paypal.PayPalWebViewFragment;
import com.info.lingosmio.CourseSteps.Lesson;
import com.info.lingosmio.Rus.To.Eng.generic.Conversation1;
import com.info.lingosmio.Rus.To.Eng.generic.Conversation_external;
import com.info.lingosmio.Rus.To.Eng.generic.DownloadFileActivityRusToEng;
import com.info.lingosmio.Rus.To.Eng.generic.Finishline_Rus2Eng;
import com.info.lingosmio.Rus.To.Eng.generic.MainLoad;
import com.info.lingosmio.Rus.To.Eng.generic.Tabhost_tab_RusToEng;
import com.info.lingosmio.Rus.To.Eng.generic.Topslide1;
import com.info.lingosmio.Rus.To.Eng.static_files.Rus2eng_chapter1_1;
import com.info.lingosmio.constants.UserInfoConstants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The Russian to English course (english_r), from the dashboard's chapter list on. */
@RunWith(RobolectricTestRunner.class)
public class Rus2EngCourseTest extends RitCourseTest {

	public Rus2EngCourseTest() {
		learnLang = "english_r";
		nativeLang = "russian";
		courseTabs = Tabhost_tab_RusToEng.class;
		downloadScreen = DownloadFileActivityRusToEng.class;
		mainLoad = MainLoad.class;
		chapter1 = Rus2eng_chapter1_1.class;
		finishLine = Finishline_Rus2Eng.class;
		conversationIntro = Conversation_external.class;
		testIcon = R.drawable.test_english;
		premium = PayPalWebViewFragment.class;

		// chapter 6a, saved in PorToEng/6a
		part = "6a";
		mediaFolder = "PorToEng";
		firstWord = "busy";
		secondWord = "tired";
		choiceText = "I am busy.";
		topView = R.id.textView1;
		topSentence = "Are you busy?";
		fillText = "Busy ";
		jumbleText = "Are you tired?";
		wrongWord = "tired";
		rightAnswerEnd = " busy";

		// chapter 4, which ends with the external article slides
		slidesChapter = "4";
		translationText = "It is a cat.";
		conversationLine = "Нет, это апельсин.";
	}

	@Override
	protected void externalSlides(Lesson lesson) {
		articleSlides(lesson);
	}

	/**
	 * Back to a lesson after Android ended the app in the background, which leaves the slide
	 * counters at 0: the conversation's intro and the finish screen are rebuilt and work.
	 */
	@Test
	public void reopenedAfterAppEnded() {
		UserInfoConstants.totalSlideForChapterProgress = 0;
		UserInfoConstants.slideCountForChapterProgress = 0;
		Activity intro = restore(new Intent(RuntimeEnvironment.getApplication(), Conversation_external.class)
				.putExtra("chaptorNo", slidesChapter).putExtra("slideno", new String[] { "3", "4" }));
		intro.findViewById(R.id.button_continue).performClick();
		assertEquals(Conversation1.class.getName(), shadowOf(intro).getNextStartedActivity().getComponent().getClassName());

		restore(new Intent(RuntimeEnvironment.getApplication(), finishLine).putExtra("Chapter", slidesChapter));
		waitFor(() -> completed().contains(slidesChapter));
	}

	/** A top sliding screen opened for a slide that has no rows closes instead of crashing. */
	@Test
	public void topSlideWithoutRows() {
		Activity top = CourseSteps.open(new Intent(RuntimeEnvironment.getApplication(), Topslide1.class)
				.putExtra("chaptorNo", part).putExtra("slideno", new String[] { "99" })).get();
		assertTrue(top.isFinishing());
	}

	/** The screen as Android rebuilds it from its saved state. */
	private static Activity restore(Intent intent) {
		return Robolectric.buildActivity(CourseSteps.screenClass(intent), intent).setup(new Bundle()).get();
	}
}
