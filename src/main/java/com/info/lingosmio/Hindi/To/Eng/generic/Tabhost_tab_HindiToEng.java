/*
 * Builds the chapter-level screen as a fragment holding a FragmentTabHost with six tabs, each tab
 * backed by its own chapter-list fragment class. init creates the styled tab labels, adds a lock
 * icon on tabs 2 to 6 unless UserInfoConstants.test_permission is set, and reopens the tab saved
 * in shared preferences. tabchange restyles the selected tab and saves its index under the
 * "str_chapter_level" key as "Hindi2Eng_" plus the index, so the next visit restores it. onResume
 * scrolls the tab strip so later tabs come into view.
 */
package com.info.lingosmio.Hindi.To.Eng.generic;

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

public class Tabhost_tab_HindiToEng extends Fragment implements TabHost.OnTabChangeListener
{
	private View rootView;
	private FragmentTabHost tabhost;
	private Typeface font1;
	/**
	 * Stays false until init's explicit tabchange call, so tab-change callbacks fired while tabs
	 * are still being added or first selected do not restyle the strip.
	 */
	private boolean secondTimeTabChange = false;
	private HorizontalScrollView mHorizontalScrollView;
	private String chapterLevel;

	public Tabhost_tab_HindiToEng()
	{
		
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState)
	{
		rootView = inflater.inflate(R.layout.spanish_dashboard_fragment_tabhost_layout, container, false);
		
		init();
		return rootView;
	}

	private void init()
	{
		secondTimeTabChange = false;
		mHorizontalScrollView = (HorizontalScrollView) rootView .findViewById(R.id.scrollView_tab);
		/* Tabhost */
		tabhost = (FragmentTabHost) rootView.findViewById(android.R.id.tabhost);
		tabhost.setup(getActivity(), getChildFragmentManager(),R.id.realtabcontent);
		tabhost.setOnTabChangedListener(this);
		/* Set custom font */
		font1 = Typeface.createFromAsset(getActivity().getAssets(),"SFUIDisplay-Thin.otf");
		
		/* Set image */
		Drawable img = getActivity().getResources().getDrawable(R.drawable.lock);

		
		TextView textTab1 = getTextViewForTab();
		textTab1.setText("शुरुआती 1");
		TabHost.TabSpec tab1 = tabhost.newTabSpec("शुरुआती 1");
		tab1.setIndicator(textTab1);
		
		/* Tab 2 */
		TextView textTab2 = getTextViewForTab();
		textTab2.setText("शुरुआती 2");
		TabHost.TabSpec tab2 = tabhost.newTabSpec("शुरुआती 2");
		tab2.setIndicator(textTab2);
		
		/* Tab 3 */
		TextView textTab3 = getTextViewForTab();
		textTab3.setText("मध्यवर्ती 1");
		TabHost.TabSpec tab3 = tabhost.newTabSpec("मध्यवर्ती 1");
		tab3.setIndicator(textTab3);
		
		/* Tab 4 */
		TextView textTab4 = getTextViewForTab();
		textTab4.setText("मध्यवर्ती 2");
		TabHost.TabSpec tab4 = tabhost.newTabSpec("मध्यवर्ती 2");
		tab4.setIndicator(textTab4);
		
		/* Tab 5 */
		TextView textTab5 = getTextViewForTab();
		textTab5.setText("विकसित 1");
		TabHost.TabSpec tab5 = tabhost.newTabSpec("विकसित 1");
		tab5.setIndicator(textTab5);
		
		/* Tab 6 */
		TextView textTab6 = getTextViewForTab();
		textTab6.setText("विकसित 2");
		TabHost.TabSpec tab6 = tabhost.newTabSpec("विकसित 2");
		tab6.setIndicator(textTab6);
		
		
		/* To set lock image on tab */
		if(UserInfoConstants.test_permission)
		{
			textTab2.setCompoundDrawablesWithIntrinsicBounds(null, null, null,null);
			
			textTab3.setCompoundDrawablesWithIntrinsicBounds(null, null, null,null);
			
			textTab4.setCompoundDrawablesWithIntrinsicBounds(null, null, null,null);
			
			textTab5.setCompoundDrawablesWithIntrinsicBounds(null, null, null,null);
			textTab6.setCompoundDrawablesWithIntrinsicBounds(null, null, null,null);
		}
		else
		{		
			textTab2.setCompoundDrawablesWithIntrinsicBounds(img, null, null,null);
			textTab2.setPadding(25, 0, 25, 0);
			textTab3.setCompoundDrawablesWithIntrinsicBounds(img, null, null,null);
			textTab3.setPadding(25, 0, 25, 0);
			textTab4.setCompoundDrawablesWithIntrinsicBounds(img, null, null,null);
			textTab4.setPadding(25, 0, 25, 0);
			textTab5.setCompoundDrawablesWithIntrinsicBounds(img, null, null,null);
			textTab5.setPadding(25, 0, 25, 0);
			textTab6.setCompoundDrawablesWithIntrinsicBounds(img, null, null,null);
			textTab6.setPadding(25, 0, 25, 0);
		}
		/* Add Tab*/
		tabhost.addTab(tab1, Chapter_Beginner1_Fragment_exp_hindi_to_English.class, null);
		tabhost.addTab(tab2, Chapter_Beginner2_Fragment_exp_hindi_to_Eng.class, null);
		tabhost.addTab(tab3, Chapter_Intermediate1_fragment_exp_hindi_to_eng.class, null);
		tabhost.addTab(tab4, Chapter_Intermediate2_fragment_exp_hindi_to_eng.class, null);
		tabhost.addTab(tab5, Chapter_Advanced1_fragment_exp_hindi_to_eng.class, null);
		tabhost.addTab(tab6, Chapter_Advanced2_fragment_exp_hindi_to_eng.class, null);
		
		// An empty or unknown saved value falls to the else branch and opens tab 0; for example
		// "Hindi2Eng_3" opens index 3, the fourth tab. tabchange is called directly because the
		// flag is still false here.
		SharedPreferences sps = getActivity().getSharedPreferences("MySharedPrefrences", Context.MODE_PRIVATE);
		chapterLevel = sps.getString("str_chapter_level", "");
		Log.e("dsfdsfgdsfg11",chapterLevel);
		if(chapterLevel.equalsIgnoreCase("Hindi2Eng_1"))
		{
			tabhost.setCurrentTab(1);
			tabchange();
		} 
		else if(chapterLevel.equalsIgnoreCase("Hindi2Eng_2"))
		{
			tabhost.setCurrentTab(2);
			tabchange();
		} 
		else if(chapterLevel.equalsIgnoreCase("Hindi2Eng_3"))
		{
			tabhost.setCurrentTab(3);
			tabchange();
		}
		else if(chapterLevel.equalsIgnoreCase("Hindi2Eng_4"))
		{
			tabhost.setCurrentTab(4);
			tabchange();
		}
		else if(chapterLevel.equalsIgnoreCase("Hindi2Eng_5"))
		{
			tabhost.setCurrentTab(5);
			tabchange();
		}
		else
		{
			tabhost.setCurrentTab(0);
			tabchange();
		}
	}

