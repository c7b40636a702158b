package com.info.lingosmio;

import static com.info.lingosmio.CourseSteps.completed;
import static com.info.lingosmio.CourseSteps.downloadService;
import static com.info.lingosmio.CourseSteps.idle;
import static com.info.lingosmio.CourseSteps.launch;
import static com.info.lingosmio.CourseSteps.start;
import static com.info.lingosmio.CourseSteps.text;
import static com.info.lingosmio.CourseSteps.type;
import static com.info.lingosmio.CourseSteps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.info.lingosmio.constants.UserInfoConstants;
import com.info.lingosmio.services.DownloadIntetntService;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Method;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Deque;
import java.util.List;

/**
 * Steps shared by the tests of the Hindi and Portuguese to English courses: a session as after a
 * login, the dashboard, the chapter grid, the download service, and each exercise screen answered
 * through its views, as a learner does.
 */
final class LessonWalk {

	private LessonWalk() {
	}

	/** The session that a login leaves for a learner of this course. */
	static void session(String nativeLang, String learnLang) {
		UserInfoConstants.user_id = nativeLang + ".learner@mail.example";
		UserInfoConstants.str_nativeLang = nativeLang;
		UserInfoConstants.str_learnLang = learnLang;
		UserInfoConstants.test_permission = false;
		UserInfoConstants.test_permision_for_Hindi2eng = false;
		UserInfoConstants.test_permision_for_por2eng = false;
		UserInfoConstants.isDownloadingInProcess = false;
		UserInfoConstants.downloading_chapter = "";
		UserInfoConstants.downloading_count = 0;
		UserInfoConstants.slideCountForChapterProgress = 0;
		UserInfoConstants.totalSlideForChapterProgress = 0;
	}

	static DashBoardActivity dashboard() {
		DashBoardActivity dashboard = Robolectric.buildActivity(DashBoardActivity.class).setup().get();
		idle(100);
		return dashboard;
	}

	/** Taps a chapter header, as the list does. */
	static void tapChapter(ExpandableListView list, int group) {
		list.performItemClick(null, group, list.getItemIdAtPosition(group));
	}

	/** Expands a chapter, scrolls to it and returns its grid of parts. */
	static MyGridview expand(ExpandableListView list, int group) {
		list.expandGroup(group);
		list.setSelectedGroup(group);
		idle(100);
		return find(list, MyGridview.class);
	}

	static void tapTile(MyGridview grid, int position) {
		grid.performItemClick(grid.getChildAt(position), position, position);
	}

	/** The screen that this one started. */
	static Intent next(Activity activity) {
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertNotNull(activity.getClass().getSimpleName() + " started nothing", intent);
		return intent;
	}

	static void click(Activity activity, int id) {
		activity.findViewById(id).performClick();
	}

	/** The download screen of a first-level chapter, opened from its header. */
	static Activity chapterScreen(int group) {
		DashBoardActivity dashboard = dashboard();
		tapChapter((ExpandableListView) dashboard.findViewById(R.id.listView1), group);
		return start(next(dashboard));
	}

	/** Downloads the chapter of this screen if needed and taps Start: the MainLoad intent. */
	static Intent startLesson(Activity screen) throws Exception {
		if (screen.findViewById(R.id.btndownload).getVisibility() == View.VISIBLE) {
			click(screen, R.id.btndownload);
			download(downloadService(screen), null);
			idle(1000);
		}
		click(screen, R.id.btnstart);
		return next(screen);
	}

	/**
	 * The download screen of chapter 4, from its header: Download shows the progress while the
	 * service holds the list of the chapter's 21 files; then they are saved and Start opens MainLoad.
	 */
	static void downloadChapter4(Class<? extends Activity> mainLoad) throws Exception {
		Activity screen = chapterScreen(3);
		assertEquals(View.VISIBLE, screen.findViewById(R.id.btndownload).getVisibility());

		click(screen, R.id.btndownload);
		download(downloadService(screen), () -> {
			idle(1000);
			assertEquals(View.VISIBLE, screen.findViewById(R.id.layout_progress).getVisibility());
			assertTrue(text(screen, R.id.downloading_header).endsWith("0/21"));
		});
		assertEquals(21, savedFiles("4"));

		idle(1000);
		assertEquals(View.VISIBLE, screen.findViewById(R.id.btnstart).getVisibility());
		click(screen, R.id.btnstart);
		Intent lesson = next(screen);
		assertEquals(mainLoad.getName(), lesson.getComponent().getClassName());
		assertEquals("4", lesson.getStringExtra("chaptorNo"));
	}

