package com.info.lingosmio;

import static com.info.lingosmio.CourseSteps.blank;
import static com.info.lingosmio.CourseSteps.completed;
import static com.info.lingosmio.CourseSteps.idle;
import static com.info.lingosmio.CourseSteps.start;
import static com.info.lingosmio.CourseSteps.text;
import static com.info.lingosmio.CourseSteps.waitStill;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTabHost;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.info.lingosmio.constants.UserInfoConstants;
import com.info.lingosmio.services.DownloadIntetntService;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;

/**
 * Drives the screens of the English to French and English to Mandarin courses and of the test
 * series the way a learner does: taps, typed answers, and the passing of time the screens wait for.
 */
final class FrMandDriver {

	private FrMandDriver() {
	}

	static void click(Activity screen, int id) {
		assertTrue(screen.findViewById(id).performClick());
		idle(0);
	}

	/** The dashboard, built and shown. */
	static DashBoardActivity dashboard() {
		DashBoardActivity dashboard = Robolectric.buildActivity(DashBoardActivity.class).setup().get();
		idle(0);
		return dashboard;
	}

	/** The level tabs of the course the dashboard shows. */
	static FragmentTabHost tabHost(FragmentActivity dashboard) {
		return (FragmentTabHost) dashboard.getSupportFragmentManager().findFragmentById(R.id.frame_container).getView()
				.findViewById(android.R.id.tabhost);
	}

	/** Taps the button and returns the screen it opened. */
	static Activity next(Activity screen, int button) {
		click(screen, button);
		return start(shadowOf(screen).getNextStartedActivity());
	}

	/** The chapter list of one level tab of the course the dashboard shows. */
	static ExpandableListView chapterList(FragmentActivity dashboard, String level) {
		Fragment course = dashboard.getSupportFragmentManager().findFragmentById(R.id.frame_container);
		return (ExpandableListView) course.getChildFragmentManager().findFragmentByTag(level).getView()
				.findViewById(R.id.listView1);
	}

	/** The grid of parts that a chapter row opens. */
	static GridView grid(ExpandableListView list, int group) {
		View child = list.getExpandableListAdapter().getChildView(group, 0, true, null, list);
		GridView grid = (GridView) child.findViewById(R.id.GridView_toolbar);
		grid.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
		grid.layout(0, 0, 720, grid.getMeasuredHeight());
		return grid;
	}

	/** Taps a cell: the one on screen, or for a grid not on screen, one made by its adapter. */
	static void tap(GridView grid, int position) {
		View cell = grid.getChildAt(position - grid.getFirstVisiblePosition());
		grid.performItemClick(cell != null ? cell : grid.getAdapter().getView(position, null, grid), position, position);
		idle(0);
	}

	/**
	 * On the download screen of a chapter that is not there yet: Download starts the download
	 * service, whose progress the screen shows while it runs; once the files are in the chapter's
	 * folder, Start is shown.
	 */
	static void download(Activity screen, String folder, String chapter, int files) throws Exception {
		assertEquals(View.VISIBLE, screen.findViewById(R.id.btndownload).getVisibility());
		assertEquals(View.INVISIBLE, screen.findViewById(R.id.btnstart).getVisibility());
		while (shadowOf(screen).getNextStartedService() != null) {
			// services that other screens started
		}
		click(screen, R.id.btndownload);
		Intent started = shadowOf(screen).getNextStartedService();
		assertEquals(DownloadIntetntService.class.getName(), started.getComponent().getClassName());
		ServiceController<DownloadIntetntService> controller = Robolectric.buildService(DownloadIntetntService.class, started).create();
		DownloadIntetntService service = controller.get();
		// The service saves one file at a time under its own lock: held here, it stops before its
		// first file, and the screen's once-a-second check shows the download under way.
		synchronized (service) {
			controller.startCommand(0, 1);
			waitStill(FrMandDriver::serviceWaitsForItsLock);
			idle(1000);
			assertEquals(View.VISIBLE, screen.findViewById(R.id.layout_progress).getVisibility());
			assertTrue(text(screen, R.id.downloading_header).endsWith("...0/" + files));
		}
		waitStill(() -> !UserInfoConstants.isDownloadingInProcess);
		idle(1000);
		assertEquals(View.INVISIBLE, screen.findViewById(R.id.layout_progress).getVisibility());
		assertEquals(View.VISIBLE, screen.findViewById(R.id.btnstart).getVisibility());
		assertEquals(files, new File(Environment.getExternalStorageDirectory(),
				"Lingosmio/" + folder + "/" + chapter).listFiles().length);
	}

