/*
 * Builds a chapter dashboard fragment in which a FragmentTabHost inside a horizontal scroll view
 * holds four beginner tabs, each opening its own chapter fragment. Tabs 2 to 4 show a lock icon
 * unless UserInfoConstants.test_permission is set. tabchange restyles the tabs and saves the
 * current tab to shared preferences as "Spn2Mand_<index>", and init reads that value back to
 * reopen the same tab. onTabChanged passes changes to tabchange only after init's first call has
 * set secondTimeTabChange.
 */
package com.info.lingosmio.Spn.To.Mand.generic;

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
import android.widget.TabHost;
import android.widget.TextView;

import com.info.lingosmio.R;
import com.info.lingosmio.constants.UserInfoConstants;

public class Tabhost_tab_SpnToMand extends Fragment implements TabHost.OnTabChangeListener
{
	/**
	 * Saved tab key read once in init; onResume uses this value even after the user changes tabs.
	 */
	String chapterLevel;
	HorizontalScrollView mHorizontalScrollView;
	FragmentTabHost tabhost;
	Typeface font1;
	View rootView;
	
	/**
	 * Stays false until tabchange first runs, so tab-change callbacks raised while init adds and
	 * selects tabs do not save or restyle early.
	 */
	boolean secondTimeTabChange=false;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflate the layout for this fragment
		
		rootView = inflater.inflate(R.layout.spanish_dashboard_fragment_tabhost_layout, container, false);
		init();
		
