/*
 * Stand-in for the push receiver of the notifypassive (Notiphi / Uninstall.io) SDK, a part that the
 * first commit did not vendor (nothing in it calls the SDK's utils.NotiphiGCMResponse). Declared in
 * the manifest beside the app's own GCM receiver, it takes every push that the device's push
 * service delivers (com.google.android.c2dm.intent.RECEIVE) and hands it to NotiphiGCMResponse,
 * which records it and acts on the SDK's own pushes (those with the extra is_notiphi).
 */
package com.bravovel.notifypassive;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.bravovel.notifypassive.utils.NotiphiGCMResponse;

public class NotiphiPushReceiver extends BroadcastReceiver {

	private static final String TAG = "NotiphiPushReceiver";

	@Override
	public void onReceive(Context context, Intent intent) {
		new NotiphiGCMResponse(context.getApplicationContext(), intent, TAG).gcmResponse();
	}
}