	private static boolean serviceWaitsForItsLock() {
		for (Thread thread : Thread.getAllStackTraces().keySet()) {
			if (thread.getName().startsWith("IntentService[") && LessonWalk.waitsToSave(thread)) {
				return true;
			}
		}
		return false;
	}

	/** The screens that the last playChapter went through, in order. */
	static final List<String> played = new ArrayList<String>();

	/**
	 * Follows MainLoad from screen to screen, answering each, up to the finish screen, which it
	 * returns. answers holds, by screen name, the right choices, the words to type or the
	 * sentence to put in order.
	 */
	static Activity playChapter(ActivityController<? extends Activity> mainLoad, Map<String, String> answers) throws Exception {
		played.clear();
		while (true) {
			Intent next = shadowOf(mainLoad.get()).getNextStartedActivity();
			assertNotNull("MainLoad opened a screen", next);
			Activity screen = start(next);
			if (screen.getClass().getSimpleName().startsWith("Finishline")) {
				return screen;
			}
			while (screen != null) {
				played.add(screen.getClass().getSimpleName());
				play(screen, answers);
				assertTrue(screen.getClass().getSimpleName() + " is done", screen.isFinishing());
				Intent chained = shadowOf(screen).getNextStartedActivity();
				screen = chained == null ? null : start(chained);
			}
			mainLoad.pause().resume();
			idle(0);
		}
	}

	/** Answers one exercise screen until it finishes. */
	static void play(Activity screen, Map<String, String> answers) throws Exception {
		String name = screen.getClass().getSimpleName();
		String answer = answers.get(name);
		switch (name) {
		case "Multichoice1":
			// One right choice for each of its rows, in order, separated by "|".
			int[] options = { R.id.textView3, R.id.textView4, R.id.textView5 };
			int[] images = { R.id.imageView1, R.id.imageView2, R.id.imageView3 };
			for (String choice : answer.split("\\|")) {
				waitStill(() -> indexOf(screen, options, choice) >= 0 && screen.findViewById(images[0]).isEnabled() || advanced(500));
				click(screen, images[indexOf(screen, options, choice)]);
			}
			break;
		case "Fillintheblanks1":
			if (screen.findViewById(R.id.textView_opt1) != null) {
				chooseRight(screen, R.id.textView_opt1, R.id.textView_opt2, R.id.textView_opt3, R.id.textView_opt4);
			} else {
				type(screen, answer);
			}
			break;
		case "Fulltranslation1":
			if (screen.findViewById(R.id.linearLayout1) != null) {
				type(screen, answer);
			} else {
				click(screen, R.id.btnanswer);
				click(screen, R.id.btncontinew);
			}
			break;
		case "JumbleWord1":
			GridView words = (GridView) screen.findViewById(R.id.jumblewordlist);
			Set<Integer> used = new HashSet<Integer>();
			for (String word : answer.split(" ")) {
				for (int position = 0; position < words.getAdapter().getCount(); position++) {
					if (!used.contains(position) && words.getAdapter().getItem(position).toString().trim().equals(word)) {
						used.add(position);
						tap(words, position);
						break;
					}
				}
			}
			break;
		case "QuestionAnswer1":
			click(screen, R.id.btncontinew);
			break;
		case "Leftslide1":
			waitStill(() -> screen.findViewById(R.id.button1).getVisibility() == View.VISIBLE || advanced(500));
			click(screen, R.id.button1);
			break;
		case "Conversation_external":
			click(screen, R.id.button_continue);
			break;
		case "Conversation1":
			ViewGroup lines = (ViewGroup) screen.findViewById(R.id.linearLayout_conversation_spn);
			// Listening, then listening with the text: each pass ends with a continue arrow.
			for (int pass = 0; pass < 2; pass++) {
				waitStill(() -> lines.getChildCount() > 0 && lines.getChildAt(lines.getChildCount() - 1) instanceof ImageView);
				assertTrue(lines.getChildAt(lines.getChildCount() - 1).performClick());
				idle(0);
			}
			// Taking part: a line, then the learner's line to record or skip.
			idle(2000);
			assertTrue(lines.findViewById(R.id.skip1).performClick());
			idle(0);
			assertTrue(lines.getChildAt(lines.getChildCount() - 1).performClick());
			idle(0);
			break;
		case "External_Slide_chap1d":
			quiz(screen, R.id.textView_opt1, R.id.textView_opt2, R.id.textView_opt3, R.id.textView_opt4);
			break;
		case "External_Slide_chap1d_slide14to18":
			quiz(screen, R.id.button_option1, R.id.button_option2, R.id.button_option3, R.id.button_option4);
			break;
		default:
			// Screens to read and hear: Continue once it shows.
			int button = screen.findViewById(R.id.btncontine) != null ? R.id.btncontine : R.id.btnnext;
			for (int i = 0; i < 30 && !screen.isFinishing(); i++) {
				idle(1000);
				if (screen.findViewById(button).getVisibility() == View.VISIBLE) {
					click(screen, button);
				}
			}
		}
		for (int i = 0; i < 20 && !screen.isFinishing(); i++) {
			idle(1000);
		}
	}

