/*
 * Builds a tab strip of six level tabs, each hosting its own chapter-list fragment, and restores
 * the tab chosen last time. The selected index is saved in SharedPreferences as "Por2Eng_<index>"
 * by tabchange, which also colours the tabs, and init reads it back to pick the starting tab. Tabs
 * 2 to 6 get a lock icon unless UserInfoConstants.test_permission is set. onResume scrolls the
 * strip right and back with delayed posts.
 */
package com.info.lingosmio.Por.To.Eng.generic;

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

public class Tabhost_tab_PorToEng extends Fragment implements
		TabHost.OnTabChangeListener {

	View rootView;
	HorizontalScrollView mHorizontalScrollView;

	int currentTab = 0;
	/**
	 * False until tabchange first runs, so tab change events fired while init adds and selects
	 * tabs are ignored; init then calls tabchange itself.
	 */
	boolean secondTimeTabChange = false;
	FragmentTabHost tabhost;
	Typeface font1;
	String chapterLevel;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		rootView = inflater.inflate(
				R.layout.spanish_dashboard_fragment_tabhost_layout, container,
				false);
		init();
		return rootView;

	}

	private void init() {
		secondTimeTabChange = false;
		mHorizontalScrollView = (HorizontalScrollView) rootView
				.findViewById(R.id.scrollView_tab);

		tabhost = (FragmentTabHost) rootView.findViewById(android.R.id.tabhost);

		// setup must run before any addTab; R.id.realtabcontent is the container where the
		// selected tab's fragment is placed.
		tabhost.setup(getActivity(), getChildFragmentManager(),
				R.id.realtabcontent);
		tabhost.setOnTabChangedListener(this);

		// Loaded before the first getTextViewForTab call because that helper applies font1 to
		// every tab label.
		font1 = Typeface.createFromAsset(getActivity().getAssets(), "SFUIDisplay-Thin.otf");
		Drawable img = getActivity().getResources().getDrawable(R.drawable.lock);

		TextView textTab1 = getTextViewForTab();
		textTab1.setText("Iniciante 1");
		TabHost.TabSpec tab1 = tabhost.newTabSpec("Iniciante 1");
		tab1.setIndicator(textTab1);

		TextView textTab2 = getTextViewForTab();
		textTab2.setText("Iniciante 2");
		TabHost.TabSpec tab2 = tabhost.newTabSpec("Iniciante 2");
		tab2.setIndicator(textTab2);
		

		TextView textTab3 = getTextViewForTab();
		textTab3.setText("Intermedi" + "\u00E1" + "rio 1");
		TabHost.TabSpec tab3 = tabhost.newTabSpec("Intermedi" + "\u00E1" + "rio 1");
		tab3.setIndicator(textTab3);
		

		TextView textTab4 = getTextViewForTab();
		textTab4.setText("Intermedi" + "\u00E1" + "rio 2");
		TabHost.TabSpec tab4 = tabhost.newTabSpec("Intermedi" + "\u00E1" + "rio 2");
		tab4.setIndicator(textTab4);
		

		TextView textTab5 = getTextViewForTab();
		textTab5.setText("Avan" + "\u00E7" + "ado 1");
		TabHost.TabSpec tab5 = tabhost.newTabSpec("Avan" + "\u00E7" + "ado 1");
		tab5.setIndicator(textTab5);
		

		TextView textTab6 = getTextViewForTab();
		textTab6.setText("Avan" + "\u00E7" + "ado 2");
		TabHost.TabSpec tab6 = tabhost.newTabSpec("Avan" + "\u00E7" + "ado 2");
		tab6.setIndicator(textTab6);
		
		// Without permission each later tab gets the lock drawable on its left side plus 25 px
		// side padding; with it the drawables are cleared.
		if(UserInfoConstants.test_permission){
			textTab2.setCompoundDrawablesWithIntrinsicBounds(null, null, null,
					null);
			textTab3.setCompoundDrawablesWithIntrinsicBounds(null, null, null,
					null);
			textTab4.setCompoundDrawablesWithIntrinsicBounds(null, null, null,
					null);
			textTab5.setCompoundDrawablesWithIntrinsicBounds(null, null, null,
					null);
			textTab6.setCompoundDrawablesWithIntrinsicBounds(null, null, null,
					null);
		}else{
		textTab2.setCompoundDrawablesWithIntrinsicBounds(img, null, null, null);
		textTab2.setPadding(25, 0, 25, 0);
		textTab3.setCompoundDrawablesWithIntrinsicBounds(img, null, null, null);
		textTab3.setPadding(25, 0, 25, 0);
		textTab4.setCompoundDrawablesWithIntrinsicBounds(img, null, null, null);
		textTab4.setPadding(25, 0, 25, 0);
		textTab5.setCompoundDrawablesWithIntrinsicBounds(img, null, null, null);
		textTab5.setPadding(25, 0, 25, 0);
		textTab6.setCompoundDrawablesWithIntrinsicBounds(img, null, null, null);
		textTab6.setPadding(25, 0, 25, 0);
		}

		// The order of these calls fixes the tab indices 0 to 5 that the "Por2Eng_" keys refer to.
		tabhost.addTab(tab1, Chapter_Beginner1_Fragment_exp_port_to_Eng.class,
				null);
		tabhost.addTab(tab2, Chapter_Beginner2_Fragment_exp_port_to_Eng.class,
				null);
		tabhost.addTab(tab3,
				Chapter_Intermidiate1_Fragment_exp_PorToEng.class, null);
		tabhost.addTab(tab4,
				Chapter_Intermidiate2_Fragment_exp_port_to_Eng.class, null);
		tabhost.addTab(tab5, Chapter_Advanced1_Fragment_exp_port_to_eng.class,
				null);
		tabhost.addTab(tab6, Chapter_Advanced2_Fragment_exp_Port_to_Eng.class,
				null);

		SharedPreferences sps = getActivity().getSharedPreferences(
				"MySharedPrefrences", 0);

		// The default "" and a saved "Por2Eng_0" both fall to the else branch and select tab 0;
		// "Por2Eng_3", for example, selects the fourth tab.
		chapterLevel = sps.getString("str_chapter_level", "");
		Log.e("dsfdsfgdsfg11", chapterLevel);
		if (chapterLevel.equalsIgnoreCase("Por2Eng_1")) {
			tabhost.setCurrentTab(1);
			tabchange();// for changing tab background color
		} else if (chapterLevel.equalsIgnoreCase("Por2Eng_2")) {
			tabhost.setCurrentTab(2);
			tabchange();// for changing tab background color
		} else if (chapterLevel.equalsIgnoreCase("Por2Eng_3")) {
			tabhost.setCurrentTab(3);
			tabchange();// for changing tab background color
		} else if (chapterLevel.equalsIgnoreCase("Por2Eng_4")) {
			tabhost.setCurrentTab(4);
			tabchange();// for changing tab background color
		} else if (chapterLevel.equalsIgnoreCase("Por2Eng_5")) {
			tabhost.setCurrentTab(5);
			tabchange();// for changing tab background color
		} else {
			tabhost.setCurrentTab(0);
			tabchange();// for changing tab background color
		}

	}

	// helper for create textview
	private TextView getTextViewForTab() {
		// Weight 1 with wrap_content width lets the labels share the strip's spare width; the text
		// is 18 sp, centred and orange until tabchange recolours it.
		TextView mTextView = new TextView(getActivity());
		mTextView.setTypeface(font1);
		mTextView.setTextColor(getResources().getColor(R.color.orange));
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.MATCH_PARENT, 1);
		mTextView.setLayoutParams(params);
		mTextView.setTextSize(18);
		mTextView.setGravity(Gravity.CENTER);
		return mTextView;
	}

	@Override
	public void onTabChanged(String tabId) {

		// Only recolours the tabs once init has run tabchange at least once.
		Log.e("chapter Level", tabhost.getCurrentTab() + "");
		if (secondTimeTabChange) {
			tabchange();// for changing tab background color
		}

	}

	// Highlights the current tab and remembers it
	public void tabchange() {
		// Sets every tab to white text on tab_color, then marks the current one with orange text
		// and the menu drawable. The index is saved synchronously with commit, e.g. tab 2 stores
		// "Por2Eng_2", which init reads on the next creation.
		secondTimeTabChange = true;

		for (int i = 0; i < tabhost.getTabWidget().getChildCount(); i++) {

			TextView tv = (TextView) tabhost.getTabWidget().getChildAt(i);

			tv.setTextColor(Color.parseColor("#ffffff"));

			tabhost.getTabWidget().getChildAt(i)
					.setBackgroundResource(R.color.tab_color);

		}

		TextView tv = (TextView) tabhost.getTabWidget().getChildAt(
				tabhost.getCurrentTab());

		tv.setTextColor(Color.parseColor("#FFA500"));

		tabhost.getTabWidget().getChildAt(tabhost.getCurrentTab())
				.setBackgroundResource(R.drawable.menu);

		View tabView = tabhost.getTabWidget().getChildAt(
				tabhost.getCurrentTab());

		tabView.setHorizontalScrollBarEnabled(true);

		// storing status of tab in Shared Preferences
		SharedPreferences preferences = getActivity().getSharedPreferences(
				"MySharedPrefrences", 0); // 0-private mode

		SharedPreferences.Editor editor = preferences.edit();
		editor.putString("str_chapter_level", "Por2Eng_"
				+ tabhost.getCurrentTab());
		editor.commit();

	}

	// for scrolling
	@Override
	public void onResume() {
		// Scrolls the strip fully right after 1 s and back left after 1.5 s; when a later tab
		// (index 3 to 5) is selected, a third post at 2 s scrolls right again so the strip ends
		// there.
		super.onResume();


		mHorizontalScrollView.postDelayed(new Runnable() {

			@Override
			public void run() {
				mHorizontalScrollView.fullScroll(HorizontalScrollView.FOCUS_RIGHT);

			}
		}, 1000L);
		mHorizontalScrollView.postDelayed(new Runnable() {

			@Override
			public void run() {
				mHorizontalScrollView.fullScroll(HorizontalScrollView.FOCUS_LEFT);

			}
		}, 1500L);
		// Rebuilt from the live current tab rather than from preferences, so it matches whatever
		// tab is selected now.
		chapterLevel = "Por2Eng_" + String.valueOf(tabhost.getCurrentTab());
		Log.e("LLLLLLLLLLLL", chapterLevel + "");

		if (chapterLevel.equalsIgnoreCase("Por2Eng_3")
				|| chapterLevel.equalsIgnoreCase("Por2Eng_4")
				|| chapterLevel.equalsIgnoreCase("Por2Eng_5")) {

			mHorizontalScrollView.postDelayed(new Runnable() {

				@Override
				public void run() {
					mHorizontalScrollView.fullScroll(HorizontalScrollView.FOCUS_RIGHT);

				}
			}, 2000L);
		}

	}

	protected void onNewIntent(Intent intent) {
		// Only logs the data string of a VIEW intent that carries data; any other intent is
		// ignored.
		String action = intent.getAction();
		String data = intent.getDataString();

		if (Intent.ACTION_VIEW.equals(action) && data != null) {
			Log.d("incoming", data);
		}

	}



}
