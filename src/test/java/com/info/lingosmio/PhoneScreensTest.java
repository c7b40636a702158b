package com.info.lingosmio;

import static com.info.lingosmio.CourseSteps.idle;
import static com.info.lingosmio.CourseSteps.start;
import static com.info.lingosmio.CourseSteps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ExpandableListView;
import android.widget.HorizontalScrollView;
import android.widget.ScrollView;
import android.widget.TabHost;

import com.info.lingosmio.Eng.To.French.generic.DownloadFileActivityEngToFrench;

import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The way in from the first screen on a phone of 360 by 740 dp, drawn as the device draws it: each
 * screen's controls have a size and lie on the screen, and each step is a touch on the place where
 * its control is drawn, so that a control that another view covers is not reached.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp")
public class PhoneScreensTest {

	@Test
	public void fromTheStartEachControlShowsAndTakesATouch() {
		TestHost.start();
		Locale.setDefault(Locale.US);
		Activity first = Robolectric.setupActivity(First_Screen_Activity.class);
		touch(first, first.findViewById(R.id.skip_first_screen));
		Activity registration = start(next(first, Registration.class));
		touch(registration, registration.findViewById(R.id.btn_guest_login));
		Activity select = start(next(registration, SelectLanguageActivity.class));
		touch(select, select.findViewById(R.id.eng_french_layout));
		DashBoardActivity dashboard = (DashBoardActivity) start(next(select, DashBoardActivity.class));

		touch(dashboard, dashboard.findViewById(R.id.button_dashboard_menu));
		assertEquals(View.VISIBLE, dashboard.findViewById(R.id.listView_dashboard_menu).getVisibility());
		touch(dashboard, dashboard.findViewById(R.id.button_dashboard_menu));
		TabHost tabs = (TabHost) dashboard.findViewById(android.R.id.tabhost);
		touch(dashboard, tabs.getTabWidget().getChildTabViewAt(1));
		assertEquals(1, tabs.getCurrentTab());
		touch(dashboard, tabs.getTabWidget().getChildTabViewAt(0));
		ExpandableListView chapters = (ExpandableListView) dashboard.findViewById(R.id.listView1);
		touch(dashboard, chapters.getChildAt(2));
		assertTrue(chapters.isGroupExpanded(2));
		touch(dashboard, ((ViewGroup) dashboard.findViewById(R.id.GridView_toolbar)).getChildAt(0));
		Activity download = start(next(dashboard, DownloadFileActivityEngToFrench.class));
		touch(download, download.findViewById(R.id.btnstart).getVisibility() == View.VISIBLE
				? download.findViewById(R.id.btnstart) : download.findViewById(R.id.btndownload));
	}

	/** The screen that this one started, once it has. */
	private static Intent next(Activity screen, Class<? extends Activity> expected) {
		waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
		Intent intent = shadowOf(screen).getNextStartedActivity();
		assertEquals(expected.getName(), intent.getComponent().getClassName());
		return intent;
	}

	/**
	 * Checks every control on the screen, scrolls the control into view as the learner does, and
	 * touches the middle of the place where it is drawn.
	 */
	private static void touch(Activity screen, View control) {
		View root = screen.getWindow().getDecorView();
		draw(root);
		assertShown(root, root, false, false);
		control.requestRectangleOnScreen(new Rect(0, 0, control.getWidth(), control.getHeight()), true);
		draw(root);
		int[] at = new int[2];
		control.getLocationInWindow(at);
		String name = describe(control);
		assertTrue(name + " lies off the screen", at[0] >= 0 && at[1] >= 0
				&& at[0] + control.getWidth() <= root.getWidth() && at[1] + control.getHeight() <= root.getHeight());
		float x = at[0] + control.getWidth() / 2f;
		float y = at[1] + control.getHeight() / 2f;
		boolean[] reached = new boolean[1];
		control.setOnTouchListener((view, event) -> {
			reached[0] = true;
			return false;
		});
		long now = SystemClock.uptimeMillis();
		root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
		root.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
		control.setOnTouchListener(null);
		idle(500);
		assertTrue(name + " is covered: the touch did not reach it", reached[0]);
	}

	/** Draws the screen as the device does on its frames, a moment on, which also moves on the views that scroll. */
	private static void draw(View root) {
		idle(300);
		root.draw(new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888)));
		idle(0);
	}

	/** Every visible control has a size and lies within the screen, or within a view that scrolls. */
	private static void assertShown(View view, View root, boolean scrollsAcross, boolean scrollsDown) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view.isClickable() && view.getId() != View.NO_ID && !describe(view).startsWith("android:")) {
			int[] at = new int[2];
			view.getLocationInWindow(at);
			String name = describe(view);
			assertTrue(name + " is 0 px", view.getWidth() > 0 && view.getHeight() > 0);
			assertTrue(name + " lies off the screen", scrollsAcross || at[0] >= 0 && at[0] + view.getWidth() <= root.getWidth());
			assertTrue(name + " lies off the screen", scrollsDown || at[1] >= 0 && at[1] + view.getHeight() <= root.getHeight());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				assertShown(((ViewGroup) view).getChildAt(i), root, scrollsAcross || view instanceof HorizontalScrollView,
						scrollsDown || view instanceof ScrollView || view instanceof AbsListView);
			}
		}
	}

	private static String describe(View view) {
		return view.getId() == View.NO_ID ? view.getClass().getSimpleName() : view.getResources().getResourceName(view.getId())
				.replace("com.info.lingosmio:", "");
	}
}
