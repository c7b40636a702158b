/*
 * Builds a six-tab level picker in a FragmentTabHost, where each tab, from Beginners 1 to Advanced
 * 2, hosts one chapter-list fragment. init creates the tab labels, marks tabs 2 to 6 with a lock
 * icon unless UserInfoConstants.test_permission is set, and reopens the tab saved in shared
 * preferences. tabchange restyles every tab, highlights the current one and saves its index as
 * "Eng2Spn_<index>". onTabChanged calls tabchange for later changes only after init has run it
 * once. onResume scrolls the tab strip right and back left, ending on the right again for saved
 * tabs 3 to 5.
 */
package com.info.lingosmio.Eng.To.Spn.generic;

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

public class Tabhost_tab extends Fragment implements
		TabHost.OnTabChangeListener {

	FragmentTabHost tabhost;
	Typeface font1;
	View rootView;
	HorizontalScrollView mHorizontalScrollView;

	String chapterLevel;

	/**
	 * Stays false until init's first tabchange call, so tab-change events fired while tabs are
	 * being added neither restyle the tabs nor overwrite the saved level.
	 */
	boolean secondTimeTabChange = false;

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
		// setup must run before any addTab; the tab fragments are placed in realtabcontent and
		// managed by the child fragment manager.
		tabhost.setup(getActivity(), getChildFragmentManager(),
				R.id.realtabcontent);
		tabhost.setOnTabChangedListener(this);

		// font1 must be loaded before getTextViewForTab is called, because every label takes this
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
		textTab3.setText("Intermediate 1");
		TabHost.TabSpec tab3 = tabhost.newTabSpec("Intermediate 1");
		tab3.setIndicator(textTab3);

		TextView textTab4 = getTextViewForTab();
		textTab4.setText("Intermediate 2");

		TabHost.TabSpec tab4 = tabhost.newTabSpec("Intermediate 2");
		tab4.setIndicator(textTab4);

		TextView textTab5 = getTextViewForTab();
		textTab5.setText("Advanced 1");
		TabHost.TabSpec tab5 = tabhost.newTabSpec("Advanced 1");
		tab5.setIndicator(textTab5);

		TextView textTab6 = getTextViewForTab();
		textTab6.setText("Advanced 2");
		TabHost.TabSpec tab6 = tabhost.newTabSpec("Advanced 2");
		tab6.setIndicator(textTab6);

		// locked tabs show a lock icon unless the user has permission
		if (UserInfoConstants.test_permission) {

			// Clearing all four compound drawables removes any lock icon from these labels.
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
			textTab2.setPadding(20, 0, 20, 0);
			textTab3.setCompoundDrawablesWithIntrinsicBounds(img, null, null,
					null);
			textTab3.setPadding(15, 0, 20, 0);
			textTab4.setCompoundDrawablesWithIntrinsicBounds(img, null, null,
					null);
			textTab4.setPadding(15, 0, 20, 0);
			textTab5.setCompoundDrawablesWithIntrinsicBounds(img, null, null,
					null);
			textTab5.setPadding(20, 0, 24, 0);
			textTab6.setCompoundDrawablesWithIntrinsicBounds(img, null, null,
					null);
			textTab6.setPadding(20, 0, 24, 0);

		}

		tabhost.addTab(tab1, Chapter_beginner1_exp_fragment_EngToSpn.class,
				null);

		tabhost.addTab(tab2, Chapter_beginner2_exp_fragment_EngToSpn.class,
				null);
		tabhost.addTab(tab3,
				Chapter_Intermediate1_exp_fragment_Eng_to_Spn.class, null);
		tabhost.addTab(tab4,
				Chapter_Intermediate2_exp_fragment_Eng_to_Spn.class, null);
		tabhost.addTab(tab5,
				Chapter_Advanced1_exp_fragment_Eng_to_spn.class, null);
		tabhost.addTab(tab6, Chapter_Advanced2_exp_fragment_Eng_to_Spn.class,
				null);

		// restore the last selected tab
		SharedPreferences sps = getActivity().getSharedPreferences(
				"MySharedPrefrences", Context.MODE_PRIVATE);
		// Saved values are "Eng2Spn_" followed by the tab index that tabchange writes. "Eng2Spn_3"
		// opens tab 3, while "Eng2Spn_0", the empty default or any unknown value falls to the else
		// branch and opens tab 0.
		chapterLevel = sps.getString("str_chapter_level", "");
		Log.e("dsfdsfgdsfg11", chapterLevel);
		if (chapterLevel.equalsIgnoreCase("Eng2Spn_1")) {

			tabhost.setCurrentTab(1);
			// tabchange is called directly because the listener ignores changes until
			// secondTimeTabChange has been set.
			tabchange();

		} else if (chapterLevel.equalsIgnoreCase("Eng2Spn_2")) {
			tabhost.setCurrentTab(2);
			tabchange();

		} else if (chapterLevel.equalsIgnoreCase("Eng2Spn_3")) {
			tabhost.setCurrentTab(3);
			tabchange();
		} else if (chapterLevel.equalsIgnoreCase("Eng2Spn_4")) {
			tabhost.setCurrentTab(4);
			tabchange();

		} else if (chapterLevel.equalsIgnoreCase("Eng2Spn_5")) {

			tabhost.setCurrentTab(5);

			tabchange();
		} else {

			tabhost.setCurrentTab(0);
			tabchange();
		}

	}

	private TextView getTextViewForTab() {
		// Creates a tab label with centred 18sp text in font1 and layout weight 1 so labels share
		// the strip's spare width. It starts orange, and tabchange later recolours it.
		TextView mTextView = new TextView(getActivity());
		mTextView.setTypeface(font1);
		mTextView.setTextColor(getResources().getColor(R.color.orange));

		mTextView.setLayoutParams(new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.FILL_PARENT,
				1.0f));
		mTextView.setTextSize(18f);
		mTextView.setGravity(Gravity.CENTER);

		return mTextView;
	}

	@Override
	public void onTabChanged(String tabId) {

		Log.e("chapter Level", tabhost.getCurrentTab() + "");

		if (secondTimeTabChange) {
			tabchange();
		}
	}

	public void tabchange() {
		secondTimeTabChange = true;
		// Resets every tab to white text on tab_color first, so that afterwards only the current
		// tab carries orange text and the menu background.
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

		View tabView = tabhost.getTabWidget().getChildAt(tabhost.getCurrentTab());
		tabView.setHorizontalScrollBarEnabled(true);

		SharedPreferences preferences = getActivity().getSharedPreferences(
				"MySharedPrefrences", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();
		// Stores the current index, for example "Eng2Spn_2" for Intermediate 1, so init reopens
		// that tab next time; commit writes synchronously.
		editor.putString("str_chapter_level",
				"Eng2Spn_" + tabhost.getCurrentTab());
		editor.commit();

	}

	@Override
	public void onResume() {
		super.onResume();
		// Scrolls the strip fully right after 1 s and back to the left after 1.5 s.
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
		
		Log.e("LLLLLLLLLLLL", chapterLevel+"");
		
		// chapterLevel is assigned only in init, so this check uses the level saved when the view
		// was created. For tabs 3 to 5, a final scroll right at 2 s leaves the strip at its right
		// end.
		if (chapterLevel.equalsIgnoreCase("Eng2Spn_3") || chapterLevel.equalsIgnoreCase("Eng2Spn_4") || chapterLevel.equalsIgnoreCase("Eng2Spn_5")) {
			
			mHorizontalScrollView.postDelayed(new Runnable() {

				@Override
				public void run() {
					mHorizontalScrollView.fullScroll(View.FOCUS_RIGHT);
				}
			}, 2000);
	}
	}
	
	/**
	 * Logs the data string only for an ACTION_VIEW intent that carries data; any other intent is
	 * ignored.
	 */
	protected void onNewIntent(Intent intent) {
		String action = intent.getAction();
		String data = intent.getDataString();
		if (Intent.ACTION_VIEW.equals(action) && data != null) {
			Log.d("incoming", data);
		}
	}
}