	/**
	 * Runs the download service with the intent that the download screen started. While it holds
	 * the chapter's media list and waits to save the first file, whileRunning sees the screen.
	 */
	static void download(Intent serviceIntent, Runnable whileRunning) throws Exception {
		final DownloadIntetntService service = Robolectric.buildService(DownloadIntetntService.class, serviceIntent).create().get();
		final Method handle = DownloadIntetntService.class.getDeclaredMethod("onHandleIntent", Intent.class);
		handle.setAccessible(true);
		final Intent intent = serviceIntent;
		final Throwable[] failure = new Throwable[1];
		Thread worker = new Thread(new Runnable() {
			public void run() {
				try {
					handle.invoke(service, intent);
				} catch (Throwable t) {
					failure[0] = t;
				}
			}
		});
		synchronized (service) {
			worker.start();
			long end = System.currentTimeMillis() + 20000;
			while (worker.isAlive() && !waitsToSave(worker)) {
				assertTrue("download did not start", System.currentTimeMillis() < end);
				Thread.sleep(5);
			}
			if (whileRunning != null) {
				whileRunning.run();
			}
		}
		worker.join(20000);
		if (failure[0] != null) {
			throw new AssertionError(failure[0].getCause());
		}
	}

	/**
	 * Plays chapter 4 from its header, then the part in this cell of chapter 3's grid, each to its
	 * finish screen with its answers in order: between them every kind of exercise screen is met,
	 * all the answers are used, and both are recorded as completed.
	 */
	static void playChapter4AndPart(String learnLang, List<String> chapter4Answers, int cell, String part,
			List<String> partAnswers) throws Exception {
		List<String> visited = new ArrayList<String>();
		Deque<String> answers = new ArrayDeque<String>(chapter4Answers);
		Activity finish = play(startLesson(chapterScreen(3)), answers, visited);
		assertEquals("4", finish.getIntent().getStringExtra("Chapter"));

		DashBoardActivity dashboard = dashboard();
		tapTile(expand((ExpandableListView) dashboard.findViewById(R.id.listView1), 2), cell);
		answers.addAll(partAnswers);
		finish = play(startLesson(start(next(dashboard))), answers, visited);
		assertEquals(part, finish.getIntent().getStringExtra("Chapter"));

		assertEquals(Arrays.asList("Vocab1", "Multichoice1", "Topslide1", "Leftslide1", "Fillintheblanks1",
				"External_Slide_chap4__11_1", "External_Slide_chap4__11_2", "JumbleWord1", "Fulltranslation1",
				"QuestionAnswer1", "Conversation_external", "Conversation1"), visited);
		assertTrue(answers.isEmpty());
		waitFor(() -> completed(learnLang).containsAll(Arrays.asList("4", part)));
	}

	/** The service thread holds the media list and waits for the lock of its file saving. */
	static boolean waitsToSave(Thread worker) {
		StackTraceElement[] stack = worker.getStackTrace();
		return worker.getState() == Thread.State.BLOCKED && stack.length > 0
				&& stack[0].getMethodName().equals("downloadFileFromUrl");
	}

	/**
	 * Plays a chapter from the MainLoad intent that the download screen started: each exercise
	 * screen that MainLoad opens is answered through its views, with the answers in order, and
	 * MainLoad goes on when the screen closes. The screens met are added to visited. Returns the
	 * finish screen.
	 */
	static Activity play(Intent mainLoad, Deque<String> answers, List<String> visited) {
		ActivityController<? extends Activity> main = launch(mainLoad);
		while (true) {
			Intent screen = next(main.get());
			if (screen.getComponent().getClassName().contains("Finishline")) {
				return start(screen);
			}
			Activity finish = answer(start(screen), answers, visited);
			if (finish != null) {
				return finish;
			}
			main.pause().resume();
			idle(0);
		}
	}