	private static int indexOf(Activity screen, int[] options, String text) {
		for (int i = 0; i < options.length; i++) {
			if (screen.findViewById(options[i]).getVisibility() == View.VISIBLE && text(screen, options[i]).equals(text)) {
				return i;
			}
		}
		return -1;
	}

	private static boolean advanced(long ms) {
		idle(ms);
		return false;
	}

	/** Types the answer in the blank of a sentence and presses Done. */
	static void type(Activity screen, String answer) {
		CourseSteps.type(blank(screen), answer);
		idle(0);
	}

	/** Answers each question of a quiz once its options are back, until the quiz closes. */
	private static void quiz(Activity screen, int... options) {
		while (!screen.isFinishing()) {
			chooseRight(screen, options);
			for (int i = 0; i < 20 && !screen.isFinishing() && (isGreen(screen.findViewById(options[0])) || !screen.findViewById(options[0]).isEnabled()
					|| !screen.findViewById(options[0]).isClickable()); i++) {
				idle(500);
			}
		}
	}

	/** Tries the options in turn until the screen marks one right (green). */
	static void chooseRight(Activity screen, int... options) {
		for (int option : options) {
			View view = screen.findViewById(option);
			if (view.isEnabled() && view.performClick()) {
				idle(0);
				if (isGreen(view)) {
					return;
				}
			}
		}
		StringBuilder shown = new StringBuilder();
		for (int option : options) {
			shown.append(" ").append(((TextView) screen.findViewById(option)).getText()).append(screen.findViewById(option).isEnabled() ? "" : "(off)");
		}
		throw new AssertionError(screen.getClass().getSimpleName() + ": no option was right:" + shown);
	}

	static boolean isGreen(View view) {
		return color(view) == Color.GREEN;
	}

	static boolean isRed(View view) {
		return color(view) == Color.RED;
	}

	private static int color(View view) {
		Drawable background = view.getBackground();
		return background instanceof ColorDrawable ? ((ColorDrawable) background).getColor() : 0;
	}

	/** The finish screen records the chapter on the server, then in the local table. */
	static void waitForCompletion(String learnLang, String user, String chapter) throws Exception {
		waitStill(() -> completed(learnLang).contains(chapter));
		assertTrue(Arrays.asList(completedOnServer(user).replaceAll(".*\"chapter\":\"([^\"]*)\".*", "$1").split(","))
				.contains(chapter));
	}

	/** The chapters that the local server keeps as completed for the user. */
	static String completedOnServer(String user) throws Exception {
		URL url = new URL("https://www.learnserver.example/app_chapter_repeat.php?user_id=" + user);
		try (BufferedReader in = new BufferedReader(new InputStreamReader(url.openStream(), "UTF-8"))) {
			return in.readLine();
		}
	}

}
