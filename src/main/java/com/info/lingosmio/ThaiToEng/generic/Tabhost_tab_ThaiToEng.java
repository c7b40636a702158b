/*
 * Builds a Thai-to-English chapter screen as a fragment with six level tabs, each showing its own
 * chapter fragment, and remembers the last chosen tab. onCreateView inflates the layout and calls
 * init, which creates styled TextView indicators, locks tabs two to six unless test permission is
 * set, adds the tabs and selects the tab saved under "str_chapter_level". tabchange restyles the
 * indicators and writes the current index back to the same preference, so the choice survives a
 * restart. onResume then scrolls the tab strip in timed steps so the restored tab is brought into
 * view.
 */
package com.info.lingosmio.ThaiToEng.generic;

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

public class Tabhost_tab_ThaiToEng extends Fragment implements
		TabHost.OnTabChangeListener {
	private View rootView;
	private FragmentTabHost tabhost;
	private Typeface font1;
	/**
	 * Saved level string read once in init; later tab selections write the preference but do not
	 * update this field, so onResume acts on the value loaded when the view was created.
	 */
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
		// Reset on every view creation so tab changes fired while tabs are still being added are
		// ignored until tabchange has run once below.
		secondTimeTabChange = false;
		mHorizontalScrollView = (HorizontalScrollView) rootView.findViewById(R.id.scrollView_tab);
		
		tabhost = (FragmentTabHost) rootView.findViewById(android.R.id.tabhost);

		// Binds the host to the child fragment manager and the realtabcontent container where the
		// selected tab's fragment is shown; this must happen before any addTab call.
		tabhost.setup(getActivity(), getChildFragmentManager(),

		R.id.realtabcontent);

		tabhost.setOnTabChangedListener(this);

		// Must be loaded before the first getTextViewForTab call, which applies it to each
		// indicator.
		font1 = Typeface.createFromAsset(getActivity().getAssets(),
				"SFUIDisplay-Thin.otf");

		Drawable img = getActivity().getResources().getDrawable(
				R.drawable.lock);

		TextView textTab1 = getTextViewForTab();

		textTab1.setText("ระดับเริ่มต้น 1");

		textTab1.setTag(1);

		TabHost.TabSpec tab1 = tabhost.newTabSpec("ระดับเริ่มต้น 1");

		tab1.setIndicator(textTab1);

		TextView textTab2 = getTextViewForTab();

		textTab2.setText("ระดับเริ่มต้น 2");
		textTab2.setTag(2);

		TabHost.TabSpec tab2 = tabhost.newTabSpec("ระดับเริ่มต้น 2");
		tab2.setIndicator(textTab2);

		TextView textTab3 = getTextViewForTab();
		textTab3.setText(" ระดับกลาง 1");
		textTab3.setTag(3);
		TabHost.TabSpec tab3 = tabhost.newTabSpec(" ระดับกลาง 1");
		tab3.setIndicator(textTab3);

		TextView textTab4 = getTextViewForTab();
		textTab4.setText(" ระดับกลาง 2");
		textTab4.setTag(4);
		TabHost.TabSpec tab4 = tabhost.newTabSpec(" ระดับกลาง 2");
		tab4.setIndicator(textTab4);

		TextView textTab5 = getTextViewForTab();
		textTab5.setText(" ขั้นสูง 1");
		textTab5.setTag(5);
		TabHost.TabSpec tab5 = tabhost.newTabSpec(" ขั้นสูง 1");
		tab5.setIndicator(textTab5);

		TextView textTab6 = getTextViewForTab();
		textTab6.setText(" ขั้นสูง 2");
		textTab6.setTag(6);
		TabHost.TabSpec tab6 = tabhost.newTabSpec(" ขั้นสูง 2");
		tab6.setIndicator(textTab6);

		// With test permission every tab is shown without the lock icon; otherwise tabs two to six
		// get the lock drawable on the left.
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
			// Padding leaves room around the lock icon drawn at the left of the label.
			textTab2.setPadding(20, 0, 24, 0);

			textTab3.setCompoundDrawablesWithIntrinsicBounds(img, null, null,
					null);
			textTab3.setPadding(20, 0, 24, 0);

			textTab4.setCompoundDrawablesWithIntrinsicBounds(img, null, null,
					null);
			textTab4.setPadding(20, 0, 24, 0);

			textTab5.setCompoundDrawablesWithIntrinsicBounds(img, null, null,
					null);
			textTab5.setPadding(20, 0, 24, 0);

			textTab6.setCompoundDrawablesWithIntrinsicBounds(img, null, null,
					null);
			textTab6.setPadding(20, 0, 24, 0);
		}
		
		tabhost.addTab(tab1, Chapter_Beginner1_exp_Fragment_Thai2Eng.class,
				null);
		tabhost.addTab(tab2, Chapter_Beginner2_exp_Fragment_Thai2Eng.class,
				null);
		tabhost.addTab(tab3,
				Chapter_Intermediate1_exp_Fragment_Thai2Eng.class, null);
		tabhost.addTab(tab4,
				Chapter_Intermediate2_exp_Fragment_Thai2Eng.class, null);
		tabhost.addTab(tab5, Chapter_Advanced1_exp_Fragment_Thai2Eng.class,
				null);
		tabhost.addTab(tab6, Chapter_Advanced2_exp_Fragment_Thai2Eng.class,
				null);

		// sharedpreference

		SharedPreferences sps = getActivity().getSharedPreferences(
				"MySharedPrefrences", getActivity().MODE_PRIVATE);

		chapterLevel = sps.getString("str_chapter_level", "");
		Log.e("dsfdsfgdsfg11", chapterLevel);

		// The saved suffix is the zero-based tab index written by tabchange, so "Thai2Eng_3"
		// restores the fourth tab. Any other value, including the empty default and "Thai2Eng_0",
		// falls to tab 0.
		if (chapterLevel.equalsIgnoreCase("Thai2Eng_1")) {
			tabhost.setCurrentTab(1);
			// Called directly because secondTimeTabChange is still false, so onTabChanged ignores
			// the selection above; this also sets the flag and saves the index.
			tabchange();
		}

		else if (chapterLevel.equalsIgnoreCase("Thai2Eng_2")) {
			tabhost.setCurrentTab(2);
			tabchange();
		}

		else if (chapterLevel.equalsIgnoreCase("Thai2Eng_3")) {
			tabhost.setCurrentTab(3);
			tabchange();
		}

		else if (chapterLevel.equalsIgnoreCase("Thai2Eng_4")) {
			tabhost.setCurrentTab(4);
			tabchange();
		} else if (chapterLevel.equalsIgnoreCase("Thai2Eng_5")) {
			tabhost.setCurrentTab(5);
			tabchange();
		} else {
			tabhost.setCurrentTab(0);
			tabchange();
		}
		

	}

	/**
	 * Indicators are plain TextViews so tabchange can cast each tab widget child back to TextView;
	 * the weight of 1.0 shares the strip width among the tabs.
	 */
	private TextView getTextViewForTab() {

		TextView mTextView = new TextView(getActivity());

		mTextView.setTypeface(font1);

		mTextView.setTextColor(getResources().getColor(R.color.orange));

		mTextView.setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT, 1.0f));

		mTextView.setTextSize(18);

		mTextView.setGravity(Gravity.CENTER);
		

		return mTextView;
	}

	@Override
	public void onTabChanged(String tabId) {
		Log.e("chapter Level",
				String.valueOf(tabhost.getCurrentTab()));
		// Restyling is skipped until tabchange has run once from init.
		if (secondTimeTabChange) {
			tabchange();
		}
	}

	/**
	 * Set true by tabchange and never reset outside init.
	 */
	private boolean secondTimeTabChange = false;

	/**
	 * First paints every tab white on tab_color, then marks only the current tab orange on the
	 * menu drawable, so exactly one tab stays highlighted.
	 */
	public void tabchange() {
		secondTimeTabChange = true;
		for (int i = 0; i < tabhost.getTabWidget().getChildCount(); i++) {
			TextView tv = (TextView) tabhost.getTabWidget().getChildAt(i);
			tv.setTextColor(Color.parseColor("#ffffff"));
			tabhost.getTabWidget().getChildAt(i).setBackgroundResource(R.color.tab_color);
		}
		TextView tv = (TextView) tabhost.getTabWidget().getChildAt(
				tabhost.getCurrentTab());

		tv.setTextColor(Color.parseColor("#FFA500"));

		tabhost.getTabWidget().getChildAt(tabhost.getCurrentTab())
				.setBackgroundResource(R.drawable.menu);
		
		View tabView = tabhost.getTabWidget().getChildAt(tabhost.getCurrentTab());
		tabView.setHorizontalScrollBarEnabled(true);

		// sharedpreference

		SharedPreferences.Editor editor = getActivity().getSharedPreferences(
				"MySharedPrefrences", getActivity().MODE_PRIVATE).edit();
		// Stores the zero-based index, for example tab 2 becomes "Thai2Eng_2", which init matches
		// on the next creation.
		editor.putString("str_chapter_level",

		"Thai2Eng_" + tabhost.getCurrentTab());
		editor.commit();
	}
	
	@Override
    public void onResume() {
        super.onResume();

        // The scroll view is nudged fully right at 1000 ms and back left at 1500 ms; the
        // level-specific scroll below runs later at 2000 ms, so it is applied last.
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
        
        Log.e("LLLLLLLLLLLL", String.valueOf(chapterLevel));
        // Levels four and five sit at the far right of the strip, so a full right scroll shows
        // them.
        if(chapterLevel.equalsIgnoreCase("Thai2Eng_4") || chapterLevel.equalsIgnoreCase("Thai2Eng_5")){
	        mHorizontalScrollView.postDelayed(new Runnable() {
	            @Override
	            public void run() {
	                mHorizontalScrollView.fullScroll(View.FOCUS_RIGHT);
	            }
	        }, 2000);
        }
        
        else if(chapterLevel.equalsIgnoreCase("Thai2Eng_3")){
        	mHorizontalScrollView.postDelayed(new Runnable() {
	            @Override
	            public void run() {
	            	// Scrolls to half the view width plus a fixed offset; with a width of 720 px
	            	// this is 360 + 140 = 500 px.
	            	mHorizontalScrollView.scrollTo(mHorizontalScrollView.getWidth()/2+140,0);
	            }
	        }, 2000);
        }
        
        else if(chapterLevel.equalsIgnoreCase("Thai2Eng_2")){
            mHorizontalScrollView.postDelayed(new Runnable() {
	            @Override
	            public void run() {
	            	// Same rule with a larger offset; a 720 px width gives 360 + 180 = 540 px.
	            	mHorizontalScrollView.scrollTo(mHorizontalScrollView.getWidth()/2+180,0);
	            }
	        }, 2000);
        }
    }
	
	
	//To intercept Browse intents
	protected void onNewIntent(Intent intent) {
	     String action = intent.getAction();
	     String data = intent.getDataString();
	     // Only VIEW intents that carry a data string are logged; nothing else is done with them.
	     if (Intent.ACTION_VIEW.equals(action) && data != null) {
	          Log.d("incoming",data);
	    }
	}

}
