package com.info.lingosmio;

import com.info.lingosmio.Billing.paypal.PayPalWebViewFragment;
import com.info.lingosmio.CourseSteps.Lesson;
import com.info.lingosmio.Rus.To.Eng.generic.DownloadFileActivityRusToEng;
import com.info.lingosmio.Rus.To.Eng.generic.Finishline_Rus2Eng;
import com.info.lingosmio.Rus.To.Eng.generic.MainLoad;
import com.info.lingosmio.Rus.To.Eng.generic.Tabhost_tab_RusToEng;
import com.info.lingosmio.Rus.To.Eng.static_files.Rus2eng_chapter1_1;

import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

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
}
