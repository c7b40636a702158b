package com.info.lingosmio;

import com.info.lingosmio.Billing.paypal.PaymentFragment_BookPrivateClass_Thai2Eng;
import com.info.lingosmio.CourseSteps.Lesson;
import com.info.lingosmio.ThaiToEng.generic.DownloadFileActivityThaiToEng;
import com.info.lingosmio.ThaiToEng.generic.Finishline_Thai2Eng;
import com.info.lingosmio.ThaiToEng.generic.MainLoad;
import com.info.lingosmio.ThaiToEng.generic.Tabhost_tab_ThaiToEng;
import com.info.lingosmio.ThaiToEng.static_files.Thai2eng_chapter1_1;

import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The Thai to English course (english_t), from the dashboard's chapter list on. */
@RunWith(RobolectricTestRunner.class)
public class Thai2EngCourseTest extends RitCourseTest {

	public Thai2EngCourseTest() {
		learnLang = "english_t";
		nativeLang = "thai";
		courseTabs = Tabhost_tab_ThaiToEng.class;
		downloadScreen = DownloadFileActivityThaiToEng.class;
		mainLoad = MainLoad.class;
		chapter1 = Thai2eng_chapter1_1.class;
		finishLine = Finishline_Thai2Eng.class;
		testIcon = R.drawable.test_thai;
		premium = PaymentFragment_BookPrivateClass_Thai2Eng.class;

		// chapter 7a, saved in PorToEng/7a
		part = "7a";
		mediaFolder = "PorToEng";
		firstWord = "French";
		secondWord = "English";
		choiceText = "I am not French.";
		topView = R.id.textView1;
		topSentence = "Are you French?";
		fillText = "Not ";
		jumbleText = "He is not a teacher.";
		wrongWord = "French";
		rightAnswerEnd = " not";

		// chapter 4, which ends with the external article slides
		slidesChapter = "4";
		translationText = "It is a cat.";
		conversationLine = "ไม่ใช่ นี่คือส้ม";
	}

	@Override
	protected void externalSlides(Lesson lesson) {
		articleSlides(lesson);
	}
}
