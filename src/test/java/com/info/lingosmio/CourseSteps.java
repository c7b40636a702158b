package com.info.lingosmio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.TextView;

import com.info.lingosmio.helper.GetCompletedChapter;
import com.info.lingosmio.services.DownloadIntetntService;

import java.io.File;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Steps through the app's screens as a learner does, and runs the main looper while background work
 * goes on: shared by the tests.
 */
final class CourseSteps {

	private CourseSteps() {
	}

	/** The class of the screen that the intent names. */
	static Class<? extends Activity> screenClass(Intent intent) {
		try {
			return Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	/** A screen built from the intent that the previous screen started. */
	@SuppressWarnings("unchecked")
	static ActivityController<Activity> open(Intent intent) {
		return (ActivityController<Activity>) Robolectric.buildActivity(screenClass(intent), intent).setup();
	}

	/** The screen that the previous one started, built and set up, with the main looper run after. */
	static ActivityController<Activity> launch(Intent intent) {
		assertNotNull("a screen was started", intent);
		ActivityController<Activity> screen = open(intent);
		idle(0);
		return screen;
	}

	/** The screen itself, as {@link #launch} builds it. */
	static Activity start(Intent intent) {
		return launch(intent).get();
	}

	/** Runs the main looper, moving its clock on by ms. */
	static void idle(long ms) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	/**
	 * Runs the main looper, moving its clock on 100 ms at a time, while background work (server
	 * calls, downloads, timed lists) goes on, until done holds; fails after a minute.
	 */
	static void waitFor(BooleanSupplier done) {
		long end = System.currentTimeMillis() + 60000;
		while (!done.getAsBoolean()) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			idle(100);
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	/**
	 * Waits in real time until done holds, running the main looper's due tasks before each look
	 * but not moving its clock, so that the screens' timers stay where they are; fails after half
	 * a minute.
	 */
	static void waitStill(BooleanSupplier done) {
		long end = System.currentTimeMillis() + 30000;
		idle(0);
		while (!done.getAsBoolean()) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
			idle(0);
		}
	}

	static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	/** The chapter list of the level tab on show in the dashboard. */
	static ExpandableListView list(FragmentActivity dashboard, Class<? extends Fragment> course) {
		idle(0);
		Fragment tabs = dashboard.getSupportFragmentManager().findFragmentById(R.id.frame_container);
		assertTrue(course.isInstance(tabs));
		return (ExpandableListView) tabs.getView().findViewById(R.id.realtabcontent).findViewById(R.id.listView1);
	}

	/** A chapter's grid of parts, as the list shows it when the chapter is opened. */
	static GridView grid(ExpandableListView list, int group) {
		list.expandGroup(group);
		View child = list.getExpandableListAdapter().getChildView(group, 0, true, null, list);
		return (GridView) child.findViewById(R.id.GridView_toolbar);
	}

	/** The image of a grid cell. */
	static int icon(GridView grid, int cell) {
		return (Integer) ((Map<?, ?>) grid.getAdapter().getItem(cell)).get("itemImage");
	}

	/** Taps a group row of the list, as its flat position is while other groups are open. */
	static void tapGroup(ExpandableListView list, int group) {
		int row = list.getFlatListPosition(ExpandableListView.getPackedPositionForGroup(group));
		list.performItemClick(null, row, row);
	}

	/** The left sliding screen: its two rows slide in, then its button goes on. */
	static void slideLeft(Activity left) {
		View more = left.findViewById(R.id.button1);
		waitFor(() -> more.getVisibility() == View.VISIBLE);
		assertEquals(2, ((ViewGroup) left.findViewById(R.id.container)).getChildCount());
		more.performClick();
		assertTrue(left.isFinishing());
	}

	/** Taps the picture of the multiple-choice option that reads this text. */
	static void pick(Activity screen, String choice) {
		int[] images = { R.id.imageView1, R.id.imageView2, R.id.imageView3 };
		int[] options = { R.id.textView3, R.id.textView4, R.id.textView5 };
		for (int i = 0; i < 3; i++) {
			if (text(screen, options[i]).equals(choice)) {
				screen.findViewById(images[i]).performClick();
				return;
			}
		}
		throw new AssertionError("no choice " + choice);
	}

	/** Taps the jumbled words in the order of the sentence. */
	static void rebuild(Activity screen, String sentence) {
		GridView words = (GridView) screen.findViewById(R.id.jumblewordlist);
		idle(0);
		for (String word : sentence.split(" ")) {
			for (int i = 0; i < words.getChildCount(); i++) {
				if (words.getAdapter().getItem(i).equals(word) && words.getChildAt(i).getVisibility() == View.VISIBLE) {
					words.performItemClick(words.getChildAt(i), i, i);
					break;
				}
			}
		}
	}

	/**
	 * Listens to the conversation twice and goes through the record-and-compare step, where the
	 * answer line is the one to say.
	 */
	static void converse(Activity intro, String answerLine) {
		intro.findViewById(R.id.button_continue).performClick();
		Activity talk = open(shadowOf(intro).getNextStartedActivity()).get();
		ViewGroup lines = (ViewGroup) talk.findViewById(R.id.linearLayout_conversation_spn);
		for (int step = 0; step < 2; step++) {
			waitFor(() -> lines.getChildCount() == 3);
			lines.getChildAt(2).performClick();
		}
		idle(1500);
		assertEquals(answerLine, text(talk, R.id.textView5));
		talk.findViewById(R.id.record1).performClick();
		talk.findViewById(R.id.btnstop0).performClick();
		talk.findViewById(R.id.btnplay0).performClick();
		talk.findViewById(R.id.skip1).performClick();
		lines.getChildAt(lines.getChildCount() - 1).performClick();
		assertTrue(talk.isFinishing());
	}

	/** The two blanks of an article slide, each answered and its sound played out. */
	static void answerArticles(Activity slide, String first, String second) {
		type((EditText) slide.findViewById(R.id.editText1), first);
		idle(2500);
		type((EditText) slide.findViewById(R.id.editText3), second);
		idle(5000);
	}

	/** Types an answer and presses Done, as the soft keyboard does. */
	static void type(EditText field, String answer) {
		field.setText(answer);
		field.onEditorAction(EditorInfo.IME_ACTION_DONE);
	}

	/** The blank that a fill-in or translation screen shows in its sentence. */
	static EditText blank(Activity screen) {
		ViewGroup flow = (ViewGroup) screen.findViewById(R.id.linearLayout1);
		for (int i = 0; i < flow.getChildCount(); i++) {
			if (flow.getChildAt(i) instanceof EditText && flow.getChildAt(i).getVisibility() == View.VISIBLE) {
				return (EditText) flow.getChildAt(i);
			}
		}
		throw new AssertionError("no blank");
	}

	/** The chapters recorded as completed in the local table. */
	static List<String> completed(String learnLang) {
		String[] done = new GetCompletedChapter(RuntimeEnvironment.getApplication()).completedChapter(learnLang);
		return done == null ? Arrays.<String>asList() : Arrays.asList(done);
	}

	/** The download that the screen has started (other parts of the app start services too). */
	static Intent downloadService(Activity screen) {
		Intent service;
		do {
			service = shadowOf(screen).getNextStartedService();
			assertNotNull("no download started", service);
		} while (!service.getComponent().getClassName().equals(DownloadIntetntService.class.getName()));
		return service;
	}

	/** The service's work, as its worker thread runs it. */
	static void handleIntent(DownloadIntetntService service, Intent intent) {
		try {
			Method handle = DownloadIntetntService.class.getDeclaredMethod("onHandleIntent", Intent.class);
			handle.setAccessible(true);
			handle.invoke(service, intent);
		} catch (Exception e) {
			throw new AssertionError(e);
		}
	}

	/**
	 * On a chapter's download screen: Start is hidden until Download has run the service, which is
	 * held at its first file while the screen shows the progress; then the chapter's files are in
	 * its folder and Start opens MainLoad at the chapter's first slide.
	 */
	static void downloadShowingProgress(Activity screen, String chapter, String folder, int files,
			Class<? extends Activity> mainLoad) throws InterruptedException {
		View start = screen.findViewById(R.id.btnstart);
		assertEquals(View.INVISIBLE, start.getVisibility());
		screen.findViewById(R.id.btndownload).performClick();
		Intent service = downloadService(screen);
		assertEquals(chapter, service.getStringExtra("CHAPTER"));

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
			assertTrue(text(screen, R.id.downloading_header).endsWith("0/" + files));
		}
		worker.join();

		File folderOnCard = new File(Environment.getExternalStorageDirectory(), "Lingosmio/" + folder + "/" + chapter);
		assertEquals(files, folderOnCard.listFiles().length);
		idle(1000);
		assertEquals(View.VISIBLE, start.getVisibility());
		start.performClick();
		Intent lesson = shadowOf(screen).getNextStartedActivity();
		assertEquals(mainLoad.getName(), lesson.getComponent().getClassName());
		assertEquals(chapter, lesson.getStringExtra("chaptorNo"));
		assertEquals("1", lesson.getStringExtra("slideno"));
	}

	/** A locked part (the first of the grid) opens no screen but the premium offer in the dashboard. */
	static void assertLeadsToPremium(FragmentActivity dashboard, GridView locked, Class<? extends Fragment> premium) {
		assertEquals(R.drawable.a_lock_img, icon(locked, 0));
		locked.performItemClick(null, 0, 0);
		idle(0);
		assertNull(shadowOf(dashboard).getNextStartedActivity());
		assertTrue(premium.isInstance(dashboard.getSupportFragmentManager().findFragmentById(R.id.frame_container)));
	}

	/** A chapter's download screen, its media fetched by the service, then Start. */
	static Lesson startChapter(Class<? extends Activity> downloadScreen, String chapter) {
		Activity screen = open(new Intent(RuntimeEnvironment.getApplication(), downloadScreen)
				.putExtra("chapter", chapter)).get();
		screen.findViewById(R.id.btndownload).performClick();
		Intent service = downloadService(screen);
		handleIntent(Robolectric.buildService(DownloadIntetntService.class, service).create().get(), service);
		idle(1000);
		screen.findViewById(R.id.btnstart).performClick();
		return new Lesson(open(shadowOf(screen).getNextStartedActivity()));
	}

	/** A course's MainLoad and the screens it opens one after another. */
	static final class Lesson {
		private final ActivityController<Activity> main;
		private boolean paused;

		Lesson(ActivityController<Activity> main) {
			this.main = main;
		}

		/**
		 * The screen that MainLoad opens next: MainLoad is paused while it shows and resumed
		 * when it has finished, as when the user comes back to it.
		 */
		Activity next() {
			if (paused) {
				main.resume();
			}
			Intent intent = shadowOf(main.get()).getNextStartedActivity();
			main.pause();
			paused = true;
			return open(intent).get();
		}
	}
}
