package com.info.lingosmio;

import static com.info.lingosmio.CourseSteps.downloadService;
import static com.info.lingosmio.CourseSteps.handleIntent;
import static com.info.lingosmio.CourseSteps.idle;
import static com.info.lingosmio.CourseSteps.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;

import com.info.lingosmio.Billing.paypal.PaymentFragment_BookPrivateClass_Thai2Eng;
import com.info.lingosmio.CourseSteps.Lesson;
import com.info.lingosmio.ThaiToEng.generic.Conversation_external;
import com.info.lingosmio.ThaiToEng.generic.DownloadFileActivityThaiToEng;
import com.info.lingosmio.ThaiToEng.generic.Finishline_Thai2Eng;
import com.info.lingosmio.ThaiToEng.generic.MainLoad;
import com.info.lingosmio.ThaiToEng.generic.Tabhost_tab_ThaiToEng;
import com.info.lingosmio.ThaiToEng.generic.Vocab1;
import com.info.lingosmio.ThaiToEng.static_files.Thai2eng_chapter1_1;
import com.info.lingosmio.ThaiToEng.static_files.Thai2eng_chapter1_3;
import com.info.lingosmio.services.DownloadIntetntService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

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
		conversationIntro = Conversation_external.class;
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

	/**
	 * Part 3b, whose file count the content database lacks: its download shows the progress while
	 * the service fetches the files, then Start.
	 */
	@Test
	public void downloadWithoutFileCount() throws Exception {
		Activity screen = open(new Intent(RuntimeEnvironment.getApplication(), downloadScreen)
				.putExtra("chapter", "3b")).get();
		screen.findViewById(R.id.btndownload).performClick();
		Intent service = downloadService(screen);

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
		}
		worker.join();
		idle(1000);
		assertEquals(View.VISIBLE, screen.findViewById(R.id.btnstart).getVisibility());
	}

	/** A slide typed on the download screen that the part lacks closes the lesson, without a crash. */
	@Test
	public void startAtMissingSlide() {
		Activity load = open(new Intent(RuntimeEnvironment.getApplication(), mainLoad)
				.putExtra("chaptorNo", part).putExtra("slideno", "99")).get();
		assertTrue(load.isFinishing());
	}

	/** The letters screen closed within a second of Next: the second clip, still due then, crashes nothing. */
	@Test
	public void closeLettersRightAfterNext() {
		ActivityController<Activity> letters = open(
				new Intent(RuntimeEnvironment.getApplication(), Thai2eng_chapter1_3.class));
		idle(2000);
		letters.get().findViewById(R.id.btnnext).performClick();
		letters.pause().stop().destroy();
		idle(1000);
	}

	/** A part whose last group is match_column: after its vocab, the finish screen opens instead of a hang. */
	@Test
	public void matchColumnEndsPart() {
		SQLiteDatabase db = new Help(RuntimeEnvironment.getApplication()).getWritableDatabase();
		String[] tables = { "vocab", "match_column" };
		for (int slide = 1; slide <= 2; slide++) {
			ContentValues row = new ContentValues();
			row.put("chapter_no", "7b");
			row.put("slide_no", slide);
			row.put("reff_tbl_name", tables[slide - 1]);
			db.insert("slide_reffrence_thai2eng", null, row);
		}
		ActivityController<Activity> load = open(new Intent(RuntimeEnvironment.getApplication(), mainLoad)
				.putExtra("chaptorNo", "7b").putExtra("slideno", "1"));
		assertEquals(Vocab1.class.getName(), shadowOf(load.get()).getNextStartedActivity().getComponent().getClassName());
		load.pause().resume();
		Intent finish = shadowOf(load.get()).getNextStartedActivity();
		assertEquals(finishLine.getName(), finish.getComponent().getClassName());
		assertEquals("7b", finish.getStringExtra("Chapter"));
	}
}
