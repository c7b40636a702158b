package com.info.lingosmio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.info.lingosmio.CourseSteps.idle;
import static com.info.lingosmio.CourseSteps.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.info.lingosmio.helper.GetCompletedChapter;
import com.info.lingosmio.services.DownloadIntetntService;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Steps through the Spanish courses' screens as a user does (shared by their course tests). */
final class SpnWalk {

	/** MainLoad of the chapter being played; it is paused while its screens show. */
	private final ActivityController<? extends Activity> main;
	private boolean mainPaused;

	SpnWalk(ActivityController<? extends Activity> main) {
		this.main = main;
	}

	/**
	 * The screen that MainLoad opens next: MainLoad is resumed once the previous screen has
	 * finished, as when the user comes back to it.
	 */
	Activity next() {
		if (mainPaused) {
			main.resume();
		}
		Intent intent = shadowOf(main.get()).getNextStartedActivity();
		main.pause();
		mainPaused = true;
		return open(intent).get();
	}

	/**
	 * The chapter's download screen: Download, the service's work as its worker thread runs it,
	 * then Start, which opens MainLoad.
	 */
	static SpnWalk startChapter(Class<? extends Activity> downloadScreen, String chapter) {
		Activity screen = open(new Intent(RuntimeEnvironment.getApplication(), downloadScreen)
				.putExtra("chapter", chapter)).get();
		screen.findViewById(R.id.btndownload).performClick();
		Intent service = downloadService(screen);
		handleIntent(Robolectric.buildService(DownloadIntetntService.class, service).create().get(), service);
		idle(1000);
		screen.findViewById(R.id.btnstart).performClick();
		return new SpnWalk(open(shadowOf(screen).getNextStartedActivity()));
	}

	/** The download that the screen has started (the analytics stand-ins start services too). */
	static Intent downloadService(Activity screen) {
		Intent service;
		do {
			service = shadowOf(screen).getNextStartedService();
		} while (!service.getComponent().getClassName().equals(DownloadIntetntService.class.getName()));
		return service;
	}

	static void handleIntent(DownloadIntetntService service, Intent intent) {
		try {
			Method handle = DownloadIntetntService.class.getDeclaredMethod("onHandleIntent", Intent.class);
			handle.setAccessible(true);
			handle.invoke(service, intent);
		} catch (Exception e) {
			throw new AssertionError(e);
		}
	}

	/** The chapter list of the level tab on show in the dashboard. */
	static ExpandableListView list(FragmentActivity dashboard, Class<? extends Fragment> tabs) {
		idle(0);
		Fragment shown = dashboard.getSupportFragmentManager().findFragmentById(R.id.frame_container);
		assertTrue(tabs.isInstance(shown));
		return (ExpandableListView) shown.getView().findViewById(R.id.realtabcontent).findViewById(R.id.listView1);
	}

	static GridView grid(ExpandableListView list, int group) {
		list.expandGroup(group);
		View child = list.getExpandableListAdapter().getChildView(group, 0, true, null, list);
		return (GridView) child.findViewById(R.id.GridView_toolbar);
	}

	static Object icon(GridView grid, int cell) {
		return ((Map<?, ?>) ((SimpleAdapter) grid.getAdapter()).getItem(cell)).get("itemImage");
	}

	/** Taps a group row of the list, as its flat position is while other groups are open. */
	static void tapGroup(ExpandableListView list, int group) {
		int row = list.getFlatListPosition(ExpandableListView.getPackedPositionForGroup(group));
		list.performItemClick(null, row, row);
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

	static EditText blank(Activity screen) {
		ViewGroup flow = (ViewGroup) screen.findViewById(R.id.linearLayout1);
		for (int i = 0; i < flow.getChildCount(); i++) {
			if (flow.getChildAt(i) instanceof EditText) {
				return (EditText) flow.getChildAt(i);
			}
		}
		throw new AssertionError("no blank");
	}

	static void type(EditText field, String text) {
		field.setText(text);
		field.onEditorAction(EditorInfo.IME_ACTION_DONE);
	}

	static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	static List<String> completed(String learnLang) {
		String[] done = new GetCompletedChapter(RuntimeEnvironment.getApplication()).completedChapter(learnLang);
		return done == null ? Arrays.<String>asList() : Arrays.asList(done);
	}

	@SuppressWarnings("unchecked")
	static ActivityController<Activity> open(Intent intent) {
		try {
			Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName())
					.asSubclass(Activity.class);
			return (ActivityController<Activity>) Robolectric.buildActivity(screen, intent).setup();
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

}
