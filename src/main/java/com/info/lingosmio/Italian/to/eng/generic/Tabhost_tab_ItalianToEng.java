/*
 * Builds the chapter-level tab strip for the Italian-to-English course: six tabs, each hosting a
 * chapter list fragment. Unless test_permission is set, the last five tabs are marked with a lock
 * icon. Whenever the selected tab changes, it is saved to shared preferences as "Italian2Eng_"
 * plus its index and restored on the next creation; onResume then scrolls the strip so a restored
 * tab near the end comes into view. tabchange both restyles the tabs and saves the choice, and the
 * secondTimeTabChange flag keeps it from running until setup has finished.
 */
package com.info.lingosmio.Italian.to.eng.generic;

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

public class Tabhost_tab_ItalianToEng extends Fragment implements
        TabHost.OnTabChangeListener {
    private View rootView;
    private FragmentTabHost tabhost;
    private HorizontalScrollView mHorizontalScrollView;
    private Typeface font1;
    /**
     * Saved level read from preferences, such as "Italian2Eng_3" for the fourth tab.
     */
    private String chapterLevel;

    /**
     * False until tabchange first runs; while it is false, tab change callbacks are ignored.
     */
    private boolean secondTimeTabChange = false;

    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(
                R.layout.spanish_dashboard_fragment_tabhost_layout, container,
                false);
        init();
        return rootView;

    }

    private void init() {
        // Cleared because tabs are added and the saved tab is selected below; this keeps tabchange
        // from restyling or saving before setup is complete.
        secondTimeTabChange = false;
        mHorizontalScrollView = (HorizontalScrollView) rootView.findViewById(R.id.scrollView_tab);
        tabhost = (FragmentTabHost) rootView.findViewById(android.R.id.tabhost);
        tabhost.setup(getActivity(), getChildFragmentManager(), R.id.realtabcontent);
        tabhost.setOnTabChangedListener(this);
        // The font must be loaded before the tab labels are created, because getTextViewForTab
        // applies it.
        font1 = Typeface.createFromAsset(getActivity().getAssets(),
                "SFUIDisplay-Thin.otf");

        // Lock icon drawn to the left of each locked tab's label.
        Drawable img = getActivity().getResources().getDrawable(R.drawable.lock);

        TextView textTab1 = getTextViewForTab();
        textTab1.setText("Principianti 1");
        TabHost.TabSpec tab1 = tabhost.newTabSpec("Principianti 1");
        tab1.setIndicator(textTab1);

        TextView textTab2 = getTextViewForTab();
        textTab2.setText("Principianti 2");
        TabHost.TabSpec tab2 = tabhost.newTabSpec("Principianti 2");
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
        textTab5.setText("Avanzate 1");
        TabHost.TabSpec tab5 = tabhost.newTabSpec("Avanzate 1");
        tab5.setIndicator(textTab5);


        TextView textTab6 = getTextViewForTab();
        textTab6.setText("Avanzate 2");
        TabHost.TabSpec tab6 = tabhost.newTabSpec("Avanzate 2");
        tab6.setIndicator(textTab6);

        // With test_permission, no tab shows the lock. Otherwise tabs 2 to 6 get it, with extra
        // side padding around the icon and text; the first tab is never locked.
        if (UserInfoConstants.test_permission) {
            textTab2.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            textTab3.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            textTab4.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            textTab5.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            textTab6.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);

        } else {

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

        // The order of these calls fixes the indices used everywhere else: 0 for Principianti 1 up
        // to 5 for Avanzate 2.
        tabhost.addTab(tab1, Chapter_Beginner1_Fragment_exp_Italian_to_English.class, null);
        tabhost.addTab(tab2, Chapter_Beginner2_Fragment_exp_Italian_to_English.class, null);
        tabhost.addTab(tab3, Chapter_Intermediate1_Fragment_exp_Italian_to_English.class, null);
        tabhost.addTab(tab4, Chapter_Intermediate2_Fragment_exp_Italian_to_English.class, null);
        tabhost.addTab(tab5, Chapter_Advance1_Fragment_exp_Italian_to_English.class, null);
        tabhost.addTab(tab6, Chapter_Advance2_Fragment_exp_Italian_to_English.class, null);

        /**
        Retrieving previous/last saved chapterlevel.
         */

        SharedPreferences sps = getActivity().getSharedPreferences(
                "MySharedPrefrences", Context.MODE_PRIVATE);
        // Empty when nothing has been saved yet. That value, "Italian2Eng_0" and any unknown value
        // all fall through to the first tab.
        chapterLevel = sps.getString("str_chapter_level", "");
        Log.e("dsfdsfgdsfg11", chapterLevel);

        if (chapterLevel.equalsIgnoreCase("Italian2Eng_1")) {
            tabhost.setCurrentTab(1);
        } else if (chapterLevel.equalsIgnoreCase("Italian2Eng_2")) {
            tabhost.setCurrentTab(2);
        } else if (chapterLevel.equalsIgnoreCase("Italian2Eng_3")) {
            tabhost.setCurrentTab(3);
        } else if (chapterLevel.equalsIgnoreCase("Italian2Eng_4")) {
            tabhost.setCurrentTab(4);
        } else if (chapterLevel.equalsIgnoreCase("Italian2Eng_5")) {
            tabhost.setCurrentTab(5);
        } else
          {
            tabhost.setCurrentTab(0);
        }

        // Called once here so the starting tab is styled and saved; it also sets the flag that
        // lets later tab changes through.
        tabchange();
    }

    /**
     * Every tab indicator is one of these TextViews, which tabchange relies on when it casts each
     * child of the tab widget.
     */
    private TextView getTextViewForTab() {
        TextView mTextView = new TextView(getActivity());
        mTextView.setTypeface(font1);
        mTextView.setTextColor(getResources().getColor(R.color.orange));
        mTextView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT, 1));
        mTextView.setTextSize(17);
        mTextView.setGravity(Gravity.CENTER);
        return mTextView;
    }

    /**
     * Does nothing for changes fired during init; after that, every switch restyles the strip and
     * saves the new tab.
     */
    public void onTabChanged(String tabId) {
        Log.e("chapter Level", tabhost.getCurrentTab() + "");
        if (secondTimeTabChange) {
            tabchange();
        }
    }

    /**
     * Paints all tabs white on tab_color, then the current tab orange on the menu background. It
     * commits "Italian2Eng_" plus the current index (for example "Italian2Eng_4" for Avanzate 1),
     * which init and onResume read back.
     */
    public void tabchange() {

        secondTimeTabChange = true;
        for (int i = 0; i < tabhost.getTabWidget().getChildCount(); i++) {
            TextView tv = (TextView) tabhost.getTabWidget().getChildAt(i);
            tv.setTextColor(Color.parseColor("#ffffff"));
            tabhost.getTabWidget().getChildAt(i)
                    .setBackgroundResource(R.color.tab_color);
        }

        TextView tv = (TextView) tabhost.getTabWidget().getChildAt(tabhost.getCurrentTab());
        tv.setTextColor(Color.parseColor("#FFA500"));
        tabhost.getTabWidget().getChildAt(tabhost.getCurrentTab()).setBackgroundResource(R.drawable.menu);

        View tabView = tabhost.getTabWidget().getChildAt(tabhost.getCurrentTab());

        tabView.setHorizontalScrollBarEnabled(true);

        /**Saving the current tab chapter level to retrieve when need.
         *
         */


        SharedPreferences.Editor editor = getActivity().getSharedPreferences("MySharedPrefrences", Context.MODE_PRIVATE).edit();


        editor.putString("str_chapter_level","Italian2Eng_" + tabhost.getCurrentTab());
        editor.commit();


    }

    public void onResume() {
        super.onResume();

        // The delayed scrolls go right at 1 s, then left at 1.5 s.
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


        /**
         *  scroll right to the last tabs if needed
         */
        chapterLevel = getActivity().getSharedPreferences("MySharedPrefrences", Context.MODE_PRIVATE)
                .getString("str_chapter_level", "");
        Log.e("LLLLLLLLLLLL", chapterLevel + "");
        // When the saved tab is one of the last three (indices 3 to 5), a third scroll at 2 s goes
        // right again so that tab ends in view.
        if (chapterLevel.equalsIgnoreCase("Italian2Eng_3") || chapterLevel.equalsIgnoreCase("Italian2Eng_4") || chapterLevel.equalsIgnoreCase("Italian2Eng_5")) {
            mHorizontalScrollView.postDelayed(new Runnable() {

                @Override
                public void run() {
                    mHorizontalScrollView.fullScroll(HorizontalScrollView.FOCUS_RIGHT);
                }
            }, 2000);
        }
    }

    protected void onNewIntent(Intent intent) {
        String action = intent.getAction();
        String data = intent.getDataString();
        // Only logs the data string of a view intent; nothing else is done with it.
        if (Intent.ACTION_VIEW.equals(action) && data != null) {
            Log.d("incoming", data);
        }
    }
}
