/*
 * Reports connectivity by asking the system ConnectivityManager for the active network; a missing
 * manager and no active network both count as offline.
 */
package com.info.lingosmio.helper;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Tells whether the device has a connected network.
 */
public class CheckInternet {

	public boolean isNetworkAvailable(Context context) {
		ConnectivityManager connectivityManager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (connectivityManager == null) {
			return false;
		}
		NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
		// A network that is active but not yet connected also gives false.
		return activeNetworkInfo != null && activeNetworkInfo.isConnected();
	}
}
