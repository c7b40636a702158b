/*
 * Starts a GetAdvertisingIdTask only when a context was given and the Google Analytics class can
 * be loaded; otherwise sendAdvertisingID does nothing.
 */
package com.bravovel.notifypassive;

import android.content.Context;

/**
 * Advertising ID Controller. 
 * Responsible for initiating Asynchronous task GetAdvertisingIdTask
 */

public class AdvertisingIDController {
	
	private Context mContext;

	public AdvertisingIDController(Context context) {
		mContext = context;
		
	}

	public void sendAdvertisingID() {
		if (isOnClassPath("com.google.android.gms.analytics.GoogleAnalytics") && mContext != null) {
			new GetAdvertisingIdTask(mContext)
					.execute();
		} 
	}

	/**
	 * Only ClassNotFoundException yields false; loading the class also initializes it.
	 */
	private boolean isOnClassPath(String className) {
		boolean isOnClassPath;
		try {
			Class.forName(className);
			isOnClassPath = true;
		} catch (ClassNotFoundException ex) {
			isOnClassPath = false;
		}

		return isOnClassPath;
	}

}
