package com.info.lingosmio;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Host set-up (named in robolectric.properties): Robolectric's own TabHost shadow answers
 * getTabWidget() from the Activity's views only and keeps added tabs and their specs to itself,
 * so a FragmentTabHost inside a fragment (every course's chapter list) finds no TabWidget. These
 * empty shadows take their place: TabHost and TabSpec run their real code.
 */
@Implements(TabHost.class)
public class RealTabHost extends ShadowViewGroup {

	@Implements(TabHost.TabSpec.class)
	public static class RealTabSpec {
	}
}
