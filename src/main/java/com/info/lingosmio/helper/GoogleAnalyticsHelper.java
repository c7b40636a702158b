/*
 * Sends analytics hits through the EasyTracker instance for the given context: either a screen
 * view under a set screen name, or a ui_action/button_press event labelled with the button's name.
 */
package com.info.lingosmio.helper;

import android.content.Context;

import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.Fields;
import com.google.analytics.tracking.android.MapBuilder;

/**
 * Sends screen views and button clicks to Google Analytics through EasyTracker.
 */
public class GoogleAnalyticsHelper {

	public static void pushOpenScreenEvent(Context context, String screenName) {
		EasyTracker tracker = EasyTracker.getInstance(context);
		// The screen name is set on the tracker itself, so later hits from it carry it too until
		// it is set again.
		tracker.set(Fields.SCREEN_NAME, screenName);
		tracker.send(MapBuilder.createAppView().build());
	}

	public static void pushbtnClickedEvent(Context context, String buttonName) {
		EasyTracker.getInstance(context).send(
				MapBuilder.createEvent("ui_action", "button_press", buttonName, null).build());
	}
}