	/**
	 * Builds one tab label: orange 18 sp centred text with weight 1, so labels share the strip's
	 * width.
	 */
	private TextView getTextViewForTab()
	{
		TextView mTextView = new TextView(getActivity());
		mTextView.setTypeface(font1);
		mTextView.setTextColor(getResources().getColor(R.color.orange));
		mTextView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.MATCH_PARENT, 1));
		mTextView.setTextSize(18);
		mTextView.setGravity(Gravity.CENTER);
		return mTextView;
	}

	@Override
	public void onTabChanged(String tabId)
	{
		Log.e("chapter Level", String.valueOf(tabhost.getCurrentTab()));
		// Before the first tabchange this callback only logs, as described at the flag.
		if (secondTimeTabChange)
		{
			tabchange();
		}
	}

	/**
	 * First paints every tab white on tab_color, then marks the current one orange on the menu
	 * drawable. Each tab child is cast to TextView, which holds because every indicator comes from
	 * getTextViewForTab. The chosen index is then saved with commit, which writes synchronously.
	 */
	public void tabchange()
	{

		secondTimeTabChange = true;
		for (int i = 0; i < tabhost.getTabWidget().getChildCount(); i++)
		{
			TextView tv = (TextView) tabhost.getTabWidget().getChildAt(i);
			tv.setTextColor(Color.parseColor("#ffffff"));

			tabhost.getTabWidget().getChildAt(i)
					.setBackgroundResource(R.color.tab_color); // unselected

		}
		TextView tv = (TextView) tabhost.getTabWidget().getChildAt(tabhost.getCurrentTab());
		tv.setTextColor(Color.parseColor("#FFA500"));

		tabhost.getTabWidget().getChildAt(tabhost.getCurrentTab()).setBackgroundResource(R.drawable.menu); // selected
		View tabView = tabhost.getTabWidget().getChildAt(tabhost.getCurrentTab());
		tabView.setHorizontalScrollBarEnabled(true);
		SharedPreferences.Editor editor = getActivity().getSharedPreferences("MySharedPrefrences", Context.MODE_PRIVATE).edit();
		editor.putString("str_chapter_level","Hindi2Eng_"+ String.valueOf(tabhost.getCurrentTab()));
		editor.commit();
	}
	
	@Override
	public void onResume() 
	{
		super.onResume();
		// Scrolls right after 1 s and back left after 1.5 s, so the strip visibly shows it can
		// scroll.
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
		// Tabs 3 to 5 sit at the right end of the strip, so for those a third scroll at 2 s brings
		// the selected tab back into view.
		chapterLevel = "Hindi2Eng_" + String.valueOf(tabhost.getCurrentTab());
		Log.e("LLLLLLLLLLLL", String.valueOf(chapterLevel));
		if(chapterLevel.equalsIgnoreCase("Hindi2Eng_3") || chapterLevel.equalsIgnoreCase("Hindi2Eng_4") || chapterLevel.equalsIgnoreCase("Hindi2Eng_5"))
		{
			mHorizontalScrollView.postDelayed(new Runnable() {
				
				@Override
				public void run() {
					mHorizontalScrollView.fullScroll(View.FOCUS_RIGHT);
					
				}
			}, 2000);
		}
	}
	
	/**
	 * Only logs the data string of a VIEW intent that carries data; nothing else is done with it.
	 */
	protected void onNewIntent(Intent intent) 
	{
	     String action = intent.getAction();
	     String data = intent.getDataString();
	     if (Intent.ACTION_VIEW.equals(action) && data != null) {
	        Log.d("incoming", data);
	     }
	}
}
