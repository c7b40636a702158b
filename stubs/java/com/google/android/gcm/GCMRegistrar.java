/*
 * Minimal stand-in for com.google.android.gcm.GCMRegistrar of Google's legacy GCM client library
 * (gcm.jar), which no Maven registry serves; written for the notifypassive SDK, the push part of
 * the app may extend it. Only the members that are called. It plays the device's push service:
 * register() gives the app a registration id at once, keeps it, and hands it to the app as the
 * device does, in the broadcast com.google.android.c2dm.intent.REGISTRATION with the extra
 * registration_id, limited to the app's package.
 */
package com.google.android.gcm;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import java.util.UUID;

public final class GCMRegistrar {

	private static final String TAG = "GCMRegistrar";
	private static final String PREFERENCES = "com.google.android.gcm";
	private static final String PROPERTY_REG_ID = "regId";
	private static final String INTENT_FROM_GCM_REGISTRATION_CALLBACK =
			"com.google.android.c2dm.intent.REGISTRATION";

	private GCMRegistrar() {
	}

	public static void register(Context context, String... senderIds) {
		String registrationId = "stub-" + UUID.randomUUID();
		getPreferences(context).edit().putString(PROPERTY_REG_ID, registrationId).commit();
		Log.v(TAG, "registered for senders " + java.util.Arrays.toString(senderIds));
		Intent intent = new Intent(INTENT_FROM_GCM_REGISTRATION_CALLBACK);
		intent.setPackage(context.getPackageName());
		intent.putExtra("registration_id", registrationId);
		context.sendBroadcast(intent);
	}

	public static String getRegistrationId(Context context) {
		return getPreferences(context).getString(PROPERTY_REG_ID, "");
	}

	private static SharedPreferences getPreferences(Context context) {
		return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
	}
}
