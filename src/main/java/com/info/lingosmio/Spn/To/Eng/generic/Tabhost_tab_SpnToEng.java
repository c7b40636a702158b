/*
 * Builds a tab bar with six Spanish-to-English levels, each hosting its own chapter-list fragment,
 * and puts a lock icon on every level after the first unless UserInfoConstants.test_permission is
 * set. The selected tab is kept in SharedPreferences under "str_chapter_level" as
 * "Spn2Eng_<index>". init reads that value back to choose the starting tab. tabchange restyles the
 * tabs and saves the current index. secondTimeTabChange keeps onTabChanged from doing this during
 * the tab changes that init fires before its own tabchange call. onResume scrolls the bar so more
 * of it comes into view.
 */
package com.info.lingosmio.Spn.To.Eng.generic;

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

public class Tabhost_tab_SpnToEng extends Fragment implements TabHost.OnTabChangeListener 
{
FragmentTabHost tabhost;
Typeface font1;
View rootView;
/**
 * Stays false until init's first tabchange call, and onTabChanged ignores tab changes while it is
 * false.
 */
boolean secondTimeTabChange = false;
/**
 * Holds the value read in init; onResume uses it, and later tab changes do not update it.
 */
String chapterLevel;
HorizontalScrollView mHorizontalScrollView;
int p = 0;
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
	mHorizontalScrollView = (HorizontalScrollView) rootView.findViewById(R.id.scrollView_tab);
	tabhost = (FragmentTabHost) rootView.findViewById(android.R.id.tabhost);
	tabhost.setup(getActivity(),getChildFragmentManager(),R.id.realtabcontent);
	tabhost.setOnTabChangedListener(this);
	// font1 must be loaded before getTextViewForTab is called, because each tab label takes this
	// typeface.
	font1 = Typeface.createFromAsset(getActivity().getAssets(), "SFUIDisplay-Thin.otf");
	Drawable img = getActivity().getResources().getDrawable(R.drawable.lock);
	TextView textTab1 = getTextViewForTab();
	textTab1.setText("Principiantes 1");
	TabHost.TabSpec tab1 = tabhost.newTabSpec("Principiantes 1");
	tab1.setIndicator(textTab1);
	TextView textTab2 = getTextViewForTab();
	textTab2.setText("Principiantes 2");
	TabHost.TabSpec tab2 = tabhost.newTabSpec("Principiantes 2");
	tab2.setIndicator(textTab2);
	TextView textTab3 = getTextViewForTab();
	textTab3.setText("Intermedio 1");
	TabHost.TabSpec tab3 = tabhost.newTabSpec("Intermedio 1");
	tab3.setIndicator(textTab3);
	TextView textTab4 = getTextViewForTab();
	textTab4.setText("Intermedio 2");
	TabHost.TabSpec tab4 = tabhost.newTabSpec("Intermedio 2");
	tab4.setIndicator(textTab4);
	TextView textTab5 = getTextViewForTab();
	textTab5.setText("Avanzado 1");
	TabHost.TabSpec tab5 = tabhost.newTabSpec("Avanzado 1");
	tab5.setIndicator(textTab5);
	TextView textTab6 = getTextViewForTab();
	textTab6.setText("Avanzado 2");
	TabHost.TabSpec tab6 = tabhost.newTabSpec("Avanzado 2");
	tab6.setIndicator(textTab6);
    if(UserInfoConstants.test_permission){
    		textTab2.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null); 
    		textTab3.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null); 
			textTab4.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null); 
			textTab5.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null); 
			textTab6.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null); 
	
	}else 
    {
		textTab2.setCompoundDrawablesWithIntrinsicBounds(img, null, null, null); 
		// The side padding leaves room for the lock icon drawn to the left of the label.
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
	tabhost.addTab(tab1, Chapter_Beginner1_Fragment_exp_spanish_to_English.class, null);
	tabhost.addTab(tab2, Chapter_Beginner2_Fragment_exp_spanish_to_English.class, null);
	tabhost.addTab(tab3,Chapter_Intermediate1_Fragment_exp_spanish_to_English.class, null);
	tabhost.addTab(tab4, Chapter_Intermediate2_Fragment_exp_spanish_to_English.class, null);
	tabhost.addTab(tab5, Chapter_Advance1_Fragment_exp_spanish_to_English.class, null);
	tabhost.addTab(tab6, Chapter_Advance2_Fragment_exp_spanish_to_English.class, null);
	SharedPreferences sps = getActivity().getSharedPreferences("MySharedPrefrences", Context.MODE_PRIVATE);
	// An empty default, "Spn2Eng_0", or any value not listed below falls through to tab 0. For
	// example, "Spn2Eng_3" reopens Intermedio 2.
	chapterLevel = sps.getString("str_chapter_level","");
	Log.e("dsfdsfgdsfg11",chapterLevel);
	if(chapterLevel.equalsIgnoreCase("Spn2Eng_1"))
		{
		// setCurrentTab fires onTabChanged while the flag is still false, so tabchange is called
		// directly here to style the tabs and set the flag.
		tabhost.setCurrentTab(1);
		tabchange();
		}
	else if(chapterLevel.equalsIgnoreCase("Spn2Eng_2"))
		{
		tabhost.setCurrentTab(2);
		tabchange();
		}
	else if(chapterLevel.equalsIgnoreCase("Spn2Eng_3"))
		{
			tabhost.setCurrentTab(3);
			tabchange();
		}
	else if(chapterLevel.equalsIgnoreCase("Spn2Eng_4"))
		{
			tabhost.setCurrentTab(4);
			tabchange();
		}
	else if(chapterLevel.equalsIgnoreCase("Spn2Eng_5"))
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
 * Each label has weight 1 and full height, so the labels share the bar's width and are centred
 * vertically.
 */
private TextView getTextViewForTab()
{
	TextView mTextView = new TextView(getActivity());
	mTextView.setTypeface(font1);
	mTextView.setTextColor(getResources().getColor(R.color.orange));
	mTextView.setLayoutParams(new LinearLayout.LayoutParams(
			LinearLayout.LayoutParams.WRAP_CONTENT,
			LinearLayout.LayoutParams.MATCH_PARENT, 1));
	mTextView.setTextSize(17);
	mTextView.setGravity(Gravity.CENTER);
return mTextView;
}
@Override
public void onTabChanged(String tabId) 
{
	Log.e("chapter Level", ""+tabhost.getCurrentTab());
	if (secondTimeTabChange)
	{
	tabchange();	
	}

}
public void tabchange() 
{
		secondTimeTabChange = true;
		// Every tab is first reset to white text on the unselected background, and then only the
		// current tab is styled as selected.
		for (int i = 0; i < tabhost.getTabWidget().getChildCount(); i++) 
		{
			TextView tv = (TextView) tabhost.getTabWidget().getChildAt(i);
			tv.setTextColor(Color.parseColor("#ffffff"));
			tabhost.getTabWidget().getChildAt(i)
					.setBackgroundResource(R.color.tab_color); // unselected
		}
		TextView tv = (TextView) tabhost.getTabWidget().getChildAt(
				tabhost.getCurrentTab());
		tv.setTextColor(Color.parseColor("#FFA500"));
		tabhost.getTabWidget().getChildAt(tabhost.getCurrentTab())
				.setBackgroundResource(R.drawable.menu); // selected
		View tabView = tabhost.getTabWidget().getChildAt(tabhost.getCurrentTab());
		tabView.setHorizontalScrollBarEnabled(true);
		SharedPreferences sps = getActivity().getSharedPreferences("MySharedPrefrences",Context.MODE_PRIVATE);
		SharedPreferences.Editor edit = sps.edit();
		// The saved key uses the zero-based tab index, matching what init reads back; for example,
		// the fourth tab saves "Spn2Eng_3".
		edit.putString("str_chapter_level", "Spn2Eng_"+tabhost.getCurrentTab());
		edit.commit();
	
}
@Override
public void onResume()
{
	super.onResume();
	// The bar scrolls right at 1 s and back left at 1.5 s. When the saved level is 3 to 5, it
	// scrolls right again at 2 s so the later tabs stay in view.
	mHorizontalScrollView.postDelayed(new Runnable() 
	{
		@Override
		public void run()
		{
			mHorizontalScrollView.fullScroll(View.FOCUS_RIGHT);
		}
	}, 1000);
	mHorizontalScrollView.postDelayed(new Runnable() 
	{
		@Override
		public void run()
		{
			mHorizontalScrollView.fullScroll(View.FOCUS_LEFT);
		}
	}, 1500);
	Log.e("LLLLLLLLLLLL", chapterLevel+"");
	if(chapterLevel.equalsIgnoreCase("Spn2Eng_3") ||chapterLevel.equalsIgnoreCase("Spn2Eng_4") ||chapterLevel.equalsIgnoreCase("Spn2Eng_5"))
	{
	mHorizontalScrollView.postDelayed(new Runnable() 
	{
		@Override
		public void run()
		{
			mHorizontalScrollView.fullScroll(View.FOCUS_RIGHT);
		}
	}, 2000);
	}
}
protected void onNewIntent(Intent intent) 
{
	// Only logs the data string when the intent is a VIEW action that carries data.
	String action = intent.getAction();
	String data = intent.getDataString();
	if (Intent.ACTION_VIEW.equals(action) && data != null) 
	{
		Log.d("incoming", data);
	}
 }
}
