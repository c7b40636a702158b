/*
 * Builds a horizontal strip of six level tabs in a FragmentTabHost, each tied to its own chapter
 * fragment, and reopens the tab last chosen. The choice is stored in shared preferences under
 * str_chapter_level as "Eng2French_" plus the tab index; init reads it, and tabchange writes it
 * back after restyling the tabs so the current one stands out. secondTimeTabChange makes
 * onTabChanged ignore tab changes until init has called tabchange once. onResume scrolls the strip
 * right and then left as a hint, and right again for the later tabs.
 */
package com.info.lingosmio.Eng.To.French.generic;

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

public class Tabhost_tab_EngToFrench extends Fragment implements
		TabHost.OnTabChangeListener {
	private FragmentTabHost tabhost;
	private View rootView;
	private Typeface font1;
	/**
	 * False until the first tabchange call; while false, onTabChanged does nothing, so changes
	 * reported during setup do not restyle or save.
	 */
	private boolean secondTimeTabChange = false;
	private String chapterLevel;
	private HorizontalScrollView mHorizontalScrollView;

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

		// Reset here because onCreateView, and so init, runs again whenever the view is rebuilt.
		secondTimeTabChange = false;
		mHorizontalScrollView = (HorizontalScrollView) rootView.findViewById(R.id.scrollView_tab);
		tabhost = (FragmentTabHost) rootView.findViewById(android.R.id.tabhost);
		// setup must run before any addTab call.
		tabhost.setup(getActivity(), getChildFragmentManager(),
				R.id.realtabcontent);
		tabhost.setOnTabChangedListener(this);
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

		// When test_permission is set, tabs 2 to 6 get no icon. Otherwise each gets the lock
		// drawable on its left, with padding to fit it. Tab 1 never gets an icon.
		if(UserInfoConstants.test_permission)
		{
			textTab2.setCompoundDrawablesWithIntrinsicBounds(null, null, null,  null);
			textTab3.setCompoundDrawablesWithIntrinsicBounds(null, null, null,  null);
			textTab4.setCompoundDrawablesWithIntrinsicBounds(null, null, null,  null);
			textTab5.setCompoundDrawablesWithIntrinsicBounds(null, null, null,  null);
			textTab6.setCompoundDrawablesWithIntrinsicBounds(null, null, null,  null);
			
		}
		else
		{
			textTab2.setCompoundDrawablesWithIntrinsicBounds(img,  null, null,  null);
			textTab2.setPadding(20, 0, 20, 0);
			textTab3.setCompoundDrawablesWithIntrinsicBounds(img,  null, null,  null);
			textTab3.setPadding(15, 0, 20, 0);
			textTab4.setCompoundDrawablesWithIntrinsicBounds(img,  null, null,  null);
			textTab4.setPadding(15, 0, 20, 0);
			textTab5.setCompoundDrawablesWithIntrinsicBounds(img,  null, null,  null);
			textTab5.setPadding(20, 0, 24, 0);
			textTab6.setCompoundDrawablesWithIntrinsicBounds(img,  null, null,  null);
			textTab6.setPadding(20, 0, 24, 0);
		}
		
		
		
		// The order of these calls sets the indexes 0 to 5 that the saved "Eng2French_<n>" value
		// refers to.
		tabhost.addTab(tab1, Chapter_beginner1_exp_fragment_EngToFrench.class, null);
		tabhost.addTab(tab2, Chapter_beginner2_exp_fragment_EngToFrench.class, null);
		tabhost.addTab(tab3, Chapter_Intermediate1_exp_fragment_Eng_to_French.class,
				null);
		tabhost.addTab(tab4, Chapter_Intermediate2_exp_fragment_Eng_to_French.class,
				null);
		tabhost.addTab(tab5, Chapter_Advanced1_exp_fragment_Eng_to_French.class, null);
		tabhost.addTab(tab6, Chapter_Advanced2_exp_fragment_Eng_to_French.class, null);

		SharedPreferences sps = getActivity().getSharedPreferences("MySharedPrefrences",
				Context.MODE_PRIVATE);
		// An empty default, "Eng2French_0" or any unknown value falls to the last branch and opens
		// tab 0.
		chapterLevel = sps.getString("str_chapter_level", "");
		Log.e("dsfdsfgdsfg11", chapterLevel);

		if (chapterLevel.equalsIgnoreCase("Eng2French_1")) {
			tabhost.setCurrentTab(1);

			tabchange();
		} else if (chapterLevel.equalsIgnoreCase("Eng2French_2")) {
			tabhost.setCurrentTab(2);
			tabchange();
		} 
		else if (chapterLevel.equalsIgnoreCase("Eng2French_3")) {
			tabhost.setCurrentTab(3);
			tabchange();
		} 
		else if (chapterLevel.equalsIgnoreCase("Eng2French_4")) {
			tabhost.setCurrentTab(4);
			tabchange();
		} 
		else if (chapterLevel.equalsIgnoreCase("Eng2French_5")) {
			tabhost.setCurrentTab(5);
			tabchange();
		} 
		else {
			tabhost.setCurrentTab(0);
			tabchange();
		}

	}

	
	@SuppressWarnings("deprecation")
	private TextView getTextViewForTab() {
		TextView mTextView = new TextView(getActivity());
		mTextView.setTypeface(font1);
		mTextView.setTextColor(getResources().getColor(R.color.orange));
		mTextView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT,1));
		mTextView.setTextSize(18);
		mTextView.setGravity(Gravity.CENTER);
	
		return mTextView;
	}

	@Override
	public void onTabChanged(String tabId) {
		Log.e("chapter Level", String.valueOf(tabhost.getCurrentTab()));
		 if(secondTimeTabChange) 
		 {
		  tabchange(); 
		  }
		  
	}

	public void tabchange() {
		secondTimeTabChange = true;
		// The cast works because each tab's indicator was set to a TextView from
		// getTextViewForTab, so each child of the tab widget is one.
		for (int i = 0; i < tabhost.getTabWidget().getChildCount(); i++) {
			TextView tv = (TextView) tabhost.getTabWidget().getChildAt(i);
			tv.setTextColor(Color.parseColor("#ffffff"));

			tabhost.getTabWidget().getChildAt(i)
					.setBackgroundResource(R.color.tab_color);
			
		}

		TextView tv = (TextView) tabhost.getTabWidget().getChildAt(
				tabhost.getCurrentTab());
		tv.setTextColor(Color.parseColor("#FFA500"));
		tabhost.getTabWidget()
				.getChildAt(tabhost.getCurrentTab())
				.setBackgroundResource(R.drawable.menu);
		
		View tabView = tabhost.getTabWidget().getChildAt(tabhost.getCurrentTab());
		tabView.setHorizontalScrollBarEnabled(true);
		SharedPreferences sps = getActivity().getSharedPreferences("MySharedPrefrences",
				Context.MODE_PRIVATE);

		SharedPreferences.Editor editor = sps.edit();
		// For example, selecting the fourth tab stores "Eng2French_3"; commit writes the value at
		// once.
		editor.putString("str_chapter_level", "Eng2French_" + tabhost.getCurrentTab());

		editor.commit();

		
		
	}

	@Override
	public void onResume() {
		super.onResume();
		
		// Scrolls fully right after 1000 ms and back left after 1500 ms, so the user can see the
		// strip scrolls.
		mHorizontalScrollView.postDelayed(new Runnable() {
			
			@Override
			public void run() {
				mHorizontalScrollView.fullScroll(HorizontalScrollView.FOCUS_RIGHT);  
			}
		}, 1000);
		mHorizontalScrollView.postDelayed(new Runnable() {
			
			@Override
			public void run() {
				mHorizontalScrollView.fullScroll(View.FOCUS_LEFT);  
			}
		}, 1500);
		
		// Taken from the live tab index, not from preferences. For tab index 3, 4 or 5, a third
		// scroll after 2000 ms leaves the strip at the right end, where those tabs sit.
		chapterLevel = "Eng2French_" + tabhost.getCurrentTab();
		Log.e("LLLLLLLLLLLL", ""+chapterLevel);
		if (chapterLevel.equalsIgnoreCase("Eng2French_3") || chapterLevel.equalsIgnoreCase("Eng2French_4") || chapterLevel.equalsIgnoreCase("Eng2French_5")) 
		{ 
			
			mHorizontalScrollView.postDelayed(new Runnable() {
				
				@Override
				public void run() {
					mHorizontalScrollView.fullScroll(HorizontalScrollView.FOCUS_RIGHT);  
				}
			}, 2000);
			
		}
		
	}
	
/**
 * Logs the data string only when the intent's action is VIEW and it carries data.
 */
protected void onNewIntent(Intent intent) {
    // Verify the action and log the incoming data
    String action = intent.getAction();
    String data = intent.getDataString();
    if (Intent.ACTION_VIEW.equals(action) && data != null) {
    	Log.d("incoming", data);
    }
	}
}
