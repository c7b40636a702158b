/*
 * Builds the Russian-to-English chapter menu as a fragment holding a FragmentTabHost with six
 * level tabs, each backed by its own chapter-list fragment class. init creates styled text
 * indicators and puts a lock icon on levels two to six unless UserInfoConstants.test_permission is
 * set. It then reopens the tab saved in SharedPreferences. tabchange restyles the selected tab and
 * saves its index as Rus2Eng_<index>. Once init has run it, onTabChanged calls it on every switch,
 * and onResume scrolls the tab strip right and back with delays.
 */
package com.info.lingosmio.Rus.To.Eng.generic;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTabHost;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TextView;

import com.info.lingosmio.R;
import com.info.lingosmio.constants.UserInfoConstants;

public class Tabhost_tab_RusToEng extends Fragment implements TabHost.OnTabChangeListener {

	View rootView;
	Typeface font1;
	FragmentTabHost tabhost;
	int currentTab = 0;
	/**
	 * Stays false until init's first tabchange, so tab changes fired while tabs are being added
	 * and the start tab is chosen neither restyle nor save anything.
	 */
	boolean secondTimeTabChange = false;
	/**
	 * Saved level key, read from SharedPreferences in init and rebuilt from the current tab in
	 * onResume.
	 */
	String chapterLevel;
	HorizontalScrollView mHorizontalScrollView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.spanish_dashboard_fragment_tabhost_layout, container, false);
		init();
		return rootView;
	}

	private void init() {
		secondTimeTabChange = false;
		mHorizontalScrollView = (HorizontalScrollView) rootView.findViewById(R.id.scrollView_tab);
		tabhost = (FragmentTabHost) rootView.findViewById(android.R.id.tabhost);
		// setup must run before any addTab; content fragments go into realtabcontent under the
		// child fragment manager.
		tabhost.setup(getActivity(), getChildFragmentManager(), R.id.realtabcontent);
		tabhost.setOnTabChangedListener(this);

		// font1 must be loaded before getTextViewForTab runs, since each indicator uses it.
		font1 = Typeface.createFromAsset(getActivity().getAssets(), "SFUIDisplay-Thin.otf");
		Drawable img = getActivity().getResources().getDrawable(R.drawable.lock);

        // Beginner 1
        TextView textTab1 = getTextViewForTab();
        textTab1.setText(" Начинающий 1");
        TabHost.TabSpec tab1 = tabhost.newTabSpec("Начинающий 1");
        tab1.setIndicator(textTab1);

        // Beginner 2
        final TextView textTab2 = getTextViewForTab();
        textTab2.setText("Начинающий 2");
        TabHost.TabSpec tab2 = tabhost.newTabSpec("Начинающий 2");
        tab2.setIndicator(textTab2);

        // Intermediate 1
        final TextView textTab3 = getTextViewForTab();
        textTab3.setText("Средний 1");
        TabHost.TabSpec tab3 = tabhost.newTabSpec("Средний 1");
        tab3.setIndicator(textTab3);

        // Intermediate 2
        final TextView textTab4 = getTextViewForTab();
        textTab4.setText("Средний 2");
        TabHost.TabSpec tab4 = tabhost.newTabSpec("Средний 2");
        tab4.setIndicator(textTab4);

        // Advanced 1
        final TextView textTab5 = getTextViewForTab();
        textTab5.setText("Продвинутый 1");
        TabHost.TabSpec tab5 = tabhost.newTabSpec("Продвинутый 1");
        tab5.setIndicator(textTab5);

        // Advanced 2
        final TextView textTab6 = getTextViewForTab();
        textTab6.setText("Продвинутый 2");
        TabHost.TabSpec tab6 = tabhost.newTabSpec("Продвинутый 2");
        tab6.setIndicator(textTab6);

		// Set Left Icon
		if (UserInfoConstants.test_permission) {
			// With permission set, tabs two to six show no icon. Otherwise each gets the lock
			// drawable on its left, with 20 px left and 24 px right padding.
			textTab2.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
			textTab3.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
			textTab4.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
			textTab5.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
			textTab6.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
		} else {
			textTab2.setCompoundDrawablesWithIntrinsicBounds(img, null, null, null);
			textTab2.setPadding(20, 0, 24, 0);
			textTab3.setCompoundDrawablesWithIntrinsicBounds(img, null, null, null);
			textTab3.setPadding(20, 0, 24, 0);
			textTab4.setCompoundDrawablesWithIntrinsicBounds(img, null, null, null);
			textTab4.setPadding(20, 0, 24, 0);
			textTab5.setCompoundDrawablesWithIntrinsicBounds(img, null, null, null);
			textTab5.setPadding(20, 0, 24, 0);
			textTab6.setCompoundDrawablesWithIntrinsicBounds(img, null, null, null);
			textTab6.setPadding(20, 0, 24, 0);
		}

		// This order fixes the indices that tabchange saves and init restores: index 0 is the
		// first Beginner tab and 5 the second Advanced tab.
		tabhost.addTab(tab1, Chapter_Beginner1_exp_Fragment_RusToEng.class, null);
		tabhost.addTab(tab2, Chapter_Beginner2_exp_Fragment_RusToEng.class, null);
		tabhost.addTab(tab3, Chapter_Intermediate1_exp_Fragment_RusToEng.class, null);
		tabhost.addTab(tab4, Chapter_Intermediate2_exp_Fragment_RusToEng.class, null);
        tabhost.addTab(tab5, Chapter_Advanced1_exp_Fragment_RusToEng.class, null);
        tabhost.addTab(tab6, Chapter_Advanced2_exp_Fragment_RusToEng.class, null);
		SharedPreferences sps = getActivity().getSharedPreferences("MySharedPrefrences", Context.MODE_PRIVATE);
		// An empty or unknown value, or Rus2Eng_0, falls to the last branch and opens tab 0. For
		// example, a saved Rus2Eng_3 reopens index 3, the second Intermediate tab. Every branch
		// calls tabchange, which styles the start tab and enables onTabChanged.
		chapterLevel = sps.getString("str_chapter_level", "");
		Log.e("dsfdsfgdsfg11", chapterLevel);
		if (chapterLevel.equalsIgnoreCase("Rus2Eng_1")) {
			tabhost.setCurrentTab(1);
			tabchange();
		} else if (chapterLevel.equalsIgnoreCase("Rus2Eng_2")) {
			tabhost.setCurrentTab(2);
			tabchange();
		} else if (chapterLevel.equalsIgnoreCase("Rus2Eng_3")) {
			tabhost.setCurrentTab(3);
			tabchange();
		} else if (chapterLevel.equalsIgnoreCase("Rus2Eng_4")) {
			tabhost.setCurrentTab(4);
			tabchange();
		} else if (chapterLevel.equalsIgnoreCase("Rus2Eng_5")) {
			tabhost.setCurrentTab(5);
			tabchange();
		} else {
			tabhost.setCurrentTab(0);
			tabchange();
		}
	}

	/**
	 * Builds one tab indicator: orange 16 sp text centered in font1, with layout weight 1.
	 */
	private TextView getTextViewForTab() {
		TextView mTextView = new TextView(getActivity());
		mTextView.setTypeface(font1);
		mTextView.setTextColor(getResources().getColor(R.color.orange));
		mTextView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.MATCH_PARENT, 1));
		mTextView.setTextSize(16);
		mTextView.setGravity(Gravity.CENTER);
		return mTextView;
	}

	@Override
	public void onTabChanged(String tabId) {
		Log.e("chapter Level", tabhost.getCurrentTab() + "");

		if (secondTimeTabChange)
			tabchange();
	}

	/**
	 * Resets every indicator to white text on tab_color, then gives the current one orange text
	 * and the menu background, and saves its index. Each tab child is cast to TextView, which
	 * holds because every indicator comes from getTextViewForTab. commit writes the preference
	 * before returning, so the saved level matches the tab on screen.
	 */
	public void tabchange() {
		secondTimeTabChange = true;

		for (int i = 0; i < tabhost.getTabWidget().getChildCount(); i++) {
			TextView tv = (TextView) tabhost.getTabWidget().getChildAt(i);
			tv.setTextColor(Color.parseColor("#ffffff"));
			tabhost.getTabWidget().getChildAt(i).setBackgroundResource(R.color.tab_color);
		}
		// Set Tab Color
		TextView tv = (TextView) tabhost.getTabWidget().getChildAt(tabhost.getCurrentTab());
		tv.setTextColor(Color.parseColor("#FFA500"));
		tabhost.getTabWidget().getChildAt(tabhost.getCurrentTab()).setBackgroundResource(R.drawable.menu);

		// Scrolling Tab
		final View tabView = tabhost.getTabWidget().getChildAt(tabhost.getCurrentTab());
		tabView.setHorizontalScrollBarEnabled(true);
		// Remember the selected tab
		SharedPreferences sps = getActivity().getSharedPreferences("MySharedPrefrences",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sps.edit();
		editor.putString("str_chapter_level", "Rus2Eng_" + tabhost.getCurrentTab());
		editor.commit();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Scrolls right after 1 s and back left after 1.5 s. For saved levels 3 to 5 it scrolls
		// right again at 2 s so the later tabs are in view. chapterLevel is the tab on screen now.
		mHorizontalScrollView.postDelayed(new Runnable() {
			@Override
			public void run() {
				mHorizontalScrollView.fullScroll(HorizontalScrollView.FOCUS_RIGHT);
			}
		}, 1000);
		mHorizontalScrollView.postDelayed(new Runnable() {
			@Override
			public void run() {
				mHorizontalScrollView.fullScroll(HorizontalScrollView.FOCUS_LEFT);
			}
		}, 1500);
		// For example, with tab index 4 selected this is Rus2Eng_4, which adds the third scroll at
		// 2000 ms; tabs 0 to 2 get only the first two.
		chapterLevel = "Rus2Eng_" + String.valueOf(tabhost.getCurrentTab());
		Log.e("LLLLLLLLLLLL", "" + chapterLevel);
		if (chapterLevel.equalsIgnoreCase("Rus2Eng_3") || chapterLevel.equalsIgnoreCase("Rus2Eng_4")
				|| chapterLevel.equalsIgnoreCase("Rus2Eng_5")) {
			mHorizontalScrollView.postDelayed(new Runnable() {
				@Override
				public void run() {
					mHorizontalScrollView.fullScroll(HorizontalScrollView.FOCUS_RIGHT);
				}
			}, 2000);
		}
	}

	/**
	 * Logs the data string of a VIEW intent that carries data; other intents are ignored.
	 */
	protected void onNewIntent(Intent intent) {
		String action = intent.getAction();
		String data = intent.getDataString();
		if (Intent.ACTION_VIEW.equals(action) && data != null) {
			Log.d("incoming", data);
		}
	}
}
