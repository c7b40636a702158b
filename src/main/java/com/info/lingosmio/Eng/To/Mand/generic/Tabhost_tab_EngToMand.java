/*
 * Builds a chapter-level tab strip inside a horizontal scroll view: a FragmentTabHost with four
 * Beginners tabs, each hosting its own chapter fragment class. The selected tab index is stored in
 * SharedPreferences as "Eng2Mand_" plus the index. init reads it back to reopen that tab, and
 * tabchange rewrites it whenever it restyles the tabs. secondTimeTabChange keeps onTabChanged from
 * restyling until init has called tabchange once. onResume schedules delayed scrolls of the strip.
 */
package com.info.lingosmio.Eng.To.Mand.generic;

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

public class Tabhost_tab_EngToMand extends Fragment implements
		TabHost.OnTabChangeListener {

	View rootView;
	int currentTab = 0;
	/**
	 * Stays false while init builds the tabs, so tab-change callbacks during setup do nothing.
	 * tabchange sets it true.
	 */
	boolean secondTimeTabChange = false;
	FragmentTabHost tabhost;;
	HorizontalScrollView mHorizontalScrollView;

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
		// FragmentTabHost needs setup before any addTab call.
		tabhost.setup(getActivity(), getChildFragmentManager(),
				R.id.realtabcontent);
		tabhost.setOnTabChangedListener(Tabhost_tab_EngToMand.this);
		// font1 must be loaded before getTextViewForTab runs, because every tab label takes this
		// typeface.
		font1 = Typeface.createFromAsset(getActivity().getAssets(),
				"SFUIDisplay-Thin.otf");
		Drawable img = getActivity().getResources().getDrawable(R.drawable.lock);

		TextView textTab1 = getTextViewForTab();
		textTab1.setText("Beginners 1");
		TabHost.TabSpec tab1 = tabhost.newTabSpec("Beginners 1");
		tab1.setIndicator(textTab1);

		TextView textTab2 = getTextViewForTab();
		textTab2.setText("Beginners 2");
		TabHost.TabSpec tab2 = tabhost.newTabSpec("Beginners 2");
		tab2.setIndicator(textTab2);

		TextView textTab3 = getTextViewForTab();
		textTab3.setText("Beginners 3");
		TabHost.TabSpec tab3 = tabhost.newTabSpec("Beginners 3");
		tab3.setIndicator(textTab3);

		TextView textTab4 = getTextViewForTab();
		textTab4.setText("Beginners 4");
		TabHost.TabSpec tab4 = tabhost.newTabSpec("Beginners 4");
		tab4.setIndicator(textTab4);

		TextView textTab5 = getTextViewForTab();
		textTab5.setText("विकसित 1");
		TabHost.TabSpec tab5 = tabhost.newTabSpec("विकसित 1");
		tab5.setIndicator(textTab5);

		TextView textTab6 = getTextViewForTab();
		textTab6.setText("विकसित 2");
		TabHost.TabSpec tab6 = tabhost.newTabSpec("विकसित 2");
		tab6.setIndicator(textTab6);

		// Without test_permission, tabs 2 to 4 get the lock icon on the left, padded 25 px on each
		// side. With it, they get no icon.
		if (UserInfoConstants.test_permission) {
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

		} else {
			textTab2.setCompoundDrawablesWithIntrinsicBounds(img, null, null,
					null);
			textTab2.setPadding(25, 0, 25, 0);

			textTab3.setCompoundDrawablesWithIntrinsicBounds(img, null, null,
					null);
			textTab3.setPadding(25, 0, 25, 0);

			textTab4.setCompoundDrawablesWithIntrinsicBounds(img, null, null,
					null);
			textTab4.setPadding(25, 0, 25, 0);
		}

		// The order of addTab sets the tab indices 0 to 3, which are the numbers used in the saved
		// "Eng2Mand_" value.
		tabhost.addTab(tab1, Chapter_Beginner1_Fragment_exp_EngToMand.class,
				null);
		tabhost.addTab(tab2, Chapter_Beginner2_Fragment_exp_Eng_to_Mand.class,
				null);
		tabhost.addTab(tab3, Chapter_Beginner3_Fragment_exp_Eng_to_Mand.class,
				null);
		tabhost.addTab(tab4, Chapter_Beginner4_Fragment_exp_Eng_to_Mand.class,
				null);

		// A saved "Eng2Mand_2" reopens tab 2, and tabchange writes the same value back. An empty
		// or unknown value opens tab 0.
		SharedPreferences sps = getActivity().getSharedPreferences(
				"MySharedPrefrences", 0);
		chapterLevel = sps.getString("str_chapter_level", "");
		Log.e("dsfdsfgdsfg11", chapterLevel);
		
		if(chapterLevel.equalsIgnoreCase("Eng2Mand_1")){
			tabhost.setCurrentTab(1);
			tabchange();
		}else if(chapterLevel.equalsIgnoreCase("Eng2Mand_2")){
			tabhost.setCurrentTab(2);
			tabchange();
		}else if(chapterLevel.equalsIgnoreCase("Eng2Mand_3")){
			tabhost.setCurrentTab(3);
			tabchange();
		}else if(chapterLevel.equalsIgnoreCase("Eng2Mand_4")){
			tabhost.setCurrentTab(4);	
			tabchange();
		}else if(chapterLevel.equalsIgnoreCase("Eng2Mand_5")){
			tabhost.setCurrentTab(5);	
			tabchange();
		}else{
			tabhost.setCurrentTab(0);
			tabchange();	
		}
		
	}

	/**
	 * Weight 1 with wrap-content width lets the labels share the strip. Text is 18 sp, centred,
	 * and orange until tabchange recolours it.
	 */
	private TextView getTextViewForTab() {
		TextView mTextView = new TextView(getActivity());
		mTextView.setTypeface(font1);
		mTextView.setTextColor(getResources().getColor(R.color.orange));
		mTextView.setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.MATCH_PARENT, 1));

		mTextView.setTextSize(18);
		mTextView.setGravity(Gravity.CENTER);
		return mTextView;
	}

	@Override
	public void onTabChanged(String tabId) {
		Log.e("chapter Level", ""
				+ new StringBuilder(String.valueOf(tabhost.getCurrentTab())));
		if (secondTimeTabChange) {
			tabchange();
		}
	}

	/**
	 * Resets every tab to white text on tab_color, then marks the current tab with #FFA500 text
	 * and the menu drawable. It saves the index as, for example, "Eng2Mand_2" for tab 2. commit
	 * writes it synchronously.
	 */
	public void tabchange() {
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

		SharedPreferences settings = getActivity().getSharedPreferences(
				"MySharedPrefrences", 0);
		SharedPreferences.Editor editor = settings.edit();
		editor.putString("str_chapter_level", "Eng2Mand_"
				+ tabhost.getCurrentTab());
		editor.commit();
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// Scrolls fully right at 1 s and back left at 1.5 s. For saved levels 3 to 5 it scrolls
		// right again at 2 s so it ends on the right. chapterLevel is the tab shown now.
		mHorizontalScrollView.postDelayed(new Runnable() {
			@Override
			public void run() {
				mHorizontalScrollView.fullScroll(View.FOCUS_RIGHT);
			}
		}, 1000);

		mHorizontalScrollView.postDelayed(new Runnable() {
			@Override
			public void run() {
				mHorizontalScrollView.fullScroll(View.FOCUS_LEFT);
			}
		}, 1500);
		chapterLevel = "Eng2Mand_" + tabhost.getCurrentTab();
		Log.e("LLLLLLLLLLLL", ""
				+ new StringBuilder(String.valueOf(chapterLevel)));
		if (chapterLevel.equalsIgnoreCase("Eng2Mand_3")
				|| chapterLevel.equalsIgnoreCase("Eng2Mand_4")
				|| chapterLevel.equalsIgnoreCase("Eng2Mand_5")) {
			mHorizontalScrollView.postDelayed(new Runnable() {
				@Override
				public void run() {
					mHorizontalScrollView.fullScroll(View.FOCUS_RIGHT);
				}
			}, 2000);
		}
	}
	
	/**
	 * Logs the data string of a VIEW intent that has data. Any other intent is ignored.
	 */
	protected void onNewIntent(Intent intent) {
		String action = intent.getAction();
		String data = intent.getDataString();
		if (Intent.ACTION_VIEW.equals(action) && data != null) {
			Log.d("incoming", data);
		}
	}
}