		return rootView;
	}
	
	private void init() 
	{
		mHorizontalScrollView = (HorizontalScrollView) rootView.findViewById(R.id.scrollView_tab);
		
		tabhost = (FragmentTabHost) rootView.findViewById(android.R.id.tabhost);
		// setup must run before addTab; tab fragments are placed in realtabcontent and managed by
		// the child fragment manager.
		tabhost.setup(getActivity(), getChildFragmentManager(), R.id.realtabcontent); 
		tabhost.setOnTabChangedListener(this);
		font1 = Typeface.createFromAsset(getActivity().getAssets(), "SFUIDisplay-Thin.otf");
		
		Drawable img = getActivity().getResources().getDrawable(R.drawable.lock);
		
		TextView textTab1 = getTextViewForTab();
		textTab1.setText("Principiantes"+" "+"1");
		TabHost.TabSpec tab1 = tabhost.newTabSpec("Principiantes"+" "+"1");
		tab1.setIndicator(textTab1);
		
		TextView textTab2 = getTextViewForTab();
		textTab2.setText("Principiantes"+" "+"2");
		TabHost.TabSpec tab2 = tabhost.newTabSpec("Principiantes"+" "+"2");
		tab2.setIndicator(textTab2); 
		
		TextView textTab3 = getTextViewForTab();
		textTab3.setText("Principiantes"+" "+"3");
		TabHost.TabSpec tab3 = tabhost.newTabSpec("Principiantes"+" "+"3");
		tab3.setIndicator(textTab3);
		
		TextView textTab4 = getTextViewForTab();
		textTab4.setText("Principiantes"+" "+"4");
		TabHost.TabSpec tab4 = tabhost.newTabSpec("Principiantes"+" "+"4");
		tab4.setIndicator(textTab4);
		
		//test user permission
		
		if(UserInfoConstants.test_permission)
		{
			textTab2.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
			textTab3.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
			textTab4.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
		}
		else
		{
			
			textTab2.setCompoundDrawablesWithIntrinsicBounds(img, null, null, null);
			textTab2.setPadding(25, 0, 25, 0);
			textTab3.setCompoundDrawablesWithIntrinsicBounds(img, null, null, null);
			textTab3.setPadding(25, 0, 25, 0);
			textTab4.setCompoundDrawablesWithIntrinsicBounds(img, null, null, null);
			textTab4.setPadding(25, 0, 25, 0);
		}
			
		
		// This order sets the index stored in preferences: 0 is beginner 1, up to 3 for beginner
		// 4.
		tabhost.addTab(tab1, Chapter_Beginner1_exp_Fragment_SpnToMand.class, null);
		tabhost.addTab(tab2, Chapter_Beginner2_exp_Fragment_SpnToMand.class, null);
		tabhost.addTab(tab3, Chapter_Beginner3_exp_Fragment_SpnToMand.class, null);
		tabhost.addTab(tab4, Chapter_Beginner4_exp_Fragment_SpnToMand.class, null);

		SharedPreferences mPrefs = getActivity().getSharedPreferences("MySharedPrefrences", getActivity().MODE_PRIVATE);
		// Defaults to an empty string, which matches no branch and opens tab 0.
		chapterLevel = mPrefs.getString("str_chapter_level","");
		

		Log.e("dsfdsfgdsfg11", chapterLevel);
		
		// The stored suffix is the tab index written by tabchange, so "Spn2Mand_2" reopens the
		// third tab.
		if (chapterLevel.equalsIgnoreCase("Spn2Mand_1")) {
			tabhost.setCurrentTab(1);
			tabchange();
		} else if (chapterLevel.equalsIgnoreCase("Spn2Mand_2")) {
			tabhost.setCurrentTab(2);
			tabchange();
		}
		
		else if (chapterLevel.equalsIgnoreCase("Spn2Mand_3")) {
			tabhost.setCurrentTab(3);
			tabchange();
		}
		
		else if (chapterLevel.equalsIgnoreCase("Spn2Mand_4")) {
			tabhost.setCurrentTab(4);
			tabchange();
		} 
		
		else if (chapterLevel.equalsIgnoreCase("Spn2Mand_5")) {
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
	 * Each tab label is a new TextView using font1, so init must load font1 before calling this; a
	 * weight of 1 lets the tabs share the row width.
	 */
	private TextView getTextViewForTab() 
	{
	    TextView mTextView = new TextView(getActivity());
		mTextView.setTypeface(font1);
	    mTextView.setTextColor(getResources().getColor(R.color.orange));
	    android.widget.LinearLayout.LayoutParams params = new android.widget.LinearLayout.LayoutParams(
                android.widget.LinearLayout.LayoutParams.WRAP_CONTENT, android.widget.LinearLayout.LayoutParams.MATCH_PARENT, 1);
	    mTextView.setLayoutParams(params);
	    mTextView.setTextSize(18.0f);
	    mTextView.setGravity(Gravity.CENTER);
	    
	    return mTextView;
	}

	@Override
    public void onTabChanged(String tabId)
	{
		
		Log.e("chapter Level", tabhost.getCurrentTab() + "");
		
		if (secondTimeTabChange) 
		{
			tabchange();
		}
	}
	
	/**
	 * Paints every tab white on tab_color, then paints the current tab orange on the menu drawable
	 * and stores its index. commit writes at once, so the key is current before init next reads
	 * it.
	 */
	public void tabchange()
	{
		 secondTimeTabChange=true;
	    for (int i = 0; i <  tabhost.getTabWidget().getChildCount(); i++)
	    {
	    	 TextView tv = (TextView)  tabhost.getTabWidget().getChildAt(i);
	    	 tv.setTextColor(Color.parseColor("#ffffff"));
	    	  tabhost.getTabWidget().getChildAt(i).setBackgroundResource(R.color.tab_color);
	     }
					        
					        
	        TextView tv = (TextView)  tabhost.getTabWidget().getChildAt( tabhost.getCurrentTab());
		        tv.setTextColor(Color.parseColor("#FFA500"));
		        tabhost.getTabWidget().getChildAt( tabhost.getCurrentTab()).setBackgroundResource(R.drawable.menu);
		        
		    View tabView = tabhost.getTabWidget().getChildAt(tabhost.getCurrentTab());
			tabView.setHorizontalScrollBarEnabled(true);
			
			SharedPreferences mPrefs = getActivity().getSharedPreferences("MySharedPrefrences", getActivity().MODE_PRIVATE);
			SharedPreferences.Editor prefsEditor = mPrefs.edit();
			prefsEditor.putString("str_chapter_level", "Spn2Mand_"+tabhost.getCurrentTab());
			prefsEditor.commit();
	}
	
	 @Override
	    public void onResume() {
	        super.onResume();
	        
	      // Scrolls the tab strip fully right after 1 s and back left after 1.5 s; for saved
	      // levels 3 to 5 it scrolls right again after 2 s so the later tabs stay in view.
	      mHorizontalScrollView.postDelayed(new Runnable() {
		     	public void run() {
		     		mHorizontalScrollView.fullScroll(HorizontalScrollView.FOCUS_RIGHT);
		     	}
		   	}, 1000);
	      
	      
	     mHorizontalScrollView.postDelayed(new Runnable() {
		     	public void run() {
		     		mHorizontalScrollView.fullScroll(HorizontalScrollView.FOCUS_LEFT);
		     	}
		   	}, 1500);
	     
	     Log.e("LLLLLLLLLLLL", chapterLevel+"");
	     
	     if(chapterLevel.equalsIgnoreCase("Spn2Mand_3") || chapterLevel.equalsIgnoreCase("Spn2Mand_4") || chapterLevel.equalsIgnoreCase("Spn2Mand_5")) 
	     {
	    	 mHorizontalScrollView.postDelayed(new Runnable() {
			     	public void run() {
			     		mHorizontalScrollView.fullScroll(HorizontalScrollView.FOCUS_RIGHT);
			     	}
			   	}, 2000);
		}
	}

	     /**
	      * Logs the data string of an incoming VIEW intent and does nothing else.
	      */
	     protected void onNewIntent(Intent intent) {
	         String action = intent.getAction();
	         String data = intent.getDataString();
	         if (Intent.ACTION_VIEW.equals(action) && data != null)
	         {
	             Log.d("incoming", data);
	         }
	     }
}
