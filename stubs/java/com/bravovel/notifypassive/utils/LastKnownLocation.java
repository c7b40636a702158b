/*
 * Stand-in for com.bravovel.notifypassive.utils.LastKnownLocation, a class of the notifypassive
 * (Notiphi / Uninstall.io) SDK that the first commit vendored only in part. Only the member that
 * the SDK calls: it takes the newest last known location of the enabled providers (none without
 * a location permission) and sends the SDK's heartbeat with it (HeartBeatAsyncTask).
 */
package com.bravovel.notifypassive.utils;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.AsyncTask;

public class LastKnownLocation {

	public LastKnownLocation(Context context, int fromWhere) {
		Location newest = null;
		try {
			LocationManager locationManager = (LocationManager) context
					.getSystemService(Context.LOCATION_SERVICE);
			if (locationManager != null) {
				for (String provider : locationManager.getProviders(true)) {
					Location location = locationManager.getLastKnownLocation(provider);
					if (location != null && (newest == null || location.getTime() > newest.getTime())) {
						newest = location;
					}
				}
			}
		} catch (SecurityException e) {
		}
		new HeartBeatAsyncTask(context, newest, fromWhere)
				.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}
}
