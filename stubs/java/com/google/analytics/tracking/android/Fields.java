/*
 * Stand-in for com.google.analytics.tracking.android.Fields of the Google Analytics v3 SDK for
 * Android, which no Maven registry serves: the parameter names of a hit that the app and
 * MapBuilder use.
 */
package com.google.analytics.tracking.android;

public class Fields {
	public static final String HIT_TYPE = "&t";
	public static final String SCREEN_NAME = "&cd";
	public static final String EVENT_CATEGORY = "&ec";
	public static final String EVENT_ACTION = "&ea";
	public static final String EVENT_LABEL = "&el";
	public static final String EVENT_VALUE = "&ev";
}
