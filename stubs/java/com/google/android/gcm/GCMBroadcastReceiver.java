/*
 * Stand-in for com.google.android.gcm.GCMBroadcastReceiver of Google's legacy GCM client library
 * (gcm.jar), which no Maven registry serves. Declared in the manifest, it takes what the device's
 * push service delivers (a registration answer or a push) and hands it to the app's
 * <package>.GCMIntentService, as the library's receiver does.
 */
package com.google.android.gcm;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class GCMBroadcastReceiver extends BroadcastReceiver {

	static final String REGISTRATION = "com.google.android.c2dm.intent.REGISTRATION";
	static final String RECEIVE = "com.google.android.c2dm.intent.RECEIVE";

	@Override
	public final void onReceive(Context context, Intent intent) {
		Intent service = new Intent(intent);
		service.setClassName(context, context.getPackageName() + ".GCMIntentService");
		context.startService(service);
	}
}
