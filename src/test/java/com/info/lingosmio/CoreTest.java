/*
 * Two Robolectric checks of app code outside the courses. The first stores a session through the
 * preference helper, clears the in-memory copy, and lets the dashboard restore it before its
 * profile screen is read. The second lays out a FlowLayout holding three fixed-size children in a
 * fixed width and checks where the wrap falls.
 */
package com.info.lingosmio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.info.lingosmio.TestSeries.FlowLayout;
import com.info.lingosmio.constants.KissMatricsInit;
import com.info.lingosmio.constants.UserInfoConstants;
import com.info.lingosmio.helper.LoadDataInSharedPreferenceFromUserInfoConstantHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CoreTest {

	/**
	 * A stored session resumes in the dashboard without a login; its profile screen lists the
	 * countries of the content database (Help, lingo_countries) with the user's own selected.
	 */
	@Test
	public void profileScreenListsTheCountriesOfTheContentDatabase() {
		TestHost.start();
		UserInfoConstants.user_id = "ana@mail.example";
		UserInfoConstants.str_nativeLang = "english";
		UserInfoConstants.str_learnLang = "spanish";
		UserInfoConstants.user_country = "ES";
		// Only the constructor's effect matters here: it stores the session fields just set, and
		// the object itself is dropped.
		new LoadDataInSharedPreferenceFromUserInfoConstantHelper(RuntimeEnvironment.getApplication());
		// These are cleared after storing, so the dashboard can get them back only from what was
		// stored. A null kMatrics lets the later non-null check show that the dashboard set it up
		// itself.
		UserInfoConstants.user_id = "";
		UserInfoConstants.user_country = "";
		KissMatricsInit.kMatrics = null;

		DashBoardActivity dashboard = Robolectric.buildActivity(DashBoardActivity.class).setup().get();
		ListView menu = (ListView) dashboard.findViewById(R.id.listView_dashboard_menu);
		// Position 1 of the dashboard menu is the profile entry, and the id is passed equal to the
		// position.
		menu.performItemClick(null, 1, 1);
		shadowOf(Looper.getMainLooper()).idle();

		assertNotNull(KissMatricsInit.kMatrics);
		Spinner countries = (Spinner) dashboard.findViewById(R.id.spinner_country);
		assertEquals(13, countries.getCount());
		assertEquals("Brazil", countries.getItemAtPosition(1));
		assertEquals("Spain", countries.getSelectedItem());
	}

	/** Words go left to right; the one that no longer fits starts the next line at the left. */
	@Test
	public void flowLayoutWrapsWordsToTheNextLine() {
		Context context = RuntimeEnvironment.getApplication();
		FlowLayout flow = new FlowLayout(context, null);
		for (int i = 0; i < 3; i++) {
			FlowLayout.LayoutParams params = new FlowLayout.LayoutParams(100, 40);
			params.setMargins(5, 0, 5, 0);
			flow.addView(new TextView(context), params);
		}
		flow.measure(View.MeasureSpec.makeMeasureSpec(250, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
		flow.layout(0, 0, 250, flow.getMeasuredHeight());

		// Each child takes a 110 px slot: 100 px plus 5 px of margin on each side. Child 0 sits at
		// 5 and child 1 at 110 + 5 = 115. Child 2 would end at 220 + 110 = 330, which is more than
		// 250, so it wraps to left 5 and top 40. Two 40 px rows make a height of 80.
		assertEquals(115, flow.getChildAt(1).getLeft());
		assertEquals(0, flow.getChildAt(1).getTop());
		assertEquals(5, flow.getChildAt(2).getLeft());
		assertEquals(40, flow.getChildAt(2).getTop());
		assertEquals(80, flow.getMeasuredHeight());
	}
}