	/**
	 * Answers an exercise screen until it closes. Returns the finish screen when the screen goes
	 * there itself (the external slides of chapter 4).
	 */
	static Activity answer(final Activity screen, Deque<String> answers, List<String> visited) {
		String name = screen.getClass().getSimpleName();
		visited.add(name);
		if (name.equals("Vocab1") || name.equals("Topslide1")) {
			while (!screen.isFinishing()) {
				idle(2500);
				click(screen, R.id.btncontine);
			}
		} else if (name.equals("Multichoice1")) {
			int[] options = {R.id.textView3, R.id.textView4, R.id.textView5};
			int[] images = {R.id.imageView1, R.id.imageView2, R.id.imageView3};
			while (!screen.isFinishing()) {
				String right = answers.pop();
				for (int i = 0; i < 3; i++) {
					if (text(screen, options[i]).equals(right) && screen.findViewById(images[i]).isShown()) {
						click(screen, images[i]);
						break;
					}
				}
				idle(3000);
				waitFor(() -> screen.isFinishing() || screen.findViewById(R.id.imageView1).isEnabled());
			}
		} else if (name.equals("Leftslide1")) {
			waitFor(() -> screen.findViewById(R.id.button1).getVisibility() == View.VISIBLE);
			click(screen, R.id.button1);
		} else if (name.equals("Fillintheblanks1") || name.equals("Fulltranslation1")) {
			while (!screen.isFinishing()) {
				type(find(screen.findViewById(R.id.linearLayout1), EditText.class), answers.pop());
				idle(4500);
			}
		} else if (name.equals("JumbleWord1")) {
			final GridView words = (GridView) screen.findViewById(R.id.jumblewordlist);
			while (!screen.isFinishing()) {
				for (String word : answers.pop().split(" ")) {
					for (int i = 0; i < words.getChildCount(); i++) {
						TextView tile = (TextView) words.getChildAt(i);
						if (tile.isShown() && tile.getText().toString().equals(word)) {
							words.performItemClick(tile, i, i);
							break;
						}
					}
				}
				idle(6000);
			}
		} else if (name.equals("QuestionAnswer1")) {
			while (!screen.isFinishing()) {
				click(screen, R.id.btnques);
				click(screen, R.id.btnanswer);
				click(screen, R.id.btncontinew);
				idle(600);
			}
		} else if (name.equals("Conversation_external")) {
			click(screen, R.id.button_continue);
			return answer(start(next(screen)), answers, visited);
		} else if (name.startsWith("Conversation1")) {
			while (!screen.isFinishing()) {
				waitFor(() -> screen.isFinishing() || conversationStep(screen) != null);
				if (!screen.isFinishing()) {
					conversationStep(screen).performClick();
					idle(0);
				}
			}
		} else if (name.startsWith("External_Slide_chap4__11_")) {
			type((EditText) screen.findViewById(R.id.editText1), answers.pop());
			idle(2600);
			type((EditText) screen.findViewById(R.id.editText3), answers.pop());
			idle(5100);
			Activity following = start(next(screen));
			return following.getClass().getSimpleName().startsWith("Finishline") ? following : answer(following, answers, visited);
		} else {
			throw new AssertionError("no steps for " + name);
		}
		return null;
	}

	/** The conversation's continue arrow or a skip button, whichever is on screen. */
	private static View conversationStep(Activity screen) {
		View skip = find(screen.getWindow().getDecorView(), R.id.skip1);
		if (skip != null) {
			return skip;
		}
		ViewGroup lines = (ViewGroup) screen.findViewById(R.id.linearLayout_conversation_spn);
		View last = lines.getChildCount() == 0 ? null : lines.getChildAt(lines.getChildCount() - 1);
		return last instanceof ImageView ? last : null;
	}

	static <T extends View> T find(View view, Class<T> type) {
		if (type.isInstance(view) && view.isShown()) {
			return type.cast(view);
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				T found = find(((ViewGroup) view).getChildAt(i), type);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** A shown view with this id, the last one in the tree. */
	static View find(View view, int id) {
		View found = view.getId() == id && view.isShown() ? view : null;
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				View inner = find(((ViewGroup) view).getChildAt(i), id);
				if (inner != null) {
					found = inner;
				}
			}
		}
		return found;
	}

	/** Files of a chapter in the course folder on external storage. */
	static int savedFiles(String chapter) {
		String[] files = new java.io.File(android.os.Environment.getExternalStorageDirectory(), "Lingosmio/PorToEng/" + chapter).list();
		return files == null ? 0 : files.length;
	}
}
